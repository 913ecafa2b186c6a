/*
 * Adds a print services menu to the console shell as a menu snap-in and opens each configuration
 * dialog from that menu. getRegistration names one menu scope, initSnapin stores the Shell in a
 * static field, and getMenuItems builds a new menu tree whose items all report to actionPerformed.
 * Each command opens one modal dialog over the shell frame and brings the frame forward once the
 * dialog closes. Other classes share the static fields: dialogs read shell for their parent frame,
 * and enableMenu and disableMenu toggle the menu built last.
 */
package com.novell.nfs.nfsadmin.gprintservices;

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
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class PrintServicesMenu implements MenuSnapin, Registration, ActionListener
{
	private static final String RESOURCES_BUNDLE = "com.novell.nfs.nfsadmin.gprintservices.PrintServicesResources";
	private ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE);

	/**
	 * Static and rebuilt by each getMenuItems call, so enableMenu and disableMenu act on the menu
	 * built most recently and need getMenuItems to have run first.
	 */
	private static JMenu menu;
	
	/**
	 * Public and static so dialogs such as PrintJobConfigurations can reach the shell frame and
	 * help; it stays null until initSnapin runs.
	 */
	public static Shell shell;

	public  PrintServicesMenu()
	{
	}
	
	public RegistrationItem[] getRegistration()
	{
		RegistrationItem ci[] = new RegistrationItem[1];
		// One registration item ties this class, by its runtime class name, to the shell's menu
		// scope in the admin namespace.
		ci[0] = new RegistrationItem(new NamespaceScope(Shell.SNAPIN_MENU, "com.novell.nfs.nfsadmin"), this.getClass().getName());
		return ci;					
	}

	public String getSnapinName()
	{
		return resources.getString("SnapinName");
	}
	 
	public String getSnapinDescription()
	{
		return resources.getString("SnapinDescription");
	}

	/**
	 * Always reports success; the only setup is storing the shell, which every dialog opened from
	 * this menu needs.
	 */
	public boolean initSnapin(InitSnapinInfo sII)
	{
		// Set the shell
		shell = sII.getShell();
		
		return true;
	}
	
	public void shutdownSnapin() 
	{

	}
	
	/**
	 * Returns a one-element array that holds the whole top-level menu, with two submenus and a
	 * spool directory item beneath it. Each item's action command equals its resource key, so
	 * actionPerformed matches the untranslated names whatever language the labels are shown in.
	 */
	public JMenuItem[] getMenuItems()
	{
		JMenuItem[] mi = new JMenuItem[1];
				
		menu = new JMenu(resources.getString("Print Services"));
		
		// Create the NetWare to UNIX Printing submenu item
		JMenu netWareToUnix = new JMenu(resources.getString("NetWare to UNIX Printing"));
		
		JMenuItem configureUnixPrinter = new JMenuItem(resources.getString("Configure UNIX Printer"));
		configureUnixPrinter.setActionCommand("Configure UNIX Printer");
		configureUnixPrinter.addActionListener(this);
		
		netWareToUnix.add(configureUnixPrinter);
		
		// Add a separator
		netWareToUnix.addSeparator();
		
		JMenuItem defaultPrintServer = new JMenuItem(resources.getString("Default Print Server"));
		defaultPrintServer.setActionCommand("Default Print Server");
		defaultPrintServer.addActionListener(this);
		netWareToUnix.add(defaultPrintServer);

		JMenuItem defaultUnixAccount = new JMenuItem(resources.getString("Default UNIX Account"));
		defaultUnixAccount.setActionCommand("Default UNIX Account");
		defaultUnixAccount.addActionListener(this);
		netWareToUnix.add(defaultUnixAccount);
		
		menu.add(netWareToUnix);
		
		// Create the UNIX to NetWare Printing submenu item
		JMenu unixToNetware = new JMenu(resources.getString("UNIX to NetWare Printing"));
			
		JMenuItem exportQueues = new JMenuItem(resources.getString("Export NetWare Queues"));
		exportQueues.setActionCommand("Export NetWare Queues");
		exportQueues.addActionListener(this);
		unixToNetware.add(exportQueues);
		
		// Create the Default Config for Exported Queues Menu Item
		JMenuItem selectedExportedQueues = new JMenuItem(resources.getString("Default Config for Exported Qs"));
		selectedExportedQueues.setActionCommand("Default Config for Exported Qs");
		selectedExportedQueues.addActionListener(this);
		unixToNetware.add(selectedExportedQueues);

		// Add a separator
		unixToNetware.addSeparator();

		// Create the Print Job Configurations Menu Item
		JMenuItem printJobConfigurations = new JMenuItem(resources.getString("Print Job Configuration"));
		printJobConfigurations.setActionCommand("Print Job Configuration");
		printJobConfigurations.addActionListener(this);
		unixToNetware.add(printJobConfigurations);

		// Add a separator
		unixToNetware.addSeparator();

		// Create the Default NetWare Account Menu Item
		JMenuItem defaultUserAccount = new JMenuItem(resources.getString("Default NetWare Account"));
		defaultUserAccount.setActionCommand("Default NetWare Account");
		defaultUserAccount.addActionListener(this);
		unixToNetware.add(defaultUserAccount);
		
		menu.add(unixToNetware);

		// Create the Print Spool Directory Menu Item
		JMenuItem printSpoolDirectory = new JMenuItem(resources.getString("Print Spool Directory"));
		printSpoolDirectory.setActionCommand("Print Spool Directory");
		printSpoolDirectory.addActionListener(this);
		menu.add(printSpoolDirectory);
		
		mi[0] = menu;
		
		// Gray out the menu when there are no NFS servers
		if(NFS.nfsmodel.getNumChildren() == 0)
			disableMenu();
			
		return mi;
	}

	/**
	 * Matches the command strings set in getMenuItems and ignores any command that has no branch.
	 * Each branch blocks in setVisible until its modal dialog closes and only then raises the
	 * shell frame.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		String cmd = ae.getActionCommand();

		try
		{
			if(cmd.equals("Export NetWare Queues"))
			{
				ExportQueues exportQueues = new ExportQueues(shell.getShellFrame(), resources.getString("Exported NetWare Queues"), true);
				exportQueues.pack();
				exportQueues.setLocationRelativeTo(shell.getShellFrame());
				exportQueues.setResizable(false);
				exportQueues.setVisible(true);
				
				// Runs only after the modal dialog has closed and brings the shell frame back to
				// the front.
				shell.getShellFrame().toFront();
			}
			else if(cmd.equals("Print Job Configuration"))
			{
				// This constructor reads the configuration list, so a PrintServicesException can
				// end the branch before anything is shown.
				PrintJobConfigurations printJobConfigurationsDialog = new PrintJobConfigurations(shell.getShellFrame(), 
					resources.getString("Print Job Configuration"), true);
				printJobConfigurationsDialog.pack();
				printJobConfigurationsDialog.setLocationRelativeTo(shell.getShellFrame());
				printJobConfigurationsDialog.setResizable(false);
				printJobConfigurationsDialog.setVisible(true);
				
				shell.getShellFrame().toFront();
			}
			else if(cmd.equals("Default Config for Exported Qs"))
			{
				DefaultQueueConfigurationDialog defaultQueueConfigurationDialog = new DefaultQueueConfigurationDialog(
						shell.getShellFrame(), resources.getString("Default Config for Exported Qs"), true);
				defaultQueueConfigurationDialog.pack();
				defaultQueueConfigurationDialog.setLocationRelativeTo(shell.getShellFrame());
				defaultQueueConfigurationDialog.setResizable(false);
				defaultQueueConfigurationDialog.setVisible(true);
				
				shell.getShellFrame().toFront();
			}
			else if(cmd.equals("Default NetWare Account"))
			{
				DefaultNetWareAccountDialog dialog = new DefaultNetWareAccountDialog(
						shell.getShellFrame(), resources.getString("Default NetWare Account"), true);
	
				dialog.pack();
				dialog.setLocationRelativeTo(shell.getShellFrame());
				dialog.setResizable(false);
				dialog.setVisible(true);
				
				shell.getShellFrame().toFront();
			}
			else if(cmd.equals("Configure UNIX Printer"))
			{
				UnixPrinterConfiguration configureUnixPrinterDialog = new UnixPrinterConfiguration(
						shell.getShellFrame(), resources.getString("Configure UNIX Printer"), true);
				configureUnixPrinterDialog.pack();
				configureUnixPrinterDialog.setLocationRelativeTo(shell.getShellFrame());
				configureUnixPrinterDialog.setResizable(false);
				configureUnixPrinterDialog.setVisible(true);
				
				shell.getShellFrame().toFront();
			}
			else if(cmd.equals("Default Print Server"))
			{
				DefaultPrintServer dialog = new DefaultPrintServer(
						shell.getShellFrame(), resources.getString("Default Print Server"), true);
	
				dialog.pack();
				dialog.setLocationRelativeTo(shell.getShellFrame());
				dialog.setResizable(false);
				dialog.setVisible(true);
				
				shell.getShellFrame().toFront();
			}
			else if(cmd.equals("Default UNIX Account"))
			{
				DefaultUnixAccount dialog = new DefaultUnixAccount(
						shell.getShellFrame(), resources.getString("Default UNIX Account"), true);
	
				dialog.pack();
				dialog.setLocationRelativeTo(shell.getShellFrame());
				dialog.setResizable(false);
				dialog.setVisible(true);
				
				shell.getShellFrame().toFront();
			}
			else if(cmd.equals("Print Spool Directory"))
			{
				PrintSpoolDirectory dialog = new PrintSpoolDirectory(
						shell.getShellFrame(), resources.getString("Print Spool Directory"), true);
	
				dialog.pack();
				dialog.setLocationRelativeTo(shell.getShellFrame());
				dialog.setResizable(false);
				dialog.setVisible(true);
				
				shell.getShellFrame().toFront();
			}
		}
		catch(PermanentSocketException psockEx)
		{
			// Do nothing ...
		}
		catch(PrintServicesException e)
		{
			// Print service errors show getMessage, while ServerProfileException and
			// NFSAdminException below show their ErrMessage field instead.
			JOptionPane.showMessageDialog(shell.getShellFrame(), e.getMessage(), 
				resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
		}
		catch(ServerProfileException se)
		{
			JOptionPane.showMessageDialog(shell.getShellFrame(), se.ErrMessage, 
				resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
		}
		catch(NFSAdminException nfsex)
		{
			JOptionPane.showMessageDialog(shell.getShellFrame(), nfsex.ErrMessage, 
				resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
		}
	}
	
	public String getMenuLocation()
	{
		return "";
	}
	
	public static void enableMenu()
	{
		// Both toggles assume getMenuItems has already set menu, because the static field is null
		// before that.
		menu.setEnabled(true);	
	}

	public static void disableMenu()
	{
		menu.setEnabled(false);	
	}
}
