package com.novell.application.install.bordermanager;

//Class used for initialize the Attribute etc on a particular gateways object.

class gwAttributes
{
	/**
	 * Plain data holder with public, mutable fields; no checks on syntax or flag values.
	 */
	public String attrString;
	public int attrSyntax, attrFlags;
	
	gwAttributes(String attrString, int attrSyntax, int attrFlags)
	{
		this.attrString = attrString;
		this.attrSyntax = attrSyntax;
		this.attrFlags = attrFlags;
	}
}
