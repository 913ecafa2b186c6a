/*
 * Reads the current policy set from a configured path, hands every policy to the Facilitator, and
 * then either schedules an enforcer for each policy or registers it with an event handler.
 * Enforcer classes and event handler instances are found as plugins and kept in tables keyed by
 * policy class name. Scheduling state lives in shared tables keyed by policy DN, and the array
 * policyAll holds the last policy read; its indices are the policy numbers that the list, enforce
 * and remove commands use. InitializeData must run before RefreshEnforcers, and
 * RefreshEffectivePolicies before any scheduling or enforcing call. A console command and XML-RPC
 * methods drive these steps, and the XML-RPC methods capture listing output as XML.
 */
package com.novell.application.servman.plugins;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.facilitator.FacilitatorException;
import com.novell.application.servman.facilitator.RunOnEventInterface;
import com.novell.application.servman.facilitator.VariableProcessorException;
import com.novell.application.servman.policies.PolicyFile;
import com.novell.application.servman.policies.PolicyInfo;
import com.novell.application.servman.policies.SearchPolicy;
import com.novell.application.zenworks.common.util.loader.NClassFinder;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.console.ZenCmdException;
import com.novell.application.zenworks.services.scheduler.schedule.EventSchedule;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.services.utils.XMLWorker;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * Extends XMLWorker, whose init receives the exported method names and the stylesheet file name in
 * the constructor. The service name comes from getServiceName. Each XML-RPC method sets htmlWanted
 * around a call to one of the console listing methods, so the same code either prints to the
 * console or builds XML into htmlStrings.
 */
public class NDSPolicyManager extends XMLWorker
{

	/**
	 * Message texts are looked up once per instance from Console.res when the object is built, and
	 * are reused for argument-count errors in the command handlers.
	 */
	String sBadParm = Console.res.getString( "STR_ERROR_CMD_BAD_PARAMETER" );
	String sTooManyParms = Console.res.getString( "STR_ERROR_CMD_TOO_MANY_PARMS" );
	String sNoParms = Console.res.getString( "STR_ERROR_CMD_NO_PARMS" );
	String sTooFewParms = Console.res.getString( "STR_ERROR_CMD_TOO_FEW_PARMS" );

	/**
	 * Stays null until InitializeData runs; every scheduling and removal path calls it directly.
	 */
	private Facilitator			m_theFacilitator		= null;
	/**
	 * Maps a policy class name to the enforcer Class that handles it. Several names may map to the
	 * same Class. LoadPolicyEnforcers rebuilds it, and SchedulePolicy and SchedulePolicyNow read
	 * it.
	 */
	private Hashtable			m_hEnforcers			= null;
	/**
	 * Maps a policy DN to the Schedule last passed for it to the Facilitator. It is used to spot
	 * an unchanged schedule and to find schedules to remove.
	 */
	private Hashtable			m_hScheduledPolicies	= null;
	/**
	 * Maps a policy class name to one shared handler instance, so every policy of that class goes
	 * to the same object. A class with an entry here is treated as event-based everywhere.
	 */
	private Hashtable			m_hEventHandlers		= null;
	/**
	 * Holds each EventSchedule returned when a handler was registered on an event, so the next
	 * LoadEventHandlers can remove those registrations before it loads the handlers again.
	 */
	private Vector				m_vEventSchedules		= null;
	/**
	 * Maps a policy DN to the event handler that currently holds its policy information.
	 */
	private Hashtable			m_hEventPolicies		= null;
	private Vector				m_vEffectivePolicies	= null;
	/**
	 * Set to the name of the current phase at the start of each refresh or scheduling run, and
	 * back to "Idle" when the run completes normally.
	 */
	private String				m_Status				= "";
	private boolean				m_bIsLicensed;
	private int					m_counter				= 0;
	/**
	 * Refresh period in seconds. GetPolicyRefreshSchedule resets it to 3600 on every call.
	 */
	private int					m_refreshSeconds 		= 3600;
	private NDSPolicyPlugin		m_policyPlugin;
	/**
	 * Result of the last SearchPolicy.findPolicy call, replaced as a whole on each refresh and
	 * shortened in place by PolicyRemove. It is null before the first refresh, so methods that
	 * loop over it need a refresh to have run first.
	 */
	private PolicyInfo 			policyAll[];

	//
	// HTML
	//
	private boolean inRefresh = false;
	/**
	 * When true, the listing methods append or store XML in htmlStrings instead of printing to the
	 * console. The XML-RPC entry points set it to true before the call and back to false after it.
	 */
	public boolean htmlWanted;
	/**
	 * Output buffer for XML mode. Some listing methods append to it; ShowSchedules, ShowEventBased
	 * and ListPolicies replace it with a whole serialized element.
	 */
	public String htmlStrings;

	//
	// XMLRPC
	//
	private final String serviceName = "NDSPolicyManagerXMLRPC";
	private final String xssFile = "NDSPolicyManagerxss.xml";
	/**
	 * Each entry must match the name of a public method below. The trailing comment gives the
	 * argument type: the int arguments are ignored, and the String arguments carry a policy
	 * number.
	 */
	private static final String [] exportedMethods = {
		"PolicyList",      /* 0	int (ignored) */
		"PolicyStatus",    /* 1	int (ignored) */
		"PolicyPlugins",   /* 2	int (ignored) */
		"PolicyRefresh",   /* 3	int (ignored) */
		"PolicyRefreshOnly",/* 4	int (ignored) */
		"PolicySchedules", /* 5	int (ignored) */
		"PolicyEventBased", /* 6	int (ignored) */
		"PolicyRescheduleOnly", /* 7	int (ignored) */
		"PolicyEnforce",   /* 8	String */
		"PolicyRemove",    /* 9	String */
	};


	public static final String EFFECTIVE_POLICY_FILE = "EPolicies";
	/**
	 * Name of the property file whose keys SchedulePolicy checks, and clears, when it first
	 * schedules a zenzfsScheduledDownPolicy.
	 */
	public static final String DOWNED_SERVER_FILE = "DSF";

	/**
	 * Creates every table empty so that the lookup and listing methods work before any refresh. It
	 * registers this instance's methods with Console and passes the XML-RPC export list to
	 * XMLWorker.init. The facilitator and licence flag are not known yet; InitializeData supplies
	 * them.
	 */
	public NDSPolicyManager( NDSPolicyPlugin policyPlugin ) throws Exception
	{
		m_policyPlugin				= policyPlugin;
		m_Status					= "Initializing";
		m_theFacilitator			= null;
		m_hEnforcers				= new Hashtable();
		m_hScheduledPolicies		= new Hashtable();
		m_hEventHandlers			= new Hashtable();
		m_vEventSchedules			= new Vector( 10 );
		m_hEventPolicies			= new Hashtable();
		m_vEffectivePolicies		= new Vector( 10 );
		m_bIsLicensed				= false;
		inRefresh					= false;

		//
		// Add methods to call.
		//
		Console.AddMethods( this );

		//
		// HTML
		//
		htmlWanted					= false;
		htmlStrings					= "";

		//
		// XMLRPC
		//
		init(exportedMethods, xssFile);
	}

	//***************************************************************
	// Pass the data that Execute used to :
	//***************************************************************
	public synchronized void InitializeData( Facilitator theFacilitator, boolean bIsLicensed )
	{
		// LoadPolicyEnforcers and LoadEventHandlers read the licence flag, and LoadEventHandlers
		// calls the facilitator, so both values must be set before RefreshEnforcers.
		m_theFacilitator	= theFacilitator;
		m_bIsLicensed		= bIsLicensed;
	}

	//***************************************************************
	// Run Name
	//***************************************************************
	public void RefreshEnforcers( )
	{
		// Rebuilds the event handler table and the enforcer table from scratch. Old event
		// registrations are removed before new ones are made.
		m_Status = "Reading plugins";
		LoadEventHandlers();
		LoadPolicyEnforcers();
		m_Status = "Idle";
	}

