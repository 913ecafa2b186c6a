/*
 * Drives ZENLicensing against the directory tree from DsTree.get(), shared by all cases. Each case
 * extends the schema if needed, logs in as Admin.Org and plants or edits a ZENWorksLicenses object
 * whose ZFSLicenseInfo holds an encoded install time some days back. Before a check the static
 * license cache is replaced by an empty HashFile, and every case deletes the license object in
 * finally so the next one starts without it. The dialog cases run a background thread that records
 * the evaluation dialog's labels and presses OK.
 */
package com.novell.zenworks.licensing;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.NonGuiShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.service.nds.NdsOctetString;
import com.novell.service.nds.tree.DsTree;

/**
 * The evaluation check over the tree stand-in (stubs/tree/tree.txt): no license object, an
 * evaluation started by recording its date, its last day and the day it has run out, and the
 * dialog it shows. The license cache is a new file for each case.
 */
public class ZENLicensingTest {

    @Test
    void refusesWithoutLicenseObjectAndAfterTheEvaluationPeriod() throws Exception {
        // The tree is shared across cases, which is why each one removes its license object in
        // finally.
        DsTree tree = DsTree.get();
        extendSchema(tree);
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry admin = ns.getObjectEntry("TEST-TREE/Admin.Org");

        // no ZENWorksLicenses object in the tree: a configuration error, refused
        freshCache();
        assertTrue(ZENLicensing.getLicenseInfo(admin, ZENLicensing.ZFS).configError);
        // A new cache again, so this check does not reuse what the previous call cached.
        freshCache();
        assertFalse(ZENLicensing.checkLicensingFromC1WithNag(null, admin, ZENLicensing.ZFS, false));

        // One day in milliseconds.
        long day = 86400000L;
        // the evaluation starts: its date is recorded in the license object under the tree root
        assertTrue(ZENLicensing.saveEvaluationInstallDate(admin, ZENLicensing.ZFS));
        DsTree.Entry lic = tree.find(tree.root(), "ZENWorksLicenses");
        try {
            // day 89 of the evaluation: allowed
            tree.modify("Admin.Org", lic, List.of(new DsTree.Mod(DsTree.Mod.REPLACE, "ZFSLicenseInfo",
                    List.of(stamp(System.currentTimeMillis() - 89 * day)))));
            freshCache();
            ZENLicenseInfo info = ZENLicensing.getLicenseInfo(admin, ZENLicensing.ZFS);
            assertFalse(info.isLicensed || info.configError);
            // A stamp 89 days back counts as 89 days since install.
            assertEquals(89, info.numberOfDaysSinceEvalInstall);
            assertTrue(ZENLicensing.checkLicensingFromC1WithNag(null, admin, ZENLicensing.ZFS, false));

            // day 90: the evaluation has run out
            tree.modify("Admin.Org", lic, List.of(new DsTree.Mod(DsTree.Mod.REPLACE, "ZFSLicenseInfo",
                    List.of(stamp(System.currentTimeMillis() - 90 * day)))));
            freshCache();
            // A stamp exactly 90 days back is already refused, so day 89 is the last allowed day.
            assertFalse(ZENLicensing.checkLicensingFromC1WithNag(null, admin, ZENLicensing.ZFS, false));
            assertFalse(ZENLicensing.validateActivationCode("0000-0000", ZENLicensing.ZFS));
        } finally {
            // Runs even when an assertion fails, so later cases never find this object.
            tree.delete("Admin.Org", lic);
        }
    }

    @Test
    void showsTheEvaluationDialogForAnExpiredEvaluation() throws Exception {
        // Skipped without a display, since the dialog must really show.
        assumeFalse(GraphicsEnvironment.isHeadless());
        DsTree tree = DsTree.get();
        extendSchema(tree);
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry admin = ns.getObjectEntry("TEST-TREE/Admin.Org");
        // Stamped 100 days back, well past the last allowed day.
        DsTree.Entry lic = tree.create("Admin.Org", tree.root(), "ZENWorksLicenses", "ZENWorksLicenses",
                Map.of("ZFSLicenseInfo", List.of(stamp(System.currentTimeMillis() - 100 * 86400000L))));
        List<String> shown = new ArrayList<>();
        Thread closer = closer(shown);
        try {
            freshCache();
            closer.start();
            // With a shell and true as the last argument the check shows the dialog; it still
            // refuses.
            assertFalse(ZENLicensing.checkLicensingFromC1WithNag(NonGuiShell.getInstance(), admin, ZENLicensing.ZFS, true));
            assertTrue(shown.contains(Licensing.getString("ID_EVAL_VERSION_EXPIRED")), shown.toString());
        } finally {
            closer.interrupt();
            tree.delete("Admin.Org", lic);
        }
    }

