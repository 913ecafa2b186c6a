package com.novell.application.install.util;

import com.novell.application.install.DirectoryFileGroup;
import com.novell.application.install.FileGroup;
import com.novell.application.install.InstallFile;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallStatus;
import com.novell.application.install.RenameFile;
import com.novell.application.install.VersionNLMConflict;
import com.novell.application.install.ZipFileGroup;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.Format;
import java.util.BitSet;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.zip.ZipInputStream;

/**
 * This class copies a file.
 */
@SuppressWarnings({"nls", "deprecation"})
public class CopyEngine {

	int debugCnt;
	private FileLocation destinationFileLocation;
	private int copyBufferSize;
	private InstallStatus statusBar;
	private PropertiesMsgFile mf;
	private BitSet fileAttributes;
	private Date dateTime;
	private long finalSize;
	private boolean skipMissingFiles;

	static private boolean debug = false;
	private InstallLog logFile;
	private FileLocation sourceFileLocation;
	private int dataCnt;
	final static int DEFAULT_BLOCKIO = 64 * 1024;
	// The step where the last copy failed, read through getState. Values mean different steps per
	// overload. In the stream copy: 1 bad argument or missing source, 2 output open, 3 read, 4
	// write, 5 close or metadata. In the zip copy: 2 empty first read or directory error, 3 output
	// open, 4 first write, 5 later writes, 6 close.
	private int state;
	private String copyEngineSourceFile = "";
	private String copyEngineDestinationFile = "";
	// Every instance reads into this one 64 KB static array, so only one copy can be in progress
	// at a time.
	static private byte[] buffer = new byte[DEFAULT_BLOCKIO];

	
	/**
	* Prompt for file copy.
	*/
	static public final int YES_COPY = 8;
	/**
	* Prompt for no copy.
	*/
	static public final int DONT_COPY = 10;

	
	/**
	* Dialog prompt for a version one file copy.
	*/
	static public final int PROMPT_VERSION1 = 1;
	/**
	* Dialog prompt for a version two file copy.
	*/
	static public final int PROMPT_VERSION2 = 2;
	/**
	* Dialog prompt for a version three file copy.
	*/
	static public final int PROMPT_VERSION3 = 3;

	/**
	* Destination is before the source.
	*/
	static public final int BEFORE = -1;
	/**
	* Destination is after the source.
	*/
	static public final int AFTER = 1;
	/**
	* Destination is the same as the source.
	*/
	static public final int SAME = 0;

	/**
	* Do not overwrite the file.
	*/
	static public final int NOWRITE = 001;
	
  	/**
	* Overwrite the file.
	*/
	static public final int YESWRITE = 002;
	
	/**
	* Never overwrite the file.
	*/
	static public final int NEVERWRITE = 004;
	
	/**
	*  Always overwrite the file.
	*/
	static public final int ALWAYSWRITE = 010;
	
	
  	// Holds the user's last conflict answer, shared by every instance and every call. The write
  	// constants are octal literals: NOWRITE 1, YESWRITE 2, NEVERWRITE 4, ALWAYSWRITE 8. At 0 the
  	// next conflict prompts. While it holds ALWAYSWRITE or NEVERWRITE, makeCopyDecision never
  	// prompts.
  	static public int overwrite = 0;
  	
	private boolean verifyCopy = false;   // verify copied data
	private int offset = 0; // offset reached while verifying copied data

	private boolean overWriteNewerFile = false;
	private boolean overWriteNewerFilePrompt = true;
	
	/**
	 * CopyEngine constructor comment.
	 */
	public CopyEngine() {
		super();

		copyBufferSize = DEFAULT_BLOCKIO;
		// Allow for checks to be performed during copy.
		ResponseFile rf = new ToolKit().getResponseFile();
		// Verification is off unless the response file's "NWI:Source Media" section has "Verify
		// Copy" set to "true" in any letter case.
		verifyCopy = false;
		
		if (rf != null) {
			String value = (rf.getString("NWI:Source Media", "Verify Copy"));
			if (value != null && value.equalsIgnoreCase("true")) {
				// turn on copy comparisons.
				verifyCopy = true;
				System.err.println("***Validating copy data to test for data corruption.");
			}
		}
	}

	public int compareDate(Date destDate, Date sourceDate) {
		// A missing destination date counts as older than the source.
		if (destDate == null)
			return BEFORE;

		long destMillis = destDate.getTime();
		long sourceMillis = sourceDate.getTime();

		// Both times are cut to whole epoch minutes before subtracting. Times 59 seconds apart can
		// differ by 1 minute, and 10:05:59 against 10:00:00 gives 5, still SAME. For example,
		// destination 10:07 and source 10:00 gives +7, which is AFTER (destination newer).
		long destMinutes = destMillis / 1000 / 60;
		long sourceMinutes = sourceMillis / 1000 / 60;
		long minutesDiff = destMinutes - sourceMinutes;

		int result = SAME;
		if (minutesDiff > 5)
			result = AFTER;
		else if (minutesDiff < -5)
			result = BEFORE;

		return result;
	}

	// Sanity check on copies: compares the source and destination file byte by byte.
    private boolean compareFiles(FileLocation source, FileLocation dest, String sourceFileName, String destFileName, InputStream sourceInputStream) {
    	// The stream passed in has already been consumed by the copy, so it is closed and both
    	// files are reopened by name. Any open or read failure returns true: verification never
    	// fails a copy over I/O trouble, only over differing data.
    	if (sourceInputStream != null) {
    		try {
				sourceInputStream.close();
			} catch (Exception e) {
				System.err.println("CopyEngine.compareFiles:Could not close input stream. CompareFiles will continue.");
			}
    	}
    	InputStream destInputStream = null;
    	sourceInputStream = null;
    	try {
    		sourceInputStream = source.getInputStream(sourceFileName);
    		if (sourceInputStream == null) {
				System.err.println("CopyEngine.compareFiles:Could not compare files because of open error on a source input stream. Skipping file compare for this file.");
				return true;
    		} 
    		destInputStream = dest.getInputStream(destFileName);
    		if (destInputStream == null) {
				System.err.println("CopyEngine.compareFiles:Could not compare files because of open error on a destination input stream. Skipping file compare for this file.");
				try { sourceInputStream.close(); } catch (Exception ex) {}
				return true;
    		} 
    	} catch (Exception e) {
    		System.err.println("CopyEngine.compareFiles:Could not compare files because of open error on input stream. Skipping file compare for this file.");
			try { if (sourceInputStream != null) sourceInputStream.close(); } catch (Exception ex) {}
			return true;
    	}
    	
    	
		byte[] readSourceBuffer = new byte[2048];
		byte[] readDestBuffer = new byte[2048];
		int sourceBytesRead = 0;
		int destBytesRead = 0;
		offset = 0;
		try {
			while (true) {
				// Each pass fills both buffers as far as the streams allow, so a short read on one
				// stream does not count as a mismatch.
				sourceBytesRead = readBlock(sourceInputStream, readSourceBuffer);
				destBytesRead = readBlock(destInputStream, readDestBuffer);
				// if the lengths are not the same return false. 
				if (sourceBytesRead != destBytesRead) {
					System.err.println("CopyEngine.compareFiles:Returning false. Stream reads were not the same length: "+ destFileName);
					System.err.println("CopyEngine.compareFiles:Source length: "+sourceBytesRead+" destination read length: "+destBytesRead+" offset (not counting current read) is: "+offset);
					return false;  
				} 
				
				if (sourceBytesRead == -1 || destBytesRead == -1) {
					// Done reading and files are the same.
					System.err.println("CopyEngine.compareFiles:Files compared OKAY.");
					return true;
				}
				// compare bytes up to what has been read and return false if they are different.
				for (int i=0; i<sourceBytesRead; i++) {
					if (readSourceBuffer[i] != readDestBuffer[i]) {
						// offset becomes the position of the first differing byte. For example,
						// index 10 in the third 2048-byte chunk gives 4096 + 10 = 4106.
						offset += i;
						System.err.println("CopyEngine.compareFiles:Returning false. Files did not compare: "+ destFileName);
						System.err.println("CopyEngine.compareFiles:Returning false. Offset in file was: "+offset);
						return false;  // they don't match
					}
				}
				// keep a running total
				offset += sourceBytesRead;
			} // while (true)
		} catch (Exception e) {
			System.err.println("CopyEngine.compareFiles:IO exception. Skipping file compare for this file.");
			return true;
		} finally {
			try {
				sourceInputStream.close();
				destInputStream.close();
			} catch (Exception e) {
			}
		}
    }

