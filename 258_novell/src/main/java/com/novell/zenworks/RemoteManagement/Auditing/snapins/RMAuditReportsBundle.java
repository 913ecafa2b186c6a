/*
 * Supplies the English display strings for the remote management audit reports snap-in as a
 * key-to-text table. getContents hands back the contents array, and ListResourceBundle looks keys
 * up in it, where INVALID_INPUT_TEMPLATE carries a {0} slot for the caller to fill.
 */
package com.novell.zenworks.RemoteManagement.Auditing.snapins;

import java.util.ListResourceBundle;

public class RMAuditReportsBundle extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this once on first lookup and caches the pairs, so later edits to
	 * the array do not reach bundle lookups.
	 */
	public Object[][] getContents()
	{
	return contents;
	}
                                                                                                                             
	/**
	 * Each row is a key then its text; with a repeated key, the later row wins in the cache.
	 */
	public Object[][] contents =
	{
		{"INVALID_INPUT_TEMPLATE", "Invalid input specified for {0}"},
		{"REPORTS_MODULE_NAME", "RM Audit Reports"},
                { "REPORTS_MENU_NAME", "ZENworks &Audit Reporting..." },
                { "REPORTS_SNAPIN_NAME", "RMAuditReports" },
                { "REPORTS_SNAPIN_DESCRIPTION", "RMAuditReports" },

		{ "CON_USER", "Console &User DN:" },
		{ "OPERATION", "&Operation:" },
		{ "STARTING_TIME", "&Date of Operation (On or after)" },
		{ "STATUS", "O&peration Status" },
		{ "WS_NAME", "Target &Workstation DN:" },
		{ "CON_NAME", "Console D&N:" },
		
		//Strings for Remote Management Report
		{ "RM_AUDIT_REPORT_CATALOG_NAME","RM Audit Reports" },
		
		// Error String
		{"WILDCARD_NOTE","Note: Wildcards are allowed"},
		{"ERROR_IN_DATE_FORMAT","Error 1711: Please specify correct date format as MM/DD/YYYY"},
		
		
		//Report Names
		{"RM_AUDIT_REPORT","Remote Management Report"},
			
		//Remote Management Report
		{"RM_AUDIT_REPORT_DESCRIPTION","Generates a report providing information about Remote Management operations.\n\nStart time,Duration,Console DN,Console user DN,Managed workstation DN,Operation type,Operation status are the sections in the report."},
		{"SUCCESSFUL","SUCCESSFUL"},
		{"UNSUCCESSFUL","UNSUCCESSFUL"},
		{"FTP","FTP"},
		{"REMOTE_CONTROL","REMOTE_CONTROL"},
		{"REMOTE_EXECUTE","REMOTE_EXECUTE"},
		{"DIAGNOSTICS","DIAGNOSTICS"},
		{"REMOTE_VIEW","REMOTE_VIEW"},
		{ "DEFAULT_DATE_VALUE", "Jan 1, 1900" },
	};
}
