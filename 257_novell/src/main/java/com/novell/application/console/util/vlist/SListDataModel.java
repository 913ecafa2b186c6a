package com.novell.application.console.util.vlist;

import com.novell.application.console.snapin.BrowserObjectEntryEnumeration;
import com.novell.application.console.snapin.DefaultVirtualObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.VirtualObjectEntryEnumeration;

/*
Data model for a virtual list of ObjectEntry objects, backed by an
ObjectEntryEnumeration and an optional list of global entries that are
shown ahead of the enumerated ones.
It keeps the last entry position so a proportional vertical scroll bar can
be set, translates between scroll bar positions (0 to 1000) and ObjectEntry
indexes, and moves through the elements of the list.
*/
public class SListDataModel {
    private VirtualObjectEntryEnumeration vEnum;
    private ObjectEntry globalEntries[];
    /**
     * iGlobalIndex is -1 while the current place is in the enumeration, -2 when it is before the
     * first global entry, and from 0 up an index into globalEntries.
     */
    private int iGlobalIndex = -1;
    private int m_iLastEntryPosition;
    private static final int InvalidEntryCount = -1;
    /**
     * Computed once by getCount() and then reused, globals included.
     */
    private int m_iTotalEntryCount = InvalidEntryCount;

    /**
    * Constructor for SListDataModel
    * @param oeenum The ObjectEntryEnumeration with list data
    */
    public SListDataModel(ObjectEntryEnumeration oeenum, Shell shell) {
        // Any other enumeration is wrapped so moveTo, moveLeft and the other virtual calls are
        // available.
        if (oeenum instanceof VirtualObjectEntryEnumeration) {
            vEnum = (VirtualObjectEntryEnumeration) oeenum;
        } else {
            vEnum = new DefaultVirtualObjectEntryEnumeration(oeenum, shell);
        }
        try {
            // If this fails the last entry position stays 0.
            m_iLastEntryPosition = vEnum.getLastEntryPosition();
        } catch (SnapinException snapinException) {
        }
    }

    /**
    * Set a list of globally available ObjectEntry items
    * @param globalOElist list of global ObjectEntry
    */
    public void setGlobalEntries(ObjectEntry[] globalOElist) {
        // An empty array, or one holding any null element, leaves the model with no global
        // entries.
        if (globalOElist.length == 0) {
            globalOElist = null;
        }
        for (int i = 0; globalOElist != null && i < globalOElist.length; i++) {
            if (globalOElist[i] == null) {
                globalOElist = null;
                break;
            }
        }

        globalEntries = globalOElist;
        m_iTotalEntryCount = InvalidEntryCount;
        // Whatever was set, the current place goes back to the enumeration.
        iGlobalIndex = -1;
    }

    /**
    * Move to a particular point on the proportional vertical scroll bar
    * @param iPos Place on the Vertical Scroll Bar
    */
    public int moveTo(int iPos) {
       // -3 means no global handling happened, so the enumeration's own result is returned.
       int iIndex=0, iNewPos=-3;

        if (getGlobalEntryCount() != 0) {
            // Position 0 is the first global entry; the enumeration is parked at its start.
            if (iPos == 0) {
                iIndex = iGlobalIndex = 0;
                iNewPos = 0;
                iPos = 0;
            } else if (iPos == -1) {
                iIndex = iGlobalIndex = -2;
                iNewPos = -1;
                iPos = 0;
            } else if (iPos == m_iLastEntryPosition) {
                iGlobalIndex = -1;
            } else {
                iIndex = translatePositionToIndex(iPos);

                // With a total of 100 and 10 globals, position 50 gives index 5, a global entry,
                // reported as position 50.
                if (iIndex < getGlobalEntryCount()) {
                    iGlobalIndex = iIndex;
                    iNewPos = translateIndexToPosition(iIndex);
                    iPos = 0;
                } else {
                    // Position 500 gives index 50, list index 40, list position 444 and whole list
                    // position 490.
                    iIndex = iIndex - getGlobalEntryCount();
                    iPos = translateListIndexToListPosition(iIndex);
                    iNewPos = translateListModelPosition(iPos);
                    iGlobalIndex = -1;
                }
            }
        }

        // The enumeration is moved even inside the globals (to 0), so leaving the globals starts
        // at its first entry.
        iIndex = 0;
        try {
            iIndex = vEnum.moveTo(iPos);
        } catch (SnapinException snapinException) {
        }

        if (iNewPos==-3) {
            iGlobalIndex = -1;
            return iIndex;
        }
        return iNewPos;

    }