	// Fills buf as far as the stream allows; returns the byte count, or -1 at end of stream.
	private static int readBlock(InputStream in, byte[] buf) throws IOException
	{
		int total = 0;
		while (total < buf.length)
		{
			int n = in.read(buf, total, buf.length - total);
			if (n == -1)
				break;
			total += n;
		}
		return (total == 0) ? -1 : total;
	}


	/**
	 * An InputStream is given of a file that needs to be copied. Additionally information is given what to copy the file to,
	 * and other important information like the dateTime of the file to ensure consistant copies and error and cancel handling.
	 * 
	 * @param source
	 *            FileLocation
	 * @param destination
	 *            FileLocation
	 * @param iStream
	 *            InputStream
	 * @param fileName
	 *            java.lang.String
	 * @param finalSize
	 *            long
	 * @exception InstallException
	 *                The exception description.
	 */
	public int copy(FileLocation source, FileLocation destination, InputStream iStream, String fileName, long finalSize, InstallStatus status, Date dateTime, BitSet fa,
			FileGroup group, int checkExists) throws InstallException {
		

		// Returns 0 on success, 1 on cancel and 4 on error. A null stream or name returns 4 with
		// state 1 before any field is changed.
		if (iStream == null || fileName == null) {
			String s = "";
			if (iStream == null)
				s = "iStream";
			if (fileName == null)
				s = "fileName";
			state = 1;
			return 4;
		}
		
		if (destination != null)
			copyEngineDestinationFile = destination.getPath() + "/" + fileName;
		else
			copyEngineDestinationFile = fileName;

		InputStream in = null;
		OutputStream out = null;

		long amountCopied = 0;
		int bytes_read = 0;
		int returnVal = 0;
		int decision = 0;  // decision returned from makeCopyDecision
		
		// Save off source, destination, and other information to use in the getInputStream method
		sourceFileLocation = source;
		destinationFileLocation = destination;
		this.finalSize = finalSize;
		statusBar = status;
		this.dateTime = dateTime;
		fileAttributes = fa;

		int len1 = 0;
		
		// if while prompting they hit cancel 'decision' will be 1 (cancel)
		if (checkExists == 1) {
			decision = makeCopyDecision(destination, fileName, group, dateTime, source, null);
		}
		if (decision == 1) {
			processLog("CopyEngine.copy:makeCopyDecision returned cancel.");
			return 1;   // cancel
		}
		if (decision == CopyEngine.YES_COPY) {  // now open the file.
			// Get the output stream to write the new file.
			for (int i = 0; i < 6; i++) {
                out = getOutputStream(fileName);
			
				if (out != null)
					break;
				
				// Cancel button hit.
				if (getCancelStatus() == 2) {
					return 1;   // cancel
				}
				
				// attempt to overwrite if unable to open for some reason.
			    out = setFileAttributesToNormalAndGetStream(destination, fileName, dateTime);
				if (out != null)
					break;
				if (i > 4) {
					processLog("CopyEngine.copy(FileGroup version):Error opening output stream: path " + destination.getPath() + ", file " + fileName);
					state = 2;
					return 4;
				} else {
					System.out.println("********************* RETRY (DFG) ***********************: "+i);
					// wait before trying again.
		    		Util.delay(5000);
				}
			} // for i:
			
			// Cancel after the open: the just-created destination is closed and removed, so a
			// cancelled copy leaves no partial file.
			if (getCancelStatus() == 2) {
				// Cancel button hit.
				try {
					out.close();
					if (destination != null) {
						destination.unlink(fileName);
					}
				} catch (Exception e) {
				}
				processLog("CopyEngine.copy:Cancel button hit.");
				return 1;
			}
		} // (decision == CopyEngine.YES_COPY)
		
		try {
			if (checkExists == 1 && decision == CopyEngine.YES_COPY) {
				// Copy loop.
				while (bytes_read != -1) {
					state = 3;
					bytes_read = iStream.read(buffer);
					// Write the buffer to the file output stream
					if (bytes_read != -1) {
						if (decision == CopyEngine.YES_COPY) {
							state = 4;
							out.write(buffer, 0, bytes_read);
						}

						// Keep track of the total number of bytes copied.
						amountCopied = amountCopied + bytes_read;
						statusUpdate(bytes_read, destinationFileLocation.getImplPath() + "/" + fileName, decision);
					}
				}
			} else {
				// skip: show the progress only
				statusUpdate((int) (amountCopied + finalSize), destinationFileLocation.getImplPath() + "/" + fileName, CopyEngine.DONT_COPY);
			}
		} catch (Exception e) {
			processLog("CopyEngine.copy:caught IO exception during stream read.");
			e.printStackTrace();
			returnVal = 4;
		} finally {
			try {
				// The date and attributes are applied only after the output is closed, and only
				// when the file was actually written.
				if (decision == CopyEngine.YES_COPY) {
					out.close();
					StreamMetaData oSMData = getOutStreamMetaData(fileName);
					if (oSMData != null)
						oSMData.setStreamMetaData(fileName, dateTime, fileAttributes);
					else
						System.out.println("CopyEngine.copy(2):oSMData was null.");
				}
			} catch (Exception e) {
				processLog("CopyEngine.copy:caught IO exception during stream close.");
				e.printStackTrace();
				returnVal = 4;
				state = 5;
			}
		}

		/* If 'Verify copy' is true do debug checking here...
		 * fileName contains source file name
		 */
		if (returnVal == 0 && verifyCopy &&  decision == CopyEngine.YES_COPY) {
			// check the destination file with the source just to make sure it's okay...
			System.err.println("CopyEngine.copy:Comparing source file " + sourceFileLocation.getImplPath() + "/" + fileName + " with " + "destination file "
					+ destinationFileLocation.getImplPath() + "/" + fileName);
			// iStream is passed so compareFiles closes it before reopening the source by name. The
			// same name is used on both locations.
			if (!compareFiles(sourceFileLocation, destinationFileLocation, fileName, fileName, iStream)) {
				// file has been corrupted, abend the server.
				String e = ("File corruption detected: File "+ sourceFileLocation.getImplPath() + "/" + fileName+ " is not the same as "+destinationFileLocation.getImplPath() 
						+ "/" + fileName);
				// A mismatch is fatal: the server is abended instead of an error code being
				// returned.
				NINativeRoutines nle = new NINativeRoutines();
				nle.nativeAbendServer(e);
			}
		}

		return returnVal;
	}

	/**
	 * This method copies the fileName from the source FileLocation to the fileName on the destination FileLocation.
	 * 
	 * The date and the attributes of the source file are used for the copy.
	 * 
	 * The copy is actually done by using input and output streams.
	 * 
	 * @param source
	 *            FileLocation
	 * @param destination
	 *            FileLocation
	 * @param sourceFile
	 *            java.lang.String
	 * @param copyEngineDestinationFile
	 *            java.lang.String
	 * @exception InstallException
	 *                The exception description.
	 */
	public int copy(FileLocation source, FileLocation destination, String sourceFile, String copyEngineDestinationFile) throws InstallException {
		Date dateAndTime;
		BitSet fa;

		dateAndTime = source.getDateAndTime(sourceFile);

		// Get the file attributes to write into the output stream.
		fa = source.getStreamAttributes(sourceFile);

		// Passes no node, so this always copies without checking whether the destination exists.
		return (copy(source, destination, sourceFile, copyEngineDestinationFile, 1L, null, dateAndTime, fa, null));
	}

	/**
	 * This method copies the fileName from the source FileLocation to the fileName on the destination FileLocation.
	 * 
	 * The copy is actually done by using input and output streams.
	 * 
	 * @param source
	 *            FileLocation
	 * @param destination
	 *            FileLocation
	 * @param sourceFileName
	 *            java.lang.String
	 * @param copyEngineDestinationFile
	 *            java.lang.String
	 * @param finalSize
	 *            long
	 * @exception InstallException
	 *                The exception description.
	 */
	public int copy(FileLocation source, FileLocation destination, String sourceFileName, String copyEngineDestinationFile, long finalSize, InstallStatus status, Date timeStamp, BitSet fileAttribs,
			InstallNode fileType) throws InstallException {
		// Save off source, destination, and other information to use in the getInputStream method
		sourceFileLocation = source;
		destinationFileLocation = destination;
		this.finalSize = finalSize;
		statusBar = status;
		this.dateTime = timeStamp;
		fileAttributes = fileAttribs;
		// The delegate reads the source and destination from the fields set just above, so they
		// must be assigned first.
		return (copy(sourceFileName, copyEngineDestinationFile, timeStamp, fileType, destination));
	}

