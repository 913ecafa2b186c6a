/*
 * Collects directory object class names (OBJ_ prefix) and attribute names (ATT_ prefix) as static
 * final String constants. Because they are compile-time constants, their values are copied into
 * every class that refers to them, so a changed value only takes effect once those classes are
 * rebuilt too. The class holds no state and has no methods.
 */
package com.novell.application.servman.admin.ndssnapins;

/**
 * Contains the NDS object class and attribute names used in the snapins.
 */

public class Const
{
    // Object sub types...
	public static final String OBJ_SCHEDULE_DOWN_POLICY = "zenzfsScheduledDownPolicy";
	public static final String OBJ_SERVER_DOWNING_POLICY = "zenzfsServerDowningPolicy";
	public static final String OBJ_COMMUNITY_POLICY = "zenzfsNwSNMPCommunityStrings";
	public static final String OBJ_SNMP_TRAP_SCHEDULE = "zenzfsNwSNMPTrapTargetSchedule";
	public static final String OBJ_ZFS_POLICY = "zenzfsZFSPolicy";
	public static final String OBJ_SCHEDULED_RUN_POLICY = "zenzfsScheduledRunPolicy";
	public static final String OBJ_TEXT_FILE_POLICY = "zenzfsTextFilePolicy";
	public static final String OBJ_SERVER_SCRIPT_POLICY = "zenzfsServerScriptPolicy";
	public static final String OBJ_SET_PARAM_POLICY = "zenzfsSetServerParamPolicy";
	/**
	 * These three object names use the zenloc prefix, and OBJ_ZEN_DATABASE uses zendb, so the
	 * constant name does not tell which prefix its value carries; check the value itself.
	 */
	public static final String OBJ_DATABASE_POLICY = "zenlocDatabaseLocationPolicy";
	public static final String OBJ_SMTP_HOST_POLICY = "zenlocSMTPHostPolicy";
	public static final String OBJ_ZEN_SNMP_TRAP_POLICY = "zenlocSNMPTrapPolicy";
	public static final String OBJ_ZEN_DATABASE = "zendbDatabase";
	public static final String OBJ_ZFS_LICENSE_REF =  "NLS:Product Container";
	public static final String OBJ_ZENLOC_ZFS_LICENSE_POLICY = "zenzfsZFSLicenseLocationPolicy";

	/**
	 * Attribute names follow; several ATT_ZFS_ constants hold values with other prefixes (zencon,
	 * zendb) or with no prefix at all.
	 */
	public static final String ATT_ZFS_POLICY_ATTRIBUTE = "zenzfsPolicyAttribute";
	public static final String ATT_ZFS_SERVER_LIST_FOR_PARAM = "zenzfsServerListForParams";
	public static final String ATT_ZFS_PROCEDURE = "zenzfsProcedure";
	public static final String ATT_ZFS_CONDITIONS = "zenzfsConditions";
	public static final String ATT_ZFS_ALERT_LIST = "zenzfsAlertList";
	public static final String ATT_ZFS_TARGETED_MESSAGE = "zenzfsTargetedMessage";
	public static final String ATT_ZFS_LOGGING = "zenzfsLogging";
	public static final String ATT_ZFS_ALERT_INFORMATION = "zenzfsAlertInformation";
	public static final String ATT_ZFS_PROCESSES = "zenzfsProcesses";
	public static final String ATT_ZFS_CONDITIONAL_CONN_LIST = "zenzfsConditionalConnectionList";
	public static final String ATT_ZFS_BROADCAST_MESSAGE = "zenzfsBroadcastMessage";
	public static final String ATT_ZFS_MONITOR_COMMUNITY = "zenzfsMonitorCommunity";
	public static final String ATT_ZFS_CONTROL_COMMUNITY = "zenzfsControlCommunity";
	public static final String ATT_ZFS_TRAP_COMMUNITY = "zenzfsTrapCommunity";
	/**
	 * This attribute, like the two e-mail constants further down, carries the zencon prefix rather
	 * than zenzfs.
	 */
	public static final String ATT_ZEN_CONSOLE_PROMPT = "zenconConsolePrompt";
    public static final String ATT_ZFS_WORKING_DIRECTORY = "zenzfsWorkingDirectory";
    public static final String ATT_ZFS_MAX_DATABASE_DAYS = "zenzfsMaxDatabaseDays";
    public static final String ATT_ZFS_POLICY_FLAGS = "zenzfsPolicyFlags";
	public static final String ATT_ZFS_EMAIL_TARGET = "zenconEMailTarget";
	public static final String ATT_ZFS_EMAIL_ADDRESS = "zenconEMailAddress";
	public static final String ATT_ZFS_ZFS_LICENSE = "zenzfsZFSLicense";
	/**
	 * ATT_ZFS_DATABASE_URL and ATT_ZFS_SMTP_HOST both hold "Network Address", so comparing
	 * attribute names by value cannot tell them apart.
	 */
	public static final String ATT_ZFS_DATABASE_URL = "Network Address";
	public static final String ATT_ZFS_DATABASE_DN = "Host Server";
	public static final String ATT_ZFS_DATABASE_USER = "zendbUser";
	public static final String ATT_ZFS_DATABASE_PASSWORD = "zendbPassword";
	public static final String ATT_ZFS_DATABASE_DRIVER = "zendbJDBCDriver";
	public static final String ATT_ZFS_DATABASE_PROTOCOL = "zendbJDBCProtocol";
	public static final String ATT_ZFS_DATABASE_SUBPROTOCOL = "zendbJDBCSubProtocol";
	public static final String ATT_ZFS_DATABASE_SUBNAME = "zendbJDBCSubName";
	public static final String ATT_ZFS_DATABASE_PORT = "zendbJDBCPort";
	public static final String ATT_ZFS_DATABASE_FLAGS = "zendbJDBCFlags";
	/**
	 * Same value as ATT_ZFS_DATABASE_URL; the two are separate constants, so editing one leaves
	 * the other unchanged.
	 */
	public static final String ATT_ZFS_SMTP_HOST = "Network Address";
	public static final String ATT_ZEN_SNMP_TARGETS = "zenlocSNMPTargets";
}
