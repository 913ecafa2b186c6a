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
 *  Profile Login Script Page and Organizational Unit Login Script Page
 */
public final class LoginScriptSnapin
	extends AdminPageSnapin
{
	private static final String ORGANIZATION = "Organization";
	private static final String OU = "Organizational Unit";
	private static final String NDS_LOGIN_PROPERTIES = "ndsLoginProperties";
	String helpTag = "containerloginscript";

    /**
     * Called by the shell to initialize the snapin.
     * @param info A <code>shell</code> reference for use by the AdminPageSnapin
     * @return boolean true if should be shown, false to skip this page
     */
	public boolean initSnapin( InitSnapinInfo info )
	{
		// The page is offered only if the base initialisation succeeds.
		if (super.initSnapin(info))
		{
          // Only show this page if the Organization or Organizational Unit object
          // does not have the ndsLoginProperties auxiliary class defined.
          Shell shell = info.getShell();               
          ObjectEntry entry = nsObj.getObjectEntry();
          String type = entry.getObjectType().getName();

          // compareTo returning 0 is an exact, case-sensitive match. Only these two types are
          // checked against the schema; any other type, such as Profile, always gets this page.
          if(type.compareTo(ORGANIZATION) == 0 || type.compareTo(OU) == 0 )
		  {
			AdminNamespace namespace = (AdminNamespace) shell.getTreeSelectionNamespace();
			SchemaDefinition schema = null;

			try
			{
				schema = namespace.getSchemaDefinition(entry);
			}
			catch (SPIException e) 
			{
				NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(shell, e);
                msg.setVisible(true);
                // If the schema cannot be read, the error is shown and the page is hidden.
                return false;
			}

			if(schema.isClassDefined(NDS_LOGIN_PROPERTIES))
			{
            	return false;
          	}
		  }

          tabName = shared.getString("LOGIN_SCRIPT_PAGE_TAB");
          menuName =  shared.getString("LOGIN_SCRIPT_PAGE_MENU");
          snapin_name = shared.getString("LOGIN_SCRIPT_PAGE_NAME");
          snapin_description = shared.getString("LOGIN_SCRIPT_PAGE_DESCRIPTION");
		  // Keeps the container help topic unless the first selected entry is a Profile. This uses
		  // the collection's first element, not nsObj, which the type check above used.
		  ObjectEntry objEntry = getObjectEntryCollection().getFirstElement();
		  if (objEntry.getObjectType().getName().equals("Profile"))
		  	helpTag = "profileloginscript";
          // The panel is built only after every check passes, so a skipped page creates no
          // controls.
          thePanel = new LoginScriptPanel( super.info, this, nsObj );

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
		super.shell.launchHelp("novellconsoleone", helpTag); 
	}	
}
