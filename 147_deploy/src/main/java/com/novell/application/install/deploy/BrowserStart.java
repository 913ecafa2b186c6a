package com.novell.application.install.deploy;

import com.novell.application.install.BrowserLauncher;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.Util;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

/**
 * Records the start path in a response file and opens the installed HTML start page
 * in Internet Explorer, or in the default browser when Internet Explorer is not found.
 */
public class BrowserStart {

  PrintStream stdout;
  PrintStream stderr;

  // turn debug on to see lots of stuff written from this module
  boolean debug = true;


  public static void main(String[] args)
  {
     // The constructor does all the work. No instance is kept.
     new BrowserStart(args);
  } // end of main()


  public BrowserStart(String args[])
  {

     try {
         // This runs before the data directory is validated. If that directory is missing, opening
         // the log fails and output stays on the console.
         reDirectOutput();

         // make sure the directory for the response file exist
         FileLocation fl = new FileLocation(getCommonFilesDir()+"\\novell\\nis30\\data\\");
         fl.validate(true, true);
         String rspFile = getCommonFilesDir()+"\\novell\\nis30\\data\\BrowserLaunch.rsp";
         ResponseFile rf = new ResponseFile(rspFile);

         rf.initialize(false, false);

         // figure out the path the program was started from
         String dir = getCurrentDirectory();
         rf.putString("CD Paths", "NW65OS", dir);

         rf.putString(null, null, null);

         // look first in the language directory, but if the page is not there
         // choose the english one
         String lang = InstallLocale.getDefault().toString();
         // The locale string must be at least two characters long, e.g. de_DE gives de. A shorter
         // one throws into the outer catch.
         lang = lang.substring(0,2);

         dir = getCommonFilesDir()+"\\Novell\\nis30\\Web_look\\"+lang+"\\index.html";
         System.out.println("BrowserStart:Launching "+dir);

         File test = new File(dir);
         // The English page is used without checking that it exists.
         if (test.exists()==false)
            dir = getCommonFilesDir()+"\\Novell\\nis30\\Web_look\\en\\index.html";

         System.out.println("BrowserStart:Launching "+dir);

         // try Internet Explorer first with the location of the html file
         String exe = findIExplorer();

         // An empty string means both Internet Explorer lookups failed.
         if (!"".equals(exe))
         {
            printStuff("BrowserStart: launching "+exe+" "+dir);
            try
            {
                // exec(String) splits the command on whitespace into separate arguments.
                Runtime.getRuntime().exec(exe+" "+dir);
            } // end try
            catch (Exception e) {
                printStuff("BrowserStart: exception launching IE");
                e.printStackTrace();
            } // end catch

         } // end if exe!=""
         else
         {
            //no Internet Explorer found
            //Put up a message box says we could not find IE to be polite
            InstallLocale displayLocale = new InstallLocale();
            // UIManager defaults only affect components created afterwards, so this must come
            // before the frame and message box.
            UIManager.put("Panel.background", new ColorUIResource(Color.white));
            JFrame jf = new JFrame();
            jf.setBackground(Color.white);
            PropertiesMsgFile mf = new PropertiesMsgFile(displayLocale, "BrowserStart");
            new MessageBox(jf,
                           mf.getMessage("ErrorTitle"), mf.getMessage("IE_Error"),
                           3, 3);
            jf.dispose();
            exe = findBrowser();
            int begin = exe.indexOf("%1");
            // Only the first %1 is replaced. A %1 at index 0 counts as absent, so dir is appended
            // instead. For example, b.exe "%1" becomes b.exe "<dir>".
            if (begin > 0)
            {
                String tmp1 = exe.substring(0,begin);
                String tmp2 = exe.substring(begin+2);
                exe = tmp1+dir+tmp2;
                System.out.println("BrowserStart:Launch with replace "+exe);
            }
            else
            {
                exe = exe+" "+dir;
            }
            printStuff("BrowserStart: launching "+exe);
            try
            {
                Runtime.getRuntime().exec(exe);
            } // end try
            catch (Exception e) {
                printStuff("BrowserStart: exception launching default browser");
                e.printStackTrace();
                // This is the last resort when the registered command cannot be started.
                BrowserLauncher.openURL(dir);
            } // end catch
         } // end else
     }
     catch (Throwable e) {
         // Throwable is caught so any failure, including string index errors, is only logged
         // before the streams are restored.
         printStuff("BrowserStart: exception in top stuff");
         e.printStackTrace();
     } // end catch
     finally {
         // This runs in finally so the original streams come back even after a failure above.
         restoreOutput();
     }
     return;

  } // end of BrowserStart()


