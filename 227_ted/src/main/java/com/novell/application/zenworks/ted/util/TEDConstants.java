/*
 * Holds the names of directory attributes and object classes, integer codes for errors, platforms
 * and rights, and the path of a change file, all as static constants. Other classes read them to
 * address directory data: TEDChannel, for instance, uses ACTIVE, SCHEDULE, SUBSCRIBER_LIST,
 * DISTRIBUTION_LIST and CHANNEL_LIST when it reads and links channel attributes.
 */
package com.novell.application.zenworks.ted.util;

/***********************************************************
 * TEDConstants holds various constant values
 * used for Netware schema items and other specific
 * constant values.
 *
 **********************************************************/
public final class TEDConstants
{
  //
  // TED object attributes
  //
  public static final String ACTIVE = "zentedActive";
  public static final String AGENT_DATA = "zentedAgentData";
  public static final String AGENT_NAME = "zentedAgentName";
  public static final String CERTIFICATE = "zentedCertificate";
  /**
   * TEDChannel passes this name together with SUBSCRIBER_LIST or DISTRIBUTION_LIST whenever it
   * makes or removes a typed-name relation, so the same link is recorded on both objects;
   * TEDChannelListFacade holds one entry of this list.
   */
  public static final String CHANNEL_LIST = "zentedChannelList";
  public static final String CONNECTION_TIMEOUT = "zentedConnectionTimeout";
  public static final String DISK_SPACE_REQUIRED = "zentedDiskSpaceRequired";
  /**
   * TEDChannel.getDistributions reads this attribute, turns each typed name into a TEDDistribution
   * and returns null when the attribute yields nothing.
   */
  public static final String DISTRIBUTION_LIST = "zentedDistributionList";
  public static final String DISTRIBUTOR_LIST = "zentedDistributorList";
  public static final String DISTRIBUTOR_REFRESH_SCHEDULE = "zentedDistributorRefreshSchedule";
  /**
   * Unlike the names around it, this value has no zented prefix and is used exactly as written.
   */
  public static final String REVISION = "Revision";
  public static final String IO_RATE = "zentedIORate";
  public static final String MAX_DISTRIBUTIONS = "zentedMaxDistributions";
  public static final String MAX_REVISIONS = "zentedMaxRevisions";
  public static final String PARENT_DISTRIBUTOR = "zentedParentDistributor";
  public static final String PARENT_SUBSCRIBER = "zentedParentSubscriber";
  public static final String PATCHING = "zentedPatching";
  public static final String PLATFORM_RESTRICTIONS = "zentedPlatformRestriction";
  /**
   * TEDChannel.getSchedule reads through this constant, while setSchedule writes the same text as
   * a literal, so changing only this value would make reads and writes use different attributes.
   */
  public static final String SCHEDULE = "zentedSchedule";
  public static final String SERVER = "zentedServer";
  /**
   * TEDChannel reads this list to build subscriber nodes, and getActiveSubscribers keeps only
   * those whose matching channel entry has the active bit set.
   */
  public static final String SUBSCRIBER_LIST = "zentedSubscriberList";
  public static final String TED_PUBLIC_KEY = "zentedPublicKey";
  public static final String USE_DIGEST = "zentedUseDigest";
  public static final String USE_POLICY_MESSAGING = "zentedUsePolicyMessaging";
  public static final String USE_POLICY_SCHEDULE = "zentedUsePolicySchedule";
  public static final String USE_POLICY_DISTRIBUTOR_SCHEDULE = "zentedUsePolicyDistSchedule";
  public static final String USE_POLICY_SETTINGS = "zentedUsePolicySettings";
  public static final String USE_POLICY_VARIABLES = "zentedUsePolicyVariables";
  public static final String VARIABLES = "zentedVariables";
  public static final String WORKING_DIRECTORY = "zentedWorkingDirectory";

