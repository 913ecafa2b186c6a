/*
 * Lists a server's bindery objects into three caller-owned vectors kept in step: names, NWEntry
 * objects and the objects' contexts, so index i names the same object in each. Built with reload
 * false it only wraps the vectors as they are. With reload true, load clears and refills them. The
 * Enumeration methods walk the entry vector with a forward-only cursor, and getElement finds a
 * name's index in the name vector and reads the entry at that index.
 */
package com.novell.beans.NWBind;

import com.novell.beans.util.NWCIStringVector;
import com.novell.service.bindery.BinderyObjectDirContext;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Binding;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * The objects of a server's bindery, as NWEntry objects. The filters name the layouts (object
 * types) to list, separated by commas; empty lists them all. The bean keeps the lists, filled
 * again when it asks for a reload.
 */
public class NWEntries implements Enumeration
{
    private NWBind nwBind;
    /**
     * Parallel to vector and ctxVector; load appends to all three together, and getElement relies
     * on their indexes matching.
     */
    private NWCIStringVector nameVector;
    private Vector vector;
    private Vector ctxVector;
    /**
     * Enumeration cursor: starts at 0 and is never reset, so a second pass needs a new NWEntries.
     */
    private int current;

    NWEntries(NWBind anNWBind, String aServerName, DirContext aBinderyCtx, NWCIStringVector aNameVector,
              Vector aVector, Vector aCtxVector, String filters)
    {
        // Without reload the vectors are used as already filled.
        this(anNWBind, aServerName, aBinderyCtx, aNameVector, aVector, aCtxVector, filters, false);
    }

    NWEntries(NWBind anNWBind, String aServerName, DirContext aBinderyCtx, NWCIStringVector aNameVector,
              Vector aVector, Vector aCtxVector, String filters, boolean reload)
    {
        nwBind = anNWBind;
        nameVector = aNameVector;
        vector = aVector;
        ctxVector = aCtxVector;
        if (reload)
            load(aServerName, aBinderyCtx, filters);
    }

    private void load(String aServerName, DirContext aBinderyCtx, String filters)
    {
        // All three are cleared first, so a missing context leaves them empty and a listing error
        // leaves them partly filled.
        nameVector.removeAllElements();
        vector.removeAllElements();
        ctxVector.removeAllElements();
        if (aBinderyCtx == null)
        {
            NWBind.showErrorMsg("No bindery context for server " + aServerName);
            return;
        }
        NWCIStringVector layoutFilter = new NWCIStringVector();
        // A null filter counts as ""; for example " User , Group" gives the filter {"User",
        // "Group"}, and an empty filter lets every layout through.
        for (StringTokenizer st = new StringTokenizer((filters == null) ? "" : filters, ","); st.hasMoreTokens(); )
            layoutFilter.addElement(st.nextToken().trim());
        NWLayoutDescriptions layouts = nwBind.getLayouts();
        try
        {
            for (NamingEnumeration e = aBinderyCtx.listBindings(""); e.hasMore(); )
            {
                Binding b = (Binding) e.next();
                // Bindings that are not bindery object contexts are skipped.
                if (!(b.getObject() instanceof BinderyObjectDirContext))
                    continue;
                BinderyObjectDirContext objCtx = (BinderyObjectDirContext) b.getObject();
                String layoutName = NWLayoutDescription.resolveLayoutName(objCtx);
                if ((layoutFilter.size() > 0) && (layoutFilter.indexOfString(layoutName) < 0))
                    continue;
                // When the layout name is not among the bean's layouts (resolveLayoutName gives ""
                // on failure), getElement returns null and the entry gets a null layout.
                NWEntry entry = new NWEntry(nwBind, b.getName(), layouts.getElement(layoutName));
                entry.setParentCtx(aBinderyCtx);
                entry.resetContext(objCtx);
                nameVector.addElement(b.getName());
                vector.addElement(entry);
                ctxVector.addElement(objCtx);
            }
        }
        catch (NamingException e)
        {
            // The listing stops at the first error; entries added before it stay.
            NWBind.showErrorMsg("Error listing the bindery of " + aServerName + ": " + e.toString());
        }
    }

    public int getCount()
    {
        return vector.size();
    }

    public boolean hasMoreElements()
    {
        return current < vector.size();
    }

    public Object nextElement()
    {
        // Past the end this returns null rather than throwing.
        return (current < vector.size()) ? vector.elementAt(current++) : null;
    }

    /**
     * @return the entry named aName (case ignored), or null
     */
    public NWEntry getElement(String aName)
    {
        int index = nameVector.indexOfString(aName);
        return (index < 0) ? null : (NWEntry) vector.elementAt(index);
    }
}
