package com.novell.application.zenworks.ted.util;

import java.util.StringTokenizer;

/**
 * A StringTokenizer whose nextToken returns null, rather than throwing, once no token is left.
 */
public class TEDStringTokenizer extends StringTokenizer
{
  public TEDStringTokenizer(String str, String delim)
  {
    super(str, delim);
  }

  public String nextToken()
  {
    return hasMoreTokens() ? super.nextToken() : null;
  }

  public String nextToken(String delim)
  {
    try
    {
      return super.nextToken(delim);
    }
    catch (java.util.NoSuchElementException e)
    {
      return null;
    }
  }
}
