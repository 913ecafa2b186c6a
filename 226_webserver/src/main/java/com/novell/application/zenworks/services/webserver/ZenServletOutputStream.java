/*
 * Buffers a servlet response body in memory and sends it as HTTP/1.0 over a BufferedOutputStream
 * wrapped around the given stream. The first flush, whether called directly, from close or from a
 * write that fills the buffer, marks the stream committed and writes the status line and header
 * block ahead of the buffered bytes. Later flushes send only body bytes. Once committed, setStatus
 * and setHeader are ignored, so both only take effect before the first flush. Every write path
 * funnels into write(byte[], int, int), the one place the size threshold is checked.
 */
package com.novell.application.zenworks.services.webserver;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletOutputStream;

public class ZenServletOutputStream extends ServletOutputStream
{
	/**
	 * Threshold in bytes at which a write triggers a flush, not a hard cap on what the in-memory
	 * buffer holds.
	 */
	private int bufferSize = 8192;
	private ByteArrayOutputStream baos = new ByteArrayOutputStream(bufferSize);
	private BufferedOutputStream bos= null;
	/**
	 * Zero until setStatus runs; writeStatus turns any code missing from its table, including this
	 * zero, into a 200 line.
	 */
	private int status = 0;
	/**
	 * Keyed by header name, so setting the same name again replaces its value.
	 */
	private Hashtable headerTable = new Hashtable();
	/**
	 * Set once by the first flush and never cleared.
	 */
	private boolean commit = false;

	public ZenServletOutputStream(OutputStream os)
	{
		bos = new BufferedOutputStream(os);
	}

	public void close() throws IOException
	{
		// Flushing first means even an empty response gets its status line and headers before the
		// stream closes; BufferedOutputStream.close also flushes its own buffer.
		flush();
		bos.close();
	}

	public boolean containsHeader(String key)
	{
		return headerTable.containsKey(key);
	}

	public synchronized void flush() throws IOException
	{
		if (!isCommitted())
		{
			commit = true;
			setHeader("Content-Length", Integer.toString(baos.size()));

			writeStatus();
			writeHeaders();
		}

		// When the body buffer is empty the BufferedOutputStream is not flushed here, so a status
		// line and headers written on this call can stay in its buffer until a later flush or
		// close.
		if (baos.size() > 0)
		{
			baos.writeTo(bos);
			// Reset after copying so the next flush does not send the same bytes again.
			baos.reset();
			bos.flush();
		}
	}

	public int getBufferSize()
	{
		return bufferSize;
	}

	public boolean isCommitted()
	{
		return commit;
	}

	public void reset()
	{
	}

	public void resetBuffer()
	{
	}

	/**
	 * This overrides the default buffer size (8k).  Data currently in the
	 * buffer is copied into the new buffer.
	 *
	 * @param bufferSize size (in bytes) of the buffer
	 */
	public synchronized void setBufferSize(int bufferSize)
	{
		this.bufferSize = bufferSize;

		// Bytes already buffered are copied into the new stream, so resizing below the current
		// content makes the very next write flush everything.
		byte[] tmp = baos.toByteArray();
		baos = new ByteArrayOutputStream(this.bufferSize);

		try
		{
			baos.write(tmp);
		}
		catch (IOException e)
		{
		}
	}

	public void setHeader(String key, String value)
	{
		if (!isCommitted())
		{
			headerTable.put(key, value);
		}
	}

	public void setStatus(int sc)
	{
		if (!isCommitted())
		{
			status = sc;
		}
	}

	public void write(int i) throws IOException
	{
		byte[] b = new byte[1];
		b[0] = (byte)i;
		// Routing through the three-argument write keeps single bytes under the same threshold
		// check and lock.
		write(b, 0, b.length);
	}

	public synchronized void write(byte[] b) throws IOException
	{
		write(b, 0, b.length);
	}

	public synchronized void write(byte[] b, int start,
		int length) throws IOException
	{
		baos.write(b, start, length);

		// The check runs after appending, so one flush can send more than bufferSize: with 8192,
		// writes of 5000 then 4000 bytes leave 9000 buffered, and the second write flushes all
		// 9000.
		if (baos.size() >= bufferSize)
		{
			flush();
		}
	}

