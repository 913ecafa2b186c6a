package com.novell.application.console.widgets;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Japanese resources that ResourceBundle picks for a "ja" locale. A key that is absent here is
 * looked up in the parent bundle for the same base name.
 */
public class WidgetResourceBundle_ja extends ListResourceBundle
{
	/**
	 * ListResourceBundle reads this array once, when the bundle is first queried, and builds its
	 * lookup table from it.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Values mix Integer, Dimension, Font and String, so non-text keys must be read with getObject
	 * and cast; getString on them throws ClassCastException. A null key or value makes loading
	 * fail with NullPointerException. A duplicated key keeps only its last entry. The {0} and {1}
	 * entries are MessageFormat-style patterns, so their placeholders have to stay.
	 */
	private static final Object[][] contents =
	{
		//MsgBox default border properties
		{"ButtonLeftExternalPadKey",new Integer(5)},
		{"ButtonRightExternalPadKey",new Integer(5)},
		{"ButtonTopExternalPadKey",new Integer(5)},
		{"ButtonBottomExternalPadKey",new Integer(5)},
		
		//MsgBox default internal padding of the buttons
		{"ButtonXInternalPadKey",new Integer(0)},
		{"ButtonYInternalPadKey",new Integer(3)},
				
		//MsgBox default gap between buttons
		{"ButtonXGapKey",new Integer(5)},
		
		//Size of the Help frame
		{"HelpFrameHorizSizeKey", new Integer(400)},
		{"HelpFrameVertSizeKey", new Integer(400)},
		
		//MsgBox default gap between the inset edge and the content
		{"MsgBoxInsetGapKey",new Integer(10)},
		
		//Maximum number of widest characters per line
		{"MsgBoxMaxWidestCharsPerLineKey",new Integer(50)},
		
		//Gap from image to text
		{"MsgBoxSpaceBetweenImageAndTextKey",new Integer(10)},

		//Gap below image
		{"MsgBoxSpaceBelowImageKey",new Integer(20)},

		//Gap above buttons
		{"MsgBoxSpaceAboveButtonsKey",new Integer(20)},

		//Number of help docs to cache
		{"NumHelpDocsToCacheKey",new Integer(3)},

		//Size of list picker dialog
		{"NListPickerDlgSizeKey",new Dimension(300,300)},
		
		//MsgBox message text font
   	{"MsgBoxMsgFontKey",new Font("SansSerif",Font.PLAIN,12)},
		
		//MsgBox button text font
   	{"MsgBoxButtonFontKey",new Font("SansSerif",Font.PLAIN,12)},

		//NTabbedPane laf fonts
   	{"NTabbedPaneNormalFontKey",new Font("Dialog",Font.PLAIN,11)},
   	{"NTabbedPaneSelectFontKey",new Font("Dialog",Font.BOLD,11)},
		
		{"cancelKey","ｷｬﾝｾﾙ"},
		{"closeKey","閉じる"},
		{"informationKey","情報"},
		{"detailsKey","詳細..."},
		{"helpKey","ﾍﾙﾌﾟ(&H)"},
		{"okKey","OK"},
		{"yesKey","はい"},
		{"noKey","いいえ"},
		{"contextKey","ｺﾝﾃｷｽﾄ:"},
		{"errorTitleKey",  "ｴﾗｰ"},
		{"treeKey", "ﾂﾘｰ:"},
		
		//Character to use to calculate the widest character in the locale
		{"WidestCharacterKey","W"},
		
		// Character list that if found, should be followed by a space to permit word-wrap (soft returns)
		{"WordConnectorDelimeterKey",".¥/-"},

		// List picker

		{"addKey","追加"},
		{"removeKey","削除"},
		
		// Size selector dialog
		
		{"NTabbedPaneLoading","ﾛｰﾄﾞしています。お待ちください..."},
		{"totalKey","合計:"},
		{"usedKey","使用済み:"},
		{"availableKey","使用可能:"},
		{"invalidEntryKey","無効なｴﾝﾄﾘ"},
		{"rangeKey","この値は1から次の数値の範囲内で指定してください:"},
		{"invalidEntryPatternKey","{0}から{1}の間の範囲を指定してください。"},
		{"invalidStringLengthKey","{0}から{1}文字以内の文字列を指定してください。"},
		
		// Date Time Selector dialog
		
		{"NDateTimeDlgCaptionKey","日付と時刻の選択"},
		{"NDateTimeDlgSizeKey",new Dimension(400,400)},
		{"JanuaryKey","1月"},
		{"FebruaryKey","2月"},
		{"MarchKey","3月"},
		{"AprilKey","4月"},
		{"MayKey","5月"},
		{"JuneKey","6月"},
		{"JulyKey","7月"},
		{"AugustKey","8月"},
		{"SeptemberKey","9月"},
		{"OctoberKey","10月"},
		{"NovemberKey","11月"},
		{"DecemberKey","12月"},
		{"sundayCharKey","S"},
		{"mondayCharKey","M"},
		{"tuesdayCharKey","T"},
		{"wednesdayCharKey","W"},
		{"thursdayCharKey","T"},
		{"fridayCharKey","F"},
		{"saturdayCharKey","S"},
		{"monthKey", "月(&M):"},
		{"yearKey", "年(&Y):"},
		{"dayKey","日"},
		{"timeKey","時間"},
		
		//Error messages
		{"timeFormatErrorCaptionKey","時刻ﾌｫｰﾏｯﾄｴﾗｰ"},
		{"timeFormatErrorMessageKey","時刻ﾌｫｰﾏｯﾄが無効です。次に示すﾌｫｰﾏｯﾄに従って再入力してください。"},
		{"timeDateFormatErrorCaptionKey","ﾌｫｰﾏｯﾄが無効です。"},
		{"timeDateFormatErrorMessageKey","日付または時刻のﾌｫｰﾏｯﾄが無効です。次に示すﾌｫｰﾏｯﾄに従って再入力してください。"},
		{"backKey","< 戻る(&B)"},
		{"nextKey","次へ(&N) >"},
		{"finishKey","完了"}
	};
}
