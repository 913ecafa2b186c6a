/*
 * Holds one attribute's name, syntax, flags, class flag and public-read setting, exactly as passed
 * to the constructor.
 */
package com.novell.application.install.bordermanager;

class BrdAttributes
{
	public String attrString;
	public int attrSyntax, attrFlags, classFlag;
	public boolean publicRead;

	BrdAttributes(String attr, int syntax, int flags, int classNum, boolean publicRd)
	{
		attrString = attr;
		attrSyntax = syntax;
		attrFlags = flags;
		classFlag = classNum;
		publicRead = publicRd;
	}

}
