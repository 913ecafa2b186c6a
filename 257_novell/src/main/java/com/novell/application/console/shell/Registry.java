package com.novell.application.console.shell;

import com.novell.application.console.snapin.CrossNamespaceSupport;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.scope.Scope;
import com.objectspace.jgl.Array;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The shell's registry of snapins. The registration items the snapin listers find are filed by
 * snapin type and scope key; the shell asks for the snapins of a scope (or of a list of scopes,
 * most general first) and the items load, initialize and cache them.
 */
public class Registry
{
	/** snapin type -> (scope key -> RegistryContainer), in registration order. */
	private static Hashtable containers = new Hashtable();
	private static Hashtable containerOrder = new Hashtable();
	/** The snapin collections registered so far, in the order they were registered. */
	private static Vector packages = new Vector();

	private Registry()
	{
	}

	/**
	 * Registers the items of every collection the listers find that is not registered yet.
	 * Each collection's items are joined by their cross-namespace copies.
	 */
	public static synchronized void registerSnapins(SnapinLister[] listers)
	{
		if (listers == null)
			return;
		for (int l = 0; l < listers.length; l++)
		{
			SnapinCollectionInfo[] collections = null;
			try
			{
				collections = listers[l].getSnapinCollections();
			}
			catch (Exception e)
			{
				D.reportException("Exception while listing snapin collections - " + e, e);
			}
			if (collections == null)
				continue;
			for (int c = 0; c < collections.length; c++)
			{
				SnapinCollectionInfo sci = collections[c];
				if (sci == null || packages.contains(sci))
					continue;
				packages.addElement(sci);
				RegistrationItem[] items = sci.getRegistrationItems();
				if (items == null)
					continue;
				Vector all = new Vector();
				for (int i = 0; i < items.length; i++)
					if (items[i] != null && items[i].getScope() != null)
						all.addElement(items[i]);
				CrossNamespaceSupport.replicateForExportInPlace(all);
				for (int i = 0; i < all.size(); i++)
					register((RegistrationItem) all.elementAt(i), listers[l].getClassLoader());
			}
		}
	}

	/** Files one item under its scope; returns false when an equal item is already there. */
	static synchronized boolean register(RegistrationItem item, ClassLoader loader)
	{
		Scope scope = item.getScope();
		Object type = scope.getSnapinType();
		Hashtable byKey = (Hashtable) containers.get(type);
		if (byKey == null)
		{
			byKey = new Hashtable();
			containers.put(type, byKey);
			containerOrder.put(type, new Vector());
		}
		RegistryContainer container = (RegistryContainer) byKey.get(scope.getScopeKey());
		if (container == null)
		{
			container = new RegistryContainer(scope);
			byKey.put(scope.getScopeKey(), container);
			((Vector) containerOrder.get(type)).addElement(container);
		}
		if (loader != null)
			item.setClassLoader(loader);
		if (D.getTrace())
			D.out("Registering " + item.getClassName() + " for " + type + " scope " + scope.getScopeKey());
		return container.add(item);
	}

	private static synchronized RegistryContainer getContainer(Scope scope)
	{
		if (scope == null)
			return null;
		Hashtable byKey = (Hashtable) containers.get(scope.getSnapinType());
		return (byKey == null) ? null : (RegistryContainer) byKey.get(scope.getScopeKey());
	}

	/** @return the snapins registered for the scope, loaded (and initialized when tracking). */
	public static Array getSnapins(Scope scope, InitSnapinInfo info)
	{
		Array result = new Array();
		addSnapins(scope, info, result);
		return result;
	}

	/** @return the snapins of all the scopes, in the order of the scopes. */
	public static Array getSnapins(Scope[] scopes, InitSnapinInfo info)
	{
		Array result = new Array();
		if (scopes != null)
			for (int i = 0; i < scopes.length; i++)
				addSnapins(scopes[i], info, result);
		return result;
	}

