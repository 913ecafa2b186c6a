/*
 * Registers a toolbar button in the nfsadmin namespace that opens the login dialog through
 * Login.createDialog when pressed. Its name, description and tooltip come from the NFSResources
 * bundle, and its icon is loaded from the login image on the classpath.
 */
package com.novell.nfs.nfsadmin.login;

import com.novell.application.console.snapin.AbstractToolBarMenuSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.Scope;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.ResourceBundle;

/**
 * <code>TBALogin</code>
 */
public class TBALogin extends AbstractToolBarMenuSnapin implements
		ResourcesIfc, Registration {
	JDialog dialog;
	/**
	 * Rebuilt on every getRegistration call and kept static so other classes can read it.
	 */
	public static Scope scope1;
	/**
	 * Static, so the shell from the latest initialization is shared by all instances.
	 */
	private static Shell shell;

	public RegistrationItem[] getRegistration() {
		// The scope ties this toolbar item to the nfsadmin namespace, so the console shows it for
		// that namespace.
		scope1 = new NamespaceScope(Shell.SNAPIN_TOOLBARITEM, "com.novell.nfs.nfsadmin");
		return new RegistrationItem[] { new RegistrationItem(scope1,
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
		// Stores the shell supplied at startup; returning true reports that initialization
		// succeeded.
		this.shell = info.getShell();

		return true;
	}

	public void shutdownAbstractSnapin() {
	}

	public String getMenuLocation() {
		return "";
	}

	public void execute() {
		Login.createDialog();
	}

	public Icon getIcon() {
		// loginImage stays null when the image resource is not found on the classpath.
		Image loginImage = null;
		URL loginURL = this
				.getClass()
				.getResource("/com/novell/nfs/nfsadmin/images/login.gif");
		if (loginURL != null) {
			loginImage = Toolkit.getDefaultToolkit().getImage(loginURL);
		}
		ImageIcon loginIcon = new ImageIcon(loginImage);
		loginIcon.setDescription("login");
		return loginIcon;
	}

	public String getMenuName() {
		return "";
	}

	/**
	 * The tooltip text is looked up in NFSResources on each call rather than cached.
	 */
	public String getToolTip() {
		ResourceBundle resources = ResourceBundle
				.getBundle("com.novell.nfs.nfsadmin.NFSResources");
		return resources.getString("NFSToolBarLoginToolTip");
	}

} /* TBALogin */
