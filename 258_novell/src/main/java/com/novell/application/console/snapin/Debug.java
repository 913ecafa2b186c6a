package com.novell.application.console.snapin;

import java.io.File;

/**
 * A utility for tracing, debugging, and error assertions.  Allows trace-output to be enabled/disabled
 * globally, and to a limited degree, allows filtering based in trace group identifiers.  Associating
 * trace text with a module identifier can be useful in using outside text filters to counter-act the
 * low level of control.  Plus, the ability to time specific actions is provided.
 */
public class Debug
{
	// a list of registered modules and ids for each module to be used as filter critera.
	private static String[] modules =
	{
		"su", "Startup", "rg", "Registry", "mp", "MPEC", "tb", "ToolBar", "cl",
		"SnapinClassLoader", "vw", "Views"
		/* Pairs of module id and module name; the names are used to turn on tracing for a module. */
	};

	/**
	 * isDebug reports the runtime trace switch traceOn, not this constant.
	 */
	public static final boolean debug = false;

	// media types
	public final static int DOSBOX = 1;
	/**
	 * Media values are bit flags and may be combined, e.g. DOSBOX | FILE = 5 writes to both the
	 * console and the file.
	 */
	public final static int WINDOW = 2;
	public final static int FILE = 4;

	// state
	private static int media = DOSBOX;
	private static boolean traceOn = false;
	private static java.util.Hashtable timeTable = new java.util.Hashtable();
	private static String fileName = "trace.txt";
	private static java.io.PrintWriter printWriter;
	private static boolean stackTraceOn = true;
	static TraceWindow window;
	private static java.util.Hashtable debugModules = new java.util.Hashtable();
	private static java.util.Hashtable debugOn = new java.util.Hashtable();

	static
	{
		// Entries are read as id/name pairs, so the table must have an even length; each name maps
		// to its id, e.g. "Startup" to "su".
		for (int i = 0; i < modules.length; i += 2)
			debugModules.put(modules[i + 1], modules[i]);// ModuleName->ModuleID
		// These modules are enabled by default, but nothing is written until setTrace(true).
		setDebugModules("Startup;Views");
	}

	public static boolean isDebug()
	{
		return traceOn;
	}

	public static boolean getTrace()
	{
		return traceOn;
	}

	public static void setTrace(boolean state)
	{
		traceOn = state;
		// The trace window follows the trace switch; turning tracing off hides it.
		if (window != null)
			window.setVisible(state);
	}

	/**
	 * Set debug output to be filtered by module names.  Debug modules are set in the 'modules'
	 * table  This method sets which modules will generate output.
	 @ arg s Semicolon deliminated list of module names from the 'modules' table.
	 */
	public static void setDebugModules(String s)
	{
		java.util.StringTokenizer st = new java.util.StringTokenizer(s, ";");
		while (st.hasMoreTokens())
		{
			String nm = st.nextToken();
			// Names are looked up, but the module id is what gets enabled. Modules are only ever
			// added, so a later call never disables earlier ones.
			Object id = debugModules.get(nm);
			// Names that are not in the 'modules' table are ignored.
			if (id != null)
				debugOn.put(id, " ");
		}
	}

	/**
	 * Starts a timer to time how long a step takes.
	 @ arg s Event being timed.
	 */
	public static void startTime(String s)
	{
		// Nothing is recorded while tracing is off, so stopTime needs a matching startTime made
		// after tracing was turned on. The start stays in the table and can be reused.
		if (traceOn)
		{
			java.util.Date d = new java.util.Date();
			timeTable.put(s, new Long(d.getTime()));
		}
	}

	/**
	 * Stops a timer and outputs how long a step took.
	 @ arg s Event being timed.
	 */
	public static void stopTime(String s)
	{
		if (traceOn)
		{
			java.util.Date d = new java.util.Date();
			Long l = new Long(d.getTime());
			// A name with no recorded start gives null here, and the subtraction then throws
			// NullPointerException.
			Long Start = (Long) timeTable.get(s);
			l = l - Start;
			// Milliseconds become seconds, e.g. 1500 ms prints as 1.5.
			out("Time for " + s + " = " + (l / 1000.0));
		}
	}

	/** Close all output medias and their resources.  */
	public static void closeMedia()
	{
		// Only media whose bit is set in the current mask are closed.
		if (((media & WINDOW) == WINDOW) && (window != null))
		{
			window.dispose();
			window = null;
		}

		if (((media & FILE) == FILE) && (printWriter != null))
		{
			printWriter.close();
			printWriter = null;
		}
	}

