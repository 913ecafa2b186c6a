/*
 * Supplies the RWC server's English messages by key through ListResourceBundle, which reads the
 * key/value table returned by getContents. Some messages span several numbered keys
 * (STR_SSL_NOT_INSTALLED1 to 3, STR_SSL_NOT_INIT1 and 2) whose text continues from one key to the
 * next, so they read correctly only when shown in that order. STR_EXIT holds embedded newlines,
 * and the two "-ing service" messages end in a colon and space.
 */
package com.novell.application.zenworks.services.webmanagement.common;

import java.util.ListResourceBundle;

/**
*  Strings that the RWC server will be dealing with
*/
public class RWCServerRes extends ListResourceBundle
{
   /**
    *  Overrides ListResourceBundle
    */    
   public Object[][] getContents() 
	{
		// Returns the shared static array itself, so a caller that alters an entry changes it for
		// every later lookup through this class.
		return contents;
   }
	
	
   // All strings must be prefixed with STR
	private static final Object[][] contents = {
		{"STR_UNABLE_TO_REGISTER_SERVICE", "Unable to register HTTP service"},
      {"STR_UNABLE_TO_DEREGISTER_SERVICE", "Unable to deregister HTTP service"},
		{"STR_SERVICE_ALREADY_REGISTERED", "Service already registered..."},
		{"STR_SERVICE_NOT_REGISTERED", "Service is not registered..."},
		{"STR_REGISTERING_SERVICE", "Registering service: "},
		{"STR_REGISTERED_SERVICE", "Service Registered"},		
		{"STR_DEREGISTERING_SERVICE", "Deregistering service: "},
		{"STR_DEREGISTERED_SERVICE", "Service Deregistered"},
		{"STR_USING_SSL", "Using SSL socket..."},
		{"STR_NOT_USING_SSL", "Not using SSL socket..."},
		{"STR_SSL_NOT_INSTALLED1", "WARNING!!! - SSL is not properly installed on this server. RWC will not run"},
		{"STR_SSL_NOT_INSTALLED2", "if SSL is enabled through ConsoleOne and is not set up properly. Please"},
		{"STR_SSL_NOT_INSTALLED3", "refer to the documentation for more information on setting up SSL."},
		{"STR_PROMPT", "RWC>"},
		{"STR_CONSOLE_INIT_ERROR", "Unable to init console. Exiting server!"},
		{"STR_EXIT", "Exit -- Exit the process\nUSAGE:\nExit"},
		{"STR_PORT_NOT_FREE", "The designated port is in use by another process"},
		{"STR_SSL_NOT_INIT1", "The SSL server socket could not be initialized. Please refer to the"},
		{"STR_SSL_NOT_INIT2", "documentation for more information on setting up SSL."},
	};	
 }
