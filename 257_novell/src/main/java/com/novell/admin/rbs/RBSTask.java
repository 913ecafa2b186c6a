package com.novell.admin.rbs;

import com.novell.application.zenworks.util.NSModel;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Wraps an RBS:Task entry. Changes to related objects made through content membership are only
 * written when update runs.
 */
public class RBSTask extends RBSObject

{
	// ----------------------------------------------------------------------------
	// Constructor
	public RBSTask(NSObject nsObj) {
		super(nsObj);

	}

	public RBSTask(ObjectEntry oe) {
		super(oe);
	}

	/**
	 * Keyed by unrooted name, so repeated add and delete calls edit one cached copy of each
	 * related object, and update writes each of them back once.
	 */
	private Hashtable otherNSObjectsTable = new Hashtable(20);

	public RBSObject[] getContentMembership() throws SPIException {
		verifyNSObject();
		RBSObject data[] = null;
		// load the other objects from the references.
		Vector objects = new Vector(10);

		// Returns null when the attribute is absent; otherwise an array with one entry per value,
		// possibly empty.
		Enumeration vcEnum = NSModel.getAttribute(oe, nsObj,
				"RBS:Content Membership");
		TypedNameFacade facade = null;
		ValueList value = null;
		if (vcEnum != null) {
			while (vcEnum.hasMoreElements()) {
				value = (ValueList) vcEnum.nextElement();
				facade = (TypedNameFacade) value.createFacade();
				// This local oe hides the field; the root always comes from the field.
				ObjectEntry oe = ((AdminNamespace) ns).getObjectEntry(this.oe
						.getRoot(), facade.getObject());
				RBSTask object = new RBSTask(oe);
				objects.addElement(object);

			}
			data = new RBSObject[objects.size()];
			objects.copyInto(data);
		}
		return data;

	}

	// --------------------------------------------------------------------------------
	public void setContentMembership(RBSObject[] data) throws SPIException,
			SnapinVetoException, NamespaceException,
			ComponentCreationException {
		verifyNSObject();
		if (data == null) {
			deleteContentMembership(getContentMembership());// delete all
			return;
		}

		// Set means replace: all current members are removed first. A null argument only removes.
		deleteContentMembership(getContentMembership());// delete all
		addContentMembership(data);// add all
	}

	// - ----------------------------------------------------------------------------
	// add values to the mulit-value attr
	// ------------------------------------------------------------
	public void addContentMembership(RBSObject[] data) throws SPIException,
			SnapinVetoException, NamespaceException,
			ComponentCreationException {
		// A null argument does nothing and skips even verifyNSObject.
		if (data == null)
			return;

		verifyNSObject();

		String key;
		NSObject objects = null;
		ObjectEntry entry = null;
		for (int i = 0; i < data.length; i++) {
			entry = data[i].getObjectEntry();
			key = ns.getUnrootedName(entry);
			objects = (NSObject) otherNSObjectsTable.get(key);
			if (objects == null) {
				objects = ((AdminNamespace) ns).getDetails(entry);
				otherNSObjectsTable.put(key, objects);
			}
			// Links RBS:Content Membership on this task with RBS:Content on the other object. The
			// other object's change stays in the cache until update.
			NSModel.makeTypedNameRelation(nsObj, // values attr
					objects, "RBS:Content Membership", "RBS:Content", 0, 0, 0,
					0);
			// Membership also makes this object a trustee of the content; delete undoes both steps
			// in the same order.
			RBSUtil.makeRoleTrusteeOfContent(nsObj, objects);

		}

	}

