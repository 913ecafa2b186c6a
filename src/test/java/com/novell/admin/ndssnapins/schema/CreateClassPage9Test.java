/*
 * Builds one class definition, Test Printer Pool: named and required by CN, contained by
 * Organization and derived from Top. It hands this to the last page of the create-class wizard.
 * Activating the page as if reached by Next fills the summary text, which must name the class, its
 * id and its container. Finishing must succeed and put the class into the schema, which a new
 * namespace then reads back.
 */
package com.novell.admin.ndssnapins.schema;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;

import javax.swing.JFrame;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.DefaultSchemaDefinition;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSClassFlags;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;

/**
 * Create class: the wizard's summary page shows the new class with its ASN.1 id and
 * finishing it puts the class in the tree stand-in's schema. Runs under Xvfb.
 */
class CreateClassPage9Test {

    @Test
    void summaryShowsTheOidAndFinishPutsTheClass() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry root = ns.getObjectEntry("TEST-TREE/");
        NDSSchemaDefinition def = (NDSSchemaDefinition) ns.getSchemaDefinition(root);
        AttributeDefinition[] cn = {def.getAttributeDefinition("CN")};
        byte[] oid = {6, 8, 0x60, (byte) 0x86, 0x48, 1, (byte) 0x86, (byte) 0xf8, 0x37, 1};   // 2.16.840.1.113719.1
        NDSClassDefinition[] cd = {new NDSClassDefinition("Test Printer Pool", new NDSClassFlags(2),
                new String[] {"Organization"}, new String[] {"Top"}, cn, cn, new AttributeDefinition[0], oid)};
        JFrame frame = new JFrame();
        // The shell answers false for boolean methods and null for all others, so the page gets no
        // console services.
        Shell shell = (Shell) Proxy.newProxyInstance(Shell.class.getClassLoader(), new Class[] {Shell.class},
                (p, m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE : null);
        NWizard wizard = new NWizard(frame, "Create Class", null, true);
        CreateClassPage9 page = new CreateClassPage9(wizard, shell, cd, def);

        page.onActivate(NWizard.NEXT);
        // The summary text area sits in the scroll pane that is the page's second child, so a
        // change to the page layout breaks this path.
        String summary = ((JTextArea) ((javax.swing.JScrollPane) page.getComponent(1)).getViewport().getView()).getText();
        // The newline after the id means the id must end there, so a longer id with the same start
        // would fail.
        assertTrue(summary.contains("Test Printer Pool") && summary.contains("2.16.840.1.113719.1\n")
                && summary.contains("Organization"), summary);

        assertTrue(page.finish() && page.wasFinishSuccessful());
        // A new namespace, never authenticated, does the reading, so the class must come back from
        // the stored schema rather than from objects held by this test.
        ns = new NDSNamespaceImpl();
        DefaultSchemaDefinition read = (DefaultSchemaDefinition) ns.getSchemaDefinition(ns.getObjectEntry("TEST-TREE/"));
        assertTrue(read.isClassDefined("Test Printer Pool"));
        frame.dispose();
    }
}
