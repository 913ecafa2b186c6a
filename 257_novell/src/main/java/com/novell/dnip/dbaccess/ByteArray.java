package com.novell.dnip.dbaccess;

import java.io.ByteArrayOutputStream;
import java.util.StringTokenizer;

/**
 * Bytes written as two-digit hex numbers, separated by a delimiter when one is set
 * ("00:1b:2c" with ":"; "001b2c" without); used for MAC addresses and client IDs.
 */
public class ByteArray implements DataObject, Cloneable
{
	private byte[] bytes;
	private String delimiter;

	public ByteArray()
	{
		initialize();
	}

	public ByteArray(byte[] bytes)
	{
		this.bytes = bytes;
	}

	/** Parses hex text; with no delimiter, each two digits are one byte. */
	public ByteArray(String text, String delim) throws NumberFormatException
	{
		delimiter = delim;
		initialize(text);
	}

	public void initialize()
	{
		bytes = new byte[0];
	}

	public void initialize(byte[] data)
	{
		bytes = data;
	}

	/** Hex text with the delimiter set (or none). */
	public void initialize(String text) throws NumberFormatException
	{
		String delim = delimiter;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (delim == null)
		{
			if (text.length() % 2 != 0)
				throw new NumberFormatException("hex bytes: " + text);
			for (int i = 0; i < text.length(); i += 2)
				out.write(Integer.parseInt(text.substring(i, i + 2), 16));
		}
		else
			for (StringTokenizer tok = new StringTokenizer(text, delim); tok.hasMoreTokens();)
			{
				int b = Integer.parseInt(tok.nextToken(), 16);
				if (b < 0 || b > 255)
					throw new NumberFormatException("hex bytes: " + text);
				out.write(b);
			}
		bytes = out.toByteArray();
	}

	public void setDelimiter(String delim)
	{
		delimiter = delim;
	}

	public byte[] getByteArray()
	{
		return bytes;
	}

	public static String byteToPadHexString(byte b)
	{
		String hex = Integer.toHexString(b & 0xFF);
		return hex.length() == 1 ? "0" + hex : hex;
	}

	public String toString()
	{
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < bytes.length; i++)
		{
			if (i > 0 && delimiter != null)
				text.append(delimiter);
			text.append(byteToPadHexString(bytes[i]));
		}
		return text.toString();
	}

	public Object clone()
	{
		ByteArray copy = new ByteArray(bytes.clone());
		copy.delimiter = delimiter;
		return copy;
	}
}
