/*
 * Worker thread that reads system DNs from a list file and, for each one, writes a delete STR file
 * and moves it into the directories the local inventory service uses. run calls init first, which
 * fills the fields the other methods rely on: the status logger, the scan, database and merge
 * directories, and the list file and temp path read from a properties file on the classpath. Then
 * readSystemDNsFromList collects the DNs, and generateDeleteSTRFile is called for each in order,
 * stopping at the first failure. The overall result is logged, and finished reports state 0
 * through the listener held by InventoryRemovalService.
 */
package com.novell.zenworks.system.inventory.InventoryRemoval;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.InvSyncService.SyncServiceUtils;
import com.novell.zenworks.desktop.inventory.common.InventoryService;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.common.ZENWorksInventoryConstants;
import com.novell.zenworks.desktop.inventory.servercommon.ServerCommonStatusLogger;
import com.novell.zenworks.desktop.inventory.servercommon.ServerConfig;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusConstantsIfc;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This file will be called for removing machine inventory from an existing repository
 */
public class InventoryRemovalWorker extends Thread implements
        ZENWorksInventoryConstants, ZENStatusConstantsIfc,
        InventoryRemovalErrorConstants
{
    static Tracer tracer = Tracer.getTracer("Z_InventoryRemovalService",
            "ZENInv - Inventory Removal Service", Tracer.BACKGROUND);

    static ResourceBundle resource = ResourceBundle
            .getBundle("com.novell.zenworks.system.inventory.InventoryRemoval.InventoryRemovalWorkerBundle");

    ServerCommonStatusLogger serverLog;

    String scanDirPath;

    String dbDirPath;

    String entMergeDirPath ;
        
    /**
     * Directory where each STR file is first written before being moved. It is the same FilePath
     * value that holds the list file.
     */
    String tempPath;

    String invServerType;

    File wsRemovalListFile;
    
    InventoryService invservice;

    /**
     * Millisecond timestamp used in the last generated file name. It starts as null, so the first
     * call never waits.
     */
    String previous_GMT = null;
       
    /**
     * Function to initialise
     */
    public boolean init()
    {
    	String serviceDN;
    	
        Hashtable hash = ServerConfig.getServerConfigProperties();

        String ndsTree = (String)hash.get("InvNdsTree");
        
        serviceDN = (String) hash.get("InventoryServiceDN");
        
        invservice = (InventoryService)hash.get("InvServiceObj");
		try
        {
        	// If the logger cannot be built, init returns false without logging anything, because
        	// there is no logger to report into.
        	serverLog = new ServerCommonStatusLogger(11, null, serviceDN, null);
        }
        catch (ZENStatusException e)
        {
            return false;
        }
		
        // Checked after the logger exists so that this failure can be recorded.
        if( (null == serviceDN) || (null == invservice) || (null == ndsTree) )
        {
            serverLog.addServerErrorMessage(15, UNABLE_TO_GET_SCANDIR, System.currentTimeMillis());
            tracer.out(ServerConstants.SUPPORT,
                        "Unable to get Inventory Service Handle");
            return false;
        }
        
        scanDirPath = invservice.getScanDir();
		dbDirPath = invservice.getDBDir();
		entMergeDirPath = invservice.getEntMergeDir();
		          		          
        if( (null == scanDirPath) || (null == dbDirPath) || (null == entMergeDirPath) )
        {
            serverLog.addServerErrorMessage(15, UNABLE_TO_GET_SCANDIR, System.currentTimeMillis());
            tracer.out(ServerConstants.DEVELOPER,
                        "Unable to get Inventory ScanDir Paths");
            return false;
        }

		/* open properties */
			
		InputStream serverPropStream = this.getClass().getResourceAsStream("/InventoryRemoval.properties");
			
		// getResourceAsStream returns null when InventoryRemoval.properties is not at the
		// classpath root; that case is handled in the else branch.
		if(null != serverPropStream)  
		{
				Properties p = new Properties();
				try
				{
					p.load(serverPropStream);
					String filePath = p.getProperty("FilePath");
					if( filePath != null)
					{
						// With FilePath set to /data/rm, the list file is
						// /data/rm/InventoryRemovalList.txt, and STR files are first created in
						// /data/rm.
						wsRemovalListFile = new File(filePath , "InventoryRemovalList.txt" );
						tempPath = filePath;
					}
					else
					{
						serverLog.addServerErrorMessage(15, UNABLE_TO_READ_FILEPATH, System.currentTimeMillis());
						tracer.out(ServerConstants.SUPPORT,
								"Unable to get FilePath property from InventoryRemoval.Properties");
						return false;
					}
				}
				catch (IOException e)
				{
					serverLog.addServerErrorMessage(15, UNABLE_TO_READ_FILEPATH, System.currentTimeMillis());
					tracer.out(ServerConstants.SUPPORT,"IOException occured while processing InventoryRemoval.properties " , e);
					return false;
				}
				finally
				{
					// Runs on every exit from the try, including the early return when FilePath is
					// absent, so the stream is closed each time.
					try
					{
						serverPropStream.close();
					}
					catch(IOException e)
					{
						tracer.out(ServerConstants.SUPPORT,"IOException occured while closing InventoryRemoval.properties " , e);
					}
				}
		}
		else
		{
			serverLog.addServerErrorMessage(15, UNABLE_OPEN_PROPERTIES_FILE, System.currentTimeMillis());
			tracer.out(ServerConstants.SUPPORT,"Unable to open InventoryRemoval.properties");
			return false;
		}
              
        return true;
    }

    /**
     * This method gets executed by the thread
     */
    public void run()
    {
        tracer.out(ServerConstants.SUPPORT, resource
                .getString("key_string_starting"));
        System.out
                .println(resource.getString("key_string_starting"));

        // finished is still called on failure, so the listener's state is set even when nothing is
        // processed.
        if (!init())
        {
            finished();
            return;
        }
                  
        boolean result = true;
        
        /* Read the system DNs from the InventoryRemovalList.txt File */
        Vector InventoryDNs = readSystemDNsFromList();
        // An empty list, which includes an unreadable list file, leaves result true, so the
        // success message is logged.
        if (InventoryDNs.size() == 0)
            tracer.out(ServerConstants.DEVELOPER,"InventoryDNs vector was empty");
        else
        {
            tracer.out(ServerConstants.DEVELOPER,"Read Inventory System DN names from list file");

            // Stops at the first DN that fails. Later DNs are not processed, and files already
            // moved for earlier DNs stay where they are.
            for (int j = 0; j < InventoryDNs.size(); j++)
            {
            	if(generateDeleteSTRFile(((String) InventoryDNs.elementAt(j))) == false)
            	{
            		result = false;
                	break;
            	}
            }

        }
    
        if(result)
        {
             tracer.out(ServerConstants.SUPPORT,"Inventory Removal Service executed successfully.");
             serverLog.addServerErrorMessage(0, SUCCESSFUL_EXECUTION, System.currentTimeMillis());
        }
	    else
	    {
	    	 tracer.out(ServerConstants.SUPPORT,"Error occured while processing InventoryRemoval service");
	    	 serverLog.addServerErrorMessage(15, EXCEPTION_DELSTR_FILE_CREATION, System.currentTimeMillis());
	    }
        finished();
    }


    /**
     * Gets System DNs from where inventory removal is required
     * 
     */
    private Vector readSystemDNsFromList()
    {
        // Returned empty when the file is missing, which run treats the same as an empty list.
        Vector InventoryDNs = new Vector();
        BufferedReader in = null;

        try
        {
            in = new BufferedReader(new FileReader(wsRemovalListFile));
        }
        catch (FileNotFoundException e)
        {
            tracer.out(ServerConstants.SUPPORT,"File not found "	+ wsRemovalListFile.getPath());
            serverLog.addServerErrorMessage(15, UNABLE_TO_READ_INVENTORY_REMOVAL_TXT, System.currentTimeMillis());
            return InventoryDNs;
        }

        tracer.out(ServerConstants.SUPPORT,"Opened the file " + wsRemovalListFile.getPath());
        
        String str;

        try
        {

            while ((str = in.readLine()) != null)
            {
            	// Only a truly empty line is skipped here. A line of spaces, or one with leading
            	// spaces, is added exactly as read.
            	if (!str.equalsIgnoreCase(""))
            	{
            		// Lines starting with '#' are treated as comments and skipped.
            		if(str.charAt(0) != '#')
            		{
            			tracer.out(ServerConstants.DEVELOPER,"Inventory DN read = "+str);
		                InventoryDNs.addElement(str);
            		}
            	}
            }
        }
        catch (IOException e)
        {
            // DNs read before the error are still returned.
            tracer.out(ServerConstants.SUPPORT,"Exception occured "	+ e.getMessage());
            serverLog.addServerErrorMessage(15, EXCEPTION_DURING_FILE_PROCESSING, System.currentTimeMillis());
        }

        try
        {
            // in cannot be null here, because the FileNotFoundException path has already returned.
            in.close();
        }
        catch (IOException e)
        {
            tracer.out(ServerConstants.SUPPORT,"Exception occured in in.close() :"
                            + e.getMessage());
            serverLog.addServerErrorMessage(15, EXCEPTION_DURING_FILE_PROCESSING, System.currentTimeMillis());

        }

        if (InventoryDNs.size() > 0)
        	tracer.out(ServerConstants.SUPPORT,	"Inventory DNs read [" + InventoryDNs.size()+ " entries] from the file");
        else
        	tracer.out(ServerConstants.SUPPORT,	"Could not read Inventory DNs from the file ");

        return InventoryDNs;
    }

    /**
     * Creates Inv Delete STR Files
     */
	public boolean generateDeleteSTRFile(String deleteReference)
	{
		 String new_GMT="";
		 Long date;
		 
		 date=new Long(System.currentTimeMillis());
		 new_GMT=date.toString();
		
		 // wait until the timestamp differs from the last one used
		 while(new_GMT.equalsIgnoreCase(previous_GMT)){
		 	 tracer.out(ServerConstants.DEVELOPER,"previous_GMT = "+previous_GMT);
			 tracer.out(ServerConstants.DEVELOPER,"new_GMT = "+new_GMT);			 
			 date=new Long(System.currentTimeMillis());
		 	 new_GMT=date.toString();
		 }
		 previous_GMT=new_GMT;
		 
		 String str;
		 String domain="123456789012";
		 String sequence="001";
		 String strFileName;
		
		 // The name is the fixed domain string, an underscore, the timestamp, an underscore and
		 // 001. With timestamp 1001 this gives domain_1001_001.STR.
		 str=domain+"_"+new_GMT+"_"+sequence;
		 strFileName=str+".STR";
             
		 File deleteRefSTR = new File(tempPath,strFileName);
		 // When the file cannot be created, the method returns false, which stops run's loop.
		 if (SyncServiceUtils.createDeleteSTRFile(deleteRefSTR,deleteReference,"",2,tracer))
		 {
			 // The destination depends on the service's roles. With the inventory service, the
			 // file goes to the scan directory only. Otherwise, with staging and a database, it is
			 // copied to the merge directory and moved to the database directory. With only a
			 // database, or only staging, it is moved to that one directory. If none of these
			 // apply, the file stays in tempPath and true is returned.
			 if(invservice.providesInventoryService())
             {
                 tracer.out(ServerConstants.SUPPORT,"Copy (using Rename) the file to " + scanDirPath);

				 if (!deleteRefSTR.renameTo(new File(scanDirPath,strFileName)))
					 return false;
             }    		 				 
		 	 else
		 	 {
		 	     if((invservice.providesStagingService()) && (invservice.hasDatabase()))
		 	     {
	                 tracer.out(ServerConstants.SUPPORT,"Copy the file to " + entMergeDirPath);   

					 // The copy must come before the rename below, because the rename removes the
					 // source file from tempPath.
					 SyncServiceUtils.copyFile(deleteRefSTR , new File(entMergeDirPath,strFileName), tracer);

					 tracer.out(ServerConstants.SUPPORT,"Copy (using Rename) the file to " + dbDirPath);   
					 // A failed rename returns false; the copy already placed in the merge
					 // directory stays there.
					 if (!deleteRefSTR.renameTo(new File(dbDirPath,strFileName)))
					 	return false;
				}
				else if(invservice.hasDatabase())
				{
	                 tracer.out(ServerConstants.SUPPORT,"Copy (using Rename) the file to " + dbDirPath); 
				     if (!deleteRefSTR.renameTo(new File(dbDirPath,strFileName)))
				     	return false;
				}
			    else if(invservice.providesStagingService())
			    {
	                 tracer.out(ServerConstants.SUPPORT,"Copy (using Rename) the file to " + entMergeDirPath); 
				     if (!deleteRefSTR.renameTo(new File(entMergeDirPath,strFileName)))
				     	return false;
				}	 		    
		 	 }
		  }
			 else
			 {
				 return false; 
			 }

		return true;
	}

    /**
     * Function to cleanup and exit the thread
     */
    public void finished()
    {
        System.out.println(resource.getString("key_string_completed"));
        tracer.out(ServerConstants.SUPPORT,
                "Cleanup done.  Inventory Removal service stopping.");
        // Relies on InventoryRemovalService.start having set serviceStatus before the thread was
        // started.
        InventoryRemovalService.serviceStatus
                .setState(0);
    }
    
    
}
