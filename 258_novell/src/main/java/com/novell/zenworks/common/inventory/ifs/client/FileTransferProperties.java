package com.novell.zenworks.common.inventory.ifs.client;

import com.novell.zenworks.common.inventory.ifs.common.FileServiceUtils;

import java.util.Hashtable;
import java.util.Properties;

/**
 * <p>
 * The class <code>FileTransferProperties</code> holds the attributes used
 * by a client to influence a file transfer operation.
 * </p>
 */
public class FileTransferProperties extends Hashtable
{

	/* Public constants. */
	public static final String RETRY_COUNT = "retries";
	public static final String TRANSFER_TIMEOUT = "clientTimeout";

    /**
    Creates an instance of this class. Initialized with default attributes.
    */
	protected FileTransferProperties()
	{
		// A null props yields only the defaults.
		this(null);
	}

	/**
	Creates an instance of this class, initialized with the corresponding values
	@param props Properties Contains properties used by a client to influence 
	file transfer.
	*/	
	protected FileTransferProperties(Properties props)
	{
		setProperties(props);
	}

	/**
	Resets the properties to default values, and then sets any properties that
	have been specified on the current object.
	@param props Properties Contains properties used by a client to influence 
	file transfer.
	*/
	protected void setProperties(Properties props)
	{
		// Defaults are applied first, so a key absent from props falls back to its default.
		setDefaultProperties();
		if (props == null)
		{
			return;
		}
		
		parseProperties(props);
	}
	
	protected void parseProperties(Properties props)
	{
		int retryCount = FileServiceUtils.getIntegerPropertyValue(props.getProperty(FileTransferProperties.RETRY_COUNT), 3, 10, 3);
		// Values are stored as Integer because readers such as FileDownloader.read cast them with
		// (Integer).
		this.put(FileTransferProperties.RETRY_COUNT, new Integer(retryCount));
		
		int clientTimeout = FileServiceUtils.getIntegerPropertyValue(props.getProperty(FileTransferProperties.TRANSFER_TIMEOUT), 1, Integer.MAX_VALUE, 120000);
		this.put(FileTransferProperties.TRANSFER_TIMEOUT, new Integer(clientTimeout));
	}
	
	/**
	Resets the properties to the default values.
	*/
	protected void setDefaultProperties()
	{
		// Clearing first also removes any extra keys put into this table earlier.
		this.clear();
		this.put(FileTransferProperties.RETRY_COUNT, new Integer(3));
		this.put(FileTransferProperties.TRANSFER_TIMEOUT, new Integer(120000));
	}
}
