/*
 * Pushes updated directory-service modules to one NetWare server while a please-wait dialog is
 * shown, for Server4xInfoUI.copyDSModules. action first unloads a fixed set of NLMs on the server.
 * It then picks a module list and source folder from the OS version string and DS revision,
 * optionally backs each module up into sys:system\nds_back, and copies it into sys:system. Any
 * failure sets fileCopySuccesful to false and returns at once. Only a full pass appends the server
 * to owner.serversToRestartNDS, which the owner later counts to detect failures.
 */
package com.novell.application.install.updatends;

import com.novell.application.install.Driver;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.PleaseWaitAction;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ToolKit;

import java.lang.reflect.Array;
import java.util.Vector;

class DSModuleCopyWait extends PleaseWaitAction
{
	/**
	 * DS revision as an int, for example 755; its hundreds digit picks the NDS 7 or NDS 8 branch
	 * in action.
	 */
	private int dsv;
	private String osVersion;
	private String serverName;
	private String dest;
	private String srcLocation;
	/**
	 * Starts true and is set false on any unload, copy or install failure; the owner reads it
	 * through getfileCopySuccesful after performAction returns.
	 */
	private boolean fileCopySuccesful;
	/**
	 * Read once at construction from the custom UI's backup checkbox, so later changes to the box
	 * do not affect this instance.
	 */
	private boolean backupFiles;

	/**
	 * Slot 0 holds the server name for the log messages written here.
	 */
	private Object[] arg;
	/**
	 * Substitution pair for FileBackedUp and FileCopied: the current module name and the backup
	 * directory, rewritten on each loop pass.
	 */
	private Object[] fileName;
	private String[] dsFiles;
	private String[] dsFileNames410 = new String[] {"ds.nlm", "dsmaint.nlm", "dsmerge.nlm", "dsrepair.nlm", "dsview.nlm"};
	private String[] dsFileNames411 = new String[] {"ds.nlm","dsrepair.nlm", "sguid.nlm"};
	private String[] dsFileNamesNDS7 = new String[] {"ds.nlm","dsrepair.nlm"};
	private String[] dsFileNamesNDS8 = new String[] {"dsrepair.nlm"};
	/**
	 * Modules that must not stay loaded while files are replaced; each loaded one is unloaded
	 * before any copy starts.
	 */
	private String[] NLMsToCheck = new String[]
				{"install.nlm", "nwconfig.nlm", "dsi.nlm", 	
				"dsrepair.nlm", "dsview.nlm", "dsmig.nlm", "dsmaint.nlm", 	
				"dsbacker.nlm", "nuwagent.nlm", "nwi.nlm", "nwids.nlm", "nwidsis.nlm"};

	private final Server4xInfoUI owner;

	DSModuleCopyWait(Server4xInfoUI owner, String osVersion, String serverName, Long dsVersion)
	{
		this.owner = owner;

		fileCopySuccesful = true;
		backupFiles = this.owner.productNode.getServer4xCustomUI().getBackupDSFilesState();

		// second slot holds the NLM name for the unload failure message
		arg = new Object[2];
		fileName = new Object[2];

		dsFiles = null;
		
		dsv = dsVersion.intValue();
		this.osVersion = osVersion;
		this.serverName = serverName;
		setAllowCloseDialog(false);

		dest = "netware://Servers/" + serverName + "/FileSystem/sys/system/";
		arg[0] = (Object)serverName;
	} 

	// get state
	public boolean getfileCopySuccesful() 
	{ 
		return fileCopySuccesful; 
	}

