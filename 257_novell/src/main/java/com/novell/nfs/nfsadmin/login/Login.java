package com.novell.nfs.nfsadmin.login;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

/**
 * This class implements MenuSnapin and registers the menu item for
 * login dialog to display.
 *
 */

public class Login extends JFrame implements MenuSnapin, Registration, ActionListener, ResourcesIfc
{
	public static LoginDialog loginObject;

	public static Shell shell;

	public Login()
	{
	}

	public RegistrationItem[] getRegistration()
	{
		// Register where you would like to place this menu item
		// We are going to place it under the Shell.SNAPIN_MENU
		// namespace.
		RegistrationItem[] items = {
			new RegistrationItem(
				new NamespaceScope( Shell.SNAPIN_MENU, "com.novell.nfs.nfsadmin" ),
				this.getClass().getName())
		};
		return items;
	}

	public String getSnapinName()
	{
		ResourceBundle resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSResources");
		return resources.getString("NFSMenuItemName");
	}

	public String getSnapinDescription()
	{
		ResourceBundle resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSResources");
		return resources.getString("NFSMenuItemDescription");
	}

	public boolean initSnapin(com.novell.application.console.snapin.InitSnapinInfo info)
	{
		// Once initSnapin() is called, you can use the Shell API
		shell = info.getShell();
		return true;
	}

	public void shutdownSnapin()
	{
	}

	public JMenuItem[] getMenuItems()
	{
		// Create the menu item that will be displayed
		ResourceBundle loginResources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.login.LoginResources");
		JMenuItem[] menuItems = { new JMenuItem(loginResources.getString("LoginToServer")) };
		// The action command is fixed, so actionPerformed matches it whatever the menu text reads.
		menuItems[0].setActionCommand("Login to a Server");
		menuItems[0].addActionListener(this);
		return menuItems;
	}

	public void actionPerformed(ActionEvent event)
	{
		if(event.getActionCommand().equals("Login to a Server"))
		{
			createDialog();
		}
	}

	public static void createDialog()
	{
		new JFrame();
		ResourceBundle loginResources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.login.LoginResources");
		ResourceBundle NFSResources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSResources");

		// Only one server login is allowed. If the model already has a child, a message is shown
		// instead of the dialog.
		if(NFS.nfsmodel.getNumChildren() > 0)
		{
			JOptionPane.showMessageDialog(shell.getShellFrame(), loginResources.getString("MoreThanOneServerErr"),
				NFSResources.getString("NFSAdmin-Message"), JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			// Each call replaces loginObject, and setVisible blocks while the modal dialog is
			// open.
			loginObject = new LoginDialog(shell.getShellFrame(),
				loginResources.getString("Authentication"),
				true);

			loginObject.pack();
			loginObject.setLocationRelativeTo(shell.getShellFrame());
			loginObject.setVisible(true);
		}
	}

	/**
	 * Function to return menu-location.
     *
	 * @return the menu location
	 */
	public String getMenuLocation()
	{
		ResourceBundle loginResources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.login.LoginResources");
		// The menu location is the localized "File" string.
		return loginResources.getString("File");
	}
}
