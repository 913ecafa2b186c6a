/*
 * Static console and logging hub for a server process. It turns public ZenCmd_ methods found by
 * reflection into typed commands, splits each input line into a command and parameters, and runs
 * every handler registered under that command. It also sends log messages to standard I/O, to a
 * file, SNMP and e-mail outputs chosen by the calling thread's module, and to an optional remote
 * monitor. init must run first. Until then, Output and ConsoleOutput only print to System.out, and
 * most other calls need state that init creates. A message passes only when its level is at most
 * m_highLevel, the highest level ever set on any output.
 */
package com.novell.application.zenworks.services.console;

import com.novell.application.zenworks.common.util.smtp.SmtpTarget;
import com.novell.application.zenworks.common.util.thread.Mutex;
import com.novell.application.zenworks.loader.InitializationException;
import com.novell.application.zenworks.loader.Logger;
import com.novell.application.zenworks.loader.ZENLoader;
import com.novell.application.zenworks.loader.ZENModule;
import com.novell.application.zenworks.loader.ZENModuleConfiguration;
import com.novell.application.zenworks.services.ndsutils.Tqn;
import com.novell.application.zenworks.services.scheduler.scheduler.Scheduler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.BreakIterator;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import org.omg.CORBA.ORB;

/**
 * Instance methods serve the loader's module and logger interfaces. Every field is static, so all
 * instances share one console state.
 */
public class Console implements ZENModule, Logger
{		
	// Configurable trace levels
	public static final int LEVEL_ALWAYS = -1;
	/**
	 * Higher numbers mean more detail. A message passes the global gate when its level is at most
	 * m_highLevel. LEVEL_ALWAYS (-1) therefore passes whenever m_highLevel is 0 or more, which
	 * init guarantees.
	 */
	public static final int LEVEL_OFF = 0;	
	public static final int LEVEL_ERROR = 1;	
	public static final int LEVEL_SUCCESS = 2;	
	public static final int LEVEL_WARNING = 3;
	public static final int LEVEL_INFORMATION = 4;
	public static final int LEVEL_TRACE_CUSTOMER = 5;
	public static final int LEVEL_TRACE_DEVELOPER = 6;
	/**
	 * Counts levels 0 through 6 only; LEVEL_ALWAYS is not included.
	 */
	public static final int NUM_LEVELS = 7;
	
	// Method identifiers	
	public static final String METHOD_PREFIX = "ZenCmd_";
	/**
	 * A method named ZenCmd_DBG_x is registered under the key "DBG_X". ParseLine falls back to
	 * that key, and DisplayMethods lists it only while m_debug is true.
	 */
	public static final String DBG_METHOD_PREFIX = "DBG_";
	public static final String HELP_COMMAND = "help";
	/**
	 * Compared by name against the one exception each ZenCmd_ method must declare.
	 */
	public static final String REQUIRED_EXCEPTION_TYPE = "com.novell.application.zenworks.services.console.ZenCmdException";

	// Static data
	private static Hashtable m_commands;
	private static String m_name = null;
	/**
	 * Output paths call acquire(false) on this mutex. When that returns false, the message skips
	 * the file, SNMP, e-mail and monitor outputs, but standard I/O has already received it.
	 */
	private static Mutex m_outputMutex = new Mutex();
	private static Scheduler m_scheduler;
	/**
	 * Rises only through SetHighLevel. Only init lowers it, resetting it to 0.
	 */
	private static int m_highLevel;          // the highest log level enabled for any output
	/**
	 * Before init, this is the threshold for printing to System.out. init also hands it to
	 * SetConsoleLevel.
	 */
	private static int m_defaultLevel = LEVEL_INFORMATION;  // the default log level for standard output
	private static boolean m_debug;
	/**
	 * Set by init and cleared by Release. While false, Output and ConsoleOutput bypass every
	 * output object.
	 */
	private static boolean m_initialized = false;
	/**
	 * When true, ConsoleOutput also writes to the calling module's log file.
	 */
	private static boolean m_logConsoleOutput = false;
	
	/**
	 * Set only by initialize. While it is null, module-name lookups in Output and
	 * getConsoleOptions yield null, so the default options are used.
	 */
	private static ZENLoader m_loader;
	private static ORB m_orb;
	/**
	 * Created only by the four-argument init, and only when it receives an ORB.
	 */
	private static MonitorIO m_monitorIO = null;

	// Per-module files
	private static Hashtable m_options = new Hashtable();
	/**
	 * Fallback options for threads without module options. Their FileIO is flagged default, and
	 * initializeModule shares it with each new module.
	 */
	private static ConsoleOptions m_defaultOptions;

	// Standard I/O.
	private static StandardIO m_standardIO = null;
	
	// Vector of all FileIO objects that we know are qualified with module names.
	static Vector m_fileIOs = new Vector();

	/** I18N support */
	public static ResourceBundle res = ResourceBundle.getBundle ("com.novell.application.zenworks.services.console.Res");

	// ZENSystemInstance name
	public static String CONSOLE_NAME = "Console";
	
	/**
	 * Initialize console
	 * @param name  Name (prompt) of the console
	 */
	static public void init (String name) throws SecurityException, IllegalArgumentException
	{
		// The flag goes up before any output object exists, so a message logged during init takes
		// the initialized path, and the null checks in Output skip the missing objects.
		m_initialized = true;
		// SetConsoleLevel at the end raises the gate again to the standard-output level.
		m_highLevel = 0;
		m_name = name;
		// A fresh table discards every command registered before this call, so consumers must be
		// added after init.
		m_commands = new Hashtable();
		
		// Add the standard console method
		AddMethods (new StandardConsoleMethods ());

		// by default dbg messages are off
		m_debug = false;
		
		// The default FileIO has no file yet. SetDefaultLogFile or a SetLogFile call from a thread
		// without module options gives it one.
		m_defaultOptions = new ConsoleOptions();
		m_defaultOptions.m_fileIO = new FileIO();
		m_defaultOptions.m_fileIO.setIsDefault (true);
		m_fileIOs.addElement (m_defaultOptions.m_fileIO);

		m_standardIO = new StandardIO ();
		
		// Registers the standard-output entry and widens m_highLevel to m_defaultLevel, which is 4
		// unless SetDefaultLevel changed it.
		SetConsoleLevel (m_defaultLevel);
	}

