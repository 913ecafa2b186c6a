/*
 * Checked exception for FTP administration failures, with an optional message.
 */
package com.novell.nfs.nfsadmin.dftpserver;

public class FTPException extends Exception
{
   public FTPException()
   {
      super();
   }

   public FTPException(String s)
   {
      super(s);
   }
}
