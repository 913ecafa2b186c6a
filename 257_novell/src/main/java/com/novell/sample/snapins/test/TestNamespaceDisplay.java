package com.novell.sample.snapins.test;

import com.novell.application.console.snapin.DisplayIconSnapin;
import com.novell.application.console.snapin.DisplayNameSnapinRev2;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceScope;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Defines this object as a DisplayIconSnapin which is called by the console
 * to obtain the Icons for each ObjectType that we provide.  We also provide the
 * naming.
 */
public class TestNamespaceDisplay implements DisplayIconSnapin, DisplayNameSnapinRev2, Registration
{
	/**
	 * The id must equal TestNamespace's NAMESPACE_UNIQUE_ID for these name and icon registrations
	 * to target that namespace.
	 */
	public RegistrationItem[] getRegistration()
	{
		String id = "com.novell.sample.snapins.test";
		// for this snapin, register to provide display icons
		// and names for the given namespace via DisplayIcon and DisplayName snapin.
		return new RegistrationItem[] {
				new RegistrationItem(
						new NamespaceScope(
								Shell.SNAPIN_DISPLAYNAME, id),
						this.getClass().getName()),
				new RegistrationItem(
						new NamespaceScope(
								Shell.SNAPIN_DISPLAYICON, id),
						this.getClass().getName())
		};
	}


	// Simple hashtable we can use to load each of our icons just once
	private Hashtable icons = new Hashtable();
	private static final String RESOURCE_BUNDLE_NAME =
         "com.novell.sample.snapins.test.TestResources";

	private Shell shell;
	
	public TestNamespaceDisplay()
	{
	}

	public String getSnapinName()
	{
		return ResourceBundle.getBundle(
			TestNamespaceDisplay.RESOURCE_BUNDLE_NAME).getString(
			"TestDisplayName");
	}

	public String getSnapinDescription()
	{
		return
			ResourceBundle.getBundle(TestNamespaceDisplay.RESOURCE_BUNDLE_NAME).getString(
			"TestDisplayDescription");
	}

	public boolean initSnapin( InitSnapinInfo info )
	{
		shell = info.getShell();
		return true;
	}

	public void shutdownSnapin()
	{
	}
	
	public boolean doesIconChangePerEntry( ObjectType entry )
	{
		// the icon depends only on the object type, not on the entry
		return false;
	}

	public Icon getDisplayIcon( ObjectEntry entry)
	{
		return( getDisplayIcon(entry.getObjectType().getNamespace().getUniqueID(), 
				entry.getObjectType().getName()) );
	}

	// uniqueID is the ID of the namespace of the object that we need the
	// icon for, the name is the name of this object
	public Icon getDisplayIcon( String uniqueID, String name )
	{
		// The cache key is the type name alone. uniqueID is ignored, so equal names from two
		// namespaces share one icon.
		Icon icon = (Icon)icons.get( name );

		// If we havn't loaded the icon before, then load it now
		if ( icon == null )
		{
			Image icoImage = null;

			// name is the filename of the GIF that we will load 
			String imageName = "/com/novell/sample/snapins/test/images/" + name + ".gif";

			// For example, the name "User" resolves to
			// /com/novell/sample/snapins/test/images/User.gif on the classpath.
			URL imageURL = getClass().getResource(imageName);

			if ( imageURL != null )
			{
				icoImage = Toolkit.getDefaultToolkit().getImage(imageURL);

				icon = new ImageIcon(icoImage);

				// cache the image if we loaded it
				icons.put( name, icon );
			}
			else
			{
				// A missing image is not cached, so every later call repeats the lookup and
				// returns null.
				System.err.println( "Image loading problems in TestNamespace::getDisplayIcon" );
			}
		}

		return icon;
	}

	public String getDisplayName( String namespaceId, String objectName )
	{
		// don't touch the name, just return it
		return objectName;
	}

	public String getDisplayName(ObjectEntry object)
	{
		// An entry with an empty name is shown with the namespace name from the resource bundle.
		if (object.getName().equals("")) 
		{
			return ResourceBundle.getBundle(TestNamespaceDisplay.RESOURCE_BUNDLE_NAME).getString("TestNamespaceName");
		}
		return object.getName();
	}

	public String getDisplayName(ObjectEntry object, int nameHint)
	{
		if (object.getName().equals("")) 
		{
			return ResourceBundle.getBundle(TestNamespaceDisplay.RESOURCE_BUNDLE_NAME).getString("TestNamespaceName");
		}
		
		// hint 2 asks for the full name
		if (nameHint == 2) 
		{
			// Only hint 2 gives the full name; any other value gives the short name.
			return object.getFullName();
		}
		return object.getName();
	}
}
