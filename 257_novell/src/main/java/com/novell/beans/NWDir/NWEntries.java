/*
 * Keeps the children of a directory entry as two parallel vectors of names and entries, filled
 * either by listing the parent's context once when built or taken ready-made from the caller. The
 * parent's context always comes from the parent entry's context wrapper, so with no parent the
 * listing stays empty and both changes return false. Iteration walks the entry vector with one
 * cursor that only reset() sets back to the start. addElement and removeElement change the
 * directory first, then the vectors, then tell the registered collection listeners.
 */
package com.novell.beans.NWDir;

import com.novell.beans.util.NWBeanException;
import com.novell.beans.util.NWCollection;
import com.novell.beans.util.NWCollectionEvent;
import com.novell.beans.util.NWCollectionEventListener;
import com.novell.beans.util.NWCollectionEventNotifier;
import com.novell.service.nds.NdsObject;

import java.util.Vector;

import javax.naming.Binding;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

/**
 * The child entries of a directory entry (all of them, or those of one layout). Adding an entry
 * made with the bean's createEntry creates it in the directory from its cached values; removing
 * one deletes it. nameVector and vector are parallel; the parent entry may keep them.
 */
public class NWEntries implements NWCollection, NWCollectionEventNotifier
{
    private NWDSSchema dsSchema;
    private NWEntry parentEntry;
    /**
     * Names and entries share indexes: the name at i belongs to the entry at i, which getElement
     * and removeElement rely on.
     */
    Vector nameVector = new Vector();
    Vector vector = new Vector();
    /**
     * Cursor of the enumeration, starting at 0 and shared by every caller of nextElement and
     * skipElements.
     */
    private int current;
    /**
     * Created on the first registration; while null, fire returns at once.
     */
    private Vector listeners;

    /** An empty collection. */
    NWEntries()
    {
    }

    NWEntries(NWDSSchema aSchema, NWEntry aParent)
    {
        this(aSchema, aParent, (String) null);
    }

    /**
     * Keeps the given vectors themselves, so entries added or removed here also show in the
     * caller's vectors.
     */
    NWEntries(NWDSSchema aSchema, NWEntry aParent, Vector aNameVector, Vector aVector)
    {
        dsSchema = aSchema;
        parentEntry = aParent;
        nameVector = aNameVector;
        vector = aVector;
    }

    /**
     * The children of aParent of the layout className (all children when it is null).
     */
    NWEntries(NWDSSchema aSchema, NWEntry aParent, String className)
    {
        dsSchema = aSchema;
        parentEntry = aParent;
        DirContext parentCtx = parentContext();
        if (parentCtx == null)
            return;
        NamingEnumeration list = null;
        try
        {
            // list holds the enumeration so that finally can close it even when building a child
            // entry fails.
            for (NamingEnumeration e = list = parentCtx.listBindings(""); e.hasMore(); )
            {
                Binding b = (Binding) e.next();
                // Bindings that are not directory objects are skipped, since only those give a
                // base class for createEntry.
                if (!(b.getObject() instanceof NdsObject))
                    continue;
                NdsObject childCtx = (NdsObject) b.getObject();
                // The class is compared without regard to case; with className null every
                // directory object child is kept.
                if ((className != null) && !className.equalsIgnoreCase(childCtx.getBaseClass()))
                    continue;
                NWEntry child = dsSchema.createEntry(childCtx.getBaseClass(), b.getName());
                bind(child, b.getName(), parentCtx, childCtx);
                nameVector.addElement(b.getName());
                vector.addElement(child);
            }
        }
        catch (NamingException e)
        {
            // An error ends the loop, but the children read before it stay in the collection.
            NWDir.showErrorMsg("Error listing " + parentEntry.getFullName() + ": " + e.toString());
        }
        catch (NWBeanException e)
        {
            NWDir.showErrorMsg("Error listing " + parentEntry.getFullName() + ": " + e.getMessage());
        }
        finally
        {
            if (list != null)
            {
                try
                {
                    list.close();
                }
                catch (NamingException ex)
                {
                }
            }
        }
    }

    private DirContext parentContext()
    {
        ContextWrapper wrp = (parentEntry == null) ? null : parentEntry.getContextWrapper();
        return (wrp == null) ? null : (DirContext) wrp.getContext();
    }

    /** Names the child below the parent and binds it to its context. */
    private void bind(NWEntry child, String name, DirContext parentCtx, DirContext childCtx)
    {
        // With a parent named NDS:\\TREE\O and a child OU, the child's full name becomes
        // NDS:\\TREE\O\OU.
        child.setFullName(parentEntry.getFullName() + "\\" + name);
        child.setParentCtx(parentCtx);
        child.setParent(parentEntry);
        child.resetContext(childCtx);
    }

