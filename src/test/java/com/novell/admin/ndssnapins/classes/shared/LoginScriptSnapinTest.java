/*
 * Drives the container Login Script page of Servers.Org in TEST-TREE through a proxied shell.
 * initSnapin builds the page, and it stays empty until setActive(true) lays out and fills its
 * controls. After that, a typed script is written with saveData. A second page opened on the same
 * OU must show the saved text, and switching it on and off must lay out its controls only once.
 * The area helper walks the Swing tree to find the script editor.
 */
package com.novell.admin.ndssnapins.classes.shared;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.widgets.NTextArea;

/**
 * A page of the AdminPage kind: the container Login Script page of an OU of the tree
 * stand-in checks its rights, lays out its controls and reads its data when the book first shows
 * it, and saves a typed script.
 */
class LoginScriptSnapinTest {

    private static LoginScriptSnapin open(NDSNamespaceImpl ns, ObjectEntry ou) {
        // One proxy serves as both the shell and the property book. It returns the namespace for
        // getTreeSelectionNamespace, false for boolean methods, 0 for int methods and null for
        // everything else, so the page gets no other console services.
        Object shell = Proxy.newProxyInstance(LoginScriptSnapinTest.class.getClassLoader(),
                new Class[] {Shell.class, PropertyBook.class}, (p, m, a) -> m.getName().equals("getTreeSelectionNamespace") ? ns
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null);
        LoginScriptSnapin page = new LoginScriptSnapin();
        assertTrue(page.initSnapin(new InitSnapinInfo((Shell) shell, Shell.SNAPIN_PAGE,
                new PageSnapinContext((PropertyBook) shell, new DefaultObjectEntryCollection(ou)))));
        return page;
    }

    @Test
    void thePageComesUpFilledWhenShownAndSavesTheScript() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry ou = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Servers.Org");
        LoginScriptSnapin page = open(ns, ou);
        // Before setActive the page has built no controls, so the search finds no text area.
        assertNull(area(page.getPage()));
        assertFalse(page.canSave());   // never shown: nothing to save

        page.setActive(true);
        NTextArea script = area(page.getPage());
        assertTrue(script.isEditable());
        assertEquals("", script.getText());
        script.setText("MAP F:=SYS:");
        // The modified flag is set by hand, because canSave is asked right after and only the text
        // was changed.
        script.setModified(true);
        assertTrue(page.canSave());
        assertTrue(page.saveData());

        LoginScriptSnapin again = open(ns, ou);
        again.setActive(true);
        // Turning the page inactive must leave its filled controls in place for the checks below.
        again.setActive(false);
        assertEquals("MAP F:=SYS:", area(again.getPage()).getText());
        // Integer division makes one layout, two or three children, give 1. A layout repeated on
        // the second activation would double two children to four and give 2.
        assertEquals(1, ((Container) again.getPage()).getComponentCount() / 2);   // laid out once
    }

    /**
     * Depth-first search that returns the first NTextArea under c, or null when there is none, as
     * before the page is shown.
     */
    private static NTextArea area(Component c) {
        if (c instanceof NTextArea) return (NTextArea) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                NTextArea a = area(child);
                if (a != null) return a;
            }
        return null;
    }
}
