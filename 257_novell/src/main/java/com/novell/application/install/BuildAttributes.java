/*
 * Adds six build and readme settings (source path, manager, developer, numeric code, readme file
 * name and readme source) to ExtendedAttributes. It exposes them three ways: typed getters and
 * setters, getAttribute and setAttribute by name, and numbered slots read and written through the
 * persistence layer's SlotReader and SlotWriter. Every getter and setter goes through
 * _pt_preRead(null) or _pt_preWrite(null) and uses the field of the object that call returns.
 * Attribute descriptions and slot numbers both follow the superclass's own, in one fixed order:
 * buildSource, buildManager, buildDeveloper, buildCode, readmeFile, readmeSource. Keep
 * attributeList, _pt_readSlot and _pt_writeSlot in step when changing this order.
 */
package com.novell.application.install;

import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

public class BuildAttributes extends ExtendedAttributes implements PersistentObject {

	protected String buildSource;
	protected String buildManager;
	protected String buildDeveloper;
	/**
	 * Stored as a primitive int, but the getters, setters and attribute description all use
	 * Integer, so each access boxes or unboxes it.
	 */
	protected int buildCode;
	protected String readmeFile;
	protected String readmeSource;
	
	/**
	 * Each default is applied through its setter, so it passes through _pt_preWrite; the
	 * controller constructor further down sets none of these defaults.
	 */
	public BuildAttributes() {
		setBuildSource("\\\\ATM\\CODE");
		setBuildManager("Unknown");
		setBuildDeveloper("Unknown");
		setBuildCode(new Integer(0));
		setReadmeFile("readme.htm");
		setReadmeSource("\\\\ATM\\CODE");
	}
						
	/**
	 * Shared by all instances and filled on first use by checkAndInitAttributeList; it stays null
	 * until then.
	 */
	private static ClassInfo attributeList[] = null;
	
	/**
	 * String and Integer are among the plain value types ClassInfo recognizes, and no flags are
	 * passed, so all six entries end up with null flags and no referential mark.
	 */
	private static void checkAndInitAttributeList() throws ClassNotFoundException {
		if (attributeList == null) {
			attributeList = new ClassInfo[6];
			
			ClassInfo ci = new ClassInfo("buildSource", Class.forName("java.lang.String"), null, null);
			attributeList[0] = ci;
			
			ci = new ClassInfo("buildManager", Class.forName("java.lang.String"), null, null);
			attributeList[1] = ci;
			
			ci = new ClassInfo("buildDeveloper", Class.forName("java.lang.String"), null, null);
			attributeList[2] = ci;
			
			ci = new ClassInfo("buildCode", Class.forName("java.lang.Integer"), null, null);
			attributeList[3] = ci;
			
			ci = new ClassInfo("readmeFile", Class.forName("java.lang.String"), null, null);
			attributeList[4] = ci;
			
			ci = new ClassInfo("readmeSource", Class.forName("java.lang.String"), null, null);
			attributeList[5] = ci;			
		}
	}


	/**
	 * The total is this class's six entries plus whatever count the superclass reports.
	 */
	public int getAttrCount() throws ClassNotFoundException {
		checkAndInitAttributeList();
		
		return  attributeList.length + super.getAttrCount();
	}

	/**
	 * Get an item from the attribute list
	 */
	public ClassInfo getAttrItem(int offset) throws ClassNotFoundException {
		checkAndInitAttributeList();
		
		// Offsets below the superclass count, negative ones included, go to the superclass; with a
		// superclass count of 10, offsets 10 to 15 map to attributeList[0] to [5], and 16 or more
		// yields null.
		int superAttrCount = super.getAttrCount();

		if (offset < superAttrCount)
			return super.getAttrItem(offset);
			
		else if (offset < attributeList.length + superAttrCount)
			return attributeList[offset - superAttrCount];
		
		// offset not valid
		return null;
	}

	/**
	 * Set an item from the attribute list
	 */
	public void setAttribute(String attr, Object value) {
		// Names not matched here fall through to the superclass; the value must be a String, or a
		// non-null Integer for buildCode, or the cast or the unboxing throws.
		if (attr.equals("buildSource"))
			((BuildAttributes)_pt_preWrite(null)).buildSource = (String)value;
		else if (attr.equals("buildManager"))
			((BuildAttributes)_pt_preWrite(null)).buildManager = (String)value;			
		else if (attr.equals("buildDeveloper"))
			((BuildAttributes)_pt_preWrite(null)).buildDeveloper = (String)value;			
		else if (attr.equals("buildCode"))
			((BuildAttributes)_pt_preWrite(null)).buildCode = ((Integer)value).intValue();			
		else if (attr.equals("readmeFile"))
			((BuildAttributes)_pt_preWrite(null)).readmeFile = (String)value;			
		else if (attr.equals("readmeSource"))
			((BuildAttributes)_pt_preWrite(null)).readmeSource = (String)value;			
		else
			super.setAttribute(attr, value);
	}

