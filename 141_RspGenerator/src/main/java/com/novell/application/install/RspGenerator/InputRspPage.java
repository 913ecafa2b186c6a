/*
 * A wizard page where the user may pick a template response file with a checkbox, a path field and
 * a browse button. On Next it copies that template into the install target path as tempRF.rsp and
 * the Generator's default response file there as response.rsp. It then loads both as ResponseFile
 * objects and hands them to the Generator. The checkbox enables or disables the label, field and
 * button together through setTemplateFields. Browsing uses this page as the Qualifier that filters
 * the file list, then shows the chosen file's description. writeResponseFile later adds
 * install-type keys to whatever response file the Generator holds.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.DiskPrompter;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Qualifier;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.BitSet;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Implements Qualifier so that clickedBrowseButton can pass this page into the FileLocation it
 * browses, letting qualify decide which entries are listed.
 */
public class InputRspPage extends PropertyPanel implements Qualifier, ActionListener, ItemListener {


    /**
     * Passed to the JTextField constructor as its column count.
     */
    private final static int MAX_PATH_SIZE = 255;

    private final static String FOLDER_GIF_FILE = "open24.gif";

    private JLabel label1;
    private JTextField edit1;
    private FeButton browserButton;
    private Image image;

    private PropertiesMsgFile mf;
    private PropertiesMsgFile dmf;

    private DescriptionPanel descriptionBox;
    private MultiLineLabel descriptionLabel;

    private JCheckBox useTemplate;

    /**
     * Only written by setResponseFileStatus; the code shown here never reads it.
     */
    private boolean responseFileStatus = true; // defines if various response files have been read in successfully

    /**
     * Static, so every instance of this page shares it; actionPerformed sets it around a browse so
     * a second click is ignored while one is still running.
     */
    private static boolean displayedBrowser = false;

    /**
     * Holds the last path element of the browsed location, or null if reading the browse result
     * threw.
     */
    String templateName = null;

    ToolKit tk = new ToolKit();

    Generator rspGen;


    // <editor-fold defaultstate="collapsed" desc=" Constructor ">
    public InputRspPage (Generator newGen) {
        super("", "EnterInputResponseFile.html", "inputRsp");


        // dmf supplies shared strings such as Column.Description and NiSetup.BrowserTitle, while
        // mf supplies this page's own strings from the Generator message file.
        dmf = tk.getMsgFile();
        mf = new PropertiesMsgFile("Generator");

        rspGen = newGen;
    
        this.setTitle(mf.getMessage("InputRspPage.Title"));

        // The path field stretches from the label's left edge to 5 pixels short of the browse
        // button. The button is a 24 by 24 square pinned to the form's right edge and to the
        // field's bottom, and the description fills the rest of the form.
        this.setLayout(new XmFormLayout(
            "Title.top=form.top,Title.left=form.left,Title.right=form.right,"+
            "Templatebox.top=Title.bottom+30,Templatebox.left=Title.left+10,"+
            "Templatebox.right=Title.right,"+
            "TextLabel.top=Templatebox.bottom+20,TextLabel.left=Templatebox.left,"+
            "TextEdit.top=TextLabel.bottom+5,TextEdit.left=TextLabel.left,"+
            "TextEdit.right=BrowserButton.left-5,"+
            "BrowserButton.top=BrowserButton.bottom-24,BrowserButton.bottom=TextEdit.bottom,BrowserButton.left=BrowserButton.right-24,"+
            "BrowserButton.right=form.right,Description.top=TextEdit.bottom+10,"+
            "Description.left=Title.left,Description.right=Title.right,Description.bottom=form.bottom"));

        JTextArea title = new MultiLineLabel(mf.getMessage("InputRspPage.Prompt"));
        title.setFont(this.font);
        title.getAccessibleContext().setAccessibleName(mf.getMessage("InputRspPage.Prompt"));

        // CheckBox
        useTemplate = new JCheckBox(mf.getMessage("InputRspPage.UseTemplate"), true);
        useTemplate.setFont(this.font);

        // Cleared before the listener is attached, so no itemStateChanged fires here; the label,
        // field and button below are created disabled to match the unchecked box.
        useTemplate.setSelected(false);
        useTemplate.addItemListener(this);


        // read from file
        label1 = new JLabel(mf.getMessage("InputRspPage.EditLabel"));
        label1.setFont(this.font);
        label1.setEnabled(false);

        edit1 = new JTextField(MAX_PATH_SIZE);
        edit1.setFont(this.font);
        label1.setLabelFor(edit1);
        edit1.setText("");
        edit1.setEnabled(false);

        // Loads the folder icon for the browse button by file name through ZipImage.
        image = new ZipImage().getImage(FOLDER_GIF_FILE);
        browserButton = new FeButton(image);
        browserButton.addActionListener(this);
        ((JComponent)browserButton).setToolTipText("Browse");
        browserButton.setEnabled(false);


        // Comment box (comments from the file)
        descriptionLabel = new MultiLineLabel();
        descriptionLabel.setFont(this.font);
        descriptionLabel.setText("");

        descriptionBox = new DescriptionPanel(dmf.getMessage("Column.Description"), descriptionLabel);
        descriptionBox.setFont(this.font);

        add("Title", title);
        add("Templatebox", useTemplate);
        add("TextLabel", label1);
        add("TextEdit", edit1);
        add("BrowserButton", browserButton);
        add("Description", descriptionBox);


    } // end constructor
    // </editor-fold>



