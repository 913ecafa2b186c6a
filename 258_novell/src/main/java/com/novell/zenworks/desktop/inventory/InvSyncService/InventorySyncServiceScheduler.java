/*
 * Keeps the inventory sync schedule read from the directory registered with a Scheduler, so each
 * firing reaches the sync service through CallBack. start builds the status logger and Scheduler,
 * then constructs this object, which starts a MyTimer with itself as listener. It then runs a
 * first fetchSchedule and returns a manageable wrapper only if that succeeds. Each later
 * timerFired repeats the fetch, which replaces the registration only when the stored value differs
 * from currentSchedule.
 */
package com.novell.zenworks.desktop.inventory.InvSyncService;

import com.novell.application.zenworks.inventory.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.inventory.services.scheduler.schedule.ScheduleCreationException;
import com.novell.application.zenworks.inventory.services.scheduler.scheduler.Scheduler;
import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.servicemanager.ServiceDataAccessor;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ErrorLogger;
import com.novell.zenworks.desktop.inventory.common.InventoryAuthUtilities;
import com.novell.zenworks.desktop.inventory.common.NDSSchemaConstants;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.common.ZENWorksInventoryConstants;
import com.novell.zenworks.desktop.inventory.servercommon.MyListener;
import com.novell.zenworks.desktop.inventory.servercommon.MyTimer;
import com.novell.zenworks.desktop.inventory.servercommon.ServerCommonStatusLogger;
import com.novell.zenworks.desktop.inventory.servercommon.ServerConfig;
import com.novell.zenworks.desktop.inventory.servercommon.ServiceManagerErrorConstants;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusConstantsIfc;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusException;
import com.novell.zenworks.desktop.inventory.zencommon.AttributesReturn;
import com.novell.zenworks.desktop.inventory.zencommon.AuthenticationConstants;
import com.novell.zenworks.desktop.inventory.zencommon.DirectoryAttribute;

import java.util.Hashtable;
import java.util.Vector;

public class InventorySyncServiceScheduler implements ZENWorksInventoryConstants, NDSSchemaConstants, MyListener, ZENStatusConstantsIfc, InventorySyncServiceSchedulerErrorConstants, ServiceManagerErrorConstants, AuthenticationConstants
{
    private static Tracer tracer= Tracer.getTracer("Z_SyncScheduler","ZENInv - Sync Scheduler",Tracer.BACKGROUND);
    private MyTimer monitorTimer;
    private Scheduler scheduler;
    /**
     * Schedule last handed to the scheduler, or null before the first successful fetch; it is used
     * both to spot an unchanged directory value and to remove the old registration.
     */
    private Schedule currentSchedule;
    private ServerCommonStatusLogger serverLog;
    private String invServiceDn;

    public InventorySyncServiceScheduler(Scheduler scheduler, String invServiceDn, int syncInterval, ServerCommonStatusLogger serverLog)
    {	
        this.scheduler = scheduler;
        this.serverLog = serverLog;
        this.invServiceDn = invServiceDn;	
        //interval is in minutes, values below 1000 are raised to 1000
        if(syncInterval < 1000)
            syncInterval = 1000;
        // The period is 60,000 ms per unit. For example, start's default of 60 is raised to 1000,
        // giving 60 * 1000 * 1000 = 60,000,000 ms. The product uses int arithmetic, so it stays
        // positive only for syncInterval up to 35791.
        monitorTimer = new MyTimer(1 * 60 * 1000 * syncInterval , this);
        monitorTimer.start();
    }
	
    public void timerFired( )
    {
        tracer.out(ServerConstants.DEVELOPER,"Timer fired event got");
        try
        {
            // The boolean result is dropped; most failures are already written to the server log
            // inside fetchSchedule, and unchecked exceptions pass out of timerFired.
            fetchSchedule( );
        }
        catch(ScheduleCreationException e)
        {
            tracer.out(ServerConstants.SUPPORT," Unable to create the schedule...");
            serverLog.addServerErrorMessage(15,FAILED_TO_REFRESH_SYNC_SCHEDULE, System.currentTimeMillis());
        }
    }

    public void stop( )
    {
        // Stops the refresh timer, then takes the current schedule out of the scheduler.
        // Afterwards monitorTimer and scheduler are null, so a second stop, or a refresh that
        // reaches the scheduler, would throw NullPointerException.
        monitorTimer.toStop(true);
        scheduler.removeSchedule(currentSchedule);
        monitorTimer = null;
        scheduler = null;
    }
	
    public void pause( )
    {	
    }
	
    public void resume( )
    {	
    }
	
