/*
 * Keeps a repeating update schedule on a Scheduler and periodically re-reads where that schedule
 * should come from. start launches the schedulers and installs a poll schedule whose interval
 * comes from the consumer properties. Each time the poll schedule fires, PollerSchedulerCallBack
 * starts a ScheduleRefreshThread, which rebuilds the update schedule from either the properties
 * file or a directory update policy and, on success, reloads the poll schedule. Every setter
 * replaces the installed schedule only when the new one differs, removing the old one first.
 * Refresh failures are traced and written to the status log instead of being thrown, and the
 * refresh methods return false.
 */
package com.novell.zenworks.common.inventory.dictionaryupdate.consumer;

import com.novell.application.zenworks.inventory.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.inventory.services.scheduler.scheduler.ScheduleCallBack;
import com.novell.application.zenworks.inventory.services.scheduler.scheduler.Scheduler;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.InventoryAuthUtilities;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.zencommon.AttributesReturn;
import com.novell.zenworks.desktop.inventory.zencommon.DirectoryAttribute;

import java.io.IOException;
import java.util.Properties;

public class UpdateScheduler
{
	/**
	 * Holds both the update schedule and the poll schedule, since setSchedule and setPollSchedule
	 * both add to this instance.
	 */
	protected Scheduler scheduler = null;
	protected Scheduler schedulePoller = null;
	/**
	 * Last update schedule added; compared against each new schedule to skip identical ones, and
	 * removed from scheduler before a different one is added.
	 */
	protected Schedule currentSchedule = null;
	protected Schedule currentPollerSchedule = null;
	protected ScheduleCallBack callback = null;
	protected ScheduleCallBack pollerCallback = null;
	/**
	 * Read by ScheduleRefreshThread while holding this instance's lock, the same monitor
	 * shutdown() holds, so a refresh started after shutdown returns without doing any work.
	 */
	protected boolean shutdown = false;
	/**
	 * Static, so it is shared by every UpdateScheduler: the latest constructor's tracer replaces
	 * it for all of them, and shutdown() clears it for all of them.
	 */
	private static Tracer tracer = null;
	
	public UpdateScheduler(ScheduleCallBack iCallback,Tracer iTracer) throws Exception
	{
		callback = iCallback;
		tracer = iTracer;
		scheduler = new Scheduler();
		schedulePoller = new Scheduler();
		pollerCallback = new PollerSchedulerCallBack();
	}
	
	
	/**
	 * The flag is cleared only after the initial poll schedule has been installed; a failure there
	 * is logged by refreshPollerSchedule and does not stop start.
	 */
	public void start()
	{
		scheduler.start();
		schedulePoller.start();
		refreshPollerSchedule();
		shutdown = false;
	}

	/**
	 * Stops both schedulers, then drops every reference, so the instance cannot be started again
	 * after this.
	 */
	public synchronized void shutdown() 
	{
		scheduler.shutdown();
		schedulePoller.shutdown();
		shutdown = true;
                scheduler = null;
                schedulePoller = null;
                callback = null;
                pollerCallback = null;
                tracer = null;
                currentSchedule = null;
                currentPollerSchedule = null;
	}
	


