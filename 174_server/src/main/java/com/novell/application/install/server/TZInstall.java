package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallModule;
import com.novell.application.install.PanelManager;
import com.novell.application.install.ProfileException;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.NWIDSTreeInfo;
import unnamed.NWITimeZoneList;

/**
*  The time installation module class.
*
* @see com.novell.application.install.InstallModule
*/
public class TZInstall extends InstallModule
{
	/**
	 * Every field below is either transient or static, so default serialization writes none of
	 * this class's own state. Everything is rebuilt by postRead and initialize.
	 */
	static final long serialVersionUID = 840397760278533977L;
                      
    private transient InstallLog log;
    private transient boolean upgrade = false;
    private transient boolean promptFlagTZ = true;
    private transient int osType = Util.getOStype();
    private transient String ILSLocationAndFile = "";
    private transient String timeZoneAbrv;
    private transient boolean useDSTInfoIfAvaliable = true;
    private transient ConfigFile autoexecNCF;
    /**
     * Static, so one time zone list is shared by every instance. setTZInfo must be called before
     * saveSettingsToResponseFile reads DSTInfo from it.
     */
    private static transient NWITimeZoneList tzInfo;

    private transient NWIDSTreeInfo treeInfo; 
    private transient String startupDir = "";
    private transient boolean newTreeValue = true;

    /**
     * Static, so the flag is shared by all instances. postRead clears it on every deserialization.
     */
    private static transient boolean userAlreadySelectedTimeserverType = false;
    
    // NCF  Items
    private transient String  NCFTimeZone = "";           //  *
    private transient int     NCFTimeZoneIndex = 0;        //  *
    private transient String  NCFStandardAbbreviation = "";//
    private transient String  NCFStandardOffset = "";//
    private transient int     NCFStandardOffsetAheadBehind = 0;//
    private transient String  NCFDaylightOffset = "";//
    private transient String  NCFDaylightAbbreviation = "";//
    private transient int     NCFDaylightOffsetAheadBehind = 0; //
    private transient String  NCFDaylightStart = "";//
    private transient String  NCFDaylightEnd = "";//
    /**
     * Static even though the other NCF fields are per instance. Each postRead, and each call to
     * setNCFTimeServerType, changes it for every instance.
     */
    private static transient String  NCFTimeServerType = "";             //
    private transient String  NCFTimeZoneTag = "";//
    
    // User Interface Objects
    private transient TZInfoUI uiTZInfoMain = null;
    private transient TimeServerInfoUI uiTSInfo = null;
                    
    // Protocol Selections
    private static transient int timeServerTypeIndex     = 0;
    private static transient boolean useTimeSources        = false;
    public transient String ts1;
    public transient String ts2;
    public transient String ts3;
    
    // Time Server Protocol
    public final static int TSP_NTPV3                    = 0;
    public final static int TSP_TIMESYNC                 = 1;
    /**
     * Defaults to TSP_TIMESYNC. postRead restores this default.
     */
    private static transient int tsProtocol  = TSP_TIMESYNC;
    
    /**
     * The result is always the superclass result: both branches return flag unchanged.
     */
    public boolean dbValidate( InstallLog log )
    {
        boolean flag = super.dbValidate(log);
        
        // Add here additional checking, beyond checking of local validation.
        if (flag == false)
        {
            return flag;
        }
        
        return flag;
    }

    /**
    * Write the messages to the log file
    */
    private void doLog(InstallLog log, String key, String nominal)
    {
        // The message is formatted with this module's ID name as its single argument.
        PropertiesMsgFile fmsg = new PropertiesMsgFile();
        log.writeLogFile(this, 4, 3,
                           fmsg.getMessage(key, nominal,
                                           new Object[] {  getIDName() } ));
    }

    public void firstInitialize()
    {
    }
    
    /**
   * Gets the 
   * ILS Location and File.
   *
   * @return A String containing the location and file name for the ILS package.
   *
   */
    public String getILSLocationAndFile()
    {
        return ILSLocationAndFile;
    }
    
    /**
   * Gets the Name of Daylight Abbreviation
   *
   * @return A String containing Name of Daylight Abbreviation
   *
   */
    public String getNCFDaylightAbbreviation()
    {
        return NCFDaylightAbbreviation;
    }
    
