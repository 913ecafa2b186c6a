package com.novell.zenworks.common.inventory.ifs.common;

/*
 * <p>Title: CommonConstants</p>
 * <p>Description: Defines constants used by the client and server components of the file service.</p>
 */

public interface CommonConstants {
  
  /**
   * Name of config property for chunk size during a file transfer. 
   */
  public static final String TRANSFER_CHUNK_SIZE = "chunkSize";
  
  /**
   * Name of config property for delay to retry the upload. 
   */
  public static final String BUSY_RETRY_DELAY = "retryDelay";
  
  /**
   * Indicates that the client is uploading data to the server.
   */
  public static final int WRITE = 1;
  
  /**
   * Indicates the client is uploading data to the server, appending the data to the existing file.
   */
  public static final int APPEND = 2;
  
  /**
   * Indicates that the client is downloading data from the server.
   */
  public static final int READ = 3;

  
  /**
   * The open mode strings are the names java.io.RandomAccessFile accepts: "r" for read-only and
   * "rw" for read-write.
   */
  public static final String READ_MODE = "r";
  
  public static final String READ_WRITE_MODE = "rw";
  
  /**
   * Placeholder local IP address.
   */
  public static final String DUMMY_CLIENT_ADDRESS = "0.0.0.0";
  
  /**
   * Placeholder local port number.
   */
  public static final int DUMMY_CLIENT_PORT = 0;
}
