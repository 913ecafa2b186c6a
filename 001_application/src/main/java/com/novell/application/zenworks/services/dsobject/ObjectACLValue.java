package com.novell.application.zenworks.services.dsobject;

import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.ObjectACLFacade;

/**
 * A trustee assignment to write into an object's ACL: the protected attribute (or
 * "[All Attributes Rights]", "[Entry Rights]"), the trustee's name and its rights mask.
 */
public class ObjectACLValue
{
	private String m_protectedAttr;
	private String m_subject;
	private long m_privileges;

	public ObjectACLValue(String protectedAttr, String subject, long privileges)
	{
		m_protectedAttr = protectedAttr;
		m_subject = subject;
		m_privileges = privileges;
	}

	/** @return the value in the form the namespace stores */
	public ValueList getValueList()
	{
		return ObjectACLFacade.createValueList(m_protectedAttr, m_subject, m_privileges);
	}
}
