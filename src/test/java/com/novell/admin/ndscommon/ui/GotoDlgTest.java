/*
 * Opens GotoDlg over a proxy shell that returns a frame and the tree root, and records every
 * single-argument call by method name. Pressing Ok with a known name must set the tree selection
 * to the object's container and the view selection to the object, then close the dialog. With an
 * unknown name, an NMsgBox appears and is dismissed by a daemon watcher thread; no tree selection
 * is made and the dialog stays open. The timeout runs on a separate thread, so a box nobody closes
 * fails the test.
 */
package com.novell.admin.ndscommon.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.utility.nmsgbox.NMsgBox;

/**
 * Go to: the name typed in the dialog selects the object's container in the tree and
 * the object itself in the view; an unknown name is refused with a message. Runs under Xvfb.
 */
@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)   // a dialog left open fails, not stalls
class GotoDlgTest {

    /**
     * Depth-first search by component name that returns the first match or null. On a hit inside a
     * child, the recursive call runs twice: once to test and once to return.
     */
    static Component named(Container c, String name) {
        for (Component x : c.getComponents()) {
            if (name.equals(x.getName())) return x;
            if (x instanceof Container && named((Container) x, name) != null) return named((Container) x, name);
        }
        return null;
    }

    @Test
    void selectsTheContainerAndTheObjectOfATypedName() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry tree = ns.getObjectEntry("TEST-TREE/");
        // Synchronized because the proxy, the watcher and the test thread all touch it.
        Map<String, Object> calls = Collections.synchronizedMap(new HashMap<>());
        JFrame frame = new JFrame();
        Shell shell = (Shell) Proxy.newProxyInstance(Shell.class.getClassLoader(), new Class[] {Shell.class}, (p, m, a) -> {
            if (m.getName().equals("getShellFrame")) return frame;
            if (m.getName().equals("getTreeSelection")) return tree;
            // Keyed by method name, so a repeated call keeps only its last argument.
            if (a != null && a.length == 1) calls.put(m.getName(), a[0]);
            return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
        GotoDlg dlg = new GotoDlg(shell, ".SRV1.Servers.Org");
        ((JButton) named(dlg, "Ok")).doClick();

        // The tree selection is Servers.Org, the container one level above the typed SRV1.
        assertEquals("TEST-TREE/Servers.Org", ns.getFullName((ObjectEntry) calls.get("setTreeSelection")));
        ObjectEntry shown = ((ObjectEntryCollection) calls.get("setViewSelections")).getFirstElement();
        assertEquals("TEST-TREE/SRV1.Servers.Org", ns.getFullName(shown));
        assertFalse(dlg.isDisplayable());

        // an unknown name: the not-found message (answered by a watcher), no new selection
        calls.clear();
        // Polls the open windows every 50 ms until it has answered a showing NMsgBox. It queues
        // the OK click onto the event thread.
        Thread watcher = new Thread(() -> {
            while (!calls.containsKey("answered")) {
                for (Window w : Window.getWindows())
                    if (w instanceof NMsgBox && w.isShowing()) {
                        // Recorded before clicking, which ends the loop and lets the test assert
                        // that the box appeared.
                        calls.put("answered", w);
                        SwingUtilities.invokeLater(((JButton) named(w, "OK"))::doClick);
                    }
                try { Thread.sleep(50); } catch (InterruptedException e) { return; }
            }
        });
        // Daemon, so a watcher that is still polling cannot keep the JVM alive.
        watcher.setDaemon(true);
        watcher.start();
        GotoDlg wrong = new GotoDlg(shell, "Nowhere.Org");
        ((JButton) named(wrong, "Ok")).doClick();
        // Depends on doClick returning only after the modal box has been dismissed, by which point
        // the watcher has recorded it.
        assertNotNull(calls.get("answered"));
        assertFalse(calls.containsKey("setTreeSelection"));
        assertTrue(wrong.isDisplayable());   // open for another name
        // Both windows are disposed here, because no successful Ok closed them.
        wrong.dispose();
        frame.dispose();
    }
}
