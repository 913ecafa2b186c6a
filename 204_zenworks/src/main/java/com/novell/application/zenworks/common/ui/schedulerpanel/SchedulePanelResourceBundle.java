/*
 * Holds the English labels, day and month names, event names and descriptions, and
 * schedule-summary fragments used by the scheduling panels, plus one bold dialog font, as
 * key/value pairs served through ResourceBundle. The summary fragments carry their own spaces and
 * commas, so plain concatenation comes out spaced. For example, START_AT followed by a time gives
 * "start at 08:00", and JAN followed by 15 gives "January 15". The bundle reads the table from
 * getContents once and answers later lookups from its own map.
 */
package com.novell.application.zenworks.common.ui.schedulerpanel;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * This class contains resource strings used by the SchedulePanel and various
 * schedule panels used by SchedulePanel
 *  
 */
public class SchedulePanelResourceBundle extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this when it first needs the table and copies each pair into its
	 * own map in array order. A key listed twice is therefore stored twice, and the later pair
	 * replaces the earlier one. As a result, IDS_SCHED_EVENT_SERVICE_STARTUP resolves to System
	 * Startup, and IDS_DESC_EVENT_SYSTEM_SHUTDOWN and IDS_DESC_EVENT_SERVICE_STARTUP take the
	 * wording of their second entries. Editing the first occurrence of any of these keys changes
	 * nothing a caller sees.
	 */
	public Object[][] getContents()
	{
		// Returns the single static table itself rather than a copy. DIALOG_FONT is the only entry
		// whose value is not a String; it is a Font made once at class initialisation, so it must
		// be read with getObject, and getString on it throws ClassCastException. Every other key
		// works with getString. Keys must match exactly as spelled here, including
		// SCHEDULE_TYPE_MONHTLY, WES_STRING and PEROID, since any other spelling gets
		// MissingResourceException.
		return contents;
	}

	/**
	  * The contents
	  */
	private static final Object[][] contents =
	{

		{"ADD", "Add"},

		{"DELETE", "Delete"},

		{"ERROR", "Error"},

		{"WARNING", "Warning"},

		{"INFORMATION", "Information"},

		{"CANCEL", "Cancel"},

		{"CLOSE", "Close"},

		{"HELP", "Help"},

		{"OK", "OK"},

		{"APPLY", "Apply"},

		{"SCHEDULE_TYPE_EVENT", "Event"},

		{"SCHEDULE_TYPE_DAILY", "Daily"},

		{"SCHEDULE_TYPE_WEEKLY", "Weekly"},

		{"SCHEDULE_TYPE_MONHTLY", "Monthly"},

		{"SCHEDULE_TYPE_YEARLY", "Yearly"},

		{"SCHEDULE_TYPE_RUN_IMMEDIATELY", "Run Immediately"},

		{"SCHEDULE_TYPE_RELATIVE", "Relative"},

		{"SCHEDULE_TYPE_TIME", "Time"},

		{"SCHEDULE_TYPE_INTERVAL", "Interval"},

		{"SCHEDULE_TYPE_DEFAULT_PACKAGE_SCHEDULE", "Package Schedule"},

		// for ControlledRefreshSchedule;
		{"SCHEDULE_TYPE_NONE", "None"},

		// DailyLabelTable messages
		{"LABEL_SELECT_DAY", "Select the days on which you want the policy run:"},
		{"LABEL_SUN", "Sun"},
		{"LABEL_MON", "Mon"},
		{"LABEL_TUE", "Tue"},
		{"LABEL_WED", "Wed"},
		{"LABEL_THU", "Thu"},
		{"LABEL_FRI", "Fri"},
		{"LABEL_SAT", "Sat"},
		{"LABEL_START_POLICY", "Start the policy between the hours of:"},
		{"LABEL_START_TIME", "&Start Time:"},
		{"LABEL_DURATION", "Dura&tion:"},
		{"LABEL_RANDOM_DISPATCH", "&Randomly dispatch policy during time period"},
		{"LABEL_REPEAT_ACTION", "Re&peat the action every:"},
		{"LABEL_DAYS", "&Days"},
		{"LABEL_HOURS", "Ho&urs"},
		{"LABEL_MINUTES", "&Minutes"},
		{"LABEL_SECONDS", "Se&conds"},

		//MonthlySchedulePanel messages
		{"LABEL_DAY", "Day"},
		{"LABEL_SELECT_DAY_OF_YEAR", "Select the day of the year you want the policy to run on"},
		{"LABEL_DATE", "&Date: "},
		{"LABEL_SELECT_A_DAY", "Select a day in the month for the policy to run"},
		{"LABEL_DAY_OF_THE_MONTH", "&Day"},
		{"LABEL_OF_THE_MONTH", "of the &month"},
		{"LABEL_LAST_DAY_OF_THE_MONTH", "&Last day of the month"},

		//EventSchedulePanel messages
		{"LABEL_RUN_WHEN_EVENT", "&Run this policy when the following event happens:"},
		{"LABEL_DESCRIPTON_TITLE", "Description"},

		//RelativeSchedulePanel messages
		{"LABEL_RELATIVE_TIME_TO_RUN", "Relative time to run action:"},

		//FixedScheduleRunOnceSchedulePanel
		{"LABEL_SELECT_A_TIME_TO_RUN", "Select a time to run this policy:"},

		//ScheduleTypePanel
		{"LABEL_POLICY_SCHEDULE_TYPE", "Policy Schedule &Type: "},

		//AdvancedSettingButtonPanel
		{"ADVANCED_SETTING_BUTTON_LABEL", "Ad&vanced Settings..."},

		//EventScheduleString
		{"EVENT_USER_LOGIN", "User Login"},
		{"EVENT_SCREEN_SAVER", "Screen Saver is Actived"},
		{"EVENT_SYSTEM_SHUTDOWN", "System Shutdown"},
		{"START_TIME_TITLE", "Start Time"},
		{"DURATION_TITLE", "Duration"},
		{"TIME_COLON", ":"},
		{"IDS_SCHED_EVENT_SERVICE_STARTUP", "Scheduler Service Startup"},
		{"IDS_SCHED_EVENT_USER_LOGIN", "User Login"},
		{"IDS_SCHED_EVENT_DESKTOP_ACTIVE", "User Desktop is Active (WinNT-2000 Only)"},
		{"IDS_SCHED_EVENT_WS_LOCKED", "Workstation is Locked (WinNT-2000 Only)"},
		{"IDS_SCHED_EVENT_WS_UNLOCKED", "Workstation is Unlocked (WinNT-2000 Only)"},
		{"IDS_SCHED_EVENT_SCREEN_SAVER", "Screen Saver is Activated"},
		{"IDS_SCHED_EVENT_USER_LOGOUT", "User Logout"},
		{"IDS_SCHED_EVENT_SYSTEM_SHUTDOWN", "System Shutdown"},
		{"IDS_DESC_EVENT_SERVICE_STARTUP", "Run the action when the Scheduler starts up."},
		{"IDS_DESC_EVENT_USER_LOGIN", "Run the action after the user has successully logged in."},
		{"IDS_DESC_EVENT_DESKTOP_ACTIVE", "Runs the action after the login has been completed.  This only runs on a WinNT-2000 platform."},
		{"IDS_DESC_EVENT_WS_LOCKED", "Run the action at the time that the workstation is locked.  This only runs on a WinNT-2000 platform."},
		{"IDS_DESC_EVENT_WS_UNLOCKED", "Run the action at the time that the workstation is unlocked.  This only runs on a WinNT-2000 platform."},
		{"IDS_DESC_EVENT_SCREEN_SAVER", "Run the action when the screen saver is activated."},
		{"IDS_DESC_EVENT_USER_LOGOUT", "Run the action before the user logout is completed."},
		{"IDS_DESC_EVENT_SYSTEM_SHUTDOWN", "Run the action after all other applications have successfully closed but before the system shuts down."},

		{"IDS_SCHED_EVENT_SERVICE_STARTUP", "System Startup"},
		{"IDS_SCHED_EVENT_SYSTEM_UNKNOWN", "Unknown Event"},
		{"IDS_DESC_EVENT_SYSTEM_SHUTDOWN", "Run the action before the system shuts down."},
		{"IDS_DESC_EVENT_SERVICE_STARTUP", "Run the action when the system starts up."},
		//SchedulePanel strings
		{"RUN_EVENT_COLON_STRING", "Run Event: "},
		{"RUN_DAILY_COLON_STRING", "Run Daily: "},
		{"RUN_WEEKLY_COLON_STRING", "Run Weekly: "},
		{"RUN_MONTHLY_COLON_STRING", "Run Monthly: "},
		{"RUN_YEARLY_COLON_STRING", "Run Yearly: "},
		{"RUN_IMMEDIATELY_COLON_STRING", "Run Immediately: "},
		{"RUN_RELATIVE_COLON_STRING", "Run Relative: "},
		{"RUN_TIME_COLON_STRING", "Run Time: "},
		{"RUN_INTERVAL_COLON_STRING", "Run Interval: "},
		{"RUN_NONE_COLON_STRING", "Run None: "},

		// Short day string from API
		{"SUN_STRING", "Su"},
		{"MON_STRING", "M"},
		{"TUE_STRING", "Tu"},
		{"WES_STRING", "W"},
		{"THU_STRING", "Th"},
		{"FRI_STRING", "F"},
		{"SAT_STRING", "Sa"},
		{"SUN_FULL_STRING", "Sunday"},
		{"MON_FULL_STRING", "Monday"},
		{"TUE_FULL_STRING", "Tuesday"},
		{"WES_FULL_STRING", "Wednesday"},
		{"THU_FULL_STRING", "Thursday"},
		{"FRI_FULL_STRING", "Friday"},
		{"SAT_FULL_STRING", "Saturday"},

		{"START_AT", "start at "},
		{"SPACE", " "},
		{"DURATION_STRING", " duration "},
		{"PEROID", ", "},
		{"REPEAT_EVERY", " Repeat every "},
		{"ZERO", "0"},
		{"JAN", "January "},
		{"FEB", "February "},
		{"MAR", "March "},
		{"APR", "April "},
		{"MAY", "May "},
		{"JUN", "June "},
		{"JUL", "July "},
		{"AUG", "August "},
		{"SEP", "September "},
		{"OCT", "October "},
		{"NOV", "November "},
		{"DEC", "December "},

		// Advanced Settings dialog
		{"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)},
		{"ADVANCED_SCHEDULE_DIALOG_TITLE", "Advanced Schedule"},
		{"POLICY_NOT_ENABLED", "Policy not enabled"},
		{"DEFAULT_SCHEDULE", "Default Schedule"},
		{"NO_DAYS_SELECTED", "No days selected"},
		{"RUN_ONCE", "Run once"},
	};
}
