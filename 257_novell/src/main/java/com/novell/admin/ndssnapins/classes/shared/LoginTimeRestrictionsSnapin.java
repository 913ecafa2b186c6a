package com.novell.admin.ndssnapins.classes.shared;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;

/** This class is used as the Admin Page Snapin for the 
 *  User Login Time Restrictions Page
 */
public final class LoginTimeRestrictionsSnapin
	extends AdminPageSnapin
{
	private static final String USER = "User";
	private static final String TEMPLATE = "Template";
	private static final String NDS_LOGIN_PROPERTIES = "ndsLoginProperties";

    /**
     * Called by the shell to initialize the snapin.
     * @param info A <code>shell</code> reference for use by the AdminPageSnapin
     * @return boolean true if should be shown, false to skip this page
     */
	public boolean initSnapin( InitSnapinInfo info )
	{
		if (super.initSnapin(info))
		{
            Shell shell = info.getShell();               
            ObjectEntry entry = nsObj.getObjectEntry();

            String type = entry.getObjectType().getName();

            // Exact, case-sensitive comparison. User and Template always get this page; every
            // other type gets it only when the schema defines ndsLoginProperties.
            if(type.compareTo(USER) != 0 && type.compareTo(TEMPLATE) != 0)
			{

				AdminNamespace namespace = (AdminNamespace)shell.getTreeSelectionNamespace();
				SchemaDefinition schema = null;

				try
				{
					schema = namespace.getSchemaDefinition( entry);
				}
				catch (SPIException e)
				{
					NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox( shell, e);
	                msg.setVisible(true);
	                // If the schema cannot be read, the error is shown and the page is hidden.
	                return false;
				}

				// if the ndsLoginProperties auxiliary class is not present then don't 
				// show this page.
            	if( !schema.isClassDefined(NDS_LOGIN_PROPERTIES) )
            	{
            		return false;
            	}
			}
          	
          	tabName = shared.getString("LOGIN_TIME_RESTRICTIONS_PAGE_TAB");
          	menuName =  shared.getString("LOGIN_TIME_RESTRICTIONS_PAGE_MENU");
          	snapin_name = shared.getString("LOGIN_TIME_RESTRICTIONS_PAGE_NAME");
          	snapin_description = shared.getString("LOGIN_TIME_RESTRICTIONS_PAGE_DESCRIPTION");
          	// The panel is built only after every check passes, so a skipped page creates no
          	// controls.
          	thePanel = new LoginTimeRestrictionsPanel( super.info, this, nsObj );
                    
          	return true;
		}
		return false;
	}


    /**
     * Show help topic for this snapin.
     * Called from the shell when the shell user presses the f1 key
     *
     * @return void
     */
	public void showHelp()
	{
		// The same help topic is used for every object type that shows this page.
		super.shell.launchHelp("novellconsoleone", "usertimerestr"); 
	}
}
