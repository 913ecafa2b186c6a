package com.novell.dnip.dbaccess;

/**
 * An integer option value of a fixed size (1, 2 or 4 bytes, big-endian), signed or unsigned; the
 * base of S8Integer, S16Integer, S32Integer, U32Integer and ByteData.
 */
abstract class IntegerData implements DataObject
{
	private final int size;
	private final boolean signed;
	private long value;

	IntegerData(int size, boolean signed)
	{
		this.size = size;
		this.signed = signed;
	}

	public void initialize()
	{
		value = 0;
	}

	public void initialize(byte[] data)
	{
		long v = signed ? data[0] : data[0] & 0xFF;
		for (int i = 1; i < size; i++)
			v = (v << 8) | (data[i] & 0xFF);
		value = v;
	}

	/** Refuses text outside the range of the size. */
	public void initialize(String data) throws NumberFormatException
	{
		long v = Long.parseLong(data.trim());
		long bits = 8L * size;
		long min = signed ? -(1L << (bits - 1)) : 0;
		long max = signed ? (1L << (bits - 1)) - 1 : (1L << bits) - 1;
		if (v < min || v > max)
			throw new NumberFormatException(data);
		value = v;
	}

	public long getValue()
	{
		return value;
	}

	public byte[] getByteArray()
	{
		byte[] out = new byte[size];
		for (int i = 0; i < size; i++)
			out[i] = (byte) (value >> (8 * (size - 1 - i)));
		return out;
	}

	public String toString()
	{
		return String.valueOf(value);
	}
}