	/**
	 * Installs a repeating update schedule of iMinutes; for example 60 repeats hourly. Zero or
	 * negative values are rejected with MissingScheduleException before any schedule is built.
	 */
	public synchronized void setSchedule(int iMinutes) throws MissingScheduleException
	{
		if(tracer.traceEnabled(ServerConstants.DEVELOPER))
		{
			tracer.out(ServerConstants.DEVELOPER,"UpdateScheduler::setSchedule: interval is "+iMinutes);
		}

		if(iMinutes <= 0)
		{
			throw new MissingScheduleException();
		}
		Schedule schedule = null;
		try
		{
			schedule = Schedule.createSchedule(9);
		} catch (Exception e) {
			if(tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				tracer.out(ServerConstants.DEVELOPER, 
						"UpdateScheduler::setSchedule: unable to create schedule.",e);
			}
			throw new MissingScheduleException();
		}
		schedule.setRepeatMinutes(iMinutes);
		// Comparing before removing means an unchanged interval leaves the running schedule
		// untouched. A changed interval is removed and then replaced, so at most one update
		// schedule is ever registered.
		if(currentSchedule != null)
		{
			if(currentSchedule.isSameSchedule(schedule))
			{
				// The same exact schedule already exists, don't need to set it again.
				return;
			}
			// Remove existing schedule to add the new one.
			scheduler.removeSchedule(currentSchedule);
		}
		currentSchedule = schedule;
		scheduler.addSchedule(currentSchedule, this, callback, true);
	}
	
	
	/**
	 * Builds the update schedule from raw schedule data, such as the bytes read from the update
	 * policy attribute, and then applies the same replace-if-different rule as setSchedule(int).
	 */
	public synchronized void setSchedule(byte [] iSchedule) throws MissingScheduleException
	{
		if(iSchedule == null)
		{
			if(tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				tracer.out(ServerConstants.DEVELOPER,"UpdateScheduler::setSchedule: data is null.");
			}
			throw new MissingScheduleException();
		}
		Schedule schedule = null;
		try
		{
			schedule = Schedule.createSchedule(iSchedule);
			if(schedule == null)
			{
				if(tracer.traceEnabled(ServerConstants.DEVELOPER))
				{
					tracer.out(ServerConstants.DEVELOPER,"UpdateScheduler::setSchedule: schedule is null.");
				}
				// This throw is caught by the catch block below, so a null schedule is also traced
				// as "unable to create schedule" and rethrown as a new MissingScheduleException.
				throw new MissingScheduleException();
			}
			
			if(tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				tracer.out(ServerConstants.DEVELOPER,"UpdateScheduler::setSchedule: schedule is "+schedule);
			}					
		} catch (Exception e) {
			if(tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				tracer.out(ServerConstants.DEVELOPER, 
					"UpdateScheduler::setSchedule: unable to create schedule.",e);
			}
			throw new MissingScheduleException();
		}
		if(currentSchedule != null)
		{
			if(currentSchedule.isSameSchedule(schedule))
			{
				// The same exact schedule already exists, don't need to set it again.
				return;
			}
			// Remove existing schedule to add the new one.
			scheduler.removeSchedule(currentSchedule);
		}
		
		currentSchedule = schedule;
		scheduler.addSchedule(currentSchedule, this, callback, true);
	}
	

	/**
	 * Loads the consumer properties and installs the poll schedule from them. Each failure kind is
	 * mapped to a status log entry, and the method returns false instead of throwing.
	 */
	protected boolean refreshPollerSchedule()
	{
		try
		{
			Properties props = DictConsumerUtility.loadConsumerProperties();
			setPollSchedule(props);
			return true;
		} catch (IOException e) {
			if(tracer.traceEnabled(ServerConstants.SUPPORT))
			{
				tracer.out(ServerConstants.SUPPORT,
						"UpdateScheduler::refreshPollerSchedule: IOException.",e);
			}
			DictConsumerUtility.addToStatusLog(
					14, 
					15,
					2756, 
					null, 
					System.currentTimeMillis(), 
					tracer);
		} catch (MissingPropertiesException e) {
			DictConsumerUtility.addToStatusLog(
					14, 
					15,
					2756, 
					null, 
					System.currentTimeMillis(), 
					tracer);
		} catch (MissingScheduleException e) {
			DictConsumerUtility.addToStatusLog(
					14, 
					15,
					2765, 
					null, 
					System.currentTimeMillis(), 
					tracer);
		}
		// Default to failed operation
		return false;
	}
	
	
	/**
	 * The interval comes from getSchedulePollInterval, so a missing or non-numeric property still
	 * yields a 24-hour poll schedule rather than an error.
	 */
	protected void setPollSchedule(Properties iProperties) throws 
				MissingPropertiesException,MissingScheduleException
	{
		int repeatInterval = getSchedulePollInterval(iProperties);

		Schedule schedule = null;
		try
		{
			schedule = Schedule.createSchedule(9);
		} catch (Exception e) {
			if(tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				tracer.out(ServerConstants.DEVELOPER, 
						"UpdateScheduler::setPollSchedule: unable to create schedule.",e);
			}
			throw new MissingScheduleException();
		}
		schedule.setRepeatMinutes(repeatInterval);
	
		// As with the update schedule, an identical poll schedule is kept as is, and a different
		// one replaces the old one.
		if(currentPollerSchedule != null)
		{
			if(currentPollerSchedule.isSameSchedule(schedule))
			{
				// The same exact schedule already exists, don't need to set it again.
				return;
			}
			// Remove existing schedule to add the new one.
			scheduler.removeSchedule(currentPollerSchedule);
		}
		currentPollerSchedule = schedule;
		// The poller callback is registered here, so every firing of this schedule starts a new
		// ScheduleRefreshThread.
		scheduler.addSchedule(currentPollerSchedule, this, pollerCallback, true);
	}
	
