/*
 * The constructor used fixes the type: 0 keeps an ObjectEntry, 1 keeps an LCNode, and the field
 * that does not belong to the type stays null. The name of the entry or node becomes the node's
 * label.
 */
package com.novell.application.zenworks.nal.snapins.shared;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.nal.common.ui.NALTreeNode;

/**
 * Node of the launcher configuration tree: an object (type 0), under which its settings (type 1)
 * are listed.
 */
public class LCTreeNode extends NALTreeNode {
    private final int type;
    private ObjectEntry objectEntry;
    private LCNode node;

    public LCTreeNode(ObjectEntry oe) {
        // A null entry gives a null label.
        super(oe == null ? null : oe.getName());
        type = 0;
        objectEntry = oe;
    }

    public LCTreeNode(LCNode lcNode) {
        super(lcNode.getName());
        type = 1;
        node = lcNode;
    }

    public int getType() {
        return type;
    }

    public ObjectEntry getObjectEntry() {
        return objectEntry;
    }

    public LCNode getNode() {
        return node;
    }
}
