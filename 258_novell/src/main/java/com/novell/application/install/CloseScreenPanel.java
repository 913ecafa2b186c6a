/*
 * Close screen shown as a step inside the panel manager's sequence instead of as its own window.
 * The constructor builds the same completion message as CloseScreen, adding the readme labels and
 * a View button only when the readme is allowed. onTop relabels Next as Close and hides Back.
 * onNext does the closing work: on OS type 1 it deletes the temporary directory, then registers a
 * CreateRemoveCFG instance with Driver as the cleanup object, puts back the Next label and returns
 * true.
 */
package com.novell.application.install;

import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class CloseScreenPanel extends PropertyPanel implements ActionListener {

    FeButton viewButton;
    MultiLineLabel label1;
    MultiLineLabel label2;
    MultiLineLabel label3;

    String bundleName;
    PropertiesMsgFile mf;
    String readmeFile;
    ToolKit tk;
    InstallLog log;

    /**
      * CloseScreenPanel - Creates a Close Screen object
      * @param title - Title of the screen
      * @param bundleName - bundle name
     */
    public CloseScreenPanel(String title, String bundleName) {
        super(title, "", "");

        this.bundleName = bundleName;
        tk = new ToolKit();
        mf = tk.getMsgFile();

        // Content is built at construction, so the panel is complete before the manager shows it.
        displayScreen();
    }
    
    /**
      * actionPerformed - this method handles the button actions for the View button
      * @param evt - The button press event
     */
    public void actionPerformed(ActionEvent evt) {
        Object obj;
        obj = evt.getSource();
        if (obj == viewButton) {
            Driver drv = Driver.getInstance();
            drv.showHelp(drv.findReadmeFile(tk.getReadmeFile()));
        }
    }

    void deleteBootDir() {
        // Reads the temporary directory from the response file or uses the fixed fallback; a
        // deletion failure is logged and does not stop onNext.
        String path = tk.getResponseFile().getString("NWI:Source Media",
                "Temporary Directory");

        if (path == null) {
            path = "c:\\nwinst.tmp";
        }
        InstallLog log = tk.getLogFile();

        if (path != null) {
            try {
                new DeleteDir(path);
            } catch (InstallException ie) {
                if (log != null) {
                    log.writeLogFile(this, 1, 1, 0,
                            "Could not delete temporary directory" + path); 
                }
            }
        }
    }
    
    /**
      * displayScreen - this method displays the screen
    */
    public void displayScreen() {
        Object[] args;
        // Picks InstallDone when the log statistic is above zero, otherwise InstallSuccess for
        // start type 1, otherwise ProductSuccess; only InstallDone receives the count and the log
        // path.
        int numUpgrades = 0;
        args = new Object[3];
        log = tk.getLogFile();
        
        args[0] = this.bundleName;
        if (log != null) {
            numUpgrades = log.getStatistics(3);
        }
        
        if (numUpgrades > 0) {
            args[1] = new Integer(numUpgrades);
            args[2] = log.getLogFilePath();
            label1 = new MultiLineLabel(mf.getMessage("CloseScreen.InstallDone",
                    args));
        } else if (tk.getStartType() == 1) {
            label1 = new MultiLineLabel(mf.getMessage(
                    "CloseScreen.InstallSuccess", args));
        } else {
            label1 = new MultiLineLabel(mf.getMessage(
                    "CloseScreen.ProductSuccess", args));
        }
        this.setLayout(new BorderLayout());

        //  ADD MESSAGES
        Font f = tk.getFont();
        label1.setFont(f);
        label1.setSize(350, 60);   
        
        JPanel panel = new JPanel();    //Labels
        // Three label rows; only the first is filled unless the readme is allowed.
        panel.setLayout(new GridLayout(3, 1, 0, 0));
        panel.add(label1);
        this.add(panel, BorderLayout.CENTER);

        // The readme labels and View button are created only here, so viewButton, label2 and
        // label3 stay null when the readme is not allowed.
        if (tk.getAllowReadme()) {
            JPanel panel2 = new JPanel();           //Add Buttons
            FlowLayout layout = new FlowLayout(FlowLayout.CENTER, 15, 15);
            panel2.setLayout(layout);

            viewButton = new FeButton(mf.getMessage("CloseScreen.View"));
            viewButton.addActionListener(this);

            label2 = new MultiLineLabel(mf.getMessage("CloseScreen.MoreInfo"));
            label3 = new MultiLineLabel(mf.getMessage(
                    "CloseScreen.ReadMeQuestion"));
            label2.setFont(f);
            label3.setFont(f);

            panel.add(label2);
            panel.add(label3);
            panel2.add(viewButton);
            this.add(panel2, BorderLayout.SOUTH);
        }
    }

    /**
      * Exit the closeScreen and call the appropriate class
      * @param retClass - Name of the class that needs to be called
    */
    public void exitCloseScreen(String retClass) {
        // Depends on the log field set by displayScreen to report a class that cannot be created;
        // abortError follows, and only an object that was created is registered.
        Driver drv;

        setVisible(false);
        drv = Driver.getInstance();

        Object cleanupObj = null;
        try {
            Class retClassObj;
            retClassObj = Class.forName(retClass);
            cleanupObj = retClassObj.newInstance();
        } catch (Exception e) {
            String s = new StringBuffer("Could not instantiate ").
                    append(retClass).append(" class or its instance").toString();
            log.writeLogFile(this, 1, 0, s);
            drv.abortError(e);
        }
        if (cleanupObj != null) {
            drv.setCleanUp(cleanupObj);
        }
    }
    
    /**
      * Invoked on pressing the next button, call the exitCloseScreen function and pass
      * the required class name
    */
    public boolean onNext() {
        // Cleanup runs only when the user presses the relabelled Next button; the Next label is
        // then restored for later panels.
        if (Util.getOStype() == 1) {
            deleteBootDir();
        }
        exitCloseScreen("com.novell.application.install.util.CreateRemoveCFG");

        tk.getPanelManager().setNextLabel(mf.getMessage("FeButton.Next"));
        return true;
    }
    
    /**
      * Invoked before the panel comes on the top, properly set the label of the next button, 
      * and hide the back button
     */
    public void onTop(boolean backing) {
        // Runs each time the panel comes to the top, so the button text and the hidden Back button
        // hold however the panel is reached.
        tk.getPanelManager().setNextLabel(mf.getMessage("CloseScreen.Close"));
        tk.getPanelManager().setBackVisible(false);
    }
    
}
