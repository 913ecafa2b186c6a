/*
 * Abstract base for license objects that persist through slot-based reader and writer calls.
 * Subclasses supply page registration, validation and license-state checks. A static helper picks
 * an unused license file name in a folder.
 */
package com.novell.application.install;

import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import java.awt.Frame;
import java.io.File;

public abstract class ProductLicense extends InstallObject
		implements PersistentObject, Cloneable {

	public ProductLicense() {
		super();
	}
	
	
	public Object clone() throws CloneNotSupportedException {
	  ProductLicense result = (ProductLicense) super.clone();
	  return result;
	}
	
	/**
	  Select a name for the newly saved license file
	  or return null if there is no name available.
	*/
	static public final String getNewCertFileName(String path)
	{
	    String fSep = System.getProperty("file.separator");
	    String certPath = path + fSep;
	    String rname= null;
	
	    int i=1;
	    boolean notFound = true;
	    boolean foundDir = false;
	
	    // Tries lic0001.lic through lic0999.lic in order and returns the first name with no
	    // existing file under path. For example, if lic0001.lic and lic0002.lic exist, it returns
	    // lic0003.lic; if all 999 exist, it returns null.
	    while ((notFound) & (i<1000)) {
	    	String ext = ".lic";
	    	String prefix = "lic";
	    	String preNum = "";
	    	// The zero padding keeps the number four digits wide: 7 becomes 0007, 42 becomes 0042
	    	// and 123 becomes 0123.
	    	if (i < 10) {
	    		preNum = "000";
	    	} else if (i < 100) {
	    		preNum = "00";
	    	} else if (i < 1000) {
	    		preNum = "0";
	    	}
	
			String name = prefix + preNum + i + ext;
			rname = name;
		
	        String totalFile = certPath + name;
	        File f = new File(totalFile);
	        if (!f.exists()) {
	            notFound = false;
	            foundDir = true;
	        }
	        i++;
	    }
	    // rname still holds the last name tried when every file exists, so foundDir, not rname,
	    // decides between a name and null.
	    if (foundDir) {
	        return rname;
	    }
	    else {
	        return null;
	    }
	}

	public void beInit() {;}

	public abstract void  registerPages(PSM psm, int pageIndex);
	public abstract int validate(LicenseEnvelope le, Frame parentFrame, 
							String page, String fileName, int displayIfFound, byte[] policy);

	public abstract boolean hasDisplayablePropertiesPage();

	/** called when FeComplete is called.
	 */
	public abstract void feComplete();

	/** called when BEAdd is called.
	 */
	public abstract void beAdd();


	/** Resets the internal flag used to track whether the properties page
	   has been displayed.
	 */
	public abstract void resetDisplayFlag();

	public abstract boolean hasAValidLicense();
	
	public int _pt_getClassId() {
		return _pt_metaProductLicense.ProductLicenseId;
	}
	/**
	 * Adds no slots of its own, so its slot count, and every slot read or write below, fall
	 * through to the superclass.
	 */
	public int _pt_getNumberOfSlots() {	
		return super._pt_getNumberOfSlots();
	}
	public void _pt_readSlot(int closure, SlotReader in) {
		// Every closure value lands in default, which hands the slot to the superclass reader
		// unchanged.
		switch( closure - super._pt_getNumberOfSlots()) {
		default:
			super._pt_readSlot(closure, in);
		break;
	    			
		}
	}
	public void _pt_writeSlot(int closure, SlotWriter out) {
		switch( closure - super._pt_getNumberOfSlots()) {
		default:
			super._pt_writeSlot(closure, out);
		break;
	    			
		}
	}
	// internal-private
	public ProductLicense(ObjectController context) {
		super(context);
	}
}
