package com.novell.application.rconsolej;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**	<FONT color="yellow">RConsoleJException is thrown when an exceptional
	condition occurs while executing <code>RConsolejClient</code>
	methods</FONT>.<br><br>
*/
public class RConsoleJException
		extends Exception
{
	/** <font color="yellow">Construct an <code>RConsoleJException</code>
		without a detail message</font>.
	*/
	public RConsoleJException() { }



	/** <font color="yellow">Construct an <code>RConsoleJException</code>
		with the localized text for <code>code</code> as its detail message</font>.
	*/
	public RConsoleJException(String code)
	{
		super(getLocalizedString(code));
		if (code.equals("badReply"))
			helpContextKey = "helpBadReply";
	}
	private String helpContextKey = null;
	String getHelpContextKey()
	{ return(helpContextKey); }

	private static ResourceBundle resources = null;

	private static void initResources()
	{
		resources = new RConsoleJExceptionResources();
		try
		{
			resources = ResourceBundle.getBundle("com.novell.application.rconsolej.RConsoleJExceptionResources", Locale.getDefault());
		}
		catch ( MissingResourceException mre )
		{
		}
	}
	private static String getLocalizedString(String key)
	{
		if (resources == null)
			initResources();
		try
		{
			return(resources.getString(key));
		}
		catch (MissingResourceException e) { }
		return("");
	}



	public String toString()
	{
		String result = "RConsoleJException";
		String message = getMessage();
		if (message != null)
			result += ": " + message;
		return result;
	}
}
