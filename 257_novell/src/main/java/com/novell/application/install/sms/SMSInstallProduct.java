/*
 * Configures one product as a persistent install item. It keeps four settings (tree name, queue
 * volume, queue context and SMDR context), exposes them through the generic attribute API and a
 * response file, and at apply time creates directory schema, directory objects, folders and
 * configuration files. On the front end, feRegisterCustomSettingsPages creates the settings sheet,
 * and feComplete later copies the sheet values back and writes them to the output response file;
 * feInitResponseFileSettings reads the same keys from an input response file.
 * beApplySettings(InstallNode) derives orgContext, adminName and srvrName from the settings, then
 * calls boolean-returning helpers in a fixed order, and they log failures through the shared
 * static sms_errLog whenever it is set. Persistent fields are read through _pt_preRead(null) and
 * written through _pt_preWrite(null), and the slot methods number them after the superclass slots.
 */
package com.novell.application.install.sms;

import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import com.novell.application.install.ClassInfo;
import com.novell.application.install.Driver;
import com.novell.application.install.FeDriver;
import com.novell.application.install.InstallException;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLog;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallObject;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.NSIAuthenticator;
import com.novell.application.install.PSM;
import com.novell.application.install.PropertySheet;
import com.novell.application.install.ResponseFile;
import com.novell.java.io.DataAccessable;
import com.novell.java.io.NOutputStream;
import com.novell.service.file.nw.DirectoryEntryInformation;
import com.novell.service.nds.NdsCaseIgnoreString;
import com.novell.service.nds.NdsClassName;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsInteger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * Adds ten persistent slots to InstallProduct, and four of them are also reachable by name through
 * getAttribute and setAttribute; the remaining fields are either transient UI state or values
 * derived during beApplySettings.
 */
public class SMSInstallProduct extends InstallProduct implements PersistentObject, Cloneable
{

	private static final boolean sms_debug				= true;
	/**
	 * Persisted as slot 0; the no-arg constructor reads it to configure the InstallLog it creates.
	 */
	int logLevel = 1;
   	/**
   	 * Persisted as slot 1; beApplySettings replaces it on each run with a location whose path is
   	 * "sys:".
   	 */
   	InstallLocation logDestLocation;
	/**
	 * Shared by all instances; every helper checks it for null before logging, so setting it to
	 * null turns off their log writes while console output continues.
	 */
	static InstallLog sms_errLog = null;	


	/**
	 * Transient, so it is not stored; it is created by initialize() and is needed by feComplete
	 * and resetSettings, which dereference it without a null check.
	 */
	private transient SMSCreateObjects smsObjSheet = null;
	private transient boolean initialized = false;
	/**
	 * Set to true only when all four settings were present in the input response file.
	 */
	private transient boolean settingsDefaulted = false;

	/**
	 * Relative name of the queue object; createQueue creates it and also derives the queue's short
	 * CN from it, and SBACKUP.CFG writes it out.
	 */
	String queueContext = null;
	/**
	 * Its text up to the first dot becomes srvrName, and it is stored as the queue's Host Server
	 * and Server values.
	 */
	String queueVolume=null;
  	/**
  	 * Passed as the JNDI provider URL to every directory helper that uses the NDS context factory.
  	 */
  	String treeName = null;
	/**
	 * beApplySettings copies it into orgContext, and createSMDRObject appends it to the group's
	 * relative name.
	 */
	String smdrContext = null;
	/**
	 * The remaining derived fields start out as empty strings instead of null; beApplySettings
	 * overwrites them before the helpers that read them run.
	 */
	String srvrName = new String();
	String orgContext = new String();
	String adminName = new String();

	/**
	 * createCfgFiles compares these two names case-insensitively to choose the content of each
	 * file.
	 */
	final String SMDRFILE = "SMDR.CFG";
	final String SBACKUPFILE = "SBACKUP.CFG";
	/**
	 * Holds the most recent message that a helper printed and logged; it is persisted as slot 9.
	 */
	private String errMsgBuf;

	
    /**
     * This constructor sets up the shared log; the persistence constructor near the end of the
     * class only calls super(oc), so it leaves sms_errLog unchanged.
     */
    public SMSInstallProduct()
	{
		System.out.println("SMSInstallProduct Constructor called");
		// Each construction replaces the static log, so every instance writes to the log created
		// most recently.
		sms_errLog = new InstallLog(((SMSInstallProduct) _pt_preRead(null)).logLevel, 1);
	}


	
	/**
	 * Lazily built list of the four named attributes this class adds to the superclass list;
	 * getAttrCount and getAttrItem append it after the inherited items.
	 */
	private static ClassInfo []		attributeList = null;


	/**
	 * Builds the list on first use only; Class.forName on java.lang.String is the reason for the
	 * checked ClassNotFoundException.
	 */
	private static void checkAndInitAttributeList()
		throws java.lang.ClassNotFoundException
	{
		if (attributeList == null)
		{ 
			attributeList = new ClassInfo[4];
			attributeList[0] = new ClassInfo("queueContext",  Class.forName("java.lang.String"), null, null);   
			attributeList[1] = new ClassInfo("queueVolume",  Class.forName("java.lang.String"), null, null);   
			attributeList[2] = new ClassInfo("smdrContext",  Class.forName("java.lang.String"), null, null);   
			attributeList[3] = new ClassInfo("treeName",  Class.forName("java.lang.String"), null, null);   

		}
	}

	public int getAttrCount()
		throws java.lang.ClassNotFoundException
	{

		checkAndInitAttributeList();
		// Result is the inherited count plus four.
		return attributeList.length + super.getAttrCount();
	}

	/**
	 * Inherited indices come first and this class's four follow them. For example, with 5
	 * inherited items, index 7 returns attributeList[2] (smdrContext), and index 9 or above
	 * returns null.
	 */
	public ClassInfo getAttrItem(int index)
		throws java.lang.ClassNotFoundException
	{
		 checkAndInitAttributeList();
		int superCount = super.getAttrCount();
		if (index < superCount) return super.getAttrItem(index);
		if (index < superCount + attributeList.length) return attributeList[index - superCount];
		return null;

	}

