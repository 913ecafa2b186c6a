/*
 * Drives an in-place NetWare server upgrade as an install bundle. On first initialize it sets
 * fixed upgrade environment parameters and reads the options from the response file. During
 * pre-copy validation it queries the running server for its boot drive and directory, code page,
 * language and version, and derives a backup directory. preCopyValidate step 1 registers the
 * backup/reboot panel and marks available languages, and step 2 reads the panel's choices back;
 * the options then become environment parameters. After the copy, fileCopyComplete saves settings,
 * edits JAVA.CFG, backs up and extends the DOS boot files, writes the server name into
 * instauto.ncf and loads CKNWBOOT.NLM, while complete restores the DOS files from their .old
 * copies.
 */
package com.novell.application.install.server.upgrade;

import com.novell.application.install.Driver;
import com.novell.application.install.FilterItem;
import com.novell.application.install.InstallBundle;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallObject;
import com.novell.application.install.PanelManager;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.server.NWIDoCFWork;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.InstallRuntimeException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.NetWareDosConfigFile;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;

import javax.swing.JFrame;

public class ServerUpgradeNode extends InstallBundle
{

  /**
   * No settings are applied here; options reach the install as environment parameters in
   * preCopyValidate and as response-file entries in mySaveSettings.
   */
  public void applySettings()
  {
  }

  public Object clone()
      throws CloneNotSupportedException
  {
    return (ServerUpgradeNode)super.clone();
  }

  /**
   * Restores autoexec.bat and config.sys on the server's DOS C: drive from the .old copies made by
   * fileCopyComplete. A failed copy only prints a message and any exception is swallowed, so the
   * caller never sees a failure.
   */
  public void complete(InstallLocationProxy ip1)
  {
    try
    {
      // The server name comes from the first destination location, the same lookup
      // fileCopyComplete and initializeInstallInfo use.
      String s = ((InstallNode)this).getDestinationLocation(0).getServerName();
      NetWareDos netwaredos = new NetWareDos(s);
      String s3 = "C:\\";
      String s4 = "autoexec.old";
      String s5 = "C:\\";
      String s6 = "autoexec.bat";
      if(!netwaredos.copyFromDosToDos(s3, s4, s5, s6))
        System.out.println("Restoring autoexec.old failed ");
      s3 = "C:\\";
      s4 = "config.old";
      s5 = "C:\\";
      s6 = "config.sys";
      if(!netwaredos.copyFromDosToDos(s3, s4, s5, s6))
        System.out.println("Restoring config.old failed ");
    }
    catch(Exception exception)
    {
    }
  }

  /**
   * Both arguments are message-file keys, not text; they are resolved through mf and shown in a
   * message box over the panel manager's current frame. In a silent install nothing is shown.
   */
  void displayErrorMessage(String s, String s1)
  {
    if(tk.isSilentInstall())
    {
      return;
    } else
    {
      String s2 = mf.getMessage(s);
      String s3 = mf.getMessage(s1);
      JFrame jframe = tk.getPanelManager().getCurrentFrame();
      new MessageBox(jframe, s2, s3, 3, 3);
      return;
    }
  }

