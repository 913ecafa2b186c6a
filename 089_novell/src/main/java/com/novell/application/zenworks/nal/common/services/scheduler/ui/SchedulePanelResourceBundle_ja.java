/*
 * Supplies a fixed table of localized text, plus one font, for a scheduling panel through the
 * standard ListResourceBundle mechanism. ResourceBundle.getBundle picks this class by its _ja
 * suffix when a Japanese locale is requested. The base class then calls getContents once and
 * caches the key/value pairs in a lookup map. Callers read entries with getString or getObject. A
 * key that is not found here is searched in the parent bundle, if one was set; otherwise the
 * lookup throws MissingResourceException. The only state is the static array, which is built once
 * during class initialization and shared by every instance.
 */
package com.novell.application.zenworks.nal.common.services.scheduler.ui;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Keys are compared exactly and case-sensitively, so a caller must pass each key as it is spelled
 * in the table, for example CHEDULE_TYPE_SPECIFIED_DAYS, SCHEDULE_TYPE_MONHTLY, WES_STRING or
 * PEROID. Any other spelling misses here and falls through to the parent lookup. Because the class
 * extends ListResourceBundle, getContents is the only method it has to write: the base class
 * derives handleGetObject and key enumeration from the returned rows.
 */
public class SchedulePanelResourceBundle_ja extends ListResourceBundle
{
//	Overriding getContents() method
	public Object[][] getContents()
	{

		// Returns the shared static array itself, not a copy. ListResourceBundle reads it when it
		// first builds this instance's lookup map and then keeps that map. Changing the array
		// after the first lookup therefore has no effect on what getString or getObject return
		// from this instance.
		return contents;
	}

