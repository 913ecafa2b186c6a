/*
 * Pairs a type code with a copy of the given string, or null when none is given.
 */
package com.novell.application.install.bordermanager;

class BrdProxyStr
{
	int type;
	String value = null;

	BrdProxyStr(int ptype, String virt)
	{
		type = ptype;
		if (virt != null)
			value = new String(virt);
	}
}