  /**
   * Edits JAVA.CFG in the ETC directory under the root product's destination. It removes the first
   * JAVA_COMPILER line, replaces each lib\i18n.jar with lib\charsets.jar, and points each
   * JAVA_FONTS= line at the TTF font directory. An InstallException is printed, not thrown.
   */
  public void editJavaCfg()
  {
    String s = "lib\\i18n.jar";
    // Length of the old jar text (12 characters), used to skip past it when splicing in the new
    // name.
    int i = s.length();
    String s2 = "lib\\charsets.jar";
    try
    {
      String s4 = tk.getRootProductNode().getDestinationLocation(0).getPath();
      ConfigFileEditor configfileeditor = ConfigFile.open((new StringBuffer(String.valueOf(s4))).append("/ETC").toString(), "JAVA.CFG");
      // search is called without a start index, so only the first JAVA_COMPILER line found is
      // deleted.
      int k = configfileeditor.search("JAVA_COMPILER");
      if(k != -1)
        configfileeditor.deleteLine(k);
      // Each pass searches from the top again; the loop ends once search finds no line containing
      // the old text.
      do
      {
        k = configfileeditor.search(s);
        if(k != -1)
        {
          String s5 = configfileeditor.readLine(k);
          int l = s5.indexOf(s);
          if(l >= 0)
          {
            // Splices the new name in place of the old one and keeps the rest of the line, e.g.
            // "CP=lib\i18n.jar;x.jar" becomes "CP=lib\charsets.jar;x.jar" because the tail starts
            // at l + 12.
            String s6 = (new StringBuffer(String.valueOf(s5.substring(0, l)))).append(s2).append(s5.substring(l + i, s5.length())).toString();
            configfileeditor.writeLine(s6, k);
          }
        }
      } while(k != -1);
      // The search restarts at 0 and moves one past each rewritten line, because the new line
      // still starts with JAVA_FONTS= and searching from it again would find it on every pass.
      k = 0;
      do
      {
        k = configfileeditor.search("JAVA_FONTS=", k);
        if(k != -1)
        {
          configfileeditor.writeLine("JAVA_FONTS=SYS:\\JAVA\\NWGFX\\LIB\\X11\\FONTS\\TTF", k);
          k++;
        }
      } while(k != -1);
      configfileeditor.close();
    }
    catch(InstallException installexception)
    {
      System.out.println((new StringBuffer("Error updating Java.cfg.  Exception is ")).append(installexception).toString());
      installexception.printStackTrace();
    }
  }

  /**
   * Runs after the file copy. It returns false only when the server name cannot be read; every
   * later failure is printed and the method still returns true.
   */
  public boolean fileCopyComplete()
  {
    NetWareDos netwaredos = null;
    NetWareDosConfigFile netwaredosconfigfile = null;
    // Settings are saved and JAVA.CFG is edited before the server name lookup, so both happen even
    // when this method returns false.
    mySaveSettings();
    editJavaCfg();
    Object obj = null;
    String s;
    try
    {
      s = ((InstallNode)this).getDestinationLocation(0).getServerName();
      if(s == null)
        throw new Exception(mf.getMessage("NWIInstallNode.GenericException"));
    }
    catch(Exception exception)
    {
      System.out.println("ServerUpgradeNode.fileCopyComplete get server name failed.");
      exception.printStackTrace();
      return false;
    }
    try
    {
      netwaredos = new NetWareDos(s);
    }
    catch(Exception exception1)
    {
      exception1.printStackTrace();
      System.out.println("ServerUpgradeNode.fileCopyComplete initialization of NetWareDos failed. Unable to backup autoexec.bat and config.sys.");
    }
    // When the DOS connection could not be made the backups are skipped, but the appends below are
    // still attempted through NetWareDosConfigFile.
    if(netwaredos != null)
      try
      {
        // A missing autoexec.bat is first created with a cd to the boot directory (e.g. "cd
        // C:\NWSERVER") and server.exe, so there is a file to copy to autoexec.old.
        if(!netwaredos.doesFileExist("C:", "autoexec.bat"))
        {
          netwaredosconfigfile = NetWareDosConfigFile.netWareDosOpen(s, "C:\\", "autoexec.bat", true);
          String s1 = "cd ";
          ((ConfigFile) (netwaredosconfigfile)).insertLine((new StringBuffer(String.valueOf(s1))).append(bootDir).toString(), "END");
          ((ConfigFile) (netwaredosconfigfile)).insertLine("server.exe", "END");
          netwaredosconfigfile.close();
        }
        netwaredos.copyFromDosToDos("C:\\", "autoexec.bat", "C:\\", "autoexec.old");
      }
      catch(Exception exception2)
      {
        exception2.printStackTrace();
        System.out.println("Backup of autoexec.bat failed ");
      }
    // Runs whether or not the backup succeeded, appending the cd and server.exe lines at END of
    // autoexec.bat, the file complete later restores from autoexec.old.
    try
    {
      netwaredosconfigfile = NetWareDosConfigFile.netWareDosOpen(s, "C:\\", "autoexec.bat", true);
      String s2 = "cd ";
      ((ConfigFile) (netwaredosconfigfile)).insertLine((new StringBuffer(String.valueOf(s2))).append(bootDir).toString(), "END");
      ((ConfigFile) (netwaredosconfigfile)).insertLine("server.exe", "END");
      netwaredosconfigfile.close();
    }
    catch(Exception exception3)
    {
      exception3.printStackTrace();
      System.out.println("creation of autoexec.bat failed ");
    }
    if(netwaredos != null)
      try
      {
        // Same create-if-missing and backup step as for autoexec.bat, here with the Files, Buffers
        // and Lastdrive lines and config.old as the copy.
        if(!netwaredos.doesFileExist("C:", "config.sys"))
        {
          netwaredosconfigfile = NetWareDosConfigFile.netWareDosOpen(s, "C:\\", "config.sys", true);
          ((ConfigFile) (netwaredosconfigfile)).insertLine("Files=50", "END");
          ((ConfigFile) (netwaredosconfigfile)).insertLine("Buffers=30", "END");
          ((ConfigFile) (netwaredosconfigfile)).insertLine("Lastdrive=Z", "END");
          netwaredosconfigfile.close();
        }
        netwaredos.copyFromDosToDos("C:\\", "config.sys", "C:\\", "config.old");
      }
      catch(Exception exception4)
      {
        exception4.printStackTrace();
        System.out.println("Backup of config.sys failed ");
      }
    try
    {
      netwaredosconfigfile = NetWareDosConfigFile.netWareDosOpen(s, "C:\\", "config.sys", true);
      ((ConfigFile) (netwaredosconfigfile)).insertLine("Files=50", "END");
      ((ConfigFile) (netwaredosconfigfile)).insertLine("Buffers=30", "END");
      ((ConfigFile) (netwaredosconfigfile)).insertLine("Lastdrive=Z", "END");
      netwaredosconfigfile.close();
    }
    catch(Exception exception5)
    {
      exception5.printStackTrace();
    }
    // Puts a FILE SERVER NAME line with this server's name at the top of instauto.ncf in
    // C:\nwinst.tmp.
    try
    {
      netwaredosconfigfile = NetWareDosConfigFile.netWareDosOpen(s, "C:\\nwinst.tmp", "instauto.ncf");
      String s3 = "FILE SERVER NAME ";
      ((ConfigFile) (netwaredosconfigfile)).insertLine((new StringBuffer(String.valueOf(s3))).append(s).toString(), "BEGIN");
      netwaredosconfigfile.close();
    }
    catch(Exception exception6)
    {
      exception6.printStackTrace();
    }
    try
    {
      // Only InstallException is caught here; any other exception from the proxy leaves this
      // method.
      ServerProxy serverproxy = TargetNode.getServerProxy();
      serverproxy.loadNLM("C:\\nwinst.tmp\\CKNWBOOT.NLM");
    }
    catch(InstallException installexception)
    {
      System.out.println((new StringBuffer("ServerUpgradeNode.fileCopyComplete bootloader upgrade failure ")).append(installexception.getMessage()).toString());
    }
    return true;
  }

