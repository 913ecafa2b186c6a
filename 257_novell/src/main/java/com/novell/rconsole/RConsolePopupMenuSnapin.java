package com.novell.rconsole;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.application.console.snapin.DefaultMenuItem;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JMenuItem;

/**
 * This Snapin will add a menu item to the Popup menu of ConsoleOne.  When
 * selected this item launches RConsoleJ on the selected NCP server.  This is
 * the Popup Snapin code.
 *
 */

    public final class RConsolePopupMenuSnapin
        implements ActionListener, PopupMenuSnapin
    {
        // Data members
        private Shell shell;
        /**
         * Static, so it is shared by all instances and reloaded by each constructor.
         */
        private static ResourceBundle resources = null;

        /**
         * Replaced on every getMenuItems call. actionPerformed reacts only to the item from the
         * latest call.
         */
        private JMenuItem rconsoleMenuItem;


    /*
     * Constructor - Creates an instance of this class and calls initResources()
     * which reads the strings file for Localization
     */
    public RConsolePopupMenuSnapin()
    {
        initResources();
    }

    public String getSnapinName()
    {
        String snapinName = null;

        try
        {
            snapinName = resources.getString( "psnapinName" );
        }
        catch ( MissingResourceException e1 )
        {
            // Empty
        }

        return snapinName;
    }

    public String getSnapinDescription()
    {
        String snapinDescription = null;

        try
        {
            snapinDescription = resources.getString( "psnapinDesc" );
        }
        catch ( MissingResourceException e1 )
        {
            // Empty
        }

        return snapinDescription;
    }

    public boolean initSnapin( InitSnapinInfo info )
    {
        // No selection listener is added, so the enabled state of this item is never changed here.
        // The registration scope limits the popup to NCP Server objects.
        shell = info.getShell();

        return true;
    }

    /**
     * Nothing to undo, since initSnapin adds no listener.
     */
    public void shutdownSnapin()
    {
        // Empty
    }

    /**
     * Accessor method to the menu location.
     * @return Returns a String.
     */
    public String getMenuLocation()
    {
        return "";
    }

    /**
     * Accessor method to the Menu Items.  The menu item is created on each call.
     */
    public JMenuItem[] getMenuItems()
    {
        String item;

        try
        {
            // Created before the lookup, so the item exists even when "appName" is missing.
            rconsoleMenuItem = new DefaultMenuItem();
            item = resources.getString( "appName" );
        }
        catch ( MissingResourceException e1 )
        {
            // A missing "appName" leaves the item text null.
            item = null;
        }

        Loc.setText( rconsoleMenuItem , item );
        rconsoleMenuItem.addActionListener( this );
        JMenuItem[] menuitems = { rconsoleMenuItem };
        return menuitems;
    }

    public void actionPerformed( ActionEvent event )
    {
        if ( event.getSource() == rconsoleMenuItem )
        {
            ObjectEntry oe = null;
            NDSNamespace nds = null;

            ObjectEntryEnumeration oee = shell.getCurrentSelections().elements();
            while ( oee.hasMoreElements() )
            {
                try
                {
                    // Every selected object is cast to the NDS namespace and read for its "Network
                    // Address" attribute.
                    oe = (ObjectEntry)oee.next();
                    nds = (NDSNamespace)oe.getObjectType().getNamespace();

                    String attrs[] = {"Network Address"};
                    ObjectAttribute networkAddr[] = nds.getAttributes( oe, attrs );

                    if ( networkAddr.length > 0 )
                    {
                        Enumeration valueComponents = networkAddr[0].getValueComponents();
                        while( valueComponents.hasMoreElements() )
                        {
                            ValueList iterator = (ValueList)valueComponents.nextElement();
                            NetAddressFacade address = (NetAddressFacade) iterator.createFacade();

                            //IPX =           0x0001
                            //IP =            0x0008
                            //UDP =           0x0009

                            if ( address.getAddressType() == 1 ) // 0x00000001
                            {
                                // NetAddressString is always returned as:
                                //   IPX address: 73, 1, 9C, 9C, 77, 0, 0, 1
                                int loc = address.getAddressString().indexOf( ":" ) + 2;
                                // "IP  address: 73, 1, 9C, 9C, 77" has its ':' at index 11, so the
                                // substring starts at 13 and RConsoleJ gets "73, 1, 9C, 9C, 77".
                                String ipaddr = address.getAddressString().substring( loc );

                                startRConsole( ipaddr );

                                // Stops at the first usable address, so no other selected server
                                // is started.
                                return;
                            }
                            else if ( ( address.getAddressType() == 8 ) || ( address.getAddressType() == 9 ) )
                            {
                                // NetAddressString is always returned as:
                                //   IP  address: 73, 1, 9C, 9C, 77
                                int loc = address.getAddressString().indexOf(":") + 2;
                                String ipaddr = address.getAddressString().substring( loc );

                                startRConsole( ipaddr );

                                return;
                            }
                        }
                    }

                    // Show an error if we didn't find a valid address.
                    displayError();
                }
                catch (SPIException err1)
                {
                    // Lookup failures are printed and reported, and the loop continues with the
                    // next selected object.
                    err1.printStackTrace();
                    displayError();
                }
                catch (NamespaceException err2)
                {
                    err2.printStackTrace();
                    displayError();
                }
            }
        }
    }


    /**
     * Use this method to display an error when no usable address exists on the
     * selected NCP server.
     *
     */
    private void displayError()
    {
        String Message = "";
        String appTitle = "";
        try
        {
            // If either key is missing, no box is shown.
            Message = resources.getString( "noIPAddrMsg");
            appTitle = resources.getString( "rconjErrMsg");
            NMsgBox msgbox = new NMsgBox( shell.getShellFrame(),
                                          appTitle,
                                          Message,
                                          3);
            msgbox.show();
        }
        catch( MissingResourceException e1)
        {
            return;
        }
    }


    /**
     * Loads the resource bundle used in this class.
     */
    private static void initResources()
    {
        // Fallback so resources is still set when getBundle fails.
        resources = new rconsolesnapinresources();
        try
        {
            resources = ResourceBundle.getBundle( "com.novell.rconsole.rconsolesnapinresources", Locale.getDefault() );
        }
        catch( MissingResourceException ex1)
        {
            return;
        }
    }


    /**
     * Starts RConsoleJ on the given server address.
     *
     * @param s the address of the NCP Server.
     */
    private void startRConsole( String s)
    {
        // The address is also printed to standard output before launch.
        System.out.println(s);
        String argv[] = { s };

        // Tell RConsoleJ if it should kill the JVM or leave it running when
        // done with RConsoleJ.
        com.novell.application.rconsolej.RConsoleJ.keepJavaOnExit = true;

        // Start RConsoleJ
        com.novell.application.rconsolej.RConsoleJ.main( argv );
    }


}  //RConsolePopupMenuSnapin
