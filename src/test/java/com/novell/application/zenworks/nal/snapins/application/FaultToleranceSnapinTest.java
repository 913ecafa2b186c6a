/*
 * Opens the fault tolerance page for Notepad, finds the enable checkbox by its resource label,
 * expects it unchecked, clicks it and saves. A second page opened on the same object must then
 * show the box checked.
 */
package com.novell.application.zenworks.nal.snapins.application;

import static org.junit.jupiter.api.Assertions.*;
import static com.novell.application.zenworks.nal.snapins.application.SnapinPageFixture.*;

import java.awt.Component;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * The fault tolerance page of an Application object: turning fault tolerance on and
 * saving sets bit 0x10 of App:Flags, and the page opens again with the box checked.
 */
class FaultToleranceSnapinTest {

    /**
     * Each call makes a fresh page, so the second open shows what saveData wrote rather than the
     * first page's state.
     */
    private static FaultToleranceSnapin open(NDSNamespaceImpl ns, ObjectEntry app) {
        return SnapinPageFixture.open(new FaultToleranceSnapin(), ns, app);
    }

    @Test
    void enablingFaultToleranceIsSaved() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry app = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Notepad.Applications.Org");

        FaultToleranceSnapin page = open(ns, app);
        JCheckBox enable = find(page.getPage(), application.getString("ID_ENABLE_FAULT_TOLERANCE"));
        assertFalse(enable.isSelected());
        enable.doClick();
        assertTrue(page.saveData());

        assertTrue(find(open(ns, app).getPage(), application.getString("ID_ENABLE_FAULT_TOLERANCE")).isSelected());
    }

    /**
     * Delegates to SnapinPageFixture.button, restricted to checkboxes with the given label.
     */
    private static JCheckBox find(Component c, String text) {
        return button(c, JCheckBox.class, text);
    }
}
