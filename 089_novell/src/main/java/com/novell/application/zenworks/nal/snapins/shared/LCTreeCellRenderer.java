/*
 * Draws LCTreeNode cells with one reused label. A type 0 node shows its object entry's name and an
 * icon for its type; any other type shows "name = value" for its LCNode with a fixed data icon. A
 * missing value falls back to the node's default, and coded subtypes become labels: subtypes 8 and
 * 27 map codes 1 to 4 to localized text, and subtype 18 maps an index to a drive string. Colors
 * follow the look and feel's list keys; a value that is not an LCTreeNode only gets new colors and
 * keeps the previous text and icon.
 */
package com.novell.application.zenworks.nal.snapins.shared;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.application.zenworks.nal.snapins.application.application;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

public class LCTreeCellRenderer extends JLabel implements TreeCellRenderer {

    private final String NEVER_SHOW = application.getString("ID_neverShowKey");
    private final String SHOW_ALWAYS = application.getString("ID_showAlwaysKey");
    private final String SHOW_AUTH = application.getString("ID_showAuthKey");
    private final String SHOW_NOT_AUTH = application.getString("ID_showNotAuthKey");

/**
 * Default constructor.
 */

    public LCTreeCellRenderer() {
	// JLabel is transparent by default, and without this the selection background would not be
	// painted.
	this.setOpaque(true);
    }
/**
 * Get the component for Tree rendering.
 *
 * @param JTree the tree.
 * @param Object the tree cell.
 */
    public Component getTreeCellRendererComponent(
                        JTree tree,
                        Object value,
                        boolean isSelected,
                        boolean expanded,
                        boolean leaf,
                        int row,
                        boolean hasFocus) {

    // Colors are set on every call, because the same label draws both selected and unselected
    // rows.
    if(isSelected) {
        this.setForeground(UIManager.getColor("List.selectionForeground"));
        this.setBackground(UIManager.getColor("List.selectionBackground"));
    } else {
        this.setForeground(UIManager.getColor("List.foreground"));
        this.setBackground(UIManager.getColor("List.background"));
    }

    if (value instanceof LCTreeNode) {

        LCTreeNode node = (LCTreeNode)value;

        if ( node.getType() == 0 ) {
            // get icon and name for OE
            ObjectEntry oe = node.getObjectEntry();
            // With no entry, the label is left with no text and no icon.
            if(oe != null) {
                this.setText(oe.getName());
                // The icon file name comes from the type name, so type "User" loads "User.gif".
                this.setIcon(uicommon.getImageIcon(oe.getObjectType().getName()+".gif"));
            } else {
                // Cleared so that text and icon from a previously drawn cell do not carry over.
                this.setText("");
                this.setIcon(null);
            }

        } else {
            // get icon name and value for leaf node
            LCNode lcNode = node.getNode();
            String str = lcNode.getValue();
            if(str == null){
                // A node with no value shows its default.
                str = lcNode.getDefaultValue();
            }
            // Same code-to-label mapping as LCPredicate.getValue; codes outside 1 to 4 show as
            // digits.
            if(lcNode.getSubType() == 8){
                int intVal = ((new Integer(str)).intValue());
                if(intVal == 1){
                    str = NEVER_SHOW;
                }else if(intVal == 2){
                    str = SHOW_AUTH;
                }else if(intVal == 3){
                    str = SHOW_NOT_AUTH;
                }else if(intVal == 4){
                    str = SHOW_ALWAYS;
                }
            } else if(lcNode.getSubType() == 18 ){
                try{ 
                    // If the value is not numeric, the message is printed and the raw text is
                    // shown.
                    int intVal = (Integer.parseInt(str));
                    str = LCTableCellRenderer.mapIndexToDriveString(intVal);
                }
                catch(NumberFormatException nfe) {
                    System.out.println("Number Format exception that should not be! - LCTable.java");
                }
            }else if(lcNode.getSubType() == 27){
                // Subtype 27 codes 1 to 4 show the four localized labels, the same mapping the
                // settings panel writes.
                int intVal = ((new Integer(str)).intValue());
                if(intVal == 1){
                    str = application.getString("ID_DEFAULT");
                }else if(intVal == 2){
                    str = application.getString("ID_TILE");
                }else if(intVal == 3){
                    str = application.getString("ID_CENTER");
                }else if(intVal == 4){
                    str = application.getString("ID_STRETCH");
                }
            }

            // For example, a node named N with subtype 8 value "1" reads "N = " followed by the
            // NEVER_SHOW text.
            this.setText(lcNode.getName()+" = "+str);
            this.setIcon(NALCommonUI.getImageIcon("LCData.gif"));
        }
    }

    // The same label is returned for every cell, so each call has to set its text and icon again.
    return this;
}
}
