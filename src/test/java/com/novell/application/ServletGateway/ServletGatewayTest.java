/*
 * Launches the gateway's Server class in separate JVMs with different connectors and checks what
 * the Hello servlet and ServletManager answer. start writes the property files and a users file
 * into a temporary folder used as the working directory, launches the HTTP connector on a free
 * loopback port and polls until it accepts connections; stop destroys it after all tests. The
 * socket, native and pipe connectors are launched per test with their own log and output files and
 * destroyed in finally blocks. get and body build requests with optional cookie and Basic
 * credentials and read the body by status.
 */
package com.novell.application.ServletGateway;

import static org.junit.jupiter.api.Assertions.*;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the gateway as its users do (java ... Server ... http.HTTPServer -port N, in a JVM of its
 * own) on a free loopback port, with a servlet configured in servlets.properties and mapped in
 * urlmap.properties, and talks HTTP to it.
 */
class ServletGatewayTest {
    /** The servlet configured for the test: greets the "name" parameter and counts per session. */
    public static class Hello extends HttpServlet {
        /**
         * The session counter starts at 1 on a session's first request and goes up by one each
         * time, so a second request with the same cookie sees 2. The reply is greeting, name,
         * count and path info separated by spaces, as in "Hi Ann 1 /x".
         */
        protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
            Integer n = (Integer) req.getSession().getAttribute("n");
            // The assignment inside the call also updates the local n that is printed below.
            req.getSession().setAttribute("n", n = (n == null) ? 1 : n + 1);
            res.setContentType("text/plain");
            PrintWriter out = res.getWriter();
            out.print(getInitParameter("greeting") + " " + req.getParameter("name") + " " + n + " " + req.getPathInfo());
        }

