/*
 * Works on a copy of the tree data with an added organizational unit, Branch.Org, shared by every
 * test through static fields set once in treeCopy. Dialogs are driven by pressing a button whose
 * text matches a localized key, or by component name. Results are read back through
 * NDSPartitionService. The first test splits Branch into its own partition and merges it back, and
 * the second adds, changes and deletes a replica on SRV2; both end by undoing their changes. The
 * third checks which partition menu items are enabled for three selections.
 */
package com.novell.admin.ndssnapins.classes.partition;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.Replica;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.admin.ns.nds.NDSReplicaType;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.AbstractToolBarMenuSnapin;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.ToolBarSnapinContext;
import com.novell.utility.localization.Loc;

/**
 * Partitions through their dialogs on an OU added to a copy of the tree stand-in's data:
 * the OU becomes a partition of its own and is merged back into its parent; a replica of the Org
 * partition is added on the second server, made read/write and deleted. Runs under Xvfb.
 */
@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)   // a dialog left open fails, not stalls
class PartitionOperationsTest {
    @TempDir
    static File dir;
    static NDSNamespaceImpl ns;
    static Shell shell;
    /**
     * Single frame returned by the proxy as the owner of every dialog in the class.
     */
    static JFrame frame = new JFrame();

    @BeforeAll
    static void treeCopy() throws Exception {
        Path tree = new File(dir, "tree.txt").toPath();
        Path shared = Paths.get("stubs/tree/tree.txt");
        Files.copy(shared, tree);
        Files.writeString(tree, "\nobject: Branch.Org\n  class: Organizational Unit\n", StandardOpenOption.APPEND);
        System.setProperty("nds.tree.file", tree.toString());
        ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        // Only getShellFrame is answered; booleans get false to avoid null unboxing, and all other
        // calls get null.
        shell = (Shell) Proxy.newProxyInstance(Shell.class.getClassLoader(), new Class[] {Shell.class},
                (p, m, a) -> m.getName().equals("getShellFrame") ? frame
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
    }

    /**
     * Walks the components depth-first and clicks each button whose text equals text with its
     * hot-key marker removed by Loc.removeHotChar. The return ends the scan only at the current
     * level.
     */
    static void press(Container c, String text) {
        for (Component x : c.getComponents()) {
            if (x instanceof AbstractButton && Loc.removeHotChar(text).equals(((AbstractButton) x).getText())) {
                ((AbstractButton) x).doClick();
                return;
            }
            if (x instanceof Container) press((Container) x, text);
        }
    }

    /**
     * Looks the unit up again on every call, so flag checks see its state after a dialog ran
     * rather than the entry fetched earlier.
     */
    static ObjectEntry branch() throws Exception {
        return ns.getObjectEntry("TEST-TREE/Branch.Org");
    }

    @Test
    void createsAndMergesAPartition() throws Exception {
        ObjectEntry branch = branch();
        NDSPartitionService service = (NDSPartitionService) ns.getPartitionService(branch);
        // Creating through the dialog must turn Branch into a partition root, as the flag check
        // shows.
        press(new CreatePartitionDlg(shell, branch, service), partition.getString("okKey"));
        assertTrue(ObjectFlags.isPartition(branch().getObjectFlags()));
        // The new partition must carry as many replicas as the partition of its parent.
        assertEquals(service.getPartitionReplicaList(branch().getParent(), null).length,
                service.getPartitionReplicaList(branch(), null).length);

        press(new MergePartitionDlg(shell, branch(), service), partition.getString("okKey"));
        assertFalse(ObjectFlags.isPartition(branch().getObjectFlags()));
    }

    @Test
    void addsChangesAndDeletesAReplicaOfThePartition() throws Exception {
        ObjectEntry org = ns.getObjectEntry("TEST-TREE/Org");
        NDSPartitionService service = (NDSPartitionService) ns.getPartitionService(org);
        // The target server is typed by full name and ReadOnly is chosen before Ok adds the
        // replica.
        AddReplicaDlg add = new AddReplicaDlg(shell, org, service);
        ((JTextField) named(add, "Server")).setText("SRV2.Policies.Servers.Org");
        ((AbstractButton) named(add, "ReadOnly")).doClick();
        ((AbstractButton) named(add, "Ok")).doClick();
        NDSReplica replica = onSrv2(service, org);
        assertEquals(NDSReplicaType.TYPE_RO, replica.getReplicaType().getType());

        ChangeReplicaDlg change = new ChangeReplicaDlg(shell, org, replica, service);
        // The read/write button is reached through the private field readWriteButton by
        // reflection, not by component name.
        Field rw = ChangeReplicaDlg.class.getDeclaredField("readWriteButton");
        rw.setAccessible(true);
        ((AbstractButton) rw.get(change)).doClick();
        press(change, partition.getString("okKey"));
        // onSrv2 is called again so the type is read from the service and not from the older
        // replica object.
        assertEquals(NDSReplicaType.TYPE_RW, onSrv2(service, org).getReplicaType().getType());

        press(new DeleteReplicaDlg(shell, org, onSrv2(service, org), service), partition.getString("yesKey"));
        assertNull(onSrv2(service, org));
        // Only the replica the partition had before the add is left.
        assertEquals(1, service.getPartitionReplicaList(org, null).length);
    }

    @Test
    void offersCreateOnAPlainContainerAndMergeOnAChildPartition() throws Exception {
        // One-element array the proxy reads on each call, swapped for each case below.
        ObjectEntry[] selected = {branch()};
        // Methods returning int get 0, alongside false for booleans, so no primitive return
        // receives null.
        Shell shell = (Shell) Proxy.newProxyInstance(Shell.class.getClassLoader(), new Class[] {Shell.class},
                (p, m, a) -> m.getName().equals("getCurrentSelections") ? new DefaultObjectEntryCollection(selected)
                        : m.getReturnType() == boolean.class ? Boolean.FALSE
                        : m.getReturnType() == int.class ? Integer.valueOf(0) : null);
        CreatePartitionSnapin create = new CreatePartitionSnapin();
        MergePartitionSnapin merge = new MergePartitionSnapin();
        // Both snap-ins start from an empty context, so their enabled state depends only on the
        // selectionChanged calls below.
        for (AbstractToolBarMenuSnapin s : new AbstractToolBarMenuSnapin[] {create, merge})
            s.initSnapin(new InitSnapinInfo(shell, Shell.SNAPIN_MENU, new ToolBarSnapinContext(new DefaultObjectEntryCollection(new ObjectEntry[0]))));
        String[][] cases = {   // selection, create offered, merge offered
            {"TEST-TREE/Servers.Org", "true", "false"},
            {"TEST-TREE/Org", "false", "true"},                   // a partition root
            {"TEST-TREE/SRV1.Servers.Org", "false", "false"}};   // no container
        // Each case sets the selection, notifies both snap-ins, then compares each first menu
        // item's enabled state, using the object name as the failure message.
        for (String[] c : cases) {
            selected[0] = ns.getObjectEntry(c[0]);
            create.selectionChanged(null);
            merge.selectionChanged(null);
            assertEquals(Boolean.parseBoolean(c[1]), create.getMenuItems()[0].isEnabled(), c[0]);
            assertEquals(Boolean.parseBoolean(c[2]), merge.getMenuItems()[0].isEnabled(), c[0]);
        }
    }

    /**
     * Finds the replica stored on SRV2 by full name, or returns null when there is none, which the
     * delete assertion relies on.
     */
    static NDSReplica onSrv2(NDSPartitionService service, ObjectEntry p) throws Exception {
        for (Replica r : service.getPartitionReplicaList(p, null))
            if (ns.getFullName(r.getStoredOnServer()).equals("TEST-TREE/SRV2.Policies.Servers.Org")) return (NDSReplica) r;
        return null;
    }

    /**
     * Depth-first search by component name that returns the first match or null.
     */
    static Component named(Container c, String name) {
        for (Component x : c.getComponents()) {
            if (name.equals(x.getName())) return x;
            if (x instanceof Container && named((Container) x, name) != null) return named((Container) x, name);
        }
        return null;
    }
}
