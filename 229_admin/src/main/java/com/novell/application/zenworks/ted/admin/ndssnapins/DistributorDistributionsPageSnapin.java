package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Window;

/**
 * Page snapin for the distributor's distributions tab; it is not offered on NetWare or on MOD
 * property books.
 */
public final class DistributorDistributionsPageSnapin extends AdminPageSnapin
{

	/// Shell's frame
	private Window parentWindow;

	/**
	 *  Overrides the super initSnapin method to determine if it should
	 *  be executed or not.  The snapin is rejected on NetWare and for
	 *  MOD property book pages.
   */
	public boolean initSnapin(InitSnapinInfo info)
	{
		// Check for NetWare platform
		if (System.getProperty("os.name").toLowerCase().startsWith("netware"))
		{
			// The Application Distributor snapin is not supported on NetWare
			return false;
		}

		// Keep the page's parent window for launching help
		this.parentWindow = ((PageSnapinContext)info.getSnapinContext()).getParentWindow();

		// Don't init MOD property book pages
		if (super.initSnapin(info) && !isMOD())
		{
			// Names and the page are set only when the superclass init succeeds and the book is
			// not MOD.
			this.tabName = TEDSnapins.getString("distributorDistributionsTabKey");
			this.menuName = TEDSnapins.getString("distributorDistributionsMenuKey");

			this.snapin_name = TEDSnapins.getString("distributorDistributionsNameKey");
			this.snapin_description = TEDSnapins.getString("distributorDistributionsDesKey");

			// Instantiates the DistributorDistributionsPage class
			this.thePanel = new DistributorDistributionsPage(this.info, this, this.nsObj);

			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * saveData() - this method is called by the shell to save the changes made	 on this page.
	 */
	public boolean saveData()
	{
		// Returns true if information is saved successful; otherwise, false
		boolean status = super.saveData();

		// The page's saveData first passes the list to the distributor, so the write runs only
		// after that step succeeds.
		if (status)
		{
			status = ((DistributorDistributionsPage)this.thePanel).updateTEDObjects();

		}

		return status;
	}

	/**
	 * The help topic opens over the window saved in initSnapin.
	 */
	public void showHelp()
	{
		// Calling shell's launchHelp() method for this page's help topic.
		super.shell.launchHelp("novellzfsted", "ted.distributor.distributions", this.parentWindow);
	}

}
