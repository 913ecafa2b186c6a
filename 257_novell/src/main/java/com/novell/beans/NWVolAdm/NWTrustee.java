package com.novell.beans.NWVolAdm;

import com.novell.service.file.nw.NetwareFile;
import com.novell.service.file.nw.Trustee;

/**
 * A trustee of a file together with its rights. The constants share their bit values with
 * NWRights.
 */
public class NWTrustee 
{
    public final static int READ = 1;
    public final static int WRITE = 2;
    public final static int CREATE = 8;
    public final static int ERASE = 16;
    public final static int ACCESS = 32;
    public final static int SCAN = 64;
    public final static int MODIFY = 128;

    protected NetwareFile theCtx;
    protected Trustee theTrustee;
    protected NWRights theRights;
    
    // Provide a constructor for NWTrustee objects initialized with references
    // to the provided Context and Trustee.
    NWTrustee(NetwareFile aCtx, Trustee aTrustee)
    {
        theCtx = aCtx;
        // theRights stays null here; getRights builds it from the trustee's rights on first use.
        theTrustee = aTrustee;
    }
    
    // Provide a constructor for NWTrustee objects initialized with a reference
    // to the provided Context, and the name and rights of the trustee.
    NWTrustee(NetwareFile aCtx, String trusteeName, NWRights nwRights)
    {
        theCtx = aCtx;
        theRights = nwRights;
        theTrustee = new Trustee(
                            trusteeName,
                            nwRights.intValue() );
    }
    
    NWTrustee(NetwareFile aCtx, String trusteeName, int rights)
    {
        theCtx = aCtx;
        // Uses NWRights(int), so no directory entry is read for these rights.
        theRights = new com.novell.beans.NWVolAdm.NWRights(rights);
        theTrustee = new Trustee(trusteeName, rights);
    }    
    
    boolean addToFileSystem()
    {
        // 1 sets the trustee
        theCtx.setTrustee(theTrustee, 1);
        return true;
    }
    
    boolean removeFromFileSystem()
    {
        // 3 deletes the trustee
        theCtx.setTrustee(theTrustee, 3);
        return true;
    }
    
    /**
    * This method returns the name of the trustee.
    */
    public String getName()
    {
        return theTrustee.getName();
    }
    
    /**
    * This method returns the rights of the trustee from their trustee relationship with the
    * file system object.
    */
    public com.novell.beans.NWVolAdm.NWRights getRights()
    {
        // The rights object is built once and cached. Later calls return the same object.
        if (theRights == null)
        {
            if (theTrustee != null)
                theRights = new NWRights(theTrustee.getRights());
            else
                theRights = new NWRights(0);
        }

        return theRights;
    }
    
    public String toString()
    {
        return (getName() + ", NWRights: " + getRights().toString() + 
        ", DSRights: " + theTrustee.getRights() + ", DSRead: " + theTrustee.getReadRights() +
        ", DSWrite: " + theTrustee.getWriteRights() + ", DSCreate: " + theTrustee.getCreateRights() +
        ", DSDelete: " + theTrustee.getDeleteRights() + ", DSOwnership: " + theTrustee.getOwnershipRights() +
        ", DSSearch: " + theTrustee.getSearchRights() + ", DSModify: " + theTrustee.getModifyRights());
    }
}
