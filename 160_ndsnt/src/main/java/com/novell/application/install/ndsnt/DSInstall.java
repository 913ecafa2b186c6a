/*
 * Installs, upgrades and removes a directory service on Windows as one node of the installer tree.
 * initialize must run first, because it sets the toolkit, log, message file and target directory
 * that the later methods read. registerSettingsPanels settles the tree name, server name, admin
 * name and context, install mode and upgrade mode. It takes them from the response file, the
 * previously installed profile, the parent node's filter choices and, for a copy upgrade, the
 * running service, and then adds the matching panels. applySettings launches a batch file with
 * those values, waits for it through an error file, writes a marker file, rewrites transact.acs
 * and restarts the service. nodeRemove runs the same batch file in uninstall mode and then removes
 * the license key and the SLP component.
 */
package com.novell.application.install.ndsnt;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallContainer;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallModule;
import com.novell.application.install.InstallNode;
import com.novell.application.install.PanelManager;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.InstallRuntimeCancelException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.windows.NINativeWin;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

public class DSInstall extends InstallModule
{
	final static long serialVersionUID = -5498779778722794362L;
	/**
	 * Values held in installMode: registerSettingsPanels picks one from the parent filter, from
	 * the installed profile or from the response file's New Tree key.
	 */
	public final static int NEW_TREE = 1;
	public final static int EXISTING_TREE = 2;
	public final static int NEW_DNS_TREE = 3;
	public final static int EXISTING_DNS_TREE = 4;
	/**
	 * Values held in upgradeMode; any other value, including the default 0, makes inUpgradeMode
	 * return false.
	 */
	public final static int UPGRADE_MIGRATE = 6;
	public final static int UPGRADE_COPY = 7;

	/**
	 * Mode codes passed as the seventh argument of dhostStart.bat; DSI_INSTALL_LDAP is also reused
	 * as an installMode value in the upgrade path.
	 */
	public final static int DSI_INSTALL = 0;
	public final static int DSI_UNINSTALL = 1;
	public final static int DSI_INSTALL_LDAP = 7;

	/**
	 * Service name used by runDHost to start the service and by nodeRemove to look up the
	 * installed location.
	 */
	public final static String NDS_SERVICE_STRING = "NDS Server0";
	/**
	 * Path relative to niTargetDir of a separate response file that keeps tree, server and admin
	 * values so a later copy upgrade can reload them.
	 */
	public final static String NDSINFO_CUSTOM_RF = File.separator +
	    											"data" + File.separator +
	    											"ndsinfo.ni";
	/**
	 * Path relative to niTargetDir that applySettings names in the message shown when the service
	 * does not start after install.
	 */
	public final static String NIOUTPUT = File.separator + "data" +
										  File.separator + "nioutput.txt";

	/**
	 * Set by initialize; NDSINFO_CUSTOM_RF and NIOUTPUT are appended to it, so initialize has to
	 * run before any method that builds those paths.
	 */
	private String niTargetDir = null;

	/**
	 * Each of these ten lines sets the Flags value of one module under the module loader;
	 * setACSConfiguration writes them in declaration order to transact.acs.
	 */
	private static final String NLDAP_ACS_CONFIG_STR =
		"[DHost/Module Loader/Modules/nldap.dlm/Flags] = 0x00000008\n";
	
	private static final String NDSIMON_ACS_CONFIG_STR =
		"[DHost/Module Loader/Modules/NDSiMon.dlm/Flags] = 0x00000008\n";
	private static final String DS_ACS_CONFIG_STR =
		"[DHost/Module Loader/Modules/ds.dlm/Flags] = 0x00000008\n";
	private static final String SAPSERV_ACS_CONFIG_STR =
		"[DHost/Module Loader/Modules/sapserv.dlm/Flags] = 0x00000008\n";
	private static final String MISCNCP_ACS_CONFIG_STR =
		"[DHost/Module Loader/Modules/miscncp.dlm/Flags] = 0x00000008\n";
	private static final String NICIEXT_ACS_CONFIG_STR =
		"[DHost/Module Loader/Modules/niciext.dlm/Flags] = 0x00000008\n";
	private static final String PKI_ACS_CONFIG_STR =
		"[DHost/Module Loader/Modules/pki.dlm/Flags] = 0x00000008\n";
	private static final String HCONSERV_ACS_CONFIG_STR =
		"[DHost/Module Loader/Modules/hconserv.dlm/Flags] = 0x00000008\n";
	private static final String EMBOX_ACS_CONFIG_STR =
		"[DHost/Module Loader/Modules/embox.dlm/Flags] = 0x00000008\n";
	private static final String SNMP_ACS_CONFIG_STR =
		"[DHost/Module Loader/Modules/ndssnmp.dlm/Flags] = 0x00000008\n";

	/**
	 * Base name of the properties message file that initialize, nodeRemove and preInstallValidate
	 * load for the current locale.
	 */
	private static String ndsiMsgFile = "NDSInstallMsg";

	/**
	 * Help pages handed to NDSInfoUI or DNSInfoPanel; registerSettingsPanels picks one by upgrade
	 * mode, install mode and InternetInstall.
	 */
	private static String newTreeHelpFile = "newNDSTree.html";
	private static String newDNSTreeHelpFile = "newDNSTree.html";
	private static String upgradeTreeHelpFile = "upgradeNDSTree.html";
	private static String existingTreeHelpFile = "existingNDSTree.html";
	private static String existingDNSTreeHelpFile = "existingDNSTree.html";


	/**
	 * Prefixes removed from the install path in nodeRemove; the three-slash form is tested first,
	 * because any path that starts with it also starts with URIPrefix1.
	 */
	private static String URIPrefix = "file:///";
	private static String URIPrefix1 = "file:/";

	private String treeName = null;
	/**
	 * Server name as entered, usually a dotted name such as "srv.ou.o"; getDsiServer and
	 * getDsiServerContext split it at the first dot after an optional leading dot.
	 */
	private String dHostServerName = null;
	private boolean dHostService = false;
	private String adminName = null;
	private String adminContext = null;
	private int installMode = DSI_INSTALL;
	private int upgradeMode = 0;
	private boolean ndsInfoRfExists = true;
	/**
	 * Empty by default; convertStringForBatchFile turns the empty value into a pair of quotes, so
	 * the batch file still receives a positional argument.
	 */
	private String dsiBootStrapAddress = "";
	private transient NDSInfoUI NdsGui = null;

	private transient DNSInfoPanel DnsGui = null;

	/**
	 * Held only in memory and marked transient, so it is not serialized with the node; it is
	 * written to the batch command line and to CpData.
	 */
	private transient String password = null;
	private transient InstallLog log = null;
	private transient ToolKit tk = null;

	/**
	 * Set from the response file's NICI types in registerSettingsPanels; processNDSUpdateDir does
	 * nothing unless haveValidLicense is true and skips its prompt when licenseUpgrade is true.
	 */
	private transient boolean haveValidLicense = false;
	private transient boolean licenseUpgrade = false;
	/**
	 * True only when the parent filter chose one of the DNS modes; it makes the New Tree key
	 * resolve to NEW_DNS_TREE or EXISTING_DNS_TREE.
	 */
	private transient boolean InternetInstall = false;
	/**
	 * Set only through setNeedToExtendSchema; during an upgrade, applySettings runs
	 * runDSIExtendSchema instead of installDS when it is true.
	 */
	private transient boolean needToExtendSchema = false;
	private PropertiesMsgFile mf;

	public DSInstall()
	{
      System.out.println("DSInstall() constructor (InstallProduct)");
	}

