/*
 * Exercises two file-system snap-ins against in-process NDS and file-system namespaces. The first
 * test builds a directory tree on disk under a temporary root and points the namespace at it
 * through the nw.file.root property. It then checks that Cut copies the full name of the tree
 * selection to the system clipboard. The second opens the trustee page on a user and counts
 * JTables after two activations. Shell and PropertyBook are dynamic proxies that answer only the
 * calls each test needs.
 */
package com.novell.admin.fssnapins;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.fs.nw.jndi.NWFSNamespaceImpl;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;

/**
 * File-system snap-ins: Cut puts the directory selected in the tree on the clipboard; the trustee
 * page opens on its empty file table and keeps it when activated again.
 */
class FileSystemCutSnapinTest {

    /**
     * Fresh directory per test, and SYS/PUBLIC under it becomes the SYS volume with one child
     * directory.
     */
    @TempDir
    Path root;

    @Test
    void cutPutsTheSelectedDirectoryOnTheClipboard() throws Exception {
        Files.createDirectories(root.resolve("SYS/PUBLIC"));
        // A system property stays set for the rest of the JVM run, not only for this test.
        System.setProperty("nw.file.root", root.toString());
        NDSNamespaceImpl nds = new NDSNamespaceImpl();
        nds.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry tree = nds.getObjectEntry("TEST-TREE/");
        NWFSNamespaceImpl fs = new NWFSNamespaceImpl();
        ObjectEntry volume = fs.createObjectEntry(nds.getObjectEntry(tree, "SYS.Servers.Org"), "SRV1/SYS");
        // The first child of SYS is taken, and the final assertion confirms it is PUBLIC.
        ObjectEntry pub = fs.getChildren(volume).next();

        // Every call except getTreeSelection returns null, so process must need nothing else from
        // the shell.
        Shell shell = (Shell) Proxy.newProxyInstance(Shell.class.getClassLoader(), new Class[] { Shell.class },
                (p, m, a) -> m.getName().equals("getTreeSelection") ? pub : null);
        FileSystemCutSnapin.process(shell);

        // Reads the real system clipboard, so the test needs a working AWT toolkit.
        Object text = Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        assertEquals(pub.getFullName(), text);
        assertTrue(pub.getFullName().endsWith("PUBLIC"), pub.getFullName());
    }

    @Test
    void trusteePageOpensOnItsEmptyFileTableAndKeepsIt() throws Exception {
        NDSNamespaceImpl nds = new NDSNamespaceImpl();
        nds.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry user = nds.getObjectEntry(nds.getObjectEntry("TEST-TREE/"), "Admin.Org");
        // One proxy implements both Shell and PropertyBook, so it can serve as the shell and as
        // the page context's property book. Boolean methods return false, because a null returned
        // for a primitive would fail on unboxing.
        Object shell = Proxy.newProxyInstance(Shell.class.getClassLoader(), new Class[] { Shell.class, PropertyBook.class },
                (p, m, a) -> m.getName().equals("getNamespaceSnapin") && NDSNamespace.name.equals(a[0]) ? nds
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
        TrusteeFileSystemPanel page = new TrusteeFileSystemPanel(new InitSnapinInfo((Shell) shell, Shell.SNAPIN_PAGE,
                new PageSnapinContext((PropertyBook) shell, new DefaultObjectEntryCollection(user))), null, nds.getDetails(user));
        // The second activation must keep the existing table rather than add another, which the
        // count of exactly one checks.
        page.setActive(true);
        page.setActive(true);
        assertEquals(1, tables(page));
    }

    /**
     * Counts JTables depth-first, including c itself; a panel holding a scroll pane, its viewport
     * and one table gives 0+0+0+1 = 1.
     */
    private static int tables(Component c) {
        int n = c instanceof JTable ? 1 : 0;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) n += tables(child);
        return n;
    }
}