	/**
	 * This method copies the fileName from the source FileLocation to the fileName on the destination FileLocation.
	 * 
	 * The copy is actually done by using input and output streams.
	 * 
	 * @param source
	 *            FileLocation
	 * @param destination
	 *            FileLocation
	 * @param fileName
	 *            java.lang.String
	 * @param finalSize
	 *            long
	 * @exception InstallException
	 *                The exception description.
	 */
	public int copy(FileLocation source, FileLocation destination, ZipInputStream iStream, String path, String fileName, long finalSize, InstallStatus status, Date dateTime, BitSet fa, boolean skip,
			FileGroup group, int checkExists) throws InstallException {

		// Default behavior, create each directory as it's needed.
		return copy(source, destination, iStream, path, fileName, finalSize, status, dateTime, fa, skip, group, checkExists, true);
	}

	/**
	 * This method copies the fileName from the source FileLocation to the fileName on the destination FileLocation.
	 * 
	 * The copy is actually done by using input and output streams.
	 * 
	 * @param source
	 *            FileLocation
	 * @param destination
	 *            FileLocation
	 * @param iStream
	 *            ZipInputStream
	 * @param fileName
	 *            java.lang.String
	 * @param finalSize
	 *            long
	 * @param createDir
	 *            boolean
	 * @exception InstallException
	 *                The exception description.
	 */
	public int copy(FileLocation source, FileLocation destination, ZipInputStream iStream, String path, String fileName, long finalSize, InstallStatus status, Date dateTime, BitSet fa,
			boolean skipThisFile, FileGroup group, int checkExists, boolean createDir) throws InstallException {
		
		System.out.println("nis - Entering zipFileGroup copy: ");

		if (iStream == null || fileName == null) {
			state = 1;
			return 4;
		}

		// Runs before the destination path is changed. An entry whose path or name has a ".." part
		// is refused with 4, so it cannot be written above the destination directory.
		if (hasParentReference(path) || hasParentReference(fileName)) {
			processLog("CopyEngine.copy(ZipFileGroup version):Entry resolves outside the destination: path " + path + ", file " + fileName);
			state = 1;
			return 4;
		}

		// Save off source, destination, and other information to use in the getInputStream method
		sourceFileLocation = source;
		destinationFileLocation = destination;
		this.finalSize = finalSize;
		statusBar = status;
		this.dateTime = dateTime;
		fileAttributes = fa;

		InputStream in = null;
		OutputStream out = null;

		long amountCopied = 0;
		int bytes_read = 0;
		int returnVal = 0;
		int decision = 0; // decision whether to copy or not.

		// The destination path is changed for this entry's subdirectory. Every return from here on
		// must first restore realDestPath, or later files land in the wrong directory.
		String realDestPath = destination.getPath();
		char realSeparator = destination.getPathSeparator();
		returnVal = setFileLocationPathAndCreateDir(destination, realDestPath, path, new Character(realSeparator).toString(), createDir);
		// destination becomes location/fileName
		if (destination != null)
			copyEngineDestinationFile = destination.getPath() + "/" + fileName;
		else
			copyEngineDestinationFile = fileName;

		if (returnVal != 0) {
			processLog("CopyEngine.copy(ZipFileGroup version):setFileLocationPathAndCreateDir error.");
			destination.setPath(realDestPath);
			state = 2;
			return 4;
		} else if (skipThisFile == true) {
			destination.setPath(realDestPath);
			return 0;
		} else {
			// A non-empty entry reads its first block before deciding, so makeCopyDecision can
			// pass it to the NLM version check. An entry with finalSize 0 skips the decision
			// entirely and is always created, empty, even when checkExists is not 1.
			if (finalSize != 0) {
				// read the first block of the stream for the conflict test
				try {
					bytes_read = iStream.read(buffer);
				} catch (Exception e) {
					bytes_read = -1;
				}

				// An entry expected to have data but giving none at once is an error (state 2).
				if (bytes_read == -1) {
					state = 2;
					destination.setPath(realDestPath);
					return 4;
				}

				// byte buffer used to support version number determination as well.
				if (checkExists == 1) {
					decision = makeCopyDecision(destination, fileName, group, dateTime, source, buffer);
				}
				if (decision == 1) {
					processLog("CopyEngine.copy(ZipFileGroup version):makeCopyDecision returned CANCEL.");
					destination.setPath(realDestPath);
					return 1;   // cancel
				}
			} else {
				decision = CopyEngine.YES_COPY;
			}
			
			if (decision == CopyEngine.YES_COPY) {
				// Get the output stream to write the new file.
				for (int i = 0; i < 6; i++) {
					out = getOutputStream(fileName);   // returns null if there's an IO error.
					
					if (out != null)
						break;

					if (getCancelStatus() == 2) {
						processLog("CopyEngine.copy(ZipFileGroup version):Cancel button hit.");
						destination.setPath(realDestPath);
						return 1;
					}
						
					// attempt to overwrite if unable to open for some reason.
		            out = setFileAttributesToNormalAndGetStream(destination, fileName, dateTime);
					if (out != null)
						break;
										
					if (i > 4) {
						processLog("CopyEngine.copy(ZipFileGroup version):Error opening output stream: path " + destination.getPath() + ", file " + fileName);
						destination.setPath(realDestPath);
						state = 3;
						return 4;
					} else {
						System.out.println("********************* RETRY (zip) ***********************: "+i);
						// wait before trying again.
			    		Util.delay(5000);
					}
				}
				
				if (getCancelStatus() == 2) {
					// Cancel button hit.
					try {
						out.close();
						if (destination != null) {
							destination.unlink(fileName);
						}
					} catch (Exception e) {
					}
					destination.setPath(realDestPath);
					processLog("CopyEngine.copy(ZipFileGroup version):Cancel button hit.");
					return 1;
				}
			} // if (decision == CopyEngine.YES_COPY)
			
			try {
				
				if (finalSize != 0) {
					// When checkExists is not 1, decision stays 0, the first block already read is
					// dropped, and only progress is advanced.
					if (checkExists == 1 && decision == CopyEngine.YES_COPY) {
						state = 4;
						// The first block was consumed for the decision, so it must be written
						// before the loop reads on; otherwise the file would lose its first 64 KB.
						out.write(buffer, 0, bytes_read);
						amountCopied = amountCopied + bytes_read;
						statusUpdate(bytes_read, destinationFileLocation.getImplPath() + "/" + fileName, decision);
						// Copy loop.
						while (bytes_read != -1) {
							bytes_read = iStream.read(buffer);
							
							// Write the buffer to the file output stream
							if (bytes_read != -1) {
								if (decision == CopyEngine.YES_COPY) {
									state = 5;
									out.write(buffer, 0, bytes_read);
								}

								// Keep track of the total number of bytes
								// copied.
								amountCopied += bytes_read;
								
								statusUpdate(bytes_read, destinationFileLocation.getImplPath() + "/" + fileName, decision);
							}
						}
						System.out.println("nis - file sum:"+amountCopied);

						
					} else {
						// show progress if this is a skip.
						statusUpdate((int) (amountCopied + finalSize), destinationFileLocation.getImplPath() + "/" + fileName, CopyEngine.DONT_COPY);
					}
					returnVal = 0;
				}
			} catch (Exception e) {
				processLog("CopyEngine.copy(ZipFileGroup version):Exception in copy engine.");
				e.printStackTrace();
				returnVal = 4;
			} finally {
				try {
					if (decision == CopyEngine.YES_COPY) {
						out.close();
						StreamMetaData oSMData = getOutStreamMetaData(fileName);
						if (oSMData != null)
							oSMData.setStreamMetaData(fileName, dateTime, fileAttributes);
						else
							System.out.println("CopyEngine.copy(ZFG):osMData was null.");
					}
				} catch (Exception e) {
					processLog("CopyEngine.copy(ZipFileGroup version):Exception in copy engine during close().");
					e.printStackTrace();
					returnVal = 4;
					state = 6;
				}
			}
		}

		destination.setPath(realDestPath);

		return returnVal;
	}

