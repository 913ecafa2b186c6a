/*
 * Implements file-location operations on the local machine, acting on the path held by a shared
 * FileLocation object that append, remove, changeMediaPath and setPathToCurrentDirectory rewrite
 * through setImplPath. Most other methods turn an argument into a full path with the inherited
 * buildFullPathString, then act on it through java.io.File or a fresh NINativeRoutines object,
 * recording time, size and attribute metadata before handing out streams. CD media handling is a
 * chain: mountMedia loads or reloads CD support, dismounts the previous volume and mounts the new
 * one. Each step writes a console command into an NCF file, starts it, and polls native status
 * until the change shows or a retry limit runs out.
 */
package com.novell.application.install.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class LocalFileLocationImpl extends FileLocationImpl
{

	/**
	 * The same object given to the superclass; every setImplPath call here changes the path the
	 * owning FileLocation reports, so later calls see the new path.
	 */
	private FileLocation fileLocation;
	/**
	 * Read once at construction; parse, remove and isDirectory all split or test paths against
	 * this value.
	 */
	private String fileSeparator;
	/**
	 * Created lazily on the first not-supported error and then reused by later calls.
	 */
	private PropertiesMsgFile mf;
	
	public LocalFileLocationImpl(FileLocation fileLocation)
	{
		super(fileLocation);
		this.fileLocation = fileLocation;
		fileSeparator = Util.getFileSeparator();
	}
		
	public void append(String fileLocationToAppend)
	{
		// A null result leaves the current path as it is.
		String modifiedLocation = buildFullPathString(fileLocationToAppend);
		if (modifiedLocation != null)
			fileLocation.setImplPath(modifiedLocation);
	}
	
	public boolean authenticate()
	throws ActionNotSupportedException
	{
		// not applicable
		throwNotSupported("authenticate");
		// Never reached, because throwNotSupported always throws; it only satisfies the compiler.
		return true;	
	}

	/**
	 * Swaps only the first occurrence of oldPath in the current impl path for newPath, via
	 * replaceSubString; with no impl path the result is just newPath. mountMedia uses this to
	 * rebuild where the previous volume was mounted.
	 */
	protected String buildOldFullPathString(String newPath, String oldPath)
	{

String newImplPath = "";
System.getProperty("file.separator");

	String implPath = fileLocation.getImplPath();
	if (implPath != null)
	{
		newImplPath = replaceSubString(implPath, oldPath, newPath);
	}
	else
	{
		newImplPath += newPath;

	}

	return newImplPath;
	}
	
	public void changeMediaPath(String curPath, String newPath)
	throws InstallException
	{
		
		// A null or empty new media name leaves the location untouched.
		if ((newPath == null) || (newPath.equals("")))
			return;

		String locationPath = buildFullPathString("");

		// if we are a DOS or NetWare DOS path, we do not need to mount the CD. 
		if (isNetWareAndDOSPath(locationPath) || isDOSPath(locationPath))
		{
			return;
		}
	
		// CDINST.NLM is unloaded only when the media name really changes and CD9660.NSS is not
		// loaded.
		if (curPath != null && !curPath.equals(newPath))
		{
			NINativeRoutines nativeObj = new NINativeRoutines();

			// If CD9660.NSS is not loaded, then unload CDINST.NLM
			if (!nativeObj.isSharedLibraryLoaded("CD9660.NSS"))                     
			{
				unloadCDSupport(nativeObj, false);
			}
		}

		// Keeps everything from the colon on and puts the new volume in front, e.g.
		// "OLDCD:\\setup" with newPath "NEWCD" becomes "NEWCD:\\setup"; a path without a colon is
		// left unchanged.
		int colonIndex = locationPath.indexOf(':');
		if (colonIndex != -1)
		{
			locationPath = locationPath.substring(colonIndex);
			String modifiedLocation = newPath + locationPath;
			fileLocation.setImplPath(modifiedLocation);
		}
	}

/**
 * Returns true at once if no disk is reported at fullPath; otherwise writes a NetWare "DISMOUNT"
 * or a "CD DISMOUNT" command and polls up to 20 times, returning true only once the disk is no
 * longer reported.
 */
private boolean dismountCD(NINativeRoutines nativeObj, String oldVolumeName,
                     String fullPath, boolean isNetWare)
{
	boolean bDismounted = nativeObj.isDiskInserted(fullPath);
	if (bDismounted != true)
		return(true);

	String dismountString;
	if (isNetWare)
		dismountString  = "DISMOUNT " + oldVolumeName;
	else
	{
		dismountString  = "CD DISMOUNT " + oldVolumeName;
	}

	String ncfFile = "sys:\\system\\unmount.ncf";
	boolean bExecNCF =  executeNCF(dismountString, ncfFile);
	if (bExecNCF != true)
	  return(false);
			
	for (int i = 0; i < 20; i++)
	{
		Util.delay(2000);

		bDismounted = nativeObj.isDiskInserted(fullPath);
        if (bDismounted != true)
			break;
	}

   return(bDismounted != true);
}

// Writes the commands to the NCF file and runs it.
private boolean executeNCF(String ncfCommands, String ncfFile)
{
	try {
		// The NCF path is resolved through getLocalFile for writing, but the raw ncfFile string is
		// what gets executed below.
		FileOutputStream fout = new FileOutputStream(NINativeRoutines.getLocalFile(ncfFile));

		if (fout == null)
			return(false);

		try {
			fout.write(ncfCommands.getBytes());
		}
		finally {
			// Closed in finally so the handle is released even when the write fails, before the
			// file is run.
			fout.close();
		}
	}
	catch (IOException ex1)
	{
		  return(false);
	}

    Runtime rt;

	try {
		rt = Runtime.getRuntime();
		// Runtime.exec only starts the process and does not wait for it, so every caller polls
		// native state afterwards to see whether the command took effect.
		rt.exec(ncfFile);
		return(true);
 	}
	catch(IOException ex2)
	{
		return(false);

	}

}

	/**
	 * Returns -1 when no impl path is set; unlike the cluster-count methods below, an empty path
	 * is still passed to the native call.
	 */
	public long getClusterSizeInBytes()
	{
		long numBytes = -1;
		NINativeRoutines nativeObj = new NINativeRoutines();
	 	
		if ((fileLocation.getImplPath() != null))
		{
			numBytes = nativeObj.getClusterSize(fileLocation.getImplPath());
		}
		return numBytes;
	}

	/**
	 * Returns null when the file is missing or any exception occurs. When the isNetWare flag is
	 * set, both branches take the time from the native DOS file time; elsewhere File.lastModified
	 * is used.
	 */
	public Date getDateAndTime(String arg)
	{

		try 
		{
			Date fileDateTime = null;
			String buildPath = buildFullPathString(arg);
			File file = NINativeRoutines.getLocalFile(buildPath);
		
			if (file.exists())
			{
				boolean isNetWareAndDOS = isNetWareAndDOSPath(buildPath);
				if (isNetWareAndDOS)
  				{
				  NINativeRoutines nativeObj = new NINativeRoutines();
				  final long numBytes = nativeObj.getDOSFileTime(buildPath);
			      fileDateTime = new Date(numBytes);
			    }
				else
				if (isNetWare)
				{
					NINativeRoutines nativeObj = new NINativeRoutines();
					final long numBytes = nativeObj.getDOSFileTime(buildPath);
			      fileDateTime = new Date(numBytes);
				}
				else
				{
					 final long numBytes = file.lastModified();
					 fileDateTime = new Date(numBytes); 
				}
			}
			return fileDateTime;
		}
		catch (Exception e)
		{
			return null;
		}
	}


	private String getFormattedMessage(String key, Object arg0, Object arg1)
	{
		Object args[] = new Object[2];

		args[0] = arg0;
		args[1] = arg1;

		// Builds the message file on first use so that classes with no errors never create it.
		if (mf ==  null)
			mf = new PropertiesMsgFile();
				
		String message = mf.getMessage(key, args);
		return message;
	}


	public long getFreeClusters()
	{
		NINativeRoutines nativeObj = new NINativeRoutines();
		long diskAvail = -1;

	 	// Returns -1 without a native call when the impl path is null or empty.
	 	if ((fileLocation.getImplPath() != null) && (fileLocation.getImplPath().compareTo("")) != 0)
		{
			diskAvail = nativeObj.getDiskSpaceAvail(fileLocation.getImplPath());
		}

		return diskAvail;
	}


	public long getIOBlockSizeInBytes()
	{
	  // 32K
	  return 32768;
	}


	/**
	 * Records the file's time, size and attributes through setStreamMetaData before opening it, so
	 * the metadata is in place when the caller gets the stream. Returns null for a missing file or
	 * after a logged NullPointerException or IOException.
	 */
	public InputStream getInputStream(String arg)
	{
		try
		{
			String buildPath = buildFullPathString(arg);
			File file = NINativeRoutines.getLocalFile(buildPath);
		
			if (file.exists())
			{
				// Set the file attributes on the file input stream		
				BitSet attributes = getStreamAttributes (arg);

				boolean isNetWareAndDOS = isNetWareAndDOSPath(buildPath);
				Date fileDateTime = null;
				long fileSize;
				// For a drive-letter path with the isNetWare flag set, both time and size come
				// from the native DOS calls; the plain NetWare branch takes the size from
				// File.length instead.
				if (isNetWareAndDOS)
  				{
					NINativeRoutines nativeObj = new NINativeRoutines();
					final long numBytes = nativeObj.getDOSFileTime(buildPath);
			        fileDateTime = new Date(numBytes);
					fileSize = nativeObj.getDOSFileSize(buildPath);
			     }
			     else
				if (isNetWare)
				{
					NINativeRoutines nativeObj = new NINativeRoutines();
					final long numBytes = nativeObj.getDOSFileTime(buildPath);
			        fileDateTime = new Date(numBytes);
					fileSize = file.length();
				}
				else
				{
					final long numBytes = file.lastModified();
					fileDateTime = new Date(numBytes); 
					fileSize = file.length();
				}

				setStreamMetaData(fileDateTime, buildPath, fileSize, attributes);

				return new FileInputStream(file);

			}
		}
		catch (NullPointerException npe)
		{
				npe.printStackTrace();
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}

		return null;
	}

	
	public String getNearestUserContainer()
	throws ActionNotSupportedException
	{
		throwNotSupported("getNearestUserContainer");
		return null;
	}


	/**
	 * Opening the stream creates or truncates the file. An existing file's current metadata is
	 * recorded first; a new one is recorded with the current time and size 0.
	 */
	public OutputStream getOutputStream(String arg)
	{
		try
		{
			String buildPath = buildFullPathString(arg);
			File file = NINativeRoutines.getLocalFile(buildPath);

			if (file.exists())
			{

				BitSet attributes = getStreamAttributes (arg);

				boolean isNetWareAndDOS = isNetWareAndDOSPath(buildPath);
				Date fileDateTime;
				long fileSize;
				if (isNetWareAndDOS)
				{
					// This is a DOS path - on a NetWare Server
					NINativeRoutines nativeObj = new NINativeRoutines();

					final long numBytes = nativeObj.getDOSFileTime(buildPath);
					fileDateTime = new Date(numBytes);
					fileSize = nativeObj.getDOSFileSize(buildPath);
				}
				else
				{
					final long numBytes = file.lastModified();
					fileDateTime = new Date(numBytes); 
					fileSize = file.length();
				}

				setStreamMetaData(fileDateTime, buildPath, fileSize, attributes);
			}
			else
			{
				final Date fileDateTime = new Date();
				final long fileSize = (long)0;

				setStreamMetaData(fileDateTime, buildPath, fileSize);
			}

			return new FileOutputStream(NINativeRoutines.getLocalFile(buildPath));

		}
		catch (Exception ex)
		{
			// A FileNotFoundException is returned as null without a stack trace; other failures
			// are printed and also give null.
			if (!(ex instanceof FileNotFoundException))
				ex.printStackTrace();
		}

		return null;
	}
	
	public String getServerName()
	throws InstallException
	{
		NINativeRoutines nativeObj = new NINativeRoutines();
		return nativeObj.getHostName();
	}

	
	/**
	 * Off NetWare, bit 1 is added to whatever the native call returns; a null result is passed
	 * through unchanged.
	 */
	public BitSet getStreamAttributes(String arg)
	{
		String buildPath = buildFullPathString(arg);
		NINativeRoutines nativeObj = new NINativeRoutines();

		BitSet attributes = nativeObj.getStreamAttributes(buildPath);

		if (isNetWare)
			return attributes;
		else
		{
			if (attributes != null)
				attributes.set(1);
		}

		return attributes;
	}

	/**
	 * Both a missing file and any exception give 0, so callers cannot tell an empty file from an
	 * absent one by this value.
	 */
	public long getStreamSize(String arg)
	{
		try
		{
			String buildPath = buildFullPathString(arg);
			File file = NINativeRoutines.getLocalFile(buildPath);
			if (file.exists())
			{
				return file.length();
			}
			else
			{
				return 0L;
			}
		}
		catch (Exception e)
		{
			return 0L;
		}
	}

	public long getTotalClusters()
	{
		NINativeRoutines nativeObj = new NINativeRoutines();
		long diskSpace = -1;

	 	// Same null-or-empty guard as getFreeClusters, returning -1 when it fails.
	 	if ((fileLocation.getImplPath() != null) && (fileLocation.getImplPath().compareTo("")) != 0)
		{
			diskSpace = nativeObj.getTotalDiskSpace(fileLocation.getImplPath());
		}

		return diskSpace;
	}

	public void initialize()
	{
	}
	
	public boolean isAuthenticatable()
	throws ActionNotSupportedException
	{
		// not applicable
		throwNotSupported("isAuthenticatable");
		// Never reached; throwNotSupported always throws.
		return false;
	}

	/**
	 * True only when the first colon is at index 1, so "C:\\dir" counts and "SYS:\\dir" (colon at
	 * index 3) does not.
	 */
	protected boolean isDOSPath(String fileLocation)
	{
		int testIndex = fileLocation.indexOf(":");
		if (testIndex == 1)
			return true;
		return false;
	}

	   /**
	    * A path ending in a colon or the separator counts as a directory without touching the
	    * disk. A NullPointerException anywhere, including a null attribute set, gives false.
	    */
	   public boolean isDirectory (String arg)
	   {
		   try
		   {
			   String newarg = buildFullPathString(arg);

		   	   if (newarg.endsWith(":") || (newarg.endsWith(fileSeparator)))
			   		return true;

			   boolean isNetWareAndDOS = isNetWareAndDOSPath(newarg);
			   if (isNetWareAndDOS)
			   {
					BitSet attrib = getStreamAttributes(arg);
					// BitSet.get(6) == DIRECTORY
					return attrib.get(6);
				}
				else
				{
					return (NINativeRoutines.getLocalFile(newarg)).isDirectory();
				}
		   }
		   catch(NullPointerException npe)
		   {
		     return false;
		   }
	  }

	/**
	 * Same single-letter drive test as isDOSPath, but only while the inherited isNetWare flag is
	 * set.
	 */
	protected boolean isNetWareAndDOSPath(String fileLocation)
	{
		if ((isNetWare) && (fileLocation.indexOf(":") == 1))
			return true;
		return false;
	}

	public Enumeration list()
	{
		return (new Enumerator());
	}
	
/**
 * Returns true at once if the module is already loaded. On NetWare the command text unloads cdinst
 * and then loads CD9660.NSS on two lines; otherwise it is "load CDINST.NLM". It then polls up to
 * 20 times, waiting between checks, until the module reports loaded.
 */
private boolean loadCDSupport(NINativeRoutines nativeObj, boolean isNetWare)
{
	String fileName;
	if (isNetWare)
		fileName = "CD9660.NSS";
	else	
		fileName = "CDINST.NLM";

	boolean loadLibrary = nativeObj.isSharedLibraryLoaded(fileName);
	if (loadLibrary == true)
		return(true);

	String loadString;
	if (isNetWare)
		loadString = "unload cdinst\r\n";
	else
		loadString = "load ";

	if (isNetWare)
		loadString += "load ";

	loadString += fileName;

	String ncfFile = "sys:\\system\\loadcd.ncf";
	boolean bExecNCF =  executeNCF(loadString, ncfFile);
	if (bExecNCF != true)
	  return(false);
			
	for (int i = 0; i < 20; i++)
	{
		loadLibrary = nativeObj.isSharedLibraryLoaded(fileName);
		if (loadLibrary == true)
			break;

		Util.delay(2000);
	}
    	
	return(loadLibrary);
}

	/**
	 * Each attempt writes the mount command and polls up to 40 times, stopping early when the disk
	 * shows up or a mount is reported in progress.
	 */
	private boolean mountCD(NINativeRoutines nativeObj, String cdVolName,
	                        String fullPath, boolean isNetWare)
	{
	  int status = -1;

	  boolean bMounted = nativeObj.isDiskInserted(fullPath);
		if (bMounted == true) 
		return(true);

	  String mountString;
	  if (isNetWare)
		mountString = "MOUNT " + cdVolName;
		else 
		mountString = "CD MOUNT "  + cdVolName + " /LONG";

		for (int attempt = 0; attempt < 2; attempt++)
		{
	   String ncfFile = "sys:\\system\\mountvol.ncf";
	   boolean bExecNCF =  executeNCF(mountString, ncfFile);
	   if (bExecNCF != true)
    	return(false);
			
      for (int i = 0; i < 40; i++)
		{
			Util.delay(2000);
				
			status = nativeObj.getCDMountPercentage();
			// A report of 100 is folded into 0 so that it does not count as a mount in progress,
			// leaving the disk check to decide success.
			if (status == 100) status = 0;

			bMounted = nativeObj.isDiskInserted(fullPath);
			if (bMounted == true) 
				break;               
				
			if (status > 0) 
	 			break; // mount in progress
		}

		if (bMounted == true) 
			return(true);

		// A mount already under way skips further attempts and goes to the long wait below.
		if (status > 0) 
			break;

			// after the first failed attempt, reload the CD-ROM support and try again
			if (attempt == 0 && !isNetWare)
			{
				unloadCDSupport(nativeObj,isNetWare);
				loadCDSupport(nativeObj,isNetWare);
			}
			else
				return(false);
	  }
    
		// wait for the mount in progress to finish
		for (int i = 0; i < 300; i++)
		{
      Util.delay(2000);
      bMounted = nativeObj.isDiskInserted(fullPath);
      if (bMounted == true) 
      break;

	  status = nativeObj.getCDMountPercentage();
	  System.out.println("CD mount " + status + "% complete.");
   }
	
	 return(bMounted);
}

	
	/**
	 * Order matters: CD support must be loaded before the old volume is dismounted and the new one
	 * mounted. Any failure returns quietly without an exception.
	 */
	public void mountMedia(String curPath, String newPath)
	throws InstallException
	{
		String locationPath = buildFullPathString("");
		
		// if we are a DOS or NetWare DOS path, we do not need to mount the CD. 
		if (isNetWareAndDOSPath(locationPath) || isDOSPath(locationPath))
		{
			return;
		}

		if ((newPath == null) || (newPath.equals("")))
			return;

		NINativeRoutines nativeObj = new NINativeRoutines();

		// If CD9660.NSS is not loaded, then unload CDINST.NLM before loading the CD-ROM support
		boolean isNetWare = nativeObj.isSharedLibraryLoaded("CD9660.NSS");
		if (!isNetWare)
			unloadCDSupport(nativeObj, false);

		boolean isLoaded = loadCDSupport(nativeObj, isNetWare);
		if (isLoaded == false)
			return;

		if ((curPath != null) && (!curPath.equals("")))
		{
			// The old volume's path comes from putting curPath back where newPath appears in the
			// impl path.
			String fullPath = buildOldFullPathString(curPath, newPath);

			dismountCD(nativeObj, curPath, fullPath, isNetWare);
		}
		
		boolean isMounted = mountCD(nativeObj, newPath, locationPath, isNetWare);
		if (isMounted == false)
			return;
	}
	
	/**
	 * StringTokenizer drops empty tokens, so a leading "\\\\" of a UNC impl path would vanish; it
	 * is put back on the first segment. For example "\\\\srv\\share" with a backslash separator
	 * yields "\\\\srv" and "share".
	 */
	public String[] parse()
	{
		String implPath = fileLocation.getImplPath();
		
		boolean hasUNCName = false;
		
		if ((implPath != null) && (implPath.startsWith("\\\\")))
			hasUNCName = true;
		
		String path = buildFullPathString("");

		StringTokenizer token = new StringTokenizer (path, fileSeparator, false);
		
		String fileSegments[] = new String[token.countTokens()];
		
		int j = 0;
		while (token.hasMoreElements())
		{
			try
			{
				fileSegments[j] = (String)token.nextElement();
				
				if ((j == 0) && (hasUNCName))	
					fileSegments[j] = "\\\\" + fileSegments[j];
			}
			catch (NoSuchElementException ex)
			{
				break;
			}
			j++;
		}

		return fileSegments;

	}
	
	/**
	 * Drops the last separator-delimited segment, e.g. "SYS:\\a\\b" becomes "SYS:\\a"; a path with
	 * no separator after index 0 becomes the empty string.
	 */
	public void remove()
	{

		try
		{
			String implPath = fileLocation.getImplPath();
			int index = implPath.lastIndexOf(fileSeparator);

			if (index > 0)
			{
				String modifiedLocation =  implPath.substring(0, index);
				if (modifiedLocation != null)
					fileLocation.setImplPath(modifiedLocation);
			}
			else
				fileLocation.setImplPath("");

		}
		catch (StringIndexOutOfBoundsException siobe)
		{
			//ignore we should be at root
		}
	}

	   /**
	    * Only an existing directory is handled, and only if it is empty; a non-empty one raises
	    * InstallBadContextException with key "ContextNotEmpty", and anything else is ignored.
	    */
	   public void removeDirectory (String dir)
	   throws InstallException
	   {
		  String directory = buildFullPathString(dir);

		  File target = NINativeRoutines.getLocalFile(directory);

		  if (target.isDirectory())
		  {
			 String files[] = target.list();

			 if (files.length > 0) {
				throw new InstallBadContextException("ContextNotEmpty");
			 }

			 super.removeDirectory(dir);
		  }
	   }

	
	/**
	 * A read-only source temporarily gets bit 4 set so the rename can go ahead, and the original
	 * bits are then applied under the new name. Returns false for empty names, a missing source or a
	 * failed rename, which puts the source's original bits back.
	 */
	public boolean rename(String oldPath, String newPath)
	throws InstallException
	{
		if ((oldPath == null) || (oldPath.equals("")))
			return false;
		
		if ((newPath == null) || (newPath.equals("")))
			return false;

		String oFile = buildFullPathString(oldPath);
		String nFile = buildFullPathString(newPath);
		BitSet aBitSet = null;
		BitSet oldSet = null;
		boolean READ_ONLY_BIT = false;

		NINativeRoutines nativeObj = new NINativeRoutines();
		File file = NINativeRoutines.getLocalFile(oFile);

		try
		{
			if (file.exists())
			{
				File newFile = NINativeRoutines.getLocalFile(nFile);

				if (!file.canWrite())
				{
					READ_ONLY_BIT = true;
					aBitSet = nativeObj.getStreamAttributes(file.getPath());
					oldSet = (BitSet)aBitSet.clone();

					// make the file writable for the rename
					aBitSet.set(4);
					nativeObj.setStreamAttributes(file.getPath(), aBitSet);
				}

				if (!file.renameTo(newFile))
				{
					if ((READ_ONLY_BIT == true) && (oldSet != null))
						nativeObj.setStreamAttributes(file.getPath(), oldSet);
					return false;
				}

				if ((READ_ONLY_BIT == true) && (oldSet != null))
				{
					nativeObj.setStreamAttributes(newFile.getPath(), oldSet);
				}

				return true;	
			}
		}
		catch (Exception ex)
		{
			// put the original attributes back if things fail
			nativeObj.setStreamAttributes(file.getPath(), oldSet);

			return false;
		}

		return false;
	}


/**
 * Replaces only the first occurrence, e.g. origStr "VOL1:\\a", oldStr "VOL1", newStr "CD2" gives
 * "CD2:\\a"; when oldStr is absent the original string is returned unchanged.
 */
private String replaceSubString(String origStr, String oldStr, String newStr)
{
String segOne;

String returnString = "";

	int origLen = origStr.length();
	int oldLen  = oldStr.length();

	int segStartLoc = origStr.indexOf(oldStr);

	if (segStartLoc == -1)
	{
		return origStr;
	}
	else
	{
		// set segOne to the first part of the string
		segOne = origStr.substring(0, segStartLoc);

		// append segOne
		returnString += segOne;

		// append the new text 
		returnString += newStr;

		int vLoc = segStartLoc + oldLen;
		String segTwo = origStr.substring(vLoc, origLen);

		// append segTwo to return string
		returnString+= segTwo;
	}

 return returnString;
}

	public void reset(BitSet attrib)
	throws InstallException
	{
	}


	public void setDateAndTime(String arg, Date timeStamp)
	{
		String buildPath = buildFullPathString(arg);
		NINativeRoutines nativeObj = new NINativeRoutines();
		nativeObj.setDateAndTime(buildPath, timeStamp);
	}


	public void setPathToCurrentDirectory()
	{
		NINativeRoutines nativeObj = new NINativeRoutines();
		String path = nativeObj.getCurrentDirectory();
		// A null result from the native call leaves the current path unchanged.
		if (path != null)
			fileLocation.setImplPath(path);
		
	}
	
	public void setStreamAttributes(String arg, BitSet aBitSet)
	{
		String buildPath = buildFullPathString(arg);
		NINativeRoutines nativeObj = new NINativeRoutines();
		nativeObj.setStreamAttributes(buildPath, aBitSet);
	}

	private void throwNotSupported(String methodName)
	throws ActionNotSupportedException
	{
		// The method name fills the first message argument; the second is left null.
		String msg = getFormattedMessage("FileLocation.NotSupported", methodName, null);
		throw new ActionNotSupportedException (msg);
	}

	public void unlink(String arg)
	{
		try
		{
			String buildPath = buildFullPathString(arg);

			if (buildPath != null)
			{
				NINativeRoutines nativeObj = new NINativeRoutines();
		
				// Bits 1 to 4 are applied to the file before deleting it; the result of delete is
				// not checked, and a NullPointerException is swallowed.
				BitSet aBitSet = new BitSet();
			 	aBitSet.set(3);
			 	aBitSet.set(4);
			 	aBitSet.set(1);
			 	aBitSet.set(2);

			 	nativeObj.setStreamAttributes(buildPath, aBitSet);

				File file = NINativeRoutines.getLocalFile(buildPath);

			 	file.delete();

			}
		}
		catch (NullPointerException npe)
		{
		}	

	}

/**
 * Returns true at once if the module is not loaded; otherwise writes "unload" plus its name, then
 * polls up to 20 times and returns true only once it reports unloaded.
 */
private boolean unloadCDSupport(NINativeRoutines nativeObj, boolean isNetWare)
{
	String fileName;
	if (isNetWare)
		fileName = "CD9660.NSS";
	else	
		fileName = "CDINST.NLM";

	boolean loadLibrary = nativeObj.isSharedLibraryLoaded(fileName);
	if (loadLibrary == false)
		return(true);

	String unloadString = "unload ";
	unloadString += fileName;
	String ncfFile = "sys:\\system\\removecd.ncf";
	boolean bExecNCF =  executeNCF(unloadString, ncfFile);
	if (bExecNCF != true)
	  return(false);
			
	for (int i = 0; i < 20; i++)
	{
		loadLibrary = nativeObj.isSharedLibraryLoaded(fileName);
		if (loadLibrary == false)
			break;

		Util.delay(2000);
	}

	return(loadLibrary == false);
}

/**
 * Takes a snapshot of names when constructed: the native drive list when the full path is null or
 * empty, otherwise File.list of that path. A null list, including one left by a caught
 * NullPointerException, means no elements.
 */
private class Enumerator implements Enumeration
{
	private int currentIndex;
	private String[] fileList;

	public Enumerator()
	{
		try
		{
			currentIndex = 0;

			String buildPath = buildFullPathString(null);

			if ((buildPath == null) || (buildPath.equals("")))
			{
				NINativeRoutines nativeObj = new NINativeRoutines();
				fileList = nativeObj.getDriveList();
			}
			else
			{
				File file = NINativeRoutines.getLocalFile(buildPath);
				fileList = file.list();
			}
		}
		catch (NullPointerException npe)
		{
		}

	}

	public boolean hasMoreElements()
	{
		if (fileList == null)
			return false;
	    return currentIndex < fileList.length;
	}
	
	public Object nextElement()
	{
		// Callers must check hasMoreElements first; reading past the end throws
		// ArrayIndexOutOfBoundsException.
		return fileList[currentIndex++];
	}

}
}
