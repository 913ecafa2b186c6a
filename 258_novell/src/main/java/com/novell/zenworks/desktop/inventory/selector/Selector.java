/*
 * Runs as a background thread that repeatedly lists the scan directory and orders its regular
 * files by last-modified time. It routes each STR file to the database directory, the merge
 * directory or a conv subfolder, and deletes the files it discards. processFiles first loads
 * either the profiling paths from selector.properties or the server configuration, then loops
 * until the CheckPoint reports a stop; run reports service-manager states around it. For each file
 * the thread takes named Synch locks shared with other modules and tracks each one with a boolean
 * flag so ReleaseLocks and finally blocks unlock only what is held. Fields such as scanFileName,
 * newFileName and fileDataScanDir carry the current file between methods, so the helpers only make
 * sense during a loop iteration.
 */
package com.novell.zenworks.desktop.inventory.selector;

import com.novell.utility.servicemanager.ServiceStatusChangeListener;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.InventoryService;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.common.SyncServiceTable;
import com.novell.zenworks.desktop.inventory.servercommon.ServerConfig;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusException;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;
import com.novell.zenworks.desktop.inventory.utility.QuickSortVector;
import com.novell.zenworks.desktop.inventory.utility.ZenRandomAccessFile;
import com.novell.zenworks.desktop.inventory.utility.synchronization.SenderSelectorSynchronization;
import com.novell.zenworks.desktop.inventory.utility.synchronization.Synch;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;

//================================================================================================================
//																			  	 	                       //
//     This is main program thread for the Selector Module.											   //
//     1.Picks up the STR files in the scan directory, oldest first.							                   //
//	   2.Moves or copies the file based on the type Full, Delete, Delta or SchedFull to the appropriate       //
//	     directories.                                                                                          //
//	   3.Processes the STRs of a workstation only when the NDS sequence number allows it.	                   //
//     4.Deletes the files that are invalid or have been processed.										       //
//     5.Moves 3.0 SP1EP1 STRs to a seperate conversion folder so that Storer only has to worry about the      //
//       new STR.																							   //
//     6.Keeps the Synchronization Hashtable of the workstations up to date.								   //
//																											   //
//================================================================================================================


public class Selector  extends Thread
{

	/**
	 * Filled from the classpath resource selector.properties at the start of processFiles; its
	 * keys switch profiling on and set the per-file delay.
	 */
	private java.util.Properties testProps = new java.util.Properties();
	/**
	 * True when selector.properties enables profiling; then the paths come from the properties
	 * instead of the server configuration, status-log updates are skipped, and the flag is passed
	 * to FileData and the sequence-number calls.
	 */
	private boolean bprofileStatusFlag = false;
	/**
	 * Paths read from the scandir, dbdir and entmergedir keys; copied into the working paths only
	 * when profiling is on.
	 */
	private String profiledScanDirPath;
	private String profiledDbDirPath;
	private String profiledEntMergeDir;
	
	/**
	 * When true, deleteFile renames the file into a TEMPSTR folder under the scan directory
	 * instead of deleting it; processFiles sets it false at its start.
	 */
	private boolean bBackupTheSTRFile = false;

	private long sourceFilelLength = 0;
	
	/**
	 * Working directories; dbDirPath is used only when dbDirPresent is true and entMergeDir only
	 * when entDirPresent is true.
	 */
	private String scanDirPath;
	private String dbDirPath;
	private String entMergeDir;
	/**
	 * Full paths of the current file in the scan, database and merge directories, rebuilt for each
	 * file and read by transferFile, processFullScan and cleanUp.
	 */
	private String scanFileName;
	private String dbFileName;
	private String entFileName;
	/**
	 * Set true before each file's transfers and cleared by transferFile when a destination lock is
	 * refused; callers read it afterwards to decide whether to retry the same file.
	 */
	private boolean transferLockStatus;
	/**
	 * Last instance made by createSelector; main starts it.
	 */
	private static Selector selectorInstace;

	/**
	 * ServerConfig property table; its InvServiceObj, NDSTree and InventoryServiceDN entries are
	 * read during setup.
	 */
	private java.util.Hashtable hash;

	/**
	 * Files of the current listing, wrapped as FileClass name and modification time and sorted by
	 * SelectorCompareTime; set to null after each pass.
	 */
	private QuickSortVector sortedFileList;
	/**
	 * Count of regular files in the current listing; zero makes the loop idle.
	 */
	private int numFiles;
	/**
	 * fileDataScanDir holds the current STR in the scan directory; its length, type, product id
	 * and sequence number drive the routing.
	 */
	FileData fileDataScanDir ;
	FileData fileDataDBdir ;
	FileData fileDataMergeDir;
	/**
	 * originalFileName is the listed name; newFileName is that name without its sequence number
	 * and serves as the group key and the synch-table value.
	 */
	String originalFileName;
	String newFileName;
	String errorString;
	/**
	 * Named locks fetched in processFiles before the loop; getLock returning false means another
	 * module holds that name, and each lock taken is mirrored by a flag below.
	 */
	Synch synSelectorStorerObject;
	Synch  synSelectorXMLAgentObject; 
	/**
	 * Tree and server names passed to each SelectorStatusLogger built by upDateServerStatusLog;
	 * set only in non-profiled mode.
	 */
	String errorTreeName;
	String errorServerName;
	/**
	 * Shared object whose monitor is held for the sequence check and all transfers of a file.
	 */
	SenderSelectorSynchronization pubSelSyncObj;
	/**
	 * Taken from SelectorServiceInit in run; check returning false means a stop was requested.
	 */
	CheckPoint selCheckPoint;
	private boolean[] scanDirbitmap;
	private long[] scanDirsectionOffset;
	/**
	 * Loop condition of processFiles; set true once configuration succeeds and false when a stop
	 * is seen or the listing branch fails.
	 */
	private boolean processFileFlag;
	/**
	 * When both flags are true a file is copied to the database directory and then moved to the
	 * merge directory; when only one is true it is moved there.
	 */
	private boolean dbDirPresent;
	private boolean entDirPresent;
	/**
	 * Set true when stripSequenceNumber rejects a file name; reset before each file.
	 */
	private boolean invalidName ;
	private SelectorStatusLogger statusWorkStation;
	private SelectorStatusLogger statusServer;
	private static Tracer tracer;
	/**
	 * Start time of the current file, used for the elapsed-time traces.
	 */
	private long startTime; 	
	/**
	 * Workstation table keyed by workstation DN, a dot and the tree name; built from the scan
	 * directory and serialized after each non-empty pass and on stop.
	 */
	SyncServiceTable synchServiceTable;
	/**
	 * Static so main and run share the listener passed to createSelector; run checks it for null
	 * before each setState.
	 */
	static ServiceStatusChangeListener selectorStatusChangeListener;
	
	Synch 	synSelectorConverterObject;
	Synch 	synConverterSelectorObject;
	Synch	synSynchServiceSelectorObject;

	/**
	 * Destination of the current file in the conv subfolder of the scan directory.
	 */
	private String convFileName;