	/**
	 * This method copies the file from the source location to the same file name on the destination location. No overwrite option is given, so the file is always copied. The copy is actually done
	 * using input and output streams.
	 * 
	 * @param srcFile
	 *            java.lang.String
	 * @param srcLocation
	 *            java.lang.String
	 * @param destLocation
	 *            java.lang.String
	 * @exception InstallException
	 *                The exception description.
	 */
	public int copy(String srcFile, String srcLocation, String destLocation) throws InstallException {
		// Copies under the same name on both sides.
		return (copy(srcFile, srcFile, srcLocation, destLocation, -1));
	}

	/**
	 * This method copies the fileName from the source location to the fileName on the destination location. No overwrite option is given, so the file is always copied. The copy is actually done
	 * using input and output streams.
	 * 
	 * @param srcFile
	 *            java.lang.String
	 * @param destFile
	 *            java.lang.String
	 * @param srcLocation
	 *            java.lang.String
	 * @param destLocation
	 *            java.lang.String
	 * @exception InstallException
	 *                The exception description.
	 */
	public int copy(String srcFile, String destFile, String srcLocation, String destLocation) throws InstallException {
		return (copy(srcFile, destFile, srcLocation, destLocation, -1));
	}

	/**
	 * This method copies the fileName from the source location to the fileName on the destination location. The overwrite option is given by writeOptions (-1 for none). The copy is actually done
	 * using input and output streams.
	 * 
	 * @param srcFileName
	 *            java.lang.String
	 * @param destFileName
	 *            java.lang.String
	 * @param sourceLocation
	 *            java.lang.String
	 * @param destMachine
	 *            java.lang.String
	 * @param writeOptions
	 *            int
	 * @exception InstallException
	 *                The exception description.
	 */
	public int copy(String srcFileName, String destFileName, String sourceLocation, String destMachine, int writeOptions) throws InstallException {
		// writeOptions -1 gives no node and an unconditional copy.
		return (copy(srcFileName, destFileName, sourceLocation, destMachine, writeOptions, false, false));
	}

	/**
	 * This method copies the fileName from the source location to the fileName on the destination location. If moveFiles and copyToLocal are both set, the source file is removed after a
	 * successful copy.
	 * 
	 * The copy is actually done by using input and output streams.
	 * 
	 * @param srcFileName
	 *            java.lang.String
	 * @param destFileName
	 *            java.lang.String
	 * @param sourceLocation
	 *            java.lang.String
	 * @param destMachine
	 *            java.lang.String
	 * @param writeOptions
	 *            int
	 * @exception InstallException
	 *                The exception description.
	 */
	public int copy(String srcFileName, String destFileName, String sourceLocation, String destMachine, int writeOptions, boolean moveFiles, boolean copyToLocal) throws InstallException {
		FileLocation srcLocation;
		FileLocation destLocation;
		LoginPrompter lp;
		int returnStatus;
		AuthenticationSession loginDialog;

		if (srcFileName == null || srcFileName.equals("") || sourceLocation == null || sourceLocation.equals("") || destMachine == null || destMachine.equals("")) {
			throw new InstallException("CopyEngine.copy: Invalid parameter.");
		}

		// Create the source location.
		loginDialog = new AuthenticationSession();
		// Only the source login has prompting turned off.
		loginDialog.setPromptFlag(false);
		loginDialog.setDomainType(1);
		loginDialog.setLoginDescription(myGetMessage("RemoteNLMProxy.srcDescription", sourceLocation));

		lp = new LoginPrompter(loginDialog);
		srcLocation = new FileLocation(sourceLocation, lp, new DiskPrompter());

		// Create the destination location.
		loginDialog = new AuthenticationSession();
		loginDialog.setDomainType(1);
		loginDialog.setLoginDescription(myGetMessage("RemoteNLMProxy.dstDescription", destMachine));

		lp = new LoginPrompter(loginDialog);
		destLocation = new FileLocation(destMachine, lp, new DiskPrompter());

		srcLocation.setPath(sourceLocation);
		destLocation.setPath(destMachine);
		// Validate both locations to make sure we're good to go.
		try {
			// false, false parameters indicate not to use machinecache and not to autocreate.
			srcLocation.validate(false, false);
			// true creates the directories.
			destLocation.validate(false, true);
		} catch (InstallException ie) {
			System.out.println("CopyEngine.copy:Unable to validate locations.");
			throw ie;
		}

		Date sourceDateAndTime;
		BitSet sourceFa;
		sourceDateAndTime = srcLocation.getDateAndTime(srcFileName);

		// Get the file attributes to write into the output stream.
		sourceFa = srcLocation.getStreamAttributes(srcFileName);

		InstallNode fileType = null;
		// Any other value is carried on an InstallFile and decides overwriting in
		// makeCopyDecision.
		if (writeOptions != -1) {
			fileType = new InstallFile();
			fileType.setOverwriteOption(writeOptions);
		}

		returnStatus = copy(srcLocation, destLocation, srcFileName, destFileName, 1L, null, sourceDateAndTime, sourceFa, fileType);

		// The source is removed only after a successful copy and only when both flags are set.
		if (returnStatus == 0 && moveFiles && copyToLocal)
			srcLocation.unlink(srcFileName);

		return returnStatus;
	}