    /**
    * Move to a particular object name in the list
    * @param objName The object name in the list view
    * @return the index to the object found
    */
    public int moveTo(String objName){
        int iIndex = 0;
        try{
            // vEnum must be a BrowserObjectEntryEnumeration or this cast throws
            // ClassCastException.
            iIndex = ((BrowserObjectEntryEnumeration)vEnum).moveTo(objName);
        } catch (SnapinException snapinException){}

        // The enumeration position is shifted so the global entries take the top of the scroll
        // range.
        if (getGlobalEntryCount() != 0)
            iIndex = translateListModelPosition(iIndex);

        iGlobalIndex = -1;
        return iIndex;
    }

    /**
    * Move left and past the beginning of the list if needed to reach the
    * count specified
    * @param iCount The number of places to move
    * @return the number of elements actually moved
    */
    public int moveLeft(int iCount) {
        int count = 0, temp = 0;

//
//      Nothing has to be done
//
        if (iCount == 0) {
            return 0;
        }

        try {
            if (iGlobalIndex != -1) {
                // Nothing lies before global 0 or before the globals, so no move is made.
                if (iGlobalIndex == 0 || iGlobalIndex == -2) {
                    count = 0;
                } else if (iCount <= iGlobalIndex) {
                    count = iCount;
                    iGlobalIndex = iGlobalIndex - iCount;
                } else {
                    // Moving back more than iGlobalIndex stops before the first global; only
                    // iGlobalIndex places count as moved.
                    temp = iGlobalIndex;
                    count = temp;
                    // move to start of global index
                    iGlobalIndex = -2;
                }
            } else {
                temp = vEnum.moveLeft(iCount);
                count = temp;
                if (iCount != temp) {

                    if (getGlobalEntryCount() == 0) {
                        return temp;
                    }

                    // The shortfall spills into the globals, at most all of them: 10 globals,
                    // asking 5 and moving 2 gives index 7 and a count of 5.
                    temp = iCount - temp;
                    // Move back no further than the number of global entries
                    if(temp>getGlobalEntryCount()) temp = getGlobalEntryCount();
                    count += temp;

                    iGlobalIndex = (getGlobalEntryCount() - temp);
                    // move to the beginning.
                    vEnum.moveTo(0);
                }
            }

        } catch (SnapinException snapinException) {
        }

        return count;
    }

    /**
     * Move right and past the end of the list if needed to reach the
     * count specified
     * @param iCount The number of places to move
     * @return the number of elements actually moved
     */
    public int moveRight(int iCount) {
        int count, diff;

        if (iCount == 0) {
            return 0;
        }

        try {
            // Before the globals is treated as global 0 when moving forward.
            if (iGlobalIndex == -2) {
                iGlobalIndex = 0;
            }

            if (iGlobalIndex == -1) {
                count = vEnum.moveRight(iCount);
            } else {
                // diff is the globals left ahead; with 10 globals, index 7 and a count of 5, 3
                // come from the globals and 2 from the enumeration.
                diff = getGlobalEntryCount() - iGlobalIndex;
                if (iCount > diff) {
                    // move to beginning.
                    vEnum.moveTo(0);

                    count = vEnum.moveRight(iCount - diff);
                    iGlobalIndex = -1;
                    count += diff;
                } else if (iCount == diff) {
                    // move to beginning.
                    vEnum.moveTo(0);
                    iGlobalIndex = -1;
                    count = iCount;
                } else {
                    iGlobalIndex += iCount;
                    count = iCount;
                }
            }
        } catch (SnapinException snapinException) {
            // Unlike moveLeft, a failure reports no movement at all.
            return 0;
        }

        return count;
    }

