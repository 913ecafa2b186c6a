package com.novell.zenworks.desktop.inventory.senderreceiver.zipfileconverter;

import com.novell.utility.trace.TraceLevel;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SRFilenameFilter;
import com.novell.zenworks.desktop.inventory.senderreceiver.property.PropertyOutput;
import com.novell.zenworks.desktop.inventory.senderreceiver.zip.UnZip;
import com.novell.zenworks.desktop.inventory.strconverter.STRParseTest;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverUtility;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.property.PropertyInput;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Properties;
import java.util.StringTokenizer;

/**
* This class converts a zip file received from a 3.x server into a zip
* 	file compatible with the P1/Indy server. During conversion the STR
* 	files and the prp file are converted and compressed into a new zip file.
*/
public class ZipFileConverter implements ZipFileConversionConstants {
	
	private String scheduleTime;
	private String serverName;
	private String siteID;
	private String siteName;
	private String treeName;
	private String currentSiteID;
	private String currentSiteName;
	private String storedStatus;
	private String prpFileName;
	private CompressFiles compressor;
	private boolean fromDBDir = false;
	private boolean runForever = false;
	private Tracer tracer;
	
	/**
	 * <p> Default constructor </p>
	 */
	public ZipFileConverter()
	{	
	}

	/**
	 * Constructor
	 */
	public ZipFileConverter(Tracer tracer)
	{
		this.tracer = tracer;
		this.treeName =SenderReceiverUtility.getTreeName();
		log(ServerConstants.DEVELOPER, "Tree name : " + treeName);
	}

	/**
	 * Constructor
	 * @param properties - Current site information like Tree name, site id,
	 * 		 site name 
	 */
	public ZipFileConverter(Properties properties)
	{
		this(properties, null /* tracer */);
	}
	
	/**
	 * Constructor
	 * @param properties - Current site information like Tree name, site id,
	 * 		 site name 
	 */
	public ZipFileConverter(Properties properties, Tracer tracer)
	{
		this.tracer = tracer;
		
		if(properties == null)
			log(ServerConstants.DEVELOPER, "Properties not set");
		
		treeName = properties.getProperty("TREE_NAME");
		if(treeName == null)
			log(ServerConstants.DEVELOPER, "Tree name is empty");

		currentSiteID = properties.getProperty("SITE_ID");
		if(currentSiteID == null)
			log(ServerConstants.DEVELOPER, "Site id is empty");
		
		currentSiteName = properties.getProperty("SITE_NAME");
		if(currentSiteName == null)
			log(ServerConstants.DEVELOPER, "Site name is empty");
	}
	
	/** 
	 * Converts a zip file that does not come from the DB directory
	 */
	public File convertZip(File zipFile) throws ZipFileConversionException
	{
		return convertZip(zipFile, false /* not from DB dir */);
	}

	/**
	 * Converts a zip file; 0 marks a run forever conversion, 1 a conversion
	 * 	from the DB directory
	 */
	public File convertZip(File zipFile, int check) throws ZipFileConversionException
	{
		runForever = false;
		switch(check)
		{
			case 0:
				runForever = true;
							break;
								
			case 1:
				return convertZip(zipFile, true);
				
			default:
		}
		
		try
		{
			return convertZip(zipFile, false);
		}
		finally
		{
			runForever = false;
		}
	}	

	/**
	 * Converts a zip file using the UnZipDir and ProcessDir directories
	 * 	next to it
	 */
	public File convertZip(File zipFile, boolean fromDB) throws ZipFileConversionException
	{
		fromDBDir = fromDB;
		File zipTmpFile = null;
	
		String dirPath = zipFile.getParent();
		log(ServerConstants.DEVELOPER, "Zip file name : " + zipFile.getName());
		
		// UnZipDir in the recv dir
		File unzipDir = new File(dirPath, "UnZipDir");
		if(!unzipDir.exists())
		{
			if(!unzipDir.mkdirs())
			{
				log(ServerConstants.DEVELOPER, "Could not create " + unzipDir.getPath());
				throw new ZipFileConversionException(	2664,
																					"Could not create " + unzipDir.getPath(),
																					null,
																					unzipDir.getPath());
			}
		}
				
		// ProcessDir in the recv dir
		File processDir = new File(dirPath, "ProcessDir");
		if(!processDir.exists())
		{
			if(!processDir.mkdirs())
			{
				log(ServerConstants.DEVELOPER, "Could not create " + processDir.getPath());
				throw new ZipFileConversionException(	2664,
																					"Could not create " + processDir.getPath(),
																					null,
																					processDir.getPath());
			}
		}
					
		zipTmpFile = convertZip(zipFile, unzipDir.getPath(), processDir.getPath());
		log(ServerConstants.DEVELOPER, "Result file path : " + zipTmpFile.getParent());
		log(ServerConstants.DEVELOPER, "Result file name : " + zipTmpFile.getName());
		
		return zipTmpFile;
	}
	
