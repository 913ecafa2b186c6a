/*
 * Exception that ServerPage reports as a warning to confirm, not an error.
 */
package com.novell.application.installwizard;

public class ServerWarning extends Exception
{
  public ServerWarning(String message)
  {
    super(message);
  }
}
