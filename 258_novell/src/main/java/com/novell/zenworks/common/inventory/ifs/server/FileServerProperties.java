package com.novell.zenworks.common.inventory.ifs.server;

import com.novell.zenworks.common.inventory.ifs.common.ErrorConstants;
import com.novell.zenworks.common.inventory.ifs.common.FileServiceUtils;

import java.io.File;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Properties;

/**
 * A specialized configuration Properties object with built in type definitions for use with a {@link FileService FileService} based
 * objects. Besides housing any modeled property definition values specific to the configuration of a FileService, an instance of this
 * class will also guarantee a valid configuruation state for all known property definitions.
 * 
 * Puts the properties in a Hashtable thus allowing users to type cast their own objects in to the Hashtable.
 */
public class FileServerProperties extends Hashtable
{

    /**
     * Property key name for the maximum number of concurrent transfers permitted by the FileServer.
     */
    public final static String CONCURRENT_TRANSFERS = "transfers";

    /**
     * Property key name for the port number to use when a new connection to a client needs to be created.
     */
    public final static String PORT_NUMBER = "portnumber";

    /**
     * Property key name for the 'root' directory to use when adding, deleting or modifying files under this service.
     */
    public final static String ROOT_DIRECTORY = "rootdirectory";

    /**
     * Property key name for the unique identifier name of the FileService being created.
     */
    public final static String SERVICE_NAME = "servicename";

    /**
     * Property key name for connection timeout in miliseconds.
     */
    public final static String TRANSFER_TIMEOUT = "timeout";

    /**
     * Property key name for the size of chunks of data (in bytes) to use when transferring file data between hosts.
     */
    public final static String TRANSFER_CHUNK_SIZE = "chunksize";

    /**
     * Property key name for the class name of the file lock factory. When set, the FileService uses the file locks created through
     * this factory.
     */
    public final static String FILE_LOCK_FACTORY = "lockfactory";

    /**
     * Property key name for a seed provided to the underlying file locking implementation to tie the ownership of the file locks it
     * creates to this service.
     */
    public final static String FILE_LOCK_SEED = "lockseed";

    /**
     * Create type-safe defaults setting for the built in property entries and import any user supplied values.
     */
    protected FileServerProperties(Properties properties) throws FileServerException
    {
        // A null argument is rejected with 2393 before any entry is stored.
        if (properties == null)
        {
            throw new FileServerException(2393, ErrorConstants.ERROR_RESOURCE.getString("ERROR_2393"));
        }
        // Defaults go in first. parseProperties then overwrites all four of them and adds the
        // name, the root directory and the optional lock entries.
        setDefaultProperties();
        parseProperties(properties);
    }

