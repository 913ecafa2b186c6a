package com.novell.application.install.util;

import com.novell.application.install.netware.NINativeNW;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

/**
 * This class is used to perform file I/O operations on DOS file systems.
 * 
 */
public class NetWareDOSFileLocationImpl extends FileLocationImpl {

	// --- Inner class used to remotely read files

	protected static class MyFileInputStream extends InputStream {
		public MyFileInputStream(NetWareDOSFileLocationImpl owner,
				RemoteNLMProxy remoteNLMProxy, FileLocation fileLocationIn,
				String name) throws IOException {
			this.owner = owner;
			this.remoteNLMProxy = remoteNLMProxy;
			this.name = name;
			// Extract DOS path and copy it to /etc/ on server
			String tmpName = fileLocationIn.getImplPath() + "\\" + this.name;
			// The file is first staged by the proxy under sys/etc on the server, then read from
			// there. Everything up to and including the first ':' is dropped, so "C:\TEMP\A.TXT"
			// is sent as "\TEMP\A.TXT". With no ':', the whole path is sent.
			if (!this.remoteNLMProxy.copyFromDOS(tmpName.substring(tmpName
					.indexOf(':') + 1))) {
				throw new IOException("Remote NLM Proxy error: " + tmpName);
			}
			// The staged copy keeps the bare name, so every stream for the same name on the same
			// server uses the same file in sys/etc.
			this.remoteFileLocation = new FileLocation(
					"netware://Servers/"
							+ this.remoteNLMProxy.getServerName()
							+ "/FileSystem/sys/etc/");
			try {
				this.remoteInputStream = this.remoteFileLocation
						.getInputStream(this.name);
			} catch (InstallException e) {
				throw new IOException("Error opening input stream: "
						+ e.getMessage());
			}
		}

		@Override
		public int available() throws IOException {
			return this.remoteInputStream.available();
		}

		@Override
		public void close() throws IOException {
			// The stream must be closed before the staged copy is removed. The copy is unlinked
			// only if it still exists.
			this.remoteInputStream.close();
			try {
				if ((this.remoteFileLocation.fileExists(this.name) == true)) {
					this.remoteFileLocation.unlink(this.name);
				}
			} catch (InstallException e) {
				throw new IOException("Error closing file: " + e.getMessage());
			}
		}

		@Override
		public void mark(int readLimit) {
			this.remoteInputStream.mark(readLimit);
		}

		@Override
		public boolean markSupported() {
			return this.remoteInputStream.markSupported();
		}

		@Override
		public int read() throws IOException {
			return this.remoteInputStream.read();
		}

		@Override
		public int read(byte[] b) throws IOException {
			return this.remoteInputStream.read(b);
		}

		@Override
		public int read(byte[] b, int off, int len) throws IOException {
			return this.remoteInputStream.read(b, off, len);
		}

		@Override
		public void reset() throws IOException {
			this.remoteInputStream.reset();
		}

		@Override
		public long skip(long n) throws IOException {
			return this.remoteInputStream.skip(n);
		}

		private final NetWareDOSFileLocationImpl owner;
		private String name;
		private FileLocation remoteFileLocation;
		private RemoteNLMProxy remoteNLMProxy;
		private InputStream remoteInputStream;
	};

	// --- Inner class used to remotely write files

	protected static class MyFileOutputStream extends OutputStream {
		/**
		 * Writes go to a staged file in the server's sys/etc directory. Nothing reaches the DOS
		 * path until close.
		 */
		public MyFileOutputStream(NetWareDOSFileLocationImpl owner,
				RemoteNLMProxy remoteNLMProxy, FileLocation fileLocationIn,
				String name) throws IOException {
			this.owner = owner;
			this.remoteNLMProxy = remoteNLMProxy;
			this.name = name;
			this.fileLocation = fileLocationIn;
			this.remoteFileLocation = new FileLocation(
					"netware://Servers/"
							+ this.remoteNLMProxy.getServerName()
							+ "/FileSystem/sys/etc/");
			try {
				this.remoteOutputStream = this.remoteFileLocation
						.getOutputStream(this.name);
			} catch (InstallException e) {
				throw new IOException("Error opening input stream: "
						+ e.getMessage());
			}
		}

		@Override
		public void close() throws IOException {
			// The staged file must be complete before it is copied, so the stream is closed first.
			// If copyToDOS fails, the IOException leaves the staged file in place, because unlink
			// is not reached.
			this.remoteOutputStream.close();
			// Extract DOS path and copy the file from /etc/ on server to it
			String tmpName = this.fileLocation.getImplPath() + "\\"
					+ this.name;
			tmpName = tmpName.substring(tmpName.indexOf(':') + 1);
			if (!this.remoteNLMProxy.copyToDOS(tmpName)) {
				throw new IOException("Remote NLM Proxy error: " + tmpName);
			}
			try {
				this.remoteFileLocation.unlink(this.name);
			} catch (InstallException e) {
				throw new IOException("Error closing file: " + e.getMessage());
			}
		}

