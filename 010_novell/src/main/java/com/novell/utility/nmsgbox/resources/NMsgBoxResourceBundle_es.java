/*
 * Supplies Spanish-locale values for a message box by key: layout paddings and sizes, fonts,
 * default button labels and help messages. The standard ResourceBundle lookup reads the static
 * table below through getContents.
 */
package com.novell.utility.nmsgbox.resources;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * The _es suffix lets ResourceBundle.getBundle pick this class for Spanish locales by naming
 * convention.
 */
public class NMsgBoxResourceBundle_es extends ListResourceBundle
{

	/**
	 * Must stay public and argument-free, because ResourceBundle.getBundle creates bundle classes
	 * reflectively through such a constructor.
	 */
	public NMsgBoxResourceBundle_es()
	{
	}

	/**
	 * Overrides java.util.ListResourceBundle.getContents().
	 */
	@Override
	public Object[][] getContents() {
		// Hands back the shared static array itself, with no copy made.
		return contents;
	}

	/**
	 * Each row pairs a String key with an Integer, Font or String value, so callers must cast to
	 * the type their key holds. Escapes matter here: ".\\/-" becomes the four characters period,
	 * backslash, slash and hyphen.
	 */
	private static final Object contents[][] = { 
		// Layout sizes and fonts for the message box
		{ "ButtonLeftExternalPadKey"					, new Integer(5)	},
		{ "ButtonRightExternalPadKey"					, new Integer(5)	},
		{ "ButtonTopExternalPadKey"						, new Integer(5)	},
		{ "ButtonBottomExternalPadKey"					, new Integer(5)	},
		{ "ButtonXInternalPadKey"						, new Integer(5)	},
		{ "ButtonYInternalPadKey"						, new Integer(2)	},
		{ "ButtonXGapKey"								, new Integer(5)	},
		{ "HelpFrameHorizSizeKey"						, new Integer(400)	},
		{ "HelpFrameVertSizeKey"						, new Integer(400)	},
		{ "MsgBoxInsetGapKey"							, new Integer(10)	},
		{ "MsgBoxMaxWidestCharsPerLineKey"				, new Integer(30)	},
		{ "MsgBoxMaxWidestCharsPerTitleKey"				, new Integer(48)	},
		{ "MsgBoxSpaceBetweenImageAndTextKey"			, new Integer(5)	},
		{ "MsgBoxSpaceBelowImageKey"					, new Integer(10)	},
		{ "MsgBoxSpaceAboveButtonsKey"					, new Integer(10)	},
		{ "NumHelpDocsToCacheKey"						, new Integer(3)	},
		{ "MsgBoxMsgFontKey"							, new Font("SansSerif", Font.PLAIN, 12) },
		{ "MsgBoxButtonFontKey"							, new Font("SansSerif", Font.PLAIN, 12) },

		// Strings for the default buttons
		{ "okKey"										, "Ace&ptar"		},
		{ "yesKey"										, "&Sí"				},
		{ "noKey"										, "&No"				},
		{ "yesAllKey"									, "Sí &a todo"	},
		{ "noAllKey"									, "N&o a todo"	},
		{ "cancelKey"									, "&Cancelar"		},
		{ "closeKey"									, "&Cerrar"			},
		{ "detailsKey"									, "De&talles..."	},
		{ "ignoreKey"									, "&Ignorar"		},
		{ "ignoreAllKey"								, "I&gnorar todo"	},
		{ "promptKey"									, "In&dicador"		},
		{ "WidestCharacterKey"							, "M"				},
		{ "WordConnectorDelimeterKey"					,".\\/-"				},
		//Strings for the help buttons
		{ "helpErrorKey", 								"Mensaje de error" },
		{ "helpConnectionKey",							"No es posible conectar al sitio Web de Códigos de error de Novell. Debe tener una conexión de Internet activa para obtener detalles sobre los códigos de error de Novell."
		}
   };
}
