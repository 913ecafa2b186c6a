package com.novell.application.install.security.nici;

import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import com.novell.application.install.CopyEngine;
import com.novell.application.install.Driver;
import com.novell.application.install.FeDriver;
import com.novell.application.install.FileLocation;
import com.novell.application.install.InstallException;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLog;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.MessageBox;
import com.novell.application.install.PSM;
import com.novell.application.install.PleaseWaitBox;
import com.novell.application.install.PropertiesMsgFile;
import com.novell.application.install.PropertySheet;
import com.novell.application.install.ResponseFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * Install component that copies the chosen crypto module over NOVXENG.XLM and records the choice
 * in NICIcfg.cfg. Persistent state goes through the POET slot methods below.
 */
public class NICIInstall extends InstallProduct implements PersistentObject
{
	static String niciMsgFile = "nici";

	transient String location;
	transient boolean displayed = false;

	transient boolean errFlag = false;
	private transient boolean doBackEndInstall = false;
	private transient String srcPathForXENG = "";
	private transient int NextNICIcfg;
	/** NICIOptions class instance */
	private transient NICIOptions  nopt;
	/**
	 * Each name begins with a backslash so it can be appended straight to a directory, e.g.
	 * "SYS:\\SYSTEM" + sExp gives SYS:\SYSTEM\expxeng.xlm. The same strings are matched, ignoring
	 * case, against the response file's "Crypto module".
	 */
	final String sNul = "\\nulxeng.xlm";
	final String sDom = "\\domxeng.xlm";
	final String sExp = "\\expxeng.xlm";
	final String sLoc = "\\locxeng.xlm";

	public NICIInstall ()
	{
	    super();
	}

	public boolean feHasPropertiesPages()
	{
		return true;
	}
	 
	public void feRegisterCustomSettingsPages(PSM psm)
	{
		PropertiesMsgFile msgFile = new PropertiesMsgFile (Driver.getInstance().getLocale(), niciMsgFile, null);
		FeDriver fedriver = FeDriver.getFeDriver();
		int mode = fedriver.getPhaseFlag();
		/* Initialize the NICI option panel*/
		if(nopt == null)
			nopt = new NICIOptions();
		// The page is registered only when the install is neither flagged to be ignored nor a
		// first-time install.
		if(!((NICIOptions)nopt).ignoreNICIinstallFlag & !((NICIOptions)nopt).firstTime){
			// FOR now, we will register a single, simple page
			String title = msgFile.getMessage("niciInst.title");
			String htmlName = "NICIInstall.html";
	
			((PropertySheet)nopt).registerPages(psm,title,1,htmlName);
		}
		
		super.feRegisterCustomSettingsPages(psm);
	}
	
	/** Hides this component on a first-time installation, then runs the built-in analysis.
	@param psm the PSM on which this component might appear 
	@return the result of the base class analysis
	*/
	public boolean feAnalyze(PSM psm)
	{	
		// nopt may not exist yet, because this can run before feRegisterCustomSettingsPages.
		if (nopt == null)
			nopt = new NICIOptions();

		boolean calc = true;
		if (((NICIOptions)nopt).firstTime)
		{
			/* For the first time installation we have to use the default settings
			 * for NICI and NICIFK. So we don't provide another tab for the first
			 * time installation.
			 */
                        unSetDisplayable();
		}
		calc = super.feAnalyze(psm);		
		return calc;
	}

