/*
 * Exception that carries a localized gateway error text, kept in ErrMessage for display.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

import com.novell.nfs.nfsadmin.NFSAdminException;

public class GateWayException extends NFSAdminException
{
	String ErrMessage;

   public GateWayException()
   {
   	  super();
   }

   public GateWayException(String msg)
   {
     super( msg);
     ErrMessage = msg;
   }
}
