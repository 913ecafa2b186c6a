package com.novell.application.install.util;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;

/**
 * Abstract implementation of the FileLocation object
 *
 */
public abstract class FileLocationImpl {
	/**
	 * Base class for FileLocation back ends; the subclasses do the I/O, and this class keeps path
	 * building and a metadata cache.
	 */
	protected FileLocation	fileLocation;
	protected boolean isNetWare;

	/**
	 * Created on the first setStreamMetaData call; until then, lookups return null and releases do
	 * nothing.
	 */
	protected HashCache	streamList = null;


/**
 * Default Constructor
 * @param fl is the FileLocation that this implementation object is working for
 */ 
	public FileLocationImpl( FileLocation fl ) {
		fileLocation = fl;
		// Set only when Util.getOStype() returns 1.
		isNetWare = (Util.getOStype() == 1);
	}

	/**
	 * Appends the specified data to the end of a stream with a specific name
	 */
	public abstract void append( String streamName ) throws InstallException;

	/**
	 * Authenticate a file location
	 */
	public abstract boolean authenticate() throws InstallException;

	/**
	 * Build the string for the complete path to the given stream within the current file location.
	 * @param streamName is the stream to build a string for.
	 */
	protected String buildFullPathString( String streamName ) {
		// Joins the impl path and the stream name with one file.separator. With separator "\":
		// "C:" plus "foo" gives "C:\foo", and "C:\dir\" plus "foo" gives "C:\dir\foo". With no
		// impl path, the result is the stream name, or "" when that is null.
		String fullPath = "";
		String filesep = System.getProperty("file.separator");
		String baseImplStr;
		
		baseImplStr = fileLocation.getImplPath();
			if (baseImplStr != null) {
				fullPath = fullPath.concat(baseImplStr);
			
				// A bare drive name such as "C:" gets a separator added even when no stream name
				// follows.
				if (fullPath.endsWith(":"))  
					fullPath = fullPath.concat(filesep);
				
				if ( streamName != null && !streamName.equals("") ) {
					if( !fullPath.endsWith(filesep) && !streamName.startsWith(filesep) ) 
						fullPath = fullPath.concat(filesep);
						
					fullPath = fullPath.concat(streamName);
				}
			}		
			else {
				if( streamName != null)
					fullPath = fullPath.concat(streamName);
			}
			
		return fullPath;
	}

	/**
	 * Mounts the implied root - changes the drive name.
	 */
	public abstract void changeMediaPath(String mediaPath, String mediaName) throws InstallException;
	
	public boolean createDirectory( String dirName ) throws InstallException {
		String fName = buildFullPathString( dirName );
		File f = NINativeRoutines.getLocalFile(fName);
		// mkdirs also creates missing parents, and it returns false if the directory already
		// exists.
		return f.mkdirs();
	}
       
	/**
	 * Get a cluster size in bytes
	 */
	public abstract long getClusterSizeInBytes() throws InstallException;

	/**
	 * Get date and time of the stream
	 */
	public abstract Date getDateAndTime( String streamName ) throws InstallException;

    /**
	 * Get free clusters on a Driver
     */
	public abstract long getFreeClusters() throws InstallException; 

	/**
     * Get size of the driver pool memory used optimal buffer size for I/O 
     */
	public long getIOBlockSizeInBytes() throws InstallException {
		// 32 * 1024 = 32768 bytes unless a subclass overrides it.
		return (long)32 * 1024;
	}

	/**
	 * Returns an input stream to read data from.
	 */
	public abstract InputStream getInputStream( String streamName ) throws InstallException;

	public abstract String getNearestUserContainer() throws InstallException;

	/**
	 * Returns an output stream to write data to.
	 */
	public abstract OutputStream getOutputStream(String streamName) throws InstallException;

	/**
	 * Get the path separator character.  Defaults to back slash.
	 */
	public char getPathSeparator() throws InstallException {
		// Always a backslash here, whatever file.separator is; buildFullPathString uses
		// file.separator instead.
		return '\\';
	}

	/**
	 * Get the Novell Tree Name or Server Name
	 */
	public abstract String getServerName() throws InstallException;
	
	/**
	 * Get stream attributes - Read, Write, Copy, Delete, Create, Mount, All
	 */
	public abstract BitSet getStreamAttributes(String streamName) throws InstallException;

	/**
	 * Given the file path, returns the stream meta data
	 */
	public StreamMetaData getStreamMetaData( String streamName ) {
		// Looks up by the full path, so an entry is found only if it was stored under that same
		// full path.
		return (searchListForStream( buildFullPathString(streamName) ));
	}

