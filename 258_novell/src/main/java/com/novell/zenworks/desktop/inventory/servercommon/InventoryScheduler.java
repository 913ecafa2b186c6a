/*
 * Keeps a Scheduler registration in step with a schedule stored in the zeninvSchedule attribute of
 * a roll-up policy object. start builds the status logger and the Scheduler, resolves the policy
 * DN and polling interval, creates the instance and runs a first fetchSchedule, shutting
 * everything down on failure. The instance's MyTimer then calls timerFired periodically, which
 * re-reads the attribute and swaps the registered schedule only when it has changed. fetchSchedule
 * and the locked part of stop share this object's monitor, and stop nulls scheduler so later
 * fetches return false.
 */
package com.novell.zenworks.desktop.inventory.servercommon;

import com.novell.application.zenworks.inventory.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.inventory.services.scheduler.schedule.ScheduleCreationException;
import com.novell.application.zenworks.inventory.services.scheduler.scheduler.Scheduler;
import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.servicemanager.ServiceDataAccessor;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ErrorLogger;
import com.novell.zenworks.desktop.inventory.common.InventoryAuthUtilities;
import com.novell.zenworks.desktop.inventory.common.InventoryServiceErrorLogger;
import com.novell.zenworks.desktop.inventory.common.NDSSchemaConstants;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.common.ZENWorksInventoryConstants;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusConstantsIfc;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusException;
import com.novell.zenworks.desktop.inventory.zencommon.AttributesReturn;
import com.novell.zenworks.desktop.inventory.zencommon.AuthenticationConstants;
import com.novell.zenworks.desktop.inventory.zencommon.DirectoryAttribute;

import java.util.Hashtable;
import java.util.Vector;

