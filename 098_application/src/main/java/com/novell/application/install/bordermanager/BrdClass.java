/*
 * Pairs a class name with an integer flag, both set once by the constructor.
 */
package com.novell.application.install.bordermanager;

class BrdClass
{
	String className;
	int classFlag;

	BrdClass(String name, int flag)
	{
		className = name;
		classFlag = flag;
	}

}
