package com.novell.sample.snapins.filesystem;

import com.novell.application.console.snapin.DefaultChildContainersObjectEntryEnumeration;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MapObjectEntrySnapin;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.NotAContainerException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectNotFoundException;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifiedEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Namespace Snapin.
 * Provides a way to browse zip files in the console.
 */
public class ZipNamespace
        implements NamespaceSnapin, MapObjectEntrySnapin
{
    private Shell shell;

    private static final String NAMESPACE_UNIQUE_ID = "Novell Sample Zip File System";

    /**
     * Static and shared by every instance. It maps an entry name (a zip file path or a directory
     * prefix inside a zip) to a Vector of that entry's child ObjectEntry objects.
     */
    private static Hashtable store = null;
    private static ObjectType dirType = null;
    private static ObjectType leafType = null;

    // -----------------------------------------------------------------
    // implementation for Snapin Interface
    // -----------------------------------------------------------------

    /**
     * Get the name of the snapin.
     */
    public String getSnapinName()
    {
        return NAMESPACE_UNIQUE_ID;
    }

    /**
     * Get the description of the snapin.
     */
    public String getSnapinDescription()
    {
        return "Novell's Sample Filesystem Zip file namespace";
    }

    /**
     * Initialize the snapin.
     *
     * @returns true for success, false for failure.
     */
    public boolean initSnapin(InitSnapinInfo snapinInfo)
    {
        shell = snapinInfo.getShell();

        // Only the first instance to start creates the table and the two types, so both types name
        // that first instance as their namespace.
        if (store == null)
        {
            // initialize the ObjectType table
            store = new Hashtable();

            dirType = new ObjectType("ZipDirectory", this, true);
            leafType = new ObjectType("ZipLeaf", this, false);
        }

        return true;
    }

    /**
     * Shutdown the snapin.
     */
    public void shutdownSnapin()
    {
    }

    // -----------------------------------------------------------------
    // implementation for Namespace Interface
    // -----------------------------------------------------------------

    /**
     * Get the unique ID for the namespace.
     */
    public String getUniqueID()
    {
        return NAMESPACE_UNIQUE_ID;
    }

    /**
     * Get the full URL like name for the given Object Entry.
     */
    public String getFullName(ObjectEntry entry)
    {
        // The entry name is already the full name: the zip file path for the root, and the path
        // inside the archive for its contents.
        return entry.getName();
    }

    /**
     * Get the ObjectEntry for the given full name; always null here.
     *
     * @throws ObjectNotFoundException When the object cannot be found.
     */
    public ObjectEntry getObjectEntry(String fullname)
            throws ObjectNotFoundException
    {
        // Lookup by full name is not supported; callers get null rather than an exception.
        return null;
    }

    public ObjectEntry[] getInitialObjectEntries()
    {
        return null;
    }

    /**
     * Opens the zip named by the entry and records its files under that name. An IOException is
     * printed and leaves in place whatever was added so far.
     */
    private void addZipToStore(ObjectEntry x)
    {
        String filename = x.getName();

        // Same lazy setup as initSnapin, for when mapping is called first.
        if (store == null)
        {
            System.err.println(" Zip Store is null");
            // initialize the ObjectType table

            store = new Hashtable();
            dirType = new ObjectType("ZipDirectory", this, true);
            leafType = new ObjectType("ZipLeaf", this, false);
        }
        ZipFile zipfile = null;
        try
        {
            zipfile = new ZipFile(filename);
            Vector childrenVec = null;

            // A file already in the store is not read again.
            if (!store.containsKey(filename))
            {
                childrenVec = new Vector();
                store.put(filename, childrenVec);
            }
            else
                return;
            for (Enumeration en = zipfile.entries(); en.hasMoreElements();)
            {
                ZipEntry ze = (ZipEntry)en.nextElement();
                // Directory entries are skipped because addPath creates each directory from the
                // file paths beneath it.
                if (!ze.isDirectory())
                {
                    addPath(ze.getName(), x);
                }
            }
        } catch (IOException e)
        {
            System.out.println("Error adding zip file : " + e.toString());
        } finally
        {
            if (zipfile != null)
            {
                try
                {
                    zipfile.close();
                } catch (IOException e)
                {
                    System.out.println("Error closing zip file : " + e.toString());
                }
            }
        }

    }

    // Adds a directory entry for every path prefix and a leaf entry for the full path.
    private void addPath(String path, ObjectEntry x)
    {
        // Example: "a/b/c.txt" under zip "z.zip" adds dir "a" to store["z.zip"], dir "a/b" to
        // store["a"], and leaf "a/b/c.txt" to store["a/b"]. Keys are path prefixes not tied to the
        // zip, so the same prefix in two zips shares one list.
        String pathname = path;
        int prevIndex = 0;
        int index = 0;
        int i = 0;

        ObjectEntry parent = x;
        ObjectEntry child = null;

        while (prevIndex > -1)
        {
            // A backslash is looked for only when no "/" remains after prevIndex.
            index = pathname.indexOf("/", prevIndex);
            if (index == -1)
            {
                index = pathname.indexOf("\\", prevIndex);
            }

            Vector vec = null;
            if (store.containsKey(parent.getName()))
            {
                vec = (Vector)store.get(parent.getName());
            } else
            {
                vec = new Vector();
                store.put(parent.getName(), vec);
            }

            if (index > -1)
            {
                prevIndex = index + 1;
                String name = pathname.substring(0, index);
                boolean found = false;

                for (i = 0; i < vec.size(); i++)
                {
                    ObjectEntry oe = (ObjectEntry)vec.elementAt(i);
                    if (oe.getName().equals(name))
                    {
                        child = oe;
                        found = true;
                    }
                }
                if (!found)
                {
                    child = new ObjectEntry(name, dirType, parent);
                    vec.addElement(child);
                }

                parent = child;
            } else
            {
                // index is -1 here, so setting prevIndex ends the loop once the leaf is added.
                prevIndex = index;
                // A leaf keeps the full path as its name; leaves are not checked for duplicates.
                child = new ObjectEntry(pathname, leafType, parent);
                vec.addElement(child);
            }
        }
    }

    // -----------------------------------------------------------------
    // implementation for MapObjectEntrySnapin Interface
    // -----------------------------------------------------------------

    /**
     * Return the ObjectEntry being mapped to for the given file.
     */
    public ObjectEntry mapObjectEntry(ObjectEntry x)
    {
        addZipToStore(x);

        // This is a fresh ZipDirectory type rather than dirType. getChildren matches by type name,
        // so this entry is still listed as a container.
        return new ObjectEntry(x.getName(), new ObjectType("ZipDirectory",
                this, true));
    }

    // -----------------------------------------------------------------
    // implementation of NamespaceSnapin Interface
    // -----------------------------------------------------------------

    /**
     * Get the children for the given Object Entry.
     */
    public ObjectEntryEnumeration getChildren(ObjectEntry x)
            throws NotAContainerException
    {
        // Containers are recognized by type name. The entry's name must already be a key in store
        // (added by mapObjectEntry), since a missing key gives a null list.
        if (x.getObjectType().getName().equals("ZipDirectory"))
        {
            Vector vec = (Vector)store.get(x.getName());
            return new ZipObjectEnumeration(vec);
        }
        throw new NotAContainerException();
    }

    /**
     * Get the children for the given Object Entry.
     */
    public ObjectEntryEnumeration getChildren(ObjectEntry x,
            ResultModifier modifier)
            throws NotAContainerException
    {
        return new ResultModifiedEnumeration(getChildren(x), modifier);
    }

    // get children that are containers.
    //
    // This is used by the namespace in order to find children containers that represents
    // objects and are used in normal operations.
    public ObjectEntryEnumeration getChildContainers(ObjectEntry x,
            ResultModifier modifier)
            throws NotAContainerException
    {
        return new DefaultChildContainersObjectEntryEnumeration(getChildren(x));
    }

    /**
     * Get the object types for the given Object Entry.
     */
    public ObjectType[] getObjectTypes(ObjectEntry x)
    {
        // The same two static types are returned for any entry; both are null until some instance
        // has initialized.
        ObjectType[] array = new ObjectType[2];
        array[0] = dirType;
        array[1] = leafType;
        return array;
    }
}
