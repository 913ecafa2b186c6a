/*
 * Adds a New Object item to the File menu. initSnapin builds the item and enables it from the
 * selection at that moment. A click goes through newObject, which checks the selection again and
 * either starts a CreatorEngine on it or shows an info box. SnapinPopupNew reuses newObject, so
 * both menus share one rights check and one message.
 */
package com.novell.admin.snapins.creator;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * File > New > Object...: creates an object in the selected container, like the toolbar button.
 */
public final class SnapinMenuFileNew implements MenuSnapin, ActionListener {

    private Shell shell;
    private JMenuItem menuItem;

    public boolean initSnapin(InitSnapinInfo info) {
        shell = info.getShell();
        menuItem = new JMenuItem();
        Loc.setText(menuItem, Res.getString("NEW_OBJECT"));
        menuItem.setName("NewObject");
        menuItem.addActionListener(this);
        ObjectEntry oe = Util.getSelectedOE(shell);
        // Enabled only when something is selected and it maps to a container class; this class
        // sets the state nowhere else, so later clicks rely on newObject's own check.
        menuItem.setEnabled(oe != null && Util.isMappedContainer(shell, oe));
        return true;
    }

    public JMenuItem[] getMenuItems() {
        return new JMenuItem[] {menuItem};
    }

    public String getMenuLocation() {
        return "File%New";
    }

    public void shutdownSnapin() {
    }

    public String getSnapinName() {
        return Res.getString("MENU_SNAPIN_NAME");
    }

    public String getSnapinDescription() {
        return Res.getString("MENU_SNAPIN_DESC");
    }

    public void actionPerformed(ActionEvent evt) {
        newObject(shell);
    }

    /** Creates an object in the selected container, or says why not. */
    static void newObject(Shell shell) {
        // Reads the selection anew instead of reusing the one from initSnapin, and checks add
        // rights rather than container-ness. No selection, no mapped entry or missing rights all
        // end in the NO_CREATE_RIGHTS message.
        ObjectEntry oe = Util.getSelectedOE(shell);
        if (oe != null && Util.getMappedAddRights(shell, oe))
            new CreatorEngine(shell).create(oe);
        else
            new NMsgBox(shell.getShellFrame(), Res.getString("OBJECT_TITLE"), Res.getString("NO_CREATE_RIGHTS"), NMsgBox.INFO).launch();
    }
}