	/**
	 * Initialize console for a server that registers its own commands.
	 * @param consumer  object whose ZenCmd_ methods become commands, or null
	 * @param name  Name (prompt) of the console
	 * @param orb  the server's ORB, or null
	 * @param scheduler  scheduler used for log file maintenance, or null for the console's own
	 */
	static public void init (Object consumer, String name, ORB orb, Scheduler scheduler) throws SecurityException, IllegalArgumentException
	{
		// Calling init(name) first builds the command table that AddMethods(consumer) below writes
		// into.
		init (name);
		m_orb = orb;
		// A null scheduler keeps whatever m_scheduler already holds. GetScheduler creates one on
		// demand.
		if (scheduler != null)
			m_scheduler = scheduler;
		if (consumer != null)
			AddMethods (consumer);
		// Without an orb there is no remote monitor, so the remote level and prompt do nothing.
		if (m_orb != null)
			m_monitorIO = new MonitorIO ();
	}

	/**
	 * Sets the level of the remote monitor; does nothing without one.
	 */
	static public void SetRemoteLevel (int iLevel) throws IllegalArgumentException
	{
		if (null != m_monitorIO)
		{
			// The new entry keeps the current remote prompt. SetHighLevel only widens the gate, so
			// lowering the remote level leaves m_highLevel where it was.
			m_monitorIO.AddLoggingEntry (new LoggingEntry (GetRemotePrompt(), iLevel));
			SetHighLevel (iLevel);
		}
	}

	static public int GetRemoteLevel ()
	{
		if (null != m_monitorIO)
		{
			// Reads the level of the monitor's first logging entry. Without a monitor it returns
			// LEVEL_OFF.
			return m_monitorIO.GetLoggingEntries ()[0].GetLevel ();
		}
		return LEVEL_OFF;
	}

	static public void SetRemotePrompt (String sPrompt)
	{
		if (null != m_monitorIO)
		{
			try
			{
				// Pairs the new prompt with the current remote level. Any exception from building
				// or adding the entry is dropped.
				m_monitorIO.AddLoggingEntry (new LoggingEntry (sPrompt, GetRemoteLevel(), (Object) null));
			}
			catch (Exception e)
			{
				// ignored
			}
		}
	}

	static public String GetRemotePrompt ()
	{
		if (null != m_monitorIO)
		{
			return m_monitorIO.GetLoggingEntries ()[0].GetPath ();
		}
		return "";
	}

	static public ORB GetOrb ()
	{
		return m_orb;
	}

	/**
	 * Clears the command table, default options, standard I/O and monitor. m_highLevel,
	 * m_scheduler, m_options and m_fileIOs are left as they are. A later init resets the level and
	 * command table but not the per-module options.
	 */
	static public void Release ()
	{	
		m_initialized = false;
		m_name = null;
		m_commands = null;
		
		if (m_defaultOptions != null)
		{
			m_defaultOptions.release();
			m_defaultOptions = null;
		}
		
		m_standardIO.Release ();

		if (m_monitorIO != null)
		{
			m_monitorIO.Release ();
			m_monitorIO = null;
		}
		m_orb = null;
	}
	
	static public String GetName ()
	{	
		return m_name;
	}

	/**
	 * Must run on the module's own thread, because the loader maps the current thread to a module
	 * name. It also needs m_loader, which initialize sets. The new options share the default
	 * FileIO, so the module's file output goes to the default log until a SetLogFile call gives it
	 * its own file. SNMP and e-mail outputs are new and belong to this module.
	 */
	static public void initializeModule()
	{
		String moduleName = m_loader.getModuleName (Thread.currentThread());
		if (moduleName != null)
		{
			ConsoleOptions newOptions = new ConsoleOptions ();
			newOptions.m_fileIO = m_defaultOptions.m_fileIO;
			m_options.put (moduleName, newOptions);
		}
	}
	
	/**
	 * Looks up the module by the current thread, as initializeModule does. release() leaves the
	 * shared default FileIO open, because that FileIO is flagged default.
	 */
	static public void releaseModule()
	{
		ConsoleOptions options = null;
		String moduleName = m_loader.getModuleName (Thread.currentThread());
		if (moduleName != null)
		{
			options = (ConsoleOptions) m_options.get (moduleName);
			if (options != null)
			{
				options.release();
				options = null;
				m_options.remove (moduleName);			
			}
		}
	}	
	
	/**
	 * Creates a daemon scheduler on first use but does not start it; initialize does that. If
	 * construction throws, the exception is dropped and the result may be null.
	 */
	static public Scheduler GetScheduler ()
	{
		if (m_scheduler == null)
		{
			try
			{
				m_scheduler = new Scheduler();
				m_scheduler.setDaemon (true);
				m_scheduler.setName ("Scheduler");
			}
			catch (Exception e)
			{
			}
		}
		return m_scheduler;
	}

	/**
	 * getMethods includes inherited public methods. Each name starting with ZenCmd_ must take
	 * exactly one String[], declare only ZenCmdException and return Boolean. Otherwise an
	 * IllegalArgumentException is thrown, and methods already scanned stay registered. For
	 * example, ZenCmd_setLevel is stored under "SETLEVEL".
	 */
	static public void AddMethods (Object pObject) throws IllegalArgumentException
	{
		Method[] args;
		args = pObject.getClass().getMethods();

		for (int x=args.length-1;x>=0;x--)
		{
			String name = args[x].getName();

			if (name.startsWith(METHOD_PREFIX))
			{
				Class[] params = args[x].getParameterTypes();
				Class[] exceptions = args[x].getExceptionTypes();
				String returnType = args[x].getReturnType().getName();
			
				if ((params.length == 1) &&
					(params[0].getName().equals("[Ljava.lang.String;")) &&
					(exceptions.length == 1) &&
					(exceptions[0].getName().equals(REQUIRED_EXCEPTION_TYPE)) &&
					(args[x].getReturnType().getName().equals("java.lang.Boolean")))
				{
					String command = name.substring(METHOD_PREFIX.length());
					Vector vMethod = (Vector) m_commands.get(command.toUpperCase());
					
					if (null == vMethod)
					{
						vMethod = new Vector();
						m_commands.put(command.toUpperCase(), vMethod);
					}
	
					// The vector holds alternating object and Method entries, so ParseLine reads
					// it in pairs. Registering the same object twice appends a second pair.
					vMethod.addElement(pObject);
					vMethod.addElement(args[x]);
				}
				else
				{
					throw new IllegalArgumentException(pObject + res.getString("STR_ERROR_INVALID_CONSUMER") + name + res.getString("STR_ERROR_INVALID_CONSUMER2"));
				}
			}
		}
	}

