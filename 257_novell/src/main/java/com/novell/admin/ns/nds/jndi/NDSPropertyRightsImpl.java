/*
 * Copies the attribute name and rights mask from a JNDI provider rights record when built, then
 * answers each rights question by testing one bit of that stored mask.
 */
package com.novell.admin.ns.nds.jndi;

import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.service.nds.NdsAttributeRights;

/**
 * Rights of a trustee to one attribute as the JNDI provider reports them. Bits: compare 1,
 * read 2, write 4, self 8, supervisor 0x20, inherit control 0x40.
 */
public final class NDSPropertyRightsImpl implements NDSPropertyRights {
	private String attrName;
	private long privileges;

	public NDSPropertyRightsImpl(NdsAttributeRights rights){
		this.attrName = rights.getAttrName();
		// The mask is copied once as a primitive, so the result reflects the record as it was at
		// construction.
		this.privileges = rights.getRights();
	}

	public String getAttributeName(){
		return attrName;
	}

	public int getPrivileges(){
		// Narrowing keeps the low 32 bits, which hold every bit tested here.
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
		// Needs both bits: a mask of 6 (read 2 plus write 4) gives true, while 4 alone gives
		// false.
		return (hasWriteRights() && hasReadRights());
	}
}
