package com.novell.admin.ndssnapins.classes.partition;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * The replica view's table lists the replicas of the Org partition of the tree
 * stand-in, drawn by its cell renderer. Runs under Xvfb.
 */
class ReplicaTableTest {

    @Test
    void listsTheReplicasOfAPartition() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry org = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Org");
        PartitionService service = ns.getPartitionService(org);

        ReplicaTable table = new ReplicaTable(ReplicaTable.TYPE_SERVER); // a partition lists the servers holding it
        table.addNodes(service.getPartitionReplicaList(org, null));
        assertEquals(1, table.getRowCount());
        assertTrue(table.getCellRenderer(0, 0) instanceof ReplicaTableCellRenderer);
        JLabel cell = (JLabel) table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0);
        assertEquals("SRV1.Servers.Org", cell.getText());
    }
}
