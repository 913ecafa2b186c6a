/*
 * Supplies console display names and icons for namespace entries, and maps an entry to the NDS
 * namespace entry of the same name. mapObjectEntry uses the Shell stored by initSnapin, so
 * initSnapin must run first.
 */
package com.novell.admin.nwcommon.snapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.DisplayIconSnapin;
import com.novell.application.console.snapin.DisplayNameSnapinRev2;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MapObjectEntrySnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

public class NWNamespaceSnapins implements DisplayNameSnapinRev2,
											DisplayIconSnapin,
											MapObjectEntrySnapin
{
	/**
	 * Returns null when the NDS lookup fails. A SimpleSPIException with id "spi7" is dropped
	 * silently, and any other SPIException is shown in a message box.
	 */
	public ObjectEntry mapObjectEntry(ObjectEntry entry)
	{
        // Get a reference to the NDS AdminNamespace
        AdminNamespace ns = (NDSNamespace)(shell.getNamespaceSnapin(NDSNamespace.name));
        ObjectEntry result = null;

        try
        {
            // look up this entry by name in the NDS namespace, with no parent
			result = ns.getObjectEntry( null, entry.getName());
		}
        catch (SPIException spiE)
        {
			// Show message unless the error id is "spi7"
			if(spiE instanceof SimpleSPIException)
			{
				if( !"spi7".equals(((SimpleSPIException)spiE).getErrorId()))
					(new NSPIExceptionMsgBox(shell, spiE)).show();
			}
			else
				(new NSPIExceptionMsgBox(shell, spiE)).show();
        }

		return result;
    }

	public String getDisplayName(ObjectEntry entry)
	{
		String displayName = entry.getName();

		// The "Trees" container is shown under the localized string s1 instead of its raw name.
		if(displayName.equals("Trees"))
			displayName = NWCommonSnapins.getString("s1");

		return displayName;
	}


	public String getDisplayName(ObjectEntry entry, int viewType)
	{
		String displayName = entry.getName();

		// "Trees" keeps its localized label in every view type. Only view type 2 switches other
		// entries to their full name.
		if(displayName.equals("Trees"))
       		return((String)NWCommonSnapins.getString("s1"));

		switch (viewType)
		{
			case 2				: // full name view
				{
					displayName = entry.getFullName();
					break;
				}
			default				:
				break;
		}

		return displayName;
	}

	public String getDisplayName(String objectTypeName, String localizedObjectTypeName)
	{
		return localizedObjectTypeName;
	}

	public javax.swing.Icon getDisplayIcon(ObjectEntry entry)
	{
		// The icon file is the type name plus ".gif", for example "Server" gives "Server.gif"; the
		// buffer is sized for those four extra characters.
		String name = entry.getObjectType().getName();

		StringBuffer NameBuffer = new StringBuffer(name.length() +4);

		NameBuffer.append(name);
		NameBuffer.append(".gif");

		Icon img = uicommon.getImageIcon(NameBuffer.toString());

		return img;
	}

	public javax.swing.Icon getDisplayIcon(String namespaceName, String objectTypeName)
	{
		// String.valueOf turns a null type name into "null.gif" instead of throwing.
		return new ImageIcon(uicommon.getCachedImage(new StringBuffer(String.valueOf(objectTypeName)).append(".gif").toString()));
	}

	/**
	 * Icons depend only on the object type, so the console need not ask per entry.
	 */
	public boolean doesIconChangePerEntry(ObjectType objectType)
	{
		return false;
	}

	public String getSnapinName()
	{
		return NWCommonSnapins.getString("s4");
	}

	public String getSnapinDescription()
	{
		return NWCommonSnapins.getString("s5");
	}

	public boolean initSnapin(InitSnapinInfo snapininfo)
	{
		shell = snapininfo.getShell();

		return true;
	}

	public void shutdownSnapin()
	{

	}

	JMenuItem propertiesMenuItem;
	private Shell shell;

	private String FILE_MENU = "File";
}
