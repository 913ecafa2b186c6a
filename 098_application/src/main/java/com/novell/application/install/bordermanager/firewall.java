/*
 * Runs the filter migration from its constructor. It stops the firewall, loads FILTSRV to migrate
 * the filters, stops again, then loads BRDCFG. Once BRDCFG is seen loaded, it marks the state
 * FIREWALL_NEW and asks the native layer to create the interface config file. The state and error
 * fields are static, so all instances and the static helpers share them. setDefaultFilters and
 * MakeInterfacePublic act only when state is FIREWALL_NEW. Runtime.exec starts a command without
 * waiting for it, so each step polls nativeIsNLMLoaded once a second.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;

import unnamed.brdjv;

//====================================================================
//
// firewall
//
// This is a utility class for performing migration and installation of
// firewall filters.   The object maintains it's own state concerning
// when filters are migrated and installed.
//
//====================================================================

public class firewall
{
        /**
         * Each helper moves this field: stopFirewall sets TRANSITION after its command starts,
         * migrateFilters sets MIGRATION before starting its command, and startFirewall or a
         * constructor that sees BRDCFG loaded sets NEW.
         */
        private static int state;
        public static final int FIREWALL_OLD = 1;
        public static final int FIREWALL_NEW = 2;
        public static final int FIREWALL_TRANSITION = 3;
        public static final int FIREWALL_MIGRATION = 4;

        /**
         * Failures add up here: 1 when the migration command cannot be started, 2 when BRDCFG
         * cannot be, so 3 means both failed. Each constructor resets it to 0.
         */
        static int error;
        private static NINativeRoutines nativeRtn;
	
	static String bmMsgFile = "bm";
	PropertiesMsgFile mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile,null);


        public firewall() {
           // Worst case the constructor keeps the wait box up for about 51 s: 2 (stop) + 10 + 4
           // (migrate) + 10 + 3 + 2 (stop) + 10 + 10 (BRDCFG).
           int maxWaitTime = 10; // max wait time in seconds
	   state = FIREWALL_OLD;
           error = 0;
           nativeRtn = new NINativeRoutines();

           // If the filters are installed, no action is necessary
           if (state == FIREWALL_NEW) {
              return;
           }
	   System.out.println("Firewall Being Stopped");
           PleaseWaitBox bwait = new PleaseWaitBox(mf.getMessage("BorderManager.FirewallMigratetoEDir"));


           // Shut down firewall
           stopFirewall();
	   
	   // ensure that stopFirewall has completed
	   int waitTime = 0;
	   // Ends as soon as FILTSRV.NLM is no longer loaded, or after ten one-second delays,
	   // whichever comes first.
	   while ((waitTime < maxWaitTime) && ( nativeRtn.nativeIsNLMLoaded("FILTSRV.NLM")))
           {
               delay(1);
	       ++waitTime;
           }
           if (nativeRtn.nativeIsNLMLoaded("FILTSRV.NLM")) {
              System.out.println("Before migration : FILTSRV.NLM still loaded");
           }

           // Migrate Filters
	   System.out.println("Firewall Being Migrated");
           migrateFilters();
	   // ensure that migrateFilters has completed
	   waitTime = 0;
	   while ((waitTime < maxWaitTime) && ( !nativeRtn.nativeIsNLMLoaded("FILTSRV.NLM")))
           {
               delay(1);
	       ++waitTime;
           }
	   if (!nativeRtn.nativeIsNLMLoaded("FILTSRV.NLM")) {
              System.out.println("After migration : FILTSRV.NLM still loaded");
	   }
           // Wait some before the migration is shut down
           delay(3);

           System.out.println("Firewall Being Stopped");
           // stop the migration
           stopFirewall();
           waitTime = 0;
	   while ((waitTime < maxWaitTime) && ( nativeRtn.nativeIsNLMLoaded("FILTSRV.NLM")))
	   {
	       delay(1);
		   ++waitTime;
           }
	   if (nativeRtn.nativeIsNLMLoaded("FILTSRV.NLM")) {
              System.out.println("After migration 2: FILTSRV.NLM still loaded");
	   }

           // Start the firewall
           Runtime rt = Runtime.getRuntime();
           try {
              // A failure here does not end the sequence. Unless the module is already loaded, the
              // wait below then runs its full ten seconds.
              rt.exec("load SYS:\\system\\brdcfg.nlm /ndisp");
           }
           catch (Exception E) {
		System.out.println("Exception loading BRDCFG");
                error = error + 2;
           }
           // ensure BRDCFG has loaded before continuing
	   waitTime = 0;
	   while ((waitTime < maxWaitTime) && ( !nativeRtn.nativeIsNLMLoaded("BRDCFG.NLM")))
           {
               delay(1);
	       ++waitTime;
           }

           // startFirewall
	   System.out.println("Firewall Started");
           if (!nativeRtn.nativeIsNLMLoaded("BRDCFG.NLM")) {
              System.out.println("BRDCFG.NLM not yet loaded");
           }
	   else {
		   // Reached only when BRDCFG is seen loaded. Otherwise state keeps the value left by the
		   // earlier steps, and the filter methods below refuse to act.
		   state = FIREWALL_NEW;
		   CreateInterfaceConfigFile(true);
           }
           bwait.dispose();

        }

	public boolean enablePacketFilters()
	{
	   	try {
	   		System.out.println("Enabling Packet Filters");
	   		// Gives true only when the native call returns 0. It gives false for any other result,
	   		// and also when the native routine cannot be linked.
	   		if ( brdjv.EnablePacketFilters() == 0 )
				return true;
			else
				return false;
		}
		catch (UnsatisfiedLinkError e ) {
   			System.out.println("Firewall not enabled");
	   		return false;
	   }
	}

	public int setDefaultFilters (boolean bIPX, String strIncoming,
                              String strOutgoing,
                              String strICMP,
                              int nICMPIn, int nICMPOut)
	{
		try
		{
			System.out.println("Enter default filters");
			// Return codes: the native result when the state is NEW, -2 when it is not, and -3
			// when the native routine is not linked.
			if (state == FIREWALL_NEW)
			{
				int intConfLevel = brdjv.setDefaultFilters(strIncoming, strOutgoing,
									strICMP, nICMPIn, nICMPOut);
				System.out.println("Exit default filters");
				return intConfLevel;
			}
			else
				return -2;
		}
		catch (UnsatisfiedLinkError e)
		{
			System.out.println("Link Error Default filters");

			return -3;
		}
	}
	
	public int MakeInterfacePublic(boolean status, String interfaceName)
	{
		try
		{
			if (state == FIREWALL_NEW)
			{
				brdjv.MakeInterfacePublic(interfaceName);
				// Each outcome is written to the install log: 0 after the native call, and -1 when
				// the state is not NEW or the routine is not linked.
				NBM_InstLog.writeToNBM_Inst("",mf.getMessage("InstLog.public"),mf.getMessage("InstLog.OK"),"","");
				return 0;
			}
			else
			{
				NBM_InstLog.writeToNBM_Inst("",mf.getMessage("InstLog.public"),mf.getMessage("InstLog.SKIPPING"),mf.getMessage("InstLog.exist"),mf.getMessage("InstLog.filtlink"));
				return -1;
			}
		}
		catch (UnsatisfiedLinkError e)
		{
			System.out.println("Link Error Make Public");
			NBM_InstLog.writeToNBM_Inst("",mf.getMessage("InstLog.public"),mf.getMessage("InstLog.ERROR"),"Unsatisfied Link Error",mf.getMessage("InstLog.filtlink"));
			return -1;
		}
	}
	
	public int CreateInterfaceConfigFile(boolean status)
	{
		try
		{
			// Returns 0 after the native call, or -1 when it cannot be linked.
			brdjv.CreateInterfaceConfigFile();
			return 0;
		}
		catch (UnsatisfiedLinkError e)
		{
			System.out.println("Link Error InterfaceCOnfig");
			return -1;
		}
	}


    // Firewall stop, filter migration and start routines
    public static int stopFirewall ()
    {
         Runtime rt = Runtime.getRuntime();
         try {
             // If exec throws, the method returns 1 and leaves both state and error unchanged. The
             // 2 s delay does not confirm the stop, so the constructor polls for the module
             // afterwards.
             rt.exec("fwstop.ncf");
         }
         catch (Exception E) {
           System.out.println("Exception stopping firewall");
           E.printStackTrace(System.out);
           return 1;
         }
         state = FIREWALL_TRANSITION;
         delay(2); // wait for stop of firewall
         return 0;
    }

    public static int migrateFilters ()
    {
        // Set before the command starts, so a failed start still leaves state at MIGRATION.
        state = FIREWALL_MIGRATION;
        Runtime rt = Runtime.getRuntime();
        try {
            rt.exec("load FILTSRV migrate");
        }
        catch (Exception E) {
           System.out.println("Exception executing LOAD FILTSRV MIGRATE");
           E.printStackTrace(System.out);
           error = error + 1;
           return 1;
        }
        delay(4); // wait for the filters to be migrated
        return 0;
    }

    public static int startFirewall ()
    {
       Runtime rt = Runtime.getRuntime();
       try {
          rt.exec("fwstart.ncf");
       }
       catch (Exception E) {
          System.out.println("Exception at downing firewall file");
          return 1;
       }
       delay(4); // wait for firewall start
       // NEW is set after a fixed 4 s delay, without checking that anything loaded.
       state = FIREWALL_NEW;
       return 0;
    }

    static boolean isFirewallStopped ()
    {
       return true;
    }

    static boolean isFirewallStarted ()
    {
       return true;
    }

    private static void delay(int sec) {
       // Sleeps one second per count. An interrupt cuts that second short and is swallowed, so the
       // loop goes on. Zero or a negative count sleeps not at all.
       for( int x=0; x < sec; x++) {
          try { Thread.sleep(1000); }
          catch(InterruptedException e) {};
       }
    }

}
