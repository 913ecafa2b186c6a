package com.novell.zenworks.desktop.inventory.senderreceiver.zipfileconverter;

import com.novell.utility.trace.TraceLevel;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SRFilenameFilter;
import com.novell.zenworks.desktop.inventory.storer.STRSequenceNumberSorter;
import com.novell.zenworks.desktop.inventory.storer.util.Sorter;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;
import com.novell.zenworks.desktop.inventory.utility.synchronization.SenderSelectorSynchronization;
import com.novell.zenworks.desktop.inventory.utility.synchronization.Synch;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverUtility;

import java.io.File;

/**
 * Collects files from the conversion directories and converts them:
 * zip files from the receiving side and the DbDir / EntPushDir conversion
 * directories are converted to str files, and str files from the EntMergeDir,
 * DbDir temp and EntPushDir conversion directories are converted back.
 */

public class ZipFileCollector implements ZipFileConversionConstants
{

	private String currentZipFile	= null;

	private Tracer	 tracer		  = null;

	private CheckPoint controlHandle = null;

	private ZipFileSorter fileSorter = null;

	private ZipFileConverter fileConverter = null;

	private String entPushDir = null;

	private String entMergeDir = null;

	private String zipDir = null;

	private String dbDir = null;

	private String recvConvDir = null;

	private String entPushStrConvDir = null;

	private String entPushZipConvDir = null;

	private String entMergeConvDir = null;

	private String dbConvTempDir = null;

	private String dbConvDir = null;

	Synch recStorerSyncObj = null;
	Synch recConverterSyncObj = null;

	private boolean stored_stat_changed = true;

	//Present in temp dir boolean
	boolean file_in_temp_dir = false;

	/**
     * Creates an object of ZipFileCollector with null Tracer.
	 */
	public ZipFileCollector ()
	{
	}

	/**
     * Creates an object of ZipFileCollector with	a	instance of Tracer.
	 * @param	tracer tracer instance
	 */
	public ZipFileCollector ( Tracer tracer )
	{
		this (null, tracer);
	}

	/**
     * Creates an object of ZipFileCollector with	a	instance of Tracer
	 * and CheckPoint object.
	 * @param controlHandle control checkpoint object
	 * @param	tracer tracer instance
	 */
	public ZipFileCollector ( final CheckPoint controlHandle, final Tracer tracer )
	{
		this.controlHandle = controlHandle;
		this.tracer = tracer;
		if (this.tracer == null)
		{
			// log falls back to System.out when there is no tracer, so this message is still
			// printed.
			log(ServerConstants.DEVELOPER, "Error initializing Tracer");
		}
		log (ServerConstants.DEVELOPER, "In ZipFileCollector");
		// The converter gets the same tracer, which may be null.
		fileConverter = new ZipFileConverter(tracer);
	}

	/**
	 * Tracer wrapper
	 */
	private void log (	final TraceLevel level, final String message )
	{
		if (tracer != null)
		{
			tracer.out(level, message);
		}
		else
		{
			System.out.println("ZFCollector -> " + message );
		}
	}

	/**
	 * Tracer wrapper
	 */
	private void log ( final TraceLevel level, final String message,
					  final Exception exp )
	{
		if (tracer != null)
		{
			tracer.out(level, message, exp);
		}
		else
		{
			System.out.println("ZFCollector -> " + message );
		}
	}

	/**
	 * Repeatedly converts the zip files found in the receiver conversion
	 * directory and moves the results into the zip directory, pausing
	 * between runs, until control signals a stop.
	 */
	public void	runForever () throws ZipFileConversionException
	{
		try
		{
			recvConvDir = SenderReceiverUtility.get3xRecvDir ();
			zipDir = SenderReceiverUtility.getZipDir ();
		}
		catch ( final SenderReceiverException exp )
		{
			throw new ZipFileConversionException (exp);
		}

		log (ServerConstants.DEVELOPER, "In runForever()");

		//Register with Control.
		if ( !controlHandle.register() )
		{
			//Stop all activity,signal stopped and deregister and
			//terminate.
			controlHandle.stopped();
			controlHandle.deRegister();
			return;
		}

		try
		{
			if ( controlHandle.check() )
			{
				/*
				 * ZipDir	should be	synchronixed with	TCPReceiver.
				 */
				log (ServerConstants.DEVELOPER, "Before getting receiver converter sync object");
				// Serializes access to the receiver conversion files with the TCP receiver through
				// the named lock.
				recConverterSyncObj = Synch.getSynchObject ("TcpReceiverZipFileCollectorLock");
				log (ServerConstants.DEVELOPER, "After getting receiver converter sync object");

				for (;;)
				{
					// Process the receiver conversion dir.
					processZipFiles (0, recvConvDir, zipDir);
					if (controlHandle.check())
					{
						//Pause the thread..
						controlHandle.waitForFixedTime(300000);
						continue;
					}
					else
					{
						//Signal to control that we have stopped our activity
						//and	can be killed.
						controlHandle.stopped();
						controlHandle.deRegister();
						return;
					}
				}//end of	for(;;)
			}//end of if ( controlHandle.check() )
			controlHandle.stopped();
		}//end of try
		catch ( final ZipFileConversionException exp )
		{
			throw exp;
		}
		finally
		{
			// Runs on every exit, including the returns from inside the loop.
			close();
			//deregister
			controlHandle.deRegister();
		}
	}//end of runForever()


