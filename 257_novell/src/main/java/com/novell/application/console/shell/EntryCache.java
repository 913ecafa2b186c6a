package com.novell.application.console.shell;

import com.novell.application.console.snapin.ObjectEntry;
import com.objectspace.jgl.Array;

import java.util.Hashtable;

/**
 * Static map from a parent entry to the array of its promoted children. It is shared by all
 * callers.
 */
class EntryCache
{
	// Caches the objects that are promoted.
	private static Hashtable promoteCache = new Hashtable(100, .75f);

	//------------------------------------------------------------------------------
	static void promoteAdd(ObjectEntry parent, ObjectEntry addMe)
	{
		// Appends by copying into a new array one longer, e.g. 2 cached children plus one gives a
		// length of 3. An array returned earlier by promoteRetrieve is never changed. Duplicates
		// are not checked.
		ObjectEntry[] findme = promoteRetrieve(parent);

		if (findme == null)
		{
			promoteCache.put(parent, (Object) new ObjectEntry[] {addMe});
			return;
		}
		else
		{
			ObjectEntry[] newOes;
			newOes = new ObjectEntry[findme.length + 1];

			int k = 0;

			for (int j = 0; j < findme.length; j++)
			{
				newOes[k++] = findme[j];
			}

			newOes[k] = addMe;

			promoteCache.put(parent, (Object) newOes);
		}
	}

	//------------------------------------------------------------------------------
	// Returns the stored values.
	static ObjectEntry[] promoteRetrieve(ObjectEntry parent)
	{
		return (ObjectEntry[]) promoteCache.get(parent);
	}

	//------------------------------------------------------------------------------
	// clears the whole cache.
	static void promoteClear()
	{
		promoteCache.clear();
	}

	//------------------------------------------------------------------------------
	// returns the entries removed, null if none were removed
	static ObjectEntry[] promoteRemove(ObjectEntry remove)
	{
		return (ObjectEntry[]) promoteCache.remove(remove);
	}

	//------------------------------------------------------------------------------
	// remove an objectEntry if it's cached.
	static void promoteClearEntry(ObjectEntry remove)
	{
		ObjectEntry[] clearsUs;
		// The entry is removed before its children are visited, so a child that maps back to an
		// ancestor finds nothing cached and the recursion ends.
		clearsUs = promoteRemove(remove);

		if (clearsUs != null)
		{
			// clear the cached children too
			for (int i = 0; i < clearsUs.length; i++)
				promoteClearEntry(clearsUs[i]);
		}
	}

	//------------------------------------------------------------------------------
	// remove some entries from a container
	static void promoteRemoveSomeChildren(ObjectEntry remove, ObjectEntry[] delMe)
	{
		// Both arguments must be non-null. An unknown parent leaves the cache unchanged.
		D.assert__2(remove != null && delMe != null);

		ObjectEntry[] findOe;
		Array newElts;
		ObjectEntry[] array;

		findOe = promoteRetrieve(remove);

		if (findOe != null)
		{
			// construct array
			newElts = new Array();

			for (int j = 0; j < findOe.length; j++)
				newElts.add(findOe[j]);

			// drop the entries to delete
			for (int i = 0; i < delMe.length; i++)
				newElts.remove(delMe[i]);

			// if the elements were deleted, rewrite the entry set
			if (newElts.size() < findOe.length)
			{
				// The array is rewritten only when at least one entry was actually dropped.
				array = new ObjectEntry[newElts.size()];

				for (int k = 0; k < newElts.size(); k++)
					array[k] = (ObjectEntry) newElts.at(k);

				// If every child was dropped, an empty array stays cached. promoteRetrieve then
				// returns a zero-length array, not null.
				promoteCache.put(remove, (Object) array);
			}
		}
	}

	//------------------------------------------------------------------------------
}
