/*
 * Logs in with a record that gives two connections and shows the connections dialog. A
 * right-button click on the second row is delivered straight to the table's own mouseClicked, on
 * the event thread, while no row is selected. The popup must show, and the static columnvalue must
 * hold the clicked row's first column.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.NFSAdminStandIn;

import nfsadminhost.NFSAdminServer;

/**
 * The gateway's connections, read from the file-services server stand-in with two connections
 * added: a right-click on a row opens the popup for that row. Runs under Xvfb.
 */
class LocksByConnectionTest {

    @Test
    void aRightClickBeforeAnySelectionOpensThePopupForTheClickedRow(@TempDir Path dir) throws Exception {
        // The value is two lines of tab-separated number and name, escaped for the properties
        // file, which gives connections 3 and 7.
        NFSAdminServer server = NFSAdminStandIn.login(dir, "record.10.14=3\\tCONN3\\n7\\tCONN7");

        LocksByConnection d = new LocksByConnection(null, "Locks", false);
        d.pack();
        d.setVisible(true);
        LocksByConnection.ConnInfo table = NFSAdminStandIn.find(d.getContentPane(), LocksByConnection.ConnInfo.class);
        assertEquals(2, table.getRowCount());
        // A selected row of -1 confirms that nothing is selected, so the click alone has to pick
        // the row.
        assertEquals(-1, table.getSelectedRow());
        // Row 1 is connection 7. The click point sits 5 pixels inside its first cell.
        Rectangle row = table.getCellRect(1, 0, true);
        // The event has popup trigger set to true and uses button 3, as a right click does.
        SwingUtilities.invokeAndWait(() -> table.mouseClicked(new MouseEvent(table, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, row.x + 5, row.y + 5, 1, true, MouseEvent.BUTTON3)));

        assertTrue(table.Pop.isVisible());
        assertEquals("7", LocksByConnection.columnvalue);
        d.dispose();
        NFSAdminMain.ad.logoutUser(true);
        server.close();
    }
}
