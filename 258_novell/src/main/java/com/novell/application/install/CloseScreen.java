/*
 * Final window of an install run. It shows a completion message and, when the readme is allowed, a
 * View button, then always a Close button; it centres itself on the screen. The constructor builds
 * and shows the window, then starts a thread that polls isDisplayed every 100 ms and joins it, so
 * the constructor returns only after Close or the window's close box clears that flag. Close hides
 * the window, deletes the temporary install directory when the OS type is 1, and registers a
 * CreateRemoveCFG instance with Driver as the cleanup object before disposing.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class CloseScreen extends JFrame
    implements WindowListener, ActionListener, Runnable {

    FeButton viewButton;
    FeButton closeButton;
    MultiLineLabel label1;
    MultiLineLabel label2;
    MultiLineLabel label3;
    Thread child;
    /**
     * Written by the event handlers and read by the polling thread; volatile lets the thread see
     * the change and end its loop.
     */
    volatile boolean isDisplayed;
    String bundleName;
    PropertiesMsgFile mf;
    String readmeFile;
    NINativeRoutines nativ;
    ToolKit tk;
    InstallLog log;

/**
  * CloseScreen - Creates a Close Screen object
  * @param title - Title of the screen
  * @param bundleName - bundle name
 */
    public CloseScreen(String title, String bundleName) {
        super(title);
        this.bundleName = bundleName;
        tk = new ToolKit();
        mf = tk.getMsgFile();
        setIconImage(new ZipImage().getImage("N16.gif"));
        setBackground(Color.white);
        // Must be true before the thread starts, or run would return at once and the constructor
        // would not wait.
        isDisplayed = true;
        displayScreen();
        requestButtonFocus();
        child = new Thread(this);
        child.start();
        try {
            // Blocks the constructor until run returns, that is, until the screen is dismissed.
            child.join();  //Wait for the child to die
        } catch (InterruptedException ie) {
        }
    }

/**
  * actionPerformed - this method handles the button actions for the View and Close buttons
  * @param evt - The button press event
 */
    public void actionPerformed(ActionEvent evt) {
        Object obj;
        obj = evt.getSource();
        // View opens the readme that Driver locates from the ToolKit's readme name; the window
        // stays open.
        if (obj == viewButton) {
            Driver drv = Driver.getInstance();
            drv.showHelp(drv.findReadmeFile(tk.getReadmeFile()));
        }
        else if (obj == closeButton) {
            // Hides the window, runs the cleanup steps, and only then clears isDisplayed, which
            // releases the waiting constructor.
            setVisible(false);
            if (Util.getOStype() == 1) {
                deleteBootDir();
            }
            exitCloseScreen(
                "com.novell.application.install.util.CreateRemoveCFG");
            isDisplayed = false;
            this.dispose();
        }
    }

    void deleteBootDir() {
        // The directory comes from the response file, with a fixed fallback when it is not set; a
        // DeleteDir failure is only logged, so closing continues.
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
                if (log != null)
                    log.writeLogFile(this, 1, 1, 0,
                        "Could not delete temporary directory" + path
                        );
            }
        }
    }

/**
  * displayScreen - this method displays the screen
*/
    public void displayScreen() {
        Object[] args;
        // The statistic read from the log picks the message: above zero gives InstallDone,
        // otherwise start type 1 gives InstallSuccess and anything else gives ProductSuccess; for
        // example a count of 2 fills args with the bundle name, 2 and the log path.
        int numUpgrades = 0;
        args = new Object[3];
        log = tk.getLogFile();
        addWindowListener(this);
        args[0] = this.bundleName;
        if (log != null) {
            numUpgrades = log.getStatistics(3);
        }
        if (numUpgrades > 0) {
            // args[1] and args[2] are filled only in this case; the other messages receive only
            // the bundle name.
            args[1] = new Integer(numUpgrades);
            args[2] = log.getLogFilePath();
            label1 = new MultiLineLabel(mf.getMessage("CloseScreen.InstallDone",
                args));
        }
        else if (tk.getStartType() == 1) {
            label1 = new MultiLineLabel(mf.getMessage(
                "CloseScreen.InstallSuccess", args));
        }
        else {
            label1 = new MultiLineLabel(mf.getMessage(
                "CloseScreen.ProductSuccess", args));
        }
        getContentPane().setLayout(new BorderLayout());
        JPanel panel = new JPanel();
        panel.setSize(300, 15);
        getContentPane().add(panel, BorderLayout.NORTH);
        label2 = new MultiLineLabel(
            mf.getMessage("CloseScreen.MoreInfo"));
        label3 = new MultiLineLabel(
            mf.getMessage("CloseScreen.ReadMeQuestion"));
        setSize(300, 100);
        Font f = tk.getFont();
        label1.setFont(f);
        label2.setFont(f);
        label3.setFont(f);
        // The InstallDone text carries the count and the log path, so its label gets more height.
        if (numUpgrades > 0) {
            label1.setSize(300, 45);
        }
        else {
            label1.setSize(300, 30);
        }
        label2.setSize(300, 25);
        label3.setSize(300, 20);
        JPanel panel3 = new JPanel();    //Labels
        // Three rows for the labels; without the readme only the first row is filled.
        panel3.setLayout(new GridLayout(3, 1, 0, 0));
        getContentPane().add(panel3, BorderLayout.CENTER);
        panel3.add(label1);
        JPanel panel2 = new JPanel();    //Buttons
        FlowLayout layout = new FlowLayout(FlowLayout.CENTER, 15, 15);
        panel2.setLayout(layout);
        viewButton = new FeButton(mf.getMessage("CloseScreen.View"));
        closeButton = new FeButton(mf.getMessage("CloseScreen.Close"));
        viewButton.addActionListener(this);
        closeButton.addActionListener(this);
        // The readme labels and the View button are added together, while Close is always added.
        if (tk.getAllowReadme() == true) {
            panel3.add(label2);
            panel3.add(label3);
            panel2.add(viewButton);
        }
        panel2.add(closeButton);
        getContentPane().add(panel2, BorderLayout.SOUTH);
        // pack fixes the window size before setVisible, which uses those bounds to centre it.
        pack();
        setVisible(true);
    }