	/**
	 *	Sychronized way to make thread go	to wait state.
	 */
	synchronized void pause ()
	{
		// wait must be called while holding this object's monitor, hence the synchronized method;
		// it returns after at most 300000 ms.
		try
		{
			wait (300000L);
			if (!controlHandle.check())
			{
				controlHandle.stopped();
			}
		}
		catch ( final InterruptedException exp )
		{
			log (ServerConstants.DEVELOPER, "wait interrupted in ZipFileCollector");
		}
	}//end of pause()


	public void processZipFiles( final int method) throws ZipFileConversionException
	{
		// Directories for	processing	residual files.
		String startDir = null;
		String endDir	= null;

		try
		{
			// Mode numbers: 0 receiver zip, 1 DbDir zip, 2 EntMergeDir str, 3 DbDir temp str/prp,
			// 4 EntPushDir zip, 5 EntPushDir str; any other value does nothing.
			switch( method )
			{
				case 0: // receiver zip files
						recvConvDir = SenderReceiverUtility.get3xRecvDir ();
						zipDir = SenderReceiverUtility.getZipDir ();
						processZipFiles( 0, recvConvDir, zipDir);
				break;

				case	1: // DbDir zip files
					log (ServerConstants.DEVELOPER, "Processing DBDir residual zip files");
					dbConvDir = SenderReceiverUtility.getDBDirConvDir ();
					dbDir = SenderReceiverUtility.getDbDir ();
					startDir= dbConvDir;
					endDir= dbDir;
					processZipFiles (1, startDir, endDir);
					// The conversion directory is removed only if processing left it empty.
					deleteDirectory (startDir);
				break;

				case	2: // EntMergeDir str files
					log (ServerConstants.DEVELOPER, "Processing EntMergeDir residual str files");
					entMergeDir = SenderReceiverUtility.getEntMergeDir ();
					entMergeConvDir = SenderReceiverUtility.getEntmergeConvDir ();
					startDir	= entMergeConvDir;
					endDir	= entMergeDir;
					processStrFiles( 2, startDir, endDir );
					deleteDirectory (startDir);
				break;

				case	3: // DbDir temp str and prp files
					log (ServerConstants.DEVELOPER, "Processing DBDirTemp residual str and prp files");
					dbConvTempDir = SenderReceiverUtility.getDBDirTempConvDir ();
					dbDir = SenderReceiverUtility.getDbDir();
					startDir	= dbConvTempDir;
					endDir	= dbDir;
					processStrFiles( 3, startDir, endDir );
					deleteDirectory (startDir);
				break;

				case	4: // EntPushDir zip files
					log (ServerConstants.DEVELOPER, "Processing EntPushDir residual zip files");
					entPushZipConvDir = SenderReceiverUtility.getEntPushZipConvDir ();
					entPushDir = SenderReceiverUtility.getEntPushDir ();
					startDir	= entPushZipConvDir;
					endDir	= entPushDir;
					processZipFiles( 4, startDir, endDir );
					deleteDirectory (startDir);
				break;

				case	5: // EntPushDir str files
					log (ServerConstants.DEVELOPER, "Processing EntPushDir residual str files");
					entPushStrConvDir = SenderReceiverUtility.getEntPushStrConvDir ();
					entPushDir = SenderReceiverUtility.getEntPushDir ();
					startDir = entPushStrConvDir;
					endDir	= entPushDir;
					processStrFiles( 5, startDir, endDir );
					deleteDirectory (startDir);
				break;

				default:
				break;

			}
		}
		catch ( final SenderReceiverException exp )
		{
			//invoke specific exception...
			throw new ZipFileConversionException (exp);
		}
	}//end of processZipFile()

