package com.novell.admin.ndssnapins.schema;

/**
 * The ASN.1 object identifier of a schema definition, read from its ASN.1 data: the BER encoding
 * of an OBJECT IDENTIFIER (tag 6 and length, then the sub-identifiers, 7 bits a byte, high bit set
 * on all bytes of one but its last; the first holds the first two arcs as 40 * first + second).
 * The oid is the dotted form, e.g. 2.16.840.1.113719.
 */
public class ASNOne
{
	private final char[] oid;

	public ASNOne(byte[] data)
	{
		int start = (data.length > 1 && data[0] == 6 && (data[1] & 0xff) == data.length - 2) ? 2 : 0;
		StringBuffer sb = new StringBuffer();
		long value = 0;
		for (int i = start; i < data.length; i++)
		{
			value = (value << 7) | (data[i] & 0x7f);
			if ((data[i] & 0x80) != 0)
				continue;
			if (sb.length() == 0)
			{
				long first = Math.min(value / 40, 2);
				sb.append(first).append('.').append(value - 40 * first);
			}
			else
				sb.append('.').append(value);
			value = 0;
		}
		oid = sb.toString().toCharArray();
	}

	public char[] getOid()
	{
		return oid;
	}
}
