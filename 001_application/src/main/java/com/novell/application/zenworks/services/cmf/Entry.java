package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Base of the CMF (component management file) records. A CMF stream starts with a stamp
 * (StampStream, checked by VerifyStream) and holds records, each a header of three nuint32
 * (type, sub-type, total size of the record including the header) followed by the body a
 * subclass reads and writes. Numbers are stored as little-endian unsigned integers; an octet
 * string is its nuint32 length followed by its bytes.
 * <p>
 * To read, a plain Entry reads the header (ReadHeader), the subclass for its type is made
 * from it (the copy constructor) and reads the body (Read); records of no interest are
 * skipped (Skip). A plain Entry's Read reads the header only, as ReadHeader does.
 */
public class Entry implements java.io.Serializable
{
	/** Stamp at the start of a CMF stream: "CMF" and the format version 1 */
	public static final int CMF_STAMP = 0x01464D43;

	/** Size of the header: type, sub-type and size */
	public static final int HEADER_SIZE = 12;

	public int m_iType = 0;
	public int m_iSubType = 0;
	public int m_iSize = HEADER_SIZE;

	public Entry()
	{
	}

	/**
	 * Copies the header of an entry whose header has been read.
	 */
	public Entry(Entry entry)
	{
		m_iType = entry.m_iType;
		m_iSubType = entry.m_iSubType;
		m_iSize = entry.m_iSize;
	}

	public int GetType()
	{
		return m_iType;
	}

	public int GetSubType()
	{
		return m_iSubType;
	}

	public int GetSize()
	{
		return m_iSize;
	}

	/**
	 * Writes the stamp that starts a CMF stream.
	 */
	public static void StampStream(DataOutputStream dos) throws IOException
	{
		Writenuint32(dos, CMF_STAMP);
	}

	/**
	 * Reads and checks the stamp that starts a CMF stream.
	 * @exception IOException when the stream is not a CMF stream
	 */
	public static void VerifyStream(DataInputStream dis) throws IOException
	{
		if (Readnuint32(dis) != CMF_STAMP)
			throw new IOException("INVALID CMF STREAM");
	}

	/**
	 * Reads the header of the next record.
	 * @exception EOFException at the end of the stream
	 */
	public void ReadHeader(DataInputStream dis) throws IOException
	{
		m_iType = Readnuint32(dis);
		m_iSubType = Readnuint32(dis);
		m_iSize = Readnuint32(dis);
		if (m_iSize < HEADER_SIZE)
			throw new IOException("INVALID CMF ENTRY SIZE");
	}

	/**
	 * Skips the body of the record whose header was read last.
	 */
	public void Skip(DataInputStream dis) throws IOException
	{
		int left = m_iSize - CalcHeaderSize();
		while (left > 0)
		{
			int n = dis.skipBytes(left);
			if (n <= 0)
			{
				dis.readByte();
				n = 1;
			}
			left -= n;
		}
	}

	/**
	 * Reads the header of the next record; the caller reads the body with the subclass for its
	 * type, or skips it. Subclasses read their body only, the header having been read already.
	 */
	public void Read(DataInputStream dis) throws IOException
	{
		ReadHeader(dis);
	}

	/**
	 * Writes the header. Subclasses set m_iSize to the total size first, then write their body
	 * after calling this.
	 */
	public void Write(DataOutputStream dos) throws IOException
	{
		Writenuint32(dos, m_iType);
		Writenuint32(dos, m_iSubType);
		Writenuint32(dos, m_iSize);
	}

	/**
	 * Reads the body of the record whose header was read. The flag chooses the form of the value
	 * for entries that keep one in two forms (see BaseStrEntry); others ignore it.
	 */
	public void Read(DataInputStream dis, boolean flag) throws IOException
	{
		Read(dis);
	}

	/**
	 * Writes the record; the flag as for Read(DataInputStream, boolean).
	 */
	public void Write(DataOutputStream dos, boolean flag) throws IOException
	{
		Write(dos);
	}

	public int CalcHeaderSize()
	{
		return HEADER_SIZE;
	}

	public static int Readnuint32(DataInputStream dis) throws IOException
	{
		int b0 = dis.readUnsignedByte();
		int b1 = dis.readUnsignedByte();
		int b2 = dis.readUnsignedByte();
		int b3 = dis.readUnsignedByte();
		return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
	}

	public static void Writenuint32(DataOutputStream dos, int value) throws IOException
	{
		dos.writeByte(value & 0xff);
		dos.writeByte((value >>> 8) & 0xff);
		dos.writeByte((value >>> 16) & 0xff);
		dos.writeByte((value >>> 24) & 0xff);
	}

	public static long Readnuint64(DataInputStream dis) throws IOException
	{
		long low = Readnuint32(dis) & 0xffffffffL;
		long high = Readnuint32(dis) & 0xffffffffL;
		return low | (high << 32);
	}

	public static void Writenuint64(DataOutputStream dos, long value) throws IOException
	{
		Writenuint32(dos, (int) value);
		Writenuint32(dos, (int) (value >>> 32));
	}

	/**
	 * @return the bytes of an octet string
	 */
	public static byte[] ReadByteArray(DataInputStream dis) throws IOException
	{
		int len = Readnuint32(dis);
		if (len < 0)
			throw new IOException("INVALID CMF STRING LENGTH");
		byte[] b = new byte[len];
		dis.readFully(b);
		return b;
	}

	/**
	 * @return the bytes of an octet string; with bounded, a length above m_iSize (which the
	 *         caller sets to the largest body it accepts first) is refused
	 */
	public byte[] ReadByteArray(DataInputStream dis, boolean bounded) throws IOException
	{
		int len = Readnuint32(dis);
		if (len < 0 || (bounded && len > m_iSize))
			throw new IOException("INVALID CMF STRING LENGTH");
		byte[] b = new byte[len];
		dis.readFully(b);
		return b;
	}

	public static void WriteByteArray(DataOutputStream dos, byte[] bytes) throws IOException
	{
		Writenuint32(dos, bytes.length);
		dos.write(bytes);
	}

	/**
	 * @return an octet string as text (platform encoding, as written by WriteOctetString)
	 */
	public static String ReadOctetString(DataInputStream dis) throws IOException
	{
		return new String(ReadByteArray(dis));
	}

	public static void WriteOctetString(DataOutputStream dos, byte[] bytes) throws IOException
	{
		WriteByteArray(dos, bytes);
	}

	public static void WriteOctetString(DataOutputStream dos, String text) throws IOException
	{
		WriteByteArray(dos, text.getBytes());
	}

	/**
	 * @return whether the entry holds what a valid record of its type needs
	 */
	public boolean isValid()
	{
		return true;
	}

	public String toString()
	{
		return m_iType + ";" + m_iSubType + ";" + m_iSize;
	}

	public void toPrintStream(PrintStream printStream)
	{
		printStream.println("Type = " + m_iType);
		printStream.println("SubType = " + m_iSubType);
		printStream.println("Size = " + m_iSize);
	}
}
