/*
 * Copies the tree data file into a temporary directory, appends a Guest user with an empty
 * password, and points the namespace at the copy through nds.tree.file. After logging in as Admin,
 * it builds the authentication menu snap-in with Guest selected and fires its action directly. It
 * then checks that Guest's tree now reports Guest as the authenticated identity.
 */
package com.novell.admin.ndscommon.snapins;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.MenuSnapinContext;

/**
 * Log in: File > Authenticate logs in to the tree as the selected user, here one without
 * a password in a copy of the tree stand-in's data.
 */
class NDSAuthenticationMenuSnapinTest {
    /**
     * Static, as JUnit requires for a class-wide temporary directory.
     */
    @TempDir
    static File dir;

    @Test
    void logsInAsTheSelectedUser() throws Exception {
        Path tree = new File(dir, "tree.txt").toPath();
        Files.copy(Paths.get("stubs/tree/tree.txt"), tree);
        // The leading newline starts the record on its own line, and the empty password line gives
        // Guest no password.
        Files.writeString(tree, "\nobject: Guest.Org\n  class: User\n  password:\n  Surname: Guest\n", StandardOpenOption.APPEND);
        // Set before the namespace is created on the next line, so that instance works on the copy
        // that holds Guest.
        System.setProperty("nds.tree.file", tree.toString());
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry guest = ns.getObjectEntry("TEST-TREE/Guest.Org");

        DefaultObjectEntryCollection selection = new DefaultObjectEntryCollection(guest);
        // Only getCurrentSelections is answered; boolean methods get false to avoid null unboxing,
        // and all others get null.
        Shell shell = (Shell) Proxy.newProxyInstance(Shell.class.getClassLoader(), new Class[] {Shell.class},
                (p, m, a) -> m.getName().equals("getCurrentSelections") ? selection
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
        NDSAuthenticationMenuSnapin menu = new NDSAuthenticationMenuSnapin();
        assertTrue(menu.initSnapin(new InitSnapinInfo(shell, Shell.SNAPIN_MENU, new MenuSnapinContext(selection))));
        JMenuItem item = menu.getMenuItems()[0];
        // The item is disabled here, yet calling actionPerformed directly below still performs the
        // login.
        assertFalse(item.isEnabled());   // offered only while the tree is browsed as [Public]

        menu.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getText()));
        // The identity is read through Guest's own entry, so it reflects the tree Guest belongs
        // to.
        assertEquals("TEST-TREE/Guest.Org", ns.getFullName(ns.getAuthenticatedIdentity(guest)));
    }
}
