package com.novell.admin.fssnapins;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.fs.nw.jndi.NWFSNamespaceImpl;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;

/** Cut from the file-system snap-ins: the directory selected in the tree goes to the clipboard. */
class FileSystemCutSnapinTest {

    @TempDir
    Path root;

    @Test
    void cutPutsTheSelectedDirectoryOnTheClipboard() throws Exception {
        Files.createDirectories(root.resolve("SYS/PUBLIC"));
        System.setProperty("nw.file.root", root.toString());
        NDSNamespaceImpl nds = new NDSNamespaceImpl();
        nds.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry tree = nds.getObjectEntry("TEST-TREE/");
        NWFSNamespaceImpl fs = new NWFSNamespaceImpl();
        ObjectEntry volume = fs.createObjectEntry(nds.getObjectEntry(tree, "SYS.Servers.Org"), "SRV1/SYS");
        ObjectEntry pub = fs.getChildren(volume).next();

        Shell shell = (Shell) Proxy.newProxyInstance(Shell.class.getClassLoader(), new Class[] { Shell.class },
                (p, m, a) -> m.getName().equals("getTreeSelection") ? pub : null);
        FileSystemCutSnapin.process(shell);

        Object text = Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        assertEquals(pub.getFullName(), text);
        assertTrue(pub.getFullName().endsWith("PUBLIC"), pub.getFullName());
    }
}
