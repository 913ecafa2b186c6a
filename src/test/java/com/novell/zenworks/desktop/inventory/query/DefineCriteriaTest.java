/*
 * Checks the filter text the criteria window builds, working each window through Swing's event
 * thread. A one-time setup reaches StorerTest's package-private helpers by reflection to load the
 * server configuration, write two workstation scans and store them, then points a query object at
 * the database they went into. The helpers walk the component tree to find buttons and panels,
 * read SubScriptedPanel's private menu items and click them on the event thread. Pressing OK reads
 * back the first query string. Each test opens its own window; only the stored data and the query
 * object are shared.
 */
package com.novell.zenworks.desktop.inventory.query;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.zenworks.desktop.inventory.api.KyotoInventoryQuery;
import com.novell.zenworks.desktop.inventory.storer.Parse;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The query window opens over the inventory database that the Storer filled from a scan
 * file; on the row's "=" the window reads the stored names, and OK gives the filter of the
 * chosen criterion. Rows joined by a logical operator and groups give the bracketed filter.
 */
class DefineCriteriaTest
{
	/** StorerTest's fixtures: its server configuration, scan file and Storer. */
	static Object storerTest(String name, Class<?>[] types, Object... args) throws Exception
	{
		// Looks the method up by its exact parameter types, so a caller must pass the Class array
		// of the overload it means; the fixtures are static, hence the null target.
		Method m = Class.forName("com.novell.zenworks.desktop.inventory.storer.StorerTest").getDeclaredMethod(name, types);
		m.setAccessible(true);
		return m.invoke(null, args);
	}

