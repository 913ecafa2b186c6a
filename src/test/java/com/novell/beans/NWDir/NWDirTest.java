/*
 * Drives the directory bean against a tree after a single login as Admin in the class setup. All
 * tests share one NWDir rooted at the Org container. The tests read a field and restore it, create
 * and remove a group, and create a user whose password is set and changed and then used to log in.
 * They also serialize an entry and parse a time string. Most changes are undone at the end of
 * their test, with the Description restored and created entries removed, so later tests see the
 * tree as it began.
 */
package com.novell.beans.NWDir;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.beans.NWSess.NWLoginException;
import com.novell.beans.NWSess.NWSess;

/**
 * The directory bean over the tree stand-in, logged in as the administrator: reads and
 * changes a field of an entry, creates an entry and deletes it, sets a user's password.
 */
class NWDirTest {
    /**
     * Static so the one bean configured in login serves every test under the Org container.
     */
    static NWDir dir = new NWDir();

    @BeforeAll
    static void login() throws Exception {
        // The administrator's login comes first, so every later directory call runs under that
        // identity.
        new NDSNamespaceImpl().authenticate("Admin.Org", "TEST-TREE", "novell");
        dir.setFullName("NDS:\\\\TEST-TREE\\Org");
    }

    @Test
    void readsAndChangesAField() {
        NWEntry admin = dir.findEntry("NDS:\\\\TEST-TREE\\Org\\Admin");
        assertNotNull(admin);
        assertEquals("User", admin.getLayoutName());
        assertEquals("Admin", admin.getFieldValue("Surname").toString());

        // The old Description is kept so the last step can put it back for the other tests.
        String before = admin.getFieldValue("Description").toString();
        assertTrue(admin.setFieldValue("Description", "changed by the bean"));
        // getFieldValues returns every value of the field; after the set there is exactly one.
        NWValues values = dir.findEntry("NDS:\\\\TEST-TREE\\Org\\Admin").getFieldValues("Description");
        assertEquals(1, values.getCount());
        assertEquals("changed by the bean", values.nextElement().toString());
        // Surname holds strings, so an Integer is refused, and setFieldValue returns false rather
        // than throwing.
        assertFalse(admin.setFieldValue("Surname", 5), "no number is a value of a string field");
        assertTrue(admin.setFieldValue("Description", before));
    }

    @Test
    void createsAndDeletesAnEntry() throws Exception {
        // Fields are set before addElement places the entry in the container; after that its full
        // name is the container path plus BeanGroup.
        NWEntry group = dir.createEntry("Group", "BeanGroup");
        assertTrue(group.setFieldValue("CN", "BeanGroup"));
        assertTrue(group.setFieldValue("Description", "made by the bean"));
        NWEntries entries = dir.getEntries();
        assertTrue(entries.addElement(group));
        assertEquals("NDS:\\\\TEST-TREE\\Org\\BeanGroup", group.getFullName());
        assertEquals("made by the bean", dir.findEntry(group.getFullName()).getFieldValue("Description").toString());
        assertNotNull(dir.getEntries().getElement("BeanGroup"));

        // Removing the entry by short name deletes it from the tree, so a fresh findEntry returns
        // null.
        assertTrue(entries.removeElement("BeanGroup"));
        assertNull(dir.findEntry("NDS:\\\\TEST-TREE\\Org\\BeanGroup"));
        // Because of the &&, the assertion holds if either the set or the add fails for a group
        // that lacks CN; the second createEntry builds a separate entry with no fields.
        assertFalse(dir.createEntry("Group", "NoName").setFieldValue("Description", "x") && entries.addElement(dir.createEntry("Group", "NoName")),
                "a group without its mandatory CN is refused");
    }

    @Test
    void setsAndChangesAPassword() throws Exception {
        NWEntry user = dir.createEntry("User", "BeanUser");
        assertTrue(user.setFieldValue("CN", "BeanUser"));
        assertTrue(user.setFieldValue("Surname", "User"));
        NWEntries entries = dir.getEntries();
        assertTrue(entries.addElement(user));
        // The user is removed in finally, so a failed assertion leaves no BeanUser behind for a
        // later run.
        try {
            assertTrue(user.setPassword("first"));
            assertTrue(user.validatePassword("first"));
            assertFalse(user.validatePassword("second"));
            // With two arguments the first is the new password and the second the old one; a wrong
            // old password makes the call return false.
            assertFalse(user.setPassword("second", "wrong"), "a change needs the old password");
            assertTrue(user.setPassword("second", "first"));

            NWSess sess = new NWSess();
            // After the change, the first password no longer logs in.
            assertThrows(NWLoginException.class, () -> sess.login("NDS:\\\\TEST-TREE\\Org", "BeanUser", "first", false));
            sess.login("NDS:\\\\TEST-TREE\\Org", "BeanUser", "second", false);
            assertEquals("NDS:\\\\TEST-TREE\\Org\\BeanUser", sess.getLoginName("NDS:\\\\TEST-TREE").getFullName());
            // Logging back in as Admin restores the identity that the removal in finally and the
            // other tests run under.
            sess.login("NDS:\\\\TEST-TREE\\Org", "Admin", "novell", false);
        } finally {
            assertTrue(entries.removeElement("BeanUser"));
        }
    }

    @Test
    void readsBackASerializedEntry() throws Exception {
        NWEntry admin = dir.findEntry("NDS:\\\\TEST-TREE\\Org\\Admin");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The entry goes through plain Java serialization, and the copy read back keeps the same
        // full name.
        new ObjectOutputStream(bytes).writeObject(admin);
        NWEntry copy = (NWEntry) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(admin.getFullName(), copy.getFullName());
    }

    @Test
    void readsATimeOfTheNoonHour() {
        // The string's hour is 12 in GMT; if that hour were read as 0, the result would be
        // 43200000 ms, or twelve hours, less than the expected value.
        assertEquals(928326945000L, new NWValueTime(dir, "Wed Jun 02 12:35:45 GMT 1999").getTime());
    }
}