	//***************************************************************
	// Run
	//***************************************************************
	public void RefreshEffectivePolicies( ) throws Exception
	{
		// Reads the policy set from the POLICY_PATH property into policyAll and registers each
		// policy with the Facilitator. A failing property lookup or search propagates to the
		// caller, and the callers report it as an authentication error.
		m_Status = "Reading Policies from NDS";

		String pp;
		int i;
		int refreshNeeded = 0;

		pp = Facilitator.GetProperty("POLICY_PATH");

		new File( pp );

		// Replaces the whole array, so policy numbers shown by an earlier list may now refer to
		// different policies.
		policyAll = SearchPolicy.findPolicy(pp);

		for (i=0;i<policyAll.length;i++) {
			Console.Output("Policy class found: "+policyAll[i].policyClass,1000);
			Console.Output("policyDN:"+policyAll[i].policyDN,1000);
			Console.Output("userInfo:"+policyAll[i].userInfo,1000);
			// Four class names trigger a Facilitator refresh. The flag only records that at least
			// one matched, so two matching policies still cause a single do_refresh after the
			// loop.
			if (policyAll[i].policyClass.equalsIgnoreCase("zenzfsZFSPolicy") ||
				policyAll[i].policyClass.equalsIgnoreCase("zenlocSNMPTrapTargetPolicy") ||
				policyAll[i].policyClass.equalsIgnoreCase("zenlocSMTPHostPolicy")  ||
				policyAll[i].policyClass.equalsIgnoreCase("zenlocDatabaseLocationPolicy") )
				refreshNeeded = 1;
			// Every policy found is added to the Facilitator and logged with action code 101,
			// whether or not it is later scheduled.
			Facilitator.addPolicy(policyAll[i].policyDN,policyAll[i].policyPackage,policyAll[i].policyClass,policyAll[i].treeName);
			Facilitator.addPolicyAction(policyAll[i].policyDN,policyAll[i].treeName,0,101, null);
		}

		if (refreshNeeded == 1) {
			Facilitator.do_refresh();
		}

		m_Status = "Idle";
	}

	//***************************************************************
	public void ScheduleEffectivePolicies( )
	{
		// Clears all schedules first, then drops event registrations and schedules for DNs no
		// longer in policyAll, and then schedules every policy again. Because
		// RemoveAllScheduledPolicies empties m_hScheduledPolicies, the later schedule cleanup
		// finds nothing, and each SchedulePolicy call takes the path for a policy with no previous
		// schedule.
		m_Status = "Scheduling";

		RemoveAllScheduledPolicies();
		RemoveInvalidPoliciesFromEvents();
		RemoveInvalidPoliciesFromSchedule();

		// Requires policyAll to have been set by RefreshEffectivePolicies. An empty array
		// schedules nothing but still leaves all earlier schedules removed.
		if (policyAll.length != 0) {
			// Schedule each policy. Do the ZFS Scheduled Down Server last.
			for (int i=0; i < policyAll.length;i++) {
				// Two passes put every zenzfsScheduledDownPolicy after all other policies. For
				// example, the order [A, Down, B] is scheduled as A, B, Down.
				if (!policyAll[i].policyClass.equals("zenzfsScheduledDownPolicy")) {
				    SchedulePolicy(policyAll[i]);
				}
			}
			for (int i=0; i < policyAll.length;i++) {
				if (policyAll[i].policyClass.equals("zenzfsScheduledDownPolicy")) {
				    SchedulePolicy(policyAll[i]);
				}
			}
		}

		m_Status = "Idle";
	}

	//***************************************************************
	// Public: Run refresh for one effective policy
	//***************************************************************
	public void ScheduleEffectivePolicy( String policyDN ) throws Exception
	{
	}

	//***************************************************************
	public void EnforcePoliciesNow( ) throws Exception
	{
		// Event-based policies are skipped here. SchedulePolicyNow would refuse them anyway, but
		// it would print a warning for each one.
		if (policyAll.length != 0) {
			for (int i=0; i < policyAll.length;i++) {
				if (IsEventClass(policyAll[i].policyClass)) {
					continue;
				}
			    SchedulePolicyNow(policyAll[i]);
			}
		}
	}

	//***************************************************************
	// Public: Run refresh for one policy
	//***************************************************************
	public void EnforcePolicyNow( String policyDN ) throws Exception
	{
	}

	//***************************************************************
	public void EnforcePolicyNow( PolicyInfo policyInfo ) throws Exception
	{
		// A policy whose class has an event handler can only run when its event fires, so a
		// request to run it now only prints a notice.
		if ( !IsEventClass( policyInfo.policyClass ) )
		{
			SchedulePolicyNow( policyInfo );
		}
		else
		{
			Console.Output( "NOTICE - Policies registered by an EventHandler can only be run on the event", 2000, null );
		}
	}

	//***************************************************************
	private void RemoveAllScheduledPolicies()
	{
		// Asks the Facilitator to drop each recorded schedule and ignores failures, because an
		// item may already be gone. Event registrations are not touched here.
		Enumeration eSchedules = m_hScheduledPolicies.elements();
		while( eSchedules.hasMoreElements() )
		{
			// Remove schedule
			Schedule schedule = (Schedule) eSchedules.nextElement();
			try
			{
				m_theFacilitator.RemoveScheduledItem( schedule );
			} catch( FacilitatorException fe )
			{
				// May already be removed.
			}
		}

		// The table is emptied even when some removals failed.
		m_hScheduledPolicies.clear();
	}