	private static void addSnapins(Scope scope, InitSnapinInfo info, Array result)
	{
		RegistryContainer container = getContainer(scope);
		if (container == null)
			return;
		for (Enumeration e = container.getPrioritizedItems(); e.hasMoreElements();)
		{
			RegistrationItem item = (RegistrationItem) e.nextElement();
			Snapin[] snapins;
			try
			{
				snapins = item.getSnapins(info);
			}
			catch (Exception ex)
			{
				D.reportException("Exception while calling getSnapins() for snapin " + item.getClassName() + " - " + ex, ex);
				continue;
			}
			catch (LinkageError err)
			{
				D.reportException("Error while calling getSnapins() for snapin " + item.getClassName() + " - " + err, err);
				continue;
			}
			for (int i = 0; i < snapins.length; i++)
				if (snapins[i] != null)
					result.add(snapins[i]);
		}
	}

	/** @return true when some snapin is registered for the scope (loading the candidates). */
	public static boolean checkSnapins(Scope scope)
	{
		return checkSnapins(scope, null);
	}

	public static boolean checkSnapins(Scope scope, InitSnapinInfo info)
	{
		RegistryContainer container = getContainer(scope);
		if (container == null)
			return false;
		for (Enumeration e = container.getPrioritizedItems(); e.hasMoreElements();)
		{
			RegistrationItem item = (RegistrationItem) e.nextElement();
			try
			{
				if (item.checkNonDynamicSnapins(info) || item.checkDynamicSnapins(info))
					return true;
			}
			catch (Exception ex)
			{
				D.reportSnapinError(ex);
			}
			catch (LinkageError err)
			{
				D.reportSnapinError(err);
			}
		}
		return false;
	}

	public static boolean checkSnapins(Scope[] scopes, InitSnapinInfo info)
	{
		if (scopes != null)
			for (int i = 0; i < scopes.length; i++)
				if (checkSnapins(scopes[i], info))
					return true;
		return false;
	}

	/** @return the containers of a snapin type, in the order they were created. */
	public static synchronized Enumeration getRegistryContainers(Object snapinType)
	{
		Vector order = (Vector) containerOrder.get(snapinType);
		return (order == null) ? new Vector().elements() : ((Vector) order.clone()).elements();
	}

	/** @return the SnapinCollectionInfo of every registered collection. */
	public static synchronized Enumeration getSnapinPackages()
	{
		return ((Vector) packages.clone()).elements();
	}

	/**
	 * Where several namespace snapins give the same namespace ID, keeps only those of the
	 * highest priority.
	 */
	public static synchronized void removeLowPriorityNamespaces()
	{
		Hashtable best = new Hashtable();
		Vector namespaceItems = new Vector();
		for (Enumeration c = getRegistryContainers(com.novell.application.console.snapin.Shell.SNAPIN_NAMESPACE); c.hasMoreElements();)
		{
			RegistryContainer container = (RegistryContainer) c.nextElement();
			for (Enumeration e = container.getItems(); e.hasMoreElements();)
			{
				RegistrationItem item = (RegistrationItem) e.nextElement();
				String id = item.getNamespaceUniqueID();
				if (id == null)
					continue;
				namespaceItems.addElement(new Object[] { container, item });
				Integer top = (Integer) best.get(id);
				if (top == null || top.intValue() < item.getNamespacePriority())
					best.put(id, new Integer(item.getNamespacePriority()));
			}
		}
		for (int i = 0; i < namespaceItems.size(); i++)
		{
			Object[] pair = (Object[]) namespaceItems.elementAt(i);
			RegistrationItem item = (RegistrationItem) pair[1];
			if (item.getNamespacePriority() < ((Integer) best.get(item.getNamespaceUniqueID())).intValue())
			{
				D.out("Removing low priority namespace " + item.getClassName());
				((RegistryContainer) pair[0]).remove(item);
			}
		}
	}

	/** Shuts the cached and tracked snapins of every item down. */
	public static synchronized void ShutDown()
	{
		for (Enumeration t = containerOrder.elements(); t.hasMoreElements();)
		{
			Vector order = (Vector) t.nextElement();
			for (int c = 0; c < order.size(); c++)
			{
				for (Enumeration e = ((RegistryContainer) order.elementAt(c)).getItems(); e.hasMoreElements();)
				{
					RegistrationItem item = (RegistrationItem) e.nextElement();
					item.clearCache();
					item.shutdownTrackedSnapins();
				}
			}
		}
	}
}
