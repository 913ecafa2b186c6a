package com.novell.zenworks.common.inventory.ifs.server;

import com.novell.zenworks.common.inventory.ifs.server.io.InventoryFile;
import com.novell.zenworks.common.inventory.ifs.utils.FileLock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Implementation of inventory file class. InventoryFileImpl represents an file
 * that has been opened by the server on behalf of a client, for transfer
 * operations to or from the client.
 * <p>
 * This class tracks the file open mode, the last access time and who is
 * currently accessing the file. It is primarily intended for use with the file
 * file transfer service. However, it leverages off of the following classes in
 * the <code>com.novell.zenworks.common.inventory.ifs.utils</code> package to
 * manage file access:
 * <ul>
 * <li><code>FileLock</code>: Class for locking files. To use it for locking
 * a file, an instance of this class is passed to a
 * <code>InventoryFileImpl</code> constructor.</li>
 * </ul>
 * </p>
 *  
 */
public class InventoryFileImpl implements InventoryFile {

	/**
	 * Manages the locking of files.
	 */
	protected FileLock fileLock;

	/**
	 * File returned by the file lock when the original file was locked.
	 */
	protected File lockedFile;

	/**
	 * Original file specification.
	 * <p>
	 * Reference to the original fully qualified file name.
	 * </p>
	 */
	protected File originalFile;

	/**
	 * File I/O access to the file.
	 * <p>
	 * Reference to the <code>RandomAccessFile</code> object that was created
	 * to manage access to the file.
	 * </p>
	 */
	protected RandomAccessFile file;

	/**
	 * Ideal file access mode for this file.
	 * <p>
	 * This field represents the file access mode that should best satisfy
	 * access to the file.
	 * </p>
	 */
	protected int mode;

	/**
	 * Last access time.
	 * <p>
	 * Represents the point in time when the file was accessed.
	 * </p>
	 */
	protected long lastAccessTime;

	/**
	 * Remote file ID of the file.
	 * <p>
	 * Notional remote file ID for this file. This is typically used by a client
	 * of this file, to specify the file it wants to access.
	 * </p>
	 */
	protected int fileID;

	/**
	 * File access mode: Read file.
	 * <p>
	 * Used to specify that a file is to be opened in read mode where read
	 * access is allowed by the file.
	 * </p>
	 */
	private static final String READ_MODE = "r";

	/**
	 * File access mode: Write file.
	 * <p>
	 * Used to specify that a file is to be opened in read/write mode where
	 * read/write access is allowed by the file.
	 * </p>
	 */
	private static final String WRITE_MODE = "rw";

	/**
	 * Address for owner of this file.
	 * <p>
	 * This field represents the address for the user that has opened this file.
	 * </p>
	 */
	protected String address;

	/**
	 * Port number for owner of this file.
	 * <p>
	 * This field represents the port address for the user that has opened this
	 * file.
	 * </p>
	 */
	protected int port;

	/**
	 * Constructor taking a filename for the opened file.
	 * <p>
	 * This constructor opens a file at a specified access mode. Exclusive
	 * locking of the file is not performed.
	 * </p>
	 * <p>
	 * <code>mode</code> is used to identify the file access mode, and must
	 * be one of 1 (write), 2 (append) or 3 (read).
	 * </p>
	 * 
	 * @param address
	 *            The address of the user who has opened the file.
	 * @param port
	 *            The port number of the user who has opened the file.
	 * @param filename
	 *            File name to open.
	 * @param mode
	 *            File access mode
	 * @param fileID
	 *            notional remote file ID to associate with this file
	 * 
	 * @exception IOException
	 *                Thrown if the file cannot be opened at the specified mode
	 */
	public InventoryFileImpl(String address, int port, String filename,
			int mode, int fileID) throws IOException {
		// All constructors end in the six-argument one. A null lock means the file is opened
		// directly, without locking.
		this(address, port, new File(filename), mode, fileID, null);
	}

	/**
	 * Constructor taking a <code>File</code> object for the opened file.
	 * <p>
	 * This constructor opens a file at a specified access mode. Exclusive
	 * locking of the file is not performed.
	 * </p>
	 * <p>
	 * <code>mode</code> is used to identify the file access mode, and must
	 * be one of 1 (write), 2 (append) or 3 (read).
	 * </p>
	 * 
	 * @param address
	 *            The address of the user who has opened the file.
	 * @param port
	 *            The port number of the user who has opened the file.
	 * @param filespec
	 *            File specification to open.
	 * @param mode
	 *            File access mode
	 * @param fileID
	 *            notional remote file ID to associate with this file
	 * 
	 * @exception IOException
	 *                Thrown if the file cannot be opened at the specified mode
	 */
	public InventoryFileImpl(String address, int port, File filespec, int mode,
			int fileID) throws IOException {
		this(address, port, filespec, mode, fileID, null);
	}

