/*
 * Runs the volume admin bean over folders made under a temporary root that nw.file.root points to.
 * SYS holds PUBLIC, DATA and a five-byte readme.txt. The class setup writes these files and logs
 * in as Admin once, and the teardown puts nw.file.root back to its earlier value. The tests open
 * volumes by file path and by tree path, list entries, add and remove trustees and space limits,
 * and split names into components. They also set attributes and copy a file, opening a new
 * NWVolAdm wherever state freshly read from disk is wanted.
 */
package com.novell.beans.NWVolAdm;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.beans.util.NWBeanException;

/**
 * The file system bean over the stand-in volume SYS of server SRV1 (a folder under
 * nw.file.root), logged in to the tree stand-in as the administrator: lists, sets trustees and
 * attributes, copies a file.
 */
class NWVolAdmTest {
    @TempDir
    static Path root;
    /**
     * Holds the earlier value of nw.file.root, or null if it was unset, so restore can undo the
     * change.
     */
    static String before;

    @BeforeAll
    static void volume() throws Exception {
        // setProperty returns the previous value, which is kept before the property is pointed at
        // the temporary folder.
        before = System.setProperty("nw.file.root", root.toString());
        Files.createDirectories(root.resolve("SYS/PUBLIC"));
        Files.createDirectories(root.resolve("SYS/DATA"));
        // Five bytes, which matches the size checked later.
        Files.writeString(root.resolve("SYS/PUBLIC/readme.txt"), "hello");
        new NDSNamespaceImpl().authenticate("Admin.Org", "TEST-TREE", "novell");
    }

    @AfterAll
    static void restore() {
        // System.setProperty throws on a null value, so a property that was unset before is
        // cleared instead.
        if (before == null) System.clearProperty("nw.file.root");
        else System.setProperty("nw.file.root", before);
    }

    @Test
    void listsTheVolumeAndSetsATrustee() throws Exception {
        NWVolAdm vol = new NWVolAdm("FILE:\\\\SRV1\\SYS");
        assertTrue(vol.isLoaded());
        assertEquals("SRV1", vol.getServerName());
        assertTrue(vol.getTotalSpace() > 0);

        List<String> names = new ArrayList<>();
        // The enumeration is walked with hasMoreElements and next; the expected list is sorted,
        // with each folder appearing once.
        for (NWEntries e = vol.getRoot().getEntries(); e.hasMoreElements(); )
            names.add(e.next().getShortName());
        assertEquals(List.of("DATA", "PUBLIC"), names, "each entry listed once");

        // Paths inside the volume use backslashes and no volume prefix; a missing file gives null
        // rather than an exception.
        NWEntry readme = vol.findEntry("PUBLIC\\readme.txt");
        assertNotNull(readme);
        assertEquals(5, readme.getSize());
        assertNull(vol.findEntry("PUBLIC\\missing.txt"));

        // The same folder can also be named with the volume and a colon.
        NWEntry pub = vol.findEntry("SYS:PUBLIC");
        // Rights are bit flags combined with OR; the trustee is read back with READ | SCAN and
        // then removed, so the folder ends with no trustees.
        assertTrue(pub.getTrustees().addElement("Admin.Org", NWRights.READ | NWRights.SCAN));
        NWTrustee trustee = pub.getTrustees().getElement("Admin.Org");
        assertNotNull(trustee);
        assertEquals(NWRights.READ | NWRights.SCAN, trustee.getRights().intValue());
        assertTrue(pub.getTrustees().removeElement("Admin.Org"));
        assertEquals(0, pub.getTrustees().getCount());

        NWSpaceLimits limits = vol.getSpaceLimits();
        assertTrue(limits.addElement("Admin.Org", 4096));
        // A second limit for a name that already has one is refused with false.
        assertFalse(limits.addElement("Admin.Org", 4096), "a name is limited once");
        assertNotNull(limits.getElement("Admin.Org"));
        assertTrue(limits.removeElement("Admin.Org"));
    }

    @Test
    void aVolumeObjectOfTheTreeNamesItsServerAndVolume() throws Exception {
        NWVolAdm vol = new NWVolAdm("NDS:\\\\TEST-TREE\\Org\\Servers\\SYS");
        assertEquals("SRV1", vol.getServerName());
        assertEquals("SYS", vol.getShortName());
        assertNotNull(vol.findEntry("PUBLIC"));
        // A volume the server does not have makes the constructor throw.
        assertThrows(NWBeanException.class, () -> new NWVolAdm("FILE:\\\\SRV1\\NOVOL"));
    }

    @Test
    void namesWithAOneLetterFirstComponentSplit() throws Exception {
        // A name splits at the double backslash after the scheme and then at each backslash, so a
        // one-letter server or tree name stays its own component.
        assertArrayEquals(new String[] { "S", "SYS", "DATA" }, new NWFSName("FILE:\\\\S\\SYS\\DATA").getComponents());
        assertArrayEquals(new String[] { "T", "Org" }, new NWDSName("NDS:\\\\T\\Org").getComponents());
    }

    @Test
    void keepsAttributesAndCopiesAFile() throws Exception {
        // each bean reads the volume afresh
        new NWVolAdm("FILE:\\\\SRV1\\SYS").findEntry("PUBLIC\\readme.txt").setReadOnly(true);
        new NWVolAdm("FILE:\\\\SRV1\\SYS").findEntry("PUBLIC\\readme.txt").setHidden(true);
        // A third bean reads both attributes back, so they were written to the volume and not just
        // kept in the bean that set them.
        NWVolAdm vol = new NWVolAdm("FILE:\\\\SRV1\\SYS");
        NWEntry readme = vol.findEntry("PUBLIC\\readme.txt");
        assertTrue(readme.isReadOnly());
        assertTrue(readme.isHidden());

        // Adding the entry to another folder's entries copies the file: the copy appears in DATA,
        // and the original stays in PUBLIC with the same contents.
        assertTrue(vol.findEntry("DATA").getEntries().addElement(readme));
        assertTrue(Files.isRegularFile(root.resolve("SYS/DATA/readme.txt")));
        assertEquals("hello", Files.readString(root.resolve("SYS/DATA/readme.txt")));
        assertEquals("hello", Files.readString(root.resolve("SYS/PUBLIC/readme.txt")));
    }
}
