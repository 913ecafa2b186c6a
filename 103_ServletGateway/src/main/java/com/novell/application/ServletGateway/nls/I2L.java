package com.novell.application.ServletGateway.nls;

import java.util.Locale;
import java.util.ResourceBundle;

public class I2L
{

  public I2L ()
  {

  }

  static final ResourceBundle res = getBundle();

  /**
   * Looks up the LF bundle for the default locale. If that throws, it retries with Locale.ENGLISH,
   * and a failure there escapes class initialization.
   */
  private static final ResourceBundle getBundle ()
  {
    ResourceBundle rb = null;
    try   
    {
      rb = ResourceBundle.getBundle ("com.novell.application.ServletGateway.nls.LF");  	
    }
    catch (Throwable s1)
    {
      rb = ResourceBundle.getBundle ("com.novell.application.ServletGateway.nls.LF", Locale.ENGLISH);
    }
    return rb;
   }

  /**
   * return requested string from the property file
   * @param    key    Key for string returned from the property file
   * @return   returns requested message
   */
  public static String getString (String key)
  {
    return res.getString (key);
  }

  /**
   * return requested string from the property file after replacing 1 string
   * @param    key    Key for string returned from the property file
   * @param    arg    String to replace in message
   * @return   returns requested message
   */
  public static String getString (String key, String arg)
  {
    // Replaces only the first "%1". For example, "Open %1 now" with "x" gives "Open x now", and
    // any later "%1" stays as is.
    int i;
    String format = res.getString (key);
    if ((i = format.indexOf("%1")) != -1)
    {
      StringBuffer b = new StringBuffer(128);
      b.append (format.substring (0,i));
      b.append (arg);
      b.append (format.substring (i+2, format.length()));
      format = new String (b);
    }
    return format;
  }

  /**
   * return requested string from the property file after replacing array of strings
   * @param    key    Key for string returned from the property file
   * @param    args   array of Strings to replace in message
   * @return   returns requested message
   */
  public static String getString (String key, String[] args)
  {
    int i, j = 0;
    String format = res.getString (key);
    StringBuffer b = new StringBuffer(128);
    // "%n" takes args[n-1], so "%1" is args[0]. "%%" gives a single "%". For example, "a %2 %1 %%"
    // with {"x","y"} gives "a y x %".
    while ((i = format.indexOf ("%", j)) != -1 )
    {
      if (format.charAt(i+1) != '%')
      {
        b.append (format.substring (j,i));
        b.append (args[(format.charAt(i+1) - '1')]);
      }
      else
        b.append (format.substring(j,(i+1)));
      j = i+2;
    }
    b.append (format.substring (j, format.length()));
    format = new String (b);
    return format;
  }

  /**
   * return requested Object from the property file
   * @param    key    Key for Object returned from the property file
   * @return   returns requested message
   */
  public static Object getObject (String key)
  {
    return res.getObject (key);
  }

}
