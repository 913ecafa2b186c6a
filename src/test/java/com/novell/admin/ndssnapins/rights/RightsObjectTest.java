package com.novell.admin.ndssnapins.rights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.jupiter.api.Test;

/**
 * The rights a trustee is given on all of an object and all of its properties, as the remote
 * console's pages grant a server rights to a user object, over the tree stand-in; and the scan
 * for the objects a trustee has rights to.
 */
class RightsObjectTest {

    @Test
    void grantsObjectAndAllPropertyRightsAndReadsThemBack() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry servers = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Servers.Org");
        ObjectEntry trustee = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Helpdesk.Roles.Org");

        RightsObject rights = new RightsObject(servers, null, null);
        assertFalse(rights.getEffectivePropertyRights(trustee, "ACL").hasWriteRights());
        String name = rights.getNameSpace().getUnrootedName(trustee);
        rights.setAllObjectRights(name, 1);
        rights.setAllPropertyRights(name, 7);
        rights.getNameSpace().update(rights.getNSObject());

        PropertyRightsData acl = new RightsObject(servers, null, null).getEffectivePropertyRights(trustee, "ACL");
        assertTrue(acl.hasReadRights() && acl.hasWriteRights());
    }

    @Test
    void theScanForRightsToOtherObjectsReturnsOnASmallContainer() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry servers = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Servers.Org");
        Shell shell = (Shell) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Shell.class},
                (p, m, a) -> m.getName().equals("getTreeSelectionNamespace") ? ns : null);
        assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
            for (int i = 0; i < 10; i++) { // off the event thread the scan may end before the dialog shows
                RightsToOtherObjectsProgressDlg scan =
                        new RightsToOtherObjectsProgressDlg(shell, "t", "SRV1.Servers.Org", servers, false);
                scan.show();
                assertEquals(1, scan.getRightsObjectList().size());
            }
        });
    }
}
