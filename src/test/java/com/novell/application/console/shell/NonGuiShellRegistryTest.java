/*
 * Starts the console shell without a GUI, using a temp folder that holds one snap-in collection.
 * Its manifest names two registrar classes. The tests check the registered menu snap-ins, a stop
 * and restart of the shell, and listing the sample namespace's children. The shell is shared by
 * all tests, and the restart test replaces it partway through the class.
 */
package com.novell.application.console.shell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.console.consolesnapins.ConsoleMenu;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.NonGuiShell;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.objectspace.jgl.Array;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the shell without a GUI on a snapin folder whose manifest names the shell's own
 * registrar and the sample test namespace's registrar.
 */
class NonGuiShellRegistryTest
{
	/**
	 * Static, so one folder serves every test and the restart reuses the same collection.
	 */
	@TempDir
	static File dir;
	private static Shell shell;

	@BeforeAll
	static void startShell() throws Exception
	{
		File meta = new File(dir, "collection/META-INF");
		meta.mkdirs();
		try (FileWriter w = new FileWriter(new File(meta, "MANIFEST.MF")))
		{
			// A main section names the collection with auto-registration off, then one section per
			// registrar class. The blank lines end each section, as the manifest format needs.
			w.write("Snapin-Collection-Name: Test Collection\nSnapin-Collection-AutoRegister: false\n\n"
					+ "Name: com/novell/application/console/consolesnapins/ConsoleRegistration.class\nSnapin-Registrar: true\n\n"
					+ "Name: com/novell/sample/snapins/test/TestNamespace.class\nSnapin-Registrar: true\n");
		}
		NonGuiShell nonGuiShell = NonGuiShell.getInstance();
		// The same folder serves as both the snap-in path and the preference folder.
		nonGuiShell.initializeNonGuiShell(new String[] { "-systemout", "-snapinpath", dir.getPath(), "-prefdir", dir.getPath() });
		shell = nonGuiShell;
	}

	@AfterAll
	static void stopShell()
	{
		((NonGuiShell) shell).shutdownNonGuiShell();
	}

	@Test
	void registersTheShellsOwnSnapinsFromTheManifest()
	{
		Array menus = Registry.getSnapins(new GlobalScope(Shell.SNAPIN_MENU), null);
		// Exactly one menu snap-in is registered, and it is a ConsoleMenu.
		assertTrue(menus.size() == 1 && menus.at(0) instanceof ConsoleMenu);
		assertTrue(Registry.getSnapinPackages().hasMoreElements());
	}

	@Test
	void aRestartedShellListsTheRootsChildrenOnce() throws Exception
	{
		List before = rootNames();
		// Calls the class's own stop and start. startShell rewrites the manifest and initializes
		// the shell again, so the root's children must match the earlier list with none repeated.
		stopShell();
		startShell();
		assertEquals(before, rootNames());
	}

	/**
	 * The names of the root's children, in the order the shell lists them.
	 */
	private static List rootNames() throws Exception
	{
		List names = new ArrayList();
		for (ObjectEntryEnumeration e = shell.getChildren(ShellNamespace.getRootObjectEntry()); e.hasMoreElements();)
			names.add(e.next().getName());
		return names;
	}

	@Test
	void listsTheChildrenOfTheTestNamespace() throws Exception
	{
		NamespaceSnapin test = null;
		NamespaceSnapin[] namespaces = shell.getAllNamespaceSnapins();
		// Looks the sample namespace up by unique ID; if more than one matches, the last one wins.
		for (int i = 0; i < namespaces.length; i++)
			if ("com.novell.sample.snapins.test".equals(namespaces[i].getUniqueID()))
				test = namespaces[i];
		assertNotNull(test);
		// Lists the children of the namespace's first initial entry.
		ObjectEntryEnumeration children = shell.getChildren(test.getInitialObjectEntries()[0]);
		List names = new ArrayList();
		while (children.hasMoreElements())
			names.add(children.next().getName());
		assertFalse(names.isEmpty());
	}
}