	/**
	 * Applies the same signature check as AddMethods, and a bad signature throws before later
	 * methods are removed. For each match it removes the first occurrence of the object and then
	 * the first equal Method from that key's vector. The key stays in the table even when its
	 * vector empties. DisplayMethods still lists it, and ParseLine then runs nothing and reports
	 * an unknown command.
	 */
	static public void RemoveMethods (Object pObject) throws IllegalArgumentException
	{
		Method[] args;
		args = pObject.getClass().getMethods();

		for (int x=args.length-1;x>=0;x--)
		{
			String name = args[x].getName();

			if (name.startsWith(METHOD_PREFIX))
			{
				Class[] params = args[x].getParameterTypes();
				Class[] exceptions = args[x].getExceptionTypes();
				String returnType = args[x].getReturnType().getName();
			
				if ((params.length == 1) &&
					(params[0].getName().equals("[Ljava.lang.String;")) &&
					(exceptions.length == 1) &&
					(exceptions[0].getName().equals(REQUIRED_EXCEPTION_TYPE)) &&
					(args[x].getReturnType().getName().equals("java.lang.Boolean")))
				{
					String command = name.substring(METHOD_PREFIX.length());
					Vector vMethod = (Vector) m_commands.get(command.toUpperCase());
					
					if (null != vMethod)
					{
						vMethod.removeElement(pObject);
						vMethod.removeElement(args[x]);
					}
				}
				else
				{
					throw new IllegalArgumentException(pObject + res.getString("STR_ERROR_INVALID_CONSUMER") + name + res.getString("STR_ERROR_INVALID_CONSUMER3"));
				}
			}
		}
	}

	/**
	 * Lock releases standard I/O and UnLock starts it again. Both do nothing while m_standardIO is
	 * null.
	 */
	static public void Lock()
	{
		if (null != m_standardIO)
			{
				m_standardIO.Release ();
			}
	}

	static public void UnLock()
	{
		if (null != m_standardIO)
			{
				m_standardIO.StartStdio ();
			}
	}

	// For backwards compatibility with the old Console class, the default
	// behavior for this function in the new implementation is to output to the 
	// standard I/O interface. 
	// The behavior can be changed using the logConsoleOutput function.
	//
	static public void ConsoleOutput (String sMessage)
	{
		if (!m_initialized)
		{
			System.out.println (sMessage);
			return;
		}
		
		// Standard I/O gets the message even when the mutex cannot be acquired below.
		if (null != m_standardIO)
			{
				// Log to console regardless of level setting.
				m_standardIO.Output (sMessage, -1, null); 
			}

		// Look for a module-specific log file.
		ConsoleOptions pOptions = getConsoleOptions();		
		
		// TODO: revisit the m_OutputMutex handling code

		if (m_outputMutex.acquire(false))
		{
			try
			{
				// TODO: revisit design when multiple module options are
				// supported
				if (null != m_monitorIO)
				{
					// The monitor receives the raw message at -1, with no timestamp or module
					// prefix.
					m_monitorIO.Output (sMessage, -1, null);
				}

				// The file is written here only while the mutex is held. The block below writes it
				// again whether or not the mutex was acquired.
				if (m_logConsoleOutput)
				{
					if (null != pOptions.m_fileIO)
					{
						pOptions.m_fileIO.Output (sMessage, -1, null);
					}
				}
			}
			catch (Throwable e)
			{
	
			}
			finally
			{
				m_outputMutex.release ();
			}
		}
		// This second file write passes level 100, which is above every defined level, instead of
		// -1.
		if (m_logConsoleOutput)
		{
			if (null != pOptions.m_fileIO)
			{
				pOptions.m_fileIO.Output (sMessage, 100, null);
			}
		}
	}
	
	/**
	 * Builds a code prefix from resources: "E" for errors, "W" for warnings, nothing for other
	 * levels. Level 1 with code 42 gives STR_BEGIN_NUM_CODE + "E42" + STR_END_NUM_CODE + " " +
	 * message. The three-argument Output then applies the gate.
	 */
	static public void Output (String sMessage, int iLogLevel, int iNumericCode)
	{
		String sOutMessage = "";
	
		if (iLogLevel == LEVEL_ERROR)
		{
			sOutMessage = res.getString("STR_BEGIN_NUM_CODE") + "E" + iNumericCode + res.getString("STR_END_NUM_CODE") + " ";
		}
		else if (iLogLevel == LEVEL_WARNING)
		{
			sOutMessage = res.getString("STR_BEGIN_NUM_CODE") + "W" + iNumericCode + res.getString("STR_END_NUM_CODE") + " ";
		}
		else
		{
			sOutMessage = res.getString("STR_BEGIN_NUM_CODE") +  iNumericCode + res.getString("STR_END_NUM_CODE") + " ";
		}
		sOutMessage += sMessage;
	
		Output (sOutMessage, iLogLevel, null);
	}

	static public void Output (String sMessage, int iLogLevel)
	{
		// Before init, filtering is left to the three-argument form, which compares against
		// m_defaultLevel instead.
		if (m_initialized)
		{
			if (iLogLevel > m_highLevel)
				return;
		}
		
		Output (sMessage, iLogLevel, null);
	}

