/*
 * Lets code that gets back a selected list node recover the underlying RBS object by casting to
 * this class. The object is fixed at construction and returned as given.
 */
package com.novell.admin.rbs.snapins;

import com.novell.admin.rbs.RBSObject;
import com.novell.application.console.widgets.NListNode;

import javax.swing.ImageIcon;

/**
 * A list node that carries the RBSObject it represents.
 */
class RBSObjectNode extends NListNode
{
    private RBSObject obj;

    public RBSObjectNode(final String name, final ImageIcon icon, final RBSObject obj)
    {
        super(name, icon);
        this.obj = obj;
    }

    public RBSObject getRBSObject()
    {
        return obj;
    }
}
