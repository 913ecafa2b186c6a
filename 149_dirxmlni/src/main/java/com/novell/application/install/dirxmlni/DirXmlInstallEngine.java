package com.novell.application.install.dirxmlni;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.Profile;
import com.novell.application.install.dirxmlni.win32.Win32Process;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallRuntimeCancelException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.utils.NICIUtil;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKeyFactory;
import com.novell.service.registry.Value;

import java.io.File;
import java.io.IOException;

/**
 * This class is the Engine class for a generic DirXml install.  
 */

public class DirXmlInstallEngine extends InstallProduct
{
	static final long serialVersionUID = -9118177137513752316L;
	
   /**
    * Static and shared; null after nodeValidateSelection means no directory install was found.
    */
   public static String installLocationPath = null;

   private static final String C1_ARGS = "/DirXml-Install";

   private static String DIRXML_PROPERTIES_FILE = "DirXmlInstall";
   private PropertiesMsgFile mf_;
   private static String schemaHelpFile = "dirxmlhelp.html";
   private NDSInterface ndsInterface_ = null;
   private boolean silentMode_ = false;
   private DirXmlInstallGUI dirXmlGUI = null;
   private String _treeName = null;
   private String _schemaFile = null;
   private String _userName = null;
   private String _serverName = null;
   private String _userPassword = null;


   public DirXmlInstallEngine()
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

      System.out.println("DirXmlInstallEngine.initialize()");

      silentMode_ = Driver.getInstance().getSilentMode();
   	InstallLocale _locale_ = new InstallLocale();
   	mf_ = new PropertiesMsgFile(_locale_, DIRXML_PROPERTIES_FILE);
      ndsInterface_ = NDSInterfaceFactory.getInstance().getNDSInterface();