	/**
	 * Constructor taking a filename for the opened file and optionally a file
	 * lock.
	 * <p>
	 * This constructor opens a file at a specified access mode. If a file lock
	 * object is provided, the file is locked before it is opened.
	 * </p>
	 * <p>
	 * <code>mode</code> is used to identify the file access mode, and must
	 * be one of 1 (write), 2 (append) or 3 (read).
	 * </p>
	 * 
	 * @param address
	 *            The address of the user who has opened the file.
	 * @param port
	 *            The port number of the user who has opened the file.
	 * @param filename
	 *            File name to open.
	 * @param mode
	 *            File access mode
	 * @param fileID
	 *            notional remote file ID to associate with this file
	 * @param fileLock
	 *            Lock that controls access to the file.
	 * 
	 * @exception IOException
	 *                Thrown if the file cannot be opened at the specified mode
	 */
	public InventoryFileImpl(String address, int port, String filename,
			int mode, int fileID, FileLock fileLock) throws IOException {

		this(address, port, new File(filename), mode, fileID, fileLock);
	}

	/**
	 * Constructor taking a <code>File</code> object for the opened file.
	 * <p>
	 * This constructor opens a file at a specified access mode.
	 * </p>
	 * <p>
	 * <code>mode</code> is used to identify the file access mode, and must
	 * be one of 1 (write), 2 (append) or 3 (read).
	 * </p>
	 * 
	 * @param address
	 *            The address of the user who has opened the file.
	 * @param port
	 *            The port number of the user who has opened the file.
	 * @param filespec
	 *            File specification to open.
	 * @param mode
	 *            File access mode
	 * @param fileID
	 *            notional remote file ID to associate with this file
	 * @param fileLock
	 *            Lock that controls access to the file.
	 * 
	 * @exception IOException
	 *                Thrown if the file cannot be opened at the specified mode
	 */
	public InventoryFileImpl(String address, int port, File filespec, int mode,
			int fileID, FileLock fileLock) throws IOException {

		// Remember who owns this file
		this.address = address;
		// Every field is set before openFile runs, because openFile reads fileLock. If openFile
		// throws after locking, the lock is released before the exception leaves the
		// constructor.
		this.port = port;

		// Save our remote file ID assigned to this file
		this.fileID = fileID;

		// Save intended file I/O behaviour
		this.mode = mode;

		// Save file locking protocol object
		this.fileLock = fileLock;

		// Now open the file
		boolean opened = false;
		try {
			openFile(filespec, mode);
			opened = true;
		} finally {
			if (!opened) {
				close();
			}
		}
	}

	/**
	 * Reads bytes from a file.
	 * <p>
	 * Reads up to <code>buffer.length</code> bytes of data from this file.
	 * The number of bytes actually read is returned. An attempt is made to read
	 * as many as <code>buffer.length</code> bytes, but a smaller number may
	 * be read, possibly zero.
	 * </p>
	 * 
	 * @param buffer
	 *            Destination buffer for data read.
	 * 
	 * @return The number of bytes actually read into the buffer.
	 * 
	 * @exception IOException
	 *                Thrown if the read fails.
	 */
	public int read(byte[] buffer) throws IOException {

		// The access time is stamped before the I/O, so a call that fails still counts as an
		// access.
		lastAccessTime = System.currentTimeMillis();

		// RandomAccessFile.read returns -1 at end of file.
		return file.read(buffer);
	}

	/**
	 * Reads bytes from a file.
	 * <p>
	 * Reads up to <code>count</code> bytes of data from this file into buffer
	 * <code>buffer</code> at index location <code>offset</code> into the
	 * buffer. The number of bytes actually read is returned. An attempt is made
	 * to read as many as <code>count</code> bytes, but a smaller number may
	 * be read, possibly zero.
	 * </p>
	 * 
	 * @param buffer
	 *            Destination buffer for data read.
	 * @param offset
	 *            The offset in buffer
	 * @param count
	 *            Number of bytes to read.
	 * 
	 * @return The number of bytes actually read into the buffer.
	 * 
	 * @exception IOException
	 *                Thrown if the read fails.
	 */
	public int read(byte[] buffer, int offset, int count) throws IOException {
		lastAccessTime = System.currentTimeMillis();

		return file.read(buffer, offset, count);
	}

	/**
	 * Seek to a specific point in the file.
	 * <p>
	 * Move the file I/O "cursor" to a location <code>position</code> bytes
	 * from the beginning of the file.
	 * </p>
	 * 
	 * @param position
	 *            Location in file to position to in bytes
	 * 
	 * @exception IOException
	 *                Thrown if file position cannot be set
	 */
	public void seek(long position) throws IOException {
		lastAccessTime = System.currentTimeMillis();

		// A negative position throws IOException. A position past the end is accepted.
		file.seek(position);
	}