    /**
     * Returns the next set of objects, moving to the end of the list if
     * needed.
     * @param iCount The number of objects to return
     * @return Array of ObjectEntry objects
     */
    public ObjectEntry[] getNext(int iCount) {
        int diff, tempCount, startpos, globalCnt = 0;
        ObjectEntry[] other = null;
        ObjectEntry[] returnedOE = new ObjectEntry[0];

        try {

            if (iGlobalIndex == -2) {
                iGlobalIndex = 0;
            }

            if (iGlobalIndex != -1) {
                // Entries come from the globals first, then from the start of the enumeration; 10
                // globals, index 8 and a count of 5 give 2 globals and up to 3 enumerated.
                diff = getGlobalEntryCount() - iGlobalIndex;
                globalCnt = 0;
                if (iCount < diff) {
                    globalCnt = iCount;
                } else if (iCount == diff) {
                    globalCnt = iCount;
                    // move to beginning.
                    vEnum.moveTo(0);
                } else if (iCount > diff) {
                    globalCnt = diff;

                    // move to beginning.
                    vEnum.moveTo(0);
                    other = vEnum.getNext(iCount - globalCnt);
                }

                tempCount = 0;
                if (other != null) {
                    tempCount = other.length;
                }
                startpos = 0;
                returnedOE = new ObjectEntry[globalCnt + tempCount];

                for (int i = iGlobalIndex; i < iGlobalIndex + globalCnt; i++) {
                    returnedOE[startpos] = globalEntries[i];
                    startpos++;
                }

                if (tempCount != 0) {
                    for (int i = 0; i < other.length; i++) {
                        returnedOE[startpos] = other[i];
                        startpos++;
                    }
                    // end of list.
                    iGlobalIndex = -1;
                } else {

                    // Position stays in the globals only while some remain ahead.
                    iGlobalIndex += globalCnt;
                    if (iGlobalIndex >= getGlobalEntryCount()) {
                        iGlobalIndex = -1;
                    }
                }

            } else {
                returnedOE = vEnum.getNext(iCount);
            }
        } catch (SnapinException snapinException1) {
        }

        return returnedOE;
    }

    /**
     * Returns the previous set of objects, moving to the top of the list if
     * needed.
     * @param iCount The number of objects to return
     * @return Array of ObjectEntry objects
     */
    public ObjectEntry[] getPrev(int iCount) {
        int diff, startpos;
        ObjectEntry[] other = null;
        ObjectEntry[] returnedOE = new ObjectEntry[0];

        try {
            if (iGlobalIndex != -1) {
                // Nothing precedes global 0 or the place before the globals.
                if (iGlobalIndex == 0 || iGlobalIndex == -2) {
                    returnedOE = new ObjectEntry[0];
                } else if (iCount <= iGlobalIndex) {
                    returnedOE = new ObjectEntry[iCount];
                    startpos = 0;
                    for (int i = iGlobalIndex - iCount; i < iGlobalIndex; i++) {
                        returnedOE[startpos] = globalEntries[i];
                        startpos++;
                    }
                    iGlobalIndex = iGlobalIndex - iCount;
                } else {

                    // Asking for more than iGlobalIndex returns every global before it and ends
                    // before the first global.
                    returnedOE = new ObjectEntry[iGlobalIndex];
                    for (int i = 0; i < iGlobalIndex; i++) {
                        returnedOE[i] = globalEntries[i];
                    }
                    // move to start of global index
                    iGlobalIndex = -2;
                }
            } else {
                other = vEnum.getPrev(iCount);

                // If not enough items to move back, move to the beginning of the
                // enumeration and add items to the returned array from the global pool.
                if (iCount != other.length) {
                    if (getGlobalEntryCount() == 0) {
                        return other;
                    }

                    diff = iCount - other.length;

                    if(diff > getGlobalEntryCount()) diff = getGlobalEntryCount();

                    int total = diff + other.length;
                    returnedOE = new ObjectEntry[total];
                    startpos = 0;
                    for (int i = getGlobalEntryCount() - diff; i < getGlobalEntryCount(); i++) {
                        returnedOE[startpos] = globalEntries[i];
                        startpos++;
                    }
                    for (int i = 0; i < other.length; i++) {
                        returnedOE[startpos] = other[i];
                        startpos++;
                    }
                    iGlobalIndex = (getGlobalEntryCount() - diff);
                    vEnum.moveTo(0);
                } else {
                    return other;
                }
            }
        } catch (SnapinException snapinException) {
        }

        return returnedOE;
    }