	/**
	 * Set the file name for file media.
	 @ arg name New file name
	 */
	public static void setFileName(String name)
	{
		if (fileName.compareTo(name) != 0)
		{
			// Delete the old file if it is zero length.
			File f = new File(fileName);
			// A missing file also reports length 0; delete then does nothing.
			if (0 == f.length())
			{
				if (null != printWriter)
				{
					printWriter.flush();
					printWriter.close();
				}
				f.delete();
			}
			// Open the new file.
			fileName = name;
			try
			{
				// FileWriter truncates any existing file of this name. The writer is opened even
				// when FILE is not in the current mask.
				printWriter = new java.io.PrintWriter(new java.io.FileWriter(new java.io.File(fileName)));
			}
			catch (java.io.IOException io)
			{
				System.err.println("IOException in Debug::setFileName() trying to open file " + fileName + " - " + io);
			}
		}
	}

	/**
	 * Enable a type of output media.
	 @ arg id (Debug.DOSBOX, Debug.WINDOW, Debug.FILE),  DOSBOX is default
	 */
	public static void setMedia(int id)
	{
		media = id;
		// media is assigned first, so closeMedia releases the window and file of the new mask
		// before they are recreated below.
		closeMedia();
		if ((media & WINDOW) == WINDOW)
		{
			window = new TraceWindow();
			window.setVisible(true);
		}
		if ((media & FILE) == FILE)
		{
			try
			{
				// If opening fails, printWriter stays null, since closeMedia cleared it, and file
				// output is skipped.
				printWriter = new java.io.PrintWriter(new java.io.FileWriter(new java.io.File(fileName)));
			}
			catch (java.io.IOException io)
			{
				System.err.println("IOException in Debug::setMedia() trying to open file " + fileName + " - " + io);
			}
		}
	}

	//------- OUTPUT ROUTINES  -------

	/**
	 * Writes the text, a colon and the name of the object entry to the active trace media.
	 * @param for_id Text written before the entry name.
	 * @param obj Object entry whose name is written.
	 */
	public static void out(String for_id, ObjectEntry obj)
	{
		// obj must not be null.
		out(for_id + ":" + obj.getName());
	}

	/**
	 * Output an array of ObjectEntry using the debug output module
	 * @param objects Array of objects to write to text out.
	 */
	public static void out(ObjectEntry objects[])
	{
		// Each entry is written on its own line as ":" followed by its name.
		for (int i = 0; i < objects.length; i++)
			out("", objects[i]);
	}

	/**
	 * Reports an unhandled error being thrown by a snapin.
	 @ arg e Unhandled exception to write out.
	 */
	public static void reportSnapinError(Throwable e)
	{
		// The heading reaches the trace media only while tracing is on, but the stack trace always
		// goes to System.err.
		out("Snapin error - ");
		e.printStackTrace();
	}

	/**
	 * Prints an exception to the debug output.
	 @ arg for_id Error messages prompt.
	 @ e Exception thrown
	 */
	public static void reportException(String for_id, Throwable e)
	{
		out(for_id);
		e.printStackTrace();
	}

	/**
	 * Writes debug output string using for_id to filter trace output.
	 @ arg for_id Module id to filter trace output with
	 @ arg ostr Output string
	 @ see 'MODULES'
	 */
	public static void devout(String for_id, String ostr)
	{
		// Filtering is by module id such as "su", not by module name.
		if (traceOn && debugOn.containsKey(for_id))
			out(ostr);
	}

	/**
	 * Writes string to active trace media using 'for_id' parameter for filtering.
	 @ arg for_id Filtering parameter.
	 @ arg ostr String output.
	 */
	public static void out(String for_id, String ostr)
	{
		// Two String arguments resolve to this filtered overload; any other second argument goes
		// to the unfiltered out(String, Object) or out(String, ObjectEntry).
		if (traceOn && debugOn.containsKey(for_id))
			out(ostr);
	}

	/**
	 * Write out to active trace media.
	 @ arg ostr String to write
	 */
	public static void out(String ostr)
	{
		writeToMedia(ostr);
	}

	/**
	 * Write out to active trace media.
	 @ arg i Integer to write
	 */
	public static void out(int i)
	{
		out(String.valueOf(i));
	}

	/**
	 * Write out to active trace media.
	 @ arg f Float to write
	 */
	public static void out(float f)
	{
		out(String.valueOf(f));
	}

	/**
	 * Write out to active trace media.
	 @ arg l Long to write
	 */
	public static void out(long l)
	{
		out(String.valueOf(l));
	}

	/**
	 * Write out to active trace media.
	 @ arg desc Description to write.
	 @ val Value of obj.
	 */
	public static void out(String desc, Object val)
	{
		// The description is written unfiltered on its own line, before the value.
		writeToMedia(desc);
		out(val);
	}

