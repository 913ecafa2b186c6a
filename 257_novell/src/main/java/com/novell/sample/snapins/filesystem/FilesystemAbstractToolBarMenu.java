package com.novell.sample.snapins.filesystem;

import com.novell.application.console.snapin.AbstractToolBarMenuSnapin;
import com.novell.application.console.snapin.ObjectEntryCollection;

import javax.swing.Icon;

/**
 * Tool Bar and Menu Snapin.
 * Built on the shell's AbstractToolBarMenuSnapin: one action shown as a tool bar button and as an
 * item of the Tools menu. It opens the property book of the selected files.
 */
public class FilesystemAbstractToolBarMenu
    extends AbstractToolBarMenuSnapin
{
    private static final String NAMESPACE_UNIQUE_ID = "Novell Sample File System";

    public String getSnapinName()
    {
        return "Novell's Sample Filesystem Namespace AbstractToolBarMenu Name";
    }

    public String getSnapinDescription()
    {
        return "Novell's Sample Filesystem Namespace AbstractToolBarMenu Description";
    }

    /**
     * Shows the pages of the current selection; nothing happens without a selection.
     */
    public void execute()
    {
        ObjectEntryCollection oec = shell.getCurrentSelections();
        if (oec != null && oec.hasSomeElements())
        {
            shell.showDetails(oec, false);
        }
    }

    /**
     * The file icon of the filesystem namespace's display snapin.
     */
    public Icon getIcon()
    {
        return shell.getDisplayIcon(NAMESPACE_UNIQUE_ID, "File");
    }

    public String getMenuName()
    {
        return "Example";
    }

    public String getToolTip()
    {
        return "Example";
    }
}
