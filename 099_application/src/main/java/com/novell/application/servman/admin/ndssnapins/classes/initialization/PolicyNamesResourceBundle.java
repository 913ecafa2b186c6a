package com.novell.application.servman.admin.ndssnapins.classes.initialization;

import java.util.ListResourceBundle;

/**
 * Display names for the policy types, looked up by their fixed key names.
 */
public class PolicyNamesResourceBundle extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;  
	}

	/**
	 * Each row pairs a lookup key with its text. ListResourceBundle needs every key unique and
	 * non-null, and only the right-hand values may be localized.
	 */
	private static final Object[][] contents = {
		// NOTE: DON'T change the KeyS (lefts side). Change only values (right side)
		// LOCALIZE: editable area -- start
		//Server Down Process
		{"zenzfsServerDowningPolicy","Server Down Process"},
		//Scheduled Down
		{"zenzfsScheduledDownPolicy","Scheduled Down"},
		//NetWare Set Parameters
		{"zenzfsSetServerParamPolicy","NetWare Set Parameters"},
		//Server Scripts
		{"zenzfsServerScriptPolicy","Server Scripts"},
		//Text File Changes
		{"zenzfsTextFilePolicy","Text File Changes"},
		//Scheduled Load\Unload
		{"zenzfsScheduledRunPolicy","Scheduled Load/Unload"},
		//ZENworks for Servers Policy
		{"zenzfsZFSPolicy","ZENworks for Servers"},
		//NetWare SNMP Community Strings
		{"zenzfsNwSNMPCommunityStrings", "SNMP Community Strings"},
		//NetWare SNMP Trap Target Refresh Policy
		{"zenzfsNwSNMPTrapTargetSchedule", "SNMP Trap Target Refresh"},
		//ZENworks for Servers License Location Policy
		{"zenzfsZFSLicenseLocationPolicy", "ZENworks for Servers License"},
		// LOCALIZE: editable area -- end
	}; 
}
