package com.novell.admin.registration;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nw.NetWareNamespace;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceContainerTypesScope;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;

/**
 * Provides registration information about ConsoleOne itself
 * So that ConsoleOne can customize itself
 * Particularly important for customizing menus and toolbars.
 */
public class JClientRegistrator implements Registration
{
    /**
     * This information is used internally by ConsoleOne and describes
     * how the system should be customized.
     */
    public RegistrationItem[] getRegistration()
    {
        // Both namespace implementations below share this type scope. The last argument tells them
        // apart by namespace name.
        NamespaceTypeScope nstScope = new NamespaceTypeScope( Shell.SNAPIN_NAMESPACE, "PlaceholderNamespace", "NovellTheNetwork" );
        // The authentication snapins are registered for the popup menu and the menu of the trees
        // of the NetWare namespace, and for the menu of the NDS namespace. The unauthentication
        // snapin is registered only under NDS.
        NamespaceTypeScope nwTreePopupScope = new NamespaceTypeScope( Shell.SNAPIN_POPUP_MENU, NetWareNamespace.name, "Tree" );
        NamespaceTypeScope nwTreeMenuScope = new NamespaceTypeScope( Shell.SNAPIN_MENU, NetWareNamespace.name, "Tree" );
        NamespaceScope ndsNamespaceToolbarScope = new NamespaceScope( Shell.SNAPIN_TOOLBARITEM, NDSNamespace.name );
        NamespaceScope ndsNamespaceScope = new NamespaceScope( Shell.SNAPIN_MENU, NDSNamespace.name );
        // One snapin class supplies both the icon and the display name for NetWare namespace
        // objects.
        NamespaceScope nwIconScope = new NamespaceScope( Shell.SNAPIN_DISPLAYICON, NetWareNamespace.name );
        NamespaceScope nwDisplayNameScope = new NamespaceScope( Shell.SNAPIN_DISPLAYNAME, NetWareNamespace.name );
        NamespaceTypeScope nwObjectEntryScope = new NamespaceTypeScope( Shell.SNAPIN_MAP_OBJECTENTRY, NetWareNamespace.name, "Tree" );

        // Class names are plain strings, so the compiler does not check them. Renaming a snapin
        // class means changing it here too.
        return new RegistrationItem[]
        {
            new RegistrationItem( nstScope, "com.novell.admin.ns.nds.jclient.NDSNamespaceImpl", null, NDSNamespace.name ),//$NON-NLS-1$
            new RegistrationItem( nstScope, "com.novell.admin.ns.nw.jclient.NetWareNamespaceImpl", null, NetWareNamespace.name ),//$NON-NLS-1$

            new RegistrationItem( nwTreePopupScope, "com.novell.admin.ndscommon.snapins.NDSAuthenticatePopupSnapin" ),//$NON-NLS-1$
            new RegistrationItem( nwTreeMenuScope, "com.novell.admin.ndscommon.snapins.NDSAuthenticationMenuSnapin" ),//$NON-NLS-1$
            new RegistrationItem( ndsNamespaceScope, "com.novell.admin.ndscommon.snapins.NDSAuthenticationMenuSnapin" ),//$NON-NLS-1$
            new RegistrationItem( ndsNamespaceToolbarScope, "com.novell.admin.ndscommon.snapins.NDSUnAuthenticationToolbarMenuSnapin" ),//$NON-NLS-1$
            new RegistrationItem( ndsNamespaceScope, "com.novell.admin.ndscommon.snapins.NDSUnAuthenticationToolbarMenuSnapin" ),//$NON-NLS-1$

            new RegistrationItem( new NamespaceContainerTypesScope( Shell.SNAPIN_VIEW, NetWareNamespace.name ), "com.novell.application.console.consolesnapins.ConsoleView" ),//$NON-NLS-1$
            new RegistrationItem( nwIconScope, "com.novell.admin.nwcommon.snapins.NWNamespaceSnapins" ),//$NON-NLS-1$
            new RegistrationItem( nwDisplayNameScope, "com.novell.admin.nwcommon.snapins.NWNamespaceSnapins" )//$NON-NLS-1$
        };
    }
}