	static public void Output (String sMessage, int iLogLevel, Object pObject)
	{
		DateFormat shortDate;
		Date inDate ;

		// Before init, only System.out is used, filtered by m_defaultLevel, and nothing is
		// timestamped.
		if (!m_initialized)
		{
			if (iLogLevel <= m_defaultLevel)
			{
				System.out.println (sMessage);
			}
			return;
		}
		
		if (iLogLevel > m_highLevel)
			return;

		inDate = new Date();
		// SimpleDateFormat keeps mutable state, so a new instance per call avoids sharing one
		// between logging threads.
		shortDate = new SimpleDateFormat ("yyyy.MM.dd HH:mm:ss ");
		String sFullMessage = null;		
		Thread currentThread = Thread.currentThread();
		
		String moduleName = m_loader == null ? null : m_loader.getModuleName (currentThread);
		
		// The thread name is added when the global gate is at LEVEL_TRACE_DEVELOPER, whatever this
		// message's own level. With module "mod" on thread "t1", the text after the timestamp is
		// "[mod:t1] msg"; below that level it is "[mod] msg".
		if (m_highLevel < LEVEL_TRACE_DEVELOPER)
		{
			// For levels other than trace developer, we prepend the module name to the log message 
			if (moduleName == null)
				sFullMessage = shortDate.format(inDate) + sMessage;
			else
				sFullMessage = shortDate.format(inDate) + "[" + moduleName + "] " + sMessage;
		}
		else
		{
			// For trace developer level, we also log the thread name
			String displayName = moduleName;
			if (moduleName == null)
			{
				displayName = currentThread.getName();
			}
			else
			{
				displayName = moduleName + ":" + currentThread.getName(); 
			}	
			sFullMessage = shortDate.format(inDate) + "[" + displayName + "] " + sMessage;
		}

		// Resolved from the calling thread's module, falling back to the default options. It is
		// null after Release, but the m_initialized check above returns first in that case.
		ConsoleOptions pOptions = getConsoleOptions();

		if (null != m_standardIO)
		{
			m_standardIO.Output (sFullMessage, iLogLevel, pObject);
		}

		if (m_outputMutex.acquire(false))
		{
			// TODO: revisit the code handling options here
			try
			{
				// Outputs are tried in this order: file, SNMP, e-mail, monitor. A Throwable from
				// one is swallowed by the catch, and the remaining outputs miss this message.
				if (null != pOptions.m_fileIO)
				{
					pOptions.m_fileIO.Output (sFullMessage, iLogLevel, pObject);
				}
	
				if (null != pOptions.m_snmpIO)
				{
					pOptions.m_snmpIO.Output (sFullMessage, iLogLevel, pObject);
				}
	
				if (null != pOptions.m_emailIO)
				{
					pOptions.m_emailIO.Output (sFullMessage, iLogLevel, pObject);
				}

				if (null != m_monitorIO)
				{
					m_monitorIO.Output (sFullMessage, iLogLevel, pObject);
				}
			}
			catch (Throwable e)
			{
			}
			finally
			{
				m_outputMutex.release ();
			}
		}
	}

	static public boolean WouldOutput (int iLevel)
	{
		// Tests the global gate only. An output with a lower level of its own may still drop the
		// message.
		return  (iLevel <= m_highLevel);
	}
	
	static public String GetLevelInfo ()
	{
		// Usage header followed by one resource line for each level 0 through 6.
		return res.getString("STR_INFO_USAGE_SETLEVEL") + "\n" +
					res.getString("STR_LEVEL_0") + "\n" +
					res.getString("STR_LEVEL_1") + "\n" +
					res.getString("STR_LEVEL_2") + "\n" +
					res.getString("STR_LEVEL_3") + "\n" +
					res.getString("STR_LEVEL_4") + "\n" +
					res.getString("STR_LEVEL_5")   + "\n" +
					res.getString("STR_LEVEL_6") + "\n";
	}
	
	static public String GetLevelInfo (String sName)
	{
		// Same as the usage form, but with the help header followed by sName.
		return res.getString("STR_INFO_HELP_SETLEVEL") + "\n" + sName + "\n" +
					res.getString("STR_LEVEL_0") + "\n" +
					res.getString("STR_LEVEL_1") + "\n" +
					res.getString("STR_LEVEL_2") + "\n" +
					res.getString("STR_LEVEL_3") + "\n" +
					res.getString("STR_LEVEL_4") + "\n" +
					res.getString("STR_LEVEL_5")   + "\n" +
					res.getString("STR_LEVEL_6") + "\n";
	}
	

	static public void SetHighLevel (int iLevel)
	{
		// Only ever raises the gate. With m_highLevel at 4, SetHighLevel(2) leaves 4 and
		// SetHighLevel(6) sets 6.
		if (iLevel > m_highLevel)
			m_highLevel = iLevel;
	}

