package com.novell.application.install.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

/**
 * A caching class which holds a most recently used list of items keyed
 * to an hash table.
 */
public class HashCache {
	/**
	 * Keeps at most capacity entries in a doubly linked list ordered most recently used first.
	 * head is the newest and tail is the oldest, and the Hashtable maps each key to its list node.
	 */
	protected static int DEFAULT_CACHE_SIZE = 100;		// default capacity

	protected int 			capacity = DEFAULT_CACHE_SIZE;		// cache capacity
	/**
	 * Counts the linked nodes; after every public call, it equals table.size().
	 */
	protected int 			itemCnt = 0;				// number of items in the cache
	protected CacheItem 	head;
	protected CacheItem 	tail;
	protected Hashtable 	table;

 /**
 * Uniform interface to enumeration of cached items
 */
	private class CIEnumerator implements Enumeration {
		CacheItem[] items;
		int currentIndex = 0;

		/**
		 * Snapshots the list at construction, newest first. Later changes to the cache do not
		 * affect an enumeration already made.
		 */
		CIEnumerator() {
			CacheItem p;
			int i;

			items = new CacheItem[size()];
			for (i=0, p=head; p != null && i < items.length; p=p.next, i++)
				items[i] = p;
			currentIndex = 0;
		}

		public boolean hasMoreElements() {
			if (currentIndex >= items.length)
				return false;
			return true;
		}

		/**
		 * Return the next element
		 * @exception NoSuchElementException
		 */
		public Object nextElement() {
			if (currentIndex >= items.length)
				throw new NoSuchElementException("No more elements");
			Object retval = items[currentIndex];
			currentIndex++;
			return retval;
		}
	}

	private class KeyEnumerator extends CIEnumerator {
		public Object nextElement() {
			CacheItem ci = (CacheItem) super.nextElement();
			return ci.key;
		}
	}


	private class ValueEnumerator extends CIEnumerator {
		/**
		 * Return the next element
		 * @exception NoSuchElementException
		 */
		public Object nextElement() {
			CacheItem ci = (CacheItem) super.nextElement();
			return ci.obj;
		}
	}

    /**
     * Default constructor.  Creates a cache of default size.
     */
	public HashCache() {
		this(DEFAULT_CACHE_SIZE);
	}

    /**
     * Creates a cache with the specified capacity.
     */
	public HashCache(int capacity) {
		super();
		// A capacity of zero or less becomes 1, so the newest item is always kept.
		if (capacity <= 0)
			capacity = 1;
		this.capacity = capacity;
		this.table = new Hashtable();
	}

	/**
	  * Put a cache object in the most recent list
	  * @param cp the cache item to put in the list
	  */
	private void addItem(CacheItem cp) 
	{
		// Links cp in as the new head; the caller must have unlinked it first, or the list and
		// itemCnt go out of step.
		cp.prev = null;

		if (head != null) {
			head.prev = cp;
			cp.next = head;
		} else {
			cp.next = null;
		}
		head = cp;

		if (tail == null)
			tail = cp;
		itemCnt++;
	}


	/**
	  * Clears this hashtable so that it contains no keys.
	  */
	public synchronized void clear() {
		table.clear();

		CacheItem p, n;
		for(p=head; p!=null; p=n) {
			n = p.next;
			p.next = null;
			p.prev = null;
		}
		head = tail = null;
		itemCnt = 0;
	} 

	/**
	  * Tests if the specified object is a key in this cache.
	  * @param key possible key
	  */
	public synchronized boolean containsKey(Object key) {
		return table.containsKey(key);
	}

	/**
	  * Returns an enumeration of the values in this hashtable.
	  */
	public synchronized Enumeration elements() {
		return new ValueEnumerator(); 
	}
	
	/**
	  * Returns the value to which the key is mapped in this hashtable.
	  * @param key the object used to map the item in the cache
	  * @return The item found in the cache or null if there is no item mapped against the key
	  */
	public synchronized Object get(Object key) {
		// A hit also moves the item to the head, so even reads change the order and must hold the
		// lock.
		CacheItem ci = (CacheItem) table.get(key);
		if (ci == null)
			return null;
		moveItemToHead(ci);
		return ci.obj;
	} 

	/**
	  * Tests if this hashtable maps no keys to values.
	  * @return true if no items are mapped against keys
	  */
	public boolean isEmpty() {
		return table.isEmpty();
	} 

	/**
	  * Returns an enumeration of the keys in this hashtable.
	  */
	public synchronized Enumeration keys() {
		return new KeyEnumerator();
	} 

	/**
	  * Make the cache item the most recently used item.  Note that items must already exist
	  * in this cache.
	  * @param cp cache item to move to the head of the list
	  */
	private void moveItemToHead(CacheItem cp) {
		if (this.head == cp)
			return;
		// Unlink then relink; removeItem's decrement and addItem's increment leave itemCnt
		// unchanged.
		removeItem(cp);
		addItem(cp);
	}

	/**
	  * Map a cache item against a key.  This method will replace any item already mapped
	  * against the key and add the newly added item to the most recent list.  If the cache
	  * is over capacity, the least recently used item is dropped.
	  * @param key is the key object to map the item against
	  * @param value is the object added to the cache
	  * @return the object already in the cache mapped against the key.
	  */
	public synchronized Object put(Object key, Object value) {
		// Make a new item to hold the value
		CacheItem ci = new CacheItem(key, value);

		// Add the item as the new head, and remove old entry
		CacheItem ocp = (CacheItem) table.put(key, ci);
		// A replaced key's old node is unlinked before the new one is added, so one key never has
		// two nodes in the list.
		Object retval = null;
		if (ocp != null) {
			removeItem(ocp);
			retval = ocp.obj;
		}

		addItem(ci);

		// If we're over capacity, dump the least recent key
		if (itemCnt > capacity) {
			// Remove the least recently used object from the system
			table.remove(tail.key);
			removeLastItem();
		}
		return retval;
	}

    /**
     * Removes a cache item from the cache.
     * @param  key a possible key mapping
     * @return the previous value of the specified key in this hashtable, or null if it did not have one. 
     */
	public synchronized Object remove(Object key) {
		CacheItem ci = (CacheItem) table.remove(key);

		if (ci == null)
			return null; 

		removeItem(ci);
		ci.next = null;
		ci.prev = null;
		return ci.obj;
	}

    /**
     * Unlink the item from the most recently used list
     * @param ci CacheItem to be removed
     */
	private void removeItem(CacheItem ci) {
		// Assumes ci is in the list; unlinking a node that is not linked would still decrement
		// itemCnt.
		if (ci.prev != null)
			ci.prev.next = ci.next;
		if (ci.next != null)
			ci.next.prev = ci.prev;
		if (head == ci)
			head = ci.next;
		if (tail == ci)
			tail = ci.prev;

		itemCnt--;
	}

    /**
     * Unlink the least recently used item from the list
	 */
	private void removeLastItem() {
		if (tail != null)
			removeItem(tail);
	}
	 /**
     * Returns the number of keys in this hashtable.
     * @return number of items
     */
	public int size() {
		return table.size();
	}

}