  private String getCurrentDirectory()
  {
     // the current directory value still has the executable name attached,
     // so we need to chop it off
     NINativeRoutines nr = new NINativeRoutines();
     String currentDir = nr.getCurrentDirectory();  // no call back to get java app directory
                                                    // so calling directly into C/C++ routine
     System.out.println("BrowserStart.getCurrentDirectory:current directory = "+currentDir);


     // just set it to "." if this function has failed
     if (currentDir == null)
        currentDir = ".";
     else
     {
         // The path must hold at least two separators, or substring gets -1 and throws into the
         // constructor's Throwable catch. With a backslash separator, C:\cd\install\setup.exe
         // becomes C:\cd\install here and C:\cd after the second trim.
         int index = currentDir.lastIndexOf(Util.getFileSeparator());
         System.out.println("BrowserStart.getCurrentDirectory:index of last file separator="+index);
         // trim the set to string starting at index to zero
         currentDir = currentDir.substring(0, index);
         System.out.println("BrowserStart.getCurrentDirectory:after trimming a directory currentDir="+currentDir);


         // move "up" one more directory
         index = currentDir.lastIndexOf(Util.getFileSeparator());
         // trim the set to string starting at index to zero
         currentDir = currentDir.substring(0, index);
         System.out.println("BrowserStart.getCurrentDirectory:after trimming second directory currentDir="+currentDir);

     }

     return currentDir;

  } // end of getCurrenrtDirectory()


  private String getCommonFilesDir()
  {
      // get the "Common File Dir" for "Program Files" in Windows
      new RegistryKeyFactory();
      String commonfiles ="";

      try
     {
         RegistryKey localMC = RegistryKeyFactory.getRegistryKey(
            -2147483646, 63);

         RegistryKey programFilesdir = localMC.lookup("Software\\Microsoft\\Windows\\CurrentVersion");
         commonfiles = programFilesdir.getStringValue("CommonFilesDir");

         // A missing CommonFilesDir value falls back to Program Files\Common Files on the Windows
         // drive, the same as a registry failure.
         if (commonfiles == null)
         {
             // fall back to the default location on the windows drive
             NINativeRoutines niWin = new NINativeRoutines();
             String drive = niWin.getWindowsDrive();
             String fileSep = Util.getFileSeparator();
             commonfiles = drive + fileSep + "Program Files" + fileSep + "Common Files";
         }
     }
     catch (RegistryException e)
     {
         e.printStackTrace();

         // fall back to the default location on the windows drive
         NINativeRoutines niWin = new NINativeRoutines();
         String drive = niWin.getWindowsDrive();
         String fileSep = Util.getFileSeparator();
         commonfiles = drive + fileSep + "Program Files" + fileSep + "Common Files";


     }

     return commonfiles;

  } // end of getCommonFilesDir()


  private void reDirectOutput()
  {
      // code to send System.out and System.err to a file
      try
      {
          String str = getCommonFilesDir()+"\\novell\\nis30\\data\\dmoutput.txt";
          StringBuffer outputPath = new StringBuffer(str);
          // FileOutputStream truncates dmoutput.txt, so each run replaces the previous log.
          PrintStream output = new PrintStream(new FileOutputStream(new String(outputPath)));

          // The original streams are kept so restoreOutput can put them back.
          stdout = System.out;
          stderr = System.err;

          System.setOut(output);
          System.setErr(output);
      } // end try
      catch (IOException e)
      {
          // if we get an exception here, we can't do anything
          // note we did not touch System.out or System.err so things here
          // will still go to the screen
      }

  } // end of reDirectOutput()