	/**
	 * This function converts a 3x zip file into a Indy compatible file
	 * 	this function does the folowing:
	 * 		Extracts/Uncompress all the files from the zip file
	 * 		Converts the STR files
	 * 		Converts the property file
	 * 		Makes a new compressed file
	 * @param zipFile -	the source zip file
	 * @param unzipDirPath - the path the zip file is to be uncompressed
	 * @param processDirPath - the path the zip Files to be processed
	 * @return File - the new zip file
	 * @throws		ZipFileConversionException
	 */
	public File convertZip(	File zipFile,
													String unzipDirPath,
													String processDirPath) 
		throws ZipFileConversionException
	{
		String zipFileName = zipFile.getName();
		File zipTmpFile = null;
		
		try
		{
			// delete all the old STR and PRP files as we need exactly one STR and
			// 		one PRP file per site
			deleteFiles(unzipDirPath, ".prp");
			deleteFiles(unzipDirPath, ".STR");
			deleteFiles(processDirPath, ".prp");
			deleteFiles(processDirPath, ".STR");
			
			extractDetails(zipFileName);
			
			unzipFiles(zipFile, unzipDirPath, unzipDirPath);
			
			strConvert(unzipDirPath, processDirPath);
						
			prpConvert(fromDBDir, unzipDirPath, processDirPath);
	
			// create the new Zip file with STR and PRP files
			zipTmpFile = compressFiles(		scheduleTime, 
																		serverName, 
																		prpFileName,
																		treeName,
																		storedStatus,
																		processDirPath);			
		}
		finally
		{
			try
			{
			// delete all the STR and PRP files in unzip dir
			deleteFiles(unzipDirPath, ".prp");
			deleteFiles(unzipDirPath, ".STR");

			// delete all the STR and PRP files in the process dir
			deleteFiles(processDirPath, ".prp");
			deleteFiles(processDirPath, ".STR");
	
			// now delete the unzip dir
			deleteDirectory(unzipDirPath);
			}
			catch(ZipFileConversionException cleanupEx)
			{
				if(zipTmpFile != null)
					throw cleanupEx;
				log(ServerConstants.DEVELOPER, "Cleanup failed after conversion error", cleanupEx);
			}
		}

		return zipTmpFile;
	}
	
	/**
	 * Delete the directory
	 * @param directoryPath - the directory to be deleted
	 */
	private void deleteDirectory(String directoryPath)
	{
		File directory = new File(directoryPath);
		// try deleting it. if the directory is non-empty, it returns false
		if(!directory.delete())
		{
			log(ServerConstants.DEVELOPER, "deleteDirectory() : Could not delete directory : " + directoryPath);
			return;
		}
	}

	/**
	 * This is just a wrapper function for the current Sender/Receiver to create
	 * 		a Zip file. It takes in a 8.x file name. the format is
	 * 		schedule_time_server_name.zip.
	 * 		The PRP file in the directory is replaced by a converted one
	 * 		and then a zip file is created.
	 * @param dirPath - the directory in which the STR files to be compressed
	 * @param zipFileName - the name of the file to be created
	 * @return File - the file created as a Zip file. could be null
	 * @throws		ZipFileConversionException
	 */
	public File createZipFile(String dirPath, String zipFileName) throws ZipFileConversionException
	{
		File zipFile = null;
		
		serverName = extractServerName(zipFileName);
		scheduleTime = extractScheduleTime(zipFileName);
		
		// check if there are STR files in the directory
		String[] strFiles =	
			new File(dirPath).list(new SRFilenameFilter(".STR"));
		
		try
		{
			prpConvert(true, dirPath, dirPath);
		}
		catch(ZipFileConversionException zfce)
		{
			/*
			 * some times there might not be any new files to notify. In that case
			 * there are no STR files and no PRP file, which is not an error
			 */
			if(strFiles.length == 0)
			{
				if(zfce.getErrorCode() == 2657)
				{
					log(ServerConstants.DEVELOPER, "No files to process in " + dirPath);
					return null;
				}
			}
			
			throw zfce;
		}
		
		fromDBDir = true;

		zipFile = compressFiles(
														scheduleTime, 
														serverName, 
														prpFileName,
														treeName,
														storedStatus,
														dirPath);
		
		return zipFile;
	}

//////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Extract the server name from 8.x file name i.e schedule_time_server_name
	 * @param zipFileName - the filename to pick up the server name
	 * @return String - the server name
	 * @throws		ZipFileConversionException
	 */
	private String extractServerName(String zipFileName)
		throws ZipFileConversionException
	{
		String serverName = null;
		
		serverName =
			zipFileName.substring(
				zipFileName.indexOf("_") + 1, zipFileName.lastIndexOf("."));
						
		if(serverName == null)
			throw new ZipFileConversionException(	2651,
																							"Error extracting server name : " + zipFileName,
																							null,
																							zipFileName);
		
		return serverName;
	}
	
