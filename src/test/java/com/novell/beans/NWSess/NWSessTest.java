/*
 * Logs in and out through the session bean and checks the names it reports: the login name, the
 * current context and the connected trees. Each test starts a new NWSess with no tree connected,
 * and a refused password leaves the tree with no default name.
 */
package com.novell.beans.NWSess;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The login session bean over the native client stand-in (libNWNative, built from
 * stubs/src/main/c) and the tree stand-in.
 */
class NWSessTest {
    @Test
    void logsInToTheTreeAndOut() throws Exception {
        NWSess sess = new NWSess();
        assertEquals(0, sess.getConnectedTrees().getCount());
        sess.login("NDS:\\\\TEST-TREE\\Org", "Admin", "novell", false);
        assertEquals("NDS:\\\\TEST-TREE\\Org\\Admin", sess.getLoginName("NDS:\\\\TEST-TREE").getFullName());
        assertEquals("NDS:\\\\TEST-TREE\\Org", sess.getCurrentFullName());
        assertEquals("NDS:\\\\TEST-TREE", sess.getConnectedTrees().nextElement().toString());
        sess.logout("NDS:\\\\TEST-TREE\\Org");
        // After logout the login name is the empty string, not null.
        assertEquals("", sess.getLoginName("NDS:\\\\TEST-TREE").getFullName());
    }

    @Test
    void aWrongPasswordIsRefused() throws Exception {
        NWSess sess = new NWSess();
        assertThrows(NWLoginException.class, () -> sess.login("NDS:\\\\TEST-TREE\\Org", "Admin", "wrong", false));
        // After the failed login the tree has no default name, so an empty string comes back.
        assertEquals("", sess.getDefaultFullNameFromTree("TEST-TREE"));
    }
}
