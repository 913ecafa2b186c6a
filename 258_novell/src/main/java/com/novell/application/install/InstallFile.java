/*
 * Represents one installable file: it copies its source into a destination location, deletes it
 * again on uninstall, and reports its size, date, flags and attributes to the surrounding node
 * machinery. nodeAddCustom drives installation. It records whether the destination already
 * existed, marking the file legacy so nodeRemoveCustom leaves it alone. It then builds a
 * compressed file-list entry, picks file attributes, and loops over copyTheFile and a user retry
 * prompt until the copy ends. One int, fileFlags, packs the boolean flags into its low 24 bits and
 * the attribute location into its top byte; disk-space accounting rounds the size up to whole
 * clusters.
 */
package com.novell.application.install;

import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RetryPrompter;
import com.novell.application.install.util.StreamMetaData;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Date;

/**
 * Serializable; the transient fields below come back with default values after deserialization and
 * are filled in again during nodeAddCustom.
 */
public class InstallFile
			extends InstallNode implements Serializable
{
	static final long serialVersionUID = 3414859328994723513L;

	// Enum for file flag bits
	public static final int USER_CONFIGURABLE = 0;
	/**
	 * Each *_MASK is 1 shifted left by the matching bit index: MODIFIED is bit 2, so MODIFIED_MASK
	 * is 4. The masks test and change fileFlags directly, while the indices name positions in the
	 * BitSet that getFileFlags builds.
	 */
	public static final int USER_CONFIGURABLE_MASK = 1;
	public static final int DELETEABLE = 1;
	public static final int DELETEABLE_MASK = 2;
	public static final int MODIFIED = 2;
	public static final int MODIFIED_MASK = 4;
	public static final int READABLE = 3;
	public static final int READABLE_MASK = 8;
	public static final int WRITEABLE = 4;
	public static final int WRITEABLE_MASK = 16;
	public static final int SHAREABLE = 5;
	public static final int SHAREABLE_MASK = 32;
	public static final int SUBDIRECTORY = 6;
	public static final int SUBDIRECTORY_MASK = 64;

	// Enum for attribute location
	private static final int ABSOLUTE = 0;
	/**
	 * These values live in the top byte of fileFlags and decide whether attributes come from this
	 * node's flags, from the source stream's metadata, or from the destination location.
	 */
	private static final int SAME_AS_SOURCE = 1;
	private static final int LOCATION_DEPENDENT = 2;
	private static final int POSSIBLE_ATTRIBUTE_LOCATIONS = 3;

	/**
	 * outOfDiskSpace reports a full destination when fewer free clusters than this remain.
	 */
	private static final long MIN_FREE_CLUSTERS = 2;
	private static final int BYTE_BUFFER_SIZE = 4096;

	protected static final int ZIP_READ=1;
	protected static final int ZIP_WRITE=2;

	/**
	 * Last field of a file-list entry: "1" when the destination file was already present (legacy),
	 * "0" otherwise.
	 */
	static final  String FILE_DOESNT_EXIST   = "0";
	static final  String FILE_EXISTS	      = "1";

	/**
	 * Null whenever the value equals getName(), so the source name follows the node name until it
	 * is set explicitly.
	 */
	private char[] sourceFileName = null;

	// When null, getDestinationFileName() falls back to the source file name
	private char[] destinationFileName = null;
	/**
	 * Persisted size. When it is positive and the superclass reports zero, getFinalSize and
	 * getAttribute copy it into the superclass. setFinalSize(int) zeroes it, so from then on the
	 * superclass value is authoritative.
	 */
	private int finalSize;
	/**
	 * Bits 0 to 23 hold the flags addressed by the *_MASK constants; bits 24 to 31 hold the
	 * attribute location.
	 */
	private int fileFlags;
	/**
	 * Compressed "|path+separator+name|existFlag" entry built by nodeAddCustom.
	 */
	private byte [] fileList;

	// Not persistent
	private transient boolean debug = false;

	/**
	 * Filled by copyTheFile only when the copy engine returns 4, then read by nodeAddCustom to
	 * word the retry prompt for the failed stage.
	 */
	private transient int   copyEngineState;
	private transient String  copyEngineSourceFile;
	private transient String  copyEngineDestinationFile;
	/**
	 * Fetched from the Driver at the start of each nodeAddCustom call.
	 */
	private transient RetryPrompter 	retryPrompter;

	// Date of the source file, taken when the file is added
	private transient Date saveDate;



	/**
	 * Shared by all instances and built on first use by checkAndInitAttributeList.
	 */
	private static ClassInfo [] attributeList = null;

	/*
	 * Default construction
	 */
	public
	InstallFile()
	{
		// After these setters, the flag bits are WRITEABLE, SHAREABLE and DELETEABLE (16 + 32 + 2
		// = 50), and the attribute location byte stays 0, which is ABSOLUTE.
		setWriteable();
		setShareable();

		// Default to deletable
		setDeleteable();
		// Indicate we are a file, not some subclass
		setFile();
	}
	/**
	 * Counts this file's cluster-rounded size as available on the destination location, which
	 * getDestinationNode resolves, and as needed on the given location. subDiskSpace undoes both
	 * with sign -1.
	 */
	public void
	addDiskSpace(InstallLocationProxy location)
		throws ProfileException, InstallException
	{
		adjustDiskSpaceAvail(1, location);
		adjustDiskSpaceNeeded(1, location);
	}


	/**
	 * Adjust the available disk space in the file system represented by the
	 * specified location. Needs to factor in the modulo calculation required
	 * to account for space allocated to clusters. Note that space is added to
	 * the location to which the file is being installed, not the source loc,
	 * because we're probably not installing to the same file system as the
	 * source.
	 */
	private void
	adjustDiskSpaceAvail(long sign, InstallLocationProxy location)
		throws ProfileException, InstallException
	{
		// One-element array used as an out parameter, so getDestinationNode can return the
		// destination location alongside the node.
		InstallLocationProxy retLoc[] = new InstallLocationProxy[1];
		retLoc[0] = null;
		InstallFile dest = (InstallFile)getDestinationNode(location, retLoc);
		// Nothing is adjusted unless both a destination node and its location are found. The node
		// is cast to InstallFile, so any other node type throws ClassCastException.
		if (dest != null && retLoc[0] != null)
			retLoc[0].addAvailDiskSpace(sign * dest.calcActualDiskSpace(retLoc[0]));
	}


	/**
	 * Adjust the required disk space. Adjusts to the amount of space
	 * required for this file in the source file system.
	 * Needs to factor in the modulo calculation required
	 * to account for space allocated to clusters.
	 */
	private void
	adjustDiskSpaceNeeded(long sign, InstallLocationProxy location)
		throws ProfileException, InstallException
	{
		location.addDiskSpaceNeeded(sign * calcActualDiskSpace(location));
	}


	/**
	 * Rounds getFinalSize() up to a whole number of clusters on the location's file system. With
	 * no file location, or a cluster size of zero or less, the cluster size is 1, so the exact
	 * byte count is returned.
	 */
	private long
			calcActualDiskSpace(InstallLocationProxy location)
			throws InstallException
	{
		long actualDiskSpace;
		long clusterSize = 1;

		FileLocation fileLocation = location.getFileLocation();
		// A location that has not been validated yet has no FileLocation, so validate it once and
		// read it again.
		if (fileLocation == null) {
			location.validate();
			fileLocation = location.getFileLocation();
		}
		if (fileLocation != null)
			clusterSize = fileLocation.getClusterSizeInBytes();
		if (clusterSize <= 0)
			clusterSize = 1;
		// Example: a final size of 5000 with 4096-byte clusters gives 5000 / 4096 = 1 with
		// remainder 904, which rounds up to 2 clusters, so 8192 bytes.
		actualDiskSpace = getFinalSize() / clusterSize;
		if (getFinalSize() % clusterSize != 0)
			++actualDiskSpace;
		actualDiskSpace *= clusterSize;
		return actualDiskSpace;
	}



	/**
	 * Lazily fills the static table of five attribute descriptors that getAttrCount and
	 * getAttrItem expose; after the first call it does nothing.
	 */
	private static void
	checkAndInitAttributeList() throws ClassNotFoundException
	{
		if (attributeList == null)
		{
			BitSet fileFlags = new BitSet();
			fileFlags.set(3);
			BitSet finalSizeFlags = new BitSet();
			finalSizeFlags.set(4);
			BitSet attributeLocationFlags  = new BitSet();
			attributeLocationFlags.set(2);

			attributeList = new ClassInfo[5];
			attributeList[0] = new ClassInfo("sourceFileName", Class.forName("java.lang.String"), null, null);
			attributeList[1] = new ClassInfo("destinationFileName", Class.forName("java.lang.String"), null, null);
			attributeList[2] = new ClassInfo("finalSize", Class.forName("java.lang.Integer"), "(in bytes)", finalSizeFlags);
			attributeList[3] = new ClassInfo("fileFlags", Class.forName("java.util.BitSet"), "USER_CONFIGURABLE,DELETEABLE,MODIFIED,READABLE,WRITEABLE,SHAREABLE", null);
			attributeList[4] = new ClassInfo("attributeLocation", Class.forName("java.lang.Integer"),
					"ABSOLUTE,SAME_AS_SOURCE,LOCATION_DEPENDENT", attributeLocationFlags);
		}
	}

	/**
	 * The source name is set before the destination name because setDestinationFileName compares
	 * against the clone's getSourceFileName(). Values equal to the defaults are stored as null
	 * again through the setters.
	 */
	public Object
	clone() throws CloneNotSupportedException
	{
		InstallFile newObj = (InstallFile)super.clone();
		newObj.setSourceFileName(getSourceFileName());
		newObj.setDestinationFileName(getDestinationFileName());
		newObj.finalSize = finalSize;
		newObj.fileFlags = fileFlags;
		return newObj;
	}

	/*
	 *  Dates are not compared; the source is always treated as newer.
	 */
	private int
	compareDates(Date srcDate)
	{
		return 1;
	}


	/**
	 * Runs a single copy through a fresh CopyEngine configured from the Driver's settings. Status
	 * 3 becomes 0 after an info log entry. For status 4, the engine's stage and file names are
	 * kept for the retry prompt. All other statuses pass through unchanged.
	 */
	private int
	copyTheFile(FileLocation rLocation, FileLocation wLocation,
				String rFile, String wFile, long contentLen,
				InstallStatus status, java.util.Date dateTime,
				BitSet attrs)
		throws InstallException
	{
		CopyEngine copyEngine = new CopyEngine();
		if (Driver.getInstance().skipMissingFiles)
			copyEngine.setSkipMissingFiles(true);
		if (Driver.debugNodeAdd())
			copyEngine.setDebug(true);
		if (debug) System.out.println("InstallFile.copyTheFile:Before copyEngine.copy:"+wFile);
		int copyStatus = copyEngine.copy(rLocation, wLocation, rFile, wFile, contentLen,
										status, dateTime, attrs, this);
		// 3: source skipped
		if (copyStatus == 3)
		{
			if (debug)
				System.out.println("InstallFile.copyTheFile:SKIP");
			// Returning 0 ends nodeAddCustom's retry loop as if the copy had succeeded.
			doLogInfo("InstallFile.SourceFileSkipped");
			return 0;
		}
		// 4: copy failed, caller may retry
		if (copyStatus == 4)
		{
			if (debug)
				System.out.println("InstallFile.copyTheFile:RETRY");
			copyEngineState = copyEngine.getState();
			copyEngineSourceFile = copyEngine.getSourceFile();
			copyEngineDestinationFile = copyEngine.getDestinationFile();
		}
		return copyStatus;
	}


	/**
	 * Detaches this node from its parent before the superclass removal. If that detach throws, it
	 * returns false and the superclass step is skipped.
	 */
	public boolean
	dbRemove(InstallLog installLog)
	{
		try
		{
			removeParent(getParent());
		}
		catch (ProfileException ex)
		{
			ex.printStackTrace();	
			return false;
		}
		return super.dbRemove(installLog);
	}


	/**
	 * Runs every check instead of stopping at the first failure, so each problem gets its own
	 * fatal log entry.
	 */
	public boolean
	dbValidate(InstallLog logObject)
	{
		boolean ret = super.dbValidate(logObject);
		if (!checkForLocations(logObject))
			ret = false;
		// getSourceFileName falls back to getName(), so this check fails only when that name is
		// null or empty too.
		if (getSourceFileName() == null || getSourceFileName().equals(""))
		{
			doLogFatal(logObject, "InstallFile.NoSourceFileName");
			ret = false;
		}
		if (getFinalSize() == 0)
		{
			doLogFatal(logObject, "InstallFile.NoFinalSize");
			ret = false;
		}
		return ret;
	}


	/**
	 * This getter and the other flag getters test one mask bit of fileFlags and ignore the
	 * attribute-location byte.
	 */
	public boolean
	deleteable()
	{
		return (fileFlags&DELETEABLE_MASK) != 0;
	}

	/**
	 * Formats the message for key with this node's ID name as argument %0 and writes it to the
	 * given log. It uses a new PropertiesMsgFile rather than the Driver's.
	 */
	protected void
		doLogFatal(InstallLog installLog,String key)
	{
		PropertiesMsgFile pm = new PropertiesMsgFile();
		Object [] fmtArgs = new Object[1];
		fmtArgs[0] = getIDName();
		installLog.writeLogFile(this, 1, 4, 3,
										pm.getMessage(key, fmtArgs));

	}

	/**
	 * Like doLogFatal, but the log and message file come from the Driver, the third numeric
	 * argument is 0 instead of 3, and nothing is written when no Driver instance exists.
	 */
	protected void
	doLogInfo(String key)
	{
		Driver driver = Driver.getInstance();
		if (driver != null)
		{
			InstallLog installLog = driver.getLogFile();
			PropertiesMsgFile pm = driver.getMsgFile();
			Object [] fmtArgs = new Object[1];
			fmtArgs[0] = getIDName();
			installLog.writeLogFile(this, 1, 4, 0,
										pm.getMessage(key, fmtArgs));
		}
	}

	void
		dumpThis()
	{
		System.out.println("FILE " + getClass() + " " + getIDName());
	}

	/**
	 * Copies this file's attributes into the proxy. The file-list entry is built from the first
	 * destination location only, and the "exists" field comes from legacy() rather than a disk
	 * check. Any exception is printed and swallowed, which also skips the setDate and setFile
	 * calls that follow it.
	 */
	public void
	fillAttributes(InstallNodeProxy nodeProxy)
	{
		try
		{
			super.fillAttributes(nodeProxy);
			if ( (getDestinationLocationCnt(true))>0 )
			{
				// It is assumed that only one destination
				// location is allowed
				InstallLocationProxy location = getDestinationLocation(0) ; 
				if (location != null)
				{
					location.validate();
					FileLocation fileLocation = location.getFileLocation();
					if (fileLocation != null)
					{
						String path= fileLocation.getPath();
						char pathChar = fileLocation.getPathSeparator();
						String pathSeparator = new Character(pathChar).toString();
						String fileName = getDestinationFileName();
						String fileExist = FILE_DOESNT_EXIST;
						if (legacy())
						{
							fileExist = FILE_EXISTS;
						}
						// Example: path "/opt/app", separator '/', name "a.jar", not legacy gives
						// "|/opt/app/a.jar|0" before compression.
						byte [] fileList = compressString("|" + path + pathSeparator + fileName+"|"+fileExist);
						nodeProxy.setFileList(fileList);
					}
				}
			}
			// saveDate is transient and only set during nodeAddCustom, so it is null on an
			// instance that was deserialized and not yet installed.
			nodeProxy.setDate(saveDate);
			nodeProxy.setFile();
		}
		catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * The superclass attributes come first in the index order, followed by this class's five.
	 */
	public int
	getAttrCount() throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		return attributeList.length + super.getAttrCount();
	}

	/**
	 * getAttrItem : Return ClassInfoProxy object as described by index.
	 * First check super's attributes as index assumes they are listed
	 * first.  Being cumulative is unlikely, so if not within super's bounds,
	 * then calculate my own.
	 **/
	public ClassInfoProxy
	getAttrItem(int index) throws ClassNotFoundException
	{
		// Example: with 10 superclass attributes, index 12 returns attributeList[2] (finalSize),
		// and index 15 or higher returns null.
		checkAndInitAttributeList();
		int superCount = super.getAttrCount();
		if (index < superCount)
			return super.getAttrItem(index);
		if (index < superCount + attributeList.length)
			return attributeList[index - superCount];
		return null;
	}

	/**
	 * This class's names are searched first, so they shadow a superclass attribute with the same
	 * name.
	 */
	public ClassInfoProxy
	getAttrItem(String attrName) throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		for (int index=0; index < attributeList.length; index++)
		{
			ClassInfo item = attributeList[index];
			if (item.getName().equals(attrName)) {
				return item;
			}
		}
		return super.getAttrItem(attrName);
	}

	public Object
	getAttribute(String attrName)
	{
		if (attrName.equals("sourceFileName"))
			return getSourceFileName();
		if (attrName.equals("destinationFileName"))
			return getDestinationFileName();
		if (attrName.equals("finalSize"))
		{
			// Same carry-over as getFinalSize, so a persisted size is visible through the
			// attribute interface.
			if (finalSize > 0 && super.getFinalSize() == 0)
				super.setFinalSize(finalSize);
			return new Long(super.getFinalSize());
		}
		// Reads the superclass size directly, without the finalSize carry-over.
		if (attrName.equals("thisNodeDiskSizeInBytes"))
			return new Long(super.getFinalSize());
		if (attrName.equals("fileFlags"))
			return getFileFlags();
		if (attrName.equals("attributeLocation"))
			return new Integer(getAttributeLocation());
		return super.getAttribute(attrName);
	}

	/**
	 * Example: fileFlags 0x02000032 gives 0x02, LOCATION_DEPENDENT. The shift binds before the
	 * mask.
	 */
	public int
	getAttributeLocation()
	{
		return fileFlags >>> 24 & 0xFF;
	}


	/**
	 * A file has no children, so its cumulative size is its own final size.
	 */
	public long
	getCumulativeDiskSpace()
	{
		return getFinalSize();
	}

	/**
	 * Returns the source file's date from its stream metadata. Otherwise it returns the current
	 * time, including when there is no source location, validation fails, the stream is missing or
	 * an error occurs.
	 */
	public java.util.Date
	getDate()
	{
		Date d= new java.util.Date();
		InstallLocationProxy sourceLoc = getSourceLocation(true);
		if (sourceLoc != null) {
			InputStream streamIn = null ;
			FileLocation fileLocation ;
			try {
				fileLocation = sourceLoc.getFileLocation();
				if (fileLocation == null) {
					try
					{
						sourceLoc.validate();
					}
					catch (InstallException ex)
					{
						return d;
					}
					fileLocation = sourceLoc.getFileLocation();
				}
			} catch (InstallException e) {
				doLogInfo("InstallFile.ErrorNoSourceFileLocation");
				return d;
			}

			String name= getSourceFileName() ;
			try
			{
				// The stream is opened only to confirm that the source exists, and the finally
				// block closes it even if reading the metadata throws.
				streamIn = fileLocation.getInputStream(name);
				if (streamIn != null) {
					try {
						StreamMetaData smd  = fileLocation.getStreamMetaData(name);
						if (smd != null) {
							Date dd = smd.getStreamDateAndTime();
							d=dd;
						}
					} finally {
						streamIn.close();
					}
				}
			}
			catch (InstallException e)
			{
				doLogInfo("InstallFile.ErrorGettingStreamMetaData");
				return d;
			}
			catch (IOException e)
			{
				doLogInfo("InstallFile.IOErrorGettingStreamMetaData");
				return d;
			}
		}
		return d;
	}

	/**
	 * Returns a new String built from the stored characters, or the source name when no separate
	 * destination name is set.
	 */
	public String
	getDestinationFileName()
	{
		if (destinationFileName == null || destinationFileName.length == 0)
			return getSourceFileName() ;

		return (new String(destinationFileName));
	}


	/**
	 * Any location value other than LOCATION_DEPENDENT and ABSOLUTE, including out-of-range
	 * values, takes the source-metadata route.
	 */
	public BitSet
	getFileAttributes(InstallLocationProxy iLocation) throws InstallException
	{
		int attrLocation = getAttributeLocation();
		// Same three-way choice as in nodeAddCustom. A missing stream or metadata, or an
		// IOException, falls back to the node's flags.
		if (attrLocation == LOCATION_DEPENDENT)
			return iLocation.getFileAttributes();
		if (attrLocation == ABSOLUTE)
			return getFileFlags();

		try
		{
			InstallLocationProxy iLoc = getSourceLocation(true);
			FileLocation fLoc = iLoc.getFileLocation();
			String fileName = getSourceFileName();
			InputStream istr = fLoc.getInputStream(fileName);	
			if (istr != null)
			{
				try
				{
					StreamMetaData smd = fLoc.getStreamMetaData(fileName);
					if (smd != null)
						return smd.getStreamAttributes();
				}
				finally
				{
					istr.close();
				}
			}
		}
		catch (IOException e)
		{
			// No way to indicate error to caller
		}
		return getFileFlags();
	}

	/**
	 * Masks off the top byte so the attribute location never shows up as flag bits.
	 */
	private BitSet
	getFileFlags()
	{
		return ClassInfo.convertLongToBitSet(fileFlags & 0xFFFFFF);
	}


	public byte [] getFileList()
	{
		return fileList ;
	}
	
	/**
	 * The size lives in the superclass. A positive persisted finalSize is pushed there once, while
	 * the superclass still reports 0.
	 */
	public long
	getFinalSize()
	{
		if (finalSize > 0 && super.getFinalSize() == 0)
			super.setFinalSize(finalSize);
		return super.getFinalSize();
	}


	/**
	 * Return number of files that this descendent classs represents
	 */
	public int
	getNumberOfFiles()
	{
		return 1; 
	}
	
	/**
	 * Falls back to the node name when no distinct source name is stored; like
	 * getDestinationFileName, it returns a fresh String.
	 */
	public String
	getSourceFileName()
	{
		if (sourceFileName == null || sourceFileName.length == 0)
			return(getName());

		return (new String(sourceFileName));
	}


	public boolean
	modified()
	{
		return (fileFlags&MODIFIED_MASK) != 0;
	}


	/**
	 * A pretty canned use of the Message output utility.
	 */
	private String
	myGetMessage(String msgKey, String arg)
	{
		Driver driver = Driver.getInstance();
		PropertiesMsgFile msgFile = null;
		if (driver != null)
			msgFile = driver.getMsgFile();
		else
			msgFile = new PropertiesMsgFile();
		// With no argument, the key is looked up without format arguments.
		if (arg == null)
			return msgFile.getMessage(msgKey);
		Object [] objArray = new Object[1];
		objArray[0] = arg;
		return msgFile.getMessage(msgKey, objArray);
	}


	/**
	 * A pretty canned use of the Message output utility.
	 */
	private String
	myGetMessage(String msgKey, String localizedDefault, String arg)
	{
		Driver driver = Driver.getInstance();
		PropertiesMsgFile msgFile = null;
		if (driver != null)
			msgFile = driver.getMsgFile();
		else
			msgFile = new PropertiesMsgFile();
		Object [] objArray = new Object[1];
		objArray[0] = arg;
		return msgFile.getMessage(msgKey, localizedDefault, objArray);
	}


	/**
	 * Returns 0 on success or skip. It returns the superclass's nonzero result unchanged, and
	 * otherwise whatever copyTheFile or the retry dialog yields. The superclass step runs first,
	 * and any nonzero result stops before anything is copied.
	 */
	public int
	nodeAddCustom(InstallLocationProxy iLocation) throws InstallException
	{
		int ret = super.nodeAddCustom(iLocation);
		if (ret != 0) return ret;

		String sourcefileName = getSourceFileName();
		FileLocation sLocation  = getSourceLocation(true).getFileLocation();

		retryPrompter = Driver.getRetryPrompter();

		if (Driver.debugNodeAdd())
		{
			System.out.println("InstallFile.nodeAddCustom: source loc, " + sLocation.getPath()+", file "+sourcefileName);
		}

		// make sure we record that a file exists
		String destFileName = getDestinationFileName();
		FileLocation dLocation  = iLocation.getFileLocation();

		String fileExist = FILE_DOESNT_EXIST;
		// A destination that already exists is marked legacy, so nodeRemoveCustom later leaves it
		// in place instead of deleting a file this install did not create.
		if(dLocation.fileExists(destFileName))
		{
			setLegacy(iLocation);
			fileExist = FILE_EXISTS;
		}

		// Add entry to fileList
		String path= dLocation.getPath();
		char pathChar = dLocation.getPathSeparator();
		String pathSeparator = new Character(pathChar).toString();
		byte [] fileList = compressString("|" + path + pathSeparator + destFileName+"|"+fileExist);
		setFileList(fileList);

		if (Driver.debugNodeAdd())
		{
			System.out.println("InstallFile.nodeAddCustom: dest loc, " + dLocation.getPath()+", file " + destFileName);
		}

		// Set initial values
		long contentLen  = getFinalSize();
		InstallStatus status = Driver.getInstance().getStatus();

		// Default attributes come from the node's flags. The branch below may replace them with
		// attributes from the destination location or the source stream's metadata.
		BitSet attrs = getFileFlags();
		saveDate = getDate();
		int attrLocation = getAttributeLocation();
		if (Driver.debugNodeAdd())
		{
			System.out.println("InstallFile.nodeAddCustom: attrLocation "+attrLocation);
		}
		if (attrLocation == LOCATION_DEPENDENT)
		{
			attrs = iLocation.getFileAttributes();
		}
		else
		{
			if (attrLocation == ABSOLUTE)
				attrs = getFileFlags();
			else
			try
			{
				// Only the SAME_AS_SOURCE route reaches here. If the stream or metadata is
				// missing, the node's flags stay in attrs.
				InputStream istr = sLocation.getInputStream(sourcefileName);
				if (istr != null) 
				{
					StreamMetaData smd = sLocation.getStreamMetaData(sourcefileName);
					if (smd == null)
					{
						System.out.println("InstallFile.nodeAddCustom:smd is NULL");
					}
					else
					{
						attrs = smd.getStreamAttributes();
					}
					istr.close();
				}
			}
			catch (IOException e)
			{
				// No way to indicate error to caller
				attrs = getFileFlags();
			}
		}

		// Each pass copies once. Only status 4 leads to a prompt, and every answer returns except
		// a retry, which re-reads the source date, resets the locations for the failed stage and
		// copies again.
		while (true)
		{
	   		ret = copyTheFile(sLocation, dLocation, sourcefileName, destFileName,
							contentLen, status, saveDate, attrs);
			// Anything but a RETRY (4) ends the copy
			if (ret != 4)
				return ret;

			if(debug) System.out.println("InstallFile.nodeAddCustom.retry loop");
			String prompt;
			String errorString = "";
			// Copy engine state: 1 open source, 2 open destination,
			// 3 read, 4 write, 5 close
			switch (copyEngineState)
			{
				case 1 :
					prompt = myGetMessage("InstallFile.OpenSrcError", copyEngineSourceFile);
					break;
				case 2 :
					prompt = myGetMessage("InstallFile.OpenDestError", copyEngineDestinationFile);
					break;
				case 3 :
					prompt = myGetMessage("InstallFile.ReadError", copyEngineSourceFile);
					break;
				case 4 :
					prompt = myGetMessage("InstallFile.WriteError", copyEngineDestinationFile);
					break;
				case 5 :
					prompt = myGetMessage("InstallFile.CloseError", copyEngineSourceFile);
					break;
				default:
					prompt = myGetMessage("InstallFile.IoError", copyEngineDestinationFile);
			}
			// Look for dest file system out-of-space condition
			if (outOfDiskSpace(dLocation))
				prompt = myGetMessage("FileGroup.OutOfDiskSpaceError", dLocation.getPath());

			// Give the user a retry option
			prompt += " " + myGetMessage("InstallFile.RetryPrompt", null);
			// Answer 3 gives up quietly with 0, answer 1 returns 1 to the caller, and any other
			// answer falls through to another attempt.
			int retryAnswer = retryPrompter.prompt(prompt);

			if (retryAnswer == 3)
				return 0;
			if (retryAnswer == 1)
				return 1;

			// Any other answer retries the copy
			saveDate = getDate();
			// Reconfigure locations 
			try
			{
				// In order to continue, must get rid of dead file streams
				if (copyEngineState == 1 ||
						copyEngineState == 3)
				{
					// Source-side failures (open source, read) reset and revalidate only the
					// source, and destination-side failures (open destination, write) only the
					// destination. Close or unknown failures reset both.
					sLocation.reset(new BitSet());
					sLocation.validate(true, false);
				}
				else if (copyEngineState == 2 ||
						copyEngineState == 4)
				{
					dLocation.reset(new BitSet());
					dLocation.validate(true, true);
				}
				else
				{
					dLocation.reset(new BitSet());
					sLocation.reset(new BitSet());
					dLocation.validate(true, true);
					sLocation.validate(true, false);
				}
			}
			catch (Exception e)
			{
				// Errors here are ignored; the copy is simply tried again
			}
		}
	}

	/**
	 * Refines the superclass result. For status 4, if the destination file can be opened, the
	 * result becomes compareDates of its date. For status 3, it is compareDates of the first
	 * existing node's date, so nodeProxies[0][0] must be present. Because compareDates returns 1,
	 * both cases end as 1.
	 */
	public int
	nodeCompareVersions(InstallLocationProxy iLocation,
								InstallNodeProxy [][] nodeProxies,
								InstallLocationProxy [][] locProxies)
		throws ProfileException, InstallException
	{
		int compareStatus = super.nodeCompareVersions(iLocation, nodeProxies, locProxies);
		if (Driver.debugNodeValidate())
			System.out.println("InstallFile:nodeCompareVersions: node "+this+", ret "+compareStatus);
		if(compareStatus == 4)
		{
			FileLocation dLocation = null;
			java.io.InputStream istrNew = null;
			String name = getDestinationFileName();
			// Only check acceptable nodes, which must have locations.
			// We'll assume nodeCompareVersions passed along a firm location
			if (iLocation != null)
			{
				dLocation = iLocation.getFileLocation();
				if (dLocation != null)
					istrNew = dLocation.getInputStream(name);
			}
			else if (Driver.debugNodeValidate())
				System.out.println("InstallFile:nodeCompareVersions: no location on node "+this);
			// When the destination stream cannot be opened, status 4 is kept.
			if (istrNew != null)
			{
				StreamMetaData smdNew = dLocation.getStreamMetaData(name);
				compareStatus = compareDates(smdNew == null ? null : smdNew.getStreamDateAndTime());
				try
				{
					istrNew.close();
				}
				catch (IOException ex)
				{
					throw new InstallException(myGetMessage("InstallFile.StreamCloseError",
												"IO Error closing file %0 during version check", name));
				}
			}
		}
		else if (compareStatus == 3)
			compareStatus = compareDates(nodeProxies[0][0].getDate());
		return compareStatus;
	}

	/**
	 * Deletes the installed destination file. Legacy files and nodes flagged dontRemove are left
	 * untouched, and the result is 0 whenever no exception is thrown.
	 */
	public int
	nodeRemoveCustom(InstallLocationProxy iLocation) throws InstallException
	{
		if (legacy() || dontRemove() )
			return 0;

		if (Driver.debugNodeAdd())
		{
			System.out.println("InstallFile.nodeRemoveCustom: object "+this+", location "+iLocation);
		}

		// Validates the location first if it has no FileLocation yet; if one is still missing
		// afterwards, nothing is unlinked.
		if (iLocation.getFileLocation() == null)
			iLocation.validate();
		FileLocation dLocation = iLocation.getFileLocation();

		if (Driver.debugNodeAdd())
		{
			if (dLocation != null)
				System.out.println("InstallFile.nodeRemoveCustom: dest loc, " + dLocation.getPath()+
					", file "+getDestinationFileName());
		}

		if (dLocation != null)
			dLocation.unlink(getDestinationFileName());
 		return 0;
	}


	/**
	 * Check the specified file location to see if free space has dropped
	 * below the MIN_FREE_CLUSTERS threshold
	 */
	protected boolean
	outOfDiskSpace(FileLocation location)
	{
		// Null locations, exceptions and an unknown count (-1) all report "not full".
		if (location == null)
			return false;
		try
		{
			long freeSpace = location.getFreeClusters();
			// Example: 1 free cluster is below 2, so it returns true; 2 or more return false.
			if (freeSpace != -1 && freeSpace < MIN_FREE_CLUSTERS)
				return true;
		}
		catch (InstallException ex)
		{
		}
		return false;
	}


	/**
	 * defaultReadObject restores the persistent fields, then gethashstate runs. Transient fields
	 * keep their defaults: debug false, null dates, names and prompter.
	 */
	private void
	readObject(ObjectInputStream ois) 
		throws IOException, ClassNotFoundException, ProfileException
	{
		ois.defaultReadObject();
		gethashstate();
	}


	public boolean
	readable()
	{
		return (fileFlags&READABLE_MASK) != 0;
	}


	/**
	 * Routes named attributes to the typed setters. "finalSize" expects an Integer and
	 * "thisNodeDiskSizeInBytes" a Long; a value of another type throws ClassCastException.
	 */
	public void
	setAttribute(String attr, Object value)
	{
		if (attr.equals("sourceFileName"))
			setSourceFileName((String)value);
		else
		if (attr.equals("destinationFileName"))
			setDestinationFileName((String)value);
		else
		if (attr.equals("finalSize"))
			setFinalSize(((Integer)value).intValue());
		else
		if (attr.equals("thisNodeDiskSizeInBytes"))
			setFinalSize(((Long)value).longValue());
		else
		if (attr.equals("fileFlags"))
			setFileFlags((BitSet)value);
		else
		if (attr.equals("attributeLocation"))
			setAttributeLocation(((Integer)value).intValue());
		else
			super.setAttribute(attr, value); 
	}


	/**
	 * Example: location 2 on flags 0x00000032 gives 0x02000032. Only the low 8 bits of location
	 * are kept, and the flag bits are preserved.
	 */
	public void
	setAttributeLocation(int location)
	{
		fileFlags &= 0xFFFFFF;
		fileFlags |= ((location & 0xFF) << 24);
	}


	public void
	setDeleteable()
	{
		fileFlags |= DELETEABLE_MASK;
	}


	/**
	 * newOne must not be null. A value equal to the current source name is stored as null, so the
	 * destination keeps following the source name.
	 */
	public void
	setDestinationFileName(String newOne)
	{
		if(newOne.equals(getSourceFileName()))
			destinationFileName = null;
		else
			destinationFileName = newOne.toCharArray();
	}


	/**
	 * Replaces the low 24 flag bits from the BitSet and keeps the attribute-location byte. Bits at
	 * index 24 or higher in the set are dropped.
	 */
	private void
	setFileFlags(BitSet flags)
	{
		fileFlags &= 0xFF000000;
		fileFlags |= (int)(ClassInfo.convertBitSetToLong(flags) & 0xFFFFFF);
	}
	
	
	public void
	setFileList(byte [] input)
	{
		fileList = input ;
	}

	
	/**
	 * Zeroing the persisted field stops getFinalSize from later overwriting the new superclass
	 * value with a stale one.
	 */
	public void
	setFinalSize(int newOne)
	{
		finalSize = 0;		// Clear finalSize so accessor calls will work
		super.setFinalSize(newOne);
	}

	
	public void
	setModified()
	{
		fileFlags |= MODIFIED_MASK;
	}

	
	public void
	setReadable()
	{
		fileFlags |= READABLE_MASK;
	}

	
	public void
	setShareable()
	{
		fileFlags |= SHAREABLE_MASK;
	}

	
	public void
	setSourceFileName(String newOne)
	{
		if(newOne.equals(getName()))
			sourceFileName = null;
		else
			sourceFileName = newOne.toCharArray();
	}


	public void
	setUserConfigurable()
	{
		fileFlags |= USER_CONFIGURABLE_MASK;
	}


	public void
	setWriteable()
	{
		fileFlags |= WRITEABLE_MASK;
	}


	public boolean
	shareable()
	{
		return (fileFlags&SHAREABLE_MASK) != 0;
	}


	/**
	 * Reverses addDiskSpace for the same location by applying the same cluster-rounded amounts
	 * with a negative sign.
	 */
	public void
	subDiskSpace(InstallLocationProxy location)
		throws ProfileException, InstallException
	{
		adjustDiskSpaceAvail(-1, location);
		adjustDiskSpaceNeeded(-1, location);
	}


	/**
	 * This method and the other unSet methods clear one mask bit and leave the attribute-location
	 * byte untouched.
	 */
	public void
	unSetDeleteable()
	{
		fileFlags &= ~DELETEABLE_MASK;
	}

	
	public void
	unSetModified()
	{
		fileFlags &= ~MODIFIED_MASK;
	}

	
	public void
	unSetReadable()
	{
		fileFlags &= ~READABLE_MASK;
	}

	public void
	unSetShareable()
	{
		fileFlags &= ~SHAREABLE_MASK;
	}


	public void
	unSetUserConfigurable()
	{
		fileFlags &= ~USER_CONFIGURABLE_MASK;
	}


	public void
	unSetWriteable()
	{
		fileFlags &= ~WRITEABLE_MASK;
	}


	/**
	 * True when bit USER_CONFIGURABLE (mask 1) is set; the constructor never sets it.
	 */
	public boolean
	userConfigurable()
	{
		return (fileFlags&USER_CONFIGURABLE_MASK) != 0;
	}


	public boolean
	writeable()
	{
		return (fileFlags&WRITEABLE_MASK) != 0;
	}



}
