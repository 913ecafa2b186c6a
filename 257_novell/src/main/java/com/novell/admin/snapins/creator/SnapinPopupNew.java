/*
 * Offers a New Object item on the popup menu only when the selection maps to a container;
 * initSnapin declines otherwise. A click calls SnapinMenuFileNew.newObject, so the rights check
 * and the error message are those of the File menu.
 */
package com.novell.admin.snapins.creator;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * New > Object... on the popup menu of a container: creates an object in it.
 */
public final class SnapinPopupNew implements PopupMenuSnapin, ActionListener {

    private Shell shell;
    private JMenuItem menuItem;

    public boolean initSnapin(InitSnapinInfo info) {
        shell = info.getShell();
        ObjectEntry oe = Util.getSelectedOE(shell);
        // Only containers get the item.
        if (oe == null || !Util.isMappedContainer(shell, oe))
            return false;
        // The item is built only after the container check passes, so when initSnapin returned
        // false, getMenuItems holds a null element.
        menuItem = new JMenuItem();
        Loc.setText(menuItem, Res.getString("NEW_OBJECT"));
        menuItem.setName("NewObject");
        menuItem.addActionListener(this);
        return true;
    }

    public JMenuItem[] getMenuItems() {
        return new JMenuItem[] {menuItem};
    }

    public String getMenuLocation() {
        // The menu location is the localized NEW caption with its '&' mark removed; for example, a
        // caption "&New" gives "New".
        return Res.removeHotChar(Res.getString("NEW"));
    }

    public void shutdownSnapin() {
    }

    public String getSnapinName() {
        return Res.getString("POPUP_SNAPIN_NAME");
    }

    public String getSnapinDescription() {
        return Res.getString("POPUP_SNAPIN_DESC");
    }

    public void actionPerformed(ActionEvent evt) {
        SnapinMenuFileNew.newObject(shell);
    }
}
