package com.novell.zenworks.common.inventory.dictionaryupdate.provider;

import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusConstantsIfc;

import java.util.ResourceBundle;

/**
 * This interface defines the constants that are specific to the 
 * Dictionary Update Service.
 */
interface DictProviderConstants
	extends ServerConstants, ZENStatusConstantsIfc
{
	/**
	 * The name of the Dictionary Update Service as known by the service 
	 * manager.
	 */
	String SERVICE_NAME = "zenInvDictProvider";
	
	/**
	 * The property file holding the optional File Service settings.
	 */
	String PROP_FILE = "/dictprovider.properties";
	
	/**
	 * The tracer identifier.
	 */
	String TRACER_ID = "Z_DictProvider";
	
	/**
	 * The tracer component name.
	 */
	String TRACER_NAME = "ZENInv - Dictionary Provider";
	
	/**
	 * The message resource bundle.
	 */
	ResourceBundle DICT_PROVIDER_BUNDLE =
		ResourceBundle.getBundle(
			"com.novell.zenworks.common.inventory.dictionaryupdate.provider.DictProviderBundle");
	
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
	 * An array of tuples (Strings) defining optional File Service parameters
	 * and their corresponding properties in the property file.
	 */
	String[][] PROPERTY_PAIRS = new String [][]
		{
			{ TRANSFER_CHUNK, "chunksize", },
			{ TRANSFER_TIMEOUT, "timeout", },
			{ MAX_TRANSFERS, "transfers", },
			{ PORT_NUMBER, "portnumber", },
		};

	/**
	 * The key for the NULL_DICT_DIR message.
	 */
	String NULL_DICT_DIR = "NULL_DICT_DIR";

	/**
	 * Status code for the ZENStatusLog indicating that the service failed
	 * to start.
	 */
	int START_FAILED = 2700;
	
	/**
	 * Status code for the ZENStatusLog indicating that the service failed
	 * to stop.
	 */
	int STOP_FAILED = 2701;
}
