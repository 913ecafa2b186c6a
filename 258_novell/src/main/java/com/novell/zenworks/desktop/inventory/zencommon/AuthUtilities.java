package com.novell.zenworks.desktop.inventory.zencommon;

import com.novell.service.nds.NdsOctetString;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.InventoryAuthUtilities;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * Directory access for callers that name the directory themselves (DirectoryAccessProperties)
 * instead of the inventory server's settings. NDAP goes through the directory's JNDI provider
 * as the identity logged in to the tree, LDAP through the JNDI LDAP provider, Filesystem through
 * the Filesystem mode of InventoryAuthUtilities.
 */
public class AuthUtilities
{
	private static final String NDS_CONTEXT_FACTORY = "com.novell.service.nds.naming.NdsInitialContextFactory";
	private static final String LDAP_CONTEXT_FACTORY = "com.sun.jndi.ldap.LdapCtxFactory";

	/**
	 * Adds, replaces or removes attribute values (DirContext.ADD_ATTRIBUTE, ...) of the object dn.
	 * @return true when the directory took the change
	 */
	public static boolean modifyAttributes(String dn, int operation, Attributes attributes,
		DirectoryAccessProperties access, Tracer tracer)
	{
		if ("Filesystem".equalsIgnoreCase(access.directoryProtocol)) {
			try {
				return InventoryAuthUtilities.modifyAttributes(dn, operation, toFilesystemValues(attributes), tracer);
			} catch (NamingException e) {
				tracer.out(ServerConstants.SUPPORT, "Cannot write the directory object " + dn, e);
				return false;
			}
		}
		DirContext ctx = null;
		try {
			ctx = new InitialDirContext(environment(access));
			ctx.modifyAttributes(dn, operation, attributes);
			return true;
		} catch (NamingException e) {
			tracer.out(ServerConstants.SUPPORT, "Cannot modify the attributes of " + dn, e);
			return false;
		} finally {
			if (ctx != null) {
				try {
					ctx.close();
				} catch (NamingException e) {
				}
			}
		}
	}

	private static Hashtable environment(DirectoryAccessProperties access)
	{
		Hashtable env = new Hashtable();
		if ("LDAP".equalsIgnoreCase(access.directoryProtocol)) {
			boolean ssl = "TRUE".equalsIgnoreCase(access.useSSL);
			env.put(Context.INITIAL_CONTEXT_FACTORY, LDAP_CONTEXT_FACTORY);
			env.put(Context.PROVIDER_URL, (ssl ? "ldaps://" : "ldap://") + access.serverAddress + ":" + access.serverPort);
		} else {
			env.put(Context.INITIAL_CONTEXT_FACTORY, NDS_CONTEXT_FACTORY);
			env.put(Context.PROVIDER_URL, access.treeName);
		}
		return env;
	}

	/** The Filesystem mode keeps octet strings as bytes and other values as text. */
	private static Attributes toFilesystemValues(Attributes attributes) throws NamingException
	{
		Attributes result = new BasicAttributes(true);
		for (NamingEnumeration all = attributes.getAll(); all.hasMore();) {
			Attribute a = (Attribute) all.next();
			Attribute b = new BasicAttribute(a.getID(), true);
			for (NamingEnumeration e = a.getAll(); e.hasMore();) {
				Object value = e.next();
				b.add(value instanceof NdsOctetString ? (Object) ((NdsOctetString) value).getOctetString() : value);
			}
			result.put(b);
		}
		return result;
	}
}
