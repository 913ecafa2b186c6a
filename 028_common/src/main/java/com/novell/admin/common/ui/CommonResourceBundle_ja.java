/*
 * Supplies the Japanese-locale values for a shared set of UI lookup keys, as a ListResourceBundle
 * that ResourceBundle.getBundle can pick for a Japanese locale. The values mix several types:
 * Integer paddings, gaps and counts, Dimension dialog sizes, Font objects, image file names and
 * Japanese display strings. Some of the strings hold {0} and {1} placeholders that callers fill
 * in. The base class calls getContents to build its key map, and each later lookup by key reads
 * from that map.
 */
package com.novell.admin.common.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Keys not listed here fall back to a parent bundle only if ResourceBundle.getBundle finds one for
 * a broader locale. A key missing from the whole chain makes getObject throw
 * MissingResourceException.
 */
public class CommonResourceBundle_ja extends ListResourceBundle {
	/**
	 * Each row pairs a String key with its value, and the base class rejects a null key or value
	 * when it builds its map. Because the values are not all Strings, a key such as ButtonXGapKey
	 * or MsgBoxMsgFontKey must be read with getObject and then cast. Calling getString on one of
	 * those keys throws ClassCastException. The padding and gap numbers are plain ints taken as
	 * pixels by whatever lays out the buttons and message boxes.
	 */
	private static final Object[][] contents = {

			{ "ButtonLeftExternalPadKey", new Integer(5) },
			{ "ButtonRightExternalPadKey", new Integer(5) },
			{ "ButtonTopExternalPadKey", new Integer(5) },
			{ "ButtonBottomExternalPadKey", new Integer(5) },

			{ "ButtonXInternalPadKey", new Integer(0) },
			{ "ButtonYInternalPadKey", new Integer(3) },

			{ "ButtonXGapKey", new Integer(5) },

			{ "HelpFrameHorizSizeKey", new Integer(400) },
			{ "HelpFrameVertSizeKey", new Integer(400) },

			{ "MsgBoxInsetGapKey", new Integer(10) },
			{ "MsgBoxMaxWidestCharsPerLineKey", new Integer(30) },
			{ "MsgBoxSpaceBetweenImageAndTextKey", new Integer(10) },
			{ "MsgBoxSpaceBelowImageKey", new Integer(20) },
			{ "MsgBoxSpaceAboveButtonsKey", new Integer(20) },

			{ "NumHelpDocsToCacheKey", new Integer(3) },

			{ "NListPickerDlgSizeKey", new Dimension(300, 300) },
			{ "MsgBoxMsgFontKey", new Font("SansSerif", Font.PLAIN, 12) },
			{ "MsgBoxButtonFontKey", new Font("SansSerif", Font.PLAIN, 12) },
			{ "NListPickerDlgFontKey", new Font("Dialog", Font.PLAIN, 12) },
			{ "cancelKey", "ｷｬﾝｾﾙ" },
			{ "closeKey", "閉じる" },
			{ "informationKey", "情報" },
			{ "detailsKey", "詳細..." },
			{ "helpKey", "ﾍﾙﾌﾟ(&H)" },
			{ "okKey", "OK" },
			{ "yesKey", "はい" },
			{ "noKey", "いいえ" },
			{ "contextKey", "ｺﾝﾃｷｽﾄ:" },
			{ "errorTitleKey", "ｴﾗｰ" },
			{ "treeKey", "ﾂﾘｰ:" },

			{ "WidestCharacterKey", "W" },

			{ "WordConnectorDelimeterKey", ".\u00a5/-" },
			{ "addKey", "追加(&A)..." },
			{ "removeKey", "削除(&R)" },

			{ "totalKey", "合計:" },
			{ "usedKey", "使用済み:" },
			{ "availableKey", "使用可能:" },

			{ "errorImage", "ErrorAnim.gif" },
			{ "warnImage", "WarnAnim.gif" },
			{ "infoImage", "InfoAnim.gif" },
			{ "questionImage", "question.gif" },
			{ "confirmImage", "ConfirmAnim.gif" },

			{ "invalidTreeMsgKey", "有効なNDSﾂﾘｰを選択してください" },
			{ "setContextCaptionKey", "ｺﾝﾃｷｽﾄの設定" },
			{ "selectTreeCaptionKey", "ﾂﾘｰの選択" },

			{ "invalidEntryKey", "無効なｴﾝﾄﾘ" },
			{ "rangeKey", "この値は次の範囲にしてください: 1\uff5e " },
			{ "invalidEntryPatternKey", "{0}から{1}の間の範囲を指定してください。" },
			{ "invalidStringLengthKey", "{0}から{1}文字以内の文字列を指定してください。" },

			{ "NDateTimeDlgCaptionKey", "日付と時刻の選択" },
			{ "NDateTimeDlgSizeKey", new Dimension(400, 400) },

			{ "JanuaryKey", "1月" },
			{ "FebruaryKey", "2月" },
			{ "MarchKey", "3月" },
			{ "AprilKey", "4月" },
			{ "MayKey", "5月" },
			{ "JuneKey", "6月" },
			{ "JulyKey", "7月" },
			{ "AugustKey", "8月" },
			{ "SeptemberKey", "9月" },
			{ "OctoberKey", "10月" },
			{ "NovemberKey", "11月" },
			{ "DecemberKey", "12月" },

			{ "sundayCharKey", "S" },
			{ "mondayCharKey", "M" },
			{ "tuesdayCharKey", "T" },
			{ "wednesdayCharKey", "W" },
			{ "thursdayCharKey", "T" },
			{ "fridayCharKey", "F" },
			{ "saturdayCharKey", "S" },

			{ "monthKey", "月:" },
			{ "yearKey", "年:" },
			{ "dayKey", "日" },
			{ "timeKey", "時間" },

			{ "hourUpImageKey", "DoubleRightArrow.gif" },
			{ "hourDownImageKey", "DoubleLeftArrow.gif" },
			{ "minuteUpImageKey", "RightArrow.gif" },
			{ "minuteDownImageKey", "LeftArrow.gif" },

			{ "timeFormatErrorCaptionKey", "時刻ﾌｫｰﾏｯﾄｴﾗｰ" },
			{ "timeFormatErrorMessageKey",
					"時刻ﾌｫｰﾏｯﾄが無効です。次に示すﾌｫｰﾏｯﾄに従って再入力してください。" },

			{ "timeDateFormatErrorCaptionKey", "ﾌｫｰﾏｯﾄが無効です。" },
			{ "timeDateFormatErrorMessageKey",
					"日付または時刻のﾌｫｰﾏｯﾄが無効です。次に示すﾌｫｰﾏｯﾄに従って再入力してください。" },

			{ "backKey", "<<戻る" },
			{ "nextKey", "次へ>>" },
			{ "finishKey", "完了" },
			{ "selectObjectDlgCaptionKey", "複数のｵﾌﾞｼﾞｪｸﾄのﾌﾟﾛﾊﾟﾃｨ" },
			{ "selectObjectDlgInfoKey", "変更するｵﾌﾞｼﾞｪｸﾄｸﾗｽを選択します。" },
			{ "listHeaderKey", "使用可能なｸﾗｽ(&A):" },
			{ "changesAppliedToKey", "変更は次のｵﾌﾞｼﾞｪｸﾄに適用されます(&C):" },
			{ "totalObjectsKey", "ｵﾌﾞｼﾞｪｸﾄ数:" },
			{ "noMembersForMODKey", "この操作を実行するには、1つ以上のｵﾌﾞｼﾞｪｸﾄを選択している必要があります。" },

			{ "modProgressDlgTitleKey", "ｵﾌﾞｼﾞｪｸﾄの更新" },
			{ "updatingKey", "更新中:" },
			{ "updateCountKey", "{0}個のｵﾌﾞｼﾞｪｸﾄ({1}個中)が変更されました。" },
			{ "unableToUpdateAllKey", "すべてのｵﾌﾞｼﾞｪｸﾄが変更されたわけではありません。" },
			{ "changesVetoedKey", "ｵﾌﾞｼﾞｪｸﾄに対する変更は、別のｽﾅｯﾌﾟｲﾝによって中止されました。" },
			{ "errorOccurredKey", "更新中にｴﾗｰが発生しました: {0}" },
			{ "vetoOccurredKey", "変更は、別のｽﾅｯﾌﾟｲﾝによって中止されました: {0}" },
			{ "unknownOccurredKey", "更新中に不明なｴﾗｰが発生しました: {0}" },
			{ "SPIMsgKey", "ｴﾗｰﾒｯｾｰｼﾞ"}
			};

	/**
	 * Returns the static array itself rather than a copy, so the same rows back every instance of
	 * this bundle. Any change to an element before the first lookup would show up in the map the
	 * base class builds.
	 */
	public Object[][] getContents() {
		return(contents);
	}
}
// end of CommonResourceBundle_ja.java
