/*
 * Runs one preinstall check that reads the installed client's major and minor version from the
 * system registry and compares it with a required version, returning 0 on pass and 2 on failure.
 * getCheckInfo describes the check and hides it unless the REMOTEINSTALL environment parameter
 * equals "1". runCheck clears the status, then hands check 0 to checkClient, which stores a
 * localized message that getStatus returns. The message file is loaded once per class by the
 * static initializer and shared by all instances, while status belongs to each instance and
 * reflects only its last run.
 */
package com.novell.application.install.server.checks;

import com.novell.application.install.Driver;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;

/**
 * This class implements a Preinstall check for the existence/version of the client
 */
public class HealthCheckClient implements HealthCheckInterface
{
   /**
    * Type code passed to HealthCheckInfo.setType; the sibling check classes declare the same
    * value.
    */
   public static final int LOCAL = 103;
   

   /**
    * Holds the message from the last checkClient call; runCheck resets it to an empty string
    * before each run.
    */
   private String status = new String();
   private static PropertiesMsgFile msgFile;
   
   /**
    * Loads the "HealthCheck" message bundle for the current locale once, before any instance
    * method reads msgFile.
    */
   static
   {
      InstallLocale il;
      il = new InstallLocale();
      msgFile = new PropertiesMsgFile(il, "HealthCheck", null);
   }
      
   public HealthCheckClient()
   {
   }


   /**
    * Returns 0 on pass and 2 on failure. The required version comes from the response file's
    * "Client Version" section, defaulting to 4.90. For example, installed 4.83 against 4.90 has an
    * equal major but 83 < 90, so it fails with 2; installed 5.0 passes because 5 > 4.
    */
   private int checkClient ()
   {
      RegistryKey rootKey;
      RegistryKey regKey = null;
      ResponseFile rf = null;
      int versionMajor = 0;
      int versionMinor = 0;
      boolean registryFound = false;
      int mustBeMajor = 4;
      int mustBeMinor = 90;
      boolean remoteInstall;
      
      try
      {
         // A null return from getEnvironmentParam makes equalsIgnoreCase throw, so the catch below
         // treats a missing parameter like any other error, as a local install.
         remoteInstall = ToolKit.getDefaultToolKit().getEnvironmentParam( "REMOTEINSTALL" ).equalsIgnoreCase( "1" );
      }
      catch (Exception e)
      {
         System.out.println ("searchForFile ERROR: tk.getEnvironmentParam(\"REMOTEINSTALL\")");
         remoteInstall = false;
      }
      
      try
      {
         // Local installs skip the registry entirely and pass; status keeps the empty string
         // runCheck set.
         if (remoteInstall == false)
         {
            return 0;
         }

         // HKEY_LOCAL_MACHINE, access mask 0x3F
         rootKey = RegistryKeyFactory.getRegistryKey(-2147483646, 63);
         
         
         try
         {
            // A missing key or missing version value fails here with ClientCheckFailed, before any
            // comparison.
            regKey = rootKey.lookup("SOFTWARE\\Novell\\NetWareWorkstation\\CurrentVersion");
            
            versionMajor = regKey.getIntValue("MajorVersion");
            versionMinor = regKey.getIntValue("MinorVersion");
            
            registryFound = true;
         }
         catch (Exception e1)
         {
            e1.printStackTrace();

            System.out.println("The latest version of Client32 is not installed.  Remote utilites work best with this latest client.");
            status = msgFile.getMessage("HealthCheckClient.ClientCheckFailed");
            return 2;
         }
      }
      catch (Exception e)
      {
         // Failure to open the root key is reported with its own registry-failure message rather
         // than the version-failure one.
         e.printStackTrace();

         System.out.println("Could not read the registry for Client version.");
         status = msgFile.getMessage("HealthCheckClient.ClientCheckRegistryFailure");
         return 2;
      }
      
      // Every failure path above returns, so this is true whenever control reaches here.
      if (registryFound != false)
      {
         rf = Driver.getInstance().getResponseFile ();
         String version = rf.getString ("Client Version", "Major");
         String minor = rf.getString ("Client Version", "Minor");
         // If either entry is absent, both fall back to 4.90, so a response file giving only Major
         // is ignored. A non-numeric entry makes Integer.parseInt throw NumberFormatException,
         // which nothing here catches.
         if ((version == null) || (minor == null))
         {
            mustBeMajor = 4;
            mustBeMinor = 90;
         }
         else
         {
            mustBeMajor = Integer.parseInt (version);
            mustBeMinor = Integer.parseInt (minor);
         }
         
         // The minor version is compared only when the majors match; a higher major passes
         // whatever its minor.
         if ((versionMajor > mustBeMajor) || ( (versionMajor == mustBeMajor) && 
                                                (versionMinor >= mustBeMinor) ))
         {
            status = msgFile.getMessage("HealthCheckClient.ClientCheckSucceeded");
            return 0;
         }
      }
         
      // Reached when the installed version is below the required one.
      status = msgFile.getMessage("HealthCheckClient.ClientCheckFailed");
      return 2;
   }


   /**
    * The single check is numbered 0, matching the case in runCheck and getCheckInfo.
    */
   public int getCheckCnt()
   {
      return 1;
   }


   /**
    * Returns null for any checkNum other than 0.
    */
   public HealthCheckInfo getCheckInfo (int checkNum)
   {
      HealthCheckInfo info = null;
      InstallLocale il = new InstallLocale();
      String sDesc = "";
      String name ;
      String description;
      String classname;
      int type;
      String dependentHealthChecks;            
      boolean hidden = false;
      
      info = new HealthCheckInfo();
 
      switch (checkNum)
      {
         case 0:
            {
               name = msgFile.getMessage("HealthCheckClient.ClientCheckName");
               description = msgFile.getMessage("HealthCheckClient.ClientCheckDescription");
               classname = "com.novell.application.install.server.checks.HealthCheckClient";
               type = HealthCheckClient.LOCAL;
               dependentHealthChecks = "";            
               boolean remoteInstall;

               try
               {
                  // Same REMOTEINSTALL test as in checkClient, so the check is hidden exactly when
                  // checkClient would skip it.
                  remoteInstall = 
                     ToolKit.getDefaultToolKit().getEnvironmentParam( "REMOTEINSTALL" ).
                           equalsIgnoreCase( "1" );
               }
               catch (Exception e)
               {
                  System.out.println ("searchForFile ERROR: tk.getEnvironmentParam(\"REMOTEINSTALL\")");
                  remoteInstall = false;
               }

               if (remoteInstall == false)
               {
                  hidden = true;
               }

               info.setName( name);
               info.setDescription( description);
               info.setClassname( classname);
               info.setType( type);
               info.setDependentHealthChecks( dependentHealthChecks);
               info.setCheckNum( checkNum);
               info.setHidden( hidden);
            }
            break;
         default:
            info = null;
      }
      
      return info;
   }


   public String getStatus ()
   {
      return status;
   }


   /**
    * Only checkNum affects the result; an unknown number returns 2 with the status left empty.
    */
   public int runCheck (int checkNum, int mode, String hostName, String userName)
   {
      int iReturn = 2;
      InstallLocale il = new InstallLocale();
      PropertiesMsgFile msgFile = new PropertiesMsgFile(il, "HealthCheck", null);
      String sMsg = "";      
      status = "";      
      
      switch (checkNum)
      {
         case 0:
            iReturn = checkClient();
            break;

         default:
            break;
      }
  
      return iReturn;
   }

   /**
    * No-op; this check does not use the node.
    */
   public void setHealthCheckNode(HealthCheckNode hc)
   {
   }

}
