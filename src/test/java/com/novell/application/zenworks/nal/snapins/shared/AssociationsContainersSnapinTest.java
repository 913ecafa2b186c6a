/*
 * Opens the container's Applications page on the Applications container with a proxy shell. It
 * checks that Notepad is the first row, listed for the launcher and not set to force run. With
 * that row selected, it sends a released space key to the table's key listeners. After saving, a
 * new page on the same container must show force run switched on while the launcher setting stays
 * on.
 */
package com.novell.application.zenworks.nal.snapins.shared;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.zenworks.nal.snapins.application.AssociationsNode;
import com.novell.application.zenworks.nal.snapins.application.AssociationsTable;

/**
 * The Applications page of a container: the tree stand-in's Applications container
 * lists Notepad in the launcher, and force run switched on with the space bar is saved.
 */
class AssociationsContainersSnapinTest {

    /**
     * The proxy answers the namespace call with ns and the component call with a new panel;
     * otherwise boolean methods get false, int ones 0 and the rest null. The page must initialise,
     * is made active, and its first AssociationsTable is returned.
     */
    private static AssociationsTable open(NDSNamespaceImpl ns, ObjectEntry container, AssociationsContainersSnapin page) {
        Object shell = Proxy.newProxyInstance(AssociationsContainersSnapinTest.class.getClassLoader(),
                new Class[] {Shell.class, PropertyBook.class}, (p, m, a) -> m.getName().equals("getTreeSelectionNamespace") ? ns
                        : m.getName().equals("getComponent") ? new java.awt.Panel()
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null);
        assertTrue(page.initSnapin(new InitSnapinInfo((Shell) shell, Shell.SNAPIN_PAGE,
                new PageSnapinContext((PropertyBook) shell, new DefaultObjectEntryCollection(container)))));
        page.setActive(true);
        return find(page.getPage());
    }

    @Test
    void forceRunSwitchedOnIsSaved() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry container = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Applications.Org");

        AssociationsContainersSnapin page = new AssociationsContainersSnapin();
        AssociationsTable users = open(ns, container, page);
        AssociationsNode notepad = users.getNodeAt(0);
        assertEquals("Notepad.Applications.Org", notepad.getName());
        assertTrue(notepad.isAppLauncher());
        assertFalse(notepad.isForceRun());
        // Selects row 0, column 0 without toggling or extending, so the key acts on the Notepad
        // row alone.
        users.changeSelection(0, 0, false, false);
        // Each listener's keyReleased is called directly instead of posting the event, so the
        // change happens on the test thread before saveData runs.
        for (KeyListener l : users.getKeyListeners())
            l.keyReleased(new KeyEvent(users, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_SPACE, ' '));
        assertTrue(page.saveData());

        // A new page reads the saved container, so the check sees the stored value rather than the
        // old page's state.
        notepad = open(ns, container, new AssociationsContainersSnapin()).getNodeAt(0);
        assertTrue(notepad.isForceRun() && notepad.isAppLauncher());
    }

    /**
     * Depth-first search that returns the first AssociationsTable, or null when the page has none.
     */
    private static AssociationsTable find(Component c) {
        if (c instanceof AssociationsTable) return (AssociationsTable) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                AssociationsTable t = find(child);
                if (t != null) return t;
            }
        return null;
    }
}
