package com.novell.application.servman.plugins;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * SNMP trap targets by community string: each community string ("" for none) maps to the Set of
 * its trap target addresses.
 */
public class TrapTargetsMap extends HashMap
{
	/**
	 * Adds the target under the community string; a null target only makes the community known.
	 */
	public void add(String community, String target)
	{
		Set targets = (Set) get(community);
		if (targets == null)
		{
			targets = new HashSet();
			put(community, targets);
		}
		if (target != null)
			targets.add(target);
	}

	/**
	 * Adds the targets under every known community string, under "" when none is known.
	 */
	public void add(Set targets)
	{
		if (targets == null)
			return;
		if (isEmpty())
			put("", new HashSet());
		for (Iterator it = values().iterator(); it.hasNext();)
			((Set) it.next()).addAll(targets);
	}

	/**
	 * Removes the targets the other map holds under the same community string; a community left
	 * without targets is dropped.
	 */
	public void removeAll(TrapTargetsMap other)
	{
		for (Iterator it = other.keySet().iterator(); it.hasNext();)
		{
			Object community = it.next();
			Set targets = (Set) get(community);
			if (targets != null)
			{
				targets.removeAll((Set) other.get(community));
				if (targets.isEmpty())
					remove(community);
			}
		}
	}
}
