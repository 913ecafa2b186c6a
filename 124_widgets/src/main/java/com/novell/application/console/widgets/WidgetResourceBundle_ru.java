/*
 * Supplies Russian-locale values for the widget package's resource lookups: layout integers,
 * dialog sizes, fonts and translated UI strings, all held in one static key/value table. The
 * standard ResourceBundle machinery picks this class by its _ru suffix when a Russian locale is
 * requested. It calls getContents to build its lookup map, and falls back to parent bundles for
 * any key not listed here. Callers must cast each value to the type stored under its key, since
 * the table mixes Integer, Dimension, Font and String values.
 */
package com.novell.application.console.widgets;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle, the class needs no other code; handleGetObject and getKeys in the
 * superclass work entirely from the array returned by getContents.
 */
public class WidgetResourceBundle_ru extends ListResourceBundle
{
    
    /**
     * Returns the shared static array itself, not a copy; ListResourceBundle reads it once on the
     * first lookup and copies the pairs into its own map, so later lookups never touch the array
     * again.
     */
    public Object[][] getContents( )
    {
        return contents;
    }
    
    /**
     * Each row is a {String key, value} pair; ListResourceBundle throws NullPointerException at
     * load time if either half is null, and if a key appears twice the later row overwrites the
     * earlier one. The Dimension and Font objects are single instances handed to every caller, so
     * a caller that resizes a returned Dimension changes it for all later lookups. The
     * invalidEntryPatternKey and invalidStringLengthKey strings carry {0} and {1} placeholders in
     * MessageFormat syntax for a caller to fill. WordConnectorDelimeterKey holds four characters,
     * period, backslash, slash and hyphen, because the Java literal doubles the backslash.
     */
    static final private Object[][] contents = new Object[][]
    {
        /*
        * UI layout keys
        */
        { "ButtonLeftExternalPadKey",         new Integer( 5 ) },
        { "ButtonRightExternalPadKey",        new Integer( 5 ) },
        { "ButtonTopExternalPadKey",          new Integer( 5 ) },
        { "ButtonBottomExternalPadKey",       new Integer( 5 ) },
        { "ButtonXInternalPadKey",            new Integer( 0 ) },
        { "ButtonYInternalPadKey",            new Integer( 3 ) },
        { "ButtonXGapKey",                    new Integer( 5 ) },

        { "HelpFrameHorizSizeKey",            new Integer(400) },
        { "HelpFrameVertSizeKey",             new Integer(400) },

        { "MsgBoxInsetGapKey",                     new Integer( 10) },
        { "MsgBoxMaxWidestCharsPerLineKey",        new Integer( 50) },
        { "MsgBoxSpaceBetweenImageAndTextKey",     new Integer( 10) },
        { "MsgBoxSpaceBelowImageKey",              new Integer( 20) },
        { "MsgBoxSpaceAboveButtonsKey",            new Integer( 20) },

        { "NumHelpDocsToCacheKey",            new Integer( 3 ) },
        { "NListPickerDlgSizeKey",            new Dimension(300,300) },

        { "MsgBoxMsgFontKey",                 new Font("SansSerif", Font.PLAIN, 12) },
        { "MsgBoxButtonFontKey",              new Font("SansSerif", Font.PLAIN, 12) },
        { "NTabbedPaneNormalFontKey",         new Font("Dialog", Font.PLAIN, 11) },
        { "NTabbedPaneSelectFontKey",         new Font("Dialog", Font.BOLD, 11) },

        /*
        * All the tireless language specific translations
        */
        { "cancelKey",        "Отмена"               },
        { "closeKey",         "Закрыть"              },
        { "informationKey",   "Информация"           },
        { "detailsKey",       "Информация..."             },
        { "helpKey",          "Справка"               },
        { "okKey",            "OK"                   },
        { "yesKey",           "Да"                    },
        { "noKey",            "Нет"                    },
        { "contextKey",       "Контекст:"                },
        { "errorTitleKey",    "Ошибка"                 },
        { "treeKey",          "Дерево:"                   },
        { "WidestCharacterKey", "W" },
        { "WordConnectorDelimeterKey", ".\\/-" },
        { "addKey",           "Добавить"    },
        { "removeKey",        "Удалить"         },
        { "NTabbedPaneLoading", "Загрузка, пожалуйста, подождите..." },
        { "totalKey",         "Итого:"      },
        { "usedKey",          "Занято:"       },
        { "availableKey",     "Доступно:"   },
        { "invalidEntryKey",  "Неверный элемент" },
        { "rangeKey",         "Значение должно быть в диапазоне между 1 и" },
        { "invalidEntryPatternKey", "Введенный диапазон должен быть между {0} и {1}." },
        { "invalidStringLengthKey", "Длина строки в символах должна быть между {0} и {1}." },
        /*
        * Datetime dialog
        */
        { "NDateTimeDlgCaptionKey", "Выбор даты и времени" },
        { "NDateTimeDlgSizeKey",    new Dimension(400,400) },

        { "JanuaryKey",            "Январь" },
        { "FebruaryKey",           "Февраль" },
        { "MarchKey",              "Март" },
        { "AprilKey",              "Апрель" },
        { "MayKey",                "Май" },
        { "JuneKey",               "Июнь" },
        { "JulyKey",               "Июль" },
        { "AugustKey",             "Август" },
        { "SeptemberKey",          "Сентябрь" },
        { "OctoberKey",            "Октябрь" },
        { "NovemberKey",           "Ноябрь" },
        { "DecemberKey",           "Декабрь" },
        { "sundayCharKey",         "Вс" },
        { "mondayCharKey",         "Пн" },
        { "tuesdayCharKey",        "Вт" },
        { "wednesdayCharKey",      "Ср" },
        { "thursdayCharKey",       "Чт" },
        { "fridayCharKey",         "Пт" },
        { "saturdayCharKey",       "Сб" },
        { "monthKey",              "&Месяц:" },
        { "yearKey",               "&Год:" },
        { "dayKey",                "День" },
        { "timeKey",               "Время" },
        { "timeFormatErrorCaptionKey",     "Ошибка формата времени" },
        { "timeFormatErrorMessageKey",     "Неверный формат времени. Введите повторно, используя правильный формат, как показано ниже." },
        { "timeDateFormatErrorCaptionKey", "Неверный формат" },
        { "timeDateFormatErrorMessageKey", "Неверный формат даты или времени. Введите повторно, используя правильный формат, как показано ниже." },
        
        { "backKey",               "< Назад" },/* Wizard Page Navigation Button text*/
        { "nextKey",               "Далее >" },/* Wizard Page Navigation Button text*/
        { "finishKey",             "Готово"  }/* Wizard Page Navigation Button text*/
    };
}
