/*
 * Extends the inherited cleanup by running three server commands in a fixed order: nwiclose.ncf,
 * then resetj.ncf, then downsrvr.nlm. The superclass cleanup runs first. Each command is started
 * with Runtime.exec and waited on before the next one begins. A failed launch writes the
 * restartServer message to the install log when a log is available. An interrupted wait is ignored
 * and the sequence continues.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

import java.io.IOException;

public class BMReboot extends BMCloseCleanUp {

    PropertiesMsgFile mf;
    ToolKit tk;
    InstallLog log;
    
    static String bmMsgFile = "bm";
    
    /**
     * The message file, toolkit and log are created only after super.do_cleanup returns.
     */
    public void do_cleanup() {

      System.out.println("Do cleanup is called");
      super.do_cleanup();
      System.out.println("Super Do cleanup is called");
      mf =
            new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);

      System.out.println("Got the properties msg file");
      tk = new ToolKit();
      System.out.println("Got the toolkit");
      Process proc=null;
        // May be null, so each log write below is guarded.
        log = tk.getLogFile();
      
      System.out.println("Got the logfile");
      // Execute the ncf file
      String commandLine = "nwiclose.ncf";
      System.out.println("The command line is " + commandLine);
      Runtime rt = Runtime.getRuntime();
      System.out.println("Got the runtime");
      try {
            System.out.println("Before execing");
            proc = rt.exec(commandLine);
            System.out.println("After execing");
      }
      catch (IOException e) {
        // Logged and skipped; the following commands are still attempted.
        String errorString = mf.getMessage("ErrorMsgNotTranslatable.restartServer");
        if (log != null)
            log.writeLogFile(this, 
                    1,
                    1,
                    errorString);
      }

      try {
        System.out.println("Waiting for the closing process to finish");
            // proc is null here only when the first launch failed.
            if (proc != null)
                proc.waitFor();
      }
      catch (InterruptedException e) {
      }

    commandLine = "resetj.ncf";
    
    try {
            // If this launch fails, proc still refers to the previous process, which has already
            // finished, so the next waitFor returns at once.
            proc = rt.exec(commandLine);
    }
    catch (IOException e) {
            
        String errorString = mf.getMessage("ErrorMsgNotTranslatable.restartServer");
        if (log != null)
                log.writeLogFile(this, 
                        1,
                        1,
                        errorString);
    }
    
    try {
            if (proc != null)
                proc.waitFor();
    }
    catch (InterruptedException e) {
    }
    
    // Runs last, after both scripts have finished or failed to start.
    commandLine = "downsrvr.nlm";
    
    try {
            proc = rt.exec(commandLine);
    }
    catch (IOException e) {
            
        String errorString = mf.getMessage("ErrorMsgNotTranslatable.restartServer");
        if (log != null)
                log.writeLogFile(this, 
                        1,
                        1,
                        errorString);
    }
    
    try {
            if (proc != null)
                proc.waitFor();
    }
    catch (InterruptedException e) {
    }
    }    
    
}
