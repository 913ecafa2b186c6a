/*
 * Supplies the localized text for this package's keys through the MessageLinkResourceBundle
 * subclass chosen by the _ru suffix under standard ResourceBundle naming. getContents exposes a
 * static key/value table, getHelpSet names a help set, and getUnknownErrorMessage formats a
 * fallback for error numbers.
 */
package com.novell.admin.ns.jfs;

import com.novell.admin.common.util.MessageLinkResourceBundle;

/***
 * ResourceBundle Name Translation Mappings 
 * com.novell.admin.ns.jfs.JFSResourceBundle
 */
public final class JFSResourceBundle_ru extends MessageLinkResourceBundle
{
    /**
     * Package-private constant that getHelpSet returns as is.
     */
    static final String HELP_DIR = "Novell_Mach1";
    
    /**
     * Concatenates a fixed prefix, the number and a fixed suffix, so "42" yields "Unknown meaning
     * for error number 42; Please call tech support"; a null argument appears as the text null,
     * since StringBuffer.append does that with a null String.
     */
    public String getUnknownErrorMessage( String number )
    {
        return new StringBuffer( "Unknown meaning for error number " ) .append( number ) .append( "; Please call tech support" ).toString();
    }
    
    public String getHelpSet()
    {
        return HELP_DIR;
    }
    
    /**
     * Hands back the static table itself, so every call returns the same array reference.
     */
    public Object[][] getContents()
    {
        return( contents );
    }
    
    /**
     * Each row pairs a string key with its value: the first four rows hold plain strings, the next
     * seven hold two-element String arrays whose second element is empty, and the final cmtdt row
     * holds a one-element array.
     */
    private static final Object[][] contents = {
        { "jfs1","\u041f\u0440\u043e\u0441\u0442\u0440\u0430\u043d\u0441\u0442\u0432\u043e \u0438\u043c\u0435\u043d \u0444\u0430\u0439\u043b\u043e\u0432\u043e\u0439 \u0441\u0438\u0441\u0442\u0435\u043c\u044b Java" },
        { "jfs2","\u041f\u0440\u043e\u0441\u0442\u0440\u0430\u043d\u0441\u0442\u0432\u043e \u0438\u043c\u0435\u043d, \u043e\u0441\u043d\u043e\u0432\u0430\u043d\u043d\u043e\u0435 \u043d\u0430 Java.io.File." },
        { "lv1","\u041f\u0440\u043e\u0441\u0442\u0440\u0430\u043d\u0441\u0442\u0432\u043e \u0438\u043c\u0435\u043d \u043b\u043e\u043a\u0430\u043b\u044c\u043d\u044b\u0445 \u0442\u043e\u043c\u043e\u0432" },
        { "lv2","\u041f\u0435\u0440\u0435\u0447\u0438\u0441\u043b\u0435\u043d\u0438\u0435 \u043b\u043e\u043a\u0430\u043b\u044c\u043d\u044b\u0445 \u0442\u043e\u043c\u043e\u0432." },
        { "nso",
            new String[] { "\u041d\u0435\u0432\u043e\u0437\u043c\u043e\u0436\u043d\u043e \u043d\u0430\u0439\u0442\u0438 \u0443\u043a\u0430\u0437\u0430\u043d\u043d\u044b\u0439 \u043e\u0431\u044a\u0435\u043a\u0442.", "" }
        },
        { "oae",
            new String[] { "\u041e\u0431\u044a\u0435\u043a\u0442 \u0443\u0436\u0435 \u0441\u0443\u0449\u0435\u0441\u0442\u0432\u0443\u0435\u0442.", "" }
        },
        { "cmv",
            new String[] { "\u041d\u0435\u0432\u043e\u0437\u043c\u043e\u0436\u043d\u043e \u043f\u0435\u0440\u0435\u043d\u0435\u0441\u0442\u0438 \u0442\u043e\u043c\u0430.", "" }
        },
        { "cmtf",
            new String[] { "\u041d\u0435\u0432\u043e\u0437\u043c\u043e\u0436\u043d\u043e \u043f\u0435\u0440\u0435\u043d\u0435\u0441\u0442\u0438 \u0432 \u0444\u0430\u0439\u043b\u044b.", "" }
        },
        { "mf",
            new String[] { "\u0421\u0431\u043e\u0439 \u043e\u043f\u0435\u0440\u0430\u0446\u0438\u0438 \u043f\u0435\u0440\u0435\u043d\u043e\u0441\u0430.", "" }
        },
        { "df",
            new String[] { "\u0421\u0431\u043e\u0439 \u043e\u043f\u0435\u0440\u0430\u0446\u0438\u0438 \u0443\u0434\u0430\u043b\u0435\u043d\u0438\u044f.", "" }
        },
        { "mkf",
            new String[] { "\u0421\u0431\u043e\u0439 \u043e\u043f\u0435\u0440\u0430\u0446\u0438\u0438 \u0441\u043e\u0437\u0434\u0430\u043d\u0438\u044f \u043a\u0430\u0442\u0430\u043b\u043e\u0433\u0430.", "" }
        },
        { "cmtdt",
            new String[] { "\u041d\u0435\u0432\u043e\u0437\u043c\u043e\u0436\u043d\u043e \u043f\u0435\u0440\u0435\u043d\u0435\u0441\u0442\u0438 \u044d\u0442\u043e \u0432 \u0434\u0440\u0443\u0433\u043e\u0439 \u0442\u0438\u043f." }
        }
    };
}
