package com.novell.utility.trace;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 * Named trace channels. getTracer returns one shared tracer per id. Messages go to standard
 * error, prefixed by the time and the tracer name, when their level is within the verbosity.
 * The verbosity of all tracers is read from the system property "trace.level" (a number,
 * default 1: SUPPORT-level messages and more important ones).
 */
public class Tracer
{
	public static final int BACKGROUND = 0;
	public static final int FOREGROUND = 1;

	public static final TraceLevel DEBUG1 = new TraceLevel(1, "DEBUG1");
	public static final TraceLevel DEBUG5 = new TraceLevel(5, "DEBUG5");
	public static final TraceLevel DEBUG10 = new TraceLevel(10, "DEBUG10");

	private static final Hashtable tracers = new Hashtable();
	private static String classInstanceName = null;

	private final String id;
	private final String name;
	private final int mode;
	private int verbosity;
	private PrintStream stream = System.err;

	private Tracer(String id, String name, int mode)
	{
		this.id = id;
		this.name = name;
		this.mode = mode;
		this.verbosity = Integer.getInteger("trace.level", 1).intValue();
	}

	public static synchronized Tracer getTracer(String id, String name, int mode)
	{
		Tracer t = (Tracer) tracers.get(id);
		if (t == null) {
			t = new Tracer(id, name, mode);
			tracers.put(id, t);
		}
		return t;
	}

	public static void setClassInstanceName(String instanceName)
	{
		classInstanceName = instanceName;
	}

	public void setAllowableVerbosity(int verbosity)
	{
		this.verbosity = verbosity;
	}

	public boolean traceEnabled(TraceLevel level)
	{
		return level != null && level.getValue() <= verbosity;
	}

	public void out(TraceLevel level, String message)
	{
		if (traceEnabled(level)) {
			stream.println(prefix() + message);
		}
	}

	public void out(TraceLevel level, Throwable t)
	{
		out(level, String.valueOf(t), t);
	}

	public void out(TraceLevel level, String message, Throwable t)
	{
		if (traceEnabled(level)) {
			stream.println(prefix() + message + " " + t);
			if (t != null) {
				t.printStackTrace(stream);
			}
		}
	}

	private String prefix()
	{
		String when = new SimpleDateFormat("HH:mm:ss.SSS").format(new Date());
		return when + " [" + (classInstanceName != null ? classInstanceName + ":" : "") + name + "] ";
	}
}