    /**
   * Gets the Name of Daylight ending period
   *
   * @return A String containing Name of Daylight ending period
   *
   */
    public String getNCFDaylightEnd()
    {
        return NCFDaylightEnd;
    }
    
    /**
   * Gets the Daylight offset
   *
   * @return A String containing Daylight offset
   *
   */
    public String getNCFDaylightOffset()
    {
        return NCFDaylightOffset;
    }
    
    /**
   * Gets the Ahead or behind Daylight offset
   *
   * @return An int containing the Ahead or behind Daylight offset
   *
   */
    public int getNCFDaylightOffsetAheadBehind()
    {
        return NCFDaylightOffsetAheadBehind;
    }
    
    /**
   * Gets the Name of Daylight starting period
   *
   * @return A String containing Name of Daylight starting period
   *
   */
    public String getNCFDaylightStart()
    {
        return NCFDaylightStart;
    }
    
    /**
   * Gets the Name of Standard Abreviation
   *
   * @return A String containing Name of Standard Abreviation
   *
   */
    public String getNCFStandardAbbreviation()
    {
        return NCFStandardAbbreviation;
    }
    
        /**
   * Gets Standard Offset
   *
   * @return A String containing the Standard Offset
   *
   */
    public String getNCFStandardOffset()
    {
        return NCFStandardOffset;
    }
    
    /**
   * Gets Ahead or behind Standard Offset
   *
   * @return An int containing the Ahead or behind Standard Offset
   *
   */
    public int getNCFStandardOffsetAheadBehind()
    {
        return NCFStandardOffsetAheadBehind;
    }
    
    /**
   * Gets Time Server Type from the NCF
   *
   * @return A String containing the Time Server Type from the NCF
   *
   */
    public String getNCFTimeServerType()
    {
        return NCFTimeServerType;
    }
    
    /**
   * Gets the name of the Time Zone
   *
   * @return A String containing the Name of the Time Zone
   *
   */
    public String getNCFTimeZone()
    {
        return NCFTimeZone;
    }
    
    /**
   * Gets the Time Zone index
   *
   * @return An integer containing the Time Zone index
   *
   */
    public int getNCFTimeZoneIndex()
    {
        return NCFTimeZoneIndex;
    }
    
    /**
   * Gets the 
   * promptFlagTZ.
   *
   * @return A boolean containing the state of promptFlagTZ
   *
   */
    public boolean getPromptFlagTZ()
    {
        return promptFlagTZ;
    }

    /**
    * Gets the list of Time Zones
    * @return A referance to the list of Time zones.
    */
    public NWITimeZoneList getTZInfo()
    {
        return tzInfo;
    }
    
    /**
   * Gets the Time Server Protocol Type
   *
   * @return The Time Server Protocol Type
   *
   */
    public static int getTimeProtocol()
    {
        return tsProtocol;
    }
    
    public TimeServerInfoUI getTimeServerInfoUI()
    {
        return uiTSInfo;
    }
    
    /**
   * Gets the Time Server Type Index
   *
   * @return The Time Server Type Index from the list of readable Time Server Types
   *
   */
    public static int getTimeServerTypeIndex()
    {
        return timeServerTypeIndex;
    }
    
    /**
   * Gets the Time Zone Abbreviation
   *
   * @return the Time Zone Abbreviation
   *
   */
    public String getTimeZoneAbrv()
    {
        return timeZoneAbrv;
    }
    
    /**
   * Gets the state of 
   * useDSTInfoIfAvaliable
   *
   * @return A boolean containing the state of useDSTInfoIfAvaliable.
   *
   */
    public boolean getUseDSTInfoIfAvaliable()
    {
        return useDSTInfoIfAvaliable;
    }
    
   
    /**
   * Gets The state of
   * useTimeSources
   *
   * @return A boolean containing the state of useTimeSources
   *
   */
    public boolean getUseTimeSources()
    {
        return useTimeSources; 
    }
    
    /**
    * This is a transient global variable, which is needed by the Time server UI
    * and also by the Time zone UI.  This is used when the time zone UI is used
    * and is skipped land, and when it is revisited by the user that it cannot
    * reset the time server type to single when originally coming from NCF. 
    *
    */
    public static boolean getUserAlreadySelectedTimeserverType()
    {
        return userAlreadySelectedTimeserverType;
    }
    
