package com.novell.application.zenworks.nal.snapins.application;

/**
 *  A class to contain the data that represents the Registry Root in the tree.
 */
public class RegRootTreeNode extends RegTreeNode
{

    public RegRootTreeNode(String name)
    {
        // The root has type, subtype and flags all 0 and cannot be edited.
        super(name, 0, 0, 0);
        editable = false;
    }

}
