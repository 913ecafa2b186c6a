/*
 * Checked exception for file-copy failures, carrying one of the numeric reason codes below and a
 * detail message that is usually a path, an entry name or a wrapped exception's text.
 */
package com.novell.application.servman.services.file;

public class NFileCopyException extends Exception {

  public static final int INVALID_PARAMS = 1;
  public static final int ZIP_EXCEPTION = 2;
  public static final int IO_EXCEPTION = 3;
  public static final int ZIP_FILENOTFOUND = 4;
  public static final int NO_SUCH_FILE = 5;
  public static final int CANT_READ_FILE = 6;
  public static final int CANT_WRITE_FILE = 7;
  public static final int NO_SUCH_DIR = 8;
  public static final int CANT_WRITE_IN_DIR = 9;
  public static final int NO_STREAM = 10;
  public static final int CANT_CHANGE_FILE = 11;

  public int m_id = 0;
  public String m_msg = null;

  /**
   * The message goes to both super and m_msg, so callers can read it from either place; it may be
   * null, as in most INVALID_PARAMS throws.
   */
  public NFileCopyException(int id, String msg) {
    super(msg);
    m_id = id;
    m_msg = msg;
  }


}
