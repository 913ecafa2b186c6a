/*
 * Drives NDSStatusBarSnapin through a proxy shell whose current selection lives in a one-element
 * array that the test swaps. The same snap-in is therefore read first with nothing selected and
 * then with a server selected. The test also checks the display names NDSNamespaceSnapins gives
 * the server for two name formats.
 */
package com.novell.admin.ndscommon.snapins;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;

/**
 * Namespace display: the status bar names the identity logged in to the selected
 * object's tree, and the full-name view shows an object's full name.
 */
class NDSStatusBarSnapinTest {

    @Test
    void showsTheLoggedInIdentityAndFullNames() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry server = ns.getObjectEntry("TEST-TREE/SRV1.Servers.Org");
        // Holder read by the proxy lambda on every call, because a local variable captured by a
        // lambda cannot be reassigned.
        Object[] selection = {null};
        Shell shell = (Shell) Proxy.newProxyInstance(Shell.class.getClassLoader(), new Class[] {Shell.class},
                (p, m, a) -> m.getName().equals("getCurrentSelections") ? selection[0]
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
        NDSStatusBarSnapin status = new NDSStatusBarSnapin();
        assertTrue(status.initSnapin(new InitSnapinInfo(shell, Shell.SNAPIN_STATUSBARITEM)));
        assertEquals("", status.getStatusBarText());   // nothing selected

        selection[0] = new DefaultObjectEntryCollection(server);
        // The text names the logged-in Admin identity, not the selected server.
        assertEquals("TEST-TREE/Admin.Org", status.getStatusBarText());

        NDSNamespaceSnapins names = new NDSNamespaceSnapins();
        // Format 0 gives the bare leaf name, and format 2 the tree-qualified full name shown
        // below.
        assertEquals("SRV1", names.getDisplayName(server, 0));
        assertEquals("TEST-TREE/SRV1.Servers.Org", names.getDisplayName(server, 2));
    }
}
