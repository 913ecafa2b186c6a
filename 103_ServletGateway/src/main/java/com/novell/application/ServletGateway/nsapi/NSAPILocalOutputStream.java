package com.novell.application.ServletGateway.nsapi;

import java.io.IOException;
import java.io.OutputStream;

public class NSAPILocalOutputStream extends OutputStream 
{
	private int pblockPtr;
	private int sessionPtr;
	private int requestPtr;
	private int threadGroupID;

	private native int NSAPIWrite (int sessionPtr, int threadGroupID, byte buffer[], int length);

	NSAPILocalOutputStream(NSAPILocalRequestData NRD)
	{
		sessionPtr = NRD.getsessionPtr();
		threadGroupID = NRD.getthreadGroupID(); 
	}
	/**
	 * Writes the specified byte to this output stream.
	 *
	 * @param      b   the <code>byte</code>.
	 * @exception  IOException  if an I/O error occurs. In particular,
	 *             an <code>IOException</code> may be thrown if the
	 *             output stream has been closed.
	 */

	public void write(int b) throws IOException
	{
		byte[] buffer = new byte[1];

		buffer[0] = (byte)b;

		// The native call must report exactly the number of bytes given, or the write fails with
		// IOException.
		if(NSAPIWrite(sessionPtr, threadGroupID, buffer, 1) != 1)
		{
			throw new IOException();
		}
	}

	/**
	 * Writes <code>b.length</code> bytes to this output stream.
	 * <p>
	 * The <code>write</code> method of <code>OutputStream</code> calls
	 * the write method of three arguments with the three arguments
	 * <code>b</code>, <code>0</code>, and <code>b.length</code>.
	 *
	 * @param      b   the data.
	 * @exception  IOException  if an I/O error occurs.
	 * @see        java.io.OutputStream#write(byte[], int, int)
	 */

	public void write(byte b[]) throws IOException 
	{
		write(b, 0, b.length);
	}

	/**
	 * Writes <code>len</code> bytes from the specified byte array
	 * starting at offset <code>off</code> to this output stream.
	 * The general contract for <code>write(b, off, len)</code> is that
	 * some of the bytes in the array <code>b</code> are written to the
	 * output stream in order; element <code>b[off]</code> is the first
	 * byte written and <code>b[off+len-1]</code> is the last byte written
	 * by this operation.
	 * <p>
	 * If <code>b</code> is <code>null</code>, a
	 * <code>NullPointerException</code> is thrown.
	 * <p>
	 * If <code>off</code> is negative, or <code>len</code> is negative, or
	 * <code>off+len</code> is greater than the length of the array
	 * <code>b</code>, then an exception is thrown.
	 *
	 * @param      b     the data.
	 * @param      off   the start offset in the data.
	 * @param      len   the number of bytes to write.
	 * @exception  IOException  if an I/O error occurs. In particular,
	 *             an <code>IOException</code> is thrown if not all
	 *             bytes could be written.
	 */

	public void write(byte b[], int off, int len)  throws IOException
	{
		// The native write takes no offset, so the slice is copied to a fresh array starting at
		// index 0. A negative len fails here, and a bad off or len fails at the arraycopy, before
		// anything is sent.
		byte[] buffer = new byte[len];
		System.arraycopy(b,off,buffer,0,len);

		if(NSAPIWrite(sessionPtr, threadGroupID, buffer, len) != len)
		{
			throw new IOException();
		}
	}

	/**
	 * Flushes this output stream.
	 * <p>
	 * The <code>flush</code> method of <code>OutputStream</code> does nothing. 
	 *
	 * @exception  IOException  if an I/O error occurs.
	 */

	public void flush() throws IOException
	{
		// Nothing is buffered on the Java side, so there is nothing more to push out.
		super.flush();
	}
}
