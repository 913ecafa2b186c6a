/*
 * Renders tree nodes in the look-and-feel list colours and shortens file-node labels longer than
 * 25 characters. File names are kept after the last backslash where they fit. Other nodes keep the
 * text set by the parent renderer.
 */
package com.novell.application.servman.admin.ssp.classes.component.textfile;

import com.novell.application.servman.admin.ssp.classes.common.SMTreeCellRenderer;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;

/*****************************************************************************
 * Class for handling the rendering of each node in the tree
 *
 *
 *****************************************************************************/
public class TextFileTreeCellRenderer extends SMTreeCellRenderer
{
    /**
     * Labels longer than this are cut to exactly this length, "..." marks included.
     */
    private static final int MAX_LENGTH = 25;


    /**
     * Text File Renderer Constructor
     */
    public TextFileTreeCellRenderer()
    {
        textNonSelectionColor = UIManager.getColor("List.foreground");
        textSelectionColor = UIManager.getColor("List.selectionForeground");
        backgroundNonSelectionColor = UIManager.getColor("List.background");
        backgroundSelectionColor = UIManager.getColor("List.selectionBackground");
    }


    public Component getTreeCellRendererComponent(JTree t,
                                                  Object v,
                                                  boolean selected,
                                                  boolean expanded,
                                                  boolean leaf,
                                                  int row,
                                                  boolean hasFocus)
    {
        // The parent renderer sets up the component first. Only file nodes have their text
        // replaced below, and that replacement casts the component to JLabel.
        Component comp =  super.getTreeCellRendererComponent(t, v, selected,
                                                              expanded, leaf, row, hasFocus);

        // modify the text to be displayed
        if (v instanceof TextFileTreeNode)
        {
            String szText = v.toString();
            if (szText.length() > MAX_LENGTH)
            {
                // get the file name
                int index = szText.lastIndexOf("\\");
                // With no backslash, -1 is clamped to 0. The prefix is then empty and the whole
                // text is the suffix, so a long name keeps its first 22 characters plus "...".
                index = Math.max(0, index);
                String prefix = szText.substring(0, index);
                String suffix = szText.substring(index, szText.length());

                // truncate from the end as needed
                if (prefix.length() > 0)
                {
                    // For example, a 40-character path ending in "\config.txt" (11 characters)
                    // keeps 25-11-3=11 prefix characters plus "...", giving 14+11=25.
                    index = Math.max(0, MAX_LENGTH - suffix.length() - 3);
                    prefix = prefix.substring(0, index) + "...";
                }

                // now make sure the substring fits in the box
                if ((prefix.length() + suffix.length()) > MAX_LENGTH)
                {
                    // When the suffix alone is too long, the prefix has shrunk to "...". A
                    // 30-character suffix is then cut to 25-3-3=19 characters plus "...".
                    index = MAX_LENGTH - prefix.length() - 3;
                    suffix = suffix.substring(0, index) + "...";
                }

                // set the final result
                szText = prefix + suffix;
            }
            ((JLabel)comp).setText(szText);
        }

        return comp;
    }
}
