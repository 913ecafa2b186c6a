/*
 * Stand-in for the NCP extensions of a NetWare server: services that modules loaded on the server
 * register under a name, and that clients reach by the extension's id with a request buffer and a
 * reply buffer. An extension is there only while the module that registers it is loaded on the
 * stand-in server (NetWareServer). The LDAP service NLDAP.NLM registers "NLDAP"; its request of
 * four zero bytes refreshes the service: it reads its configuration again from the server's LDAP
 * Server object in the tree stand-in (and that object's LDAP Group) and replies status 0 (32-bit
 * little-endian), or the directory's error code when the server names no such object.
 */
package netwarehost;

import com.novell.service.nds.NdsAttributeValue;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.tree.DsTree;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class NcpExtension
{
	/** The extensions: name, then the module registering it. An extension's id is its place here, from 1. */
	private static final String[][] EXTENSIONS = { { "NLDAP", "NLDAP.NLM" } };

	/** The LDAP service's configuration on each server (by name), as its last refresh read it. */
	private static final Map<String, Map<String, String>> ldapConfigurations = new HashMap<>();

	private NcpExtension()
	{
	}

	/** The id of the extension of that name on the server, or 0 when no module loaded there registers it. */
	public static int id(String server, String name)
	{
		for (int i = 0; i < EXTENSIONS.length; i++)
			if (EXTENSIONS[i][0].equalsIgnoreCase(name) && NetWareServer.get(server).isNLMLoaded(EXTENSIONS[i][1]))
				return i + 1;
		return 0;
	}

	/**
	 * Sends a request to the extension of that id on the server (its object in the tree stand-in);
	 * returns the reply, or null when no module loaded there registers the extension.
	 */
	public static byte[] send(DsTree.Entry server, int id, byte[] request)
	{
		if (id < 1 || id > EXTENSIONS.length || !NetWareServer.get(server.rdn()).isNLMLoaded(EXTENSIONS[id - 1][1]))
			return null;
		int status = DsTree.INVALID_REQUEST;
		if (request.length == 4 && request[0] == 0 && request[1] == 0 && request[2] == 0 && request[3] == 0)
			status = refreshLdap(server);
		return new byte[] { (byte)status, (byte)(status >> 8), (byte)(status >> 16), (byte)(status >> 24) };
	}

	/** NLDAP's refresh: 0, or the directory's error code when the server names no LDAP Server object. */
	private static int refreshLdap(DsTree.Entry server)
	{
		DsTree t = DsTree.get();
		DsTree.Entry ldapServer = referenced(t, server, "LDAP Server");
		if (ldapServer == null)
			return DsTree.NO_SUCH_ENTRY;
		Map<String, String> c = new LinkedHashMap<>();
		read(ldapServer, c, "LDAP TCP Port", "LDAP SSL Port", "LDAP:keyMaterialName");
		DsTree.Entry group = referenced(t, ldapServer, "LDAP Group");
		if (group != null)
			read(group, c, "LDAP Allow Clear Text Password");
		synchronized (ldapConfigurations)
		{
			ldapConfigurations.put(server.rdn().toUpperCase(), c);
		}
		return 0;
	}

	private static DsTree.Entry referenced(DsTree t, DsTree.Entry e, String attribute)
	{
		for (NdsAttributeValue v : e.attrsOf(attribute))
			return t.find(((NdsDistinguishedName)v).getDistinguishedName());
		return null;
	}

	private static void read(DsTree.Entry e, Map<String, String> c, String... attributes)
	{
		for (String a : attributes)
			for (NdsAttributeValue v : e.attrsOf(a))
				c.put(a, DsTree.formatValue(v));
	}

	/** The configuration the LDAP service on the server runs with since its last refresh (empty before one). */
	public static Map<String, String> ldapConfiguration(String server)
	{
		synchronized (ldapConfigurations)
		{
			return new LinkedHashMap<>(ldapConfigurations.getOrDefault(server.toUpperCase(), Map.of()));
		}
	}
}