	/**
	 * Recognised keys are stored with a cast to String, so a non-String value throws
	 * ClassCastException, and a null key throws at the first equals call. Any other key goes to
	 * the superclass.
	 */
	public void setAttribute(String key, Object value)
	{


		if 	(key.equals("queueContext"))
		{
			((SMSInstallProduct) this._pt_preWrite(null)).queueContext = (String) value;
			return;
		}

		if 	(key.equals("queueVolume"))
		{
			((SMSInstallProduct) this._pt_preWrite(null)).queueVolume = (String) value;
			return;
		}

		if 	(key.equals("smdrContext"))
		{
			((SMSInstallProduct) this._pt_preWrite(null)).smdrContext = (String) value;
			return;
		}

		if 	(key.equals("treeName"))
		{
			((SMSInstallProduct) this._pt_preWrite(null)).treeName = (String) value;
			return;
		}

		
		super.setAttribute(key, value);
	}

	/**
	 * Mirrors setAttribute for the same four keys, reading through _pt_preRead; other keys go to
	 * the superclass.
	 */
	public Object getAttribute(String key)
	{
		if 	(key.equals("treeName"))
		{
			return ((SMSInstallProduct) _pt_preRead(null)).treeName;
		}
		if 	(key.equals("queueVolume"))
		{
			return ((SMSInstallProduct) _pt_preRead(null)).queueVolume;
		}
		if 	(key.equals("queueContext"))
		{
			return ((SMSInstallProduct) _pt_preRead(null)).queueContext;
		}
		if 	(key.equals("smdrContext"))
		{
			return ((SMSInstallProduct) _pt_preRead(null)).smdrContext;
		}

		return super.getAttribute(key);
	}

	public boolean feHasPropertiesPages()
	{
		return true;
	}


	/**
	 * Called lazily by feRegisterCustomSettingsPages; nothing in this class resets the initialized
	 * flag.
	 */
	private void initialize()
	{
		smsObjSheet = new SMSCreateObjects();
		initialized = true;
	}

	/**
	 * Must run before feComplete and resetSettings, because this is where smsObjSheet is created.
	 * Only stored values that are non-null and non-empty are copied into the sheet, so a blank
	 * stored setting leaves the sheet's own value in place.
	 */
	public void feRegisterCustomSettingsPages(PSM psm)
	{
		if (!initialized) initialize();

		if ((((SMSInstallProduct) _pt_preRead(null)).treeName != null) && (!((SMSInstallProduct) _pt_preRead(null)).treeName.equals("")))
		{
			smsObjSheet.treeName = ((SMSInstallProduct) _pt_preRead(null)).treeName;
			System.out.println("feRegister : treeName was not null : " + ((SMSInstallProduct) _pt_preRead(null)).treeName);
		}
		if ((((SMSInstallProduct) _pt_preRead(null)).queueVolume != null) && (!((SMSInstallProduct) _pt_preRead(null)).queueVolume.equals("")))
		{
			smsObjSheet.queueVolume = ((SMSInstallProduct) _pt_preRead(null)).queueVolume;
			System.out.println("feRegister : queueVolume was not null : " + ((SMSInstallProduct) _pt_preRead(null)).queueVolume);
		}
		if ((((SMSInstallProduct) _pt_preRead(null)).queueContext != null) && (!((SMSInstallProduct) _pt_preRead(null)).queueContext.equals("")))
		{
			smsObjSheet.queueContext = ((SMSInstallProduct) _pt_preRead(null)).queueContext;
			System.out.println("feRegister : queueContext was not null : " + ((SMSInstallProduct) _pt_preRead(null)).queueContext);
		}
		if ((((SMSInstallProduct) _pt_preRead(null)).smdrContext != null) && (!((SMSInstallProduct) _pt_preRead(null)).smdrContext.equals("")))
		{
			smsObjSheet.smdrContext = ((SMSInstallProduct) _pt_preRead(null)).smdrContext;
			System.out.println("feRegister : smdrContext was not null : " + ((SMSInstallProduct) _pt_preRead(null)).smdrContext);
		}

		// Pages are registered only when the front-end driver's phase flag equals 2; in other
		// phases the sheet is filled but never shown.
		if(FeDriver.getFeDriver().getPhaseFlag() == 2){
		    smsObjSheet.registerPages(psm, "", "");
		}

		// The name returned here is not kept; beApplySettings makes the same call again and keeps
		// its result.
		NSIAuthenticator nsiAuth = new NSIAuthenticator();
		nsiAuth.getUserWithAdminRights("","");
	}

    /**
     * Always reports success; this class does no analysis of its own.
     */
    public boolean feAnalyze()
    {    	
    	return true;
    }


	/**
	 * Copies the four sheet values back into persistent storage and writes them out. Because it
	 * reads smsObjSheet directly, calling it before feRegisterCustomSettingsPages throws
	 * NullPointerException.
	 */
	public void feComplete() throws InstallException
	{
		super.feComplete();

		System.out.println("FeComplete called");
		// write the settings from the sheet into the persistent object
		((SMSInstallProduct) this._pt_preWrite(null)).queueContext = smsObjSheet.queueContext;
		((SMSInstallProduct) this._pt_preWrite(null)).queueVolume = smsObjSheet.queueVolume;
		((SMSInstallProduct) this._pt_preWrite(null)).smdrContext = smsObjSheet.smdrContext;
		((SMSInstallProduct) this._pt_preWrite(null)).treeName = smsObjSheet.treeName;

		// The output response file gets one line in the "Settings" section, keyed by this
		// product's ID name, followed by a section named after that ID holding the four keys that
		// feInitResponseFileSettings reads back.
		ResponseFile rf = Driver.getInstance().getOutputResponseFile();
		String dstName = "NONE";
		// Only the first destination location is recorded, and "NONE" stands in when there are no
		// destination locations.
		if (getDestinationLocationCnt(true) > 0)
		 dstName = ((InstallObject)this.getDestinationLocation(0)).getIDName();
		rf.putString("Settings", this.getIDName(), dstName);

		rf.putString(getIDName(),"treeName",((SMSInstallProduct) _pt_preRead(null)).treeName);
		rf.putString(getIDName(),"queueVolume",((SMSInstallProduct) _pt_preRead(null)).queueVolume);
		rf.putString(getIDName(),"queueContext",((SMSInstallProduct) _pt_preRead(null)).queueContext);
		rf.putString(getIDName(),"smdrContext", ((SMSInstallProduct) _pt_preRead(null)).smdrContext);
	}

