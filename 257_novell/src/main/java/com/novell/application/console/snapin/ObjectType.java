package com.novell.application.console.snapin;

import java.io.Serializable;

/**
 * The type (class) of an object entry, owned by a namespace. Types are equal when their
 * names and namespace IDs are equal.
 */
public class ObjectType implements Serializable, Comparable
{
	private String name;
	private transient NamespaceSnapin namespace;
	private String namespaceUniqueID;
	private boolean container;
	private boolean hidden;
	private boolean shortcut;
	private boolean nullType;
	private ObjectType[] superTypes = new ObjectType[0];

	public ObjectType(String name, NamespaceSnapin namespace)
	{
		this(name, namespace, false);
	}

	public ObjectType(String name, NamespaceSnapin namespace, boolean container)
	{
		this.name = name;
		this.namespace = namespace;
		this.namespaceUniqueID = (namespace == null) ? null : namespace.getUniqueID();
		this.container = container;
	}

	public ObjectType(String name, NamespaceSnapin namespace, boolean container, ObjectType[] superTypes)
	{
		this(name, namespace, container);
		if (superTypes != null)
			this.superTypes = superTypes;
	}

	public String getName()
	{
		return name;
	}

	public NamespaceSnapin getNamespace()
	{
		return namespace;
	}

	public String getNamespaceUniqueID()
	{
		return namespaceUniqueID;
	}

	public boolean isContainer()
	{
		return container;
	}

	public void setContainer(boolean container)
	{
		this.container = container;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public void setHidden(boolean hidden)
	{
		this.hidden = hidden;
	}

	public boolean isShortcut()
	{
		return shortcut;
	}

	public void setShortcut(boolean shortcut)
	{
		this.shortcut = shortcut;
	}

	/** @return true for the type that stands for "no type" (its entries get the unknown icon). */
	public boolean isNull()
	{
		return nullType;
	}

	public void setNull(boolean nullType)
	{
		this.nullType = nullType;
	}

	/** @return the types this type extends. */
	public ObjectType[] getSuperTypes()
	{
		return superTypes;
	}

	/** The same as getSuperTypes. */
	public ObjectType[] getParentTypes()
	{
		return superTypes;
	}

	/** @return the namespace ID and type name, the key of the shell's display caches. */
	public String getKey()
	{
		return namespaceUniqueID + "$" + name;
	}

	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (!(o instanceof ObjectType))
			return false;
		ObjectType other = (ObjectType) o;
		return name.equals(other.name) && String.valueOf(namespaceUniqueID).equals(String.valueOf(other.namespaceUniqueID));
	}

	public int hashCode()
	{
		return name.hashCode();
	}

	public int compareTo(Object o)
	{
		ObjectType other = (ObjectType) o;
		int result = String.valueOf(namespaceUniqueID).compareTo(String.valueOf(other.namespaceUniqueID));
		return (result != 0) ? result : name.compareTo(other.name);
	}

	public String toString()
	{
		return name;
	}
}
