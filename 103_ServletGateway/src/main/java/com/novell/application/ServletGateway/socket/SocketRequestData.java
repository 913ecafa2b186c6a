/*
 * Holds one accepted connection and the request variables fetched from its peer. The variables are
 * loaded on the first lookup through any getter. loadVars sends GET_REQUEST_HEADERS, reads a
 * 4-byte length and then that many bytes, and parses them as newline-separated name=value pairs
 * into a table. An I/O failure leaves the table with whatever was parsed before it, possibly
 * nothing.
 */
package com.novell.application.ServletGateway.socket;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;

public class SocketRequestData
{

	private Socket			client;
	private Hashtable		requestVars;

	SocketRequestData( Socket	client )
	{
		this.client = client;
	}

	protected void loadVars()
	{
		requestVars = new Hashtable();
		try
		{
			int len = 0;
			int aval = 0;
			DataOutputStream dos = new DataOutputStream(client.getOutputStream());
			DataInputStream dis = new DataInputStream(client.getInputStream());

			dos.writeByte(SocketServer.GET_REQUEST_HEADERS);
			// A negative length throws, which the catch below absorbs, leaving the table empty.
			len = dis.readInt();
			if (len < 0)
				throw new IOException("invalid request header length");
			// Initial capacity is capped at 8192, so a large claimed length does not preallocate
			// that much.
			ByteArrayOutputStream received = new ByteArrayOutputStream(Math.min(len, 8192));
			byte chunk[] = new byte[8192];
			int i = aval;
			for ( ; i < len; )
			{
				int l = dis.read(chunk,0,Math.min(chunk.length,len-i));
				// An early end of stream stops reading, and only the bytes received are parsed.
				if (l == -1)
					break;
				received.write(chunk,0,l);
				i += l;
			}
			byte vals[] = received.toByteArray();
			// only the bytes actually received are parsed
			aval = i;
			int curr = 0;
			int startname = 0;
			String n;
			String v;
			int len1 = (aval-1);
			int startval;

			while (curr < len1)
			{
				// get the name
				startname = curr;
				// The name runs up to the first '='; curr ends one past it, so (curr-1) drops the
				// '='. For "A=1\nB=2" the first name is "A".
				while ((vals[curr++] != '=') && (curr < len1))
				{
				}
				n = new String(vals, startname, (curr-1) - startname);

				// get the value
				startval = curr;
				while ((vals[curr++] != '\n') && (curr < aval))
				{
				}
				// The value ends at '\n' or at the end of the data, and a trailing newline is
				// dropped, giving "1" and then "2".
				v = new String(vals, startval, ((vals[curr-1] == '\n') ? (curr-1) : curr) - startval);

	    		// A repeated name keeps the last value.
	    		requestVars.put(n,v);
			}
		}
		catch(IOException e)
		{
		}
	}

	private void setVar(String name,String value )
	{
    	requestVars.put( name, value );
	}

	protected Socket getClient()
	{
		return client;
	}

	public String getVar(String name)
	{

		if (requestVars==null)
			loadVars();
		return	(String)requestVars.get(name);
	}

	public Enumeration getVars()
	{
		if (requestVars==null)
			loadVars();

	   	return requestVars.keys();
	}

    public Hashtable getRequestVars()
	{
   		if (requestVars==null)
			loadVars();

	   	return requestVars;
	}

}
