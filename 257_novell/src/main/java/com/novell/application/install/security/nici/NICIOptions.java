/*
 * Decides during an install whether an encryption module file is installed, and which one, then
 * copies the chosen file into SYS:\SYSTEM. The constructor reads Security settings from the output
 * response file and the binary config file. It may also find a module in the startup directory and
 * return before any control is built. Otherwise it lays out a question, a checkbox, a path field
 * and a browse button, which checkBrowserReq and clickedBrowseButton keep updated. saveSettings
 * takes a file, or a folder holding exactly one module, and maps it to a level. It checks that
 * level against the installed one, asks for confirmation, and copies through fileCopy.
 */
package com.novell.application.install.security.nici;

import com.novell.application.install.Browsable;
import com.novell.application.install.Browser;
import com.novell.application.install.CopyEngine;
import com.novell.application.install.Driver;
import com.novell.application.install.FeDriver;
import com.novell.application.install.FileLocation;
import com.novell.application.install.FileQualifier;
import com.novell.application.install.InstallCancelException;
import com.novell.application.install.InstallException;
import com.novell.application.install.LoginPrompter;
import com.novell.application.install.MediaPrompter;
import com.novell.application.install.MessageBox;
import com.novell.application.install.PleaseWaitBox;
import com.novell.application.install.PropertiesMsgFile;
import com.novell.application.install.PropertySheet;
import com.novell.application.install.Util;
import com.novell.application.install.XmFormLayout;
import com.novell.application.install.images.ZipImage;
import com.shafir.jct.JctButton;
import com.shafir.jct.JctLabelArea;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Enumeration;

/**
 * Serves as its own FileQualifier and MediaPrompter: clickedBrowseButton passes this object twice
 * when it builds the FileLocation for the browser.
 */