    /**
     * Obtain the object that represents our displayable wizard properties
     * panel.
     * 
     * @return The installer's UI panel.
     * @see PanelManager 
     */ 
    public TZInfoUI getWizardUI()
    {
        return uiTZInfoMain;
    }

    /**
     * Determine if this object contains a displayable wizard properties panel.
     * 
     * @return True if there is one, false otherwise.
     */ 
    public boolean hasDisplayablePropertiesPage()
    {
        return true;
    }

   

    /**
     * Reads the response file into this module's settings. If there is no response file, every
     * field keeps its current value. Any exception is printed and swallowed, so settings read
     * before the failure stay in effect.
     */
    public void initialize()
    {
        System.out.println("in initialize of TZInstall");
        try
        {
            boolean foundTimeSync = false;
            ResponseFile rf = Driver.getInstance().getResponseFile();
            if (rf == null)
            {
                System.out.println("No input response file");
            }
            else
            {
                StringBuffer daFileName;
                String tempTag = "NWI:Install Options";
                String temp = rf.getString(tempTag, "Upgrade");
                if (temp != null)
                {
                	String temp1 = temp.toLowerCase();
                	// Only "true" or "yes" (in any case) turn upgrade on. Any other value turns it
                	// off.
                	if (temp1.equals("true") || temp1.equals("yes") )
                		upgrade  = true;
                	else
                		upgrade  = false;
                	// Validate that exist files from binder are available.
                	NWIDSInstallType nwiids = new NWIDSInstallType();
                	// Finding bindery files forces a non-upgrade install even when the response
                	// file asks for an upgrade. This check runs only when an Upgrade key is
                	// present.
                	if ( nwiids.findBinderyFiles() )
                		upgrade = false;
				}
                tempTag = "NWI:Time Synchronization";
                temp = rf.getString(tempTag, "Time Server Protocol");
                if (temp != null)
                {
                	temp = temp.toLowerCase();
                	if (temp.equals("ntpv3"))
                		setTimeProtocol(TSP_NTPV3);
                	else
                		setTimeProtocol(TSP_TIMESYNC);
                }
                temp = rf.getString(tempTag, "Time Server Type");
                // check to see if the time server is set.
                if(temp != null)
                {
                	temp = temp.toLowerCase();
                	// Response file names map to indices as single 0, reference 1, primary 2,
                	// secondary 3. An unrecognized name leaves foundTimeSync false, so the New
                	// Tree default below applies.
                	if ( temp.equals("single"))
                	{
                		setTimeServerTypeIndex(0);
                		foundTimeSync = true;
                	}
					else if ( temp.equals("primary"))
                	{
                		setTimeServerTypeIndex(2);
                		foundTimeSync = true;
                	}
					else if(temp.equals("secondary"))
                	{
                		setTimeServerTypeIndex(3);
                		foundTimeSync = true;
                	}
					else if(temp.equals("reference"))
                	{
                		setTimeServerTypeIndex(1);
                		foundTimeSync = true;
                	}
				}
				// NTPV3 overrides any type read above with -1. This value holds only when a Time
				// Server Type was given. Otherwise the New Tree default further down runs later
				// and replaces -1 with 0 or 3.
				if (getTimeProtocol() == TSP_NTPV3)
				{
					setTimeServerTypeIndex(-1);
				}
                tempTag = "NWI:Time Synchronization";
                temp = rf.getString(tempTag, "Time Source 1");
                if (temp != null)
                {
                	// An empty time source is ignored. useTimeSources is only ever set true here
                	// and never cleared, so one non-empty source is enough to turn it on.
                	if (!temp.equals(""))
                	{
	                    useTimeSources = true;
	                    ts1 = temp;
                	}
                }
                temp = rf.getString(tempTag, "Time Source 2");
                if (temp != null)
                {
                	if (!temp.equals(""))
                	{
	                    useTimeSources = true;
	                    ts2 = temp;
                	}
                }
                temp = rf.getString(tempTag, "Time Source 3");
                if (temp != null)
                {
                	if (!temp.equals(""))
                	{
	                    useTimeSources = true;
	                    ts3 = temp;
                	}
                }
                tempTag = "NWI:Time Zone";
                temp = rf.getString(tempTag, "Prompt");
                if (temp != null)
                {
                	temp = temp.toLowerCase();
                	// Only "false" or "no" suppress the prompt. Any other value, including a
                	// misspelling, keeps prompting.
                	if (temp.equals("false") || temp.equals("no"))
                		promptFlagTZ = false;
                	else
                		promptFlagTZ = true;
                }
                // May be null when the key is absent. registerSettingsPanels then always shows the
                // panels.
                timeZoneAbrv = rf.getString(tempTag, "Time Zone");
                temp = rf.getString(tempTag, "Use Daylight Saving Time");
                if (temp != null)
                {
                	temp = temp.toLowerCase();
                	// Only "true" or "yes" enable daylight saving. Any other value disables it.
                	if (temp.equals("true") || temp.equals("yes"))
                		useDSTInfoIfAvaliable = true;
                	else
                		useDSTInfoIfAvaliable = false;
                }
				temp = rf.getString("NWI:Install Options", "Startup Directory");
                if (temp != null)
                {
                    startupDir = temp;
                	// Example: Startup Directory "C:\NWSERVER" gives "C:/NWSERVER/comothr.ils". If
                	// the key is absent, ILSLocationAndFile stays as it was.
                	daFileName = new StringBuffer(startupDir);
                	daFileName.append("\\comothr.ils");
                	ILSLocationAndFile = daFileName.toString();
                	ILSLocationAndFile = ILSLocationAndFile.replace('\\', '/');  // change the windows slash to the UNIX format
                }
                // if no time server type was given, default it from the New Tree setting.
                if (!foundTimeSync)
                {
                	temp = rf.getString("NWI:NDS", "New Tree");
                	if (temp != null)
                	{
                		temp = temp.toLowerCase();
	                	if (temp.equals("true") || temp.equals("yes"))
	                		newTreeValue = true;
	                	else
	                		newTreeValue = false;
                	}
					// newTreeValue starts true, so a missing New Tree key yields a SINGLE server.
					// postRead restores this default after deserialization.
					if (newTreeValue) // Just setting that this is a new tree install
					{
                		setTimeServerTypeIndex(0);
                		setNCFTimeServerType("SINGLE");
					}
					else
					{
                		setTimeServerTypeIndex(3);
                		setNCFTimeServerType("SECONDARY");
					}
                }
            }
        }
        catch (Exception e)
        {
            System.out.println("feInitResponseFileSettings() Exception:");
            e.printStackTrace();
        }
    }
    
