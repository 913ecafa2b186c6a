/*
 * Stand-in for a NetWare server as the install framework sees it: the server OS
 * (its volumes, its NLM loader, its console) and the install proxy NLMs
 * (NIAGENT / NISP) reached through the NCP extension or locally.
 *
 * The volumes are local folders: volume SYS of server NAME is the folder
 * <root>/NAME/SYS, where <root> is the setting netware.root (default
 * ${java.io.tmpdir}/nwserver). The server this JVM acts as is named by the
 * setting netware.server.name (default NWSERVER). products.dat and the .ncf
 * files are plain files on those volumes. The NLM loader keeps the loaded
 * modules in memory; a load needs the module's file on the server (a path, or
 * a name found in SYS:SYSTEM) and binds the module's Java natives from
 * lib<name>.so on java.library.path where there is one. The proxy's byte protocol is answered from the
 * folders: request [len][provider][op BE4][data], reply
 * [providerCode BE4][sysCode BE4][payload]; strings in the data are
 * [length LE2][bytes][0 0]. The install's uninstall module NIRmv runs as java
 * processes acting as the same server (see nirmv). The server was started from the DOS
 * partition folder named by the setting netware.startup (default C:\NWSERVER; drive C is the
 * folder <root>/NAME/C) and runs the OS version of the setting netware.version (default 6.50:
 * major.minor[.revision[.fourth]]). SET parameters are kept in the console's table, the
 * search paths in the server's list (SYS:SYSTEM first) and the install's CPData in its map;
 * TIMESYNC restarts over its SET parameters when its restart flag is set.
 */
package netwarehost;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import com.novell.service.nds.tree.DsTree;

public class NetWareServer
{
	// proxy ops
	public static final int LOAD_NLM = 1;
	public static final int PING = 2;
	public static final int PONG = 3;
	public static final int UNLOAD_NLM = 4;
	public static final int NIBROADCAST = 7;
	public static final int SPAWN_PROCESS = 8;
	public static final int IS_NLM_LOADED = 9;
	public static final int COPY_FROM_DOS = 11;
	public static final int COPY_TO_DOS = 12;
	public static final int DOES_EXIST = 13;
	public static final int GET_FILE_DATE_TIME = 17;
	public static final int GET_STREAM_SIZE = 18;
	public static final int RENAME_DOS_FILE = 19;
	public static final int MAKE_DIR_DOS = 25;
	public static final int IS_A_DIRECTORY = 26;
	public static final int UNLINK_DOS_FILE = 28;

	// provider codes
	private static final int NLM_LOADED = 3;
	private static final int NLM_UNLOADED = 4;
	private static final int UNKNOWN_VERB = 7;
	private static final int FAILED = -1;

	private static final Map servers = new HashMap();

	private final String name;
	private final File folder;
	private final Set loaded = new LinkedHashSet();
	private final StringBuffer console = new StringBuffer();
	/** The protocol binds: "IP board" or "IPX board" to its bind line. */
	private final Map binds = new HashMap();
	/** The console's SET parameters: upper-case name to value. */
	private final Map settings = new HashMap();
	/** The search paths for modules: SYS:SYSTEM first, then those added. */
	private final java.util.List searchPaths = new java.util.ArrayList(java.util.Arrays.asList(new String[] { "SYS:SYSTEM" }));
	/** The server's CPData (the install's data kept on the server): key to value. */
	private final Map cpdata = new HashMap();
	/** Whether TIMESYNC found the network's time at its last start. */
	private boolean timeSynchronized;

	private NetWareServer(String name, File folder)
	{
		this.name = name;
		this.folder = folder;
		new File(folder, "SYS" + File.separator + "SYSTEM").mkdirs();
		resolve(getStartup()).mkdirs();
	}

	/** The folder the server was started from, "C:\NWSERVER". */
	public static String getStartup()
	{
		return System.getProperty("netware.startup", "C:\\NWSERVER");
	}

	public static File getRoot()
	{
		return new File(System.getProperty("netware.root",
			System.getProperty("java.io.tmpdir") + File.separator + "nwserver"));
	}

	public static String getLocalName()
	{
		return System.getProperty("netware.server.name", "NWSERVER").toUpperCase();
	}

	/**
	 * The server this JVM acts as.
	 */
	public static NetWareServer local()
	{
		return get(getLocalName());
	}

	/**
	 * The server of that name; null or "" is the local server.
	 */
	public static synchronized NetWareServer get(String serverName)
	{
		String key = (serverName == null || serverName.trim().length() == 0)
			? getLocalName() : serverName.trim().toUpperCase();
		NetWareServer s = (NetWareServer)servers.get(key);
		if (s == null)
		{
			s = new NetWareServer(key, new File(getRoot(), key));
			servers.put(key, s);
		}
		return s;
	}

	public String getName()
	{
		return name;
	}

	public File getFolder()
	{
		return folder;
	}

	/**
	 * The local file for a server path: "SYS:\SYSTEM\X.NCF", "sys:/system/x.ncf"
	 * or "SERVER/SYS:..." (the server part is dropped). A path without a volume
	 * is taken on SYS. Volume and path names are not case-sensitive: an
	 * existing entry of any case is used, new ones are upper-cased.
	 */
	public File resolve(String path)
	{
		String p = path.replace('\\', '/');
		int colon = p.indexOf(':');
		String volume = "SYS";
		if (colon > 0)
		{
			volume = p.substring(0, colon);
			int slash = volume.lastIndexOf('/');
			if (slash >= 0)
				volume = volume.substring(slash + 1);
			p = p.substring(colon + 1);
		}
		File f = child(folder, volume);
		String[] parts = p.split("/");
		for (int i = 0; i < parts.length; i++)
		{
			if (parts[i].length() == 0 || parts[i].equals("."))
				continue;
			f = child(f, parts[i]);
		}
		return f;
	}

