package com.novell.application.servman.plugins;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.facilitator.FacilitatorException;
import com.novell.application.servman.facilitator.Plugin;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;

import java.util.Hashtable;

/**
 * Facilitator plugin that schedules a notification for a down server.
 * When the notification runs it outputs a message and sends out an snmp trap.
 * </p>
 */
public class ServerDownNotifyPlugin implements Plugin
	{

    /**
     * PluginCommand value that removes the pending notification for the
     * server given as the command parameter.
     * </p>
     */
	public static final int REMOVE_SERVER_NOTIFICATION = 0;

    /**
     * The Facilitator.
     */
	private Facilitator m_theFacilitator = null;

    /**
     * The Hashtable holding all Schedule Items.
     */
	private Hashtable m_hNotifications = new Hashtable();

    /**
     * Boolean indicating whether the plugin is initialized.
     */
	private boolean m_bInitialized = false;


    /**
     * Class Constructor
     */
	public ServerDownNotifyPlugin()
		{
		}


	/**
     * Called by the Facilitator to instanciate the Plugin class.  Stores the
     * Facilitator.
     * @see com.novell.application.servman.facilitator.Facilitator
     * @param theFacilitator - Facilitator
     */
	public synchronized void SetFacilitator(Facilitator theFacilitator)
		{
		// Save the facilitator reference
		m_theFacilitator = theFacilitator;
		}


    /**
     * Called by the Facilitator to shutdown the Plugin class.
     */
	public synchronized void Shutdown()
		{
		}


    /**
     * Called by the Facilitator each time the Facilitator is started.  This is 
     * where any initialization should occur.
	 * @see com.novell.application.servman.facilitator.Facilitator
     */
	public synchronized void ExecutePlugin()
		{
		// This will occur each time the facilitator starts up
		if(m_bInitialized == false)
			{
			// Things that need to occur only once.  At this time
			// we have nothing initializing.

			m_bInitialized = true;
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
		// Always 0, whatever happened below.
		Integer retVal = new Integer(0);

		// What is the command
		if(theCommand == ServerDownNotifyPlugin.REMOVE_SERVER_NOTIFICATION)
			{
			// Command 0 means removal. Any other value is a delay in minutes, so a 0-minute delay
			// cannot be requested.
			RemoveID(theCommandParam);
			}	
	    else
		    {
			Schedule theSchedule = null;
			// theCommand holds the number of minutes after which the
			// notification is sent.
			try
				{
				// Begin time is 0 hours, theCommand minutes, 0 seconds. If any setter throws, no
				// notification is scheduled.
				theSchedule = 
					Schedule.createSchedule(2);
				theSchedule.setBeginHour(0);
				theSchedule.setBeginMinute(theCommand);
				theSchedule.setBeginSecond(0);
				}
			catch(Exception sE)
				{
				// Swallow exception, no notification is scheduled
				theSchedule = null;
				}

			if(theSchedule != null)
				{
				// Run the message in x number of min
				try
					{
					// The runner holds the plugin so it can drop its own table entry after firing.
					ServerDownNotifyRunner sdnr = 
					      new ServerDownNotifyRunner
						       (this, 
								"NOTICE - The Server " + theCommandParam +
								" has been down for more than " + theCommand + " minutes.",
							   	theCommandParam);
					// Scheduled before it is recorded, so a FacilitatorException leaves the table
					// unchanged.
					m_theFacilitator.ScheduleItem(theSchedule, sdnr);
					Schedule thePrevious = null;
					synchronized(m_hNotifications)
						{
						// Keyed by server id. A later request for the same server overwrites the
						// stored Schedule, and the earlier one is taken off the Facilitator.
						thePrevious = (Schedule) m_hNotifications.put(theCommandParam, theSchedule);
						}
					if(thePrevious != null)
						{
						try
							{
							m_theFacilitator.RemoveScheduledItem(thePrevious);
							}
						catch(FacilitatorException fE) {}
						}
					}
				catch(FacilitatorException fEx)
					{
					Console.Output("ERROR - Unable to add server down notitification to Facilitator",
									1000, 
									null);
					}

				}
			}

		// On succesful completion return 0
		return retVal;
		}


	/**
	 * Locks only the table, not the plugin, so runners can call it without waiting on
	 * PluginCommand. An unknown id is a no-op.
	 */
	public void RemoveID(String id)
		{
		Schedule theSchedule = null;
		synchronized(m_hNotifications)
			{
			// Taken out under the lock before calling the Facilitator, so concurrent calls for one
			// id remove it only once.
			theSchedule = (Schedule) m_hNotifications.remove(id);
			}

		if(theSchedule != null)
			{
			// Attempt to remove from facilitator
			try
				{
				m_theFacilitator.RemoveScheduledItem(theSchedule);
				}
			catch(FacilitatorException fE) {}
			}

		}

	}
