/*
 * Records the life cycle of distributions in a JDBC database. Each public add*Action method finds
 * or creates the node, the distribution, the version and, for send and receive, the channel and
 * its link to the distribution. It then inserts one action row and returns that row's identity
 * value. updateAction and updateSize later change an action's status or a version's size,
 * purgeDatabase removes old actions and versions, and extendDatabaseSchema drops and recreates the
 * tables. Callers call open before any data method and close afterwards; the shared connection is
 * released only when no registered thread is still alive, and while it is null every data method
 * returns 0 or false.
 */
package com.novell.application.zenworks.teddb;

import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.ndsutils.DBConfig;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class DB
{
    /**
     * Shared by every thread that called open. It is null before open, after the last close, or
     * when no URL was configured or the connect failed, and every read and write method checks it
     * first.
     */
    private Connection m_con;
    /**
     * Supplies the URL, driver class, service suffix, user name and password that open uses.
     */
    private DBConfig dbConfig;

    /**
     * Threads that called open and have not yet called close, each listed at most once; close uses
     * this list to decide when the connection may be released.
     */
    private Vector m_threads;

    /**
     * Written to TAB_NODE.TYPE. Create, send and post-process actions register the acting node as
     * D, while receive and extract actions register it as T.
     */
    private static final char NODE_TYPE_DISTRIBUTOR = 'D';
    private static final char NODE_TYPE_TRANSCEIVER = 'T';

    /**
     * Written to TAB_DIST_ACTION.STAGE, one value for each add*Action method.
     */
    private static final char STAGE_CREATE = 'C';
    private static final char STAGE_SEND = 'S';
    private static final char STAGE_RECEIVED = 'R';
    private static final char STAGE_EXTRACT = 'E';
    private static final char STAGE_POST_PROCESS = 'P';

    /**
     * Written to TAB_DIST_ACTION.STATUS. Create and send actions always start as in process;
     * receive, extract, post-process and updateAction take the status from the caller.
     */
    public static final char STATUS_IN_PROCESS = 'P';
    public static final char STATUS_SUCCESS = 'S';
    public static final char STATUS_FAIL = 'F';

    /**
     * Only stores the settings; no connection is made until open is called.
     */
    public DB(DBConfig dbConfig)
    {
        this.dbConfig = dbConfig;
        m_threads = new Vector();
    }

    /**
     * open and close are synchronized so the connection is made and released once. The data
     * methods are synchronized as well, so calls on the shared connection do not interleave.
     */
    public synchronized void open()
    {
        // A later open from any thread reuses the existing connection and only registers the
        // caller.
        if ( m_con == null )
        {
            try
            {
                // Without a URL no connection is made and m_con stays null. The caller is still
                // registered below, so every data method then returns 0 or false.
                if (this.dbConfig.m_szURL != null)
                {
                    // Loads the driver class by name so that DriverManager can find it for
                    // getConnection.
                    Class.forName( this.dbConfig.m_szJDBCDriver );

                    // With no service configured, a fixed SERVICENAME query parameter is appended
                    // to the URL; otherwise the configured service string is appended as it is.
                    if (this.dbConfig.m_szJDBCSIDService == null || this.dbConfig.m_szJDBCSIDService.equals("") == true)
                    {
                        m_con = DriverManager.getConnection(this.dbConfig.m_szURL + "?SERVICENAME=ZFSLOG",
                                this.dbConfig.m_szUserName, this.dbConfig.m_szPassword);
                    }
                    else
                    {
                        m_con = DriverManager.getConnection( this.dbConfig.m_szURL + this.dbConfig.m_szJDBCSIDService,
                                this.dbConfig.m_szUserName,
                                this.dbConfig.m_szPassword);
                    }
                    
                    Console.Output( "Database: Connected to " + this.dbConfig.m_szURL, 5 );
                }
                else
                {
                    Console.Output( "Database: Location policy not found!", 6 );
                }
            }
            catch ( ClassNotFoundException e )
            {
                // A failed driver load or connect is only reported. m_con stays null and open
                // returns normally, so callers learn of the failure only through 0 or false
                // results.
                Console.OutputStackTrace( e, 1 );
            }
            catch ( SQLException e )
            {
                Console.OutputStackTrace( e, 1 );
            }
        }

        // The caller is registered even when no connection was made, so each open must still be
        // paired with a close.
        addCurrentThread();
    }

    public synchronized void close()
    {
        // The caller is removed first, so that noMoreThreads only sees other threads.
        removeCurrentThread();

        if ( m_con != null )
        {
            // Example: threads A and B both opened. When A closes, B is still alive, so the
            // connection stays open. When B closes, the list is empty, so the connection is closed
            // and set to null for the next open.
            if ( noMoreThreads() )
            {
                try
                {
                    m_con.close();
                    // m_con is nulled only after a successful close; if close throws, the old
                    // connection is kept.
                    m_con = null;
                }
                catch ( SQLException e )
                {
                    Console.OutputStackTrace( e );
                }
            }
        }
    }

    /**
     * Adds the calling thread only if it is not already listed. A thread that opens twice
     * therefore has one entry, and its first close removes that entry.
     */
    private void addCurrentThread()
    {
        Thread currentThread = Thread.currentThread();

        boolean bAdd = false;
        for ( int i = m_threads.size() - 1; i >= 0; i-- )
        {
            Thread t = (Thread) m_threads.elementAt( i );

            if ( currentThread == t )
            {
                bAdd = true;
                break;
            }
        }
        if ( bAdd == false )
        {
            m_threads.addElement( (Object) currentThread );
        }
    }

    private void removeCurrentThread()
    {
        Thread currentThread = Thread.currentThread();
        // Removes the first entry equal to this thread; a thread that never opened changes
        // nothing.
        m_threads.removeElement( (Object) currentThread );
    }

    /**
     * Scans from the end and removes entries for threads that have ended. It returns false at the
     * first thread still alive, leaving entries at lower positions unchecked. It returns true only
     * when every entry was dead and the list is now empty.
     */
    private boolean noMoreThreads()
    {
        for ( int i = m_threads.size() - 1; i >= 0; i-- )
        {
            Thread t = (Thread) m_threads.elementAt( i );
            if ( t.isAlive() == true )
            {
                return false;
            }

            m_threads.removeElementAt( i );
        }

        return true;
    }

    /**
     * Builds the chain for a new distribution version: the distributor node with its address and
     * server, the distribution owned by that node, the version with its patching and
     * direct-routing flags, and a CREATE action in process with channel link 0. Returns the new
     * action's ID, or 0 when not connected or both attempts failed.
     */
    public synchronized long addCreateAction( String szDistributionName, long version, boolean patching, boolean direct_routing, String szNodeName, String szNodeAddress, String szServerName )
    {
        long lActionID = 0;

        if ( m_con != null )
        {
            try
            {
                // Each ID feeds the next step: the node ID becomes the distributor and the
                // action's NODE_ID, and the distribution ID selects the version.
                long lNodeID = addNode( szNodeName, szNodeAddress, szServerName, NODE_TYPE_DISTRIBUTOR );
                long lDistributionID = addDistribution( szDistributionName, lNodeID );
                long lDistributionVersionID = addDistributionVersion( lDistributionID, version, patching, direct_routing );
	            createDistributionAction( lDistributionVersionID, lNodeID, STAGE_CREATE, STATUS_IN_PROCESS, "", 0);
	            // readIdentity must come directly after the action insert, so the value it reads
	            // is this action's ID.
	            lActionID = readIdentity();
            }
            catch ( SQLException e )
            {
                Console.OutputStackTrace( e );
                
                // An empty counting loop is the only pause before the single retry.
                for (int i=0;i < 20000000; i++) {}

                // The retry repeats the whole chain. Each add helper looks a row up before
                // inserting, so rows made by the first attempt are found and reused.
                try {
                    long lNodeID = addNode( szNodeName, szNodeAddress, szServerName, NODE_TYPE_DISTRIBUTOR );
                    long lDistributionID = addDistribution( szDistributionName, lNodeID );
                    long lDistributionVersionID = addDistributionVersion( lDistributionID, version, patching, direct_routing );
                    createDistributionAction( lDistributionVersionID, lNodeID, STAGE_CREATE, STATUS_IN_PROCESS, "", 0);
                    lActionID = readIdentity();
                }
                catch ( SQLException e2 )
                {
                    Console.OutputStackTrace( e2 );
                }
            }
        }

        // 0 covers both a missing connection and two failed attempts, so callers cannot tell these
        // cases apart.
        if ( lActionID == 0 )
        {
            Console.Output( "Database: Failed to add action CREATE database entry for " + szDistributionName, 1 );
        }

        return lActionID;
    }

    /**
     * Records that a distributor node sends a version over a channel. A new version is created
     * with both flags off. The channel and the channel–distribution pair are found or created, and
     * the pair's ID is stored on the SEND action.
     */
    public synchronized long addSendAction( String szDistributionName, long version, String szNodeName, String szChannelName )
    {
        long lActionID = 0;

        if ( m_con != null )
        {
            try
            {
                // If the node already exists, for example from addCreateAction, its stored address
                // and server are kept; the empty strings are used only when the node is new.
                long lNodeID = addNode( szNodeName, "", "", NODE_TYPE_DISTRIBUTOR );
                long lDistributionID = addDistribution( szDistributionName, lNodeID );
                long lDistributionVersionID = addDistributionVersion( lDistributionID, version, false, false );
                long lChannelID = addChannel( szChannelName );
                long lChannelDistributionID = addChannelDistribution( lChannelID, lDistributionID );
                createDistributionAction( lDistributionVersionID, lNodeID, STAGE_SEND, STATUS_IN_PROCESS, "", lChannelDistributionID );
    
                lActionID = readIdentity();
            }
            catch ( SQLException e )
            {
                Console.OutputStackTrace( e );
                
                for (int i=0;i < 20000000; i++) {}

                try {
                    long lNodeID = addNode( szNodeName, "", "", NODE_TYPE_DISTRIBUTOR );
                    long lDistributionID = addDistribution( szDistributionName, lNodeID );
                    long lDistributionVersionID = addDistributionVersion( lDistributionID, version, false, false );
                    long lChannelID = addChannel( szChannelName );
                    long lChannelDistributionID = addChannelDistribution( lChannelID, lDistributionID );
                    createDistributionAction( lDistributionVersionID, lNodeID, STAGE_SEND, STATUS_IN_PROCESS, "", lChannelDistributionID );
        
                    lActionID = readIdentity();
                }
                catch ( SQLException e2 )
                {
                    Console.OutputStackTrace( e2 );
                }
            }            
        }

        if ( lActionID == 0 )
        {
            Console.Output( "Database: Failed to add action SEND database entry for " + szDistributionName, 1 );
        }

        return lActionID;
    }

    /**
     * Records a transceiver receiving a version. The node is registered as T, the distribution is
     * only looked up by name and never created, and the caller's status and reason go on the
     * RECEIVED action together with the channel link.
     */
    public synchronized long addReceiveAction( String szDistributionName,
                                  long version,
                                  String szNodeName,
                                  String szNodeAddress,
                                  String szServerName,
                                  String szChannelName,
                                  char cStatus,
                                  String szReason )
    {
        long lActionID = 0;

        if ( m_con != null )
        {
            try
            {
                long lNodeID = addNode( szNodeName, szNodeAddress, szServerName, NODE_TYPE_TRANSCEIVER );
                // An unknown distribution name gives ID 0, which is passed on unchanged to the
                // version lookup and insert.
                long lDistributionID = readDistributionID( szDistributionName );
                long lDistributionVersionID = addDistributionVersion( lDistributionID, version, false, false );
                long lChannelID = addChannel( szChannelName );
                long lChannelDistributionID = addChannelDistribution( lChannelID, lDistributionID );
                createDistributionAction( lDistributionVersionID, lNodeID, STAGE_RECEIVED, cStatus, szReason, lChannelDistributionID );

                lActionID = readIdentity();
            }
            catch ( SQLException e )
            {
                Console.OutputStackTrace( e );
                
                for (int i=0;i < 20000000; i++) {}
                
                try
                {
                    long lNodeID = addNode( szNodeName, szNodeAddress, szServerName, NODE_TYPE_TRANSCEIVER );
                    long lDistributionID = readDistributionID( szDistributionName );
                    long lDistributionVersionID = addDistributionVersion( lDistributionID, version, false, false );
                    long lChannelID = addChannel( szChannelName );
                    long lChannelDistributionID = addChannelDistribution( lChannelID, lDistributionID );
                    createDistributionAction( lDistributionVersionID, lNodeID, STAGE_RECEIVED, cStatus, szReason, lChannelDistributionID );

                    lActionID = readIdentity();
                }
                catch ( SQLException e2 )
                {
                    Console.OutputStackTrace( e2 );
                }
            }            
        }

        if ( lActionID == 0 )
        {
            Console.Output( "Database: Failed to add action SEND database entry for " + szDistributionName, 1 );
        }

        return lActionID;
    }

    /**
     * Records extraction on a transceiver. It works like a receive but with no channel, so
     * CHANNEL_DIST_ID is stored as 0; the distribution is only looked up.
     */
    public synchronized long addExtractAction( String szDistributionName,
            					  long version,
            					  String szNodeName,
            					  char cStatus,
            					  String szReason )
    {
        long lActionID = 0;

        if ( m_con != null )
        {
            try
            {
                long lNodeID = addNode( szNodeName,"", "", NODE_TYPE_TRANSCEIVER );
                long lDistributionID = readDistributionID( szDistributionName );
                long lDistributionVersionID = addDistributionVersion( lDistributionID, version, false, false );
                createDistributionAction( lDistributionVersionID, lNodeID, STAGE_EXTRACT, cStatus, szReason, 0 );
                lActionID = readIdentity();
            }
            catch ( SQLException e )
            {
                Console.OutputStackTrace( e );
                
                for (int i=0;i < 20000000; i++) {}

                try
                {
                    long lNodeID = addNode( szNodeName, "", "", NODE_TYPE_TRANSCEIVER );
                    // The same steps as the first attempt, with the distribution lookup passed
                    // straight into addDistributionVersion.
                    long lDistributionVersionID = addDistributionVersion( readDistributionID( szDistributionName ), version, false, false );
                    createDistributionAction( lDistributionVersionID, lNodeID, STAGE_EXTRACT, cStatus, szReason, 0 );
                    lActionID = readIdentity();
                }
                catch ( SQLException e2 )
                {
                    Console.OutputStackTrace( e2 );
                }
            }            
        }

        if ( lActionID == 0 )
        {
            Console.Output( "Database: Failed to add action EXTRACT database entry for " + szDistributionName, 1 );
        }

        return lActionID;
    }

    /**
     * Records post-processing on the distributor. The distribution is found or created with this
     * node as distributor, and the action carries no channel link.
     */
    public synchronized long addPostProcessAction( String szDistributionName,
            					  	  long version,
            					  	  String szNodeName,
            					  	  char cStatus,
           					  		  String szReason )
    {
        long lActionID = 0;

        if ( m_con != null )
        {
            try
            {
                long lNodeID = addNode( szNodeName,"", "", NODE_TYPE_DISTRIBUTOR );
                long lDistributionVersionID = addDistributionVersion( addDistribution(szDistributionName, lNodeID), version, false, false );
                createDistributionAction( lDistributionVersionID, lNodeID, STAGE_POST_PROCESS, cStatus, szReason, 0 );
                lActionID = readIdentity();
            }
            catch ( SQLException e )
            {
                Console.OutputStackTrace( e );
                
                for (int i=0;i < 20000000; i++) {}

                try
                {
                    long lNodeID = addNode( szNodeName, "", "", NODE_TYPE_DISTRIBUTOR );
                    long lDistributionVersionID = addDistributionVersion( addDistribution(szDistributionName, lNodeID), version, false, false );
                    createDistributionAction( lDistributionVersionID, lNodeID, STAGE_POST_PROCESS, cStatus, szReason, 0 );
                    lActionID = readIdentity();
                }
                catch ( SQLException e2 )
                {
                    Console.OutputStackTrace( e2 );
                }
            }

        }

        if ( lActionID == 0 )
        {
            Console.Output( "Database: Failed to add action POST PROCESS database entry for " + szDistributionName, 1 );
        }

        return lActionID;
    }
    
    /**
     * Sets a new status and reason on an existing action and refreshes its status timestamp. true
     * means the UPDATE ran without an exception, even when no row has that ID.
     */
    public synchronized boolean updateAction( long lActionID, char cStatus, String szReason )
    {
        boolean bUpdated = false;

        if ( m_con != null )
        {
            try
            {
                updateDistributionAction( lActionID, cStatus, szReason );
                bUpdated = true;
            }
            catch ( SQLException e )
            {
                Console.OutputStackTrace( e );
                
                for (int i=0;i < 20000000; i++) {}

                try
                {
                    updateDistributionAction( lActionID, cStatus, szReason );
                    bUpdated = true;
                }
                catch ( SQLException e2 )
                {
                    Console.OutputStackTrace( e2 );
                }
            }

        }

        if ( bUpdated == false )
        {
            Console.Output( "Database: Failed to update action " + lActionID + " in the database.", 1 );
        }

        return bUpdated;
    }

    /**
     * Finds the version by distribution name and version number and stores its size; this is
     * needed because createDistributionVersion always inserts SIZE 0. An unknown name or version
     * yields ID 0 and the UPDATE still runs, and success is reported whenever nothing throws.
     */
    public synchronized boolean updateSize( String szDistributionName, long version, long size )
    {
        boolean bUpdated = false;

        if ( m_con != null )
        {
            try
            {
                long lDistributionID = readDistributionID( szDistributionName );
                long lDistributionVersionID = readDistributionVersionID( lDistributionID, version );
                updateDistributionVersionSize( lDistributionVersionID, size );
                bUpdated = true;
            }
            catch ( SQLException e )
            {
                Console.OutputStackTrace( e );
                
                for (int i=0;i < 20000000; i++) {}

                try
                {
                    long lDistributionID = readDistributionID( szDistributionName );
                    long lDistributionVersionID = readDistributionVersionID( lDistributionID, version );
                    updateDistributionVersionSize( lDistributionVersionID, size );
                    bUpdated = true;
                }
                catch ( SQLException e2 )
                {
                    Console.OutputStackTrace( e2 );
                }
            }

        }

        if ( bUpdated == false )
        {
            Console.Output( "Database: Failed to update the size of distribution " + szDistributionName + " version " + version + ".", 1 );
        }

        return bUpdated;
    }

    /**
     * Drops and recreates the tables through createTables. A first failure is not reported and
     * createTables simply runs again. A second failure counts as success only when its message
     * contains the text "already exists".
     */
    public synchronized boolean extendDatabaseSchema()
    {
        boolean bExtended = false;

        if ( m_con != null )
        {
            try
            {
                createTables();
                bExtended = true;
            }
            catch ( SQLException e )
            {
                try
                {
                    createTables();
                    bExtended = true;

                }
                catch ( SQLException e2 )
                {
                    if ( e2.getMessage().indexOf( "already exists" ) != -1 )
                    {
                        bExtended = true;
                    }
                }
            }
        }

        if ( bExtended == false )
        {
            Console.Output( "Database: Failed to create the TED tables in the database.", 1 );
        }

        return bExtended;
    }

    /**
     * Deletes actions with TIMESTAMP before the date, then versions before the date that no
     * remaining action references. There is no retry, and any SQL error returns false.
     */
    public synchronized boolean purgeDatabase( Date date )
    {
        boolean purged = false;

        if ( m_con != null )
        {
            Statement stmt = null;
            try
            {
                stmt = m_con.createStatement();
                DateFormat formatter;
                // hh with aa gives a 12-hour clock plus an AM/PM marker, so 14:05:09 is written as
                // 02:05:09 PM. The date is compared as this text inside a quoted SQL literal.
                formatter = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss aa");                
                String deleteActions = "DELETE ALL FROM TAB_DIST_ACTION WHERE (TIMESTAMP < '" + formatter.format(date) + "')";
                Console.Output( "Database: " + deleteActions, 6 );
                stmt.executeUpdate( deleteActions );
                
                // This delete runs after the action delete, so a version whose only actions were
                // just removed now passes the NOT IN test.
                String deleteVersions = "DELETE ALL FROM TAB_DIST_VERSION WHERE (TIMESTAMP < '" + formatter.format(date) + "')" +
                    " AND ID NOT IN (SELECT DIST_VERSION_ID FROM TAB_DIST_ACTION)";
                Console.Output( "Database: " + deleteVersions, 6 );
                // A version that a newer action still names is kept, as the foreign key restricts
                // its delete.
                stmt.executeUpdate( deleteVersions );
                purged = true;

            }
            catch ( SQLException e2 )
            {
                // Reached if either delete fails. Nothing here turns off the JDBC default of
                // auto-commit, so the action delete stays done even when the version delete fails.
                Console.OutputStackTrace( e2 );
            }
            finally
            {
                // stmt is null only if createStatement itself threw.
                if ( stmt != null )
                {
                    try
                    {
                        stmt.close();
                    }
                    catch ( SQLException e3 )
                    {
                        Console.OutputStackTrace( e3 );
                    }
                }
            }
        }

        if ( purged == false )
        {
            Console.Output( "Database: Failed to purge the database of actions and versions.", 1 );
        }

        return purged;
    }

    /**
     * Find-or-create by the unique NAME: returns the existing ID, or inserts a row and reads its
     * ID back. Address, server and type apply only to a new row; an existing node keeps its stored
     * values. 0 means even the read after the insert found nothing.
     */
    private long addNode( String szName, String szNetworkAddress, String szServerName, char cType )
        throws SQLException
    {
        long lNodeID = readNodeID( szName );
        if ( lNodeID == 0 )
        {
            // createNode ignores an S1000 failure, so the read below is what decides whether a row
            // exists.
            createNode( szName, szNetworkAddress, szServerName, cType );
            lNodeID = readNodeID( szName );
        }

        if ( lNodeID == 0 )
        {
            Console.Output( "Database: Failed to create node database entry for " + szName, 6 );
        }

        return lNodeID;
    }

    /**
     * The same find-or-create by unique NAME as addNode, for channels.
     */
    private long addChannel( String szName )
        throws SQLException
    {
        long lChannelID = readChannelID( szName );
        if ( lChannelID == 0 )
        {
            createChannel( szName );
            lChannelID = readChannelID( szName );
        }

        if ( lChannelID == 0 )
        {
            Console.Output( "Database: Failed to create channel database entry for " + szName, 6 );
        }

        return lChannelID;
    }

    /**
     * Find-or-create by unique NAME. lNodeID becomes DISTRIBUTOR_ID only when the row is new, so a
     * later call from another node leaves the original distributor in place.
     */
    private long addDistribution( String szName, long lNodeID )
        throws SQLException
    {
        long lDistributionID = readDistributionID( szName );
        if ( lDistributionID == 0 )
        {
            createDistribution( szName, lNodeID );
            lDistributionID = readDistributionID( szName );
        }

        if ( lDistributionID == 0 )
        {
            Console.Output( "Database: Failed to create distribution database entry for " + szName, 6 );
        }

        return lDistributionID;
    }

    /**
     * Find-or-create on the unique (CHANNEL_ID, DISTRIBUTION_ID) pair.
     */
    private long addChannelDistribution( long lChannelID, long lDistributionID )
        throws SQLException
    {
        long lChannelDistributionID = readChannelDistributionID( lChannelID, lDistributionID );
        if ( lChannelDistributionID == 0 )
        {
            createChannelDistribution( lChannelID, lDistributionID );
            lChannelDistributionID = readChannelDistributionID( lChannelID, lDistributionID );
        }

        if ( lChannelDistributionID == 0 )
        {
            Console.Output( "Database: Failed to create channel distribution database entry for " + lChannelID + " and " + lDistributionID, 6 );
        }

        return lChannelDistributionID;
    }

    /**
     * Find-or-create on the unique (DISTRIBUTION_ID, VERSION) pair. patching and direct_routing
     * are stored only for a new row; an existing version keeps its flags.
     */
    private long addDistributionVersion( long lDistributionID, long version, boolean patching, boolean direct_routing)
        throws SQLException
    {
        long lDistributionVersionID = readDistributionVersionID( lDistributionID, version );
        if ( lDistributionVersionID == 0 )
        {
            createDistributionVersion( lDistributionID, version, patching, direct_routing );
            // The ID is read right after the insert, so the identity is the new version's; unlike
            // the other add helpers, it is not read again by name.
            lDistributionVersionID = readIdentity();

            // The new row was inserted with LATEST_VERSION 1; this corrects the flags on it and on
            // older rows.
            ensureDistributionVersionIsLatest( lDistributionID, version );
        }

        if ( lDistributionVersionID == 0 )
        {
            Console.Output( "Database: Failed to add distribution version database entry for " + lDistributionID, 6 );
        }

        return lDistributionVersionID;
    }

    private long readIdentity()
        throws SQLException
    {
        long id = 0;

        if ( m_con != null )
        {
            Statement stmt = m_con.createStatement();
            try
            {
                ResultSet rs = stmt.executeQuery( "SELECT @@identity;" );
                if ( rs.next() )
                {
                    id = rs.getLong( 1 );
                }
            }
            finally
            {
                stmt.close();
            }
        }

        return id;
    }

    /**
     * Returns the ID of the node with exactly this name, or 0 when there is none or no connection;
     * NAME is unique, so at most one row matches.
     */
    private long readNodeID( String szName )
        throws SQLException
    {
        long id = 0;

        if ( m_con != null )
        {
            PreparedStatement stmt = m_con.prepareStatement( "SELECT ID FROM TAB_NODE WHERE NAME = ?;" );
            try
            {
                stmt.setString( 1, szName );
                ResultSet rs = stmt.executeQuery();
                if ( rs.next() )
                {
                    id = rs.getLong( 1 );
                }
            }
            finally
            {
                stmt.close();
            }
        }

        return id;
    }

    /**
     * Inserts a node with bound values. The quoted string built below is only logged and the
     * prepared statement is what runs, so changing one does not change the other.
     */
    private void createNode( String szName,
                             String szNetworkAddress,
                             String szServerName,
                             char cType )
        throws SQLException
    {
        if ( m_con != null )
        {
            PreparedStatement stmt = m_con.prepareStatement( "INSERT INTO TAB_NODE (NAME,TYPE,NETWORK_ADDRESS,SERVER_NAME) VALUES (?,?,?,?);" );
            try
            {
                stmt.setString( 1, szName );
                stmt.setString( 2, String.valueOf( cType ) );
                stmt.setString( 3, szNetworkAddress );
                stmt.setString( 4, szServerName );

                String createNode = "INSERT INTO TAB_NODE (NAME,TYPE,NETWORK_ADDRESS,SERVER_NAME) VALUES ('" +
                    szName + "','" + cType + "','" + szNetworkAddress + "','" + szServerName + "');";

                Console.Output( "Database: " + createNode, 6 );

                try
                {
                    stmt.executeUpdate();
                }
                catch ( SQLException e )
                {
                    // A failure with SQLState S1000 is ignored and any other state is rethrown;
                    // addNode's follow-up read decides the outcome.
                    if ( e.getSQLState().compareTo( "S1000" ) != 0 )
                    {
                        throw e;
                    }
                }
            }
            finally
            {
                stmt.close();
            }
        }
    }

    /**
     * The same lookup as readNodeID, on TAB_CHANNEL.
     */
    private long readChannelID( String szName )
        throws SQLException
    {
        long id = 0;

        if ( m_con != null )
        {
            PreparedStatement stmt = m_con.prepareStatement( "SELECT ID FROM TAB_CHANNEL WHERE NAME = ?;" );
            try
            {
                stmt.setString( 1, szName );
                ResultSet rs = stmt.executeQuery();
                if ( rs.next() )
                {
                    id = rs.getLong( 1 );
                }
            }
            finally
            {
                stmt.close();
            }
        }

        return id;
    }

    /**
     * Inserts a channel name, and the quoted copy is only logged. Unlike createNode, every failure
     * is thrown.
     */
    private void createChannel( String szName )
        throws SQLException
    {
        if ( m_con != null )
        {
            PreparedStatement stmt = m_con.prepareStatement( "INSERT INTO TAB_CHANNEL (NAME) VALUES (?);" );
            try
            {
                stmt.setString( 1, szName );

                String createChannel = "INSERT INTO TAB_CHANNEL (NAME) VALUES ('" + szName + "');";

                Console.Output( "Database: " + createChannel, 6 );

                stmt.executeUpdate();
            }
            finally
            {
                stmt.close();
            }
        }
    }

    /**
     * Returns a distribution's ID by exact name, or 0. Receive, extract and updateSize call it
     * directly, so for them the distribution must already exist.
     */
    private long readDistributionID( String szName )
        throws SQLException
    {
        long id = 0;

        if ( m_con != null )
        {
            PreparedStatement stmt = m_con.prepareStatement( "SELECT ID FROM TAB_DISTRIBUTION WHERE NAME = ?;" );
            try
            {
                stmt.setString( 1, szName );
                ResultSet rs = stmt.executeQuery();
                if ( rs.next() )
                {
                    id = rs.getLong( 1 );
                }
            }
            finally
            {
                stmt.close();
            }
        }

        return id;
    }

    /**
     * The node ID is concatenated into the SQL as a number and only the name is bound; the quoted
     * copy is only logged.
     */
    private void createDistribution( String szName, long lNodeID )
        throws SQLException
    {
        if ( m_con != null )
        {
            PreparedStatement stmt = m_con.prepareStatement( "INSERT INTO TAB_DISTRIBUTION (NAME,DISTRIBUTOR_ID) VALUES (?," + lNodeID + ");" );
            try
            {
                stmt.setString( 1, szName );

                String createDistribution = "INSERT INTO TAB_DISTRIBUTION (NAME,DISTRIBUTOR_ID) VALUES ('" +
                    szName + "'," + lNodeID + ");";
                Console.Output( "Database: " + createDistribution, 6 );

                stmt.executeUpdate();
            }
            finally
            {
                stmt.close();
            }
        }
    }

    /**
     * Returns the DISTRIBUTOR_ID of the distribution with this ID, or 0 when there is no such row.
     */
    private long readDistributorIDFromDistribution( long lDistributionID )
        throws SQLException
    {
        long lDistributorID = 0;

        if ( m_con != null )
        {
            Statement stmt = m_con.createStatement();
            try
            {
                ResultSet rs = stmt.executeQuery( "SELECT DISTRIBUTOR_ID FROM TAB_DISTRIBUTION WHERE ID = " + lDistributionID + ";" );
                if ( rs.next() )
                {
                    lDistributorID = rs.getLong( 1 );
                }
            }
            finally
            {
                stmt.close();
            }
        }

        return lDistributorID;
    }

    /**
     * Returns the link row's ID for the pair, or 0. Both IDs are longs concatenated into the
     * query.
     */
    private long readChannelDistributionID( long lChannelID, long lDistributionID )
        throws SQLException
    {
        long id = 0;

        if ( m_con != null )
        {
            Statement stmt = m_con.createStatement();
            try
            {
                ResultSet rs = stmt.executeQuery( "SELECT ID FROM TAB_CHANNEL_DISTRIBUTION WHERE CHANNEL_ID = " + lChannelID + " " +
                                                  "AND DISTRIBUTION_ID = " + lDistributionID + ";" );
                if ( rs.next() )
                {
                    id = rs.getLong( 1 );
                }
            }
            finally
            {
                stmt.close();
            }
        }

        return id;
    }

    /**
     * Inserts the link row stamped with the database's CURRENT TIMESTAMP, not the Java clock.
     */
    private void createChannelDistribution( long lChannelID, long  lDistributionID )
        throws SQLException
    {
        if ( m_con != null )
        {
            Statement stmt = m_con.createStatement();
            try
            {
                String createChannelDistribution = "INSERT INTO TAB_CHANNEL_DISTRIBUTION (CHANNEL_ID,DISTRIBUTION_ID,TIMESTAMP) VALUES (" +
                    lChannelID + "," + lDistributionID + ",CURRENT TIMESTAMP" + ");";
                Console.Output( "Database: " + createChannelDistribution, 6 );

                stmt.executeUpdate( createChannelDistribution );
            }
            finally
            {
                stmt.close();
            }
        }
    }

    /**
     * Returns the ID of the version row for this distribution and version number, or 0 when there
     * is none.
     */
    private long readDistributionVersionID( long lDistributionID, long version )
        throws SQLException
    {
        long id = 0;

        if ( m_con != null )
        {
            Statement stmt = m_con.createStatement();
            try
            {
                ResultSet rs = stmt.executeQuery( "SELECT ID FROM TAB_DIST_VERSION WHERE DISTRIBUTION_ID = " + lDistributionID +
                                                  " AND VERSION = " + version + ";" );
                if ( rs.next() )
                {
                    id = rs.getLong( 1 );
                }
            }
            finally
            {
                stmt.close();
            }
        }

        return id;
    }

    /**
     * Inserts the version with SIZE 0, booleans as 1 or 0 and LATEST_VERSION 1. For example,
     * patching true and direct_routing false end the values with 0,1,1. The size is set later by
     * updateSize, and the latest flag is corrected by ensureDistributionVersionIsLatest.
     */
    private void createDistributionVersion( long lDistributionID, long version, boolean patching, boolean direct_routing )
        throws SQLException
    {
        if ( m_con != null )
        {
            Statement stmt = m_con.createStatement();
            try
            {
                String createDistributionVersion = "INSERT INTO TAB_DIST_VERSION (DISTRIBUTION_ID,VERSION,SIZE,TIMESTAMP,DIRECT_ROUTING,PATCHING,LATEST_VERSION) VALUES (" +
                    lDistributionID + "," + version + "," + 0 + "," + "CURRENT TIMESTAMP" + "," + (direct_routing?1:0) + "," + (patching?1:0) + "," + 1 + ");";

                Console.Output( "Database: " + createDistributionVersion, 6 );

                stmt.executeUpdate( createDistributionVersion );
            }
            finally
            {
                stmt.close();
            }
        }
    }

    /**
     * Overwrites SIZE on the version row with this ID.
     */
    private void updateDistributionVersionSize( long lDistributionVersionID, long size )
        throws SQLException
    {
        if ( m_con != null )
        {
            Statement stmt = m_con.createStatement();
            try
            {
                String updateDistributionVersion = "UPDATE TAB_DIST_VERSION SET SIZE = " + size + " WHERE ID = " + lDistributionVersionID + ";";
                Console.Output( "Database: " + updateDistributionVersion, 6 );

                stmt.executeUpdate( updateDistributionVersion );
            }
            finally
            {
                stmt.close();
            }
        }
    }
    
    /**
     * Runs after a version row is inserted with the latest flag set, and moves the flag so that
     * lower versions lose it and the new row keeps it only when nothing higher exists.
     */
    private void ensureDistributionVersionIsLatest( long lDistributionID, long actingAsLatestVersion )
        throws SQLException
    {
        if ( m_con != null )
        {
            Statement stmt = m_con.createStatement();
            try
            {
                // Rows with a lower VERSION lose the latest flag, and the new row loses it when a
                // higher VERSION exists. For example, with 3 flagged latest, adding 4 clears 3.
                // Adding 2 while 4 exists clears the flag on 2 and leaves 4 flagged.
                ResultSet rs = stmt.executeQuery( "SELECT ID FROM TAB_DIST_VERSION " +
                                                  "WHERE DISTRIBUTION_ID = " + lDistributionID +
                                                  " AND LATEST_VERSION = 1" +
                                                  " AND VERSION < " + actingAsLatestVersion + ";" );

                while ( rs.next() )
                {
                    long id = rs.getLong( 1 );
                    // Each update runs on its own Statement, because executing on stmt would close
                    // rs while it is still being read.
                    Statement stmt2 = m_con.createStatement();
                    try
                    {
                        String updateOldLatestDistributionVersion = "UPDATE TAB_DIST_VERSION SET LATEST_VERSION = 0 WHERE ID = " + id + ";";
                        Console.Output( "Database: " + updateOldLatestDistributionVersion, 6 );
                        stmt2.executeUpdate( updateOldLatestDistributionVersion );
                    }
                    finally
                    {
                        stmt2.close();
                    }
                }

                // Reusing stmt here closes rs, which is harmless because the loop over it has
                // finished.
                ResultSet rsNewer = stmt.executeQuery( "SELECT ID FROM TAB_DIST_VERSION WHERE DISTRIBUTION_ID = " + lDistributionID +
                                                       " AND VERSION > " + actingAsLatestVersion + ";" );
                // Any higher version, flagged or not, means the new version is not the latest.
                if ( rsNewer.next() )
                {
                    String updateNewDistributionVersion = "UPDATE TAB_DIST_VERSION SET LATEST_VERSION = 0 WHERE DISTRIBUTION_ID = " + lDistributionID +
                        " AND VERSION = " + actingAsLatestVersion + ";";
                    Console.Output( "Database: " + updateNewDistributionVersion, 6 );
                    stmt.executeUpdate( updateNewDistributionVersion );
                }
            }
            finally
            {
                stmt.close();
            }
        }
    }

    /**
     * Inserts one action, with both TIMESTAMP and STATUS_TIMESTAMP from the database's CURRENT
     * TIMESTAMP. Stage, status and reason are bound, and the three IDs are concatenated as
     * numbers. A channelDistributionID of 0 is stored as it is for actions without a channel. The
     * caller reads the new ID with readIdentity.
     */
    private void createDistributionAction( long lDistributionVersionID, long lNodeID, char cStage, char cStatus, String szReason, long channelDistributionID )
        throws SQLException
    {
        if ( m_con != null )
        {
            PreparedStatement stmt = m_con.prepareStatement( "INSERT INTO TAB_DIST_ACTION (DIST_VERSION_ID,NODE_ID,TIMESTAMP,STAGE,STATUS,STATUS_TIMESTAMP,REASON_TEXT,CHANNEL_DIST_ID) VALUES (" +
                lDistributionVersionID + "," + lNodeID + ",CURRENT TIMESTAMP,?,?,CURRENT TIMESTAMP,?," + channelDistributionID + ");" );
            try
            {
                stmt.setString( 1, String.valueOf( cStage ) );
                stmt.setString( 2, String.valueOf( cStatus ) );
                stmt.setString( 3, szReason );

                String createDistributionAction = "INSERT INTO TAB_DIST_ACTION (DIST_VERSION_ID,NODE_ID,TIMESTAMP,STAGE,STATUS,STATUS_TIMESTAMP,REASON_TEXT,CHANNEL_DIST_ID) VALUES (" +
                    lDistributionVersionID + "," + lNodeID + "," + "CURRENT TIMESTAMP" + ",'" + cStage + "','" + cStatus + "',CURRENT TIMESTAMP,'" + szReason + "'," + channelDistributionID + ");";

                Console.Output( "Database: " + createDistributionAction, 6 );

                stmt.executeUpdate();
            }
            finally
            {
                stmt.close();
            }
        }
    }

    /**
     * szReason must not be null, since toCharArray is called on it.
     */
    private void updateDistributionAction( long lActionID, char cStatus, String szReason )
        throws SQLException
    {
        if ( m_con != null )
        {
            // Every apostrophe becomes a backquote in both the logged text and the stored reason;
            // for example, "can't open" is saved as "can`t open".
            char[] array = szReason.toCharArray();
            for ( int i = 0; i < array.length; i++ )
            {
                if ( array[ i ] == '\'' )
                {
                    array[ i ] = '`';
                }
            }
            szReason = String.valueOf( array );

            // Only status and reason are bound; the action ID is concatenated.
            PreparedStatement stmt = m_con.prepareStatement( "UPDATE TAB_DIST_ACTION SET STATUS = ?, STATUS_TIMESTAMP = CURRENT TIMESTAMP" +
                ", REASON_TEXT = ? WHERE ID = " + lActionID + ";" );
            try
            {
                stmt.setString( 1, String.valueOf( cStatus ) );
                stmt.setString( 2, szReason );

                String updateDistributionAction = "UPDATE TAB_DIST_ACTION SET STATUS = '" + cStatus + "', STATUS_TIMESTAMP = CURRENT TIMESTAMP" +
                    ", REASON_TEXT = '" + szReason + "' WHERE ID = " + lActionID + ";";

                Console.Output( "Database: " + updateDistributionAction, 6 );

                stmt.executeUpdate();
            }
            finally
            {
                stmt.close();
            }
        }
    }

    /**
     * Drops the known tables, then creates the six tables before the six foreign keys, because
     * each key needs both of its tables to exist. A failed create propagates after the statement
     * is closed.
     */
    private void createTables()
        throws SQLException
    {
        if ( m_con != null )
        {
            Statement stmt = m_con.createStatement();

            try
            {
                // If this first drop fails, control jumps past all the other drops to the outer
                // catch. They are attempted only when TAB_REASON existed and was dropped.
                stmt.executeUpdate( "DROP TABLE TAB_REASON" );

                // Each further drop has its own catch, so a table that is missing or still
                // referenced does not stop the rest.
                try
                {
                    stmt.executeUpdate( "DROP TABLE TAB_CHANNEL" );
                }
                catch ( SQLException e )
                {
                }

                try
                {
                    stmt.executeUpdate( "DROP TABLE TAB_NODE" );
                }
                catch ( SQLException e )
                {
                }

                try
                {
                    stmt.executeUpdate( "DROP TABLE TAB_DISTRIBUTION" );
                }
                catch ( SQLException e )
                {
                }

                try
                {
                    stmt.executeUpdate( "DROP TABLE TAB_DIST_VERSION" );
                }
                catch ( SQLException e )
                {
                }

                try
                {
                    stmt.executeUpdate( "DROP TABLE TAB_DIST_ACTION" );
                }
                catch ( SQLException e )
                {
                }

                try
                {
                    stmt.executeUpdate( "DROP TABLE TAB_CHANNEL_DISTRIBUTION" );
                }
                catch ( SQLException e )
                {
                }

                try
                {
                    // TAB_REASON, TAB_ARCHIVE and TAB_PACKAGE are dropped here but created nowhere
                    // in this class.
                    stmt.executeUpdate( "DROP TABLE TAB_ARCHIVE" );
                }
                catch ( SQLException e )
                {
                }

                try
                {
                    stmt.executeUpdate( "DROP TABLE TAB_PACKAGE" );
                }
                catch ( SQLException e )
                {
                }


            }
            catch ( SQLException e )
            {
                // The tables may not exist yet; go on and create them.
            }

            try
            {
                // Order matters: TAB_NODE and TAB_CHANNEL come before the tables whose keys point
                // at them, and every ALTER comes last.
                Console.Output( "Database: " + s_tab_node, 6 );
                stmt.executeUpdate( s_tab_node );
                Console.Output( "Database: " + s_tab_channel, 6 );

                stmt.executeUpdate( s_tab_channel );
                Console.Output( "Database: " + s_tab_distribution, 6 );

                stmt.executeUpdate( s_tab_distribution );
                Console.Output( "Database: " + s_tab_version, 6 );

                stmt.executeUpdate( s_tab_version );
                Console.Output( "Database: " + s_tab_action, 6 );

                stmt.executeUpdate( s_tab_action );
                Console.Output( "Database: " + s_tab_channel_distribution, 6 );

                stmt.executeUpdate( s_tab_channel_distribution );
                Console.Output( "Database: " + s_fk_distribution_node, 6 );

                stmt.executeUpdate( s_fk_distribution_node );
                Console.Output( "Database: " + s_fk_dist_version_distribution, 6 );

                stmt.executeUpdate( s_fk_dist_version_distribution );
                Console.Output( "Database: " + s_fk_dist_action_dist_version, 6 );

                stmt.executeUpdate( s_fk_dist_action_dist_version );
                Console.Output( "Database: " + s_fk_dist_action_node, 6 );

                stmt.executeUpdate( s_fk_dist_action_node );
                Console.Output( "Database: " + s_fk_channel_dist_dist, 6 );

                stmt.executeUpdate( s_fk_channel_dist_dist );
                Console.Output( "Database: " + s_fk_channel_dist_channel, 6 );

                stmt.executeUpdate( s_fk_channel_dist_channel );
            }
            finally
            {
                stmt.close();
            }
        }
    }

    /**
     * Returns the current time in Timestamp.toString form, yyyy-mm-dd hh:mm:ss.fffffffff.
     */
    private String getCurrentTimestamp()
    {
        Date date = new Date();
        return new Timestamp( date.getTime() ).toString();
    }

    /**
     * ID is an identity column that readIdentity can read back, and the unique NAME is what lets
     * addNode find or create by name.
     */
    private static String s_tab_node = "create table TAB_NODE (ID numeric(8,0) identity not null,  " +
        "NAME varchar(255) not null, TYPE char not null, NETWORK_ADDRESS varchar(255), SERVER_NAME varchar(255), primary key (ID), unique (NAME));";

    private static String s_tab_channel = "create table TAB_CHANNEL (ID numeric(8,0) identity not null, " +
        "NAME varchar(255) not null, primary key (ID), unique (NAME));";

    private static String s_tab_distribution = "create table TAB_DISTRIBUTION (ID numeric(8,0) identity not null, " +
        "NAME varchar(255) not null, DISTRIBUTOR_ID numeric(8,0) not null, primary key (ID), unique (NAME));";

    /**
     * The unique (DISTRIBUTION_ID, VERSION) pair backs addDistributionVersion's lookup, and
     * LATEST_VERSION is maintained by ensureDistributionVersionIsLatest.
     */
    private static String s_tab_version = "create table TAB_DIST_VERSION (ID numeric(10,0) identity not null, DISTRIBUTION_ID numeric(8,0) not null, " +
        "VERSION bigint not null, SIZE integer not null, TIMESTAMP datetime not null, DIRECT_ROUTING bit not null, PATCHING bit not null, LATEST_VERSION bit not null, primary key (ID), unique (DISTRIBUTION_ID, VERSION));";

    /**
     * Actions have no unique key besides ID, so every add*Action call inserts a new row.
     * CHANNEL_DIST_ID is nullable and no foreign key covers it, which lets 0 be stored for actions
     * without a channel.
     */
    private static String s_tab_action = "create table TAB_DIST_ACTION (ID numeric(12,0) identity not null, DIST_VERSION_ID numeric(10,0) not null, " +
        "NODE_ID numeric(8,0) not null, TIMESTAMP datetime not null, STAGE char not null, STATUS char not null, " +
        "STATUS_TIMESTAMP datetime not null, REASON_TEXT varchar(255), CHANNEL_DIST_ID numeric(8,0), primary key (ID));";

    /**
     * The unique pair backs addChannelDistribution's find-or-create.
     */
    private static String s_tab_channel_distribution = "create table TAB_CHANNEL_DISTRIBUTION (ID numeric(8,0) identity not null, " +
        "CHANNEL_ID numeric(8,0) not null, DISTRIBUTION_ID numeric(8,0) not null, TIMESTAMP datetime not null, primary key (ID), unique (CHANNEL_ID, DISTRIBUTION_ID));";

    /**
     * All six keys restrict update and delete. This one stops a node from being deleted while a
     * distribution names it as distributor.
     */
    private static String s_fk_distribution_node = "alter table TAB_DISTRIBUTION add foreign key FK_TAB_DIST_REF_591_TAB_NODE " +
        "(DISTRIBUTOR_ID) references TAB_NODE (ID) on update restrict on delete restrict;";

    // A distribution cannot be deleted with version depending on it.
    private static String s_fk_dist_version_distribution = "alter table TAB_DIST_VERSION add foreign key FK_TAB_DIST_REF_37_TAB_DIST " +
        "(DISTRIBUTION_ID) references TAB_DISTRIBUTION (ID) on update restrict on delete restrict;";

    // A distribution version cannot be deleted with actions depending on it.
    private static String s_fk_dist_action_dist_version = "alter table TAB_DIST_ACTION add foreign key FK_TAB_DIST_REF_380_TAB_DIST " +
        "(DIST_VERSION_ID) references TAB_DIST_VERSION (ID) on update restrict on delete restrict;";

    /**
     * Stops a node from being deleted while an action references it.
     */
    private static String s_fk_dist_action_node = "alter table TAB_DIST_ACTION add foreign key FK_TAB_DIST_REF_1525_TAB_NODE " +
        "(NODE_ID) references TAB_NODE (ID) on update restrict on delete restrict;";

    /**
     * Stops a distribution from being deleted while a channel link references it.
     */
    private static String s_fk_channel_dist_dist = "alter table TAB_CHANNEL_DISTRIBUTION add foreign key FK_TAB_CHAN_REF_572_TAB_DIST " +
        "(DISTRIBUTION_ID) references TAB_DISTRIBUTION (ID) on update restrict on delete restrict;";

    /**
     * Stops a channel from being deleted while a channel link references it.
     */
    private static String s_fk_channel_dist_channel = "alter table TAB_CHANNEL_DISTRIBUTION add foreign key FK_TAB_CHAN_REF_577_TAB_CHAN " +
        "(CHANNEL_ID) references TAB_CHANNEL (ID) on update restrict on delete restrict;";
}
