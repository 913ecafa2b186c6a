package com.novell.zenworks.common.inventory.ifs.client;

import com.novell.zenworks.common.inventory.ifs.common.InventoryException;

/**
  * Thrown when a file transfer client operation fails. Use getErrorCode()
  * to obtain the specific reason for the failure; the root cause, if any,
  * can be retrieved via the getRootException() API.
  */
public class FileClientException extends InventoryException {

  /**
   * Is -1 when the exception carries no file length. The two shorter constructors always pass -1.
   */
  protected int fileLength;

  public FileClientException(int code, String msg) {
    this(code, msg, null, -1);
  }

  public FileClientException(int code, String msg, Exception e) {
    this(code, msg, e, -1);
  }

  /**
   * fileLength is stored as given, without any range check.
   */
  public FileClientException(int code, String msg, Exception e, int fileLength) {
    super(code, msg, e);
    this.fileLength = fileLength;
  }

  // -1 when no length was supplied
  public int getFileLength() {
    return fileLength;
  }
}
