/*
 * Tests the JNDI-backed directory namespace through one namespace instance that logs in once and
 * keeps the root, Org and Admin entries in static fields shared by every test. The tests browse,
 * change Admin's Title, create, rename, move and delete users, check that mandatory attributes are
 * enforced, read rights and the schema, and set a password. State written to the tree persists
 * across tests: jdoe is deleted within its own test, and pwuser is deleted in a finally block. The
 * value helper builds every attribute as a single case-insensitive string.
 */
package com.novell.admin.ns.nds.jndi;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;

/**
 * The directory namespace over JNDI (the default back-end), against the tree stand-in
 * (stubs/tree/tree.txt, tree TEST-TREE, admin Admin.Org with password "novell").
 */
class NDSNamespaceImplTest {
    static NDSNamespaceImpl ns;
    static ObjectEntry root, org, admin;

    @BeforeAll
    static void login() throws Exception {
        ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        // The root is named with a trailing slash; Org is looked up by its single name, and Admin
        // by its full dotted name under the root.
        root = ns.getObjectEntry("TEST-TREE/");
        org = ns.getObjectEntry(root, "Org");
        admin = ns.getObjectEntry(root, "Admin.Org");
    }

    @Test
    void browsesChildrenAndReadsAnAttribute() throws Exception {
        Vector names = new Vector();
        ObjectEntryEnumeration children = ns.getChildren(org, (ResultModifier) null);
        while (children.hasMoreElements())
            names.addElement(children.next().getName());
        assertTrue(names.contains("Admin") && names.contains("Servers"), names.toString());
        assertEquals("User", admin.getObjectType().getName());
        assertEquals("Admin", ns.getAttribute(admin, "Surname").getValueComponents().nextElement().toString());
    }

    @Test
    void listsTheContainersOfTheTreeRootAndMakesOrganizationsOnlyThere() throws Exception {
        // the console's tree node of TEST-TREE
        Vector names = new Vector();
        // The container children of the tree root must be exactly Org, no more and no less.
        ObjectEntryEnumeration children = ns.getChildContainers(root, null);
        while (children.hasMoreElements())
            names.addElement(children.next().getName());
        assertEquals("[Org]", names.toString());
        // Organization is accepted as the type of a new entry directly under the root.
        assertEquals("Organization", ns.createObjectEntry(root, "Org2", "Organization").getObjectType().getName());
        // The same type is refused under Org, and the object types offered for each parent below
        // follow the same rule.
        assertThrows(NamespaceException.class, () -> ns.createObjectEntry(org, "Org2", "Organization"));
        assertTrue(typeNames(root).contains("Organization"));
        assertFalse(typeNames(org).contains("Organization"), typeNames(org).toString());
    }

    /**
     * Collects the names of the object types the namespace offers for creation under the given
     * entry.
     */
    private static Vector typeNames(ObjectEntry oe) {
        Vector v = new Vector();
        for (com.novell.application.console.snapin.ObjectType t : ns.getObjectTypes(oe))
            v.addElement(t.getName());
        return v;
    }

    @Test
    void keepsAChangedAttribute() throws Exception {
        NSObject details = ns.getDetails(admin);
        ObjectAttribute title = details.getAttribute("Title");
        // Title may not be among the details yet, so an empty attribute is added from its
        // definition before it is filled.
        if (title == null) {
            title = new NDSObjectAttribute(ns.getAttributeDefinition(admin, "Title"));
            details.addAttribute(title);
        }
        // Clearing the attribute first leaves exactly one value, Chief, whatever the attribute
        // held before.
        title.removeAllComponents();
        title.addComponent(NDSSyntax.SYN_CI_STRING.createValueComponent("Chief"));
        ns.update(details);
        assertEquals("Chief", ns.getAttribute(admin, "Title").getValueComponents().nextElement().toString());
        // After update, the details carry no attribute still marked as modified or added.
        assertEquals(0, details.getModifiedAttributes().length + details.getAddedAttributes().length);
    }