	/**
	 * Caches the toolkit, log, locale message file and target directory in fields.
	 * registerSettingsPanels, applySettings and the path helpers read these fields, so this must
	 * run first.
	 */
	public void initialize()
	{
		super.initialize();

		System.out.println("DSInstall: initialize()");

		tk = ToolKit.getDefaultToolKit();
		log = tk.getLogFile();

		// Pick up the message file
		new InstallLocale();
		mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), ndsiMsgFile);

		niTargetDir = Driver.getInstance().getNITargetDirectory();
	}

	/**
	 * Decides every setting in a fixed order. It reads the license flags, then the upgrade mode,
	 * then the install mode (from the installed profile during an upgrade, otherwise from the
	 * parent filter). It then copies the response file's values and applies the New Tree and
	 * service keys. resetData fills in defaults, and last one or two panels are added for the
	 * resulting mode.
	 */
	public void registerSettingsPanels(PanelManager manager)
	{
		super.registerSettingsPanels(manager);

		System.out.println("DSInstall.registerSettingsPanels() start");

		// Reset on every call so that a DNS choice from an earlier call does not carry over into
		// the mode mapping below.
		InternetInstall = false;

		// Starting from DSI_INSTALL matters: the parent-filter branch further down runs only while
		// the mode is still DSI_INSTALL.
		int dhMode = DSI_INSTALL;
		setInstallMode(dhMode);

		// Get response file and look at key values.
		ResponseFile rf = tk.getResponseFile();

		// Check NICI values from the response file.
		String previousNiciValue = rf.getString("NWI:License", "Previous NICI Type");
		String currentNiciValue = rf.getString("NWI:License", "Current NICI Type");

		// A "Valid" current type sets haveValidLicense. licenseUpgrade becomes true only when the
		// previous type was "Trial Version" or "Not Installed". If the previous type is absent,
		// licenseUpgrade keeps its prior value. For example, current "Valid" with previous "Trial
		// Version" gives true and true; current "Expired" gives false and false.
		if (currentNiciValue != null)
		{
			System.out.println("Current NICI Type from RF = " + currentNiciValue);
			if (currentNiciValue.equals("Valid"))
			{
				haveValidLicense = true;
				// remove trial if it exists.
				if (removeTrialVersionRegistrySetting() == true)
					System.out.println ("Deleted Trial Version registry entry.");
				else
					System.out.println ("Could not delete Trial Version registr entry.");

				if (previousNiciValue != null)
				{
					System.out.println("Previous NICI Type from RF = " + previousNiciValue);

					if (previousNiciValue.equals("Trial Version") ||
						previousNiciValue.equals("Not Installed") == true)
					{
						licenseUpgrade = true;
					}

					else
						licenseUpgrade = false;
				}
			}
			else
			{
				haveValidLicense = false;
				licenseUpgrade = false;
			}
		}
		else
		{
			haveValidLicense = false;
			licenseUpgrade = false;
		}

		// Get upgrade mode from migrate/copy setting
		String upgradeMode = rf.getString("NWI:NDS", "Upgrade Mode");
		// Only the exact lowercase strings "migrate" and "copy" are recognized; any other value
		// leaves upgradeMode as it was, which is 0 on a new object.
		if (upgradeMode.equals("migrate"))
		{
			setUpgradeMode(UPGRADE_MIGRATE);
			System.out.println("DSInstall.upgradeMode  set to UPGRADE_MIGRATE");
		}
		else if (upgradeMode.equals("copy"))
		{
			setUpgradeMode(UPGRADE_COPY);
			System.out.println("DSInstall.upgradeMode set to UPGRADE_COPY");
		}


		// During an upgrade, only the first DSInstall object found in the installed profile is
		// used, and its stored mode is remapped: 7 becomes 2, 6 becomes 2, 1 becomes 7, and
		// anything else is kept. A profile lookup failure is logged and the mode stays
		// DSI_INSTALL.
		if (inUpgradeMode())
		{
			/// Need to do a find objects here when doing a settings driver install.
			Profile ip = tk.getInstalledProfile();
			if (ip != null)
			{
				try
				{
					com.novell.application.install.Enum set = ip.findObjects("com.novell.application.install.ndsnt.DSInstall",
												 null,
												 null
												);
					if (set.hasMoreElements())
					{
						DSInstall dsi = (DSInstall)set.nextElement();
						int existingMode = dsi.getInstallMode();
						if (existingMode == DSI_INSTALL_LDAP)
						{
							System.out.print("DSInstall.registerSettingsPanels(): ");
							System.out.println("Previous ip.db had incorrect install mode of 7");
							System.out.println("Setting install mode to 2"); // existing tree
							setInstallMode(existingMode = EXISTING_TREE);
						}
						else if (existingMode == UPGRADE_MIGRATE)
						{
							System.out.print("DSInstall.registerSettingsPanels(): ");
							System.out.println("Previous ip.db had incorrect install mode of 6");
							System.out.println("Setting install mode to 2");
							setInstallMode(existingMode = EXISTING_TREE);
						}
						else if (existingMode == NEW_TREE)
						{
							System.out.print("DSInstall.registerSettingsPanels(): ");
							System.out.println("Setting install mode to 7");
							setInstallMode(DSI_INSTALL_LDAP);
						}
						else
						{
							setInstallMode(existingMode);
							System.out.print("DSInstall.registerSettingsPanels(): ");
							System.out.println("Set installMode to: " + getInstallMode());
						}
					} // if
				}
				catch (ProfileException e)
				{
					System.out.print("DSInstall.registerSettingsPanels(): ");
					System.out.println("Exception from finding DSInstall object. "+ e);
				}

			}
		}

		//Need to look at the radio button that was set on the HW panel.
		//So, grab that filter off the hw panel and see which item selected.
		else if (getInstallMode() == DSI_INSTALL &&
			((InstallContainer)this).getParentCnt() >= (long)1 &&
			((InstallContainer)this).getParent(0).getFilterCnt() >= (long)1)
		{
			System.out.println("Parent Count = 1 && Parent's Filter Count >= 1");
			if (((InstallContainer)this).getParent(0).getFilter(0).getFilterItems(0).getIsSelected())
				setInstallMode(EXISTING_TREE);

			else if (((InstallContainer)this).getParent(0).getFilter(0).getFilterItems(1).getIsSelected())
				setInstallMode(NEW_TREE);

			else if (((InstallContainer)this).getParent(0).getFilter(0).getFilterItems(2).getIsSelected())
			{
				setInstallMode(NEW_DNS_TREE);
				InternetInstall = true;
			}

			else
			{
				setInstallMode(EXISTING_DNS_TREE);
				InternetInstall = true;
			}
		}
		else
			System.out.println("Error: Code expects node hierarchy to be different.");

		// Need to do this check and set in case user was on settings driver panel.
		if (getInstallMode() == NEW_TREE || getInstallMode() == NEW_DNS_TREE)
			rf.putString("NWI:NDS", "New Tree", "YES");

		else
			rf.putString("NWI:NDS", "New Tree", "NO");


		// Copy the values read from the response file into the object
		String treeName = rf.getString("NWI:NDS", "Tree Name");
		if (treeName != null)
			setTreeName(treeName.toUpperCase());

		String serverName = rf.getString("NWI:NDS", "Server Context");
		if (serverName != null)
			setServerName(serverName);

		// do NOT display the password.
		String adminPassword = rf.getString("NWI:NDS", "Admin Password");
		if (adminPassword != null)
			setPassword(adminPassword);

		String adminContext = rf.getString("NWI:NDS", "Admin Context");
		if (adminContext != null)
			setAdminContext(adminContext);

		String adminName = rf.getString("NWI:NDS", "Admin Login Name");
		if (adminName != null)
			setAdminName(adminName);


		// We must call here AFTER others are set so that we don't read the buffer
		// if an upgrade.neither are installMode = 1
		String createTreeStr = rf.getString("NWI:NDS", "New Tree");
		if (createTreeStr != null)
		{
			createTreeStr = createTreeStr.toLowerCase();
			if (createTreeStr.equals("true") || createTreeStr.equals("yes"))
			{
				if (InternetInstall == false)
					setInstallMode(NEW_TREE);
				else
					setInstallMode(NEW_DNS_TREE);
			}
			else
			{
				if (InternetInstall == false)
					setInstallMode(EXISTING_TREE);
				else
					setInstallMode(EXISTING_DNS_TREE);
			}
		}

		String serviceStr = rf.getString("NWI:NDS", "Install as Service");
		if (serviceStr != null)
		{
			serviceStr = serviceStr.toLowerCase();
			if (serviceStr.equals("true") || serviceStr.equals("yes"))
				setService(true);

			else
				setService(false);
		}

		// Has to follow the response-file copy, because resetData only fills the admin name and
		// the server name when they are still unset.
		resetData();

		// Only a copy upgrade gets the upgrade panel; a migrate upgrade falls through to the
		// mode-based branches below, like a normal install.
		if (getUpgradeMode() == UPGRADE_COPY)
		{
			System.out.println("This is an UPGRADE_COPY install.");

			// run dhost
			System.out.print("DSInstall.registerSettingsPanel() ");
			System.out.println("Starting up DHost.exe to validate for UPGRADE_COPY mode");
			// The service is started before the queries below so that tree and server values can
			// be read from the running directory.
			runDHost();

			// Without the saved file, the tree name comes from the live directory when available,
			// and the server name comes from the live server DN via convertServerContext. For
			// example, ".srv.org.TREE" becomes "srv.org", after stripOffContextType is applied to
			// the first part.
			File customRF = new File(niTargetDir + NDSINFO_CUSTOM_RF);
			if (customRF.exists() == false)
			{
				ndsInfoRfExists = false;

				//check reg for data
					// call util to look at reg key
				String tn = NDSforNTUtil.getTreeNameFromNDS();
				if (tn != null)
					setTreeName(tn);

				String treeNameOutput = NDSforNTUtil.getServerDnFromNDS();
				String srvrCtxt = convertServerContext(treeNameOutput);
				setServerName(srvrCtxt);
			}
			else
			{
				ndsInfoRfExists = true;
				// read this file to load the data..
				ResponseFile customResponseFile;
				customResponseFile = new ResponseFile(niTargetDir + NDSINFO_CUSTOM_RF);
				try {
					customResponseFile.initialize(false, true);

					// If no server name came from the response file, the saved file supplies it;
					// otherwise the live server DN replaces the response file's value.
					if (dHostServerName == null)
					{
						// set from custom rf
						serverName = customResponseFile.getString("NWI:NDS", "Server Context");
						setServerName(serverName);
					}
					else
					{
						String treeNameOutput = NDSforNTUtil.getServerDnFromNDS();
						String srvrCtxt = convertServerContext(treeNameOutput);
						setServerName(srvrCtxt);
					}

					// check reg
					String tn = NDSforNTUtil.getTreeNameFromNDS();

					// The live tree name wins, and the saved file is the fallback; admin context
					// and admin name are always overwritten from the saved file, even when it
					// lacks them.
					if (tn == null)
					{
						// set from custom rf
						treeName = customResponseFile.getString("NWI:NDS", "Tree Name");
						setTreeName(treeName);
					}
					else
					{
						setTreeName(tn);
					}

					adminContext = customResponseFile.getString("NWI:NDS", "Admin Context");
					setAdminContext(adminContext);

					adminName = customResponseFile.getString("NWI:NDS", "Admin Login Name");
					setAdminName(adminName);

					System.out.println("Values read from custom response file: ");
					System.out.println("Admin Context: " + customResponseFile.getString("NWI:NDS", "Admin Context"));
					System.out.println("Server Context: " + customResponseFile.getString("NWI:NDS", "Server Context"));
					System.out.println("Tree Name: " + customResponseFile.getString("NWI:NDS", "Tree Name"));
					System.out.println("Admin Login Name: " + customResponseFile.getString("NWI:NDS", "Admin Login Name"));
				}
				catch (java.io.IOException IOE) { System.out.println(IOE); }
			}

			NdsGui = new NDSInfoUI(this, upgradeTreeHelpFile);
			manager.addPanel(this.getIDName(), NdsGui);
			// only bring up the HTTP panel for upgrades if the
			// previous version of eDir is < than Falcon
			if (NDSforNTUtil.getNDSInstalledVersion() < 1041098)
			{
				System.out.println("We'll bring up the HTTP GUI panel,");
				System.out.println("since we're upgrading from < than Falcon.");

				HttpPortPanel hpp = new HttpPortPanel();
				manager.addPanel(this.getIDName(), hpp);
			}
			else
			{
				System.out.println("We won't bring up the HTTP GUI panel,");
				System.out.println("since we're upgrading from Falcon or newer.");
			}
		}

		else if (getInstallMode() == NEW_TREE && !InternetInstall)
		{
			System.out.println("This is a NEW_TREE install.");
			NdsGui = new NDSInfoUI(this, newTreeHelpFile);

			HttpPortPanel hpp = new HttpPortPanel();
			manager.addPanel(this.getIDName(), NdsGui);
			manager.addPanel(this.getIDName(), hpp);
		}

		else if (getInstallMode() == EXISTING_TREE)
		{
			System.out.println("This is an EXISTING_TREE install.");
			NdsGui = new NDSInfoUI(this, existingTreeHelpFile);
			HttpPortPanel hpp = new HttpPortPanel();
			manager.addPanel(this.getIDName(), NdsGui);
			manager.addPanel(this.getIDName(), hpp);
		}

		else if (getInstallMode() == NEW_DNS_TREE)
		{
			DnsGui = new DNSInfoPanel(this, newDNSTreeHelpFile);
			manager.addPanel(this.getIDName(), DnsGui);
		}

		else //installMode == EXISTING_DNS_TREE
		{
			DnsGui = new DNSInfoPanel(this, existingDNSTreeHelpFile);
			manager.addPanel(this.getIDName(), DnsGui);
		}
	}

	/**
	 * Writes the settings in two forms. The live response file gets server name, container and
	 * full context with leading dots removed; the saved ndsinfo.ni file gets the context as held.
	 * For example, a server name of "srv.sales.acme" gives server "srv", container "sales.acme"
	 * and context "srv.sales.acme". It also places the admin identity and password in CpData.
	 */
	public void saveSettingsToResponseFile()
	{
		System.out.println("DSInstall: saveSettingsToResponseFile() called...");

		// Write new info to the response file,
		// if the file already exists, overwrite it.

		ToolKit tk = new ToolKit();
		ResponseFile rf = tk.getResponseFile();

		String fileName = niTargetDir + NDSINFO_CUSTOM_RF;

		File fileHandle = new File(fileName);
		ResponseFile customResponseFile = new ResponseFile(fileName);

		// The saved file is opened in place when it exists and created otherwise; an
		// initialization failure is only logged, and the writes below still run.
		if (fileHandle.exists())
		{
			try
			{
				customResponseFile.initialize(false, false);
			}
			catch (java.io.IOException IOE)
			{
				System.out.println("Could not initialize " + fileName);
				System.out.println("Error: " + IOE);
			}
		}
		else
		{
			try
			{
				customResponseFile.initialize(true, false);
			}
			catch (java.io.IOException IOE)
			{
				System.out.println("Could not initialize " + fileName);
				System.out.println("Error: " + IOE);
			}
		}

		// write the output to both the real rf for this install,
		// as well as the custom file, which is used for re-installation

		rf.putString("NWI:NDS", "Tree Name", getTreeName());
		rf.putString("NWI:NDS", "Server Name", NDSforNTUtil.stripOffContextType(stripOffLeadingDot(getDsiServer())));
		rf.putString("NWI:NDS", "Server Container", getDsiServerContext());
		String sCtxt = stripOffLeadingDot(getDsiServer()) + "."
						+ stripOffLeadingDot(getDsiServerContext());
		rf.putString("NWI:NDS", "Server Context", NDSforNTUtil.stripOffContextType(sCtxt));
		rf.putString("NWI:NDS", "Admin Context", stripOffLeadingDot(getAdminContext()));
		System.out.println ("Saved Admin Context = " + stripOffLeadingDot(getAdminContext()));
		rf.putString("NWI:NDS", "Admin Login Name",
			NDSforNTUtil.stripOffContextType(stripOffLeadingDot(getAdminName())));
		System.out.println ("Saved Admin Login Name = " +
			NDSforNTUtil.stripOffContextType(stripOffLeadingDot(getAdminName())));

		customResponseFile.putString("NWI:NDS", "Tree Name", getTreeName());
		customResponseFile.putString("NWI:NDS", "Server Name",
			NDSforNTUtil.stripOffContextType(stripOffLeadingDot(getDsiServer())));
		sCtxt = NDSforNTUtil.stripOffContextType(stripOffLeadingDot(getDsiServer())) + "." + getDsiServerContext();
		customResponseFile.putString("NWI:NDS", "Server Context", sCtxt);
		customResponseFile.putString("NWI:NDS", "Admin Context", getAdminContext());
		customResponseFile.putString("NWI:NDS", "Admin Login Name",
			NDSforNTUtil.stripOffContextType(stripOffLeadingDot(getAdminName())));

		customResponseFile.putString(null, null, null);

		// "YES" only for the two new-tree modes; this matches what registerSettingsPanels writes
		// for the same modes.
		String rfValue = "NO";
		if (getInstallMode() == NEW_TREE || getInstallMode() == NEW_DNS_TREE)
			rfValue = "YES";
		rf.putString("NWI:NDS", "New Tree", rfValue);
		System.out.println ("New Tree = " + rfValue);

		if (getService())
			rfValue = "YES";
		else
			rfValue = "NO";

		rf.putString("NWI:NDS", "Install as Service", rfValue);

		// Two CpData entries: "adminID" holds the bare admin name joined to the admin context with
		// a dot, and a second entry, keyed by that bare admin name, holds the password.
		CpData.setData("adminID", NDSforNTUtil.stripOffContextType(
			stripOffLeadingDot(getAdminName())) + "." + stripOffLeadingDot(getAdminContext()));
		CpData.setData(NDSforNTUtil.stripOffContextType(stripOffLeadingDot(getAdminName())), getPassword());
	}



	/**
	 * Resets the installation settings to the default values.
	 */
	public void resetSettings(int mode)
	{
		System.out.println("DSInstall: resetSettings(index=" + mode + ") called.");
		super.resetSettings(mode);
	}

	/**
	 * Resolves the destination path and copies any update files. It then runs the schema-extension
	 * or install command and waits for it. On failure it shows a message and aborts the install.
	 * On success it logs, writes the dsInstalled marker and restarts the service, aborting if the
	 * service does not start.
	 */
	public void applySettings()
	{
		InstallLocationProxy p = null;
		InstallLocationProxy sourceLog = null;
		FileLocation l = null;
		FileLocation srcFileLog = null;
		String destPath = null;
		String srcPath = null;
		String resultDSIInstall = null;

		System.out.println("DSInstall: applySettings() called.");
		super.applySettings();

		try
		{
			// Only the first destination location is used; the source location just has to be
			// present, and its path is only logged.
			if (((InstallNode)this).getDestinationLocationCnt() > 0)
			{
				p = ((InstallNode)this).getDestinationLocation(0);
				sourceLog = ((InstallNode)this).getSourceLocation(true);
				l = p.getFileLocation();
				srcFileLog = sourceLog.getFileLocation();
			}
		}
		catch(InstallException e)
		{
			System.out.println("InstallException from DSInstall.applySettings(): " +
				"getDestinationLocation(), getSourceLocation(), or getFilelocation(): " + e);
			System.out.println("destLoc\t = " + p);
			System.out.println("srcLoc\t\t = " + sourceLog);
			System.out.println("destFileLoc = " + l);
			System.out.println("srcFileLoc\t = " + srcFileLog);
			// Something is not right, return.
			return;

		}

		// A missing location ends the method quietly, without aborting the install.
		if (p == null || l == null)
		{
			System.out.println("Could not retrieve the dest loc path objects.");
			return;
		}

		if (sourceLog == null || srcFileLog == null)
		{
			System.out.println("Could not retrieve the src loc path objects.");
			return;
		}

		if ((destPath = l.getImplPath()) == null)
			System.out.println("Could not retrieve the dest install path.");

		System.out.println("destination getImplPath = " + l.getImplPath());

		if ((srcPath = srcFileLog.getImplPath()) == null)
			System.out.println("Could not retrieve the src install path.");
		System.out.println("source getImplPath = " + srcFileLog.getImplPath());


		// Process the update files dir...
		processNDSUpdateDir(destPath);

		PleaseWaitBox pwb = null;
		String pleaseWaitString;

		if (getUpgradeMode() == UPGRADE_COPY)
			pleaseWaitString = new String (mf.getMessage("NDSInst.upgradeMsg"));
		else
			pleaseWaitString = new String(mf.getMessage("NDSInst.pleaseWait"));

		// The wait box stays up through the install command and the service restart and is
		// disposed after startDhostAsServiceAfterInstall returns.
		pwb = new PleaseWaitBox(Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NDSInst.title"),
								pleaseWaitString);


		// An upgrade first restores the dxevent.dll that preInstallValidate renamed. It then
		// either extends the schema with dhostReStart.bat or runs dhostStart.bat with
		// DSI_INSTALL_LDAP; a fresh install passes DSI_INSTALL.
		if (inUpgradeMode())
		{
			//
			// Restore dxevent.dll, which was renamed to dxevent.dll.dirxml
			// before installing.
			//
			File f = new File(destPath + File.separator + "dxevent.dll.dirxml");
			if (f.exists() == true)
			{
				System.out.println("dxevent.dll.dirxml file exists.");
				if (f.renameTo(new File(destPath + File.separator + "dxevent.dll"))== false)
					System.out.println("Couldn't rename dxevent.dll.dirxml file!");
				else
					System.out.println("Restored dxevent.dll file!");
			}

			if (getNeedToExtendSchema())
			{
				System.out.println("We need to extend the schema as user " + getDsiUserName());
				resultDSIInstall = runDSIExtendSchema(destPath);
			}
			else
			{
				System.out.println("We don't need to extend the schema.");
				resultDSIInstall = installDS(destPath, DSI_INSTALL_LDAP);
			}
		}

		else
			resultDSIInstall = installDS(destPath, DSI_INSTALL);

		// sa carries the log name for the success message; sa2 carries the failure text and the
		// log name for the failure message.
		String[] sa = new String[1];
		String[] sa2 = new String[2];
		sa[0] = "DSInstall.log";

		// A non-null result from installDS or runDSIExtendSchema is a failure message; it is
		// shown, logged with level 3 and turned into abortError.
		if (resultDSIInstall != null)
		{
			sa2[0] = resultDSIInstall;
			sa2[1] = "DSInstall.log";
			System.out.println(mf.getMessage("NDSInst.DSIFailed", sa2));
			MessageBox mb = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NDSInst.errorTitle"),
								mf.getMessage("NDSInst.DSIFailed", sa2), 3, 0);

			// Write to the log file
			log.writeLogFile(this, 1,
				3, mf.getMessage("NDSInst.DSIFailed", sa2));

			mb.dispose();

			Driver.getInstance().abortError(new InstallException(mf.getMessage("NDSInst.abortError")));
		}
		else
		{

			log.writeLogFile(this, 1,
				0, mf.getMessage("NDSInst.installSucceeded", sa));

			// Write a marker file showing that DS was installed.
			new NINativeWin();
			// The marker sits in the parent of the target directory; for example, a target of
			// C:\x\ni puts it at C:\x\dsInstalled. Any old marker is deleted first, and a new one
			// holding a single zero byte is written.
			File	destHomeDir = new File(Driver.getInstance().getNITargetDirectory());
			File	dsInstalledFile = new File(destHomeDir.getParent() + File.separator + "dsInstalled");
			if (dsInstalledFile.exists() == true)
			{
				System.out.println(dsInstalledFile.getPath() + " exists.  Deleting it.");
				dsInstalledFile.delete();
			}
			if (dsInstalledFile.exists() == false)
			{
				FileOutputStream fos;
				System.out.println(dsInstalledFile.getPath() + " does not exist. Creating it.");
				try
				{
					fos = new FileOutputStream(dsInstalledFile);
					fos.write(0);
					fos.close();
				}
				catch(IOException e)
				{
					System.out.println("Could not create dsInstalled file: " + e.getMessage());
					sa[0] = new String(e.getMessage());
					log.writeLogFile(this, 1,
						1, mf.getMessage("NDSInst.cantWriteDSInstalledFile", sa));
				}

			}

			// Now get service started
			boolean dhResult = startDhostAsServiceAfterInstall();
			pwb.dispose();
			if (dhResult == false)
			{
				sa[0] = new String(niTargetDir + NIOUTPUT);
				System.out.println(mf.getMessage("NDSInst.DSNotReady", sa));
				MessageBox m = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NDSInst.errorTitle"),
									mf.getMessage("NDSInst.DSNotReady", sa), 3, 0);

				// Write to the log file
				log.writeLogFile(this, 1,
					3, mf.getMessage("NDSInst.DSNotReady", sa));

				m.dispose();

				Driver.getInstance().abortError(new InstallException(mf.getMessage("NDSInst.abortError")));
			}
		}

		return;
	}

	/**
	 * True only for UPGRADE_COPY (7) and UPGRADE_MIGRATE (6).
	 */
	public boolean inUpgradeMode()
	{
		return (getUpgradeMode() == UPGRADE_COPY
				|| getUpgradeMode() == UPGRADE_MIGRATE) ?
				true : false;
	}

	/**********************************************************************
		Description: Supporting functions for DS Install
	**********************************************************************/

	// Returns "Yes" when a new tree is created, "No" otherwise.
	private String getDsiNewTree()
	{
		return (getInstallMode() == NEW_TREE || getInstallMode() == NEW_DNS_TREE) ? "Yes" : "No";
	}


	/**
	 * Removes at most one leading dot: "..a" becomes ".a", "a" is returned as is, and null gives
	 * null.
	 */
	public String stripOffLeadingDot(String x)
	{
		if (x == null) return null;
		String y = x;
		if (y.startsWith("."))
		{
			y = y.substring(1);
       	}
		return y;
	}

	// converts server from x.y.z to x.y, stripping the context type from x
	public String convertServerContext(String x)
	{
		if (x == null) return null;

		String y = x;
		if (y.indexOf(".") == 0)
		{
			y = y.substring(1);
       	}
		StringTokenizer tokens = new StringTokenizer(y, ".");
	 	int tokenCount = tokens.countTokens();
	 	if (tokenCount == 0)
			tokenCount = 1;

	    String[] sParsedX = new String[tokenCount];
	    String sParsedValue = "";
		for (int d = 0; d < tokenCount; d++)
		{
			if (tokens.hasMoreTokens())
			{
				if (d == 0)
					sParsedValue = NDSforNTUtil.stripOffContextType(tokens.nextToken());
				else
					sParsedValue = tokens.nextToken();
			}
			sParsedX[d] = sParsedValue;
		}

		// get rid of last token,
		// we don't really need the tree name.
		y = "";
		for (int t = 0; t < tokenCount - 1; t++)
		{
			if (t == tokenCount - 2) // this is the second to last one, don't add period.
				y += sParsedX[t];
			else
				y += sParsedX[t] + ".";
		}
		return y;
	}

	/**
	 * Builds the dotted, dot-terminated user form that the batch files take. For example, admin
	 * "admin", context "org" and tree "T" give ".admin.org.T.". The admin name must not be null;
	 * resetData defaults it to "Admin".
	 */
	public String getDsiUserName()
	{
		String cntxtTmp = getAdminContext();
        String userName = getAdminName();
        if (!userName.startsWith("."))
			userName = "." + userName;
    	return userName + "." + cntxtTmp + "." + getTreeName() + "." ;
    }

	/**
	 * Same layout as getDsiUserName, using the server part and the container of the server name.
	 * For example, "srv.ou.o" in tree "T" gives ".srv.ou.o.T.", with stripOffContextType applied
	 * to "srv" first.
	 */
	public String getDsiServerName()
	{
		String cntxtTmp = getDsiServerContext();
		String serverName = NDSforNTUtil.stripOffContextType(getDsiServer());
		if (!serverName.startsWith("."))
			serverName = "." + serverName;
		return serverName + "." + cntxtTmp + "." + getTreeName() + ".";
	}

	/**
	 * Returns what follows the first dot, after dropping one leading dot. For example, "srv.ou.o"
	 * and ".srv.ou.o" both give "ou.o". A name with no dot, such as "srv", is returned whole, and
	 * null or "" gives null.
	 */
	public String getDsiServerContext()
   	{
   		String x = getServerName();
   		if (x == null || x.equals("")) return null;

   		String y = x;
   		int firstDot = y.indexOf(".");
   		if (firstDot == -1)
			return y;

		else if (firstDot == 0)  // string starts with "."
			y = y.substring(1);

		int secondDot = y.indexOf(".");
		if (secondDot == -1)
			return y;

		else
			return y.substring(secondDot + 1);
   	}

   	/**
   	 * Returns what precedes the first dot, after dropping one leading dot: "srv.ou.o" gives "srv",
   	 * and a name without a dot is returned whole. Null or "" gives null, which getDsiServerName
   	 * then passes on to stripOffContextType.
   	 */
   	private String getDsiServer()
   	{
   		String x = getServerName();
   		if (x == null || x.equals("")) return null;

   		String y = x;
   		int firstDot = y.indexOf(".");
   		if (firstDot == -1)
			return y;

		else if (firstDot == 0)  // string starts with "."
			y = y.substring(1);

		int secondDot = y.indexOf(".");
		if (secondDot == -1)
			return y;

		else
			return y.substring(0, secondDot);
   	}

	private String getDsiMakeService()
	{
		return (getService() == true) ? "Yes" : "No";
	}


	public void setDsiBootStrapAddress(String userInput)
	{
		dsiBootStrapAddress = userInput;
	}

	public String getDsiBootStrapAddress()
	{
		return dsiBootStrapAddress;
	}



	/**
	 * Launches dhostStart.bat with, in order: path, new-tree flag, user, password, server, service
	 * flag, mode code, bootstrap address, and a quoted "clear,ssl" HTTP port pair. The ports come
	 * from a fresh HttpPortPanel's saved values. It then waits on DSInstall.err and the DHost.exe
	 * process. Callers treat a non-null return as a failure message.
	 */
	private String installDS( String destPath, int modeCode)
	{
		String sDHostInstallErrorFile = null;
		File dHostInstallErrorFile;

		// A stale DSInstall.err is removed before launch, so the wait below reacts only to the
		// file written by this run.
		sDHostInstallErrorFile = destPath + File.separator + "DSInstall.err";
		dHostInstallErrorFile = new File(sDHostInstallErrorFile);
		Runtime r = Runtime.getRuntime();

		HttpPortPanel httpPanel = new HttpPortPanel();


		String Exec = destPath + "\\dhostStart.bat" +
						" " + destPath +
						" " + getDsiNewTree() +
						" " + convertStringForBatchFile(getDsiUserName()) +
						" " + convertStringForBatchFile(getPassword())   +
						" " + convertStringForBatchFile(getDsiServerName()) +
						" " + getDsiMakeService() +
						" " + modeCode +
						" " + convertStringForBatchFile(getDsiBootStrapAddress()) +
						" \"" + httpPanel.getSavedClearTextHTTPPortValue() +
						"," + httpPanel.getSavedSSLHTTPPortValue() +"\"";

		System.out.println("Install Exec file: " + destPath + "\\dhostStart.bat");
		System.out.println("    path:             " + destPath);
		System.out.println("    newTree:          " + getDsiNewTree());
		System.out.println("    userName:         " + getDsiUserName());
		// The password is masked in the console output; the real value goes only into the command
		// string.
		System.out.println("    password:         " + "xxxxx");
		System.out.println("    serverName:       " + getDsiServerName());
		System.out.println("    service:          " + getDsiMakeService());
		System.out.println("    mode:             " + modeCode + "(Install)");
		System.out.println("    bootstrapaddress: " + getDsiBootStrapAddress());
		System.out.println("    httpClearPort:    " + httpPanel.getSavedClearTextHTTPPortValue());
		System.out.println("    httpSSLPort:      " + httpPanel.getSavedSSLHTTPPortValue());
		System.out.println("NewTree = " + getTreeName());

		System.out.println("installDS(): Going to launch DHost.");

		if (dHostInstallErrorFile.exists())
		{
			if (dHostInstallErrorFile.delete())
				System.out.println("DSInstall.err existed and was deleted.");
			else
				System.out.println("ERROR: DSInstall.err existed and could NOT be deleted.");
		}

		try
		{
			// The Process returned by exec is not kept; completion is detected by
			// waitForDsToCompleteTask rather than by waiting on the process.
			r.exec(Exec);
		}
		catch (IOException IOE)
		{
			System.out.println("IOException returned from exec(): " + IOE);
			return mf.getMessage("NDSInst.cantExecI");
		}

		String result;
		try {
			JNDSINative jndsn = new JNDSINative();
			result = jndsn.waitForDsToCompleteTask(dHostInstallErrorFile, 20 , "DHost.exe");
		}
		catch (Exception e1){ return e1.getMessage(); }

		return result;
	}

	/**
	 * Wraps a value in double quotes for the batch command line and doubles any embedded quote.
	 * For example, ab"c becomes "ab""c". Null or "" becomes a bare pair of quotes, which keeps the
	 * batch file's positional arguments aligned.
	 */
	String convertStringForBatchFile(String userInput)
	{
		if (userInput == null || userInput.equals("")) return "\"\"";

		String quote = "\"";
		String outString = quote;

		if (userInput.indexOf(quote) == -1)
			return quote + userInput + quote;

		// Password contains quote marks
		int length = userInput.length();
		for (int iLoc = 0; iLoc < length; iLoc++)
		{
			char	next = userInput.charAt(iLoc);
			if (next == '"')
				outString += next;		// insert 2nd quote mark

			outString += next;
		}
		outString += quote;

		return outString;
	}

	/**
	 * Runs dhostStart.bat with the same first six arguments as installDS and mode 1, but without
	 * bootstrap or port arguments. It sleeps five seconds after launch and then waits with 8
	 * instead of 20. As in installDS, a non-null return is the failure message.
	 */
	private String uninstallDS( String destPath)
	{
		String sDHostInstallErrorFile = null;
		File dHostInstallErrorFile;
		File dir = null;

		sDHostInstallErrorFile = destPath + File.separator + "DSInstall.err";

		dHostInstallErrorFile = new File(sDHostInstallErrorFile);

		System.out.println("$$We are entering uninstallDS with path: " + destPath);

		// Now launch DS
		Runtime r = Runtime.getRuntime();

		String dsiServerName = getDsiServerName();

		int removeMode = DSI_UNINSTALL;

		String Exec = destPath + "\\dhostStart.bat" +
							" " + destPath +
							" " + getDsiNewTree() +
							" " + convertStringForBatchFile(getDsiUserName()) +
							" " + convertStringForBatchFile(getPassword())   +
							" " + convertStringForBatchFile(dsiServerName) +
							" " + getDsiMakeService() +
							" " + removeMode;

		System.out.println("Uninstall Exec file: " + destPath + "\\dhostStart.bat");
		System.out.println("    path:       " + destPath);
		System.out.println("    newTree:    " + getDsiNewTree());
		System.out.println("    userName:   " + getDsiUserName());
		System.out.println("    password:   " + "xxxxx");
		System.out.println("    serverName: " + dsiServerName);
		System.out.println("    service:    " + getDsiMakeService());
		System.out.println("    mode:       " + "1 (Uninstall)");

		if (dHostInstallErrorFile.exists())
		{
			if (dHostInstallErrorFile.delete())
				System.out.println("DSInstall.err existed and was deleted.");
			else
				System.out.println("ERROR: DSInstall.err existed and could NOT be deleted.");
		}

		// The batch file's existence is only logged; exec is attempted either way, and an
		// IOException returns the cantExecU message.
		dir = new File(destPath + "\\dhostStart.bat");

		if (!dir.exists())
			System.out.println("Batch file does not exist!");


		try
		{
			r.exec(Exec);

			try {
			 Thread.sleep(5000);
			}
			catch (Exception ee) { }

		}
		catch (IOException IOE)
		{
			System.out.println("Uninstall:IOException returned from exec(): " + IOE);
			return mf.getMessage("NDSInst.cantExecU");
		}

		String result;
		try {
			JNDSINative jndsn = new JNDSINative();
			result = jndsn.waitForDsToCompleteTask(dHostInstallErrorFile, 8 , "DHost.exe");
		}
		catch (Exception e1){ return e1.getMessage(); }

		return result;

	}

	// Access methods.
	public int getInstallMode()         { return installMode; }
	public int getUpgradeMode()         { return upgradeMode; }
	public void setUpgradeMode(int u)   { upgradeMode = u;}

    public void setInstallMode(int modeCode){ installMode = modeCode; }
	public boolean getNeedToExtendSchema()      { return needToExtendSchema; }
	public void setNeedToExtendSchema(boolean b)   { needToExtendSchema = b;}
	public String getTreeName()         { return treeName; }
	public void setTreeName(String tmp) { treeName = tmp; }
	public String getAdminName()        { return adminName; }
	public void setAdminName(String tmp)  { adminName = tmp; }
	public String getAdminContext()        { return adminContext; }
	public void setAdminContext(String tmp)  { adminContext = tmp; }
	public String getServerName()       { return dHostServerName; }
	public void setServerName(String tmp) { dHostServerName = tmp; }
	public boolean getService()         { return true; }
	public void setService(boolean b)   { dHostService = b; }
	public String getPassword()         { return password; }
	public void setPassword(String tmp) { password = tmp; }

	/**
	 * Fills defaults: the admin name becomes "Admin" when unset. Outside a copy upgrade, an empty
	 * server name takes the local system name, but is left null if that name has non-ASCII
	 * characters, so the user must enter one. setService(true) runs every time.
	 */
	private void resetData()
	{
		JNDSINative jndsn = new JNDSINative();

		if (getAdminName() == null)
			setAdminName("Admin");
		if (getUpgradeMode() != UPGRADE_COPY)
		{
			String serverName = getServerName();
			if (serverName == null || serverName.equals(""))
			{
				// Get the local system name.
				serverName = jndsn.getNTSystemNameWithNDS();
				// Check for junk characters...
				if (JNDSINative.hasNonAsciiChars(serverName))
					setServerName(null);
				else
					setServerName(serverName);
			}
		}
		setService(true);
	}

	/**
	 * An answer of 0 goes straight to the superclass. Otherwise it finds the install path: the
	 * service's registered location, then locProxy, then a fixed default. If a version is
	 * installed, it stops the service, runs the uninstall batch and waits for DHost.exe to exit.
	 * It then removes the license key file, calls the superclass and uninstalls SLP. It returns 1
	 * on an aborted uninstall and 0 otherwise.
	 */
	public int nodeRemove(byte answer, InstallLocationProxy locProxy)
			throws InstallException
	{
		PleaseWaitBox pwb = null;
		String sTitle = null;
		JFrame frameParent = NDSforNTUtil.getFrameParent();

		System.out.println("We have called nodeRemove in DSInstall.");
		if (answer == (byte)0)  // everything but service package for NT
		{
			System.out.println("Returning from DSInstall.nodeRemove() early");
			return super.nodeRemove(answer, locProxy);
		}


		DSInfo dsiObject = new DSInfo();

		mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), ndsiMsgFile);
		pwb = new PleaseWaitBox(frameParent, mf.getMessage("NDSInst.dsUninstallingTitle"),
							mf.getMessage("NDSInst.dsUninstallingMsg"));
		String dhostImPath = NDSforNTUtil.getNDSInstalledLocation(NDS_SERVICE_STRING);

		System.out.println("Install Location: " + dhostImPath);
		System.out.println("location.getPath() = " + locProxy.getPath());
		if (dhostImPath == null || dhostImPath.equals(""))
			if (locProxy != null)
				dhostImPath = locProxy.getPath();
		// last chance.
		if (dhostImPath == null || dhostImPath.equals(""))
		{
			dhostImPath = "c:\\novell\\nds";
			System.out.println("%%%% WE WERE NOT ABLE TO GET DESTINATION LOCATION FROM" +
							   " location. Using: " + dhostImPath);
		}

		String ourPath;
		String path = dhostImPath;
		if (path.startsWith(URIPrefix) == true)
		{
			System.out.println("Stripped URI prefix from path.");
			ourPath = new String(path.substring(URIPrefix.length()));
		}
		else if (path.startsWith(URIPrefix1) == true)
		{
			ourPath = new String(path.substring(URIPrefix1.length()));
		}

		else
		{
			System.out.println("No URI prefix in path.");
			ourPath = new String(path);
		}

		System.out.println("ourPath = " + ourPath);

		// Check if this is a fresh install or uninstall...

		JNDSINative jndsn = new JNDSINative();

		boolean doDSUninstall;

		int oldVersion = NDSforNTUtil.getNDSInstalledVersion();


		// When no installed version is reported, the stop and uninstall steps are skipped, but the
		// license key removal, superclass removal and SLP uninstall below still run.
		if (oldVersion != 0)   // Only do this check if NDS is installed...
		{
			System.out.println("NDS is installed.");
			// Now lets uninstall DS.
			doDSUninstall = true;

			// Uninstall requires DHost.exe to be running; if it is not, or if shutdownNDSProcesses
			// fails, the user is told and the method returns 1 before anything is removed.
			if (!jndsn.isProcessRunning("DHost.exe")) {
				sTitle = new String(mf.getMessage("NDSInst.dhostNotRunningMsg"));
				System.out.println(sTitle);
				MessageBox m = new MessageBox(frameParent,
					mf.getMessage("NDSInst.uninstallAbortTitle"), sTitle, 3, 0);
				pwb.dispose();
				return 1;
			}

			if (!NDSforNTUtil.shutdownNDSProcesses())
			{
				MessageBox m = new MessageBox(frameParent, mf.getMessage("NDSInst.uninstallAbortTitle"),
					mf.getMessage("NDSInst.serviceNotRunningMsg"), 3, 0);
				pwb.dispose();
				return 1;
			}

			System.out.println("Tree:          " + treeName);
			System.out.println("Server:        " + dHostServerName);
			System.out.println("Admin:         " + adminName);
			System.out.println("Admin Context: " + adminContext);
			System.out.println("Service:       " + dHostService);
			System.out.println("Mode:          " + installMode);
			System.out.println("Upgrade Mode:  " + upgradeMode);

			String sDSMode;
			sDSMode = null;
			if (doDSUninstall)
			{
				sDSMode = uninstallDS(ourPath);
				String[] sa = new String[1];
				String[] sa2 = new String[2];
				sa[0] = "DSInstall.log";
				if (sDSMode != null)
				{
					log = Driver.getInstance().getLogFile();
					sa2[0] = sDSMode;
					sa2[1] = "DSInstall.log";
					System.out.println(mf.getMessage("NDSInst.DSUFailed", sa2));
					MessageBox m = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
										mf.getMessage("NDSInst.uninstallAbortTitle"),
										mf.getMessage("NDSInst.DSUFailed", sa2), 3, 0);

					// Write to the log file
					log.writeLogFile(this, 1,
						3, mf.getMessage("NDSInst.DSUFailed", sa2));

					m.dispose();
					pwb.dispose();
					return 1;
				}

				// Waits 5 for DHost.exe to exit, the unit being minutes per the log text, then
				// tries a forced termination with 2; only a failed termination returns 1.
				if (dsiObject.waitForProcessToStop("DHost.exe", 5) == false)
				{
					System.out.println("DHost.exe would not stop after 5 minutes.");
					boolean dhostTerminated = jndsn.terminateProcess("DHost.exe", 2);
					if (dhostTerminated == false)
					{
						System.out.println("DHost.exe could not be terminated within 2 minutes.");
						pwb.dispose();
						return 1;
					}

					else
						System.out.println("DHost.exe was terminated successfully.");
				}
				pwb.dispose(); // Can get rid of the "DS uninstalling" message.

				System.out.println("DHost.exe has exited.");
			}
		}

		// Remove the licenses...

		NINativeWin nativeObj = new NINativeWin();
		// The key file is unlinked from the system directory's license folder; if it is still
		// present afterwards, that is only logged.
		String niciLocation = nativeObj.getSystemDirectory() + File.separator + "Novell" + File.separator + "NICI";
		FileLocation fl = new FileLocation(niciLocation);
		fl.validate(false, true);

		fl.unlink("nicisdi.key");

		if (fl.fileExists("nicisdi.key") == true)
			System.out.println("nicisdi.key file could NOT be removed.");

		// A superclass failure is only logged; the method still goes on to the SLP uninstall and
		// returns 0.
		try {
			super.nodeRemove(answer, locProxy);
		} catch (InstallException IE) {
			System.out.println("Could NOT perform super.nodeRemove()!");
		}
		pwb.dispose();
		pwb = null;
		System.out.println("DS Uninstall complete.");

		// uninstall Our SLP
		System.out.println("Uninstalling Open SLP.");

		OpenSLPInstall slpObject = new OpenSLPInstall();

		if (slpObject.uninstallOpenSLP(2) == true)
			System.out.println("Uninstalled \"our\" Open SLP.");
		else
			System.out.println("Could NOT uninstall \"our\" Open SLP.");

		System.out.println("eDirectory uninstall complete.");

		return 0;
	}


	/**
	 * Only the four name strings, copied into new String objects, and the two modes are set
	 * explicitly on the clone; every other field is whatever super.clone returns.
	 */
	public Object clone() throws CloneNotSupportedException
	{

		// Copies all of the data references, and then
		// copies the name strings and the modes into the clone.

		DSInstall newNode = (DSInstall)super.clone();

		System.out.println("In clone, treeName:     " + treeName);

		if (treeName != null)
			newNode.setTreeName(new String(treeName));

		System.out.println("In clone, serverName:  " + dHostServerName);

		if (dHostServerName != null)
			newNode.setServerName(new String(dHostServerName));

		System.out.println("In clone, adminName:    " + adminName);

		if (adminName != null)
			newNode.setAdminName(new String(adminName));

		System.out.println("In clone, adminContext: " + adminContext);

		if (adminContext != null)
			newNode.setAdminContext(new String(adminContext));


		System.out.println("In clone, installMode:  " + installMode);
		newNode.setInstallMode(installMode);

		System.out.println("In clone, upgradeMode:  " + upgradeMode);
		newNode.setUpgradeMode(upgradeMode);


		return newNode;
	}

	/**
	 * Runs dhostReStart.bat with path, user, password, server and the response file's DataDir.
	 * Unlike dhostStart.bat, it gets no new-tree flag, service flag or mode. It then waits on
	 * DSInstall.err with the same 20 as installDS. An exec failure returns the exception text, and
	 * the wait result is returned as is.
	 */
	private String runDSIExtendSchema(String path)
	{
		String sDHostInstallErrorFile = path + File.separator + "DSInstall.err";

		File dHostInstallErrorFile = new File(sDHostInstallErrorFile);

		System.out.println("runDSIExtendSchema(): Going to launch DHost.exe.");

		if (dHostInstallErrorFile.exists())
		{
			if (dHostInstallErrorFile.delete())
				System.out.println("DSInstall.err existed and was deleted.");
			else
				System.out.println("ERROR: DSInstall.err existed and could NOT be deleted.");
		}

		ToolKit tk = new ToolKit();
		ResponseFile rf = tk.getResponseFile();
		String dataDir = rf.getString("NWI:NDS", "DataDir");

		// Now launch DS
		Runtime r = Runtime.getRuntime();


		String Exec = path + "\\dhostReStart.bat" +
							" " + path +
							" " + convertStringForBatchFile(getDsiUserName()) +
							" " + convertStringForBatchFile(getPassword())   +
							" " + convertStringForBatchFile(getDsiServerName()) +
							" " + dataDir;

		System.out.print ("DSInstall.runDSIExtendSchema(): ");
		System.out.println(path + "\\dhostReStart.bat" + " " + path + " \"" + getDsiUserName() + "\"" +
							 " " + "*****" + " \"" + getDsiServerName() + "\"" + " " + dataDir );

		try
		{
			r.exec(Exec);
		}
		catch (IOException e)
		{
			System.out.println("DSInstall.runDSIExtendSchema(): DHost.exe didn't start properly");
			System.out.println(e);
			e.printStackTrace();
			return e.toString();
		}

		String result;
		try
		{
			JNDSINative st2 = new JNDSINative();
			result = st2.waitForDsToCompleteTask(dHostInstallErrorFile, 20 , "DHost.exe");
		}
		catch (Exception ex)
		{
			return ex.getMessage();
		}
		return result;
	}

	/**
	 * Starts the service only when DHost.exe is not already running; a failed start is only
	 * logged, so the queries that follow in registerSettingsPanels may return null.
	 */
	protected void runDHost()
	{
		boolean result;
		System.out.println("DSInstall.runDHost() called");
		JNDSINative jndsObject = new JNDSINative();
		if (!jndsObject.isProcessRunning("DHost.exe"))
		{
			result = jndsObject.startService(NDS_SERVICE_STRING);
			if (result == false)
				System.out.println("DSInstall.runDHost(): starting NDS Service:"+
								   NDS_SERVICE_STRING +" failed");
			else
				System.out.println("DSInstall.runDHost() NDS Service started successfully");
		}
	}

	public void complete(InstallLocationProxy proxy)
	{
		System.out.println("DSInstall.complete() called");
		super.complete(proxy);
	}

	/**
	 * Acts only during an upgrade. For an installed version of 8400 or less, it fixes the service
	 * image path and picks the older shutdown messages. It saves the local server referral, stops
	 * the service, aborting if that fails, and renames dxevent.dll so that applySettings can
	 * restore it after the install.
	 */
	public void preInstallValidate(InstallLocationProxy proxy)
	{
		System.out.println("DSInstall.preInstallValidate() called.");
		super.preInstallValidate(proxy);

		// pre-install processing for upgrade of eDir.
		if (inUpgradeMode())
		{
			int prevEDirVersion = NDSforNTUtil.getNDSInstalledVersion();
			if (prevEDirVersion <= 8400)
				NDSforNTUtil.upgradeNTServiceImagePath();

			// Create the PLease Wait box
			InstallLocale lclObj = new InstallLocale();
			PropertiesMsgFile mf = new PropertiesMsgFile(lclObj, ndsiMsgFile);

			PleaseWaitBox pwb = null;
			String pwbTitle = null;
			String pwbText = null;

			System.out.println("Upgrading from version: " + prevEDirVersion);

			// If we're upgrading from <= Tao (8400)
			if (prevEDirVersion <= 8400)
			{
					System.out.println("It's <= Tao");
					pwbTitle = mf.getMessage("UpgradeUI.DSShutdownTitle");
					pwbText = mf.getMessage("UpgradeUI.DSShutdownMsg");
			}

			// Else we're upgrading from > Tao
			else
			{
					System.out.println("It's > Tao");
					pwbTitle = mf.getMessage("UpgradeUI.eDirShutdownTitle");
					pwbText = mf.getMessage("UpgradeUI.eDirShutdownMsg");
			}

			pwb = new PleaseWaitBox(Driver.getInstance().getPM().getCurrentFrame(), pwbTitle, pwbText);

			// Store the local referral before we stop DS.
			JNDSINative nativeCall = new JNDSINative();
			// Stored in a static field of JNDSINative and read while the service is still running,
			// before shutdownNDSProcesses stops it.
			JNDSINative.oldBadReferral = nativeCall.getLocalServerReferral();
			System.out.println("Saved old local server referral.");

			if (!NDSforNTUtil.shutdownNDSProcesses())
			{
				pwb.dispose();

				MessageBox mb = new MessageBox( Driver.getInstance().getPM().getCurrentFrame(),
										mf.getMessage( "NDSforNT.dSShutdownFailedTitle"),
										mf.getMessage( "NDSforNT.dSShutdownFailed"),
										3,
										0);
				mb.dispose();

				Driver.getInstance().abortError( new InstallRuntimeCancelException(
								mf.getMessage( "NDSforNT.dSShutDownFailed" )));
			}

			/******************************************************************
				Now the background processing.
			*******************************************************************/
			InstallLocationProxy p = null;
			FileLocation l = null;
			String destPath = null;

			try
			{
				if (((InstallNode)this).getDestinationLocationCnt() > 0)
				{
					p = ((InstallNode)this).getDestinationLocation(0);
					l = p.getFileLocation();
				}
			}
			catch(InstallException e)
			{
				System.out.println("InstallException from DSInstall.preInstallValidate(): " +
					"getDestinationLocation(), or getFilelocation(): " + e);
				System.out.println("destLoc\t = " + p);
				System.out.println("destFileLoc = " + l);
				// Something is not right, return.
				return;
			}

			if (p == null || l == null)
			{
				System.out.println("Could not retrieve the dest loc path objects.");
				return;
			}
			if ((destPath = l.getImplPath()) == null)
			{
				System.out.println("Could not retrieve the dest install path.");
				return;
			}
			/*****************************************************************************/
			//
			// Need to rename dxevent.dll to dxevent.dll.dirxml in the dest
			// location before installing.
			//
			File f = new File(destPath + File.separator + "dxevent.dll");
			// The renamed copy is what applySettings looks for; if the rename fails, the file
			// stays in place during the install, and that is only logged.
			if (f.exists() == true)
			{
				System.out.println("dxevent.dll file exists.");
				if (f.renameTo(new File(destPath + File.separator + "dxevent.dll.dirxml"))== false)
					System.out.println("Couldn't rename dxevent.dll file!");
				else
					System.out.println("Renamed dxevent.dll file.");
			}
			/*****************************************************************************/

			pwb.dispose();

		}
	}

	/**
	 * Splits a dotted name into its parts in order; empty parts are dropped, so "a..b" gives [a,
	 * b].
	 */
	private Vector parseDisplayNameString(String accountName)
	{
		StringTokenizer tokens = new StringTokenizer(accountName,".");
		int numTokens = tokens.countTokens();
		Vector vParsed = new Vector();

		// get the underlying context to have the user login to
		while (tokens.hasMoreTokens())
			vParsed.addElement(tokens.nextToken());

		return vParsed;
	}

	/**********************************************************************
		Private functions.
	***********************************************************************/
	private void processNDSUpdateDir(String destPath)
	{
		System.out.println("DSInstall: processNDSUpdateDir()");

		if (haveValidLicense == false)
			return;

		NINativeWin object = new NINativeWin();
		File nsuSourceDir = new File(object.getWindowsDrive() + File.separator +
								"NIUpdate" + File.separator + "NDSUpdate");
		if (nsuSourceDir.exists() == false)
			return;

		// Update dir exists, is it empty?
		String[] list = nsuSourceDir.list();
		if (list.length == 0)
			return;

		// Ask the user if they want them copied over...
		if (licenseUpgrade == false)
		{
			String[] a = new String[1];
			a[0] = nsuSourceDir.getPath();
			MessageBox mb = new MessageBox(NDSforNTUtil.getFrameParent(),
										   mf.getMessage("NDSInst.updateDirTitle"),
										   mf.getMessage("NDSInst.updateDirMsg", a),
										   6,
										   2);

			int result = mb.display();
			mb.dispose();

			if (result == 4)
			{
				System.out.println("User decided not to update their files.");
				return;
			}
		}
		// Copy them over...
		JNDSINative copyObject = new JNDSINative();
		// The copy result is only logged; applySettings goes on to the install command either way.
		if (copyObject.copyFiles(nsuSourceDir.getPath(), destPath))
			System.out.println("copyFiles() succeeded.");
		else
			System.out.println("copyFiles() failed.");
	}

	/**
	 * Opens SOFTWARE\Classes under the root key and deletes the named subkey. It returns true only
	 * when both the lookup and the delete finish without throwing; any RegistryException or other
	 * Throwable is printed and gives false.
	 */
	public boolean removeTrialVersionRegistrySetting()
	{
		RegistryKeyFactory rkf = new RegistryKeyFactory();
		RegistryKey rk = null;
		String path = "SOFTWARE\\Classes";
		String buf = "Kbnft.Xijudivsdi";

		System.out.println ("removeTrialVersionRegistrySetting() called...");
		try
		{
			// HKEY_LOCAL_MACHINE
			rk = rkf.getRegistryKey(-2147483646, 63);
			RegistryKey regTmp = rk.lookup(path);

			// Remove the old one.
			regTmp.delete(buf);

			return true;
		}
		catch (RegistryException re)
		{
			re.printStackTrace();
		}
		catch (Throwable thro)
		{
			thro.printStackTrace();
		}

		return false;
	}

	/**
	 * Start up and try to keep NDS running as a windows service
	 */
	private boolean startDhostAsServiceAfterInstall()
	{
		DSInfo obj = new DSInfo();
		JNDSINative objJNDSINative = new JNDSINative();

		// wait up to 6 minutes for DHost to stop
		if (!obj.waitForProcessToStop("DHost.exe", 6))
		{
			System.out.println("DHost.exe would not stop after 6 minutes.");
			boolean dhostTerminated = objJNDSINative.terminateProcess("DHost.exe", 2);
			if (dhostTerminated)
				System.out.println("Had to terminate DHost.exe");
			else
				System.out.println("DHost.exe could not be terminated after 2 minutes.");
		} else
		{
			System.out.println("DHost.exe is stopped.");
		}

		System.out.println("\n***************************************");
		System.out.println("Starting DS back up as service");

		// Write the ACS file with the module flags.
		setACSConfiguration();

		// become a service if we aren't one already and keep running
		if (NDSforNTUtil.startLocalNDSService(true) != true)
		{
			System.out.println("Failed to start NDS Service");
			return false;

		}

		// verify the NetWare Workstation setting
		int flag = getNDS4NTRunningFlag();
		System.out.println("NDS4NTRunning flag: " + flag);
		System.out.println("******************************************");

		return true;
	}

	/**
	 * Retrieves the NDS4NTRunning flag from the registry, or -1 if it
	 * can't be read.
	 */
	private int getNDS4NTRunningFlag()
	{
		RegistryKeyFactory rkf;
		RegistryKey  rk = null;
		RegistryKey ntworkSub = null;
		int flags = -1;
		try
		{

			rkf = new RegistryKeyFactory();
			// HKEY_LOCAL_MACHINE
			rk = rkf.getRegistryKey(-2147483646, 63);

			ntworkSub = (rk.lookup("SYSTEM\\CurrentControlSet\\Services\\NetWareWorkstation\\Parameters"));

			flags = ntworkSub.getIntValue("NDS4NTRunning");

			ntworkSub.close();
			rk.close();
		}
		catch ( RegistryException e )
		{
			System.out.println(e);
		}

		return flags;

	}

	/**
	 * This creates the DIBFiles/transact.ACS for the install.
	 * It sets the flags of each listed module to 0x00000008.
	 */
	private void setACSConfiguration()
	{
		String autoACSFile = null;
		try
		{
			autoACSFile = ((InstallNode) this)
			.getDestinationLocation(0)
			.getFileLocation()
			.getImplPath();
		}
		catch (InstallException e)
		{
			System.out.println(e);
		}

		// make sure we have a dib directory even on fresh installs it should
		// be there but just in case.
		String dibDirectory = autoACSFile + File.separator + "DIBFiles";

		File dibDir = new File(dibDirectory);
		if (dibDir.isDirectory() != true)
			dibDir.mkdir();

		// Create the ACS file
		String onlyDIBFile = autoACSFile +
							 File.separator +
							 "DIBFiles" +
							 File.separator +
							 "transact.acs";

		System.out.println("Creating " + onlyDIBFile);

		File onlyDIBFileHandle = new File(onlyDIBFile);

		try
		{
			FileWriter acsWrite = new FileWriter(onlyDIBFileHandle);
			try
			{
				acsWrite.write(NLDAP_ACS_CONFIG_STR);
				acsWrite.write(NDSIMON_ACS_CONFIG_STR);
				acsWrite.write(DS_ACS_CONFIG_STR);
				acsWrite.write(SAPSERV_ACS_CONFIG_STR);
				acsWrite.write(MISCNCP_ACS_CONFIG_STR);
				acsWrite.write(NICIEXT_ACS_CONFIG_STR);
				acsWrite.write(PKI_ACS_CONFIG_STR);
				acsWrite.write(HCONSERV_ACS_CONFIG_STR);
				acsWrite.write(EMBOX_ACS_CONFIG_STR);
				acsWrite.write(SNMP_ACS_CONFIG_STR);
			}
			finally
			{
				acsWrite.close();
			}

			System.out.print(NLDAP_ACS_CONFIG_STR);
			System.out.print(NDSIMON_ACS_CONFIG_STR);
			System.out.print(DS_ACS_CONFIG_STR);
			System.out.print(SAPSERV_ACS_CONFIG_STR);
			System.out.print(MISCNCP_ACS_CONFIG_STR);
			System.out.print(NICIEXT_ACS_CONFIG_STR);
			System.out.print(PKI_ACS_CONFIG_STR);
			System.out.print(HCONSERV_ACS_CONFIG_STR);
			System.out.print(EMBOX_ACS_CONFIG_STR);
			System.out.print(SNMP_ACS_CONFIG_STR);
		}
		catch (IOException e)
		{
			System.out.println(e);
		}

		// When upgrading from an old version, migrate the Win32
		// registry settings to ACS.
		if (inUpgradeMode() && NDSforNTUtil.getNDSInstalledVersion() <= 835)
		{
			System.out.println("DSInstall.applySettings() calling NDSforNTUtil.migrateWin32RegToACS()");
			NDSforNTUtil.migrateWin32RegToACS(autoACSFile);
		}

	}
}
