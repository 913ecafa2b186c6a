package com.novell.application.console.shell;

import com.novell.application.console.snapin.DisplayIconSnapin;
import com.novell.application.console.snapin.DisplayNameSnapin;
import com.novell.application.console.snapin.DisplayNameSnapinRev2;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.objectspace.jgl.Array;

import java.awt.Component;
import java.awt.Graphics;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Resolves display names and icons for object entries by asking registered snapins from the
 * narrowest scope (namespace and type) to the namespace scope to the global scope. The first
 * non-null answer wins.
 */
class DisplayHelper
{
	/**
	 * Joins a namespace unique ID and a type name into an icon cache key, e.g. namespace "A" and
	 * type "B" give "A%B".
	 */
	static final String TOKEN_SEPARATOR = "%";

	static final Icon defaultUnknownIcon = new ImageIcon(Resources.getImage("UnknownObjectIcon.gif"));
	static final Icon specialNullObjectTypeIcon = new ImageIcon(Resources.getImage("UnknownObjectTypeIcon.gif"));
	static final Icon shortcut = new ImageIcon(Resources.getImage("Shortcut.gif"));

	// Caches of icons and of the snapins that answered for an object type.
	static Hashtable icons = new Hashtable();
	static Hashtable nameSnapins = new Hashtable();
	/**
	 * Type keys for which no snapin produced a name. Only the presence of the key is checked here.
	 */
	static Hashtable noSnapins = new Hashtable();
	static Hashtable iconSnapins = new Hashtable();

	static String getDisplayName(ObjectEntry oe, int namespaceCallerID)
	{
		ObjectType type = oe.getObjectType();
		String name = null;
		DisplayNameSnapin ds = null;

		// for speed check the cache
		String key = type.getKey();

		// first check to see if we know if this one has no snapins.
		if (noSnapins.containsKey(key))
		{
			// caller ID 2 asks for the full name
			if (namespaceCallerID == 2)
				return oe.getNamespace().getFullName(oe);
			else
				return oe.getName();
		}

		// now check the cache
		ds = (DisplayNameSnapin) nameSnapins.get(key);
		// A cached snapin that throws or returns null does not end the lookup. The full scope
		// search runs instead.
		if (ds != null)
		{
			try
			{
				name = getNameHelper(ds, oe, namespaceCallerID);
			}
			catch (Exception me)
			{
				D.reportSnapinError(me);
			}
			if (name != null)
				return name;
		}

		// special case My World
		if (oe.getName().equals("@My World!"))
			return ShellNamespace.getTopName();

		// This ends up as the last snapin asked. Each loop stops on the first non-null name, so
		// when a name is found this is the snapin that gave it.
		DisplayNameSnapin lastDS = null;
		// search for the right snapin
		String ns = type.getNamespace().getUniqueID();
		String typeName = type.getName();

		Shell ms = MainShell.getInstance();
		InitSnapinInfo ii = new InitSnapinInfo(ms, Shell.SNAPIN_DISPLAYNAME);
		Array data = Registry.getSnapins(new NamespaceTypeScope(Shell.SNAPIN_DISPLAYNAME, ns, typeName), ii);
		// Stops at the first snapin that returns a name. A snapin that throws is reported and
		// skipped.
		for (int i = 0; i < data.size() && name == null; i++)
		{
			ds = (DisplayNameSnapin) data.at(i);
			lastDS = ds;

			// snapin errors are reported and the next snapin is tried
			try
			{
				name = getNameHelper(ds, oe, namespaceCallerID);
			}
			catch (Exception me)
			{
				D.reportSnapinError(me);
			}
		}

		// only branch if we needed to
		if (name == null)
		{
			data = Registry.getSnapins(new NamespaceScope(Shell.SNAPIN_DISPLAYNAME, ns), ii);
			for (int i = 0; i < data.size() && name == null; i++)
			{
				ds = (DisplayNameSnapin) data.at(i);
				lastDS = ds;

				// snapin errors are reported and the next snapin is tried
				try
				{
					name = getNameHelper(ds, oe, namespaceCallerID);
				}
				catch (Exception me)
				{
					D.reportSnapinError(me);
				}
			}

			// only branch if we needed to
			if (name == null)
			{
				data = Registry.getSnapins(new GlobalScope(Shell.SNAPIN_DISPLAYNAME), ii);
				for (int i = 0; i < data.size() && name == null; i++)
				{
					ds = (DisplayNameSnapin) data.at(i);
					lastDS = ds;

					// snapin errors are reported and the next snapin is tried
					try
					{
						name = getNameHelper(ds, oe, namespaceCallerID);
					}
					catch (Exception me)
					{
						D.reportSnapinError(me);
					}
				}

				// only branch if we needed to
				if (name == null)
				{
					if (oe.getObjectType().isShortcut())
					{
						// no snapin found; use the name of what the shortcut points to

						ObjectEntry realOe = ShellStubs.dereferenceShortcut(oe);
						if (realOe != null)
						{
							// Recursion on the shortcut's target. When it returns a name, the
							// shortcut's type is not marked in noSnapins, so the search repeats on
							// the next call for that type.
							name = getDisplayName(realOe, namespaceCallerID);

							if (name != null)
								return name;
						}
						else
						{
							// dereferencing shortcut failed, using shortcut name.
							D.out("Error dereferencing shortcut to get display name, dereference returned null for " + oe + ", using shortcut name.");
						}
					}

					// well don't call us the next time, just return
					// the name we have
					noSnapins.put(key, "");

					// The type is marked at this point, so later calls with this key skip every
					// snapin, including ones registered afterwards, and return these fallback
					// names directly.
					if (namespaceCallerID == 2)
						return oe.getNamespace().getFullName(oe);
					else
						return oe.getName();
				}
			}
		}

		// Caches the answering snapin so the next lookup for this type tries it first.
		if (lastDS != null)
			nameSnapins.put(key, lastDS);

		return name;
	}

