package com.novell.rconsole;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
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
 * This Snapin will add a menu item to the "Tools" menu of ConsoleOne.  The
 * item is only enabled while the selected objects are NCP servers; when
 * chosen it launches RConsoleJ on the selected server.  This is the Menu
 * Snapin code.
 *
 */

    public final class RConsoleMenuSnapin
        implements MenuSnapin, ShellSelectionListener, ActionListener
    {
        // Data members
        private Shell shell;
        /**
         * Holds null until getMenuItems runs. The selection handlers call setEnabled on it, so
         * getMenuItems must run before any selection event arrives. Each call to getMenuItems
         * replaces this item.
         */
        private JMenuItem rconsoleMenuItem;

    /**
     * Constructor - Creates an instance of this class and calls initResources()
     * which reads the strings file for Localization.
     *
     */
    public RConsoleMenuSnapin()
    {
        // initResources is static and writes a static field, so every new instance reloads the
        // bundle that all instances share.
        initResources();
    }


    /**
     * Implementation of the ShellSelectionListener interface.  This kind of
     * notification is not used by this snapin.
     *
     * @param evt ShellSelectionEvent
     *
     */
    public void focusChanged( ShellSelectionEvent evt)
    {
    }


    /**
     * Implementation of the ShellSelectionListener interface.  This kind of
     * notification is not used by this snapin.
     *
     * @param evt ShellSelectionEvent
     *
     */
    public void treeGainedFocus( ShellSelectionEvent evt)
    {
    }

    /**
     * Implementation of the ShellSelectionListener interface.  This kind of
     * notification is not used by this snapin.
     *
     * @param evt ShellSelectionEvent
     *
     */
    public void viewGainedFocus( ShellSelectionEvent evt)
    {
    }

    /**
     * Use this method to describe the menu item that this snapin supports. Use
     * <code>JMenuItem.addActionListener(ActionListener l)</code> to assign any
     * <code>ActionListeners</code> you may have.  This method returns a JMenuItem[] so you
     * can return any number of menu items that you support.
     *
     * @return JMenuItem[] the menu items that this snapin supports
     */
    public JMenuItem[] getMenuItems()
    {
        String item = null;

        try
        {
            // The item is created before the lookup, so it exists even when the "appName" key is
            // missing.
            rconsoleMenuItem = new JMenuItem();
            item = resources.getString( "appName" );
        }
        catch (MissingResourceException ex2)
        {
            // Empty
        }

        // item is null here when "appName" is missing from the bundle.
        Loc.setText( rconsoleMenuItem, item );

        rconsoleMenuItem.addActionListener( this );

        // actionPerformed compares the event source by identity with the field, so only the item
        // from the latest call reacts to clicks.
        return ( new JMenuItem[] { rconsoleMenuItem } );
    }

    /**
     * This method allows you to specify where you want the menu items get placed
     * on the menu bar.
     *
     * @return String MenuLocation
     */
    public String getMenuLocation()
    {
        String menu = null;

        try
        {
            // The menu is always "Tools"; it is not read from the resource bundle.
            menu = "Tools";
        }
        catch (MissingResourceException ex2)
        {
            // Empty
        }

        return( menu );
    }


    /**
     * @return String the name of this snapin
     */
    public String getSnapinName()
    {
        String snapin = null;

        try
        {
            // Returns null when "msnapinName" is missing.
            snapin = resources.getString( "msnapinName" );
        }
        catch (MissingResourceException ex)
        {
            // Empty
        }

        return( snapin );
    }


    /**
     * @return String the description of this snapin
     */
    public String getSnapinDescription()
    {
        String description = null;

        try
        {
          description = resources.getString( "msnapinDesc" );
        }
        catch (MissingResourceException ex2)
        {
            // Empty
        }

        return( description );
    }


    /**
     * This method is called when the menu items are first added to the shell.
     *
     * @param info
     * @return boolean
     */
    public boolean initSnapin( InitSnapinInfo info)
    {
        // actionPerformed and displayError both use the shell stored here.
        shell = info.getShell();

        // Listen for selection changes so the menu item can be enabled only
        // for NCP servers.
        shell.addShellSelectionListener( this);

        return true;
    }

    /**
     * This method is called when the snapin is shut down.
     *
     */
    public void shutdownSnapin()
    {
        // initSnapin must have run first, or shell is still null.
        shell.removeShellSelectionListener( this);
    }


    /**
     * This method listens for action events from our menu item.
     *
     * @param event
     */
    public void actionPerformed( ActionEvent event)
    {
        if( event.getSource() == rconsoleMenuItem)
        {
            // Walks every selected object. The walk stops after the first launch, so at most one
            // RConsoleJ starts per click. Each object with no usable address, or whose lookup
            // fails, shows its own error box.
            ObjectEntryEnumeration oee = shell.getCurrentSelections().elements();
            while ( oee.hasMoreElements())
            {
                try
                {
                    ObjectEntry oe = oee.next();
                    // Selected objects outside the NDS namespace are skipped; the rest are cast to
                    // the NDS namespace.
                    if (!(oe.getObjectType().getNamespace() instanceof NDSNamespace))
                    {
                        continue;
                    }
                    NDSNamespace nds = (NDSNamespace)oe.getObjectType().getNamespace();

                    String attrs[] = {"Network Address"};
                    ObjectAttribute networkAddr[] = nds.getAttributes( oe, attrs);

                    // Only the first returned attribute is read. Each of its value components
                    // holds one address.
                    if( networkAddr.length > 0)
                    {
                        Enumeration valueComponents = networkAddr[0].getValueComponents();
                        while( valueComponents.hasMoreElements())
                        {
                            ValueList iterator = (ValueList)valueComponents.nextElement();
                            NetAddressFacade address = (NetAddressFacade)iterator.createFacade();

                            //IPX =           0x0001
                            //IP =            0x0008
                            //UDP =           0x0009

                            if (address.getAddressType() == 1)  // 0x00000001
                            {
                                // NetAddressString is always returned as:
                                //   IPX address: 73, 1, 9C, 9C, 77, 0, 0, 1
                                int loc = address.getAddressString().indexOf(":") + 2;
                                // Skips past ": " in the address text. For "IPX address: 73, 1,
                                // 9C, 9C, 77, 0, 0, 1", ':' is at index 11, so the substring
                                // starts at 13: "73, 1, 9C, 9C, 77, 0, 0, 1". With no ':', indexOf
                                // gives -1 and only the first character is dropped.
                                String ipaddr = address.getAddressString().substring( loc );

                                startRConsole( ipaddr );

                                // Values are checked in list order, so the first IPX, IP or UDP
                                // value wins. Types other than 1, 8 and 9 are skipped.
                                return;
                            }
                            else if((address.getAddressType() == 8) ||(address.getAddressType() == 9))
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
                    // A lookup failure is printed and reported, and the loop moves on to the next
                    // selected object.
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
     * Implementation of the ShellSelectionListener interface.  This is the method that
     * allows us to capture changes of selection in the Tree View.
     *
     * @param event ShellSelectionEvent
     *
     */
    public void treeSelectionChanged( ShellSelectionEvent event)
    {
        ObjectEntryCollection oec = event.getObjectCollection();

        ObjectEntryEnumeration oee = oec.elements();
        // An empty selection leaves the enabled state as it was.
        if (oec.hasSomeElements())
        {
            // Only the first selected object is checked. A first object outside NDS leaves the
            // enabled state unchanged.
            ObjectEntry entry = oee.next();
            if (entry.getObjectType().getNamespace() instanceof NDSNamespace)
            {
                // Only enable this menu item if the object selected is an NCP Server
                if (entry.getObjectType().getName().equals(NCP_SERVER))
                {
                    rconsoleMenuItem.setEnabled(true);
                }
                else
                {
                    rconsoleMenuItem.setEnabled(false);
                }
            }
        }
    }


    /**
     * Implementation of the ShellSelectionListener interface.  This is the method that
     * allows us to capture changes of selection in the View.
     *
     * @param event ShellSelectionEvent
     *
     */
    public void viewSelectionChanged(ShellSelectionEvent event)
    {
        // Enabled only if the selection is non-empty and every NDS object in it is an NCP Server.
        // Objects outside NDS do not disable it. For example, two NCP Servers plus one non-NDS
        // object leave the item enabled.
        boolean somethingSelected = true;

        ObjectEntryCollection oec = event.getObjectCollection();

        if (oec.hasNoElements())
        {
            somethingSelected = false;
        }
        else
        {
            ObjectEntryEnumeration oee = oec.elements();
            while (oee.hasMoreElements())
            {
                ObjectEntry entry = oee.next();
                if (entry.getObjectType().getNamespace() instanceof NDSNamespace)
                {
                    if (!entry.getObjectType().getName().equals(NCP_SERVER))
                    {
                        somethingSelected = false;
                        // One NDS object that is not a server is enough to disable the item.
                        break;
                    }
                }
            }
        }

        rconsoleMenuItem.setEnabled(somethingSelected);
    }


    /**
     * Implementation of the ShellSelectionListener interface.  This kind of
     * notification is not used by this snapin.
     *
     * @param evt ShellSelectionEvent
     *
     */
    public void selectionChanged( ShellSelectionEvent evt)
    {
    }


    /**
     * Use this method to display an error when no usable address exists on the
     * selected NCP server.
     *
     */
    private void displayError()
    {
        // Both keys must be present. If either is missing, no box is shown at all.
        String Message = "";
        String appTitle = "";
        try
        {
            Message = resources.getString( "noIPAddrMsg");
            appTitle = resources.getString( "rconjErrMsg");
            // The box is parented to the shell frame so it opens over the console window.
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
        // A directly built bundle is set first, so resources is never null even if getBundle
        // fails.
        resources = new rconsolesnapinresources();
        try
        {
            resources = ResourceBundle.getBundle( "com.novell.rconsole.rconsolesnapinresources",
                                                  Locale.getDefault());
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
        System.out.println(s);
        // RConsoleJ gets the address text as its only argument. main is called on the thread that
        // delivered the menu action, so this method returns only when main returns.
        String argv[] = { s };

        // Tell RConsoleJ if it should kill the JVM or leave it running when
        // done with RConsoleJ.
        com.novell.application.rconsolej.RConsoleJ.keepJavaOnExit = true;

        // Start RConsoleJ
        com.novell.application.rconsolej.RConsoleJ.main( argv );
    }



        // Data Members
        private static final String NCP_SERVER = "NCP Server";
        /**
         * Static, so it is shared by all instances and replaced by each constructor.
         */
        private static ResourceBundle resources = null;


}  //RConsoleMenuSnapin
