/*
 * Runs one preinstall check that asks the target server, through the proxy shared by TargetNode,
 * whether its shared devices pass, but only for products whose major version is below 6.
 * runCheckSharedDevices maps the proxy's result codes 0, 1, 2 and any other value to return values
 * 0, 2, 1 and 2, each with a localized status message. getCheckInfo describes check 0 and runCheck
 * dispatches it; getStatus returns the message from the last run.
 */
package com.novell.application.install.server.checks;

import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;

public class HealthCheckCluster  implements HealthCheckInterface
{
   /**
    * Type codes for HealthCheckInfo; getCheckInfo assigns only LOCAL.
    */
   public static final int NETWORK = 102;
   public static final int LOCAL = 103;

   /**
    * Null until runCheck first runs check 0; an unknown checkNum leaves it unchanged.
    */
   private String status;
   private static PropertiesMsgFile msgFile;
   
   static
   {
      InstallLocale il;
      il = new InstallLocale();
      msgFile = new PropertiesMsgFile(il, "HealthCheck", null);
   }

   public HealthCheckCluster()
   {
   }
   

   /**
    * This method retrieves the number of individual checks that are contained
    * within a check logical group.
    */
   public int getCheckCnt()
   {
      return 1;
   }


  /**
   * This method returns info on an individual health check.
   *
   * @param checkNum          Used to identify HealthCheck within the getCheckInfo
   */
   public HealthCheckInfo getCheckInfo(int checkNum)
   {
      HealthCheckInfo info = new HealthCheckInfo();
      String sDesc = "";
 
      String name = "";
      String description = "";
      String classname = "";
      int type = 0;
      boolean hidden = false;
      String dependentHealthChecks = "";            
      
      switch(checkNum)
      {
         case 0:
            name = msgFile.getMessage("HealthCheckCluster.SharedDevicesCheckName");
            description = msgFile.getMessage("HealthCheckCluster.SharedDevicesCheckDescription");
            classname = "com.novell.application.install.server.checks.HealthCheckCluster";
            type = HealthCheckCluster.LOCAL;
                        
            info.setName( name);
            info.setDescription( description);
            info.setClassname( classname);
            info.setType( type);
            info.setDependentHealthChecks( dependentHealthChecks);            
            info.setCheckNum( checkNum);
            info.setHidden( hidden);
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

   
   /**
    * An unknown checkNum returns 2 without touching status.
    */
   public int runCheck(int checkNum, int mode, String hostName, String userName)
   {
      int iReturn;
      
      iReturn = 2;
      
      switch(checkNum)
      {
         case 0:
            iReturn = runCheckSharedDevices();
            break;
         default:
            break;
      }
      
      return iReturn;   
   }
   
   
   //=====================================
   // checkSharedDevices
   //=====================================   
   private int runCheckSharedDevices()
   {
      int iReturn = 2;
      
      // Reset so a message from an earlier run cannot survive a run that throws before setting
      // status.
      status = new String("");
      try
      {
         // For example, on a major version 5 server a proxy result of 2 returns 1 with
         // SharedDevicesCheckFailure. Major version 6 or above returns 0 without calling
         // checkSharedDevices.
         if ( TargetNode.getServerProxy().getProductVer().major  < 6 ) //need devices check before version 6 only
         {
            int result;

            result = TargetNode.getServerProxy().checkSharedDevices();

            if ( result == 0 ) //success
            {
               iReturn = 0;                 
               status = msgFile.getMessage("HealthCheckCluster.SharedDevicesCheckSuccess");
            }
            else if ( result == 1 ) //error
            {
               iReturn = 2;
               status = msgFile.getMessage("HealthCheckCluster.SharedDevicesUpgradeLicense");
            }
            else if ( result == 2 ) //error
            {
               iReturn = 1;
               status = msgFile.getMessage("HealthCheckCluster.SharedDevicesCheckFailure");
            }
            else
            {
               // Covers any code outside 0 to 2, such as -1.
               iReturn = 2;
               status = msgFile.getMessage("HealthCheckCluster.SystemFailure");
            }
         }
         else
         {
               iReturn = 0; 
               status = msgFile.getMessage("HealthCheckCluster.SharedDevicesCheckSuccess");            
         }
       }
      catch(InstallException e)
      {
         // Only InstallException is caught; the status then carries the raw exception text, not a
         // localized message, and is also printed to standard output.
         e.printStackTrace();
         iReturn = 2;
         status = new StringBuffer("Exception thrown:").append(e.getMessage()).toString();
         System.out.println(status);
      }      
      
      return iReturn;
   }  

   public void setHealthCheckNode(HealthCheckNode hc)
   {
   }

   
}
