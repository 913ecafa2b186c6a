/*
 * Stand-in for the server's directory install engine, the native library DSIjv behind
 * unnamed.NWIDSTreeList (stubs/src/main/c/DSIjv.c hands the calls that do work on to this class).
 * The directory is the tree stand-in (com.novell.service.nds.tree.DsTree). Installing the
 * directory on the server (netwarehost.NetWareServer.local()) either joins it to the tree
 * stand-in's tree (its server object is made in the given context, missing containers too, by
 * the admin logged in) or creates a new tree, which is kept as a tree data file of the tree
 * stand-in's format holding its schema, containers, admin and server. Either way the server's
 * directory database is the file SYS:_NETWARE/NDS.DB: for a joined server its first lines name
 * the server and its tree, for a new tree it is that tree's data file. Failures throw
 * unnamed.NWIDSException and leave the install's code and the directory's code for getErrorInfo.
 */
package netwarehost;

import com.novell.service.nds.tree.DsTree;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.NWIDSException;
import unnamed.NWIDSTreeInfo;
import unnamed.NWIDSTreeList;

public class DirectoryInstallEngine
{
	private static int errorCode, lowLevelErrorCode;
	private static String currentTree;
	private static boolean newTree;
	private static String treeName, adminDN, adminPassword, serverContext;

	/** The server's directory database. */
	static File database()
	{
		return NetWareServer.local().resolve("SYS:_NETWARE/NDS.DB");
	}

	private static NWIDSException fail(int code, int lowLevel, String message)
	{
		errorCode = code;
		lowLevelErrorCode = lowLevel;
		return new NWIDSException(message, lowLevel, code);
	}

	/** A call that succeeded leaves no error. */
	private static int ok()
	{
		errorCode = lowLevelErrorCode = 0;
		return 0;
	}

	private static String databaseLine(String key) throws IOException
	{
		for (String line : Files.readAllLines(database().toPath()))
			if (line.startsWith("# " + key + ": "))
				return line.substring(key.length() + 4);
		return null;
	}

	/** The tree of a name: the tree stand-in's, or the new tree this server holds; else null. */
	private static DsTree tree(String name) throws IOException
	{
		if (name == null)
			return null;
		DsTree t = DsTree.get();
		if (name.equalsIgnoreCase(t.treeName()))
			return t;
		if (database().isFile() && name.equalsIgnoreCase(databaseLine("tree")))
		{
			t = DsTree.load(database().toPath());
			return name.equalsIgnoreCase(t.treeName()) ? t : null;
		}
		return null;
	}

	private static DsTree current() throws IOException
	{
		if (currentTree == null && database().isFile())
			currentTree = databaseLine("tree");
		return tree(currentTree == null ? DsTree.get().treeName() : currentTree);
	}

	public static void getErrorInfo(NWIDSTreeList self)
	{
		self.errorCode = errorCode;
		self.lowLevelErrorCode = lowLevelErrorCode;
		self.netWareErrNo = lowLevelErrorCode;
		self.errNo = errorCode;
	}

	public static int SetTree(NWIDSTreeList self, NWIDSTreeInfo info) throws Exception
	{
		if (tree(info.name) == null)
			throw fail(NWIDSTreeList.NWIDS_ERR_DSI_SET_TREE_FAILED, -625, "no tree " + info.name);
		currentTree = info.name;
		return ok();
	}

	private static void login(DsTree t, String name, String password, int code) throws NWIDSException
	{
		try
		{
			if (name == null)
				throw new DsTree.DsException(DsTree.NO_SUCH_ENTRY, "no name");
			t.login(name, password);
		} catch (DsTree.DsException e)
		{
			throw fail(code, e.code, e.getMessage());
		}
	}

	public static int LoginToDS(NWIDSTreeList self, String name, String password) throws Exception
	{
		login(current(), name, password, NWIDSTreeList.NWIDS_ERR_DSI_LOGIN_FAILED);
		return ok();
	}

	public static boolean NDSExists(NWIDSTreeList self)
	{
		return database().isFile();
	}

	public static boolean NDSReplicaCreated(NWIDSTreeList self) throws IOException
	{
		return database().isFile() && !DsTree.get().treeName().equalsIgnoreCase(databaseLine("tree"));
	}

	/** 0 when the server has a directory database, which stays as it is. */
	public static int UpgradeDIB(NWIDSTreeList self)
	{
		return database().isFile() ? 0 : NWIDSTreeList.NWIDS_ERR_TREE_NOT_FOUND;
	}

	public static String GetTreeName(NWIDSTreeList self) throws Exception
	{
		if (!database().isFile())
			throw fail(NWIDSTreeList.NWIDS_ERR_DSI_GET_TREE_NAME_FAILED, DsTree.NO_SUCH_ENTRY, "no directory");
		ok();
		return databaseLine("tree");
	}

	/**
	 * The schema file must be there, on the server or as the install's JVM finds it (the server's
	 * volumes are folders of this machine); the tree stand-in takes any class and attribute.
	 */
	public static int ExtendSchema(NWIDSTreeList self, String user, String password, String file) throws Exception
	{
		login(current(), user, password, NWIDSTreeList.NWIDS_ERR_DSI_MODIFY_SCHEMA_FAILED);
		if (file == null || !(new File(file).isFile() || NetWareServer.local().resolve(file).isFile()))
			throw fail(NWIDSTreeList.NWIDS_ERR_SCHEMA_FILE_NOT_FOUND, -1, "no schema file " + file);
		return ok();
	}

