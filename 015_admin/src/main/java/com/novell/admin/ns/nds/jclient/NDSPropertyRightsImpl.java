/*
 * Wraps one ACL value and answers rights questions by testing single bits of the privileges mask
 * taken from it when the object is built.
 */
package com.novell.admin.ns.nds.jclient;

import com.novell.admin.ns.nds.NDSPropertyRights;

import novell.jclient.JCAclValue;

public final class NDSPropertyRightsImpl implements NDSPropertyRights {
	private JCAclValue rights ;
    /**
     * Read once in the constructor, so the checks below work on this stored copy of the mask.
     */
    private long privileges;

	public String getAttributeName(){
		return this.rights.getAttributeName();
	}

	public int getPrivileges(){
		// The narrowing cast keeps only the low 32 bits of the mask.
		return (int)privileges;
	}

	public boolean hasCompareRights(){
		return ( (privileges & 1L) > 0);
	}

	public boolean hasReadRights(){
		return ( (privileges & 2L) > 0);
	}

	public boolean hasWriteRights(){
		return  ((privileges & 4L) > 0);
	}

	public boolean hasSelfRights () {
	return ( (privileges & 8L) > 0);
	}

	public boolean hasSupervisorRights(){
		// Bit 0x20 (32); for example, a mask of 0x22 makes this and the read check true.
		return ( (privileges & 0x20L) > 0);
	}
	
	public boolean hasInheritCtlRights(){
		return ( (privileges & 0x40L) > 0);
	}
	
	public boolean hasDeleteRights(){
		return ( (privileges & 4L) > 0);
	}
	
	public boolean hasAddRights(){
		return ( (privileges & 2L) > 0);
	}
	
	
	public boolean canModify(){
	      // Needs both bit 4 and bit 2: a mask of 6 passes, a mask of 4 alone does not.
	      return (hasWriteRights() && hasReadRights());
	}

	/**
	 * The value must not be null, because its privileges are read at once.
	 */
	public NDSPropertyRightsImpl(JCAclValue value){
		this.rights = value;
        this.privileges = this.rights.getPrivileges();  
	}
}
