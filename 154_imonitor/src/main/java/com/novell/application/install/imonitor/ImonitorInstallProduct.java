package com.novell.application.install.imonitor;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallRuntimeCancelException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Util;

/**
 * Install product for imonitor. It fixes the destination path from the platform interface and
 * hides the location panel. At apply time it adds a load line to the server's autoexec.ncf.
 */
public class ImonitorInstallProduct extends InstallProduct{
	/**
	 * version id required because this extends java.io.serializable
	 */
	static final long serialVersionUID = 6266649031984531284L;

	/**
	 * Set by nodeValidateSelectionState. It stays null until then, and this class never sets it
	 * when the OS type is 2.
	 */
	public static String installLocationPath = null;
	/**
	 * whether the driver runs in silent mode
	 */
	private boolean silentMode_;

	/**
	 * To create or use this class, the factory class
	 * must be used.
	 */
	private ImonitorInterface imonInterface_ = null; // needs to be initialized in product.

	/**
	 * The name of the properties file to access strings from
	 */
	private static String IMONITOR_PROPERTIES_FILE = "imon";

	/**
	 * The properties file containing messages that can be displayed
	 * to the user.
	 */
	private PropertiesMsgFile imonPropertiesMsgFile_;


	/**
	 * Must run before nodeValidateSelectionState, which uses imonInterface_ and the message file
	 * created here.
	 */
	public void firstInitialize() {
		super.firstInitialize();
		System.out.println("ImonitorInstallProduct.firstInitialize()");
		silentMode_ = Driver.getInstance().getSilentMode();

		InstallLocale installLocale= new InstallLocale();
		imonPropertiesMsgFile_ = new PropertiesMsgFile(installLocale, IMONITOR_PROPERTIES_FILE);
		imonInterface_ = ImonitorInterfaceFactory.getInstance().getImonInterface();
	}

	public void initialize(){
		super.initialize();
		System.out.println("ImonitorInstallProduct.initialize()");
	}

	/**
	 * Always returns true. A null install location ends the install through abortError instead of
	 * returning false.
	 */
	public boolean nodeValidateSelectionState(boolean isUserSelected, boolean isSetSelection){
		// The caller's flags are not passed on; the superclass always receives false, false.
		super.nodeValidateSelectionState(false, false);
		System.out.println("ImonitorInstallProduct.nodeValidateSelectionState()");

		// no install location check for OS type 2
		if(Util.getOSType() == 2 ) return true;
		installLocationPath = imonInterface_.getInstallLocation();
		System.out.println("Install Location " + installLocationPath);

		if( installLocationPath == null ){
			/** show info dialog window
			*/
			MessageBox msgbox = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
									imonPropertiesMsgFile_.getMessage("Imonitor.ndsNotInstalledTitle"),
									imonPropertiesMsgFile_.getMessage("Imonitor.ndsNotInstalledMsg"),
									3,
									0);
			msgbox.dispose();

			/** not go to postActionPage yet so it's save to cancel right now
			*/
			Driver.getInstance().abortError(new InstallRuntimeCancelException(imonPropertiesMsgFile_.getMessage("Imonitor.ndsNotInstalledTitle")));
		}

		/** get install location here once and for all so we don't have to read it at applySettings
		*/

		turnOffLocationPanel(installLocationPath);

		return true;
	}

	public void preInstallValidate(InstallLocationProxy location) {
		System.out.println("ImonitorInstallProduct.preInstallValidate()");
		super.preInstallValidate(location);
	}

	/**
	 * Only edits autoexec.ncf; imonInterface_.applySettings is not called from here.
	 */
	public void applySettings(){
		System.out.println("ImonitorInstallProduct.applySettings()");

		updateAutoexecNcf();
	}

	/**
	 * Returns null when the first destination location throws InstallException; the trace is only
	 * printed.
	 */
	private String getDestinationServer(){
		String serverName = null;
		try {
			serverName = getDestinationLocation(0).getServerName();
		} catch (InstallException ie){
			ie.printStackTrace();
		}
		return serverName;
	}

	private InstallLocation getDestLocation(){
		InstallLocation loc = null;
		try {
			loc = (InstallLocation)getDestinationLocation(0);
		}catch(InstallException ie){
			ie.printStackTrace();
		}
		return loc;
	}

	/**
	 * Adds the load line at most once, since a later run finds it with search and writes nothing.
	 * Failures are logged, never thrown, so the install goes on without the line.
	 */
	private void updateAutoexecNcf(){
		final String AUTOEXEC_NCF = "autoexec.ncf";
		String LINE_TO_ADD = "LOAD NDSIMON.NLM";
		final String AUTOEXEC_PATH = "sys:\\system";
		ConfigFile ncfFile = null;
		logFile("ImonitorInstallProduct.updateAutoexecNcf() called...");

		try {
			// Open the autoexec.ncf for writing on the server we are going to
			// install onto.
			ncfFile = ConfigFile.open(getDestinationServer(),
										AUTOEXEC_PATH, AUTOEXEC_NCF,
										false);
			if(ncfFile == null){
				// getDestinationServer is called a second time here, only to build the message.
				throw new InstallException("Could not open: Server("+getDestinationServer()+"), Path("+ AUTOEXEC_PATH +"), File("+AUTOEXEC_NCF+")");
			}

			// -1 means no line matched; any other value means the line is present and the file is
			// left as is.
			int lineNum = ((ConfigFileEditor)ncfFile).search(LINE_TO_ADD);

			/** add the line if it is not there yet
			*/
			if ( lineNum == -1 ){
				logFile("Appending '" + LINE_TO_ADD + "' to AUTOEXEC.NCF");
				ncfFile.insertLine(LINE_TO_ADD, "END");
			}

		} catch(InstallException ie){
			logFile("ImonitorInstallProduct.updateAutoexecNcf.exception: " + ie);
		} finally {// Make sure we close the file when done
			// Closed in finally so the file is released even when search or insertLine throws.
			if(ncfFile != null){
				((ConfigFileEditor)ncfFile).close();
			}
		}

	}

	private void logFile(String msg){
		System.out.println("IMON CONFIG: " + msg);
	}

	/**
	 * Hides the location panel and sets location 0 and its file location to pathname. An
	 * InstallException is only printed, and the steps after the failing call are skipped.
	 */
	private void turnOffLocationPanel(String pathname){
		System.out.println("ImonitorIntallProduct.turnOffLocationPanel()");
		try{
			InstallLocationProxy loc = getDestinationLocation(0);
			loc.unSetDisplayInMain();
			// let's try to set up the path on the location.
			loc.setPath(pathname);
			loc.validate(true);
			loc.getFileLocation().setPath(pathname);
		}catch(InstallException ie) {
			ie.printStackTrace();
		}
	}

}