	/**
	 * Depth-first search that returns the first match or null. When a command is given, the child
	 * is cast to AbstractButton, so the type must then be a button type.
	 */
	static <T> T find(Container c, Class<T> type, String command)
	{
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (command == null || command.equals(((AbstractButton) child).getActionCommand())))
				return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type, command);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Reads a field declared on SubScriptedPanel itself, whatever object is passed;
	 * getDeclaredField does not see inherited fields.
	 */
	static Object field(Object o, String name) throws Exception
	{
		Field f = SubScriptedPanel.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/**
	 * Built once in the setup and handed to every window that open creates.
	 */
	static KyotoInventoryQuery inv;

	@BeforeAll
	static void storedWorkstation() throws Exception
	{
		// StorerTest's setup runs first because the Storer's database policy comes from the
		// configuration it loads.
		storerTest("serverConfiguration", new Class<?>[0]);
		Field fullScan = Class.forName("com.novell.zenworks.desktop.inventory.storer.StorerTest").getDeclaredField("FULL_SCAN");
		fullScan.setAccessible(true);
		File scan = (File) storerTest("scanFile", new Class<?>[] {File.class, String.class, String.class, String[][].class},
			Files.createTempDirectory("query").toFile(), "00A0C9112233_1700000000_1.STR", "FULL", fullScan.get(null));
		((Parse) storerTest("storer", new Class<?>[0])).parse(scan, true, -1);
		// This overload gives a second directory name and MAC, so the database holds WS1 and WS2,
		// the two names the first test expects in that order.
		scan = (File) storerTest("scanFile", new Class<?>[] {File.class, String.class, String.class, String.class, String.class, String[][].class},
			scan.getParentFile(), "00A0C9445566_1700000001_1.STR", "FULL", "WS2.Workstations.Org", "00A0C9445566", new String[][] {
				{"1,CIM.UnitaryComputerSystem", "1", "A", "", "WS2", "Sales desk", "00000000"},
				{"200,CIM.LANEndPoint", "1", "A", "", "00A0C9445566", "00000000"},
				{"202,ManageWise.NDSName", "1", "A", "", "WS2.Workstations.Org", "TREE", "00000000"}});
		((Parse) storerTest("storer", new Class<?>[0])).parse(scan, true, -1);
		// Uses the same jdbc:sybase URL that StorerTest's query tests use to read what the Storer
		// stored.
		inv = new KyotoInventoryQuery(KyotoInventoryQuery.SYBASE);
		inv.setJDBCConnection("com.sybase.jdbc.SybDriver", "jdbc:sybase:Tds:localhost:2638?ServiceName=mgmtdb", "MW_DBA", "PASSWORD_PLACEHOLDER");
	}

	static DefineCriteria open() throws Exception
	{
		// A one-element array carries the window out of the lambda, which cannot assign a local
		// variable.
		DefineCriteria[] dc = new DefineCriteria[1];
		// The Runnable cannot throw checked exceptions, so the constructor's are rethrown
		// unchecked and surface through invokeAndWait.
		EventQueue.invokeAndWait(() -> {
			try {
				dc[0] = new DefineCriteria(inv, null, new JDialog(), null, DefineCriteria.BOTH);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// invokeLater leaves this thread free even if show does not return until the window
		// closes. The loop then polls up to 100 times at 50 ms, about five seconds.
		EventQueue.invokeLater(dc[0]::show);
		for (int i = 0; i < 100 && !dc[0].isShowing(); i++)
			Thread.sleep(50);
		assertTrue(dc[0].isShowing());
		return dc[0];
	}

	static String ok(DefineCriteria dc) throws Exception
	{
		// Clicks the button whose action command is "Ok". After that getCriteria must report true,
		// and element 0 of the UI query is the filter.
		EventQueue.invokeAndWait(find(dc.getContentPane(), AbstractButton.class, "Ok")::doClick);
		assertTrue(dc.getCriteria());
		EventQueue.invokeAndWait(dc::dispose);
		return (String) dc.getUIQuery().elementAt(0);
	}

	static void click(SubScriptedPanel row, String item) throws Exception
	{
		EventQueue.invokeAndWait(((AbstractButton) field(row, item))::doClick);
	}

	/** The window of DefineCriteria.main, which logs in with its own account. */
	@Test
	void criterionOnAStoredWorkstationGivesItsFilter() throws Exception
	{
		// A daemon thread cannot keep the JVM alive if main never returns.
		Thread main = new Thread(() -> DefineCriteria.main(new String[0]));
		main.setDaemon(true);
		main.start();
		DefineCriteria dc = null;
		// main hands no window back, so the loop scans the open windows, up to 200 times at 50 ms,
		// for a showing DefineCriteria.
		for (int i = 0; i < 200 && dc == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof DefineCriteria && w.isShowing())
					dc = (DefineCriteria) w;
		}
		assertTrue(dc != null, "the window opens");
		SubScriptedPanel row = find(dc.getContentPane(), SubScriptedPanel.class, null);
		JComboBox values = (JComboBox) field(row, "classCB");
		click(row, "eqCMI");
		// The value list fills only after the click returns. The loop waits until element 0 is a
		// String, and the empty invokeAndWait lets pending event-thread work finish before the
		// model is read.
		for (int i = 0; i < 100 && !(values.getModel().getElementAt(0) instanceof String); i++)
			Thread.sleep(50);
		EventQueue.invokeAndWait(() -> { });
		assertEquals("WS1", values.getModel().getElementAt(0), "the row lists the computers the Storer stored");
		assertEquals("WS2", values.getModel().getElementAt(1));
		// Index 1 is WS2, so OK gives the equality filter on that name.
		EventQueue.invokeAndWait(() -> values.setSelectedIndex(1));
		assertEquals("(UnitaryComputerSystem.Name=\"WS2\")", ok(dc));
	}

	/** "or" adds a row to the group, "group" closes it and opens the next one. */
	@Test
	void rowsJoinedByOrAndGroupedGiveBracketedFilter() throws Exception
	{
		DefineCriteria dc = open();
		click(find(dc.getContentPane(), SubScriptedPanel.class, null), "orMI");
		// After "or" the group's second row is panel 1. Pressing "group" on it starts a new group,
		// and no row has a value chosen, so each of the three rows contributes Name$"%".
		SubScriptedPanel second = find(dc.getContentPane(), ScriptedPanel.class, null).getPanelAt(1);
		click(second, "groupMI");
		assertEquals("(UnitaryComputerSystem.Name$\"%\" or UnitaryComputerSystem.Name$\"%\") and (UnitaryComputerSystem.Name$\"%\")", ok(dc));
	}
}