	public void deleteContentMembership(RBSObject[] data) throws SPIException,
			NamespaceException, SnapinVetoException,
			ComponentCreationException {
		if (data == null)
			return;
		verifyNSObject();
		String key;
		NSObject objects = null;
		ObjectEntry entry = null;
		for (int i = 0; i < data.length; i++) {
			entry = data[i].getObjectEntry();
			key = ns.getUnrootedName(entry);
			objects = (NSObject) otherNSObjectsTable.get(key);
			if (objects == null) {
				objects = ((AdminNamespace) ns).getDetails(entry);
				otherNSObjectsTable.put(key, objects);
			}
			NSModel.removeTypedNameRelation(nsObj, // values attr
					objects, "RBS:Content Membership", "RBS:Content", 0, 0, 0,
					0);
			RBSUtil.removeRoleTrusteeFromContent(nsObj, objects);

		}

	}

	/**
	 * Each value is text in the form "NDS;subject;privileges". For example, "NDS;X;6" gives
	 * subject "X" and privileges 6. Values whose first field is not "NDS" are dropped. Returns
	 * null only when the attribute is absent.
	 */
	public RBSRights[] getRights() throws SPIException {
		verifyNSObject();
		Enumeration vcEnum = NSModel.getAttribute(oe, nsObj, "RBS:Task Rights");
		if (vcEnum != null) {
			int left = 0;
			int right = 0;
			HexValue hex;
			byte bytes[] = null;
			String rightString;
			String subjectName;
			long pv = 0;
			Vector objects = new Vector(5);

			while (vcEnum.hasMoreElements()) {

				hex = (HexValue) vcEnum.nextElement();
				bytes = hex.getValue();
				rightString = new String(bytes);
				left = 0;
				right = rightString.indexOf(";");
				if (rightString.substring(left, right).equals("NDS")) {
					// skip the protected atttr name, it is meaningless to rbs
					left = right;
					right = rightString.indexOf(";", left + 1);
					subjectName = rightString.substring(left + 1, right);// start
																			// after
																			// the
																			// ";"
																			// b/c
																			// included
																			// by
																			// indexof
					left = right;
					right = rightString.length();
					// The privileges are parsed as a decimal long; text that is not a number
					// throws NumberFormatException.
					pv = new Long(rightString.substring(left + 1, right))
							.longValue();// start after the ";" b/c included by
										// indexof

					// create the rights object and save it.
					RBSRights rights = new RBSRights(null, subjectName, pv);
					objects.addElement(rights);

				}

			}
			RBSRights rights[] = new RBSRights[objects.size()];
			objects.copyInto(rights);
			return rights;

		}
		// no rights attribute
		return null;

	}

	/**
	 * Set all of the selected rights that should be part of this object in
	 * Novell Directory Services. This method will remove the existing rights.
	 * 
	 * @param data
	 *            able to be null for removal.
	 * @throws NamespaceException
	 * @throws SPIException
	 * @throws SnapinVetoException
	 */
	public void setRights(RBSRights[] data) throws NamespaceException,
			SPIException, SnapinVetoException, ComponentCreationException {
		verifyNSObject();
		if (data == null) {
			deleteRights(getRights());// delete all
			return;
		}
		// deleteRights ignores its argument and always clears the whole attribute.
		deleteRights(getRights());// delete all
		addRights(data);// add all

	}

	/**
	 * Add the rights for this object in Novell Directory Services. This method
	 * will add new rights to the existing ones.
	 * 
	 * @param data
	 *            cannot be null
	 * @throws SPIException
	 * @throws NamespaceException
	 * @throws SnapinVetoException
	 */
	public void addRights(RBSRights[] data) throws SPIException,
			NamespaceException, SnapinVetoException {
		verifyNSObject();
		ValueList[] vcs = new ValueList[data.length];
		RBSRights oneRight = null;
		for (int i = 0; i < vcs.length; i++) {
			oneRight = data[i];
			// Each right becomes one value built from subject, protected attribute name and
			// privileges. The new values are added to those already present.
			vcs[i] = ObjectACLFacade.createValueList(oneRight.getSubjectName(),
					oneRight.getProtectedAttrName(), oneRight.getPrivileges());
		}

		NSModel.addValueComponents(oe, nsObj, "RBS:Task Rights", vcs);

	}

