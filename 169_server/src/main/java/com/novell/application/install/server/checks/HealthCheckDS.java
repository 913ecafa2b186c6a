/*
 * Groups four directory-services preinstall checks run against the target server: whether the DS
 * database exists or must be migrated, whether a repair is needed, whether the schema must be
 * extended, and whether time is synchronized. runCheck dispatches numbers 0 to 3 to private
 * methods that each return 0, 1 or 2 and set the status string getStatus returns. The repair and
 * extend checks both decode a two-element int array from ExtendSchema, testing its bits with
 * flagsSet. Migration state lives in the dibX and needMig fields, which only the migration check
 * writes.
 */
package com.novell.application.install.server.checks;

import com.novell.application.install.server.ExtendSchema;
import com.novell.application.install.server.NWIDSInstallType;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Util;

public class HealthCheckDS  implements HealthCheckInterface
{
   /**
    * Type codes for HealthCheckInfo; getCheckInfo assigns only LOCAL.
    */
   public static final int NETWORK = 102;
   public static final int LOCAL = 103;
   

   private String status;
   private static PropertiesMsgFile msgFile;
   
   /**
    * Loads the shared "HealthCheck" message bundle once for the class.
    */
   static
   {
      InstallLocale il;
      il = new InstallLocale();
      msgFile = new PropertiesMsgFile(il, "HealthCheck", null);
   }
      
   
   //need to know if we need a migration
   //internal flag states
   private final static int DIB_X_OK = 0;
   private final static int DIB_X_GEN = 1;
   private final static int DIB_X_NODIB = 2;
   private final static int DIB_X_MIGNSS = 3;
   
   /**
    * runCheckNeedMig sets this to DIB_X_GEN on entry and to DIB_X_OK on success; checkNeedMig sets
    * DIB_X_NODIB when no database is found. A format error leaves DIB_X_GEN.
    */
   int dibX; //defined internal flag states (DIB_X_* )
   /**
    * Result of the last successful migration check; it keeps its earlier value when checkNeedMig
    * throws.
    */
   boolean needMig;
   
   /**
    * Returns false if NDS exists, true if the DS database needs to be migrated.
    * Throws InstallException (with status set) on error or if there is no DS database.
    */
   private boolean checkNeedMig () throws InstallException{
      //Does NDS exist?
      
      try{
         //throws InstallException
         NWIDSInstallType dsInstallInfo = new NWIDSInstallType(true);
         // Existence is tested first, so the migration query runs only when no current database is
         // found. Any InstallException from construction or either query becomes ErrDSFormat plus
         // its message in status, and a new InstallException without a message is thrown, so
         // callers must read status for the reason.
         if (dsInstallInfo.checkNDSExists ())
         {
            return false;
         }
         if ( dsInstallInfo.checkNeedMig () == true)
         {
            return true;
         }
      } catch (InstallException e){
         status =  msgFile.getMessage("HealthCheckDS.ErrDSFormat") +
                    e.getMessage();
         throw new InstallException();
      }      
      // Reached when the database neither exists nor needs migration.
      dibX = DIB_X_NODIB;
      status = msgFile.getMessage("HealthCheckDS.ErrDSNone");
      throw new InstallException();
   }

   
   
    /** 
     * @param flags - flags from ExtendSchemaCheckNeedExtend 
     * @param findFlag - flag  to find 
     * @return true if flag is found
     */
   private boolean flagsSet(int flags, int findFlag){
      // Any shared bit counts. For example, flags 6 with findFlag 4 gives 6 & 4 = 4, which is
      // true; with findFlag 8 it gives 0, which is false.
      if ( (flags & findFlag)!= 0 ){ 
         return true;
      }
      return false;
   }
   
 
   
   /**
    * This method retrieves the number of individual checks that are contained
    * within a check logical group.
    */
   public int getCheckCnt()
   {
      // Four checks, numbered 0 to 3 to match the cases in runCheck and getCheckInfo.
      return 4;
   }


