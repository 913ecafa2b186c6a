package com.novell.application.install;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.Format;
import java.util.BitSet;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipInputStream;

public class CopyEngine
{
	/**
	 * 64 KiB, the size of the shared read buffer.
	 */
	static final int DEFAULT_BLOCKIO = 65536;

	private FileLocation sourceFileLocation;	// the source file locaton
	private FileLocation destinationFileLocation;	// the destination file location
	private int copyBufferSize;		// the I/O buffer size
	private InstallStatus statusBar;	// pointer to the status bar
	private PropertiesMsgFile mf;
	private BitSet fileAttributes;
	private Date dateTime;
	private long finalSize;			// the final I/O size when the copy operation completes
	private boolean skipMissingFiles;	// tells the copy engine how to handle missing file(s).
						// If true, a missing file is skipped. If false, a missing file is an error.
	private static boolean debug = false;
	private InstallLog logFile;
	private int state;
	private String copyEngineSourceFile = "";
	private String copyEngineDestinationFile = "";

	// shared I/O buffer with the default size
	private static byte buffer[] = new byte[DEFAULT_BLOCKIO];

	BeDriver bedriver;

	// constants
	static final int YES_COPY = 8;
	/**
	 * makeCopyDecision returns YES_COPY, DONT_COPY or 1 for cancel. Status updates show text only
	 * for these two values.
	 */
	static final int DONT_COPY = 10;

	static final int PROMPT_VERSION1 = 1;
	static final int PROMPT_VERSION2 = 2;
	static final int PROMPT_VERSION3 = 3;
	/**
	 * compareDate results: BEFORE when the first date is earlier, compared to the whole second.
	 */
	static final int BEFORE = -1;
	static final int AFTER = 1;
	static final int SAME = 0;
	/**
	 * Static, so a remembered overwrite answer outlives this instance; 0 means none is remembered.
	 */
	static int overwrite;

	private boolean verifyCopy = false;	// flag to verify the copy was okay.
	private int offset;			// offset into compare

	/**
	 * CopyEngine Constructor
	 */
	public CopyEngine()
	{
		this.copyBufferSize = DEFAULT_BLOCKIO;

		// The Verify Copy setting is read once per instance; only a case-insensitive "true" turns
		// verification on.
		ResponseFile inputResponseFile = Driver.getInstance().getInputResponseFile();
		verifyCopy = false;

		if (inputResponseFile != null)
		{
			// check whether the copied data should be verified
			String stringReturn = inputResponseFile.getString("NWI:Source Media", "Verify Copy");
			if ( stringReturn != null &&
				stringReturn.equalsIgnoreCase("true") )
			{
				verifyCopy = true;
				System.err.println("***Validating copy data to test for data corruption.");
			}
		}
	}

	/**
	 * gets the state of the copy engine
	 * @return int of the state of engine
	 */
	public int getState()
	{
		return state;
	}

	/**
	 * This method provides the name of file being copied when the error occurred.
	 *
	 * @return String that contains the name of the file being copied when the error occurred.
	 */
	public String getSourceFile()
	{
		return copyEngineSourceFile;
	}

	/**
	 * This method provides the name of file being written to when the error occurred.
	 *
	 * @return String that contains the name of the file being written to when the error occurred.
	 */
	public String getDestinationFile()
	{
		return copyEngineDestinationFile;
	}


	/**
	 * Gets a InputStream for the source.
	 * @param sourceName - a String representing the source
	 * @return an InputStream
	 */
	protected InputStream getInputStream(String sourceName) throws InstallException
	{
		InputStream iStream = null;

		// get the inputstream
		if (sourceFileLocation != null)
		{
			iStream = sourceFileLocation.getInputStream(sourceName);
		}
		else if (debug == true)
		{
			System.out.println("CopyEngine.getInputStream: sourceFileLocation not set");
		}

		return iStream;
	}

	/**
	 * Gets a OutputStream for the specified source.
	 * @param destinationName - a String representing the destination
	 * @return an OutputStream
	 */
	protected OutputStream getOutputStream(String destinationName) throws InstallException
	{
		OutputStream oStream = null;

		// get the outputstream
		if (destinationFileLocation != null)
		{
			// Tries a plain open, then unlink and reopen, then an attribute reset and reopen; null
			// comes back only when all fail or no destination is set. The attribute reset needs
			// the file to still exist, so it only helps when unlink left it in place.
			oStream = destinationFileLocation.getOutputStream(destinationName);
			if (oStream == null)
			{
				destinationFileLocation.unlink(destinationName);
				oStream = destinationFileLocation.getOutputStream(destinationName);
			}
			if (oStream == null)
			{
				oStream = setFileAttributesToNormalAndGetStream(
					destinationFileLocation, destinationName, dateTime);
			}
		}
		else if (debug == true)
		{
			System.out.println("CopyEngine.getOutputStream: destinationFileLocation not set");
		}

		return oStream;
	}

	/**
	 * gets the metadata to the output stream
	 * @param destinationName - a String representing the destination
	 * @return a StreamMetaData var
	 */
	protected StreamMetaData getOutStreamMetaData(String destinationName) throws InstallException
	{
		StreamMetaData smd= null;

		if (destinationFileLocation != null)
		{
			smd = destinationFileLocation.getStreamMetaData(destinationName);
		}
		else if (debug == true)
		{
			System.out.println("CopyEngine.getOutStreamMetaData: destinationFileLocation not set");
		}

		return smd;
	}

	/**
	 * Updates the status bar
	 * @param size - size of copy
	 */
	private void statusUpdate(int size, String file)
	{
		if (statusBar != null)
		{
			statusBar.changeStatus(size, myGetMessage("CopyEngine.Copying",
						      "Copying " + file, file));
		}
	}

	/**
	 * Updates the status bar
	 * @param size - size of copied files
	 * @param file - String that contains the name of the file being copied
	 * @param copyDecision - int value specifying whether to copy or skip the file
	 */
	private void statusUpdate(int size, String file, int copyDecision)
	{
		// Any other copyDecision, such as 0, leaves the status bar unchanged.
		if (statusBar != null)
		{
			if (copyDecision == YES_COPY)
			{
				statusBar.changeStatus(size, myGetMessage("CopyEngine.Copying",
							 "Copying " + file, file));
			}
			else if (copyDecision == DONT_COPY)
			{
				statusBar.changeStatus(size, myGetMessage("CopyEngine.Skipping",
							 "Skipping " + file, file));
			}
		}
	}