    // <editor-fold defaultstate="collapsed" desc=" Actionperformed ">
    /**
     * handles clicks on the browse button
     */
    public void actionPerformed(ActionEvent evt) {
        // Other sources are ignored, and so is a click arriving while displayedBrowser is already
        // true.
        if (evt.getSource() == browserButton && !displayedBrowser) { //Browse button clicked
            displayedBrowser = true;
            clickedBrowseButton();
            displayedBrowser = false;
        }
    }
    // </editor-fold>


    // itemStateChanged
    public void itemStateChanged(ItemEvent e) {
        Object source = e.getSource();

        // Only SELECTED and DESELECTED change the fields, so the three template controls always
        // follow the checkbox state.
        if (e.getStateChange() == ItemEvent.SELECTED) {  //checkbox changed to check state
          setTemplateFields(true);  // enable other fields
        }
        else if (e.getStateChange() == ItemEvent.DESELECTED) { //checkbox unchecked
           setTemplateFields(false);
        }  
    }


    /**
     * Returns the raw field text, which is an empty string when no template was chosen.
     */
    public String getRspLocation() {
        return (edit1.getText());
    }




    /**
     * Switches the label, path field and browse button as one group so they never disagree.
     */
    public void setTemplateFields(boolean state) {
        label1.setEnabled(state);
        edit1.setEnabled(state);
        browserButton.setEnabled(state);
    }

