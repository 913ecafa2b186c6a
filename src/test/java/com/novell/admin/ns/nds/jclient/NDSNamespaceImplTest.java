/*
 * Tests the JClient-backed directory namespace: logging in and browsing, hiding the children of a
 * type the shell blocks, and rereading the schema after the tree's classes change. Each test makes
 * and logs in its own namespace instance. The blocking test changes a shell-wide setting and
 * resets it in its finally block, so the other tests keep listing children normally. The schema
 * test alters the tree through a raw JClient context and frees that context at the end.
 */
package com.novell.admin.ns.nds.jclient;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.shell.ShellStubs;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NonGuiShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;

import novell.jclient.JCClassDef;
import novell.jclient.JCContext;
import novell.jclient.JClient;

/**
 * The directory namespace over JClient, against the tree stand-in (stubs/tree/tree.txt, tree
 * TEST-TREE, admin Admin.Org with password "novell").
 */
class NDSNamespaceImplTest {

    @Test
    void logsInBrowsesAndReadsAnAttribute() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        // Here the tree root is named without a trailing slash.
        ObjectEntry root = ns.getObjectEntry("TEST-TREE");
        ObjectEntry org = ns.getObjectEntry(root, "Org");
        Vector names = new Vector();
        ObjectEntryEnumeration children = ns.getChildren(org, (ResultModifier) null);
        while (children.hasMoreElements())
            names.addElement(children.next().getName());
        assertTrue(names.contains("Admin") && names.contains("Servers"), names.toString());
        // If the set of names is as large as the list, then no child was listed twice.
        assertEquals(new HashSet(names).size(), names.size(), "each child listed once: " + names);
        ObjectEntry admin = ns.getObjectEntry(org, "Admin");
        assertEquals("User", admin.getObjectType().getName());
        // The first value of Surname, read as a string, is expected to equal the user's own name.
        assertEquals("Admin", ns.getAttribute(admin, "Surname").getValueComponents().nextElement().toString());
    }

    @Test
    void listsNoChildrenOfATypeTheShellBlocks() throws Exception {
        // Blocks native children of Organization objects in the directory namespace for the whole
        // shell, so the block must be cleared in the finally block.
        ShellStubs.setTypesToBlockNativeChildren(new String[] { "Organization" }, NDSNamespace.name);
        try {
            NDSNamespaceImpl ns = new NDSNamespaceImpl();
            // Initializing against the non-GUI shell connects the namespace to the shell that
            // holds the block list; the first test does not do this step.
            assertTrue(ns.initSnapin(new InitSnapinInfo(NonGuiShell.getInstance(), Shell.SNAPIN_NAMESPACE)));
            ns.authenticate("Admin.Org", "TEST-TREE", "novell");
            ObjectEntry org = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE"), "Org");
            // Org has children, as the first test shows, yet none are listed while its type is
            // blocked.
            assertFalse(ns.getChildren(org, (ResultModifier) null).hasMoreElements());
        } finally {
            ShellStubs.setTypesToBlockNativeChildren(null, NDSNamespace.name);
        }
    }

    @Test
    void readingTheSchemaAgainDropsAClassTheTreeNoLongerHolds() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry root = ns.getObjectEntry("TEST-TREE");
        // A raw JClient context on the root, used to change the schema directly rather than
        // through the namespace.
        JCContext ctx = ns.getContext(root, 2);
        // The schema definition is read before Old Class exists.
        NDSSchemaDefinition def = (NDSSchemaDefinition) ns.getSchemaDefinition(root);
        try {
            // Defines Old Class directly in the tree with Top as its superclass.
            JClient.defineClass(ctx, "Old Class", new JCClassDef("Old Class", 0, new String[] { "Top" }, new String[0],
                    new String[] { "CN" }, new String[] { "CN" }, new String[0], null, null));
            // The first refresh must pick up the new class, the second must drop it once it is
            // undefined, and User must survive both refreshes.
            def.refreshSchema();
            assertTrue(def.isClassDefined("Old Class"));
            JClient.undefineClass(ctx, "Old Class");
            def.refreshSchema();
            assertFalse(def.isClassDefined("Old Class"));
            assertTrue(def.isClassDefined("User"));
        } finally {
            ctx.free();
        }
    }
}
