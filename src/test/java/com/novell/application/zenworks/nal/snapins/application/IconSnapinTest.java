package com.novell.application.zenworks.nal.snapins.application;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;

import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NTextField;

/**
 * The identification page of an Application object (job T17): it shows the tree stand-in's
 * Notepad caption, and a new caption is saved.
 */
class IconSnapinTest {

    private static JTextComponent caption(NDSNamespaceImpl ns, ObjectEntry app, IconSnapin page, String text) {
        SnapinPageFixture.open(page, ns, app);
        JTextComponent field = find(page.getPage(), text);
        assertNotNull(field, text);
        return field;
    }

    @Test
    void aNewCaptionIsSaved() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry app = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Notepad.Applications.Org");

        IconSnapin page = new IconSnapin();
        JTextComponent caption = caption(ns, app, page, "Notepad");
        caption.setText("Editor");
        ((NTextField) caption).setModified(true); // as typing does
        assertTrue(page.saveData());

        caption(ns, app, new IconSnapin(), "Editor");
    }

    private static JTextComponent find(Component c, String text) {
        if (c instanceof JTextComponent && text.equals(((JTextComponent) c).getText())) return (JTextComponent) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                JTextComponent t = find(child, text);
                if (t != null) return t;
            }
        return null;
    }
}
