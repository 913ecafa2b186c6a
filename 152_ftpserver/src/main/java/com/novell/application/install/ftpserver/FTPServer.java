/*
 * Installs and removes an FTP server product on a destination server by extending InstallProduct
 * hooks. install records the target server name. saveSettingsToResponseFile sets bOldVersion when
 * the toolkit reports an existing version. applySettings rewrites the start entries in the
 * server's autoexec.ncf, loads an upgrade module, and logs its outcome only when bOldVersion was
 * set. nodeRemoveCustom strips those autoexec.ncf entries and deletes the product's configuration
 * and log files.
 */
package com.novell.application.install.ftpserver;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ToolKit;

import java.io.File;

public class FTPServer extends InstallProduct
{
	/**
	 * Fixes the serialized form's identity; the transient fields below are left out of it and come
	 * back null after deserialization.
	 */
	static final long serialVersionUID = -5919980801557066823L;
	transient public String destServer;
	transient String dirname;	
	transient String dirloc;
	/**
	 * Not transient, so unlike the server name fields it is kept when the object is serialized;
	 * only saveSettingsToResponseFile sets it to true.
	 */
	public boolean bOldVersion = false;
	transient public String currentFTPVersion;

    public int install(InstallLocationProxy target)
    {
        // Save the destination server name
        destServer = target.getServerName();
        // The server name is stored before delegating; the base install's result is returned.
        return super.install(target);
    }  

   /*****************************************************************************
    * add the start FTP command to the autoexec.ncf file.                       *
    ****************************************************************************/
    public void applySettings() 
    {
        super.applySettings();
        ConfigFile autoEdit;
        
        try 
        {

           // Read from the first destination location rather than trusting the transient
           // destServer field.
           destServer = this.getDestinationLocation(0).getServerName();
           autoEdit = ConfigFile.open(destServer, "SYS:\\SYSTEM", "autoexec.ncf");
           int	theline ;
            
			// Only the first nwftpd line is deleted here, while the two loops below remove every
			// match so a repeated apply never duplicates the block.
			if ((theline = autoEdit.search("nwftpd")) != -1)
			   {
               autoEdit.deleteLine(theline);
               }

			// search matches substrings, so this also removes the end marker of an earlier block.
			while ((theline = autoEdit.search("#Added By FTP Server")) != -1)
			   {
               autoEdit.deleteLine(theline);
               }
			while ((theline = autoEdit.search("ftpstart.ncf")) != -1)
			   {
               autoEdit.deleteLine(theline);
               }
                        
           // The three inserts share the same "END" position argument and run in this order:
           // opening marker, ftpstart.ncf, closing marker.
           autoEdit.insertLine("#Added By FTP Server", "END");
           autoEdit.insertLine("ftpstart.ncf", "END");
           autoEdit.insertLine("#Added By FTP Server END", "END");
           autoEdit.close();
            
            
            // log whether the upgrade module could be loaded
            InstallLog log;
            new ToolKit();
            InstallLocale locale = new InstallLocale();  
            PropertiesMsgFile msgFile = new PropertiesMsgFile(locale, "ftp", null);
            log = Driver.getInstance().getLogFile();             
            
            String msg = msgFile.getMessage("ftp.UpgradeSuccess");
            String fmsg = msgFile.getMessage("ftp.UpgradeFail");
            
            String serverName = this.getDestinationLocation(0).getServerName();
            
            RemoteNLMProxy nlmproxy = new RemoteNLMProxy(serverName);
            // The upgrade module is loaded whether or not an older version was found; bOldVersion
            // only decides whether the result is logged.
            boolean ret = nlmproxy.loadRemoteNLM("FtpUpgrd.nlm");
            
            if(!bOldVersion)
            {
            	return;
            }
            
            if (ret)
            {
                log.writeLogFile(this, 1, 0, msg);
            }
			else
			{
                log.writeLogFile(this, 1, 0, fmsg);			
			}
        }      
        
        catch(InstallException e) 
        {
			// Any editor or load failure ends the method here without rethrowing, so callers
			// cannot tell that autoexec.ncf was left unchanged.
			e.printStackTrace();
            return;
        }  
           
    } // end applySettings        
   
