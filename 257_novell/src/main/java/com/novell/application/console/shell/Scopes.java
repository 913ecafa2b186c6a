package com.novell.application.console.shell;

import com.novell.application.console.snapin.ConsoleOneSnapinType;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.GlobalViewScope;
import com.novell.application.console.snapin.scope.MultiSelectNamespaceBaseTypeScope;
import com.novell.application.console.snapin.scope.MultiSelectNamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceContainerTypesScope;
import com.novell.application.console.snapin.scope.NamespaceLeafTypesScope;
import com.novell.application.console.snapin.scope.NamespaceMultiSelectPopupMenuScope;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTreeObjectsScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.snapin.scope.NamespaceViewScope;
import com.novell.application.console.snapin.scope.PlaceholderScope;
import com.novell.application.console.snapin.scope.Scope;
import com.objectspace.jgl.Array;

import java.util.Vector;

/**
 * Builds the scopes the shell asks the registry about for a selection. Lists go from the most
 * general scope (global) to the most specific (the object's own type), which is the order the
 * snapins are given in.
 */
class Scopes
{
	private Scopes()
	{
	}

	// ---- views ----

	/** The view scopes of a tree selection. */
	static Scope[] view(ObjectEntry oe)
	{
		Array scopes = new Array();
		ConsoleOneSnapinType type = Shell.SNAPIN_VIEW;
		scopes.add(new GlobalScope(type));
		if (oe == null)
			return toArray(scopes);
		String ns = oe.getNamespaceUniqueID();
		scopes.add(new NamespaceScope(type, ns));
		if (ShellStubs.isContainer(oe))
			scopes.add(new NamespaceTreeObjectsScope(type, ns));
		addTypeScopes(type, oe, scopes);
		return toArray(scopes);
	}

	/** The scope of the views registered for exactly the type of the entry. */
	static Scope viewCheck(ObjectEntry oe)
	{
		return new NamespaceTypeScope(Shell.SNAPIN_VIEW, oe.getNamespaceUniqueID(), oe.getTypeName());
	}

	// ---- pages and mapping ----

	/**
	 * The scopes of the property pages of the entry: those registered for its whole namespace,
	 * then those of its type (container or leaf, the types it extends, its own type).
	 */
	static Scope[] page(ObjectEntry oe)
	{
		Array scopes = new Array();
		ConsoleOneSnapinType type = Shell.SNAPIN_PAGE;
		scopes.add(new NamespaceScope(type, oe.getNamespaceUniqueID()));
		addTypeScopes(type, oe, scopes);
		return toArray(scopes);
	}

	/** The scopes of the snapins that map the entry to other namespaces. */
	static Scope[] mapObjectEntry(ObjectEntry oe)
	{
		ConsoleOneSnapinType type = Shell.SNAPIN_MAP_OBJECTENTRY;
		return new Scope[] { new GlobalScope(type), new NamespaceScope(type, oe.getNamespaceUniqueID()),
			new NamespaceTypeScope(type, oe.getNamespaceUniqueID(), oe.getTypeName()) };
	}

	// ---- namespaces and placeholders ----

	/** The scopes of the namespace snapins whose root entries are children of the entry. */
	static Scope[] namespace(ObjectEntry oe)
	{
		ConsoleOneSnapinType type = Shell.SNAPIN_NAMESPACE;
		if (oe.getNamespace() instanceof PlaceholderNamespace)
			return new Scope[] { new PlaceholderScope(type, oe.getTypeName()) };
		return new Scope[] { new NamespaceTypeScope(type, oe.getNamespaceUniqueID(), oe.getTypeName()) };
	}

	/** The scopes of the placeholder snapins under a placeholder entry. */
	static Scope[] placeholder(ObjectEntry oe)
	{
		return new Scope[] { new PlaceholderScope(Shell.SNAPIN_PLACEHOLDER, oe.getTypeName()) };
	}

	/**
	 * The scopes of the placeholder snapins under a placeholder entry shown below an entry of
	 * another namespace (its node): those of the placeholder, then those registered for it
	 * under the node's type.
	 */
	static Scope[] placeholderPlaceholderParent(ObjectEntry oe, ObjectEntry node)
	{
		ConsoleOneSnapinType type = Shell.SNAPIN_PLACEHOLDER;
		return new Scope[] { new PlaceholderScope(type, oe.getTypeName()),
			new PlaceholderScope(type, node.getNamespaceUniqueID(), node.getTypeName(), oe.getTypeName()) };
	}

	/** The scopes of the placeholder snapins under an entry of an ordinary namespace. */
	static Scope[] placeholderNaturalParent(ObjectEntry oe)
	{
		ConsoleOneSnapinType type = Shell.SNAPIN_PLACEHOLDER;
		return new Scope[] { new NamespaceScope(type, oe.getNamespaceUniqueID()),
			new NamespaceTypeScope(type, oe.getNamespaceUniqueID(), oe.getTypeName()) };
	}

	// ---- menu bar ----

	static Scope[] menubarNoSelection(ObjectEntry view, String[] views)
	{
		ConsoleOneSnapinType type = Shell.SNAPIN_MENU;
		Array scopes = new Array();
		addGlobal(type, views, scopes);
		if (view != null)
			addNamespace(type, view.getNamespaceUniqueID(), views, scopes);
		return toArray(scopes);
	}

	static Scope[] menubar(ObjectEntry oe, String[] views)
	{
		ConsoleOneSnapinType type = Shell.SNAPIN_MENU;
		Array scopes = new Array();
		addGlobal(type, views, scopes);
		addNamespace(type, oe.getNamespaceUniqueID(), views, scopes);
		addTypeScopes(type, oe, scopes);
		return toArray(scopes);
	}

