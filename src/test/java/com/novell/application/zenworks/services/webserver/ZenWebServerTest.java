/*
 * Tests ZenWebServer as a separate java process started in a temp folder whose zws.properties sets
 * ports, keystore and servlets, and also tests ZenWebListener inside this JVM. start launches the
 * server with this JVM's class path and logs its output in that folder; waitForPort polls until a
 * port accepts connections, and get fetches a page and requires 200. EchoServlet is the servlet
 * the properties map to /echo: it answers GET with its name and properties path and POST with the
 * body. The tests cover HTTP and HTTPS with a refused second start, returned request slots,
 * bare-LF headers, a missing servlet, a bad property value and a closed listener.
 */
package com.novell.application.zenworks.services.webserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts ZenWebServer.main as its own process from a folder holding zws.properties and a keystore. */
class ZenWebServerTest {

    /**
     * The servlet zws.properties names; it answers a GET with the properties file the server hands it
     * and a POST with the body it got.
     */
    public static class EchoServlet extends HttpServlet {
        /**
         * Prints the servlet name, the zws_properties init parameter and whether that path is an
         * existing file, separated by spaces; the test expects "echo zws.properties true".
         */
        protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
            resp.setContentType("text/plain");
            PrintWriter out = resp.getWriter();
            String props = getInitParameter("zws_properties");
            // new File(props) is resolved against the process's working folder, which start sets
            // to dir, so a relative name still finds the file.
            out.print(getServletName() + " " + props + " " + new File(props).isFile());
            out.flush();
        }

        protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
            // Reads exactly Content-Length bytes; readFully throws EOFException if fewer arrive.
            byte[] body = new byte[req.getContentLength()];
            new DataInputStream(req.getInputStream()).readFully(body);
            // The same bytes go back raw, with no content type set.
            resp.getOutputStream().write(body);
            resp.getOutputStream().flush();
        }
    }

    /**
     * A new temp folder for each test, since the field is not static.
     */
    @TempDir
    File dir;

    @Test
    void servesServletOverHttpAndHttpsAndRefusesSecondStart() throws Exception {
        int http = freePort(), https = freePort();
        // keytool writes zws.jks into dir, the working folder run sets; the certificate is valid
        // for one day.
        run(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair", "-alias", "zws",
                "-keyalg", "RSA", "-dname", "CN=localhost", "-validity", "1", "-storetype", "JKS",
                "-keystore", "zws.jks", "-storepass", "zwstest", "-keypass", "zwstest");
        // port2 is the SSL port because ssl2=true, and keystore names the file keytool just wrote
        // in dir. Servlet 1 maps /echo to EchoServlet's class file name, with slashes, under type
        // jar.
        Files.writeString(new File(dir, "zws.properties").toPath(), "port1=" + http + "\nport2=" + https
                + "\nssl2=true\nkeystore=zws.jks\nkeystorePassword=zwstest\nXMLSecurityDir=security\n"
                + "Servlet.1.path=zws.jar\nServlet.1.file=" + EchoServlet.class.getName().replace('.', '/')
                + ".class\nServlet.1.url=/echo\nServlet.1.type=jar\n");

        Process first = start();
        try {
            waitForPort(http);
            waitForPort(https);
            // The same servlet answers over plain HTTP and over HTTPS.
            assertEquals("echo zws.properties true", get(new URL("http://127.0.0.1:" + http + "/echo")));
            assertEquals("echo zws.properties true", get(new URL("https://127.0.0.1:" + https + "/echo")));
            // An unmapped path gets 404.
            assertEquals(404, ((HttpURLConnection) new URL("http://127.0.0.1:" + http + "/none").openConnection())
                    .getResponseCode());

            // A second start on this machine gets an answer on the info port and exits with -1.
            Process second = start();
            // waitFor returns false if the second process is still running after 60 s.
            assertTrue(second.waitFor(60, TimeUnit.SECONDS));
            // An exit status of -1 shows up as 255 where exit codes are 8-bit, as on Unix-like
            // systems.
            assertEquals(255, second.exitValue());
            // The refused second start leaves the first server running.
            assertTrue(first.isAlive());
        } finally {
            // destroy is followed by a wait of up to 10 s for the process to end.
            first.destroy();
            first.waitFor(10, TimeUnit.SECONDS);
        }
    }

    @Test
    void echoesBodiesAndOutlastsClientsThatCloseEarly() throws Exception {
        int http = freePort();
        // The second entry has no type, so it counts as a class file; it is missing, and the server starts anyway.
        Files.writeString(new File(dir, "zws.properties").toPath(), "port1=" + http
                + "\nmaxRequests=2\nXMLSecurityDir=security\nServlet.1.path=zws.jar\nServlet.1.file="
                + EchoServlet.class.getName().replace('.', '/') + ".class\nServlet.1.url=/echo\nServlet.1.type=jar\n"
                + "Servlet.2.path=.\nServlet.2.file=Missing.class\nServlet.2.url=/missing\n");

        // With maxRequests=2, the three early closes below would use up more slots than exist if
        // they were not given back, and the later GET would not be served.
        Process server = start();
        try {
            waitForPort(http);
            // Connections closed before a request is sent give their request slots back.
            for (int i = 0; i < 3; i++)
                new Socket("127.0.0.1", http).close();
            // One second for the server to notice the closes and free the slots.
            Thread.sleep(1000);

            // A GET still gets 200 after three connections, more than maxRequests, so the slots
            // were returned.
            assertEquals(200, ((HttpURLConnection) new URL("http://127.0.0.1:" + http + "/echo").openConnection())
                    .getResponseCode());

            // Header lines ended by a bare LF are skipped up to the body and no further.
            try (Socket s = new Socket("127.0.0.1", http)) {
                s.setSoTimeout(10000);
                // Lines end in bare LF only, and Content-Length 5 covers exactly hello, so a
                // server that read past the blank line would take body bytes as header text.
                s.getOutputStream().write("POST /echo HTTP/1.0\nContent-Length: 5\n\nhello".getBytes(StandardCharsets.ISO_8859_1));
                // readAllBytes returns once the server closes the connection; the 10 s time-out
                // stops a hang.
                String answer = new String(s.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
                // The answer's headers end in CRLF CRLF and the echoed body follows unchanged.
                assertTrue(answer.endsWith("\r\n\r\nhello"), answer);
            }
        } finally {
            server.destroy();
            server.waitFor(10, TimeUnit.SECONDS);
        }
    }

    @Test
    void endsWhenItsPropertiesDoNotLoad() throws Exception {
        // maxRequests=many is not a number, so the properties fail to load and the process must
        // end on its own within 30 s.
        Files.writeString(new File(dir, "zws.properties").toPath(), "port1=" + freePort() + "\nmaxRequests=many\n");
        Process server = start();
        try {
            assertTrue(server.waitFor(30, TimeUnit.SECONDS));
        } finally {
            // destroy is called even when the process has ended, so a server that kept running
            // does not outlive the test.
            server.destroy();
        }
    }

    @Test
    void aClosedListenerStaysClosed() throws Exception {
        // A listener on a free port, built inside this JVM with a new ZenWebServer; it is
        // connected right after construction.
        ZenWebListener listener = new ZenWebListener(new ZenWebServer(), freePort());
        assertTrue(listener.isConnected());
        listener.close();
        // The listener thread sees its accept fail and must not take that as a cue to reopen the port.
        Thread.sleep(1000);
        // After the pause the listener must still report itself closed.
        assertFalse(listener.isConnected());
    }

    /**
     * Launches the server's main class with this JVM's java and class path and dir as working
     * folder; output and errors go to a log file named with nanoTime, so a second start does not
     * overwrite the first one's log.
     */
    private Process start() throws IOException {
        return new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), ZenWebServer.class.getName())
                .directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "zws-" + System.nanoTime() + ".log"))
                .start();
    }

    /**
     * Runs a command in dir, logging to keytool.log, and requires it to end within 60 s with exit
     * code 0.
     */
    private void run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true)
                .redirectOutput(new File(dir, "keytool.log")).start();
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
    }

    /**
     * Binding port 0 lets the system pick a free port; the socket is closed before the number is
     * returned, so the port is not held afterwards.
     */
    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * Tries to connect up to 120 times, 250 ms apart (about 30 s in all), and returns at the first
     * connection, which is closed at once.
     */
    private static void waitForPort(int port) throws InterruptedException {
        for (int i = 0; i < 120; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException e) {
                Thread.sleep(250);
            }
        }
        throw new AssertionError("ZenWebServer did not open port " + port);
    }

    /**
     * Opens the URL, requires 200 and returns the body decoded as ISO-8859-1, one char per byte.
     * HTTPS connections get an SSL context that accepts any certificate chain and a verifier that
     * accepts any host name.
     */
    private static String get(URL url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        if (c instanceof HttpsURLConnection) {
            // The keystore's certificate is self-signed, so the test trusts it as it is.
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, new TrustManager[] { new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String type) {
                }

                public void checkServerTrusted(X509Certificate[] chain, String type) {
                }

                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            } }, null);
            ((HttpsURLConnection) c).setSSLSocketFactory(ssl.getSocketFactory());
            ((HttpsURLConnection) c).setHostnameVerifier((host, session) -> true);
        }
        // getResponseCode sends the request; anything but 200 fails here before the body is read.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }
}
