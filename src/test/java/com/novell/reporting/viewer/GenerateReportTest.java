/*
 * Sets up, once for the class, a volume folder under /tmp holding a Sales catalog with two forms,
 * a stored report and an in-memory H2 table of three orders. It also writes a tree file that adds
 * the report schema, a server, a volume and the catalog object. The console is started with the
 * two registrars and waited on until its frame shows. Each test then drives one reporting screen
 * through real Swing components, found by name with find and waited for with showing, and checks
 * what ends up on screen or on disk. After each test every window is disposed, and after all of
 * them the database connection is closed and the volume deleted.
 */
package com.novell.reporting.viewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Proxy;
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
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.admin.snapins.creator.CreatorEngine;
import com.novell.application.console.shell.Console;
import com.novell.application.console.shell.Registry;
import com.novell.application.console.shell.ShellStubs;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.util.vlist.VList;
import com.novell.application.console.widgets.NList;
import com.novell.utility.mpec.MPEC;
import com.novell.utility.nmsgbox.NMsgBox;
import com.objectspace.jgl.Array;
import com.novell.reporting.catalog.FormsSnapin;
import com.novell.reporting.catalog.QuerySelectionPanel;
import com.novell.reporting.catalog.ReportSelectionPanel;
import com.novell.reporting.common.Helper;
import jet.bean.JREngine;

/**
 * Reporting: in the shell with the directory and file-system snap-ins' registrars, the popup menu of a
 * Report Catalog generates a report: the run-time query dialog lists the catalog's forms and the
 * named queries of its catalog file, and the viewer shows the rows of the chosen form that the
 * chosen query selects, and the progress dialog closes once the report is loaded; the creator makes a catalog on a volume. The catalog directory is named as the snap-ins name it,
 * //SERVER/VOLUME/path: on this system that is /SERVER/VOLUME/path, so the volume here is a folder of /tmp on a server
 * named tmp (and the file-system stand-in's volumes are the folders of /tmp). Runs under Xvfb.
 */
class GenerateReportTest {

    /**
     * The temp folder under /tmp that serves as volume RPT's storage.
     */
    static File volume;
    /**
     * The Sales catalog folder on the volume, which the catalog object's directory attribute
     * points to.
     */
    static File catalog;
    /**
     * Kept open for the whole class; the H2 URL's DB_CLOSE_DELAY=-1 keeps the in-memory database
     * alive until the JVM ends.
     */
    static Connection db;
    static Shell shell;
    /**
     * The Sales Report Catalog object from the tree, which every test uses as its selection.
     */
    static ObjectEntry sales;

