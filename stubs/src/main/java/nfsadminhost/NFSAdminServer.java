/*
 * Stand-in for the file-services administration server of the server OS (the module the NFS
 * Services snap-ins log in to on TCP port 2967). It speaks the snap-ins' packet protocol: an
 * 8 byte header (version, service, operation, sequence, packet number, error, length MSB, LSB)
 * and the data, answered with the same header carrying the error code and the reply data. The
 * login request is encrypted as the snap-ins' Crypt does it (XOR with six bytes made from the
 * sequence number and the client's port). Its state comes from a properties file
 * (stubs/nfsadmin/server.properties, setting nfsadmin.data) and is kept in memory, written back
 * when nfsadmin.writeback is true:
 *   user.NAME=PASSWORD:rw|ro            administrator accounts (ro accounts may not change anything)
 *   services.installed / services.running   service indexes (1 NIS .. 10 XConsole), comma separated
 *   ftp.parameters                      the FTP server's 11 parameters, one a line
 *   ftp.session.N                       user|address|intruder|stored|retrieved|rate|bytes|connect|idle|server|path|command
 *   ftp.file.0 / .1 / .2                FTP log, intruder log, access file
 *   record.SERVICE.OP                   reply of a read request; put.SERVICE.OP=OP2 stores a write's data as record.SERVICE.OP2
 * Start: java nfsadminhost.NFSAdminServer [-port N] [-data FILE]   (port default: setting nfsadmin.port, else 2967)
 */
package nfsadminhost;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

public class NFSAdminServer implements Runnable
{
	// error codes the snap-ins know
	static final int WRONG_PASSWORD = 2, NO_SUCH_USER = 3, NO_LOGIN = 6, ALREADY_RUNNING = 8, NOT_RUNNING = 9;
	static final int SERIALIZATION = 22, GENERAL = 26, INSUFFICIENT_RIGHTS = 0x11, NO_SUCH_SERVICE = 58;

	private final Properties state = new Properties();
	private final String dataFile;
	private final ServerSocket listener;

	public NFSAdminServer(int port, String dataFile) throws IOException
	{
		this.dataFile = dataFile;
		try (InputStream in = new FileInputStream(dataFile))
		{
			state.load(in);
		}
		listener = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
	}

	public static void main(String[] args) throws IOException
	{
		int port = Integer.getInteger("nfsadmin.port", 2967);
		String data = System.getProperty("nfsadmin.data", "stubs/nfsadmin/server.properties");
		for (int i = 0; i + 1 < args.length; i += 2)
			if (args[i].equals("-port"))
				port = Integer.parseInt(args[i + 1]);
			else if (args[i].equals("-data"))
				data = args[i + 1];
		NFSAdminServer server = new NFSAdminServer(port, data);
		System.out.println("file-services server stand-in on 127.0.0.1:" + port);
		server.run();
	}

	public void start()
	{
		Thread t = new Thread(this, "nfsadmin");
		t.setDaemon(true);
		t.start();
	}

	public void close() throws IOException
	{
		listener.close();
	}

	public void run()
	{
		while (!listener.isClosed())
		{
			try
			{
				final Socket s = listener.accept();
				new Thread(() -> serve(s)).start();
			}
			catch (IOException e)
			{
				return;
			}
		}
	}

	/** One administration session: null until a login succeeded, then "rw" or "ro". */
	private void serve(Socket s)
	{
		String rights = null;
		try (Socket socket = s)
		{
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			byte[] header = new byte[8];
			while (true)
			{
				in.readFully(header);
				byte[] data = new byte[((header[6] & 0xff) << 8) | (header[7] & 0xff)];
				in.readFully(data);
				int service = header[1], op = header[2];
				String[] reply;
				if (service == 1 && op == 1)
				{
					reply = login(decrypt(data, header[3], socket.getPort()));
					if (reply[0].equals("0"))
						rights = reply[1].equals("1") ? "rw" : "ro";
				}
				else if (rights == null)
					reply = error(NO_LOGIN);
				else if (service == 1 && op == 2)
				{
					rights = null;
					reply = ok("");
				}
				else
					reply = handle(service, op, new String(data, "ISO-8859-1"), rights.equals("rw"));
				byte[] body = reply[1].getBytes("ISO-8859-1");
				header[4] = 0;
				header[5] = (byte) Integer.parseInt(reply[0]);
				header[6] = (byte) (body.length >> 8);
				header[7] = (byte) body.length;
				out.write(header);
				out.write(body);
				out.flush();
			}
		}
		catch (IOException e)
		{
			// the client closed the connection
		}
	}

