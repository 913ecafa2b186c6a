package com.novell.beans.NWVolAdm;

import com.novell.service.file.nw.NetwareFile;
import com.novell.service.file.nw.Trustee;
import com.novell.service.file.nw.TrusteeEnumerator;

import java.util.Vector;

public class NWTrustees  
{
    private NetwareFile theCtx;
    /**
     * Enumeration cursor; it starts at 0 and is not adjusted when elements are removed.
     */
    private int current;
    private Vector vector;
    /**
     * Names of the trustees, kept parallel to vector so that index i in both refers to the same
     * trustee.
     */
    private Vector nameVector;
    
    NWTrustees(NetwareFile aCtx)
    {
        theCtx = aCtx;
        
        vector = new Vector();
        nameVector = new Vector();
        
        TrusteeEnumerator trusteesEnum = theCtx.getTrusteeEnumerator();
        while(trusteesEnum.hasMore())
        {
            Trustee aTrustee = trusteesEnum.next();
            nameVector.addElement(aTrustee.getName());
            vector.addElement(new NWTrustee(theCtx, aTrustee));
        }
    }

    public Object nextElement()
    {
        int count = vector.size();
          
        // Returns null both for an empty list and past the end, and moves the cursor forward only
        // when it returns an element.
        if(count == 0)
            return null;
        else if(current >= count)
            return null;
        else
            return vector.elementAt(current++);
    }
    
    public boolean hasMoreElements()
    {
        if(current >= vector.size())
            return false;
        else
            return true;
    }
    
    public NWTrustee next()
    {
        return (com.novell.beans.NWVolAdm.NWTrustee) nextElement();
    }
    
    /**
     * The target current + delta must lie in 0 to count - 1, otherwise nothing changes and false
     * is returned. For example, with count 3 and current 1, delta 1 moves to 2, but delta 2 fails.
     */
    public boolean skipElements(int delta)
    {
        int count = vector.size();
        if(count == 0)
        {
            // empty, can't skip
            return false;
        }
        else if((current + delta) >= count)
        {
            // skipping too many - can't go forward past last element
            return false;
        }
        else if((current + delta) < 0)
        {
            // skipping back too many - can't be smaller than zero
            return false;
        }
        else
        {   // OK
            current += delta;
            return true;
        }
    }
    
    public int getCount()
    {
        return vector.size();
    }
    
    public boolean addElement(NWTrustee aTrustee)
    {
        // The file system is changed first, and the vectors only on success. Duplicate names are
        // not rejected, and name lookups find only the first match.
        if(aTrustee.addToFileSystem())
        {        
            nameVector.addElement(aTrustee.getName());
            vector.addElement(aTrustee);
            return true;
        }
        return false;
    }
    
    public boolean addElement(String trusteeName, com.novell.beans.NWVolAdm.NWRights nwRights)
    {
        NWTrustee aTrustee = new NWTrustee(theCtx, trusteeName, nwRights);
        return addElement(aTrustee);
    }    

    public boolean addElement(String trusteeName, int rights)
    {
        NWTrustee aTrustee = new NWTrustee(theCtx, trusteeName, rights);
        return addElement(aTrustee);
    }
    
    public boolean removeElement(NWTrustee aTrustee)
    {
        return removeElement(aTrustee.getName());
    }

    /**
     * Linear search with String.equals, so matching is case-sensitive and only the first match is
     * removed. If the file system removal fails, the vectors stay unchanged.
     */
    public boolean removeElement(String trusteeName)
    {
        NWTrustee tempTrustee;
        String tempTrusteeName;
        
        for(int i = 0; i < vector.size(); i++)
        {
            tempTrusteeName = (String) nameVector.elementAt(i);
            if(tempTrusteeName.equals(trusteeName))
            {
                tempTrustee = (NWTrustee) vector.elementAt(i);
                if(tempTrustee.removeFromFileSystem())
                {
                    // Removing the same index from both vectors keeps them aligned.
                    vector.removeElementAt(i);
                    nameVector.removeElementAt(i);
                    return true;
                }
                return false;
            }
        }
        return false;
    }
    
    public NWTrustee getElement(int idx)
    {
        // Only the upper bound is checked; a negative index makes Vector.elementAt throw
        // ArrayIndexOutOfBoundsException.
        if(idx >= vector.size())
            return null;
        else
            return (com.novell.beans.NWVolAdm.NWTrustee) vector.elementAt(idx);
    }
    
    public NWTrustee getElement(String trusteeName)
    {
        int idx = nameVector.indexOf(trusteeName);
        if (idx >= 0)
            return getElement(idx);
        return null;
    }
    
    public void reset()
    {
        current = 0;
    }
    
    public String toString()
    {
        // Gives names joined by " | ", or an empty string when there are no trustees.
        String retStr = "";
        
        for(int i = 0; i < vector.size(); i++)
        {
            NWTrustee tempTrustee = (NWTrustee) vector.elementAt(i);
            if(retStr.length() > 0)
                retStr += " | ";
            retStr += tempTrustee.getName();
        }
        
        return retStr;
    }
}
