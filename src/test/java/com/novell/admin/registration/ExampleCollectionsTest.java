/*
 * Starts the non-GUI shell with the example snap-in path and a temporary preferences folder, then
 * asks the shell registry which snap-ins are registered under given menu and page scopes. Snap-ins
 * are matched by simple class name, and namespace snap-ins by their unique ID. The os.name
 * property reports a Windows host only while the shell initializes, so that the registrars that
 * check the host register too. The shell is shut down at the end whatever the outcome.
 */
package com.novell.admin.registration;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.shell.Registry;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.NonGuiShell;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.snapin.scope.Scope;
import com.objectspace.jgl.Array;

/**
 * The snap-in collections of examples/console/nds-snapins, as the README's console start loads
 * them (the policy and package registrars register on Windows hosts only): the schema manager,
 * Remote Console, the RWC pages, the server policy pages and the
 * software package namespace.
 */
class ExampleCollectionsTest {
    /**
     * Static temporary folder, passed to the shell as its preferences directory.
     */
    @TempDir
    static File dir;

    /**
     * Registry.getSnapins returns a JGL Array, and only the simple class names are kept, so the
     * checks do not depend on packages.
     */
    static Set<String> names(Scope scope) {
        Set<String> names = new HashSet<>();
        Array snapins = Registry.getSnapins(scope, null);
        for (int i = 0; i < snapins.size(); i++)
            names.add(snapins.at(i).getClass().getSimpleName());
        return names;
    }

    @Test
    void theDirectoryCollectionsRegisterTheirSnapins() throws Exception {
        NonGuiShell shell = NonGuiShell.getInstance();
        String os = System.getProperty("os.name");
        // Only initialization sees the changed value, and the finally block restores the real one
        // right after.
        System.setProperty("os.name", "Windows NT");
        try {
            shell.initializeNonGuiShell(new String[] { "-systemout", "-snapinpath", "examples/console/nds-snapins", "-prefdir", dir.getPath() });
        } finally {
            System.setProperty("os.name", os);
        }
        try {
            // A NamespaceScope covers the whole directory namespace, while each NamespaceTypeScope
            // below covers a single object type.
            assertTrue(names(new NamespaceScope(Shell.SNAPIN_MENU, NDSNamespace.name)).contains("NDSSchemaMenuSnapin"));
            assertTrue(names(new NamespaceTypeScope(Shell.SNAPIN_MENU, NDSNamespace.name, "NCP Server")).contains("RConsoleMenuSnapin"));
            assertTrue(names(new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "zenrwcServer")).contains("RWCGeneralPanelSnapin"));
            assertTrue(names(new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "zenzfsSetServerParamPolicy")).contains("SetCommandPageSnapin"));
            Set<String> namespaces = new HashSet<>();
            // Namespace snap-ins are compared by unique ID rather than by class name.
            for (NamespaceSnapin ns : shell.getAllNamespaceSnapins())
                namespaces.add(ns.getUniqueID());
            assertTrue(namespaces.contains("com.novell.application.servman.admin.ssp.classes.packagens"), namespaces.toString());
        } finally {
            // Shuts the shell down even if an assertion fails.
            shell.shutdownNonGuiShell();
        }
    }
}