		@Override
		public void flush() throws IOException {
			this.remoteOutputStream.flush();
		}

		@Override
		public void write(int b) throws IOException {
			this.remoteOutputStream.write(b);
		}

		@Override
		public void write(byte[] b) throws IOException {
			this.remoteOutputStream.write(b);
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			this.remoteOutputStream.write(b, off, len);
		}

		private final NetWareDOSFileLocationImpl owner;
		private String name;
		private OutputStream remoteOutputStream;
		private FileLocation fileLocation;
		private FileLocation remoteFileLocation;
		private RemoteNLMProxy remoteNLMProxy;
	};

	// --- data members

	private PropertiesMsgFile mf;
	private boolean isLocal = false;

	private FileLocation fileLocation;
	private String fileSeparator = "\\";
	private NINativeNW nativeNetWareRoutines = null;
	private String serverName;
	private RemoteNLMProxy remoteNLMProxy = null;
	private InstallLog log = null;

	// --- ctor

	public NetWareDOSFileLocationImpl(FileLocation fileLocationIn)
			throws InstallException {
		super(fileLocationIn);
		int index;
		this.fileLocation = fileLocationIn;

		// get servername: skip the 13 character prefix, up to the first ':'
		this.serverName = this.fileLocation.getPath().replace('\\', '/')
				.substring(13);
		index = this.serverName.indexOf(':');
		this.serverName = this.serverName.substring(0, index);

		// Determine if this file location is on the server running this code
		String workingDir = System.getProperty("user.dir").replace('\\', '/');
		index = workingDir.indexOf("/");
		if (index != -1) {
			if (workingDir.indexOf(":") != -1) {
				workingDir = workingDir.substring(0, index);
				this.isLocal = this.serverName.equalsIgnoreCase(workingDir);
			}
		}

		this.log = new ToolKit().getLogFile();

		// Exactly one of nativeNetWareRoutines and remoteNLMProxy is set, so each operation picks
		// its branch on isLocal before using either.
		if (this.isLocal) {
			nativeNetWareRoutines = new NINativeNW();
		} else {
			this.remoteNLMProxy = new RemoteNLMProxy(this.serverName, true);
		}
	}

	// --- methods

	/**
	 * Updates the path for this fully qualified pathname string by adding the
	 * value specified by the name argument.
	 * 
	 * @param name
	 *            Directory to be appended to path
	 * @exception com.novell.application.install.ActionNotSupportedException
	 *                if this action is not supported.
	 */
	@Override
	public void append(String name) throws ActionNotSupportedException {
		String fileName;
		if (isNotEmpty(name)) {
			fileName = buildFullPathString(name);
			if (fileName != null) {
				this.fileLocation.setImplPath(fileName);
			}
		}
	}

	/**
	 * Not supported by this implementation.
	 * 
	 * @exception com.novell.application.install.ActionNotSupportedException
	 *                always.
	 */
	@Override
	public boolean authenticate() throws ActionNotSupportedException {
		throwNotSupported("authenticate");
		return true;
	}

	// Given a relative file/path string, attempt to build a fully
	// qualified path
	protected String buildFullPathString(String fileName) {
		// Never returns null. A separator is added after a trailing ':' and between the parts only
		// when neither side already has one. "C:" + "A.TXT" gives "C:\A.TXT", "C:\DIR" + "A.TXT"
		// gives "C:\DIR\A.TXT", and a null name with "C:" gives "C:\". With no prefix, the name
		// alone (or "") is returned.
		String fullPath;
		fullPath = "";
		String prefix = this.fileLocation.getImplPath();
		if (prefix != null) {
			fullPath = fullPath + prefix;
			if (fullPath.endsWith(":")) {
				fullPath = fullPath + this.fileSeparator;
			}
			if (fileName != null && fileName != "") {
				if (!(fullPath.endsWith(this.fileSeparator))
						&& !(fileName.startsWith(this.fileSeparator))) {
					fullPath = fullPath + this.fileSeparator;
				}
				fullPath = fullPath + fileName;
			}
		} else if (fileName != null) {
			fullPath = fullPath + fileName;
		}
		return fullPath;
	}

	/**
	 * Change media path. Does nothing in this implementation.
	 */
	@Override
	public void changeMediaPath(String newPath, String filePath)
			throws InstallException {
	}

