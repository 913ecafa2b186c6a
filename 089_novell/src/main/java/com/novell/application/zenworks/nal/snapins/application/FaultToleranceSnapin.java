/*
 * Adds a fault tolerance property page to an Application object. On save, it grants and revokes
 * rights for the nodes the panel reports as added or deleted, together with the object's load
 * balancing list. initSnapin declines the page for MOD use and when PackageInfoSnapin reports
 * distribution type 2.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.zenworks.common.admin.util.CAttribReader;
import com.novell.application.zenworks.nal.common.lib.ZenApp;
import com.novell.application.zenworks.nal.common.lib.exceptions.ZenAppExceptions;
import com.novell.utility.nmsgbox.NMsgBox;

public final class FaultToleranceSnapin extends AdminPageSnapin
{

	/** Debugging flag */
	private static final boolean debug = true;

	/**
	 * Initializes the snapin.
	 *
	 * @param snapinInfo The initialize snapin info
	 *
	 * @return The status of the snapin.
	 *
	 * @see #initSnapin
	 */
	public boolean initSnapin(InitSnapinInfo snapinInfo)
	{

		if (super.initSnapin(snapinInfo) && !isMOD())
		{
			// Set the tab name and menu name
			tabName = application.getString("ID_PAGE_FAULT_TOLERANCE");
			menuName = application.getString("ID_FAULT_TOLERANCE_MENU");
			snapin_name = application.getString("SNAPIN_NAME");
			snapin_description = application.getString("SNAPIN_DESC");

			// The names are set before this check, but returning false here means no panel is
			// created for this object.
			if (PackageInfoSnapin.getDistributionType() == 2)
			{
				return false;
			}

			thePanel = new FaultTolerancePanel(info, this, nsObj);
			return true;
		}
		return false;
	}

      /**
	 * Saves the current data.
	 */
	public boolean saveData()
	{
		if (super.saveData())
		{
			NDSObjectAttribute loadBalAttrib = (NDSObjectAttribute)nsObj.getAttribute("App:Load Balancing");
			// Starts as an empty array, so a missing App:Load Balancing attribute still passes a
			// valid list to the rights call.
			String[] loadBalArray = new String[0];
			if (loadBalAttrib != null)
			{
				loadBalArray = (String[])CAttribReader.readMultiSTRING(loadBalAttrib, null);
			}

			try
			{
				ZenApp.GrantAndRevokeFTandLBRights(nsObj, shell,
					((FaultTolerancePanel)thePanel).addedNodes,
					((FaultTolerancePanel)thePanel).deletedNodes,
					loadBalArray);
			}
			catch (ZenAppExceptions ze)
			{
				// On failure the added and deleted lists are left untouched, so a later save
				// retries the same changes.
				NMsgBox msg = new NMsgBox(shell.getShellFrame(),
					application.getString("ERROR"),
					application.getString("DATA_NOT_SAVED"),
					3);
				msg.setVisible(true);
				return false;
			}

			((FaultTolerancePanel)thePanel).addedNodes.removeAllElements();
			((FaultTolerancePanel)thePanel).deletedNodes.removeAllElements();
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Launches the help system.
	 */
	public void showHelp()
	{
		shell.launchHelp("novellzfdappman", "ftfault");
	}

}
