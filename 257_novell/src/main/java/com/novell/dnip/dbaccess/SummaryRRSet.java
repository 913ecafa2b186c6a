package com.novell.dnip.dbaccess;

/**
 * The Summary class for RR Set object
 */
public class SummaryRRSet extends SummaryObject
{
    //constructor
    public SummaryRRSet(String dn, String displayName)
    {
        super(dn, displayName);

        // Only dn and name are checked, and an invalid set keeps key 0.
        if( dataValid )
            key = SummaryObject.generateKey(displayName);
    }
}