/**
  * Exit the closeScreen and call the appropriate class
  * @param retClass - Name of the class that needs to be called
*/
    public void exitCloseScreen(String retClass) {
        // Loads the named class and creates it through its no-argument constructor. On any failure
        // it logs the error through the log field set in displayScreen and calls abortError. Only
        // an object that was created is handed to Driver as the cleanup object.
        Driver drv;

        setVisible(false);

        drv = Driver.getInstance();

        Object cleanupObj = null;
        try {
            Class retClassObj;
            retClassObj = Class.forName(retClass);
            cleanupObj = retClassObj.newInstance();
        } catch (Exception e)
        {
            String s = new StringBuffer("Could not instantiate ").
                append(retClass).append(" class or its instance").toString();
            log.writeLogFile(this, 1, 0, s);
            drv.abortError(e);
        }
        if (cleanupObj != null)
            drv.setCleanUp(cleanupObj);
    }

/**
    getInsets - method to get the panel insets value
 */
    public Insets getInsets() {
        // Fixed margins of 20 top, 25 left, 15 bottom and 15 right.
        return new Insets(20, 25, 15, 15);
    }

/**
  * Method to request button Focus
  */
    private void requestButtonFocus() {
        // Uses the same test as displayScreen, so focus goes to a button that was actually added.
        if (tk.getAllowReadme()) {
            viewButton.requestFocus();
        }
        else {
            closeButton.requestFocus();
        }
    }

/**
  * Thread body - waits as long as the screen is displayed
  *
 */
    public void run() {
        // Ends when isDisplayed turns false or when the thread is interrupted; this is all the
        // constructor's join waits on.
        while (true) {
            if (isDisplayed) {
                try {
                    Thread.sleep(100);        //sleep a little
                } catch (InterruptedException e) {
                    break;
                }
            } else {
                break;
            }
        }
    }

/**
    setVisible - centers the screen and then displays it.
 */
    public void setVisible(boolean b) {
        // Centres before showing; for example, a 300x200 window on a 1024x768 screen is placed at
        // (362, 284).
        if (b) {
            Rectangle abounds = getBounds();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            setLocation((screenSize.width - abounds.width) / 2,
                (screenSize.height - abounds.height) / 2);
        }
        super.setVisible(b);
    }

/**
    windowActivated - WindowListener interface method
 */
    public void windowActivated(WindowEvent evt) {
    }

/**
    windowClosed - WindowListener interface method
 */
    public void windowClosed(WindowEvent evt) {
    }

/**
    windowClosing - WindowListener interface method
 */
    public void windowClosing(WindowEvent evt) {
        // The window close box hides and disposes like Close, but skips the temporary directory
        // deletion and the cleanup registration.
        setVisible(false);
        isDisplayed = false;
        this.dispose();
    }

/**
    windowDeactivated - WindowListener interface method
 */
    public void windowDeactivated(WindowEvent evt) {
    }

/**
    windowDeiconified - WindowListener interface method
 */
    public void windowDeiconified(WindowEvent evt) {
    }

/**
    windowIconified - WindowListener interface method
 */
    public void windowIconified(WindowEvent evt) {
    }

/**
    windowOpened - WindowListener interface method
 */
    public void windowOpened(WindowEvent evt) {
    }

}
