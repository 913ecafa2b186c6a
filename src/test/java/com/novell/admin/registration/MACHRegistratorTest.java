/*
 * Checks the snap-in registrations that MACHRegistrator returns in two ways: through a shell
 * started once without a GUI for the whole class, and by reading the registration list directly.
 * The class hooks write a manifest into a temporary snap-in folder, start the non-GUI shell on it
 * before any test runs and shut it down after all of them. Only the toolbar test queries the
 * running shell's Registry. The other two tests build their own registrator instances, and the
 * placeholder test also matches the directory namespace entry from JNDIRegistrator against the
 * placeholder nodes.
 */
package com.novell.admin.registration;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import java.io.File;
import java.io.FileWriter;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.shell.Registry;
import com.novell.application.console.snapin.NonGuiShell;
import com.novell.application.console.snapin.scope.NamespaceScope;

import com.novell.admin.snapins.MultiPlaceholderSnapin;
import com.novell.admin.snapins.creator.CreatorSnapinPanel;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.snapin.DynamicSnapin;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ToolBarSnapin;
import com.novell.application.console.snapin.ViewSnapin;

/**
 * The NDS snap-in table: the registered classes that the build holds are snap-ins of the
 * kind their scope asks for, and the object creator and the User identification page are among them.
 * The shell is started without a GUI on a snap-in folder whose manifest names the registrar.
 */
class MACHRegistratorTest {
    /**
     * Static so that one folder lasts for the whole class and can be handed to the shell in
     * startShell before any test runs.
     */
    @TempDir
    static File dir;

    @BeforeAll
    static void startShell() throws Exception {
        // The manifest has to sit in META-INF of a subfolder ("mach") inside the folder that is
        // given to the shell as its snap-in path.
        File meta = new File(dir, "mach/META-INF");
        meta.mkdirs();
        try (FileWriter w = new FileWriter(new File(meta, "MANIFEST.MF"))) {
            // The main section names the collection and turns auto-registration off, and the blank
            // line ends it. The following per-entry section marks the registrator class as the
            // registrar; the final newline matters because a manifest line without one is not
            // read.
            w.write("Snapin-Collection-Name: NDS\nSnapin-Collection-AutoRegister: false\n\n"
                    + "Name: com/novell/admin/registration/MACHRegistrator.class\nSnapin-Registrar: true\n");
        }
        // The snap-in path and the preferences folder both point at the temporary folder, so the
        // shell loads the manifest just written and keeps its preferences there too.
        NonGuiShell.getInstance().initializeNonGuiShell(new String[] {"-systemout", "-snapinpath", dir.getPath(), "-prefdir", dir.getPath()});
    }

    @AfterAll
    static void stopShell() {
        NonGuiShell.getInstance().shutdownNonGuiShell();
    }

    @Test
    void theShellHoldsTheCreatorButtonForDirectoryObjects() {
        boolean found = false;
        // Only toolbar snap-ins registered under the NDS namespace scope are returned; the test
        // passes null as the second argument.
        com.objectspace.jgl.Array toolbar = Registry.getSnapins(new NamespaceScope(Shell.SNAPIN_TOOLBARITEM, NDSNamespace.name), null);
        for (int i = 0; i < toolbar.size(); i++)
            found |= toolbar.at(i) instanceof com.novell.admin.snapins.creator.SnapinToolbarObject;
        assertTrue(found);
    }

    @Test
    void registeredClassesInTheBuildFitTheirScopes() {
        // Maps the snap-in type of a scope to the type its registered class must extend or
        // implement; scopes whose type is not a key here are not checked.
        Map<Object, Class<?>> kinds = new HashMap<>();
        kinds.put(Shell.SNAPIN_PAGE, PageSnapin.class);
        kinds.put(Shell.SNAPIN_MENU, MenuSnapin.class);
        kinds.put(Shell.SNAPIN_POPUP_MENU, PopupMenuSnapin.class);
        kinds.put(Shell.SNAPIN_TOOLBARITEM, ToolBarSnapin.class);
        kinds.put(Shell.SNAPIN_VIEW, ViewSnapin.class);
        kinds.put("Creator Snapin Panel Type", CreatorSnapinPanel.class);

        Set<String> present = new HashSet<>();
        for (RegistrationItem item : new MACHRegistrator().getRegistration()) {
            Class<?> c;
            try {
                // Loads the class with initialization off (false), so static initializers never
                // run; classes not on the test class path are skipped rather than failing the
                // test.
                c = Class.forName(item.getClassName(), false, getClass().getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            present.add(item.getClassName());
            Class<?> kind = kinds.get(item.getScope().getSnapinType());
            // Dynamic snap-ins are exempt from the kind check; the failure message names the class
            // and the scope key.
            if (kind != null && !DynamicSnapin.class.isAssignableFrom(c))
                assertTrue(kind.isAssignableFrom(c), item.getClassName() + " in " + item.getScope().getScopeKey());
        }
        // The set only holds classes that loaded, so each of these four must be both registered
        // and on the class path.
        assertTrue(present.contains("com.novell.admin.snapins.creator.SnapinToolbarObject"));
        assertTrue(present.contains("com.novell.admin.snapins.creator.SnapinMenuFileNew"));
        assertTrue(present.contains("com.novell.admin.snapins.creator.SnapinPopupNew"));
        assertTrue(present.contains("com.novell.admin.ndssnapins.classes.user.IdentificationSnapin"));
    }
    /**
     * Each registration of the placeholder snap-in makes the node its instance data names under the
     * node its scope names; the directory namespace hangs under "The Network".
     */
    @Test
    void thePlaceholdersFormTheNetworkAndTheComputerWithItsVolumes() {
        // Maps each placeholder's unique ID to the type name of its scope, which is the node it
        // hangs under.
        Map<String, String> parentOf = new HashMap<>();
        for (RegistrationItem item : new MACHRegistrator().getRegistration()) {
            if (!item.getClassName().equals(MultiPlaceholderSnapin.class.getName())) continue;
            MultiPlaceholderSnapin placeholder = new MultiPlaceholderSnapin();
            // The unique ID and the display name both come from the instance data carried by the
            // registration.
            placeholder.setInstanceData(item.getInstanceData());
            assertNotNull(placeholder.getDisplayName());
            // Every placeholder registration is assumed to use a NamespaceTypeScope; any other
            // scope type fails the test with a ClassCastException.
            parentOf.put(placeholder.getUniqueID(), ((NamespaceTypeScope) item.getScope()).getTypeName());
        }
        // Exact equality: there are three placeholders, The Network and The Computer under the
        // root, and Volumes under The Computer. An extra, missing or re-parented placeholder fails
        // here.
        assertEquals(Map.of("NovellTheNetwork", "RootPlaceholder", "NovellTheComputer", "RootPlaceholder",
                "NovellVolumes", "NovellTheComputer"), parentOf);
        // The scope type name of the NDS namespace registration must be one of the placeholder IDs
        // built above.
        for (RegistrationItem item : new JNDIRegistrator().getRegistration())
            if (item.getClassName().equals("com.novell.admin.ns.nds.jndi.NDSNamespaceImpl"))
                assertTrue(parentOf.containsKey(((NamespaceTypeScope) item.getScope()).getTypeName()));
    }
}
