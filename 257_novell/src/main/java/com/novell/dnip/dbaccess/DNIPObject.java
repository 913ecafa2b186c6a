package com.novell.dnip.dbaccess;

import com.novell.service.nds.NdsBoolean;
import com.novell.service.nds.NdsCaseExactString;
import com.novell.service.nds.NdsCaseIgnoreString;
import com.novell.service.nds.NdsClassName;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsInteger;
import com.novell.service.nds.NdsObjectACL;
import com.novell.service.nds.NdsOctetString;
import com.novell.service.nds.NdsTime;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Vector;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
 * Base of the DNS/DHCP directory objects (zones, servers, subnets, pools, addresses, the
 * locator). An object is read from the directory by its DN (read), built into a new entry
 * (create, through getObjectAttribs), changed by comparing it with an edited copy (update,
 * through getModificationRecord and the make*ModEnumRecord helpers) and deleted with the
 * entries below it. Subclasses name their class and attributes in objClassName and
 * objAttrsToRead and handle their own attributes in parseSpecialAttributes and
 * getSpecialObjectAttributes. The static helpers turn Java values into the directory's value
 * types and back.
 */
public abstract class DNIPObject implements Cloneable
{
	public static final String OBJECT_CLASS = "Object Class";
	public static final String CN = "CN";
	public static final String ACL = "ACL";
	/** Environment property the directory provider reads for the confidence level of writes. */
	public static final String CONFIDENCE_LEVEL = "com.novell.service.nds.confidence";

	/** The object's distinguished name, set by read and create. */
	protected String dn;
	/** Its common name (the last component of dn). */
	protected String cn;
	/** Its ACL entries, a Vector of NDSObjectACL (null when none were read or set). */
	protected Object acl;
	/** The attributes read and the object class created. */
	protected String[] objAttrsToRead;
	protected String objClassName;

	public String getDN()
	{
		return dn;
	}

	public void setDN(String dn)
	{
		this.dn = dn;
	}

	public String getCN()
	{
		return cn;
	}

	public void setCN(String cn)
	{
		this.cn = cn;
	}

	/** The name shown for the object; its common name unless a subclass says otherwise. */
	public String getDisplayName()
	{
		return cn;
	}

	public abstract void deleteLeafObjects(DirContext ctx) throws DNIPDBAccessException;

	public abstract void update(DirContext ctx, DNIPObject obj) throws DNIPDBAccessException;

	public abstract Object clone();

	/** Empties the common attributes; subclasses empty theirs and call this. */
	protected void resetObjAttributes()
	{
		cn = null;
		acl = null;
	}

	/** Reads the subclass's own attributes out of what read fetched. */
	protected void parseSpecialAttributes(Attributes attrs)
	{
	}

	/** Adds the subclass's own attributes to those of a new entry. */
	protected void getSpecialObjectAttributes(Attributes objAttribs) throws DNIPDBAccessException
	{
	}

	public void read(DirContext ctx, String dn) throws DNIPDBAccessException
	{
		read(ctx, dn, objAttrsToRead);
	}

	/** Reads the named attributes of the entry dn into this object. */
	public void read(DirContext ctx, String dn, String[] attrsToRead) throws DNIPDBAccessException
	{
		Attributes attrs;
		try
		{
			attrs = ctx.getAttributes(dn, attrsToRead);
		}
		catch (NamingException ne)
		{
			throw new DNIPDBAccessException(ne, dn);
		}
		resetObjAttributes();
		this.dn = dn;
		Attribute attr;
		if ((attr = attrs.get(CN)) != null)
			cn = getStringFromAttribute(attr);
		else
			cn = DirNameTokenizer.stripType(dn.indexOf('.') < 0 ? dn : dn.substring(0, dn.indexOf('.')));
		if ((attr = attrs.get(ACL)) != null)
		{
			Vector entries = new Vector();
			for (int i = 0; i < attr.size(); i++)
				entries.addElement(new NDSObjectACL((NdsObjectACL) value(attr, i)));
			acl = entries;
		}
		parseSpecialAttributes(attrs);
	}

