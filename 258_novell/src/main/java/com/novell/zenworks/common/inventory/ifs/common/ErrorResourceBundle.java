/*
 * Supplies the English texts for the file service error keys as a ListResourceBundle, which
 * ErrorConstants.ERROR_RESOURCE loads by its fully qualified class name. Each row of contents
 * pairs a key from ErrorConstants with a message. Placeholders such as {0} and {1} are
 * MessageFormat slots that callers fill themselves, since the bundle hands back the raw pattern.
 * For example, formatting the INVALID_OPEN_MODE text with "x" and "a.txt" gives: Invalid open mode
 * "x" for file "a.txt". The SERVER_IO_ERROR text puts {1} before {0}, so the argument order
 * differs from the text order. The last row, ROOT_DIRECTORY_PARAM, holds a label to pass as an
 * argument rather than an error text.
 */
package com.novell.zenworks.common.inventory.ifs.common;

import java.util.ListResourceBundle;

/**
 * Resource bundle for the error messages for Inventory File Service.
 */
public class ErrorResourceBundle extends ListResourceBundle
{
	/**
	 * Each entry is a pair of the key and its English message.
	 */
  public static final String[][] contents =  
  {
  	/**
  	 * Client-side errors.
  	 */
    {	ErrorConstants.MISC_CLIENT_ERROR_STRING,
    		"Internal client error. The installation might be corrupted. Reinstall the client."},
    {	ErrorConstants.CLIENT_IO_ERROR_STRING,
    		"Error reading source file. The file might be corrupted."},
    {	ErrorConstants.INVALID_URL_ERROR_STRING,
    		"Invalid URL \"{0}\". Specify a valid URL."},
    {	ErrorConstants.INVALID_SERVER_ADDRESS_ERROR_STRING,
    		"Invalid server address \"{0}\". Specify a valid server address."},
    {	ErrorConstants.INVALID_SERVER_PORT_ERROR_STRING,
    		"Invalid server port number \"{0}\". Specify a valid port number."},
    {	ErrorConstants.INVALID_LOCAL_FILE_NAME_ERROR_STRING,
    		"Invalid local file name \"{0}\". Specify a valid file name."},
    {	ErrorConstants.INVALID_FIREWALL_PROXY_ADDRESS_ERROR_STRING,
    		"Invalid {0} proxy server address \"{1}\". Specify a valid server address."},
    {	ErrorConstants.INVALID_FIREWALL_PROXY_PORT_ERROR_STRING,
	    "Invalid {0} proxy server port number \"{1}\". Specify a valid port number."},
    {	ErrorConstants.INVALID_KEYSTORE_ERROR_STRING,
	    "Error reading security information from the keystore. The keystore may be absent or corrupt. Reinstall the client."},
    {	ErrorConstants.SET_LOCAL_FILE_TIME_ERROR_STRING,
	    "Unable to set the last modified time for file \"{0}\"."},

    {	ErrorConstants.INVALID_STATE_TABLE_FILE,
    		"Invalid upload state table file. The installation might be corrupted. Reinstall the client."},
    
    /**
    	 * Server-side errors.
    	 */
	  {	ErrorConstants.SERVER_BUSY_ERROR_STRING,
	  	"The server is busy. Try later."},
  	{	ErrorConstants.INVALID_FILE_ID_ERROR_STRING,
  		"Invalid file ID \"{0}\". Retry the transfer."},
  	{	ErrorConstants.INVALID_FILE_NAME_ERROR_STRING,
  		"Invalid remote file name \"{0}\". Specify a valid file name."},
  	{	ErrorConstants.SERVER_IO_ERROR_STRING,
  		"\"{1}\". Error while reading or writing to the remote file \"{0}\". Retry the transfer."},
  	{	ErrorConstants.SERVER_DOWN_ERROR_STRING,
  		"The service is currently down. Start the service and try again."},
    { ErrorConstants.INVALID_OPEN_MODE_ERROR_STRING,
   		"Invalid open mode \"{0}\" for file \"{1}\"."},
   	{ ErrorConstants.TRANSFER_IO_ERROR_STRING,
   		"Connection error."},
   	{ ErrorConstants.LOCK_ERROR_STRING ,
   		"Unable to obtain a lock for \"{0}\". Retry the transfer."},
   	{ ErrorConstants.EOF_ERROR_STRING ,
  		"Reached the end of file \"{0}\"."},
  		
  	/**
  	 * Server startup errors.
  	 */
  	{	ErrorConstants.STARTUP_ERROR_STRING ,
  		"Server startup error."},
  	{	ErrorConstants.INVALID_ROOT_DIRECTORY_ERROR_STRING ,
  		"Invalid value \"{0}\" for the root directory. The directory might not exist. Specify a valid directory."},
  	{	ErrorConstants.NO_DIRECTORY_PERMISSIONS_ERROR_STRING ,
  		"No create permissions to \"{0}\" directory. Grant create rights to the Service Manger for the directory."},
  	{	ErrorConstants.LOCK_INIT_ERROR_STRING ,
  		"Unable to initialize lock using \"{0}\"."},
  		
  	/**
  	 * Invalid service name.
  	 */
  	{	ErrorConstants.INVALID_SERVICE_NAME_ERROR_STRING ,
  		"Invalid value \"{0}\" for service name. Specify a unique and non-null service name."} ,
  	
  	/**
  	 * Null parameters passed in.
  	 */
  	{	ErrorConstants.NULL_PARAM_ERROR_STRING,
  		"Null parameter passed in."},
  	
  	/**
  	 * Null file service initialization properties.
  	 */
  	{	ErrorConstants.NULL_INIT_PROPERTIES_ERROR_STRING,
  		"Null initialization properties."},
  	
  	/**
  	 * Keys for the parameters passed to exceptions.
  	 */
  	{ "ROOT_DIRECTORY_PARAM",
			"Root Directory"}
  };

  /**
   * ListResourceBundle builds its key lookup from the rows returned here, so every key the program
   * asks for must appear as a first element.
   */
  public Object[][] getContents()
  {
    // The shared public array is handed back directly, not copied.
    return contents;
  }
}
