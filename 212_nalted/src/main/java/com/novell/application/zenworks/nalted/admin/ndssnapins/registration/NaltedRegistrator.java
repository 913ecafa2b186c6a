package com.novell.application.zenworks.nalted.admin.ndssnapins.registration;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;

/**
 * Registers this module's snapins with the console.
 */
public class NaltedRegistrator implements Registration
{
    public NaltedRegistrator()
    {
    }

    public RegistrationItem[] getRegistration()
    {
        GlobalScope global = new GlobalScope(Shell.SNAPIN_SERVICE);
        // The first entry applies only as a page on NDS objects of class "App:Application". The
        // other two are registered in global scope as services.
        RegistrationItem[] r = new RegistrationItem[]
                        {
                            new RegistrationItem( new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "App:Application"), "com.novell.application.zenworks.nalted.admin.ndssnapins.classes.application.ApplicationSiteListSnapin"),
                            new RegistrationItem( global, "com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution.SiteDistributionSnapin"),
                            new RegistrationItem( global, "com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution.DistributionAgentChangeListenerServiceSnapin")
                        };

        return r;
    }
}
