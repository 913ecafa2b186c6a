package com.novell.application.install.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownServiceException;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;

/**
*	URLFileLocationImpl.java
*	This class implements the URL primitives used by FileLocation.  These
*	primitives provide the notion of streams and streamIO to FileLocation.
*
**/

public class URLFileLocationImpl extends FileLocationImpl
{
	/**
	 * Created lazily by getFormattedMessage the first time an unsupported action is reported.
	 */
	private PropertiesMsgFile	msgFile;

	/**
	* Public Constructor
	**/
	public URLFileLocationImpl (FileLocation fileLoc)
	{
		super(fileLoc);
	}

	/**
	* Appends data to the filenode or datastream
	* object.  Not supported for URLs.
	**/
	public void append(String streamName) throws ActionNotSupportedException
	{
		// Every method that calls throwNotSupported always throws ActionNotSupportedException;
		// none of them performs its action for URLs. Only changeMediaPath, mountMedia, initialize
		// and reset return quietly without doing anything.
		throwNotSupported("append");
	}

	/**
	* Authenticates the user with the underlying file system.
	* Not supported for URLs.
	**/
	public boolean authenticate() throws ActionNotSupportedException
	{
		throwNotSupported("authenticate");
		// Never reached. The return exists only because the compiler cannot see that
		// throwNotSupported always throws, and the same holds for the returns after the other
		// calls.
		return true;
	}

	/**
	 * Change the media path for removal media systems
	 *
	 * @param storageID the current storage ID of the removable device
	 * @param deviceID the  Plug and Play deviceID value
	 */
	public void changeMediaPath(String storageID, String deviceID)
					throws InstallException
	{
		// This is a NOP
	}

	/**
	* Creates the directory specified in the current context.
	* Not supported for URLs.
	**/

	public boolean createDirectory(String pathName)
			throws ActionNotSupportedException
	{
		throwNotSupported("createDirectory");
		return false;
	}

	/**
	* Gets the clustersize of the underlying file system in bytes.
	**/
	public long getClusterSizeInBytes() throws ActionNotSupportedException
	{
		throwNotSupported("getClusterSizeInBytes");
		return -1L;
	}

	/**
	*	Gets the date and time stamp of a file.  Not supported for URLs.
	**/
	public Date getDateAndTime( String FileLoc )
						throws InstallException
	{
		throwNotSupported("getDateAndTime");
		return null;
	}

	/**
	 *  A utility method to set up a message formatter and assign it some
	 *  values.
	 */
	private String getFormattedMessage(String msgKey, Object sourcePath,
			Object targetPath)
	{
		Object[] msgData;
		String message;

		msgData = new Object[2];
		msgData[0] = sourcePath;
		msgData[1] = targetPath;

		if (msgFile == null)
			msgFile = new PropertiesMsgFile();

		message = msgFile.getMessage(msgKey, msgData);
		return message;
	}

	/**
	* Gets the number of free clusters available to the user.
	* Not supported for URLs.
	**/
	public long getFreeClusters() throws ActionNotSupportedException
	{
		throwNotSupported("getFreeClusters");
		return -1L;
	}

	/**
	* Returns the block size to be used for I/O operations from/to
	* streams.
	**/
	public long getIOBlockSizeInBytes()
	{
		// 32768 bytes, that is 32 KiB per read or write.
		return 32768L;
	}

	/**
	*	Get the input stream associated with the stream name.
	*	@param streamName The name of the stream to be accessed.
	*	@return The InputStream associated with the named stream, or null on failure.
	**/
	public InputStream getInputStream(String streamName)
	{
		InputStream retInputStream = null;

		try
		{
			URL  url = null;
			URLConnection urlConn = null;

			String fullPath = buildFullPathString(streamName);

			url = new URL(fullPath);
			urlConn = url.openConnection();
			// URLConnection reports 0 for an unknown modification time and -1 for an unknown
			// length. A source that gives neither is therefore recorded with a date at the epoch
			// and a size of -1.
			setStreamMetaData(new Date(urlConn.getLastModified()), fullPath,
				urlConn.getContentLength());
			// The metadata is recorded before the stream is opened, so it is set even when this
			// call throws and null is returned.
			retInputStream = urlConn.getInputStream();
		}
		catch (MalformedURLException mfue)
		{
			// null is returned
		}
		catch (UnknownServiceException useex)
		{
			// null is returned
		}
		catch (IOException ioEx)
		{
			// null is returned
		}

		// Returns null on a malformed URL or any I/O failure; other runtime exceptions still
		// propagate.
		return retInputStream;
	}

	/**
	* Get the name of the nearest user container object, either
	* parents or self.
	**/
	public String getNearestUserContainer() throws ActionNotSupportedException
	{
		throwNotSupported("getNearestUserContainer");
		return null;
	}

	/**
	*	Get the output stream associated with the stream name.
	*	@param streamName The name of the stream to be accessed.
	*	@return The OutputStream associated with the named stream, or null on failure.
	**/
	public OutputStream getOutputStream(String streamName)
	{
		OutputStream retOutputStream = null;

		try
		{
			URL  url = null;
			URLConnection urlConn = null;

			String fullPath = buildFullPathString(streamName);

			url = new URL(fullPath);
			urlConn = url.openConnection();
			urlConn.setDoOutput(true);
			// Nothing has been written yet, so the stream is stamped with the current time and a
			// size of 0.
			setStreamMetaData(new Date(), fullPath, 0L);
			// Protocols without output support throw UnknownServiceException here, which becomes a
			// null result.
			retOutputStream = urlConn.getOutputStream();
		}
		catch (MalformedURLException mfue)
		{
			// null is returned
		}
		catch (UnknownServiceException useex)
		{
			// null is returned
		}
		catch (IOException ioEx)
		{
			// null is returned
		}

		return retOutputStream;
	}

