/*
 * Shows a directory object entry in a list, labelled with its unrooted name and given an icon
 * named after its object type plus ".gif".
 */
package com.novell.application.zenworks.ted.ui;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.widgets.NListNode;

public class ObjectEntryNode extends NListNode
{
	private ObjectEntry oe;

	public ObjectEntryNode(ObjectEntry oe)
	{
		this.oe = oe;

		ObjectType ot = this.oe.getObjectType();
		// The entry's namespace must be an NDSNamespace, or this cast throws ClassCastException.
		NDSNamespace ns = (NDSNamespace)ot.getNamespace();
		setText(ns.getUnrootedName(this.oe));

		super.setIcon(uicommon.getImageIcon(ot.getName() + ".gif"));
	}

	public ObjectEntry getObjectEntry()
	{
		return oe;
	}
}
