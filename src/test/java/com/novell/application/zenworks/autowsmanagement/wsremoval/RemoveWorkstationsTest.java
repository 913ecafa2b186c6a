package com.novell.application.zenworks.autowsmanagement.wsremoval;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.novell.service.nds.tree.DsTree;

/**
 * Workstation removal (job T19): run now for the server WSSRV, the removal policy in effect removes
 * the Workstation objects of its container and subcontainers that have not registered for longer
 * than its days, and keeps one whose registration time is unknown.
 */
class RemoveWorkstationsTest {

    @Test
    void staleWorkstationsAreRemovedFromTheTree() {
        assertNotNull(DsTree.get().find("WS1.Workstations.Org"));
        System.setProperty("removenow", "true");
        RemoveWorkstations.main(new String[] {"TEST-TREE", "WSSRV.Services.Org"});
        assertNull(DsTree.get().find("WS1.Workstations.Org"));
        assertNull(DsTree.get().find("WS3.Lab.Workstations.Org"));
        assertNotNull(DsTree.get().find("WS2.Workstations.Org"));
    }
}
