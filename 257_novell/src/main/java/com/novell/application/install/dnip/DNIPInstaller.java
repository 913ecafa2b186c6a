/*
 * Installs a directory-backed DNS/DHCP component in two phases that share six persistent string
 * settings: tree name, user name, the schema-extension flag and three directory contexts. In the
 * front-end phase feRegisterCustomSettingsPages authenticates an admin user, fills empty contexts
 * from the server context, checks whether the directory schema is already extended and, if not,
 * registers a SchemaExtenderUI page; feComplete then writes the settings to the output response
 * file. In the back-end phase beInitResponseFile reloads the settings from the input response
 * file, and beApplySettings runs applySettings, which parses two data files, extends the schema
 * and creates a group, a locator and the objects built from the root-server file, in that order.
 * Every persistent field is reached through _pt_preRead or _pt_preWrite, and the slot methods at
 * the end store the same six fields.
 */
package com.novell.application.install.dnip;

import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import com.novell.application.install.BeDriver;
import com.novell.application.install.Driver;
import com.novell.application.install.FeDriver;
import com.novell.application.install.InstallException;
import com.novell.application.install.InstallLog;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.MessageBox;
import com.novell.application.install.NSIAuthenticator;
import com.novell.application.install.PSM;
import com.novell.application.install.PleaseWaitBox;
import com.novell.application.install.PropertiesMsgFile;
import com.novell.application.install.PropertySheet;
import com.novell.application.install.ResponseFile;
import com.novell.dnip.dbaccess.DNIPDBAccessException;
import com.novell.dnip.dbaccess.Group;
import com.novell.dnip.dbaccess.Locator;
import com.novell.dnip.utility.DNIPSchema;
import com.novell.dnip.utility.DNSMasterFileConvertor;
import com.novell.dnip.utility.InvalidFileFormatException;
import com.novell.dnip.utility.PreferenceFileParser;
import com.novell.dnip.utility.SchemaExtensionException;

import java.awt.Frame;
import java.io.FileNotFoundException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * Install product whose six non-transient String fields are saved through the slot methods; the
 * transient fields (message file, UI frame, authenticator, initialized flag) are not in those
 * slots and are set again in each phase.
 */
public class DNIPInstaller extends InstallProduct implements PersistentObject {
	public static final String DS_ROOT_NAME = "[Root]";
	public static final String EMPTY_STRING = "";
	public static final String TRUE_STRING = "true";
	public static final String FALSE_STRING = "false";
	public static final String SETTINGS_SECTION_NAME = "Settings";
	public static final String EXTEND_DNIP_SCHEMA = "ExtendDNIPSchema";
	public static final String LOCATOR_NDS_CONTEXT = "LocatorNDSContext";
	public static final String GROUP_NDS_CONTEXT = "GroupNDSContext";
	public static final String ROOTSRVR_NDS_CONTEXT = "RootSrvrNDSContext";
	public static final String TREE_NAME = "TreeName";
	public static final String USER_NAME = "UserName";
	public static final String PROMPT_TAG = "Prompt";

	public static final String msgFilePrefix = "DNIPMsg";
	public static final String helpFileName = "DNIPInstallHelp.html";
	public static final String masterFileName = "sys:\\etc\\dns\\rootsrvr.dat";
	public static final String prefFileName = "sys:\\system\\nddprefs.dat";
	/**
	 * Guards initialize so the defaults are written only on its first call; later calls keep
	 * whatever values the fields hold by then.
	 */
	transient boolean initialized = false;
	transient PropertiesMsgFile mf;
	transient Frame uiFrame;
	/**
	 * Created with the object; clone and applySettings hand on this same instance instead of
	 * making a new one.
	 */
	transient NSIAuthenticator authController = new NSIAuthenticator();

	/**
	 * Persistent settings, stored in the response file under the key constants above and in
	 * storage slots 0 to 5 after the superclass slots, in declaration order.
	 */
	String treeName;
	String userName;
	/**
	 * Kept as the string "true" or "false" so it can be written to the response file as is;
	 * applySettings turns it into a boolean.
	 */
	String extendSchema;
	String locatorCtx;
	String groupCtx;
	String rootsrvrCtx;