  /**
   * The initialized guard stops a repeat call from resetting options already read from the
   * response file or chosen on the panel.
   */
  public void initialize()
  {
    if(!initialized)
      myinitialize();
  }

  /**
   * Queries the running server through ServerProxy and publishes its settings as environment
   * parameters. It derives backupDir when none is set and records the boot directory and old OS
   * version in the response file. It then copies startup.ncf and autoexec.ncf to .tmp names.
   * installInfoInitialized is set at the end even after failures, so nodePreCopyValidate never
   * retries.
   */
  private void initializeInstallInfo()
  {
    // Starts as zeros, so the response file records version 0.0 when the server query fails before
    // getServerVersion.
    int ai[] = new int[7];
    String s = null;
    try
    {
      char ac[] = {
        'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
        'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
        'U', 'V', 'W', 'X', 'Y', 'Z'
      };
      s = ((InstallNode)this).getDestinationLocation(0).getServerName();
      ServerProxy serverproxy = ServerProxy.open(s);
      // drive numbers 1..26 map to A..Z; anything else falls back to C
      int j = serverproxy.getServerDrive();
      if(j < 1 || j > 26)
        j = 3;
      // The drive is passed as the byte of its letter, e.g. 'C' for drive 3.
      String s2 = serverproxy.getServerDirectory((byte)ac[j - 1]);
      bootDir = (new StringBuffer(String.valueOf(ac[j - 1]))).append(":\\").append(s2).toString();
      // backupDir is derived only when neither the response file nor an earlier step set it. A
      // boot directory without a short extension, such as C:\NWSERVER, gives C:\NWSERVER.OLD; a
      // name ending in .OLD gets .000 instead.
      if(backupDir == null)
      {
        int k = bootDir.length();
        if(bootDir.charAt(k - 4) == '.')
        {
          if(bootDir.endsWith(".OLD"))
            backupDir = (new StringBuffer(String.valueOf(bootDir.substring(0, k - 5)))).append(".000").toString();
          else
            backupDir = (new StringBuffer(String.valueOf(bootDir.substring(0, k - 5)))).append(".OLD").toString();
        } else
        if(bootDir.charAt(k - 3) == '.')
          backupDir = (new StringBuffer(String.valueOf(bootDir.substring(0, k - 4)))).append(".OLD").toString();
        else
        if(bootDir.charAt(k - 2) == '.')
          backupDir = (new StringBuffer(String.valueOf(bootDir.substring(0, k - 3)))).append(".OLD").toString();
        else
          backupDir = (new StringBuffer(String.valueOf(bootDir))).append(".OLD").toString();
      }
      // The same boot directory is published under three names: OLDNWDST, NWBOOT and NWDST.
      tk.setEnvironmentParam("OLDNWDST", bootDir);
      System.out.println((new StringBuffer("OLDNWDST =")).append(bootDir).toString());
      tk.setEnvironmentParam("NWBOOT", bootDir);
      System.out.println((new StringBuffer("NWBOOT = ")).append(bootDir).toString());
      tk.setEnvironmentParam("NWDST", bootDir);
      System.out.println((new StringBuffer("NWDST = ")).append(bootDir).toString());
      j = serverproxy.getDOSCodePage();
      tk.setEnvironmentParam("CODEPAGE", (new Integer(j)).toString());
      System.out.println((new StringBuffer("CODEPAGE = ")).append((new Integer(j)).toString()).toString());
      j = serverproxy.getOSLanguageID();
      tk.setEnvironmentParam("NWLANG", (new Integer(j)).toString());
      System.out.println((new StringBuffer("NWLANG = ")).append((new Integer(j)).toString()).toString());
      ai = serverproxy.getServerVersion();
      // Changes the server's DIRTY DISK CACHE DELAY TIME parameter before closing the proxy opened
      // above.
      serverproxy.setSetableParameterValue("DIRTY DISK CACHE DELAY TIME", 2);
      ServerProxy.close(s);
    }
    catch(InstallException exception1)
    {
      // When the server query fails, bootDir keeps its earlier value and ai stays zeros, and the
      // steps below still run.
      System.out.println((new StringBuffer("Got an exception ")).append(exception1.getMessage()).toString());
    }
    tk.setEnvironmentParam("NWSRC", tk.getSourcePath());
    System.out.println((new StringBuffer("NWSRC = ")).append(tk.getSourcePath()).toString());
    // Boot directory and old OS version are written to the response file only for an upgrade that
    // is not a down-server upgrade.
    if(!downServerUpgrade)
    {
      ResponseFile responsefile = Driver.getInstance().getResponseFile();
      if(responsefile != null)
      {
        responsefile.putString("NWI:Install Options", "Startup Directory", bootDir);
        responsefile.putString("NWI:Source Media", "Old OS Version Major", (new Integer(ai[0])).toString());
        responsefile.putString("NWI:Source Media", "Old OS Version Minor", (new Integer(ai[1])).toString());
      }
    }
    try
    {
      // startup.ncf in the boot directory is copied through DOS, and autoexec.ncf in SYS:SYSTEM
      // through the copy engine, each to a .tmp name next to it.
      NetWareDos netwaredos = new NetWareDos(s);
      netwaredos.copyFromDosToDos(bootDir, "startup.ncf", bootDir, "startup.tmp");
      CopyEngine copyengine = new CopyEngine();
      copyengine.copy("autoexec.ncf", "autoexec.tmp", (new StringBuffer(String.valueOf(s))).append("/sys:system").toString(), (new StringBuffer(String.valueOf(s))).append("/sys:system").toString());
    }
    catch(InstallException installexception)
    {
      System.out.println("ServerUpgradeNode.initializeInstallInfo backup startup.ncf/autoexec.ncf failed.");
      installexception.printStackTrace();
    }
    installInfoInitialized = true;
  }

