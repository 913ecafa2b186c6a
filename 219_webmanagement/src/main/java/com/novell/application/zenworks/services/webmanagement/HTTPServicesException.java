package com.novell.application.zenworks.services.webmanagement;

public class HTTPServicesException extends Exception
{
  private int m_errno;

  /**
   * A numeric s is also the error number; any other text gives error number 0.
   */
  public HTTPServicesException(String s)
  {
    super(s);
    try
    {
      m_errno = Integer.parseInt(s);
    }
    catch (NumberFormatException e)
    {
      m_errno = 0;
    }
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
