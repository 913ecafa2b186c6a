/*
 * Starts the full GUI console once for the class and checks it through ShellStubs and Swing
 * component lookups. Startup creates a temp preference folder, a trace output file, and a folder
 * tree whose subfolders act as server volumes, then launches Console.main on its own thread and
 * polls until the main window, the test namespace and a current view exist. The tests then select
 * entries on the event thread and check the tree selection, views, dialogs and child listings.
 * They share the one running shell, so selections carry over from test to test.
 */
package com.novell.application.console.shell;

import static org.junit.jupiter.api.Assertions.*;

import com.novell.application.aboutdlg.AboutSnapinsDlg;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ViewSnapin;
import com.novell.sample.snapins.test.TestNamespace;
import java.awt.*;
import java.nio.file.Files;
import java.util.*;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.swing.*;
import org.junit.jupiter.api.*;

/**
 * In the running shell (under Xvfb): the main window with its menus,
 * toolbar and status bar and the view of the initial root, find and filter, the about-snap-ins dialog,
 * the trace dumped to a file, and a zip file mapped into its own namespace; over the directory
 * snap-ins: an NDS Volume mapped into the server's file system.
 */
class ConsoleShellTest
{
	/**
	 * Trace output file passed as -fileout; the trace test reads it back.
	 */
	static java.nio.file.Path dump;
	/**
	 * Root folder for nw.file.root; SYS/PUBLIC under it should appear as volume SYS holding folder
	 * PUBLIC.
	 */
	static java.nio.file.Path volumes;
	static ViewSnapin startView;

