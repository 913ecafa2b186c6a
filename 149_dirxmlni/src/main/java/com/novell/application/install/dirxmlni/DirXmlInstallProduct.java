package com.novell.application.install.dirxmlni;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Util;

import java.io.File;

/**
 * DirXML specific instance of InstallProduct.
 */

public class DirXmlInstallProduct extends InstallProduct {

	/**
	 * Serialized instances stay readable only while this value is unchanged.
	 */
	static final long serialVersionUID = 6266649031984531284L;

	/**
	 * Install location path.
	 */
	public static String installLocationPath = null;

	private static final String C1_ARGS = "/DirXml-Install";
	/**
	 * File containing properties used in this package.
	 */
	private static String DIRXML_PROPERTIES_FILE = "DirXmlInstall";
	
	private PropertiesMsgFile dirXmlPropertiesMsgFile_;

	//Reference to the interface to access NDS functionality
    private NDSInterface ndsInterface_ = null;
	
	//Indicates whether installer is in GUI or SILENT mode 
	private boolean silentMode_ = false;
	
	private DirXmlInstallGUI dirXmlGUI = null;

    //We have member variables for each of the values we 
    // get from the GUI. 
	private String _treeName = null; 
	private String _schemaFile = null;
	private String _userName = null;
	private String _serverName = null;
	private String _userPassword = null;
	
    //End of member variables.
    
	/**
	 * Object initialization method.  Registers the cleanup handler, reads the
	 * silent mode setting and loads the properties message file.
	 */
	public void initialize() {
		super.initialize();
		System.out.println("DirXmlInstallProduct.initialize()");

		// Registers the cleanup handler with the Driver as part of initialization.
		DirXmlInstallCleanup dxis = new DirXmlInstallCleanup();
		Driver.getInstance().setCleanUp(dxis);

		// Silent mode is read once, here, from the Driver.
		silentMode_ = Driver.getInstance().getSilentMode();

		InstallLocale iLoc = new InstallLocale();
		dirXmlPropertiesMsgFile_ = new PropertiesMsgFile(iLoc, DIRXML_PROPERTIES_FILE);       
	}
    
    public boolean nodeAnalyze() {
		super.nodeAnalyze();
        boolean result = true;
        System.out.println("DirXmlInstallProduct.nodeAnalyze()");
        return( result );
    }

	/**
	 * Returns true if this InstallProduct has a ChoicePanel to display, false if not.
	 *
	 * @return boolean indicating whether or not this InstallObject has a ChoicePanel
	 */
	public boolean hasChoiceScreen() {
		// For OS type 2 no choice screen is reported. For every other type it is.
		if( Util.getOSType() == 2 ) {
			return( false );
		} else {
			return( true );
		}
	}

	/**
	 * Registers appropriate PropertyPanels with the PanelManager.  The PanelManager then
	 * takes care of displaying these panels when appropriate.
	 *
	 * @param panelManager The PanelManager with which to register PropertyPanels.
	 */
  	public void registerSettingsPanels(PanelManager panelManager) {
    	super.registerSettingsPanels(panelManager);
        System.out.println("DirXmlInstallProduct.registerSettingsPanels()");

		// Create the DirXML GUI panel.
		PropertyPanel choicePanel = null;
		String title;

		// Add the choice panel on this OS type only.
		if( Util.getOSType() == 2 ) {
			// The choice panel is created and registered only for OS type 2.
			title = dirXmlPropertiesMsgFile_.getMessage("ChoicePanel.Title");
			choicePanel = new DirXmlChoicePanel( title );
			choicePanel.initialize( this );
			panelManager.addPanel(this.getIDName(), choicePanel);
		}
  	}

	/**
	 * Preinstallation validation method.  Logs the call and defers to the superclass.
	 *
	 * @param locationProxy An InstallLocationProxy with which to perform pre-install validation.
	 */
  	public void preInstallValidate(InstallLocationProxy locationProxy) {
    	System.out.println("DirXmlInstallProduct.preInstallValidate()");
        super.preInstallValidate(locationProxy);
  	}
	
	/**
	 * Called after installation is complete; removes leftover empty directories.
	 *
	 * @param locationProxy An InstallLocationProxy with which to complete the installation.
	 */
	public void complete(InstallLocationProxy locationProxy) {
		System.out.println("DirXmlInstallProduct.complete()");

		// Only on OS type 2 are the leftover directories removed.
		if( Util.getOSType() == 2 ) {

			// Directories are removed children first, so each parent can be empty by the time it
			// is checked.
			deleteDirectory("C:\\novell\\nds");
			deleteDirectory("C:\\novell\\iManager");
			deleteDirectory("C:\\novell\\ConsoleOne\\1.2\\snapins\\dirxml");
			deleteDirectory("C:\\novell\\ConsoleOne\\1.2\\snapins");
			deleteDirectory("C:\\novell\\ConsoleOne\\1.2");
			deleteDirectory("C:\\novell\\ConsoleOne");
			deleteDirectory("C:\\novell");
		}					
	}

	/**
	 * Each file is deleted if it exists. If the delete fails, it is renamed to its ".old" name.
	 * The rename result is not checked.
	 */
	private void deleteJclientFiles() {
		// Get a handle to the various files.
		File jcljar = new File( "sys:\\ni\\update\\lib\\jclient.jar" );
		File jclnlm = new File( "sys:\\ni\\update\\bin\\jclnt.nlm" );
		File jclrnlm = new File( "sys:\\ni\\update\\bin\\jclntr.nlm" );

		// Names to rename to when a delete fails.
		File oldjcljar = new File( "sys:\\ni\\update\\lib\\jclient.jar.old" );
		File oldjclnlm = new File( "sys:\\ni\\update\\bin\\jclnt.nlm.old" );
		File oldjclrnlm = new File( "sys:\\ni\\update\\bin\\jclntr.nlm.old" );

		boolean deleteSuccess = false;

		// check to see if they exist.
		if( jcljar.exists() ) {
			// deleteSuccess is reused, so each check sees only the result for its own file.
			deleteSuccess = jcljar.delete();
			System.out.println("sys:\\ni\\update\\lib\\jclient.jar deleted = " + deleteSuccess );
			if( deleteSuccess == false ) {
				jcljar.renameTo( oldjcljar );
			}
		}

		if( jclnlm.exists() ) {
			deleteSuccess = jclnlm.delete();
			System.out.println("sys:\\ni\\update\\bin\\jclnt.nlm deleted = " + deleteSuccess );
			if( deleteSuccess == false ) {
				jclnlm.renameTo( oldjclnlm );
			}
		}

		if( jclrnlm.exists() ) {
			deleteSuccess = jclrnlm.delete();
			System.out.println("sys:\\ni\\update\\bin\\jclntr.nlm deleted = " + deleteSuccess );
			if( deleteSuccess == false ) {
				jclrnlm.renameTo( oldjclrnlm );
			}
		}

	}

	/**
	 * Removes the named directory only if it exists and is empty. Anything else is left untouched.
	 */
	private void deleteDirectory(String name) {
		File directory = new File( name );
		String[] directoryList;

		if( directory.exists() ) {
			//List the contents of the directory.
			directoryList = directory.list();
			// A directory that still has contents is kept, together with everything inside it.
			if( directoryList.length == 0) {
				// The directory is empty.
				directory.delete(); // Delete the directory.
			}
		}
	}
}
