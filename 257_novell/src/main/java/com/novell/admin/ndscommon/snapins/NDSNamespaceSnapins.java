package com.novell.admin.ndscommon.snapins;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.DisplayIconSnapin;
import com.novell.application.console.snapin.DisplayNameSnapinRev2;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;

import javax.swing.Icon;

/**
 * The names and icons of the NDS namespace's entries in the shell's tree and views. An entry
 * shows its name (its full name in the full-name view); its icon is the image named after its
 * class, a tree root's the tree image, a class without an image the unknown-type image.
 */
public class NDSNamespaceSnapins implements DisplayNameSnapinRev2, DisplayIconSnapin
{
	/** The shell's view type asking for full names. */
	private static final int FULL_NAME_VIEW = 2;

	public String getDisplayName(ObjectEntry entry)
	{
		return entry.getName();
	}

	public String getDisplayName(ObjectEntry entry, int viewType)
	{
		if (viewType == FULL_NAME_VIEW)
		{
			return entry.getNamespace().getFullName(entry);
		}
		return entry.getName();
	}

	public String getDisplayName(String namespaceUniqueID, String objectTypeName)
	{
		return objectTypeName;
	}

	public Icon getDisplayIcon(ObjectEntry entry)
	{
		// A tree root has no parent in this namespace.
		ObjectEntry parent = entry.getParent();
		if (parent == null || parent.getNamespace() != entry.getNamespace())
		{
			Icon tree = uicommon.getImageIcon("Tree.gif");
			if (tree != null) return tree;
		}
		return getDisplayIcon(null, entry.getObjectType().getName());
	}

	public Icon getDisplayIcon(String namespaceUniqueID, String objectTypeName)
	{
		Icon icon = uicommon.getImageIcon(objectTypeName + ".gif");
		return icon != null ? icon : uicommon.getImageIcon("UnknownType.gif");
	}

	public boolean doesIconChangePerEntry(ObjectType objectType)
	{
		// Tree roots and the objects below them share the type "Top".
		return objectType.isContainer();
	}

	public String getSnapinName()
	{
		return NDSCommonSnapins.getString(NDSCommonSnapins.NAMESPACE_SNAPINS_NAME);
	}

	public String getSnapinDescription()
	{
		return NDSCommonSnapins.getString(NDSCommonSnapins.NAMESPACE_SNAPINS_DESCRIPTION);
	}

	public boolean initSnapin(InitSnapinInfo info)
	{
		return true;
	}

	public void shutdownSnapin()
	{
	}
}
