/*
 * Registers a toolbar logout button in the nfsadmin namespace that starts disabled and is switched
 * on and off by shell selection events. When pressed it takes the first current selection: a null
 * name or the NFS root shows a message, and any other entry logs out NFSAdminMain.ad through
 * Login.loginObject after a confirmation. Tree selections enable it only while the NFS model has
 * server children, and view selections only once NFS.Loginflag has been set by a successful login.
 */
package com.novell.nfs.nfsadmin.login;

import com.novell.application.console.snapin.AbstractToolBarMenuSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellEvent;
import com.novell.application.console.snapin.ShellListener;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.ResourceBundle;

/**
 * <code>TBALogout</code>
 */
public class TBALogout extends AbstractToolBarMenuSnapin implements
		ResourcesIfc, Registration, ShellListener {
	/**
	 * Name of the first object in the latest selection event that enabled the button.
	 */
	String serverName;

	public RegistrationItem[] getRegistration() {
		NamespaceScope scope = new NamespaceScope(Shell.SNAPIN_TOOLBARITEM,
				"com.novell.nfs.nfsadmin");

		return new RegistrationItem[] { new RegistrationItem(scope,
				this.getClass().getName()) };
	}

	public String getSnapinName() {
		ResourceBundle resources = ResourceBundle
				.getBundle("com.novell.nfs.nfsadmin.NFSResources");
		return resources.getString("NFSToolbarItemName");
	}

	public String getSnapinDescription() {
		ResourceBundle resources = ResourceBundle
				.getBundle("com.novell.nfs.nfsadmin.NFSResources");
		return resources.getString("NFSToolbarItemDescription");
	}

	public boolean initAbstractSnapin(InitSnapinInfo info) {
		// Registers for selection events, then starts disabled until one of them enables it.
		info.getShell().addShellListener(this);
		this.setEnabled(false);
		return true;
	}

	
	public void shutdownAbstractSnapin() {
	}

	public String getMenuLocation() {
		return "";
	}

	public void execute() {
		// Only the first selected entry is checked.
		String S = super.shell.getCurrentSelections().toArray()[0].getName();
		if (S == null || S.equals(NFS.root.getName())) {
			JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
					"You have to first select a server to logout",
					"Error-Logout", JOptionPane.INFORMATION_MESSAGE);
		} else {
			// Passing true makes LogoutFromTheServer ask for confirmation before logging out.
			Login.loginObject.LogoutFromTheServer(NFSAdminMain.ad, true);
		}
	}

	public Icon getIcon() {
		Image logoutImage = null;
		URL logoutURL = this
				.getClass()
				.getResource("/com/novell/nfs/nfsadmin/images/logout.gif");
		if (logoutURL != null) {
			logoutImage = Toolkit.getDefaultToolkit().getImage(logoutURL);
		}
		ImageIcon logoutIcon = new ImageIcon(logoutImage);
		logoutIcon.setDescription("Logout");
		return logoutIcon;
	}

	public String getMenuName() {
		return "";
	}

	public String getToolTip() {
		ResourceBundle resources = ResourceBundle
				.getBundle("com.novell.nfs.nfsadmin.NFSResources");
		return resources.getString("NFSToolBarLogoutToolTip");
	}

	
	public void treeSelectionChanged(final ShellEvent event) {
		// With no server entries left, the button is disabled and the selection is not recorded.
		if (NFS.nfsmodel.getNumChildren() == 0) {
			setEnabled(false);
			return;
		}
		setEnabled(true);
		ObjectEntry[] objectEntries = event.getObjects();
		serverName = objectEntries[0].getName();

	}

	public void viewSelectionChanged(ShellEvent event) {
		// LoginDialog sets this flag to true after a successful login.
		if (NFS.Loginflag) {
			setEnabled(true);
			ObjectEntry[] objectEntries = event.getObjects();
			serverName = objectEntries[0].getName();
		} else {
			setEnabled(false);
		}
	}
} /* TBALogout */
