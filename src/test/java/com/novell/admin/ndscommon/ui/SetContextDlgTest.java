package com.novell.admin.ndscommon.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;

/**
 * Add Rooted Context (the shell-level NDS snap-ins): a container of the tree stand-in typed by its
 * full name is shown under "The Network"; a leaf object or an unknown name is refused.
 */
class SetContextDlgTest {

    @Test
    void aContainerIsRootedUnderTheNetworkAndOthersAreRefused() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        List<Object[]> added = new ArrayList<>();
        Shell shell = (Shell) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Shell.class}, (p, m, a) -> {
            if (m.getName().equals("getNamespaceSnapin")) return ns;
            if (m.getName().equals("addExtraObjectEntryToPlaceholder")) added.add(a);
            return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });

        assertTrue(SetContextDlg.addContext(shell, "TEST-TREE/Servers.Org"));
        assertEquals("NovellTheNetwork", added.get(0)[0]);
        assertEquals("TEST-TREE/Servers.Org", ns.getFullName((ObjectEntry) added.get(0)[1]));

        assertFalse(SetContextDlg.addContext(shell, "TEST-TREE/Admin.Org"));   // a User is no context
        assertFalse(SetContextDlg.addContext(shell, "TEST-TREE/Nowhere.Org"));
        assertEquals(1, added.size());
    }
}
