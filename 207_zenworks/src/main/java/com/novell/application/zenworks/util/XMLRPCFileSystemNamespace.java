/*
 * Presents a remote host's file system as a console namespace snap-in. The constructor opens a
 * sorting XMLRPCFileBrowserClient, which pings the server, and fetches the remote separator once.
 * The host's roots become parentless directory entries. Children are fetched by sending an entry's
 * full name as the remote path, and getFullName builds that name by joining the parent's full name
 * and the entry's name with the remote separator. Any RPC failure is printed, and an empty
 * enumeration or array is returned instead of being thrown.
 */
package com.novell.application.zenworks.util;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;

import org.apache.xmlrpc.XmlRpcException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Vector;

public class XMLRPCFileSystemNamespace implements NamespaceSnapin {

	public static final String TYPE_ROOT = "ROOT";
	public static final String TYPE_FILE = "FILE";
	public static final String TYPE_DIR = "DIR";

	public static final String name = "XMLRPCFileSystemNamespace";

	private String url;
	private XMLRPCFileBrowserClient client;

	private ObjectType rootType;
	private ObjectType dirType;
	private ObjectType fileType;

	/**
	 * Set once in the constructor from the server and used only in getFullName to join path parts.
	 */
	private String REMOTE_SEPARATOR;

	public XMLRPCFileSystemNamespace(String url, boolean isSecure)
			throws MalformedURLException, XmlRpcException, IOException {
		this.url = url;
		// Sorting is always on here, so list() returns the directories first and then the files.
		client = new XMLRPCFileBrowserClient(this.url, true, isSecure);
		dirType = new ObjectType(TYPE_DIR, this, true);
		fileType = new ObjectType(TYPE_FILE, this, false);
		rootType = new ObjectType(TYPE_ROOT, this, true);
		REMOTE_SEPARATOR = client.getRemoteFileSeparator();
	}

	public boolean initSnapin(InitSnapinInfo info) {
		return true;
	}

	public String getSnapinName() {
		return name;
	}

	public String getSnapinDescription() {
		return "XMLRPCFileSystemNamespace";
	}

	public void shutdownSnapin() {
	}

	public ObjectEntryEnumeration getChildContainers(ObjectEntry oe, ResultModifier rm) {
		try {
			// Entries of the ROOT type list the host's roots. Root drives themselves are created
			// with dirType, so expanding a drive takes the listDirectories path below.
			if (oe.getObjectType().getName().equals(TYPE_ROOT)) {
				ObjectEntry[] rootEntries = getInitialObjectEntries();
				Vector childs = new Vector(rootEntries.length);
				for (int i = 0; i < rootEntries.length; i++) {
					childs.addElement(rootEntries[i]);
				}
				return new XMLRPCNSEnum(childs);
			}

			// The entry's full name, for example "C:\docs", is sent as the directory path to list
			// on the server.
			String[] children = client.listDirectories(oe.getFullName());
			Vector childs = new Vector(children.length);
			for (int i = 0; i < children.length; i++) {
				childs.addElement(new ObjectEntry(children[i], dirType, oe));
			}
			return new XMLRPCNSEnum(childs);

		} catch (XmlRpcException xpe) {
			xpe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		// This is reached only after an exception; it gives an enumeration with no elements.
		return new XMLRPCNSEnum(new Vector(1));
	}

	public ObjectEntryEnumeration getChildren(ObjectEntry oe, ResultModifier rm) {
		try {
			if (oe.getObjectType().getName().equals(TYPE_ROOT)) {
				ObjectEntry[] rootEntries = getInitialObjectEntries();
				Vector childs = new Vector(rootEntries.length);
				for (int i = 0; i < rootEntries.length; i++) {
					childs.addElement(rootEntries[i]);
				}
				return new XMLRPCNSEnum(childs);
			}

			// Unlike getChildContainers, this asks for both directories and files, and each
			// entry's type is chosen from its isDirectory flag.
			XMLRPCFile[] xmlFiles = client.list(oe.getFullName());
			Vector childs = new Vector(xmlFiles.length);
			for (int i = 0; i < xmlFiles.length; i++) {
				ObjectEntry child = null;
				if (xmlFiles[i].isDirectory()) {
					child = new ObjectEntry(xmlFiles[i].getName(), dirType, oe);
				} else {
					child = new ObjectEntry(xmlFiles[i].getName(), fileType, oe);
				}
				childs.addElement(child);
			}
			return new XMLRPCNSEnum(childs);
		} catch (XmlRpcException xpe) {
			xpe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return new XMLRPCNSEnum(new Vector(1));

	}

	public String getFullName(ObjectEntry oe) {
		String name = null;
		ObjectEntry pOE = oe.getParent();
		if (pOE != null) {
			String parentName = pOE.getFullName();
			// The parent's trailing separator is removed once, so root names that end in a
			// separator do not double it. For example, parent "C:\" with child "docs" gives "C:" +
			// "\" + "docs" = "C:\docs", and parent "C:\docs" with child "a.txt" gives
			// "C:\docs\a.txt".
			if (parentName.endsWith(REMOTE_SEPARATOR)) {
				parentName = parentName.substring(0, parentName.length() - 1);
			}
			name = parentName + REMOTE_SEPARATOR + oe.getName();
		} else
			name = oe.getName();
		return name;
	}

	public ObjectEntry[] getInitialObjectEntries() {
		try {
			String[] roots = client.listRoots();
			ObjectEntry oe[] = new ObjectEntry[roots.length];
			for (int i = 0; i < roots.length; i++) {
				// A null parent makes getFullName return the root string unchanged, which is the
				// path the server expects.
				oe[i] = new ObjectEntry(roots[i], dirType, null);
			}
			return oe;

		} catch (XmlRpcException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// On an RPC failure the namespace shows no roots instead of failing.
		return new ObjectEntry[0];
	}

	public ObjectEntry getObjectEntry(String name) {
		// Lookup by name always returns null; entries are reached only by walking from the roots.
		return null;
	}

	public ObjectType[] getObjectTypes(ObjectEntry oe) {
		return new ObjectType[] { rootType, dirType, fileType };
	}

	public String getUniqueID() {
		return "XMLRPCFileSystemNamespace";
	}

	/**
	 * A one-pass cursor over a Vector built by the caller; count marks the next element to return.
	 */
	private class XMLRPCNSEnum implements ObjectEntryEnumeration {

		private int count = 0;
		private Vector vector;

		public XMLRPCNSEnum(Vector v) {
			this.vector = v;
		}

		public boolean hasMoreElements() {
			if (count < vector.size())
				return true;
			return false;
		}

		public ObjectEntry next() {
			// Calling this after hasMoreElements returns false makes Vector.elementAt throw
			// ArrayIndexOutOfBoundsException.
			ObjectEntry oe = (ObjectEntry) vector.elementAt(count);
			count++;
			return oe;
		}

		public Object nextElement() {
			return next();
		}
	}
}
