package com.novell.zenworks.common.inventory.ifs.server;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.common.inventory.ifs.common.ErrorConstants;
import com.novell.zenworks.common.inventory.ifs.common.FileTransferException;
import com.novell.zenworks.common.inventory.ifs.event.EventAcceptor;
import com.novell.zenworks.common.inventory.ifs.server.io.InventoryFile;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 * Implementation of the the generic file transfer service.
 * <p>This class is the implementation of the generic file transfer service.
 * It implements the <code>ControllableFileService</code> interface defined in
 * this package. This implementation is used to expose a generic file transfer
 * service using any transport protocol available.</p>
 *  
 */
public class FileServiceImpl implements ControllableFileService {

	/**
	 * Table of parameters to return for <code>getServiceParameters</code>.
	 */
	protected Hashtable transferParameters;

	/**
	 * Local file manager to handle open files.
	 */
	protected FileManager fileManager = null;

	/**
	 * Communication object used for synchronization with the service 
	 * instantiator.
	 */
	protected CheckPoint controlHandle;

	/**
	 * Set of properties to use for the service.
	 */
	protected FileServerProperties props;

	/**
	 * <code>Tracer</code> object to use for development tracing.
	 */
	private Tracer tracer;

	/**
	 * Every field stays null until initialize() completes. shutdown() relies on a null
	 * controlHandle to mean there is nothing to release.
	 */
	public FileServiceImpl() {
		transferParameters = null;
		controlHandle = null;
		props = null;
		tracer = null;
	}

	/**
	 * Initialize the File transfer service.
	 * 
	 * @param props
	 *            Properties object containing the settings to be used.
	 * 
	 * @param acceptor
	 *            EventAcceptor object that can be used for reporting events
	 *            and errors. 
	 *
	 * @param controlHandle
	 *            CheckPoint object to use for communication with the class that
	 *            loaded this one.
	 *
	 * @param tracer
	 *            <code>Tracer</code> object to use for development tracing.
	 */
	public void initialize(FileServerProperties props,
			EventAcceptor acceptor, CheckPoint controlHandle, Tracer tracer)
			throws FileServerException {
		// If check() returns false, initialize returns quietly and leaves all fields null.
		// shutdown() then stops at its guard, and no FileManager exists to delegate to.
		if (controlHandle != null && !controlHandle.check()) {
			return;
		}

		// acceptor is not kept by this class; it is only handed on to the FileManager.
		if (props == null || acceptor == null || controlHandle == null
				|| tracer == null) {
			throw new FileServerException(2392,
					ErrorConstants.ERROR_RESOURCE
							.getString("ERROR_2392"));
		}

		// Fields are assigned only after all four arguments pass the null test, so a rejected call
		// leaves no partial state.
		this.props = props;
		this.controlHandle = controlHandle;
		this.tracer = tracer;

		// The FileManager is created last. Every file operation below delegates to it.
		fileManager = new FileManager(props, acceptor, controlHandle, tracer);
	}

	/**
	 * Shutdown the file transfer service.
	 */
	public synchronized void shutdown() {
		// prevent multiple invocations
		if (controlHandle == null) {
			// This guard also covers an initialize() that returned early because check() failed.
			return;
		}

		// The FileManager is shut down before the references are dropped. Clearing
		// transferParameters makes a later getTransferParameters() rebuild the table instead of
		// returning the old one.
		fileManager.shutdown();
		fileManager = null;
		props = null;
		controlHandle = null;
		transferParameters = null;
	}

	/**
	 * Closes an open file on the server.
	 * <p>Closes a file previously opened on the server. Once closed,
	 * the file can no longer be accessed.</p>
	 * 
	 * @param fileHandle
	 *            Handle of the file to be closed.
	 * 
	 * @return true if the file was successfully closed.
	 * 
	 * @throws FileTransferException
	 *             If there was a problem closing the file.
	 */
	public boolean close(int fileHandle) throws FileTransferException {
		return closeFile(fileHandle);
	}

