package com.novell.application.zenworks.ted.util;

/**
 * Thrown when a script names a %variable% that the subscriber does not define.
 */
public class UndefinedVariableException extends Exception
{
  public UndefinedVariableException(String variable)
  {
    super(variable);
  }
}
