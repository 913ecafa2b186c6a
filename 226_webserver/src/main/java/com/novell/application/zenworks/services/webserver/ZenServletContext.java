/*
 * Gives loaded servlets a context that answers with fixed values: servlet API 2.3, one server info
 * string, null for every resource, dispatcher, servlet, MIME, real path and parameter lookup, and
 * empty enumerations for the listing calls. Attributes are the only state, held in one Hashtable
 * that setAttribute, getAttribute, getAttributeNames and removeAttribute share.
 */
package com.novell.application.zenworks.services.webserver;

import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;

/**
 * The context given to each servlet the web server loads. It keeps servlet attributes and logs to
 * standard output; the server has no web application, resources, dispatchers or context
 * parameters, so those lookups find nothing.
 */
public class ZenServletContext implements ServletContext
{
	private static final String serverInfo = "Zen Web Server: Embedded Java HTTP Server";

	/**
	 * Hashtable is synchronized, so servlets on different request threads can set and read
	 * attributes without extra locking.
	 */
	private Hashtable attributes = new Hashtable();

	public ServletContext getContext(String uripath)
	{
		return null;
	}

	public int getMajorVersion()
	{
		return 2;
	}

	public int getMinorVersion()
	{
		return 3;
	}

	public String getMimeType(String file)
	{
		return null;
	}

	public Set getResourcePaths(String path)
	{
		return null;
	}

	public URL getResource(String path)
	{
		return null;
	}

	public InputStream getResourceAsStream(String path)
	{
		return null;
	}

	public RequestDispatcher getRequestDispatcher(String path)
	{
		return null;
	}

	public RequestDispatcher getNamedDispatcher(String name)
	{
		return null;
	}

	public Servlet getServlet(String name)
	{
		return null;
	}

	/**
	 * A fresh empty Hashtable's enumeration, so callers iterating the result never meet null.
	 */
	public Enumeration getServlets()
	{
		return new Hashtable().elements();
	}

	public Enumeration getServletNames()
	{
		return new Hashtable().keys();
	}

	public void log(String msg)
	{
		System.out.println(msg);
	}

	/**
	 * Takes its arguments in the opposite order and forwards to log(String, Throwable), so both
	 * forms print the same way.
	 */
	public void log(Exception exception, String msg)
	{
		log(msg, exception);
	}

	public void log(String msg, Throwable throwable)
	{
		System.out.println(msg);
		// The trace goes to standard output too, right after its message.
		throwable.printStackTrace(System.out);
	}

	public String getRealPath(String path)
	{
		return null;
	}

	public String getServerInfo()
	{
		return serverInfo;
	}

	public String getInitParameter(String name)
	{
		return null;
	}

	public Enumeration getInitParameterNames()
	{
		return new Hashtable().keys();
	}

	/**
	 * A name never set, or since removed, gives null.
	 */
	public Object getAttribute(String name)
	{
		return attributes.get(name);
	}

	public Enumeration getAttributeNames()
	{
		return attributes.keys();
	}

	public void setAttribute(String name, Object object)
	{
		// A null value removes the attribute, as the servlet API asks.
		if (object == null)
			attributes.remove(name);
		else
			attributes.put(name, object);
	}

	public void removeAttribute(String name)
	{
		attributes.remove(name);
	}

	public String getServletContextName()
	{
		return null;
	}
}