	/**
	 * Only DisplayNameSnapinRev2 snapins receive the caller ID. Older snapins get just the entry,
	 * so a caller ID 2 request for a full name cannot reach them.
	 */
	static private String getNameHelper(DisplayNameSnapin ds, ObjectEntry oe, int namespaceCallerID) throws SnapinException
	{
		if (ds instanceof DisplayNameSnapinRev2)
		{
			return ((DisplayNameSnapinRev2) ds).getDisplayName(oe, namespaceCallerID);
		}
		else
		{
			// use the traditional getDisplayName
			return ds.getDisplayName(oe);
		}
	}

	/**
	 * Name for a namespace and type pair, with no caching. If no scope answers, it asserts and
	 * returns the type string itself.
	 */
	static String getDisplayName(String namespace, String type)
	{
		String name = null;

		Shell ms = MainShell.getInstance();
		InitSnapinInfo ii = new InitSnapinInfo(ms, Shell.SNAPIN_DISPLAYNAME);
		Array data = Registry.getSnapins(new NamespaceTypeScope(Shell.SNAPIN_DISPLAYNAME, namespace, type), ii);
		name = querySnapinsForName(data, namespace, type);

		if (name == null)
		{
			data = Registry.getSnapins(new NamespaceScope(Shell.SNAPIN_DISPLAYNAME, namespace), ii);
			name = querySnapinsForName(data, namespace, type);

			if (name == null)
			{
				data = Registry.getSnapins(new GlobalScope(Shell.SNAPIN_DISPLAYNAME), ii);
				name = querySnapinsForName(data, namespace, type);

				if (name == null)
				{
					// well just return what we have
					D.assert__3(false, "No DisplayNameSnapin found that would handle namespace = " + namespace + " type = " + type + ", using default name.");
					name = type;
				}
			}
		}

		return name;
	}

