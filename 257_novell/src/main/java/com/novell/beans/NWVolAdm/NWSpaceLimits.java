package com.novell.beans.NWVolAdm;

import com.novell.beans.util.NWCollection;
import com.novell.beans.util.NWCollectionEvent;
import com.novell.beans.util.NWCollectionEventListener;
import com.novell.beans.util.NWCollectionEventNotifier;
import com.novell.service.file.nw.NetwareVolume;
import com.novell.service.file.nw.VolumeRestriction;
import com.novell.service.file.nw.VolumeRestrictionEnumerator;

import java.util.Vector;

/**
 * A cursor-style collection of a volume's space limits. vector and nameVector run in parallel, so
 * index i in each refers to the same limit. Every add and remove changes both lists.
 */
public class NWSpaceLimits 
    implements NWCollection, NWCollectionEventNotifier 
{
    private NetwareVolume volObj;
    private VolumeRestrictionEnumerator volRestEnum;
    private Vector vector;
    private Vector nameVector;
    private int current;
    private boolean valid = false;
    private Vector listeners;     // for NWCollectionEventNotifier    

    NWSpaceLimits(NetwareVolume aVolObj)
    {
        volObj = aVolObj;
        
        vector = new Vector();
        nameVector = new Vector();
        
        volRestEnum = volObj.getVolumeRestrictionEnumerator();
        while (volRestEnum.hasMore())
        {
            VolumeRestriction aVolRest = volRestEnum.next();
            NWSpaceLimit aSpaceLimit = new NWSpaceLimit(volObj, aVolRest);
            // Entries loaded from the volume and entries added later are all keyed by full name.
            nameVector.addElement(aSpaceLimit.getFullName());
            vector.addElement(aSpaceLimit);
        }
    }
    
    private boolean _add(NWSpaceLimit l)
    {
        // The volume is changed first, and the lists change only if that succeeds. A failed add
        // leaves the collection as it was.
        if (l.addToFileSystem())
        {
            vector.addElement(l);
            nameVector.addElement(l.getFullName());
            return true;
        }
        return false;
    }

    private boolean _remove(String name)
    {
        int index = nameVector.indexOf(name);
        if (index < 0)
            return false;
        
        NWSpaceLimit l = (NWSpaceLimit)vector.elementAt(index);
        if (l.removeFromFileSystem())
        {
            vector.removeElementAt(index);
            // This removes the first equal name, which is the same index found above, so the two
            // lists stay aligned.
            nameVector.removeElement(name);
            return true;
        }
        return false;
    }

    public boolean hasMoreElements() 
    {
        return (current < vector.size());
    }

    public int getCount()
    {
        return vector.size();
    }
    
    public Object nextElement() 
    {
        // Past the end this returns null rather than throwing. Call reset to start over.
        int count = vector.size();
          
        if (count == 0)
            return null;
        else if (current >= count)
            return null;
        else
            return vector.elementAt(current++);
    }
    
    public NWSpaceLimit next() 
    {
        return (NWSpaceLimit) nextElement();
    }

    /**
     * Succeeds only if the new position stays within 0..count-1; otherwise current is unchanged.
     * Example: count 3, current 1, n 2 fails.
     */
    public boolean skipElements(int n) 
    {
        int count = vector.size();
        
        if (count == 0)
            return false;
        else if ((current+n) >= count)
            return false;
        else if ((current+n) < 0)
            return false;
        else
        {
            current+=n;
            return true;
        }
    }
    
    public NWSpaceLimit getElement(String key) 
    {
        int index = nameVector.indexOf(key);
        if (index == -1)
            return null;

        return getElement(index);
    }
    
    public NWSpaceLimit getElement(int index) 
    {
        // An index out of range throws from Vector instead of returning null.
        return (NWSpaceLimit) vector.elementAt(index);
    }
    
    public void reset() 
    {
        current = 0;
    }

    public boolean addElement(String name, int spaceLimit)
    {
        // A name that is already present is rejected before the volume is touched.
        if (nameVector.indexOf(name) >= 0)
            return false;
        return _add(new NWSpaceLimit(volObj, name, spaceLimit));
    }
    
    public boolean addElement(NWSpaceLimit newSpaceLimit)
    {
        if (nameVector.indexOf(newSpaceLimit.getFullName()) >= 0)
            return false;
        return _add(newSpaceLimit);
    }

    /**
    *  This method removes a space limit from the volume.
    *  
    *  @param name is the name of the space limit being addressed.
    */
    public boolean removeElement(String name)
    {
        int index = nameVector.indexOf(name);
        if (index < 0)
            return false;
        return _remove(name);
    }
    
    public boolean removeElement(int index)
    {
        if (index < 0 || index >= nameVector.size())
            return false;

        return _remove((String) nameVector.elementAt(index));
    }

    public String toString()
    {
        // An empty collection gives null, not an empty string.
        if (getCount() == 0)
            return null;
        
        String s = "";
        
        for(int i = 0; i < getCount(); i++)
        {
            NWSpaceLimit tempSpaceLimit = getElement(i);
            s += tempSpaceLimit.getShortName();
            if (i < (getCount() -1))
                s += ", ";
        }
        return s;
    }


    // ********** NWCollectionEventNotifier Interface **********    
    public void addNWCollectionEventListener(NWCollectionEventListener l) 
    { 
        if (listeners == null)  
            listeners = new Vector();
        // A listener that is already registered is not added a second time.
        if (listeners.indexOf(l) >= 0)
            return;
        listeners.addElement(l);
    }
    
    public void removeNWCollectionEventListener(NWCollectionEventListener l) 
    { 
        if (listeners == null)  
            return;
        listeners.removeElement(l);
    }

    /**
     * This is a private method which fires the elementAdded() method on any listeners.  This method is
     * not part of the public interface.
     */    
    private void fireElementAdded(NWCollectionEvent evt) 
    { 
        // Nothing to do without listeners.
        if (listeners == null || listeners.size() == 0)
            return;

        Vector listenerObjects;
        
        // Prevent the listener list from changing while we are iterating over the fixed Vector.
        // Clone the listener list and iterate over that instead.
        synchronized (this) { listenerObjects = (Vector) listeners.clone(); }
        for (int i = 0; i < listenerObjects.size(); i++)
        {
            NWCollectionEventListener l = (NWCollectionEventListener) listenerObjects.elementAt(i);
            l.elementAdded(evt); 
        }
    }

    /**
     *  This is a private method which fires the elementRemoved() method on any listeners.  This method is
     *  not part of the public interface.
     */
    private void fireElementRemoved(NWCollectionEvent evt) 
    { 
        // Nothing to do without listeners.
        if (listeners == null || listeners.size() == 0)
            return;
        
        Vector listenerObjects;
            
        // Prevent the listener list from changing while we are iterating over the fixed Vector.
        // Clone the listener list and iterate over that instead.
        synchronized (this) { listenerObjects = (Vector) listeners.clone(); }
        for (int i = 0; i < listenerObjects.size(); i++)
        {
            NWCollectionEventListener l = (NWCollectionEventListener) listenerObjects.elementAt(i);
            l.elementRemoved(evt); 
        }
    }
}
