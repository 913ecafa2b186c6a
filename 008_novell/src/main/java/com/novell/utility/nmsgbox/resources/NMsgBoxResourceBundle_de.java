/*
 * Supplies the German-locale table of message-box layout sizes, fonts, button labels and help
 * texts to Java's ListResourceBundle lookup. The base class calls getContents to read the static
 * table, then answers getObject or getString by key, falling back to a parent bundle for keys not
 * listed here.
 */
package com.novell.utility.nmsgbox.resources;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * This class contains the German resources (like button names and string
 * constants) in a ListResourceBundle, that can be read by a resource cache
 */
public class NMsgBoxResourceBundle_de extends ListResourceBundle
{
    public Object[][] getContents()
    {
        // Returns the same static array on every call, so every instance of this bundle reads one
        // shared table rather than building its own.
        return contents;
    }

    /**
     * Each row is a key and its value. Values mix Integer, Font and String, so a caller must cast
     * the result of getObject to the type stored under that key. Font style 0 is AWT's plain
     * style. The connector delimiter string holds four characters: dot, backslash, slash and
     * hyphen. The German umlauts and sharp s are written as Unicode escapes.
     */
    private static final Object[][] contents =
    {
        { "ButtonLeftExternalPadKey", new java.lang.Integer( 5 ) },
        { "ButtonRightExternalPadKey", new java.lang.Integer( 5 ) },
        { "ButtonTopExternalPadKey", new java.lang.Integer( 5 ) },
        { "ButtonBottomExternalPadKey", new java.lang.Integer( 5 ) },
        { "ButtonXInternalPadKey", new java.lang.Integer( 5 ) },
        { "ButtonYInternalPadKey", new java.lang.Integer( 2 ) },
        { "ButtonXGapKey", new java.lang.Integer( 5 ) },
        { "HelpFrameHorizSizeKey", new java.lang.Integer( 400 ) },
        { "HelpFrameVertSizeKey", new java.lang.Integer( 400 ) },
        { "MsgBoxInsetGapKey", new java.lang.Integer( 10 ) },
        { "MsgBoxMaxWidestCharsPerLineKey", new java.lang.Integer( 30 ) },
        { "MsgBoxMaxWidestCharsPerTitleKey", new java.lang.Integer( 48 ) },
        { "MsgBoxSpaceBetweenImageAndTextKey", new java.lang.Integer( 5 ) },
        { "MsgBoxSpaceBelowImageKey", new java.lang.Integer( 10 ) },
        { "MsgBoxSpaceAboveButtonsKey", new java.lang.Integer( 10 ) },
        { "NumHelpDocsToCacheKey", new java.lang.Integer( 3 ) },
        { "MsgBoxMsgFontKey", new Font( "SansSerif", 0, 12 ) },
        { "MsgBoxButtonFontKey", new Font( "SansSerif", 0, 12 ) },
        { "okKey", "O&K" },
        { "yesKey", "&Ja" },
        { "noKey", "&Nein" },
        { "yesAllKey", "&Alle Ja" },
        { "noAllKey", "A&lle Nein" },
        { "cancelKey", "&Abbrechen" },
        { "closeKey", "&Schlie\u00DFen" },
        { "detailsKey", "&Details..." },
        { "ignoreKey", "&Ignorieren" },
        { "ignoreAllKey", "Alle i&gnorieren" },
        { "promptKey", "Ab&fragen" },
        { "WidestCharacterKey", "W" },
        { "WordConnectorDelimeterKey", ".\\/-" },
        { "helpErrorKey", "Fehlermeldung" },
        { "helpConnectionKey", "Herstellen einer Verbindung zur Website 'Novell Error Codes' " +
          "nicht m\u00F6glich. Sie ben\u00F6tigen eine aktive Internet-Verbindung, um Informationen " +
          "\u00FCber Novell-Fehlercodes zu erhalten." }
    };
}