	/**
	* Method for processing	.STR files and .PRP	files.
	*/
	private void processStrFiles( final int mode, final String startDir, final String endDir)  throws ZipFileConversionException
	{
		//Recreate the process directory if it is missing.
		File processFr = new File (startDir,"ProcessDir");
		// ProcessDir is recreated on each call because the finally block below removes it.
		if (!processFr.exists())
		{
			if ( !processFr.mkdirs() )
			{
				throw new ZipFileConversionException (2664,
					"Could not create " + processFr.getPath(), null, processFr.getPath());
			}
		}
		try
		{
			// Conversion output goes to ProcessDir first; only the later move or zip step puts
			// results in endDir.
			fileConverter.strConvert ( startDir, processFr.getPath());
			switch( mode )
			{
				case	2:
					// EntMergeDir STR files are moved while holding the shared sender-selector
					// object's monitor, so others synchronizing on it never run during the move.
					synchronized( SenderSelectorSynchronization.getSenderSelectorSynchObject() )
					{
						moveFiles(processFr.getPath(), endDir, ".STR");
					}
				break;

				case	3:
					createZipFile (startDir, endDir, processFr.getPath());
				break;

				case	5:
					moveFiles(processFr.getPath(), endDir, ".STR");
				break;
			}
			cleanUpOriginalStrFile(startDir);
		}
		catch( final ZipFileConversionException exp )
		{
			log (ServerConstants.DEVELOPER, "processStrFiles() : Error : " + exp.getErrorCode() +	" : "
												+ exp.getMessage(), exp);
			throw exp;
		}
		finally
		{
			// Runs on success and on failure: ProcessDir is removed if it is empty; the original
			// STR files in startDir are deleted only after a successful conversion.
			deleteDirectory (processFr.getPath());
		}
	}//end of processStrFiles


	/**
	*Method for deleting tempDirs.
	*/
	private void deleteDirectory( final String path)
	{
		final File tempDir = new File (path);

		// File.delete removes only empty directories, so a directory still holding files is left
		// in place and just logged.
		if (!tempDir.delete())
		{
			log (ServerConstants.DEVELOPER, "deleteDirectory() : Could not delete directory : " + path);
		}

	}

	/**
	* Method for	creating a zipfile .
	*/
	private void createZipFile ( final String startDir, final String	endDir, final String tempDir)	throws ZipFileConversionException
	{
		final File file = new File (startDir);
		//Only the first property file is used.
		String[] prpFiles = file.list(new SRFilenameFilter(".prp"));
		String[] strFiles = file.list(new SRFilenameFilter(".STR"));
		if (strFiles != null && prpFiles == null)
		{
			throw new ZipFileConversionException (2657,
			"Errorneous PRP file. Number found : "
			+prpFiles.length,null,""+prpFiles.length);
		}

		else
		{
			int len = prpFiles.length;
		}

		// STR files without any property file fail with 2657; with neither kind present there is
		// nothing to zip and nothing is moved.
		if (strFiles.length > 0 && prpFiles.length == 0)
		{
			throw new ZipFileConversionException (2657,
					"Errorneous PRP file. Number found : "
					+prpFiles.length,null,""+prpFiles.length);
		}
		else if (prpFiles == null || prpFiles.length == 0)
		{
			return;
		}
		else
		{
			// The property file is moved into tempDir so the zip is built there together with the
			// converted STR files, and the finished .zip is then moved to endDir.
			if ((new File (startDir + File.separator + prpFiles[0]))
			.renameTo(new File(tempDir + File.separator + prpFiles[0])))
			{
				fileConverter.createZipFile(tempDir, prpFiles[0]);
				moveFiles(tempDir, endDir, ".zip");
			}
			else
			{
				log ( ServerConstants.DEVELOPER, "createZipFile() : Error moving property file "
						+ startDir + File.separator + prpFiles[0]);
				throw new ZipFileConversionException
								(2662, "Could not move property file : "
								+ prpFiles[0], null, (startDir + File.separator + prpFiles[0]), tempDir);
			}
		}
	}//end of createZipFile

