package com.novell.application.install;

import java.util.Locale;
import java.util.StringTokenizer;

/**
 * InstallLocale ------------ InstallLocale is a container for the locale used by the
 * installer.
 * 
 */

public class InstallLocale
{

	/**
	 * The current locale settings. Used by all installer components which support
	 * internationalization methods.
	 *  
	 */
	private Locale currentLocale;

	/**
	 * Default locale, initialized from Locale.getDefault().
	 */
	private static Locale defaultLocale = Locale.getDefault();

	/**
	 * Default constructor. It uses the installer's default locale.
	 *  
	 */
	public InstallLocale()
	{
		// Uses the installer default, which setDefault can change, not the current JVM default.
		currentLocale = defaultLocale;
	}

	/**
	 * Utility routine to help with the common task of constructing a Locale from Strings.
	 * A missing language or country is taken from the system default locale.
	 *  
	 */
	public InstallLocale(String language, String country, String variant)
	{
		// Missing or empty language and country come from the JVM default, not the installer
		// default; an empty variant is left out.
		currentLocale = Locale.getDefault();

		if (language == null || language.equals(""))
			language = currentLocale.getLanguage();
		if (country == null || country.equals(""))
			country = currentLocale.getCountry();
		if (variant == null || variant.equals(""))
			currentLocale = new Locale(language, country);
		else
			currentLocale = new Locale(language, country, variant);
	}

	/**
	 * constructor called internally by the Driver to save the original locale <b>only
	 * </b>. The user of this API should never call this.
	 *  
	 */
	protected InstallLocale(Locale initLocale)
	{
		currentLocale = initLocale;
	}

	/**
	 * Returns a copy of the default locale. This can be used to check to see
	 * what the default locale was at the beginning of installer execution to see if it
	 * has changed.
	 *  
	 */
	public static InstallLocale getDefault()
	{
		// Each call returns a new wrapper around the same Locale, which is immutable.
		return new InstallLocale(defaultLocale);
	}

	/**
	 * Sets the default locale to the locale specified by the input argument. Subsequent
	 * call to <code>InstallLocale.getDefault()</code> will return a new copy of the
	 * locale of the input argument. Calling this does <i>not</i> ripple the
	 * installation out to the user's environment.
	 *  
	 */
	public static void setDefault(InstallLocale setLocale)
	{
		// Only later getDefault calls and no-argument constructors see the change; existing
		// instances keep their locale. A null argument throws NullPointerException.
		defaultLocale = setLocale.currentLocale;
	}

	/**
	 * Returns a String representation of this InstallLocale.
	 *  
	 */
	public String toString()
	{
		if (currentLocale != null)
			return currentLocale.toString();
		else
			return null;
	}

	/**
	 * Sets the current locale.
	 *  
	 */

	public void setLocaleFromString(String localeString)
	{
		String language = null;
		String country = null;
		String variant = null;

		//
		// Parse local string into language, country and variant
		//
		StringTokenizer locale = new StringTokenizer(localeString, "_"); //$NON-NLS-1$
		// Splits on "_", so "en_US_WIN" gives en, US, WIN and "fr" gives fr with country "".
		// StringTokenizer skips empty tokens, so "en__X" makes X the country. Tokens past the
		// third are ignored, and an empty string leaves the language null, which Locale rejects
		// with NullPointerException.
		if (locale.hasMoreTokens())
			language = locale.nextToken();

		if (locale.hasMoreTokens())
			country = locale.nextToken();

		if (locale.hasMoreTokens())
			variant = locale.nextToken();

		// set default empty string if no value (null) is found
		if (country == null)
			country = ""; //$NON-NLS-1$

		// create new Locale with current input
		if (variant == null)
			currentLocale = new Locale(language, country);
		else
			currentLocale = new Locale(language, country, variant);

	}

	/**
	 * 
	 * @return Locale
	 */
	Locale getLocale()
	{
		return currentLocale;
	}
}