	public DNIPInstaller()
	{
	}

    public DNIPInstaller(ObjectController objController)
    {
        super(objController);
    }

	/**
	 * Copies the six persistent fields one by one through the read and write hooks, reading from
	 * this object and writing into the clone.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		DNIPInstaller clonedObj = (DNIPInstaller) super.clone();
		((DNIPInstaller)clonedObj._pt_preWrite(null)).treeName = ((DNIPInstaller)this._pt_preRead(null)).treeName;
		((DNIPInstaller)clonedObj._pt_preWrite(null)).userName = ((DNIPInstaller)this._pt_preRead(null)).userName;
		((DNIPInstaller)clonedObj._pt_preWrite(null)).extendSchema = ((DNIPInstaller)this._pt_preRead(null)).extendSchema;
		((DNIPInstaller)clonedObj._pt_preWrite(null)).locatorCtx = ((DNIPInstaller)this._pt_preRead(null)).locatorCtx;
		((DNIPInstaller)clonedObj._pt_preWrite(null)).groupCtx = ((DNIPInstaller)this._pt_preRead(null)).groupCtx;
		((DNIPInstaller)clonedObj._pt_preWrite(null)).rootsrvrCtx = ((DNIPInstaller)this._pt_preRead(null)).rootsrvrCtx;

		// Message file and authenticator are shared by reference, so both objects use the same
		// instances afterwards.
		clonedObj.mf = this.mf;
		clonedObj.authController = this.authController;
		return clonedObj;
	}

	/**
	 * Sets every persistent field to a non-null default and loads the message file;
	 * feRegisterCustomSettingsPages relies on this because it calls length() on the context
	 * fields.
	 */
	public void initialize()
	{
		if (!initialized) {
			mf = new PropertiesMsgFile(msgFilePrefix);
			((DNIPInstaller)_pt_preWrite(null)).extendSchema = FALSE_STRING;
			((DNIPInstaller)_pt_preWrite(null)).treeName = EMPTY_STRING;
			((DNIPInstaller)_pt_preWrite(null)).userName = EMPTY_STRING;
			((DNIPInstaller)_pt_preWrite(null)).locatorCtx = EMPTY_STRING;
			((DNIPInstaller)_pt_preWrite(null)).groupCtx = EMPTY_STRING;
			((DNIPInstaller)_pt_preWrite(null)).rootsrvrCtx = EMPTY_STRING;
			initialized = true;
		}
	}

	/**
	 * Gets a message from the message file by its key.
	 */
	protected String getMessage(String key) {
		// mf is assigned only in initialize and applySettings; calling this before either of them
		// throws a NullPointerException.
		return mf.getMessage(key);
	}

	/**
	 * Gets a message from the message file by its key, filled in with the given parameters.
	 */
	protected String getMessage(String key, String paramList[]) {
		return mf.getMessage(key, paramList);
	}

	public boolean feHasPropertiesPages()
	{
		return true;
	}