  /**
   * This method returns info on an individual health check.
   *
   * @param checkNum          Used to identify HealthCheck within the getCheckInfo
   */
   public HealthCheckInfo getCheckInfo(int checkNum)
   {
      // Created up front; the default case nulls it so the fields are populated only for a known
      // checkNum.
      HealthCheckInfo info = new HealthCheckInfo();
 
      String name = "";
      String description = "";
      String classname = "";
      int type = 0;
      boolean hidden = false;
      String dependentHealthChecks = "";            
      
      switch(checkNum)
      {
         case 0:
            name = msgFile.getMessage("HealthCheckDS.DibCheckName");
            description = msgFile.getMessage("HealthCheckDS.DibCheckDescription");
            classname = "com.novell.application.install.server.checks.HealthCheckDS";
            type = HealthCheckDS.LOCAL;
                        
            break;
         case 1:
            name = msgFile.getMessage("HealthCheckDS.RepairCheckName");
            description = msgFile.getMessage("HealthCheckDS.RepairCheckDescription");
            classname = "com.novell.application.install.server.checks.HealthCheckDS";
            type = HealthCheckDS.LOCAL;
                        
            break;
         case 2:
            name = msgFile.getMessage("HealthCheckDS.ExtendCheckName");
            description = msgFile.getMessage("HealthCheckDS.ExtendCheckDescription");
            classname = "com.novell.application.install.server.checks.HealthCheckDS";
            type = HealthCheckDS.LOCAL;
                        
            break;
         case 3:
         // for timesync
            name = msgFile.getMessage("HealthCheckDS.TimesyncCheckName");
            description = msgFile.getMessage("HealthCheckDS.TimesyncCheckName");
            classname = "com.novell.application.install.server.checks.HealthCheckDS";
            type = HealthCheckDS.LOCAL;
            // Only the timesync check is hidden; the other three are shown.
            hidden = true;
                                   
            break;
         default:
           info = null; 
       }
      if (info != null )
      {
         info.setName( name);
         info.setDescription( description);
         info.setClassname( classname);
         info.setType( type);
         info.setDependentHealthChecks( dependentHealthChecks);            
         info.setCheckNum( checkNum);
         info.setHidden( hidden);
      }
      return info;
   }


   public String getStatus()
   {
      return status;
   }

   /**
    * Returns true for every OS type other than 1; only the repair check consults it.
    */
   private boolean isRemote ()
   {
      if (Util.getOSType() != 1){
         return true;
      } else {
         return false;
      }
   }
   

   
   
   
   /**
    * An unknown checkNum returns 2 with status unchanged.
    */
   public int runCheck(int checkNum, int mode, String hostName, String userName)
   {
      int iReturn;
      iReturn = 2;
      switch(checkNum)
      {
      case 0:
         iReturn = runCheckNeedMig();
         break;
      case 1:
         iReturn = runCheckNeedRepair();
         break;
      case 2:
         iReturn = runCheckNeedExtend();
         break;
      case 3:
         iReturn = runCheckTimesync();
         break;
      default:
         break;
      }
      
      return iReturn;  
   }
   //=====================================
   // checkNeedExtend - if we need to extend the schema
   //=====================================   
   private int runCheckNeedExtend()
   {
      // Every path below overwrites this, so the method returns only 0 or 2.
      int iReturn = -1;
      
      ExtendSchema es = new ExtendSchema(TargetNode.getServerProxy());
      
      try
      {
         // check[0] is an error code, where nonzero means failure and the code is passed into the
         // message. check[1] holds the flag bits. For example, 14 (2|4|8) gives
         // ExtendNeededCantLogin, 6 gives ExtendNeededCant and 2 gives ExtendNeeded; without bit
         // 2, bits 4 and 8 are ignored and the check passes.
         int[] check = es.ExtendSchemaCheckNeedExtend( true, false);
         if (check[0] != 0)
         {
            //error occured
            String msg1 = String.valueOf(check[0]);
            String[] msgs = {msg1};
            iReturn = 2;
            status = msgFile.getMessage("HealthCheckDS.ErrExtendCheck", msgs);
         }
         else
         {
            // 2: extend needed, 4: cannot extend, 8: cannot log in
            if ( flagsSet( check[1], 2 ) )
            {
               if( flagsSet( check[1], 4) )
               {
                  if ( flagsSet( check[1], 8 ) )
                  {
                     //find out why we can't check or extend
                     iReturn = 2;
                     status = msgFile.getMessage("HealthCheckDS.ExtendNeededCantLogin");
                  }
                  else
                  {
                     iReturn = 2;
                     status = msgFile.getMessage("HealthCheckDS.ExtendNeededCant");
                  }
               }
               else
               {
                  //schema needs to be extended
                  iReturn = 2;
                  status = msgFile.getMessage("HealthCheckDS.ExtendNeeded");
               }
            }
            else
            {
               iReturn = 0;
               status = msgFile.getMessage("HealthCheckDS.ExtendNotNeeded");
            }
         }
      }
      catch(InstallException e)
      {
         iReturn = 2;
         // The status then carries the raw exception text, not a localized message.
         status = new StringBuffer("Exception thrown:").append(e.getMessage()).toString();
      }      
      
      return iReturn;
   
   }
   //=====================================
   // checkNeedMig - if we need to migrate
   //=====================================   
   
