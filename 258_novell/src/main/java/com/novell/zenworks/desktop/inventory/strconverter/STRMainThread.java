/*
 * Runs as a worker thread that polls the conv subdirectory of a temp directory for .str or .STR
 * files and passes each one, with two hashtables deserialized from classpath resources, to
 * STRParse. Output written to conv/ConvTmp is then moved up into the temp directory itself. The
 * constructor builds the directory tree and loads optional debug properties. run then checks the
 * directories and loads both tables, and stops with a status-log error code and service state 0 if
 * any of these steps fails. Each file is handled while holding a per-path lock from one named
 * Synch object, and a second named lock guards the final move.
 */
package com.novell.zenworks.desktop.inventory.strconverter;

import com.novell.utility.servicemanager.ServiceStatusChangeListener;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusException;
import com.novell.zenworks.desktop.inventory.strconverter.util.STRSorter;
import com.novell.zenworks.desktop.inventory.utility.synchronization.Synch;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

public class STRMainThread extends Thread
{

	/**
	 * Declared here but not read by any code in this class.
	 */
	private static final String	ZIPTEMPDIR	= "temp";

	/**
	 * When set, progress is echoed to System.out, and the main loop stops once the conv directory
	 * has no matching files left.
	 */
	private boolean		debugFlag;

	/**
	 * Root directory that is scanned. Converted files are moved here, and conv, ConvTmp and backup
	 * are created beneath it.
	 */
	private String		tmpDir;
	private String		dbLocation;
	private String		mapLocation;
	private String		assLocation;
	
	/**
	 * Filled by preProcessMap from convmap.ser and handed to STRParse. It stays null until run has
	 * loaded it.
	 */
	private Hashtable	cimInfoHash		= null;
	/**
	 * Filled by preProcessAssociation from convass.ser and handed to STRParse as the second table.
	 */
	private Hashtable	assTable			= null;
	private File		scanDir			= null;
	private File		convDir			= null;
	private File		convTmpDir		= null;
	private File		backupdir		= null;
	/**
	 * Static, so properties loaded by any instance are seen by every instance. Keys read here are
	 * "fileyield" and "backup", and the whole set is also passed to STRParse.
	 */
	public static Properties testprops = new Properties();
	/**
	 * Milliseconds to sleep before each file is parsed. It stays 0 unless the debug properties
	 * hold a parsable "fileyield" value.
	 */
	private long		fileYield			= 0;
	/**
	 * Static flag that the constructor sets to the inverse of debugFlag and that setNDS can
	 * override afterwards.
	 */
	public static boolean ndsFlag = true;

	private ServiceStatusChangeListener servicestatus;

