package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.application;

import static org.junit.jupiter.api.Assertions.*;
import static com.novell.application.zenworks.nal.snapins.application.SnapinPageFixture.*;

import java.io.File;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.NonGuiShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.service.nds.tree.DsTree;

/**
 * The site-list page of an Application object: it opens with its texts, and a site
 * distribution added with its Add button and the object selector is saved to the object's
 * zenapptedSiteDistributionList, and one added and deleted in the same session is removed. The
 * shell runs without a GUI for the selector's texts.
 */
class ApplicationSiteListSnapinTest {
    @TempDir
    static File dir;

    @BeforeAll
    static void startShell() {
        NonGuiShell.getInstance().initializeNonGuiShell(new String[] {"-systemout", "-snapinpath", dir.getPath(), "-prefdir", dir.getPath()});
    }

    @AfterAll
    static void stopShell() {
        NonGuiShell.getInstance().shutdownNonGuiShell();
    }

    @Test
    void anAddedSiteDistributionIsSaved() throws Exception {
        ApplicationSiteListSnapin page = addSite("Notepad.Applications.Org");
        assertEquals("Site Distributions", page.getSnapinName());
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(page.saveData());

        assertEquals("Sites.Applications.Org",
                DsTree.formatValue(DsTree.get().find("Notepad.Applications.Org").attrsOf("zenapptedSiteDistributionList").get(0)));
    }

    @Test
    void aSiteDistributionAddedAndThenDeletedIsRemoved() throws Exception {
        ApplicationSiteListSnapin page = addSite("Installer.Applications.Org");
        // the entry just added, and so selected, is deleted in the same session
        SwingUtilities.invokeAndWait(() -> button(page.getPage(), "Delete").doClick());
        assertTrue(page.saveData());

        assertTrue(DsTree.get().find("Installer.Applications.Org").attrsOf("zenapptedSiteDistributionList").isEmpty());
    }

    /** Opens the page on the application and adds Sites.Applications.Org with Add and the selector. */
    private static ApplicationSiteListSnapin addSite(String application) throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry app = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), application);

        ApplicationSiteListSnapin page = open(new ApplicationSiteListSnapin(), ns, app);
        // the selector is modal: Add is pressed on the event thread, the selector answered beside it
        SwingUtilities.invokeLater(() -> button(page.getPage(), "Add...").doClick());
        ObjectEntrySelector selector = showing(ObjectEntrySelector.class);
        assertNotNull(selector);
        // the site's name typed into the selector's name field and Enter pressed chooses it
        SwingUtilities.invokeAndWait(() -> {
            JTextField name = find(selector, JTextField.class);
            name.setText("Sites.Applications.Org");
            name.postActionEvent();
        });
        return page;
    }
}