	private void writeStatus() throws IOException
	{
		String s = new String();

		switch (status)
		{
			case 100: s = "HTTP/1.0 100 - Continue"; break;
			case 101: s = "HTTP/1.0 101 - Switching Protocols"; break;
			case 200: s = "HTTP/1.0 200 - OK"; break;
			case 201: s = "HTTP/1.0 201 - Created"; break;
			case 202: s = "HTTP/1.0 202 - Accepted"; break;
			case 203: s = "HTTP/1.0 203 - Non-Authoritative Information"; break;
			case 204: s = "HTTP/1.0 204 - No Content"; break;
			case 205: s = "HTTP/1.0 205 - Reset Content"; break;
			case 206: s = "HTTP/1.0 206 - Partial Content"; break;
			case 300: s = "HTTP/1.0 300 - Multiple Choice"; break;
			case 301: s = "HTTP/1.0 301 - Moved Permanently"; break;
			case 302: s = "HTTP/1.0 302 - Found"; break;
			case 303: s = "HTTP/1.0 303 - See Other"; break;
			case 304: s = "HTTP/1.0 304 - Not Modified"; break;
			case 305: s = "HTTP/1.0 305 - Use Proxy"; break;
			case 307: s = "HTTP/1.0 307 - Temporary Redirect"; break;
			case 400: s = "HTTP/1.0 400 - Bad Request"; break;
			case 401: s = "HTTP/1.0 401 - Unauthorized"; break;
			case 403: s = "HTTP/1.0 403 - Forbidden"; break;
			case 404: s = "HTTP/1.0 404 - Not Found"; break;
			case 405: s = "HTTP/1.0 405 - Method Not Allowed"; break;
			case 406: s = "HTTP/1.0 406 - Not Acceptable"; break;
			case 407: s = "HTTP/1.0 407 - Proxy Authentication Required"; break;
			case 408: s = "HTTP/1.0 408 - Request Timeout"; break;
			case 409: s = "HTTP/1.0 409 - Conflict"; break;
			case 410: s = "HTTP/1.0 410 - Gone"; break;
			case 411: s = "HTTP/1.0 411 - Length Required"; break;
			case 412: s = "HTTP/1.0 412 - Precondition Failed"; break;
			case 413: s = "HTTP/1.0 413 - Request Entity Too Large"; break;
			case 414: s = "HTTP/1.0 414 - Request URI Too Long"; break;
			case 415: s = "HTTP/1.0 415 - Unsupported Media Type"; break;
			case 416: s = "HTTP/1.0 416 - Requested Range Not Satisfiable"; break;
			case 417: s = "HTTP/1.0 417 - Expectation Failed"; break;
			case 500: s = "HTTP/1.0 500 - Internal Server Error"; break;
			case 501: s = "HTTP/1.0 501 - Not Implemented"; break;
			case 502: s = "HTTP/1.0 502 - Bad Gateway"; break;
			case 503: s = "HTTP/1.0 503 - Service Unavailable"; break;
			case 504: s = "HTTP/1.0 504 - Gateway Timeout"; break;
			case 505: s = "HTTP/1.0 505 - HTTP Version Not Supported"; break;
			// The initial status of 0 lands here, so a response whose status was never set goes
			// out as 200.
			default: s = "HTTP/1.0 200 - OK"; break;
		}

		bos.write(s.getBytes());
		bos.write("\r\n".getBytes());
	}

	private void writeHeaders() throws IOException
	{
		// Hashtable enumeration order is not insertion order, so headers can appear in any order.
		Enumeration enumeration = headerTable.keys();
		String key;
		String value;

		if (enumeration.hasMoreElements())
		{
			while (enumeration.hasMoreElements())
			{
				key = (String)enumeration.nextElement();
				value = (String)headerTable.get(key);

				bos.write(key.getBytes());
				bos.write(": ".getBytes());
				bos.write(value.getBytes());
				bos.write("\r\n".getBytes());
			}
		}
		else
		{
			// With no headers this adds an empty line, so the status line is followed by two empty
			// lines rather than one.
			bos.write("\r\n".getBytes());
		}

		// Empty line that ends the header block; body bytes follow directly.
		bos.write("\r\n".getBytes());
	}
}
