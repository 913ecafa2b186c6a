package com.novell.application.zenworks.services.dsobject;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.installwizard.dsutil.UndefinedValueException;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;
import com.novell.service.nds.NdsNetAddress;
import com.novell.service.nds.NdsPath;
import com.novell.service.nds.NdsTypedName;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * An object of the directory, read through the directory's JNDI provider: its name, tree,
 * class and attribute values. An object made from an ObjectEntry is also written through the
 * entry's namespace: a new one (see DSObject(ObjectEntry, String, String)) is created in the
 * tree by its first addAttributes.
 */
public class DSObject
{
	protected String m_dn;
	protected String m_treeName;
	protected ObjectEntry m_objectEntry;
	protected AdminNamespace m_ns;
	protected boolean m_bIsNewObject = false;

	private static final SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

	protected DSObject()
	{
	}

	/**
	 * @param objectEntry an object of the tree, or the tree itself
	 */
	public DSObject(ObjectEntry objectEntry)
	{
		setObjectEntry(objectEntry);
	}

	/**
	 * The object named dn in the tree of root; without root, the object dn of the default tree.
	 * @throws SPIException when the tree has no such object
	 */
	public DSObject(ObjectEntry root, String dn) throws SPIException
	{
		if (root == null)
		{
			m_dn = dn.startsWith(".") ? dn.substring(1) : dn;
			return;
		}
		AdminNamespace ns = (AdminNamespace) root.getNamespace();
		setObjectEntry(ns.getObjectEntry(root.getRoot(), dn.startsWith(".") ? dn.substring(1) : dn));
	}

	/**
	 * The object name under the container parent; when there is none, a new object of class
	 * className that addAttributes creates.
	 */
	public DSObject(ObjectEntry parent, String name, String className) throws SPIException
	{
		AdminNamespace ns = (AdminNamespace) parent.getNamespace();
		ObjectEntry oe;
		try
		{
			oe = ns.getObjectEntry(parent, name);
		}
		catch (SPIException e)
		{
			try
			{
				oe = ns.createObjectEntry(parent, name, className);
			}
			catch (NamespaceException ne)
			{
				throw nsSpiException.newException(ne);
			}
			m_bIsNewObject = true;
		}
		setObjectEntry(oe);
	}

	private void setObjectEntry(ObjectEntry objectEntry)
	{
		m_objectEntry = objectEntry;
		m_ns = (AdminNamespace) objectEntry.getNamespace();
		m_treeName = objectEntry.getRoot().getName();
		m_dn = ((NDSNamespace) m_ns).getUnrootedName(objectEntry);
	}

	/**
	 * @param dn dotted name of the object
	 * @param treeName tree holding it
	 */
	public DSObject(String dn, String treeName)
	{
		m_dn = dn.startsWith(".") ? dn.substring(1) : dn;
		m_treeName = treeName;
	}

	/**
	 * @return the object of the default tree, or null when it is not found
	 */
	public static DSObject create(String dn)
	{
		DSObject o = new DSObject(dn, null);
		return o.getClassName() != null ? o : null;
	}

	public String getDN()
	{
		return m_dn;
	}

	public String getTreeName()
	{
		return m_treeName;
	}

	/** @return the object's base class, or null when the object cannot be read */
	public String getClassName()
	{
		try
		{
			return NDSUtils.ValueToString(read("Object Class"));
		}
		catch (NamingException e)
		{
			return null;
		}
	}

	/** @return the first value as text, or null when the attribute has none */
	public String getStringAttribute(String attribute)
	{
		try
		{
			return NDSUtils.ValueToString(read(attribute));
		}
		catch (NamingException e)
		{
			return null;
		}
	}

	/** @return the values as text, none when the attribute has none */
	public String[] getStringAttributes(String attribute)
	{
		Vector v = new Vector();
		DirContext ctx = null;
		try
		{
			ctx = NDSUtils.CreateContext(m_dn, m_treeName);
			Enumeration e = NDSUtils.ReadAttributeValues(ctx, "", attribute);
			while (e != null && e.hasMoreElements())
				v.addElement(NDSUtils.ValueToString(e.nextElement()));
		}
		catch (NamingException e)
		{
			// no values
		}
		finally
		{
			NDSUtils.CloseContext(ctx);
		}
		String[] result = new String[v.size()];
		v.copyInto(result);
		return result;
	}

