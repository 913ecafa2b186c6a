/*
 * Lists the children of one directory entry and reports which of them the user selects. initSnapin
 * stores the shell, and getView, its cell renderer and its selection listener all go through that
 * shell, so initSnapin must run before any view is asked for. Each getView call reads the children
 * afresh, using the context's entry and result modifier. It then builds a new list whose cells
 * show the shell's display name and icon for each entry. Every completed selection change is
 * posted back to the shell as a selection event.
 */
package com.novell.sample.snapins.filesystem;

import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.ViewSnapin;
import com.novell.application.console.snapin.context.ViewSnapinContext;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * View Snapin.
 * A plain list of the files of the selected directory, each with the icon and name the shell's
 * display snapins give it. Selecting files in the list makes them the view selection.
 */
public class FilesystemListView
    implements ViewSnapin
{
    /**
     * The same string serves as both the snapin name and the unique ID of the view.
     */
    private static final String VIEW_UNIQUE_ID = "Novell Sample List View";

    private Shell shell;

    public String getSnapinName()
    {
        return VIEW_UNIQUE_ID;
    }

    public String getSnapinDescription()
    {
        return "Novell's Sample Filesystem list view";
    }

    public boolean initSnapin(InitSnapinInfo snapinInfo)
    {
        shell = snapinInfo.getShell();
        return true;
    }

    public void shutdownSnapin()
    {
    }

    public String getUniqueID()
    {
        return VIEW_UNIQUE_ID;
    }

    public String getViewMenuName()
    {
        return "Example";
    }

    public void setInactive(Component view)
    {
    }

    /**
     * Lists the children of the context's entry; a failing read shows an empty list and goes to
     * the shell's error handling.
     */
    public Component getView(ViewSnapinContext context)
    {
        Vector children = new Vector();
        try
        {
            ObjectEntryEnumeration en = shell.getChildren(context.getObjectEntry(),
                    context.getResultModifier());
            // A null enumeration is treated like an empty directory, so the view still opens with
            // an empty list.
            while (en != null && en.hasMoreElements())
            {
                children.addElement(en.next());
            }
        }
        catch (SnapinException e)
        {
            shell.handleSnapinException(e);
        }

        // The list holds what was read during this call; a later change in the directory shows
        // only when getView runs again.
        final JList list = new JList(children);
        list.setCellRenderer(new DefaultListCellRenderer()
        {
            public Component getListCellRendererComponent(JList l, Object value, int index,
                    boolean selected, boolean focus)
            {
                // Every value is an ObjectEntry, because only entries from the enumeration were
                // added to the vector.
                ObjectEntry oe = (ObjectEntry) value;
                // The shell's display name, not the entry, is handed to the default renderer, so
                // that name becomes the label text while selection colours still come from the
                // default renderer.
                JLabel label = (JLabel) super.getListCellRendererComponent(l,
                        shell.getDisplayName(oe), index, selected, focus);
                label.setIcon(shell.getDisplayIcon(oe));
                return label;
            }
        });
        list.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                // While a mouse drag is still changing the selection, no event is posted; only the
                // final selection is reported.
                if (e.getValueIsAdjusting())
                {
                    return;
                }
                Object[] values = list.getSelectedValues();
                // getSelectedValues returns Object[], so the values are copied into a typed array;
                // with nothing selected, an empty collection is posted.
                ObjectEntry[] selected = new ObjectEntry[values.length];
                System.arraycopy(values, 0, selected, 0, values.length);
                shell.postShellSelectionEvent(new ShellSelectionEvent(
                        new DefaultObjectEntryCollection(selected), 5, 2));
            }
        });
        return new JScrollPane(list);
    }
}
