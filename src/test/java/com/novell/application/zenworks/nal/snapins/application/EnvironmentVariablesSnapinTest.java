package com.novell.application.zenworks.nal.snapins.application;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Proxy;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;

/**
 * An Application object page (job T17): the environment variables page of the tree stand-in's
 * Notepad object lists the variables of its stream attribute, and a deleted row stays deleted
 * once the page has saved.
 */
class EnvironmentVariablesSnapinTest {

    private static EnvironmentVariablesSnapin open(NDSNamespaceImpl ns, ObjectEntry app) {
        Object shell = Proxy.newProxyInstance(EnvironmentVariablesSnapinTest.class.getClassLoader(),
                new Class[] {Shell.class, PropertyBook.class}, (p, m, a) -> m.getName().equals("getTreeSelectionNamespace") ? ns
                        : m.getName().equals("getComponent") ? new java.awt.Panel()
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null);
        EnvironmentVariablesSnapin page = new EnvironmentVariablesSnapin();
        assertTrue(page.initSnapin(new InitSnapinInfo((Shell) shell, Shell.SNAPIN_PAGE,
                new PageSnapinContext((PropertyBook) shell, new DefaultObjectEntryCollection(app)))));
        page.setActive(true);
        return page;
    }

    @Test
    void theVariablesAreListedAndADeletionIsSaved() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry app = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Notepad.Applications.Org");

        EnvironmentVariablesSnapin page = open(ns, app);
        EnvironmentVariablesTable table = find(page.getPage(), EnvironmentVariablesTable.class);
        assertEquals(2, table.getRowCount());
        assertEquals("PATH", table.getNodeAt(1).getName());
        assertEquals(";", table.getNodeAt(1).getSepChar());

        table.getSelectionModel().setSelectionInterval(0, 0);
        button(page.getPage(), application.getString("ID_A_DELETE")).doClick();
        assertTrue(page.saveData());

        EnvironmentVariablesTable again = find(open(ns, app).getPage(), EnvironmentVariablesTable.class);
        assertEquals(1, again.getRowCount());
        assertEquals("C:\\Apps\\Notepad", again.getNodeAt(0).getValue());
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
