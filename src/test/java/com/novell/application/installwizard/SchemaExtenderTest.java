package com.novell.application.installwizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.installwizard.dsutil.BrowseDialog;
import com.novell.application.installwizard.ui.YesNoDialog;
import com.novell.java.security.Authenticator;
import com.novell.service.security.NdsIdentityScope;
import com.novell.service.security.NdsPasswordIdentity;
import com.novell.service.security.Password;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.time.Duration;

import javax.swing.JButton;
import javax.swing.JList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The schema extender, run alone (main), offers the tree the workstation is logged in to, hands the
 * shipped schema definitions to the schema tool (its stand-in in stubs/bin) for the tree confirmed,
 * and the logged-in namespace then finds the new attributes and classes (run under xvfb-run).
 */
class SchemaExtenderTest
{
    @Test
    void extendsTheConfirmedTreeWithTheShippedSchema(@TempDir Path dir) throws Exception
    {
        // the tool stand-in finds its tree data in tree/ beside its folder
        Files.createDirectories(dir.resolve("bin"));
        Files.createDirectories(dir.resolve("tree"));
        Path tool = Files.copy(Paths.get("stubs/bin/extsch.exe"), dir.resolve("bin/extsch.exe"));
        tool.toFile().setExecutable(true);
        Path tree = Files.copy(Paths.get("stubs/tree/tree.txt"), dir.resolve("tree/tree.txt"));
        // The namespace in this JVM reads the same copy that the tool's process edits, which is
        // how the tool's changes become visible here.
        System.setProperty("nds.tree.file", tree.toString());

        // the workstation's login, made before the extender starts
        NdsPasswordIdentity admin = new NdsPasswordIdentity("Admin.Org", new NdsIdentityScope("TEST-TREE", new NdsIdentityScope("[NDS]")));
        admin.setPassword(new Password("novell"));
        // Logs the identity in before main starts, so the extender finds TEST-TREE as the tree the
        // workstation is logged in to.
        Authenticator.login(admin);
        AdminNamespace ns = (AdminNamespace) Class.forName("com.novell.admin.ns.nds.jclient.NDSNamespaceImpl").newInstance();
        ((AuthenticationNamespace) ns).authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry root = ((NamespaceSnapin) ns).getInitialObjectEntries()[0];
        // Before the run the lookup throws SPIException, so a definition found at the end can only
        // have been added by the tool.
        assertThrows(SPIException.class, () -> ns.getAttributeDefinition(root, "zenappstedApplicationCopies2"));

        // main ends with System.exit
        System.setSecurityManager(new SecurityManager() {
            // Permits everything else, so installing the manager does not stop the rest of the
            // test.
            public void checkPermission(Permission p) { }
            // Throwing here ends main's thread through the catch below, instead of ending the test
            // JVM.
            public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            // main shows modal dialogs and waits on them, so it runs on its own thread while the
            // test thread answers them.
            Thread run = new Thread(() -> {
                try {
                    SchemaExtender.main(new String[] {tool.toString(),
                        "258_novell/src/main/resources/com/novell/application/installwizard/schema/schema.txt"});
                } catch (SecurityException exit) {
                }
            });
            run.start();
            // Waits about 10 seconds at most for the tree dialog.
            BrowseDialog trees = showing(BrowseDialog.class);
            JList list = find(trees, JList.class);
            // One entry only: the tree the login above was made to.
            assertEquals(1, list.getModel().getSize());
            assertEquals("TEST-TREE", list.getModel().getElementAt(0));
            // Clicks on the event thread through invokeAndWait, so the click has been handled
            // before the next dialog is looked for.
            EventQueue.invokeAndWait(() -> click(trees, "OK"));
            YesNoDialog confirm = showing(YesNoDialog.class);
            EventQueue.invokeAndWait(() -> click(confirm, "Yes"));
            // Waits up to 10 seconds; a thread still alive then means main never reached its exit.
            run.join(10000);
            assertFalse(run.isAlive());
        } finally {
            // Removed in finally, so later tests run without the manager whether or not the
            // asserts passed.
            System.setSecurityManager(null);
        }

        assertNotNull(ns.getAttributeDefinition(root, "zenappstedApplicationCopies2"));
        assertNotNull(ns.getClassDefinition(root, "zentedExternalSubscriber2"));
    }

    @Test
    void aToolThatWritesMuchAndFailsEndsTheExtensionWithAnError(@TempDir Path dir) throws Exception
    {
        // head takes 100000 zero bytes and tr turns them into x, so the tool prints 100000
        // characters, then exits with status 1; it ignores its arguments.
        Path tool = Files.writeString(dir.resolve("extsch"), "#!/bin/sh\nhead -c 100000 /dev/zero | tr '\\0' x\nexit 1\n");
        tool.toFile().setExecutable(true);
        // The preemptive timeout turns a hang in extend, such as one stuck writing that much
        // unread output, into a failure; the tree and file names need not exist because the script
        // never reads them.
        assertTimeoutPreemptively(Duration.ofSeconds(20),
            () -> assertThrows(IOException.class, () -> new SchemaExtender(tool.toString()).extend("TEST-TREE", "schema.txt")));
    }

    private static <T extends Window> T showing(Class<T> type) throws InterruptedException
    {
        // Up to 100 passes with a 100 ms sleep after each, about 10 seconds; the sleep sits in the
        // update, so the first look is immediate.
        for (int i = 0; i < 100; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return type.cast(w);
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static <T extends Component> T find(Container c, Class<T> type)
    {
        for (Component child : c.getComponents()) {
            // A matching child is returned without looking inside it; otherwise containers are
            // searched depth-first and the first match found wins.
            T t = type.isInstance(child) ? type.cast(child) : child instanceof Container ? find((Container) child, type) : null;
            if (t != null)
                return t;
        }
        return null;
    }

    private static void click(Container c, String name)
    {
        // Clicks every button whose name or text matches, not only the first, and recurses into
        // any other container.
        for (Component child : c.getComponents())
            if (child instanceof JButton && (name.equals(child.getName()) || name.equals(((JButton) child).getText())))
                ((JButton) child).doClick();
            else if (child instanceof Container)
                click((Container) child, name);
    }
}
