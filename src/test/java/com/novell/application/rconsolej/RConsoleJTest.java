/*
 * Starts an agent on loopback with a password and server name, connects the client, logs in and
 * lists screens. It then opens screen 1 and follows that screen's characters through the View
 * callback until the expected text appears. After each test the client is closed and the agent
 * stopped.
 */
package com.novell.application.rconsolej;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.novell.application.securerconsolej.RConJDbgCallback;
import com.novell.application.securerconsolej.ScreenInfo;

import rconsoleagent.RConsoleAgent;

/**
 * The RConsoleJ client's connection classes against the remote-console agent stand-in on
 * loopback: login with the nonce digest, the screen list, a whole screen and its changes, keys.
 */
class RConsoleJTest {
    static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();
    /**
     * JUnit makes a new test instance per method, so each test gets its own agent and client.
     */
    RConsoleAgent agent = new RConsoleAgent("secret", "WEB2");
    RConsoleJClient client = new RConsoleJClient();

    @AfterEach
    void stop() throws Exception {
        client.close();
        agent.stop();
    }

    /** The characters of the screen as the client has them: the first update whole, then XOR changes. */
    static class View implements RConJDbgCallback {
        byte[] chars;

        public synchronized void screenDataReady(byte[] data) {
            if (chars == null) {
                // The first update is copied into a 2000-byte buffer, zero-padded if shorter;
                // later updates are XORed in, so every later data array must hold at least 2000
                // bytes.
                chars = java.util.Arrays.copyOf(data, 2000);
            } else {
                for (int i = 0; i < 2000; i++) chars[i] ^= data[i];
            }
            notifyAll();
        }

        synchronized String waitFor(String text) throws InterruptedException {
            long end = System.currentTimeMillis() + 5000;
            // Waits at most about five seconds, waking on each update or every 100 ms, and returns
            // the current text even on timeout so the caller's assertion shows it.
            while ((chars == null || !new String(chars).contains(text)) && System.currentTimeMillis() < end) {
                wait(100);
            }
            return chars == null ? "" : new String(chars);
        }
    }

    @Test
    void logsInShowsTheConsoleAndSendsKeys() throws Exception {
        // start returns the port the agent listens on, which the client then connects to.
        int port = agent.start(LOOPBACK, 0, null);
        assertFalse(client.connect(LOOPBACK, port), "not a proxy");
        assertEquals("WEB2", client.getServerName());
        assertFalse(client.authorize("wrong"));
        assertTrue(client.authorize("secret"));
        Vector screens = client.getScreens();
        assertEquals(2, screens.size());
        assertEquals("System Console", ((ScreenInfo) screens.elementAt(0)).getName());

        RConsoleJFont.getInputStream(client);
        RConsoleJScreen screen = client.createScreen();
        View view = new View();
        screen.setDbgCallback(view);
        screen.setScreenID(1);
        assertTrue(view.waitFor("WEB2:").contains("WEB2:"));
        screen.sendBufferInput("screens", true);
        assertTrue(view.waitFor("Logger Screen").contains("2  Logger Screen"));
    }

    @Test
    void wrongPasswordIsRefusedEveryTime() throws Exception {
        client.connect(LOOPBACK, agent.start(LOOPBACK, 0, null));
        assertFalse(client.authorize(""));
        assertFalse(client.authorize("Secret"));
        // After only failed logins, asking for the screen list throws.
        assertThrows(RConsoleJException.class, () -> client.getScreens());
    }
}
