package com.novell.application.console.snapin;

import java.io.Serializable;
import java.util.Vector;

/**
 * An entry in a snapin namespace, identified by its name, object type and parent.
 */
public class ObjectEntry implements Serializable
{
	private String m_objectName; // name
	private ObjectType m_objectType; // type
	private ObjectType[] m_subTypes; // subtyped types
	private long m_objectFlags; // flags
	private ObjectEntry m_parent; // parents
	/**
	 * When true, getParent fetches parent and name from the namespace on first use.
	 */
	private boolean m_deferParentLink; // do we need to link the parent

	/**
	 * Sets list of extended types on this object entry.
	 * @param subTypes New array of extended types
	 * @see getSubTypes()
	 * @see addSubType(com.novell.application.console.snapin.ObjectType)
	 */
	public void setSubTypes(ObjectType[] subTypes)
	{
		// Stored as given; addSubType and removeSubType need it non-null. Constructors start it
		// empty.
		m_subTypes = subTypes;
	}

	/**
	 * Gets array of additional types for this object entry.
	 * @return Array of extended types.
	 * @see addSubType(com.novell.application.console.snapin.ObjectType)
	 */
	public ObjectType[] getSubTypes()
	{
		return m_subTypes;
	}

	/**
	 * Adds an additional sub-type to this entry.
	 * @param oType Additional object entry type.
	 * @see getSubTypes()
	 * @see setSubTypes(com.novell.application.console.snapin.ObjectType[])
	 */
	public void addSubType(ObjectType oType)
	{
		Debug.assertTrue(oType != null);
		if (oType != null)
		{
			// Copy the array of object types into a new array w/ the additional object type.
			ObjectType[] oTemp = new ObjectType[m_subTypes.length + 1];
			for (int i = 0; i < m_subTypes.length; i++)
				oTemp[i] = m_subTypes[i];
			oTemp[oTemp.length - 1] = oType;
			m_subTypes = oTemp;
		}
	}

	/**
	 * Removes a sub-type from this object entry.
	 * @param oType Object entry sub-type to remove.
	 * @return True if the sub-type was found and removed.
	 * @see getSubTypes()
	 * @see addSubType(com.novell.application.console.snapin.ObjectType)
	 */
	public boolean removeSubType(ObjectType oType)
	{
		Debug.assertTrue((oType != null) && (m_subTypes.length > 0));
		boolean bVal = false;
		if ((oType != null) && (m_subTypes.length > 0))
		{
			Vector<ObjectType> oTemp = new Vector<ObjectType>();
			for (int i = 0; i < m_subTypes.length; i++)
			{
				// Every equal occurrence is removed; the result is true if at least one was.
				if (!m_subTypes[i].equals(oType))
					oTemp.addElement(m_subTypes[i]);
				else
					bVal = true;
			}
			// Copy remaining OBs into array.
			m_subTypes = new ObjectType[oTemp.size()];
			for (int i = 0; i < m_subTypes.length; i++)
				m_subTypes[i] = oTemp.elementAt(i);
		}
		return bVal;
	}

	/**
	 * Gets name of this object entry.
	 * @return Non-unique leaf name.
	 */
	public String getName()
	{
		return m_objectName;
	}

	/**
	 * Gets unique name of this object entry as defined from the root of its tree.
	 * @return Unique fully distinguished name.
	 */
	public String getFullName()
	{
		// equals treats a null result from the namespace as the leaf name.
		return m_objectType.getNamespace().getFullName(this);
	}

	/**
	 * Gets object entry type.
	 * @return ObjectEntry type instance.
	 */
	public ObjectType getObjectType()
	{
		return m_objectType;
	}

	/**
	 * Gets the object's state flags.
	 * @return Snapin defined bit flags.
	 * @see setObjectFlags(long)
 	 */
	public long getObjectFlags()
	{
		return m_objectFlags;
	}

	/**
	 * Sets object's state flags.
	 * @param flg Snapin defined flags.
	 * @see getObjectFlags()
	 */
	synchronized public void setObjectFlags(long flg)
	{
		m_objectFlags = flg;
	}

