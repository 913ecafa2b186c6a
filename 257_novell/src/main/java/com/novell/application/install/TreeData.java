package com.novell.application.install;

///////////////////////////////////////////////////////////////////////////////
// Class:   TreeData
// Purpose: This class will hold the node/install/select data for a tree node.
///////////////////////////////////////////////////////////////////////////////
class TreeData
{
    // Data:
    // ---------------
    InstallNode	node;
    /**
     * Selection state recorded together with the node.
     */
    boolean		selected;

    // Construction:
    // ---------------
    public TreeData(InstallNode node, boolean selected)
    {
        this.node	 = node;
        this.selected = selected;
    }

}
