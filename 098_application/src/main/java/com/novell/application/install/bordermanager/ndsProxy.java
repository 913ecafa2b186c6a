/*
 * Stores proxy settings and cache directory paths in two octet-string attributes of the directory
 * object that a JNDI DirContext points to, and prints the settings back out. The settings
 * attribute is a flat stream of records written with writeLoHiInt: a type code, a byte length,
 * then that many bytes, with integer settings always given length 4. initValues either builds the
 * stream from the brdProxyInt and brdProxyStr default tables when the attribute is absent, or
 * rewrites an existing stream record by record, turning on services chosen by a bit mask.
 * writeCacheInfoToNDS and writeNewVolDataToNDS add cache directory records to the second attribute
 * and share the volError flag that decides the install-log result. displayValues walks the
 * settings stream and prints each record.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.java.io.EndianInputStream;
import com.novell.java.io.EndianOutputStream;
import com.novell.service.nds.NdsOctetString;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

/**
 * Each instance holds its own copies of the two default tables, so string values that
 * initValues(int) stores into brdProxyStr stay in place for later calls on the same object.
 */
public class ndsProxy
{
	private static int ENABLE_PROXY_AUTHENTICATION	=   1;
	private static int DISABLE_PROXY_AUTHENTICATION	=   0;
	private static int ALLOW_USER_PW_CHANGE		=   1;
	private static int FORCE_USER_PW_CHANGE		=   2;

	private static int CFG_PROXY_AUTH_SEND_HTML_FORM	= 1;
	private static int CFG_PROXY_AUTH_SEND_HTML_JAVA	= 2;

	private static int CFG_OBJ_HASH_SIZE            = 131072;
	private static int CFG_MAX_HOT_NODES            = 7000;
	private static int CFG_MAX_HOT_AGE_TIME         = 1800;
	private static int CFG_CACHE_2_DFS_RATIO        = 400;
	private static int CFG_MAX_DIRECTORIES          = 64;
	private static int DNS_UDP_TRANSPORT		= 1;
	private static int DNS_PROXY_DISABLE		= 1;
	private static int DNS_PROXY_ENABLE		= 2;
	private static int DNS_PROXY_DEFAULT_STATUS	= DNS_PROXY_DISABLE;
	private static int DNS_LOGGING_DEFAULT_STATUS	= 0;
	private static int TTELNET_PROXY_ENABLE		= 8;
	private static int TTELNET_PROXY_DISABLE	= 4;
	private static int TTELNET_PROXY_DEFAULT_STATUS	= TTELNET_PROXY_DISABLE;
	private static int CFG_DNS_TRANSPORT		= DNS_UDP_TRANSPORT;
	private static int CFG_NEGATIVE_DNS_TTL         = 120;
	private static int CFG_POSITIVE_MIN_DNS_TTL     = 120;
	private static int CFG_POSITIVE_MAX_DNS_TTL     = 604800;
	private static int CFG_RESOLVER_DNS_TIMEOUT     = 120;
	private static int CFG_RESOLVER_DNS_RETRIES     = 5;
	private static int CFG_MAX_DNS_THRESHOLD        = 2500;
	private static int CFG_MIN_DNS_THRESHOLD        = 500;
	/**
	 * Proxy mode values are single bits that are combined with OR; initValues(int) writes
	 * PROXY_MODE_ENABLE_PROXY | PROXY_MODE_ENABLE_HTTP_PROXY, which is 2 | 32 = 34, when bit 1 of
	 * the install flags is set.
	 */
	private static int PROXY_MODE_ENABLE_HTTP_ACCEL		=	1;	
	private static int PROXY_MODE_ENABLE_PROXY		=	2;	
	private static int PROXY_MODE_ENABLE_FTP_ACCEL	=	4;
	private static int PROXY_MODE_ENABLE_GEN_TCP  	= 	8;
	private static int PROXY_MODE_ENABLE_GEN_UDP  	= 	16;	
    // entry for http-proxy
    private static int PROXY_MODE_ENABLE_HTTP_PROXY         = 32;
	
	/**
	 * Default proxy mode of 0. initValues() ORs this into a stored mode, which leaves the stored
	 * value unchanged (for example 34 | 0 = 34).
	 */
	private static int CFG_PROXY_MODE			=   0;
	private static int CFG_ICP_STATUS			=   0;
	private static int CFG_SOURCE_PING			=	0;
	private static int CFG_MUST_USE_ICP			=	0;
	private static int CFG_NEIGHBOR_TIMEOUT			=	2;
	private static int CFG_HIERARCHY_BYPASS			=	0;
	private static int CFG_ANNOUNCE_RATE			=	0;
	/**
	 * Path written into the cache dir list when writeCacheInfoToNDS runs without newly created
	 * volumes and no list exists yet.
	 */
	private static String PROXY_CACHE_DIR			=	new String("SYS:/ETC/PROXY/CACHE");
	private static int ENABLE_HTTP_IGNORE_REFRESH	=	1;
	private static int ENABLE_CLIENT_PERSISTENT_CONNECTIONS =  1;
	private static int ENABLE_SERVER_PERSISTENT_CONNECTIONS =  1;
	private static int ENABLE_FILTER_COOKIES        =  1;
	private static int ENABLE_LOG_ERRORS_TO_FILE    = 1;

	private static int DISABLE_HTTP_IGNORE_REFRESH	=	0;
	private static int DISABLE_LOG_ERRORS_TO_FILE   = 0;
	private static int DISABLE_FILTER_COOKIES       =  0;

	/**
	 * 31457280 is 30 * 1024 * 1024; the FTP and Gopher size limits below use the same number.
	 */
	private static int CFG_HTTP_MAX_OBJ_SIZE			=	31457280;
	private static int CFG_HTTP_MAX_AGE				=	604800;
	private static int CFG_HTTP_MIN_AGE				=	20;
	private static int CFG_HTTP_DEFAULT_AGE			=	21600;
	private static int CFG_HTTP_RETRIES				=	4;
	private static int CFG_HTTP_IGNORE_REFRESH		=	DISABLE_HTTP_IGNORE_REFRESH;
	private static int CFG_FILTER_COOKIES			=	DISABLE_FILTER_COOKIES;
	private static int CFG_LOG_ERRORS_TO_FILE		=	DISABLE_LOG_ERRORS_TO_FILE;
	private static int CFG_CLIENT_PERSISTENT_CONNECTIONS		=	ENABLE_CLIENT_PERSISTENT_CONNECTIONS;
	private static int CFG_SERVER_PERSISTENT_CONNECTIONS		=	ENABLE_SERVER_PERSISTENT_CONNECTIONS;
	private static int CFG_FTP_MAX_OBJ_SIZE			=	31457280;
	private static int CFG_FTP_MAX_AGE				=	604800;
	private static String CFG_FTP_USER				=	new String("FetchAgent@");
	private static int	CFG_GOPHER_MAX_OBJ_SIZE		=	31457280;
    private static int  CFG_GOPHER_MAX_AGE          =   604800;
	private static int COMMON_LOG_FORMAT   			= 1;
	private static int CFG_DEBUG_OPTIONS   			= 	0;
	private static String CFG_LOG_DEBUG    			= new String("SYS://ETC//PROXY//PROXYDBG.LOG");
	private static int CFG_ACCESS_LOG_TYPE 			= COMMON_LOG_FORMAT;
	private static String CFG_LOG_ACCESS   			= new String("SYS://ETC//PROXY//ACCESS.LOG");
	private static int CFG_PROXY_AUTHENTICATION		= 0;


	private static int CFG_PROXY_AUTH_USER_CACHE_MAX_SIZE 	= 1000;
	private static int CFG_PROXY_AUTH_USER_CACHE_MAX_AGE 	= 86400;
	private static int CFG_PROXY_AUTH_MAX_SSL_IDLE_TIME 	= 180;
	private static int CFG_PROXY_AUTH_SINGLE_SIGN_ON_REPLY_TIME 	= 3;

    /**
     * Default for the TYPE_SSL_KEY_ID string record; it is one of the few string entries that
     * starts out non-null.
     */
    private static String CFG_SSL_KEY_ID_DEFAULT        = "Test_Keys";

	private static int PROXY_LOG_ROLL_OVER_TYPE_SIZE =  1;

 	private static int PROXY_LOG_ROLL_OVER_TYPE_TIME = 2;
 	
 	private static String CFG_PROXY_LOG_DIRECTORY   = new String
 								("sys:/etc/proxy");
 	private static int CFG_PROXY_LOG_ROLL_OVER_TIME = 1;

	/**
	 * Only the _NET form of this port goes into the settings table, not this value.
	 */
	private static int CFG_HTTP_PORT				=	8080;
	/**
	 * 8080 is 0x1F90; swapping its two bytes gives 0x901F = 36895, which is the value the
	 * TYPE_HTTP_PORT record stores.
	 */
	private static int CFG_HTTP_PORT_NET				=	36895;
	private static int CFG_ANNOUNCE_PORT			=	3131;
	private static int CFG_ICP_PORT					=	3130;
	/**
	 * 3130 is 0x0C3A; with its bytes swapped it becomes 0x3A0C = 14860, which the TYPE_ICP_PORT
	 * record stores.
	 */
	private static int CFG_ICP_PORT_NET					=	14860;
	private static int CFG_DNS_PORT					=	53;
	/**
	 * 53 is 0x0035; with its bytes swapped it becomes 0x3500 = 13568.
	 */
	private static int CFG_DNS_PORT_NET					=	13568;
	private static int CFG_HTTPACCEL_PORT			=	80;
	/**
	 * 80 is 0x0050; with its bytes swapped it becomes 0x5000 = 20480. The HTTP server pair below
	 * uses the same two numbers.
	 */
	private static int CFG_HTTPACCEL_PORT_NET			=	20480;
	private static int CFG_HTTP_SERVER_PORT			=	80;
	private static int CFG_HTTP_SERVER_PORT_NET			=	20480;
	private static int CFG_CONNECT_TIMEOUT			=	30;
	private static int CFG_DATA_TIMEOUT				=	120;
	private static int CFG_KEEPALIVE_DEFAULT		=	300;
	private static int CFG_IDLE_SERVER_TIMEOUT		=	1800;
	private static int CFG_MAX_SERVER_CONS			=	100000;
	private static int CFG_MAX_CONNECTIONS			=	100000;
	private static int CFG_IDLE_CLIENT_TIMEOUT		=	600;
	
	private static int FTP_PROXY_ENABLED            = 1;
    private static int FTP_ACCELERATOR_ENABLED      = 2;
    private static int FTP_DEFAULT_STATUS           = 0;
    /**
     * The character '$' stored as its code, 36, in the TYPE_FTP_PROXY_SEPARATOR integer record.
     */
    private static int FTP_DEFAULT_SEPARATOR        = (int)'$';
    private static int FTP_AUTH_DISABLE              = 1;
    private static int FTP_AUTH_ENABLE              = 2;
    private static int FTP_DEFAULT_AUTH_STATUS      = FTP_AUTH_DISABLE;
    /**
     * CFG_FTP_SERVER_PORT_NET, 5376 = 0x1500, is this 21 with its two bytes swapped; that swapped
     * form is what the TYPE_FTP_PORT record stores.
     */
    private static int FTP_DEFAULT_CONTROL_PORT     = 21;
    private static int FTP_DEFAULT_LOG_STATUS       = 0;
    private static int FTP_STOP_SERVICES_DISABLE =   1;
    private static int FTP_STOP_SERVICES_ENABLE  =   2;