        protected void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
            // Echoes the request body after the greeting.
            res.getWriter().print(getInitParameter("greeting") + " " + new String(req.getInputStream().readAllBytes()));
        }
    }

    /**
     * Shared by all tests: the working folder, the HTTP gateway process and its base URL.
     */
    @TempDir static Path dir;
    static Process gateway;
    static String base;

    @BeforeAll
    static void start() throws Exception {
        int port = freePort();
        // The hello servlet gets greeting=Hi as an init argument; ServletManager's init arguments
        // hold the manager login that the manager test uses.
        Files.writeString(dir.resolve("servlets.properties"),
                "servlet.hello.code=" + Hello.class.getName() + "\nservlet.hello.initArgs=greeting=Hi\n"
                + "servlet.ServletManager.initArgs=user=admin,password=secret\n");
        // Both /servlet/hello and /hi reach hello in the tests; the /servlet/ prefix maps to an
        // empty target.
        Files.writeString(dir.resolve("urlmap.properties"), "/servlet/=\n/hi=hello\n");
        Files.writeString(dir.resolve("sg.properties"), "ServletGateway.address=127.0.0.1\nServletGateway.users=users.txt\n");
        Files.writeString(dir.resolve("users.txt"), "jdoe=pw123\n");
        // The child uses the test's class path and runs in dir, so the relative property and file
        // names resolve there; all output goes to out.txt.
        gateway = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), Server.class.getName(), "-sgprop", "sg.properties",
                "com.novell.application.ServletGateway.http.HTTPServer", "-port", String.valueOf(port))
                .directory(dir.toFile()).redirectErrorStream(true)
                .redirectOutput(dir.resolve("out.txt").toFile()).start();
        base = "http://127.0.0.1:" + port;
        // Tries up to 100 times, 100 ms apart (about ten seconds), and returns on the first
        // successful connection; otherwise it fails and shows the gateway's output.
        for (int i = 0; i < 100; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        fail("gateway did not start: " + Files.readString(dir.resolve("out.txt")));
    }

    @AfterAll
    static void stop() {
        gateway.destroy();
    }

    static int freePort() throws IOException {
        // Port 0 asks the system for any free port on loopback; the socket is closed on return so
        // the gateway can bind that port.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    /** The gateway's end once it opens, tried for ten seconds; out is the gateway's output file. */
    static <T> T connect(Callable<T> open, String out) throws Exception {
        // Only an IOException is retried; any other exception from open is thrown at once. After
        // 100 failures the gateway's output goes into the exception.
        for (int i = 0; i < 100; i++) {
            try {
                return open.call();
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new IOException("gateway did not start: " + Files.readString(dir.resolve(out)));
    }

    static HttpURLConnection get(String path, String cookie, String auth) throws IOException {
        // Uses the base URL of the shared HTTP gateway.
        return get(base, path, cookie, auth);
    }

    static HttpURLConnection get(String base, String path, String cookie, String auth) throws IOException {
        // HttpURLConnection connects only when a response or stream is first asked for, so headers
        // set here still go out.
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        // auth is "user:password", Base64-encoded for the Basic scheme with the platform charset.
        if (auth != null) c.setRequestProperty("Authorization",
                "Basic " + Base64.getEncoder().encodeToString(auth.getBytes()));
        return c;
    }

    static String body(HttpURLConnection c) throws IOException {
        // getInputStream throws for error statuses, so codes of 400 and up are read from the error
        // stream.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes());
        }
    }

    @Test
    void servesTheConfiguredServletWithItsParametersAndSession() throws Exception {
        // No cookie is sent, so a new session starts with count 1; "/x" is the path info after the
        // mapped /hi.
        HttpURLConnection first = get("/hi/x?name=Ann", null, null);
        assertEquals(200, first.getResponseCode());
        assertEquals("Hi Ann 1 /x", body(first));
        // Keeps only the name=value part before the first ';' of Set-Cookie.
        String cookie = first.getHeaderField("Set-Cookie").split(";")[0];
        assertTrue(cookie.startsWith("SG4NWSessionID="));
        // Same session through /servlet/hello, so the count is 2 and there is no path info
        // ("null").
        assertEquals("Hi Bob 2 null", body(get("/servlet/hello?name=Bob", cookie, null)));
    }

    @Test
    void managerPageAsksForLoginAndListsLoadedServlets() throws Exception {
        // Requests /hi first so that hello is loaded and listed on the manager page.
        body(get("/hi", null, null));
        HttpURLConnection anonymous = get("/servlet/ServletManager", null, null);
        assertEquals(401, anonymous.getResponseCode());
        assertEquals("Basic realm=\"ServletManager\"", anonymous.getHeaderField("WWW-Authenticate"));
        // A wrong password is also refused with 401.
        assertEquals(401, get("/servlet/ServletManager", null, "admin:wrong").getResponseCode());

        HttpURLConnection admin = get("/servlet/ServletManager", null, "admin:secret");
        assertEquals(200, admin.getResponseCode());
        String page = body(admin);
        // The manager page lists hello with its INFO and UNLOAD controls.
        assertTrue(page.contains("NAME=\"INFO:hello\""), page);
        assertTrue(page.contains("NAME=\"UNLOAD:hello\""), page);
    }

    @Test
    void unknownServletIsNotFoundAndOtherPathsAreFiles() throws Exception {
        HttpURLConnection missing = get("/servlet/NoSuchServlet", null, null);
        assertEquals(404, missing.getResponseCode());
        // The 404 body names the missing servlet.
        assertTrue(body(missing).contains("NoSuchServlet"));
        // Written into the gateway's working folder; paths that are not servlets are served as
        // files from there.
        Files.writeString(dir.resolve("page.html"), "<p>file</p>");
        assertEquals("<p>file</p>", body(get("/page.html", null, null)));
    }

    @Test
    void servletWriterResponseCarriesItsLength() throws Exception {
        HttpURLConnection post = get("/hi", null, null);
        // Writing a request body turns the request into a POST.
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "text/plain");
        post.getOutputStream().write("there".getBytes());
        assertEquals(200, post.getResponseCode());
        // "Hi there" is 8 bytes, so the length header must match what the servlet wrote.
        assertEquals("8", post.getHeaderField("Content-Length"));
        assertEquals("Hi there", body(post));
    }

    @Test
    void headerWithoutSpaceAfterColonKeepsItsValue() throws Exception {
        // Takes the port from base after its last colon and sends raw HTTP/1.0, so the server
        // closes the connection and readAllBytes ends.
        try (Socket s = new Socket("127.0.0.1", Integer.parseInt(base.substring(base.lastIndexOf(':') + 1)))) {
            s.getOutputStream().write("POST /hi HTTP/1.0\r\nContent-Length:5\r\n\r\nthere".getBytes());
            String response = new String(s.getInputStream().readAllBytes());
            // All five body bytes must reach the servlet even though the header has no space after
            // its colon.
            assertTrue(response.endsWith("\r\n\r\nHi there"), response);
        }
    }

    /** The socket connector, as a web-server plug-in drives it: CGI variables in, framed data out. */
    @Test
    void socketConnectorAnswersThePlugInProtocol() throws Exception {
        // A second gateway with the socket connector on its own free port, logging to socket.log.
        int port = freePort();
        Process socketGateway = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), Server.class.getName(), "-sgprop", "sg.properties",
                "-log", "socket.log", "com.novell.application.ServletGateway.socket.SocketServer", "-port", String.valueOf(port))
                .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("out2.txt").toFile()).start();
        try (Socket plugIn = connect(() -> new Socket("127.0.0.1", port), "out2.txt")) {
            DataInputStream in = new DataInputStream(plugIn.getInputStream());
            DataOutputStream out = new DataOutputStream(plugIn.getOutputStream());
            // The gateway speaks first with command byte 0. The client answers with a 4-byte
            // big-endian length and newline-separated CGI variables, and the reply comes as
            // length-prefixed frames until command 99.
            assertEquals(0, in.readByte(), "GET_REQUEST_HEADERS");
            // SCRIPT_NAME selects hello, PATH_INFO gives "/y" and QUERY_STRING gives the name.
            byte[] vars = ("REQUEST_METHOD=GET\nSCRIPT_NAME=/servlet/hello\nPATH_INFO=/y\nQUERY_STRING=name=Cy\n"
                    + "SERVER_NAME=web1\nSERVER_PORT=80\nREMOTE_ADDR=127.0.0.1\n").getBytes();
            out.writeInt(vars.length);
            out.write(vars);
            out.flush();
            StringBuilder response = new StringBuilder();
            // Reads frames until command 99; every frame before it must be command 3.
            for (int cmd; (cmd = in.readByte()) != 99; ) {
                assertEquals(3, cmd, "SEND_DATA");
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                response.append(new String(data));
            }
            // The joined frames form a complete HTTP response; this is a new session, so the count
            // is 1.
            assertTrue(response.toString().startsWith("HTTP/1.0 200 OK\r\n"), response.toString());
            assertTrue(response.toString().endsWith("\r\n\r\nHi Cy 1 /y"), response.toString());
        } finally {
            socketGateway.destroy();
        }
    }

    @Test
    void lastPlugInVariableKeepsItsLastCharacter() throws Exception {
        int port = freePort();
        Process socketGateway = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), Server.class.getName(), "-sgprop", "sg.properties",
                "-log", "socket5.log", "com.novell.application.ServletGateway.socket.SocketServer", "-port", String.valueOf(port))
                .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("out5.txt").toFile()).start();
        try (Socket plugIn = connect(() -> new Socket("127.0.0.1", port), "out5.txt")) {
            DataInputStream in = new DataInputStream(plugIn.getInputStream());
            DataOutputStream out = new DataOutputStream(plugIn.getOutputStream());
            assertEquals(0, in.readByte(), "GET_REQUEST_HEADERS");
            // Same exchange, but QUERY_STRING is now the last variable, right before the final
            // newline, so the name's last character must survive; frame commands are not checked.
            byte[] vars = ("REQUEST_METHOD=GET\nSCRIPT_NAME=/servlet/hello\nPATH_INFO=/y\nSERVER_NAME=web1\n"
                    + "SERVER_PORT=80\nREMOTE_ADDR=127.0.0.1\nQUERY_STRING=name=Cy\n").getBytes();
            out.writeInt(vars.length);
            out.write(vars);
            out.flush();
            StringBuilder response = new StringBuilder();
            for (int cmd; (cmd = in.readByte()) != 99; ) {
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                response.append(new String(data));
            }
            assertTrue(response.toString().endsWith("\r\n\r\nHi Cy 1 /y"), response.toString());
        } finally {
            socketGateway.destroy();
        }
    }

    /** Starts the gateway with the connector over the native library nssgj (its stand-in), as the web server's plug-in does. */
    static Process startNative(String out, String... args) throws IOException {
        // Passes on this JVM's java.library.path so the child can load the native library; callers
        // give the rest of the command.
        List<String> command = new ArrayList<>(List.of(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Djava.library.path=" + System.getProperty("java.library.path")));
        command.addAll(List.of(args));
        // Runs in dir with merged output written to the named file.
        return new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true)
                .redirectOutput(dir.resolve(out).toFile()).start();
    }

    /** The in-process connector: the parameter block names the web server's port; manager logins go to verifyUserRights. */
    @Test
    void nsapiConnectorServesTheWebServersRequests() throws Exception {
        int port = freePort();
        // The port goes after -a in hex, so 50000 becomes "c350".
        Process nsapi = startNative("out3.txt", "-cp", System.getProperty("java.class.path"), Server.class.getName(),
                "-sgprop", "sg.properties", "-log", "nsapi.log",
                "com.novell.application.ServletGateway.nsapi.NSAPILocalServer", "-a", Integer.toHexString(port));
        try {
            // Connects and closes at once only to wait until the web server's port accepts.
            connect(() -> new Socket("127.0.0.1", port), "out3.txt").close();
            String web = "http://127.0.0.1:" + port;
            // The request goes to the web server's port and reaches hello with path info /y.
            assertEquals("Hi Cy 1 /y", body(get(web, "/servlet/hello/y?name=Cy", null, null)));
            // Here manager logins are checked against the account in users.txt: a wrong password
            // gives 401 and the right one gives 200.
            assertEquals(401, get(web, "/servlet/ServletManager", null, "jdoe:wrong").getResponseCode());
            assertEquals(200, get(web, "/servlet/ServletManager", null, "jdoe:pw123").getResponseCode());
        } finally {
            nsapi.destroy();
        }
    }

    /** The named-pipe connector, started with settings: a request written to the pipe gets the full HTTP response. */
    @Test
    @Timeout(20)
    void pipeConnectorAnswersARequestWrittenToThePipe() throws Exception {
        // The pipe path in the temporary folder is passed through the nssgj.pipe property, and the
        // test opens it as a Unix domain socket.
        Path pipe = dir.resolve("sg.pipe");
        Process pipeGateway = startNative("out4.txt", "-Dnssgj.pipe=" + pipe, "-cp", System.getProperty("java.class.path"),
                Server.class.getName(), "-sgprop", "sg.properties", "-log", "pipe.log",
                "com.novell.application.ServletGateway.NTPipe.LocalPipeServer");
        // Retries until the pipe accepts, showing out4.txt if it never does.
        try (SocketChannel channel = connect(() -> SocketChannel.open(UnixDomainSocketAddress.of(pipe)), "out4.txt")) {
            // Raw HTTP/1.0 POST; the gateway closes after responding, so readAllBytes ends, and
            // the 20-second timeout limits a hang.
            channel.write(ByteBuffer.wrap("POST /servlet/hello HTTP/1.0\r\nContent-Length: 5\r\n\r\nthere".getBytes()));
            String response = new String(Channels.newInputStream(channel).readAllBytes());
            // The gateway's output is added to the failure message.
            assertTrue(response.startsWith("HTTP/1.0 200 OK\r\n"), response + Files.readString(dir.resolve("out4.txt")));
            assertTrue(response.endsWith("\r\n\r\nHi there"), response);
        } finally {
            pipeGateway.destroy();
        }
    }
}
