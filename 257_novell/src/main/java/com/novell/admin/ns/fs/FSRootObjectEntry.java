package com.novell.admin.ns.fs;

import com.novell.application.console.snapin.ObjectEntry;

/**
 * The root of a volume in the file system namespace (FSNamespace.getFSRootOE), under which the
 * volume's directories and files are named.
 */
public class FSRootObjectEntry extends ObjectEntry
{
	public FSRootObjectEntry(ObjectEntry root)
	{
		super(root.getName(), root.getObjectType(), root.getParent(), root.getObjectFlags());
	}
}
