/*
 * Runs the client against an agent on loopback: plain login, screen list and screen updates; a
 * screen request before login; the applet entry point; and a TLS login made in a child JVM. That
 * child runs this class's main in a temporary folder whose keystore holds the agent's certificate,
 * and the test matches the line it prints. keytool runs the JDK tool and fails the test on a
 * nonzero exit code.
 */
package com.novell.application.securerconsolej;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.Vector;

import javax.swing.JApplet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import rconsoleagent.RConsoleAgent;

/**
 * The Secure RConsoleJ client's connection classes against the remote-console agent stand-in on
 * loopback: login with the nonce digest, the screen list, a whole screen and its changes, keys.
 */
class SecureRConsoleJTest {
    static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();
    /**
     * A new agent and client per test instance; stop closes both after each test.
     */
    RConsoleAgent agent = new RConsoleAgent("secret", "WEB1");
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
                // later ones are XORed in, so each must hold at least 2000 bytes.
                chars = java.util.Arrays.copyOf(data, 2000);
            } else {
                for (int i = 0; i < 2000; i++) chars[i] ^= data[i];
            }
            notifyAll();
        }

        synchronized String waitFor(String text) throws InterruptedException {
            long end = System.currentTimeMillis() + 5000;
            // Polls for up to about five seconds, waking on each update or every 100 ms, and
            // returns the current text even on timeout.
            while ((chars == null || !new String(chars).contains(text)) && System.currentTimeMillis() < end) {
                wait(100);
            }
            return chars == null ? "" : new String(chars);
        }
    }

    @Test
    void logsInShowsTheConsoleAndSendsKeys() throws Exception {
        int port = agent.start(LOOPBACK, 0, null);
        assertFalse(client.connect(LOOPBACK, port), "not a proxy");
        assertEquals("WEB1", client.getServerName());
        assertEquals(5, RConsoleJ.serverMajorVersion);
        assertFalse(client.authorize("wrong"));
        assertTrue(client.authorize("secret"));

        Vector screens = client.getScreens();
        assertEquals("System Console", ((ScreenInfo) screens.elementAt(0)).getName());
        assertEquals("Logger Screen", ((ScreenInfo) screens.elementAt(1)).getName());

        RConsoleJFont.getInputStream(client);
        RConsoleJScreen screen = client.createScreen();
        View view = new View();
        screen.setDbgCallback(view);
        screen.setScreenID(1);
        assertTrue(view.waitFor("WEB1:").contains("WEB1:"));

        screen.sendBufferInput("version", true);
        // Waits for the reply text but asserts on the echoed command line, so both the typed keys
        // and the answer must reach the screen.
        assertTrue(view.waitFor("protocol version 5.0").contains("WEB1:version"));
    }

    @Test
    void screenBeforeLoginIsRefused() throws Exception {
        int port = agent.start(LOOPBACK, 0, null);
        client.connect(LOOPBACK, port);
        RConsoleJException e = assertThrows(RConsoleJException.class, () -> client.createScreen());
        assertNotNull(e.getMessage());
    }

    @Test
    void startsThroughTheAppletEntryPointWithoutAFrame() throws Exception {
        int port = agent.start(LOOPBACK, 0, null);
        RConsoleJ rconsole = new RConsoleJ(new String[] { "127.0.0.1", String.valueOf(port) });
        assertDoesNotThrow(() -> rconsole.rconsoleJAsApplet(new JApplet()));
    }

    /** Run in a JVM of its own, in a folder with rcon.keystore (the client reads it from there). */
    public static void main(String[] args) throws Exception {
        RConsoleJClient c = new RConsoleJClient();
        boolean connected = c.secureconnect(LOOPBACK, Integer.parseInt(args[0]));
        System.out.println("connected " + connected + " " + c.getServerName()
                + " wrong " + c.authorize("wrong") + " right " + c.authorize(args[1]));
        c.close();
    }

    static void keytool(Path dir, String... args) throws Exception {
        String[] cmd = new String[args.length + 1];
        // Uses the keytool of the running JDK, found under java.home.
        cmd[0] = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        System.arraycopy(args, 0, cmd, 1, args.length);
        assertEquals(0, new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start().waitFor());
    }

    @Test
    void logsInOverTlsWithTheTrustedAgentCertificate(@TempDir Path dir) throws Exception {
        keytool(dir, "-genkeypair", "-keystore", "agent.jks", "-storepass", "agentpw", "-keypass", "agentpw",
                "-alias", "agent", "-keyalg", "RSA", "-dname", "CN=WEB1", "-validity", "2");
        keytool(dir, "-exportcert", "-keystore", "agent.jks", "-storepass", "agentpw", "-alias", "agent", "-file", "agent.cer");
        // Puts the agent's certificate into rcon.keystore in the same folder that the child JVM
        // uses as its working directory.
        keytool(dir, "-importcert", "-noprompt", "-keystore", "rcon.keystore", "-storepass", "passwd",
                "-alias", "web1", "-file", "agent.cer");
        // The agent serves TLS with its own key pair from agent.jks.
        int port = agent.start(LOOPBACK, 0, RConsoleAgent.tls(dir.resolve("agent.jks").toString(), "agentpw".toCharArray()));

        // A separate JVM runs this class's main in headless mode, with the folder as its working
        // directory and the parent's class path.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"),
                SecureRConsoleJTest.class.getName(), String.valueOf(port), "secret")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        // Output is read to its end before waitFor, so the child can't stall on a full output
        // pipe.
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        // Expects connect to return false, the name WEB1, the wrong password refused and the right
        // one accepted.
        assertTrue(out.contains("connected false WEB1 wrong false right true"), out);
    }
}
