/*
 * Writes two files into PUBLIC of volume SYS and deletes both through the file namespace. It then
 * reads the directory's deleted-file list as facades, salvages one file under its old name and
 * purges whatever is left, checking the disk after each step. The list is rebuilt through facades
 * every time it is needed, so each check sees the namespace's current state rather than an earlier
 * snapshot.
 */
package com.novell.admin.ns.fs.nw.jndi;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.fs.nw.DeletedFileInfoFacade;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;

/** Deleted files of a volume of the stand-in server are kept, listed, salvaged and purged. */
class NWFSSalvageTest {

    @TempDir
    static Path root;

    @Test
    void salvagesADeletedFileThenPurgesAnother() throws Exception {
        // Points the volume root at the nw subfolder, so the SYS folder created below is where
        // this test's volume lives.
        System.setProperty("nw.file.root", root.resolve("nw").toString());
        Files.createDirectories(root.resolve("nw/SYS/PUBLIC"));
        Files.writeString(root.resolve("nw/SYS/PUBLIC/a.txt"), "first");
        Files.writeString(root.resolve("nw/SYS/PUBLIC/b.txt"), "second");
        NDSNamespaceImpl nds = new NDSNamespaceImpl();
        nds.authenticate("Admin.Org", "TEST-TREE", "novell");
        NWFSNamespaceImpl fs = new NWFSNamespaceImpl();
        ObjectEntry volume = fs.createObjectEntry(nds.getObjectEntry(nds.getObjectEntry("TEST-TREE/"), "SYS.Servers.Org"), "SRV1/SYS");
        // PUBLIC is the only child of the volume, so the first child is PUBLIC.
        ObjectEntry pub = fs.getChildren(volume).next();
        // The children are enumerated once, and each entry is deleted while that enumeration is
        // being walked.
        for (Enumeration e = fs.getChildren(pub); e.hasMoreElements();)
            fs.delete((ObjectEntry) e.nextElement());
        assertFalse(Files.exists(root.resolve("nw/SYS/PUBLIC/a.txt")));

        Vector deleted = facades(fs, pub);
        // Both deleted files are listed, and a.txt is expected to come first.
        assertEquals(2, deleted.size());
        DeletedFileInfoFacade a = (DeletedFileInfoFacade) deleted.elementAt(0);
        assertEquals("a.txt", a.getName());
        // salvage takes the directory, the deleted file's facade and the name to restore it under;
        // its content must come back intact.
        fs.salvage(pub, a, "a.txt");
        assertEquals("first", Files.readString(root.resolve("nw/SYS/PUBLIC/a.txt")));

        // The list is read fresh here, so after the salvage it holds only b.txt, and purging it
        // leaves the list empty and the file gone.
        fs.purge(pub, facades(fs, pub));
        assertTrue(facades(fs, pub).isEmpty());
        assertFalse(Files.exists(root.resolve("nw/SYS/PUBLIC/b.txt")));
    }

    /**
     * Turns each ValueList from the deleted-object list into its facade and collects them in
     * listing order.
     */
    private static Vector facades(NWFSNamespaceImpl fs, ObjectEntry dir) throws Exception {
        Vector v = new Vector();
        for (Enumeration e = fs.getDeletedObjectInformationList(dir); e.hasMoreElements();)
            v.addElement(((ValueList) e.nextElement()).createFacade());
        return v;
    }
}
