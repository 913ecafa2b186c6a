/*
 * Starts a GUI-less shell on a temporary snap-in folder whose manifest marks NaltedRegistrator as
 * the registrar. It then checks each RegistrationItem the registrar returns. Classes that cannot
 * be loaded are recorded only by name and skipped. Each loaded class must implement the snap-in
 * interface mapped from its scope's snap-in type. The shell is started once before all tests and
 * shut down once after them.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.registration;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.snapins.creator.CreatorEngine;
import com.novell.admin.snapins.creator.ExternalCreatorSnapin;
import com.novell.application.console.snapin.InitializationSnapin;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.NonGuiShell;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.ServiceSnapin;
import com.novell.application.console.snapin.Shell;

/**
 * The application-object snap-in table: the registered classes that the build
 * holds are snap-ins of the kind their scope asks for, and the site distribution services and the
 * launcher's Application object pages are named. The shell is started without a GUI on a snap-in
 * folder whose manifest names the registrar.
 */
class NaltedRegistratorTest {
    /**
     * Static, so the single folder serves both the BeforeAll and AfterAll methods.
     */
    @TempDir
    static File dir;

    @BeforeAll
    static void startShell() throws Exception {
        File meta = new File(dir, "nal/META-INF");
        meta.mkdirs();
        try (FileWriter w = new FileWriter(new File(meta, "MANIFEST.MF"))) {
            // A blank line ends the manifest's main section. The following section names the
            // registrar class file, as a path with slashes, and flags it as a registrar.
            w.write("Snapin-Collection-Name: NAL\nSnapin-Collection-AutoRegister: false\n\n"
                    + "Name: com/novell/application/zenworks/nalted/admin/ndssnapins/registration/NaltedRegistrator.class\nSnapin-Registrar: true\n");
        }
        // The same folder is given as both the snap-in path and the preference directory.
        NonGuiShell.getInstance().initializeNonGuiShell(new String[] {"-systemout", "-snapinpath", dir.getPath(), "-prefdir", dir.getPath()});
    }

    @AfterAll
    static void stopShell() {
        NonGuiShell.getInstance().shutdownNonGuiShell();
    }

    @Test
    void registeredClassesInTheBuildFitTheirScopes() {
        // Any scope type missing from this map yields null and fails assertNotNull for that item.
        Map<Object, Class<?>> kinds = new HashMap<>();
        kinds.put(Shell.SNAPIN_PAGE, PageSnapin.class);
        kinds.put(Shell.SNAPIN_MENU, MenuSnapin.class);
        kinds.put(Shell.SNAPIN_SERVICE, ServiceSnapin.class);
        kinds.put(Shell.SNAPIN_INITIALIZATION, InitializationSnapin.class);
        kinds.put(CreatorEngine.EXTERNAL_SCOPE, ExternalCreatorSnapin.class);

        Set<String> named = new HashSet<>();
        Set<String> present = new HashSet<>();
        // Every item's class name goes into named; only those whose class loads go into present.
        for (RegistrationItem item : new NaltedRegistrator().getRegistration()) {
            named.add(item.getClassName());
            Class<?> c;
            try {
                // initialize is false, so static initializers do not run; loading only proves the
                // class exists and lets its type be checked.
                c = Class.forName(item.getClassName(), false, getClass().getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            present.add(item.getClassName());
            Class<?> kind = kinds.get(item.getScope().getSnapinType());
            assertNotNull(kind, item.getClassName());
            assertTrue(kind.isAssignableFrom(c), item.getClassName() + " in " + item.getScope().getScopeKey());
        }
        // These two must load and pass the scope check.
        assertTrue(present.contains("com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution.SiteDistributionSnapin"));
        assertTrue(present.contains("com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution.DistributionAgentChangeListenerServiceSnapin"));
        // These two need only appear in the registration, so they pass even when their classes
        // cannot be loaded.
        assertTrue(named.contains("com.novell.application.zenworks.nal.snapins.application.RegistrySnapin"));
        assertTrue(named.contains("com.novell.application.zenworks.nal.snapins.application.ExternalAppObjCreatorSnapin"));
    }
}