    private static int FTP_STOP_SERVICES_DEFAULT = FTP_STOP_SERVICES_ENABLE;

    private static int FTP_LIMIT_OLD_FILES_DISABLE =   1;
    private static int FTP_LIMIT_OLD_FILES_ENABLE  =   2;
    
    private static int FTP_LIMIT_OLD_FILES_DEFAULT = FTP_LIMIT_OLD_FILES_ENABLE;
    
    private static int FTP_DEFAULT_NUMBER_OF_OLD_FILES = 5;
    
    private static String FTP_DEFAULT_LOG_DIR    = new String("xSYS:ETC\\PROXY");
    private static int FTP_ACTIVEMODE_ENABLE  = 1;
    private static int FTP_ACTIVEMODE_DISABLE = 2;
    private static int FTP_ACTIVEMODE  = FTP_ACTIVEMODE_ENABLE;
    
    private static int HTTP_COMMON_LOG_ENABLED = 1;
    private static int HTTP_EXTENDED_LOG_ENABLED = 2;
    private static int HTTP_INDEXED_LOG_ENABLED = 4;
    private static int HTTP_DEFAULT_LOG_ENABLED_STATUS = 0;
    
    private static int HTTP_LOG_ROLLOVER_BY_TIME = 0;
    private static int HTTP_LOG_ROLLOVER_BY_SIZE = 1;
    
    private static int HTTP_LOG_ROLLOVER_STATUS_DEFAULT = HTTP_LOG_ROLLOVER_BY_SIZE;
    
    private static int HTTP_LOG_START_TIME_DEFAULT = 0;
    private static int HTTP_LOG_START_DAY_DEFAULT = 1;
    private static int HTTP_LOG_TIME_PROPERTY_DEFAULT = 0;
    private static int HTTP_LOG_ROLL_FREQUENCY_DEFAULT = 24;
    /**
     * 10 * 1024 * 1024 = 10485760, used as the default roll-over size for both the common and the
     * extended HTTP log records.
     */
    private static int HTTP_LOG_ROLL_OVER_SIZE_DEFAULT = 10*1024*1024;
    
    private static int HTTP_NO_DELETE = 0;
    private static int HTTP_ENABLE_DELETE_LOG_BY_TIME = 1;
    private static int HTTP_ENABLE_DELETE_LOG_BY_FILES = 2;
	   
    private static int HTTP_DELETE_STATUS_DEFAULT = HTTP_NO_DELETE;
    // Maximum Log time in hours
    private static int HTTP_MAX_LOG_TIME_DEFAULT = 168;
    private static int HTTP_MAX_LOG_FILES_DEFAULT = 7;
    private static int HTTP_DO_NOT_STOP_SERVICE = 0;
    private static int HTTP_STOP_SERVICE = 1;
    private static int HTTP_STOP_SERVICE_DEFAULT = HTTP_DO_NOT_STOP_SERVICE;
    private static int THTTP_PROXY_DISABLE      = 1;
    private static int THTTP_PROXY_ENABLE       = 2;
    private static int THTTP_PROXY_DEFAULT_STATUS   = THTTP_PROXY_DISABLE;
    private static int GENERIC_TCP_PROXY_DISABLE      = 1;
    private static int GENERIC_TCP_PROXY_ENABLE       = 2;
    private static int GENERIC_TCP_PROXY_DEFAULT_STATUS   = GENERIC_TCP_PROXY_DISABLE;
    private static int GENERIC_UDP_PROXY_DISABLE      = 1;
    private static int GENERIC_UDP_PROXY_ENABLE       = 2;
    private static int GENERIC_UDP_PROXY_DEFAULT_STATUS   = GENERIC_UDP_PROXY_DISABLE;
    private static int GTCP_LOGGING_DEFAULT_STATUS = 0 ;
    private static int GUDP_LOGGING_DEFAULT_STATUS = 0 ;

    private static int RAUDIO_PROXY_DISABLE      = 1;
    private static int RAUDIO_PROXY_ENABLE       = 2;
    private static int RAUDIO_PROXY_DEFAULT_STATUS   = RAUDIO_PROXY_DISABLE;
    private static int RAUDIO_LOGGING_DEFAULT_STATUS = 0 ;
    
    private static int NO_CACHE_NO_SPLIT_REPLIES = 0;
    private static int NO_CACHE_SPLIT_REPLIES = 1;
    private static int CACHE_OBJECTS = 2;
    private static int OBJECT_CONTROL_DEFAULT = NO_CACHE_SPLIT_REPLIES;
    
    private static int COOKIE_NO_CACHE_OR_SPLIT_DEFAULT = 1;
    private static int JAVA_APPLET_STRIPPING_DEFAULT = 0;
    private static int JAVA_SCRIPT_STRIPPING_DEFAULT = 0;
    private static int ACTIVE_X_STRIPPING_DEFAULT = 0;
    
    private static int NNTP_PROXY_DISABLE      = 1;
    private static int NNTP_PROXY_ENABLE       = 2;
    private static int NNTP_PROXY_DEFAULT_STATUS   = NNTP_PROXY_DISABLE;
    private static int NNTP_LOGGING_DEFAULT_STATUS = 0 ;
    
    private static int SOCKS_PROXY_DISABLE		= 1;
    private static int SOCKS_PROXY_ENABLE		= 2;
    private static int SOCKS_PROXY_DEFAULT_STATUS	= SOCKS_PROXY_DISABLE;

    private static int SOCKS_AUTH_METHOD_NULL = 0;
    private static int SOCKS_AUTH_METHOD_GSSAPI = 1;
    private static int SOCKS_AUTH_METHOD_USER_PASSWORD = 2;
    
    private static int SOCKS_AUTH_METHOD_DEFAULT = SOCKS_AUTH_METHOD_NULL;
    
    private static int SMTP_PROXY_DISABLE      = 1;
    private static int SMTP_PROXY_ENABLE       = 2;
    private static int SMTP_PROXY_DEFAULT_STATUS   = SMTP_PROXY_DISABLE;
    
    /**
     * 10 * 1024 * 1024 = 10485760 for the spool directory limit; the mail size limit below is 1024
     * * 1024 = 1048576.
     */
    private static int SMTP_PROXY_SPOOL_DIR_SIZE_DEFAULT = 10*1024*1024;
    private static int SMTP_MAX_MAIL_SIZE_DEFAULT = 1024*1024;
    private static int SMTP_FAILED_RETRY_INTERVAL_DEFAULT = 600;
    private static int SMTP_FAILED_RETRY_COUNT_DEFAULT = 10;
    
    private static int SMTP_EXTENDED_LOG = 1;
    private static int SMTP_COMMON_LOG = 2;
    private static int SMTP_DEFAULT_LOG_STATUS = 0;
    
    private static int SMTP_STOP_SERVICES_DISABLE =   1;
    private static int SMTP_STOP_SERVICES_ENABLE  =   2;
    
    private static int SMTP_STOP_SERVICES_DEFAULT = SMTP_STOP_SERVICES_ENABLE;

    private static int SMTP_LIMIT_OLD_FILES_DISABLE =   1;
    private static int SMTP_LIMIT_OLD_FILES_ENABLE  =   2;

    private static int SMTP_LIMIT_OLD_FILES_DEFAULT = SMTP_LIMIT_OLD_FILES_ENABLE;

    private static int SMTP_DEFAULT_NUMBER_OF_OLD_FILES = 5;
    
    private static int MAIL_SERVER_NAME_LEN = 64;
    private static int MAIL_DOMAIN_NAME_LEN = 64;
    private static int SPOOL_DIR_NAME_LEN = 128;
    private static String SPOOL_DIRECTORY = new String("SYS:\\ETC\\PROXY\\SPOOL");
    private static int SMTP_LOGGING_DEFAULT_STATUS = 0;
    
    private static int MAX_DOWN_LOAD_REQUESTS_DEFAULT = 6;
    
    private static int  NO_READ_AHEAD = 0;
    private static int  READ_AHEAD_STATUS_DEFAULT = NO_READ_AHEAD;
    private static int  MAX_READ_AHEAD_REQUESTS_DEFAULT = 100;
    
    private static int ENABLE_DOWNLOAD_DEFAULT = 0;
    private static int DOWNLOAD_SEQUENTIALLY_DEFAULT = 0;

    /**
     * Written as the TYPE_BM_VERSION integer record, like any other default.
     */
    private static int BM_VERSION = 0x0300;
    
	private static int CFG_SOCKS_SERVER_PORT_NET	=	14340;	
	private static int CFG_FTP_SERVER_PORT_NET		=	5376;
	