	private static File child(File dir, String part)
	{
		String[] names = dir.list();
		if (names != null)
		{
			for (int i = 0; i < names.length; i++)
			{
				if (names[i].equalsIgnoreCase(part))
					return new File(dir, names[i]);
			}
		}
		return new File(dir, part.toUpperCase());
	}

	// ---------------------------------------------------------------- NLMs

	private static String moduleName(String nlm)
	{
		String n = nlm.trim().replace('\\', '/');
		int sp = n.indexOf(' ');
		if (sp > 0)
			n = n.substring(0, sp);
		int slash = Math.max(n.lastIndexOf('/'), n.lastIndexOf(':'));
		n = n.substring(slash + 1).toUpperCase();
		if (n.indexOf('.') < 0)
			n = n + ".NLM";
		return n;
	}

	/**
	 * Loads a module: its file must exist on the server (the given path, or
	 * the name in the first search path holding it). Some modules do one job and
	 * unload themselves when it is done: UNZIP.NLM unzips its archive (-o archive
	 * -d folder); PRODSYNC.NLM synchronizes the products database (its work is not
	 * rebuilt: products.dat stays as the install left it).
	 */
	public synchronized boolean loadNLM(String nlm)
	{
		String n = nlm.trim();
		int sp = n.indexOf(' ');
		String file = (sp > 0) ? n.substring(0, sp) : n;
		String module = moduleName(file);
		File f = moduleFile(file);
		if (!f.isFile())
		{
			log("Loading module " + module + " failed: file not found");
			return false;
		}
		loaded.add(module);
		log("Loading module " + module);
		natives(module);
		if (module.equals("UNZIP.NLM") || module.equals("PRODSYNC.NLM"))
		{
			boolean done = !module.equals("UNZIP.NLM") || unzip(n.substring(file.length()).trim().split("\\s+"));
			unloadNLM(module);
			return done;
		}
		return true;
	}

	/** A module's file: the given path, or the name in the first search path holding it. */
	private File moduleFile(String file)
	{
		return (file.indexOf(':') > 0 || file.indexOf('/') >= 0 || file.indexOf('\\') >= 0)
			? resolve(file.indexOf('.') < 0 ? file + ".NLM" : file)
			: onSearchPath(moduleName(file));
	}

	private File onSearchPath(String module)
	{
		for (Iterator it = searchPaths.iterator(); it.hasNext();)
		{
			File f = resolve(it.next() + "/" + module);
			if (f.isFile())
				return f;
		}
		return resolve("SYS:SYSTEM/" + module);
	}

