/*
 * Supplies the English texts of the installer's directory utilities as a resource bundle keyed by
 * strings. getContents hands the static key/value table to ListResourceBundle, which serves
 * lookups by key. Keys such as ERROR_SUB, ERROR_TRUSTEE, ITSELF, READ, SUPERVISOR and
 * ALL_ATTRIBUTES are the ones DSSubscriber's getErrorMessage requests.
 */
package com.novell.application.installwizard.dsutil;

import java.util.ListResourceBundle;

public class DSUtilResourceBundle extends ListResourceBundle
{
	/**
	 * Returns the shared table itself. ListResourceBundle reads it once, at the first lookup, so
	 * later changes to the array would not be seen.
	 */
	public Object[][] getContents()
	{
		 return contents;
	}

	/**
	 * Each row is a key and its text, and neither may be null, since ListResourceBundle throws a
	 * NullPointerException on loading such a row. A repeated key would be overwritten by its later
	 * row. Texts with {n} are patterns filled in argument order: ERROR_TRUSTEE with a subscriber
	 * DN S and the texts for ITSELF, READ and ALL_ATTRIBUTES reads "Make S a trustee of itself
	 * with Read rights to [All Attributes Rights]". In SCHEMA_NOT_EXTENDED, the doubled apostrophe
	 * prints as a single one when the text is formatted with MessageFormat.
	 */
	static private final Object[][] contents =
	{
		{ "OK",   					"OK" },
		{ "CANCEL",   				"Cancel" },
		{ "PLEASE_WAIT",			"Please Wait..." },

		{ "BROWSE_TREE_DLG_TITLE",		"Select eDirectory Tree" },
		{ "AVAILABLE_TREES_LABEL",		"Authenticated Trees:" },

		{ "BROWSE_VOLUME_DLG_TITLE",	"Select Server Volume" },
		{ "MOUNTED_VOLUMES_LABEL",		"Mounted volumes on \"{0}\":" },

		{ "ENTER_PASSWORD",			"Enter password for {0}: " },
		{ "AUTHENTICATING",			"Authenticating to {0} as {1}..." },
		{ "AUTHENTICATION_SUCCESS",	"Authentication successful." },
		{ "AUTHENTICATION_FAILED",	"Authentication failed." },
		{ "EXIT_FAILED_AUTHENTICATION", "Exiting because of failed authentication." },
		{ "SCHEMA_NOT_EXTENDED",	"The tree {0} does not have the latest ZENworks 6.5 Server Management schema extensions.  \nExtend the tree''s schema and try again." },
		{ "NO_SUCH_TREE",			"The tree {0} does not exist." },
		{ "NO_CONTEXT",				"The context {0} does not exist." },
		{ "NO_SUCH_SERVER",			"The server {0} does not exist in {1}." },
		{ "UPGRADE_SUCCESS",		"Upgraded {0}." },
		{ "UPGRADE_FAILED",			"Failed to upgrade {0}." },

		{ "CREATE_SUCCESS",			"Created {0}." },
		{ "CREATE_FAILED",			"Failed to create {0} due to the following error:" },
		{ "SET_RIGHTS_SUCCESS",		"Set rights for {0}." },
		{ "SET_RIGHTS_FAILED",		"Failed to set rights for {0} because of the following error:" },
		{ "FAILED_ERROR",			"Failed due to the following error: " },
		{ "UNKNOWN_CAUSE",			"Could not determine the cause of the failure." },

		{ "CREATE_ALL_SUCCESS",		"Successfully created the objects." },
		{ "CREATE_ALL_FAILED",		"Failed to create all the objects." },
		{ "ERROR_RETRYING",			"Could not modify {0}." },
		{ "ERROR_MODIFY_ROOT",		"You do not have rights to modify the root of the tree: {0}" },
		{ "ERROR_MODIFY_SERVER",	"You do not have rights to modify the NCP server object: {0}" },
		{ "ERROR_MODIFY_CONTEXT",	"You do not have rights to modify the context: {0}" },

		{ "ERROR_SUB",				"You must do the following for the Subscriber to function correctly:" },
		{ "ERROR_DIST",				"You must do the following for the Distributor to function correctly:" },
		{ "ERROR_TRUSTEE",			"Make {0} a trustee of {1} with {2} rights to {3}" },
		{ "SET_PASSWORD", 			"Set the password of {0} to be \"distributor_password\"" },

		{ "ITSELF",					"itself" },
		{ "PUBLIC",					"[Public]" },
		{ "ROOT",					"[Root]" },
		{ "READ",					"Read" },
		{ "READ_COMPARE",			"Read and Compare" },
		{ "READ_WRITE_COMPARE",		"Read, Write and Compare" },
		{ "SUPERVISOR",				"Supervisor" },
		{ "WRITE_INHERIT",			"Write and Inheritable" },
		{ "ALL_ATTRIBUTES",			"[All Attributes Rights]" },
		{ "APPS_ATTRIBUTES",		"\"zenappstedApplicationCopies\" and \"zenappstedApplicationCopies2\"" },
		{ "SELECT_SERVERS",			"Select Servers" },
		{ "SELECT_CONTAINER",		"Select Container" },
		{ "SELECT_CHANNELS",		"Select Channels" },
		{ "NO_TREE",				"[None]" },
		{ "ERROR",					"Error" },
		{ "NOT_AUTHENTICATED",		"You cannot browse {0} because you are not authenticated." }
	};
}
