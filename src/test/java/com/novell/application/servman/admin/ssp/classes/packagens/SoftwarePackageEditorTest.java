/*
 * Starts the full console on a background thread with a snap-in folder whose manifest names
 * SoftwarePackageRegistrator, then waits for its packages namespace. It takes a package through
 * its life: it is added and listed, and a component is created with SoftwarePackageFile. The
 * package and component pages are then edited and saved, and each save is checked by reading the
 * package file back. The package is compiled directly through PackageCreator and again through the
 * compile wizard's save-as and progress pages, and is finally removed from the namespace. Pages
 * are found in the registry by class and controls by depth-first search, while Shell objects built
 * with Proxy answer the one selection call each page or view makes.
 */
package com.novell.application.servman.admin.ssp.classes.packagens;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.KeyEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.application.console.shell.Registry;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.shell.Console;
import com.novell.application.console.shell.ShellStubs;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.servman.admin.ssp.classes.component.ComponentView;
import com.novell.application.servman.admin.ssp.classes.component.productsdat.ProductsDatPage;
import com.novell.application.servman.admin.ssp.classes.component.requirement.RAMRequirementPanel;
import com.novell.application.servman.admin.ssp.classes.component.requirement.RequirementsPage;
import com.novell.application.servman.admin.ssp.classes.component.setparameter.SetParameterPage;
import com.novell.application.servman.admin.ssp.classes.spackage.IdentificationPage;
import com.novell.application.servman.admin.ssp.classes.spackage.PackageCreator;
import com.novell.application.servman.admin.ssp.classes.spackage.PackageProgressPanel;
import com.novell.application.servman.admin.ssp.classes.spackage.ProgressPage;
import com.novell.application.servman.admin.ssp.classes.spackage.SaveAsPage;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.ProductsDatEntry;
import com.novell.application.zenworks.services.cmf.RAMRequirementEntry;
import com.novell.application.zenworks.services.cmf.RequirementEntry;
import com.novell.application.zenworks.services.cmf.SetCommandsEntry;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;
import com.objectspace.jgl.Array;

/**
 * The server software package editor in the shell: the packages namespace the registrar adds
 * lists a package it creates, the package's identification page edits and saves it, and the
 * package compiles to its .CPK; the pages of a component (identification, requirements, SET parameters,
 * products.dat) and its view save and show it.
 */
class SoftwarePackageEditorTest {
    /**
     * Shared temporary directory holding both snap-in folders, the preferences, and the .spk and
     * .cpk files.
     */
    @TempDir
    static File dir;

