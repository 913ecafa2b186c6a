/*
 * Exception reporting a bad mapped drive or a missing source path for an application object. Its
 * message is built only when getLocalizedMessage is called, from DistributionWizardRes strings
 * chosen by errorType. An optional parent DN set through setParentAppDN makes the message name
 * both the chained and the parent application.
 */
package com.novell.application.zenworks.nalted.common;

import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution.wizard.DistributionWizardRes;

public class InvalidMappedDriveException extends Exception {
	
    public static final int SOURCE_PATH_INVALIDE_MAPDRIVE = 0;
    public static final int NULL_SOURCE_PATH = 1;
    public static final int MSI_TRANSFORM_PATH_INVALIDE_MAPDRIVE = 2;
    public static final int MSI_PATCH_PATH_INVALIDE_MAPDRIVE = 3;
    
    private String appDN = null;
    private int errorType = 0;
    private String fileName = null;
    private String parentApp = null;
    
    public InvalidMappedDriveException(String appDN, String fileName, int errorType) {
        this.appDN = appDN;
        this.fileName = fileName;
        this.errorType = errorType;
    }

    public void setParentAppDN(String parentApp) {
        this.parentApp = parentApp;
    }

    public String getLocalizedMessage() {
        String[] args = new String[2];
        // Example: appDN X with parentApp Y gives args[0] as the CHAINED_APP string formatted from
        // X and Y; when parentApp is null or equals X, args[0] is X itself.
        if ((parentApp != null) && !parentApp.equals(appDN)) {
            String arg = DistributionWizardRes.getFormattedString("CHAINED_APP", new String[] {appDN, parentApp});
            args[0] = arg;
        } else {
            args[0] = appDN;
        }
        args[1] = fileName;
        
        switch (errorType) {
            case NULL_SOURCE_PATH: 
                // This case ignores args, so neither the chained form nor the file name appears.
                return DistributionWizardRes.getFormattedString("NULL_SOURCEPATH_MSG",  
                            new String[] {appDN});
                
            case MSI_TRANSFORM_PATH_INVALIDE_MAPDRIVE:
                return DistributionWizardRes.getFormattedString("MSI_TRANSFORM_INVALIDE_MAPDRV_MSG", args);
            
            case MSI_PATCH_PATH_INVALIDE_MAPDRIVE:
                return DistributionWizardRes.getFormattedString("MSI_PATCH_INVALIDE_MAPDRV_MSG", args);
                
            // Covers SOURCE_PATH_INVALIDE_MAPDRIVE and any code outside 0 to 3.
            default:
                return DistributionWizardRes.getFormattedString("SOURCEPATH_INVALIDE_MAPDRV_MSG", args);
        }
    }
}