	/**
	 * Writes bytes to a file.
	 * <p>
	 * Write <code>buffer.length</code> bytes from buffer <code>buffer</code>
	 * into the file at the current seek location.
	 * </p>
	 * 
	 * @param buffer
	 *            Buffer object containing the data to write
	 */
	public void write(byte[] buffer) throws IOException {

		// buffer must not be null; buffer.length is read here.
		write(buffer, 0, buffer.length);
	}

	/**
	 * Writes bytes to a file.
	 * <p>
	 * Write <code>length</code> bytes from buffer <code>buffer</code> into
	 * the file at the current seek location. <code>index</code> specifies the
	 * offset into the buffer where writing is to begin.
	 * </p>
	 * 
	 * @param buffer
	 *            Buffer object containing the data to write
	 * @param index
	 *            Offset within the buffer to begin writing from
	 * @param length
	 *            Number of bytes to write
	 */
	public void write(byte[] buffer, int index, int length) throws IOException {

		lastAccessTime = System.currentTimeMillis();

		// In mode 3 the file is open as "r", so RandomAccessFile rejects this write with an
		// IOException.
		file.write(buffer, index, length);
	}

	/**
	 * Closes the file.
	 * <p>
	 * If a file lock was specified, then it will be unlocked.
	 * </p>
	 * 
	 * @exception IOException
	 *                Thrown if file cannot be closed
	 */
	public void close() throws IOException {

		// Close the I/O link
		if (file != null) {
			// The stream is closed before the lock is released, so the file is never unlocked
			// while still open here.
			file.close();
		}

		// Release the file lock
		if (fileLock != null && lockedFile != null) {
			// lockedFile is null when no lock was given or when openFile failed before lock()
			// returned.
			fileLock.unlock(lockedFile);
		}

		// Clean up our handles to these objects
		file = null;
		// With file and lockedFile null, a second close(), such as the one from finalize(), does
		// nothing. getName() and getAbsolutePath() need originalFile, so they fail after close.
		fileLock = null;
		lockedFile = null;
		originalFile = null;
	}

	/**
	 * Returns the length of the file.
	 * 
	 * @return Length of the file
	 */
	public long length() throws IOException {
		// Reports the length of the file actually opened: lockedFile when a lock supplied one.
		lastAccessTime = System.currentTimeMillis();

		return file.length();
	}

	/**
	 * Returns the last access time for this file.
	 * <p>
	 * Here we return the time, measured in milliseconds since January 1, 1970
	 * 00:00:00 for the last access.
	 * </p>
	 * 
	 * @return Last access time for this file in milliseconds
	 */
	public long getLastAccessTime() {
		return lastAccessTime;
	}

	/**
	 * Returns the name of this file.
	 * <p>
	 * Here we return the name portion of the full file specification of the
	 * file.
	 * </p>
	 * 
	 * @return Name of the file
	 */
	public String getName() {
		// Uses originalFile, not lockedFile, so names and map keys reflect the requested file even
		// when the lock substitutes another.
		return originalFile.getName();
	}

	/**
	 * Returns the absolute path of this file.
	 * <p>
	 * Here we get the absolute path of the full file specification of the file.
	 * </p>
	 * 
	 * @return absolute path of the file
	 */
	public String getAbsolutePath() {
		return originalFile.getAbsolutePath();
	}

	/**
	 * Returns the notional remote file ID for this file.
	 * <p>
	 * The file ID is assigned to this file when the object instance is created.
	 * </p>
	 * 
	 * @return Notional remote file ID of this file.
	 */
	public int getFileID() {
		return fileID;
	}

	/**
	 * Returns full file specification object.
	 * 
	 * @return File specification of this file
	 */
	public File getFileInfo() {
		return originalFile;
	}

	/**
	 * Returns current clients address.
	 * <p>
	 * Here, the address of the client that has opened the file is returned.
	 * </p>
	 * 
	 * @return Address of the client that has this file opened.
	 */
	public String getClientAddress() {
		return address;
	}

	/**
	 * Returns current clients port number.
	 * <p>
	 * Here, the port number of the client that has opened the file is returned.
	 * </p>
	 * 
	 * @return Port number of the client that has this file opened.
	 */
	public int getClientPort() {
		return port;
	}

