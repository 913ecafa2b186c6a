package com.novell.zenworks.common.inventory.cbtservice.client;

import com.novell.zenworks.common.inventory.ifs.common.FileServiceUtils;

import java.util.Hashtable;
import java.util.Properties;

/**
 * CBTTransferProperties class represents the base class that is used 
 * by the CBTClient.
 */
public class CascadingBaseTimeTransferProperties extends Hashtable
{
	/** If this property exists; it is the timeout value.  If not specified a default 
	 * timeout value is used. */
	public static final String TRANSFER_TIMEOUT = "clientTimeout";
	
	/** This is the values that will be used to start the transfer operation. */
	protected CascadingBaseTimeTransferProperties ()
	{
		// Null means no overrides, so only the default timeout is stored.
		this( null );
	}

	/** This is the values that will be used to start the transfer operation. */
	protected CascadingBaseTimeTransferProperties ( Properties transferProperties )
	{
		setProperties( transferProperties ); 
	}
	
	/** This will set the transfer properties with the given properties. */
	protected void setProperties( Properties transferProperties )
	{
		// First set the default values
		setDefaultProperties();
		
		// Now parse the properties to determine if the default must be overriden.
		if ( transferProperties != null )
		{
			parseProperties( transferProperties );		
		}
	}
	
	/**
	 * This parses the properties and stores the transfer timeout, keeping it
	 * within the allowed range.
	 */
	protected void parseProperties( Properties transferProperties)
	{
		String timeoutValue;
		int timeout;
		
		timeoutValue = transferProperties.getProperty( TRANSFER_TIMEOUT );
		// Passes the bounds 1 ms to Integer.MAX_VALUE and the 120000 ms default to the helper,
		// which decides how missing or unparsable text is handled.
		timeout = FileServiceUtils.getIntegerPropertyValue( timeoutValue, 
											CBTClientConstants.MIN_TRANSFER_TIMEOUT,
											CBTClientConstants.MAX_TRANSFER_TIMEOUT,
											CBTClientConstants.DEFAULT_TRANSFER_TIMEOUT );
		
		// Overwrites the default entry, so the key is always present and always holds an Integer.
		put( TRANSFER_TIMEOUT, new Integer(timeout) );
		
		return;
	}
	
	/**
	 * This method will initialize the transfer properties to default values.
	 */
	protected void setDefaultProperties()
	{
		// Clearing first makes every setProperties call start from a set holding only the
		// defaults, with no values from earlier calls.
		clear();
		
		put( TRANSFER_TIMEOUT, 
				new Integer(CBTClientConstants.DEFAULT_TRANSFER_TIMEOUT) );
		return;
	}
}