	static Scope[] menubarMultipleSameTypes(ObjectEntryCollection oec, String[] views)
	{
		ConsoleOneSnapinType type = Shell.SNAPIN_MENU;
		ObjectEntry first = oec.getFirstElement();
		Array scopes = new Array();
		addGlobal(type, views, scopes);
		scopes.add(new MultiSelectNamespaceScope(type, first.getNamespaceUniqueID()));
		scopes.add(new MultiSelectNamespaceBaseTypeScope(type, first.getNamespaceUniqueID(), first.getTypeName()));
		return toArray(scopes);
	}

	static Scope[] menubarMultipleDifferentTypes(ObjectEntryCollection oec, String[] views)
	{
		ConsoleOneSnapinType type = Shell.SNAPIN_MENU;
		Array scopes = new Array();
		addGlobal(type, views, scopes);
		scopes.add(new MultiSelectNamespaceScope(type, oec.getFirstElement().getNamespaceUniqueID()));
		return toArray(scopes);
	}

	// ---- popup menus ----

	static Scope[] singleSelectionPopupMenu(ObjectEntry oe)
	{
		ConsoleOneSnapinType type = Shell.SNAPIN_POPUP_MENU;
		Array scopes = new Array();
		scopes.add(new GlobalScope(type));
		scopes.add(new NamespaceScope(type, oe.getNamespaceUniqueID()));
		addTypeScopes(type, oe, scopes);
		return toArray(scopes);
	}

	static Scope[] popupMenuMultipleSameTypes(ObjectEntryCollection oec)
	{
		ConsoleOneSnapinType type = Shell.SNAPIN_POPUP_MENU;
		ObjectEntry first = oec.getFirstElement();
		return new Scope[] { new GlobalScope(type), new NamespaceMultiSelectPopupMenuScope(first.getNamespaceUniqueID()),
			new MultiSelectNamespaceBaseTypeScope(type, first.getNamespaceUniqueID(), first.getTypeName()) };
	}

	static Scope[] popupMenuMultipleDifferentTypes(ObjectEntryCollection oec)
	{
		return new Scope[] { new GlobalScope(Shell.SNAPIN_POPUP_MENU),
			new NamespaceMultiSelectPopupMenuScope(oec.getFirstElement().getNamespaceUniqueID()) };
	}

	/** The popup menu scopes of the empty area of a view. */
	static Scope[] viewPopupMenu(String viewTitle, String namespaceId)
	{
		ConsoleOneSnapinType type = Shell.SNAPIN_POPUP_MENU;
		Array scopes = new Array();
		scopes.add(new GlobalViewScope(type, viewTitle));
		if (namespaceId != null)
			scopes.add(new NamespaceViewScope(type, namespaceId, viewTitle));
		return toArray(scopes);
	}

	// ---- helpers ----

	/**
	 * Adds a type scope for every type the entry's type extends, the root-most first, and then
	 * for the entry's extended (auxiliary) types.
	 */
	static void addExtraTypesGeneralToSpecific(Object snapinType, ObjectEntry entry, Array scopes)
	{
		String ns = entry.getNamespaceUniqueID();
		Vector supers = new Vector();
		collectSuperTypes(entry.getObjectType(), supers);
		supers.removeElement(entry.getObjectType());
		for (int i = supers.size() - 1; i >= 0; i--)
			scopes.add(new NamespaceTypeScope(snapinType, ns, ((ObjectType) supers.elementAt(i)).getName()));
		ObjectType[] subTypes = entry.getSubTypes();
		if (subTypes != null)
			for (int i = 0; i < subTypes.length; i++)
				if (subTypes[i] != null)
					scopes.add(new NamespaceTypeScope(snapinType, ns, subTypes[i].getName()));
	}

	/** Breadth first, so that nearer types come before farther ones. */
	private static void collectSuperTypes(ObjectType type, Vector result)
	{
		Vector queue = new Vector();
		queue.addElement(type);
		while (!queue.isEmpty())
		{
			ObjectType t = (ObjectType) queue.elementAt(0);
			queue.removeElementAt(0);
			ObjectType[] supers = t.getSuperTypes();
			for (int i = 0; supers != null && i < supers.length; i++)
			{
				if (supers[i] != null && !result.contains(supers[i]))
				{
					result.addElement(supers[i]);
					queue.addElement(supers[i]);
				}
			}
		}
	}

	/** Container or leaf scope, the extended types, then the entry's own type. */
	private static void addTypeScopes(ConsoleOneSnapinType type, ObjectEntry oe, Array scopes)
	{
		String ns = oe.getNamespaceUniqueID();
		if (oe.getObjectType().isContainer())
			scopes.add(new NamespaceContainerTypesScope(type, ns));
		else
			scopes.add(new NamespaceLeafTypesScope(type, ns));
		addExtraTypesGeneralToSpecific(type, oe, scopes);
		scopes.add(new NamespaceTypeScope(type, ns, oe.getTypeName()));
	}

	private static void addGlobal(ConsoleOneSnapinType type, String[] views, Array scopes)
	{
		scopes.add(new GlobalScope(type));
		for (int i = 0; views != null && i < views.length; i++)
			if (views[i] != null && views[i].length() > 0)
				scopes.add(new GlobalViewScope(type, views[i]));
	}

	private static void addNamespace(ConsoleOneSnapinType type, String ns, String[] views, Array scopes)
	{
		scopes.add(new NamespaceScope(type, ns));
		for (int i = 0; views != null && i < views.length; i++)
			if (views[i] != null && views[i].length() > 0)
				scopes.add(new NamespaceViewScope(type, ns, views[i]));
	}

	private static Scope[] toArray(Array scopes)
	{
		Scope[] result = new Scope[scopes.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = (Scope) scopes.at(i);
		return result;
	}
}
