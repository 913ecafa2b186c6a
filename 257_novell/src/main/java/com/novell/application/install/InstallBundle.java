package com.novell.application.install;

import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

/**
 * <code>InstallBundle</code> is a product component made up of other components. Its child
 * links must all be optional.
 */
public class InstallBundle extends InstallContainer implements PersistentObject
{

	/**
	 * The default constructor marks the bundle as displayable, changeable and a product.
	 */
	public InstallBundle()
	{
		// New bundles are displayable, changeable products with install option 0.
		setDisplayable();
		setChangeable();
		setProduct();
		setInstallOption(0);
	}

	/**
	 * Performs validation tests which are product specific.
	 * <LI>Child links are optional
	 * @param logFile
	 * 
	 */
	public boolean dbValidate(InstallLog logFile)
	{
	    boolean returnValue;

		//	Perform base class validation tests
		returnValue = super.dbValidate(logFile);

		//	Check links to validate product specific integrity
		long childCnt = this.getChildCnt();
		// Every child link must exist and be optional; the first bad one is logged and ends the
		// check with false, and a failed base validation also stays false.
		for (long i = 0; i < childCnt; i++) {
			NNL nnl = this.getChildNNL(i);
			if (nnl == null || !nnl.optional()) {
				PropertiesMsgFile msgFile = new PropertiesMsgFile();
				logFile.writeLogFile(this, 1,
						4,
						3,
						msgFile.getMessage("InstallBundle.ChildLinksNotOptional", new Object[]{this.getIDName()}) );

				returnValue=false;
				break;
			}
		}
		return returnValue;
	}

	void dumpThis() {
		System.out.println("BUNDLE " + this.getClass() + " " + this.getIDName());
	}	
	

	/*
	 * Persistence methods for POET
	 */

	/**
	 * Provide the class-id.
	 */
	public int _pt_getClassId()
	{
		return _pt_metaInstallBundle.InstallBundleId;
	}

	/**
	 * Return the number of slots used within this class.
	 */
	public int _pt_getNumberOfSlots()
	{
		int	base = super._pt_getNumberOfSlots();
		// Bundles add no persistent fields, so every slot index is passed to the superclass.
		int	slots = base + 0;

		return slots;
	}

	/**
	 * Read a data item out of slot 'i' and assign that value to the appropriate data member.
	 */
	public void _pt_readSlot(int i, SlotReader reader)
	{
		int	base = super._pt_getNumberOfSlots();
		switch (i - base)
		{
			default:
				super._pt_readSlot(i, reader);
		}
	}

	/**
	 * Write the data item in data member to the appropriate slot.
	 */
	public void _pt_writeSlot(int i, SlotWriter writer)
	{
		int	base = super._pt_getNumberOfSlots();
		switch (i - base)
		{
			default:
				super._pt_writeSlot(i, writer);
		}
	}

	/**
	 * Constructor used by persistence.
	 */
	public InstallBundle(ObjectController controller)
	{
		super(controller);
	}
}
