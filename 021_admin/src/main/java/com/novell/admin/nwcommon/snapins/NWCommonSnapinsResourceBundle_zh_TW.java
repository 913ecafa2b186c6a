/*
 * Supplies three zh_TW display strings under the keys s1, s4 and s5 through ListResourceBundle
 * lookup.
 */
package com.novell.admin.nwcommon.snapins;

import java.util.ListResourceBundle;

public class NWCommonSnapinsResourceBundle_zh_TW extends ListResourceBundle
{

    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * A request for any other key, such as s2, goes to a parent bundle or ends in
     * MissingResourceException.
     */
    private static final Object contents[][] = {
        {
            "s1", "Novell \u76EE\u9304\u670D\u52D9"
        }, {
            "s4", "NWNamespace \u986F\u793A\u5D4C\u5165\u7A0B\u5F0F"
        }, {
            "s5", "\u5305\u62EC NetWare \u540D\u7A31\u7A7A\u9593\u4E2D\u7684 DisplayName, DisplayImage, Menu, \u8207 ExtendChildren \u5D4C\u5165\u7A0B\u5F0F"
        }
    };

}
