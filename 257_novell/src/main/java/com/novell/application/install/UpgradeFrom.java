/*
 * Install module that, once added, clears the records of products named in its persisted remove
 * attribute from the NetWare products database. beAdd first lets the superclass add the node.
 * removeProducts then reads every product ID from SYS:SYSTEM\PRODUCTS.DAT through NInPDB and keeps
 * in productList the remove tokens that prefix an installed ID. Only if a token matched does it
 * blank the descriptive fields of each listed record. The remove attribute is exposed after the
 * superclass's attributes and persisted as the slot after the superclass's slots, and dbValidate
 * rejects a module whose remove value is null or empty.
 */
package com.novell.application.install;

import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import java.util.StringTokenizer;
import java.util.Vector;

public class UpgradeFrom extends InstallModule implements PersistentObject {

	String remove;

	/**
	 * Filled by alreadyInstalledProduct and read by removeFromProductsDAT. It is not persisted and
	 * is never cleared, so each call appends again.
	 */
	transient Vector productList = new Vector();

	public UpgradeFrom() {

	}

	private static ClassInfo[] attributeList = null;

	private transient boolean initialized = false;

	static private void checkAndInitAttributeList() throws
			ClassNotFoundException {
		// Built once per class on first use; the single entry describes the String attribute
		// remove.
		if (null == attributeList) {
			attributeList = new ClassInfo[1];
			attributeList[0] = new ClassInfo("remove",
					Class.forName("java.lang.String"),
					null,
					null);
		}
	}

	public int getAttrCount() throws ClassNotFoundException {
		checkAndInitAttributeList();
		int superCnt = super.getAttrCount();
		return attributeList.length + superCnt;
	}

	public ClassInfo getAttrItem(int i) throws ClassNotFoundException {
		checkAndInitAttributeList();
		int superCount = super.getAttrCount();
		// Indices continue after the superclass's attributes. With 4 superclass attributes, 0 to 3
		// go to the superclass, 4 is remove, and 5 or more gives null.
		if (i < superCount)
			return super.getAttrItem(i);
		else if (i < superCount + attributeList.length)
			return attributeList[i - superCount];
		else
			return null;
	}

	public void setAttribute(String attributeName,
			Object attributeValue) {
		// Writes go through _pt_preWrite and reads through _pt_preRead so the persistence layer
		// sees the access; any other name falls through to the superclass.
		if (attributeName.equals("remove")) {
			((UpgradeFrom) _pt_preWrite(null)).remove = (String) attributeValue;
				return;
		}
		super.setAttribute(attributeName, attributeValue);

	}

	public Object getAttribute(String attributeName) {
		if (attributeName.equals("remove")) {
			return ((UpgradeFrom) _pt_preRead(null)).remove;
		} else {
			return super.getAttribute(attributeName);
		}
	}

	public boolean removeFromProductsDAT() {
		int i, retc;
		NInPDB dbobj;
		String product;
		boolean success = false;

		Object pv = null;

		// Only OS type 1, marked NetWare, updates records. Type 2 does nothing, and any other type
		// prints a message; both return false.
		switch (Util.getOStype()) {

			// NetWare
			case 1:

				for (i = 0; i < productList.size(); i++) {

					product = (String) productList.elementAt(i);
					if (product.equals("") || product == null) {

						PropertiesMsgFile mf = Driver.getInstance().getMsgFile();
						Object[] args = new Object[1];
						args[0] = getIDName();

						Driver.getInstance().
								getLogFile().writeLogFile(this,
								1,
								4,
								1,
								mf.getMessage("InstallProduct.NoNetWareProductID", args));
						continue;

					}

					// A fresh database object is opened for each product and closed after the
					// update attempt; a failed open skips that product.
					dbobj = new NInPDB();

					retc = dbobj.open();

					if (retc == 0) {
						retc = dbobj.getProductInfo(product);
						if (retc == 0) {

							// The record is kept, but its version, description, configuration and
							// uninstall fields are blanked. success becomes true once any update
							// returns 0.
							dbobj.setProductVersion("");
							dbobj.setProductDescription("");
							dbobj.setConfigNLM("");
							dbobj.setConfigTextFile("");
							dbobj.setUninstallNLM("");

							if ((retc = dbobj.updateProductInfo()) == 0) {
								success = true;
							}
						}
						dbobj.close();
					}
				}

				break;

			case 2:
				break;
			default:
				System.out.println("Unsupported OS type");
		}
		return success;
	}

	public void removeProducts() {
		
		if (checkProductsDAT())
			removeFromProductsDAT();

	}