    @BeforeAll
    static void catalogAndShell() throws Exception {
        // The folder has to sit directly in /tmp, because server tmp's volumes are mapped to the
        // folders of /tmp.
        volume = Files.createTempDirectory(Paths.get("/tmp"), "RPTVOL").toFile();
        System.setProperty("nw.file.root", "/tmp");
        catalog = new File(volume, "Sales");
        new File(catalog, "temp").mkdirs();
        new File(catalog, "Orders").mkdirs();
        // The catalog file gives the catalog's name, the H2 driver and URL, the user and one named
        // query, Large, whose condition is AMOUNT > 100.
        Files.write(new File(catalog, "Sales.cat").toPath(), ("name=Sales\ndriver=org.h2.Driver\nurl=jdbc:h2:mem:sales;DB_CLOSE_DELAY=-1\n"
                + "user=sa\nquery.Large=AMOUNT > 100\n").getBytes("UTF-8"));
        // Form Orders, whose stored reports live in the Orders folder made above.
        Files.write(new File(catalog, "Orders.cls").toPath(), "title=Orders\nsql=SELECT ID, AMOUNT FROM ORDERS\n".getBytes("UTF-8"));
        // A stored report of Orders: a title line, a tab-separated header and one row, 7 and 70.
        Files.write(new File(catalog, "Orders/March.rst").toPath(), "Orders\nID\tAMOUNT\n7\t70\n".getBytes("UTF-8"));
        // Second form Returns, with its empty folder below; the forms test deletes both.
        Files.write(new File(catalog, "Returns.cls").toPath(), "title=Returns\nsql=SELECT ID FROM ORDERS\n".getBytes("UTF-8"));
        new File(catalog, "Returns").mkdirs();
        // Opened with the same URL as the catalog file, so the catalog reaches this database.
        db = DriverManager.getConnection("jdbc:h2:mem:sales;DB_CLOSE_DELAY=-1", "sa", "");
        // Three orders, of which Large (AMOUNT > 100) selects orders 2 and 3, with amounts 150 and
        // 300.
        db.createStatement().execute("CREATE TABLE ORDERS (ID INT, AMOUNT INT); INSERT INTO ORDERS VALUES (1, 50), (2, 150), (3, 300)");

        // Adds to the stock tree the three report attributes and the Report Catalog class. It also
        // adds server tmp with IP address 7F000001, volume RPT on tmp with the temp folder as its
        // resource name, and the Sales catalog, whose directory is RPT plus the path Sales.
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
        // The namespace reads the tree from this file, which is deleted along with the volume at
        // the end.
        System.setProperty("nds.tree.file", treeFile.getPath());

        File meta = new File(volume, "snapins/META-INF");
        meta.mkdirs();
        // AutoRegister false, so only the directory and file-system registrars named here register
        // snap-ins.
        Files.write(new File(meta, "MANIFEST.MF").toPath(), ("Snapin-Collection-AutoRegister: false\n\n"
                + "Name: com/novell/admin/registration/MACHRegistrator.class\nSnapin-Registrar: true\n\n"
                + "Name: com/novell/admin/registration/JNDIRegistrator.class\nSnapin-Registrar: true\n").getBytes("UTF-8"));
        new File(volume, "console/META-INF").mkdirs();
        Files.copy(Paths.get("examples/console/snapins/console/META-INF/MANIFEST.MF"), Paths.get(volume.getPath(), "console/META-INF/MANIFEST.MF"));
        // Console.main runs on its own thread. The loop polls every 100 ms for up to 600 rounds,
        // 60 seconds in all, until the shell frame shows; after that it goes on regardless.
        new Thread(() -> Console.main(new String[] {"-snapinpath", volume.getPath(), "-prefdir", volume.getPath()})).start();
        for (int i = 0; i < 600 && !(ShellStubs.getShellFrame() != null && ShellStubs.getShellFrame().isShowing()); i++)
            Thread.sleep(100);
        shell = MainShell.getInstance();
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        // Looks up Sales.Org relative to the tree root of a newly authenticated namespace.
        sales = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Sales.Org");
    }

    @AfterAll
    static void close() throws Exception {
        db.close();
        // Deleting the volume folder also deletes the catalog, the tree file and both manifests.
        Helper.delTree(volume);
    }

    @AfterEach
    void closeWindows() throws Exception {
        // Each dispose runs on the event thread and waits, so no dialog from one test is still
        // showing when the next test starts.
        for (Window w : Window.getWindows())
            SwingUtilities.invokeAndWait(w::dispose);
    }

    @Test
    @Timeout(20)
    void theCatalogsPopupGeneratesAFormsReportWithTheChosenQuery() throws Exception {
        // Asks the registry for popup-menu snap-ins of the directory namespace in a context whose
        // selection is Sales.
        Enumeration<?> popups = Registry.getSnapins(new NamespaceScope(Shell.SNAPIN_POPUP_MENU, NDSNamespace.name), new InitSnapinInfo(shell,
                Shell.SNAPIN_POPUP_MENU, new PopupMenuSnapinContext(new DefaultObjectEntryCollection(sales), sales))).elements();
        ReportGenPopupSnapin popup = (ReportGenPopupSnapin) Collections.list(popups).stream().filter(s -> s instanceof ReportGenPopupSnapin).findFirst().get();
        JMenuItem generate = popup.getMenuItems()[0];
        // invokeLater, because the click opens a modal dialog and the test thread has to stay free
        // to find it.
        SwingUtilities.invokeLater(generate::doClick);

        Window query = showing(RunTimeQueryDlg.class);
        QuerySelectionPanel queries = find(query, QuerySelectionPanel.class, p -> true);
        assertEquals("Orders", queries.getFormName());
        // Two queries: the default query and Large from the catalog file.
        assertEquals(2, queries.getQueryList().getNumNodes()); // the default query and Large
        SwingUtilities.invokeAndWait(() -> queries.getQueryList().setSelectedIndex(1));
        assertEquals("Large", queries.getQueryName());
        // Looked up and clicked on the event thread, and waited on.
        SwingUtilities.invokeAndWait(() -> find(query, AbstractButton.class, b -> "okButton".equals(b.getName())).doClick());

        // The viewer shows only orders 2 and 3, which Large selects; values come back as strings.
        JTable rows = find(showing(ReportViewerDlg.class), JTable.class, t -> true);
        assertEquals(2, rows.getRowCount());
        assertEquals("150", rows.getValueAt(0, 1));
        assertEquals("300", rows.getValueAt(1, 1));
        // Generating the report also writes a temporary report file named after the form into the
        // catalog's temp folder.
        assertTrue(new File(catalog, "temp/Orders.rst").isFile());
    }