    @Test
    void createsRenamesMovesAndDeletesAnObject() throws Exception {
        ObjectEntry servers = ns.getObjectEntry(root, "Servers.Org");
        // createObjectEntry only builds the entry; the object is written by create, with CN and
        // Surname supplied.
        ObjectEntry oe = ns.createObjectEntry(org, "jdoe", "User");
        Vector attrs = new Vector();
        attrs.addElement(value(oe, "CN", "jdoe"));
        attrs.addElement(value(oe, "Surname", "Doe"));
        ns.create(ns.createNSObject(oe, attrs));
        assertTrue(ns.doesExist(org, "jdoe"));

        // The entry is looked up again by its full name before being renamed; after the rename its
        // Surname is still present.
        ObjectEntry renamed = ns.rename(ns.getObjectEntry(root, "jdoe.Org"), "jroe");
        assertFalse(ns.doesExist(org, "jdoe"));
        assertEquals("Doe", ns.getAttribute(renamed, "Surname").getValueComponents().nextElement().toString());

        ObjectEntry moved = ns.move(renamed, servers);
        // The moved object's unrooted name reflects both the rename and the new container.
        assertEquals("jroe.Servers.Org", ns.getUnrootedName(moved));

        ns.delete(moved);
        assertFalse(ns.doesExist(servers, "jroe"));
    }

    @Test
    void refusesAnObjectWithoutItsMandatoryAttributes() throws Exception {
        ObjectEntry oe = ns.createObjectEntry(org, "nobody", "User");
        Vector attrs = new Vector();
        attrs.addElement(value(oe, "CN", "nobody"));
        // Only CN is given, while User requires Surname, so createNSObject refuses the object
        // before anything is written.
        assertThrows(NamespaceException.class, () -> ns.createNSObject(oe, attrs));
    }

    @Test
    void readsEffectiveRightsAndTheSchema() throws Exception {
        // The rights are the effective rights that Admin holds on Org.
        NDSObjectRights rights = (NDSObjectRights) ns.getObjectEffectiveRights(org, admin);
        assertTrue(rights.hasBrowseRights() && rights.hasSupervisorRights());
        assertTrue(((NDSPropertyRights) ns.getPropertyEffectiveRights(org, admin, "Description")).canModify());

        ClassDefinition user = ns.getSchemaDefinition(org).getClassDefinition("User");
        assertTrue(user.isNamedBy("CN"));
        // the expanded class holds what it inherits (Object Class comes from Top)
        assertTrue(user.isAttributeMandatory("Surname") && user.isAttributeMandatory("Object Class"));
    }

    @Test
    void setsAPasswordTheUserLogsInWith() throws Exception {
        ObjectEntry oe = ns.createObjectEntry(org, "pwuser", "User");
        Vector attrs = new Vector();
        attrs.addElement(value(oe, "CN", "pwuser"));
        attrs.addElement(value(oe, "Surname", "Pw"));
        ns.create(ns.createNSObject(oe, attrs));
        ObjectEntry user = ns.getObjectEntry(root, "pwuser.Org");
        try {
            // The user is deleted in the finally block even if the password checks fail.
            ns.setPassword(user, "secret");
            // the new password lets the user log in (through the JClient back-end, which keeps
            // its login to itself)
            com.novell.admin.ns.nds.jclient.NDSNamespaceImpl jc = new com.novell.admin.ns.nds.jclient.NDSNamespaceImpl();
            // A wrong password must fail with SPIException before the correct one succeeds.
            assertThrows(SPIException.class, () -> jc.authenticate("pwuser.Org", "TEST-TREE", "wrong"));
            jc.authenticate("pwuser.Org", "TEST-TREE", "secret");
        } finally {
            ns.delete(user);
        }
    }

    @Test
    void reportsAMissingObject() {
        // A name that does not exist raises SPIException rather than returning null.
        assertThrows(SPIException.class, () -> ns.getObjectEntry(root, "nobody.Org"));
    }

    /**
     * Builds an attribute from its definition on the entry, holding a single case-insensitive
     * string value.
     */
    private static ObjectAttribute value(ObjectEntry oe, String attr, String value) throws Exception {
        return new NDSObjectAttribute(ns.getAttributeDefinition(oe, attr),
                new ValueComponent[] { NDSSyntax.SYN_CI_STRING.createValueComponent(value) });
    }
}
