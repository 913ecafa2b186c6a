package com.novell.application.zenworks.nal.snapins.application;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Proxy;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.zenworks.nal.common.ui.NALTree;
import com.novell.service.nds.tree.DsTree;

/**
 * The registry page of an Application object (job T17): the tree stand-in's Notepad object shows
 * its key HKEY_CURRENT_USER\Software\Notepad with the string value Font = Courier; a deleted value
 * is gone from the object's attribute once the page has saved, and its key stays.
 */
class RegistrySnapinTest {

    private static RegistrySnapin open(NDSNamespaceImpl ns, ObjectEntry app) {
        Object shell = Proxy.newProxyInstance(RegistrySnapinTest.class.getClassLoader(),
                new Class[] {Shell.class, PropertyBook.class}, (p, m, a) -> m.getName().equals("getTreeSelectionNamespace") ? ns
                        : m.getName().equals("getComponent") ? new java.awt.Panel()
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null);
        RegistrySnapin page = new RegistrySnapin();
        assertTrue(page.initSnapin(new InitSnapinInfo((Shell) shell, Shell.SNAPIN_PAGE,
                new PageSnapinContext((PropertyBook) shell, new DefaultObjectEntryCollection(app)))));
        page.setActive(true);
        return page;
    }

    /** The node of a name below the tree's root once the page's reader has put it there. */
    private static RegTreeNode loaded(NALTree tree, String name) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            Enumeration<?> e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
            while (e.hasMoreElements()) {
                Object n = e.nextElement();
                if (n.toString().equals(name)) return (RegTreeNode) n;
            }
        }
        return null;
    }

    @Test
    void aDeletedValueIsSaved() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry app = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Notepad.Applications.Org");

        RegistrySnapin page = open(ns, app);
        NALTree tree = find(page.getPage(), NALTree.class);
        RegTreeNode font = loaded(tree, "Font");
        assertEquals("Courier", ((RegStringTreeNode) font).getValueData());
        assertEquals("Notepad", font.getParent().toString());

        tree.setSelectionPath(tree.getPath(font));
        button(page.getPage(), application.getString("ID_A_DELETE")).doClick();
        assertTrue(page.saveData());

        String saved = DsTree.formatValue(DsTree.get().find("Notepad.Applications.Org").attrsOf("App:Registry Settings").get(0));
        assertTrue(saved.contains(hex("Software\\Notepad")), saved);
        assertFalse(saved.contains(hex("Courier")), saved);
        assertNotNull(loaded(find(open(ns, app).getPage(), NALTree.class), "Notepad"));
    }

    private static String hex(String s) {
        StringBuilder h = new StringBuilder();
        for (byte b : s.getBytes()) h.append(String.format("%02X", b));
        return h.toString();
    }

    private static <T> T find(Component c, Class<T> type) {
        if (type.isInstance(c)) return type.cast(c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                T t = find(child, type);
                if (t != null) return t;
            }
        return null;
    }

    private static AbstractButton button(Component c, String text) {
        if (c instanceof AbstractButton && text.replace("&", "").equals(((AbstractButton) c).getText())) return (AbstractButton) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                AbstractButton b = button(child, text);
                if (b != null) return b;
            }
        return null;
    }
}
