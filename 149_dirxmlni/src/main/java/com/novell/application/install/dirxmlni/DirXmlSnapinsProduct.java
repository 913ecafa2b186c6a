package com.novell.application.install.dirxmlni;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

/**
 * ConsoleOne snapins product node of the DirXML install. It places the snapins
 * into the ConsoleOne installation found on this machine.
 * <p>
 */
public class DirXmlSnapinsProduct extends InstallProduct {

	/**
	 * Fixed serial version so stored instances of this node stay readable while the class shape is
	 * unchanged.
	 */
	static final long serialVersionUID = -5077150300988873552L;

	//
	// Use this to track where ConsoleOne is installed on this client.
	// 
	public static String installLocationPath = null;    

	private static final String C1_ARGS                 = "/DirXml-Install";
	private static       String DIRXML_PROPERTIES_FILE  = "DirXmlInstall";
	private static       String URIPrefix               = "file:///";
	private static       String URIPrefix1              = "file:/";

	private PropertiesMsgFile       dirXmlPropertiesMsgFile_;
	private ConsoleOneInterface     consoleoneInterface_     = null;
	private boolean                 silentMode_  = false;
	private transient ToolKit       tk           = null;
	Profile profile = null;

	//
	// Public constructor.
	//
	public DirXmlSnapinsProduct() {

		super();

		return;
	}

	//
	// Initialize method called by toolkit after creating an instance of this class.
	//
	public void initialize() {

		super.initialize();

		tk = ToolKit.getDefaultToolKit();

		System.out.println("DirXmlSnapinsProduct.initialize()");

		//
		// Find out what mode we are running in.
		//
		silentMode_ = Driver.getInstance().getSilentMode();

		InstallLocale locale = new InstallLocale();

		//
		// Instantiate the properties file of localized messages for this package.
		//
		dirXmlPropertiesMsgFile_ = new PropertiesMsgFile(locale, DIRXML_PROPERTIES_FILE);

		consoleoneInterface_ = com.novell.application.install.dirxmlni.ConsoleOneInterfaceFactory.getInstance().getConsoleOneInterface();
		
		return;
	} // end initialize.

	//
	// Method called by toolkit when the product node is selected/unselected.
	//
	public boolean nodeValidateSelection() {

		super.nodeValidateSelection();

		System.out.println("DirXmlSnapinsProduct.nodeValidateSelection()");
		
		// When the node is being unselected, no ConsoleOne lookup or message is needed, so this
		// returns false at once.
		if (!selected()) {
			return false;
		}

		//
		// See if ConsoleOne is installed.
		//
		installLocationPath = (consoleoneInterface_ == null) ? null : consoleoneInterface_.getConsoleOneInstallLocation();

		// installLocationPath is static, so the path found here is shared by every instance and
		// kept until the next selection check.
		System.out.println("ConsoleOne Loc="+installLocationPath);

		// Without a ConsoleOne location the snapins have no destination, so the user is told and
		// the node is unselected before returning false.
		if (installLocationPath == null) {

			//
			// Tell them about it.
			//
			new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), dirXmlPropertiesMsgFile_.getMessage("DirXML.consoleoneVersionTitle"), dirXmlPropertiesMsgFile_.getMessage("DirXML.consoleoneVersionMsg"), 3, 0).dispose();
			unSelect();

			return false;

		}

		//
		//We got everything...
		//
		turnOffLocationPanel(installLocationPath);
		// Returns true only after the snapins destination has been pointed at the ConsoleOne path.
		return true;
	} // end nodeValidateSelection

	//
	// Method called by toolkit when a new installation sequence is initiated.
	//
	public void registerSettingsPanels(PanelManager pm) {

		super.registerSettingsPanels(pm);

		System.out.println("DirXmlSnapinsProduct.registerSettingsPanels()");

		return;
	} // end registerSettingsPanels

	//
	// Perform remaining analysis on the business states of the object.
	//
	public boolean nodeAnalyze() {

		super.nodeAnalyze();

		System.out.println("DirXmlSnapinsProduct.nodeAnalyze()");

		return true;
	} // end nodeAnalyze

	public void preInstallValidate(InstallLocationProxy location) {

		System.out.println("DirXmlSnapinsProduct.preInstallValidate()");

		super.preInstallValidate(location);

		return;
	}


	/**
	 * Look for the snapins destination location in the shipping profile and,
	 * if found, force it to the given ConsoleOne path.
	 *
	 */
	private void turnOffLocationPanel(String consoleonePath) {

		System.out.println("DirXmlSnapinsProduct.turnOffLocationPanel()");

		// Any exception here is printed and swallowed, so a failure leaves the destination as it
		// was while selection still succeeds.
		try {


			Profile shippingProfile = ToolKit.getDefaultToolKit().getShippingProfile();
			if(shippingProfile != null) {
				com.novell.application.install.Enum installLocationEnum = shippingProfile.findObjects("com.novell.application.install.InstallLocation", null, null);


				if( installLocationEnum != null) {
					InstallLocation c1InstallLocation = null;

					// The loop stops at the first location named DIRXML_SNAPINS_DST, ignoring
					// case. If none matches, c1InstallLocation is left as the last element, which
					// is why the name is checked again below.
					while(installLocationEnum.hasMoreElements()) {
						c1InstallLocation = (InstallLocation) installLocationEnum.nextElement();
						if(c1InstallLocation!= null) 
						{
							if (c1InstallLocation.getName().equalsIgnoreCase("DIRXML_SNAPINS_DST"))
								break;
						}
					}
					if(c1InstallLocation!= null ) 
					{
						if (c1InstallLocation.getName().equalsIgnoreCase("DIRXML_SNAPINS_DST"))
						{
							System.out.println("Change the snapins dest loc"+consoleonePath);
							// The ConsoleOne path replaces the profile's destination for the
							// snapins.
							c1InstallLocation.setAbsoluteLocationPath(consoleonePath,false);

						}
					}
				}
			}
		} catch(Exception  e){ e.printStackTrace(); }

	}


	//
	// apply node settings
	//
	public void applySettings() {

		System.out.println("DirXmlSnapinsProduct.applySettings()");

		return;
	}

	private String removeURIPrefix(String path) {

		String result = null;

		if (null == path)
                	return "";

		//
		// Remove any prefixes and leading/trailing whitespace.
		//
		result = new String(path.trim());

		if (result.startsWith(URIPrefix))
			result = new String(result.substring(URIPrefix.length()));

		if (result.startsWith(URIPrefix1))
			result = new String(result.substring(URIPrefix1.length()));

		return result;
	}

	/**
	 * Returns true when the installed profile holds a DirXmlSnapinsProduct object. A
	 * ProfileException is only logged, and the method then returns true.
	 */
	private boolean isSnapinsAlreadyInstalled()
	{
		System.out.println("isSnapinsInstalledAlready() called");
		tk = ToolKit.getDefaultToolKit();
		Profile installedProfile = null;

		try {
			// Get a handle to the installed profile.
			installedProfile = tk.getInstalledProfile();
			
			if (installedProfile == null) {
				
				return false;
			}
			System.out.println("Looking for snapin Node");
			com.novell.application.install.Enum objs = installedProfile.findObjects("com.novell.application.install.dirxmlni.DirXmlSnapinsProduct", null,  null);

			if ( !objs.hasMoreElements() ) {
				System.out.println("Didnt find a snapin object");
				return false;
			}
		}catch (ProfileException ex) {
			System.out.println("Exception from finding DirXmlSnapinsProduct object. " + ex);			
		}
		System.out.println("found a snapin object");
		return true;
	}
}
//end DirXmlSnapinsProduct.java
