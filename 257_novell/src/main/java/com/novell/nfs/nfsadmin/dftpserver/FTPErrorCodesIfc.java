/*
 * Integer codes that name FTP administration failures by operation and cause: session listing,
 * session deletion, file get, put and clear, and insufficient rights.
 */
package com.novell.nfs.nfsadmin.dftpserver;

public interface FTPErrorCodesIfc
{
   public static final int GETSESSIONLIST_FAILED_MALLOC_FAILED = 0x0003;
   public static final int DELETESESSION_FAILED_UNKNOWN_ERROR = 0x0007;
   public static final int GETFILE_FAILED_UNKNOWN_ERROR = 0x0009;
   public static final int PUTFILE_FAILED_UNKNOWN_ERROR = 0x000B;
   public static final int CLEARFILE_FAILED_UNKNOWN_ERROR = 0x000D;
   public static final int FTPADMIN_FAILED_INSUFFICIENT_RIGHTS = 0x0011;
}
