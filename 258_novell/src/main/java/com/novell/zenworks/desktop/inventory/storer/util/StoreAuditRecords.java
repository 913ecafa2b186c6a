package com.novell.zenworks.desktop.inventory.storer.util;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;

import java.sql.Connection;
import java.sql.SQLException;

public class StoreAuditRecords {
	
	/**
	 * Traces the AuditRecordString.
	 * @param con: DB connection interface
	 * @param log: Tracer object
	 * @param AuditRecordString 
	 */

	public static void store (Connection con, Tracer log, 
					String AuditRecordString) {
				
		// The record only goes to the trace at DEVELOPER level, and a null record prints as
		// "null".
		log.out(ServerConstants.DEVELOPER,
                                "AuditRecordString="+AuditRecordString);

	}

	/**
	 * Traces the audit record of a storer database session: its user and database type. The
	 * password is not written.
	 */
	public static void store(Connection con, Tracer log, String user, String password, int databaseType)
			throws SQLException {
		store(con, log, "user=" + user + " databaseType=" + databaseType
				+ " closed=" + con.isClosed());
	}

}