	/**
	 * Each flag records that the matching lock is held, so cleanup code unlocks only names
	 * actually locked and then clears the flag.
	 */
	private boolean bsynSelectorStorerObjectMacGmt = false;
	private boolean bsynSelectorStorerObjectFullFile = false;
	private boolean bsynSelectorStorerObjectDestination = false;
	private boolean bsynSelectorXMLAgentObject = false;
	private boolean bsynSelectorConverterObject = false;
	private boolean bsynConverterSelectorObject = false;
	private boolean bsynSynchServiceSelectorObject = false;

	//--------------------------------------------------------------------------------------
	//			Function passes through
	//--------------------------------------------------------------------------------------
	public Selector()
	{
		super("[Selector Thread]");
	}
	/**
	 * Stores both the instance and the listener in static fields, so a later call replaces the
	 * listener seen by every instance's run.
	 */
	public static Selector createSelector(ServiceStatusChangeListener argSelectorStatusChangeListener)
	{
		selectorInstace = new Selector();
		selectorStatusChangeListener = argSelectorStatusChangeListener;
		return selectorInstace;
	}
	//--------------------------------------------------------------------------------------
	//Function Main Thread functionality
	//--------------------------------------------------------------------------------------
	public void run()
	{
		// Set before anything else, since every other method writes to this tracer.
		tracer = Tracer.getTracer("Z_Selector", "ZENInv - Selector", Tracer.BACKGROUND);
				
		tracer.out(ServerConstants.SUPPORT, "Selector Services Started Successfully");
		// The checkpoint is started and registered before processFiles so the check calls in its
		// loop can report a stop.
		selCheckPoint=SelectorServiceInit.getCheckPointObj();
		selCheckPoint.start();
		selCheckPoint.register();
		// Blocks until the loop ends on a stop or setup fails; only then are the stop states below
		// reported.
		processFiles();

		//inform Service Manager (STOP_PENDING)
		if (selectorStatusChangeListener != null)
			selectorStatusChangeListener.setState(1);
		tracer.out(ServerConstants.SUPPORT, "STOP_PENDING message sent to StatusChangeListener");

		//inform Service Manager (STOPPED)
		selCheckPoint.stopped();
		if (selectorStatusChangeListener != null)
			selectorStatusChangeListener.setState(0);
		tracer.out(ServerConstants.SUPPORT, "STOPPED message sent to StatusChangeListener");
		selCheckPoint.deRegister();
		tracer.out(ServerConstants.SUPPORT, "Selector Services Stopped");
	}
	//--------------------------------------------------------------------------------------
	/*This method takes the source path and destination as the argument over which its works inorder 
	* 1.Move the file (or) 
	* 2.Copy the file to from the source to the destination 
	* Returns false if the destination is locked by the Storer.
	*/
	//-------------------------------------------------------------------------------------- 
	public boolean transferFile(String sourceData, String destinationData, boolean moveFile) throws SelectorException    //movefile = true (move) ,false(copy)
	{
		// Both handles stay null unless the copy branch opens them, so the finally block closes
		// only what was opened.
		RandomAccessFile sourceFile = null;
		RandomAccessFile destFile = null;
		try {
			tracer.out(ServerConstants.SUPPORT, "Getting SelectorStorerDestination Lock for " +  destinationData);

			// The destination path itself is the lock name shared with the Storer; on refusal the
			// method pauses six seconds, clears transferLockStatus and returns false, and callers
			// then retry the same file.
			if (false== synSelectorStorerObject.getLock(destinationData))
			{
				tracer.out(ServerConstants.SUPPORT, "Locked by Storer. Cannot Transfer " +destinationData);
				setTransferLockStatus(false);
				tracer.out(ServerConstants.SUPPORT, "Will Relinquish cycles for storer to complete" );
				
				try{
					// An interrupt only shortens the pause; the method still returns false.
					Thread.sleep(6000L);
					}
				catch(Exception e){
					tracer.out(ServerConstants.SUPPORT, "Thread Interrupted Exception....");
					}
				return false;
			}
			else
			{
				bsynSelectorStorerObjectDestination = true;
				tracer.out(ServerConstants.SUPPORT, "SelectorStorerDestination Lock Acquired for " +  destinationData);

				tracer.out(ServerConstants.SUPPORT, "Hence Transferring : " + scanFileName +  " File to " +destinationData);
				if (moveFile == true)
				{
					tracer.out(ServerConstants.SUPPORT, "Renaming the file " +  sourceData  + "To " + destinationData );
					// Moving goes through renameFile, which removes an existing destination file
					// first; a failed rename surfaces as SelectorException 401 and the finally
					// block still unlocks.
					renameFile(sourceData ,destinationData);					
				}
				else
				{
					tracer.out(ServerConstants.SUPPORT, "Copying the file " + sourceData  + "To " + destinationData  );

					sourceFile = new ZenRandomAccessFile(sourceData, "r");
					destFile = new ZenRandomAccessFile(destinationData, "rw");

					// The whole file is read into one array sized by its length, so memory use
					// matches the file size.
					byte byteFile[] = new byte [(int)sourceFile.length()];   //Creating a byte array of the size of the actual file
					sourceFile.readFully(byteFile);							//Reading the actual file contents into the byte array
					destFile.write(byteFile);							//Writing the byte array to the destination file
					// Opening an existing file in rw mode keeps its old bytes; setLength trims any
					// longer tail, e.g. a 900-byte old file overwritten with 600 bytes ends at
					// 600.
					destFile.setLength(byteFile.length);
					sourceFile.close();
					destFile.close();
				}
			}
			return true;
		}
		catch(IOException e)
		{
			// Any read or write failure becomes 401, which processFiles treats as a locked file
			// and skips until a later listing.
			throw new SelectorException(401);
		}
		finally
		{
			try
			{
				if (sourceFile != null)
					sourceFile.close();
				if (destFile != null)
					destFile.close();
			}
			catch (IOException ce)
			{
				tracer.out(ServerConstants.SUPPORT, "Unable to close the files for " + destinationData);
			}
			// The unlock runs only when the flag was set after getLock succeeded, so a refused
			// lock is never released here.
			if(bsynSelectorStorerObjectDestination)
			{
				bsynSelectorStorerObjectDestination =  false;
				synSelectorStorerObject.unLock(destinationData);
				tracer.out(ServerConstants.SUPPORT, "Unlocked SelectorStorerDestination for " + destinationData);
			}				
		}
	}
	//--------------------------------------------------------------------------------------
	/*This method moves the source file to the destination. 
	* An existing destination file that has not been processed yet is deleted first.
	*/
	//-------------------------------------------------------------------------------------- 
	public boolean renameFile(String sourceData ,String destinationData ) throws SelectorException
	{
		try{
			File sourceFile = new File(sourceData);
			File destFile = new File(destinationData);
	
			// Only an existing non-directory destination is removed; for a directory the rename is
			// attempted as is.
			if ((!destFile.isDirectory()) && destFile.exists())
			{
				tracer.out(ServerConstants.SUPPORT, "File "+ destinationData + " Has Still Not been processed. Hence Deleting");
	
				destFile.delete();
			}
	
			// File.renameTo reports failure by returning false rather than by throwing, so it is
			// turned into an exception here; the catch below logs it and rethrows 401.
			if (!sourceFile.renameTo (destFile))
				throw new SelectorException(401);
			return true;
		}
		catch (Exception e)
		{
			tracer.out(ServerConstants.SUPPORT, "Unable to rename the file " +  sourceData  + "To " + destinationData );
			throw new SelectorException(401);
		}	
	}