	/** Undoes the client's encryption: [length LE2][data XOR key]. */
	static String decrypt(byte[] data, int sequence, int port)
	{
		long seed = 269488144L;
		byte[] key = {(byte) (seed / 256 + sequence), (byte) (seed / 256 + seed % 256 + sequence), (byte) (port / 256 + sequence),
			(byte) (port % 256 + sequence), (byte) (seed % 256 + sequence), (byte) (seed / 256 + port / 256 + sequence)};
		int length = (data[0] & 0xff) | ((data[1] & 0xff) << 8);
		StringBuilder plain = new StringBuilder();
		for (int i = 0; i < length && i + 2 < data.length; i++)
			plain.append((char) ((data[i + 2] ^ key[i % 6]) & 0xff));
		return plain.toString();
	}

	private synchronized String[] login(String request)
	{
		String[] nameAndPassword = request.split("\n", 2);
		String account = state.getProperty("user." + nameAndPassword[0]);
		if (account == null)
			return error(NO_SUCH_USER);
		int colon = account.lastIndexOf(':');
		if (nameAndPassword.length < 2 || !account.substring(0, colon).equals(nameAndPassword[1]))
			return error(WRONG_PASSWORD);
		return ok(account.substring(colon + 1).equals("rw") ? "1" : "0");
	}

	synchronized String[] handle(int service, int op, String data, boolean write) throws IOException
	{
		if (service == 1 && op == 5)
			return ok(String.join("\n", list("services.running")));
		if (service == 1 && (op == 3 || op == 4))
		{
			Set<String> running = list("services.running");
			String index = data.trim();
			if (!write)
				return error(INSUFFICIENT_RIGHTS);
			if (!list("services.installed").contains(index))
				return error(NO_SUCH_SERVICE);
			if ((op == 3) == running.contains(index))
				return error(op == 3 ? ALREADY_RUNNING : NOT_RUNNING);
			if (op == 3)
				running.add(index);
			else
				running.remove(index);
			return save("services.running", String.join(",", running));
		}
		if (service == 9)
			return ftp(op, data, write);
		String target = state.getProperty("put." + service + "." + op);
		if (target != null)
			return write ? save("record." + service + "." + target, data) : error(INSUFFICIENT_RIGHTS);
		String record = state.getProperty("record." + service + "." + op);
		if (record == null)
			System.out.println("no record." + service + "." + op + " for the request [" + data + "]");
		return record == null ? error(GENERAL) : ok(record);
	}

	private String[] ftp(int op, String data, boolean write) throws IOException
	{
		switch (op)
		{
			case 2: // session list: user, address, intruder detection
			case 3: // one session's details, by its index in the list
				StringBuilder reply = new StringBuilder();
				for (int i = 0; state.getProperty("ftp.session." + i) != null; i++)
				{
					String[] fields = state.getProperty("ftp.session." + i).split("\\|");
					if (op == 2)
						reply.append(fields[0]).append('\t').append(fields[1]).append('\t').append(fields[2]).append('\n');
					else if (String.valueOf(i).equals(data.trim()))
						return ok(String.join("\n", fields[0], fields[1], fields[3], fields[4], fields[5], fields[6], fields[7], fields[8], fields[9], fields[10], fields[11]));
				}
				return op == 2 ? ok(reply.toString()) : error(GENERAL);
			case 5:
				return ok(state.getProperty("ftp.parameters", ""));
			case 6:
				if (!write)
					return error(INSUFFICIENT_RIGHTS);
				if (new java.util.StringTokenizer(data, "\n").countTokens() != 11)
					return error(SERIALIZATION);
				return save("ftp.parameters", data);
			case 7:
				return ok(state.getProperty("ftp.file." + data.trim(), ""));
			case 8:
			case 9:
				if (!write)
					return error(INSUFFICIENT_RIGHTS);
				String[] fileAndContents = data.split("\n", 2);
				return save("ftp.file." + fileAndContents[0].trim(), op == 8 && fileAndContents.length > 1 ? fileAndContents[1] : "");
			default:
				return error(GENERAL);
		}
	}

	private Set<String> list(String key)
	{
		Set<String> set = new LinkedHashSet<String>(Arrays.asList(state.getProperty(key, "").split(",")));
		set.remove("");
		return set;
	}

	private String[] save(String key, String value) throws IOException
	{
		state.setProperty(key, value);
		if (Boolean.getBoolean("nfsadmin.writeback"))
			try (OutputStream out = new FileOutputStream(dataFile))
			{
				state.store(out, "file-services server stand-in");
			}
		return ok("");
	}

	private static String[] ok(String data)
	{
		return new String[] {"0", data};
	}

	private static String[] error(int code)
	{
		return new String[] {String.valueOf(code), ""};
	}
}