	/**
	 * Creates a directory with the given name, relative to the path
	 * represented by this FileLocation.
	 * 
	 * @param name
	 *            Name of the directory to be created.
	 * @return True if the directory was created.
	 */
	@Override
	public boolean createDirectory(String name)
			throws ActionNotSupportedException {
		boolean created;
		String fullPath;
		created = false;
		if (isNotEmpty(name)) {
			fullPath = buildFullPathString(name);
			if (this.isLocal) {
				try {
					// Uses the relative name, and the location resolves the full path. An
					// InstallException leaves the result false.
					this.fileLocation.createDirectory(name);
					created = true;
				} catch (InstallException e) {
				}
			} else {
				// Remote mode
				created = this.remoteNLMProxy.makeDOSDirectory(fullPath
						.substring(fullPath.indexOf(':') + 1));
			}
		}
		return created;
	}

	/**
	 * Get the size of a disk cluster, from the native routines in local mode
	 * and as reported by the remote server otherwise.
	 * 
	 * @return Size of the cluster.
	 */
	@Override
	public long getClusterSizeInBytes() throws ActionNotSupportedException {
		String path = this.fileLocation.getImplPath();
		if (this.isLocal) {
			return this.nativeNetWareRoutines.getDosNativeClusterSize(path
					.getBytes());
		}
		return this.remoteNLMProxy.getDOSClusterSize(path.substring(path
				.indexOf(':') + 1));
	}

	private String getCurrentWorkingDir() throws ActionNotSupportedException {
		String currentWorkingDirectory;
		currentWorkingDirectory = null;
		if (this.isLocal) {
			byte[] byteArray;
			byteArray = this.nativeNetWareRoutines.nativeGetCurrentDirectory();
			if (byteArray != null) {
				// If a ':' appears after the first '/', everything up to and including that '/' is
				// dropped. For example, "SRV1/SYS:X" becomes "SYS:X".
				currentWorkingDirectory = new String(byteArray, 0,
						byteArray.length);
				// If a ':' follows the first '/', drop everything up to and
				// including that '/'
				if (currentWorkingDirectory.indexOf(':') > currentWorkingDirectory
						.indexOf('/')) {
					currentWorkingDirectory = currentWorkingDirectory
							.substring(currentWorkingDirectory.indexOf('/') + 1);
				}
			}
		} else {
			currentWorkingDirectory = this.remoteNLMProxy
					.getDosCurrentWorkingPath();
		}
		return currentWorkingDirectory;
	}

	/**
	 * Gets the date and time the given file was last modified.
	 * 
	 * @param name
	 *            Name of the file to get the date/timestamp from, relative to
	 *            the path represented by this FileLocation
	 * @return Date object that encapsulates the date and time information
	 */
	@Override
	public Date getDateAndTime(String name) throws InstallException {
		Date dateReturned;
		String fullPath;
		dateReturned = null;
		if (isNotEmpty(name)) {
			fullPath = buildFullPathString(name);
			if (this.isLocal) {
				long result;
				result = this.nativeNetWareRoutines
						.getNetWareDOSFileTime(fullPath.getBytes());
				int fileTime;
				int fileDate;
				int year, month, day, hour, minute, second;

				// LOWORD = Time, HIWORD = Date
				fileTime = (int) (result & 0xffff);
				// The native value packs a DOS time in the low 16 bits and a DOS date in the high
				// bits. For example, the time word 0x6A3C gives hour 0x6A3C >> 11 = 13, minute
				// (0x6A3C >> 5) & 0x3F = 17 and second (0x3C & 0x1F) * 2 = 56, so 13:17:56.
				fileDate = (int) (result >> 16);

				// Convert upper word
				// year(7b)< month(4b)< day(5b)
				year = (fileDate >> 9) + 1980;
				// Get rid of day component
				month = fileDate >> 5;
				// Keep the month in the lower 4 bits
				month = month & 0xf;
				// Extract day - Just get lower 5 bits
				day = fileDate & 0x1f;

				// Convert lower word
				// hours(5b)< minutes(6b)< sec/2(5b)
				hour = fileTime >> 11;
				// Get rid of seconds component
				minute = fileTime >> 5;
				// Isolate minutes component
				minute = minute & 0x3f;
				// Extract seconds/2 from the lower 5 bits
				second = fileTime & 0x1f;
				// The stored value is in units of two seconds
				second = second << 1;
				// Construct a date object
				Calendar myCal = Calendar.getInstance(TimeZone.getDefault());
				// DOS months run from 1 to 12 but Calendar months start at 0, hence month - 1. A
				// stored year field of 0 means 1980.
				myCal.set(year, month - 1, day, hour, minute, second);
				dateReturned = myCal.getTime();
			} else {
				dateReturned = this.remoteNLMProxy.getFileDateTime(fullPath
						.substring(fullPath.indexOf(':') + 1));
			}
		}
		return dateReturned;
	}

