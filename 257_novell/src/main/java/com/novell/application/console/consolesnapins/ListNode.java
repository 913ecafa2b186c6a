package com.novell.application.console.consolesnapins;

import com.novell.application.console.snapin.ObjectEntry;

import javax.swing.Icon;

/**************************************************************************
 * This class holds the information about a node in a list.
 **************************************************************************
 */
class ListNode
{
    /**
     * The object entry related to a node
     */
    private ObjectEntry oe;
    
    /**
     * label associated with the given node
     */
    private String label;

    /**
     * icon associated with the given node.
     */
    private Icon icon;
    
    /**************************************************************************
     * Constructs the node.
     * @param label  The label to display on the given node.
     * @param icon  The icon to display on the node.
     * @param oe  The associated ObjectEntry of this node.
     **************************************************************************/
     ListNode(String label, Icon icon, ObjectEntry oe)
     {
         // The three values are stored exactly as given, with no null checks, so a getter can
         // return null.
         this.oe = oe;
         
         this.label = label;
         
         this.icon = icon;
         
     }
     
    /**************************************************************************
     * Gets the object entry associated with this node
     * @return  The object entry associated with this node
     **************************************************************************/
     ObjectEntry getObjectEntry()
     {
         // There are no setters, so a node's entry, label and icon stay fixed after construction.
         // Each getter returns the reference it was given.
         return oe;
     }
     
    /**************************************************************************
     * Gets the label associated with this node
     * @return  The label associated with this node
     **************************************************************************/
     String getLabel()
     {
         // The label is returned unchanged. Any formatting has to happen before the node is built.
         return label;
     }
     
    /**************************************************************************
     * Gets the icon associated with this node
     * @return  The icon associated with this node
     **************************************************************************/
     Icon getIcon()
     {
         // The icon may be null if null was passed in, so callers must handle a missing icon.
         return icon;
     }
     
}
