/*
 * Install failure that can wrap another throwable, taking the wrapped class name and message as
 * its own message and printing the wrapped trace instead of its own.
 */
package com.novell.application.install.util;

import java.io.PrintStream;
import java.io.PrintWriter;

public class InstallException extends Exception
{

	public InstallException()
	{
		super();
	}

	public InstallException(String msg)
	{
		super(msg);
	}

	public InstallException(Throwable e)
	{
		super("(" + e.getClass().getName() + ") " + e.getMessage());
		this.e = e;
	}

	/**
	 * Null unless built from a Throwable; each printStackTrace overload checks it.
	 */
	Throwable e;

	public void printStackTrace()
	{
		if (e != null)
		{
			e.printStackTrace();
		} else
		{
			super.printStackTrace();
		}
	}

	public void printStackTrace(PrintStream s)
	{
		if (e != null)
		{
			e.printStackTrace(s);
		} else
		{
			super.printStackTrace(s);
		}
	}

	public void printStackTrace(PrintWriter s)
	{
		if (e != null)
		{
			e.printStackTrace(s);
		} else
		{
			super.printStackTrace(s);
		}
	}

}
