package com.novell.application.zenworks.nal.snapins.application;

import static org.junit.jupiter.api.Assertions.*;
import static com.novell.application.zenworks.nal.snapins.application.SnapinPageFixture.*;

import java.awt.Component;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.service.nds.tree.DsTree;

/**
 * The imaging page of an Application object: adding the desktop (8) to the default
 * locations of the image's application (the launcher, 1) and saving sets zenappImageLocFlags to 9,
 * and the page opens again with the box checked.
 */
class ImagingSnapinTest {

    private static ImagingSnapin open(NDSNamespaceImpl ns, ObjectEntry app) {
        return SnapinPageFixture.open(new ImagingSnapin(), ns, app);
    }

    @Test
    void aDefaultLocationIsSaved() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry app = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Notepad.Applications.Org");

        ImagingSnapin page = open(ns, app);
        JCheckBox enable = find(page.getPage(), application.getString("ID_d&esktopKey"));
        assertFalse(enable.isSelected());
        enable.doClick();
        assertTrue(page.saveData());
        assertEquals("9", DsTree.formatValue(DsTree.get().find("Notepad.Applications.Org").attrsOf("zenappImageLocFlags").get(0)));

        assertTrue(find(open(ns, app).getPage(), application.getString("ID_d&esktopKey")).isSelected());
    }

    private static JCheckBox find(Component c, String text) {
        return button(c, JCheckBox.class, text);
    }
}
