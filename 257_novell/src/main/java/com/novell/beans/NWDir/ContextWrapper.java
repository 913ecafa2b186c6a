package com.novell.beans.NWDir;

import com.novell.beans.util.NWBeanException;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 * Wraps a directory context of the bean: finds contexts below it and reads its attributes.
 */
class ContextWrapper
{
    private Context theCtx;

    ContextWrapper(Context aCtx)
    {
        theCtx = aCtx;
    }

    Context getContext()
    {
        return theCtx;
    }

    /**
     * @return the context named aName below the wrapped one, or null when there is none
     */
    Context lookupSubString(String aName)
    {
        if ((theCtx == null) || (aName == null))
            return null;
        try
        {
            Object found = theCtx.lookup(aName);
            return (found instanceof Context) ? (Context) found : null;
        }
        catch (NamingException e)
        {
            return null;
        }
    }

    /**
     * @return all attributes of the wrapped context, or null when they can't be read
     */
    Attributes getAllAttrs()
    {
        try
        {
            return ((DirContext) theCtx).getAttributes("");
        }
        catch (NamingException e)
        {
            NWDir.showErrorMsg(e.toString());
            return null;
        }
    }

    /**
     * @return the first value of the attribute attrName, or null when it has none
     */
    Object get1stAttrValue(String attrName) throws NWBeanException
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
     * Asks the provider to return results in batches of size entries.
     */
    void setBatchSize(int size)
    {
        try
        {
            theCtx.addToEnvironment(Context.BATCHSIZE, String.valueOf(size));
        }
        catch (NamingException e)
        {
            NWDir.showErrorMsg(e.toString());
        }
    }
}