    /**
     * Record type codes used in both attributes. Type 0 ends the default tables, so no setting may
     * use it. Most of these fields are not final and so cannot be case labels; initValues(int)
     * repeats many of them as literal numbers, so changing a code here also means changing those
     * literals.
     */
    private static int TYPE_NEGATIVE_TTL                = 1;
	private static int TYPE_MAX_COLD_AGE_TIME       	= 2;
	private static int TYPE_QUICK_ABORT             	= 3;
	private static int TYPE_OBJ_HASH_SIZE           	= 4;
	private static int TYPE_MAX_HOT_NODES           	= 5;
	private static int TYPE_MAX_HOT_AGE_TIME        	= 6;
	private static int TYPE_CACHE_2_DFS_RATIO       	= 7;
	private static int TYPE_MIN_CACHE_FILE_AGE      	= 8;
	private static int TYPE_MIN_CACHE_SIZE          	= 9;
	private static int TYPE_MAX_COLD_NODES          	= 10;
	private static int TYPE_MAX_DIRECTORIES         	= 11;
	private static int TYPE_SOURCE_PING             	= 12;
	private static int TYPE_NEIGHBOR_TIMEOUT        	= 13;
	private static int TYPE_HIERARCHY_BYPASS        	= 14;
	private static int TYPE_DEBUG_OPTIONS           	= 15;
	private static int TYPE_ACCESS_LOG_TYPE         	= 16;
	private static int TYPE_NEGATIVE_DNS_TTL        	= 17;
	private static int TYPE_POSITIVE_MIN_DNS_TTL    	= 18;
	private static int TYPE_POSITIVE_MAX_DNS_TTL    	= 19;
	private static int TYPE_DNS_TRANSPORT           	= 20;
	private static int TYPE_RESOLVER_DNS_RETRIES    	= 21;
	private static int TYPE_RESOLVER_DNS_TIMEOUT    	= 22;
	private static int TYPE_MAX_CONNECTIONS         	= 23;
	private static int TYPE_IDLE_CLIENT_TIMEOUT     	= 24;
    private static int TYPE_HTTP_MAX_OBJ_SIZE			=	25;
    private static int TYPE_HTTP_MAX_AGE				=	26;
    private static int TYPE_HTTP_MIN_AGE				=	27;
    private static int TYPE_HTTP_DEFAULT_AGE			=	28;
    private static int TYPE_HTTP_RETRIES				=	29;
    private static int TYPE_FTP_MAX_OBJ_SIZE			=	30;
    private static int TYPE_FTP_MAX_AGE					=	31;
    private static int TYPE_GOPHER_MAX_OBJ_SIZE			=	32;
    private static int TYPE_GOPHER_MAX_AGE				=	33;
    private static int TYPE_ANNOUNCE_PORT				=	34;
    private static int TYPE_ANNOUNCE_RATE				=	35;
    private static int TYPE_ADMIN_MAIL					=	36;
    private static int TYPE_DEBUG_LOG					=	37;
    private static int TYPE_ACCESS_LOG					=	38;
    private static int TYPE_FTP_VISIBLE_HOST_NAME		=	39;
    private static int TYPE_FTP_USER					=	40;
    private static int TYPE_ANNOUNCE_HOST				=	41;
    private static int TYPE_ANNOUNCE_FILE				=	42;
    private static int TYPE_OBJ_CACHE_SERVER_NAME		=	43;
    private static int TYPE_OBJ_CACHE_PATH_NAME			=	44;
    private static int TYPE_PRIVATE_ADDR				=	45;
    private static int TYPE_PUBLIC_ADDR					=	46;
    private static int TYPE_ACCELERATOR_HOST_NAME		=	47;
    private static int TYPE_WORD_LIST					=	48;
    private static int TYPE_NEIGHBOR					=	49;
    private static int TYPE_NEIGHBOR_HOST_NAME			=	50;
    private static int TYPE_NEIGHBOR_DOMAIN_LIST		=	51;
    private static int TYPE_PROXY_ADDR					=	52;
    private static int TYPE_PROXY_MODE					=   53;
    private static int TYPE_IDLE_SERVER_TIMEOUT			=   54;
    private static int TYPE_TCP_CONNECT_TIMEOUT			= 	55;
    private static int TYPE_TCP_DATA_TIMEOUT			=   56;
    private static int TYPE_TCP_KEEPALIVE_TIMEOUT		= 	57;	
    private static int TYPE_HTTP_PORT					=	58;
    private static int TYPE_ICP_PORT					=   59;
    private static int TYPE_MAX_DNS_THRESHOLD			=	60;
    private static int TYPE_ICP_STATUS					=	61;
    private static int TYPE_HTTP_IGNORE_REFRESH			=	62;
    private static int TYPE_PERSISTENT_CONNECTIONS_CLIENT =	63;
    private static int TYPE_PERSISTENT_CONNECTIONS_SERVER =	64;
    private static int TYPE_ICP_MUST_USE_PARENT         = 65;
    private static int TYPE_PROXY_AUTHENTICATION 	= 	66;
    private static int TYPE_PROXY_AUTH_DEFAULT_CONTEXT  = 	67;
    private static int TYPE_PROXY_AUTH_USER_CACHE_SIZE  = 	68;
    private static int TYPE_PROXY_AUTH_USER_CACHE_AGE   = 	69;
    private static int TYPE_HTTP_FILTER_COOKIES         =   70;
    private static int TYPE_PROXY_LOG_DIRECTORY         = 	71;
    private static int TYPE_PROXY_LOG_ROLL_OVER_TYPE    = 	72;
    private static int TYPE_PROXY_LOG_ROLL_OVER_SIZE    = 	73;
    private static int TYPE_PROXY_LOG_ROLL_OVER_TIME    = 	74;
	private static int TYPE_PROXY_AUTH_SEND_FORM_TYPE    = 	75;
    private static int TYPE_FTP_PROXY_STATUS            =   76;
    private static int TYPE_FTP_PROXY_AUTH_STATUS       =   77;
    private static int TYPE_FTP_PROXY_SEPARATOR         =   78;
    private static int TYPE_LOG_STATUS                  =   79;
    private static int TYPE_LOG_DIR                     =   80;
    private static int TYPE_ROLLOVER_SIZE               =   81;
    private static int TYPE_ROLLOVER_TIME               =   82;
    private static int TYPE_STOP_SERVICES               =   83;
	private static int TYPE_LOG_N_OLD_FILES             =   84;
	private static int TYPE_LOG_LIMIT_OLD_FILES         =   85;
    private static int TYPE_NNTP_PROXY_STATUS           =   86;
    /**
     * Declared final, as are TYPE_SMTP_PROXY_SPOOL_DIR, TYPE_SMTP_PRIMARY_MAILDOMAIN,
     * TYPE_SMTP_INTERNAL_MAILSERVER and TYPE_POP3_SERVER_NAME, so these can appear by name as case
     * labels in initValues(int).
     */
    private static final int TYPE_NNTP_PROXY_PRIMARY_DOMAIN = 87;
	private static int TYPE_NNTP_PROXY_PRIVATE_SERVER_NAME = 88;
    private static int TYPE_NNTP_PROXY_PRIVATE_SERVER_LEN = 89;
	private static int TYPE_NNTP_PROXY_PRIVATE_SERVER_HASH = 90;
    private static int TYPE_NNTP_PROXY_PRIVATE_SERVER_PORT = 91;
	private static int TYPE_NNTP_PROXY_PUBLIC_SERVER_NAME = 92;
    private static int TYPE_NNTP_PROXY_PUBLIC_SERVER_LEN = 93;
	private static int TYPE_NNTP_PROXY_PUBLIC_SERVER_HASH = 94;
    private static int TYPE_NNTP_PROXY_PUBLIC_SERVER_PORT = 95;
    private static int TYPE_RAUDIO_PROXY_STATUS         =   96;
    private static int TYPE_SOCKS_CLIENT_STATUS			=	97;
    private static int TYPE_SOCKS_CLIENT_SERVER_NAME 	= 98;
    private static int TYPE_SOCKS_CLIENT_SERVER_PORT	=	99;
	private static int TYPE_SOCKS_CLIENT_USER_NAME		= 100;
 	private static int TYPE_SOCKS_CLIENT_PASSWORD		= 101;
 	private static int TYPE_SOCKS_CLIENT_USERNAME_LEN	= 102;
 	private static int TYPE_SOCKS_CLIENT_PASSWORD_LEN	= 103;
    private static int TYPE_THTTP_PROXY_STATUS          = 104;
    private static int TYPE_THTTP_PROXY_PORT            = 105;
    private static int TYPE_THTTP_PROXY_DOMAINS         = 106;
    private static int TYPE_GENERIC_TCP_STATUS          = 107;
    private static int TYPE_GENERIC_UDP_STATUS          = 108;
    private static int TYPE_SMTP_PROXY_STATUS           = 109;
    private static final int TYPE_SMTP_PROXY_SPOOL_DIR  = 110;
    private static int TYPE_SMTP_PROXY_SPOOL_DIR_MAXSIZE= 111;
    private static int TYPE_SMTP_FAILED_RETRY_INTERVAL  = 112;
	private static int TYPE_SMTP_FAILED_RETRY_COUNT     = 113;
	private static final int TYPE_SMTP_PRIMARY_MAILDOMAIN   = 114;
	private static int TYPE_SMTP_PRIMARY_MAILDOMAIN_LEN = 115;
	private static final int TYPE_SMTP_INTERNAL_MAILSERVER  = 116;
	private static int TYPE_SMTP_INTERNAL_MAILSERVER_LEN= 117;
	private static int TYPE_SMTP_INTERNAL_MAILSERVER_PORT = 118;
    private static int TYPE_SMTP_SPOOL_PROCESS_INTERVAL = 119;
    private static int TYPE_SMTP_PROXY_LOG_STATUS       = 120;
    private static int TYPE_SMTP_PROXY_LOG_DIR          = 121;
    private static int TYPE_SMTP_PROXY_LOG_ROLLOVER_SIZE = 122;
    private static int TYPE_SMTP_PROXY_LOG_ROLLOVER_TIME = 123;
    private static int TYPE_SMTP_PROXY_LOG_STOP_SERVICES = 124;
    private static int TYPE_SMTP_PROXY_LOG_N_OLD_FILES    = 125;
    private static int TYPE_SMTP_PROXY_LOG_LIMIT_OLD_FILES = 126;
    private static int TYPE_POP3_PROXY_STATUS           = 127;
    private static final int TYPE_POP3_SERVER_NAME  	= 128;
    private static int TYPE_POP3_SERVER_PORT	        = 129;
    private static int TYPE_DNS_PROXY_STATUS            = 130;
    /**
     * This code is 203 and breaks the numbering sequence; the switches in initValues(int) match it
     * with the literal label 203.
     */
    private static int TYPE_TTELNET_PROXY_STATUS            = 203;
    private static int TYPE_OBJ_QUESTION_MARK_IN_URL    = 131;
    private static int TYPE_OBJ_CGI_IN_PATH             = 132;
    private static int TYPE_OBJ_NO_CACHE_REPLY_HEADER   = 133;
    private static int TYPE_HTTP_HIT_METERING_STATUS    = 134;
    private static int TYPE_NEWS_SERVERS_LIST           = 135;
 
	private static int TYPE_STOP_LIST         			= 136; 
	private static int TYPE_TCP_CONNECTFAIL_RETRY_COUNT = 137;
	private static int TYPE_TCP_CONNECTFAIL_NEG_TIME    = 138;
	private static int TYPE_FTP_ACTIVE_MODE             = 139;
	private static int TYPE_FTP_PORT                    = 140;
	private static int TYPE_HOST_NAME                   = 141;
	private static int TYPE_PATH_NAME                   = 142;
	private static int TYPE_FILE_EXTENSION              = 143;
    private static int TYPE_SMTP_MAIL_MAXSIZE           = 144;  
	private static int TYPE_HTTP_LOG_STATUS             = 145;
	private static int TYPE_HTTP_CLOG_DIRECTORY         = 146;
	private static int TYPE_HTTP_CLOG_ROLL_STATUS       = 147;
	private static int TYPE_HTTP_CLOG_ROLL_FREQUENCY    = 148;
	private static int TYPE_HTTP_CLOG_START_TIME        = 149;
	private static int TYPE_HTTP_CLOG_TIME_PROPERTY = 150;
	private static int TYPE_HTTP_CLOG_START_DAY = 151;
    private static int TYPE_HTTP_CLOG_ROLL_OVER_SIZE = 152;
    private static int TYPE_HTTP_ELOG_DIRECTORY = 153;
    private static int TYPE_HTTP_ELOG_ROLL_STATUS = 154;
    private static int TYPE_HTTP_ELOG_ROLL_FREQUENCY = 155;
	private static int TYPE_HTTP_ELOG_START_TIME = 156;
    private static int TYPE_HTTP_ELOG_TIME_PROPERTY = 157;
    private static int TYPE_HTTP_ELOG_START_DAY = 158;
    private static int TYPE_HTTP_ELOG_ROLL_OVER_SIZE = 159;
    private static int TYPE_HTTP_CLOG_DELETE_STATUS = 160;
    // Maximum log time that is for deletion
    private static int TYPE_HTTP_CLOG_MAX_LOG_TIME = 161;
    // Maximum Log File that is for deletion
    private static int TYPE_HTTP_CLOG_MAX_LOG_FILES = 162;
    // If set, HTTP Proxy Service should stop Immediately.
    private static int TYPE_HTTP_CLOG_STOP_SERVICE = 163;
    private static int TYPE_SOCKS_AUTHENTICATION_STATUS = 164;
    private static int TYPE_HTTP_ELOG_DELETE_STATUS = 165;
    private static int TYPE_HTTP_ELOG_MAX_LOG_TIME = 166;
    private static int TYPE_HTTP_ELOG_MAX_LOG_FILES = 167;
    private static int TYPE_HTTP_ELOG_STOP_SERVICE = 168;
    private static int TYPE_WEB_SERVER_NAME_LIST        = 169;
    private static int TYPE_PROXY_IP_ADDRESS_LIST       = 170;
    private static int TYPE_DOMAIN_NAME                 = 171;
    private static int TYPE_URL                         = 172;
    private static int TYPE_DIRECTORY                   = 173;
    private static int TYPE_FILE_NAME                   = 174;
    private static int TYPE_DOWNLOAD_LIST               = 175;
    private static int TYPE_MAX_DOWNLOAD_REQUESTS       = 176;
    private static int TYPE_READ_AHEAD_STATUS           = 177;
    private static int TYPE_MAX_READ_AHEAD_REQUESTS     = 178;
    private static int TYPE_QUESTION_COOKIE_NO_CACHE    = 179;
    private static int TYPE_CGI_COOKIE_NO_CACHE         = 180;
    private static int TYPE_USER_NAME                   = 181;
    private static int TYPE_PASSWORD                    = 182;
    private static int TYPE_JAVA_APPLET_STRIPPING       = 183;
    private static int TYPE_JAVA_SCRIPT_STRIPPING       = 184;
    private static int TYPE_ACTIVE_X_STRIPPING          = 185;
    private static int TYPE_ENABLE_DOWNLOAD_STATUS      = 186;

