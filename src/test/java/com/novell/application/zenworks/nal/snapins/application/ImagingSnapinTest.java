package com.novell.application.zenworks.nal.snapins.application;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Proxy;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.service.nds.tree.DsTree;

/**
 * The imaging page of an Application object (job T17): adding the desktop (8) to the default
 * locations of the image's application (the launcher, 1) and saving sets zenappImageLocFlags to 9,
 * and the page opens again with the box checked.
 */
class ImagingSnapinTest {

    private static ImagingSnapin open(NDSNamespaceImpl ns, ObjectEntry app) {
        Object shell = Proxy.newProxyInstance(ImagingSnapinTest.class.getClassLoader(),
                new Class[] {Shell.class, PropertyBook.class}, (p, m, a) -> m.getName().equals("getTreeSelectionNamespace") ? ns
                        : m.getName().equals("getComponent") ? new java.awt.Panel()
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null);
        ImagingSnapin page = new ImagingSnapin();
        assertTrue(page.initSnapin(new InitSnapinInfo((Shell) shell, Shell.SNAPIN_PAGE,
                new PageSnapinContext((PropertyBook) shell, new DefaultObjectEntryCollection(app)))));
        page.setActive(true);
        return page;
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
        if (c instanceof JCheckBox && text.replace("&", "").equals(((JCheckBox) c).getText())) return (JCheckBox) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                JCheckBox b = find(child, text);
                if (b != null) return b;
            }
        return null;
    }
}