  /**
   * Writes the current options back to the response file; called from fileCopyComplete and
   * saveSettingsToResponseFile. Booleans are written as "true"/"false" or "TRUE"/"FALSE", and
   * readRspFile lowercases values before comparing, so both forms read back.
   */
  private void mySaveSettings()
  {
    ResponseFile responsefile = Driver.getInstance().getResponseFile();
    if(responsefile != null)
    {
      responsefile.putString("Novell:NOVELL_ROOT:1.0.0", "Reboot", (new Boolean(reboot)).toString());
      responsefile.putString("NWI:Install Options", "Prompt", (new Boolean(prompt)).toString());
      responsefile.putString("NWI:Install Options", "Backup", (new Boolean(backup)).toString());
      responsefile.putString("NWI:Install Options", "Backup Dir", backupDir);
      responsefile.putString("NWI:Install Options", "Use Unsupported Drivers", useDriver ? "TRUE" : "FALSE");
      responsefile.putString("NWI:Install Options", "Express", setDefault ? "TRUE" : "FALSE");
    }
  }

  /**
   * Sets defaults first, then lets readRspFile override them, so response-file values win.
   * readRspFile has to run before UPSERVER is chosen, because it is what sets downServerUpgrade.
   */
  private void myinitialize()
  {
    displayLocale = new InstallLocale();
    log = Driver.getInstance().getLogFile();
    mf = new PropertiesMsgFile(displayLocale, "NWIInstall", null);
    tk = ToolKit.getDefaultToolKit();
    backup = true;
    prompt = true;
    backupDir = null;
    reboot = true;
    setDefault = true;
    useDriver = false;
    downServerUpgrade = false;
    installInfoInitialized = false;
    readRspFile();
    tk.setEnvironmentParam("UPGRADE", "1");
    System.out.println("UPGRADE = 1");
    if(downServerUpgrade)
    {
      tk.setEnvironmentParam("UPSERVER", "0");
      System.out.println("UPSERVER = 0");
    } else
    {
      tk.setEnvironmentParam("UPSERVER", "1");
      System.out.println("UPSERVER = 1");
    }
    tk.setEnvironmentParam("SOURCETYPE", "3");
    System.out.println("SOURCETYPE = 3");
    tk.setEnvironmentParam("FACTORY", "0");
    System.out.println("FACTORY = 0");
    tk.setEnvironmentParam("FACTORYCOPY", "0");
    System.out.println("FACTORYCOPY = 0");
    tk.setEnvironmentParam("REMOVE4XX", "0");
    System.out.println("REMOVE4XX = 0");
    initialized = true;
  }

