package com.novell.zenworks.desktop.inventory.storer.util;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;

import java.sql.Connection;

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

}
