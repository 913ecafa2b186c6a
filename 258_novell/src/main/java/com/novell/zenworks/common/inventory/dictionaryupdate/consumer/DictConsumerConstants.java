package com.novell.zenworks.common.inventory.dictionaryupdate.consumer;

import com.novell.zenworks.desktop.inventory.common.NDSSchemaConstants;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.common.ZENWorksInventoryConstants;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusConstantsIfc;

/**
 * Interface holding various constants for the Dictionary Update service.
 */
interface DictConsumerConstants 	extends 	NDSSchemaConstants, 
											ServerConstants,
											ZENStatusConstantsIfc,
											ZENWorksInventoryConstants											
{
	/** Service identity, tracers, etc. */
	String SERVICE_NAME 			= "zenInvDictProvider";
	/**
	 * The leading slash makes getResourceAsStream resolve from the classpath root, not from this
	 * package.
	 */
	String PROP_FILE 				= "/dictconsumer.properties";
	String TRACER_ID 				= "Z_DictConsumer";  
	String TRACER_NAME 				= "ZENInv - Dictionary Consumer";
	
	/** ... property names */
	String RETRY_COUNT				= "RetryCount";
	/**
	 * Properties keys are case-sensitive, so the mixed capitalization of these names must match
	 * the file exactly.
	 */
	String CLIENT_TIMEOUT			= "clientTimeout";
	String SECURITY_DIRECTORY		= "SecurityDirectory";
	String SCHEDULE_POLL_INTERVAL	= "SchedulePollInterval";
	String DICTIONARY_FILES			= "DictionaryFiles";
	String INIT_WAIT_TIME			= "BackoffInitWaitTime";
    String NUM_RETRIES				= "NumRetries";
	String IGNORE_UPDATE_POLICY 	= "IgnoreUpdatePolicy";
	String USE_ROLLUP_POLICY 		= "UseRollupPolicy";
	String DICT_PROVIDER_HOST		= "DictionaryProviderHost";
	String XML_PROXY_HOST 			= "XMLRPCProxyHost";
	String XML_PROXY_PORT 			= "XMLRPCProxyPort";
	String POLL_INTERVAL 			= "PollInterval";
	
	
	// name of the property containing all the dictionary file names for tree walker to merge
	String ZIP_FILES_FOR_MERGE = "DictionaryFilesForMerge";	

	// names of the XMLRPC driven property handlers.
	String LOADER_PROPS_PREFIX	= "loaderprops";
	String STORER_PROPS_PREFIX	= "storerprops";

	// delimiter for additional property objects over RPC.
	char DICT_PROPERTIES_DELIM 	= '.';

	// global properties that need to be translated before passing to the rpc client.
	String CLIENT_PROPERTY_PAIRS[][] = {
									{	SECURITY_DIRECTORY,	"credentials"	}
									};
	// mandatory loader properties that need to be translated before passing to the rpc client.
	String MANDATORY_POLICY_PROPERTY_PAIRS[][] = {
		    {	DICT_PROVIDER_HOST,	"serverAddress"	}
		};	 									
	// optional loader properties that need to be translated before passing to the rpc client.
	String OPTIONAL_POLICY_PROPERTY_PAIRS[][] = {
									{	XML_PROXY_HOST,	"firewallProxyHost"	},
									{	XML_PROXY_PORT,	"firewallProxyPort"	}
									};									
	// transfer properties that need to be translated before passing to the rpc client.
	String TRANSFER_PROPERTY_PAIRS[][] = {
									{	RETRY_COUNT,	"retries"	},
                    				{   CLIENT_TIMEOUT, "clientTimeout" }
									};
	// Constants
	String	DEFAULT_DICT_FILE_NAMES = "generaldictionary.xml.gz,privatedictionary.xml.gz";
	int 	DEFAULT_SCHEDULE_POLL_INTERVAL = 1440;  
	/**
	 * When passed to parseList, each character is a separator and empty entries between commas are
	 * dropped.
	 */
	String	DICT_NAMES_SEPARATORS = ",";
	String	TEMP_NAME_SUFFIX = "_temp"; 
	/**
	 * getOriginalNameFromGZIPName strips this suffix, so "generaldictionary.xml.gz" becomes
	 * "generaldictionary.xml".
	 */
	String	DEFAULT_GZIP_EXTN = ".gz";
	String	TEMP_DIR_NAME = "temp";
	String	TRUE_VALUE = "true";
	
	/** Constants for identifying status log messages. */	
	int START_FAILED 					= 	2751;
	/**
	 * Each code is passed as errCode to addToStatusLog. DictConsumer.start uses START_FAILED
	 * above.
	 */
	int STOP_FAILED 					= 	2752;
	int DOWNLOAD_FAILED 				= 	2753;
	int NULL_DICT_DIR 					= 	2754;
	int AUTH_ERROR 						= 	2755;
	int PROPERTY_LOAD_ERROR 			=  	2756;
	int NO_SCHEDULE 					= 	2757;
	int NO_ROLLUP_POLICY 				= 	2758;
	int UPDATE_POLICY_CONFIG_ERROR 		= 	2759;
	int NO_UPDATE_POLICY 				= 	2760;
	int MISC_ERROR 						= 	2761;
	int DECOMPRESS_FAILED 				= 	2762;
	int TEMP_DIR_CREATION_FAILED 		= 	2763; 
	int SELF_LOOP_ERROR 				= 	2764;
	int NO_POLLER_SCHEDULE				= 	2765;
	int MERGE_FAILED				    = 	2766;
	int FILE_COPY_FAILED				= 	2767;
	
	/** Update policy attributes. */
	String[] UPDATE_POLICY_ATTRIBUTES = 
	{	
		"zeninvUseRollupConfiguration",	
		"zeninvInventoryServerIPAddress",
		"zeninvProxyServerIPAddress",
		"zeninvSchedule"		    
	};
	
	/**
	 * Holds only the schedule attribute, a one-element subset of UPDATE_POLICY_ATTRIBUTES.
	 */
	String[] UPDATE_SCHEDULE_ATTRIBUTES = 
	{
		"zeninvSchedule"		    
	};
	
	/** Some definitions used throughout the service */
	int BUFFER_SIZE	  	=	32768;
	/**
	 * 9 is the highest java.util.zip.Deflater level, which trades speed for the smallest output.
	 */
	int COMPRESSION_LEVEL =	9;	
	/**
	 * With DEFAULT_NUM_RETRIES of 10 and doubling, the last wait is 2560 minutes and all waits add
	 * up to 5115 minutes.
	 */
	long DEFAULT_INIT_WAIT_TIME = 300000; // 5 mins
	int DEFAULT_NUM_RETRIES = 10;								
}
