/*
 * Builds the page outside a console. The tree file is copied with zeninvDisableScans added to the
 * class's attribute list and defined, the test logs in to the namespace, and the service object is
 * wrapped in an InitSnapinInfo. A single dynamic proxy serves as both the shell and the property
 * book. An anonymous AdminPageSnapin creates the page in initSnapin. The test finds the scan
 * checkbox by its text, clicks it, saves, and reads the attribute back from DsTree.
 */
package com.novell.zenworks.desktop.inventory.snapins;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.service.nds.tree.DsTree;

/**
 * The Inventory Service object's page on the tree stand-in's inventory service: it
 * opens with its controls, and a changed scan switch is saved to the object.
 */
class InventoryServiceObjectPolicyPageTest {
    @TempDir
    static File dir;

    @Test
    void savesAScanSwitchToTheServiceObject() throws Exception {
        // the tree stand-in's inventory service, its class given the page's scan switch
        Path tree = new File(dir, "tree.txt").toPath();
        // Adds zeninvDisableScans after zeninvRollUpLog in the attribute list and appends its
        // definition; the property is set before the namespace object is created.
        Files.writeString(tree, Files.readString(Path.of("stubs/tree/tree.txt")).replace("zeninvDictionaryPath, zeninvRollUpLog",
                "zeninvDictionaryPath, zeninvRollUpLog, zeninvDisableScans") + "\nattribute: zeninvDisableScans\n  syntax: 7\n  flags: 1\n");
        System.setProperty("nds.tree.file", tree.toString());
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry service = ns.getObjectEntry("TEST-TREE/InventoryService_SRV1.Servers.Org");
        // One proxy answers both interfaces: getComponent gives a new JPanel, methods returning
        // boolean give false, those returning int give 0, and all others give null.
        Object shell = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Shell.class, PropertyBook.class},
                (p, m, a) -> m.getName().equals("getComponent") ? new javax.swing.JPanel()
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null);
        InitSnapinInfo info = new InitSnapinInfo((Shell) shell, Shell.SNAPIN_PAGE,
                new PageSnapinContext((PropertyBook) shell, new DefaultObjectEntryCollection(service)));
        // The page is built only after super.initSnapin returns true; it receives nsObj and is
        // kept in thePanel.
        AdminPageSnapin snapin = new AdminPageSnapin() { // the page in its snap-in, as a page snap-in builds it
            public boolean initSnapin(InitSnapinInfo i) {
                if (!super.initSnapin(i)) return false;
                thePanel = new InventoryServiceObjectPolicyPage(i, this, nsObj);
                return true;
            }
        };
        assertTrue(snapin.initSnapin(info));
        snapin.setActive(true);
        List<JCheckBox> boxes = new ArrayList<>();
        all((Container) snapin.getPage(), boxes);
        // get throws if no checkbox carries the text FULL_SCAN_CHK1.
        JCheckBox scans = boxes.stream().filter(b -> b.getText().equals("FULL_SCAN_CHK1")).findFirst().get();
        assertTrue(scans.isSelected()); // scans on while the object holds no switch
        scans.doClick();
        // saveData runs only when canSave returns true.
        assertTrue(snapin.canSave() && snapin.saveData());
        DsTree stored = DsTree.get();
        // Reads the stored attribute as Admin.Org and expects its first value, formatted, to be
        // "true".
        assertEquals("true", DsTree.formatValue(stored.read("Admin.Org", stored.find("InventoryService_SRV1.Servers.Org"), "zeninvDisableScans").get(0)));
    }

    /**
     * Gathers every JCheckBox at any depth; a checkbox is itself a Container, so its children are
     * searched too.
     */
    private static void all(Container c, List<JCheckBox> found) {
        for (Component k : c.getComponents()) {
            if (k instanceof JCheckBox) found.add((JCheckBox) k);
            if (k instanceof Container) all((Container) k, found);
        }
    }
}
