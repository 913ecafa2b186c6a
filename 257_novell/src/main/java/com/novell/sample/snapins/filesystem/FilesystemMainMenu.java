package com.novell.sample.snapins.filesystem;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.JMenuPlus;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.Shell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Menu Snapin.
 * Adds a top-level menu to the menu bar while the filesystem namespace is selected. Its item
 * re-reads the selected directory.
 */
public class FilesystemMainMenu
    implements MenuSnapin
{
    private Shell shell;

    public String getSnapinName()
    {
        return "Novell's Sample Filesystem Namespace Main Menu Name";
    }

    public String getSnapinDescription()
    {
        return "Novell's Sample Filesystem Namespace Main Menu Description";
    }

    public boolean initSnapin(InitSnapinInfo snapinInfo)
    {
        shell = snapinInfo.getShell();
        return true;
    }

    public void shutdownSnapin()
    {
    }

    public JMenuItem[] getMenuItems()
    {
        JMenu menu = new JMenuPlus("Example");
        JMenuItem refresh = new JMenuItem("Refresh");
        refresh.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                shell.refreshCurrentTreeSelection();
            }
        });
        menu.add(refresh);
        return new JMenuItem[] { menu };
    }

    /**
     * An empty location makes the items top-level menus.
     */
    public String getMenuLocation()
    {
        return "";
    }
}