	/**
	 * Get the total number of free disk clusters.
	 * 
	 * @return Number of free clusters. -1 if the path is empty in local mode
	 */
	@Override
	public long getFreeClusters() throws ActionNotSupportedException {
		String path;
		long nbrFreeClusters;
		nbrFreeClusters = -1;
		path = this.fileLocation.getImplPath();
		if (this.isLocal) {
			// Local mode returns -1 for a null or empty path without calling the native layer.
			if (path != null && path.compareTo("") != 0) {
				nbrFreeClusters = this.nativeNetWareRoutines
						.getDosNativeDiskSpaceAvail(path.getBytes());
			}
		} else {
			// Remote mode
			nbrFreeClusters = this.remoteNLMProxy
					.getDOSFreeClusters(path.substring(path.indexOf(':') + 1));
		}
		return nbrFreeClusters;
	}

	/**
	 * Returns the block size (in bytes) that is optimal for doing I/O access on
	 * this file location.
	 * 
	 * @return Optimum size (in bytes) for I/O reads of the file system
	 *         represented by this FileLocation.
	 */
	@Override
	public long getIOBlockSizeInBytes() {
		// The block size is fixed at 32 KiB for every path and mode.
		return 32768;
	}

	/**
	 * Returns a new input stream for reading the file with the given name,
	 * relative to the path represented by this FileLocation.
	 * 
	 * @param name
	 *            Name of the file to be opened.
	 * @return InputStream, or null if name does not exist or is invalid.
	 */
	@Override
	public InputStream getInputStream(String name) throws InstallException {
		InputStream streamToReturn;
		String fullPath;
		streamToReturn = null;
		if (isNotEmpty(name)) {
			// The stream metadata is recorded before the file is opened. A missing file, or an
			// IOException, yields null rather than an exception.
			if (this.isLocal) {
				try {
					fullPath = buildFullPathString(name);
					File file = new File(fullPath);
					if (file.exists()) {
						setStreamMetaData(new Date(file.lastModified()),
								fullPath, file.length(),
								getStreamAttributes(name));
						streamToReturn = new FileInputStream(file);
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				// Remote mode
				try {
					streamToReturn = new MyFileInputStream(this,
							this.remoteNLMProxy, this.fileLocation, name);
				} catch (IOException e) {
					processLog("Cannot create InputStream: " + e.getMessage());
					streamToReturn = null;
				}
			}
		}
		return streamToReturn;
	}

	/**
	 * Not supported by this implementation.
	 * 
	 * @exception com.novell.application.install.ActionNotSupportedException
	 *                always.
	 */
	@Override
	public String getNearestUserContainer() throws ActionNotSupportedException {
		throwNotSupported("getNearestUserContainer");
		return null;
	}

	/**
	 * Returns a new output stream for writing to the file with the given name,
	 * relative to the path represented by this FileLocation.
	 * 
	 * @param name
	 *            Name of the file to be opened or created.
	 * @return OutputStream, or null if name is invalid.
	 */
	@Override
	public OutputStream getOutputStream(String name) throws InstallException {
		OutputStream streamToReturn;
		String fullPath;
		streamToReturn = null;
		if (isNotEmpty(name)) {
			if (this.isLocal) {
				try {
					fullPath = buildFullPathString(name);
					File file = new File(fullPath);
					if (file.exists()) {
						setStreamMetaData(new Date(file.lastModified()),
								fullPath, file.length(),
								getStreamAttributes(name));
					} else {
						// A file that does not exist yet is described with the current time and
						// size 0. FileOutputStream creates it, or truncates an existing one.
						setStreamMetaData(new Date(), fullPath, (long) (0));
					}
					streamToReturn = new FileOutputStream(file);
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				// Remote mode
				try {
					streamToReturn = new MyFileOutputStream(this,
							this.remoteNLMProxy, this.fileLocation, name);
				} catch (IOException e) {
					processLog("Cannot create OutputStream: " + e.getMessage());
					streamToReturn = null;
				}
			}
		}
		return streamToReturn;
	}

	/**
	 * Returns the server name
	 * 
	 * @return Host name of the server represented by this FileLocation.
	 */
	@Override
	public String getServerName() throws ActionNotSupportedException {
		return this.serverName;
	}

	/**
	 * Get the current attributes of a file, directory, or other stream,
	 * relative to the path represented by this FileLocation.
	 * 
	 * @param name
	 *            Name of the file or directory.
	 * @return BitSet of attributes, or null if name is empty.
	 */
	@Override
	public BitSet getStreamAttributes(String name) throws InstallException {
		String fullPath;
		BitSet attribs;
		attribs = null;
		if (isNotEmpty(name)) {
			fullPath = buildFullPathString(name);
			if (this.isLocal) {
				attribs = new BitSet();
				long attribBits;
				attribBits = 0;
				attribBits = this.nativeNetWareRoutines
						.nativeGetStreamAttributes(fullPath.getBytes());
				// Map native attribute flags to BitSet positions
				if ((attribBits & 1) != 0) {
					attribs.set(1);
				}
				if ((attribBits & 2) != 0) {
					attribs.set(2);
				}
				if ((attribBits & 4) != 0) {
					attribs.set(3);
				}
				if ((attribBits & 8) != 0) {
					attribs.set(4);
				}
				if ((attribBits & 0x10) != 0) {
					attribs.set(5);
				}
				if ((attribBits & 0x20) != 0) {
					attribs.set(6);
				}
			} else {
				// Remote mode
				attribs = this.remoteNLMProxy.getFileAttributes(fullPath
						.substring(fullPath.indexOf(':') + 1));
			}
		}
		return attribs;

	}

	/**
	 * Get the size of the stream, relative to the path represented by this
	 * FileLocation.
	 * 
	 * @param name
	 *            Name of the stream to get size information.
	 * @return Size of the stream
	 */
	@Override
	public long getStreamSize(String name) throws InstallException {
		String fullPath;
		long size;
		size = 0;
		if (isNotEmpty(name)) {
			fullPath = buildFullPathString(name);
			if (this.isLocal) {
				size = this.nativeNetWareRoutines
						.getNetWareDOSFileSize(fullPath.getBytes());
			} else {
				// Remote mode
				size = this.remoteNLMProxy.getStreamSize(fullPath
						.substring(fullPath.indexOf(':') + 1));
			}
		}
		return size;
	}

	/**
	 * Get the total number of disk clusters.
	 * 
	 * @return Number of clusters. -1 if the path is empty in local mode
	 */
	@Override
	public long getTotalClusters() throws ActionNotSupportedException {
		String path;
		long totalNbrClusters;
		totalNbrClusters = -1;
		path = this.fileLocation.getImplPath();
		if (this.isLocal) {
			if (path != null && path.compareTo("") != 0) {
				totalNbrClusters = this.nativeNetWareRoutines
						.getDosNativeTotalDiskSpace(path.getBytes());
			}
		} else {
			// Remote mode
			totalNbrClusters = this.remoteNLMProxy.getDOSTotalClusters(path
					.substring(path.indexOf(':') + 1));
		}
		return totalNbrClusters;
	}

	/**
	 * Gets the type of a file at this FileLocation.
	 * 
	 * @param name
	 *            Name of the file.
	 * 
	 * @return "Directory" if name is a directory, otherwise "File".
	 */
	@Override
	public String getType(String name) throws ActionNotSupportedException {
		String typeReturned;

		typeReturned = "File";
		// An empty or null name is not a directory, so it reports "File".
		if (isDirectory(name)) {
			typeReturned = "Directory";
		}
		return typeReturned;
	}

	/**
	 * Does nothing in this implementation.
	 */
	@Override
	public void initialize() {
	}

	/**
	 * Not supported by this implementation.
	 */
	@Override
	public boolean isAuthenticatable() throws ActionNotSupportedException {
		throwNotSupported("isAuthenticatable");
		return false;
	}

	@Override
	public boolean isDirectory(String name) throws ActionNotSupportedException {
		boolean bool;
		String fullPath;
		bool = false;
		if (isNotEmpty(name)) {
			fullPath = buildFullPathString(name);
			if (this.isLocal) {
				if (fullPath != null) {
					// Local mode decides from the path text alone: a path ending in ':' or the
					// separator counts as a directory.
					if ((fullPath.endsWith(":"))
							|| (fullPath.endsWith(fileSeparator)))
						bool = true;
				} else {
					try {
						BitSet attributes;
						attributes = getStreamAttributes(name);
						if (attributes.get(6) == true) {
							bool = true;
						}
					} catch (InstallException e) {
					}
				}
			} else {
				// Remote mode

				bool = this.remoteNLMProxy.isADirectory(fullPath
						.substring(fullPath.indexOf(':') + 1));
			}
		}
		return bool;
	}

	private boolean isNotEmpty(String param) {
		return (param != null && (!(param.equals(""))));
	}

	/**
	 * Not supported by this implementation.
	 */
	public boolean isRemovable() throws ActionNotSupportedException {
		throwNotSupported("isRemovable");
		return false;
	}

	/**
	 * Creates an enumeration over the names which exist under the current path
	 * contained in this FileLocation.
	 * 
	 * @return The Enumeration may be empty but is not null.
	 */
	@Override
	public Enumeration list() throws ActionNotSupportedException {
		if (this.isLocal)
			return new Enumerator();
		else
			return new DOSEnumerator();
	}

	// Manual test against the server given as first argument.
	public static void main(final String args[]) {
		if (args.length == 0) {
			System.out.println("Must supply a valid server name.");
			return;
		}
		FileLocation fileLoc = new FileLocation(args[0] + ":C:\\");
		try {
			System.out.println("Check attribs: "
					+ fileLoc.getStreamAttributes("autoexec.bat").toString());
			InputStream is = fileLoc.getInputStream("autoexec.bat");
			if (is != null) {
				try {
					byte[] testBuf = new byte[255];
					is.read(testBuf);
					System.out.println("InputStream: "
							+ new String(testBuf));
					is.close();
				} catch (IOException ioe) {
					System.out.println("Read failed");
				}

				System.out.println("Date/Time: "
						+ fileLoc.getDateAndTime("autoexec.bat").toString());
				fileLoc.setDateAndTime("autoexec.bat", new Date());
				System.out.println("Check date/time: "
						+ fileLoc.getDateAndTime("autoexec.bat").toString());
				System.out.println("Check size: "
						+ fileLoc.getStreamSize("autoexec.bat"));
				if (fileLoc.rename("autoexec.abc", "aaaa.abc")) {
					System.out.println("Check size: "
							+ fileLoc.getStreamSize("aaaa.abc"));
				} else {
					System.out.println("Rename failed");
				}
			} else {
				throw new InstallException("Unable to get input stream");
			}
		} catch (InstallException e) {
		}
		Enumeration fileList;
		try {
			fileList = fileLoc.list();
			if (fileList != null) {
				while (fileList.hasMoreElements()) {
					System.out.println((String) fileList.nextElement());
				}
			}
			fileLoc.unlink("AAAA.ABC");
		} catch (Exception e) {
			System.out.println("listing directory failed");
		}
	}

	/**
	 * Mounts media. Does nothing in this implementation.
	 * 
	 * @param path
	 *            Path name
	 * @param name
	 *            Display name
	 */
	@Override
	public void mountMedia(String path, String name) throws InstallException {
	}

	/**
	 * Breaks the path of this FileLocation into its component parts,
	 * separated by the delimiter, and returns them as an array of Strings.
	 * 
	 * @return String[] of path components.
	 * @exception com.novell.application.install.ActionNotSupportedException
	 *                if this action is not supported.
	 */
	@Override
	public String[] parse() throws ActionNotSupportedException {
		boolean uncPath = false;
		String path = this.fileLocation.getImplPath();
		String[] arrParse = null;
		if (path != null) {
			// The leading slashes may be for a UNC path
			// Need to patch them up
			uncPath = path.startsWith("\\\\");
		}
		String fullPath;
		fullPath = buildFullPathString("");
		// StringTokenizer drops runs of separators, so the leading "\\" of a UNC path is put back
		// on the first token. For example, "\\SRV\VOL\DIR" becomes {"\\SRV", "VOL", "DIR"}.
		// countTokens sizes the array exactly.
		StringTokenizer strToken = new StringTokenizer(fullPath,
				this.fileSeparator, false);
		arrParse = new String[strToken.countTokens()];
		int i = 0;
		while (true) {
			try {
				if (!strToken.hasMoreElements())
					break;
				arrParse[i] = (String) strToken.nextElement();
				if (i == 0 && uncPath) {
					arrParse[i] = "\\\\" + arrParse[i];
				}
			} catch (NoSuchElementException e) {
				break;
			}
			i++;
		}
		return arrParse;
	}

	/**
	 * Writes a message string to the applications log file
	 * 
	 * @param msgStringToWrite
	 *            Message to be sent to the applications log file
	 */
	protected void processLog(final String msgStringToWrite) {

		// The log is fetched again if the constructor got none. If there is still no log, the
		// message is dropped.
		if (this.log == null) {
			this.log = new ToolKit().getLogFile();
		}
		if (this.log != null) {
			this.log.writeLogFile(this, 1, 1, 0, msgStringToWrite);
		}
	}

	/**
	 * Removes the last component from the path represented by this
	 * FileLocation.
	 * 
	 * @exception com.novell.application.install.ActionNotSupportedException
	 *                if this action is not supported.
	 */
	@Override
	public void remove() throws ActionNotSupportedException {

		String tempPath;
		int index;
		try {
			tempPath = this.fileLocation.getImplPath();
			// Drops the last component: "C:\DIR\SUB" becomes "C:\DIR" and "C:\DIR" becomes "C:".
			// If no separator exists, or the only one is at index 0, the path becomes empty.
			index = tempPath.lastIndexOf(this.fileSeparator);
			if (index > 0) {
				tempPath = tempPath.substring(0, index);
				if (tempPath != null) {
					this.fileLocation.setImplPath(tempPath);
				}
			} else {
				this.fileLocation.setImplPath("");
			}
		} catch (StringIndexOutOfBoundsException e) {
		}
	}

	/**
	 * Renames the file or directory named from to the name given by to. Both
	 * names are relative to the path represented by this FileLocation.
	 * 
	 * If the file is not writable, its attributes are changed for the rename
	 * and the original attributes are set on the renamed file afterwards.
	 * 
	 * @param from
	 *            Original filename
	 * @param to
	 *            New filename
	 * @return True if the rename was attempted
	 */
	@Override
	public boolean rename(String from, String to)
			throws ActionNotSupportedException {
		String fromPath, toPath;
		boolean status;
		status = false;
		if (isNotEmpty(from) && isNotEmpty(to)) {
			fromPath = buildFullPathString(from);
			toPath = buildFullPathString(to);
			if (this.isLocal) {
				BitSet attributes = null;
				File namesIn = new File(fromPath);
				if (namesIn.exists()) {
					try {
						boolean changed;
						File namesToReturn;
						changed = false;
						namesToReturn = new File(toPath);
						// A file that cannot be written gets index 4 (native 0x08) added for the
						// rename. The saved set is then applied to the new name.
						if (!namesIn.canWrite()) {
							changed = true;
							BitSet currentAttributes = getStreamAttributes(from);
							// save the original attributes
							attributes = (BitSet) currentAttributes.clone();
							currentAttributes.set(4);
							setStreamAttributes(from, currentAttributes);
						}
						// The result is true once the rename is attempted, whatever renameTo
						// returns.
						status = true;
						namesIn.renameTo(namesToReturn);
						if (changed && attributes != null) {
							setStreamAttributes(to, attributes);
						}
					} catch (Exception e) {
						// set everything back to what it was
						try {
							setStreamAttributes(from, attributes);
						} catch (InstallException e1) {
							// swallow this exception
						}
					}
				}
			} else {
				// Remote mode

				status = this.remoteNLMProxy.renameDOSFile(fromPath
						.substring(fromPath.indexOf(':') + 1), toPath
						.substring(toPath.indexOf(':') + 1));

			}
		}
		return status;
	}

	/**
	 * Reset attributes. Does nothing in this implementation.
	 * 
	 * @param a
	 *            Attributes to be reset to values supplied in the BitSet.
	 */
	@Override
	public void reset(BitSet a) throws InstallException {
	}

	/**
	 * Set the date and time of a file or directory to that specified by Date.
	 * The name is relative to the path represented by this FileLocation.
	 * 
	 * @param name
	 *            Name of the file or directory to have date set
	 * @param date
	 *            Date object that encapsulates the date and time information to
	 *            be set.
	 */
	@Override
	public void setDateAndTime(String name, Date date) throws InstallException {
		String fullPath;
		if (isNotEmpty(name) && date != null) {
			fullPath = buildFullPathString(name);
			if (this.isLocal) {
				Calendar myCal = Calendar.getInstance(TimeZone.getDefault());
				myCal.setTime(date);
				// The native call takes the year as an offset from 1900 and Calendar's zero-based
				// month, not the packed DOS form that getDateAndTime reads.
				this.nativeNetWareRoutines.nativeSetDateAndTime(
						fullPath.getBytes(), myCal.get(Calendar.YEAR) - 1900,
						myCal.get(Calendar.MONTH),
						myCal.get(Calendar.DAY_OF_MONTH),
						myCal.get(Calendar.HOUR_OF_DAY),
						myCal.get(Calendar.MINUTE), myCal.get(Calendar.SECOND));

			} else {
				// Remote mode

				this.remoteNLMProxy.setFileDateTime(fullPath.substring(fullPath
						.indexOf(':') + 1), date);
			}
		}
	}

	/**
	 * Sets path to the current working directory. Not supported in remote
	 * mode.
	 */
	@Override
	public void setPathToCurrentDirectory() throws ActionNotSupportedException {
		String currentDir;
		// The working directory is read in both modes, but only local mode uses it.
		currentDir = getCurrentWorkingDir();
		if (this.isLocal) {
			if (currentDir != null) {
				this.fileLocation.setImplPath(currentDir);
			}
		} else {
			// Remote mode
			throwNotSupported("setPathToCurrentDirectory");
		}
	}

	/**
	 * Set the current attributes for a file, directory, or other stream,
	 * relative to the path represented by this FileLocation.
	 * 
	 * @param name
	 *            Name of the file or directory.
	 * @param attribs
	 *            Attributes to be set with values represented in BitSet for the
	 *            file or directory.
	 */
	@Override
	public void setStreamAttributes(String name, BitSet attribs)
			throws InstallException {
		String fullPath;
		if (isNotEmpty(name) && attribs != null) {
			int nativeFlag = 0;
			fullPath = buildFullPathString(name);
			if (this.isLocal) {
				// Map BitSet positions to native attribute flags
				if (attribs.get(0) == true) {
					nativeFlag = nativeFlag | 0;
				}
				if (attribs.get(1) == true) {
					nativeFlag = nativeFlag | 1;
				}
				if (attribs.get(2) == true) {
					nativeFlag = nativeFlag | 2;
				}
				if (attribs.get(3) == true) {
					nativeFlag = nativeFlag | 4;
				}
				if (attribs.get(4) == true) {
					nativeFlag = nativeFlag | 8;
				}
				if (attribs.get(5) == true) {
					nativeFlag = nativeFlag | 0x10;
				}
				this.nativeNetWareRoutines.nativeSetStreamAttributes(
						fullPath.getBytes(), nativeFlag);
			} else {
				// Remote mode
				this.remoteNLMProxy.setFileAttributes(fullPath
						.substring(fullPath.indexOf(':') + 1), attribs);
			}
		}
	}

	/**
	 * Always throws. The PropertiesMsgFile is created on first use and reused afterwards.
	 */
	private void throwNotSupported(String method)
			throws ActionNotSupportedException {
		String messageOps[] = { method, null };
		if (mf == null) {
			mf = new PropertiesMsgFile();
		}
		String msg = mf.getMessage("FileLocation.NotSupported", messageOps);
		throw new ActionNotSupportedException(msg);
	}

	/**
	 * Deletes the file or directory with the given name, relative to the path
	 * represented by this FileLocation.
	 * 
	 * @param name
	 *            Name of the file or directory to be un-linked
	 */
	@Override
	public void unlink(String name) throws ActionNotSupportedException {
		String fullPath;
		if (isNotEmpty(name)) {
			fullPath = buildFullPathString(name);
			if (this.isLocal) {

				// Indices 1 to 4 (native 0x0F) are set before deleting. If setting them throws
				// InstallException, the delete is not attempted.
				BitSet tempBitSet = new BitSet();
				tempBitSet.set(3);
				tempBitSet.set(4);
				tempBitSet.set(1);
				tempBitSet.set(2);
				try {
					setStreamAttributes(name, tempBitSet);
					File fileToDelete = new File(fullPath);
					fileToDelete.delete();
				} catch (InstallException e) {
				}

			} else {
				// Remote mode
				this.remoteNLMProxy.unlinkDOSFile(fullPath.substring(fullPath
						.indexOf(':') + 1));
			}
		}
	}

	// ------ Inner class

	private class DOSEnumerator implements Enumeration {
		/**
		 * The path is sent without its part up to the first ':'. An empty path leaves fileList
		 * null, giving an empty enumeration.
		 */
		public DOSEnumerator() {
			String tempName;
			tempName = buildFullPathString(null);
			if (tempName != null && tempName.equals("") == false) {
				// Strip off everything up to the first ':'
				tempName = tempName
						.substring(tempName.indexOf(':') + 1);
				this.fileList = remoteNLMProxy.getDOSFileList(tempName);
			}
		}

		public boolean hasMoreElements() {
			if (this.fileList == null) {
				return false;
			}
			return this.currentIndex < this.fileList.size();
		}

		public Object nextElement() {
			// Reading past the end throws, as Vector.elementAt does. Callers check hasMoreElements
			// first.
			return this.fileList.elementAt(this.currentIndex++);

		}

		private Vector fileList = null;
		private int currentIndex = 0;
	};

	private class Enumerator implements Enumeration {
		/**
		 * Only an empty path fills the list, using the comma-separated drive string from the
		 * native layer. For example, "A,B" yields "A" then "B", and empty tokens are skipped. With
		 * any other path, fileList stays null and the enumeration is empty.
		 */
		public Enumerator() {
			String tempName;
			tempName = buildFullPathString(null);
			if (tempName == null || tempName.equals(""))
			{
				// Without a path, enumerate over the list of drives
				byte[] byteArray;
				byteArray = nativeNetWareRoutines.nativeGetDriveList();
				if (byteArray == null || byteArray.length == 0) {
					return;
				}
				try {
					String tempDriveList;
					int index = 0;
					tempDriveList = new String(byteArray, 0, byteArray.length);
					StringTokenizer strToken = new StringTokenizer(
							tempDriveList, ",", false);
					this.fileList = new String[strToken.countTokens()];
					while (true) {
						if (!strToken.hasMoreElements())
							break;
						fileList[index] = (String) strToken.nextElement();
						index++;
					}
				} catch (NoSuchElementException e) {
				} catch (StringIndexOutOfBoundsException e) {
				}
			}
		}

		public boolean hasMoreElements() {
			if (this.fileList == null) {
				return false;
			}
			return this.currentIndex < this.fileList.length;
		}

		public Object nextElement() {
			return this.fileList[this.currentIndex++];
		}

		private String[] fileList;
		private int currentIndex = 0;
	};

}
