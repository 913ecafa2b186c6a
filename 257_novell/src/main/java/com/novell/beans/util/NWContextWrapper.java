package com.novell.beans.util;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
 * Wraps a JNDI context of the beans: looks up children by name, lists them and reads or sets
 * attributes of the context.
 */
public class NWContextWrapper
{
    /** The JNDI provider of the servers' file systems. */
    static final String FS_FACTORY = "com.novell.service.file.nw.naming.FileSystemInitialContextFactory";

    private Context theCtx;

    public NWContextWrapper(Context aCtx)
    {
        theCtx = aCtx;
    }

    public Context getContext()
    {
        return theCtx;
    }

    /**
     * @return the context named aName below the wrapped one, or null when there is none
     */
    public Context lookupSubString(String aName)
    {
        try
        {
            return lookupContext(theCtx, aName);
        }
        catch (NWBeanException e)
        {
            return null;
        }
    }

    /**
     * @return the names of the children of the wrapped context, as SortableStrings in name order
     */
    public java.util.Enumeration getChildren()
    {
        Vector children = new Vector();
        try
        {
            NamingEnumeration list = theCtx.list("");
            while (list.hasMore())
                children.addElement(new SortableString(((NameClassPair) list.next()).getName()));
        }
        catch (NamingException e)
        {
            throw new NWNamingException("Unable to list the children", e);
        }
        Collections.sort(children);
        return children.elements();
    }

    /**
     * Looks up aName below aCtx; names may use backslashes as separators.
     *
     * @return the context found, or null when aName names no context
     */
    public static Context lookupContext(Context aCtx, String aName) throws NWBeanException
    {
        if (aCtx == null)
            throw new NWBeanException("context is null");
        if ((aName == null) || (aName.length() == 0))
            return aCtx;
        try
        {
            Object found = aCtx.lookup(aName.replace('\\', '/'));
            return (found instanceof Context) ? (Context) found : null;
        }
        catch (javax.naming.NameNotFoundException e)
        {
            return null;
        }
        catch (NamingException e)
        {
            throw new NWBeanException("Unable to look up " + aName, e);
        }
    }

    /**
     * @return the context of the volume volumeName of the server serverName, or null
     */
    public static Context setInitialFSContextToVolume(String serverName, String volumeName)
    {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, FS_FACTORY);
        env.put(Context.PROVIDER_URL, serverName + "/" + volumeName + ":");
        try
        {
            return (Context) new javax.naming.InitialContext(env).lookup("");
        }
        catch (NamingException e)
        {
            return null;
        }
    }

    /**
     * @return all attributes of the wrapped context, or null when they can't be read
     */
    public Attributes getAllAttrs()
    {
        try
        {
            return ((DirContext) theCtx).getAttributes("");
        }
        catch (NamingException e)
        {
            return null;
        }
    }

    /**
     * @return the attributes of the wrapped context, or null
     */
    public NamingEnumeration getAttrs()
    {
        Attributes attrs = getAllAttrs();
        return (attrs == null) ? null : attrs.getAll();
    }

    /**
     * @return the attribute attrName of the wrapped context, or null
     */
    public Attribute getAttr(String attrName)
    {
        try
        {
            Attributes attrs = ((DirContext) theCtx).getAttributes("", new String[] { attrName });
            return attrs.get(attrName);
        }
        catch (NamingException e)
        {
            return null;
        }
    }

    /**
     * @return the first value of the attribute attrName, or null when it has none
     * @throws NWBeanException when the attribute can't be read
     */
    public Object get1stAttrValue(String attrName) throws NWBeanException
    {
        try
        {
            Attribute attr = ((DirContext) theCtx).getAttributes("", new String[] { attrName }).get(attrName);
            return ((attr == null) || (attr.size() == 0)) ? null : attr.get();
        }
        catch (NamingException e)
        {
            throw new NWBeanException("Unable to read " + attrName, e);
        }
    }

    /**
     * Sets the attribute attrName of the child shortName of parentCtx to the one value aValue
     * (replacing its values, or adding the value when replace is false).
     */
    public void set1stAttrValue(DirContext parentCtx, String shortName, String attrName, Object aValue,
                                boolean replace)
    {
        try
        {
            ModificationItem[] mods = { new ModificationItem(replace ? DirContext.REPLACE_ATTRIBUTE
                    : DirContext.ADD_ATTRIBUTE, new BasicAttribute(attrName, aValue)) };
            parentCtx.modifyAttributes(shortName, mods);
        }
        catch (NamingException e)
        {
            throw new NWNamingException("Unable to set " + attrName + " of " + shortName, e);
        }
    }
}
