/*
 * Tells the console shell which snap-in classes to load for the server policy objects, but only
 * when the console runs on Windows. getRegistration reads the os.name system property and returns
 * an empty array outside Windows. Otherwise it builds an array in which each RegistrationItem
 * pairs a scope with the fully qualified name of a snap-in class. The scopes are one global
 * initialization entry, property pages, a menu and a popup menu keyed to NDS object class names,
 * and report entries keyed to the zendbDatabase class. The class names are plain strings, so the
 * compiler does not check that they exist.
 */
package com.novell.application.servman.admin.ndssnapins.registration;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.zenworks.common.snapins.reporting.Report;

/**
 * Stateless registration source with no fields, so every instance and every call yields the same
 * entries.
 */
public class PolicyRegistrator implements Registration {
    
    public PolicyRegistrator() {
    }
		
    /**
     * Builds the registration anew on each call, so a caller that edits the returned array does
     * not change what later calls get.
     */
    public RegistrationItem[] getRegistration() {
	
        // The check reads the running JVM's os.name property rather than a setting, so the same
        // code registers nothing when the console runs on another system.
        String osName = System.getProperty("os.name");
	// startsWith is case-sensitive: "Windows XP" or "Windows 2000" passes, while "Linux" or "Mac
	// OS X" takes the early return.
	if ( !osName.startsWith( "Windows" ) ) {
	    // An empty array rather than null, so a caller looping over the result simply sees zero
	    // entries.
	    return new RegistrationItem[0];
	}

	// Several items share one scope. zenzfsServerDowningPolicy gets six page snap-ins and
	// zenzfsZFSPolicy gets two. AssociationSnapin is named for both zenServerPackage and
	// zenContainerPackage, while AssociatedPackageSnapin and EffectivePolicySnapin are each named
	// for Organization, Organizational Unit and NCP Server. NCP Server also gets a menu entry and
	// a popup menu entry. The six report classes use Report.SNAPIN_TYPE rather than a Shell
	// constant. Adding a snap-in means adding one RegistrationItem here with its scope and its
	// class name string, spelled exactly.
	RegistrationItem[] aReg = new RegistrationItem[] {

		new RegistrationItem( new GlobalScope( Shell.SNAPIN_INITIALIZATION ),
		 "com.novell.application.servman.admin.ndssnapins.classes.initialization.PolicyInitialization"),


		 new RegistrationItem(  new  NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"zenzfsServerDowningPolicy"),
                "com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy.ServerDowningDownProcedureSnapin"
		  ),

		 new RegistrationItem(  new  NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"zenzfsServerDowningPolicy"),
                "com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy.ServerDowningUnloadSnapin"
		  ),

