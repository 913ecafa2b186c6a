/*
 * Base for file-location back ends. Subclasses supply authentication, listing, space figures,
 * streams, media handling and attribute setting; this class supplies defaults and a name-keyed
 * cache of stream metadata. Names passed to createDirectory, getStreamMetaData and
 * releaseStreamMetaData are first resolved against the owning FileLocation's impl path by
 * buildFullPathString.
 */
package com.novell.application.install;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;

/**
 <p><code>FileLocationImpl</code> abstract implementation class for <i>Browsable</i>
 file stream readers/writers that provide basic structural (meta-data) information about the
 present file stream.<p>
 
 <p>This class is the partner class to the <code>FileLocation</code> class.
 The <code>FileLocation</code> class acts as factory and bean class for this
 implementation class.</p>
 
 <p>This class is abstract.  Its subclasses are responsible for providing the meta-data
 required in order to read or write/create a file stream.</p>

 @see FileLocation
*/

public abstract class FileLocationImpl
{
	
		protected boolean isNetWare;  // OS type 1 is NetWare
		
		/**
		 * Created on the first setStreamMetaData call; until then every lookup returns null.
		 */
		protected HashCache streamList;
		protected FileLocation fileLocation;
	
		/**
		 <p>Constructor which relates impl class with the parent bean class.</p>
		 
		 @param            fileLoc    reference to <code>FileLocation</code> class
		 
		 */
		public FileLocationImpl(FileLocation fileLoc)
		{
			fileLocation = fileLoc;
			isNetWare = (Util.getOStype() == 1);
		}    
		
		public abstract boolean isAuthenticatable() throws InstallException;
		
		public abstract boolean authenticate() throws InstallException;
		
		/**
		 * The default reports authenticated without calling authenticate; subclasses that need a
		 * login override it.
		 */
		public boolean isAuthenticated() throws InstallException { return true; };
	
		public abstract void initialize() throws InstallException;

		public abstract Enumeration list() throws InstallException; 

		public String getType(String name) throws InstallException
		{
			// The root of a location that has no impl path counts as the namespace itself. Any
			// other name is classified by the subclass's isDirectory.
			if (name.equals("") && fileLocation.getImplPath() == null) { return "Namespace"; }
			else if (isDirectory(name)) { return "Directory"; }
			else { return "File"; }
		}
	
		public long getIOBlockSizeInBytes() throws InstallException
		{
			// Default transfer block of 32768 bytes; subclasses may override it.
			return 32768;  //32K
		}
		public abstract long getClusterSizeInBytes() throws InstallException;

		public abstract long getTotalClusters() throws InstallException;
		
		public abstract long getFreeClusters() throws InstallException;
	
		public boolean createDirectory(String name) throws InstallException
		{
			name = buildFullPathString(name);
			File f = new File(name);
			// Creates any missing parent directories. It returns false when nothing was created,
			// including when the directory already exists.
			return f.mkdirs();
		}

		/**
		 * Default does nothing; subclasses that can delete override it.
		 */
		public void unlink(String name) throws InstallException
		{
		}
	
		public abstract void changeMediaPath(String path, String browsableRelativePath)	throws InstallException;

		public abstract void mountMedia(String path, String newRubberState) throws InstallException;

		public abstract void setDateAndTime(String name, Date d) throws InstallException;

		public abstract void setStreamAttributes(String name, java.util.BitSet b) throws InstallException;

		public abstract void setPathToCurrentDirectory() throws InstallException;

		public void reset(BitSet filterSet) throws InstallException {}

		public abstract InputStream getInputStream(String name) throws InstallException;

		public abstract OutputStream getOutputStream(String name) throws InstallException;

		public abstract void remove() throws InstallException;

    public abstract boolean isDirectory(String name ) throws InstallException;

		public abstract String[] parse() throws InstallException;

		public abstract void append( String j ) throws InstallException;

		public abstract String getNearestUserContainer() throws InstallException;

		public char getPathSeparator() throws InstallException { return '\\'; }
		
		protected void setStreamMetaData(Date d, String name, long size, BitSet bs)
		{
			// Only the first registration of a name is kept, and later calls for the same name are
			// ignored. The name is used as given and is not resolved, so it must already be the
			// full path for getStreamMetaData to find it.
			if ( searchListForStream(name) == null)
			{
				if (streamList == null) { streamList = new HashCache(); }
				
				StreamMetaData smd = new StreamMetaData(this, d, name, size, bs);
				
				streamList.put(name, smd);
			}
		}

		protected void setStreamMetaData(Date d, String name, long size)
		{
			setStreamMetaData(d, name, size, null);
		}

		protected StreamMetaData searchListForStream(String title)
		{
			if (streamList != null && title != null) {

				return (StreamMetaData) streamList.get(title);
			} else { return null; }
		}

		public void releaseStreamMetaData(String streamName)
		{
			// The name is resolved exactly as in getStreamMetaData, so both reach the same cache
			// key.
			streamName = buildFullPathString(streamName);
			
			if (streamList != null) {
				streamList.remove(streamName);
			}
		}

		public StreamMetaData getStreamMetaData(String streamName)
		{
			return searchListForStream(buildFullPathString(streamName));
		}
		
		protected String buildFullPathString(String name)
		{
			String out = "";
			// Uses the JVM's file separator, not getPathSeparator, which returns '\\' by default.
			String sep = System.getProperty("file.separator");
			
			String namespaceImplPath = fileLocation.getImplPath();
			
			if ( namespaceImplPath != null )
			{	out += namespaceImplPath;
				if (name != null && !name.equals(""))
				{
					// One separator is inserted only when neither side supplies it. For example,
					// "/opt/x" plus "a" gives "/opt/x/a", "/opt/x/" plus "a" gives "/opt/x/a", and
					// an empty or null name gives "/opt/x". With no impl path, the name is
					// returned alone, or "" when it is null.
					if ( namespaceImplPath.endsWith(sep) == false && name.startsWith(sep) == false )
					{
						out += sep;
					}
					out += name;
				}
			}
			else if (name != null) { out += name; }
			
			return out;
		}			

}
