package com.novell.admin.registration;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;

/**
 * Registers the directory namespace over JNDI, the default access method (-dsaccess jndi). Its
 * initSnapin declines any other access method, which leaves the tree to the JClient namespace
 * that JClientRegistrator registers.
 */
public class JNDIRegistrator implements Registration
{
    public RegistrationItem[] getRegistration()
    {
        NamespaceTypeScope nstScope = new NamespaceTypeScope( Shell.SNAPIN_NAMESPACE, "PlaceholderNamespace", "NovellTheNetwork" );

        return new RegistrationItem[]
        {
            new RegistrationItem( nstScope, "com.novell.admin.ns.nds.jndi.NDSNamespaceImpl", null, NDSNamespace.name ),//$NON-NLS-1$
        };
    }
}