    // ------------------------------------------------------------------ NWCollection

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
        // Past the end this returns null instead of throwing, so callers should test
        // hasMoreElements or the result.
        return (current < vector.size()) ? vector.elementAt(current++) : null;
    }

    public NWEntry next()
    {
        return (NWEntry) nextElement();
    }

    public boolean skipElements(int n)
    {
        // Moves only when the target index stays inside the list: with 3 entries and current at 1,
        // n = 1 moves to 2, n = 2 fails because 3 is past the end, and n = -1 moves back to 0.
        if ((current + n < 0) || (current + n >= vector.size()))
            return false;
        current += n;
        return true;
    }

    public void reset()
    {
        current = 0;
    }

    /**
     * @return the child named aName (case ignored), or null
     */
    public NWEntry getElement(String aName)
    {
        for (int i = 0; i < nameVector.size(); i++)
            if (((String) nameVector.elementAt(i)).equalsIgnoreCase(aName))
                return (NWEntry) vector.elementAt(i);
        return null;
    }

    // ------------------------------------------------------------------ changes

    /**
     * Creates anEntry (made with the bean's createEntry and given its values) in the directory
     * below the parent.
     *
     * @return false when a mandatory value is missing or the directory refuses it
     */
    public boolean addElement(NWEntry anEntry)
    {
        DirContext parentCtx = parentContext();
        if ((parentCtx == null) || (anEntry == null))
            return false;
        String name = anEntry.getShortName();
        try
        {
            // The cached values are checked before any attribute is built, so a missing mandatory
            // value stops here without touching the directory.
            if (!anEntry.verifyCachedMandatoryAttrs())
                return false;
            // true makes attribute IDs match without regard to case.
            Attributes attrs = new BasicAttributes(true);
            if (!anEntry.mandatoryAttrsFromCache(attrs) || !anEntry.optionalAttrsFromCache(attrs))
                return false;
            // The entry is created with all its cached values in one call; only when that succeeds
            // are the cache emptied and the entry bound to its new context.
            DirContext newCtx = parentCtx.createSubcontext(name, attrs);
            anEntry.cachedAttrs.removeAllElements();
            bind(anEntry, name, parentCtx, newCtx);
        }
        catch (NWBeanException e)
        {
            NWDir.showErrorMsg(e.getMessage());
            return false;
        }
        catch (NamingException e)
        {
            NWDir.showErrorMsg("Unable to create " + name + ": " + e.toString());
            return false;
        }
        // The vectors and listeners change only after the directory has accepted the entry.
        nameVector.addElement(name);
        vector.addElement(anEntry);
        fire(new NWCollectionEvent(this, anEntry), true);
        return true;
    }

    /**
     * Deletes the child named aName from the directory.
     */
    public boolean removeElement(String aName)
    {
        DirContext parentCtx = parentContext();
        if ((parentCtx == null) || (aName == null))
            return false;
        try
        {
            // Deletes in the directory first; when that fails the collection stays unchanged.
            parentCtx.destroySubcontext(aName);
        }
        catch (NamingException e)
        {
            NWDir.showErrorMsg("Unable to delete " + aName + ": " + e.toString());
            return false;
        }
        // Only the first name that matches without regard to case is removed; the event still
        // fires when no listed child matched.
        for (int i = 0; i < nameVector.size(); i++)
            if (((String) nameVector.elementAt(i)).equalsIgnoreCase(aName))
            {
                nameVector.removeElementAt(i);
                vector.removeElementAt(i);
                break;
            }
        fire(new NWCollectionEvent(this, aName), false);
        return true;
    }

    // ------------------------------------------------------------------ NWCollectionEventNotifier

    public synchronized void addNWCollectionEventListener(NWCollectionEventListener l)
    {
        if (listeners == null)
            listeners = new Vector();
        // A listener registered twice is kept once.
        if (!listeners.contains(l))
            listeners.addElement(l);
    }

    public synchronized void removeNWCollectionEventListener(NWCollectionEventListener l)
    {
        if (listeners != null)
            listeners.removeElement(l);
    }

    private void fire(NWCollectionEvent evt, boolean added)
    {
        Vector targets;
        synchronized (this)
        {
            if (listeners == null)
                return;
            // Listeners are called on a copy outside the lock, so a listener can add or remove
            // listeners while being told.
            targets = (Vector) listeners.clone();
        }
        for (int i = 0; i < targets.size(); i++)
        {
            NWCollectionEventListener l = (NWCollectionEventListener) targets.elementAt(i);
            if (added)
                l.elementAdded(evt);
            else
                l.elementRemoved(evt);
        }
    }
}
