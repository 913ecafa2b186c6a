/*
 * Runs a server-management policy's configuration page end to end against DsTree. The schema is
 * extended, a headless shell loads a snap-in collection whose manifest names PolicyRegistrator,
 * and a zenzfsZFSPolicy object is created with a prompt and a day count. The page found through
 * the registry is then taken through its rights, layout and read steps. The test edits both
 * controls, saves through the snap-in and reads the object back from the tree. The finally block
 * deletes the object and shuts the shell down whatever the outcome.
 */
package com.novell.application.servman.admin.ndssnapins.classes.zfspolicy;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.io.File;
import java.io.FileWriter;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.shell.Registry;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NonGuiShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.servman.admin.ndssnapins.registration.PolicyRegistrator;
import com.novell.application.zenworks.common.ui.IntegerSpinner;
import com.novell.service.nds.NdsInteger;
import com.novell.service.nds.NdsOctetString;
import com.novell.service.nds.tree.DsTree;
import com.novell.zenworks.licensing.ZENLicensingTest;
import com.objectspace.jgl.Array;

/**
 * The configuration page of a server-management policy (class zenzfsZFSPolicy) over the tree
 * stand-in: it shows the object's attributes and saves the edits back to the tree.
 */
class ConfigurationPanelTest {
    /**
     * One temporary directory for the whole class, holding the snap-in collection folder and the
     * shell's preference directory.
     */
    @TempDir
    static File dir;

    @Test
    void registeredPageReadsAndSavesThePolicy() throws Exception {
        // The extended schema must be in place before the zenzfsZFSPolicy object is created
        // further down.
        ZENLicensingTest.extendSchema(DsTree.get());
        // the shell, without a GUI, on a snap-in folder whose manifest names the policy registrar
        // (it registers on a Windows host only)
        File meta = new File(dir, "collection/META-INF");
        meta.mkdirs();
        // The manifest turns auto-registration off and marks the PolicyRegistrator class entry as
        // a registrar, so registration goes through that class.
        try (FileWriter w = new FileWriter(new File(meta, "MANIFEST.MF"))) {
            w.write("Snapin-Collection-Name: Policies\nSnapin-Collection-AutoRegister: false\n\n"
                    + "Name: com/novell/application/servman/admin/ndssnapins/registration/PolicyRegistrator.class\n"
                    + "Snapin-Registrar: true\n");
        }
        // os.name is saved, overridden only while the shell initializes, and restored in the
        // finally block even if initialization throws, so the code after it sees the real host
        // name again.
        String os = System.getProperty("os.name");
        System.setProperty("os.name", "Windows NT");
        NonGuiShell shell = NonGuiShell.getInstance();
        try {
            // -snapinpath points at dir, under which the collection folder with the manifest was
            // written; -prefdir points at the same directory.
            shell.initializeNonGuiShell(new String[] { "-systemout", "-snapinpath", dir.getPath(), "-prefdir", dir.getPath() });
        } finally {
            System.setProperty("os.name", os);
        }
        List<String> pages = new ArrayList<>();
        // A fresh registrar is asked here, after os.name has been restored.
        for (RegistrationItem item : new PolicyRegistrator().getRegistration())
            pages.add(item.getClassName());
        assertEquals(0, pages.size());   // this host is no Windows host
        // the schema as the installer extends it, and a policy in the server package
        DsTree tree = DsTree.get();
        // The policy is created by Admin.Org under the ServerPolicies container with one
        // octet-string prompt value and one integer day count; these are the values the page must
        // show.
        DsTree.Entry policy = tree.create("Admin.Org", tree.find("ServerPolicies.Policies.Servers.Org"), "ZFS",
                "zenzfsZFSPolicy", Map.of("zenconConsolePrompt", List.of(new NdsOctetString("SRV>".getBytes())),
                        "zenzfsMaxDatabaseDays", List.of(new NdsInteger(30))));
        try {
            NDSNamespaceImpl ns = new NDSNamespaceImpl();
            ns.authenticate("Admin.Org", "TEST-TREE", "novell");
            // The tree name and the object's dotted name together form the entry name the
            // namespace resolves.
            ObjectEntry oe = ns.getObjectEntry("TEST-TREE/ZFS.ServerPolicies.Policies.Servers.Org");

            InitSnapinInfo info = new InitSnapinInfo(shell, Shell.SNAPIN_PAGE,
                    new PageSnapinContext(new Book(), new DefaultObjectEntryCollection(oe)));
            // The registry is queried for page snap-ins scoped to the NDS namespace and the policy
            // class; the loop keeps the last ConfigurationPageSnapin in the returned Array.
            Array snapins = Registry.getSnapins(new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name,
                    "zenzfsZFSPolicy"), info);
            ConfigurationPageSnapin snapin = null;
            for (int i = 0; i < snapins.size(); i++)
                if (snapins.at(i) instanceof ConfigurationPageSnapin) snapin = (ConfigurationPageSnapin) snapins.at(i);
            assertNotNull(snapin);
            assertTrue(snapin.initSnapin(info));
            ConfigurationPanel page = (ConfigurationPanel) snapin.getPage();
            // the page life cycle: rights, controls, values
            page.checkRights();
            page.layoutControls();
            page.readData();

            List<Component> fields = new ArrayList<>();
            collect(page, fields);
            // Index 0 is the prompt field and index 2 the day spinner; the control at index 1,
            // another text field or spinner in layout order, is not touched.
            NTextField prompt = (NTextField) fields.get(0);
            IntegerSpinner days = (IntegerSpinner) fields.get(2);
            assertEquals("SRV>", prompt.getText());
            assertEquals(30, days.getIntValue());

            prompt.setText("ZFS>");
            // Both controls get new values and are flagged modified before saveData, and the tree
            // reads below show whether each value reached the policy.
            prompt.setModified(true);
            days.setIntValue(45);
            days.setModified(true);
            assertTrue(snapin.saveData());

            // tree.read returns the attribute's values as a list; only the first is checked, with
            // the prompt bytes turned back into a String using the platform charset.
            assertEquals("ZFS>", new String(((NdsOctetString) tree.read("Admin.Org", policy,
                    "zenconConsolePrompt").get(0)).getOctetString()));
            assertEquals(45, ((NdsInteger) tree.read("Admin.Org", policy, "zenzfsMaxDatabaseDays").get(0)).intValue());
        } finally {
            // Deleting the policy and shutting the shell down run even after a failed assertion.
            tree.delete("Admin.Org", policy);
            shell.shutdownNonGuiShell();
        }
    }

    /** The text fields and the spinner, in layout order. */
    private static void collect(Container c, List<Component> out) {
        // Recursion descends only into containers that are not themselves a match, so controls
        // nested inside a matched NTextField or IntegerSpinner are never collected.
        for (Component k : c.getComponents()) {
            if (k instanceof NTextField || k instanceof IntegerSpinner) out.add(k);
            else if (k instanceof Container) collect((Container) k, out);
        }
    }

    /**
     * A property book that does nothing: its setters ignore their arguments, getPages and
     * getComponent return null, and getPressedButton returns 0.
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
