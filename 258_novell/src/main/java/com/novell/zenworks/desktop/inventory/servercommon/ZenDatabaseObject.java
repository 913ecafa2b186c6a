/*
 * Holds JDBC connection settings for a database, built either from separate parts (driver,
 * protocol, subprotocol, subname, SID, port, flags, addresses) or from a ready URL. Both shorter
 * constructors delegate to the full one. Getters return the stored values directly, so the
 * password array and address Vector are shared with the caller.
 */
package com.novell.zenworks.desktop.inventory.servercommon;

import java.util.Vector;

public class ZenDatabaseObject
{
	private Vector addr;
	private String JDBCUser;
	/**
	 * Held as bytes rather than a String; the array passed in is kept, not copied.
	 */
	private byte[] JDBCPassword;
	private String JDBCDriver;
	private String JDBCProtocol;
	private String JDBCSubProtocol;
	private String JDBCSubName;
	private int JDBCPort;
	private int JDBCFlags;
	private String JDBCSID;
	private int databaseType;
	private String dbURL;


	public ZenDatabaseObject(String user, byte[] password, String driver, String protocol,
				String subProtocol,String subName, String SID,
				 int port, int flags, Vector addr,int type)
	{
		this (user, password, driver , protocol,
				subProtocol,subName,SID,
				 port, flags, addr,type,null);
	}
	/**
	 * URL form: the protocol parts are null and port and flags are -1, so callers should check
	 * getDatabaseURL first.
	 */
	public ZenDatabaseObject(String user, byte[] password, String driver,  int type, String url)
	{
		this(user, password, driver, null, null, null, null, -1, -1, null, type, url);
	}
	/**
	 * Full constructor; url is null when called from the parts-based constructor.
	 */
	public ZenDatabaseObject(String user, byte[] password, String driver, String protocol,
				String subProtocol,String subName, String SID,
				 int port, int flags, Vector addr,int type, String url)
	{
		this.JDBCUser = user;
		this.JDBCPassword = password;
		this.JDBCDriver = driver;
		this.JDBCProtocol = protocol;
		this.JDBCSubProtocol = subProtocol;
		this.JDBCSubName = subName;
		this.JDBCSID = SID;
		this.JDBCPort= port;
		this.JDBCFlags= flags;
		this.addr = addr;
		this.databaseType = type;
		this.dbURL = url;
	}

	public Vector getAddr()
	{
		return(addr);
	}
	public String getJDBCUser()
	{
		return(JDBCUser);
	}
	public byte[] getJDBCPassword()
	{
		return(JDBCPassword);
	}
	public String getJDBCDriver()
	{
		return(JDBCDriver);
	}
	public String getJDBCProtocol()
	{
		return(JDBCProtocol);
	}
	public String getJDBCSubProtocol()
	{
		return(JDBCSubProtocol);
	}
	public String getJDBCSubName()
	{
		return(JDBCSubName);
	}
	public String getSID()
	{
		return(JDBCSID);
	}
	public int getJDBCPort()
	{
		return(JDBCPort);
	}
	public int getJDBCFlags()
	{
		return(JDBCFlags);
	}
	public int getDatabaseType()
	{
		return (databaseType);
	}
	public String getDatabaseURL()
	{
		return (dbURL);
	}
}