		 new RegistrationItem(  new  NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"zenzfsServerDowningPolicy"),
                "com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy.ServerDowningReportSnapin"
		  ),

		 new RegistrationItem(  new  NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"zenzfsServerDowningPolicy"),
                "com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy.ServerDowningNotificationBroadcastSnapin"
		  ),

		 new RegistrationItem(  new  NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"zenzfsServerDowningPolicy"),
                "com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy.ServerDowningNotificationTargetSnapin"
		  ),

		 new RegistrationItem(  new  NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"zenzfsServerDowningPolicy"),
                "com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy.ServerDowningConditionsSnapin"
		  ),


		 new RegistrationItem(  new  NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"zenzfsSetServerParamPolicy"),
                "com.novell.application.servman.admin.ndssnapins.classes.setcommands.SetCommandPageSnapin"
		  ),


		 new RegistrationItem(  new  NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"zenzfsServerScriptPolicy"),
                "com.novell.application.servman.admin.ndssnapins.classes.serverscriptpolicy.ScriptPolicyPageSnapin"
		  ),

		 new RegistrationItem(  new  NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"zenzfsScheduledDownPolicy"),
                "com.novell.application.servman.admin.ndssnapins.classes.scheduledownpolicy.ScheduleDownSnapin"
		  ),


		 new RegistrationItem(  new  NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"zenzfsTextFilePolicy"),
                "com.novell.application.servman.admin.ndssnapins.classes.textfilepolicy.TextFilePolicyPageSnapin"
		  ),


		 new RegistrationItem(  new  NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"zenzfsScheduledRunPolicy"),
                "com.novell.application.servman.admin.ndssnapins.classes.scheduledrunpolicy.ScheduledRunPageSnapin"
		  ),


		 new RegistrationItem(  new  NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"zenzfsNwSNMPCommunityStrings"),
                "com.novell.application.servman.admin.ndssnapins.classes.snmpcommunitypolicy.SnmpCommunityPolicySnapin"
		  ),

		 new RegistrationItem(  new  NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"zenzfsNwSNMPTrapTargetSchedule"),
                "com.novell.application.servman.admin.ndssnapins.classes.snmptraptargetschedule.SnmpTrapTargetScheduleSnapin"
		  ),

		 new RegistrationItem(  new  NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"zenzfsZFSPolicy"),
                "com.novell.application.servman.admin.ndssnapins.classes.zfspolicy.ZFSPolicyPageSnapin"
		  ),

		 new RegistrationItem(  new  NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"zenzfsZFSPolicy"),
                "com.novell.application.servman.admin.ndssnapins.classes.zfspolicy.ConfigurationPageSnapin"
		  ),

		 new RegistrationItem(new NamespaceTypeScope(Shell.SNAPIN_MENU, NDSNamespace.name, "NCP Server"), 
		  "com.novell.application.servman.admin.ndssnapins.classes.server.ZENforServerMenuSnapin"
			),		


		 new RegistrationItem(  new  NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"zenzfsZFSLicenseLocationPolicy"),
                "com.novell.application.servman.admin.ndssnapins.classes.locpolicyzfslicense.ZFSLicensePolicySnapin"
		  ),



		 new RegistrationItem( new NamespaceTypeScope(Shell.SNAPIN_POPUP_MENU, NDSNamespace.name, "NCP Server"), 
		  "com.novell.application.servman.admin.ndssnapins.classes.server.ZENforServerPopUpMenu"
			),

		 // the policy package pages and the packages associated with containers and servers
		 new RegistrationItem(new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "zenServerPackage"),
		  "com.novell.application.zenworks.admin.ndssnapins.classes.policypackage.NetWareServerPolicySnapin"),
		 new RegistrationItem(new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "zenServerPackage"),
		  "com.novell.application.zenworks.admin.ndssnapins.classes.policypackage.LinuxServerPolicySnapin"),
		 new RegistrationItem(new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "zenServerPackage"),
		  "com.novell.application.zenworks.admin.ndssnapins.classes.policypackage.AssociationSnapin"),
		 new RegistrationItem(new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "zenContainerPackage"),
		  "com.novell.application.zenworks.admin.ndssnapins.classes.policypackage.ContainerPolicySnapin"),
		 new RegistrationItem(new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "zenContainerPackage"),
		  "com.novell.application.zenworks.admin.ndssnapins.classes.policypackage.AssociationSnapin"),
		 new RegistrationItem(new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "Organization"),
		  "com.novell.application.zenworks.admin.ndssnapins.classes.policypackage.AssociatedPackageSnapin"),
		 new RegistrationItem(new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "Organization"),
		  "com.novell.application.zenworks.admin.ndssnapins.classes.policypackage.EffectivePolicySnapin"),
		 new RegistrationItem(new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "Organizational Unit"),
		  "com.novell.application.zenworks.admin.ndssnapins.classes.policypackage.AssociatedPackageSnapin"),
		 new RegistrationItem(new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "Organizational Unit"),
		  "com.novell.application.zenworks.admin.ndssnapins.classes.policypackage.EffectivePolicySnapin"),
		 new RegistrationItem(new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "NCP Server"),
		  "com.novell.application.zenworks.admin.ndssnapins.classes.policypackage.AssociatedPackageSnapin"),
		 new RegistrationItem(new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "NCP Server"),
		  "com.novell.application.zenworks.admin.ndssnapins.classes.policypackage.EffectivePolicySnapin"),

		 // the server policy and package reports of the log database
		 new RegistrationItem(new NamespaceTypeScope(Report.SNAPIN_TYPE, NDSNamespace.name, "zendbDatabase"),
		  "com.novell.application.servman.admin.ndssnapins.classes.reports.DiscoveredPolicyReport"),
		 new RegistrationItem(new NamespaceTypeScope(Report.SNAPIN_TYPE, NDSNamespace.name, "zendbDatabase"),
		  "com.novell.application.servman.admin.ndssnapins.classes.reports.DownPolicyReport"),
		 new RegistrationItem(new NamespaceTypeScope(Report.SNAPIN_TYPE, NDSNamespace.name, "zendbDatabase"),
		  "com.novell.application.servman.admin.ndssnapins.classes.reports.FailedPolicyReport"),
		 new RegistrationItem(new NamespaceTypeScope(Report.SNAPIN_TYPE, NDSNamespace.name, "zendbDatabase"),
		  "com.novell.application.servman.admin.ndssnapins.classes.reports.PackagesReport"),
		 new RegistrationItem(new NamespaceTypeScope(Report.SNAPIN_TYPE, NDSNamespace.name, "zendbDatabase"),
		  "com.novell.application.servman.admin.ndssnapins.classes.reports.SuccessfulPolicyReport"),
		 new RegistrationItem(new NamespaceTypeScope(Report.SNAPIN_TYPE, NDSNamespace.name, "zendbDatabase"),
		  "com.novell.application.servman.admin.ndssnapins.classes.reports.UnenforcablePolicyReport")
	};
	// Reached on Windows only; every slot of the array is filled by the initializer, so it holds
	// no null elements.
	return aReg;
    }
}