	// This is the actual copy method the others delegate to.
	/**
	 * Copy the file fileName from the source FileLocation object to the destination FileLocation object.
	 * <p>
	 * 
	 * If the destinationFileLocation.getPath() exists then it will concatenated with the fileName with the following format firstpart and the last part of the fileName String.
	 * 
	 * For example:
	 * 
	 * If the destinationFileLocationPath is equal to Destination path and the fileName is equal to fileName then the destination file to be written to would be equal to the following String.
	 * 
	 * firstpart + "/" + fileName
	 * 
	 * @param copyEngineSourceFile
	 *            java.lang.String
	 * @param copyEngineDestinationFile
	 *            java.lang.String
	 * @return int
	 */
	public int copy(String copyEngineSourceFile, String copyEngineDestinationFile, Date dt, InstallNode ft, FileLocation destination) throws InstallException {
		// Prepend the path from the FileLocation objects to the source and destination files.
		if (sourceFileLocation != null)
			this.copyEngineSourceFile = sourceFileLocation.getPath() + "/" + copyEngineSourceFile;
		else
			this.copyEngineSourceFile = copyEngineSourceFile;

		// These full paths are used only for the same-file check and the getters. Streams are
		// opened with the bare names relative to the saved FileLocations. The source path is
		// prepended whenever a source location is set.
		if (destination != null)
			this.copyEngineDestinationFile = destinationFileLocation.getPath() + "/" + copyEngineDestinationFile;
		else
			this.copyEngineDestinationFile = copyEngineDestinationFile;

		// See if the file is the same as the source to destination file, if so just return.
		if (filesAreSame(this.copyEngineSourceFile, this.copyEngineDestinationFile))
			return 0;

		InputStream in = null;
		OutputStream out = null;

		long amountCopied = 0;
		int bytes_read = 0;
		int returnVal = 0;
		int decision = 0;

		state = 0;
		if (debug)
			System.out.println("CopyEngine.copy:Copying " + sourceFileLocation.getPath() + "/" + copyEngineSourceFile + " to " + destinationFileLocation.getPath() + "/" + copyEngineDestinationFile
					+ " with date " + dt);

		// Without a node there is no existence check or prompt; the file is always copied.
		if (ft != null) {
			decision = makeCopyDecision(destination, copyEngineDestinationFile, ft, dt, sourceFileLocation, null);   
			if (decision == 1) {
				return 1;   // cancel
			}
		} else
			decision = CopyEngine.YES_COPY;
	
		if (decision == CopyEngine.YES_COPY) {
			in = getInputStream(copyEngineSourceFile);
			if (in == null) {
				processLog("CopyEngine.copy:file " + copyEngineSourceFile + " not found.");
				
				// no error for missing files if they are to be skipped
				if (skipMissingFiles())
					return 3;

				state = 1;
				return 4;
			} 

			// Get the output stream to write the new file.
			// Note that the prompt has already decided to overwrite existing files (if desired)
			out = getOutputStream(copyEngineDestinationFile);   // Attempt to open normally
			
			// This path tries a second open only once, after resetting attributes; it has no timed
			// retries.
			if (out == null) {
				out = setFileAttributesToNormalAndGetStream(destination, copyEngineDestinationFile, dt);
				if (out == null) {
					processLog("CopyEngine.copy:Error opening output stream: path " + destination.getPath() + ", file " + copyEngineDestinationFile);
					state = 2;
					try { in.close(); } catch (IOException e) {}
					return 4;
				}
			}

			if (getCancelStatus() == 2) {
				// Cancel button hit.
				try {
					out.close();
					if (destination != null) {
						destination.unlink(copyEngineDestinationFile);
					}
				} catch (Exception e) {
				}
				try { in.close(); } catch (Exception e) {}
				processLog("CopyEngine.copy:Cancel button hit.");
				return 1;
			}	
		} // if (decision == CopyEngine.YES_COPY)
			
		// Copy loop.
		try {
			// For DONT_COPY, in is null, so the first read throws a NullPointerException that
			// lands in the outer Throwable catch. returnVal stays 0 and no progress is reported
			// for the skipped file.
			try {
				while (bytes_read != -1) {
					state = 3;
					bytes_read = in.read(buffer);
					// Write the buffer to the file output stream
					if (bytes_read != -1) {
						if (decision == CopyEngine.YES_COPY) {
							state = 4;
							out.write(buffer, 0, bytes_read);
						}

						// Keep track of the total number of bytes copied.
						amountCopied = amountCopied + bytes_read;
						statusUpdate(bytes_read, destinationFileLocation.getImplPath() + "/" + copyEngineDestinationFile, decision);
					}
				}
				returnVal = 0;
			} catch (IOException ioex) {
				ioex.printStackTrace();
				returnVal = 4;
			}
		} catch (Throwable t) {
			// other failures (e.g. no input stream when the file is skipped) are ignored.
		}
		try {
			if (decision == CopyEngine.YES_COPY) {
				in.close();
				out.close();
				StreamMetaData oSMData = getOutStreamMetaData(copyEngineDestinationFile);
				if (oSMData != null)
					oSMData.setStreamMetaData(copyEngineDestinationFile, dt, fileAttributes);
				else
					System.out.println("CopyEngine.copy:oSMData was null.");
				// debug reporting copy completed to disk at this point.
				if (debug)
					System.out.println("CopyEngine.copy:Copied " + sourceFileLocation.getPath() + "/" + copyEngineSourceFile + " to " + destinationFileLocation.getPath() + "/" + copyEngineDestinationFile
							+ " with date " + dt);
			}
		} catch (IOException ioex) {
			ioex.printStackTrace();
			returnVal = 4;
			state = 5;
		}

		/* If 'Verify copy' is true do debug checking here...
		 */
		if (returnVal == 0 && verifyCopy && decision == CopyEngine.YES_COPY) {
			// check the destination file with the source just to make sure it's okay...
			System.err.println("CopyEngine.copy:Comparing source file " + sourceFileLocation.getImplPath() + "/" + copyEngineSourceFile + " with " + "destination file "
					+ destinationFileLocation.getImplPath() + "/" + copyEngineDestinationFile);
			if (!compareFiles(sourceFileLocation, destinationFileLocation, copyEngineSourceFile, copyEngineDestinationFile, null)) {
				// file has been corrupted, abend the server.
				String e = ("File corruption detected: File "+ sourceFileLocation.getImplPath() + "/" + copyEngineSourceFile + " is not the same as "+destinationFileLocation.getImplPath() 
						+ "/" + copyEngineDestinationFile +" Offset in file is: "+offset);
				NINativeRoutines nle = new NINativeRoutines();
				nle.nativeAbendServer(e);
			}
		}
		return (returnVal);
	}
		
	/**
	* Displays the conflict screen and returns the user's decision on 
	* whether to overwrite the file.
	* <p>
	* The return value can be one of the following:
	* <ul>
	* <li>YES_COPY
	* <li>DONT_COPY
	* <li>1 if the user cancelled
	* </ul>
	*
	* @param  fileName              Source file name
	* @param  existingVersion       Which version the file adhere to (1, 2, or 3)
	* @param  existingFileDate      The file date 
	* @param  newFileDate           The file date of the file about to be written
	* @param  existingFileVersion   The file version of the already existing file
	* @param  newFileVersion        The file version of the file about to be written
	* @param  type                  The file versions are shown if not negative
	* @return int                   The type of return value
	*/
	public int displayConflictScreen(String fileName, int existingVersion, Date existingFileDate, 
									 Date newFileDate, String existingFileVersion, String newFileVersion, int type) {
										 
		// Only prompt versions 1 to 3 show the dialog; any other value returns DONT_COPY without
		// asking. Unlike makeCopyDecision, this prompts even with a standing answer. A negative
		// type leaves out the version strings.
		int reason = 0;
		int decision = 0;
		
		if (existingVersion == PROMPT_VERSION1 || existingVersion == PROMPT_VERSION2 ||
			existingVersion == PROMPT_VERSION3) {
				
			String msg = fileName;
			int flag = 0;
				
			if (existingVersion == PROMPT_VERSION1) { 
                // Create the enhanced message key with passed in fileName.
                msg = myGetMessage("CopyEngine.PromptVersion1", fileName + " " + "already exists", fileName);
				flag = 1;
			}
				
			else if (existingVersion == PROMPT_VERSION2) { 
                // Create the enhanced message key with passed in fileName.
				msg = myGetMessage("CopyEngine.PromptVersion2", fileName + " " + "with a same or newer date already exists", fileName);
				flag = 2;
			}
				
			else if (existingVersion == PROMPT_VERSION3) { 
                // Create the enhanced message key with passed in fileName.
				msg = myGetMessage("CopyEngine.PromptVersion3", fileName + " " + "with a newer date already exists", fileName);
				flag = 3;
			}		
				
			Thread t = Thread.currentThread();
			
            // Create the enhanced message key with passed in fileName.
			CopyUI copyFrame = new CopyUI(myGetMessage("CopyEngine.DateConflict", "File date conflict", null), 3);
							
			if (type >= 0) 
				setconflictInfo(fileName, msg, existingFileDate, newFileDate, existingFileVersion, newFileVersion, copyFrame);
			else
				setconflictInfo(fileName, msg, existingFileDate, newFileDate, copyFrame);
							
			Thread framethrd = new Thread(copyFrame);             
			framethrd.start();        

			copyFrame.init(t, flag);

			// suspend the install thread
			t.suspend();

			// rejoin the thread after it has completed execution.
			try {
				framethrd.join();
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("CopyEngine.displayConflictScreen.Tried to join a thread and it failed -- hence cancel returned.");
				return 1;   // cancel
			}

			// get the user's input
			overwrite = copyFrame.getOverwriteOption();
			
			if (overwrite == CopyUI.CANCEL) {
				System.out.println("CopyEngine.displayConflictScreen.Tried to get overwrite option and failed.");
				return 1;   // cancel
			}

			framethrd.stop();

			copyFrame = null;
			framethrd = null;

			// Any option other than the four write values leaves reason 0, which gives DONT_COPY.
			if (overwrite == CopyEngine.ALWAYSWRITE || overwrite == CopyEngine.YESWRITE) {  // 8 or 2
				reason = CopyEngine.ALWAYSWRITE;     	// 8
				if (overwrite == CopyEngine.YESWRITE)   // 2
					overwrite = 0;
			} else if (overwrite == CopyEngine.NEVERWRITE || overwrite == CopyEngine.NOWRITE) { // 4 or 1
				reason = 0;
				if (overwrite == CopyEngine.NOWRITE)   // 1
					overwrite = 0;
			}
		} // if (existingVersion...
		
		if (reason == CopyEngine.ALWAYSWRITE)   // 8
			decision = CopyEngine.YES_COPY; 
		else
			decision = CopyEngine.DONT_COPY;
			
		return(decision);
	}
	
	/**
	 * This method compares two destinations to determine if the two destinations are equal.
	 * 
	 * @param source
	 *            java.lang.String
	 * @param destination
	 *            java.lang.String
	 * @return boolean
	 */
	private boolean filesAreSame(String source, String destination) {
		
		if (source == null || source.equals("") || destination == null || destination.equals(""))
			return false;

		try {
			// Path parts are separated by "/", ":" or "\"
			StringTokenizer s = new StringTokenizer(source, "/:\\");
			// Comparison is case-insensitive, and "/", ":" and "\" count as the same separator,
			// with empty parts dropped. So "SYS:\a\b" and "sys:/a//B" match, and the copy returns
			// 0 without touching either file.
			StringTokenizer d = new StringTokenizer(destination, "/:\\");

			int srcNumTokens = s.countTokens();
			int destNumTokens = d.countTokens();
			if (srcNumTokens != destNumTokens)
				return false;
			for (int i = 0; i < srcNumTokens; i++)
				if (!s.nextToken().equalsIgnoreCase(d.nextToken()))
					return false;
		} catch (Exception e) {
			return false;
		}
		// Sanity check.
		System.out.println("CopyEngine.filesAreSame:Detected a file being copied on top of itself: " + source);
		return true;
	}   

