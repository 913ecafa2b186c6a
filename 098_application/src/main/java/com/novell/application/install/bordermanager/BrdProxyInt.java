/*
 * Holds an integer type code together with an integer value.
 */
package com.novell.application.install.bordermanager;

class BrdProxyInt
{
	int type;
	int value;

	BrdProxyInt(int ptype, int virt)
	{
		type = ptype;
		value = virt;
	}
}
