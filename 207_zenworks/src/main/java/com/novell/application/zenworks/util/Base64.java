package com.novell.application.zenworks.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

/**
 * This class implements the Base64 encoder functionality.  It takes a stream of bytes and
 * returns a stream of Base64 ascii characters. */
public final class Base64
{
	static final String BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
								"abcdefghijklmnopqrstuvwxyz" +
								"0123456789+/=";

	/** <code>encode</code> takes an InputStream and returns its Base64 output into the
	 * Writer param. */
	public static void encode(InputStream in, Writer out) throws IOException
	{
		// Each group of up to 3 input bytes becomes 4 output characters.
		byte[] buf = new byte[3];
		int nchars = in.read(buf);

		while (nchars != -1)
		{
			int bits24 = 0;

			for (int i = 0; i < nchars; i++)
				bits24 |= ( (buf[i]<<(8*i)) & (0xFF << (8*i)) );

			encode(bits24, nchars, out);
			nchars = in.read(buf);
		}
	}

	private static void encode(int bits, int length, Writer out) throws IOException
	{
		char[] b64 = new char[4];

		// Emits length+1 six-bit digits, lowest bits first: 1 byte gives 2 characters, 2 give 3, 3
		// give 4.
		for (int i=0; i<=length; i++)
		{
			b64[i] = BASE64.charAt(bits & 0x3F);
			bits = bits >>> 6;
		}

		switch (length)
		{
			// Falls through on purpose: one byte pads positions 2 and 3, two bytes pad only 3.
			case 1 :	b64[2] = '=';
			case 2 :	b64[3] = '=';
		}

		out.write(b64);
	}
	
	/** A convenience method to use encode by byte[]
	 * @return the String result, or null if error */
	public static String encode(byte[] bytes)
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		CharArrayWriter out = new CharArrayWriter();
		
		try
		{
			encode(bais, out);
			return out.toString();
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	/** This method decodes a Base64 string into a byte array. */
	public static byte[] decode(String s)
	{
		ByteArrayOutputStream os = new ByteArrayOutputStream(s.length());
		
		// Input length must be a multiple of 4, or charAt throws StringIndexOutOfBoundsException.
		for (int i=0; i<s.length(); i+=4)
		{
			int bits24 = 0;
			int k;
			
			// k ends as the number of non-padding characters in this group
			for (k=0; k<4; k++)
			{
				char c = s.charAt(i+k);
				
				if (c == '=')
					break;

				bits24 |= (BASE64.indexOf(c)<<(6*k));
			}
			
			// write keeps only the low 8 bits; k digits yield k-1 bytes, so k=3 writes 2 and k=4
			// writes 3.
			os.write(bits24);
			
			if (k > 2)
			{
				os.write(bits24>>8);
				
				if (k > 3)
					os.write(bits24>>16);
			}
		}
		
		return os.toByteArray();
	}
}
