/*
 * Stores one Notepad association on the Admin.Org user and opens the user's page through a dynamic
 * proxy that answers as both Shell and PropertyBook. It then releases the space bar on the first
 * row, saves, and reopens a new page to read the stored flags. open() builds the proxy,
 * initializes and activates the page, and returns the first AssociationsTable that find() reaches
 * in a depth-first walk of the page's components.
 */
package com.novell.application.zenworks.nal.snapins.shared;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Proxy;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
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
 * The Applications page of a user: the user's association with Notepad is listed, and
 * force run switched on with the space bar is saved.
 */
class AssociationsUserWSSnapinTest {

    /**
     * Order matters here: initSnapin must succeed before setActive(true), and the table is
     * searched for only after activation. If no AssociationsTable exists, find returns null and
     * the caller's getNodeAt throws.
     */
    private static AssociationsTable open(NDSNamespaceImpl ns, ObjectEntry user, AssociationsUserWSSnapin page) {
        // Boolean and int methods need non-null answers, because a proxy handler returning null
        // for a primitive return type throws NullPointerException. Every other method gets null,
        // except getTreeSelectionNamespace (the namespace) and getComponent (a new Panel).
        Object shell = Proxy.newProxyInstance(AssociationsUserWSSnapinTest.class.getClassLoader(),
                new Class[] {Shell.class, PropertyBook.class}, (p, m, a) -> m.getName().equals("getTreeSelectionNamespace") ? ns
                        : m.getName().equals("getComponent") ? new java.awt.Panel()
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null);
        assertTrue(page.initSnapin(new InitSnapinInfo((Shell) shell, Shell.SNAPIN_PAGE,
                new PageSnapinContext((PropertyBook) shell, new DefaultObjectEntryCollection(user)))));
        page.setActive(true);
        return find(page.getPage());
    }

    @Test
    void forceRunSwitchedOnIsSaved() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry user = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Admin.Org");
        NSObject details = ns.getDetails(user);
        // The association is a typed-name value of three components: the application's name, then
        // the longs 1 and 0. With these, the node reads back with launcher on and force run off.
        NDSObjectAttribute assoc = new NDSObjectAttribute((NDSAttributeDefinition) ns.getAttributeDefinition(user, "App:Associations"));
        Vector<Object> value = new Vector<>();
        value.add("Notepad.Applications.Org");
        value.add(Long.valueOf(1));
        value.add(Long.valueOf(0));
        assoc.addComponent(NDSSyntax.SYN_TYPED_NAME.createValueComponent(value));
        details.addAttribute(assoc);
        // Written before the page opens, so the page loads the association from the namespace
        // rather than from the test.
        ns.update(details);

        AssociationsUserWSSnapin page = new AssociationsUserWSSnapin();
        AssociationsTable apps = open(ns, user, page);
        AssociationsNode notepad = apps.getNodeAt(0);
        assertEquals("Notepad.Applications.Org", notepad.getName());
        assertTrue(notepad.isAppLauncher());
        assertFalse(notepad.isForceRun());
        // Row 0 is selected first so that the key release acts on the only association.
        apps.changeSelection(0, 0, false, false);
        // Each listener is called directly with a synthetic KEY_RELEASED event carrying both
        // VK_SPACE and ' '. The handling therefore runs on the test thread and is done before
        // saveData.
        for (KeyListener l : apps.getKeyListeners())
            l.keyReleased(new KeyEvent(apps, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_SPACE, ' '));
        assertTrue(page.saveData());

        // A fresh page instance carries no in-memory state, so both flags must come from what
        // saveData wrote. Launcher must still be set beside force run.
        notepad = open(ns, user, new AssociationsUserWSSnapin()).getNodeAt(0);
        assertTrue(notepad.isForceRun() && notepad.isAppLauncher());
    }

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