    private static int TYPE_SSL_KEY_ID                  = 187;

    private static int TYPE_MAX_SSL_IDLE_TIME           = 188;
    private static int TYPE_SINGLE_SIGN_ON_REPLY_TIME   = 189;
    private static int TYPE_SSL_NOTIFICATION_FORM_TYPE  = 190;
    private static int TYPE_BM_VERSION                  = 191;
    private static int TYPE_NNTP_LOGGING_STATUS         = 192;
    private static int TYPE_SMTP_LOGGING_STATUS         = 193;
    private static int TYPE_GTCP_LOGGING_STATUS         = 194;
    private static int TYPE_GUDP_LOGGING_STATUS         = 195;
    private static int TYPE_FTP_LOGGING_STATUS         = 196;
    private static int TYPE_DOWNLOAD_SEQUENTIALLY       = 197;    
    private static int TYPE_RAUDIO_LOGGING_STATUS         = 198;
    private static int TYPE_DNS_LOGGING_STATUS         = 199;
    /**
     * Placeholder server address written as the SMTP internal mail server and POP3 server name
     * when the SMTP proxy is being installed and no name is stored.
     */
    private static String NULL_SERVER 	 	 	= new String("0.0.0.0");
 	/**
 	 * Copy of SPOOL_DIRECTORY, written as the SMTP spool directory under the same conditions as
 	 * NULL_SERVER.
 	 */
 	private static String NULL_DIR         		= new String(SPOOL_DIRECTORY);
	/**
	 * Default integer settings, in the order they are written. Each entry becomes type, 4, value.
	 * The trailing (0, 0) entry is what stops the scanning loops in both initValues versions;
	 * without it they index past the end of the array.
	 */
	private BrdProxyInt[] brdProxyInt = 
	{
		new BrdProxyInt(TYPE_PROXY_MODE,CFG_PROXY_MODE),
		new BrdProxyInt(TYPE_NEGATIVE_TTL, 0),
		new BrdProxyInt(TYPE_MAX_COLD_AGE_TIME, 0),
		new BrdProxyInt(TYPE_QUICK_ABORT, 0),
		new BrdProxyInt(TYPE_OBJ_HASH_SIZE, CFG_OBJ_HASH_SIZE),
		new BrdProxyInt(TYPE_MAX_HOT_NODES, CFG_MAX_HOT_NODES),
		new BrdProxyInt(TYPE_MAX_HOT_AGE_TIME, CFG_MAX_HOT_AGE_TIME),
		new BrdProxyInt(TYPE_CACHE_2_DFS_RATIO, CFG_CACHE_2_DFS_RATIO),
		new BrdProxyInt(TYPE_MIN_CACHE_FILE_AGE, 0),
		new BrdProxyInt(TYPE_MIN_CACHE_SIZE, 0),
		new BrdProxyInt(TYPE_MAX_COLD_NODES, 0),
		new BrdProxyInt(TYPE_MAX_DIRECTORIES, CFG_MAX_DIRECTORIES),
		new BrdProxyInt(TYPE_SOURCE_PING, CFG_SOURCE_PING),
		new BrdProxyInt(TYPE_NEIGHBOR_TIMEOUT, CFG_NEIGHBOR_TIMEOUT),
		new BrdProxyInt(TYPE_HIERARCHY_BYPASS, CFG_HIERARCHY_BYPASS),
		new BrdProxyInt(TYPE_NEGATIVE_DNS_TTL, CFG_NEGATIVE_DNS_TTL),
		new BrdProxyInt(TYPE_POSITIVE_MIN_DNS_TTL, CFG_POSITIVE_MIN_DNS_TTL),
		new BrdProxyInt(TYPE_POSITIVE_MAX_DNS_TTL, CFG_POSITIVE_MAX_DNS_TTL),
		new BrdProxyInt(TYPE_RESOLVER_DNS_TIMEOUT, CFG_RESOLVER_DNS_TIMEOUT),
		new BrdProxyInt(TYPE_RESOLVER_DNS_RETRIES, CFG_RESOLVER_DNS_RETRIES),
		new BrdProxyInt(TYPE_DNS_TRANSPORT, CFG_DNS_TRANSPORT),
		new BrdProxyInt(TYPE_MAX_CONNECTIONS, CFG_MAX_CONNECTIONS),
		new BrdProxyInt(TYPE_IDLE_CLIENT_TIMEOUT, CFG_IDLE_CLIENT_TIMEOUT),
		new BrdProxyInt(TYPE_HTTP_MAX_OBJ_SIZE, CFG_HTTP_MAX_OBJ_SIZE),
		new BrdProxyInt(TYPE_HTTP_MAX_AGE, CFG_HTTP_MAX_AGE),
		new BrdProxyInt(TYPE_HTTP_MIN_AGE, CFG_HTTP_MIN_AGE),
		new BrdProxyInt(TYPE_HTTP_DEFAULT_AGE, CFG_HTTP_DEFAULT_AGE),
		new BrdProxyInt(TYPE_HTTP_RETRIES, CFG_HTTP_RETRIES),
		new BrdProxyInt(TYPE_FTP_MAX_OBJ_SIZE, CFG_FTP_MAX_OBJ_SIZE),
		new BrdProxyInt(TYPE_FTP_MAX_AGE, CFG_FTP_MAX_AGE),
		new BrdProxyInt(TYPE_GOPHER_MAX_OBJ_SIZE, CFG_GOPHER_MAX_OBJ_SIZE),
		new BrdProxyInt(TYPE_GOPHER_MAX_AGE, CFG_GOPHER_MAX_AGE),
		new BrdProxyInt(TYPE_ANNOUNCE_PORT, CFG_ANNOUNCE_PORT),
		new BrdProxyInt(TYPE_ANNOUNCE_RATE, CFG_ANNOUNCE_RATE),
		new BrdProxyInt(TYPE_IDLE_SERVER_TIMEOUT, CFG_IDLE_SERVER_TIMEOUT),
		new BrdProxyInt(TYPE_TCP_CONNECT_TIMEOUT, CFG_CONNECT_TIMEOUT),
		new BrdProxyInt(TYPE_TCP_DATA_TIMEOUT, CFG_DATA_TIMEOUT),
		new BrdProxyInt(TYPE_TCP_KEEPALIVE_TIMEOUT, CFG_KEEPALIVE_DEFAULT),
		new BrdProxyInt(TYPE_HTTP_PORT, CFG_HTTP_PORT_NET),
		new BrdProxyInt(TYPE_ICP_PORT, CFG_ICP_PORT_NET),
		new BrdProxyInt(TYPE_ICP_STATUS, CFG_ICP_STATUS),
		new BrdProxyInt(TYPE_HTTP_IGNORE_REFRESH, CFG_HTTP_IGNORE_REFRESH),
		new BrdProxyInt(TYPE_MAX_DNS_THRESHOLD, CFG_MAX_DNS_THRESHOLD),
		new BrdProxyInt(TYPE_PROXY_AUTHENTICATION, CFG_PROXY_AUTHENTICATION),
		new BrdProxyInt(TYPE_PROXY_AUTH_USER_CACHE_SIZE, CFG_PROXY_AUTH_USER_CACHE_MAX_SIZE),
		new BrdProxyInt(TYPE_PROXY_AUTH_USER_CACHE_AGE, CFG_PROXY_AUTH_USER_CACHE_MAX_AGE),
		new BrdProxyInt(TYPE_PERSISTENT_CONNECTIONS_CLIENT, CFG_CLIENT_PERSISTENT_CONNECTIONS),
		new BrdProxyInt(TYPE_PERSISTENT_CONNECTIONS_SERVER, CFG_SERVER_PERSISTENT_CONNECTIONS),
		new BrdProxyInt(TYPE_HTTP_FILTER_COOKIES, CFG_FILTER_COOKIES),
		new BrdProxyInt(TYPE_ICP_MUST_USE_PARENT, CFG_MUST_USE_ICP),
		new BrdProxyInt(TYPE_FTP_PROXY_STATUS, FTP_DEFAULT_STATUS),
		new BrdProxyInt(TYPE_FTP_PROXY_SEPARATOR, FTP_DEFAULT_SEPARATOR),
		new BrdProxyInt(TYPE_FTP_PROXY_AUTH_STATUS, FTP_DEFAULT_AUTH_STATUS),
        new BrdProxyInt(TYPE_GENERIC_TCP_STATUS,   GENERIC_TCP_PROXY_DEFAULT_STATUS),
        new BrdProxyInt(TYPE_GENERIC_UDP_STATUS,   GENERIC_UDP_PROXY_DEFAULT_STATUS),
        new BrdProxyInt(TYPE_DNS_PROXY_STATUS, DNS_PROXY_DEFAULT_STATUS),
        new BrdProxyInt(TYPE_RAUDIO_PROXY_STATUS, RAUDIO_PROXY_DEFAULT_STATUS),
        new BrdProxyInt(TYPE_SOCKS_CLIENT_STATUS,   SOCKS_PROXY_DEFAULT_STATUS),
		new BrdProxyInt(TYPE_SOCKS_CLIENT_SERVER_PORT,	CFG_SOCKS_SERVER_PORT_NET),
		new BrdProxyInt(TYPE_SOCKS_CLIENT_USERNAME_LEN,0),
		new BrdProxyInt(TYPE_SOCKS_CLIENT_PASSWORD_LEN,0),
	    new BrdProxyInt(TYPE_OBJ_QUESTION_MARK_IN_URL, OBJECT_CONTROL_DEFAULT),
	    new BrdProxyInt(TYPE_OBJ_CGI_IN_PATH, OBJECT_CONTROL_DEFAULT),
	    new BrdProxyInt(TYPE_OBJ_NO_CACHE_REPLY_HEADER, OBJECT_CONTROL_DEFAULT),
	    new BrdProxyInt(TYPE_HTTP_HIT_METERING_STATUS, DISABLE_HTTP_IGNORE_REFRESH),
        new BrdProxyInt(TYPE_NNTP_PROXY_STATUS, NNTP_PROXY_DEFAULT_STATUS),
        new BrdProxyInt(TYPE_SMTP_PROXY_STATUS, SMTP_PROXY_DEFAULT_STATUS),
        new BrdProxyInt(TYPE_SMTP_PROXY_SPOOL_DIR_MAXSIZE, SMTP_PROXY_SPOOL_DIR_SIZE_DEFAULT),
        new BrdProxyInt(TYPE_SMTP_FAILED_RETRY_INTERVAL, SMTP_FAILED_RETRY_INTERVAL_DEFAULT),
	    new BrdProxyInt(TYPE_SMTP_FAILED_RETRY_COUNT, SMTP_FAILED_RETRY_COUNT_DEFAULT),
        new BrdProxyInt(TYPE_FTP_ACTIVE_MODE, FTP_ACTIVEMODE),
        new BrdProxyInt(TYPE_FTP_PORT, CFG_FTP_SERVER_PORT_NET),
        new BrdProxyInt(TYPE_THTTP_PROXY_STATUS, THTTP_PROXY_DEFAULT_STATUS),
        new BrdProxyInt(TYPE_SMTP_MAIL_MAXSIZE, SMTP_MAX_MAIL_SIZE_DEFAULT),
        new BrdProxyInt(TYPE_HTTP_LOG_STATUS, HTTP_DEFAULT_LOG_ENABLED_STATUS),
        new BrdProxyInt(TYPE_HTTP_CLOG_ROLL_STATUS, HTTP_LOG_ROLLOVER_STATUS_DEFAULT),
        new BrdProxyInt(TYPE_HTTP_CLOG_ROLL_FREQUENCY, HTTP_LOG_ROLL_FREQUENCY_DEFAULT),
        new BrdProxyInt(TYPE_HTTP_CLOG_START_TIME, HTTP_LOG_START_TIME_DEFAULT),
        new BrdProxyInt(TYPE_HTTP_CLOG_TIME_PROPERTY, HTTP_LOG_TIME_PROPERTY_DEFAULT),
        new BrdProxyInt(TYPE_HTTP_CLOG_START_DAY, HTTP_LOG_START_DAY_DEFAULT),
        new BrdProxyInt(TYPE_HTTP_CLOG_ROLL_OVER_SIZE, HTTP_LOG_ROLL_OVER_SIZE_DEFAULT),
        new BrdProxyInt(TYPE_HTTP_ELOG_ROLL_STATUS, HTTP_LOG_ROLLOVER_STATUS_DEFAULT),
        new BrdProxyInt(TYPE_HTTP_ELOG_ROLL_FREQUENCY, HTTP_LOG_ROLL_FREQUENCY_DEFAULT),
        new BrdProxyInt(TYPE_HTTP_ELOG_START_TIME, HTTP_LOG_START_TIME_DEFAULT),
        new BrdProxyInt(TYPE_HTTP_ELOG_TIME_PROPERTY, HTTP_LOG_TIME_PROPERTY_DEFAULT),
        new BrdProxyInt(TYPE_HTTP_ELOG_START_DAY, HTTP_LOG_START_DAY_DEFAULT),
        new BrdProxyInt(TYPE_HTTP_ELOG_ROLL_OVER_SIZE, HTTP_LOG_ROLL_OVER_SIZE_DEFAULT),
        new BrdProxyInt(TYPE_HTTP_CLOG_DELETE_STATUS, HTTP_DELETE_STATUS_DEFAULT),
        new BrdProxyInt(TYPE_HTTP_CLOG_MAX_LOG_TIME, HTTP_MAX_LOG_TIME_DEFAULT),
        new BrdProxyInt(TYPE_HTTP_CLOG_MAX_LOG_FILES, HTTP_MAX_LOG_FILES_DEFAULT),
        new BrdProxyInt(TYPE_HTTP_CLOG_STOP_SERVICE, HTTP_STOP_SERVICE_DEFAULT),
        new BrdProxyInt(TYPE_SOCKS_AUTHENTICATION_STATUS, SOCKS_AUTH_METHOD_DEFAULT),
        new BrdProxyInt(TYPE_PROXY_AUTH_SEND_FORM_TYPE,CFG_PROXY_AUTH_SEND_HTML_FORM),
        new BrdProxyInt(TYPE_HTTP_ELOG_DELETE_STATUS, HTTP_DELETE_STATUS_DEFAULT),
        new BrdProxyInt(TYPE_HTTP_ELOG_MAX_LOG_TIME, HTTP_MAX_LOG_TIME_DEFAULT),
        new BrdProxyInt(TYPE_HTTP_ELOG_MAX_LOG_FILES, HTTP_MAX_LOG_FILES_DEFAULT),
        new BrdProxyInt(TYPE_HTTP_ELOG_STOP_SERVICE, HTTP_STOP_SERVICE_DEFAULT),
        new BrdProxyInt(TYPE_READ_AHEAD_STATUS, READ_AHEAD_STATUS_DEFAULT),
        new BrdProxyInt(TYPE_MAX_READ_AHEAD_REQUESTS, MAX_READ_AHEAD_REQUESTS_DEFAULT),
        new BrdProxyInt(TYPE_QUESTION_COOKIE_NO_CACHE, COOKIE_NO_CACHE_OR_SPLIT_DEFAULT),
        new BrdProxyInt(TYPE_CGI_COOKIE_NO_CACHE, COOKIE_NO_CACHE_OR_SPLIT_DEFAULT),
        new BrdProxyInt(TYPE_JAVA_APPLET_STRIPPING, JAVA_APPLET_STRIPPING_DEFAULT),
        new BrdProxyInt(TYPE_JAVA_SCRIPT_STRIPPING, JAVA_SCRIPT_STRIPPING_DEFAULT),
        new BrdProxyInt(TYPE_ACTIVE_X_STRIPPING, ACTIVE_X_STRIPPING_DEFAULT),
        new BrdProxyInt(TYPE_ENABLE_DOWNLOAD_STATUS, ENABLE_DOWNLOAD_DEFAULT),
        new BrdProxyInt(TYPE_MAX_SSL_IDLE_TIME, CFG_PROXY_AUTH_MAX_SSL_IDLE_TIME),
        new BrdProxyInt(TYPE_SINGLE_SIGN_ON_REPLY_TIME, CFG_PROXY_AUTH_SINGLE_SIGN_ON_REPLY_TIME),
        new BrdProxyInt(TYPE_SSL_NOTIFICATION_FORM_TYPE, CFG_PROXY_AUTH_SEND_HTML_FORM),
        new BrdProxyInt(TYPE_BM_VERSION, BM_VERSION),
        new BrdProxyInt(TYPE_NNTP_LOGGING_STATUS, NNTP_LOGGING_DEFAULT_STATUS),
        new BrdProxyInt(TYPE_SMTP_LOGGING_STATUS, SMTP_LOGGING_DEFAULT_STATUS),
        new BrdProxyInt(TYPE_GTCP_LOGGING_STATUS, GTCP_LOGGING_DEFAULT_STATUS),
        new BrdProxyInt(TYPE_GUDP_LOGGING_STATUS, GUDP_LOGGING_DEFAULT_STATUS),
        new BrdProxyInt(TYPE_FTP_LOGGING_STATUS, FTP_DEFAULT_LOG_STATUS),
        new BrdProxyInt(TYPE_DOWNLOAD_SEQUENTIALLY, DOWNLOAD_SEQUENTIALLY_DEFAULT),
        new BrdProxyInt(TYPE_RAUDIO_LOGGING_STATUS, RAUDIO_LOGGING_DEFAULT_STATUS),
        new BrdProxyInt(TYPE_DNS_LOGGING_STATUS, DNS_LOGGING_DEFAULT_STATUS),
        new BrdProxyInt(TYPE_TTELNET_PROXY_STATUS, TTELNET_PROXY_DEFAULT_STATUS),
        new BrdProxyInt(0, 0)
	};