  //
  // ZEN compatible attribute types
  //
  public static final String CONSOLE_LEVEL = "zenconConsoleLevel";
  /**
   * These names share the zencon prefix.
   */
  public static final String EMAIL_ADDRESS = "zenconEMailAddress";
  public static final String EMAIL_LEVEL = "zenconEMailLevel";
  public static final String EMAIL_TARGET = "zenconEMailTarget";
  public static final String LOGFILE = "zenconLogFile";
  public static final String LOGFILE_LEVEL = "zenconLogFileLevel";
  public static final String LOG_MAX_DAYS = "zenconLogMaxDays";
  public static final String SNMP_LEVEL = "zenconSNMPLevel";

  //
  // ZEN compatible attribute types
  //
  public static final String ZFS_DB_DN = "zenlocZFSDatabaseObject";

  //
  // Directory object types
  //
  public static final String CHANNEL = "zentedChannel2";
  /**
   * Holds the same string as ZENWORKS_DB, so the two compare equal and must change together if
   * either one changes.
   */
  public static final String DATABASE = "zendbDatabase";
  public static final String DISTRIBUTION = "zentedDistribution2";
  public static final String DISTRIBUTOR = "zentedDistributor2";
  public static final String NODE = "zentedNode2";
  public static final String POLICY = "zentedPolicy2";
  /**
   * TEDChannel.getSubscribers compares an object's class name with this value and wraps any other
   * class as a TEDExternalSubscriber.
   */
  public static final String SUBSCRIBER = "zentedSubscriber2";
  public static final String SUBSCRIBER_NODE = "zentedSubscriberNode2";
  public static final String EXTERNAL_SUBSCRIBER = "zentedExternalSubscriber2";

  //
  // Directory attribute types
  //
  public static final String ACL = "ACL";
  /**
   * Standard directory attribute names, which carry no zen prefix.
   */
  public static final String DESCRIPTION = "Description";
  public static final String CN = "CN";
  public static final String NETWORK_ADDRESS = "Network Address";

  //
  // Directory objects
  //
  public static final String TOP = "Top";
  public static final String COUNTRY = "Country";
  public static final String LOCALITY = "Locality";
  public static final String NCP_SERVER = "NCP Server";
  public static final String ORGANIZATION = "Organization";
  public static final String OU = "Organizational Unit";
  public static final String TREE_ROOT = "Tree Root";
  public static final String ZENWORKS_DB = "zendbDatabase";

  //
  // ZENworks policy types
  //
  public static final String ZENWORKS_DB_LOC_POLICY = "zenlocDatabaseLocationPolicy";
  public static final String ZENWORKS_SNMP_TRAP_TARGET_POLICY = "zenlocSNMPTrapTargetPolicy";
  public static final String ZENWORKS_SMTP_HOST_POLICY = "zenlocSMTPHostPolicy";


  //
  // Error types
  //
  public static final int NAMESPACE_EXCEPTION = 0;
  /**
   * Error codes run consecutively from 0 (NAMESPACE_EXCEPTION) up to 4.
   */
  public static final int COMPONENT_CREATION_EXCEPTION = 1;
  public static final int INVALID_OBJECT_TYPE_PASSED = 2;
  public static final int INVALID_PARAMETERS = 3;
  public static final int INVALID_NDS_SETUP = 4;


  //
  // NetWare platforms
  //
  public static final int NETWARE_ALL = 1;
  /**
   * Each platform value is a distinct power of two, so several can be OR-ed into one mask and
   * tested with &; for example NETWARE_50 | WINDOWS_NT gives 4 + 32 = 36, and 36 & NETWARE_51 is
   * 0.
   */
  public static final int NETWARE_4x = 2;
  public static final int NETWARE_50 = 4;
  public static final int NETWARE_51 = 8;
  public static final int	NETWARE_5x = 16;
  public static final int WINDOWS_NT = 32;

  /**
   * Port names are kept as text labels, not as numbers.
   */
  public static final String MAIN_PORT = "MAIN";
  public static final String RWC_PORT = "RWC";

  //
  // ACL Information
  //
  public static final int RIGHTS_READ = 2;
  /**
   * Written in square brackets, unlike the plain attribute names above.
   */
  public static final String ALL_ATTR_RIGHTS = "[All Attributes Rights]";

  //
  // Distribution change serialization file
  //
  public static final String CHANGE_FILE_NAME = System.getProperty("user.dir") +
                                                "\\TEDChanges.ser";

} //end class TEDConstants
