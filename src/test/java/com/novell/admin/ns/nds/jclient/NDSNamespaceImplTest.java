package com.novell.admin.ns.nds.jclient;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;

/**
 * The directory namespace over JClient, against the tree stand-in (stubs/tree/tree.txt, tree
 * TEST-TREE, admin Admin.Org with password "novell").
 */
class NDSNamespaceImplTest {

    @Test
    void logsInBrowsesAndReadsAnAttribute() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry root = ns.getObjectEntry("TEST-TREE");
        ObjectEntry org = ns.getObjectEntry(root, "Org");
        Vector names = new Vector();
        ObjectEntryEnumeration children = ns.getChildren(org, (ResultModifier) null);
        while (children.hasMoreElements())
            names.addElement(children.next().getName());
        assertTrue(names.contains("Admin") && names.contains("Servers"), names.toString());
        assertEquals(new HashSet(names).size(), names.size(), "each child listed once: " + names);
        ObjectEntry admin = ns.getObjectEntry(org, "Admin");
        assertEquals("User", admin.getObjectType().getName());
        assertEquals("Admin", ns.getAttribute(admin, "Surname").getValueComponents().nextElement().toString());
    }
}
