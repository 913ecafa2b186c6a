package com.novell.rconsole;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.Applet;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.shell.Registry;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NonGuiShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.rconsolej.RConsoleJ;
import com.objectspace.jgl.Array;

/**
 * The registration puts the remote-console menu on "NCP Server" objects; choosing it
 * starts RConsoleJ for the server's network address read from the tree stand-in. Runs under Xvfb.
 */
class RConsoleRegistrationTest {
    @TempDir
    static File dir;

    @Test
    void menuStartsTheConsoleForTheSelectedServer() throws Exception {
        File meta = new File(dir, "collection/META-INF");
        meta.mkdirs();
        try (FileWriter w = new FileWriter(new File(meta, "MANIFEST.MF"))) {
            // AutoRegister false, so only the class marked Snapin-Registrar registers snap-ins
            // from this collection.
            w.write("Snapin-Collection-Name: RConsole\nSnapin-Collection-AutoRegister: false\n\n"
                    + "Name: com/novell/rconsole/RConsoleRegistration.class\nSnapin-Registrar: true\n");
        }
        NonGuiShell nonGui = NonGuiShell.getInstance();
        // Snap-ins are loaded from dir and preferences written there. The finally below always
        // shuts the shell down, even when an assertion fails.
        nonGui.initializeNonGuiShell(new String[] { "-systemout", "-snapinpath", dir.getPath(), "-prefdir", dir.getPath() });
        try {
            NDSNamespaceImpl ns = new NDSNamespaceImpl();
            ns.authenticate("Admin.Org", "TEST-TREE", "novell");
            // The server object whose network address the menu action has to read.
            ObjectEntry server = ns.getObjectEntry("TEST-TREE/SRV1.Servers.Org");
            // the selection of a shell with a GUI: the server
            Shell shell = (Shell) Proxy.newProxyInstance(Shell.class.getClassLoader(), new Class[] { Shell.class },
                    (p, m, a) -> m.getName().equals("getCurrentSelections") ? new DefaultObjectEntryCollection(server)
                            : m.getReturnType() == boolean.class ? Boolean.FALSE
                            : m.getReturnType() == int.class ? Integer.valueOf(0) : null);
            // The proxy answers getCurrentSelections with the server, false for boolean methods, 0
            // for int methods and null for all others, so primitive returns never unbox null.
            InitSnapinInfo info = new InitSnapinInfo(shell, Shell.SNAPIN_MENU);
            // The scope names the menu type, the directory namespace and the object type "NCP
            // Server", so only snap-ins registered for that type come back.
            Array menus = Registry.getSnapins(new NamespaceTypeScope(Shell.SNAPIN_MENU, NDSNamespace.name, "NCP Server"), info);
            RConsoleMenuSnapin menu = null;
            // If several snap-ins match, the loop keeps the last RConsoleMenuSnapin.
            for (int i = 0; i < menus.size(); i++)
                if (menus.at(i) instanceof RConsoleMenuSnapin) menu = (RConsoleMenuSnapin) menus.at(i);
            assertNotNull(menu);
            assertTrue(menu.initSnapin(info));
            assertEquals("Tools", menu.getMenuLocation());
            JMenuItem item = menu.getMenuItems()[0];

            menu.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, "rconsole"));

            // The menu action sets keepJavaOnExit, so closing the console does not end the JVM.
            assertTrue(RConsoleJ.keepJavaOnExit);
            // appletInstance is a private static field, so it is read through reflection with
            // access switched on.
            Field f = RConsoleJ.class.getDeclaredField("appletInstance");
            f.setAccessible(true);
            Applet console = (Applet) f.get(null);
            assertNotNull(console);
            // the tree's "Network Address: 1 | 7F000001" (type 1: IP), as the address text gives it
            assertEquals("127.0.0.1", console.getParameter("agent_address"));
            // Stops the console applet so it does not keep running after the test.
            console.stop();
        } finally {
            nonGui.shutdownNonGuiShell();
        }
    }
}