	//***************************************************************
	private void SchedulePolicy( PolicyInfo policyInfo )
	{
		// Sends event-class policies to their handler. Otherwise it looks up the enforcer class,
		// clears stored entries tied to the policy if it had no previous schedule, and returns
		// early when an existing schedule is unchanged. It then hands a new enforcer instance to
		// the Facilitator with the policy's own schedule and records that schedule under the DN.
		NDSPolicyEnforcerInterface enforcer 		= null;

		String 				policyDN			= null;
		String 				policyClass			= null;
		String				treeName			= null;
		Schedule 			schedule			= null;
		Schedule			oldSchedule			= null;
		boolean				skipScheduleReset	= false;

		treeName 	= policyInfo.treeName;
		policyDN 	= policyInfo.policyDN;
		policyClass = policyInfo.policyClass;
		schedule 	= policyInfo.schedule;

		//
		// If the policy is an event, then register it with the EventHandler
		//
		if ( IsEventClass( policyClass ) )
		{
			// Event-class policies are registered instead of scheduled, and they never get an
			// entry in m_hScheduledPolicies.
			RegisterPolicyWithEventHandler( policyInfo );
			return;
		}

		//
		// Get the class and try to instantiate it
		//
		Class eClass;

		// Lookup is by exact class name. A policy whose class no enforcer claimed is skipped; only
		// scheduled ones are logged with action code 105 and a warning.
		eClass = (Class) m_hEnforcers.get( policyClass );
		if ( eClass == null )
		{
			if (policyInfo.isScheduled) {
				Facilitator.addPolicyAction(policyDN,treeName,-1,105, null);
				Console.Output( "WARNING - Effective policy has no enforcer : " + policyDN,
						3000, null );
			}
			return;
		}

		//
		// We have a valid enforcer...go get the schedule
		//
		oldSchedule = (Schedule) m_hScheduledPolicies.get( policyDN );

		// This branch runs only when no schedule is recorded for the DN. After
		// ScheduleEffectivePolicies has emptied the table, that is every policy.
		if ( oldSchedule == null )
		{
			try
			{
				// For the scheduled-down class, existing keys in the DSF property file are all
				// removed, and the flag makes the schedule's next due time be recomputed below.
				if( policyClass.equals( new String( "zenzfsScheduledDownPolicy" ) ) )
				{
					if( Facilitator.GetKeysFromPropertyFile( DOWNED_SERVER_FILE ) != null )
					{
						Facilitator.RemoveAllKeysFromPropertyFile( DOWNED_SERVER_FILE );
						skipScheduleReset = true;
					}
				}
				else
				{
					// For other scheduled policies, the first "Policies" entry whose first value
					// equals the DN (ignoring case) and whose second value parses as a long is
					// removed. For example, {"CN=x", "123"} is removed, while {"CN=x", "abc"} is
					// kept and the scan goes on. A value array with fewer than two elements throws
					// past the inner catch and ends the scan through the outer catch.
					if( policyInfo.isScheduled )
					{
						String keys[] = Facilitator.GetKeysFromPropertyFile( "Policies" );

						if (keys != null)
						for (int i = 0; i < keys.length; i++) {
							String values[] = Facilitator.GetKeyValuesFromPropertyFile( "Policies", keys[i] );
							if (values[0].equalsIgnoreCase(policyDN)) {
								try {
									// Only an entry with a numeric value is removed
									Long.parseLong( values[1] );
									Facilitator.RemoveKeyFromPropertyFile( "Policies", keys[i] );
										break;
								} catch ( NumberFormatException e) {
								}
							}
						}
					}
				}
				// Only when DSF keys were cleared is the next due time recomputed, starting from
				// the schedule's expiration time. An expiration time of zero or less leaves the
				// schedule as it is.
				if( skipScheduleReset )
				{
					long expirationTime = schedule.expirationTime();

					if( expirationTime > 0 )
						schedule.calculateNextDueTime( new Date( expirationTime ) );
				}
			} catch ( IOException e ) {
			} catch ( IllegalStateException e) {
			} catch( Exception ie )
			{
			}
		} // if existing schedule is null

		//if the schedule (oldSchedule) was obtained remove it from the facilitator
		if ( oldSchedule != null )
		{

			// An identical schedule keeps the enforcer already scheduled, and nothing more is
			// done. CompareSchedules returns false when either schedule is null, which forces a
			// reschedule.
			if ( CompareSchedules( schedule, oldSchedule ) )
			{
				// Don't need to update scheduling information
				Console.Output( "DEBUG -- Previous schedule matches new for :" + policyDN, 6000, null );
				return;
			}

			Console.Output( "DEBUG -- Previous schedule was different for :" + policyDN, 6000, null );

			try
			{
				// The old item is removed from the Facilitator before its table entry is dropped,
				// so a later failure cannot leave an untracked item running.
				m_theFacilitator.RemoveScheduledItem( oldSchedule );
			} catch( FacilitatorException fe ) {
				// Already been removed?
			}

			// Remove the old schedule from here
			m_hScheduledPolicies.remove(policyDN);
		}

		//
		// Try to instantiate with the policy. exception means no enforcer
		//
		try
		{
			Console.Output( "DEBUG -- Scheduling enforcement for :" + policyDN, 6000, null );

			// Every schedule gets a fresh enforcer instance, and it must receive the policy
			// information before it is handed to the Facilitator.
			enforcer = (NDSPolicyEnforcerInterface)eClass.newInstance();
			enforcer.SetPolicyInformation( policyInfo );

			//
			// Schedule it
			//
			if ( policyInfo.isScheduled ) {
				// Only policies flagged as scheduled are handed to the Facilitator. Unscheduled
				// ones still get a table entry and action code 102 below.
				m_theFacilitator.ScheduleItem( schedule, enforcer);

				// A scheduled-down policy of these schedule types is marked unscheduled in its policy file
				if( policyClass.equals( new String( "zenzfsScheduledDownPolicy" ) ) && ( (schedule.getType() == 10) || (schedule.getType() == 1) ) )
				{
					Console.Output( "Removing schedule from " + policyDN, 1000 );
					PolicyFile policyFile = new PolicyFile(new File(policyInfo.userInfo),true);
					PolicyInfo pol = policyFile.getPolicyInfo(policyDN);
					pol.isScheduled=false;
					policyFile.updatePolicyInfo(pol);
					policyFile.close();
				}
			}

			// The DN is recorded only after scheduling succeeded. A FacilitatorException skips
			// this and logs action code 102 with status -1 and the exception message.
			m_hScheduledPolicies.put(policyDN,schedule);
			Facilitator.addPolicyAction(policyDN,treeName,0,102, null);

		} catch( IllegalAccessException iae )
		{
			return;
		} catch( InstantiationException iae )
		{
			return;
		} catch( FacilitatorException fe )
		{
			Facilitator.addPolicyAction(policyDN,treeName,-1,102, fe.getMessage());
			Console.Output( "ERROR - Unable to schedule policy : " + policyDN,
					1156, null );
			return;
		}
		catch( Exception ie )
		{
			Console.Output( "Error scheduling policy", 1157 );
		}
	}

	//******************************************************************************************************************************
	private void RegisterPolicyWithEventHandler( PolicyInfo policyInfo )
	{
		// Handlers are looked up by policy class. Callers reach here only after IsEventClass found
		// a handler, so the null branch covers a table change between the two lookups.
		NDSPolicyEventHandlerInterface	eventHandler;
		NDSPolicyEventHandlerInterface	oldEventHandler;

		//
		// Get it's event handler
		//
		eventHandler = (NDSPolicyEventHandlerInterface) m_hEventHandlers.get( policyInfo.policyClass );

		if ( eventHandler == null )
		{
			Console.Output( "WARNING - Effective policy has no enforcer : " + policyInfo.policyClass,
					3000, null );

			return;
		}

		//
		// Check and see if already registered
		//
		oldEventHandler = (NDSPolicyEventHandlerInterface)m_hEventPolicies.get( policyInfo.policyDN );
		// A DN already registered first has its information removed from the old handler. Because
		// one handler instance serves a whole class, re-registering a DN usually calls
		// RemovePolicyInformation and then SetPolicyInformation on the same object.
		if( oldEventHandler != null )
		{
			//
			// On an event....remove it from the old
			//
			 oldEventHandler.RemovePolicyInformation();

			 // Remove it
			 m_hEventPolicies.remove( policyInfo.policyDN );
		}

		//
		// Add it to the list
		//
		eventHandler.SetPolicyInformation( policyInfo );
		m_hEventPolicies.put( policyInfo.policyDN, eventHandler );
	}

	//*****************************************************************************************************
	private void RemoveInvalidPoliciesFromSchedule()
	{
		// Drops the schedule of every recorded DN that no longer matches a policy in policyAll,
		// ignoring Facilitator failures.
		if( m_hScheduledPolicies != null )
		{
			Enumeration ePolicies = m_hScheduledPolicies.keys();
			String	policyDN;
			Schedule schedule;

			while( ePolicies.hasMoreElements() )
			{
				policyDN = (String)ePolicies.nextElement();
				if( !IsPolicyValid( policyDN ) )
				{
				     // remove the scheduled policy
				     schedule = (Schedule)m_hScheduledPolicies.get( policyDN );
				     try
				     {
						m_theFacilitator.RemoveScheduledItem( schedule );
				     } catch( FacilitatorException fe )
				     {
				    	 // Schedule has probably already been removed.
				     }
				     // remove from hashtable
				     m_hScheduledPolicies.remove( policyDN );
				}
		     }
		}
	}

	//*****************************************************************************************************
	private void RemoveInvalidPoliciesFromEvents()
	{
		// Same cleanup for event registrations: a handler is told to drop its information only for
		// DNs that are no longer in policyAll.
		NDSPolicyEventHandlerInterface	eventHandler;

		if( m_hEventPolicies != null )
		{
			Enumeration ePolicies = m_hEventPolicies.keys();
			String	policyDN;

			while( ePolicies.hasMoreElements() )
			{
				policyDN = (String)ePolicies.nextElement();

				if( !IsPolicyValid( policyDN ) )
				{
					// remove the scheduled policy
				      eventHandler = (NDSPolicyEventHandlerInterface)m_hEventPolicies.get( policyDN );
				      eventHandler.RemovePolicyInformation();
				      // remove from hashtable
				      m_hEventPolicies.remove( policyDN );
				}
			}
		}
	}

