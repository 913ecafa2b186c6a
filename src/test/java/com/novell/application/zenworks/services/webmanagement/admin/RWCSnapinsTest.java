/*
 * Drives the console snapins for a zenrwcServer object in a non-GUI shell, against a tree read
 * from a text file copied into a temp folder with writeback on, so saves go into that copy. A
 * manifest in the temp folder's collection/META-INF marks RWCRegistrator as a registrar, and the
 * shell is given that folder as its snapin path. The test logs in, asks the Registry for the page
 * snapins of the object's class, initialises and activates each, changes the port field on the
 * general page, runs the save sequence and reads the file back. fields collects number fields
 * depth first, and Book is a property book whose methods do nothing.
 */
package com.novell.application.zenworks.services.webmanagement.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.shell.Registry;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NonGuiShell;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.zenworks.services.webmanagement.admin.snapins.rwcserver.RWCGeneralPanelSnapin;
import com.novell.application.zenworks.services.webmanagement.admin.snapins.rwcserver.RWCOperatorListPanelSnapin;
import com.novell.application.zenworks.services.webmanagement.admin.snapins.rwcserver.RWCServerListPanelSnapin;
import com.objectspace.jgl.Array;

/**
 * The remote web console's pages that its registrar puts in the shell, opened on the zenrwcServer
 * object RWC.Servers.Org of a copy of the tree stand-in: a new port typed on the general page is
 * saved to the tree.
 */
class RWCSnapinsTest {

    @Test
    void pagesOpenOnTheServerObjectAndSaveTheGeneralPage(@TempDir File dir) throws Exception {
        File tree = new File(dir, "tree.txt");
        // The tree file is copied so writeback changes only the copy in dir; the source path is
        // relative to the working folder.
        Files.copy(Paths.get("stubs/tree/tree.txt"), tree.toPath());
        System.setProperty("nds.tree.file", tree.getPath());
        System.setProperty("nds.tree.writeback", "true");
        File meta = new File(dir, "collection/META-INF");
        meta.mkdirs();
        // The main section names the collection RWC and turns off auto-registration, and the blank
        // line ends it; the next section marks the registrar class. The final newline matters,
        // since a manifest line without one is dropped.
        Files.writeString(new File(meta, "MANIFEST.MF").toPath(), "Snapin-Collection-Name: RWC\nSnapin-Collection-AutoRegister: false\n\n"
                + "Name: com/novell/application/zenworks/services/webmanagement/admin/registration/RWCRegistrator.class\n"
                + "Snapin-Registrar: true\n");
        NonGuiShell shell = NonGuiShell.getInstance();
        // -snapinpath points at dir, which holds the collection folder, and -prefdir keeps
        // preferences inside dir as well.
        shell.initializeNonGuiShell(new String[] { "-systemout", "-snapinpath", dir.getPath(), "-prefdir", dir.getPath() });
        try {
            NDSNamespaceImpl ns = new NDSNamespaceImpl();
            // Logs in as Admin.Org with password novell on TEST-TREE before any object entry is
            // fetched.
            ns.authenticate("Admin.Org", "TEST-TREE", "novell");
            // Page context: the do-nothing Book plus a collection holding only RWC.Servers.Org;
            // the same info object is passed to every snapin.
            InitSnapinInfo info = new InitSnapinInfo(shell, Shell.SNAPIN_PAGE, new PageSnapinContext(new Book(),
                    new DefaultObjectEntryCollection(ns.getObjectEntry("TEST-TREE/RWC.Servers.Org"))));
            // Page snapins registered for the zenrwcServer class in the NDS namespace; the list
            // may hold more than the three RWC pages, which is why containsAll is used below.
            Array snapins = Registry.getSnapins(new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "zenrwcServer"), info);
            List<Class<?>> pages = new ArrayList<>();
            AdminPageSnapin general = null;
            for (int i = 0; i < snapins.size(); i++) {
                // Every snapin is cast to AdminPageSnapin, so a page snapin of another kind fails
                // here with ClassCastException.
                AdminPageSnapin page = (AdminPageSnapin) snapins.at(i);
                // initSnapin must return true for every page; the assertion message names the
                // class that refused.
                assertTrue(page.initSnapin(info), page.getClass().getName());
                ((AdminPage) page.getPage()).setActive(true);
                pages.add(page.getClass());
                // If no general page came back, the containsAll check fails before general is
                // used.
                if (page instanceof RWCGeneralPanelSnapin) general = page;
            }
            assertTrue(pages.containsAll(List.of(RWCGeneralPanelSnapin.class, RWCServerListPanelSnapin.class, RWCOperatorListPanelSnapin.class)), pages.toString());

            List<NIntTextField> numbers = new ArrayList<>();
            // Collects every NIntTextField on the general page in component order, so index 0 is
            // the first one laid out.
            fields((Container) general.getPage(), numbers);
            NIntTextField port = numbers.get(0); // port above time-out
            // The port starts at 8444, the value the copied tree holds for this object.
            assertEquals("8444", port.getText());
            port.setText("8555");
            // Besides setText, each key listener gets a KEY_TYPED event for '5', as if the user
            // had typed it.
            for (KeyListener l : port.getKeyListeners())
                l.keyTyped(new KeyEvent(port, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '5'));
            // the book leaves the page (its server is an NCP server) and has it put its changes in the details
            assertTrue(general.killActive());
            assertTrue(((AdminPage) general.getPage()).saveData());
            // The file is read only after this step, so the new port must already be written to
            // it.
            assertTrue(general.saveData());
            String saved = Files.readString(tree.toPath());
            // Cuts the text from this object's record up to the next "object:" line, so a
            // zenrwcPort of another object cannot satisfy the check.
            String rwc = saved.substring(saved.indexOf("object: RWC.Servers.Org"));
            assertTrue(rwc.substring(0, rwc.indexOf("\nobject:")).contains("zenrwcPort: 8555"), rwc);
        } finally {
            // The shell is shut down even when an assertion fails.
            shell.shutdownNonGuiShell();
        }
    }

    /**
     * Depth-first walk: a number field is added and not searched further, any other container is
     * searched, and plain components are skipped, so found keeps on-screen order.
     */
    static void fields(Container c, List<NIntTextField> found) {
        for (Component k : c.getComponents()) {
            if (k instanceof NIntTextField) found.add((NIntTextField) k);
            else if (k instanceof Container) fields((Container) k, found);
        }
    }

    /**
     * Every method does nothing or returns null or 0; the pages only need some book object to
     * call.
     */
    private static class Book implements PropertyBook {
        public void setModified(boolean modified, PageSnapin page) {}
        public void setTitle(String title) {}
        public Enumeration getPages() { return null; }
        public void showThisPage(PageSnapin page) {}
        public void abort() {}
        public Component getComponent() { return null; }
        public int getPressedButton() { return 0; }
        public void setComplainingPage(PageSnapin page) {}
    }
}