	// sets the default level for standard console logging. 
	static public void SetDefaultLevel (int iLevel)
	{
		// For standard output this takes effect only at the next init, which passes it to
		// SetConsoleLevel. Before init it is also the System.out threshold.
		m_defaultLevel = iLevel;
	}
	
	
	static public void ParseLine (String inStr)
	{
		int iError = 1; //fail unless otherwise specified
		String sCommand  = "";
		Vector vPars = new Vector(4);
		BreakIterator wordIterator;

		wordIterator = BreakIterator.getWordInstance();
		wordIterator.setText(inStr);
		// Tokens are split on whitespace only. The first token is the command and the rest are
		// parameters.
		StringTokenizer tokenizer = new StringTokenizer(inStr);

		if (tokenizer.hasMoreTokens())
		{
			sCommand = tokenizer.nextToken();
		}

		int iStart = -1;
		int iEnd;

		while (tokenizer.hasMoreTokens())
		{
			String sParameter;

			sParameter = tokenizer.nextToken();

			// A token starting with a quote begins a quoted parameter that runs until the same or a
			// later token ends with a quote, e.g. cmd "a b" c gives parameters "a b" and "c".
			if (sParameter.startsWith("\""))
				// don't count quotes in parameter string	
				iStart = sParameter.indexOf("\"");
			else iStart = -1;

			if (-1 != iStart)
			{
				// The opening quote is dropped. If this token has no closing quote, following
				// tokens are joined with single spaces until one ends with a quote.
				sParameter = sParameter.substring(iStart + 1);
				// already found the first quote, the string
				// terminates when the first quote is found
				iEnd = -1;

				while (true)
				{
					if (sParameter.endsWith("\""))
						// don't count quotes in parameter string
						iEnd = sParameter.indexOf("\"");
					else
						iEnd = -1;

					if (-1 != iEnd)
					{
						vPars.addElement(sParameter.substring(0, iEnd));
						break;
					}

					if (!tokenizer.hasMoreTokens())
						break;
					sParameter += " ";
					sParameter += tokenizer.nextToken();
				}

				// Without a closing quote, an error is logged at customer-trace level and no
				// handler runs.
				if (-1 == iEnd)
				{
					// Missing closing quote
					Output (res.getString("STR_ERROR_INVALID_PARAMETER"), LEVEL_TRACE_CUSTOMER);
					return;
				}
			}
			else
			{
				vPars.addElement(sParameter);
			}
		} // while parameter

		if (sCommand.equalsIgnoreCase(HELP_COMMAND))
		{
			// "help <command>" invokes the command with "help" as its first parameter
			if (vPars.size() == 0)
			{
				// A bare "help" lists commands and invokes nothing.
				DisplayMethods();
				return;
			}
			else
			{
				String sTmp = sCommand;
				sCommand = (String)vPars.elementAt(0);
				vPars.setElementAt (sTmp, 0);
			}
		}

		if (0 == sCommand.length())
		{
			// blank line - nothing to interpret
			return;
		}
		else
		{
			Vector vMethod;
			// Keys are uppercase, so commands match case-insensitively. For "trace", "TRACE" is
			// tried first, then "DBG_TRACE". Debug commands run whether or not m_debug is set;
			// m_debug only affects the listing.
			vMethod = (Vector) m_commands.get(sCommand.toUpperCase());
			
			if (null == vMethod)
			{
				// try with DBG prefix	
				String sDebugCommand = DBG_METHOD_PREFIX + sCommand.toUpperCase();
				vMethod = (Vector) m_commands.get(sDebugCommand);
			}

			if (null != vMethod)
			{
				// Traces the whole input line before any handler runs.
				Output ("Console command: " + inStr, LEVEL_TRACE_CUSTOMER);
				
				// walk backwards so that latest addition takes precedence					
				for (int x=vMethod.size()-2;x>=0;x-=2)
				{
					Object pObject = vMethod.elementAt(x);
					Method pMethod = (Method) vMethod.elementAt(x + 1);

					// Each handler gets its own String[] copy, so changes one handler makes to its
					// array do not reach the next.
					Object[] args = new Object[1];
					args[0] = new String[vPars.size()];
					vPars.copyInto((String[])args[0]);

					try
					{
						Boolean ret = 
							(Boolean) pMethod.invoke(pObject, args);
						// One TRUE from any handler suppresses the unknown-command message. If
						// every handler returns FALSE, the message is shown.
						if (ret.booleanValue()) iError = 0;
					}
					catch (Exception e)
					{
						// Method.invoke wraps exceptions thrown by a handler in
						// InvocationTargetException, so the second test catches a handler's
						// ZenCmdException. Either way the command ends at once, skipping older
						// handlers and any error report.
						if (e instanceof ZenCmdException) return;
						if (e instanceof InvocationTargetException
							&& ((InvocationTargetException) e).getTargetException() instanceof ZenCmdException) return;
						// If the whole line is "EXIT" and a handler fails with any other
						// exception, the process exits with status 1.
						if (inStr.equalsIgnoreCase("EXIT")) 
						{
							System.exit(1);
						}
						
						ConsoleOutput(res.getString("STR_ERROR_INVOKING") + sCommand + ": " + e);
						
						Output("Console method: " + pMethod, LEVEL_TRACE_DEVELOPER);
						OutputStackTrace (e, LEVEL_TRACE_DEVELOPER);
						if (e instanceof InvocationTargetException)
						{
							InvocationTargetException ie = (InvocationTargetException) e;
							Output ("Target exception: ", LEVEL_TRACE_DEVELOPER);
							OutputStackTrace (ie.getTargetException(), LEVEL_TRACE_DEVELOPER);
						}
	
						// prevent further error reporting
						iError = 0;
					} // end try
				} // end for
			}

			if (0 != iError)
			{
				ConsoleOutput(res.getString("STR_ERROR_UNKNOWN_COMMAND"));
			}
		}
	}

	//Standard I/O.
	static public void SetConsoleLevel (int iLevel)
			  throws IllegalArgumentException
	{
		if (null != m_standardIO)
		{
			// Pairs the current prompt with the new level and widens m_highLevel to match.
			m_standardIO.AddLoggingEntry (new LoggingEntry (GetConsolePrompt(), iLevel));
			SetHighLevel (iLevel);
		}
	}

	static public int GetConsoleLevel ()
	{
		if (null != m_standardIO)
		{
			// Reads the level of the first standard-output entry. Without standard I/O it returns
			// LEVEL_OFF.
			return m_standardIO.GetLoggingEntries ()[0].GetLevel ();
		}
		else
		{
			return LEVEL_OFF;
		}
	}

	static public void SetConsolePrompt (String sPrompt)
	{
		if (null != m_standardIO)
		{
			try
			{
				// Pairs the new prompt with the current level. Any exception is dropped.
				m_standardIO.AddLoggingEntry (new LoggingEntry (sPrompt, GetConsoleLevel(), (Object) null));
			}
			catch (Exception e)
			{
				// ignored
			}
		}
	}

	static public String GetConsolePrompt ()
	{
		if (null != m_standardIO)
		{
			return m_standardIO.GetLoggingEntries ()[0].GetPath ();
		}
		else
		{
			return "";
		}
	}
	
	//File I/O.
	static public void SetLogFile (String moduleName, String sPathName, int iLevel)
				throws IllegalArgumentException
	{
		// A null moduleName resolves to the calling thread's module, else to the default options.
		// The file is opened for append. On IOException the error is logged at developer level and
		// FileIO receives a null stream.
		ConsoleOptions pOptions = getConsoleOptions(moduleName);			
		if (null != pOptions.m_fileIO && sPathName != null)
		{
			FileOutputStream pOutputStream;

			try
			{
				ensurePathExists (sPathName);
				pOutputStream = new FileOutputStream (sPathName, true);
			}
			catch (IOException e)
			{
				Output(res.getString("STR_ERROR_CREATE_FILE") + e.toString(), LEVEL_TRACE_DEVELOPER, null);
				pOutputStream = null;
			}

			// Replace the default FileIO object with a new one.
			if (pOptions != m_defaultOptions && pOptions.m_fileIO.isDefault() && pOptions.m_fileIO.getLogFile() != null)
			{
				// This runs only for module options still sharing the default FileIO, and only
				// when that FileIO already has a file. If it has none yet, setLogFile below sets
				// the path on the shared object, so the default log and every module sharing it
				// move to this file.
				pOptions.m_fileIO = new FileIO();
				m_fileIOs.addElement (pOptions.m_fileIO);
			}

			// Passes 0 files and no scheduler.
			pOptions.m_fileIO.setLogFile (
				sPathName, iLevel, pOutputStream, 0, null);
			SetHighLevel (iLevel);
		}
	}
	
	static public void SetLogFile (String sPathName, int iLevel)
				throws IllegalArgumentException
	{
		// A null module name means the calling thread's module or the default options.
		SetLogFile ((String)null, sPathName, iLevel);
	}

