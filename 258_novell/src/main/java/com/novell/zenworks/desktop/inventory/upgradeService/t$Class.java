package com.novell.zenworks.desktop.inventory.upgradeService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A row of the class table mw_dba.t$Class (id, oid, classname): the numeric id and the object
 * id prefix of one schema class.
 */
public class t$Class
{
	private static final String SELECT_CLASS = "select id, oid from mw_dba.t$Class where lower(classname) = lower(?)";

	private final int databaseType;
	private final Connection conn;
	private PreparedStatement ps;
	private long id = -1;
	private String oidStr;

	public t$Class(int databaseType, Connection conn)
	{
		this.databaseType = databaseType;
		this.conn = conn;
	}

	/** Reads the row of the named class into this object. */
	public t$Class createt$Class(String className) throws SQLException
	{
		if (ps == null) {
			ps = conn.prepareStatement(SELECT_CLASS);
		}
		ps.setString(1, className);
		try (ResultSet rs = ps.executeQuery()) {
			if (!rs.next()) {
				throw new SQLException("No class " + className + " in mw_dba.t$Class");
			}
			id = rs.getLong(1);
			oidStr = rs.getString(2);
		}
		return this;
	}

	public long getId()
	{
		return id;
	}

	public String getOidStr()
	{
		return oidStr;
	}

	public void close() throws SQLException
	{
		if (ps != null) {
			ps.close();
			ps = null;
		}
	}
}
