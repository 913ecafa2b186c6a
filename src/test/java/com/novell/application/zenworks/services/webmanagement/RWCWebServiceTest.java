/*
 * Tests plugin registration and RWCWebService against Server, a subclass of RWCServer whose
 * overrides fix the port, SSL, the active flag and the operator list. Each web test starts the
 * service while holding rwc.semaphore and waits on it, so it goes on once the service notifies or
 * after 10 seconds. The first test covers registration, the 401 challenge, an unknown user and 503
 * once active is false. The second checks that an idle connection is closed after the time-out.
 * The third renders console pages through HTTPRequestHandler with no network server at all.
 */
package com.novell.application.zenworks.services.webmanagement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.zenworks.services.webmanagement.plugin.HTTPRWCServices;
import com.novell.application.zenworks.services.webmanagement.plugin.HTTPRequestHandler;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;

/**
 * The web side of the Remote Web Console: plugins register their services with the server, and the
 * web service answers only the operators of the zenrwcServer object while the console is active.
 */
class RWCWebServiceTest {

    /** The server with the settings its zenrwcServer object would give (plain HTTP on a free port). */
    static class Server extends RWCServer {
        /**
         * Port the service is to listen on, taken from a socket opened and closed just before, so
         * it is free at that moment but not reserved.
         */
        final int port;
        /**
         * Set false in mid-test so the service refuses even a valid operator with 503.
         */
        boolean active = true;

        Server(int port) {
            super("TEST-TREE", "RWC.Servers.Org");
            this.port = port;
            // A fresh lock object; the tests synchronize and wait on it after starting the web
            // service.
            semaphore = new Object();
        }

        public int getPort() {
            return port;
        }

        public boolean getSSL() {
            return false;
        }

        public boolean getActive() {
            return active;
        }

        public String[] getUserList() {
            // Only Admin.Org may use the console, so Someone.Org gets 401 even though it sends a
            // password.
            return new String[] { "Admin.Org" };
        }
    }

    @Test
    void registersPluginsAndAnswersOnlyOperatorsWhileActive() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Server rwc = new Server(port);
        HTTPRWCServices plugin = new HTTPRWCServices();
        plugin.register(rwc);
        assertSame(plugin, rwc.getObject("RWC"));
        // Registering a second service under the name RWC throws HTTPServicesException.
        assertThrows(HTTPServicesException.class, () -> rwc.registerService("RWC", plugin));

        RWCWebService web = new RWCWebService("rwc/images/", "TEST-TREE", rwc);
        // The lock is taken before start so a notify from the service cannot come before this
        // thread waits; wait releases the lock and returns on notify or after 10 s.
        synchronized (rwc.semaphore) {
            web.start();
            rwc.semaphore.wait(10000);
        }
        try {
            assertTrue(web.isSSL() && web.isPort() && web.isRunning());
            HttpURLConnection c = get(port, null);
            // With no Authorization header the answer is 401 with a Basic challenge that names the
            // tree as realm.
            assertEquals(401, c.getResponseCode());
            assertEquals("Basic realm=\"TEST-TREE\"", c.getHeaderField("WWW-Authenticate"));
            assertEquals(401, get(port, "Someone.Org:secret").getResponseCode());
            rwc.active = false;
            // With active false, valid operator credentials get 503.
            assertEquals(503, get(port, "Admin.Org:novell").getResponseCode());
        } finally {
            web.close();
        }
    }

    @Test
    void closesAConnectionThatSendsNoRequestWithinTheTimeOut() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Server rwc = new Server(port) {
            public int getTimeOut() {
                // A time-out of 1, in the unit the service uses, so a silent connection is dropped
                // well within the 10 s socket read time-out below.
                return 1;
            }
        };
        RWCWebService web = new RWCWebService("rwc/images/", "TEST-TREE", rwc);
        synchronized (rwc.semaphore) {
            web.start();
            rwc.semaphore.wait(10000);
        }
        try (Socket idle = new Socket("127.0.0.1", port)) {
            idle.setSoTimeout(10000);
            // read returns -1 when the service closes the connection; a SocketTimeoutException
            // after 10 s would fail the test.
            assertEquals(-1, idle.getInputStream().read());
        } finally {
            web.close();
        }
    }

    @Test
    void answersACommandOrItsHelpWithAStatusWhileTheAgentIsNotRunning() {
        Server rwc = new Server(0) {
            public String[][] getServersList() {
                return new String[0][];
            }
        };
        // No port broker answers on this host, so the agent counts as not running.
        for (String query : new String[] { "I=Restart&PC=0&W=1", "H=Restart&PC=0" }) {
            // The handler builds the page in memory from the URL path, the Server, the language
            // and country; process returns its bytes, decoded here as ISO-8859-1. One query uses
            // I= and the other H= for the same Restart command.
            String page = new String(new HTTPRequestHandler("RWC/Console/127.0.0.1/ZfS.Agent?" + query, rwc, "en", "US", "")
                    .process(), StandardCharsets.ISO_8859_1);
            assertTrue(page.contains("The server or agent may not be running."), page);
        }
    }

    private static HttpURLConnection get(int port, String credentials) throws Exception {
        // Plain HTTP to the console path; with null credentials no Authorization header is sent.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/RWC/Console").openConnection();
        if (credentials != null)
            c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes("ISO-8859-1")));
        return c;
    }
}
