/*
 * Supplies the management console with the snap-in classes this package contributes, each tied to
 * the scope in which it applies. The single method first builds scope objects, then pairs each one
 * with a fully qualified class name in a RegistrationItem array that it returns. Some scopes are
 * global, some cover a whole namespace, and some are narrowed to one directory object type such as
 * "zentedDistributor2". Several scope objects are shared by more than one entry, and several class
 * names appear under more than one scope, so one snap-in can serve pages or menus for different
 * object types. No state is kept between calls: every call builds a fresh set of scopes and a
 * fresh array.
 */
package com.novell.application.zenworks.ted.admin.registration;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.MultiSelectNamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;

/**
 * Implements the console's Registration contract. It holds no fields, so any instance returns the
 * same registrations.
 */
public class TEDRegistrator implements Registration
{

    /**
     * Builds and returns 68 registration entries. The scopes are local variables, so nothing is
     * cached and repeated calls yield equal but separate arrays. The service scope built just
     * below takes only a scope type and no namespace, unlike most scopes here.
     */
    public RegistrationItem[] getRegistration()
    {
        //Management Console Registration
        GlobalScope gscope = new GlobalScope(Shell.SNAPIN_SERVICE);
        // Namespace-wide menu scope with no object type, so the wizard menu entry registered on it
        // is not limited to one kind of directory object.
        NamespaceScope menuScope = new NamespaceScope(Shell.SNAPIN_MENU, NDSNamespace.name);
        // Each property-page scope pairs Shell.SNAPIN_PAGE with the directory namespace and one
        // object type string. The entries below attach between one and five page snap-ins to each
        // of these scopes.
        NamespaceTypeScope distributorsPageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "zentedDistributor2");
        NamespaceTypeScope subscriberPageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "zentedSubscriber2");
        // External subscriber pages reuse TransceiverChannelsPageSnapin from the subscriber pages,
        // but have their own identification and address pages, three pages in all.
        NamespaceTypeScope extSubscriberPageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "zentedExternalSubscriber2");
        NamespaceTypeScope distributionPageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "zentedDistribution2");
        NamespaceTypeScope channelPageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "zentedChannel2");
        // Four of the five policy pages reuse classes registered elsewhere: MessagingPageSnapin,
        // VariablesPageSnapin and both schedule pages. Only PolicyGeneralSettingsPageSnapin is
        // unique to this scope.
        NamespaceTypeScope policyPageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "zentedPolicy2");
        // Unlike the other page scopes, this one targets a type without the "zented" prefix and
        // carries a single page, DatabasePolicySnapin.
        NamespaceTypeScope dnsPolicyPageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "zenlocDatabaseLocationPolicy");

        // menu scopes for distributors, channels, subscribers and distributions
        NamespaceTypeScope distributorsMenu = new NamespaceTypeScope(Shell.SNAPIN_MENU, NDSNamespace.name, "zentedDistributor2");
        // Popup-menu twin of the scope above. Each menu action below is registered once for
        // SNAPIN_MENU and once for SNAPIN_POPUP_MENU, so both menu kinds get it.
        NamespaceTypeScope distributorsPopupMenu = new NamespaceTypeScope(Shell.SNAPIN_POPUP_MENU, NDSNamespace.name, "zentedDistributor2");
        // Multi-select scopes take no object type, only the menu kind and namespace. The
        // distributor notify and certificate snap-ins are registered on this pair as well as on
        // the typed distributor scopes.
        MultiSelectNamespaceScope multiMenuScope = new MultiSelectNamespaceScope(Shell.SNAPIN_MENU, NDSNamespace.name);
        MultiSelectNamespaceScope multiPopupscope = new MultiSelectNamespaceScope(Shell.SNAPIN_POPUP_MENU, NDSNamespace.name);
        NamespaceTypeScope transceiverMenu = new NamespaceTypeScope(Shell.SNAPIN_MENU, NDSNamespace.name, "zentedChannel2");
        NamespaceTypeScope transceiverPopupMenu = new NamespaceTypeScope(Shell.SNAPIN_POPUP_MENU, NDSNamespace.name, "zentedChannel2");
        MultiSelectNamespaceScope multiMenuScope2 = new MultiSelectNamespaceScope(Shell.SNAPIN_MENU, NDSNamespace.name);
        MultiSelectNamespaceScope multiPopupscope2 = new MultiSelectNamespaceScope(Shell.SNAPIN_POPUP_MENU, NDSNamespace.name);
        // The subscriber menu scopes carry both the certificate-resolving snap-in and the
        // reporting menu snap-ins, so each of these scope objects is shared by two entries.
        NamespaceTypeScope multiSubscriberMenu = new NamespaceTypeScope(Shell.SNAPIN_MENU, NDSNamespace.name, "zentedSubscriber2");
        NamespaceTypeScope multiSubscriberPopupMenu = new NamespaceTypeScope(Shell.SNAPIN_POPUP_MENU, NDSNamespace.name, "zentedSubscriber2");
        // A second multi-select pair built the same way as the distributor pair, used here only
        // for the subscriber certificate entries.
        MultiSelectNamespaceScope multiSubscriberMenuScope = new MultiSelectNamespaceScope(Shell.SNAPIN_MENU, NDSNamespace.name);
        MultiSelectNamespaceScope multiSubscriberPopupscope = new MultiSelectNamespaceScope(Shell.SNAPIN_POPUP_MENU, NDSNamespace.name);

        // External subscribers get the certificate action on both menu kinds but no reporting
        // menu, unlike regular subscribers.
        NamespaceTypeScope extSubscriberMenu = new NamespaceTypeScope(Shell.SNAPIN_MENU, NDSNamespace.name, "zentedExternalSubscriber2");
        NamespaceTypeScope extSubscriberPopupMenu = new NamespaceTypeScope(Shell.SNAPIN_POPUP_MENU, NDSNamespace.name, "zentedExternalSubscriber2");


        // Distribution menus carry only the reporting menu snap-ins: ReportingMenuSnapin on the
        // menu scope and ReportingPopupSnapin on the popup scope.
        NamespaceTypeScope distributionsMenu = new NamespaceTypeScope(Shell.SNAPIN_MENU, NDSNamespace.name, "zentedDistribution2");
        NamespaceTypeScope distributionsPopupMenu = new NamespaceTypeScope(Shell.SNAPIN_POPUP_MENU, NDSNamespace.name, "zentedDistribution2");


        // Reporting scopes use the literal "ZEN_REPORTING" as their scope type instead of a Shell
        // constant, so the compiler cannot check its spelling. The SD and DT scopes each get the
        // same four report classes, SD for distributions and DT for database objects, while SS
        // gets one subscriber report.
        NamespaceTypeScope reportingMenuSD = new NamespaceTypeScope("ZEN_REPORTING", NDSNamespace.name, "zentedDistribution2");
        NamespaceTypeScope reportingMenuSS = new NamespaceTypeScope("ZEN_REPORTING", NDSNamespace.name, "zentedSubscriber2");
        NamespaceTypeScope reportingMenuDT = new NamespaceTypeScope("ZEN_REPORTING", NDSNamespace.name, "zendbDatabase");


        // Database object menus hold both the reporting menu snap-ins and the purge snap-ins, so
        // these two scope objects are reused across four entries.
        NamespaceTypeScope dbPurgeMenu = new NamespaceTypeScope(Shell.SNAPIN_MENU, NDSNamespace.name, "zendbDatabase");
        NamespaceTypeScope dbPurgePopupMenu = new NamespaceTypeScope(Shell.SNAPIN_POPUP_MENU, NDSNamespace.name, "zendbDatabase");


        // this is for update the tree icon by server.
        NamespaceScope serverIcons = new NamespaceScope(Shell.SNAPIN_DISPLAYICON, "ServerNamespace");


        // Creator panel scopes also use a literal scope type. There is one per creatable object
        // type, and channels get BlankCreatorSnapinPanel rather than a panel of their own.
        NamespaceTypeScope distPanel = new NamespaceTypeScope("Creator Snapin Panel Type", NDSNamespace.name, "zentedDistribution2");
        NamespaceTypeScope distributorPanel = new NamespaceTypeScope("Creator Snapin Panel Type", NDSNamespace.name, "zentedDistributor2");
        NamespaceTypeScope subscriberPanel = new NamespaceTypeScope("Creator Snapin Panel Type", NDSNamespace.name, "zentedSubscriber2");
        NamespaceTypeScope extSubscriberPanel = new NamespaceTypeScope("Creator Snapin Panel Type", NDSNamespace.name, "zentedExternalSubscriber2");
        NamespaceTypeScope channelPanel = new NamespaceTypeScope("Creator Snapin Panel Type", NDSNamespace.name, "zentedChannel2");

        NamespaceTypeScope distributorExternalPanel = new NamespaceTypeScope("External Creator Snapin Type", NDSNamespace.name, "zentedDistributor2");
        NamespaceTypeScope subscriberExternalPanel = new NamespaceTypeScope("External Creator Snapin Type", NDSNamespace.name, "zentedSubscriber2");

        // Initialization scope, used by the first entry in the returned array.
        GlobalScope gscope2 = new GlobalScope(Shell.SNAPIN_INITIALIZATION);

        // Display-icon scope keyed to the literal namespace name "FTPAgentNamespace" rather than
        // the directory namespace. The server icon scope works the same way with
        // "ServerNamespace".
        NamespaceScope ftpServerIcons = new NamespaceScope(Shell.SNAPIN_DISPLAYICON, "FTPAgentNamespace");


        // Each entry pairs a scope with a class name given as a string, so a renamed or moved
        // snap-in class is not caught at compile time and has to be updated here by hand. A class
        // may appear under several scopes, and each pairing is a separate entry. The 68 entries
        // break down as: 2 global entries, 27 property pages including the database policy, 14
        // distributor and subscriber menu entries, 1 wizard menu, 1 server icon, 5 creator panels,
        // 13 reporting entries, 2 reporting and 2 purge entries for databases, and 1 FTP icon.
        RegistrationItem[] ret = {
                new RegistrationItem(gscope2, "com.novell.application.zenworks.ted.admin.ndssnapins.TEDInitializationSnapin"),

                new RegistrationItem(gscope, "com.novell.application.zenworks.ted.admin.ndssnapins.TEDServiceSnapin"),

                new RegistrationItem(distributionPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.DistributionIdentificationPageSnapin"),
                new RegistrationItem(distributionPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.DistributionChannelsPageSnapin"),
                new RegistrationItem(distributionPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.DistributionAgentPageSnapin"),
                new RegistrationItem(distributionPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.DistributionSchedulePageSnapin"),

                new RegistrationItem(channelPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.ChannelIdentificationPageSnapin"),
                new RegistrationItem(channelPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.ChannelDistributionsPageSnapin"),
                new RegistrationItem(channelPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.ChannelTransceiversPageSnapin"),
                new RegistrationItem(channelPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.ChannelSchedulePageSnapin"),

                new RegistrationItem(subscriberPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.TransceiverIdentificationPageSnapin"),
                new RegistrationItem(subscriberPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.TransceiverChannelsPageSnapin"),
                new RegistrationItem(subscriberPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.TransceiverSchedulePageSnapin"),
                new RegistrationItem(subscriberPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.VariablesPageSnapin"),
                new RegistrationItem(subscriberPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.MessagingPageSnapin"),

                new RegistrationItem(extSubscriberPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.ExtSubscriberIdentificationPageSnapin"),
                new RegistrationItem(extSubscriberPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.TransceiverChannelsPageSnapin"),
                new RegistrationItem(extSubscriberPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.ExtSubscriberAddressPageSnapin"),

                new RegistrationItem(distributorsPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.DistributorIdentificationPageSnapin"),
                new RegistrationItem(distributorsPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.DistributorDistributionsPageSnapin"),
                new RegistrationItem(distributorsPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.DistributorProxiesPageSnapin"),
                new RegistrationItem(distributorsPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.DistributorRefreshSchedulePageSnapin"),
                new RegistrationItem(distributorsPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.MessagingPageSnapin"),


                new RegistrationItem(policyPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.PolicyGeneralSettingsPageSnapin"),
                new RegistrationItem(policyPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.MessagingPageSnapin"),

                new RegistrationItem(policyPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.VariablesPageSnapin"),
                new RegistrationItem(policyPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.DistributorRefreshSchedulePageSnapin"),
                new RegistrationItem(policyPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.TransceiverSchedulePageSnapin"),

                new RegistrationItem(dnsPolicyPageScope, "com.novell.application.zenworks.ted.admin.ndssnapins.DatabasePolicySnapin"),

                // This is to support the force refresh action on the Distributor object
                new RegistrationItem(distributorsMenu, "com.novell.application.zenworks.ted.admin.ndssnapins.NotifyDistributorMenuSnapin"),
                new RegistrationItem(distributorsPopupMenu, "com.novell.application.zenworks.ted.admin.ndssnapins.NotifyDistributorMenuSnapin"),
                new RegistrationItem(multiMenuScope, "com.novell.application.zenworks.ted.admin.ndssnapins.NotifyDistributorMenuSnapin"),
                new RegistrationItem(multiPopupscope, "com.novell.application.zenworks.ted.admin.ndssnapins.NotifyDistributorMenuSnapin"),

                // this is to support the Resolve Certificate action on the Subscriber object
                new RegistrationItem(multiSubscriberMenu, "com.novell.application.zenworks.ted.admin.ndssnapins.ResolveCertificatesMenuSnapin"),
                new RegistrationItem(multiSubscriberPopupMenu, "com.novell.application.zenworks.ted.admin.ndssnapins.ResolveCertificatesMenuSnapin"),
                new RegistrationItem(extSubscriberMenu, "com.novell.application.zenworks.ted.admin.ndssnapins.ResolveCertificatesMenuSnapin"),
                new RegistrationItem(extSubscriberPopupMenu, "com.novell.application.zenworks.ted.admin.ndssnapins.ResolveCertificatesMenuSnapin"),
                new RegistrationItem(multiSubscriberMenuScope, "com.novell.application.zenworks.ted.admin.ndssnapins.ResolveCertificatesMenuSnapin"),
                new RegistrationItem(multiSubscriberPopupscope, "com.novell.application.zenworks.ted.admin.ndssnapins.ResolveCertificatesMenuSnapin"),

                new RegistrationItem(distributorsMenu, "com.novell.application.zenworks.ted.admin.ndssnapins.ResolveCertificatesMenuSnapin"),
                new RegistrationItem(distributorsPopupMenu, "com.novell.application.zenworks.ted.admin.ndssnapins.ResolveCertificatesMenuSnapin"),
                new RegistrationItem(multiMenuScope, "com.novell.application.zenworks.ted.admin.ndssnapins.ResolveCertificatesMenuSnapin"),
                new RegistrationItem(multiPopupscope, "com.novell.application.zenworks.ted.admin.ndssnapins.ResolveCertificatesMenuSnapin"),

                // This is registered to invoke the new distribution's creation wizard from left menu
                new RegistrationItem(menuScope, "com.novell.application.zenworks.ted.admin.mdwizard.MDWizardMenuSnapin"),

                new RegistrationItem(serverIcons, "com.novell.admin.ndscommon.snapins.NDSNamespaceSnapins"),

                // This will provide the distribution creation ability from create wizard
                new RegistrationItem(distPanel, "com.novell.application.zenworks.ted.admin.ndssnapins.DistributionCreatorSnapinPanel"),

                new RegistrationItem(distributorPanel, "com.novell.application.zenworks.ted.admin.ndssnapins.DistributorCreatorSnapinPanel"),
                new RegistrationItem(subscriberPanel, "com.novell.application.zenworks.ted.admin.ndssnapins.SubscriberCreatorSnapinPanel"),
                new RegistrationItem(extSubscriberPanel, "com.novell.application.zenworks.ted.admin.ndssnapins.ExtSubscriberCreatorSnapinPanel"),

                new RegistrationItem(channelPanel, "com.novell.application.zenworks.ted.admin.ndssnapins.BlankCreatorSnapinPanel"),


                // for reporting, adding the menuitem to the context menu
                new RegistrationItem(distributionsMenu, "com.novell.application.zenworks.ted.admin.ndssnapins.ReportingMenuSnapin"),
                new RegistrationItem(distributionsPopupMenu, "com.novell.application.zenworks.ted.admin.ndssnapins.ReportingPopupSnapin"),
                new RegistrationItem(multiSubscriberMenu, "com.novell.application.zenworks.ted.admin.ndssnapins.ReportingMenuSnapin"),
                new RegistrationItem(multiSubscriberPopupMenu, "com.novell.application.zenworks.ted.admin.ndssnapins.ReportingPopupSnapin"),
                new RegistrationItem(reportingMenuSD, "com.novell.application.zenworks.ted.admin.ndssnapins.DistributionDetailReport"),
                new RegistrationItem(reportingMenuSD, "com.novell.application.zenworks.ted.admin.ndssnapins.SubscriberDetailReport"),
                new RegistrationItem(reportingMenuSD, "com.novell.application.zenworks.ted.admin.ndssnapins.RevisionHistoryReport"), 
                new RegistrationItem(reportingMenuSD, "com.novell.application.zenworks.ted.admin.ndssnapins.RevisionHistoryFailuresReport"), 
                new RegistrationItem(reportingMenuSS, "com.novell.application.zenworks.ted.admin.ndssnapins.SubscriberDistributionDetailReport"), 
                new RegistrationItem(reportingMenuDT, "com.novell.application.zenworks.ted.admin.ndssnapins.DistributionDetailReport"), 
                new RegistrationItem(reportingMenuDT, "com.novell.application.zenworks.ted.admin.ndssnapins.SubscriberDetailReport"), 
                new RegistrationItem(reportingMenuDT, "com.novell.application.zenworks.ted.admin.ndssnapins.RevisionHistoryReport"), 
                new RegistrationItem(reportingMenuDT, "com.novell.application.zenworks.ted.admin.ndssnapins.RevisionHistoryFailuresReport"), 

                // the reporting menu item of a database object, for the reports registered on it
                new RegistrationItem(dbPurgeMenu, "com.novell.application.zenworks.ted.admin.ndssnapins.ReportingMenuSnapin"),
                new RegistrationItem(dbPurgePopupMenu, "com.novell.application.zenworks.ted.admin.ndssnapins.ReportingPopupSnapin"),

                // for db purge
                new RegistrationItem(dbPurgeMenu, "com.novell.application.zenworks.ted.admin.ndssnapins.DBPurgeMenuSnapin"),
                new RegistrationItem(dbPurgePopupMenu, "com.novell.application.zenworks.ted.admin.ndssnapins.DBPurgePopupSnapin"),

                new RegistrationItem(ftpServerIcons, "com.novell.application.zenworks.ted.agents.ftp.FTPNamespaceDisplayIconSnapin"),
        };

        // The array is handed to the caller as built. No entries are filtered or merged, so
        // repeated class names stay as separate registrations.
        return ret;


    }
}
