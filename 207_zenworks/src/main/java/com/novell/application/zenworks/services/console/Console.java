package com.novell.application.zenworks.services.console;

import com.novell.application.zenworks.common.util.smtp.SmtpTarget;
import com.novell.application.zenworks.common.util.thread.Mutex;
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
* Provides extensible text console support.
*
*/
public class Console // class for holding application public functionality 
{
	/**
	* Indicates that an output is always displayed (log level: -1)
	*/
	public static final int LEVEL_ALWAYS = -1;
	/**
	* Indicates that no output is displayed (log level: 0)
	*/
	public static final int LEVEL_OFF = 0;
	/**
	* Indicates an error message (log level: 1)
	*/
	public static final int LEVEL_ERROR = 1;
	/**
	* Indicates a success message (log level: 2)
	*/
	public static final int LEVEL_SUCCESS = 2;
	/**
	* Indicates a warning message (log level: 3)
	*/
	public static final int LEVEL_WARNING = 3;
	/**
	* Indicates an informational message (log level: 4)
	*/
	public static final int LEVEL_INFORMATION = 4;
	/**
	* Indicates a customer trace message (log level: 5)
	*/
	public static final int LEVEL_TRACE_CUSTOMER = 5;
	/**
	* Indicates a developer trace message (log level: 6)
	*/
	public static final int LEVEL_TRACE_DEVELOPER = 6;
	/**
	* The number of defined Log levels
	*/
	public static final int NUM_LEVELS = 7;

	/**
	* Prefix used on all commands implemented in a method
	*/
	public static final String METHOD_PREFIX = "ZenCmd_";
	/**
	* Prefix used on all commands implemented in a method for debugging
	*/
	public static final String DBG_METHOD_PREFIX = "DBG_";
	/**
	* Help command string
	*/
	public static final String HELP_COMMAND = "help";
	/**
	* Every Console Command must throw this exception type.
	*/
	public static final String REQUIRED_EXCEPTION_TYPE =
		"com.novell.application.zenworks.services.console.ZenCmdException";

	/**
	* Storage for the commands
	*/
	private static Hashtable m_commands;
	private static Object m_consumer = null;
	private static StandardIO m_standardIO = null;
	private static FileIO m_fileIO = null;
	private static SnmpIO m_snmpIO = null;
	private static EmailIO m_emailIO = null;
	private static MonitorIO m_monitorIO = null;
	private static String m_name = null;
	// lock so that the loggers do not log concurrently
	private static Mutex m_outputMutex = new Mutex();
	private static Scheduler m_scheduler;
	
	/**
	* The highest level of any logger. If nothing is logged, this is zero.
	*/
	private static int m_highLevel;
	
	private static int m_defaultLevel = 4; // defaults to LEVEL_INFORMATION
	private static boolean m_debug;
	private static boolean m_initialized = false;
	private static boolean m_logConsoleOutput = false;
	private static ORB m_orb;
	
	/**
	* ResourceBundle
	*/
	public static ResourceBundle res;
	
	static{
	   res= ResourceBundle.getBundle("com.novell.application.zenworks.services.console.Res");
	}
	/**
	* You cannot construct this object.
	*/
	private Console()
	{
	};

	/**
	* Initializes the logger engine.  You must call this before
	* adding any loggers (snmpIO, monitorIO, fileIO) if you
	* want them to be addressable later.
	* <p>
	* Calling init in the middle of the application
	* execution will cause all old settings to be forgotten.
	* @param consumer This is the consumer of console events--
	* the calling object. Its console methods are registered as
	* commands. You may set this to null meaning that only the
	* standard console methods will be recognized. <br>
	* <br>
	* @param name The name of this application.
	* <br>
	* <br>
	*
	* @param orb This is the server's orb. Leaving this
	* off will disable the use and configuration of the monitor
	* module.
	*
	* @param scheduler This is the default scheduler to use for the
	* logging in this server.
	*
	* @exception SecurityException
	* Thrown if access eligibility is not met
	* @exception IllegalArgumentException
	* Thrown if some paramter is not formatted properly.
	* @return <i>Nothing</i>
	*/
	public static void init(Object consumer, String name, ORB orb, Scheduler scheduler) throws SecurityException, IllegalArgumentException
	{
		m_initialized = true;
		// Starts at LEVEL_OFF so levels raised by an earlier init are forgotten; SetConsoleLevel
		// at the end raises it to the default level again.
		m_highLevel = LEVEL_OFF;
		m_scheduler = scheduler;
		m_consumer = consumer;
		m_name = name;
		m_orb = orb;
		// A fresh table drops every command registered before this call, including those added
		// earlier through AddMethods.
		m_commands = new Hashtable();

		// Load consumer methods
		if (consumer != null)
			AddMethods(consumer);

		// Load standard methods
		AddMethods(new StandardConsoleMethods());
		// The standard console must exist before SetConsoleLevel below, which does nothing while
		// it is null.
		m_standardIO = new StandardIO();
		 m_fileIO = new FileIO();
		m_snmpIO = new SnmpIO();
		
		if(m_orb != null){
			// Without an orb there is no monitor logger, so every remote-level and remote-prompt
			// call does nothing.
			m_monitorIO = new MonitorIO();
		}
			
		m_emailIO = new EmailIO();
		m_debug = false;
		// Raises m_highLevel to the default level, which is LEVEL_INFORMATION unless
		// SetDefaultLevel was called first.
		SetConsoleLevel(m_defaultLevel);
	}

