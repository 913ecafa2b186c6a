/*
 * Works against the test tree through NDSNamespaceImpl, logged in as Admin.Org. It reaches objects
 * through DSObject either by a name relative to the tree entry or by a name and class under a
 * parent entry. The first test creates an organizational unit, reads it back, adds a trustee and
 * checks the ACL. The second reads addresses, the root, children by class, a default and a missing
 * object. The last creates a user and resolves its e-mail address through NDSUtils. Created names
 * end in System.nanoTime, so a new run does not meet objects left by an earlier one.
 */
package com.novell.application.zenworks.services.dsobject;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;

/**
 * Objects of the tree stand-in (stubs/tree/tree.txt) read and written through DSObject.
 */
class DSObjectTest {

    /**
     * Each call authenticates anew and returns the tree's root entry, "TEST-TREE/".
     */
    private static ObjectEntry tree() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        return ns.getObjectEntry("TEST-TREE/");
    }

    @Test
    void createsANewObjectWithItsAttributesAndATrustee() throws Exception {
        ObjectEntry tree = tree();
        ObjectEntry org = new DSObject(tree, "Org").getObjectEntry();
        // The name-and-class constructor gives an object still flagged as new until its attributes
        // are added.
        DSObject ou = new DSObject(org, "Created" + System.nanoTime(), "Organizational Unit");
        assertTrue(ou.m_bIsNewObject);
        String name = ou.getObjectEntry().getName();
        // Adding the attributes with true clears the new flag, as the assertion after it checks.
        ou.addAttributes(new DSObjectAttribute[] {
            new DSObjectAttribute(ou.getObjectEntry(), "OU", 1, name),
            new DSObjectAttribute(ou.getObjectEntry(), "Description", 1, "made by the installer") }, true);
        assertFalse(ou.m_bIsNewObject);

        // Read through a new DSObject by its full name under Org, not through ou.
        DSObject read = new DSObject(tree, name + ".Org");
        assertEquals("Organizational Unit", read.getClassName());
        assertEquals("made by the installer", read.getStringAttribute("Description"));

        // The trustee is added through read, and the ACL is then read through yet another
        // DSObject.
        read.addTrustee(new ObjectACLValue("[All Attributes Rights]", "Admin.Org", 2));
        boolean found = false;
        // Each ACL value comes back as a string; any value naming Admin.Org passes.
        for (String acl : new DSObject(tree, name + ".Org").getStringAttributes("ACL"))
            found |= acl.contains("Admin.Org");
        assertTrue(found);

        // an existing object is found again, not made anew
        assertFalse(new DSObject(org, name, "Organizational Unit").m_bIsNewObject);
    }

    @Test
    void readsAddressesDistinguishedNamesAndChildren() throws Exception {
        ObjectEntry tree = tree();
        DSObject server = new DSObject(tree, "SRV1.Servers.Org");
        assertArrayEquals(new String[] {"127.0.0.1"}, server.getIPAddressStrings("Network Address"));
        // An attribute holding no addresses gives an empty array, not null.
        assertEquals(0, server.getIPAddressStrings("Description").length);
        assertFalse(server.isRoot());
        assertTrue(server.getRoot().isRoot());

        // Only children of the listed classes are returned.
        Vector servers = new DSObject(tree, "Servers.Org").getChildren(new String[] {"NCP Server"});
        boolean found = false;
        for (Object o : servers)
            found |= ((DSObject) o).getDN().equalsIgnoreCase("SRV1.Servers.Org");
        assertTrue(found);

        // A missing attribute gives the default passed in.
        assertEquals(-1, server.getIntegerAttribute("No Such Attribute", -1));
        // A missing object fails when the DSObject is built.
        assertThrows(SPIException.class, () -> new DSObject(tree, "Missing.Servers.Org"));
    }

    @Test
    void anEmailTargetNamingAUserGivesItsAddress() throws Exception {
        ObjectEntry org = new DSObject(tree(), "Org").getObjectEntry();
        String name = "Mail" + System.nanoTime();
        DSObject user = new DSObject(org, name, "User");
        user.addAttributes(new DSObjectAttribute[] {
            new DSObjectAttribute(user.getObjectEntry(), "CN", 1, name),
            new DSObjectAttribute(user.getObjectEntry(), "Surname", 1, "Mail"),
            new DSObjectAttribute(user.getObjectEntry(), "Internet EMail Address", 1, "mail@localhost") }, true);
        Vector targets = new Vector();
        // Each target is a pair of the user's full name and the tree name.
        targets.addElement(new String[] {name + ".Org", "TEST-TREE"});
        assertEquals(List.of("mail@localhost"), NDSUtils.resolveEmailTargets(targets));
    }
}