	/**
	 * Extract the schedule time from schedule_time_server_name
	 * @param zipFileName - the filename to pick up the schedule time
	 * @return String - schedule time
	 * @throws		ZipFileConversionException
	 */
	private String extractScheduleTime(String zipFileName)
		throws ZipFileConversionException
	{
		String schTime = null;
		
		int index = zipFileName.indexOf("_");
		if(index >= 0)
			schTime = zipFileName.substring(0, index);

		if(schTime == null)
			throw new ZipFileConversionException(	2651,
																							"Error extracting schedule time : " + zipFileName,
																							null,
																							zipFileName);
		
		try
		{
			Long.valueOf(schTime).longValue();
		}
		catch (NumberFormatException nfe)
		{
			throw new ZipFileConversionException(	2651,
																							"Error extracting schedule time : " + zipFileName,
																							null,
																							zipFileName);
		}
		
		return schTime;
	}
	
	/**
	 * Check if the argument passed to us in an 8.x file or a 3.x file
	 * @param zipFileName - the complete file name to be checked
	 * @return boolean - true if the argument was a 3.x file
	 */
	public boolean is3xZipFile(String zipFileName)
	{
		boolean flag2x = true;
		
		try
		{
			extractDetails(zipFileName);
		}
		catch(ZipFileConversionException zfce)
		{
			flag2x = false;
		}
		
		return flag2x;
	}

	/**
	 * Extract such details 	as  schedule time, server name, site id and
	 * 												site name from the 3.x zip file name
	 * @param zipFileName - the filename to pick up the details from
	 * @throws		ZipFileConversionException
	 */
	private void extractDetails(String zipFileName)
		throws ZipFileConversionException
	{
		String midString = "";
		
		StringTokenizer str = new StringTokenizer(zipFileName, "_");
		int strCount = str.countTokens();
		
		if(strCount == 0)
		{
			// if the zip has no tokens, then the format is different. Throw exception
			throw new ZipFileConversionException(	2652,
																							"Erroneous 3.x Zip File Name : " + zipFileName,
																							null,
																							zipFileName);
		}

		if(strCount < 4)
		{
			// if the zip has fewer than 4 tokens, then the format is different. Throw exception
			throw new ZipFileConversionException(	2652,
																							"Erroneous 3.x Zip File Name : " + zipFileName,
																							null,
																							zipFileName);
		}
		
		scheduleTime = str.nextToken();
		
		try
		{
			Long.valueOf(scheduleTime).longValue();
		}
		catch (NumberFormatException nfe)
		{
			throw new ZipFileConversionException(	2651,
																							"Error extracting schedule time : " + zipFileName,
																							null,
																							zipFileName);
		}

		// extra tokens belong to a server name containing underscores
		int	midLoop = (strCount - 4);
		serverName = str.nextToken();
		for(int loop = 0; loop < midLoop; loop++)
		{
			midString = str.nextToken();
			serverName = serverName + "_" + midString;
		}
			
		siteID = str.nextToken();
		siteName = str.nextToken();
		if(!siteName.endsWith(".zip"))
		{
			// the siteName must end with .zip
			throw new ZipFileConversionException(	2652,
																							"Erroneous 3.x Zip File Name : " + zipFileName,
																							null,
																							zipFileName);
		}
		
		siteName = siteName.substring(0, siteName.lastIndexOf("."));

		log(ServerConstants.DEVELOPER, "Schedule Time : " + scheduleTime);
		log(ServerConstants.DEVELOPER, "Server Name : " + serverName);
		log(ServerConstants.DEVELOPER, "Site ID : " + siteID);
		log(ServerConstants.DEVELOPER, "Site Name : " + siteName);
	}
	
///////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * This function uncompresses all the files of the zip file using UnZip
	 * @param zipFile -	the source zip file
	 * @param unzipDirPath - the unzip directory
	 * @param destDirPath - the path the zip file is to be uncompressed to
	 * @throws		ZipFileConversionException
	 */
	private void unzipFiles(	File zipFile, 
														String unzipDirPath,
														String destDirPath)
		throws ZipFileConversionException
	{
		// conversion from zipfile to path
		String zipPath = zipFile.toString();
		
		log(ServerConstants.DEVELOPER, "Uncompressing " + zipPath + " to " + destDirPath);
		
		// uncompress the zip file
		UnZip unZip = new UnZip(zipPath);
		
		try
		{
			unZip.unZipAllFiles(destDirPath);
			log(ServerConstants.SUPPORT, "Uncompressed " + zipPath + " to " + destDirPath);
		}
		catch(SenderReceiverException sre)
		{
			log(ServerConstants.DEVELOPER, "Error uncompressing " + zipPath + " to " + destDirPath);
			throw new ZipFileConversionException(	2653,
																							"Error uncompressing " + zipPath + " to " + destDirPath,
																							sre,
																							zipPath,
																							destDirPath);
		}
	}
	