	/**
	* Cleans up the logger engine.
	* <p>
	* @return <i>Nothing</i>
	*/
	public static void Release()
	{
		// Requires a prior init; otherwise the file logger is null and this throws
		// NullPointerException. After this, Output falls back to stdout filtered by the default
		// level. The scheduler, the high level and the debug flag keep their values until the next
		// init.
		m_initialized = false;
		m_fileIO.Release();
		m_consumer = null;
		m_name = null;
		m_orb = null;
		m_commands = null;
		m_standardIO.Release();
		m_snmpIO.Release();
		// the monitor exists only when an orb was given to init
		if (m_monitorIO != null)
			m_monitorIO.Release();
		m_emailIO.Release();
		m_standardIO = null;
		m_fileIO = null;
		m_snmpIO = null;
		m_monitorIO = null;
		m_emailIO = null;
	}

	/**
	* Gets the name of the server as given in init
	* <p>
	* @return <i> The name of the server</i>
	*/
	public static String GetName()
	{
		return m_name;
	}

	/**
	* Gets the orb of the server as given in init
	* <p>
	* @return <i> The orb of the server</i>
	*/
	public static ORB GetOrb()
	{
		return m_orb;
	}

	/**
	* Gets the scheduler of the server as given in init
	* <p>
	* @return <i> The scheduler of the server</i>
	*/
	public static Scheduler GetScheduler()
	{
		return m_scheduler;
	}

	/**
	* Registers all console methods of an object.
	*
	* @param consumer This is the consumer of console events--
	* the calling object. The calling program can call this method
	* to add all console methods from the object.
	* <p>
	* @exception IllegalArgumentException
	* Thrown if a console method does not have the required signature.
	* @return <i>Nothing</i>
	*/
	public static void AddMethods(Object consumer) throws IllegalArgumentException
	{
		// Call this to scan a server module for methods usable
		// To manipulate the logging engine
		Method[] methods = consumer.getClass().getMethods();
		String methodName;

		// Check that all have proper arguments
		for (int i = methods.length - 1; i >= 0; i--)
		{
			methodName = methods[i].getName();

			if (methodName.startsWith(METHOD_PREFIX))
			{
				// Here we are guaranteed to process every
				// command that should be a console method as
				// it follows the naming convention,
				// so we must ensure that it is indeed an actual
				// console method
				Class[] params = methods[i].getParameterTypes();
				Class[] exceptions = methods[i].getExceptionTypes();

				String retType = methods[i].getReturnType().getName();

				// A command must take exactly one String[] argument, declare ZenCmdException and
				// nothing else, and return the Boolean wrapper. A primitive boolean return is
				// rejected.
				if (  params.length != 1 || 
					!params[0].getName().equals("[Ljava.lang.String;") || 
					exceptions.length != 1 || 
					!exceptions[0].getName().equals(REQUIRED_EXCEPTION_TYPE) || 
					!methods[i].getReturnType().getName().equals("java.lang.Boolean") )
				{
					throw new IllegalArgumentException(consumer + res.getString("STR_ERROR_INVALID_CONSUMER") + methodName + res.getString("STR_ERROR_INVALID_CONSUMER2"));
				}

				// Do we have the command already?
				// If so, add to the list

				String methName = methodName.substring(METHOD_PREFIX.length());

				// Keys are upper case, so commands match regardless of case; ZenCmd_SetLevel is
				// stored under "SETLEVEL".
				Vector v = (Vector) m_commands.get(methName.toUpperCase());
				if (v == null)
				{
					// No -- so make a new one
					v = new Vector();
					m_commands.put(methName.toUpperCase(), v);
				}

				// Append the object bound to handle this method
				v.addElement(consumer);
				// The vector alternates consumer, method, and ParseLine reads it in pairs.
				// Registering the same consumer twice adds its pair twice, so the command then
				// runs twice.
				v.addElement(methods[i]);
			}
		}
	}

