/*
 * Keeps a link between a parent and a child node with three flag bits in a BitSet. The typed
 * methods and InstallObject's by-name attribute calls share these fields. clone gives the copy its
 * own flag set, and serialClone builds one IpNNL copy for sending and reuses it on later calls.
 * This class's attribute descriptions follow the superclass's in index order.
 */
package com.novell.application.install;

import java.util.BitSet;

/**
 * Node-to-node link: joins a parent container to a container child. Its flags
 * say whether the child is optional, whether the parent contains it, and
 * whether processing passes through it.
 */
public class NNL extends InstallObject implements NNLProxy
{
	static final long serialVersionUID = 2718281828459045235L;

	/**
	 * Bit indexes into flags; setFlags maps int bit i to the same index.
	 */
	static final int OPTIONAL = 0;
	static final int CONTAINS = 1;
	static final int SKIP_PROCESSING = 2;

	private InstallNodeProxy parent;
	private InstallNodeProxy child;
	private BitSet flags = new BitSet();

	private static ClassInfo attributeList[] = null;

	public NNL()
	{
		super();
	}

	private static void checkAndInitAttributeList() throws ClassNotFoundException
	{
		if (attributeList == null)
		{
			attributeList = new ClassInfo[3];
			attributeList[0] = new ClassInfo("parent",
				Class.forName("com.novell.application.install.InstallNodeProxy"), null, null);
			attributeList[1] = new ClassInfo("child",
				Class.forName("com.novell.application.install.InstallNodeProxy"), null, null);
			attributeList[2] = new ClassInfo("flags", Class.forName("java.util.BitSet"), null, null);
		}
	}

	public int getAttrCount() throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		return attributeList.length + super.getAttrCount();
	}

	public ClassInfoProxy getAttrItem(int index) throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		// Example: with 5 parent attributes, index 5 is parent, 7 is flags, and 8 or more is null.
		int superCount = super.getAttrCount();
		if (index < superCount)
			return super.getAttrItem(index);
		else if (index < (superCount + attributeList.length))
			return attributeList[index - superCount];
		return null;
	}

	public ClassInfoProxy getAttrItem(String name) throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		for (int i = 0; i < attributeList.length; i++)
		{
			if (attributeList[i].getName().equals(name))
				return attributeList[i];
		}
		return super.getAttrItem(name);
	}

	public Object getAttribute(String attrName)
	{
		if (attrName.equals("parent"))
			return parent;
		else if (attrName.equals("child"))
			return child;
		else if (attrName.equals("flags"))
			return flags;
		return super.getAttribute(attrName);
	}

	/**
	 * A flags value is cloned, so the caller's set stays separate; null clears every flag.
	 */
	public void setAttribute(String attrName, Object value)
	{
		if (attrName.equals("parent"))
			parent = (InstallNodeProxy) value;
		else if (attrName.equals("child"))
			child = (InstallNodeProxy) value;
		else if (attrName.equals("flags"))
			flags = (value == null) ? new BitSet() : (BitSet) ((BitSet) value).clone();
		else
			super.setAttribute(attrName, value);
	}

	public Object clone() throws CloneNotSupportedException
	{
		NNL copy = (NNL) super.clone();
		// super.clone() copies fields shallowly; without a fresh BitSet the copy and the original
		// would share flags, and setOptional on one would change both.
		copy.flags = (BitSet) flags.clone();
		copy.parent = parent;
		copy.child = child;
		return copy;
	}

	public InstallObjectProxy serialClone()
	{
		// The first copy is cached in serialIpObject; flags changed after that don't show in what
		// later calls return.
		if (serialIpObject != null)
			return serialIpObject;
		IpNNL copy = new IpNNL();
		fillAttributes(copy);
		// Set after fillAttributes so the copy gets flags through setAttribute, which stores its
		// own clone.
		copy.setAttribute("flags", flags);
		serialIpObject = copy;
		return copy;
	}

	public boolean contains()
	{
		return flags.get(CONTAINS);
	}

	public InstallNodeProxy getChild()
	{
		return child;
	}

	public InstallNodeProxy getParent()
	{
		return parent;
	}

	public boolean optional()
	{
		return flags.get(OPTIONAL);
	}

	public void setChild(InstallNodeProxy child)
	{
		this.child = child;
	}

	public void setContains()
	{
		flags.set(CONTAINS);
	}

	/**
	 * Sets the flags from the low bits of an int.
	 */
	public void setFlags(int bits)
	{
		// Replaces the whole set, so bits not in the int are cleared. Example: 5 (binary 101) sets
		// OPTIONAL and SKIP_PROCESSING but not CONTAINS; a negative int also sets bit 31.
		flags = new BitSet();
		for (int i = 0; i < 32; i++)
		{
			if ((bits & (1 << i)) != 0)
				flags.set(i);
		}
	}

	public void setOptional()
	{
		flags.set(OPTIONAL);
	}

	/**
	 * Unlike setOptional(), this can also clear the bit.
	 */
	public void setOptional(boolean v)
	{
		if (v)
			flags.set(OPTIONAL);
		else
			flags.clear(OPTIONAL);
	}

	public void setParent(InstallNodeProxy parent)
	{
		this.parent = parent;
	}

	public void setSkipProcessing()
	{
		flags.set(SKIP_PROCESSING);
	}

	public boolean skipProcessing()
	{
		return flags.get(SKIP_PROCESSING);
	}

	public String toString()
	{
		// A missing parent or child prints as null; flags print in BitSet form, such as {0, 2}.
		return "NNL[parent=" + ((parent == null) ? null : parent.getName())
			+ ", child=" + ((child == null) ? null : child.getName())
			+ ", flags=" + flags + "]";
	}

	public void unSetContains()
	{
		flags.clear(CONTAINS);
	}

	public void unSetOptional()
	{
		flags.clear(OPTIONAL);
	}

	public void unSetSkipProcessing()
	{
		flags.clear(SKIP_PROCESSING);
	}
}
