package com.novell.application.zenworks.invagent;

import java.util.Hashtable;

public class InvAgentPolicy
{


	/**  Returns an empty scan policy table.  */

	public Hashtable readScanPolicy(String policyName)
	{
		// policyName is ignored. Each call returns a new empty table.
		Hashtable policyTable = new Hashtable();
		return policyTable;
	}

} // InvAgentPolicy