    @Test
    void createsEditsAndCompilesAPackage() throws Exception {
        // the shell's own snap-ins and the registrar of the package editor (it registers on Windows hosts only)
        File console = new File(dir, "snapins/console/META-INF");
        File packages = new File(dir, "snapins/packages/META-INF");
        console.mkdirs();
        packages.mkdirs();
        // The console's manifest is copied from the examples folder, a path resolved against the
        // working directory, so the test has to run from the project root.
        Files.copy(Path.of("examples/console/snapins/console/META-INF/MANIFEST.MF"), console.toPath().resolve("MANIFEST.MF"));
        // The package collection turns auto-registration off and lists only the registrar class
        // entry.
        Files.writeString(packages.toPath().resolve("MANIFEST.MF"), "Manifest-Version: 1.0\nSnapin-Collection-AutoRegister: false\n\n"
                + "Name: com/novell/application/servman/admin/ssp/registration/SoftwarePackageRegistrator.class\n"
                + "Snapin-Registrar: true\n\n");
        String os = System.getProperty("os.name");
        java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames(); // set up for this host first
        // os.name reads Windows NT only while the console starts up, and the finally block
        // restores it.
        System.setProperty("os.name", "Windows NT");
        SSPNamespace ns = null;
        try {
            // Console.main runs on its own thread. The loop below polls up to 600 times at 100 ms,
            // about 60 seconds, until the shell frame is showing and the namespace snap-in is
            // found. On a timeout ns stays null, so the assertion after the loop fails.
            new Thread(() -> Console.main(new String[] { "-snapinpath", new File(dir, "snapins").getPath(), "-prefdir", dir.getPath() })).start();
            for (int i = 0; i < 600 && ns == null; i++) {
                Thread.sleep(100);
                if (ShellStubs.getShellFrame() != null && ShellStubs.getShellFrame().isShowing())
                    ns = (SSPNamespace) ShellStubs.getNamespaceSnapin(SSPNamespace.UNIQUE_ID);
            }
        } finally {
            System.setProperty("os.name", os);
        }
        assertNotNull(ns, "the packages namespace is in the shell");
        Shell shell = MainShell.getInstance();
        {
            // The first initial entry is the root under which added packages are listed.
            ObjectEntry root = ns.getInitialObjectEntries()[0];
            File spk = new File(dir, "web.spk");
            ns.addPackage("Web server", spk.getPath());
            ObjectEntryEnumeration e = ns.getChildren(root, null);
            // After one addPackage the root has exactly one child, named by the package file's
            // canonical path rather than the path that was passed in.
            ObjectEntry pkg = e.next();
            assertFalse(e.hasMoreElements());
            assertEquals(spk.getCanonicalPath(), pkg.getName());
            // Committing writes the new component, with a unique ID and the name Files, into the
            // .spk, so the namespace lists it as the package's child.
            SoftwarePackageFile spf = new SoftwarePackageFile(pkg.getName());
            spf.CreateComponent(spf.createUniqueComponentID(), "Files");
            spf.Commit();
            assertEquals("Files", new SSPNamespaceDisplay().getDisplayName(ns.getChildren(pkg, null).next()));

            // the package's identification page, as the property book shows and saves it
            InitSnapinInfo info = new InitSnapinInfo(shell, Shell.SNAPIN_PAGE,
                    new PageSnapinContext(new Book(), new DefaultObjectEntryCollection(pkg)));
            // find fails the test, naming the class, when no IdentificationPage is registered for
            // Package objects in this namespace.
            IdentificationPage page = (IdentificationPage) find(Registry.getSnapins(
                    new NamespaceTypeScope(Shell.SNAPIN_PAGE, SSPNamespace.UNIQUE_ID, "Package"), info), IdentificationPage.class);
            assertTrue(page.initSnapin(info));
            page.setActive(true);
            JTextField name = field((Container) page.getPage());
            assertEquals("Web server", name.getText());
            name.setText("Web server 2");
            // setText fires no key events, so a key release is handed straight to the field's
            // listeners, as if the user had typed the last character.
            KeyEvent typed = new KeyEvent(name, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_2, '2');
            for (java.awt.event.KeyListener l : name.getKeyListeners()) l.keyReleased(typed);
            // Because of &&, saveData runs only when canSave returns true.
            assertTrue(page.canSave() && page.saveData());
            assertEquals("Web server 2", new SSPNamespaceDisplay().getDisplayName(pkg));

            // a component's requirements page: a memory requirement added and saved with the component
            ObjectEntry component = ns.getChildren(pkg, null).next();
            InitSnapinInfo compInfo = new InitSnapinInfo(shell, Shell.SNAPIN_PAGE,
                    new PageSnapinContext(new Book(), new DefaultObjectEntryCollection(component)));
            RequirementsPage requirements = (RequirementsPage) find(Registry.getSnapins(
                    new NamespaceTypeScope(Shell.SNAPIN_PAGE, SSPNamespace.UNIQUE_ID, "Component"), compInfo), RequirementsPage.class);
            assertTrue(requirements.initSnapin(compInfo));
            requirements.setActive(true);
            Container reqPage = (Container) requirements.getPage();
            JComboBox types = all(reqPage, JComboBox.class).get(0);
            types.setSelectedIndex(2); // memory
            // get throws NoSuchElementException if no button is labelled Add.
            all(reqPage, JButton.class).stream().filter(b -> "Add".equals(b.getText())).findFirst().get().doClick();
            JTree tree = all(reqPage, JTree.class).get(0);
            tree.setSelectionRow(0);
            RAMRequirementPanel ram = all(reqPage, RAMRequirementPanel.class).get(0);
            all(ram, JComboBox.class).get(0).setSelectedIndex(4); // greater than or equal
            // The size goes in the same way as the package name: the text is set, then a key
            // release is sent to the field's listeners.
            NIntTextField size = all(ram, NIntTextField.class).get(0);
            size.setText("512");
            for (java.awt.event.KeyListener l : size.getKeyListeners()) l.keyReleased(new KeyEvent(size, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_2, '2'));
            assertTrue(requirements.canSave() && requirements.saveData());
            // A new SoftwarePackageFile reads back what the page saved. VerifyStream runs before
            // the first entry, as on every stream read here. The generic header entry is read
            // next, and the RAM entry built from it reads its own fields.
            spf = new SoftwarePackageFile(pkg.getName());
            DataInputStream in = spf.GetInputStream(component.getName(), 1027, "CMF");
            Entry.VerifyStream(in);
            Entry header = new Entry();
            header.Read(in);
            RAMRequirementEntry saved = new RAMRequirementEntry(header);
            saved.Read(in);
            spf.CloseInputStream(in);
            spf.Commit();
            assertEquals(512, saved.m_Value);
            assertEquals(RequirementEntry.GREATER_OR_EQUAL, saved.m_Constraint);

            // the component's own pages (their texts are their keys): its identification page renames and describes
            // it, and the component view shows the description
            Array pages = Registry.getSnapins(new NamespaceTypeScope(Shell.SNAPIN_PAGE, SSPNamespace.UNIQUE_ID, "Component"), compInfo);
            // The component's IdentificationPage shares its simple name with the package one,
            // hence the qualified class name.
            PageSnapin ident = (PageSnapin) find(pages, com.novell.application.servman.admin.ssp.classes.component.identification.IdentificationPage.class);
            assertTrue(ident.initSnapin(compInfo));
            ident.setActive(true);
            assertEquals("Files", field((Container) ident.getPage()).getText()); // the stored name shows
            field((Container) ident.getPage()).setText("Web files");
            all((Container) ident.getPage(), JTextArea.class).get(0).setText("Pages of the site");
            assertTrue(ident.canSave() && ident.saveData());
            assertEquals("Web files", new SoftwarePackageFile(pkg.getName()).getComponentName(component.getName()));
            // a book opened from a folder gets no objects, and the page edits the tree selection
            Shell treeOnComponent = (Shell) Proxy.newProxyInstance(Shell.class.getClassLoader(), new Class<?>[] { Shell.class },
                    (p, m, a) -> m.getName().equals("getTreeSelection") ? component : null);
            PageSnapin fromFolder = new com.novell.application.servman.admin.ssp.classes.component.identification.IdentificationPage();
            // With zero entries in the context, the name shown can only come from the proxy's
            // getTreeSelection.
            assertTrue(fromFolder.initSnapin(new InitSnapinInfo(treeOnComponent, Shell.SNAPIN_PAGE,
                    new PageSnapinContext(new Book(), new DefaultObjectEntryCollection(new ObjectEntry[0])))));
            fromFolder.setActive(true);
            assertEquals("Web files", field((Container) fromFolder.getPage()).getText());
            // This proxy answers only getCurrentSelections, with a collection that holds the
            // component.
            Shell selecting = (Shell) Proxy.newProxyInstance(Shell.class.getClassLoader(), new Class<?>[] { Shell.class },
                    (p, m, a) -> m.getName().equals("getCurrentSelections") ? new DefaultObjectEntryCollection(component) : null);
            ComponentView view = new ComponentView();
            assertTrue(view.initSnapin(new InitSnapinInfo(selecting, Shell.SNAPIN_VIEW)));
            // The view is built with a null argument, and its first text area must hold the
            // description saved through the identification page.
            assertEquals("Pages of the site", all((Container) view.getView(null), JTextArea.class).get(0).getText());
            assertNotNull(view.getViewMenuName());

            // its SET parameter page lists the saved command, and saves the list emptied
            spf = new SoftwarePackageFile(pkg.getName());
            // The stream is written by hand: StampStream first, then one SetCommandsEntry with
            // only its command name set. Closing and committing put it in the .spk before the page
            // reads it.
            DataOutputStream out = spf.GetOutputStream(component.getName(), 1003, "CMF", 0); // a SET command saved before
            Entry.StampStream(out);
            SetCommandsEntry command = new SetCommandsEntry();
            command.commandName = "Maximum Packet Receive Buffers";
            command.Write(out);
            spf.CloseOutputStream();
            spf.Commit();
            PageSnapin set = (PageSnapin) find(pages, SetParameterPage.class);
            assertTrue(set.initSnapin(compInfo));
            set.setActive(true);
            all((Container) set.getPage(), JList.class).get(0).setSelectedIndex(0);
            // Only buttons whose class is exactly JButton count, so subclasses are left out, and
            // the last of these is the one clicked.
            List<JButton> buttons = all((Container) set.getPage(), JButton.class).stream().filter(b -> b.getClass() == JButton.class).toList();
            buttons.get(buttons.size() - 1).doClick(); // Remove All
            assertTrue(set.canSave() && set.saveData());
            spf = new SoftwarePackageFile(pkg.getName());
            in = spf.GetInputStream(component.getName(), 1003, "CMF");
            Entry.VerifyStream(in);
            // A stream that ends right after VerifyStream holds no entries, which is how the
            // emptied list is stored.
            assertEquals(-1, in.read());
            spf.CloseInputStream(in);
            spf.Commit();

            // its products.dat page adds a product entry
            PageSnapin products = (PageSnapin) find(pages, ProductsDatPage.class);
            assertTrue(products.initSnapin(compInfo));
            products.setActive(true);
            // The first combo box's selected index is set to the SUBTYPE_ADD constant itself, so
            // the combo order must match the constant's value.
            all((Container) products.getPage(), JComboBox.class).get(0).setSelectedIndex(ProductsDatEntry.SUBTYPE_ADD);
            String[] product = { "WEB", "1.0", "Web server" };
            List<JTextField> fields = all((Container) products.getPage(), JTextField.class);
            // The first three text fields in depth-first order take the product's ID, version and
            // description, each followed by a key release as for the name field.
            for (int i = 0; i < 3; i++) {
                fields.get(i).setText(product[i]);
                for (java.awt.event.KeyListener l : fields.get(i).getKeyListeners()) l.keyReleased(new KeyEvent(fields.get(i), KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
            }
            assertTrue(products.canSave() && products.saveData());
            spf = new SoftwarePackageFile(pkg.getName());
            in = spf.GetInputStream(component.getName(), 1028, "CMF");
            Entry.VerifyStream(in);
            // header is reused from the requirement read; Read fills it again from this stream's
            // first entry.
            header.Read(in);
            ProductsDatEntry added = new ProductsDatEntry(header);
            added.Read(in);
            spf.CloseInputStream(in);
            spf.Commit();
            assertEquals("WEB 1.0 Web server", added.m_ID + " " + added.m_Version + " " + added.m_Description);

            // compiled as the compile wizard's progress page runs it
            File cpk = new File(dir, "web.cpk");
            // PackageCreator compiles the .spk named by the package entry into web.cpk. run
            // executes on this thread, and the progress panel is built around the creator
            // beforehand.
            PackageCreator creator = new PackageCreator(pkg.getName(), cpk.getPath());
            new PackageProgressPanel(creator);
            creator.run();
            assertTrue(creator.isCompileSuccessful() && cpk.isFile());
            // The namespace stores the compiled file name and hands it back in canonical form.
            ns.setCompiledPackageFileName(pkg.getName(), cpk.getPath());
            assertEquals(cpk.getCanonicalPath(), ns.getCompiledPackageFileName(pkg.getName()));
            // the compile wizard's save-as page offers that file, and its progress page, shown on the event
            // thread, compiles to it and shows the outcome from that thread too
            Shell onPackages = (Shell) Proxy.newProxyInstance(Shell.class.getClassLoader(), new Class<?>[] { Shell.class },
                    (p, m, a) -> m.getName().equals("getTreeSelectionNamespace") ? ShellStubs.getNamespaceSnapin(SSPNamespace.UNIQUE_ID) : null);
            NWizard wizard = new NWizard(null, "", null, false);
            new SaveAsPage(wizard, onPackages, pkg, null).onActivate(0);
            ProgressPage progress = new ProgressPage(wizard, shell, pkg, null);
            // The listener records, for each component added to the progress page, whether it ran
            // on the event thread. A CopyOnWriteArrayList is used because those threads write to
            // it while the test thread polls it.
            List<Boolean> onEventThread = new CopyOnWriteArrayList<>();
            progress.addContainerListener(new ContainerAdapter() {
                public void componentAdded(ContainerEvent e) { onEventThread.add(SwingUtilities.isEventDispatchThread()); }
            });
            SwingUtilities.invokeAndWait(() -> progress.onActivate(0));
            // Polls up to 300 times at 100 ms, about 30 seconds, for five additions. Fewer
            // additions, or any one made off the event thread, fails the equality below.
            for (int i = 0; i < 300 && onEventThread.size() < 5; i++) Thread.sleep(100);
            assertEquals(List.of(true, true, true, true, true), onEventThread);
            assertTrue(progress.isCompileSuccessful());

            // the list of packages is kept in the shell's snap-in settings
            ns.removePackage(pkg.getName());
            assertFalse(ns.getChildren(root, null).hasMoreElements());
            assertTrue(spk.isFile());
        }
    }

    /**
     * Returns the first snap-in in the Array that is an instance of type; fail throws when none
     * matches, so nothing is returned in that case.
     */
    private static Object find(Array snapins, Class<?> type) {
        for (int i = 0; i < snapins.size(); i++)
            if (type.isInstance(snapins.at(i))) return snapins.at(i);
        return fail(type.getSimpleName() + " not registered");
    }

    /**
     * Collects every descendant of the given type depth-first, parent before its children. It also
     * descends into containers that matched, so nested matches are included too.
     */
    private static <T extends Component> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) found.add(type.cast(k));
            if (k instanceof Container) found.addAll(all((Container) k, type));
        }
        return found;
    }

    /**
     * Returns the first JTextField, subclasses included, in depth-first order, or null when the
     * container holds none. A subtree that contains one is searched a second time to return it.
     */
    private static JTextField field(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof JTextField) return (JTextField) k;
            if (k instanceof Container && field((Container) k) != null) return field((Container) k);
        }
        return null;
    }

    /**
     * A property book whose methods do nothing, except that getComponent returns a new empty
     * JPanel on each call and getPages returns null.
     */
    private static class Book implements PropertyBook {
        public void setModified(boolean modified, PageSnapin page) {}
        public void setTitle(String title) {}
        public Enumeration getPages() { return null; }
        public void showThisPage(PageSnapin page) {}
        public void abort() {}
        public Component getComponent() { return new javax.swing.JPanel(); }
        public int getPressedButton() { return 0; }
        public void setComplainingPage(PageSnapin page) {}
    }
}
