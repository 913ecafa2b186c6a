/*
 * Extends the NDS library's object ACL with a constructor that rebuilds one from another ACL's
 * attribute name, subject and privileges.
 */
package com.novell.dnip.dbaccess;

import com.novell.service.nds.NdsObjectACL;

public class NDSObjectACL extends NdsObjectACL {

	public NDSObjectACL(	String pAttrName, String pSubjectName,
							int pRightsField)
	{
		super(pAttrName, pSubjectName, pRightsField);
	}
	
	
	public NDSObjectACL(NdsObjectACL v) {
		super(v.getProtectedAttrName(), v.getSubjectName(), v.getPrivileges());
	}
}