	/**
	 * Returns the poll interval in minutes from the SchedulePollInterval property, defaulting to
	 * 1440 (24 * 60). For example, "30" yields 30 and "abc" yields 1440. A parsed value is
	 * returned as is, including zero or negative numbers.
	 */
	protected int getSchedulePollInterval(Properties iProperties) throws MissingPropertiesException
	{
		if(iProperties == null)
		{
			if(tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				tracer.out(ServerConstants.DEVELOPER, 
						"UpdateScheduler::getSchedulePollInterval: null properties.");
			}
			throw new MissingPropertiesException();
		}
		
		// Default to every 24 hours.
		int repeatInterval = 24 * 60; 
		
		String interval = iProperties.getProperty("SchedulePollInterval");
		if(tracer.traceEnabled(ServerConstants.DEVELOPER))
		{
			tracer.out(ServerConstants.DEVELOPER, 
					"UpdateScheduler::getSchedulePollInterval: interval in properties file is "+interval);
		}

		if(interval != null)
		{
			try
			{
				// A parse failure is only traced, so repeatInterval keeps its default.
				repeatInterval = Integer.parseInt(interval);
			} catch (NumberFormatException e) {
				if(tracer.traceEnabled(ServerConstants.DEVELOPER))
				{
					tracer.out(ServerConstants.DEVELOPER, 
							"UpdateScheduler::getSchedulePollInterval: Exception.", e);
				}
			}
		}
		return repeatInterval;
	}

	
	/**
	 * Reset the update schedule, either from the consumer properties file
	 * when the update policy is ignored, or from the update policy.
	 * 
	 * @return true if successful, otherwise false.
	 */
	protected boolean refreshSchedule()
	{
		// Any exception from loading the properties or applying a schedule is converted to a
		// status log entry below, so callers only see true or false.
		try
		{
			Properties props = DictConsumerUtility.loadConsumerProperties();
			if(props == null)
			{
				throw new MissingPropertiesException();
			}
			String allConsumers = null;
			// Only a value of "true", in any letter case, selects the properties file; a missing
			// property or any other value falls back to the update policy.
			if(((allConsumers = props.getProperty("IgnoreUpdatePolicy")) != null) && "true".equalsIgnoreCase(allConsumers))
			{
				setScheduleFromFile(props);
			}
			else
			{
				setScheduleFromPolicy();
			}
			return true;
		}
		catch (AuthenticationException e) 
		{
			if(tracer.traceEnabled(ServerConstants.SUPPORT))
			{
				tracer.out(ServerConstants.SUPPORT,
						"UpdateScheduler::refreshSchedule: Authentication Exception.",e);
			}
			// The more specific catch blocks must stay ahead of the final Exception catch, or each
			// failure would lose its own status log entry.
			DictConsumerUtility.addToStatusLog(
					14, 
					15,
					2755, 
					new String[]{e.toString()}, 
					System.currentTimeMillis(), 
					tracer);
		} catch (IOException e) 
		{
			if(tracer.traceEnabled(ServerConstants.SUPPORT))
			{
				tracer.out(ServerConstants.SUPPORT,
						"UpdateScheduler::refreshSchedule: IO Exception.",e);
			}
			DictConsumerUtility.addToStatusLog(
					14, 
					15,
					2756, 
					null, 
					System.currentTimeMillis(), 
					tracer);
		}
		catch (MissingPropertiesException e) 
		{
			if(tracer.traceEnabled(ServerConstants.SUPPORT))
			{
				tracer.out(ServerConstants.SUPPORT,
						"UpdateScheduler::refreshSchedule: MissingPropertiesException.",e);
			}
			DictConsumerUtility.addToStatusLog(
					14, 
					15,
					2756, 
					null, 
					System.currentTimeMillis(), 
					tracer);
		}
		catch (MissingScheduleException e) 
		{
			if(tracer.traceEnabled(ServerConstants.SUPPORT))
			{
				tracer.out(ServerConstants.SUPPORT,
						"UpdateScheduler::refreshSchedule: MissingScheduleException.",e);
			}
			DictConsumerUtility.addToStatusLog(
					14, 
					15,
					2757, 
					null, 
					System.currentTimeMillis(), 
					tracer);
		} 
		catch (UpdatePolicyNotFoundException e) 
		{
			if(tracer.traceEnabled(ServerConstants.SUPPORT))
			{
				tracer.out(ServerConstants.SUPPORT,
				"UpdateScheduler::refreshSchedule: UpdatePolicyNotFoundException.",e);
			}
			DictConsumerUtility.addToStatusLog(
					14, 
					15,
					2760, 
					null, 
					System.currentTimeMillis(), 
					tracer);
		} catch (Exception e) 
		{
			if(tracer.traceEnabled(ServerConstants.SUPPORT))
			{
				tracer.out(ServerConstants.SUPPORT,
						"UpdateScheduler::refreshSchedule: Exception.",e);
			}
			// Catch-all for anything else thrown by the policy lookup; it records the exception
			// text in the status log.
			DictConsumerUtility.addToStatusLog(
					14, 
					15,
					2761, 
					new String[]{e.toString()}, 
					System.currentTimeMillis(), 
					tracer);
		}
		// Default to failed operation
		return false;
	}
	