	/**
	 * Sets the file access mode for this file.
	 * 
	 * @param mode
	 *            File access mode to set for this file.
	 * 
	 * @throws IOException
	 *             Thrown if there was an I/O error reopening the file with the
	 *             new mode.
	 */
	public void setMode(int mode) throws IOException {

		// If the mode is changing to the same mode, just seek
		// to the start (for reads) or end (for writes).
		// For modes requiring files to be re-opened, do so.
		switch (mode) {

		case 2:

			// If the file is open for read access, then re-open for
			// writes. Otherwise, just seek to the end of the file.
			if (this.mode == 3) {
				// The lock is kept, and the old handle is closed only once the new one is open.
				RandomAccessFile old = file;
				openFile(originalFile, mode);
				old.close();

			} else {
				// Append and write modes are already "rw", so moving to the end is enough.
				file.seek(file.length());
			}

			break;

		case 1:

			// If the file is open for read access, then re-open for
			// writes. Otherwise, just clear out the file.
			if (this.mode == 3) {
				RandomAccessFile old = file;
				openFile(originalFile, mode);
				old.close();

			} else {
				// Truncates the file that is actually open, which is lockedFile when a lock
				// supplied one.
				clearContents((lockedFile == null) ? originalFile : lockedFile);
				// After truncation the old pointer may lie past the new end, so it is reset to 0.
				file.seek(0);
			}

			break;

		case 3:

			// If the file is not open for read access, then re-open this
			// file for reads. Otherwise, just seek to the start.
			if (this.mode != 3) {
				// Any write mode is "rw", and a read request reopens as "r". The lock is kept as
				// above.
				RandomAccessFile old = file;
				openFile(originalFile, mode);
				old.close();

			} else {
				file.seek(0);
			}

			break;

		default:
			// An unknown mode leaves both the file and this.mode unchanged.
			throw new IllegalArgumentException();
		}

		// Save the new access mode
		this.mode = mode;
		// Reached only after the switch succeeds, so mode always matches how the file is open.
		lastAccessTime = System.currentTimeMillis();
	}

	/**
	 * Returns the file access mode being used for this file.
	 * <p>
	 * This can be useful to determine if the current file access mode is
	 * satisfactory.
	 * </p>
	 * 
	 * @return File access mode currently set for this file.
	 */
	public int getMode() {
		return mode;
	}

	/**
	 * Opens the specified file in the mode requested.
	 * 
	 * @param filespec
	 *            File specification describing the file to be opened
	 * @param mode
	 *            File access mode to open the file as
	 * 
	 * @throws IOException
	 *             Thrown if there was an I/O error opening the file with the
	 *             passed mode
	 */
	protected void openFile(File filespec, int mode) throws IOException {

		// Save full filespec so we don't have to compute it
		// multiple time or construct it.
		originalFile = filespec;

		// Lock the file if a file lock was given and use the file it
		// returns, otherwise use the specified file.
		File filename = filespec;

		if (fileLock != null && lockedFile == null) {
			// The lock is taken before the file is opened, unless it is already held. The
			// RandomAccessFile then works on whatever file lock() returns.
			lockedFile = fileLock.lock(filespec);
		}
		if (lockedFile != null) {
			filename = lockedFile;
		}

		// Open the file according to the mode and seek appropriately
		switch (mode) {

		case 2:
			// "rw" creates a missing file, which gives append its create-if-absent behaviour.
			file = new RandomAccessFile(filename, WRITE_MODE);
			file.seek(file.length());
			break;

		case 1:
			// Truncation comes before opening because "rw" keeps existing bytes. Example: with 100
			// old bytes, writing 10 would leave 90 stale bytes after them.
			clearContents(filename);
			file = new RandomAccessFile(filename, WRITE_MODE);
			file.seek(0);
			break;

		case 3:
			// "r" throws FileNotFoundException for a missing file.
			file = new RandomAccessFile(filename, READ_MODE);
			file.seek(0);
			break;

		default:
			// If a lock was given, it is already held at this point.
			throw new IllegalArgumentException();
		}

		// Save the last access time
		lastAccessTime = System.currentTimeMillis();
	}

	/**
	 * Clears the contents of the file.
	 * <p>
	 * Here, any contents of the file given by <code>filename</code> will be
	 * deleted. The end result is a zero length file.
	 * </p>
	 * 
	 * @param filename
	 *            The file specification of the file whose contents are to be
	 *            deleted.
	 * 
	 * @throws IOException
	 *             Thrown if there was an error opening the file.
	 */
	protected void clearContents(File filename) throws IOException {
		// Create a file output stream and close to clear contents
		FileOutputStream out = new FileOutputStream(filename);
		// A FileOutputStream opened without append truncates the file to zero bytes, and creates
		// it if it is missing.
		out.close();
	}

	/**
	 * Closes the file and reinitializes fields to their logical null value.
	 * <p>
	 * The default finialize method, which is the one for the Object class, does
	 * nothing. We must override since we may have to unlock the file if it was
	 * locked and it was not properly unlocked by the successful completion of
	 * his "close" method. To do this, we just call close in here.
	 * </p>
	 * 
	 * @throws <code>Throwable</code>
	 */
	protected void finalize() throws Throwable {
		try {
			// Relies on close() being safe to repeat after an explicit close.
			close();
		} finally {
			super.finalize();
		}
	}
}