	/**
	 * Adds nothing to the inherited validation.
	 */
	public boolean dbValidate(InstallLog log)
	{
		return super.dbValidate(log);
	}

	/**
	 * Needs smsObjSheet to exist and casts it to PropertySheet, so it shares feComplete's ordering
	 * requirement.
	 */
	public void resetSettings()
	{
		((PropertySheet)smsObjSheet).resetDisplayFlag();
	}



	/**
	 * The back end loads settings through the same routine as the front end.
	 */
	public void beInitResponseFile()
	{
		System.out.println("beInitResponse called");
		feInitResponseFileSettings();

	}


	/**
	 * Each key read from the input response file overwrites the stored value, even when the file
	 * has no entry for it.
	 */
	public void feInitResponseFileSettings()
		{
		System.out.println("FEInitResponseFile called");

			ResponseFile rf = Driver.getInstance().getInputResponseFile();
			((SMSInstallProduct) _pt_preWrite(null)).treeName = rf.getString(getIDName(), "treeName");
			((SMSInstallProduct) _pt_preWrite(null)).queueVolume = rf.getString(getIDName(), "queueVolume");
			((SMSInstallProduct) _pt_preWrite(null)).queueContext = rf.getString(getIDName(), "queueContext");
			((SMSInstallProduct) _pt_preWrite(null)).smdrContext = rf.getString(getIDName(), "smdrContext");

			// For example, a file that supplies treeName, queueVolume and queueContext but not
			// smdrContext leaves settingsDefaulted false.
			if ( (((SMSInstallProduct) _pt_preRead(null)).queueVolume != null) && (((SMSInstallProduct) _pt_preRead(null)).queueContext != null)
				&& (((SMSInstallProduct) _pt_preRead(null)).treeName != null) && (((SMSInstallProduct) _pt_preRead(null)).smdrContext != null))
			{
				settingsDefaulted = true;
			}
		}