	/** Saves the cryptographic settings 
	* @exception InstallException if a problem occurred during the installation */	
	public void feComplete()throws InstallException
	{
		/* If the install option was turned off return from here */
		if(!((NICIOptions)nopt).NICIinstallFlag)
			return; // frontEndTasks is skipped for NICI if the flag is not set.
		PropertiesMsgFile msgFile = new PropertiesMsgFile (Driver.getInstance().getLocale(), niciMsgFile, null);

		String startUpDir = nopt.getStartUpDir();

		// Codes 1, 2 and 3 select an existing module under SYS:\SYSTEM and mark the install as not
		// first time. Codes 10 to 13 are first-time installs whose source and system paths are
		// built from the startup directory: 1 and 11 use exp, 2 and 12 dom, 3 and 13 loc, 10 nul.
		// Any other value saves nothing.
		if(nopt.NewNICIcfg == 1){
			nopt.saveCryptoSettings("First time", "No");
			nopt.saveCryptoSettings("Startup Directory", startUpDir);
			nopt.saveCryptoSettings("Crypto source", nopt.sourceXENGName);
			nopt.saveCryptoSettings("Crypto module", sExp);
			nopt.saveCryptoSettings("Crypto system", "SYS:\\SYSTEM" + sExp);
		}else if(nopt.NewNICIcfg == 2){
			nopt.saveCryptoSettings("First time", "No");
			nopt.saveCryptoSettings("Startup Directory", startUpDir);
			nopt.saveCryptoSettings("Crypto source", nopt.sourceXENGName);
			nopt.saveCryptoSettings("Crypto module", sDom);
			nopt.saveCryptoSettings("Crypto system", "SYS:\\SYSTEM" + sDom);
		}else if(nopt.NewNICIcfg == 3){
			nopt.saveCryptoSettings("First time", "No");
			nopt.saveCryptoSettings("Startup Directory", startUpDir);
			nopt.saveCryptoSettings("Crypto source", nopt.sourceXENGName);
			nopt.saveCryptoSettings("Crypto module", sLoc);
			nopt.saveCryptoSettings("Crypto system", "SYS:\\SYSTEM" + sLoc);
		}else if(nopt.NewNICIcfg == 13){
			nopt.saveCryptoSettings("First time", "Yes");
			nopt.saveCryptoSettings("Startup Directory", startUpDir);
			nopt.saveCryptoSettings("Crypto source", startUpDir + sLoc);
			nopt.saveCryptoSettings("Crypto module", sLoc);
			nopt.saveCryptoSettings("Crypto system", startUpDir + sLoc);
		}else if(nopt.NewNICIcfg == 12){
			nopt.saveCryptoSettings("First time", "Yes");
			nopt.saveCryptoSettings("Startup Directory", startUpDir);
			nopt.saveCryptoSettings("Crypto source", startUpDir + sDom);
			nopt.saveCryptoSettings("Crypto module", sDom);
			nopt.saveCryptoSettings("Crypto system", startUpDir + sDom);
		}else if(nopt.NewNICIcfg == 11){
			nopt.saveCryptoSettings("First time", "Yes");
			nopt.saveCryptoSettings("Startup Directory", startUpDir);
			nopt.saveCryptoSettings("Crypto source", startUpDir + sExp);
			nopt.saveCryptoSettings("Crypto module", sExp);
			nopt.saveCryptoSettings("Crypto system", startUpDir + sExp);
		}else if(nopt.NewNICIcfg == 10){
			nopt.saveCryptoSettings("First time", "Yes");
			nopt.saveCryptoSettings("Startup Directory", startUpDir);
			nopt.saveCryptoSettings("Crypto source", startUpDir + sNul);
			nopt.saveCryptoSettings("Crypto module", sNul);
			nopt.saveCryptoSettings("Crypto system", startUpDir + sNul);
		}
		super.feComplete();
	}	
	
    
	public void resetSettings (int resetFlags)
	{
	    super.resetSettings(resetFlags);
		displayed = false;
	}

    public void beInitResponseFile()
    {
    	super.beInitResponseFile();
		// look at rf, and perhaps update values
    	feInitResponseFileSettings();
    }
	
	/**
	 * The source is opened only to read its timestamp, which is handed to the copy so the
	 * destination keeps that date. Any exception gives false; nothing is thrown.
	 */
	boolean fileCopy(String srcDir, String src, String dstDir, String dstName)
	{
		boolean result = true;
		FileLocation source = new FileLocation(srcDir);
		FileLocation destiny = new FileLocation(dstDir);
		CopyEngine copyengine = new CopyEngine();
		try{
			InputStream fileinput = source.getInputStream(src); // source file name
			Date fileDate = source.getStreamMetaData(src).getStreamDateAndTime();
			fileinput.close();
			copyengine.copy(source,destiny, src,
			                          dstName, 1L, null, fileDate, null, null);
		}catch(Exception e){
			result = false;
		}
		return result;	
	}

