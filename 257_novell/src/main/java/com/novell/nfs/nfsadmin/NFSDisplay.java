/*
 * Gives entries in this package's console namespace their label and icon. The root entry, whose
 * name is empty, is labelled NFSAdmin, and the NFSAdmin object type gets an organization image.
 * Every other type gets a server image. Images are read from the class path each time an icon is
 * requested.
 */
package com.novell.nfs.nfsadmin;

import com.novell.application.console.snapin.DisplayIconSnapin;
import com.novell.application.console.snapin.DisplayNameSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceScope;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;

public class NFSDisplay implements DisplayIconSnapin, DisplayNameSnapin, Registration,ResourcesIfc {

    private Shell shell;
    private Hashtable icons = new Hashtable();
    public Object [] LoginServers;

    // implementation of Registration interface
    public RegistrationItem[] getRegistration() {
        // The same class registers for both the display-name and the display-icon scopes, so the
        // console uses it for both lookups in this namespace.
        NamespaceScope nsc = new NamespaceScope(Shell.SNAPIN_DISPLAYNAME,"com.novell.nfs.nfsadmin");
        NamespaceScope ns = new NamespaceScope(Shell.SNAPIN_DISPLAYICON,"com.novell.nfs.nfsadmin");
        return new RegistrationItem[] {new RegistrationItem(nsc,getClass().getName() ), new RegistrationItem(ns,getClass().getName())};
    }

    public String getSnapinName() {
        return "NFS Display";
    }

    public String getSnapinDescription() {
        return "Displays the NFS Home Object";
    }

    public boolean initSnapin(InitSnapinInfo info) {
    	shell = info.getShell();
        return true;
    }

    public void shutdownSnapin() {

    }

    public Icon getDisplayIcon(ObjectEntry oe) {
    	// The image is chosen from the entry's object type name, not from the entry's own name.
    	return getDisplayIcon(oe.getObjectType().getNamespace().getUniqueID(), oe.getObjectType().getName());
    }
    public Icon getDisplayIcon(String id, String name) {
    	Image image = null;
    	URL resource_url = null;
    	// Paths are resolved from the class path root, so the GIF files have to be packaged in
    	// this images folder.
    	String imagename = "/com/novell/nfs/nfsadmin/images/";
    	if(name.equals("NFSAdmin")){
    		resource_url = this.getClass().getResource(imagename + "Organization.gif");
    		if(resource_url != null)
    			image = Toolkit.getDefaultToolkit().getImage(resource_url);
    	} else {
    		resource_url = this.getClass().getResource(imagename + "NFSServer.gif");
    		if(resource_url != null)
    			image = Toolkit.getDefaultToolkit().getImage(resource_url);
    	}
		return new ImageIcon(image);
	}

    public String getDisplayName(String ids, String oes) {
        return oes;
    }

    /**
     * The root entry has an empty name and is shown as NFSAdmin; every other entry is shown by its
     * own name.
     */
    public String getDisplayName(ObjectEntry oe) {
    	String name = oe.getName();
    	if(name.equals(""))
    		return "NFSAdmin";
    	else
    		return name;
    }

    /**
     * Returning false tells the console the icon depends only on the object type, which matches
     * getDisplayIcon choosing by type name.
     */
    public boolean doesIconChangePerEntry(ObjectType oe) {
    	return false;
    }

}
