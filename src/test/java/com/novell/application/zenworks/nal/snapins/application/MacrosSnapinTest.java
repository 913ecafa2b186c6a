package com.novell.application.zenworks.nal.snapins.application;

import static org.junit.jupiter.api.Assertions.*;
import static com.novell.application.zenworks.nal.snapins.application.SnapinPageFixture.*;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.nal.common.ui.EditStringDlg;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.service.nds.tree.DsTree;

/**
 * The macros page of an Application object (job T17): a string macro added through the page's
 * Add String Value dialog is written to App:Macros when the page saves, and the page lists it when
 * it opens again.
 */
class MacrosSnapinTest {

    private static MacrosSnapin open(NDSNamespaceImpl ns, ObjectEntry app) {
        return SnapinPageFixture.open(new MacrosSnapin(), ns, app);
    }

    @Test
    void anAddedStringMacroIsSaved() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry app = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Notepad.Applications.Org");

        MacrosSnapin page = open(ns, app);
        // the Add > String Value command opens its dialog modally, so it runs beside the test
        answer(() -> ((ActionListener) page.getPage()).actionPerformed(new ActionEvent(page, 0, "STRVAL")),
                EditStringDlg.class, NALCommonUI.getString("okKey"), "APPDIR", "C:\\Apps\\Notepad");
        assertTrue(page.saveData());

        String saved = DsTree.formatValue(DsTree.get().find("Notepad.Applications.Org").attrsOf("App:Macros").get(0));
        assertTrue(saved.contains(hex("APPDIR") + "0F000000" + hex("C:\\Apps\\Notepad")), saved);
        MacrosTable table = find(open(ns, app).getPage(), MacrosTable.class);
        assertEquals(1, table.getRowCount());
        assertEquals("APPDIR", table.getNodeAt(0).getName());
    }
}
