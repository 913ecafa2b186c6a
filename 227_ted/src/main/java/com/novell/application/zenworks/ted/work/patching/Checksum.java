package com.novell.application.zenworks.ted.work.patching;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Utility class to create and retrieve checksum values.
 */
public class Checksum
{
	/**
	 * Declares NoSuchAlgorithmException because the MD5 field initializer below runs as part of
	 * this constructor.
	 */
	public Checksum() throws NoSuchAlgorithmException
	{
	}
	
	/** Returns a sum of all of the bytes of the buffer.  A sum of all bytes is
	 * calculated and returned in the lower 16 bits of the integer.
	 *
	 * @param buf the data to be checksummed
	 * @return an abbreviated checksum value
	 */
	public int getShortSum(byte[] buf, int offset, int len)
	{
		if (offset + len > buf.length)
		{
			String msg = "Offset plus length is greater than buffer length" +
					" (offset = " + offset + " len = " + len +
					" buffer.length = " + buf.length + ")";
			System.out.println(msg);
			throw new IllegalArgumentException(msg);
		}
		
		// Java bytes are signed, so the sum can go negative; masking still gives 0..65535.
		// Example: {0xFF, 0x01} sums to -1 + 1 = 0, and {0xFF} alone gives 0xFFFF.
		int sum = 0;
		for (int i=0; i<len; i++)
			sum += buf[i+offset];
		return sum & 0xFFFF;  //Only need to return the lower 16 bits
	}
	
	/** Returns a sum of all of the bytes of the buffer.  A sum of all bytes is
	 * calculated and returned in the lower 16 bits of the integer.
	 *
	 * @param buf the data to be checksummed
	 * @return an abbreviated checksum value
	 */
	public int getShortSum(byte[] buf)
	{
		return getShortSum(buf, 0, buf.length);
	}
	
	/** Returns the MD5 hash of the bytes in the buffer.
	 * 
	 * @param buf the data to be checksummed
	 * @return a checksum hash of the data
	 */
	public byte[] getLongSum(byte[] buf, int offset, int len)
	{
		// One digest is shared by all calls, so a Checksum must not be used by two threads at
		// once.
		m_MD5.reset();
		m_MD5.update(buf, offset, len);
		return m_MD5.digest();
	}
	
	/** Returns the MD5 hash of the bytes in the buffer.
	 * 
	 * @param buf the data to be checksummed
	 * @return a checksum hash of the data
	 */
	public byte[] getLongSum(byte[] buf)
	{
		return getLongSum(buf, 0, buf.length);
	}
	
	/**
	 * MD5 digests are 16 bytes, matching LONG_SUM_LEN.
	 */
	private MessageDigest m_MD5 = MessageDigest.getInstance("MD5");
	
	/** Size of the returned long sum.
	 */
	public final static int LONG_SUM_LEN = 16;
}