	public STRMainThread(String tmpDir, String mapLocation, String assLocation, boolean debugFlag)
	{
		
		super("STRConverter Main Thread");
		this.tmpDir = tmpDir;
		this.debugFlag = debugFlag;
		this.assLocation = assLocation;
		this.mapLocation = mapLocation;
		
		scanDir = new File(this.tmpDir);

		convDir = new File(this.tmpDir, "conv");
		if (convDir.exists())
		{
			if (!convDir.isDirectory())
			{
				// A plain file already named conv is removed so a directory can take its place.
				convDir.delete();
				convDir.mkdir();
			}
		}
		else
			convDir.mkdir();
		
		// mkdirs also creates tmpDir itself when it is missing, where the mkdir calls above would
		// have failed silently; run later checks whether this worked.
		convDir.mkdirs();
		convTmpDir = new File(convDir, "ConvTmp");
		convTmpDir.mkdirs();
		
		
		backupdir = new File(convDir, "backup");
		backupdir.mkdirs();

		ndsFlag = !debugFlag;
		
		try
		{			
			ClassLoader cl = getClass().getClassLoader();
			// The properties file is optional: when the resource is absent, testprops stays empty
			// and all defaults apply.
			InputStream is = cl.getResourceAsStream("STRConverterDebug.properties");
			if (is != null)
			{
				try
				{
					testprops.load(is);
				}
				finally
				{
					is.close();
				}
			}
				
			if (!testprops.isEmpty())
			{
				if(debugFlag) 
					System.out.println("Loading STRConverter test properties file");
				if (STRConverterServiceInit.tracer != null)
					STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT, "Loading STRConverter test properties file");
				if (debugFlag)
					testprops.list(System.out);

				try
				{
					// A missing or non-numeric "fileyield" throws inside this try and is ignored,
					// so fileYield keeps its previous value.
					fileYield = Long.parseLong((String)testprops.get("fileyield"));
				}
				catch (Exception xx)
				{
					//nothing
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void setServiceStatus(ServiceStatusChangeListener servicestatus)
	{
		this.servicestatus = servicestatus;
	}

	/**
	 * Deserializes the association Hashtable from the classpath root into assTable. It returns
	 * false, rather than throwing, when the resource is absent or cannot be read or resolved.
	 */
	private boolean preProcessAssociation()
	{

		InputStream is = null;
		try
		{
			// read assocition data into hashtable
			is = getClass().getResourceAsStream("/convass.ser");
			if (is == null)
				return false;

			BufferedInputStream bis = new BufferedInputStream(is);
			ObjectInputStream ois = new ObjectInputStream(bis);
			assTable = (Hashtable) ois.readObject();
			return true;
		}
		catch (FileNotFoundException e)
		{
			return false;
		}
		catch (IOException e)
		{
			return false;
		}
		catch (ClassNotFoundException e)
		{
			return false;
		}
		finally
		{
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException e)
				{}
			}
		}
	}

	/**
	 * Same pattern as preProcessAssociation, but it loads convmap.ser into cimInfoHash.
	 */
	private boolean preProcessMap()
	{

		InputStream is = null;
		try
		{
			// read map data into hashtable
			is = getClass().getResourceAsStream("/convmap.ser");
			if (is == null)
				return false;

			BufferedInputStream bis = new BufferedInputStream(is);
			ObjectInputStream ois = new ObjectInputStream(bis);
			cimInfoHash = (Hashtable) ois.readObject();
			return true;
		}
		catch (FileNotFoundException e)
		{
			return false;
		}
		catch (IOException e)
		{
			return false;
		}
		catch (ClassNotFoundException e)
		{
			return false;
		}
		finally
		{
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException e)
				{}
			}
		}
	}

	public void setNDS(boolean flag)
	{
		ndsFlag = flag;
	}
	
	/**
	 * Moves the source into the backup directory by renaming it, not by copying it. The new name
	 * is built from the first two tokens split on "_" and "." plus seq; for example, "ab_cd.STR"
	 * with seq "7" becomes "ab_cd_7.STR". A name with fewer than two tokens throws here, the
	 * exception is ignored, and the file is left in place.
	 */
	public void copyFile(File source,String seq)
	{
		try
		{
			StringTokenizer st = new StringTokenizer(source.getName(), "_.");
			String name = st.nextToken()+"_"+st.nextToken()+"_"+seq+".STR";
			File destination=new File(backupdir, name);
			source.renameTo( destination);
		}
		catch (Exception e)
		{
			//nothing
		}
	}

	public void run()
	{
		// Registering with the checkpoint lets the service stop this loop later through check()
		// and stopped().
		if (STRConverterServiceInit.strConverterCheckPoint != null)
			STRConverterServiceInit.strConverterCheckPoint.register();
		
		if (!(convDir.exists() && convDir.isDirectory()))
		{
			if (STRConverterServiceInit.serverstatuslog != null)
			{
				try
				{
					STRConverterServiceInit.serverstatuslog.addServerErrorMessage(2600, System.currentTimeMillis());
					STRConverterServiceInit.serverstatuslog.update();
				}
				catch (ZENStatusException xx)
				{
					//nothing
				}
			}
			
			if (servicestatus != null)
			{
				STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT, "failed to read conv directory");
				servicestatus.setState(0);
			}
			if (debugFlag)
				System.out.println("failed to read conv directory");
			return;
		}
		if (!(convTmpDir.exists() && convTmpDir.isDirectory()))
		{
			if (STRConverterServiceInit.serverstatuslog != null)
			{
				try
				{
					STRConverterServiceInit.serverstatuslog.addServerErrorMessage(2601, System.currentTimeMillis());
					STRConverterServiceInit.serverstatuslog.update();
				}
				catch (ZENStatusException xx)
				{
					//nothing
				}
			}
			if (servicestatus != null)
			{
				STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT, "failed to read convtmp directory");
				servicestatus.setState(0);
			}
			if (debugFlag)
				System.out.println("failed to read convtmp directory");
			return;
		}

		// The map is loaded before the association table, and each failure reports its own status
		// code, 2602 or 2603.
		if (!preProcessMap())
		{
			STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT, "reading convmap.ser failed");
			if (STRConverterServiceInit.serverstatuslog != null)
			{
				try
				{
					STRConverterServiceInit.serverstatuslog.addServerErrorMessage(2602, System.currentTimeMillis());
					STRConverterServiceInit.serverstatuslog.update();
				}
				catch (Exception xx)
				{
					//nothing
				}
			}
			if (servicestatus != null)
			{
				STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT, "failed to read convmap");
				servicestatus.setState(0);
			}
			if (debugFlag)
				System.out.println("failed to read convmap");
			return;
		}
		else
		{
			if (debugFlag)
				System.out.println("map.txt reading over");
		}

		// hash assus
		if (!preProcessAssociation())
		{
			STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT, "failed to read asociation");
			if (STRConverterServiceInit.serverstatuslog != null)
			{
				try
				{
					STRConverterServiceInit.serverstatuslog.addServerErrorMessage(2603, System.currentTimeMillis());
					STRConverterServiceInit.serverstatuslog.update();
				}
				catch (Exception xx)
				{
					//nothing
				}
			}
			if (servicestatus != null)
			{
				STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT, "failed to read asociation");
				servicestatus.setState(0);
				return;
			}
			if (debugFlag)
				System.out.println("failed to read asociation");
			return;
		}
		else
		{
			if (debugFlag)
				System.out.println("association file reading over");
		}

		try
		{
			// One parser instance is reused for every file across all passes.
			STRParse parse = new STRParse(cimInfoHash, assTable, true);
			parse.setDebugProperties(testprops);
			String fileSep = System.getProperty("file.separator");
			Synch fileLock = Synch.getSynchObject("SelectorConverterLock");
			Synch dbLock = Synch.getSynchObject("ConverterSelectorLock");
			mainLoop:
			while (true)
			{
				if (STRConverterServiceInit.strConverterCheckPoint == null
						|| STRConverterServiceInit.strConverterCheckPoint.check())
				{
					// get the filelist in the ConvDirectory
					// need filter to avoid unwanted files
					String[] fileArr = convDir.list(new FilenameFilter()
					{
						int index = 0;
						final int MAX_FILE_COUNT = 1000;
						public boolean accept(File dir, String name)
						{
							index++;
							if(index < MAX_FILE_COUNT && (name.endsWith(".str") || name.endsWith(".STR")))
							return true;
							else
							return false;
						}
					});
					int length = 0;
					if(fileArr != null)
					{
						length = fileArr.length;
						// Sorting by sequence number sets the order in which this pass processes
						// the files.
						if (length > 0)
							STRSorter.sort(fileArr, new STRSequenceNumberSorter(convDir));
						// in debug mode stop once the directory is empty
						if (debugFlag)
						{
							if (length == 0)
								break;
						}
					}
					for (int i = 0; i < length; i++)
					{
						if (debugFlag)
							System.out.println(" NAME of the FILE = " + fileArr[i]);

						// to avoid converting the already converted file
						if (fileLock.getLock(convDir + fileSep + fileArr[i]))
						{
							Thread.sleep(fileYield);
							Thread.yield();

							File sourceFile = new File(convDir, fileArr[i]);
							File destFile = new File(convTmpDir, fileArr[i]);

							STRConverterServiceInit.tracer.out(ServerConstants.DEVELOPER,
									"file name="+sourceFile.getName()+ " ts="+sourceFile.lastModified());
											
							int res = 0;
							try
							{
								// The parser reads sourceFile from conv and writes destFile, a
								// file with the same name in ConvTmp.
								res = parse.parse(destFile, sourceFile);
								parse.getDN();
								parse.getTree();
								// With backup=all, the source is moved to backup whatever the
								// result; with backup=error, only failed files are moved there.
								if("all".equalsIgnoreCase(testprops.getProperty("backup")))
									copyFile(sourceFile,parse.getSeqNo());

								// Only result codes 0 and 10 lead to a move. For any other code,
								// the ConvTmp output is left where it is.
								if (res != 0 && res != 10)
								{
									STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT, "Could not convert the file: error_code=" + res);
									if("error".equalsIgnoreCase(testprops.getProperty("backup")))							
										copyFile(sourceFile,parse.getSeqNo());	
								}
								else
								{
									// Check for locking before moving file
									if (dbLock.getLock(scanDir + fileSep + fileArr[i]))
									{
										String newFileName = null;
										// Code 0 uses the name the parser produced, and code 10
										// keeps the original file name.
										if (res == 0)
											newFileName = parse.getNewFileName();
										else
											newFileName = fileArr[i];
										File destFile1 = new File(scanDir, newFileName);
										// An existing target is deleted first so that renameTo
										// does not fail because of a name clash.
										if (destFile1.exists())
										{
											boolean success = destFile1.delete();
											STRConverterServiceInit.tracer.out(ServerConstants.DEVELOPER,
											destFile1.toString()+" deleted (" +success +")");																	
											destFile1 = new File(scanDir, newFileName);
										}
										boolean success = destFile.renameTo(destFile1);
										
										STRConverterServiceInit.tracer.out(ServerConstants.DEVELOPER, destFile1.toString() +" moved(" +success +
										") to "+destFile1.toString()+ " and whether exists="+destFile1.exists());
									}
									else
									{
										STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT, destFile.getName()+ " File is locked in scandir");
									}
									// The scan-directory lock is released after the attempt
									// whether or not it was acquired.
									dbLock.unLock(scanDir + fileSep + fileArr[i]);
								}
							}
							catch (Exception e)
							{
								STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT, "Error!! while parsing " + sourceFile.getAbsolutePath(), e);
							}
							finally
							{
								// The source is deleted and its lock is released whether parsing
								// succeeded or threw, so a file is never parsed a second time by
								// this loop.
								sourceFile.delete();
								fileLock.unLock(convDir + fileSep + fileArr[i]);
							}
							
							if (debugFlag)
								System.out.println("File Processing Over");
							try
							{
								Thread.sleep(200);
							}
							catch (InterruptedException xx)
							{
								if (debugFlag)
									System.out.println("interrupted ");
							}
							// The checkpoint is checked again after each file, so a stop request
							// takes effect in the middle of a batch instead of waiting for the
							// next listing.
							if (STRConverterServiceInit.strConverterCheckPoint != null
									&& !STRConverterServiceInit.strConverterCheckPoint.check())
							{
								STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT, "STRConverter service is stopped");
								STRConverterServiceInit.strConverterCheckPoint.stopped();
								break mainLoop;
							}
						}
					}// for loop

					try
					{
						// Pause between directory scans, including when nothing was found.
						Thread.sleep(1000);
					}
					catch (InterruptedException e)
					{
						if (debugFlag)
							System.out.println("interrupted ");
					}
				}
				else
				{
					STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT, "STRConverter service is stopped");
					STRConverterServiceInit.strConverterCheckPoint.stopped();
					break;
				}
				
			}
			if (debugFlag)
				System.out.println("STRConverter finished");
			// Reached only after a stop or, in debug mode, an empty directory. It reports the
			// stopped state to the service manager.
			if (servicestatus != null)
			{
				System.out.println(STRConverterConstants.resource.getString("2605"));
				servicestatus.setState(0);
			}
		}
		catch (Exception pex)
		{
			pex.printStackTrace();
		}
		return;
	}
}
