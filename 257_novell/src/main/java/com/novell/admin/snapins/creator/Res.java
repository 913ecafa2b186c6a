package com.novell.admin.snapins.creator;

import com.novell.utility.localization.Loc;

import java.awt.Dimension;
import java.util.ResourceBundle;

/**
 * Localized strings, sizes and limits of the object creator, read from CreatorResourceBundle.
 */
final class Res {

    private static final ResourceBundle res =
        ResourceBundle.getBundle("com.novell.admin.snapins.creator.CreatorResourceBundle");

    private Res() {
    }

    static String getString(String key) {
        return res.getString(key);
    }

    /** Values such as DLG_MIN_WIDTH are stored as Integer. */
    static int getInt(String key) {
        return ((Integer) res.getObject(key)).intValue();
    }

    /** Values such as OBJECT_CHOICE_DLG_SIZE are stored as Dimension. */
    static Dimension getSize(String key) {
        return (Dimension) res.getObject(key);
    }

    /** The character after the '&' of a caption, the caption's mnemonic. */
    static char getHotChar(String caption) {
        return Loc.getHotChar(caption);
    }

    /** The caption without its '&' mark. */
    static String removeHotChar(String caption) {
        return Loc.removeHotChar(caption);
    }
}