	/**
	 * Get stream size in bytes
	 */
	public abstract long getStreamSize (String streamName) throws InstallException;

	/**
	 * Returns the total number of clusters (if applicable) in a location.
	 */
	public abstract long getTotalClusters() throws InstallException;

	/**
	 * Get the StreamType on a Driver from Directory, File or Namespace
	 */
	public String getType(String streamName) throws InstallException {
		// An empty stream name with no impl path means the location itself. A null streamName
		// throws NullPointerException.
		if ( (streamName.equals("")) && (fileLocation.getImplPath() == null) )
			return "Namespace";
		else if(isDirectory(streamName)) 
			return "Directory";
		else
			return "File";
	}
	
	/**
	 * Initialize the FileLocation object
	 */
	public abstract void initialize() throws InstallException;

	/**
	 * Returns true if the location is authenticatable
	 */
	public abstract boolean isAuthenticatable() throws InstallException;

	/**
	 * Returns true if the location has already been authenticated
	 */
	public boolean isAuthenticated() throws InstallException {
		return(true);
	}

	/**
	 * Returns true if the location has already been authenticated
	 */
	public boolean isAuthenticated(boolean autoAuthenticate) throws InstallException {
		return(true);
	}

	/**
	 * Return true if the match is a directory
	 */
	public abstract boolean isDirectory(String streamName) throws InstallException;

	/**
	 * List the contents of the FileLocation's implied path.
	 */
	public abstract Enumeration list() throws InstallException;

	/**
         * Mounts the implied root - changes the drive name.
         */
	public abstract void mountMedia( String mediaName, String pathinfo ) throws InstallException;
	
	/**
	 * parse through's the streams name or Volume name
	 * @returns an array of pathname components
	 */
	public abstract String[] parse() throws InstallException; 

	/**
	 * Release the streams meta data from the cache
	 */
	public void releaseStreamMetaData( String streamName ) {
		if (streamList != null)
			streamList.remove( buildFullPathString(streamName) );
	}

	/**
	 * Remove all contents of the parent directory of the implied path
	 */
	public abstract void remove() throws InstallException;

	/**
	 * Removes a subdirectory within the parent directory of implied path
	 */
	public void removeDirectory( String dirName ) throws InstallException {
		String fName = buildFullPathString( dirName );
		File f = NINativeRoutines.getLocalFile(fName);
		// File.delete removes only an empty directory or a file, and its result is ignored, so
		// failure goes unreported.
		f.delete();
	}

	/**
     * Rename an entry on a disk system.  Dir or File
	 */
	public abstract boolean rename( String oldStreamName, String newStreamName ) throws InstallException;

	/** 
     * Reset a disk system - Read, Write, Copy, Delete, Create, Mount, All 
     */
	public void reset(java.util.BitSet mask) throws InstallException
	{}

	/**
     * See if there is an entry in the list of contents for a File or Directory
	 * @return the entry stream meta data or null if nothing there.
	 */
	protected StreamMetaData searchListForStream( String fullPath) {
		if (streamList != null && fullPath != null)
			return( (StreamMetaData)streamList.get( fullPath ) );
		else
			return( null );
	}

    /**
     * Set date and time of the stream
     */
	public abstract void setDateAndTime( String streamName, Date newTimeStamp ) throws InstallException; 

	/**
     * Setting path to current Directory
	 */
	public abstract void setPathToCurrentDirectory() throws InstallException;

    /** 
     * Set stream attributes - Read, Write, Copy, Delete, Create, Mount, All
     */ 
	public abstract void setStreamAttributes( String streamName, java.util.BitSet mask ) throws InstallException;


	/**
	 * Store the file path, date and time
	 */
	protected void setStreamMetaData( Date newTimeStamp, String streamName, long size ) {
		setStreamMetaData(newTimeStamp, streamName, size, null);
	}

	/**
	 * Store the file path, date and time and attributes
	 */
	protected void setStreamMetaData( Date newTimeStamp, String streamName, long size, BitSet attrs ) {
	    // An existing entry is kept, not replaced, so the first metadata stored for a key stays
	    // until it is released or evicted. The key is streamName exactly as given, with no
	    // full-path building.
	    if( searchListForStream( streamName ) == null) {
			if( streamList == null )
				streamList = new HashCache();
			StreamMetaData psmd = new StreamMetaData( this, newTimeStamp, streamName, size, attrs );
			streamList.put( streamName, psmd );
		}
	}

	public void unlink(String streamName) throws InstallException {
	}


}
