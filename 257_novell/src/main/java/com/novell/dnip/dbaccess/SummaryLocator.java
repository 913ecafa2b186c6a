package com.novell.dnip.dbaccess;

/**
 * A Summary class is a view of a NDS Object (DNIP Leaf objects).
 * A SummaryLocator is a view of a Locator Object.
 * These summary objects are sorted in a tree like form in the UI.
 */

public class SummaryLocator extends SummaryObject
{
    //constructor
    public SummaryLocator(String dn, String displaysName)
    {
        super(dn, displaysName);

        // Only dn and name are checked, and an invalid locator keeps key 0.
        if( dataValid )
            key = SummaryObject.generateKey(displaysName);
    }

}
