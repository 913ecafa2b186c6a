/*
 * Draws one ObjectEntry row of a virtual list as a JLabel that is reused for every row. Each call
 * to getVListCellRendererComponent resets the label's colours, text, icon and border. These come
 * from the row's selection and focus state and from an ObjectEntryFilter set through setFilter,
 * and entries the filter rejects are drawn greyed. Text and icon come from the main shell's
 * display name and icon, except for pseudo-root and shell namespace entries, which show the
 * entry's own name.
 */
package com.novell.application.console.util.objectentryselector;

import com.novell.application.console.shell.Constants;
import com.novell.application.console.shell.ShellNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.vlist.VListCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

class OERenderer extends JLabel implements VListCellRenderer
{
    /**
     * These static borders are rebuilt by every constructor call, so all renderers share the
     * borders of the most recently created one.
     */
    protected static Border noFocusBorder;
    protected static Border focusBorder;
    protected static Border focusSelectedBorder;

    private boolean isSelected;
    private Color listSelectionBackground;
    private Color listSelectionForeground;
    private Color listForeground;
    private Color listBackground;
    private Color bColor;
    private Color fColor;

    ObjectEntryFilter filter;
    ObjectEntry objectEntry;

    EmptyIcon emptyIcon;

	/**
	 * Taken once when the renderer is built; it supplies the display names and icons for entries
	 * outside the pseudo-root and shell namespaces.
	 */
	Shell m_oeshell = MainShell.getInstance();

    OERenderer()
    {
        super();

        setFont(Constants.getFont("ConsoleONEFontKey"));

        emptyIcon = new EmptyIcon();
        // Specifying opaque true is essentially a promise that we'll
        // fill in all of the pixels in paintComponent(). Without this
        // promise we can get repaint problems.
        setOpaque(true);

        // Get colors
        listSelectionBackground = UIManager.getColor("Tree.selectionBackground");
        // All colours come from the look and feel's Tree keys. The focus borders below are built
        // from Tree.selectionBackground, so that key must be defined when the renderer is
        // constructed.
        listSelectionForeground = UIManager.getColor("Tree.selectionForeground");
        listForeground = UIManager.getColor("Tree.foreground");
        listBackground = UIManager.getColor("Tree.background");

        noFocusBorder = new EmptyBorder(1, 1, 1, 1);
        focusBorder = new LineBorder(listSelectionBackground, 1);
        focusSelectedBorder = new LineBorder(listSelectionBackground.brighter(), 1);
    }

    /**
     * This routine is called to return a properly configured
     * component.
     */
    public Component getVListCellRendererComponent(
                ObjectEntry node,
                int row,
                boolean isSelected,
                boolean cellHasFocus,
                String toolTip,
                Icon icon)
    {
        this.isSelected = isSelected;
		this.objectEntry = node;

        if (isSelected)
        {
            bColor = listSelectionBackground;
        }
        else
        {
            bColor = listBackground;
        }

        // There are four cases. Selected and selectable uses the selection foreground. Selected
        // but not selectable replaces the background with light grey and draws white text.
        // Unselected and selectable uses the list foreground. Unselected and not selectable uses
        // the inactive text colour.
        try
        {
            if (isSelected && filter.isSelectable(objectEntry))
            {
                fColor = listSelectionForeground;
            }
            else if (isSelected && !filter.isSelectable(objectEntry))
            {
                bColor = Color.lightGray;
                fColor = Color.white;
            }
            else if (!isSelected && filter.isSelectable(objectEntry))
            {
                fColor = listForeground;
            }
            else
            {
                fColor = SystemColor.textInactiveText;
            }
        }
        catch (NullPointerException npe)
        {
            // Reached when no filter has been set, since the filter test then throws. Every row is
            // then drawn as selectable, with the selection or list foreground.
            fColor = (isSelected? listSelectionForeground : listForeground);
        }

        setBackground(bColor);
        // Check on using the textInactiveText in other than Metal

        setForeground(fColor);

        // Pseudo-root entries show their own name with the shell namespace's top icon; the return
        // value of getShellNamespace is not used.
        if (objectEntry.getObjectType().getNamespace() instanceof PseudoRootNamespace)
        {
            setText(objectEntry.getName());
            ShellNamespace.getShellNamespace();
            setIcon(ShellNamespace.getTopIcon());
        }
        else if (objectEntry.getObjectType().getNamespace() instanceof ShellNamespace)
        {
            setText(objectEntry.getName());
            // A shell namespace entry with an empty name gets the blank EmptyIcon instead of a
            // shell icon.
            if (objectEntry.getName().equals(""))
                setIcon(emptyIcon);
            else
                setIcon(m_oeshell.getDisplayIcon(objectEntry));
        }
        else
        {
            setText(m_oeshell.getDisplayName(objectEntry));
            setIcon(m_oeshell.getDisplayIcon(objectEntry));
        }

        // Focus alone decides between the two line borders. Without focus the 1-pixel empty border
        // keeps the same width, so the text does not shift between rows.
        if (isSelected && cellHasFocus)
        {
            setBorder(focusSelectedBorder);
        }
        else if (cellHasFocus)
        {
            setBorder(focusBorder);
        }
        else
        {
            setBorder(noFocusBorder);
        }

        // The same label is returned for every row, which is why each property above is set again
        // on every call.
        return this;
    }

    void setFilter(ObjectEntryFilter oFilter)
    {
        filter = oFilter;
    }

}
