/*
 * Maps the shared calendar, date-time dialog and time panel keys to Russian text, with the dialog
 * size held as a Dimension, for ResourceBundle.getBundle to load by the _ru suffix.
 */
package com.novell.application.zenworks.nal.common.ui;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 * getBundle creates this class reflectively, which needs both the class and its implicit
 * no-argument constructor to stay public.
 */
public class CommonResourceBundle_ru extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * The Cyrillic text is stored as plain characters, so the source must be compiled with the
	 * encoding it was saved in. TIME_AM and TIME_PM end in ")", unlike the TIME_PURE_ pair, so "
	 * (12:" + "00" + "дп)" gives " (12:00дп)".
	 */
	private static final Object[][] contents = {
		{"cancelKey", "Отмена"},
		{"okKey", "ОК"},
		{"todayKey", "Сегодня"},
		{"NDateTimeDlgCaptionKey", "Выбор даты и времени"},
		{"NDateDlgCaptionKey", "Выбор даты"},
		{"NDateTimeDlgSizeKey", new Dimension(400,400) },

		{"JanuaryKey", "Январь"},
		{"FebruaryKey", "Февраль"},
		{"MarchKey", "Март"},
		{"AprilKey", "Апрель"},
		{"MayKey", "Май"},
		{"JuneKey", "Июнь"},
		{"JulyKey", "Июль"},
		{"AugustKey", "Август"},
		{"SeptemberKey", "Сентябрь"},
		{"OctoberKey", "Октябрь"},
		{"NovemberKey", "Ноябрь"},
		{"DecemberKey", "Декабрь"},

		{"sundayCharKey", "В"},
		{"mondayCharKey", "П"},
		{"tuesdayCharKey", "В"},
		{"wednesdayCharKey", "С"},
		{"thursdayCharKey", "Ч"},
		{"fridayCharKey", "П"},
		{"saturdayCharKey", "С"},

		{"monthKey", "Месяц:"},
		{"yearKey", "Год:"},
		{"dayKey", "День"},
		{"timeKey", "Время"},
		{"timeDateFormatErrorCaptionKey", "Неверный формат"},
		{"timeDateFormatErrorMessageKey",
			"Неверный формат даты или времени. Введите повторно, используя правильный формат, как показано ниже."},

		{"LABEL_START_TIME", "Время:"},
		{"LABEL_DURATION", "Продолжительность:"},
		{"TIME_ZERO", "0"},
		{"TIME_PURE_TWELVE", "12"},
		{"TIME_TWELVE", " (12:"},
		{"TIME_COLON", ":"},
		{"TIME_AM", "дп)"},
		{"TIME_PM", "пп)"},
		{"TIME_PURE_AM", "ДП"},
		{"TIME_PURE_PM", "ПП" },
		{"TIME_LEFT_PARENTHESIS", " ("},
		{"HOURS", " часов "},
		{"MINUTES", " мин."}
	};
}
