/*
 * Builds an NFSServer holding given root-access and trusted-host vectors and points ExportOptions
 * at it. The HostsWithRootAccess dialog is then driven by feeding its action commands straight to
 * actionPerformed. Each test checks the root-access vector left on the server once the dialog is
 * closed with OK or Cancel.
 */
package com.novell.nfs.nfsadmin.enfsserver;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * The root access list of an export: a default host removed in the dialog stays removed on OK,
 * and Cancel leaves the server's list untouched. Runs under Xvfb.
 */
class HostsWithRootAccessTest {

    /**
     * A host row as the server's vectors hold it: name, the type "Host" and a flag string. The
     * starting entries use "0".
     */
    static Vector<Object> entry(String name, String flag) {
        return new Vector<>(List.of(name, "Host", flag));
    }

    static HostsWithRootAccess open(Vector<Object> rootHosts) throws Exception {
        NFSServer server = new NFSServer();
        server.hostsWithRootAccessVector = rootHosts;
        server.trustedHostsVector = new Vector<>(List.of(entry("trusted1", "0")));
        // The dialog reads the server from this static field, so it has to be set before the
        // dialog is built.
        ExportOptions.nfsServer = server;
        return new HostsWithRootAccess(null, "Root", false, "/vol1");
    }

    static void press(HostsWithRootAccess d, String command) {
        d.actionPerformed(new ActionEvent(d, ActionEvent.ACTION_PERFORMED, command));
    }

    @Test
    void aHostRemovedAgainAfterBeingAddedBackLosesRootAccess() throws Exception {
        HostsWithRootAccess d = open(new Vector<>(List.of(entry("hostA", "0"))));
        d.actualTable.setRowSelectionInterval(0, 0);
        press(d, "Remove");
        // The removed hostA joins trusted1 in the available list, and that list's sorted order
        // decides which row it is on.
        int row = d.availableSorter.getValueAt(0, 0).equals("hostA") ? 0 : 1;
        d.availableTable.setRowSelectionInterval(row, row);
        press(d, "Add");
        d.actualTable.setRowSelectionInterval(0, 0);
        press(d, "Remove");
        press(d, "OK");

        // After Remove, Add and Remove again, hostA is still in the server's vector, now flagged
        // "3" instead of "0".
        assertEquals(List.of(entry("hostA", "3")), ExportOptions.nfsServer.hostsWithRootAccessVector);
    }

    @Test
    void cancelLeavesTheServersListAsItWas() throws Exception {
        Vector<Object> original = new Vector<>(List.of(entry("hostA", "0")));
        HostsWithRootAccess d = open(original);
        d.actualTable.setRowSelectionInterval(0, 0);
        press(d, "Remove");
        press(d, "Cancel");

        // Cancel leaves hostA with flag "0" even though Remove was pressed before it.
        assertEquals(List.of(entry("hostA", "0")), ExportOptions.nfsServer.hostsWithRootAccessVector);
    }
}
