package com.novell.application.zenworks.services.webmanagement.agent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.zenworks.security.IPPrincipal;
import com.novell.application.zenworks.security.cert.IPCertificate;
import com.novell.application.zenworks.services.webmanagement.common.XMLUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.Signer;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The agent a TED node runs: a request signed by a certified RWC server is run; an unsigned one is refused. */
class RemoteControlManagerTest {

    /** The object under remote control: one command, "echo". */
    public static class Echo implements RemoteControl {
        /**
         * The one command: the invoke element names it, and the answer text carries its result.
         */
        public String echo(String text) {
            return "echo " + text;
        }

        public void setLocale(Locale locale) {
        }

        public String getMethodLabel(String methodName) {
            // Only echo has a label; any other name gets null.
            return methodName.equals("echo") ? "echo" : null;
        }

        public String getMethodHelp(String methodName, int ordinal) {
            // The same help text for every method and ordinal.
            return "repeats its argument";
        }

        public String[] getParamLabels(String methodName, int ordinal) {
            return new String[] { "text" };
        }

        public String[] getParamValues(String methodName, int ordinal, int position) {
            // null: no fixed list of values for any parameter.
            return null;
        }

        public boolean getModified() {
            return false;
        }
    }

    @TempDir
    static File root;

    /**
     * Key pair the certificate vouches for; request(server) signs with its private key.
     */
    static KeyPair server;
    static RemoteControlManager agent;

    @BeforeAll
    static void start() throws Exception {
        // The RWC server's key, certified for its address by a signer, as the agent finds it on disk.
        server = dsa();
        // Signer is abstract, so an empty anonymous subclass is made; it holds the issuer's name
        // and key pair.
        Signer ca = new Signer("ca") {
        };
        ca.setKeyPair(dsa());
        IPCertificate cert = new IPCertificate(new IPPrincipal(InetAddress.getByName("127.0.0.1")), server.getPublic(),
                ca, new Date(System.currentTimeMillis() + 3600000L));
        File security = new File(root, "security");
        security.mkdirs();
        // The file is named for the address the requests come from, plus .cer.
        try (FileOutputStream out = new FileOutputStream(new File(security, "127.0.0.1.cer"))) {
            cert.encode(out);
        }
        // Set before the agent is made, so the security folder is known when it starts.
        System.setProperty("RWCSecurityLoc", root.getPath());
        agent = new RemoteControlManager(new Echo(), 10000);
        // Daemon so a listener that never ends does not hold the JVM open; stop still asks it to
        // shut down.
        agent.setDaemon(true);
        agent.start();
    }

    @AfterAll
    static void stop() {
        agent.shutdown();
    }

    @Test
    void runsSignedRequestAndRefusesOtherKeys() throws Exception {
        // Signed with the certified key: the command runs and its output appears in the answer.
        assertTrue(request(server).contains("echo hello"));
        // A fresh key the certificate does not name: the answer carries a status element and no
        // echo output.
        String refused = request(dsa());
        assertTrue(!refused.contains("echo hello") && refused.contains("<status"), refused);
    }

    @Test
    void aPeerThatSendsNoPortDoesNotStopTheAgent() throws Exception {
        // A connection that never sends its port stays open during the whole request; the agent
        // must still take the request's own connection.
        try (Socket silent = new Socket("127.0.0.1", agent.getServerSocketPort())) {
            // assertTimeoutPreemptively runs the request on another thread and fails after 40 s,
            // so a blocked agent fails the test instead of hanging it.
            assertTrue(assertTimeoutPreemptively(Duration.ofSeconds(40), () -> request(server)).contains("echo hello"));
        }
    }

    @Test
    void aCallbackThatIsRefusedKeepsThePortTheAgentListensOn() throws Exception {
        int port = agent.getServerSocketPort(), closed;
        // A port that was just open and is now closed, so the agent's call back to it is refused.
        try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closed = gone.getLocalPort();
        }
        try (Socket s = new Socket("127.0.0.1", port)) {
            // The agent is asked to call back to the closed port; this socket closes right after.
            new DataOutputStream(s.getOutputStream()).writeInt(closed);
        }
        assertTrue(assertTimeoutPreemptively(Duration.ofSeconds(40), () -> request(server)).contains("echo hello"));
        // After the refused call back the agent still listens on the same port.
        assertEquals(port, agent.getServerSocketPort());
    }

    /** Asks the agent to call back, then sends it an "echo hello" request signed with the given key. */
    private static String request(KeyPair key) throws Exception {
        try (ServerSocket callback = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            try (Socket s = new Socket("127.0.0.1", agent.getServerSocketPort())) {
                // The agent reads the callback port as a 4-byte big-endian int.
                new DataOutputStream(s.getOutputStream()).writeInt(callback.getLocalPort());
            }
            try (Socket s = callback.accept()) {
                // Reads below fail after 20 s instead of blocking if the agent never answers.
                s.setSoTimeout(20000);
                // A request document for language en and country US; one invoke element names echo
                // and carries one param whose value is hello.
                Document doc = XMLUtil.createRequestDocument("en", "US", "");
                Element invoke = doc.createElement("invoke");
                invoke.setAttribute("name", "echo");
                Element param = doc.createElement("param");
                Element value = doc.createElement("value");
                value.appendChild(doc.createTextNode("hello"));
                param.appendChild(value);
                invoke.appendChild(param);
                doc.getDocumentElement().appendChild(invoke);
                // The frame SocketUtil.sendSigned writes (length, data, source address, then the signature over
                // those), built here because SocketUtil's methods share one lock with the agent in this JVM.
                byte[] data = XMLUtil.writeXML(doc);
                ByteArrayOutputStream signed = new ByteArrayOutputStream();
                DataOutputStream frame = new DataOutputStream(signed);
                frame.writeInt(data.length);
                frame.write(data);
                // writeUTF puts a 2-byte length before the modified UTF-8 bytes of the address.
                frame.writeUTF("127.0.0.1");
                Signature sig = Signature.getInstance("DSA");
                sig.initSign(key.getPrivate());
                // The signature covers everything written so far (length, XML and source address)
                // but not its own length or bytes.
                sig.update(signed.toByteArray());
                byte[] signature = sig.sign();
                frame.writeInt(signature.length);
                frame.write(signature);
                // The whole frame, now including the signature, goes out in one write from the
                // buffer.
                s.getOutputStream().write(signed.toByteArray());
                DataInputStream in = new DataInputStream(s.getInputStream());
                // The answer is one int length and then that many UTF-8 bytes, read fully.
                byte[] answer = new byte[in.readInt()];
                in.readFully(answer);
                return new String(answer, StandardCharsets.UTF_8);
            }
        }
    }

    private static KeyPair dsa() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("DSA");
        // 1024-bit DSA keys; each call makes a new pair, so dsa() in a test gives a key the
        // certificate does not name.
        kpg.initialize(1024);
        return kpg.generateKeyPair();
    }
}
