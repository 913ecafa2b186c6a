/*
 * Registers the distributor settings page with the console and creates the page panel. initSnapin
 * declines the page on NetWare, when base initialisation fails, or when isMOD() is true; otherwise
 * it sets the tab, menu and descriptive names. saveData runs the page save first, then commits the
 * distributor only if that save succeeded.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Window;

public final class DistributorIdentificationPageSnapin extends AdminPageSnapin
{
	private Window parentWindow;

	public DistributorIdentificationPageSnapin()
	{
	}
	
	public boolean initSnapin( InitSnapinInfo initSnapinInfo )
	{
		// not shown on NetWare
		String osName = System.getProperty("os.name");		
		if (osName.toLowerCase().startsWith("netware"))
		{
			return false;	
		}

		// retain the parent window, used when launching help
		parentWindow = ((PageSnapinContext)initSnapinInfo.getSnapinContext()).getParentWindow();
			
		if ( !super.initSnapin( initSnapinInfo ))
		{
			return false;
		}

		// When isMOD() is true, the page is not offered.
		if ( isMOD())
		{
 			return false;
		}

		tabName = TEDSnapins.getString("generalTabKey");
		menuName = TEDSnapins.getString("settingsMenuKey");
		snapin_name = TEDSnapins.getString( "distributorIDNameKey" );
		snapin_description = TEDSnapins.getString( "distributorIDDesKey" );
		
		thePanel = new DistributorIdentificationPage( info, this, nsObj );

		return true;
	}

	public boolean saveData()
	{
		boolean result = super.saveData();
		
		// Persist the changes made via the object in to the Directory
		if (result)
		{
			// Runs only when the page's saveData returned true, so a rejected field value never
			// reaches the directory.
			result = ((DistributorIdentificationPage)thePanel).updateTEDObjects();
		}
		
		return result;
	}

	// launch help
    public void showHelp()
    {
		// The parent window kept in initSnapin becomes the owner of the help window.
		shell.launchHelp("novellzfsted","ted.distributor.generalsettings",parentWindow);
   	}
}
