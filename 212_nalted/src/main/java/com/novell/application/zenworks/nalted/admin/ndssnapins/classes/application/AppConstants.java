package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.application;

/**
 * Application specific constants are defined here
 */
public final class AppConstants
{
    /**
     * Application Object Class
     */
    public static final String CLASS_APPLICATION = "App:Application";

    /**
     * ED:Site Distribution List property
     * Stores the all the ED:Site dist Objects of an Application
     */
    public static final String ATTR_SITE_DISTRIBUTION_LIST ="zenapptedSiteDistributionList";

    /**
     * ED:Site Distribution Object
     */
    public static final String CLASS_SITE_DISTRIBUTION = "zenapptedSiteDistribution";
    
    
    /**
     * Application Associations , of an Application object
     */
    public static final String ZEN_APP_TED_ASSOCIATIONS = "zenapptedAssociations";
    
    
    /**
     * Target volume List, list of objects entered in the configuration of the
     * Application  
     */
    public static final String ZEN_APP_TED_TARGET_VOLUME_LIST = "zenapptedTargetVolumeList";

    
    /**
     * Application default target directory path attribute
     * in the application object
     */
    public static final String ZEN_APP_TED_DEFAULT_TARGET = "zenapptedDefaultTargetDirPath";
    
    /**
     * Target directory path attribute of the target volumes list
     */
    public static final String ZEN_APP_TED_TARGET_DIRECTORY_PATH = "zenapptedTargetDirectoryPath";
    
    /**
     * Target Volume NCP Location 
     */
    public static final String ZEN_APP_TED_LOCATION = "zenapptedLocation";

}
