/*
 * Caches objects by key with a fixed capacity and evicts the least recently used entry. A
 * Hashtable maps each key to a CacheItem node, and the nodes also form a doubly linked list. The
 * head of the list is the most recently used entry and the tail is the least recently used. put
 * and get move entries to the head, and put drops the tail once the count exceeds capacity. The
 * enumerators copy the list at creation time, so they list entries in order from most to least
 * recently used.
 */
package com.novell.application.install;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

public class HashCache
{
	class CIEnumerator implements Enumeration
		{
		CacheItem[] items;
		int currentIndex;

		/**
		 * Takes a snapshot from head to tail, so later changes to the cache do not affect this
		 * enumeration.
		 */
		CIEnumerator()
			{
			items = new CacheItem[size()];
			CacheItem t = head;
			int i=0;
			while(t != null && i < items.length)
				{
				items[i++] = t;
				t = t.next;
				}
			currentIndex = 0;
			}

		public boolean hasMoreElements()
			{
			if (currentIndex >= items.length)
				return false;
			return true;
			}

		public Object nextElement()
			{
			if (currentIndex >= items.length)
				throw new NoSuchElementException("No more elements");
			else
				{
				CacheItem ci = items[currentIndex];
				currentIndex++;
				return ci;
				}
			}
		}

	class KeyEnumerator extends CIEnumerator
		{
		public Object nextElement()
			{
			return (((CacheItem)super.nextElement()).key);
			}
		}

	class ValueEnumerator extends CIEnumerator
		{
		public Object nextElement()
			{
			return (((CacheItem)super.nextElement()).obj);
			}
		}

	protected static int DEFAULT_CACHE_SIZE = 100;
	protected int capacity = DEFAULT_CACHE_SIZE;
	protected int itemCnt;
	protected CacheItem head, tail;

	public HashCache(int cacheSize)
		{
		// A capacity of zero or less is raised to 1, so the cache always holds at least one entry.
		capacity = cacheSize > 0 ? cacheSize : 1;
		}

	public HashCache()
		{
		this(DEFAULT_CACHE_SIZE);
		}

	protected Hashtable table = new Hashtable();

	public synchronized Object put(Object key,Object obj)
		{
		CacheItem ci = new CacheItem(key, obj);

		CacheItem oldCi = (CacheItem) table.put(key, ci);
		Object res;
		
		// A replaced key loses its old node, so the new node goes to the head and the old value is
		// returned.
		if (oldCi != null)
			{
			removeItem(oldCi);
			res = oldCi.obj;
			}
		else
			res = null;

		addItem(ci);

		// evict the least recently used item
		if (itemCnt > capacity)
			{
			table.remove(tail.key);
			removeLastItem();
			}

		return(res);
		}

	public synchronized Object get(Object key)
		{
		CacheItem ci = (CacheItem) table.get(key);
		if (ci != null)
			{
			// A read counts as a use, so the entry moves to the head and later puts evict it last.
			moveItemToHead(ci);
			return(ci.obj);
			}
		else
			return(null);
		}
	
	public synchronized Object remove(Object key)
		{
		CacheItem oldCi = (CacheItem) table.remove(key);

		if (oldCi != null)
			{
			removeItem(oldCi);

			oldCi.next = oldCi.prev = null;
			
			return(oldCi.obj);
			}
		else
			return(null);
		}

	public synchronized void clear()
		{
		table.clear();
		for(CacheItem cur=head,next; cur != null; cur = next)
			{
			next = cur.next;
			cur.next = cur.prev = null;
			}

		tail = head = null;
		itemCnt = 0;
		}
		
		
	public int size()
		{
		return table.size();
		}

	public boolean isEmpty()
		{
		return table.isEmpty();
		}

	public synchronized boolean containsKey(Object key)
		{
		return table.containsKey(key);
		}

	public synchronized Enumeration keys()
		{
		return (Enumeration)new KeyEnumerator();
		}

	public synchronized Enumeration elements()
		{
		return (Enumeration)new ValueEnumerator();
		}

	
	/**
	 * Unlinks the node and fixes head and tail, but leaves the node's own links in place for its
	 * callers to handle.
	 */
	private void removeItem(CacheItem ci)
		{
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

	private void addItem(CacheItem ci)
		{
		// Resets both links, so a node that was only unlinked by removeItem can be reinserted at
		// the head.
		ci.prev = null;
		if (head != null)
			{
			head.prev = ci;
			ci.next = head;
			}
		else
			ci.next = null;

		head = ci;

		if (tail == null)
			tail = ci;

		itemCnt++;
		}

	private void moveItemToHead(CacheItem ci)
		{
		if (head == ci)
			return;

		removeItem(ci);
		
		addItem(ci);
		}

	private void removeLastItem()
		{
		if (tail != null)
			removeItem(tail);
		}
	}
