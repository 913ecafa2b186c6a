package com.novell.application.zenworks.autowsmanagement.wsremoval;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.novell.service.nds.tree.DsTree;

/**
 * Workstation removal: run now for the server WSSRV, the removal policy in effect removes
 * the Workstation objects of its container and subcontainers that have not registered for longer
 * than its days, and keeps one whose registration time is unknown; an object listed in the policy
 * that is no container is passed over.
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

    @Test
    void aListedObjectThatIsNoContainerDoesNotStopTheContainersAfterIt() throws Exception {
        DsTree tree = DsTree.get();
        DsTree.Entry policy = tree.find("WorkstationRemoval.WorkstationPolicies.Services.Org");
        var containers = tree.read("Admin.Org", policy, "zenwmContainer");
        tree.create("Admin.Org", tree.find("Workstations.Org"), "Old", "Organizational Unit", null);
        tree.create("Admin.Org", tree.find("Old.Workstations.Org"), "WS4", "Workstation",
                Map.of("WM:Last Registered Time", List.of(DsTree.parseValue(24, "978307200"))));
        tree.modify("Admin.Org", policy, List.of(new DsTree.Mod(DsTree.Mod.REPLACE, "zenwmContainer",
                List.of(DsTree.parseValue(1, "WS2.Workstations.Org"), DsTree.parseValue(1, "Old.Workstations.Org")))));
        System.setProperty("removenow", "true");
        RemoveWorkstations.main(new String[] {"TEST-TREE", "WSSRV.Services.Org"});
        tree.modify("Admin.Org", policy, List.of(new DsTree.Mod(DsTree.Mod.REPLACE, "zenwmContainer", containers)));
        assertNull(tree.find("WS4.Old.Workstations.Org"));
    }
}
