package com.novell.sample.snapins.filesystem;

import com.novell.application.console.snapin.DefaultChildContainersObjectEntryEnumeration;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.NotAContainerException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectNotFoundException;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifiedEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SortModifiedEnumeration;

import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Namespace Snapin.
 * Provides a way to browse the local file system in the console. An entry's name is the full path
 * of its file. Directories have the type "Directory"; a file's type is its extension as written
 * ("zip", "jar", ...), or "File" when it has none, so that the zip namespace can map "zip" and
 * "jar" files.
 */
public class FilesystemNamespace
        implements NamespaceSnapin
{
    private Shell shell;

    private static final String NAMESPACE_UNIQUE_ID = "Novell Sample File System";

    private ObjectType dirType;

    /**
     * File types by name, made on first use.
     */
    private Hashtable fileTypes = new Hashtable();

    // -----------------------------------------------------------------
    // implementation for Snapin Interface
    // -----------------------------------------------------------------

    public String getSnapinName()
    {
        return NAMESPACE_UNIQUE_ID;
    }

    public String getSnapinDescription()
    {
        return "Novell's Sample Filesystem namespace";
    }

    public boolean initSnapin(InitSnapinInfo snapinInfo)
    {
        shell = snapinInfo.getShell();
        dirType = new ObjectType("Directory", this, true);
        return true;
    }

    public void shutdownSnapin()
    {
    }

    // -----------------------------------------------------------------
    // implementation for Namespace Interface
    // -----------------------------------------------------------------

    public String getUniqueID()
    {
        return NAMESPACE_UNIQUE_ID;
    }

    /**
     * The entry name is already the full path.
     */
    public String getFullName(ObjectEntry entry)
    {
        return entry.getName();
    }

    /**
     * Builds the entry for an existing path, with its parent directories as parents.
     *
     * @throws ObjectNotFoundException When no such file exists.
     */
    public ObjectEntry getObjectEntry(String fullname)
            throws ObjectNotFoundException
    {
        File f = new File(fullname);
        if (!f.exists())
        {
            throw new ObjectNotFoundException(fullname);
        }
        return entryFor(f);
    }

    private ObjectEntry entryFor(File f)
    {
        File parentFile = f.getParentFile();
        ObjectEntry parent = (parentFile == null) ? null : entryFor(parentFile);
        return new ObjectEntry(f.getPath(), typeOf(f), parent);
    }

    /**
     * The file system roots.
     */
    public ObjectEntry[] getInitialObjectEntries()
    {
        File[] roots = File.listRoots();
        ObjectEntry[] entries = new ObjectEntry[roots.length];
        for (int i = 0; i < roots.length; i++)
        {
            entries[i] = new ObjectEntry(roots[i].getPath(), dirType, null);
        }
        return entries;
    }

    private ObjectType typeOf(File f)
    {
        if (f.isDirectory())
        {
            return dirType;
        }
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        String typeName = (dot > 0 && dot < name.length() - 1) ? name.substring(dot + 1) : "File";
        ObjectType type = (ObjectType) fileTypes.get(typeName);
        if (type == null)
        {
            type = new ObjectType(typeName, this, false);
            fileTypes.put(typeName, type);
        }
        return type;
    }

    // -----------------------------------------------------------------
    // implementation of NamespaceSnapin Interface
    // -----------------------------------------------------------------

    /**
     * The files of a directory, sorted by name. An unreadable directory has no children.
     */
    public ObjectEntryEnumeration getChildren(ObjectEntry x)
            throws NotAContainerException
    {
        File dir = new File(x.getName());
        if (!dir.isDirectory())
        {
            throw new NotAContainerException();
        }
        Vector vec = new Vector();
        File[] files = dir.listFiles();
        if (files != null)
        {
            Arrays.sort(files);
            for (int i = 0; i < files.length; i++)
            {
                vec.addElement(new ObjectEntry(files[i].getPath(), typeOf(files[i]), x));
            }
        }
        return new ZipObjectEnumeration(vec);
    }

    public ObjectEntryEnumeration getChildren(ObjectEntry x,
            ResultModifier modifier)
            throws NotAContainerException
    {
        if (modifier != null && modifier.getSortByKey() != 0)
        {
            return new SortModifiedEnumeration(
                    new ResultModifiedEnumeration(getChildren(x), modifier), modifier);
        }
        return new ResultModifiedEnumeration(getChildren(x), modifier);
    }

    public ObjectEntryEnumeration getChildContainers(ObjectEntry x,
            ResultModifier modifier)
            throws NotAContainerException
    {
        return new DefaultChildContainersObjectEntryEnumeration(getChildren(x));
    }

    /**
     * The directory type and the file types met so far.
     */
    public ObjectType[] getObjectTypes(ObjectEntry x)
    {
        Vector types = new Vector(fileTypes.values());
        types.insertElementAt(dirType, 0);
        ObjectType[] array = new ObjectType[types.size()];
        types.copyInto(array);
        return array;
    }
}