	/**
	* Removes the console methods of an object from the Console
	* method list at runtime.
	*
	* @param consumer This is the consumer of console events--
	* the calling object.
	* <p>
	* @exception IllegalArgumentException
	* Thrown if a console method does not have the required signature.
	* @return <i>Nothing</i>
	*/
	public static void RemoveMethods(Object consumer) throws IllegalArgumentException
	{
		// Call this to scan a server module for methods usable
		// To manipulate the logging engine
		Method[] methods = consumer.getClass().getMethods();
		String methodName;

		// Check that all have proper arguments
		for (int i = methods.length - 1; i >= 0; i--)
		{
			methodName = methods[i].getName();

			if (methodName.startsWith(METHOD_PREFIX))
			{
				// Here we are guaranteed to process every
				// command that should be a console method as
				// it follows the naming convention,
				// so we must ensure that it is indeed an actual
				// console method
				Class[] params = methods[i].getParameterTypes();
				Class[] exceptions = methods[i].getExceptionTypes();

				String retType = methods[i].getReturnType().getName();
				if (  	params.length != 1 ||
					!params[0].getName().equals("[Ljava.lang.String;") ||
					exceptions.length != 1 ||
					!exceptions[0].getName().equals(REQUIRED_EXCEPTION_TYPE) ||
					!methods[i].getReturnType().getName().equals("java.lang.Boolean"))
				{
					throw new IllegalArgumentException(consumer + res.getString("STR_ERROR_INVALID_CONSUMER") + methodName + res.getString("STR_ERROR_INVALID_CONSUMER3"));
				}

				String methName = methodName.substring(METHOD_PREFIX.length());

				// removeElement drops only the first equal element. An emptied vector stays in the
				// table, so help still lists the name and calling it reports an unknown command.
				Vector v = (Vector) m_commands.get(methName.toUpperCase());
				if (v != null)
				{
					// Delete the object and method
					v.removeElement(consumer);
					v.removeElement(methods[i]);
				}
			}
		}
	}

	/**
	* Stops the Stdout/Stdin console interaction.
	* Call UnLock to resume console interaction.
	*
	*/
	public static void Lock()
	{
		// Releasing the standard console is how stdin interaction is suspended; UnLock restarts
		// it.
		if (m_standardIO != null)
			m_standardIO.Release();
	}

	/**
	* Restarts suspended console I/O.
	* This is typically called in pairs with Lock.
	*
	*/
	public static void UnLock()
	{
		if (m_standardIO != null)
			m_standardIO.StartStdio();
	}

	/**
	* Writes text to the console and the remote monitor regardless
	* of the log level. The text is also written to the log file
	* when console output logging is enabled.
	*
	* @param text This is any output text.
	* <p>
	*/
	public static void ConsoleOutput(String text)
	{
		// Before init, text goes straight to stdout with no level check.
		if (!m_initialized)
		{
			System.out.println(text);
			return;
		}

		// Written at LEVEL_ALWAYS, so the console level never filters it.
		if (m_standardIO != null)
			m_standardIO.Output(text, LEVEL_ALWAYS, null);
			
		// lock it so only 1 output is going over the wire at a time
		if (m_outputMutex.acquire(false))
		{
			// Only reached when the mutex was obtained; otherwise the monitor and file copies of
			// this text are skipped.
			try
			{
				if (m_monitorIO != null)
					m_monitorIO.Output(text, LEVEL_ALWAYS, null);

				if (m_logConsoleOutput && m_fileIO != null)
					m_fileIO.Output(text, LEVEL_ALWAYS, null);
			}
			catch (Exception e)
			{
			}

			// Released after the catch, so an exception from a logger does not leave the mutex
			// held.
			m_outputMutex.release();
		}

		if (m_logConsoleOutput && m_fileIO != null)
			m_fileIO.Output(text, 100, null);
	}

	/**
	* Outputs a message prefixed with its number code. Error and
	* warning codes are marked with "E" and "W".
	*
	* @param text This is any output text.
	* @param level This is the priority of this message log (normal, warning, etc)
	* @param code This is the numeric value of any associated help for this message.
	*
	* <p>
	*/
	public static void Output(String text, int level, int code)
	{
		String msg;

		// Example: LEVEL_ERROR with code 12 gives STR_BEGIN_NUM_CODE + "E12" + STR_END_NUM_CODE +
		// " " + text. Levels other than error and warning get the bare number.
		if (level == LEVEL_ERROR)
		{
			msg =
				res.getString("STR_BEGIN_NUM_CODE") + "E" + code + res.getString("STR_END_NUM_CODE") + " " + text;
		}
		else if (level == LEVEL_WARNING)
		{
			msg =
				res.getString("STR_BEGIN_NUM_CODE") + "W" + code + res.getString("STR_END_NUM_CODE") + " " + text;
		}
		else
		{
			msg = res.getString("STR_BEGIN_NUM_CODE") + code + res.getString("STR_END_NUM_CODE") + " " + text;
		}

		// The three-argument form applies the level filter, so the prefix is built even for
		// messages that are then dropped.
		Output(msg, level, null);
	}

	/**
	* Outputs data to the standard output.
	*
	* @param text This is any output text.
	* @param level This is the priority of this message log (normal, warning, etc)
	* <p>
	*/
	public static void Output(String text, int level)
	{
		// The same test is repeated in the three-argument form. Before init it is skipped here,
		// and the default level decides there.
		if (m_initialized)
			if (level > m_highLevel)
				return;
		Output(text, level, null);
	}