      //Start NDSServices
      ndsInterface_.startLocalNDSService();
   }

   /** To determine if a product has a choice screen.
   * @return               true if the product has a choice screen.
   */
  public boolean hasChoiceScreen()
   {
  		// A choice screen is offered on every OS type except 2.
  		if (Util.getOSType() == 2) {
			return false;
		}
		else {
			return true;
		}

   }

   /**
    * Verifies the InstallNode can be selected for installation.
    * Either a DialogBox is displayed giving the user reason why
    * module cannot be installed, or they are free to proceed along
    * with installing the node.
    *
    * @return          true if node is safe to install
    */
   public boolean nodeValidateSelection()
   {
   	// The superclass result does not affect the return value; only the checks below decide it.
   	super.nodeValidateSelection();
   	int iRet = -1;

      /* If the node hasn't been selected, there is no reason to continue
       * evaluating it.
       */
      if (!selected())
         return false;

      System.out.println("DirXmlInstallEngine.nodeValidateSelection()");

		// Make sure that NICI is installed before we attempt to install eDir
		if (Util.getOSType() == 2) {
			// checkForNICIInstalled returns true on every path, so this step never blocks
			// selection.
			checkForNICIInstalled();
		}

		//See if NDS/eDir is installed
		installLocationPath = ndsInterface_.getInstallLocation();
      System.out.println("Install Loc Path=" + installLocationPath);
      // Without an install location the node is unselected and rejected, and the location panel is
      // left untouched.
      if (installLocationPath == null)  {
      	MessageBox _mb_ = new MessageBox(
      		Driver.getInstance().getPM().getCurrentFrame(),
			         mf_.getMessage("DirXML.ndsNotInstalledTitle"),
			         mf_.getMessage("DirXML.ndsNotInstalledMsg"),
			         3,
			         0);
    	 _mb_.dispose();
		 unSelect();
  	     return false;
      }
      else {
         //Check to see if we can talk to the tree.
      	if(!ndsInterface_.isValidEDirectoryBuildVersion()) {
      		//Dialog box telling the person if they can tell the tree to
      		//continue or Installation will step out
		      MessageBox mb = null;
		      mb = new MessageBox(
						Driver.getInstance().getPM().getCurrentFrame(),
		         		mf_.getMessage("DirXML.failedToCommunicateTitle"),
		         		mf_.getMessage("DirXML.failedToCommunicateMsg"),
		         		6,
		         		2);

		      iRet = mb.display();
		      mb.dispose();
	      	  if(iRet == 4){
				  Driver.getInstance().abortError(
				    new InstallRuntimeCancelException(mf_.getMessage("DirXML.ndsNotInstalledTitle")));
		  	  }
      	}

     }

      // Turn off Location panel
      turnOffLocationPanel(installLocationPath);

		return true;

   }

   /**
    *  Defines the amount of disk space used to install
    *  the selected InstallNode objects. This cumulative disk
    *  space is the aggregation of disk spaces consumed by every
    *  InstallObject/InstallSourceComposite class to install
    *  files/dirs into a prior Or new specified location.  If more
    *  than one user-specified location exists, the value reflects
    *  the total amount of disk space to satisfy the requirements
    *  of the locations set by the user.
   */
	public long getCumulativeDiskSpace()
	{

		System.out.println("DirXMLInstallEngine.getCumulativeDiskSpace()");

        // OS type 2 reports no disk space needed; other types use the superclass total.
        if (Util.getOSType() == 2) {
			  return 0;
        }
        else {
			  return super.getCumulativeDiskSpace();
        }

	}


   /**
    * Register any GUI panels to be displayed under the Custom
    * Settings setting window. This allows the user to modify
    * or view settings used by this module after node selection.
    * DriverChoicePanel is for Windows only.
    *
    * @see com.novell.application.install.PanelManager
    */
   public void registerSettingsPanels(PanelManager pm)
   {
      super.registerSettingsPanels(pm);

      System.out.println("DirXmlInstallEngine.registerSettingsPanels()");

      if (Util.getOSType() == 2) {
    	  DriverChoicePanel dcp = new DriverChoicePanel();

    	  dcp = new DriverChoicePanel();
    	  // Initialized with this engine before the panel manager receives it.
    	  dcp.initialize(this);
    	  pm.addPanel( getIDName(), dcp);
      }


      // Separate checks: OS types other than 1 and 2 register no extra panel.
      if (Util.getOSType() == 1) {
          // Pop up the GUI to get the tree, server and login credentials.
		    dirXmlGUI = new DirXmlInstallGUI();
		  	pm.addPanel( getIDName(), dirXmlGUI);
	   }

	}


   /**
    * Verify that the core product has only one location to install
    * into and that no InstallObject, InstallSource, or SourceComposite
    * is dependent on a prior install location to exist.
    * If so, only one prerequisite InstallLocation can exist. And
    * more than one InstallDestination will not be given.
    *
    * @see com.novell.application.install.InstallNode
    */
   public void preInstallValidate(InstallLocationProxy location)
   {

   	System.out.println("DirXmlInstallEngine.preInstallValidate()");
    super.preInstallValidate(location);

    if (Util.getOSType() == 1) {
    	// Delete the statuslg.sch file from the system schema directory.
	    File statusLog = new File("sys:\\system\\schema\\statuslg.sch");
		// The delete result is only printed; a failed delete does not stop the install.
		if (statusLog.exists()) {
			System.out.println(
				"Deleted statuslg.sch " +
			 	 statusLog.delete());
		}
    }

    // We need to shut down the NDSServices.
    PleaseWaitBox pwb = new PleaseWaitBox(Driver.getInstance().getPM().getCurrentFrame(),
											  mf_.getMessage("DirXML.shuttingDownEDirTitle"),
											  mf_.getMessage("DirXML.shuttingDownEDirMsg"));

    // The wait box stays up for the whole shutdown call and is disposed only after it returns.
    ndsInterface_.shutdownLocalNDSService();
    pwb.dispose();

    return;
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
      System.out.println("DirXmlInstallEngine.applySettings()");

      // Only OS type 1 applies settings here; on other types this method does nothing.
      if (Util.getOSType() == 1) {
			setTreeName(DirXmlInstallGUI.treeName_);
			setServerName(DirXmlInstallGUI.serverName_);
			setUserPassword(DirXmlInstallGUI.userPassword_);
			setUserName(DirXmlInstallGUI.userName_);

			installLocationPath = ndsInterface_.getInstallLocation();
			// Uses "/" rather than File.separator, so a location "SYS:\NDS" gives
			// "SYS:\NDS/schema/sch_nw.cfg".
			setSchemaFile(installLocationPath + "/schema/sch_nw.cfg");

			// Order matters: schema details first, then the local service, then the extension, and
			// the embox reload last.
			ndsInterface_.extendSchemaInfo(_userName, _userPassword,
						_treeName, _serverName, _schemaFile);

		    // start DSSERVICE nlm running locally
		    ndsInterface_.startLocalNDSService();

			// extend schema on local nlm
			ndsInterface_.applySettings();

			// Unload and Load e-box nlm
			reloadEmboxNLM();
	   }

   }

   /**
    * Indicates that this product has just completed the install.
    * This method is called by the core once and only once per install
    * session.  If a product does not need this notification to
    * finish anything up, then this method can be left alone.
    */
   public void complete(InstallLocationProxy location)
   {
   	   // OS type 1 already restarted the services in applySettings, so only type 2 restarts them
   	   // here.
   	   if (Util.getOSType() == 2) {
		   // Start ndsservices
		   ndsInterface_.startLocalNDSService();
	   }
   }

	/**
	 * Points the "DST" install location of the shipping profile at the given path.
	 */
	private void turnOffLocationPanel(String locPath) {

		System.out.println("DirXmlInstallEngine.turnOffLocationPanel()");

		try {
			ToolKit kit = ToolKit.getDefaultToolKit();
			Profile p = kit.getShippingProfile();
			if (p != null) {
				com.novell.application.install.Enum allObjects = null;
				InstallLocation getLocationObject = null;
				allObjects = p.findObjects("com.novell.application.install.InstallLocation", null, null);
				if (allObjects != null) {
						getLocationObject = null;
						String locName = "DST";

					while(allObjects.hasMoreElements()) {
						getLocationObject = (InstallLocation) allObjects.nextElement();
						if (getLocationObject != null) {
							// The loop stops at the first DST match; without one, the variable
							// holds the last element, which is why the name is checked again
							// below.
							if (getLocationObject.getName().equalsIgnoreCase(locName)) {
								break;
							}
						}
					}
					if (getLocationObject != null) {
						if (getLocationObject.getName().equalsIgnoreCase("DST")) {
							System.out.println("Set Engine Loc" + locPath);
							getLocationObject.setAbsoluteLocationPath(locPath, false);
						}
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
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

/**
 * See if the NICI version loaded is right for us.
 * We need version 2 or later.
 */
private boolean checkForNICIInstalled() {
	NICIUtil nu = new NICIUtil();
	try {
		int major = nu.getNICIMajorVersion();
		System.out.println("Nici Version = " + major);
		if (major >= 2) {
			return true;
		}
	} catch (IOException e) {
		System.out.println("NICI Version is less than 2");
	}

	try {
		new RegistryKeyFactory();
		// HKEY_LOCAL_MACHINE with full access; value of string type
		RegistryKeyFactory.getRegistryKey(-2147483646, 63)
				.create("SOFTWARE\\NOVELL\\NMAS", 0)
				.setValue(new Value(1, "Umbrella install", "1"));

		// Start NICI install
		boolean result = startNICIInstall();

		// An installer that cannot start only produces a message; selection continues.
		if (!result) {
			MessageBox me = new MessageBox(
				Driver.getInstance().getPM().getCurrentFrame(),
    			mf_.getMessage("DirXML.niciNotInstalledTitle"),
    			mf_.getMessage("DirXML.niciNotInstalledMsg"),
				3,
				0);
			me.dispose();
		}
	} catch (RegistryException e) {
		// A registry failure still runs the installer, with the same handling as the normal path.
		System.out.println("Registry Exception" + e);

		// Start NICI install
		boolean result = startNICIInstall();

		if (!result) {
			MessageBox me = new MessageBox(
				Driver.getInstance().getPM().getCurrentFrame(),
    			mf_.getMessage("DirXML.niciNotInstalledTitle"),
    			mf_.getMessage("DirXML.niciNotInstalledMsg"),
				3,
				0);
			me.dispose();
		}
	}
    return true;

}


/**
 * Returns false only when an exception is thrown; true means the unload and reload steps ran, not
 * that embox ended up loaded.
 */
private boolean reloadEmboxNLM() {

	boolean bResult = false;
    int iCount = 0;

	try {
		String unloadEmbox = "unload embox";
		String loadEmbox = "load embox";

   	 	String emboxModule = null;

		// Get the destination (host) name
 		RemoteNLMProxy remoteProxy = new RemoteNLMProxy(getDestinationLocation(0).getServerName());

		// Unload the embox.nlm
  		remoteProxy.executeConsoleCommand(unloadEmbox);

		// Check if the nlm successfully unloaded.
		int nMaxWait = 20; //about 40 seconds max wait
		boolean bReloadEmbox = true;
 		// Polls every 2 s up to 20 times (about 40 s) while embox stays loaded; interrupts are
 		// ignored.
 		while((iCount < nMaxWait) && (bReloadEmbox=remoteProxy.isNLMLoaded("embox"))) {
			try {
				Thread.sleep(2000L);
			}
			catch(InterruptedException ie) {
			}

			iCount++;
		}

		try {
			// Waits a further 4 s before checking, and load is issued only if embox is no longer
			// loaded.
			Thread.sleep(4000L);
		}
		catch(InterruptedException ie) {
		}

		if(remoteProxy.isNLMLoaded("embox") == false) {
			remoteProxy.executeConsoleCommand(loadEmbox);
		}
		else {
			//Nothing to do, embox is loaded.
		}

		bResult = true;

    } catch (Exception nlm) {
    	bResult = false;
    	System.out.println(nlm);
    }

	return bResult;
}


/**
 * Returns false, without showing the wait box, when the installer is missing; otherwise returns
 * true whatever the installer's outcome.
 */
private boolean startNICIInstall() {
	// Relative path, resolved against the current working directory.
	String installCmd = "..\\..\\dirxml\\nici\\wcniciu0.exe";
	File file1 = new File(installCmd);
	installCmd = file1.getAbsolutePath();

	if (!file1.exists()) {
		return false;
	}

	PleaseWaitBox pwb = new PleaseWaitBox(Driver.getInstance().getPM().getCurrentFrame(),
			mf_.getMessage("DirXML.installNICITitle"),
			mf_.getMessage("DirXML.installNICIMsg"));
	Process c = null;
	try {
		System.out.println("Executing: " + installCmd);
	    c = Runtime.getRuntime().exec(new String[] { installCmd });
    } catch (IOException e) {
    	System.out.println(e);
    	pwb.dispose();
		return false;
    }

	boolean niciRunning = true;
	Win32Process noviProc = new Win32Process();
	// Checks every 2 s and loops until no process named wcniciu0.exe is running, with no upper
	// time limit.
	do {
		try {
			Thread.sleep(2000L);
		} catch(Exception iE) {
			System.out.println("Exception in sleep");
		}
		niciRunning = noviProc.isProcessRunning("wcniciu0.exe");
	} while (niciRunning);

	pwb.dispose();

	return true;
}

}
