/*
 * Keeps the install-wide settings of an install tree in one name-to-value table, seeded from
 * DEFAULTS when a node is built, and answers for them ahead of the settings inherited from
 * InstallContainer. Attribute lookups by index list the inherited attributes first and then these
 * 48 settings, whose descriptions are built once and shared by every node. setAttribute keeps each
 * setting at the type of its default, so the typed getters can cast without checking. Each screen
 * getter creates a new object from the class name held in a setting, and registerVendorName hands
 * out one shared object for each distinct vendor text.
 */
package com.novell.application.install;

import com.novell.application.install.util.InstallException;

import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The top of an install tree. It holds the install-wide settings (the class
 * names of the standard screens, the screens allowed, log level, silent and
 * overwrite behaviour, help and title texts) as named attributes, builds the
 * screens from their class names, and keeps the vendor names shared by the
 * objects of its profile.
 */
public class RootNode extends InstallContainer implements RootNodeProxy
{
	static final long serialVersionUID = 3141592653589793238L;

	/**
	 * Attribute names with their defaults; the type of each default is the
	 * attribute's type.
	 */
	private static final Object[][] DEFAULTS = {
		{ "choiceScreen", "com.novell.application.install.ChoicePanel" },
		{ "summaryScreen", "com.novell.application.install.Summary" },
		{ "welcomeScreen", "com.novell.application.install.Welcome" },
		{ "licenseAgreementScreen", "com.novell.application.install.ProductLicenseAgreement" },
		{ "customChoiceScreen", "com.novell.application.install.CustomChoicePanel" },
		{ "driverScreen", "com.novell.application.install.WizardFrame" },
		{ "closeScreen", "com.novell.application.install.CloseScreen" },
		{ "licenseEnvelopeScreen", "com.novell.application.install.LicenseEnvelope" },
		{ "pdbDirectory", "" },
		{ "dbVersion", Integer.valueOf(21) },
		{ "installMode", Integer.valueOf(0) },
		{ "logLevel", Integer.valueOf(1) },
		{ "silent", Boolean.FALSE },
		{ "installSilentModeOverwrite", Boolean.FALSE },
		{ "showWelcomeScreen", Boolean.TRUE },
		{ "overWriteNewerFile", Boolean.FALSE },
		{ "overWriteNewerFilePrompt", Boolean.TRUE },
		{ "overwriteConfigFile", Boolean.FALSE },
		{ "copyToRemoteDestination", Boolean.TRUE },
		{ "copyToLocalDestination", Boolean.TRUE },
		{ "allowSummary", Boolean.TRUE },
		{ "allowLicenseAgreement", Boolean.TRUE },
		{ "allowCustomization", Boolean.TRUE },
		{ "allowReadme", Boolean.FALSE },
		{ "allowCloseScreen", Boolean.TRUE },
		{ "allowStatusBar", Boolean.TRUE },
		{ "defaultImage", "" },
		{ "licenseAgreeFile", "" },
		{ "readmeFile", "" },
		{ "licensePath", "" },
		{ "brandGif", "" },
		{ "titleGif", "" },
		{ "welcomeScreenText", new TranslatableString("") },
		{ "welcomeScreenTitle", new TranslatableString("") },
		{ "customizeScreenTitle", new TranslatableString("") },
		{ "licEnvScreenTitle", new TranslatableString("") },
		{ "summaryScreenTitle", new TranslatableString("") },
		{ "licAgreeScreenTitle", new TranslatableString("") },
		{ "locationScreenTitle", new TranslatableString("") },
		{ "choiceScreenTitle", new TranslatableString("") },
		{ "welcomeScreenHelp", "" },
		{ "summaryScreenHelp", "" },
		{ "licAgreeScreenHelp", "" },
		{ "customizeScreenHelp", "" },
		{ "choiceScreenHelp", "" },
		{ "filterScreenHelp", "" },
		{ "locationScreenHelp", "" },
		{ "licEnvScreenHelp", "" },
	};

	/**
	 * Built on the first attribute query and then reused by every RootNode; it stays null until
	 * getAttrCount or a getAttrItem call builds it.
	 */
	private static ClassInfo attributeList[] = null;

	/**
	 * Every name in DEFAULTS is a key from construction on, and each value keeps the class of its
	 * default, because setAttribute, setLogLevel and setAllowSummary only store values of that
	 * class.
	 */
	private Hashtable settings = new Hashtable();
	/**
	 * Holds at most one object for each vendor text, in order of registration.
	 */
	private Vector vendorNames = new Vector();

	public RootNode()
	{
		super();
		// The default objects are put in as they are, so every new node starts out holding the
		// same default instances.
		for (int i = 0; i < DEFAULTS.length; i++)
			settings.put(DEFAULTS[i][0], DEFAULTS[i][1]);
	}

