/*
 * Picks a locale and a matching character set from an Accept-Language style list. The constructor
 * walks the comma-separated entries in order. getLocaleForLanguage turns each entry into a Locale,
 * and getCharsetForLocale looks that Locale up in the static table. The first entry with a table
 * row fixes both fields; if no entry has one, the pair falls back to English with the caller's
 * variant and Cp1252. The result is fixed at construction and read through the two getters.
 */
package com.novell.application.zenworks.services.webmanagement.common;

import java.util.Locale;
import java.util.StringTokenizer;

public class LocaleNegotiator
{
    private static final String DEFAULT_LANGUAGE = "en";

    private static final String DEFAULT_CHARSET = "Cp1252";

    private static final String VARIANT_DOS = "DOS";

    private static final String VARIANT_ANSI = "ANSI";

    private static final String VARIANT_MAC = "MAC";

    private static final String VARIANT_UNIX = "UNIX";

    private static final String VARIANT_WIN = "WIN";

    private static final int CHARSET_DOS = 1;

    private static final int CHARSET_ANSI = 2;

    private static final int CHARSET_MAC = 3;

    private static final int CHARSET_UNIX = 3;

    /**
     * Each row holds a key, an empty column, a Windows code page name and an ISO or equivalent
     * name; the key is either a bare language or language_COUNTRY.
     */
    private static final String[][] m_tblCharset = {
        {"ar", "", "Cp1256","ISO-8859-6"},
        {"zh_CN", "", "GB2312","GB2312"},
        {"zh_TW", "", "Cp950","Cp950"},
        {"cs", "", "Cp1250","ISO-8859-2"},
        {"da", "", "Cp1252","ISO-8859-1"},
        {"nl", "", "Cp1252","ISO-8859-1"},
        {"en", "", "Cp1252","ISO-8859-1"},
        {"fi", "", "Cp1252","ISO-8859-1"},
        {"fr", "", "Cp1252","ISO-8859-1"},
        {"de", "", "Cp1252","ISO-8859-1"},
        {"iw", "", "Cp1255","ISO-8859-8"},
        {"hu", "", "Cp1250","ISO-8859-2"},
        {"it", "", "Cp1252","ISO-8859-1"},
        {"ja", "", "SJIS","SJIS"},
        {"ko", "", "Cp949","Cp949"},
        {"no", "", "Cp1252","ISO-8859-1"},
        {"pl", "", "Cp1250","ISO-8859-2"},
        {"pt", "", "Cp1252","ISO-8859-1"},
        {"ru", "", "Cp1251","ISO-8859-5"},
        {"es", "", "Cp1252","ISO-8859-1"},
        {"sv", "", "Cp1252","ISO-8859-1"},
        {"th", "", "Cp874","Cp874"},
    };
    /**
     * Loop bound for the table scan; it equals the 22 rows above and must grow with the table, or
     * added rows are never reached.
     */
    private static final int CHARSET_TABLE_ENTRIES = 22;
    private Locale m_locale;
    private String m_sCharset;

    /**
     * Construct a locale negotiator.
     * <p>
     * An instance of this class will contain a non-null locale and charset pair that matches the first of the language preferences
     * for which a charset is known. Otherwise the object will contain English with the given variant and the default charset.
     * 
     * @param languages the language preference codes, as specified by the Accept-Language header, in order of preference.
     * @param region region code (not used).
     * @param variant language variant code used for the default locale.
     * 
     */
    public LocaleNegotiator(String languages, String region, String variant)
    {
        // Built before the loop but used only when no entry yields a charset.
        Locale defaultLocale = new Locale(DEFAULT_LANGUAGE, "", variant);
        Locale currentLocale = null;
        String nextLanguage = null;
        String nextCharset = null;

        // Entries are split on commas only; an empty string yields no tokens and goes straight to
        // the fallback, while a null string makes the StringTokenizer constructor throw
        // NullPointerException.
        StringTokenizer st = new StringTokenizer(languages, ",");
        while (st.hasMoreTokens())
        {
            nextLanguage = st.nextToken();
            currentLocale = getLocaleForLanguage(nextLanguage);
            nextCharset = getCharsetForLocale(currentLocale);
            // A null charset means no table row matched this entry, so the loop moves on; entries
            // such as "*" or a bare "zh" end up here.
            if (null != nextCharset)
            {
                m_locale = currentLocale;
                m_sCharset = nextCharset;
                break;
            }
        }
        // m_locale is still null only when every entry failed, so both fields are non-null after
        // construction.
        if (null == m_locale)
        {
            m_locale = defaultLocale;
            m_sCharset = DEFAULT_CHARSET;
        }
    }

    public Locale getLocale()
    {
        return m_locale;
    }

    public String getCharset()
    {
        return m_sCharset;
    }

    private Locale getLocaleForLanguage(String language)
    {
        // drop any ";q=..." quality suffix
        int colon = language.indexOf(';');
        if (-1 != colon)
        {
            language = language.substring(0, colon);
        }
        language = language.trim();
        // Example: "zh-TW;q=0.8" is cut to "zh-TW", trimmed, then split at the first dash into
        // Locale("zh", "TW"); "en" with no dash becomes Locale("en", "").
        int dash = language.indexOf('-');
        Locale l = (-1 == dash) ? l = new Locale(language, "") : new Locale(language.substring(0, dash), language.substring(dash + 1));
        return l;
    }

    private String getCharsetForLocale(Locale locale)
    {
        String charset = null;
        for (int i = 0; i < CHARSET_TABLE_ENTRIES; i++)
        {
            // A row matches on the bare language, so "en-US" hits the "en" row, or on
            // language_COUNTRY, so "zh-TW" hits "zh_TW"; a bare "zh" matches neither Chinese row.
            if (locale.getLanguage().equals(m_tblCharset[i][0]) || (locale.getLanguage() + "_" + locale.getCountry()).equals(m_tblCharset[i][0]))
            {
                // The variant picks the column: WIN and any unrecognised variant read column 2,
                // while MAC and UNIX both read column 3, since both constants are 3.
                if (locale.getVariant().equals(VARIANT_WIN))
                {
                    charset = m_tblCharset[i][CHARSET_ANSI];
                }
                else if (locale.getVariant().equals(VARIANT_MAC))
                {
                    charset = m_tblCharset[i][CHARSET_MAC];
                }
                else if (locale.getVariant().equals(VARIANT_UNIX))
                {
                    charset = m_tblCharset[i][CHARSET_UNIX];
                }
                else
                {
                    charset = m_tblCharset[i][CHARSET_ANSI];
                }
                // Stops at the first matching row, so earlier rows take precedence.
                break;
            }
        }
        return charset;
    }
}