	public boolean checkProductsDAT() {

		int prodcnt = 0, i = 0;
		String[] Products = new String[100];
		String tempv = new String(" ");
		Object pv = null;
		boolean success = false;
		NInPDB dbobj;
		int nid[] = {0};
		int retc;

		dbobj = new NInPDB();

		retc = dbVerify(dbobj);
		// Remembers whether dbVerify left the database open, since the loop can end on an error
		// and the close below must match the open.
		boolean opened = retc == 0;

		while (retc == 0) {

			// The ID array starts at 100 entries and doubles when full, so the 101st ID grows it
			// to 200.
			if (prodcnt == Products.length) {
				String[] grown = new String[prodcnt * 2];
				System.arraycopy(Products, 0, grown, 0, prodcnt);
				Products = grown;
			}
			Products[prodcnt++] = dbobj.getStringCurProductID();
			nid = dbobj.getNextProductID();
			if (nid[0] == 0)
				break;
			String pid = dbobj.getStringNextProductID();
			retc = dbobj.getProductInfo(pid);

		}

		if (opened)
			dbobj.close();
		success = alreadyInstalledProduct(Products, prodcnt);

		if (success)
			return true;
		else
			return false;
	}

	/**
	 * Returns 0 only when the database is open and the empty-ID lookup succeeded. On failure it
	 * first resets or closes the database, so a non-zero result needs no cleanup by the caller.
	 */
	static int dbVerify(NInPDB dbobj) {
		int retc = 0;
		retc = dbobj.open("SYS:SYSTEM\\PRODUCTS.DAT");
		if (retc != 0) {
			dbobj.reset();
			return retc;
		}
		retc = dbobj.getProductInfo("");
		if (retc != 0)
			dbobj.close();
		return retc;
	}

	static void checkRetCode(NInPDB dbobj, int retc) {

		// A non-zero code resets the database and ends the whole JVM with that code as exit
		// status.
		if (retc != 0) {

			dbobj.reset();

			System.exit(retc);

		}
	}

	/**
	 * Each trimmed token of "remove" is matched as a prefix of the installed IDs, and matched
	 * tokens are added to productList. Tokens that match no ID are skipped.
	 * Example: for "A, B, C" where B matches nothing, A and C can be listed.
	 */
	public boolean alreadyInstalledProduct(String[] Products, int prodcnt) {

		int i = 0, j = 0;
		boolean pmatch = true;
		boolean listed = false;
		String temp;
		String delimStr = ",";

		if (((UpgradeFrom) _pt_preRead(null)).remove == null)
			return false;

		((UpgradeFrom) _pt_preWrite(null)).remove = ((UpgradeFrom) _pt_preRead(null)).remove.trim();

		StringTokenizer st = new StringTokenizer(((UpgradeFrom) _pt_preRead(null)).remove, delimStr);

		while (st.hasMoreTokens()) {
			// Each token is trimmed and kept if it prefixes any ID, so the token "NW" matches
			// "NWSRV". The inner loop stops at the first match, so a token is added once per call.
			temp = st.nextToken().trim();

			for (j = 0; j < prodcnt; j++) {
				pmatch = Products[j].startsWith(temp, 0);
				if (pmatch == true) {
					productList.addElement(temp);
					listed = true;
					break;
				}
			}

		}

		if (listed) {
			return true;
		} else {
			return false;
		}

	}

	public boolean feAnalyze(PSM local_psm) {

		unSetChangeable();
		setSelected();

		return true;
	}

	public int beAdd(byte mode, InstallLocation location, InstallNode parent,
			InstallNode sibling, InstallNode[] addedNodes)
			throws ProfileException, InstallException {

		int ret = super.beAdd(mode, location, parent, sibling, addedNodes);
		// Products are removed only after the superclass add has run, and its return code is
		// passed back unchanged.
		removeProducts();

		return ret;
	}

	public boolean dbValidate(InstallLog inst)
	{
		boolean ret = super.dbValidate(inst);
		;

		PropertiesMsgFile mf = new PropertiesMsgFile();

		if (!ret)
			return ret;

		if (((UpgradeFrom) _pt_preRead(null)).remove == null ||
				((UpgradeFrom) _pt_preRead(null)).remove.equals("")) {
			inst.writeLogFile(this, 1,
					1,
					3,
					mf.getMessage("UpGradeFrom.ValidateErrMsg"));
			return false;
		}

		return true;
	}

	public int _pt_getClassId() {
		return _pt_metaUpgradeFrom.UpgradeFromId;
	}

	public int _pt_getNumberOfSlots()
	{
		// One extra slot holds remove; _pt_readSlot and _pt_writeSlot rely on this count.
		return super._pt_getNumberOfSlots() + 1; // + number of slots for this class
	}

	public void _pt_readSlot(int slotIndex, SlotReader reader)
	{
		// Slot numbers continue after the superclass's slots: offset 0 is remove, and anything
		// else goes to the superclass.
		switch (slotIndex - super._pt_getNumberOfSlots())
		{
			case 0:
				this.remove = reader.readString();
				break;
			default:
				super._pt_readSlot(slotIndex, reader);
		}
	}

	public void _pt_writeSlot(int slotIndex, SlotWriter writer)
	{
		switch(slotIndex - super._pt_getNumberOfSlots())
		{
			case 0:
				writer.writeString(this.remove);
				break;
			default:
				super._pt_writeSlot(slotIndex, writer);
		}
	}

	public UpgradeFrom(ObjectController controller)
	{
		super(controller);
	}

}