    @Test
    void showsTheEvaluationDialogOncePerDayForATreeWithNoActivation() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        DsTree tree = DsTree.get();
        extendSchema(tree);
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry admin = ns.getObjectEntry("TEST-TREE/Admin.Org");
        DsTree.Entry lic = tree.create("Admin.Org", tree.root(), "ZENWorksLicenses", "ZENWorksLicenses",
                Map.of("ZFSLicenseInfo", List.of(stamp(System.currentTimeMillis() - 10 * 86400000L))));
        List<String> shown = new ArrayList<>();
        Thread closer = closer(shown);
        try {
            freshCache();
            closer.start();
            // day 10 of the evaluation: the days count shows and the console may be used
            assertTrue(ZENLicensing.checkLicensingFromC1WithNag(NonGuiShell.getInstance(), admin, ZENLicensing.ZFS, true));
            // Waits until the closer has recorded the dialog or given up after 200 polls of 50 ms.
            closer.join();
            // For a stamp 10 days back the dialog's text carries 11.
            String days = Licensing.getString("ID_EVAL_VERSION_DAYS_PRE") + 11 + Licensing.getString("ID_EVAL_VERSION_DAYS_POST");
            assertTrue(shown.contains(days), shown.toString());
            // nagged today: no dialog until tomorrow
            shown.clear();
            closer = closer(shown);
            closer.start();
            assertTrue(ZENLicensing.checkLicensingFromC1WithNag(NonGuiShell.getInstance(), admin, ZENLicensing.ZFS, true));
            assertEquals(List.of(), shown);
        } finally {
            // Stops a closer still polling; its sleep returns once interrupted.
            closer.interrupt();
            tree.delete("Admin.Org", lic);
        }
    }

    /** Reads the texts of the evaluation dialog when it shows and presses its OK button. */
    private static Thread closer(List<String> shown) {
        return new Thread(() -> {
            // Stops once any text is recorded, or after 200 polls of 50 ms, about 10 s.
            for (int i = 0; i < 200 && shown.isEmpty(); i++) {
                for (Window w : Window.getWindows())
                    if (w instanceof EvaluationVersionDlg && w.isShowing()) {
                        texts(w, shown);
                        for (JButton b : buttons(w, new ArrayList<>()))
                            if (b.getText().equals(Licensing.getString("ID_OK").replace("&", "")))
                                SwingUtilities.invokeLater(b::doClick);
                    }
                try { Thread.sleep(50); } catch (InterruptedException e) { return; }
            }
        });
    }

    /**
     * Collects every JLabel text depth-first, including labels in nested panels.
     */
    private static void texts(Container c, List<String> out) {
        for (Component k : c.getComponents()) {
            if (k instanceof JLabel) out.add(((JLabel) k).getText());
            if (k instanceof Container) texts((Container) k, out);
        }
    }

    private static List<JButton> buttons(Container c, List<JButton> out) {
        for (Component k : c.getComponents()) {
            if (k instanceof JButton) out.add((JButton) k);
            if (k instanceof Container) buttons((Container) k, out);
        }
        return out;
    }

    /** The schema as the server-management installer extends it (before any namespace reads it). */
    public static void extendSchema(DsTree tree) throws Exception {
        // Each definition is made only if absent, so every case can call this and only the first
        // call changes the schema.
        if (tree.attrDef("ZFSLicenseInfo") == null)
            tree.defineAttribute("Admin.Org", "ZFSLicenseInfo", 9, 1, 0, 0);
        if (tree.classDef("ZENWorksLicenses") == null)
            tree.defineClass("Admin.Org", "ZENWorksLicenses", 0, List.of("Top"), List.of("Tree Root"),
                    List.of("CN"), List.of("CN"), List.of("ZFSLicenseInfo"));
        if (tree.classDef("zenzfsZFSPolicy") == null)
            tree.defineClass("Admin.Org", "zenzfsZFSPolicy", 0, List.of("Top"), List.of("zenServerPackage"),
                    List.of("CN"), List.of("CN"), List.of("zenzfsWorkingDirectory", "zenzfsMaxDatabaseDays",
                            "zenzfsPolicyFlags", "zenconConsolePrompt"));
    }

    /**
     * Encodes "DATE" followed by the time in milliseconds with base64's encode, and stores its
     * characters one byte each.
     */
    private static NdsOctetString stamp(long time) {
        return new NdsOctetString(new base64().encode("DATE" + time).getBytes(StandardCharsets.ISO_8859_1));
    }

    private static void freshCache() throws Exception {
        // createTempFile reserves a unique name; deleting it lets HashFile start with no file, and
        // deleteOnExit removes anything it writes.
        File f = File.createTempFile("licenses", ".read");
        f.delete();
        f.deleteOnExit();
        // Static, so every later ZENLicensing call uses this empty cache until it is replaced.
        ZENLicensing.productLicensesHashTable = new HashFile(f, 10);
    }
}
