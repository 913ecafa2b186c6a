/*
 * Registers the forms page: initSnapin creates a FormsPanel with localized tab name, snapin name
 * and description, returning false when base initialization fails or isMOD() is true. showHelp
 * opens this page's help topic.
 */
package com.novell.reporting.catalog;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;

public final class FormsSnapin extends AdminPageSnapin
{	
	
	public FormsSnapin() 
	{
	}

	public boolean initSnapin( InitSnapinInfo initInfo ) 
	{

		boolean returnValue = false;
		
		if ( super.initSnapin(initInfo) )
		{
					if ( super.isMOD() )
					{				
						//the forms page is not displayed when a MOD is running
						returnValue = false;
					}
					else
					{
		  		tabName					= Catalog.getString("formsPageNameKey");
		  		snapin_name 		= Catalog.getString("formsSnapinNameKey");
		  		snapin_description = Catalog.getString("formsSnapinDescKey");		  		
		  		thePanel = new FormsPanel(info,this,nsObj);
			
		  		returnValue = true;
		  	}
		}
		return returnValue;
	}
		
	public void showHelp()
	{
		shell.launchHelp( "novellconsoleone", "reptcatforms", null );
	}
}
