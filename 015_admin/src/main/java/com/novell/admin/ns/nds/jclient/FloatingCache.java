package com.novell.admin.ns.nds.jclient;

import com.objectspace.jgl.Deque;

/**
*  FloatingCache
*
*  The FloatingCache is just a simple cache that is used by the
*  NDS Namespace to serve multiple requests from the FloatingScrollbar.  The
*  FloatingScrollbar makes only one request when the user releases the mouse.
*  This FloatingCache was designed to accept a single call a fill the cache
*  as needed through it's individual methods.

*  To be effective, the FloatingCache should be at least twice as large as the
*  maximum expected window from the scrollbar.  If the size of the widow is larger
*  than the cache, the ensuing results will be oncorrect as the cache will be limited
*  to the size of it's contained data and there is no "callback mechanism" for the cache
*  to use at this time to go back to nds and fill the contents of the cache to fill the entire
*  list data that the floating scrollbar needs.
*
*/

public class FloatingCache
{

	/**
	* The cached data
	*/	
	private Deque cache;
	
	/**
	*  The index that defines the first element in the cache.
	*/
	private int firstIndex = 0;
	
	/**
	*  The current location that defines the last element in the cache
	*/
	private int lastIndex;
	
	/**
	* The scrollbar position pointing to the first element in the cache	
	*/
	private int firstPos;
	
	/**
	* The scrollbar position pointing to the last element in the cache
	*/
	private int lastPos;
	
	/**
	* The maximum span size seen so far.
	*/
	private int bestSpanSize = 0;
	
	/**
	* The estimated size based on 1000 / best span *
	* number of data items between span
	*/
	private int estimatedSize = 0;
	

	/**
	* The mathematical scalar that scales a number of items to a
	* position range: (Last Position - First Position) / number of items
	*/
	private float scaleFactor;
	
	
	/**
	* FloatingCache constructor that obtains cache data and position
	* reference for member variables that are used present a seamless
	* view of the data that cache represents.
	*
	* @param   listData is the actual cache data.
	* @param   startRow is the position of the first element in the cache.
	* @param   endRow is the position of the last element in the cache.
	*/
	public FloatingCache(Object[] listData, int startRow, int endRow)
	{
		cache = new Deque();
		reset(listData, startRow, endRow);
	}
		

	/**
	*  Reset/load the FloatingCache
	*
	*  @param  list  the list of object to add to the cache
	*  @param  startRow The approximate position from
	*             which this list of objects starts
	*  @param  endRow The approximate position at which
	*             the last item in this list exists
	*
	*/
	public void reset(Object[] list, int startRow, int endRow)
	{
		cache.clear();
		//Add all actual Objects to the cache
		for (int i=0; i < list.length; i++)
		{
			cache.pushBack(list[i]);	
		}
		
		firstIndex = 0;
		// An empty list leaves lastIndex at -1, so isContained is false for every index.
		lastIndex = list.length - 1;
		firstPos = startRow;
		lastPos = endRow;
		
		makeGuess(lastPos - firstPos, list.length);
	}
	
	/**
	 * Only a wider span than any seen before changes the estimate, so narrower later windows never
	 * lower it. Example: span 10 over 11 items gives scaleFactor 10/11 and estimatedSize
	 * 1000/10*11 = 1100.
	 */
	private void makeGuess(int newSpanSize, int itemSpanCount)
	{
		if (newSpanSize > bestSpanSize)
		{
			bestSpanSize = newSpanSize;
			scaleFactor = (float)newSpanSize / (float)itemSpanCount;
			if (newSpanSize > 0)
				estimatedSize = (int)((1000.0 / newSpanSize) * itemSpanCount);
			else
				estimatedSize = -1;
		}
	}
	
	/**
	* Return the current value of the first position represented in the cache
	*
	*/
	public int getFirstPosition()
	{
		return(firstPos);
	}
	
	/**
	* Return the current value of the last position represented in the cache
	*
	*/
	public int getLastPosition()
	{	
		return(lastPos);
	}
	