	/**
	 * Remove all of the rights for this object in Novell Directory Services.
	 * This method will remove the existing rights.
	 * 
	 * @param data
	 *            not used; all rights are removed
	 * @throws SPIException
	 * @throws NamespaceException
	 * @throws SnapinVetoException
	 */
	public void deleteRights(RBSRights[] data) throws SPIException,
			NamespaceException, SnapinVetoException {
		verifyNSObject();
		NSModel.setValueComponents(oe, nsObj, "RBS:Task Rights", null);

	}

	/**
	 * Get the entry point for this task.
	 * 
	 * @return the first entry point value, or null if none is set.
	 */
	public String getEntryPoint() throws NamespaceException, SPIException,
			ComponentCreationException {
		verifyNSObject();
		String strings[] = NSModel.getStrings(oe, nsObj, "RBS:Entry Point");
		if (strings != null) {
			// When several values exist, only the first is returned.
			return strings[0];
		}
		return null;
	}

	/**
	 * Set the entry point for this task. A null or empty value removes it.
	 * 
	 * @param data
	 *            the entry point.
	 */
	public void setEntryPoint(String data) throws NamespaceException,
			SPIException, SnapinVetoException, ComponentCreationException {
		verifyNSObject();
		// An empty string counts as removal, so an empty entry point is never stored.
		if (data == null || data.length() == 0) {
			NSModel.setStrings(oe, nsObj, "RBS:Entry Point", null);
			return;
		}
		NSModel.setStrings(oe, nsObj, "RBS:Entry Point",
				new String[] { data });

	}

	/**
	 * Get the task parameters for this task.
	 * 
	 * @return text of the parameters, or null if none are set.
	 */
	public String getTaskParameters() throws SPIException {
		verifyNSObject();
		Enumeration values = NSModel
				.getAttribute(oe, nsObj, "RBS:Task Parameters");
		if (values == null)
			return null;
		else {
			byte value[] = null;
			String params = null;
			// Only the first value is read; an attribute with no values gives null.
			if (values.hasMoreElements()) {
				HexValue vc = (HexValue) values.nextElement();
				value = vc.getValue();
				// The bytes are decoded with the platform default charset, the same one
				// setTaskParameters uses to encode. Text survives the round trip only if both run
				// with matching charsets.
				params = new String(value);
			}
			return params;

		}
	}

	/**
	 * Set the task parameters, stored as an octet string. A null or empty value
	 * removes them.
	 * 
	 * @param data
	 *            parameters for the task.
	 * @throws NamespaceException
	 * @throws SPIException
	 * @throws SnapinVetoException
	 * @throws ComponentCreationException
	 */
	public void setTaskParameters(String data) throws NamespaceException,
			SPIException, SnapinVetoException, ComponentCreationException {
		verifyNSObject();
		if (data == null || data.length() == 0) {
			NSModel.setValueComponents(oe, nsObj, "RBS:Task Parameters", null);
			return;
		}
		ValueComponent vc[] = new ValueComponent[1];// single string
		vc[0] = ((Syntax) NDSSyntax.SYN_OCTET_STRING).createValueComponent(data
				.getBytes());
		NSModel.setValueComponents(oe, nsObj, "RBS:Task Parameters", vc);

	}

	/**
	 * @return the RBSModule object that contains this task
	 */
	public RBSModule getModule() {
		// The parent entry is taken as the module, in line with RBS:Task being contained only in
		// RBS:Module.
		return new RBSModule(this.oe.getParent());

	}

	public void update() throws SPIException, SnapinVetoException {
		// This object is written first, then every cached related object, including ones fetched
		// but left unchanged.
		super.update();

		// also write back the related objects changed by content membership
		Enumeration enumeration = otherNSObjectsTable.elements();
		while (enumeration.hasMoreElements()) {
			NSObject object = (NSObject) enumeration.nextElement();
			((AdminNamespace) ns).update(object);
		}
	}
}