	/**
	 * Retrieve the parent of this object entry instance.
	 * @return Object Entries parent or null if root.
	 */
	public ObjectEntry getParent()
	{
		// Resolution also overwrites m_objectName, so getName, equals and hashCode can change
		// after the first call. On a null result or an exception the flag stays set, the next call
		// retries, and m_parent is returned meanwhile.
		if (m_deferParentLink)
		{
			if (getNamespace() instanceof DeferParentNamespace)
			{
				try
				{
					ObjectEntryParentAndName parentName = ((DeferParentNamespace) getNamespace()).getParentAndName(this);
					if (parentName != null)
					{
						m_objectName = parentName.getName();
						m_parent = parentName.getParent();
						m_deferParentLink = false;
					}
					else
					{
						Debug.assertTrue(false);
					}
				}
				catch (Exception ex)
				{
					Debug.reportSnapinError(ex);
				}
			}
			else
			{
				Debug.assertTrue(false);
			}
		}
		return m_parent;
	}

	/**
	 * Retrive the root object entry of this objects parent.
	 * @return Root object entry.
	 */
	public ObjectEntry getRoot()
	{
		// constants
		String sNamespaceID = m_objectType.getNamespace().getUniqueID();

		// locals
		ObjectEntry oRoot = this;
		// Each getParent call on the way up may resolve a deferred link.
		ObjectEntry oParent = getParent();

		// if the parents namespace id is not the same as the oRoot, we've
		// run into a piggy-backed object. makes sure the root returns
		// the correct root object, not some piggy-backed object as well.
		while (oParent != null &&
			   oParent.getObjectType().getNamespace().getUniqueID().equals(sNamespaceID))
		{
			oRoot = oParent;
			oParent = oRoot.getParent();
		}
		return oRoot;
	}

	/**
	 * Determines whether the given object is the same entry within the namespace that owns it.
	 * @param o Objects to compare this object with.
	 * @return True if name, object type and full name are equal.
	 */
	public boolean equals(Object o)
	{
		boolean ret = false;
		if (o == this)
		{
			ret = true;
		}
		else if ((o != null) && (o instanceof ObjectEntry))
		{
			ObjectEntry oex = (ObjectEntry) o;

			// Compare names.
			if (!m_objectName.equals(oex.getName()))
			{
				return false;
			}

			// Check remaining instances for same object type.
			ObjectType otyp = oex.getObjectType();
			// Type equality is decided by ObjectType.equals. The full-name check below then tells
			// apart equal leaf names under different parents.
			if (!m_objectType.equals(otyp))
				return false;

			// Compare fully extended names.
			String s1 = m_objectType.getNamespace().getFullName(this);
			// If the namespace returns null, the entry is compared by leaf name alone.
			if (s1 == null)
				s1 = m_objectName;
			String s2 = otyp.getNamespace().getFullName(oex);
			if (s2 == null)
				s2 = oex.getName();

			if (s1.equals(s2))
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		}
		return ret;
	}

	/**
	 * Compare this object entry with another using case-insensitivity.
	 * @param o Object to compare to.
	 * @return True if objects are similar in case-insensitive test.
	 */
	public boolean equalsIgnoreCase(Object o)
	{
		boolean ret = false;
		if (o == this)
		{
			ret = true;
		}
		else if ((o != null) && (o instanceof ObjectEntry))
		{
			ObjectEntry oex = (ObjectEntry) o;

			// Compare names.
			if (!m_objectName.equalsIgnoreCase(oex.getName()))
				return false;

			// Check remaining instances for same object type.
			ObjectType otyp = oex.getObjectType();
			// Entries equal here may differ only in case and so have different hashCodes; this
			// comparison does not fit hashed collections.
			if (!m_objectType.equals(otyp))
				return false;

			// Compare fully extended names.
			String s1 = m_objectType.getNamespace().getFullName(this);
			if (s1 == null)
				s1 = m_objectName;
			String s2 = otyp.getNamespace().getFullName(oex);
			if (s2 == null)
				s2 = oex.getName();

			if (s1.equalsIgnoreCase(s2))
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		}
		return ret;
	}

