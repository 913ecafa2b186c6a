package com.novell.application.zenworks.nal.snapins.application;

import static org.junit.jupiter.api.Assertions.*;
import static com.novell.application.zenworks.nal.snapins.application.SnapinPageFixture.*;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.nal.common.ui.EditStringDlg;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.service.nds.tree.DsTree;

/**
 * The macros page of an Application object: a string macro added through the page's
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

    @Test
    void aPromptedDriveOnTheSystemDirectoryIsSavedAsItsToken() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry app = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Notepad.Applications.Org");

        MacrosSnapin page = open(ns, app);
        // Add > Prompted > Drive opens its dialog modally on the system directory choice; Enter in
        // the last field presses OK
        Thread add = new Thread(() -> ((ActionListener) page.getPage()).actionPerformed(new ActionEvent(page, 0, "DRIVE")));
        add.start();
        MacrosPromptedDriveDlg dlg = showing(MacrosPromptedDriveDlg.class);
        assertNotNull(dlg);
        SwingUtilities.invokeAndWait(() -> {
            List<JTextField> fields = new ArrayList<>();
            collect(dlg, fields);
            fields.get(0).setText("SYSDRIVE");
            fields.get(1).setText("Drive of the system directory");
            JTextField minDisk = fields.get(2);
            for (KeyListener l : minDisk.getKeyListeners())
                l.keyReleased(new KeyEvent(minDisk, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
        add.join(10000);
        assertTrue(page.saveData());

        String saved = DsTree.formatValue(DsTree.get().find("Notepad.Applications.Org").attrsOf("App:Macros").get(0));
        NSObject details = ns.getDetails(app); // the other case starts with no macros
        details.deleteAttribute("App:Macros");
        ns.update(details);
        assertTrue(saved.contains(hex("%*WINSYSDIR%")), saved);
    }
}
