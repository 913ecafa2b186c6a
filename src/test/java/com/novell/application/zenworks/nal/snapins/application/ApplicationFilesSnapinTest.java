package com.novell.application.zenworks.nal.snapins.application;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NCheckBox;
import com.novell.application.zenworks.nal.common.ui.EditDirectoryDlg;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;

/**
 * The application files page of an Application object: the tree stand-in's Notepad
 * object lists the file it copies, split into name, target folder and source, and a file set to
 * distribute always is saved with that flag.
 */
class ApplicationFilesSnapinTest {

    /**
     * Opens the page on the object and returns the first files table in its component tree, or
     * null if there is none.
     */
    private static ApplicationFilesTable open(NDSNamespaceImpl ns, ObjectEntry app, ApplicationFilesSnapin page) {
        SnapinPageFixture.open(page, ns, app);
        return find(page.getPage(), ApplicationFilesTable.class, null);
    }

    @Test
    void aFileSetToDistributeAlwaysIsSaved() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry app = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Notepad.Applications.Org");

        ApplicationFilesSnapin page = new ApplicationFilesSnapin();
        ApplicationFilesTable files = open(ns, app, page);
        ApplicationFilesNode notepad = files.getNodeAt(0);
        assertEquals("notepad.exe", notepad.getName());
        assertEquals("/apps/notepad", notepad.getTarget());
        assertEquals("SYS:\\APPS\\NOTEPAD.EXE", notepad.getSource());
        files.setRowSelectionInterval(0, 0);
        NCheckBox always = find(page.getPage(), NCheckBox.class, application.getString("ID_distributeAlwaysKey"));
        // The press is sent as a raw MOUSE_PRESSED event at point (1,1) with a click count of 1,
        // through the checkbox's own dispatchEvent.
        always.dispatchEvent(new MouseEvent(always, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
        assertTrue(page.saveData());

        // A new page reads the object back from the tree, so 0x1008 is the stored flag value
        // rather than state kept by the first page.
        notepad = open(ns, app, new ApplicationFilesSnapin()).getNodeAt(0);
        assertEquals(0x1008, notepad.getFlags());
    }

    @Test
    void aDirectoryAddedWithItsKeyIsSaved() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry app = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Editor.Applications.Org");

        ApplicationFilesSnapin page = new ApplicationFilesSnapin();
        // Editor starts with one row, so a count of two after reopening can only come from the
        // added directory.
        assertEquals(1, open(ns, app, page).getRowCount());
        // the page's Add Directory key opens its dialog modally, so it runs beside the test
        SnapinPageFixture.answer(() -> ((ActionListener) page.getPage()).actionPerformed(new ActionEvent(page, 0, "ADDDIR")),
                EditDirectoryDlg.class, NALCommonUI.getString("okKey"), "/apps/editor/logs");
        assertTrue(page.saveData());

        assertEquals(2, open(ns, app, new ApplicationFilesSnapin()).getRowCount());
    }

    private static <T extends Component> T find(Component c, Class<T> type, String text) {
        // When text is given, the component is cast to JLabel to read its text, so the requested
        // type must be a label; any & in the resource string is dropped before the comparison.
        if (type.isInstance(c) && (text == null || text.replace("&", "").equals(((JLabel) c).getText()))) return type.cast(c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                T t = find(child, type, text);
                if (t != null) return t;
            }
        // Null lets the caller's loop go on to the next sibling.
        return null;
    }
}