    /* Reads the sync schedule from the directory and registers it with the scheduler if it changed */ 
    private synchronized boolean fetchSchedule( ) throws ScheduleCreationException 
    {
        // Only this one attribute is read; its first value must be the byte-encoded schedule that
        // Schedule.createSchedule accepts.
        String[] attrArray = { "zeninvSyncRepeatInterval" };
        AttributesReturn tempAttr = InventoryAuthUtilities.getAttributes(invServiceDn, attrArray, tracer);
		
        // Return code 104 is reported as an unconfigured schedule, and every other code except 100
        // gets the generic message 607 below, so 100 is the only value that continues.
        if(tempAttr.returnValue == 104)
        {
            serverLog.addServerErrorMessage(15,INV_SYNC_SCHEDULE_NOT_CONFIGURED, System.currentTimeMillis());	
            return false;
        }
        else
        {
            if(tempAttr.returnValue == 101 || tempAttr.returnValue == 102 || tempAttr.returnValue != 100)
            {
                serverLog.addServerErrorMessage(15,607, System.currentTimeMillis());	
                return false;
            }
        }
        Vector directoryAttributes = tempAttr.directoryAttributes;
        // elementAt(0) throws ArrayIndexOutOfBoundsException on an empty vector; start's catch
        // (Exception) handles that, while timerFired catches only ScheduleCreationException.
        DirectoryAttribute tmpDirectoryAttribute = (DirectoryAttribute)directoryAttributes.elementAt(0);
        if (tmpDirectoryAttribute == null )
        {	
            serverLog.addServerErrorMessage(15,INV_SYNC_SCHEDULE_NOT_CONFIGURED, System.currentTimeMillis());	
            return false;
        }
        byte[] data = (byte[])tmpDirectoryAttribute.get();
		
        Schedule newSchedule = null;
        try
        {
            // A null result and any exception are both treated as a corrupt stored value: the
            // error is logged and the registered schedule, if any, stays in place.
            newSchedule = Schedule.createSchedule(data);
            if( newSchedule == null)
            {
                tracer.out(ServerConstants.SUPPORT," Unable to create the schedule... " + newSchedule);
                serverLog.addServerErrorMessage(15,INV_SYNC_SCHEDULE_CORRUPTED, System.currentTimeMillis());	
                return false;		
            }
			
            tracer.out(ServerConstants.SUPPORT," This is the schedule fetched" + newSchedule);			
        }
        catch(Exception e)
        {
            tracer.out(ServerConstants.SUPPORT," Unable to create the schedule...");
            serverLog.addServerErrorMessage(15,INV_SYNC_SCHEDULE_CORRUPTED, System.currentTimeMillis());	
            return false;		
        }
        // Remove the existing schedule if required and add the new one to scheduler.
        if (currentSchedule != null)
        {
            // An equal schedule keeps the existing registration, so an unchanged directory value
            // causes no remove-and-add on each timer tick; a different one is unregistered before
            // its replacement is added.
            if(currentSchedule.isSameSchedule(newSchedule))
            	return true;
            scheduler.removeSchedule(currentSchedule);
        }
        // currentSchedule is set before the add so that a later refresh or stop acts on the new
        // one; each registration gets its own CallBack sharing this class's tracer, plus a fresh
        // placeholder argument.
        currentSchedule = newSchedule;
        Object obj = new Object( );
        CallBack callBack = new CallBack(tracer);
        scheduler.addSchedule(currentSchedule, obj, callBack, true); 
        return true;		
    }

    /**
     * Reports state 3 while starting, 0 when the logger, the scheduler or the first fetch fails,
     * and 2 once a schedule is registered.
     */
    public static ManageableService start(ServiceDataAccessor dataAccess, String[] args)
    {
        dataAccess.setState(3);
        tracer.out(ServerConstants.SUPPORT," The scheduler service start is pending...");
 

        // InventoryServiceDN from the shared server configuration names both the status logger's
        // target and the directory object read for the schedule.
        Hashtable table = ServerConfig.getServerConfigProperties();		
        String invServiceDn = (String)table.get("InventoryServiceDN");
        ServerCommonStatusLogger serverLog = null;

        try
        {
            serverLog = new ServerCommonStatusLogger(8, null, invServiceDn, null);
        }
        catch(ZENStatusException zenStatExp)
        {
            dataAccess.setState(0);
            tracer.out(ServerConstants.DEVELOPER," got an Exception in new ServerCommonStatusLogger");
            tracer.out(ServerConstants.DEVELOPER,zenStatExp);
            return null;
        }

        Scheduler zenworksInvSchedWorker = null;
        int syncInterval = 60;
			
        try
        {
            // The Scheduler is running before any schedule is added; if the first fetch fails it
            // is shut down again below.
            zenworksInvSchedWorker = new Scheduler();
            zenworksInvSchedWorker.start();
        }catch(Exception e)
        {
            dataAccess.setState(0);
            tracer.out(ServerConstants.SUPPORT,"Could not start the scheduler "+ e);
            return null;
        }

        try
        {
            // A missing or non-numeric argument leaves 60, which the constructor then raises to
            // 1000.
            syncInterval = Integer.parseInt(args[0]);
        }catch(ArrayIndexOutOfBoundsException e)
        {
            // no interval given, keep the default
        }catch(NumberFormatException e)
        {
            // interval not a number, keep the default
            tracer.out(ServerConstants.SUPPORT,"Invalid sync interval argument, using the default "+ e);
        }

        // Construction already starts the refresh timer, so the timer is running before the first
        // fetch result is known.
        InventorySyncServiceScheduler schedulerServiceObject = new InventorySyncServiceScheduler( zenworksInvSchedWorker, invServiceDn,syncInterval, serverLog);
		
        try
        {
            boolean successInfetchingSchedule = schedulerServiceObject.fetchSchedule();
            tracer.out(ServerConstants.SUPPORT, "fetchSchedule returned: " + successInfetchingSchedule);
            if(!successInfetchingSchedule)
            {
                // On a false result, the timer's listener is removed and the scheduler shut down,
                // undoing the constructor's and start's setup, before state 0 and a null service
                // are reported.
                schedulerServiceObject.monitorTimer.removeListener(schedulerServiceObject);
                zenworksInvSchedWorker.shutdown();
                dataAccess.setState(0);
                return null;
            }
        }		
        catch(Exception e)
        {
            tracer.out(ServerConstants.SUPPORT,"Exception while fetching Inventory Sync Schedule, see server log for details..returning.." + e);	
            ErrorLogger.onFatalError(serverLog, tracer, invServiceDn, 15, UNABLE_TO_START_SYNC_SCHEDULER);
            dataAccess.setState(0);
            return null;
        }		
        tracer.out(ServerConstants.SUPPORT," The scheduler service is started...");
        dataAccess.setState(2);
        return (new InventorySyncServiceSchedulerManageable( schedulerServiceObject ));
    }	

}
