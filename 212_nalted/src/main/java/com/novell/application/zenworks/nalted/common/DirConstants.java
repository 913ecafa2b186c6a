/*
 * Holds the directory attribute names, class names and name fragments used as plain strings when
 * reading directory objects; SiteDistributionObject and SetPassword read attributes through
 * several of them.
 */
package com.novell.application.zenworks.nalted.common;

public class DirConstants
{
 //attributes corresponding to a site distribution object.
 public static final String ATTR_ZENAPPTED_SITE_DISTRIBUTION_LIST = "zenapptedSiteDistributionList";
 public static final String ATTR_ZENAPPTED_ASSOCIATIONS = "zenapptedAssociations";
 public static final String ATTR_ZENAPPTED_LOCATION = "zenapptedLocation";
 public static final String ATTR_ZENAPPTED_TARGET_VOLUME_LIST = "zenapptedTargetVolumeList";
 public static final String ATTR_ZENAPPTED_TARGET_DIRECTORY_PATH = "zenapptedTargetDirectoryPath";
 public static final String ATTR_ZENAPPTED_DEFAULT_TARGET_DIRECTORY_PATH = "zenapptedDefaultTargetDirPath";
 public static final String ATTR_ZENAPPTED_APPLICATION_LIST = "zenapptedApplicationList";
 public static final String ATTR_ZENAPPTED_DEFAULT_ASSOCIATION_FLAGS = "zenapptedDefaultAssociationFlags";
 public static final String ATTR_ZENAPPTED_DISTRIBUTION_USER = "zenapptedDistributionUser";

 // attributes corresponding to a zenApptedDistributions object.
 public static final String ATTR_ZEN_TED_SERVER = "zentedServer";
 public static final String ATTR_ZEN_TED_AGENT_NAME = "zentedAgentName";
 /**
  * ATTR_ZEN_APP_LIST, ATTR_ZEN_DISTRIBUTION_USER and ATTR_ZEN_SITE_LIST hold the same strings as
  * the matching ATTR_ZENAPPTED constants above, so either name reads the same attribute and the
  * pairs must change together.
  */
 public static final String ATTR_ZEN_APP_LIST = "zenapptedApplicationList";
 public static final String ATTR_ZEN_DISTRIBUTION_USER = "zenapptedDistributionUser";
 public static final String ATTR_ZEN_SITE_LIST = "zenapptedSiteDistributionList";

 /**
  * General attribute names and name fragments; USER and CLASS_USER share the value "User".
  */
 public static final String SECURITY_EQUALS="Security Equals";
 public static final String EQUIVALENT_TO_ME="Equivalent To Me";
 public static final String CN = "CN";
 public static final String SURNAME= "Surname";
 public static final String UNDER_SCORE= "_";
 public static final String USER= "User";
 public static final String REVISION= "Revision";

 public static final String CLASS_ZENAPPTED_SITE_DISTRIBUTION = "zenapptedSiteDistribution";
 public static final String CLASS_APPLICATION = "App:Application";
 public static final String CLASS_ZENTED_DISTRIBUTION2 = "zentedDistribution2";
 public static final String CLASS_USER = "User";
 /**
  * The same dot that SetPassword.getScope splits distinguished names on.
  */
 public static final String DN_SEPARATOR = ".";

}
