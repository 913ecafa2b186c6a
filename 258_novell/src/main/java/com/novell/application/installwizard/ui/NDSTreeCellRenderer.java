/*
 * Draws nodes of the directory browse tree in a JTree: the default renderer builds the label,
 * colours and selection look, then, for NDSTreeNode values, the icon is replaced according to the
 * node's object type code. The six icons are loaded once when the class loads and shared by every
 * renderer, and setIcon is static so other JLabel code can reuse the same type-to-icon mapping.
 */
package com.novell.application.installwizard.ui;

import com.novell.admin.common.ui.uicommon;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class NDSTreeCellRenderer extends DefaultTreeCellRenderer {

    public final static ImageIcon m_rootIcon = uicommon.getImageIcon("Trees.gif");
    public final static ImageIcon m_treeIcon = uicommon.getImageIcon("Tree.gif");
    public final static ImageIcon m_countryIcon = uicommon.getImageIcon("Country.gif");
    public final static ImageIcon m_localityIcon = uicommon.getImageIcon("Locality.gif");
    public final static ImageIcon m_ouIcon = uicommon.getImageIcon("Organizational Unit.gif");
    public final static ImageIcon m_oIcon = uicommon.getImageIcon("Organization.gif");

    public NDSTreeCellRenderer() {
        super();
    }

    public Component getTreeCellRendererComponent(JTree   tree,
                                                  Object  value,
                                                  boolean sel,
                                                  boolean expanded,
                                                  boolean leaf,
                                                  int     row,
                                                  boolean hasFocus) {
        // The superclass runs first so its text, colours and focus border are kept; only its leaf
        // or folder icon is overwritten below.
        Component c = super.getTreeCellRendererComponent(tree,
                                                         value,
                                                         sel,
                                                         expanded,
                                                         leaf,
                                                         row,
                                                         hasFocus);

        if (value instanceof NDSTreeNode) {
            NDSTreeNode node = (NDSTreeNode)value;
            // DefaultTreeCellRenderer returns itself, a JLabel, so this check normally passes; any
            // other component keeps the default icon.
            if (c instanceof JLabel) {
                setIcon((JLabel)c, (NDSTreeNode)value);
            }
        }

        return c;
    }

    public static void setIcon(JLabel        c,
                               NDSTreeNode   node)
    {
        int wObjectFlag = node.getObjectTypeFlag();

        // Container codes are compared with the NDSTreeNode constants one at a time; any other
        // code, such as isDomain, a server code from getServerOSType, or -1, falls through to
        // util.getIcon.
        if (wObjectFlag == NDSTreeNode.isRoot)
            c.setIcon(m_rootIcon);
        else if (wObjectFlag == NDSTreeNode.isTree)
            c.setIcon(m_treeIcon);
        else if (wObjectFlag == NDSTreeNode.isLocality)
            c.setIcon(m_localityIcon);
        else if (wObjectFlag == NDSTreeNode.isCountry)
            c.setIcon(m_countryIcon);
        else if (wObjectFlag == NDSTreeNode.isOU)
            c.setIcon(m_ouIcon);
        else if (wObjectFlag == NDSTreeNode.isO)
            c.setIcon(m_oIcon);
        else {
            c.setIcon(util.getIcon(wObjectFlag));
        }
    }

}