	/** UNZIP.NLM's run: -o archive -d folder (existing files are overwritten). */
	private boolean unzip(String[] args)
	{
		String archive = null;
		String to = null;
		for (int i = 0; i < args.length; i++)
		{
			if (args[i].equalsIgnoreCase("-d") && i + 1 < args.length)
				to = args[++i];
			else if (!args[i].startsWith("-"))
				archive = args[i];
		}
		if (archive == null || to == null || !resolve(archive).isFile())
		{
			log("UNZIP: no archive or folder");
			return false;
		}
		try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new java.io.FileInputStream(resolve(archive))))
		{
			for (java.util.zip.ZipEntry e; (e = in.getNextEntry()) != null;)
			{
				File f = resolve(to + "/" + e.getName());
				if (e.isDirectory())
					f.mkdirs();
				else
				{
					f.getParentFile().mkdirs();
					java.nio.file.Files.copy(in, f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
				}
			}
			return true;
		} catch (IOException e)
		{
			log("UNZIP: " + e.getMessage());
			return false;
		}
	}

	/**
	 * Binds the Java natives a module gives the server's JVM: from the library of the module's name
	 * (lib<name>.so in any case) on java.library.path, where there is one.
	 */
	private void natives(String module)
	{
		String lib = "lib" + module.substring(0, module.lastIndexOf('.')) + ".so";
		String[] dirs = System.getProperty("java.library.path", "").split(File.pathSeparator);
		for (int i = 0; i < dirs.length; i++)
		{
			String[] names = new File(dirs[i]).list();
			for (int j = 0; names != null && j < names.length; j++)
			{
				if (!names[j].equalsIgnoreCase(lib))
					continue;
				try
				{
					System.load(new File(dirs[i], names[j]).getAbsolutePath());
				} catch (UnsatisfiedLinkError e)
				{
					log("Module " + module + ": " + e.getMessage());
				}
				return;
			}
		}
	}

	public synchronized boolean unloadNLM(String nlm)
	{
		boolean done = loaded.remove(moduleName(nlm));
		log((done ? "Unloaded " : "Module not loaded: ") + moduleName(nlm));
		return done;
	}

	public synchronized boolean isNLMLoaded(String nlm)
	{
		return loaded.contains(moduleName(nlm));
	}

	/**
	 * The version of a module this server has loaded, major * 100 + minor; 0 when the module is not
	 * loaded or has no version record.
	 */
	public synchronized int nlmVersion(String nlm)
	{
		int[] v = isNLMLoaded(nlm) ? fileVersion(nlm) : null;
		return v == null ? 0 : v[0] * 100 + v[1];
	}

	/**
	 * A module file's version record ("VeRsIoN#", then major, minor and revision, 32-bit
	 * little-endian): the three numbers, or null when the file or its record is not there.
	 */
	private int[] fileVersion(String file)
	{
		byte[] mark = "VeRsIoN#".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
		try
		{
			byte[] b = java.nio.file.Files.readAllBytes(moduleFile(file).toPath());
			for (int i = 0; i + mark.length + 12 <= b.length; i++)
				if (java.util.Arrays.equals(b, i, i + mark.length, mark, 0, mark.length))
				{
					int[] pos = { i + mark.length };
					return new int[] { intAt(b, pos, 0), intAt(b, pos, 0), intAt(b, pos, 0) };
				}
		} catch (IOException e)
		{
			// no file: no version
		}
		return null;
	}

	/**
	 * The directory login the server's install modules make in their natives: user logs in to the
	 * tree (the tree stand-in) with password, and the server object is found. Returns 0, or the
	 * directory's error code (-601 no such object, -669 failed authentication, -625 another tree).
	 */
	public static int directoryLogin(String tree, String user, String password, String server)
	{
		com.novell.service.nds.tree.DsTree t = com.novell.service.nds.tree.DsTree.get();
		if (tree == null || !tree.equalsIgnoreCase(t.treeName()))
			return -625;
		try
		{
			t.login(user, password);
		} catch (com.novell.service.nds.tree.DsTree.DsException e)
		{
			return e.code;
		}
		return server != null && t.find(server) != null ? 0 : com.novell.service.nds.tree.DsTree.NO_SUCH_ENTRY;
	}

	/**
	 * The names a lookup of the network finds: for "ndap.novell" the tree stand-in's tree, else
	 * the servers in the root other than this one (a server being installed does not advertise
	 * its name yet).
	 */
	public static String[] knownNames(String type)
	{
		if ("ndap.novell".equalsIgnoreCase(type))
			return new String[] { com.novell.service.nds.tree.DsTree.get().treeName() };
		java.util.List names = new java.util.ArrayList();
		String[] dirs = getRoot().list();
		for (int i = 0; dirs != null && i < dirs.length; i++)
		{
			if (new File(getRoot(), dirs[i]).isDirectory() && !dirs[i].equalsIgnoreCase(getLocalName()))
				names.add(dirs[i]);
		}
		return (String[])names.toArray(new String[names.size()]);
	}

	// ------------------------------------------------------------- console

	/**
	 * Runs a console command: LOAD x, UNLOAD x, an .ncf file (each line a
	 * command; lines starting with # or ; are comments), or a message
	 * that is only logged. Returns false when the command failed.
	 */
	public synchronized boolean console(String command)
	{
		String c = command.trim();
		String u = c.toUpperCase();
		if (u.startsWith("SET ") && c.indexOf('=') > 0)
		{
			settings.put(u.substring(4, c.indexOf('=')).trim(), c.substring(c.indexOf('=') + 1).trim());
			log(c);
			if (setting("TIMESYNC RESTART FLAG").equalsIgnoreCase("ON"))
				restartTimeSync();
			return true;
		}
		if (u.startsWith("LOAD "))
			return loadNLM(c.substring(5));
		if (u.startsWith("SEARCH ADD ") || u.startsWith("SEARCH DEL "))
			return search(u.startsWith("SEARCH ADD "), c.substring(11).trim());
		if (u.startsWith("UNLOAD "))
			return unloadNLM(c.substring(7));
		String first = (c.indexOf(' ') > 0) ? c.substring(0, c.indexOf(' ')) : c;
		if (moduleName(first).equals("NIRMV.NLM"))
			return nirmv(c);
		if (first.equalsIgnoreCase("JAVA"))
			return javaCommand(c);
		if (first.toUpperCase().endsWith(".NCF") || resolve("SYS:SYSTEM/" + first + ".NCF").isFile())
		{
			File f = first.toUpperCase().endsWith(".NCF")
				? (first.indexOf(':') > 0 ? resolve(first) : resolve("SYS:SYSTEM/" + first))
				: resolve("SYS:SYSTEM/" + first + ".NCF");
			if (!f.isFile())
			{
				log("Cannot find " + first);
				return false;
			}
			boolean ok = true;
			try
			{
				java.util.List lines = java.nio.file.Files.readAllLines(f.toPath(),
					java.nio.charset.Charset.forName("Cp437"));
				for (Iterator it = lines.iterator(); it.hasNext();)
				{
					String line = ((String)it.next()).trim();
					if (line.length() == 0 || line.startsWith("#") || line.startsWith(";"))
						continue;
					ok &= console(line);
				}
			} catch (IOException e)
			{
				log("Cannot read " + first + ": " + e.getMessage());
				return false;
			}
			return ok;
		}
		if (moduleName(first).endsWith(".NLM") && resolve("SYS:SYSTEM/" + moduleName(first)).isFile())
			return loadNLM(c);
		log(c);
		return true;
	}

	private String setting(String name)
	{
		return (String)settings.getOrDefault(name, "");
	}

	/**
	 * TIMESYNC's restart, as its restart flag asks: it takes its type and time sources anew and
	 * clears the flag. A single or reference server is its own time source; any other is
	 * synchronized once it has configured time sources to poll.
	 */
	private void restartTimeSync()
	{
		String type = setting("TIMESYNC TYPE");
		timeSynchronized = type.equalsIgnoreCase("SINGLE") || type.equalsIgnoreCase("REFERENCE")
			|| (setting("TIMESYNC CONFIGURED SOURCES").equalsIgnoreCase("ON")
				&& setting("TIMESYNC TIME SOURCES").replace(";", "").trim().length() > 0);
		settings.put("TIMESYNC RESTART FLAG", "OFF");
		log("TIMESYNC restarted: time is " + (timeSynchronized ? "" : "not ") + "synchronized");
	}

	/**
	 * SEARCH ADD [position] path (1 is first; no position or one past the end: last) or SEARCH
	 * DEL position|path.
	 */
	private boolean search(boolean add, String arg)
	{
		String[] a = arg.split("\\s+", 2);
		boolean number = a[0].matches("\\d+");
		if (add)
		{
			int at = number && a.length > 1 ? Integer.parseInt(a[0]) : searchPaths.size() + 1;
			searchPaths.add(Math.max(1, Math.min(at, searchPaths.size() + 1)) - 1, number && a.length > 1 ? a[1] : arg);
			log("SEARCH ADD " + arg);
			return true;
		}
		for (int i = 0; i < searchPaths.size(); i++)
			if (number ? Integer.parseInt(a[0]) == i + 1 : resolve((String)searchPaths.get(i)).equals(resolve(arg)))
			{
				log("SEARCH DEL " + (i + 1));
				searchPaths.remove(i);
				return true;
			}
		log("SEARCH DEL " + arg + ": no such search path");
		return false;
	}

	/**
	 * The install's uninstall module, as NISetup starts it from the line
	 * products.dat keeps: NIRmv relDir "idName" productID ["locationID" session].
	 * It writes the uninstall response file SYS:\NI\relDir\DATA\NIRMV.NI with
	 * the install's RemoveModule and runs the install Driver on it, each a java
	 * process acting as this server; it returns when the Driver has ended.
	 */
	private boolean nirmv(String line)
	{
		java.util.List a = new java.util.ArrayList();
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
		while (m.find())
			a.add(m.group(1) != null ? m.group(1) : m.group(2));
		if (a.size() < 4)
		{
			log("NIRmv: too few arguments: " + line);
			return false;
		}
		String rsp = "SYS:\\NI\\" + a.get(1) + "\\DATA\\NIRMV.NI";
		resolve(rsp).getParentFile().mkdirs();
		java.util.List remove = new java.util.ArrayList(java.util.Arrays.asList(new String[] {
			"com.novell.application.install.RemoveModule", (String)a.get(1), rsp, (String)a.get(2),
			a.size() > 5 ? (String)a.get(5) : "0", (String)a.get(3) }));
		if (a.size() > 4)
			remove.add(a.get(4));
		log(line);
		return java(remove) && java(java.util.Arrays.asList(new String[] {
			"com.novell.application.install.Driver", "/RF=" + rsp }));
	}

	/**
	 * The server JVM's console command: java [options] class [args]. The options
	 * (a class path among them) are the server's own, so the class runs with this
	 * JVM's class path, as this server; the console waits for it to end.
	 */
	private boolean javaCommand(String line)
	{
		java.util.List a = new java.util.ArrayList();
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
		while (m.find())
			a.add(m.group(1) != null ? m.group(1) : m.group(2));
		int i = 1;
		while (i < a.size() && ((String)a.get(i)).startsWith("-"))
		{
			String o = (String)a.get(i++);
			if (o.equalsIgnoreCase("-cp") || o.equalsIgnoreCase("-classpath"))
				i++;
		}
		if (i >= a.size())
		{
			log("java: no class: " + line);
			return false;
		}
		log(line);
		return java(a.subList(i, a.size()));
	}

	/**
	 * Runs a class with java as this server, waiting for it to end.
	 */
	private boolean java(java.util.List classAndArgs)
	{
		java.util.List cmd = new java.util.ArrayList(java.util.Arrays.asList(new String[] {
			System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
			"-cp", System.getProperty("java.class.path"), "-Dni.os.name=NetWare",
			"-Dnetware.root=" + getRoot().getAbsolutePath(), "-Dnetware.server.name=" + name }));
		cmd.addAll(classAndArgs);
		try
		{
			return new ProcessBuilder(cmd).inheritIO().start().waitFor() == 0;
		} catch (Exception e)
		{
			log("Cannot run " + classAndArgs.get(0) + ": " + e.getMessage());
			return false;
		}
	}

	/**
	 * What was written to the console so far.
	 */
	public synchronized String getConsole()
	{
		return console.toString();
	}

	private void log(String line)
	{
		console.append(line).append('\n');
		try
		{
			File log = resolve("SYS:SYSTEM/CONSOLE.LOG");
			FileWriter w = new FileWriter(log, true);
			w.write(line + "\r\n");
			w.close();
		} catch (IOException e)
		{
			// the console log is only a record
		}
	}

	// ---------------------------------------------------------- proxy NLMs

	/**
	 * Answers one proxy request.
	 */
	public synchronized byte[] send(byte[] request, int replyBufferSize)
	{
		if (request == null || request.length < 5)
			return reply(FAILED, 0, null);
		int spl = request[0] & 0xFF;
		if (request.length < 1 + spl + 4)
			return reply(FAILED, 0, null);
		int op = ((request[spl + 1] & 0xFF) << 24) | ((request[spl + 2] & 0xFF) << 16)
			| ((request[spl + 3] & 0xFF) << 8) | (request[spl + 4] & 0xFF);
		int start = spl + 5;
		byte[] data = new byte[request.length - start];
		System.arraycopy(request, start, data, 0, data.length);
		int[] pos = new int[] { 0 };
		String provider = new String(request, 1, spl, java.nio.charset.Charset.forName("Cp437")).trim();
		if (provider.equalsIgnoreCase("instprox"))
			return instprox(op, data);
		try
		{
			switch (op)
			{
				case PING:
					return reply(PONG, 0, null);
				case LOAD_NLM:
					return reply(loadNLM(raw(data)) ? NLM_LOADED : FAILED, 0, null);
				case UNLOAD_NLM:
					return reply(unloadNLM(raw(data)) ? NLM_UNLOADED : FAILED, 0, null);
				case IS_NLM_LOADED:
					return reply(isNLMLoaded(raw(data)) ? 1 : 0, 0, null);
				case SPAWN_PROCESS:
					return reply(console(raw(data)) ? 0 : FAILED, 0, null);
				case NIBROADCAST:
					log(raw(data));
					return reply(0, 0, null);
				case DOES_EXIST:
				{
					String dir = string(data, pos);
					String file = (pos[0] < data.length) ? string(data, pos) : "";
					File f = file.length() == 0 ? resolve(dir) : resolve(dir + "/" + file);
					return reply(f.exists() ? 0 : FAILED, 0, null);
				}
				case IS_A_DIRECTORY:
					return reply(resolve(string(data, pos)).isDirectory() ? 1 : 0, 0, null);
				case GET_STREAM_SIZE:
				{
					File f = resolve(string(data, pos));
					if (!f.isFile())
						return reply(FAILED, 0, null);
					return reply(0, 0, intLE((int)f.length()));
				}
				case GET_FILE_DATE_TIME:
				{
					File f = resolve(string(data, pos));
					if (!f.exists())
						return reply(FAILED, 0, null);
					Calendar c = Calendar.getInstance();
					c.setTimeInMillis(f.lastModified());
					int time = (c.get(Calendar.HOUR_OF_DAY) << 11) | (c.get(Calendar.MINUTE) << 5)
						| (c.get(Calendar.SECOND) / 2);
					int date = ((c.get(Calendar.YEAR) - 1980) << 9) | ((c.get(Calendar.MONTH) + 1) << 5)
						| c.get(Calendar.DAY_OF_MONTH);
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					out.write(shortLE(time));
					out.write(shortLE(date));
					return reply(0, 0, out.toByteArray());
				}
				case MAKE_DIR_DOS:
				{
					File f = resolve(string(data, pos));
					return reply(f.isDirectory() || f.mkdirs() ? 0 : FAILED, 0, null);
				}
				case COPY_FROM_DOS: // a file of the DOS partition to SYS:ETC under its own name
				{
					File from = resolve(raw(data));
					resolve("SYS:ETC").mkdirs();
					return copy(from, resolve("SYS:ETC/" + from.getName()));
				}
				case COPY_TO_DOS: // SYS:ETC's file of that name to the DOS partition path
				{
					File to = resolve(raw(data));
					return copy(resolve("SYS:ETC/" + to.getName()), to);
				}
				case UNLINK_DOS_FILE:
					return reply(resolve(string(data, pos)).delete() ? 0 : FAILED, 0, null);
				case RENAME_DOS_FILE:
				{
					File from = resolve(string(data, pos));
					File to = resolve(string(data, pos));
					return reply(from.renameTo(to) ? 0 : FAILED, 0, null);
				}
				default:
					return reply(UNKNOWN_VERB, 0, null);
			}
		} catch (Exception e)
		{
			return reply(FAILED, 0, null);
		}
	}

	/** A DOS copy: the file must be there, and the folder it goes to. */
	private static byte[] copy(File from, File to) throws IOException
	{
		if (!from.isFile() || !to.getParentFile().isDirectory())
			return reply(FAILED, 0, null);
		java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		return reply(0, 0, null);
	}

	/**
	 * The server-install proxy (INSTPROX.NLM): the verbs the upgrade's ServerProxy
	 * sends that this stand-in answers.
	 */
	private byte[] instprox(int op, byte[] data)
	{
		int[] pos = new int[] { 0 };
		try
		{
			switch (op)
			{
				case 1: // ping
					return reply(0, 0, null);
				case 3: // is the module loaded: 0 when it is
					return reply(isNLMLoaded(string(data, pos)) ? 0 : 1, 0, null);
				case 6: // SYS volume: total and free MB
				{
					File sys = resolve("SYS:");
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					out.write(intLE((int)(sys.getTotalSpace() >> 20)));
					out.write(intLE((int)(sys.getUsableSpace() >> 20)));
					out.write(intLE(0));
					return reply(0, 0, out.toByteArray());
				}
				case 10: // the server's memory in MB is the provider code
					return reply((int)(((com.sun.management.OperatingSystemMXBean)java.lang.management.ManagementFactory
						.getOperatingSystemMXBean()).getTotalMemorySize() >> 20), 0, null);
				case 13: // load a module (its path and arguments)
					return reply(loadNLM(string(data, pos)) ? 0 : FAILED, 0, null);
				case 16: // the DOS code page is the provider code
					return reply(437, 0, null);
				case 26: // file server name
				{
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] n = name.getBytes(java.nio.charset.Charset.forName("Cp437"));
					out.write(shortLE(n.length));
					out.write(n);
					out.write(shortLE(0));
					return reply(0, 0, out.toByteArray());
				}
				case 38: // the server's own addresses and host names, SYS:ETC\HOSTNAME ("ip name" lines);
					// with no such file, the loopback address and the server's name
				{
					File f = resolve("SYS:ETC/HOSTNAME");
					byte[] b = f.isFile() ? java.nio.file.Files.readAllBytes(f.toPath())
						: (java.net.InetAddress.getLoopbackAddress().getHostAddress() + " " + name.toLowerCase())
							.getBytes(java.nio.charset.Charset.forName("Cp437"));
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					out.write(shortLE(b.length));
					out.write(b);
					out.write(shortLE(0));
					return reply(0, 0, out.toByteArray());
				}
				case 72: // the referral of this server (its address on this machine's loopback): its size, then
					// the referral (count, then each address's type, length and bytes)
				{
					byte[] ip = java.net.InetAddress.getLoopbackAddress().getAddress();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					out.write(intLE(12 + ip.length));
					out.write(intLE(1));
					out.write(intLE(1));
					out.write(intLE(ip.length));
					out.write(ip);
					return reply(0, 0, out.toByteArray());
				}
				case 23: // bind IP: board, address, mask, router, domain; the bind line is the reply
				case 58: // bind IPX: board, frame type, network number
				{
					if (!installModule("NWI.NLM"))
						return reply(FAILED, 0, null);
					String board = string(data, pos);
					String line = (op == 23) ? bindIP(board, string(data, pos), string(data, pos), string(data, pos))
						: "BIND IPX " + board + " FRAME=" + intAt(data, pos, 0) + " NET="
							+ Integer.toHexString(intAt(data, pos, 1)).toUpperCase();
					binds.put((op == 23 ? "IP " : "IPX ") + board.toUpperCase(), line);
					log(line);
					return reply(0, 0, stringBytes(line));
				}
				case 24: // unbind IP from a board (the install unbinds before each bind): 0 when it is unbound
				case 57: // unbind IPX
				{
					if (!installModule("NWI.NLM"))
						return reply(FAILED, 0, null);
					String board = string(data, pos);
					if (binds.remove((op == 24 ? "IP " : "IPX ") + board.toUpperCase()) != null)
						log("UNBIND " + (op == 24 ? "IP " : "IPX ") + board);
					return reply(0, 0, null);
				}
				case 25: // is the frame bound (2 IP, 1 IPX; no frame: any): 0 when it is
				{
					String board = string(data, pos).toUpperCase();
					String key = (intAt(data, pos, 0) == 2 ? "IP " : "IPX ") + board;
					boolean bound = board.length() > 0 ? binds.containsKey(key)
						: binds.keySet().stream().anyMatch(k -> ((String)k).startsWith(key));
					return reply(installModule("NWI.NLM") && bound ? 0 : 1, 0, null);
				}
				case 59: // the IPX address of a board: origin (1 bound, 3 random) and the network number
				{
					if (!installModule("NWI.NLM"))
						return reply(FAILED, 0, null);
					String line = (String)binds.get("IPX " + string(data, pos).toUpperCase());
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					out.write(intLE(line != null ? 1 : 3));
					out.write(intLE(line != null ? (int)Long.parseLong(line.substring(line.indexOf("NET=") + 4), 16)
						: new java.util.Random().nextInt() & 0x7FFFFFFF));
					return reply(0, 0, out.toByteArray());
				}
				case 46: // DHCP request: this machine has no DHCP server, so only a board bound to the
					// loopback gets its own address back (address, mask, router, three DNS, domain,
					// three DAs, scope list)
				{
					if (!installModule("DHCPUTIL.NLM"))
						return reply(FAILED, 0, null);
					String board = string(data, pos);
					String line = (String)binds.get("IP " + board.toUpperCase());
					if (line == null || !java.net.InetAddress.getByName(field(line, "ADDR")).isLoopbackAddress())
						return reply(FAILED, 0, null);
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					String[] f = { field(line, "ADDR"), field(line, "MASK"), "", "", "", "", "", "", "", "", "" };
					for (int i = 0; i < f.length; i++)
						out.write(stringBytes(f[i]));
					return reply(0, 0, out.toByteArray());
				}
				case 45: // NICI status, through the install's CCSCHECK.NLM: 0 when NICI is initialized (its
					// engine NOVXENG.XLM loaded, the foundation key SYS:SYSTEM\NICIFK in place)
					if (!installModule("CCSCHECK.NLM"))
						return reply(FAILED, 0, null);
					return reply(isNLMLoaded("NOVXENG.XLM") && resolve("SYS:SYSTEM/NICIFK").isFile() ? 0 : 1, 0, null);
				case 70: // delete a protocol: its binds go
				{
					String protocol = string(data, pos).toUpperCase() + " ";
					boolean done = binds.keySet().removeIf(k -> ((String)k).startsWith(protocol));
					log((done ? "Deleted protocol " : "Protocol not configured: ") + protocol.trim());
					return reply(done ? 0 : FAILED, 0, null);
				}
				case 61: // SET parameter = text
				case 81: // SET parameter = number
				{
					String param = string(data, pos);
					return reply(console("SET " + param + " = " + (op == 61 ? string(data, pos) : "" + intAt(data, pos, 0)))
						? 0 : FAILED, 0, null);
				}
				case 83: // a SET parameter's value; one never set reads empty
				{
					String value = (String)settings.get(string(data, pos).trim().toUpperCase());
					return reply(0, 0, stringBytes(value == null ? "" : value));
				}
				case 11: // the drive the server was started from (1 is A) is the provider code
					return reply(Character.toUpperCase(getStartup().charAt(0)) - 'A' + 1, 0, null);
				case 12: // the startup directory on the drive the server was started from
				{
					String startup = getStartup();
					if (data.length < 1 || Character.toUpperCase((char)data[0]) != Character.toUpperCase(startup.charAt(0)))
						return reply(FAILED, 0, null);
					return reply(0, 0, stringBytes(startup.substring(2).replaceFirst("^[\\\\/]+", "")));
				}
				case 7: // a DOS drive (its letter): free and total MB
				{
					File drive = resolve((char)data[0] + ":");
					if (!drive.isDirectory())
						return reply(FAILED, 0, null);
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					out.write(intLE((int)(drive.getUsableSpace() >> 20)));
					out.write(intLE((int)(drive.getTotalSpace() >> 20)));
					return reply(0, 0, out.toByteArray());
				}
				case 40: // the OS version: four numbers
				{
					String[] v = System.getProperty("netware.version", "6.50").trim().split("\\.");
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					for (int i = 0; i < 4; i++)
						out.write(intLE(i < v.length ? Integer.parseInt(v[i].trim()) : 0));
					return reply(0, 0, out.toByteArray());
				}
				case 52: // this machine's CPU as the OS reports it: family, model, stepping, feature flags
					return cpuid();
				case 89: // add a search path at its position
				{
					String path = string(data, pos);
					return reply(search(true, intAt(data, pos, searchPaths.size() + 1) + " " + path) ? 0 : FAILED, 0, null);
				}
				case 90: // delete a search path
					return reply(search(false, string(data, pos)) ? 0 : FAILED, 0, null);
				case 14: // unload a module
					return reply(unloadNLM(string(data, pos)) ? 0 : FAILED, 0, null);
				case 54: // the IPX internal network number: 1 to FFFFFFFE, hexadecimal
				{
					String net = string(data, pos).trim();
					long n = net.matches("[0-9A-Fa-f]{1,8}") ? Long.parseLong(net, 16) : 0;
					if (n < 1 || n > 0xFFFFFFFEL)
						return reply(FAILED, 0, null);
					log("IPX INTERNAL NET " + Long.toHexString(n).toUpperCase());
					return reply(0, 0, null);
				}
				case 5: // a module file's version: major, minor, revision
				{
					int[] v = fileVersion(string(data, pos));
					if (v == null)
						return reply(FAILED, 0, null);
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					for (int i = 0; i < 3; i++)
						out.write(intLE(v[i]));
					return reply(0, 0, out.toByteArray());
				}
				case 82: // time synchronization status: 0 when the server's time is synchronized
					return reply(timeSynchronized ? 0 : 1, 0, null);
				case 62: // a SET parameter back to its default (this stand-in knows none: it reads empty again)
				{
					String param = string(data, pos).trim().toUpperCase();
					if (settings.remove(param) != null)
						log("SET " + param + " reset to its default");
					return reply(0, 0, null);
				}
				case 19: // CPData: key = value
				case 20: // CPData: key = password, as the install encodes it
					cpdata.put(string(data, pos), string(data, pos));
					return reply(0, 0, null);
				case 63: // extend the tree's schema: DSISCH runs a schema list (see extendSchema); the reply
					// holds its result
				{
					String module = string(data, pos);
					String list = string(data, pos);
					if (!loadNLM(module))
						return reply(FAILED, 0, null);
					int rc = extendSchema(resolve(list));
					unloadNLM(module);
					return reply(0, 0, intLE(rc));
				}
				default:
					return reply(UNKNOWN_VERB, 0, null);
			}
		} catch (Exception e)
		{
			return reply(FAILED, 0, null);
		}
	}

	/**
	 * The tree's schema extended by DSISCH as the admin of the server's CPData ("adminID", whose
	 * password the install put there encoded; this stand-in takes it as given): each file the
	 * list names after its "[Schema Extensions" header, from the list's folder, holds the
	 * attribute and class blocks of the tree stand-in's data file. New attributes are defined
	 * first, then new classes; a class already there takes the file's optional attributes.
	 * Returns 0 or the directory's error code.
	 */
	private int extendSchema(File list) throws IOException
	{
		DsTree t = DsTree.get();
		String admin = (String)cpdata.get("adminID");
		if (admin == null || cpdata.get(admin) == null || t.find(admin) == null)
			return DsTree.NO_SUCH_ENTRY;
		String who = t.dn(t.find(admin));
		boolean section = false;
		try
		{
			for (Iterator it = java.nio.file.Files.readAllLines(list.toPath()).iterator(); it.hasNext();)
			{
				String line = ((String)it.next()).trim();
				if (line.length() == 0 || line.startsWith("#") || !section)
				{
					section |= line.startsWith("[Schema Extensions");
					continue;
				}
				DsTree file = DsTree.load(child(list.getParentFile(), line).toPath());
				for (Iterator a = file.attrDefs().iterator(); a.hasNext();)
				{
					DsTree.AttrDef d = (DsTree.AttrDef)a.next();
					if (t.attrDef(d.name) == null)
						t.defineAttribute(who, d.name, d.syntax, d.flags, d.lower, d.upper);
				}
				for (Iterator c = file.classDefs().iterator(); c.hasNext();)
				{
					DsTree.ClassDef d = (DsTree.ClassDef)c.next();
					if (t.classDef(d.name) == null)
						t.defineClass(who, d.name, d.flags, d.supers, d.containment, d.naming, d.mandatory, d.optional);
					else
						t.addOptional(who, d.name, d.optional);
				}
				log("Schema extended with " + line);
			}
		} catch (DsTree.DsException e)
		{
			log("Schema extension failed: " + e.getMessage());
			return e.code;
		}
		return 0;
	}

	/**
	 * The CPU of /proc/cpuinfo; the feature flags are the bits the processor's identification gives
	 * for the named flags. No such file: the request fails.
	 */
	private static byte[] cpuid() throws IOException
	{
		File info = new File("/proc/cpuinfo");
		if (!info.isFile())
			return reply(FAILED, 0, null);
		Map cpu = new HashMap();
		for (Iterator it = java.nio.file.Files.readAllLines(info.toPath()).iterator(); it.hasNext();)
		{
			String line = (String)it.next();
			if (line.trim().length() == 0 && !cpu.isEmpty())
				break;
			if (line.indexOf(':') > 0)
				cpu.put(line.substring(0, line.indexOf(':')).trim(), line.substring(line.indexOf(':') + 1).trim());
		}
		if (!cpu.containsKey("cpu family") || !cpu.containsKey("model") || !cpu.containsKey("stepping"))
			return reply(FAILED, 0, null);
		java.util.List names = java.util.Arrays.asList(("fpu vme de pse tsc msr pae mce cx8 apic - sep mtrr pge mca cmov"
			+ " pat pse36 pn clflush - dts acpi mmx fxsr sse sse2 ss ht tm ia64 pbe").split(" "));
		int flags = 0;
		String[] have = ((String)cpu.getOrDefault("flags", "")).split("\\s+");
		for (int i = 0; i < have.length; i++)
		{
			int bit = names.indexOf(have[i]);
			if (bit >= 0)
				flags |= 1 << bit;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(intLE(Integer.parseInt((String)cpu.get("cpu family"))));
		out.write(intLE(Integer.parseInt((String)cpu.get("model"))));
		out.write(intLE(Integer.parseInt((String)cpu.get("stepping"))));
		out.write(intLE(flags));
		return reply(0, 0, out.toByteArray());
	}

	/**
	 * A module the install copies to SYS:NIS_TMP for a verb (NWI, DHCPUTIL, CCSCHECK) is loaded on
	 * first use: false when its file is not there.
	 */
	private boolean installModule(String module)
	{
		return isNLMLoaded(module) || loadNLM("SYS:NIS_TMP/" + module);
	}

	private static String bindIP(String board, String addr, String mask, String router)
	{
		return "BIND IP " + board + " ADDR=" + addr + " MASK=" + mask
			+ (router.length() > 0 ? " GATE=" + router : "");
	}

	private static String field(String line, String key)
	{
		java.util.regex.Matcher m = java.util.regex.Pattern.compile(key + "=(\\S+)").matcher(line);
		return m.find() ? m.group(1) : "";
	}

	/** The next little-endian int of the data, or the default where there is none. */
	private static int intAt(byte[] data, int[] pos, int dflt)
	{
		int p = pos[0];
		if (p + 4 > data.length)
			return dflt;
		pos[0] = p + 4;
		return (data[p] & 0xFF) | ((data[p + 1] & 0xFF) << 8) | ((data[p + 2] & 0xFF) << 16) | (data[p + 3] << 24);
	}

	private static byte[] stringBytes(String s) throws IOException
	{
		byte[] b = s.getBytes(java.nio.charset.Charset.forName("Cp437"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(shortLE(b.length));
		out.write(b);
		out.write(shortLE(0));
		return out.toByteArray();
	}

	private static String raw(byte[] data)
	{
		int n = data.length;
		while (n > 0 && data[n - 1] == 0)
			n--;
		return new String(data, 0, n, java.nio.charset.Charset.forName("Cp437"));
	}

	private static String string(byte[] data, int[] pos)
	{
		int p = pos[0];
		int len = (data[p] & 0xFF) | ((data[p + 1] & 0xFF) << 8);
		String s = new String(data, p + 2, len, java.nio.charset.Charset.forName("Cp437"));
		pos[0] = p + 2 + len + 2;
		return s;
	}

	private static byte[] intLE(int v)
	{
		return new byte[] { (byte)v, (byte)(v >> 8), (byte)(v >> 16), (byte)(v >> 24) };
	}

	private static byte[] shortLE(int v)
	{
		return new byte[] { (byte)v, (byte)(v >> 8) };
	}

	private static byte[] reply(int providerCode, int sysCode, byte[] payload)
	{
		int n = (payload == null) ? 0 : payload.length;
		byte[] out = new byte[8 + n];
		out[0] = (byte)(providerCode >>> 24);
		out[1] = (byte)(providerCode >>> 16);
		out[2] = (byte)(providerCode >>> 8);
		out[3] = (byte)providerCode;
		out[4] = (byte)(sysCode >>> 24);
		out[5] = (byte)(sysCode >>> 16);
		out[6] = (byte)(sysCode >>> 8);
		out[7] = (byte)sysCode;
		if (n > 0)
			System.arraycopy(payload, 0, out, 8, n);
		return out;
	}
}
