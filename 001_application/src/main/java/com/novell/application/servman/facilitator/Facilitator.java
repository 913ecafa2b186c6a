package com.novell.application.servman.facilitator;

import com.novell.application.servman.eventsystem.EventAlreadyRegisteredException;
import com.novell.application.servman.eventsystem.EventSystem;
import com.novell.application.servman.eventsystem.EventSystemException;
import com.novell.application.servman.eventsystem.RegisteredEvent;
import com.novell.application.servman.facilitatorinterface.FacilitatorCORBAException;
import com.novell.application.servman.facilitatorinterface.FacilitatorInterfaceHelper;
import com.novell.application.servman.facilitatorinterface.FacilitatorPluginCmd;
import com.novell.application.servman.services.directory.Authenticator;
import com.novell.application.servman.services.directory.ObjectNotFoundException;
import com.novell.application.servman.services.nativemodule.OSVersion;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;
import com.novell.application.zenworks.common.util.MultiValueProperties;
import com.novell.application.zenworks.common.util.file.NGetFilePath;
import com.novell.application.zenworks.common.util.loader.NClassFinder;
import com.novell.application.zenworks.common.util.thread.Event;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.console.ZenCmdException;
import com.novell.application.zenworks.services.database.ZFSDBLog;
import com.novell.application.zenworks.services.license.License;
import com.novell.application.zenworks.services.ndsutils.DBConfig;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;
import com.novell.application.zenworks.services.ndsutils.NDSUtilsException;
import com.novell.application.zenworks.services.policies.NDSPolicy;
import com.novell.application.zenworks.services.policies.NDSPolicyLocator;
import com.novell.application.zenworks.services.policies.NDSSearchPolicy;
import com.novell.application.zenworks.services.scheduler.schedule.EventSchedule;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.services.scheduler.scheduler.ScheduleCallBack;
import com.novell.application.zenworks.services.scheduler.scheduler.ScheduleQueueObject;
import com.novell.application.zenworks.services.scheduler.scheduler.Scheduler;
import com.novell.orb.service.naming.InvalidObject;
import com.novell.orb.service.naming.NamingService;
import com.novell.orb.service.naming.NamingServiceException;
import com.novell.orb.service.naming.NotFound;
import com.novell.service.nds.NdsNetAddress;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;

/**
 * @class Facilitator
 * 
 * The Facilitator is the Servman background process. It provides a common
 * run-time environment for all Servman plugins. Additional functions include
 * event creation and handling and plugin scheduling.
 * <p>
 * Many functions are similarly available from the Facilitator object which
 * would normally be accessed through the FacilitatorStub object. The extra
 * flexibility is to allow other objects in the Facilitator background process
 * to take advantage of the streamlined interface.
 *
 */

public class Facilitator extends Thread implements ScheduleCallBack
{

	/** Standard constant string to key off of the startup event */
	public final static String STARTUP_EVENT = "EventSystemStartup";

	/** Name of the property file used for server notify */
	public final static String SERVER_NOTIFY = "servntfy";

	/** Signalled to shut the facilitator down */
	public static Event shutdownEvent;

	/** The variable table */
	static Hashtable m_predefVarTable = new Hashtable(); 

	/** ID of this server in the database */
	private static int m_dbIdent = 0;
	
	/** Whether the database is available or not */
	private static boolean m_bUseDatabase = false;

	/** Index property file mapping names to their property files */
	private static MultiValueProperties m_mvp = null;

	/** Name of the index property file */
	private static final String PROP_FILE_NAME = "properties";

	/** Holds all of the relevant states of the components */
	private static Hashtable m_componentStates = new Hashtable();

	/** The facilitator of this process, for the static calls of the plugins */
	private static Facilitator m_current = null;

	/** Debugger help string */
	private final static String STR_HELP = "Help";

	/** Variable table keys */
	public final static String VTK_SERVER_NAME = "SERVER_NAME";
	public final static String VTK_DOS_LOAD_DIR = "LOAD_DIR";
	public final static String VTK_BASE_PATH = "BASE_PATH";
	public final static String VTK_SMTP_HOST = "SMTP_HOST";
	public final static String VTK_SERVER_DN = "SERVER_DN";
	public final static String VTK_TREE_NAME = "TREE_NAME";
	public final static String VTK_SAS_NAME = "SAS_NAME";
	public final static String VTK_PLUGINS_PATH = "PLUGINS_PATH";
	public final static String VTK_PROP_FILE_PATH = "PROP_PATH";
	public final static String VTK_WORKING_PATH = "WORKING_PATH";
	public final static String VTK_IP_ADDRESS = "IP_ADDRESS";

	/** Policy action codes */
	public final static int AC_POL_DISCOVERED = 101;
	public final static int AC_POL_SCHEDULED = 102;
	public final static int AC_POL_APPLIED = 103;
	public final static int AC_POL_APPLIED_CHANGE = 104;
	public final static int AC_POL_NO_ENFORCER = 105;
	public final static int AC_POL_DOWN_CONNECTIONS = 106;
	public final static int AC_POL_DOWN_DISCONNECTIONS = 107;
	public final static int AC_POL_DOWN_UNLOAD = 108;
	public final static int AC_POL_DOWN_EMAIL = 109;
	public final static int AC_POL_DOWN_NOTIFY = 110;
	public final static int AC_POL_DOWN_CANCELED = 111;
	public final static int AC_POL_DOWN_IGNORED = 112;
	public final static int AC_POL_DOWN_REQUESTED = 113;

	/** Policy result codes */
	public final static int RC_POL_SUCCESS = 0;
	public final static int RC_POL_PARTIAL_SUCCESS = 1;
	public final static int RC_POL_FAILURE = -1;
	public final static int RC_POL_EMTPY = -2;

	/** Package result codes */
	public final static int RC_PACKAGE_SUCCESS = 0;
	public final static int RC_PACKAGE_FAILURE = 1;
	public final static int RC_PACKAGE_PARTIAL = 2;

	/** Component result codes */
	public final static int RC_COMPONENT_SUCCESS = 0;
	public final static int RC_COMPONENT_FAILURE = 1;

	/** Package action codes */
	public final static int AC_PACKAGE_INSTALL = 0;
	public final static int AC_PACKAGE_ROLLBACK = 1;
	public final static int AC_PACKAGE_INSTALL_STARTED = 2;
	public final static int AC_PACKAGE_ROLLBACK_STARTED = 3;

	/** Component action codes */
	public final static int AC_COMPONENT_STARTED = 200;
	public final static int AC_COMPONENT_PRE_LOAD = 201;
	public final static int AC_COMPONENT_PRE_SCRIPTS = 202;
	public final static int AC_COMPONENT_COPY_FILE_CHANGES = 203;
	public final static int AC_COMPONENT_TEXT_FILE_CHANGES = 204;
	public final static int AC_COMPONENT_SET_PARAMETERS = 205;
	public final static int AC_COMPONENT_REGISTRY = 206;
	public final static int AC_COMPONENT_PRODUCTS_DAT = 207;
	public final static int AC_COMPONENT_POST_SCRIPTS = 208;
	public final static int AC_COMPONENT_POST_LOAD = 209;
	public final static int AC_COMPONENT_REQUIREMENTS = 210;

	/** CORBA ORB and BOA used by the facilitator */
	protected ORB m_orb = null;
	protected BOA m_boa = null;

	/** Tree Name */
	private String m_szTreeName;

	/** Facilitator Server DN */
	private String m_szServerDN;

	/** Active plugin listing as a hashtable of plugins */
	Hashtable m_plugins;

	/** Scheduler */
	Scheduler m_Scheduler = null;

	/** Event system object. Created on startup and controls all event creation */
	public EventSystem m_tEventSystem;

	/** Event handling object */
	FacilitatorEvents m_FEvents;

	/** Whether the directory has been been authenticated. */
	private boolean m_bAuthenticated;

	/** Whether the facilitator is initialized and in a stable state, or not. */
	private boolean m_bInitialized;

	/** Typically true. Reset to shut the main thread down. */
	private boolean m_bRunThread;

	/**
	 * As the schedule system, the event system, and other systems come online
	 * they are additive. The count is incremented and decremented as systems
	 * become available.
	 */
	private int m_initializedWaitCount = 0;

	/** The result from configuration. */
	private FacilitatorConfigurator m_facConfigurator = null;

	/** Whether we are a valid license or not */
	private boolean m_bIsLicensed = false;

	/** Naming service object. */
	private NamingService naming = null;

	/** The XML-RPC service that takes plugin commands through the web server. */
	private FacilitatorXMLRPC m_xmlrpc = null;

	/**
	 * Facilitator default constructor.
	 * 
	 * It creates and intializes all global objects necessary for the
	 * Facilitator to work, but does not do any of the event or plugin
	 * initialization.
	 * 
	 * @param args
	 *            all arguments passed to the application
	 * 
	 */
	public Facilitator(String[] args)
	{
		m_current = this;
		m_plugins = new Hashtable(5); // initial capacity
		try
		{
			Properties props = new Properties();
			props.put("ORBdisableLocator", "true");
			m_orb = ORB.init(new String[0], props);
			m_boa = BOA.init(m_orb);
		} catch (Exception e)
		{
			m_Scheduler = null;
		}

		m_bInitialized = false;
		m_bAuthenticated = false;
		m_bRunThread = true;
		m_initializedWaitCount = 0;

		// Set up our predefined variable table
		SetupVariableTable();

	}

	/**
	 * Creates our variable table for access to predefined variables like
	 * BASE_PATH
	 * 
	 */
	public static void SetupVariableTable()
	{

		// BASE_PATH is the location of smanager.jar. The other paths are BASE_PATH plus a
		// separator-terminated folder name, so BASE_PATH has to end in a separator for them to
		// nest under it.
		String szBasePath = NGetFilePath.getPathTo("smanager.jar");
		m_predefVarTable.put(VTK_BASE_PATH, szBasePath);
		String szPluginsPath = szBasePath + "plugins" + File.separator;
		m_predefVarTable.put(VTK_PLUGINS_PATH, szPluginsPath);
		String szWorkingPath = szBasePath + "working" + File.separator;
		m_predefVarTable.put(VTK_WORKING_PATH, szWorkingPath);
		String szPropPath = szBasePath + "prop" + File.separator;
		m_predefVarTable.put(VTK_PROP_FILE_PATH, szPropPath);

		try
		{
			// If the local host cannot be resolved, IP_ADDRESS stays absent and GetProperty throws
			// for it later. In InitializeDatabase that gives m_dbIdent 0.
			m_predefVarTable.put(VTK_IP_ADDRESS, InetAddress.getLocalHost()
				.getHostAddress());
		} catch (UnknownHostException e)
		{
			// leaving this alone for failure time.
		}
		try
		{
			// The working and prop folders are created when absent; the result of mkdirs is not
			// checked.
			File pathCheck = new File(GetProperty(VTK_WORKING_PATH));
			if (!pathCheck.exists())
			{
				pathCheck.mkdirs();
			}
			pathCheck = new File(GetProperty(VTK_PROP_FILE_PATH));
			if (!pathCheck.exists())
			{
				pathCheck.mkdirs();
			}
		} catch (VariableProcessorException e)
		{
			// Not fatal
		}

	}

