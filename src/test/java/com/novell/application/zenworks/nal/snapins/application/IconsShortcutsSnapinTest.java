package com.novell.application.zenworks.nal.snapins.application;

import static org.junit.jupiter.api.Assertions.*;
import static com.novell.application.zenworks.nal.snapins.application.SnapinPageFixture.*;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.service.nds.tree.DsTree;

/**
 * The icons and shortcuts page of an Application object: a program group added through
 * the page's Add Program Group dialog is written to App:Program Groups when the page saves, and
 * the page lists it when it opens again.
 */
class IconsShortcutsSnapinTest {

    private static IconsShortcutsSnapin open(NDSNamespaceImpl ns, ObjectEntry app) {
        return SnapinPageFixture.open(new IconsShortcutsSnapin(), ns, app);
    }

    @Test
    void anAddedProgramGroupIsSaved() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry app = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Notepad.Applications.Org");

        IconsShortcutsSnapin page = open(ns, app);
        // the Add > Program Group command opens its dialog modally, so it runs beside the test
        answer(() -> ((ActionListener) page.getPage()).actionPerformed(new ActionEvent(page, 0, "PROG_GROUP")),
                EditProgramGroupDlg.class, application.getString("OK"), "Editors");
        assertTrue(page.saveData());

        String saved = DsTree.formatValue(DsTree.get().find("Notepad.Applications.Org").attrsOf("App:Program Groups").get(0));
        assertTrue(saved.contains(hex("Editors")), saved);
        IconsShortcutsTable table = find(open(ns, app).getPage(), IconsShortcutsTable.class);
        assertEquals(1, table.getRowCount());
        assertEquals("Editors", table.getNodeAt(0).getName());
    }
}