	/**
	 * Each row is a two-element array with a String key first and its value second; a null key or
	 * value would make building the lookup throw NullPointerException. Nearly every value is a
	 * String written with Unicode escapes, which keeps the source ASCII. DIALOG_FONT instead holds
	 * a java.awt.Font created once at class initialization, so it must be read with getObject and
	 * cast, since getString throws ClassCastException on it. Rows are loaded into the map in
	 * order, so a repeated key keeps its last value. For example, IDS_SCHED_EVENT_SERVICE_STARTUP
	 * appears twice, and lookups return the second row's text.
	 */
	private static final Object[][] contents =
	{
//		Common strings used in buttons
		{"ADD",								"\u8FFD\u52A0"},
		{"DELETE",							"\u524A\u9664"},
		{"ERROR",							"\u30A8\u30E9\u30FC"},
		{"WARNING",							"\u8B66\u544A"},
		{"INFORMATION",						"\u60C5\u5831"},
		{"CANCEL",							"\u30AD\u30E3\u30F3\u30BB\u30EB"},
		{"CLOSE",							"\u9589\u3058\u308B"},
		{"HELP",							"\u30D8\u30EB\u30D7"},
		{"OK",								"OK"},
		{"APPLY",							"\u9069\u7528"},
		{"MODIFY",							"\u5909\u66F4"},
//		End of Common strings

//		Schedule Type strings
		{"SCHEDULE_TYPE_EVENT",				"\u30A4\u30D9\u30F3\u30C8"},
		{"SCHEDULE_TYPE_DAILY",				"\u6BCE\u65E5"},
		{"SCHEDULE_TYPE_WEEKLY",			"\u9031"},
		{"SCHEDULE_TYPE_MONHTLY",			"\u6708"},
		{"SCHEDULE_TYPE_YEARLY",			"\u5E74"},
		{"SCHEDULE_TYPE_RUN_IMMEDIATELY",	"\u3059\u3050\u306B\u5B9F\u884C"},
		{"SCHEDULE_TYPE_RELATIVE",			"\u76F8\u5BFE"},
		{"SCHEDULE_TYPE_TIME",				"\u6642\u9593"},
		{"SCHEDULE_TYPE_INTERVAL",			"\u9593\u9694"},
		{"SCHEDULE_TYPE_DEFAULT_PACKAGE",	"\u30D1\u30C3\u30B1\u30FC\u30B8\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB"},
		{"SCHEDULE_TYPE_NONE",				"\u306A\u3057"},
		{"SCHEDULE_TYPE_NEVER",				"\u914D\u5E03\u3057\u306A\u3044"},
		{"SCHEDULE_TYPE_ALWAYS",			"\u5E38\u6642"},
		{"CHEDULE_TYPE_SPECIFIED_DAYS",		"\u6307\u5B9A\u3055\u308C\u305F\u65E5"},
		{"SCHEDULE_TYPE_DAY_RANGE",			"\u65E5\u4ED8\u306E\u7BC4\u56F2"},
//		End of Schedule Type strings

//		Labels in the panel
		{"LABEL_SELECT_DAY",				"\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u3092\u30A2\u30AF\u30C6\u30A3\u30D6\u306B\u3059\u308B\u66DC\u65E5\u3092\u9078\u629E\u3057\u3066\u304F\u3060\u3055\u3044:"},
		{"LABEL_SUN",						"\u65E5"},
		{"LABEL_MON",						"\u6708"},
		{"LABEL_TUE",						"\u706B"},
		{"LABEL_WED",						"\u6C34"},
		{"LABEL_THU",						"\u6728"},
		{"LABEL_FRI",						"\u91D1"},
		{"LABEL_SAT",						"\u571F"},
		{"LABEL_START_POLICY",				"\u30b9\u30b1\u30b8\u30e5\u30fc\u30eb\u3092\u30a2\u30af\u30c6\u30a3\u30d6\u306b\u3059\u308b\u6642\u9593\u5e2f:"},
		{"LABEL_START_TIME",				"\u958b\u59CB\u6642\u9593:"},
		{"LABEL_DURATION",					"\u671F\u9593:"},
		{"LABEL_END_TIME_DURATION",			"\u7D42\u4E86\u6642\u9593:"},
		{"LABEL_RANDOM_DISPATCH",			"\u671F\u9593\u5185\u306B\u30E9\u30F3\u30C0\u30E0\u306B\u5B9F\u884C\u3059\u308B"},
		{"LABEL_REPEAT_ACTION",				"\u4EE5\u4E0B\u306E\u9593\u9694\u3067\u30A2\u30AF\u30B7\u30E7\u30F3\u3092\u7E70\u308A\u8FD4\u3059(&R):"},
		{"LABEL_DAYS",						"\u65E5"},
		{"LABEL_HOURS",						"\u6642\u9593"},
		{"LABEL_MINUTES",					"\u5206"},
		{"LABEL_SECONDS",					"\u79D2"},
		{"LABEL_DAY",						"\u65E5"},
		{"LABEL_SELECT_DAY_OF_YEAR",		"\u30b9\u30b1\u30b8\u30e5\u30fc\u30eb\u3092\u30a2\u30af\u30c6\u30a3\u30d6\u306b\u3059\u308b\u5e74\u9593\u306e\u66dc\u65e5\u3092\u9078\u629e\u3057\u3066\u304F\u3060\u3055\u3044"},
		{"LABEL_DATE",						"\u65E5\u4ED8"},
		{"LABEL_SELECT_A_DAY",				"\u30b9\u30b1\u30b8\u30e5\u30fc\u30eb\u3092\u30a2\u30af\u30c6\u30a3\u30d6\u306b\u3059\u308b\u6708\u9593\u306e\u66dc\u65e5\u3092\u9078\u629e\u3057\u3066\u304F\u3060\u3055\u3044"},
		{"LABEL_DAY_OF_THE_MONTH",			"\u65E5"},
		{"LABEL_OF_THE_MONTH",				"\u65E5\u306B\u5B9F\u884C\u3059\u308B"},
		{"LABEL_LAST_DAY_OF_THE_MONTH",		"\u6708\u306E\u6700\u7D42\u65E5"},
		{"LABEL_RUN_WHEN_EVENT",			"\u3053\u306E\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u306F\u3001\u6B21\u306E\u30A4\u30D9\u30F3\u30C8\u306B\u5FDC\u3058\u3066\u30A2\u30AF\u30C6\u30A3\u30D6\u306B\u306A\u308A\u307E\u3059:"},
//		Label for Custom description
		{"LABEL_DESCRIPTON_TITLE",			"\u8AAC\u660E"},
		{"LABEL_RELATIVE_TIME_TO_RUN",		"\u30A2\u30AF\u30B7\u30E7\u30F3\u3092\u5B9F\u884C\u3059\u308B\u76F8\u5BFE\u6642\u523B"},
		{"LABEL_SELECT_A_TIME_TO_RUN",		"\u3053\u306E\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u3092\u30A2\u30AF\u30C6\u30A3\u30D6\u306B\u3059\u308B\u6642\u9593\u3092\u9078\u629E\u3057\u3066\u304F\u3060\u3055\u3044:"},
		{"LABEL_ALWAYS_DUE",				"\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u306F\u6B21\u306E\u65E5\u4ED8\u3067\u7D42\u4E86:"},
		{"LABEL_NEVER_DUE",					"\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u306F\u6B21\u306E\u65E5\u4ED8\u3067\u7D42\u4E86\u3057\u306A\u3044:"},
		{"LABEL_NO_SCHEDULE",				"\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u306A\u3057"},
		{"LABEL_SET_SCHEDULE_IN",			"\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u8A2D\u5B9A:"},
		{"LABEL_DATE_RANGE",				"\u65E5\u4ED8\u306E\u7BC4\u56F2"},
		{"LABEL_TIME_SELECTED_DATES",		"\u9078\u629E\u3055\u308C\u305F\u65E5\u306E\u6642\u9593"},
		{"LABEL_END_TIME",					"\u7D42\u4E86\u6642\u523B"},
		{"LABEL_SPREAD",					"\u30E6\u30FC\u30B6\u30A2\u30AF\u30BB\u30B9\u306E\u5206\u6563\u671F\u9593"},
		{"LABEL_SELECT_DATE",				"\u65E5\u4ED8\u306E\u9078\u629E"},
		{"ID_StartDate",					"\u958B\u59CB\u65E5"},
		{"ID_EndDate",						"\u7D42\u4E86\u65E5"},
		{"ID_TimeSelectedRange",			"\u9078\u629E\u3055\u308C\u305F\u7BC4\u56F2\u306E\u6642\u9593:"},
		{"ID_S_preadStartTime",				"\u30E6\u30FC\u30B6\u30A2\u30AF\u30BB\u30B9\u306E\u5206\u6563\u671F\u9593(\u5206) (&P)"},
		{"ID__UseSchedInGmtAllClients",		"\u3059\u3079\u3066\u306E\u30AF\u30E9\u30A4\u30A2\u30F3\u30C8\u3067\u3053\u306E\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u3092GMT\u3067\u4F7F\u7528\u3059\u308B(&U)"},
		{"ID_ScheduleRunImmediate",			"Schedule will run immediately"},
//		End of labels for the panel

//		Schedule type label for the title
		{"LABEL_POLICY_SCHEDULE_TYPE",		"\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u30BF\u30A4\u30D7:"},
//		Advanced Button Label
		{"ADVANCED_SETTING_BUTTON_LABEL",	"\u8A73\u7D30\u8A2D\u5B9A(&V)..."},
//		Event Labels
		{"EVENT_USER_LOGIN",				"\u30E6\u30FC\u30B6\u306E\u30ED\u30B0\u30A4\u30F3"},
		{"EVENT_SCREEN_SAVER",				"\u30B9\u30AF\u30EA\u30FC\u30F3\u30BB\u30FC\u30D0\u306E\u8D77\u52D5"},
		{"EVENT_SYSTEM_SHUTDOWN",			"\u30B7\u30B9\u30C6\u30E0\u306E\u30B7\u30E3\u30C3\u30C8\u30C0\u30A6\u30F3"},
//		Table Headers
		{"START_TIME_TITLE",				"\u958B\u59CB\u6642\u523B"},
		{"DURATION_TITLE",					"\u671F\u9593"},
		{"END_TIME_TITLE",					"\u7D42\u4E86\u6642\u523B"},
		{"TIME_COLON",						":"},
//		Events
		{"IDS_SCHED_EVENT_SERVICE_STARTUP",		"\u30B9\u30B1\u30B8\u30E5\u30FC\u30E9\u30B5\u30FC\u30D3\u30B9\u306E\u8D77\u52D5"},
		{"IDS_SCHED_EVENT_USER_LOGIN",			"\u30E6\u30FC\u30B6\u306E\u30ED\u30B0\u30A4\u30F3"},
		{"IDS_SCHED_EVENT_DESKTOP_ACTIVE",		"\u30E6\u30FC\u30B6\u30C7\u30b9\u30AF\u30c8\u30C3\u30D7\u306E\u8D77\u52D5"},
		{"IDS_SCHED_EVENT_WS_LOCKED",			"\u30EF\u30FC\u30AF\u30B9\u30C6\u30FC\u30B7\u30E7\u30F3\u306E\u30ED\u30C3\u30AF"},
		{"IDS_SCHED_EVENT_WS_UNLOCKED",			"\u30EF\u30FC\u30AF\u30B9\u30C6\u30FC\u30B7\u30E7\u30F3\u306E\u30ED\u30C3\u30AF\u89E3\u9664"},
		{"IDS_SCHED_EVENT_SCREEN_SAVER",		"\u30B9\u30AF\u30EA\u30FC\u30F3\u30BB\u30FC\u30D0\u306E\u8D77\u52D5"},
		{"IDS_SCHED_EVENT_USER_LOGOUT",			"\u30E6\u30FC\u30B6\u306E\u30ED\u30B0\u30A2\u30A6\u30C8"},
		{"IDS_SCHED_EVENT_SYSTEM_SHUTDOWN",		"\u30B7\u30B9\u30C6\u30E0\u306E\u30B7\u30E3\u30C3\u30C8\u30C0\u30A6\u30F3"},
//		Event Descriptions
		{"IDS_DESC_EVENT_SERVICE_STARTUP",		"\u30b9\u30B1\u30b8\u30e5\u30fc\u30e9\u306e\u8d77\u52d5\u6642\u306b\u30a2\u30AF\u30B7\u30E7\u30F3\u3092\u5b9f\u884c\u3057\u307E\u3059\u3002"},
		{"IDS_DESC_EVENT_USER_LOGIN",			"\u30E6\u30FC\u30B6\u304C\u30ED\u30B0\u30A4\u30F3\u3057\u305F\u5F8C\u3001\u30ED\u30B0\u30A4\u30F3\u30B9\u30AF\u30EA\u30D7\u30C8\u304C\u5B9F\u884C\u3055\u308C\u308B\u524D\u306B\u3001\u30A2\u30AF\u30B7\u30E7\u30F3\u3092\u5B9F\u884C\u3057\u307E\u3059\u3002"},
		{"IDS_DESC_EVENT_DESKTOP_ACTIVE",		"\u30ED\u30B0\u30A4\u30F3\u30B9\u30AF\u30EA\u30D7\u30C8\u304C\u5B8C\u4E86\u3057\u305F\u5F8C\u306B\u30A2\u30AF\u30B7\u30E7\u30F3\u3092\u5B9F\u884C\u3057\u307E\u3059\u3002"},
		{"IDS_DESC_EVENT_WS_LOCKED",			"\u30EF\u30FC\u30AF\u30B9\u30C6\u30FC\u30B7\u30E7\u30F3\u306E\u30ED\u30C3\u30AF\u6642\u306B\u30A2\u30AF\u30B7\u30E7\u30F3\u3092\u5B9F\u884C\u3057\u307E\u3059\u3002"},
		{"IDS_DESC_EVENT_WS_UNLOCKED",			"\u30EF\u30FC\u30AF\u30B9\u30C6\u30FC\u30B7\u30E7\u30F3\u306E\u30ED\u30C3\u30AF\u89E3\u9664\u6642\u306B\u30A2\u30AF\u30B7\u30E7\u30F3\u3092\u5B9F\u884C\u3057\u307E\u3059\u3002"},
		{"IDS_DESC_EVENT_SCREEN_SAVER",			"\u30B9\u30AF\u30EA\u30FC\u30F3\u30BB\u30FC\u30D0\u306E\u8D77\u52D5\u6642\u306B\u30A2\u30AF\u30B7\u30E7\u30F3\u3092\u5B9F\u884C\u3057\u307E\u3059\u3002"},
		{"IDS_DESC_EVENT_USER_LOGOUT",			"\u30E6\u30FC\u30B6\u306E\u30ED\u30B0\u30A2\u30A6\u30C8\u304C\u5B8C\u4E86\u3059\u308B\u524D\u306B\u30A2\u30AF\u30B7\u30E7\u30F3\u3092\u5B9F\u884C\u3057\u307E\u3059\u3002"},
		{"IDS_DESC_EVENT_SYSTEM_SHUTDOWN",		"\u4ED6\u306E\u3059\u3079\u3066\u306E\u30A2\u30D7\u30EA\u30B1\u30FC\u30b7\u30e7\u30F3\u304C\u7D42\u4E86\u3057\u3001\u30B7\u30B9\u30C6\u30E0\u304C\u30B7\u30E3\u30C3\u30C8\u30C0\u30A6\u30F3\u3059\u308B\u524D\u306B\u3001\u30A2\u30AF\u30B7\u30E7\u30F3\u3092\u5B9F\u884C\u3057\u307E\u3059\u3002"},
		{"IDS_SCHED_EVENT_SERVICE_STARTUP",		"\u30b7\u30b9\u30c6\u30e0\u306e\u8d77\u52d5"},
		{"IDS_DESC_EVENT_SYSTEM_SHUTDOWN",		"\u30b7\u30b9\u30c6\u30e0\u304c\u30b7\u30e3\u30c3\u30c8\u30c0\u30a6\u30f3\u3059\u308b\u524d\u306b\u30a2\u30af\u30b7\u30e7\u30f3\u3092\u5b9f\u884c\u3057\u307e\u3059\u3002"},
		{"IDS_DESC_EVENT_SERVICE_STARTUP",		"\u30b7\u30b9\u30c6\u30e0\u306e\u8d77\u52d5\u6642\u306b\u30a2\u30af\u30b7\u30e7\u30f3\u3092\u5b9f\u884c\u3057\u307e\u3059\u3002"},
//		Custom event and Custom event id
		{"IDS_SCHED_CUSTOM_EVENT",				"\u30ab\u30b9\u30bf\u30e0\u30a4\u30d9\u30f3\u30C8"},
		{"IDS_SCHED_CUSTOM_EVENT_ID",			"\u30ab\u30b9\u30bf\u30e0\u30A4\u30D9\u30F3\u30C8ID"},
//		label on Schedule panel for Event ID
		{"IDS_DESC_CUSTOM_EVENT_ID",			"\u30E6\u30FC\u30B6\u5B9A\u7FA9\u30A4\u30D9\u30F3\u30C8ID"},
		{"EVENT_ID_LABEL",						"\u30A4\u30D9\u30F3\u30C8ID:"},

		{"RUN_EVENT_COLON_STRING",				"\u30a4\u30d9\u30f3\u30c8\u306e\u5b9f\u884c:"},
		{"RUN_DAILY_COLON_STRING",				"\u6bce\u65e5\u5b9f\u884c:"},
		{"RUN_WEEKLY_COLON_STRING",				"\u6bce\u9031\u5b9f\u884c:"},
		{"RUN_MONTHLY_COLON_STRING",			"\u6bce\u6708\u5b9f\u884c:"},
		{"RUN_YEARLY_COLON_STRING",				"\u6bce\u5e74\u5b9f\u884c:"},
		{"RUN_IMMEDIATELY_COLON_STRING",		"\u3059\u3050\u306b\u5b9f\u884c"},
		{"RUN_RELATIVE_COLON_STRING",			"\u76f8\u5bfe\u7684\u306b\u5b9f\u884c:"},
		{"RUN_TIME_COLON_STRING",				"\u6642\u523b\u3067\u5b9f\u884c:"},
		{"RUN_INTERVAL_COLON_STRING",			"\u9593\u9694\u3092\u7f6e\u3044\u3066\u5b9f\u884c:"},
		{"RUN_NONE_COLON_STRING",				"\u5b9f\u884c\u306A\u3057:"},

//		Strings related to days
		{"SUN_STRING",							"\u65E5"},
		{"MON_STRING",							"M"},
		{"TUE_STRING",							"\u706B"},
		{"WES_STRING",							"W"},
		{"THU_STRING",							"\u6728"},
		{"FRI_STRING",							"F"},
		{"SAT_STRING",							"\u571F"},
		{"SUN_FULL_STRING",						"\u65E5\u66DC\u65E5"},
		{"MON_FULL_STRING",						"\u6708\u66DC\u65E5"},
		{"TUE_FULL_STRING",						"\u706B\u66DC\u65E5"},
		{"WES_FULL_STRING",						"\u6C34\u66DC\u65E5"},
		{"THU_FULL_STRING",						"\u6728\u66DC\u65E5"},
		{"FRI_FULL_STRING",						"\u91D1\u66DC\u65E5"},
		{"SAT_FULL_STRING",						"\u571F\u66DC\u65E5"},

		{"START_AT",							"\u958B\u59CB\u4F4D\u7F6E(&R):"},
		{"SPACE",								" "},
		{"DURATION_STRING",						"\u671F\u9593:"},
		{"PEROID",								", "},
		{"REPEAT_EVERY",						"\u6B21\u306E\u9593\u9694\u3067\u7E70\u308A\u8FD4\u3059"},
		{"ZERO",								"0"},

//		Months
		{"JAN",									"1\u6708"},
		{"FEB",									"2\u6708"},
		{"MAR",									"3\u6708"},
		{"APR",									"4\u6708"},
		{"MAY",									"5\u6708"},
		{"JUN",									"6\u6708"},
		{"JUL",									"7\u6708"},
		{"AUG",									"8\u6708"},
		{"SEP",									"9\u6708"},
		{"OCT",									"10\u6708"},
		{"NOV",									"11\u6708"},
		{"DEC",									"12\u6708"},

		{"DIALOG_FONT",							new Font("\u30C0\u30A4\u30A2\u30ED\u30B0", Font.BOLD, 12)}, // Dialog, Bold 12
		{"ADVANCED_SCHEDULE_DIALOG_TITLE",		"\u8A73\u7D30\u30B9\u30b1\u30b8\u30e5\u30fc\u30eb"},
		{"POLICY_NOT_ENABLED",					"\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u306F\u6709\u52B9\u306B\u306A\u3063\u3066\u3044\u307E\u305B\u3093"},
		{"DEFAULT_SCHEDULE",					"\u30C7\u30D5\u30A9\u30EB\u30C8\u30B9\u30b1\u30b8\u30e5\u30fc\u30eb"},

		{"NO_DAYS_SELECTED",					"\u65E5\u306B\u3061\u304C\u9078\u629E\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002"},
		{"RUN_ONCE",							"\u4E00\u5EA6\u3060\u3051\u5B9F\u884C"},
	};

}
