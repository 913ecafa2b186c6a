/*
 * Persistent install module that defines no slots of its own, so slot count, reads and writes all
 * pass through to InstallContainer. It differs only in its class id and in validation, which adds
 * a check that at least one location has been specified.
 */
package com.novell.application.install;

import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

/** 
 * The persistence class for installable modules.
 */
public class InstallModule extends InstallContainer implements PersistentObject 
{
	public boolean dbValidate(InstallLog log) 
	{
		// The location check below still runs when this is already false, so both checks can
		// report to the log.
		boolean errorFlag = super.dbValidate(log);

		// Make sure atleast one location has been specified
		if(!checkForLocations(log)) 
			errorFlag = false;

		return(errorFlag);
	}

	void dumpThis()
	{
		System.out.println("MODULE "+this.getClass()+" "+getIDName());
	}


	public int _pt_getClassId() 
	{
		return _pt_metaInstallModule.InstallModuleId;
	}


	public int _pt_getNumberOfSlots() 
	{
		return super._pt_getNumberOfSlots();
	}


	public void _pt_readSlot(int rawSlot,SlotReader in) 
	{
		// Subtracting the superclass slot count gives this class's local slot index; none exist,
		// so every slot takes the default branch.
		switch(rawSlot-super._pt_getNumberOfSlots()) 
		{
		default:
			super._pt_readSlot(rawSlot,in);
			break;
		}
	}

	public void _pt_writeSlot(int rawSlot, SlotWriter out) 
	{
		switch(rawSlot-super._pt_getNumberOfSlots()) 
		{
		default:
			super._pt_writeSlot(rawSlot,out);
			break;
		}
	}


	/**
		InstallModule Constructor.
	*/
	public InstallModule() 
	{
		super();
	}

	public InstallModule(ObjectController objController) 
	{
		super(objController);
	}
}