	/**
	*Method for processing STR	.zip files.
	*@param mode	:	constant corresponding	to the zipfileconverso.
	*@param startDir :	processing	directory.
	*@param endDir	:	directory	for	placing the converted files.
	*/
	private void processZipFiles (final int mode, final	String	startDir, final String	endDir)
																										throws ZipFileConversionException
	{
		log (ServerConstants.DEVELOPER, "processZipFiles() : start dir "+startDir +" end dir " + endDir);
		fileSorter = new ZipFileSorter (startDir, tracer);
		String prevZipFile = null;
		int retryCount = 0;

		for (int i = 0; fileSorter.hasMoreElements(); i++)
		{
			// currentZipFile is a field because processZipFl reads it; it also carries over from
			// an earlier call, so the first entry here is compared with the last one of the
			// previous run.
			prevZipFile = currentZipFile;
			currentZipFile = String.valueOf(fileSorter.nextElement());
			// A repeat of the previous entry means the last pass did not consume the file; each
			// repeat waits five minutes, and the tenth repeat fails with 2663, so one stuck file
			// costs at most 10 x 300000 ms = 50 minutes.
			if (currentZipFile.equals(prevZipFile))
			{
				if (retryCount == 10)
				{
					throw new ZipFileConversionException (2663, "Fatal Error : Error processing zip files");
				}
				++retryCount;
				// Stops early if control asked for it during the wait.
				controlHandle.waitForFixedTime( 300000 );
				if (!controlHandle.check())
				{
					//Signal to control that we have stopped our activity
					//and	can be killed.
					controlHandle.stopped();
					controlHandle.deRegister ();
					return;
				}
			}
			else
			{
				retryCount = 0;
			}
			try
			{
				processZipFl ( mode, startDir, endDir );
				fileSorter.closeElement();
			}
			catch ( final ZipFileConversionException exp )
			{
				log (ServerConstants.DEVELOPER, "processZipFiles() : Exception : "
					+ exp.getErrorCode()+ " " + exp.getMessage());
				// Only a lock failure (2666) ends the run; any other conversion error is logged
				// and the loop moves on to the next file.
				if (exp.getErrorCode() == 2666)
				{
					throw exp;
				}
			}

			// Stop if control asks for it.
			if ( !controlHandle.check() )
			{
				//Signal to control that we have stopped our activity
				//and	can be killed.
				controlHandle.stopped();
				controlHandle.deRegister ();
				return;
			}//end of	if ( !controlHandle.check() )

			//Yield back the control to the scheduler.
			if ( i%25 == 0 )
				Thread.yield();

		}//end of	for( i=0; fileSorter.hasMoreElements(); i++)

		//	At	this	stage,this particular dir hasn't	got	any	zip	files left.
	}//end of	processZipFiles() method

	/**
	*Move all .str or .zip files to a given dir.
	*/
	private	void moveFiles ( final String sourceDir,	final	String destDir, final String endName)
																										throws ZipFileConversionException
	{
		final File file = new File(sourceDir);
		final String[] files= file.list(new SRFilenameFilter(endName));
		// A null listing (source not a readable directory) fails with 2665; an empty listing moves
		// nothing and still logs success.
		if (files == null)
		{
			log (ServerConstants.DEVELOPER, "moveFiles() : No "+endName+" files found");
			throw new ZipFileConversionException (2665,
			"No "+endName+" files found in "+sourceDir,null,endName,sourceDir);
		}

		// STR files are ordered by sequence number before moving so they reach destDir in that
		// order.
		if (endName.equals(".STR"))
			{
				Sorter.sort(files, new STRSequenceNumberSorter(file));
			}

		final int length = files.length;
		for ( int i=0; i	< length; i++ )
		{
			final String fileName = sourceDir + File.separator	+ files[i];
			// A failed rename is only logged; the file stays in sourceDir and the remaining files
			// are still moved.
			if ((new File (fileName))
				.renameTo(new File (destDir	+ File.separator + files[i])))
			{
				//file moved to the destination dir
			}
			else
			{
				log ( ServerConstants.DEVELOPER, "moveFiles() : rename of file "+sourceDir+File.separator + files[i]
					+" failed");
			}
		}
		log (ServerConstants.SUPPORT,"moveFiles() : Moved files with extension "+endName+" from "+sourceDir+" to "+destDir);
	}//end of moveFiles