	/** The Driver calls this at the point at which a saved response file should be read
	and linked into the installation.  This might be after or before  the UI component is 
	instantiated.
	Note: Response files can contain any settings that can be set by the UI pages for this 
	<I>mode</I>.  The AdvancedSettingsSheet and CustomSettingsSheet implementations handle
	the loading of any settings residing in <B>mode-specific</B> response file sections 
	(and/or <B>all-modes</B> response file sections) and then call InstallComponent.beInitResponseFile().
	*/
	/*Not allowing the PE to install NICI, if the user gives
		 Install NICI = NO.*/
	public void feInitResponseFileSettings()
	{
		PropertiesMsgFile msgFile = new PropertiesMsgFile (Driver.getInstance().getLocale(), niciMsgFile, null);
		ResponseFile rf = Driver.getInstance().getInputResponseFile();
		// A "No" here returns before the superclass settings are read, and beComplete then only
		// logs that nothing was installed.
		if("No".equalsIgnoreCase(rf.getString("Security", "Install crypto"))){
			doBackEndInstall = false;
			return;
		}else
			doBackEndInstall = true;
			String firstTime = rf.getString("Security", "First time");

			PropertiesMsgFile pMsgFile = new PropertiesMsgFile ();
			PleaseWaitBox pleaseWaitBox = new PleaseWaitBox(pMsgFile.getMessage("Driver.Wait"), msgFile.getMessage("InfoMsg.addNICIObjects"));

			// Same codes as the non-first-time branches of feComplete: exp 1, dom 2, loc 3,
			// anything else 0. beComplete writes this value to NICIcfg.cfg.
			NextNICIcfg = 0;
			String nFile = rf.getString("Security", "Crypto module");
			if(sExp.equalsIgnoreCase(nFile))
				NextNICIcfg = 1;
			else if(sDom.equalsIgnoreCase(nFile))
				NextNICIcfg = 2;
			else if(sLoc.equalsIgnoreCase(nFile))
				NextNICIcfg = 3;

			String NICIXeng = rf.getString("Security", "Crypto system");	
			// Kept for the success or failure log message in beComplete.
			srcPathForXENG = (NICIXeng == null) ? "" : NICIXeng;

			String startUpDir = rf.getString("Security", "Startup Directory"); // Destination
			String NICIFile = rf.getString("Security", "Crypto module");

			if(NICIXeng!=null && startUpDir!=null && NICIFile!=null){
				boolean deleteOldFile = false;
				// Order matters. The old backup is removed, the current module is saved as
				// NOVXENG.BAK, and only then is the new module copied in. If that copy fails and a
				// backup was made, the backup is restored.
				deleteOldFile = new File(startUpDir, "NOVXENG.BAK").delete();
				boolean copyOldFile = fileCopy(startUpDir, "NOVXENG.XLM", startUpDir, "NOVXENG.BAK");
				File f = new File(NICIXeng); // For separating path from filename
					errFlag = !fileCopy(f.getParent(), f.getName(), startUpDir, "NOVXENG.XLM");
					if(errFlag && copyOldFile)
						fileCopy(startUpDir, "NOVXENG.BAK", startUpDir, "NOVXENG.XLM");
					// The key is copied only on a first-time install and never over an existing
					// NICIFK.
					if("Yes".equalsIgnoreCase(firstTime) && (!new File("SYS:\\SYSTEM\\NICIFK").exists()))
						fileCopy(startUpDir, "NICIFK.KEY", "SYS:\\SYSTEM", "NICIFK");
			}else
				errFlag = true;
			pleaseWaitBox.dispose();
		super.feInitResponseFileSettings();
	}

