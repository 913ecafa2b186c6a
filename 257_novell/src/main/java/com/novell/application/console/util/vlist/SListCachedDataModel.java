package com.novell.application.console.util.vlist;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;

/**
 * Wraps SListDataModel and caches the current position. Every call that can move the cursor bumps
 * the activity indicator, which invalidates the cache.
 */
public class SListCachedDataModel
{
    private SListDataModel listModel;

    // listModel Activity Indicator
    private long m_lActivityIndicator = 1;

    // for optimizing
    private int m_iLastCurrentPosition;
    private long m_lLastCurrentPositionActivityIndicator;

    // -1 until a block size has been set
    private int m_iLastBlockSize = -1;

    public SListCachedDataModel(ObjectEntryEnumeration oe, Shell shell)
    {
        listModel = new SListDataModel(oe, shell);
    }

    public void setGlobalEntries(ObjectEntry[] globalEntries)
    {
        // The indicator is bumped before delegating, so the next getCurrentPosition call fetches
        // the position again.
        incActivityIndicator();
        listModel.setGlobalEntries(globalEntries);
    }

    public int moveTo(int position)
    {
        incActivityIndicator();
        return listModel.moveTo(position);
    }

    public int moveTo(String instance)
    {
        incActivityIndicator();
        return listModel.moveTo(instance);
    }

    public int moveLeft(int count)
    {
        incActivityIndicator();
        return listModel.moveLeft(count);
    }

    public int moveRight(int count)
    {
        incActivityIndicator();
        return listModel.moveRight(count);
    }

    public ObjectEntry[] getNext(int count)
    {
        incActivityIndicator();
        return listModel.getNext(count);
    }

    public ObjectEntry[] getPrev(int count)
    {
        incActivityIndicator();
        return listModel.getPrev(count);
    }

    public int getCurrentPosition()
    {
        // we already know current position so return
        if (m_lLastCurrentPositionActivityIndicator == m_lActivityIndicator)
            return m_iLastCurrentPosition;

        // The cached value stays valid only until the next moving call.
        m_lLastCurrentPositionActivityIndicator = m_lActivityIndicator;
        m_iLastCurrentPosition = listModel.getCurrentPosition();

        // return last cursor index
        return m_iLastCurrentPosition;
    }

    public int getLastEntryPosition() {
        return listModel.getLastEntryPosition();
    }
    
    // passes the block size on to the list model only when it changes
    public void setBlockSize(int size) 
    {
        // if block size changed then set it
	if (size != m_iLastBlockSize)
	{
            listModel.setBlockSize(size);
            m_iLastBlockSize = size;
	}
    }

    /**
     * Returns the number of entries in the list.
     *
     * @return entry count
     */
    public int getCount() 
    {
        return listModel.getCount();
    }

    /**
     * Moves to the first position.
     */
    public int moveFirst() {
       return moveTo(0);
    }

    /**
     * Moves to the last entry position.
     */
    public int moveLast() {
	int position = getLastEntryPosition();
        return moveTo(position);
    }

    /**
     * Determine if at first entry of current list
     *
     * @return true if the current position is 0
     */
    public boolean atFirst()
    {
	return listPositionTester(0);
    }

    /**
     * Determine if at last entry of current list
     *
     * @return true if last
     */
    public boolean atLast()
    {
        int lastEntryPosition = getLastEntryPosition();
        return listPositionTester(lastEntryPosition);
    }

    /**
     * Return true if list not yet moved to first entry
     *
     * @return  true if not yet moved to first entry, false otherwise.
     */
    public boolean beforeStartOfList() 
    {
        return listPositionTester(-1);
    }

    /**
     * Return true if moved beyond last object in list
     *
     * @return  true if moved beyond last object in list, false otherwise.
     */
    public boolean pastEndOfList() {
        return listPositionTester(-2);
    }

    private boolean listPositionTester(int tester)
    {
        if (tester == getCurrentPosition())
            return true;
        
        return false;
    }

