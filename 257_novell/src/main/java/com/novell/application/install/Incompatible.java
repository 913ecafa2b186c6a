package com.novell.application.install;

import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import java.util.Enumeration;

/**
 * The Incompatible class is used to mark InstallModules for components which may possibly
 * not work if installed on systems with certain other NetWare products.
 */
public class Incompatible extends InstallModule implements PersistentObject, Cloneable
{
	/** A list of products (incompatible with the product) that need to be merged. */
	String products;

	/**
	 * The Default Constructor - No action taken.
	 */
	public Incompatible()
	{
	}

	/*
	 * Persistence methods for POET
	 */

	private static ClassInfo attributeList[] = null;

	private transient boolean initialized = false;

	/**
	 * Builds the one-entry attribute table on first use only; this class adds just "products",
	 * listed after all superclass attributes.
	 */
	private static void checkAndInitAttributeList()
		throws java.lang.ClassNotFoundException
	{
		if (attributeList == null)
		{
			attributeList = new ClassInfo[1];

			int	index = 0;
			attributeList[index++] =
				new ClassInfo("products", Class.forName("java.lang.String"), null, null);
		}
	}

	public int getAttrCount()
		throws java.lang.ClassNotFoundException
	{
		checkAndInitAttributeList();

		return attributeList.length + super.getAttrCount();
	}

	public ClassInfo getAttrItem(int i)
		throws java.lang.ClassNotFoundException
	{
		checkAndInitAttributeList();

		ClassInfo	attr = null;
		// Indexes below the superclass count go to the superclass and the next ones to this table;
		// anything past both returns null. With 5 superclass attributes, index 5 is "products" and
		// index 6 gives null.
		int	index = super.getAttrCount();
		if (i < index)
			attr = super.getAttrItem(i);
		else if (i < index + attributeList.length)
			attr = attributeList[i - index];

		return attr;
	}

	public void setAttribute( String attr_name, Object value )
	{
		// Reads and writes of "products" go through _pt_preRead/_pt_preWrite like every other
		// access to the field; other names are passed to the superclass.
		if (attr_name.equals("products"))
			((Incompatible) _pt_preWrite(null)).products = (String) value;
		else
			super.setAttribute(attr_name, value);
	}

	public Object getAttribute( String attr_name )
	{
		Object value = null;
		if (attr_name.equals("products"))
			value = ((Incompatible) _pt_preRead(null)).products;
		else
			value = super.getAttribute(attr_name);

		return value;
	}

	//
	//	isIncompatible
	//
	//	- Inspects list of Incompatible products and compares
	//		the comparison of the Incompatible products list to name of
	//		the product passed in
	//

	public boolean isIncompatible( String pszProductName)
	{
		// Rewrites the stored list to trimmed upper case on every call, then matches when the
		// trimmed, upper-cased name occurs anywhere inside that list. A match also shows a warning
		// box; dbValidate rejects a null or empty list.
		boolean returnValue=false;

		FeDriverUI oUI =FeDriver.getFeDriver().getDriverUI();
		// The last parent supplies the product name for the message, so at least one parent is
		// required.
		long pcnt = this.getParentCnt();

		PropertiesMsgFile msgFile = Driver.getInstance().getMsgFile();
		//
		//	string to display in
		//	-dialogbox
		//	-error if really incompatible
		//
		String szMessage=msgFile.getMessage("Incompatible.Message", new Object[]{pszProductName, ((InstallObject)(this.getParent(pcnt-1))).getName()} );
		//
		String s1;
		((Incompatible) this._pt_preWrite(null)).products = ((Incompatible) this._pt_preRead(null)).products.trim().toUpperCase();
		//
		//	Create and trim strings for comparison
		//
		s1 = pszProductName.trim().toUpperCase();
		//
		//	if the name of the product is in the list of incompatible products,
		//
		if ( ((Incompatible) this._pt_preRead(null)).products.indexOf(s1) != -1)
		{
			// Display an Incompatibility warning message
			String title = msgFile.getMessage("Incompatible.Title");
			MessageBox oIncompatible = new MessageBox(oUI, title, szMessage);
			returnValue=true;
		}

	  	return returnValue;
	}

	public boolean  feAnalyze( PSM pPSM )
	{
		// The base feAnalyze result is not used; this module is always selected and locked, and
		// only a found incompatible product makes this return false.
		boolean bReturn = true;
		boolean returnValue=true;
		String szProduct;
		Enumeration myProfileEnum;

		//	call base class feAnalyze
		super.feAnalyze(pPSM);
		this.unSetChangeable();
		this.setSelected();

		//
		//	Get parent count
		//
		long pcnt = this.getParentCnt();
		//
		//	Check the installed products
		//
		if (checkProducts() == true)
		{
			//	Initiate a force merge with the already installed Incompatible product
			//	by deselecting the parent's product

			this.getParent(pcnt-1).unSetSelected();
			// Deselecting and locking the last parent keeps the user from reselecting the
			// conflicting product.
			this.getParent(pcnt-1).unSetChangeable();

			//	return false from feAnalyze
			returnValue = false;
		}

		return returnValue;
	 }

