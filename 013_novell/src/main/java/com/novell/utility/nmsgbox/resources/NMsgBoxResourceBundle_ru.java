/*
 * Holds Russian settings for a message box: integer paddings, gaps and sizes, two fonts, button
 * labels and help-error texts. ListResourceBundle reads the key/value pairs from getContents, and
 * callers look each key up and cast to the type stored here.
 */
package com.novell.utility.nmsgbox.resources;

import java.awt.Font;
import java.util.ListResourceBundle;

public class NMsgBoxResourceBundle_ru extends ListResourceBundle {
    /**
     * ListResourceBundle calls this on the first lookup and builds its key table from the returned
     * pairs.
     */
    public Object[][] getContents() {
	return contents;
    }

    /**
     * Values mix Integer, Font and String, so getString on an Integer or Font key throws
     * ClassCastException; callers must use getObject and cast. Being static, one array is shared
     * by every instance.
     */
    static private final Object[][] contents = {
	// LOCALIZE THIS
	// Set external pads
	{ "ButtonLeftExternalPadKey", new Integer(5) },
	{ "ButtonRightExternalPadKey", new Integer(5) },
	{ "ButtonTopExternalPadKey", new Integer(5) },
	{ "ButtonBottomExternalPadKey", new Integer(5) },

	// Set internal pad
	{ "ButtonXInternalPadKey", new Integer(5) },
	{ "ButtonYInternalPadKey", new Integer(2) },

	// set buttonXgap
	{ "ButtonXGapKey", new Integer(5) },

	// Help frame size
	{ "HelpFrameHorizSizeKey", new Integer(400) },
	{ "HelpFrameVertSizeKey", new Integer(400) },

	// Message box parameter
	{ "MsgBoxInsetGapKey", new Integer(10) }, // border gap
	{ "MsgBoxMaxWidestCharsPerLineKey", new Integer(30) },
	{ "MsgBoxMaxWidestCharsPerTitleKey", new Integer(48) },
	{ "MsgBoxSpaceBetweenImageAndTextKey", new Integer(5) },
	{ "MsgBoxSpaceBelowImageKey", new Integer(10) },
	{ "MsgBoxSpaceAboveButtonsKey", new Integer(10) },
	{ "NumHelpDocsToCacheKey", new Integer(3) },


	// Fonts
	{ "MsgBoxMsgFontKey", new Font("SansSerif", Font.PLAIN, 12) },
	{ "MsgBoxButtonFontKey", new Font("SansSerif", Font.PLAIN, 12) },
	{ "okKey", "&ОК" },
	{ "yesKey", "Д&а" },
	{ "noKey", "&Нет" },
	{ "yesAllKey", "Да, для &всех" },
	{ "noAllKey", "Нет, для все&х" },
	{ "cancelKey", "О&тмена" },
	{ "closeKey", "&Закрыть" },
	{ "detailsKey", "&Информация..." },
	{ "ignoreKey", "&Игнорировать" },
	{ "ignoreAllKey", "И&гнорировать все" },
	{ "promptKey", "&Приглашение" },
	// LOCALIZE THIS ?
	// This key is for finding the widest char in the string.
	{ "WidestCharacterKey", "W" },
	{ "WordConnectorDelimeterKey", ".\\/-"}, // possible word connectors
	{ "helpErrorKey", "Сообщение об ошибке" },
	{ "helpConnectionKey", "Невозможно подключиться к Web-узлу кодов ошибок Novell. Для получения подробной информации о кодах ошибок Novell необходимо активное соединение с Интернетом." },
    };
}