public class InventoryScheduler implements ZENWorksInventoryConstants,
										NDSSchemaConstants,
										MyListener,
										ZENStatusConstantsIfc,
										InvSchedulerErrorConstants,
										ServiceManagerErrorConstants,
										AuthenticationConstants
{

	private static Tracer tracer = Tracer.getTracer(
	"Z_Scheduler", "ZENInv - Scheduler", Tracer.BACKGROUND);
	//This is for polling the rollup policy schedule.
	private MyTimer monitorTimer;
	private Scheduler scheduler;
	private Schedule currentSchedule;
	private ServerCommonStatusLogger serverLog;
	 private String rollUpPolicyDn;
	    private String invServiceDn;
	    
	/**
	 * The polling timer starts here, before start performs its own first fetch; fetchSchedule is
	 * synchronized, so a timer-driven fetch cannot overlap it.
	 */
	public InventoryScheduler(Scheduler scheduler, String rollup, String invdn, int polltime,ServerCommonStatusLogger log){
		this.scheduler = scheduler;
		this.serverLog = log;
		rollUpPolicyDn = rollup;
		invServiceDn = invdn;
		// polltime is taken as minutes and raised to at least 1000, so start's default of 60
		// becomes 1000, that is 60,000,000 ms. Values above 35791 overflow the int product.
		if(polltime<1000)
			polltime = 1000 ;
		monitorTimer = new MyTimer(polltime* 60000,this); //minutes to milliseconds
		monitorTimer.start();
	}
	
	/**
	 * Timer callback; a ScheduleCreationException is logged as error 502 and polling continues.
	 */
	public void timerFired(){
		tracer.out(ServerConstants.DEVELOPER,"Timer fired event got");
		try{
		fetchSchedule();
		}catch(ScheduleCreationException sce){
			tracer.out(ServerConstants.SUPPORT,
			" Unable to create the schedule...");
			serverLog.addServerErrorMessage(
	                                          15,502,System.currentTimeMillis());
					
		}
	}
	
	/**
	 * The timer is stopped outside the lock. Inside the lock the current schedule is removed and
	 * scheduler is nulled, which makes any later fetchSchedule return false at once.
	 */
	public void stop(){
		//stop my timer.
		monitorTimer.toStop(true);
		synchronized(this){
			scheduler.removeSchedule(currentSchedule);
			monitorTimer = null;
			scheduler = null;
		}
	}
	
	public void pause(){
	}
	
	public void resume(){
	}
	
	/**
	 * Reads zeninvSchedule from rollUpPolicyDn and returns true when a valid schedule is
	 * registered. Return code 104 logs 615, and 101 or 102 log 607. Only code 100 goes on to parse
	 * the attribute bytes; any other code falls through to the final 607.
	 */
	private synchronized boolean  fetchSchedule() throws ScheduleCreationException{
		if(scheduler == null)
			return false;
		byte[] b = null;
		Schedule schedule = null;
			
			String rollupAttribute[] = {"zeninvSchedule"};
			AttributesReturn ret = InventoryAuthUtilities.getAttributes(rollUpPolicyDn,rollupAttribute,tracer);
			
			
			if(ret.returnValue == 104){
							serverLog.addServerErrorMessage(
													                     15,615,System.currentTimeMillis());
							return false;
				
			}
			
			if(ret.returnValue == 101 ||
				 ret.returnValue == 102 ){
										serverLog.addServerErrorMessage(
								                                 15,607,System.currentTimeMillis());
				return false;
			}
	
		if(ret.returnValue == 100){
				Vector att = ret.directoryAttributes;
			// A null first attribute is logged as 615; an empty vector would instead throw out of
			// this method.
			if(null == (DirectoryAttribute)att.elementAt(0)){
					serverLog.addServerErrorMessage(
							                        15,615,System.currentTimeMillis());
					return false;
			}
				b = (byte[])
				((DirectoryAttribute)att.elementAt(0)).get();
	    	try{
				schedule = Schedule.createSchedule(b);
				if(schedule==null)	{
	                                           tracer.out(ServerConstants.SUPPORT,
	                                                                " Unable to create the schedule... "+ schedule);
					serverLog.addServerErrorMessage(
							15,616,System.currentTimeMillis());
					return false;
				}
				tracer.out(ServerConstants.SUPPORT,
														                  " This is the schedule fetched"+ schedule);
			}catch(Exception ioe){
	                                	tracer.out(ServerConstants.SUPPORT,
	                                                       " Unable to create the schedule...");
				                                		serverLog.addServerErrorMessage(
	                                         15,616,System.currentTimeMillis());
					return false;
				}
		
				// An identical schedule is left in place, while a changed one is removed before
				// the new one is added, so this instance keeps at most one registration.
				if(currentSchedule!=null){ 
					if(currentSchedule.isSameSchedule(schedule))
						return true;
				    else
						scheduler.removeSchedule(currentSchedule);
				}
				currentSchedule = schedule;
				Object userObj = new Object();
				// Each registration gets a fresh CallBack and a placeholder user object.
				scheduler.addSchedule(currentSchedule,userObj, 
										new CallBack(tracer), true);
				return true;
				
			}

		serverLog.addServerErrorMessage(
				                                  15,607,System.currentTimeMillis());
		return false;
		
	}
	
	/**
	 * Service entry point that reports through dataAccessor: state 3 while start is pending, 0 on
	 * each failure path and 2 once running. It returns null on failure, or an
	 * InventorySchedulerManageable wrapping the new instance.
	 */
	public static ManageableService start(ServiceDataAccessor dataAccessor, String argv[])
    {
		dataAccessor.setState(3);
		tracer.out(ServerConstants.SUPPORT,
												        " The scheduler service start is pending...");
		
		String rollUpPolicyDn = null;
		int pollingTime = 60; //defaulting to 60, overriding from arg[0].
		String invServiceDn = null;
		Hashtable ht = ServerConfig.getServerConfigProperties();
		rollUpPolicyDn = (String)ht.get("RollUpPolicyDN");
		tracer.out(ServerConstants.DEVELOPER,"The rollup policy dn is "+
				        			          rollUpPolicyDn);
		
		invServiceDn = (String)ht.get("InventoryServiceDN");
		ServerCommonStatusLogger serverLog = null;
		try{
			serverLog = new ServerCommonStatusLogger(5, null,invServiceDn,null);
		} catch(ZENStatusException ze){
			dataAccessor.setState(0);
              tracer.out(ServerConstants.DEVELOPER, " got an Exception in new ServerCommonStatusLogger");
              tracer.out(ServerConstants.DEVELOPER, ze);
			return null;
		}
		Scheduler scheduler = null;
		try{
	        scheduler = new Scheduler();
	        scheduler.start();	
		}catch(Exception e){
			dataAccessor.setState(0);
			InventoryServiceErrorLogger.logErrorAndExit(serverLog,tracer,
                   				                    15,
                   				                    501 );	
			tracer.out(ServerConstants.SUPPORT,
						(new StringBuffer()).append("Could not start the scheduler ").append(e).toString());
			return null;
		}
		
		tracer.out(ServerConstants.DEVELOPER,
		(new StringBuffer()).append(" Roll-Up Policy DN is ").append(rollUpPolicyDn).toString() );
		
		// The server config value wins, and argv[1] is used only as a fallback; when both are
		// missing, start ends with error 609.
		if(rollUpPolicyDn==null){
			try{
				rollUpPolicyDn =argv[1];
				tracer.out(ServerConstants.DEVELOPER,
				                   (new StringBuffer()).append(" the rollup policy dn ").append(rollUpPolicyDn).toString());
			}catch(ArrayIndexOutOfBoundsException aie){ 
				tracer.out(ServerConstants.SUPPORT,
						" Roll-Up policy not configured...");
				dataAccessor.setState(0);
				InventoryServiceErrorLogger.logErrorAndExit(serverLog,tracer,
                                    15,
                                    609);
				return null;
			}
		
		}


	try{
		// A missing or non-numeric argv[0] keeps 60.
		pollingTime = Integer.parseInt(argv[0]);
	}catch(ArrayIndexOutOfBoundsException e){
	}catch(NumberFormatException e){}

	InventoryScheduler invScheduler = null;
	invScheduler = new InventoryScheduler( scheduler,rollUpPolicyDn,invServiceDn,pollingTime,serverLog);
	
	boolean fetchStatus ;
	
	try{
	fetchStatus = invScheduler.fetchSchedule();
	tracer.out(ServerConstants.SUPPORT,"fetchSchedule returned: "+ fetchStatus);
            			// On a failed first fetch, the timer listener is removed and the Scheduler
            			// shut down before state 0 is reported; fetchSchedule has already logged
            			// the specific error.
            			if(!fetchStatus){
	               			invScheduler.monitorTimer.removeListener(invScheduler);
	               			scheduler.shutdown();
	               			dataAccessor.setState(0);
	               			return null;
    			}
           }catch(Exception ze){
                	tracer.out(ServerConstants.SUPPORT,
								(new StringBuffer()).append("Exception while fetching InventoryScheduler"
								+", see server log for details..returning..").append(ze).toString());

                 	ErrorLogger.onFatalError(serverLog,tracer,rollUpPolicyDn,15,
                       				              501);
					dataAccessor.setState(0);
                	return null;
            			} 
	tracer.out(ServerConstants.SUPPORT,
	        				        		                " The scheduler service is started...");
	dataAccessor.setState(2);
    return new InventorySchedulerManageable(invScheduler);
    
}
	
}