    public void performPostCleanup()
    {
    	// Delegates time zone teardown to NWIDSInstallType after the install.
    	NWIDSInstallType nwids = new NWIDSInstallType();
    	nwids.TerminateNWITZ();
	}    
    /**
   * Cleans out all the parameters that need to be refreshed.
   * This is called any time this object is deserialized.
   *
   * @see com.novell.application.install.InstallModule
   *
   */
    public void postRead()
    {
        System.out.println("TZInstall.postRead");
        promptFlagTZ = true;
        useTimeSources = false;
        tsProtocol = TSP_TIMESYNC;
        osType = Util.getOStype();
        ILSLocationAndFile = "";
        useDSTInfoIfAvaliable = true;
        newTreeValue = true;
               
         // NCF  Items
        NCFTimeZone = "";           //  *
        NCFTimeZoneIndex = 0;        //  *
        NCFStandardAbbreviation = "";//
        NCFStandardOffset = "";//
        NCFStandardOffsetAheadBehind = 0;//
        NCFDaylightOffset = "";//
        NCFDaylightAbbreviation = "";//
        NCFDaylightOffsetAheadBehind = 0; //
        NCFDaylightStart = "";//
        NCFDaylightEnd = "";//
        NCFTimeServerType = "";             //
        NCFTimeZoneTag = "";//
        setUserAlreadySelectedTimeserverType(false);
    }

    public void preWrite()
    {
        super.preWrite();
    }
        
    
    /**
   * Deserialize the data
   *
   */
   private void readObject(ObjectInputStream s)
      throws IOException, ClassNotFoundException, ProfileException
   {
      // postRead must follow defaultReadObject so the reset values are not overwritten.
      s.defaultReadObject();
   
      // Do any necessary work before letting the object be accessed.
      postRead();
   }

