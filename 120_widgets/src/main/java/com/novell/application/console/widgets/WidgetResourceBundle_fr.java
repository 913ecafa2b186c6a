/*
 * Supplies the French-locale resources for the console widgets: pixel paddings and sizes as
 * Integer, dialog sizes as Dimension, fonts as Font, and translated labels and messages as String.
 * The standard ResourceBundle machinery calls getContents to build its key lookup and searches
 * parent bundles for any key not listed here.
 */
package com.novell.application.console.widgets;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Selected by ResourceBundle for a French locale through the _fr suffix on its base name. Callers
 * that read non-string entries must use getObject and cast the result, because getString on an
 * Integer, Dimension or Font value throws ClassCastException.
 */
public class WidgetResourceBundle_fr extends ListResourceBundle 
{
    /**
     * ListResourceBundle calls this to load its lookup table the first time the bundle is queried.
     */
    public Object[][] getContents() 
    {
        // Returns the shared static array itself, not a copy, so any caller that writes into it
        // alters the table for every user of the class.
        return contents;
    }
    
	/**
	 * Each row is a two-element pair with the String key first and the value second; a key must
	 * appear only once. The {0} and {1} tokens in the range-checker messages are positional slots
	 * that the caller fills in, for example a minimum of 1 and a maximum of 10.
	 */
	private static final Object[][] contents = 
	{
		// layout constants
		{ "ButtonLeftExternalPadKey", new Integer( 5 ) },
		{ "ButtonRightExternalPadKey", new Integer( 5 ) },
		{ "ButtonTopExternalPadKey", new Integer( 5 ) },
		{ "ButtonBottomExternalPadKey", new Integer( 5 ) },
		{ "ButtonXInternalPadKey", new Integer( 0 ) },
		{ "ButtonYInternalPadKey", new Integer( 3 ) },
		{ "ButtonXGapKey", new Integer( 5 ) },
		{ "HelpFrameHorizSizeKey", new Integer( 400 ) },
		{ "HelpFrameVertSizeKey", new Integer( 400 ) },
		{ "MsgBoxInsetGapKey", new Integer( 10 ) },
		{ "MsgBoxMaxWidestCharsPerLineKey", new Integer( 50 ) },
		{ "MsgBoxSpaceBetweenImageAndTextKey", new Integer( 10 ) },
		{ "MsgBoxSpaceBelowImageKey", new Integer( 20 ) },
		{ "MsgBoxSpaceAboveButtonsKey", new Integer( 20 ) },
		{ "NumHelpDocsToCacheKey", new Integer( 3 ) },

		// list picker dialog
		{ "NListPickerDlgSizeKey", new Dimension( 300, 300 ) },

		// Font constants
		{ "MsgBoxMsgFontKey", new Font( "SansSerif", Font.PLAIN, 12 ) },
		{ "MsgBoxButtonFontKey", new Font( "SansSerif", Font.PLAIN, 12 ) },
		{ "NTabbedPaneNormalFontKey", new Font("Dialog", Font.PLAIN, 11) }, 
		{ "NTabbedPaneSelectFontKey", new Font("Dialog", Font.BOLD, 11) },

		// other text strings
		{ "cancelKey", "Annuler" },
		{ "closeKey", "Fermer" },
		{ "informationKey", "Informations" },
		{ "detailsKey", "D\u00e9tails..." },
		{ "helpKey", "&Aide" },
		{ "okKey", "OK" },
		{ "yesKey", "Oui" },
		{ "noKey", "Non" },
		{ "contextKey", "Contexte :" },
		{ "errorTitleKey", "Erreur" },
		{ "treeKey", "Arborescence :" },
		{ "WidestCharacterKey", "W" },
		{ "WordConnectorDelimeterKey", ".\\/-" },
		{ "addKey", "Ajouter" },
		{ "removeKey", "Retirer" },
		{ "NTabbedPaneLoading", "Chargement, veuillez patienter..." },

		// storage numbers panel
		{ "totalKey", "Total :" },
		{ "usedKey", "Util :" },
		{ "availableKey", "Disponible :" },

		// range checker			 
		{ "invalidEntryKey", "Entr\u00e9e non valide" },
		{ "rangeKey", "Cette valeur doit \u00eatre comprise entre 1 et" },
		{ "invalidEntryPatternKey", "La plage des valeurs doit se situer entre {0} et {1}." },
		{ "invalidStringLengthKey", "La cha\u00eene doit comprendre entre {0} et {1} caract\u00e8res." },

		// date-time dialog
		{ "NDateTimeDlgCaptionKey", "S\u00e9lectionner la date et l'heure" },
		{ "NDateTimeDlgSizeKey", new Dimension( 400, 400) },
		{ "JanuaryKey", "janvier" },
		{ "FebruaryKey", "f\u00e9vrier" },
		{ "MarchKey", "mars" },
		{ "AprilKey", "avril" },
		{ "MayKey", "mai" },
		{ "JuneKey", "juin" },
		{ "JulyKey", "juillet" },
		{ "AugustKey", "ao\u00fbt" },
		{ "SeptemberKey", "septembre" },
		{ "OctoberKey", "octobre" },
		{ "NovemberKey", "novembre" },
		{ "DecemberKey", "d\u00e9cembre" },
		{ "sundayCharKey", "D" },
		{ "mondayCharKey", "L" },
		{ "tuesdayCharKey", "M" },
		{ "wednesdayCharKey", "M" },
		{ "thursdayCharKey", "J" },
		{ "fridayCharKey", "V" },
		{ "saturdayCharKey", "S" },
		{ "monthKey", "&Mois :" },
		{ "yearKey", "A&nn\u00e9e :" },
		{ "dayKey", "Jour" },
		{ "timeKey", "Heure" },
		{ "timeFormatErrorCaptionKey", "Erreur de format d'heure" },
		{ "timeFormatErrorMessageKey", "Format d'heure non valide. Veuillez utiliser le format indiqu\u00e9 ci-dessous." },
		{ "timeDateFormatErrorCaptionKey", "Format incorrect" },
		{ "timeDateFormatErrorMessageKey", "Format de date et d'heure non valide. Veuillez utiliser le format indiqu\u00e9 ci-dessous." },

		// wizard dialog
		{ "backKey", "< &Pr\u00e9c\u00e9dent" },
		{ "nextKey", "&Suivant >" },
		{ "finishKey", "Terminer" },
	};
}
