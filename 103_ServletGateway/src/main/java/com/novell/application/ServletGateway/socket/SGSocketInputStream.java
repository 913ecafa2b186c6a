/*
 * Supplies a servlet with the request body, fetched from the socket peer in chunks as it is
 * needed. The constructor parses the declared content length and sizes a buffer of at most 8192
 * bytes. It then prefetches the first chunk: it sends a GET_DATA byte and a 4-byte requested
 * count, reads back a 4-byte big-endian length, and reads that many bytes. The read methods drain
 * the buffer while counting lenAvailable down, and they call reloadBuffer whenever the buffer
 * empties while body bytes are still owed.
 */
package com.novell.application.ServletGateway.socket;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SGSocketInputStream extends InputStream
{
	/**
	 * Body bytes still owed to the caller; starts at the parsed content length and reaches 0 at
	 * end of stream.
	 */
	private int lenAvailable;
	private int bufferPosition;
	/**
	 * bufferPosition is the next byte to hand out; bufferAvailable is the count of valid bytes
	 * from the last fetch.
	 */
	private int bufferAvailable;

	private byte buffer[];
	private static int MAXBUFSIZE = 8192;

	private DataInputStream dis;
	private DataOutputStream dos;

	/**
	 * Set when the first fetch fails or returns an unusable length, after which both read methods
	 * throw.
	 */
	private boolean bIOExceptionExists = false;

	SGSocketInputStream(InputStream is, OutputStream os, String length)
	{
		dis = new DataInputStream(is);
		dos = new DataOutputStream(os);

		// A missing or non-numeric length means an empty body, so no request is sent and reads
		// return -1.
		if (length == null) 
		{
			lenAvailable = 0;
		}
		else
		{
			try
			{
				lenAvailable = Integer.parseInt(length);
			}
			catch(NumberFormatException e)
			{
				lenAvailable = 0;
			}
		}

		bufferPosition = 0;
		bufferAvailable = 0;

		if (lenAvailable > 0)
		{
			// A short body gets a buffer of exactly its size (300 bytes asks for 300); otherwise
			// 8192 bytes are asked for at a time.
			if (lenAvailable < MAXBUFSIZE)
			{
				buffer = new byte[lenAvailable];

				try
				{

					dos.writeByte(SocketServer.GET_DATA);
					dos.writeInt(lenAvailable);
					dos.flush();


					int alen = getResponseLength();
					// The reply length must be 1 through the buffer size; a larger count would
					// overflow the buffer.
					if (alen > 0 && alen <= buffer.length)
					{
						dis.readFully(buffer, 0, alen);
						bufferAvailable = alen;
					}
					else
						bIOExceptionExists = true;
				}
				catch(IOException e)
				{
					bIOExceptionExists = true;
					lenAvailable = 0;
				}

			}
			else
			{
				buffer = new byte[MAXBUFSIZE];

				try
				{

					dos.write(SocketServer.GET_DATA);
					dos.writeInt(MAXBUFSIZE);
					dos.flush();

					int alen = getResponseLength();
					if (alen > 0 && alen <= buffer.length)
					{
						dis.readFully(buffer, 0, alen);
						bufferAvailable = alen;
					}
					else
						bIOExceptionExists = true;

				}
				catch(IOException e)
				{
					bIOExceptionExists = true;
					lenAvailable = 0;
				}
			}
		}

	}

	public int available() throws IOException
	{
		// Adds the unread buffered bytes to what the socket itself reports as readable.
		return dis.available() + (bufferAvailable - bufferPosition);
	}

	public int read() throws IOException
	{
		int ret = -1;

		if (bIOExceptionExists)
		{
			throw new IOException("ServletInputStream read error");

		}

		if (lenAvailable > 0)
		{
			lenAvailable--;
			ret = (buffer[bufferPosition++] & 0xff);

			// Refills right after the last buffered byte is taken, but not once lenAvailable is 0,
			// so nothing is requested past the body.
			if ((bufferPosition >= bufferAvailable) && (lenAvailable > 0))
			{
				reloadBuffer();
			}
		}

		return ret;
	}

	public int read(byte b[]) throws IOException
	{
		return read(b,0,b.length);
	}

	public int read(byte b[], int off, int len) throws IOException
	{
		int iRead = 0;

		if (bIOExceptionExists)
		{
			throw new IOException("ServletInputStream read error");

		}

		if (lenAvailable > 0)
		{

			// Clamps the request to the remaining body; asking for 10000 with 500 left copies 500.
			if (len > lenAvailable)
				len = lenAvailable;

			while ((iRead < len) && (lenAvailable > 0))
			{ 
				// Each pass copies the smaller of the buffered bytes and the bytes still wanted.
				// With 20000 left and requested through an 8192 buffer, this takes three passes:
				// 8192, 8192, 3616.
				int alen = (bufferAvailable - bufferPosition);
				if (alen > (len - iRead))
				{
					alen = (len - iRead);
				}
            	System.arraycopy(buffer, bufferPosition, b, off, alen);
				bufferPosition += alen;
				lenAvailable -= alen;
				iRead += alen;
				off += alen;
		
				if ((bufferPosition >= bufferAvailable) && (lenAvailable > 0))
				{
					reloadBuffer();
				}
			}

		}
		else
			iRead = -1;

		return iRead;
	}

	private void reloadBuffer() throws IOException
	{

		// Asks for a full buffer while that much remains, otherwise only the remainder.
		if (lenAvailable >= buffer.length)
		{
			
			dos.writeByte(SocketServer.GET_DATA);
			dos.writeInt(buffer.length);
			dos.flush();

			int alen = getResponseLength();
			if (alen > 0 && alen <= buffer.length)
			{
				dis.readFully(buffer, 0, alen);
				bufferAvailable = alen;
			}
			else
				throw new IOException("ServletInputStream read error");				
		} 
		else
		{
			dos.writeByte(SocketServer.GET_DATA);
			dos.writeInt(lenAvailable);
			dos.flush();


			int alen = getResponseLength();
			if (alen > 0 && alen <= buffer.length)
			{
				dis.readFully(buffer, 0, alen);
				bufferAvailable = alen;
			}
			else
				throw new IOException("ServletInputStream read error");
		}

		// Reached only after a successful fill; on failure the exception propagates and the
		// position is left as it was.
		bufferPosition = 0;
	}

	private int getResponseLength() throws IOException
	{
		byte b[] = new byte[4];
		dis.readFully(b);

		// Assembles the four bytes big-endian, the same order DataInputStream.readInt uses.
		return (((b[0] & 0xff) << 24) | 
				((b[1] & 0xff) << 16) | 
				((b[2] & 0xff) << 8) | 
				(b[3] & 0xff));
	}
}
