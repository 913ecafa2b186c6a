/*
 * Returns a fixed table of registration items, each pairing a scope, made of the kind of extension
 * point, a namespace name and where needed an object type or view, with a class named by string.
 * Two items register namespaces themselves: the directory one under a placeholder namespace type
 * and the file-system one in a global scope. The other eighteen attach file-system snap-ins.
 * Because every class is named by string, renaming one of them means editing this table too.
 */
package com.novell.admin.registration;

import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.NamespaceContainerTypesScope;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.snapin.scope.NamespaceViewScope;

/**
 * Registers the directory namespace over JNDI, the default access method (-dsaccess jndi). Its
 * initSnapin declines any other access method, which leaves the tree to the JClient namespace
 * that JClientRegistrator registers. The server file system, also reached over JNDI, comes with
 * its snap-ins: an NDS Volume opens onto its files.
 */
public class JNDIRegistrator implements Registration
{
    /**
     * Builds a new array on each call.
     */
    public RegistrationItem[] getRegistration()
    {
        // Only the directory namespace item uses this scope; its namespace and type names are
        // plain strings rather than constants.
        NamespaceTypeScope nstScope = new NamespaceTypeScope( Shell.SNAPIN_NAMESPACE, "PlaceholderNamespace", "NovellTheNetwork" );

        // Several classes appear more than once: DetailsViewSnapin is mapped both to the
        // directory's "Volume" type and to the container-types scope of the file-system namespace;
        // AttributeSnapin adds a page for both "File" and "Directory"; Cut, Delete, Purge and
        // Salvage each get a toolbar item and a menu item, while Create gets only a toolbar item.
        // The two namespace items take four arguments, a null third one and the namespace name,
        // while snap-in items take only scope and class. The deleted-file popup is scoped to the
        // view named "Deleted File View".
        return new RegistrationItem[]
        {
            new RegistrationItem( nstScope, "com.novell.admin.ns.nds.jndi.NDSNamespaceImpl", null, NDSNamespace.name ),//$NON-NLS-1$
            new RegistrationItem( new GlobalScope( Shell.SNAPIN_NAMESPACE ), "com.novell.admin.ns.fs.nw.jndi.NWFSNamespaceImpl", null, FSNamespace.name ),//$NON-NLS-1$
            new RegistrationItem( new NamespaceTypeScope( Shell.SNAPIN_MAP_OBJECTENTRY, NDSNamespace.name, "Volume" ), "com.novell.admin.fssnapins.FileSystemFederationSnapin" ),//$NON-NLS-1$
            new RegistrationItem( new NamespaceTypeScope( Shell.SNAPIN_VIEW, NDSNamespace.name, "Volume" ), "com.novell.admin.fssnapins.DetailsViewSnapin" ),//$NON-NLS-1$
            new RegistrationItem( new NamespaceContainerTypesScope( Shell.SNAPIN_VIEW, FSNamespace.name ), "com.novell.admin.fssnapins.DetailsViewSnapin" ),//$NON-NLS-1$
            new RegistrationItem( new NamespaceContainerTypesScope( Shell.SNAPIN_VIEW, FSNamespace.name ), "com.novell.admin.fssnapins.DeletedFilesViewSnapin" ),//$NON-NLS-1$
            new RegistrationItem( new NamespaceViewScope( Shell.SNAPIN_POPUP_MENU, FSNamespace.name, "Deleted File View" ), "com.novell.admin.fssnapins.DeletedFileViewPopupSnapin" ),//$NON-NLS-1$
            new RegistrationItem( new NamespaceTypeScope( Shell.SNAPIN_PAGE, FSNamespace.name, "File" ), "com.novell.admin.fssnapins.FileFactsSnapin" ),//$NON-NLS-1$
            new RegistrationItem( new NamespaceTypeScope( Shell.SNAPIN_PAGE, FSNamespace.name, "File" ), "com.novell.admin.fssnapins.AttributeSnapin" ),//$NON-NLS-1$
            new RegistrationItem( new NamespaceTypeScope( Shell.SNAPIN_PAGE, FSNamespace.name, "Directory" ), "com.novell.admin.fssnapins.DirectoryFactsSnapin" ),//$NON-NLS-1$
            new RegistrationItem( new NamespaceTypeScope( Shell.SNAPIN_PAGE, FSNamespace.name, "Directory" ), "com.novell.admin.fssnapins.AttributeSnapin" ),//$NON-NLS-1$
            new RegistrationItem( new NamespaceScope( Shell.SNAPIN_TOOLBARITEM, FSNamespace.name ), "com.novell.admin.fssnapins.FileSystemCreateSnapin" ),//$NON-NLS-1$
            new RegistrationItem( new NamespaceScope( Shell.SNAPIN_TOOLBARITEM, FSNamespace.name ), "com.novell.admin.fssnapins.FileSystemCutSnapin" ),//$NON-NLS-1$
            new RegistrationItem( new NamespaceScope( Shell.SNAPIN_MENU, FSNamespace.name ), "com.novell.admin.fssnapins.FileSystemCutSnapin" ),//$NON-NLS-1$
            new RegistrationItem( new NamespaceScope( Shell.SNAPIN_TOOLBARITEM, FSNamespace.name ), "com.novell.admin.fssnapins.FileSystemDeleteSnapin" ),//$NON-NLS-1$
            new RegistrationItem( new NamespaceScope( Shell.SNAPIN_MENU, FSNamespace.name ), "com.novell.admin.fssnapins.FileSystemDeleteSnapin" ),//$NON-NLS-1$
            new RegistrationItem( new NamespaceScope( Shell.SNAPIN_TOOLBARITEM, FSNamespace.name ), "com.novell.admin.fssnapins.FileSystemPurgeSnapin" ),//$NON-NLS-1$
            new RegistrationItem( new NamespaceScope( Shell.SNAPIN_MENU, FSNamespace.name ), "com.novell.admin.fssnapins.FileSystemPurgeSnapin" ),//$NON-NLS-1$
            new RegistrationItem( new NamespaceScope( Shell.SNAPIN_TOOLBARITEM, FSNamespace.name ), "com.novell.admin.fssnapins.FileSystemSalvageSnapin" ),//$NON-NLS-1$
            new RegistrationItem( new NamespaceScope( Shell.SNAPIN_MENU, FSNamespace.name ), "com.novell.admin.fssnapins.FileSystemSalvageSnapin" ),//$NON-NLS-1$
        };
    }
}
