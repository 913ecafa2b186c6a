/*
 * Runs the whole console on its own thread with the example snap-in path, waits for its frame, and
 * finds TEST-TREE among the NetWare namespace's tree entries. It then drives Swing the way a user
 * would: it expands The Network and then Trees in the shell's tree, selects TEST-TREE in the view,
 * and clicks the popup item backed by NDSAuthenticatePopupSnapin. Then it fills the login dialog,
 * first with a wrong password and then with the right one. Every change to Swing components runs
 * on the event thread, and the test polls with short sleeps because the console responds
 * asynchronously.
 */
package com.novell.admin.registration;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ndscommon.snapins.NDSAuthenticatePopupSnapin;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nw.NetWareNamespace;
import com.novell.application.console.shell.Console;
import com.novell.application.console.shell.ShellStubs;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.MutableSelectionSet;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;

/**
 * Log in from the console over the JClient namespaces of the example collection
 * examples/console/jclient-snapins: a tree of The Network > Trees, shown in the view of Trees, logs in
 * from its popup menu with the user's password and refuses a wrong one. Runs under Xvfb.
 */
class JClientRegistratorTest {
    /**
     * Static temporary folder, passed to the console as its preferences directory.
     */
    @TempDir
    static File dir;

    /**
     * Polls every window up to 100 times at 100 ms intervals, about ten seconds in total, and
     * returns the first showing window of the type; otherwise it fails.
     */
    static <T extends Window> T showing(Class<T> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return type.cast(w);
            Thread.sleep(100);
        }
        throw new AssertionError(type.getName() + " not shown");
    }

    /**
     * Searches depth first in component order and returns the first component of the type, or null
     * if there is none.
     */
    static <T extends Component> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                return type.cast(child);
            if (child instanceof Container && find((Container) child, type) != null)
                return find((Container) child, type);
        }
        return null;
    }

    /**
     * Collects text fields depth first, so their order follows the dialog's layout; login relies
     * on the name field coming first and the password field second.
     */
    static void fields(Container c, List<JTextField> out) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTextField)
                out.add((JTextField) child);
            if (child instanceof Container)
                fields((Container) child, out);
        }
    }

    /** Fills the login dialog with the administrator's name and the password, and presses OK. */
    static void login(String password) throws Exception {
        // Waits up to about ten seconds for a showing JDialog whose class name ends in LoginDlg.
        JDialog dlg = null;
        for (int i = 0; i < 100 && dlg == null; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && w.getClass().getName().endsWith("LoginDlg"))
                    dlg = (JDialog) w;
            Thread.sleep(100);
        }
        assertNotNull(dlg, "login dialog");
        JDialog d = dlg;
        List<JTextField> f = new ArrayList<>();
        fields(d.getContentPane(), f);
        // The fill and click are queued without waiting, so the test thread stays free to poll for
        // whatever the click brings up.
        EventQueue.invokeLater(() -> {
            f.get(0).setText("Admin.Org");
            f.get(1).setText(password);
            d.getRootPane().getDefaultButton().doClick();
        });
    }

    @Test
    void treePopupLogsInWithThePasswordAndRefusesAWrongOne() throws Exception {
        // The console runs on its own thread while the test polls for its frame.
        new Thread(() -> Console.main(new String[] { "-snapinpath", "examples/console/jclient-snapins", "-prefdir", dir.getPath() })).start();
        NetWareNamespace nw = null;
        // Waits up to 600 times 100 ms, about a minute, and fetches the NetWare namespace only
        // once the shell frame is showing.
        for (int i = 0; i < 600 && nw == null; i++) {
            Thread.sleep(100);
            if (ShellStubs.getShellFrame() != null && ShellStubs.getShellFrame().isShowing())
                nw = (NetWareNamespace) ShellStubs.getNamespaceSnapin(NetWareNamespace.name);
        }
        assertNotNull(nw, "the NetWare namespace is in the shell");
        NDSNamespace nds = (NDSNamespace) ShellStubs.getNamespaceSnapin(NDSNamespace.name);
        ObjectEntry tree = null;
        // TEST-TREE is looked for by name among the children of the NetWare namespace's first
        // initial entry.
        for (ObjectEntryEnumeration e = ShellStubs.getChildren(nw.getInitialObjectEntries()[0], new ResultModifier("Default")); e.hasMoreElements();) {
            ObjectEntry oe = e.next();
            if (oe.getName().equals("TEST-TREE"))
                tree = oe;
        }
        assertNotNull(tree, "TEST-TREE under Trees");

        // picked in the shell's tree, Trees shows its trees in the view, where TEST-TREE is picked
        JTree jtree = find(ShellStubs.getShellFrame().getContentPane(), JTree.class);
        // Held in a one-element array so that the lambda below can read the node as it moves down
        // one level per step.
        DefaultMutableTreeNode[] node = { (DefaultMutableTreeNode) jtree.getModel().getRoot() };
        for (String name : new String[] { "The Network", "Trees" }) {
            DefaultMutableTreeNode child = null;
            for (int i = 0; i < 100 && child == null; i++) {
                // Each retry expands the node on the event thread and matches a child whose label
                // ends with a colon and the wanted name.
                EventQueue.invokeAndWait(() -> jtree.expandPath(new TreePath(node[0].getPath())));
                for (Enumeration<?> e = node[0].children(); e.hasMoreElements();) {
                    DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
                    if (n.toString().endsWith(":" + name))
                        child = n;
                }
                Thread.sleep(100);
            }
            assertNotNull(child, name);
            node[0] = child;
        }
        // Selecting Trees in the shell's tree switches the current view to the one that lists the
        // trees.
        EventQueue.invokeAndWait(() -> jtree.setSelectionPath(new TreePath(node[0].getPath())));
        assertTrue(ShellStubs.getCurrentViewSnapin() instanceof MutableSelectionSet, "view of Trees");
        MutableSelectionSet view = (MutableSelectionSet) ShellStubs.getCurrentViewSnapin();
        // picked and t are copies of tree because the lambdas need effectively final locals, and
        // tree was assigned in a loop.
        ObjectEntry picked = tree;
        EventQueue.invokeAndWait(() -> view.setSelectedObjects(new DefaultObjectEntryCollection(picked)));
        assertEquals(tree, view.getSelectedObjects().getFirstElement());

        // A one-element array carries the found menu item out of the event-thread lambda.
        JMenuItem[] item = new JMenuItem[1];
        ObjectEntry t = tree;
        EventQueue.invokeAndWait(() -> {
            // The login item is identified by having an NDSAuthenticatePopupSnapin among its
            // action listeners.
            for (Component c : ShellStubs.getPopupMenu(new DefaultObjectEntryCollection(t)).getComponents())
                if (c instanceof JMenuItem && Arrays.stream(((JMenuItem) c).getActionListeners()).anyMatch(l -> l instanceof NDSAuthenticatePopupSnapin))
                    item[0] = (JMenuItem) c;
        });
        assertNotNull(item[0], "the tree's popup menu logs in");
        assertTrue(item[0].isEnabled());
        // The click is queued without waiting, since it leads to the login dialog that the test
        // must fill next.
        EventQueue.invokeLater(item[0]::doClick);

        login("wrong");
        // A wrong password brings up the error box and leaves the directory namespace with no tree
        // entries.
        NSPIExceptionMsgBox refused = showing(NSPIExceptionMsgBox.class);
        assertEquals(0, nds.getInitialObjectEntries().length);
        EventQueue.invokeLater(refused::dispose);

        login("novell");
        ObjectEntry[] trees = new ObjectEntry[0];
        // Polls up to about ten seconds for the logged-in tree to appear.
        for (int i = 0; i < 100 && trees.length == 0; i++) {
            Thread.sleep(100);
            trees = nds.getInitialObjectEntries();
        }
        assertEquals(1, trees.length);
        // The authenticated identity's name is the short name Admin, not the dotted name.
        assertEquals("Admin", nds.getAuthenticatedIdentity(trees[0]).getName());
    }
}
