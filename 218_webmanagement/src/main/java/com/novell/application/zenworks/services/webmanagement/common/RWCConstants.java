/*
 * Groups the fixed strings and codes shared by the Remote Web Console classes: display names of
 * common server attributes, schema attribute and class names, a key-pair file name and security
 * directory name, the signing algorithm name, and operating-system labels. Every member is a
 * public static final field, so the class works only as a namespace and holds no state.
 */
package com.novell.application.zenworks.services.webmanagement.common;

/*******************************************************************************
 * RWCConstants - Contains constants used by several classes used in the Remote
 * Web Console.
 * ****************************************************************************
 */
public class RWCConstants
{
	// Product name
	public static final String PRODUCT_PREFIX = "zenrwc";

	// Common server attribute display names
	public static final String ATTR_DESCRIPTION = "Description";
	/**
	 * ATTR_NETWORK_ADDRESS and ATTR_NET_ADDRESS are separate display names, "Network Address" and
	 * "Net Address", so code matching one will not match the other.
	 */
	public static final String ATTR_NETWORK_ADDRESS = "Network Address";
	public static final String ATTR_SECURITY_EQUALS = "Security Equals";
	public static final String ATTR_NET_ADDRESS = "Net Address";
	public static final String ATTR_REVISION = "Revision";
	public static final String ATTR_VERSION = "Version";

	// Common attribute names
	public static final String ATTR_ACTIVE = "zenrwcActive";
	/**
	 * Each name in this group is a literal that begins with the same text as PRODUCT_PREFIX but is
	 * not built from it, so changing the prefix leaves these unchanged.
	 */
	public static final String ATTR_NCPSERVER = "zenrwcNCPServer";
	public static final String ATTR_IPSERVER = "zenrwcIPServer";
	public static final String ATTR_SERVERNAME = "zenrwcServerName";
	public static final String ATTR_LOGERRORS = "zenrwcLogErrors";
	public static final String ATTR_LOGFILE = "zenrwcLogFile";
	public static final String ATTR_CERTIFICATE = "zenrwcCertificate";
	public static final String ATTR_PUBLIC_KEY = "zenrwcPublicKey";
	public static final String ATTR_TIME_OUT = "zenrwcTimeOut";
	public static final String ATTR_OPERATOR = "zenrwcOperators";
	public static final String ATTR_PORT = "zenrwcPort";
	public static final String ATTR_SSL = "zenrwcSSL";

	// File names/extensions
	public static final String KEY_PAIR_OBJ = "keyPair.obj";

	// Directory names
	public static final String SECURITY_DIRECTORY = "security";

	// Security related constants
	public static final String DSA_ALGORITHM = "DSA";

	// Product specific constants
	public static final String CLASS_RWCSERVER = "zenrwcServer";
	public static final String NETWARE_OS = "netware";

	// Server specific constants
	public static final String NETWARE411_STR = "Novell NetWare 4.11";
	public static final String NETWARE5_STR = "Novell NetWare 5.00";
	public static final String NTNDS8_STR = "Novell NDS 8 for NT";

	/**
	 * Distinct int codes 0 to 3; no mapping from the strings above to these codes is shown here.
	 */
	public static final int UNKNOWN = 0;
	public static final int NETWARE411 = 1;
	public static final int NETWARE5 = 2;
	public static final int NTNDS8 = 3;

	/*
	 * globals for this product
	 */
	public static final String WEB_MANAGEMENT = "com.novell.application.zenworks.services.webmanagement";
}
