package com.novell.application.zenworks.services.webmanagement;

public class HTTPServicesException extends Exception
{
  private int m_errno;

  /**
   * s must parse as an int, or Integer.parseInt throws NumberFormatException.
   */
  public HTTPServicesException(String s)
  {
    super(s);
    m_errno = Integer.parseInt(s);
  }

  public HTTPServicesException( String s, int errno )
  {
    super(s);
    m_errno = errno;
  }

  public int getErrorNum()
  {
    return m_errno;
  }

  /**
   * Shows only the error number, never the text given to the constructor.
   */
  public String getMessage()
  {
    return new String("Service Exception : " + m_errno);
  }
}
