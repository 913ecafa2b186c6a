package com.novell.sample.snapins.filesystem;

import com.novell.application.console.snapin.DisplayIconSnapin;
import com.novell.application.console.snapin.DisplayNameSnapinRev2;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Display Icon and Name for zip namespace entries.
 * Shows an icon per object type and the last path element as name.
 */
public class ZipNamespaceDisplay
        implements DisplayIconSnapin, DisplayNameSnapinRev2
{
    private Shell shell;

    // table of image icons per object type
    private Hashtable icons = new Hashtable();

    private static final String SNAPIN_NAME =
            "Novell's Sample Filesystem Zip Namespace DisplayIcon";
    private static final String SNAPIN_DESCRIPTION =
            "Novell's Sample Filesystem Zip Namespace DisplayIcon Description";

    // -----------------------------------------------------------------
    // implementation of Snapin Interface
    // -----------------------------------------------------------------

    /**
     * Return the name of the snapin.
     * @return The name of the snapin.
     */
    public String getSnapinName()
    {
        return SNAPIN_NAME;
    }

    /**
     * Return a description of the snapin.
     * @return The description of the snapin.
     */
    public String getSnapinDescription()
    {
        return SNAPIN_DESCRIPTION;
    }

    /**
     * Initialize the snapin.
     * When a snapin is initialized the startup code can create an
     * instance of the namespace handler for example. (snapinContext.setNamespace).
     * @return true if the snapin started successfully, otherwise false.
     */
    public boolean initSnapin(InitSnapinInfo snapinInfo)
    {
        shell = snapinInfo.getShell();

        return true;
    }

    /**
     * Shutdown the snapin.
     * Cleanup code goes here.
     */
    public void shutdownSnapin()
    {
    }

    // -----------------------------------------------------------------
    // implementation for DisplayIconSnapin Interface
    // -----------------------------------------------------------------

    /**
     * Get the display icon for the given ObjectEntry.
     */
    public javax.swing.Icon getDisplayIcon(ObjectEntry entry)
    {
        // The namespace ID is passed along, but the lookup below uses only the type name.
        return getDisplayIcon(entry.getObjectType().getNamespace().getUniqueID(),
                entry.getObjectType().getName());
    }

    /**
     * Get the display icon for the given object type table the first time an icon
     * is needed. The icon is cached within this class for subsequent requests.
     */
    public javax.swing.Icon getDisplayIcon(String namespaceID,
            String objectTypeName)
    {
        // The cache is keyed by object type name alone, so equal type names from different
        // namespaces share one icon.
        Icon image = (Icon)icons.get(objectTypeName);

        // cache all icons
        // caches an icon based on an object type.
        if (image == null)
        {
            Image imageRef = null;
            // builds path for the image. (images folder + object type +.gif)
            String namespace = "/com/novell/sample/snapins/filesystem/images/";
            // E.g. type "ZipLeaf" gives
            // "/com/novell/sample/snapins/filesystem/images/ZipLeaf.gif"; the leading "/" makes
            // getResource resolve from the classpath root.
            String path = namespace + objectTypeName + ".gif";

            // get resource wants a resource URL/Path
            URL url = this.getClass().getResource(path);
            // A missing image is not cached, so every request for that type repeats the lookup,
            // prints the message again and returns null.
            if (url != null)
            {
                imageRef = Toolkit.getDefaultToolkit().getImage(url);
                // ImageIcon waits for the image to finish loading before it is cached.
                image = new ImageIcon(imageRef);
                icons.put(objectTypeName, image);
            } else
            {
                System.err.println(
                        "Image loading URL is null in ZipNamespaceDisplay::getDisplayIcon");
            }
        }
        return image;
    }

    /**
     * Determine if the given ObjectType returns a different icon depending on which
     * ObjectEntry it is.
     */
    public boolean doesIconChangePerEntry(ObjectType type)
    {
        // Icons depend only on the object type, so one icon per type serves every entry.
        return false;
    }

    // -----------------------------------------------------------------
    // implementation of DisplayNameSnapin Interface
    // -----------------------------------------------------------------

    /**
     * Obtain a localized display name for the given name
     *
     * @param namespaceuniqueID The uniqueID of the namespace the name is coming from
     * @param name The name to be localized
     *
     * @return The localized name that can be used to display the name to the console user
     */
    public String getDisplayName(String namespaceuniqueID, String name)
    {
        // No localization: the name is returned unchanged.
        return name;
    }

    /**
     * Obtain a localized display name for the given ObjectEntry.
     *
     * @param oe The entry for which a display name is needed
     *
     * @return The localized name to display for this snapin
     */
    public String getDisplayName(ObjectEntry oe)
    {
        String name = oe.getName();
        // An empty name shows as "Invalid Entry".
        if (name.equals(""))
        {
            return "Invalid Entry";
        }
        // Keeps the text after the last "/", e.g. "a/b/c.txt" gives "c.txt". Backslash is tried
        // only if the name has no "/" at all, so "C:\dir\x.zip" gives "x.zip".
        int index = name.lastIndexOf("/");

        if (index == -1)
        {
            index = name.lastIndexOf("\\");
        }
        if (index > -1)
        {
            name = name.substring(index + 1);
        }
        return name;
    }

    /**
     * Obtain a localized display name for the given ObjectEntry.
     *
     * @param oe The entry for which a display name is needed
     * @param displayNameType The type of display name; 1 gives the short name
     *
     * @return The localized name to display for this snapin
     */
    public String getDisplayName(ObjectEntry oe, int displayNameType)
    {
        String name = oe.getName();
        if (name.equals(""))
        {
            return "Invalid Entry";
        }
        // Only type 1 shortens the name, by the same rule as above; any other type returns the
        // full name.
        if (displayNameType == 1)
        {
            int index = name.lastIndexOf("/");
            if (index == -1)
            {
                index = name.lastIndexOf("\\");
            }
            if (index > -1)
            {
                name = name.substring(index + 1);
            }
        }
        return name;
    }

}