   private int runCheckNeedMig()
   {
      int iReturn;
      iReturn = 2;
      // Set before the call so a thrown format error leaves the generic state, unless checkNeedMig
      // has already recorded that no database was found.
      dibX = DIB_X_GEN;
      //throws an InstallException
      try{
         needMig = checkNeedMig ();
      } catch (InstallException e){
         // status was already set by checkNeedMig before it threw.
         return 2;
      }
      
      // Needing a migration still passes with 0; only the status message tells the two cases
      // apart.
      if (needMig == true)
      {
         status = msgFile.getMessage("HealthCheckDS.DibOld");
      }
      else
      {
         status = msgFile.getMessage("HealthCheckDS.DibNew");
      }
      dibX = DIB_X_OK;
      iReturn = 0;
      return iReturn;
   }
   
   
   //=====================================
   // checkNeedRepair - if we need to repair NDS before the upgrade
   //=====================================   
   private int runCheckNeedRepair()
   {
      int iReturn = -1;
      
      ExtendSchema es = new ExtendSchema(TargetNode.getServerProxy());
      
      try
      {
         // Same array layout as the extend check. For example, check[1] = 6 gives
         // RepairNeededPrior on a remote host but RepairNeededCant locally.
         int[] check = es.ExtendSchemaCheckNeedRepair( true, false);
 
         if (check[0] != 0)
         {
            //error occurred
            String msg1 = String.valueOf(check[0]);
            String msgs[] = {msg1};
            iReturn = 2;
            status = msgFile.getMessage("HealthCheckDS.ErrRepairCheck", msgs);
         }
         else
         {
            // 2: repair needed, 4: cannot repair, 8: cannot log in
            if ( flagsSet(check[1],  2 ) )
            {
               // The remote test comes before bits 4 and 8, so on a remote host any needed repair
               // reports RepairNeededPrior, whatever those bits say.
               if ( isRemote() )
               {
                  status = msgFile.getMessage("HealthCheckDS.RepairNeededPrior");
                  return 2;
               }
               else
               {
                  if ( flagsSet(check[1], 4) )
                  {
                     if ( flagsSet(check[1],  8) )
                     {
                        //find out why we can't check or extend
                        iReturn = 2;
                        status = msgFile.getMessage("HealthCheckDS.RepairNeededCantLogin");
                     }
                     else
                     {
                        iReturn = 2;
                        status = msgFile.getMessage("HealthCheckDS.RepairNeededCant");
                     }
                  }
                  else
                  {
                     //need to run dsrepair
                     iReturn = 2;                  
                     status = msgFile.getMessage("HealthCheckDS.RepairNeeded");
                  }
               }
            }
            else
            {
               iReturn = 0; 
               status = msgFile.getMessage("HealthCheckDS.RepairNotNeeded");
            }
         }
      }
      catch(InstallException e)
      {
         iReturn = 2;
         // Only InstallException is caught; the status then carries its raw text.
         status = new StringBuffer("Exception thrown:").append(e.getMessage()).toString();
      }      
      
      return iReturn;
   }
   
   //=====================================
   // checkTimesync - if we need to adjust timesync
   //=====================================   
	
	private int runCheckTimesync()
   {
      // Returns 1 when time is out of sync, the only check in this class that uses 1; any
      // exception from the proxy returns 2.
      int iReturn = 2;
      ServerProxy serverProxy = TargetNode.getServerProxy();
      boolean timeGood = false;  //time sync flag from the server
      
      
      try
      {
         timeGood = serverProxy.isTimeSynchronized();
      }
      catch (Exception  e){
         e.printStackTrace();
         iReturn = 2;
         status = msgFile.getMessage("HealthCheckDS.ErrorCheckingTimesync");
         return iReturn;
      }
      if ( timeGood == true )
      {
         iReturn = 0;
         status = msgFile.getMessage("HealthCheckDS.TimesyncOK");
      }
		else
      {
         iReturn = 1;
         status = msgFile.getMessage("HealthCheckDS.TimeOutOfSync");
      }
      
      return iReturn;
   }  

   /**
    * No-op; these checks do not use the node.
    */
   public void setHealthCheckNode(HealthCheckNode hc)
   {
   }

   
}
