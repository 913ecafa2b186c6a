package com.novell.nfs.nfsadmin;

import static org.junit.jupiter.api.Assertions.*;

import java.net.SocketException;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.nfs.nfsadmin.bobjects.AddGroup;
import com.novell.nfs.nfsadmin.dftpserver.FTP;
import com.novell.nfs.nfsadmin.dftpserver.FTPException;
import com.novell.nfs.nfsadmin.enfsserver.NFSServer;
import com.novell.nfs.nfsadmin.gprintservices.PrintServices;
import com.novell.nfs.nfsadmin.login.LoginException;

import nfsadminhost.NFSAdminServer;

/**
 * Log in to the file-services server (its stand-in on loopback port 2967), read the
 * running services, start one, and change the FTP server's parameters. Runs under Xvfb.
 */
class NFSAdminLoginTest {
    static NFSAdminServer server;
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        // The stand-in's data with a lock list of the NFS server added.
        server = NFSAdminStandIn.start(dir, "record.11.17=client1\\nclient2\\n");
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    void adminLogsInStartsAServiceAndSavesFTPParameters() throws Exception {
        // ad is static in NFSAdminMain, so every test uses the same connection object and sets it
        // up anew.
        AdministeredServer ad = NFSAdminMain.ad;
        ad.initializeConnection("127.0.0.1");
        ad.loginUser("admin", "secret");
        // WRITE_ACCESS is a static flag set by the login; the admin account gets write access.
        assertTrue(UserInfo.WRITE_ACCESS);

        // getRunningServices fills ad.ServicesRunning, which is indexed by the ResourcesIfc
        // service indexes.
        StartStopServices.getRunningServices();
        assertTrue(ad.ServicesRunning[ResourcesIfc.NFS_SERVER_IDX]);
        assertFalse(ad.ServicesRunning[ResourcesIfc.NIS_SERVER_IDX]);
        StartStopServices.startService(ResourcesIfc.NIS_SERVER_IDX);
        // Starting a service that is already running throws rather than returning quietly.
        assertThrows(StartServiceAlreadyRunningException.class, () -> StartStopServices.startService(ResourcesIfc.NIS_SERVER_IDX));
        // The state is refreshed from the server again before the NIS flag is checked.
        StartStopServices.getRunningServices();
        assertTrue(ad.ServicesRunning[ResourcesIfc.NIS_SERVER_IDX]);

        FTP ftp = new FTP();
        ftp.getFTPParameters();
        assertEquals("DOS", ftp.nameSpace);
        ftp.maxSessions = 12;
        // Only maxSessions is changed; reading into a new FTP shows that it was saved and that
        // numAttempts kept its value.
        ftp.putFTPParameters();
        FTP again = new FTP();
        again.getFTPParameters();
        assertEquals(12, again.maxSessions);
        assertEquals(20, again.numAttempts);
        ad.logoutUser(true);
    }

    @Test
    void theLocksHeldByClientsAreListed() throws Exception {
        AdministeredServer ad = NFSAdminMain.ad;
        ad.initializeConnection("127.0.0.1");
        ad.loginUser("admin", "secret");
        String[][] locks = new NFSServer().getLocksByClient();
        // The two client names given in the lock record at start produce two rows, and client2 is
        // the first column of the second row.
        assertEquals(2, locks.length);
        assertEquals("client2", locks[1][0]);
        ad.logoutUser(true);
    }

    @Test
    void wrongPasswordAndReadOnlyAccountsAreRefused() throws Exception {
        AdministeredServer ad = NFSAdminMain.ad;
        ad.initializeConnection("127.0.0.1");
        LoginException e = assertThrows(LoginException.class, () -> ad.loginUser("admin", "nope"));
        // Only the start of the message is checked.
        assertTrue(e.getMessage().startsWith("Incorrect Password"));
        ad.loginUser("operator", "look");
        assertFalse(UserInfo.WRITE_ACCESS);
        // The read-only operator may not clear the FTP log, and the refusal comes back as an
        // FTPException.
        FTPException denied = assertThrows(FTPException.class, () -> new FTP().clearFTPLogFile());
        assertEquals("FTPAdminFailedException", denied.getMessage());
        ad.logoutUser(true);
    }

    @Test
    void aRefusedLogoutStillClosesTheConnection() throws Exception {
        AdministeredServer ad = NFSAdminMain.ad;
        ad.initializeConnection("127.0.0.1");
        assertThrows(LoginException.class, () -> ad.loginUser("admin", "nope"));
        // The logout fails because no one is logged in, yet the connection is still closed, so the
        // next call on comm throws a SocketException.
        assertThrows(LoginException.class, () -> ad.logoutUser(true));
        assertThrows(SocketException.class, () -> ad.comm.getTimeOut());
    }

    @Test
    void anAddGroupTheServerRefusesIsReported() throws Exception {
        AdministeredServer ad = NFSAdminMain.ad;
        ad.initializeConnection("127.0.0.1");
        // Without a login the server answers with its "not logged in" code, which AddGroup names
        // in no case of its own.
        assertThrows(NFSAdminException.class, () -> new AddGroup().addGroup("staff2", "60"));
        ad.logoutUser(false);
    }

    @Test
    void theExportedQueuesListWithoutADefaultsLine() throws Exception {
        AdministeredServer ad = NFSAdminMain.ad;
        ad.initializeConnection("127.0.0.1");
        ad.loginUser("admin", "secret");
        // Two queues come back, the second being OTHERQ.Org, and the data's defaults line gives no
        // row of its own.
        String[][] queues = new PrintServices().getExportedQueueList();
        assertEquals(2, queues.length);
        assertEquals("OTHERQ.Org", queues[1][0]);
        ad.logoutUser(true);
    }

}
