/*
 * Stores one persistent string, owner, which defaults to "root". It can be read and written
 * through getOwner/setOwner or by name through getAttribute/setAttribute. Every read goes through
 * _pt_preRead and every write through _pt_preWrite; each calls the attached ObjectController at
 * most once per object, and bits 1 and 2 of _pt_flags record those calls. The controller moves the
 * field in and out through the single slot handled by _pt_readSlot and _pt_writeSlot.
 */
package com.novell.application.install;

import COM.POET.odmg.Database;
import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

/**
 * A persistent object that stores the name of an owner.
 */
public class ExtendedAttributes implements PersistentObject
{
	protected String owner;

	/**
	 * Constructor for ExtendedAttributes
	 */
	public ExtendedAttributes()
	{
		// _pt_flags starts at 3, so both bits are already set and this write never calls the
		// controller, which is still null here.
		setOwner("root");
	}
	static private ClassInfo[] attributeList = null;
	/**
	 * Builds the one-entry metadata array on first use; later calls reuse it.
	 */
	private static void checkAndInitAttributeList() throws ClassNotFoundException
	{
		if(attributeList == null)
		{
			attributeList = new ClassInfo[1];
			attributeList[0] = new ClassInfo("owner", Class.forName("java.lang.String"), null, null);
		}
	}
	/**
	 *  Get the number of indexables for the class.
	 * @return The number of instance field (properties) that can be used as keys.
	 */
	 public int getAttrCount() throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		return attributeList.length;
	}

	/**
	 *  Get the ClassInfo object associated with a particular index.
	 * @param index The index for the field.
	 * @return ClassInfo item
	 */
	 public  ClassInfo getAttrItem(int index) throws ClassNotFoundException
	{
  		int numAttribs;

		checkAndInitAttributeList();
		numAttribs = 0;
		// numAttribs is 0, so this rejects negative indexes; index 0 returns the owner entry and
		// any index of 1 or more returns null.
		if(index < numAttribs)
		{
			return null;
		}
		if(index < (numAttribs + attributeList.length))
		{
			return attributeList[index - numAttribs];
		}
		return null;
	}

	public void setAttribute(String name, Object value)
	{
		// Only "owner" is recognised and other names are ignored; a null name throws
		// NullPointerException, and a non-String value throws ClassCastException.
		if(name.equals("owner"))
		{
			((ExtendedAttributes)_pt_preWrite(null)).owner = (String)value;
			return;
		}
	}
	public Object getAttribute(String name)
	{
		if(name.equals("owner"))
		{
			return ((ExtendedAttributes)_pt_preRead(null)).owner;
		}
		return null;
	}

	/**
	 * @param owner The owner to set.
	 */
	public void setOwner(String owner)
	{
		((ExtendedAttributes)_pt_preWrite(null)).owner = owner;
	}

	/**
	 * @return Returns the owner.
	 */
	public String getOwner()
	{
		return ((ExtendedAttributes)_pt_preRead(null)).owner;
	}


	/**
	 * These fields are marked transient, so Java serialization skips them; _pt_assign sets the
	 * block id, value and database number together.
	 */
	public transient int _pt_blkId;
	public transient int _pt_lVal;
	public transient short _pt_hVal;
	public transient short _pt_flags = 3;
	public transient ObjectController _pt_controller;

	public final int _pt_getBlkId()
	{   return _pt_blkId; }
	public final int _pt_getLVal()
	{   return _pt_lVal; }
	public final short _pt_getHVal()
	{   return _pt_hVal; }
	public final void _pt_assign(int blk, int idx, short db)
	{
		_pt_blkId = blk;
		_pt_lVal = idx;
		_pt_hVal = db;
	}
	public final short _pt_getFlags()
	{   return _pt_flags; }
	public final void _pt_setFlags(short f)
	{   _pt_flags = f; }
	public final Database _pt_getDatabase()
	{   return _pt_controller._pt_getDatabase(); }
	public final ObjectController _pt_getController()
	{   return _pt_controller; }
	public final void _pt_setController(ObjectController c)
	{   _pt_controller = c; }
	public Object _pt_preRead(PersistentObject obj)
	{
		// Bit 1 means the read has been announced, so only the first read reaches the controller.
		if((_pt_flags & 1) == 0)
		{
			_pt_controller._pt_preRead(this);
			_pt_flags |= 1;
		}
		return this;
	}
	public Object _pt_preWrite(PersistentObject obj)
	{
		// A write first makes sure the read bit is set, then uses bit 2 to announce itself to the
		// controller once.
		_pt_preRead(this);
		if((_pt_flags & 2) == 0)
		{
			_pt_controller._pt_preWrite(this);
			_pt_flags |= 2;
		}
		return this;
	}
	public int _pt_getClassId()
	{
		return _pt_metaExtendedAttributes.ExtendedAttributesId;
	}

	public int _pt_getNumberOfSlots()
	{
		return 1;
	}
	public void _pt_readSlot(int numObj, SlotReader reader)
	{
		// Slot 0 is the only slot, matching _pt_getNumberOfSlots; other slot numbers are ignored.
		switch(numObj)
		{
			case 0:
				owner = reader.readString();
				break;
		}
	}

	public void _pt_writeSlot(int numObj, SlotWriter writer)
	{
		switch(numObj)
		{
			case 0:
				writer.writeString(owner);
				break;
		}
	}

	public ExtendedAttributes(ObjectController controller)
	{
		_pt_setController(controller);
		// Clearing the flags makes the first read and the first write each go through the
		// controller.
		_pt_flags = 0;
	}
}
