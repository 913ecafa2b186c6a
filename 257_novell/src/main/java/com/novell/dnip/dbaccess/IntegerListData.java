package com.novell.dnip.dbaccess;

import java.io.ByteArrayOutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A list of integer option values of one size, stored one after the other and written as text
 * separated by commas or spaces; the base of the U16/U32/S8/S16/S32IntegerList classes.
 */
abstract class IntegerListData implements DataObject
{
	private final int size;
	private IntegerData[] values = new IntegerData[0];

	IntegerListData(int size)
	{
		this.size = size;
	}

	/** A value of the list's kind. */
	abstract IntegerData newValue();

	public void initialize()
	{
		values = new IntegerData[0];
	}

	public void initialize(byte[] data)
	{
		values = new IntegerData[data.length / size];
		for (int i = 0; i < values.length; i++)
		{
			byte[] one = new byte[size];
			System.arraycopy(data, i * size, one, 0, size);
			values[i] = newValue();
			values[i].initialize(one);
		}
	}

	public void initialize(String data) throws NumberFormatException
	{
		Vector v = new Vector();
		for (StringTokenizer tok = new StringTokenizer(data, ", "); tok.hasMoreTokens();)
		{
			IntegerData value = newValue();
			value.initialize(tok.nextToken());
			v.addElement(value);
		}
		values = new IntegerData[v.size()];
		v.copyInto(values);
	}

	public byte[] getByteArray()
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < values.length; i++)
			out.write(values[i].getByteArray(), 0, size);
		return out.toByteArray();
	}

	public String toString()
	{
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < values.length; i++)
			text.append(i == 0 ? "" : ", ").append(values[i]);
		return text.toString();
	}
}
