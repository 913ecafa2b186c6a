/*
 * Exercises the registry's shared static state directly. register reports whether an item was
 * added, and removeLowPriorityNamespaces prunes namespace items that give the same namespace ID.
 * Each test uses its own scope key, so items left in the registry by other tests do not change the
 * counts. items() collects what the registry holds for one scope.
 */
package com.novell.application.console.shell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The registry's rules: an item is filed once per scope, and of the namespace snapins giving
 * one namespace ID only those of the highest priority stay.
 */
class RegistryTest
{
	@Test
	void anItemRegisteredTwiceIsKeptOnce()
	{
		NamespaceTypeScope scope = new NamespaceTypeScope(Shell.SNAPIN_MENU, "RegistryTest", "Twice");
		// First registration returns true and the identical second returns false. The third
		// differs by its extra argument, so it is added too, giving 2 items in the scope.
		assertTrue(Registry.register(new RegistrationItem(scope, "a.Menu"), null));
		assertFalse(Registry.register(new RegistrationItem(scope, "a.Menu"), null));
		assertTrue(Registry.register(new RegistrationItem(scope, "a.Menu", "other"), null));
		assertEquals(2, items(scope).size());
	}

	@Test
	void onlyTheHighestPriorityNamespaceOfAnIdStays()
	{
		NamespaceTypeScope scope = new NamespaceTypeScope(Shell.SNAPIN_NAMESPACE, "RegistryTest", "Priority");
		RegistrationItem low = new RegistrationItem(scope, "a.Namespace", "low", "RegistryTestNS");
		RegistrationItem high = new RegistrationItem(scope, "a.Namespace", "high", "RegistryTestNS");
		// Only high gets a priority, so the test relies on low's default priority being below 5.
		high.setNamespacePriority(5);
		Registry.register(low, null);
		Registry.register(high, null);
		// Prunes across the whole registry, not only this scope.
		Registry.removeLowPriorityNamespaces();
		List left = items(scope);
		assertEquals(1, left.size());
		assertTrue(left.contains(high));
	}

	private static List items(NamespaceTypeScope scope)
	{
		List result = new ArrayList();
		// Containers are listed per snapin type and may belong to other scopes, so only the one
		// whose scope key equals this scope's key is read.
		for (Enumeration c = Registry.getRegistryContainers(scope.getSnapinType()); c.hasMoreElements();)
		{
			RegistryContainer container = (RegistryContainer) c.nextElement();
			if (container.getScope().getScopeKey().equals(scope.getScopeKey()))
				for (Enumeration e = container.getItems(); e.hasMoreElements();)
					result.add(e.nextElement());
		}
		return result;
	}
}
