package com.novell.application.install.consoleone.reporting;

import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallObject;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import java.io.Serializable;

/**
 * The Reporting snapin represents the reporting software and its license agreement
 */
public class ReportingInstall extends InstallProduct
						implements Serializable
{
   // constants

   static final long serialVersionUID = 9015773458940044958L;

   // instance data

    private transient LicenseAgreementUI licenseAgreementUI;
    /**
     * Transient fields are not serialized. They are rebuilt by initialize and
     * registerSettingsPanels.
     */
    private transient InstallLog				log;
    private transient ToolKit					tk;
    private transient PropertiesMsgFile wasMsgFile;
    /**
     * Set true in registerSettingsPanels, cleared by the license panel's onTop, and set from the
     * Accept button in onNext. It defaults to false.
     */
    private transient boolean selectedForInstall;
    private transient boolean suppressJinfonetPanel;

	boolean getSelected ()
	{
		return(selectedForInstall);
	}

    /**
     * initializes InstallLog
     */
    public void initialize()
    {
       super.initialize();

       tk = ToolKit.getDefaultToolKit();
       log = tk.getLogFile();
	   // registerSettingsPanels reads wasMsgFile, so initialize must run before it.
	   wasMsgFile = new PropertiesMsgFile (new InstallLocale (),
			                             				"ReportingMsg");
    }

	/** postshowPanels
	 *  Selects or unselects this product depending on the license agreement choice.
	 */
	public void postShowPanels()
	{
		// In silent mode no panel is shown, so the true set in registerSettingsPanels stays and
		// the product is selected.
		if( selectedForInstall )
		{
			this.select();
		}
		else
		{
			this.unSelect();
		}
	}
	
  
   /**
    * Add the product settings panels here
    */
   public void registerSettingsPanels(PanelManager panelManager)
   {
	  super.registerSettingsPanels(panelManager);

	  System.out.println ("Entering registerSettingsPanels");

	  String pol    = null;
	  ResponseFile responseFile;

	  String defaultImage 	= wasMsgFile.getMessage ("Custom.defaultImage");

	  // Defaults to accepted, and in silent mode this value is never changed.
	  this.setSelected (true);
	  suppressJinfonetPanel = false;

	  // Create the license panel.
	  String title = wasMsgFile.getMessage ("Custom.licAgreeScreenTitle");
	  // The panel is built even for a silent install, though it is only registered otherwise.
	  licenseAgreementUI = new LicenseAgreementUI (this, title, "", 
		                                           defaultImage);

	  // Check the response file to determine if the install is running silent.

	  responseFile = ToolKit.getDefaultToolKit().getResponseFile();
	  pol = responseFile.getString(this.getIDName(), "silent");

	  System.out.println ("Checking response file");
		 
	  // Any case of "true" counts, such as "True". A null value falls through and registers the
	  // panel.
	  if ( ((pol != null) && (pol.compareToIgnoreCase("TRUE") == 0)) )
	  {
		 // Do not register panels since this Snappin is being installed silent.
		 System.out.println ("Silent = true");
		 return;
	  }

	  System.out.println ("Reporting Snappin Install: registered panel");

	  panelManager.addPanel(this.getIDName(), licenseAgreementUI);
   }

	/**
	 * The settings and user panels have just been saved. Save the license
	 * acceptance and the silent flag to the response file as well.
	 */
	public void saveSettingsToResponseFile()
	{
		// Let the parent do its thing first
		super.saveSettingsToResponseFile();

		ResponseFile responseFile = 
				ToolKit.getDefaultToolKit().getResponseFile();

		// Stored as the text "true" or "false".
		responseFile.putString (this.getIDName (), 
			                    "JInfonetLicenceAccept", 
								String.valueOf (selectedForInstall));

		// Records suppressJinfonetPanel, which registerSettingsPanels resets to false.
		responseFile.putString (this.getIDName (), 
			                    "silent", 
								String.valueOf (suppressJinfonetPanel));
	}

	public void setSelected (boolean select)
	{
		selectedForInstall = select;
	}
}
