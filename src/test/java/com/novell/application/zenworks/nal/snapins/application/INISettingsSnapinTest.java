package com.novell.application.zenworks.nal.snapins.application;

import static org.junit.jupiter.api.Assertions.*;
import static com.novell.application.zenworks.nal.snapins.application.SnapinPageFixture.*;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.nal.common.ui.EditStringDlg;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.application.zenworks.nal.common.ui.NALTree;
import com.novell.service.nds.tree.DsTree;

/**
 * The INI settings page of an Application object: a file, a section in it and a value in
 * the section, added through the page's Add commands, are written to App:INI Settings when the
 * page saves.
 */
class INISettingsSnapinTest {

    private static INISettingsSnapin open(NDSNamespaceImpl ns, ObjectEntry app) {
        return SnapinPageFixture.open(new INISettingsSnapin(), ns, app);
    }

    @Test
    void anAddedFileSectionAndValueAreSaved() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry app = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Notepad.Applications.Org");

        // the page is built on the event thread: built beside it, its combo box could be filled
        // while the event thread lays out the combo's list
        INISettingsSnapin[] opened = new INISettingsSnapin[1];
        SwingUtilities.invokeAndWait(() -> opened[0] = open(ns, app));
        INISettingsSnapin page = opened[0];
        ActionListener panel = (ActionListener) page.getPage();
        NALTree tree = find(page.getPage(), NALTree.class);
        SwingUtilities.invokeAndWait(() -> {
            panel.actionPerformed(new ActionEvent(page, 0, "ADDFILE"));
            tree.stopEditing();
            panel.actionPerformed(new ActionEvent(page, 0, "ADDSEL"));
            tree.stopEditing();
        });
        // Add > Value opens its dialog modally, so it runs beside the test
        answer(() -> panel.actionPerformed(new ActionEvent(page, 0, "ADDVAL")),
                EditStringDlg.class, NALCommonUI.getString("okKey"), "FontSize", "12");
        DefaultMutableTreeNode file = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) tree.getModel().getRoot()).getChildAt(0);
        assertEquals("FontSize", ((DefaultMutableTreeNode) file.getChildAt(0)).getChildAt(0).toString());
        assertTrue(page.saveData());

        String saved = DsTree.formatValue(DsTree.get().find("Notepad.Applications.Org").attrsOf("App:INI Settings").get(0));
        assertTrue(saved.contains(hex("%*WINDIR%\\file.ini")) && saved.contains(hex(file.getChildAt(0).toString())), saved);
        assertTrue(saved.contains(hex("FontSize") + "02000000" + hex("12")), saved);
    }
}