public class NICIOptions extends PropertySheet implements ActionListener,
                                                          ItemListener,
                                                          MediaPrompter,
                                                          FileQualifier
{
    /**
     * Used only as the column count of the path TextField.
     */
    private final int MAX_PATH_SIZE = 255;

    /**
     * Loaded from ZipImage as the icon of the browse button.
     */
    private final String FOLDER_GIF_IMAGE = "open24.gif";

    /**
     * Starts in the state of NICIinstallFlag; itemStateChanged reacts to its changes.
     */
    Checkbox cryptoCb; 

    JctButton browserButton;

    /**
     * Message file for the "nici" resources. The constructor creates it before readCfg, and every
     * question, label and dialog text comes from it.
     */
    PropertiesMsgFile mf;

    /**
     * Source path of the module; saveSettings reads it and rewrites it with a parent folder or a
     * completed file name.
     */
    TextField ncm_loc;

    /**
     * Holds the browser from the most recent click of the browse button.
     */
    private Browser browser;

    boolean NICIinstallFlag = true;
    /**
     * Set when the Prompt setting is FALSE. The constructor then returns before any control is
     * created, so cryptoCb, ncm_loc and the other controls stay null.
     */
    boolean ignoreNICIinstallFlag = false;
    /**
     * True when no level is configured, when the config can't be read, or when the input response
     * file marks an upgrade. It enables the autodetection in the constructor.
     */
    boolean firstTime = false;

    /**
     * Installed level taken from config byte 0, or 0 when none is set. Values 1, 2 and 3 select
     * the question text and the transitions allowed in saveSettings.
     */
    int NICIcfg;
    /**
     * Holds two scales: 10 to 13 from the constructor's file probe, and 1 to 3 from the file that
     * saveSettings picks.
     */
    int NewNICIcfg;

    /**
     * saveSettings resets both names to empty strings once install is chosen, and sets them only
     * after a successful copy.
     */
    String systemXENGName;
    String sourceXENGName;
    /**
     * Bare entry name, without its folder, of the first valid module that moreThanOneXENGFile
     * found; resetToParentPath clears it.
     */
    String firstXENGFile;

    // last used crypto module source path
    static String path;

    // JctLabelAreas
    JctLabelArea question;

    // NICI locations
    static final String sNul = "\\nulxeng.xlm";         // Null encryption 
    /**
     * Each suffix, like sNul, is exactly 12 characters including its leading backslash.
     * saveSettings compares the last 12 characters of a path against them, and validXENGName
     * requires the backslash, so "A:domxeng.xlm" fails.
     */
    static final String sDom = "\\domxeng.xlm";         // Domestic encryption 
    static final String sExp = "\\expxeng.xlm";         // Exportable encryption 
    static final String sLoc = "\\locxeng.xlm";         // Localized encryption 
    static final String foundKeysPath = "SYS:\\SYSTEM\\NICIFK";
    static final String foundKeys = "NICIFK";
    static final String foundKeysSrc= "NICIFK.KEY";
    /**
     * Destination folder; a suffix is appended to it, e.g. sysLoc + sDom gives
     * "SYS:\SYSTEM\domxeng.xlm".
     */
    static final String sysLoc = "SYS:\\SYSTEM";
    /**
     * Read by readCfg. The constructor treats byte 1 equal to 0xFF as no level set, and otherwise
     * takes the level from byte 0.
     */
    static final String cfgFile = "SYS:\\SYSTEM\\NICI\\NICIcfg.cfg";

    // Response file keys
    static final String securitySection = "Security";
    /**
     * These keys live in the Security section used by saveCryptoSettings and getCryptoSettings.
     * install holds Yes or No, a Prompt value of FALSE skips the page, and cryptSrc seeds the
     * remembered path.
     */
    static final String cryptoKey = "CryptoType";
    static final String startDst = "Startup Directory";
    static final String cryptSys = "Crypto system";
    static final String cryptSrc = "Crypto source";
    static final String module = "Crypto module";
    static final String prompt = "Prompt";
    static final String install = "Install crypto";
    static final String firstTimeFlag = "First time";
    static final String helpFile = "NICIInstall.html";

    /**
     * Path label; checkBrowserReq blanks it while install is off and restores the message when
     * install is back on.
     */
    JctLabelArea label1;


    // constructor
    public NICIOptions()
    {
        Driver.getInstance().getOutputResponseFile();

        // get mf reference
        mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), "nici", null);

        // retrieve prior install setting
        String installValue = getCryptoSettings(install);
        // Any stored value other than "No", e.g. "Yes", leaves the default true.
        if(installValue == null)
        {
            NICIinstallFlag = true;
        }else if(installValue.equalsIgnoreCase("No"))
        {
            NICIinstallFlag = false;
        }

        // Do a quick check to see if we should exit to save the users time
        String SetupValue = getCryptoSettings(prompt);
        // A missing Prompt key is written as TRUE. Because getCryptoSettings reads the output
        // response file, later sheets in the same run see that value.
        if(SetupValue == null)
        {
            saveCryptoSettings(prompt, "TRUE");
        }else if(SetupValue.equalsIgnoreCase("FALSE"))
        {
            ignoreNICIinstallFlag = true;
            return;
        }

        // read the NICI config
        byte[] fileData = new byte[16];
        // readCfg returns nonzero when the file is missing or can't be read; that case is then
        // treated as a first install.
        int retCode = readCfg(fileData, mf);

        // there is a config..
        if (retCode == 0)
        {
            // no configuration value set
            if(fileData[1] == (byte)0xFF)
            {
                // let's try to autodetect the best answer
                firstTime = true;

                // NICI is not installed yet
                NICIcfg = 0;

            }else{
                // NICI is installed, need to determine first pass or
                // upgrade later.

                // Get the upgrade flag
                String Upgrade = Driver.getInstance().getInputResponseFile().getString("NWI:Install Options","Upgrade");
                // Only an Upgrade value of "true" counts as first time here. The level still comes
                // from byte 0, which is signed, so a stored value above 127 becomes negative and
                // reaches the error branches.
                if(Upgrade!=null && Upgrade.equalsIgnoreCase("true"))
                {
                    firstTime = true;
                }else{
                    firstTime = false;
                }

                // NICI config is set, do local tests before taking any action
                NICIcfg = fileData[0];
            }
        }else{
            // there is no config, so we have to consider this first time install

            // let's try to autodetect the best answer
            firstTime = true;

            // An unreadable config is handled the same way as one with no level set.
            NICIcfg = 0;
        }

        // running first time, try auto to save typing
        if(firstTime)
        {
            // The startup directory comes from the response file, with C:\NWSERVER as the default.
            String installPath = getStartUpDir();
            File installDirFile;
            // Probes localized, then domestic, exportable and null, and the first file found wins.
            // For example, if C:\NWSERVER holds both domxeng.xlm and expxeng.xlm, domestic is
            // found first and NewNICIcfg becomes 12.
            installDirFile = new File(new StringBuffer(String.valueOf(installPath)).append(sLoc).toString());           
            if(installDirFile.exists())
            {
                NewNICIcfg = 13;
            }else{
                // if no file, try domest
                installDirFile = new File(new StringBuffer(String.valueOf(installPath)).append(sDom).toString());
                if(installDirFile.exists())
                {
                   NewNICIcfg = 12;
                }else{
                    // if no file, try exportable
                    installDirFile = new File(new StringBuffer(String.valueOf(installPath)).append(sExp).toString());           
                    if(installDirFile.exists())
                    {
                        NewNICIcfg = 11;
                    }else{
                        // if no file try null
                        installDirFile = new File(new StringBuffer(String.valueOf(installPath)).append(sNul).toString());           
                        if(installDirFile.exists())
                        {
                            NewNICIcfg = 10;
                        }else{
                            // No module was found, so the code clears firstTime and falls through
                            // to build the page.
                            firstTime = false;
                            NewNICIcfg = 0;
                        }
                    }
                }
                   
            }

            // There is a file somewhere, so assume NICI is to be installed
            // so do not prompt
            if(NewNICIcfg != 0)
            {
                // A module was found, so the code records Yes and returns before building any
                // control; NewNICIcfg takes 10 to 13 only here.
                saveCryptoSettings(install, "Yes");
                NICIinstallFlag = true;
                return;
            }
        }

        setFont(Driver.getInstance().getFont()); 
        setBackground(SystemColor.control);

        JctLabelArea cryptoTextBlock = new JctLabelArea(mf.getMessage("niciInst.cryptoTextBlock"));

        // Only levels 0 to 3 have a question. Any other value, including a negative byte, shows
        // the cfgReadError text.
        if(NICIcfg == 0)
        {
            question = new JctLabelArea(mf.getMessage("niciInst.nullQuestion"));
            question.setFont(Driver.getInstance().getFont()); 
        } else if (NICIcfg == 1) {
            question = new JctLabelArea(mf.getMessage("niciInst.exportQuestion"));
            question.setFont(Driver.getInstance().getFont()); 
        } else if (NICIcfg == 2) {
            question = new JctLabelArea(mf.getMessage("niciInst.domesticQuestion"));
            question.setFont(Driver.getInstance().getFont()); 
        } else if (NICIcfg == 3) {
            question = new JctLabelArea(mf.getMessage("niciInst.localQuestion"));
            question.setFont(Driver.getInstance().getFont()); 
        } else {
            question = new JctLabelArea(mf.getMessage("niciInst.cfgReadError"));
            question.setFont(Driver.getInstance().getFont()); 
        }
        cryptoCb = new Checkbox(mf.getMessage("niciInst.doit"),NICIinstallFlag);
        cryptoCb.addItemListener(this);
        cryptoCb.setFont(Driver.getInstance().getFont()); 
        label1 = new JctLabelArea(mf.getMessage("niciInst.cryptoModulePath"));
        ncm_loc = new TextField(MAX_PATH_SIZE);
        ZipImage fileResources = new ZipImage();
        Image image = fileResources.getImage(FOLDER_GIF_IMAGE);

        // Empty text, the folder icon and a fixed 38 by 28 size.
        browserButton = new JctButton("", image, new Dimension(38, 28), null,
                1);
        browserButton.addActionListener(this);

        setLayout(new BorderLayout(0,0));     

        Panel sheetPanel = new Panel();         
        add("Center", sheetPanel);         
         // Stacks Title, Question, CheckBox, TextLabel and TextEdit with 5-pixel gaps. Title spans
         // 115 pixels (top+5 to top+120) and the next three rows are 40 pixels each. TextEdit
         // stops 50 pixels short of the right edge, so the 38-wide button fits at
         // TextEdit.right+5, raised 5 pixels.
         sheetPanel.setLayout( new XmFormLayout( 
                                        "Title.top=form.top+5," +
                                        "Title.left=form.left+5," +
                                        "Title.bottom=form.top+120," +
                                        "Title.right=form.right-5," +
                                        "Question.top=Title.bottom+5," +
                                        "Question.left=Title.left," +
                                        "Question.right=Title.right," +
                                        "Question.bottom=Question.top+40," +
                                        "CheckBox.top=Question.bottom+5," +
                                        "CheckBox.left=Title.left," +
                                        "CheckBox.right=Title.right," +
                                        "CheckBox.bottom=CheckBox.top+40," +
                                        "TextLabel.top=CheckBox.bottom+5," +
                                        "TextLabel.left=Title.left," +
                                        "TextLabel.right=Title.right," +
                                        "TextLabel.bottom=TextLabel.top+40," +
                                        "TextEdit.top=TextLabel.bottom+5," +
                                        "TextEdit.left=TextLabel.left," +
                                        "TextEdit.right=form.right-50," +
                                        "BrowserButton.top=TextEdit.top-5," +
                                        "BrowserButton.left=TextEdit.right+5"));

         // The names given to add must match the names used in the constraint string above.
         sheetPanel.add("Title", cryptoTextBlock);   
         sheetPanel.add("Question", question);         
         sheetPanel.add("CheckBox", cryptoCb);         
         sheetPanel.add("TextLabel", label1);         
         sheetPanel.add("TextEdit", ncm_loc);         
         sheetPanel.add("BrowserButton", browserButton);

        // is this the first time we have run this?
        if (path == null) {
            // path is static, so only the first sheet created seeds it, from Crypto source or else
            // "A:\"; later instances reuse the value.
            path = getCryptoSettings(cryptSrc);
            if (path == null) {
                if(Util.getOStype() == 1)
                {
                    path = new String("A:\\");
                }else{
                    path = new String("A:\\");
                }
            }
        }

        ncm_loc.setText(path);
    }

    /**
     * Writes to the Security section of the output response file, the same file that
     * getCryptoSettings reads.
     */
    public void saveCryptoSettings(String fkey, String fvalue)
    {
        Driver.getInstance().getOutputResponseFile().putString(securitySection, fkey, fvalue);
    }

    public String getCryptoSettings(String fkey)
    {                
        // Reads the output response file, not the input one, so a value saved earlier in the run
        // is returned; the result is null when the key is absent.
        return ( Driver.getInstance().getOutputResponseFile().getString(securitySection, fkey) ) ;
    }
                
                
    /**
     * Returns 0 when the file opens and is read without an IOException, and -1 otherwise. After
     * the first read, each index i from 0 to 14 whose byte is not 0xFF triggers another read into
     * the same array from index 0. The loop stops at the first 0xFF, and bytes a short read
     * doesn't reach keep their earlier values.
     */
    private int readCfg(byte[] fileData, PropertiesMsgFile mf)
    {
        try
        {
            FileInputStream srcf = new FileInputStream(cfgFile);
            srcf.read(fileData);
            for (int i=0; i<15; i++)
            {
                if (fileData[i] != (byte)0xFF) {
                    srcf.read(fileData);                    
                } else
                    break;        
            }
            srcf.close();
        }
        catch (IOException e)
        {
            return -1;
        }
        return 0;
    }


    // get installation directory
    public String getStartUpDir()
    {
      // Looks up "Startup Directory" in "NWI:Install Options" of the output response file.
      String startPath = Driver.getInstance().getOutputResponseFile().getString("NWI:Install Options", "Startup Directory");
      if (startPath == null) {
        startPath = "C:\\NWSERVER";
      }

      return startPath;
    }


    // return target descriptive string
    public String getQualifierDescription(String target)
    {
        // Describes the target by returning it unchanged.
        return target;
    }

    // prompt for target
    public void prompt(Browsable target) 
         throws InstallCancelException
    {
    }

    public void actionPerformed(ActionEvent event)
    {
        // The checkbox is handled in itemStateChanged; here only the browse button is handled.
        if (event.getSource() == browserButton) {
            clickedBrowseButton();
        }
    }

    private void clickedBrowseButton()
    {
        // This local variable shadows the static path, so browsing does not change the remembered
        // source path.
        String path = ncm_loc.getText();

        // user interface for prompting for credentials
        LoginPrompter lp = new LoginPrompter(FeDriver.getFeDriver()
                .getDriverUI());
    
        // Create a Browsable
        FileLocation fl = new FileLocation(path, lp, this, this);

        // instantiate browser
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The wait cursor shows from before the browser is created until browse returns.
        browser = new Browser(fl, FeDriver.getFeDriver().getDriverUI(),
                "FILE_BROWSER", true);
        browser.browse();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        // set selected path and show user
        path = fl.getImplPath();
        // A null path from the browse leaves the field as it was.
        if (path != null) {
            ncm_loc.setText(path);
        }

    }

    /**
     * True only for a non-folder whose upper-cased name ends with the exportable, domestic or
     * localized suffix. For example, "A:\DIR\DomXeng.xlm" passes, while "A:\DIR\nulxeng.xlm" fails
     * because the null suffix is not accepted.
     */
    private boolean validXENGName(String tName)
    {
        boolean ret = true;
        FileLocation fl = new FileLocation(tName);
        String test = new String(tName).toUpperCase();

        // is the name a file?
        try {
            // An InstallException from the folder test returns false before any suffix is checked.
            ret = !fl.isContainer(null);
        } catch (InstallException ie) {
            return false;
        }

        // is the string at the end the correct info?
        if(ret==true)
        {
            if(test.endsWith(NICIOptions.sExp.toUpperCase()))
            {
                ret = true;
            }else if(test.endsWith(NICIOptions.sDom.toUpperCase()))
            {
                ret = true;
            }else if(test.endsWith(NICIOptions.sLoc.toUpperCase()))
            {
                ret = true;
            }else{
                ret = false;
            }
        }

        return ret;
    }

    /**
     * Returns -1 when tName is not a readable folder, and otherwise the count of valid module
     * entries. The loop stops once the count reaches 2, so the result is -1, 0, 1 or 2.
     */
    private int moreThanOneXENGFile(String tName)
    {
        int numberOfXENGFiles = 0;
        FileLocation fl = new FileLocation(tName);
        // Cleared on each call, so after the call it names an entry from this folder or stays
        // null.
        firstXENGFile = null;

        try
        {
            // is there a directory to read?
            if(fl.isContainer(null) == true)
            {
                // tName is joined to each entry with a backslash added when it lacks one, e.g.
                // "A:\DIR" + "expxeng.xlm" becomes "A:\DIR\expxeng.xlm".
                for(Enumeration e = fl.list(); e.hasMoreElements() && numberOfXENGFiles<=1; ) 
                {
                     // get next entry
                     String tFileName = (String) e.nextElement();
                     // is the file a reasonable XENG file?
                     if(validXENGName(new StringBuffer(String.valueOf(tName)).append(tName.endsWith("\\") ? "" : "\\").append(tFileName).toString())==true)
                     {
                         // This is set only while the field is null, so the first valid entry
                         // found in this call is kept.
                         if(firstXENGFile==null)
                         {
                             firstXENGFile = tFileName;
                         }
                         numberOfXENGFiles++;
                     }   
                }
            }else{
                // it is not a directory
                numberOfXENGFiles = -1;
            }
        } catch (InstallException ie) {
            // A listing or folder-test failure is reported the same way as a path that is not a
            // folder.
            numberOfXENGFiles = -1;
        }
        return numberOfXENGFiles;
    }

     /**
      * Accepts any non-null selection.
      *
      * @param target the Browsable whose selection is qualified
      * @param qualifier the selected location
      * @return true if the selection is not null
      * @exception InstallException if an unrecoverable error has occurred
      */
    public boolean qualify(Browsable target, String qualifier)
    throws InstallException
    {
        boolean ret = false;

        if(qualifier != null) return true;

        return ret;
    }

    /**
     * Re-enabling the field restores the static path, so text typed before unchecking is lost;
     * disabling empties the field and the label.
     */
    void checkBrowserReq()
    {
        if(NICIinstallFlag==true)
        {
            ncm_loc.setText(path);
            ncm_loc.setEditable(true);
            browserButton.setEnabled(true);
            label1.setText(mf.getMessage("niciInst.cryptoModulePath"));
        }else{
            ncm_loc.setText("");
            ncm_loc.setEditable(false);
            browserButton.setEnabled(false);
            label1.setText("");
        }
    }

    public void itemStateChanged(ItemEvent e)
    {
        if(e.getSource() == cryptoCb)
        {                
            // The flag is toggled rather than read from the event, so it stays correct only while
            // it starts in step with the checkbox.
            if(NICIinstallFlag==true)
            {
                NICIinstallFlag = false;
            }else{
                NICIinstallFlag = true;
            }
            checkBrowserReq();
        }
    }

    /**
     * Moves the field to the parent of the current path. For example, "A:\DIR\expxeng.xlm" becomes
     * "A:\DIR" where backslash is the file separator. It also clears firstXENGFile.
     */
    private void resetToParentPath()
    {
        String tPath = new String(ncm_loc.getText());
        File tFile = new File(tPath);

        // preset lookup to next Directory
        firstXENGFile = null;
        ncm_loc.setText(tFile.getParent());
    }

    /**
     * Returns true when install is declined or a module was copied, and false after an error, a
     * refusal or an extra browse. A path that fails validXENGName is treated as a folder and
     * resolved through moreThanOneXENGFile first.
     */
    public boolean saveSettings()
    {
        // Save the installation specific install crypto setting
        if(NICIinstallFlag==false)
        {
            // With install declined, the code saves No and accepts without looking at the path.
            saveCryptoSettings(install, "No");
            return true;
        }else{
            saveCryptoSettings(install, "Yes");
        }

        // get path from text box
        String tName = new String(ncm_loc.getText());

        // destination directory
        String systemDir = new String(sysLoc);

        systemXENGName = "";
        sourceXENGName = "";

        // validate string
        if(validXENGName(tName)==false)
        {
            // Here tName failed as a module file name, so it is tried as a folder.
            int foundXENG = moreThanOneXENGFile(tName);

            // If the path is not a directory or cannot be read
            if(foundXENG == -1)
            {
                // Not a readable folder: after the error, the field moves up to the parent folder.
                MessageBox msgBox = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
                                        mf.getMessage("Windows.errorTitle"),
                                        mf.getMessage("niciInst.noXlmFile"));
                resetToParentPath();
                return false;

            // If there are no valid XENG files
            }else if(foundXENG == 0)
            {
                // A folder with no valid module keeps its path so the user can change it.
                MessageBox msgBox = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
                               mf.getMessage("Windows.errorTitle"),
                               mf.getMessage("niciInst.noXlmFiles"));
                return false;

            // if there is more than one choice
            }else if(foundXENG > 1)
            {
                // At least two valid modules: the code keeps the folder path and opens the browser
                // so the user picks one file. It still returns false, so settings must be saved
                // again.
                ncm_loc.setText(tName);

                MessageBox msgBox = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
                                        mf.getMessage("Windows.title"),
                                        mf.getMessage("niciInst.manyXlmFile"));
                clickedBrowseButton();
                return false;

            // set the path
            }else{
                // Exactly one module: its name is appended, e.g. "A:\" plus "domxeng.xlm" gives
                // "A:\domxeng.xlm", and checking continues with that name.
                ncm_loc.setText(new StringBuffer(String.valueOf(tName)).append(tName.endsWith("\\") ? "" : "\\").append(firstXENGFile).toString());
                tName = new String(ncm_loc.getText());
            }
        }


        // if this is a XENG file, determine its status, and how the destination file needs to be built
        String testS = tName.substring(tName.length()-12);
        String systemFileName = "";
        // By this point the path passed validXENGName or was built from an entry that passed it,
        // so it ends in a 12-character suffix. For example, "A:\DOMXENG.XLM" yields
        // "\DOMXENG.XLM", which sets NewNICIcfg to 2.
        if(testS.equalsIgnoreCase(sExp)==true)
        {
            NewNICIcfg = 1;
        }else if(testS.equalsIgnoreCase(sDom)==true)
        {
            NewNICIcfg = 2;
        }else if(testS.equalsIgnoreCase(sLoc)==true)
        {
            NewNICIcfg = 3;
        }else
        {
            MessageBox msgBox = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
                                    mf.getMessage("Windows.errorTitle"),
                                    mf.getMessage("niciInst.cfgStatError"));
            ncm_loc.setText("A:\\");
            return false;
        }

        // Allowed moves: none installed (0) to any of 1, 2 or 3; 1 to 1 or 3; 2 to 2 or 3; 3 to 3
        // only. Any other installed value gets cfgStatError.
        if(NICIcfg == 0)
        {
            if(NewNICIcfg == 1)
            {
                // destination is SYS:\\SYSTEM\\EXPXENG.XLM
                systemFileName = new String(new StringBuffer(String.valueOf(systemDir)).append(sExp).toString());

                MessageBox msgBox = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
                                    mf.getMessage("niciInst.doWhatTitle"),
                                    mf.getMessage("niciInst.instExp"), 
                                    6,1);
                // A display result of 4 moves the field to the parent folder and returns false;
                // any other result goes on to the copy.
                int result = msgBox.display();
                msgBox.dispose();

                if(result == 4){
                    resetToParentPath();
                    return false;
                }   
            }else if(NewNICIcfg == 2)
            {
                // destination is SYS:\\SYSTEM\\DOMXENG.XLM
                systemFileName = new String(new StringBuffer(String.valueOf(systemDir)).append(sDom).toString());

                MessageBox msgBox = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
                                    mf.getMessage("niciInst.doWhatTitle"),
                                    mf.getMessage("niciInst.instDom"), 
                                    6,1);
                int result = msgBox.display();
                msgBox.dispose();

                if(result == 4){
                    resetToParentPath();
                    return false;
                }   
            }else if(NewNICIcfg == 3)
            {
                // destination is SYS:\\SYSTEM\\LOCXENG.XLM
                systemFileName = new String(new StringBuffer(String.valueOf(systemDir)).append(sLoc).toString());

                MessageBox msgBox = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
                                    mf.getMessage("niciInst.doWhatTitle"),
                                    mf.getMessage("niciInst.instLoc"), 
                                    6,1);
                int result = msgBox.display();
                msgBox.dispose();

                if(result == 4){
                    resetToParentPath();
                    return false;
                }   
            }

            // if the copy works
            if(fileCopy(tName,systemFileName)==true)
            {
                // Source and destination names are recorded only after a successful copy.
                sourceXENGName = new String(tName);
                systemXENGName = new String(systemFileName);
                return true;
            }else{
                MessageBox msgBox = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
                                        mf.getMessage("Windows.errorTitle"),
                                        mf.getMessage("niciInst.badFileCopy"));
                return false;
            }

        }else if(NICIcfg == 1)
        {
            // Export -> Export
            if(NewNICIcfg == 1)
            {
                // destination is SYS:\\SYSTEM\\EXPXENG.XLM
                MessageBox msgBox = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
                                        mf.getMessage("niciInst.doWhatTitle"),
                                        mf.getMessage("niciInst.upgradeExp"), 6,
                                        1);
                // The same file level needs confirmation too; a result of 4 aborts before anything
                // is copied.
                int result = msgBox.display();
                msgBox.dispose();

                if(result == 4){
                    resetToParentPath();
                    return false;
                }   

                systemFileName = new String(new StringBuffer(String.valueOf(systemDir)).append(sExp).toString());

                // if the copy works
                if( fileCopy(tName, systemFileName) )
                {
                    sourceXENGName = new String(tName);
                    systemXENGName = new String(systemFileName);
                    return true;
                }else{
                    MessageBox msgBox1 = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
                                            mf.getMessage("Windows.errorTitle"),
                                            mf.getMessage("niciInst.badFileCopy"));
                    return false;
                }

            // Export -> Localized
            }else if(NewNICIcfg == 3)
            {
                // confirm the change to localized
                MessageBox msgBox = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
                                    mf.getMessage("niciInst.doWhatTitle"),
                                    mf.getMessage("niciInst.instLoc"), 
                                    6,1);
                int result = msgBox.display();
                msgBox.dispose();

                if(result == 4){
                    resetToParentPath();
                    return false;
                }   

                // destination is SYS:\\SYSTEM\\LOCXENG.XLM
                systemFileName = new String(new StringBuffer(String.valueOf(systemDir)).append(sLoc).toString());

                // if the copy works
                if(fileCopy(tName,systemFileName)==true)
                {
                    sourceXENGName = new String(tName);
                    systemXENGName = new String(systemFileName);
                    return true;
                }else{
                    MessageBox msgBox1 = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
                                            mf.getMessage("Windows.errorTitle"),
                                            mf.getMessage("niciInst.badFileCopy"));
                    return false;
                }

            }else{
                // error
                MessageBox msgBox1 = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
                                        mf.getMessage("Windows.errorTitle"),
                                        mf.getMessage("niciInst.badExpChange"));
                // An exportable installation can't move to domestic.
                return false;
            }
        }else if(NICIcfg == 2)
        {
            // Domestic -> Domestic
            if(NewNICIcfg == 2)
            {
                // destination is SYS:\\SYSTEM\\DOMXENG.XLM
                MessageBox msgBox = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
                                        mf.getMessage("niciInst.doWhatTitle"),
                                        mf.getMessage("niciInst.upgradeDom"), 
                                        6,1);
                int result = msgBox.display();
                msgBox.dispose();

                if(result == 4){
                    resetToParentPath();
                    return false;
                }   

                systemFileName = new String(new StringBuffer(String.valueOf(systemDir)).append(sDom).toString());

                // if the copy works
                if(fileCopy(tName,systemFileName)==true)
                {
                    sourceXENGName = new String(tName);
                    systemXENGName = new String(systemFileName);
                    return true;
                }else{
                    MessageBox msgBox1 = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
                                            mf.getMessage("Windows.errorTitle"),
                                            mf.getMessage("niciInst.badFileCopy"));
                    return false;
                }

            // Domestic -> Localized
            }else if(NewNICIcfg == 3)
            {
                // confirm the change to localized
                MessageBox msgBox = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
                                        mf.getMessage("niciInst.doWhatTitle"),
                                        mf.getMessage("niciInst.installLoc"), 
                                        6,1);
                int result = msgBox.display();
                msgBox.dispose();

                if(result == 4){
                    resetToParentPath();
                    return false;
                }   
                // destination is SYS:\\SYSTEM\\LOCXENG.XLM
                systemFileName = new String(new StringBuffer(String.valueOf(systemDir)).append(sLoc).toString());

                // if the copy works
                if(fileCopy(tName,systemFileName)==true)
                {
                    sourceXENGName = new String(tName);
                    systemXENGName = new String(systemFileName);
                    return true;
                }else{
                    MessageBox msgBox1 = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
                                            mf.getMessage("Windows.errorTitle"),
                                            mf.getMessage("niciInst.badFileCopy"));
                    return false;
                }

            }else{
                // error
                MessageBox msgBox = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
                                        mf.getMessage("Windows.errorTitle"),
                                        mf.getMessage("niciInst.badDomChange"));
                // A domestic installation can't move to exportable.
                return false;
            }
        }else if(NICIcfg == 3)
        {
            // Localized -> Localized
            if(NewNICIcfg == 3)
            {
                // destination is SYS:\\SYSTEM\\LOCXENG.XLM
                MessageBox msgBox = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
                                        mf.getMessage("niciInst.doWhatTitle"),
                                        mf.getMessage("niciInst.upgradeLoc"), 
                                        6,1);
                int result = msgBox.display();
                msgBox.dispose();

                if(result == 4){
                    resetToParentPath();
                    return false;
                }   

                systemFileName = new String(new StringBuffer(String.valueOf(systemDir)).append(sLoc).toString());

                // if the copy works
                if(fileCopy(tName,systemFileName)==true)
                {
                    sourceXENGName = new String(tName);
                    systemXENGName = new String(systemFileName);
                    return true;
                }else{
                    MessageBox msgBox1 = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
                                            mf.getMessage("Windows.errorTitle"),
                                            mf.getMessage("niciInst.badFileCopy"));
                    return false;
                }
            }else{
                // error
                MessageBox msgBox = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
                                        mf.getMessage("Windows.errorTitle"),
                                        mf.getMessage("niciInst.badLocChange"));
                // A localized installation accepts only another localized file.
                return false;
            }
        }else{
            // Reached when NICIcfg is outside 0 to 3, e.g. from a negative config byte.
            MessageBox msgBox = new MessageBox(FeDriver.getFeDriver().getDriverUI(),
                                    mf.getMessage("Windows.errorTitle"),
                                    mf.getMessage("niciInst.cfgStatError"));
            return false;
        }
    }


    /**
     * Copies one file from src to dst through CopyEngine and keeps the source timestamp. It
     * returns false if any Exception occurs while opening, reading metadata or copying.
     */
    boolean fileCopy(String src, String dst)
    {
        boolean results = true;
        File srcFile;
        File dstFile;
        FileLocation srcDir;
        FileLocation dstDir;
        Date srcDate;

        // Set up a dialog box for the fileCopy
        PropertiesMsgFile uimf = new PropertiesMsgFile(); 
        // The wait box is disposed after the copy attempt, whether it succeeded or not.
        PleaseWaitBox pWait = new PleaseWaitBox(uimf.getMessage("Driver.Wait"), 
                                    mf.getMessage("InfoMsg.addNICIObjects"));


        // set up files for copy
        srcFile = new File(src);
        dstFile = new File(dst);
        // The copy works on folders plus entry names. For example, "SYS:\SYSTEM\expxeng.xlm"
        // splits into the folder "SYS:\SYSTEM" and the name "expxeng.xlm".
        srcDir = new FileLocation(srcFile.getParent());
        dstDir = new FileLocation(dstFile.getParent());

        // copy one file
        CopyEngine copyEngine = new CopyEngine();
        try {
            // The stream is opened only around the metadata read and closed before the copy
            // starts.
            InputStream xlmInput = srcDir.getInputStream(srcFile.getName());

            // Get the Source time, so it can be preserved on the install.
            srcDate = srcDir.getStreamMetaData(srcFile.getName()).getStreamDateAndTime();
            xlmInput.close();

            // The target name comes from dst, and srcDate is passed so the installed file keeps
            // the source date and time.
            copyEngine.copy(srcDir, dstDir, srcFile.getName(),
                                    dstFile.getName(), 1L,
                                   null, srcDate, null, null);
        } catch (Exception e) {
            results = false;
        }

        pWait.dispose();
        return results;
    }
}