	//*****************************************************************************************************
	private boolean IsPolicyValid( String policyDN )
	{
		// Linear search that ignores case, so "cn=a" matches "CN=A". It needs policyAll to be
		// non-null.
		for (int i=0;i<policyAll.length;i++)
		{
			if ( policyDN.equalsIgnoreCase( policyAll[i].policyDN ) )
				return true;
		}

		return false;
	}

	//********************************************************************************
	private boolean IsEventClass( String policyClass )
	{
		// True only when a handler was registered under exactly this class name. This lookup is
		// case-sensitive, unlike the DN checks. Without a licence no handlers load, so every class
		// is treated as enforcer-based.
		if ( ( m_hEventHandlers != null ) && ( m_hEventHandlers.get( policyClass ) != null ) )
		{
			return true;
		}

		return false;
	}

	//********************************************************************************
	private void SchedulePolicyNow( PolicyInfo policyInfo )
	{
		// Runs a policy once through its enforcer with a fresh schedule of type 10. That schedule
		// is not recorded in m_hScheduledPolicies, so the schedule listing does not show it and a
		// reschedule does not remove it. Every failure returns without a message except the two
		// warnings.
		NDSPolicyEnforcerInterface enforcer = null;

		String treeName			= null;
		String policyDN 		= null;
		String policyClass 		= null;
		Schedule schedule 		= null;

		treeName 	= policyInfo.treeName;
		policyDN 	= policyInfo.policyDN;
		policyClass = policyInfo.policyClass;

		//
		// Do not allow events to be run now
		//
		if ( IsEventClass( policyClass ) )
		{
			Console.Output( "WARNING - Policy is run on an event only : " + policyDN,
					3000, null );

			return;
		}

		Class eClass;

		eClass = (Class) m_hEnforcers.get( policyClass );
		if ( eClass == null )
		{
			Console.Output( "WARNING - Policy found without an enforcer : " + policyDN,
					3000, null );

			return;
		}

		try
		{
			schedule = Schedule.createSchedule(10);
		} catch( Exception ex )
		{
			return;
		}

		try
		{
			enforcer = (NDSPolicyEnforcerInterface)eClass.newInstance();
			enforcer.SetPolicyInformation( policyInfo );
			m_theFacilitator.ScheduleItem(schedule, enforcer);
		} catch( IllegalAccessException iae )
		{
			return;
		} catch( InstantiationException iae )
		{
			return;
		} catch( FacilitatorException fe )
		{
			return;
		}
	}

	//********************************************************************************
	private void LoadPolicyEnforcers()
	{
		// Scans the plugin path for classes that implement the standard enforcer interface, and
		// also the licensed one when m_bIsLicensed is set. Each policy class name a plugin reports
		// is mapped to that plugin's Class.
		Class [] interfaces;

		// Clear out the current hashtable
		m_hEnforcers.clear();

		//
		// Load up the standard enforcers and optionally the licensed enforcers
		//
		if ( m_bIsLicensed )
		{
			interfaces = new Class[2];
			interfaces[0] = NDSPolicyStdEnforcerInterface.class;
			interfaces[1] = NDSPolicyLicensedEnforcerInterface.class;
		} else
		{
			interfaces = new Class[1];
			interfaces[0] = NDSPolicyStdEnforcerInterface.class;
		}

		String[] sPath = new String[1] ;
		try
		{
			// An unresolvable PLUGINS_PATH property falls back to the relative path "plugins".
			sPath[0] = Facilitator.GetProperty( "PLUGINS_PATH");
		} catch( VariableProcessorException e)
		{
			sPath[0] = "plugins";
		}

		NClassFinder classFinder = new NClassFinder( sPath, interfaces );
		classFinder.SetInterfaceesAndFlag(false);
		Class[] policyClasses = classFinder.GetInterfaceClasses();

		// A null result from the finder leaves the enforcer table empty, so every scheduled policy
		// is then reported as having no enforcer.
		if( policyClasses == null )		return;

		NDSPolicyEnforcerInterface enforcer = null;

		for( int j = 0; j < policyClasses.length; j++ )
		{
			Class eClass;
			try
			{
				//
				// Instantiate then query
				//
				eClass = policyClasses[j];
				// Each class is instantiated once only to ask which policy classes it handles, and
				// the instance is then discarded. A failure, including NoClassDefFoundError (which
				// is an Error, not an Exception), skips that class.
				enforcer = (NDSPolicyEnforcerInterface)eClass.newInstance();
			} catch(NoClassDefFoundError e2)
			{
				continue;
			} catch (IllegalAccessException e)
			{
				continue;
			} catch (InstantiationException e)
			{
				continue;
			} catch(Exception e)
			{
				continue;
			}

			String[] policies = enforcer.GetPolicyClasses();
			if( policies != null )
			{
				for( int i = 0; i < policies.length; i++ )
				{
					// Hashtable.put overwrites, so when two plugins claim the same policy class
					// the one later in the array wins. For example, if A and B both list "X", then
					// "X" maps to B.
					m_hEnforcers.put( policies[i], eClass );
				}
			}
		}
	}

	//********************************************************************************
	private void LoadEventHandlers()
	{
		// Removes every previous event registration and discards the handler table, then loads
		// handler classes from the plugin path, but only when licensed. Each handler is
		// instantiated once, mapped under its policy class, initialized, and registered to run
		// last on each event it lists.
		NDSPolicyEventHandlerInterface	eventHandler = null;
		EventSchedule					schedule	 = null;

		m_hEventHandlers.clear();

		//
		// Remove all the old handlers
		//
		Enumeration eSchedules = m_vEventSchedules.elements();

		while( eSchedules.hasMoreElements() )
		{
			// Remove schedule
			schedule = (EventSchedule)eSchedules.nextElement();

			if( schedule != null )
			{
				try
				{
					// A registration that has already gone away is ignored, so a reload can
					// proceed.
					m_theFacilitator.RemoveScheduledItem( (Schedule)schedule );

				} catch( FacilitatorException fe )
				{
					//RemoveEventHandler error
				}
			}
		}

		// Remove the eventschedules
		m_vEventSchedules.removeAllElements();

		Class[] eventClasses = null;

		// Without a licence no handler classes are searched for, and the method returns with both
		// handler collections empty.
		if (m_bIsLicensed)
		{
			// Get the only one class
			Class clazz = NDSPolicyEventHandlerInterface.class;
			String[] sPath = new String[1];
			Class[] cInterfaces = new Class[1];

			try
			{
				sPath[0] = Facilitator.GetProperty( "PLUGINS_PATH" );
			} catch(VariableProcessorException e)
			{
				sPath[0] = "plugins";
			}

			cInterfaces[0] = clazz;

			NClassFinder classFinder = new NClassFinder( sPath, cInterfaces );
			eventClasses = classFinder.GetInterfaceClasses();
		} else eventClasses = null;

		if( eventClasses == null ) return;

		for( int i=0; i < eventClasses.length; i++ )
		{
			//
			// Instantiate the event handler
			//
			try
			{
				Class eClass = eventClasses[i];
				// Only the two reflective instantiation failures skip a class here; any other
				// throwable leaves the method, and the remaining classes are not loaded.
				eventHandler	= (NDSPolicyEventHandlerInterface)eClass.newInstance();
			} catch( IllegalAccessException iae )
			{
				// Bad enforcer.
				continue;
			} catch( InstantiationException iae )
			{
				// Bad enforcer.
				continue;
			}

			// Get the policy class and register it
			String pClass = eventHandler.GetPolicyClass();
			// A handler reporting no policy class is still initialized and registered on its
			// events, but no policy can be routed to it.
			if( pClass != null )
			{
				m_hEventHandlers.put( pClass, eventHandler );
			}

			// Initialize it
			eventHandler.Initialize();

			// Get the listening events
			String[] events = eventHandler.GetEvents();
			// Each event is registered on its own. A failure is logged and the next event is
			// tried, and only successful EventSchedules are kept for later removal.
			if( events != null )
			{
				for( int j = 0; j < events.length; j++ )
				{
					try
					{
						schedule = m_theFacilitator.RunInterfaceLastOnEvent( events[j], (RunOnEventInterface)eventHandler );
						m_vEventSchedules.addElement( schedule );
					} catch( FacilitatorException fe )
					{
						Console.Output( "ERROR - EventHandler cannot be registered on event : " + events[j],
								1000, null );
					}
				}
			}

		}
	}

