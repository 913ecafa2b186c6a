/*
 * Plugs NFS gateway administration into a console shell. getRegistration registers this class as a
 * menu snapin and names a separate view class for the namespace. initSnapin stores the shell, and
 * getMenuItems builds one top-level menu whose items all route back to actionPerformed through
 * action command strings. actionPerformed matches the command and opens the matching dialog
 * centred on the shell frame, or, for the volumes command, adds a tree node and switches the view.
 * The namespace methods return null or delegate to one another, so this class supplies no tree
 * entries of its own.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.modifier.Modifier;
import com.novell.application.console.snapin.scope.NamespaceContainerTypesScope;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import com.novell.nfs.nfsadmin.login.Login;
import com.novell.nfs.nfsadmin.login.LoginDialog;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

public class NFSGateWayMenu implements NamespaceSnapin, MenuSnapin, Registration, ActionListener, ResourcesIfc
{
	/**
	 * Static so enableMenu and disableMenu can reach it without an instance; it stays null until
	 * getMenuItems first runs.
	 */
	private static JMenu menu ;
	JMenuItem configure ;
	/**
	 * Shared by every method and reassigned to different bundles, so a reader sees whichever
	 * bundle was loaded last.
	 */
	ResourceBundle resources ;

	private Shell	shell;
	static Vector pathList = new Vector();
	static Vector GWNameList = new Vector();

	/**
     * Registers this class as a menu snapin and the gateway volumes view
     * as a view snapin for the NFS admin namespace.
     *
     * @return    An array of registration items.
     */

	 public RegistrationItem[]	getRegistration()
	 {
		  // Index 0 registers this class as the menu snapin for the namespace; index 1 names the
		  // volumes view class as a view snapin for that namespace's container types.
		  RegistrationItem[] items = new  RegistrationItem[2] ;
		  items[0] = new RegistrationItem(
				 new NamespaceScope(Shell.SNAPIN_MENU,"com.novell.nfs.nfsadmin"),this.getClass().getName());

 		  items[1] = new RegistrationItem( new NamespaceContainerTypesScope(Shell.SNAPIN_VIEW,"com.novell.nfs.nfsadmin"),"com.novell.nfs.nfsadmin.fnfsgateway.VolumesView") ;
	 	  return (items);
	 }

	/**
     * Get the children of this object.
     */

	public ObjectEntryEnumeration getChildren(ObjectEntry parent)
	{

		 // Every other child lookup in this class ends up here, so none of them yields entries.
		 return null;
	}

	/**
     * Get the children of this object that match the modifier.
     *
     * @param    parent           Parent object.
     * @param    filterFields     Modifiers to match.
     */

	public ObjectEntryEnumeration getChildren(ObjectEntry parent,Modifier[] filterFields)
	{
		return null;
	}

	public ObjectType[] getAllObjectTypes()
	{
		return null;
	}

	public ObjectEntryEnumeration getChildren(ObjectEntry parent, ResultModifier modifier)
	{
		// Both ResultModifier overloads delegate to the one-argument getChildren, so the modifier
		// is ignored.
		return getChildren(parent);
	}

	public ObjectEntryEnumeration getChildContainers(ObjectEntry parent, ResultModifier modifier)
	{
		return getChildren(parent);
	}

	public ObjectType[] getObjectTypes(ObjectEntry objectEntry)
	{
		return getAllObjectTypes();
	}


   	/**
   	 * Reads the shared field without loading it, so the key must exist in whichever bundle an
   	 * earlier call left there.
   	 */
   	public String getFullName(ObjectEntry object)
	{
		 return resources.getString("NFSMenuItemName");
	}

	/**
	 * Get a guaranteed unique ID for this snapin!
	 */

	public String getUniqueID()
	{
		// Also passed to shell.getDisplayName in the configure action to fetch the volumes node's
		// display name.
		return "com.novell.nfs.nfsadmin.volumes";
	}


	/**
	 * Get an ObjectEntry from a full name.
	 */

	public ObjectEntry getObjectEntry(String fullName)
	{
		return null;
	}

	/**
	 * The initial objects in the tree
	 */

	public ObjectEntry[] getInitialObjectEntries()
	{

		return null;
	}

    /**
	 * Get the friendly name for the snapin
	 */

	public String getSnapinName()
	{
		 resources = ResourceBundle.getBundle
    			  ("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources") ;
		 return(resources.getString("NFSMenuItemName"));
	}
    /**
	 * Get the description for this snapin
	 */

	public String getSnapinDescription()
	{
		 // Loads a different bundle from getSnapinName and leaves it in the shared field until
		 // another method reloads the gateway bundle.
		 resources = ResourceBundle.getBundle
    			  ("com.novell.nfs.nfsadmin.NFSResources") ;
		 return(resources.getString("NFSMenuItemDescription"));
	}

	/**
	 * This method will initialize this snapin.
	 * The shell will call this method after
	 * the snapin is created.
	 *
	 * @param info Initialization info holding a reference to the Shell interface
	 *
	 */

	public boolean initSnapin(InitSnapinInfo info)
	{
		 // actionPerformed uses this shell for dialog parents, view selections and tree
		 // navigation, so it must be set before any menu action fires.
		 shell = info.getShell();
		 return true ;
	}

    public void shutdownSnapin()
	{
	}

	public JMenuItem[] getMenuItems()
    {

        // The shell receives a single top-level item; every other entry is a child of menu or of
        // its two submenus.
        JMenuItem[] items = new JMenuItem[1];

		resources = ResourceBundle.getBundle
			("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources") ;

		// A new menu is built on each call and replaces the previous one in the static field, so
		// the toggles act on the last one built.
		menu = new JMenu(resources.getString("NFSGateWay")) ;

      	JMenuItem defaultMenu = new JMenuItem(resources.getString("DefaultVol"));

		configure = new JMenuItem(resources.getString("DisplayVol")) ;
        // Each action command is the exact string actionPerformed compares against, so renaming
        // one means changing both places.
        defaultMenu.setActionCommand("default");
        configure.setActionCommand("configure");

		menu.add(configure) ;
		menu.add(defaultMenu) ;

		defaultMenu.addActionListener(this);
  	    configure.addActionListener(this);

		JMenuItem addMenu = new JMenuItem(resources.getString("AddVol")) ;
		addMenu.setActionCommand("add");
		addMenu.addActionListener(this);
 		menu.add(addMenu) ;


		// Separators split the menu into volume actions, the statistics and lock submenus, and
		// cache options.
		menu.addSeparator();

		JMenu statisticsMenu = new JMenu(resources.getString("Statistics")) ;

		JMenuItem memMenu = new JMenuItem(resources.getString("Memory Utilize")) ;
		memMenu.setActionCommand("memory");
		memMenu.addActionListener(this) ;
		statisticsMenu.add(memMenu) ;

		JMenuItem clientMenu = new JMenuItem(resources.getString("ReqAllVol")) ;
		clientMenu.setActionCommand("clientreq");
		clientMenu.addActionListener(this) ;
		statisticsMenu.add(clientMenu) ;

		menu.add(statisticsMenu) ;


		JMenu lockMenu = new JMenu(resources.getString("LockStatus")) ;
		JMenuItem volumeMenu = new JMenuItem(resources.getString("LockByVol")) ;
		volumeMenu.setActionCommand("lockvol");
		volumeMenu.addActionListener(this) ;
		lockMenu.add(volumeMenu) ;

		JMenuItem connectionMenu = new JMenuItem(resources.getString("LockByConn")) ;
		connectionMenu.setActionCommand("conninfo");
		connectionMenu.addActionListener(this) ;
		lockMenu.add(connectionMenu) ;

		menu.add(lockMenu) ;

		menu.addSeparator();

		JMenuItem cacheMenu = new JMenuItem(resources.getString("CacheOptions")) ;
		cacheMenu.setActionCommand("cache");
		cacheMenu.addActionListener(this) ;
		menu.add(cacheMenu) ;

		items[0] = menu ;

		// With no children in the NFS model the whole menu starts disabled; enableMenu turns it
		// back on.
		if(NFS.nfsmodel.getNumChildren() == 0)
			disableMenu();

		return items;
    }

	public void actionPerformed(ActionEvent e)
	{
		String actionCommand = e.getActionCommand();

		// Reloaded here because getSnapinDescription may have left the shared field pointing at
		// the other bundle.
		resources = ResourceBundle.getBundle
		        ("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources") ;
			try
			{
			 // The checks are separate ifs rather than else-ifs, but the command strings are
			 // distinct, so at most one branch runs per event.
			 if (actionCommand.equals("add"))
			 {
				AddVolumeDialog av = new AddVolumeDialog(shell.getShellFrame(),resources.getString("addvol"),true);
				// pack sizes the dialog before setLocationRelativeTo, so it is centred on the
				// shell frame at its final size.
				av.pack();
				av.setResizable(false);
				av.setLocationRelativeTo(shell.getShellFrame());
				av.setVisible(true) ;
   			 }
			  if (actionCommand.equals("lockvol"))
			  {
				 ObjectEntry[] selections = new ObjectEntry[1] ;
				 // The preallocated array is discarded; if the returned array is empty,
				 // selections[0] throws ArrayIndexOutOfBoundsException, which the first catch
				 // turns into an error message.
				 selections = shell.getViewSelections().toArray();
				 // Only the first selected entry's name is used, and the byte 16 is passed through
				 // as given.
				 LockInfoDialog vl = new LockInfoDialog(shell.getShellFrame(),resources.getString("LockInformation"),true,selections[0].getName(),(byte) 16);
        		 vl.pack();
				 vl.setResizable(false);
				 vl.setLocationRelativeTo(shell.getShellFrame());
				 vl.setVisible(true) ;
  			  }
			  if (actionCommand.equals("default"))
			  {
				DefaultVolumeConfiguration dc = new DefaultVolumeConfiguration(shell.getShellFrame(),resources.getString("DefaultVol"),true);
				dc.pack();
				dc.setResizable(false);
				dc.setLocationRelativeTo(shell.getShellFrame());
				dc.setVisible(true) ;
   			  }
			  if(actionCommand.equals("configure"))
			  {
				// Adds the volumes node under the model entry found for the logged-in server name,
				// refreshes the whole tree, switches to the volumes view, then looks the node up
				// by its resource name and selects it.
				NFS.addChild(NFS.findNFSModel(NFS.nfsmodel,LoginDialog.serverName),
				shell.getDisplayName(getUniqueID(),resources.getString("VolCons"))) ;
				Login.shell.refreshEntireTree();
				shell.setCurrentView("com.novell.nfs.nfsadmin.volumesview");
				ObjectEntry oe = NFS.findObjectEntry(NFS.nfsmodel,resources.getString("GWVolumes")) ;
				shell.setTreeSelection(oe);
			  }
			  if (actionCommand.equals("cache"))
			  {
			 	GetSetParameters cd = new GetSetParameters(shell.getShellFrame(),(resources.getString("NFSGateway-Setting Parameters")),true);
				cd.pack();
				cd.setResizable(false);
				cd.setLocationRelativeTo(shell.getShellFrame());
				cd.setVisible(true) ;
  			  }
			 if (actionCommand.equals("memory"))
			 {
			 	MemoryUtilizationDialog md = new MemoryUtilizationDialog(shell.getShellFrame(),resources.getString("MemoryUtilize"),true);
				md.pack();
				md.setResizable(false);
				md.setLocationRelativeTo(shell.getShellFrame());
				md.setVisible(true) ;
 			 }
			  if (actionCommand.equals("clientreq"))
			  {
				// The title joins two resource strings with two spaces, e.g. "A" and "B" give "A
				// B"; the second string is also passed separately.
				ClientRequests rd = new ClientRequests(shell.getShellFrame(),resources.getString("ClntReqTitle")+" "+" "+
							   resources.getString("ReqAllVol"),true,resources.getString("ReqAllVol"));
				rd.pack();
				rd.setResizable(false);
				rd.setLocationRelativeTo(shell.getShellFrame());
				rd.setVisible(true) ;
			  }
			  if (actionCommand.equals("conninfo"))
			  {

				LocksByConnection cd = new LocksByConnection(shell.getShellFrame(),resources.getString("LocksByConnection"),true);
				cd.pack();
				cd.setResizable(false);
				cd.setLocationRelativeTo(shell.getShellFrame());
				cd.setVisible(true) ;
  			  }
		 }
		 catch(ArrayIndexOutOfBoundsException aie)
		 {
			// Any array index failure in the try, not only an empty lockvol selection, gets this
			// one generic message.
			JOptionPane.showMessageDialog(shell.getShellFrame(), resources.getString("ArrayIndex-Exception"),resources.getString("NFSAdmin"),JOptionPane.ERROR_MESSAGE);
		 }
		 catch(PermanentSocketException ps)
		 {
		 }
		 catch(GateWayException ge)
		 {
		 	// Shows the exception's ErrMessage field, not getMessage.
		 	JOptionPane.showMessageDialog(shell.getShellFrame(), ge.ErrMessage,resources.getString("NFSAdmin"),JOptionPane.ERROR_MESSAGE);
		 }
    }

	public String getMenuLocation()
    {
        return "";
    }


	public static void enableMenu()
	{
	 	// Throws NullPointerException if called before getMenuItems has assigned menu.
	 	menu.setEnabled(true);
	}

	public static void disableMenu()
	{
		menu.setEnabled(false);
	}
}
