/*
 * Supplies the zh_CN values for two keys, SNAPIN_NAME and SNAPIN_DESCRIPTION, which
 * ResourceBundle.getBundle finds through the _zh_CN class-name suffix when a Chinese (China)
 * locale is requested.
 */
package com.novell.admin.ns.nw;

import java.util.ListResourceBundle;

public class NWRes_zh_CN extends ListResourceBundle
{
    /*---------------------------------------------------------------------------------------
     * Public Properties
     * Get Contents - Required Override
     *--------------------------------------------------------------------------------------*/
    public Object[][]   getContents()
    {
        // contents is an instance field, so each bundle instance builds its own array;
        // ListResourceBundle calls getContents on first lookup and caches the pairs in its own
        // map.
        return contents;
    }


    /*---------------------------------------------------------------------------------------
     * Private Properties
     *--------------------------------------------------------------------------------------*/
    private final   Object[][]   contents =
    {
        { "SNAPIN_NAME",        "Netware Namespace" },
        { "SNAPIN_DESCRIPTION", "\u7528\u4e8e Novell \u76ee\u5f55\u670d\u52a1\u548c Netware \u670d\u52a1\u5668\u7684 Namespace\u3002" },
    };
}
