/*
 * Builds the tree login dialog over a new namespace and fills its text fields, found by walking
 * the content pane. It then checks that login succeeds, that the dialog reports the typed tree,
 * and that the namespace holds an authenticated identity for that tree's root entry.
 */
package com.novell.application.installwizard.ui;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import org.junit.jupiter.api.Test;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JTextField;

import static org.junit.jupiter.api.Assertions.*;

/** The wizard's tree login dialog logs in to the tree stand-in through the namespace (run under xvfb-run). */
class AuthenticateToTreeDlgTest {

    /**
     * Collects every text field below c, depth first in component order, so the test can fill them
     * by position.
     */
    private static void fields(Container c, List<JTextField> out) {
        for (Component k : c.getComponents()) {
            if (k instanceof JTextField) out.add((JTextField) k);
            else if (k instanceof Container) fields((Container) k, out);
        }
    }

    @Test
    void logsInToTheTypedTree() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        AuthenticateToTreeDlg dlg = new AuthenticateToTreeDlg(null, ns);
        List<JTextField> f = new ArrayList<>();
        fields(dlg.getContentPane(), f);
        // The indexes expect the fields in the order tree, user name, password, as fields collects
        // them.
        f.get(0).setText("TEST-TREE");
        f.get(1).setText("Admin.Org");
        f.get(2).setText("novell");
        assertTrue(dlg.login());
        assertEquals("TEST-TREE", dlg.getTreeName());
        assertNotNull(ns.getAuthenticatedIdentity(ns.getObjectEntry("TEST-TREE/")));
        dlg.dispose();
    }
}
