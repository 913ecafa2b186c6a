/*
 * Draws each node of an FTP agent tree with one reused label. For each row it takes the selection
 * or normal list colours from the look-and-feel, picks an icon from the node's type constant, and
 * shows the node's name. The tree must hold only FTPAgentTreeNode values, because every value is
 * cast to that class.
 */
package com.novell.application.zenworks.ted.agents.ftp;

import com.novell.admin.common.ui.uicommon;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

public class FTPAgentTreeCellRenderer extends JLabel
            implements TreeCellRenderer
{
    // The constructor
    public FTPAgentTreeCellRenderer()
    {
        super();
        // A JLabel paints its background only when it is opaque, so without this the selection
        // background set below would not show.
        setOpaque( true );
    }

    // ---------------------------------------------------------------
    // Implement the TreeCellRenderer interface
    // ---------------------------------------------------------------
    public Component getTreeCellRendererComponent(
                                        JTree tree,
                                        Object value,
                                        boolean selected,
                                        boolean expanded,
                                        boolean leaf,
                                        int row,
                                        boolean hasFocus )
    {
        if ( selected )
        {
            setForeground( UIManager.getColor("List.selectionForeground") );
            setBackground( UIManager.getColor("List.selectionBackground") );
        }
        else
        {
            setForeground( UIManager.getColor("List.foreground") );
            setBackground( UIManager.getColor("List.background") );
        }

        // A value of any other class throws ClassCastException here.
        FTPAgentTreeNode node = (FTPAgentTreeNode)value;

        switch( node.getType() )
        {
            case FTPAgentTreeNode.SERVER_ROOT:
                setIcon( uicommon.getImageIcon("NCP Server.gif") );
                break;

            case FTPAgentTreeNode.DEST_VOLUME:
                setIcon( uicommon.getImageIcon("FileGroup.gif") );
                break;

            case FTPAgentTreeNode.FOLDER:
                setIcon( uicommon.getImageIcon("folder.gif") );
                break;

            case FTPAgentTreeNode.FILE:
                setIcon( uicommon.getImageIcon("File.gif") );
                break;

            case FTPAgentTreeNode.DIRECTORY:
                setIcon( uicommon.getImageIcon("CpFolder.gif") );
                break;

            case FTPAgentTreeNode.SYM_FILE:
                setIcon( uicommon.getImageIcon("SymbolicLink.gif") );
                break;

            // An unknown type sets no icon, so the label keeps the icon from the last row it drew,
            // because one instance serves every row.
            default:
                break;
        }

        setText( node.getName() );

        return this;
    }

}