    /**
     * Retrieves current object entry
     *
     * @return Current ObjectEntry or null if no current ObjectEntry is set.<BR>
     */
    public ObjectEntry getCurrent()
    {
        // Reads one entry ahead and then steps back. When nothing is read, it does not step back
        // and returns null.
        ObjectEntry retObjEntry[] = getNext(1);
        
        /* Previous position is also required because getNext() will move the 
         * enumeration forward so we have to reset its position 
         * by moving back
         */
        if(retObjEntry != null && retObjEntry.length != 0 && retObjEntry[0] != null)
            getPrev(1);
        else
            return null;
        
        return retObjEntry[0];
    }

    /**
     * Skips skipCount items from current position and then returns cacheSize number of 
     * entries to the right of the skipped position, restoring the position afterwards
     *
     * @param    int cacheSize
     * @param    int skipCount
     * @return   ObjectEntry[] 
     */
    public ObjectEntry[] peekAtRightEntries(int cacheSize, int skipCount)
    {
        ObjectEntry[] obEntries = new ObjectEntry[0];

        int skipped = 0;

        // skipped is how far moveRight actually moved, which may be less than skipCount. Restoring
        // uses that plus the number read; for example, skipping 5 and reading 3 moves left by 8.
        if (skipCount > 0)
            skipped = moveRight(skipCount);
                
        obEntries = getNext(cacheSize);
                
	// Note: the position is based on the entries we have retrieved from getNext(cacheSize)
        moveLeft(skipped + obEntries.length);

	return obEntries;
    }

    /**
     * Skips skipCount items to the left of the current position and then returns up to
     * cacheSize number of entries to the left of the skipped position, restoring the
     * position afterwards
     *
     * @param    int cacheSize
     * @param    int skipCount
     * @return   ObjectEntry[] 
     */
    public ObjectEntry[] peekAtLeftEntries(int cacheSize, int skipCount)
    {
        ObjectEntry[] obEntries = new ObjectEntry[0];

	// At position -1 or 0 there is nothing to the left.
	if (getCurrentPosition() == -1 || getCurrentPosition() == 0) {
		return obEntries;
	}

    	int skipped = 0;

        // Moves left past both the skip and the window in one step, then reads forward. For
        // example, with skip 2 and cache 3, it moves left 5 and reads 3, returning entries in
        // left-to-right order.
        skipped = moveLeft((skipCount + cacheSize));

	if (skipped != (skipCount + cacheSize)) {

		// If the move reached only part of the window, only that part is read. For example, with
		// skip 2 and cache 3, moving 4 reads 2.
		if (skipped <= skipCount) {
			// no entries left of the skipped position, so only restore the position
			moveRight(skipped);
		} else {	// skipped > skipCount case
			obEntries = getNext(skipped - skipCount);	
	                // The position is restored by undoing the read and then the move.
	                moveLeft(obEntries.length);
			moveRight(skipped);
			
		}
		return obEntries;
	}

	obEntries = getNext(cacheSize);
		        
        // we have to set position back by moving back the amount skipped
	// Note: the position is based on the entries we have retrieved from getNext(cacheSize)
        moveLeft(obEntries.length);
        moveRight(skipped);

	return obEntries;
    }

    /**
     * Callers keep an indicator value and compare it here to detect any movement since then.
     */
    public boolean sameActivityIndicator(long activityIndicator)
    {
        if (activityIndicator != m_lActivityIndicator)
            return false;

        return true;
    }

    /**
     * The next getCurrentPosition call refetches the position. The returned 0 never matches the
     * indicator, which is reset to 1 and only increases.
     */
    public long setActivityIndicatorDifferent()
    {
        m_lActivityIndicator = 1;
	m_lLastCurrentPositionActivityIndicator = 0;
        return 0;
    }

    public long getActivityIndicator()
    {
        return m_lActivityIndicator;
    }

    private void incActivityIndicator()
    {
        ++m_lActivityIndicator;
    }
}
