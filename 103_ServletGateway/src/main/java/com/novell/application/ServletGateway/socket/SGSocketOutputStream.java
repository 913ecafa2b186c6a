/*
 * Frames each write for the socket peer as a SEND_DATA byte, a 4-byte big-endian length, and then
 * the bytes themselves. flush forwards to the underlying stream.
 */
package com.novell.application.ServletGateway.socket;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SGSocketOutputStream extends OutputStream
{
	private DataOutputStream dos;

	SGSocketOutputStream(OutputStream os)
	{
		dos = new DataOutputStream(os);
	}

	public void write(int b) throws IOException
	{
		dos.writeByte(SocketServer.SEND_DATA);
		// Even a single byte gets a full frame with length 1, so five header bytes go out per data
		// byte.
		dos.writeInt(1);
		dos.write(b);
	}

	public void write(byte[] buffer) throws IOException
	{
		write(buffer,0,buffer.length);
	}

	public void write(byte[] buffer, int off, int len) throws IOException
	{
		dos.writeByte(SocketServer.SEND_DATA);
		dos.writeInt(len);
		dos.write(buffer,off,len);
	}

	public void flush() throws IOException
	{
		dos.flush();
	}
}
