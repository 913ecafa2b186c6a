package com.novell.reporting.install;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ndscommon.ui.InstallDataModel;
import com.novell.admin.ndscommon.ui.InstallPage4;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.DefaultClassDefinition;
import com.novell.admin.ns.DefaultSchemaDefinition;
import com.novell.admin.ns.fs.nw.jndi.NWFSNamespaceImpl;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.widgets.NWizard;

/**
 * Installing reporting: finishing the install wizard with the reporting install snap-in
 * extends the chosen tree's schema with the Report Catalog class and its attributes, and the
 * results dialog reports the tree done; and the progress dialog of installing report catalogs
 * closes when the install ends. Runs under Xvfb.
 */
class ReportingInstallSnapinTest {

    @Test
    @Timeout(value = 20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void finishExtendsTheTreesSchemaWithTheReportCatalog(@TempDir File dir) throws Exception {
        // The schema change is written to a copy, so the stub file under stubs/ stays as it was
        // for other tests.
        File tree = new File(dir, "tree.txt");
        Files.copy(Paths.get("stubs/tree/tree.txt"), tree.toPath());
        System.setProperty("nds.tree.file", tree.getPath());
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry root = ns.getObjectEntry("TEST-TREE/");
        // Precondition: the class must be missing before finish, or the later check would prove
        // nothing.
        assertFalse(((DefaultSchemaDefinition) ns.getSchemaDefinition(root)).isClassDefined("Report Catalog"));

        JFrame frame = new JFrame();
        // Returns the frame for getShellFrame and false for boolean methods, so no primitive
        // return unboxes null, and null otherwise.
        Shell shell = (Shell) Proxy.newProxyInstance(Shell.class.getClassLoader(), new Class[] {Shell.class},
                (p, m, a) -> m.getName().equals("getShellFrame") ? frame : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
        ReportingInstallSnapin reporting = new ReportingInstallSnapin();
        // The type string the snap-in is initialized with for the install wizard.
        assertTrue(reporting.initSnapin(new InitSnapinInfo(shell, "Install Snapin Type")));
        InstallDataModel model = new InstallDataModel();
        model.setSnapins(new Snapin[] {reporting});
        model.setTrees(new ObjectEntry[] {root});
        // finish runs on the event thread through invokeLater, so the test thread stays free to
        // poll for the results dialog.
        SwingUtilities.invokeLater(() -> new InstallPage4(new NWizard(frame, "Install", null, true), shell, model).finish());

        Window results = null;
        // Polls every 50 ms with no limit of its own; the 20-second timeout ends the test if the
        // dialog never shows.
        while (results == null) {
            for (Window w : Window.getWindows())
                if (w instanceof ExtendSchemaResultsDlg && w.isShowing())
                    results = w;
            Thread.sleep(50);
        }
        // The results table is the component in the CENTER of the dialog content pane's
        // BorderLayout.
        JTable table = (JTable) ((BorderLayout) ((ExtendSchemaResultsDlg) results).getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER);
        assertEquals("TEST-TREE", table.getValueAt(0, 0));
        // The status column holds a message key, not translated text.
        assertEquals("schSuccessKey", table.getValueAt(0, 1));
        SwingUtilities.invokeAndWait(frame::dispose);

        // A new namespace reads the schema back from the copied file, so the check does not depend
        // on any state the finish left in ns.
        DefaultSchemaDefinition schema = (DefaultSchemaDefinition) new NDSNamespaceImpl().getSchemaDefinition(root);
        DefaultClassDefinition catalog = (DefaultClassDefinition) schema.getClassDefinition("Report Catalog");
        List<String> names = new ArrayList<>();
        for (AttributeDefinition d : catalog.getMandatoryAttributes())
            names.add(d.getName());
        for (AttributeDefinition d : catalog.getOptionalAttributes())
            names.add(d.getName());
        // The class's mandatory and optional attributes are both searched. On failure the message
        // lists the names that were found.
        assertTrue(names.containsAll(List.of("Report Catalog Directory", "Report Data Source", "Report Context")), names.toString());
    }

    @Test
    @Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void theInstallProgressDialogClosesWhenTheInstallEnds(@TempDir File dir) throws Exception {
        // The ZEN product folder exists but holds no catalogs, so the install has nothing to copy
        // and ends quickly.
        new File(dir, "Reporting/Canned/ZEN").mkdirs(); // a product without catalogs: nothing to copy
        // setProperty returns the previous value, which the finally below puts back, or clears if
        // there was none.
        String before = System.setProperty("consoleone.app.dir", dir.getPath());
        try {
            ObjectEntry org = new ObjectEntry("Org", new ObjectType("Organization", new NDSNamespaceImpl()));
            ObjectEntry volume = new ObjectEntry("SYS", new ObjectType("Volume", new NWFSNamespaceImpl()));
            JFrame frame = new JFrame();
            Shell shell = (Shell) Proxy.newProxyInstance(Shell.class.getClassLoader(), new Class[] {Shell.class},
                    (p, m, a) -> m.getName().equals("getShellFrame") ? frame : null);
            // The test passes only if none of the ten startInstall calls hangs within the
            // 30-second timeout.
            for (int i = 0; i < 10; i++) // off the event thread the install may end before the dialog shows
                new InstallProgressDlg(shell, org, new Object[] {"Sales"}, volume, volume).startInstall();
            SwingUtilities.invokeAndWait(frame::dispose);
        } finally {
            if (before == null) System.clearProperty("consoleone.app.dir");
            else System.setProperty("consoleone.app.dir", before);
        }
    }
}