	/** The attributes of a new entry: its class, name, ACL and the subclass's attributes. */
	public Attributes getObjectAttribs() throws DNIPDBAccessException
	{
		Attributes attrs = new BasicAttributes(true);
		attrs.put(new BasicAttribute(OBJECT_CLASS, new NdsClassName(objClassName)));
		addToAttributeSet(attrs, CN, makeNdsCaseIgnoreString(cn));
		addToAttributeSet(attrs, ACL, aclArray());
		getSpecialObjectAttributes(attrs);
		return attrs;
	}

	/** The changes of the common attributes (the ACL) between this object and newObj. */
	protected Vector getModificationRecord(DNIPObject newObj)
	{
		Vector mods = new Vector();
		makeMultiModEnumRecord(mods, ACL, aclArray(), newObj.aclArray(), null, null);
		return mods;
	}

	/** Deletes the entries below this object, then the object; null (subclasses may hand back what they leave). */
	public Vector delete(DirContext ctx) throws DNIPDBAccessException
	{
		deleteLeafObjects(ctx);
		try
		{
			ctx.destroySubcontext(dn);
		}
		catch (NamingException ne)
		{
			throw new DNIPDBAccessException(ne, dn);
		}
		return null;
	}

	/** Grants subject the rights to the attribute attrName ("[Entry Rights]", "[All Attributes Rights]", ...). */
	public void setACL(String attrName, String subject, int rights)
	{
		if (acl == null)
			acl = new Vector();
		((Vector) acl).addElement(new NDSObjectACL(attrName, subject, rights));
	}

	private NdsObjectACL[] aclArray()
	{
		if (acl == null)
			return null;
		NdsObjectACL[] entries = new NdsObjectACL[((Vector) acl).size()];
		((Vector) acl).copyInto(entries);
		return entries;
	}

	// ------------------------------------------------------------ directory helpers

	public static void setConfidenceLevel(DirContext ctx) throws DNIPDBAccessException
	{
		try
		{
			ctx.addToEnvironment(CONFIDENCE_LEVEL, "1");
		}
		catch (NamingException ne)
		{
			throw new DNIPDBAccessException(ne);
		}
	}

	public static void resetConfidenceLevel(DirContext ctx) throws DNIPDBAccessException
	{
		try
		{
			ctx.removeFromEnvironment(CONFIDENCE_LEVEL);
		}
		catch (NamingException ne)
		{
			throw new DNIPDBAccessException(ne);
		}
	}

	/** Applies one change (DirContext.ADD_ATTRIBUTE, REPLACE_ATTRIBUTE or REMOVE_ATTRIBUTE) of one value to the entry dn. */
	public static void modifyAttrib(DirContext ctx, String dn, String attrName, int op, Object value) throws DNIPDBAccessException
	{
		try
		{
			ctx.modifyAttributes(dn, new ModificationItem[] {new ModificationItem(op, new BasicAttribute(attrName, value))});
		}
		catch (NamingException ne)
		{
			throw new DNIPDBAccessException(ne, dn);
		}
	}

	/**
	 * The DN of the first object named name of class className found below the containers in
	 * compDNsToSearch, searching through containers of the classes in containerClasses (the
	 * containers found are added to compDNsToSearch); null when there is none.
	 */
	public static String findObject(DirContext ctx, Vector compDNsToSearch, String name, String className,
		String[] containerClasses, DirNameTokenizer dTok) throws DNIPDBAccessException
	{
		for (int next = 0; next < compDNsToSearch.size(); next++)
		{
			String container = (String) compDNsToSearch.elementAt(next);
			try
			{
				NamingEnumeration e = ctx.list(container);
				try
				{
					while (e.hasMore())
					{
						NameClassPair child = (NameClassPair) e.next();
						String childDN = container.length() == 0 ? child.getName() : child.getName() + "." + container;
						String childClass = child.getClassName();
						if (className.equalsIgnoreCase(childClass) && name.equalsIgnoreCase(DirNameTokenizer.stripType(child.getName())))
							return childDN;
						for (int i = 0; i < containerClasses.length; i++)
							if (containerClasses[i].equalsIgnoreCase(childClass))
								compDNsToSearch.addElement(childDN);
					}
				}
				finally
				{
					e.close();
				}
			}
			catch (NamingException ne)
			{
				throw new DNIPDBAccessException(ne, container);
			}
		}
		return null;
	}

