/*
 * Supplies display text for directory class names, policy attribute values and older package names
 * through the standard ListResourceBundle lookup, which reads the two-column key/value table that
 * getContents returns. Its keys are the same strings held in policyConst; for example, the key
 * "zenpolWinNTPlatform" (A_ZENPOL_WINNT_PLATFORM) yields "Windows NT-2000".
 */
package com.novell.application.zenworks.admin.ndssnapins.classes.shared;

import java.util.ListResourceBundle;

public class ZenResourceBundle extends ListResourceBundle
{

	/**
	 * Returns the static array itself rather than a copy; ListResourceBundle builds its lookup map
	 * from it on the first lookup.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row is {key, text}; some keys map to themselves, such as "Policy Package", so a lookup
	 * returns unchanged text, and "zenlocDatabaseLocationPolicy" and "zendbDatabase" both yield
	 * "ZENworks Database".
	 */
	private static final Object[][] contents = {

		//
		// Class names
		//
		{"zenContainerPackage", "Container Package"},
		{"zenUserPackage", "User Package"},
		{"zenServerPackage", "Server Package"},
		{"zenWorkstationPackage", "Workstation Package"},
		{"zenServiceLocationPackage", "Service Location Package"},

		// Policy attribute enums
		{"zenpolContainerType", "Container"},
		{"zenpolServerType", "Server"},
		{"zenpolUserType", "User"},
		{"zenpolWorkstationType", "Workstation"},
    
		{"Platform Independent", "Platform Independent"},
		{"zenpolWinNTPlatform", "Windows NT-2000"},
		{"zenpolWin9xPlatform", "Windows 95-98"},
		{"zenpolWindowsServerPlatform", "Windows Server"},
		{"zenpolNetWarePlatform", "NetWare"},
		{"zenpolLinuxPlatform", "Linux"},
		{"zenpolSolarisPlatform", "Solaris"},


		// Policy friendly names
		{"zendmSearchPolicy", "Search Policy"},
		{"zenlocSNMPTrapTargetPolicy", "SNMP Trap Targets"},
		{"zenlocSMTPHostPolicy", "SMTP Host"},
		{"zenlocDatabaseLocationPolicy", "ZENworks Database"},
		{"zendbDatabase", "ZENworks Database"},
		
		{"zenPolicyPackage", "Policy Package"},
		{"zenServerGroup", "Server Group"},
		{"zenWorkstationGroup", "Workstation Group"},
		{"zenwmWorkstationImport", "Workstation Import"},
		{"zenwmWorkstationRemoval", "Workstation Removal"},
		

		//ZenWorks2.0 names.
		{"Policy Package", "Policy Package"},
		{"Container Package", "Container Package"},
		{"WIN31 User Package", "Win3x User Package"},
		{"WIN95 User Package", "Win9x User Package"},
		{"WINNT User Package", "WinNT User Package"},
		{"WIN31 Workstation Package", "Win3x Workstation Package"},
		{"WIN95 Workstation Package", "Win9x Workstation Package"},
		{"WINNT Workstation Package", "WinNT Workstation Package"},
		{"Workstation Creation Policy", "Workstation Import Policy"},
		
	};
}
