/*
 * Installs and removes a delimited-text driver product, using the directory service on the local
 * machine. initialize loads two message files and reads the OS type into _osType, and each later
 * step branches on that value. nodeAnalyze finds the service's install location, stores it in the
 * static installLocationPath and fixes the hidden destination location to it.
 * registerSettingsPanels aborts unless a service version above 8400 is reported.
 * preInstallValidate redirects a pre-configured child and stops a running service, and
 * applySettings starts it again. _standAlone, which preInstallValidate may clear, decides whether
 * applySettings restarts the service on OS type 2 and whether complete launches the console.
 */
package com.novell.application.install.dirxml.drivers.delimitedtext;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallContainer;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.dirxml.drivers.DriverCommonUtil;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Util;
import com.novell.application.install.utils.DSUtil;
import com.novell.application.install.utils.nw.DSUtilNetware;
import com.novell.application.install.utils.win32.WindowsUtil;

/**
 * Extends InstallProduct and overrides its lifecycle hooks, calling the superclass version first
 * in most of them.
 */
public class DelimitedTextDriverInstallProduct extends InstallProduct {

	/**
	 * @serial
	 */
	static final long		serialVersionUID = -860543856067810121L;

	private boolean _silentMode = false;

	/**
	 * Stays true unless preInstallValidate, on OS type 2, finds a version of 0 when it pings the
	 * service.
	 */
	private boolean _standAlone = true;

	private boolean _dsInstalled = false;

	private int _osType;

	/**
	 * Shared by all instances through the static field, and null whenever nodeAnalyze's lookup
	 * returns null.
	 */
	public static String installLocationPath = null;

	/**
	 *  property file name
	 */
	private static String delimitedTextMsgFile = "DirXMLDeLimitedText";
	private static String commonDriverMsgFile = "DriverInstallCommon";

	/*
	 *  message file
	 */     
	private transient PropertiesMsgFile delimitedTextFile;
	private transient PropertiesMsgFile commonMsgFile;

	private static final int NDS_TAO_BUILD_VERSION = 8400;

	public DelimitedTextDriverInstallProduct() {
		super();
	}

	// Exposed Methods

	public void initialize() {
		super.initialize();
		InstallLocale locale = Driver.getInstance().getLocale();
		delimitedTextFile = new PropertiesMsgFile(locale, delimitedTextMsgFile);
		commonMsgFile = new PropertiesMsgFile(locale, commonDriverMsgFile);
		// Until this runs _osType is 0, which matches neither 1 nor 2, so nodeAnalyze would take
		// its else branch and the service steps would be skipped.
		_osType = Util.getOSType();
	}

