package com.novell.rconsole;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;

/**
 * This class registers the RConsoleMenuSnapin and the
 * RConsolePopupMenuSnapin with ConsoleOne.
 */

    public class RConsoleRegistration
        implements Registration
    {
        // Data Members
        private static final String NCP_SERVER = "NCP Server";

    /**
     * This method registers the SNAPIN_MENU and SNAPIN_POPUP_MENU
     * snapins for NCP Server objects.
     *
     * @return RegistrationItem[]
     */
    public RegistrationItem[] getRegistration()
    {
        // Both snapins share one scope: NDS objects of type "NCP Server". NCP_SERVER must match
        // the type name that RConsoleMenuSnapin tests. The class names are plain strings, so the
        // compiler does not check them.
        return new RegistrationItem[]
        {
            new RegistrationItem( new NamespaceTypeScope( Shell.SNAPIN_MENU, NDSNamespace.name, NCP_SERVER ),
                                  "com.novell.rconsole.RConsoleMenuSnapin" ),


            new RegistrationItem( new NamespaceTypeScope( Shell.SNAPIN_POPUP_MENU, NDSNamespace.name, NCP_SERVER ),
                                  "com.novell.rconsole.RConsolePopupMenuSnapin" )
        };

    }


}  //RConsoleRegistration