    /**
     * Register all displayable wizard panels.
     * 
     * @param panelman The manager for all such wizard panels that need to be
     *    displayed.
     */
   
   public void registerSettingsPanels(PanelManager panelman)
   {
   	System.out.println("feRegisterCustomSettingsPages() start");
    // Locale information
	InstallLocale  timeZoneLocale   = new InstallLocale();
    PropertiesMsgFile timeZoneMsg = new PropertiesMsgFile(timeZoneLocale, "time", null);

    // autoexecNCF is opened only when osType is 1, the same condition saveSettingsToResponseFile
    // checks before using it. It is opened at most once per instance. If the open fails, the field
    // stays null.
    if (osType == 1)
	{	
		try
		{
			if (autoexecNCF == null)
				autoexecNCF = ConfigFile.open("SYS:\\SYSTEM", "autoexec.ncf", true);
		}
		catch(InstallException e)
		{
			System.out.println("CONFIG FILE EXCEPTION");
		}
    }

    // With a time zone given and prompting off, the panels are never added to the panel manager.
    // Validating and calling onNext applies the settings directly instead.
    if(timeZoneAbrv != null && !promptFlagTZ)
    {
		uiTZInfoMain = new TZInfoUI(this);
		uiTZInfoMain.validate(timeZoneAbrv);
		uiTZInfoMain.onTop(true);

		uiTSInfo = new TimeServerInfoUI(this);
        uiTSInfo.onTop(true);
        uiTSInfo.onNext();
        uiTZInfoMain.onNext();
    }
    else
    {
    	uiTZInfoMain = new TZInfoUI(this);
    	// When prompting, a given time zone only preselects the panel. The user can still change
    	// it.
    	if (timeZoneAbrv != null)
        {
        	uiTZInfoMain.validate(timeZoneAbrv);
        }
    	panelman.addPanel(getIDName(), uiTZInfoMain);

        uiTSInfo = new TimeServerInfoUI(this);
        panelman.addPanel(getIDName(),
                          "timeZoneMain",
                          uiTSInfo);

        uiTSInfo.setDisplayableInWizard(true);
        uiTSInfo.setDisplayableInCustomize(true);
    }
        
    // An upgrade hides both panels in wizard and customize modes, whichever branch created them.
    if (upgrade)
    {
        uiTSInfo.setDisplayableInWizard(false);
        uiTSInfo.setDisplayableInCustomize(false);
        uiTZInfoMain.setDisplayableInWizard(false);
        uiTZInfoMain.setDisplayableInCustomize(false);
    }
       
   }

