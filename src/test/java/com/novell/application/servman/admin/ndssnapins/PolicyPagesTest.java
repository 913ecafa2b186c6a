/*
 * Copies the tree file into a temporary folder and appends schema attributes, policy classes and
 * policy objects to it. It also writes a snap-in collection manifest naming the policy registrar
 * and starts the non-GUI shell on that folder, with a namespace authenticated as the admin. Each
 * test opens an object's registered pages through open, drives Swing controls gathered by
 * controls, saves, and reads the stored attribute back through DsTree. The shell and namespace are
 * static and shared by all tests.
 */
package com.novell.application.servman.admin.ndssnapins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HexFormat;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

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
import com.novell.application.servman.admin.ndssnapins.classes.scheduledrunpolicy.ScheduledRunPageSnapin;
import com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy.ServerDowningNotificationBroadcastSnapin;
import com.novell.application.servman.admin.ndssnapins.classes.serverscriptpolicy.ScriptPolicyPageSnapin;
import com.novell.application.servman.admin.ndssnapins.classes.setcommands.EditTimeOffsetDialog;
import com.novell.application.servman.admin.ndssnapins.classes.setcommands.SetCommandPageSnapin;
import com.novell.application.servman.admin.ndssnapins.classes.snmpcommunitypolicy.SnmpCommunityPolicySnapin;
import com.novell.application.servman.admin.ndssnapins.classes.textfilepolicy.TextFilePolicyPageSnapin;
import com.novell.application.servman.admin.ndssnapins.classes.zfspolicy.ZFSPolicyPageSnapin;
import com.novell.application.servman.plugins.DownBroadcastProcessor;
import com.novell.application.servman.policies.PolicyInfo;
import com.novell.application.servman.policies.ServerDowningPolicy;
import com.novell.application.zenworks.services.cmf.DownBroadcastEntry;
import com.novell.application.zenworks.services.cmf.SetCommandsEntry;
import com.novell.application.zenworks.services.dsobject.policies.NDSPolicy;
import com.novell.service.nds.NdsAttributeValue;
import com.novell.service.nds.tree.DsTree;
import com.objectspace.jgl.Array;

/**
 * The pages the policy registrar puts in the shell for the server policies, on a copy of the tree
 * stand-in with their schema: every page opens and saves, the broadcast message typed on its page
 * is what the server's down handler reads, and an edit on each other page stands in the attribute
 * that page writes.
 */
class PolicyPagesTest {

    /**
     * A static temporary folder, created once for the class before the BeforeAll method runs.
     */
    @TempDir
    static File dir;
    static NonGuiShell shell;
    static NDSNamespaceImpl ns;

