/*
 * Supplies the English display strings for the server profile editing screens through the standard
 * ResourceBundle lookup. Keys map to labels, tool tips, severity level names and error messages,
 * and some keys are the same text as the label they return, for example "Name Server1" or "<Not
 * Assigned>".
 */
package com.novell.nfs.nfsadmin.edit;

import java.util.ListResourceBundle;

/**
 * Because this is a ListResourceBundle, ResourceBundle.getBundle can load it by class name, and
 * lookups go through the key/value pairs returned by getContents.
 */
public class ServerProfileResources extends ListResourceBundle
{
	/**
	 * Each row is a {key, value} pair. ListResourceBundle builds its lookup table from these rows,
	 * so if a key appears twice, the later row's value replaces the earlier one. The "Range:..."
	 * values are tool tip texts that give a default and an allowed range, such as default 60
	 * within 1-1000.
	 */
	private static final Object[][] contents =
	{
		{ "View", "View" },
		{ "Config", "Configure" },
		{ "HostName", "Host Name:" },
		{ "IPAddr", "Primary IP Address :" },
		{ "SubnetMask", "Primary Subnet Mask :" },
		{ "OSVer", "Operating System Version :" },
		{ "NDSContext", "Current NDS Context : " },
		{ "NDSTree", "NDS Tree : " },
		{ "TimeZone", "Time Zone : " },
		{ "SynchInterval", "Synchronization Interval : " },
		{ "PKSLevel", "Product Kernel Screen Error Level: " },
		{ "AuditLevel", "Audit Log Error Level:" },
		{ "AuditLogSize", "Maximum Size of the Audit Log:" },
		{ "ViewLog", "ViewAuditLog" },
		{ "SNMPLevel", "SNMP Error Level:" },
		{ "NISClientAccess", "NIS Client Access :" },
		{ "TNISClientAccess", "NIS Client Access" },
		{ "Enabled", "Enabled" },
		{ "Disabled", "Disabled" },
		{ "NISDomain", "NIS Domain:" },
		{ "NISServer", "NIS Server:" },
		//User Help,Tool Tips
		{ "EditNISServers", "Edit NIS Servers" },
		{ "Ins-DelNIS", "Insert/Delete NIS Servers" },
		{ "Add", "Add" },
		{ "ToolAdd", "Add NIS Name Server" },
		{ "ToolNISAddOK", "To Add to the Listof Servers" },
		{ "NameServer", "Name Server" },
		{ "NISServer", "NIS Server:" },
		{ "Remove", "Remove" },
		{ "ToolRemove", "Remove NIS Name Server" },
		{ "Domain-Error", "Please Enter Valid Domain and Press Enter" },
		{ "DNSClientAccess", "DNS Client Access"},
		{ "DNSDomain", "DNS Domain" },
		{ "Name Server1", "Name Server1:" },
		{ "Name Server2", "Name Server2:" },
		{ "Name Server3", "Name Server3:" },
		{ "<Not Assigned>", "<Not Assigned>" },

		{ "ok", "OK" },
		{ "cancel", "Cancel" },
		{ "help", "Help" },
		{ "ServerParam", "NFS Server Options" },
		{ "Clear", "Clear" },
		{ "NDSObjects", "Create NFSAdmin Objects in NDS" },
		{ "SetPasswordforUnix", "Set Password for UNIX Service Handler" },
		{ "Password", "Password:" },
		{ "RePassword", "Retype PassWord:" },
		{ "CreateNDSUsers", "Create NDS Users" },
		{ "PasswordMismatch", "Passwords does not match for Unix Handler\nPlease try again" },
		{ "Range:1-1000", "Default:60 & Range:1-1000" },
		{ "Range:5120-262144", "Default:10240 & Range:5120-262144" },
		{ "AuditEdit", "AuditLogFile-Edit" },
		{ "None", "None" },
		{ "Warning", "Warning" },
		{ "Error", "Error" },
		{ "Informational", "Informational" },
		{ "Debug", "Debug" },
		{ "Critical", "Critical" },
		{ "Major", "Major" },
		{ "Minor", "Minor" },
		{ "GenTitle", "General" },
		{ "GenErrorLevel", "Error Levels" },
		{ "SNMPAlert", "SNMP Alert Level" },
		{ "ServerParameterOK", "Press  this to Save Changes in Server Parameters" },
		{ "CancelOK", "Disposes the Dialog" },
		// End User Help, Tool Tips

		// Error Codes
		{ "RPC_FAILURE", "Server-Failure" },
		{ "BAD_IPADDRESS", "Cannot Find NISServer for Domain" },
		{ "IPADDRESS_OUTOFRANGE", "Invalid IP address was entered" },
		{ "INVALID_DOMAIN", "Cannot Find NISServer for Domain" },
		{ "NO_RIGHTS", "Not Having Sufficient Rights" },
		{ "OutOfBounds", "Audit Log size is Out of bounds \nCheck The Ranges Shown in ToolTips" }
		//End Error Codes
	};

	/**
	 * ListResourceBundle calls this when it builds its lookup table.
	 */
	public Object[][] getContents()
	{
		// Hands back the same static array on every call rather than building a new one.
		return contents;
	}
}
