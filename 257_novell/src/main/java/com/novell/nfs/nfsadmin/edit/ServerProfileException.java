/*
 * An exception for server profile errors that also keeps its message in the public ErrMessage
 * field, which dialogs display.
 */
package com.novell.nfs.nfsadmin.edit;

import com.novell.nfs.nfsadmin.NFSAdminException;

public class ServerProfileException extends NFSAdminException
{
  public  String ErrMessage ;
  public ServerProfileException ()
  {
  }
  public ServerProfileException (String message)
  {
     super(message);
     ErrMessage = message;
  }
}