	private static void checkAndInitAttributeList() throws ClassNotFoundException
	{
		if (attributeList == null)
		{
			attributeList = new ClassInfo[DEFAULTS.length];
			// Each description carries the setting's name and the runtime class of its default.
			// For example, "logLevel" gets Integer and "welcomeScreenText" gets
			// TranslatableString.
			for (int i = 0; i < DEFAULTS.length; i++)
				attributeList[i] = new ClassInfo((String) DEFAULTS[i][0], DEFAULTS[i][1].getClass(), null, null);
		}
	}

	public int getAttrCount() throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		return attributeList.length + super.getAttrCount();
	}

	public ClassInfoProxy getAttrItem(int index) throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		// Inherited attributes come first. If the superclass reports 3, then index 3 gives
		// "choiceScreen" and index 50 gives "licEnvScreenHelp". Index 51 and any higher index
		// return null.
		int superCount = super.getAttrCount();
		if (index < superCount)
			return super.getAttrItem(index);
		else if (index < (superCount + attributeList.length))
			return attributeList[index - superCount];
		return null;
	}

	public ClassInfoProxy getAttrItem(String name) throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		// A lookup by name checks this node's own settings first, so an own setting hides an
		// inherited attribute of the same name.
		for (int i = 0; i < attributeList.length; i++)
		{
			if (attributeList[i].getName().equals(name))
				return attributeList[i];
		}
		return super.getAttrItem(name);
	}

	public Object getAttribute(String attrName)
	{
		// A name is counted as a setting only if it is a key of settings, so only the DEFAULTS
		// names are answered here.
		if (settings.containsKey(attrName))
			return settings.get(attrName);
		return super.getAttribute(attrName);
	}

	/**
	 * A setting takes a value of its own type; a String is converted for the
	 * number, boolean and translatable settings.
	 */
	public void setAttribute(String attrName, Object value)
	{
		Object old = settings.get(attrName);
		// A name that is not a setting goes to the superclass as given, with no conversion or type
		// check.
		if (old == null)
		{
			super.setAttribute(attrName, value);
			return;
		}
		// A String is converted only when the setting is not itself a String. For example, " 3 "
		// for "logLevel" becomes Integer 3, while "yes" for "silent" becomes FALSE, since
		// Boolean.valueOf is true only for "true" in any case. A String that is not a number
		// throws NumberFormatException for an Integer setting.
		if (value instanceof String && !(old instanceof String))
		{
			if (old instanceof Integer)
				value = Integer.valueOf(((String) value).trim());
			else if (old instanceof Boolean)
				value = Boolean.valueOf(((String) value).trim());
			else if (old instanceof TranslatableString)
				value = new TranslatableString((String) value);
		}
		// A null value, or one of the wrong class (for example an Integer for "silent"), throws
		// and leaves the old value in place.
		if (value == null || !old.getClass().isInstance(value))
			throw new ClassCastException("RootNode." + attrName + ": " + value);
		settings.put(attrName, value);
	}

	public void fillAttributes(InstallObjectProxy ip)
	{
		// The own settings are copied after the inherited attributes, in Hashtable order, so they
		// are the last values set on ip.
		super.fillAttributes(ip);
		Enumeration keys = settings.keys();
		while (keys.hasMoreElements())
		{
			String key = (String) keys.nextElement();
			ip.setAttribute(key, settings.get(key));
		}
	}

	private String getString(String name)
	{
		return (String) settings.get(name);
	}

	private boolean getBoolean(String name)
	{
		return ((Boolean) settings.get(name)).booleanValue();
	}

	private int getInt(String name)
	{
		return ((Integer) settings.get(name)).intValue();
	}

	private String getText(String name)
	{
		TranslatableString t = (TranslatableString) settings.get(name);
		// The null check matters only for names outside DEFAULTS, since every DEFAULTS name always
		// has a value.
		return (t == null) ? "" : t.getMessage();
	}

	/**
	 * Creates the screen whose class is named by a setting, through its
	 * no-argument constructor.
	 */
	private Object newScreen(String name) throws InstallException
	{
		String className = getString(name);
		try
		{
			// A new instance is created on every call. Any failure, such as an unknown class, no
			// accessible no-argument constructor or a throwing constructor, becomes an
			// InstallException. A class of the wrong type fails later, at the caller's cast, with
			// a ClassCastException.
			return Class.forName(className).newInstance();
		} catch (Exception e)
		{
			throw new InstallException(e);
		}
	}

	public VendorStringProxy registerVendorName(VendorStringProxy vendor)
	{
		if (vendor == null)
			return null;
		// Vendors are matched by exact, case-sensitive text. The first object registered for a
		// text is returned, so equal names end up as one shared instance.
		for (int i = 0; i < vendorNames.size(); i++)
		{
			VendorStringProxy v = (VendorStringProxy) vendorNames.elementAt(i);
			if (v.getString().equals(vendor.getString()))
				return v;
		}
		// Only an object that is added to the list is marked shared. A caller must use the
		// returned object and not its argument.
		vendor.setShared(true);
		vendorNames.addElement(vendor);
		return vendor;
	}

	public String getPDBDirectory()
	{
		return getString("pdbDirectory");
	}

	public WizardInterface getDriverScreen() throws InstallException
	{
		return (WizardInterface) newScreen("driverScreen");
	}

	public PropertyPanel getChoiceScreen() throws InstallException
	{
		return (PropertyPanel) newScreen("choiceScreen");
	}

	public PropertyPanel getSummaryScreen() throws InstallException
	{
		return (PropertyPanel) newScreen("summaryScreen");
	}

	public PropertyPanel getWelcomeScreen() throws InstallException
	{
		return (PropertyPanel) newScreen("welcomeScreen");
	}

	public PropertyPanel getLicenseAgreementScreen() throws InstallException
	{
		return (PropertyPanel) newScreen("licenseAgreementScreen");
	}

	public CustomChoicePanel getCustomChoiceScreen() throws InstallException
	{
		return (CustomChoicePanel) newScreen("customChoiceScreen");
	}

	public LicenseEnvelope getLicenseEnvelopeScreen() throws InstallException
	{
		return (LicenseEnvelope) newScreen("licenseEnvelopeScreen");
	}

	/**
	 * Shows the close screen for the product node: its class is built with
	 * the node's descriptive name as title and the node's name as bundle name.
	 */
	public void getCloseScreen(InstallNodeProxy productNode) throws InstallException
	{
		String title = "";
		String bundle = "";
		if (productNode != null)
		{
			bundle = productNode.getName();
			// Any node that is not an InstallContainer uses its name as the title as well.
			title = (productNode instanceof InstallContainer)
				? ((InstallContainer) productNode).getDescriptiveName() : bundle;
		}
		try
		{
			// The screen class needs a public constructor taking (String, String). An exception
			// thrown inside that constructor arrives wrapped in InvocationTargetException and is
			// wrapped again in InstallException.
			Constructor c = Class.forName(getString("closeScreen"))
				.getConstructor(new Class[] { String.class, String.class });
			c.newInstance(new Object[] { title, bundle });
		} catch (Exception e)
		{
			throw new InstallException(e);
		}
	}

	public int getDBVersion()
	{
		return getInt("dbVersion");
	}

	public int getInstallMode()
	{
		return getInt("installMode");
	}

	public int getLogLevel()
	{
		return getInt("logLevel");
	}

	public void setLogLevel(int level)
	{
		// Writes straight to the table without setAttribute's checks. It still stores an Integer,
		// so getInt's cast holds.
		settings.put("logLevel", Integer.valueOf(level));
	}

	public boolean getSilent()
	{
		return getBoolean("silent");
	}

	public boolean getInstallSilentModeOverwrite()
	{
		return getBoolean("installSilentModeOverwrite");
	}

	public boolean getShowWelcomeScreen()
	{
		return getBoolean("showWelcomeScreen");
	}

	public boolean getOverWriteNewerFile()
	{
		return getBoolean("overWriteNewerFile");
	}

	public boolean getOverWriteNewerFilePrompt()
	{
		return getBoolean("overWriteNewerFilePrompt");
	}

	public boolean getOverwriteConfigFile()
	{
		return getBoolean("overwriteConfigFile");
	}

	public boolean getCopyToRemoteDestination()
	{
		return getBoolean("copyToRemoteDestination");
	}

	public boolean getCopyToLocalDestination()
	{
		return getBoolean("copyToLocalDestination");
	}

	public boolean getAllowSummary()
	{
		return getBoolean("allowSummary");
	}

	public void setAllowSummary(boolean val)
	{
		// Stores a Boolean, which keeps the type that getBoolean relies on.
		settings.put("allowSummary", Boolean.valueOf(val));
	}

	public boolean getAllowLicenseAgreement()
	{
		return getBoolean("allowLicenseAgreement");
	}

	public boolean getAllowCustomization()
	{
		return getBoolean("allowCustomization");
	}

	public boolean getAllowReadme()
	{
		return getBoolean("allowReadme");
	}

	public boolean getAllowCloseScreen()
	{
		return getBoolean("allowCloseScreen");
	}

	public boolean getAllowStatusBar()
	{
		return getBoolean("allowStatusBar");
	}

	public String getDefaultImage()
	{
		return getString("defaultImage");
	}

	public String getLicenseAgreeFile()
	{
		return getString("licenseAgreeFile");
	}

	public String getReadmeFile()
	{
		return getString("readmeFile");
	}

	public String getLicensePath()
	{
		return getString("licensePath");
	}

	public String getWelcomeScreenText()
	{
		return getText("welcomeScreenText");
	}

	public String getWelcomeScreenTitle()
	{
		return getText("welcomeScreenTitle");
	}

	public String getCustomizeScreenTitle()
	{
		return getText("customizeScreenTitle");
	}
}