    public void saveSettingsToResponseFile()
    {
        System.out.println("TSIUI.saveSettingsToResponseFile");
        
    // Locale information
	InstallLocale  timeZoneLocale   = new InstallLocale();
    PropertiesMsgFile timeZoneMsg = new PropertiesMsgFile(timeZoneLocale, "time", null);
	log = Driver.getInstance().getLogFile();
	ResponseFile rf = Driver.getInstance().getResponseFile();
        if (osType == 1 && autoexecNCF != null)
        {
		if (!upgrade)
		{
	       	// Every line is inserted relative to the same "BEGIN" marker.
	       	autoexecNCF.insertLine("# " + timeZoneMsg.getMessage("TZInfoUI.NCFNote2"), "BEGIN");
	        autoexecNCF.insertLine("# " + timeZoneMsg.getMessage("TZInfoUI.NCFNote1"), "BEGIN");
	       	autoexecNCF.insertLine("", "BEGIN");
	       	autoexecNCF.insertLine("", "BEGIN");
		       	
	       	autoexecNCF.insertLine("SET Time Zone = " + NCFTimeZone, "BEGIN");
        	// NCFTimeZone must have at least 3 characters, or substring throws. Example: "EST5EDT"
        	// stores "EST".
        	rf.putString("NWI:Time Zone", "Time Zone", NCFTimeZone.substring(0,3));
            // Prompt is written as false so a later run with this response file applies the chosen
            // zone without asking.
            rf.putString("NWI:Time Zone", "Prompt", "false");
            
	       	// Daylight lines and the "true" flag are written only when the shared time zone list
	       	// reports DSTInfo 1.
	       	if (tzInfo.DSTInfo == 1)
	       	{
	            rf.putString("NWI:Time Zone", "Use Daylight Saving Time", "true");
	       		autoexecNCF.insertLine("SET End Of Daylight Savings Time = " + NCFDaylightEnd, "BEGIN");
	    		autoexecNCF.insertLine("SET Start Of Daylight Savings Time  = " + NCFDaylightStart, "BEGIN");
	    		autoexecNCF.insertLine("SET Daylight Savings Time Offset = " + NCFDaylightOffset, "BEGIN");
	       	}
	       	else
	        {
	            rf.putString("NWI:Time Zone", "Use Daylight Saving Time", "false");
	       	}
	      		
            // Time sources are saved whenever sources are in use or the protocol is NTPV3. Sources
            // that were never set (null) are skipped.
            if (getUseTimeSources() || getTimeProtocol() == TSP_NTPV3)
            {
            	if (ts1 != null)
                {
                    rf.putString("NWI:Time Synchronization", "Time Source 1", ts1);
                }
            	if (ts2 != null)
                {
                    rf.putString("NWI:Time Synchronization", "Time Source 2", ts2);
                }
            	if (ts3 != null)
                {
                    rf.putString("NWI:Time Synchronization", "Time Source 3", ts3);
                }
            }
            // A server type is written only for TIMESYNC. With NTPV3 the Time Server Type key is
            // left unwritten.
            if (getTimeProtocol() == TSP_TIMESYNC)
            {
                rf.putString("NWI:Time Synchronization", "Time Server Protocol", "TIMESYNC");
                rf.putString("NWI:Time Synchronization", "Time Server Type", getNCFTimeServerType());
            }
            else
            {
                rf.putString("NWI:Time Synchronization", "Time Server Protocol", "NTPV3");
            }
        }
        else
        {
	        // On upgrade, comment out the existing time settings in the NCF.
	        int placeToStart = 0;
	        int fndTimeSync = -1;
	        String[] tssearch = {"set", "timesync"};
	        // The cast requires autoexecNCF to be a ConfigFileEditor. A search result of -1 means
	        // no match and leaves the file untouched.
	        if ( (fndTimeSync = ((ConfigFileEditor)autoexecNCF).search(tssearch, placeToStart, true)) != -1)
	        {
	            String s = ((ConfigFileEditor)autoexecNCF).readLine(fndTimeSync);
	            ((ConfigFileEditor)autoexecNCF).writeLine("#" + s, fndTimeSync);
	        }
	
	        ResponseFile respFile = null;
	        String[] tsDefSearch = { "set", "default", "time", "server" };
	        int fndDefTimeServer = -1;
	        placeToStart = 0;
	        if ( (fndDefTimeServer = ((ConfigFileEditor)autoexecNCF).search(tsDefSearch, placeToStart, true)) != -1)
	        {
	            String s = ((ConfigFileEditor)autoexecNCF).readLine(fndDefTimeServer);
	            ((ConfigFileEditor)autoexecNCF).writeLine("#" + s, fndDefTimeServer);
	        }	
        }
        // Closes the NCF in both branches. The field is not cleared afterwards, so
        // registerSettingsPanels will not reopen it.
        autoexecNCF.close();
	}
}

    /**
   * Set the
   * NCFDaylightAbbreviation
   */
    public void setNCFDaylightAbbreviation(String NCFDaylightAbbreviation)
    {
        this.NCFDaylightAbbreviation = NCFDaylightAbbreviation;
    }



   /**
   * Set the
   * NCFDaylightEnd
   */
    public void setNCFDaylightEnd(String NCFDaylightEnd)
    {
        this.NCFDaylightEnd = NCFDaylightEnd;
    }

    /**
   * Set the
   * NCFDaylightOffset
   */
    public void setNCFDaylightOffset(String NCFDaylightOffset)
    {
        this.NCFDaylightOffset = NCFDaylightOffset;
    }

   /**
   * Set the
   * NCFDaylightOffsetAheadBehind
   */
    public void setNCFDaylightOffsetAheadBehind(int NCFDaylightOffsetAheadBehind)
    {
        this.NCFDaylightOffsetAheadBehind = NCFDaylightOffsetAheadBehind;
    }

