package com.novell.application.console.widgets;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
* NUtilities Component Classes Traditional Chinese Strings
*/
public class WidgetResourceBundle_zh_TW extends ListResourceBundle
{

    /**
     * ResourceBundle.getBundle creates this class by reflection, so it needs this public
     * no-argument constructor.
     */
    public WidgetResourceBundle_zh_TW()
    {
    }

    /**
     * Values are not all strings. Padding, sizes and counts are Integer, dialog sizes are
     * Dimension, and fonts are Font objects. Read those with getObject and a cast, because
     * getString on them throws ClassCastException. Keep each key's value type the same as in the
     * other locale bundles of this family, so one cast works for every locale. Keep the {0} and
     * {1} placeholders in the pattern strings when translating; they may be moved within the
     * sentence.
     */
    static private final Object[][] contents =
    {
        // LOCALIZE THIS
        {"ButtonLeftExternalPadKey", new Integer(5)},
        // LOCALIZE THIS
        {"ButtonRightExternalPadKey", new Integer(5)},
        // LOCALIZE THIS
        {"ButtonTopExternalPadKey", new Integer(5)},
        // LOCALIZE THIS
        {"ButtonBottomExternalPadKey", new Integer(5)},
        // LOCALIZE THIS
        {"ButtonXInternalPadKey", new Integer(0)},
        // LOCALIZE THIS
        {"ButtonYInternalPadKey", new Integer(3)},
        // LOCALIZE THIS
        {"ButtonXGapKey", new Integer(5)},
        // LOCALIZE THIS
        {"HelpFrameHorizSizeKey", new Integer(400)},
        // LOCALIZE THIS
        {"HelpFrameVertSizeKey", new Integer(400)},
        // LOCALIZE THIS
        {"MsgBoxInsetGapKey", new Integer(10)},
        // LOCALIZE THIS
        {"MsgBoxMaxWidestCharsPerLineKey", new Integer(50)},
        // LOCALIZE THIS
        {"MsgBoxSpaceBetweenImageAndTextKey", new Integer(10)},
        // LOCALIZE THIS
        {"MsgBoxSpaceBelowImageKey", new Integer(20)},
        // LOCALIZE THIS
        {"MsgBoxSpaceAboveButtonsKey", new Integer(20)},
        // LOCALIZE THIS
        {"NumHelpDocsToCacheKey", new Integer(3)},
        // LOCALIZE THIS
        {"NListPickerDlgSizeKey", new Dimension(300, 300)},

        // LOCALIZE THIS
        {"MsgBoxMsgFontKey", new Font("SansSerif", Font.PLAIN, 12)},
        // LOCALIZE THIS
        {"MsgBoxButtonFontKey", new Font("SansSerif", Font.PLAIN, 12)},
        // LOCALIZE THIS
        {"NTabbedPaneNormalFontKey", new Font("Dialog", Font.PLAIN, 11)},
        // LOCALIZE THIS
        {"NTabbedPaneSelectFontKey", new Font("Dialog", Font.BOLD, 11)},

        // LOCALIZE THIS
        {"cancelKey", "取消"},
        // LOCALIZE THIS
        {"closeKey", "關閉"},
        // LOCALIZE THIS
        {"informationKey", "資訊"},
        // LOCALIZE THIS
        {"detailsKey", "細節..."},
        // LOCALIZE THIS
        {"helpKey", "說明(&H)"},
        // LOCALIZE THIS
        {"okKey", "確定"},
        // LOCALIZE THIS
        {"yesKey", "是"},
        // LOCALIZE THIS
        {"noKey", "否"},

        // LOCALIZE THIS
        // NTree localized strings
        {"contextKey", "網路位置："},
        // LOCALIZE THIS
        {"errorTitleKey", "錯誤"},
        // LOCALIZE THIS
        {"treeKey", "網路樹："},

        /* LOCALIZE THIS */
        {"WidestCharacterKey", "W"},

        // LOCALIZE THIS
        {"WordConnectorDelimeterKey", ".\\/-"},

        // Localize this
        {"addKey", "新增"},
        // Localize this
        {"removeKey", "移除"},

        // NTabbedPane constants
        // LOCALIZE THIS
        {"NTabbedPaneLoading", "正在載入，請稍待..."},

        // Localize this: NVolumePanel
        {"totalKey", "總數："},
        {"usedKey", "已使用："},
        {"availableKey", "可用的空間："},

        // ***********  Localize these in NUtilities
        {"invalidEntryKey", "無效的項目"},
        {"rangeKey", "這個數值必須介於 1 和"},
        {"invalidEntryPatternKey", "輸入的範圍必須介於 {0} 和 {1} 之間。"},
        {"invalidStringLengthKey", "字串長度必須介於 {0} 和 {1} 字元之間。"},

        // date time dialog - newer widget localizations
        // LOCALIZE THIS
        {"NDateTimeDlgCaptionKey", "選擇日期和時間"},
        // LOCALIZE THIS
        {"NDateTimeDlgSizeKey", new Dimension(400, 400)},

        // date time dialog - Month names depend on locale
        // LOCALIZE THIS
        {"JanuaryKey", "一月"},
        // LOCALIZE THIS
        {"FebruaryKey", "二月"},
        // LOCALIZE THIS
        {"MarchKey", "三月"},
        // LOCALIZE THIS
        {"AprilKey", "四月"},
        // LOCALIZE THIS
        {"MayKey", "五月"},
        // LOCALIZE THIS
        {"JuneKey", "六月"},
        // LOCALIZE THIS
        {"JulyKey", "七月"},
        // LOCALIZE THIS
        {"AugustKey", "八月"},
        // LOCALIZE THIS
        {"SeptemberKey", "九月"},
        // LOCALIZE THIS
        {"OctoberKey", "十月"},
        // LOCALIZE THIS
        {"NovemberKey", "十一月"},
        // LOCALIZE THIS
        {"DecemberKey", "十二月"},

        // date time dialog - Day names
        // LOCALIZE THIS
        {"sundayCharKey", "S"},
        // LOCALIZE THIS
        {"mondayCharKey", "M"},
        // LOCALIZE THIS
        {"tuesdayCharKey", "T"},
        // LOCALIZE THIS
        {"wednesdayCharKey", "W"},
        // LOCALIZE THIS
        {"thursdayCharKey", "T"},
        // LOCALIZE THIS
        {"fridayCharKey", "F"},
        // LOCALIZE THIS
        {"saturdayCharKey", "S"},

        // LOCALIZE THIS
        {"monthKey", "月(&M)："},
        // LOCALIZE THIS
        {"yearKey", "年(&Y)："},
        // LOCALIZE THIS
        {"dayKey", "日"},

        // LOCALIZE THIS
        {"timeKey", "時間"},
        // LOCALIZE THIS
        {"timeFormatErrorCaptionKey", "時間格式錯誤"},
        // LOCALIZE THIS
        {"timeFormatErrorMessageKey", "時間的格式無效。請使用下列所顯示的正確格式重新輸入。"},

        // LOCALIZE THIS
        {"timeDateFormatErrorCaptionKey", "格式不正確"},
        // LOCALIZE THIS
        {"timeDateFormatErrorMessageKey", "日期或時間的格式無效。請使用下列所顯示的正確格式重新輸入。"},

        // ***********  Localize these in NWizardDialog and NWizardButtonPanel
        // LOCALIZE THIS
        {"backKey", "< 上一步(&B)"},
        // LOCALIZE THIS
        {"nextKey", "下一步(&N) >"},
        // LOCALIZE THIS
        {"finishKey", "完成"}
    };

    /**
     * ListResourceBundle calls this once, on first lookup, and builds its key table from it. Every
     * key and value must be non-null, or that build throws NullPointerException. If a key appears
     * twice, the later entry overwrites the earlier one. Keys missing here are looked up in the
     * parent bundle instead.
     */
    public Object[][] getContents()
    {
        // The same shared array is returned on every call.
        return contents;
    }
}
