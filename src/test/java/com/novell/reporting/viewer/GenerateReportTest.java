package com.novell.reporting.viewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.shell.Registry;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NonGuiShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.reporting.catalog.QuerySelectionPanel;
import com.novell.reporting.catalog.ReportSelectionPanel;
import com.novell.reporting.common.Helper;

/**
 * Reporting (job S22): in the shell with the directory snap-ins' registrar, the popup menu of a
 * Report Catalog generates a report: the run-time query dialog lists the catalog's forms and the
 * named queries of its catalog file, and the viewer shows the rows of the chosen form that the
 * chosen query selects. The catalog directory is named as the snap-ins name it, //SERVER/VOLUME/path:
 * on this system that is /SERVER/VOLUME/path, so the volume here is a folder of /tmp on a server
 * named tmp. Runs under Xvfb.
 */
class GenerateReportTest {

    static File volume;
    static File catalog;
    static Connection db;
    static NonGuiShell shell;
    static ObjectEntry sales;

    @BeforeAll
    static void catalogAndShell() throws Exception {
        volume = Files.createTempDirectory(Paths.get("/tmp"), "rptvol").toFile();
        catalog = new File(volume, "Sales");
        new File(catalog, "temp").mkdirs();
        new File(catalog, "Orders").mkdirs();
        Files.write(new File(catalog, "Sales.cat").toPath(), ("name=Sales\ndriver=org.h2.Driver\nurl=jdbc:h2:mem:sales;DB_CLOSE_DELAY=-1\n"
                + "user=sa\nquery.Large=AMOUNT > 100\n").getBytes("UTF-8"));
        Files.write(new File(catalog, "Orders.cls").toPath(), "title=Orders\nsql=SELECT ID, AMOUNT FROM ORDERS\n".getBytes("UTF-8"));
        Files.write(new File(catalog, "Orders/March.rst").toPath(), "Orders\nID\tAMOUNT\n7\t70\n".getBytes("UTF-8"));
        db = DriverManager.getConnection("jdbc:h2:mem:sales;DB_CLOSE_DELAY=-1", "sa", "");
        db.createStatement().execute("CREATE TABLE ORDERS (ID INT, AMOUNT INT); INSERT INTO ORDERS VALUES (1, 50), (2, 150), (3, 300)");

        String tree = new String(Files.readAllBytes(Paths.get("stubs/tree/tree.txt")), "UTF-8")
                + "\nattribute: Report Catalog Directory\n  syntax: 15\nattribute: Report Data Source\n  syntax: 3\n"
                + "attribute: Report Context\n  syntax: 3\nclass: Report Catalog\n  flags: 2\n  super: Top\n"
                + "  containment: Organization, Organizational Unit\n  naming: CN\n  mandatory: CN\n"
                + "  optional: Report Catalog Directory, Report Data Source, Report Context\n"
                + "\nobject: tmp.Org\n  class: NCP Server\n  Network Address: 1 | 7F000001\n"
                + "\nobject: RPT.Org\n  class: Volume\n  Host Server: tmp.Org\n  Host Resource Name: " + volume.getName() + "\n"
                + "\nobject: Sales.Org\n  class: Report Catalog\n  Report Catalog Directory: 0 | RPT.Org | Sales\n  Report Data Source: Sales\n";
        File treeFile = new File(volume, "tree.txt");
        Files.write(treeFile.toPath(), tree.getBytes("UTF-8"));
        System.setProperty("nds.tree.file", treeFile.getPath());

        File meta = new File(volume, "snapins/META-INF");
        meta.mkdirs();
        Files.write(new File(meta, "MANIFEST.MF").toPath(), ("Snapin-Collection-AutoRegister: false\n\n"
                + "Name: com/novell/admin/registration/MACHRegistrator.class\nSnapin-Registrar: true\n").getBytes("UTF-8"));
        shell = NonGuiShell.getInstance();
        shell.initializeNonGuiShell(new String[] {"-systemout", "-snapinpath", volume.getPath(), "-prefdir", volume.getPath()});
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        sales = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Sales.Org");
    }

    @AfterAll
    static void close() throws Exception {
        shell.shutdownNonGuiShell();
        db.close();
        Helper.delTree(volume);
    }

    @AfterEach
    void closeWindows() throws Exception {
        for (Window w : Window.getWindows())
            SwingUtilities.invokeAndWait(w::dispose);
    }

    @Test
    @Timeout(20)
    void theCatalogsPopupGeneratesAFormsReportWithTheChosenQuery() throws Exception {
        Enumeration<?> popups = Registry.getSnapins(new NamespaceScope(Shell.SNAPIN_POPUP_MENU, NDSNamespace.name), new InitSnapinInfo(shell,
                Shell.SNAPIN_POPUP_MENU, new PopupMenuSnapinContext(new DefaultObjectEntryCollection(sales), sales))).elements();
        ReportGenPopupSnapin popup = (ReportGenPopupSnapin) Collections.list(popups).stream().filter(s -> s instanceof ReportGenPopupSnapin).findFirst().get();
        JMenuItem generate = popup.getMenuItems()[0];
        SwingUtilities.invokeLater(generate::doClick);

        Window query = showing(RunTimeQueryDlg.class);
        QuerySelectionPanel queries = find(query, QuerySelectionPanel.class, p -> true);
        assertEquals("Orders", queries.getFormName());
        assertEquals(2, queries.getQueryList().getNumNodes()); // the default query and Large
        SwingUtilities.invokeAndWait(() -> queries.getQueryList().setSelectedIndex(1));
        assertEquals("Large", queries.getQueryName());
        SwingUtilities.invokeAndWait(() -> find(query, AbstractButton.class, b -> "okButton".equals(b.getName())).doClick());

        JTable rows = find(showing(ReportViewerDlg.class), JTable.class, t -> true);
        assertEquals(2, rows.getRowCount());
        assertEquals("150", rows.getValueAt(0, 1));
        assertEquals("300", rows.getValueAt(1, 1));
        assertTrue(new File(catalog, "temp/Orders.rst").isFile());
    }

    /** The Reports page's list: a form's stored reports are the .rst files of the form's folder, and open shows one. */
    @Test
    @Timeout(20)
    void theReportsPageListsAFormsStoredReportsAndOpensOne() throws Exception {
        ReportSelectionPanel page = new ReportSelectionPanel(new JPanel(), shell, sales);
        page.readAllData();
        assertEquals("Orders", page.getFormName());
        assertEquals(1, page.getReportList().getNumNodes());
        page.getReportList().setSelectedIndex(0);
        assertEquals("March", page.getReportName());

        SwingUtilities.invokeLater(() -> new ReportViewerDlg(new JPanel(), shell, sales).viewReport(page.getFormName(), page.getReportName()));
        JTable rows = find(showing(ReportViewerDlg.class), JTable.class, t -> true);
        assertEquals(1, rows.getRowCount());
        assertEquals("70", rows.getValueAt(0, 1));
    }

    /** The window of the type once it shows. */
    static Window showing(Class<?> type) throws InterruptedException {
        while (true) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return w;
            Thread.sleep(50);
        }
    }

    static <T> T find(Component c, Class<T> type, Predicate<T> test) {
        return all(c).filter(type::isInstance).map(type::cast).filter(test).findFirst().get();
    }

    static Stream<Component> all(Component c) {
        return Stream.concat(Stream.of(c), c instanceof Container ? Arrays.stream(((Container) c).getComponents()).flatMap(GenerateReportTest::all) : Stream.empty());
    }
}