    /**
     * Applies the configuration values from the provided Properties to the internal FileServerProperties instance.
     * 
     * @param properties The spec from which the property set will be read.
     */
    protected void parseProperties(Properties properties) throws FileServerException
    {
        String name = properties.getProperty(SERVICE_NAME);
        // A missing or whitespace-only name fails with 2391. Otherwise the name is stored as
        // given, untrimmed.
        if (name == null || name.trim().length() <= 0)
        {
            String[] paramList = { String.valueOf(name) };
            throw new FileServerException(2391, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2391"), paramList));
        }
        put(SERVICE_NAME, name);

        //    The Root Directory property is required to initialize a valid service for any type.

        String directory = properties.getProperty(ROOT_DIRECTORY);
        // Throws 2372 or 2373 when the directory is unusable. The boolean result is not needed,
        // because the method never returns false.
        checkRootDirectory(directory);

        // Stored as an absolute path; a relative path is resolved against the process working
        // directory.
        put(ROOT_DIRECTORY, new File(directory).getAbsolutePath());

        //    Find out how many concurrent transfers can be supported. A value of 0 selects the
        //    maximum limit.

        int intValue = FileServiceUtils.getIntegerPropertyValue(properties.getProperty(CONCURRENT_TRANSFERS), FileServerConstants.MIN_CONCURRENT_TRANSFERS, FileServerConstants.MAX_CONCURRENT_TRANSFERS, FileServerConstants.DEFAULT_CONCURRENT_TRANSFERS);

        // 0 selects the largest limit, 65536, which is as many IDs as the 16-bit sequence number
        // can provide.
        if (intValue == FileServerConstants.MIN_CONCURRENT_TRANSFERS)
        {
            intValue = FileServerConstants.MAX_CONCURRENT_TRANSFERS;
        }
        // FileManager casts this entry to Integer, so it must stay an Integer.
        put(CONCURRENT_TRANSFERS, new Integer(intValue));

        //    Get the port number for this service.

        intValue = FileServiceUtils.getIntegerPropertyValue(properties.getProperty(PORT_NUMBER), FileServerConstants.MIN_PORT_NUMBER, FileServerConstants.MAX_PORT_NUMBER, FileServerConstants.DEFAULT_PORT_NUMBER);
        // Range 0 to 65535, default 0.
        put(PORT_NUMBER, new Integer(intValue));

        //    Get the transfer timeout for this service.

        intValue = FileServiceUtils.getIntegerPropertyValue(properties.getProperty(TRANSFER_TIMEOUT), FileServerConstants.MIN_TRANSFER_TIMEOUT, FileServerConstants.MAX_TRANSFER_TIMEOUT, FileServerConstants.DEFAULT_TRANSFER_TIMEOUT);
        // In milliseconds, 60000 to 300000; the default equals the minimum.
        put(TRANSFER_TIMEOUT, new Integer(intValue));

        //    Specifies the maximum size of data that can be marshalled in a transfer.

        intValue = FileServiceUtils.getIntegerPropertyValue(properties.getProperty(TRANSFER_CHUNK_SIZE), FileServerConstants.MIN_TRANSFER_CHUNK_SIZE, FileServerConstants.MAX_TRANSFER_CHUNK_SIZE, FileServerConstants.DEFAULT_TRANSFER_CHUNK_SIZE);
        // In bytes, 512 to 32768, default 4096.
        put(TRANSFER_CHUNK_SIZE, new Integer(intValue));

        //    Specifies the file lock factory, if any, for the files contained on this service.

        String fileLockFactory = properties.getProperty(FILE_LOCK_FACTORY);
        // Left absent when not configured. FileManager.getLock treats an absent entry as locking
        // disabled.
        if (fileLockFactory != null)
        {
            put(FILE_LOCK_FACTORY, fileLockFactory);
        }

        //    Specifies the string from which to distinguish the ownership of file locks issued
        //    from this server instance.

        String seed = properties.getProperty(FILE_LOCK_SEED);
        // Stored only when given. The whole table is handed to the lock factory, which is where
        // this entry can be read.
        if (seed != null)
        {
            put(FILE_LOCK_SEED, seed);
        }
    }

    /**
     * Sets the default values for the built in properties.
     */
    protected void setDefaultProperties()
    {
        // Set the default transfers value for the service
        put(CONCURRENT_TRANSFERS, new Integer(FileServerConstants.DEFAULT_CONCURRENT_TRANSFERS));

        // Set the default transfer timeout value for the service
        put(TRANSFER_TIMEOUT, new Integer(FileServerConstants.DEFAULT_TRANSFER_TIMEOUT));

        // Set the default port number value for the service
        put(PORT_NUMBER, new Integer(FileServerConstants.DEFAULT_PORT_NUMBER));

        // Set the default transfer chunk size
        put(TRANSFER_CHUNK_SIZE, new Integer(FileServerConstants.DEFAULT_TRANSFER_CHUNK_SIZE));
    }

    /**
     * Make certain the root directory specifed exists, is a directory and is writable.
     * 
     * @param directory a complete directory name.
     * @return true if the directory is usable.
     * @throws FileServerException if the directory is missing, does not exist or is not writable
     */
    protected boolean checkRootDirectory(String directory) throws FileServerException
    {
        // Null or blank fails with 2372, as does a path that is missing or not a directory. An
        // unwritable directory, or a SecurityException from these checks, fails with 2373.
        if (directory == null || directory.trim().length() <= 0)
        {
            String[] paramList = { String.valueOf(directory) };
            throw new FileServerException(2372, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2372"), paramList));
        }

        File file = new File(directory);
        try
        {
            if ((!file.exists()) || (!file.isDirectory()))
            {
                String[] paramList = { directory };
                throw new FileServerException(2372, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2372"), paramList));
            }
            if (!file.canWrite())
            {
                String[] paramList = { directory };
                throw new FileServerException(2373, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2373"), paramList));
            }
        }
        catch (SecurityException se)
        {
            String[] paramList = { directory };
            throw new FileServerException(2373, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2373"), paramList));
        }
        // Every failure throws, so this method never returns false.
        return true;
    }

    // end of FileServerProperties
}