	/**
	 * Front-end page setup: finds an admin user and the tree, checks the schema, and registers the
	 * extension page only when the schema is not yet extended. Each failure shows an error and
	 * returns without registering any page.
	 */
	public void feRegisterCustomSettingsPages(PSM psm)
	{
		InstallLog log = ((Driver)FeDriver.getFeDriver()).getLogFile();
		super.feRegisterCustomSettingsPages(psm);
		initialize();

		if (mf == null)
			log.writeLogFile(this, 3, 0, "Could not read the message file");

		uiFrame = FeDriver.getFeDriver().getDriverUI();
		if (uiFrame == null) {
			log.writeLogFile(this, 3, 0, "Could not get the UI frame reference from the FeDriver");
			// A bare Frame stands in so the error dialogs below still have a parent window.
			uiFrame = new Frame();
		}

		log.writeLogFile(this, 3, 0, "Before calling authController.getUserWithAdminRights");
		((DNIPInstaller)_pt_preWrite(null)).userName = authController.getUserWithAdminRights(DS_ROOT_NAME, null);
		// A null or empty user means no user with admin rights at the tree root was found, so the
		// method stops before reading the tree name.
		if (((DNIPInstaller)_pt_preRead(null)).userName == null || ((DNIPInstaller)_pt_preRead(null)).userName.length() == 0) {
			// Didn't get user or user has no admin rights
			displayErrorMessage(uiFrame, getMessage("L5"), getMessage("E3"));
			return;
		}

		((DNIPInstaller)_pt_preWrite(null)).treeName = NSIAuthenticator.getTreeName();
		// Used only to prefill the three context fields; a missing server context is logged and
		// the contexts keep their current values.
		String serverContext = NSIAuthenticator.getServerContext();
		if (((DNIPInstaller)_pt_preRead(null)).treeName == null || ((DNIPInstaller)_pt_preRead(null)).treeName.length() == 0) {
			displayErrorMessage(uiFrame, getMessage("L5"), getMessage("E3"));
			log.writeLogFile(this, 1, 3, getMessage("E3"));
			log.writeLogFile(this, 3, 0, "Could not get the tree Name from NSIAuthenticator");
			return;
		}
		if (serverContext == null || serverContext.length() == 0) {
			log.writeLogFile(this, 3, 0, "Could not get the server context from NSIAuthenticator");
		} else {
         
			// Only empty contexts are filled, so values set earlier through the setters or
			// restored from slots are kept. Example: locatorCtx "" and server context "OU=A" gives
			// locatorCtx "OU=A", while a locatorCtx already set to "OU=B" stays "OU=B".
			if (((DNIPInstaller)_pt_preRead(null)).locatorCtx.length() == 0)
				((DNIPInstaller)_pt_preWrite(null)).locatorCtx = serverContext;
			if (((DNIPInstaller)_pt_preRead(null)).groupCtx.length() == 0)
				((DNIPInstaller)_pt_preWrite(null)).groupCtx = serverContext; 
			if (((DNIPInstaller)_pt_preRead(null)).rootsrvrCtx.length() == 0)
				((DNIPInstaller)_pt_preWrite(null)).rootsrvrCtx = serverContext;
		}

		log.writeLogFile(this, 3, 0, "User Name = " + ((DNIPInstaller)_pt_preRead(null)).userName + ", Tree Name = " + ((DNIPInstaller)_pt_preRead(null)).treeName + ", Server Context = " + serverContext);

		DirContext ctx = null;
		try {
			// An empty node path looks up the root of the tree itself.
			ctx = createDSContext(((DNIPInstaller)_pt_preRead(null)).treeName, EMPTY_STRING);
		}
		catch (DNIPDBAccessException e)
		{
			displayErrorMessage(uiFrame, getMessage("L5"), getMessage("E6"));
			log.writeLogFile(this, 1, 3, getMessage("E6")
					+ "\r\n" + e.getStackTrace_2());
			return;
		}

		// The wait box stays up only while the schema check runs and is disposed whether or not
		// the check succeeds.
		PleaseWaitBox wb = new PleaseWaitBox(getMessage("L6"), getMessage("L7"));
		wb.show();

		DNIPSchema dnipSchema;
		boolean extended = false;
		try
		{
			dnipSchema = new DNIPSchema(ctx);
			extended = dnipSchema.isSchemaExtended();
		}
		catch (DNIPDBAccessException e)
		{
			displayErrorMessage(uiFrame, getMessage("L6"), getMessage("E3"));
			log.writeLogFile(this, 1, 3, getMessage("E3")
					+ "\r\n" + e.getStackTrace_2());
			// A failed check counts as already extended, so no extension page is registered and
			// extendSchema stays "false".
			extended = true;
		}
		wb.dispose();

		((DNIPInstaller)_pt_preWrite(null)).extendSchema = FALSE_STRING;
		// The flag becomes "true" as soon as extension is needed, even when the prompt check below
		// returns before the page is registered.
		if (!extended)
		{
			// DNIP DS Schema extension required
			((DNIPInstaller)_pt_preWrite(null)).extendSchema = TRUE_STRING;
			// check if we need to prompt for schema extension
			int m_phaseFlag = ((FeDriver)(Driver.getInstance())).getPhaseFlag();
			// The input response file is read only when the phase flag equals 1. A Prompt value of
			// "false" (case ignored by Boolean) returns without a page, while any other value,
			// such as "yes", goes on to register it.
			if (m_phaseFlag == 1)  
			{
				ResponseFile respFile = Driver.getInstance().getInputResponseFile();
				if (respFile != null)
				{
					String tempResp = respFile.getString(getIDName(), PROMPT_TAG);
					if (tempResp != null) 
					{
						Boolean b = new Boolean(tempResp);
						if (b.booleanValue() == false) {
							return;
						}
					}
				}
			}
			((PropertySheet)(new SchemaExtenderUI(this, ctx, ((DNIPInstaller)_pt_preRead(null)).treeName))).registerPages(psm, getMessage("L5"), 0, helpFileName);
		}
	}