	static void SetLogFile (FileIO fileIO, String sPathName, int iLevel)
				throws IllegalArgumentException
	{
		// Works on the given FileIO directly, with no replacement of a shared default. A null
		// FileIO or path does nothing.
		if (null != fileIO && sPathName != null)
		{
			FileOutputStream pOutputStream;

			try
			{
				ensurePathExists (sPathName);
				pOutputStream = new FileOutputStream (sPathName, true);
			}
			catch (IOException e)
			{
				Output(res.getString("STR_ERROR_CREATE_FILE") + e.toString(), LEVEL_TRACE_DEVELOPER, null);
				pOutputStream = null;
			}

			fileIO.setLogFile (
				sPathName, iLevel, pOutputStream, 0, null);
			SetHighLevel (iLevel);
		}
	}

	// This method uses Console's internal scheduler.
	private static void SetDefaultLogFile (String sPathName, 
									 int iLevel, 
									 int nFiles)
				throws IllegalArgumentException
	{
		// Uses the calling thread's options without the replacement check. From a thread without
		// module options, it sets the default FileIO, which initialize relies on. nFiles and
		// m_scheduler go to FileIO; initialize passes 7.
		ConsoleOptions pOptions = getConsoleOptions();
		if (null != pOptions.m_fileIO && sPathName != null)
		{
			FileOutputStream pOutputStream;

			try
			{
				ensurePathExists (sPathName);
				pOutputStream = new FileOutputStream (sPathName, true);
			}
			catch (IOException e)
			{
				Output(res.getString("STR_ERROR_CREATE_FILE") + e.toString(), LEVEL_TRACE_DEVELOPER, null);
				pOutputStream = null;
			}

			pOptions.m_fileIO.setLogFile (
				sPathName, iLevel, pOutputStream, nFiles, m_scheduler);
			SetHighLevel (iLevel);
		}
	}

	// This method uses Console's internal scheduler.
	static public void SetLogFile (String sPathName, 
									 int iLevel, 
									 int nFiles)
		throws IllegalArgumentException
	{
		// Same as the module form but for the calling thread, with nFiles and the console
		// scheduler.
		ConsoleOptions pOptions = getConsoleOptions();
		if (null != pOptions.m_fileIO && sPathName != null)
		{
			FileOutputStream pOutputStream;

			try
			{
				ensurePathExists (sPathName);
				pOutputStream = new FileOutputStream (sPathName, true);
			}
			catch (IOException e)
			{
				Output(res.getString("STR_ERROR_CREATE_FILE") + e.toString(), LEVEL_TRACE_DEVELOPER, null);
				pOutputStream = null;
			}

			// Replace the default FileIO object with a new one.
			if (pOptions != m_defaultOptions && pOptions.m_fileIO.isDefault() && pOptions.m_fileIO.getLogFile() != null)
			{
				pOptions.m_fileIO = new FileIO();
				m_fileIOs.addElement (pOptions.m_fileIO);
			}

			pOptions.m_fileIO.setLogFile (
				sPathName, iLevel, pOutputStream, nFiles, m_scheduler);
			SetHighLevel (iLevel);
		}
	}
	
	static public void SetLogFile (String sPathName, int iLevel, int nFiles, boolean append) throws IllegalArgumentException
	{
		// Delegates with a null module name, so the calling thread's module or the default options
		// are used.
		SetLogFile (null, sPathName, iLevel, nFiles, append);
	}

	// This method uses Console's internal scheduler.
	static public void SetLogFile (String moduleName, 
									 String sPathName, 
									 int iLevel, 
									 int nFiles, 
									 boolean bAppend)
		throws IllegalArgumentException
	{
		ConsoleOptions pOptions = getConsoleOptions(moduleName);	
		if (pOptions != null && null != pOptions.m_fileIO && sPathName != null)
		{
			FileOutputStream pOutputStream;

			try
			{
				ensurePathExists (sPathName);
				// The stream is always opened for append. bAppend is only handed on to
				// FileIO.setLogFile.
				pOutputStream = new FileOutputStream (sPathName, true);
			}
			catch (IOException e)
			{
				Output(res.getString("STR_ERROR_CREATE_FILE") + e.toString(), LEVEL_TRACE_DEVELOPER, null);
				pOutputStream = null;
			}

			// Replace the default FileIO object with a new one.
			if (pOptions != m_defaultOptions && pOptions.m_fileIO.isDefault() && pOptions.m_fileIO.getLogFile() != null)
			{
				pOptions.m_fileIO = new FileIO();
				m_fileIOs.addElement (pOptions.m_fileIO);
			}

			pOptions.m_fileIO.setLogFile (
				sPathName, iLevel, pOutputStream, nFiles, m_scheduler, bAppend);
			SetHighLevel (iLevel);
		}
	}

	// make sure this path exists, creating
	// all the directories in the path if necessary.
	private static void ensurePathExists(String sPathName)
	{
		// obtain just the path from the log file pathname
		File f = new File(sPathName);
		// A bare file name has no parent, so nothing is created. If mkdirs fails, by returning
		// false or throwing, the error is ignored and the open that follows reports it.
		String parent = f.getParent();
		if (parent != null && parent.length() > 0)
		{
			f = new File(parent);
			try
			{
				// do this next statement in a try-catch block for safety.  If it fails, we'll continue
				// trying to open up the file anyway.
				f.mkdirs();
			}
			catch (Exception e)
			{
			}
		}

	}

	// May return null, if no log file has been set.	
	static public String GetLogFile ()
	{
		// A module still sharing the default FileIO reports the default log's path.
		ConsoleOptions pOptions = getConsoleOptions();
		if (null != pOptions.m_fileIO)
		{
			return pOptions.m_fileIO.getLogFile ();
		}
		else
		{
			return null;
		}
	}
	
	// SNMP I/O.
	static public void SetSnmpLevel (String sIpAddress, String sCommunityName, int iLevel)
				throws IllegalArgumentException
	{
		SetSnmpLevel (null, sIpAddress, sCommunityName, iLevel);
	}
	
	static public void SetSnmpLevel (String moduleName, String sIpAddress, String sCommunityName, 
								 int iLevel)
				throws IllegalArgumentException
	{
		// The Tqn is built from the address and community before the options are looked up.
		Tqn pTqn = new Tqn (sIpAddress, sCommunityName);
	
		ConsoleOptions pOptions = getConsoleOptions(moduleName);	
		if (null != pOptions.m_snmpIO)
		{
			// SNMP entries have an empty path and carry the Tqn as their target.
			pOptions.m_snmpIO.AddLoggingEntry (
				new LoggingEntry ("", iLevel, pTqn));
			SetHighLevel (iLevel);
		}
	}

	static public void SetSnmpLevel (int iLevel)
				throws IllegalArgumentException
	{
		SetSnmpLevel (null, iLevel);
	}
	
