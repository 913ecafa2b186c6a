/*
 * Supplies two zh_TW display strings, a snap-in name and its description, to callers through the
 * standard ListResourceBundle key lookup.
 */
package com.novell.admin.ns.nw;

import java.util.ListResourceBundle;

public class NWRes_zh_TW extends ListResourceBundle
{

    /**
     * ListResourceBundle calls this on first lookup and rejects any null key or value.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    private final Object contents[][] = {
        {
            "SNAPIN_NAME", "Netware \u540D\u7A31\u7A7A\u9593"
        }, {
            "SNAPIN_DESCRIPTION", "Novell \u76EE\u9304\u670D\u52D9\u8207 Netware \u4F3A\u670D\u5668\u7684\u540D\u7A31\u7A7A\u9593\u3002"
        }
    };
}
