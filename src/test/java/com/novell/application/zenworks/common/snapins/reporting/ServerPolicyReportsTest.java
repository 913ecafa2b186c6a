/*
 * Builds the same setup as ReportingDialogTest through its helpers, but the log is filled through
 * ZFSDBLog with one server, one policy and two actions of that policy. The shell loads both the
 * TED and the policy registrars; os.name is swapped only while the shell initialises. The
 * reporting menu is obtained from the shell's snap-ins registered for zendbDatabase, opened on the
 * log database object, and the Failed Policies report is run. The result table must hold just the
 * failed action.
 */
package com.novell.application.zenworks.common.snapins.reporting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NonGuiShell;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.servman.admin.ndssnapins.classes.reports.FailedPolicyReport;
import com.novell.application.zenworks.services.database.ZFSDBLog;
import com.novell.application.zenworks.ted.admin.ndssnapins.ReportingMenuSnapin;

/**
 * The server policy reports: in the shell with the TED and server policy registrars,
 * the reporting menu of the log database object lists the six server reports beside TED's four,
 * and the Failed Policies report, over today's date range, shows the failed policy action the
 * facilitator's log writer wrote, not the applied one. Runs under Xvfb.
 */
class ServerPolicyReportsTest {

    @Test
    @Timeout(60)
    void theLogDatabasesFailedPoliciesReportShowsTodaysFailure(@TempDir File dir) throws Exception {
        // No extra objects are added; the database object is named ZFSLog.Servers.Org.
        ReportingDialogTest.useTree(dir, new String(Files.readAllBytes(Paths.get("stubs/tree/tree.txt")), "UTF-8"), "", "ZFSLog.Servers.Org");
        System.setProperty("zfslog.h2.url", "jdbc:h2:mem:zfsreports;DB_CLOSE_DELAY=-1");
        // The driver and user match the values useTree writes onto the database object.
        ZFSDBLog.init(ReportingDialogTest.VALUES[0], "jdbc:sybase:Tds:127.0.0.1:2638?SERVICENAME=ZFSLOG&JCONNECT_VERSION=4", "dba", "sql");
        int server = ZFSDBLog.addServer("SRV2", ".SRV2.Servers.Org", "NetWare", "5.10", "TEST-TREE", new String[] {"127.0.0.1"});
        ZFSDBLog.addPolicy("TextFile.ServerPolicies.Org", "ServerPolicies.Org", "zenzfsTextFilePolicy", "TEST-TREE");
        // The policy ID is looked up by DN and tree after adding, and is passed with the server ID
        // from addServer to each action.
        int policy = ZFSDBLog.getPolicyID("TextFile.ServerPolicies.Org", "TEST-TREE");
        // This action's message is the one the report must show; the second action, with a
        // different status argument, must not appear.
        ZFSDBLog.addPolicyAction(policy, server, "motd.txt not found", -1, 102);
        ZFSDBLog.addPolicyAction(policy, server, "edited motd.txt", 0, 103);
        // The connection is closed before the shell opens the database for the report.
        ZFSDBLog.closeConnection();

        String os = System.getProperty("os.name");
        System.setProperty("os.name", "Windows NT"); // the policy registrar registers on Windows hosts only
        // Declared outside the try so the second try's finally can shut the shell down; if shell()
        // throws, the test fails before that second try is entered.
        NonGuiShell shell;
        try {
            shell = ReportingDialogTest.shell(dir, "com/novell/application/zenworks/ted/admin/registration/TEDRegistrator.class",
                    "com/novell/application/servman/admin/ndssnapins/registration/PolicyRegistrator.class");
        } finally {
            System.setProperty("os.name", os);
        }
        try {
            NDSNamespaceImpl ns = new NDSNamespaceImpl();
            ns.authenticate("Admin.Org", "TEST-TREE", "novell");
            // Unlike ReportingDialogTest, the menu snap-in comes from the shell's registrations
            // for the zendbDatabase class in the NDS namespace, which shows the registrars
            // registered it there.
            ReportingMenuSnapin menu = (ReportingMenuSnapin) shell.getSnapins(new NamespaceTypeScope(Shell.SNAPIN_MENU, NDSNamespace.name, "zendbDatabase"))
                    .stream().filter(ReportingMenuSnapin.class::isInstance).findFirst().get();
            assertTrue(menu.initSnapin(new InitSnapinInfo(shell, Shell.SNAPIN_MENU, new MenuSnapinContext(new DefaultObjectEntryCollection(
                    ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "ZFSLog.Servers.Org"))))));
            SwingUtilities.invokeAndWait(() -> menu.getMenuItems()[0].doClick());

            ReportingDialog dialog = (ReportingDialog) ReportingDialogTest.showing(ReportingDialog.class);
            JTree reports = ReportingDialogTest.find(dialog, JTree.class, t -> true);
            DefaultMutableTreeNode catalogs = (DefaultMutableTreeNode) reports.getModel().getRoot();
            // The leaf count spans every catalog: six server reports plus TED's four give 10.
            assertEquals(10, catalogs.getLeafCount());
            for (int row = 0; row < reports.getRowCount(); row++)
                if (((DefaultMutableTreeNode) reports.getPathForRow(row).getLastPathComponent()).getUserObject() instanceof FailedPolicyReport) {
                    int chosen = row;
                    SwingUtilities.invokeAndWait(() -> reports.setSelectionRow(chosen));
                }
            SwingUtilities.invokeAndWait(() -> ReportingDialogTest.find(dialog, AbstractButton.class, b -> "RUN".equals(b.getActionCommand())).doClick());

            JTable rows = ReportingDialogTest.find(ReportingDialogTest.showing(ReportingDialog.ResultWindow.class), JTable.class, t -> true);
            // A single row means the applied action was left out.
            assertEquals(1, rows.getRowCount());
            assertEquals("SRV2", rows.getValueAt(0, 0));
            assertEquals("motd.txt not found", rows.getValueAt(0, 4));
        } finally {
            for (Window w : Window.getWindows())
                SwingUtilities.invokeAndWait(w::dispose);
            shell.shutdownNonGuiShell();
        }
    }
}
