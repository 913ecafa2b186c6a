/*
 * Supplies the English name, description, error text and object label for alias creation, served
 * by key through ListResourceBundle.
 */
package com.novell.admin.ndssnapins.classes.alias;

import java.util.ListResourceBundle;

public class AliasResourceBundle extends ListResourceBundle
{
    @Override
	public Object[][] getContents()
    {
        return contents;
    }

    /**
     * The ALIAS value keeps its two trailing spaces, and they appear wherever it is shown.
     */
    private static final Object contents[][] =
    {
        // LOCALIZE THIS

        {"SNAPIN_NAME", "Create Alias"},
        {"SNAPIN_DESC", "Creates an Alias"},

        {"ERROR", "Error"},
        {"INVALID_OBJECT", "The specified object is not a valid object."},
        {"ALIAS", "&Object:  "}


    };
}