  /**
   * Server details (boot directory, code page, language, version) are read once, on the first
   * call; the framework's bundles have no check of their own here.
   */
  public boolean nodePreCopyValidate(int i, PanelManager panelmanager)
      throws InstallException, ProfileException
  {
    boolean flag = true;
    if(!installInfoInitialized)
      initializeInstallInfo();
    return flag;
  }

  /**
   * Called from readObject after deserialization. Every field is transient, so prompt comes back
   * false and is reset to true here; initialized is also false again, so the next initialize
   * rebuilds the rest.
   */
  public void postRead()
  {
    prompt = true;
  }

  /**
   * i is the validation step. In step 1 the panel is registered when prompting, and true is
   * returned so it is shown; languages are marked either way. Step 2 reads qPanel, which exists
   * only after step 1 registered panels. Whenever false is returned, the options are pushed to
   * environment parameters.
   */
  public boolean preCopyValidate(int i, PanelManager panelmanager)
      throws InstallException, ProfileException
  {
    boolean flag = false;
    switch(i)
    {
    case 1:
      if(prompt)
      {
        registerPanels(panelmanager);
        flag = true;
      }
      setLanguage();
      break;

    case 2:
      useDriver = qPanel.getDriver();
      setDefault = qPanel.getDefault();
      reboot = qPanel.getReboot();
      backup = qPanel.getBackup();
      backupDir = qPanel.getBackupDir();
      break;
    }
    if(!flag)
    {
      tk.setEnvironmentParam("AutomaticReboot", (new Boolean(reboot)).toString());
      if(backup)
        tk.setEnvironmentParam("BACKUP", "1");
      else
        tk.setEnvironmentParam("BACKUP", "0");
      // BACKUPDIR is set even when backup is off, carrying whatever directory was last read,
      // derived or chosen.
      tk.setEnvironmentParam("BACKUPDIR", backupDir);
    }
    return flag;
  }

  private void readObject(ObjectInputStream objectinputstream)
      throws IOException, ClassNotFoundException, ProfileException
  {
    objectinputstream.defaultReadObject();
    postRead();
  }