	/**
	 * Write out to active trace media.
	 @ arg o Object id to write via Object.toString()
	 */
	public static void out(Object o)
	{
		// Vectors and Dictionaries are written one element per line, recursing into nested ones;
		// arrays produce no output.
		if (o == null)
			out("null");
		else
			if (o instanceof java.util.Vector<?>)
			out(((java.util.Vector<?>) o).elements());
		else
			if (o instanceof java.util.Dictionary<?,?>)
			out(((java.util.Dictionary<?,?>) o).elements());
		else
			if (o.getClass().isArray())
		{
			/* Arrays are not written. */
		}
		else
			out(o.toString());
	}

	/**
	 * Write out an emunerated object entry using trace media.
	 @ arg oex Object entry emunerator.
	 */
	public static void out(java.util.Enumeration<?> oex)
	{
		// The enumeration is consumed.
		while (oex.hasMoreElements())
			out(oex.nextElement());
	}

	/**
	 * Turns on and off stack-traces for Debug.assertWith() or Debug.assertTrue() failures.
	 @ arg state On if true.
	 */
	public static void setStackTrace(boolean state)
	{
		stackTraceOn = state;
	}

	/**
	 * Debugger assertion utility.
	 @ arg expr1 Expression to evaluate, failure reported if false.
	 @ arg expr Object whose class and value are written on failure.
	 @ arg note Included information describing the cause of the assertion failure.
	 */
	public static void assertWith(boolean expr1, Object expr, String note)
	{
		// Failures are reported only while tracing is on and never propagate to the caller.
		if (traceOn && !expr1)
		{
			out("*************************************");
			out("ASSERTION FAILURE");

			//write purpose note, class and object
			if (note != null)
				out("Note: " + note);
			if (expr != null)
			{
				out("Class: " + expr.getClass().getName());
				out("Object: " + expr);
			}

			out("*************************************");

			if (stackTraceOn)
			{
				try
				{
					if (note == null)
					{
						// Thrown and caught at once, only to capture a stack trace of this point.
						throw new AssertionException();
					}
					else
					{
						throw new AssertionException(note);
					}
				}
				catch (AssertionException e)
				{
					out("Stack Trace...");
					if ((media & DOSBOX) == DOSBOX)
					{
						e.printStackTrace();
					}

					if ((media & WINDOW) == WINDOW)
					{
						if (null != window)
						{
							try
							{
								// The trace goes through tmp.txt in the working directory,
								// overwriting and then deleting it. On an IOException the window
								// gets nothing.
								File f = new File("tmp.txt");
								java.io.PrintWriter pw = new java.io.PrintWriter(new java.io.FileWriter(f));
								e.printStackTrace(pw);
								pw.flush();
								pw.close();
								java.io.FileReader fr = new java.io.FileReader(f);
								String tmpStr = "";
								int c;
								c = fr.read();
								while (c != -1)
								{
									tmpStr = tmpStr + (char) c;
									c = fr.read();
								}
								fr.close();
								window.write(tmpStr);
								f.delete();
							}
							catch (java.io.IOException ioe)
							{
								/** Failed to write output window. */
							}
						}
					}

					if ((media & FILE) == FILE)
					{
						if (null != printWriter)
						{
							e.printStackTrace(printWriter);
							printWriter.flush();
						}
					}
				}
			}
		}
	}

	/**
	 * Runs an assertion with no extra reporting information
	 @ arg expr1 Expression, failure reported if false.
	 @ see assertWith(boolean, Object, String)
	 */
	public static void assertTrue(boolean expr1)
	{
		assertWith(expr1, null, null);
	}

	/**
	 * Runs an assertion with added information on the purpose of the failure for reporting.
	 @ arg expr1 Expression, failure reported if false.
	 @ arg note Extra information on failure to be written to output
	 @ see assertWith(boolean, Object, String)
	 */
	public static void assertTrue(boolean expr1, String note)
	{
		assertWith(expr1, null, note);
	}

	/** Same as assertTrue(boolean); the name the scopes and events call. */
	public static void assert_(boolean expr1)
	{
		assertTrue(expr1);
	}

	/** Same as assertTrue(boolean, String); the name the scopes and events call. */
	public static void assert_(boolean expr1, String note)
	{
		assertTrue(expr1, note);
	}

	/**
	 * Writes a debug output line to the trace medias.
	 @ arg ostr
	 */
	public static void writeToMedia(String ostr)
	{
		if (traceOn)
		{
			if ((media & DOSBOX) == DOSBOX)
			{
				System.out.println(ostr);
			}
			if ((media & WINDOW) == WINDOW && (window != null))
			{
				// Each write re-shows the window in case it was closed.
				window.setVisible(true);
				window.write(ostr);
			}
			if ((media & FILE) == FILE && (null != printWriter))
			{
				printWriter.println(ostr);
				// Flushed per line so the file is complete even if the process ends abruptly.
				printWriter.flush();
			}
		}
	}
}
