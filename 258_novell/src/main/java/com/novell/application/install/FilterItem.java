package com.novell.application.install;

import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * A FilterItem is an object of type InstallObject that specifies a single
 * selection that a user can make on a Filter UI that is started in the context
 * of a panel that can be used to initiate installing a subset of the files that
 * go in the product install. The FilterItem object should contain the following
 * attributes: itemLabel, itemDescription.
 * <p>
 * Other classes interact with FilterItems via a defined set of attributes and
 * methods.
 * 
 */
public class FilterItem extends InstallObject implements Serializable {

	/**
	 * Keep this value fixed so that instances serialized earlier still deserialize into this
	 * class.
	 */
	static final long serialVersionUID = 7707249847194778683L;

	private TranslatableString itemLabel = null;

	private TranslatableString itemDescription = null;

	/**
	 * Read by Filter.isValueSet for NFL evaluation. In FileGroupFilter, only unselected items
	 * contribute their exclude entries.
	 */
	private boolean isSelected = false;

	private static ClassInfo attributeList[] = null;

	public FilterItem() {

	}

	/**
	 * Array order sets the absolute indexes after the superclass attributes. The names must match
	 * the strings handled in getAttribute and setAttribute.
	 */
	private static void checkAndInitAttributeList() throws ClassNotFoundException {
		if (attributeList == null) {
			attributeList = new ClassInfo[3];
			attributeList[0] = new ClassInfo("itemLabel", Class.forName("com.novell.application.install.TranslatableString"), null, null);
			attributeList[1] = new ClassInfo("itemDescription", Class.forName("com.novell.application.install.TranslatableString"), null, null);
			attributeList[2] = new ClassInfo("isSelected", Class.forName("java.lang.Boolean"), null, null);
		}
	}

	/**
	 * NFLs that reference this item as their filterItem are removed before the superclass removal.
	 */
	public boolean dbRemove(InstallLog log) {
		removeNFLRelationships(log);
		return super.dbRemove(log);
	}

	/**
	 * Both checks run even after one fails, so each missing field is logged separately.
	 */
	public boolean dbValidate(InstallLog log) {
		boolean answer;
		answer = super.dbValidate(log);
		if (!answer)
			return answer;

		// check if itemLabel is null or ""
		if (getItemLabel() == null || getItemLabel().equals("")) {
			doLog(log, "FilterItem.NoItemLabel", "Object ID %0 of class FilterItem has no item label.");
			answer = false;
		}
		// check if itemDescription is null or ""
		if (getItemDescription() == null || getItemDescription().equals("")) {
			doLog(log, "FilterItem.NoItemDescription", "Object ID %0 of class FilterItem has no item description.");
			answer = false;
		}
		return answer;
	}

	/**
	 * Log validation errors to the result display.
	 * 
	 * @param log
	 *            log to write to
	 * @param key
	 *            key in properties file
	 * @param defaultString
	 *            default error message
	 */
	private void doLog(InstallLog log, String key, String defaultString) {
		PropertiesMsgFile pmf = new PropertiesMsgFile();

		Object args[] = new Object[1];
		args[0] = getIDName();
		log.writeLogFile(this, 1, 4, 3, pmf.getMessage(key, defaultString, args));
	}

	/**
	 * Return an attribute count The attrCount is incremented by the number of
	 * attributes added to the superclass.
	 * 
	 * @return int number of attributes
	 */
	public int getAttrCount() throws ClassNotFoundException {
		checkAndInitAttributeList();
		int attrCount = attributeList.length + super.getAttrCount();

		return attrCount;
	}

	/**
	 * Returns ClassInfo for attribute based on index provided. Called from
	 * superclass based on request for attribute at specific index. If index
	 * does not match an attribute, request is passed back to superclass so it
	 * can match the attribute at that indext.
	 * 
	 * The index is based on the number of elements in the superclass attribute
	 * list since the index value specified is "absolute" or cumulative based on
	 * any superclass attributes.
	 * 
	 * @param index
	 *            for which attribute is requested
	 * @return ClassInfo for attribute, or null if there is no match.
	 */
	public ClassInfoProxy getAttrItem(int index) throws ClassNotFoundException {
		checkAndInitAttributeList();
		int superCount = super.getAttrCount();
		// see if there is a match on an index for superclass
		if (index < superCount)
			return super.getAttrItem(index);
		// see if there is a match on index for this list
		else if (index < (superCount + attributeList.length))
			return attributeList[index - superCount];
		return null;
	}

