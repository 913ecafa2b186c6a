/*
 * Install product that can depend on other products. It adds a requiredProducts list of ReqProduct
 * entries to the attributes it inherits, and reaches that list through the generic attribute
 * lookup by name and by index. preInstallValidate asks each requirement about the target location;
 * when any requirement fails, the product is deselected and marked unchangeable.
 */
package com.novell.application.install;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class ConditionalProduct
	extends InstallProduct
	implements Serializable
{
	private LinkArray requiredProducts;
	/**
	 * Shared by all instances and built on first use by checkAndInitAttributeList.
	 */
	private static ClassInfo[] attributeList = null;
	static final long serialVersionUID = 2374934961845099879L;

	/**
	 * Builds the list only once. Neither LinkArray nor ReqProduct is a ClassInfo value type, so
	 * both descriptors get the REFERENTIAL flag, and the element descriptor gives the type of the
	 * list entries.
	 */
	private static void checkAndInitAttributeList()
		throws ClassNotFoundException
	{
		if (attributeList == null)
		{
			attributeList = new ClassInfo[1];
			ClassInfo eltype = new ClassInfo
				(null, Class.forName
				 ("com.novell.application.install.ReqProduct"), null, null);
			attributeList[0] = new ClassInfo
				("requiredProducts", Class.forName
				 ("com.novell.application.install.LinkArray"), null, null,
				 eltype);
		}
	}

	public Object clone() throws CloneNotSupportedException
	{
		ConditionalProduct p = (ConditionalProduct) super.clone();
		// Each ReqProduct is cloned into a new list, so the copy does not share requirements with
		// the original.
		p.requiredProducts = cloneRequiredProducts();
		return p;
	}

	LinkArray cloneRequiredProducts() throws CloneNotSupportedException
	{
		if (requiredProducts != null)
		{
			LinkArray arr = new LinkArray();
			int count = requiredProducts.size();
			for (int i = 0; i < count; i++)
				arr.add(((ReqProduct) requiredProducts.get(i)).clone());
			return arr;
		}
		return null;
	}

	public int getAttrCount()
		throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		return attributeList.length + super.getAttrCount();
	}

	/**
	 * Inherited attributes come first, then this class's attributes; for example, with 5 inherited
	 * ones, index 5 is requiredProducts and index 6 gives null.
	 */
	public ClassInfoProxy getAttrItem(int index)
		throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		int prodcount = super.getAttrCount();
		if (index < prodcount)
			return super.getAttrItem(index);
		else if (index < (prodcount + attributeList.length))
			return attributeList[index - prodcount];
		else
			return null;
	}

	/**
	 * This class's attributes are checked before the parent's, so a name found here hides a parent
	 * attribute of the same name.
	 */
	public ClassInfoProxy getAttrItem(String name)
		throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		ClassInfo info;
		for (int i = 0; i < attributeList.length; i++)
		{
			info = attributeList[i];
			if (info.getName().equals(name))
				return info;
		}
		return super.getAttrItem(name);
	}

	public Object getAttribute(String attr)
	{
		if (attr.equals("requiredProducts"))
			return (Object) requiredProducts;
		else
			return super.getAttribute(attr);
	}

	/**
	 * Every requirement is checked, even after one fails; a single failure is enough to deselect
	 * and lock the product.
	 */
	public void preInstallValidate(InstallLocationProxy targetLoc)
	{
		if (this.requiredProducts != null)
		{
			int count = this.requiredProducts.size();
			for (int i = 0; i < count; i++)
			{
				ReqProduct rp = (ReqProduct) this.requiredProducts.get(i);
				if (!rp.preInstallValidate(targetLoc, this))
				{
					this.unSetSelected();
					this.unSetChangeable();
				}
			}
		}
	}

	private void readObject(ObjectInputStream is)
		throws IOException, ClassNotFoundException, ProfileException
	{
		is.defaultReadObject();
	}

	public void setAttribute(String attr, Object value)
	{
		if (attr.equals("requiredProducts"))
		{
			if (requiredProducts == null)
				requiredProducts = new LinkArray();
			// The given value replaces the list outright, whatever list was there before.
			requiredProducts = (LinkArray) value;
		}
		else
			super.setAttribute(attr, value);
	}
}
