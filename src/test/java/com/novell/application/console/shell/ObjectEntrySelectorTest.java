/*
 * Drives the object entry selector dialog on the event thread against the test namespace. Each
 * test opens a non-modal selector on the namespace's first initial entry, selects an entry in the
 * display list, and presses OK or Cancel. It then reads what the selector hands back. The
 * namespace is built and initialised once, after the shell's resource bundles are set, so every
 * test shares its entries. The list and the Cancel button are reached by walking the content pane
 * for their component names.
 */
package com.novell.application.console.shell;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.util.vlist.VList;
import com.novell.sample.snapins.test.TestNamespace;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;

import javax.swing.JButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The object entry selector opened on the test namespace's root: the user picked in its list is
 * what OK hands back, and Cancel hands back nothing.
 */
class ObjectEntrySelectorTest
{
	/**
	 * Static, so the one namespace initialised in shellTexts serves every test, and entries
	 * fetched by name in different tests come from the same instance.
	 */
	private static TestNamespace namespace = new TestNamespace();

	@BeforeAll
	static void shellTexts()
	{
		// The loader is assigned before Resources.setBundle, and both run before the namespace is
		// initialised or any dialog is built.
		ConsoleShell.snapinBundleLoader = new SnapinResourceBundleLoader();
		Resources.setBundle();
		namespace.initSnapin(new InitSnapinInfo(null, Shell.SNAPIN_NAMESPACE));
	}

	@Test
	void okHandsBackTheUserPickedInTheList() throws Exception
	{
		ObjectEntry alice = namespace.getObjectEntry("Alice Example");
		// One-slot holder: the lambda cannot assign a local, so the selector's answer leaves the
		// event thread through this array element.
		ObjectEntry[][] result = new ObjectEntry[1][];
		// invokeAndWait returns only after the whole open, select and click sequence has run on
		// the event thread, so result[0] is filled before the assertion reads it.
		EventQueue.invokeAndWait(() -> {
			ObjectEntrySelector selector = open();
			// Selects through the list component itself rather than through the selector, so OK
			// has to read the pick back from the list.
			list(selector).setSelectedObjects(new DefaultObjectEntryCollection(alice), true);
			selector.getOKButton().doClick();
			result[0] = selector.getSelectedObjectEntries();
		});
		assertArrayEquals(new ObjectEntry[] { alice }, result[0]);
	}

	@Test
	void dualListOkHandsBackTheListPickWhenNoneIsCollected() throws Exception
	{
		ObjectEntry alice = namespace.getObjectEntry("Alice Example");
		ObjectEntry[][] result = new ObjectEntry[1][];
		EventQueue.invokeAndWait(() -> {
			ObjectEntrySelector selector = open();
			// Dual-list mode is switched on after opening, and nothing is moved to the collected
			// side, so OK falls back to the selection in the list.
			selector.setDialogMode(ObjectEntrySelector.DUAL_LIST);
			list(selector).setSelectedObjects(new DefaultObjectEntryCollection(alice), true);
			selector.getOKButton().doClick();
			result[0] = selector.getSelectedObjectEntries();
		});
		assertArrayEquals(new ObjectEntry[] { alice }, result[0]);
	}

	@Test
	void cancelHandsBackNothing() throws Exception
	{
		ObjectEntry[][] result = new ObjectEntry[1][];
		EventQueue.invokeAndWait(() -> {
			ObjectEntrySelector selector = open();
			list(selector).setSelectedObjects(
				new DefaultObjectEntryCollection(namespace.getObjectEntry("Bob Sample")), true);
			((JButton) find(selector.getContentPane(), "CancelBtn")).doClick();
			result[0] = selector.getSelectedObjectEntries();
		});
		assertNull(result[0]);
	}

	private static ObjectEntrySelector open()
	{
		ObjectEntrySelector selector = new ObjectEntrySelector(null, namespace.getInitialObjectEntries()[0]);
		// Non-modal, so show() returns instead of blocking the event thread that the test body is
		// running on.
		selector.setModal(false);
		selector.show();
		return selector;
	}

	private static VList list(ObjectEntrySelector selector)
	{
		return (VList) find(selector.getContentPane(), "DisplayList");
	}

	/**
	 * Depth-first search that checks each child before its descendants and returns the first
	 * component whose name equals name, or null. Children without a name are fine, since equals is
	 * called on name.
	 */
	private static Component find(Container container, String name)
	{
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			if (name.equals(children[i].getName()))
				return children[i];
			if (children[i] instanceof Container)
			{
				Component found = find((Container) children[i], name);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