	// Returns true if the relative name contains a ".." path part.
	private static boolean hasParentReference(String name) {
		if (name == null)
			return false;
		// Both separators split the name and parts are trimmed, so " .. " counts as a parent
		// reference but "a..b" does not. A null name has none.
		StringTokenizer t = new StringTokenizer(name, "/\\");
		while (t.hasMoreTokens()) {
			if (t.nextToken().trim().equals(".."))
				return true;
		}
		return false;
	}

	// Returns the cancel status of the status bar, waiting while it is paused (1).
	private int getCancelStatus() {
		// 0 means continue, 1 paused and 2 cancel. While paused, this polls every 500 ms, so a
		// copy blocks here until the user resumes or cancels. Without a status bar it always
		// continues.
		int status;
		if (statusBar != null) {
			status = statusBar.getCancelStatus();
			while (status == 1) {
				try {
					Thread.sleep(500);
				} catch (Exception e) {
				}
				status = statusBar.getCancelStatus();
			}
		} else {
			status = 0; // No status to worry about so continue.
		}
		return status;
	}

	/**
	 * This method returns the dataCnt field.
	 * 
	 * @return int
	 */
	public int getDataCnt() {
		return dataCnt;
	}

	/**
	 * This method returns the copyEngineDestinationFile field.
	 * 
	 * @return java.lang.String
	 */
	public String getDestinationFile() {
		return copyEngineDestinationFile;
	}

	/**
	 * This method returns an InputStream of a file in the sourcFileLocation. The interface to this object to get an InputStream is available only at this point because this class is not meant to be
	 * specified to work outside of the Install Object.
	 * 
	 * @param fileName
	 *            java.lang.String
	 * @return java.io.InputStream
	 * @exception InstallException
	 *                The exception description.
	 */
	protected InputStream getInputStream(String fileName) throws InstallException {
		InputStream in = null;
		if (sourceFileLocation != null) {
			in = sourceFileLocation.getInputStream(fileName);
		} else {
			if (debug)
				System.out.println("CopyEngine.getInputStream: sourceFileLocation not set");
		}

		return in;
	}

	/*
	* Decides from the version and date comparisons whether to install.
	*/
	private boolean getInstallValue(boolean nlm, int vers, int date, int level) {

		// Decides from the date and version results whether to install. date is
		// compareDate(existing, source): -1 means the existing file is more than 5 minutes older,
		// 1 more than 5 minutes newer, 0 within 5 minutes. Levels 3, 4, 6 and 7 install when date
		// <= 0. Levels 8 and 9 install only when date < 0, so a same-time file is kept. For an
		// NLM, a version result above 0 (levels 3-7), or of 0 or more (levels 8-9), blocks the
		// install whatever the date. Any other level installs.
		boolean install = true;

		switch (level) {

		case 3:
		case 4:
		case 6:
		case 7:
			if (nlm == true)
				if (vers <= 0) {
					install = (date <= 0);
				} else {
					install = false;
				} 
			else {
				install = (date <= 0);
			}
			break;

		case 8:
		case 9:
			if (nlm == true)
				if (vers < 0) {
					install = (date < 0);
				} else {
					install = false;
				} 
			else 
				install = (date < 0);

			break;

		default:
			break;
		} // switch

		return (install);
	}

	/**
	 * This method returns an OutputStreamMeta data object of a file in the destinationFileLocation. The interface to this object to get an InputStream is available only at this point because this class
	 * is not meant to be specified to work outside of the Install Object.
	 * 
	 * @param fileName
	 *            java.lang.String
	 * @return OutputStreamMetaData
	 * @exception InstallException
	 *                The exception description.
	 */
	protected StreamMetaData getOutStreamMetaData(String fileName) throws InstallException {
		StreamMetaData oSMData = null;
		if (destinationFileLocation != null) {
			oSMData = destinationFileLocation.getStreamMetaData(fileName);
		} else {
			if (debug)
				System.out.println("CopyEngine.getOutStreamMetaData: destinationFileLocation not set");
		}

		return oSMData;
	}

	/**
	 * This method returns an OutputStream on a file name. The interface to this object to get an InputStream is available only at this point because this class is not meant to be specified to
	 * work outside of the Install Object.
	 * 
	 * @param fileName
	 *            java.lang.String
	 * @return java.io.OutputStream
	 * @exception InstallException
	 *                The exception description.
	 */
	protected OutputStream getOutputStream(String fileName) throws InstallException {
		OutputStream out = null;
		if (destinationFileLocation != null) {
			// A failed plain open is retried once after resetting the file's attributes, stamped
			// with the saved dateTime field.
			out = destinationFileLocation.getOutputStream(fileName);

			if (out == null) {
				out = setFileAttributesToNormalAndGetStream(destinationFileLocation, fileName, dateTime);			
			}
		} else {
			if (debug)
				System.out.println("CopyEngine.getOutputStream: destinationFileLocation not set");
		}
		return out;
	}

	/**
	 * This method gets source File to be copied to a different location. This method returns a String representing the full path to the source file.
	 * 
	 * @return java.lang.String
	 */
	public String getSourceFile() {
		return copyEngineSourceFile;
	}

	/**
	 * Used by CopyEngine's caller to determine where an error occured.
	 * @return copy engine's current state
	 */
	public int getState() {
		return state;
	}

