package com.novell.application.install.server;

import com.novell.application.install.ui.NITreeData;
import com.novell.application.install.ui.NITreeNode;
import com.novell.application.install.util.ToolKit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.TreeCellRenderer;

/**
* This class renders the labels and icons for the nodes and folders in the folder-style
* tree used to select containers.
*
*/

class ConfiguratorCellRenderer
       extends JLabel
       implements TreeCellRenderer {


    /**
     * Returns the component used for drawing the cell. This method is
     * called each time the cell is drawn
     */

    public Component
           getTreeCellRendererComponent( JTree tree, Object value, boolean sel,
                                         boolean expanded, boolean leaf, int row,
                                         boolean hasFocus ) {

        // Fetch the node (TreeData) and its user-object
        NITreeNode node = (NITreeNode) value;

        Object objectValue = node.getUserObject();
        // Every node's user object must be an NITreeData wrapping an NDSTreeConfigData; any other
        // payload throws ClassCastException here.
        NDSTreeConfigData object = (NDSTreeConfigData)((NITreeData)node.getUserObject()).getUserObject();
        NITreeData nodeData = (NITreeData) node.getUserObject();

        setFont(new ToolKit().getFont());

        setText(nodeData.getName());

        if (nodeData.getToolTip() != null){

            ToolTipManager.sharedInstance().registerComponent(this);
            setToolTipText(nodeData.getToolTip());

        } else {
            setToolTipText(null);
        }
        // Set the label font color to black
        setForeground(Color.black);
        // Set the current class selected value
        selected = sel;
        ImageIcon nodeIcon = nodeData.getIcon();
        ImageIcon foldIcon = nodeData.getExpandedIcon();
        // Collapsed non-leaf nodes show the expanded-icon bitmap
        if ( expanded && nodeIcon != null ) {
            // Expanded nodes use the normal icon; leaves skip the middle branch and use it too.
            setIcon( nodeIcon );
        } else if ( !expanded && !leaf && foldIcon != null ) {
            setIcon( foldIcon );
        } else if ( nodeIcon != null ) {
            setIcon( nodeIcon );
        } else {
            setIcon( null );
        }
        return this;
    }

    /**
    * Paint the node and its content
    */
    public void paint( Graphics g ) {

       // Set the background color for the node
       if ( selected ) {
          // Selected rows get the activeCaption system colour with white text, overriding the
          // black set when the cell was configured.
          g.setColor( SystemColor.activeCaption );
          setForeground( Color.white );
       } else {
          setForeground( Color.black );
          g.setColor( Color.white );
       }
       // Filled before super.paint so the text and icon draw over it; the fill runs 5 pixels past
       // the width and stops 1 pixel short of the height.
       g.fillRect( 0, 0, this.getWidth() + 5, this.getHeight() - 1 );
       // Paint the JLabel plus the icons
       super.paint( g );
    }

    static protected ImageIcon collapsedIcon, expandedIcon;
    static final protected Color selectedBackground =  new Color(SystemColor.textHighlight.getRGB());
    /**
     * Static, so all renderers share one flag; paint reads whatever the latest
     * getTreeCellRendererComponent call stored.
     */
    static protected boolean selected;
}
