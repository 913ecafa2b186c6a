package com.novell.zenworks.common.inventory.scancollector;

import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusConstantsIfc;

import java.util.ResourceBundle;

/**
 * This interface defines the constants that are specific to the 
 * Scan Collector Service.
 */
interface ScanCollectorConstants
	extends ServerConstants, ZENStatusConstantsIfc
{
	/**
	 * The name of the Scan Collector Service as known by the service manager.
	 */
	String SERVICE_NAME = "zenInvScanCollector";
    
	/**
	 * The class name of the file lock factory used by the File Service.
	 */
	public static final String LOCK_FACTORY = "com.novell.zenworks.common.inventory.ifs.utils.MemoryFileLockFactory";
	
	/**
	 * The property file holding the optional File Service settings.
	 */
	String PROP_FILE = "/scancollector.properties";
	
	/**
	 * The tracer identifier.
	 */
	String TRACER_ID = "Z_ScanCollector";
	
	/**
	 * The tracer component name.
	 */
	String TRACER_NAME = "ZENInv - Scan Collector";
	
	/**
	 * The message resource bundle.
	 */
	ResourceBundle SCAN_COLLECTOR_BUNDLE =
		ResourceBundle.getBundle(
			"com.novell.zenworks.common.inventory.scancollector.ScanCollectorBundle");
	
	/**
	 * A String literal for the optional property giving the size of the 
	 * transfer chunk (in bytes).
	 *
	 * Mnemonic: TransferChunk
	 */
	String TRANSFER_CHUNK = "TransferChunk";
	
	/**
	 * A String literal for the optional property giving the file transfer
	 * timeout.
	 *
	 * Mnemonic: TransferTimeout
	 */
	String TRANSFER_TIMEOUT = "TransferTimeout";
	
	/**
	 * A String literal for the optional property giving the maximum number 
	 * of concurrent transfers that can be active at a time.
	 *
	 * Mnemonic: MaxConcurrentTransfers
	 */
	String MAX_TRANSFERS = "MaxConcurrentTransfers";

	/**
	 * A String literal for the optional property giving the server
	 * port number.
	 *
	 * Mnemonic: PortNumber
	 */
	String PORT_NUMBER = "PortNumber";

	/**
	 * An array of tuples (Strings) for obtaining the optional file service 
	 * parameters and their corresponding properties in the property file.
	 */
	String[][] PROPERTY_PAIRS = new String [][]
		{
			{ TRANSFER_CHUNK, "chunksize", },
			{ TRANSFER_TIMEOUT, "timeout", },
			{ MAX_TRANSFERS, "transfers", },
			{ PORT_NUMBER, "portnumber", },
		};

	/**
	 * The key for the NULL_SCAN_DIR message.
	 */
	String NULL_SCAN_DIR = "NULL_SCAN_DIR";

	/**
	 * Status code for the ZENStatusLog indicating that the service was
	 * successfully started.
	 */
	int START_SUCCEEDED = 2301;
	
	/**
	 * Status code for the ZENStatusLog indicating that the service failed
	 * to start.
	 */
	int START_FAILED = 2302;
	
	/**
	 * Status code for the ZENStatusLog indicating that the service was
	 * successfully stopped.
	 */
	int STOP_SUCCEEDED = 2303;
	
	/**
	 * Status code for the ZENStatusLog indicating that the service failed
	 * to stop.
	 */
	int STOP_FAILED = 2304;

	/**
	 * Status code for ZENStatusLog indicating that the transfer of a file
	 * was aborted.
	 */
	int TRANSFER_ABORTED = 2305;
}