    /** The Reports page's list: a form's stored reports are the .rst files of the form's folder, open shows one, export writes it to a file. */
    @Test
    @Timeout(20)
    void theReportsPageListsAFormsStoredReportsAndOpensOne() throws Exception {
        // The page is built directly, without the shell's property book, and readAllData fills its
        // lists.
        ReportSelectionPanel page = new ReportSelectionPanel(new JPanel(), shell, sales);
        page.readAllData();
        assertEquals("Orders", page.getFormName());
        // A single entry: March.rst, the only stored report in the Orders folder.
        assertEquals(1, page.getReportList().getNumNodes());
        page.getReportList().setSelectedIndex(0);
        assertEquals("March", page.getReportName());

        // Opens the stored report in a viewer directly; invokeLater, because the viewer is a
        // dialog and the test waits for it below.
        SwingUtilities.invokeLater(() -> new ReportViewerDlg(new JPanel(), shell, sales).viewReport(page.getFormName(), page.getReportName()));
        Window viewer = showing(ReportViewerDlg.class);
        JTable rows = find(viewer, JTable.class, t -> true);
        assertEquals(1, rows.getRowCount());
        assertEquals("70", rows.getValueAt(0, 1));

        // exported with fields split by the typed delimiter, the extension added for the type
        SwingUtilities.invokeLater(() -> find(viewer, AbstractButton.class, b -> Viewer.getString("exportTypeKey").equals(b.getText())).doClick());
        // The export button's text is looked up through Viewer.getString with the same key, so the
        // search matches the button whatever the label text is.
        Window export = showing(ExportDlg.class);
        File out = new File(volume, "march");
        SwingUtilities.invokeAndWait(() -> {
            find(export, AbstractButton.class, b -> "sdfRadioButton".equals(b.getName())).doClick();
            find(export, JTextField.class, f -> "pathTextField".equals(f.getName())).setText(out.getPath());
            find(export, JTextField.class, f -> "delimiterTextField".equals(f.getName())).setText(";");
            find(export, AbstractButton.class, b -> "okButton".equals(b.getName())).doClick();
        });
        // The path was given as march without an extension, and ".sdf" was added for the chosen
        // type; the fields are split by the typed ";".
        assertEquals(Arrays.asList("ID;AMOUNT", "7;70"), Files.readAllLines(new File(volume, "march.sdf").toPath()));
    }

    /** The Forms page of the catalog's property book deletes the chosen form (its .cls file and its reports' folder). */
    @Test
    @Timeout(20)
    void theFormsPageDeletesAForm() throws Exception {
        // A property book whose pages are loaded for Sales, as the shell loads them, and then
        // copied into a JGL Array.
        MPEC book = new MPEC(null, "Sales", false, false);
        Snapin[] loaded = ShellStubs.loadPageSnapins(sales);
        Array pages = new Array();
        for (Snapin p : loaded)
            pages.add(p);
        FormsSnapin formsPage = (FormsSnapin) Arrays.stream(loaded).filter(p -> p instanceof FormsSnapin).findFirst().get();
        // initPages and setCurrentPage run on the event thread, and both have to succeed.
        SwingUtilities.invokeAndWait(() -> assertTrue(book.initPages(new DefaultObjectEntryCollection(sales), pages, null) && book.setCurrentPage(formsPage.getTabID())));
        Component page = formsPage.getPage();
        NList forms = find(page, NList.class, l -> "formList".equals(l.getName()));
        assertEquals(2, forms.getNumNodes());
        // Index 1 is Returns, given that the assertion below expects Orders to stay at index 0.
        SwingUtilities.invokeAndWait(() -> forms.setSelectedIndex(1));
        SwingUtilities.invokeLater(() -> find(page, AbstractButton.class, b -> "deleteButton".equals(b.getName())).doClick());
        // Delete asks for confirmation in a message box, which is answered Yes.
        Window confirm = showing(NMsgBox.class);
        SwingUtilities.invokeAndWait(() -> find(confirm, AbstractButton.class, b -> "Yes".equals(b.getName())).doClick());
        // The deletion may finish after the Yes click returns, so the loop polls up to 100 times
        // at 50 ms, 5 seconds in all.
        for (int i = 0; i < 100 && forms.getNumNodes() == 2; i++)
            Thread.sleep(50);
        assertEquals("Orders", forms.getNodeAt(0).toString());
        assertEquals(1, forms.getNumNodes());
        // Both the form's .cls file and its reports folder have to be gone.
        assertFalse(new File(catalog, "Returns.cls").exists() || new File(catalog, "Returns").exists());
    }

