/*
 * Supplies the right-click menu for entries in this package's console namespace. getRegistration
 * ties the class to the popup-menu scope, and initSnapin stores the shell. getMenuItems then reads
 * the shell's current selection and builds two items: a Properties item that opens the server
 * parameters dialog, and a Logout item that logs out of the shared administered server. The
 * selection is kept in a field so the listeners can still reach it after the menu is built.
 */
package com.novell.nfs.nfsadmin;

import com.novell.application.console.snapin.DefaultMenuItem;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.nfs.nfsadmin.edit.ServerParameters;
import com.novell.nfs.nfsadmin.edit.ServerProfileException;
import com.novell.nfs.nfsadmin.login.Login;
import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class NFSAdminPopupMenu implements PopupMenuSnapin,Registration,ResourcesIfc {

	/**
	 * Registers under the package's namespace, so the console asks this class for popup menus on
	 * entries there.
	 */
	public RegistrationItem[] getRegistration() {
       NamespaceScope nsc = new NamespaceScope(Shell.SNAPIN_POPUP_MENU,"com.novell.nfs.nfsadmin");
       return new RegistrationItem[] { new RegistrationItem(nsc, getClass().getName())};
    }

    public String getSnapinName() {
            ResourceBundle str =
			ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSResources");
    	return str.getString("NFSPopupMenuName");
    }

    public String getSnapinDescription() {
    		ResourceBundle str =
			ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSResources");
        return str.getString("NFSPopupMenuDescription");
    }

    public boolean initSnapin(InitSnapinInfo info) {
         // Stored for getMenuItems and the listeners, which need the current selection and the
         // console frame; getMenuItems relies on this having run first.
         shell = info.getShell();
         return true;
    }

    public void shutdownSnapin() {
    }

    public JMenuItem[] getMenuItems() {
    	// Only the first selected entry decides the menu; an empty selection would make oes[0]
    	// throw an index exception.
    	oes = shell.getCurrentSelections().toArray();
    	JMenuItem [] nfsmenus = new JMenuItem[2];
    	// The root NFSAdmin entry and the GWVolumes entry get no menu at all, since null is
    	// returned instead of the items.
    	if(oes[0].getName().equals("NFSAdmin"))
    		return null;
    	if(oes[0].getName().equals("GWVolumes"))
			return null;
    	nfsmenus[0] = new DefaultMenuItem("Properties");
    	((AbstractButton)nfsmenus[0]).addActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent e){
    			ResourceBundle SVPrb = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.edit.ServerProfileResources");
    			ResourceBundle errstr = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");
    			try {
    				// The dialog is built with the console frame as owner, sized to its contents,
    				// centred on that frame, fixed in size and shown.
    				ServerParameters dbu = new ServerParameters (shell.getShellFrame(), SVPrb.getString("ServerParam"), true);
    				dbu.pack();
    				dbu.setLocationRelativeTo(shell.getShellFrame());
    				dbu.setResizable(false);
    				dbu.setVisible(true);
				} catch (PermanentSocketException k) {
					return;
				} catch (ServerProfileException r) {
					JOptionPane.showMessageDialog(shell.getShellFrame(), r.ErrMessage, errstr.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
					return;
				} catch (NFSAdminException f) {
					JOptionPane.showMessageDialog(shell.getShellFrame(), f.ErrMessage, errstr.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
					return;
				}
    		}
    	});
    	nfsmenus[1] = new DefaultMenuItem("Logout");
    	((AbstractButton)nfsmenus[1]).addActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent e){
    			oes[0].getName();
    			// Logs out of the single server instance shared through NFSAdminMain.ad.
    			Login.loginObject.LogoutFromTheServer(NFSAdminMain.ad,true);
    		}
    	});
        return nfsmenus;
    }

    public String getMenuLocation() {
        return "";
    }

    Shell shell;
    /**
     * Entries selected when the menu was last built; both listeners read this field, so a later
     * menu build changes what they see.
     */
    ObjectEntry oes [];
}