	/**
	* Set the current position mapped to the first element in the cache... 
	* Since the position value and the natural list data value will diverge or 
	* may diverge, this method allows the FloatingList without any knowledge
	* of the data to set the position if it sees that data and can interpret 
	* and external data to object mapping.  In other words, by calling this
	* method the object is not taking the responsibility of the map, just the
	* value.
	*
	* @param firstPos  The position mapped to the first element
	*
	*/
	public void setFirstPosition(int firstPos)
	{
		this.firstPos = firstPos;
		makeGuess(lastPos - firstPos, cache.size());
	}
	
	/**
	* Set the current position mapped to the last  element in the cache... 
	* Since the position value and the natural list data value will diverge or 
	* may diverge, this method allows the FloatingList without any knowledge
	* of the data to set the position if it sees that data and can interpret 
	* and external data to object mapping.  In other words, by calling this
	* method the object is not taking the responsibility of the map, just the
	* value.
	*
	* @param lastPos  The position mapped to the last element
	*
	*/
	public void setLastPosition(int lastPos)
	{
		this.lastPos = lastPos;
		makeGuess(lastPos - firstPos, cache.size());
	}
	
	
	/**
	*  Get the position that an item at a certain index in the internal cache would
	*  map to in the external file
	* 
	*  E.g.  The item at location 3 in the cache would correspond to a external file position of 
	*           scaleFactor * 3 + firstPos, rounded up
	*
	*  This equation only works with a uniform data set as it assumes that each item
	*  takes the same percentage (position wise) of the scrollbar.
	*   
	*/
	public int getPosition(int index)
	{
		// item in the cache
		float interimPos = (index-firstIndex) * scaleFactor;
		// Rounds a fractional offset up. Example: scaleFactor 0.5 and offset 3 give 1.5, so
		// firstPos + 2.
		if ((interimPos - (int)interimPos) > (float)0.0)
			interimPos = interimPos + 1;
		// actual position
		return(((int)interimPos + firstPos));
	}

	public int getApproximateCount()
	{
		return estimatedSize;
	}
	
	
	/** 
	* Returns the index relative to the cache of the first item in the cache
	*/
	public int getFirstIndex()
	{
		return(firstIndex);
	}
	
	/**
	*
	* Returns the index relative to the cache of the last item in the cache
	*/
	public int getLastIndex()
	{
		return(lastIndex);
	}
	
	
	/** 
	* Returns how many items are currently in the Cache
	*
	*/
	public int getSize()
	{
		return(cache.size());
	}

	
	/**
	*  Add new elements to the end of the cache, dropping elements from the front. 
	*
	*  @param listing   A list of object/values to add to the cache
	*  @param startRow  The position of the first added element
	*  @param endRow    The position of the last added element
	*
	*/
	public void append(Object[] listing, int startRow, int endRow)
	{
		//Make a best guess about the file size given the currently estimated # of items
		makeGuess(endRow - firstPos, cache.size() + listing.length);
		
		//Nothing to add
		if(listing.length == 0) return;
		
		
		//Remove one element fewer than the number added from the front
		int numElsToRemove = (Math.min(listing.length, cache.size())) - 1;
		
		
		//Remove from the front of the current list
		if(numElsToRemove >= 0)
			cache.remove(0, numElsToRemove);

		for (int i=0; i < listing.length; i++)
			{
			cache.pushBack(listing[i]);
			}
		
		lastPos = endRow;
		// Equal sizes mean the whole old content was dropped, so startRow applies exactly.
		// Otherwise firstPos is derived back from lastPos through scaleFactor and floored at 0.
		if(listing.length == cache.size())
			firstPos = startRow;
		else
			firstPos=Math.max(0, lastPos - (int)(cache.size() * scaleFactor));		
		
		firstIndex += (numElsToRemove + 1);
		
		lastIndex = firstIndex + cache.size() - 1;
	}
	
	
	/**
	*  Add new elements to the beginning of the cache, dropping elements from the end. 
	*/
	public void prepend(Object[] listing, int startRow, int endRow)
	{
		//Make a best guess about the file size given the currently estimated # of items
		makeGuess(lastPos - startRow, cache.size() + listing.length);
		
		//Nothing to add
		if(listing.length == 0) return;
		
		int numOfElsToRemove = Math.min(listing.length, cache.size());
		int startIndex = cache.size() - numOfElsToRemove;
		//startIndex will be < than cache.size() as long as listing and cache are not empty
		if(startIndex < cache.size())
			cache.remove(startIndex, cache.size() - 1);
			
		//Each item is pushed onto the front of the list in turn; a backward read lists the nearest item first
		for (int i=0; i < listing.length; i++)
		{
			cache.pushFront(listing[i]);
		}
		
		//Set the position of the scroll bar
		firstPos = startRow;
		// If old items survive, lastPos is derived from startRow and capped at 1000, the same
		// range the size estimate assumes.
		if (listing.length == cache.size())
			lastPos = endRow;
		else
			lastPos = Math.min(1000, startRow + (int)(cache.size() * scaleFactor));
			
		
		// firstIndex and lastIndex are logical list indexes, not deque offsets. After prepend they
		// may go below 0.
		firstIndex = (firstIndex - listing.length);		
		lastIndex = cache.size() + firstIndex - 1;
	}
	
