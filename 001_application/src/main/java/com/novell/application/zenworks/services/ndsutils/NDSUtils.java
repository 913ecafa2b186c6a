package com.novell.application.zenworks.services.ndsutils;

import com.novell.service.nds.NdsNetAddress;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsInteger;
import com.novell.service.nds.NdsOctetString;
import com.novell.service.nds.NdsStream;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * Directory (NDS) helpers over JNDI: a context is opened on an object of a tree by its dotted
 * distinguished name ("SRV1.Servers.Org"), and attributes are read relative to it ("" is the
 * object itself).
 */
public class NDSUtils
{
	/** JNDI provider of the directory */
	public static final String NDS_CONTEXT_FACTORY = "com.novell.service.nds.naming.NdsInitialContextFactory";

	/** Network address types holding an IP address: IP, TCP and UDP */
	public static final int NT_IP = 1;
	public static final int NT_UDP = 8;
	public static final int NT_TCP = 9;

	/**
	 * Opens a context on an object.
	 * @param dn dotted name of the object, "" for the tree root
	 * @param tree name of the tree
	 */
	public static DirContext CreateContext(String dn, String tree) throws NamingException
	{
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, NDS_CONTEXT_FACTORY);
		String url = "nds://" + (tree == null ? "" : tree);
		if (dn != null && dn.length() > 0)
			url += "/" + (dn.startsWith(".") ? dn.substring(1) : dn);
		env.put(Context.PROVIDER_URL, url);
		return new InitialDirContext(env);
	}

	public static void CloseContext(DirContext ctx)
	{
		try
		{
			if (ctx != null)
				ctx.close();
		}
		catch (NamingException e)
		{
			// already closed
		}
	}

	/**
	 * @return the name of the container of an object: "Servers.Org" for "SRV1.Servers.Org", ""
	 *         for a top level object
	 */
	public static String getParentDN(String dn)
	{
		if (dn == null)
			return null;
		String d = dn.startsWith(".") ? dn.substring(1) : dn;
		int index = d.indexOf('.');
		return index < 0 ? "" : d.substring(index + 1);
	}

	/**
	 * @return the values of an attribute of the named object, or null when it has none
	 */
	public static Enumeration ReadAttributeValues(DirContext ctx, String name, String attribute)
		throws NamingException
	{
		Attributes attrs = ctx.getAttributes(name, new String[] { attribute });
		Attribute attr = attrs.get(attribute);
		if (attr == null)
			return null;
		Vector values = new Vector();
		NamingEnumeration e = attr.getAll();
		while (e.hasMore())
			values.addElement(e.next());
		return values.elements();
	}

	/**
	 * @return the first value of an attribute of the named object, or null
	 */
	public static Object ReadAttribute(DirContext ctx, String name, String attribute)
		throws NamingException
	{
		Attributes attrs = ctx.getAttributes(name, new String[] { attribute });
		Attribute attr = attrs.get(attribute);
		return attr == null || attr.size() == 0 ? null : attr.get();
	}

	/**
	 * @return the values of a multi-valued attribute of the context's object as text, or null
	 */
	public static String[] ReadMVStrings(DirContext ctx, String attribute) throws NamingException
	{
		Enumeration e = ReadAttributeValues(ctx, "", attribute);
		if (e == null)
			return null;
		Vector v = new Vector();
		while (e.hasMoreElements())
			v.addElement(ValueToString(e.nextElement()));
		String[] result = new String[v.size()];
		v.copyInto(result);
		return result;
	}

	/**
	 * @return the contents of a stream or octet string attribute, or null when it is absent
	 */
	public static InputStream GetInputStream(DirContext ctx, String name, String attribute)
		throws NamingException
	{
		Object value = ReadAttribute(ctx, name, attribute);
		if (value == null)
			return null;
		if (value instanceof InputStream)
			return (InputStream) value;
		if (value instanceof NdsStream)
			return ((NdsStream) value).getInputStream();
		if (value instanceof NdsOctetString)
			return new ByteArrayInputStream(((NdsOctetString) value).getOctetString());
		if (value instanceof byte[])
			return new ByteArrayInputStream((byte[]) value);
		return new ByteArrayInputStream(value.toString().getBytes());
	}

	/**
	 * Reads the IP addresses in the "Network Address" attribute of a server.
	 * @return dotted IP addresses, possibly none
	 * @exception NDSUtilsException when the server has no network address
	 */
	public static String[] ReadNCPServerIPAddrs(String serverDN, String tree)
		throws NDSUtilsException, NamingException
	{
		DirContext ctx = CreateContext(serverDN, tree);
		try
		{
			Enumeration e = ReadAttributeValues(ctx, "", "Network Address");
			if (e == null)
				throw new NDSUtilsException("No network address for " + serverDN);
			Vector v = new Vector();
			while (e.hasMoreElements())
			{
				Object o = e.nextElement();
				if (!(o instanceof NdsNetAddress))
					continue;
				NdsNetAddress a = (NdsNetAddress) o;
				byte[] b = a.getAddress();
				int offset;
				if (a.getType() == NT_IP)
					offset = 0;
				else if (a.getType() == NT_TCP || a.getType() == NT_UDP)
					offset = 2; // port first
				else
					continue;
				if (b.length < offset + 4)
					continue;
				String ip = (b[offset] & 0xff) + "." + (b[offset + 1] & 0xff) + "."
					+ (b[offset + 2] & 0xff) + "." + (b[offset + 3] & 0xff);
				if (!v.contains(ip))
					v.addElement(ip);
			}
			String[] result = new String[v.size()];
			v.copyInto(result);
			return result;
		}
		finally
		{
			CloseContext(ctx);
		}
	}

	/**
	 * @return a directory value as text: octet strings as their bytes, names as the name, others by toString
	 */
	public static String ValueToString(Object value)
	{
		if (value == null)
			return null;
		if (value instanceof NdsOctetString)
			return new String(((NdsOctetString) value).getOctetString());
		if (value instanceof byte[])
			return new String((byte[]) value);
		if (value instanceof NdsDistinguishedName)
			return ((NdsDistinguishedName) value).getDistinguishedName();
		if (value instanceof NdsInteger)
			return String.valueOf(((NdsInteger) value).longValue());
		return value.toString();
	}

	/** Object classes that hold other objects */
	private static final String[] CONTAINER_CLASSES =
		{ "Tree Root", "Country", "Locality", "Organization", "Organizational Unit" };

	/**
	 * @return true when the object is a container (organization, unit, country, locality)
	 */
	public static boolean isContainer(String dn, String tree) throws NamingException
	{
		DirContext ctx = CreateContext(dn, tree);
		try
		{
			Enumeration e = ReadAttributeValues(ctx, "", "Object Class");
			while (e != null && e.hasMoreElements())
			{
				String cls = ValueToString(e.nextElement());
				for (int i = 0; i < CONTAINER_CLASSES.length; i++)
					if (CONTAINER_CLASSES[i].equalsIgnoreCase(cls))
						return true;
			}
			return false;
		}
		finally
		{
			CloseContext(ctx);
		}
	}

	/**
	 * Reads the e-mail targets (zenconEMailTarget) of an object: addresses, or names of users,
	 * groups and containers of the tree, each optionally followed by " ( detail )".
	 * @return the targets as {target, tree} pairs; empty when there are none
	 */
	public static Vector readEmailTargets(String dn, String tree) throws NamingException
	{
		Vector targets = new Vector();
		DirContext ctx = CreateContext(dn, tree);
		try
		{
			Enumeration e = ReadAttributeValues(ctx, "", "zenconEMailTarget");
			while (e != null && e.hasMoreElements())
			{
				String value = ValueToString(e.nextElement()).trim();
				int detail = value.indexOf('(');
				if (detail > 0)
					value = value.substring(0, detail).trim();
				if (value.length() > 0)
					targets.addElement(new String[] { value, tree });
			}
		}
		finally
		{
			CloseContext(ctx);
		}
		return targets;
	}

	/**
	 * Turns targets of readEmailTargets into e-mail addresses: an address stays as it is, a user
	 * gives its Internet EMail Address, a group the addresses of its members and a container those
	 * of the objects in it. Targets that cannot be read are skipped.
	 * @return the addresses, each once
	 */
	public static Vector resolveEmailTargets(Vector targets)
	{
		Vector addresses = new Vector();
		for (int i = 0; targets != null && i < targets.size(); i++)
		{
			String[] target = (String[]) targets.elementAt(i);
			try
			{
				resolveEmailTarget(target[0], target[1], addresses, 0);
			}
			catch (NamingException e)
			{
				// an unreadable target gives no address
			}
		}
		return addresses;
	}

	private static void resolveEmailTarget(String target, String tree, Vector addresses, int depth)
		throws NamingException
	{
		if (target.indexOf('@') != -1)
		{
			if (!addresses.contains(target))
				addresses.addElement(target);
			return;
		}
		if (depth > 8)
			return;
		if (isContainer(target, tree))
		{
			DirContext ctx = CreateContext(target, tree);
			try
			{
				NamingEnumeration children = ctx.list("");
				while (children.hasMore())
				{
					String child = ((javax.naming.NameClassPair) children.next()).getName();
					resolveEmailTarget(child + "." + target, tree, addresses, depth + 1);
				}
			}
			finally
			{
				CloseContext(ctx);
			}
			return;
		}
		DirContext ctx = CreateContext(target, tree);
		try
		{
			Enumeration e = ReadAttributeValues(ctx, "", "Internet EMail Address");
			while (e != null && e.hasMoreElements())
			{
				String address = ValueToString(e.nextElement());
				if (address != null && !addresses.contains(address))
					addresses.addElement(address);
			}
			Enumeration members = ReadAttributeValues(ctx, "", "Member");
			while (members != null && members.hasMoreElements())
				resolveEmailTarget(ValueToString(members.nextElement()), tree, addresses, depth + 1);
		}
		finally
		{
			CloseContext(ctx);
		}
	}
}