	/**
	 * This overload does nothing beyond printing a trace line; the install work is done by the
	 * InstallNode overload.
	 */
	public void beApplySettings()
	{
		String logopts = new String ();
		System.out.println("beApplySettingcalledIns in []");
	}
	
	
    /** Finish the installation of the product: creates the SMDR schema,
     * the SMDR group object, the backup queue, the directories and the
     * configuration files.
     * <p>
     * @param installNode  not used
     */
	public void beApplySettings(InstallNode installNode)
	{
		// The steps are ordered: the log comes first, then derived names, then schema before the
		// group object that uses the new attributes, then the queue, then folders with each parent
		// created before its child, and the config files last of all. Each step runs even when an
		// earlier one failed.
		String logopts = new String ();
		System.out.println("beApplySettingcalledIns in [" +"---SPNODE---"+ "]");
		// The inherited apply step runs first with a null node, whatever node was passed in.
		super.beApplySettings(null);

		System.out.println("SMDR Obj selected ="+((SMSInstallProduct) _pt_preRead(null)).smdrContext);
		System.out.println("Queue OU selected ="+((SMSInstallProduct) _pt_preRead(null)).queueContext);
		System.out.println("Queue Volume selected ="+((SMSInstallProduct) _pt_preRead(null)).queueVolume);
		System.out.println("Tree Name selected ="+((SMSInstallProduct) _pt_preRead(null)).treeName);

		((SMSInstallProduct) _pt_preWrite(null)).logDestLocation = new InstallLocation();
		((SMSInstallProduct) _pt_preRead(null)).logDestLocation.setPath("sys:");
		((SMSInstallProduct) _pt_preRead(null)).logDestLocation.
			setAttribute("name", "Destination Location");
		((SMSInstallProduct) _pt_preRead(null)).logDestLocation.setDestination();
		((SMSInstallProduct) _pt_preRead(null)).logDestLocation.setAbsolute();
        ((SMSInstallProduct) _pt_preRead(null)).logDestLocation.unSetDisplayInMain();
        ((SMSInstallProduct) _pt_preRead(null)).logDestLocation.unSetDisplayInCustom();
        
      	// If the "sys:" location does not validate, or the driver's log cannot be obtained,
      	// sms_errLog is set to null and every later helper skips its log write.
      	try {
      		((SMSInstallProduct) _pt_preRead(null)).logDestLocation.validate(true);
			sms_errLog = Driver.getInstance().getLogFile();
		}
		catch(Exception exc3) {
			  System.out.println("Could not initialize log file " + "sys:/SMS_ERR.log");
			  sms_errLog = null;
		}
        
		// One catch guards both parses, so a null queueVolume throws on lastIndexOf and skips the
		// whole block, leaving orgContext, adminName and srvrName with whatever values they held
		// before.
		try
		{
			int loc = ((SMSInstallProduct) _pt_preRead(null)).queueVolume.lastIndexOf(".");
			// When queueVolume contains no dot, only a message is printed, so orgContext and
			// adminName are left unchanged; createQueue and the SMDR.CFG file then use those old
			// values.
			if(loc == -1)
			{
				System.out.println("Enter the string in the format as shown in Display");
			}
			else 
			{
				((SMSInstallProduct) _pt_preWrite(null)).orgContext = ((SMSInstallProduct) _pt_preRead(null)).smdrContext;
				System.out.println("OrgContext = "+((SMSInstallProduct) _pt_preRead(null)).orgContext);
				// the admin user becomes operator and user of the queue
				NSIAuthenticator nsiAuth = new NSIAuthenticator();
				// The admin user's distinguished name becomes both the queue Operator and the
				// queue User in createQueue.
				String user = nsiAuth.getUserWithAdminRights("","");

				NdsDistinguishedName nddn = new NdsDistinguishedName (user);
				((SMSInstallProduct) _pt_preWrite(null)).adminName = nddn.getDistinguishedName();
				// A leading dot is dropped, so ".Admin.Org" becomes "Admin.Org"; an empty name
				// would make charAt(0) throw into the catch below.
				if (((SMSInstallProduct) _pt_preRead(null)).adminName.charAt(0) == '.'){
					((SMSInstallProduct) _pt_preWrite(null)).adminName = ((SMSInstallProduct) _pt_preRead(null)).adminName.substring(1);
				}
				System.out.println("Admin Name = "+((SMSInstallProduct) _pt_preRead(null)).adminName);
			}
							
			// Derives srvrName, which only the error messages of the _old helpers use.
			int volLoc = ((SMSInstallProduct) _pt_preRead(null)).queueVolume.indexOf(".");
			// Without a dot the whole value is the server name. With a dot and a first letter of C
			// or c, three characters are skipped, so "CN=SRV1_SYS.O=Org" gives "SRV1_SYS". Any
			// other form leaves srvrName unchanged.
			if(volLoc == -1)
			{
				((SMSInstallProduct) _pt_preWrite(null)).srvrName = ((SMSInstallProduct) _pt_preRead(null)).queueVolume;
			}
			else if((((SMSInstallProduct) _pt_preRead(null)).queueVolume.charAt(0) == 'C') || 
							(((SMSInstallProduct) _pt_preRead(null)).queueVolume.charAt(0) == 'c')) 
			{
				// skip the leading "CN="
				((SMSInstallProduct) _pt_preWrite(null)).srvrName = ((SMSInstallProduct) _pt_preRead(null)).queueVolume.substring(3,volLoc);	
				System.out.println("Server Name = "+((SMSInstallProduct) _pt_preRead(null)).srvrName);
			}
			
		}
		catch( Exception ve)
		{
			System.out.println("Exception in StringManipulations :  " + ve);
		}
			
		// The result of each helper is only printed; a failed step does not stop the steps after
		// it.
		if (createSMDRClassAndAttributes(((SMSInstallProduct) _pt_preRead(null)).treeName)){
			System.out.println("Successfully Created SMDR Attributes & SMDR CLASS\n");
		}
		else{
			System.out.println("Failed in Creating SMDR Attributes & SMDR CLASS");
		}
		
		// Create SMDR Object
		if (createSMDRObject(((SMSInstallProduct) _pt_preRead(null)).treeName))
			System.out.println("Successfully Created SMDR Object\n");
		else
			System.out.println("Failed in Creating SMDR Object");
		
		// Create the Queue for backup
		if (createQueue(((SMSInstallProduct) _pt_preRead(null)).treeName,((SMSInstallProduct) _pt_preRead(null)).queueContext,((SMSInstallProduct) _pt_preRead(null)).queueVolume))
			System.out.println("Successfully Created SBACKUP QUEUE\n");
		else
		System.out.println("Failed in Creating SBACKUP QUEUE");
		
		// creating dir 
		String newFolder1 = "SYS:\\SYSTEM";
		String newFolder2 = "TSA";
		// createDirectory uses File.mkdir, which creates no missing parents, so TSA has to exist
		// before TSA\LOG can be created.
		if (createDirectory(newFolder1,newFolder2))
			System.out.println("Successfully Created Directory "+newFolder1+"\\"+newFolder2);
		else
			System.out.println("Failed in Creating Directory "+newFolder1+"\\"+newFolder2);
				
		String newFolder3 = "SYS:\\SYSTEM\\TSA";
		String newFolder4 = "LOG";
		if (createDirectory(newFolder3,newFolder4))
			System.out.println("\nSuccessfully Created Directory "+newFolder3+"\\"+newFolder4);
		else
			System.out.println("Failed in Creating Directory "+newFolder3+"\\"+newFolder4);
		
		String newFolder5 = "SYS:\\ETC";
		String newFolder6 = "SMS";
		// SYS:\ETC\SMS is created here because the two config files below are written into it.
		if (createDirectory(newFolder5,newFolder6))
			System.out.println("\nSuccessfully Created Directory "+newFolder5+"\\"+newFolder6);
		else
			System.out.println("Failed in Creating Directory "+newFolder5+"\\"+newFolder6);
		
		//create config files SMDR.CFG & SBACKUP.CFG
		String newFolder7 = "SYS:\\ETC\\SMS";	
		// Both files read fields that were derived earlier in this method: SMDR.CFG reads
		// orgContext and SBACKUP.CFG reads queueContext.
		if (createCfgFiles(newFolder7,SMDRFILE))
			System.out.println("\nSuccessfully Created File "+newFolder7+"\\"+SMDRFILE);
		else
			System.out.println("Failed in Creating CFG File "+newFolder7+"\\"+SMDRFILE);
			
		
		if (createCfgFiles(newFolder7,SBACKUPFILE))
			System.out.println("\nSuccessfully Created File "+newFolder7+"\\"+SBACKUPFILE);
		else
			System.out.println("Failed in Creating CFG File "+newFolder7+"\\"+SBACKUPFILE);
		
			// Clearing the shared log at the end means later helper calls made outside this method
			// print their errors but no longer log them.
			sms_errLog =null;
			
			System.out.println(" ");
			System.out.println("***************************************************");
			System.out.println("***************************************************");	
			System.out.println("SMSInstallProduct Errors logged into sys:SMS_ERR.Log for Server side or C:\\SMS_ERR.Log for WorkStations ");
			System.out.println("***************************************************");
			System.out.println("***************************************************");
			System.out.println(" ");
	}

	
    /**
     * After super.clone, the four named settings are written into the copy through the copy's own
     * _pt_preWrite; the derived fields come only from what super.clone produced.
     */
    public java.lang.Object clone() 
        throws java.lang.CloneNotSupportedException
    {
        SMSInstallProduct t = (SMSInstallProduct)super.clone();

	    System.out.println("Clone called\n");

        ((SMSInstallProduct) t._pt_preWrite(null)).treeName = ((SMSInstallProduct) _pt_preRead(null)).treeName;
        ((SMSInstallProduct) t._pt_preWrite(null)).queueVolume = ((SMSInstallProduct) _pt_preRead(null)).queueVolume;
        ((SMSInstallProduct) t._pt_preWrite(null)).queueContext = ((SMSInstallProduct) _pt_preRead(null)).queueContext;
        ((SMSInstallProduct) t._pt_preWrite(null)).smdrContext = ((SMSInstallProduct) _pt_preRead(null)).smdrContext;
        return t;
    }
	
