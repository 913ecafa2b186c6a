package com.novell.application.servman.admin.ndssnapins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;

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
import com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy.ServerDowningNotificationBroadcastSnapin;
import com.novell.application.servman.plugins.DownBroadcastProcessor;
import com.novell.application.servman.policies.PolicyInfo;
import com.novell.application.servman.policies.ServerDowningPolicy;
import com.novell.application.zenworks.services.cmf.DownBroadcastEntry;
import com.novell.application.zenworks.services.dsobject.policies.NDSPolicy;
import com.objectspace.jgl.Array;

/**
 * The pages the policy registrar puts in the shell for a server-down policy, a scheduled-down
 * policy and a license location policy, on a copy of the tree stand-in with their schema: every
 * page opens and saves, and the broadcast message typed on its page is what the server's down
 * handler reads.
 */
class PolicyPagesTest {

    @Test
    void downPolicyPagesOpenAndSaveWhatTheDownHandlerReads(@TempDir File dir) throws Exception {
        File tree = new File(dir, "tree.txt");
        Files.copy(Paths.get("stubs/tree/tree.txt"), tree.toPath());
        StringBuilder schema = new StringBuilder("\n");
        for (String a : new String[] { "zenzfsProcedure", "zenzfsConditions", "zenzfsBroadcastMessage", "zenzfsTargetedMessage",
                "zenzfsAlertInformation", "zenzfsProcesses" })
            schema.append("attribute: ").append(a).append("\n  syntax: 21\n  flags: 1\n");
        schema.append("attribute: zenzfsAlertList\n  syntax: 15\nattribute: zenzfsConditionalConnectionList\n  syntax: 3\n");
        for (String c : new String[] { "zenzfsServerDowningPolicy", "zenzfsScheduledDownPolicy" })
            schema.append("class: ").append(c).append("\n  flags: 2\n  super: Top\n  containment: zenServerPackage\n  naming: CN\n")
                    .append("  mandatory: CN\n  optional: zenzfsPolicyAttribute, zenpolServerType, zenpolScheduledPolicy, ")
                    .append("zenzfsProcedure, zenzfsConditions, zenzfsBroadcastMessage, zenzfsTargetedMessage, zenzfsAlertInformation, ")
                    .append("zenzfsProcesses, zenzfsAlertList, zenzfsConditionalConnectionList, zenconEMailTarget\n");
        schema.append("\nobject: Down.ServerPolicies.Policies.Servers.Org\n  class: zenzfsServerDowningPolicy\n  zenpolServerType: 67108865\n")
                .append("\nobject: Nightly.ServerPolicies.Policies.Servers.Org\n  class: zenzfsScheduledDownPolicy\n  zenpolServerType: 67108865\n");
        Files.writeString(tree.toPath(), schema, StandardOpenOption.APPEND);
        System.setProperty("nds.tree.file", tree.getPath());
        File meta = new File(dir, "collection/META-INF");
        meta.mkdirs();
        Files.writeString(new File(meta, "MANIFEST.MF").toPath(), "Snapin-Collection-Name: Policies\nSnapin-Collection-AutoRegister: false\n\n"
                + "Name: com/novell/application/servman/admin/ndssnapins/registration/PolicyRegistrator.class\nSnapin-Registrar: true\n");
        String os = System.getProperty("os.name");
        System.setProperty("os.name", "Windows NT"); // the registrar registers on Windows hosts only
        NonGuiShell shell = NonGuiShell.getInstance();
        try {
            shell.initializeNonGuiShell(new String[] { "-systemout", "-snapinpath", dir.getPath(), "-prefdir", dir.getPath() });
        } finally {
            System.setProperty("os.name", os);
        }
        try {
            NDSNamespaceImpl ns = new NDSNamespaceImpl();
            ns.authenticate("Admin.Org", "TEST-TREE", "novell");
            assertEquals(1, open(shell, ns, "Nightly.ServerPolicies.Policies.Servers.Org", "zenzfsScheduledDownPolicy").size());
            assertEquals(1, open(shell, ns, "LicenseLocation.ServiceLocation.Servers.Org", "zenzfsZFSLicenseLocationPolicy").size());
            List<PageSnapin> pages = open(shell, ns, "Down.ServerPolicies.Policies.Servers.Org", "zenzfsServerDowningPolicy");
            assertEquals(6, pages.size());
            for (PageSnapin page : pages) {
                if (!(page instanceof ServerDowningNotificationBroadcastSnapin)) continue;
                List<Component> controls = new ArrayList<>();
                controls((Container) page.getPage(), controls);
                ((JCheckBox) controls.stream().filter(JCheckBox.class::isInstance).findFirst().get()).doClick(); // send the message
                ((JTextArea) controls.stream().filter(JTextArea.class::isInstance).findFirst().get()).setText("Going down for repair");
                assertTrue(page.saveData());
            }

            PolicyInfo info = new PolicyInfo();
            info.policyDN = "Down.ServerPolicies.Policies.Servers.Org";
            info.treeName = "TEST-TREE";
            ServerDowningPolicy policy = new ServerDowningPolicy(info);
            policy.readPolicy(new NDSPolicy(info.policyDN, "TEST-TREE", "zenpolServerType"));
            DownBroadcastEntry broadcast = new DownBroadcastProcessor(policy, 60).broadcastEntry;
            assertEquals(1, broadcast.sendMsg);
            assertEquals("Going down for repair", broadcast.customText);
        } finally {
            shell.shutdownNonGuiShell();
        }
    }

    /** Every page registered for the class, opened on the object (rights, controls, data) and saved unchanged. */
    static List<PageSnapin> open(Shell shell, NDSNamespaceImpl ns, String dn, String type) throws Exception {
        InitSnapinInfo info = new InitSnapinInfo(shell, Shell.SNAPIN_PAGE,
                new PageSnapinContext(new Book(), new DefaultObjectEntryCollection(ns.getObjectEntry("TEST-TREE/" + dn))));
        Array snapins = Registry.getSnapins(new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, type), info);
        List<PageSnapin> pages = new ArrayList<>();
        for (int i = 0; i < snapins.size(); i++) {
            AdminPageSnapin page = (AdminPageSnapin) snapins.at(i);
            assertTrue(page.initSnapin(info), page.getClass().getName());
            ((AdminPage) page.getPage()).setActive(true);
            assertTrue(page.saveData(), page.getClass().getName());
            pages.add(page);
        }
        return pages;
    }

    static void controls(Container c, List<Component> found) {
        for (Component k : c.getComponents()) {
            found.add(k);
            if (k instanceof Container) controls((Container) k, found);
        }
    }

    private static class Book implements PropertyBook {
        public void setModified(boolean modified, PageSnapin page) {}
        public void setTitle(String title) {}
        public Enumeration getPages() { return null; }
        public void showThisPage(PageSnapin page) {}
        public void abort() {}
        public Component getComponent() { return new JPanel(); }
        public int getPressedButton() { return 0; }
        public void setComplainingPage(PageSnapin page) {}
    }
}
