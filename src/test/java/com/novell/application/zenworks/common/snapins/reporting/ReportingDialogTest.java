/*
 * Exercises the reporting dialog end to end: the tree file gets a location policy linked from
 * TED.Org, three actions are written into an in-memory H2 log through DB, and a non-GUI shell is
 * started with a single registrar. The menu snap-in is initialised on the distribution's entry,
 * its first item opens the dialog, the Subscriber Detail node is selected, RUN is clicked and the
 * result window's table is checked. The static helpers useTree, shell, showing, find and all, and
 * the VALUES array, are reused by ServerPolicyReportsTest. The system properties nds.tree.file and
 * zfslog.h2.url and the shell instance are process-wide, so the finally block disposes every
 * window and shuts the shell down.
 */
package com.novell.application.zenworks.common.snapins.reporting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NonGuiShell;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.zenworks.services.ndsutils.DBConfig;
import com.novell.application.zenworks.ted.admin.ndssnapins.ReportingMenuSnapin;
import com.novell.application.zenworks.ted.admin.ndssnapins.SubscriberDetailReport;
import com.novell.application.zenworks.teddb.DB;

/**
 * The TED reports: in the shell with the TED registrar, the reporting menu of a
 * distribution opens the reports registered for it, finds the TED log database through the
 * database location policy in effect for the distribution, and runs the Subscriber Detail report
 * over it: the viewer gets the subscriber's actions of the distribution. Runs under Xvfb.
 */
class ReportingDialogTest {

