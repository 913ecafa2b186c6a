package com.novell.beans.NWDir;

import com.novell.beans.util.NWBeanErrorHandler;
import com.novell.beans.util.NWBeanException;
import com.novell.beans.util.NWNamingException;
import com.novell.service.nds.NdsObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * The directory bean: a context of a directory tree, named "NDS:\\TREE\O\OU". It gives the
 * entry of that context and its children, finds entries by full name, creates new entries of a
 * layout, and gives the tree's schema: layouts, field types and syntaxes.
 */
public class NWDir implements NWDSSchema, Serializable
{
    /** The prefix of a full name. */
    public static final String PREFIX = "NDS:\\\\";

    static final String NWROOT_FACTORY = "com.novell.service.nw.NetWareInitialContextFactory";

    static NWBeanErrorHandler errorHandler = null;
    /**
     * Static, so setErrorMode() on one bean changes error display for all of them.
     */
    static boolean errorMode = false;

    private NWContextName theFullName;
    private transient Context treesCtx;
    private transient DirContext theCtx;
    private transient DirContext schemaCtx;
    private transient DirContext layoutsCtx;
    private transient DirContext fieldTypesCtx;
    private transient NWLayoutDescriptions layouts;
    private transient NWFieldTypes fieldTypes;
    private transient NWSyntaxes syntaxes;

    static void showErrorMsg(String msg)
    {
        if (errorMode && errorHandler != null)
            errorHandler.showErrorMsg(msg);
    }

    /**
     * Sets up JNDI: the trees of the network.
     */
    public NWDir()
    {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, NWROOT_FACTORY);
        try
        {
            treesCtx = (Context) new InitialContext(env).lookup("Trees");
        }
        catch (NamingException e)
        {
            throw new NWNamingException("Error getting initial context for JNDI", e);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        // The trees context is not stored; it is looked up again as a new bean does.
        treesCtx = new NWDir().treesCtx;
    }

    /**
     * Opens the context named aFullName and reads its tree's schema.
     *
     * @throws NWBeanException when the name is not valid or names no entry
     */
    public void setFullName(String aFullName) throws NWBeanException
    {
        NWContextName name = new NWContextName(aFullName);
        DirContext ctx = lookup(name);
        if (ctx == null)
            throw new NWBeanException("Unable to find " + aFullName);
        DirContext schema;
        DirContext classes;
        DirContext attributes;
        try
        {
            schema = ctx.getSchema("");
            classes = (DirContext) schema.lookup("SC=Classes");
            attributes = (DirContext) schema.lookup("SC=Attributes");
        }
        catch (NamingException e)
        {
            throw new NWBeanException("Unable to find the schema of " + aFullName, e);
        }
        theFullName = name;
        theCtx = ctx;
        schemaCtx = schema;
        layoutsCtx = classes;
        fieldTypesCtx = attributes;
        layouts = null;
        fieldTypes = null;
        syntaxes = null;
    }

    public String getFullName()
    {
        return (theFullName == null) ? "" : theFullName.getPrefixedString();
    }

    private DirContext lookup(NWContextName aName)
    {
        try
        {
            Object found = treesCtx.lookup(aName.getFullNameString());
            return (found instanceof DirContext) ? (DirContext) found : null;
        }
        catch (NamingException e)
        {
            showErrorMsg(e.toString());
            return null;
        }
    }

    /**
     * @return the entry of the bean's context, or null
     */
    public NWEntry getEntry()
    {
        return (theFullName == null) ? null : findEntry(theFullName.getPrefixedString());
    }

    /**
     * @return the children of the bean's context
     */
    public NWEntries getEntries()
    {
        NWEntry entry = getEntry();
        return (entry == null) ? new NWEntries() : entry.getEntries();
    }

    /**
     * @return the entry named aFullName ("NDS:\\TREE\O\OU\CN"), or null when there is none
     */
    public NWEntry findEntry(String aFullName)
    {
        if (schemaCtx == null)
        {
            showErrorMsg("The full name of the bean is not set.");
            return null;
        }
        try
        {
            NWContextName name = new NWContextName(aFullName);
            DirContext ctx = lookup(name);
            if (!(ctx instanceof NdsObject))
                return null;
            NWEntry entry = createEntry(((NdsObject) ctx).getBaseClass(), name.getComponent(name.getCount() - 1));
            entry.setFullName(name.getPrefixedString());
            entry.resetContext(ctx);
            return entry;
        }
        catch (NWBeanException e)
        {
            showErrorMsg(e.getMessage());
            return null;
        }
    }

    // ------------------------------------------------------------------ NWDSSchema

    /**
     * @return a new entry of the layout layoutName named aName, its Object Class set; it is
     *         created in the directory when added to the entries of its parent
     */
    public NWEntry createEntry(String layoutName, String aName) throws NWBeanException
    {
        if (schemaCtx == null)
            throw new NWBeanException("dsSchema not set");
        NWEntry entry = new NWEntry();
        entry.setDSSchema(this);
        entry.setTreesContext(treesCtx);
        entry.setName(aName);
        entry.setLayoutName(layoutName);
        // The class is the first value of a new entry: the directory needs it to create it.
        entry.setFieldValue("Object Class", layoutName);
        return entry;
    }

    public NWLayoutDescriptions getExistingLayouts()
    {
        if (layouts == null)
            layouts = new NWLayoutDescriptions(this);
        return layouts;
    }

    public NWFieldTypes getExistingFieldTypes()
    {
        if (fieldTypes == null)
            fieldTypes = new NWFieldTypes(this);
        return fieldTypes;
    }

    public NWSyntaxes getExistingSyntaxes()
    {
        if (syntaxes == null)
            syntaxes = new NWSyntaxes();
        return syntaxes;
    }

    public DirContext getLayoutsContext()
    {
        return layoutsCtx;
    }

    public DirContext getFieldTypesContext()
    {
        return fieldTypesCtx;
    }

    DirContext getSchemaContext()
    {
        return schemaCtx;
    }

    // ------------------------------------------------------------------ errors

    /**
     * Enables or disables the display of error messages (off by default).
     */
    public void setErrorMode(boolean mode)
    {
        errorMode = mode;
        errorHandler = mode ? new NWBeanErrorHandler(this) : null;
    }

    public boolean getErrorMode()
    {
        return errorMode;
    }

    public void setErrorStream(OutputStream outStream)
    {
        if (errorHandler != null)
            errorHandler.setErrorStream(outStream);
    }

    public OutputStream getErrorStream()
    {
        return (errorHandler == null) ? null : errorHandler.getErrorStream();
    }
}
