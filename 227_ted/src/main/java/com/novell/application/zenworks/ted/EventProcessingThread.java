/*
 * Runs the single event loop behind a TED node, with Distributor and Receiver as the concrete
 * nodes that getInstance builds. The constructor finds the install directory, resolves the node's
 * addresses into the static myAddresses, and creates the event queue and scheduler. initialize
 * must then create the work-order and agent managers before handleEvents runs. handleEvents
 * dispatches each queued event on this thread, and the scheduler, managers and XML-RPC service all
 * reach it by posting to the shared eventQueue. When no event arrives within the quiet period, the
 * loop aborts stalled work and keeps the port-broker registration alive.
 */
package com.novell.application.zenworks.ted;

import com.novell.application.zenworks.event.EventQueue;
import com.novell.application.zenworks.event.ZenEvent;
import com.novell.application.zenworks.event.ZenShutdownEvent;
import com.novell.application.zenworks.exceptions.ZenError;
import com.novell.application.zenworks.portbroker.PortBroker;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.services.scheduler.schedule.ScheduleCreationException;
import com.novell.application.zenworks.services.scheduler.schedule.TimeSchedule;
import com.novell.application.zenworks.services.scheduler.scheduler.ScheduleCallBack;
import com.novell.application.zenworks.services.scheduler.scheduler.ScheduleQueueObject;
import com.novell.application.zenworks.services.scheduler.scheduler.Scheduler;
import com.novell.application.zenworks.services.webmanagement.agent.RemoteControlManager;
import com.novell.application.zenworks.ted.agents.AgentThreadManager;
import com.novell.application.zenworks.ted.agents.NoSuchAgentException;
import com.novell.application.zenworks.ted.event.AgentEvent;
import com.novell.application.zenworks.ted.event.BuildDistributionEvent;
import com.novell.application.zenworks.ted.event.CommandEvent;
import com.novell.application.zenworks.ted.event.ConfigurationChangeEvent;
import com.novell.application.zenworks.ted.event.DistributeChannelEvent;
import com.novell.application.zenworks.ted.event.ForwardWorkOrderEvent;
import com.novell.application.zenworks.ted.event.PingEvent;
import com.novell.application.zenworks.ted.event.RestartWorkOrderEvent;
import com.novell.application.zenworks.ted.event.ScheduleReloadEvent;
import com.novell.application.zenworks.ted.event.StartReceiverAgentEvent;
import com.novell.application.zenworks.ted.event.TEDNodeEvent;
import com.novell.application.zenworks.ted.event.TerminateChannelEvent;
import com.novell.application.zenworks.ted.event.WorkOrderCompletedEvent;
import com.novell.application.zenworks.ted.event.WorkOrderInCompletedEvent;
import com.novell.application.zenworks.ted.event.WorkOrderOutCompletedEvent;
import com.novell.application.zenworks.ted.event.WorkOrderServerEvent;
import com.novell.application.zenworks.ted.net.RoutingSlip;
import com.novell.application.zenworks.ted.net.WorkOrderClient;
import com.novell.application.zenworks.ted.net.WorkOrderServer;
import com.novell.application.zenworks.ted.net.ZenHTTP;
import com.novell.application.zenworks.ted.util.ConfigurationManager;
import com.novell.application.zenworks.ted.util.NodeConfig;
import com.novell.application.zenworks.ted.util.StatusFile;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.DistributionReply;
import com.novell.application.zenworks.ted.work.DistributionWorkOrder;
import com.novell.application.zenworks.ted.work.Ping;
import com.novell.application.zenworks.ted.work.ReceiverAgentReply;
import com.novell.application.zenworks.ted.work.WorkOrder;
import com.novell.application.zenworks.ted.work.WorkOrderAbortedException;
import com.novell.application.zenworks.ted.work.WorkOrderException;
import com.novell.application.zenworks.ted.work.WorkOrderInfo;
import com.novell.application.zenworks.ted.work.WorkOrderManager;
import com.novell.application.zenworks.ted.work.WorkOrderStatus;
import com.novell.application.zenworks.teddb.DB;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Subclasses must assign nodeConfig, cfgMgr and workOrderServer and call initialize before
 * handleEvents, because most handlers here dereference them without null checks. Scheduled
 * ZenEvents come back through scheduleFired and are queued rather than run on the scheduler's
 * thread.
 */
public abstract class EventProcessingThread extends Thread implements ScheduleCallBack
{
	public final static String classRevision = "$Revision: 1.68 $";
	
	/**
	 * Milliseconds in one minute.
	 */
	protected final static long ONE_MINUTE				= 60000;
	/**
	 * Filled by figureHosts from the constructor and shared by every instance. isMyAddress,
	 * getConfig(String) and routing-slip matching all read it, so none of them can run before a
	 * node has been constructed.
	 */
	protected static InetAddress[]	myAddresses 		= null;
	protected static String domainName = null;
	/**
	 * While this is non-null, the shutdown path and quiescent talk to the PortBroker. Forwarded
	 * work orders also name this port on the next hop.
	 */
	protected       static String receiverPortName 		= "Subscriber";
	protected static String					distributorPortName = "Distributor";
	
	protected EventQueue 					eventQueue;
	protected WorkOrderManager 				workOrderManager;
	protected WorkOrderServer 				workOrderServer;
	protected AgentThreadManager 			agentThreadManager;
	protected Scheduler 					scheduler;
	protected RemoteControlManager 			rwcManager;
	protected ConfigurationManager 			cfgMgr;
	protected NodeConfig					nodeConfig;
	protected File							installDirectory;
	private int 							quiecentTimeout;
	private DB db;
	
	/**
	 * Codes passed to ZenError when a handler meets a case it cannot process.
	 */
	private static final int UNKNOWN_EVENT_FIRED  		= 100;
	private static final int UNKNOWN_EVENT_EXPIRED 		= 101;
	private static final int UNHANDLED_METHOD			= 102;
	private static final int UNEXPECTED_INTERRUPT		= 103;
	private static final int UNHANDLED_METHOD_2			= 104;
	private static final int NO_INSTALL_DIR				= 105;
	private static final int UNEXPECTED_1				= 106;
	private static final int BAD_AGENT_REPLY			= 107;
	private static final int BAD_SWITCH					= 108;
	private static final int UNKNOWN_IP					= 109;	
	/**
	 * Negative process exit codes used by System.exit when the node cannot start.
	 */
	private static final int UNKOWN_IP  				= -100;
	private static final int NO_SCHEDULER			 	= -102;

	
	public static final String getDomainName()
	{
		return domainName;
	}
	