	/**
	 * Set the schedule based on a local file.
	 * 
	 * @param iProperties
	 * @throws MissingScheduleException
	 */
	protected void setScheduleFromFile(Properties iProperties) throws MissingScheduleException
	{
		// DictConsumerUtility.getSchedule supplies the raw schedule data, so a null result
		// surfaces here as MissingScheduleException from setSchedule(byte[]).
		setSchedule(DictConsumerUtility.getSchedule(iProperties, tracer));
	}

	/**
	 * Set the schedule based on the ZENworks Inventory Update Policy.
	 * 
	 * @throws Exception
	 */
	protected void setScheduleFromPolicy() throws Exception
	{
		// Resolves the update policy DN from the inventory service object and the server DN before
		// the policy's schedule attribute is read.
		String updatePolicyDN = DictConsumerUtility.getUpdatePolicyDN(DictConsumerUtility.getInventoryServiceObjectDN(), 
																 DictConsumerUtility.getNCPServerDN(), 
																 tracer);
		setPolicyAttributes(updatePolicyDN);
	}
	
	
	/**
	 * Set the schedule from the Update Policy attributes read from the directory.
	 *  
	 * @param iUpdatePolicyDN	the DN of the Update Policy.
	 * @throws AuthenticationException	thrown when there is a problem with authentication to the directory.
	 * @throws MissingScheduleException	thrown when a schedule is not present in the policy.
	 * @throws UpdatePolicyNotFoundException	thrown when reading the update policy fails for any other reason.
	 * @throws Exception	thrown under many different conditions.
	 */
	protected void setPolicyAttributes(String iUpdatePolicyDN) throws Exception
	{
		AttributesReturn attrReturn = InventoryAuthUtilities.getAttributes(iUpdatePolicyDN, 
				DictConsumerConstants.UPDATE_SCHEDULE_ATTRIBUTES, tracer);
		
		if(tracer.traceEnabled(ServerConstants.DEVELOPER))
		{
			tracer.out(ServerConstants.DEVELOPER,
						"UpdateScheduler::setPolicyAttributes: getAttributes on update policy returned: "+
						attrReturn);
								
			tracer.out(ServerConstants.DEVELOPER,
						"UpdateScheduler::setPolicyAttributes: getAttributes on update policy returned error code: "+
						attrReturn.returnValue);
		}

		// A return value of 100 is treated as success. 101 becomes an AuthenticationException, and
		// every other value becomes an UpdatePolicyNotFoundException, which refreshSchedule logs
		// differently.
		if(attrReturn.returnValue != 100)
		{
			switch(attrReturn.returnValue)
			{
				case 101:
					throw new AuthenticationException(iUpdatePolicyDN);
				default:
					throw new UpdatePolicyNotFoundException();
			}
		}

		// Only the first returned attribute is used; a null entry means the policy holds no
		// schedule.
		DirectoryAttribute attribute = 
			(DirectoryAttribute)attrReturn.directoryAttributes.elementAt(0);
		
		if(attribute == null)
		{
			throw new MissingScheduleException();
		}

		// The attribute value is cast to the raw schedule bytes and goes through the same
		// replace-if-different path as every other update schedule.
		setSchedule((byte [])attribute.get());
    }

	
	