	private void displayErrorMessage(Frame parentFrame, String title, String msg)
	{
		MessageBox mb = new MessageBox(parentFrame, title, msg);
	}

	/**
	 * Null is allowed, and a NamingException from close is dropped so that cleanup never stops the
	 * caller.
	 */
	private void closeContext(DirContext context)
	{
		if (context != null) {
			try {
				context.close();
			}
			catch (NamingException ne) {
			}
		}
	}

	/**
	 * Opens the tree named by treeName as provider URL and looks up nodePath under it. The
	 * looked-up context goes to the caller, who must close it; applySettings does so in its
	 * finally block.
	 */
	private DirContext createDSContext(String treeName, String nodePath)
	throws DNIPDBAccessException
	{
		DirContext userContext = null;
		InitialDirContext myContext = null;
		try {
			Hashtable env = new Hashtable();
			// The naming provider is chosen by this factory class name, which must be on the
			// classpath.
			env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
			env.put(Context.PROVIDER_URL, treeName);
			myContext = new InitialDirContext(env);
			userContext = (DirContext) myContext.lookup(nodePath);
		}
		catch (NamingException ne)
		{
			// The message holds tree and path, for example "TREE1 []" when the root is looked up
			// with an empty path.
			throw new DNIPDBAccessException(ne, treeName + " [" + nodePath + "]");
		}
		finally
		{
			// The initial context is closed on success and on failure; only the looked-up context
			// is returned.
			closeContext(myContext);
		}

		return userContext;
	} 

	public boolean feAnalyze(PSM psm)
	{
		boolean ok = super.feAnalyze(psm);

		return ok;
	}

	/**
	 * The base class completes first, then this product's settings are added to the output
	 * response file.
	 */
	public void feComplete() throws InstallException {
		super.feComplete();
		writeConfigurationToFile();
	}

	/**
	 * Writes the section entry and all six settings under this product's ID section.
	 */
	private void writeConfigurationToFile() {
   
		String prompt = null;
		ResponseFile inFile = Driver.getInstance().getInputResponseFile();
		if (inFile != null) {
			prompt = inFile.getString(this.getIDName(), PROMPT_TAG);
		}
		/* Get the output response file */
		ResponseFile respFile = Driver.getInstance().getOutputResponseFile();

		// Lists this product in the Settings section with an empty value.
		respFile.putString(SETTINGS_SECTION_NAME, this.getIDName(), EMPTY_STRING);
		// Prompt is written as "false" only when the input file had none; a later run that reads
		// this file with phase flag 1 then returns before registering the extension page.
		if (prompt == null) {
			respFile.putString(this.getIDName(), PROMPT_TAG, FALSE_STRING);
		}
		respFile.putString(this.getIDName(), TREE_NAME, ((DNIPInstaller)_pt_preRead(null)).treeName);
		respFile.putString(this.getIDName(), USER_NAME, ((DNIPInstaller)_pt_preRead(null)).userName);
		respFile.putString(this.getIDName(), EXTEND_DNIP_SCHEMA, ((DNIPInstaller)_pt_preRead(null)).extendSchema);
		respFile.putString(this.getIDName(), LOCATOR_NDS_CONTEXT, ((DNIPInstaller)_pt_preRead(null)).locatorCtx);
		respFile.putString(this.getIDName(), GROUP_NDS_CONTEXT, ((DNIPInstaller)_pt_preRead(null)).groupCtx);
		respFile.putString(this.getIDName(), ROOTSRVR_NDS_CONTEXT, ((DNIPInstaller)_pt_preRead(null)).rootsrvrCtx);
	}