	/**
	 * Checks if the cancel button was hit
	 * @return the cancel status
	 */
	private int getCancelStatus()
	{
		// 0 means neither paused nor cancelled, also when there is no status bar.
		if (statusBar != null)
		{
			return statusBar.getCancelStatus();
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Sets the date and time after a file copy has completed
	 * @param dateTime
	 */
	public void setDateAndTime(Date dateTime)
	{
		this.dateTime = dateTime;
	}

	/**
	 * Sets the bit set after a file copy has completed.
	 * @param bits - a bit set of attributes
	 */
	public void setFileAttributes(BitSet bits)
	{
		fileAttributes = bits;
	}

	/**
	 * Sets a pointer to the message resource bundle
	 * @param mf - pointer to the resource bundle
	 */
	public void setPropertiesMsgFile(PropertiesMsgFile mf)
	{
		this.mf = mf;
	}

	/**
	 * Sets a pointer to the progress bar
	 * @param statusBar - pointer to the status bar
	 */
	public void setStatusUpdater(InstallStatus statusBar)
	{
		this.statusBar = statusBar;
	}

	/**
	 * Sets the source file location used by the CopyEngine for I/O
	 * @param fl - the source FileLocation
	 */
	public void setSourceFileLocation(FileLocation fl){
		sourceFileLocation = fl;
	}

	/**
	 * Sets the destination file location used by the CopyEngine for I/O
	 * @param fl - the destination FileLocation
	 */
	public void setDestinationFileLocation(FileLocation fl){
		destinationFileLocation = fl;
	}
		/**
		  * Set the size for the I/O buffer used by the Copy Engine for file I/O
		  * @param size - size of I/O buffer in bytes
		  */
  public void setIOBlockSize(int size){
		copyBufferSize = size;
	}

	/**
	* Set the final size when the copy operation completes.
	* @param size - size of copy when operation completes
	*/
	public void setFinalSize(long size){
		finalSize = size;
	}

	/**  copy
	  * Copy the file FROM sourcePathName TO destinationPathName
	  * @param sourceName - name of source file
	  * @param destinationName - name of destination file
	  * @return a int value of the state of copy
	  */
	public int copy(FileLocation sourceFileLocation,
			FileLocation destinationFileLocation,
			String sourceName,
			String destinationName)  throws InstallException
	{
		// With no status bar, date, attributes or node, the file is always copied without a prompt
		// or pause check, and size 1 is stored as finalSize.
		return(copy(sourceFileLocation, destinationFileLocation,
			sourceName, destinationName, 1, null, null, null, null));
	}

	/**  copy
	  * Copy the file FROM sourcePathName TO destinationPathName. This method is used as a wrapper function.
	  * All the variables used in the function are assigned to their corresponding class members
	  * and the main copy function is called.
	  * @param sourceName - name of source file
	  * @param destinationName - name of destination file
	  * @param size - size of the file being copied
	  * @param statusBar - reference to InstallStatus dialog being used to show copy status
	  * @param date - the date and time of file "last modified"
	  * @param fileAttributes - file permissions and security
	  * @return a int value of the state of copy
	  */
	public int copy(FileLocation sourceFileLocation,
			FileLocation destinationFileLocation,
			String sourceName,
			String destinationName, long size,
			InstallStatus statusBar,
			Date date, BitSet fileAttributes, InstallNode node
	              )  throws InstallException
	{
		this.sourceFileLocation = sourceFileLocation;
		this.destinationFileLocation = destinationFileLocation;
		this.finalSize = size;
		this.statusBar = statusBar;
		this.dateTime = date;
		this.fileAttributes = fileAttributes;
		if(Driver.debugBeValidate())
		System.out.println("CopyEngine.copy:About to call the main copy");
		return (copy(sourceName, destinationName, date, node, destinationFileLocation));

	}

	/**  copy
	  * Copy the file FROM sourceName TO destinationName
	  * @param sourceName - name of source file
	  * @param destinationName - name of destination file
	  * @param date - date and time of file "last modified"
	  * @return int value of state of copy
	  */
	public int copy(String sourceName, String destinationName, Date date, InstallNode node, FileLocation destLocation)
		throws InstallException
	{
		// The names recorded for getSourceFile and getDestinationFile carry the location path only
		// when node or destLocation is given; otherwise the bare names are kept.
		if(node != null)
			copyEngineSourceFile = sourceFileLocation.getPath() + "/" +sourceName;
		else
			copyEngineSourceFile = sourceName;

		if(destLocation != null)
			copyEngineDestinationFile = destinationFileLocation.getPath() + "/" + destinationName;
		else
			copyEngineDestinationFile = destinationName;

		InputStream iStream = null;
		OutputStream oStream = null;

		long currentSize = 0;  // current byte amount
		int bytesRead = 0;
		int errorStatus = 0;
		int copyDecision = 0;

		// Returns 0 on success, 1 on cancel, 3 for a skipped missing source and 4 on error. state
		// tells where it stopped: 1 source missing, 2 output not opened, 3 reading, 4 writing, 5
		// closing or setting metadata.
		state = 0;

		if (debug == true)
		{
			System.out.println("CopyEngine.copy:Copying " +
				sourceFileLocation.getPath() + "/" + sourceName +
				" to " +
				destinationFileLocation.getPath() + "/" + destinationName +
				" with date " + date);
		}

		// Check for version and prompt user if necessary.
		if(node != null)
		{
			copyDecision = makeCopyDecision(
				destLocation, destinationName, node, date, sourceFileLocation);
			// 1 from makeCopyDecision means cancel. A file without a node is always copied, with
			// no prompt.
			if(copyDecision == 1)
				return 1;
		}
		else
			copyDecision = YES_COPY;

		if (copyDecision == YES_COPY)
		{
			iStream = getInputStream(sourceName);

			if (iStream == null)
			{
				// Log this.

				processLog("CopyEngine.copy:file " + sourceName + " not found.");

				// If the file is not found here, it is either a failure or a non-fatal error.
				if (skipMissingFiles == true)
				{
					// With skipMissingFiles set, a missing source returns 3 and state stays 0.
					return 3;
				}
				else
				{
					state = 1;
					return 4;
				}
			}

			oStream = getOutputStream(destinationName);
			if (oStream == null)
			{
				oStream = setFileAttributesToNormalAndGetStream(
					destLocation, destinationName, date);

				if (oStream == null)
				{
					// Log this.

					processLog("CopyEngine.copy:Error opening output stream: " +
							destinationName);

					try { iStream.close(); } catch (IOException e) {}
					state = 2;
					return 4;
				}
			}

			// wait while paused (1) and stop if cancelled (2)
			if (statusBar != null)
			{
				// Polled every 500 ms with no time limit. Without a status bar getCancelStatus is
				// 0 and this is skipped.
				int cancelStatus = getCancelStatus();
				if (cancelStatus != 0)
				{
					while (cancelStatus == 1)
					{
						try {
							Thread.sleep(500);  // loop until un-paused.
						}
						catch(Exception e) {};

						cancelStatus = getCancelStatus();
					}
					if (cancelStatus == 2)
					{
						try { iStream.close(); } catch (IOException e) {}
						try { oStream.close(); } catch (IOException e) {}
						return 1;
					}
				}
			}
		}

		try
		{
			try
			{
				// read the input stream a buffer at a time
				while (bytesRead != -1)
				{
					state = 3;

					// With DONT_COPY, iStream is null, so this first read throws and the outer
					// catch ends the loop without updating the status bar.
					bytesRead = iStream.read(buffer);
					if (bytesRead != -1)
					{
						if (copyDecision == YES_COPY)
						{
							state = 4;
							oStream.write(buffer, 0, bytesRead);
						}
						currentSize +=  bytesRead;
						statusUpdate(bytesRead, destinationFileLocation.getImplPath() + "\\" + destinationName, copyDecision);
					}
				}
			}
			catch (IOException ioEx)
			{
				ioEx.printStackTrace();
				errorStatus = 4;
			}
		}
		catch (Throwable t)
		{
			// any other failure, such as a skipped file without an input stream, is ignored
		}

		try
		{
			if (copyDecision == YES_COPY)
			{
				iStream.close();
				oStream.close();
				getOutStreamMetaData(destinationName).setStreamMetaData(destinationName,
					date, fileAttributes);

				if (debug == true)
				{
					System.out.println("CopyEngine.copy:Copied " +
						sourceFileLocation.getPath() + "/" + sourceName +
						" to " +
						destinationFileLocation.getPath() + "/" + destinationName +
						" with date " + date);
				}
			}

		}
		catch (IOException ioEx)
		{
			ioEx.printStackTrace();
			state = 5;
			errorStatus = 4;
		}

		// VALIDATION: make sure that the sourceFile and destinationFile are the same
		if(verifyCopy && errorStatus == 0 &&
		copyDecision == YES_COPY)
		{
			// Runs only after a clean copy of a file that was actually copied. A mismatch calls
			// nativeAbendServer with the first differing offset in the text.
			System.err.println("CopyEngine.copy:Comparing source file " +
							sourceFileLocation.getImplPath() + "/" +
							sourceName + " with " +
							"destination file " +
							destinationFileLocation.getImplPath() + "/" +
							destinationName);

			boolean fcmp = compareFiles(sourceFileLocation, destinationFileLocation, sourceName, destinationName, null);

			// if they do not match, abend the server
			if(fcmp == false)
			{
				String trashText = "File corruption detected: File " + sourceFileLocation.getImplPath() + "/" + sourceName +
				" is not the same as " + destinationFileLocation.getImplPath() + "/" + destinationName +
				" Offset in file is: " + offset;

				NINativeRoutines statics = new NINativeRoutines();
				statics.nativeAbendServer( trashText );
			}
		}

		return errorStatus;
	}

	/**  copy
	  * Copy the zip stream to the destination file
	  * @param sourceName - path appended to the destination path
	  * @param destinationName - name of destination file
	  * @param size - size of the file being copied
	  * @param statusBar - status bar showing progress
	  * @param date - date and time of file "last modified"
	  * @param fileAttributes - file security and permissions
	  * @return int value of state of copy
	  */
	public int copy(FileLocation sourceFileLocation,
			FileLocation destinationFileLocation,
			ZipInputStream zipStream,
			String sourceName, String destinationName,
			long size,
			InstallStatus statusBar,
			Date date, BitSet fileAttributes,
			boolean directory, FileGroup fg, int installFlag)
	  throws InstallException
	{
		// A null zipStream or destinationName returns 4 with state 1.
		if ((zipStream != null) && (destinationName != null))
		{
			OutputStream oStream = null;
			InputStream iStream = null;
			long currentSize = 0;  // current byte amount
			int bytesRead = 0;
			int errorStatus = 0;
			int copyDecision = 0;
				// collect all values into the class members
			this.sourceFileLocation = sourceFileLocation;
			this.destinationFileLocation = destinationFileLocation;
			this.finalSize = size;
			this.statusBar = statusBar;
			this.dateTime = date;
			this.fileAttributes = fileAttributes;

			// Zip entries use this local 4,096-byte buffer rather than the shared one.
			byte buffer[] = new byte[4096];	// setting up a buffer

			// entry names must stay below the destination directory
			if (hasParentSegment(sourceName) || hasParentSegment(destinationName))
			{
				processLog("CopyEngine.copy(ZipFileGroup version):Entry path leaves the destination directory: " +
						sourceName + " " + destinationName);
				state = 2;
				return 4;
			}

			// destinationName is resolved under oldPath plus sourceName from here on; oldPath is
			// the value set back afterwards.
			String oldPath = destinationFileLocation.getPath();
			char pathSeparatorChar = destinationFileLocation.getPathSeparator();
			String pathSeparatorString = new Character(pathSeparatorChar).toString();
			if(setFileLocationPathAndCreateDir(
			     destinationFileLocation, oldPath, sourceName, pathSeparatorString) != 0)
			{
				// If set path failed then log the error.
				processLog("CopyEngine.copy(ZipFileGroup version):setFileLocationPathAndCreateDir error.");
				destinationFileLocation.setPath(oldPath);
				state = 2;
				return 4;
			}

			// a directory entry only needs the directory to be created
			if (directory)
			{
				// A directory entry ends once its path has validated; the path is restored and 0
				// returned.
				destinationFileLocation.setPath(oldPath);
				return 0;
			}

			// With installFlag other than 1, copyDecision stays 0. Nothing is opened or written,
			// and the entry's size is only added to the status bar.
			if(installFlag ==1)
				copyDecision = makeCopyDecision(
					destinationFileLocation, destinationName, fg, date, sourceFileLocation);

			// copyDecision tells if the user has hit cancel
			if(copyDecision == 1)
			{
				// Log this.
				processLog("CopyEngine.copy(ZipFileGroup version):makeCopyDecision returned CANCEL.");
				destinationFileLocation.setPath(oldPath);
				return 1;
			}

			if (copyDecision == YES_COPY)
			{
				for(int retry=0; retry<1000; retry++)
				{
					oStream = getOutputStream(destinationName);
					if(oStream != null)
					{
						break;
					}
					else
					{
						processLog("CopyEngine.copy(ZipFileGroup version):Output stream was null, setting destination file attributes to normal.");

						oStream = setFileAttributesToNormalAndGetStream(
							destinationFileLocation, destinationName, date);

						if(oStream != null)
							break;
						else
						{
							// As in the stream overload, the failure is reported only on the
							// 1000th attempt, here with state 3.
							if(retry > 998)
							{
								processLog("CopyEngine.copy(ZipFileGroup version):Error opening output stream: " + destinationName);
								destinationFileLocation.setPath(oldPath);
								state = 3;
								return 4;
							}
							System.out.println("********************* RETRY (zip) ***********************: " + retry);
						}
					}
				}


				if(statusBar != null)
				{
					int cancelStatus = getCancelStatus();

					// wait while paused (1) and stop if cancelled (2)
					if (cancelStatus != 0)
					{
						while (cancelStatus == 1)
						{
							try {
								Thread.sleep(500);  // loop until un-paused.
							}
							catch(Exception e) {};

							cancelStatus = getCancelStatus();
						}
						if (cancelStatus == 2)
						{
							// Log this.
							processLog("CopyEngine.copy(ZipFileGroup version):Cancel button hit.");

							try { oStream.close(); } catch (IOException e) {}
							destinationFileLocation.setPath(oldPath);
							return 1;
						}
					}
				}
			}

			try
			{
				if ((installFlag == 1) && (copyDecision == YES_COPY))
				{
					state = 4;
					// read the zipStream a buffer at a time
					while (bytesRead != -1)
					{
						// ZipInputStream.read returns -1 at the end of the current entry, not of
						// the archive. The stream is not closed here, so the next entry can still
						// be read.
						bytesRead = zipStream.read(buffer);

						if (bytesRead != -1)
						{
							if (copyDecision == YES_COPY)
							{
								state = 5;
								oStream.write(buffer, 0, bytesRead);
							}
							currentSize +=  bytesRead;
							statusUpdate(bytesRead, destinationFileLocation.getImplPath() + "\\" + destinationName, copyDecision);
						}

					}
				}
				else
				{
				statusUpdate((int)(currentSize + finalSize), destinationFileLocation.getImplPath() + "\\" + destinationName, DONT_COPY);
				}
				errorStatus = 0;
			}
			catch (Exception ioEx)
			{
				processLog("CopyEngine.copy(ZipFileGroup version):Exception in copy engine.");
				ioEx.printStackTrace();
				errorStatus = 4;
			}
			finally
			{
				try
				{
					if ((copyDecision == YES_COPY))
					{
						oStream.close();
						getOutStreamMetaData(destinationName).setStreamMetaData(destinationName,
							date, this.fileAttributes);
					}
				}
				catch (Exception ioEx)
				{
					processLog("CopyEngine.copy(ZipFileGroup version):Exception in copy engine during close().");
					ioEx.printStackTrace();
					state = 6;
					errorStatus = 4;
				}
			}
			// set the path of the destination back to its original one.
			destinationFileLocation.setPath(oldPath);

			return errorStatus;
		}
		else
		{
		state = 1;
		return 4;
		}
	}

	/**  copy
	  * Copy the input stream to the destination file
	  * @param iStream - stream of the source file
	  * @param destinationName - name of destination file
	  * @param size - size of the file being copied
	  * @param statusBar - status bar showing progress
	  * @param date - date and time of file "last modified"
	  * @param fileAttributes - file security and permissions
	  * @return int value of state of copy
	  */
	public int copy(FileLocation sourceFileLocation,
			FileLocation destinationFileLocation,
			InputStream iStream,
			String destinationName,
			long size,
			InstallStatus statusBar,
			Date date, BitSet fileAttributes,
			FileGroup fg, int installFlag)
	   throws InstallException
	{
		String location = "";
		if (iStream == null)
		{
			location = "iStream";
		}
		if (destinationName == null)
		{
			location = "fileName";
		}
		// A null iStream or destinationName returns 4 with state 1.
		if ((iStream != null) && (destinationName != null))
		{
			OutputStream oStream = null;
			InputStream sStream = null;
			long currentSize = 0;  // current byte amount
			int bytesRead = 0;
			int errorStatus = 0;
			int copyDecision = 0;
				// collect all values into the class members
			this.sourceFileLocation = sourceFileLocation;
			this.destinationFileLocation = destinationFileLocation;
			this.finalSize = size;
			this.statusBar = statusBar;
			this.dateTime = date;
			this.fileAttributes = fileAttributes;

			if(installFlag==1)
			{
				copyDecision = makeCopyDecision(
					destinationFileLocation, destinationName, fg, date, sourceFileLocation);
			}

			if(copyDecision == 1)
			{
				// Log this.
				processLog("CopyEngine.copy:makeCopyDecision returned cancel.");
				return 1;
			}

			if (copyDecision == YES_COPY)
			{
				// Up to 1000 attempts back to back, with no delay. retry > 998 holds only on the
				// last pass (999), which reports the failure as 4 with state 2. Each attempt
				// already makes up to three tries inside getOutputStream.
				for(int retry=0; retry<1000; retry++)
				{
					oStream = getOutputStream(destinationName);
					if(oStream != null)
					{
						break;
					}
					else
					{
						oStream = setFileAttributesToNormalAndGetStream( destinationFileLocation, destinationName, date);
						if(oStream != null)
						{
							break;
						}
						else
						{
							if(retry > 998)
							{
								processLog("CopyEngine.copy(FileGroup version):Error opening output stream: " + destinationName);
								state = 2;
								return 4;
							}
							System.out.println("********************* RETRY (DFG) ***********************: " + retry);
						}
					}
				}

				if(statusBar != null)
				{
					int cancelStatus = getCancelStatus();

					// wait while paused (1) and stop if cancelled (2)
					if (cancelStatus != 0)
					{
						while (cancelStatus == 1)
						{
							try {
							Thread.sleep(500);  // loop until un-paused.
							}
							catch(Exception e){};

							cancelStatus = getCancelStatus();
						}
						if (cancelStatus == 2)
						{
							try { oStream.close(); } catch (IOException e) {}
							return 1;
						}
					}
				}
			}
			try
			{
				// installFlag other than 1 leaves copyDecision 0, so no output is opened and
				// nothing is read; with DONT_COPY the input is not read either. In both cases the
				// status bar advances by the whole finalSize.
				if ((installFlag == 1) && (copyDecision == YES_COPY))
				{
					// read the iStream a buffer at a time
					while (bytesRead != -1)
					{
						state = 3;
						// Reads into the static buffer shared by all instances, up to 65,536 bytes
						// at a time.
						bytesRead = iStream.read(buffer);
						if (bytesRead != -1)
						{
							if (copyDecision == YES_COPY)
							{
								state = 4;
								oStream.write(buffer, 0, bytesRead);
							}
							currentSize +=  bytesRead;
							statusUpdate(bytesRead, destinationFileLocation.getImplPath() + "\\" + destinationName, copyDecision);
						}
					}
				}
				else
				{
					// currentSize is still 0 here, so the full size is reported in one step. The
					// cast keeps the low 32 bits, so sizes above 2,147,483,647 wrap.
					statusUpdate((int)(currentSize + finalSize), destinationFileLocation.getImplPath() + "\\" + destinationName, DONT_COPY);
				}
			}
			catch (Exception ioEx)
			{
				processLog("CopyEngine.copy:caught IO exception during stream read.");
				ioEx.printStackTrace();
				errorStatus = 4;
			}
			finally
			{
				try
				{
					// make sure the io streams get closed
					if ((copyDecision == YES_COPY))
					{
						// This method closes iStream only through compareFiles.
						oStream.close();

						getOutStreamMetaData(destinationName).setStreamMetaData( destinationName, date, this.fileAttributes);
					}
				} catch (Exception ioEx)
				{
					processLog("CopyEngine.copy:caught IO exception during stream close.");
					ioEx.printStackTrace();
					state = 5;
					errorStatus = 4;
				}
			}

			// VALIDATION: make sure that the sourceFile and destinationFile are the same
			if(verifyCopy && errorStatus == 0 &&
			copyDecision == YES_COPY)
			{
				System.err.println("CopyEngine.copy:Comparing source file " +
							sourceFileLocation.getImplPath() + "/" +
							destinationName + " with " +
							"destination file " +
							destinationFileLocation.getImplPath() + "/" +
							destinationName);

				// This overload has no source name, so the source is reopened under
				// destinationName.
				boolean fcmp = compareFiles(sourceFileLocation, destinationFileLocation, destinationName, destinationName, iStream);

				// if they do not match, abend the server
				if(fcmp == false)
				{
					String trashText = "File corruption detected: File " + sourceFileLocation.getImplPath() + "/" + destinationName +
					" is not the same as " + destinationFileLocation.getImplPath() + "/" + destinationName;

					NINativeRoutines statics = new NINativeRoutines();
					statics.nativeAbendServer( trashText );
				}
			}

			return errorStatus;
		}
		else
		{
			state = 1;
			return 4;
		}
	}

	/**
	 * Reopens source and destination by name and compares them. It returns false only on a seen
	 * difference; any open or read failure returns true, so the copy is not flagged. offset ends
	 * as the byte position of the first mismatch.
	 */
	private boolean compareFiles(FileLocation sourceFileLocation,
                FileLocation destinationFileLocation,
                String sourceName,
                String destinationName,
                InputStream iStream)
	{
		// close the stream the copy was read from
		if(iStream != null)
		{
		// The stream overload of copy passes its input here, so with verification on, that stream
		// is closed by this method.
		try{iStream.close();}
		catch(Exception e){System.err.println("CopyEngine.compareFiles:Could not close input stream. CompareFiles will continue.");};
		}

		InputStream sStream = null;
		InputStream tStream = null;
		try
		{
			sStream = sourceFileLocation.getInputStream(sourceName);
			if(sStream == null)
			{
				System.err.println("CopyEngine.compareFiles:Could not compare files because of open error on " +
							"a source input stream. Skipping file compare for this file.");
				return true;
			}

			tStream = destinationFileLocation.getInputStream(destinationName);
			if(tStream == null)
			{
				System.err.println("CopyEngine.compareFiles:Could not compare files because of open error on " +
							"a destination input stream. Skipping file compare for this file.");
				try{sStream.close();} catch(Exception ex){};
				return true;
			}
		}
		catch(Exception e)
		{
			System.err.println("CopyEngine.compareFiles:Could not compare files because " +
						"of open error on input stream. Skipping file compare for this file.");
			try{if(sStream != null) sStream.close();} catch(Exception ex){};
			return true;
		}

		byte[] buff1 = new byte[2048];
		byte[] buff2 = new byte[2048];
		int bytesRead1;
		int bytesRead2;
		boolean returnValue;

		offset = 0;

		try
		{
			compare:
			while(true)
			{
				// always read the same amount from both buffers
				bytesRead1 = readBlock(sStream, buff1);
				bytesRead2 = readBlock(tStream, buff2);

				// If both buffers don't read the same amount, then return false.
				if(bytesRead1 != bytesRead2)
				{
					System.err.println("CopyEngine.compareFiles:Returning false. Stream reads were not the same length: " + destinationName);
					System.err.println("CopyEngine.compareFiles:Source length: " + bytesRead1 + " destination read length: " + bytesRead2 +
								" offset (not counting current read) is: " + offset);
					returnValue = false;
					break;	// do the finally clause before returning
				}

				if(bytesRead1 == -1 || bytesRead2 == -1)
				{
				// files are the same- we got to the end
					System.err.println("CopyEngine.compareFiles:Files compared OKAY.");
					returnValue = true;
					break;	// do the finally clause before returning
				}

				for(int cnt = 0; cnt < bytesRead1; cnt++)
				{
					if(buff1[cnt] != buff2[cnt])
					{
					// files are different - return false and short circuit the rest
					offset+=cnt;
					System.err.println("CopyEngine.compareFiles:Returning false. Files did not compare: " + destinationName);
					System.err.println("CopyEngine.compareFiles:Returning false. Offset in file was: " + offset);
					returnValue = false;
					break compare;
					}
				}

				offset+=bytesRead1;
			}
		}
		catch(Exception e)
		{
			System.err.println("CopyEngine.compareFiles:IO exception. Skipping file compare for this file.");
			returnValue = true;
		}
		finally
		{
			try{sStream.close(); tStream.close();} catch(Exception ex){};
		}
		return returnValue;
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

	private void setconflictInfo(String name, String action, Date srcTime, Date destTime, CopyUI nui)
	{
		Format dfmt;
		String fmtdSrc;
		String fmtdDest;
		int dateType = DateFormat.SHORT;
		int timeType = DateFormat.SHORT;

		dfmt = DateFormat.getDateTimeInstance(dateType, timeType, Locale.getDefault());

		fmtdSrc = dfmt.format(srcTime);
		fmtdDest = dfmt.format(destTime);
		nui.setDate(fmtdSrc, fmtdDest);
		nui.setNameAndReason(name,action);
	}

	/**
	 * The first date is paired with tag2 and the second with tag1. makeCopyDecision passes the
	 * destination date first and dest_version as tag2, so each date stays with its own version. A
	 * null date throws.
	 */
	private void setconflictInfo(String name, String action, Date srcTime, Date destTime, String tag1, String tag2, CopyUI nui)
	{
		Format dfmt;
		String fmtdSrc;
		String fmtdDest;
		int dateType = DateFormat.SHORT;
		int timeType = DateFormat.SHORT;

		dfmt = DateFormat.getDateTimeInstance(dateType, timeType, Locale.getDefault());

		fmtdSrc = dfmt.format(srcTime);
		fmtdDest = dfmt.format(destTime);
		nui.setDate(fmtdSrc,tag2, fmtdDest,tag1);
		nui.setNameAndReason(name,action);
	}

	/**
	 * Rewrites the destination's metadata with the given date and attribute bits 1 to 4, then
	 * opens it for output. Returns null when fl is null, when the file cannot be opened for
	 * reading, or when any step throws.
	 */
	private OutputStream setFileAttributesToNormalAndGetStream(
		FileLocation fl, String destFileName, Date date)
	{
		try
		{
			InputStream instream = null;
			if(fl == null)
				return null;

			instream = fl.getInputStream(destFileName);

			if(instream == null)
				return null;

			// attribute bits that make the file writable again
			BitSet nbs = new BitSet();

			nbs.set(3);
			nbs.set(4);
			nbs.set(1);
			nbs.set(2);

			instream.close();

			fl.getStreamMetaData(destFileName).setStreamMetaData( destFileName, date, nbs);

			return fl.getOutputStream(destFileName);
		}
		catch(Exception e)
		{
			processLog("CopyEngine.setFileAttributesToNormalAndGetStream:stream error");
			return null;
		}
	}

	/**
	 * True when any segment split on / or \ is exactly "..". So "a/../b" and "a\.." are rejected,
	 * while "..a" and "a..b" are not; null and empty names pass.
	 */
	private static boolean hasParentSegment(String name)
	{
		if (name == null)
			return false;
		String[] parts = name.split("[/\\\\]");
		for (int i = 0; i < parts.length; i++)
		{
			if (parts[i].equals(".."))
				return true;
		}
		return false;
	}

	/**
	 * Sets fl's path to dirPath plus extraPath and validates it. Returns 0 on success and 1 when
	 * validate throws, in which case the path stays at newPath. A null or empty extraPath returns
	 * 0 without touching the path.
	 */
	private int setFileLocationPathAndCreateDir(
		FileLocation fl,
		String dirPath,
		String extraPath,
		String seper)
	{
		if(extraPath == null || extraPath.equals(""))
			return 0;

		int ret = 1;

		String newPath = dirPath;

		// For example, "VOL:/app" with "/" and "lib" gives "VOL:/app/lib"; "VOL:/app/" gives the
		// same, without a doubled separator.
		if(newPath.endsWith(seper))
			newPath += extraPath;
		else
			newPath += seper + extraPath;
		try
		{
			fl.setPath(newPath);
			fl.validate(false,true);
			ret =  0;
		}
		catch(InstallException iex)
		{
			ret = 1;
		}
		return ret;
	}

	// This function handles getting the message strings for this class.
	private String myGetMessage(String key, String failover, String optionalParam)
	{
		// A default message file is created on first use when none was set.
		if (mf == null)
		{
			mf = new PropertiesMsgFile();
		}

		Object[] args = { optionalParam };
		return (mf.getMessage(key, failover, args));
	}

	/**
	 * Sets the flag to skip over missing files.
	 * @param skipMissingFiles - the boolean value
	 */
	public void setSkipMissingFiles(boolean skipMissingFiles) {
		this.skipMissingFiles = skipMissingFiles;
	}

	public boolean skipMissingFiles()
	{
		return skipMissingFiles;
	}

	/**
	 * Sets the debug flag
	 * @param flag - the boolean value
	 */
	public void setDebug(boolean flag) {
		// debug is static, so this switches debug output for every instance.
		this.debug = flag;
	}

	// Decides whether the file is copied, skipped or the install is cancelled,
	// prompting the user when there is a conflict.
	private int makeCopyDecision(FileLocation destFLoc, String destFileName, InstallNode thisNode,
					Date lastModDate, FileLocation sourceFLoc)
	{
		boolean displayConflict = false;

		boolean doThisFile = false;

		int installOption = 0;
		Date destDateAndTime = null;

		boolean exists = false;
		StreamMetaData destSMD = null;
	boolean isTheFileANLM = false;
	String src_version = null;
	String dest_version = null;
		ZipFileGroup zfg;
		DirectoryFileGroup dfg;
		InstallFile iFile;
		RenameFile rFile;

		 if(thisNode instanceof ZipFileGroup )
		 {
			  zfg =  (ZipFileGroup) thisNode;
			  installOption = zfg.getInstallOption();
		 }
		 else if(thisNode instanceof DirectoryFileGroup)
		 {
			 dfg = (DirectoryFileGroup) thisNode;
			 installOption = dfg.getInstallOption();
		 }
		 else if(thisNode instanceof InstallFile)
		 {
			  iFile = (InstallFile) thisNode;
			  installOption = iFile.getInstallOption();
		 }
		 else if(thisNode instanceof RenameFile)
		 {
			  // RenameFile entries are always copied, whatever is at the destination.
			  rFile = (RenameFile) thisNode;
			  return YES_COPY;
		 }

		  // Install option codes read from the node. 0 also results for a node type not matched
		  // above, so such a node is always copied.
		  int OVERWRITE_NEVER = 1, OVERWRITE_ONCE = 2, OVERWRITE_IF_SAME_OR_OLDER =3;
		  int OVERWRITE_IF_SAME_VERSION_OR_OLDER = 4, DONT_OVERWRITE_NEVER = 5;
		  int DONT_OVERWRITE_IF_SAME_OR_OLDER = 6, DONT_OVERWRITE_IF_SAME_VERSION_OR_OLDER =7;
		  int OVERWRITE_IF_NEWER = 8, DONT_OVERWRITE_IF_NEWER = 9, OVERWRITE_ALWAYS = 0;

		int SKIP_ONCE = 1;
		int OVERWRITE_ONE = 2;
		int SKIP_ALL = 4;
		int OVERWRITE_ALL = 8;

		// If the silent mode is active
		bedriver = BeDriver.getBeDriver();

		// Silent mode presets the answer from getOverwriteNewerVersion and sets exists, so the
		// branches below that test exists decide without a prompt.
		if (bedriver != null)
		{
			if (bedriver.getSilentMode() == true)
			{
				if(bedriver.getOverwriteNewerVersion() == true)
					overwrite = OVERWRITE_ALL;
				else
					overwrite = SKIP_ALL;
				exists = true;
			}
		}

		// If we can't find the input stream - we take it for granted that the the
		// destination file does not exist.
		InputStream st = null;
		// The destination counts as existing only when it opens for reading and getStreamMetaData
		// returns non-null. An open that throws leaves st null, and the file is treated as absent.
		try
		{
			st = destFLoc.getInputStream(destFileName);

			if(st != null) // The destination file exists
			{
				// close the input stream as we are not gonna use that again
				st.close();
				// get the date of the destination file
				destSMD = destFLoc.getStreamMetaData(destFileName);
				if(destSMD != null)
					destDateAndTime = destSMD.getStreamDateAndTime();
			}
		}
		catch (IOException e6)
		{
			// A failure after the destination opened is reported as cancel (1), not as a skip.
			if(st != null)
			{
				return 1;
			}
		}
		catch (InstallException e7)
		{
			if(st != null)
			{
				return 1;
			}
		}

		// The date tests below compare against the dateTime field set by the copy callers or
		// setDateAndTime, not against lastModDate.
		if (installOption == OVERWRITE_ALWAYS)
		{
			doThisFile = true;
		}
		else if (installOption == OVERWRITE_NEVER)
		{
			if (destSMD == null) 	// file does not exist
				doThisFile = true;
			else 	// if file does exist
				doThisFile = false;
		}
		else if (installOption == OVERWRITE_ONCE)
		{
			if (destSMD == null) 	//file does not exist in dest/ so install it
				doThisFile = true;
			else if (exists == true)
			{
				if (overwrite == OVERWRITE_ALL)  // if overwrite all
					doThisFile = true;
				else
					doThisFile = false;
			}
			else
			{
				displayConflict = true;
			}
		}
		else if (installOption == OVERWRITE_IF_SAME_OR_OLDER)
		{
			// Copy when the destination is older, or the same to the second. For example, a
			// destination at 10:00:00.700 against a source at 10:00:00.200 compares SAME and is
			// overwritten.
			if (destSMD == null) 	// if the file does not exist in the destinationFileLocation
				doThisFile = true;
			else if ((compareDate(destDateAndTime, dateTime) == BEFORE) ||
				 (compareDate(destDateAndTime, dateTime) == SAME))
				doThisFile = true;
			else
				doThisFile = false;
		}
		else if (installOption == OVERWRITE_IF_SAME_VERSION_OR_OLDER)
		{
			if (destSMD == null) 	// if the file does not exist
				doThisFile = true;
			else if ((compareDate(destDateAndTime, dateTime) == BEFORE) ||
				 (compareDate(destDateAndTime, dateTime) == SAME))
				doThisFile = true;
			else if (exists == true)
			{
				if (overwrite == OVERWRITE_ALL)
					doThisFile = true;
				else
					doThisFile = false;
			}
			else
			{
				System.out.println("Full name of the file is " + destFLoc.getPath() + "\\" + destFileName);
				displayConflict = true;
			}
		}
		else if (installOption == DONT_OVERWRITE_NEVER)
		{
			if (destSMD == null) 	// if the file does not exist
				doThisFile = false;
			else
				doThisFile = true;
		}
		else if (installOption == DONT_OVERWRITE_IF_SAME_OR_OLDER)
		{
			if (destSMD == null) 	//if the file does not exist
				doThisFile = false;
			else if ((compareDate(destDateAndTime, dateTime) == BEFORE) ||
				 (compareDate(destDateAndTime, dateTime) == SAME))
				doThisFile = true;
			else
				doThisFile = false;
		}
		else if (installOption == DONT_OVERWRITE_IF_SAME_VERSION_OR_OLDER)
		{
			if (destSMD == null) 	// if the file does not exist
				doThisFile = false;
			else if ((compareDate(destDateAndTime, dateTime) == BEFORE) ||
				 (compareDate(destDateAndTime, dateTime) == SAME))
				doThisFile = true;
			else
			{
				if (exists == true)
				{
					if (overwrite == OVERWRITE_ALL) // if all everywhere
						doThisFile = true;
					else
						doThisFile = false;
				}
				else
				{
					displayConflict = true;

				}
			}
		}
		else if (installOption == OVERWRITE_IF_NEWER)
		{
			// Only a strictly older destination is replaced; equal seconds count as SAME and are
			// skipped.
			if(destSMD == null) //file does not exist
				doThisFile = true;
			else if(compareDate(destDateAndTime, dateTime) == BEFORE)  //if destinationFile is old
				doThisFile = true;
			else
				doThisFile = false;
		}
		else if (installOption == DONT_OVERWRITE_IF_NEWER)
		{
			if(destSMD == null) // file does not exist
				doThisFile = false;
			else if(compareDate(destDateAndTime, dateTime) == BEFORE) //if the destinationFile is old
				doThisFile = true;
			else
				doThisFile = false;
		}

	// for version conflicts on NLMs, compare the version numbers too.
	VersionNLMConflict versionMatch = null;
		// The two _VERSION_ options reach here with a conflict. When getOStype() is 1 they are
		// first checked with VersionNLMConflict, and if versionCompare returns false the file is
		// copied without asking.
		if (displayConflict && installOption != OVERWRITE_ONCE)
		{
			if(Util.getOStype() == 1)
			{
		versionMatch = new VersionNLMConflict(sourceFLoc, destFLoc, destFileName);
		isTheFileANLM = versionMatch.isItANLM();
		if (isTheFileANLM) // if it is an ANLM
			  {
				isTheFileANLM = versionMatch.versionCompare();
				if (isTheFileANLM)
				{
					src_version = versionMatch.getSrcVersion();
					dest_version = versionMatch.getDestVersion();
				}
				else
				{
					displayConflict = false;
					doThisFile = true;
		versionMatch = null;
				}
			  }
			  else
			  {
	  			 versionMatch = null;
			  }
			}
		}

		String message = destFileName;

		// Any remembered answer, from silent mode or an earlier prompt, suppresses the dialog. The
		// result then rests on doThisFile unless overwrite is OVERWRITE_ALL.
		if ((overwrite == OVERWRITE_ALL) || (overwrite == OVERWRITE_ONE) || (overwrite == SKIP_ALL) || (overwrite == SKIP_ONCE))
			displayConflict = false;

		// reason picks the prompt text and is passed on to CopyUI.init as promptVersion.
		int reason = PROMPT_VERSION1;
		if (displayConflict)
		{
			if (installOption == OVERWRITE_ONCE)
				reason = PROMPT_VERSION1;
			else if (installOption == OVERWRITE_IF_SAME_OR_OLDER)
				reason = PROMPT_VERSION2;
			else if (installOption == OVERWRITE_IF_SAME_VERSION_OR_OLDER)
				reason = PROMPT_VERSION3;
			else if (installOption == DONT_OVERWRITE_IF_SAME_OR_OLDER)
				reason = PROMPT_VERSION2;
			else if (installOption == DONT_OVERWRITE_IF_SAME_VERSION_OR_OLDER)
				reason = PROMPT_VERSION3;
		}

		// The dialog is shown only while no answer is remembered (overwrite 0).
		if (displayConflict && (overwrite == 0))
		{
			if (reason == PROMPT_VERSION1)
			{
				message = myGetMessage("CopyEngine.PromptVersion1",
							message + " already exists", destFileName);
			}
			else if (reason == PROMPT_VERSION2)
			{
				message = myGetMessage("CopyEngine.PromptVersion2",
							message + " with a same or newer date already exists", destFileName);
			}
			else if (reason == PROMPT_VERSION3)
			{
				message = myGetMessage("CopyEngine.PromptVersion3",
							message + " with a newer date already exists", destFileName);
			}

			Thread t = Thread.currentThread();

			// Now we are gonna prompt the GUI
			CopyUI nui = new CopyUI(myGetMessage("CopyEngine.DateConflict", "File date conflict", null),
						3);
			if ((versionMatch != null) && isTheFileANLM)
			{
	    setconflictInfo(destFileName,message,destDateAndTime, dateTime, src_version, dest_version, nui);
			}
			else
			{
	      setconflictInfo(destFileName,message,destDateAndTime, dateTime, nui);
			}
			Thread th = new Thread(nui);

			th.start();

			int promptVersion = 0;

			if(reason == PROMPT_VERSION1)
			  {
			promptVersion = PROMPT_VERSION1;
		  }
			else if(reason == PROMPT_VERSION2)
		  {
			promptVersion = PROMPT_VERSION2;
		  }
			else if(reason == PROMPT_VERSION3)
		  {
			promptVersion = PROMPT_VERSION3;
			  }
			  nui.init(t, promptVersion);

			// suspend blocks this thread until another thread resumes it; t was handed to the
			// dialog through init above. The join then waits for the dialog thread to end before
			// its answer is read.
			t.suspend();
			try
			{
				th.join();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				System.out.println("Tried to join a thread and it failed and hence cancel returned");
				return 1;
			}
			// The answer goes into the static overwrite, so OVERWRITE_ALL and SKIP_ALL apply to
			// every later file in every CopyEngine. The one-file answers are reset to 0 below, so
			// the next conflict prompts again.
			overwrite = nui.getOverwriteOption();

			if(overwrite == CopyUI.CANCEL)
			{
				System.out.println("Tried to get overwrite option and it failed");
				return 1;
			}
			th.stop();
			if (overwrite == OVERWRITE_ALL || overwrite == OVERWRITE_ONE)
			{
				doThisFile = true;
				if (overwrite == OVERWRITE_ONE)
					overwrite = 0;
			}
			else if (overwrite == SKIP_ALL || overwrite == SKIP_ONCE)
			{
				doThisFile = false;
				if (overwrite == SKIP_ONCE)
					overwrite = 0;
			}
		}

		// OVERWRITE_ALL wins over the install option. Once that answer is remembered, even
		// OVERWRITE_NEVER copies onto an existing file.
		if (doThisFile || (overwrite == OVERWRITE_ALL))
			return YES_COPY;
		else
			return DONT_COPY;
	}

	private void printDates(Date oldDate, Date newDate)
	{
		final int format = DateFormat.SHORT;
		final int st = DateFormat.SHORT;
		Format dfmt = DateFormat.getDateTimeInstance(format, st, Locale.getDefault());
		String dateA = dfmt.format(oldDate);
		String dateB = dfmt.format(newDate);

		System.out.println("Existing Date is " + dateA + " New Date is " + dateB);
	}

	/**
	 * This method is used for comparing two dates, ignoring the milliseconds.
	 * @param Date d1 - date #1
	 * @param Date d2 - date #2
	 */
	public int compareDate(Date d1, Date d2)
	/* Returns -1 if d1 is earlier than d2, 0 if they are equal (based on the comparison
	of seconds) or 1 if d1 is later than d2
	*/
	{
		// Both dates must be non-null; a null throws NullPointerException.
		long timeA = d1.getTime();
		long timeB = d2.getTime();

		// divide both times by 1000 to remove the milisecond portion.
		timeA = timeA/1000;
		timeB = timeB/1000;

		// then multiply back up, now without the miliseconds
		timeA *= 1000;
		timeB *= 1000;

		// The result of this calculation will not be effected by the
		// milisecond part of our dates.
		long diff = timeA - timeB;
		int outcome = SAME;
		if (diff > 0)
			outcome = AFTER;
		else if (diff < 0)
			outcome = BEFORE;

		return outcome;
	}

	/**
	 * Processed the error logs
	 * @param message - String that contains the log to be used
	 */
	protected void processLog(String message)
	{
		// The log file is taken from Driver on first use and kept.
		if (logFile == null)
			logFile = Driver.getInstance().getLogFile();

		Object[] args = {"", getClass().getName()};

		logFile.writeLogFile(this, 1, 1, 0, message);
	}
}
