/*
 * Logs in to the directory, wraps the Password Minimum Length attribute of UserTemplate.Org, and
 * checks that after setting the text "six" the wrapper still reports 6 from getLongValue.
 */
package com.novell.admin.snapins.WmPolicies;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;

/** A policy attribute set through its wrapper on an object read from the tree. */
class AttributeWrapperTest {

    @Test
    void aValueTheSyntaxCannotTakeKeepsTheStoredOne() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry template = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "UserTemplate.Org");
        AttributeWrapper length = new AttributeWrapper(ns.getDetails(template), "Password Minimum Length");
        length.setValue("six");
        assertEquals(6, length.getLongValue());
    }
}
