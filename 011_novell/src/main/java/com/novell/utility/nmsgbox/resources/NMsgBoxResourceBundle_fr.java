package com.novell.utility.nmsgbox.resources;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * French locale bundle for the message box, picked by the ResourceBundle lookup for French
 * locales. Keys not listed here are looked up in the parent bundle of the same family, if one
 * exists.
 */
public class NMsgBoxResourceBundle_fr extends ListResourceBundle {
	/**
	 * ListResourceBundle reads this array and answers lookups by key from it.
	 */
	public Object[][] getContents() {
		return contents;
        }

	private static final Object[][] contents = {
    	   // Padding required around button string
    	   {"ButtonLeftExternalPadKey", new Integer(5)},
    	   {"ButtonRightExternalPadKey", new Integer(5)},
    	   {"ButtonTopExternalPadKey", new Integer(5)},
    	   {"ButtonBottomExternalPadKey", new Integer(5)},
    	   {"ButtonXInternalPadKey", new Integer(5)},
    	   {"ButtonYInternalPadKey", new Integer(2)},

    	   // Space between buttons on a line
    	   {"ButtonXGapKey", new Integer(5)},

    	   // Size of help frame
    	   {"HelpFrameHorizSizeKey", new Integer(400)},
    	   {"HelpFrameVertSizeKey", new Integer(400)},

    	   // Padding around message area of message box
    	   {"MsgBoxInsetGapKey", new Integer(10)},

    	   // Size of message area of message box (number of characters)
    	   {"MsgBoxMaxWidestCharsPerLineKey", new Integer(30)},
    	   {"MsgBoxMaxWidestCharsPerTitleKey", new Integer(48)},
    	   {"MsgBoxSpaceBetweenImageAndTextKey", new Integer(5)},
    	   {"MsgBoxSpaceBelowImageKey", new Integer(10)},
    	   {"MsgBoxSpaceAboveButtonsKey", new Integer(10)},

    	   // Number of docs to cache for help
    	   {"NumHelpDocsToCacheKey", new Integer(3)},

    	   // Font to use in the msg panel
    	   {"MsgBoxMsgFontKey", new Font("SansSerif", Font.PLAIN, 12)},

    	   // Font to use on the buttons
    	   {"MsgBoxButtonFontKey", new Font("SansSerif", Font.PLAIN, 12)},

    	   // Button labels with mnemonics for all buttons
    	   {"okKey", "O&K"},
    	   {"yesKey", "&Oui"},
    	   {"noKey", "&Non"},
    	   {"yesAllKey", "&Oui \u00e0 tout"},
    	   {"noAllKey", "&Non \u00e0 tout"},
    	   {"cancelKey", "A&nnuler"},
    	   {"closeKey", "&Fermer"},
    	   {"detailsKey", "&D\u00e9tails..."},
    	   {"ignoreKey", "Ig&norer"},
    	   {"ignoreAllKey", "Tout i&gnorer"},
    	   {"promptKey", "&Invite"},

           // The widest character (or string) in a font.
 	   {"WidestCharacterKey", "W"},
 
	   // Not really a resource, but the delimiters for separating word connectors.
	   {"WordConnectorDelimeterKey", ".\\/-"},

	   // Help Browser localized strings
	   {"helpErrorKey", "Message d'erreur"},
	   {"helpConnectionKey", "Impossible de se connecter au site Web relatif aux codes d'erreur Novell. Vous devez \u00E9tablir une connexion Internet active pour obtenir des d\u00E9tails sur ces codes d'erreur."},
	};
}
