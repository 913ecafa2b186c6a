/*
 * Appends an auxiliary class, Phone Aux, that allows Title, and a group, Staff.Org, to a copy of
 * the tree data, then drives AuxiliaryClassCurrentDlg on Staff. Add opens dialogs that a daemon
 * watcher answers on the event thread. In the new-class dialog it moves the list to Phone Aux,
 * then presses the first enabled Ok, OK or Yes button. After Add, the test writes Title on Staff
 * and expects one listed class. Delete, confirmed by the watcher, must leave none, and a freshly
 * opened dialog must show none too.
 */
package com.novell.admin.ndssnapins.classes.auxclass;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NList;

/**
 * Auxiliary classes on a group of a copy of the tree stand-in's data: the Add dialog
 * offers the auxiliary class, adding it (through the creator, as no page snap-in is registered
 * for it) lets the group hold the class's attribute, and Delete takes it off again. The message
 * boxes are answered by a watcher thread. Runs under Xvfb.
 */
@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)   // a dialog left open fails, not stalls
class AuxiliaryClassTest {
    /**
     * Static, as JUnit requires for a class-wide temporary directory.
     */
    @TempDir
    static File dir;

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

    /**
     * Reads the private field named list by reflection; any dialog passed in must declare it, or
     * NoSuchFieldException is thrown.
     */
    static NList list(Object dlg) throws Exception {
        Field f = dlg.getClass().getDeclaredField("list");
        f.setAccessible(true);
        return (NList) f.get(dlg);
    }

    @Test
    void addsAndRemovesAnAuxiliaryClass() throws Exception {
        Path tree = new File(dir, "tree.txt").toPath();
        Files.copy(Paths.get("stubs/tree/tree.txt"), tree);
        // Phone Aux derives from Top and allows Title, the attribute set later, while Staff.Org
        // starts with no auxiliary class, as the first list count checks.
        Files.writeString(tree, "\nclass: Phone Aux\n  flags: 32\n  super: Top\n  optional: Title\n"
                + "\nobject: Staff.Org\n  class: Group\n", StandardOpenOption.APPEND);
        System.setProperty("nds.tree.file", tree.toString());
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry staff = ns.getObjectEntry("TEST-TREE/Staff.Org");
        DefaultObjectEntryCollection selection = new DefaultObjectEntryCollection(staff);
        JFrame frame = new JFrame();
        // pack makes the frame displayable without showing it before it is handed out as the owner
        // of the dialogs.
        frame.pack();
        // loadSnapins returns an empty array, so no page snap-in is found and adding goes through
        // the creator path. Booleans get false so that null is never unboxed.
        Shell shell = (Shell) Proxy.newProxyInstance(Shell.class.getClassLoader(), new Class[] {Shell.class},
                (p, m, a) -> m.getName().equals("getShellFrame") ? frame
                        : m.getName().equals("getCurrentSelections") ? selection
                        : m.getName().equals("loadSnapins") ? new com.novell.application.console.snapin.Snapin[0]
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
        // Holds windows by instance; synchronized because the watcher adds entries while queued
        // tasks on the event thread remove them.
        Set<Window> answered = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));
        Thread watcher = new Thread(() -> {   // answers each dialog the Add button opens, once
            while (!Thread.currentThread().isInterrupted()) {
                for (Window w : Window.getWindows())
                    if (w.isShowing() && !answered.contains(w)) {
                        answered.add(w);
                        SwingUtilities.invokeLater(() -> {
                            try {
                                // Only the new-class dialog gets this step, which moves its list
                                // to Phone Aux before a button is pressed.
                                if (w instanceof AuxiliaryClassNewDlg) list(w).searchTo("Phone Aux");
                            } catch (Exception e) {
                                throw new IllegalStateException(e);
                            }
                            // Clicks the first of these names that exists and is enabled. If none
                            // is ready, the window is unmarked so a later round retries it.
                            for (String name : new String[] {"Ok", "OK", "Yes"})
                                if (named(w, name) != null && named(w, name).isEnabled()) {
                                    ((AbstractButton) named(w, name)).doClick();
                                    return;
                                }
                            answered.remove(w);   // not ready yet: again on the next round
                        });
                    }
                try { Thread.sleep(50); } catch (InterruptedException e) { return; }
            }
        });
        watcher.setDaemon(true);
        watcher.start();
        // The finally block stops the watcher and disposes the frame even when an assertion fails.
        try {
            AuxiliaryClassCurrentDlg current = new AuxiliaryClassCurrentDlg(frame, shell, selection);
            assertEquals(0, list(current).getNumNodes());
            // invokeAndWait runs the click on the event thread and waits for its handler, so the
            // dialogs it opened have been answered when it returns.
            SwingUtilities.invokeAndWait(((AbstractButton) named(current, "Add"))::doClick);   // as the user clicks
            // Writes Title, the attribute Phone Aux allows, onto Staff, and the test stops here if
            // the namespace refuses it.
            ns.setAttribute(staff, new NDSObjectAttribute(ns.getAttributeDefinition(staff, "Title"),
                    new ValueComponent[] {NDSSyntax.SYN_CI_STRING.createValueComponent("switchboard")}));
            assertEquals(1, list(current).getNumNodes());
            // Selects the single listed class so Delete has a target.
            list(current).setSelectedIndex(0);
            // the confirmation is answered Yes
            SwingUtilities.invokeAndWait(((AbstractButton) named(current, "Delete"))::doClick);
            assertEquals(0, list(current).getNumNodes());
            // A new dialog reads Staff again, showing the class left the object itself and not
            // just the old dialog's list.
            assertEquals(0, list(new AuxiliaryClassCurrentDlg(frame, shell, selection)).getNumNodes());
        } finally {
            watcher.interrupt();
            frame.dispose();
        }
    }
}
