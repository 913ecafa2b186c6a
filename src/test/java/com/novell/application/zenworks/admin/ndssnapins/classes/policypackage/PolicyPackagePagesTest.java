/*
 * Starts one non-GUI console shell for the whole class, with a snapin path holding just a manifest
 * that names the policy registrar, and authenticates a namespace on the test tree. Each test opens
 * a registered page snapin for an object through open() and drives its table or list as a user
 * would. It then calls saveData and reads the tree's attributes directly to see what was written.
 * The shell, namespace and tree are static and shared by both tests.
 */
package com.novell.application.zenworks.admin.ndssnapins.classes.policypackage;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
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
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.service.nds.NdsInteger;
import com.novell.service.nds.NdsPath;
import com.novell.service.nds.tree.DsTree;
import com.objectspace.jgl.Array;

/**
 * The policy package pages the policy registrar puts in the shell, on the server package of the
 * tree stand-in: the platform's policies enabled or disabled, the package's associations kept in
 * step with the associated containers, and the policies in effect for a server.
 */
class PolicyPackagePagesTest {
    @TempDir
    static File dir;
    static NonGuiShell shell;
    static NDSNamespaceImpl ns;
    /**
     * The tree read directly, apart from the pages, to check what they saved.
     */
    static final DsTree tree = DsTree.get();

    @BeforeAll
    static void shell() throws Exception {
        File meta = new File(dir, "collection/META-INF");
        meta.mkdirs();
        try (FileWriter w = new FileWriter(new File(meta, "MANIFEST.MF"))) {
            // The blank line closes the main section, and the following section marks one class as
            // the collection's registrar; the manifest ends with a newline as the format requires.
            w.write("Snapin-Collection-Name: Policies\nSnapin-Collection-AutoRegister: false\n\n"
                    + "Name: com/novell/application/servman/admin/ndssnapins/registration/PolicyRegistrator.class\n"
                    + "Snapin-Registrar: true\n");
        }
        // The real value is restored in finally, so it returns even if shell start-up throws.
        String os = System.getProperty("os.name");
        System.setProperty("os.name", "Windows NT"); // the registrar registers on Windows hosts only
        shell = NonGuiShell.getInstance();
        try {
            shell.initializeNonGuiShell(new String[] { "-systemout", "-snapinpath", dir.getPath(), "-prefdir", dir.getPath() });
        } finally {
            System.setProperty("os.name", os);
        }
        ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
    }

    @AfterAll
    static void down() {
        shell.shutdownNonGuiShell();
    }