	/**
	 * Returns a table of service specific parameters.
	 * <p>
	 * This method returns any parameters considered useful by clients of this
	 * service. Typically, these are used to tune how a client accesses the
	 * service. This method must at least be capable of returning the following
	 * parameters:
	 * <ul compact>
	 * <li> <code>retryDelay</code> - Retry delay to use when waiting for an</li>
	 * interruption in service.
	 * <li> <code>chunkSize</code> - Largest chunk of data to use for transfer.</li>
	 * </ul>
	 * </p>
	 * 
	 * @return Hashtable containing service parameters.
	 * 
	 * @throws FileTransferException
	 *             If an error occurred obtaining parameters.
	 */
	public Hashtable getServiceParameters() throws FileTransferException {
		// Returns the cached table itself, not a copy, so a change one caller makes is seen by
		// every later caller.
		return getTransferParameters();
	}

	/**
	 * Returns the current date for a file.
	 * <p>Retrieves the current date for the specified file. This can be useful
	 * to ensure that the client knows the latest date the file was modified.
	 * </p>
	 * 
	 * @param filename
	 *            Name of the file.
	 * 
	 * @return Date information about a file.
	 * 
	 * @throws FileTransferException
	 *             If the file could not be found.
	 */
	public Date lastModified(String filename) throws FileTransferException {
		String filepath = fileManager.getAbsolutePath(filename);
		// File.lastModified() returns 0 when the file does not exist or cannot be read, so 0 is
		// treated as "not found".
		long result = (new File(filepath)).lastModified();
		if (result == 0) {
			if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
				tracer
						.out(ServerConstants.DEVELOPER,
								"IFSImpl: lastModified: failed for "
										+ filepath);
			}

			// String.valueOf turns a null filename into the text "null" for the message.
			Object[] params = { String.valueOf(filename) };
			throw new FileTransferException(
					2344, MessageFormat
							.format(
									ErrorConstants.ERROR_RESOURCE
											.getString("ERROR_2344"),
									params));
		}