	private int writeCfg(int currentConfig, PropertiesMsgFile msgFile)
	{
		// Writes a 16-byte record. Byte 0 holds the config code, cut to its low 8 bits; byte 1 is
		// 0; byte 2 is 0xFF; the rest are 0. For code 2 that gives 02 00 FF 00 ... 00.
		File f = new File("SYS:\\SYSTEM\\NICI\\NICIcfg.cfg");
		/* If not existing create the directory */
		File cfgDir = new File(f.getParent());
		// Creates only the last directory level, and has no effect if it already exists.
		cfgDir.mkdir();
		FileOutputStream fp_cfg;
		try{
			fp_cfg = new FileOutputStream("SYS:\\SYSTEM\\NICI\\NICIcfg.cfg");
			int i = 0;
			byte[] buff = new byte[16]; 
			buff[0] = (byte)currentConfig;
			buff[i+1] = (byte)0;
			buff[i+2] = (byte)0xFF;
			fp_cfg.write(buff, 0, 16);
			fp_cfg.close();
		}catch(IOException io){					
			MessageBox msgBox = new MessageBox(FeDriver.getFeDriver().getDriverUI(), msgFile.getMessage("Windows.errorTitle"),
																										msgFile.getMessage("niciInst.cfgWriteError"));
			// The error has already been shown to the user; -1 reports the failure, 0 success.
			return (-1);
		}
		return (0);
	}

	/** Applies the settings in this component's properties sheet to it's own internal settings record.  Note that if its
	properties sheet is shared (which is one way to attach a component property sheet to another page) then that page will be
	responsible for calling this method as appropriate.  If this component has its own page(s) then calling this method
	is left to the Driver. */
	public void beApplySettings(InstallNode node) 
	{
		super.beApplySettings(node);
	}

	public void beComplete(InstallLocation portal)
	{
		PropertiesMsgFile msgFile = new PropertiesMsgFile (Driver.getInstance().getLocale(), niciMsgFile, null);
		InstallLog logFile = Driver.getInstance().getLogFile();

		ResponseFile rf = Driver.getInstance().getInputResponseFile();		
		if(!doBackEndInstall){
			logFile.writeLogFile(Driver.getInstance(), 1, 1, 0,
																		msgFile.getMessage("InfoMsg.installNotInstalled"));
		}else if(errFlag){
			Object[] errorMsg = new Object[]{srcPathForXENG};
			logFile.writeLogFile(Driver.getInstance(), 1, 1, 3,
																		msgFile.getMessage("ErrorMsg.installFails", errorMsg));
		}else{
			Object[] infoMsg = new Object[]{srcPathForXENG};
			logFile.writeLogFile(Driver.getInstance(), 1, 1, 0, 
																		msgFile.getMessage("InfoMsg.installSucceeds", infoMsg));		
			// The config file is written only when the install was requested and the module copy
			// succeeded.
			writeCfg(NextNICIcfg, msgFile);
		}    	
    super.beComplete(portal);
}

	// Methods and data for managing object's persistent state
	
	public int _pt_getClassId() 
	{		
		return _pt_metaNICIInstall.NICIInstallId;
	}
	
	public int _pt_getNumberOfSlots() 
	{		
		// This class adds no slots of its own. Adding a persistent field means raising this count
		// and adding matching cases, in the same order, to both switches below.
		int internalSlots =  0;  // add number of new slots
		
		return internalSlots + super._pt_getNumberOfSlots();
	}
	
	public void _pt_readSlot(int n, SlotReader s) 
	{				
		// Subtracting the superclass count gives this class's own slot index; with no own slots,
		// every n goes to the superclass.
		switch (n - super._pt_getNumberOfSlots()){
		}
		
		super._pt_readSlot(n, s);
		return;
	}
    
	public void _pt_writeSlot(int n, SlotWriter s) 
	{				
		switch (n - super._pt_getNumberOfSlots()){
		}
		
		super._pt_writeSlot(n, s);
		return;		
	}
	
	/**
	* The constructor used by POET OR when reading persistent fields.
	*/
	public NICIInstall(ObjectController c)
	{
	    super(c);
	}			   		
}
