package com.novell.admin.ns.nds.jndi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.installwizard.dsutil.DSBrowseUtil;
import com.novell.java.security.Authenticator;
import com.novell.service.security.NdsIdentityScope;
import com.novell.service.security.NdsPasswordIdentity;
import com.novell.service.security.Password;

import org.junit.jupiter.api.Test;

/**
 * A tree the client is logged in to, also where the login was not made through the namespace, is
 * among the trees the JNDI namespace offers for browsing, as the schema extender lists them.
 */
class AuthenticatorServiceSnapinTest {

    @Test
    void listsTheTreesTheClientIsLoggedInTo() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        assertTrue(DSBrowseUtil.getConnectedTrees(ns).isEmpty());
        NdsPasswordIdentity admin = new NdsPasswordIdentity("Admin.Org", new NdsIdentityScope("TEST-TREE", new NdsIdentityScope("[NDS]")));
        admin.setPassword(new Password("novell"));
        Authenticator.login(admin);
        assertEquals("TEST-TREE", DSBrowseUtil.getConnectedTrees(ns).elementAt(0));
    }
}