	//	Validate the mandatory attributes and valid parents of Incompatibles
	//
	public boolean dbValidate(InstallLog pInstallLog)
	{
		boolean returnValue=false;

		super.dbValidate(pInstallLog);

		returnValue = super.dbValidate(pInstallLog);

		if (returnValue ==false)
			return returnValue;

		// Runs only after the base checks pass; a null or empty product list is logged and fails
		// validation.
		if ( (((Incompatible) this._pt_preRead(null)).products == null)
			|| (((Incompatible) this._pt_preRead(null)).products.equals("")) )
		{
				pInstallLog.writeLogFile(this, 1,
						   1,
						   3,
						   "incompatable products were not properly initialized");
			//	Set return value to false from
			returnValue = false;
		}
		else
			returnValue = true;

		return returnValue;
	}

	public boolean checkPoet()
	{
		Profile profile = null;
		Enumeration posEnum;
		// Checks every InstallProduct in the profile and stops at the first match; any exception
		// is printed and counts as no match.
		try {
			profile = this.getMyProfile();
			posEnum = profile.findObjects("com.novell.application.install.InstallProduct", null, null);
			while (posEnum.hasMoreElements())
			{
				InstallProduct currentProduct = (InstallProduct)posEnum.nextElement();
				// stop at the first installed product that is incompatible
				if ( isIncompatible(((InstallProduct)currentProduct).getIDName()) == true)
					return true;
			}

		} catch (ProfileException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	//	Process the Incompatible by inspecting the entries in products.dat
	//	for record of Incompatible product installed
	public boolean checkProductsDAT()
	{
		boolean	found = false;
		String 	key = "empty";

		Object raw_data = null;
		
		NInPDB nInPDB = new NInPDB();
		int nErr = 0;

		// dbVerify returns -1 unless the OS type is 1, so on other systems the loop never runs and
		// this returns false.
		nErr = dbVerify(nInPDB);
		// Stops on a match, on a nonzero error, or when the next product ID starts with a zero
		// byte.
		while (nErr == 0) {
			found = isIncompatible(nInPDB.getStringCurProductID());
			if (found || nInPDB.getNextProductID()[0] == 0)
				break;
			nErr = nInPDB.getProductInfo(nInPDB.getStringNextProductID());
		}

		if (Util.getOStype() == 1)
			nInPDB.close();

		if (found)
			return true;			
		return false;
	}

	/**
	 * Opening PRODUCTS.DAT either succeeds or ends the process; getProductInfo("") loads the first
	 * record, and its result is the loop's starting error code.
	 */
	static int dbVerify(NInPDB pnInPDB)
	{
		String fname = "SYS:SYSTEM\\PRODUCTS.DAT";

		if (Util.getOStype() != 1)
			return(-1);
			
		checkRetCode(pnInPDB, pnInPDB.open(fname));

		return pnInPDB.getProductInfo("");
	}
         
	/**
	 * Any nonzero return code resets the database object and exits the whole JVM with that code.
	 */
	static void checkRetCode(NInPDB pnInPDB, int ret_code) {
		if(ret_code != 0) {
			pnInPDB.reset();
			System.exit(ret_code);
		}
	}

	/*
	 * Checks the POET database first, then products.dat.
	 */
	public boolean checkProducts()
	{
		boolean returnValue=false;

		// The POET profile is checked first; PRODUCTS.DAT is read only when the profile gives no
		// match.
		returnValue = checkPoet();

		if (returnValue == false)
			returnValue = checkProductsDAT();

		return returnValue;
	 }

	/*
	 * Persistence methods for POET
	 */

	public int _pt_getClassId()
	{
		return _pt_metaIncompatible.IncompatibleId;
	}

	public int _pt_getNumberOfSlots()
	{
		int	base = super._pt_getNumberOfSlots();
		int	slots = base + 1;

		return slots;
	}

	public void _pt_readSlot(int i, SlotReader reader)
	{
		int	base = super._pt_getNumberOfSlots();
		// This class owns one slot, numbered right after the superclass slots; with 7 superclass
		// slots, slot 7 is "products" and lower ones go to the superclass.
		switch (i - base)
		{
		case 0:
			this.products = (java.lang.String) reader.readString();
			break;
		default:
			super._pt_readSlot(i, reader);
		}
	}

	public void _pt_writeSlot(int i, SlotWriter writer)
	{
		int	base = super._pt_getNumberOfSlots();
		switch (i - base)
		{
		case 0:
			writer.writeString(this.products);
			break;
		default:
			super._pt_writeSlot(i, writer);
		}
	}

	public Incompatible(ObjectController controller)
	{
		super(controller);
	}
}