	/**
	 * Get an item from the attribute list
	 */
	public Object getAttribute(String attr) {
		// Look for the item by name. If not found then call the superclass
		if (attr.equals("buildSource"))
			return ((BuildAttributes)_pt_preRead(null)).buildSource;
		else if (attr.equals("buildManager"))
			return ((BuildAttributes)_pt_preRead(null)).buildManager;
		else if (attr.equals("buildDeveloper"))
			return ((BuildAttributes)_pt_preRead(null)).buildDeveloper;
		else if (attr.equals("buildCode"))
			return new Integer(((BuildAttributes)_pt_preRead(null)).buildCode);
		else if (attr.equals("readmeFile"))
			return ((BuildAttributes)_pt_preRead(null)).readmeFile;
		else if (attr.equals("readmeSource"))
			return ((BuildAttributes)_pt_preRead(null)).readmeSource;
		else
			return super.getAttribute(attr);

	}

	public void setBuildSource(String inValue) {
		((BuildAttributes)_pt_preWrite(null)).buildSource = inValue;
	}
	
	public String getBuildSource() {
		return((BuildAttributes)_pt_preRead(null)).buildSource;
	}

	public void setBuildManager(String inValue) {
		((BuildAttributes)_pt_preWrite(null)).buildManager = inValue;
	}
	
	public String getBuildManager() {
		return((BuildAttributes)_pt_preRead(null)).buildManager;
	}
	public void setBuildDeveloper(String inValue) {
		((BuildAttributes)_pt_preWrite(null)).buildDeveloper = inValue;
	}
	
	public String getBuildDeveloper() {
		return((BuildAttributes)_pt_preRead(null)).buildDeveloper;
	}
	/**
	 * A null argument throws when it is unboxed.
	 */
	public void setBuildCode(Integer inValue) {
		((BuildAttributes)_pt_preWrite(null)).buildCode = inValue.intValue();
	}
	
	/**
	 * Returns a new Integer on each call.
	 */
	public Integer getBuildCode() {
		return new Integer(((BuildAttributes)_pt_preRead(null)).buildCode);
	}

	public void setReadmeFile(String inValue) {
		((BuildAttributes)_pt_preWrite(null)).readmeFile = inValue;
	}
	public String getReadmeFile() {
		return((BuildAttributes)_pt_preRead(null)).readmeFile;
	}		

	public void setReadmeSource(String inValue) {
		((BuildAttributes)_pt_preWrite(null)).readmeSource = inValue;
	}
	public String getReadmeSource() {
		return((BuildAttributes)_pt_preRead(null)).readmeSource;
	}

	public int _pt_getClassId() {
		return _pt_metaBuildAttributes.BuildAttributesId;
	}

	/**
	 * Six slots follow the superclass's slots.
	 */
	public int _pt_getNumberOfSlots() {
		return super._pt_getNumberOfSlots() + 6;
	}

	public void _pt_readSlot(int slot, SlotReader reader) {

		// Slot numbers are taken relative to the first slot after the superclass's; if the
		// superclass has 4 slots, slot 4 reads buildSource, slot 9 reads readmeSource, and slot 2
		// goes to the superclass. Fields are assigned directly here, without _pt_preWrite.
		switch (slot - super._pt_getNumberOfSlots()) {
			case 0:
				buildSource = reader.readString();
				return;
			case 1 :
				buildManager = reader.readString();
				return;
			case 2:
				buildDeveloper = reader.readString();
				return;
			case 3 :
				buildCode = reader.readInt();
				return;
			case 4 :
				readmeFile = reader.readString();
				return;
			case 5 :
				readmeSource = reader.readString();
				return;
			default :
				super._pt_readSlot(slot, reader);
				return;
		}
	}

	public void _pt_writeSlot(int slot, SlotWriter writer) {

		// Must keep the same relative order as _pt_readSlot, or stored values come back in the
		// wrong fields.
		switch (slot - super._pt_getNumberOfSlots()) {
			case 0:
				writer.writeString(buildSource);
				return;
			case 1 :
				writer.writeString(buildManager);
				return;
			case 2 :
				writer.writeString(buildDeveloper);
				return;
			case 3:
				writer.writeInt(buildCode);
				return;
			case 4:
				writer.writeString(readmeFile);
				return;
			case 5 :
				writer.writeString(readmeSource);
				return;
			default :
				super._pt_writeSlot(slot, writer);
				return;
		}
	}

	/**
	 * Sets none of the defaults of the no-argument constructor, so the fields keep their Java
	 * default values here.
	 */
	public BuildAttributes(ObjectController controller) {
		super(controller);
	}

}