	/**
	 * Deletes the original .STR files left in the start directory.
	 */
	private void cleanUpOriginalStrFile ( final String startDir )
	{
		final String [] strFiles = ( new File ( startDir ) ).list ( new SRFilenameFilter ( ".STR" ) );
		final int length = strFiles.length;

		for ( int i=0; i	< length; i++ )
		{
			//cleanup in any case	of STR
			if ( !(new File ( startDir, strFiles[i] )).delete() )
			{
				log (ServerConstants.DEVELOPER, "cleanUpOriginalStrFile() : Unable to delete " + startDir +
										File.separator + strFiles[i]);
			}
		}
	}//end of cleanUpOriginalStrFile

	/**
	*Method for processing the	zipfiles.
	*/
	private void processZipFl ( final int mode, final	String	startDir, final String endDir)
																				throws ZipFileConversionException
	{
		log (ServerConstants.DEVELOPER, "processZipFl() : converting "+startDir +File.separator + currentZipFile+ " to " + endDir);
		final	File convFile	=	fileConverter.convertZip (new File (startDir	+ File.separator + currentZipFile), mode);

		switch( mode )
		{
			//Pick the	converted str file and move it to the str dir.
			case	0:
				// recConverterSyncObj is assigned only in runForever, so mode 0 relies on
				// runForever having set it up first.
				if (getLockForFile(recConverterSyncObj,startDir,currentZipFile))
				{
					if (convFile.renameTo( new File (endDir + File.separator + convFile.getName())))
					{
						// moved the file.
					}
					else
					{
						log ( ServerConstants.DEVELOPER, "processZipFl() : rename of file "+convFile.getName()+" failed");
					}

					log ( ServerConstants.DEVELOPER, "processZipFl() : File " + currentZipFile +" present in "+ startDir	);
					// The source zip is deleted once converted, while the receiver lock is still
					// held, and then unlocked.
					if ( !new File( startDir, currentZipFile ).delete() )
					{
						log (ServerConstants.DEVELOPER, "processZipFl() : Unable to delete " + startDir +
							File.separator + currentZipFile);
					}
					if (!recConverterSyncObj.unLock(startDir + File.separator+ currentZipFile))
					{
					log (ServerConstants.DEVELOPER, "processZipFl() : failed to unlock "+currentZipFile
							+" in "+startDir);
					}
				}
				else
				{
					final SenderReceiverException srException =
					new SenderReceiverException (SenderReceiverUtility.getModule(), 15, 350, currentZipFile);
					log (ServerConstants.DEVELOPER, "processZipFl: Unable to obtain receiver lock for "
						+currentZipFile+" in "+startDir, srException);
					throw new ZipFileConversionException
											(2666, "processZipFl: Unable to obtain receiver lock for "+currentZipFile+" in "+startDir, srException, currentZipFile, startDir);
				}
			break;

			//Pick the	converted str file and move it to the str dir.
			case	1:
				log (ServerConstants.DEVELOPER, "processZipFl() : Before getting receiver storer sync object");
				// The storer lock object is fetched again for every file in this mode.
				recStorerSyncObj = Synch.getSynchObject ("ZipFileCollectorStorerLock");
				log (ServerConstants.DEVELOPER, "processZipFl() : After getting receiver storer sync object");

				if (getLockForFile(recStorerSyncObj,startDir,currentZipFile))
				{
					if (convFile.renameTo( new File (endDir + File.separator + convFile.getName())))
					{
						// moved the file.
					}
					else
					{
						log ( ServerConstants.DEVELOPER, "processZipFl() : rename of file "+convFile.getName()+" failed");
					}
					log ( ServerConstants.DEVELOPER, "processZipFl() : File " + currentZipFile +" present in "+ startDir	);
					if ( !new File( startDir, currentZipFile ).delete() )
					{
						log (ServerConstants.DEVELOPER, "processZipFl() : Unable to delete " + startDir +
							File.separator + currentZipFile);
					}
					if (!recStorerSyncObj.unLock(startDir + File.separator+ currentZipFile))
					{
					log (ServerConstants.DEVELOPER, "processZipFl() : failed to unlock dbdir file "+currentZipFile
							+" in "+startDir);
					}
				}
				else
				{
					final SenderReceiverException srException =
					new SenderReceiverException (SenderReceiverUtility.getModule(), 15, 350, currentZipFile);
					log (ServerConstants.DEVELOPER, "processZipFl() : Unable to obtain lock for "+currentZipFile
						+" in "+startDir, srException);
					throw new ZipFileConversionException
										(2666, "processZipFl: Unable to obtain lock for "+currentZipFile+" in "+startDir, srException, currentZipFile, startDir);
				}
				// Removes the folder that held the converted file; File.delete only removes an
				// empty directory, and failure is only logged.
				deleteDirectory (convFile.getParent());
			break;

			//Pick the	converted zip file and move it to the zip dir.
			case	4:
				log (ServerConstants.DEVELOPER, "processZipFl() : rename of file "+convFile);
				final File endFile = new File (endDir + File.separator + convFile.getName());
				log (ServerConstants.DEVELOPER, "processZipFl() : rename of file "+endFile);
				if (convFile.renameTo( endFile ))
				{
					// moved the files.
				}
				else
				{
					log ( ServerConstants.DEVELOPER, "processZipFl() : rename of file "+convFile.getName()+" failed");
				}
				log ( ServerConstants.DEVELOPER,  "processZipFile: File present in tempDir" );
				// EntPushDir zips are moved without any lock.
				if ( !new File( startDir, currentZipFile ).delete() )
				{
					log (ServerConstants.DEVELOPER, "processZipFl: Unable to delete " + startDir +
						File.separator + currentZipFile);
				}
				log(ServerConstants.DEVELOPER,"processZipFl: Trying to delete directory : " + convFile.getPath());
				deleteDirectory (convFile.getParent());
			break;
		}
	}//end of processZipFl