	static public void SetSnmpLevel (String moduleName, int iLevel)
				throws IllegalArgumentException
	{
		ConsoleOptions pOptions = getConsoleOptions(moduleName);	
		if (null != pOptions.m_snmpIO)
		{
			pOptions.m_snmpIO.AddLoggingEntry (
				new LoggingEntry ("", iLevel, (Object)null));
			SetHighLevel (iLevel);
		}
	}

	static public void SetSnmpTrapTargets (String [] sIpAddresses)
				throws IllegalArgumentException
	{
		SetSnmpTrapTargets (null, sIpAddresses);
	}

	static public void SetSnmpTrapTargets (String moduleName, String [] sIpAddresses)
				throws IllegalArgumentException
	{
		ConsoleOptions pOptions = getConsoleOptions(moduleName);	
		// A null or empty address array is ignored.
		if (null != pOptions.m_snmpIO && 
				sIpAddresses != null && sIpAddresses.length > 0)
		{
			pOptions.m_snmpIO.SetSnmpTrapTargets (sIpAddresses);
		}
	}

	static public void SendSnmpTrap (String message)
	{
		ConsoleOptions pOptions = getConsoleOptions();	
		if (null != pOptions.m_snmpIO)
		{
			// Sent directly, with no level gate and without the output mutex.
			pOptions.m_snmpIO.SendSnmpTrap (message);
		}
	}

	static public int GetSnmpLevel ()
	{
		ConsoleOptions pOptions = getConsoleOptions();	
		if (null != pOptions.m_snmpIO)
		{
			// Reads the level of the first SNMP entry. Without an SNMP output it returns
			// LEVEL_OFF.
			return pOptions.m_snmpIO.GetLoggingEntries ()[0].GetLevel ();
		}
		else return LEVEL_OFF;
	}

	// E-mail.
	static public void AddEmailTargets (String sServer,
									   String sFrom,
									   Vector pEmailsVector,
									   int iLevel)
							throws IllegalArgumentException
	{
		AddEmailTargets (null, sServer, sFrom, pEmailsVector, iLevel);
	}
	
	static public void AddEmailTargets (String moduleName,
									   String sServer,
									   String sFrom,
									   Vector pEmailsVector,
									   int iLevel)
							throws IllegalArgumentException
	{
		int iIndex;

		// Returns silently if any of these is null. Each element of the vector is cast to String
		// and added as its own target.
		if (null == pEmailsVector || null == sServer || null == sFrom)
							return;

		for (iIndex = 0;iIndex < pEmailsVector.size();iIndex++)
		{
			String sTo = (String) pEmailsVector.elementAt(iIndex);
			AddEmailTarget(moduleName, sServer, sFrom, sTo, iLevel);
		}
	}

	static public void AddEmailTarget (String sServer,
									   String sFrom,
									   String sTo,
									   int iLevel)
							throws IllegalArgumentException
	{
		AddEmailTarget(null, sServer, sFrom, sTo, iLevel);
	}

	static public void AddEmailTarget (String moduleName,
									   String sServer,
									   String sFrom,
									   String sTo,
									   int iLevel)
							throws IllegalArgumentException
	{
		ConsoleOptions pOptions = getConsoleOptions(moduleName);	
		if (null != pOptions.m_emailIO)
		{
			SmtpTarget pSmtpTarget;

			pSmtpTarget = new SmtpTarget (sServer, sFrom, sTo);
			// The recipient address is the entry's path, and the SmtpTarget is its payload.
			pOptions.m_emailIO.AddLoggingEntry (new LoggingEntry (sTo, iLevel, pSmtpTarget));
			SetHighLevel (iLevel);
		}
	}

	
	static public void RemoveEmailTarget (String sTo)
	{
		ConsoleOptions pOptions = getConsoleOptions();	
		if (null != pOptions.m_emailIO)
		{
			// Has no module parameter, so only the calling thread's options are affected.
			pOptions.m_emailIO.RemoveLoggingEntry (new LoggingEntry (sTo));
		}
	}

	static public void RemoveAllEmailTargets ()
	{
		RemoveAllEmailTargets (null);
	}
	
	static public void RemoveAllEmailTargets (String moduleName)
	{
		ConsoleOptions pOptions = getConsoleOptions(moduleName);	
		if (null != pOptions.m_emailIO)
		{
			pOptions.m_emailIO.RemoveAllLoggingEntries ();
		}
	}

	static public LoggingEntry [] GetEmailTargets ()
	{
		ConsoleOptions pOptions = getConsoleOptions();	
		if (null != pOptions.m_emailIO)
		{
			// Returns null when the resolved options have no e-mail output.
			return pOptions.m_emailIO.GetLoggingEntries ();
		}
		else return null;
	}

	/**
	 * Commands appear in Hashtable order, not sorted, and in uppercase. DBG_ commands are shown
	 * without the prefix only while m_debug is true. ConsoleOutput sends the list to standard
	 * output at -1, so level settings do not hide it.
	 */
	private static void DisplayMethods()
	{
		Enumeration  enumeration;
		enumeration = m_commands.keys(); 
		
		String sMessage = res.getString("STR_INFO_USAGE_HELP");

		while (enumeration.hasMoreElements())
		{
			String sCommand = enumeration.nextElement().toString();
			if (!sCommand.startsWith(DBG_METHOD_PREFIX))
			{	
				sMessage += "\n   " + sCommand;
			}
			else if (m_debug)
			{
				String newCmd = sCommand.substring(DBG_METHOD_PREFIX.length());  //strip prefix
				sMessage += "\n   " + newCmd;
			}
		}
		ConsoleOutput (sMessage + "\n\n");
	}

	static public void PromptOn ()
	{
		if (null != m_standardIO)
		{
			m_standardIO.PromptOn ();
		}
	}
	
	static public void PromptOff ()
	{
		if (null != m_standardIO)
		{
			m_standardIO.PromptOff ();
		}
	}

	static public void OutputStackTrace (Throwable pThrowable)
	{
		// Defaults to LEVEL_INFORMATION.
		OutputStackTrace (pThrowable, LEVEL_INFORMATION);
	}

	static public void flushLogFile()
	{
		ConsoleOptions pOptions = getConsoleOptions();
		if(pOptions.m_fileIO!=null)
		{
			// Flushes the log file of the calling thread's options, which may be the shared
			// default file.
			pOptions.m_fileIO.flush();
		}
	}

