package com.novell.zenworks.desktop.inventory.servercommon;

import java.sql.SQLException;

/**
 * Signals a failure to connect to the inventory database.
 *
 */
public class ZENDatabaseConnectivityException extends SQLException
{
  private String exceptionString = null;
  
  public ZENDatabaseConnectivityException(String messageString)
  {
    super(messageString);
    exceptionString = messageString;
  }
  
  /**
   * Only the message is returned, without the class-name prefix of Throwable.toString.
   */
  public String toString()
  { 
    return exceptionString; 
  }
}