	/**
	 * Main run function.
	 * <p>
	 * Checks authentication, database connections, loads finds listings of and
	 * loads active plugins, sets up event system and schedule system. After
	 * initialization, it initializes and loads all plugins.
	 */
	public void run()
	{

		// Make Name
		Thread.currentThread().setName("ZENworks for Servers Thread");

		// Startup message
		Console.ConsoleOutput("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
		Console.ConsoleOutput(Res.getString("INIT_STRING"));

		// Initialize naming service
		try
		{
			// FindNamingService throws after five failed attempts. That lands in the generic catch
			// below and stops startup.
			naming = FindNamingService(m_orb);

			// Resolve the facilitator
			FacilitatorInterfaceHelper.narrow(naming.resolve("ZFS/Facilitator"));

			// We're already running.
			Console.Output(Res.getString("ZFS_ALREADY_RUNNING"), 1);
			// A successful resolve and narrow means another Facilitator is already registered
			// under ZFS/Facilitator. This one then exits before binding anything.
			return;

		} catch (NamingServiceException nse)
		{
		// Expected when no other instance is registered.
		} catch (NotFound nf)
		{
		// Expected when no other instance is registered.
		} catch (FacilitatorCORBAException fce)
		{
		// Expected when no other instance is registered.
		} catch (Exception e)
		{
			// FATAL
			Console.Output(Res.getString("NAMING_SERVICE_FAILURE"), 1);
			Console.OutputStackTrace(e);
			return;
		}

		// Set up shutdown event
		shutdownEvent = new Event();

		// Output setup
		m_Scheduler = new Scheduler();
		Console.init(null, Res.getString("PRODUCT_NAME"), m_orb, m_Scheduler);
		Console.PromptOff();
		Console.SetConsoleLevel(4);
		try
		{
			// A missing BASE_PATH only skips the init log file.
			Console
				.SetLogFile(GetProperty(VTK_BASE_PATH) + "ZFSINIT.LOG",
					6, 1);
		} catch (VariableProcessorException vpe)
		{
		// Not a fatal error

		}
		Console.AddMethods(this);

		Console.ConsoleOutput(Res.getString("INIT_CONSOLE"));

		// See if we could quickly authenticate to the directory
		Authenticator authentication = new Authenticator();
		if (authentication.canAuthenticate())
		{
			boolean continueAttempts = true;
			// Retry once a minute, at most 60 times
			int resetCount = 0;
			// At most 60 attempts. Only ObjectNotFoundException is retried; any other exception
			// ends the loop. With up to a minute of waiting between attempts, startup can be held
			// for about an hour.
			while (continueAttempts && resetCount < 60)
			{
				try
				{
					authentication.authenticate();
					m_bAuthenticated = true;
					continueAttempts = false; // Authenticated once.
					Console.ConsoleOutput(Res.getString("INIT_DIRECTORY"));

					// If we could authenticate, we should put them in the
					// predefined list
					m_predefVarTable.put(VTK_SERVER_DN, authentication
						.getServerDN());
					m_predefVarTable.put(VTK_TREE_NAME, authentication
						.getTreeName());
				} catch (ObjectNotFoundException onfe)
				{
					Console.SetConsolePrompt("ZENworks for Servers >");
					Console.PromptOn();
					Console.Output("Unable to authenticate to the "
						+ "directory object: " + onfe.getMessage()
						+ ".  This can happen if the object has "
						+ "not yet replicated through the directory."
						+ "  Auto retry in 1 minute.", 4);
					resetCount++;
					// The event is cleared first, so the wait runs its full minute unless shutdown
					// is signalled during it. ZenCmd_exit and ZenCmd_DBG_q clear m_bRunThread and
					// then signal, which ends startup here.
					shutdownEvent.reset();
					shutdownEvent.waitForEvent(60000);
					if (!m_bRunThread)
					{
						m_bAuthenticated = false;
						resetCount = 0;
						// Nothing has been bound in the naming service yet, so returning needs no
						// unbind.
						return;
					}
				}catch (Exception e)
				{
					Console.OutputStackTrace(e);
					m_bAuthenticated = false;
					continueAttempts = false;
				}
			}
			Console.PromptOff();
			// In the case of the max attempts exceeded, this could
			// be false
			if (!m_bAuthenticated)
			{
				Console.Output(Res.getString("AUTHENTICATION_FAILURE"),
					1);
			}
		} else
		{
			// We could not authenticate
			Console.Output(Res.getString("AUTHENTICATION_FAILURE"),
				1);
			m_bAuthenticated = false;
		}

		if (m_bAuthenticated) 
        {
            m_szServerDN = (String) m_predefVarTable.get( VTK_SERVER_DN);
            m_szTreeName = (String) m_predefVarTable.get( VTK_TREE_NAME);
            VariableProcessor.init( m_szServerDN, m_szTreeName );
        }
        else 
        {
            VariableProcessor.init();
        }

		// Initialize and register the CORBA object. This setup is
		// required for remote management.
		FacilitatorCORBA corbaServer = new FacilitatorCORBA(this);
		try
		{
			// The servant is activated with the BOA before it is bound. rebind replaces any
			// binding an earlier instance left behind.
			m_boa.obj_is_ready(corbaServer);

			// Register the Facilitator object with the naming service.
			naming.rebind("ZFS/Facilitator", corbaServer);

			Console.ConsoleOutput(Res.getString("INIT_CORBA"));
		} catch (NamingServiceException nse)
		{
			Console.Output(Res.getString("FAC_CORBA_FAILURE"), 1);
			Console.OutputStackTrace(nse, 5);
			// Without the CORBA binding there is no remote management, so startup stops here.
			return;
		} catch (InvalidObject io)
		{
			Console.Output(Res.getString("FAC_CORBA_FAILURE"), 1);
			Console.OutputStackTrace(io, 5);
			return;
		}

		// Initialize the event system. Non-fatal, but of far reaching
		// consequence
		try
		{
			// A failure leaves m_tEventSystem null. FireEvent and EndAllThreads check for that,
			// and registering the startup event below then fails into its generic catch.
			m_tEventSystem = new EventSystem(m_orb, m_boa);
			Console.ConsoleOutput(Res.getString("INIT_EVENT_SYSTEM"));
		} catch (EventSystemException efee)
		{
			Console.Output(Res.getString("EVENT_SYSTEM_FAILURE"), 1);
			Console.OutputStackTrace(efee, 5);
			m_tEventSystem = null;
		}

		// Initialize the event listening system. Non-fatal, but of far
		// reaching consequence
		try
		{
			// A null m_FEvents makes every event-schedule method throw FacilitatorException.
			m_FEvents = new FacilitatorEvents(m_orb, m_boa);
			Console.ConsoleOutput(Res.getString("INIT_EVENT_HANDLER"));
		} catch (Exception e)
		{
			m_FEvents = null;
			Console.OutputStackTrace(e, 5);
			Console.Output(Res.getString("EVENT_LISTENER_FAILURE"),
				1);
		}

		// Read the configuration. Possibly time consuming, but fatal if
		// fails.

		try
		{
			// A configuration failure ends startup, because the license, database and purge steps
			// below read m_facConfigurator.
			m_facConfigurator = new FacilitatorConfigurator(m_predefVarTable);
			m_facConfigurator.GetConfiguration();
			Console.ConsoleOutput(Res.getString("INIT_CONFIGURATION"));
		} catch (Exception e)
		{
			Console.Output(Res.getString("CONFIGURATION_FAILURE"), 1);
			Console.OutputStackTrace(e, 5);
			Console
				.Output(Res.getString("ZFS_IS_DOWN"), 4);
			return;
		}
		
		// When the configuration names no license, the first policy of class
		// zenzfsZFSLicenseLocationPolicy found for this server supplies it. Any failure during the
		// search leaves szLicenseDN null.
		String szLicenseDN = m_facConfigurator.m_zfsLicense;
		if( szLicenseDN == null )
		{
			try
			{
				// Both size arguments of the search below are 1024*1024*1024 = 1,073,741,824,
				// which still fits in an int.
				NDSSearchPolicy searchPolicy = NDSSearchPolicy.getSearchPolicy( GetProperty(
						VTK_TREE_NAME), GetProperty(
						VTK_SERVER_DN));
	    
			    // we're looking for the license location policy object...
				Vector policies = NDSPolicyLocator.GetPolicies(GetProperty(
 						VTK_TREE_NAME), GetProperty(
 						VTK_SERVER_DN), 
 						1024*1024*1024, 1024*1024*1024, "zenpolServiceLocationType", true, searchPolicy);
				if(policies != null)
				{
					for( Enumeration e = policies.elements(); e.hasMoreElements(); )
					{
						NDSPolicy pol = (NDSPolicy)e.nextElement();
		
						if(pol.getPolicyClassName().equalsIgnoreCase("zenzfsZFSLicenseLocationPolicy"))
						{
							DirContext ctx = null;
							try
							{
								ctx = 
									NDSUtils.CreateContext( 
											NDSUtils.getParentDN( pol.getPolicyName()), 
											GetProperty( VTK_TREE_NAME));
								// The attribute is read by the policy's first DN component under
								// its parent's context. For "Lic.Servers.Org" that is "Lic" under
								// "Servers.Org".
								int index = pol.getPolicyName().indexOf( ".");
								String szTemp = 
									NDSUtils.ReadAttribute( 
											ctx, 
											pol.getPolicyName().substring( 0, index),
											"zenzfsZFSLicense").toString();
								// Keeps the text starting one character past the "Distinguished
								// Name" label, which skips the separator after the label.
								szLicenseDN = 
									szTemp.substring(
										szTemp.indexOf( "Distinguished Name") + "Distinguished Name".length() + 1);
							} catch( Exception ne )
							{
								
							}
							finally
							{
								if( ctx != null )
									NDSUtils.CloseContext( ctx);
							}
							
							// Only the first matching policy is consulted, even when reading it
							// failed.
							break;
						}
					}
				}
			} catch( Exception e )
			{
				
			}
		}
		// Drops the leading component but keeps the dot: "Lic.Servers.Org" becomes ".Servers.Org".
		if( szLicenseDN != null )
			szLicenseDN = szLicenseDN.substring( szLicenseDN.indexOf( '.'));

		try
		{
			// The check reports success by returning normally; any exception is treated as
			// unlicensed.
			License.IsLicensed( GetProperty( VTK_TREE_NAME), 
					szLicenseDN, "ZENworks for Servers", "200" );
			m_bIsLicensed = true;
		} 
		catch( Exception e )
		{
			Console.Output( e.toString(), 1);
			// looks like we are running in non-functional mode
			// lets wait for the server to be shutdown

			// wait for 1 minute
			Console.Output( "Wait for the resources to be released", 1);
			// Unlicensed mode waits up to a minute, or less if shutdown is signalled, and then
			// tears down. The scheduler has not been started and no plugins are loaded yet, so
			// only the event systems are stopped before unbinding.
			shutdownEvent.reset();
			shutdownEvent.waitForEvent(60000);
			m_bRunThread = false;
			Console.PromptOff();
			EndAllThreads();

			try
			{
				// Unbind the Facilitator service
				if (naming != null)
				{
					naming.unbind("ZFS/Facilitator");
				}
			} catch (NotFound nf)
			{
				// Expected in this case.
			} catch (NamingServiceException nse)
			{
				// Expected in this case.
			}
			return;
		}
		

		// Initialize the scheduling system. Non-fatal, but of far
		// reaching consequence
		try
		{
			// Gather a list of scripts and remove them from the working
			// directory
			String szFilebase = GetProperty(VTK_WORKING_PATH) + "_scr";
			// Leftover scripts are named _scrN, with N counting from 0 for each extension.
			// Deletion stops at the first missing number, so files after a gap are left in place.
			String szExt[] =
				{ "NCF", "BAS", "PL" };
			for (int i = 0; i < 3; i++)
			{
				int iFileCount = 0;
				File scriptFile = null;
				scriptFile = new File(szFilebase + iFileCount + "." + szExt[i]);
				while (scriptFile.exists())
				{
					scriptFile.delete();
					iFileCount++;
					scriptFile = new File(szFilebase + iFileCount + "."
						+ szExt[i]);
				}
			}

			// As a daemon the scheduler thread does not keep the JVM alive once the other threads
			// end.
			m_Scheduler.setDaemon(true);
			m_Scheduler.start();
		} catch (Exception e)
		{
			Console.ConsoleOutput(Res.getString("SCHEDULER_FAILURE"));
			e.printStackTrace();
			// A scheduler failure ends run() by exception, before plugins are found or started.
			throw new RuntimeException("Facilitator unable to start scheduler");
		}

		// Start the XML-RPC service for plugin commands. Non-fatal.
		try
		{
			m_xmlrpc = new FacilitatorXMLRPC(this);
		} catch (Exception e)
		{
			Console.OutputStackTrace(e, 5);
		}

		// We should have a databse which is configured and available.
		// We also need a server identifier.
		if (m_facConfigurator.m_dbConfig != null)
		{
			// The database is only tried when a database configuration exists. Database policies
			// are added only once the database is usable.
			m_bUseDatabase = InitializeDatabase();

			if (m_bUseDatabase)
			{
				Console.ConsoleOutput(Res.getString("INIT_DATABASE"));

				// Add the database enumerated hashtable to the policy list
				m_facConfigurator.AddDBPolicies();
			}
		}
		if (m_facConfigurator.m_dbConfig == null || !m_bUseDatabase)
		{
			Console.Output(Res.getString("NO_DATABASE"), 1);
		}

		// Register the startup event
		try
		{
			RegisteredEvent startupEvent =
				new RegisteredEvent(STARTUP_EVENT, 100,
					"");
			m_tEventSystem.RegisterEvent(startupEvent);
		} catch (EventAlreadyRegisteredException eare)
		{
			// No big deal. We already knew this.
			Console.OutputStackTrace(eare, 5);
		} catch (Exception e)
		{
			Console.OutputStackTrace(e, 5);
		}

		// The prefix test includes the trailing space, as in an os.name of "NetWare 5.1".
		if (System.getProperty("os.name").startsWith("NetWare "))
		{
			OSVersion version = new OSVersion();

			String rev;
			try
			{
				// The native version is preferred; when the native call fails, the JVM's
				// os.version is used.
				Services.GetOSVersion(version);
				rev =
					new String(String.valueOf(version.MajorVersion) + "."
						+ String.valueOf(version.MinorVersion) + "."
						+ version.Revision);
			} catch (ServicesException e)
			{
				rev = System.getProperty("os.version");
			}
			// Only a server whose version starts with 4 has its IP address written to its
			// directory object.
			if (rev.startsWith("4"))
			{
				WriteIPTo411ServerDSObject();
			}
		}

		// Discover the active plugins. Non-fatal.
		InitializePlugins();

		// Great, we're still standing. Let them know
		m_bInitialized = true;
		Console.ConsoleOutput(Res.getString("PLUGINS_SUCCESS"));
		Console.ConsoleOutput(Res.getString("INITIALIZATION_SUCCESS"));
		Console.PromptOn();
		Console.ConsoleOutput("");

		// Plugins are executed only after initialization is marked complete and the prompt is back
		// on.
		RunPlugins();
		
		// send the key for sendServerDownNotifyPlugin
		String[] keys = null;
		try
		{
			// Each key of the servntfy property file is used as a server DN, and that server gets
			// command 0 for ServerDownNotifyPlugin, with this server's DN as the parameter. The
			// keys are removed only after every send has succeeded. A failing send skips the
			// removal, so all keys are tried again on the next start.
			keys = GetKeysFromPropertyFile( SERVER_NOTIFY);
			if( keys != null )
			{
				for( int i = 0; i < keys.length; i++ )
				{
					 SendPluginCommand( 
							 keys[ i], 
							 GetProperty( VTK_TREE_NAME), 
							 "com.novell.application.servman.plugins.ServerDownNotifyPlugin",
						 	0, 
						 	GetProperty( VTK_SERVER_DN));
				}
				RemoveAllKeysFromPropertyFile( SERVER_NOTIFY);
			}
		}
		catch( Exception e )
		{
		}

		// Hold the line until the shutdown event is signalled.

		while (m_bRunThread)
		{
			// The loop body runs once: the first wake-up clears m_bRunThread.
			shutdownEvent.reset();
			shutdownEvent.waitForEvent();
			m_bRunThread = false;
		}

		// Terminate all threads associated with the queue
		Console.PromptOff();
		EndAllThreads();

		try
		{
			// Unbind the Facilitator service
			if (naming != null)
			{
				// Unbinding lets the next instance get past the already-running check at the top
				// of run().
				naming.unbind("ZFS/Facilitator");
			}
		} catch (NotFound nf)
		{
			// Expected in this case.
		} catch (NamingServiceException nse)
		{
			// Expected in this case.
		}

		Console.Output(Res.getString("ZFS_IS_DOWN"), 4);
	}

	/**
	 * Used to schedule an item to run. Event schedules are handed to the
	 * event handler, all others to the scheduler.
	 * 
	 * @param a
	 *            Schedule the Schedule describing when the item should run
	 * @param r
	 *            Object to be scheduled
	 * @exception FacilitatorException
	 *                thrown when Scheduler is not available or schedule data is
	 *                incorrect
	 */
	public synchronized void ScheduleItem(Schedule a, Runnable r)
		throws FacilitatorException
	{
		// Event schedules go to the event listener. Everything else is wrapped in
		// FacilitatorPluginData, so scheduleFired can tell a plain Runnable apart from a Plugin.
		if (a instanceof EventSchedule)
		{
			if (m_FEvents == null)
			{
				throw new FacilitatorException("Event System not available");
			}
			EventSchedule b = (EventSchedule) a;

			try
			{
				m_FEvents.AddEventSchedule(b, r);
			} catch (Exception e)
			{
				throw new FacilitatorException(e.getMessage());
			}
		} else
		{
			if (m_Scheduler == null)
			{
				throw new FacilitatorException("Scheduler not available");
			}

			FacilitatorPluginData fpd = new FacilitatorPluginData(a, r);
			try
			{
				// This object is the callback, so scheduleFired receives fpd back when the
				// schedule fires.
				m_Scheduler.addSchedule(a, fpd, this, false);
			} catch (Exception e)
			{
				throw new FacilitatorException(e.getMessage());
			}
		}
	}

	/**
	 * Used to remove a schedule item from the facilitator.
	 * 
	 * @param a
	 *            Schedule description of the schedule to remove
	 * @exception FacilitatorException
	 *                thrown when remove failed
	 */
	public synchronized void RemoveScheduledItem(Schedule a)
		throws FacilitatorException
	{
		if (a instanceof EventSchedule)
		{
			if (m_FEvents == null)
			{
				throw new FacilitatorException("Event System not available");
			}
			EventSchedule b = (EventSchedule) a;
			try
			{
				m_FEvents.RemoveEventSchedule(b);
			} catch (Exception e)
			{
				throw new FacilitatorException(e.getMessage());
			}
		} else
		{
			if (m_Scheduler == null)
			{
				throw new FacilitatorException("Scheduler not available");
			}

			try
			{
				m_Scheduler.removeSchedule(a);
			} catch (Exception e)
			{
				throw new FacilitatorException(e.getMessage());
			}
		}
	}

	/**
	 * Runs the given object on receipt of a particular event.
	 * 
	 * @param eventName
	 *            is the name of the event to subscribe to
	 * @param o
	 *            is the object to run
	 * @exception FacilitatorException
	 *                thrown when facilitator state is unavailable due to event
	 *                system or other system issues
	 */
	public void RunItemOnEvent(String eventName, Runnable o)
		throws FacilitatorException
	{
		if (m_FEvents == null)
		{
			throw new FacilitatorException("Event System not available");
		}

		if (eventName == null)
		{
			throw new FacilitatorException(
				"A null event was passed into RunItemOnEvent");
		}

		if (o == null)
		{
			throw new FacilitatorException(
				"A null object was passed into RunItemOnEvent");
		}

		try
		{
			// Schedule type 1 has to produce an EventSchedule; otherwise the cast throws and is
			// reported as FacilitatorException.
			EventSchedule a =
				(EventSchedule) Schedule.createSchedule(1);
			a.setEventID(eventName);
			m_FEvents.AddEventSchedule(a, o);
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new FacilitatorException(e.getMessage());
		}
	}

	/**
	 * Runs the given object as an event handler on receipt of a particular
	 * event.
	 * 
	 * @param eventName
	 *            is the name of the event to subscribe to
	 * @param o
	 *            is the object to run
	 * @exception FacilitatorException
	 *                thrown when facilitator state is unavailable due to event
	 *                system or other system issues
	 */
	public void RunItemLastOnEvent(String eventName, Runnable o)
		throws FacilitatorException
	{
		if (m_FEvents == null)
		{
			throw new FacilitatorException("Event System not available");
		}

		// Unlike RunItemOnEvent, null name or object is passed on to m_FEvents unchecked.
		try
		{
			EventSchedule a =
				(EventSchedule) Schedule.createSchedule(1);
			a.setEventID(eventName);
			m_FEvents.AddEventHandlerSchedule(a, o);
		} catch (Exception e)
		{
			throw new FacilitatorException(e.getMessage());
		}
	}

	/**
	 * Runs the given interface on receipt of a particular event.
	 * 
	 * @param eventName
	 *            is the name of the event to subscribe to
	 * @param o
	 *            is the object to run
	 * @exception FacilitatorException
	 *                thrown when facilitator state is unavailable due to event
	 *                system or other system issues
	 */
	public void RunInterfaceOnEvent(String eventName, RunOnEventInterface o)
		throws FacilitatorException
	{
		if (m_FEvents == null)
		{
			throw new FacilitatorException("Event System not available");
		}

		if (eventName == null)
		{
			throw new FacilitatorException(
				"A null event was passed into RunInterfaceOnEvent");
		}

		if (o == null)
		{
			throw new FacilitatorException(
				"A null object was passed into RunItemOnEvent");
		}

		try
		{
			EventSchedule a =
				(EventSchedule) Schedule.createSchedule(1);
			a.setEventID(eventName);
			m_FEvents.AddInterfacedEventSchedule(a, o);
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new FacilitatorException(e.getMessage());
		}
	}

	/**
	 * Runs the given interface as an event handler on receipt of a
	 * particular event.
	 * 
	 * @param eventName
	 *            is the name of the event to subscribe to
	 * @param o
	 *            is the object to run
	 * @return the created event schedule
	 * @exception FacilitatorException
	 *                thrown when facilitator state is unavailable due to event
	 *                system or other system issues
	 */
	public EventSchedule RunInterfaceLastOnEvent(String eventName,
		RunOnEventInterface o) throws FacilitatorException
	{
		EventSchedule a = null;
		if (m_FEvents == null)
		{
			throw new FacilitatorException("Event System not available");
		}

		try
		{
			a = (EventSchedule) Schedule.createSchedule(1);
			a.setEventID(eventName);
			m_FEvents.AddInterfacedEventHandlerSchedule(a, o);
		} catch (Exception e)
		{
			throw new FacilitatorException(e.getMessage());
		}
		// The schedule is returned so the caller can later hand it to RemoveScheduledItem.
		return a;
	}

	/**
	 * Used to schedule a plugin to run.
	 * 
	 * @param a
	 *            Schedule the Schedule describing when the plugin should run
	 * @param p
	 *            Plugin to be scheduled
	 * @exception FacilitatorException
	 *                thrown when Scheduler is not available or schedule data is
	 *                incorrect
	 */
	public synchronized void SchedulePlugin(Schedule a, Plugin p)
		throws FacilitatorException
	{
		// Insert into the scheduler
		if (m_Scheduler == null)
		{
			throw new FacilitatorException("Scheduler not available");
		}

		try
		{
			if (a != null)
			{
				// A null schedule is ignored without error.
				m_Scheduler.addSchedule(a, p, this, false);
			}
		} catch (Exception e)
		{
			throw new FacilitatorException(e.getMessage());
		}

	}

	/**
	 * Implemented for Scheduler Callback.
	 * 
	 * @param obj
	 *            Object being returned as the caller object
	 */
	public void scheduleFired(Object obj)
	{
		if (obj == null)
		{
			Console.Output(Res.getString("NULL_EVENT_OBJECT"), 1);
		} else
		{
			// Plugins run through FacilitatorStub. Any other object is cast to
			// FacilitatorPluginData, so any other type would throw ClassCastException.
			if (obj instanceof Plugin)
			{
				FacilitatorStub.ExecutePlugin((Plugin) obj);
			} else
			{
				// Run the scheduled item on its own thread.
				Thread t =
					new Thread(((FacilitatorPluginData) obj).runObject,
						"SERVMAN SCHEDULED ITEM");
				// A daemon thread does not hold the JVM open after shutdown.
				t.setDaemon(true);
				t.start();
			}
		}
	}

	/**
	 * Implemented for Scheduler callback. does nothing
	 * 
	 * @param o
	 *            Object whose schedule has expired and is being returned as the
	 *            caller object.
	 */
	public void scheduleExpired(Object o)
	{
	}

	/**
	 * Sends a plugin a command
	 * 
	 * @param pluginName
	 *            class name of the plugin
	 * @param cmdCode
	 *            PluginCommand enumerated receivable
	 * @param params
	 *            parameters for the command
	 * @exception FacilitatorException
	 *                thrown when the plugin specified is not found
	 */
	public void PluginCommand(String pluginName, int cmdCode, String params)
		throws FacilitatorException
	{
		Enumeration it = m_plugins.elements();
		PluginHashData foundPlugin = null;

		Console.Output("DEBUG -- PluginCommand : " + cmdCode + " for plugin: "
			+ pluginName, 6);

		// Find the correct plugin
		while (it.hasMoreElements())
		{
			PluginHashData phd = (PluginHashData) it.nextElement();
			// Plugins are matched by exact fully qualified class name, and the first match wins.
			if (phd.m_class.getName().equals(pluginName))
			{
				foundPlugin = phd;
				break;
			}
		}
		if (foundPlugin != null)
		{
			FacilitatorStub.PluginCommand(foundPlugin.m_plugin, cmdCode,
				params);
		} else
		{
			Console.Output(Res.getFormattedString("ERROR_INVALID_PLUGIN",
				pluginName), 1);
			throw new FacilitatorException("Plugin Not Found");
		}

	}

	/**
	 * Returns the current initialized ORB
	 * 
	 * @return the ORB
	 */
	public ORB CurrentORB()
	{
		return m_orb;
	}

	/**
	 * Returns the current initialized BOA
	 * 
	 * @return the BOA
	 */
	public BOA CurrentBOA()
	{
		return m_boa;
	}

	/**
	 * Executes all loaded plugins.
	 * 
	 */
	private void RunPlugins()
	{
		Enumeration it = m_plugins.elements();
		while (it.hasMoreElements())
		{
			Plugin p = ((PluginHashData) it.nextElement()).m_plugin;

			FacilitatorStub.ExecutePlugin(p);
		}
	}

	/**
	 * Initializes the plugins. Scans the plugins directory for plugin classes,
	 * instantiates them and adds them to the plugin table.
	 * 
	 */
	private void InitializePlugins()
	{
		Class classInterfaceType = null;

		try
		{
			classInterfaceType = Class
				.forName("com.novell.application.servman.facilitator.Plugin");
		} catch (ClassNotFoundException t)
		{
			throw new RuntimeException("unable to locate Plugin interface");
		}
		String myArgs[] = new String[1];

		try
		{
			// place inside a try block just in case this property doesn't exist
			myArgs[0] = GetProperty(VTK_PLUGINS_PATH);
		} catch (VariableProcessorException vpe)
		{
			// The fallback is a relative path, resolved against the process working directory.
			myArgs[0] = "plugins";
		}

		Class myTypes[] =
			{ classInterfaceType };

		NClassFinder pluginFinder = new NClassFinder(myArgs, myTypes);
		Class[] plugins = pluginFinder.GetInterfaceClasses();
		if (plugins != null)
		{
			for (int i = 0; i < plugins.length; i++)
			{
				try
				{
					Plugin plugin = (Plugin) plugins[i].newInstance();
					// The hash code is both the table key and the plugin's scheduling key. Two
					// plugins with equal hash codes share a key, and the later one replaces the
					// earlier in the table.
					int hash = plugin.hashCode();
					PluginHashData phd = new PluginHashData();
					phd.m_plugin = plugin;
					phd.m_class = plugin.getClass();
					m_plugins.put(new Integer(hash), phd);
					FacilitatorStub.SetFacilitator(plugin, this);
					FacilitatorStub.SetSchedulingKey(plugin, hash);
				} catch (IllegalAccessException iae)
				{
					// Only reflection failures are reported and skipped. An exception thrown by a
					// plugin constructor propagates out of run().
					Console.Output(Res.getFormattedString(
						"ERROR_LOADING_PLUGIN", plugins[i].getName()),
						1);
					Console.OutputStackTrace(iae, 5);
				} catch (InstantiationException ie)
				{
					Console.Output(Res.getFormattedString(
						"ERROR_LOADING_PLUGIN", plugins[i].getName()),
						1);
					Console.OutputStackTrace(ie, 5);
				}

			}

		}
	}

	/**
	 * Uses the configured database properties to initialize the database
	 * object and register this server.
	 * 
	 * @return true if the database is usable
	 */
	private boolean InitializeDatabase()
	{

		// The dynamic variables properly translated on reading the file, so
		// this is just w/e is in the resulting structure from
		// FacilitatorConfigurator
		DBConfig config = m_facConfigurator.m_dbConfig;

		String driver = config.m_szJDBCDriver;
		String uid = config.m_szUserName;
		String pwd = config.m_szPassword;

		// This is custom for the ZFS database that we place.
		String url = config.m_szURL;
		// The suffix is appended to the configured URL as it stands, so the URL must not already
		// carry a query part.
		if (url != null)
		{
			url = url + "?SERVICENAME=ZFSLOG&JCONNECT_VERSION=4";
		}

		boolean maybeTablesIssue = true;
		boolean success = false;

		// If the driver, user, password or URL is missing, the method returns false without any
		// message.
		if (driver != null && uid != null && pwd != null && url != null)
		{
			try
			{
				ZFSDBLog.init(driver, url, uid, pwd);
				success = true;
			} catch (ClassNotFoundException cnfe)
			{
				Console.Output(Res.getString("ERROR_LOADING_DB_DRIVER"),
					1);
				Console.OutputStackTrace(cnfe, 6);
			} catch (SQLException sqle)
			{
				Console.Output(Res.getString("ERROR_LOADING_DB_DRIVER"),
					1);
				Console.OutputStackTrace(sqle, 6);
				// A SQL failure while connecting makes the database unusable.
				return success;
			}

			// A missing table error (2706) leads to creating the tables and
			// retrying.
			while (maybeTablesIssue)
			{
				try
				{
					// A missing variable ends the loop with m_dbIdent 0 and leaves success as it
					// was.
					String szServerName = GetProperty(VTK_SERVER_NAME);
					String szServerDN = GetProperty(VTK_SERVER_DN);
					String szTreeName = GetProperty(VTK_TREE_NAME);
					String szOSName = System.getProperty("os.name");
					String szOSVersion;
					OSVersion version = new OSVersion();

					try
					{
						Services.GetOSVersion(version);
						szOSVersion =
							new String(String.valueOf(version.MajorVersion)
								+ "." + String.valueOf(version.MinorVersion)
								+ "." + version.Revision);
					} catch (ServicesException e)
					{
						szOSVersion = System.getProperty("os.version");
					}

					if (szOSName.startsWith("NetWare "))
					{
						StringTokenizer st =
							new StringTokenizer(szOSName.substring("NetWare "
								.length()), ".", false);
						if (st.hasMoreElements())
						{
							// For an os.name of "NetWare 4.11", major is 4 and minor 11. If the
							// native call reported 5.0, the name becomes "NetWare 5.0".
							int major = new Integer(st.nextToken()).intValue();
							if (st.hasMoreElements())
							{
								int minor =
									new Integer(st.nextToken()).intValue();

								// use the native OS version when the JRE
								// reports an older one
								if (major < version.MajorVersion
									|| (major == version.MajorVersion && minor < version.MinorVersion))
								{
									szOSName =
										"NetWare " + version.MajorVersion
											+ "." + version.MinorVersion;
								}
							}
						}
					}
					String szIPAddresses[] = new String[1];
					szIPAddresses[0] = GetProperty(VTK_IP_ADDRESS);

					// m_dbIdent identifies this server in later policy and package action records.
					m_dbIdent =
						ZFSDBLog.addServer(szServerName, szServerDN, szOSName,
							szOSVersion, szTreeName, szIPAddresses);

					// good, if it gets here!
					maybeTablesIssue = false;

				} catch (VariableProcessorException vpe)
				{
					m_dbIdent = 0;
					maybeTablesIssue = false;
					Console.OutputStackTrace(vpe, 6);
				} catch (SQLException sqle)
				{
					int sybCode = sqle.getErrorCode();
					// Error 2706 is treated as missing tables. The tables are created, and because
					// the flag stays set, addServer is tried again. A failed create or any other
					// error ends the loop with m_dbIdent 0.
					if (maybeTablesIssue && sybCode == 2706)
					{
						try
						{
							ZFSDBLog.createTables();
						} catch (SQLException sqle2)
						{
							success = false;
							maybeTablesIssue = false;
						}
					} else
					{
						maybeTablesIssue = false;
					}

					if (!maybeTablesIssue)
					{
						m_dbIdent = 0;
						Console.OutputStackTrace(sqle, 6);
					}
				}
			} // END while(maybetables)

			try
			{
				// The purge runs whether or not server registration succeeded.
				if (m_facConfigurator.PurgeDB())
				{
					// Drop all actions older than the configured number of days
					Date rightNow = new Date();
					GregorianCalendar g = new GregorianCalendar();
					g.setTime(rightNow);
					// With m_maxDBDays at 30, every action older than exactly 30 days before now
					// is deleted.
					g.add(GregorianCalendar.DAY_OF_MONTH, -1
						* m_facConfigurator.m_zfsConfig.m_maxDBDays);
					Date tsDate = g.getTime();
					Timestamp ts = new Timestamp(tsDate.getTime());
					ZFSDBLog.deleteOldActions(ts);
				}
			} catch (SQLException e)
			{
				Console.OutputStackTrace(e, 6);
			}
		} // END if ( null )

		return success;
	}

	/**
	 * Shuts down the event listener, scheduler, event system and all
	 * plugins.
	 * 
	 */
	private void EndAllThreads()
	{
		// Each subsystem may be null after a failed start. Plugins are shut down last.
		if (m_FEvents != null)
		{
			m_FEvents.shutdown();
		}
		Console.Output("DEBUG -- Event Listener shutdown.", 6);
		if (m_Scheduler != null)
		{
			m_Scheduler.shutdown();
		}
		Console.Output("DEBUG -- Scheduler shutdown.", 6);
		if (m_tEventSystem != null)
		{
			m_tEventSystem.shutdown();
		}
		Console.Output("DEBUG -- EventSystem shutdown.", 6);
		if (m_xmlrpc != null)
		{
			try
			{
				m_xmlrpc.shutdown();
			} catch (Exception e)
			{
			}
		}
		Enumeration it = m_plugins.elements();
		while (it.hasMoreElements())
		{
			FacilitatorStub.Shutdown(((PluginHashData) it.nextElement()).m_plugin);
		}
		Console.Output("DEBUG -- Plugins shutdown.", 6);
	}

	/**
	 * Are we licensed?
	 * 
	 * @return returns true if the license check succeeded
	 */
	public boolean IsLicensed()
	{
		return m_bIsLicensed;
	}

	private void ReadProductLicense()
	{
		m_bIsLicensed = true;
	}

	/**
	 * Adds a component action entry to the database logs, if the database
	 * is in use.
	 * 
	 * @param type
	 *            type of log entry
	 * @param component
	 *            the associated component
	 * @param data
	 *            entry data
	 * @param errorCode
	 *            error code
	 * @param ZENErrorCode
	 *            ZEN error code
	 */
	public static void addComponentAction(int type, String component,
		String data, int errorCode, int ZENErrorCode)
	{

		// With the database off, the entry is dropped silently.
		if (m_bUseDatabase)
		{
			try
			{
				ZFSDBLog.addComponentAction(type, component, data, errorCode,
					ZENErrorCode);
			} catch (SQLException sqle)
			{
				Console.Output("Unable to record to database, "
					+ "component action : " + component, 1);
				Console.OutputStackTrace(sqle, 6);
			}
		}
	}

	/**
	 * adds a count to the initialization process. This causes the scheduler to
	 * take no actions of the systems are not ready.
	 * 
	 */
	public void AddInitializedWaitCount()
	{
		// SystemInitialized is true whenever the count is zero or below, so an extra remove leaves
		// it true.
		m_initializedWaitCount += 1;
	}

	/**
	 * Removes a count to the initialization process. If zero, scheduler
	 * activities abound.
	 * 
	 */
	public void RemoveInitializedWaitCount()
	{
		m_initializedWaitCount -= 1;
	}

	/**
	 * Is the system initialized?
	 * 
	 * @return returns true if the scheduling system is allowed to go
	 * 
	 */
	public boolean SystemInitialized()
	{
		boolean retVal = true;
		if (m_initializedWaitCount > 0)
		{
			retVal = false;
		}
		return retVal;
	}

	/**
	 * Fires a specified event.
	 * <p>
	 * Used by plugins and other programmatic constructs
	 * 
	 * @param eventName
	 *            is the name of the event to fire
	 * @exception FacilitatorException
	 *                thrown when firing the event fails
	 */
	public void FireEvent(String eventName) throws FacilitatorException
	{
		if (m_tEventSystem != null && eventName != null)
		{
			try
			{
				RegisteredEvent event = m_tEventSystem.GetEventData(eventName);
				m_tEventSystem.FireEvent(event);
			} catch (Exception e)
			{
				throw new FacilitatorException(e.getMessage());
			}
		}
	}

	/**
	 * this is for help messages
	 * <p>
	 * prints out help message if we had no parms expected
	 * 
	 * @param args
	 *            string array of arguements being passed to the method
	 * @param szHelp
	 *            help message to be printed out
	 * @param szUsage
	 *            usage message to be printed out
	 * 
	 * @return a flag to indicate if a help message has been printed out
	 */
	public boolean IssuedHelpNoParms(String[] args, String szHelp,
		String szUsage)
	{
		boolean bRtn = false;

		// Any argument counts as handled. "Help" alone prints the help text, anything else prints
		// the too-many-parameters message, and the usage follows either way. Commands that call
		// this therefore take no arguments.
		if (args.length >= 1)
		{
			if (args.length == 1 && args[0].equalsIgnoreCase(STR_HELP))
			{
				Console.ConsoleOutput(szHelp);
			}
			else
			{
				Console.ConsoleOutput(Console.res.getString("STR_ERROR_CMD_TOO_MANY_PARMS"));
			}
			Console.ConsoleOutput(szUsage);
			bRtn = true;
		}	
		return (bRtn);
	}

	/**
	 * Attempts to shut the state machine routine down. the flag is reset to
	 * false in the main loop and shut commands called. sets the signal on the
	 * shutdown event sem
	 * 
	 * @param args
	 *            Incoming arguements.
	 * @return Boolean describing whether the operation succeeded.
	 * @exception ZenCmdException
	 *                Type of exception to be thrown upon serious failure
	 */
	public Boolean ZenCmd_exit(String[] args) throws ZenCmdException
	{
		if (IssuedHelpNoParms(args, Res.getString("CMD_HELP_EXIT"),
				Res.getString("CMD_USAGE_EXIT")))
		{
			return new Boolean(true);
		}
		// The flag is cleared before signalling so that the woken main loop stops.
		m_bRunThread = false;
		shutdownEvent.signal();
		return new Boolean(true);
	}

	/**
	 * Shuts the facilitator down and calls the native kill-restart
	 * function.
	 * 
	 * @param args
	 *            Incoming arguements.
	 * @return Boolean describing whether the operation succeeded.
	 * @exception ZenCmdException
	 *                Type of exception to be thrown upon serious failure
	 */
	public Boolean ZenCmd_exitall(String[] args) throws ZenCmdException
	{
		if (IssuedHelpNoParms(args, Res.getString("CMD_HELP_EXITALL"),
				Res.getString("CMD_USAGE_EXITALL")))
		{
			return new Boolean(true);
		}
		m_bRunThread = false;
		shutdownEvent.signal();
		try
		{
			// The native restart is attempted after shutdown is signalled; its failure is ignored.
			Services.KillCopyRestart("", 0, "zfsexit");
		} catch (ServicesException e)
		{
		}
		return new Boolean(true);
	}

	/**
	 * Attempts to refresh the configuration process. The configurator is
	 * reloaded and the database reinitialized.
	 * 
	 * @param args
	 *            Incoming arguements.
	 * @return Boolean describing whether the operation succeeded.
	 * @exception ZenCmdException
	 *                Type of exception to be thrown upon serious failure
	 */
	public Boolean ZenCmd_refresh(String[] args) throws ZenCmdException
	{
		if (IssuedHelpNoParms(args, Res.getString("CMD_HELP_REFRESH"),
				Res.getString("CMD_USAGE_REFRESH")))
		{
			return new Boolean(true);
		}
		if (m_facConfigurator != null)
		{
			m_facConfigurator = null;
		}

		try
		{
			m_facConfigurator = new FacilitatorConfigurator(m_predefVarTable);
			m_facConfigurator.GetConfiguration();
			Console.ConsoleOutput(Res.getString("INIT_CONFIGURATION"));
			// Database logging is switched off before the connection closes, so the static add
			// methods skip the database while it reconnects. If anything below throws, logging
			// stays off.
			m_bUseDatabase = false;
			ZFSDBLog.closeConnection();
			m_bUseDatabase = InitializeDatabase();
			if (m_bUseDatabase)
			{
				Console.ConsoleOutput(Res.getString("INIT_DATABASE"));

				// Add the database enumerated hashtable to the policy list
				m_facConfigurator.AddDBPolicies();
			}
		} catch (Exception e)
		{
			Console.Output(Res.getString("CONFIGURATION_FAILURE"), 1);
			Console.OutputStackTrace(e, 5);
			return new Boolean(false);
		}
		return (new Boolean(true));
	}

	/**
	 * Displays the status of this module.
	 * 
	 * @param args
	 *            Incoming arguements.
	 * @return Boolean describing whether the operation succeeded.
	 * @exception ZenCmdException
	 *                Type of exception to be thrown upon serious failure
	 */
	public Boolean ZenCmd_status(String[] args) throws ZenCmdException
	{

		String szConsoleLevel = "";
		
		if (IssuedHelpNoParms(args, Res.getString("CMD_HELP_STATUS"),
				Res.getString("CMD_USAGE_STATUS")))
		{
			return new Boolean(true);
		}
		// Always true here, because IssuedHelpNoParms has already handled any arguments.
		if (args.length < 1)
		{

			Console.ConsoleOutput("\r\nZENworks for Servers Status -------------------------");
			try
			{
				Console.ConsoleOutput("Base Path: " + GetProperty(VTK_BASE_PATH));
			} catch (VariableProcessorException vpe)
			{
			}
			Console.ConsoleOutput("Plugins loaded : " + m_plugins.size());
			if (m_FEvents != null)
			{
				String[] eventArray = m_FEvents.GetEventNames();
				if (eventArray != null)
				{
					Console.ConsoleOutput("Events registered : "
						+ eventArray.length);
				} else
				{
					Console.ConsoleOutput("Events registered : " + 0);
				}
			} else
			{
				Console.ConsoleOutput("Events registered : " + 0);
			}

			Vector schedule = m_Scheduler.getContents();
			if (schedule != null)
			{
				Console.ConsoleOutput("Scheduled items : " + schedule.size());
			} else
			{
				Console.ConsoleOutput("Scheduled items : " + 0);
			}


			// Levels 0 to 6 have names; any other level prints an empty name.
			switch( Console.GetConsoleLevel())
			{
				case 0:
					szConsoleLevel = "0 - Off"; 
					break;
				case 1:
					szConsoleLevel = "1 - Error";					
 					break;
				case 2:
					szConsoleLevel = "2 - SUCCESS";
 					break;
				case 3:
					szConsoleLevel = "3 - Warning";					
 					break;
				case 4:
					szConsoleLevel = "4 - Information";
 					break;
				case 5:
					szConsoleLevel = "5 - Customer Trace";
 					break;
				case 6:
					szConsoleLevel = "6 - Developer Trace";
 					break;
			}
			Console.ConsoleOutput("Console Level :" + szConsoleLevel );
			
		}

		return new Boolean(true);
	}

	/**
	 * Lists all plugins active at any time on this server.
	 * 
	 * @param args
	 *            Incoming arguements.
	 * @return Boolean describing whether the operation succeeded.
	 * @exception ZenCmdException
	 *                Type of exception to be thrown upon serious failure
	 */
	public Boolean ZenCmd_ListPlugins(String[] args) throws ZenCmdException
	{
		if (IssuedHelpNoParms(args, Res.getString("CMD_HELP_LISTPLUGINS"),
				Res.getString("CMD_USAGE_LISTPLUGINS")))
		{
			return new Boolean(true);
		}
		
		Console.ConsoleOutput("\r\nPlugins Loaded --------------------------------");
		Enumeration s = m_plugins.elements();
		PluginHashData target = null;

		while (s.hasMoreElements())
		{
			target = (PluginHashData) s.nextElement();
			Console.ConsoleOutput(target.m_class.getName());
		}

		return new Boolean(true);
	}

	public Boolean ZenCmd_version(String[] args) throws ZenCmdException
	{
		if (IssuedHelpNoParms(args, Res.getString("CMD_HELP_VERSION"), 
				Res.getString("CMD_USAGE_VERSION")))
		{
			return new Boolean(true);
		}
		Console.ConsoleOutput( Res.getString( "VERSION_MAIN"));
	
		return new Boolean(true);
	}

	public Boolean ZenCmd_DBG_q(String[] args) throws ZenCmdException
	{
		// Quit
		m_bRunThread = false;
		shutdownEvent.signal();
		return new Boolean(true);
	}

	public Boolean ZenCmd_DBG_ShowTable(String[] args) throws ZenCmdException
	{
		if (args.length != 1)
		{
			Console
				.ConsoleOutput("\r\nUsage: ShowTable [ SERVERS | POLICIES | "
					+ "POLICYACTION | PACKAGES | PACKAGEACTION ] ");
		} else
		{
			try
			{
				ZFSDBLog.displayTable(args[0]);
			} catch (SQLException sqle)
			{
				Console.ConsoleOutput("Unable to display table. SQL Exception : "
					+ sqle);
			}
		}
		return new Boolean(true);
	}

	public Boolean ZenCmd_DBG_Resolve(String[] args) throws ZenCmdException
	{
		if (args.length == 1)
		{
			try
			{
				InetAddress addr = InetAddress.getByName(args[0]);

				Console.ConsoleOutput("Address:  "
					+ addr.getHostAddress());
				Console.ConsoleOutput("DNS Name: " + addr.getHostName());
			} catch (UnknownHostException uhe)
			{
				Console.ConsoleOutput("Unknown Host: " + args[0]);
				uhe.printStackTrace();
			}
		} else
		{
			Console.ConsoleOutput("Usage: resolve [ipaddress | ndsname]");
		}
		return (new Boolean(true));
	}

	/**
	 * Dumps the variable table.
	 * 
	 * @param args
	 *            is the list of arguments passed into the command prompt
	 * 
	 * @return returns a boolean value indicating success as true
	 * 
	 */
	public Boolean ZenCmd_ShowVars(String[] args) throws ZenCmdException
	{
		if (IssuedHelpNoParms(args, Res.getString("CMD_HELP_SHOWVARS"), 
				Res.getString("CMD_USAGE_SHOWVARS")))
		{
			return new Boolean(true);
		}
		Console.ConsoleOutput("\r\nZEN for Servers Variable Table ----------------");
		Enumeration keys = m_predefVarTable.keys();
		while (keys.hasMoreElements())
		{
			String key = (String) keys.nextElement();
			try
            {
                String value = GetProperty( key);
                Console.ConsoleOutput( key + " = " + value);
            } catch( VariableProcessorException e )
            {
            }
		}
		return (new Boolean(true));
	}
	
	public Boolean ZenCmd_DBG_AddTables( String[] args ) throws ZenCmdException
	{
		Console.ConsoleOutput("\r\nAdding Tables...");
		try 
        {
            ZFSDBLog.createTables();
            Console.ConsoleOutput("\r\nSybase Database tables created!");
 
        } 
        catch( SQLException sqle )
        {
            Console.ConsoleOutput("SQL Exception");
            sqle.printStackTrace();    
        }

		return (new Boolean(true));
	}
	
	public Boolean ZenCmd_DBG_DelTables( String[] args ) throws ZenCmdException
	{
		Console.ConsoleOutput("\r\nDeleting Tables...");
		try 
        {
            ZFSDBLog.deleteTables();
            Console.ConsoleOutput("\r\nSybase Database tables were deleted!");
        } 
        catch( SQLException sqle )
        {
            Console.ConsoleOutput("SQL Exception");
            sqle.printStackTrace();    
        }

		return (new Boolean(true));
	}
	
	public Boolean ZenCmd_ShowSchedule( String[] args ) throws ZenCmdException
	{
		if (IssuedHelpNoParms(args, Res.getString("CMD_HELP_SHOWSCHEDULE"), 
				Res.getString("CMD_USAGE_SHOWSCHEDULE")))
		{	
			return new Boolean(true);
		}
		Console.ConsoleOutput("\r\nScheduled Items -------------------------------");
		// Enumerates schedule contents

		Date rightNow = new Date();
		DateFormat df = new SimpleDateFormat("yyyy.MM.dd E"); 
		DateFormat tf = new SimpleDateFormat("hh:mm:ss a zzz");
		Console.ConsoleOutput( 
				Res.getString( "CURRENT_TIME") + df.format( rightNow) + " " + tf.format( rightNow) + "\n"); 
		Vector cnts = m_Scheduler.getContents();
		if (cnts != null)
		{
			Enumeration it = cnts.elements();
			while (it.hasMoreElements())
			{
				ScheduleQueueObject el = (ScheduleQueueObject) it.nextElement();
				if (el != null)
				{
					String obj;
					// Wrapped items are listed by the class of their Runnable, not as
					// FacilitatorPluginData.
					if ( el.m_referenceObj instanceof FacilitatorPluginData)
						obj = ((FacilitatorPluginData)el.m_referenceObj).runObject.getClass().getName();
					else 
						obj = el.m_referenceObj.getClass().getName();
					Console.ConsoleOutput("Class : " + obj);
					// Event schedules have no due time, so their event ID is shown instead.
					if( el.m_schedule instanceof EventSchedule )
					{
						Console.ConsoleOutput( "Event  : " + el.m_schedule.getEventID());
					}
					else
					{
						Console.ConsoleOutput(
								"Time  : " + 
								df.format( new Date( el.m_schedule.getCurrentDueTime())) + " " + 
								tf.format( new Date( el.m_schedule.getCurrentDueTime())));
					}
				}
			}
		}

		return (new Boolean(true));
	}
	
	public Boolean ZenCmd_DBG_SPC( String[] args ) throws ZenCmdException 
	{
		if ( args.length < 4 )
		{
			Console.ConsoleOutput("spc [serverdn] [plugin name] [cmd] [string]");
		}
		else
		{	
			// args[2] is the numeric command. The tree name appears only in the message and is not
			// sent.
			try
			{
				int refresh = new Integer( args[ 2]).intValue();
				Console.ConsoleOutput("Sending Command : " + args[0] + " " + GetProperty( VTK_TREE_NAME) + " " + args[1] + " " + refresh + " " + args[3]);
				FacilitatorPluginCmd.SendPluginCommand( m_orb, args[ 0], args[ 1], refresh, args[ 3]);
			}
			catch( Exception e )
			{
				Console.ConsoleOutput("Exceptional command was issued!");
				e.printStackTrace();
			}
		}
		return (new Boolean(true));
	}
	
    public Boolean ZenCmd_DBG_ShowStates( String[] args ) throws ZenCmdException
    {
        Enumeration e;
        String temp;
        
        Console.ConsoleOutput("\r\nZENworks for Servers component states---------------------");
        
        // lock the component state table before using it
        synchronized( m_componentStates )
        {
            // The table's own monitor is held while its keys are enumerated.
            for( e = m_componentStates.keys(); e.hasMoreElements(); )
            {
                temp = (String) e.nextElement();
                Console.ConsoleOutput(temp + " = " + m_componentStates.get( temp));
            }
        }
        return (new Boolean(true));    
    }
    
    // Added for low level debugging
    public Boolean ZenCmd_DBG_DEBUG( String[] args ) throws ZenCmdException
    {
        Console.ConsoleOutput("\r\nType DEBUGON to see debug commands");
        return (new Boolean(true));    
    }

    public Boolean ZenCmd_DBG_TELL( String[] args ) throws ZenCmdException
    {
        boolean bFound = false;

        if( args.length == 4 )
        {
            if( args[ 0].equals( "ME") && 
                args[ 1].equals( "WHO") && 
                args[ 2].equals( "WROTE") && 
                args[ 3].equals( "THIS") )
            {
                Console.ConsoleOutput( "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n" +
					"-------------------------------------------------------------------\n" +
					"ZENworks for Servers is brought to you by:\n\n" +
					"Team Member 01     - Project Manager\n" + 
					"Team Member 02     - Lead Engineer\n" +
					"Team Member 03     - Product Manager\n" + 
					"Team Member 04     - Development Manager\n\r\n" +
					"Team Member 05     - ConsoleOne and Portal\n" +
					"Team Member 06     - Plugins\n" + 
					"Team Member 07     - Reporting\n" +
					"Team Member 08     - Plugins and Database\n" + 
					"Team Member 09     - Package Processor\n" +
					"Team Member 10     - Registry\n" + 
					"Team Member 11     - ConsoleOne and Install\n" +
					"Team Member 12     - Policies and Package Processor\n" + 
					"Team Member 13     - JNI and NLMs\n" +
					"Team Member 14     - CORBA and Set Parameters\n");
                
                bFound = true;
            }
        }

        if( !bFound )
        {
            Console.Output( "Unknown Command.", 6);
        }

        return( new Boolean( true));
    }

	/**
	 * Locates the naming service, retrying up to five times with a two
	 * second pause between attempts.
	 * 
	 * @param orb
	 *            ORB reference
	 * @return NamingService is a reference to the naming service.
	 * @exception Exception
	 *                thrown when the naming service is not found
	 */
	private NamingService FindNamingService(ORB orb) throws Exception
	{
		NamingService naming = null;

		int tryCount = 0;
		int retryLimit = 5;

		while (tryCount < retryLimit)
		{
			try
			{
				naming = new NamingService(m_orb);
			} catch (NamingServiceException nse)
			{
				// The fifth failure throws without sleeping, so there are at most four 2-second
				// pauses, 8 seconds in all.
				if (tryCount == retryLimit - 1)
				{
					throw new Exception("Naming Service not found");
				}

				try
				{
					Thread.currentThread();
					Thread.sleep(2000);
				} catch (InterruptedException ie)
				{

				}
				tryCount += 1;
				continue;
			}
			break;
		}

		return naming;
	}

	/**
	 * Returns the naming service
	 * 
	 * @return returns the reference to the naming service
	 * 
	 */
	public NamingService getNamingService()
	{
		return naming;
	}


    /**
     * Update a key of the named property file
     * @param      szFileName name of the property file
     * @param      szKey name of the property
     * @param      values to be set
     * @exception  IllegalStateException if the path variable is missing
     * @exception  IOException if i/o error occurs
     */

	public static synchronized void UpdateKeyValuesFromPropertyFile( String szFileName, String szKey, String[] values)
		throws IllegalStateException, IOException
	{
		if( m_mvp == null )
		{
			try 
			{
				// The index file is PROP_PATH followed by "properties"; each data file it names
				// lives in the same folder.
				m_mvp = new MultiValueProperties( GetProperty( VTK_PROP_FILE_PATH) + PROP_FILE_NAME);
			}
			catch( VariableProcessorException e )
			{
		        throw new IllegalStateException( "Path variable not found");
			}
		}

		String[] testValues = m_mvp.get( szFileName);

		if( testValues == null )
		{
			String[] szPropValue = new String[1]; 
			
			// Logical names of eight characters or fewer are used unchanged as the data file name,
			// with no collision check. Longer names are cut to their first five characters. A
			// counter is then added for as long as the index already has an entry keyed by the
			// candidate. With the prefix "serve" the candidates run "serve", "serve0", "serve01",
			// "serve2", "serve23", "serve4". A six-character candidate gets the counter appended,
			// while a longer one is first cut back to five characters.
			if( szFileName.length() <= 8 )
			{
				szPropValue[ 0] = szFileName;
			}
			else
			{
				// build a new value for the hash
				szPropValue[ 0] = szFileName.substring( 0, 5);
				int i = 0;
				testValues = m_mvp.get( szPropValue[ 0]);
				while( testValues != null )
				{
					String temp;
					if( szPropValue[ 0].length() >= 6 )
					{
						temp = szPropValue[ 0].substring( 6);
					}
					else
					{
						temp = "";
					}
					if( temp.length() == 0 )
					{
						szPropValue[ 0] += i;
					}
					else
					{
						szPropValue[ 0] = szPropValue[ 0].substring( 0, 5) + i;
					}
					testValues = m_mvp.get( szPropValue[ 0]);
					i++;
				}
			}

			// make sure we write this value out to disk 
			// since this is the first time we are writing
			// it out
			m_mvp.update( szFileName, szPropValue);
			// From here on szFileName holds the data file name, not the logical name the caller
			// passed.
			szFileName = szPropValue[ 0];
		}
		else
		{
			// The first value of an index entry is the name of the data file that holds the keys.
			szFileName = testValues[ 0];
		}
		
		try 
		{
			MultiValueProperties mvp = 
			new MultiValueProperties( GetProperty( VTK_PROP_FILE_PATH) + szFileName);

			mvp.update( szKey, values);
			mvp.close();
   		}
		catch( VariableProcessorException e )
		{
	        throw new IllegalStateException( "Path variable not found");
		}
		finally
		{
			// Every property-file method opens the shared index lazily and always closes and
			// clears it on the way out. Each call therefore reads the index from disk again.
			if( m_mvp != null )
			{
				m_mvp.close();
				m_mvp = null;
			}
		}
	}

    /**
     * returns the value associated with the key
     * @param      szFileName name of the property file
     * @param      key name of the property
     * @return     key value in the property file, or null
     * @exception  IllegalStateException if the path variable is missing
     * @exception  IOException if i/o error occurs
     */
	public static synchronized String[] GetKeyValuesFromPropertyFile( String szFileName, String key) 
		throws IllegalStateException, IOException
	{
		if( m_mvp == null )
		{
			try 
			{
				m_mvp = new MultiValueProperties( GetProperty( VTK_PROP_FILE_PATH) + PROP_FILE_NAME);
			}
			catch( VariableProcessorException e )
			{
		        throw new IllegalStateException( "Path variable not found");
			}
		}
		
		try 
		{
			String[] testValues = m_mvp.get( szFileName);

			// A logical name absent from the index yields null rather than an exception.
			// RemoveKeyFromPropertyFile and RemoveAllKeysFromPropertyFile throw
			// IllegalStateException instead.
			if( testValues != null )
			{
				MultiValueProperties mvp = 
					new MultiValueProperties( GetProperty( VTK_PROP_FILE_PATH) + testValues[ 0]);

				String[] values = mvp.get( key);

				mvp.close();

				return values;
			}
   		}
		catch( VariableProcessorException e )
		{
	        throw new IllegalStateException( "Path variable not found");
		}
		finally
		{
			if( m_mvp != null )
			{
				m_mvp.close();
				m_mvp = null;
			}
		}
		return null;
	}

    /**
     * return all the keys in the property file
     * @param      szFileName name of the property file
     * @return     all the key names in the property file, or null
     * @exception  IllegalStateException if the path variable is missing
     * @exception  IOException if i/o error occurs
     */
	public static synchronized String[] GetKeysFromPropertyFile( String szFileName) 
		throws IllegalStateException, IOException
	{
		if( m_mvp == null )
		{
			try 
			{
				m_mvp = new MultiValueProperties( GetProperty( VTK_PROP_FILE_PATH) + PROP_FILE_NAME);
			}
			catch( VariableProcessorException e )
			{
		        throw new IllegalStateException( "Path variable not found");
			}
		}
		
		try 
		{
			String[] testValues = m_mvp.get( szFileName);
	
			// Unknown logical name: null is returned. A known name with an empty data file gives
			// an empty array.
			if( testValues != null )
			{
				MultiValueProperties mvp = 
					new MultiValueProperties( GetProperty( VTK_PROP_FILE_PATH) + testValues[ 0]);
		
				Enumeration keyEnum = mvp.getKeys();
		
				Vector vector = new Vector();
		
				while( keyEnum.hasMoreElements() )
				{
					vector.addElement( keyEnum.nextElement());
				}
				String[] keys = new String[ vector.size()];
				vector.copyInto( keys);
				
				mvp.close();
	
				return keys;
			}
   		}
		catch( VariableProcessorException e )
		{
	        throw new IllegalStateException( "Path variable not found");
		}
		finally
		{
			if( m_mvp != null )
			{
				m_mvp.close();
				m_mvp = null;
			}
		}

		return null;
	}

    /**
     * Remove a key from the property file
     * @param      szFileName name of the property file
     * @param      key name to be removed
     * @exception  IllegalStateException if the path variable or the file name is missing
     * @exception  Exception if an error occurs
     */
	public static synchronized void RemoveKeyFromPropertyFile( String szFileName, String key) throws Exception
	{
		if( m_mvp == null )
		{
			try 
			{
				m_mvp = new MultiValueProperties( GetProperty( VTK_PROP_FILE_PATH) + PROP_FILE_NAME);
			}
			catch( VariableProcessorException e )
			{
		        throw new IllegalStateException( "Path variable not found");
			}
		}

		try 
		{
			String[] testValues = m_mvp.get( szFileName);
			if( testValues != null )
			{
				MultiValueProperties mvp = 
					new MultiValueProperties( GetProperty( VTK_PROP_FILE_PATH) + testValues[ 0]);
		
				mvp.remove( key);
				mvp.close();
			}
			else
			{
		        // Unlike the getters, an unknown logical name is an error here.
		        throw new IllegalStateException( "File name not found" + szFileName);
			}
   		}
		catch( VariableProcessorException e )
		{
	        throw new IllegalStateException( "Path variable not found");
		}
		finally
		{
			if( m_mvp != null )
			{
				m_mvp.close();
				m_mvp = null;
			}
		}

	}

    /**
     * Remove all keys from the property file. Note: we do not remove the file
     * @param      szFileName name of the property file
     * @exception  IllegalStateException if the path variable or the file name is missing
     * @exception  IOException if i/o error occurs
     */
	public static synchronized void RemoveAllKeysFromPropertyFile( String szFileName) 
	throws IOException, IllegalStateException
	{
		if( m_mvp == null )
		{
			try 
			{
				m_mvp =	new MultiValueProperties( GetProperty( VTK_PROP_FILE_PATH) + PROP_FILE_NAME);
			}
			catch( VariableProcessorException e )
			{
		        throw new IllegalStateException( "Path variable not found");
			}
		}

		try 
		{
			String[] testValues = m_mvp.get( szFileName);
			if( testValues != null )
			{
				MultiValueProperties mvp = 
				new MultiValueProperties( GetProperty( VTK_PROP_FILE_PATH) + testValues[ 0]);
	
				mvp.removeAll();
				mvp.close();
			}
			else
			{
		        throw new IllegalStateException( "File name not found" + szFileName);
			}
   		}
		catch( VariableProcessorException e )
		{
	        throw new IllegalStateException( "Path variable not found");
		}
		finally
		{
			if( m_mvp != null )
			{
				m_mvp.close();
				m_mvp = null;
			}
		}
	}
	
	/**
	 * Resolves the internal and external variables within a provided
	 * entry object using a pre-configured variable table.
	 * 
	 */
	public static Entry ResolveEntryVariables( Entry entry)
		throws VariableProcessorException
	{
		return VariableProcessor.ResolveVariablesInEntry(entry, m_predefVarTable, null);
	}

	/**
	 * Resolves the internal and external variables within a provided
	 * entry object using a pre-configured variable table.
	 * 
	 */
	public static Entry ResolveEntryVariables( Entry entry, Hashtable additionalTable)
		throws VariableProcessorException
	{
		return VariableProcessor.ResolveVariablesInEntry(entry, m_predefVarTable, additionalTable);
	}
 

	/**
	 * Adds an entry to the database logs. Should the DB be initialized,
	 * inserts a record regarding the added policy. Proceeds to note if
	 * errors occor. 
	 * 
	 * @param policyName is the name of the added policy
	 * @param policyUID holds a unique identifier for the found policy.
	 * @param policySMTP is the SMTP value of the added policy
	 * @param policyAssociation is the association of the added policy
	 */
	public static synchronized void addPolicy( String policyName, 
								String policyUID, String policySMTP, String policyAssociation)
	{
		if (m_bUseDatabase)
		{
			Console.Output("Adding entry to database : " + policyName + "." + policyAssociation, 6);
			try
			{
				ZFSDBLog.addPolicy( policyName, policyUID, policySMTP, policyAssociation);
			} catch (SQLException sqle)
			{
			Console.Output("Unable to record to database policy : "
				+ policyName, 1, null);
			}
		}
	}

	/**
	 * Adds an action entry to the database logs. Should the DB be initialized,
	 * inserts a record regarding the policy action. Proceeds to note if
	 * errors occor. 
	 * 
	 * @param s
	 * @param action
	 * @param SMTPResult
	 * @param treeCode
	 * @param condition
	 */
	public static synchronized void addPolicyAction( String s, 
			String action, int SMTPResult, 
			int treeCode, String condition)
	{
		if (m_bUseDatabase)
		{
			Console.Output("Adding action entry to database : " + s + "." + action, 6);
			try
			{
				ZFSDBLog.addPolicyAction(ZFSDBLog.getPolicyID( s, action), m_dbIdent, condition, SMTPResult, treeCode);
			} catch (SQLException sqle)
			{
			Console.Output("Unable to record to database, "
				+ "policy : " + s, 1, null);
			}
		}
	}

	/**
	 * Adds an entry to the database logs. Should the DB be initialized,
	 * inserts a package log entry.
	 * 
	 * @param s
	 * @param UCN
	 * @param path
	 * 
	 */
	public static synchronized void addPackage(String s, String UCN, String path)
	{
		if (m_bUseDatabase)
		{
			Console.Output("Adding entry to database : " + s + " " + UCN, 6);
			try
			{
				ZFSDBLog.addPackage(s, UCN, path, "", 0);
			} catch (SQLException sqle)
			{
				Console.Output("Unable to add package to database : " +
					s + " " + UCN, 5);
				Console.OutputStackTrace(sqle, 6);
			}
		}
	}

	/**
	 * Adds an action entry to the database logs. Should the DB be initialized,
	 * inserts a record regarding the package action. Proceeds to note if
	 * errors occor. 
	 * 
	 * @param s
	 * @param type
	 * @param void1
	 * @param condition
	 * @param void2
	 * @return the action ID, or 0
	 */
	public static synchronized int addPackageAction(String s, int type, int void1,
			String condition, int void2)
	{
		int actionID = 0;
		if (m_bUseDatabase)
		{
			Console.Output("Adding package action entry to database : " + s + " " + condition, 6);
			try
			{
				actionID = ZFSDBLog.addPackageAction(s, m_dbIdent, condition, type, void1, void2);
			} catch (SQLException sqle)
			{
			Console.Output("Unable to record to database, "
				+ "package action : " + s, 1);
			Console.OutputStackTrace(sqle, 6);
			}
		}
		return actionID;
	}

    /**
     * Resolve the internal and external variables in the string based on a
     * preconfigured variable table.
     * @param      source string to resolve
     * @return     the resolved string
     * @exception  VariableProcessorException if a variable cannot be resolved
     */

	public static String ResolveVariables( String source)
		throws VariableProcessorException
	{
		return VariableProcessor.ResolveVariablesInString( source, m_predefVarTable, null);
	}

	/**
	 * same as ResolveVariables except that the passed in table is used too
	 * 
	 * @param source
	 * @param additionalTable
	 * @return the resolved string
	 * @throws VariableProcessorException
	 */
	public static String ResolveVariables( String source, Hashtable additionalTable)
		throws VariableProcessorException
	{
	    return VariableProcessor.ResolveVariablesInString( source, m_predefVarTable, additionalTable);
	}
	
    /**
	 * Get the value of a predefined variable.
	 *
	 * @param key. The key for the named property.
     *
	 * @return The properties value for associated with the given name..
     */
	public static String GetProperty( String key) throws VariableProcessorException
	{
		String retVal = (String) m_predefVarTable.get( key);
		if( retVal != null )
		{
			return retVal;
		}
		// Absent keys throw rather than return null, and callers use the catch to fall back.
		throw new VariableProcessorException("Property not found");
	}


	
	/**
	 * Sets the value of a predefined variable.
	 */
	public static void PutProperty( String key, String value)
	{
		m_predefVarTable.put( key, value);
	}

	/**
	 * Removes a predefined variable.
	 */
	public static void RemoveProperty( String key)
	{
		m_predefVarTable.remove( key);
	}

	/**
	 * Reloads the configuration and reopens the database, as the refresh command does, when a
	 * policy the configuration is read from has been found.
	 */
	public static void do_refresh()
	{
		if (m_current != null)
		{
			try
			{
				m_current.ZenCmd_refresh(new String[0]);
			} catch (ZenCmdException e)
			{
				Console.OutputStackTrace(e, 5);
			}
		}
	}

    /**
	 * Get the state of a named component.
	 *
	 * @param szComponentName name of the component to get the state of
     *
	 * @return The state of the component
     */
	public static synchronized int GetState( String szComponentName)
	{
		// An unknown component yields 0. The SetState overloads store an Integer or a String under
		// the same name. GetState expects the Integer form and GetStateString the String form.
		int iState = 0;
		if( m_componentStates != null )
		{
			Integer state;
			state = (Integer)m_componentStates.get( szComponentName);
			if( state != null )	iState = state.intValue();
		}
		return iState;
	}

    /**
	 * Get the state string associated with a named component.
	 *
	 * @param szComponentName name of the component to get the state string of
     *
	 * @return The state of the component
     */
	public static synchronized String GetStateString( String szComponentName)
	{
		if( m_componentStates != null )
		{
			return (String)m_componentStates.get( szComponentName);
		}
		return null;
	}

    /**
	 * Set the state of a named property.
     *
	 * @param szComponentName name of the component to set the state of
     * @param state the state to set the component to
     */
	public static synchronized void SetState( String szComponentName, int state)
	{
		if( m_componentStates != null )
		{
			m_componentStates.remove( szComponentName);
			m_componentStates.put( szComponentName, new Integer( state));
		}
	}


    /**
	 * Set the state of a named property.
     *
	 * @param szComponentName name of the component to set the state of
     * @param newState the state to set the component to
     */
	public static synchronized void SetState( String szComponentName, String newState)
	{
		if( m_componentStates != null )
		{
			m_componentStates.remove( szComponentName);
			m_componentStates.put( szComponentName, newState);
		}
	}
	
	
    /**
	 * Sends the specified plugin a command
     *
     * @param serverDN DN of the server running the plugin
     * @param treeName name of the tree
     * @param pluginName name of the plugin to call
     * @param pluginCommand name of the command to send the plugin
     * @param params additional params to pass with command
     *
     * @exception NDSUtilsException  if a naming service error occurs
     * @exception Exception  if a misc error occurs
     */
    static public void SendPluginCommand( String serverDN, String treeName, String pluginName, int pluginCommand, String params) throws Exception
    {
		Properties props = new Properties();
		props.put("ORBdisableLocator", "true");
        // Each call builds its own ORB and uses no Facilitator instance, so it can be called
        // statically.
        ORB m_orb = ORB.init((String[]) null, props);
        int i;

        try
        {
            // An empty address list sends nothing and returns normally.
            String[] szAddresses = NDSUtils.ReadNCPServerIPAddrs( serverDN, treeName);
            Boolean[] bSent;
            bSent = new Boolean[ szAddresses.length];
    
            // Addresses are tried in order. An unknown host is skipped, any other failure
            // propagates, and the first success ends the loop.
            for( i = 0; i < szAddresses.length; i++ )
            {
                bSent[ i] = new Boolean( false);
                try
                {
                    FacilitatorPluginCmd.SendPluginCommand(m_orb, szAddresses[i], pluginName, pluginCommand, params);
                    bSent[ i] = new Boolean( true);
                    // Setting i to the length ends the loop after the first delivery.
                    i = szAddresses.length;
                }
                catch( UnknownHostException e )
                {
                }
            }

            for( i = 0; i < szAddresses.length; i++ )
            {
                if( bSent[i] != null && bSent[i].booleanValue())
                {
                    return;
                }
            }
            if( szAddresses.length > 0 )
            {
                throw( new NotFound( "Unable to find Facilitator CORBA Object" ));
            }
            
        }
        catch( NDSUtilsException ndse )
        {
            throw ndse;
        }
        catch( NamingException ne )
        {
            throw( new Exception( "NamingException in sendPluginCommand : " + ne) );
        }
        finally
        {
            m_orb.shutdown( false);
        }
    }
    
    /**
     * Write the Host's IPAddress to NDS Server object i.e Network Address
     *
     */
    private void WriteIPTo411ServerDSObject()
    {
        DirContext          ctx = null;
        Enumeration         result = null;
        
        String hostIPAddr = getHostIPAddress();

        // Without a local address there is nothing to write.
        if( hostIPAddr == null )
        {
            return;
        }

        try
        {
            // This also fills m_szServerDN and m_szTreeName from the variable table.
            m_szServerDN = GetProperty(VTK_SERVER_DN);
            m_szTreeName = GetProperty(VTK_TREE_NAME);
            ctx = NDSUtils.CreateContext( m_szServerDN, m_szTreeName);

            // read attribute values
            result = NDSUtils.ReadAttributeValues( ctx, "", "Network Address");
        }
        catch( NamingException  ne )
        {
            Console.Output( "Error reading attribute values" + ne, 6, null);
            NDSUtils.CloseContext( ctx);
            return;
        }
        catch( VariableProcessorException vpe)
        {
            Console.Output( "Error reading attribute values" + vpe, 6, null);
            return;
        }

        if( result != null)
        {
            NdsNetAddress       netAddress = null;
            byte[]              IPAddress;
            byte[]              byteArray;
            String              nullTerminatedIPAddress = null;
            int                 length;
            BasicAttribute      attribute;
            boolean             found = false;

            while( result.hasMoreElements() )
            {
                netAddress = (NdsNetAddress)result.nextElement();   
                        
                // network address as byte array
                IPAddress = netAddress.getAddress();    

                // length of the byte array array
                length = netAddress.getLength();
                
                nullTerminatedIPAddress = new String(IPAddress);
                byteArray = ipStringToByteArray( hostIPAddr);
                attribute = new BasicAttribute("Network Address");
                NdsNetAddress     na = new NdsNetAddress( 1, byteArray);
                int               hIPAddr1, hIPAddr2, hIPAddr3, hIPAddr4;
                String            hIPAddr;
                // Only values of type 1 are compared, as the dotted decimal form of their first
                // four bytes.
                if( netAddress.getType() == 1 )
                {
                    hIPAddr1 = byteToDecimal(IPAddress[0]);
                    hIPAddr2 = byteToDecimal(IPAddress[1]);
                    hIPAddr3 = byteToDecimal(IPAddress[2]);
                    hIPAddr4 = byteToDecimal(IPAddress[3]);
                    hIPAddr = new String( hIPAddr1 + "." + hIPAddr2 + "." + hIPAddr3 + "." + hIPAddr4);
                    if( hIPAddr.compareTo( hostIPAddr) == 0 )
                    {
                        found = true;
                    }
                }
                
                // The host address is added once, after the last value, when no value matched.
                if( !found && !result.hasMoreElements() )
                {
                    attribute.add( na);
                    ModificationItem[] 
                                mods = new ModificationItem[1];
                    mods[ 0] = new ModificationItem( DirContext.ADD_ATTRIBUTE, attribute);
                    
                    try
                    {
                        ctx.modifyAttributes("", mods);
                    }
                    catch (NamingException e)
                    {
                        Console.Output( "Could not write IP Address to Network Address" + e, 6, null);
                        NDSUtils.CloseContext( ctx);
                        return;
                    }
                }
            }
            result = null;
        }
        NDSUtils.CloseContext( ctx);
    }

    private int byteToDecimal( byte b)
    {
        java.lang.Byte  byteObj = new java.lang.Byte( b);
        int decValue = byteObj.intValue();
        // Java bytes are signed, so a stored -64 becomes 192.
        if( decValue  < 0 )
        {
            decValue = decValue + 256;
        }
        return decValue;
    } 
    
    private byte[] ipStringToByteArray( String nullTerminatedIPAddress)
    {
        byte[]  byteArray = new byte[4];
        int     i = 0;
        StringTokenizer st = new StringTokenizer( nullTerminatedIPAddress, ".");
        
        java.lang.Integer   byteObj;
        while( st.hasMoreTokens() )
        {
            byteObj = new java.lang.Integer( st.nextToken());
            byteArray[ i] = byteObj.byteValue();
            i++;
        }
        return byteArray;
    } 

    /**
     * Obtain Host's IPAddress
     *
     * @return  IPAddress, or null if it cannot be determined
     */
    private String getHostIPAddress()
    {
        String  hostIPAddress = null;
        
        try 
        {
            // get Host's IPAddress
            hostIPAddress = InetAddress.getLocalHost().getHostAddress();
        } 
        catch( UnknownHostException e )
        {
            Console.Output( "Could not get the HOST address", 6, null);
            return null;
        }

        return new String( hostIPAddress);

    }

}
