/*
 * Constants for the file transfer client: proxy service method names, state-table resource paths,
 * tracer prefixes, retry and timeout bounds, initial pool and vector sizes, XML-RPC proxy
 * settings, and integer codes that state handlers return as the next state-machine input.
 */
package com.novell.zenworks.common.inventory.ifs.client;

interface FileClientConstants {
  // proxy service method names
  public static final String CLOSE = "close";
  public static final String LENGTH = "length";
  public static final String NOOP = "noop";
  public static final String OPEN = "open";
  public static final String PARAMS = "getServiceParameters";
  public static final String READ = "read";
  public static final String WRITE = "write";
  public static final String LAST_MODIFIED = "lastModified";
  public static final String SEEK = "seek";
  // miscellaneous

  public static final char METHOD_NAME_SEPARATOR = '.';
  /**
   * The leading slash makes Class.getResourceAsStream resolve these paths from the classpath root
   * rather than from the calling class's package.
   */
  public static final String UPLOAD_STATE_TABLE_URN = "/com/novell/zenworks/common/inventory/ifs/client/IFSClientStateTable.txt";
  public static final String DOWNLOAD_STATE_TABLE_URN = "/com/novell/zenworks/common/inventory/ifs/client/FileDownloaderStateTable.txt";
  public static final String TRACER_ID_PREFIX = "Z_IFS_Client_";
  public static final String TRACER_NAME_PREFIX = "ZENInv - IFS Client: ";

  /**
   * The default retry count equals the minimum, so an unconfigured client gets the fewest retries
   * allowed.
   */
  public static final int MIN_RETRY_COUNT = 3;
  public static final int MAX_RETRY_COUNT = 10;
  public static final int DEFAULT_RETRY_COUNT = 3;

  public static final int MIN_TRANSFER_TIMEOUT = 1;
  public static final int MAX_TRANSFER_TIMEOUT = Integer.MAX_VALUE;
  /**
   * 2 * 60 * 1000 = 120,000 milliseconds.
   */
  public static final int DEFAULT_TRANSFER_TIMEOUT = 2 * 60 * 1000; //2 minutes
  /**
   * 365 * 20 * 24 * 60 * 60 * 1000 = 630,720,000,000, which exceeds Integer.MAX_VALUE, so the long
   * literals are needed to avoid int overflow.
   */
  public static final long DEFAULT_TIME_DECREMENT = (365L * 20L * 24L 
                                                         * 60L * 60L * 1000L); // in milliseconds

  public static final int INITIAL_POOL_CAPACITY = 10;
  public static final int INITIAL_VEC_CAPACITY = 5;

  public static final String XMLRPC_PROTOCOL = "XML-RPC";
  public static final String XMLRPC_PROXY_METHOD = "XMLProxyServlet.proxyCall";
  public static final String DEFAULT_PROXY_USER_NAME = "inventory";
  public static final String DEFAULT_PROXY_PASSWORD = "<proxy-password>";

  // internal exceptions
  public static final String TIMEOUT = "Call timed out";

  /**
   * FileClientStateMachine handlers such as aNull, openFile and close return E_OK on success and
   * E_NOK on failure.
   */
  public static final int E_NOK = 0;
  public static final int E_OK = 1;

  // error codes internal to this package
  public static final int E_OPEN = 2;
  public static final int E_WRITE_FULLY = 3;
  public static final int E_INVALID_ID = 4;
  public static final int E_UPDATED = 5;
  public static final int E_NOT_UPDATED = 6;
  public static final int E_LENGTH_EQUAL = 7;
  public static final int E_LENGTH_UNEQUAL = 8;
  // code for force download
  public static final int E_FORCE_DOWNLOAD = 9;
  // codes to communicate local errors
  public static final int E_LOCAL_ERROR = 10;
}
