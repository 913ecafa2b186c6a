package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Window;

/** 
 * The user interface the administrator uses for viewing and changing General settings of
 * a TED Policy.
 * 
 *
 */
public final class PolicyGeneralSettingsPageSnapin extends AdminPageSnapin
{

   /**
     * Default Constructor.
     * 
     */
    public
    PolicyGeneralSettingsPageSnapin()
    {
      super();
    }

   /**
     * Initializes the snapin.  
     * 
     * @param InitSnapinInfo Contains the information needed by all snapins to
     *                       initialize.
     *
     * @return The properties page's initialization status.  Before returning, 
     *         the method might need to save some of the passed information.
     *         Return true if initialization was successful; return false if
     *         initialization failed.
     *        
     */
	public boolean initSnapin(InitSnapinInfo info)
	{
		String osName;

		// The page is never loaded when the console runs on NetWare.
		osName	 = System.getProperty("os.name");
		if (osName.toLowerCase().startsWith("netware") == true)
			return false;

		PageSnapinContext psc = (PageSnapinContext)info.getSnapinContext();			
		// The parent window is kept for showHelp, which opens the help topic over it.
		parentWindow = psc.getParentWindow();
	
		if (super.initSnapin(info) == false)
			return false;

		// No page is offered when isMOD() reports true.
		if (this.isMOD())
			return false;

        tabName = TEDSnapins.getString("generalTabKey");
        menuName = TEDSnapins.getString("settingsMenuKey");
        snapin_name = TEDSnapins.getString("policySettingsNameKey");
        snapin_description = TEDSnapins.getString("policySettingsDesKey");

        // The page is built only after every check has passed, so a refused snapin never creates
        // one.
        thePanel = new PolicyGeneralSettingsPage(super.info, this, super.nsObj);

		return true;
	}

    /**
     * Saves the user data in the General Settings page to the object represented
     * by this instance
     *
     * @return true if user data was successfully saved, false if the save operation failed.
     */

	public boolean saveData()
	{ 
		return super.saveData();		
	}

   /**
     * Method, when invoked, causes a help system that is registered with the Shell to be 
     * loaded to the correct topic in the help system which describes the the settings page
     * having controls in Complete Mode.
     */

   public void showHelp()
   { 
        // The return value of launchHelp is ignored.
        super.shell.launchHelp("novellzfsted", "ted.policy.general", parentWindow);
   }

    // PRIVATE MEMBERS
	private Window parentWindow;
}
