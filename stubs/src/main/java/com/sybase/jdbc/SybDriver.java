/*
 * Stands in for the Sybase jConnect JDBC driver and the Sybase Adaptive Server Anywhere
 * inventory database (mgmtdb) it reaches: a "jdbc:sybase:Tds:host:port?..." connection is
 * opened on the H2 database named by the system property "zeninv.h2.url" (default: the file
 * database ~/.zeninv/mgmtdb, created from the inventory schema script on first use), never on
 * the host of the URL. As on the inventory server, VALUE names a column there (H2 setting
 * NON_KEYWORDS=VALUE), and the server holds the accounts the program logs in with (ACCOUNTS:
 * the query window's and the query API's); each login to it makes those that are missing. A
 * Sybase call with named arguments ("{call s.p(?, p$a=?, p$b=?)}") returns its result through
 * its first, unnamed parameter; on H2 it becomes
 * "{? = call s.p(?, ?)}", the named arguments passed by position. As on Sybase, a call whose
 * result is read through an out parameter has no result set. A Sybase temporary name
 * ("owner.#name") becomes the quoted name "owner."#NAME"" of a table or procedure of the schema
 * script, and "INSERT INTO t WITH AUTO NAME SELECT * FROM s" names the columns of s. As with
 * jConnect, which sends a statement to the server only when it runs, a statement the database
 * refuses to prepare fails when it is first run, not when it is prepared.
 * A URL naming the service ZFSLOG ("...?SERVICENAME=ZFSLOG") leads to the server-management log
 * database instead: the H2 database named by "zfslog.h2.url" (default: the file database
 * ~/.zfslog/zfslog, its tables made by the log schema script; the TED log writer makes its own
 * there). The Sybase forms "CURRENT TIMESTAMP", "DEFAULT AUTOINCREMENT", a column "numeric(p,s)
 * identity", a "bit" column (0 or 1, as TINYINT), "add foreign key NAME (...)", "DELETE ALL FROM"
 * and a date literal 'yyyy/MM/dd hh:mm:ss AM' (or 'yyyy-MM-dd hh:mm:ss AM') run as their H2 forms,
 * and "table exists" (H2 state 42S01) comes back in the Sybase state S0001. As on Sybase, "@@identity" is the key the last
 * insert of the connection gave an identity column (0 after one into a table without).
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
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.Properties;
import java.util.logging.Logger;

public class SybDriver implements Driver
{
	public static final String PREFIX = "jdbc:sybase:Tds:";
	public static final String SCHEMA = "classpath:com/novell/zenworks/desktop/inventory/storer/inventory-h2.sql";
	public static final String ZFSLOG_SCHEMA = "classpath:com/novell/application/zenworks/services/database/zfslog-h2.sql";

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

	/** The H2 database of the Sybase service a URL names: the log database for ZFSLOG. */
	public static String getH2Url(String url)
	{
		Matcher service = SERVICE.matcher(url);
		if (service.find() && service.group(1).equalsIgnoreCase("ZFSLOG")) {
			return System.getProperty("zfslog.h2.url",
				"jdbc:h2:" + System.getProperty("user.home") + "/.zfslog/zfslog;INIT=RUNSCRIPT FROM '" + ZFSLOG_SCHEMA + "'");
		}
		return getH2Url();
	}

	private static final Pattern SERVICE = Pattern.compile("(?i)[?&]SERVICENAME=([^&]*)");

	/** The accounts of the inventory server: user, password. */
	static final String[][] ACCOUNTS = {{"<db-user>", "<db-password>"}, {"mw_dba", "PASSWORD_PLACEHOLDER"}};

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
		p.setProperty("NON_KEYWORDS", "VALUE");
		final Connection h2 = new org.h2.Driver().connect(getH2Url(url), p);
		if (getH2Url(url).equals(getH2Url())) {
			for (String[] account : ACCOUNTS) {
				try (PreparedStatement create = h2.prepareStatement(
					"CREATE USER IF NOT EXISTS \"" + account[0].toUpperCase() + "\" PASSWORD ? ADMIN")) {
					create.setString(1, account[1]);
					create.execute();
				}
			}
		}
		return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class[] {Connection.class},
			new InvocationHandler() {
				public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
				{
					if ((m.getName().equals("prepareCall") || m.getName().equals("prepareStatement"))
						&& args != null && args[0] instanceof String) {
						if (m.getName().equals("prepareCall")) {
							args[0] = rewrite(h2, positional((String) args[0]));
							return deferred(h2, m, args);
						}
						args[0] = rewrite(h2, (String) args[0]);
						if (args.length == 1 && INSERT.matcher((String) args[0]).find()) {
							return inserting(h2, prepare(h2, Connection.class.getMethod("prepareStatement", String.class, int.class),
								new Object[] {args[0], Statement.RETURN_GENERATED_KEYS}));
						}
						return prepare(h2, m, args);
					}
					if (m.getName().equals("createStatement")) {
						return statement(h2, (Statement) call(h2, m, args));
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
			Throwable e = ite.getCause();
			if (e instanceof SQLException && "42S01".equals(((SQLException) e).getSQLState())) {
				throw new SQLException(e.getMessage(), "S0001", ((SQLException) e).getErrorCode(), e);
			}
			throw e;
		}
	}

	private static Object open(Connection h2, Method m, Object[] args) throws Throwable
	{
		Object ps = call(h2, m, args);
		return m.getName().equals("prepareCall") ? outCall((CallableStatement) ps) : ps;
	}

	/**
	 * A call, or a statement the database refused: prepared when it first runs, its settings
	 * replayed. A call "{call p(?, ...)}" whose first parameter is registered as out parameter
	 * becomes "{? = call p(...)}".
	 */
	private static Object deferred(final Connection h2, final Method prepare, final Object[] args)
	{
		final List<Object[]> settings = new ArrayList<Object[]>();
		final Object[] real = {null};
		return Proxy.newProxyInstance(prepare.getReturnType().getClassLoader(), new Class[] {prepare.getReturnType()},
			new InvocationHandler() {
				public Object invoke(Object proxy, Method m, Object[] a) throws Throwable
				{
					String name = m.getName();
					if (real[0] == null) {
						if (name.equals("close")) {
							return null;
						}
						if ((name.startsWith("set") || name.equals("clearParameters") || name.equals("registerOutParameter"))
							&& m.getReturnType() == void.class) {
							settings.add(new Object[] {m, a});
							return null;
						}
						outFirst(args, settings);
						real[0] = open(h2, prepare, args);
						for (Object[] setting : settings) {
							call(real[0], (Method) setting[0], (Object[]) setting[1]);
						}
					}
					return call(real[0], m, a);
				}
			});
	}

	private static Object prepare(Connection h2, Method m, Object[] args) throws Throwable
	{
		try {
			return open(h2, m, args);
		} catch (SQLException refusal) {
			return deferred(h2, m, args);
		}
	}

	/** "{call p(?, ...)}" becomes "{? = call p(...)}" when its first parameter is out only. */
	private static void outFirst(Object[] args, List<Object[]> settings)
	{
		boolean out = false;
		for (Object[] setting : settings) {
			Object[] a = (Object[]) setting[1];
			if (a != null && a.length > 0 && Integer.valueOf(1).equals(a[0])) {
				if (((Method) setting[0]).getName().equals("registerOutParameter")) {
					out = true;
				} else if (((Method) setting[0]).getName().startsWith("set")) {
					return;
				}
			}
		}
		Matcher first = FIRST.matcher((String) args[0]);
		if (out && first.find() && first.group(2) == null) {
			args[0] = "{? = call " + first.group(1) + "(" + ((String) args[0]).substring(first.end());
		}
	}

	/** Statements of createStatement run their SQL rewritten. */
	private static Statement statement(final Connection h2, final Statement st)
	{
		return (Statement) Proxy.newProxyInstance(Statement.class.getClassLoader(), new Class[] {Statement.class},
			new InvocationHandler() {
				public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
				{
					if (args != null && args.length > 0 && args[0] instanceof String
						&& (m.getName().startsWith("execute") || m.getName().equals("addBatch"))) {
						args[0] = rewrite(h2, (String) args[0]);
						if (args.length == 1 && (m.getName().equals("execute") || m.getName().equals("executeUpdate"))
							&& INSERT.matcher((String) args[0]).find()) {
							Object result = call(st, Statement.class.getMethod(m.getName(), String.class, int.class),
								new Object[] {args[0], Statement.RETURN_GENERATED_KEYS});
							identity(h2, st);
							return result;
						}
					}
					return call(st, m, args);
				}
			});
	}

	/** A prepared insert: each run leaves its key in @@identity. */
	private static PreparedStatement inserting(final Connection h2, final Object ps)
	{
		return (PreparedStatement) Proxy.newProxyInstance(PreparedStatement.class.getClassLoader(),
			new Class[] {PreparedStatement.class}, new InvocationHandler() {
				public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
				{
					Object result = call(ps, m, args);
					if (m.getName().startsWith("execute")) {
						identity(h2, (Statement) ps);
					}
					return result;
				}
			});
	}

	/** The key the insert just run gave an identity column, or 0, kept as @@identity (@IDENTITY). */
	private static void identity(Connection h2, Statement insert) throws SQLException
	{
		long id = 0;
		try (ResultSet keys = insert.getGeneratedKeys()) {
			ResultSetMetaData columns = keys.getMetaData();
			for (int i = 1; i <= columns.getColumnCount(); i++) {
				while (columns.isAutoIncrement(i) && keys.next()) {
					id = keys.getLong(i);
				}
			}
		}
		try (PreparedStatement set = h2.prepareStatement("SET @IDENTITY = ?")) {
			set.setLong(1, id);
			set.execute();
		}
	}

	private static final Pattern TEMP = Pattern.compile("\\.#([A-Za-z0-9_$#]+)");
	private static final Pattern AUTO_NAME = Pattern.compile(
		"(?i)^\\s*INSERT\\s+INTO\\s+(\\S+)\\s+WITH\\s+AUTO\\s+NAME\\s+SELECT\\s+\\*\\s+FROM\\s+(\\S+)\\s*$");

	private static final Pattern CURRENT_TIMESTAMP = Pattern.compile("(?i)\\bCURRENT\\s+TIMESTAMP\\b");
	private static final Pattern AUTOINCREMENT = Pattern.compile("(?i)\\b(NOT\\s+NULL\\s+)?DEFAULT\\s+AUTOINCREMENT\\b");
	private static final Pattern INSERT = Pattern.compile("(?i)^\\s*INSERT\\b");
	private static final Pattern CREATE_TABLE = Pattern.compile("(?i)^\\s*CREATE\\s+TABLE\\b");
	private static final Pattern IDENTITY = Pattern.compile("(?i)(?<=\\))\\s+IDENTITY\\b");
	private static final Pattern BIT = Pattern.compile("(?i)\\sBIT(?=\\s+NOT\\s+NULL\\b|\\s+NULL\\b|\\s*[,)])");
	private static final Pattern FOREIGN_KEY = Pattern.compile("(?i)\\bADD\\s+FOREIGN\\s+KEY\\s+(\\w+)\\s*\\(");
	private static final Pattern DELETE_ALL = Pattern.compile("(?i)^\\s*DELETE\\s+ALL\\s+FROM\\b");
	private static final Pattern LAST_IDENTITY = Pattern.compile("(?i)@@IDENTITY\\b");
	private static final Pattern CLOCK_DATE = Pattern.compile("(?i)'(\\d{4})[/-](\\d\\d)[/-](\\d\\d) (\\d\\d)(:\\d\\d:\\d\\d) ([AP])M'");

	/**
	 * Temporary names quoted; WITH AUTO NAME given the columns of the source table; the Sybase
	 * clock, key, table and date forms in their H2 forms.
	 */
	static String rewrite(Connection h2, String sql) throws SQLException
	{
		sql = CURRENT_TIMESTAMP.matcher(sql).replaceAll("LOCALTIMESTAMP");
		sql = AUTOINCREMENT.matcher(sql).replaceAll("GENERATED BY DEFAULT AS IDENTITY");
		if (CREATE_TABLE.matcher(sql).find()) {
			sql = IDENTITY.matcher(sql).replaceAll(" GENERATED BY DEFAULT AS IDENTITY");
			sql = BIT.matcher(sql).replaceAll(" TINYINT");
		}
		sql = FOREIGN_KEY.matcher(sql).replaceAll("ADD CONSTRAINT $1 FOREIGN KEY (");
		sql = DELETE_ALL.matcher(sql).replaceFirst("DELETE FROM");
		sql = LAST_IDENTITY.matcher(sql).replaceAll("@IDENTITY");
		Matcher clock = CLOCK_DATE.matcher(sql);
		StringBuffer date = new StringBuffer();
		while (clock.find()) {
			int hour = Integer.parseInt(clock.group(4)) % 12 + (clock.group(6).equalsIgnoreCase("P") ? 12 : 0);
			clock.appendReplacement(date, "'$1-$2-$3 " + (hour < 10 ? "0" : "") + hour + "$5'");
		}
		clock.appendTail(date);
		sql = date.toString();
		Matcher temp = TEMP.matcher(sql);
		StringBuffer sb = new StringBuffer();
		while (temp.find()) {
			temp.appendReplacement(sb, Matcher.quoteReplacement(".\"#" + temp.group(1).toUpperCase() + "\""));
		}
		temp.appendTail(sb);
		sql = sb.toString();
		Matcher auto = AUTO_NAME.matcher(sql);
		if (auto.find()) {
			String[] source = auto.group(2).split("\\.", 2);
			String schema = source.length == 2 ? source[0].toUpperCase() : null;
			String table = source[source.length - 1];
			table = table.startsWith("\"") ? table.substring(1, table.length() - 1) : table.toUpperCase();
			StringBuilder columns = new StringBuilder();
			try (ResultSet rs = h2.getMetaData().getColumns(null, schema, table, null)) {
				while (rs.next()) {
					columns.append(columns.length() == 0 ? "" : ", ").append('"').append(rs.getString("COLUMN_NAME")).append('"');
				}
			}
			if (columns.length() > 0) {
				sql = "INSERT INTO " + auto.group(1) + "(" + columns + ") SELECT " + columns + " FROM " + auto.group(2);
			}
		}
		return sql;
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
	private static final Pattern FIRST = Pattern.compile(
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