   /*****************************************************************************
    * remove the FTP server lines from the autoexec.ncf and delete the FTP      *
    * server configuration and log files.                                       *
    ****************************************************************************/
     public int nodeRemoveCustom(InstallLocationProxy serverProxy) throws InstallException 
     {
        super.nodeRemoveCustom(serverProxy);
        
        destServer = this.getDestinationLocation(0).getServerName();

        try
        {
           int removeResult;                    
           ConfigFileEditor autoEdit = ConfigFile.open(destServer, "SYS:\\SYSTEM", "autoexec.ncf");
           
			// Each entry is removed at most once here, unlike the loops in applySettings.
			if ((removeResult = autoEdit.search("nwftpd")) != -1)
			{
				autoEdit.deleteLine(removeResult);
			}

			if ((removeResult = autoEdit.search("ftpstart.ncf")) != -1)
			{
				autoEdit.deleteLine(removeResult);
			}

			// Because search matches substrings, this first search finds whichever marker line
			// comes first; for a block written by applySettings that is the opening marker, and
			// the next search then finds the END line.
			int aRemove = autoEdit.search("#Added By FTP Server");
				
				if (aRemove != -1)
				{
				   autoEdit.deleteLine(aRemove);
				}
				
			int aRemoveEnd = autoEdit.search("#Added By FTP Server END");
				
				if (aRemoveEnd != -1)
				{
				   autoEdit.deleteLine(aRemoveEnd);
				}
    
            autoEdit.close();                
            
			// These paths are checked and deleted through java.io.File on the machine running this
			// code.
			String file1 = "sys:\\etc\\ftpserv.cfg" ; 
			String file2 = "sys:\\etc\\ftpaudit.log" ;
			String file3 = "sys:\\etc\\ftpstat.log" ;
			String file4 = "sys:\\etc\\ftpd.log" ;
			String file5 = "sys:\\etc\\ftpintr.log" ;
			String file6 = "sys:\\etc\\Ftprest.txt" ;
		
			deleteFile(file1) ;
			deleteFile(file2) ;
			deleteFile(file3) ;
			deleteFile(file4) ;
			deleteFile(file5) ;
			deleteFile(file6) ;
        }  
        
        catch(InstallException e)
        {
            e.printStackTrace();
            // InstallException is passed on to the caller, while other exceptions are swallowed
            // below.
            throw e;
        }
        catch(Exception e)
        {
            // Any other failure here stops the remaining deletions, yet the method still returns 0.
            e.printStackTrace();
        }	
        
        return 0;
    }    

     public void saveSettingsToResponseFile()
 	{
 		super.saveSettingsToResponseFile() ;
 		try
 		{
 		
		 	ToolKit toolkit = new ToolKit();


		 	// A null result means no existing NWFTP version was reported on the first destination
		 	// server, so bOldVersion stays unchanged.
		 	currentFTPVersion = toolkit.getVersion("NWFTP", this.getDestinationLocation(0).getServerName());
		 	
		 	if(currentFTPVersion == null)
		 	{
		 		return;
		 	}
	 		
		 	// Any non-null version, whatever its value, marks the install as an upgrade.
		 	bOldVersion = true ;
 		
 		
 		} catch (InstallException e) {
 			e.printStackTrace() ;
 		} catch (Exception e1) {
 		}		
 		
 		
 	}

	/**
	 * Deletes only an existing file; the result of delete is not checked, so a file that cannot be
	 * removed is left in place silently.
	 */
	public void deleteFile( String filename )
	{
		File path ;
		
		try
		{
			path = new File( filename );
		
			if( path.exists() == true )			
				path.delete() ;
		}
		catch ( Exception e )
		{
			// failures are ignored
		}	
	}
     
} // end class