	static public void chopLogFile() 
	{
		ConsoleOptions pOptions = getConsoleOptions();
		if(pOptions.m_fileIO!=null)
		{
			// Acts on the calling thread's log file, which may be the shared default FileIO.
			pOptions.m_fileIO.chopLogFile();
		}
	}

	static public void OutputStackTrace (Throwable pThrowable, int iLogLevel)
	{
		ByteArrayOutputStream pStreamOut = new ByteArrayOutputStream();
		PrintWriter pWriter = new PrintWriter(pStreamOut);
	
		// Writes two messages: a header line, then the whole trace as one multi-line message. Both
		// go through the three-argument Output and its gate.
		Output("*** Exception: " + pThrowable.toString(), iLogLevel, null);
		pThrowable.printStackTrace(pWriter);
		// PrintWriter buffers its output. Closing it flushes the trace into the byte stream before
		// toString reads it.
		pWriter.close();
		Output(pStreamOut.toString(), iLogLevel, null);
	}
	
	static public void debugOn()
	{
		// Affects only whether DBG_ commands are listed by help.
		m_debug = true;
	}
	
	static public void debugOff()
	{
		m_debug = false;
	}
	
	static public void logConsoleOutput(boolean logConsoleOutput)
	{
		// Enables the file write in ConsoleOutput.
		m_logConsoleOutput = logConsoleOutput;
	}

	/**
	 * Convenience wrappers with fixed levels. The Throwable forms log through OutputStackTrace.
	 */
	static public void error(String message)
	{
		Console.Output(message, LEVEL_ERROR);
	}
	
	static public void warn(String message)
	{
		Console.Output(message, LEVEL_WARNING);
	}
	
	static public void info(String message)
	{
		Console.Output(message, LEVEL_INFORMATION);
	}
	
	static public void trace(String message)
	{
		Console.Output(message, LEVEL_TRACE_CUSTOMER);
	}
	
	static public void trace(Throwable throwable)
	{
		Console.OutputStackTrace(throwable, LEVEL_TRACE_CUSTOMER);
	}
	
	static public void devTrace(String message)
	{
		Console.Output(message, LEVEL_TRACE_DEVELOPER);
	}
	
	static public void devTrace(Throwable throwable)
	{
		Console.OutputStackTrace(throwable, LEVEL_TRACE_DEVELOPER);
	}
	
	static public void error(Throwable throwable)
	{
		Console.OutputStackTrace(throwable, LEVEL_ERROR);
	}
	
	static public void success(String message)
	{
		Console.Output(message, LEVEL_SUCCESS);
	}

	/**
	 * One set of outputs for a module, or for the default. Each instance creates its own SnmpIO
	 * and EmailIO, and the creator assigns m_fileIO.
	 */
	private static class ConsoleOptions
	{
		private FileIO m_fileIO = null;		
		private SnmpIO m_snmpIO = null;
		private EmailIO m_emailIO = null;
		
		public ConsoleOptions()
		{
			m_snmpIO = new SnmpIO();
			m_emailIO = new EmailIO ();
		}	
		
		/**
		 * Releases all three outputs; a FileIO shared with the default options is released only by
		 * the default options themselves.
		 */
		public void release()
		{
			if (m_fileIO != null && (this == m_defaultOptions || !m_fileIO.isDefault()))
				m_fileIO.Release();
			
			m_snmpIO.Release();
			m_emailIO.Release();
			
			m_fileIO = null;
			m_snmpIO = null;
			m_emailIO = null;
		}
	}
	
	public String getName()
	{
		// Returns the public, non-final CONSOLE_NAME, so assigning that field changes the module
		// name reported here.
		return CONSOLE_NAME;
	}
	
	public void initialize(ZENModuleConfiguration configuration) throws InitializationException
	{
		// The loader is stored first so that module lookups during the steps below can use it.
		m_loader = configuration.getLoader();
		init("");
		// The scheduler is created if needed and started before the default log file is set,
		// because that file is given m_scheduler.
		m_scheduler = GetScheduler();
		m_scheduler.start();
		
		SetDefaultLogFile(m_loader.getDefaultLogFile(), Console.LEVEL_TRACE_CUSTOMER, 7); // keep 7 revolutions of default log by default
		SetConsolePrompt("ZENworks Server Management>");
		
		// The loader is handed this logger last, after the default file and prompt are in place.
		m_loader.setLogger(this);		
	}

	public void run()
	{
	}

	/**
	 * Returning false and having an empty run means the module has no thread work of its own.
	 */
	public boolean shouldRun()
	{
		return false;
	}
	

	public void stop()
	{
	}

	public String[] getDependencies() 
	{
		// An empty array declares no dependencies.
		return new String[0];
	}

	public boolean shutdownOnDependencyExit()
	{
		return false;
	}

	public void logDebug(String message)
	{
		// The loader's debug, info, warning and error calls map to levels 6, 4, 3 and 1.
		Output(message, LEVEL_TRACE_DEVELOPER);
	}

	public void logInfo(String message)
	{
		Output(message, LEVEL_INFORMATION);
	}

	public void logWarning(String message)
	{
		Output(message, LEVEL_WARNING);
	}

	public void logError(String message)
	{
		Output(message, LEVEL_ERROR);
		
	}

	public void logDebug(Throwable exception)
	{
		OutputStackTrace(exception, LEVEL_TRACE_DEVELOPER);	
	}

	public void logInfo(Throwable exception)
	{
		OutputStackTrace(exception, LEVEL_INFORMATION);
	}

	public void logWarning(Throwable exception)
	{
		OutputStackTrace(exception, LEVEL_WARNING);
	}

	public void logError(Throwable exception)
	{
		OutputStackTrace(exception, LEVEL_ERROR);
	}
	
	private static ConsoleOptions getConsoleOptions(String moduleName)
	{
		// Lookup order: the explicit name, then the loader's name for the current thread, then the
		// default options. An unknown module name falls back to the default without notice. Before
		// init or after Release the result is null, yet most callers dereference it.
		ConsoleOptions options = null;
		if (moduleName == null)
		{
			moduleName = m_loader == null ? null : m_loader.getModuleName(Thread.currentThread());
		}
		if (moduleName != null)
		{
			options = (ConsoleOptions) m_options.get(moduleName);
		}
		if(options == null)
		{
			options = m_defaultOptions;
		}
		return options;
	}
	
	private static ConsoleOptions getConsoleOptions()
	{
		return getConsoleOptions(null);
	}
}