	/**
	 * Url is the tree name used as the provider URL. The method returns false when the attribute
	 * step fails with anything other than an already-bound name; otherwise it returns the outcome
	 * of the class step, which treats an existing class as success.
	 */
	private boolean createSMDRClassAndAttributes(String Url)
	{
		Hashtable env = new Hashtable();
		// schema context of the tree
		DirContext subCtx = null;
		// The value is passed unchanged as the attribute definitions' "Flags" value.
		long flags = 0x00000081;
		
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
		env.put(Context.PROVIDER_URL,Url);

		System.out.println("Env= "+ env);
		// Both attributes share one attribute set. If the first name is already bound, the
		// second is still created; if the second is already bound, the exception moves on to the class step.
		try
		{
			// The empty name selects the schema root, whose "Attributes" and "Classes" children
			// hold the definitions created below.
			subCtx = new InitialDirContext(env).getSchema("");
			DirContext subCtx1 =(DirContext) subCtx.lookup("Attributes");
			BasicAttributes attrTmp = new BasicAttributes();
			attrTmp.put("Flags", new NdsInteger(flags));
			attrTmp.put("Syntax ID", new NdsInteger(9L));
			try {
				subCtx1.createSubcontext("SMS Protocol Address", attrTmp);
			}
			catch( NameAlreadyBoundException nae1){
				System.out.println("SMS Protocol Address already defined");
			}
			// This create call is not wrapped in an inner catch, so an already-bound name here
			// goes to the outer NameAlreadyBoundException handler, which logs and then falls
			// through to the class step without returning.
			subCtx1.createSubcontext("SMS Registered Service", attrTmp);
		}
		catch( NameAlreadyBoundException nae){
			((SMSInstallProduct) _pt_preWrite(null)).errMsgBuf = "SMS Attributes already defined";
			System.out.println(((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			if (sms_errLog != null)
				sms_errLog.writeLogFile(this, 1, 1,
						1, ((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
						
		}
		catch(NamingException ne){

			((SMSInstallProduct) _pt_preWrite(null)).errMsgBuf = "CreateSMDRAttributes Naming Exception thrown"+ne;
			System.out.println(((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			if (sms_errLog != null)
				sms_errLog.writeLogFile(this, 1, 1,
						1,((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			return (false);
		}
		catch (java.lang.Exception e)
		{
			((SMSInstallProduct) _pt_preWrite(null)).errMsgBuf = "CreateSMDRAttrbutes Exception : "+ e;
			System.out.println(((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			if (sms_errLog != null)
				sms_errLog.writeLogFile(this, 1, 1,
						1, ((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			return (false);	
		}
		//*********************** SMDR CLass ****************************************************
		try
		{
			// subCtx was set in the attribute step; the earlier handlers that return false are
			// what keep it from being null at this point.
			DirContext subCtx2 =(DirContext) subCtx.lookup("Classes");
			BasicAttributes attrClassTmp = new BasicAttributes();

			BasicAttribute superTmp = new BasicAttribute("Object Super Classes");
			superTmp.add(new NdsDistinguishedName("Resource"));
			attrClassTmp.put(superTmp);
				
			// The same variable is reused with a different value, which becomes the class
			// definition's "Flags".
			flags = 0x00000002;
			attrClassTmp.put("Flags", new NdsInteger(flags));
			// The optional list names the two attributes created above, which is why the attribute
			// step runs first.
			BasicAttribute mandatory = new BasicAttribute("Object Mandatory Attributes");
			mandatory.add(new NdsDistinguishedName("Version"));
			attrClassTmp.put(mandatory);
			BasicAttribute optional = new BasicAttribute("Object Optional Attributes");
			optional.add(new NdsDistinguishedName("Status"));
			optional.add(new NdsDistinguishedName("SAP Name"));
			optional.add(new NdsDistinguishedName("SMS Registered Service"));
			optional.add(new NdsDistinguishedName("SMS Protocol Address"));
			System.out.println("\nCreating SMDR Class");
			attrClassTmp.put(optional);
			@SuppressWarnings("unused")
			Object connClassOut = subCtx2.createSubcontext("SMS SMDR Class", attrClassTmp);
			System.out.println("New SMDR Def class created");

		}
		catch( NameAlreadyBoundException nae){

			((SMSInstallProduct) _pt_preWrite(null)).errMsgBuf = "SMS SMDR CLASS ALREADY DEFINED";
			System.out.println(((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			if (sms_errLog != null)
				sms_errLog.writeLogFile(this, 1,
						1,
						1,
						((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			// An existing class counts as success, so re-running the install does not report a
			// failure here.
			return(true);
		}
		catch(NamingException ne){

			((SMSInstallProduct) _pt_preWrite(null)).errMsgBuf = "CreateSMDCLASS Naming Exception thrown"+ne;
			System.out.println(((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			if (sms_errLog != null)
				sms_errLog.writeLogFile(this, 1,
						1,
						1,((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			return (false);
		}
		catch (java.lang.Exception e)
		{
			((SMSInstallProduct) _pt_preWrite(null)).errMsgBuf = "CreateSMDRCLASS Exception : "+ e;
			System.out.println(((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			if (sms_errLog != null)
				sms_errLog.writeLogFile(this, 1,
						1,
						1, ((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);

			return (false);
		}

		return (true);
	}

	/**
	 * Creates a Group entry named "CN=SMS SMDR Group." plus smdrContext beneath the root of the
	 * tree given by Url. An existing entry returns true, and any other naming error or exception
	 * returns false.
	 */
	private boolean createSMDRObject(String Url)
	{
		String SmdrGroup = null;

		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
		env.put(Context.PROVIDER_URL,Url);

		try
		{
			// If the root lookup returns null, nothing is created and the method still returns
			// true.
			InitialDirContext ctx = new InitialDirContext(env);
			Object newCtx = ctx.lookup("");

			if (newCtx  != null)
			{
				DirContext subCtx = (DirContext)newCtx;

				// begin adding an entry into the tree

				BasicAttributes attrs = new BasicAttributes ();
				attrs.put ("CN", new NdsCaseIgnoreString ("CN=SMS SMDR Group"));
				attrs.put ("Object Class", new NdsClassName ("Group"));
				attrs.put ("Description", new NdsCaseIgnoreString ("Group of Backup/Restore entities user by SMS"));

				Object connOut = null;
				
				// With smdrContext "OU=Backup.O=Org", the entry created is "CN=SMS SMDR
				// Group.OU=Backup.O=Org"; a null smdrContext gives the literal suffix "null".
				SmdrGroup = "CN=SMS SMDR Group."+((SMSInstallProduct) _pt_preRead(null)).smdrContext;
				System.out.println("SMDR Group Object : "+SmdrGroup);
				connOut = subCtx.createSubcontext(SmdrGroup, attrs);

			} //Outer If ends

		}catch( NameAlreadyBoundException nae){
			((SMSInstallProduct) _pt_preWrite(null)).errMsgBuf = "SmdrGroup= "+ SmdrGroup + " ENTRY ALREADY EXISTS.";
			System.out.println(((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			if (sms_errLog != null)
				sms_errLog.writeLogFile(this, 1,
								1,
								1, ((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			// SmdrGroup is already set when createSubcontext throws, so the message names the
			// group that already exists.
			return(true);

		}

		catch(NamingException ne){

			((SMSInstallProduct) _pt_preWrite(null)).errMsgBuf = "CreateSMDRObject NamingException= "+ne;
			System.out.println(((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			if (sms_errLog != null)
				sms_errLog.writeLogFile(this, 1,
								1,
								1, ((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			return (false);
		}
		catch (java.lang.Exception e)
		{

			((SMSInstallProduct) _pt_preWrite(null)).errMsgBuf = "CreateSMDRObject Exception= "+ e;
			System.out.println(((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			if (sms_errLog != null)
				sms_errLog.writeLogFile(this, 1,
								1,
								1, ((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			return (false);
		}

		return (true);
	}
	
	/**
	 * An existing directory returns true. A missing parent or a refused create gives false, as
	 * does NullPointerException or SecurityException. Example path:
	 * "SYS:\SYSTEM" + "\" + "TSA".
	 */
	private boolean createDirectory(String dirPath,String dirName)
		{
			boolean status = true;
			String FullPath = dirPath + "\\" + dirName;
			// mkdir returns false both when the folder exists and when creation fails, so the
			// isDirectory check is what tells these two cases apart.
			try
			{
				// object referance to the directory
				File dir =new File(FullPath);
				// create a new dir
				if (!dir.mkdir() && !dir.isDirectory())
					status = false;
			}
			catch (NullPointerException npe)
			{
				System.out.println("NullPointerException");
				status = false;
			}
			catch (java.lang.SecurityException se)
			{
				System.out.println("Security problem");
				status = false;
			}
			return(status);
		}
		
	/**
	 * Creates dirName through a file-system naming context rooted at Url instead of java.io.File;
	 * an existing directory returns true and other failures return false.
	 */
	private boolean createDirectory_old(String Url,String dirName)
	{
		InitialDirContext startingContext;
		Hashtable env = new Hashtable();

		boolean status = true;

		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.file.nw.naming.FileSystemInitialContextFactory");
			env.put(Context.PROVIDER_URL,Url);
			System.out.println("CreateDir Env= " + env);
		try
		{
		   	startingContext = new InitialDirContext(env);
			DirContext subCtx = (DirContext) startingContext.lookup("");
			System.out.println("CreateDir ctx= " + subCtx);
			
			 BasicAttributes Atr = new BasicAttributes();
			 BasicAttribute entry1 = new BasicAttribute("Entry Information");
			 DirectoryEntryInformation dei1 = new DirectoryEntryInformation();
			 // The numeric value is stored as given into the entry information attached to the new
			 // directory.
			 dei1.setAttributes(16);
			 entry1.add(dei1);
			 Atr.put(entry1);
			 
			subCtx.createSubcontext(dirName,Atr);

		}
		catch(NameAlreadyBoundException nae){

			((SMSInstallProduct) _pt_preWrite(null)).errMsgBuf = Url+"/"+dirName+" DIRECTORY ALREADY PRESENT.";
			System.out.println(((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			if (sms_errLog != null)
				sms_errLog.writeLogFile(this, 1,
								1,
								1, ((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			return (true);
		}

		catch(NamingException ne){

			((SMSInstallProduct) _pt_preWrite(null)).errMsgBuf = "CreateDirectory NamingException= INVALID_SERVER_NAME= "+((SMSInstallProduct) _pt_preRead(null)).srvrName.toUpperCase()+" or INSUFFECIENT RIGHTS to create Directory  "+ne;
			System.out.println(((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			if (sms_errLog != null)
				sms_errLog.writeLogFile(this, 1,
								1,
								1, ((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			return (false);
		}
		catch (java.lang.Exception e)
		{
			((SMSInstallProduct) _pt_preWrite(null)).errMsgBuf = "CreateDirectory Exception= "+ e;
			System.out.println(((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			if (sms_errLog != null)
				sms_errLog.writeLogFile(this, 1,
								1,
								1, ((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			return(false);
		}

		return status;
	}
	/**
	 * Url is the tree, ObjName is the relative name of the queue object, and QueueDir supplies
	 * both the Host Server and Server values. An existing queue returns true, and any naming error
	 * or other exception returns false.
	 */
	private boolean createQueue(String Url,String ObjName,String QueueDir)
	{

		Hashtable env = new Hashtable();
		try
		{

			env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
			env.put(Context.PROVIDER_URL,Url);
			
			InitialContext initialCtx = new InitialContext(env);
			DirContext parentCtx = (DirContext) initialCtx.lookup("");
			if (parentCtx  != null)
			{

			// shorten the queue name to its CN
			String shortCN = new String();
			
				// The short CN always comes from the stored queueContext, not from the ObjName
				// parameter, although beApplySettings passes the same value for both.
				int loc = ((SMSInstallProduct) _pt_preRead(null)).queueContext.indexOf("CN=");
				
				if(loc != -1)
				{

				// For "OU=X.CN=BKQ.O=Y" the text after "CN=" is "BKQ.O=Y", so shortCN is "BKQ"; if
				// no dot follows, substring(0, -1) throws and the generic catch returns false.
				int locP = loc+3;
				String shortq = ((SMSInstallProduct) _pt_preRead(null)).queueContext.substring(locP);
					int locQ = shortq.indexOf('.');
					shortCN = shortq.substring(0,locQ);
					
					}
					else 
					{
					
				// With no "CN=", one leading dot is dropped, so ".BKQ.OU=X" gives "BKQ"; an empty
				// queueContext throws at charAt(0) into the generic catch.
				int CheckFirstChar_Con = ((SMSInstallProduct) _pt_preRead(null)).queueContext.charAt(0) == '.'?1:0;
				if (CheckFirstChar_Con != 0)
				{
				
				String shortq = ((SMSInstallProduct) _pt_preRead(null)).queueContext.substring(1);
				int locQ = shortq.indexOf('.');
				shortCN = shortq.substring(0,locQ);
				}
				
				else
				{
					// Without a leading dot the name runs up to the first dot, so "BKQ.OU=X" gives
					// "BKQ"; with no dot at all, indexOf returns -1 and substring throws into the
					// generic catch.
					int locQ = ((SMSInstallProduct) _pt_preRead(null)).queueContext.indexOf('.');
					shortCN = ((SMSInstallProduct) _pt_preRead(null)).queueContext.substring(0,locQ);
					
					}
				
				}
				
			// end of shorting qname
			
			DirContext subCtx = (DirContext) parentCtx;

			BasicAttributes attr = new BasicAttributes();
			attr.put("CN", new NdsCaseIgnoreString("CN="+shortCN));
			attr.put("Object Class",new NdsClassName("Queue"));
			attr.put("Queue Directory",new NdsCaseIgnoreString("SYS:QUEUES"));
			attr.put("Host Server",new NdsCaseIgnoreString(QueueDir));
			// adminName is set by beApplySettings, so running this helper earlier would store a
			// stale or empty operator and user.
			attr.put("Operator",new NdsCaseIgnoreString(((SMSInstallProduct) _pt_preRead(null)).adminName));
			attr.put("User",new NdsCaseIgnoreString(((SMSInstallProduct) _pt_preRead(null)).adminName));
			attr.put("Server",new NdsCaseIgnoreString(QueueDir));
			 Object QueueObj = subCtx.createSubcontext(ObjName, attr);
			 System.out.println("Added entry "+ ObjName +".");
			}
		}

		catch(NameAlreadyBoundException nae){

			((SMSInstallProduct) _pt_preWrite(null)).errMsgBuf = "Queue Object "+ ObjName +" ENTRY ALREADY PRESENT.";
			System.out.println(((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			if (sms_errLog != null)
				sms_errLog.writeLogFile(this, 1,
								1,
								1, ((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			// An existing queue is reported and treated as success.
			return(true);
		}

		catch(NamingException ne){
			((SMSInstallProduct) _pt_preWrite(null)).errMsgBuf = "CreateQueue() NamingException Thrown:"+ne;
			System.out.println(((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			if (sms_errLog != null)
				sms_errLog.writeLogFile(this, 1,
								1,
								1, ((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			return(false);
			
			
		}
		catch(Exception e){
			((SMSInstallProduct) _pt_preWrite(null)).errMsgBuf = "CreateQueue() Exception = "+e;
			System.out.println(((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			if (sms_errLog != null)
				sms_errLog.writeLogFile(this, 1,
								1,
								1, ((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			return(false);

		}
		return true;
	}

	/**
	 * Writes directly through java.io. FileOutputStream replaces any existing file, so both files
	 * are rewritten on every run. A name that matches neither constant produces an empty file and
	 * still returns true.
	 */
	private boolean createCfgFiles(String dirPath,String ObjName)
	{
		String FullPath = dirPath + "\\" + ObjName;
		boolean status;
		try
		{
			File file = new File(FullPath);
			FileOutputStream out = new FileOutputStream(file);

			// SMDR.CFG writes orgContext on both the context line and the group context line.
			if (ObjName.equalsIgnoreCase(SMDRFILE))
			{
				PrintStream ps = new PrintStream(out);
				ps.println("# This is SMDR default configuration file");
				ps.println("# Lines begining with # are treated as comment.");
				ps.println("SMDR Context: "+((SMSInstallProduct) _pt_preRead(null)).orgContext);
				ps.println("SMDR Group Context: "+((SMSInstallProduct) _pt_preRead(null)).orgContext);
				ps.println("# Both protocols are enabled");
				out.close();
				System.out.println("Successfully Created file: SMDR.CFG");
			}
			else if (ObjName.equalsIgnoreCase(SBACKUPFILE))
			{
				PrintStream ps = new PrintStream(out);
				ps.println("# This is QMANAGER Configuration file");
				ps.println("# Lines begining with # are treated as comment.");
				ps.println("# QMAN.NLM reads the information from this file when loaded");
				// A dot is prefixed to the stored context unless it already starts with one, e.g.
				// "CN=BKQ.OU=X" is written as ".CN=BKQ.OU=X".
				String qc = ((SMSInstallProduct) _pt_preRead(null)).queueContext;
				ps.println("Sbackup Job Queue: ."+((qc != null && qc.startsWith(".")) ? qc.substring(1) : qc));
				ps.println("# Default Transfer Buffer size");
				ps.println("# Transfer Buffer Size: 64000");
				out.close();
				System.out.println("Successfully Created file: SBACKUP.CFG");
			}
			// Only an IOException from opening or closing the stream produces false.
			status = true;
		}
		catch (IOException e)
		{
			System.out.println("Could not create file , ( IOException )");
			status = false;
		}
		return (status);
	}
	
	/**
	 * Writes the same two files through a file-system naming context at Url, which must resolve to
	 * a DataAccessable object; any other object returns false.
	 */
	private boolean createCfgFiles_old(String Url,String ObjName)
	{
		boolean isStreamOpened = false;
		boolean isInstreamOpened = false;
		OutputStream out = null;
		InputStream in = null;

		InitialContext initialCtx;
		Hashtable env = new Hashtable();

		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.file.nw.naming.FileSystemInitialContextFactory");
		env.put(Context.PROVIDER_URL,Url);

		try
		{
			initialCtx = new InitialContext(env);

			Object fileOb = initialCtx.lookup("");
			if (fileOb instanceof DataAccessable)
			{
				// isStreamOpened tracks whether the IOException handler below still has to close
				// this stream.
				out = new NOutputStream(ObjName, (DataAccessable)fileOb);
			   isStreamOpened = true;
			   
			   if (ObjName.equalsIgnoreCase(SMDRFILE))
			   {
				   PrintStream ps = new PrintStream(out);
					
					ps.println("# This is SMDR default configuration file");
					ps.println("# Lines begining with # are treated as comment.");
					ps.println("SMDR Context: "+((SMSInstallProduct) _pt_preRead(null)).orgContext);
					ps.println("SMDR Group Context: "+((SMSInstallProduct) _pt_preRead(null)).orgContext);
					ps.println("# Both protocols are enabled");
					out.close();
					isStreamOpened=false;
			   }
			   else if (ObjName.equalsIgnoreCase(SBACKUPFILE))
			   {
			   	PrintStream ps = new PrintStream(out);
					ps.println("# This is QMANAGER Configuration file");
					ps.println("# Lines begining with # are treated as comment.");
					ps.println("# QMAN.NLM reads the information from this file when loaded");
					// This version writes "." followed by queueContext as stored, without removing
					// a leading dot first.
					ps.println("Sbackup Job Queue: ."+((SMSInstallProduct) _pt_preRead(null)).queueContext);
					ps.println("# Default Transfer Buffer size");
					ps.println("# Transfer Buffer Size: 64000");
					out.close();
					isStreamOpened=false;
			   }
			}
			else
			{
				System.out.println("error: " + Url + " is not DataAccessable");
				return (false);
			}
		}
		catch (IOException e)
		{

			// Any stream still open is closed before false is returned; an error from that close
			// is printed and does not change the result.
			try
			{
				if(isStreamOpened == true)
					out.close();
				if(isInstreamOpened == true)
					in.close();
			}
			catch (IOException e1)
			{
				System.out.println("error with close in catch: " + e1);
				e1.printStackTrace();
			}

			System.out.println("error with stream: " + e);
			e.printStackTrace();
			return (false);
		}

		catch(NameAlreadyBoundException nae){

			((SMSInstallProduct) _pt_preWrite(null)).errMsgBuf = ObjName+" Cfg File already present";
			System.out.println(((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			if (sms_errLog != null)
				sms_errLog.writeLogFile(this, 1,
								1,
								1, ((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			// A config file that already exists counts as success.
			return (true);
		}

		catch(NamingException ne){
			((SMSInstallProduct) _pt_preWrite(null)).errMsgBuf = "CreateCfgFiles() NamingException :INVALID_SERVER_NAME= "+((SMSInstallProduct) _pt_preRead(null)).srvrName.toUpperCase()+" or INSUFFECIENT RIGHTS to create SubDirectory for cfg files.  "+ne;
			System.out.println(((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			if (sms_errLog != null)
				sms_errLog.writeLogFile(this, 1,
								1,
								1, ((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			return(false);
		}
		catch(Exception e){
			((SMSInstallProduct) _pt_preWrite(null)).errMsgBuf = "CreateCfgFiles() Exception thrown : "+e;
			System.out.println(((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			if (sms_errLog != null)
				sms_errLog.writeLogFile(this, 1,
								1,
								1, ((SMSInstallProduct) _pt_preRead(null)).errMsgBuf);
			return(false);
		}
		return (true);
	}


	/**
	 * Field IDs are offset by the superclass slot count, and the order 0 to 9 must match
	 * _pt_writeSlot exactly. For example, with 12 inherited slots, ID 16 reads treeName. Any ID
	 * outside this range goes to the superclass.
	 */
	public void _pt_readSlot(int fieldId, SlotReader reader) {
		switch (fieldId - super._pt_getNumberOfSlots()) {
			case 0:
				logLevel = reader.readInt();
				return;
			case 1:
				logDestLocation = (InstallLocation) reader.readObject();
				return;
			case 2:
				queueContext = reader.readString();
				return;
			case 3:
				queueVolume = reader.readString();
				return;
			case 4:
				treeName = reader.readString();
				return;
			case 5:
				smdrContext = reader.readString();
				return;
			case 6:
				srvrName = reader.readString();
				return;
			case 7:
				orgContext = reader.readString();
				return;
			case 8:
				adminName = reader.readString();
				return;
			case 9:
				errMsgBuf = reader.readString();
				return;
		}
		
		super._pt_readSlot(fieldId, reader);
	}

	/**
	 * Must keep the same slot order as _pt_readSlot, or stored values would be read back into the
	 * wrong fields.
	 */
	public void _pt_writeSlot(int fieldId, SlotWriter writer) {
		switch (fieldId - super._pt_getNumberOfSlots()) {
			case 0:
				writer.writeInt(logLevel);
				return;
			case 1:
				writer.writeObject(logDestLocation);
				return;
			case 2:
				writer.writeString(queueContext);
				return;
			case 3:
				writer.writeString(queueVolume);
				return;
			case 4:
				writer.writeString(treeName);
				return;
			case 5:
				writer.writeString(smdrContext);
				return;
			case 6:
				writer.writeString(srvrName);
				return;
			case 7:
				writer.writeString(orgContext);
				return;
			case 8:
				writer.writeString(adminName);
				return;
			case 9:
				writer.writeString(errMsgBuf);
				return;
		}
		
		super._pt_writeSlot(fieldId, writer);
	}

	/**
	 * The 10 added here has to equal the number of cases handled by both slot methods.
	 */
	public int _pt_getNumberOfSlots() {
		return super._pt_getNumberOfSlots() + 10;
	}

	public int _pt_getClassId() {
		return _pt_metaSMSInstallProduct.SMSInstallProductId;
	}

	/**
	 * Persistence-layer constructor; it skips the console trace and the log setup that the no-arg
	 * constructor performs.
	 */
	public SMSInstallProduct(ObjectController oc)
	{
		super(oc);
	}

}