    /** The creator of a Report Catalog makes its folder (and temp) on the chosen volume and the catalog file there; deleting the object removes them. */
    @Test
    @Timeout(30)
    void theCreatorMakesACatalogFolderAndFileOnTheChosenVolume() throws Exception {
        // Uses the shell's own namespace instance, so the creator and the checks below share it.
        NDSNamespaceImpl ns = (NDSNamespaceImpl) shell.getNamespaceSnapin(NDSNamespace.name);
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry tree = ns.getObjectEntry("TEST-TREE/");
        ObjectEntry org = ns.getObjectEntry(tree, "Org");
        // the shell with Org selected
        Shell selected = (Shell) Proxy.newProxyInstance(Shell.class.getClassLoader(), new Class[] {Shell.class},
                (proxy, m, args) -> m.getName().equals("getCurrentSelections") ? new DefaultObjectEntryCollection(org) : m.invoke(shell, args));
        // invokeLater, because the creator shows a modal dialog that the test fills in below.
        SwingUtilities.invokeLater(() -> new CreatorEngine(selected).create(org, "Report Catalog"));

        Window creator = showing(JDialog.class);
        SwingUtilities.invokeAndWait(() -> find(creator, JTextField.class, f -> "Name".equals(f.getName())).setText("Budget"));
        SwingUtilities.invokeLater(() -> find(creator, AbstractButton.class, b -> "browseButton".equals(b.getName())).doClick());
        // The volume browser that the creator's browse button opens.
        ObjectEntrySelector browse = (ObjectEntrySelector) showing(ObjectEntrySelector.class);
        SwingUtilities.invokeAndWait(() -> {
            // moveTo with the name "RPT" picks the volume in the browser's list before OK is
            // pressed.
            find(browse, VList.class, l -> "DisplayList".equals(l.getName())).moveTo("RPT"); // the volume, typed as its name
            browse.getOKButton().doClick();
        });
        SwingUtilities.invokeAndWait(() -> find(creator, AbstractButton.class, b -> "Ok".equals(b.getName())).doClick());

        // The creator makes the catalog folder with its temp folder and a catalog file named after
        // the object.
        assertTrue(new File(volume, "Budget/temp").isDirectory());
        assertTrue(new File(volume, "Budget/Budget.cat").isFile());
        // The directory value has three parts: a number, the volume object and the path under it.
        assertEquals("0, RPT.Org, Budget", ns.getAttribute(ns.getObjectEntry(org, "Budget"), "Report Catalog Directory")
                .getValueComponents().nextElement().toString());

        // deleting the catalog object removes its folder
        ns.delete(ns.getObjectEntry(org, "Budget"));
        // Deleting the object removes its folder from the volume as well.
        assertFalse(new File(volume, "Budget").exists());
    }

    /** A report that fails at once (its catalog file is missing) still closes its progress dialog. */
    @Test
    @Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void theProgressDialogClosesOnceTheReportIsLoaded() throws Exception {
        // The engine is pointed at a catalog file that does not exist, so the load fails at once.
        JREngine engine = new JREngine();
        engine.setCatName(new File(volume, "Missing.cat").getPath());
        // The test passes only if none of the ten startGen calls hangs within the 30-second
        // timeout.
        for (int i = 0; i < 10; i++) // off the event thread the load may end before the dialog shows
            new GenerateProgressDlg(null, engine).startGen();
        // The engine's status reports an error.
        assertTrue(engine.getStatus().startsWith("Error"));
    }

    /** The window of the type once it shows. */
    static Window showing(Class<?> type) throws InterruptedException {
        // Polls every 50 ms with no limit of its own; each test's timeout ends a wait for a window
        // that never shows.
        while (true) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return w;
            Thread.sleep(50);
        }
    }

    static <T> T find(Component c, Class<T> type, Predicate<T> test) {
        // The first component, in the order that all visits them, that has the type and passes the
        // test; get throws NoSuchElementException if there is none.
        return all(c).filter(type::isInstance).map(type::cast).filter(test).findFirst().get();
    }

    static Stream<Component> all(Component c) {
        // Visits c first and then each child's subtree in order, a depth-first walk that includes
        // c itself.
        return Stream.concat(Stream.of(c), c instanceof Container ? Arrays.stream(((Container) c).getComponents()).flatMap(GenerateReportTest::all) : Stream.empty());
    }
}