    @BeforeAll
    static void shellOnATreeWithThePolicies() throws Exception {
        File tree = new File(dir, "tree.txt");
        // Works on a copy, so the schema appended below never touches stubs/tree/tree.txt.
        Files.copy(Paths.get("stubs/tree/tree.txt"), tree.toPath());
        // Starts with a newline so the first appended entry begins on a line of its own even if
        // the copied file lacks a trailing newline.
        StringBuilder schema = new StringBuilder("\n");
        for (String a : new String[] { "zenzfsProcedure", "zenzfsConditions", "zenzfsBroadcastMessage", "zenzfsTargetedMessage",
                "zenzfsAlertInformation", "zenzfsProcesses" })
            schema.append("attribute: ").append(a).append("\n  syntax: 21\n  flags: 1\n");
        schema.append("attribute: zenzfsAlertList\n  syntax: 15\nattribute: zenzfsConditionalConnectionList\n  syntax: 3\n");
        schema.append("attribute: zenzfsServerListForParams\n  syntax: 15\n");
        for (String a : new String[] { "zenzfsMonitorCommunity", "zenzfsControlCommunity", "zenzfsTrapCommunity" })
            schema.append("attribute: ").append(a).append("\n  syntax: 2\n  flags: 1\n");
        String down = "zenzfsProcedure, zenzfsConditions, zenzfsBroadcastMessage, zenzfsTargetedMessage, zenzfsAlertInformation, "
                + "zenzfsProcesses, zenzfsAlertList, zenzfsConditionalConnectionList, zenconEMailTarget";
        // Each class gets the shared optional attributes plus its own list; both down policy
        // classes use the same list, down.
        String[][] classes = { { "zenzfsServerDowningPolicy", down }, { "zenzfsScheduledDownPolicy", down },
                { "zenzfsServerScriptPolicy", "zenpolPluralPolicy" }, { "zenzfsSetServerParamPolicy", "zenzfsServerListForParams" },
                { "zenzfsNwSNMPCommunityStrings", "zenzfsMonitorCommunity, zenzfsControlCommunity, zenzfsTrapCommunity" },
                { "zenzfsZFSPolicy", "zenzfsWorkingDirectory, zenzfsMaxDatabaseDays, zenzfsPolicyFlags, zenconConsolePrompt, "
                        + "zenconConsoleLevel, zenconRemoteConsoleLevel, zenconSNMPLevel, zenconLogFileLevel, zenconEMailLevel, "
                        + "zenconLogFile, zenconLogMaxDays" } };
        for (String[] c : classes)
            schema.append("class: ").append(c[0]).append("\n  flags: 2\n  super: Top\n  containment: zenServerPackage\n  naming: CN\n")
                    .append("  mandatory: CN\n  optional: zenzfsPolicyAttribute, zenpolServerType, zenpolScheduledPolicy, ").append(c[1]).append("\n");
        for (String[] o : new String[][] { { "Down", "zenzfsServerDowningPolicy" }, { "Nightly", "zenzfsScheduledDownPolicy" },
                { "Script", "zenzfsServerScriptPolicy" }, { "ZFS", "zenzfsZFSPolicy" }, { "Community", "zenzfsNwSNMPCommunityStrings" } })
            schema.append("\nobject: ").append(o[0]).append(".ServerPolicies.Policies.Servers.Org\n  class: ").append(o[1])
                    .append("\n  zenpolServerType: 67108865\n");
        // Connections stores only connection conditions, which the connection test expects to find
        // intact after its pages are opened and saved.
        schema.append("\nobject: Connections.ServerPolicies.Policies.Servers.Org\n  class: zenzfsServerDowningPolicy\n  zenpolServerType: 67108865\n")
                .append("  zenzfsConditionalConnectionList: Admin.Org\n");
        // Alerts lists Gone.Servers.Org ahead of SRV1, each value holding a number, a server and a
        // type; the report test expects only the SRV1 value left.
        schema.append("\nobject: Alerts.ServerPolicies.Policies.Servers.Org\n  class: zenzfsServerDowningPolicy\n  zenpolServerType: 67108865\n")
                .append("  zenzfsAlertList: 0 | Gone.Servers.Org | NCP Server\n  zenzfsAlertList: 1 | SRV1.Servers.Org | NCP Server\n");
        Files.writeString(tree.toPath(), schema, StandardOpenOption.APPEND);
        // Points the tree code at the extended copy before the shell and namespace are started.
        System.setProperty("nds.tree.file", tree.getPath());
        File meta = new File(dir, "collection/META-INF");
        meta.mkdirs();
        // The manifest turns auto-registration off and marks PolicyRegistrator's class as the
        // collection's registrar.
        Files.writeString(new File(meta, "MANIFEST.MF").toPath(), "Snapin-Collection-Name: Policies\nSnapin-Collection-AutoRegister: false\n\n"
                + "Name: com/novell/application/servman/admin/ndssnapins/registration/PolicyRegistrator.class\nSnapin-Registrar: true\n");
        String os = System.getProperty("os.name");
        System.setProperty("os.name", "Windows NT"); // the registrar registers on Windows hosts only
        shell = NonGuiShell.getInstance();
        // os.name is restored in finally even if initialization throws, so later code sees the
        // real host name.
        try {
            // Both the snap-in path and the preference folder are the temporary folder, where the
            // collection was written.
            shell.initializeNonGuiShell(new String[] { "-systemout", "-snapinpath", dir.getPath(), "-prefdir", dir.getPath() });
        } finally {
            System.setProperty("os.name", os);
        }
        ns = new NDSNamespaceImpl();
        // open looks objects up through this namespace, authenticated as Admin.Org on TEST-TREE.
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
    }

