package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallModule;
import com.novell.application.install.PanelManager;
import com.novell.application.install.ProfileException;
import com.novell.application.install.WizardFrame;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.InstallRuntimeException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Enumeration;

/**
 * The key ends up in <destination>/system under the name NICIFK. That is the file initialize() and
 * registerSettingsPanels() look for to skip asking again.
 */
public class NWINICIFoundationKey extends InstallModule
// This class handles NICI Foundation Key as an install module.
// This class will be instantiated by the driver class.
// It contains a panel to get NICI Foundation Key location for nici services.
{
	/* debug Messages */
	static final boolean debug = true;

	/* Version stamp for this class. */
	static final long serialVersionUID = 7101525719553365894L;

	/**
	 * Transient fields are not saved with the module. initialize() rebuilds them.
	 */
	private transient PropertiesMsgFile mf;

	private transient NICIFoundationKeyUI NICIPage;
	private transient InstallLocale displayLocale;
	private transient String completedNICIPath;

	public transient InstallLog log;
	public transient boolean niciIsInitialized = false;
	public transient boolean licenseFileCopied = false;
	public transient String niTargetPath = "";
	public transient String path = null;

	ToolKit tk;

	/* Constructor is automatic. */

	/*
	 * Use Object cloning for copies of this module.
	 */
	public Object clone() throws CloneNotSupportedException {
		return (NWINICIFoundationKey) super.clone();
	}

	/**
	 * This method is used to copy NICI files.
	 *
	 *
	 * @param niciPath
	 *            NICI FK file or the directory containing it
	 * @return returns true if successful else false.
	 */

	public boolean copyNICIFile(String niciPath) {

		return copyNICIFile( niciPath, false);
	}

	/**
	 * Accepts a key file or a directory. For a directory, the first ".nfk"/".NFK" entry in list
	 * order is used. quittOnFailure suppresses the message box, but false is still returned.
	 */
	public boolean copyNICIFile(String niciPath, boolean quittOnFailure) {
            
		FileLocation fileLocation = new FileLocation(niciPath);
		WizardFrame PI_GUI = Driver.getInstance().getDriverUI();
		System.out.println("NWINICIFoundationKey copyingNICIFile: " + niciPath);
		boolean error = false;
		String errorMessage = new String("");
		FileLocation source = new FileLocation();
		String fileName = null;
		String newpath = null;

		try {
			// An existing path that is not a key file has remove() called on it before the
			// file/directory test.
			if ((fileLocation.fileExists(null)) && (!fileLocation.getPath().endsWith(".nfk"))
					&& (!fileLocation.getPath().endsWith(".NFK")))
				fileLocation.remove();
			if (!(fileLocation.fileExists(null))) {
				if ((fileLocation.isContainer(null))) {
					System.out.println("This is a directory: " + fileLocation.getPath());
					Enumeration children = fileLocation.list();
					while (children.hasMoreElements()) {
						String childString = children.nextElement().toString();
						System.out.println("This is a file in the directory: " + childString);
						if ((childString.endsWith(".nfk")) || (childString.endsWith(".NFK"))) {
							fileName = new String(childString);
							System.out.println("This an NFK file!");
							break;
						}
					}
					if (fileName == null || fileName == "") {
						System.out.println("This isn't a file: " + fileLocation.getPath());
						throw new IOException("Can't find first file in directory");
					} else {
						newpath = new String(fileLocation.getPath());
					}
				} else {
					System.out.println("This is not a file or directory: " + fileLocation.getPath());
					throw new InstallException("Can't find file or directory");
				}
			} else {
				System.out.println("This is a file: " + fileLocation.getPath());
				// The split is after the last '/', '\' or ':'. For example, "A:\License\k.nfk"
				// gives newpath "A:\License\" and fileName "k.nfk".
				int separator = 0;
				int separator1 = 0;
				int separator2 = 0;
				int separator3 = 0;
				separator1 = niciPath.lastIndexOf('/');
				if (separator1 > separator)
					separator = separator1;
				separator2 = niciPath.lastIndexOf('\\');
				if (separator2 > separator)
					separator = separator2;
				separator3 = niciPath.lastIndexOf(':');
				if (separator3 > separator)
					separator = separator3;
				separator++;
				fileName = new String(niciPath.substring(separator));
				newpath = new String(niciPath.substring(0, separator));
				System.out.println("This is the path with the filename removed: " + newpath);
			}

			source = new FileLocation(newpath);

			CopyEngine newCopy = new CopyEngine();
			System.out.println("Filename: " + fileName + " path: " + newpath);
			// The key is copied under the fixed name NICIFK.
			int retval = newCopy.copy(new FileLocation(newpath), new FileLocation(path + "/system"), fileName,
					"NICIFK");
			System.out
					.println("copy NICI file " + fileName + " from " + newpath + " to " + path + "/system  status is: " + retval);

			// Copy the .nlf file too
			ResponseFile rf = Driver.getInstance().getResponseFile();
			// License files are copied only when the response file has no "License File" entry.
			// Every ".nlf"/".NLF" in the source directory is copied to niTargetPath. If any copy
			// returns 0, niTargetPath is recorded under "License File", so later calls skip this
			// block.
			String NWILicenseFilePath = rf.getString("NWI:License", "License File");
			if (NWILicenseFilePath == null) {
				Enumeration lfChildren = source.list();
				while (lfChildren.hasMoreElements()) {
					String lfChildString = (String) lfChildren.nextElement();
					System.out.println("License File in " + source.getPath() + " is " + lfChildString);
					if (lfChildString.endsWith(".NLF") || lfChildString.endsWith(".nlf")) {
						int lfretval = newCopy.copy(source, new FileLocation(niTargetPath), lfChildString, lfChildString);

						System.out.println("License .nlf file copy status is: " + lfretval);

						if (lfretval == 0) {
							licenseFileCopied = true;
						}
					}
				}
				if (licenseFileCopied) {

					rf.putString("NWI:License", "License File", niTargetPath);

					System.out.println("NWI:License License File=" + niTargetPath);
				}
			}
			/*
			 * Disable the following block to test install without NICI
			 */
			if (retval != 0)
				throw new InstallException("Copy Engine failed copy");

		}

		catch (IOException e) {
			error = true;
			errorMessage = e.getMessage();
		}

		catch (InstallException e) {
			error = true;
			errorMessage = e.getMessage();
		}

		if (error)

		{
			System.out.println("Exception thrown:" + errorMessage);
			if (!quittOnFailure) {
				new MessageBox(PI_GUI, mf.getMessage("NICIFoundationKeyUI.noNICITitle"), 
						mf.getMessage("NICIFoundationKeyUI.noNICIText"), 3, 3);
			}
			return false;
		}

		// This avoids a doubled separator when the source already ends in a backslash.
		if ((source.getPath()).endsWith("\\"))
			completedNICIPath = new String(source.getPath() + fileName);
		else
			completedNICIPath = new String(source.getPath() + Util.getFileSeparator() + fileName);
		System.out.println("copyNICIFile returning true");
		return true;
	}

	/* Perform any initializations on first run. */
	public void firstInitialize() {

	}

	/*
	 * Perform any custom initializations on every run. This method is also
	 * called when a module was loaded from a profile.
	 */
	public void initialize() {
		// Order: an existing NICIFK in the destination system directory wins. Then come the
		// response-file key path, the default license path, and finally C:\NWINST.TMP. Unlike the
		// panel, only null counts as missing here.
		System.out.println("NWINICIFoundationKey initialize: ");
		boolean retVal = true;

		// Set Path for new Target
		tk = ToolKit.getDefaultToolKit();
		niTargetPath = tk.getNITargetPath();

		// Locale Settings
		displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile(displayLocale, "nici", null);

		// Store log file pointer
		log = Driver.getInstance().getLogFile();

		try {
			path = getDestinationLocation(0).getPath();
		} catch (Exception e) {
			System.out.println("NWINICIFoundationKey did not get the destination location");
		}
		FileLocation source = new FileLocation(path + "/system");
		try {
			// Validation errors are ignored and fall through to the copy attempts.
			source.validate(false, false);
			if (source.fileExists("NICIFK")) {
				loadNICIModules();
				return;
			}
		} catch (Exception e) {
		}

		ResponseFile rf = Driver.getInstance().getResponseFile();
		if (rf != null) {
			String nfkPath = rf.getString("NWI:License", "NICI Foundation Key File");
			if (nfkPath != null) {
				retVal = copyNICIFile(nfkPath);
				if (retVal) {
					loadNICIModules();
				}
			} else {
				String defaultPath = rf.getString("NWI:License", "Default License Path");
				if (defaultPath != null) {
					retVal = copyNICIFile(defaultPath);
					if (retVal) {
						loadNICIModules();
					}
				} else {
					// The silent variant: no message box when the temporary location holds no key.
					retVal = copyNICIFile(new String("C:\\NWINST.TMP"), true);
					if (retVal) {
						loadNICIModules();
					}
				}
			}
		}

		else {
			// A missing response file stops the install.
			log.writeLogFile(this, 1, 3, mf.getMessage("NWINICIFoundationKey.norferror"));
			throw new InstallRuntimeException(mf.getMessage("NWINICIFoundationKey.norferror"));
		}

	}

	/**
	 * This loads required nici modules on the server.
	 */

	public void loadNICIModules() {
		// Acts only when the destination has a server name. Otherwise nothing is loaded and
		// niciIsInitialized is left unchanged. niciIsInitialized is only ever set to true here.
		System.out.println("About to load NICI modules");
		String niciServer = null;
		try {
			niciServer = getDestinationLocation(0).getServerName();
		} catch (InstallException ex) {
			System.out.println("Error getting remote server name");
		}
		if (niciServer != null) {
			ServerProxy proxy = ServerProxy.open(niciServer);
			if (proxy == null) {
				throw new InstallRuntimeException("Unable to initialize ServerProxy");
			}
			// Start init nici with XLM engine
			for (int loop = 0; loop < 3; loop++) {
				try {
					// This will wait for Nici to initialzie for 15 sec
					proxy.loadNLM("NOVXENG.XLM");
					proxy.loadNLM("MASV.NLM");
					if(proxy.checkNiciStatus()==0) {
						niciIsInitialized=true;
						break;
					}
					else {
							System.out.println("NICI not initialized. Waiting 5 seconds to try again...");
							Util.delay(5000);
					}
				} catch (InstallException e) {
					System.out.println("Exception thrown:" + e.getMessage());
				}
			}
			if(!niciIsInitialized) {
				WizardFrame PI_GUI = Driver.getInstance().getDriverUI();
				new MessageBox(PI_GUI, mf.getMessage("NICIFoundationKeyUI.noNICITitle"), mf
						.getMessage("NICIFoundationKeyUI.noNICIText"), 3, 3);
				System.out.println("Nici timed out and was not initialized");
				Driver.getInstance().abortError(new InstallException(mf.getMessage("NICIFoundationKeyUI.noNICIText")));
			}
			ServerProxy.close(niciServer);
		}
	}

	/**
	 * This method is used to determine if nici is already initialized.
	 *
	 *
	 * @return returns true or false.
	 */
	private boolean niciInitialized() {
		// The response-file flag is compared case-insensitively with "true"; a missing file or key
		// gives false.
		boolean result = false;
		ResponseFile rf = tk.getResponseFile();
		if (rf != null) {
			String niciInit = rf.getString("NWI:License", "Nici Initialized");
			if (niciInit != null && (niciInit.toLowerCase()).equals("true")) {
				result = true;
			}
		}
		return result;
	}

	/* Perform any initializations for when an XE is loaded from .xe file. */
	public void postRead() {

	}

	// ----------------------------------------------------------------------
	// Method is invoked when this object is being read from file.
	// -----------------------------------------------------------------------

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException, ProfileException {

		// Transient fields come back as null/false, not their initialisers, until initialize()
		// runs.
		stream.defaultReadObject();
		postRead();
	}

	/**
	 * Line up the type specific pages of the Wizard.
	 *
	 * OVERIDDEN
	 *
	 * @param PI_manager
	 *            The manager of this modules property pages.
	 */

	public void registerSettingsPanels(PanelManager PI_manager) {

		// Sources are tried in order: the response-file flag, an existing NICIFK, a "nicifk" in
		// <niTargetPath>/tmp/licence, then any ".nfk" there. The panel is added only when none of
		// them applies.
		System.out.println("NWINICIFoundationKey registerSettingsPanels: ");

		if (niciInitialized()) {
			loadNICIModules();
			return;
		}

		FileLocation source = new FileLocation( path + "/system");
		try {
			source.validate(false, false);
			if (source.fileExists("NICIFK")) {
				loadNICIModules();
				return;
			}
		} catch (Exception e) {
		}

		boolean retVal = false;
		System.out.println("NWINICIFoundationKey: nicifk file not found");
		FileLocation licenseRoot = new FileLocation(niTargetPath + "/tmp/licence");
		try {
			licenseRoot.validate(false, false);
			if (licenseRoot.fileExists("nicifk")) {
				CopyEngine newCopy = new CopyEngine();
				System.out.println("copying nicifk file from path: " + niTargetPath);
				int cpval = newCopy.copy(licenseRoot, new FileLocation(path + "\\SYSTEM"), "NICIFK", "NICIFK");
				// The temporary key is unlinked after a successful copy, so a later run does not
				// find it here. A failed copy keeps it and goes on to the steps below.
				if (cpval == 0) {
					licenseRoot.unlink("NICIFK");
					loadNICIModules();
					return;
				}
			}
		} catch (InstallException ie) {
			System.out.println("Exception thrown:" + ie.getMessage());
		}

		System.out.println("about to get License directory.");
		try {
			System.out.println("License directory is: " + licenseRoot.getPath());
			Enumeration children = licenseRoot.list();
			while (children != null && children.hasMoreElements()) {
				String childString = children.nextElement().toString();
				System.out.println("This is a file in the directory: " + childString);
				if ((childString.endsWith(".nfk")) || (childString.endsWith(".NFK"))) {
					System.out.println("about to copy NICI file");
					// The directory is passed so copyNICIFile picks the first key itself. Modules
					// are loaded only if the copy succeeded; otherwise the panel is shown.
					retVal = copyNICIFile(licenseRoot.getPath());
					if (retVal) {
						loadNICIModules();
						return;
					}
					break;
				}
			}
		} catch (InstallException ie) {
			System.out.println("Exception thrown:" + ie.getMessage());
		}

		// Allocate memory for NWINICIFoundationKey property panel

		NICIPage = new NICIFoundationKeyUI(this, mf.getMessage("NICIFoundationKey.WindowTitle"));

		// Clear display flag 2 ("Modify" action) on the panel
		NICIPage.unSetDisplayFlags(2);
		PI_manager.addPanel(getIDName(), NICIPage);

	}

	/**
	 * Save settings through onNext interface to a response file if one was created by the PropertyPanel
	 *
	 * OVERRIDDEN
	 *
	 *
	 */

	public void saveSettingsToResponseFile() {

		super.saveSettingsToResponseFile();
	}
}
