package com.novell.application.servman.plugins;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.facilitator.Plugin;
import com.novell.application.servman.services.SystemOS;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;

/**
 * The Server Down Sync Plugin handls the NetWare Server Console call back
 * command so that the Console Agent can integrate and synchronize a NetWare
 * Server Down command from a NetWare Console prompt.
 * </p>
 */
public class ServerDownSyncPlugin implements Plugin
	{

	private Facilitator m_facilitator = null;

	/**
	 * True only after all three commands are registered, which prevents registering them again on
	 * the next start.
	 */
	private boolean m_bInitialized = false;

	/**
	 * Instance of the ScheduledRun Class used to manage Program and Script 
     * schedule items.
	 */
	private ScheduledRun m_scheduledRun;


	/**
	 * Class Constructor
	 */
	public ServerDownSyncPlugin()
		{
		}


    /**
     * Called by the Facilitator to instanciate the Plugin class.  Stores the
     * Facilitator.
     * @see com.novell.application.servman.facilitator.Facilitator
     * @param facilitatorRef - Facilitator
     */    
   	public synchronized void SetFacilitator(Facilitator facilitatorRef)
		{
		// Save the facilitator reference
		m_facilitator = facilitatorRef;
		}


    /**
     * Called by the Facilitator to shutdown the Plugin class.
     */    
    public synchronized void Shutdown()
		{
		// Uses the same OS test as ExecutePlugin. If unregistering throws, the flag stays true and
		// a later Shutdown tries again.
		if (m_bInitialized)
			{
			// we have been shutdown, best to also unregister the hooks
			// that we have for services and such
			// OS id 1 = NetWare
			if(SystemOS.getOSID() == 1 &&
			   (!SystemOS.getOSVersion().startsWith("4")))
				{
				try
					{
					Services.UnregisterCommand("Down");
					Services.UnregisterCommand("Reset");
					Services.UnregisterCommand("Restart");
					m_bInitialized = false;
					}
				catch(ServicesException sE)
					{// bury exception
					}
				}
			}
		}


    /**
     * Called by the Facilitator each time the Facilitator is started.  This is 
     * where any initialization should occur.
	 * @see com.novell.application.servman.facilitator.Facilitator
     */    
    public synchronized void ExecutePlugin()
		{
		// This will occur each time the facilitator starts up

		// OS id 1 = NetWare
		if(SystemOS.getOSID() == 1 &&
			(!SystemOS.getOSVersion().startsWith("4")))
			{
			// ExecutePlugin runs on every Facilitator start. If any registration throws, the flag
			// stays false and the next start retries all three.
			if(m_bInitialized == false)
				{
				// Things that need to occur only once
				try
					{
					// Registers Down, Reset and Restart through the native Services module.
					Services.RegisterCommand("Down");
					Services.RegisterCommand("Reset");
					Services.RegisterCommand("Restart");

					m_bInitialized = true;
					}
				catch(ServicesException sE)
					{// bury exception
					}
				}
			}
		}


	/**
	 * Called by the Facilitator to handle commands passed to the Schedule Plugin.
	 * @see com.novell.application.servman.facilitator.Facilitator
	 * @param theCommand - int
	 * @param theCommandParam - String
	 * @return Integer
	 */
	public synchronized Integer PluginCommand(int theCommand,
	                                          String theCommandParam)
		{
		// No commands are handled here; the result is always 0.
		Integer retVal = new Integer(0);
		// On succesful completion return 0
		return retVal;
		}


	/**
	 * Builds a Facilitator from the arguments, then registers and immediately unregisters the
	 * commands.
	 */
	public static void main(String[] theArgs)
		{
        ServerDownSyncPlugin run = new ServerDownSyncPlugin();
        Facilitator f = new Facilitator(theArgs);
		run.SetFacilitator(f);
		run.ExecutePlugin();
		run.Shutdown();
		}

	}
