/*
 * Builds a small volume on disk under a temporary folder, points the nw.file.root system property
 * at it, logs in to the directory namespace, and then drives the file-system namespace against
 * that volume. The volume entry comes from a server object found in the directory, and the test
 * browses it, grants and reads back a trustee, and moves a file into a sibling directory. The
 * property is set only while check runs and is put back afterwards. The directory namespace also
 * reaches the file namespace through a proxy shell, and that shell is installed before move is
 * called.
 */
package com.novell.admin.ns.fs.nw.jndi;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.fs.nw.TrusteeFacade;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;

/**
 * The server file-system namespace over the volume stand-in: volume SYS of server SRV1 is the
 * folder SYS under nw.file.root; the directory tree stand-in (tree TEST-TREE) gives the rights.
 */
class NWFSNamespaceImplTest {

    /**
     * Static, so a single temporary directory serves the whole class and holds the SYS folder that
     * the volume resolves to.
     */
    @TempDir
    static Path root;

    @Test
    void browsesAVolumeAndSetsATrustee() throws Exception {
        // System.setProperty returns the previous value, or null if there was none, so the finally
        // block can restore exactly what was there before.
        String before = System.setProperty("nw.file.root", root.toString());
        try {
            check();
        } finally {
            // A null previous value means the property was absent, and System.setProperty rejects
            // a null value, so the property is cleared instead.
            if (before == null) System.clearProperty("nw.file.root");
            else System.setProperty("nw.file.root", before);
        }
    }

    private void check() throws Exception {
        // PUBLIC is the only directory in the volume, which is why its first child can be taken
        // without searching by name.
        Files.createDirectories(root.resolve("SYS/PUBLIC"));
        Files.writeString(root.resolve("SYS/PUBLIC/readme.txt"), "hello");

        NDSNamespaceImpl nds = new NDSNamespaceImpl();
        nds.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry tree = nds.getObjectEntry("TEST-TREE/");
        ObjectEntry admin = nds.getObjectEntry(tree, "Admin.Org");

        NWFSNamespaceImpl fs = new NWFSNamespaceImpl();
        // The volume entry is derived from the directory's server object SYS.Servers.Org together
        // with the server and volume path SRV1/SYS.
        ObjectEntry volume = fs.createObjectEntry(nds.getObjectEntry(tree, "SYS.Servers.Org"), "SRV1/SYS");
        ObjectEntry pub = names(fs.getChildren(volume)).get(0);
        assertEquals("PUBLIC", pub.getName());
        assertEquals("Directory", pub.getObjectType().getName());
        // At this point readme.txt is the only entry in PUBLIC.
        assertEquals("readme.txt", names(fs.getChildren(pub)).get(0).getName());

        // The rights value is passed through as given and must come back unchanged from the
        // Trustee attribute.
        fs.setTrusteeRights(pub, admin, 3);
        ObjectAttribute trustees = fs.getAttributes(pub, new String[] { "Trustee" })[0];
        // Each value of the Trustee attribute is a ValueList, and its facade exposes the trustee's
        // name and rights; only one trustee is expected here.
        TrusteeFacade t = (TrusteeFacade) ((ValueList) trustees.getValueComponents().nextElement()).createFacade();
        assertEquals("Admin.Org", t.getName());
        assertEquals(3, t.getRights());

        // a file moved into a directory beside it lands inside that directory
        Files.createDirectories(root.resolve("SYS/PUBLIC/DOCS"));
        // The proxy shell answers getNamespaceSnapin with the directory namespace and returns null
        // for every other call, so the file namespace can reach the directory namespace through
        // its shell.
        fs.initSnapin(new InitSnapinInfo((Shell) Proxy.newProxyInstance(Shell.class.getClassLoader(),
                new Class[] { Shell.class }, (p, m, a) -> m.getName().equals("getNamespaceSnapin") ? nds : null), null));
        Vector<ObjectEntry> files = names(fs.getChildren(pub));
        // No listing order is assumed: DOCS is picked by its name, and readme is whichever of the
        // two entries is left.
        ObjectEntry docs = files.get(0).getName().equals("DOCS") ? files.get(0) : files.get(1);
        ObjectEntry readme = files.get(0) == docs ? files.get(1) : files.get(0);
        fs.move(readme, docs);
        assertEquals("hello", Files.readString(root.resolve("SYS/PUBLIC/DOCS/readme.txt")));
    }

    /**
     * Drains the enumeration into a Vector so the caller can index into it; the enumeration cannot
     * be read again afterwards.
     */
    private static Vector<ObjectEntry> names(ObjectEntryEnumeration e) {
        Vector<ObjectEntry> v = new Vector<>();
        while (e.hasMoreElements())
            v.addElement(e.next());
        return v;
    }
}
