/*
 * Supplies the English strings for the trap policy pages as a ListResourceBundle, whose lookups
 * read the static key and value table returned by getContents.
 */
package com.novell.application.zenworks.admin.ndssnapins.classes.locpolicysnmptrap;

import java.awt.Font;
import java.util.ListResourceBundle;

public class SnmpTrapPolicyResourceBundle extends ListResourceBundle
{
	/**
	 * Every value is a String except DIALOG_FONT, which holds a bold 12-point Font, so that key
	 * must be read with getObject rather than getString.
	 */
	static private final Object[][] contents =
	{
		//General strings
		{"ADD", "&Add..."},
		{"DELETE", "Delete"},
		{"ERROR", "Error"},
		{"WARNING","Warning"},
		{"INFORMATION", "Information"},
		{"REMOVE", "&Remove"},
		{"CANCEL", "Cancel"},
		{"CLOSE", "Close"},
		{"HELP", "Help"},
		{"OK", "OK"},		
		
		//Snapin Context
		{"SNMP_TRAP_POLICY", "Snmp Trap Policy"},
		{"SNMP_TRAP_POLICY_PAGE_TAB","Snmp Trap Policy"},
		{"SNMP_TRAP_POLICY_PAGE_MENU", "Snmp Trap Policy"},
		{"SNMP_TRAP_POLICY_PAGE_NAME", "Snmp Trap Policy"},
		{"SNMP_TRAP_POLICY_PAGE_DESCRIPTION", "Snmp Trap Policy Object"},
		{"SNMP_TRAP_POLICY_SCHEDULE_PAGE_TAB","Schedule"},
		{"SNMP_TRAP_POLICY_SCHEDULE_PAGE_MENU","Schedule"},
		{"SNMP_TRAP_POLICY_SCHEDULE_PAGE_NAME","Schedule"},
		{"SNMP_TRAP_POLICY_SCHEDULE_PAGE_DESCRIPTION","Snmp Trap Policy Schedule"},
		


		// Snmp Trap page strings
		{"SNMP_TARGETS_LABEL", "&SNMP Trap Targets:"},
		{"NEW_TARGET_LABEL", "&New Target:"},
		{"ADD_TRAP_TARGET_TITLE", "Add Trap Target"},

		{"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)}
	};
	public Object[][] getContents(){	return contents;	}
	
}