	public int getIntegerAttribute(String attribute) throws UndefinedValueException
	{
		return (int) getLongAttribute(attribute);
	}

	public long getLongAttribute(String attribute) throws UndefinedValueException
	{
		Object value;
		try
		{
			value = read(attribute);
		}
		catch (NamingException e)
		{
			throw new UndefinedValueException(e.getMessage());
		}
		if (value instanceof Number)
			return ((Number) value).longValue();
		if (value == null)
			throw new UndefinedValueException(attribute);
		try
		{
			return Long.parseLong(NDSUtils.ValueToString(value).trim());
		}
		catch (NumberFormatException e)
		{
			throw new UndefinedValueException(attribute);
		}
	}

	/** @return the value of a boolean attribute, false when it has none */
	public boolean getBooleanAttribute(String attribute)
	{
		try
		{
			Object value = read(attribute);
			return value != null && Boolean.valueOf(NDSUtils.ValueToString(value)).booleanValue();
		}
		catch (NamingException e)
		{
			return false;
		}
	}

	/** @return the value of a boolean attribute, defaultValue when it has none */
	public boolean getBooleanAttribute(String attribute, boolean defaultValue)
	{
		try
		{
			Object value = read(attribute);
			return value == null ? defaultValue : Boolean.valueOf(NDSUtils.ValueToString(value)).booleanValue();
		}
		catch (NamingException e)
		{
			return defaultValue;
		}
	}