    // <editor-fold defaultstate="collapsed" desc=" onNext ">
    /**
     * when next is clicked, copy the template file (if one is used) and the
     * default response file to the target directory and load both of them.
     */
    public boolean onNext(){
        // Runs three stages in order: copy the template, copy the default file, then load and
        // check both. Each stage logs to the console, shows an error box and returns false on any
        // exception, so later stages run only if earlier ones succeeded.
        String sourcePathStr  = edit1.getText();  // get path of chosen response file
        FileLocation sourcePath = null;


        FileLocation templatePath = null;
        FileLocation newPath = null;

        String oldRspName;
        String newRspName;
        String tempRspName;

        CopyEngine copyEngine = new CopyEngine();

        ToolKit tk = new ToolKit();

        // Both locations point at the same target folder; the two copies differ only by file name
        // (tempRF.rsp and response.rsp).
        newPath = new FileLocation(tk.getNITargetPath());
        sourcePath = new FileLocation(tk.getNITargetPath());


        oldRspName = "response.rsp";
        tempRspName = "tempRF.rsp";


        // Starts nonzero but is only tested right after a copy assigns it.
        int ret = 1;
        try {
            // A checked box with an empty path is treated as no template: the box is cleared and
            // the method goes on as if no template had been selected, instead of failing.
            if ((useTemplate.isSelected()) && ((sourcePathStr == null) || (sourcePathStr.equals(""))) ) {
                setTemplateFields(false);
                useTemplate.setSelected(false);
            }


            if (useTemplate.isSelected()) {
                // copy the template to a temp file in our folder
                templatePath = new FileLocation(sourcePathStr);
                // Splits the chosen path into folder and file name, because copy takes a source
                // folder, target folder, source name and target name.
                String templateFileName = templatePath.getLastName();  // get name of file
                templatePath.removeLastElement();          //remove file name
                ret = copyEngine.copy(templatePath, sourcePath, templateFileName, "tempRF.rsp");
                 

                // The same four attribute bits are set on the copied template here and on
                // response.rsp in the next stage.
                BitSet flags = new BitSet();
                flags.set(3);
                flags.set(4);
                flags.set(1);
                flags.set(2);
                sourcePath.setStreamAttributes("tempRF.rsp", flags);

                // CopyEngine reports success as 0. The detailed message built here only reaches
                // the console log; the dialog shows the generic Driver.NoRspFile text.
                if (ret !=0) { // something went wrong, we should display an error and not allow a continue
                    Object[] nameObj = {(Object) templateFileName};
                    String msg;
                    PropertiesMsgFile mf1 = new PropertiesMsgFile("NIMsg");
                    msg = mf1.getMessage("Driver.NoResponseFile", nameObj);
                    throw( new Exception(msg));
                }
            } // end of if (useTemplate.isSelected())

        } // end of try
        catch (Exception e) {
            System.out.println("Exception 1 in inputRspPage.onNext " + e.getMessage());

            PropertiesMsgFile mf1 = new PropertiesMsgFile("NIMsg");

            new MessageBox( tk.getCurrentFrame(), mf.getMessage("InputRspPage.ErrorTitle"),
                    mf1.getMessage("Driver.NoRspFile"), 3, 3);

            // Returning false reports to the caller that Next did not succeed.
            return(false);
        }



        // copy the default response file to proper location

        try {
            // The default file's folder and name come from the Generator, and the file is renamed
            // to response.rsp on copy.
            templatePath = new FileLocation(rspGen.getDefaultRFPath());

            // copy the file
            newRspName = rspGen.getDefaultRFName();
            templatePath.getLocalPath();
            ret = copyEngine.copy(templatePath, newPath, newRspName, "response.rsp" );

            BitSet flags = new BitSet();
            flags.set(3);
            flags.set(4);
            flags.set(1);
            flags.set(2);
            newPath.setStreamAttributes("response.rsp", flags);

            if (ret !=0) { // something went wrong, we should display an error and not allow a continue
                Object[] nameObj = {(Object) newRspName};
                String msg;
                // This local mf shadows the field of the same name, which is why the catch blocks
                // below use this.mf for the dialog title.
                PropertiesMsgFile mf = new PropertiesMsgFile("NIMsg");
                msg = mf.getMessage("Driver.NoResponseFile", nameObj);
                throw( new Exception(msg));
            }
        }
        catch (Exception e) {
            System.out.println("Exception 2 in inputRspPage.onNext " + e.getMessage());
            PropertiesMsgFile mf = new PropertiesMsgFile("NIMsg");
            new MessageBox( tk.getCurrentFrame(), this.mf.getMessage("InputRspPage.ErrorTitle"),
                    mf.getMessage("Driver.NoRspFile"), 3, 3);
            return(false);
        }


        // Now read in the response files using source and constructor
        try {

            if (useTemplate.isSelected()) {
                // Builds the file path by joining the folder and name with a backslash.
                ResponseFile myTemp = new ResponseFile(sourcePath.getLocalPath() + "\\" + tempRspName);
                myTemp.initialize(false,false);
                rspGen.setTempResponseFile(myTemp, sourcePath.getLocalPath(), tempRspName );
            }
            else {
                // Passing nulls clears any template the Generator kept from an earlier pass
                // through this page.
                rspGen.setTempResponseFile(null, null, null);
            }
            ResponseFile myDefault = new ResponseFile(newPath.getLocalPath() + "\\" + oldRspName);
            myDefault.initialize(false, false);
            rspGen.setResponseFile(myDefault, newPath.getLocalPath(), oldRspName);
            // Called only after both the template and the default file have been handed to the
            // Generator.
            rspGen.setResponseFileReads();

            // the default response file must contain these keys
            if((myDefault.getString("Selected Nodes", "NetWare Services") == null) ||
                     (myDefault.getString("Selected Nodes", "DestinationNode") == null)) {
                Object[] nameObj = {(Object) newRspName};
                String msg = mf.getMessage("InputRspPage.NoDefaultResponseFile", nameObj);
                throw( new Exception(msg));
            }

        }
        catch (Exception e) {      
            System.out.println("Exception in 3 inputRspPage.onNext " + e.getMessage());
            PropertiesMsgFile mf = new PropertiesMsgFile("NIMsg");
            new MessageBox( tk.getCurrentFrame(), this.mf.getMessage("InputRspPage.ErrorTitle"),
                    mf.getMessage("Driver.NoRspFile"), 3, 3);
            return(false);
        }


        // Reached only when both copies succeeded and the default file has both required keys.
        return(true);
    }
    // </editor-fold>




    // <editor-fold defaultstate="collapsed" desc=" clickedBrowseButton ">
    private void clickedBrowseButton() {
        // Browsing starts from whatever path is in the field, with login and disk prompts tied to
        // the current frame.
        String key = edit1.getText();
        FileLocation root = new FileLocation(key, new LoginPrompter(tk.getCurrentFrame()),
                                            new DiskPrompter(tk.getCurrentFrame()), this);

        // The wait cursor covers only the modal browse; it is reset before the result is read.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Browser browser = new Browser(root, tk.getCurrentFrame(), dmf.getMessage("NiSetup.BrowserTitle"), true);
        browser.browse(); // browse for filesystem
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // After browse returns, root holds the chosen location, and its local path is used for the
        // description.
        String chosenKey = root.getLocalPath();

        try {
            // If anything here throws, only templateName is reset; the field is updated only when
            // the chosen path is non-null.
            templateName = root.getLastName();
            descriptionLabel.setText(getQualifierDescription(chosenKey));
            String temp = root.getLocalPath();
            if ((temp != null)) {
                edit1.setText(temp);
            }
        } catch (Exception ex){
            templateName = null;
        }
    }
    // </editor-fold>