	/**
	 * This function converts the 3.x prp file into a P1/Indy compatible file.
	 * 	The new prp file is written to the destination directory under the
	 * 	parsed name and the old one is deleted.
	 * @param fromDB - whether the files come from the DB directory
	 * @param unzipDirPath - the path where the prp file is
	 * @param destDirPath - the path the new prp file is written to
	 * @throws		ZipFileConversionException
	 */
	private void prpConvert(	boolean fromDB,
														String unzipDirPath,
														String destDirPath)
		throws ZipFileConversionException
	{
		// the property file for the 3.x 
		String prpsrcPath = "";
		String prpDestPath = "";
		
		// get the property file
		String[] prpFiles = 
			new File(unzipDirPath).list(new SRFilenameFilter(".prp"));
		
		// make sure that there is only one property file
		if(prpFiles.length > 1)
		{
			throw new ZipFileConversionException(	2657,
																							"Erroneous PRP file. Number found : " + prpFiles.length,
																							null,
																							prpFiles.length + "");
		}
		
		// make sure that there is at least one property file. Not 0 property files
		if(prpFiles.length == 0)
		{
			throw new ZipFileConversionException(	2657,
																							"Erroneous PRP file. Number found : " + prpFiles.length,
																							null,
																							prpFiles.length + "");
		}

		// get the full path of the original property file
		prpFileName = prpFiles[0];
		prpsrcPath = unzipDirPath + File.separator + prpFileName;
	
		// modify the prp file name according to the destination 
		prpFileName = parse(prpFileName);

		// get the full path of the destination property file
		prpDestPath = destDirPath + File.separator + prpFileName;
		
		// create a new prp file with a new name
		log(ServerConstants.DEVELOPER, "Creating new property file name " + prpDestPath + " from " + prpsrcPath);
		 
		try
		{
			// declare the PropertyInput handler
			PropertyInput input = new PropertyInput(prpsrcPath);
		
			log(ServerConstants.DEVELOPER, "Schedule Time : " + input.getScheduleTime());
			log(ServerConstants.DEVELOPER, "Server Name : " + serverName);
			log(ServerConstants.DEVELOPER, "Server DN : " + input.getServiceDN());
			log(ServerConstants.DEVELOPER, "Signature : " + input.getSignature());
			
			// create the property output handler which creates the output
			new PropertyOutput(	serverName,
																			input.getServiceDN(),
																			input.getScheduleTime(),
																			prpFileName,
																			prpDestPath);
		}
		catch(SenderReceiverException sre)	
		{
			log(ServerConstants.DEVELOPER, "Error converting " + prpsrcPath + " to " + prpDestPath);
			throw new ZipFileConversionException(	2654,
																							"Error converting " + prpsrcPath + 
																							" to " + prpDestPath,
																							sre,
																							prpsrcPath,
																							prpDestPath);
		}

		// delete the old property file
		log(ServerConstants.DEVELOPER, "Deleting old property file : " + prpsrcPath);
		if(!new File(prpsrcPath).delete())
		{
			// we cannot throw an exception here
			log(ServerConstants.DEVELOPER, "Failed to delete the prp file : " + prpsrcPath);
		}
	}
	