	/*
	* Determines whether files should be copied depending on the overwrite option
	* of the install node and the existing destination file.
	* Returns YES_COPY, DONT_COPY or 1 for cancel.
	*/
	private int makeCopyDecision(FileLocation destination, String fileName, InstallNode ft, Date dt, FileLocation source, byte[] buffer) {

		// Returns YES_COPY, DONT_COPY or 1 for cancel. A null node, or one of an unlisted type,
		// leaves fileType at 0, which copies unconditionally. RenameFile returns before the
		// standing answer or tool-kit flags are read.
		int conflict = 0;
		int conflictUnknown = 0;
		int conflictKnown = 0;
		boolean doCopy = false;
		int fileType = 0;
		Date fileDate = null;
		int scenario = 0;
		StreamMetaData fileStreamMetaData = null;
		int dest = 0;

		// get the overwrite option of the node
		if (ft instanceof ZipFileGroup)
			fileType = ((ZipFileGroup) ft).getOverwriteOption();

		else if (ft instanceof DirectoryFileGroup)
			fileType = ((DirectoryFileGroup) ft).getOverwriteOption();

		else if (ft instanceof InstallFile)
			fileType = ((InstallFile) ft).getOverwriteOption();
		else if (ft instanceof RenameFile) {
			// Rename files shall always overwrite
			return CopyEngine.YES_COPY;
		}

		// A standing ALWAYSWRITE answer only counts where a conflict below leaves doCopy
		// unassigned, as with option 2, or 4 and 7 when a prompt would be needed. The prompt is
		// then skipped because overwrite is not 0, and the file is copied. Every other branch
		// below overwrites this value.
		if (overwrite == ALWAYSWRITE) {
			doCopy = true;
		}

		// get allow overwrite flags.
		ToolKit toolKit = new ToolKit();
		overWriteNewerFile  = toolKit.getOverWriteNewerFile();
		overWriteNewerFilePrompt = toolKit.getOverWriteNewerFilePrompt();
		boolean silentMode = toolKit.getSilentMode();
		
		InputStream IS = null;

		// Existence is probed by opening and immediately closing an input stream. If the open
		// itself throws, IS stays null and the file is treated as absent. If a failure comes after
		// a stream was obtained (close or metadata), the call returns cancel.
		try {
			// see if it exists.
			IS = destination.getInputStream(fileName);
							
			if (IS != null) {	
				IS.close();
				fileStreamMetaData = destination.getStreamMetaData(fileName);
				// From here on, a null fileStreamMetaData is the sole test for "destination does
				// not exist" in every overwrite option.
				if(fileStreamMetaData != null)  
					fileDate = fileStreamMetaData.getStreamDateAndTime();
			} 
		}
		catch (IOException ioe) {
			if (IS != null)
				return 1;   // cancel
		}
		catch (InstallException ie) {
			if (IS != null)
				return 1;   // cancel
		}
		catch (Throwable e) {
			if (IS != null)
				return 1;   // cancel
		}
	
		VersionNLMConflict vnlm = null;
		vnlm = new VersionNLMConflict(source, destination, fileName);

		// see if the file we are handling is an NLM using version codes. Otherwise, decide on date.
		int versCode = -1;
		// versCode stays -1 for non-NLM files. getInstallValue then ignores it, and only a value
		// of 0 or more puts version strings in the dialog.
		boolean isNLM = vnlm.isItANLM();
		if (isNLM)
			versCode = vnlm.versionCompare(buffer);
		// Uses the dateTime field saved by the calling copy method, not the dt parameter. A
		// missing destination file (fileDate null) always compares as BEFORE.
		int src = compareDate(fileDate, dateTime);
		
		if (fileType == 0) {
			// Always install this file.
			doCopy = true;
		} else if (fileType == 1) {					
			// Only install this file if it doesn't already exist.
			if (fileStreamMetaData == null) {
				doCopy = true;
			} else {
				doCopy = false;
			}
		} else if (fileType == 3) {
			// Install this file unless a newer file already exists.
			if (fileStreamMetaData == null) {	// file does not exist
				doCopy = true;
			} else if (overWriteNewerFile) {
				// even if the source is older than the destination.
				doCopy = true;
			} else {
				doCopy = getInstallValue(isNLM, versCode, src, 3);
			}
		} else if (fileType == 5) {
			// Only install this file if it already exist.
			if (fileStreamMetaData == null)
				doCopy = false;
			else
				doCopy = true;
		} else if (fileType == 6) {
			// Only install this file if it exist and no newer file exists.
			if (fileStreamMetaData == null)
				doCopy = false;
			else if (overWriteNewerFile) {
				// even if the source is older than the destination.
				doCopy = true;
			} else {
				doCopy = getInstallValue(isNLM, versCode, src, 6);
			}
		} else if (fileType == 8) {
			if (fileStreamMetaData == null) {	// file does not exist
				doCopy = true;
			} else if (overWriteNewerFile) {
				doCopy = true;
			} else {
				doCopy = getInstallValue(isNLM, versCode, src, 8);
			}
		} else if (fileType == 9) {
			// Overwrite if this already exist.
			if (fileStreamMetaData == null) {
				doCopy = false;
			} else if (overWriteNewerFile) {
				doCopy = true;
			} else {
				doCopy = getInstallValue(isNLM, versCode, src, 9);
			}
		} else if (fileType == 2) {
			// Prompt if this already exist, unless silent.
			if (fileStreamMetaData == null) {
				doCopy = true;
			} else if (silentMode) {  
				doCopy = false;
			} else {	
				conflict = 1;
			}
		} else if (fileType == 4) {			 
			// Install if it doesn't exist, otherwise decide or prompt.
			if (fileStreamMetaData == null) {
				doCopy = true;
			} else {
				boolean installValue = getInstallValue(isNLM, versCode, src, 4);
				if (silentMode) {
					if (overWriteNewerFile) {
						// even if the source is older than the destination.
						doCopy = true;
					} else {
						doCopy = installValue;
					}
				} else { // not silenced
					if (overWriteNewerFile && !overWriteNewerFilePrompt) {  // don't prompt for replace, even if source is older.
						doCopy = true;
					} else if (installValue) {
						doCopy = true;
					} else {
						conflictKnown = 1;
					}
				}
			}
		} else if (fileType == 7) {
			// Only install this file if it already exist, decide or prompt.
			if (fileStreamMetaData == null) {
				doCopy = false;
			} else {
				boolean installValue = getInstallValue(isNLM, versCode, src, 7);
				if (silentMode) {
					if (overWriteNewerFile) {
						// even if the source is older than the destination.
						doCopy = true;
					} else {
						doCopy = installValue;
					}
				} else {  // not silenced
					if (overWriteNewerFile && !overWriteNewerFilePrompt) {  // don't prompt for replace, even if source is older.
						doCopy = true;
					} else if (installValue) {
						doCopy = true;
					} else {
						conflictKnown = 1;
					}
				}
			}
		}

		// If the decision was not made above, prompt the user.
		if ((conflict == 1 || conflictUnknown == 1 || conflictKnown == 1) && overwrite == 0) {

			int prompt = 0;

			String msg = fileName;
			if (conflict != 0)
				// Create the enhanced message key with passed in fileName.
				msg = myGetMessage("CopyEngine.PromptVersion1", fileName + " " + "already exists", fileName);					
			else if (conflictUnknown != 0)
				// Create the enhanced message key with passed in fileName.
				msg = myGetMessage("CopyEngine.PromptVersion2", fileName + " " + "with a same or newer date already exists", fileName);
			else if (conflictKnown != 0)
				// Create the enhanced message key with passed in fileName.
				msg = myGetMessage("CopyEngine.PromptVersion3", fileName + " " + "with a newer date already exists", fileName);
				
			Thread thrd = Thread.currentThread();
			// display conflict screen:
				
			// Create the enhanced message key with passed in fileName.
			CopyUI frame = new CopyUI(myGetMessage("CopyEngine.DateConflict", "File date conflict",null), 3);

			// set values to be displayed.
			if (versCode >= 0) {		  
				  setconflictInfo(fileName, msg, fileDate, dateTime, vnlm.getSrcVersion(), vnlm.getDestVersion(), frame);
			} else 
				setconflictInfo(fileName, msg, fileDate, dateTime, frame);

			// start the thread
			Thread frmthrd = new Thread(frame);

			frmthrd.start();

			if (conflict == 1)
				prompt = PROMPT_VERSION1;
			else if (conflictUnknown == 1)
				prompt = PROMPT_VERSION2;
			else if (conflictKnown == 1)
				prompt = PROMPT_VERSION3;

			// The frame receives this thread before the thread suspends itself. Execution
			// continues below only once something resumes it and the frame thread finishes.
			frame.init(thrd, prompt);

			// suspend the install thread
			thrd.suspend();

			// rejoin the thread after it has completed execution.
			try {
				frmthrd.join();
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("Tried to join a thread and it failed and hence cancel returned");
				return 1;    // cancel
			}
			// get the user's input
			overwrite = frame.getOverwriteOption();
			// On cancel, overwrite keeps the value returned by the frame; it is not reset here.
			if (overwrite == CopyUI.CANCEL) {
				System.out.println("Tried to get overwrite option and it failed");
				return 1;    // cancel
			}
			frmthrd.stop();

			frmthrd = null;
			frame = null;

			// YESWRITE and NOWRITE apply to this file only and are reset to 0, so the next
			// conflict prompts again. ALWAYSWRITE and NEVERWRITE are kept in the static field for
			// all later files.
			if (overwrite == CopyEngine.ALWAYSWRITE || overwrite == CopyEngine.YESWRITE) { // 8  or 2
				doCopy = true;
				if (overwrite == CopyEngine.YESWRITE)  // 2
					overwrite = 0;
			} else if (overwrite == CopyEngine.NEVERWRITE || overwrite == CopyEngine.NOWRITE) { // 4  or 1
				doCopy = false;
				if (overwrite == CopyEngine.NOWRITE) { // 1
					overwrite = 0;
				}
			}
		} // end prompting yes or no or cancel

		int decision = 0;
		
		if (doCopy) {
			decision = CopyEngine.YES_COPY;
		} else { 
			decision = CopyEngine.DONT_COPY;
		}
		
		return decision;
	}
	
    // Gets a message with a default text and the file name as argument.
    private String myGetMessage(String key, String defaultString, String fileName) {

        // The message file is created on first use unless set earlier.
        if (mf == null)
            mf = new PropertiesMsgFile();

		Object[] args = new Object[1];
		args[0] = fileName;
        return mf.getMessage(key, defaultString, args);
    }

    // Gets a message with the file name as argument, if any.
    protected String myGetMessage(String key, String fileName) {

        if (mf == null)
            mf = new PropertiesMsgFile();

		if (fileName == null) {
			return mf.getMessage(key);
		} else {
			Object[] args = new Object[1];
			args[0] = fileName;
			return mf.getMessage(key, args);
		}
    }