	/**
	*@param lockObj specifies the synch lock object to get lock from.
	*@return true if able to obtain the lock else false.
	*/
	private boolean getLockForFile( final Synch lockObj, final String	startDir,	final String fileName)
	{
		int i=0;
		// Up to 20 attempts, each failure followed by a 300000 ms wait, so a held file can block
		// this thread for 20 x 5 = 100 minutes before false is returned.
		for ( ;i<20; i++)
		{
		log (ServerConstants.DEVELOPER, "Trying to get lock for "+startDir+" file "+fileName );
			// The lock key is the full path; the unlock calls in processZipFl build the same
			// string, and must keep doing so.
			if (lockObj.getLock(startDir+File.separator+fileName))
			{
				break;
			}
			controlHandle.waitForFixedTime( 300000 );
		}

		if (i == 20 )
		{
			//dont move the file.
			//Some other module is using the file
			return false;
		}
		return true;
	}//end of getLockForFile

	/**
     * Releases the collector; currently there is nothing to release.
	 */
	public synchronized void close ()
	{
	}//end of close() method

	public static void main (	final String[] args)
	{
		// Run without a control handle or tracer; output goes to System.out.
		final ZipFileCollector zipFileConv = new ZipFileCollector(null, null);

		try
		{
			System.out.println ("Processing ENTMERGESTRFILES");
			// Residual directories are processed in the order 2, 3, 1, 5, 4; a failure in one is
			// printed and the next still runs.
			zipFileConv.processZipFiles (2);
		}
		catch( final ZipFileConversionException	exp
		)
		{
			System.out.println("Error in entmergestr");
			System.out.println( " Error in main : " + exp.getErrorCode() +	" : " + exp.getMessage());
		}

		try
		{
			System.out.println("Processing DBDIRSTRFILES");
			zipFileConv.processZipFiles (3);
		}
		catch( final ZipFileConversionException	exp
		)
		{
			System.out.println("Error in dbdirstr");
			System.out.println( " Error in main : " + exp.getErrorCode() +	" : " + exp.getMessage());
		}

		try
		{
			System.out.println("Processing DBDIRZIPFILES");
			zipFileConv.processZipFiles (1);
		}
		catch( final ZipFileConversionException	exp
		)
		{
			System.out.println("Error in dbdirzip");
			System.out.println( " Error in main : " + exp.getErrorCode() +	" : " + exp.getMessage());
		}

		try
		{
			System.out.println("Processing ENTPUSHSTRFILES");
			zipFileConv.processZipFiles (5);
		}
		catch( final ZipFileConversionException	exp
		)
		{
			System.out.println("Error in entpushstr");
			System.out.println( " Error in main : " + exp.getErrorCode() +	" : " + exp.getMessage());
		}

		try
		{
			System.out.println("Processing ENTPUSHZIPFILES");
			zipFileConv.processZipFiles (4);
		}
		catch( final ZipFileConversionException	exp
		)
		{
			System.out.println("Error in entpushzip");
			System.out.println( " Error in main : " + exp.getErrorCode() +	" : " + exp.getMessage());
		}
	}
}//end of class ZipFileCollector