	/**
	 * This method parses a string to anotherstring. It finds out the first
	 * 	occuring "_" (underscore) and replaces it by "#" to make our 3.x 
	 * 	property file name compatible with the P1/Indy property file.
	 * @param src - the original string
	 * @return String - the parsed string
	 */
	private String parse(String src)
	{
		int index = src.indexOf("_");
		String subString1 = src.substring(0, index);
		String subString2 = src.substring(index + 1);
						
		// make the buf
		String buf = subString1 + "#" + subString2;
		
		return buf;
	}
	
	/**
	 * This function converts all the STR files in a directory to Indy
	 * 	compatible STR files in the destination directory
	 * @param srcDirPath - the path where the STR files to be converted are
	 * @param destDirPath - the path the converted STR files are written to
	 * @throws		ZipFileConversionException
	 */
	public void strConvert(String srcDirPath, String destDirPath) throws ZipFileConversionException
	{
		File destFile = null;
		File srcFile = null;
		STRParseTest strFileConverter = null;
		
		// check if there are any STR files in the direcroty
		if(new File(srcDirPath).list(new SRFilenameFilter(".STR")).length == 0)
		{
			return;
		}
		
		// log
		log(ServerConstants.DEVELOPER, "Converting STR files from " + srcDirPath + " to " + destDirPath);

		try
		{
			strFileConverter = new STRParseTest();
		}
		catch (Exception e)
		{
			log(ServerConstants.DEVELOPER, "strConvert() : Could not instantiate STRFileConverter");
			throw new ZipFileConversionException(	2658,
																							"strConvert() : Could not instantiate STRFileConverter",
																							e);
		}

		int strFilesCount = 0;
		
		File srcFolder = new File(srcDirPath);
	
		// get the list of all the server node STR files
		String[] strFiles = srcFolder.list(new FilenameFilter()
				{
					int index = 0;
					final int MAX_FILE_COUNT = 1000;
					
					public boolean accept(File file, String fileName)
					{
						index++;
						if (index < MAX_FILE_COUNT)			// allow 1000 files to get processed
						{			
							return (fileName.endsWith(".str") || fileName.endsWith(".STR"));
						}
						else
						{
							return false;
						}
					}
				} );
		
		// convert the individual STR files
		for(int loop = 0; loop < strFiles.length; loop++)
		{
			srcFile = new File(srcFolder, strFiles[loop]);
			destFile = new File(destDirPath, srcFile.getName());

			int retVal = strFileConverter.parse(destFile, srcFile);
				
			// 0 - converted, 10 - already in P1/Indy format
			if (retVal == 0)
			{
				strFilesCount++;
				log(ServerConstants.DEVELOPER, "strConvert() : Successfully converted " + srcFile.getName()
												+ " to " + destFile.getName());
			}
			else if(retVal == 10)
			{
				strFilesCount++;
				log(ServerConstants.DEVELOPER, "strConvert() : Already P1/Indy format " + srcFile.getName());
			}
			else
			{
				log(ServerConstants.DEVELOPER, "strConvert() : Error code : "	+ retVal
												+ " converting " + srcFile.getName()
												+ " to " + destFile.getName());
				
				/*
				 * a single failed conversion does not raise an exception,
				 * 	logging this problem is enough
				 */
			}
		}

		if((strFiles.length > 0) && (strFilesCount == 0))
			throw new ZipFileConversionException(	2659,
																							"No STR files were converted in " + srcDirPath,
																							null,
																							srcDirPath);
	}

	/**
	 * This function checks the STORED status of the schedule table to be set
	 * @return String - the status
	 */
	private String extractStoredStatus()
	{
		String storedStatus = null;
		
		if (fromDBDir)
		{
			storedStatus = "1";
		}
		else
		{
			// check for the double run once, run forever case
			if(runForever)
			{
				storedStatus = "0";
			}
			else
			{
				if((siteName != null) && (siteID != null))
				{
					if(siteName.equals("Null") && siteID.equals("NotStoredInDataBaseTillNow"))
					{
						storedStatus = "0";
					}
					else
					{
						storedStatus = "1";
					}
				}
				else
				{	
					storedStatus = "1";
				}
			}
		}

		return storedStatus;
	}