  private void restoreOutput()
  {
      if (stdout == null)
         return;
      PrintStream output = System.out;
      System.setOut(stdout);
      System.setErr(stderr);
      output.close();

  } // end restoreOutput()


  private String findIExplorer()
  {
      // look up the command that opens Internet Explorer,
      // falling back to the command registered for htmlfile

      String exe ="";
      new RegistryKeyFactory();
      try
      {
          RegistryKey localMC = RegistryKeyFactory.getRegistryKey(
             Integer.MIN_VALUE, 25);

          RegistryKey findfile = localMC.lookup("Applications\\iexplore.exe\\shell\\open\\command");
          exe = findfile.getStringValue("");

          exe = myTrim(exe);
      }
      catch (RegistryException e)
      {
          e.printStackTrace();

          try
          {
              RegistryKey localMC1 = RegistryKeyFactory.getRegistryKey(
                 Integer.MIN_VALUE, 25);

              RegistryKey findfile1 = localMC1.lookup("htmlfile\\shell\\open\\command");
              exe = findfile1.getStringValue("");

              exe = myTrim(exe);
          }
          catch (RegistryException e2)
          {
              e2.printStackTrace();
          }
      }

      return exe;
  } // end findIExplorer()

  private String findBrowser()
  {
      //Need to bring up the default browser on the HTML page.
      //What is the application that will open an HTML page?
      //.html -> html extension type ie)htmlfile, aspfile
      //<type>\shell\open\command -> stores the exe name for that type
      String html ="";
      String exe ="";
      new RegistryKeyFactory();
      try
      {
          RegistryKey localMC = RegistryKeyFactory.getRegistryKey(
             Integer.MIN_VALUE, 25);

          RegistryKey findfile = localMC.lookup(".html");
          html = findfile.getStringValue("");

          // The default value of .html names the file type whose open command is read, e.g.
          // htmlfile gives htmlfile\shell\open\command.
          findfile = localMC.lookup(html+"\\shell\\open\\command");
          // This result is not passed through myTrim, so quotes and any %1 placeholder stay for
          // the caller to replace. Only the htmlfile fallback is trimmed.
          exe = findfile.getStringValue("");
          System.out.println("BrowserStart.findBrowser: html="+html+"  exe="+exe);
      }
      catch (RegistryException e)
      {
          e.printStackTrace();

          try
          {
              RegistryKey localMC1 = RegistryKeyFactory.getRegistryKey(
                 Integer.MIN_VALUE, 25);

              RegistryKey findfile1 = localMC1.lookup("htmlfile\\shell\\open\\command");
              exe = findfile1.getStringValue("");

              exe = myTrim(exe);
          }
          catch (RegistryException e2)
          {
              e2.printStackTrace();
          }

      }

      return exe;
  } // end findBrowser()

  private String myTrim(String exe)
  {
      //Some registry entry strings have extra text on the end.
      //This strips off a leading quote and everything after 'iexplore.exe'
      String ret = exe;
      int i = exe.indexOf("\"");
      String iexplore = "iexplore.exe";
      int size = iexplore.length();
      // Only a quote at index 0 is removed, so a quoted command loses its opening quote here and
      // its closing one in the cut below.
      if(i==0 && exe.length()>0)
        exe = exe.substring(1);

      String copyExe = new String(exe);
      copyExe = copyExe.toLowerCase();
      i = copyExe.indexOf("iexplore.exe");
      // Cuts just after iexplore.exe, dropping trailing switches. The name is searched in a
      // lowercased copy, but the original keeps its case. For example, C:\IE\IEXPLORE.EXE" -nohome
      // becomes C:\IE\IEXPLORE.EXE. A match at index 12 or less leaves the string as is.
      if(i>size)
        exe = exe.substring(0,i+size);

      printStuff("BrowserStart.myTrim: exe="+exe);
      return exe;
  }

  // used to turn on/off various debug messages
  private void printStuff(String str) {

      // debug starts as true, so these messages are always written to the redirected output.
      if (debug)
         System.out.println(str);
  } // end printStuff()

}  // end of BrowserStart
