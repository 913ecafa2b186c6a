/*
 * Builds the console snap-in menu for starting and stopping ten server services, and keeps its
 * check boxes in step with NFSAdminMain.ad.ServicesRunning. The console reads getRegistration to
 * place the snap-in and calls initSnapin to hand over the Shell that parents error dialogs. It
 * then calls getMenuItems, which creates the static check boxes. refreshServicesMenuItems,
 * enableMenu and disableMenu use those static fields, so they only work after getMenuItems has
 * run. A click reaches actionPerformed, which maps the item's label to a service number through
 * getServiceNo and calls StartStopServices to start, stop or re-read the services.
 */
package com.novell.nfs.nfsadmin;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceScope;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class AServicesMenu extends JFrame implements Registration, MenuListener, MenuSnapin, ActionListener, ResourcesIfc
						    
{
	/**
	* This class controls the Start Stop Services menu creation.
	**/
    static ResourceBundle resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSResources");

    /**
     * Static so enableMenu and disableMenu can reach it without an instance; it holds the menu
     * from the latest getMenuItems call.
     */
    private static JMenu menu;
    /**
     * Holds the ten check boxes in menu order, which differs from service-number order: slot 1 is
     * NFSServer (service 4) and slot 6 is PCNFSServer (service 2).
     */
    private JCheckBoxMenuItem menuitem[];
    private Shell shell;
    /**
     * Static so refreshServicesMenuItems can reset them without an instance; they stay null until
     * getMenuItems runs.
     */
    static JCheckBoxMenuItem NISServer, FTPServer, NFSServer, NFSGateway, NWToUnixPrint, UnixToNWPrint, lockManager, 
						XConsole, RARPServer, PCNFSServer;
    JMenuItem RefreshStatusOfServices;
 

    /**
     * The single entry places this class in the snap-in menu scope of the com.novell.nfs.nfsadmin
     * namespace, identified by its class name.
     */
    public RegistrationItem[] getRegistration() {
		RegistrationItem[] registrationitem = new RegistrationItem[1];

		registrationitem[0] = 
			new RegistrationItem(new NamespaceScope(Shell.SNAPIN_MENU, "com.novell.nfs.nfsadmin"), getClass().getName());
		return registrationitem;
    }


    public String getSnapinName() {
		return resources.getString("NFSMenuItemName");
    }


    public String getSnapinDescription() {
		return resources.getString("NFSMenuItemDescription");
    }


    public boolean initSnapin(InitSnapinInfo initsnapininfo) {
		shell = initsnapininfo.getShell();
		return true;
    }


    public void shutdownSnapin() {
    }


    /**
     * Copies each ServicesRunning flag to its box, for example ServicesRunning[4] to NFSServer.
     * setState fires no ActionEvent, so this reset never starts or stops a service.
     */
    public static void refreshServicesMenuItems() {
    	AdministeredServer serverDetails = NFSAdminMain.ad;
		NISServer.setState(serverDetails.ServicesRunning[1]);
		FTPServer.setState(serverDetails.ServicesRunning[7]);
		NFSServer.setState(serverDetails.ServicesRunning[4]);
		NFSGateway.setState(serverDetails.ServicesRunning[6]);
		NWToUnixPrint.setState(serverDetails.ServicesRunning[9]);
		UnixToNWPrint.setState(serverDetails.ServicesRunning[8]);
		lockManager.setState(serverDetails.ServicesRunning[5]);
		XConsole.setState(serverDetails.ServicesRunning[10]);
		RARPServer.setState(serverDetails.ServicesRunning[3]);
		PCNFSServer.setState(serverDetails.ServicesRunning[2]);
    }


    /**
     * Builds a fresh menu on each call and replaces the static boxes. Each box is seeded from
     * ServicesRunning at the index getServiceNo gives for its label. Separators split the boxes
     * into groups: NIS; NFS server, gateway and FTP; the two print items; then PCNFS, lock
     * manager, XConsole and RARP. The refresh item comes last.
     */
    public JMenuItem[] getMenuItems() { 

    	JMenuItem[] items = new JMenuItem[1];
		menu = new JMenu(resources.getString("StartStopServices"));
		menu.addMenuListener(this);
 		AdministeredServer serverDetails = NFSAdminMain.ad;

 		menuitem = new JCheckBoxMenuItem[10];

 	    NISServer = new JCheckBoxMenuItem(resources.getString("StartNISServer"), serverDetails.ServicesRunning[1]);
 	    FTPServer = new JCheckBoxMenuItem(resources.getString("StartFTPServer"), serverDetails.ServicesRunning[7]);
 	    NFSServer =   new JCheckBoxMenuItem(resources.getString("StartNFSServer"), serverDetails.ServicesRunning[4]);
 	    NFSGateway = new JCheckBoxMenuItem(resources.getString("StartNFSGateway"), serverDetails.ServicesRunning[6]);
 	    NWToUnixPrint = new JCheckBoxMenuItem(resources.getString("StartNetWaretoUNIXPrintGateway"), serverDetails.ServicesRunning[9]);
 	    UnixToNWPrint = new JCheckBoxMenuItem(resources.getString("StartUNIXtoNetWarePrintServer"), serverDetails.ServicesRunning[8]);
 	    lockManager = new JCheckBoxMenuItem(resources.getString("StartLockManager"), serverDetails.ServicesRunning[5]);
 	    XConsole = new JCheckBoxMenuItem(resources.getString("StartXConsoleServer"), serverDetails.ServicesRunning[10]);
 	    RARPServer = new JCheckBoxMenuItem(resources.getString("StartRARPServer"), serverDetails.ServicesRunning[3]);
 	    PCNFSServer = new JCheckBoxMenuItem(resources.getString("StartPCNFSServer"), serverDetails.ServicesRunning[2]);
 	    RefreshStatusOfServices = new JMenuItem(resources.getString("RefreshServicesStatus"));

		menuitem[0] = NISServer;
		menuitem[0].addActionListener(this);
		menu.add(menuitem[0]);

		menu.addSeparator();

		menuitem[1] = NFSServer;
		menuitem[2] = NFSGateway;
		menuitem[3] = FTPServer;

		// Slots 1 to 3 take the same listener and are added in slot order, so one loop wires them.
		for(int i = 1; i < 4; i++)
		{
	    	menuitem[i].addActionListener(this);
		    menu.add(menuitem[i]);		    
		}	    

		menu.addSeparator();

		menuitem[4] = NWToUnixPrint;
		menuitem[4].addActionListener(this);
		menu.add(menuitem[4]);
		menuitem[5] = UnixToNWPrint;
		menuitem[5].addActionListener(this);
		menu.add(menuitem[5]);

		menu.addSeparator();

		menuitem[6] = PCNFSServer;
		menuitem[7] = lockManager;
		menuitem[8] = XConsole;
		menuitem[9] = RARPServer;

		for(int i = 6; i < 10; i++)
		{
		    menuitem[i].addActionListener(this);
		    menu.add(menuitem[i]);		    
		}

		menu.addSeparator();

		RefreshStatusOfServices.addActionListener(this);
		menu.add(RefreshStatusOfServices);
    	items[0] = menu;

		// With no children under the NFS model the menu starts disabled until enableMenu is
		// called.
		if(NFS.nfsmodel.getNumChildren() == 0)
		    disableMenu();

		return items;
    }


    /**
     * Swing has already toggled the box before this runs, so an unchecked state means the user
     * asked to stop the service and a checked one means start.
     */
    public void actionPerformed(ActionEvent e)
	{
			// Start or Stop or Refresh the Services from here
		int serviceNo;
		// No action command is set on the items, so each command is the item's label text; that is
		// why labels are compared with resource strings here and in getServiceNo.
		String Action = e.getActionCommand();
		if(Action.equals(resources.getString("RefreshServicesStatus")))
		{
			try
			{
			    // Re-reads running states from the server first, so the refresh below copies
			    // current flags into the boxes.
			    StartStopServices.getRunningServices();
	            AServicesMenu.refreshServicesMenuItems();
			}
		    catch(StartStopServicesException E)
		    {
				JOptionPane.showMessageDialog(shell.getShellFrame(),
							E.getMessage(), resources.getString("NFSNamespaceName"), JOptionPane.ERROR_MESSAGE);
				return;
			}
		    catch(PermanentSocketException PSE)
		    {
		    	System.out.println("EOS reached in Stream, Please login again");
				PSE.printStackTrace();
				return;
		    }
		    return;
		}
		serviceNo = getServiceNo(Action);
		// Zero means the label matched no service.
		if(serviceNo == 0) return;
		JCheckBoxMenuItem sourceOfAction = (JCheckBoxMenuItem) e.getSource();
		boolean status = sourceOfAction.getState();
		if(!status)	// Stop the service
		{
			// Only stopping asks for confirmation; the prompt is the resource text followed by the
			// item's label.
			int answer = JOptionPane.showConfirmDialog(null,
					resources.getString("ConfirmationForStartStop") + Action,
					resources.getString("NFSNamespaceName"),JOptionPane.YES_NO_OPTION);
			if(answer != JOptionPane.YES_OPTION)
			{
				sourceOfAction.setState(true);		// Ok Don't Stop the Service!
				return;
			}
			try
			{
				StartStopServices.stopService(serviceNo);
				// After service 2 changes, every flag is re-read and all ten boxes are reset, not
				// just this one.
				if(serviceNo == 2)		//PCNFS
				{
				    StartStopServices.getRunningServices();
                    AServicesMenu.refreshServicesMenuItems();
				}
			}
			catch(StopServiceNotRunningException s)
			{		// dont reset the setState

				System.out.println("\n The service to be stopped " + Action + " index : " + serviceNo + " was not running");
			}
			catch(StartStopServicesException E)
			{
				// Any other failure puts the box back to checked, its state before the click, and
				// shows the error over the shell frame.
				sourceOfAction.setState(true);
				JOptionPane.showMessageDialog(shell.getShellFrame(),
							E.getMessage(), resources.getString("NFSNamespaceName"), JOptionPane.ERROR_MESSAGE);
			}
			catch(PermanentSocketException PSE)
		    {
			    // A lost connection also reverts the box but shows no dialog, only console output.
			    sourceOfAction.setState(true);
				System.out.println("EOS reached in Stream, Please login again");
				PSE.printStackTrace();
		    }
		}

		else		// start the service
		{
			try
			{
				StartStopServices.startService(serviceNo);
				if(serviceNo == 2)		//PCNFS
				{
				    StartStopServices.getRunningServices();
                    AServicesMenu.refreshServicesMenuItems();
				}
			}
			catch(StartServiceAlreadyRunningException s)
			{		// dont reset the setState
				System.out.println("\n The service to be stopped " + serviceNo + " was already running: ");
			}
			catch(StartStopServicesException E)
			{
				// A failed start reverts the box to unchecked and shows the error over the shell
				// frame.
				sourceOfAction.setState(false);
				JOptionPane.showMessageDialog(shell.getShellFrame(),
							E.getMessage(), resources.getString("NFSNamespaceName"), JOptionPane.ERROR_MESSAGE);
			}
			catch(PermanentSocketException PSE)
		    {
			    sourceOfAction.setState(false);
				System.out.println("EOS reached in Stream, Please login again");
				PSE.printStackTrace();
		    }
		}
    }


    /**
     * Registered as the menu's listener but takes no action on any menu event.
     */
    public void menuSelected(MenuEvent menuevent) {
    }


    public void menuDeselected(MenuEvent menuevent) {
    }


    public void menuCanceled(MenuEvent menuevent) {
    }


    public String getMenuLocation() {
		return "";
    }


    /**
     * Throws NullPointerException if getMenuItems has not yet built the menu.
     */
    public static void enableMenu() {
		menu.setEnabled(true);   
    }


    public static void disableMenu() {
    	menu.setEnabled(false);
    }

	/**
	 * Maps a label to its service number by comparing it with each resource string in turn; for
	 * example, the StartPCNFSServer text gives 2. Any other text, including the refresh label,
	 * gives 0.
	 */
	int getServiceNo(String serviceName)
	{
    	if(serviceName.equals(resources.getString("StartNISServer"))) 
    	    return 1;
    	else if(serviceName.equals(resources.getString("StartPCNFSServer")))
	        return 2;
    	else if(serviceName.equals(resources.getString("StartRARPServer")))
	        return 3;
    	else if(serviceName.equals(resources.getString("StartNFSServer")))
	        return 4;
    	else if(serviceName.equals(resources.getString("StartLockManager")))
	        return 5;
    	else if(serviceName.equals(resources.getString("StartNFSGateway")))
	        return 6;
    	else if(serviceName.equals(resources.getString("StartFTPServer")))
	        return 7;
    	else if(serviceName.equals(resources.getString("StartUNIXtoNetWarePrintServer")))
	        return 8;
    	else if(serviceName.equals(resources.getString("StartNetWaretoUNIXPrintGateway")))
	        return 9;
    	else if(serviceName.equals(resources.getString("StartXConsoleServer")))
	        return 10;

	return 0;
	}
}