    /** The registered page of that class on the object, shown (rights, controls, data read). */
    static <T extends AdminPageSnapin> T open(String dn, String type, Class<T> page) throws Exception {
        ObjectEntry oe = ns.getObjectEntry("TEST-TREE/" + dn);
        // The page context wraps the no-op Book and a collection holding only this object.
        InitSnapinInfo info = new InitSnapinInfo(shell, Shell.SNAPIN_PAGE,
                new PageSnapinContext(new Book(), new DefaultObjectEntryCollection(oe)));
        // Collects every page snapin registered for this object type in the directory namespace;
        // the first one of the requested class is initialized and its page activated, and fail
        // throws when none matches, so its return value is never used.
        Array snapins = Registry.getSnapins(new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, type), info);
        for (int i = 0; i < snapins.size(); i++)
            if (page.isInstance(snapins.at(i))) {
                T snapin = page.cast(snapins.at(i));
                assertTrue(snapin.initSnapin(info));
                ((AdminPage) snapin.getPage()).setActive(true);
                return snapin;
            }
        return fail(page.getSimpleName() + " not registered for " + type);
    }

    /**
     * Depth-first over nested containers, returning the first JTable found or null.
     */
    static JTable table(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof JTable) return (JTable) k;
            if (k instanceof Container && table((Container) k) != null) return table((Container) k);
        }
        return null;
    }

    /**
     * Each cell goes through String.valueOf, so a null cell reads as "null".
     */
    static List<String> column(JTable t, int column) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) l.add(String.valueOf(t.getValueAt(i, column)));
        return l;
    }

    static List<String> packages(String dn, String attribute) throws Exception {
        List<String> l = new ArrayList<>();
        // Each attribute value is read as Admin.Org and taken as an NdsPath; the assertions
        // compare its volume name part with object DNs.
        for (Object v : tree.read("Admin.Org", tree.find(dn), attribute)) l.add(((NdsPath) v).getVolumeName());
        return l;
    }

    @Test
    void policiesOfThePlatformAreEnabledAndDisabled() throws Exception {
        LinuxServerPolicySnapin linux = open("ServerPolicies.Policies.Servers.Org", "zenServerPackage", LinuxServerPolicySnapin.class);
        JTable t = table((Container) linux.getPage());
        // the workstation removal policy has no platform bit: not a Linux policy
        assertEquals(List.of("FileCopy", "ProhibitedFiles", "RemoteControl", "ScheduledRun", "ServerInventory", "SetParameters", "TextFile"),
                column(t, 1).stream().sorted().toList());
        // Column 1 holds the policy name and column 0 its enabled box.
        int row = column(t, 1).indexOf("TextFile");
        assertEquals(Boolean.TRUE, t.getValueAt(row, 0));
        t.setValueAt(Boolean.FALSE, row, 0);
        // saveData writes the change to the tree, which the read below checks in the policy's
        // zenpolServerType.
        assertTrue(linux.saveData());
        DsTree.Entry policy = tree.find("TextFile.ServerPolicies.Policies.Servers.Org");
        assertEquals(0x04000000, ((NdsInteger) tree.read("Admin.Org", policy, "zenpolServerType").get(0)).intValue());

        // a disabled policy is in effect nowhere
        EffectivePolicySnapin effective = open("SRV2.Policies.Servers.Org", "NCP Server", EffectivePolicySnapin.class);
        // Column 0 of the effective page lists full policy DNs.
        List<String> names = column(table((Container) effective.getPage()), 0);
        assertTrue(names.contains("ScheduledRun.ServerPolicies.Policies.Servers.Org"), names.toString());
        assertFalse(names.contains("TextFile.ServerPolicies.Policies.Servers.Org"));
    }

    @Test
    void associationsAreKeptInStepOnBothSides() throws Exception {
        AssociationSnapin page = open("ServerPolicies.Policies.Servers.Org", "zenServerPackage", AssociationSnapin.class);
        AssociationDNPanel panel = (AssociationDNPanel) page.getPage();
        // Before any change the package is associated with its own container only.
        assertArrayEquals(new String[] { "Policies.Servers.Org" }, panel.getNames());
        // a user may not be associated with a server package
        assertFalse(panel.addObjects(new ObjectEntry[] { ns.getObjectEntry("TEST-TREE/Admin.Org") }));
        assertTrue(panel.addObjects(new ObjectEntry[] { ns.getObjectEntry("TEST-TREE/Servers.Org") }));
        // One save updates both sides: the package's zenpolAssociation gains Servers.Org and the
        // container's zenpolPolicy gains the package after ServiceLocation.
        assertTrue(page.saveData());
        assertEquals(List.of("Policies.Servers.Org", "Servers.Org"), packages("ServerPolicies.Policies.Servers.Org", "zenpolAssociation"));
        assertEquals(List.of("ServiceLocation.Servers.Org", "ServerPolicies.Policies.Servers.Org"), packages("Servers.Org", "zenpolPolicy"));

        // the container's own page lists the package; taking it off there drops the back link
        AssociatedPackageSnapin back = open("Servers.Org", "Organizational Unit", AssociatedPackageSnapin.class);
        AssociationDNPanel list = (AssociationDNPanel) back.getPage();
        assertEquals(List.of("ServiceLocation.Servers.Org", "ServerPolicies.Policies.Servers.Org"), List.of(list.getNames()));
        ((javax.swing.JList) ((javax.swing.JScrollPane) list.getComponent(1)).getViewport().getView()).setSelectedIndex(1);
        list.removeSelected();
        assertTrue(back.saveData());
        // Removing on the container's side also takes Servers.Org out of the package's association
        // list.
        assertEquals(List.of("ServiceLocation.Servers.Org"), packages("Servers.Org", "zenpolPolicy"));
        assertEquals(List.of("Policies.Servers.Org"), packages("ServerPolicies.Policies.Servers.Org", "zenpolAssociation"));
    }

    /**
     * A property book whose methods do nothing and return null or 0; open() gives it to each page
     * context.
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