	//********************************************************************************
	private Schedule CreatePolicyDefaultSchedule()
	{
		// Builds a type 9 schedule repeating every 1 hour (0 days, 1 hour, 0 minutes, 0 seconds).
		// It returns null if creating or configuring the schedule throws.
		Schedule schedule = null;

		try
		{
			schedule = Schedule.createSchedule( 9 );
			schedule.setRepeatDays( 0 );
			schedule.setRepeatHours( 1 );
			schedule.setRepeatMinutes( 0 );
			schedule.setRepeatSeconds( 0 );
		} catch( Exception ex )
		{
			return null;
		}

		return schedule;
	}

	//********************************************************************************
	public Schedule GetPolicyRefreshSchedule()
	{
		Schedule schedule = null;

		// Resets the period on every call, so any other value stored in the field is lost.
		m_refreshSeconds = 60 * 60; // Set for one hour.

		try
		{
			// The whole period is given in seconds: 0 days, 0 hours, 0 minutes and 3600 seconds.
			// It returns null if schedule creation fails.
			schedule = Schedule.createSchedule( 9 );
			schedule.setRepeatDays( 0 );
			schedule.setRepeatHours( 0 );
			schedule.setRepeatMinutes( 0 );

			// Refresh every hour
			schedule.setRepeatSeconds( m_refreshSeconds );

		} catch( Exception ex )
		{
			return null;
		}

		return schedule;
	}

	//********************************************************************************
	private boolean CompareSchedules( Schedule schedule1, Schedule schedule2 )
	{
		// Delegates to Schedule.isSameSchedule. A null on either side counts as different, so the
		// caller reschedules.
		if( ( schedule1 != null ) && ( schedule2 != null ) )
			return schedule1.isSameSchedule( schedule2 );

		return false;
	}

	//********************************************************************************
	private String CreatePolicyDN( String policyClass, String treeName )
	{
		String retString = null;

		// Builds the DN text from the tree and class names; for example, tree "T" and class "C"
		// give "CN=T.C".
		retString = new String( "CN=" + treeName + "." + policyClass );

		return retString;
	}

	//********************************************************************************
	//   XMLRPC Helpers
	private static String XMLoutput(Element root) {
		// Serializes the element tree with JDOM's default XMLOutputter format into one string.
		XMLOutputter fmt = new XMLOutputter();
		return fmt.outputString(root);
	}

	private static void writeXML(Element root, String element, String value) {
		// Adds one child element with the given name and text under root.
		Element child = new Element(element);
		child.setText(value);
		root.addContent(child);
	}

	//********************************************************************************
	public String PolicyList( int argIgnored )
	{
		// ListPolicies stores its XML in htmlStrings while the flag is set. The flag is cleared
		// afterwards so that console commands print again.
		htmlWanted = true;
		ListPolicies();
		htmlWanted = false;
		return htmlStrings;
	}

	//********************************************************************************
	public String PolicyStatus( int argIgnored )
	{
		htmlWanted = true;
		ShowStatus();
		htmlWanted = false;
		return htmlStrings;
	}

	//********************************************************************************
	public String PolicyPlugins( int argIgnored )
	{
		htmlWanted = true;
		// The enforcer and handler listings only append fragments, so this method supplies the
		// enclosing Session tags.
		htmlStrings = "<Session>";
		ListEnforcers();
		ListEventHandlers();
		htmlStrings = htmlStrings.concat("</Session>");
		htmlWanted = false;
		return htmlStrings;
	}

	//********************************************************************************
	public String PolicyRefresh( int argIgnored )
	{
		htmlWanted = true;
		htmlStrings = "<Session>";
		try
		{
			// A failure from either step returns a plain error string instead of the XML session,
			// with both flags reset.
			inRefresh = true;
			RefreshEffectivePolicies();
			ScheduleEffectivePolicies();
			inRefresh = false;
		}
		catch (Exception e)
		{
			htmlWanted = false;
			inRefresh = false;
			return( "ERROR - NDSPolicyManager trying to refresh policies" );
		}

		htmlStrings = htmlStrings.concat("</Session>");
		htmlWanted = false;
		return htmlStrings;
	}

	//********************************************************************************
	public String PolicyRefreshOnly( int argIgnored )
	{
		htmlWanted = true;
		htmlStrings = "<Session>";
		try
		{
			// Refreshes policyAll and the Facilitator's policy list without rescheduling; existing
			// schedules stay as they were.
			inRefresh = true;
			RefreshEffectivePolicies();
			inRefresh = false;
		}
		catch (Exception e)
		{
			htmlWanted = false;
			inRefresh = false;
			return( "ERROR - NDSPolicyManager not authenticated when trying to refresh policies : " + e);
		}
		htmlWanted = false;
		htmlStrings = htmlStrings.concat("</Session>");
		return htmlStrings;
	}

	//********************************************************************************
	public String PolicySchedules( int argIgnored )
	{
		htmlWanted = true;
		ShowSchedules();
		htmlWanted = false;
		return htmlStrings;
	}

	//********************************************************************************
	public String PolicyEventBased( int argIgnored )
	{
		htmlWanted = true;
		// ShowEventBased replaces htmlStrings with its own serialized XML, so clearing it here
		// only affects the error-free path before that.
		htmlStrings  = "";
		ShowEventBased();
		htmlWanted = false;
		return htmlStrings;
	}

	//********************************************************************************
	public String PolicyRescheduleOnly( int argIgnored )
	{
		htmlWanted = true;
		// Runs the same rescheduling as the console command. The return value is an empty string,
		// while the Session wrapper is left in htmlStrings.
		htmlStrings = "<Session>";
		ScheduleEffectivePolicies();
		htmlStrings = htmlStrings.concat("</Session>");
		htmlWanted = false;
		return( "" );
	}

	//********************************************************************************
	public String PolicyEnforce( String inPolicyNum )
	{
		htmlWanted = true;
		htmlStrings = "<Session>";
		// Builds the same two-element shape as the console "enforce <n>" command. EnforceAPolicy
		// reads only element 1, which may be a number or "all".
		String[] param = new String[2];
		param[0] = "dummy";
		param[1] = inPolicyNum;
		EnforceAPolicy(param);
		htmlWanted = false;
		htmlStrings = htmlStrings.concat("</Session>");
		return htmlStrings;
	}

