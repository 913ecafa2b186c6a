/*
 * Supplies Japanese-locale settings for the message box: Integer padding, gap, frame size and
 * cache count values, two SansSerif fonts, button captions and help error text. ListResourceBundle
 * calls getContents and maps each key to its value, so callers cast results to Integer, Font or
 * String.
 */
package com.novell.utility.nmsgbox.resources;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * This class is the japanese ResourceBundle for NMsgBox
 */
public class NMsgBoxResourceBundle_ja extends ListResourceBundle
{
	/**
	 * Returns the static table directly rather than a copy.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Each caption puts an ampersand and a Latin letter in parentheses after the Japanese word, as
	 * in はい(&Y). ignoreKey and ignoreAllKey both use &I. WidestCharacterKey holds the single
	 * letter W, beside the line and title limits of 30 and 48.
	 */
	private static final Object contents[][] = {
		{"ButtonLeftExternalPadKey",new Integer(5)},
		{"ButtonRightExternalPadKey",new Integer(5)},
		{"ButtonTopExternalPadKey",new Integer(5)},
		{"ButtonBottomExternalPadKey",new Integer(5)},
		{"ButtonXInternalPadKey",new Integer(5)},
		{"ButtonYInternalPadKey",new Integer(2)},
		{"ButtonXGapKey",new Integer(5)},
		{"HelpFrameHorizSizeKey",new Integer(400)},
		{"HelpFrameVertSizeKey",new Integer(400)},
		{"MsgBoxInsetGapKey",new Integer(10)},
		{"MsgBoxMaxWidestCharsPerLineKey",new Integer(30)},
		{"MsgBoxMaxWidestCharsPerTitleKey",new Integer(48)},
		{"MsgBoxSpaceBetweenImageAndTextKey",new Integer(5)},
		{"MsgBoxSpaceBelowImageKey",new Integer(10)},
		{"MsgBoxSpaceAboveButtonsKey",new Integer(10)},
		{"NumHelpDocsToCacheKey",new Integer(3)},
		{"MsgBoxMsgFontKey", new Font("SansSerif",Font.PLAIN,12)},
		{"MsgBoxButtonFontKey",new Font("SansSerif",Font.PLAIN,12)},
		{"okKey", "OK(&K)"},
		{"yesKey", "はい(&Y)"},
		{"noKey", "いいえ(&N)"},
		{"yesAllKey", "すべてはい(&A)"},
		{"noAllKey", "すべていいえ(&O)"},
		{"cancelKey", "ｷｬﾝｾﾙ(&C)"},
		{"closeKey", "閉じる(&L)"},
		{"detailsKey", "詳細(&D)..."},
		{"ignoreKey", "無視する(&I)"},
		{"ignoreAllKey", "すべて無視(&I)"},
		{"promptKey", "ﾌﾟﾛﾝﾌﾟﾄ(&P)"},
		{"WidestCharacterKey", "W"},
		{"WordConnectorDelimeterKey", ".\u00a5/-"},
		{"helpErrorKey", "ｴﾗｰﾒｯｾｰｼﾞ"},
		{"helpConnectionKey", "NovellｴﾗｰｺｰﾄﾞWebｻｲﾄへ接続できません。Novellｴﾗｰｺｰﾄﾞの詳細を得るにはｲﾝﾀｰﾈｯﾄに接続している必要があります。"}
	};
}