	/**
	 * Removes or backs up a processed STR; failures are only traced and the method returns true on
	 * every path, so callers cannot tell whether the file is gone.
	 */
	public boolean deleteFile( String sourceData)
	{
		String backupFileName ;
		try{

			if (bBackupTheSTRFile)
			{
				// The backup keeps the original listed name inside a backslash-separated TEMPSTR
				// folder under the scan directory.
				backupFileName = scanDirPath + new String("\\TEMPSTR\\") + originalFileName;
				tracer.out(ServerConstants.DEVELOPER, "BACKINGUP STR TO "+ backupFileName );
				renameFile (sourceData,backupFileName);
			}
			else
			{
				File file = new File(sourceData);
				file.delete();
			}
		}     
		catch (Exception e)
		{
			tracer.out(ServerConstants.DEVELOPER, "Unable to delete the file "+ sourceData + " Maybe its locked " );
		}
		return true;
	}
	//--------------------------------------------------------------------------------------
	/*This method is used to set the lock status to true/false by the Selector */
	//-------------------------------------------------------------------------------------- 

	public void setTransferLockStatus(boolean lockStatus)
	{
		transferLockStatus = lockStatus;
	}
	//--------------------------------------------------------------------------------------
	/*This method just returns the lock status  of the Selector. */
	//-------------------------------------------------------------------------------------- 

	public boolean getTransferLockStatus()
	{
		return(transferLockStatus);
	}

	//--------------------------------------------------------------------------------------
	/*This method is used to transfer the FullScan STR to the DBDir/EntMerge */
	//-------------------------------------------------------------------------------------- 
	public void processFullScan() throws SelectorException
	{
		// Starts as a move and becomes a copy for the database directory only when the merge
		// directory also needs the file, so whenever a directory is present the last transfer is a
		// move and the scan file is removed.
		boolean moveFile = true;

		try
		{		
			if (dbDirPresent)
			{
				//Deleting the earlier STRs of this workstation in the database directory
				listFilesSortedOnFileName(dbDirPath);

				tracer.out(ServerConstants.SUPPORT, "Transferring to DBDir." );

				if (entDirPresent)
					moveFile=false;

				transferFile(scanFileName,dbFileName,moveFile);
				// Reset so the merge-directory transfer below moves the scan file.
				moveFile = true;
			}

			if (entDirPresent)
			{
				// A refused database-directory lock clears this status; the merge transfer is then
				// skipped and processFiles retries the whole file.
				if (getTransferLockStatus() )
				{
					//Deleting the earlier STRs of this workstation in the Entmerge directory
					listFilesSortedOnFileName(entMergeDir);

					tracer.out(ServerConstants.SUPPORT, "Transferring to EntMergeDir." );

					transferFile(scanFileName,entFileName,moveFile);
				}
				else
				{
					tracer.out(ServerConstants.SUPPORT, "FileCopy to DBDir Failed. Hence will not rename to EntMerge also" );
				}
			}
		}
		catch(SelectorException se)
		{
			// Rethrown unchanged so processFiles can switch on its error code.
			throw se;
		}
	}

	//--------------------------------------------------------------------------------------
	/*Deletes the files in the given directory that belong to the same group as the current STR */
	//-------------------------------------------------------------------------------------- 
	public boolean listFilesSortedOnFileName(String dirPath) 
	{
		File fileData = null;
		String filename = new String();
		// The group key is newFileName up to its first dot; stripSequenceNumber always appends
		// .STR, so a dot is present, e.g. ABC_123.STR gives ABC_123.
		String groupKeyNodeID = newFileName.substring(0,newFileName.indexOf("."));

		try
		{
			File dir = new File (dirPath);
			// Only the files of this group are listed
			if ((dir.exists()) && (dir.isDirectory() ) )
			{
				// Only names accepted by STRGmtMacFilter for this key are listed; a missing or
				// non-directory path skips the deletion entirely.
				String[] children = dir.list(new STRGmtMacFilter(groupKeyNodeID));
				tracer.out(ServerConstants.SUPPORT, "Found" + children.length + "Files Existing DELTA Files in "+dirPath+ "For " +  newFileName );

				tracer.out(ServerConstants.SUPPORT, "Getting SelectorStorerObjectMacGmt Lock for " + groupKeyNodeID);

				// The group lock is taken first; if the Storer holds it nothing is deleted, yet
				// the method still returns true and the caller goes on with the transfer.
				if (false == synSelectorStorerObject.getLock(groupKeyNodeID) )
				{
					tracer.out(ServerConstants.SUPPORT, "Locked by Storer. Cannot Delete File Group" + groupKeyNodeID);
				}
				else
				{
					bsynSelectorStorerObjectMacGmt = true;
					tracer.out(ServerConstants.SUPPORT, "Acquired SelectorStorerObjectMacGmt Group Lock For " +  groupKeyNodeID);
					for (int i=0; i< children.length; i++) 
					{
						// Get filename of file or directory
						filename = dirPath + File.separatorChar
						+ children[i];

						tracer.out(ServerConstants.SUPPORT, "Getting SelectorStorerObjectFullFile Lock for " + filename);
						// Each file also needs a lock on its own path; a file held by the Storer
						// is left in place and the loop moves on.
						if (false == synSelectorStorerObject.getLock(filename) )
						{
							tracer.out(ServerConstants.SUPPORT, "Locked by Storer. Cannot Delete " +  filename);
						}
						else
						{
							bsynSelectorStorerObjectFullFile = true;
							tracer.out(ServerConstants.SUPPORT, "Acquired SelectorStorerObjectFullFile Lock for "  + filename );

							tracer.out(ServerConstants.SUPPORT, "Deleting " +filename);
							fileData = new File(filename);
							if (fileData.isFile() )
							{
								fileData.delete();
							}		

							// The per-file lock is released right after the delete, so at most one
							// file lock is held at a time.
							if(bsynSelectorStorerObjectFullFile)
							{
								bsynSelectorStorerObjectFullFile =  false;
								synSelectorStorerObject.unLock(filename);
								tracer.out(ServerConstants.SUPPORT, "Unlocked SelectorStorerObjectFullFile Lock for"+ filename);
							}								
						}														
					}																
				}					
			}
		}
		finally
		{
			// Releases locks still flagged if an exception left the loop early; filename then
			// holds the path whose lock was taken.
			if(bsynSelectorStorerObjectFullFile)
				{
					bsynSelectorStorerObjectFullFile =  false;
					synSelectorStorerObject.unLock(filename);
					tracer.out(ServerConstants.SUPPORT, "Unlocked SelectorStorerObjectFullFile Lock for " +filename);
				}
			if (bsynSelectorStorerObjectMacGmt)
				{
					bsynSelectorStorerObjectMacGmt = false;
					synSelectorStorerObject.unLock(groupKeyNodeID);
					tracer.out(ServerConstants.SUPPORT, "Unlocked SelectorStorerObjectMacGmt Lock for " + groupKeyNodeID);
				}
			}

		return true;
	}

