/*
 * An install module that stays unselected and hidden. Its completion step runs the sasi program
 * with -4 and the administrator name, waits about ten seconds, and judges the outcome by whether
 * the error file exists. complete does nothing of its own when Driver has no response file.
 * Otherwise, given a usable user name, it deletes any old error file, shows a wait box, launches
 * the program, then logs success or failure and shows an error box on failure. setUserName must be
 * called before complete for anything to run.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallModule;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

import javax.swing.JFrame;

/**
 * runs the SASI NLM for the administrator to extend the schema for SAS.
 */
public class BMSASExtendSchema extends InstallModule implements Serializable {

    private transient String name = null;
    private transient String version = null;
    static boolean userNameSet = false;
    static String startSyncFileName = "sys:\\system\\sasi.tmp";
    static String syncFileName = "sys:\\system\\sasi.syn";
    /**
     * Its presence after the wait counts as failure, so it is deleted before each run to keep an
     * old file from counting.
     */
    static String errorFileName = "sys:\\system\\sasi.err";
    static String logFileName = "sys:\\system\\sasi.log";
    /**
     * The exec call appends " -4 " and the user name, giving for example "sys:\\system\\sasi -4
     * admin".
     */
    static String sasiNLM = "sys:\\system\\sasi";
    static String adminKey = "adminID";
    static String securitySection = "Security";
    String userName = null;
    static String bmMsgFile = "bm";

    public BMSASExtendSchema() {

        // not selected and not shown to the user
        unSetSelected();

        unSetDisplayable();
    }

    /**
     * get the user name of the administrator
     */

    public String getUserName() {
        return userName;
    }

    /**
     * set the user name of the administrator
     * @param value the name of the admin
     */

    public void setUserName(String value) {
        userName = value;
    }

    /**
     * Returns -1 only on SecurityException; File.delete returning false, as for a missing file,
     * still yields 0.
     */
    private int deleteFile(String fileName) {
        try {
            File f = new File(fileName);
            f.delete();
        } catch (SecurityException se) {
            Object extras[] = new Object[1];
            extras[0] = fileName;
            return -1;
        }
        return 0;
    }

    /**
     * Writes the string's bytes in the platform default charset; returns -1 on any IOException.
     */
    private int writeFile(String fileName, String data) {
        try {
            FileOutputStream fos = new FileOutputStream(fileName);
            fos.write(data.getBytes());
            fos.close();
        } catch (IOException ioe) {
            Object extras[] = new Object[1];
            extras[0] = fileName;
            return -1;
        }
        return 0;
    }

    /**
     * Calls super.complete on every path except the early return below.
     */
    public void complete(InstallLocationProxy currentProxy) {
        // check to see if this is a silent install
        if (Driver.getInstance().getResponseFile() == null) 
          return;   

        InstallLog logFile = Driver.getInstance().getLogFile();

        // get the user name
        String tempStr = getUserName();

        // Rejects null, an empty name and the literal text "null" in any letter case.
        if (tempStr != null && (!tempStr.equalsIgnoreCase("null")) && (!tempStr.equals(""))) {
            // delete the error file
            deleteFile(errorFileName);
            PropertiesMsgFile mf =
                new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);

            PleaseWaitBox pwb = new PleaseWaitBox(mf.getMessage("SasMsg.Wait"));

            Runtime rt = Runtime.getRuntime();
            try {
                String command =
                    sasiNLM
                        + " "
                        + -4
                        + " "
                        + tempStr;
                // exec does not wait for the program, so the outcome is judged after a fixed
                // pause, not on process exit.
                rt.exec(command);
            } catch (Exception e) {
                // Launch failure: log it, close the wait box, show the error, finish the inherited
                // completion and stop.
                logFile.writeLogFile(
                    Driver.getInstance(),
                    1,
                    1,
                    3,
                    mf.getMessage("ErrorMsgNotTranslatable.loadSasNlm"));
                pwb.dispose();
                popUpInstallInfo(
                    mf.getMessage("BorderManager.error"),
                    mf.getMessage("ErrorMsg.SasiErr"));
                super.complete(currentProxy);
                return;
            }
            // give the NLM about ten seconds before checking for the error file
            try {
                // One sleep before the loop, then sleeps while j counts 9 down to 1, nine more:
                // ten seconds in all before the box is disposed at j == 0.
                int j = 10;
                Thread.sleep(1000);
                while (true) {
                    if (--j == 0) {
                        pwb.dispose();
                        break;
                    }
                    Thread.sleep(1000);
                }
            } catch (Exception eatme) {
            }

            try {
                File f = new File(errorFileName);
                // No exit status is read; the error file alone decides the outcome.
                if (f.exists()) {
                    logFile.writeLogFile(
                        Driver.getInstance(),
                        1,
                        1,
                        3,
                        mf.getMessage("ErrorMsgNotTranslatable.sasInstallFailure"));
                    popUpInstallInfo(
                        mf.getMessage("BorderManager.error"),
                        mf.getMessage("ErrorMsg.SasiErr"));
                } else {
                    logFile.writeLogFile(
                        Driver.getInstance(),
                        1,
                        1,
                        0,
                        mf.getMessage("SuccessMsgNotTranslatable.sasInstallSuccess"));
                }
            } catch (Exception e2) {
                // A failure while checking the file is logged as the exception's text and reported
                // like a sasi failure.
                logFile.writeLogFile(
                    Driver.getInstance(),
                    1,
                    1,
                    3,
                    e2.toString());
                popUpInstallInfo(
                    mf.getMessage("BorderManager.error"),
                    mf.getMessage("ErrorMsg.SasiErr"));
            }

        }
        super.complete(currentProxy);
    }

    // this routine is used to pop up an appropriate message
    protected void popUpInstallInfo(String title, String tempStr) {
        JFrame frame = null;
        ToolKit toolKit = new ToolKit();
        PropertiesMsgFile mf =
            new PropertiesMsgFile(
                Driver.getInstance().getLocale(),
                bmMsgFile,
                null);

        frame = toolKit.getDriverUI();
        if (frame == null)
            frame = new JFrame();

        if (title.equals(mf.getMessage("BorderManager.error"))) {
            new MessageBox(frame, title, tempStr, 3, 3);
        } else {
            new MessageBox(frame, title, tempStr, 3, 1);
        }
    }

    /**
     * A fixed serialVersionUID keeps serialized forms compatible; the transient fields are not
     * written.
     */
    static final long serialVersionUID = 6196582865135125847L;
}
