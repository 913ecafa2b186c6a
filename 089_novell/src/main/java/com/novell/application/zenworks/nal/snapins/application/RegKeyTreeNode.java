package com.novell.application.zenworks.nal.snapins.application;

/**
 *  A class to contain registry entry key data that will be stored in a tree.
 */
public class RegKeyTreeNode extends RegTreeNode
{

    public RegKeyTreeNode(String name, int subType, int flags)
    {
        // Keys use type 6 and are the only node kind here marked editable.
        super(name, 6, subType, flags);
        editable = true;
    }

}
