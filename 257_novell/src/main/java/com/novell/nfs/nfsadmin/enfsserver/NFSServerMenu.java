/*
 * Registers a console menu snap-in that builds an "NFS Server" menu tree and opens one modal
 * dialog for each leaf item. `initSnapin` stores the console shell in the static `shell` field.
 * `actionPerformed` and `NFSServerParameters` later read that field for the parent frame and for
 * help. `getMenuItems` keeps the newly built top-level menu in the static `nfsMenu`. For that
 * reason `enableMenu` and `disableMenu` only work after `getMenuItems` has run at least once.
 * Every leaf item uses this object as its listener and carries an untranslated action command, so
 * choosing an item comes back to `actionPerformed`, which picks a dialog from that command.
 */
package com.novell.nfs.nfsadmin.enfsserver;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class NFSServerMenu extends JFrame implements MenuSnapin, Registration, ActionListener, ResourcesIfc
{
    private static final String RESOURCES_BUNDLE =
    "com.novell.nfs.nfsadmin.enfsserver.NFSServerResources";
    /**
     * Replaced on each `getMenuItems` call, so the static enable/disable methods act on the most
     * recently built menu; before the first build it is null and they would throw
     * NullPointerException.
     */
    private static JMenu nfsMenu;
    /**
     * Package-visible and static so that dialogs in this package can reach the shell frame and
     * help launcher; it stays null until `initSnapin` runs.
     */
    static Shell shell;

	/**
	 * Returns exactly one item, which binds this class name to the menu scope of the NFS admin
	 * namespace.
	 */
	public RegistrationItem[] getRegistration()
	{
		RegistrationItem regItem[] = new RegistrationItem[1];

		// The menu is registered under the constant Shell.SNAPIN_MENU and
        // the hardcoded namespace ID "com.novell.nfs.nfsadmin".

        NamespaceScope scope = new NamespaceScope(
		Shell.SNAPIN_MENU, "com.novell.nfs.nfsadmin");

		// Register this class as a menu snapin.
		regItem[0] = new RegistrationItem(scope, this.getClass().getName());
		return regItem;
	}
	 public String getSnapinName()
	    {
	      // The bundle is looked up again on every call; a missing key makes `getString` throw
	      // MissingResourceException.
	      ResourceBundle res = ResourceBundle.getBundle(RESOURCES_BUNDLE);
	      return (res.getString("SnapinName"));
	    }
	    public String getSnapinDescription()
	    {
	      ResourceBundle res = ResourceBundle.getBundle(RESOURCES_BUNDLE);
	      return (res.getString("SnapinDescription"));
	    }
	  /**
	   * Each call overwrites the static shell, so the last snap-in instance to be initialised
	   * supplies the frame for every dialog; returning true reports that initialisation succeeded.
	   */
	  public boolean initSnapin(InitSnapinInfo info)
	    {
	        shell = info.getShell();
	        return true;
	    }
	   public void shutdownSnapin() 
	   {
	       //Do nothing.
	   }

	 /**
	  * Labels come from the resource bundle, but each action command is the fixed key string, so
	  * `actionPerformed` matches commands the same way in any locale.
	  */
	 public JMenuItem[] getMenuItems()
	 {
	      JMenuItem mi;
	      ResourceBundle res = ResourceBundle.getBundle(RESOURCES_BUNDLE);
	       
	 	  JMenuItem[] menuItems= new JMenuItem[1];
	 	  
	 	  // A fresh JMenu starts out enabled; it is disabled below only when the model is empty,
	 	  // and this method never re-enables it.
	 	  nfsMenu = new JMenu(res.getString("NFS Server"));
	 	  
	 	  mi= new JMenuItem(res.getString("Export Volumes"));	  
	 	  mi.setActionCommand("Export Volumes");
	 	  mi.addActionListener(this);
	 	  nfsMenu.add(mi);
	 	  
	 	  nfsMenu.addSeparator();
	 	      	  
	 	  JMenu nfsStatisticsMenu = new JMenu(res.getString("Statistics"));
	 	  
	 	 mi= new JMenuItem(res.getString("Utilization"));	  
	 	 mi.setActionCommand("Utilization");
	 	 mi.addActionListener(this);
	 	 nfsStatisticsMenu.add(mi);
	 	 
	 	 mi= new JMenuItem(res.getString("NFS Client Requests"));	  
	 	 mi.setActionCommand("NFS Client Requests");
	 	 mi.addActionListener(this);
	 	 nfsStatisticsMenu.add(mi);
	 	 nfsMenu.add(nfsStatisticsMenu);
	 	  
	 	 
	 	 // Lock status menu starts . . . .
	 	  JMenu locksMenu =new JMenu(res.getString("Lock Status"));
	 	  
	 	  mi= new JMenuItem(res.getString("By Client"));	  
	 	  mi.setActionCommand("By Client");
	 	  mi.addActionListener(this);
	 	  locksMenu.add(mi);
	 	  
	 	  mi= new JMenuItem(res.getString("By FileName"));	  
	 	  mi.setActionCommand("By FileName");
	 	  mi.addActionListener(this);
	 	  locksMenu.add(mi);
	 	  
	 	  mi= new JMenuItem(res.getString("Clients tracked by Status Monitor"));	  
	 	  mi.setActionCommand("Clients tracked by Status Monitor");
	 	  mi.addActionListener(this);
	 	  locksMenu.add(mi);
	 	  
	 	  nfsMenu.add(locksMenu);
	 	  
	 	  mi= new JMenuItem(res.getString("Mount Status"));
	 	  mi.setActionCommand("Mount Status");
	 	  mi.addActionListener(this);
	 	  nfsMenu.add(mi);
	 	  
	 	  nfsMenu.addSeparator();
	 	  
	 	  // options menu starts . . . .
	 	  mi= new JMenuItem(res.getString("Options"));
	 	 mi.setActionCommand("Options");
	 	 mi.addActionListener(this);
	 	 nfsMenu.add(mi);
	 	 
	 	mi= new JMenuItem(res.getString("SNMP Thresholds"));	  
	 	mi.setActionCommand("SNMP Thresholds");
	 	mi.addActionListener(this);
	 	nfsMenu.add(mi);
	 	 	 	  
	 	  // The array holds only the top-level menu; the Statistics and Lock Status submenus and
	 	  // the other items are nested inside it.
	 	  menuItems[0]=nfsMenu;
	 	  
	 	  
	 	/*
         *Disable the nfsMenu when the NFS model has no children.
         */
		  if(NFS.nfsmodel.getNumChildren() == 0 )
		        disableMenu();
	 	  

	 	 return menuItems;
	 }
	 /*
     * @param	java.awt.event.ActionEvent
     * @returns void
     * @see		java.awt.event.ActionListener
     *
     */
    public void actionPerformed(ActionEvent e)
    {
    	ResourceBundle res = ResourceBundle.getBundle(RESOURCES_BUNDLE);
    	JDialog dlg;
		
    	// Any command that matches no branch falls through and does nothing.
    	String cmd = e.getActionCommand();
    	try 
    	{
	    	if( cmd.equals("Export Volumes"))
			{
				// Every branch follows the same steps: build the dialog modal with the shell frame
				// as owner, pack, fix its size, centre it on the frame, and show it; `setVisible`
				// blocks until the modal dialog closes. If a constructor throws, the dialog is
				// never shown.
				dlg =	new ExportVolumes(shell.getShellFrame(), res.getString("Export Volumes"), true );
				dlg.pack();
				dlg.setResizable( false );
				dlg.setLocationRelativeTo( shell.getShellFrame() );
				dlg.setVisible( true );				
			}
			
			else if( cmd.equals("Utilization"))
			{						
				dlg = new ServerUtilization(shell.getShellFrame(), res.getString("Utilization"), true );
				dlg.pack();
				dlg.setResizable( false );
				dlg.setLocationRelativeTo( shell.getShellFrame() );
				dlg.setVisible( true );				
			}
			
			else if( cmd.equals("NFS Client Requests"))
			{
				dlg =	new NFSRequests(shell.getShellFrame(), res.getString("NFS Client Requests"), true );
				dlg.pack();
				dlg.setResizable( false );
				dlg.setLocationRelativeTo( shell.getShellFrame() );
				dlg.setVisible( true );				
			}
			else if( cmd.equals("Options"))
			{
				// The title uses the key "Set Parameters", which differs from the "Options"
				// command that selects this branch.
				dlg =	new NFSServerParameters(shell.getShellFrame(), res.getString("Set Parameters"), true );
				dlg.pack();
				dlg.setResizable( false );
				dlg.setLocationRelativeTo( shell.getShellFrame() );
				dlg.setVisible( true );				
			}
			else if( cmd.equals("SNMP Thresholds"))
			{						
				dlg =	new SNMPThresholds (shell.getShellFrame(), res.getString("SNMP Thresholds"), true );
				dlg.pack();
				dlg.setResizable( false );
				dlg.setLocationRelativeTo( shell.getShellFrame() );
				dlg.setVisible( true );				
			}
			else if( cmd.equals("Mount Status"))
			{						
				dlg =	new MountStatus( shell.getShellFrame(), res.getString("Mount Status"), true );
				dlg.pack();
				dlg.setResizable( false );
				dlg.setLocationRelativeTo( shell.getShellFrame() );
				dlg.setVisible( true );				
			}
			else if( cmd.equals("By Client"))
			{						
				dlg =	new LocksByClient( shell.getShellFrame(), res.getString("LocksByClient"), true );
				dlg.pack();
				dlg.setResizable( false );
				dlg.setLocationRelativeTo( shell.getShellFrame() );
				dlg.setVisible( true );				
			}
			else if( cmd.equals("By FileName"))
			{						
				dlg =	new LocksByFile( shell.getShellFrame(), res.getString("LocksByFile"), true );
				dlg.pack();
				dlg.setResizable( false );
				dlg.setLocationRelativeTo( shell.getShellFrame() );
				dlg.setVisible( true );				
			}
			else if( cmd.equals("Clients tracked by Status Monitor"))
			{						
				dlg =	new MonitoredClients( shell.getShellFrame(), res.getString("MonitoredClients"), true );
				dlg.pack();
				dlg.setResizable( false );
				dlg.setLocationRelativeTo( shell.getShellFrame() );
				dlg.setVisible( true );				
			}
    	}
		catch (PermanentSocketException pse) 
		{
			// Ignored; the dialog is not shown.
		}
		catch (NFSServerException e0)
		{
	        // The exception text is shown as-is under the localised "NFSAdmin" title, with the
	        // shell frame as owner.
	        JOptionPane.showMessageDialog( shell.getShellFrame(),
		        e0.getMessage(),
		        res.getString( "NFSAdmin" ), JOptionPane.ERROR_MESSAGE );
		}
    }
    
    public String getMenuLocation()
    {
       // An empty string is returned as the menu location.
       return("");
    }
    /**
     * Static so that code without a reference to this snap-in can toggle the menu; it throws
     * NullPointerException if `getMenuItems` has not yet run.
     */
    public static void enableMenu()
    {
        nfsMenu.setEnabled(true) ;
    }
   public static void disableMenu()
   {
       nfsMenu.setEnabled(false);
   }

}//end NFSServerMenu class