	public void action()
	{
		try
		{
			RemoteNLMProxy rp = new RemoteNLMProxy(serverName);
			
			int arraySize = Array.getLength(NLMsToCheck);
			// Stops at the first NLM that fails to unload, so no file is copied to that server and
			// it is not queued for an NDS restart.
			for (int i=0; i<arraySize; ++i)
			{
				// check to see if certain NLMs are loaded, if so unload them.
				if (rp.isNLMLoaded(NLMsToCheck[i]))
				{
					if (rp.unloadRemoteNLM(NLMsToCheck[i]) == false)
					{
						arg[1] = (Object)NLMsToCheck[i];
						owner.log.writeLogFile(this,1,1,
						owner.messageFile.getMessage("UpdateNDS.UnloadNLMFailed", arg));

						fileCopySuccesful = false;
						return;
					}
				}
			}
				
			CopyEngine ce = new CopyEngine(); 
	
			// Compared untrimmed, so the version string must carry its leading space to match; the
			// 5.00 test below trims instead.
			if ( osVersion.equals(" 4.10") )
			{
				dsFiles = dsFileNames410;
				srcLocation = 
						"\\..\\products" +
						"\\NDSUpdate410";
			}
			else if (osVersion.equals(" 4.11") )
			{
				dsFiles = dsFileNames411;
				srcLocation = 
						"\\..\\products" +
						"\\NDSUpdate411";
			}
			else if ((dsv / 100) == 7 && dsv < 762L) 
			{
				dsFiles = dsFileNamesNDS7;
				srcLocation = 
						"\\..\\products" +
						"\\NDS7Update";
						
		   		// On a 5.00 server masv.nlm also goes to the server's DOS working path; if that
		   		// copy fails, the pass ends before any DS module is copied.
		   		if ( osVersion.trim().equals("5.00") )
		   		{
					NetWareDos dos = new NetWareDos(serverName, false);
					String wp = dos.getDosCurrentWorkingPath();
								
					if (!dos.copyToDos(srcLocation, "masv.nlm", wp, "masv.nlm", 6))
					{
						owner.log.writeLogFile(this,1,1,
							owner.messageFile.getMessage("UpdateNDS.CopyFilesFailed", arg));
						fileCopySuccesful = false;
						return;
					}								
				}	
    			}
	    		else if ((dsv / 100) == 8 && dsv < 835L) 
	    		{
	    			owner.unzipEDirSys(serverName);
	    			dsFiles = dsFileNamesNDS8;
		   	srcLocation = 
				ToolKit.getDefaultToolKit().getNITargetPath() +
				"\\edirsys";
			}
	
			for (int n=0; n<dsFiles.length; ++n) 
			{
				String moduleName = "sys:system\\" + dsFiles[n]; 
				fileName[0] = (Object)dsFiles[n];
				fileName[1] = (Object)"sys:system\\nds_back";

				Object loc = new FileLocation( moduleName );
				//If the backup files check box is checked then copy the file present in the 
				//netware device to the backup directory
				if ( backupFiles )
				{
					int intCopyStatus = 0;
					String srcBackup = "netware://Servers/" + serverName + "/FileSystem/sys/system/"; 
					String destBackup = "netware://Servers/" + serverName + "/FileSystem/sys/system/nds_back"; 
					if ((intCopyStatus = ce.copy(dsFiles[n], srcBackup, destBackup)) !=0)
					{
						owner.log.writeLogFile(this,1,1,
                				 	owner.messageFile.getMessage("UpdateNDS.BackupFilesFailed", arg));
					}
					else
					{
						owner.log.writeLogFile(this,1,0,
                						owner.messageFile.getMessage("UpdateNDS.FileBackedUp", fileName));
					}
		    		}						
					// Copies the module under the same name from srcLocation to dest; the first
					// non-zero status shows an error box and ends the pass, so later modules are
					// not copied.
					if ((ce.copy(dsFiles[n], dsFiles[n], srcLocation, dest, 3)) != 0) 
					{
						String[] s = {srcLocation, 
									 dsFiles[n], 
									 serverName};
						MessageBox msgBox = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), 
						owner.messageFile.getMessage("UpdateNDS.CopyDSFileErrTitle"),
						owner.messageFile.getMessage("UpdateNDS.CopyDSFileError", s));
																	
						owner.log.writeLogFile(this,1,1,
		                            		owner.messageFile.getMessage("UpdateNDS.CopyFilesFailed", arg));
						fileCopySuccesful = false;
						return;
					}
					else
					{
						owner.log.writeLogFile(this,1,0,
                				 	owner.messageFile.getMessage("UpdateNDS.FileCopied", fileName));
					}
		  	}
		}
			catch(InstallException n)
			{
				// Any InstallException from the proxy, the copy engine or the DOS copy lands here
				// and marks the whole server as failed.
				MessageBox msgBox = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), 
					owner.messageFile.getMessage("UpdateNDS.TreeTitle"), "Exception" + n);
				n.printStackTrace();
				fileCopySuccesful = false;
				return;
			}
			// Reached only after every module is copied; each entry is a two-element Vector of the
			// server name and Boolean true.
			Vector serverData = new Vector(2);
			serverData.addElement((Object)serverName);
			serverData.addElement(new Boolean(true));
			owner.serversToRestartNDS.addElement(serverData);
		} 
}