	/**
	 * Looks up the NDS install location and fixes the install path to it.
	 */
	public boolean nodeAnalyze() {
		super.nodeAnalyze();
		System.out.println("DelimitedTextDriverInstallProduct.nodeAnalyze()");

		/* Find where NDS is installed */
		if (_osType == 2) {
			installLocationPath = DSUtil.getNDSInstalledLocation();
		}
		else {
			installLocationPath = DSUtilNetware.getNDSInstalledLocation();
		}
		System.out.println("NDS install location = " + installLocationPath);
		// With no location found, the location panel is left as it was and false is returned.
		if (installLocationPath != null) {
			turnOffLocationPanel(installLocationPath);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Always accepts the selection.
	 */
	public boolean nodeValidateSelection() {
		super.nodeValidateSelection();
		return true;
	}

	/**
	 * At the time of settings
	 */
	public void registerSettingsPanels(PanelManager manager) {
		super.registerSettingsPanels(manager);
		boolean dsStarted = false;

		int version = 0;
		int EDIR_TAO_VERSION = 8400;

		DSUtil dsutil = new DSUtil();
		// The version is read only if the start call reports success, so a failed start leaves
		// version at 0.
		if (_osType == 2) {
			// Start DS, if not running
			boolean status = dsutil.startLocalNDSService();

			/*
			 * We may have started DS, so lets check whether 
			 * the DS is running or not
			 */ 
			if (status)
				version = dsutil.getNDSInstalledVersionPingNDS();
			System.out.println("DS Started = " + status);
		}
		else if (_osType == 1) {
			version = DSUtilNetware.getNDSInstalledVersionPingNDS();
		}

		// 8400 itself, or the 0 left by a failed start or an OS type other than 1 or 2, aborts the
		// install; a reported 8500 passes.
		if (version <= EDIR_TAO_VERSION) {
			Driver.getInstance().abortError(new InstallException(commonMsgFile.getMessage("DS.notInstalledMsg")));
		}
	}

	/*
	 * disable the "show" attribute
	 */
	private void turnOffLocationPanel(String path) {
		/**
		 * Hide the location panel and set the given path.
		 */
		try {
			// Only the first destination location, index 0, is changed.
			InstallLocationProxy nodeLoc = getDestinationLocation(0);
			nodeLoc.unSetDisplayInMain();

			nodeLoc.setPath(path);
			nodeLoc.validate(true);

			// The location's path and its file location's path are both set, so the two stay
			// equal; an InstallException in any step is printed and the remaining steps are
			// skipped.
			nodeLoc.getFileLocation().setPath(path);

		} catch (InstallException ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Shuts down eDirectory before the files are installed.
	 */
	public void preInstallValidate(InstallLocationProxy proxy) {
		super.preInstallValidate(proxy);
		System.out.println("DelimitedTextDriverInstallProduct.preInstallValidate()");
		// Runs before the service is stopped, for every OS type; the method itself returns at once
		// for OS type 1.
		setPreCfgDriverLocation();
		boolean dsDown = true;
		if (_osType == 2) {
			// Check whether DS is running
			DSUtil dsutil = new DSUtil();
			int dsVer = dsutil.getNDSInstalledVersionPingNDS();

			// A version of 0 is taken to mean the service is not running, so there is nothing to
			// stop.
			if (dsVer != 0) {
				// Silently take it down, if running
				PleaseWaitBox pbox =
					new PleaseWaitBox(
						Driver.getInstance().getPM().getCurrentFrame(),
						commonMsgFile.getMessage("DS.shuttingDownEDirTitle"),
						commonMsgFile.getMessage("DS.shuttingDownEDirMsg"));
				// The wait box stays up while the shutdown call blocks and is disposed once it
				// returns, whether it succeeded or not.
				dsDown = dsutil.shutdownLocalNDSService();
				pbox.dispose();
			} // else not running
			else {
				// Skipping the restart here keeps the install from starting a service that was not
				// running before.
				_standAlone = false;
			}
		}
		else if (_osType == 1) {
			DSUtilNetware dsutil = new DSUtilNetware();
			int dsVer = DSUtilNetware.getNDSInstalledVersionPingNDS();
			if (dsVer != 0) {
				// Silently take it down, if running
				PleaseWaitBox pbox =
					new PleaseWaitBox(
						Driver.getInstance().getPM().getCurrentFrame(),
						commonMsgFile.getMessage("DS.shuttingDownEDirTitle"),
						commonMsgFile.getMessage("DS.shuttingDownEDirMsg"));
				dsDown = dsutil.shutdownLocalNDSService();
				pbox.dispose();
			}
		}


		if (dsDown) {
			System.out.println("EDIRECTORY IS STOPPED");
		} else {
			System.out.println("EDIRECTORY IS NOT STOPPED");
		}
	}

	/**
	 * sets the pre-configured delimitedText driver location
	 */

	private void setPreCfgDriverLocation() {

		// Nothing is done for OS type 1 or when no console install location is found.
		if (_osType == 1)
			return;
		/* Get the main snapins directory path */
		WindowsUtil _wu = new WindowsUtil();
		String _cOneInstallPath = _wu.getConsoleOneInstallLocation();
		if (_cOneInstallPath == null)
			return;

		InstallNodeProxy childNodeProxy = null;
		long schemaChildCnt = 0L;
		long bitFlag = 0L;
		long preCfgChildCnt = 0L;
		String chdName = null;
		schemaChildCnt = getChildCnt();     
		System.out.println("Child Count = " + schemaChildCnt);
		// Walks the selected children by index, comparing the int index against a long count.
		for (int i = 0; i < schemaChildCnt; i++) {
			childNodeProxy = getSelectedChild(i);
			if (childNodeProxy != null) {
				chdName = ((InstallObjectProxy) childNodeProxy).getName();
				System.out.println("** Child Name **" + ((InstallObjectProxy) childNodeProxy).getName());
			}
			// Only a child named exactly PRECFG_DELIMITEDTEXT_DFG is redirected. A console path
			// "base" gives "base\snapins\dirxml". A failure is printed and the loop goes on.
			if (childNodeProxy != null && "PRECFG_DELIMITEDTEXT_DFG".equals(chdName)) {
				try{
					InstallLocationProxy loc = childNodeProxy.getDestinationLocation(0);
					loc.setPath(_cOneInstallPath + "\\snapins" + "\\dirxml");
				}
				catch(InstallException ib){
					System.out.println("EXception" + ib);
				}
			}
		}
	}

	/**
	 * Brings eDirectory back up.
	 */
	public void applySettings() {
		System.out.println("DelimitedTextDriverInstallProduct.applySettings()");
		boolean dsUp = true;
		// Created for every OS type but used only in the type 1 branch.
		DSUtilNetware dsutil = new DSUtilNetware();

		/*
		 * bring up eDirectory
		 */
		if (_osType == 1) {
			// OS type 1 always restarts here, unlike type 2, which needs _standAlone.
			dsUp = dsutil.startLocalNDSService();
		} else if (_osType == 2 && _standAlone) {
			// Start DS, if not running
			System.out.println("Starting DS..");
			DSUtil ds = new DSUtil();
			dsUp = ds.startLocalNDSService();
		}

		if (dsUp) {
			System.out.println("EDIRECTORY STARTED SUCCESSFULLY");
		} else {
			System.out.println("EDIRECTORY NOT STARTED SUCCESSFULLY");
		}
	} // applySettings

	/**
	 * Starts ConsoleOne when running stand-alone.
	 */
	public void complete(InstallLocationProxy iObj) {
		System.out.println("DelimitedTextDriverInstallProduct.complete()");
		// When preInstallValidate found the service stopped on OS type 2, the console is not
		// launched.
		if (_standAlone) {
			DriverCommonUtil dcu = new DriverCommonUtil();
			dcu.startConsoleOne();
		}
	}


	public int nodeRemove(byte forceRemove, InstallLocationProxy iObj) {
		System.out.println("DelimitedTextDriverInstallProduct: nodeRemove()");

		// Any remove mode other than 3 goes straight to the superclass without a prompt, and a
		// failure there is logged and returns 0.
		if (forceRemove != 3) {
			// Other remove modes skip the confirmation prompt.
			System.out.println("Returning from nodeRemove() early.");
			int result = 0;
			try {
				result = super.nodeRemove(forceRemove, iObj);
			}
			catch (InstallException ie) {
				System.out.println("super's nodeRemove() failed. " + ie);
			}
			return result;
		}

		/*
		 * Confirm uninstall
		 */
		PropertiesMsgFile msgFile =
			new PropertiesMsgFile(Driver.getInstance().getLocale(), delimitedTextMsgFile);
		// Uses its own message file built from the current locale rather than the
		// delimitedTextFile field.
		MessageBox warning =
			new MessageBox(
				DriverCommonUtil.getFrameParent(),
				msgFile.getMessage("DelimitedText.uninstallPromptTitle"),
				msgFile.getMessage("DelimitedText.uninstallPromptMsg"),
				6,
				2);

		int result = warning.display();
		warning.dispose();
		warning = null;

		// A display result of 4 counts as declining, and 1 is returned without calling the
		// superclass.
		if (result == 4) {
			System.out.println("User decided not to uninstall.");
			return 1;
		}

		System.out.println("Uninstalling Delimited Text Driver");

		try {
			// A failure is logged and 1 is returned; otherwise the superclass's result is returned.
			result = super.nodeRemove(forceRemove, iObj);
		}
		catch (InstallException ie) {
			System.out.println("super's nodeRemove() failed. " + ie);
			result = 1;
		}

		return result;
	}

}
