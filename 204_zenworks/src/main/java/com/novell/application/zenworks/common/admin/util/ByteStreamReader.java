/*
 * Converts between Java ints and four-byte values on data streams, stored least significant byte
 * first. Reading ends with EOFException if the stream runs out before four bytes.
 */
package com.novell.application.zenworks.common.admin.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Unsigned integers of the directory's stream attributes, stored low byte first.
 */
public final class ByteStreamReader
{
	public static int Readnuint32(DataInputStream dis) throws IOException
	{
		int b0 = dis.readUnsignedByte();
		int b1 = dis.readUnsignedByte();
		int b2 = dis.readUnsignedByte();
		int b3 = dis.readUnsignedByte();
		// The result is a signed int, so values of 2^31 or more come back negative; for example,
		// the bytes FF FF FF FF give -1.
		return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
	}

	public static void Writenuint32(DataOutputStream dos, int value) throws IOException
	{
		dos.writeByte(value & 0xff);
		dos.writeByte((value >>> 8) & 0xff);
		dos.writeByte((value >>> 16) & 0xff);
		dos.writeByte((value >>> 24) & 0xff);
	}
}