	/**
	 * Computes a hash value for this object entry.
	 * @return Low byte of the ObjectType name hash in the top 8 bits, low 24 bits of the name hash below.
	 */
	public int hashCode()
	{
		int nValue = 0;

		int nFirstHalf;
		int nSecondHalf;
		nFirstHalf = m_objectType.getName().hashCode();
		// E.g. a type-name hash of 0x12345678 keeps 0x78, which the shift makes 0x78000000.
		nValue = (nFirstHalf & 0xFF);
		nValue = nValue << 24;
		nSecondHalf = m_objectName.hashCode();
		// The halves do not overlap, so the addition acts as a bit OR: a name hash of 0xABCDEF01
		// gives 0x78CDEF01. Matches equals as long as equal ObjectTypes have equal names.
		nValue = nValue + (nSecondHalf & 0xFFFFFF);
		return nValue;
	}

	/**
	 * Gets name of this object.
	 * @return Object name.
	 * @see getName()
	 */
	public String toString()
	{
		// Debug.out(Object) writes entries by this leaf name.
		return m_objectName;
	}

	/**
	 * Gets name of types given to this object entry.
	 * @return Name of this object entries Object Type.
	 */
	public String getTypeName()
	{
		return m_objectType.getName();
	}

	/**
	 * Get unique ID of the namespace that owns this object entry.
	 * @return Namespace unique ID.
	 */
	public String getNamespaceUniqueID()
	{
		return m_objectType.getNamespace().getUniqueID();
	}

	/**
	 * Gets namespace that owns this object entry.
	 * @return Namespace object.
	 */
	public NamespaceSnapin getNamespace()
	{
		return m_objectType.getNamespace();
	}

	/**
	 * Gets array of class types that this object entry extends.
	 * @return An array containing the primary class type.
	 */
	public ObjectType[] getObjectTypes()
	{
		// Holds only the primary type; sub-types are not included.
		return new ObjectType[]
		{
			m_objectType
		};
	}

	/* Constructors */

	/**
	 * Creates a new object instance with no parent.
	 */
	public ObjectEntry(String objName, /* Name of this object. */
	ObjectType otr /* Object type. */
	)
	{
		// The assertion reports only while tracing is on. Null values are still stored, and later
		// fail in methods that use them, such as equals and hashCode.
		Debug.assertTrue((objName != null) && (otr != null));
		m_objectName = objName;
		m_objectType = otr;
		m_subTypes = new ObjectType[0];
		m_parent = null;
		m_objectFlags = 0;
	}

	/**
	 * Creates a new object instance with no parent.
	 */
	public ObjectEntry(String objName, /* Name of this object. */
	ObjectType otr, /* Object type. */
	long objflg /* Object bit flags. (Snapin defined) */
	)
	{
		Debug.assertTrue((objName != null) && (otr != null));
		m_objectName = objName;
		m_objectType = otr;
		m_subTypes = new ObjectType[0];
		m_parent = null;
		m_objectFlags = objflg;
	}

	/**
	 * Creates a new object instance
	 */
	public ObjectEntry(String objName, /* Name of this object. */
	ObjectType otr, /* Object type. */
	ObjectEntry parent /* Parent of this class. */
	)
	{
		Debug.assertTrue((objName != null) && (otr != null));
		m_objectName = objName;
		m_objectType = otr;
		m_subTypes = new ObjectType[0];
		m_parent = parent;
		m_objectFlags = 0;
	}

	/**
	 * Creates a new object instance.
	 */
	public ObjectEntry(String objName, /* Name of this object. */
	ObjectType otr, /* Object type. */
	ObjectEntry parent, /* Parent of this class. */
	long objflg /* Object bit flags. (Snapin defined) */
	)
	{
		Debug.assertTrue((objName != null) && (otr != null));
		m_objectName = objName;
		m_objectType = otr;
		m_subTypes = new ObjectType[0];
		m_parent = parent;
		m_objectFlags = objflg;
	}

	/**
	 * Creates a new object instance
	 */
	public ObjectEntry(String objName, /* Name of this object. */
	ObjectType otr, /* Object type. */
	ObjectEntry parent, /* Parent of this class. */
	long objflg, /* Object bit flags. (Snapin defined) */
	boolean deferParent)
	{
		Debug.assertTrue((objName != null) && (otr != null));
		m_objectName = objName;
		m_objectType = otr;
		m_subTypes = new ObjectType[0];
		m_parent = parent;
		m_objectFlags = objflg;
		// Only this constructor can defer the parent link. With true, the given parent and name
		// are replaced when getParent resolves them.
		m_deferParentLink = deferParent;
	}
}
