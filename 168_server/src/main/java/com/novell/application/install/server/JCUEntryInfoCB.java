/*
 * Gathers every JCEntryInfo passed to the callback into a Vector in arrival order, always
 * returning 0. Calling initialize() swaps in an empty Vector so the collector can be reused.
 */
package com.novell.application.install.server;

import java.util.Vector;

import novell.jclient.JCContext;
import novell.jclient.JCEntryInfo;
import novell.jclient.JCEntryInfoCB;

class JCUEntryInfoCB implements JCEntryInfoCB
{
	private Vector EntryInfoVector;

	public JCUEntryInfoCB ()
	{
		initialize();
	}

	public int entryInfoCallback (JCContext context, JCEntryInfo info)
	{
		EntryInfoVector.addElement(info);
		return 0;
	}

	public Vector getEntryInfoVector()
	{
			return this.EntryInfoVector; 
	}
	
	public void initialize()
	{
		this.EntryInfoVector  = new Vector();
	}
	
	public String toString()
	{
		return this.EntryInfoVector.toString();
	}
	
}