	//********************************************************************************
	public String PolicyRemove( String inPolicyNum )
	{
		// A non-numeric argument throws NumberFormatException here, which is not caught in this
		// method.
		Integer policyNum = new Integer(inPolicyNum);


		// Accepts indices 0 through length - 1, matching the numbers ListPolicies prints.
		if ( policyNum.intValue() >= 0 && policyAll.length > policyNum.intValue() ) {

			PolicyInfo x = policyAll[policyNum.intValue()];

			htmlWanted = true;
			htmlStrings = "<Session>";

			String[] param = new String[2];
			param[0] = "dummy";
			param[1] = inPolicyNum;
			PolicyInfo[] newArray = new PolicyInfo[policyAll.length-1];

			if (x != null) {
				//Copy array to reflect deletion
				System.arraycopy(policyAll, 0, newArray, 0, policyNum.intValue() );
				System.arraycopy(policyAll, policyNum.intValue()+1, newArray, policyNum.intValue(), (policyAll.length-1)-policyNum.intValue());
				policyAll = new PolicyInfo[newArray.length];
				System.arraycopy(newArray, 0 , policyAll, 0, newArray.length );

				// x.schedule is the same object SchedulePolicy recorded for this DN, so this call
				// removes that scheduled item; a failure is ignored.
				m_hScheduledPolicies.remove(x.policyDN);
				try
				{
					m_theFacilitator.RemoveScheduledItem( x.schedule );
				} catch( FacilitatorException fe )
				{
					// May already be removed.
				}

	    		//Delete this policy from the policy file.
	    		PolicyFile policyFile;
	    		try {
	    			// The policy is also deleted from the policy file at its userInfo path. A
	    			// failure only adds an error element, because the in-memory removal has
	    			// already happened.
	    			policyFile = new PolicyFile(new File(x.userInfo),true);
	    			policyFile.deletePolicy(x);
	    			policyFile.close();
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    			htmlStrings = htmlStrings.concat("\r\n<ErrorMsg>ERROR - Unable to delete policy from the policy file.</ErrorMsg>");
	    		}
			} else {
				htmlStrings = htmlStrings.concat("\r\n<ErrorMsg>"+"ERROR - Policy #" +  inPolicyNum + " does not exist.</ErrorMsg>");
			}
			htmlWanted = false;
			htmlStrings = htmlStrings.concat("</Session>");
		} else {
			htmlWanted = false;
			// An out-of-range number replaces the whole output with a single error session and
			// also prints to the console.
			htmlStrings = "<Session>\r\n<ErrorMsg>ERROR - Policy #" +  inPolicyNum + " does not exist.</ErrorMsg></Session>";
			Console.ConsoleOutput("ERROR - Policy #" +  inPolicyNum + " does not exist.\r\n");
		}
		return htmlStrings;
	}

	//********************************************************************************
	private boolean EnforceAPolicy(String cmdline[] ) {
		// Handles "enforce all" and "enforce <n>". It returns true only when the argument count is
		// not two, which makes ZenCmd_Policy print usage.
		boolean showUsage = false;

		if (cmdline.length == 2) {
			if (cmdline[1].equalsIgnoreCase("all")) {
				try {
					EnforcePoliciesNow();
				} catch (Exception e) {
					if ( htmlWanted ) {
						htmlStrings = htmlStrings.concat("\r\n<ErrorMsg>"+"ERROR - NDSPolicyManager not authenticated when trying to enforce policies : " + e+"</ErrorMsg>");
					} else {
						Console.Output( "ERROR - NDSPolicyManager not authenticated when trying to enforce policies : " + e,
								1158, null );
					}
				}
			} else {
		    	try {
		    		// A non-numeric argument lands in the catch below and is reported on the
		    		// console even in XML mode. A number past the end of policyAll does nothing at
		    		// all.
		    		Integer refresh_a_policy = new Integer(cmdline[1]);

		    		if ((policyAll.length - 1) >= refresh_a_policy.intValue()) {
		    			PolicyInfo x = policyAll[refresh_a_policy.intValue()];
		    			if (x!=null) {
		    				EnforcePolicyNow(x);
		    			} else {
		    				if ( htmlWanted ) {
		    					htmlStrings = htmlStrings.concat("\r\n<ErrorMsg>"+"Invalid policy number : " + refresh_a_policy+"</ErrorMsg>");
		    				} else {
		    					Console.ConsoleOutput("Invalid policy number : " + refresh_a_policy);
		    				}
		    			}
		    		}
		    	} catch (Exception e) {
					Console.Output( "ERROR - NDSPolicyManager not authenticated when trying to enforce policies : " + e,
								1159, null );
		    	}
			}
		} else {
			// Both wrong-count cases print the same too-few message on the console, whether there
			// are too few or too many arguments.
			if( cmdline.length == 1 ) {
				if ( htmlWanted ) {
					htmlStrings = htmlStrings.concat("\r\n<ErrorMsg>"+"Error</ErrorMsg>");
				} else {
					Console.Output( sTooFewParms, 1000, null );
				}
			} else {
				if ( htmlWanted ) {
					htmlStrings = htmlStrings.concat("\r\n<ErrorMsg>"+"Error<ErrorMsg>");
				} else {
					Console.Output( sTooFewParms, 1000, null );
				}
			}
			showUsage = true;
		}
		return showUsage;
	}

