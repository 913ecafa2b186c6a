/*
 * Supplies console icons for FTP namespace entries by mapping an object type name to an image from
 * uicommon. The ObjectEntry overload forwards only the entry's type name, so the icon never
 * depends on the entry's own name. initSnapin stores the shell taken from the console's init info.
 */
package com.novell.application.zenworks.ted.agents.ftp;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.DisplayIconSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;

import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/*===========================================================================
|  Description: Display icons for the FTP agent namespace
+==========================================================================*/
public class FTPNamespaceDisplayIconSnapin implements DisplayIconSnapin
{
    private Shell shell;

    private Hashtable imageCache = new Hashtable( 10 );

    static final CommDummyImageObserver io = new CommDummyImageObserver();

    public Icon getDisplayIcon( String entryName, String type )
    {
        ImageIcon icon = null;

        // The type name is compared with the FTPAgentNamespace constants; a null type would throw
        // NullPointerException here.
        if ( type.equals( FTPAgentNamespace.TYPE_FILE ) == true )
        {
            icon = uicommon.getImageIcon( "File.gif" );
        }
        else if ( type.equals( FTPAgentNamespace.TYPE_DIR ) == true )
        {
            icon = uicommon.getImageIcon( "folder.gif" );
        }
        else if ( type.equals( FTPAgentNamespace.TYPE_SYMBOLICLINK_FILE )
                                                                     == true )
        {
            icon = uicommon.getImageIcon( "SymbolicLink.gif" );
        }
        else
        {
            // Any type not matched above, such as the root type, gets the server image.
            icon = uicommon.getImageIcon( "NCP Server.gif" );
        }


        return icon;
    }

    public Icon getDisplayIcon( ObjectEntry oe )
    {
        // entryName is passed as null, so the type name alone picks the icon.
        return getDisplayIcon( null, oe.getObjectType().getName() );
    }

    public boolean doesIconChangePerEntry( ObjectType type )
    {
        return true;
    }

    public String getSnapinName()
    {
        return "Display Icon";
    }

    public String getSnapinDescription()
    {
        return "Display Icon";
    }

    public boolean initSnapin( InitSnapinInfo info )
    {
        shell = info.getShell();
        return true;
    }

    public void shutdownSnapin()
    {

    }
}
