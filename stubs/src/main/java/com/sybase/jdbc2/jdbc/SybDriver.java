/*
 * Stands in for the Sybase jConnect 5 (JDBC 2) driver: the same H2 stand-in as
 * com.sybase.jdbc.SybDriver, registered under the jConnect 5 class name.
 */
package com.sybase.jdbc2.jdbc;

import java.sql.DriverManager;
import java.sql.SQLException;

public class SybDriver extends com.sybase.jdbc.SybDriver
{
	static {
		try {
			DriverManager.registerDriver(new SybDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}
}
