package com.novell.zenworks.licensing;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

/**
 * Base64 form of the license strings stored in the tree.
 */
public class base64
{
	private static final String CHARSET = "ISO-8859-1";

	public String encode(String text)
	{
		try
		{
			return Base64.getEncoder().encodeToString(text.getBytes(CHARSET));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e.toString());
		}
	}

	/**
	 * @return the decoded text; text that is no base64 gives an empty string
	 */
	public String decode(String text)
	{
		try
		{
			return new String(Base64.getMimeDecoder().decode(text.trim()), CHARSET);
		}
		catch (IllegalArgumentException e)
		{
			return "";
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e.toString());
		}
	}
}
