/*
 * Supplies the English text and one bold 12-point dialog font used by the scheduled-down policy
 * page and its snapin. Callers look up each value by key through res, and ListResourceBundle
 * serves every lookup from the table that getContents returns.
 */
package com.novell.application.servman.admin.ndssnapins.classes.scheduledownpolicy;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * This class contains the default values for
 * {@see ScheduleDownPanel}.
 */
public class ScheduleDownResourceBundle extends ListResourceBundle
{
    public Object[][] getContents()
    {
	return contents;
    }

    /**
     * Each row is a key and its value, and the keys must match the strings held by the constants
     * in res. DIALOG_FONT holds a Font, not a String, so it can only be read with getObject.
     */
    private static final Object[][] contents = {
	{"POLICY_SCHEDULED_DOWN", "Scheduled Down Policy"},
	{"RESET_DESCRIPTION_LABEL", "&Reset server"},
	{"RESTART_DESCRIPTION_LABEL", "R&estart server"},
	{"DOWN_DESCRIPTION_LABEL", "&Down server"},
	{"DESC_TITLE", "Description:"},
	{"RESET_DESCRIPTION",
		"Down the server and then warm boot the machine."},
	{"RESTART_DESCRIPTION",
		"Down the server and then restart it."},
	{"DOWN_DESCRIPTION",
		"Take the server down."},
	{"POLICY_SCHEDULED_DOWN_PAGE_DESCRIPTION", "Server Downing Policy for Netware Servers"},
	{"POLICY_DOWN_PROCEDURE_TAB", "Procedure"},
	{"POLICY_DOWN_PROCEDURE_MENU", "Procedure"},
	{"POLICY_DOWN_PROCEDURE_NAME", "Procedure"},
	{"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)}

    };

}
