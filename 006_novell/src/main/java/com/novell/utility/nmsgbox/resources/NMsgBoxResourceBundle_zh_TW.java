/*
 * Supplies the message box's Traditional Chinese resources as one key-value table that
 * ListResourceBundle indexes by key: Integer sizes and paddings, two Fonts, button labels and help
 * error text.
 */
package com.novell.utility.nmsgbox.resources;

import java.awt.Font;
import java.util.ListResourceBundle;

public class NMsgBoxResourceBundle_zh_TW extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this when the bundle first needs its lookup table.
	 */
	public Object[][] getContents () { return contents; }
	
	/**
	 * WordConnectorDelimeterKey holds the four characters . \ / - because the Java literal \\ is a
	 * single backslash, and the comma after the last row is allowed in Java array initializers and
	 * adds no element.
	 */
	private static final Object[][] contents = 
	{
		{"ButtonLeftExternalPadKey", new Integer(5)},
		{"ButtonRightExternalPadKey", new Integer(5)},
		{"ButtonTopExternalPadKey", new Integer(5)},
		{"ButtonBottomExternalPadKey", new Integer(5)},
		
		{"ButtonXInternalPadKey", new Integer(5)},
		{"ButtonYInternalPadKey", new Integer(2)},
		{"ButtonXGapKey", new Integer(5)},
		
		{"HelpFrameHorizSizeKey", new Integer(400)},
		{"HelpFrameVertSizeKey", new Integer(400)},	

		{"MsgBoxInsetGapKey", new Integer(10)},
		{"MsgBoxMaxWidestCharsPerLineKey", new Integer(30)},
		{"MsgBoxMaxWidestCharsPerTitleKey", new Integer(48)},
		{"MsgBoxSpaceBetweenImageAndTextKey", new Integer(5)},
		{"MsgBoxSpaceBelowImageKey", new Integer(10)},
		{"MsgBoxSpaceAboveButtonsKey", new Integer(10)},
		{"NumHelpDocsToCacheKey", new Integer(3)},
		{"MsgBoxMsgFontKey", new Font("SansSerif",Font.PLAIN,12)},
		{"MsgBoxButtonFontKey", new Font("SansSerif",Font.PLAIN,12)},

		{"okKey", "確定(&K)"},
		{"yesKey", "是(&Y)"},
		{"noKey", "否(&N)"},
		{"yesAllKey", "全部皆是(&A)"},
		{"noAllKey", "全部皆否(&O)"},
		{"cancelKey", "取消(&C)"},
		{"closeKey", "關閉(&L)"},
		{"detailsKey", "細節(&T)..."},
		{"ignoreKey", "忽略(&I)"},
		{"ignoreAllKey", "全部忽略(&G)"},
		{"promptKey", "提示符(&P)"},
		{"WidestCharacterKey", "W"},
		{"WordConnectorDelimeterKey", ".\\/-"},

		{"helpErrorKey", "錯誤訊息"},
		{"helpConnectionKey", "無法連接至 Novell 錯誤碼網站。要獲得有關 Novell 錯誤碼的細節，您的 Internet 必須在連線中。"},
	};
}
