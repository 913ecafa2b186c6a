/*
 * Collects the directory attribute and class names, object type names and location bit flags
 * shared by the site distribution code.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution;

public class AttributeNames
{
   public static final String ATTR_SITE_DISTRIBUTION_LIST = "zenapptedSiteDistributionList";
   
   public static final String CLASS_SITE_DISTRIBUTION = "zenapptedSiteDistribution";
   
   public static final String CN = "CN";
   
   public static final String ZEN_APP_TED_ASSOCIATIONS = "zenapptedAssociations";
   
   public static final String ZEN_APP_TED_DEFAULT_ASSOCIATIONS_FLAGS = "zenapptedDefaultAssociationFlags";
   
   public static final String ZEN_APP_TED_TARGET_VOLUME_LIST = "zenapptedTargetVolumeList";
   
   public static final String ZEN_APP_TED_DEFAULT_TARGET = "zenapptedDefaultTargetDirPath";
   
   public static final String ZEN_APP_TED_TARGET_DIRECTORY_PATH = "zenapptedTargetDirectoryPath";
   
   public static final String ZEN_APP_TED_LOCATION = "zenapptedLocation";
   
   /**
    * Location flags are powers of two combined with bitwise OR; for example START_MENU | DESKTOP
    * is 4 + 8 = 12.
    */
   public static final int APP_LOC_STANDARD = 1;
   
   public static final int APP_LOC_FORCE_RUN = 2;   
   
   /**
    * Has the same value 2 as APP_LOC_FORCE_RUN, so a flags value cannot tell these two apart.
    */
   public static final int APP_LOC_AUTO_START = 2;
   
   public static final int APP_LOC_START_MENU = 4;
   
   public static final int APP_LOC_DESKTOP = 8;
   
   public static final int APP_LOC_ACTION = 16;
   
   public static final int APP_LOC_SYSTEM_TRAY = 32;
   
   public static final int APP_LOC_WORKSTATION = 64;
   
   public static final int APP_LOC_START_BAR = 128;
   
   /**
    * The default is the standard location, value 1.
    */
   public static final int APP_LOC_DEFAULT = APP_LOC_STANDARD;
   
   public static final int APP_LOC_FORCE_CACHE = 256;
   
   /**
    * Type names are matched with String.equals, as the table renderer does for ORGANIZATION, so
    * spelling and case must match exactly.
    */
   public static final String ORGANIZATION = "Organization";
   
   public static final String ORGANIZATIONAL_UNIT = "Organizational Unit";
   
   public static final String USER = "User";
   
   public static final String GROUP = "Group";
   
   public static final String WORKSTATION = "Workstation";  
   
   public static final String COUNTRY = "Country";
}