	/** @return the contents of a stream or octet string attribute, or null when it has none */
	public byte[] getByteArrayStreamAttribute(String attribute)
	{
		DirContext ctx = null;
		InputStream in = null;
		try
		{
			ctx = NDSUtils.CreateContext(m_dn, m_treeName);
			in = NDSUtils.GetInputStream(ctx, "", attribute);
			if (in == null)
				return null;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			in.close();
			return out.toByteArray();
		}
		catch (NamingException e)
		{
			return null;
		}
		catch (IOException e)
		{
			return null;
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					// already read or failed
				}
			}
			NDSUtils.CloseContext(ctx);
		}
	}

	/** @return the value of an integer attribute, or defaultValue when it has none */
	public int getIntegerAttribute(String attribute, int defaultValue)
	{
		try
		{
			return getIntegerAttribute(attribute);
		}
		catch (UndefinedValueException e)
		{
			return defaultValue;
		}
	}

	/** @return the contents of a stream attribute, or null when it has none */
	public InputStream getStreamAttribute(String attribute)
	{
		byte[] b = getByteArrayStreamAttribute(attribute);
		return b == null ? null : new ByteArrayInputStream(b);
	}

	/** @return the bytes of an octet string attribute, or null when it has none */
	public byte[] getByteArrayAttribute(String attribute)
	{
		return getByteArrayStreamAttribute(attribute);
	}

	/** @return the object a distinguished name attribute names, or null when it has none */
	public DSObject getDNAttribute(String attribute)
	{
		String dn = getStringAttribute(attribute);
		if (dn == null)
			return null;
		if (m_objectEntry == null)
			return new DSObject(dn, m_treeName);
		try
		{
			return new DSObject(m_objectEntry.getRoot(), dn);
		}
		catch (SPIException e)
		{
			return null;
		}
	}

	/** @return the IP addresses (a.b.c.d) of a network address attribute, none when it has none */
	public String[] getIPAddressStrings(String attribute)
	{
		return addressStrings(attribute, false);
	}

	/**
	 * @return the values of a network address attribute: IP addresses as a.b.c.d, other
	 * addresses in hex
	 */
	public String[] getNetAddressStrings(String attribute)
	{
		return addressStrings(attribute, true);
	}

	private String[] addressStrings(String attribute, boolean all)
	{
		Vector v = new Vector();
		Enumeration e = values(attribute);
		while (e.hasMoreElements())
		{
			Object o = e.nextElement();
			if (!(o instanceof NdsNetAddress))
				continue;
			NdsNetAddress a = (NdsNetAddress) o;
			byte[] b = a.getAddress();
			// TCP and UDP addresses hold the port before the IP address
			int offset = (a.getType() == NDSUtils.NT_TCP || a.getType() == NDSUtils.NT_UDP) && b.length >= 6 ? 2 : 0;
			String s;
			if ((a.getType() == NDSUtils.NT_IP || a.getType() == NDSUtils.NT_TCP || a.getType() == NDSUtils.NT_UDP)
				&& b.length >= offset + 4)
				s = (b[offset] & 0xff) + "." + (b[offset + 1] & 0xff) + "." + (b[offset + 2] & 0xff) + "." + (b[offset + 3] & 0xff);
			else if (all)
				s = com.novell.admin.ns.NSUtil.toHexString(b);
			else
				continue;
			if (!v.contains(s))
				v.addElement(s);
		}
		String[] result = new String[v.size()];
		v.copyInto(result);
		return result;
	}

	/** @return the values of a typed name attribute, none when it has none */
	public TypedNameFacade[] getTypedNameAttributes(String attribute)
	{
		Vector v = new Vector();
		Enumeration e = values(attribute);
		while (e.hasMoreElements())
		{
			Object o = e.nextElement();
			if (o instanceof NdsTypedName)
			{
				NdsTypedName t = (NdsTypedName) o;
				try
				{
					v.addElement(new TypedNameFacade(TypedNameFacade.createValueList(t.getObjectName(), t.getLevel(), t.getInterval())));
				}
				catch (IncompatibleComponentException ex)
				{
					// not a typed name
				}
			}
		}
		TypedNameFacade[] result = new TypedNameFacade[v.size()];
		v.copyInto(result);
		return result;
	}

	/** @return the values of a path attribute, none when it has none */
	public PathFacade[] getPathAttributes(String attribute)
	{
		Vector v = new Vector();
		Enumeration e = values(attribute);
		while (e.hasMoreElements())
		{
			Object o = e.nextElement();
			if (o instanceof NdsPath)
			{
				NdsPath p = (NdsPath) o;
				try
				{
					v.addElement(new PathFacade(PathFacade.createValueList(p.getNameSpaceType(), p.getVolumeName(), p.getPath())));
				}
				catch (IncompatibleComponentException ex)
				{
					// not a path
				}
			}
		}
		PathFacade[] result = new PathFacade[v.size()];
		v.copyInto(result);
		return result;
	}

	/** @return the e-mail addresses of the object's e-mail targets, users and groups resolved */
	public Vector getResolvedEmailTargets()
	{
		try
		{
			return NDSUtils.resolveEmailTargets(NDSUtils.readEmailTargets(m_dn, m_treeName));
		}
		catch (NamingException e)
		{
			return new Vector();
		}
	}

	public ObjectEntry getObjectEntry()
	{
		return m_objectEntry;
	}

	/** @return the entry of the object's tree */
	public ObjectEntry getTreeOE()
	{
		return m_objectEntry == null ? null : m_objectEntry.getRoot();
	}

	/** @return true when this is the tree itself */
	public boolean isRoot()
	{
		return m_dn == null || m_dn.length() == 0;
	}

	/** @return the tree the object is in */
	public DSObject getRoot()
	{
		if (m_objectEntry != null)
			return new DSObject(m_objectEntry.getRoot());
		return new DSObject("", m_treeName);
	}

	/** @return the object with all its attributes, as its namespace reads it */
	public NSObject getDetails() throws SPIException
	{
		return m_ns.getDetails(m_objectEntry);
	}

	/** @return the children whose class is one of classNames */
	public Vector getChildren(String[] classNames) throws SPIException
	{
		Vector v = new Vector();
		ObjectEntryEnumeration e = m_ns.getChildren(m_objectEntry);
		while (e.hasMoreElements())
		{
			ObjectEntry child = e.next();
			for (int i = 0; i < classNames.length; i++)
			{
				if (classNames[i].equalsIgnoreCase(child.getObjectType().getName()))
				{
					v.addElement(new DSObject(child));
					break;
				}
			}
		}
		return v;
	}

	/** @return the children that have a value of attribute */
	public Vector getChildrenWithAttribute(String attribute) throws SPIException
	{
		Vector v = new Vector();
		ObjectEntryEnumeration e = m_ns.getChildren(m_objectEntry);
		while (e.hasMoreElements())
		{
			DSObject child = new DSObject(e.next());
			if (child.values(attribute).hasMoreElements())
				v.addElement(child);
		}
		return v;
	}

	/**
	 * Writes attributes: a new object is created with them, an existing one gets them.
	 * @param bReplace true to replace the values an existing object has (an attribute marked
	 * with setAddValue(true) adds its values instead)
	 */
	public void addAttributes(DSObjectAttribute[] attributes, boolean bReplace)
		throws NamespaceException, ComponentCreationException, SnapinVetoException, SPIException
	{
		if (m_bIsNewObject)
		{
			Vector v = new Vector();
			for (int i = 0; i < attributes.length; i++)
				v.addElement(attributes[i].getObjectAttribute(m_ns));
			m_ns.create(m_ns.createNSObject(m_objectEntry, v));
			m_bIsNewObject = false;
			return;
		}
		NSObject nso = m_ns.getDetails(m_objectEntry);
		for (int i = 0; i < attributes.length; i++)
		{
			ObjectAttribute newAttr = attributes[i].getObjectAttribute(m_ns);
			ObjectAttribute oa = nso.getAttribute(attributes[i].getName());
			if (oa == null)
			{
				nso.addAttribute(newAttr);
				continue;
			}
			if (bReplace && !attributes[i].isAddValue())
				oa.removeAllComponents();
			Enumeration e = newAttr.getValueComponents();
			while (e.hasMoreElements())
			{
				com.novell.admin.ns.ValueComponent vc = (com.novell.admin.ns.ValueComponent) e.nextElement();
				if (!oa.contains(vc))
					oa.addComponent(vc);
			}
		}
		m_ns.update(nso);
	}

	/** Removes all values of an attribute from the object. */
	public void removeAttribute(String attribute) throws SPIException
	{
		NSObject nso = m_ns.getDetails(m_objectEntry);
		if (nso.getAttribute(attribute) == null)
			return;
		try
		{
			nso.deleteAttribute(attribute);
			m_ns.update(nso);
		}
		catch (NamespaceException e)
		{
			throw nsSpiException.newException(e);
		}
		catch (SnapinVetoException e)
		{
			throw nsSpiException.newException(e);
		}
	}

	/** Adds a trustee assignment to the object's ACL. */
	public void addTrustee(ObjectACLValue acl) throws SPIException
	{
		try
		{
			DSObjectAttribute attr = new DSObjectAttribute(m_objectEntry, "ACL", 10, acl);
			attr.setAddValue(true);
			addAttributes(new DSObjectAttribute[] { attr }, true);
		}
		catch (NamespaceException e)
		{
			throw nsSpiException.newException(e);
		}
		catch (ComponentCreationException e)
		{
			throw nsSpiException.newException(e);
		}
		catch (SnapinVetoException e)
		{
			throw nsSpiException.newException(e);
		}
	}

	/** Sets the object's login password. */
	public void setPassword(String password) throws SPIException
	{
		((AuthenticationNamespace) m_ns).setPassword(m_objectEntry, password);
	}

	/** @return the values of an attribute as the directory's JNDI provider gives them */
	private Enumeration values(String attribute)
	{
		DirContext ctx = null;
		Vector v = new Vector();
		try
		{
			ctx = NDSUtils.CreateContext(m_dn, m_treeName);
			Enumeration e = NDSUtils.ReadAttributeValues(ctx, "", attribute);
			while (e != null && e.hasMoreElements())
				v.addElement(e.nextElement());
		}
		catch (NamingException e)
		{
			// no values
		}
		finally
		{
			NDSUtils.CloseContext(ctx);
		}
		return v.elements();
	}

	private Object read(String attribute) throws NamingException
	{
		DirContext ctx = NDSUtils.CreateContext(m_dn, m_treeName);
		try
		{
			return NDSUtils.ReadAttribute(ctx, "", attribute);
		}
		finally
		{
			NDSUtils.CloseContext(ctx);
		}
	}

	public String toString()
	{
		return m_dn;
	}
}