    /**
     * The timeout fails the test if a dialog or Swing call blocks, rather than hanging the build.
     */
    @Test
    @Timeout(60)
    void aDistributionsSubscriberDetailReportShowsItsSubscriberActions(@TempDir File dir) throws Exception {
        // the tree stand-in with a database location policy in effect for TED.Org, naming the log database
        String tree = new String(Files.readAllBytes(Paths.get("stubs/tree/tree.txt")), "UTF-8").replace(
                "object: TED.Org\n  class: Organizational Unit\n", "object: TED.Org\n  class: Organizational Unit\n  zenpolPolicy: 0 | TEDLocation.TED.Org |\n");
        // The third argument adds the location package and its database location policy, which
        // names TEDLog.TED.Org; the fourth makes useTree write that database object.
        useTree(dir, tree, "\nobject: TEDLocation.TED.Org\n  class: zenServiceLocationPackage\n"
                + "\nobject: Database.TEDLocation.TED.Org\n  class: zenlocDatabaseLocationPolicy\n  zenpolServiceLocationType: 1\n"
                + "  zenlocZFSDatabaseObject: TEDLog.TED.Org\n", "TEDLog.TED.Org");

        // the TED log, written by the Distributor's log writer: a distribution received and
        // extracted by the subscriber, the extract failed
        System.setProperty("zfslog.h2.url", "jdbc:h2:mem:tedlog;DB_CLOSE_DELAY=-1");
        // The driver, port and user match the JDBC values that useTree writes onto the database
        // object (VALUES[0], VALUES[4], VALUES[5]).
        DBConfig log = new DBConfig();
        log.m_szJDBCDriver = VALUES[0];
        log.m_szURL = "jdbc:sybase:Tds:127.0.0.1:2638";
        log.m_szUserName = "dba";
        log.m_szPassword = "sql";
        DB db = new DB(log);
        db.open();
        // The schema must be extended before any action can be added.
        assertTrue(db.extendDatabaseSchema());
        // All three actions name the same distribution and version 3, so they belong to one report
        // run.
        db.addCreateAction("TestDistribution.TED.Org", 3, false, false, "Distributor.TED.Org", "/127.0.0.1", "");
        db.addReceiveAction("TestDistribution.TED.Org", 3, "Subscriber.TED.Org", "/127.0.0.2", "", "Channel.TED.Org", 'S', "");
        // This extract action carries the message "disk full" that the last assertion looks for.
        db.addExtractAction("TestDistribution.TED.Org", 3, "Subscriber.TED.Org", 'F', "disk full");
        db.close();

        NonGuiShell shell = shell(dir, "com/novell/application/zenworks/ted/admin/registration/TEDRegistrator.class");
        try {
            NDSNamespaceImpl ns = new NDSNamespaceImpl();
            ns.authenticate("Admin.Org", "TEST-TREE", "novell");
            ReportingMenuSnapin menu = new ReportingMenuSnapin();
            // The menu context holds one object entry: the distribution, looked up under the
            // tree's root entry "TEST-TREE/".
            assertTrue(menu.initSnapin(new InitSnapinInfo(shell, Shell.SNAPIN_MENU, new MenuSnapinContext(new DefaultObjectEntryCollection(
                    ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "TestDistribution.TED.Org"))))));
            // Clicking on the event thread and waiting means the dialog is already showing when it
            // is looked up below.
            SwingUtilities.invokeAndWait(() -> menu.getMenuItems()[0].doClick());

            ReportingDialog dialog = (ReportingDialog) showing(ReportingDialog.class);
            JTree reports = find(dialog, JTree.class, t -> true);
            DefaultMutableTreeNode catalogs = (DefaultMutableTreeNode) reports.getModel().getRoot();
            assertEquals(1, catalogs.getChildCount()); // one catalog, the four reports of a distribution
            assertEquals(4, catalogs.getFirstChild().getChildCount());
            // getRowCount counts only visible rows, so the report node must be shown in the
            // expanded tree to be found; if several rows matched, the last one would stay
            // selected.
            for (int row = 0; row < reports.getRowCount(); row++)
                if (((DefaultMutableTreeNode) reports.getPathForRow(row).getLastPathComponent()).getUserObject() instanceof SubscriberDetailReport) {
                    int chosen = row;
                    SwingUtilities.invokeAndWait(() -> reports.setSelectionRow(chosen));
                }
            // The button is picked by its action command, not its label.
            SwingUtilities.invokeAndWait(() -> find(dialog, AbstractButton.class, b -> "RUN".equals(b.getActionCommand())).doClick());

            JTable rows = find(showing(ReportingDialog.ResultWindow.class), JTable.class, t -> true);
            assertEquals(2, rows.getRowCount()); // received and extracted; the creation is the distributor's
            assertEquals("Subscriber.TED.Org", rows.getValueAt(0, 0));
            // The order of the two rows is not fixed, so either row may hold the failure message
            // in column 6.
            assertTrue("disk full".equals(rows.getValueAt(0, 6)) || "disk full".equals(rows.getValueAt(1, 6)));
        } finally {
            // Leftover windows would be found by showing() in a later test, so every window is
            // disposed on the event thread.
            for (Window w : Window.getWindows())
                SwingUtilities.invokeAndWait(w::dispose);
            shell.shutdownNonGuiShell();
        }
    }

    /**
     * JDBC and VALUES are parallel: JDBC[i] is an attribute name and VALUES[i] its value on the
     * database object, e.g. zendbJDBCPort gets "2638".
     */
    static final String[] JDBC = {"zendbJDBCDriver", "zendbJDBCProtocol", "zendbJDBCSubProtocol", "zendbJDBCSubName", "zendbJDBCPort", "zendbUser", "zendbPassword"};
    static final String[] VALUES = {"com.sybase.jdbc2.jdbc.SybDriver", "jdbc:", "sybase:", "Tds:", "2638", "dba", "sql"};

    /** The tree stand-in on the tree data given, with the database classes, the objects given and the database object named. */
    static void useTree(File dir, String tree, String objects, String database) throws Exception {
        // The result is written as tree + schema + objects + database object, so the objects
        // passed in and the database object come after the attribute and class definitions built
        // here.
        StringBuilder schema = new StringBuilder("\nattribute: zenlocZFSDatabaseObject\n  syntax: 1\n");
        StringBuilder object = new StringBuilder("\nobject: " + database + "\n  class: zendbDatabase\n  Network Address: 1 | 7F000001\n");
        // Each JDBC attribute is declared with syntax 9 and flags 1 and is also set on the
        // database object.
        for (int i = 0; i < JDBC.length; i++) {
            schema.append("attribute: ").append(JDBC[i]).append("\n  syntax: 9\n  flags: 1\n");
            object.append("  ").append(JDBC[i]).append(": ").append(VALUES[i]).append('\n');
        }
        // The policy class may only sit in a zenServiceLocationPackage and the database class in
        // an Organizational Unit, which is where the callers' objects are placed.
        schema.append("class: zenlocDatabaseLocationPolicy\n  flags: 2\n  super: Top\n  containment: zenServiceLocationPackage\n  naming: CN\n")
                .append("  mandatory: CN\n  optional: zenlocZFSDatabaseObject, zenpolServiceLocationType\n")
                .append("class: zendbDatabase\n  flags: 2\n  super: Top\n  containment: Organizational Unit\n  naming: CN\n  mandatory: CN\n")
                .append("  optional: Network Address, ").append(String.join(", ", JDBC)).append('\n');
        File treeFile = new File(dir, "tree.txt");
        Files.write(treeFile.toPath(), (tree + schema + objects + object).getBytes("UTF-8"));
        System.setProperty("nds.tree.file", treeFile.getPath());
    }

    /** The shell with the snap-ins of the registrars named (class files). */
    static NonGuiShell shell(File dir, String... registrars) throws Exception {
        // The manifest turns auto-registration off and lists one section per registrar class file,
        // each marked as a registrar, so only the named registrars load.
        File meta = new File(dir, "snapins/META-INF");
        meta.mkdirs();
        StringBuilder manifest = new StringBuilder("Snapin-Collection-AutoRegister: false\n");
        for (String registrar : registrars)
            manifest.append("\nName: ").append(registrar).append("\nSnapin-Registrar: true\n");
        Files.write(new File(meta, "MANIFEST.MF").toPath(), manifest.toString().getBytes("UTF-8"));
        // The shell is taken from getInstance rather than built new, so each test shuts it down
        // when done.
        NonGuiShell shell = NonGuiShell.getInstance();
        shell.initializeNonGuiShell(new String[] {"-systemout", "-snapinpath", dir.getPath(), "-prefdir", dir.getPath()});
        return shell;
    }

    static Window showing(Class<?> type) {
        // get() throws NoSuchElementException when no window of the type is showing, which fails
        // the test at this step.
        return Arrays.stream(Window.getWindows()).filter(w -> type.isInstance(w) && w.isShowing()).findFirst().get();
    }

    /** The first component of the type in the window, the window included. */
    static <T> T find(Component c, Class<T> type, Predicate<T> test) {
        return all(c).filter(type::isInstance).map(type::cast).filter(test).findFirst().get();
    }

    static Stream<Component> all(Component c) {
        // Yields the component first and then, depth first, every descendant of a Container, so
        // find returns the first match in that order.
        return Stream.concat(Stream.of(c), c instanceof Container ? Arrays.stream(((Container) c).getComponents()).flatMap(ReportingDialogTest::all) : Stream.empty());
    }
}
