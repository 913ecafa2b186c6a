/*
 * Assigns role Helpdesk to Admin with module Passwords as the scope, then reads the result back
 * through new RBSAssociatedObject and RBSRole instances so that what the tree holds is checked. It
 * verifies the association, the role's membership and the module's ACL entry for the role. It then
 * deletes the association and checks that both the association and the ACL entry are gone. Changes
 * are staged on an object and written by its update call.
 */
package com.novell.admin.rbs;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * Role-based services over the tree stand-in: role Helpdesk.Roles.Org, module Passwords.Roles.Org.
 */
class RBSAssociationTest {

    @Test
    void assignsARoleUnderAScopeAndRemovesIt() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry root = ns.getObjectEntry("TEST-TREE/");
        ObjectEntry admin = ns.getObjectEntry(root, "Admin.Org");
        ObjectEntry module = ns.getObjectEntry(root, "Passwords.Roles.Org");
        RBSRole role = new RBSRole(ns.getObjectEntry(root, "Helpdesk.Roles.Org"));

        RBSAssociatedObject user = new RBSAssociatedObject(admin);
        // The association links Admin and the role with the module as its scope; it is staged and
        // not written until update.
        user.addDirectRoleAssociations(new RBSAssociation[] { new RBSAssociation(admin, role, module, -1, true) });
        user.update();

        RBSAssociation[] direct = new RBSAssociatedObject(admin).getDirectRoleAssociations();
        assertEquals(1, direct.length);
        assertEquals("Passwords.Roles.Org", ns.getUnrootedName(direct[0].getScope()));
        // The association that is read back reports itself as inherited.
        assertTrue(direct[0].isInherited());
        assertEquals("Admin.Org", ns.getUnrootedName(new RBSRole(role.getObjectEntry()).getMembers()[0].getObject()));
        // Granting the role also adds it as a trustee to the ACL of the scope object.
        assertTrue(trustee(ns.getAttribute(module, "ACL"), "Helpdesk.Roles.Org"), "the role is a trustee of its scope");

        RBSAssociatedObject again = new RBSAssociatedObject(admin);
        again.deleteDirectRoleAssociations(direct);
        again.update();
        // With no direct associations left, the getter returns null rather than an empty array.
        assertNull(new RBSAssociatedObject(admin).getDirectRoleAssociations());
        assertFalse(trustee(ns.getAttribute(module, "ACL"), "Helpdesk.Roles.Org"));
    }

    /**
     * Returns false for a missing ACL; otherwise it scans each ACL value's facade for the given
     * subject name.
     */
    private static boolean trustee(ObjectAttribute acl, String subject) {
        for (java.util.Enumeration e = acl == null ? null : acl.getValueComponents(); e != null && e.hasMoreElements();)
            if (subject.equals(((ObjectACLFacade) ((ValueList) e.nextElement()).createFacade()).getSubjectName()))
                return true;
        return false;
    }
}
