package com.novell.application.console.shell;

import java.io.OutputStream;

/**
 * An output stream that drops everything written to it; the shell puts System.out and
 * System.err on it when neither -verbose nor -debug is given.
 */
class SystemOut extends OutputStream
{
	public void write(int b)
	{
	}

	public void write(byte[] b, int off, int len)
	{
	}
}
