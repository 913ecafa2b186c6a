/*
 * Holds one entry of a browse tree: its display name, an image name kept in className, container
 * and authentication flags, a container type, and the Context it was listed from. The fields are
 * package-visible and are set directly by code such as BRjndi.getChildren.
 */
package com.novell.application.install;

import java.awt.Image;

import javax.naming.Context;

class BRObject
{
    private final static int TREE = 0;
    private final static int COUNTRY = 1;
    private final static int LOCALE = 2;
    private final static int ORGANIZATION = 3;
    private final static int ORGANIZATIONAL_UNIT = 4;

	public static javax.naming.Context currentContext;

	Context context;

	boolean hasChild = false;
	String className;
	String name;
	Image img;
	boolean isContainer;
	boolean isAuthenticated;
	int containerType;

	BRObject(String name)
	{
		this.name = name;
	}

	BRObject()
	{
	}
}