	// ********************************************************************************
	public Boolean ZenCmd_Policy(String cmdline[] ) throws ZenCmdException {
		// Dispatches the console POLICY command by its first token, ignoring case, and always
		// returns true. Single-token commands return directly after running. Enforce and remove
		// fall through to their own handling, and anything unrecognized ends in the usage text.
		boolean showUsage = false;

		if( cmdline == null )
		{
			Console.Output( "ERROR - Command string is null.", 1000, null );
			return new Boolean( true );
		}

		// More than one token is allowed only for enforce, help and remove; any other command with
		// extra tokens prints the too-many message and usage.
		if (cmdline.length > 1) {
			if (!cmdline[0].equalsIgnoreCase("enforce")
			&& !cmdline[0].equalsIgnoreCase("help")
			&& !cmdline[0].equalsIgnoreCase("remove")) {
				Console.Output( sTooManyParms, 1000, null );
				showUsage = true;
			}
			if (cmdline[0].equalsIgnoreCase("help")) {
				showUsage = true;
			}
		}

		if (cmdline.length == 0) {
			Console.Output(sNoParms, 1000, null);
			showUsage = true;
		}

		// An unknown single token sets showUsage but still reaches the checks below. For example,
		// a bare "enforce" reaches EnforceAPolicy with one element and prints the too-few message,
		// and a bare "remove" prints usage.
		if (showUsage == false) {
			if (cmdline.length == 1) {
				if (cmdline[0].equalsIgnoreCase("help")) {
					showUsage = true;
				} else {
				    if (cmdline[0].equalsIgnoreCase("list")) {
				    	ListPolicies();
				    	return new Boolean( true );
				    }
					if (cmdline[0].equalsIgnoreCase("refresh")) {
						try {
							inRefresh = true;
							RefreshEffectivePolicies();
							ScheduleEffectivePolicies();
						}
						catch (Exception e)
						{
							Console.Output( "ERROR - NDSPolicyManager not authenticated when trying to refresh policies : " + e,
									1000, null );
						}
						inRefresh = false;
					    return new Boolean( true );
					}

					if (cmdline[0].equalsIgnoreCase("refreshonly")) {
						try {
							inRefresh = true;
							RefreshEffectivePolicies();
						}
						catch (Exception e)
						{
							Console.Output( "ERROR - NDSPolicyManager not authenticated when trying to refresh policies : " + e,
									1000, null );
						}
						inRefresh = false;
					    return new Boolean( true );
					}

					if (cmdline[0].equalsIgnoreCase("rescheduleonly")) {
						ScheduleEffectivePolicies();
						return new Boolean( true );
					}

					if (cmdline[0].equalsIgnoreCase("plugins")) {
					  	ListEnforcers();
					  	ListEventHandlers();
					  	return new Boolean( true );
					}

					if (cmdline[0].equalsIgnoreCase("schedules")) {
					  	ShowSchedules();
					  	return new Boolean( true );
					}

					if (cmdline[0].equalsIgnoreCase("eventBased")) {
					  	ShowEventBased();
					  	return new Boolean( true );
					}

					showUsage = true;
					}
			} // cmdline length == 1

			// A remove with exactly two tokens goes through PolicyRemove while htmlWanted is
			// false; that method still builds its XML text, but it also prints to the console only
			// when the number is out of range.
			if (cmdline[0].equalsIgnoreCase("enforce")) {
				showUsage = EnforceAPolicy(cmdline);
			} else {
				if (cmdline[0].equalsIgnoreCase("remove")) {
					showUsage=false;
					if (cmdline.length == 2) {
						PolicyRemove(cmdline[1]);
					}
					else {
						showUsage = true;
					}
				}

			}
		}


		// "help <topic>" prints detailed text for a known topic and returns. "help" alone, an
		// unknown topic, and every other usage case print the general usage list below.
		if (showUsage == true) {
			if ((cmdline.length > 1) && (cmdline[0].equalsIgnoreCase("help"))) {
				if (cmdline[1].equalsIgnoreCase("status")) {
					if (cmdline.length == 2) {
						Console.ConsoleOutput("Lists the following information:");
						Console.ConsoleOutput("       Current Tree");
						Console.ConsoleOutput("       Policy Engine State");
						Console.ConsoleOutput("       Search Policy Name");
						Console.ConsoleOutput("       Policy Top Container");
						Console.ConsoleOutput("       Refresh Seconds");
						Console.ConsoleOutput("       Search Level");
						Console.ConsoleOutput("       Search Order");
						Console.ConsoleOutput("       Search Type");
					} else {
						Console.Output(sTooManyParms, 1000, null);
					}
					return new Boolean(true);
				}

				if (cmdline[1].equalsIgnoreCase("list")) {
					if (cmdline.length == 2) {
						Console.ConsoleOutput("Lists the current effective polices.");
						Console.ConsoleOutput("Each policy listed has a corresponding");
						Console.ConsoleOutput("policy number for reference when using");
						Console.ConsoleOutput("the POLICY ENFORCE command.");
					} else {
						Console.Output(sTooManyParms, 1000, null);
					}
					Console.ConsoleOutput("Usage: POLICY LIST");
					return new Boolean(true);
				}

				if (cmdline[1].equalsIgnoreCase("refresh")) {
					if (cmdline.length == 2) {
						Console.ConsoleOutput("Refreshes only the server's policies.");
					} else {
						Console.Output(sTooManyParms, 1000, null);
					}
					Console.ConsoleOutput("Usage: POLICY REFRESH");
					return new Boolean(true);
				}

				if (cmdline[1].equalsIgnoreCase("SCHEDULES")) {
					if (cmdline.length == 2) {
						Console.ConsoleOutput("Lists all policy schedules that are in effect.");
					} else {
						Console.Output(sTooManyParms, 1000, null);
					}
					Console.ConsoleOutput("Usage: POLICY SCHEDULES");
					return new Boolean(true);
				}

				if (cmdline[1].equalsIgnoreCase("plugins")) {
					if (cmdline.length == 2) {
						Console.ConsoleOutput("Lists the current policy enforces and the current event handlers.");
					} else {
						Console.Output(sTooManyParms, 1000, null);
					}
					Console.ConsoleOutput("Usage: POLICY PLUGINS");
					return new Boolean(true);
				}

				if (cmdline[1].equalsIgnoreCase("eventbased")) {
					if (cmdline.length == 2) {
						Console.ConsoleOutput("Lists the event-based policies.");
					} else {
						Console.Output(sTooManyParms, 1000, null);
					}
					Console.ConsoleOutput("Usage: POLICY EVENTBASED");
					return new Boolean(true);
				}

				if (cmdline[1].equalsIgnoreCase("ENFORCE")) {
					if (cmdline.length == 2) {
						Console.ConsoleOutput("Use POLICY ENFORCE ALL if you want to ");
						Console.ConsoleOutput("manually enforce all effective policies, ");
						Console.ConsoleOutput("such as after doing a POLICY REFRESH.");
						Console.ConsoleOutput("Use POLICY ENFORCE <policy #> if you want to ");
						Console.ConsoleOutput("manually enforce a specific policy. ");
						Console.ConsoleOutput("The <policy #> can be found using the POLICY LIST command.");
					} else {
						Console.Output(sTooManyParms, 1000, null);
					}
					Console.ConsoleOutput("Usage: POLICY ENFORCE ALL | <policy #>");
					return new Boolean(true);
				}

				if (cmdline[1].equalsIgnoreCase("REMOVE")) {
					if (cmdline.length == 2) {
						Console.ConsoleOutput("Use POLICY REMOVE <policy #> if you want to ");
						Console.ConsoleOutput("manually remove a specific policy. ");
						Console.ConsoleOutput("The <policy #> can be found using the POLICY LIST command.");
					} else {
						Console.Output(sTooManyParms, 1000, null);
					}
					Console.ConsoleOutput("Usage: POLICY REMOVE <policy #>");
					return new Boolean(true);
				}
			}

			Console.ConsoleOutput("Usage: ");
			Console.ConsoleOutput("       POLICY LIST");
			Console.ConsoleOutput("       POLICY REFRESH");
			Console.ConsoleOutput("       POLICY REFRESHONLY");
			Console.ConsoleOutput("       POLICY RESCHEDULEONLY");
			Console.ConsoleOutput("       POLICY SCHEDULES");
			Console.ConsoleOutput("       POLICY PLUGINS");
			Console.ConsoleOutput("       POLICY EVENTBASED");
			Console.ConsoleOutput("       POLICY ENFORCE ALL | <policy #>");
			Console.ConsoleOutput("       POLICY REMOVE <policy #>");
		}

		return new Boolean(true);
	}

	//********************************************************************************
	public void ShowSchedules()
	{
		// HTML
		Element session = new Element("Session");

		// Lists each recorded DN with its event ID, if its schedule is an EventSchedule, or with
		// its next due time otherwise. In XML mode the result replaces htmlStrings with one
		// Session element.
		if( ! htmlWanted )
			Console.ConsoleOutput( "\r\nScheduled Policies ----------------------------------------------" );

		//
		// Show the current time and date
		//
		Date d = new Date();
		DateFormat fmtDate = new SimpleDateFormat( "yyyy.MM.dd E" );
		DateFormat fmtTime = new SimpleDateFormat( "hh:mm:ss a zzz" );

		if( htmlWanted ) writeXML( session, "CurrentTime", new String( fmtDate.format(d) + " "
									+ fmtTime.format(d)));
		else if ( htmlWanted ) writeXML( session, "CurrentTime", new String( fmtDate.format(d) + " "
									+ fmtTime.format(d) ));
		else
			Console.ConsoleOutput( "Current Time: " + fmtDate.format(d)  + " "  + fmtTime.format(d) + "\n" );

		// Handle scheduled items
		if( m_hScheduledPolicies != null )
		{
			Enumeration e = m_hScheduledPolicies.keys();
			String pKey;
			Schedule s;

			while( e.hasMoreElements() )
			{
				// HTML
				Element theagent = new Element("Policy");								// Create new agent tag

				pKey = (String)e.nextElement();
				s = (Schedule)m_hScheduledPolicies.get( pKey );

				if ( htmlWanted ) writeXML( theagent, "Name", pKey );
				else
					Console.ConsoleOutput( "Policy  : " + pKey );

				if( s instanceof EventSchedule )
				{
					if( htmlWanted ) writeXML( theagent, "Event", ((EventSchedule) s).getEventID() + "");
					else
						Console.ConsoleOutput( "Event  : " + ((EventSchedule) s).getEventID() );
				}
				else
				{
					// A current due time of 0 means no next run has been set yet, and a message is
					// shown instead of a date.
					Date schedDueTime = new Date( s.getCurrentDueTime() );

					if( s.getCurrentDueTime() == 0 )
					{
						if ( htmlWanted ) writeXML( theagent, "Time", "Schedule was initiated.  A new scheduled run time has not been set for this policy." );
						else
							Console.ConsoleOutput( "Time  : Schedule was initiated.  A new scheduled run time has not been set for this policy." );
					} else
					{
						if ( htmlWanted ) writeXML( theagent, "Time", fmtDate.format( schedDueTime ) + fmtTime.format( schedDueTime ) );
						else Console.ConsoleOutput( "Time  : " + fmtDate.format( schedDueTime ) + " " + fmtTime.format( schedDueTime ) );
					}
				}
				if ( htmlWanted ) session.addContent(theagent);
			}
		}

		// Replaces, rather than appends to, anything already in htmlStrings.
		if ( htmlWanted ) htmlStrings = XMLoutput( session );
	}

