package com.novell.application.zenworks.services.webserver;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletInputStream;

/**
 * Request body stream handed to servlets: reads straight from the client socket's stream, which
 * ZenProcessRequest has positioned just past the header.
 */
public class ZenServletInputStream extends ServletInputStream
{
	private InputStream is = null;

	public ZenServletInputStream(InputStream is)
	{
		this.is = is;
	}

	public int read() throws IOException
	{
		return is.read();
	}

	public int read(byte[] b, int off, int len) throws IOException
	{
		return is.read(b, off, len);
	}

	public int available() throws IOException
	{
		return is.available();
	}

	public void close() throws IOException
	{
		is.close();
	}
}
