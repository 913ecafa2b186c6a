package com.novell.zenworks.system.inventory.InventoryRemoval;

/**
 * List the status error codes for Inventory Removal Service.
 * The error codes are arranged from 2564 to 2570. 
 */

public interface InventoryRemovalErrorConstants
{
	/** These error codes are displayed in Error Logger
	     * for the failure to get the Inventory Service handle
	     * or the Inventory scan directory paths.
	     */
    public static final int UNABLE_TO_GET_SCANDIR = 2564;
    
    /** These error codes are displayed in Error Logger
	     * for the failure code to open InventoryRemoval properties file
	     * from Inventory Removal bundle.
	 */
    public static final int UNABLE_OPEN_PROPERTIES_FILE = 2565;
    
    /** These error codes are displayed in Error Logger
     * for the failure code to fetch the File Path
     * from Inventory Removal properties file.
     */
    public static final int UNABLE_TO_READ_FILEPATH = 2566;

    /** These error codes are displayed in Error Logger
     * for the failure code to open InventoryRemovalList.txt file
     * from Inventory Removal properties file.
     */
    public static final int UNABLE_TO_READ_INVENTORY_REMOVAL_TXT = 2567;
    
    /** These error codes are displayed in Error Logger
     * if exception occured during .STR file creation .
     */
    public static final int EXCEPTION_DELSTR_FILE_CREATION = 2568;
    
    /** These error codes are displayed in Error Logger
     * if an exception occured while file processing.
     */
    public static final int EXCEPTION_DURING_FILE_PROCESSING = 2569;
    
    /** These error codes are displayed in Error Logger
	     * if the Inventory Removal Service executed successfully.
	     **/
    public static final int SUCCESSFUL_EXECUTION = 2570;

    
  }
