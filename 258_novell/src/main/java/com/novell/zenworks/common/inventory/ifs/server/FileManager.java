package com.novell.zenworks.common.inventory.ifs.server;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.common.inventory.ifs.common.ErrorConstants;
import com.novell.zenworks.common.inventory.ifs.common.FileServiceUtils;
import com.novell.zenworks.common.inventory.ifs.common.FileTransferException;
import com.novell.zenworks.common.inventory.ifs.event.EventAcceptor;
import com.novell.zenworks.common.inventory.ifs.server.event.FileTransferEvent;
import com.novell.zenworks.common.inventory.ifs.server.io.InventoryFile;
import com.novell.zenworks.common.inventory.ifs.utils.FileLock;
import com.novell.zenworks.common.inventory.ifs.utils.FileLockException;
import com.novell.zenworks.common.inventory.ifs.utils.FileLockFactory;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;

/**
 * This class is responsible for managing the input and output operations of the transferring inventory files between an agent and this
 * server. It prepares the InventoryFile impl objects for the requested file operations.
 * 
 * Properties such as the lock factory, the maximum number of transfers and the transfer timeout are used to parameterize this file
 * manager and to enforce the transfer limits.
 */
class FileManager
{
    /**
     * Used to configure and control the FileManager.
     */
    private FileServerProperties props;

    /**
     * Used to broadcast FileTransfer system events to interested parties.
     */
    private EventAcceptor collector;

    /**
     * Used to monitor and clean-up any open files that have exceeded the designated configuration transfer timeout period.
     */
    private FileInfoCleaner cleaner;

    /**
     * Used to control whether any File Manager related calls are allowed to pass.
     */
    private CheckPoint controlHandle;

    /**
     * The optional file lock handed to each opened file, or null if file locking is not configured.
     */
    private FileLock fileLock;

    /**
     * For traceing and logging debug, support and developer messages.
     */
    private Tracer tracer;

    /**
     * Keeps track of the opened files by this file manager and the client context.
     */
    private InventoryFileMap fileMap;

    /**
     * The serverSessionID value identifies this file manager instance. It is obtained thru FileServiceUtils.getServerSessionID()
     * and is incorporated into each fileID issued by this manager.
     */
    private int serverSessionID;

    /**
     * The incremental sequence number that identifies the open file connection referenced by this file manager's fileID.
     */
    private int fileSequenceNumber;

    /**
     * The root directory as a absolute path.
     */
    private String rootDirectory;

    /**
     * The maximum number of open file transfers for this service.
     */
    private int maxTransfers;

    /**
     * Create a new FileManager and initialize it's property settings.
     * 
     * @param props - Specific properties for this FileManager.
     * @param collector - Used to broadcast FileTransfer events.
     * @param controlHandle - Mechanism for enabling/disabling the manager.
     * @param tracer - Allows tracing.
     * @throws FileServerException if errors occur during initialization
     */
    protected FileManager(FileServerProperties props, EventAcceptor collector, CheckPoint controlHandle, Tracer tracer) throws FileServerException
    {
        this.props = props;
        this.collector = collector;
        this.controlHandle = controlHandle;
        this.tracer = tracer;
        fileLock = null;
        rootDirectory = null;
        cleaner = null;

        // init() does all of the configuration work and may throw FileServerException, in which
        // case no FileManager is produced.
        init(props);
    }