	@BeforeAll
	static void startShell() throws Exception
	{
		String prefs = Files.createTempDirectory("prefs").toString();
		dump = Files.createTempFile("shell", ".out");
		// the README's directory console start, its volumes the folders under nw.file.root
		volumes = Files.createTempDirectory("volumes");
		Files.createDirectories(volumes.resolve("SYS/PUBLIC"));
		// Set before the shell thread starts.
		System.setProperty("nw.file.root", volumes.toString());
		System.setProperty("server.name", "SRV1");
		System.setProperty("mach.loginName", "TEST-TREE/Admin.Org");
		System.setProperty("mach.password", "novell");
		// Runs on a separate thread so this method can go on polling while the shell starts up.
		new Thread(() -> Console.main(new String[] { "-snapinpath", "examples/console/snapins:examples/console/nds-snapins", "-prefdir", prefs, "-debug", "-fileout", dump.toString() })).start();
		// Waits up to 60 s (600 × 100 ms) until the frame is showing and the test namespace has
		// set its instance.
		for (int i = 0; i < 600 && !(ShellStubs.getShellFrame() != null && ShellStubs.getShellFrame().isShowing() && TestNamespace.This != null); i++)
		{
			Thread.sleep(100);
			// With tracing on, the shell's registration inspector reports the unpacked sample collections.
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().startsWith("NAG"))
					EventQueue.invokeLater(((JDialog) w).getRootPane().getDefaultButton()::doClick);
		}
		// Waits up to another 10 s for a current view snap-in, which
		// initialRootShowsItsViewAtStart checks.
		for (int i = 0; i < 100 && startView == null; i++)
		{
			Thread.sleep(100);
			startView = ShellStubs.getConsole().getViewManager().getCurrentViewSnapin();
		}
		Thread.sleep(1000);
	}

	/**
	 * Collects every component of the type at any depth, including ones nested inside a match.
	 */
	static <T extends Component> List<T> find(Container c, Class<T> type)
	{
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(find((Container) child, type));
		}
		return found;
	}

	@Test
	void mainWindowHasMenusToolbarAndStatusBar() throws Exception
	{
		JFrame frame = ShellStubs.getShellFrame();
		assertTrue(frame.isShowing());
		JMenuBar menus = frame.getJMenuBar();
		assertTrue(menus.getMenuCount() >= 4, "menus: " + menus.getMenuCount());
		assertFalse(find(frame.getContentPane(), JToolBar.class).isEmpty(), "toolbar");
		assertFalse(find(frame.getContentPane(), StatusBar.class).isEmpty(), "status bar");
		assertFalse(find(frame.getContentPane(), JTree.class).isEmpty(), "tree");
	}

	@Test
	void initialRootShowsItsViewAtStart()
	{
		assertNotNull(startView);
	}

	/**
	 * Returns the first child with that exact name under the "Default" result modifier, or fails
	 * with the parent's name.
	 */
	static ObjectEntry child(ObjectEntry parent, String name) throws Exception
	{
		for (ObjectEntryEnumeration e = ShellStubs.getChildren(parent, new ResultModifier("Default")); e.hasMoreElements();)
		{
			ObjectEntry child = e.next();
			if (child.getName().equals(name))
				return child;
		}
		throw new AssertionError(name + " not under " + parent.getName());
	}

	@Test
	void zipFileShowsItsContentsOnceInTheView(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir) throws Exception
	{
		// The real path, with links resolved, is used because file entries are named by full path.
		// For /t/d/top.zip the walk goes "/" then "/t", "/t/d", "/t/d/top.zip".
		java.nio.file.Path zip = dir.toRealPath().resolve("top.zip");
		try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip)))
		{
			out.putNextEntry(new ZipEntry("top.txt"));
			out.closeEntry();
		}
		ObjectEntry entry = child(ShellNamespace.getRootObjectEntry(), "/");
		for (int i = 1; i <= zip.getNameCount(); i++)
			entry = child(entry, zip.getRoot().resolve(zip.subpath(0, i)).toString());
		ObjectEntry zipEntry = entry;
		// opened from its folder's view, the zip file is put under the folder in the tree, then picked there
		EventQueue.invokeAndWait(() -> {
			ShellStubs.setTreeSelection(zipEntry.getParent());
			ShellStubs.promote(zipEntry);
			ShellStubs.setTreeSelection(zipEntry);
		});
		assertEquals(zipEntry, ShellStubs.getTreeSelection());
		assertNotNull(ShellStubs.getConsole().getViewManager().getCurrentViewSnapin(), "view of the zip file");
		// each listing maps the zip file again
		for (int i = 0; i < 2; i++)
		{
			List<String> names = new ArrayList<>();
			for (ObjectEntryEnumeration e = ShellStubs.getChildren(zipEntry, new ResultModifier("Default")); e.hasMoreElements();)
				names.add(e.next().getName());
			assertEquals(Arrays.asList("top.txt"), names);
		}
	}

	@Test
	void volumeShowsItsFilesInTheView() throws Exception
	{
		// opened in the tree down to the volume, then picked there
		JTree tree = ShellStubs.getTree().getJTree();
		// One-element array so the event-thread lambda can update the current node. If a name is
		// not found, the node stays where it was and the assertions below fail.
		ShellNode[] node = { (ShellNode) tree.getModel().getRoot() };
		EventQueue.invokeAndWait(() -> {
			for (String name : new String[] { "The Network", "TEST-TREE", "Org", "Servers", "SYS" })
				for (Enumeration e = node[0].getAllChildrenSync(); e.hasMoreElements();)
				{
					ShellNode child = (ShellNode) e.nextElement();
					if (child.getObjectEntry().getName().equals(name))
						node[0] = child;
				}
			tree.setSelectionPath(new javax.swing.tree.TreePath(node[0].getPath()));
		});
		assertEquals("SYS", ShellStubs.getTreeSelection().getName());
		assertEquals("Volume", ShellStubs.getTreeSelection().getTypeName());
		Component view = ShellStubs.getConsole().getViewManager().getCurrentView();
		assertNotNull(view, "view of the volume");
		JTable files = find((Container) view, JTable.class).get(0);
		assertEquals(1, files.getRowCount());
		// The table's cells are JLabels; its only row is the PUBLIC folder created in startShell.
		assertEquals("PUBLIC", ((JLabel) files.getValueAt(0, 0)).getText());
	}

	@Test
	void aboutSnapinsListsEachLoadedCollection() throws Exception
	{
		AboutSnapinsDlg[] dlg = new AboutSnapinsDlg[1];
		EventQueue.invokeAndWait(() -> dlg[0] = new AboutSnapinsDlg(ShellStubs.getShellFrame()));
		List<JButton> buttons = find(dlg[0].getContentPane(), JButton.class);
		Set<String> names = new HashSet<>();
		for (JButton b : buttons)
			names.add(b.getText());
		// At least three distinct button texts, one for each loaded collection.
		assertTrue(names.size() >= 3, names.toString());
		EventQueue.invokeAndWait(dlg[0]::dispose);
	}

	@Test
	void filterDialogLimitsTheChildrenToMatchingNames() throws Exception
	{
		ObjectEntry root = TestNamespace.This.getObjectEntry("AAA Company");
		EventQueue.invokeAndWait(() -> ShellStubs.setTreeSelection(root));
		// invokeLater, not invokeAndWait, so this thread is free to poll for the filter dialog
		// while it shows.
		EventQueue.invokeLater(() -> ShellStubs.launchFilter(null));
		Dialog filter = null;
		// Polls up to 10 s for a showing filter dialog.
		for (int i = 0; i < 100 && filter == null; i++)
		{
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof ConsoleFilterDlg && w.isShowing())
					filter = (Dialog) w;
		}
		assertNotNull(filter, "filter dialog");
		Dialog dlg = filter;
		EventQueue.invokeAndWait(() -> {
			for (JTextField f : find(dlg, JTextField.class))
				if ("NameText".equals(f.getName()))
					f.setText("*example");
			for (JButton b : find(dlg, JButton.class))
				if ("OK".equals(b.getName()))
					b.doClick();
		});
		ResultModifier rm = ShellStubs.getFilterResultModifier(root.getNamespaceUniqueID(), "Current");
		assertNotNull(rm);
		Set<String> names = new TreeSet<>();
		for (ObjectEntryEnumeration e = ShellStubs.getChildren(root, rm); e.hasMoreElements();)
			names.add(e.next().getName());
		// Both names match "*example" even though one has a capital E, so the name filter ignores
		// case here.
		assertEquals(new TreeSet<>(Arrays.asList("Alice Example", "SERVER1.example")), names);
	}

	@Test
	void findDialogListsTheMatchingEntries() throws Exception
	{
		ObjectEntry root = TestNamespace.This.getObjectEntry("AAA Company");
		EventQueue.invokeAndWait(() -> ShellStubs.setTreeSelection(root));
		// Unlike the filter, find is launched with invokeAndWait, and its dialog is then read from
		// ShellStubs.searchDlg.
		EventQueue.invokeAndWait(() -> ShellStubs.launchFind(null));
		ConsoleSearchDlg find = ShellStubs.searchDlg;
		assertNotNull(find, "find dialog");
		EventQueue.invokeAndWait(() -> {
			for (JTextField f : find(find, JTextField.class))
				if ("NameText".equals(f.getName()))
					f.setText("*demo");
			find.getRootPane().getDefaultButton().doClick();
		});
		// The results list is the first JList not named TypeList.
		JList results = find(find, JList.class).stream().filter(l -> !"TypeList".equals(l.getName())).findFirst().get();
		assertEquals(1, results.getModel().getSize());
		assertEquals("Carol Demo", ((ObjectEntry) results.getModel().getElementAt(0)).getName());
		EventQueue.invokeAndWait(find::dispose);
	}

	@Test
	void debugTraceIsDumpedToTheOutputFile() throws Exception
	{
		// Flushed first in case trace text is still buffered; at most the first 300 characters go
		// into the failure message.
		System.out.flush();
		String text = new String(Files.readAllBytes(dump));
		assertTrue(text.contains("<lce>"), text.length() > 300 ? text.substring(0, 300) : text);
	}

	@Test
	void refreshingTheWholeTreeLeavesASelectionForTheView() throws Exception
	{
		ObjectEntry alice = TestNamespace.This.getObjectEntry("Alice Example");
		EventQueue.invokeAndWait(() -> ShellStubs.setTreeSelection(alice));
		// The refresh, the null check and the view refresh run in one event-thread task, so no
		// other event runs between them.
		EventQueue.invokeAndWait(() -> {
			ShellStubs.refreshEntireTree();
			assertNotNull(ShellStubs.getTreeSelection());
			ShellStubs.refreshCurrentView();
		});
	}
}
