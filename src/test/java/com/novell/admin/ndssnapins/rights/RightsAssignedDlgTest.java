/*
 * Makes Helpdesk.Roles.Org a trustee of Servers.Org through RightsAssignedDlg and saves it with
 * RightsObject.updateData. It checks the trustee list and the trustee's effective object and
 * property rights. It then reopens the dialog on freshly read details, deletes every listed entry
 * and saves again, expecting the trustee to be gone. Each RightsObject wraps details read when it
 * was made, so a new one is built whenever the test needs to see what was written.
 */
package com.novell.admin.ndssnapins.rights;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;

/** Trustee assignments made in the assigned-rights dialog, over the tree stand-in. */
class RightsAssignedDlgTest {

    @Test
    void aNewTrusteeMayBrowseAndReadThenLosesItsRights() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry root = ns.getObjectEntry("TEST-TREE/");
        ObjectEntry servers = ns.getObjectEntry(root, "Servers.Org");
        ObjectEntry trustee = ns.getObjectEntry(root, "Helpdesk.Roles.Org");
        Vector subjects = new Vector();
        subjects.addElement("Helpdesk.Roles.Org");

        RightsObject rightsObj = new RightsObject(ns.getDetails(servers));
        // ok() is called with no edits, so the rights saved are those the dialog starts with for a
        // new subject. The checks below expect browse and Description read, but not delete.
        new RightsAssignedDlg(null, null, subjects, rightsObj, true, "t").ok();
        assertTrue(rightsObj.updateData());
        assertTrue(MenuActionListener.trustees(new RightsObject(ns.getDetails(servers))).contains("Helpdesk.Roles.Org"));
        // Rights are asked of the namespace directly, not of the RightsObject, so they reflect
        // what updateData wrote.
        NDSObjectRights entry = (NDSObjectRights) ns.getObjectEffectiveRights(servers, trustee);
        assertTrue(entry.hasBrowseRights() && !entry.hasDeleteRights());
        assertTrue(((NDSPropertyRights) ns.getPropertyEffectiveRights(servers, trustee, "Description")).hasReadRights());

        RightsObject again = new RightsObject(ns.getDetails(servers));
        RightsAssignedDlg dlg = new RightsAssignedDlg(null, null, subjects, again, false, "t");
        dlg.setMultipleTrustees(false);
        assertFalse(dlg.isListEmpty());
        // Each pass selects the first entry and calls the non-public deleteProperty, repeating
        // until the dialog reports an empty list.
        while (!dlg.isListEmpty()) {
            javax.swing.JList list = findList(dlg);
            list.setSelectedIndex(0);
            invoke(dlg, "deleteProperty");
        }
        dlg.ok();
        assertTrue(again.updateData());
        assertFalse(MenuActionListener.trustees(new RightsObject(ns.getDetails(servers))).contains("Helpdesk.Roles.Org"));
    }

    /**
     * Depth-first search returning the first JList inside the dialog, or null when there is none.
     */
    private static javax.swing.JList findList(java.awt.Container c) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof javax.swing.JList) return (javax.swing.JList) k;
            if (k instanceof java.awt.Container) {
                javax.swing.JList l = findList((java.awt.Container) k);
                if (l != null) return l;
            }
        }
        return null;
    }

    /**
     * Looks up the no-argument method declared on RightsAssignedDlg and opens it with
     * setAccessible, so a non-public method can be called.
     */
    private static void invoke(Object o, String name) throws Exception {
        java.lang.reflect.Method m = RightsAssignedDlg.class.getDeclaredMethod(name);
        m.setAccessible(true);
        m.invoke(o);
    }
}