	/**
	* Outputs data to the standard output.
	*
	* @param text This is any output text.
	* @param level This is the priority of this message log (normal, warning, etc)
	* @param cli User object essential to the specific implementation type.
	* <p>
	*/
	public static void Output(String text, int level, Object cli)
	{
		if (!m_initialized)
		{
			// Before init only stdout is used, filtered by m_defaultLevel rather than m_highLevel.
			if (level <= m_defaultLevel){
				System.out.println(text);
				}

			return;
		}

		// m_highLevel is the most verbose level of any logger, so this drops only messages no
		// logger could want; each logger still applies its own level. LEVEL_ALWAYS (-1) always
		// passes because m_highLevel never goes below LEVEL_OFF (0).
		if (level > m_highLevel)
			return;

		String strTime;
		// A new SimpleDateFormat is made per call because that class must not be shared between
		// threads without locking. The pattern gives year.month.day hour:minute:second followed by
		// a space.
		Date timestamp = new Date();

		// What is the date time format?
		DateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss ");

		// Format time
		strTime = df.format(timestamp);

		// Check we show thread
		if (  m_highLevel < LEVEL_TRACE_DEVELOPER)
		{
			// Thread names are added only once some logger is at LEVEL_TRACE_DEVELOPER.
			strTime = strTime + text;
		}
		else
		{
			Thread curThread = Thread.currentThread();

			String thrdName = null;

			// Show thread
			if (curThread.getThreadGroup().getName().equals("main"))
			{
				thrdName = curThread.getName();
			}
			else
			{
				// Threads outside the "main" group get @hashCode so threads sharing a name can be
				// told apart.
				thrdName = curThread.getName() + "@" + curThread.hashCode();
			}

			strTime += "[" + thrdName + "] " + text;
		}

		if (m_standardIO != null)
		{
			// The standard console is written outside the mutex, so it gets the text even when
			// another thread holds the lock.
			m_standardIO.Output(strTime, level, cli);
		}
		if (m_outputMutex.acquire(false))
		{
			// An exception from one logger skips the loggers after it for this message and is not
			// reported.
			try
			{
				// log data to file, snmp, monitor and email.
				if (m_fileIO != null)
				{
					m_fileIO.Output(strTime, level, cli);
				}
				if (m_snmpIO != null)
					m_snmpIO.Output(strTime, level, cli);
				if (m_monitorIO != null)
					m_monitorIO.Output(strTime, level, cli);
				if (m_emailIO != null)
				{
					m_emailIO.Output(strTime, level, cli);
				}
			}
			catch (Exception e)
			{
			}
			m_outputMutex.release();
		}
	}