    /**
   * Set the
   * NCFDaylightStart
   */
    public void setNCFDaylightStart(String NCFDaylightStart)
    {
        this.NCFDaylightStart = NCFDaylightStart;
    }

    /**
   * Set the
   * NCFStandardAbbreviation
   */
    public void setNCFStandardAbbreviation(String NCFStandardAbbreviation)
    {
        this.NCFStandardAbbreviation = NCFStandardAbbreviation;
    }


    /**
    * Set the
     * NCFStandardOffset
     */
    public void setNCFStandardOffset(String NCFStandardOffset)
    {
        this.NCFStandardOffset = NCFStandardOffset;
    }

   /**
   * Set the
   * NCFStandardOffsetAheadBehind
   */
    public void setNCFStandardOffsetAheadBehind(int NCFStandardOffsetAheadBehind)
    {
        this.NCFStandardOffsetAheadBehind = NCFStandardOffsetAheadBehind;
    }

    /**
   * Set the 
   * NCFTimeServerType.
   *
   * @param NCFTimeServerType A string containing the name of the NCF time server type.
   *
   *
   */
    public static void setNCFTimeServerType(String NCFTimeServerType)
    {
        TZInstall.NCFTimeServerType = NCFTimeServerType;
    }
    
   /**
   * Set the
   * NCFTimeZone
   */
    public void setNCFTimeZone(String NCFTimeZone)
    {
        this.NCFTimeZone = NCFTimeZone;
    }

 
          
    /**
   * Set the 
   * NCFTimeZoneIndex.
   *
   * @param NCFTimeZoneIndex An integer containing the index of the NCF time zone.
   *
   *
   */
    public void setNCFTimeZoneIndex(int NCFTimeZoneIndex)
    {
        this.NCFTimeZoneIndex = NCFTimeZoneIndex;
    }

    
/**
 * Set the list of Time  Zones.
 * @param tzInfo The list of Time  Zones
 */
    public void setTZInfo(NWITimeZoneList tzInfo)
    {
        // Assigns the static list, so it replaces the list for all instances.
        TZInstall.tzInfo = tzInfo;
    }
    
    /**
   * Set the 
   * tsProtocol.
   *
   * @param tsProtocol A constant indicating the type of time server protocol.
   *
   * @see #tsProtocol
   *
   */
    public static void setTimeProtocol(int tsProtocol)
    {
        TZInstall.tsProtocol = tsProtocol;
    }
    
    /**
   * Set the 
   * timeServerTypeIndex.
   *
   * @param timeServerTypeIndex An integer containing the index of the time server type from a list of locally translated types.
   *
   */
    public static void setTimeServerTypeIndex(int timeServerTypeIndex)
    {
        TZInstall.timeServerTypeIndex = timeServerTypeIndex;
    }

    /**
   * Sets the state of 
   * useDSTInfoIfAvaliable
   *
   * @param useDSTInfoIfAvaliable A boolean containing the state of useDSTInfoIfAvaliable.
   *
   * @see #useDSTInfoIfAvaliable 
   *
   */
    public void setUseDSTInfoIfAvaliable(boolean useDSTInfoIfAvaliable)
    {
        this.useDSTInfoIfAvaliable = useDSTInfoIfAvaliable;
    }
    
    /**
   * Set the state of 
   * useTimeSources
   *
   * @param useTimeSources A boolean containing the state of useTimeSources.
   *
   * @see #useTimeSources 
   *
   */
    public void setUseTimeSources(boolean useTimeSources)
    {
        // An instance setter that writes a static field, so it affects every instance.
        TZInstall.useTimeSources = useTimeSources;
    }
   
  /**
  * This is a transient global variable, which is needed by the Time server UI
  * and also by the Time zone UI.  This is used when the time zone UI is used
  * and is skipped land, and when it is revisited by the user that it cannot
  * reset the time server type to single when originally coming from NCF.
  *
  */
   public static void setUserAlreadySelectedTimeserverType(boolean userAlreadySelectedTimeserverType)
   {
       TZInstall.userAlreadySelectedTimeserverType = userAlreadySelectedTimeserverType;
   }
   
   /**
   * Serialize the data
   *
   */
   private void writeObject(ObjectOutputStream s) throws IOException
   {
       // Do any necessary work before serialization occurs.
       preWrite();
   
       s.defaultWriteObject();
   }
   
}
