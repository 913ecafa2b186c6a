/*
 * Exercises the bindery bean against two servers whose binderies are seeded from data files. The
 * tests list the servers and resolve a directory path of a server to its bindery name. They also
 * list layouts and filtered entries, read and write a property, and split a property's security
 * byte into two rights values. The last test checks that a backup is refused while the bindery
 * stays readable. Each test builds its own NWBind, so no bean object is shared between tests.
 */
package com.novell.beans.NWBind;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.beans.util.NWBeanException;
import com.novell.service.bindery.BinderyPropertyAttrVal;

/**
 * The bindery bean over the network stand-in (servers of the tree stand-in, their binderies
 * seeded from stubs/tree/bindery.txt).
 */
class NWBindTest {
    @Test
    void listsTheServers() {
        NWBind bind = new NWBind();
        // getServers returns an Enumeration, and Collections.list copies it into a list so
        // contains can be used; the list's toString becomes the failure message.
        List servers = Collections.list(bind.getServers());
        assertTrue(servers.contains("SRV1") && servers.contains("SRV2"), servers.toString());
    }

    @Test
    void listsLayoutsAndEntriesAndReadsAndWritesProperties() throws Exception {
        NWBind bind = new NWBind();
        // A directory path to the server object is accepted, and it reads back in the NWCOMPAT
        // form that carries only the server name.
        bind.setFullName("NDS:\\\\TEST-TREE\\Org\\Servers\\SRV1");
        assertEquals("NWCOMPAT:\\\\SRV1", bind.getFullName());
        assertEquals(2, bind.getLayouts().getElement("Group").getID());

        // The filter is set before getEntries, so the returned collection holds only User entries,
        // two of them here.
        bind.setFilters("User");
        NWEntries users = bind.getEntries();
        assertEquals(2, users.getCount());
        NWEntry supervisor = users.getElement("SUPERVISOR");
        assertEquals(1, supervisor.getID());
        // GROUPS_IM_IN holds object names, and the first one for SUPERVISOR is EVERYONE.
        assertEquals("EVERYONE", supervisor.getFieldValue("GROUPS_IM_IN").getObjectNames().nextElement());

        NWEntry everyone = bind.findEntry("NWCOMPAT:\\\\SRV1\\EVERYONE");
        assertTrue(everyone.setFieldValue("IDENTIFICATION", "Staff"));
        // The entry is looked up again, so the check reads what was stored rather than the object
        // that made the change.
        byte[] value = bind.findEntry("NWCOMPAT:\\\\SRV1\\EVERYONE").getFieldValue("IDENTIFICATION").getValue();
        // Only six bytes are compared: the five letters of Staff and the zero byte written after
        // them.
        assertEquals("Staff\0", new String(value, 0, 6, StandardCharsets.ISO_8859_1));
        assertNull(bind.findEntry("NWCOMPAT:\\\\SRV1\\NOBODY"));
    }

    @Test
    void supervisorLevelsOfAPropertyReadAsThree() {
        // 0x33 packs two nibbles: the low one, 0x03, reads as the scan security and the high one,
        // 0x30, as the add security.
        NWBinderyProperty property = new NWBinderyProperty(new NWBind(), "IDENTIFICATION",
            new BinderyPropertyAttrVal("IDENTIFICATION", 0, 0x33));
        assertEquals(0x03, property.getScanSecurity().getRights());
        assertEquals(0x30, property.getAddSecurity().getRights());
    }

    @Test
    void backupOfANetWare5ServerIsRefusedAndLeavesTheBinderyOpen(@TempDir Path root) throws Exception {
        // A SYS folder under nw.file.root gives the backup target path a volume to resolve to.
        Files.createDirectories(root.resolve("SYS"));
        System.setProperty("nw.file.root", root.toString());
        NWBind bind = new NWBind();
        bind.setFullName("NWCOMPAT:\\\\SRV2");
        NWBeanException e = assertThrows(NWBeanException.class, () -> bind.backup("\\\\SRV2\\SYS\\BACKUP"));
        assertEquals(NWBind.BINDERY_VERSION_ERR, e.getMessage());
        // Entries still read after the refused backup, which shows the bindery was left open.
        assertNotNull(bind.getEntries().getElement("SUPERVISOR"));
    }
}
