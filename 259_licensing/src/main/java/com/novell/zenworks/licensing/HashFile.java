package com.novell.zenworks.licensing;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A small table of byte values by name, kept in one file. Every put writes the whole table back.
 */
public class HashFile
{
	private final File file;
	private final Hashtable table;

	/**
	 * Opens the table in file, creating the file where it does not exist yet.
	 *
	 * @param size the number of entries expected
	 * @throws IOException where the file can't be read or created
	 */
	public HashFile(File file, int size) throws IOException
	{
		this.file = file;
		this.table = new Hashtable(size);
		if (file.exists())
		{
			DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
			try
			{
				int count = in.readInt();
				for (int i = 0; i < count; i++)
				{
					String key = in.readUTF();
					byte[] value = new byte[in.readInt()];
					in.readFully(value);
					table.put(key, value);
				}
			}
			finally
			{
				in.close();
			}
		}
		else
		{
			write();
		}
	}

	/**
	 * @return the bytes stored under key, or null
	 */
	public synchronized byte[] get(String key) throws IOException
	{
		return (byte[]) table.get(key);
	}

	/**
	 * Stores value under key and writes the file.
	 */
	public synchronized void put(String key, byte[] value) throws IOException
	{
		table.put(key, value);
		write();
	}

	private void write() throws IOException
	{
		DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
		try
		{
			out.writeInt(table.size());
			for (Enumeration keys = table.keys(); keys.hasMoreElements();)
			{
				String key = (String) keys.nextElement();
				byte[] value = (byte[]) table.get(key);
				out.writeUTF(key);
				out.writeInt(value.length);
				out.write(value);
			}
		}
		finally
		{
			out.close();
		}
	}
}
