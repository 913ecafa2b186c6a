package com.novell.application.console.snapin;

import com.novell.application.console.snapin.context.GetChildrenContext;

/**
 * Second revision of the namespace contract: children and initial entries are asked with a
 * GetChildrenContext, and a child can be looked up by its parent and name.
 */
public interface NamespaceSnapinRev2 extends NamespaceSnapin
{
	ObjectEntry[] getInitialObjectEntries(ObjectEntry objectEntry, GetChildrenContext context) throws SnapinException;

	ObjectEntryEnumeration getChildren(ObjectEntry parent, GetChildrenContext context) throws SnapinException;

	ObjectEntry getObjectEntry(ObjectEntry parent, String child) throws SnapinException;
}
