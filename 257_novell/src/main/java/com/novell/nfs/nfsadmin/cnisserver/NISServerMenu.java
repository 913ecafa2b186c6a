/*
 * Console snapin that adds an NIS server menu and carries out each menu choice. getRegistration
 * registers the class name under the snapin menu namespace scope. initSnapin stores the Shell in a
 * static field that actionPerformed and NISServer.replicaDomainInfo use as the owner of their
 * dialogs. getMenuItems builds the menu and keeps it in a static field, so the static enableMenu
 * and disableMenu can reach it. Each item sends its action command to actionPerformed on this
 * instance, which opens a dialog over the shell frame or, after a yes/no confirmation, calls
 * NISServer directly, showing most failures as message dialogs.
 */
package com.novell.nfs.nfsadmin.cnisserver;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.edit.ServerProfileException;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ResourceBundle;

public class NISServerMenu extends JFrame 
  implements MenuSnapin, Registration, ActionListener, MouseListener {
	
	/**
	 * Static so that enableMenu and disableMenu work without an instance. It is null until
	 * getMenuItems first runs and is replaced on each later call.
	 */
	private static JMenu menu;
	/**
	 * Set by initSnapin. Code that uses it as a dialog owner throws NullPointerException if it
	 * runs before initSnapin.
	 */
	public static Shell shell;

	// -----------------------------------------------------------------
	// CONSTANTS
	// -----------------------------------------------------------------	

	private static final String RESOURCES_BUNDLE = "com.novell.nfs.nfsadmin.cnisserver.NISServerResources";
	ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE);
	
	
    public RegistrationItem[] getRegistration() {
    	RegistrationItem[] item;
    	item = new RegistrationItem[1];  
        // A single registration: this class's name under the snapin menu scope of the
        // "com.novell.nfs.nfsadmin" namespace.
        item[0] = new RegistrationItem(new NamespaceScope(Shell.SNAPIN_MENU, "com.novell.nfs.nfsadmin"), getClass().getName()); 
        return item;
    }

	/**
	 * Returns the name of the snapin that will appear in the top-level of the
	 * console (if the snapin is installed on the top level).
	 *  
	 */
	public String getSnapinName() {
		return resources.getString("SnapinName");
	}

	/**
	 * Returns the description of the snapin that will appear in the top-level
	 * of the console (if the snapin is installed on the top level).
	 *  
	 */
	public String getSnapinDescription() {
		return resources.getString("SnapinDescription");
	}

	/**
	 * Initializes the snapin
	 *  
	 */
	public boolean initSnapin(InitSnapinInfo initSnapinInfo) {
		// Keeps the shell in the static field for later dialog code; initialization never reports
		// failure.
		shell = initSnapinInfo.getShell();
		return true;
	}

	/**
	 * Shuts down the snapin.
	 *  
	 */
	public void shutdownSnapin() { }

	/*
	 * The array of JMenuItems that will be installed for the registered menu
	 * items in the view.
	 * 
	 * @return JMenuItem[]
	 * 
	 * @see com.novell.application.console.snapin.MenuSnapin#getMenuItems()
	 */
	public JMenuItem[] getMenuItems() {
		JMenu menu1;
		JMenuItem init, maps, save, replica, propagate, query, enable;
				
		// Only the top-level menu is returned, and its submenu and items are reached through it.
		JMenuItem[] menuitems = new JMenuItem[1];
		menu = new JMenu(resources.getString("NISServer"));

		init = new JMenuItem(resources.getString("Initialize"));
		menu.add(init);
		init.addActionListener(this);
		// Each action command must match a string compared in actionPerformed; an item whose
		// command matches none of them does nothing when chosen.
		init.setActionCommand("initialize");
		menu.addSeparator();

		// The master databases submenu groups EditMaps, SaveMaps and PropagateMaps.
		menu1 = new JMenu(resources.getString("MasterDatabases"));
		maps = new JMenuItem(resources.getString("EditMaps"));
		maps.setActionCommand("EditMaps");
		maps.addActionListener(this);
		menu1.add(maps);
		
		save = new JMenuItem(resources.getString("SaveMaps"));
		save.setActionCommand("SaveMaps");
		save.addActionListener(this);
		menu1.add(save);
		menu1.addSeparator();
		
		propagate = new JMenuItem(resources.getString("PropagateMaps"));
		propagate.setActionCommand("PropagateMaps");
		propagate.addActionListener(this);
		menu1.add(propagate);

		menu.add(menu1);

		replica = new JMenuItem(resources.getString("Replicas"));
		replica.setActionCommand("Replicas");
		replica.addActionListener(this);
		menu.add(replica);
		menu.addSeparator();
		
		enable = new JMenuItem(resources.getString("Enable/DisableDomains"));
		enable.setActionCommand("Enable/DisableDomains");
		enable.addActionListener(this);
		menu.add(enable);
		menu.addSeparator();
	
		query = new JMenuItem(resources.getString("Query"));
		query.setActionCommand("Query");
		query.addActionListener(this);
		menu.add(query);
		menu.addSeparator();

		menuitems[0] = menu;
		// disable the menu if the NFS model has no children
		if (NFS.nfsmodel.getNumChildren() == 0) {
			// disableMenu uses the static menu assigned above, so this call has to come after that
			// assignment; enableMenu can switch it back on later.
			disableMenu();
		}

		return menuitems;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent ae) {
		
		
		// "initialize" opens the NIS initialization dialog.
		
		try {
             
			// These are separate ifs, not else-ifs, but since every command string differs, at
			// most one branch runs per event.
			if ( ae.getActionCommand().equals("initialize")) {
		        // Each dialog is packed, centred on the shell frame and made non-resizable before
		        // it is shown.
		        NISInitializationDialog init = new NISInitializationDialog(shell.getShellFrame(), resources.getString("NISSettings"), true);
		        init.pack();
		        init.setLocationRelativeTo(shell.getShellFrame());
		        init.setResizable(false);
		        init.setVisible(true);
			 
			} 

			if ( ae.getActionCommand().equals("EditMaps")){
	       
		       LocalDomainMaps maps = new LocalDomainMaps(shell.getShellFrame(), resources.getString("EditMaps"), true);
		       maps.pack();
		       maps.setLocationRelativeTo(shell.getShellFrame());
		       maps.setResizable(false);
		       maps.setVisible(true);

		    	    }
			 
			if ( ae.getActionCommand().equals("Query")){               
        
				QueryNISServer query = new QueryNISServer(shell.getShellFrame(),resources.getString("Query"), true);
				query.pack();
				query.setLocationRelativeTo(shell.getShellFrame());
		        query.setResizable(false);
		        query.setVisible(true);
    	    }
			if ( ae.getActionCommand().equals("SaveMaps")) {
			
		    int reply = JOptionPane.showConfirmDialog(null,(resources.getString("Confirmation")+
		    													   resources.getString("SaveMaps")),
					                                      resources.getString("NFSAdmin"),
					                                      JOptionPane.YES_NO_OPTION );
		    // 0 is JOptionPane.YES_OPTION; choosing No or closing the dialog skips the save.
		    if (reply == 0) {
			    // A fresh NISServer is created for each action, so no reply fields carry over
			    // between actions.
			    NISServer save = new NISServer();
	            save.saveMapsToTextFiles();
		    }
			}
			
			if ( ae.getActionCommand().equals("PropagateMaps")) {

			int reply = JOptionPane.showConfirmDialog(null,(resources.getString("Confirmation") +
					                                                   resources.getString("PropagateMaps")),
					                                      resources.getString("NFSAdmin"),
					                                        JOptionPane.YES_NO_OPTION );
			if (reply == 0) {
				NISServer replica = new NISServer();
				// The master name is fetched first and passed straight to propagateMaps; if
				// getMasterDomain throws, nothing is propagated.
				String master = replica.getMasterDomain();
				replica.propagateMaps(master);
			}
			}

			if ( ae.getActionCommand().equals("Replicas")) {
		        
				ReplicaDomains replica = new ReplicaDomains(shell.getShellFrame(), resources.getString("Replicas"), true);
				replica.pack();
				replica.setLocationRelativeTo(shell.getShellFrame());
		        replica.setResizable(false);
		        replica.setVisible(true);
			}

			if ( ae.getActionCommand().equals("Enable/DisableDomains")) {

				EnableDomains enable = new EnableDomains(shell.getShellFrame(), resources.getString("Enable/DisableDomains"), true);
		        enable.pack();
		        enable.setLocationRelativeTo(shell.getShellFrame());
		        enable.setResizable(false);
		        enable.setVisible(true);
			}    
			
		} catch (NISServerException e) {
			// NISServerException messages already come from the resource bundle in errorHandler,
			// so they are shown as they are.
			JOptionPane.showMessageDialog(shell.getShellFrame(), e.getMessage(), resources.getString("NFSAdmin"),JOptionPane.ERROR_MESSAGE);
			return;
		} catch (PermanentSocketException e) {
			// Socket failures end the action without showing any dialog here.
			return;
		} catch (ServerProfileException e) {
			JOptionPane.showMessageDialog(shell.getShellFrame(),e.getMessage(), resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
			return;
		} catch (NFSAdminException e) {
			JOptionPane.showMessageDialog(shell.getShellFrame(), e.getMessage(), resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
		}
	}    

	/**
	 * The MouseListener methods have empty bodies, so mouse events have no effect here.
	 */
	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}

	public String getMenuLocation() {
		return "" ;
	}

	/**
	 * Enables the NIS server menu.
	 *  
	 */
	public static void enableMenu() {
		// Throws NullPointerException if called before getMenuItems has built the menu.
		menu.setEnabled(true);
	}

	/**
	 * Disables the NIS server menu.
	 *  
	 */
	public static void disableMenu() {
		menu.setEnabled(false);
	}
}
