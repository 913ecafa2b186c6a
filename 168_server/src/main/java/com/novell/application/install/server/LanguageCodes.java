package com.novell.application.install.server;

import java.util.Locale;

/**
 * The country codes a Country object of the tree may be named with: the two-letter ISO 3166
 * codes.
 */
class LanguageCodes
{
	/** True when code (upper case) is a two-letter ISO country code. */
	static boolean isCountryCodeFound(String code)
	{
		String[] countries = Locale.getISOCountries();
		for (int i = 0; i < countries.length; i++)
			if (countries[i].equals(code))
				return true;
		return false;
	}
}