	////////////////////////////////////////////////////////////////////////////
	// Inner Classes
	////////////////////////////////////////////////////////////////////////////
	
	class PollerSchedulerCallBack implements ScheduleCallBack
	{
		/**
		 * Runs the refresh on a new thread so the scheduler's callback returns immediately; each
		 * firing starts its own thread.
		 */
		public void scheduleFired(Object iObject) 
		{
			if(tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				tracer.out(ServerConstants.DEVELOPER, 
						"UpdateScheduler::PollerSchedulerCallBack::scheduleFired");
			}
			ScheduleRefreshThread refreshThread = new ScheduleRefreshThread(UpdateScheduler.this);
			refreshThread.start();
		}

		/**
		 * Expiry of the poll schedule is only traced; no refresh or rescheduling happens here.
		 */
		public void scheduleExpired(Object iObject) 
		{
			if(tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				tracer.out(ServerConstants.DEVELOPER, 
						"UpdateScheduler::PollerSchedulerCallBack::scheduleExpired");
			}
		}
	}
	
	
	/**
	 * Static nested class, so it reaches the scheduler only through the reference passed to its
	 * constructor.
	 */
	static class ScheduleRefreshThread extends Thread
	{
		protected static final String NAME = "Dictionary Consumer::UpdateScheduler::Schedule Refresh Thread";
		private final UpdateScheduler updateScheduler;
		
		protected ScheduleRefreshThread(UpdateScheduler iScheduler)
		{
			super(NAME);
			
			updateScheduler = iScheduler;
		}
		
		public void run()
		{
			// Locks the same monitor as shutdown(), so the flag is seen either before or after
			// shutdown completes. The lock is released before the refresh runs.
			synchronized(updateScheduler)
			{
				if(updateScheduler.shutdown)
				{
					return;
				}
			}
			boolean refreshed = updateScheduler.refreshSchedule();
			if(tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				tracer.out(ServerConstants.DEVELOPER, 
						"UpdateScheduler::ScheduleRefreshThread::refreshSchedule returned "+refreshed);
			}
			// The poll schedule is reloaded only after a successful update schedule refresh, so a
			// failed refresh leaves the current poll interval in place.
			if(refreshed)
			{
				refreshed = updateScheduler.refreshPollerSchedule();
				if(tracer.traceEnabled(ServerConstants.DEVELOPER))
				{
					tracer.out(ServerConstants.DEVELOPER, 
							"UpdateScheduler::ScheduleRefreshThread::refreshPollerSchedule returned "+refreshed);
				}
			}
		}
	}	
}
