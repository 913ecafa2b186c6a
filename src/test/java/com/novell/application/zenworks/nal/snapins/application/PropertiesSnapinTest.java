package com.novell.application.zenworks.nal.snapins.application;

import static org.junit.jupiter.api.Assertions.*;
import static com.novell.application.zenworks.nal.snapins.application.SnapinPageFixture.*;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.nal.common.ui.EditStringDlg;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.service.nds.tree.DsTree;

/**
 * The MSI Properties page of an Application object of distribution type 2: a property
 * added with the page's Add dialog, then changed with Modify and removed with Delete, each saved to
 * zenappPackageProperties and read back when the page opens again.
 */
class PropertiesSnapinTest {

    /** The page opened after the package page, which records the object's distribution type. */
    private static PropertiesSnapin open(NDSNamespaceImpl ns, ObjectEntry app) {
        assertFalse(new PackageInfoSnapin().initSnapin(info(ns, app)));
        return SnapinPageFixture.open(new PropertiesSnapin(), ns, app);
    }

    /** The values of zenappPackageProperties in the tree, as its data file writes them. */
    private static List<String> stored() {
        return DsTree.get().find("Installer.Applications.Org").attrsOf("zenappPackageProperties").stream()
                .map(DsTree::formatValue).collect(Collectors.toList());
    }

    /** A stored property: version 1, then the name and the value, each with its length and ending null. */
    private static String property(String name, String value) {
        return String.format("hex:01000000%02X000000%s00%02X000000%s00", name.length() + 1, hex(name), value.length() + 1, hex(value));
    }

    @Test
    void aPropertyIsAddedChangedAndRemoved() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry app = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Installer.Applications.Org");

        // the Add dialog is modal, so the button is pressed beside the test
        PropertiesSnapin page = open(ns, app);
        answer(() -> button(page.getPage(), application.getString("ADD")).doClick(),
                NewPropertiesDlg.class, application.getString("ID_OK"), "INSTALLDIR", "C:\\Apps");
        assertTrue(page.saveData());
        assertEquals(List.of(property("INSTALLDIR", "C:\\Apps")), stored());

        PropertiesSnapin modify = open(ns, app);
        find(modify.getPage(), PropertiesTable.class).getSelectionModel().setSelectionInterval(0, 0);
        answer(() -> button(modify.getPage(), application.getString("ID_A_MODIFY")).doClick(),
                EditStringDlg.class, NALCommonUI.getString("okKey"), "INSTALLDIR", "D:\\Apps");
        assertTrue(modify.saveData());
        assertEquals(List.of(property("INSTALLDIR", "D:\\Apps")), stored());

        PropertiesSnapin delete = open(ns, app);
        find(delete.getPage(), PropertiesTable.class).getSelectionModel().setSelectionInterval(0, 0);
        button(delete.getPage(), application.getString("ID_A_DELETE")).doClick();
        assertTrue(delete.saveData());
        assertEquals(List.of(), stored());
    }

    @Test
    void aPropertyAddedAfterSavingAnEmptyPageIsStored() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry app = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Installer.Applications.Org");

        PropertiesSnapin page = open(ns, app);
        assertTrue(page.saveData());
        answer(() -> button(page.getPage(), application.getString("ADD")).doClick(),
                NewPropertiesDlg.class, application.getString("ID_OK"), "INSTALLDIR", "C:\\Apps");
        assertTrue(page.saveData());
        assertEquals(List.of(property("INSTALLDIR", "C:\\Apps")), stored());

        // the object is left without the property, as the other case expects
        PropertiesSnapin clean = open(ns, app);
        find(clean.getPage(), PropertiesTable.class).getSelectionModel().setSelectionInterval(0, 0);
        button(clean.getPage(), application.getString("ID_A_DELETE")).doClick();
        assertTrue(clean.saveData());
    }
}