    protected void init(FileServerProperties properties) throws FileServerException
    {
        // ROOT_DIRECTORY is always present here, because FileServerProperties stores it only after
        // checkRootDirectory accepted it. It is already absolute, so getAbsolutePath leaves it
        // unchanged.
        String dir = properties.get(FileServerProperties.ROOT_DIRECTORY).toString();
        rootDirectory = new File(dir).getAbsolutePath();
        // This entry is always an Integer from FileServerProperties. A configured 0 has already
        // been turned into MAX_CONCURRENT_TRANSFERS (65536).
        maxTransfers = ((Integer)properties.get(FileServerProperties.CONCURRENT_TRANSFERS)).intValue();

        // Check to see if file locking is enabled
        try
        {
            // getLock returns null when no lock factory is named, and then nothing is restored.
            fileLock = getLock(properties);
            // Reinstate all locks for this server into this JVM state
            if (fileLock != null)
            {
                restoreFiles(fileLock, rootDirectory);
            }
        }
        catch (SecurityException e)
        {
            // SecurityException has to be caught before Exception. It is reported with 2373, the
            // same code checkRootDirectory uses for an unwritable root directory.
            String[] paramList = { rootDirectory };
            throw new FileServerException(2373, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2373"), paramList), e);
        }
        catch (Exception e)
        {
            // An exception can only get here after a lock factory name was found, so the property
            // is non-null. A missing class, a failed instantiation and a factory of the wrong type
            // all end up as 2374.
            String[] paramList = { properties.get(FileServerProperties.FILE_LOCK_FACTORY).toString() };
            throw new FileServerException(2374, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2374"), paramList), e);
        }

        // The low 16 bits of every file ID come from the sequence number, which getNextAvailableID
        // ORs with this session ID.
        serverSessionID = FileServiceUtils.getServerSessionID();
        // Starts at 0, so the first ID issued uses sequence number 1.
        fileSequenceNumber = 0;
        fileMap = new InventoryFileMap(maxTransfers);
        // Start the timeout monitoring mechanism
        cleaner = new FileInfoCleaner(this, ((Integer)properties.get(FileServerProperties.TRANSFER_TIMEOUT)).intValue(), controlHandle);
    }

    /**
     * Opens a local InventoryFile representation for a client request.
     * 
     * <p>
     * The specified file path is appended to the root directory specified thru the configuration properties.
     * </p>
     * 
     * The 'mode' value specifies the operating mode of the file.
     * 
     * @param clientAddress The IP address of the client that is requesting file data.
     * @param port The port where the client will accept socket connections from the server for file transfers.
     * @param inventoryPath The file path of the new file.
     * @param mode The operation mode of the new file.
     * @return InventoryFile that allows access to the open file, or null if the manager is disabled.
     * @throws FileTransferException if the file cannot be opened.
     */
    @SuppressWarnings("unchecked")
    protected InventoryFile openFile(String clientAddress, int port, String inventoryPath, int mode) throws FileTransferException
    {
        // When the control handle is stopped, openFile returns null before any argument is
        // checked, even for a null path, so callers must test for null.
        if (controlHandle.check() == false)
          return null;
          
        // We make sure that the user has passed in a valid file name before continuing
        if (null == inventoryPath)
        {
            if (tracer.traceEnabled(ServerConstants.DEVELOPER))
            {
                tracer.out(ServerConstants.DEVELOPER, "FileManager: openFile: Null file name");
            }
            String[] paramList = { String.valueOf(inventoryPath) };
            throw new FileTransferException(2344, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2344"), paramList));
        }

        // The name is appended without normalisation, so ".." segments or a leading separator
        // survive until isUnderRootDirectory resolves them.
        String absolutePath = getAbsolutePath(inventoryPath);
        // A path that escapes the root is reported as 2344, the same code as a null name or a
        // missing file.
        if (!isUnderRootDirectory(absolutePath))
        {
            if (tracer.traceEnabled(ServerConstants.DEVELOPER))
            {
                tracer.out(ServerConstants.DEVELOPER, "FileManager: openFile: Path outside of root directory: " + absolutePath);
            }
            String[] paramList = { String.valueOf(inventoryPath) };
            throw new FileTransferException(2344, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2344"), paramList));
        }
        if (tracer.traceEnabled(ServerConstants.DEVELOPER))
        {
            tracer.out(ServerConstants.DEVELOPER, "FileManager: openFile:" + " Client address= " + clientAddress + ", port=" + port + ", absolute file path=" + absolutePath + ", mode = " + mode);
        }
        // This is the same monitor as the synchronized methods. The lookup, the limit check, ID
        // allocation and the put therefore act as one step with respect to close and abort, while
        // the path validation above runs outside it.
        synchronized (this)
        {
            // Entries are keyed by client address, port and absolute path. A repeat open from the
            // same endpoint for the same file reuses the handle and only changes the mode: no new
            // ID, no open event, and the transfer limit is not consulted.
            InventoryFile inventoryFile = fileMap.get(clientAddress, port, absolutePath);
            try
            {
                if (inventoryFile != null)
                {
                    if (tracer.traceEnabled(ServerConstants.DEVELOPER))
                    {
                        tracer.out(ServerConstants.DEVELOPER, "FileManager: openFile:" + " file handle already exists for this client. File ID=" + inventoryFile.getFileID() + ", mode=" + inventoryFile.getMode());
                    }
                    // Reset the transfer mode
                    inventoryFile.setMode(mode);
                }
                else
                {
                    // Make sure we aren't going to exceed max transfer limit thru the new file.
                    if (fileMap.size() >= this.maxTransfers)
                    {
                        if (tracer.traceEnabled(ServerConstants.DEVELOPER))
                        {
                            tracer.out(ServerConstants.DEVELOPER, "FileManager: openFile: Enforcing quench on " + absolutePath);
                        }
                        // Reached once size equals maxTransfers. With the default of 100, the
                        // 101st distinct open fails until a file is closed or timed out. The
                        // FileTransferException catch below rethrows this unchanged.
                        throw new FileTransferException(2342, ErrorConstants.ERROR_RESOURCE.getString("ERROR_2342"));
                    }

                    // Called with this monitor held; getNextAvailableID is synchronized on the
                    // same object and re-enters it.
                    int id = getNextAvailableID();

                    // If this constructor throws, nothing has been added to the map, but the
                    // sequence number has already advanced.
                    inventoryFile = new InventoryFileImpl(clientAddress, port, absolutePath, mode, id, fileLock);

                    // Add to the map. We do this in the middle of everything so that it's there if tasks further down the line fail.
                    // That way, it will timeout eventually and be removed.
                    fileMap.put(inventoryFile);

                    // Let the world know about this great new thing
                    collector.accept(new FileTransferEvent(1, inventoryFile.getFileInfo()));

                    if (tracer.traceEnabled(ServerConstants.DEVELOPER))
                    {
                        tracer.out(ServerConstants.DEVELOPER, "FileManager: openFile: Opened " + absolutePath + ", ID = " + id);
                    }
                }
            }
            catch (FileLockException e)
            {
                // These catches must stay ordered from most specific to Exception.
                // FileTransferException in particular has to stay ahead of Exception, or 2342
                // would be rewrapped as 2345. inventoryPath is non-null here, since it was checked
                // above.
                if (tracer.traceEnabled(ServerConstants.DEVELOPER))
                {
                    tracer.out(ServerConstants.DEVELOPER, "FileManager: openFile: Lock failure for " + absolutePath, e);
                }
                String[] paramList = { inventoryPath };
                throw new FileTransferException(2349, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2349"), paramList));
            }
            catch (FileNotFoundException e)
            {
                if (tracer.traceEnabled(ServerConstants.DEVELOPER))
                {
                    tracer.out(ServerConstants.DEVELOPER, "FileManager: openFile: File Not Found Exception for " + absolutePath, e);
                }
                // A missing file is reported with 2344, like an invalid path.
                String[] paramList = { String.valueOf(inventoryPath) };
                throw new FileTransferException(2344, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2344"), paramList));
            }
            catch (IllegalArgumentException e)
            {
                if (tracer.traceEnabled(ServerConstants.DEVELOPER))
                {
                    tracer.out(ServerConstants.DEVELOPER, "FileManager: openFile: Invalid open mode for " + absolutePath, e);
                }
                String[] paramList = { String.valueOf(mode), inventoryPath };
                throw new FileTransferException(2347, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2347"), paramList));
            }
            catch (FileTransferException e)
            {
                if (tracer.traceEnabled(ServerConstants.DEVELOPER))
                {
                    tracer.out(ServerConstants.DEVELOPER, "FileManager: openFile: Exception for " + absolutePath, e);
                }
                throw e;
            }
            catch (Exception e)
            {
                if (tracer.traceEnabled(ServerConstants.DEVELOPER))
                {
                    tracer.out(ServerConstants.DEVELOPER, "FileManager: openFile: Exception for " + absolutePath, e);
                }
                // All other failures become 2345, the code close() also uses when closing fails.
                String[] paramList = { inventoryPath, e.toString() };
                throw new FileTransferException(2345, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2345"), paramList));
            }

            // The same object is returned whether it was newly opened or reused.
            return (inventoryFile);
        }
    }

    /**
     * Retrieve a opened InventoryFile implementation using the 'fileID' value issued by this server.
     * 
     * @param fileID The identifying number of an opened file.
     * @return InventoryFile impl that allows access to the open file or null if an invalid 'fileID' value is supplied.
     */
    protected InventoryFile getFile(int fileID)
    {
        // This method is neither synchronized nor guarded by controlHandle. It returns null for an
        // ID that is not in the map, which close() turns into 2343.
        return fileMap.get(fileID);
    }

    /**
     * Closes the file identifed by the 'fileID' and broadcasts a close event.
     * 
     * @param fileID Identifies the server file to close.
     * @return true if the file was closed, false if the manager is disabled.
     * @throws FileTransferException if an invalid 'fileID' value is supplied or the file cannot be closed.
     */
    protected synchronized boolean closeFile(int fileID) throws FileTransferException
    {
        // When stopped, returns false and leaves the file open and in the map.
        if (controlHandle.check() == false)
          return false;
          
        if (tracer.traceEnabled(ServerConstants.DEVELOPER))
        {
            tracer.out(ServerConstants.DEVELOPER, "FileManager: closeFile: File ID: " + fileID);
        }
        File file = close(fileID);
        // Only reached if close() succeeded. An unknown ID or a failed close throws first, and
        // then no event is broadcast.
        collector.accept(new FileTransferEvent(2, file));
        
        return true;
    }

    /**
     * Return a list of the opened file entries associated with this service instance.
     * 
     * @return An enumeration of all open files, or null if the manager is disabled.
     */
    @SuppressWarnings("unchecked")
    protected synchronized Enumeration getFileList()
    {
        // Returns null when stopped, so callers must check.
        if (controlHandle.check() == false)
          return null;
        return (fileMap.elements());
    }

    /**
     * Aborts the file identifed by the 'fileID' and broadcasts an abort event.
     * 
     * @param fileID Identifies the server file to close.
     * 
     * @return true if the file was closed, false if the manager is disabled.
     * 
     * @throws FileTransferException if an invalid 'fileID' value is supplied or the file cannot be closed.
     */
    protected synchronized boolean abortFile(int fileID) throws FileTransferException
    {
        if (controlHandle.check() == false)
          return false;
          
        if (tracer.traceEnabled(ServerConstants.DEVELOPER))
        {
            tracer.out(ServerConstants.DEVELOPER, "FileManager: abortFile: File ID: " + fileID);
        }
        File file = close(fileID);
        // As in closeFile, no event is sent if close() throws.
        collector.accept(new FileTransferEvent(3, file));
        
        return true;
    }

    /**
     * Close the data transfer session identified by the 'fileID' value. This method is used internally.
     * 
     * @param fileID The server-assigned value that identifes a fileID of a open file for this client context.
     * @return the file information of the closed file.
     */
    protected synchronized File close(int fileID) throws FileTransferException
    {
        // close() does not consult controlHandle; closeFile and abortFile check it before calling
        // here.
        InventoryFile inventoryFile = getFile(fileID);
        if (inventoryFile == null)
        {
            if (tracer.traceEnabled(ServerConstants.DEVELOPER))
            {
                tracer.out(ServerConstants.DEVELOPER, "FileManager: close: Invalid fileID: " + fileID);
            }
            String[] paramList = { String.valueOf(fileID) };
            throw new FileTransferException(2343, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2343"), paramList));
        }

        File file = inventoryFile.getFileInfo();
        // The entry is removed before inventoryFile.close(), so a close that throws still frees
        // the slot and the ID, and the caller then gets 2345.
        fileMap.remove(inventoryFile);

        try
        {
            inventoryFile.close();
            if (tracer.traceEnabled(ServerConstants.DEVELOPER))
            {
                tracer.out(ServerConstants.DEVELOPER, "FileManager: close: Succeeded for " + fileID);
            }
        }
        catch (IOException e)
        {
            if (tracer.traceEnabled(ServerConstants.DEVELOPER))
            {
                tracer.out(ServerConstants.DEVELOPER, "FileManager: close: Failed for " + fileID, e);
            }
            String[] paramList = { String.valueOf(fileID), e.toString() };
            throw new FileTransferException(2345, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2345"), paramList));
        }

        return file;
    }

    
    /**
     * Close all transfers do to the termination of this service. 
     */
    protected synchronized void shutdown()
    {
        // This has to run while collector is still set, because abortFile broadcasts through it.
        // If the control handle is already stopped it does nothing, so any entries still open are
        // closed below, without events, before clear() drops them.
        abortAllTransfers();
        Enumeration remaining = fileMap.elements();
        while (remaining.hasMoreElements())
        {
            InventoryFile remainingFile = (InventoryFile)remaining.nextElement();
            try
            {
                remainingFile.close();
            }
            catch (IOException e)
            {
                if (tracer.traceEnabled(ServerConstants.DEVELOPER))
                {
                    tracer.out(ServerConstants.DEVELOPER, "FileManager: shutdown: close Failed for " + remainingFile.getFileID(), e);
                }
            }
        }
        props = null;
        collector = null;
        fileMap.clear();
        // From here on the manager cannot be reused: getFile, close and openFile would throw
        // NullPointerException on fileMap.
        fileMap = null;
        cleaner = null;
    }
    
    /**
     * Close all pending transfers.
     */
    protected synchronized void abortAllTransfers()
    {
        if (controlHandle.check() == false)
          return;
          
        if (tracer.traceEnabled(ServerConstants.DEVELOPER))
        {
            tracer.out(ServerConstants.DEVELOPER, "FileManager: abortAllTransfers");
        }
        Enumeration fileList = getFileList();
        InventoryFile file = null;
        while (fileList.hasMoreElements())
        {
            file = (InventoryFile)fileList.nextElement();
            try
            {
                // abortFile re-enters this monitor. A failure for one file is traced and the loop
                // moves on to the next file.
                abortFile(file.getFileID());
            }
            catch (FileTransferException e)
            {
                if (tracer.traceEnabled(ServerConstants.DEVELOPER))
                {
                    tracer.out(ServerConstants.DEVELOPER, "FileManager: abortAllTransfers: abortFile() Failed.", e);
                }

            }
        }
    }

   
    /**
     * Creates the file locking instance through the lock factory class named in the configuration properties.
     * 
     * @param properties The configuration properties of this service.
     * @return FileLock created by the configured {@link com.novell.zenworks.common.inventory.ifs.utils.FileLockFactory
     *         FileLockFactory} or null if the properties do not name a lock factory.
     */
    protected synchronized FileLock getLock(FileServerProperties properties) throws Exception
    {
        // Check to see if file locking is enabled
        Object lockClassImpl = properties.get(FileServerProperties.FILE_LOCK_FACTORY);
        // The key is present only when the configuration named a factory; without one, file
        // locking is off.
        if (lockClassImpl == null)
        {
            return null;
        }

        // The named class needs an accessible no-argument constructor. ClassNotFoundException,
        // instantiation errors and ClassCastException propagate to init, which reports them as
        // 2374.
        Class implClass = Class.forName(lockClassImpl.toString());
        FileLockFactory factory = (FileLockFactory)implClass.newInstance();
        return factory.getFileLock(properties);
    }

    /**
     * Restores any designated file locks as indicated by the registered the FileLock and root directory.
     * 
     * @param lock - The FileLock used by this service.
     * @param rootDirectory - The base directory to resume the unlocking routine from.
     * @throws FileLockException if any number of domain-specific locking
     *         exceptions occur while trying to unlock the system files.
     */
    protected synchronized void restoreFiles(FileLock lock, String rootDirectory) throws FileLockException
    {
        lock.unlockFiles(rootDirectory);
    }

   
    /**
     * Returns a unique ID for the next File transaction. The 'fileID' identifier combines the {@link #serverSessionID} with a 16-bit
     * sequence number.
     * 
     * <pre>
     *        +----------8-----------8-----------8-----------8----------+                                 
     *   fileID = |      byte 3       |       byte 2      |      byte 1       |      byte 0       |
     *        +------------------------------------------------------+                                 
     *        | &lt;-- serverSessionID ---&gt;|      &lt;-- fileSequenceNumber --&gt;      |
     *        +------------------------------------------------------+                                 
     * </pre>
     * 
     * The sequence number will periodically wrap back to 0 and then re-increment, depending on how many unique files are
     * transferred using this service's interface.
     */
    protected synchronized int getNextAvailableID()
    {
        // This loop always ends. openFile calls this only while fewer than maxTransfers (at most
        // 65536) files are open, so at least one of the 65536 sequence values is free.
        int id;

        /*
         * Advance the sequence number until an ID is found that is not used by any open file.
         */
        do
        {
            // Wraps at 65536: 0xFFFF + 1 = 0x10000, and 0x10000 % 0x10000 = 0. For these
            // non-negative values the mask changes nothing after the modulo.
            fileSequenceNumber = (fileSequenceNumber + 1) % FileServerConstants.SEQ_NUMBER_MODULUS;
            fileSequenceNumber &= FileServerConstants.SEQ_NUMBER_MASK;
            /*
             * The serverSessionID pre-pended value helps disambiguate this server's transfer IDs.
             */
            id = serverSessionID | fileSequenceNumber;
        }
        while (fileMap.get(id) != null);

        return (id);
    }

    /**
     * Given a root directory defined in props, creates the absolute path to a file specified by name argument and returns it as a
     * string.
     * 
     * @param name file name, like foo.txt
     * @return complete file path.
     */
    protected String getAbsolutePath(String name)
    {
        // This is plain concatenation. Root /srv/inv with name ../etc/x gives /srv/inv/../etc/x,
        // and only isUnderRootDirectory rejects such results.
        return new StringBuffer(rootDirectory).append(FileServerConstants.FILE_SEPARATOR).append(name).toString();
    }

    /**
     * Determines whether the given path resolves to a location beneath the root directory.
     * 
     * @param path the path to examine.
     * @return true if the path lies inside the root directory.
     */
    private boolean isUnderRootDirectory(String path)
    {
        try
        {
            // Canonical paths resolve ".." and symbolic links before the comparison. The trailing
            // separator stops a sibling such as /srv/inv2/x from matching root /srv/inv, and it
            // also rejects the root directory itself. The endsWith test avoids doubling the
            // separator when the root is a filesystem root.
            String base = new File(rootDirectory).getCanonicalPath();
            if (!base.endsWith(File.separator))
            {
                base = base + File.separator;
            }
            return new File(path).getCanonicalPath().startsWith(base);
        }
        catch (IOException e)
        {
            // A path that cannot be canonicalised is treated as outside the root.
            return false;
        }
    }
}