	/**
	 * Cuts the name at its second underscore and appends .STR: for ABC_123_45.STR, firstIndex is
	 * 4, lastIndex is 7 and the result is ABC_123.STR. With fewer than two underscores lastIndex
	 * is -1, substring throws, and the name is marked invalid and reported as 402.
	 */
	public String stripSequenceNumber( String sourceFileName) throws SelectorException
	{
		int firstIndex;
		int lastIndex;
		String TrimedFileName;
		try
		{
			firstIndex = 	sourceFileName.indexOf('_') + 1;

			lastIndex = sourceFileName.indexOf('_', firstIndex);

			TrimedFileName = sourceFileName.substring(0, lastIndex);

			return(TrimedFileName + ".STR");

		}
		catch (StringIndexOutOfBoundsException e)
		{
			errorString = SelectorLocalBundle.getStrValue("ERROR_INVALID_STRFILENAME");
			tracer.out(ServerConstants.SUPPORT, "Fn stripSequenceNumber:" + errorString);
			invalidName  = true;
			throw new SelectorException(402 , errorString );        	               
		}

	}
	public boolean isFileExisting(String fileName)
	{
		File fileData = new File(fileName);
		return (fileData.exists());
	}
	/**
	 * Rebuilds sortedFileList from the scan directory, adding only regular files, so
	 * subdirectories such as conv are not counted; returns true on every path.
	 */
	public boolean listFilesSortedOnTime() 
	{
		File fileData = null;
		String filename = null;

		File dir = new File(scanDirPath);

		String[] children = dir.list();
	
		
		// File.list returns null when the path cannot be listed as a directory; that case and an
		// empty listing both leave numFiles at zero.
		if (children == null)
		{
			numFiles = 0;
		    return true;
		}
		else
		{
			int length = children.length;
		
			// An empty listing is taken as nothing to process.
			if (length == 0)
			{
				numFiles = 0;
				return true;
			}
		}
		
		
		// A fresh vector for each pass, so entries from the previous listing do not remain.
		sortedFileList = new QuickSortVector(new SelectorCompareTime());
		numFiles = 0;

		String prePathName = scanDirPath + File.separatorChar;

		for (int i=0; i< children.length; i++) 
		{
			filename = prePathName
			+ children[i];
			fileData = new File(filename);			
			if (fileData.isFile())
			{
				numFiles++;
				sortedFileList.addElement(new FileClass(children[i], fileData.lastModified() ));
			}		
		}

		sortedFileList.sort();
		return true;
	}

	/**
	 * Closes any open FileData handles without deleting anything; called before a file is renamed
	 * or copied so it is not held open.
	 */
	private void CloseFileHandles()
	{
		try
		{
			if (fileDataScanDir != null)
				fileDataScanDir.closeFileHandle();
			if (fileDataDBdir != null)
				fileDataDBdir.closeFileHandle();
			if (fileDataMergeDir  != null)
				fileDataMergeDir.closeFileHandle();
		}
		catch (Exception e)
		{
			tracer.out(ServerConstants.DEVELOPER, "Exception in cleanUp");
		}
	}

	/**
	 * Closes handles like CloseFileHandles, then deletes or backs up the scan file if it still
	 * exists; this is how invalid, out-of-sequence and other unmoved files leave the scan
	 * directory.
	 */
	private void cleanUp()
	{
		try
		{
			if (fileDataScanDir != null)
				fileDataScanDir.closeFileHandle();
			if (fileDataDBdir != null)
				fileDataDBdir.closeFileHandle();
			if (fileDataMergeDir  != null)
				fileDataMergeDir.closeFileHandle();
			if (isFileExisting(scanFileName) )
			{
				tracer.out(ServerConstants.SUPPORT, "Deleting " + scanFileName);
				deleteFile( scanFileName  );
			}
		}
		catch (Exception e)
		{
			tracer.out(ServerConstants.DEVELOPER, "Exception in cleanUp");
		}
	}