	// shout out the date times for debugging
	@SuppressWarnings("unused")
	private void printDates(Date fileDate, Date sourceDate) {
		Locale l = Locale.getDefault();
		Format f = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, l);
		String s = f.format(fileDate);
		String s1 = f.format(sourceDate);
		System.out.println("Existing Date is " + s + " New Date is " + s1);
	}

	
	/**
	 * This method reports a log information to the logFile object.
	 * 
	 * @param errorMsg
	 *            java.lang.String
	 */
	protected void processLog(String errorMsg) {
		// The log file is fetched on first use.
		if (logFile == null)
			logFile = new ToolKit().getLogFile();

		Object[] arguments = { "", this.getClass().getName() };

		logFile.writeLogFile(this, 1, 1 /* level */, 0, errorMsg);
	}

	/**
	 * This method sets the dataCnt field. See the getDataCnt() method for more details.
	 * 
	 * @param amt
	 *            int
	 */
	public void setDataCnt(int amt) {
		dataCnt = amt;
	}

	/**
	 * This method sets the Date objects value.
	 * <p>
	 * After copy has been instantiated this method can be used to specify what the date the output stream is to write out with the output stream.
	 * 
	 * @param date
	 *            Date
	 */
	public void setDateAndTime(Date date) {
		dateTime = date;
	}

	/**
	 * This method will set the debugging output for this copy object. The default is to have debugging off.
	 * 
	 * @param flag
	 *            boolean
	 */
	@SuppressWarnings("static-access")
	public void setDebug(boolean flag) {
		// debug is static, so this switches debugging for every instance.
		this.debug = flag;
	}

	/**
	 * This method sets a FileLocation object that is the destination that the source file is to be copied to. Use this method when you want determine the destination rules during the file write at
	 * run-time.
	 * 
	 * @param destination
	 *            FileLocation
	 */
	public void setDestinationFileLocation(FileLocation destination) {
		destinationFileLocation = destination;
	}

	/**
	 * This method sets a BitSet object.
	 * <p>
	 * After copy has been instantiated this method can be used to specify what the file attributes are to be used with the output stream.
	 * 
	 * @param fileAttributes
	 *            BitSet
	 */
	public void setFileAttributes(BitSet fileAttributes) {
		this.fileAttributes = fileAttributes;
	}

	/*
	 * Sets file attributes to normal and returns an output stream of the file is exists.
	 */
	private OutputStream setFileAttributesToNormalAndGetStream(FileLocation destination, String fileName, Date dt) {
		// Works only on a file that already exists: the probe stream must open. Bits 1 to 4 are
		// set along with dt before the reopen. Any exception gives null after logging.
		if (destination == null)
			return null;
	
		try {					
			InputStream test = destination.getInputStream(fileName);
			if (test == null)
				return null;
			
			BitSet bs = new BitSet();
			bs.set(3);
			bs.set(4);
			bs.set(1);
			bs.set(2);
			test.close();
						
			// set r/w attributes to normal.
			StreamMetaData destSMData = destination.getStreamMetaData(fileName);
			destSMData.setStreamMetaData(fileName, dt, bs);
			
			// now see if we can get the stream.
			return (destination.getOutputStream(fileName));
		} catch (Exception io) {
			processLog("CopyEngine.setFileAttributesToNormalAndGetStream:stream error");
			return null;
		}
	}

	/*
	 * Sets the destination directory of the destinationFileLocation and creates the directory if createDir is set to true.
	 * Validation errors are ignored.
	 * 
	 * @param destinationFileLocation FileLocation @param origPath String @param destZipInputStream String @param createDir boolean @return int
	 */
	private int setFileLocationPathAndCreateDir(FileLocation destinationFileLocation, String origPath, String destZipInputStream, String separator, boolean createDir) {

		// Joins the subdirectory with one separator. Both "/opt/app" and "/opt/app/" with "lib"
		// give "/opt/app/lib". A null or empty subdirectory leaves the path unchanged. Validation
		// errors are swallowed, so this always returns 0.
		if (destZipInputStream == null || destZipInputStream.equals("")) {
			return 0;
		} else {
			String newPath = origPath;
			if (newPath.endsWith(separator))
				newPath += destZipInputStream;
			else
				newPath += separator + destZipInputStream;

			destinationFileLocation.setPath(newPath);
			if (createDir == true) {
				try {
					destinationFileLocation.validate(false, true);
				} catch (InstallException ie) {
				}
			}

			return 0;
		}
	}

	/**
	 * This method sets the finalSize field to a value. The finalSize field specifies the total number of bytes that need to be updated on the status bar.
	 * 
	 * @param size
	 *            long
	 */
	public void setFinalSize(long size) {
		finalSize = size;
	}

	/**
	 * This method sets the size for the buffer read and write operations.
	 * 
	 * @param size
	 *            int
	 */
	public void setIOBlockSize(int size) {
		copyBufferSize = size;
	}

	/**
	 * This method sets the message file to use in certain cases.
	 * 
	 * @param messageFile
	 *            PropertiesMsgFile
	 */
	public void setPropertiesMsgFile(PropertiesMsgFile messageFile) {
		mf = messageFile;
	}

	/**
	 * This method sets the automatic skip setting for missing files. If set, the Copy Engine skips any missing source files automatically.
	 * 
	 * @param skip
	 *            boolean
	 */
	public void setSkipMissingFiles(boolean skip) {
		skipMissingFiles = skip;
	}

	/**
	 * This method sets a FileLocation object that is the destination that the source file is to be copied from. Use this method when you want determine the source rules during the file write at
	 * run-time.
	 * 
	 * @param source
	 *            FileLocation
	 */
	public void setSourceFileLocation(FileLocation source) {
		sourceFileLocation = source;
	}

	/**
	 * This method sets the status bar to update on file read and write operation access.
	 * 
	 * @param statusBar
	 *            InstallStatus
	 */
	public void setStatusUpdater(InstallStatus statusBar) {
		this.statusBar = statusBar;
	}

	/*
	* Sets info in file conflict info dialog.
	*/
	private void setconflictInfo(String fileName, String errorMsg, Date timeExist, Date timeNew, CopyUI ct) {
		String httpName = null;
		Locale l = Locale.getDefault();
		Format f = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, l);
		// Both dates must be non-null; they are formatted in the default locale with a long date
		// and short time.
		String dChange = f.format(timeExist);
		String dNew = f.format(timeNew);
		ct.setDate(dChange, dNew);
		ct.setNameAndReason(fileName, errorMsg);
	}

	/*
	* Sets info in file conflict info dialog for use when versions are
	* known. This will present an addition set of info.
	*/
	private void setconflictInfo(String fileName, String errorMsg, Date timeExist, Date timeNew, String existVers, String newVers, CopyUI ct) {
		String httpName = null;
		Locale l = Locale.getDefault();
		Format f = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, l);
		String dChange = f.format(timeExist);
		String dNew = f.format(timeNew);

		// present information to user.
		ct.setDate(dChange, newVers, dNew, existVers);
		ct.setNameAndReason(fileName, errorMsg);
	}

	/**
	 * Routine to query if we are ignoring null source files. Returns true if we are ignoring missing files.
	 * 
	 * @return boolean
	 */
	public boolean skipMissingFiles() {
		return skipMissingFiles;
	}

	/*
	 * Updates the status bar.
	 * 
	 * @param amt int
	 */
	private void statusUpdate(int amt, String fileName) {
		dataCnt += amt;
		if (statusBar != null) {
            statusBar.changeStatus(amt, myGetMessage("CopyEngine.Copying", "Copying " + fileName, fileName));
		}
	}

	/*
	 * Updates the status bar.
	 * 
	 * @param amt int
	 */
	private void statusUpdate(int amt, String fileName, int decision) {
		// dataCnt grows with every call, including the whole finalSize of skipped files. A
		// decision other than YES_COPY or DONT_COPY counts the bytes without changing the bar.
		dataCnt += amt;
		if (statusBar != null) {
			if (decision == CopyEngine.YES_COPY)
                statusBar.changeStatus(amt, myGetMessage("CopyEngine.Copying", "Copying " + fileName, fileName));
			else if (decision == CopyEngine.DONT_COPY)
                statusBar.changeStatus(amt, myGetMessage("CopyEngine.Skipping", "Skipping " + fileName, fileName));
		}
	}
	
}
