/*
 * Records listener objects per type string in static, shared tables and mirrors them in a lazily
 * created window with one tab per type. Adding or removing a listener updates the table, then
 * calls update, which rebuilds every tab's list from the table only while the window is visible.
 */
package com.novell.application.console.shell;

import com.objectspace.jgl.Array;

import java.awt.BorderLayout;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTabbedPane;

/**
 * Keeps track of registered listeners by type and can show them in a
 * window with one tab per listener type.
 */
class DListener
{
	private static JFrame frame = null;
	private static JTabbedPane pane = null;
	private static Hashtable views = new Hashtable();

	public static void showWindow()
	{
		if (frame == null)
		{
			frame = new JFrame("Listener Window");
			pane = new JTabbedPane();
		}
		// Runs on each hidden-to-shown change, so tabs for types first seen while hidden are
		// created here; the indexOfTab check keeps an existing type from getting a second tab.
		if (!frame.isVisible())
		{
			frame.setSize(600, 400);
			frame.setLocation(100, 100);
			frame.getContentPane().setLayout(new BorderLayout());
			frame.getContentPane().add(pane, BorderLayout.CENTER);
			for (Enumeration e = views.keys(); e.hasMoreElements();)
			{
				String type = (String) e.nextElement();
				if (pane.indexOfTab(type) < 0)
				{
					pane.addTab(type, new JList());
				}
			}
			frame.setVisible(true);
			update();
		}
	}

	public static void addListener(String listenerType, Object value)
	{
		// A tab is added only while the window is visible. A type first seen while it is hidden
		// gets its tab when the window is next shown.
		if (views.get(listenerType) == null)
		{
			views.put(listenerType, new Array());
			if (frame != null && frame.isVisible())
			{
				pane.addTab(listenerType, new JList());
			}
		}

		Array listeners = (Array) views.get(listenerType);
		// The check compares classes only and just logs a message; the value is still added below,
		// so a second listener of the same class shows up twice.
		for (int i = 0; i < listeners.size(); i++)
		{
			if (listeners.at(i).getClass().equals(value.getClass()))
			{
				D.out(">>> " + value.getClass().getName()
						+ " is already a " + listenerType + " listener.");
			}
		}
		listeners.add(value);
		update();
	}

	public static void removeListener(String listenerType, Object value)
	{
		Array listeners = (Array) views.get(listenerType);
		// Unknown types are ignored; a known type keeps its table entry and tab even after its
		// last listener is removed.
		if (listeners != null)
		{
			listeners.remove(value);
			update();
		}
	}

	public static void update()
	{
		if (frame != null && frame.isVisible())
		{
			for (int i = 0; i < pane.getComponentCount(); i++)
			{
				// Tab titles are the type keys, so each tab's listeners are found by its title and
				// shown in a new JList.
				Array a = (Array) views.get(pane.getTitleAt(i));
				JList list = new JList((Object[]) Utilities.jglArrayToArray(a,
						objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object"))));
				pane.setComponentAt(i, list);
			}
		}
	}
	
	static Class classForName(String className)
	{
		try
		{
			// A missing class is rethrown as an unchecked error, so callers need no handler.
			return Class.forName(className);
		}
		catch (ClassNotFoundException cnfe)
		{
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}  
	
	static Class objectClass;
}