	/**
	* Returns an iterator over the requested elements of the cache, clipped
	* to the elements the cache contains.
	*
	*@param startingIndex	The startingIndex into the cache to start retrieving data
	*@param num Number of items to return
	*
	*/
	public FloatingCacheIterator getObjects(int startingIndex, int num)
	{
		//Make Adjustments if requested data goes outside of cache
		if (startingIndex < firstIndex)
		{
			// Shrinks num by the part that falls before the cache. A num of 0 or less yields an
			// iterator with no elements, though getCount still reports that num.
			num = num - (firstIndex - startingIndex);
		}

		startingIndex = Math.max(startingIndex, firstIndex);
		//converts startingIndex which is cache relevant to a value which is in cache scope relevant
		int startingCacheIndex = startingIndex - firstIndex;
		num = Math.min(num, cache.size() - startingCacheIndex);
		
		return(new FloatingCacheIterator(startingIndex, startingCacheIndex, num, cache));
	}
	

	/**
	 * Takes a logical index, the same scale as firstIndex and lastIndex.
	 */
	public boolean isContained(int location)
	{
		return (location >= firstIndex && location <= lastIndex);
	}
	

	/**
	 * Walks deque offsets from currentIndex up to, but not including, currentIndex + range. start
	 * is the logical index reported to callers.
	 */
	class FloatingCacheIterator
	{
		private int count;
		private int currentIndex;
		private int start;
		private Deque cache;
		private int lastIndex;
		
		public FloatingCacheIterator(int start, int currentIndex, int range, Deque cache)
		{
			count = range;
			this.currentIndex = currentIndex;
			this.cache = cache;
			this.start = start;
			lastIndex = currentIndex + range;
		}
		
		public int getStartingIndex()
		{
			return(start);
		}
		
		public int getCount()
		{
			return(count);
		}
		
		public boolean hasMoreElements()
		{			
			return(currentIndex < lastIndex);
		}
		
		public Object nextElement()
		{
			if (hasMoreElements())
				return(cache.at(currentIndex++));
			else
				return(null);
		}
		
	}

	public static void main(String[] args)
	{
		Object[] iarr = someStuff(0,1000);
		
		FloatingCache fc = new FloatingCache(iarr, 990, 1000);
	}
	
	private void status()
	{
		System.out.println("First Index: " + getFirstIndex());
		System.out.println("Last Index: "+ getLastIndex());
		System.out.println("Cache Size: "+ getSize());
	}
	
	private static void status(FloatingCacheIterator it)
	{
		System.out.println("Starting Index = " + it.getStartingIndex());
		System.out.println("Count = " + it.getCount());
		while (it.hasMoreElements())
		{
			Object dat = it.nextElement();
			System.out.println(dat);
		}
	}
	
	
	private static Object[] someStuff(int startNum, int count)
	{
		Object[] arr = new Object[count];
		for (int i=0; i < arr.length; i++)
			arr[i] = new Integer(startNum+i);

		return(arr);
	}
	
}