		return new Date(result);
	}

	/**
	 * Returns the length of a file on the server.
	 * <p>Gets the number of bytes in a file open on the server.</p>
	 * 
	 * @param fileHandle
	 *            Handle to an open file.
	 * 
	 * @return Length of the file.
	 * 
	 * @throws FileTransferException
	 *             If an error occurred retrieving the file size.
	 */
	public int length(int fileHandle) throws FileTransferException {
		return getLength(fileHandle);
	}

	/**
	 * Returns the length of a file on the server.
	 * <p>Gets the number of bytes in a file open on the server.</p>
	 * 
	 * @param filename
	 *            Name of the file to get the length of.
	 * 
	 * @return Length of the file.
	 * 
	 * @throws FileTransferException
	 *             If there was a problem determining the length.
	 */
	public int length(String filename) throws FileTransferException {
		String filepath = fileManager.getAbsolutePath(filename);
		// File.length() returns 0 for a missing file. Zero is therefore read as failure, and an
		// existing empty file also raises 2344.
		int result = (int) (new File(filepath)).length();
		if (result == 0) {
			if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
				tracer.out(ServerConstants.DEVELOPER,
						"IFSImpl: length: failed for " + filepath);
			}

			Object[] params = { String.valueOf(filename) };
			throw new FileTransferException(
					2344, MessageFormat
							.format(
									ErrorConstants.ERROR_RESOURCE
											.getString("ERROR_2344"),
									params));
		}

		return result;
	}

	/**
	 * Sends a message to keep the communications link open.
	 * <p>
	 * This method does nothing toward the defined functionality of the Generic
	 * File Transfer Service. However, it is available as a no-op operation to
	 * allow clients to perform periodic operations that will keep the link with
	 * the service from idling out.
	 * </p>
	 * 
	 * @return True if the link is still connected.
	 * 
	 * @throws FileTransferException
	 *             Thrown if the connection to this service is dead.
	 */
	public boolean noop() throws FileTransferException {
		// This always returns true. Reaching the method at all is the proof that the link is
		// alive.
		return true;
	}

	/**
	 * Opens a file on the server for reading or writing.
	 * <p>Open access to a file for either reading or writing. If a file is
	 * open for writing, the specified file will be created on the server. The
	 * file remains open until it is explicitly closed. When completed, the file
	 * should be closed.</p>
	 * 
	 * @param filename
	 *            Name of the file to open.
	 * @param mode
	 *            Mode to use for the file open. It must be one of the following
	 *            values:
	 *            <ul compact>
	 *            <li> READ: Open to read from an existing file. </li><li>
	 *            WRITE: Open to write to a new file. If a file with the
	 *            specified name already exists, its contents will be deleted.
	 *            The name file specification is created on the file server. </li><li>
	 *            APPEND: Open to append to an existing file. If the file does
	 *            not exist, it will be created. </li>
	 *            </ul>
	 * 
	 * @return Handle to the open file.
	 * 
	 * @throws FileTransferException
	 *             Thrown if a problem occurred opening the file.
	 */
	public int open(String filename, int mode) throws FileTransferException {
		return open("0.0.0.0", 0, filename, mode);
	}

	/**
	 * Opens a file on the server for reading or writing.
	 * <p>Open access to a file for either reading or writing. If a file is
	 * open for writing, the specified file will be created on the server. The
	 * file remains open until it is explicitly closed. When completed, the file
	 * should be closed.</p>
	 * 
	 * @param address
	 *            String version of the address of the client's host.
	 * @param port
	 *            Port number of the client's host.
	 * @param filename
	 *            Name of the file to open.
	 * @param mode
	 *            Mode to use for the file open. It must be one of the following
	 *            values:
	 *            <ul compact>
	 *            <li> READ: Open to read from an existing file. </li><li>
	 *            WRITE: Open to write to a new file. If a file with the
	 *            specified name already exists, its contents will be deleted.
	 *            The name file specification is created on the file server. </li><li>
	 *            APPEND: Open to append to an existing file. If the file does
	 *            not exist, it will be created. </li>
	 *            </ul>
	 * 
	 * @return Handle to the open file.
	 * 
	 * @throws FileTransferException
	 *             Thrown if a problem occurred opening the file.
	 */
	public int open(String address, int port, String filename, int mode)
			throws FileTransferException {
		return openFile(address, port, filename, mode);
	}

	/**
	 * Read a specified number of bytes from a file.
	 * <p>Reads a specified number of bytes from an open file. The file must be
	 * open for reading. The seek offset of the file is advanced the number of
	 * bytes actually read. If the file is not open for read, the number of
	 * bytes requested extends past the end of the file, or some other error
	 * condition, an exception is thrown.</p>
	 * 
	 * @param fileHandle
	 *            The file handle of the file to read from.
	 * @param length
	 *            The number of bytes to read.
	 * 
	 * @return Byte array containing the read data.
	 * 
	 * @throws FileTransferException
	 *             If the data could not be read.
	 */
	public byte[] read(int fileHandle, int length) throws FileTransferException {
		return readFromFile(fileHandle, length);
	}

	/**
	 * Updates the seek position.
	 * <p>Seeks to the specified position in the file. If an error occurs
	 * setting the seek position or if the seek offset is negative, an exception
	 * is thrown.</p>
	 * 
	 * @param fileHandle
	 *            Handle of the open file.
	 * @param offset
	 *            Offset to seek.
	 * 
	 * @return Resulting seek position in the file.
	 * 
	 * @throws FileTransferException
	 *             If an error occurs seeking to the specified offset.
	 */
	public int seek(int fileHandle, int offset) throws FileTransferException {
		return seekToPosition(fileHandle, offset);
	}

	/**
	 * Writes bytes to an open file.
	 * <p>This method writes a specified number of bytes to an open file. If the
	 * file is not open for writing or an error occurs during the write, an
	 * exception is thrown.</p>
	 * 
	 * @param fileHandle
	 *            File handle of the open file.
	 * @param data
	 *            Data to write to the file.
	 */
	public int write(int fileHandle, byte[] data) throws FileTransferException {
		// data must not be null, because data.length is read here before writeToFile's null test
		// can return 0.
		return write(fileHandle, data, 0, data.length);
	}

	/**
	 * Writes bytes to an open file.
	 * <p>This method writes a specified number of bytes from the buffer, to an
	 * open file. If the file is not open for writing or an error occurs during
	 * the write, an exception is thrown.</p>
	 * 
	 * @param fileHandle
	 *            File handle of the open file.
	 * @param buffer
	 *            Data to write to the file.
	 * @param index
	 *            Offset within the buffer from where we write to the file.
	 * @param length
	 *            Number of bytes to write.
	 */
	public int write(int fileHandle, byte[] buffer, int index, int length)
			throws FileTransferException {
		return writeToFile(fileHandle, buffer, index, length);
	}

	/**
	 * Writes bytes to a file.
	 * <p>Writes a specified number of bytes to a file. If the file does not
	 * exists, it will be created.</p>
	 * 
	 * @param filename
	 *            File name of the file to be written to.
	 * @param data
	 *            Data to write to the file.
	 */
	public int write(String filename, byte[] data) throws FileTransferException {
		return write("0.0.0.0", 0, filename, data, 0,
				data.length);
	}

	/**
	 * Writes bytes to a file.
	 * <p>Writes a specified number of bytes to a file. If the file does not
	 * exists, it will be created.</p>
	 * 
	 * @param address
	 *            String version of the address of the client's host.
	 * @param port
	 *            Port number of the client's host.
	 * @param filename
	 *            File name of the file to be written to.
	 * @param data
	 *            Data to write to the file.
	 */
	public int write(String address, int port, String filename, byte[] data)
			throws FileTransferException {
		return write(address, port, filename, data, 0, data.length);
	}

	/**
	 * Writes bytes to a file.
	 * <p>Writes a specified number of bytes from the buffer, to a file. If the
	 * file is not open for writing or an error occurs during the write, an
	 * exception is thrown.</p>
	 * 
	 * @param filename
	 *            File name of the file to be written to.
	 * @param buffer
	 *            Data to write to the file.
	 * @param index
	 *            Offset within the buffer from where we write to the file.
	 * @param length
	 *            Number of bytes to write.
	 */
	public int write(String filename, byte[] buffer, int index, int length)
			throws FileTransferException {
		return write("0.0.0.0", 0, filename, buffer, index,
				length);
	}

	/**
	 * Writes bytes to a file.
	 * <p>Writes a specified number of bytes from the buffer, to a file. If the
	 * file is not open for writing or an error occurs during the write, an
	 * exception is thrown.</p>
	 * 
	 * @param address
	 *            String version of the address of the client's host.
	 * @param port
	 *            Port number of the client's host.
	 * @param filename
	 *            File name of the file to be written to.
	 * @param buffer
	 *            Data to write to the file.
	 * @param index
	 *            Offset within the buffer from where we write to the file.
	 * @param length
	 *            Number of bytes to write.
	 */
	public int write(String address, int port, String filename, byte[] buffer,
			int index, int length) throws FileTransferException {
		// Mode 1 is write in InventoryFileImpl's numbering, so the whole file is replaced. No
		// handle outlives this call: it opens, writes once and closes.
		int fileHandle = openFile(address, port, filename, 1);
		int result;
		try {
			result = writeToFile(fileHandle, buffer, index, length);
		} finally {
			closeFile(fileHandle);
		}
		// When the write is interrupted, this can be less than length (the bytesTransferred
		// count).
		return result;
	}

	/**
	 * Returns a table of service specific parameters. The table includes the
	 * following keys: retryDelay, chunkSize.
	 * 
	 * @return Hashtable containing service parameters.
	 */
	// marked synchronized to prevent two separate thread from creating two
	// separate Hashtable objects of transferParameters
	protected synchronized Hashtable getTransferParameters()
			throws FileTransferException {
		// if transfer parameters already set up them return them
		if (transferParameters != null) {
			// The first call builds the table. Every later call returns that same object until
			// shutdown() clears it, so later changes to props are not picked up.
			return transferParameters;
		}

		// initialize the table. Since we know how many keys, we create
		// a table that exactly can handle that many without rehash.
		transferParameters = new Hashtable(2);

		// get the options values from the properties table
		transferParameters.put("retryDelay",
				props.get("timeout"));
		// Key names differ from the property names: retryDelay comes from "timeout" and chunkSize
		// from "chunksize".
		transferParameters.put("chunkSize",
				props.get("chunksize"));
		return transferParameters;
	}

	/**
	 * Opens the inventory file and sends the inventory file id to the client.
	 * 
	 * @param address
	 *            String version of the address of the client's host.
	 * @param port
	 *            Port number of the client's host.
	 * @param filename
	 *            Name of the file to be opened.
	 * @param mode
	 *            Mode in which the opened file will be used.
	 * 
	 * @return File ID of the opened file.
	 * 
	 * @exception FileTransferException
	 *                If there is an error opening the file.
	 */
	protected int openFile(String address, int port, String filename, int mode)
			throws FileTransferException {
		InventoryFile tmpFile = null;
		// A null result is the only failure signal from the manager, so every cause is reported as
		// the single code 2346.
		tmpFile = fileManager.openFile(address, port, filename, mode);
		if (tmpFile == null) {
			if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
				tracer.out(ServerConstants.DEVELOPER,
						"IFSImpl: openFile:"
								+ " Could not open " + filename + " in mode "
								+ mode);
			}

			throw new FileTransferException(
					2346,
					ErrorConstants.ERROR_RESOURCE
							.getString("ERROR_2346"));
		}

		// The client uses this ID for every later read, seek, write, length and close.
		return tmpFile.getFileID();
	}

	/**
	 * Returns the contents of the inventory file in a byte array.
	 * 
	 * @param fileID
	 *            File ID of the file whose content has to be returned.
	 * @param numBytesToRead
	 *            Number of bytes to be read from the file.
	 * 
	 * @return Contents of the file for which the file-id has been passed.
	 * 
	 * @exception FileTransferException
	 *                If the file specified by fileID does not exist, if any
	 *                errors occur while reading the file, or if the file offset
	 *                is invalid.
	 */
	protected byte[] readFromFile(int fileID, int numBytesToRead)
			throws FileTransferException {
		InventoryFile iFile = fileManager.getFile(fileID);

		if (iFile == null) {
			if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
				tracer.out(ServerConstants.DEVELOPER,
						"IFSImpl: readFromFile:"
								+ " Could not find file " + fileID);
			}

			Object[] params = { String.valueOf(fileID) };
			throw new FileTransferException(
					2343, MessageFormat
							.format(
									ErrorConstants.ERROR_RESOURCE
											.getString("ERROR_2343"),
									params));
		}

		// A request of zero passes this test. It fails later, at the EOF check.
		if (numBytesToRead < 0) {
			if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
				tracer.out(ServerConstants.DEVELOPER,
						"IFSImpl: readFromFile:" + " Invalid length "
								+ numBytesToRead + " for " + fileID);
			}

			Object[] params = { String.valueOf(fileID),
					String.valueOf(numBytesToRead) };
			throw new FileTransferException(2345,
					MessageFormat
							.format(
									ErrorConstants.ERROR_RESOURCE
											.getString("ERROR_2345"),
									params));
		}

		// never allocate more than the file can supply
		int bufferSize = numBytesToRead;

		// Caps the buffer at the whole file length, not at what remains from the current position.
		// Example: a request of 4096 on a 1000-byte file allocates 1000 bytes.
		try {
			long fileLength = iFile.length();
			if (bufferSize > fileLength) {
				bufferSize = (int) fileLength;
			}
		} catch (IOException ex) {
			if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
				tracer.out(ServerConstants.DEVELOPER,
						"IFSImpl: readFromFile:" + " Length failed for "
								+ fileID, ex);
			}

			Object[] params = { String.valueOf(fileID), ex.toString() };
			throw new FileTransferException(2345,
					MessageFormat
							.format(
									ErrorConstants.ERROR_RESOURCE
											.getString("ERROR_2345"),
									params));
		}

		// With a zero-length buffer, read() returns 0, which is reported below as EOF (2350).
		byte[] data = new byte[bufferSize];

		int readResult = 0;

		try {
			readResult = iFile.read(data);
		} catch (InterruptedIOException ex) {
			if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
				tracer
						.out(ServerConstants.DEVELOPER,
								"IFSImpl: readFromFile:"
										+ " InterruptedIOException for "
										+ fileID, ex);
			}

			// Bytes read before the interruption are kept and returned. This catch must stay
			// before the IOException catch because it is a subclass.
			readResult = ex.bytesTransferred;
		} catch (IOException ex) {
			if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
				tracer.out(ServerConstants.DEVELOPER,
						"IFSImpl: readFromFile:" + " Read failed for "
								+ fileID, ex);
			}

			Object[] params = { String.valueOf(fileID), ex.toString() };
			throw new FileTransferException(2345,
					MessageFormat
							.format(
									ErrorConstants.ERROR_RESOURCE
											.getString("ERROR_2345"),
									params));
		}

		// Both -1 (at end of file) and 0 (empty buffer, or an interruption before any byte) arrive
		// here. The message uses the file name, not the ID.
		if (readResult <= 0) { // eof
			if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
				tracer.out(ServerConstants.DEVELOPER,
						"IFSImpl: readFromFile:" + " EOF for " + fileID);
			}

			Object[] params = { iFile.getName() };
			throw new FileTransferException(2350,
					MessageFormat
							.format(
									ErrorConstants.ERROR_RESOURCE
											.getString("ERROR_2350"),
									params));
		}

		// trim the buffer when fewer bytes than requested were read
		if (readResult < data.length) {
			// Example: with the buffer capped at 1000 and the position at 600, read() returns 400,
			// and the client receives exactly 400 bytes.
			byte[] trimmedData = new byte[readResult];
			System.arraycopy(data, 0, trimmedData, 0, trimmedData.length);
			data = trimmedData;
		}

		return data;
	}

	/**
	 * Moves the mark to the specified position in the file.
	 * 
	 * @param fileID
	 *            File ID of the file whose offset has to be changed.
	 * @param offset
	 *            Position to which the mark has to be moved.
	 * 
	 * @return New file pointer position.
	 * 
	 * @throws FileTransferException
	 *             If the file was not found or if the seek operation failed.
	 */
	protected int seekToPosition(int fileID, int offset)
			throws FileTransferException {
		InventoryFile iFile = fileManager.getFile(fileID);

		if (iFile == null) {
			if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
				tracer.out(ServerConstants.DEVELOPER,
						"IFSImpl: seekToPosition:"
								+ " Could not find file " + fileID);
			}

			Object[] params = { String.valueOf(fileID) };
			throw new FileTransferException(
					2343, MessageFormat
							.format(
									ErrorConstants.ERROR_RESOURCE
											.getString("ERROR_2343"),
									params));
		}

		try {
			// RandomAccessFile.seek throws IOException for a negative offset, which is reported as
			// 2345. Seeking past the end is allowed and does not change the length.
			iFile.seek(offset);
		} catch (IOException ex) {
			if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
				tracer.out(ServerConstants.DEVELOPER,
						"IFSImpl: seekToPosition:" + " Seek failed for "
								+ fileID, ex);
			}

			Object[] params = { String.valueOf(fileID), ex.toString() };
			throw new FileTransferException(2345,
					MessageFormat
							.format(
									ErrorConstants.ERROR_RESOURCE
											.getString("ERROR_2345"),
									params));
		}

		// Returns the requested offset; the file pointer is not queried.
		return offset;
	}

	/**
	 * Writes data to the inventory file
	 * 
	 * @param fileID
	 *            File ID of the file to which data has to be written.
	 * @param data
	 *            Data to be written to the file.
	 * @param index
	 *            Offset within the buffer where writing should begin
	 * @param length
	 *            Number of bytes to write.
	 * 
	 * @return Length of the passed buffer, the number of bytes transferred if
	 *         the write was interrupted, or 0 if data is null.
	 * 
	 * @exception FileTransferException
	 *                If the file does not exist or the write fails.
	 */
	protected int writeToFile(int fileID, byte[] data, int index, int length)
			throws FileTransferException {
		// Null data returns 0 before the handle is looked up, so an unknown handle goes unreported
		// in that case.
		if (data == null) {
			return 0;
		}

		InventoryFile iFile = null;
		iFile = fileManager.getFile(fileID);

		if (iFile == null) {
			if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
				tracer.out(ServerConstants.DEVELOPER,
						"IFSImpl: writeToFile:"
								+ " Could not find file " + fileID);
			}

			Object[] params = { String.valueOf(fileID) };
			throw new FileTransferException(
					2343, MessageFormat
							.format(
									ErrorConstants.ERROR_RESOURCE
											.getString("ERROR_2343"),
									params));
		}

		try {
			// A bad index or length makes RandomAccessFile.write throw IndexOutOfBoundsException.
			// It is unchecked, not caught here, and reaches the caller unwrapped.
			iFile.write(data, index, length);
		} catch (InterruptedIOException ex) {
			if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
				tracer
						.out(ServerConstants.DEVELOPER,
								"IFSImpl: writeToFile:"
										+ " InterruptedIOException for "
										+ fileID, ex);
			}

			// An interrupted write returns the partial count instead of throwing, so callers must
			// compare it with what they sent.
			return ex.bytesTransferred;
		} catch (IOException ex) {
			if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
				tracer.out(ServerConstants.DEVELOPER,
						"IFSImpl: writeToFile:" + " Write failed for "
								+ fileID, ex);
			}

			Object[] params = { String.valueOf(fileID), ex.toString() };
			throw new FileTransferException(2345,
					MessageFormat
							.format(
									ErrorConstants.ERROR_RESOURCE
											.getString("ERROR_2345"),
									params));
		}

		return data.length;
	}

	/**
	 * Closes the file pointed to by fileID.
	 * 
	 * @param fileID
	 *            File ID of the file to be closed.
	 * 
	 * @return True if the file was successfully closed.
	 * 
	 * @exception FileTransferException
	 *                If there is an IO error while closing the file.
	 */
	protected boolean closeFile(int fileID) throws FileTransferException {
		return fileManager.closeFile(fileID);
	}

	/**
	 * Returns the length of the file specified by fileID.
	 * 
	 * @param fileID
	 *            File ID of the file.
	 * 
	 * @return Size of the file.
	 * 
	 * @exception FileTransferException
	 *                If there is an error while calculating the size.
	 */
	protected int getLength(int fileID) throws FileTransferException {
		InventoryFile iFile = null;

		iFile = fileManager.getFile(fileID);

		if (iFile == null) {
			if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
				tracer.out(ServerConstants.DEVELOPER,
						"IFSImpl: getLength: Could not find file " + fileID);
			}

			Object[] params = { String.valueOf(fileID) };
			throw new FileTransferException(
					2343, MessageFormat
							.format(
									ErrorConstants.ERROR_RESOURCE
											.getString("ERROR_2343"),
									params));
		}

		try {
			// This asks the open file for its length, so unlike length(String), a length of zero
			// is a valid result here.
			return (int) iFile.length();
		} catch (IOException ex) {
			if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
				tracer.out(ServerConstants.DEVELOPER,
						"IFSImpl: getLength: Failed for " + fileID, ex);
			}

			Object[] params = { String.valueOf(fileID), ex.toString() };
			throw new FileTransferException(2345,
					MessageFormat
							.format(
									ErrorConstants.ERROR_RESOURCE
											.getString("ERROR_2345"),
									params));
		}
	}

}
