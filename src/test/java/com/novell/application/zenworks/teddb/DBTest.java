/*
 * Each test builds a DB from a Sybase-style DBConfig after setting the system property
 * zfslog.h2.url to an in-memory H2 URL, then reads the same database straight through
 * DriverManager. DB_CLOSE_DELAY=-1 keeps that database alive after DB closes its connection, which
 * is what lets those direct reads see the logged rows. Between db.close and db.open the tests
 * backdate version 3 with plain UPDATE statements, then call purgeDatabase with a cutoff one hour
 * later. The two tests use different database names, so neither sees the other's tables.
 */
package com.novell.application.zenworks.teddb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.novell.application.zenworks.services.ndsutils.DBConfig;

/**
 * The TED log: the Distributor makes the tables in the Sybase log database and logs
 * a distribution's gather, send and its subscriber's receive and extract; the purge of the reports
 * snap-in then drops the actions and versions older than its date.
 */
class DBTest {

    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database until the JVM exits, so it outlives each
     * close.
     */
    static final String H2 = "jdbc:h2:mem:teddb;DB_CLOSE_DELAY=-1";
    /**
     * ORDER BY A.ID lists the actions in the order they were added; the seven columns match what
     * rows reads.
     */
    static final String ACTIONS = "SELECT VERSION, SIZE, LATEST_VERSION, N.NAME, STAGE, STATUS, REASON_TEXT FROM TAB_DIST_ACTION A"
            + " JOIN TAB_DIST_VERSION V ON A.DIST_VERSION_ID = V.ID JOIN TAB_NODE N ON A.NODE_ID = N.ID ORDER BY A.ID";

