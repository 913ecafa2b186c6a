/*
 * Collects the numeric error codes of the file service and the resource bundle keys for their
 * messages. Codes are grouped by origin: 1 to 3 for service state, 2326 upward for the client,
 * 2341 upward for the server, 2371 upward for startup and 2391 upward for bad parameters. Each key
 * is "ERROR_" followed by its code. ERROR_RESOURCE loads ErrorResourceBundle by name when the
 * interface is first initialized, so a missing bundle makes that initialization fail with
 * MissingResourceException.
 */
package com.novell.zenworks.common.inventory.ifs.common;

import com.novell.zenworks.desktop.inventory.common.ServerConstants;

import java.util.ResourceBundle;

/**
 * Constants for errors for the Inventory File Service.
 */
public interface ErrorConstants extends ServerConstants
{
	/**
   * Resource bundle for error and exceptions
   */
  public static final ResourceBundle ERROR_RESOURCE = 
    ResourceBundle.getBundle("com.novell.zenworks.common."+
    														"inventory.ifs.common."+
    														"ErrorResourceBundle");

  /**
   * Service related errors
   */
  public static final int SERVICE_DOWN					= 1;
  /**
   * Neither these codes nor SERVICE_DOWN have a message key below, so no ERROR_ key finds them in
   * ERROR_RESOURCE.
   */
  public static final int SERVICE_NOT_FOUND			= 2;
  public static final int SECURITY_ERROR				= 3;

  /**
   * Client-side errors.
   */
  public static final int MISC_CLIENT_ERROR				= 2326;
  /**
   * Client codes are consecutive; adding one means adding an ERROR_ key of the same number here
   * and a row in ErrorResourceBundle.
   */
  public static final int CLIENT_IO_ERROR				= 2327;
  public static final int INVALID_URL					= 2328;
  public static final int INVALID_SERVER_ADDRESS		= 2329;
  public static final int INVALID_SERVER_PORT			= 2330;
  public static final int INVALID_LOCAL_FILE_NAME		= 2331;
  public static final int INVALID_FIREWALL_PROXY_ADDRESS = 2332;
  public static final int INVALID_FIREWALL_PROXY_PORT 	= 2333;
  public static final int INVALID_KEYSTORE				= 2334;
  public static final int SET_LOCAL_FILE_TIME_ERROR		= 2335;
  
  /**
   * Server-side errors.
   */
  public static final int NO_ERROR						= 2341;
  /**
   * Server codes start with NO_ERROR at 2341, the one server code without a message key.
   */
  public static final int SERVER_BUSY					= 2342;
  public static final int INVALID_FILE_ID				= 2343;
  public static final int INVALID_FILE_NAME				= 2344;
  public static final int SERVER_IO_ERROR				= 2345;
  public static final int SERVER_DOWN					= 2346;
  public static final int INVALID_OPEN_MODE				= 2347;
  public static final int TRANSFER_IO_ERROR				= 2348;
  public static final int LOCK_ERROR					= 2349;
  public static final int EOF_ERROR						= 2350;
  
  /**
   * Server startup related errors
   */
  public static final int STARTUP_ERROR					= 2371;
  /**
   * Startup codes 2371 to 2374 each have a key of the same number further down.
   */
  public static final int INVALID_ROOT_DIRECTORY		= 2372;
  public static final int NO_DIRECTORY_PERMISSIONS		= 2373;
  public static final int LOCK_INIT_ERROR				= 2374;
  
  /**
   * Invoked with bad parameters.
   */
  public static final int INVALID_SERVICE_NAME			= 2391;
  /**
   * Parameter codes 2391 to 2393 match the last three keys below.
   */
  public static final int NULL_PARAM					= 2392;
  public static final int NULL_INIT_PROPERTIES			= 2393;
  
  /**
   * Keys into the resource bundle
   */
  public static final String MISC_CLIENT_ERROR_STRING  = 
    "ERROR_2326";
  /**
   * Every key must match the first element of a row in ErrorResourceBundle, or
   * ERROR_RESOURCE.getString throws MissingResourceException for it.
   */
  public static final String CLIENT_IO_ERROR_STRING  = 
    "ERROR_2327";
  public static final String INVALID_URL_ERROR_STRING  = 
    "ERROR_2328";
  public static final String INVALID_SERVER_ADDRESS_ERROR_STRING = 
    "ERROR_2329";
  public static final String INVALID_SERVER_PORT_ERROR_STRING = 
    "ERROR_2330";
  public static final String INVALID_LOCAL_FILE_NAME_ERROR_STRING = 
    "ERROR_2331";
  public static final String INVALID_FIREWALL_PROXY_ADDRESS_ERROR_STRING = 
    "ERROR_2332";
  public static final String INVALID_FIREWALL_PROXY_PORT_ERROR_STRING = 
    "ERROR_2333";
  public static final String INVALID_KEYSTORE_ERROR_STRING = 
  	"ERROR_2334";
  public static final String SET_LOCAL_FILE_TIME_ERROR_STRING = 
  	"ERROR_2335";

  /**
   * This key stands for 2340, which has no int constant, and unlike its neighbours its name has no
   * _ERROR_STRING suffix.
   */
  public static final String INVALID_STATE_TABLE_FILE = 
  	"ERROR_2340";

  /**
   * The server keys begin at 2342 because NO_ERROR has none.
   */
  public static final String SERVER_BUSY_ERROR_STRING = 
    "ERROR_2342";
  public static final String INVALID_FILE_ID_ERROR_STRING = 
    "ERROR_2343";
  public static final String INVALID_FILE_NAME_ERROR_STRING = 
    "ERROR_2344";
  public static final String SERVER_IO_ERROR_STRING = 
    "ERROR_2345";
  public static final String SERVER_DOWN_ERROR_STRING = 
    "ERROR_2346";
  public static final String INVALID_OPEN_MODE_ERROR_STRING = 
    "ERROR_2347";
  public static final String TRANSFER_IO_ERROR_STRING = 
    "ERROR_2348";
  public static final String LOCK_ERROR_STRING = 
    "ERROR_2349";
  public static final String EOF_ERROR_STRING = 
    "ERROR_2350";

  public static final String STARTUP_ERROR_STRING = 
    "ERROR_2371";
  public static final String INVALID_ROOT_DIRECTORY_ERROR_STRING = 
    "ERROR_2372";
  public static final String NO_DIRECTORY_PERMISSIONS_ERROR_STRING = 
    "ERROR_2373";
  public static final String LOCK_INIT_ERROR_STRING = 
    "ERROR_2374";
    
  public static final String INVALID_SERVICE_NAME_ERROR_STRING = 
    "ERROR_2391";
  public static final String NULL_PARAM_ERROR_STRING = 
    "ERROR_2392";
  public static final String NULL_INIT_PROPERTIES_ERROR_STRING = 
    "ERROR_2393";
}