	public void resetSettings(int inAction) {
		super.resetSettings(inAction);
	}

	/**
	 * The back-end reuses the front-end loader, so both phases read the same keys.
	 */
	public void beInitResponseFile() {
		super.beInitResponseFile();
		feInitResponseFileSettings();
	}

	/**
	 * Values are taken as returned, with no defaulting; applySettings later rejects a null or
	 * empty flag or context and a null user or tree.
	 */
	public void feInitResponseFileSettings() {
		super.feInitResponseFileSettings();

		// Initialize the install settings from the response (input) file
		ResponseFile respFile = ((Driver) Driver.getInstance()).getInputResponseFile();

		// Initialize any member variables from the response file
		((DNIPInstaller)_pt_preWrite(null)).treeName = respFile.getString(this.getIDName(), TREE_NAME);
		((DNIPInstaller)_pt_preWrite(null)).userName = respFile.getString(this.getIDName(), USER_NAME);
		((DNIPInstaller)_pt_preWrite(null)).extendSchema = respFile.getString(this.getIDName(), EXTEND_DNIP_SCHEMA);
		((DNIPInstaller)_pt_preWrite(null)).locatorCtx = respFile.getString(this.getIDName(), LOCATOR_NDS_CONTEXT);
		((DNIPInstaller)_pt_preWrite(null)).groupCtx = respFile.getString(this.getIDName(), GROUP_NDS_CONTEXT);
		((DNIPInstaller)_pt_preWrite(null)).rootsrvrCtx = respFile.getString(this.getIDName(), ROOTSRVR_NDS_CONTEXT);
	}

	public boolean dbValidate(InstallLog log)
	{
		boolean isValid = super.dbValidate(log);

		return isValid;
	}

	protected String getLocatorCtxStr()
	{
		return ((DNIPInstaller)_pt_preRead(null)).locatorCtx;
	}

	protected String getGroupCtxStr()
	{
		return ((DNIPInstaller)_pt_preRead(null)).groupCtx;
	}

	protected String getRootSrvrCtxStr()
	{
		return ((DNIPInstaller)_pt_preRead(null)).rootsrvrCtx;
	}

	/**
	 * Null becomes the empty string so the length() checks in feRegisterCustomSettingsPages stay
	 * valid; the same holds for the two setters below.
	 */
	protected void setLocatorCtxStr(String ctxStr)
	{
		if (ctxStr == null)
			ctxStr = EMPTY_STRING;
		((DNIPInstaller)_pt_preWrite(null)).locatorCtx = ctxStr;
	}

	protected void setGroupCtxStr(String ctxStr)
	{
		if (ctxStr == null)
			ctxStr = EMPTY_STRING;
		((DNIPInstaller)_pt_preWrite(null)).groupCtx = ctxStr;
	}

	protected void setRootSrvrCtxStr(String ctxStr)
	{
		if (ctxStr == null)
			ctxStr = EMPTY_STRING;
		((DNIPInstaller)_pt_preWrite(null)).rootsrvrCtx = ctxStr;
	}


