package com.novell.zenworks.common.inventory.cbtservice.server;

import com.novell.zenworks.common.inventory.cbtservice.common.CBTErrorConstants;
import com.novell.zenworks.common.inventory.cbtservice.common.CBTServiceException;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Typed view of the startup Properties. SERVICE_NAME holds a String, CASCADED_BASE_TIME a Date and
 * PORT_NUMBER an Integer, and readers cast to these types.
 */
public class CBTServerProperties extends Hashtable 
{
	public static final String CASCADED_BASE_TIME = "basetime";
	public static final String PORT_NUMBER = "portnumber";
	public static final String SERVICE_NAME = "servicename";
	
	protected CBTServerProperties( Properties initializationProperties ) throws CBTServiceException 
	{
		if( null == initializationProperties ) 
		{
			throw new CBTServiceException( CBTErrorConstants.NULL_INIT_PROPERTIES, CBTErrorConstants.ERROR_RESOURCE.getString( CBTErrorConstants.NULL_INIT_PROPERTIES_ERROR_STRING ) );
		} // end if()
		// Defaults go in first so that parseProperties can overwrite them.
		setDefaultProperties();
		parseProperties( initializationProperties );
	} // end CBTServerProperties(Properties) throws CBTServiceException
	
	/**
	 * Parses <code>initializationProperties</code> and fills in property values. An invalid value for a property causes an exception to be thrown.
	 * 
	 * @exception CBTServiceException if an invalid value is passed for any property
	 */
	protected void parseProperties( Properties initializationProperties ) throws CBTServiceException 
	{
		String serviceName = initializationProperties.getProperty( SERVICE_NAME );
		// A missing or all-blank name is rejected. A name that passes is stored untrimmed.
		if( null == serviceName || serviceName.trim().length() <= 0 ) 
		{
			Object[] args = { serviceName, CBTErrorConstants.ERROR_RESOURCE.getString("SERVICE_NAME_PARAM") };
			throw new CBTServiceException( CBTErrorConstants.INVALID_INIT_PARAM, MessageFormat.format( CBTErrorConstants.ERROR_RESOURCE.getString( CBTErrorConstants.INVALID_INIT_PARAM_ERROR_STRING), args ) );
		} // end if()
		put( SERVICE_NAME, serviceName );
		
		String baseTimeString = initializationProperties.getProperty( CASCADED_BASE_TIME );
		long baseTime = 0;
		// Blank values are rejected before parsing, so the message shows the raw value, which may
		// be null.
		if( null == baseTimeString || baseTimeString.trim().length() <= 0 ) 
		{
			Object[] args = { baseTimeString, CBTErrorConstants.ERROR_RESOURCE.getString("CASCADED_BASE_TIME_PARAM") };
			throw new CBTServiceException( CBTErrorConstants.INVALID_INIT_PARAM, MessageFormat.format( CBTErrorConstants.ERROR_RESOURCE.getString( CBTErrorConstants.INVALID_INIT_PARAM_ERROR_STRING), args ) );
		} // end if()

		try 
		{
			// Milliseconds since the epoch; "86400000" becomes one day after 1 Jan 1970 UTC.
			// Surrounding spaces are not trimmed, so " 5" fails to parse.
			baseTime = Long.parseLong( baseTimeString );
		} // end try
		catch( NumberFormatException nfe ) 
		{
			Object[] args = { baseTimeString, CBTErrorConstants.ERROR_RESOURCE.getString( "CASCADED_BASE_TIME_PARAM" ) };
			throw new CBTServiceException( CBTErrorConstants.INVALID_INIT_PARAM, MessageFormat.format( CBTErrorConstants.ERROR_RESOURCE.getString( CBTErrorConstants.INVALID_INIT_PARAM_ERROR_STRING ), args ) );
		} // end catch()
		put( CASCADED_BASE_TIME, new Date( baseTime ) );
		
		String portNumberString = initializationProperties.getProperty( PORT_NUMBER );
		// The port is optional. A missing or non-numeric value falls back to DEFAULT_PORT_NUMBER
		// instead of failing startup.
		int portNumber = getIntegerPropertyValue( portNumberString, CBTServerConstants.MIN_PORT_NUMBER, CBTServerConstants.MAX_PORT_NUMBER, CBTServerConstants.DEFAULT_PORT_NUMBER );
				
		put( PORT_NUMBER, new Integer( portNumber ) );
		
	} // end parseProperties(Properties) throws CBTServiceException
    
	/**
	 * Sets the default values for the various properties
	 */
	protected void setDefaultProperties()
	{
		put( PORT_NUMBER, new Integer( CBTServerConstants.DEFAULT_PORT_NUMBER ) );
	} // end setDefaultProperties()
    
	/**
	 * Gets the integer value of a numeric initialization parameter, clamped to the range <code>minimum</code> to <code>maximum</code>.
	 * 
	 * @return the clamped value if <code>value</code> is a valid integer, otherwise <code>defaultValue</code>
	 */
    protected int getIntegerPropertyValue(String value, int minimum, int maximum, int defaultValue) {
    	if (null != value) 
		{
    		try 
			{
    			int parsedValue = Integer.parseInt(value);
    			// Out-of-range values are clamped, not rejected. With bounds 0 to 65535, "70000"
    			// yields 65535 and "-5" yields 0.
    			if (parsedValue > maximum) 
    			{
    				return maximum;
    			} // end if()
    			else if (parsedValue < minimum) 
    			{
    				return minimum;
    			} // end else if()
    			else 
    			{
    				return parsedValue;
    			} // end else
    		} // end try
    		catch (NumberFormatException nfe) 
			{
    			return defaultValue;
    		} // end catch()
		}
    	else 
		{
    		return defaultValue;
		}
    } // end getIntegerPropertyValue(String, int, int, int)
    
}
