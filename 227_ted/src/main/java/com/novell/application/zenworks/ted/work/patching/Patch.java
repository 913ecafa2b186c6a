package com.novell.application.zenworks.ted.work.patching;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * The instructions that build new data from old data: ranges to copy from the old data (the
 * matches Diff finds) and the new data between them. A patch file holds the names, whether the
 * data are zip contents, then the instructions with the new bytes:
 * LITERAL (1) length bytes..., COPY (2) old offset length, END (0).
 */
public class Patch
{
	private static final int END = 0;
	private static final int LITERAL = 1;
	private static final int COPY = 2;
	private static final int BUFFER_LEN = 8192;

	private String oldName;
	private String newName;
	private boolean zip = false;
	private Vector matches = new Vector();
	private long newLength = 0;

	public Patch(String oldName, String newName)
	{
		this.oldName = oldName;
		this.newName = newName;
	}

	public void setZip(boolean zip)
	{
		this.zip = zip;
	}

	/**
	 * Records that len bytes at newOffset of the new data equal those at oldOffset of the old.
	 */
	public void match(long newOffset, long oldOffset, int len)
	{
		matches.addElement(new long[] { newOffset, oldOffset, len });
	}

	/**
	 * Records the length of the new data; no matches follow.
	 */
	public void end(long newLength)
	{
		this.newLength = newLength;
	}

	/**
	 * Writes the patch file, taking the bytes that no match covers from the new data (read from
	 * its start). With verbose, each instruction is logged.
	 */
	public void write(OutputStream out, InputStream newData, boolean verbose) throws IOException
	{
		DataOutputStream dos = new DataOutputStream(out);
		dos.writeUTF(oldName);
		dos.writeUTF(newName);
		dos.writeBoolean(zip);
		long pos = 0;
		for (int i = 0; i < matches.size(); i++)
		{
			long[] m = (long[])matches.elementAt(i);
			if (m[0] > pos)
				writeLiteral(dos, newData, m[0] - pos, verbose);
			dos.writeByte(COPY);
			dos.writeLong(m[1]);
			dos.writeLong(m[2]);
			if (verbose)
				System.out.println("Patch: copy " + m[2] + " bytes from " + m[1]);
			skipFully(newData, m[2]);
			pos = m[0] + m[2];
		}
		if (newLength > pos)
			writeLiteral(dos, newData, newLength - pos, verbose);
		dos.writeByte(END);
		dos.flush();
	}

	/**
	 * Builds the new data from the old data and a patch file.
	 */
	public void apply(OutputStream out, RandomAccessFile oldData, InputStream patchIn, boolean verbose) throws IOException
	{
		DataInputStream dis = new DataInputStream(patchIn);
		dis.readUTF();
		dis.readUTF();
		dis.readBoolean();
		byte[] buffer = new byte[BUFFER_LEN];
		for (int op = dis.readByte(); op != END; op = dis.readByte())
		{
			if (op == LITERAL)
			{
				long len = dis.readLong();
				if (verbose)
					System.out.println("Patch: " + len + " new bytes");
				copy(dis, out, len, buffer);
			}
			else if (op == COPY)
			{
				long offset = dis.readLong();
				long len = dis.readLong();
				if (verbose)
					System.out.println("Patch: copy " + len + " bytes from " + offset);
				oldData.seek(offset);
				while (len > 0)
				{
					int n = (int)Math.min(len, buffer.length);
					oldData.readFully(buffer, 0, n);
					out.write(buffer, 0, n);
					len -= n;
				}
			}
			else
				throw new IOException("Bad patch instruction " + op);
		}
		out.flush();
	}

	private static void writeLiteral(DataOutputStream dos, InputStream newData, long len, boolean verbose) throws IOException
	{
		dos.writeByte(LITERAL);
		dos.writeLong(len);
		if (verbose)
			System.out.println("Patch: " + len + " new bytes");
		copy(newData, dos, len, new byte[BUFFER_LEN]);
	}

	private static void copy(InputStream in, OutputStream out, long len, byte[] buffer) throws IOException
	{
		while (len > 0)
		{
			int n = in.read(buffer, 0, (int)Math.min(len, buffer.length));
			if (n == -1)
				throw new EOFException();
			out.write(buffer, 0, n);
			len -= n;
		}
	}

	private static void skipFully(InputStream in, long len) throws IOException
	{
		byte[] buffer = new byte[BUFFER_LEN];
		while (len > 0)
		{
			int n = in.read(buffer, 0, (int)Math.min(len, buffer.length));
			if (n == -1)
				throw new EOFException();
			len -= n;
		}
	}
}