	/**
	 * Sets up configuration, then loops over listings until a stop; returns early when
	 * configuration or status logging fails, which ends the thread's work.
	 */
	public void processFiles()
	{
		boolean moveFile = true;
		// Per-file pause in milliseconds; zero unless selector.properties sets StrFileDelay.
		long strFileDelay = 0;
				
		bBackupTheSTRFile = false;
		
		try
		{							
			// Any exception while reading the resource is caught below and leaves profiling off,
			// so setup falls back to the server configuration.
			testProps.load (getClass ().getResourceAsStream ("/selector.properties"));
			
			if (null == testProps.getProperty("profileStatusFlag"))
			{
				tracer.out(ServerConstants.SUPPORT, "Selector Code Profiling status missing");
			}
			else
			{
				// StrFileDelay is read whenever the profileStatusFlag key exists, even if its
				// value disables profiling.
				if(null == testProps.getProperty("StrFileDelay"))
					tracer.out(ServerConstants.SUPPORT, "Selector StrFileDelay Not Set");				
				else{					
					strFileDelay = Long.parseLong(testProps.getProperty("StrFileDelay"));
					tracer.out(ServerConstants.SUPPORT, "Selector StrFileDelay Set to" + strFileDelay);				
					}													
				// Any value other than false, in any letter case, turns profiling on.
				if (true == testProps.getProperty("profileStatusFlag").equalsIgnoreCase("false"))
				{
					tracer.out(ServerConstants.SUPPORT, "Selector Code Profiling disabled");
				}
				else
				{					
					bprofileStatusFlag = true;
					// With profiling on, a missing directory key ends processFiles at once, so run
					// goes straight to the stop states.
					if (null == testProps.getProperty("scandir"))
					{
						tracer.out(ServerConstants.SUPPORT, "Insufficient Selector Profile Configuration -scandir missing");						
						return;
					}
					else
						profiledScanDirPath = testProps.getProperty("scandir");

					if (null == testProps.getProperty("dbdir"))
					{
						tracer.out(ServerConstants.SUPPORT, "Insufficient Selector Profile Configuration -dbdir missing");
						return;
					}
					else
						profiledDbDirPath = testProps.getProperty("dbdir");

					if (null == testProps.getProperty("entmergedir"))
					{
						tracer.out(ServerConstants.SUPPORT, "Insufficient Selector Profile Configuration -entmergedir missing");
						return;
					}
					else
						profiledEntMergeDir = testProps.getProperty("entmergedir");
				}
			}
		}
		catch(java.io.FileNotFoundException fe)
		{
			tracer.out(ServerConstants.SUPPORT, "Selector Profiling Not Enabled");
		}
		catch(Exception e)
		{
			tracer.out(ServerConstants.SUPPORT, "Selector Profiling Exception");
			e.printStackTrace();
		}		
		
		try
		{
			
   		if (!bprofileStatusFlag )
   		{
				// Waits ten seconds before reading the server configuration.
				Thread.sleep(10000);
				
	   		tracer.out(ServerConstants.SUPPORT, "Getting ServerConfig HashTable");			
    		hash = ServerConfig.getServerConfigProperties();	    
    
    		tracer.out(ServerConstants.SUPPORT, "Getting InvServiceObj from HashTable");			
    		// A missing table or service object throws NullPointerException, which the handler
    		// below reports as server status code 407.
    		InventoryService serviceObj = (InventoryService)hash.get("InvServiceObj");
    
    		tracer.out(ServerConstants.SUPPORT, "Getting NDSTree from ServiceObject");			
    		errorTreeName = (String)hash.get("NDSTree");
    		tracer.out(ServerConstants.SUPPORT, "NDSTree="+errorTreeName);			
    		tracer.out(ServerConstants.SUPPORT, "Getting InventoryServiceDN from ServiceObject");			
    		errorServerName = (String)hash.get("InventoryServiceDN");
    		tracer.out(ServerConstants.SUPPORT, "InventoryServiceDN="+errorServerName);			
    		tracer.out(ServerConstants.SUPPORT, "Getting ScanDir from ServiceObject");			
    		scanDirPath = serviceObj.getScanDir();
    		tracer.out(ServerConstants.SUPPORT, "ScanDir="+scanDirPath);			
    
    		File tempFile = new File(scanDirPath);
    
    		// new File throws NullPointerException for a null path, so a null scan directory
    		// reaches the 407 handler; an existing path that is not a directory logs 405 and ends
    		// processing.
    		if ((scanDirPath == null) || (!tempFile.isDirectory()) )
    		{
				errorString = SelectorLocalBundle.getStrValue("ERROR_SCANDIR_NOT_FOUND");
				tracer.out(ServerConstants.SUPPORT, "Error - "+ errorString + " Exiting");	
    			upDateServerStatusLog(405, null   );
	    		return ;
    		}    
    
    		//Creating a SyncServiceTbale Object and populating it with entries if it exisits
    		synchServiceTable = new SyncServiceTable(tracer ,scanDirPath);
     
    		tracer.out(ServerConstants.SUPPORT, "Getting hasDatabase status from ServiceObject");			
    		// With a database, the directory must exist and be a directory; otherwise dbDirPresent
    		// stays false and no file is sent there.
    		if (serviceObj.hasDatabase() )
    		{
    			tracer.out(ServerConstants.SUPPORT, "hasDatabase is true from ServiceObject");			
    			dbDirPresent = true;
    
    			dbDirPath = serviceObj.getDBDir();
    			File file = new File(dbDirPath);
    
    			if ((dbDirPath == null) || (!file.isDirectory()) )
    			{
				errorString = SelectorLocalBundle.getStrValue("ERROR_DBDIR_NOT_FOUND");
				tracer.out(ServerConstants.SUPPORT, "Error - "+ errorString + " Exiting");	
    				upDateServerStatusLog(405, null  );
    				return ;
    			}
    			tracer.out(ServerConstants.DEVELOPER, "DBDirPath   " + dbDirPath);			
    		}
    		else	
    		{
    			tracer.out(ServerConstants.SUPPORT, "hasDatabase is false from ServiceObject");			
    			dbDirPresent = false;
    		}
    
    		tracer.out(ServerConstants.SUPPORT, "Getting isStandAlone status from ServiceObject");			
    
    		// A non-standalone service also feeds the merge directory; entDirPresent is set before
    		// the path is checked, but a bad path ends processing anyway.
    		if (!serviceObj.isStandAlone() )
    		{
    			tracer.out(ServerConstants.SUPPORT, "isStandAlone is false from ServiceObject");			
    
    			tracer.out(ServerConstants.SUPPORT, "Getting EntMergeDir from ServiceObject");			
    			entMergeDir= serviceObj.getEntMergeDir();
    			tracer.out(ServerConstants.SUPPORT, "entMergeDir="+entMergeDir);			
    			entDirPresent = true;
    
    			File file = new File(entMergeDir);
    
    			if ((entMergeDir == null) || (!file.isDirectory()) )
    			{
				errorString = SelectorLocalBundle.getStrValue("ERROR_ENT_MERGE_NOT_FOUND");
				tracer.out(ServerConstants.SUPPORT, "Error - "+ errorString + " Exiting");	
    				upDateServerStatusLog(405,  null );
    				return ;
    			}
    			tracer.out(ServerConstants.DEVELOPER, "[Selector] : entMergeDir   " + entMergeDir);			
    		}
    		else	
    		{
    			tracer.out(ServerConstants.SUPPORT, "isStandAlone is true from ServiceObject");			
    			entDirPresent = false;
    		}            
			processFileFlag = true;
    		}
   	 	else
    	{
    		tracer.out(ServerConstants.SUPPORT, "Setting Selector Profile values");    		
    		// In profiled mode both destinations are used and nothing is written to the status
    		// log.
    		scanDirPath = profiledScanDirPath;
    		dbDirPath = profiledDbDirPath;
    		entMergeDir = profiledEntMergeDir;
    		processFileFlag = true;
    		entDirPresent = true;
    		dbDirPresent = true;
    		tracer.out(ServerConstants.SUPPORT, "Creating Automized SynchService Table");    		
    		synchServiceTable = new SyncServiceTable(tracer ,scanDirPath);
    	}  
		}
		catch(ZENStatusException ze)
		{
			tracer.out(ServerConstants.SUPPORT, "[Selector] : Unable to create Server Status Log Object. Status Log Exception ");					
			return ;
		}
		 catch (  java.lang.NullPointerException ne)
		{
			// With profiling on, the exception is only traced and setup continues with whatever
			// paths were already set.
			if (!bprofileStatusFlag )
			{
    				try
    				{
						tracer.out(ServerConstants.SUPPORT, "Unable to read configuration information. Selector exiting");	
	    				upDateServerStatusLog(407, null );
	    				return ;
    				}
	    			catch(ZENStatusException ze)
	    			{
	    				tracer.out(ServerConstants.SUPPORT, "[Selector] : Unable to create Server Status Log Object. Status Log Exception ");					
	    				return ;
	    			}
	    			catch(Exception e)
	    			{
	    				return;
	    			}
    			}
				else
				{
					tracer.out(ServerConstants.SUPPORT, "[Selector] : NullPointerException caught by Profiler ");
				}
		}
		catch (  Exception e)
		{
			tracer.out(ServerConstants.SUPPORT, "Exception ...Exiting");			
			return ;
		}

		//Setting up the directory prefixes for the scan, database, entmerge and conversion files
		String scanDirFile = scanDirPath + File.separatorChar;

		// When dbDirPath is null this prefix contains the text null, but dbFileName is built from
		// it only when dbDirPresent is true.
		String dbDirFile = dbDirPath + File.separatorChar;

		String entMergeDirFile= entMergeDir + File.separatorChar;

		// The conv folder lies inside the scan directory; listFilesSortedOnTime leaves it out
		// because it is a directory.
		String convDirPath = scanDirFile + "conv" + File.separatorChar;

		tracer.out(ServerConstants.SUPPORT, "ConvDir " + convDirPath);

		File convDir = new File(convDirPath);

		// A plain file named conv is replaced by a directory so renames into it can succeed; the
		// result of mkdir is not checked.
		if (convDir.exists())
		{
			tracer.out(ServerConstants.SUPPORT, "ConvDir exists. Check wether this is a directory or File");
			if (convDir.isDirectory())
			{
				//null operation
			}
			else
			{
				tracer.out(ServerConstants.SUPPORT, "ConvDir is a File Deleting it");
				convDir.delete();
				tracer.out(ServerConstants.SUPPORT, "Creating Directory ConvDir");

				convDir.mkdir();
			}
		}
		else
		{
			tracer.out(ServerConstants.SUPPORT, "Creating Directory ConvDir");
			convDir.mkdir();
		}

		tracer.out(ServerConstants.SUPPORT, scanDirPath );
		tracer.out(ServerConstants.SUPPORT, dbDirPath );
		tracer.out(ServerConstants.SUPPORT, entMergeDir );

		tracer.out(ServerConstants.SUPPORT, "Getting SELECTOR_STORER Synch Object");
		// Lock objects are looked up by shared name and must be fetched here before any transfer,
		// delete or rename helper runs, because those helpers use them directly.
		synSelectorStorerObject = Synch.getSynchObject("SelectorStorerLock");
 
		tracer.out(ServerConstants.SUPPORT, "Getting SELECTOR_COLLECTOR Synch Object");
		synSelectorXMLAgentObject = Synch.getSynchObject("ScanSelectorLock");

		tracer.out(ServerConstants.SUPPORT, "Getting SELECTOR_CONVERTER Synch Object");
		synSelectorConverterObject = Synch.getSynchObject("SelectorConverterLock");
		
		tracer.out(ServerConstants.SUPPORT, "Getting CONVERTER_SELECTOR Synch Object");
		synConverterSelectorObject = Synch.getSynchObject("ConverterSelectorLock");
		
		tracer.out(ServerConstants.SUPPORT, "Getting SYNCHSERVICE_SELECTOR Synch Object");
		synSynchServiceSelectorObject = Synch.getSynchObject("SynchServiceLock");

		// One iteration per listing of the scan directory.
		while (true ==processFileFlag)
		{

			if (listFilesSortedOnTime())   
			{
				try
				{
				// An empty directory either idles six seconds or, on a stop request, saves the
				// synch table and returns.
				if (numFiles ==0 )
				{
					////Check if the stop selector is invoked. else sleep								
					if(selCheckPoint.check())
					{
						//Loop through till a Stop Selector is invoked
						Thread.sleep(6000L);
						continue;
					}
					else
					{
						tracer.out(ServerConstants.SUPPORT, "Selector Will Now Serialize SynchTable[Stop Slector Invoked]");
						synchServiceTable.serializeHashTable();		
						tracer.out(ServerConstants.SUPPORT, "Selector Services are stopped - Exiting");
						processFileFlag = false;
						return;
					}
				}
				}
				catch(Exception ie)
				{
					 // An interrupted sleep simply restarts with a new listing.
					 continue;
				}
				try
				{					
					// Pause before working through a non-empty listing.
					Thread.sleep(6000);					
				}

				catch(Exception e)
				{
					continue;					
				}
				
				Hashtable processedBeforeFullScan = new Hashtable();				

				// Index-based so a refused transfer can step i back by one and retry the same
				// file.
				for (int i=0; i< numFiles ; i++) 
				{
					try
					{
						Thread.yield();			//Will be relinquishing cycles to other threads
						// Checked per file, so a stop takes effect between files rather than after
						// the whole listing.
						if(selCheckPoint.check())
						{
							startTime = System.currentTimeMillis();
							originalFileName = ((FileClass) sortedFileList.elementAt(i)).fileName;
							tracer.out(ServerConstants.SUPPORT, "Selector Yielding for ms" + strFileDelay);				
							Thread.sleep(strFileDelay);
							scanFileName = scanDirFile + originalFileName;
							tracer.out(ServerConstants.SUPPORT, "Processing " + originalFileName );
							invalidName = false;
							// An invalid name throws 402 here, before any lock is taken, and the
							// handler deletes the file through cleanUp.
							newFileName = stripSequenceNumber(originalFileName);


							if (entDirPresent)
								entFileName = entMergeDirFile + originalFileName;

							if (dbDirPresent)
								dbFileName  =  dbDirFile + originalFileName;

							convFileName = convDirPath + originalFileName;
	
							tracer.out(ServerConstants.SUPPORT, "Getting SelectorXMLAgent Lock for" +  scanFileName );

							// Three locks on the scan path are taken in a fixed order; if any is
							// refused the file is skipped this pass, the finally block releases
							// those already taken, and the file stays for the next listing.
							if (false == synSelectorXMLAgentObject.getLock(scanFileName))
							{
								tracer.out(ServerConstants.SUPPORT, "File " + scanFileName + " Locked by XMLRPC Agent " );
								continue;
							} 
							bsynSelectorXMLAgentObject  = true;
							tracer.out(ServerConstants.SUPPORT, "Acquired SelectorXMLAgent Lock for" +  scanFileName );

							tracer.out(ServerConstants.SUPPORT, "Getting SynchServiceSelector Lock for" +  scanFileName );

							if (false == synSynchServiceSelectorObject.getLock(scanFileName))
							{
								tracer.out(ServerConstants.SUPPORT, "File " + scanFileName + " Locked by SynchService Agent " );
								continue;
							} 
							bsynSynchServiceSelectorObject  = true;
							tracer.out(ServerConstants.SUPPORT, "Acquired SynchServiceSelector Lock for" +  scanFileName );


							tracer.out(ServerConstants.SUPPORT, "Getting ConverterSelector Lock for" +  scanFileName );

							if (false == synConverterSelectorObject.getLock(scanFileName))
							{
								tracer.out(ServerConstants.SUPPORT, "File " + scanFileName + " Locked by Converter " );
								continue;
							} 
							bsynConverterSelectorObject  = true;
							tracer.out(ServerConstants.SUPPORT, "Acquired ConverterSelector Lock for" +  scanFileName );

							// Opened read-only; the handle is closed before any rename or copy.
							fileDataScanDir = new FileData (scanFileName, "r",true,bprofileStatusFlag);

							// Files flagged by isFile30SP1EP1STR skip this check; for other files
							// a stored length that differs from the size on disk makes the file
							// invalid and it is deleted under 402.
							if ((!fileDataScanDir.isFile30SP1EP1STR()) && (fileDataScanDir.getStoredFileLength() != fileDataScanDir.getActualFileLength())  )
							{
								tracer.out(ServerConstants.SUPPORT, "FileLength From STR" + fileDataScanDir.getStoredFileLength());
								tracer.out(ServerConstants.SUPPORT, "Actual STRFileLenght" + fileDataScanDir.getActualFileLength());
										
								tracer.out(ServerConstants.SUPPORT, "Incorrect File Length for SCANDIR STR" + scanFileName );	
								throw new SelectorException(402, "Incorrect File Length for SCANDIR STR" );
							}

							//Checking if the STR if the product id is 2 if yes dnt update synchtable hashtable						
							
							if (2 != fileDataScanDir.getStrFileProductID())																								
							{							
								//The hashtable key is WSDN + "." + treename, the value is the macgmt file name
								tracer.out(ServerConstants.SUPPORT, "Updating WSDN To SynchService HashTable");
								// A DELETE file never adds an entry; other types add one only when
								// the table exists, mapping the key to the sequence-free name.
								if(fileDataScanDir.getTypeofScan().equals("DELETE"))
								{
									tracer.out(ServerConstants.SUPPORT, "This is a DELETE STR. Will Not be Updating WSDN To SynchService HashTable");
								}
								else if(true == synchServiceTable.doesSyncServiceTableExist())
								{
									String macGmt = newFileName;
									synchServiceTable.putServiceTableEntry((fileDataScanDir.getWorkStationDN() +"."+ fileDataScanDir.getTreeName()), macGmt);
								}
								
								//Checking if the file is of type delete then delete the synch hashtable
								if(fileDataScanDir.getTypeofScan().equals("DELETE"))
								{
									// Removal happens whether or not the table exists; the trace
									// runs only if an entry was present.
									if(null != synchServiceTable.removeServiceTableEntry((fileDataScanDir.getWorkStationDN() +"."+ fileDataScanDir.getTreeName())))
									{
										tracer.out(ServerConstants.SUPPORT, (fileDataScanDir.getWorkStationDN() +"."+ fileDataScanDir.getTreeName()) +"Removed from SynchService HashTable");
									}
								}								
							}
							else
							{
								tracer.out(ServerConstants.SUPPORT, "Not updating WSDN To SynchService HashTable as it is ZfS STR");
							}																					

							// These files are moved to the conv folder under the Converter lock
							// and are not sequence-checked or deleted here.
							if (fileDataScanDir.isFile30SP1EP1STR())
							{
								tracer.out(ServerConstants.DEVELOPER, "Processing 30SP1EP1STR Scan " );
								CloseFileHandles();

								tracer.out(ServerConstants.SUPPORT, "Getting SelectorConverter Lock for" +  convFileName );

								// If the Converter holds the target, the file stays in the scan
								// directory for the next pass.
								if (false == synSelectorConverterObject.getLock( convFileName  ))
								{
									tracer.out(ServerConstants.SUPPORT, "Locked by Converter. Cannot Transfer " +convFileName);
									continue;
								}
								else
								{
									bsynSelectorConverterObject = true;
									tracer.out(ServerConstants.SUPPORT, "Acquired SelectorConverter Lock For : " + convFileName);

									tracer.out(ServerConstants.SUPPORT, "Hence Transferring : " + scanFileName +  " File to " +convFileName);

									tracer.out(ServerConstants.SUPPORT, "Renaming the file " +  scanFileName  + "To " + convFileName );
									renameFile(scanFileName, convFileName);								
								}									
								continue;
							}
							
							pubSelSyncObj = SenderSelectorSynchronization.getSenderSelectorSynchObject();
							
							// Everything from the sequence check to the transfers runs while this
							// monitor is held, so other code synchronizing on the same object
							// waits until the file is handled.
							synchronized(pubSelSyncObj)
							{
								//Locking out the Sender

								if (  fileDataScanDir.getNdsSequenceNumber( bprofileStatusFlag))
								{
									// Reset so that only a refusal during this file's transfers
									// leaves it false.
									setTransferLockStatus(true);
									tracer.out(ServerConstants.SUPPORT, "Type of Scan:"+fileDataScanDir.getTypeofScan());																			
									if (fileDataScanDir.getTypeofScan().equals("FULL")||(fileDataScanDir.getTypeofScan().equals ("DELETE")) )
									{
										tracer.out(ServerConstants.DEVELOPER, "Processing Full Scan ");

										CloseFileHandles();
										processFullScan();	

										// A refused destination lock leaves the file in place; i--
										// plus the loop increment retries the same index, and the
										// finally block releases the scan locks before the retry
										// takes them again.
										if (getTransferLockStatus() == false)
										{
											tracer.out(ServerConstants.SUPPORT, "Resetting to process the same file again");
											i--;
											continue;
										}
										else
										{
											if(fileDataScanDir.getTypeofScan().equals ("DELETE"))
												tracer.out(ServerConstants.SUPPORT, "Skipping setNdsSequenceNumber since this is DELETE_SCAN");
											else 
												fileDataScanDir.setNdsSequenceNumber( bprofileStatusFlag );

											// Deletes anything of the scan file still left after
											// the transfers.
											cleanUp();
											tracer.out(ServerConstants.SUPPORT, "Time Taken to Process Full Scan : "+   (System.currentTimeMillis() - startTime ) );
											continue;
										}
									}
									else if ( ( fileDataScanDir.getTypeofScan().equals("DELTA" )) ||( fileDataScanDir.getTypeofScan().equals("SCHEDFULL" )) )
									{

										tracer.out(ServerConstants.DEVELOPER, "Processing Delta or SchedFull Scan");

										// Same routing as processFullScan, but earlier files of
										// the workstation are kept.
										CloseFileHandles();
										if (dbDirPresent)
										{
											tracer.out(ServerConstants.SUPPORT, "Transfering to DBDir." );
											if (entDirPresent)
												moveFile=false;

											transferFile(scanFileName,dbFileName,moveFile);
											moveFile = true;	
										
											// If the database transfer is refused, the merge
											// transfer is not attempted and the whole file is
											// retried.
											if (getTransferLockStatus() == false)
											{
												tracer.out(ServerConstants.SUPPORT, "Resetting to process the same file again");
												i--;											
												continue;
											}
										}

										if (entDirPresent)
										{
											tracer.out(ServerConstants.SUPPORT, "Transfering to EntMergeDir." );

											transferFile(scanFileName,entFileName,moveFile);	

											// A refused merge transfer after a successful database
											// copy retries the file, so the database copy is made
											// again on the next try.
											if (getTransferLockStatus() == false)
											{
												tracer.out(ServerConstants.SUPPORT, "Resetting to process the same file again");
												i--;
												continue;
											}
										}


										// setNdsSequenceNumber runs only after every transfer for
										// the file succeeded.
										fileDataScanDir.setNdsSequenceNumber( bprofileStatusFlag );
										cleanUp();
										tracer.out(ServerConstants.SUPPORT, "Time Taken to Process Delta Scan : " +   (System.currentTimeMillis() - startTime  ));
										continue;
									}
									else
									{
										// Unknown scan types get their sequence number set and are
										// deleted without being routed.
										fileDataScanDir.setNdsSequenceNumber( bprofileStatusFlag);
										cleanUp();
										tracer.out(ServerConstants.SUPPORT, "Incorrect STR Type");			

										tracer.out(ServerConstants.SUPPORT, "Time Taken to Process Delta Scan : " +   (System.currentTimeMillis() - startTime  ));
										continue;
									}
								}
								else
								{
									fileDataScanDir.setNdsSequenceNumber( bprofileStatusFlag);
									cleanUp();
									continue;

								}

							}


						}
						else
						{

							// A stop during a listing saves the table, reports stopped and ends
							// both loops.
							tracer.out(ServerConstants.SUPPORT, "SElector Will Now Serialize SynchTable[Stop Slector Invoked]");
							synchServiceTable.serializeHashTable();							
							
							tracer.out(ServerConstants.SUPPORT, "Selector Service is stopped ...exiting");
							selCheckPoint.stopped();
							processFileFlag =false;
							break;
						}

					}

					catch (SelectorException selException)
					{
						// The error code decides whether the current file is kept for a later pass
						// or deleted.
						switch(selException.getErrorCode())
						{
							case 401 ://File Locked
								tracer.out(ServerConstants.SUPPORT, "Unable to open the file  "  +scanFileName + " File may be locked or corrupted " );
								// The file is left untouched, so it comes up again in a later
								// listing.
								continue;                             //Skip to the next file.

							case 402 :		 //File No good period
								tracer.out(ServerConstants.SUPPORT, "File " + scanFileName + " is not a valid file. " );
								{
									// Status logging is skipped when profiling; the invalid file
									// is deleted either way.
									if (!bprofileStatusFlag)
									{		
	    								try
	    								{
	    									String[] str = new String[ 1 ];
	    									str[0]   = scanFileName;
	    									upDateServerStatusLog(402, str  );
											errorString = selException.getErrorMessage();
											tracer.out(ServerConstants.DEVELOPER, "Invalid File - Error " +errorString);
	    								}
						    			catch(ZENStatusException ze)
						    			{
						    				tracer.out(ServerConstants.SUPPORT, "Unable to create or update Workstaion Status log .Status Log Exception " );										    			
						    			}	
									}
	
									cleanUp();
							
									continue;
	                     								
								}    
                    
							// 404 and 403 have no break, so both messages are traced, cleanUp
							// deletes the file, and default continues.
							case 404 : //NDS Error
									tracer.out(ServerConstants.SUPPORT, "Unable to read the sequence Number  from NDS" );

							case 403 :
								tracer.out(ServerConstants.SUPPORT, "Unable to update the sequence Number ");

								cleanUp();

                        
							// Any other code skips the file without deleting it.
							default:

								continue;
						}
					}

					catch (Exception e)
					{                    
						// Unexpected exceptions also delete the current file through cleanUp;
						// errors from cleanUp itself are ignored.
						tracer.out(ServerConstants.DEVELOPER, "Unknown Exception " + e.toString());	

						try
						{
						  e.printStackTrace();
								cleanUp();
	
						}
						catch (Exception ne)
						{
			    		}
					}
					finally
					{
						// Runs on every exit from an iteration, including continue and the i--
						// retry, so no scan lock outlives its file.
						ReleaseLocks();

					}
				}     	

				//Serialise entries added to synch table
				if(numFiles>0)
				{
					// Saved once per non-empty listing, after all of its files.
					tracer.out(ServerConstants.SUPPORT, "Selector Will Now Serialize SynchTable - End of Listing");
					synchServiceTable.serializeHashTable();
					tracer.out(ServerConstants.SUPPORT, "Selector finished Serializing the table");
				}	
		// Drops the listing; the next pass builds a new one.
		sortedFileList = null;
			}
			else
			{
				tracer.out(ServerConstants.SUPPORT, "Directories not Present .. Selector services are stopped");
				// Reports 405 to the server status log unless profiling, then ends the loop; a
				// status-log failure returns at once.
				if (!bprofileStatusFlag)
				{							
    				try
	    			{
						upDateServerStatusLog(405, null  );
					}
	    			catch(ZENStatusException ze)
	    			{
	    				tracer.out(ServerConstants.SUPPORT, "Unable to create or update Workstaion Status log .Status Log Exception ");										    			
	    				processFileFlag = false;
	    				return ;    				    			
	    			}
    			}
    			processFileFlag = false;
				break;			
			} 
		}    	
	}