	/** Adds the value (or the values of an array) under attrName; nothing for null. */
	public static void addToAttributeSet(Attributes attrs, String attrName, Object value)
	{
		if (value == null)
			return;
		BasicAttribute attr = new BasicAttribute(attrName, true);
		if (value instanceof Object[])
		{
			Object[] values = (Object[]) value;
			if (values.length == 0)
				return;
			for (int i = 0; i < values.length; i++)
				attr.add(values[i]);
		}
		else
			attr.add(value);
		attrs.put(attr);
	}

	/**
	 * Adds the change of a single-valued attribute from oldValue to newValue to mods: nothing
	 * when they are equal, a removal when newValue is null, else a replacement.
	 */
	public static void makeModEnumRecord(Vector mods, String attrName, Object oldValue, Object newValue)
	{
		if (newValue == null ? oldValue == null : newValue.equals(oldValue))
			return;
		if (newValue == null)
			mods.addElement(new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(attrName)));
		else
			mods.addElement(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(attrName, newValue)));
	}

	/**
	 * Adds the changes of a multi-valued attribute to mods: the values of newValues missing from
	 * oldValues are added (and listed in added, when given), those of oldValues missing from
	 * newValues removed (and listed in removed). True when anything changed.
	 */
	public static boolean makeMultiModEnumRecord(Vector mods, String attrName, Object[] oldValues, Object[] newValues,
		Vector added, Vector removed)
	{
		BasicAttribute add = new BasicAttribute(attrName, true);
		BasicAttribute remove = new BasicAttribute(attrName, true);
		for (int i = 0; newValues != null && i < newValues.length; i++)
			if (!contains(oldValues, newValues[i]))
			{
				add.add(newValues[i]);
				if (added != null)
					added.addElement(newValues[i]);
			}
		for (int i = 0; oldValues != null && i < oldValues.length; i++)
			if (!contains(newValues, oldValues[i]))
			{
				remove.add(oldValues[i]);
				if (removed != null)
					removed.addElement(oldValues[i]);
			}
		if (remove.size() > 0)
			mods.addElement(new ModificationItem(DirContext.REMOVE_ATTRIBUTE, remove));
		if (add.size() > 0)
			mods.addElement(new ModificationItem(DirContext.ADD_ATTRIBUTE, add));
		return add.size() > 0 || remove.size() > 0;
	}

	private static boolean contains(Object[] values, Object value)
	{
		for (int i = 0; values != null && i < values.length; i++)
			if (values[i].equals(value))
				return true;
		return false;
	}

	// ------------------------------------------------------------ Java values to directory values

	public static NdsInteger makeNdsInteger(Integer value)
	{
		return value == null ? null : new NdsInteger(value.intValue());
	}

	public static NdsInteger makeNdsInteger(int value)
	{
		return new NdsInteger(value);
	}

	public static NdsInteger makeNdsInteger(Long value)
	{
		return value == null ? null : new NdsInteger(value.longValue());
	}

	public static NdsInteger makeNdsInteger(SOASerialNumber value)
	{
		return value == null ? null : new NdsInteger(value.longValue());
	}

	/** An IPv4 address as the number the directory stores it as. */
	public static NdsInteger makeNdsInteger(IPv4Address value)
	{
		return value == null ? null : new NdsInteger((int) value.getIP());
	}

	public static NdsBoolean makeNdsBoolean(Boolean value)
	{
		return value == null ? null : new NdsBoolean(value.booleanValue());
	}

	public static NdsTime makeNdsTime(Date value)
	{
		return value == null ? null : new NdsTime(value);
	}

	public static NdsCaseIgnoreString makeNdsCaseIgnoreString(String value)
	{
		return value == null ? null : new NdsCaseIgnoreString(value);
	}

	public static NdsCaseExactString makeNdsCaseExactString(String value)
	{
		return value == null ? null : new NdsCaseExactString(value);
	}

	public static NdsDistinguishedName makeNdsDistinguishedName(String value)
	{
		return value == null ? null : new NdsDistinguishedName(value);
	}

	public static NdsOctetString makeNdsOctetString(byte[] value)
	{
		return value == null ? null : new NdsOctetString(value);
	}

	public static NdsOctetString makeNdsOctetString(MACAddress value)
	{
		return value == null ? null : new NdsOctetString(value.getByteArray());
	}

	public static NdsOctetString makeNdsOctetString(InternetAddress value)
	{
		return value == null ? null : new NdsOctetString(value.getByteArray());
	}

	public static NdsOctetString makeNdsOctetString(DHCPOptions value)
	{
		return value == null ? null : new NdsOctetString(value.getByteArray());
	}

	public static NdsOctetString makeNdsOctetString(BootFileParameters value)
	{
		return value == null ? null : new NdsOctetString(value.getByteArray());
	}

	public static NdsOctetString[] makeNdsOctetStringArray(GlobalPreferences value)
	{
		if (value == null)
			return null;
		byte[][] values = value.getByteArrays();
		NdsOctetString[] out = new NdsOctetString[values.length];
		for (int i = 0; i < values.length; i++)
			out[i] = new NdsOctetString(values[i]);
		return out;
	}

	public static NdsCaseIgnoreString[] makeNdsCaseIgnoreStringArray(String[] values)
	{
		if (values == null)
			return null;
		NdsCaseIgnoreString[] out = new NdsCaseIgnoreString[values.length];
		for (int i = 0; i < values.length; i++)
			out[i] = new NdsCaseIgnoreString(values[i]);
		return out;
	}

	public static NdsDistinguishedName[] makeNdsDistinguishedNameArray(String[] values)
	{
		if (values == null)
			return null;
		NdsDistinguishedName[] out = new NdsDistinguishedName[values.length];
		for (int i = 0; i < values.length; i++)
			out[i] = new NdsDistinguishedName(values[i]);
		return out;
	}

	public static NdsOctetString[] makeNdsOctetStringArray(InternetAddress[] values)
	{
		if (values == null)
			return null;
		NdsOctetString[] out = new NdsOctetString[values.length];
		for (int i = 0; i < values.length; i++)
			out[i] = new NdsOctetString(values[i].getByteArray());
		return out;
	}

	public static NdsOctetString[] makeNdsOctetStringArray(MACAddress[] values)
	{
		if (values == null)
			return null;
		NdsOctetString[] out = new NdsOctetString[values.length];
		for (int i = 0; i < values.length; i++)
			out[i] = new NdsOctetString(values[i].getByteArray());
		return out;
	}

	// ------------------------------------------------------------ directory values to Java values

	private static Object value(Attribute attr, int i)
	{
		try
		{
			return attr.get(i);
		}
		catch (NamingException ne)
		{
			return null;
		}
	}

	private static String text(Object v)
	{
		if (v instanceof NdsDistinguishedName)
			return ((NdsDistinguishedName) v).getDistinguishedName();
		return v == null ? null : v.toString();
	}

	public static String getStringFromAttribute(Attribute attr)
	{
		return text(value(attr, 0));
	}

	public static String[] getStringArrayFromAttribute(Attribute attr)
	{
		String[] out = new String[attr.size()];
		for (int i = 0; i < out.length; i++)
			out[i] = text(value(attr, i));
		return out;
	}

	public static Integer getIntegerFromAttribute(Attribute attr)
	{
		Object v = value(attr, 0);
		return v instanceof Number ? Integer.valueOf(((Number) v).intValue()) : v == null ? null : Integer.valueOf(v.toString());
	}

	public static Long getLongFromAttribute(Attribute attr)
	{
		Object v = value(attr, 0);
		return v instanceof Number ? Long.valueOf(((Number) v).longValue()) : v == null ? null : Long.valueOf(v.toString());
	}

	public static Boolean getBooleanFromAttribute(Attribute attr)
	{
		Object v = value(attr, 0);
		return v instanceof NdsBoolean ? Boolean.valueOf(((NdsBoolean) v).getBoolean()) : v == null ? null : Boolean.valueOf(v.toString());
	}

	public static Date getDateFromAttribute(Attribute attr)
	{
		Object v = value(attr, 0);
		return v instanceof NdsTime ? ((NdsTime) v).getDate() : (Date) v;
	}

	private static byte[] bytes(Object v)
	{
		return v instanceof NdsOctetString ? ((NdsOctetString) v).getOctetString() : (byte[]) v;
	}

	public static byte[] getByteArrayFromAttribute(Attribute attr)
	{
		return bytes(value(attr, 0));
	}

	public static byte[][] getArrayByteArrayFromAttribute(Attribute attr)
	{
		byte[][] out = new byte[attr.size()][];
		for (int i = 0; i < out.length; i++)
			out[i] = bytes(value(attr, i));
		return out;
	}

	/** An IPv4 or IPv6 address from its stored bytes (with their length byte first when lengthPrefixed). */
	public static InternetAddress makeIPAddressInstance(byte[] data, boolean lengthPrefixed)
	{
		if (data == null)
			return null;
		int length = lengthPrefixed ? data[0] : data.length;
		if (length == InternetAddress.IP_V4)
			return new IPv4Address(data, lengthPrefixed);
		if (length == InternetAddress.IP_V6)
			return new IPv6Address(data, lengthPrefixed);
		return null;
	}

	public static InternetAddress[] ipAddrAttributeValuesArray(byte[][] values, boolean lengthPrefixed)
	{
		Vector v = new Vector();
		for (int i = 0; i < values.length; i++)
		{
			InternetAddress a = makeIPAddressInstance(values[i], lengthPrefixed);
			if (a != null)
				v.addElement(a);
		}
		InternetAddress[] out = new InternetAddress[v.size()];
		v.copyInto(out);
		return out;
	}

	public static MACAddress[] macAddrAttributeValuesArray(byte[][] values)
	{
		MACAddress[] out = new MACAddress[values.length];
		for (int i = 0; i < values.length; i++)
			out[i] = new MACAddress(values[i], true);
		return out;
	}

	// ------------------------------------------------------------ values

	public static String[] addElemToArray(String[] array, String elem)
	{
		int n = array == null ? 0 : array.length;
		String[] out = new String[n + 1];
		if (n > 0)
			System.arraycopy(array, 0, out, 0, n);
		out[n] = elem;
		return out;
	}

	/** A copy of an attribute value: arrays and cloneable values are copied, others shared. */
	public static <T> T cloneAttribute(T value)
	{
		if (value == null)
			return null;
		if (value instanceof Object[])
		{
			Object[] array = ((Object[]) value).clone();
			for (int i = 0; i < array.length; i++)
				array[i] = cloneAttribute(array[i]);
			return (T) array;
		}
		if (value instanceof byte[])
			return (T) ((byte[]) value).clone();
		if (value instanceof Vector)
			return (T) ((Vector) value).clone();
		if (value instanceof Date)
			return (T) ((Date) value).clone();
		if (value instanceof Cloneable)
			try
			{
				Method clone = value.getClass().getMethod("clone");
				return (T) clone.invoke(value);
			}
			catch (ReflectiveOperationException e)
			{
				return value;
			}
		return value;
	}
}
