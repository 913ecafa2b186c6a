package com.novell.application.console.shell;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.VirtualObjectEntryEnumeration;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.text.Collator;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Helpers the shell classes share.
 */
public class Utilities
{
	private Utilities()
	{
	}

	/** @return the elements of a JGL array in a Java array of the given element class. */
	public static Object[] jglArrayToArray(com.objectspace.jgl.Array a, Class elementClass)
	{
		Object[] result = (Object[]) java.lang.reflect.Array.newInstance(elementClass, a.size());
		for (int i = 0; i < result.length; i++)
			result[i] = a.at(i);
		return result;
	}

	/** @return true for names ending in .jar or .zip (any case). */
	public static boolean isFileZipOrJar(String name)
	{
		String lower = name.toLowerCase();
		return lower.endsWith(".jar") || lower.endsWith(".zip");
	}

	/** Centers a window on the screen. */
	public static void centerWindow(Window w)
	{
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = w.getSize();
		w.setLocation(Math.max(0, (screen.width - size.width) / 2), Math.max(0, (screen.height - size.height) / 2));
	}

	/** @return the frame the component is in, or null. */
	public static Frame getParentFrame(Component c)
	{
		while (c != null && !(c instanceof Frame))
			c = c.getParent();
		return (Frame) c;
	}

	/**
	 * Shows a popup menu at a point of the invoker, moved left or up where it would run off
	 * the screen.
	 */
	public static void showPopup(JPopupMenu popup, Component invoker, int x, int y)
	{
		Dimension size = popup.getPreferredSize();
		Point onScreen = new Point(x, y);
		SwingUtilities.convertPointToScreen(onScreen, invoker);
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		if (onScreen.x + size.width > screen.width)
			x -= onScreen.x + size.width - screen.width;
		if (onScreen.y + size.height > screen.height)
			y -= onScreen.y + size.height - screen.height;
		popup.show(invoker, x, y);
	}

	/** Shows the exception to the user (or prints it without a GUI). */
	public static void handleException(SnapinException e)
	{
		reportException(e);
	}

	/**
	 * Reports a snapin exception: prints it without a GUI, otherwise shows it in an error
	 * message box (with the help topic of the exception when it names one).
	 * @return the button the user pressed, or 0 without a GUI.
	 */
	public static int reportException(SnapinException e)
	{
		D.reportSnapinError(e);
		if (DefaultSnapinLister.nonGuiMode || ShellStubs.getShellFrame() == null)
		{
			System.err.println(e.getLocalizedMessage());
			return 0;
		}
		String title = Resources.getString("SnapinExceptionMessageBoxTitleKey", "Snapin Error");
		String message = e.getLocalizedMessage();
		if (message == null || message.length() == 0)
			message = e.toString();
		if (e.getShowHelp() && e.getHelpSetName() != null)
			return ShellStubs.launchMsgBox(title, message, NMsgBox.ERROR, e.getHelpID(), e.getHelpSetName());
		return ShellStubs.launchMsgBox(title, message, NMsgBox.ERROR);
	}

	/** @return true when some page snapin is registered for the first selected entry. */
	public static boolean checkForPageSnapins(ObjectEntryCollection oec)
	{
		if (oec == null || oec.hasNoElements())
			return false;
		return Registry.checkSnapins(Scopes.page(oec.getFirstElement()), null);
	}

	/** @return true when the object's class, a superclass or an interface has the given name. */
	public static boolean instanceOf(Object o, String className)
	{
		if (o == null || className == null)
			return false;
		for (Class c = o.getClass(); c != null; c = c.getSuperclass())
		{
			if (c.getName().equals(className))
				return true;
			if (implementsNamed(c, className))
				return true;
		}
		return false;
	}

	private static boolean implementsNamed(Class c, String className)
	{
		Class[] interfaces = c.getInterfaces();
		for (int i = 0; i < interfaces.length; i++)
			if (interfaces[i].getName().equals(className) || implementsNamed(interfaces[i], className))
				return true;
		return false;
	}

	/** @return true when both entries are null or equal. */
	public static boolean objectEntriesEqual(ObjectEntry a, ObjectEntry b)
	{
		return (a == null) ? b == null : a.equals(b);
	}

	/** @return true for enumerations that can be positioned (virtual lists). */
	public static boolean isEnumVirtual(ObjectEntryEnumeration e)
	{
		return e instanceof VirtualObjectEntryEnumeration;
	}

	/** @return the first table with the entries of the second added (the second wins). */
	public static Hashtable combineHashtables(Hashtable first, Hashtable second)
	{
		Hashtable result = (Hashtable) first.clone();
		for (Enumeration e = second.keys(); e.hasMoreElements();)
		{
			Object key = e.nextElement();
			result.put(key, second.get(key));
		}
		return result;
	}

	/** Sorts strings in the order of the current locale. */
	public static void sortStrings(String[] strings)
	{
		Arrays.sort(strings, Collator.getInstance());
	}
}