	/**
	 * Unlocks each lock whose flag is set and clears that flag, using the current scanFileName and
	 * convFileName, so it must run before those fields change for the next file.
	 */
	void ReleaseLocks()
	{
		if (bsynSelectorXMLAgentObject)
		{
			bsynSelectorXMLAgentObject = false;
			synSelectorXMLAgentObject.unLock( scanFileName);
			tracer.out(ServerConstants.SUPPORT, "Unlocked SelectorXMLAgent File" + scanFileName);
		}

		if (bsynConverterSelectorObject)
		{
			bsynConverterSelectorObject = false;
			synConverterSelectorObject.unLock(scanFileName);
			tracer.out(ServerConstants.SUPPORT, "Unlocked ConverterSelector File"+ scanFileName);
		}

		if (bsynSelectorConverterObject)
		{
			bsynSelectorConverterObject = false;
			synSelectorConverterObject.unLock( convFileName);
			tracer.out(ServerConstants.SUPPORT, "Unlocked SelectorConverter File" + convFileName);
		}		

		if (bsynSynchServiceSelectorObject)
		{
			bsynSynchServiceSelectorObject = false;
			synSynchServiceSelectorObject.unLock( scanFileName);
			tracer.out(ServerConstants.SUPPORT, "Unlocked SynchServiceSelector File" + scanFileName);
		}
		
	}

	/**
	 * Builds a new SelectorStatusLogger from the stored tree and server names on every call, adds
	 * one timestamped message with or without arguments, and writes it with update; a
	 * ZENStatusException passes to the caller.
	 */
	void upDateServerStatusLog(  int errorCode, String[] str	   ) throws ZENStatusException
	{
		 try
		 {
		 	statusServer = new SelectorStatusLogger(  errorTreeName,errorServerName, null,0);

			if (str != null)
				statusServer.addServerErrorMessage(errorCode, System.currentTimeMillis(),str );
			else
				statusServer.addServerErrorMessage(errorCode, System.currentTimeMillis() );
		 	statusServer.update();	
		 }
		 catch(ZENStatusException ze)
		 {
		 	throw ze;
		 }	
	}
	
	/**
	 * Uses whatever listener the static field already holds, which is null unless createSelector
	 * ran earlier.
	 */
	public static void main(String args[])
	{
		selectorInstace = createSelector(selectorStatusChangeListener);
		selectorInstace.start();
	}	
}
