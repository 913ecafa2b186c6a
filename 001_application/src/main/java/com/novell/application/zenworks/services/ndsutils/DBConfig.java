package com.novell.application.zenworks.services.ndsutils;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * Where the database is and how to log in to it. The JDBC URL is
 * protocol:subprotocol:subname:host:port, for example jdbc:sybase:Tds:10.0.0.1:2638.
 */
public class DBConfig
{
	public String m_szJDBCDriver = null;
	public String m_szJDBCProtocol = null;
	public String m_szJDBCSubProtocol = null;
	public String m_szJDBCSubName = null;
	public String m_szJDBCPort = null;
	public String m_szJDBCSIDService = null;
	public String m_szUserName = null;
	public String m_szPassword = null;
	public String m_szIPAddress = null;
	public String m_szURL = null;
	/** All IP addresses of the database host, in the order found */
	public Set m_IPAddresses = new LinkedHashSet();

	public DBConfig()
	{
	}

	/**
	 * Takes the database host from a directory object: its own IP network address, else the
	 * first IP address of its host server. Builds m_szURL from it and the JDBC fields.
	 * @param dn dotted name of the database object
	 * @param tree tree of the object
	 */
	public void readDBConfigFromObject(String dn, String tree) throws NamingException, NDSUtilsException
	{
		String[] addresses;
		try
		{
			addresses = NDSUtils.ReadNCPServerIPAddrs(dn, tree);
			if (addresses.length == 0)
				throw new NDSUtilsException("No IP network address on the database object " + dn);
		}
		catch (NDSUtilsException e)
		{
			DirContext ctx = NDSUtils.CreateContext(dn, tree);
			Object host;
			try
			{
				host = NDSUtils.ReadAttribute(ctx, "", "Host Server");
			}
			finally
			{
				NDSUtils.CloseContext(ctx);
			}
			if (host == null)
				throw new NDSUtilsException("No address for the database object " + dn);
			addresses = NDSUtils.ReadNCPServerIPAddrs(NDSUtils.ValueToString(host), tree);
		}
		if (addresses.length == 0)
			throw new NDSUtilsException("No IP address for the database object " + dn);
		m_IPAddresses = new LinkedHashSet();
		for (int i = 0; i < addresses.length; i++)
			m_IPAddresses.add(addresses[i]);
		m_szIPAddress = addresses[0];
		setURL();
	}

	/**
	 * Builds m_szURL from the JDBC fields and m_szIPAddress. The fields may carry their ':' (as
	 * the directory's database objects and TED store them, "jdbc:") or not ("jdbc").
	 */
	public void setURL()
	{
		m_szURL = piece(m_szJDBCProtocol) + piece(m_szJDBCSubProtocol) + piece(m_szJDBCSubName)
			+ (m_szIPAddress == null ? "" : m_szIPAddress) + ":" + m_szJDBCPort;
	}

	private static String piece(String field)
	{
		return field != null && field.endsWith(":") ? field : field + ":";
	}

	/**
	 * @return the database host address: the first of m_IPAddresses when there are any, which
	 * becomes m_szIPAddress, else m_szIPAddress as it is
	 */
	public String getIPAddress()
	{
		if (m_IPAddresses != null && !m_IPAddresses.isEmpty())
			m_szIPAddress = (String) m_IPAddresses.iterator().next();
		return m_szIPAddress;
	}
}
