package com.novell.application.zenworks.nal.snapins.application;

import static org.junit.jupiter.api.Assertions.*;
import static com.novell.application.zenworks.nal.snapins.application.SnapinPageFixture.*;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.common.admin.util.CAttribCreator;

/**
 * The system requirements page of an Application object: it opens (its processor list
 * names every processor it reads) and a memory requirement added through the page's dialog is
 * saved to App:Inventory and listed when the page opens again.
 */
class SystemRequirementsAvailabilitySnapinTest {

    @Test
    void anAddedMemoryRequirementIsSaved() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry app = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Notepad.Applications.Org");

        SystemRequirementsAvailabilitySnapin page = open(new SystemRequirementsAvailabilitySnapin(), ns, app);
        // the Add > Memory command opens its dialog modally, so it runs beside the test; the
        // amount is typed and Enter pressed (OK is enabled as keys are released)
        Thread add = new Thread(() -> ((ActionListener) page.getPage()).actionPerformed(new ActionEvent(page, 0, "MEM")));
        add.start();
        SystemReqMemDlg dlg = showing(SystemReqMemDlg.class);
        assertNotNull(dlg);
        SwingUtilities.invokeAndWait(() -> {
            JTextField amount = find(dlg, JTextField.class);
            amount.setText("64");
            amount.dispatchEvent(new KeyEvent(amount, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
        add.join(10000);
        assertTrue(page.saveData());

        SystemReqTable table = find(open(new SystemRequirementsAvailabilitySnapin(), ns, app).getPage(), SystemReqTable.class);
        assertEquals(1, table.getRowCount());
        assertEquals(application.getString("ID_Ram"), table.getNodeAt(0).getSubject());
        assertEquals("64", table.getNodeAt(0).getValue());
    }

    @Test
    void aStoredInventoryProcessorIsListedAsItsProcessor() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry apps = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Applications.Org");
        ObjectEntry viewer = ns.createObjectEntry(apps, "Viewer", "App:Application");
        Vector<Object> attrs = new Vector<>();
        attrs.add(new NDSObjectAttribute(ns.getAttributeDefinition(viewer, "CN"),
                new ValueComponent[] {NDSSyntax.SYN_CI_STRING.createValueComponent("Viewer")}));
        ns.create(ns.createNSObject(viewer, attrs));
        viewer = ns.getObjectEntry(apps, "Viewer");
        // the stream's stamp, then one inventory processor entry (type 15, 16 bytes) for code 3
        NSObject details = ns.getDetails(viewer);
        CAttribCreator.createSTREAM(details, "App:Inventory",
                new byte[] {'C', 'M', 'F', 1, 15, 0, 0, 0, 0, 0, 0, 0, 16, 0, 0, 0, 3, 0, 0, 0}, null);
        ns.update(details);

        SystemReqTable table = find(open(new SystemRequirementsAvailabilitySnapin(), ns, viewer).getPage(), SystemReqTable.class);
        assertEquals(1, table.getRowCount());
        assertEquals(application.getString("ID_Pentium"), table.getNodeAt(0).getValue());
        ns.delete(viewer);
    }
}