	//********************************************************************************
	public void ShowEventBased()
	{
		// HTML
		Element session = new Element("Session");

		if( ! htmlWanted )
			Console.ConsoleOutput( "\r\nPolicies Handled on Events --------------------------------------" );

		// Lists each DN registered with an event handler together with the handler's class name.
		if( m_hEventPolicies != null )
		{
			Enumeration e = m_hEventPolicies.keys();
			String pKey;
			NDSPolicyEventHandlerInterface eventHandler;

			while( e.hasMoreElements() )
			{
				pKey = (String)e.nextElement();
				eventHandler = (NDSPolicyEventHandlerInterface)m_hEventPolicies.get( pKey );

				if ( htmlWanted ) {
					Element theagent = new Element("Policy");
					writeXML( theagent, "Name", pKey );
					writeXML( theagent, "EventHandler", eventHandler.getClass().getName());
					session.addContent(theagent);
				}
				else
				{
					Console.ConsoleOutput( "Policy  : " + pKey );
					Console.ConsoleOutput( "Event Handler  : "
											+ eventHandler.getClass().getName() );
				}
			}
		}

		if ( htmlWanted ) htmlStrings = XMLoutput( session );
	}

	//********************************************************************************
	public void ListPolicies()
	{
		// HTML
		Element list = new Element("PolicyList");

		if( ! htmlWanted )
			Console.ConsoleOutput( "\r\nCurrent Policies List------------------------------------" );

		int lcv = 0;

		// The counter always equals the array index, so the printed number is exactly the index
		// that enforce and remove expect.
		if( m_vEffectivePolicies == null )
		{
			if ( htmlWanted ) writeXML( list, "DisplayMsg", "NDS Policies have not been read.");
			else
			Console.ConsoleOutput( "NDS Policies have not been read." );
		} else {
			// A null or empty policyAll prints the not-read message, as happens before the first
			// refresh or after every policy has been removed.
			if ((policyAll != null) && (policyAll.length != 0)) {
				Element thepolicy = null;
				for (int i=0;i<policyAll.length;i++) {
					if ( htmlWanted ) {
						thepolicy = new Element("Policy");
						writeXML( thepolicy, "Name", policyAll[i].policyDN);
						writeXML( thepolicy, "Number", (new Integer(lcv)).toString());
						list.addContent(thepolicy);
					} else {
						Console.ConsoleOutput( "#" + lcv + " " + policyAll[i].policyDN );
					}
					lcv++;
				}
			}
			else {
				if ( htmlWanted ) writeXML( list, "DisplayMsg", "Policies have not been read.");
				else
				Console.ConsoleOutput( "Policies have not been read." );
			}
		}
		if ( htmlWanted ) htmlStrings = XMLoutput( list );
	}

	//********************************************************************************
	public void ListEnforcers()
	{
		if( ! htmlWanted )
			Console.ConsoleOutput( "\r\nCurrent Enforcers -----------------------------------------------" );

		if( m_hEnforcers != null )
		{
			// Enumerates the table's values, so a class that claims several policy names is
			// printed once per name. For example, if class E handles X and Y, it appears twice.
			Enumeration e = m_hEnforcers.elements();
			Class c;

			while( e.hasMoreElements() )
			{
				c = (Class)e.nextElement();
				if ( htmlWanted ) htmlStrings = htmlStrings.concat("\r\n<Enforcer>"+c.getName()+"</Enforcer>");
				else
				Console.ConsoleOutput( c.getName() );
			}
		}
		else
		{
			if ( htmlWanted ) htmlStrings = htmlStrings.concat("\r\n<ErrorMsg>"+"No Enforcers loaded."+"</ErrorMsg>");
			else
			Console.ConsoleOutput( "No Enforcers loaded." );
		}
	}

	//********************************************************************************
	public void ListEventHandlers()
	{
		if( ! htmlWanted )
			Console.ConsoleOutput( "\r\nCurrent EventHandlers -------------------------------------------" );

		if( m_hEventHandlers != null )
		{
			// One line per registered policy class; a handler without a policy class is not
			// listed.
			Enumeration e = m_hEventHandlers.elements();
			NDSPolicyEventHandlerInterface eventHandler;

			while( e.hasMoreElements() )
			{
				eventHandler = (NDSPolicyEventHandlerInterface)e.nextElement();

				if (htmlWanted) htmlStrings = htmlStrings.concat("\r\n<EventHandler>"+eventHandler.getClass().getName()+"</EventHandler>");
				else Console.ConsoleOutput( eventHandler.getClass().getName() );
			}
		}
		else
		{
			if (htmlWanted) htmlStrings = htmlStrings.concat("\r\n<ErrorMsg>"+"No EventHandlers loaded."+"</ErrorMsg>");
			else
			Console.ConsoleOutput( "No EventHandlers loaded." );
		}
	}

	//********************************************************************************
	public void ShowStatus()
	{
		// Prints a fixed heading and the no-search-policy message. In XML mode it starts a new
		// Session in htmlStrings and closes it below.
		try
		{
			if (htmlWanted) htmlStrings = "<Session>";
			else
			Console.ConsoleOutput( "\r\nPolicy status" );

			if( ! htmlWanted )
				Console.ConsoleOutput( "--------------------------------------------------------------" );

			if ( htmlWanted ) htmlStrings = htmlStrings.concat("\r\n<ErrorMsg>"+"No search policy found.  Using defaults."+"</ErrorMsg>");
			else Console.ConsoleOutput( "No search policy found.  Using defaults." );
		} catch( Exception e )
		{
			if (htmlWanted) htmlStrings = htmlStrings.concat("\r\n<ErrorMsg>"+"Not currently authenticated."+"</ErrorMsg>");
			else
			Console.ConsoleOutput("Not currently authenticated.");
		}

		if (htmlWanted) htmlStrings = htmlStrings.concat("</Session>");
	}

  protected String getServiceName()
  {
    // Supplies the service name XMLWorker uses for this object's XML-RPC registration.
    return this.serviceName;
  }

		/**
    * Catch Shutdown event
    */
   public void Shutdown()
   {
           // Tells every mapped event handler to shut down, then shuts down the XMLWorker side. A
           // failure there is logged rather than thrown.
           Enumeration e = m_hEventHandlers.elements();
		   NDSPolicyEventHandlerInterface eventHandler;
		   while( e.hasMoreElements() )
		   {
			   eventHandler = (NDSPolicyEventHandlerInterface)e.nextElement();
			   eventHandler.Shutdown();

		   }

           Console.Output( "DEBUG -- NDS Policy Manager shutdown.", 1000 );
           try {
        	   super.shutdown();
           } catch (Exception e1) {
        	   Console.Output( "DEBUG -- NDS Policy Manager shutdown FAILED.", 1000 );
           }
	}

  /**
   * Standalone entry point: builds a Facilitator from the command-line arguments, attaches it to a
   * new plugin, runs the plugin, and then shuts it down.
   */
  public static void main(String[] args)
  {
    Facilitator theFacilitator = new Facilitator( args );

    NDSPolicyPlugin thePlugin = new NDSPolicyPlugin();
    thePlugin.SetFacilitator( theFacilitator );
    thePlugin.ExecutePlugin();
    thePlugin.Shutdown();
  }
}
