/*
 * Opens the schema manager dialog on TEST-TREE's schema, selects a class and an attribute on its
 * two pages and checks the details text each gives. A second test builds a schema modify progress
 * dialog for a file that does not exist, on its own thread, and expects that thread to end.
 */
package com.novell.admin.ndssnapins.schema;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Proxy;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;

/**
 * The schema manager shows the classes and attributes of the tree stand-in's schema.
 * Runs under Xvfb.
 */
class SchemaDlgTest {

    @Test
    void showsAClassAndTheClassesUsingAnAttribute() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry org = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Org");
        Shell shell = (Shell) Proxy.newProxyInstance(Shell.class.getClassLoader(), new Class[] {Shell.class},
                (p, m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE : null);
        NDSSchemaDefinition def = (NDSSchemaDefinition) ns.getSchemaDefinition(org);
        SchemaDlg dlg = new SchemaDlg(new JFrame(), shell, "TEST-TREE", def);

        dlg.classesPage.select("Group");
        String group = dlg.classesPage.getDetails();
        // Group's details must name Organizational Unit and the Member attribute.
        assertTrue(group.contains("Organizational Unit") && group.contains("Member"), group);

        dlg.attributesPage.select("Surname");
        String surname = dlg.attributesPage.getDetails();
        // Surname's details name the classes that use it: Person must be among them and Group must
        // not.
        assertTrue(surname.contains("Person") && !surname.contains("Group"), surname);
        dlg.dispose();
    }

    /** The schema modify progress on a file that isn't there closes when its work ends. */
    @Test
    void modifyProgressOnAMissingFileCloses(@TempDir File dir) throws Exception {
        // The dialog is built off the test thread, so if its constructor blocks, the join below
        // times out instead of hanging the test.
        Thread open = new Thread(() -> new ModifySchemaProgressDlg(null, new File(dir, "missing.sch")));
        open.start();
        // Waits up to ten seconds; a thread still alive after that fails the test.
        open.join(10000);
        assertFalse(open.isAlive());
    }
}
