package com.novell.application.install;

import com.novell.application.install.util.InstallLog;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * Container node that flags itself, and every node it fills, as a module.
 */
public 
class 
InstallModule 
extends 
InstallContainer 
implements 
Serializable {

	// required for Serializable
	static final long serialVersionUID = 8171131940270245255L;
	
	public InstallModule () {
		super();
		setModule();
	}
	
	public boolean dbValidRelationship (InstallNodeProxy child, InstallNodeProxy parent) {
		// Only a child that is an InstallModule or an InstallFile reaches the container
		// check. Any other child is refused.
		if (child instanceof InstallModule ||
			child instanceof InstallFile) {
			return super.dbValidRelationship (child, parent);
		}
		else {
			return false;
		}
	}
	
	public boolean dbValidate (InstallLog log) {
		boolean rtn = true;

		// checkForLocations runs even after this fails, so both checks can log problems.
		rtn = super.dbValidate (log);
		if (! checkForLocations (log))
			rtn = false;

		return rtn;
	}

	void dumpThis () {
		System.out.println ("MODULE "+getClass()+" "+getIDName());
	}

	public void fillAttributes (InstallNodeProxy obj) {
		super.fillAttributes(obj);
		obj.setModule();
	}

	// restores the hash state after default deserialization
	private void readObject (ObjectInputStream s)
		throws IOException, ClassNotFoundException, ProfileException {
		s.defaultReadObject();
		gethashstate();
	}
}
