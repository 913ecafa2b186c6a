package com.novell.application.install.util;

/** Exception thrown to display validation exception
 *
 */
public class InstallValidateException extends InstallException
{
  //----------------------------------------------------------------------------------------------------
  
  /** InstallValidateException constructor method
   *
   *  @param message
   */
  public InstallValidateException(String message)
  {
    // The message goes unchanged to InstallException. This type adds no state, only a separate
    // type for validation failures.
    super(message);
  }
  //----------------------------------------------------------------------------------------------------
  
}