	/**
	 * Reads the cache that querySnapinsForIcon(Array, ObjectEntry) fills under "namespace%type"
	 * keys. Icons found here, and the default icon, are not stored, so a miss repeats the snapin
	 * search on every call.
	 */
	static Icon getDisplayIcon(String namespace, String type)
	{
		// first check the cache for speed

		// construct a cache key
		String key = namespace + TOKEN_SEPARATOR + type;
		Icon ico = (Icon) icons.get(key);

		// did the cache work?
		if (ico != null)
			return ico;

		Shell ms = MainShell.getInstance();
		InitSnapinInfo ii = new InitSnapinInfo(ms, Shell.SNAPIN_DISPLAYICON);
		Array data = Registry.getSnapins(new NamespaceTypeScope(Shell.SNAPIN_DISPLAYICON, namespace, type), ii);
		ico = querySnapinsForIcon(data, namespace, type);

		if (ico == null)
		{
			data = Registry.getSnapins(new NamespaceScope(Shell.SNAPIN_DISPLAYICON, namespace), ii);
			ico = querySnapinsForIcon(data, namespace, type);

			if (ico == null)
			{
				data = Registry.getSnapins(new GlobalScope(Shell.SNAPIN_DISPLAYICON), ii);
				ico = querySnapinsForIcon(data, namespace, type);

				if (ico == null)
				{
					// use default icon
					ico = defaultUnknownIcon;
				}
			}
		}

		return ico;
	}

	static Icon getDisplayIcon(ObjectEntry oe)
	{
		// first check the cache for speed

		DisplayIconSnapin ds = null;
		ObjectType type = oe.getObjectType();

		// construct a cache key
		String key = type.getKey();

		Icon ico = (Icon) icons.get(key);

		// get a quick snapin
		ds = (DisplayIconSnapin) iconSnapins.get(key);

		// A cached snapin that throws or returns null falls through to the special cases and the
		// full search.
		if (ds != null)
		{
			// ask the cached snapin first
			try
			{
				ico = ds.getDisplayIcon(oe);
			}
			catch (Exception me)
			{
				D.reportSnapinError(me);
			}

			if (ico != null)
				return ico;
		}

		// icons we have to get "manually"
		if (oe.getObjectType().getNamespace() instanceof ShellNamespace && oe.getName().equals("@My World!"))
			return ShellNamespace.getTopIcon();

		// Placeholder entries get their icon from the placeholder namespace, never from registered
		// snapins.
		if (oe.getNamespace() instanceof PlaceholderNamespace)
			return PlaceholderNamespace.ns.getDisplayIcon(oe);

		// special opperation - the null object
		if (oe.getObjectType().isNull())
			return specialNullObjectTypeIcon;

		// search the registered snapins, most specific scope first
		String ns = type.getNamespace().getUniqueID();
		String typeName = type.getName();

		Shell ms = MainShell.getInstance();
		InitSnapinInfo ii = new InitSnapinInfo(ms, Shell.SNAPIN_DISPLAYICON);
		Array data = Registry.getSnapins(new NamespaceTypeScope(Shell.SNAPIN_DISPLAYICON, ns, typeName), ii);
		ico = querySnapinsForIcon(data, oe);

		if (ico == null)
		{
			data = Registry.getSnapins(new NamespaceScope(Shell.SNAPIN_DISPLAYICON, ns), ii);
			ico = querySnapinsForIcon(data, oe);

			if (ico == null)
			{
				data = Registry.getSnapins(new GlobalScope(Shell.SNAPIN_DISPLAYICON), ii);
				ico = querySnapinsForIcon(data, oe);

				if (ico == null)
				{
					if (oe.getObjectType().isShortcut())
					{
						// we didn't find it. For the shortcut's sake, dereference it and then look for what
						// it points to.

						ObjectEntry realOe = ShellStubs.dereferenceShortcut(oe);
						if (realOe != null)
						{
							// Recursion on the target. A found icon is returned with the shortcut
							// overlay, and that result is not cached for the shortcut itself.
							ico = getDisplayIcon(realOe);

							// if we got back an icon, overlay it with the shortcut.
							if (ico != null)
								return addShortcutToIcon(ico);
						}
						else
						{
							// dereferencing shortcut failed, using unknown icon.
							D.out("Error dereferencing shortcut to get display icon, dereference returned null for " + oe + ", using unknown icon.");
						}
					}

					// The unknown icon is not cached, so types without an icon snapin repeat the
					// full search each call.
					ico = defaultUnknownIcon;
				}
			}
		}

		return ico;
	}

