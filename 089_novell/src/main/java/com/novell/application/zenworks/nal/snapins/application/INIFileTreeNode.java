/*
 * Tree node for an INI file; it passes type code 0 to INITreeNode and marks itself editable.
 */
package com.novell.application.zenworks.nal.snapins.application;

public class INIFileTreeNode extends INITreeNode
{
	public INIFileTreeNode( String theValueName, int theSubType, int theFlags)
	{
		super(theValueName, 0, theSubType, theFlags);
		editable = true;
	}
}
