/*
 * Opens the environment variables page of Notepad through SnapinPageFixture and checks that its
 * table has two rows, the second being PATH with separator ";". It then selects row 0, presses
 * Delete and saves. A fresh page reads the object back and must show one row, whose value is the
 * Notepad directory, which shows that the deletion reached the tree.
 */
package com.novell.application.zenworks.nal.snapins.application;

import static org.junit.jupiter.api.Assertions.*;
import static com.novell.application.zenworks.nal.snapins.application.SnapinPageFixture.*;



import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * An Application object page: the environment variables page of the tree stand-in's
 * Notepad object lists the variables of its stream attribute, and a deleted row stays deleted
 * once the page has saved.
 */
class EnvironmentVariablesSnapinTest {

    /**
     * Each call builds a new page, so a reopened page loads its rows from the tree instead of
     * reusing the first page's table.
     */
    private static EnvironmentVariablesSnapin open(NDSNamespaceImpl ns, ObjectEntry app) {
        return SnapinPageFixture.open(new EnvironmentVariablesSnapin(), ns, app);
    }

    @Test
    void theVariablesAreListedAndADeletionIsSaved() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry app = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Notepad.Applications.Org");

        EnvironmentVariablesSnapin page = open(ns, app);
        EnvironmentVariablesTable table = find(page.getPage(), EnvironmentVariablesTable.class);
        assertEquals(2, table.getRowCount());
        assertEquals("PATH", table.getNodeAt(1).getName());
        assertEquals(";", table.getNodeAt(1).getSepChar());

        // Row 0 is the selected row when Delete is pressed, so it is the row expected to be gone
        // after the save.
        table.getSelectionModel().setSelectionInterval(0, 0);
        button(page.getPage(), application.getString("ID_A_DELETE")).doClick();
        assertTrue(page.saveData());

        EnvironmentVariablesTable again = find(open(ns, app).getPage(), EnvironmentVariablesTable.class);
        assertEquals(1, again.getRowCount());
        assertEquals("C:\\Apps\\Notepad", again.getNodeAt(0).getValue());
    }
}