    /**
     * Get the current position on the proportional vertical scroll bar
     * @return position of the current location in the list
     */
    public int getCurrentPosition() {
        int iIndex = 0;

//
//      If working with items from global array
//
        if (iGlobalIndex >= 0) {
            // at the beginning of the list.
            if (iGlobalIndex == 0) {
             return 0;
            }
            return translateIndexToPosition(iGlobalIndex);
        } else if (iGlobalIndex == -2) {
            // Before the globals is shown as -1, the value moveTo(int) takes for it.
            return -1;
        }
//
//      If working with ObjectEntries from Enumerator
//      OR Enumerator and Globals were not set.
//
        try {
            iIndex = vEnum.getCurrentPosition();
            if (getGlobalEntryCount() == 0) {
                return iIndex;
            }

            // -1 from the enumeration is taken as its start; -2 is passed through untranslated.
            if (iIndex==-1) {
                vEnum.moveTo(0);
                iIndex = 0;
            } else if (iIndex == -2) {
                return iIndex;
            }

            iIndex = translateListModelPosition(iIndex);

        } catch (SnapinException snapinException) {
        }

        return iIndex;
    }

    /**
     * Get the last position in the vertical scroll bar
     * @return the last place in the vertical scroll bar
     */
    public int getLastEntryPosition() {
        return m_iLastEntryPosition;
    }

    /**
     * Set the block size of the underlying enumeration
     * @param iBlockSize The block size for this enumeration
     */
    public void setBlockSize(int iBlockSize) {
        ((BrowserObjectEntryEnumeration) vEnum).setBlockSize(iBlockSize);
    }

    public int getCount() {
        // A failed count adds 0 for the enumeration, and that result is not cached.
        if (m_iTotalEntryCount == InvalidEntryCount) {
            int count = 0;
            try {
                count = vEnum.getCount();
            } catch (SnapinException snapinException) {
                return count + getGlobalEntryCount();
            }

            m_iTotalEntryCount = count + getGlobalEntryCount();
        }
        return m_iTotalEntryCount;
    }

//
//   private methods
//

//-----------------------------------------------------------------------------
//  Given a position from 0 to 1000, convert into an ObjectEntry index
//-----------------------------------------------------------------------------
    private int translatePositionToIndex(int iPos) {
        float count = (float) (getCount() - getGlobalEntryCount());
        // count plus the globals is getCount(): total 100 and position 250 give index 25,
        // truncated.
        float dFloatIndex = ((count + getGlobalEntryCount()) * iPos) / 1000.0f;

        return (int) dFloatIndex;
    }

//-----------------------------------------------------------------------------
//  Given an ObjectEntry index from 0 to list count, convert into a position
//-----------------------------------------------------------------------------
    private int translateIndexToPosition(int iIndex) {
        int count = getCount() - getGlobalEntryCount();
        // The division is integer, done before the float conversion: index 5 of 100 gives 50.
        float dFloatIndex = (iIndex * 1000) / (count + getGlobalEntryCount());

        return (int) dFloatIndex;
    }

//-----------------------------------------------------------------------------
//  Given an index into the enumerator's entries, convert it into a
//  position from 0 to 1000 in the enumerator.
//-----------------------------------------------------------------------------
    private int translateListIndexToListPosition(int iListIndex) {
        int count = getCount() - getGlobalEntryCount();
        // Indexes past the end are clamped to the end, position 1000.
        if (iListIndex > count) {
            iListIndex = count;
        }

        float dFloatIndex = (iListIndex * 1000) / count;

        return (int) dFloatIndex;
    }

//-----------------------------------------------------------------------------
//  Given a position in the ObjectEntries enumerator, convert into a
//  position in the whole list, global entries included.
//-----------------------------------------------------------------------------
    private int translateListModelPosition(int iPos) {

        if (getGlobalEntryCount() == 0) {
            return iPos;
        }

        // total size of list minus number of globals.
        int itotal = getCount() - getGlobalEntryCount();

        // iPos * itotal / 1000 truncates: itotal 90, 10 globals and position 500 give 55 of 100,
        // so 550.
        float tracker = (float) (iPos * itotal / 1000 + getGlobalEntryCount());

        float denominator = itotal + getGlobalEntryCount();

        tracker = tracker / denominator;
        tracker = tracker * 1000.0f;

        return (int) tracker;
    }

    private int getGlobalEntryCount() {
        if(globalEntries==null) return 0;
        return globalEntries.length;
    }
}