	static Icon getUnknownIcon()
	{
		return defaultUnknownIcon;
	}

	/**
	 * Asks each snapin in order until one returns an icon. Snapin exceptions are reported and the
	 * next snapin is tried. Returns null if data is empty.
	 */
	private static Icon querySnapinsForIcon(Array data, String namespace, String type)
	{
		DisplayIconSnapin ds;
		Icon ico = null;

		for (int i = 0; i < data.size() && ico == null; i++)
		{
			ds = (DisplayIconSnapin) data.at(i);

			try
			{
				ico = ds.getDisplayIcon(namespace, type);
			}
			catch (Exception me)
			{
				D.reportSnapinError(me);
			}
		}

		return ico;
	}

	/**
	 * Like the namespace/type query, but also records which snapin answered for the entry's type.
	 */
	private static Icon querySnapinsForIcon(Array data, ObjectEntry oe)
	{
		DisplayIconSnapin ds;
		ObjectType type = oe.getObjectType();
		Icon ico = null;

		for (int i = 0; i < data.size() && ico == null; i++)
		{
			ds = (DisplayIconSnapin) data.at(i);

			try
			{
				ico = ds.getDisplayIcon(oe);
			}
			catch (Exception me)
			{
				D.reportSnapinError(me);
			}

			if (ico != null)
			{
				// The snapin is remembered even when its icon varies per entry. The icon itself is
				// cached only when doesIconChangePerEntry reports that it does not, since
				// otherwise one entry's icon would be reused for the others.
				iconSnapins.put(type.getKey(), ds);

				if (!ds.doesIconChangePerEntry(type))
				{
					// construct a cache key
					String key = type.getNamespace().getUniqueID() + TOKEN_SEPARATOR + type.getName();
					icons.put(key, ico);
				}
			}
		}

		return ico;
	}

	/**
	 * Returns the first non-null name from the snapins in order, or null if none answers or data
	 * is empty.
	 */
	private static String querySnapinsForName(Array data, String namespace, String type)
	{
		DisplayNameSnapin ds;
		String name = null;

		for (int i = 0; i < data.size() && name == null; i++)
		{
			ds = (DisplayNameSnapin) data.at(i);

			try
			{
				name = ds.getDisplayName(namespace, type);
			}
			catch (Exception me)
			{
				D.reportSnapinError(me);
			}
		}
		return name;
	}

	private static Icon addShortcutToIcon(Icon ico)
	{
		return (Icon) new OverlayedIcon(ico, shortcut);
	}

	//------------------------------------------------------------------------------
	//Begin OverlayedIcon Class
	//------------------------------------------------------------------------------
	static class OverlayedIcon implements Icon
	{
		Icon icon;
		Icon overlay;

		/**
		 * Draws a base icon with a second icon on top, both at the same origin.
		 */
		public OverlayedIcon(Icon ic, Icon ov)
		{
			icon = ic;
			overlay = ov;
		}

		/**
		 * The size is the larger of the two in each direction, e.g. a 16x16 base with a 10x20
		 * overlay gives 16x20.
		 */
		public int getIconHeight()
		{
			return Math.max(icon.getIconHeight(), overlay.getIconHeight());
		}

		//Icon Interface
		//------------------------------------------------------------------------------
		public int getIconWidth()
		{
			return Math.max(icon.getIconWidth(), overlay.getIconWidth());
		}

		public void paintIcon(Component c, Graphics g, int x, int y)
		{
			// The overlay is painted second so that it appears on top of the base icon.
			icon.paintIcon(c, g, x, y);
			overlay.paintIcon(c, g, x, y);
		}
	}
}