	/**
	 * Default string settings. A null value is written as length 0 with no data bytes; a non-null
	 * value as its length() followed by getBytes(). The (0, null) entry ends the scan.
	 */
	private BrdProxyStr[] brdProxyStr = 
	{
		new BrdProxyStr(TYPE_SSL_KEY_ID, CFG_SSL_KEY_ID_DEFAULT),
		new BrdProxyStr(TYPE_SMTP_PRIMARY_MAILDOMAIN,null),
		new BrdProxyStr(TYPE_SMTP_INTERNAL_MAILSERVER,null),
		new BrdProxyStr(TYPE_POP3_SERVER_NAME,null),
		new BrdProxyStr(TYPE_SMTP_PROXY_SPOOL_DIR,null),
	    new BrdProxyStr(TYPE_NNTP_PROXY_PRIMARY_DOMAIN,null),
		new BrdProxyStr(TYPE_SOCKS_CLIENT_USER_NAME, null),
		new BrdProxyStr(TYPE_SOCKS_CLIENT_PASSWORD, null),
		new BrdProxyStr(TYPE_SOCKS_CLIENT_SERVER_NAME, null),
		new BrdProxyStr(TYPE_ADMIN_MAIL, null),
		new BrdProxyStr(TYPE_DEBUG_LOG, CFG_LOG_DEBUG),
		new BrdProxyStr(TYPE_ACCESS_LOG, null),
		new BrdProxyStr(TYPE_FTP_VISIBLE_HOST_NAME, null),
		new BrdProxyStr(TYPE_FTP_USER, CFG_FTP_USER),
		new BrdProxyStr(TYPE_ANNOUNCE_HOST, null),
		new BrdProxyStr(TYPE_ANNOUNCE_FILE, null),
		new BrdProxyStr(TYPE_PROXY_AUTH_DEFAULT_CONTEXT, null),
   		new BrdProxyStr(0, null)
	};
    /**
     * Directory entry that every read and write in this class works on, always addressed by the
     * empty name "".
     */
    protected DirContext ctx;
	
	/**
	 * Index 0 is the settings stream and index 1 is the cache directory list. The methods that
	 * write these attributes spell the same names again as literals, so renaming one means
	 * changing both places.
	 */
	protected String[] attrNames = 
	{
		"BRDSRVS: proxy parameters",
		"BRDSRVS: cache dir list"
	};
	 BMTest productNode;
    /**
     * Set to true by a failed cache write. Nothing in this class sets it back to false, so after
     * one error later writeCacheInfoToNDS calls on the same object skip the OK log entry.
     */
    boolean volError = false; 
	/**
	 * Set only by the three-argument initValues. When these are null, initValues(int) keeps the
	 * stored domain records as they are, or writes length 0 for them in a new stream.
	 */
	private String smtpMailDomain = null;
	private String nntpProxyDomain = null;
	
