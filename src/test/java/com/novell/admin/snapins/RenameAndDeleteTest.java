/*
 * Runs the rename, move and delete-progress dialogs against the directory namespace after one
 * administrator login shared through static fields. A dynamic-proxy Shell answers getShellFrame
 * with one shared frame and gives defaults for every other call. Each test makes its own groups
 * under Org through group, with names that differ per test, and deletes whatever is left
 * afterwards.
 */
package com.novell.admin.snapins;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;

/**
 * Rename, move and multiple delete on the tree stand-in. Runs under Xvfb.
 */
class RenameAndDeleteTest {
    /**
     * Set once by login and shared by all tests, together with org and shell.
     */
    static NDSNamespaceImpl ns;
    static ObjectEntry org;
    static Shell shell;
    static JFrame frame = new JFrame();

    @BeforeAll
    static void login() throws Exception {
        ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        org = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Org");
        // Boolean and int methods get FALSE and 0, because a proxy that returns null for a
        // primitive return type throws NullPointerException. Every other method gets null.
        shell = (Shell) Proxy.newProxyInstance(Shell.class.getClassLoader(), new Class[] {Shell.class},
                (p, m, a) -> m.getName().equals("getShellFrame") ? frame
                        : m.getReturnType() == boolean.class ? Boolean.FALSE
                        : m.getReturnType() == int.class ? Integer.valueOf(0) : null);
    }

    /**
     * Creates a Group under org with its CN set to the same name, then returns the entry read back
     * from the namespace rather than oe.
     */
    private static ObjectEntry group(String name) throws Exception {
        ObjectEntry oe = ns.createObjectEntry(org, name, "Group");
        Vector attrs = new Vector();
        attrs.addElement(new NDSObjectAttribute(ns.getAttributeDefinition(oe, "CN"),
                new ValueComponent[] {NDSSyntax.SYN_CI_STRING.createValueComponent(name)}));
        // The object is built from the entry plus its attribute list; CN is given as one
        // case-ignore string value.
        ns.create(ns.createNSObject(oe, attrs));
        return ns.getObjectEntry(org, name);
    }

    @Test
    void renamesAndKeepsTheOldNameAsAValue() throws Exception {
        ObjectEntry g = group("RenameMe");
        RenameObjectDlg dlg = new RenameObjectDlg(frame, shell, g);
        // The assertions below show that, with these flags, the old name no longer exists as an
        // entry but stays on as a second CN value.
        assertTrue(dlg.rename("Renamed", true, false));
        assertFalse(ns.doesExist(org, "RenameMe"));
        ObjectEntry renamed = ns.getObjectEntry(org, "Renamed");
        assertEquals(2, ns.getAttribute(renamed, "CN").getComponentCount());
        // Removes the renamed group so that later runs can create RenameMe again.
        ns.delete(renamed);
    }

    /**
     * Depth-first search that returns the first JButton whose component name equals name, or null
     * when there is none.
     */
    private static JButton button(Container c, String name) {
        for (Component child : c.getComponents()) {
            if (child instanceof JButton && name.equals(child.getName()))
                return (JButton) child;
            if (child instanceof Container && button((Container) child, name) != null)
                return button((Container) child, name);
        }
        return null;
    }

    @Test
    void movesAnObjectToAnotherContainer() throws Exception {
        ObjectEntry g = group("MoveMe");
        ObjectEntry dest = ns.getObjectEntry(org, "Roles");
        MoveObjectDlg[] dlg = new MoveObjectDlg[1];
        // The Swing dialog is built on the event dispatch thread; the one-element array lets the
        // lambda hand the dialog back.
        EventQueue.invokeAndWait(() -> dlg[0] = new MoveObjectDlg(frame, shell, new DefaultObjectEntryCollection(g)));
        // the container chosen with the dialog's browse button
        Field f = MoveObjectDlg.class.getDeclaredField("destObjectEntry");
        // Sets the private field that the browse button would otherwise fill, so no browse dialog
        // is needed.
        f.setAccessible(true);
        f.set(dlg[0], dest);
        // Simulates pressing Ok by sending an action event whose source is the dialog's Ok button.
        EventQueue.invokeAndWait(() -> dlg[0].actionPerformed(new ActionEvent(button(dlg[0].getContentPane(), "Ok"), ActionEvent.ACTION_PERFORMED, "")));
        assertFalse(ns.doesExist(org, "MoveMe"));
        assertTrue(ns.doesExist(dest, "MoveMe"));
        ns.delete(ns.getObjectEntry(dest, "MoveMe"));
    }

    @Test
    void deletesEveryObjectOfASelection() throws Exception {
        ObjectEntry a = group("DelA"), b = group("DelB");
        // No other call follows the constructor, so the test expects both groups to be gone once
        // it returns; containersInEnum is false because neither entry is a container.
        DeleteProgressDlg dlg = new DeleteProgressDlg(shell, new DefaultObjectEntryCollection(new ObjectEntry[] {a, b}));
        assertFalse(dlg.containersInEnum());
        assertFalse(ns.doesExist(org, "DelA") || ns.doesExist(org, "DelB"));
    }
}
