/*
 * Holds Italian button labels, help texts, and padding, size, cache-count and font settings for a
 * message box, served by key through ResourceBundle. Numbers are stored as Integer and fonts as
 * Font, so those keys are read with getObject and a cast. The labels and texts work with
 * getString.
 */
package com.novell.utility.nmsgbox.resources;

import java.awt.Font;
import java.util.ListResourceBundle;

public class NMsgBoxResourceBundle_it extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  private static final Object[][]
  contents =
  {
    // push buttons
    { "ButtonLeftExternalPadKey",     new Integer(5) },
    { "ButtonRightExternalPadKey",    new Integer(5) },
    { "ButtonTopExternalPadKey",      new Integer(5) },
    { "ButtonBottomExternalPadKey",   new Integer(5) },
    { "ButtonXInternalPadKey",        new Integer(5) },
    { "ButtonYInternalPadKey",        new Integer(2) },

    // buttons
    { "ButtonXGapKey",                new Integer(5) },

    // help frame
    { "HelpFrameHorizSizeKey",        new Integer(400) },
    { "HelpFrameVertSizeKey",         new Integer(400) },

    // message box
    { "MsgBoxInsetGapKey",            new Integer(10) },
    { "MsgBoxMaxWidestCharsPerLineKey", new Integer(30) },
    { "MsgBoxMaxWidestCharsPerTitleKey", new Integer(48) },
    { "MsgBoxSpaceBetweenImageAndTextKey", new Integer(5) },
    { "MsgBoxSpaceBelowImageKey",     new Integer(10) },
    { "MsgBoxSpaceAboveButtonsKey",   new Integer(10) },

    { "NumHelpDocsToCacheKey",        new Integer(3) },

    { "MsgBoxMsgFontKey",             new Font("SansSerif", Font.PLAIN, 12) },
    { "MsgBoxButtonFontKey",          new Font("SansSerif", Font.PLAIN, 12) },

    { "okKey",                        "O&K"},
    { "yesKey",                       "&S\u00ec"},
    { "noKey",                        "&No"},
    { "yesAllKey",                    "S\u00ec &a tutti"},
    { "noAllKey",                     "N&o a nessuno"},
    { "cancelKey",                    "Ann&ulla"},
    { "closeKey",                     "&Chiudi"},
    { "detailsKey",                   "&Dettagli..."},
    { "ignoreKey",                    "&Ignora"},
    { "ignoreAllKey",                 "I&gnora tutti"},
    { "promptKey",                    "&Prompt"},

    { "WidestCharacterKey",           "M"},
    { "WordConnectorDelimeterKey",    ".\\/-"},
    { "helpErrorKey",                 "Messaggio d'errore"},
    { "helpConnectionKey",            "Impossibile eseguire la connessione al sito Web dei codici di errore Novell. Per ottenere informazioni dettagliate relative ai codici di errore Novell, \u00e8 necessario disporre di una connessione a Internet attiva."}
  };
}
