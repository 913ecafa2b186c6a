/*
 * Page snapin that makes sure its selected objects are file system namespace entries, mapping them
 * from another namespace when needed. It then completes the base initialisation, sets its
 * localised tab, menu, name and description, and creates an AttributePanel for the object.
 */
package com.novell.admin.fssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.context.PageSnapinContext;

public final class AttributeSnapin extends AdminPageSnapin
{

	public AttributeSnapin()
	{
		super();
	}

	public boolean initSnapin(InitSnapinInfo initSnapinInfo)
	{
		((PageSnapinContext)initSnapinInfo.getSnapinContext()).getPropertyBook();

		Shell shell = initSnapinInfo.getShell();

		ObjectEntryCollection oec = ((PageSnapinContext)initSnapinInfo.getSnapinContext()).getObjectCollection();

		// map the object entries into the file system namespace if needed
		if (!(oec.getFirstElement().getObjectType().getNamespace() instanceof FSNamespace))
		{
			// A first pass counts the entries so the array can be sized before mapping.
			ObjectEntryEnumeration oeEnum = oec.elements();
			int i = 0;
			while (oeEnum.hasMoreElements())
			{
				i++;
				oeEnum.next();
			}

			ObjectEntry[] arrObjEnt = new ObjectEntry[i];

			try
			{
				oeEnum = oec.elements();

				i = 0;
				while (oeEnum.hasMoreElements())
				{
					arrObjEnt[i] = shell.mapObjectEntryToInstanceOfNamespace(oeEnum.next(),
					FSNamespace.class.getName());

					// A single entry that cannot be mapped, or a mapping exception, fails the
					// whole initialisation.
					if (arrObjEnt[i] == null)
					{
						return false;
					}
					i++;
				}
			} catch (SnapinException snpie)
			{
				return false;
			}
			// The mapped collection is set before super.initSnapin runs.
			setObjectEntryCollection(new DefaultObjectEntryCollection(arrObjEnt));
		}

		// continue with normal page snapin init
		if (super.initSnapin(initSnapinInfo) == false)
		{
			return false;
		}

		// initialize instance variables
		tabName = FileSystem.getString("KEY_ATTRIBUTE_PAGE_TAB");
		menuName = FileSystem.getString("KEY_ATTRIBUTE_PAGE_MENU");
		snapin_name = FileSystem.getString("KEY_ATTRIBUTE_PAGE_NAME");
		snapin_description = FileSystem.getString("KEY_ATTRIBUTE_PAGE_DESCRIPTION");

		// Created only after base initialisation succeeds, using the nsObj available at that
		// point.
		thePanel = new AttributePanel(initSnapinInfo, this, nsObj);

		return true;
	}

	public void showHelp()
	{
		shell.launchHelp("novellconsoleone", "folderattrs");
	}
}