	// The following method contains the necessary steps to apply the settings from the DNIPInstaller object.
	private void applySettings(InstallNode inApp, InstallLog log)
	{
		// Get handle to the DNIPInstaller object.
		DNIPInstaller installObject = (DNIPInstaller)inApp;
		// One array serves every log message: index 0 names the missing key or object, and indexes
		// 1 and 2 are filled only for the object creation messages.
		String messageParam[] = new String[3];

		// No local references to the UI Frame and Message File yet. Create our own.
		uiFrame = new Frame();

		mf = new PropertiesMsgFile(msgFilePrefix);

		{
			// Settings are copied from inApp through its read hooks; beApplySettings passes this
			// object, so source and target are the same instance.
			authController = installObject.authController;

			((DNIPInstaller)_pt_preWrite(null)).treeName = ((DNIPInstaller)installObject._pt_preRead(null)).treeName;
			((DNIPInstaller)_pt_preWrite(null)).userName = ((DNIPInstaller)installObject._pt_preRead(null)).userName;
			((DNIPInstaller)_pt_preWrite(null)).extendSchema = ((DNIPInstaller)installObject._pt_preRead(null)).extendSchema;
			((DNIPInstaller)_pt_preWrite(null)).locatorCtx = ((DNIPInstaller)installObject._pt_preRead(null)).locatorCtx;
			((DNIPInstaller)_pt_preWrite(null)).groupCtx = ((DNIPInstaller)installObject._pt_preRead(null)).groupCtx;
			((DNIPInstaller)_pt_preWrite(null)).rootsrvrCtx = ((DNIPInstaller)installObject._pt_preRead(null)).rootsrvrCtx;

		}


		// Without a flag nothing can be decided, so the missing key name is logged and nothing in
		// the directory is changed.
		if (((DNIPInstaller)_pt_preRead(null)).extendSchema == null || ((DNIPInstaller)_pt_preRead(null)).extendSchema.equals(EMPTY_STRING))
		{
			messageParam[0] = EXTEND_DNIP_SCHEMA;
			log.writeLogFile(this, 1, 3, mf.getMessage("E14", messageParam));
			return;
		}

		((DNIPInstaller)_pt_preWrite(null)).extendSchema = ((DNIPInstaller)_pt_preRead(null)).extendSchema.trim();
		// Trimming comes first so padded input still parses. Example: " TRUE " becomes "TRUE" and
		// then true, while "yes" or "1" become false and lead to the I3 branch.
		boolean extendSchema = (new Boolean(((DNIPInstaller)_pt_preRead(null)).extendSchema)).booleanValue();
		if (extendSchema) {
			// Checks run in a fixed order and the first missing value is logged with its key name
			// before returning; contexts must be non-empty, while user and tree only need to be
			// non-null.
			if (((DNIPInstaller)_pt_preRead(null)).locatorCtx == null || ((DNIPInstaller)_pt_preRead(null)).locatorCtx.equals(EMPTY_STRING))
			{
				messageParam[0] = LOCATOR_NDS_CONTEXT;
				log.writeLogFile(this, 1, 3, mf.getMessage("E14", messageParam));
				return;
			}
			if (((DNIPInstaller)_pt_preRead(null)).groupCtx == null || ((DNIPInstaller)_pt_preRead(null)).groupCtx.equals(EMPTY_STRING))
			{
				messageParam[0] = GROUP_NDS_CONTEXT;
				log.writeLogFile(this, 1, 3, mf.getMessage("E14", messageParam));
				return;
			}
			if (((DNIPInstaller)_pt_preRead(null)).rootsrvrCtx == null || ((DNIPInstaller)_pt_preRead(null)).rootsrvrCtx.equals(EMPTY_STRING))
			{
				messageParam[0] = ROOTSRVR_NDS_CONTEXT;
				log.writeLogFile(this, 1, 3, mf.getMessage("E14", messageParam));
				return;
			}
			if (((DNIPInstaller)_pt_preRead(null)).userName == null)
			{
				messageParam[0] = USER_NAME;
				log.writeLogFile(this, 1, 3, mf.getMessage("E14", messageParam));
				return;
			}
			if (((DNIPInstaller)_pt_preRead(null)).treeName == null)
			{
				messageParam[0] = TREE_NAME;
				log.writeLogFile(this, 1, 3, mf.getMessage("E14", messageParam));
				return;
			}

			PreferenceFileParser prefParser;
			try
			{
				// Both data files are parsed before any login or directory change, so a missing or
				// malformed file stops the install with nothing created.
				prefParser = new PreferenceFileParser(prefFileName);
				prefParser.parse();
				log.writeLogFile(this, 4, 0, "Parsed the preferences data file successfully");
			}
			catch (FileNotFoundException fnfe)
			{
				messageParam[0] = prefFileName;
				log.writeLogFile(this, 1, 3, mf.getMessage("E12", messageParam));
				return;
			}
			catch (InvalidFileFormatException ife)
			{
				messageParam[0] = prefFileName;
				log.writeLogFile(this, 1, 3,
				mf.getMessage("E13", messageParam) + "\r\n" + ife);
				return;
			}

			DNSMasterFileConvertor masterConvertor;
			try
			{
				// The parsed root-server data is kept in masterConvertor and used in the last step
				// to create its directory objects.
				masterConvertor = new DNSMasterFileConvertor(masterFileName);
				masterConvertor.parse();
				log.writeLogFile(this, 4, 0, "Parsed the DNS rootsrvr data file successfully");
			}
			catch (FileNotFoundException fnfe)
			{
				messageParam[0] = masterFileName; 
				log.writeLogFile(this, 1, 3, mf.getMessage("E10", messageParam));
				return; 
			}
			catch (InvalidFileFormatException ife)
			{
				messageParam[0] = masterFileName; 
				log.writeLogFile(this, 1, 3,
				mf.getMessage("E11", messageParam) + "\r\n" + ife);
				return;
			}

			// Now we will create the DS objects specific to DNIP including
			// 1. Group
			// 2. Locator
			// 3. Zone
			boolean status = NSIAuthenticator.loginToDomain(((DNIPInstaller)_pt_preRead(null)).userName);
			// Login must succeed before the directory context is opened and the schema is changed.
			if (!status)
			{
				log.writeLogFile(this, 4, 0, "DNIPInstaller : Logging in to NDS failed");
				log.writeLogFile(this, 1, 3, getMessage("E6"));
				return;
			}

			DirContext ctx = null;
			try
			{
				ctx = createDSContext(((DNIPInstaller)_pt_preRead(null)).treeName, EMPTY_STRING);
			}
			catch (DNIPDBAccessException e)
			{
				log.writeLogFile(this, 1, 3, getMessage("E6")
						+ "\r\n" + e.getStackTrace_2());
				return;
			}


			// The outer finally closes ctx on every exit from this block, including each early
			// return below.
			try
			{
			try
			{
				DNIPSchema dnipSchema = new DNIPSchema(ctx);
				log.writeLogFile(this, 4, 0, "Starting the DNS/DHCP NDS Schema Extension");
				// The schema must be extended before the group, locator and zone objects are
				// created; any failure here returns before creating any of them.
				dnipSchema.extendSchema();
				log.writeLogFile(this, 1, 0, mf.getMessage("I1"));
			}
			catch (SchemaExtensionException see)
			{
				messageParam[0] = see.getObjectName(); 
				log.writeLogFile(this, 1, 3,
						mf.getMessage("E4", messageParam) + "\r\n" + see.getStackTrace_2());
				return;
			}
			catch (DNIPDBAccessException e)
			{
				log.writeLogFile(this, 1, 3, getMessage("E5")
						+ "\r\n" + e.getStackTrace_2());
				return;
			}

			// Create the Group object

			Group grpObj = new Group();
			try
			{
				grpObj.setCN("DNSDHCP-GROUP");
				grpObj.create(ctx, ((DNIPInstaller)_pt_preRead(null)).groupCtx);
				messageParam[0] = "Group";
				messageParam[1] = grpObj.getDN();
				log.writeLogFile(this, 2, 0, mf.getMessage("I2", messageParam));
			}
			catch (DNIPDBAccessException e)
			{
				messageParam[0] = "DNSDHCP-GROUP";
				messageParam[1] = ((DNIPInstaller)_pt_preRead(null)).groupCtx;;
				// The error code -606 is the only one tolerated: it is logged as warning W1 and
				// the locator step still runs, while every other code is logged as E7 and stops
				// the install.
				if (e.getCCode() != -606) {
					messageParam[2] = new String(String.valueOf(e.getCCode()));
					log.writeLogFile(this, 1, 3, mf.getMessage("E7", messageParam));    
					return;
				}
				else
					log.writeLogFile(this, 1, 1, mf.getMessage("W1", messageParam));
			}

			// To create the Locator object we need the DN of the group object
			Locator locatorObj = new Locator();
			try
			{
				locatorObj.setCN("DNS-DHCP");
				// The locator holds the group's DN, so it must be created after the group step.
				locatorObj.setGroupRef(grpObj.getDN());
				locatorObj.setCfgPrefs(prefParser.getPreferenceData());
				locatorObj.create(ctx, ((DNIPInstaller)_pt_preRead(null)).locatorCtx);
				messageParam[0] = "DNIP:Locator";
				messageParam[1] = locatorObj.getDN();
				log.writeLogFile(this, 2, 0, mf.getMessage("I2", messageParam));
			}
			catch (DNIPDBAccessException e)
			{
				messageParam[0] = "DNS-DHCP";
				messageParam[1] = ((DNIPInstaller)_pt_preRead(null)).locatorCtx;
				messageParam[2] = new String(String.valueOf(e.getCCode()));
				log.writeLogFile(this, 1, 3, mf.getMessage("E8", messageParam));
				return;
			}

			// To create DNS zone object we need the DN of the locator object
			try
			{
				// The root-server objects are created under rootsrvrCtx and linked to the
				// locator's DN; a failure here is logged as warning W2, and the finally block
				// still closes ctx.
				masterConvertor.createDSObjects(ctx, ((DNIPInstaller)_pt_preRead(null)).rootsrvrCtx, locatorObj.getDN());
				messageParam[0] = "DNIP:DNS Zone";
				messageParam[1] = masterConvertor.getZoneDN();
				log.writeLogFile(this, 2, 0, mf.getMessage("I2", messageParam));
			}
			catch (DNIPDBAccessException e)
			{
				messageParam[0] = "RootSrvrInfo";
				messageParam[1] = ((DNIPInstaller)_pt_preRead(null)).rootsrvrCtx;
				messageParam[2] = new String(String.valueOf(e.getCCode()));
				log.writeLogFile(this, 1, 1, mf.getMessage("W2", messageParam));
				return;
			}
			}
			finally
			{
				closeContext(ctx);
			}
		} // END: if (extendSchema)
		else {
			// With the flag false, no file is parsed and the directory is left unchanged; only the
			// I3 message is logged.
			log.writeLogFile(this, 1, 0, mf.getMessage("I3"));
		}
	}


