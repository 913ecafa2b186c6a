package com.novell.zenworks.desktop.inventory.common;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.zencommon.AttributesReturn;
import com.novell.zenworks.desktop.inventory.zencommon.DirectoryAttribute;
import com.novell.zenworks.desktop.inventory.zencommon.NetAddressAttribute;
import com.novell.zenworks.desktop.inventory.zencommon.NetAddressValue;
import com.novell.zenworks.desktop.inventory.zencommon.SearchProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;

/**
 * Directory access of the inventory services. The protocol is the system property
 * "DirectoryProtocol" (NDAP, LDAP or Filesystem) that the service manager sets from
 * Directory.properties.
 *
 * In the Filesystem mode each directory object is a folder under the directory root (system
 * property "DirectoryRoot", default ~/.zeninv/directory) named after its DN, holding the
 * attributes in "object.properties": one "name=value" line per value, further values of a
 * multi-valued attribute as "name.1", "name.2", ... A value written "octets:text" is an octet
 * string (the bytes of text), "true" or "false" a boolean, one written "address:type:address:port"
 * a network address (type 9 is TCP/IP, its address given as a dotted IPv4 address). The NDAP and LDAP modes need a directory server, which this
 * machine does not have; they report 102.
 */
public class InventoryAuthUtilities
{
	public static final String OBJECT_FILE = "object.properties";
	private static final String OCTETS = "octets:";
	private static final String ADDRESS = "address:";

	public static void setDirectoryProtocol(String protocol)
	{
		System.setProperty("DirectoryProtocol", protocol);
	}

	public static String getDirectoryProtocol()
	{
		return System.getProperty("DirectoryProtocol", "Filesystem");
	}

	private static boolean isFilesystem()
	{
		return getDirectoryProtocol().equalsIgnoreCase("Filesystem");
	}

	public static File getDirectoryRoot()
	{
		return new File(System.getProperty("DirectoryRoot",
			System.getProperty("user.home") + File.separator + ".zeninv" + File.separator + "directory"));
	}

	/** The folder of a directory object in the Filesystem mode. */
	public static File getObjectFolder(String dn)
	{
		String name = dn.trim();
		if (name.startsWith(".")) {
			name = name.substring(1);
		}
		name = name.toLowerCase().replace('\\', '_').replace('/', '_').replace(':', '_');
		return new File(getDirectoryRoot(), name);
	}

