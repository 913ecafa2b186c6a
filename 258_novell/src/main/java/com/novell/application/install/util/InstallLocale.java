package com.novell.application.install.util;

import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Wraps a java.util.Locale for use by the install API.
 *
 */

//This class could be instantiated in the following ways:
//a) to use the default locale (no parameters)
//b) to use partly specified locale (either language or country)
//c) to use fully specified locale (both language and country)
public class InstallLocale {
	// Default locale contains the default locale specific information. 
	private static Locale defaultLocale = Locale.getDefault();
	private Locale currentLocale;

	/** This constructs InstallLocale object with default Locale.*/
	public InstallLocale(){
		// Uses the class-wide default, which setDefault can change, and not necessarily the JVM
		// default.
		currentLocale = defaultLocale;
	}
	
	/** 
	*   Constructs InstallLocale object with arguments for language, 
	*   country, and variant. A missing language or country is taken
	*   from the system default locale.
	*/
	public InstallLocale(String lang, String comp, String var){
		// Blank parts come from the JVM default locale, not from setDefault. A blank variant gives
		// a two-part Locale.
		currentLocale = Locale.getDefault();
		if ((lang == null) || lang.equals(""))
			lang = currentLocale.getLanguage();
		if ((comp == null) || comp.equals(""))
			comp = currentLocale.getCountry();
		if ((var == null) || var.equals("")){
			currentLocale = new Locale(lang, comp);
		}else {
			currentLocale = new Locale(lang, comp, var);
		}
	}
	/** This constructs InstallLocale object from the given Locale. */
	protected InstallLocale(Locale loc){
		currentLocale = loc;
	}
	/* Get the default InstallLocale object. */
	public static InstallLocale getDefault(){
		return new InstallLocale(defaultLocale);
	}
	Locale getLocale(){
		return currentLocale;
	}
	/* Set the default InstallLocale object. */
	public static void setDefault(InstallLocale loc){
		// Affects only later no-arg constructors and getDefault calls; existing objects keep their
		// locale.
		defaultLocale = loc.currentLocale;
	}
	public void setLocaleFromString(String localeName) {
		String language = null, country = null, variant = null;
		StringTokenizer st;

		// "en_US_WIN" gives en, US, WIN and "en" gives en with an empty country. StringTokenizer
		// merges repeated separators, so "en__X" yields country "X". An empty string leaves
		// language null, which the Locale constructor rejects.
		st = new StringTokenizer(localeName, "_");
		if (st.hasMoreTokens())
			language = st.nextToken(); 
		if (st.hasMoreTokens())
			country = st.nextToken();
		if (st.hasMoreTokens())
			variant = st.nextToken();
		if (country == null)
			country = "";
		if (variant == null)
			currentLocale = new Locale(language, country);
		else currentLocale = new Locale(language, country, variant);
	}
	/* Returns this locale in user printable form. */
	public String toString() {
		if (currentLocale != null)
			return currentLocale.toString();
		else return null;
	}

}
