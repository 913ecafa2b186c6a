/*
 * Console menu snapin that adds four items to the Edit menu, each opening a modal dialog: server
 * options, NIS client, DNS client or NDS user creation. The console calls getRegistration to place
 * the snapin in the menu scope, initSnapin to hand over the Shell, and then getMenuItems. The
 * Shell is kept in a static field that actionPerformed, enableMenu and disableMenu all read, so
 * initSnapin must run before any of them. Exceptions thrown while a dialog is being built are
 * caught in actionPerformed and shown as error messages, except lost connections, which are
 * dropped silently.
 */
package com.novell.nfs.nfsadmin.edit;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

/**
* Menu snapin that adds the NFS items to the console's Edit menu.
*/
public class EditMenu extends JFrame implements MenuSnapin, Registration, ActionListener ,ResourcesIfc
{
    /**
     * Static so the static enable and disable methods can reach the frame; it stays null until
     * initSnapin runs.
     */
    private static Shell shell = null;
    private static final String RESOURCES_BUNDLE = "com.novell.nfs.nfsadmin.NFSResources";

    public RegistrationItem[] getRegistration()
    {
        RegistrationItem[] info = new RegistrationItem[1];
        // A single registration item, scoped to the menu snapin type under this package's
        // namespace, that names this class.
        info[0] = new RegistrationItem(new NamespaceScope(Shell.SNAPIN_MENU, "com.novell.nfs.nfsadmin"),getClass().getName());
        return info;
    }

    public String getSnapinName()
    {
	// The bundle is looked up on each call; a missing key throws MissingResourceException.
	ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE);	    
        return resources.getString("NFSMenuItemName");
    }

    public String getSnapinDescription()
    {
	ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE);
        return  resources.getString("NFSMenuItemDescription");
    }

    public boolean initSnapin(InitSnapinInfo snapinInfo)
    {
	// Redirects the JVM's standard error stream to standard output for the whole process, not only
	// for this snapin.
	System.setErr(System.out);
	shell = snapinInfo.getShell();
	return true;
    }

    public void shutdownSnapin()
    {
    }

   /* Creates the Edit menu items */
    public JMenuItem[] getMenuItems()
    {
	// i advances once per item added and the array has exactly four slots, so adding a menu item
	// means enlarging the array too.
	int i= 0;
	ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE);
	new JMenu();
	JMenuItem[] itemList = new JMenuItem[4];
	JMenuItem serverParamsMenuItem = new JMenuItem(resources.getString("EditMenuServerPreferences"));
	serverParamsMenuItem.addActionListener(this);
	// actionPerformed compares against these fixed command strings, which do not depend on the
	// localized labels.
	serverParamsMenuItem.setActionCommand("Server Options");
	itemList[i++]=serverParamsMenuItem;
	
	JMenuItem NisClientMenuItem = new JMenuItem(resources.getString("EditMenuNISClient"));
	NisClientMenuItem.addActionListener(this);
	NisClientMenuItem.setActionCommand("nisclient");
	itemList[i++]=NisClientMenuItem;

        JMenuItem DnsClientMenuItem = new JMenuItem(resources.getString("EditMenuDNSClient"));
	DnsClientMenuItem.addActionListener(this);
	DnsClientMenuItem.setActionCommand("dnsclient");
	itemList[i++]=DnsClientMenuItem;
	
	JMenuItem createNdsUsersMenuItem = new JMenuItem(resources.getString("EditMenuNDSUsers"));
	createNdsUsersMenuItem.addActionListener(this);
	createNdsUsersMenuItem.setActionCommand("ndsusers");
	itemList[i++]=createNdsUsersMenuItem;
   	
	return itemList;
    }

public void actionPerformed(ActionEvent ae)
    {
	String comStr = ae.getActionCommand();
        ResourceBundle resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.edit.ServerProfileResources");
        ResourceBundle nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");

       try
   	{
           // Each branch builds a modal dialog, packs it, centres it on the shell frame and shows
           // it; setVisible blocks until the dialog is disposed.
           if(comStr.equals("Server Options"))
	   {
	       // Creating the Properties Dialog box
	       ServerParameters serverParams = new ServerParameters(shell.getShellFrame(), resources.getString ("ServerParam"), true);
	       serverParams.pack();
     	       serverParams.setResizable(false);
     	       serverParams.setLocationRelativeTo(shell.getShellFrame());
	       serverParams.setVisible(true);
	   }
	   if(comStr.equals("nisclient"))
	   {
		NISClient nisclient = new NISClient(shell.getShellFrame(), resources.getString ("TNISClientAccess"), true);
	        nisclient.pack();
     	        nisclient.setResizable(false);
     	        nisclient.setLocationRelativeTo(shell.getShellFrame());
	        nisclient.setVisible(true);
	   }
	   if(comStr.equals("dnsclient"))
	   {
		// DNSClient loads its current settings in its constructor, so a failed fetch throws here
		// before anything is shown.
		DNSClient dnsclient = new DNSClient(shell.getShellFrame(), resources.getString ("DNSClientAccess"), true);
	        dnsclient.pack();
     	        dnsclient.setResizable(false);
     	        dnsclient.setLocationRelativeTo(shell.getShellFrame());
	        dnsclient.setVisible(true);
	   }
	   if(comStr.equals("ndsusers"))
	   {
		CreateNDSUsers createNDSUsers = new CreateNDSUsers(shell.getShellFrame(), resources.getString ("CreateNDSUsers"), true);
		createNDSUsers.pack();
     	        createNDSUsers.setResizable(false);
     	        createNDSUsers.setLocationRelativeTo(shell.getShellFrame());
	        createNDSUsers.setVisible(true);
	   }
	}
        catch (PermanentSocketException psex)
        {
           // connection lost; nothing is shown
        }
 	catch (ServerProfileException spex)
     	{
	      // Errors here use ERROR_MESSAGE and the shell frame stored at init, while DNSClient's
	      // own handler uses INFORMATION_MESSAGE.
	      JOptionPane.showMessageDialog(shell.getShellFrame(), spex.ErrMessage, nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
	}
	catch (NFSAdminException naex)
	{
		   JOptionPane.showMessageDialog(shell.getShellFrame(), naex.ErrMessage, nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);

	}
    }

    public String getMenuLocation()
    {
        // Tells the console which top-level menu receives the items from getMenuItems.
        return "Edit";
    }

    /**
     * Toggles the second menu (index 1) of the shell frame's AWT menu bar; the shell frame must be
     * a Frame with a menu bar, or the cast or the call throws.
     */
    public static void enableMenu()
    {
	((Frame)shell.getShellFrame()).getMenuBar().getMenu(1).setEnabled(true);
    }
    /**
     * Counterpart of enableMenu, acting on the same menu index.
     */
    public static void disableMenu()
    {
	((Frame)shell.getShellFrame()).getMenuBar().getMenu(1).setEnabled(false);
    }
}
