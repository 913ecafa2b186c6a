/*
 * Tree node for an INI section; it passes type code 4 to INITreeNode and marks itself editable.
 */
package com.novell.application.zenworks.nal.snapins.application;

public class INISectionTreeNode extends INITreeNode
{
	public INISectionTreeNode( String theValueName, int theSubType, int theFlags)
	{
		super(theValueName, 4, theSubType, theFlags);
		editable = true;
	}
}