	/**
	* Indicates if output will be shown at set log level
	* <p>
	* @param level The log level to check
	* @return <i> Whether given level would output</i>
	*/
	public static boolean WouldOutput(int level)
	{
		// if the level is higher than the highest-level logging engine,
		// we drop it.
		if (level > m_highLevel)
		{
			// Same test as Output, so callers can skip building costly text that would be dropped.
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	* Gets the information about command settings log level
	*
	* <p>
	* @return <i>the usage string</i>
	*/
	public static String GetLevelInfo()
	{

		return (
			res.getString("STR_INFO_USAGE_SETLEVEL")
				+ "\n"
				+ res.getString("STR_LEVEL_0")
				+ "\n"
				+ res.getString("STR_LEVEL_1")
				+ "\n"
				+ res.getString("STR_LEVEL_2")
				+ "\n"
				+ res.getString("STR_LEVEL_3")
				+ "\n"
				+ res.getString("STR_LEVEL_4")
				+ "\n"
				+ res.getString("STR_LEVEL_5")
				+ "\n"
				+ res.getString("STR_LEVEL_6")
				+ "\n");
	}

	/**
	* Gets the help information about command settings log level
	*
	* @param command command name
	* <p>
	* @return <i>String with help information</i>
	*/
	public static String GetLevelInfo(String command)
	{

		return (
			res.getString("STR_INFO_HELP_SETLEVEL")
				+ "\n"
				+ command
				+ "\n"
				+ res.getString("STR_LEVEL_0")
				+ "\n"
				+ res.getString("STR_LEVEL_1")
				+ "\n"
				+ res.getString("STR_LEVEL_2")
				+ "\n"
				+ res.getString("STR_LEVEL_3")
				+ "\n"
				+ res.getString("STR_LEVEL_4")
				+ "\n"
				+ res.getString("STR_LEVEL_5")
				+ "\n"
				+ res.getString("STR_LEVEL_6")
				+ "\n");
	}

	/**
	* Raises the highest level of log information to be output.
	* A level lower than the current one is ignored.
	* <p>
	* @param level The level to set all output to.
	* <p>
	* @return <i>Nothing</i>
	*/
	public static void SetHighLevel(int level)
	{
		// Only ever raised. Lowering a logger's level leaves m_highLevel as it was until the next
		// init.
		if (level > m_highLevel)
			m_highLevel = level;
	}

	/**
	* Sets the level used before the console is initialized
	* and as the initial console level.
	* @param level The default log level.
	*/
	public static void SetDefaultLevel(int level)
	{
		// Takes effect for Output before init and as the console level at the next init. It does
		// not change a running console level.
		m_defaultLevel = level;
	}

	/**
	* Tries to initiate a command by passing it to
	* each object which contains implementation of
	* the given command.<br>
	* <br>
	* A command is formated as a single line string
	* with the first token to be the name of the command. If
	* there are arguments to give it, these are to be separated
	* by spaces. Arguments containing spaces may be enclosed in
	* double quotes.
	* <p>
	* @param line The command line input text
	* @return <i>Nothing</i>
	*/
	public static void ParseLine(String line)
	{
		String commandName = "";
		Vector args = new Vector(4);

		BreakIterator words = BreakIterator.getWordInstance();
		boolean called = false;

		words.setText(line);

		// Splits on whitespace, so runs of spaces or tabs only separate tokens and are not kept.
		StringTokenizer st = new StringTokenizer(line);

		if (st.hasMoreTokens())
			commandName = st.nextToken();

		// Parse out the arguments
		parseArgs:
		while (st.hasMoreTokens())
		{

			String temp1 = st.nextToken();

			if (temp1.startsWith("\""))
			{
				int i = 0;
				String temp2 = temp1.substring(temp1.indexOf("\"") + 1);

				while (true)
				{
					if (temp2.endsWith("\""))
					{
						args.addElement(temp2.substring(0, temp2.indexOf("\"")));
						continue parseArgs;
					}
					if (!st.hasMoreTokens())
						break;
					String temp3 = temp2 + " ";
					// A quoted argument is rebuilt by joining tokens with one space until a token
					// ends with a quote. Example: copy "a  b" c gives the arguments "a b" and "c".
					temp2 = temp3 + st.nextToken();
				}

				// No closing quote was found
				Output(res.getString("STR_ERROR_INVALID_PARAMETER"), LEVEL_TRACE_CUSTOMER);
				// An unclosed quote runs no command, and the message is only seen at
				// LEVEL_TRACE_CUSTOMER or higher.
				return;
			}

			args.addElement(temp1);

		}

		// Special case: console methods are not
		// self aware that they are console methods.
		// To get aroung this, if the command is "help"--
		// we temporarily reassign the command name to the first argument
		// and let the commands have at the "help" request, so that every
		// command can provide its own help.
		if (commandName.equalsIgnoreCase(HELP_COMMAND))
		{
			if (args.size() == 0)
			{
				DisplayMethods();
				return;
			}
			String t = commandName;
			// Example: "help setlevel 3" becomes command "setlevel" with arguments "help" and "3",
			// so the command prints its own help.
			commandName = (String) args.elementAt(0);
			args.setElementAt(t, 0);
		}

		if (commandName.length() == 0)
			return;

		// Requires init, because m_commands is null before init and after Release.
		Vector v = (Vector) m_commands.get(commandName.toUpperCase());

		// We did not find this command, so maybe it is a debug command?
		if (v == null)
		{
			// ZenCmd_DBG_Foo is stored under "DBG_FOO", so typing "foo" still finds it. The debug
			// flag affects only the help listing, not this lookup.
			String temp = DBG_METHOD_PREFIX + commandName.toUpperCase();
			v = (Vector) m_commands.get(temp);
		}

		// Call every object implementing the command
		if (v != null)
		{
			Output(
				"Console command: " + line,
				LEVEL_TRACE_CUSTOMER);

			// Pairs are walked from the end, so the latest registration runs first. Every
			// implementation is called, even after one returns true.
			for (int i = v.size() - 2; i >= 0; i -= 2)
			{

				Object o = v.elementAt(i);

				Method m = (Method) v.elementAt(i + 1);

				Object entries[] = new Object[1];
				// Each handler gets its own array, so one handler changing its arguments does not
				// affect the next.
				entries[0] = new String[args.size()];

				args.copyInto((String[]) entries[0]);

				try
				{
					// Give the command their arguments as a string
					if (((Boolean) m.invoke(o, entries)).booleanValue())
					{
						called = true;
					}
				}
				catch (Exception e)
				{

					if (e instanceof ZenCmdException
						|| (e instanceof InvocationTargetException
							&& ((InvocationTargetException) e).getTargetException() instanceof ZenCmdException))
						{
						return;
					}
					else
					{
						// A failing "exit" handler ends the process with status 1.
						if (line.equalsIgnoreCase("EXIT"))
							System.exit(1);

						ConsoleOutput(
							res.getString("STR_ERROR_INVOKING")
								+ commandName
								+ ": "
								+ e);

						Output("Console method: " + m, LEVEL_TRACE_DEVELOPER);

						OutputStackTrace(e, LEVEL_TRACE_DEVELOPER);

						if (e instanceof InvocationTargetException)
						{
							InvocationTargetException ee = (InvocationTargetException) e;
							Output("Target exception: ", LEVEL_TRACE_DEVELOPER);
							OutputStackTrace(ee.getTargetException(), LEVEL_TRACE_DEVELOPER);
						}
					}
					// A failed call counts as handled, so the unknown-command message is not shown
					// as well.
					called = true;
				}
			}
		}
		// Also shown when every handler returned false.
		if (!called)
		{
			// We can't find the command in the consumer-- so
			// we display a message here to the user.
			ConsoleOutput(res.getString("STR_ERROR_UNKNOWN_COMMAND"));
		}
	}

	/**
	* Sets the level for the console--that is,
	* the output for Stdout.
	* <p>
	* @param level The level to set the console output to.
	* @exception IllegalArgumentException
	* If the level specified is an invalid level.
	* <p>
	* @return <i>Nothing</i>
	*/
	public static void SetConsoleLevel(int level) throws IllegalArgumentException
	{
		if (m_standardIO != null)
		{
			// Passes the current prompt with the new level and raises m_highLevel to match.
			m_standardIO.AddLoggingEntry(
				new LoggingEntry(GetConsolePrompt(), level));
			SetHighLevel(level);
		}
	}

	/**
	* Retrieves the level for the console--that is,
	* the output for Stdout.
	* <p>
	* @return Returns the output level of the console
	*/
	public static int GetConsoleLevel()
	{
		if (m_standardIO != null)
		{
			// The prompt and the level are both read from the first entry.
			return m_standardIO.GetLoggingEntries()[0].GetLevel();
		}
		return LEVEL_OFF;
	}

	/**
	* Sets the prompt of the STDIO logger console
	*
	* @param prompt The prompt to set all output to.
	*/
	public static void SetConsolePrompt(String prompt)
	{
		if (m_standardIO != null)
		{

			try
			{
				// Keeps the current level. Any exception is ignored.
				m_standardIO.AddLoggingEntry(
					new LoggingEntry(prompt, GetConsoleLevel(), null));
			}
			catch (Exception e)
			{
			}
		}

	}

	/**
	* Retrieves the prompt of the STDIO logger console
	*
	* <p>
	* @return <i>The string of the prompt</i>
	*/
	public static String GetConsolePrompt()
	{
		if (m_standardIO != null)
			return m_standardIO.GetLoggingEntries()[0].GetPath();
		return "";
	}

	/**
	* Sets the output level for console commands called
	* over the remote connection if it is enabled.
	* <p>
	* @param level The level to set the console output to.
	* @exception IllegalArgumentException
	* If the level specified is an invalid level.
	* <p>
	* @return <i>Nothing</i>
	*/
	public static void SetRemoteLevel(int level) throws IllegalArgumentException
	{
		// Without an orb nothing is stored and m_highLevel is not raised.
		if (m_monitorIO != null)
		{
			m_monitorIO.AddLoggingEntry(
				new LoggingEntry(GetRemotePrompt(), level));
			SetHighLevel(level);
		}
	}

	/**
	* Retrieves the level for the remote monitor.
	* <p>
	* @return <i>The output level of the remote monitor</i>
	*/
	public static int GetRemoteLevel()
	{
		if (m_monitorIO != null)
		{
			return m_monitorIO.GetLoggingEntries()[0].GetLevel();
		}
		return LEVEL_OFF;
	}

	/**
	* Sets the prompt of the remote log console messages
	*
	* @param prompt The prompt to set all output to.
	*/
	public static void SetRemotePrompt(String prompt)
	{
		if (m_monitorIO != null)
		{
			try
			{
				m_monitorIO.AddLoggingEntry(
					new LoggingEntry(prompt, GetRemoteLevel(), null));
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	* Retrieves the prompt of the remote session
	* console messages
	*
	* <p>
	* @return <i>The string of the prompt</i>
	*/
	public static String GetRemotePrompt()
	{
		if (m_monitorIO != null)
			return m_monitorIO.GetLoggingEntries()[0].GetPath();
		return "";
	}

	/**
	* Sets the log file and its output level. A null path
	* is ignored. If the file cannot be opened, the error is logged.
	* <p>
	* @param path The full path of the filename.
	* @param level The log level of all messages sent to this file.
	* @exception IllegalArgumentException
	* If the path is not valid.
	* <p>
	* @return Nothing
	*/
	public static void SetLogFile(String path, int level)
		throws IllegalArgumentException
	{
		if ((m_fileIO != null) && (path != null))
		{
			FileOutputStream os;

			try
			{
				ensurePathExists(path);

				// Opened in append mode, so existing log content is kept.
				os = new FileOutputStream(path, true);
			}
			catch (IOException e)
			{
				// On failure a null stream is still handed to the file logger and the level is
				// still raised. The error is only visible at developer trace level.
				os = null;
				// create a console error and notify the error stream
				Output(res.getString("STR_ERROR_CREATE_FILE")
						+ e.toString(), LEVEL_TRACE_DEVELOPER,
						null);
			}
			// This will redirect logging from console to FileOutput
			m_fileIO.setLogFile(path, level, os, 0, null);
			// The call above passes period 0 and no scheduler, unlike the overloads that take a
			// period.
			SetHighLevel(level);
		}
	}

	/**
	 * Redirects console output to a file whenever a particular period passes.
	 * <p>
	 * @param path The full path of the filename.
	 * @param level The log level of all messages sent to this file.
	 * @param period The period of time to pass to force a rollover.
	 * @exception IllegalArgumentException
	 * If the path is not valid.
	 * <p>
	 * @return Nothing
	 */
	public static void SetLogFile(
			String path, int level, int period)
		throws IllegalArgumentException
	{

		if ((m_fileIO != null) && (path != null))
		{
			FileOutputStream os;

			try
			{
				ensurePathExists(path);

				os = new FileOutputStream(path, true);
			}
			catch (IOException e)
			{
				os = null;
				// create a console error and notify the error stream
				Output(res.getString("STR_ERROR_CREATE_FILE")
						+ e.toString(), LEVEL_TRACE_DEVELOPER,
						null);
			}
			// Set level
			// This will redirect logging from console to FileOutput
			m_fileIO.setLogFile(path, level, os, period, m_scheduler);
			SetHighLevel(level);
		}
	}

	/**
	 * Sets the log file with a rollover period, optionally rolling
	 * over an existing file.
	 * <p>
	 * @param path The directory filename.
	 * @param level The log level of all messages sent to this file.
	 * @param period The period of time to pass to force a rollover.
	 * @exception IllegalArgumentException
	 * If the path is not valid.
	 * <p>
	 * @return Nothing
	 */
	public static void SetLogFile(
			String path, int level, int period, boolean rolloverIfExists)
		throws IllegalArgumentException
	{

		if ((m_fileIO != null) && (path != null))
		{
			FileOutputStream os;

			try
			{
				ensurePathExists(path);

				os = new FileOutputStream(path, true);
			}
			catch (IOException e)
			{
				os = null;
				// create a console error and notify the error stream
				Output(res.getString("STR_ERROR_CREATE_FILE")
						+ e.toString(), LEVEL_TRACE_DEVELOPER,
						null);
			}
			// Set level
			// This will redirect logging from console to FileOutput
			m_fileIO.setLogFile(path, level, os, period, m_scheduler,rolloverIfExists);
			SetHighLevel(level);
		}
	}
	
	private static void ensurePathExists(String path)
	{
		// getParent is null for a bare file name, which then resolves against the working
		// directory. The mkdirs result is ignored, so a failure shows up when the stream is
		// opened.
		String fileName = new File(path).getParent();
		if (fileName != null && fileName.length() > 0)
		{
			File f = new File(fileName);
			try
			{
				f.mkdirs();
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Gets the current log file
	 * @return Returns the path of the current log file.
	 */
	public static String GetLogFile()
	{
		if (m_fileIO != null)
			return m_fileIO.getLogFile();
		return null;
	}

	/**
	* Sets the conditional on selection of some objects to log information
	* to an snmp trap viewer.
	* <p>
	* @param nodeName The SNMP node name to check this log level on
	* @param path The objectIdentifier set to check this log level on
	* @param level The level this application logs to.
	* @exception IllegalArgumentException
	* If the level specified is an invalid level.
	* <p>
	* @return <i>Nothing</i>
	*/
	public static void SetSnmpLevel(
		String nodeName,
		String path,
		int level)
		throws IllegalArgumentException
	{
		Tqn tqn = new Tqn(nodeName, path);
		if (m_snmpIO != null)
		{
			// The SNMP entry has an empty prompt; the node name and object set travel in the Tqn.
			m_snmpIO.AddLoggingEntry(new LoggingEntry("", level, tqn));
			SetHighLevel(level);
		}
	}

	/**
	* Sets the list of snmp trap targets. An empty or null list
	* is ignored.
	* <p>
	* @param list The trap targets.
	* @exception IllegalArgumentException
	* If the list is not properly formatted.
	* <p>
	* @return <i>Nothing</i>
	*/
	public static void SetSnmpTrapTargets(String[] list)
		throws IllegalArgumentException
	{
		if (m_snmpIO != null && list != null && list.length > 0)
			m_snmpIO.SetSnmpTrapTargets(list);
	}

	/**
	* Sends an snmp trap with the given message.
	* <p>
	* @param msg The message to send.
	* <p>
	* @return <i>Nothing</i>
	*/
	public static void SendSnmpTrap(String msg)
	{
		if (m_snmpIO != null)
			m_snmpIO.SendSnmpTrap(msg);
	}

	/**
	* Retrieves the level for snmp logging
	* <p>
	* @return <i>The output level of the snmp logger</i>
	*/
	public static int GetSnmpLevel()
	{
		if (m_snmpIO != null)
			return m_snmpIO.GetLoggingEntries()[0].GetLevel();
		return LEVEL_OFF;
	}

	/**
	* Adds an email target for every account in the list.
	* <p>
	* @param smtpHost The smtp server to send out the message through.
	* @param fromAccount The sending account.
	* @param toAccounts The receiving accounts.
	* @param level The log level of messages sent to these accounts.
	* <p>
	* @return <i>Nothing</i>
	*/
	public static void AddEmailTargets(
		String smtpHost,
		String fromAccount,
		Vector toAccounts,
		int level)
		throws IllegalArgumentException
	{
		// Any null argument adds nothing. Every element must be a String.
		if (toAccounts == null || smtpHost == null || fromAccount == null)
			return;

		for (int i = 0; i < toAccounts.size(); i++)
		{
			// A failure part way leaves the earlier accounts added.
			AddEmailTarget(smtpHost, fromAccount, (String) toAccounts.elementAt(i), level);
		}
	}

	/**
	* Adds an account as a recipient of log messages.
	* <p>
	* @param smtpHost The smtp server to send out the message through.
	* @param fromAccount The sending account.
	* @param toAccount The receiving account.
	* @param level The log level of messages sent to this account.
	* <p>
	* @return <i>Nothing</i>
	*/
	public static void AddEmailTarget(
		String smtpHost,
		String fromAccount,
		String toAccount,
		int level)
		throws IllegalArgumentException
	{
		if (m_emailIO != null)
		{
			SmtpTarget t = new SmtpTarget(smtpHost, fromAccount, toAccount);
			// The account name is stored as the entry path, and RemoveEmailTarget passes only that
			// name.
			m_emailIO.AddLoggingEntry(new LoggingEntry(toAccount, level, t));
			SetHighLevel(level);
		}
	}

	/**
	* Removes the specified account name as a recipant of emails.
	* <p>
	* @param toAccount The account to receive email events.
	* <p>
	* @return <i>Nothing</i>
	*/
	public static void RemoveEmailTarget(String toAccount)
	{
		if (m_emailIO != null)
		{
			m_emailIO.RemoveLoggingEntry(new LoggingEntry(toAccount));
		}
	}

	/**
	* Removes all account names as a recipants to email.
	* <p>
	* @return <i>Nothing</i>
	*/
	public static void RemoveAllEmailTargets()
	{
		if (m_emailIO != null)
		{
			m_emailIO.RemoveAllLoggingEntries();
		}
	}

	public static LoggingEntry[] GetEmailTargets()
	{
		if (m_emailIO != null)
		{
			return m_emailIO.GetLoggingEntries();
		}
		// Null before init or after Release; otherwise a fresh array.
		return null;
	}

	////////   Private Utility Functions

	/**
	* Displays the names of all registered commands. Debug
	* commands are listed only when debugging is on.
	*/
	private static void DisplayMethods()
	{

		// Hashtable key order is unspecified, so the list comes out unsorted.
		Enumeration methodNames = m_commands.keys();
		String displayName = "";

		String text = res.getString("STR_INFO_USAGE_HELP");

		while (methodNames.hasMoreElements())
		{
			displayName = methodNames.nextElement().toString();

			if (!displayName.startsWith(DBG_METHOD_PREFIX))
			{
				text += ("\n   " + displayName);
			}
			else if (m_debug)
			{
				// Debug commands are shown without their prefix, as they are typed.
				displayName =
					displayName.substring(DBG_METHOD_PREFIX.length());

				text += ("\n   " + displayName);
			}

		}

		ConsoleOutput(text + "\n\n");
	}

	/**
	* Turns the console prompt on
	* <p>
	* @return <i>Nothing</i>
	*/
	public static void PromptOn()
	{
		if (m_standardIO != null)
			m_standardIO.PromptOn();
	}

	/**
	* Turns the console prompt off
	* <p>
	* @return <i>Nothing</i>
	*/
	public static void PromptOff()
	{
		if (m_standardIO != null)
			m_standardIO.PromptOff();
	}

	/**
	* Outputs the stack trace to the logger at the information level.
	*
	* @param e Throwable
	*/
	public static void OutputStackTrace(Throwable e)
	{
		OutputStackTrace(e, LEVEL_INFORMATION);
	}

	/**
	 * Flushes the current logFile
	 */
	public static void flushLogFile()
	{
		if (m_fileIO != null)
		{
			m_fileIO.flush();
		}
	}

    /**
     * Chops the current logFile
     */
    public static void chopLogFile()
    {
        if (m_fileIO != null)
        {
            m_fileIO.chopLogFile();
        }
    }
    
	/**
	* Outputs the stack trace to the any logger.
	*
	* @param e Throwable
	* @param level The log level for this message.
	*/
	public static void OutputStackTrace(Throwable e, int level)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintWriter pw = new PrintWriter(baos);

		// Logs two messages: the exception line, then the whole trace as one multi-line message.
		Output("*** Exception: " + e.toString(), level, null);
		e.printStackTrace(pw);
		// Closing flushes the PrintWriter's buffer into the byte stream; without it the trace text
		// could be incomplete.
		pw.close();
		Output(baos.toString(), level, null);
	}

	/**
	* Turns debug on
	*/
	public static void debugOn()
	{

		m_debug = true;
	}

	/**
	* Turns debug off
	*/
	public static void debugOff()
	{
		m_debug = false;

	}

	/**
	* Sets whether output to the ConsoleOutput method
	* is saved to the log file.
	*/
	public static void logConsoleOutput(boolean state)
	{
		// Only ConsoleOutput reads this flag.
		m_logConsoleOutput = state;

	}
}