    // <editor-fold defaultstate="collapsed" desc=" Qualifier information ">
    public boolean qualify(Browsable obj, String name) throws InstallException {
        // Containers always match so the user can navigate folders. Files match on extension in
        // all-lower or all-upper case only: "a.rsp" and "a.RSP" pass, "a.Rsp" does not.
        boolean match = false;
        String type = obj.getType(name);

        if (obj.isContainer(name)) {
            match = true;
        }

        if (type.equalsIgnoreCase("File")) {
            if ((name.endsWith(".ni")) || (name.endsWith(".NI")) || (name.endsWith(".rsp")) || (name.endsWith(".RSP")) ||
                    (name.endsWith(".tmp")) || (name.endsWith(".TMP")) ||
                    (name.endsWith(".txt")) || (name.endsWith(".TXT"))
                ){
                match = true;
            }
        }
        return(match);
    }
    
    /**
     * Returns an empty string for a null or empty path or when the file cannot be initialized;
     * otherwise it returns the description stored in the response file.
     */
    public String getQualifierDescription(String path) {
        String comments="";

        if ((path == null) || (path.equals(""))) {
            return(comments);
        }

        ResponseFile myRF = new ResponseFile(path);

        if (myRF == null) {
            return(comments);
        }
        try {
            myRF.initialize(false, true);
        }
        catch (Exception e) {
            return(comments);
        }
        comments = myRF.getDescription();

        return(comments);
    }
    // </editor-fold>


    public void onTop(boolean newsetting) {
    }


    private void readResponseFile() {


    }



    // <editor-fold defaultstate="collapsed" desc=" write final response file ">
    /**
     * Add a few Generation specific key/value pairs to the response file
     */
    boolean writeResponseFile() {

        // Returns false only when the Generator holds no response file. If this page was never
        // displayed, nothing is written but true is still returned.
        ResponseFile myRF = rspGen.getResponseFile();

        if (myRF == null) {
            return(false);
        }

        if (this.isDisplayed()) {
            // First set "RF Generator,Install Type" to "Factory" or "New" or "Upgrade"
            int installType = rspGen.getInstallType();
            if (installType == 3) { // factory
                 myRF.putString("Initialization", "Install State", "Second");
                 myRF.putString("RF Generator", "Install Type", "Factory");
            }
            else if (installType == 1){ // new install
                myRF.putString("RF Generator", "Install Type", "New");
                myRF.putString("Initialization", "Install State", "First");
                myRF.putString("NWI:Install Options", "Upgrade", "False");
            }
            else {  // were upgrading?
                // Upgrade type 4 means a local upgrade; every other upgrade type is written as
                // remote.
                if (rspGen.getUpgradeType() == 4) { // local upgrade
                    myRF.putString("RF Generator", "Install Type", "Upgrade Local");
                }
                else {
                    myRF.putString("RF Generator", "Install Type", "Upgrade Remote");
                }
                myRF.putString("NWI:Install Options", "Upgrade", "True");
                myRF.putString("Health Check", "Display Selection Screen", "False");
                myRF.putString("Health Check", "Display Summary Screen", "False");
                myRF.putString("Health Check", "Prompt", "False");
            }

            // Now set Novell Root component data
            myRF.putString("NOVELL:NOVELL_ROOT:1.0.0", "silent", "true");
            myRF.putString("NOVELL:NOVELL_ROOT:1.0.0", "Prompt", "false");
            myRF.putString("NOVELL:NOVELL_ROOT:1.0.0", "closeScreen", "SilentCloseScreen");
            myRF.putString("Novell:NOVELL_ROOT:1.0.0", "allowCloseScreen", "true");
            
            // Type 2 gets no Reboot key; for example, type 3 (Factory) gets Reboot true along with
            // Install State Second.
            if (installType != 2) {
                myRF.putString("Novell:NOVELL_ROOT:1.0.0", "Reboot", "true");
            }
            myRF.putString("NWI:Install Options", "Prompt", "false");
            
        }

        return(true); // return pass
    }
// </editor-fold>

    public void setResponseFileStatus(boolean newStatus) {
        responseFileStatus = newStatus;
    }

}
