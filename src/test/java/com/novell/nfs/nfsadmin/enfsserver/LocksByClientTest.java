package com.novell.nfs.nfsadmin.enfsserver;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;

import org.junit.jupiter.api.Test;

import com.novell.nfs.nfsadmin.TableSorter;

/** The file locks of a client: Remove takes away the row selected in the sorted table. Runs under Xvfb. */
class LocksByClientTest {

    @Test
    void removeAfterSortingDropsTheSelectedRow() {
        LocksByClient d = new LocksByClient(null, "Locks", false);
        ((TableSorter) d.table.getModel()).sortByColumn(0, true);
        assertEquals("one", d.table.getValueAt(0, 0));
        d.table.setRowSelectionInterval(0, 0);
        d.actionPerformed(new ActionEvent(d, ActionEvent.ACTION_PERFORMED, "Remove"));

        assertEquals(1, d.model.getRowCount());
        assertEquals("two", d.model.getValueAt(0, 0));
        d.dispose();
    }
}
