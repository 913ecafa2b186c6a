/*
 * Installs the SAS component by passing an administrator ID from the front end to a server module
 * and waiting on marker files for its result. Front-end validation asks for an account with admin
 * rights and stores it in the output response file. At completion the ID is read back from the
 * input response file, old markers are removed, a start marker is written and the module is
 * launched with the ID and both marker paths. The back end then polls for the sync marker, logs
 * success or failure from the error marker and runs the inherited completion.
 */
package com.novell.application.install.security.sas;

import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import com.novell.application.install.Driver;
import com.novell.application.install.FeDriver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLog;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.MessageBox;
import com.novell.application.install.NSIAuthenticator;
import com.novell.application.install.PleaseWaitBox;
import com.novell.application.install.PropertiesMsgFile;
import com.novell.application.install.ResponseFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SASInstall extends InstallProduct implements PersistentObject
{
    /**
     * Marker files shared with the launched module. The sync marker's appearance ends the wait,
     * and the error marker's presence means failure. A start marker still present at timeout is
     * logged as the module failing to load.
     */
    static String startSyncFileName	= "sys:\\system\\sasi.tmp";
    static String syncFileName 		= "sys:\\system\\sasi.syn";
    static String errorFileName 	= "sys:\\system\\sasi.err";
    static String logFileName 		= "sys:\\system\\sasi.log";

    static String sasiNLM 			= "sys:\\system\\sasi";
    static String sasiMsgFile 		= "sasi";
    /**
     * Locate the admin ID. feValidateSelection writes it to the output response file and
     * beComplete reads it from the input response file.
     */
    static String adminKey 			= "adminID";
    static String securitySection 	= "Security";

    /**
     * Returns false and stores nothing when the driver has no output response file.
     */
    private boolean fePutLoginInfoToOutputFile(String value) 
    {
        Driver driver = Driver.getInstance();

        ResponseFile options = driver.getOutputResponseFile();
        if ( options == null )
    	{  // GUI Failed
    		return false;
    	}
        
        options.putString(securitySection, adminKey, value);
        return true;
    }
    
    /**
     * Fails without asking the superclass when no account is chosen (null) or it cannot be stored.
     */
    public boolean feValidateSelection()
    {   
        boolean    result = false;
        PropertiesMsgFile mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), sasiMsgFile, null);

		NSIAuthenticator na = new NSIAuthenticator();
		String adminID = null; 

		adminID = na.getUserWithAdminRights("", mf.getMessage("HelpMsg.LoginHelp"));
		if (adminID == null)
			return false;

		if (fePutLoginInfoToOutputFile(adminID) == false)
			return false;
		
		result = super.feValidateSelection();
    	return result;
	} 

	/**
	 * Returns -1 and shows an error box only on SecurityException. A delete that merely returns
	 * false, such as for a missing file, still gives 0.
	 */
	private int deleteFile(String fileName, PropertiesMsgFile mf)
	{
		int rc = 0;
           
		try
		{   	
			File f = new File(fileName);
			f.delete();
    	}
		catch (SecurityException e)
		{
			rc = -1; // can't delete file.
           
			Object[] args = new Object[1];
			args[0] = fileName;
                        
			MessageBox mb = new MessageBox(FeDriver.getFeDriver().getDriverUI(), mf.getMessage("Windows.errorTitle"), mf.getMessage("ErrorMsg.cantDelFile", args));
		}
        
		return rc;
	} 
    
	/**
	 * Replaces any existing file with msg in the platform default charset. On IOException it
	 * closes the stream if it was opened, shows an error box and returns -1.
	 */
	private int writeFile (String fileName, String msg, PropertiesMsgFile mf)
	{
        int rc = 0;  
        
		FileOutputStream fos = null;
		try
		{
            fos = new FileOutputStream(fileName);
            fos.write(msg.getBytes());
            fos.close ();
        }
		catch (IOException e)
		{
			rc = -1; // can't open file
			if (fos != null)
				try { fos.close(); } catch (IOException e2) { }
            
			Object args[] = new Object[1];
			args[0] = fileName;
			new MessageBox(FeDriver.getFeDriver().getDriverUI(), mf.getMessage("Windows.errorTitle"), mf.getMessage("ErrorMsg.cantWriteFile", args));
		}

        return rc;
	} 
    
	public void beComplete(InstallLocation il)
	{	
        String adminID;
        String msg;
		PropertiesMsgFile mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), sasiMsgFile, null);

        // get a response file from the UI
        ResponseFile options = Driver.getInstance().getInputResponseFile();
        if (options == null)
        {
			// GUI Failed
			msg =  mf.getMessage("ErrorMsg.cantOpenBeInRsp");
			MessageBox mb = new MessageBox(FeDriver.getFeDriver().getDriverUI(), mf.getMessage("Windows.errorTitle"), msg);
			return;
        }

        adminID = options.getString(securitySection, adminKey);
		// Old markers go first so that leftovers from an earlier run cannot end the wait early or
		// be read as this run's failure.
		deleteFile(errorFileName, mf);    
	
		deleteFile(syncFileName, mf);	

		deleteFile(startSyncFileName, mf);	

		// Without the start marker, completion stops here and the inherited beComplete is skipped.
		if (writeFile (startSyncFileName, "sync", mf) != 0)
			return;
	
		try
		{
			// Each argument is passed separately, so an admin ID with spaces stays one argument,
			// and a missing one makes the launch fail.
			Runtime.getRuntime().exec(new String[] { sasiNLM, "-4", adminID, startSyncFileName, syncFileName });
		}
		catch (Exception e)
		{
			MessageBox mb = new MessageBox(FeDriver.getFeDriver().getDriverUI(), mf.getMessage("Windows.errorTitle"), e.toString());    
		}

		// There is one initial 1-second sleep and one after each of the first nine checks. So the
		// tenth check, where inc reaches 0, comes about 10 seconds in.
		int inc = 10;
        
		// Display the wait box
		PropertiesMsgFile mf1 = new PropertiesMsgFile();

		PleaseWaitBox    waitBox = new PleaseWaitBox(mf1.getMessage("Driver.Wait"), mf.getMessage("InfoMsg.addSasObjects") );   
		File syncFile = new File(syncFileName);
		File startSyncFile = new File(startSyncFileName);
        
		try
		{
			Thread.sleep(1000);
			while (1==1)
			{
				inc--;           // Wait 10 seconds then give up
				// The timeout counts only if the start marker still exists. The marker is deleted,
				// the wait box closed, the failure logged and the inherited completion run.
				if (inc==0 && startSyncFile.exists())   // timeout, get out of loop
				{
					startSyncFile.delete();
					waitBox.dispose();
					InstallLog logFile = Driver.getInstance().getLogFile();
					logFile.writeLogFile(Driver.getInstance(), 1, 1, 3, mf.getMessage("ErrorMsg.cantLoadSasiNlm"));               
					super.beComplete(il);
					return;
				}            
				if (syncFile.exists())
				{
					syncFile.delete();
					break;
				}
				Thread.sleep(1000);
			}
		}
		catch (Exception e) 
		{
			// do nothing	
		}
    
		waitBox.dispose();		
		
		try
		{   
			File f = new File(errorFileName);
			InstallLog logFile = Driver.getInstance().getLogFile();

			// Only the error marker's existence decides which message is logged.
			if (f.exists())
				logFile.writeLogFile(Driver.getInstance(), 1, 1, 3, mf.getMessage("ErrorMsg.installFails"));                       
			else
                  logFile.writeLogFile(Driver.getInstance(), 1, 1, 0, mf.getMessage("InfoMsg.installSucceeds"));

		}
		catch (Exception e)
		{            
			InstallLog logFile = Driver.getInstance().getLogFile();
			logFile.writeLogFile(Driver.getInstance(), 1, 1, 3, e.toString());                        
		}
		
		super.beComplete(il);
	} 

    public int _pt_getClassId()
    {  
        return _pt_metaSASInstall.SASInstallId; 
    }

    public int _pt_getNumberOfSlots()
    { 
        return super._pt_getNumberOfSlots(); 
    }

    public void _pt_readSlot(int slotNumber, SlotReader sr)
    {
        // Slots are numbered after the superclass's. With none added, every slot goes to the
        // superclass.
        switch(slotNumber - super._pt_getNumberOfSlots())
        {
            case 0:
            default:
                super._pt_readSlot(slotNumber, sr);
        }
    }

    public void _pt_writeSlot(int slotNumber, SlotWriter sw)
    {
        switch(slotNumber - super._pt_getNumberOfSlots())
        {
            case 0:
            default:
                super._pt_writeSlot(slotNumber, sw);
        }
    }

    public SASInstall()
    { }

    public SASInstall(ObjectController oc)
    {
        super(oc);
    }

}