	/**
	 * Takes the install's choices: a new tree (firstLoad 1) must have a name no tree has; for an
	 * existing one the admin logs in and the server's context is made where missing.
	 */
	public static int DSInstallSetup(NWIDSTreeList self, int firstLoad, String tree, String admin, String adminSurname,
		String password, String context) throws Exception
	{
		newTree = firstLoad != 0;
		treeName = tree;
		adminDN = admin;
		adminPassword = password;
		serverContext = context;
		if (newTree)
		{
			if (tree(tree) != null)
				throw fail(NWIDSTreeList.NWIDS_ERR_DSI_INSTALL_SETUP_FAILED, DsTree.ENTRY_EXISTS, "tree " + tree + " exists");
			return ok();
		}
		DsTree t = tree(tree);
		if (t == null)
			throw fail(NWIDSTreeList.NWIDS_ERR_DSI_SET_TREE_FAILED, -625, "no tree " + tree);
		login(t, admin, password, NWIDSTreeList.NWIDS_ERR_DSI_LOGIN_FAILED);
		List<String> parts = t.split(context);
		DsTree.Entry parent = t.root();
		try
		{
			for (int i = parts.size() - 1; i >= 0; i--)
			{
				DsTree.Entry e = t.find(parent, parts.get(i));
				parent = e != null ? e : t.create(t.dn(t.find(admin)), parent, parts.get(i),
					containerClass(context, parts.size() - 1 - i, i == parts.size() - 1), null);
			}
		} catch (DsTree.DsException e)
		{
			throw fail(NWIDSTreeList.NWIDS_ERR_DSI_CREATE_CONTEXT_FAILED, e.code, e.getMessage());
		}
		currentTree = tree;
		return ok();
	}

	/** The class of a context's container at a depth (0 the top), from its naming type if typed. */
	private static String containerClass(String context, int depth, boolean top)
	{
		String[] typed = context.split("(?<!\\\\)\\.");
		String part = typed[typed.length - 1 - depth].trim().toUpperCase();
		if (part.startsWith("C="))
			return "Country";
		if (part.startsWith("L="))
			return "Locality";
		if (part.startsWith("OU="))
			return "Organizational Unit";
		return part.startsWith("O=") || top ? "Organization" : "Organizational Unit";
	}

	/** Installs the directory on the server as DSInstallSetup chose. */
	public static int InstallDIB(NWIDSTreeList self, int dontDoSchemaExtension) throws Exception
	{
		String server = NetWareServer.getLocalName();
		database().getParentFile().mkdirs();
		String head = "# directory database of server " + server + " (directory install stand-in)\n# tree: "
			+ treeName + "\n# context: " + serverContext + "\n";
		if (!newTree)
		{
			DsTree t = tree(treeName);
			try
			{
				t.create(t.dn(t.find(adminDN)), t.find(serverContext), server, "NCP Server", null);
			} catch (DsTree.DsException e)
			{
				throw fail(NWIDSTreeList.NWIDS_ERR_DSI_INSTALL_DIB_FAILED, e.code, e.getMessage());
			}
			Files.writeString(database().toPath(), head);
			return ok();
		}
		StringBuilder s = new StringBuilder(head).append("tree: ").append(treeName).append('\n');
		for (String line : Files.readAllLines(DsTree.get().file()))
		{
			if (line.startsWith("object:"))
				break;
			if (!line.startsWith("tree:"))
				s.append(line).append('\n');
		}
		DsTree schema = DsTree.get();
		String admin = String.join(".", schema.split(adminDN));
		s.append("\nobject: [Root]\n  class: Tree Root\n  ACL: [Entry Rights] | ").append(admin).append(" | 16\n  ACL: [Entry Rights] | [Public] | 1\n");
		List<String> made = new ArrayList<>();
		for (String context : new String[] { adminDN.substring(adminDN.indexOf('.') + 1), serverContext })
		{
			List<String> parts = schema.split(context);
			for (int i = parts.size() - 1; i >= 0; i--)
			{
				String name = String.join(".", parts.subList(i, parts.size()));
				if (made.contains(name.toUpperCase()))
					continue;
				made.add(name.toUpperCase());
				s.append("\nobject: ").append(name).append("\n  class: ")
					.append(containerClass(context, parts.size() - 1 - i, i == parts.size() - 1)).append('\n');
			}
		}
		s.append("\nobject: ").append(admin).append("\n  class: User\n  password: ").append(adminPassword)
			.append("\n  Surname: ").append(schema.split(adminDN).get(0)).append('\n');
		s.append("\nobject: ").append(server).append('.').append(String.join(".", schema.split(serverContext)))
			.append("\n  class: NCP Server\n");
		Files.writeString(database().toPath(), s.toString());
		currentTree = treeName;
		return ok();
	}

	/** The server's supervisor password is the admin's: the admin must log in with it. */
	public static int SetSupervisorPassword(NWIDSTreeList self, String admin, String password) throws Exception
	{
		login(current(), admin, password, NWIDSTreeList.NWIDS_ERR_SET_SUPERVISOR_PASSWORD);
		return ok();
	}
}