  /**
   * Each option moves off its default only on an explicit, case-insensitive value. With no
   * response file every default from myinitialize stays.
   */
  private void readRspFile()
  {
    ResponseFile responsefile = Driver.getInstance().getResponseFile();
    if(responsefile != null)
    {
      String s = responsefile.getString("NWI:Install Options", "Prompt");
      if(s != null && s.toLowerCase().equals("false"))
        prompt = false;
      s = responsefile.getString("Novell:NOVELL_ROOT:1.0.0", "Reboot");
      if(s != null)
      {
        if(s.toLowerCase().equals("false"))
          reboot = false;
        // AutomaticReboot is published only when the Reboot entry is present; otherwise
        // preCopyValidate sets it later.
        tk.setEnvironmentParam("AutomaticReboot", (new Boolean(reboot)).toString());
      }
      s = responsefile.getString("NWI:Install Options", "Backup");
      if(s != null && s.toLowerCase().equals("false"))
        backup = false;
      s = responsefile.getString("NWI:Install Options", "Backup Dir");
      if(s != null)
      {
        backupDir = new String(s);
        tk.setEnvironmentParam("BackupDir", backupDir);
      }
      String s1 = responsefile.getString("NWI:Install Options", "Express");
      if(s1 != null && s1.toLowerCase().equals("false"))
        setDefault = false;
      String s2 = responsefile.getString("NWI:Install Options", "Use Unsupported Drivers");
      if(s2 != null && s2.toLowerCase().equals("true"))
        useDriver = true;
      String s3 = responsefile.getString("NWI:Install Options", "Down Server Upgrade");
      if(s3 != null && s3.toLowerCase().equals("true"))
        downServerUpgrade = true;
    }
  }

  /**
   * Hands this node to the driver as its cleanup object.
   */
  public void registerCleanup()
  {
    Driver.getInstance().setCleanUp(this);
  }

  /**
   * The NWIDoCFWork object is built with the boot directory and not kept. qPanel is always built
   * from the current options so step 2 can read it, but it is added to the panel manager only for
   * an upgrade that is not a down-server upgrade.
   */
  public void registerPanels(PanelManager panelmanager)
  {
    new NWIDoCFWork(null, true, bootDir);
    qPanel = new BackupRebootPage(reboot, backup, backupDir, useDriver, setDefault, downServerUpgrade);
    if(!downServerUpgrade)
      panelmanager.addPanel(((InstallObject) (this)).getIDName(), qPanel);
  }

  /**
   * Superclass settings are saved first, then this node's options.
   */
  public void saveSettingsToResponseFile()
  {
    super.saveSettingsToResponseFile();
    mySaveSettings();
  }

  /**
   * Skipped when Util.getOStype() returns 1. It loads the profile, then for each of 13 language
   * IDs checks the source install/nls/<id> and destination system/nls/<id> directories. Profile or
   * location failures are logged and rethrown as InstallRuntimeException, which stops the step.
   */
  public void setLanguage()
  {
    if(Util.getOStype() == 1)
      return;
    System.out.println("Local before getMyProfile()");
    try
    {
      profile = ((InstallObject) (this)).getMyProfile();
    }
    catch(ProfileException profileexception)
    {
      profileexception.printStackTrace();
      log.writeLogFile(this, 1, 3, mf.getMessage("NWIInstallNode.profileerror"));
      throw new InstallRuntimeException(mf.getMessage("NWIInstallNode.profileerror"));
    }
    try
    {
      ((InstallNode)this).getSourceLocation(true).validate(false);
      FileLocation filelocation = new FileLocation((new StringBuffer(String.valueOf(((InstallNode)this).getSourceLocation(true).getPath()))).append("/install/nls").toString());
      FileLocation filelocation1 = new FileLocation((new StringBuffer(String.valueOf(((InstallNode)this).getDestinationLocation(0).getPath()))).append("/system/nls").toString());
      filelocation.validate(false, false);
      filelocation1.validate(false, false);
      int ai[] = {
        1, 4, 6, 7, 8, 9, 10, 12, 13, 14,
        16, 99, 100
      };
      // The bound 13 matches the length of the ID table above.
      for(int j = 0; j < 13; j++)
      {
        FileLocation filelocation2 = new FileLocation((new StringBuffer(String.valueOf(filelocation.getPath()))).append("/").append(ai[j]).toString());
        FileLocation filelocation3 = new FileLocation((new StringBuffer(String.valueOf(filelocation1.getPath()))).append("/").append(ai[j]).toString());
        filelocation2.validate(false, false);
        filelocation3.validate(false, false);
        System.out.println((new StringBuffer("Path ")).append(filelocation2.getPath()).append(", netware.ils ").append(filelocation2.fileExists("netware.ils")).toString());
        System.out.println((new StringBuffer("Path ")).append(filelocation3.getPath()).append(", conlog.msg ").append(filelocation3.fileExists("conlog.msg")).toString());
        // a language is selectable only when both the source and the installed message files exist
        if(filelocation2.fileExists("netware.ils") && filelocation3.fileExists("conlog.msg"))
          setLanguageFilterItem(ai[j], true);
        filelocation2 = null;
        filelocation3 = null;
      }

      System.out.println("Should be done");
    }
    catch(InstallException installexception)
    {
      installexception.printStackTrace();
      log.writeLogFile(this, 1, 3, mf.getMessage("NWIInstallNode.profileerror"));
      throw new InstallRuntimeException(mf.getMessage("NWIInstallNode.profileerror"));
    }
  }