    @AfterAll
    static void shutdown() {
        shell.shutdownNonGuiShell();
    }

    @Test
    void downPolicyPagesOpenAndSaveWhatTheDownHandlerReads() throws Exception {
        // open has already initialized and saved each page unchanged, so these counts are checked
        // only after every page has passed that step.
        assertEquals(1, open(shell, ns, "Nightly.ServerPolicies.Policies.Servers.Org", "zenzfsScheduledDownPolicy").size());
        assertEquals(1, open(shell, ns, "LicenseLocation.ServiceLocation.Servers.Org", "zenzfsZFSLicenseLocationPolicy").size());
        List<PageSnapin> pages = open(shell, ns, "Down.ServerPolicies.Policies.Servers.Org", "zenzfsServerDowningPolicy");
        assertEquals(6, pages.size());
        for (PageSnapin page : pages) {
            // Only the broadcast page is edited here; open has already saved the other five.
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
        // Reads the saved object back through the policy and down processor classes, so sendMsg 1
        // and the typed text show that the page's edit reached what the down handler reads.
        policy.readPolicy(new NDSPolicy(info.policyDN, "TEST-TREE", "zenpolServerType"));
        DownBroadcastEntry broadcast = new DownBroadcastProcessor(policy, 60).broadcastEntry;
        assertEquals(1, broadcast.sendMsg);
        assertEquals("Going down for repair", broadcast.customText);
    }

    /**
     * The other policy pages, each on a policy of its class: one edit in the page's own controls,
     * saved by the page, stands in the attribute the page writes (the set command page has no
     * field of its own to type in: its list is emptied).
     */
    @Test
    void policyPagesSaveTheirEditsToThePolicy() throws Exception {
        // A null text marks the set command case, which empties the command list instead of
        // typing.
        Object[][] cases = { // policy, class, page, attribute written, text typed in the page's first shown field
                { "SetParameters", "zenzfsSetServerParamPolicy", SetCommandPageSnapin.class, "zenzfsPolicyAttribute", null },
                { "Script", "zenzfsServerScriptPolicy", ScriptPolicyPageSnapin.class, "zenzfsPolicyAttribute", "load monitor" },
                { "TextFile", "zenzfsTextFilePolicy", TextFilePolicyPageSnapin.class, "zenzfsPolicyAttribute", "Authorized use only" },
                { "ScheduledRun", "zenzfsScheduledRunPolicy", ScheduledRunPageSnapin.class, "zenzfsPolicyAttribute", "stamp.nlm" },
                { "ZFS", "zenzfsZFSPolicy", ZFSPolicyPageSnapin.class, "zenconLogFile", "/tmp/zfs/status.log" },
                { "Community", "zenzfsNwSNMPCommunityStrings", SnmpCommunityPolicySnapin.class, "zenzfsMonitorCommunity", "watchers" } };
        DsTree tree = DsTree.get();
        for (Object[] c : cases) {
            String dn = c[0] + ".ServerPolicies.Policies.Servers.Org", text = (String) c[4];
            // Of the pages registered for the class, takes the first that is an instance of this
            // case's page class.
            PageSnapin page = open(shell, ns, dn, (String) c[1]).stream().filter(((Class<?>) c[2])::isInstance).findFirst().get();
            List<Component> controls = new ArrayList<>();
            controls((Container) page.getPage(), controls);
            if (page instanceof ScheduledRunPageSnapin) first(controls, JComboBox.class).setSelectedIndex(1); // an NLM to load
            // On the script and scheduled run pages the first enabled plain button is pressed as
            // Add, and the entry it creates is selected below.
            if (page instanceof ScriptPolicyPageSnapin || page instanceof ScheduledRunPageSnapin) buttons(controls).get(0).doClick(); // Add
            JTree list = first(controls, JTree.class);
            // stopEditing commits an open name edit; the loop re-reads getRowCount, so rows
            // revealed by one expansion are expanded in turn before the last row is selected.
            if (list != null) { // the last script, change or program, its new name taken
                list.stopEditing();
                for (int r = 0; r < list.getRowCount(); r++) list.expandRow(r);
                list.setSelectionRow(list.getRowCount() - 1);
            }
            if (text == null) { // the set command page lists the commands: remove them all
                // Selects the first command, then presses the last of the enabled plain buttons,
                // since buttons keeps only enabled ones.
                first(controls, JList.class).setSelectedIndex(0);
                List<JButton> buttons = buttons(controls);
                buttons.get(buttons.size() - 1).doClick(); // Remove All
            } else {
                // Collects the controls again after the clicks and selection above, and takes the
                // first editable text component whose whole parent chain is visible.
                controls.clear();
                controls((Container) page.getPage(), controls);
                JTextComponent field = controls.stream().filter(k -> k instanceof JTextComponent && ((JTextComponent) k).isEditable() && shown(k))
                        .map(JTextComponent.class::cast).findFirst().get();
                field.setText(text);
                // setText sends no key event, so a key release is delivered to each of the field's
                // key listeners by hand.
                for (KeyListener l : field.getKeyListeners()) l.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
            }
            assertTrue(page.saveData(), dn);
            // Reads this case's attribute as Admin.Org and checks its first value.
            List<NdsAttributeValue> values = tree.read("Admin.Org", tree.find(dn), (String) c[3]);
            String stored = DsTree.formatValue(values.get(0));
            // A value shown with a "hex:" prefix is decoded as ISO-8859-1 bytes so the typed text
            // can be searched.
            if (stored.startsWith("hex:")) stored = new String(HexFormat.of().parseHex(stored.substring(4)), StandardCharsets.ISO_8859_1);
            // For the emptied set command list, the stored value must no longer name the Maximum
            // Packet Receive Buffers command.
            if (text == null) assertFalse(stored.contains("Maximum Packet Receive Buffers"), stored);
            else assertTrue(stored.contains(text), stored);
        }
    }

    /** A down policy whose only conditions are connections keeps them when its pages are opened and saved. */
    @Test
    void connectionConditionsStayWhenNoOtherConditionIsStored() throws Exception {
        String dn = "Connections.ServerPolicies.Policies.Servers.Org";
        // open saves every page once, so the read below sees the attribute after that save.
        open(shell, ns, dn, "zenzfsServerDowningPolicy");
        DsTree tree = DsTree.get();
        List<NdsAttributeValue> values = tree.read("Admin.Org", tree.find(dn), "zenzfsConditionalConnectionList");
        assertEquals(1, values.size());
        assertTrue(DsTree.formatValue(values.get(0)).contains("Admin.Org"), DsTree.formatValue(values.get(0)));
    }

    /** A server no longer in the tree drops out of a down policy's report list, and the servers after it stay. */
    @Test
    void reportServersAfterOneThatIsGoneStay() throws Exception {
        String dn = "Alerts.ServerPolicies.Policies.Servers.Org";
        open(shell, ns, dn, "zenzfsServerDowningPolicy");
        DsTree tree = DsTree.get();
        List<NdsAttributeValue> values = tree.read("Admin.Org", tree.find(dn), "zenzfsAlertList");
        // One value is left: the Gone entry is dropped and the SRV1 entry kept with its leading 0.
        assertEquals(1, values.size());
        assertEquals("0 | SRV1.Servers.Org | NCP Server", DsTree.formatValue(values.get(0)));
    }

    /** Time text the set command's offset dialog can't read, entered with Enter, keeps the offset stored and the dialog open. */
    @Test
    void timeOffsetTheDialogCannotReadIsNotStored() throws Exception {
        SetCommandsEntry command = new SetCommandsEntry();
        command.commandName = "Time offset";
        command.commandValueInt = 3600;
        // Shown with invokeLater so this thread goes on; the loop then checks up to 100 times, 100
        // ms apart, for a showing dialog titled "Time offset".
        SwingUtilities.invokeLater(() -> new EditTimeOffsetDialog(null, command, new Book(), null));
        Window shown = null;
        for (int i = 0; i < 100 && shown == null; i++, Thread.sleep(100))
            shown = Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JDialog && ((JDialog) w).getTitle().equals("Time offset")).findFirst().orElse(null);
        Window dialog = shown;
        List<Component> controls = new ArrayList<>();
        controls(dialog, controls);
        JTextField field = (JTextField) controls.stream().filter(JTextField.class::isInstance).findFirst().get();
        // The text and the Enter key are delivered on the event thread, and invokeAndWait returns
        // only after the listeners ran, so the checks below see their effect.
        SwingUtilities.invokeAndWait(() -> {
            field.setText("+01:30");
            for (KeyListener l : field.getKeyListeners()) l.keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
        assertEquals(3600, command.commandValueInt);
        assertTrue(dialog.isShowing());
        SwingUtilities.invokeAndWait(dialog::dispose);
    }

    @SuppressWarnings("unchecked")
    static <T> T first(List<Component> controls, Class<T> type) {
        // Returns the first control of the type that is enabled and visible up its parent chain,
        // or null; the cast holds because isInstance was checked.
        return (T) controls.stream().filter(k -> type.isInstance(k) && k.isEnabled() && shown(k)).findFirst().orElse(null);
    }

    /** The page's own buttons that can be pressed, in layout order. */
    static List<JButton> buttons(List<Component> controls) {
        // Compares the exact class, so JButton subclasses, such as the arrow buttons inside combo
        // boxes and scroll bars, are left out.
        return controls.stream().filter(k -> k.getClass() == JButton.class && k.isEnabled()).map(JButton.class::cast).toList();
    }

    /**
     * True only if c and every parent up to the top are visible; a component can be visible itself
     * inside a hidden panel.
     */
    static boolean shown(Component c) {
        for (; c != null; c = c.getParent()) if (!c.isVisible()) return false;
        return true;
    }

    /** Every page registered for the class, opened on the object (rights, controls, data) and saved unchanged. */
    static List<PageSnapin> open(Shell shell, NDSNamespaceImpl ns, String dn, String type) throws Exception {
        // Builds a page context over a property book that does nothing and a one-entry collection
        // holding the object, looked up as tree name, slash, DN.
        InitSnapinInfo info = new InitSnapinInfo(shell, Shell.SNAPIN_PAGE,
                new PageSnapinContext(new Book(), new DefaultObjectEntryCollection(ns.getObjectEntry("TEST-TREE/" + dn))));
        // Asks the registry for the page snap-ins registered for this class in the directory
        // namespace, in the order it returns them.
        Array snapins = Registry.getSnapins(new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, type), info);
        List<PageSnapin> pages = new ArrayList<>();
        for (int i = 0; i < snapins.size(); i++) {
            PageSnapin page = (PageSnapin) snapins.at(i);
            // Each page must initialize, become active and save unchanged; a failure reports the
            // page's class name.
            assertTrue(page.initSnapin(info), page.getClass().getName());
            page.setActive(true);
            assertTrue(page.saveData(), page.getClass().getName());
            pages.add(page);
        }
        return pages;
    }

    /**
     * Depth first, each component added before its children, so controls come in layout-tree
     * order.
     */
    static void controls(Container c, List<Component> found) {
        for (Component k : c.getComponents()) {
            found.add(k);
            if (k instanceof Container) controls((Container) k, found);
        }
    }

    /**
     * A property book that ignores every call; getComponent returns a new empty panel each time.
     */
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
