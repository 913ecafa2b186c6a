/*
 * Runs one check that asks the target server's proxy for lists of driver names and fails when any
 * list is non-empty. driverCheck returns an array of Vectors whose entries 0, 1 and 2 hold the
 * names reported under the missing-upgrade, multiple-drivers and missing-driver messages. The
 * status is built in that order: each non-empty list adds its header line, then each name on its
 * own line indented by one space. With all three lists null or empty, the status becomes the
 * success message and the result is 0; otherwise it is 2.
 */
package com.novell.application.install.server.checks;

import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;

import java.util.Vector;

public class HealthCheckDrivers implements HealthCheckInterface
{
   public static final int NETWORK = 102;
   public static final int LOCAL = 103;

   /**
    * Built up by runDriverCheck; null until the first run of check 0.
    */
   private String status;
   private static PropertiesMsgFile msgFile;
   
   static
   {
      InstallLocale il;
      
      il = new InstallLocale();
      msgFile = new PropertiesMsgFile(il, "HealthCheck", null);
   }
   public HealthCheckDrivers()
   {
   }
   

   /**
    * This method retrieves the number of individual checks that are contained
    * within a check logical group.
    */
   public int getCheckCnt()
   {
      // The single check is numbered 0.
      return 1;
   }


  /**
   * This method returns info on an individual health check.
   *
   * @param checkNum          Used to identify HealthCheck within the getCheckInfo
   */
   public HealthCheckInfo getCheckInfo(int checkNum)
   {
      // Any checkNum other than 0 yields null.
      HealthCheckInfo info = new HealthCheckInfo();
      String sDesc = "";
 
      String name = "";
      String description = "";
      String classname = "";
      int type = 0;
      String dependentHealthChecks = "";            
      
      switch(checkNum)
      {
         case 0:
            name = msgFile.getMessage("HealthCheckDrivers.DriverCheckName");
            description = msgFile.getMessage("HealthCheckDrivers.DriverCheckDescription");
            classname = "com.novell.application.install.server.checks.HealthCheckDrivers";
            type = HealthCheckDrivers.LOCAL;
                        
            info.setName( name);
            info.setDescription( description);
            info.setClassname( classname);
            info.setType( type);
            info.setDependentHealthChecks( dependentHealthChecks);            
            info.setCheckNum( checkNum);
            break;
         default:
           info = null; 
       }
      
      return info;
   }


   public String getStatus()
   {
      return status;
   }

   
   public int runCheck(int checkNum, int mode, String hostName, String userName)
   {
      // An unknown checkNum returns 2 with status unchanged.
      int iReturn = 2;
      
      switch(checkNum)
      {
         case 0:
            iReturn = runDriverCheck();
            break;
         default:
            break;
      }
      
      return iReturn;   
   }
   
   //=====================================
   // checkDriverUpgrade
   //=====================================   
   private int runDriverCheck()
   {
      int iReturn = 2;
      Vector [] drivers;
      boolean bad = false;
      boolean missing = false;
      boolean multiple = false;      
      int i = 0;

      // Starting from empty makes each run rebuild the text rather than append to an earlier run's
      // result.
      status = new String("");
      try
      {
         // Entries 0 to 2 are read and each element is cast to String, so the proxy's array needs
         // at least three entries and the Vectors must hold strings.
         drivers = TargetNode.getServerProxy().driverCheck();
         // A null list and an empty list are both treated as no problem.
         if ( (drivers[0] != null) && (!drivers[0].isEmpty()) )
         {
            bad = true;
            status = status.concat(new StringBuffer(String.valueOf(msgFile.getMessage("HealthCheckDrivers.DriverCheckMissingDriverUpgrade"))).append("\n").toString());
            for ( i = 0; i < drivers[0].size(); i++ )
            {
               // For example, if list 0 holds "drv1" and the others are empty, status becomes the
               // missing-upgrade header, a newline, " drv1" and a newline, and the result is 2.
               status = status.concat(new StringBuffer(" ").append( (String)drivers[0].elementAt(i)).append("\n").toString());
            }
         }
         
         if ( (drivers[1] != null) && (!drivers[1].isEmpty() ) )
         {
            multiple = true;
            status = status.concat(new StringBuffer(String.valueOf(msgFile.getMessage("HealthCheckDrivers.DriverCheckMultipleDrivers"))).append("\n").toString());
            for ( i = 0; i < drivers[1].size(); i++ )
            {
               status = status.concat(new StringBuffer(" ").append( (String)drivers[1].elementAt(i)).append("\n").toString());
            }
         }
         
         if ( (drivers[2] != null) && (!drivers[2].isEmpty() ) )
         {
            missing = true;
            status = status.concat(new StringBuffer(String.valueOf(msgFile.getMessage("HealthCheckDrivers.DriverCheckMissingDriver"))).append("\n").toString());
            for ( i = 0; i < drivers[2].size(); i++ )
            {
               status = status.concat(new StringBuffer(" ").append( (String)drivers[2].elementAt(i)).append("\n").toString());
            }
         }
         
         
         // The success message replaces the status only here; any reported list keeps the built-up
         // text and returns 2.
         if ( (bad == false) && (multiple == false) && (missing == false)) 
         {
             iReturn = 0; 
             status = msgFile.getMessage("HealthCheckDrivers.DriverCheckDriverUpgradeSuccess");
         }
         else
         {
            iReturn = 2;            
         }
         
       }
      catch(InstallException e)
      {
         // Only InstallException is caught; the status then carries its raw text and is also
         // printed to standard output.
         e.printStackTrace();
         iReturn = 2;
         status = new StringBuffer("Exception thrown:").append(e.getMessage()).toString();
         System.out.println(status);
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
