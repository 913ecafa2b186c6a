package com.novell.application.install.dirxmlni;

import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Util;

import java.io.File;

/**
 * Install product that extends the directory schema using the tree, server and credentials entered
 * on the DirXmlInstallGUI panel.
 */
public class DirXmlEngineCore  extends InstallProduct
{
	static final long serialVersionUID = 7471165358111371007L;

   /**
    * Static, so it is shared by all instances and overwritten on every applySettings call.
    */
   public static String installLocationPath = null;

   private static String DIRXML_PROPERTIES_FILE = "DirXmlInstall";
   private PropertiesMsgFile mf_;
   private NDSInterface ndsInterface_ = null;
   private DirXmlInstallGUI dirXmlGUI = null;
   private String _treeName = null;
   private String _schemaFile = null;
   private String _userName = null;
   private String _serverName = null;
   private String _userPassword = null;
   

   public DirXmlEngineCore()
   {
        super();
   }


/*******************************************************
 *
 * DERIVED METHODS FROM INSTALLPRODUCT
 *
 *******************************************************/

   /**
    * Tells the area of code to initialize anything that it depends on
    * (like other areas). This method will be called only once.
    * NOTE: The GUI hasn't been created yet. This stage of the install
    *       doesn't do user interaction.
    */
   public void initialize()
   {
      super.initialize();

      System.out.println("DirXmlEngineCore.initialize()");

   	InstallLocale _locale_ = new InstallLocale();
   	mf_ = new PropertiesMsgFile(_locale_, DIRXML_PROPERTIES_FILE);
      // Must be set before applySettings runs, which dereferences it without a null check.
      ndsInterface_ = NDSInterfaceFactory.getInstance().getNDSInterface();
   }


   /**
    * Register any GUI panels to be displayed under the Custom
    * Settings setting window. This allows the user to modify
    * or view settings used by this module after node selection.
    *
    * @see com.novell.application.install.PanelManager
    */
   public void registerSettingsPanels(PanelManager pm)
   {
      super.registerSettingsPanels(pm);

      System.out.println("DirXmlEngineCore.registerSettingsPanels()");

        dirXmlGUI = new DirXmlInstallGUI();
        pm.addPanel( getIDName(), dirXmlGUI);
     }


   /**
    * Apply the settings that was changed through the registered
    * Settings panels. A panel may block this event if it deems
    * fit to do so. When a panel blocks this event, then additional
    * dialog boxes must be displayed to ask for user confirmation.
    * However, in general unless a strong reason is stated, the
    * override method of this event should be simple.
    *
    * This method should not be use to generate the files used
    * in undoing changes made through the Custom settings panel.
    * Please do that in the AfterValuesSet phase.
    *
    * Notes:
    *   -  This event might be called multiple times in a single
    *      Install session.
    *   -  This event is called only for only the selected modules.
    */
   public void applySettings()
   {
      System.out.println("DirXmlEngineCore.applySettings()");

		// Reads the static fields of DirXmlInstallGUI, not the dirXmlGUI instance, so the values
		// are whatever any panel last stored there.
		setTreeName(DirXmlInstallGUI.treeName_);
			setServerName(DirXmlInstallGUI.serverName_);
			setUserPassword(DirXmlInstallGUI.userPassword_);
			setUserName(DirXmlInstallGUI.userName_);


		 installLocationPath = ndsInterface_.getInstallLocation();

			 // OS type 2 keeps sch_nt.cfg directly under the install location; every other type
			 // uses schema/sch_nw.cfg beneath it.
			 if (Util.getOSType() == 2) {
					setSchemaFile(installLocationPath +
									 File.separator + "sch_nt.cfg");
			  }
			  else {
					 setSchemaFile(installLocationPath + File.separator +
									 "schema" + File.separator + "sch_nw.cfg");}

					// The schema details must be handed over before applySettings, which performs
					// the extension with them.
					ndsInterface_.extendSchemaInfo(_userName, _userPassword,
						_treeName, _serverName, _schemaFile);

			// On types other than 2 the local service is started first, because applySettings
			// extends the schema on that local service.
			if (Util.getOSType() == 2) {
				ndsInterface_.applySettings();
			}
			else {
				// start DSSERVICE nlm running locally
				ndsInterface_.startLocalNDSService();

				// extend schema on local nlm
				ndsInterface_.applySettings();
			}
   }


   /**
    * These setters only store values; applySettings overwrites them from the GUI fields before
    * using them.
    */
   public void setTreeName(String treeName) {
	   _treeName  = treeName;
   }

   public void setSchemaFile(String schemaFile) {
	   _schemaFile = schemaFile;
   }

   public String getSchemaFile() {
       return _schemaFile;
   }


   public void setUserName(String userName) {
	   _userName  = userName;
   }

   public void setServerName(String serverName) {
	   _serverName  = serverName;
   }

   public void setUserPassword(String userPassword) {
	   _userPassword  = userPassword;
   }


}
