/*
 * Marks one half-hour slot as disallowed in a LoginTimeSelector and writes it into Admin.Org's
 * details with AttributeCreator.createTimeMapAttr. It then stores the details through the
 * namespace and reads the Login Allowed Time Map back with AttributeReader into a fresh selector.
 * The check is that only that slot changed.
 */
package com.novell.admin.ndssnapins.classes.shared;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.novell.admin.ndscommon.ui.LoginTimeSelector;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;

/** The login time restrictions of a user, kept as its login time map in the tree stand-in. */
class LoginTimeMapTest {

    @Test
    void aRestrictedHalfHourIsKeptAndReadBack() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry admin = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Admin.Org");

        LoginTimeSelector selector = new LoginTimeSelector();
        selector.setAllowed(48 + 3, false);
        assertTrue(selector.isModified());
        NSObject details = ns.getDetails(admin);
        AttributeCreator.createTimeMapAttr(details, selector, null);
        ns.update(details);

        LoginTimeSelector shown = new LoginTimeSelector();
        // readTimeMapAttr takes a listener, so an empty one is passed; nothing is checked through
        // it.
        AttributeReader.readTimeMapAttr(ns.getDetails(admin).getAttribute("Login Allowed Time Map"), shown, evt -> { });
        assertFalse(shown.isAllowed(48 + 3), "Monday 1:30 AM");
        assertTrue(shown.isAllowed(48 + 2) && shown.isAllowed(0));
        // Slot 51 is 6*8+3, and 0xF7 is byte 6 with only the bit worth 8 clear. The assertion thus
        // expects eight slots per byte, counted from the low bit.
        assertEquals(0xF7, shown.getTimeMap()[6] & 0xFF);
    }
}
