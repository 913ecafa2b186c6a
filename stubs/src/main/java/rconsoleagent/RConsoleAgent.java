/*
 * Stand-in for the server OS's remote-console agent (RCONAG6), which the RConsoleJ and Secure
 * RConsoleJ clients talk to over TCP (port 2034) or TLS (port 2036). It speaks the agent's framed
 * protocol (big-endian frames: u16 data length, u16 code, u32 screen ID, data): a 16 byte nonce
 * and the server name with its code page on connect, the version exchange, the login digest
 * MD5(MD5(password) + first 4 nonce bytes) with the password as ISO-8859-1 bytes, the screen list
 * (with the active screen's ID), whole screens (code 8) and changes (code 9, XOR against the last
 * screen sent) in the run-length and escape encoding the client decodes, and key input. Its two
 * screens are a small console ("System Console": VERSION, TIME, SCREENS, HELP) and a log of the
 * agent's own events ("Logger Screen").
 *
 * Start: java rconsoleagent.RConsoleAgent -password PW [-port N] [-address A] [-name NAME]
 *        [-keystore FILE -storepass PW]   (with a keystore the agent speaks TLS)
 */
package rconsoleagent;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class RConsoleAgent
{
    static final int COLS = 80, ROWS = 25, SIZE = COLS * ROWS;

    /** One 80x25 screen: characters, attributes and the cursor. */
    class Screen
    {
        final int id;
        final String name;
        final byte[] chars = new byte[SIZE];
        final byte[] attrs = new byte[SIZE];
        int x, y;
        StringBuilder line = new StringBuilder();

        Screen(int id, String name)
        {
            this.id = id;
            this.name = name;
            Arrays.fill(chars, (byte)' ');
            Arrays.fill(attrs, (byte)0x07);
        }

        void put(char c)
        {
            if (c == '\n') {
                x = 0;
                if (++y == ROWS) {
                    System.arraycopy(chars, COLS, chars, 0, SIZE - COLS);
                    System.arraycopy(attrs, COLS, attrs, 0, SIZE - COLS);
                    Arrays.fill(chars, SIZE - COLS, SIZE, (byte)' ');
                    Arrays.fill(attrs, SIZE - COLS, SIZE, (byte)0x07);
                    y = ROWS - 1;
                }
                return;
            }
            chars[y * COLS + x] = (byte)c;
            if (++x == COLS)
                put('\n');
        }

        void print(String s)
        {
            for (int i = 0; i < s.length(); i++)
                put(s.charAt(i));
        }

        /** The screen as the client wants it: 2000 characters, 2000 attributes, 16 spare. */
        byte[] image()
        {
            byte[] image = new byte[2 * SIZE + 16];
            System.arraycopy(chars, 0, image, 0, SIZE);
            System.arraycopy(attrs, 0, image, SIZE, SIZE);
            return image;
        }

        /** Key input: a character, or (character 0) a scan code, which is ignored. */
        void key(int ch)
        {
            if (id != CONSOLE)
                return;
            if (ch == 13) {
                put('\n');
                command(line.toString().trim());
                line.setLength(0);
                print(prompt());
            } else if (ch == 8) {
                if (line.length() > 0) {
                    line.setLength(line.length() - 1);
                    if (x > 0)
                        x--;
                    chars[y * COLS + x] = (byte)' ';
                }
            } else if (ch >= 32 && ch < 127) {
                line.append((char)ch);
                put((char)ch);
            }
        }

        void command(String cmd)
        {
            String verb = cmd.toUpperCase();
            if (verb.length() == 0)
                return;
            if (verb.equals("VERSION"))
                print("Remote console agent stand-in, protocol version " + VERSION + "\n");
            else if (verb.equals("TIME"))
                print(new SimpleDateFormat("EEEE, MMMM d, yyyy  h:mm:ss a").format(new Date()) + "\n");
            else if (verb.equals("SCREENS")) {
                for (Screen s : screens)
                    print("  " + s.id + "  " + s.name + "\n");
            } else if (verb.equals("HELP"))
                print("Commands: VERSION, TIME, SCREENS, HELP\n");
            else
                print("???: Unknown command " + cmd + "\n");
            log("console command: " + cmd);
        }
    }

    static final String VERSION = "5.0";
    static final int CONSOLE = 1, LOGGER = 2;

    private final String password;
    private final String serverName;
    private final List<Screen> screens = new ArrayList<Screen>();
    private final List<Connection> connections = new ArrayList<Connection>();
    private ServerSocket listener;
    /** The screen the server shows on its own display. */
    private int active = CONSOLE;

    public RConsoleAgent(String password, String serverName)
    {
        this.password = password;
        this.serverName = serverName;
        Screen console = new Screen(CONSOLE, "System Console");
        console.print(serverName + " (remote console agent stand-in)\n\n");
        console.print(prompt());
        screens.add(console);
        screens.add(new Screen(LOGGER, "Logger Screen"));
    }

    String prompt()
    {
        return serverName + ":";
    }

    /** Adds a line to the Logger Screen (and shows it to clients that have it open). */
    synchronized void log(String text)
    {
        screen(LOGGER).print(new SimpleDateFormat("HH:mm:ss").format(new Date()) + " " + text + "\n");
        changed(screen(LOGGER));
    }

    Screen screen(int id)
    {
        for (Screen s : screens)
            if (s.id == id)
                return s;
        return null;
    }

    synchronized void changed(Screen screen)
    {
        for (Connection c : new ArrayList<Connection>(connections))
            c.update(screen);
    }

    /**
     * Listens on the port (0: any free one) of the address; with an SSL context the connections
     * are TLS. Returns the port.
     */
    public int start(InetAddress address, int port, SSLContext tls) throws IOException
    {
        listener = (tls == null) ? new ServerSocket(port, 10, address)
                : tls.getServerSocketFactory().createServerSocket(port, 10, address);
        Thread t = new Thread(new Runnable() {
            public void run()
            {
                while (!listener.isClosed()) {
                    try {
                        Socket s = listener.accept();
                        Connection c = new Connection(s);
                        Thread ct = new Thread(c, "rconsole " + s.getRemoteSocketAddress());
                        ct.setDaemon(true);
                        ct.start();
                    } catch (IOException e) {
                        // closed, or a failed handshake
                    }
                }
            }
        }, "rconsole agent");
        t.setDaemon(true);
        t.start();
        return listener.getLocalPort();
    }

    public void stop() throws IOException
    {
        listener.close();
        List<Connection> all;
        synchronized (this) {
            all = new ArrayList<Connection>(connections);
        }
        for (Connection c : all)
            c.close();
    }

    /** One client connection. */
    class Connection implements Runnable
    {
        final Socket socket;
        DataOutputStream out;
        final byte[] nonce = new byte[16];
        boolean authorized = false;
        final List<Integer> open = new ArrayList<Integer>();
        /** The last image sent for each open screen, for the XOR changes. */
        final java.util.Map<Integer, byte[]> sent = new java.util.HashMap<Integer, byte[]>();
        int stamp = 0;

        Connection(Socket socket)
        {
            this.socket = socket;
        }

        public void run()
        {
            try {
                out = new DataOutputStream(socket.getOutputStream());
                DataInputStream in = new DataInputStream(socket.getInputStream());
                new SecureRandom().nextBytes(nonce);
                send(1, 0, nonce);
                ByteArrayOutputStream name = new ByteArrayOutputStream();
                name.write(serverName.getBytes("ISO-8859-1"));
                name.write(0);
                name.write("437".getBytes("ISO-8859-1"));
                name.write(0);
                send(11, 0, name.toByteArray());
                while (true) {
                    int length = in.readUnsignedShort();
                    int code = in.readUnsignedShort();
                    int screenID = in.readInt();
                    byte[] data = new byte[length];
                    in.readFully(data);
                    request(code, screenID, data);
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                close();
            }
        }

        void request(int code, int screenID, byte[] data) throws IOException
        {
            if (code == 11) {                       // client version
                send(12, 0, (VERSION + "\0").getBytes("ISO-8859-1"));
                return;
            }
            if (code == 1) {                        // login digest
                if (Arrays.equals(data, digest())) {
                    authorized = true;
                    synchronized (RConsoleAgent.this) {
                        connections.add(this);
                    }
                    send(3, 0, new byte[0]);
                    send(4, active, screenList());
                    log("login from " + socket.getInetAddress().getHostAddress());
                } else {
                    send(2, 0, new byte[0]);
                    log("login refused for " + socket.getInetAddress().getHostAddress());
                }
                return;
            }
            if (!authorized)
                throw new IOException("not logged in");
            synchronized (RConsoleAgent.this) {
                Screen screen = screen(screenID);
                switch (code) {
                    case 2:                         // open
                    case 6:                         // reset
                        if (screen == null) {
                            send(5, screenID, new byte[0]);
                            break;
                        }
                        if (!open.contains(screenID))
                            open.add(screenID);
                        sent.remove(screenID);
                        update(screen);
                        break;
                    case 3:                         // close
                        open.remove(Integer.valueOf(screenID));
                        sent.remove(screenID);
                        break;
                    case 5:                         // key, single byte
                    case 13:                        // key, double byte: the low byte is ignored
                        if (screen != null && data.length >= 1) {
                            screen.key(data[0] & 0xff);
                            changed(screen);
                        }
                        break;
                    case 10:                        // buffered input
                        if (screen != null) {
                            for (int i = 0; i < data.length && data[i] != 0; i++)
                                screen.key(data[i] & 0xff);
                            screen.key(13);
                            changed(screen);
                        }
                        break;
                    case 12:                        // log out
                        throw new IOException("logged out");
                    case 4:                         // activate: the new active screen goes to all
                        if (screen != null) {
                            active = screenID;
                            for (Connection c : connections)
                                c.send(4, active, screenList());
                        }
                        break;
                    default:                        // 9 acknowledge
                        break;
                }
            }
        }

        byte[] digest() throws IOException
        {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                byte[] inner = md5.digest(password.getBytes("ISO-8859-1"));
                md5.update(inner);
                md5.update(nonce, 0, 4);
                return md5.digest();
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IOException(e.toString());
            }
        }

        byte[] screenList() throws IOException
        {
            ByteArrayOutputStream list = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(list);
            for (Screen s : screens) {
                d.writeInt(s.id);
                d.write(s.name.getBytes("ISO-8859-1"));
                d.write(0);
            }
            return list.toByteArray();
        }

        /** Sends the screen if this client has it open: whole the first time, then changes. */
        void update(Screen screen)
        {
            if (!open.contains(screen.id))
                return;
            byte[] image = screen.image();
            byte[] last = sent.get(screen.id);
            byte[] body = image.clone();
            if (last != null)
                for (int i = 0; i < body.length; i++)
                    body[i] ^= last[i];
            sent.put(screen.id, image);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(data);
            try {
                d.writeInt(++stamp);
                d.writeByte(screen.x);
                d.writeByte(screen.y);
                d.write(encode(body));
                send(last == null ? 8 : 9, screen.id, data.toByteArray());
            } catch (IOException e) {
                close();
            }
        }

        synchronized void send(int code, int screenID, byte[] data) throws IOException
        {
            out.writeShort(data.length);
            out.writeShort(code);
            out.writeInt(screenID);
            out.write(data);
            out.flush();
        }

        void close()
        {
            synchronized (RConsoleAgent.this) {
                connections.remove(this);
            }
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Escapes 27, 28 and 29 (as 29 1, 29 2, 29 29), then packs runs of four or more equal bytes
     * as FS value count (count low byte first).
     */
    static byte[] encode(byte[] raw)
    {
        ByteArrayOutputStream escaped = new ByteArrayOutputStream();
        for (byte b : raw) {
            if (b == 27 || b == 28 || b == 29) {
                escaped.write(29);
                escaped.write(b == 27 ? 1 : b == 28 ? 2 : 29);
            } else {
                escaped.write(b);
            }
        }
        byte[] e = escaped.toByteArray();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        for (int i = 0; i < e.length; ) {
            int run = 1;
            while (i + run < e.length && e[i + run] == e[i] && run < 0xffff)
                run++;
            if (run >= 4) {
                packed.write(28);
                packed.write(e[i]);
                packed.write(run & 0xff);
                packed.write(run >> 8);
            } else {
                packed.write(e, i, run);
            }
            i += run;
        }
        return packed.toByteArray();
    }

    /** An SSL context serving the first key of a keystore file. */
    public static SSLContext tls(String keystore, char[] storepass) throws Exception
    {
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        InputStream in = new FileInputStream(keystore);
        try {
            ks.load(in, storepass);
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, storepass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    public static void main(String[] args) throws Exception
    {
        String password = null, name = "SERVER", keystore = null, storepass = "";
        String address = "127.0.0.1";
        int port = -1;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("-password")) password = args[i + 1];
            else if (args[i].equals("-port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("-address")) address = args[i + 1];
            else if (args[i].equals("-name")) name = args[i + 1];
            else if (args[i].equals("-keystore")) keystore = args[i + 1];
            else if (args[i].equals("-storepass")) storepass = args[i + 1];
        }
        if (password == null) {
            System.err.println("usage: RConsoleAgent -password PW [-port N] [-address A] [-name NAME]"
                               + " [-keystore FILE -storepass PW]");
            System.exit(1);
        }
        SSLContext tls = (keystore == null) ? null : tls(keystore, storepass.toCharArray());
        if (port < 0)
            port = (tls == null) ? 2034 : 2036;
        RConsoleAgent agent = new RConsoleAgent(password, name);
        port = agent.start(InetAddress.getByName(address), port, tls);
        System.out.println("agent " + name + " listening on " + address + ":" + port + (tls == null ? "" : " (TLS)"));
        Thread.currentThread().join();
    }
}