	/**
	 * The base class applies its settings first, then this object applies its own, with itself as
	 * the settings source.
	 */
	public void beApplySettings(InstallNode inApp) {

		InstallLog log = ((Driver)BeDriver.getBeDriver()).getLogFile();
		super.beApplySettings(inApp);

		applySettings(this, log);
	}
	public int _pt_getClassId()
	{
		return _pt_metaDNIPInstaller.DNIPInstallerId;
	}

	public int _pt_getNumberOfSlots()
	{
		// Six own slots follow the superclass slots; this count must match the six cases in
		// _pt_readSlot and _pt_writeSlot.
		return super._pt_getNumberOfSlots() + 6;
	}
	public void _pt_readSlot(int slotNo, SlotReader reader)
	{
		// The slot number is made relative to the superclass count. Example: with 10 superclass
		// slots, slot 12 gives case 2 (extendSchema) and slot 9 gives -1, which goes to the
		// superclass.
		switch (slotNo - super._pt_getNumberOfSlots())
		{
			case 5:
			rootsrvrCtx = reader.readString();
			break;
			case 4:
			groupCtx = reader.readString();
			break;
			case 3:
			locatorCtx = reader.readString();
			break;
			case 2:
			extendSchema = reader.readString();
			break;
			case 1:
			userName = reader.readString();
			break;
			case 0:
			treeName = reader.readString();
			break;
			default:
			super._pt_readSlot(slotNo, reader);
			break;
		}
	}
	/**
	 * Same offset and case mapping as _pt_readSlot, so a field is written to and read from the
	 * same slot.
	 */
	public void _pt_writeSlot(int slotNo, SlotWriter writer)
	{
		switch (slotNo - super._pt_getNumberOfSlots())
		{
			case 5:
			writer.writeString(rootsrvrCtx);
			break;
			case 4:
			writer.writeString(groupCtx);
			break;
			case 3:
			writer.writeString(locatorCtx);
			break;
			case 2:
			writer.writeString(extendSchema);
			break;
			case 1:
			writer.writeString(userName);
			break;
			case 0:
			writer.writeString(treeName);
			break;
			default:
			super._pt_writeSlot(slotNo, writer);
			break;
		}
	}
}