	/**
	 * This function compresses the files of a directory into a new zip file
	 * 	using CompressFiles
	 * @param scheduleTime -	the schedule time
	 * @param serverName - the name of the server
	 * @param prpFileName - the name of the prp file to be written into the
	 *  zip file
	 * @param treeName - the name of the tree which is to be written to the prp file
	 * @param storedStatus - overridden by the status computed here
	 * @param destDirPath - the path of the files to be compressed
	 * @return File - the zip file
	 * @throws		ZipFileConversionException
	 */
	private File compressFiles(	String scheduleTime, 
															String serverName,
															String prpFileName,
															String treeName,
															String storedStatus,
															String destDirPath)
		throws ZipFileConversionException
	{
		File 	zipTmpFile = null;
		
		Properties props = new Properties();
		props.setProperty("SCHEDULE_TIME", scheduleTime);
		props.setProperty("SERVER_NAME", serverName);
		props.setProperty("PRP_NAME", prpFileName);
		props.setProperty("TREE_NAME", treeName);
		storedStatus = extractStoredStatus();
		props.setProperty("STORED_STATUS", storedStatus);
		
		compressor = new CompressFiles(destDirPath);
		compressor.setTracer(tracer);
		compressor.setProperties(props);
		zipTmpFile = compressor.compressFiles();
		if(zipTmpFile == null)
		{
			throw new ZipFileConversionException(	2660,
																							"Error compressing zip files in " + destDirPath,
																							null,
																							destDirPath);
		}
			
		return zipTmpFile;
	}
	
	/**
	 * This function deletes the files in a directory with the following extension
	 * @param dirPath - the unzip directory
	 * @param extension - the extension the file has
	 */
	private void deleteFiles(String dirPath, String extension) 
		throws ZipFileConversionException
	{
		File dir = new File(dirPath);
		String[] deleteFiles = 
			dir.list(new SRFilenameFilter(extension));
			
		// make sure files with the following extension exist in the unzip dir
		if((null == deleteFiles) || (deleteFiles.length == 0))
		{
			// no files to delete return
			return;
		}

		for(int loop = 0; loop < deleteFiles.length; loop++)
		{
			// get the full path of the file to delete
			File deleteFile = new File(dir, deleteFiles[loop]);
			if(!deleteFile.delete()) 
			{
				// we need to propogate this exception as we need to delete all the
				// 	STR and PRP files from the unzip dir
				log(ServerConstants.DEVELOPER, "Failed to delete file : " + deleteFiles[loop]);
				throw new ZipFileConversionException(	2661,
																								"Deletion of " + deleteFiles[loop] +
																								" in " + dirPath + " failed",
																								null,
																								deleteFiles[loop],
																								dirPath);
			}
		}

		// log
		log(ServerConstants.DEVELOPER, "deleteFiles() : Deleted files from " + dirPath 
										+ " with extension " + extension);
	}
	
	/**
	 * Logs to the tracer, or to the console if there is none
	 * @param level
	 * @param message
	 */
	private void log(TraceLevel level, String message)
	{
		if(tracer != null)
			tracer.out(level, message);
		else
			System.out.println("ZFConverter -> " + message);
	}	
	
	/**
	 * Logs to the tracer, or to the console if there is none
	 * @param level
	 * @param message
	 * @param ex
	 */
	private void log(TraceLevel level, String message, Exception ex)
	{
		if(tracer != null)
			tracer.out(level, message, ex);
		else
			System.out.println("ZFConverter -> " + message);
	}	
	
	/**
	 * Test case
	 */
	public static void main(String s[])
	{
		Properties props = new Properties();
		props.setProperty("TREE_NAME", "INVTEST");
		props.setProperty("SITE_ID", "100");
		props.setProperty("SITE_NAME", "India");
		try
		{
			ZipFileConverter converter = new ZipFileConverter(props);
			File zipFile = new File("e:\\inventory\\zipfileconverter\\RecvDir\\1004969068647_SRV-ALPHA_100_INDIA.zip");
			converter.convertZip(zipFile);
			System.out.println("Conversion completed successfully");
		}
		catch(Exception e)
		{
			System.out.println("Error converting Zip file : " + e.getMessage());
		}
	}	
}
