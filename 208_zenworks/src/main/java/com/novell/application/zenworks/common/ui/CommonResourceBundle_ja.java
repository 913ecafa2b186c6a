/*
 * Japanese strings for the shared date, time and duration widgets, served as a ListResourceBundle
 * whose getContents hands back one static key/value table. Lookups by key fetch label text, month
 * names, one-character weekday names, time-format fragments and the date-time dialog size. The key
 * set matches the Portuguese bundle, so a lookup that works in one locale also resolves in the
 * other.
 */
package com.novell.application.zenworks.common.ui;

import java.awt.Dimension;
import java.util.ListResourceBundle;

public class CommonResourceBundle_ja extends ListResourceBundle
{
    /**
     * Returns the shared static array itself rather than a copy, so nothing should write into the
     * result.
     */
    public Object[][] getContents()
    {
        return contents;
    }


    /**
     * Each row is a {key, value} pair. Most values are Strings, but NDateTimeDlgSizeKey holds a
     * 400 by 400 Dimension. That entry must be read with getObject and cast, because getString on
     * it would throw ClassCastException.
     */
    private static final Object[][] contents = {
    	{ "cancelKey",   "キャンセル" },
        { "okKey",   "OK" },

        { "todayKey",    "今日(&T)" },

        { "NDateTimeDlgCaptionKey", "日付と時刻の選択" },
        { "NDateDlgCaptionKey", "日付の選択" },
        { "NDateTimeDlgSizeKey", new Dimension(400,400)  },

        { "JanuaryKey",    "1月" },
        { "FebruaryKey",   "2月" },
        { "MarchKey",      "3月" },
        { "AprilKey",      "4月" },
        { "MayKey",        "5月" },
        { "JuneKey",       "6月" },
        { "JulyKey",       "7月" },
        { "AugustKey",     "8月" },
        { "SeptemberKey",  "9月" },
        { "OctoberKey",    "10月" },
        { "NovemberKey",   "11月" },
        { "DecemberKey",   "12月" },

        { "sundayCharKey",    "日" },
        { "mondayCharKey",    "月" },
        { "tuesdayCharKey",   "火" },
        { "wednesdayCharKey", "水" },
        { "thursdayCharKey",  "木" },
        { "fridayCharKey",    "金" },
        { "saturdayCharKey",  "土" },


        { "monthKey",  "月(&M):" },
        { "yearKey",   "年(&Y):" },
        { "dayKey",    "日" },
        { "timeKey",    "時間" },

        { "timeDateFormatErrorCaptionKey", "フォーマットが無効です" },
        { "timeDateFormatErrorMessageKey", "日付または時刻のフォーマットが無効です。次に示すフォーマットに従って再入力してください。" },

        { "LABEL_START_TIME" , "時間:" },
        { "LABEL_DURATION" , "期間:" },
        { "TIME_ZERO" , "0" },
        { "TIME_PURE_TWELVE" , "12" },
        { "TIME_TWELVE" , " (12:" },
        { "TIME_COLON" , ":" },
        { "TIME_AM" , "AM)" },
        { "TIME_PM" , "PM)" },
        { "TIME_PURE_AM" , "AM" },
        { "TIME_PURE_PM" , "PM" },
        { "TIME_LEFT_PARENTHESIS" , " (" },
        { "HOURS" , " 時間 " },
        { "MINUTES" , " 分" },
        { "SPINNER_ROLE" , "NumericSpinner" },  // may have to translate this depending on usage
        { "SPINNER_OUT_OF_RANGE_TITLE", "エラー" },
        { "SPINNER_OUT_OF_RANGE_MESSAGE", "数値の範囲:  " },

        { "OBJECT_EXISTS_IN_OTHER_LISTS", "複数のリストには追加できません。" },
    };
}
