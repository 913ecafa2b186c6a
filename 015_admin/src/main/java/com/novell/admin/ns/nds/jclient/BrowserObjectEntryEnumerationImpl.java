package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.BrowserObjectEntryEnumeration;
import com.novell.application.console.snapin.CountableObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.SnapinException;

import java.util.NoSuchElementException;
import java.util.Vector;

import novell.jclient.JCClassnameValue;
import novell.jclient.JCContext;
import novell.jclient.JCEntryData;
import novell.jclient.JCEntryInfoEmptyFieldException;
import novell.jclient.JCEntryIterator;
import novell.jclient.JCException;
import novell.jclient.JCReadFilter;
import novell.jclient.JCSearchExp;
import novell.jclient.JCSearchFilter;
import novell.jclient.JCTimestamp;
import novell.jclient.JClient;

public class BrowserObjectEntryEnumerationImpl
	implements BrowserObjectEntryEnumeration, CountableObjectEntryEnumeration
{

	private static final int INVALID_PARAMETERS = 1;

	protected JCEntryIterator iterator;

	/**
	 * Set after repositioning or a backward read, when the iterator's current entry has not been
	 * handed out yet. The next forward fetch then starts with current() rather than skipping it.
	 */
	protected boolean needToGetCurrentObject = true;

	/**
	 * True when the iterator sits just past the last cached entry; false when it sits at the first
	 * cached entry. Fetches skip by the cache size to move between the two.
	 */
	protected boolean iteratorAtEnd = true;

	protected ObjectEntry parent;

	protected NDSNamespaceImpl namespace;
	protected boolean subtree;	// subtree?
	protected int desiredIndex = 0; // position of the next object to return.

	protected int cacheSize = 100;
	private static final int DEFAULT_BLOCK_SIZE = 20;
	private int blockSize = DEFAULT_BLOCK_SIZE;
	/**
	 * With the default cache of 100 this is 40, and the three-fifths slice is 60.
	 */
	protected int entryTwoFifthsSlice = cacheSize * 2 / 5;
	// Minimum number of entries to get from the wire when the cache runs short.
	protected int entryThreeFifthsSlice = cacheSize * 3 / 5;

	// The cache of child objects, indexed relative to desiredIndex.
	protected FloatingCache childOECache;


	private UniqueSPIException uniqueSPIException;
	private SimpleSPIException spiException;


	/**
	 * Cracks input parameters and leaves object ready for
	 *  the each three enumeration methods contained in this class.
	 *
	 * @param parent  	objectEntry for container.
	 * @param mod    	controls search.
	 *
	 * @exception SPIException
	 * @exception novell.jclient.JCException
	 */
	public BrowserObjectEntryEnumerationImpl(ObjectEntry parent, ResultModifier mod)
					throws SPIException, JCException
	{

		uniqueSPIException = new UniqueSPIException("com.novell.admin.common.exceptions.NSIClientResourceBundle");
		spiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");
		JCSearchFilter filter;
		namespace = (NDSNamespaceImpl)parent.getObjectType().getNamespace();
		this.parent = parent;
		// Without a ResultModifier, only direct children are searched.
		if (mod != null)
		{
			subtree = mod.isSubContainerSearch();
		}
		else
			subtree = false;

		try
		{
			JClientChildFilterImpl jcFilter = new JClientChildFilterImpl(mod, namespace, parent);
			// A null ResultModifier reaches JClientChildFilterImpl as well; a null filter falls
			// back to the search built below.
			filter = jcFilter.getFilter();  // JClientChildFilterImpl will handle null ResultModifier
			if (filter == null)
			{
				// Default filter: the children of the parent, or the whole subtree below it.
				int scope;
				long fields = 6148L;

				if (subtree)
				{
					scope = 2;
				}
				else
				{
					scope = 1;
					fields |= 0x8000L;
				}

				int dummy = 0;

				JCSearchExp exp = new JCSearchExp(new JCClassnameValue("", 17, dummy,
								                    new JCTimestamp(), "*"));
				// Create a readfilter - set includes false.
				JCReadFilter rf = new JCReadFilter(false, null, "");
				filter = new JCSearchFilter(scope, dummy, 2 /* paging */, -1 /* max entries */,
				  fields, 1 /* deref alias? */, rf, exp);
			}

			JCContext jctx = null;
			try
			{
				jctx = namespace.getContext(parent, 66);
				iterator = jctx.createIterator(filter);
			}
			catch (JCException ne)
			{
				// conversion from JCException to SPIException
				throw namespace.resolveSPIException(ne, "");
			}
			finally
			{
				// The context is freed on every path; the iterator created from it is kept.
				if (jctx != null)
					jctx.free();
			}

			childOECache = new FloatingCache(new Object[0], 0, 0);

			// Fill the cache
			getNextElementsFromWireAndCache(cacheSize, /* reverse */ false);
		}
		catch (NoSuchElementException e)
		{
			// Ignore the empty cache
		}
	}

	/* copy constructor to support getSiblingObjectEntryEnumeration
	 */
	BrowserObjectEntryEnumerationImpl(BrowserObjectEntryEnumerationImpl obe)
	{
		// The copy shares the iterator and cache objects, so moving either enumeration moves the
		// other's underlying state.
		iterator            = obe.iterator;
		needToGetCurrentObject = obe.needToGetCurrentObject;
		iteratorAtEnd       = obe.iteratorAtEnd;
		parent              = obe.parent;
		namespace           = obe.namespace;
		subtree	            = obe.subtree;
		desiredIndex        = obe.desiredIndex;
		cacheSize	        = obe.cacheSize;
		blockSize           = obe.blockSize;
		entryTwoFifthsSlice = obe.entryTwoFifthsSlice;
		entryThreeFifthsSlice = obe.entryThreeFifthsSlice;
		childOECache        = obe.childOECache;
		uniqueSPIException  = obe.uniqueSPIException;
		spiException        = obe.spiException;
	}

	////////////////////////////////////////////////
	// BEGIN implementation of
	//   CountableObjectEntryEnumeration interface
	////////////////////////////////////////////////


	/**
	 * Returns a count of the total number of iterations over this
	 *  enumeration.
	 *
	 * @exception com.novell.application.console.snapin.SnapinException
	 */
	public int getCount() throws SnapinException
	{

		JCContext jctx = null;
		try
		{
			// This count comes from the parent entry itself, so the search filter is not applied.
			jctx = namespace.getContext(parent, 66);
			// Subordinate count of the parent
			return JClient.getEntryInfo(jctx, 8).getSubordinateCount();
		}
		catch (JCException e)
		{
			throw resolveSPIException(e);

		}
		catch (JCEntryInfoEmptyFieldException e)
		{
			throw resolveSPIException(e);
		}
		finally
		{
			if (jctx != null)
			{
				// free context.
				jctx.free();
			}
		}
	}


	public int getCountReliability()
	{
		return 2;
	}

	///////////////////////////////////
	// END:  impl of CountableOE
	///////////////////////////////////


	///////////////////////////////////
	// BEGIN:  impl of OE
	///////////////////////////////////
	/**
	 * Checks to see if the enumeration object has more objects
	 *  to provide.
	 *
	 * @return      has more objects to provide.
	 */
	public boolean hasMoreElements()
	{
		boolean more = true;

		// Inside the cached range more elements are assumed. Outside it, the iterator is moved to
		// the end before it is asked, and a JCException counts as no more.
		if (!childOECache.isContained(desiredIndex))
			// Modify the iterator. Make sure it is at the end of the datasource.
			try
			{
				if (!iteratorAtEnd)
				{
					iterator.skip(childOECache.getSize(), 0);
					iteratorAtEnd = true;
				}
				more = iteratorHasNext();
			}
			catch (JCException e)
			{
				more = false;
			}

		return more;
	}


	/**
	 * Returns the next object and advances to the next object.
	 *
	 * @exception NoSuchElementException    no more elements to enumerate
	 *
	 * @return      next element
	 */
	public Object nextElement() throws NoSuchElementException
	{
		ObjectEntry[] obs = null;
		try
		{
			// Any JCException becomes NoSuchElementException, as does an empty result from
			// getNextElements.
			obs = getNextElements(1, false);
		}
		catch (JCException e)
		{
			throw new NoSuchElementException();
		}
		return obs[0];
	}

	///////////////////////////////////
	// END:  impl of OE
	///////////////////////////////////


	///////////////////////////////////
	// BEGIN:  impl of OE
	///////////////////////////////////

	/**
	 * Returns the next object and advances to the next object.
	 *
	 * @exception NoSuchElementException    no more elements to enumerate
	 * @return      next element
	 */
	public ObjectEntry next()
	{
		ObjectEntry[] obs = null;
		try
		{
			obs = getNextElements(1, false);
		}
		catch (JCException e)
		{
			// A JCException yields null here, but an empty result still throws
			// NoSuchElementException.
			return null;
		}
		return obs[0];
	}

	/**
	 * Positions the enumerator before the first object.
	 *  If this enumeration is not positionable
	 *  then an exception is thrown.
	 *
	 * @return      The position moved to (0).
	 * @exception com.novell.application.console.snapin.SnapinException
	 */
	public int moveFirst() throws SnapinException
	{
		return moveTo(0);
	}


	/**
	 * Positions the enumerator at the last object.
	 *  If this enumeration is not positionable
	 *  then an exception is thrown.
	 *
	 * @return      The position moved to (1000).
	 * @exception com.novell.application.console.snapin.SnapinException
	 */
	public int moveLast() throws SnapinException
	{
		return moveTo(1000);
	}


	/**
	 * Positions the enumerator to an object.
	 *
	 * @return      The position moved to.
	 * @param       position= 0 for the first or 1000 for the last object
	 * @exception com.novell.application.console.snapin.SnapinException
	 */
	protected int moveTo(int position) throws SnapinException
	{
		// Only the first (0) and last (1000) positions are accepted; anything else raises
		// AdminError.
		if (position != 0 &&
					position != 1000)
		{
			throw new AdminError(INVALID_PARAMETERS, getClass());
		}
		try
		{
			// Move the iterator
			iterator.setPosition(position, 0);
			// The state is reset before refilling, so centerCacheAroundPosition reads as if from a
			// fresh position.
			needToGetCurrentObject = true;
					// Center the cache around the new 'current' object.
			desiredIndex = 0;
			iteratorAtEnd = true;
			centerCacheAroundPosition(position);
			return position;
		}
		catch (JCException e)
		{
			throw resolveSPIException(e);
		}
	}


	/**
	 * Positions the enumerator at an object.
	 *
	 * @return      Always 1.
	 * @param       selector key (String)
	 * @exception com.novell.application.console.snapin.SnapinException
	 */
	public int moveTo(String name) throws SnapinException
	{
		try
		{
			// Move the iterator
			iterator.setPosition("CN", name, 0);
			needToGetCurrentObject = true;
			desiredIndex = 0;
			iteratorAtEnd = true;
			centerCacheAroundPosition(0);
			// The return value does not depend on where the iterator ended up.
			return 1;
		}
		catch (JCException e)
		{
			throw resolveSPIException(e);
		}
	}

	/**
	 * Returns the previous object before the current pointer
	 * in the enumeration.
	 * If no more elements, then return null.
	 *
	 * @return      previous object in enumeration
	 * @exception com.novell.application.console.snapin.SnapinException
	 */
	public ObjectEntry previous() throws SnapinException
	{
		ObjectEntry[] obs = null;
		try
		{
			obs = getNextElements(1, true);
		}
		catch (JCException e)
		{
			// A JCException yields null here, but an empty result still throws
			// NoSuchElementException.
			return null;
		}
		return obs[0];
	}

	/**
	 * Repositions the enumerator to the first object.
	 *  Errors while repositioning are ignored.
	 */
	public void refresh()
	{
		try
		{
			// Errors while repositioning are dropped; the enumeration stays where it was.
			moveFirst();
		}
		catch (SnapinException ex)
		{
		}
	}

	/**
	 * Sets the minimum number of objects to try to retrieve
	 *  at one time.
	 *  A console may call this to maximize performance when it
	 *  knows how it is going to be displaying the objects.
	 */
	public void setBlockSize(int blockSize)
	{
		// Block sizes below 20 are raised to 20. The cache holds five blocks, e.g. blockSize 30
		// gives cacheSize 150 and slices of 60 and 90.
		this.blockSize = Math.max(DEFAULT_BLOCK_SIZE, blockSize);
		cacheSize = this.blockSize * 5;
		entryTwoFifthsSlice = this.blockSize * 2;
		entryThreeFifthsSlice = this.blockSize * 3;
	}

	/*
	 * Closes and deallocates this Enumeration.
	 */
	public void close()
	{
		// Closing releases the iterator; finalization does the same.
		finalize();
	}
	///////////////////////////////////
	// END:  impl of OE
	///////////////////////////////////


	/*
	 * deallocate resources.
	 */
	protected void finalize()
	{
		iterator.close();
	}


	int getCacheCount()
	{
		// To get actual count from the cache
		return childOECache.getSize();
	}

	boolean isPositionable()
	{
		return (iterator.isPositionable());
	}

	boolean isScalable()
	{
		return (iterator.isScalable());
	}

	private void centerCacheAroundPosition(int position) throws JCException
	{
		// An abundance of caution
		childOECache.reset(new Object[0], 0, 0);
		if (position == 0)
		{
			try
			{
				getNextElementsFromWireAndCache(cacheSize, /* reverse */ false);
			}
			catch (NoSuchElementException e)
			{
				// Ignore the empty cache
			}
			// After a refill, the next read starts at the first cached entry.
			desiredIndex = childOECache.getFirstIndex();
		}
		else
		{
			// Step the iterator back so that the last cacheSize entries can be read
			try
			{
				// Stepping back cacheSize - 1 entries lets one forward read of cacheSize entries
				// end at the last entry.
				iterator.skip(1-cacheSize, 0);
				getNextElementsFromWireAndCache(cacheSize, /* reverse */ false);
			}
			catch (NoSuchElementException e)
			{
				// Ignore the empty cache
			}
			// After moving to the end, the next read starts at the last cached entry.
			desiredIndex = childOECache.getLastIndex();
		}
	}
	/**
	 * Retrieve elements near desiredIndex, calls the 'wire', and returns single or multiple objects.
	 *
	 * @return      ObjectEntry[] - retrieved objects
	 * @param       count - size of the array, reverse - direction to the source of elements
	 * @exception   java.util.NoSuchElementException, JCException
	 */
	protected ObjectEntry[] getNextElements(int count, boolean reverse)
		throws NoSuchElementException, JCException
	{
		ObjectEntry[] ret = null;
		int startIndex;
		Vector objectVector = new Vector(count);

		if (reverse)
		{
			startIndex = desiredIndex - count;		// desiredIndex to the left
			FloatingCache.FloatingCacheIterator i = childOECache.getObjects(startIndex, count);
			while (i.hasMoreElements())
			{
				objectVector.addElement(i.nextElement());
			}
			if (i.getCount() < count)
			{
				// If not enough objects could be gotten from cache, the cache needs a refill
				try
				{
					// Try to refill the cache from the wire
					ret = getNextElementsFromWireAndCache(
						Math.max(entryThreeFifthsSlice, count - i.getCount()), reverse);
				}
				catch (NoSuchElementException e)
				{
					// Nothing more on the wire
				}
			}
			if (ret != null)
			{
				// Each fresh object is inserted at the front, so later elements of ret end up
				// before earlier ones in the result.
				int numMove = Math.min(count - i.getCount(), ret.length);
				// ret contains fresh objects from getNextElementsFromWireAndCache().
				for (int x = 0; x < numMove; x++)
				{
					objectVector.insertElementAt(ret[x], 0);
				}
			}
			// The index moves by the number of objects actually found, which can be fewer than
			// count.
			desiredIndex -= objectVector.size();
		}
		else // Forward
		{
			startIndex = desiredIndex;
			FloatingCache.FloatingCacheIterator i = childOECache.getObjects(startIndex, count);
			while (i.hasMoreElements())
			{
				objectVector.addElement(i.nextElement());
			}
			if (i.getCount() < count)
			{
				// If not enough objects could be gotten from cache, the cache needs a refill
				try
				{
					// Try to refill the cache from the wire
					ret = getNextElementsFromWireAndCache(
						Math.max(entryThreeFifthsSlice, count - i.getCount()), reverse);
				}
				catch (NoSuchElementException e)
				{
					// Nothing more on the wire
				}
			}
			if (ret != null)
			{
				int numMove = Math.min(count - i.getCount(), ret.length);
				// ret contains fresh objects from getNextElementsFromWireAndCache().
				// Iterate from first to last (from cursor to end from DataSource).
				for (int x = 0; x < numMove; x++)
				{
					objectVector.addElement(ret[x]);
				}
			}
			desiredIndex += objectVector.size();
		}

		ObjectEntry[] allObjects = new ObjectEntry[objectVector.size()];
		objectVector.copyInto(allObjects);

			// An empty result is reported as NoSuchElementException.
			if (allObjects != null && allObjects.length != 0)
				return allObjects;
			else
				throw new NoSuchElementException();
	}

	/**
	 * Retrieve elements from the JCIterator based in the desired direction
	 *
	 * @return      ObjectEntry[] - retrieved objects
	 * @param       count - size of the array, reverse - direction to the source of elements
	 * @exception   java.util.NoSuchElementException, JCException
	 */
	protected synchronized ObjectEntry[] getNextElementsFromWireAndCache(int count, boolean reverse)
		throws NoSuchElementException, JCException
	{
		ObjectEntry[] gObjs = null;
		JCEntryData[] eDatas = null;

		// Reverse reads start from the first cached entry, so an iterator left at the end is first
		// stepped back by the whole cache size.
		if (reverse)
		{
			// Test to see if we are positioned at the end. If so skip back to the beginning of the cache.
			if (iteratorAtEnd)
				iterator.skip(-childOECache.getSize(), 0);

			iteratorAtEnd = false;	// about to 'move' the iterator
			eDatas = iterator.previous(count, 0);
			// Make sure we get the current object next.
			needToGetCurrentObject = true;
		}
		else // forward
		{
			// If not positioned at the end, skip forward past the cached entries.
			if (!iteratorAtEnd)
				iterator.skip(childOECache.getSize(), 0);

			iteratorAtEnd = true;	// about to 'move' the iterator
			if (needToGetCurrentObject)
			{
				eDatas = iteratorGetNext(count);
				needToGetCurrentObject = false;
			}
			else
			{
				eDatas = iterator.next(count, 0);
			}
		}

		gObjs = crackTheEntries(eDatas);
		// Nothing read means the wire is exhausted in this direction; callers catch this to tell
		// end of data from failure.
		if (gObjs.length == 0)
		{
			throw new NoSuchElementException();
		}
		else if (reverse)
		{
			childOECache.prepend(gObjs, 0, 0);
		}
		else if (childOECache.getSize() != 0)	// Cache may be filled from .setPosition()
		{
			childOECache.append(gObjs, 0, 0);
		}
		else			// First cache fill
		{
			childOECache.reset(gObjs, 0, 0);
		}
		// Return the fresh elements that were fetched so that the current client can use them
		return gObjs;
	}

	/**
	 * Create ObjectEntry objects from JCData objects but don't add them to the cache.
	 *
	 * @return      array of ObjectEntries
	 * @param       JCData[]
	 */
	protected ObjectEntry[] crackTheEntries(JCEntryData[] eDatas)
	{
		// These variables are used so that parent entries are not looked up unnecessarily.
		String tempParentDN = new String("");
		String rootDN = parent.getRoot().getName();
		ObjectEntry tempParent = null;

		// The result always has one slot per input entry, so it is empty only when the wire
		// returned nothing. A slot is null when building that entry failed, and such nulls can
		// reach callers.
		ObjectEntry[] gObjs = new ObjectEntry[eDatas.length];
		for (int x = 0; x < eDatas.length; x++)
		{
			ObjectType ot = null;
			try
			{
				String name_tmp = eDatas[x].entryInfo.getEntryRDN().toString();
				String baseClass = eDatas[x].entryInfo.getBaseClass();
				int flags = eDatas[x].entryInfo.getEntryFlags();
				ObjectEntry parObjectEntry_tmp = null;
				// See if the parent changed if we searched the whole subtree
				if (subtree)
				{
					// In a subtree search each entry may have a different parent. Consecutive
					// entries with the same parent DN reuse one lookup.
					String tParentDN = eDatas[x].entryInfo.getParentDN().toString();
					if (tParentDN.equals(tempParentDN))
					{
						// The parent has not changed so reuse the objects from last pass.
						parObjectEntry_tmp = tempParent;
					}
					else
					{
						// The parent has changed so get new objects for this parent.
						parObjectEntry_tmp =
							namespace.getObjectEntry(tParentDN + "." + rootDN);
						tempParent = parObjectEntry_tmp;
						tempParentDN = tParentDN;
					}
				}
				else
					parObjectEntry_tmp = parent;

				// Special case for the 'Alias' object. Get the actual objects baseClass
				if (baseClass.equals("Alias"))
				{
					// Add the context for Alias support
					String tmpContext = namespace.getUnrootedName(parObjectEntry_tmp);
					// The alias context is the entry's RDN, followed by the parent's unrooted name
					// when there is one.
					if (tmpContext.equals(""))
					{
						tmpContext = name_tmp;
					}
					else
					{
						tmpContext = name_tmp + "." + tmpContext;
					}

					JCContext jctx = null;
					try
					{
						jctx = namespace.getContext(rootDN, tmpContext, 2);
						// An alias is typed by the class of the entry it points to, not by
						// "Alias".
						baseClass = JClient.getEntryInfo(jctx, 131072).getDereferencedBaseClass();
					}
					finally
					{
						if (jctx != null)
						{
							jctx.free();
						}
					}
					// A container alias gets a new ObjectType with the dereferenced type's name,
					// namespace and parent types, rather than the shared type.
					if (ObjectFlags.isContainer(flags))
					{
						ObjectType tempObjectType = namespace.getObjectType(parObjectEntry_tmp, baseClass);
						ot = new ObjectType(tempObjectType.getName(), tempObjectType.getNamespace(), true, tempObjectType.getParentTypes());
					}
				}

				// Have the namespace create the object for us
				if (ot == null) ot = namespace.getObjectType(parObjectEntry_tmp, baseClass);
				ObjectEntry oe = new ObjectEntry(
					name_tmp,
					ot,
					parObjectEntry_tmp,
					flags);
				gObjs[x] = oe;
			}
			catch (JCException e)
			{
				// If anything goes wrong the object will be null
			}
			catch (JCEntryInfoEmptyFieldException e)
			{
				// If anything goes wrong the object will be null
			}
			catch (SPIException e)
			{
				// If anything goes wrong the object will be null
			}
		}
		return gObjs;
	}

	/**
	 * Return the current object and skip the iterator to the next object in the enumeration.
	 *
	 * @return      Object[]
	 * @exception novell.jclient.JCException
	 */
	protected JCEntryData[] iteratorGetNext(int count) throws JCException
	{
		JCEntryData[] eDatas = null;
		JCEntryData entryData_tmp = iterator.current();

		eDatas = iterator.next(count - 1, 0);

		if (entryData_tmp != null)
		{
			JCEntryData[] eDatas_tmp = new JCEntryData[eDatas.length + 1];
			eDatas_tmp[0] = entryData_tmp;
			for (int x = 0; x < eDatas.length; x++)
			{
				eDatas_tmp[x+1] = eDatas[x];
			}
			return eDatas_tmp;
		}
		return eDatas;
	}

	private boolean iteratorHasNext()
	{
		boolean has_more = true;

		try
		{
			// Current position past the last object.
			if (iterator.getPosition(0) == 1001)
				has_more = false;
			// Search for +1 entries starting at cur.  If its <= 1 there are no more
			//   objects following cur.
			if (iterator.count(2, 0) <= 1)
				has_more = false;
		}
		catch (JCException e)
		{
			// position or count failed
		}
		return has_more;
	}


/////////////////////////////////////////////////////////

	/**
	 * resolves a generic exception to a com.novell.application.console.snapin exception
	 *
	 * @param e Exception to preprocess
	 * @return  resulting SPIException
	 */
	protected SPIException resolveSPIException(Exception e)
	{
		SPIException spie = null;
		if (e instanceof JCException)
			// try to construct eErrror- UniqueSPIException
			spie = uniqueSPIException.newException(((JCException)e).getErrorCode(),"");
		else if (e instanceof SPIException)
			// pass through
			spie = (SPIException)e;
		if (spie == null)
			// otherwise transform with SimpleSPIException
			spie = spiException.newException(e);
		return spie;
	}
}