    @Test
    @Timeout(15)
    void aDistributionsActionsAreLoggedAndPurgedByDate() throws Exception {
        DB db = db(H2);
        db.open();
        // Called twice; the second call also returns true, with the tables already in place.
        assertTrue(db.extendDatabaseSchema());
        assertTrue(db.extendDatabaseSchema()); // a restart keeps the tables

        // Returns the new action's id, later passed to updateAction.
        long gather = db.addCreateAction("Dist.TED.Org", 3, false, false, "Distributor.TED.Org", "/127.0.0.1", "SERVER");
        assertTrue(db.updateAction(gather, 'S', ""));
        // The size is stored on version 3, so every version-3 row below shows 120.
        assertTrue(db.updateSize("Dist.TED.Org", 3, 120));
        // The send action gets a larger id than the gather, as ids grow with each insert.
        assertTrue(db.addSendAction("Dist.TED.Org", 3, "Distributor.TED.Org", "Channel.TED.Org") > gather);
        db.addReceiveAction("Dist.TED.Org", 3, "Subscriber.TED.Org", "/127.0.0.2", "", "Channel.TED.Org", 'S', "");
        long extract = db.addExtractAction("Dist.TED.Org", 3, "Subscriber.TED.Org", 'P', "");
        // The single quotes in the reason come back as backticks: "disk 'full'" is stored as "disk
        // `full`".
        assertTrue(db.updateAction(extract, 'F', "disk 'full'"));
        // Adding version 4 makes it the latest, so version 3's rows show LATEST_VERSION 0 and
        // version 4's show 1.
        db.addCreateAction("Dist.TED.Org", 4, false, false, "Distributor.TED.Org", "/127.0.0.1", "SERVER");
        // Closed before the direct reads, so what they see comes from the database rather than
        // from DB's open connection.
        db.close();

        try (Connection c = DriverManager.getConnection(H2, "dba", "sql"); Statement s = c.createStatement()) {
            // Each row reads VERSION|SIZE|LATEST_VERSION|node|STAGE|STATUS|REASON_TEXT; the stages
            // C, S, R and E follow the create, send, receive and extract calls in that order.
            assertEquals("[3|120|0|Distributor.TED.Org|C|S|, 3|120|0|Distributor.TED.Org|S|P|, 3|120|0|Subscriber.TED.Org|R|S|, "
                    + "3|120|0|Subscriber.TED.Org|E|F|disk `full`, 4|0|1|Distributor.TED.Org|C|P|]", rows(s, ACTIONS).toString());

            // version 3 and its actions were logged on 1 January 2000 at 14:00; the purge takes
            // all before 15:00 that day
            s.executeUpdate("UPDATE TAB_DIST_ACTION SET TIMESTAMP = '2000-01-01 14:00:00' WHERE DIST_VERSION_ID IN (SELECT ID FROM TAB_DIST_VERSION WHERE VERSION = 3)");
            // The version row is backdated together with its actions, so both tables hold the old
            // time for version 3.
            s.executeUpdate("UPDATE TAB_DIST_VERSION SET TIMESTAMP = '2000-01-01 14:00:00' WHERE VERSION = 3");
            db.open();
            // The cutoff is one hour after the backdated time, so only version 3's rows fall
            // before it.
            assertTrue(db.purgeDatabase(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2000-01-01 15:00")));
            db.close();
            assertEquals("[4|0|1|Distributor.TED.Org|C|P|]", rows(s, ACTIONS).toString());
        }
    }

    @Test
    @Timeout(15)
    void anOlderVersionAddedLaterIsNotLatestAndThePurgeKeepsAVersionThatANewerActionNames() throws Exception {
        // A separate database name keeps this test's tables apart from the other test's.
        String h2 = "jdbc:h2:mem:teddb-purge;DB_CLOSE_DELAY=-1";
        DB db = db(h2);
        db.open();
        assertTrue(db.extendDatabaseSchema());
        db.addCreateAction("Dist.TED.Org", 4, false, false, "Distributor.TED.Org", "/127.0.0.1", "SERVER");
        // Version 3 is added after version 4, and the next assertion shows it is not marked
        // latest.
        db.addCreateAction("Dist.TED.Org", 3, false, false, "Distributor.TED.Org", "/127.0.0.1", "SERVER");
        db.close();

        try (Connection c = DriverManager.getConnection(h2, "dba", "sql"); Statement s = c.createStatement()) {
            assertEquals("[4|0|1|Distributor.TED.Org|C|P|, 3|0|0|Distributor.TED.Org|C|P|]", rows(s, ACTIONS).toString());

            // version 3 and its gather date from 1 January 2000; its subscriber extracts it now
            s.executeUpdate("UPDATE TAB_DIST_ACTION SET TIMESTAMP = '2000-01-01 14:00:00' WHERE DIST_VERSION_ID IN (SELECT ID FROM TAB_DIST_VERSION WHERE VERSION = 3)");
            s.executeUpdate("UPDATE TAB_DIST_VERSION SET TIMESTAMP = '2000-01-01 14:00:00' WHERE VERSION = 3");
            db.open();
            // This extract action is stamped at the current time, after the cutoff.
            db.addExtractAction("Dist.TED.Org", 3, "Subscriber.TED.Org", 'S', "");
            assertTrue(db.purgeDatabase(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2000-01-01 15:00")));
            db.close();
            // The backdated create action is gone, but version 3 and its new extract action
            // remain.
            assertEquals("[4|0|1|Distributor.TED.Org|C|P|, 3|0|0|Subscriber.TED.Org|E|S|]", rows(s, ACTIONS).toString());
        }
    }

    /** The TED database as the node's configuration names it, kept in the in-memory database at url. */
    static DB db(String url) {
        // Set before DB is built, since the test reads the same URL afterwards.
        System.setProperty("zfslog.h2.url", url);
        DBConfig config = new DBConfig();
        config.m_szJDBCDriver = "com.sybase.jdbc2.jdbc.SybDriver";
        config.m_szURL = "jdbc:sybase:Tds:localhost:2638";
        config.m_szUserName = "dba";
        config.m_szPassword = "sql";
        return new DB(config);
    }

    /**
     * Reads seven columns per row, matching ACTIONS, and joins them with "|" so a whole result
     * compares as one string.
     */
    static List<String> rows(Statement s, String query) throws Exception {
        List<String> rows = new ArrayList<>();
        try (ResultSet rs = s.executeQuery(query)) {
            while (rs.next()) {
                StringBuilder row = new StringBuilder();
                // No separator goes before the first column.
                for (int i = 1; i <= 7; i++)
                    row.append(i == 1 ? "" : "|").append(rs.getString(i));
                rows.add(row.toString());
            }
        }
        return rows;
    }
}
