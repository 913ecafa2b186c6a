package com.novell.admin.rbs.snapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.rbs.RBSSchemaVerifier;
import com.novell.application.console.snapin.InitSnapinInfo;

/**
 * This class represents the snapin for the Role Based Services
 * Assigned Roles Page.  This snapin provides the container
 * that houses the interface for letting the user assigned
 * groups that are either users, 
 * containers or role objects, assigned to one or more roles.
 */

public final class AssignedRolesPageSnapin extends AdminPageSnapin
{
	/**
	 * Initialize any needed variables/containers and add a tab
	 * to the object.
	 * @param info The snapin initialization info.
	 * @return if the snapin should be used
	 */
	public boolean initSnapin(InitSnapinInfo info)
	{
		// The page is built only if base initialization succeeds and the RBS schema check passes.
		if (super.initSnapin(info))
		{
			try
			{
				RBSSchemaVerifier schemaVerifier = new RBSSchemaVerifier(
										info, super.nsObj.getObjectEntry());
				if (false == schemaVerifier.isSchemaValid())
				{
					// An invalid schema drops the snapin without building the page.
					return false;
				}
			}
			catch (Exception ex)
			{
				// Schema not extended for RBS, throw out.
				ex.printStackTrace();
				System.out.println("Schema not extended for RBS, throwing out " + this.getClass().getName());
				// Any exception from the check is treated as a schema without RBS, and the snapin
				// is dropped.
				return false; // This will prevent the snapin from being built
			}

			// The name to appear on the tab
			super.tabName = rbs.getString("tabName");
			// The object in the menu.
			super.menuName = rbs.getString("assignedRolesMenuName");
			// The snapin name
			super.snapin_name = rbs.getString("assignedRolesSnapinName");
			// The description to put on the about box
			super.snapin_description = rbs.
				getString("assignedRolesSnapinDescription");
			// The AssignedRolesPanel
			super.thePanel = new AssignedRolesPage(super.info,this,super.nsObj);

			// Tab, menu and description labels are set before the panel is created.
			return true;
		}
		return false; // This will prevent the snapin from being built
	}
	
	/**
	 * Launches the help for this page.
	 */
	public void showHelp()
	{
		super.shell.launchHelp("novellconsoleone", "assignedroles");
	}
}
