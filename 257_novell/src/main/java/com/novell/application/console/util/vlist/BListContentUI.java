package com.novell.application.console.util.vlist;

import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.IndexedObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.VirtualObjectEntryEnumeration;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;

import javax.swing.CellRendererPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class BListContentUI implements VListContentUI, BListAdjustmentListener
{
	private VListContentPanel contentPanel;
	private BListDataModel listModel;
	public class ListEntryInfo
	{
		public Rectangle rect;
		public ObjectEntry obj;
		public int iScreenIndex;
		public ListEntryInfo(ObjectEntry entryTracked, int iPosX, int iPosY, 
				int iWidth, int iHeight, int iIndex)
		{
			rect = new Rectangle(iPosX, iPosY, iWidth, iHeight);
			obj = entryTracked;
			iScreenIndex = iIndex;
		}
		Rectangle getRectangle()
		{
			return rect;
		}
		
		ObjectEntry getObjectEntry()
		{
			return obj;
		}
		int getScreenIndex()
		{
			return iScreenIndex;
		}
	}
	
	public class SelectionListener implements ListSelectionListener, Serializable 
	{
	    public void valueChanged(ListSelectionEvent e)
		{
			if (e instanceof SListSelectionEvent)
			{
				ObjectEntry[] oeChanged = ((SListSelectionEvent)e).getChangedObjects();
				ListEntryInfo leiInfo;
				Rectangle rect;
				for (int iObjects = 0; iObjects < oeChanged.length; iObjects++)
				{
					leiInfo =
						calcScreenPositionForObject(oeChanged[iObjects]);
					// Changed objects that are not on screen come back with a null entry and are
					// not repainted.
					if (leiInfo.getObjectEntry() != null)
					{
						rect = leiInfo.getRectangle();
						quickPaint(rect);
					}
				}
			}
		}
	}

	
	private DefaultSListSelectionModel selections = new DefaultSListSelectionModel();
	BListScrollBar theScrollBar = new BListScrollBar();
	int iEntriesPerColumn;		// whole entries only
	int iColumnsVisible;			// including fractional display
	int iWholeColumnsVisible;	// (also should be used to help calculate index)
	boolean bRecalcMetrics = false;
	boolean bFirstEntryIsOnScreen = false;
	boolean bLastEntryIsOnScreen = false;
	/**
	 * Entries on screen in column-major order, possibly shorter than the grid when the list ends.
	 */
	ObjectEntry[] oeScreenArray;
	CellRendererPane rendererPane = new CellRendererPane();
	/**
	 * -1 until a model is set; compared with the model's indicator to decide whether the cache is
	 * stale.
	 */
	long lLastActivityIndicator = -1;
	
	public BListContentUI()
	{
		theScrollBar.addBListAdjustmentListener(this);
		selections.addListSelectionListener(new SelectionListener());
	}
	
	public void cleanUp()
	{
		if (contentPanel != null)
			( ((VList)contentPanel.getParent()) ).removeScrollBar(theScrollBar);
	}
	
	public void setComponent(VListContentPanel panel)
	{
		contentPanel = panel;
	}
	
	public void setModel(ObjectEntryEnumeration seModel)
	{
		contentPanel.setBusy(true);
		listModel = new BListDataModel(seModel, contentPanel.getShell());
		ObjectEntry[] globalObjects = contentPanel.getGlobalEntries();
		if (globalObjects != null)
			listModel.setGlobalEntries(globalObjects);
		// Forces the cache to be rebuilt on the next paint, since the new model shares nothing
		// with the old cache.
		lLastActivityIndicator = listModel.setActivityIndicatorDifferent();
		setInitialEntryHeight();
		bRecalcMetrics = true;
		contentPanel.invalidate();
		contentPanel.repaint();
		contentPanel.setBusy(false);
	}
	
	/**
	 * Probes one step forward or back and steps back, so the model cursor ends where it started.
	 */
	public boolean isModelEmpty()
	{
		if (listModel == null)
			return true;
		if (listModel.next() != null)
		{
			listModel.previous();
			return false;
		}
		else
		{
			if (listModel.previous() != null)
			{
				listModel.next();
				return false;
			}
		}
		return true;
	}
	public int getCount()
	{
		// Stays -1 when the base model has no count or getCount throws.
		int iReturn = -1;
		ObjectEntryEnumeration oeeEnum = listModel.getBaseModel();
		try
		{
			if (oeeEnum instanceof IndexedObjectEntryEnumeration)
				iReturn = 
					((IndexedObjectEntryEnumeration)oeeEnum).getCount();
			else
				if (oeeEnum instanceof VirtualObjectEntryEnumeration)
					iReturn = 
						((VirtualObjectEntryEnumeration)oeeEnum).getCount();
		}
		catch (SnapinException e)
		{// nothing
		}
		
		return iReturn;
	}	
	public void setGlobalEntries(ObjectEntry[] objects)
	{
		listModel.setGlobalEntries(objects);
		listModel.moveFirst();
		clearSelection();
		bRecalcMetrics = true;
		contentPanel.invalidate();
		contentPanel.repaint();
	}
	
	public ObjectEntry locationToObject(Point point)
	{
		return getObjectAtScreenPos(point.x, point.y).getObjectEntry();
	}
	
	public void setSelectionMode(int mode)
	{
		selections.setSelectionMode(mode);
	}
	
	public int getSelectionMode()
	{
		return selections.getSelectionMode();
	}

	public void entryMetricsChanged()
	{
		bRecalcMetrics = true;
		contentPanel.invalidate();
		contentPanel.repaint();
	}
	public synchronized void addListSelectionListener(ListSelectionListener listener)
	{
		selections.addListSelectionListener(listener);
	}
	
	public synchronized void removeListSelectionListener(ListSelectionListener listener)
	{
		selections.removeListSelectionListener(listener);
	}
	public ObjectEntry getSelectedObject()
	{
		return selections.getAnchorSelectionObject();
	}

	public ObjectEntryCollection getSelectedObjects()
	{
		ObjectEntry[] objArray = selections.getSelectedObjects();
		return new DefaultObjectEntryCollection(objArray);
	}

	public void setSelectedObject(ObjectEntry object)
	{
		selections.setSelectionInterval(object);
	}
	
	public void setSelectedObjects(ObjectEntryCollection objects)
	{
		boolean bFirst = true;
		ObjectEntryEnumeration oeeEnum = objects.elements();
		ObjectEntry objectEntry;
		// The first entry replaces the selection and becomes the anchor; later ones are added. An
		// empty collection leaves the selection unchanged.
		while (oeeEnum.hasMoreElements())
		{
			objectEntry = oeeEnum.next();
			if (bFirst)
			{
				// set the first as the anchor
				selections.setSelectionInterval(objectEntry);
				bFirst = false;
			}
			else
				selections.addSelectionInterval(objectEntry);
		}
	}
	
	public void addSelectedObjects(ObjectEntryCollection objects)
	{
		ObjectEntryEnumeration oeeEnum = objects.elements();
		ObjectEntry objectEntry;
		while (oeeEnum.hasMoreElements())
		{
			objectEntry = oeeEnum.next();
			selections.addSelectionInterval(objectEntry);
		}
	}	
	
	public SelectionInfo getSelectionInfoBeforeRefresh()
	{
		return new SelectionInfo(getSelectedObjects(),null);
	}
	
	public boolean setSelectedObjectsAfterRefresh(SelectionInfo info)
	{
		setSelectedObjects(info.getSelectedObjects());
		return true;
	}
	
	public void ensureObjectIsVisible(ObjectEntry object)
	{
		moveToObject(object);
		contentPanel.invalidate();
		contentPanel.repaint();
	}
	
	public void clearSelection()
	{
		selections.clearSelection();
	}
	
	public void selectAll()
	{
		
	}
	
	public void moveTo(int index)
	{
		
	}

	public void moveTo(String string)
	{
		contentPanel.setBusy(true);
		listModel.moveTo(string);
		// ensure it's selected
		ObjectEntry oeCurrent = listModel.getCurrent();
		if (oeCurrent != null)
		{
			setSelectedObject(oeCurrent);
			// scroll only if the whole list doesn't fit on screen
			if (! ((bFirstEntryIsOnScreen) && (bLastEntryIsOnScreen)) )
			{
				// Moves the model left so the found entry lands near the middle. Example at 10 per
				// column: 3 whole columns give 15, 4 whole columns give 20 + 5 = 25, and no whole
				// column gives 5.
				int iCalc;
				if (iWholeColumnsVisible == 0)
					iCalc = iEntriesPerColumn / 2;
				else
				{
					iCalc = (iEntriesPerColumn * iWholeColumnsVisible) / 2;
					if ((iWholeColumnsVisible % 2) == 0)
						iCalc += iEntriesPerColumn / 2;
				}
				listModel.moveModelLeft(iCalc);
				contentPanel.invalidate();
				contentPanel.repaint();
			}
		}
		contentPanel.setBusy(false);
	}
	
	public void quickPaint(Rectangle rect)
	{
		Graphics graphics = contentPanel.getGraphics();
		if (graphics != null)
		{
			// The clip limits painting to this rectangle, so the whole grid can be redrawn without
			// touching other cells.
			graphics.clipRect(rect.x, rect.y, rect.width, rect.height);
			try
			{
				paintContent(graphics);
			}
			finally
			{
				graphics.dispose();
			}
		}
	}
	
	public void paintContent(Graphics graphics)
	{
		
		// get the current clip-rectangle
		Rectangle rectClip = graphics.getClipBounds();

		// Metrics must be current before the cache is built, because the cache size is
		// iColumnsVisible * iEntriesPerColumn.
		if (bRecalcMetrics)
		{
			calcColumnMetrics();
			// set model buffer block size
			setModelBlockSize();
			bRecalcMetrics = false;
		}
		
		// Populate positional array..
		populateScreenCache();
		// Runs after the cache because it reads the first/last-on-screen flags; adding or removing
		// the scroll bar can recompute the column metrics.
		calcScrollBarMetrics();
		
		int iArrayPos = 0;
		Rectangle rect;
		int iStartXPos = contentPanel.getContentUITopLeftX();
		int iStartYPos = contentPanel.getContentUITopLeftY();
		
		int iEntryWidth = contentPanel.getEntryWidth();
		int iEntryHeight = contentPanel.getEntryHeight();
		for (int iCountWidth = 0; iCountWidth < iColumnsVisible; iCountWidth++)
		{
			for (int iCountHeight = 0; iCountHeight < iEntriesPerColumn; 
				iCountHeight++)
			{
				rect = new Rectangle(iStartXPos, iStartYPos, iEntryWidth,
					iEntryHeight);
					
				// Cells past the end of the array, or with no entry, are filled with the
				// background so stale pixels do not remain.
				if ( (oeScreenArray.length > iArrayPos) &&
					(oeScreenArray[iArrayPos] != null) )
				{
					if (rect.intersects(rectClip))
						paintCell(graphics, rect, oeScreenArray[iArrayPos]);
				}
				else
				{
					// ensure it's blank if no entry for this position
					graphics.setColor(contentPanel.getBackground());
					graphics.fillRect(rect.x, rect.y, rect.width, rect.height);
				}
				iStartYPos += iEntryHeight;
				iArrayPos++;
			}
			iStartXPos += iEntryWidth;
			iStartYPos = contentPanel.getContentUITopLeftY();
		}
				
		// Only whole rows are drawn; the strip below the last whole row is cleared here.
		int iRemainingHeight = iEntryHeight * iEntriesPerColumn;
		if (iRemainingHeight < contentPanel.getContentUIHeight())
		{
			// need to paint the remaining area as the background color
			graphics.setColor(contentPanel.getBackground());
			graphics.fillRect(contentPanel.getContentUITopLeftX(),
				contentPanel.getContentUITopLeftY() + iRemainingHeight,
				contentPanel.getContentUIWidth(),
				contentPanel.getContentUIHeight() - iRemainingHeight);
		}
	}

    protected void paintCell(Graphics graphics, Rectangle rect, ObjectEntry entry)
    {
		ObjectEntry leadSelection = selections.getLeadSelectionObject();
		// Determine if the object is selected, and/or it has focus.
		int index = -1;
		boolean hasFocus;
		boolean selected;
		boolean hasLeadSelectionFocus = contentPanel.doesListHaveFocus();
		// With list focus only the lead selection is drawn as focused.
		if ( hasLeadSelectionFocus )
		{
			hasFocus = (leadSelection != null) && leadSelection.equals(entry);
	    }
	    else  // Without list focus, every selected entry is drawn as focused.
		{
	   	    hasFocus = selections.isSelectedObject(entry);
	    }
		if ( contentPanel.getDisplaySelectionOnlyIfFocus() )
		{
			selected = hasLeadSelectionFocus && selections.isSelectedObject(entry);
	    }
	    else  // Always show if selected regardless of focus.
		{
			selected = selections.isSelectedObject(entry);
	    }
	    // The renderer always gets index -1; entries are identified by object, not list position.
	    Component c = contentPanel.getCellRenderer().getVListCellRendererComponent(entry,
									  index,
									  selected,
									  hasFocus,
									  contentPanel.getDisplayNameForObject(entry),
									  contentPanel.getDisplayIconForObject(entry));
	    rendererPane.paintComponent(graphics, c, null, rect.x, rect.y,
					  rect.width, rect.height, true);
    }

	
    /**
     * Rebuilds the on-screen entries from the model cursor, which must sit on the first visible
     * entry. It is skipped while the model's activity indicator matches the cached one, so callers
     * that move the model must change that indicator or the old entries stay.
     */
    private void populateScreenCache()
    {
	    // Don't populate screencache if it's current.
	    if (listModel.sameActivityIndicator(lLastActivityIndicator) )
	    	return;
    	    	
    	boolean bTruncateDone = false;
    	bFirstEntryIsOnScreen = false;
    	bLastEntryIsOnScreen = false;
    	// ensure array is empty if no visible content area
		if (iEntriesPerColumn == 0)
		{
			bFirstEntryIsOnScreen = true;
			bLastEntryIsOnScreen = true;
			oeScreenArray = new ObjectEntry[0];
			return;
		}
		
    	// determine if the first entry in the list is on the screen
    	// yes, if this call to prev returns null
   		if (listModel.previous() == null)
   			bFirstEntryIsOnScreen = true;
   		else
   			listModel.next();
   		
    // Populate oeScreenArray cache
    	oeScreenArray = new ObjectEntry[iColumnsVisible * iEntriesPerColumn];
    	
    	// Fills column by column: screen index = column * iEntriesPerColumn + row. A null from
    	// next() means the list ended, so the array is cut to the entries read.
    	for (int iListPos = 0; iListPos < 
			(iColumnsVisible * iEntriesPerColumn); iListPos++)
		{
    		oeScreenArray[iListPos] = listModel.next();
			if (oeScreenArray[iListPos] == null)
			{
				bTruncateDone = true;
				ObjectEntry[] oeTruncatedArray =
					new ObjectEntry[iListPos];
				for (int iCopyArray = 0; iCopyArray < iListPos; iCopyArray++)
					oeTruncatedArray[iCopyArray] = oeScreenArray[iCopyArray];
				oeScreenArray = oeTruncatedArray;
				break;
			}
		}
	// Decrement the list
		if (! bTruncateDone)
		{
			// A full screen read one step past the last cell, so the model is probed once more; if
			// nothing follows, the list ends exactly at the last cell.
			if (listModel.next() != null)
				listModel.previous();
			else
				bTruncateDone = true;
		}
		if (bTruncateDone)
		{
			// Example: 10 entries per column and 2 whole columns give 20; an array of 20 or fewer
			// entries counts as showing the last entry. With under one whole column the limit is
			// one column.
			int iCheckLastPos = iWholeColumnsVisible * iEntriesPerColumn;
			if (iCheckLastPos == 0)
				iCheckLastPos = iEntriesPerColumn;
			// check against array length less 1 if seeing partial list
			// If the position of the array is beyond the array size
			// less 1(the last position of the last visible column),
			// then the last entry IS viewable
			if ((oeScreenArray.length - 1) < iCheckLastPos)
				bLastEntryIsOnScreen = true;
		}
		// realign list pointer
		for (int iReAlign = 0; iReAlign < oeScreenArray.length; iReAlign++)
			listModel.previous();
		// The cursor was walked back by the number of entries read, so it is on the first visible
		// entry again; recording the indicator marks the cache as current.
		lLastActivityIndicator = listModel.getActivityIndicator();
    }
	
	public void onUpArrow()
	{
		ObjectEntry objectEntry = getSelectedObject();
		if (objectEntry == null)
			return;
		ListEntryInfo entryInfo =
			calcScreenPositionForObject(objectEntry);
		if (entryInfo.getScreenIndex() != -1)
		{
			// performing ArrowUp on a visible entry
			if (entryInfo.getScreenIndex() >= 1)
			{
				// entries after the first on screen just select the previous entry
				selections.setSelectionInterval(
					oeScreenArray[entryInfo.getScreenIndex()-1]);
			}
			else
				if ( (entryInfo.getScreenIndex() == 0) && (! bFirstEntryIsOnScreen) )
				{
					// At the top of the screen the model moves back up to one column, so the entry
					// before the old first one sits just before the count of entries moved.
					ObjectEntry[] oeArray = 
						listModel.peekAtModelLeftEntries(iEntriesPerColumn, 0);
					if ( (oeArray == null) || (oeArray.length == 0) )
						return;
					listModel.moveModelLeft(oeArray.length);
					populateScreenCache();
					selections.setSelectionInterval(
						oeScreenArray[oeArray.length-1]);
					bRecalcMetrics = true;
					contentPanel.invalidate();
					contentPanel.repaint();					
				}
		}
		else
		{
        	// move the model to the lead selection - proceed
			moveToObject(selections.getLeadSelectionObject());
			// The previous() is undone by next() so the cursor stays on the lead selection before
			// scrolling.
			ObjectEntry previous = listModel.previous();
			if (previous != null)
			{
				 // we want to be the first on the list, leave it at
				 // the previous
				listModel.next();
				selections.setSelectionInterval(previous);
				ensureObjectIsVisible(previous);
			}
			
			
		}
	}
	
	public void onDownArrow()
	{
		ObjectEntry objectEntry = getSelectedObject();
		if (objectEntry == null)
			return;

		ListEntryInfo entryInfo =
			calcScreenPositionForObject(objectEntry);
		if (entryInfo.getScreenIndex() != -1)
		{
			// performing ArrowDown on a visible entry
			// if the entry being selected is in screen space - select it
			if ((oeScreenArray.length - 1) > entryInfo.getScreenIndex())
			{
				// if the next entry is not wholly visible and not a
				// member of the left column - move the window
				ObjectEntry oeSelect = oeScreenArray[entryInfo.getScreenIndex() + 1];
				// Stepping into the partial column, other than the leftmost, scrolls one column
				// first so the new selection is wholly visible.
				if ( (! isIndexWhollyVisible(entryInfo.getScreenIndex() + 1)) &&
					( ! isIndexInLeftmostColumn(entryInfo.getScreenIndex() + 1)) )
				{	
					// This implies the model will MOVE!
					// *** MODEL IS MOVING RIGHT ONE BLOCK -----------------
					listModel.moveModelRight(iEntriesPerColumn);
					contentPanel.invalidate();
					contentPanel.repaint();					
				}
				selections.setSelectionInterval(oeSelect);
			}
			else
				if ((oeScreenArray.length - 1) == entryInfo.getScreenIndex())
				{
					// This implies the model will MOVE!
					// * Check if next block is available
					// If entry specified is last in list
					// on screen, see if another block can be drawn
					ObjectEntry[] oeArray = 
						listModel.peekAtModelRightEntries(iEntriesPerColumn, oeScreenArray.length);
					// At the last on-screen entry nothing happens if no entries follow.
					if ( (oeArray == null) || (oeArray.length == 0) )
						return;
					// if columns beyond...and it's anchor dropped last column, move
					// selection and re-set the anchor
					int iOldAnchorLocation = 
						getArrayIndexForObjectEntry(oeArray, objectEntry);
					// Skipped only when the one entry peeked is the selected entry itself; if the
					// selection is not among the peeked entries the first peeked entry is chosen.
					if ( (iOldAnchorLocation != 0) || (oeArray.length != 1) )
					{
						// *** MODEL IS MOVING RIGHT ONE BLOCK -----------------
						listModel.moveModelRight(iEntriesPerColumn);
						if (iOldAnchorLocation == -1)
							selections.setSelectionInterval(oeArray[0]);
						else
							selections.setSelectionInterval(oeArray[iOldAnchorLocation + 1]);
						contentPanel.invalidate();
						contentPanel.repaint();					
					}
				}
				else
				{
	        		// move the model to the lead selection - proceed
					moveToObject(selections.getLeadSelectionObject());
					
					// Reads two entries past the lead selection; when only one exists, that one is
					// selected.
					ObjectEntry[] oeArray = new ObjectEntry[2];
					oeArray[0] = listModel.next();
					oeArray[1] = listModel.next();
					// now we have two in array, array[1] is the one we
					// are looking for
					if (oeArray[0] != null)
					{
						// contiguous value exists
						if (oeArray[1] != null)
						{
							listModel.previous(); // sets at contiguous
							selections.setSelectionInterval(oeArray[1]);
							ensureObjectIsVisible(oeArray[1]);
						}
						else
						{
							selections.setSelectionInterval(oeArray[0]);
							ensureObjectIsVisible(oeArray[0]);
						}
					}
				}
		}
	}
	
	public void onRightArrow()
	{
		int iStartPeekPosition = 0;
		ObjectEntry objectEntry = getSelectedObject();
		if (objectEntry == null)
			return;

		ListEntryInfo entryInfo =
			calcScreenPositionForObject(objectEntry);
		if (entryInfo.getScreenIndex() != -1)
		{
			// determine in which block this entry is
			iStartPeekPosition = 
				entryInfo.getScreenIndex() + iEntriesPerColumn;
			int iMoveModelCount = 0;
			while ( (! isIndexInLeftmostColumn(iStartPeekPosition)) && 
				( ! isIndexWhollyVisible(iStartPeekPosition)) )
			{
				iStartPeekPosition -= iEntriesPerColumn;
				iMoveModelCount++;
			}
			if (iMoveModelCount == 0)
			{
				if (iStartPeekPosition < oeScreenArray.length)
					selections.setSelectionInterval(oeScreenArray[iStartPeekPosition]);
			}
			else
			{
				// This implies the model will MOVE!
				// If the entry specified is in the screen area, and
				// there is contiguous info past it - move the model
				// and request repaint
				ObjectEntry[] oeArray = 
					listModel.peekAtModelRightEntries(
						(iEntriesPerColumn * iColumnsVisible),
						(iEntriesPerColumn * iMoveModelCount));
				// Nothing moves unless the peeked entries reach the target index, which is its
				// index on the scrolled screen.
				if ( (oeArray == null) || (iStartPeekPosition >= oeArray.length) )
					return;

					// *** MODEL IS MOVING RIGHT N BLOCKS -----------------
					listModel.moveModelRight((iEntriesPerColumn * iMoveModelCount));
					// The cache is rebuilt at once because the selection below is made from the
					// peeked array against the new screen.
					populateScreenCache();
					bRecalcMetrics = true;
					contentPanel.invalidate();
					contentPanel.repaint();
					selections.setSelectionInterval(oeArray[iStartPeekPosition]);
			}
		}
        else
        {
        	// move the model to the lead selection - proceed
			moveToObject(selections.getLeadSelectionObject());
			// Up to one column plus one entry is peeked; the model moves by as many as were found
			// and the last one is selected.
			ObjectEntry[] oeArray = listModel.peekAtModelRightEntries(iEntriesPerColumn + 1, 0);
			if ( (oeArray == null) || (oeArray.length == 0) )
				return;					
			// now we have an object, and some contiguous below
			// let's scroll down this partial column
			listModel.moveModelRight(oeArray.length);
			selections.setSelectionInterval(oeArray[oeArray.length - 1]);
			ensureObjectIsVisible(oeArray[oeArray.length - 1]);
        }

	}
	
	public void onLeftArrow()
	{
		ObjectEntry objectEntry = getSelectedObject();
		if (objectEntry == null)
			return;
		ListEntryInfo entryInfo =
			calcScreenPositionForObject(objectEntry);
		if (entryInfo.getScreenIndex() != -1)
		{
			// performing LeftArrow on a visible entry
			// if non-leftmost column entry then select the entry one column left
			if (! isIndexInLeftmostColumn(entryInfo.getScreenIndex()))
			{
				selections.setSelectionInterval(
					oeScreenArray[entryInfo.getScreenIndex() - iEntriesPerColumn]);
			}
			else
			{
				// This implies the model will MOVE!
				// * Check if a previous block is available
				ObjectEntry[] oeArray = 
					listModel.peekAtModelLeftEntries(iEntriesPerColumn, 0);
				if ( (oeArray == null) || (oeArray.length == 0) )
					return;

				// *** MODEL IS MOVING LEFT ONE BLOCK -----------------
				listModel.moveModelLeft(oeArray.length);
				// The model may move by fewer than a full column when near the start, so the same
				// screen index can then hold a different entry.
				populateScreenCache();
				selections.setSelectionInterval(oeScreenArray[entryInfo.getScreenIndex()]);
				bRecalcMetrics = true;
				contentPanel.invalidate();
				contentPanel.repaint();
			}
		}
        else
        {
        	// move the model to the lead selection - proceed
			moveToObject(selections.getLeadSelectionObject());
			ObjectEntry[] oeArray = 
				listModel.peekAtModelLeftEntries(iEntriesPerColumn, 0);
			if ( (oeArray == null) || (oeArray.length == 0) )
				return;
				listModel.moveModelLeft(oeArray.length);
				selections.setSelectionInterval(oeArray[0]);
				ensureObjectIsVisible(oeArray[0]);
        }
	}

	public void onShiftUpArrow()
	{
		
	}
	
	public void onShiftDownArrow()
	{
		
	}

	/**
	 * Example: content 250 x 205 with 100 x 20 entries gives 10 entries per column (integer
	 * division drops the partial row), 2 whole columns and 3 visible columns, the third partial.
	 */
	private void calcColumnMetrics()
	{
		int iColumnWidth = contentPanel.getEntryWidth();
		int iColumnHeight = contentPanel.getEntryHeight();
		// determine the number of entries per column
		iEntriesPerColumn = contentPanel.getContentUIHeight() / iColumnHeight; 
		// if this value is less than one, then no entries can be seen
		if (iEntriesPerColumn < 0)
			iEntriesPerColumn = 0;
		// see if another partial column is visible horizontally
		iColumnsVisible = contentPanel.getContentUIWidth() / iColumnWidth; 		
		if (iColumnsVisible < 0)
			iColumnsVisible = 0;
		iWholeColumnsVisible = iColumnsVisible;
		if ( (iColumnsVisible * iColumnWidth) != 
			contentPanel.getContentUIWidth() )
		{	
			// A partial column is counted as visible, so the screen array holds its entries too,
			// while isIndexWhollyVisible uses only the whole columns.
			iColumnsVisible++;
		}
	}
	
	private void calcScrollBarMetrics()
	{
		// At the end only when the last entry is wholly visible or in the leftmost column.
		if (bFirstEntryIsOnScreen)
		{
			theScrollBar.setAtStartOfList(true);
			theScrollBar.setAtEndOfList(false);
		}
		else
			if ( (bLastEntryIsOnScreen) && (oeScreenArray.length != 0) &&
			( (isEntryWhollyVisible(oeScreenArray[oeScreenArray.length - 1])) || 
			(isEntryInLeftmostColumn(oeScreenArray[oeScreenArray.length - 1])) ) )
			{
				theScrollBar.setAtStartOfList(false);
				theScrollBar.setAtEndOfList(true);
			}
			else
			{ // on in the middle
				theScrollBar.setAtStartOfList(false);
				theScrollBar.setAtEndOfList(false);
			}
	
		boolean bAdjustedWidth = false;
		VList vlParent = (VList)contentPanel.getParent();
		// The scroll bar is shown only when the list does not fit; adding or removing it changes
		// the content width, so the column metrics are recalculated.
		if (bFirstEntryIsOnScreen && bLastEntryIsOnScreen)
			bAdjustedWidth = vlParent.removeScrollBar(theScrollBar);
		else
		{
			bAdjustedWidth = vlParent.addScrollBar(theScrollBar);
		}
		if (bAdjustedWidth)
		{
			calcColumnMetrics();
			contentPanel.invalidate();
			contentPanel.repaint();
		}
	}
	
	private boolean isLastEntryFullyDisplayed()
	{
		if (! bLastEntryIsOnScreen)
			return false;
		else
			if  ( oeScreenArray.length >  (iWholeColumnsVisible * iEntriesPerColumn) )
				return true;
			else
				return false;
	}
	
	private boolean moveToObject(ObjectEntry object)
	{
		return listModel.moveTo(contentPanel.getDisplayNameForObject(object));
	}

	/**
	 * Maps a point to its grid cell. A point on a cell boundary belongs to the cell above or to
	 * the left, since the loops advance only while the point is past the edge. Misses return a
	 * null entry with screen index -1.
	 */
	private ListEntryInfo getObjectAtScreenPos(int iInitXPos, int iInitYPos)
	{
		int iColumnIndex = 0;
		int iEntryIndex = 0;
			
		int iEntryWidth = contentPanel.getEntryWidth();
		int iEntryHeight = contentPanel.getEntryHeight();
		if (iInitXPos < contentPanel.getContentUITopLeftX())
			return new ListEntryInfo(null, 0, 0, 0, 0, -1);
		
		if (iInitYPos < contentPanel.getContentUITopLeftY())
			return new ListEntryInfo(null, 0, 0, 0, 0, -1);
		
		// now the Y axis - if the Y position exceeds the proscribed
		// number of possible entries * height, null is returned
		if (iInitYPos > (contentPanel.getContentUITopLeftY() + 
			(iEntriesPerColumn * iEntryHeight)) )
		{
			return new ListEntryInfo(null, 0, 0, 0, 0, -1);
		}
		
		// now we have a place to start
		int iCurrentScrPosX = 0 + iEntryWidth +
			contentPanel.getContentUITopLeftX();
		
		while (iInitXPos > iCurrentScrPosX)
		{
			iCurrentScrPosX += iEntryWidth;
			iColumnIndex++;
		}
		
		int iCurrentScrPosY = 0 + iEntryHeight +
			contentPanel.getContentUITopLeftY();
		while (iInitYPos > iCurrentScrPosY)
		{
			iCurrentScrPosY += iEntryHeight;
			iEntryIndex++;
		}

		// now we have the column (left counting with zero as left-most),
		// and the entry (top counting with zero as top-most)
		int iCheckIndex =
			(iColumnIndex * iEntriesPerColumn) + iEntryIndex;
		// Cells with no entry, such as past the end of a short list, count as misses.
		if (iCheckIndex >= oeScreenArray.length)
			return new ListEntryInfo(null, 0, 0, 0, 0, -1);
		
		int iEntryPosX = 
			(iColumnIndex * iEntryWidth) + 
			contentPanel.getContentUITopLeftX();
		int iEntryPosY = 
			(iEntryIndex * iEntryHeight) + 
			contentPanel.getContentUITopLeftY();
		return new ListEntryInfo(
			oeScreenArray[iCheckIndex], iEntryPosX, iEntryPosY, iEntryWidth,
			iEntryHeight, iCheckIndex);
	}
	
	private int getArrayIndexForObjectEntry(ObjectEntry[] oeArray, ObjectEntry entryCheck)
	{
		int iReturnIndex = -1;
		if (oeArray != null)
		{
			for (int iArray = 0; iArray < oeArray.length; iArray++)
			{
				if (entryCheck.equals(oeArray[iArray]))
					return iArray;
			}
		}
		return iReturnIndex;
	}
	
	private ListEntryInfo calcScreenPositionForObject(ObjectEntry entry)
	{
		int iEntryWidth = contentPanel.getEntryWidth();
		int iEntryHeight = contentPanel.getEntryHeight();
		int iArrayIndex = 
			getArrayIndexForObjectEntry(oeScreenArray, entry);
		if (iArrayIndex == -1)
			return new ListEntryInfo(null, 0, 0, 0, 0, -1);
	
		int iRemainder = iArrayIndex;
		// Example: index 23 with 10 per column is column 2, row 3.
		int iColumnIndex = iRemainder / iEntriesPerColumn;
		int iEntryIndex = 
			iRemainder - (iColumnIndex * iEntriesPerColumn);
		
		int iEntryPosX = 
			(iColumnIndex * iEntryWidth) + 
			contentPanel.getContentUITopLeftX();
		int iEntryPosY = 
			(iEntryIndex * iEntryHeight) + 
			contentPanel.getContentUITopLeftY();
		return new ListEntryInfo(
			entry, iEntryPosX, iEntryPosY, iEntryWidth,
				iEntryHeight, iArrayIndex);
	}

	private boolean isEntryInLeftmostColumn(ObjectEntry objEntry)
	{
		ListEntryInfo arrayInfo =
			calcScreenPositionForObject(objEntry);
		if (arrayInfo.getScreenIndex() != -1)
			return isIndexInLeftmostColumn(arrayInfo.getScreenIndex());
		else
			return false;
	}
	
	private boolean isEntryInRightmostColumn(ObjectEntry objEntry)
	{
		ListEntryInfo arrayInfo =
			calcScreenPositionForObject(objEntry);
		if (arrayInfo.getScreenIndex() != -1)
			return isIndexInRightmostColumn(arrayInfo.getScreenIndex());			
		else
			return false;
	}
	
	private boolean isEntryInLeftmostColumn(ListEntryInfo arrayInfo)
	{
		return isIndexInLeftmostColumn(arrayInfo.getScreenIndex());
	}

	private boolean isEntryInRightmostColumn(ListEntryInfo arrayInfo)
	{
		return isIndexInRightmostColumn(arrayInfo.getScreenIndex());			
	}
	
	private boolean isIndexInLeftmostColumn(int iArrayIndex)
	{
		if (iArrayIndex >= iEntriesPerColumn)
			return false;
		else
			return true;	
	}

	/**
	 * Example: 10 per column and 3 visible columns put indices 20 and up in the rightmost column.
	 */
	private boolean isIndexInRightmostColumn(int iArrayIndex)
	{
		if (iColumnsVisible == 0)
			return false;
		else
			if (iArrayIndex < (iColumnsVisible - 1) * iEntriesPerColumn)
				return false;
			else
				return true;
	}
	
	private boolean isEntryWhollyVisible(ObjectEntry objEntry)
	{
		ListEntryInfo arrayInfo =
			calcScreenPositionForObject(objEntry);
		if (arrayInfo.getScreenIndex() != -1)
			return isEntryWhollyVisible(arrayInfo);
		else
			return false;
	}

	private boolean isEntryWhollyVisible(ListEntryInfo arrayInfo)
	{
		return isIndexWhollyVisible(arrayInfo.getScreenIndex());
	}
	
	/**
	 * Only cells in the whole columns count; the partial column is excluded.
	 */
	private boolean isIndexWhollyVisible(int iArrayIndex)
	{
		if (iArrayIndex >= (iEntriesPerColumn * iWholeColumnsVisible))
			return false;
		else
			return true;
	}

	/**
	 * Samples up to 5 entries to size cells, then rewinds the cursor by the number read.
	 */
	private void setInitialEntryHeight()
	{
		ObjectEntry[] oeArray = new ObjectEntry[5];
		for (int iArray = 0; iArray < 5; iArray++)
		{
			oeArray[iArray] = listModel.next();
			if (oeArray[iArray] == null)
			{
				ObjectEntry[] oeTruncatedArray =
					new ObjectEntry[iArray];
				for (int iCopyArray = 0; iCopyArray < iArray; iCopyArray++)
					oeTruncatedArray[iCopyArray] = oeArray[iCopyArray];
				oeArray = oeTruncatedArray;
				break;
			}
		}
		// align pointer
		for (int iReAlign = 0; iReAlign < oeArray.length; iReAlign++)
			listModel.previous();
		// set entry height and width
		contentPanel.setEntryHeightFromEntries(oeArray);
		contentPanel.setEntryWidthFromEntries(oeArray);
	}
	
	private void setModelBlockSize()
	{
		// Two more than the visible cells, so the model can buffer one entry past each edge of the
		// screen.
		listModel.setBlockSize( 
			(iColumnsVisible * iEntriesPerColumn) + 2);
	}
	
    // ************************************************************
    // Listener Handlers
        
    public void onComponentResized(ComponentEvent componentEvent)
    {
    	contentPanel.setBusy(true);
    	// determine metrics
		calcColumnMetrics();
		// set model buffer block size
    	setModelBlockSize();
    	// model is different from last cache - can't guarantee actuals
    	lLastActivityIndicator = listModel.setActivityIndicatorDifferent();
    	// reset cache because partial entries are obsolete
    	populateScreenCache();
    	// When the whole list fits, it is drawn from its first entry.
    	if ( bFirstEntryIsOnScreen && bLastEntryIsOnScreen)
    		listModel.moveFirst();
    	calcScrollBarMetrics(); 
    	// *** PAINT REQUIRED to establish proper state of model and caches
		contentPanel.invalidate();
		contentPanel.repaint();
		contentPanel.setBusy(false);
    }
    
    public void onFocusGained(FocusEvent e)
    {
    	repaintCellFocus();
    }
    
    public void onFocusLost(FocusEvent e)
    {
    	repaintCellFocus();
    }
    
    /**
     * Repaints only selected on-screen cells, whose look depends on list focus.
     */
    protected void repaintCellFocus()
    {
		if ( (oeScreenArray != null) && (oeScreenArray.length != 0) )
		{
			Rectangle rect2;
			for (int iEntry = 0; iEntry < oeScreenArray.length; iEntry++)
			{
				if (oeScreenArray[iEntry] != null)
				{
					if (selections.isSelectedObject(oeScreenArray[iEntry]))
					{
						ListEntryInfo leiInfo =
							calcScreenPositionForObject(oeScreenArray[iEntry]);
						if (leiInfo.getScreenIndex() != -1)
						{
							rect2 = leiInfo.getRectangle();
							if (rect2 != null)
								quickPaint(rect2);
						}
					}
				}
			}
		}
    }
    
    public void onMousePressed(MouseEvent mevent)
    {
    	// Clicks are ignored while a cell width is being dragged.
    	if (contentPanel.isCellWidthAdjustmentActive())
    		return;
    	// entry under the mouse position
    	ListEntryInfo leiInfo =
    		getObjectAtScreenPos(mevent.getX(), mevent.getY());
		ObjectEntry object = leiInfo.getObjectEntry();
	
		if (object == null)
			return;
		
		ObjectEntry last = selections.getAnchorSelectionObject();
		// a right-click on an already selected entry keeps the selection
    	if ( ((mevent.getModifiers() & InputEvent.BUTTON3_MASK) == 0) ||  
			 ! selections.isSelectedObject(object) )
		{
			// Control toggles the clicked entry without touching other selections.
			if (mevent.isControlDown())
			{
				if (selections.isSelectedObject(object))
					selections.removeSelectionInterval(object);
				else
					selections.addSelectionInterval(object);
			}
			else
				if (mevent.isShiftDown() && (last != null))
				{
					int iMinimum = 
						calcScreenPositionForObject(last).getScreenIndex();
					int iMaximum = leiInfo.getScreenIndex();
					// A shift range is built from screen positions, so both the anchor and the
					// clicked entry must be on screen.
					if ( (iMinimum == -1) || (iMaximum == -1) )
						return;
						
					if (iMinimum > iMaximum)
					{
						int iSwitch = iMinimum;
						iMinimum = iMaximum;
						iMaximum = iSwitch;
					}
					// Selects every on-screen entry between the two positions, both ends included,
					// in column order.
					ObjectEntry[] oeSelect =
						new ObjectEntry[(iMaximum - iMinimum) + 1];
					for (int iCount = 0; iCount < (iMaximum - iMinimum) + 1; 
						iCount++)
					{
							oeSelect[iCount] = oeScreenArray[iMinimum + iCount];
					}
					selections.addSelectionInterval(oeSelect);
				}    	
				else
					// wipe out other selections
					selections.setSelectionInterval(object);
		}
    }
    
    public void onMouseReleased(MouseEvent mevent)
    {
    	
    }
    
    public void onMouseDragged(MouseEvent mevent)
    {
    	
    }
    
    public void onMouseMoved(MouseEvent mevent)
    {
    	
    }
    
    // BListAdjustmentListener implementation
    
    public void adjustmentMade(BListAdjustmentEvent event)
    {
    	contentPanel.setBusy(true);
		int iMoveModelCount = 0;
		// 1 = home, 2 = end, 3 = move right, 4 = move left
    	if (event.getType() == 1)
		{
			listModel.moveFirst();
		}
		else
			if (event.getType() == 2)
			{
				listModel.moveLast();
				// shift back so the last entry stays on screen
				iMoveModelCount = iWholeColumnsVisible * iEntriesPerColumn;
				if (iMoveModelCount == 0) // means less than one whole column visible
					iMoveModelCount = iEntriesPerColumn;
				if (iMoveModelCount >= 1)
					iMoveModelCount--;
				listModel.moveModelLeft(iMoveModelCount);
			}
			else
				if (event.getType() == 3)
				{
					iMoveModelCount = iEntriesPerColumn;
					listModel.moveModelRight(iMoveModelCount);
				}
				else
					if (event.getType() == 4)
					{
						iMoveModelCount = iEntriesPerColumn;
						listModel.moveModelLeft(iMoveModelCount);
					}
		// The cache is rebuilt right away so the scroll bar's start/end state matches the new
		// position.
		populateScreenCache();
		calcScrollBarMetrics();
		contentPanel.invalidate();
		contentPanel.repaint();
		contentPanel.setBusy(false);
    }

}
