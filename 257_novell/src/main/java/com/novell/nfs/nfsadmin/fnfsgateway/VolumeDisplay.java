package com.novell.nfs.nfsadmin.fnfsgateway;

import com.novell.application.console.snapin.DisplayIconSnapin;
import com.novell.application.console.snapin.DisplayNameSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * Supplies names and icons for entries in the "com.novell.nfs.nfsadmin.volumes" namespace, which
 * is NFSGateWayMenu's unique ID.
 */
public class VolumeDisplay implements DisplayIconSnapin, DisplayNameSnapin, Registration,ResourcesIfc
{
	private Shell shell ;
	ResourceBundle resources ;

	private Hashtable icons = new Hashtable();

	public Object[] LoginServers;

	/**
	 * Register this object as display name and display icon snapin.
	 */
	public RegistrationItem[] getRegistration()
	{
 		resources = ResourceBundle.getBundle
				    ("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources") ;

      	// The same class registers as both the display-name snapin and the display-icon snapin for
      	// that namespace.
      	RegistrationItem[] items = new RegistrationItem[2];

        items[0] = new RegistrationItem(
          new NamespaceScope(Shell.SNAPIN_DISPLAYNAME, "com.novell.nfs.nfsadmin.volumes"),
            this.getClass().getName()) ;

		items[1] = new RegistrationItem(
			new NamespaceScope(Shell.SNAPIN_DISPLAYICON, "com.novell.nfs.nfsadmin.volumes"),
			this.getClass().getName());

        return items;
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
		resources = ResourceBundle.getBundle
    			  ("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources") ;
		 return(resources.getString("NFSMenuItemDescription"));
	}


	/**
	 * Perform any necessary initialization.
	 * In this case we just save the reference to
	 * the shell object.
	 */

	public boolean initSnapin(InitSnapinInfo info)
	{
		shell = info.getShell();
		return true;
	}



    public void shutdownSnapin()
	{
	}


	/**
	 * Get the icon for this object entry.
	 */

	public Icon getDisplayIcon(ObjectEntry oe)
	{
		// The icon depends only on the namespace and type name. It never depends on the entry,
		// because doesIconChangePerEntry returns false.
		return getDisplayIcon(
                oe.getObjectType().getNamespace().getUniqueID(),
                oe.getObjectType().getName());
	}


	/**
     * Get the icon for a ObjectType
     */

    public Icon getDisplayIcon(String namespaceID, String objectTypeName)
	{
		resources = ResourceBundle.getBundle
				  ("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources") ;

		String image ;

   		// Type names are compared with localized strings from the gateway bundle. "volume" and
   		// "VolCons" types get the volume image, and every other type gets the server image.
   		if((objectTypeName.equals(resources.getString("volume")) || objectTypeName.equals(resources.getString("VolCons"))))
		{
		      image = "/com/novell/nfs/nfsadmin/images/Volume.gif";
		}
		else
		{
		       image = "/com/novell/nfs/nfsadmin/images/NFSServer.gif";
		}

        // The leading slash resolves the path from the classpath root. If the image is not found,
        // rawImage stays null and is passed to ImageIcon as is.
        URL imageURL = this.getClass().getResource(image);
        Image rawImage = null;

		if (imageURL != null)
		{
			rawImage = Toolkit.getDefaultToolkit().getImage(imageURL);
		}

        return new ImageIcon(rawImage) ;

	}


	public String getDisplayName(String namespaceID,String objectTypeName)
	{
		 // The type name is shown unchanged.
		 return objectTypeName ;
	}

	/**
	 * Return a string to show in the scope pane.
	 */

	public String getDisplayName(ObjectEntry oe)
	{
		 resources = ResourceBundle.getBundle
				   ("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources") ;

 		 String name = oe.getName() ;

		 // An entry with an empty name is shown with the "NFSAdmin" label.
		 if (name.equals(""))
		 {
		 	return resources.getString("NFSAdmin");
		 }
		 else
		 {
		 	return name ;
		 }

	}


	/**
     * If this method returns false the snapins getDisplayIcon(ObjectType) is called to get the icon.
     * If it returns true the icon is retrieved from the ObjectEntry which must
     * implement the DisplayIcon interface.
     */

    public boolean doesIconChangePerEntry(ObjectType ot)
	{
		// Returning false makes the shell use the per-type getDisplayIcon(String, String).
		return false ;
	}
}
