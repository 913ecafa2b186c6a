/*
 * Runs APCheck as a separate Java process against a local in-memory LDAP server and a small local
 * web server, then checks its exit status, its output and whether the given command ran. The LDAP
 * server is started once for the whole class, and every test is skipped if it can't bind. Each
 * test opens its own web server on a free port, passes that port to APCheck, and closes it when
 * the test ends. The test expects a server header beginning "Apache/" to count as up, so the
 * command does not run, and any other header to let it run.
 */
package com.novell.application.configadmin;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

/**
 * Runs APCheck as at boot (java ... APCheck, in a JVM of its own, since it ends with System.exit)
 * against stand-ins on this machine: an LDAP server on 127.0.0.1:389, where APCheck looks, and a
 * web server on the local host's address, answering HEAD with a Server header of its choice.
 */
class APCheckTest {
    /**
     * Shared by both tests; left null when the listener could not start, so stopLdap has nothing
     * to shut down.
     */
    static InMemoryDirectoryServer ldap;
    @TempDir Path tmp;

    @BeforeAll
    static void startLdap() throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("o=test");
        // Binds to loopback only, on the fixed LDAP port, which is where APCheck connects; this
        // fails if the port is busy or the process may not bind it.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap",
                InetAddress.getByName("127.0.0.1"), 389, null));
        ldap = new InMemoryDirectoryServer(config);
        try {
            ldap.startListening();
        } catch (Exception portTaken) {
            ldap = null;
        }
        // Failing this assumption in @BeforeAll marks every test in the class as skipped rather
        // than failed.
        assumeTrue(ldap != null, "port 389 on 127.0.0.1 is needed for the LDAP stand-in");
    }

    @AfterAll
    static void stopLdap() {
        // JUnit still runs @AfterAll after a failed assumption in @BeforeAll, hence the null
        // check; true also closes any open client connections.
        if (ldap != null) ldap.shutDown(true);
    }

    /** A web server that answers each request once with the given Server header. */
    static ServerSocket web(String server) throws Exception {
        // Port 0 lets the system choose a free port, and the backlog is 5. It binds to the host's
        // own address rather than loopback, since that is where APCheck sends its request.
        ServerSocket ss = new ServerSocket(0, 5, InetAddress.getLocalHost());
        Thread t = new Thread(() -> {
            try {
                // Serves any number of connections: each gets one read of up to 1024 bytes, which
                // is not parsed, then a header-only reply, then the socket closes.
                while (true) {
                    try (Socket s = ss.accept(); OutputStream out = s.getOutputStream()) {
                        s.getInputStream().read(new byte[1024]);
                        out.write(("HTTP/1.0 200 OK\r\nServer: " + server + "\r\n\r\n").getBytes());
                    }
                }
            } catch (Exception closed) {
            }
        });
        // A daemon thread, so a loop still blocked in accept does not keep the JVM running.
        t.setDaemon(true);
        t.start();
        return ss;
    }

    /**
     * Returns { exit code as Integer, combined stdout and stderr text }. The four fixed slots hold
     * the java binary, -cp, the test's own class path and APCheck's class name; the caller's
     * arguments follow.
     */
    static Object[] apcheck(String... args) throws Exception {
        String[] cmd = new String[args.length + 4];
        cmd[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        cmd[1] = "-cp";
        cmd[2] = System.getProperty("java.class.path");
        cmd[3] = APCheck.class.getName();
        System.arraycopy(args, 0, cmd, 4, args.length);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Reads the output to the end before waitFor, so the child can't stall on a full pipe
        // while the parent waits for it to exit.
        String out = new String(p.getInputStream().readAllBytes());
        return new Object[] { p.waitFor(), out };
    }

    @Test
    void apacheUpEndsWithStatusOneAndRunsNothing() throws Exception {
        File marker = tmp.resolve("ran").toFile();
        try (ServerSocket apache = web("Apache/2.4.62 (Unix)")) {
            Object[] r = apcheck("-port", String.valueOf(apache.getLocalPort()), "-retries", "3",
                    "-command", "touch " + marker);
            // Each assertion passes the captured output as its failure message, so a failing run
            // shows what APCheck printed.
            assertEquals(1, r[0], (String) r[1]);
            assertTrue(((String) r[1]).contains("LDAP is Available"), (String) r[1]);
            assertTrue(((String) r[1]).contains("is up"), (String) r[1]);
        }
        // The command must not have run.
        assertFalse(marker.exists());
    }

    @Test
    void otherServerIsNotApacheSoTheCommandRuns() throws Exception {
        File marker = tmp.resolve("ran").toFile();
        try (ServerSocket other = web("OtherServer/1.0")) {
            Object[] r = apcheck("-port", String.valueOf(other.getLocalPort()), "-retries", "2",
                    "-command", "touch " + marker);
            assertEquals(0, r[0], (String) r[1]);
            assertTrue(((String) r[1]).contains("Running touch"), (String) r[1]);
        }
        // Polls for up to 5 seconds (50 × 100 ms), allowing for the command finishing after
        // APCheck has exited.
        for (int i = 0; i < 50 && !marker.exists(); i++) Thread.sleep(100);
        assertTrue(marker.exists());
    }
}
