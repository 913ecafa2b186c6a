package com.novell.application.zenworks.common.util.io;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the values of the directory's binary attribute formats from a stream: unsigned 32-bit
 * integers stored low byte first, and octet strings (such an integer giving the length, then the
 * bytes).
 */
public final class NIOUtil
{
	public static int readnuint32(InputStream in) throws IOException
	{
		int b0 = readByte(in);
		int b1 = readByte(in);
		int b2 = readByte(in);
		int b3 = readByte(in);
		return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
	}

	public static byte[] readOctetString(InputStream in) throws IOException
	{
		int len = readnuint32(in);
		if (len < 0)
			throw new IOException("invalid octet string length");
		byte[] b = new byte[len];
		int off = 0;
		while (off < len)
		{
			int n = in.read(b, off, len - off);
			if (n < 0)
				throw new EOFException();
			off += n;
		}
		return b;
	}

	/** @return an octet string as text (platform encoding) */
	public static String readString(InputStream in) throws IOException
	{
		return new String(readOctetString(in));
	}

	private static int readByte(InputStream in) throws IOException
	{
		int b = in.read();
		if (b < 0)
			throw new EOFException();
		return b;
	}
}
