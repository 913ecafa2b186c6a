package com.novell.application.console.shell;

import com.novell.application.console.snapin.Debug;

/**
 * The shell's debug output and assertions. Output goes to snapin.Debug's trace media and shows
 * only while tracing is on (-debug); the listener window of -debuglisteners lists the
 * registered listeners by kind.
 */
public class D
{
	/** Set by the -visualcafedebug switch: the snapin class loader then loads from the class path. */
	public static boolean visualCafeDebug = false;

	private static boolean listenerWindow = false;

	private D()
	{
	}

	public static boolean isDebug()
	{
		return Debug.isDebug() || Debug.getTrace();
	}

	public static boolean getTrace()
	{
		return Debug.getTrace();
	}

	public static void setTrace(boolean state)
	{
		Debug.setTrace(state);
	}

	public static void setStackTrace(boolean state)
	{
		Debug.setStackTrace(state);
	}

	public static void out(String s)
	{
		if (Debug.getTrace())
			Debug.out(s);
	}

	public static void out(Object o)
	{
		if (Debug.getTrace())
			Debug.out(String.valueOf(o));
	}

	public static void reportSnapinError(Throwable e)
	{
		Debug.reportSnapinError(e);
	}

	public static void reportException(String message, Throwable e)
	{
		Debug.reportException(message, e);
	}

	public static void reportException(Throwable e)
	{
		Debug.reportException("Exception - " + e, e);
	}

	public static void assert_(boolean condition)
	{
		Debug.assertTrue(condition);
	}

	public static void assert_(boolean condition, String note)
	{
		Debug.assertTrue(condition, note);
	}

	public static void assert__2(boolean condition)
	{
		Debug.assertTrue(condition);
	}

	public static void assert__3(boolean condition, String note)
	{
		Debug.assertTrue(condition, note);
	}

	/** Opens the listener window; listeners added from then on are listed in it. */
	public static void showListenerWindow()
	{
		listenerWindow = true;
		DListener.showWindow();
	}

	public static void addListener(String listenerType, Object listener)
	{
		if (listenerWindow)
			DListener.addListener(listenerType, listener);
	}

	public static void removeListener(String listenerType, Object listener)
	{
		if (listenerWindow)
			DListener.removeListener(listenerType, listener);
	}
}
