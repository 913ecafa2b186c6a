package com.novell.zenworks.desktop.inventory.upgradeService;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The house-keeping table of the inventory database (mw_dba.t$HouseKeeping: ServiceName,
 * Status), where the database set-up and upgrade record, per service, whether the database is
 * ready for it. Status 100 means ready; a service without a row is not ready yet (0).
 */
public class HouseKeepingTable
{
	public static final int READY = 100;
	public static final int NOT_READY = 0;

	private static final String SELECT_STATUS = "select Status from mw_dba.t$HouseKeeping where ServiceName = ?";

	private final Connection conn;
	private final Tracer tracer;

	public HouseKeepingTable(String url, String user, String password, String driver, int databaseType,
							 Connection conn, Tracer tracer)
	{
		this.conn = conn;
		this.tracer = tracer;
	}

	/** The database state recorded for the service. */
	public int isDBReadyState(String serviceName) throws SQLException
	{
		try (PreparedStatement ps = conn.prepareStatement(SELECT_STATUS)) {
			ps.setString(1, serviceName);
			try (ResultSet rs = ps.executeQuery()) {
				int status = rs.next() ? rs.getInt(1) : NOT_READY;
				tracer.out(ServerConstants.DEVELOPER, "House keeping state of " + serviceName + " = " + status);
				return status;
			}
		}
	}
}
