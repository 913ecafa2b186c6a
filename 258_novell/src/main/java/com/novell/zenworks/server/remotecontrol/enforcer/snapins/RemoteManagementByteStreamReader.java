/*
 * Static helpers that read and write unsigned 8-, 16- and 32-bit integers in little-endian byte
 * order, the order readPolicy relies on. Each reader uses readFully, so a stream that ends early
 * raises EOFException.
 */
package com.novell.zenworks.server.remotecontrol.enforcer.snapins;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class RemoteManagementByteStreamReader
{
	public static int readnuint32(DataInputStream dis) throws IOException
	{
		int result = 0;
		int nByteScratch;
		byte[] scratch = new byte[4];

		dis.readFully(scratch);
		nByteScratch = 0;
		// The first byte is the least significant. For example, bytes 01 00 00 00 give 1, and FF
		// FF FF FF come back as -1 because the result is a signed int.
		result = (scratch[3] & 0xFF) << 24;
		result = result | ((scratch[2] & 0xFF) << 16);
		result = result | ((scratch[1] & 0xFF) << 8);
		result = result | (scratch[0] & 0xFF);

		return result;
	}

	public static void writenuint32(DataOutputStream dos, int value) throws IOException
	{
		// The low byte goes first, the mirror of readnuint32.
		byte byte1 = (byte) value;
		byte byte2 = (byte)(value >>> 8);
		byte byte3 = (byte)(value >>> 16);
		byte byte4 = (byte)(value >>> 24);

		byte[] scratch = new byte[4];
		scratch[0] = byte1;
		scratch[1] = byte2;
		scratch[2] = byte3;
		scratch[3] = byte4;

		dos.write(scratch, 0, 4);
	}

	public static int readnuint16(DataInputStream dis) throws IOException
	{
		int result = 0;
		int nByteScratch;
		byte[] scratch = new byte[2];

		dis.readFully(scratch);
		nByteScratch = 0;
		// For example, bytes 34 12 give 0x1234, which is 4660; the result always lies in 0 to
		// 65535.
		result = (scratch[1] & 0xFF) << 8;
		result = result | (scratch[0] & 0xFF);

		return result;
	}

		public static void writenuint16(DataOutputStream dos, int value) throws IOException
		{
			byte byte1 = (byte) value;
			// Bits above the low 16 of value are discarded.
			byte byte2 = (byte)(value >>>8);

			byte[] scratch = new byte[2];
			scratch[0] = byte1;
			scratch[1] = byte2;

			dos.write(scratch, 0, 2);
		}

	public static short readnuint8(DataInputStream dis) throws IOException
	{
		int result = 0;
		int nByteScratch;
		byte[] scratch = new byte[1];

		dis.readFully(scratch);
		nByteScratch = 0;
		// Masking with 0xFF keeps the result in 0 to 255 instead of sign-extending it.
		result = result | (scratch[0] & 0xFF);

		return (short) result;
	}

		public static void writenuint8(DataOutputStream dos, short value) throws IOException
		{
			// Only the low 8 bits of value are written.
			byte byte1 = (byte) value;

			byte[] scratch = new byte[1];
			scratch[0] = byte1;

			dos.write(scratch, 0, 1);
		}
}
