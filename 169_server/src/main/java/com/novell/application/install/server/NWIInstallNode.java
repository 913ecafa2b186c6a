/*
 * Configures the server part of an install: it reads settings from the shared response file,
 * registers the pages the user edits, then writes the chosen values back and applies them to
 * server and DOS startup files. myinitialize loads every setting once, guarded by the initialized
 * flag, and runs from firstInitialize, initialize or registerSettingsPanels, whichever comes
 * first. registerSettingsPanels then creates the NWIDoCFWork helper, and from that point
 * setServername and setIpxnum pass their values on to it. saveSettingsToResponseFile rewrites the
 * "NWI:File Server" section. On upgrades it converts server tables, removes old product records
 * and edits nma2.ncf; otherwise it stores the language in LCONFIG.SYS and the directory and edits
 * the VGADISP line. fileCopyComplete does post-copy registry and DOS work for image installs, and
 * readObject calls postRead so the transient state is rebuilt after deserialization.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.FilterItem;
import com.novell.application.install.InstallObject;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.InstallRuntimeException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.NetWareDosConfigFile;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.service.nds.NdsCaseIgnoreList;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.InitialDirContext;

public class NWIInstallNode extends InstallProduct 
{

   static final long serialVersionUID = -6499875872145975955L;
   /**
    * Page objects. langSheet and idSheet are built only by non-upgrade runs of myinitialize; the
    * others are built in registerSettingsPanels, each once because of the null checks there.
    */
   private transient NWIReqFields reqSheet;
   private transient InstallLog log;
   private transient NWICustIDPage idSheet;
   private transient NWIStartup startSheet;
   private transient NWIAuto autoSheet;
   private transient NWILanguagePage langSheet;
   private transient NWIDosConfig dosConfigSheet;
   private transient NWIDosAuto dosAutoSheet;
   /**
    * Set by myinitialize before the profile lookup, so a profile failure that throws still stops
    * later calls from running the setup again.
    */
   private transient boolean initialized;
   /**
    * True once initialize has taken a non-empty Servername from the response file;
    * registerSettingsPanels then re-applies that name instead of prompting in the upgrade override
    * case.
    */
   private transient boolean settingsDefaulted;
   /**
    * Created once in registerSettingsPanels; before that, setServername and setIpxnum only store
    * their values.
    */
   private transient NWIDoCFWork docf;
   private transient boolean upgrade;
   private transient boolean override;
   private transient boolean promptservname;
   private transient boolean promptupgrade;
   /**
    * postRead sets this to true; myinitialize clears it only when the response-file value equals
    * "FALSE" ignoring case.
    */
   public transient boolean duplicateServerNameCheck;
   /**
    * Static, so one value is shared by every instance. It is set by myinitialize, setIDNum and
    * setIpxnum, and a non-upgrade registerSettingsPanels throws if it is still null.
    */
   public static String sipxnum;
   public transient ConfigFile ancf;
   public transient ConfigFile sncf;
   /**
    * Editors for C:\config.sys and C:\autoexec.bat, opened in registerSettingsPanels only when
    * replaceDosConfig is set, and closed in saveSettingsToResponseFile.
    */
   public transient NetWareDosConfigFile dosConfig;
   public transient NetWareDosConfigFile dosAuto;
   private transient PropertiesMsgFile mf;
   /**
    * Required "Startup Directory" value. It is split on ':', '\' and '/' into a volume and a
    * directory to build the DOS startup lines, and it is also the folder that holds LCONFIG.SYS.
    */
   public transient String bootpath;
   private transient InstallLocale displayLocale;

   /**
    * Holds one NWILangStruct per language listed as available; numlangs counts them.
    */
   public transient Vector langvector;
   private transient NWILangStruct langstruct;
   public transient int numlangs;
   /**
    * Both are -1 until myinitialize reads them. curlangid falls back to 4 when missing, and
    * adminlangid falls back to curlangid.
    */
   public transient int curlangid;
   public transient int adminlangid;
   public transient String addlangs;
   public transient boolean usesvgadisp;
   private transient Profile profile;
   /**
    * Set from "Load server at reboot", and cleared again if the DOS files cannot be opened, so
    * every later DOS step is skipped.
    */
   private transient boolean replaceDosConfig;
   /**
    * True only when "Copy Image Files" is true and the lowest bit of "Image Scope" is set.
    */
   private transient boolean imageCopy;
   private transient String servername;
   private transient boolean express;
   private transient boolean remote;

   private static final int LANGUAGE_VALUE_OFFSET = 54;


   /**
    * Sets the admin object's directory Language attribute to the message text for the language id.
    * It reads the tree name, the admin name and context, and a password from the response file and
    * CpData, logs in, and replaces the attribute through JNDI. A first attempt swallows every
    * exception; if its login fails or anything throws, one retry runs that logs the failure. Empty
    * inputs return at once with a log entry and skip the retry.
    */
   private void SetAdminUserLangValue(int language)
   {
      String tree_name = "";
      String admin_name = "";
      String password = "";
      int nwa = 0;
      InitialDirContext idc = null;
      String ldif_value[] = new String [1];
      int ook=0;

      try
      {
         ResponseFile rf = Driver.getInstance().getResponseFile();
         tree_name = rf.getString("NWI:NDS", "Tree Name");
         // Builds a distinguished name such as "CN=Admin.Sales" from login name "Admin" and
         // context "Sales"; that same string is the key for the password lookup.
         admin_name = new StringBuffer("CN=").append(rf.getString("NWI:NDS", "Admin Login Name")).append(".").append(rf.getString("NWI:NDS", "Admin Context")).toString();

         if(admin_name != null)
            password = CpData.getDataUTF8(admin_name);

         // One-element array for the attribute value, filled from the message key built from the
         // id; language 4 gives key "NWILanguagePage.cldirlangid4".
         ldif_value[0] = mf.getMessage(new StringBuffer("NWILanguagePage.cldirlangid").append(language).toString());

         if((tree_name == null || tree_name.equals("")) || (admin_name == null || admin_name.equals("")) || (password == null || password.equals("")))
         {
            log.writeLogFile(this, 1, 2, mf.getMessage("NWIInstallNode.adminlangerror"));
            return;
         }

         // A failed login here does not log; control drops out of the try and reaches the retry
         // below.
         if(NSIAuthenticator.loginToDomain("TREE", tree_name, admin_name, password))
         {
            // Properties is a Hashtable, used as the JNDI environment, with the tree name as
            // provider URL and the directory context factory class.
            Hashtable properties = new Properties();
            properties.put("java.naming.provider.url", tree_name);
            properties.put("java.naming.factory.initial","com.novell.service.nds.naming.NdsInitialContextFactory");
            idc = new InitialDirContext(properties);
            // The attribute is changed only when the lookup returns an object.
            if(idc.lookup(admin_name) != null)
            {
               BasicAttributes attrs = new BasicAttributes();
               attrs.put("Language", new NdsCaseIgnoreList(ldif_value));
               // REPLACE_ATTRIBUTE swaps all existing Language values for the single value in
               // ldif_value.
               idc.modifyAttributes(admin_name, InitialDirContext.REPLACE_ATTRIBUTE, attrs);
            }
            // Success returns without the retry; the finally block below still closes the context.
            return;
         }
      }
      catch(NamingException ex)
      {
      }
      catch (Exception ex)
      {
      }
      finally
      {
         if(idc != null)
         {
            try
            {
               idc.close();
            }
            catch(NamingException ex)
            {
            }
            // Reset to null so the second finally closes only a context created by the retry.
            idc = null;
         }
      }

      // First attempt failed or threw, so try the login once more
      try
      {
         // Same login and update with the same values; unlike the first attempt, failures here are
         // logged and printed.
         if(NSIAuthenticator.loginToDomain("TREE", tree_name, admin_name, password))
         {
            Hashtable properties = new Properties();
            properties.put("java.naming.provider.url", tree_name);
            properties.put("java.naming.factory.initial","com.novell.service.nds.naming.NdsInitialContextFactory");
            idc = new InitialDirContext(properties);
            if(idc.lookup(admin_name) != null)
            {
               BasicAttributes attrs = new BasicAttributes();
               attrs.put("Language", new NdsCaseIgnoreList(ldif_value));
               idc.modifyAttributes(admin_name, InitialDirContext.REPLACE_ATTRIBUTE, attrs);
            }
         }
         else
            log.writeLogFile(this, 1, 2, mf.getMessage("NWIInstallNode.adminlangerror"));
      }
      catch(NamingException ex)
      {
         log.writeLogFile(this, 1, 2, mf.getMessage("NWIInstallNode.adminlangerror"));
         ex.printStackTrace();
      }
      catch (Exception ex)
      {
         log.writeLogFile(this, 1, 2, mf.getMessage("NWIInstallNode.adminlangerror"));
         ex.printStackTrace();
      }
      finally
      {
         if(idc != null)
         {
            try
            {
               idc.close();
            }
            catch(NamingException ex)
            {
            }
         }
      }
   }


   /**
    * Writes the language id as four bytes at offset 54 of LCONFIG.SYS in the given folder,
    * byte-reversed by reverseInt. A missing file or an IOException is only logged, so saving
    * continues.
    */
   private void SetNetWareLangValue(int language, String path)
   {

      File file = new File(path, "LCONFIG.SYS");
      if(!file.exists())
         log.writeLogFile(this, 1, 2, mf.getMessage("NWIInstallNode.nwlangerror"));
      else
      {
         long lseek = 54L;
         try
         {
             // Mode "rw" opens the existing file; its presence was checked above.
             RandomAccessFile raf = new RandomAccessFile(file,"rw");
             try
             {
                raf.seek(lseek);
                // writeInt writes high byte first, so after reversal id 4 (0x00000004 becomes
                // 0x04000000) lands on disk as bytes 04 00 00 00.
                raf.writeInt(reverseInt(language));
             }
             finally
             {
                // Inner finally closes the file even when seek or write throws; the outer catch
                // then logs the IOException.
                raf.close();
             }
         }
         catch(IOException e)
         {
            log.writeLogFile(this, 1, 2, mf.getMessage("NWIInstallNode.nwlangerror"));
            e.printStackTrace();
         }
      }
   }

   public void applySettings()
   {
      super.applySettings();
   }

   public Object clone() throws CloneNotSupportedException
   {
      return (NWIInstallNode) super.clone();
   }

   /**
    * Returns exactly the superclass result: false passes straight through, anything else gives
    * true.
    */
   public boolean dbValidate(InstallLog log)
   {
      boolean flag;
      if( (flag = super.dbValidate(log)) == false)
         return flag;
      else
         return true;
   }

   /**
    * Returns true in every case. For image-copy installs it first deletes three registry keys and
    * then, if the server is to load at reboot, backs up autoexec.bat and config.sys to .old and
    * appends the boot and settings lines; exceptions are printed, not thrown.
    */
   public boolean fileCopyComplete()
   {

      if(!imageCopy)
      {
         return true;
      }
      else
      {
         try
         {
             RegistryKey reg = null;
             RegistryKeyFactory volFactory = new RegistryKeyFactory();

             // local machine hive (0x80000002) with full access (63)
             if (remote == true)
             {
                reg = volFactory.getRegistryKey(servername, -2147483646, 63);
             }
             else
             {
                reg = volFactory.getRegistryKey(-2147483646, 63);
             }
             // All three deletes share one try, so if one throws, the keys after it are left and
             // the DOS step below still runs.
             reg.delete("Hardware");
             reg.delete("Instance_Info");
             reg.delete("HWDHARDWARE");
         }
         catch (Exception e)
         {
             System.out.println("NWIInstallNode.fileCopyComplete deltee regestry keys exception: "+e);
             e.printStackTrace();
         }
   
         if(!replaceDosConfig)
         {
             return true;
         }
   
         try
         {
             // This local hides the servername field, so the DOS files are reached through the
             // toolkit's server name, not the name chosen for the install.
             String servername = ToolKit.getDefaultToolKit().getServerName();
             boolean res = false;
             NetWareDos nwdos = new NetWareDos(servername);
             res = nwdos.copyFromDosToDos("C:\\", "autoexec.bat", "C:\\", "autoexec.old");
             // A failed backup is only printed; the file is still edited.
             if (!res)
             {
                System.out.println("Backup of autoexec.bat failed ");
             }
             NetWareDosConfigFile autoExec;
             autoExec = NetWareDosConfigFile.netWareDosOpen (servername, "C:\\", "autoexec.bat", true);
             String volume = null;
             // Example: bootpath "C:\NWSERVER" gives tokens "C" and "NWSERVER", so autoexec.bat
             // gets "C:", "CD \NWSERVER" and "server.exe".
             StringTokenizer tokens = new StringTokenizer(bootpath, ":\\/");
             if (tokens.hasMoreTokens())
             {
                 volume = tokens.nextToken();
                 autoExec.insertLine(new StringBuffer(volume).append(":").toString(), "END");
             }
             else
                System.out.println("Error parsing bootpath");
             // A bootpath with only a volume part adds just the drive line and no CD or server.exe
             // line.
             if (tokens.hasMoreTokens())
             {
                 String dir = tokens.nextToken();
                 autoExec.insertLine(new StringBuffer("CD \\").append(dir).toString(), "END");
                 autoExec.insertLine("server.exe", "END");
             }
             else
                System.out.println("Error parsing bootpath, 2nd part");
   
             autoExec.close();
   
             res = nwdos.copyFromDosToDos("C:\\", "config.sys", "C:\\", "config.old");
             if (!res)
             {
                System.out.println("Backup of config.sys failed ");
             }
             NetWareDosConfigFile configSys;
             configSys = NetWareDosConfigFile.netWareDosOpen (servername, "C:\\", "config.sys", true);
   
             configSys.insertLine("Files=50", "END");
             configSys.insertLine("Buffers=30", "END");
             configSys.insertLine("Lastdrive=Z", "END");
   
             configSys.close();
   
         }
         catch (Exception e)
         {
             System.out.println("NWIInstallNode.fileCopyComplete edit NCF files exception: "+e);
             e.printStackTrace();
         }
   
         return true;
      }
   }

   /**
    * Runs only the one-time setup, with no response-file overrides and no server calls.
    */
   public void firstInitialize()
   {
      if(!initialized)
         myinitialize();
   }

   /**
    * Returns the name in upper case; null passes through unchanged.
    */
   public String getServername()
   {
      if(servername != null)
        return(servername.toUpperCase());
      else
        return(servername);
   }

   /**
    * After the one-time setup it applies a non-empty response-file Servername and marks settings
    * as defaulted. On non-upgrade runs it sends sipxnum to the server proxy as the internal net
    * number. A non-zero return is logged with its code, and an exception is logged as code -1.
    */
   public void initialize()
   {
      int rc;
      if(!initialized)
         myinitialize();
      ResponseFile rf = Driver.getInstance().getResponseFile();

      String temps = rf.getString("NWI:File Server", "Servername");
      if ( (temps != null) && (temps.equals("") == false) )
      {
          setServername(temps);
          settingsDefaulted = true;
      }

      if (!upgrade)
      {
         try
         {
            // sipxnum can still be null here if the response file had no Server Id Number; it is
            // passed on as is.
            rc = TargetNode.getServerProxy().setInternalNetNumber(sipxnum);
         }
         catch (Exception e)
         {
            log.writeLogFile(this, 1, 1, e.getMessage());
            rc = -1;
         }
         if (rc != 0)
         {
            String rcstr[] = new String[1];
            rcstr[0] = Integer.toString(rc);
            log.writeLogFile(this, 1, 1, mf.getMessage("NWIInstallNode.ipxnumerror", rcstr));
         }
      }
   }

   /**
    * Returns the last three characters of the zero-padded number. For 7 the text is
    * "007" and the result is "007"; for 12 it is "0012" and the result is "012".
    */
   private String makeExt(int num)
   {
     String b;
     String a = new String("00"+num);
     b = a.substring(a.length()-3);
     return(b);
   }

   /**
    * Reads every response-file setting into the transient fields. The profile must be fetched
    * before setLanguageFilterItem runs, because that method throws when profile is null. Upgrade
    * runs probe the installed language folders. Other runs read the admin language, the VGADISP
    * flag and the language list, then build the language and ID pages.
    */
   private void myinitialize()
   {
      ResponseFile rf = Driver.getInstance().getResponseFile();
      // Cleared first so each flag stays false unless its response-file key turns it on.
      upgrade = false;//just to set it
      express = false;//just to set it
      remote = false;//just to set it
      imageCopy = false;//just to set it
      replaceDosConfig = false;//just to set it

      displayLocale = new InstallLocale();
      log = Driver.getInstance().getLogFile();
      mf = new PropertiesMsgFile(displayLocale, "server", null);

      langvector = new Vector();

      numlangs = 0;

      curlangid = -1;

      adminlangid = -1;

      initialized = true;

      try
      {
         profile = ((InstallObject)this).getMyProfile();

      }
      catch (ProfileException e)
      {
         e.printStackTrace();
         log.writeLogFile(this, 1, 3, mf.getMessage("NWIInstallNode.profileerror"));
         // Missing profile is fatal: logged, then thrown as InstallRuntimeException.
         throw new InstallRuntimeException(mf.getMessage("NWIInstallNode.profileerror"));
      }

      rf = Driver.getInstance().getResponseFile();

      String temps = rf.getString("NWI:Install Options", "Upgrade");
      if ( (temps != null) && (temps.equalsIgnoreCase("true") == true) )
         upgrade = true;

      temps = rf.getString("NWI:File Server", "Duplicate Server Name Check");
      if ( (temps != null) && (temps.equalsIgnoreCase("FALSE") == true) )
         duplicateServerNameCheck = false;

      temps = rf.getString("NWI:Install Options","Startup Directory");

      // Missing or empty Startup Directory is fatal, since bootpath is needed for LCONFIG.SYS and
      // the DOS startup lines.
      if( (temps == null) || (temps.equals(""))  )
      {
        log.writeLogFile(this, 1, 3, mf.getMessage("NWIInstallNode.bootpatherror"));
        throw new InstallRuntimeException(mf.getMessage("NWIInstallNode.bootpatherror"));
      }
      bootpath = temps;


      temps = rf.getString("NWI:Use NCF Settings", "Override NCF");
      if ( (temps != null) && (temps.toLowerCase().equals("true") == true) )
         override = true;

      temps = rf.getString("NWI:File Server", "Prompt");
      // Any value other than "false" (ignoring case) turns prompting on; a missing key keeps the
      // current value, which is true after postRead.
      if (temps != null)
      {
         if (temps.toLowerCase().equals("false"))
            promptservname = false;
         else
            promptservname = true;
      }

      temps = rf.getString( "NWI:File Server","Server Id Number");
      // An empty or missing id leaves the static sipxnum unchanged.
      if ( (temps != null) && (temps.equals("") == false) )
        sipxnum = temps;

      curlangid = rf.getInt("NWI:Language", "Server Language", -1);

      if(curlangid == -1)    // -1 when not set
      {
         log.writeLogFile(this, 1, 1, mf.getMessage("NWIInstallNode.langerror"));
         curlangid=4;
      }
      // Selects the profile filter item named "LangID" plus the id, e.g. "LangID4".
      setLanguageFilterItem(curlangid, true);

      temps = rf.getString( "NWI:Server Settings", "Load server at reboot");
      if ( (temps != null) && (temps.equalsIgnoreCase("true") == true) )
        replaceDosConfig = true;

      if(ToolKit.getDefaultToolKit().getExpressCustom() == 1)
         express = true;
      else
         express = false;

      // Remote only when the REMOTEINSTALL parameter is exactly "1".
      if(ToolKit.getDefaultToolKit().getEnvironmentParam("REMOTEINSTALL").compareTo("1") == 0)
         remote = true;
      else
         remote = false;

      temps = rf.getString( "NWI:Source Media", "Copy Image Files");
      if(temps != null)
      {
         if(temps.equalsIgnoreCase("true") == true)
         {
             temps = rf.getString( "NWI:Source Media", "Image Scope");
             if(temps != null)
             {
              // Integer.decode accepts decimal, "0x" hex and leading-zero octal: "3" sets
              // imageCopy, "0x2" does not; non-numeric text throws NumberFormatException out of
              // this method.
              int t = Integer.decode(temps).intValue();
              if((((t)&0x01)) == 1)
                  imageCopy = true;
             }
         }
      }

      // Determine which languages exist!
      if(upgrade)
      {
         // Candidate language ids for upgrades; the loop below probes only the first 13 entries,
         // ids 0 through 12.
         int langnums[] = { 0, 1, 2, 3, 4,
                               5, 6, 7, 8,
                              9, 10, 11, 12,
                             13, 14,
                             15, 16,
                             17, 18,
                             19, 20,
                             21,
                             99, 100};
         FileLocation fl = null;
         String fn = null;
         try
         {
            // The path of destination 0 of the root product node is the base for the SYSTEM/NLS
            // folders; on failure fn stays null and is only printed.
            fl = ToolKit.getDefaultToolKit().getRootProductNode().getDestinationLocation(0).getFileLocation();
            fn = fl.getPath();
         }
         catch (Exception e)
         {
            e.printStackTrace();
         }
         // For each probed id, the language counts as installed when <base>/SYSTEM/NLS/<id> holds
         // conlog.msg, and its filter item is then selected.
         for (int i = 0; i < 13; i++)
         {
            String fname = new StringBuffer(String.valueOf(fn)).append("/SYSTEM/NLS/").append(langnums[i]).toString();
            FileLocation lp = new FileLocation(fname);
            try
            {
               lp.validate(true, true);
               if (lp.fileExists("conlog.msg"))
                  setLanguageFilterItem(langnums[i], true);
            }
            catch (Exception e)
            {
               e.printStackTrace();
            }
             lp = null;
             fl = null;
         }
         // Upgrades never prompt because of this flag; registerSettingsPanels decides whether to
         // prompt from the existing server files.
         promptservname = false;
      }
      else // !upgrade
      {

         adminlangid = rf.getInt("NWI:NDS", "Admin Language", -1);

         if(adminlangid == -1)    // fall back to the server language
         {
            log.writeLogFile(this, 1, 1, mf.getMessage("NWIInstallNode.noadminlangerror"));
            adminlangid = curlangid;
         }

         temps = rf.getString( "NWI:Locale", "Uses Vgadisp");
         if (temps != null)
         {
            if (temps.toLowerCase().equals("true") == true)
               usesvgadisp = true;
            else
               usesvgadisp = false;
         }

         // Left null when missing or empty, and written back as is by saveSettingsToResponseFile.
         temps = rf.getString( "NWI:Language", "Additional Languages");
         if ( (temps != null) && (temps.equals("") == false) )
            addlangs = temps;

         int langnum;

         // Reads "Language Number 1", "Language Number 2" and so on until one is missing; e.g.
         // with 1 and 2 present the loop ends at i = 3.
         for(int i=1;;i++)
         {
              langnum = rf.getInt("P-NWI:Language List", new StringBuffer("Language Number ").append(i).toString(), -1);   // -1 == end of list
              if(langnum == -1)
                break;

              // Each entry gets its VGADISP flag from the "Uses Vgadisp <i>" key with the same
              // index; a missing key means false.
              temps = rf.getString( "P-NWI:Language List", new StringBuffer("Uses Vgadisp ").append(i).toString() );
              if (temps != null)
              {
                 if ( (temps.toLowerCase().equals("true") == true) )
                    langstruct = new NWILangStruct(langnum, true);
                 else
                    langstruct = new NWILangStruct(langnum, false);
              }
              else
                  langstruct = new NWILangStruct(langnum, false);

              temps = rf.getString( "P-NWI:Language Available", new StringBuffer("Available ").append(i).toString() );
              // Only entries whose "Available <i>" is true (ignoring case) are added to langvector
              // and counted.
              if ( (temps != null) && (temps.toLowerCase().equals("true") == true) )
              {
                   langvector.addElement(langstruct);
                   numlangs++;
              }
         }

         // These two pages exist only on non-upgrade runs; registerSettingsPanels relies on
         // langSheet and throws if it is missing on the prompt path.
         langSheet = new NWILanguagePage(this);

         idSheet = new NWICustIDPage(this);
      }
   }

   /**
    * Restores the defaults that setup depends on after deserialization. Transient fields not named
    * here come back as null, false or 0, and clearing initialized makes the next call run
    * myinitialize again.
    */
   public void postRead()
   {
      initialized = false;
      settingsDefaulted = false;
      upgrade = false;
      override = false;
      promptservname = true;
      promptupgrade = true;

      usesvgadisp = false;

      profile = null;
      servername = null;
      duplicateServerNameCheck = true;
    }

    /**
     * Serialization hook: reads the non-transient state, then rebuilds the defaults through
     * postRead.
     */
    private void readObject(ObjectInputStream stream)
                  throws IOException, ClassNotFoundException, ProfileException
    {
      stream.defaultReadObject();
      postRead();
    }

   /**
    * Decides the server name and IPX number, prepares the DOS files, and adds the pages to the
    * manager. addservername chooses between two layouts: the prompt path shows the required-fields
    * page plus wizard pages, and the other path applies the name at once and offers the pages only
    * in customize mode. It can run more than once, because the helpers and DOS editors are created
    * only while still null.
    */
   public void registerSettingsPanels(PanelManager manager)
   {
      String nullstr = new String("000");
      int i;

      boolean addservername = false;

      if(!initialized)
         myinitialize();

      // Created here, whether or not this is an upgrade, so that from now on setServername and
      // setIpxnum reach the NCF helper.
      if(docf == null)  // do it regardless of upgrade/not upgrade
      {
         docf = new NWIDoCFWork(this, upgrade, bootpath);
         reqSheet = new NWIReqFields(this, upgrade);
      }

      if(upgrade)
      {
         // (If upgrade) Just show autoexec.ncf/startup.ncf, and allow user to edit

         if(autoSheet == null)
            autoSheet = new NWIAuto(this);

         if(startSheet == null)
            startSheet = new NWIStartup(this, bootpath);

         if (override == false)  // If NO override of autoexec.ncf, assume all fields filled out.. show autoexec.ncf only
         {
            // Without override, the name comes from the existing server files; if none is found,
            // the user is prompted.
            nullstr = docf.getServername();
            if (nullstr != null)
            {
               setServername(nullstr);
            }
            else
            {
               addservername = true;
            }

            // IPX number order here: the existing file value, then the response-file value, then a
            // random one; e.g. Random giving -1 yields "FFFFFFFF".
            nullstr = docf.getIpxnum(ancf);
            if (nullstr != null)
               setIpxnum(nullstr);
            else
               if(sipxnum != null)
                  setIpxnum(sipxnum);
               else
                  setIpxnum(Integer.toHexString(new Random().nextInt()).toUpperCase());

         }
         else // override = true
         {
            // With override, only a response-file name is re-applied; otherwise the user is
            // prompted.
            if(settingsDefaulted)     // Show and Edit field anyway
            {
               setServername(servername);
            }
            else
               addservername = true;

            // With override, the response-file number wins over the one in the existing files.
            if(sipxnum != null)
               setIpxnum(sipxnum);
            else
            {
               nullstr = docf.getIpxnum(ancf);
               if (nullstr != null)
                  setIpxnum(nullstr);
               else
                  setIpxnum(Integer.toHexString(new Random().nextInt()).toUpperCase());
            }
         }

         // Covers every upgrade branch: with no name decided, the user must be prompted, which
         // also keeps servername non-null on the non-prompt path.
         if(servername == null)          // none yet
            addservername = true;

         int rc;
         try
         {
            // Same push of the internal net number as initialize does for non-upgrade runs; an
            // exception is logged as code -1.
            rc = TargetNode.getServerProxy().setInternalNetNumber(sipxnum);
         }
         catch (Exception e)
         {
            log.writeLogFile(this, 1, 1, e.getMessage());
            rc = -1;
         }
         if (rc != 0)
         {
            String rcstr[] = new String[1];
            rcstr[0] = Integer.toString(rc);
            log.writeLogFile(this, 1, 1, mf.getMessage("NWIInstallNode.ipxnumerror", rcstr));
         }

         // On upgrades the startup and autoexec NCF pages appear only in customize mode, never in
         // the wizard.
         startSheet.setDisplayableInWizard(false);
         startSheet.setDisplayableInCustomize(true);
         manager.addPanel(getIDName(), startSheet);

         autoSheet.setDisplayableInWizard(false);
         autoSheet.setDisplayableInCustomize(true);
         manager.addPanel(getIDName(), autoSheet);

      }
      else // !upgrade
      {
         // (If !upgrade) just just servername, ipxnum, language, and config.sys, autoexec.bat (if changed)
         // Default and allow edit

         if(settingsDefaulted)
            setServername(servername);

         // Non-upgrade installs must have the ID number from the response file; without it this is
         // fatal.
         if(sipxnum == null)
         {
            log.writeLogFile(this, 1, 3, mf.getMessage("NWIInstallNode.rferror"));
            throw new InstallRuntimeException(mf.getMessage("NWIInstallNode.rferror"));
         }
         setIpxnum(sipxnum);

         // Prompts unless the response file turned prompting off and a name is already set.
         if(promptservname || servername == null)          // none yet
            addservername = true;
      }

      // (If upgrade, or !upgrade), if replaceDosConfig, show and allow to edit autoexec.bat/config.sys

      nullstr = new String("000");

      i = 0;
      // Opens the DOS files only once. For image copies it first copies autoexec.old and
      // config.old back over the current files, so editing starts from those saved copies.
      if(replaceDosConfig && (dosConfig == null))
      {
         // Local name hides the field; the DOS files are reached through the toolkit's server
         // name.
         String servername = ToolKit.getDefaultToolKit().getServerName();

         if (imageCopy == true)   // restore the saved autoexec.bat/config.sys
         {
            try
            {
               NetWareDos nwdos = new NetWareDos(servername);
               boolean res = false;
               res = nwdos.copyFromDosToDos("C:\\", "autoexec.old", "C:\\", "autoexec.bat");
               if (!res)
               {
                  System.out.println("Restoring autoexec.old failed ");
               }
               res = nwdos.copyFromDosToDos("C:\\", "config.old", "C:\\", "config.sys");
               if (!res)
               {
                  System.out.println("Restoring autoexec.old failed ");
               }
            }
            catch (Exception e) {}
         }

         try
         {
            // Both files must open; if either fails, the catch drops both and turns DOS
            // replacement off.
            dosConfig = NetWareDosConfigFile.netWareDosOpen ( servername, "C:\\", "config.sys", true);

            dosAuto = NetWareDosConfigFile.netWareDosOpen  ( servername, "C:\\", "autoexec.bat", true);
         }
         catch (Exception e)
         {
            e.printStackTrace();
            // Without both DOS files the DOS pages and startup lines are skipped.
            dosConfig = null;
            dosAuto = null;
            replaceDosConfig = false;
         }
      }
      // Continues only on the call that opened both DOS files.
      if(replaceDosConfig && (dosConfig != null) && (dosConfigSheet == null))
      {
         String backupExt;
         // Picks the first of ten backup extensions for which no C:\autoexec.<ext> file exists. If
         // all exist, i ends at 10, which gives "010".
         for(i=0;i<10;i++)
         {
           if (new File(new StringBuffer("C:\\autoexec.").append(makeExt(i)).toString()).exists())
           { // bak file exists
              continue;
           }
           else break;
         }
         // Example: if C:\autoexec.000 and C:\autoexec.001 exist but .002 does not, i is 2 and the
         // extension is "002"; both editors back up under it.
         backupExt = makeExt(i);
         ((ConfigFileEditor)dosConfig).setBackupExtension(backupExt);
         ((ConfigFileEditor)dosAuto).setBackupExtension(backupExt);

         // Same three settings lines that fileCopyComplete adds, here added through the editors
         // that the pages show.
         dosConfig.insertLine("Files=50", "END");
         dosConfig.insertLine("Buffers=30", "END");
         dosConfig.insertLine("Lastdrive=Z", "END");

         String volume = null;

         StringTokenizer tokens = new StringTokenizer(bootpath, ":\\/");
         if (tokens.hasMoreTokens())
         {
             volume = tokens.nextToken();
             dosAuto.insertLine(new StringBuffer(volume).append(":").toString(), "END");
         }
         else
            System.out.println("Error parsing bootpath");
         if (tokens.hasMoreTokens())
         {
             String dir = tokens.nextToken();
             dosAuto.insertLine(new StringBuffer("CD \\").append(dir).toString(), "END");
             // The startup line here is "SERVER", where fileCopyComplete writes "server.exe"; as
             // there, a volume-only bootpath adds neither the CD nor this line.
             dosAuto.insertLine("SERVER", "END");
         }
         else
            System.out.println("Error parsing bootpath, 2nd part");

         // Both DOS pages get the same backup extension as their editors.
         dosConfigSheet = new NWIDosConfig(this,backupExt);
         dosAutoSheet = new NWIDosAuto(this,backupExt);
      }


      // Now add panels

      if(addservername == true)  // Need to prompt for servername
      {
         // Prompt path: the required-fields page is always added. In express mode the other pages
         // go to customize only; otherwise they are shown in the wizard and added with the
         // "serverName" argument.
         manager.addPanel(getIDName(), reqSheet);

         if(replaceDosConfig)
         {
            dosConfigSheet.setDisplayableInCustomize(true);
            dosAutoSheet.setDisplayableInCustomize(true);

            if(express)
            {
               dosConfigSheet.setDisplayableInWizard(false);
               manager.addPanel(getIDName(), dosConfigSheet);
               dosAutoSheet.setDisplayableInWizard(false);
               manager.addPanel(getIDName(), dosAutoSheet);
            }
            else
            {
               dosConfigSheet.setDisplayableInWizard(true);
               manager.addPanel(getIDName(), "serverName", dosConfigSheet);
               dosAutoSheet.setDisplayableInWizard(true);
               manager.addPanel(getIDName(), "serverName", dosAutoSheet);
            }
         }


         if(!upgrade)
         {
            idSheet.setDisplayableInCustomize(true);
            if(express)
            {
               idSheet.setDisplayableInWizard(false);
               manager.addPanel(getIDName(), idSheet);
            }
            else
            {
               idSheet.setDisplayableInWizard(true);
               manager.addPanel(getIDName(), "serverName", idSheet);
            }

            // Only non-upgrade runs of myinitialize build the language page; reaching here without
            // it is fatal.
            if(langSheet == null)
            {
               log.writeLogFile(this, 1, 3, mf.getMessage("NWIInstallNode.rferror"));
               throw new InstallRuntimeException(mf.getMessage("NWIInstallNode.rferror"));
            }

            langSheet.setDisplayableInCustomize(true);
            if(express)
            {
               langSheet.setDisplayableInWizard(false);
               manager.addPanel(getIDName(), langSheet);
            }
            else
            {
               langSheet.setDisplayableInWizard(true);
               manager.addPanel(getIDName(), "serverName", langSheet);
            }
         }
      }
      else   // if not addservername, show and edit autoexec.ncf, startup.ncf, config.sys, autoexec.bat, (if replaceDosConfig)
      {
         // servername is non-null here, because every branch above sets addservername when it is
         // null, so the upper-casing in resetFileServerName is reached safely.
         resetFileServerName(servername);  // Since servername already set above

         if(replaceDosConfig)
         {
            dosConfigSheet.setDisplayableInCustomize(true);
            dosConfigSheet.setDisplayableInWizard(false);
            manager.addPanel(getIDName(), dosConfigSheet);

            dosAutoSheet.setDisplayableInCustomize(true);
            dosAutoSheet.setDisplayableInWizard(false);
            manager.addPanel(getIDName(), dosAutoSheet);
         }

         if(!upgrade)
         {

            idSheet.setDisplayableInWizard(false);
            idSheet.setDisplayableInCustomize(true);
            manager.addPanel(getIDName(), idSheet);

            langSheet.setDisplayableInCustomize(true);
            langSheet.setDisplayableInWizard(false);
            manager.addPanel(getIDName(), langSheet);
         }
      }
   }

   // Stores the new name and pushes it to the file server.
   public void resetFileServerName(String newname)
   {
      // A non-zero status from ResetFileServerName is logged with its code; the new name stays
      // stored either way.
      int st = 1;
      String errmsg[] = new String[1];

      servername = newname;

      NWICalls nc = new NWICalls();
      st =  nc.ResetFileServerName(newname.toUpperCase());
      if(st != 0)
      {
         errmsg[0] = Integer.toString(st);
         log.writeLogFile(this, 1, 2, mf.getMessage("NWIInstallNode.snerror", errmsg));
      }
   }

   /**
    * Reverses the byte order of an int; e.g. 0x11223344 gives b3 = 0x11, b2 = 0x2200, b1 =
    * 0x330000, b0 = 0x44000000, so the result is 0x44332211.
    */
   private int reverseInt(int i)
   {
      int b0 = 0;
      int b1 = 0;
      int b2 = 0;
      int b3 = 0;
      b3 = i >>> 24 ;
      b2 = (i >> 8) & 0x0000FF00;
      b1 = (i << 8) & 0x00FF0000;
      b0 = (i << 24) & 0xFF000000;
      i = b3|b2|b1|b0;

      return i;
    }

   /**
    * Rewrites the server section of the response file and applies the saved settings. Upgrades
    * convert volume and container files, remove old product records and comment out nma2.ncf
    * lines. Other installs write the language to LCONFIG.SYS and, for a new tree, to the admin
    * object, and keep the VGADISP load line in step with usesvgadisp. Both paths close the DOS and
    * NCF editors at the end.
    */
   public void saveSettingsToResponseFile()
   {
      int i = 0;
      int ret = 0;
      ResponseFile rf;
      super.saveSettingsToResponseFile();

      rf = Driver.getInstance().getResponseFile();

      // The section is deleted first so no stale keys survive; failure to delete is fatal.
      if(!rf.deleteSection("NWI:File Server", false))      // Clean out the section
      {
         log.writeLogFile(this, 1, 3, mf.getMessage("NWIInstallNode.rferror"));
         throw new InstallRuntimeException(mf.getMessage("NWIInstallNode.rferror"));
      }

      // Writing Prompt false means a later myinitialize from this file sets promptservname to
      // false.
      rf.putString("NWI:File Server", "Prompt", "false");   // servername, ipxnum should be set...
      rf.putString("NWI:File Server", "Servername", servername);
      rf.putString("NWI:File Server", "Server Id Number", sipxnum);

      if(!upgrade)
      {
         rf.putString("NWI:Language", "Additional Languages", addlangs);
         rf.putString("NWI:Language", "Server Language", String.valueOf(curlangid));
         rf.putString("NWI:NDS", "Admin Language", String.valueOf(adminlangid));

         if(usesvgadisp)
            rf.putString("NWI:Locale", "Uses Vgadisp", "true");
         else
            rf.putString("NWI:Locale", "Uses Vgadisp", "false");
      }

      int st;
      String stmsg[] = new String[1];

      if(upgrade)
      {
         //Do a volumetable conversion
         try
         {
            // Conversion failures are logged and saving continues; an exception counts as status
            // -1.
            st = TargetNode.getServerProxy().convertVolumeFiles();
         }
         catch (Exception e)
         {
            log.writeLogFile(this, 1, 1, e.getMessage());
            st = -1;
         }
         if (st != 0)
            log.writeLogFile(this, 1, 2, mf.getMessage("NWIInstallNode.vferror"));

         //Do a containertable conversion
         try
         {
            st = TargetNode.getServerProxy().convertContainerFiles();
         }
         catch (Exception e)
         {
            log.writeLogFile(this, 1, 1, e.getMessage());
            st = -1;
         }
         if (st != 0)
            log.writeLogFile(this, 1, 2, mf.getMessage("NWIInstallNode.cferror"));

         // remove old products from products.dat
         if(rf == null)
         {
             log.writeLogFile(this, 1, 2, mf.getMessage("NWIInstallNode.rferror"));
             log.writeLogFile(this, 4, 2, "Response file is null when removing old products from products.dat in NWIInstallNode");
         }
         // Two passes over the product database. The first checks each of the 16 fixed IDs in
         // oldProductTobeRemoved (indices 0 to 15). The second checks the IDs listed as "Product
         // 1", "Product 2" and so on under "NWI:Old Products". For each ID, the database is walked
         // from a null ID along the next-ID links, and a matching record is cleared by saving it
         // with blank fields.
         int nextProductPDB = 1;
         int rcPDB = 0;
         NInPDB PDB = new NInPDB();
         String userProduct = "";
         String piNextProductID = null;
         String oldProductTobeRemoved[] = new String[27];
         oldProductTobeRemoved[0] = "410PT3";
         oldProductTobeRemoved[1] = "410PT4";
         oldProductTobeRemoved[2] = "410IT6";
         oldProductTobeRemoved[3] = "410PT6";
         oldProductTobeRemoved[4] = "MPR30_PTF";
         oldProductTobeRemoved[5] = "SPACK";
         oldProductTobeRemoved[6] = "PRTS_UPD";
         oldProductTobeRemoved[7] = "WEB_UPD";
         oldProductTobeRemoved[8] = "DHCP_UPD";
         oldProductTobeRemoved[9] = "NWMACUPD";
         oldProductTobeRemoved[10] = "MPR_UPD";
         oldProductTobeRemoved[11] = "TCPN02";
         oldProductTobeRemoved[12] = "TCPN03";
         oldProductTobeRemoved[13] = "TCPN04";
         oldProductTobeRemoved[14] = "TCPN05";
         oldProductTobeRemoved[15] = "NWIP4";
         int prodNum = 0;
         com.novell.application.install.util.Util.writeToLog("products.log", "sys:ni/data","-------------\nAbout to open Products Database to delete old products\n-----------------",false);
         // Both passes and the close run only when open returns 0; otherwise a single error is
         // logged.
         rcPDB = PDB.open();
         if(rcPDB == 0)
         {
             while(nextProductPDB != 0)
             {
                 int productCount = 0;
                 //get first product
                 piNextProductID = null;
                 userProduct = oldProductTobeRemoved[prodNum];
                 com.novell.application.install.util.Util.writeToLog("products.log", "sys:ni/data","looking for product " + userProduct,false);
                 // The walk ends when getProductInfo stops returning 0, when there is no next ID,
                 // or after 100 records.
                 while(PDB.getProductInfo(piNextProductID) == 0)
                 {
                     productCount++;
                     byte[] ucProducts = PDB.getCurProductID();
                     String curProduct = new String(ucProducts);
                     curProduct = curProduct.trim();
                     com.novell.application.install.util.Util.writeToLog("products.log", "sys:ni/data","   Product ID " + curProduct + "found",false);
                     // The current ID is upper-cased before comparing, and the listed IDs are
                     // already upper case, so case does not matter.
                     if ((curProduct.toUpperCase()).equals(userProduct))
                     {//match found
                         com.novell.application.install.util.Util.writeToLog("products.log", "sys:ni/data","   Match for Product ID " + curProduct,false);
                         // found the product so delete it
                         PDB.setProductVersion("");
                         PDB.setProductDescription("");
                         PDB.setConfigNLM("");
                         PDB.setConfigTextFile("");
                         PDB.setUninstallNLM("");

                         // updating with empty fields removes the old product
                         int rcGetRequest =  PDB.updateProductInfo();
                         if (rcGetRequest == 0)
                         {
                            com.novell.application.install.util.Util.writeToLog("products.log", "sys:ni/data","    Product ID " + curProduct + " was removed",false);
                         }
                         else
                         {
                            String upError[] = new String[1];
                            upError[0] = userProduct;
                            log.writeLogFile(this, 1, 1, mf.getMessage("NWIInstallNode.pderror", upError));
                         }
                     }
                     String nxProducts = PDB.getStringNextProductID();
                     piNextProductID = nxProducts;
                     // to prevent an infinite loop
                     if(productCount >= 100)
                     {
                         PropertiesMsgFile msgFile = Driver.getInstance().getMsgFile();
                         new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                                   msgFile.getMessage("Driver.DefaultTitle"),
                                   msgFile.getMessage("InstallProduct.ProductsDatError"),
                                   3, 0);

                         Driver.getInstance().getLogFile().writeLogFile(this, 1, 3,
                                            msgFile.getMessage("InstallProduct.ProductsDatError"));
                         // Reaching the 100-record cap ends the whole first pass, not just the
                         // walk for this ID.
                         nextProductPDB = 0;
                         break;
                     }
                     // No next id marks the end of the database.
                     if(nxProducts == null)// no next product
                     {
                         break;
                     }
                 }
                 prodNum++;
                 // Stops after index 15, the last filled entry of the fixed list.
                 if(prodNum > 15)
                 {
                     nextProductPDB = 0;
                     break;
                 }
             }
             if(rf != null)
             {
                com.novell.application.install.util.Util.writeToLog("products.log", "sys:ni/data","-------------\nAbout to open Products Database to" +
                                                        " delete old products from RF list\n-----------------",false);
                nextProductPDB = 1;
                int localProdNum = 1;
                while(nextProductPDB != 0)
                {
                    int productCountX = 0;
                    piNextProductID = null;
                    // An empty or missing "Product <n>" entry ends the second pass.
                    userProduct = rf.getString("NWI:Old Products", "Product " + localProdNum);
                    if((userProduct == null) || (userProduct.equals("")))
                    {
                        break;
                    }
                    else
                    {
                        com.novell.application.install.util.Util.writeToLog("products.log", "sys:ni/data","looking for product " + userProduct,false);
                        while(PDB.getProductInfo(piNextProductID) == 0)
                        {
                            productCountX++;
                            byte[] ucProducts = PDB.getCurProductID();
                            String curProduct = new String(ucProducts);
                            curProduct = curProduct.trim();
                            com.novell.application.install.util.Util.writeToLog("products.log", "sys:ni/data","   Product ID " + curProduct + "found",false);
                            // Both sides are upper-cased, so response-file IDs match in any case.
                            if ((curProduct.toUpperCase()).equals(userProduct.toUpperCase()))
                            {//match found
                                com.novell.application.install.util.Util.writeToLog("products.log", "sys:ni/data","   Match for Product ID " + curProduct,false);
                                // found the product so delete it
                                PDB.setProductVersion("");
                                PDB.setProductDescription("");
                                PDB.setConfigNLM("");
                                PDB.setConfigTextFile("");
                                PDB.setUninstallNLM("");

                                // updating with empty fields removes the old product
                                int rcUpProd =  PDB.updateProductInfo();
                                if (rcUpProd == 0)
                                {
                                    com.novell.application.install.util.Util.writeToLog("products.log", "sys:ni/data","    Product ID " + curProduct + " was removed",false);
                                }
                                else
                                {
                                    String upError[] = new String[1];
                                    upError[0] = userProduct;
                                    log.writeLogFile(this, 1, 1, mf.getMessage("NWIInstallNode.pderror", upError));
                                }
                            }
                            String nxProducts = PDB.getStringNextProductID();
                            piNextProductID = nxProducts;
                            // to prevent an infinite loop
                            if(productCountX >= 100)
                            {
                                PropertiesMsgFile msgFile = Driver.getInstance().getMsgFile();
                                new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                                    msgFile.getMessage("Driver.DefaultTitle"),
                                    msgFile.getMessage("InstallProduct.ProductsDatError"),
                                    3, 0);

                                Driver.getInstance().getLogFile().writeLogFile(this, 1, 3,
                                            msgFile.getMessage("InstallProduct.ProductsDatError"));
                                // As in the first pass, the cap ends the whole second pass.
                                nextProductPDB = 0;
                                break;
                            }
                            if(nxProducts == null)// no next product
                            {
                                break;
                            }
                        }
                    }
                    localProdNum++;
                }
            }
            // A non-zero close status is logged only.
            rcPDB = PDB.close();
            if(rcPDB != 0)
            {
                log.writeLogFile(this, 1, 1, mf.getMessage("NWIInstallNode.pderror2"));
            }
         }
         else
         {
             log.writeLogFile(this, 1, 1, mf.getMessage("NWIInstallNode.pderror3"));
         }
         // comment out the hostmib and servinst lines in nma2.ncf
         ConfigFileEditor nma2 = null;
         ConfigFile nma2Cfg = null;
         try
         {
            // nma2.ncf is looked for under <destination>/SYSTEM, but it is opened as SYS:/SYSTEM
            // on the toolkit's server.
            String volume = ToolKit.getDefaultToolKit().getRootProductNode().getDestinationLocation(0).getPath();
            FileLocation fLoc = new FileLocation(new StringBuffer(String.valueOf(volume)).append("/SYSTEM").toString());
            fLoc.validate(true, true);
            if(fLoc != null)
            {
                if (fLoc.fileExists("nma2.ncf"))
                {
                    nma2 = ConfigFile.open(ToolKit.getDefaultToolKit().getServerName(), "SYS:/SYSTEM", "nma2.ncf");
                    int ix = -1;
                    ix = nma2.search("hostmib", 0);
                    if(ix != -1)
                    {
                        String hostmib = nma2.readLine(ix);
                        nma2.writeLine(new StringBuffer("#").append(hostmib).toString(), ix);
                    }
                    ix = -1;
                    ix = nma2.search("servinst", 0);
                    if(ix != -1)
                    {
                        String servinst = nma2.readLine(ix);
                        nma2.writeLine(new StringBuffer("#").append(servinst).toString(), ix);
                    }
                    nma2.close();
                }
            }

         }
         catch (Exception e)
         {
            e.printStackTrace();
         }
      }
      else
      {
         // Set new language info in LCONFIG.SYS
         SetNetWareLangValue(curlangid, bootpath);

         // Set language for admin account via NDS calls
         String temps = rf.getString("NWI:NDS", "New Tree");
         // The admin language is set only when "New Tree" is "true" or "yes" (ignoring case).
         if(temps != null)
         {
            temps = temps.toLowerCase();
            if((temps.equals("true")) || (temps.equals("yes")))
               SetAdminUserLangValue(adminlangid);
         }


         // Add or remove the "LOAD VGADISP.NLM" line to match usesvgadisp
         String seargs[] = new String[2];
         // Looks for the two tokens "LOAD" and "VGADISP.NLM". The line is added when usesvgadisp
         // is set and the search finds nothing, and the first match is deleted when the flag is
         // off.
         seargs[0] = "LOAD";
         seargs[1] = "VGADISP.NLM";
         if(usesvgadisp)
         {
            // look for "LOAD VGADISP.NLM"
            if((i = ((ConfigFileEditor)sncf).search(seargs, 0, true)) == -1)
               sncf.insertLine("LOAD VGADISP.NLM", "END");
         }
         else
         {
            if((i=((ConfigFileEditor)sncf).search(seargs, 0, true)) != -1)
               ((ConfigFileEditor)sncf).deleteLine(i);
         }
      }

      if (rf != null && replaceDosConfig)
      {
          // Closes the DOS editors that registerSettingsPanels opened when replaceDosConfig was
          // set.
          dosConfig.close();
          dosAuto.close();
      }

      // sncf is null-checked but ancf is closed unconditionally.
      if (sncf != null)
        ((ConfigFileEditor)sncf).close();
      ((ConfigFileEditor)ancf).close();
      }

   /**
    * Sets the shared number only; unlike setIpxnum, it does not update the NCF helper.
    */
   public static void setIDNum(String s)
   {
      sipxnum = s;
   }

   /**
    * Stores the number as given but passes it to the helper in upper case, along with ancf.
    */
   public void setIpxnum(String s)
   {
      sipxnum = s;
      if (docf != null)
          docf.setIpxnum(s.toUpperCase(), ancf);
   }


   /**
    * Finds profile FilterItems whose name is "LangID" plus the id and selects or clears the one
    * found. Exactly one match is required: none or several are logged and ignored. A missing
    * profile or a ProfileException is fatal.
    */
   public void setLanguageFilterItem(int id, boolean sel)
  {
    // look up the FilterItem named LangID<id> in the profile

    String classname = "com.novell.application.install.FilterItem";
    String propname = "name";
    String propval = new StringBuffer("LangID").append(String.valueOf(id)).toString();
    int count = 0;
    InstallObject io = null;

    if(profile == null)
    {
       log.writeLogFile(this, 1, 3, mf.getMessage("NWIInstallNode.profileerror"));
       throw new InstallRuntimeException(mf.getMessage("NWIInstallNode.profileerror"));
    }

    try
    {
       com.novell.application.install.Enum e = profile.findObjects(classname, propname, propval);

       while(e.hasMoreElements())
       {
          io = (InstallObject) e.nextElement();
          count++;
       }

       // The loop keeps the last element, so the count decides whether it is used.
       if(count < 1)
         io = null;

       else if(count > 1)
       {
         io = null;          // duplicate LangID entries are treated as missing
       }

       if(io == null)
       {
          String iostr[] = new String[1];
          iostr[0] = propval;
          log.writeLogFile(this, 1, 2, mf.getMessage("NWIInstallNode.profileerror2", iostr));
          return;
       }

       ((FilterItem)(Object)io).setIsSelected(sel);
    }
    catch (ProfileException ex)
    {
       ex.printStackTrace();
       log.writeLogFile(this, 1, 3, mf.getMessage("NWIInstallNode.profileerror"));
       throw new InstallRuntimeException(mf.getMessage("NWIInstallNode.profileerror"));
    }
  }

  /**
   * Stores the name as given; the NCF helper, once created, receives it in upper case.
   */
  public void setServername(String s)
  {
    servername = s;
    if (docf != null)
        docf.setServername(s.toUpperCase());
  }


}
