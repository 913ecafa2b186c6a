/*
 * Russian-locale table mixing layout numbers, sizes, fonts, image file names and translated labels
 * and messages for common dialogs, list editors, date/time pickers, wizards and multi-object
 * progress reporting. ResourceBundle builds a key lookup from getContents' pairs on first access,
 * and callers fetch each entry by its key. Text entries come back through getString, while the
 * Integer, Dimension and Font entries need getObject and a cast, since getString on them throws
 * ClassCastException.
 */
package com.novell.admin.common.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Selected by ResourceBundle.getBundle for Russian locales through the _ru suffix, and keys
 * missing here fall through to any parent bundle of the same base name.
 */
public class CommonResourceBundle_ru extends ListResourceBundle {
	
	/**
	 * Returns the one static array itself rather than a copy, so every instance hands back the
	 * same rows.
	 */
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Rows are {String key, Object value}, and no value may be null. Integer entries are read as
	 * plain numbers; for example, HelpFrameHorizSizeKey and HelpFrameVertSizeKey together give 400
	 * and 400, and Dimension(300, 300) holds width then height. The Font entries use style 0,
	 * which is Font.PLAIN, at size 12. WordConnectorDelimeterKey holds four characters (period,
	 * backslash, slash and hyphen) because the doubled backslash in source is one escaped
	 * character. Messages containing {0} and {1} use MessageFormat placeholder syntax, so
	 * updateCountKey formatted with 3 and 10 reports 3 of 10 objects updated. The image entries
	 * are bare file names.
	 */
	private static final Object[][] contents = {
		/** Constants for UI */
		{ "ButtonLeftExternalPadKey",new Integer(5) },
		{ "ButtonRightExternalPadKey",new Integer(5) },
		{ "ButtonTopExternalPadKey",new Integer(5) },
		{ "ButtonBottomExternalPadKey",new Integer(5) },

		{ "ButtonXInternalPadKey",new Integer(0) },
		{ "ButtonYInternalPadKey",new Integer(3) },
		{ "ButtonXGapKey",new Integer(5) },

		{ "HelpFrameHorizSizeKey",new Integer(400) },
		{ "HelpFrameVertSizeKey",new Integer(400) },
		{ "MsgBoxInsetGapKey",new Integer(10) },
		{ "MsgBoxMaxWidestCharsPerLineKey",new Integer(30) },
		{ "MsgBoxSpaceBetweenImageAndTextKey",new Integer(10) },
		{ "MsgBoxSpaceBelowImageKey",new Integer(20) },
		{ "MsgBoxSpaceAboveButtonsKey",new Integer(20) },
		{ "NumHelpDocsToCacheKey",new Integer(3) },

		{ "NListPickerDlgSizeKey", new Dimension(300, 300) },
		{ "MsgBoxMsgFontKey", new Font("SansSerif", 0, 12) },
		{ "MsgBoxButtonFontKey", new Font("SansSerif", 0, 12) },
		{ "NListPickerDlgFontKey", new Font("Dialog", 0, 12) },

		/** UI button labels */
		{ "cancelKey", "Отмена" },
		{ "closeKey", "Закрыть" },
		{ "informationKey", "Информация" },
		{ "detailsKey", "Подробности..." },
		{ "helpKey", "Справка" },
		{ "okKey", "OK" },
		{ "yesKey", "Да" },
		{ "noKey", "Нет" },
		{ "contextKey", "Контекст:" },
		{ "errorTitleKey", "Ошибка" },
		{ "treeKey", "Дерево:" },
		{ "WidestCharacterKey", "Ср" },
		{ "WordConnectorDelimeterKey", ".\\/-" },

	/** List Panel/Editor component button labels */
		{ "addKey", "До&бавить..." },
		{ "removeKey", "&Удалить" },
		{ "totalKey", "Всего:" }, // total number of entries in list. (total/used/available quota)
		{ "usedKey", "Использовано:" }, // used number of entries in list. (total/used/available quota)
		{ "availableKey", "Доступно:" }, // available number of entries in list. (total/used/available quota)

	/** Message box images */
		{ "errorImage", "ErrorAnim.gif" },
		{ "warnImage", "WarnAnim.gif" }, 
		{ "infoImage", "InfoAnim.gif" },
		{ "questionImage", "question.gif" }, 
		{ "confirmImage", "ConfirmAnim.gif" },

	/**
	* UI component error messages
	*/

	/** tree panel */
		{ "invalidTreeMsgKey", "Выберите правильное дерево NDS" },
		{ "setContextCaptionKey", "Установка контекста" },
		{ "selectTreeCaptionKey", "Выбор дерева" },

	/** Text Panel */
		{ "invalidEntryKey", "Неверный элемент" },
		{ "rangeKey", "Значение должно быть в диапазоне между 1 и" },
		{ "invalidEntryPatternKey", "Введенный диапазон должен быть между {0} и {1}." },
		{ "invalidStringLengthKey", "Длина строки в символах должна быть между {0} и {1}." },

	/** Date/Time Panel */
		{ "NDateTimeDlgCaptionKey", "Выбор даты и времени" },
		{ "NDateTimeDlgSizeKey", new Dimension(400, 400) },
		{ "JanuaryKey", "Январь" }, 
		{ "FebruaryKey", "Февраль" }, 
		{ "MarchKey", "Март" }, 
		{ "AprilKey", "Апрель" }, 
		{ "MayKey", "Май" }, 
		{ "JuneKey", "Июнь" }, 
		{ "JulyKey", "Июль" }, 
		{ "AugustKey", "Август" }, 
		{ "SeptemberKey", "Сентябрь" }, 
		{ "OctoberKey", "Октябрь" }, 
		{ "NovemberKey", "Ноябрь" }, 
		{ "DecemberKey", "Декабрь" }, 
		{ "sundayCharKey", "Вс" }, 
		{ "mondayCharKey", "Пн" },
		{ "tuesdayCharKey", "Вт" }, 
		{ "wednesdayCharKey", "Ср" },
		{ "thursdayCharKey", "Чт" }, 
		{ "fridayCharKey", "Пт" }, 
		{ "saturdayCharKey", "Сб" },
		
		{ "monthKey", "Месяц:" }, { "yearKey", "Год:" }, { "dayKey", "День" }, { "timeKey", "Время" },
		{ "hourUpImageKey", "DoubleRightArrow.gif" }, { "hourDownImageKey", "DoubleLeftArrow.gif" },
		{ "minuteUpImageKey", "RightArrow.gif" }, { "minuteDownImageKey", "LeftArrow.gif" },

		{ "timeFormatErrorCaptionKey", "Ошибка формата времени" },
		{ "timeFormatErrorMessageKey", "Неверный формат времени. Введите повторно, используя правильный формат, как показано ниже." },

		{ "timeDateFormatErrorCaptionKey", "Неверный формат" },
		{ "timeDateFormatErrorMessageKey", "Неверный формат даты или времени. Введите повторно, используя правильный формат, как показано ниже." },

	/** Wizard/New Object dialog. */
		{ "backKey", "<<Назад" }, 
		{ "nextKey", "Далее>>" },
		{ "finishKey", "Готово" },

		{ "selectObjectDlgCaptionKey", "Свойства нескольких объектов" },
		{ "selectObjectDlgInfoKey", "Выбор класса объекта для изменения." },
		{ "listHeaderKey", "Д&оступные классы:" },
		{ "changesAppliedToKey", "&Изменения будут применены к следующим объектам:" },
		{ "totalObjectsKey", "Всего объектов:" },
		{ "noMembersForMODKey", "Для выполнения данной операции Вы должны выбрать как минимум один объект." },

	/** Multi-Object Progress dialog. */
		{ "modProgressDlgTitleKey", "Обновление объектов" },
		{ "updatingKey", "Обновление:" },
		{ "updateCountKey", "Обновлено объектов: {0} из {1}." },
		{ "unableToUpdateAllKey", "Изменения не были произведены во всех объектах." },
		{ "changesVetoedKey", "Другой подключаемый модуль наложил запрет на изменения в объектах." },
		{ "errorOccurredKey", "Ошибка при обновлении: {0}" },
		{ "vetoOccurredKey", "Другой подключаемый модуль наложил запрет на изменение в: {0}" },
		{ "unknownOccurredKey", "Неизвестная ошибка при обновлении: {0}" },
		
		/** SPI error message */
		{ "SPIMsgKey",  "Сообщение об ошибке" }

	 };
	
}
