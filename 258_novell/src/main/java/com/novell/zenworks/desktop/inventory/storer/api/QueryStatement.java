package com.novell.zenworks.desktop.inventory.storer.api;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The statement of the running inventory query. Starting it as a thread closes the statement,
 * which ends a query still running on it.
 */
public class QueryStatement extends Thread
{
	private final Connection conn;
	private Statement statement;

	public QueryStatement(Connection conn)
	{
		super("Inventory query close");
		this.conn = conn;
	}

	public synchronized Statement getQueryStatement()
	{
		try {
			if (statement == null) {
				statement = conn.createStatement();
			}
		} catch (SQLException e) {
			e.printStackTrace();
			statement = null;
		}
		return statement;
	}

	public void run()
	{
		Statement s;
		synchronized (this) {
			s = statement;
			statement = null;
		}
		try {
			if (s != null) {
				s.cancel();
				s.close();
			}
		} catch (SQLException e) {
		}
	}
}