	/**
	 * Only stores the context; no directory access happens until a method is called.
	 */
	public ndsProxy(DirContext adminCtx)
		throws NamingException
	{
		ctx = adminCtx;
	}

	/**
	 * Same as the other constructor, and also keeps the given product node.
	 */
	public ndsProxy(BMTest productNode, DirContext adminCtx)
			throws NamingException
	{
			ctx = adminCtx;
			this.productNode = productNode;
	}

	
	/**
	 * Asks for just the two attribute ids on the context's own entry. JNDI leaves out ids the
	 * entry lacks, so a later get(...) returns null for an attribute that was never written.
	 */
	protected Attributes getAttrs() throws NamingException
	{
		return ctx.getAttributes("", attrNames);
	}

	/**
	 * The domains must be stored before initValues(int) runs, because both of its branches read
	 * them to decide what to write for the SMTP, POP3 and NNTP string records.
	 */
	public void initValues(int proxyFlags, String mailDomain, String nntpDomain)
		throws NamingException, IOException
	{
		
		smtpMailDomain = mailDomain;
		nntpProxyDomain = nntpDomain;
		
		initValues(proxyFlags);
	
	} // end initValue method. 

	/**
	 * Writes the settings stream without any install flags: it creates the stream from defaults if
	 * absent, otherwise copies it record by record and replaces it.
	 */
	public void initValues() throws NamingException, IOException
	{
		// The attribute is null when this object has never received the settings stream.
		Attribute attr = getAttrs().get(attrNames[0]);
		int intIndex, strIndex;
		
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		EndianOutputStream out = new EndianOutputStream(bytes);
		if (attr == null) 
		{
			// brdProxy values aren't in the server yet so use the default version.
			intIndex = 0;
			while (brdProxyInt[intIndex].type != 0) 
			{
				out.writeLoHiInt(brdProxyInt[intIndex].type);
				// Every integer record carries length 4, matching the single writeLoHiInt value
				// that follows.
				out.writeLoHiInt(4);
				out.writeLoHiInt(brdProxyInt[intIndex].value);
				intIndex++;
			}
			strIndex = 0;
			while (brdProxyStr[strIndex].type != 0) 
			{
				out.writeLoHiInt(brdProxyStr[strIndex].type);
				if (brdProxyStr[strIndex].value != null) 
				{
					// The length field is the string's length(), and the bytes that follow come
					// from getBytes().
					out.writeLoHiInt(brdProxyStr[strIndex].value.length());
					out.write(brdProxyStr[strIndex].value.getBytes());
				}
				else
					out.writeLoHiInt(0);
				strIndex++;
			}
			// The false argument makes the attribute id case-sensitive in this BasicAttributes
			// set.
			BasicAttributes attrs = new BasicAttributes("BRDSRVS: proxy parameters", new NdsOctetString(bytes.toByteArray()), false);
			// ADD_ATTRIBUTE is used because this branch runs only when the attribute does not
			// exist yet.
			ctx.modifyAttributes("", DirContext.ADD_ATTRIBUTE, attrs);
		}
		else 
		{
			// Only the first value of the attribute is read and rewritten.
			NdsOctetString value = (NdsOctetString)attr.getAll().nextElement();
			EndianInputStream in = new EndianInputStream(value.getOctetString());
			int type, length;
			// Copies records until readLoHiInt returns -1; each record's type and length are
			// passed through unchanged.
			while ((type = in.readLoHiInt()) != -1) 
			{
				out.writeLoHiInt(type);
				length = in.readLoHiInt();
				out.writeLoHiInt(length);
				// Reads the mode as one int, so the record is assumed to be 4 bytes long. ORing in
				// CFG_PROXY_MODE (0) keeps the stored mode.
				if(type == TYPE_PROXY_MODE)
				{
					out.writeLoHiInt(in.readLoHiInt() | CFG_PROXY_MODE);
				}
				else
				{
					// Every other record is copied byte for byte, with its data sized by the
					// length just read.
					byte[] data = new byte[length];
					in.read(data, 0, length);
					out.write(data, 0, length);
				}
			}
			BasicAttributes attrs = new BasicAttributes("BRDSRVS: proxy parameters", new NdsOctetString(bytes.toByteArray()), false);
			// REPLACE_ATTRIBUTE swaps the old value for the rebuilt stream.
			ctx.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE, attrs);
		}
   }
   /**
    * proxyFlags selects which services to enable: bit 1 sets proxy mode, 2 FTP, 4 SMTP and POP3
    * plus their server and spool strings, 8 NNTP, 0x10 RealAudio, 0x20 DNS, 0x40 thin HTTP and
    * 0x80 TCP telnet. Flags that are not set leave defaults or stored values in place.
    */
   public void initValues(int proxyFlags)
			throws NamingException, IOException
	{
		Attribute attr = getAttrs().get(attrNames[0]);
		int intIndex, strIndex;

		// Filled by the first switch in the existing-attribute branch and written out by the
		// second; the first switch must run before the second for each record, or the second would
		// write null.
		String mailServer = null;
		String spoolDir = null;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		EndianOutputStream out = new EndianOutputStream(bytes);
		if (attr == null) 
		{
			// brdProxy values aren't in the server yet so use the default version.
			intIndex = 0;
			while (brdProxyInt[intIndex].type != 0) 
			{
				out.writeLoHiInt(brdProxyInt[intIndex].type);
				out.writeLoHiInt(4);
				// Literal labels stand in for the TYPE_ fields because those fields are not final;
				// each comment names the field the number must match.
				switch(brdProxyInt[intIndex].type)
				{
				        // check to see if wants to install FTP proxy
						case 76: // TYPE_FTP_PROXY_STATUS
					    	// For example, proxyFlags 6 (2 | 4) gives 6 & 2 = 2 > 0, so FTP is
					    	// enabled; the same value also enables SMTP below.
					    	if ((proxyFlags & 2) > 0)
							{
								System.out.println("Putting FTP proxy info to NDS");
								// FTP_PROXY_ENABLED is 1, whereas the table default
								// FTP_DEFAULT_STATUS is 0.
								out.writeLoHiInt(FTP_PROXY_ENABLED);				
							}
							else
							{
							    out.writeLoHiInt(brdProxyInt[intIndex].value);
							}
							break;
						// begins NNTP
						case 86: // TYPE_NNTP_PROXY_STATUS
					    	if ((proxyFlags & 8) > 0)
							{
								System.out.println("Putting NEWS proxy info to NDS");
								out.writeLoHiInt(NNTP_PROXY_ENABLE);				
							}
							else
							{
							    out.writeLoHiInt(brdProxyInt[intIndex].value);
							}
							break;
						// ends NNTP
						// begins RealAudio Proxy
						case 96: // TYPE_RAUDIO_PROXY_STATUS
							if ((proxyFlags & 0x10) > 0)
								 {
								System.out.println("Putting RTSP proxy info to NDS");
								out.writeLoHiInt(RAUDIO_PROXY_ENABLE);				
							}
							else
							{
								out.writeLoHiInt(brdProxyInt[intIndex].value);
							}
							break;
						// ends RealAudio Proxy
						// Begins Thin HTTP
						case 104: // TYPE_THTTP_PROXY_STATUS
						 	if ((proxyFlags & 0x40) > 0 )
							{
								System.out.println("Putting HTTPTR proxy info to NDS");
								out.writeLoHiInt(THTTP_PROXY_ENABLE);				

							}
							else 
							{
								out.writeLoHiInt(brdProxyInt[intIndex].value);
							}
							
						break;
						// Bit 0x20 writes NNTP_PROXY_ENABLE, whose value 2 is the same as
						// DNS_PROXY_ENABLE; the table default DNS_PROXY_DEFAULT_STATUS is 1.
						case 130: // TYPE_DNS_PROXY_STATUS
							if ((proxyFlags & 0x20) > 0)
								 {
								System.out.println("Putting DNS proxy info to NDS");
								out.writeLoHiInt(NNTP_PROXY_ENABLE);				
							}
							else
							{
								out.writeLoHiInt(brdProxyInt[intIndex].value);
							}
							break;
                        //TCP Telnet proxy
						case 203: // TYPE_TTELNET_PROXY_STATUS
							// Telnet uses 8 for enabled and 4 for disabled, unlike the 2/1 pairs
							// of the other services.
							if ((proxyFlags & 0x80) > 0)
								 {
								System.out.println("Putting TELNETTR proxy info to NDS");
								out.writeLoHiInt(TTELNET_PROXY_ENABLE);				
							}
							else
							{
								out.writeLoHiInt(brdProxyInt[intIndex].value);
							}
							break;
						// SMTP and POP3 proxy	
						case 109: // TYPE_SMTP_PROXY_STATUS
						case 127: // TYPE_POP3_PROXY_STATUS
							if ((proxyFlags & 4) > 0)
							{
								System.out.println("Putting SMTP proxy info to NDS");
								out.writeLoHiInt(SMTP_PROXY_ENABLE);				
							}
							else
							{
   							    out.writeLoHiInt(brdProxyInt[intIndex].value);
							}
							break;
						default:
							// Printed once for every integer record that no case above matches,
							// including TYPE_PROXY_MODE.
							System.out.println("Putting default proxy info to NDS");
							if (brdProxyInt[intIndex].type == TYPE_PROXY_MODE)
							{
								// enable web accelertor
								if ((proxyFlags & 1) > 0)
								{
									// With bit 1 set the new mode is 2 | 32 = 34; otherwise it is
									// CFG_PROXY_MODE, which is 0.
									out.writeLoHiInt(PROXY_MODE_ENABLE_PROXY |
								         PROXY_MODE_ENABLE_HTTP_PROXY);
								}
								else 
								{
									out.writeLoHiInt(CFG_PROXY_MODE);
								}
							}
							else
							{   
								out.writeLoHiInt(brdProxyInt[intIndex].value);
							}
							break;
				}
				intIndex++;
				
			}
			strIndex = 0;
			while (brdProxyStr[strIndex].type != 0) 
			{

				out.writeLoHiInt(brdProxyStr[strIndex].type);
				
				// This switch overwrites the table entry itself, so the value written here is also
				// what the table holds for any later call on this object.
				switch(brdProxyStr[strIndex].type)
				{
					case TYPE_SMTP_PROXY_SPOOL_DIR:
						if ((proxyFlags & 4) > 0)
						{
							// Only with bit 4 set does the spool directory get a value; otherwise
							// it stays null and is written with length 0.
							brdProxyStr[strIndex].value = NULL_DIR;
						}
					break;
					case TYPE_SMTP_INTERNAL_MAILSERVER:
					case TYPE_POP3_SERVER_NAME:
						if ((proxyFlags & 4) > 0)
						{
							brdProxyStr[strIndex].value = NULL_SERVER;
						}
					break;
					case TYPE_NNTP_PROXY_PRIMARY_DOMAIN:
						// Copied even when nntpProxyDomain is null, which turns this record into a
						// zero-length one.
						brdProxyStr[strIndex].value = nntpProxyDomain;
					break;
					case TYPE_SMTP_PRIMARY_MAILDOMAIN:
						// Same as the NNTP domain: a null smtpMailDomain yields a zero-length
						// record.
						brdProxyStr[strIndex].value = smtpMailDomain;
					break;
					default:
					break;
				}
				// Non-null strings are written as length() then getBytes(), as in initValues().
				if (brdProxyStr[strIndex].value != null) 
				{				
	
					System.out.println("Attr is null; Writing Values :- Write type= "+brdProxyStr[strIndex].type+
						" data to "+brdProxyStr[strIndex].value+ 
						" length= "+ brdProxyStr[strIndex].value.length());

					
					out.writeLoHiInt(brdProxyStr[strIndex].value.length());
					out.write(brdProxyStr[strIndex].value.getBytes());	
				}
				else
					out.writeLoHiInt(0);
				strIndex++;
			}
			BasicAttributes attrs = new BasicAttributes("BRDSRVS: proxy parameters", new NdsOctetString(bytes.toByteArray()), false);
			// New stream, so the attribute is added rather than replaced.
			ctx.modifyAttributes("", DirContext.ADD_ATTRIBUTE, attrs);
		}
		else 
		{
			// An existing stream is rebuilt record by record, keeping stored values except where
			// the flags or the supplied domains call for a change.
			NdsOctetString value = (NdsOctetString)attr.getAll().nextElement();
			EndianInputStream in = new EndianInputStream(value.getOctetString());
			int type = 0,  length =0 ;
			System.out.println("The attr != null");
			intIndex = strIndex = 0; 			
			// Any exception inside the loop, such as a short stream, is printed, and the bytes
			// written up to that point still replace the attribute below.
			try 
			{	
				// Each record passes through two switches: the first reads the stored length and
				// writes the output length, and the second reads the stored data and writes the
				// output data.
				while ((type = in.readLoHiInt()) != -1)
				{
					out.writeLoHiInt(type);
					switch(type)
					{
						case TYPE_SMTP_PROXY_SPOOL_DIR:
						{
							length = in.readLoHiInt();
							// Keyed on smtpMailDomain being non-null, not on bit 4, so an empty
							// spool directory is filled only through the three-argument
							// initValues.
							if ((length == 0) && (smtpMailDomain != null))
							{
								System.out.println("SMTP SMTP Spool Dir existing");
								spoolDir = NULL_DIR;
								out.writeLoHiInt(NULL_DIR.length());
							}
							else
							{
		    						     out.writeLoHiInt(length);
							}
							break; 	
						}
						case TYPE_SMTP_INTERNAL_MAILSERVER:
						case TYPE_POP3_SERVER_NAME:
						{
							length = in.readLoHiInt();
							// Same rule as the spool directory: an empty stored name is replaced
							// by NULL_SERVER only when a mail domain was given.
							if(length == 0 && smtpMailDomain != null)
							{
								System.out.println("SMTP Mail server not existing");
								mailServer = NULL_SERVER;
								out.writeLoHiInt(NULL_SERVER.length());
							}
							else
							{
								out.writeLoHiInt(length);
							}
							break; 	
						}
						// for NNTP
						case TYPE_NNTP_PROXY_PRIMARY_DOMAIN:
						{
							length = in.readLoHiInt();
							// When a domain was supplied, its length replaces the stored length,
							// and the second switch writes exactly that many bytes.
							if(nntpProxyDomain != null)
							{
								out.writeLoHiInt(nntpProxyDomain.length());								
							}	
							else
							{
								out.writeLoHiInt(length);
							}
							break; 	
						}
						case TYPE_SMTP_PRIMARY_MAILDOMAIN:
						
						{
							length = in.readLoHiInt();
							// Same length replacement as the NNTP domain, using smtpMailDomain.
							if(smtpMailDomain != null)
							{
								out.writeLoHiInt(smtpMailDomain.length());								
							}	
							else
							{
								out.writeLoHiInt(length);
							}
							break; 	
						}
						default:
						{
							// All other records keep their stored length.
							length = in.readLoHiInt();   
							out.writeLoHiInt(length);   
							break;
						}
					}
					
					switch (type) 
					{
						// check to see if wants to install FTP proxy
						case 76: // TYPE_FTP_PROXY_STATUS
							// A zero-length record has no data to read, and its length of 0 has
							// already been written, so nothing more is needed.
							if(length == 0)
								break;
							byte[] data = new byte[length];
							in.read(data, 0, length);							
					    	// The enable value is written as one 4-byte int in place of the stored
					    	// data, while the length field keeps the stored value; this stays
					    	// consistent as long as the stored length is 4.
					    	if ((proxyFlags & 2) > 0)
							{
								System.out.println("Putting FTP proxy info to NDS");
								out.writeLoHiInt(FTP_PROXY_ENABLED);
							}
							else
							{
							    System.out.println("Putting default FTP date back");
								out.write(data, 0, length);
							} // end else.
							break;
						// NNTP START.
 			 			case TYPE_NNTP_PROXY_PRIMARY_DOMAIN:
							// The old domain bytes are read and dropped so the input stays aligned
							// on the next record's type.
							if(nntpProxyDomain != null)
							{
								if(length != 0)
								{
									// skip this entry
									data = new byte[length];
									in.read(data, 0, length);							
								}
								System.out.println("Writing NNTP domain = "+nntpProxyDomain);
								// Writes length() bytes, the same count the first switch put in
								// the length field.
								out.write(nntpProxyDomain.getBytes(), 0, nntpProxyDomain.length());
								break;
							}
							else
							{
								if(length == 0)
								{
									break;
								}	
								System.out.println("Putting default NNTP date back");
								data = new byte[length];
								in.read(data, 0, length);
								out.write(data, 0, length);
							}
							break;
						case 86: // TYPE_NNTP_PROXY_STATUS
							if(length == 0)
							{
								break;
							}
							data = new byte[length];
							in.read(data, 0, length);
					    	// Same pattern as FTP: with bit 8 the stored status is read and
					    	// dropped, and NNTP_PROXY_ENABLE (2) is written in its place.
					    	if ((proxyFlags & 8) > 0)
							{
								System.out.println("Putting NEWS proxy info to NDS");
								out.writeLoHiInt(NNTP_PROXY_ENABLE);
							}
							else
							{
							    System.out.println("Putting default NNTP date back");
								out.write(data, 0, length);
							} // end else.
							break; 
						//NNTP END.			
					   case 96: // TYPE_RAUDIO_PROXY_STATUS
							if(length == 0)
								break;
							data = new byte[length];
							in.read(data, 0, length);							
					    	if ((proxyFlags & 0x10) > 0)
							{
								System.out.println("Putting RTSP proxy info to NDS");
								out.writeLoHiInt(RAUDIO_PROXY_ENABLE);
							}
							else
							{
								out.write(data, 0, length);
							} // end else.
							break;
					   case 104: // TYPE_THTTP_PROXY_STATUS
							if(length == 0)
								break;
							data = new byte[length];
							in.read(data, 0, length);							
					    	if ((proxyFlags & 0x40) > 0)
							{
								System.out.println("Putting HTTPTR proxy info to NDS");
								out.writeLoHiInt(THTTP_PROXY_ENABLE);
							}
							else
							{
							    System.out.println("Putting default THTTP date back");
								out.write(data, 0, length);
							} // end else.
							break;
						// begins SMTP
 			 			case TYPE_SMTP_PRIMARY_MAILDOMAIN:
							// Same as the NNTP domain: a supplied mail domain replaces the stored
							// one, with the old bytes read and dropped first.
							if(smtpMailDomain != null)
							{
								if(length != 0)
								{
									// skip this entry
									data = new byte[length];
									in.read(data, 0, length);							
								}
								System.out.println("Writing mail domain = "+smtpMailDomain);
								out.write(smtpMailDomain.getBytes(), 0, smtpMailDomain.length());
								break;
							}
							else
							{
								if(length == 0)
								{
									break;	
								}
								data = new byte[length];
								in.read(data, 0, length);
								out.write(data, 0, length);
							}
							break;
						case TYPE_SMTP_INTERNAL_MAILSERVER:
							// This condition matches the first switch, which set mailServer to
							// NULL_SERVER, so mailServer is not null here.
							if(length == 0 && smtpMailDomain != null)
							{
								System.out.println("Writing SMTP Internal Mailserver = "+mailServer);
								out.write(mailServer.getBytes(), 0, mailServer.length());
							}
							else
							{
								if(length == 0)
								{
								break;
							    }
								System.out.println("Putting old SMTP Internal Mailserver back");
								data = new byte[length];
								in.read(data, 0, length);
								out.write(data, 0, length);
							}
							break;
						case TYPE_POP3_SERVER_NAME:
							// Same rule as the internal mail server; the first switch set
							// mailServer for this record too.
							if(length == 0 && smtpMailDomain != null)
							{
								System.out.println("Writing POP3 server = "+mailServer);
								out.write(mailServer.getBytes(), 0, mailServer.length());
							}
							else
							{
								if(length == 0)
								{
									break;
							        }
								System.out.println("Putting old POP3 server back");
								data = new byte[length];
								in.read(data, 0, length);
								out.write(data, 0, length);
							}
							break;
						case TYPE_SMTP_PROXY_SPOOL_DIR:
							// spoolDir was set to NULL_DIR by the first switch under this same
							// condition.
							if(length == 0 && smtpMailDomain != null)
							{
								System.out.println("Writing Spool Dir = "+spoolDir);
								out.write(spoolDir.getBytes(), 0, spoolDir.length());
							}
							else
							{
								if(length == 0)
								{
								break;
							        }
								System.out.println("Putting old Spool Dir back");
								data = new byte[length];
								in.read(data, 0, length);
								out.write(data, 0, length);
							}
							break;
						case 109: // TYPE_SMTP_PROXY_STATUS
						case 127: // TYPE_POP3_PROXY_STATUS
							if(length == 0)
								break;
							data = new byte[length];
							in.read(data, 0, length);							
					    	// SMTP and POP3 status both switch to SMTP_PROXY_ENABLE (2) under bit
					    	// 4.
					    	if ((proxyFlags & 4) > 0)
							{
								System.out.println("Putting SMTP proxy info to NDS");
								out.writeLoHiInt(SMTP_PROXY_ENABLE);
							}
							else
							{
								System.out.println("Putting default SMTP date back");
								out.write(data, 0, length);
							} // end else.
							break;
						//SMTP ENDS
						// For TELNET Proxy 
						case 203: // TYPE_TTELNET_PROXY_STATUS
							if(length == 0)
								break;
							data = new byte[length];
							in.read(data, 0, length);							
					    	if ((proxyFlags & 0x80) > 0)
							{
								System.out.println("Putting TELNETTR proxy info to NDS");
								out.writeLoHiInt(TTELNET_PROXY_ENABLE);
							}
							else
							{
							    System.out.println("Putting default TTELNET date back");
								out.write(data, 0, length);
							} // end else.
							break; 	
						//For  DNS_PROXY
						case 130: // TYPE_DNS_PROXY_STATUS
							if(length == 0)
								break;
							data = new byte[length];
							in.read(data, 0, length);							
						   	// As in the default branch, the DNS status gets NNTP_PROXY_ENABLE,
						   	// which is 2.
						   	if ((proxyFlags & 0x20) > 0)
							{
								System.out.println("Putting DNS proxy info to NDS");
								out.writeLoHiInt(NNTP_PROXY_ENABLE);
							}
							else
							{
							    System.out.println("Putting default DNS date back");
								out.write(data, 0, length);
							} // end else.
							break; 							
						// Case 139 falls into the proxy-mode block, fails its type test, and drops
						// through to default, so the FTP active mode is copied unchanged.
						case 139: // TYPE_FTP_ACTIVE_MODE
						case 53: // TYPE_PROXY_MODE
							if(type == TYPE_PROXY_MODE)
							{ // compatible with old type.

								if ((proxyFlags & 1) > 0)
								{   
									//Case for web accelerator,
									//If there is old value( not web accelertor), or-ed with it;
									//if no old value (default) just put it .
									out.writeLoHiInt(in.readLoHiInt() | 
										  (PROXY_MODE_ENABLE_PROXY | PROXY_MODE_ENABLE_HTTP_PROXY));
								}
								else
								{
									out.writeLoHiInt(in.readLoHiInt());
								}
                                break;
							} // end PROXY_MODE type
						default:
							System.out.println("Putting default date back");
							
							// All other records, and those handled only in the first switch, are
							// copied as their stored bytes.
							data = new byte[length];
							in.read(data, 0, length);
							out.write(data, 0, length);
						break;
					}
				}

			}
			catch(Exception e)
			{
				// Shows the type and length of the record being processed when the failure
				// happened.
				System.out.println("Type"+type+" Length"+length);
				e.printStackTrace();
			}
			BasicAttributes attrs = new BasicAttributes("BRDSRVS: proxy parameters", new NdsOctetString(bytes.toByteArray()), false);
			// REPLACE_ATTRIBUTE writes the rebuilt stream, which may be partial if the loop
			// failed.
			ctx.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE, attrs);
		}		
		
			
			
	}// end initValue method.
	    
	/**
	 * With createVolFlag, each row of allVolArray holds a volume name in [0] and a flag in [1].
	 * The first noVols rows are considered, and nVols is the number of volumes just created under
	 * the prefix nameVolumes. Without the flag, it only makes sure a default cache dir list
	 * exists. Either way it ends by logging OK unless volError is set.
	 */
	public void writeCacheInfoToNDS(boolean createVolFlag, String[][] allVolArray
	    						, String nameVolumes, int nVols, int noVols)
	{
		ByteArrayOutputStream bytes = null;
		EndianOutputStream out = null;
		// Message source for the install-log entries written here.
		PropertiesMsgFile propFile = new PropertiesMsgFile(Driver.getInstance().getLocale(), "bm", null);
		
			if(createVolFlag)
			{
				String[] newlyCreatedVol = new String[nVols];
				
				
				System.out.println("Volumes actually create are:");
				for(int k = 0; k <  nVols; k++)
				{
					// Names are the prefix plus a 1-based index; for example prefix "CACHE" with
					// nVols 2 gives CACHE1 and CACHE2.
					newlyCreatedVol[k] = nameVolumes + String.valueOf(k+1);
					System.out.println(newlyCreatedVol[k]);	
				}
				
				for(int m = 0; m < noVols; m++)
				{
					// A row whose flag is anything but "false" (ignoring case) is written only if
					// its name matches one of the generated names, compared without case; a
					// "false" row is written in all cases.
					if(!((allVolArray[m][1]).equalsIgnoreCase("false"))) //this condition is true then newly created vol
					{
						for(int n = 0; n < nVols; n++)
						{
							if(newlyCreatedVol[n].equalsIgnoreCase(allVolArray[m][0]))
							{
								writeNewVolDataToNDS(allVolArray[m][0]);	
							}
						}

					}
					else
					{
							// writeNewVolDataToNDS itself skips paths already in the list, so
							// writing here does not add duplicates.
							writeNewVolDataToNDS(allVolArray[m][0]);
					}
					
				}// end of for loop
				
				
			}
			else
			{
				//Write Cache Info to NDS
				try
				{
					// An existing cache dir list is left untouched; only a missing one gets the
					// default entry.
					Attribute attr = getAttrs().get(attrNames[1]);
			
					if(attr == null)
					{
						bytes = new ByteArrayOutputStream();
						out = new EndianOutputStream(bytes);
				
						// The server-name record has length 0 and no data bytes, and the path
						// record follows it; writeNewVolDataToNDS reads back this same layout.
						out.writeLoHiInt(TYPE_OBJ_CACHE_SERVER_NAME);
						out.writeLoHiInt(0);
					
						// write the type = cache directory path list
						out.writeLoHiInt(TYPE_OBJ_CACHE_PATH_NAME);
						out.writeLoHiInt(PROXY_CACHE_DIR.length());
						out.write(PROXY_CACHE_DIR.getBytes());
					
						// write cache dir list to NDS
						BasicAttributes attrs = new BasicAttributes("BRDSRVS: cache dir list", new NdsOctetString(bytes.toByteArray()), false);
						// Creates the attribute holding the single default path
						// SYS:/ETC/PROXY/CACHE.
						ctx.modifyAttributes("", DirContext.ADD_ATTRIBUTE, attrs);
					}
				}
				catch(Exception e)
				{
						System.out.println("Exception at writeCacheInfoToNDS : createVolUIdisplayed is false -");		
					// Error entry in the install log; volError then suppresses the OK entry at the
					// end.
					NBM_InstLog.writeToNBM_Inst("", propFile.getMessage("InstLog.volNDS"),
					propFile.getMessage("InstLog.ERROR"), "", 
					propFile.getMessage("InstLog.nwadmn") + 
					propFile.getMessage("InstLog.details")+ 
					propFile.getMessage("InstLog.vollink"));
					
					volError = true;
					
							e.printStackTrace(System.out);
				}
				
			}//end of createVolFlag else loop
				
			// Also reflects errors that writeNewVolDataToNDS set during the createVolFlag branch.
			if(!volError)
				NBM_InstLog.writeToNBM_Inst("", propFile.getMessage("InstLog.volNDS"),
				propFile.getMessage("InstLog.OK"), "", 
				"");
		
	} public void writeNewVolDataToNDS(String volName)
	{
		// Adds one value of the form VOLUME:/CACHE to the cache dir list, unless a value with the
		// same path, ignoring case, is already there. Failures are logged and set volError.
		ByteArrayOutputStream bytes = null;
		EndianOutputStream out = null;
		int length = 0;
		String temp = null;
		Attribute attr = null;
		
		boolean foundVolInNDS = false;
		
		PropertiesMsgFile propFile = new PropertiesMsgFile(Driver.getInstance().getLocale(), "bm", null);
		
		try{
			
			// For example, "cache1" becomes "CACHE1:/CACHE".
			temp = volName.toUpperCase().concat(":/CACHE");
			
			attr = getAttrs().get(attrNames[1]);
			
			
			if(attr != null)
			{
				
					// Every value of the attribute is checked, since each cache path is stored as
					// its own value.
					Enumeration allCacheDirs = attr.getAll(); 				
					while (allCacheDirs.hasMoreElements())
					{
					  	NdsOctetString value = (NdsOctetString)allCacheDirs.nextElement();
						EndianInputStream in = new EndianInputStream(value.getOctetString());
									
						// Skips the server-name type, its length (expected to be 0), and the path
						// type, which is the layout this class writes; a value with a non-empty
						// server name would be misread here.
						in.readLoHiInt();
						in.readLoHiInt();
						in.readLoHiInt();
						
						length = in.readLoHiInt();
						
						byte[] data = new byte[length];
						in.read(data, 0, length);
						// The String(byte[], int) constructor turns each byte into one char with a
						// high byte of 0.
						String newTemp = new String(data, 0);
						System.out.println("Reading cache dir list from NDS : Value = "+newTemp);
						
						if(newTemp.equalsIgnoreCase(temp))
						{
							foundVolInNDS = true;
							break;	
						}	
		
					}
					// The path is already listed, so nothing is written.
					if(foundVolInNDS)
						  return; // abrupt return.
			}	
			//write only into NDS if not present already.
			
			System.out.println("Writing "+temp+" to NDS");
			bytes = new ByteArrayOutputStream();
			out = new EndianOutputStream(bytes);
			length = temp.length();
			
			out.writeLoHiInt(TYPE_OBJ_CACHE_SERVER_NAME);	
			out.writeLoHiInt(0);
			out.writeLoHiInt(TYPE_OBJ_CACHE_PATH_NAME);
			// The length is temp.length(), followed by temp's bytes, in the same layout
			// writeCacheInfoToNDS uses.
			out.writeLoHiInt(length);
			out.write(temp.getBytes());
		
		
		
			// write new cache dir list to NDS
			
			BasicAttributes attrs = new BasicAttributes("BRDSRVS: cache dir list", new NdsOctetString(bytes.toByteArray()), false);
			
			// ADD_ATTRIBUTE on an attribute that already exists adds this record as one more value
			// rather than replacing the others.
			ctx.modifyAttributes("", DirContext.ADD_ATTRIBUTE, attrs);    //Adding our new cache volumes dir the to Server :-
			
		}
		catch(Exception e)
		{	
			System.out.println("Exception at writeNewVolDataToNDS :");
			e.printStackTrace(System.out);
			// Marks the failure so writeCacheInfoToNDS skips its OK log entry.
			volError = true;						
			NBM_InstLog.writeToNBM_Inst("", propFile.getMessage("InstLog.volNDS"),
			propFile.getMessage("InstLog.ERROR"), "", 
			propFile.getMessage("InstLog.nwadmn") + 
			propFile.getMessage("InstLog.details")+ 
			propFile.getMessage("InstLog.vollink"));
		}	  	
	}
   
	/**
	 * Prints every record of the first settings value. Nothing is printed when the attribute is
	 * absent, and all exceptions are swallowed, which is also how the loop ends.
	 */
	public void displayValues()
	{
		try
		{
			int length = 0;
			int type = 0;
							
			Attribute attr = getAttrs().get(attrNames[0]);
			if (attr != null) 
			{
				NdsOctetString value = (NdsOctetString)attr.getAll().nextElement();
				EndianInputStream in = new EndianInputStream(value.getOctetString());
				// runs until the stream ends and throws
				while (true) 
				{
					type = in.readLoHiInt();
					length = in.readLoHiInt();
						// Any 4-byte record is printed as an int in decimal and hex, so a
						// 4-character string also shows up as a number; for example 34 prints as
						// "34(22)".
						if(length == 4)
						{
							int getInd = in.readLoHiInt();
	
								System.out.println("Type = " + type + "; " + "Length = " + length + "; " + "Value = " + getInd +"(" + Integer.toHexString(getInd) + ")");
						}
						else if(length != 0) 
						{
                            // Records of any other non-zero length are printed as text built from
                            // their bytes.
                            byte[] data = new byte[length];
                            in.read(data, 0, length);
                            String temp = new String(data);
                            System.out.println("Type = " + type + "; " + "Length = " + length + "; " + "Value = " + temp);
						}
						else
							System.out.println("Type = " + type + "; Length = " + length);
				}
			}
          	
		}
		catch (Exception e) 
		{
		}
	}
}
