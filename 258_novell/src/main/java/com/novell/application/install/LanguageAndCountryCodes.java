package com.novell.application.install;

import java.util.Locale;

/**
 * Language and country codes of the message files an install can ship, with
 * their English names: rows of { language code, country code, language name,
 * country name }, sorted on the language code.
 */
public class LanguageAndCountryCodes
{
	private static final String[][] CODES = {
		{ "cs", "CZ" }, { "da", "DK" }, { "de", "DE" }, { "en", "US" }, { "es", "ES" },
		{ "fi", "FI" }, { "fr", "FR" }, { "hu", "HU" }, { "it", "IT" }, { "ja", "JP" },
		{ "ko", "KR" }, { "nl", "NL" }, { "no", "NO" }, { "pl", "PL" }, { "pt", "BR" },
		{ "pt", "PT" }, { "ru", "RU" }, { "sv", "SE" }, { "zh", "CN" }, { "zh", "TW" }
	};

	public static final String[][] LCTable = new String[CODES.length][];

	static
	{
		for (int i = 0; i < CODES.length; i++)
		{
			Locale l = new Locale(CODES[i][0], CODES[i][1]);
			LCTable[i] = new String[] { CODES[i][0], CODES[i][1],
				l.getDisplayLanguage(Locale.ENGLISH), l.getDisplayCountry(Locale.ENGLISH) };
		}
	}
}