  /**
   * Finds the FilterItem objects named "LangID" plus the ID, e.g. "LangID4" for 4, and sets the
   * first found item's selection. Exactly one match is required; zero or several only log a
   * warning and leave nothing changed. With no profile loaded it throws, so setLanguage must load
   * the profile first.
   */
  public void setLanguageFilterItem(int i, boolean flag)
  {
    String s = "com.novell.application.install.FilterItem";
    String s1 = "name";
    String s2 = (new StringBuffer("LangID")).append(i).toString();
    int j = 0;
    InstallObject installobject = null;
    if(profile != null)
      try
      {
        com.novell.application.install.Enum enumerationi = profile.findObjects(s, s1, s2);
        // j counts the matches while installobject keeps the last one, so both a missing and an
        // ambiguous name end up as null below.
        for(; enumerationi.hasMoreElements(); j++)
          installobject = (InstallObject)enumerationi.nextElement();

        if(j < 1)
          installobject = null;
        else if(j > 1)
          installobject = null;
        if(installobject == null)
        {
          String as[] = new String[1];
          as[0] = s2;
          log.writeLogFile(this, 1, 2, mf.getMessage("NWIInstallNode.profileerror2", as));
          return;
        }
      }
      catch(ProfileException profileexception)
      {
        profileexception.printStackTrace();
        log.writeLogFile(this, 1, 3, mf.getMessage("NWIInstallNode.profileerror"));
        throw new InstallRuntimeException(mf.getMessage("NWIInstallNode.profileerror"));
      }
    else
    {
      log.writeLogFile(this, 1, 3, mf.getMessage("NWIInstallNode.profileerror"));
      throw new InstallRuntimeException(mf.getMessage("NWIInstallNode.profileerror"));
    }
    System.out.println((new StringBuffer("Setting ")).append(s2).append(" to selected").toString());
    ((FilterItem)(Object)installobject).setIsSelected(flag);
    System.out.println((new StringBuffer("FilterItem: ")).append(installobject).toString());
  }

  static final long serialVersionUID = 2609159412343374614L;
  private transient InstallLog log;
  private transient ToolKit tk;
  private transient boolean initialized;
  private transient boolean installInfoInitialized;
  /**
   * Static, so every instance shares it and each myinitialize replaces it.
   */
  private static transient PropertiesMsgFile mf;
  private transient InstallLocale displayLocale;
  private transient boolean prompt;
  private transient boolean upgrade;
  /**
   * Created in registerPanels and read back in preCopyValidate step 2.
   */
  private transient BackupRebootPage qPanel;
  private transient boolean backup;
  /**
   * Set from the response file, derived in initializeInstallInfo, or chosen on the panel, in that
   * order of precedence over time.
   */
  private transient String backupDir;
  /**
   * Boot directory as drive letter plus server directory, e.g. C:\NWSERVER; set only in
   * initializeInstallInfo.
   */
  private transient String bootDir;
  private transient boolean reboot;
  private transient boolean setDefault;
  private transient boolean useDriver;
  private transient boolean downServerUpgrade;
  private transient Profile profile;
  private transient ServerProxy serverProxy;
}
