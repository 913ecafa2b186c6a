/*
 * Stands in for the Sybase jConnect JDBC driver and the Sybase Adaptive Server Anywhere
 * inventory database (mgmtdb) it reaches: a "jdbc:sybase:Tds:host:port?..." connection is
 * opened on the H2 database named by the system property "zeninv.h2.url" (default: the file
 * database ~/.zeninv/mgmtdb, created from the inventory schema script on first use), never on
 * the host of the URL. A Sybase call with named arguments ("{call s.p(?, p$a=?, p$b=?)}")
 * returns its result through its first, unnamed parameter; on H2 it becomes
 * "{? = call s.p(?, ?)}", the named arguments passed by position. As on Sybase, a call whose
 * result is read through an out parameter has no result set.
 */
package com.sybase.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class SybDriver implements Driver
{
	public static final String PREFIX = "jdbc:sybase:Tds:";
	public static final String SCHEMA = "classpath:com/novell/zenworks/desktop/inventory/storer/inventory-h2.sql";

	static {
		try {
			DriverManager.registerDriver(new SybDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** The H2 database the Sybase URLs lead to. */
	public static String getH2Url()
	{
		return System.getProperty("zeninv.h2.url",
			"jdbc:h2:" + System.getProperty("user.home") + "/.zeninv/mgmtdb;INIT=RUNSCRIPT FROM '" + SCHEMA + "'");
	}

	public boolean acceptsURL(String url)
	{
		return url != null && url.startsWith(PREFIX);
	}

	public Connection connect(String url, Properties info) throws SQLException
	{
		if (!acceptsURL(url)) {
			return null;
		}
		Properties p = new Properties();
		if (info != null && info.getProperty("user") != null) {
			p.setProperty("user", info.getProperty("user"));
			p.setProperty("password", info.getProperty("password", ""));
		}
		final Connection h2 = new org.h2.Driver().connect(getH2Url(), p);
		return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class[] {Connection.class},
			new InvocationHandler() {
				public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
				{
					if (m.getName().equals("prepareCall") && args != null && args[0] instanceof String) {
						args[0] = positional((String) args[0]);
						return outCall((CallableStatement) call(h2, m, args));
					}
					return call(h2, m, args);
				}
			});
	}

	private static Object call(Object target, Method m, Object[] args) throws Throwable
	{
		try {
			return m.invoke(target, args);
		} catch (InvocationTargetException ite) {
			throw ite.getCause();
		}
	}

	/** A call that has out parameters shows no result set. */
	private static CallableStatement outCall(final CallableStatement cs)
	{
		final boolean[] out = {false};
		return (CallableStatement) Proxy.newProxyInstance(CallableStatement.class.getClassLoader(),
			new Class[] {CallableStatement.class}, new InvocationHandler() {
				public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
				{
					String name = m.getName();
					if (name.equals("registerOutParameter")) {
						out[0] = true;
					} else if (out[0] && name.equals("getResultSet")) {
						return null;
					} else if (out[0] && name.equals("getMoreResults")) {
						return Boolean.FALSE;
					} else if (out[0] && name.equals("getUpdateCount")) {
						return Integer.valueOf(-1);
					}
					return call(cs, m, args);
				}
			});
	}

	private static final java.util.regex.Pattern NAMED = java.util.regex.Pattern.compile("@?[pP]\\$[A-Za-z0-9_$#]+\\s*=>?\\s*\\?");
	private static final java.util.regex.Pattern FIRST = java.util.regex.Pattern.compile(
		"^\\s*\\{\\s*[cC][aA][lL][lL]\\s+([^(\\s]+)\\s*\\(\\s*(@p\\$id\\$\\s*=\\s*)?\\?\\s*,?\\s*");

	/** "{call s.f(?,p$a=?, p$b => ?)}" becomes "{? = call s.f(?, ?)}"; other calls stay. */
	static String positional(String call)
	{
		if (!NAMED.matcher(call).find()) {
			return call;
		}
		java.util.regex.Matcher m = FIRST.matcher(call);
		String rest = m.find() ? "{? = call " + m.group(1) + "(" + call.substring(m.end()) : call;
		return NAMED.matcher(rest).replaceAll("?");
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
	{
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion()
	{
		return 5;
	}

	public int getMinorVersion()
	{
		return 5;
	}

	public boolean jdbcCompliant()
	{
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException();
	}

	public String toString()
	{
		return getClass().getName();
	}
}
