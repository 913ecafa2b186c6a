/*
 * Gives position-based browsing over a directory iterator by keeping a window of entries in
 * childOECache and the iterator next to it. moveTo, by position or by CN name match, moves the
 * iterator and then refills the cache around the target through centerCacheAroundPosition.
 * getNext, getPrev, moveLeft and moveRight read through getNextElements, which ends in
 * getNextElementsFromWireAndCache. That method grows the cache at one edge and flips iteratorAtEnd
 * to record which edge the iterator sits at. Position lastEntryPosition marks the end, and one
 * past it is reported to callers as -2.
 */
package com.novell.admin.ns.nds.jclient;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.VirtualObjectEntryEnumeration;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import novell.jclient.JCEntryData;
import novell.jclient.JCException;

/**
 * Position-based (virtual) enumeration of object entries, backed by a cache
 * of entries read from the JClient iterator.
 */
public class VirtualObjectEntryEnumerationImpl extends
        BrowserObjectEntryEnumerationImpl implements Enumeration,
        VirtualObjectEntryEnumeration {

    /**
     * The cache reports one past this value for the end, and getCurrentPosition turns that into
     * -2.
     */
    private static final int lastEntryPosition = 1000;

    /**
     * Returns the position the iterator actually reached, which is not always the one asked for.
     */
    public int moveTo(final int position) throws SnapinException {
        int newPosition;

        //The cache is definitely still valid.
        if ((position == 0) && (childOECache.getFirstPosition() == 0)) {
            // Going back to 0 while the cache already starts at 0 needs no round trip; only the
            // cursor index moves.
            desiredIndex = childOECache.getFirstIndex();
            newPosition = position;
        } else try {
            iterator.setPosition(position, 0);
            // The next forward read must fetch the entry the iterator now sits on, so it goes
            // through browserEnumeration.iteratorGetNext and not iterator.next.
            needToGetCurrentObject = true;
            desiredIndex = 0;
            // Marks the iterator as sitting at the cache's right edge, so the next forward read
            // does not first skip past the old cache.
            iteratorAtEnd = true;
            newPosition = getPosition();
            // desiredIndex is already 0, so this reads the position stored for the old cache's
            // index 0 before the cache is reset.
            int currentPos = getCurrentPosition();
            // Turns the -2 end marker back into a number so the comparison in
            // centerCacheAroundPosition stays numeric.
            if (currentPos == -2)
                currentPos = lastEntryPosition + 1;
            centerCacheAroundPosition(newPosition, currentPos);
        } catch (Exception e) {
            throw resolveSPIException(e);
        }
        return newPosition;
    }

    /**
     * Works like moveTo(int), but the iterator is placed by matching the CN attribute against
     * nameMatch.
     */
    public int moveTo(final String nameMatch) throws SnapinException {
        int newPosition;

        try {
            iterator.setPosition("CN", nameMatch, 0);
            needToGetCurrentObject = true;
            desiredIndex = 0;
            iteratorAtEnd = true;
            newPosition = getPosition();
            int currentPos = getCurrentPosition();
            if (currentPos == -2)
                currentPos = lastEntryPosition + 1;
            centerCacheAroundPosition(newPosition, currentPos);
        } catch (Exception e) {
            throw resolveSPIException(e);
        }
        if (newPosition > 0)  //if not resolved to the 0th position
            desiredIndex--;   //the desired index from the cache is one less than the resolved position

        return newPosition;            
    }

    /**
     * moveLeft and getPrev read backwards, moveRight and getNext forwards. Running out of entries
     * gives an empty result, so the count is 0.
     */
    public int moveLeft(final int n) throws SnapinException {
        ObjectEntry[] oeList;
        try {
            oeList = getNextElements(n, true);
        } catch (NoSuchElementException e) {        //the requested number exceeds the number of existing objectEntries
            oeList = new ObjectEntry[0];            //returns a list with zero elements
        } catch (Exception e) {
            throw resolveSPIException(e);
        }
        return oeList.length;
    }

    public int moveRight(final int n) throws SnapinException {
        ObjectEntry[] oeList;
        try {
            oeList = getNextElements(n, false);
        } catch (NoSuchElementException e) {        //the requested number exceeds the number of existing objectEntries
            oeList = new ObjectEntry[0];            //returns a list with zero elements
        } catch (Exception e) {
            throw resolveSPIException(e);
        }
        return oeList.length;
    }

    /**
     * Unlike moveRight, this returns the entries read and not just how many there were.
     */
    public ObjectEntry[] getNext(final int n) throws SnapinException {
        ObjectEntry[] oeList;
        try {
            oeList = getNextElements(n, false);
        } catch (NoSuchElementException e) {        //the requested number exceeds the number of existing objectEntries
            oeList = new ObjectEntry[0];            //returns a list with zero elements
        } catch (Exception e) {
            throw resolveSPIException(e);
        }
        return oeList;
    }

    public ObjectEntry[] getPrev(final int n) throws SnapinException {
        ObjectEntry[] oeList;
        try {
            oeList = getNextElements(n, true);
        } catch (NoSuchElementException e) {        //the requested number exceeds the number of existing objectEntries
            oeList = new ObjectEntry[0];            //returns a list with zero elements
        } catch (Exception e) {
            throw resolveSPIException(e);
        }
        return oeList;
    }

    /**
     * Converts the cache's one-past-last position into the -2 end marker.
     */
    public int getCurrentPosition() {
        int pos = childOECache.getPosition(desiredIndex);
        if (pos == lastEntryPosition + 1) pos = -2;
        return pos;
    }

    public int getCount() throws SnapinException {
        int count = super.getCount();
        // A -1 from the superclass means no count, so the cache's estimate is used.
        return (count == -1) ? childOECache.getApproximateCount() : count;
    }

    public int getCountReliability() {
        return super.getCountReliability();    
    }

    /**
     * Counts up to maxCount entries, giving -1 when the iterator call fails.
     */
    long getCount(final int maxCount) {
        long count;
        try {
            count = iterator.count(maxCount, 0);
        } catch (JCException e) {
            count = -1;
        }
        return count;
    }

    public int getLastEntryPosition() {
        return lastEntryPosition;
    }

    /**
     * Resets the cache and reads up to cacheSize entries forward. First the iterator is backed off
     * by an amount that depends on where the target lies, and desiredIndex is left pointing at the
     * target.
     */
    private void centerCacheAroundPosition(final int position, final int currentPos) throws JCException {

        //Refill the cache from the iterator so that the requested position lies inside it.
        childOECache.reset(new Object[0], 0, 0);

        //Special case for the first position.
        if (position == 0) {
            try {
                getNextElementsFromWireAndCache(cacheSize, false);
            } catch (NoSuchElementException e) {
                //no more entries to read
            }
            desiredIndex = childOECache.getFirstIndex();
        }
        //Special case for the last position.
        else if (position == lastEntryPosition) {
            try {
                // Steps back cacheSize - 1 entries, so the read of cacheSize entries ends on the
                // entry the iterator was placed on; with cacheSize 50 that is a skip of -49.
                iterator.skip(1 - cacheSize, 0);
                getNextElementsFromWireAndCache(cacheSize, false);
            } catch (NoSuchElementException e) {
                //no more entries to read
            }
            desiredIndex = childOECache.getLastIndex();
        } else if (currentPos < position) {
            // Keeps -slice if skip throws before returning a count.
            long counted = -entryTwoFifthsSlice;
            try {
                counted = iterator.skip(-entryTwoFifthsSlice, 0);
                getNextElementsFromWireAndCache(cacheSize, false);
            } catch (NoSuchElementException e) {
                //no more entries to read
            }
            // The result equals 1 - counted; with counted at -20 the index is 20 - 0 + 1 = 21.
            desiredIndex = entryTwoFifthsSlice - (entryTwoFifthsSlice + (int) counted) + 1;

        } else {
            long counted = -entryThreeFifthsSlice;
            try {
                counted = iterator.skip(-entryThreeFifthsSlice, 0);
                getNextElementsFromWireAndCache(cacheSize, false);
            } catch (NoSuchElementException e) {
                //no more entries to read
            }
            desiredIndex = entryThreeFifthsSlice - (entryThreeFifthsSlice + (int) counted) + 1;
        }
    }

    /**
     * Reversed reads rewind from the right edge by the cache size before calling previous, then
     * prepend. Forward reads advance past the cache if the iterator is at the left edge, then
     * append. The method is synchronized because the iterator, the cache and the flags are shared.
     */
    protected synchronized ObjectEntry[] getNextElementsFromWireAndCache(final int count, final boolean reversed) throws NoSuchElementException, JCException {
        JCEntryData[] e = null;
        ObjectEntry[] oes;
        int newPositionLeft;
        int newPositionRight;

        if (reversed) {
            if (iteratorAtEnd)
                iterator.skip(-childOECache.getSize(), 0);
            iteratorAtEnd = false;
            newPositionRight = getPosition();
            e = iterator.previous(count, 0);
            needToGetCurrentObject = true;
        } else {
            if (!iteratorAtEnd)
                iterator.skip(childOECache.getSize(), 0);
            iteratorAtEnd = true;
            newPositionRight = getPosition();
            if (needToGetCurrentObject) {
                e = browserEnumeration.iteratorGetNext(count);
                needToGetCurrentObject = false;
            } else
                e = iterator.next(count, 0);
        }

        oes = crackTheEntries(e);

        // An empty read ends the walk; the public callers turn this into an empty array.
        if (oes.length == 0)
            throw new NoSuchElementException();

        if (reversed) {
            newPositionLeft = getPosition();
            childOECache.prepend(oes, newPositionLeft, newPositionRight);
        } else {
            // The iterator has moved past the last entry read, so one is taken off, with 0 as the
            // lower bound.
            newPositionLeft = getPosition() - 1;
            if (newPositionLeft < 0)
                newPositionLeft = 0;
            // An empty cache, such as right after centerCacheAroundPosition resets it, is set up
            // fresh instead of appended to.
            if (childOECache.getSize() != 0)
                childOECache.append(oes, newPositionRight, newPositionLeft);
            else
                childOECache.reset(oes, newPositionRight, newPositionLeft);
        }

        return oes;
    }

    /**
     * Reports 0 if the iterator cannot give its position.
     */
    private int getPosition() {
        int curr;
        try {
            curr = iterator.getPosition(0);
        } catch (JCException e) {
            curr = 0;
        }
        return curr;
    }

    public VirtualObjectEntryEnumerationImpl(final BrowserObjectEntryEnumerationImpl browserEnumeration) throws JCException {
        super(browserEnumeration);

        // Kept so the first forward read after a reposition can use iteratorGetNext.
        this.browserEnumeration = browserEnumeration;
        // Records the iterator's starting position as the cache's last position.
        childOECache.setLastPosition(getPosition());
    }

    private BrowserObjectEntryEnumerationImpl browserEnumeration;
}
