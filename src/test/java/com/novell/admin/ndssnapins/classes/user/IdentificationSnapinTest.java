/*
 * Checks three Identification pages in TEST-TREE: the User page of Admin.Org, the Organization
 * page of Org and the server page of SRV1.Servers.Org. Each page is set up with initSnapin over a
 * proxied shell and property book that offer no services. Text fields are found by component name
 * and edited, and saveData must write a value the namespace then returns. Login runs once for the
 * class, so all tests share one namespace, and a value saved by one test stays for the tests run
 * after it.
 */
package com.novell.admin.ndssnapins.classes.user;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Proxy;

import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.novell.admin.ndssnapins.classes.ncpserver.NCPServerIdentificationSnapin;
import com.novell.admin.ndssnapins.classes.shared.OOUIdentificationSnapin;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;

/**
 * The Identification pages of a User (Admin.Org) and of the Organization (Org) of the
 * tree stand-in: they show the attributes and save a changed one through the directory namespace.
 * Runs under Xvfb.
 */
class IdentificationSnapinTest {
    /**
     * Set once in login and shared by every test of the class.
     */
    static NDSNamespaceImpl ns;
    static ObjectEntry admin;

    @BeforeAll
    static void login() throws Exception {
        ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        admin = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Admin.Org");
    }

    /** A shell and property book that answer nothing. */
    private static Object none() {
        // Boolean methods get false and int methods get 0, since a null could not be unboxed to a
        // primitive. Every other method returns null.
        return Proxy.newProxyInstance(IdentificationSnapinTest.class.getClassLoader(),
                new Class[] {Shell.class, PropertyBook.class}, (p, m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE
                        : m.getReturnType() == int.class ? Integer.valueOf(0) : null);
    }

    /**
     * Opens a fresh User page on Admin.Org. The tests read its fields without calling setActive,
     * so initSnapin alone must fill them.
     */
    private static IdentificationSnapin open() {
        Object none = none();
        PageSnapinContext context = new PageSnapinContext((PropertyBook) none, new DefaultObjectEntryCollection(admin));
        IdentificationSnapin page = new IdentificationSnapin();
        assertTrue(page.initSnapin(new InitSnapinInfo((Shell) none, Shell.SNAPIN_PAGE, context)));
        return page;
    }

    @Test
    void showsTheLastNameAndSavesAChangedTitle() throws Exception {
        IdentificationSnapin page = open();
        assertEquals("Admin", field(page.getPage(), "Surname").getText());
        field(page.getPage(), "Title").setText("Page Tester");
        assertTrue(page.saveData());
        assertEquals("Page Tester", ns.getAttribute(admin, "Title").getValueComponents().nextElement().toString());
        // A second page opened afterwards must read the saved title back from the namespace.
        assertEquals("Page Tester", field(open().getPage(), "Title").getText());
    }

    @Test
    void theOrganizationPageSavesADescription() throws Exception {
        ObjectEntry org = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Org");
        Object none = none();
        OOUIdentificationSnapin page = new OOUIdentificationSnapin();
        assertTrue(page.initSnapin(new InitSnapinInfo((Shell) none, Shell.SNAPIN_PAGE,
                new PageSnapinContext((PropertyBook) none, new DefaultObjectEntryCollection(org)))));
        // The O field shows the organization's name and must not be editable.
        assertFalse(field(page.getPage(), "O").isEditable());
        field(page.getPage(), "Description").setText("Org page test");
        assertTrue(page.saveData());
        assertEquals("Org page test", ns.getAttribute(org, "Description").getValueComponents().nextElement().toString());
    }

    @Test
    void theServerPageShowsTheVersionAndSavesADescription() throws Exception {
        ObjectEntry server = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "SRV1.Servers.Org");
        Object none = none();
        NCPServerIdentificationSnapin page = new NCPServerIdentificationSnapin();
        assertTrue(page.initSnapin(new InitSnapinInfo((Shell) none, Shell.SNAPIN_PAGE,
                new PageSnapinContext((PropertyBook) none, new DefaultObjectEntryCollection(server)))));
        // The Version field shows the value held by the server entry in TEST-TREE.
        assertEquals("5.70", field(page.getPage(), "Version").getText());
        field(page.getPage(), "Description").setText("File server");
        assertTrue(page.saveData());
        assertEquals("File server", ns.getAttribute(server, "Description").getValueComponents().nextElement().toString());
    }

    /**
     * Depth-first search for the first JTextField whose component name equals name. It returns
     * null when nothing matches, so a caller's getText then throws NullPointerException.
     */
    private static JTextField field(Component c, String name) {
        if (c instanceof JTextField && name.equals(c.getName()))
            return (JTextField) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                JTextField f = field(child, name);
                if (f != null)
                    return f;
            }
        return null;
    }
}