	/**
	 * The node that TED's launcher runs in its tree: a Distributor when a Distributor object is
	 * named (authenticated and license-checked as Distributor.main does; null when the license
	 * is refused), else a subscriber. A positive httpPort also starts the ZenHTTP server on that
	 * port. The nodes authenticate as TEDAuthenticator does, so the password is not used. A node
	 * that cannot be made is reported and null returned.
	 */
	public static EventProcessingThread getInstance(String distributor, int httpPort, String password)
	{
		// The domain name is copied from TED before either node type is built, so getDomainName
		// returns it during construction.
		domainName = TED.getDomainName();
		InetAddress[] addresses = TED.getAddresses();
		Vector hosts = new Vector(addresses.length);
		for (int i = 0; i < addresses.length; i++)
			hosts.addElement(addresses[i].getHostAddress());
		try
		{
			EventProcessingThread node;
			if (distributor != null)
				node = Distributor.newInstance(distributor, hosts);
			else
				node = new Receiver(hosts);
			// The HTTP server is started only when a node was created, so a refused Distributor
			// never opens the port.
			if (node != null && httpPort > 0)
				new ZenHTTP(httpPort);
			return node;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public static final InetAddress[] getAddresses()
	{
		return myAddresses;
	}
	
	/**
	 * Compares the int form of each local address with a_address. For an IPv4 address,
	 * InetAddress.hashCode is the 32-bit address value, and cfgMgr keys its configurations the
	 * same way (see getConfig(String)).
	 */
	public static final boolean isMyAddress(int a_address)
	{
		for (int x=0; x<myAddresses.length; x++)
		{
			if (myAddresses[x].hashCode() == a_address) return true;
		}
		return false;
	}

	/**
	 * Returns the argument after a_switch, or a_switch itself when it is the last argument, or
	 * null when it is absent. For example, {"-p","80"} with "-p" gives "80", and {"-v"} with "-v"
	 * gives "-v".
	 */
	public static String findSwitch(String[] a_array, String a_switch)
	{
		String returnVal = null;
		for (int i=0; i<a_array.length; i++)
		{
			if (a_array[i].equals(a_switch)) 
			{
				// A switch in the last position has no value to read, so the switch string itself
				// is returned as a presence flag.
				if (a_array.length > i+1)
				{
					returnVal = a_array[i+1];
				}
				else returnVal = a_switch;
				break;
			}
		}
		return returnVal;		
	}
	
	/**
	 * Formats one node configuration as a tab-indented text block. A variables or schedule blob
	 * that fails to decode is traced and printed as null instead of aborting the dump.
	 */
	static final String getConfig(String a_id, NodeConfig a_config)
	{
		byte[] temp = a_config.getSchedule();
		byte[] variables = a_config.getVariables();
		String variablesAsString = null;
		Schedule distributionSchedule = null;
		
		if (variables != null)
		{
			try
			{
				StringBuffer sb = new StringBuffer();
				String[] displayVariables = TEDUtil.getVariableDisplay(variables);
				if (displayVariables != null)
				{
					for (int x=0; x<displayVariables.length; x++)
					{
						sb.append("\t").append(displayVariables[x]).append("\n\t\t\t");
					}
					variablesAsString = sb.toString();
				}
			}
			catch (Exception e)
			{
				TEDUtil.devTrace(e);
			}
		}
		
		if (temp != null) 
		{
			try 
			{
				distributionSchedule = Schedule.createSchedule (temp);
			}
			catch (ScheduleCreationException e) 
			{
				TEDUtil.devTrace(e);
			}
		}
		StringBuffer buf = new StringBuffer();
		
		buf.append("Configuration for ").append(a_id);
		buf.append("\n\tObject FDN                ").append(a_config.getDomain()).append("/").append(a_config.getNodeDN());
		long revision = a_config.getRevision();
		// The 64-bit revision is printed as its high and low 32-bit halves. For example,
		// 0x0000000300000007 prints as "3, 7".
		buf.append("\n\tObject Revision:          ").append((int)(revision >>> 32)).append(", ").append((int)revision);
		buf.append("\n\tWorking Directory:        ").append(a_config.getWorkingDir());
		buf.append("\n\tDistribution Timeout:     ").append(a_config.getWorkOrderTimeoutSeconds());
		buf.append("\n\tConcurrent Distributions: ").append(a_config.getConcurrentWorkOrders());
		buf.append("\n\tConsole Level:            ").append(a_config.getConsoleLevel());
		buf.append("\n\tLogging Level:            ").append(a_config.getLogLevel());
		buf.append("\n\tLogging Path:             ").append(a_config.getLogPath());
		buf.append("\n\tInput IO Rate:            ").append(a_config.getInputIORate());
		buf.append("\n\tOutput IO Rate:           ").append(a_config.getOutputIORate());
		buf.append("\n\tSchedule:                 ").append(distributionSchedule);
		buf.append("\n\tVariables:                ").append(variablesAsString);
		
		return buf.toString();
	}
	
	public final File getInstallDir()
	{
		return installDirectory;
	}
	
	final void post(ZenEvent a_event)
	{
		eventQueue.post(a_event);
	}
	
	final void dumpConfig(String a_name)
	{
		Integer[] ips = cfgMgr.keys();
		// With a name, the dump goes to that file. Without one, each block goes to the console.
		// Only a Distributor prints its own configuration first, followed by every configuration
		// held by cfgMgr.
		if (a_name != null)
		{
			PrintWriter out = null;
			File file = null;
			// A relative name is placed in the node's working directory when one is configured,
			// otherwise in the process's current directory.
			if (nodeConfig.getWorkingDir() != null) file = new File(nodeConfig.getWorkingDir(),a_name);
			else file = new File(a_name);
			try
			{
				// Autoflush is on, so each println is written out as it happens.
				out = new PrintWriter(new FileOutputStream(file),true);
				if (this instanceof Distributor) 
					out.println(getConfig("Distributor",nodeConfig));
				for (int x=0; x<ips.length; x++)
				{
					int ip = ips[x].intValue();
					NodeConfig nc = cfgMgr.getConfiguration(ip);
					out.println();
					out.println(getConfig(ConfigurationManager.getHostAddress (ip),nc));
				}
			}
			catch (IOException e)
			{
				TEDUtil.error("IO error occured while dumping configuration info to " + file.getAbsolutePath());
				TEDUtil.trace(e);
			}
			finally 
			{
				// If the FileOutputStream could not be opened, out is still null here. The
				// resulting exception from close is caught and traced, so only the earlier
				// IOException message reaches the log.
				try
				{
					out.close();
				}
				catch (Exception e)
				{
					TEDUtil.devTrace(e);
				}
			}
		}
		else 
		{
			if (this instanceof Distributor) 
				Console.ConsoleOutput(getConfig("Distributor",nodeConfig));
			for (int x=0; x<ips.length; x++)
			{
				int ip = ips[x].intValue();
				NodeConfig nc = cfgMgr.getConfiguration(ip);
				Console.ConsoleOutput(getConfig(ConfigurationManager.getHostAddress (ip),nc));
			}
		}
	}
	
	final WorkOrderStatus[] getWOStats(String a_name)
	{
		return workOrderManager.getWorkOrderStatus (a_name);
	}
	
	final void dumpWOStats(String a_name)
	{
		if (a_name != null)
		{
			PrintWriter out = null;
			File file = null;
			if (nodeConfig.getWorkingDir() != null) file = new File(nodeConfig.getWorkingDir(),a_name);
			else file = new File(a_name);
			try
			{
				// Unlike dumpConfig, this writer has no autoflush, so the output reaches the file
				// only when close flushes it in the finally block.
				out = new PrintWriter(new FileOutputStream(file));
				WorkOrderStatus[] statii = workOrderManager.getWorkOrderStatus(null);
				for (int x=0; x<statii.length; x++)
				{
					out.println (statii[x].toString());
				}
				statii = workOrderServer.getWorkOrderStatus();
				for (int x=0; x<statii.length; x++)
				{
					out.println (statii[x].toString());
				}
			}
			catch (IOException e)
			{
				TEDUtil.error("IO error occured while dumping workorder info to " + file.getAbsolutePath());
				TEDUtil.trace(e);
			}
			finally 
			{
				try
				{
					out.close();
				}
				catch (Exception e)
				{
					TEDUtil.devTrace(e);
				}
			}
		}
		else 
		{
			WorkOrderStatus[] statii = workOrderManager.getWorkOrderStatus(null);
			for (int x=0; x<statii.length; x++)
			{
				Console.ConsoleOutput(statii[x].toString());
			}
			statii = workOrderServer.getWorkOrderStatus();
			for (int x=0; x<statii.length; x++)
			{
				Console.ConsoleOutput(statii[x].toString());
			}
		}
	}
	
	final void killAgents(String a_dn)
	{
		// A null DN means every agent: pending threads are dropped first so none start while the
		// running ones are being killed.
		if (a_dn == null)
		{
			agentThreadManager.removePendingThreads(true);
			agentThreadManager.killCurrentThreads();
		}
		else
		{
			try
			{
				agentThreadManager.removePendingThread(a_dn, true);
				// Waits up to 1000 ms for the named agent thread to end, and only warns if it is
				// still alive after that.
				if (!agentThreadManager.killCurrentThread(a_dn, 1000L))
				{
					TEDUtil.warn(a_dn + " agent did not die within one second of kill request.");
				}
			}
			catch (NoSuchAgentException e)
			{
				TEDUtil.warn(a_dn + " does not identify any known agent(s).");
			}
		}
	}

	final void killWorkOrders(String a_host)
	{
		try
		{
			// The host name is resolved first, so an unresolvable host only logs a warning and
			// touches no work orders. Running work gets up to 2000 ms to shut down.
			InetAddress address = InetAddress.getByName(a_host);
			workOrderManager.removePendingWorkOrders(address);
			workOrderManager.shutdownCurrentWork(address,2000L);
		}
		catch (UnknownHostException e)
		{
			TEDUtil.warn(a_host + " is an unknown host.");
		}
	}
	
	final String[] getDeadWork()
	{
		WorkOrderClient[] deadWork = workOrderManager.getDeadWork();
		// Each stalled client is rendered as its work order text, then " -> ", then the
		// destination address.
		String[] returnVal = new String[deadWork.length];
		for (int x=0; x<deadWork.length; x++)
		{
			WorkOrder wo = deadWork[x].getWorkOrder();
			StringBuffer buf = new StringBuffer(wo.toString());
			buf.append(" -> ");
			buf.append(wo.getDestination().getHostAddress());
			returnVal[x] = buf.toString();
		}
		return returnVal;
	}
	
	String getScheduledEvents()
	{
		Enumeration enum1 = scheduler.getContents().elements();
		StringBuffer buf = new StringBuffer("Scheduled events:\n");

		// The header length is recorded so the method can tell afterwards whether any event was
		// appended.
		int len = buf.length();
		
		while (enum1.hasMoreElements())
		{  
			ScheduleQueueObject sqo = (ScheduleQueueObject) enum1.nextElement();
			Object o = sqo.m_referenceObj;
			
			// Scheduler entries that are not ZenEvents are left out of the listing.
			if (o instanceof ZenEvent == false) 
			{
				continue;
			}
			
			buf.append("\n\tEvent: ").append(o.toString());
			if (sqo.isExpirationSchedule()) buf.append(" (Expiration)");
			buf.append("\n\tSchedule: ").append(sqo.m_schedule.toString());
			buf.append("\n");
		}
		
		// The buffer is unchanged since the header, so no ZenEvent is scheduled.
		if (len == buf.length()) buf.append("\n\tNone.\n");
		return buf.toString();
	}
	
	final String[] getConfigDNs()
	{
		return cfgMgr.getDNs();
	}
	
	final String[] getConfigDomains()
	{
		return cfgMgr.getDomains();
	}
	
	final String[] getConfigAddresses()
	{
		return cfgMgr.getAddresses();
	}
	
	final String getConfig(String a_domain, String a_dn)
	{
		NodeConfig nodeConf = cfgMgr.getConfiguration(a_domain,a_dn);
		if (nodeConf == null) return "Configuration for " + a_dn + " in the " + a_domain + " tree is unknown at this time.";
		return getConfig(nodeConf.getDomain() + "/" + nodeConf.getNodeDN(),nodeConf);
	}
	
	final String getConfig(String a_address)
	{
		// With no address, the first local address and this node's own configuration are shown.
		if (a_address == null) return getConfig(myAddresses[0].getHostAddress(),nodeConfig);
		try
		{
			InetAddress address = InetAddress.getByName(a_address);
			// The configuration is looked up by the address's int form, the same key isMyAddress
			// uses.
			NodeConfig nodeConf = cfgMgr.getConfiguration(address.hashCode());			
			if (nodeConf == null) return "Configuration for " + a_address + " is unknown at this time.";
			return getConfig(a_address,nodeConf);
		}
		catch (UnknownHostException e)
		{
			return a_address + " is unknown.";
		}
	}
	
    /**
     * Queues the fired event so that it is handled by handleEvents on this thread, not on the
     * scheduler's thread. Any other reference object is treated as a programming error.
     */
    public final void scheduleFired(Object a_event) 
    { 
		if (a_event instanceof ZenEvent)
        {
            ZenEvent e = (ZenEvent) a_event;
            eventQueue.post(e);
            return;
        }

        else { throw new ZenError(UNKNOWN_EVENT_FIRED, getClass());}
    }
    
    /**
     * Every schedule this class adds passes false as the last argument of addSchedule, and any
     * expiration that still reaches here is raised as a ZenError.
     */
    public void scheduleExpired(Object a_event)
    {
    	throw new ZenError(UNKNOWN_EVENT_EXPIRED, getClass());
    }
    
	/**
	 * Runs before any subclass field is set, so it only touches static address data, the event
	 * queue and the scheduler. A failure to resolve hosts or to create the scheduler ends the
	 * process with an exit code instead of throwing.
	 */
	protected EventProcessingThread(Vector a_addresses)
	{
		/***********************************************************
		 * Determine the directory where the Distributor is installed
		 ***********************************************************/
		String classpath = System.getProperty("java.class.path");
		if (classpath == null)
		{
			throw new ZenError(NO_INSTALL_DIR, getClass());
		}
		else
		{
			// The class path is split on ';'. The install directory is the folder holding
			// TEDLIB.JAR, matched without regard to case. Without a match, the working directory
			// user.dir is used.
			StringTokenizer tk = new StringTokenizer(classpath,";");
			while (tk.hasMoreTokens())
			{
				File file = new File(tk.nextToken());
				if (file.getName().equalsIgnoreCase("TEDLIB.JAR"))
				{
					installDirectory = new File(file.getParent());
					break;
				}
			}
		}
		
		if (installDirectory == null)
		{
			String dir = System.getProperty("user.dir");
			installDirectory = new File(dir);
		}
		
		/**********************************
		 * Obtain my ip address
		 **********************************/
		try 
		{
			 // If no address is defined, then use the local machines, primary IP address
			if (a_addresses == null)
			{
				// With no configured hosts, only the local host's primary address is used.
				a_addresses = new Vector(1);
				a_addresses.addElement(InetAddress.getLocalHost().getHostAddress());
			}
			// Parse the address itself and make an addressed vector
           figureHosts(a_addresses);
		   // Fifteen seconds of no events makes nextEvent return null, which triggers quiescent.
		   quiecentTimeout = 15000;
		}
		catch (UnknownHostException e)
		{
			e.printStackTrace();
			System.exit(UNKOWN_IP);
		}
		
		// The queue is bound to this thread, and the scheduler is created here but only started in
		// handleEvents.
		eventQueue  = new EventQueue (this);
		try
		{
		 	scheduler = new Scheduler ();
			scheduler.setName("Scheduler");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.exit(NO_SCHEDULER);
		}	
	}
	
	/**
	 * Expands each name or literal in a_addresses into all of its resolved addresses and stores
	 * them in the static myAddresses. For example, a multi-homed host name can add several
	 * entries. Any name that cannot be resolved ends the process.
	 */
	private static void figureHosts(Vector a_addresses)
	{
		/*************************************************************************
		 * Resolve every given host to all of its addresses
		 *************************************************************************/
		try
		{
				Vector tmp = new Vector(10);
				Enumeration enum1 = a_addresses.elements();
				while (enum1.hasMoreElements())
				{
					String name = (String)enum1.nextElement();
					InetAddress[] addresses = InetAddress.getAllByName(name);
					for (int x=0; x<addresses.length; x++)
					{
						tmp.addElement(addresses[x]);
					}
				}

				// myAddresses is replaced as a whole, so it is never seen half-filled.
				myAddresses = new InetAddress[tmp.size()];
				tmp.copyInto(myAddresses);
			
			// Display the addresses this node thinks it is associated with
			System.out.println("This host is known by the following IP address(es):");
			for (int x=0; x<myAddresses.length; x++)
			{
				System.out.println("\t" + myAddresses[x].getHostAddress());
			}
		}
		catch (UnknownHostException e)
		{
			e.printStackTrace();
			System.exit(UNKNOWN_IP);
		}
	}

	/**
	 * Must run after nodeConfig and cfgMgr are set, because the WorkOrderManager receives them
	 * here. Both managers report back by posting to eventQueue.
	 */
	protected void initialize(DB a_db) 
	{
	 	workOrderManager = new WorkOrderManager (eventQueue, nodeConfig, cfgMgr, a_db);
	 	agentThreadManager = new AgentThreadManager (eventQueue);
	}
	

	/*************************************************************************
	 * The main event loop.  Waits for an event to occur and performs the 
	 * appropriate action.
	 *************************************************************************/
	protected void handleEvents()
	{
		// Blocks until a ZenShutdownEvent arrives. A failure in one event is logged and the loop
		// moves on to the next.
		ZenEvent ev;
		boolean notDead = true;
		// The scheduler starts here, so schedules added earlier only begin to fire once the loop
		// is ready to take their events. XML-RPC is optional: if it fails to start, that is logged
		// and events are still handled.
		scheduler.start();
		try { new TEDXMLRPC(this); }
		catch (Exception e) { TEDUtil.info("The TED XML-RPC service is not started: " + e); }
		
		while (notDead)
		{
			ev = null;
			try
			{
				// A timeout returns null. An interrupt is traced and also leaves ev null, so both
				// lead to a quiescent pass.
				ev = eventQueue.nextEvent(quiecentTimeout);
			}
			catch (InterruptedException e)
			{
				TEDUtil.trace(e);
			}
			if (ev != null)
			{
				TEDUtil.devTrace("Handle Event: " + ev.toString());
				try
				{
					if (ev instanceof ZenShutdownEvent)
					{
						// Remote web console and PortBroker registration are released before
						// shutdown stops work and the scheduler. notDead then ends the loop after
						// this event.
						if (receiverPortName != null)
						{
							if (rwcManager != null)
							{
								rwcManager.shutdown();
							}
							PortBroker.deregisterAgent(getName());
						}
						shutdown();
						notDead = false;
					}
					else if (ev instanceof ScheduleReloadEvent)
					{
						ScheduleReloadEvent event = (ScheduleReloadEvent)ev;
						reload(event);
					}
					else if (ev instanceof ConfigurationChangeEvent)
					{
						changeConfig((ConfigurationChangeEvent)ev);
					}
					else if (ev instanceof WorkOrderInCompletedEvent)	
					{
						workOrderInCompleted((WorkOrderCompletedEvent)ev);
					} 
					else if (ev instanceof CommandEvent)
					{
						try
						{
							CommandEvent event = (CommandEvent)ev;
							event.execute(this);
						}
						catch (Throwable e)
						{
							TEDUtil.error("Error occurred while executing command.");
							TEDUtil.trace(e);
						}
					}

					else if (nodeConfig.getWorkingDir() == null)
					{
						// Only events not matched above reach this point. Every handler below
						// needs a working directory, so these events are dropped, not queued,
						// until a configuration supplies one.
						TEDUtil.error("Event ignored because no working directory defined!");
					}
					else if (ev instanceof RestartWorkOrderEvent)
					{
						restartWorkOrder((RestartWorkOrderEvent)ev);
					}
					else if (ev instanceof WorkOrderOutCompletedEvent)
					{
						workOrderOutCompleted((WorkOrderCompletedEvent)ev);
					}
					else if (ev instanceof PingEvent)
					{
						startPing((PingEvent)ev);
					}
					else if (ev instanceof BuildDistributionEvent)
					{
						buildDistribution((BuildDistributionEvent)ev);
					}					
					else if (ev instanceof AgentEvent)
					{
						agentThreadCompleted ((AgentEvent)ev);
					}
					else if (ev instanceof StartReceiverAgentEvent)
					{
						startReceiverAgent((StartReceiverAgentEvent)ev);
					}
					else if (ev instanceof TerminateChannelEvent)
					{
						terminateChannel ((TerminateChannelEvent)ev);
					}
					else if (ev instanceof DistributeChannelEvent)
					{
						distributeChannel ((DistributeChannelEvent)ev);
					}
					else if (ev instanceof ForwardWorkOrderEvent)
					{
						forwardWorkOrder((ForwardWorkOrderEvent)ev);
					}
					else if (ev instanceof WorkOrderServerEvent)
					{
						workorderServer((WorkOrderServerEvent)ev);
					}
					else if (ev instanceof TEDNodeEvent)
					{
						nodeChange((TEDNodeEvent)ev);
					}
					else 
					{
						TEDUtil.error(ev.toString() + ": Unhandled event.");
					}
				}
				catch (Throwable t)
				{
					// Catches Throwable so that one faulty event, including one that raises a
					// ZenError, cannot end the node's loop.
					TEDUtil.error(ev.toString() + ": Event resulted in an unhandled exception.");
					TEDUtil.trace(t);
				}
			}
			else
			{
				// Runs only after a quiet period, so housekeeping never delays a pending event.
				quiescent();
			}
		}
	}

	
	protected void quiescent()
	{
		// Each stalled outgoing distribution gets up to 2000 ms to abort, and failures are only
		// logged.
		WorkOrderClient[] deadWork = workOrderManager.getDeadWork();
		for (int x=0; x<deadWork.length; x++)
		{
			TEDUtil.error(deadWork[x].getWorkOrder().getDestination().getHostName() + ": Distribution being aborted!");
			if (!workOrderManager.abort(deadWork[x],2000L))
			{
				TEDUtil.error(deadWork[x].getWorkOrder().getDestination().getHostName() + ": Unable to abort distribution!");
			}
		}
		
		// Keep alive with port broker
		if (receiverPortName != null)
		{
			// The keep-alive lease is four quiet periods: 15000/1000*4 = 60 seconds. A return of
			// -1 re-registers and -5 is logged. Any other result is ignored.
			switch (PortBroker.keepAlive(getName(), (quiecentTimeout/1000 * 4)))
			{
				// Port broker did not respond
				case -5:
				{
					TEDUtil.error("Port broker is not responding");
					break;
				}
				// Re-register with port broker
				case -1:
				{
					registerWithPortBroker();
					break;
				}
			}
		}
		
		// Requests garbage collection only during idle periods.
		System.gc();
	}

	/**********************************************************
	 * Register the workorder server with the port broker
	 **********************************************************/	
	protected boolean registerWithPortBroker()
	{
		// Registers the work-order server's local port as "MAIN". Only after that succeeds (result
		// 1) is the remote web console socket registered. That second registration can fail
		// without changing the true result.
		int err = PortBroker.registerAgent(getName(),
										   "MAIN",
										   "RWC",
										   WorkOrderServer.getLocalPort());
		switch (err)
		{
			case -2:
			{
				TEDUtil.error("Duplicate port registration with port broker.");
				return false;
			}
			case -5:
			{
				TEDUtil.error("No response from port broker.");
				return false;
			}
			case 1:
			{
				TEDUtil.success("Workorder server port is registered with port broker.");
				if (rwcManager != null)
				{
					if (PortBroker.registerAgent(getName(),
												 rwcManager.getServerSocketName(),
												 "RWC",
					  			  				 rwcManager.getServerSocketPort()) == 1)
					{
						TEDUtil.info("Remote web console server is registered with port broker.");
					}
					else
					{
						TEDUtil.warn("Unable to register remote web console with port broker.");
					}
				}
				return true;
			}
		}
		TEDUtil.error("Unexpected error received from port broker..." + err);
		return false;
	}

	protected void workorderServer(WorkOrderServerEvent a_event)
	{
		// Only fatal events are reported. Non-fatal ones just have their exception traced.
		if (a_event.isFatal() == true)
		{
			TEDUtil.error("Workorder server has fatally shutdown");
		}
		else
		{
			TEDUtil.trace(a_event.getException());
		}
	}

	/*************************************************************************
	 * A configuration has been changed.  Refill the concurrent work orders
	 *************************************************************************/
	protected void changeConfig(ConfigurationChangeEvent a_event)
	{
			// The manager re-reads its concurrency limits and starts as much pending work as the
			// new configuration allows.
			workOrderManager.fillConcurrent();
	}
	
	protected void shutdown() 
	{
		// Order matters. Scheduled events are removed first so none fire into the emptied queue.
		// reset then stops work and clears the queue, and the scheduler thread is stopped last.
		removeAllScheduledEvents();
		reset();
		scheduler.shutdown();
	}
	
	/*************************************************************************
	 * Incoming work order has been completed
	 *************************************************************************/
	protected void workOrderInCompleted(WorkOrderCompletedEvent a_event)
	{
		// Incoming work orders are handled in stages. Failures send a reply and stop. Agent
		// replies are handed off. Distributions clean up old versions and update the status file.
		// Then the agent may be scheduled and the order forwarded down its routing slip.
		String host = "Unknown";
		WorkOrder wo = a_event.getWorkOrder();
		if (wo != null)
		{
			host = wo.getOriginatingServerAddress().getHostAddress();
		}
		// The event status maps to a reply status: 0 keeps 1 and continues, 1 becomes 2, 2 becomes
		// 4, 3 becomes 5. Any other value also keeps 1 and continues processing.
		int status = 1;
		
		switch (a_event.getStatus())
		{
			case 0:
			{
				break;
			}
			case 1:
			{
				Throwable t = a_event.getThrowable();
				if (t != null)
				{
					TEDUtil.error("Error receiving distribution from " + host);
					TEDUtil.trace(t);
				}
				else 
				{
					TEDUtil.error("Distribution from " + host + " terminated for unknown reason.");
				}
				status = 2;
				break;
			}
			case 2:
			{
				TEDUtil.warn("Distribution from " + host + " was shutdown.");
				status = 4;
				break;
			}			
			case 3:
			{
				Throwable t = a_event.getThrowable();
				if (t instanceof WorkOrderAbortedException)
				{
					decode ((WorkOrderAbortedException)t,wo,true);
				}
				else if (t != null)
				{
					TEDUtil.error("Error receiving distribution from " + host);
					TEDUtil.trace(t);
				}
				else 
				{
					TEDUtil.error("Distribution from " + host + " terminated for unknown reason.");
				}
				status = 5;
				break;
			}
		}
		
		if (status != 1)
		{
			if (wo instanceof DistributionWorkOrder) sendDistributionReply((DistributionWorkOrder)wo,status);
			return;
		}
		
		// A receiver agent reply is processed and nothing else is done
		if (wo instanceof ReceiverAgentReply)
		{
			// Agent replies are consumed here and never routed or forwarded.
			processAgentReply ((ReceiverAgentReply)wo);
			return;
		}
		
		// Determine if this machine is the end point of the distribution
		RoutingSlip rs = null;
		InetAddress[] dests = null;
		InetAddress me = null;
		// The first local address that the routing slip lists as a hop becomes "me", and its
		// next-hop list is dests.
		rs = wo.getRoutingSlip();
		if (rs != null)
		{
			for (int x=0; x<myAddresses.length; x++)
			{
				dests = rs.getDestinations(myAddresses[x]);
				if (dests != null)
				{
					me = myAddresses[x];
					break;
				}
			}
		}
		// forHere is true when the slip lists no further destinations or lists this node again.
		// For example, dests {A, me} is a terminus while dests {A, B} is not.
		boolean terminus = forHere(dests,me);
		String agentName = wo.getAgentName();
		// Non-distribution work orders schedule their agent purely from this test. Distributions
		// recompute it from the status file below.
		boolean scheduleAgent = agentName != null & terminus;
		
		// For a distribution work order, clean up old versions and update the status file
		if (wo instanceof DistributionWorkOrder)
		{
			// A distribution missing either its transfer directory or its agent name is answered
			// with reply status 2 and goes no further.
			File workingDir = wo.getTransferFile(wo.getDomain());
			DistributionWorkOrder distributionWO = (DistributionWorkOrder)wo;
			String distributionDN = distributionWO.getDistributionDN();
			if (workingDir == null || agentName == null)
			{
				TEDUtil.error("Distribution has no file and/or agent name.");
				sendDistributionReply(distributionWO,2);
				return;
			}
			
			// Old versions are found beyond the number to keep. Pending orders that use them are
			// dropped, and only versions the manager reports as free are considered for deletion.
			File[] oldVersions = TEDUtil.getOldVersions(workingDir, distributionWO.getVersionsToKeep());
			
			// Stop anything pending that is part of the old versions of this distribution
			workOrderManager.removePendingWorkOrders(distributionDN,oldVersions);
			File[] oldies = workOrderManager.getFreeVersions(distributionDN,oldVersions);
			
			for (int x=0; x<oldies.length; x++)
			{
				StatusFile oldStatus = new StatusFile(oldies[x]);
				// A status-file value of 2 is logged as busy and that directory is kept. Any other
				// value lets it be deleted.
				if (oldStatus.getStatus() == 2)
				{
					TEDUtil.info("Old directory busy " + oldies[x].getPath());
				}
				else
				{
					TEDUtil.devTrace("Delete old directory " + oldies[x].getPath());
					TEDUtil.deleteDirectory(oldies[x]);
				}
			}
			
			// A platform mismatch is answered with reply status 3, and no agent is scheduled and
			// nothing is forwarded.
			if (!TEDUtil.isMatchingPlatform(wo.getPlatformRestrictions())) 
			{
				TEDUtil.info(wo.toString() + ": Platform restriction applied to extraction.");
				sendDistributionReply(distributionWO,3);
				return;
			}
			
			// Reply status 1 is sent before the status file is touched. scheduleAgent is then set
			// only by the cases below, so any other existing status schedules nothing.
			sendDistributionReply(distributionWO,1);
			scheduleAgent = false;
			StatusFile file = new StatusFile(workingDir);
			int oldStatus = file.getStatus();
			TEDUtil.devTrace(workingDir.getAbsolutePath() + ": Status = " + oldStatus);
			// The status-file value is 1 at a terminus and 4 at a relay. For example, a relay that
			// becomes the terminus moves from 4 to 1 and schedules the agent. A fresh file (0) is
			// created with the sender's address and port.
			if (oldStatus == 0)
			{
				int newStatus = terminus?1:4;
				new StatusFile(workingDir, newStatus, agentName, ((WorkOrder)distributionWO).getOriginatingServerAddress().getHostAddress(), ((WorkOrder)distributionWO).getOriginatingServerPort(), distributionWO.getDistributionDN());
				scheduleAgent = terminus;
			}
			else if (oldStatus == 1)
			{
				// Status 1 also updates the stored sender address and port. Status 4 only changes
				// the status value.
				int newStatus = terminus?1:4;
				file.setIP(((WorkOrder)distributionWO).getOriginatingServerAddress().getHostAddress(), ((WorkOrder)distributionWO).getOriginatingServerPort());
				if (oldStatus != newStatus) file.setStatus(newStatus);
				scheduleAgent = terminus;
			}
			else if (oldStatus == 4)
			{
				int newStatus = terminus?1:4;
				if (oldStatus != newStatus) file.setStatus(newStatus);
				scheduleAgent = terminus;
			}
		}
		
		// Schedule subscriber if any
		if (scheduleAgent)
		{
			scheduleReceiverAgent(wo);
		}
		
		// Orders flagged forwardImmediately are excluded here, and those without a routing slip
		// are never forwarded.
		if (rs != null && wo.forwardImmediately() == false)
		{
			forwardWorkOrder(wo);
		}
	}

	protected void workOrderOutCompleted(WorkOrderCompletedEvent a_event)
	{
		// The finished order is first removed from the manager so that its slot is free before any
		// retry is scheduled.
		WorkOrder wo = a_event.getWorkOrder();
		
		//Remove outgoing work order from manager
		workOrderManager.workOrderCompleted(wo);
		
		Throwable throwable;
		
		// Outcomes 0 and 2 return at once. Outcomes 1 and 3 are logged and then go on to the retry
		// check.
		switch(a_event.getStatus())
		{
			case 0:
			{
				TEDUtil.success(wo.toString() + ": Distribution sent successfully.");
				return;
			}
			case 1:
			{
				throwable = a_event.getThrowable();
				if (throwable instanceof ConnectException)
				{
					TEDUtil.warn(wo.getDestination().getHostAddress() + ": Refused connection");
				}
				else
				{
					TEDUtil.error("Error sending distribution to " + wo.getDestination().getHostAddress());
					TEDUtil.trace(throwable);
				}
				break;
			}
			case 2:
			{
				TEDUtil.info(wo.getDestination().getHostAddress() + ": Distribution shutdown.");
				return;
			}			
			case 3:
			{
				throwable = a_event.getThrowable();
				if (throwable instanceof WorkOrderAbortedException)
				{
					decode ((WorkOrderAbortedException)throwable,wo,false);
				}
				else 
				{
					TEDUtil.error("Error sending distribution to " + wo.getDestination().getHostAddress());
					TEDUtil.trace(throwable);
				}
				break;
			}
		}
		
		// Each retry adds one to the count. Once the incremented count reaches 15 the order is
		// dropped, otherwise it is queued again in two minutes.
		if (a_event.getRetry())
		{
			wo.incrementRetry();
			if (wo.getRetryCount() >= 15)
			{
				TEDUtil.warn(wo.toString() + ": Retry count exceeded.");
				return;
			}
			rescheduleWorkOrder (wo);
		}
	}
	
	protected void processAgentReply(ReceiverAgentReply a_reply)
	{
		// Nodes that receive agent replies must override this, because reaching the base version
		// raises a ZenError.
		throw new ZenError(BAD_AGENT_REPLY, getClass());
	}
	
	protected ScheduleQueueObject[] getCurrentRestartSchedules(String a_channelDN)
	{
		// Collects pending restart schedules whose distribution belongs to a_channelDN. Other work
		// order types are ignored.
		Vector restarters = new Vector();
		Enumeration enum1 = scheduler.getContents().elements();
		while (enum1.hasMoreElements())
		{  
			ScheduleQueueObject sqo = (ScheduleQueueObject) enum1.nextElement();
			Object o = sqo.m_referenceObj;
			if (o instanceof RestartWorkOrderEvent) 
			{
				WorkOrder wo = ((RestartWorkOrderEvent)o).getWorkOrder();
				if (wo instanceof DistributionWorkOrder)
				{
					if (((DistributionWorkOrder)wo).getChannelName().equals(a_channelDN))
					{
						restarters.addElement(sqo);
					}
				}
			}
		}
		
		ScheduleQueueObject[] returnVal = new ScheduleQueueObject[restarters.size()];
		restarters.copyInto(returnVal);
		return returnVal;
	}
	
	protected void removeAllScheduledEvents()
	{
		Enumeration enum1 = scheduler.getContents().elements();
		while (enum1.hasMoreElements())
		{  
			ScheduleQueueObject sqo = (ScheduleQueueObject) enum1.nextElement();
			Object o = sqo.m_referenceObj;	
			// Only ZenEvent schedules that are not expiration schedules are removed. Other
			// scheduler entries are left in place.
			if (!(o instanceof ZenEvent) ) 
			{
				continue;
			}
			else if (sqo.isExpirationSchedule())
			{
				continue;
			}
			TEDUtil.devTrace("Removing a scheduled event.");
			scheduler.removeSchedule (sqo.m_id);
		}
	}
	
	/*************************************************************************
	 * Restart distribution
	 *************************************************************************/
	private void restartWorkOrder(RestartWorkOrderEvent a_event)
	{
		// A retry whose transfer directory has since been deleted is dropped, which stops the
		// retry chain for that distribution.
		WorkOrder wo = a_event.getWorkOrder();
		
		// If distribution has been deleted, don't restart
		if (wo instanceof DistributionWorkOrder)
		{
			DistributionWorkOrder distribution = (DistributionWorkOrder)wo;
			File transferFile = distribution.getTransferFile(wo.getDomain());
			if (!transferFile.exists())
			{
				TEDUtil.info("Terminated distribution retry because working directory " + transferFile.getAbsolutePath() + " no longer exists.");
				return;
			}
		}
		workOrderManager.addWorkOrder(wo);
	}
	
	/*************************************************************************
	 * Send work order reply back to distributor
	 *************************************************************************/
	private void sendDistributionReply(DistributionWorkOrder a_response, int a_status)
	{
		try
		{
			// The reply is addressed back to the originating server's address and port under the
			// distributor port name, and carries the distribution DN, version and channel.
			WorkOrderInfo info = new WorkOrderInfo(null,
												   null,
												   ((WorkOrder)a_response).getOriginatingServerAddress(),
												   ((WorkOrder)a_response).getOriginatingServerPort(),
												   distributorPortName,
												   null,
												   0,
												   255,
												   a_response.getDistributionDN(),
												   a_response.getDistributionVersion(),
												   a_response.getChannelName());
			DistributionReply reply = new DistributionReply(info, a_status);
			workOrderManager.addWorkOrder (reply);
		}
		catch (WorkOrderException e)
		{
			// A failure to build the reply is raised as a ZenError, not logged.
			throw new ZenError(UNEXPECTED_1, getClass());
		}
	}
	
	/*************************************************************************
	 * Identifies if a work order has reached its destination
	 *************************************************************************/
	private boolean forHere(InetAddress[] a_addresses, InetAddress a_address)
	{
		// A null or empty destination list means nothing is left to route, so this node counts as
		// the end point.
		if (a_addresses == null) return true;
		if (a_addresses.length == 0) return true;
		
		for (int x=0; x<a_addresses.length; x++)
		{
			if (a_addresses[x].equals(a_address))
			{
				return true;
			}
		}
		
		return false;
	}
	
	/*************************************************************************
	 * Forward work order to the next set of destinations
	 *************************************************************************/
	private void forwardWorkOrder(WorkOrder a_wo)
	{
		RoutingSlip rs = a_wo.getRoutingSlip();
		rs.printRoutingSlip();
		InetAddress[] addresses = null;
		InetAddress me = null;
		// Uses the first local address present in the slip as the hop point. If none matches,
		// forwarding is abandoned with an error.
		for (int x=0; x<myAddresses.length; x++)
		{
			addresses = rs.getDestinations(myAddresses[x]);
			if (addresses != null) 
			{
				me = myAddresses[x];
				break;
			}
		}
		if (addresses == null)
		{
			TEDUtil.error("Distribution forwarding aborted... IP address of local machine not found in routing slip.");
			return;
		}
		// One clone is made per next hop, skipping this node itself. Each clone carries only the
		// sub-route below that hop and targets the hop's work-order server at this node's own
		// local port.
		for (int x=0; x<addresses.length; x++)
		{
			if (!addresses[x].equals(me))
			{
				RoutingSlip subWO = rs.getSubRoute(addresses[x]);
				subWO.printRoutingSlip();
				WorkOrder workOrder = (WorkOrder)a_wo.clone();
				workOrder.setDestination(addresses[x]);
				workOrder.setDestinationPort(WorkOrderServer.getLocalPort());
				workOrder.setDestinationPortName(receiverPortName);
				workOrder.setRoutingSlip(subWO);
				workOrderManager.addWorkOrder(workOrder);
			}
		}
	}
	
	/*************************************************************************
	 * Schedule the subscriber agent for a distribution at its final destination
	 *************************************************************************/
	private void scheduleReceiverAgent(WorkOrder a_wo)
	{
		TEDUtil.devTrace(a_wo.toString() + ": Final destination detected.");
		String lastAgentName = a_wo.getAgentName();
		// The agent is scheduled by this node's configured schedule. Without one, nothing is
		// scheduled.
		byte[] temp = nodeConfig.getSchedule();
		if (temp == null)
		{
			TEDUtil.error(a_wo.toString() + ": Unable to schedule subscriber agent because subscriber schedule is null.");
			return;
		}
		Schedule subscribeSchedule = null;
		File versionDir = a_wo.getTransferFile(a_wo.getDomain());
		// The agent event names the directory two levels above the version directory, so every
		// version of one distribution shares one agent schedule.
		File pkgDir = new File(versionDir.getParent()); // Get package directory
		StartReceiverAgentEvent sr = new StartReceiverAgentEvent(new File(pkgDir.getParent()),lastAgentName);
		try
		{
			// Any existing schedule for an equal agent event is removed first, so a distribution
			// has at most one pending agent start.
			Enumeration enum1 = scheduler.getContents().elements();
			while (enum1.hasMoreElements())
			{  
				ScheduleQueueObject sqo = (ScheduleQueueObject) enum1.nextElement();
				Object o = sqo.m_referenceObj;
				if (o instanceof StartReceiverAgentEvent) 
				{
					StartReceiverAgentEvent sr1 = (StartReceiverAgentEvent)o;
					if (sr.equals(sr1))
					{
 						//Remove old schedule
 						TEDUtil.devTrace(sr1.getDistributionDir().getAbsolutePath() + ": Removing old agent schedule.");
 						scheduler.removeSchedule (sqo.m_id);
					}
				}
			}
			subscribeSchedule = Schedule.createSchedule (temp);
			TEDUtil.info(sr.getDistributionDir().getAbsolutePath() + ": Scheduled for " + subscribeSchedule.toString());
			scheduler.addSchedule (subscribeSchedule, sr, this, false);
		}
		catch (ScheduleCreationException e) 
		{ 
			TEDUtil.error(a_wo.toString() + ": Schedule creation exception.");
			TEDUtil.trace(e);
		}
	}
	
	/*************************************************************************
	 * Initiate ping to specified target
	 *************************************************************************/
	private void startPing(PingEvent a_event)
	{
		try
		{
			// Only the first resolved address is pinged, on a fixed port. Resolution or order
			// errors are logged, not thrown.
			InetAddress[] addresses = InetAddress.getAllByName(a_event.getAddress());
			WorkOrderInfo info = new WorkOrderInfo(null,
												   null,
												   addresses[0],
												   8182,
												   distributorPortName,
												   null,
												   0,
												   255);
			Ping ping = new Ping(info);
			workOrderManager.addWorkOrder(ping);
		}
		catch (Exception e)
		{
			TEDUtil.error(e);
		}
	}	
	
	/*************************************************************************
	 * Handle forward work order requests here
	 *************************************************************************/
	private void forwardWorkOrder(ForwardWorkOrderEvent a_event)
	{
		// Lets other components ask, through the queue, for forwarding to be done on this thread.
		forwardWorkOrder(a_event.getWorkOrder());
	}	
	
	/*************************************************************************
	 * Terminate all the work orders with a specific channel name
	 *************************************************************************/
	private void terminateChannel (TerminateChannelEvent a_event)
	{
		// Pending work is removed before running work is stopped, so nothing queued in the channel
		// can start during the 2000 ms shutdown wait.
		String channel = a_event.getChannelName();
		workOrderManager.removePendingWorkOrders(channel);
		if (!workOrderManager.shutdownCurrentWork(channel,2000L))
		{
			TEDUtil.error("Unable to kill all distributions in the " + channel + " channel.");
		}
	}
	
	/*************************************************************************
	 * Stop all pending and current work and clear the event queue.
	 *************************************************************************/
	private void reset()
	{
		// Pending work orders and agents are cleared before the running ones are stopped, so the
		// managers cannot start new work in between.
		workOrderManager.removePendingWorkOrders();
		agentThreadManager.removePendingThreads(true);
		
		if (!workOrderManager.shutdownCurrentWork(2000L,null))
		{
			TEDUtil.error("Could not kill all active distributions.");
		}

		agentThreadManager.killCurrentThreads();
		// Clears any events posted by the work and agents being stopped, so that none of them are
		// handled after the reset.
		eventQueue.removeAllEvents();
	}
	
	/*************************************************************************
	 * Reschedule Workorder for retransmission of distribution
	 *************************************************************************/
	private void rescheduleWorkOrder (WorkOrder a_wo)
	{
		RestartWorkOrderEvent rwo = new RestartWorkOrderEvent (a_wo);
		Schedule fut = new TimeSchedule (System.currentTimeMillis() + 120000L);
		scheduler.addSchedule (fut, rwo, this, false);
		TEDUtil.info(a_wo.toString() + ": Workorder is rescheduled at " + fut.toString());
	}	
	
	private void decode(WorkOrderAbortedException a_throwable, WorkOrder a_wo, boolean a_isIncoming)
	{
		int err = a_throwable.getStatus();
		String str = null;
		// Incoming orders name the distributor, or an unknown one when the order is null. Outgoing
		// orders name their destination, which needs a non-null work order.
		if (a_isIncoming)
		{
			if (a_wo != null)
			{
				str = " from distributor " + a_wo.getOriginatingServerAddress().getHostAddress();
			}
			else 
			{
				str = " from unknown distributor ";
			}
		}
		else 
		{
			str = " to " + a_wo.getDestination().getHostAddress();
		}
		
		// Each bit is tested on its own, so one status can log several reasons. For example, 0x14
		// logs both the new-configuration message and the signature-error message.
		if ((err & 0x04) != 0)
		{
			TEDUtil.info("Stopped distribution due to new configuration information sent" + str);
		}
		if ((err & 0x08) != 0)
		{
			TEDUtil.info("Stopped distribution due to platform restrictions" + (a_wo != null ? " for " + a_wo.toString() : str));
		}
		if ((err & 0x10) != 0)
		{
			TEDUtil.error("Stopped distribution due to signature error" + str);
		}
		if ((err & 0x20) != 0)
		{
			TEDUtil.warn("Stop distribution because of untrusted configuration information" + str);
		}
	}
	
	/*************************************************************************
	 * Event handlers that need only be implemented in the subclasses.
	 *************************************************************************/
	protected void distributeChannel(DistributeChannelEvent a_event)
	{
		// Default handlers only log. Node types that accept these events override them.
		TEDUtil.error("Unhandled Event = " + a_event.toString());
	}

	protected void buildDistribution(BuildDistributionEvent a_event)
	{
		TEDUtil.error("Unhandled Event = " + a_event.toString());
	}

	protected void startReceiverAgent(StartReceiverAgentEvent a_event)
	{
		TEDUtil.error("Unhandled Event = " + a_event.toString());
	}
	
	protected void nodeChange(TEDNodeEvent a_event)
	{
		TEDUtil.error("Unhandled Event = " + a_event.toString());
	}
	
	protected void reload(ScheduleReloadEvent a_event)
	{
		TEDUtil.error("Unhandled Event = " + a_event.toString());
	}
	
	/**
	 * Called on this thread for every AgentEvent, and each concrete node must decide what a
	 * finished agent means.
	 */
	protected abstract void agentThreadCompleted (AgentEvent a_event);
}
