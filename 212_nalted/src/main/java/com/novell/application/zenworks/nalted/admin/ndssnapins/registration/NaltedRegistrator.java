/*
 * Supplies the console with the snap-in classes this module registers, each paired with the scope
 * it applies to. getRegistration lists three items of its own: a page for Application objects, an
 * initialization snap-in and a service. It then appends the launcher items from
 * getApplicationLauncherRegistration through join, keeping the order of both.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.registration;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;

public class NaltedRegistrator implements Registration
{
    public NaltedRegistrator()
    {
    }

    public RegistrationItem[] getRegistration()
    {
        // This scope object is used only by the service item below; the other two items build
        // their own scopes.
        GlobalScope global = new GlobalScope(Shell.SNAPIN_SERVICE);
        RegistrationItem[] r = new RegistrationItem[]
                        {
                            new RegistrationItem( new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "App:Application"), "com.novell.application.zenworks.nalted.admin.ndssnapins.classes.application.ApplicationSiteListSnapin"),
                            new RegistrationItem( new GlobalScope(Shell.SNAPIN_INITIALIZATION), "com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution.SiteDistributionSnapin"),
                            new RegistrationItem( global, "com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution.DistributionAgentChangeListenerServiceSnapin")
                        };

        return join(r, getApplicationLauncherRegistration());
    }

    /**
     * Prefix prepended to every short class name below, so application.IconSnapin becomes
     * com.novell.application.zenworks.nal.snapins.application.IconSnapin.
     */
    private static final String NAL = "com.novell.application.zenworks.nal.snapins.";

    /**
     * Each entry becomes one page item on App:Application, added in array order; these 15 lead the
     * launcher list.
     */
    private static final String[] APPLICATION_PAGES = {
        "application.PackageInfoSnapin", "application.IconSnapin", "application.PropertiesSnapin", "application.IconsShortcutsSnapin",
        "application.ApplicationFilesSnapin",
        "application.RegistrySnapin", "application.INISettingsSnapin", "application.TextFilesSnapin",
        "application.EnvironmentVariablesSnapin", "application.MacrosSnapin",
        "application.SystemRequirementsAvailabilitySnapin", "application.FoldersSnapin",
        "application.FaultToleranceSnapin", "application.LoadBalancingSnapin", "application.ImagingSnapin"
    };

    /**
     * The application launcher's own snap-ins: the Application and Folder objects' pages, the creator, the
     * launcher menu, the Applications pages of users, workstations, groups and containers and
     * the launcher configuration page.
     */
    RegistrationItem[] getApplicationLauncherRegistration()
    {
        // Items are collected in a Vector and copied into an exactly sized array. The total is 28:
        // 15 application pages, one item each for folders, the creator and the menu, then four,
        // two and four items from the three name loops.
        java.util.Vector v = new java.util.Vector();
        NamespaceTypeScope appPage = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "App:Application");
        for (int i = 0; i < APPLICATION_PAGES.length; i++)
            v.addElement(new RegistrationItem(appPage, NAL + APPLICATION_PAGES[i]));
        v.addElement(new RegistrationItem(new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "App:Folders"), NAL + "folder.FolderFoldersSnapin"));
        v.addElement(new RegistrationItem(new NamespaceTypeScope("External Creator Snapin Type", NDSNamespace.name, "App:Application"), NAL + "application.ExternalAppObjCreatorSnapin"));
        v.addElement(new RegistrationItem(new NamespaceScope(Shell.SNAPIN_MENU, NDSNamespace.name), NAL + "application.NALMenuSnapin"));
        // User and Workstation appear here and again in the configured list, so each gets both an
        // associations page and a configuration page.
        String[] leaves = { "User", "Workstation", "Group", "Workstation Group" };
        for (int i = 0; i < leaves.length; i++)
            v.addElement(new RegistrationItem(new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, leaves[i]), NAL + "shared.AssociationsUserWSSnapin"));
        String[] containers = { "Organization", "Organizational Unit" };
        for (int i = 0; i < containers.length; i++)
            v.addElement(new RegistrationItem(new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, containers[i]), NAL + "shared.AssociationsContainersSnapin"));
        String[] configured = { "User", "Workstation", "Organization", "Organizational Unit" };
        for (int i = 0; i < configured.length; i++)
            v.addElement(new RegistrationItem(new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, configured[i]), NAL + "shared.LauncherConfigSnapin"));
        RegistrationItem[] items = new RegistrationItem[v.size()];
        v.copyInto(items);
        return items;
    }

    private static RegistrationItem[] join(RegistrationItem[] a, RegistrationItem[] b)
    {
        // The result has length a.length + b.length with a's items first; 3 items from
        // getRegistration plus 28 launcher items give 31.
        RegistrationItem[] r = new RegistrationItem[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