	/**
	* Get the name of the server on which the file resides
	**/
	// This method obviously doesn't apply to the URL protocol
	public String getServerName() throws ActionNotSupportedException
	{
		throwNotSupported("getServerName");
		return null;
	}

	/**
	* Gets the datastream attributes of the underlying object.
	* NOTE: These file attributes DO NOT include attributes for
	* a file system object!
	*/
	public BitSet getStreamAttributes(String streamName)
		throws InstallException
	{
		throwNotSupported("getStreamAttributes");
		return null;
	}

	/**
	* Gets the number of bytes in the named datastream.
	* Not supported for URLs.
	**/
	public long getStreamSize (String streamName) throws InstallException
	{
		throwNotSupported("getStreamSize");
		return 0L;
	}

	/**
	* Gets the total number of clusters on the volume
	**/
	public long getTotalClusters() throws ActionNotSupportedException
	{
		throwNotSupported("getTotalClusters");
		return -1L;
	}

	/**
	* Get the filesystem type. This is an arbitrary name given by the
	* environment - such as, NetWare, NFS, DOS, FAT,  etc.
	**/
	public String getType(String pathName)
	{
		// The same answer for every path, including null.
		return "Unknown";
	}

	/**
	*	Initialize method is there for post construction initialization.  See FileLocation.java.
	**/
	public void initialize()
	{
		// Nullified.
	}

	/**
	* Reports whether all file objects can be authenticated?
	**/
	public boolean isAuthenticatable() throws ActionNotSupportedException
	{
		throwNotSupported("isAuthenticatable");
		return false;
	}

	/**
	* Determines whether the pathname is a directory.
	**/
	public boolean isDirectory(String pathName)
		throws ActionNotSupportedException
	{
		throwNotSupported("isDirectory");
		return false;
	}

	/**
	* Indicate whether the underlying medium is removeable
	**/
	public boolean isRemovable() throws ActionNotSupportedException
	{
		throwNotSupported("isRemovable");
		return false;
	}

	/**
	* List all the streams in the file system object.
	**/
	public Enumeration list() throws ActionNotSupportedException
	{
		throwNotSupported("list");
		return null;
	}

	/**
	 * Mount the new media on the system
	 *
	 * @param media the new storage ID of the media
	 * @param mountPoint the mount point of the media
	 */
	public void mountMedia(String media, String mountPoint)
		throws InstallException
	{
		// This is a NOP
	}

	/**
	* Parse the given filepath and return an array of tokens
	* referring to the components of the pathname.  Not supported for URLs.
	**/
	public String[] parse() throws ActionNotSupportedException
	{
		throwNotSupported("parse");
		return null;
	}

	/**
	* Removes the fileSystem object entirely
	**/
	public void remove() throws ActionNotSupportedException
	{
		throwNotSupported("remove");
	}

	/**
	* Renames the named datastream with newStreamName
	**/
	public boolean rename(String currentStreamName, String newStreamName)
		throws ActionNotSupportedException
	{
		throwNotSupported("rename");
		return false;
	}

	/**
	*	Resets the attributes to the values contained in the BitSet.
	**/
	public void reset(BitSet newAttrs) throws InstallException
	{
		// Nullified.
	}

	/**
	 *	Sets the time & date stamp of a file.  Not supported for URLs.
	 *	@param stream Usually the name of the file.
	 *	@param theDate The date to which you wish to set the time & date stamp of the stream/file.
	 */
	public void setDateAndTime(String stream, Date theDate)
				throws InstallException
	{
		throwNotSupported("setDateAndTime");
	}

	/**
	 * Sets the current directory to be the root of the current node.
	 * Not supported for URLs.
	 **/
	public void setPathToCurrentDirectory() throws ActionNotSupportedException
	{
		throwNotSupported("setPathToCurrentDirectory");
	}

	/**
	* sets the named stream datastream attributes to the values
	* contained in the BitSet for the named datastream.
	* NOTE: These file attributes DO NOT include attributes for
	* a file system object!
	**/
	public void setStreamAttributes(String streamName,
					BitSet newAttrs) throws InstallException
	{
		throwNotSupported("setStreamAttributes");
	}

	/**
	 * Utility method which is used to generate an ActionNotSupportedException
	 * with a supplied String object inserted in the message.
	 *
	 * @param action String object which should represent the action which is
	 *               not suported
	 */
	private void throwNotSupported(String action)
		throws ActionNotSupportedException
	{
		// The action name fills the first placeholder of the message; the second is null.
		throw new ActionNotSupportedException(getFormattedMessage(
									"FileLocation.NotSupported",
									action, null));
	}

	/**
	* unlinks the  object in the named fileSystem that
	* is currently accessed by the current context.
	* Not supported for URLs.
	**/
	public void unlink (String fileSystemObjectName)
		throws ActionNotSupportedException
	{
		throwNotSupported("unlink");
	}
}