	private static Properties readObject(String dn) throws IOException
	{
		File f = new File(getObjectFolder(dn), OBJECT_FILE);
		if (!f.exists()) {
			return null;
		}
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(f)) {
			p.load(in);
		}
		return p;
	}

	private static void writeObject(String dn, Properties p) throws IOException
	{
		File folder = getObjectFolder(dn);
		folder.mkdirs();
		try (OutputStream out = new FileOutputStream(new File(folder, OBJECT_FILE))) {
			p.store(out, dn);
		}
	}

	private static Object toValue(String text)
	{
		if (text.startsWith(OCTETS)) {
			return text.substring(OCTETS.length()).getBytes(StandardCharsets.UTF_8);
		}
		if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false")) {
			return Boolean.valueOf(text);
		}
		return text;
	}

	private static NetAddressValue toAddress(String text)
	{
		String[] parts = text.split(":");
		int type = Integer.parseInt(parts[0].trim());
		int port = parts.length > 2 ? Integer.parseInt(parts[2].trim()) : 0;
		if (type == 9) {
			String[] octets = parts[1].trim().split("\\.");
			byte[] address = new byte[octets.length];
			for (int i = 0; i < octets.length; i++) {
				address[i] = (byte) Integer.parseInt(octets[i]);
			}
			return new NetAddressValue(type, address, port);
		}
		return new NetAddressValue(type, parts[1].trim(), port);
	}

	private static String toText(Object value)
	{
		if (value instanceof byte[]) {
			return OCTETS + new String((byte[]) value, StandardCharsets.UTF_8);
		}
		return String.valueOf(value);
	}

	/** The attribute of an object, or null when it has no value. */
	private static Attribute readAttribute(Properties p, String name)
	{
		String key = findKey(p, name);
		if (key == null) {
			return null;
		}
		if (p.getProperty(key).startsWith(ADDRESS)) {
			return new NetAddressAttribute(name, toAddress(p.getProperty(key).substring(ADDRESS.length())));
		}
		BasicAttribute a = new BasicAttribute(name, true);
		a.add(toValue(p.getProperty(key)));
		for (int i = 1; p.getProperty(key + "." + i) != null; i++) {
			a.add(toValue(p.getProperty(key + "." + i)));
		}
		return a;
	}

	/** Attribute names are case-insensitive. */
	private static String findKey(Properties p, String name)
	{
		for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			if (key.equalsIgnoreCase(name)) {
				return key;
			}
		}
		return null;
	}

	/**
	 * Reads the named attributes of an object. The result holds one DirectoryAttribute per name,
	 * null where the object has no value.
	 */
	public static AttributesReturn getAttributes(String dn, String[] names, Tracer tracer)
	{
		if (!isFilesystem()) {
			tracer.out(ServerConstants.SUPPORT, "No " + getDirectoryProtocol() + " directory server to read " + dn + " from");
			return new AttributesReturn(AttributesReturn.DIRECTORY_ERROR);
		}
		try {
			Properties p = readObject(dn);
			if (p == null) {
				tracer.out(ServerConstants.DEVELOPER, "No directory object " + dn);
				return new AttributesReturn(AttributesReturn.NO_SUCH_OBJECT);
			}
			AttributesReturn r = new AttributesReturn(AttributesReturn.SUCCESS);
			r.entryDN = dn;
			for (int i = 0; i < names.length; i++) {
				Attribute a = readAttribute(p, names[i]);
				r.directoryAttributes.addElement(a == null ? null : new DirectoryAttribute(a));
			}
			return r;
		} catch (IOException ioe) {
			tracer.out(ServerConstants.SUPPORT, "Cannot read the directory object " + dn, ioe);
			return new AttributesReturn(AttributesReturn.DIRECTORY_ERROR);
		}
	}

	/**
	 * Reads the named attributes of the object objectDN, an object a policy (policyDN) points
	 * to.
	 */
	public static AttributesReturn getAttributes(String policyDN, String[] names, String objectDN, Tracer tracer)
	{
		return getAttributes(objectDN, names, tracer);
	}

	/** Adds, replaces or removes attribute values (DirContext.ADD_ATTRIBUTE, ...). */
	public static boolean modifyAttributes(String dn, int operation, Attributes attributes, Tracer tracer)
	{
		if (!isFilesystem()) {
			tracer.out(ServerConstants.SUPPORT, "No " + getDirectoryProtocol() + " directory server to write " + dn + " to");
			return false;
		}
		try {
			Properties p = readObject(dn);
			if (p == null) {
				tracer.out(ServerConstants.SUPPORT, "No directory object " + dn);
				return false;
			}
			NamingEnumeration all = attributes.getAll();
			while (all.hasMore()) {
				Attribute a = (Attribute) all.next();
				Vector values = new Vector();
				Attribute old = readAttribute(p, a.getID());
				String key = findKey(p, a.getID());
				if (operation == DirContext.ADD_ATTRIBUTE && old != null) {
					for (NamingEnumeration e = old.getAll(); e.hasMore();) {
						values.addElement(toText(e.next()));
					}
				}
				if (operation != DirContext.REMOVE_ATTRIBUTE) {
					for (NamingEnumeration e = a.getAll(); e.hasMore();) {
						values.addElement(toText(e.next()));
					}
				} else if (a.size() > 0 && old != null) {
					for (int i = 0; p.getProperty(i == 0 ? key : key + "." + i) != null; i++) {
						values.addElement(p.getProperty(i == 0 ? key : key + "." + i));
					}
					for (NamingEnumeration e = a.getAll(); e.hasMore();) {
						values.removeElement(toText(e.next()));
					}
				}
				if (key != null) {
					p.remove(key);
					for (int i = 1; p.remove(key + "." + i) != null; i++) {
					}
				}
				for (int i = 0; i < values.size(); i++) {
					p.setProperty(i == 0 ? a.getID() : a.getID() + "." + i, (String) values.elementAt(i));
				}
			}
			writeObject(dn, p);
			return true;
		} catch (IOException | NamingException e) {
			tracer.out(ServerConstants.SUPPORT, "Cannot write the directory object " + dn, e);
			return false;
		}
	}

	public static Object createIntegerObject(int value, Tracer tracer)
	{
		return Integer.valueOf(value);
	}

	public static Object createOctetStringObject(byte[] value, Tracer tracer)
	{
		return value;
	}

	/**
	 * Finds the objects under properties.get("baseDN") that match the "(attribute=value)"
	 * filter. Each match is an AttributesReturn (100) with its entryDN; no match gives one
	 * AttributesReturn of 104, a missing base one of 105.
	 */
	public static Vector search(String serviceDN, SearchProperties properties, Tracer tracer)
	{
		Vector result = new Vector();
		if (!isFilesystem()) {
			tracer.out(ServerConstants.SUPPORT, "No " + getDirectoryProtocol() + " directory server to search");
			result.addElement(new AttributesReturn(AttributesReturn.DIRECTORY_ERROR));
			return result;
		}
		String base = ((String) properties.get("baseDN")).toLowerCase();
		if (base.startsWith(".")) {
			base = base.substring(1);
		}
		String filter = (String) properties.get("filter");
		String attr = null;
		String value = null;
		if (filter != null) {
			String f = filter.trim();
			if (f.startsWith("(") && f.endsWith(")")) {
				f = f.substring(1, f.length() - 1);
			}
			int eq = f.indexOf('=');
			if (eq > 0) {
				attr = f.substring(0, eq).trim();
				value = f.substring(eq + 1).trim();
			}
		}
		if (!getObjectFolder(base).isDirectory()) {
			result.addElement(new AttributesReturn(AttributesReturn.NO_SUCH_CONTAINER));
			return result;
		}
		File[] objects = getDirectoryRoot().listFiles();
		for (int i = 0; objects != null && i < objects.length; i++) {
			String name = objects[i].getName();
			if (!name.endsWith("." + base)) {
				continue;
			}
			try {
				Properties p = readObject(name);
				if (p == null) {
					continue;
				}
				if (attr != null && !"*".equals(value)) {
					Attribute a = readAttribute(p, attr);
					if (a == null || !a.contains(toValue(value))) {
						continue;
					}
				}
				AttributesReturn r = new AttributesReturn(AttributesReturn.SUCCESS);
				r.entryDN = name;
				result.addElement(r);
			} catch (IOException ioe) {
				tracer.out(ServerConstants.SUPPORT, "Cannot read the directory object " + name, ioe);
			}
		}
		if (result.isEmpty()) {
			result.addElement(new AttributesReturn(AttributesReturn.NO_VALUES));
		}
		return result;
	}

	/** The name (first component, without its type) of a DN. */
	public static String getName(String dn, Tracer tracer)
	{
		return getNameComponent(dn, 0, false, false, tracer);
	}

	/**
	 * One dot-separated component of a DN, counted from the left or, with fromRight, from the
	 * right; typed keeps its "CN=" style type.
	 */
	public static String getNameComponent(String dn, int index, boolean typed, boolean fromRight, Tracer tracer)
	{
		String name = dn.startsWith(".") ? dn.substring(1) : dn;
		Vector parts = new Vector();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c == '\\' && i + 1 < name.length()) {
				sb.append(c).append(name.charAt(++i));
			} else if (c == '.') {
				parts.addElement(sb.toString());
				sb.setLength(0);
			} else {
				sb.append(c);
			}
		}
		parts.addElement(sb.toString());
		String part = (String) parts.elementAt(fromRight ? parts.size() - 1 - index : index);
		if (!typed && part.indexOf('=') >= 0) {
			part = part.substring(part.indexOf('=') + 1);
		}
		return part;
	}

	/**
	 * True when the next-level server (its name, and its DN without the tree name that the
	 * policy's "dn.tree" value ends with) runs at least the version of this
	 * server's component status ("version step ..."): its own zeninvComponentStatus, or that of
	 * its inventory service (zeninvService), is compared.
	 */
	public static boolean isServerVersionCurrent(String componentStatus, String serverName, String serverDN,
												 String serverAddress, Tracer tracer)
	{
		AttributesReturn r = getAttributes(serverDN, new String[] {"zeninvComponentStatus", "zeninvService"}, tracer);
		if (r.returnValue != AttributesReturn.SUCCESS) {
			tracer.out(ServerConstants.SUPPORT, "Cannot read the next level server " + serverDN + " at " + serverAddress);
			return false;
		}
		DirectoryAttribute status = (DirectoryAttribute) r.directoryAttributes.elementAt(0);
		DirectoryAttribute service = (DirectoryAttribute) r.directoryAttributes.elementAt(1);
		if (status == null && service != null) {
			AttributesReturn s = getAttributes(service.get().toString(), new String[] {"zeninvComponentStatus"}, tracer);
			if (s.returnValue == AttributesReturn.SUCCESS) {
				status = (DirectoryAttribute) s.directoryAttributes.elementAt(0);
			}
		}
		if (status == null) {
			return false;
		}
		Object v = status.get();
		String next = v instanceof byte[] ? new String((byte[]) v) : String.valueOf(v);
		try {
			return version(next) >= version(componentStatus);
		} catch (NumberFormatException nfe) {
			tracer.out(ServerConstants.SUPPORT, "Bad component status " + next + " / " + componentStatus);
			return false;
		}
	}

	private static double version(String componentStatus)
	{
		return Double.parseDouble(new java.util.StringTokenizer(componentStatus).nextToken());
	}

	/** An LDAP directory must be eDirectory 8.5 or later; there is none in the Filesystem mode. */
	public static boolean iseDir85OrHigher(Tracer tracer)
	{
		return isFilesystem();
	}

	/** The Roll-Up policy of the service: the zeninvRollUpPolicy attribute of the server or service. */
	public static AttributesReturn getRollUpPolicy(String serviceDN, String serverDN, Tracer tracer)
	{
		return getPolicy("zeninvRollUpPolicy", serviceDN, serverDN, tracer);
	}

	/** The Database Location policy of the service: its zeninvDatabaseLocationPolicy attribute. */
	public static AttributesReturn getDatabaseLocationPolicy(String serviceDN, String serverDN, Tracer tracer)
	{
		return getPolicy("zeninvDatabaseLocationPolicy", serviceDN, serverDN, tracer);
	}

	/** The Dictionary Update policy of the service: its zeninvDictionaryUpdatePolicy attribute. */
	public static AttributesReturn getDictionaryUpdatePolicy(String serviceDN, String serverDN, Tracer tracer)
	{
		return getPolicy("zeninvDictionaryUpdatePolicy", serviceDN, serverDN, tracer);
	}

	private static AttributesReturn getPolicy(String attribute, String serviceDN, String serverDN, Tracer tracer)
	{
		AttributesReturn r = getAttributes(serverDN, new String[] {attribute}, tracer);
		if (r.returnValue != AttributesReturn.SUCCESS || r.directoryAttributes.elementAt(0) == null) {
			r = getAttributes(serviceDN, new String[] {attribute}, tracer);
		}
		if (r.returnValue == AttributesReturn.SUCCESS && r.directoryAttributes.elementAt(0) == null) {
			r.returnValue = AttributesReturn.NO_VALUES;
		}
		return r;
	}
}
