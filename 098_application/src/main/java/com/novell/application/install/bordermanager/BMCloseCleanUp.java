/*
 * Cleanup that BMCloseScreen registers with the driver when its Close button is chosen. do_cleanup
 * runs three steps in a fixed order: it deletes leftover directories and files, strips the
 * USER-DATA section from a response file, and removes a list of product versions from the product
 * database. One message file in the driver locale is made up front and passed to the steps that
 * log failures.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.File;
import java.util.Vector;

public class BMCloseCleanUp extends BMCleanUp	 {	

	static String bmMsgFile = "bm";

	public void do_cleanup() 
	{
		System.out.println(
			"before getting new properties msgfile");
		PropertiesMsgFile mf =
			new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile); 
		System.out.println("Super : The do_cleanup function is called");
		deleteDirAndFiles(mf);
		System.out.println("Delete dirfiles went off smoothly");

		cleanUpResponseFile(mf);	
		System.out.println("Cleanup responsefile went off smoothly");
			
		removeFromProductDB();
		System.out.println("Remove from product db went off smoothly");
	}
	
	protected void deleteDirAndFiles(PropertiesMsgFile mf)
	{
		ToolKit tk = new ToolKit();

		// 1 is the NetWare OS type
		if (Util.getOStype() == 1) 
		{
			String dirsToDelete[] = {"sys:\\system\\41x",
                   					 "sys:\\system\\startup",
                   					 "sys:\\en_us",
                                     "sys:\\es",
                                     "sys:\\br",
                                     "sys:\\it",
                                     "sys:\\de",
                                     "sys:\\ja",
                                     "sys:\\fr",
 				 					 "sys:\\ni\\update\\license\\bmlic",
									 "sys:\\ni\\update\\license\\bmshplic"};


			// Language and license directories go first, then single files, then the upgrade
			// directory, which has its own extra check.
			deleteDirs(dirsToDelete, mf);								


            String MsgFilesTobeDeleted[] = {
  									"sys:\\NIMsg.properties",
  									"sys:\\NIMsg_de.properties",
                                    "sys:\\NIMsg_es.properties",
                                    "sys:\\NIMsg_fr.properties",
                                    "sys:\\NIMsg_it.properties",
                                    "sys:\\NIMsg_ja.properties",
                                    "sys:\\NIMsg_pt.properties",
                                    "sys:\\ni\\update\\bin\\bcapi.nlm",
                                    "sys:\\ni\\update\\bin\\bcapijv.nlm",
                                    "sys:\\ni\\update\\lib\\bcapijv.class",
                                    "sys:\\ni\\bin\\inetlbjv.nlm"};

			deleteOldMessageFiles(MsgFilesTobeDeleted);

            String dirToDelete = "sys:\\public\\brdrmgrfc";
			deleteUpgradeDirAndFiles(dirToDelete, mf);

		}
		
		
	}

	protected void deleteUpgradeDirAndFiles(String dirName, PropertiesMsgFile mf)
	{
		File f = new File(dirName);
		ToolKit tk = new ToolKit ();
		// Both conditions must hold: the NBMFC product check must come back empty and the path
		// must be a directory; otherwise nothing is removed and nothing is logged.
		if (checkProductID() && f.isDirectory())
		{
		 	InstallLog log = tk.getLogFile();

			try 
			{
                 // DeleteDirectory does its work in its constructor; an InstallException is
                 // written to the install log with the directory name appended and is not
                 // rethrown.
                 new DeleteDirectory(dirName);
			} catch (InstallException ie) 
			{
				log.writeLogFile(this, 1, 0,
									                    mf.getMessage("ErrorMsgNotTranslatable.deleteDir") +
                                                         dirName);
			}
        }
	
    }
	
	protected void deleteOldMessageFiles(String[] filesNames)
	{
		for (int i = 0; i < filesNames.length; i++) 
		{
			File fileToDelete = new File(filesNames[i]);
			// The boolean result is ignored, so files that are absent or cannot be removed are
			// passed over silently.
			fileToDelete.delete();
		}
	}

	protected void deleteDirs(String[] dirsToDelete, PropertiesMsgFile mf)
	{
		ToolKit tk = new ToolKit();

		// Each path is handled on its own; a failure for one is logged with its name and the loop
		// continues with the next.
		for (int i = 0; i < dirsToDelete.length; i++) 
		{
			String dirName = dirsToDelete[i];
		 	InstallLog log = tk.getLogFile();

			try 
			{
                 new DeleteDirectory(dirName);
			} catch (InstallException ie) 
			{
				log.writeLogFile(this, 1, 0,
									                    mf.getMessage("ErrorMsgNotTranslatable.deleteDir") +
                                                         dirName);
			}
        }
	
	}

	protected boolean checkProductID()
	{
		Products p = new Products();
		String checkingArr[] = {"NBMFC"};
		Vector prodsVec = new Vector();
		Vector confirmationVec = p.checkProductsDAT(checkingArr);
		// Returns true only when the vector returned for the single ID NBMFC is empty.
		if (confirmationVec.size() == 0)
			return true;
		else
			return false; 
	}

	protected void cleanUpResponseFile(PropertiesMsgFile mf)
	{
		
		 ToolKit tk = new ToolKit();
        
			 InstallLog log = tk.getLogFile();
		  
		ResponseFile responseFile = tk.getResponseFile();
		// Works on a new ResponseFile built from the toolkit's one and reinitialized; a failure
		// there is logged and passed to abortError.
		ResponseFile userResponse =
			new ResponseFile(responseFile);
				
			try {
				if (userResponse != null)
					userResponse.initialize(false, false);		
			} catch (Exception e) {
			 log.writeLogFile(this, 1, 3,
									mf.getMessage("ErrorMsgNotTranslatable.responseFileRe-initialize"));
			 tk.abortError(e);
		 }
		
		 userResponse.deleteSection("USER-DATA", true);

		 userResponse.putString(null, null, null);
	}
	
	protected void removeFromProductDB()
	{
		// Eleven product version IDs are deleted one by one, in the order listed.
		Products p = new Products();
 		p.deleteProductVersion("BM35C");
 		p.deleteProductVersion("BM35SP");
 		p.deleteProductVersion("BM35EP");
 		p.deleteProductVersion("BM35F");
 		p.deleteProductVersion("BMEE3SP1");
		p.deleteProductVersion("BM3SP3");
		p.deleteProductVersion("BM3SP2");
		p.deleteProductVersion("BM3SP1");
		p.deleteProductVersion("BMEESP1");
		p.deleteProductVersion("BM36SP");
		p.deleteProductVersion("BM37SP");
	}

}