	/**
	 * Return the ClassInfo for the specified attribute name
	 * 
	 * 
	 * @param name
	 *            name of attribute whose ClassInfo is requested
	 * 
	 * @return ClassInfo of attribute requested, or null if there is no match
	 * 
	 * 
	 */
	public ClassInfoProxy getAttrItem(String name) throws ClassNotFoundException {
		ClassInfo item = null;
		checkAndInitAttributeList();
		for (int i = 0; i < attributeList.length; i++) {
			item = attributeList[i];
			if (item.getName().equals(name))
				return item;
		}
		// there wasn't found a match in the list so check superclass
		return super.getAttrItem(name);
	}

	/**
	 * Return the object for the specified attribute name
	 * 
	 * 
	 * @param attrName
	 *            name of attribute whose object is requested
	 * 
	 * @return Object of attribute requested, or null if there is no match
	 * 
	 * 
	 */
	public Object getAttribute(String attrName) {
		Object attrObject = null;
		// isSelected is returned as a new Boolean on each call. setAttribute expects a non-null
		// Boolean for it.
		if (attrName.equals("itemLabel"))
			attrObject = (Object) itemLabel;
		else if (attrName.equals("itemDescription"))
			attrObject = (Object) itemDescription;
		else if (attrName.equals("isSelected"))
			attrObject = (Object) new Boolean(isSelected);
		else
			attrObject = super.getAttribute(attrName);

		return attrObject;
	}

	public boolean getIsSelected() {
		return isSelected;
	}

	public String getItemDescription() {
		String translatable = null;
		if (itemDescription != null)
			translatable = itemDescription.getMessage();

		return translatable;
	}

	public String getItemLabel() {
		String translatable = null;
		if (itemLabel != null)
			translatable = itemLabel.getMessage();

		return translatable;
	}

	/**
	 * Restores fields with the default mechanism, then calls gethashstate.
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException, ProfileException {
		s.defaultReadObject();
		gethashstate();

	}

	/**
	 * A ProfileException is printed and swallowed, so dbRemove still proceeds to the superclass
	 * removal.
	 */
	private void removeNFLRelationships(InstallLog log) {
		Enum rels = null;

		try {
			rels = getMyProfile().findObjects("com.novell.application.install.NFL", "filterItem", this);
			while (rels.hasMoreElements()) {
				NFL nfl = (NFL) rels.nextElement();
				nfl.dbRemove(log);
				getMyProfile().unbindObject(nfl);
			}

		} catch (ProfileException e) {
			e.printStackTrace();
		}
	}

	public void setAttribute(String attrName, Object attrObject) {
		if (attrName.equals("itemLabel"))
			itemLabel = (TranslatableString) attrObject;
		else if (attrName.equals("itemDescription"))
			itemDescription = (TranslatableString) attrObject;
		else if (attrName.equals("isSelected"))
			isSelected = ((Boolean) attrObject).booleanValue();
		else
			super.setAttribute(attrName, attrObject);
	}

	/**
	 * Changes which exclude entries FileGroupFilter applies and whether this item's NFLs count in
	 * Filter.evaluateNFL.
	 */
	public void setIsSelected(boolean flag) {
		isSelected = flag;
	}

	/**
	 * Stored as a TranslatableString. getItemDescription returns its getMessage result.
	 */
	public void setItemDescription(String description) {
		itemDescription = new TranslatableString(description);
	}

	/**
	 * Stored as a TranslatableString. getItemLabel returns its getMessage result.
	 */
	public void setItemLabel(String label) {
		itemLabel = new TranslatableString(label);
	}
}
