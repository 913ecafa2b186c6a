package com.novell.application.console.util.vlist;

import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.objectspace.jgl.Array;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.Enumeration;

import javax.swing.BoundedRangeModel;
import javax.swing.CellRendererPane;
import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.JScrollBar;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class IListContentUI implements VListContentUI, AdjustmentListener
{
	public IListContentUI()
	{
		theScrollBar.addAdjustmentListener(this);
		theScrollBar.addMouseListener(new ScrollBarMouseListener(this));
		selections.addListSelectionListener(new SelectionListener());
	}

	/**
	 * While the thumb is held, adjustments are ignored. On release, one synthetic TRACK event
	 * applies the final value, so the list moves once, on release.
	 */
	public static class ScrollBarMouseListener extends MouseAdapter
	{
		private IListContentUI listContentUI;

		public ScrollBarMouseListener(IListContentUI uiThis)
		{
			listContentUI = uiThis;
		}

		public void mousePressed(MouseEvent event)
		{
			listContentUI.bMouseMovingScrollBar = true;
		}

		public void mouseReleased(MouseEvent event)
		{
			listContentUI.bMouseMovingScrollBar = false;
			AdjustmentEvent adjustmentEvent =
				new AdjustmentEvent(listContentUI.theScrollBar,
										  AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
										  AdjustmentEvent.TRACK,
										  listContentUI.theScrollBar.getValue());
			listContentUI.adjustmentValueChanged(adjustmentEvent);
		}
	}

	public void cleanUp()
	{
		if (contentPanel != null) {
			((VList)contentPanel.getParent()).removeScrollBar(theScrollBar);
		}
	}

	public void setComponent(VListContentPanel contentPanel)
	{
		this.contentPanel = contentPanel;
	}

	public void setModel(ObjectEntryEnumeration oee)
	{
		listModel = new IListDataModel(oee, contentPanel.getShell());

		// Apply any global entries.
		ObjectEntry[] globalEntries = contentPanel.getGlobalEntries();
		if (globalEntries != null) {
			listModel.setGlobalEntries(globalEntries);
		}

		iTopLeftIndex = listModel.moveFirst();
		iTotalCount = listModel.getCount();

		clearSelection();

		iCacheTopLeftIndex = -1;
		bRecalcMetrics = true;

		setInitialEntryHeight();

		contentPanel.invalidate();
		contentPanel.repaint();

		return;
	}

	/**
	 * The cursor is probed one step forward and then back, and each getNext/getPrev pair leaves
	 * the model where it was.
	 */
	public boolean isModelEmpty()
	{
		if (listModel == null || iTotalCount == 0) {
			return true;
		}

		ObjectEntry[] oeArray = listModel.getNext(1);
		if (oeArray != null && oeArray.length != 0 && oeArray[0] != null) {
			oeArray = listModel.getPrev(1);
			return false;
		}

		oeArray = listModel.getPrev(1);
		if (oeArray != null && oeArray.length != 0 && oeArray[0] != null) {
			oeArray = listModel.getNext(1);
			return false;
		}

		return true;
	}

	public int getCount()
	{
		// -1 means no model, which is distinct from the 0 of an empty model.
		int icount = -1;
		if (listModel != null) {
			icount = listModel.getCount();
		}
		return icount;
	}

	public void setGlobalEntries(ObjectEntry[] entries)
	{
		listModel.setGlobalEntries(entries);

		iTotalCount = listModel.getCount();
		clearSelection();

		iCacheTopLeftIndex = -1;
		bRecalcMetrics = true;

		contentPanel.invalidate();
		contentPanel.repaint();

		return;
	}

	public ObjectEntry locationToObject(Point pt)
	{
		ObjectEntry oe = null;
		ListEntryInfo tmpInfo = calcObjectIndexFromPos(pt.x, pt.y);
		if (tmpInfo.getIndex() == -1) { return null; }
		// The model cursor is returned to the top-left index afterwards.
		listModel.moveTo(tmpInfo.getIndex());
		ObjectEntry[] oeArray = listModel.getNext(1);
		// Put it back where it was.
		listModel.moveTo(iTopLeftIndex);

		if (oeArray != null && oeArray.length != 0) {
			oe = oeArray[0];
		}

		return oe;
	}

	public void setSelectionMode(int selectionMode)
	{
		selections.setSelectionMode(selectionMode);
	}

	public int getSelectionMode()
	{
		return selections.getSelectionMode();
	}

	public synchronized void addListSelectionListener(ListSelectionListener listener)
	{
		// Tracked separately so they can be detached during mouse selection.
		m_externalListSelectionListeners.add(listener);
		selections.addListSelectionListener(listener);
	}

	public synchronized void removeListSelectionListener(ListSelectionListener listener)
	{
		m_externalListSelectionListeners.remove(listener);
		selections.removeListSelectionListener(listener);
	}

	public ObjectEntry getSelectedObject()
	{
		ObjectEntry oe = null;

		int index = selections.getMinSelectionIndex();
		if (index == -1) { return null; }

		// If moveTo lands somewhere else, the entry is not reachable and no object is returned.
		int newIndex = listModel.moveTo(index);
		if (index != newIndex) { return null; }

		ObjectEntry[] oeArray = listModel.getNext(1);

		if (oeArray.length != 0 && oeArray[0] != null) {
			oe = oeArray[0];
		}

		return oe;
	}

	/**
	 * The first entry found replaces the selection, and the rest are added. Entries not found are
	 * skipped, and if none are found the previous selection stays.
	 */
	public void setSelectedObjects(ObjectEntryCollection oec)
	{
		if (oec == null || oec.hasNoElements()) {
			clearSelection();
			return;
		}

		boolean bFirst = true;
		int index = -1;
		ObjectEntryEnumeration oee = oec.elements();
		while (oee.hasMoreElements()) {
			ObjectEntry oe = oee.next();
			index = calcEntryIndex(oe);
			if (index != -1) {
				if (bFirst) {
					selections.setSelectionInterval(index, index);
					bFirst = false;
				}
				else {
					selections.addSelectionInterval(index, index);
				}
			}
		}

		return;
	}
	
	/**
	 * Adds to the current selection without clearing it. oec must not be null.
	 */
	public void addSelectedObjects(ObjectEntryCollection oec)
	{

		ObjectEntryEnumeration oee = oec.elements();
		while (oee.hasMoreElements()) {
			ObjectEntry oe = oee.next();
			int index = calcEntryIndex(oe);
			if (index != -1) {
				selections.addSelectionInterval(index, index);
			}
		}

		return;
	}
	
	
	
	
	/**
	 * Besides the selected objects, this saves one neighbour: the entry after the last selected
	 * one, or else the entry before the first. The neighbour is reselected if none of the selected
	 * objects survive the refresh.
	 */
	public SelectionInfo getSelectionInfoBeforeRefresh()
	{
		ObjectEntryCollection oec = getSelectedObjects();
		ListSelectionModel lsm = selections;
		int iMin = lsm.getMinSelectionIndex();
		int iMax = lsm.getMaxSelectionIndex();
		ObjectEntry extraOe = null;
		if (iMax >= 0 && (iMax + 1) < getCount()) {
			int moveTo = listModel.moveTo(iMax + 1);
			if (moveTo == iMax + 1) {
				ObjectEntry[] oeArray = listModel.getNext(1);
				if (oeArray.length > 0) {
					extraOe = oeArray[0];
				}
			}
		}

		if ((extraOe == null) && (iMin >= 0)) {
			int moveTo = listModel.moveTo(iMin - 1);
			if (moveTo == iMin - 1) {
				ObjectEntry[] oeArray = listModel.getNext(1);
				if (oeArray.length > 0) {
					extraOe = oeArray[0];
				}
			}
		}

		return new SelectionInfo(oec, extraOe);
	}

	/**
	 * Returns true when the selection was emptied on purpose or something was reselected. Returns
	 * false when neither the objects nor the neighbour were found.
	 */
	public boolean setSelectedObjectsAfterRefresh(SelectionInfo selInfo)
	{
		ObjectEntryCollection oec = selInfo.getSelectedObjects();
		if (oec == null || oec.hasNoElements()) {
			clearSelection();
			return true;
		}

		boolean bFoundSelected = false;
		boolean bFirst = true;
		int index = -1;
		ObjectEntryEnumeration oee = oec.elements();
		while (oee.hasMoreElements()) {
			ObjectEntry oe = oee.next();
			index = calcEntryIndex(oe);
			if (index != -1) {
				if (bFirst) {
					selections.setSelectionInterval(index, index);
					bFirst = false;
					bFoundSelected = true;
				}
				else {
					selections.addSelectionInterval(index, index);
				}
			}
		}

		ObjectEntry extraOe = selInfo.getExtraOe();
		if (!bFoundSelected && (extraOe != null)) {
			index = calcEntryIndex(extraOe);
			if (index != -1) {
				if (bFirst) {
					selections.setSelectionInterval(index, index);
					bFirst = false;
					bFoundSelected = true;
				}
			}
		}

		return bFoundSelected;
	}

	public void clearSelection()
	{
		selections.clearSelection();
	}

	public void selectAll()
	{
		int size = listModel.getCount();
		if (size != 0) {
			selections.setSelectionInterval(0, size - 1);
		}
	}

	public void ensureObjectIsVisible(ObjectEntry oe)
	{
		// Find the entry's index by its display name.
		int index = calcEntryIndex(oe);

		if (index != -1) {
			ensureIndexIsVisible(index);
		}

		return;
	}

	private int getSelectedIndex()
	{
		return selections.getLeadSelectionIndex();
	}

	public ObjectEntryCollection getSelectedObjects()
	{
		ObjectEntry[] oeArray = null;

		ListSelectionModel lsm = selections;
		int iMin = lsm.getMinSelectionIndex();
		int iMax = lsm.getMaxSelectionIndex();

		if ((iMin < 0) || (iMax < 0)) {
			return new DefaultObjectEntryCollection(new ObjectEntry[0]);
		}

		// The temporary array spans the whole min..max range, and unselected or unreachable
		// indices are dropped. Example: selection {2,5} uses 4 slots and returns 2 entries.
		ObjectEntry[] tmpArray = new ObjectEntry[(iMax - iMin) + 1];
		int iObjectCount = 0;

		for(int i = iMin; i <= iMax; i++) {
			if (lsm.isSelectedIndex(i)) {
				if (i != listModel.moveTo(i)) {
					continue;
				}
				ObjectEntry[] tmpOEArray = listModel.getNext(1);
				if (tmpOEArray.length != 0) {
					tmpArray[iObjectCount++] = tmpOEArray[0];
				}
			}
		}
		oeArray = new ObjectEntry[iObjectCount];
		System.arraycopy(tmpArray, 0, oeArray, 0, iObjectCount);

		return new DefaultObjectEntryCollection(oeArray);
	}

	public void setSelectedIndex(int index)
	{
		selections.setSelectionInterval(index, index);
	}

	/**
	 * whereTo is a position in thousandths, where 0 and 1000 map to the first and last entries.
	 * Example: 250 of 2000 entries moves to 500. The product must fit in an int.
	 */
	public void moveTo(int whereTo)
	{
		int index;

		if (whereTo == 0) {
			index = listModel.moveFirst();
		}
		else if (whereTo == 1000) {
			index = listModel.moveLast();
		}
		else {
			index = listModel.moveTo(iTotalCount * whereTo / 1000);
		}

		setSelectedIndex(index);
		ensureIndexIsVisible(index);

		return;
	}

	public void moveTo(String name)
	{
		int index = listModel.moveTo(name);

		setSelectedIndex(index);
		ensureIndexIsVisible(index);

		return;
	}

	public void entryMetricsChanged()
	{
		iCacheTopLeftIndex = -1;
		bRecalcMetrics = true;

		contentPanel.invalidate();
		contentPanel.repaint();

		return;
	}

	/**
	 * This paints immediately through the panel's own Graphics rather than queuing a repaint,
	 * clipped to the given rectangle.
	 */
	public void quickPaint(Rectangle rect)
	{
		Graphics g = contentPanel.getGraphics();
		if (g != null) {
			g.clipRect(rect.x, rect.y, rect.width, rect.height);
			paintContent(g);
			g.dispose();
		}

		return;
	}

	public void paintContent(Graphics g)
	{
		if (contentPanel.getContentUIHeight() == 0 ||
			 contentPanel.getContentUIWidth() == 0 ||
			 contentPanel.getCellRenderer() == null)
		{
			// Nothing can be painted yet.
			return;
		}

		Rectangle clipRect = g.getClipBounds();

		// Metrics come first because the cache size and block size depend on the column and row
		// counts.
		if (bRecalcMetrics) {
			// Must be done before attempting any paints.
			calcColumnMetrics();
			calcScrollBarMetrics();
			setModelBlockSize();
			bRecalcMetrics = false;
		}

		// If there's a different top left index now then there was the
		// last time then the cache needs updating.
		if (iCacheTopLeftIndex != iTopLeftIndex) {
			listModel.moveTo(iTopLeftIndex);
			ObjectEntry[] oeArray = listModel.getNext(iColumnsVisible * iEntriesPerColumn);
			arScreenCache = new CachedObjectEntry[oeArray.length];
			for(int i = 0; i < oeArray.length; i++) {
				if (oeArray[i] != null) {
					arScreenCache[i] = new CachedObjectEntry(oeArray[i]);
				}
			}
			iCacheTopLeftIndex = iTopLeftIndex;
		}

		int item = 0;
		Point tmpPoint = new Point();
		tmpPoint.x =  contentPanel.getContentUITopLeftX();
		tmpPoint.y =  contentPanel.getContentUITopLeftY();
		int entryIndex = iTopLeftIndex;
		int iWidth = contentPanel.getEntryWidth();
		int iHeight = contentPanel.getEntryHeight();
		// Cells are laid out column by column, going down each column before moving right, which
		// matches the model order.
		for(int j = 0; j < iColumnsVisible; j++) {
			for(int i = 0; i < iEntriesPerColumn; i++) {
				Rectangle cellRect = new Rectangle(tmpPoint.x, tmpPoint.y, iWidth, iHeight);
				if (arScreenCache.length <= item || arScreenCache[item] == null) {
					g.setColor(contentPanel.getBackground());
					g.fillRect(cellRect.x, cellRect.y, cellRect.width, cellRect.height);
				}
				else {
					// Only cells that meet the clip are completed, so entries outside the clip are
					// never completed.
					if (cellRect.intersects(clipRect)) {
						// Complete the cached entry before painting it.
						if (!arScreenCache[item].isComplete()) {
							arScreenCache[item].complete(contentPanel);
						}

						paintCell(g, entryIndex, cellRect, arScreenCache[item]);
					}
				}

				tmpPoint.y += iHeight;
				item++;
				entryIndex++;
			}

			tmpPoint.x += iWidth;
			tmpPoint.y =  contentPanel.getContentUITopLeftY();
		}

		// Fill in white space below entries with the background color.
		int iRemainder = iEntriesPerColumn * iHeight;
		if (iRemainder < contentPanel.getContentUIHeight()) {
			g.setColor(contentPanel.getBackground());
			g.fillRect(contentPanel.getContentUITopLeftX(), iRemainder + contentPanel.getContentUITopLeftY(),
						   contentPanel.getContentUIWidth(), contentPanel.getContentUIHeight() - iRemainder);
		}

		return;
	}

   protected void paintCell(Graphics g, int index, Rectangle rect, CachedObjectEntry coe)
	{
		// With the list focused, only the lead cell is drawn with focus, and only if it is
		// selected. Without focus, every selected cell is passed hasFocus as true.
		boolean bIsLead = false;
		boolean hasFocus = false;

		boolean bListHasFocus = contentPanel.doesListHaveFocus();

		if (bListHasFocus) {
			bIsLead = (index == selections.getLeadSelectionIndex());
			if (bIsLead) {
				hasFocus = selections.isSelectedIndex(selections.getLeadSelectionIndex());
			}
		}
		else {
			hasFocus = selections.isSelectedIndex(index);
		}

		// Optionally show the selection only while the list has focus.
		boolean showSelected = false;
		if (contentPanel.getDisplaySelectionOnlyIfFocus()) {
			showSelected = bListHasFocus && selections.isSelectedIndex(index);
		}
		else {
			showSelected = selections.isSelectedIndex(index);
		}

		String szEntryName = coe.getDisplayName();
		Icon icon = coe.getIcon();

		Component component = contentPanel.getCellRenderer().getVListCellRendererComponent(coe.getObjectEntry(),
																								  index,
																								  showSelected,
																								  hasFocus, 
																								  szEntryName,
																								  icon);

		rendererPane.paintComponent(g, component, null, rect.x, rect.y, rect.width, rect.height, true);

		return;
	}

	private void setModelBlockSize()
	{
		// The block size is three screens of entries. Example: 4 columns of 10 give 120.
		int iNewBlockSize = 3 * (iColumnsVisible * iEntriesPerColumn);
		listModel.setBlockSize(iNewBlockSize);
		return;
	}

	//////////////////////////////////////////////////////////////////////
	// Listener to events passed from a friendly VListContent that needs the
	// behaviors the IList provides.
	//////////////////////////////////////////////////////////////////////
	public void onUpArrow()
	{
		// With no selection, the lead is -1, so Up does nothing.
		int index = getSelectedIndex();
		if (index > 0) {
			setSelectedIndex(--index);
			ensureIndexIsVisible(index);
		}
		return;
	}

	public void onShiftUpArrow()
	{
		// Setting the lead lets the Swing model extend or shrink the range from the anchor. The
		// old and new lead cells are repainted because focus drawing follows the lead.
		int index = selections.getLeadSelectionIndex();
		if (index > 0) {
			selections.setLeadSelectionIndex(--index);
			ensureIndexIsVisible(index);
			// Repaint the previous and the new lead cells.
			ListEntryInfo eiPrev = calcObjectPosFromIndex(index + 1);
			if (eiPrev.getIndex() != -1) {
				quickPaint(eiPrev.getRectangle());
			}
			eiPrev = calcObjectPosFromIndex(index);
			if (eiPrev.getIndex() != -1) {
				quickPaint(eiPrev.getRectangle());
			}
		}

		return;
	}

	public void onDownArrow()
	{
		int index = getSelectedIndex();
		// With no selection, the lead is -1, so Down selects entry 0.
		if (index+1 < listModel.getCount()) {
			setSelectedIndex(++index);
			ensureIndexIsVisible(index);
		}
		return;
	}

	public void onShiftDownArrow()
	{
		int index = selections.getLeadSelectionIndex();
		if (index+1 < listModel.getCount()) {
			selections.setLeadSelectionIndex(++index);
			ensureIndexIsVisible(index);

			// Repaint the previous and the new lead cells.
			ListEntryInfo eiPrev = calcObjectPosFromIndex(index - 1);
			if (eiPrev.getIndex() != -1) {
				quickPaint(eiPrev.getRectangle());
			}
			eiPrev = calcObjectPosFromIndex(index);
			if (eiPrev.getIndex() != -1) {
				quickPaint(eiPrev.getRectangle());
			}
		}

		return;
	}

	public void onLeftArrow()
	{
		int index = getSelectedIndex();
		// Left and Right move by one column, which is iEntriesPerColumn entries.
		if (index - iEntriesPerColumn >= 0) {
			int newIndex = index - iEntriesPerColumn;
			setSelectedIndex(newIndex);
			ensureIndexIsVisible(newIndex);
		}
		return;
	}

	public void onRightArrow()
	{
		int index = getSelectedIndex();
		if (index + iEntriesPerColumn < listModel.getCount()) {
			int newIndex = index + iEntriesPerColumn;
			setSelectedIndex(newIndex);
			ensureIndexIsVisible(newIndex);
		}
		return;
	}

	/**
	 * The view moves in whole columns, so the top-left index keeps its column alignment. Example:
	 * 10 per column, top 30, 2 whole columns shows 30..49; index 55 moves the top to 40, and index
	 * 12 moves it to 10.
	 */
	public void ensureIndexIsVisible(int index)
	{
		// Metrics have not been calculated yet.
		if (iEntriesPerColumn == 0) {
			return;
		}

		if (index < 0 || index >= listModel.getCount()) {
			// Out of range.
			return;
		}

		int iLastEntry = iTopLeftIndex + (iEntriesPerColumn * iWholeColumnsVisible);

		// If the iLastEntry equals the iTopLeftIndex, it means that the
		// iWholeColumnsVisible is zero which means that the entire top
		// column is cut off -- force us to view the next column so
		// it is visible.
		if (iLastEntry == iTopLeftIndex) {
			iLastEntry += iEntriesPerColumn;
		}

		if ((index >= iTopLeftIndex) && (index < iLastEntry)) {
			// Current iTopLeftIndex will show the index.
			return;
		}

		int iNewTopLeftIndex = 0;
		
		if (index < iTopLeftIndex) {
			iNewTopLeftIndex = iTopLeftIndex;
			while (iNewTopLeftIndex > index) {
				iNewTopLeftIndex -= iEntriesPerColumn;
			}
		}
		else if (index >= iLastEntry) {
			iNewTopLeftIndex = iTopLeftIndex;
			while (iLastEntry <= index) {
				iNewTopLeftIndex += iEntriesPerColumn;
				iLastEntry += iEntriesPerColumn;
			}
		}
	
		iTopLeftIndex = iNewTopLeftIndex;
		calcScrollBarMetrics();

		contentPanel.invalidate();
		contentPanel.repaint();

		return;
	}

	//////////////////////////////////////////////////////////////////////
	// Data Metrics
	private void calcColumnMetrics()
	{
		// Every metric is zeroed first, so an unreported height leaves iEntriesPerColumn at 0.
		// Other methods read that as metrics not yet calculated.
		iEntriesPerColumn = 0;
		iWholeColumnsVisible = 0;
		iColumnsVisible = 0;
		iTotalColumns = 0;

		int iHeight = contentPanel.getContentUIHeight();
		if (iHeight == 0) {
			// We can't deal with anything since the height of the content
			// isn't reported yet.
			return;
		}

		// Example: height 100, entry height 18 gives 5 per column. Width 250, entry width 80 gives
		// 3 whole columns plus a partial one, so 4 visible. 23 entries need 5 columns, using
		// ceiling division.
		int iWidth = contentPanel.getContentUIWidth();

		// No matter what else happens, there must be *At least* one entry per column.
		iEntriesPerColumn = (iHeight / contentPanel.getEntryHeight());
		if (iEntriesPerColumn == 0) { iEntriesPerColumn = 1; }

		iColumnsVisible = iWidth / contentPanel.getEntryWidth();
		iWholeColumnsVisible = iColumnsVisible;

		if ((iColumnsVisible * contentPanel.getEntryWidth()) != iWidth) {
			// There is one extra column.
			iColumnsVisible++;
		}

		iTotalColumns = iTotalCount / iEntriesPerColumn;
		if ((iTotalColumns * iEntriesPerColumn) != iTotalCount) {
			iTotalColumns++;
		}

		return;
	}

	private void calcScrollBarMetrics()
	{
		// bIgnoreAdjustments stays set while the model is changed, so the events these setters
		// fire do not move the list. The value is reset to 0 first so the new extent is not
		// clamped against an old, larger thumb position.
		BoundedRangeModel brmScrollBarModel = theScrollBar.getModel();
		// Throws events to our listener when value is set.

		bIgnoreAdjustments = true;

		// The terminology around the scroll model is confusing.  Here's what's
		// going on:
		// value = thumb location
		// extent = thumb size (used for paging)
		// minimum and maximum refer to the entire list as a range of rows
		//   (or columns in our case.)
		brmScrollBarModel.setValue(0);
		brmScrollBarModel.setMinimum(0);
		brmScrollBarModel.setMaximum(iTotalColumns);
		brmScrollBarModel.setExtent(iWholeColumnsVisible != 0 ? iWholeColumnsVisible : 1);

		// Set the thumb position.
		int iTopColumn = iTopLeftIndex / iEntriesPerColumn;
		if (iTopColumn > iTotalColumns - iWholeColumnsVisible) {
			iTopColumn = iTotalColumns - iWholeColumnsVisible;
		}

		brmScrollBarModel.setValue(iTopColumn);

		// Reset the increments so that paging moves by whole visible columns.
		theScrollBar.setUnitIncrement(1);
		theScrollBar.setBlockIncrement(iWholeColumnsVisible);

		bIgnoreAdjustments = false;

		// Set the model again so the scroll bar picks up the new settings.
		theScrollBar.setModel(brmScrollBarModel);
		// The stored value must match the real thumb, because adjustmentValueChanged compares
		// against it to detect one-column steps.
		thisAdjustmentValue = theScrollBar.getValue();

		// Determine if we need to hook/unhook the scroll bar from
		// the VList.
		VList parent = (VList)contentPanel.getParent();
		boolean bNeedRepaint = false;

		// The scroll bar is shown only when the entries do not fit in the whole visible columns
		// and there is more than one column.
		if ( (iWholeColumnsVisible * iEntriesPerColumn < iTotalCount) &&
			  (iTotalColumns != 1) )
		{
			// Add scrollbar to VList
			bNeedRepaint = parent.addScrollBar(theScrollBar);
		}
		else {
			// Remove scrollbar from VList
			bNeedRepaint = parent.removeScrollBar(theScrollBar);
		}

		// Adding or removing the scroll bar changes the area available to
		// the list.
		if (bNeedRepaint) {
			// Need to redo all metrics first
			calcColumnMetrics();

			contentPanel.invalidate();
			contentPanel.repaint();
		}

		return;
	}

	//////////////////////////////////////////////////////////////////////
	// Data Input
	private ListEntryInfo calcObjectIndexFromPos(int xPixel, int yPixel)
	{
		// Init to a bogus structure first.
		ListEntryInfo info = new ListEntryInfo(-1, 0, 0, 0, 0);

		// A pixel on the left or top edge counts as outside, while the right and bottom edges
		// count as inside. The partial last column can be hit.
		if ((xPixel <= contentPanel.getContentUITopLeftX()) ||
			 (yPixel <= contentPanel.getContentUITopLeftY()) ||
			 (xPixel > contentPanel.getContentUITopLeftX() + contentPanel.getContentUIWidth()) ||
			 (yPixel > contentPanel.getContentUITopLeftY() + contentPanel.getContentUIHeight()))
		{
			return info;
		}

		int iWidth = contentPanel.getEntryWidth();
		int iHeight = contentPanel.getEntryHeight();

		int iXIndex = 0;
		int iYIndex = 0;
		int iVirtualListIndex = 0;

		int addTotal = iWidth + contentPanel.getContentUITopLeftX();
		// Example: x of 170, left edge 0, width 80 steps 80 and then 160, giving column 2.
		while (xPixel > addTotal) {
			addTotal += iWidth;
			iXIndex++;
		}

		addTotal = iHeight + contentPanel.getContentUITopLeftY();
		while (yPixel > addTotal) {
			addTotal += iHeight;
			iYIndex++;
		}

		int index = ((iXIndex * iEntriesPerColumn) + iYIndex);
		iVirtualListIndex = iTopLeftIndex + index;

		if (iYIndex >= iEntriesPerColumn ||
			 iXIndex >= iColumnsVisible  ||
			 iVirtualListIndex >= iTotalCount)
		{
			return info;
		}

		// The entry is somewhere within the virtual entry's rectangle.
		int absX = contentPanel.getContentUITopLeftX() + (iXIndex * iWidth);
		int absY = contentPanel.getContentUITopLeftY() + (iYIndex * iHeight);
		info = new ListEntryInfo(iVirtualListIndex, absX, absY, iWidth, iHeight);

		return info;
	}

	/**
	 * There is no upper bound check, so indices past the screen map to positions to the right of
	 * the content area.
	 */
	private ListEntryInfo calcObjectPosFromIndex(int index)
	{
		ListEntryInfo info = null;

		if (index < iTopLeftIndex || iEntriesPerColumn == 0) {
			info = new ListEntryInfo(-1, 0, 0, 0, 0);
			return info;
		}

		int differenceFromTop = index - iTopLeftIndex;
		int xIndex = differenceFromTop / iEntriesPerColumn;
		int yIndex = differenceFromTop - (xIndex * iEntriesPerColumn);

		int iWidth = contentPanel.getEntryWidth();
		int iHeight = contentPanel.getEntryHeight();
		int absX = contentPanel.getContentUITopLeftX() + (xIndex * iWidth);
		int absY = contentPanel.getContentUITopLeftY() + (yIndex * iHeight);

		info = new ListEntryInfo(index, absX, absY, iWidth, iHeight);

		return info;
	}

	private int calcColumnFromIndex(int index)
	{
		int iColumn = -1;

		if ((index < iTopLeftIndex) || (iEntriesPerColumn == 0)) {
			return iColumn;
		}

		int differenceFromTop = index - iTopLeftIndex;
		iColumn = (differenceFromTop) / iEntriesPerColumn;

		return iColumn;
	}

	/**
	 * Stops at the right edge, so x beyond it gives the last column and x left of the content
	 * gives 0.
	 */
	private int calcColumnIndexFromXPos(int xPos)
	{
		int iXIndex = 0;
		int addTotal = contentPanel.getEntryWidth() + contentPanel.getContentUITopLeftX();
		int bottomRightX = contentPanel.getContentUITopLeftX() + contentPanel.getContentUIWidth();

		while((xPos > addTotal) && (addTotal < bottomRightX)) {
			addTotal += contentPanel.getEntryWidth();
			iXIndex++;
		}

		return iXIndex;
	}

	private int calcRowIndexFromYPos(int yPos)
	{
		if (iEntriesPerColumn == 0) {
			return 0;
		}

		int iYIndex = 0;
		int addTotal = contentPanel.getEntryHeight() + contentPanel.getContentUITopLeftY();
		int bottomRightY = contentPanel.getContentUITopLeftY() + contentPanel.getContentUIHeight();
		int addAmt = contentPanel.getEntryHeight();

		// Only whole rows are counted, and the result is clamped to the last row.
		while((yPos > addTotal) && ((addTotal + addAmt) <= bottomRightY)) {
			addTotal += addAmt;
			iYIndex++;
		}

		if (iYIndex >= iEntriesPerColumn) {
			iYIndex = iEntriesPerColumn - 1;
		}

		return iYIndex;
	}

	private int calcTopEntryIndexForColumn(int iColumn)
	{
		return (iTopLeftIndex + (iColumn * iEntriesPerColumn));
	}

	private int calcBottomEntryIndexForColumn(int iColumn)
	{
		// Since both the top and bottom entries are separated by (n-1)
		// entires and the expression just computed the TOP entry, add on the
		// remainder.
		return (calcTopEntryIndexForColumn(iColumn) + iEntriesPerColumn - 1);
	}

	private int calcEntryIndexForColumnAndRow(int iColumn, int iRow)
	{
		// Clamp to the last entry of the model list.
		int iAdjustedEntryIndex =  iTopLeftIndex + (iColumn * iEntriesPerColumn) + iRow;
		// On an empty model, this clamp gives -1.
		if (iAdjustedEntryIndex >= listModel.getCount()) {
			iAdjustedEntryIndex = listModel.getCount() - 1;
		}
		return iAdjustedEntryIndex;
	}

	/**
	 * Entries are matched by display name, and the landing entry is compared case-insensitively to
	 * confirm moveTo did not stop on a different one. Entries sharing a display name resolve to
	 * whichever one moveTo finds.
	 */
	private int calcEntryIndex(ObjectEntry checkoe)
	{
		// Do a simple search for the display name separated entry.
		int iReturnIndex = -1;

		if (checkoe == null) { return iReturnIndex; }

		String szSearchName = contentPanel.getDisplayNameForObject(checkoe);
		int index = listModel.moveTo(szSearchName);

		if (index == -1) {
			return iReturnIndex;
		}

		ObjectEntry[] oeArray = listModel.getNext(1);
		if (oeArray.length != 0 && oeArray[0] != null) {
			// Trying to verify that the search moved to the correct object.
			String szFoundName = contentPanel.getDisplayNameForObject(oeArray[0]);

			if (szFoundName.equalsIgnoreCase(szSearchName)) {
				iReturnIndex = index;
			}
		}

		return iReturnIndex;
	}

  private void setInitialEntryHeight()
	{
		// Set the entry height from the first entries before the list itself
		// is painted.
		int iGuessAtItemsInList = 5;

		// Move forward to read the entries, then move back again.
		ObjectEntry[] oeArray = listModel.getNext(iGuessAtItemsInList);
		listModel.getPrev(oeArray.length);
		contentPanel.setEntryHeightFromEntries(oeArray);

		return;
	}

	//////////////////////////////////////////////////////////////////////
	// Window/event listeners
	public void onComponentResized(ComponentEvent event)
	{
		// Recalculate the internal variables for the new size.
		iTotalCount = listModel.getCount();
		calcColumnMetrics();
		setModelBlockSize();
		if (iEntriesPerColumn == 0) {
			return;
		}

		// Don't have partial sets of objects visible at any time.
		iTopLeftIndex = (iTopLeftIndex / iEntriesPerColumn) * iEntriesPerColumn;
		int iObjectsFromTop = iTotalCount - iTopLeftIndex;
		int iColumnsFromTop = iObjectsFromTop / iEntriesPerColumn;
		if ((iObjectsFromTop % iEntriesPerColumn) != 0) {
			iColumnsFromTop++;
		}

		// Move the top-left index back while there are fewer columns
		// from it to the end than whole columns visible.
		while ((iColumnsFromTop < iWholeColumnsVisible) &&
				 (iTopLeftIndex >= iEntriesPerColumn))
		{
			iTopLeftIndex -= iEntriesPerColumn;
			iColumnsFromTop++;
		}

		if (theScrollBar != null) {
			calcScrollBarMetrics();
		}

		iCacheTopLeftIndex = -1;
		contentPanel.invalidate();
		contentPanel.repaint();

		return;
	}

	public void onFocusGained(FocusEvent event)
	{
		repaintCellFocus();
	}

	public void onFocusLost(FocusEvent event)
	{
		repaintCellFocus();
	}

	// Repaint the visible selected cells when focus is gained or lost.
	protected void repaintCellFocus()
	{
		// Uses the index of what is painted, not the scroll target. -1 means nothing has been
		// painted yet.
		int iIndex = iCacheTopLeftIndex;
		if (iIndex == -1) {
			return;
		}

		// Iterate over all cached objects and repaint those which are selected.
		for(int i = 0; i < arScreenCache.length; i++) {
			if (selections.isSelectedIndex(iIndex)) {
				ListEntryInfo eiNext = calcObjectPosFromIndex(iIndex);
				if (eiNext.getIndex() != -1) {
					Rectangle rect = eiNext.getRectangle();
					if (rect != null) {
						contentPanel.repaint(rect.x, rect.y, rect.width, rect.height);
					}
				}
			}
			iIndex++;
		}

		return;
	}

	/**
	 * External listeners are detached before any selection change, so a press and the drag that
	 * follows reach them only once, on release. The internal SelectionListener stays attached and
	 * keeps repainting cells and recording the last event. This relies on every release following
	 * a press; a release without a press would register each external listener a second time.
	 */
	public void onMousePressed(MouseEvent event)
	{
		// All external listeners are removed during the mouse press; they are
		// re-added and notified on release.
		m_lastInternalListSelectionEvent = null;
		Enumeration enm2 = m_externalListSelectionListeners.elements();
		while (enm2.hasMoreElements()) {
			ListSelectionListener listener = (ListSelectionListener)enm2.nextElement();
			if (listener != null) {
				selections.removeListSelectionListener(listener);
			}
		}

		if (contentPanel.isCellWidthAdjustmentActive()) {
			return;
		}

		bMouseSelActive = false;
		iMouseSelLastX = iMouseSelAnchorX = iMouseSelCurrentX = event.getX();
		iMouseSelLastY = iMouseSelAnchorY = iMouseSelCurrentY = event.getY();

		iAnchorColTopIndex = calcTopEntryIndexForColumn(calcColumnIndexFromXPos(iMouseSelAnchorX));
		iAnchorColBottomIndex = calcBottomEntryIndexForColumn(calcColumnIndexFromXPos(iMouseSelAnchorX));
		iAnchorRowIndex = calcRowIndexFromYPos(iMouseSelAnchorY);
		iAnchorIndex = calcEntryIndexForColumnAndRow(calcColumnIndexFromXPos(iMouseSelAnchorX), iAnchorRowIndex);

		// -1 marks that no drag rectangle has been applied yet, so the first drag step clears the
		// selection and selects the whole region.
		iLastMouseSelStartIndex = iLastMouseSelEndIndex = iLastMouseSelStartRowIndex = iLastMouseSelEndRowIndex = -1;

		ListEntryInfo eiNext = calcObjectIndexFromPos(event.getX(), event.getY());
		int index = eiNext.getIndex();
		if (index == -1) { return; }

		// Perform the usual selection mechanics.
		int anchorIndex = selections.getAnchorSelectionIndex();

		// If the right-click is on an item that is currently selected then
		// leave the current selection alone.
		if ((event.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
			if (selections.isSelectedIndex(index)) {
				return;
			}
		}

		// Ctrl toggles one entry, Shift selects from the anchor to this entry, and a plain click
		// selects only this entry.
		if (event.isControlDown()) {
			if (selections.isSelectedIndex(index)) {
				selections.removeSelectionInterval(index, index);
			}
			else {
				selections.addSelectionInterval(index, index);
			}
		}
		else if (event.isShiftDown() && (anchorIndex != -1)) {
			selections.setSelectionInterval(anchorIndex, index);
		}
		else {
			selections.setSelectionInterval(index, index);
		}

		return;
	}

	public void onMouseReleased(MouseEvent event)
	{
		// Reengage the external listeners so that they get "after the fact"
		// notification.
		bMouseSelActive = false;
		// Each external listener gets only the last event recorded since the press, and gets it
		// before it is reattached. Earlier events from the drag are not delivered. If the
		// selection did not change, no event is delivered at all.
		Enumeration enm = m_externalListSelectionListeners.elements();
		while (enm.hasMoreElements()) {
			ListSelectionListener listener = (ListSelectionListener)enm.nextElement();
			if (listener != null) {
				if (m_lastInternalListSelectionEvent != null) {
					listener.valueChanged(m_lastInternalListSelectionEvent);
				}
				selections.addListSelectionListener(listener);
			}
		}

		return;
	}

	public void onMouseDragged(MouseEvent event)
	{
		if (contentPanel.isCellWidthAdjustmentActive()) {
			return;
		}

		// Start a drag selection once the mouse has moved far enough.
		if (bMouseSelActive == false) {
			// The drag only becomes a selection drag once the mouse moves more than half an entry
			// height on either axis. Example: with an entry height of 18, that is more than 9
			// pixels.
			int iXDiff = iMouseSelAnchorX - event.getX();
			int iYDiff = iMouseSelAnchorY - event.getY();
			if ( (Math.abs(iXDiff) > (contentPanel.getEntryHeight()/2)) ||
				  (Math.abs(iYDiff) > (contentPanel.getEntryHeight()/2)) )
			{
				bMouseSelActive = true;
			}
		}

		if (bMouseSelActive == true) {
			iMouseSelLastX = iMouseSelCurrentX;
			iMouseSelCurrentX = event.getX();
			iMouseSelLastY = iMouseSelCurrentY;
			iMouseSelCurrentY = event.getY();

			// If we go off the current screen to the right scroll over one
			// column until we get to the last column but if the length of the
			// cache does not represent the correct number of screen columns
			// (later down the list) then do not do it at all.
			if (iMouseSelCurrentX > (contentPanel.getContentUITopLeftX()+contentPanel.getContentUIWidth()))
			{
				// Scroll one column to the right if the list is long enough to
				// handle it.
				if ( (arScreenCache.length == (iEntriesPerColumn * iColumnsVisible)) &&
					  ((iTopLeftIndex + arScreenCache.length) < (listModel.getCount() - 1)) )
				{
					iTopLeftIndex += iEntriesPerColumn;
					// Width and height are given as right and bottom coordinates, so the rectangle
					// covers at least the whole content area.
					Rectangle totalPaint = new Rectangle(contentPanel.getContentUITopLeftX(),
																		  contentPanel.getContentUITopLeftY(), 
																		  contentPanel.getContentUITopLeftX() + contentPanel.getContentUIWidth(),
																		  contentPanel.getContentUITopLeftY() + contentPanel.getContentUIHeight());
					quickPaint(totalPaint);
					calcScrollBarMetrics();
				}
			}
			else if ((iTopLeftIndex != 0) &&
						(iMouseSelCurrentX < contentPanel.getContentUITopLeftX()))
			{
				iTopLeftIndex -= iEntriesPerColumn;
				// Make sure to repaint.
				Rectangle totalPaint = new Rectangle(contentPanel.getContentUITopLeftX(),
																contentPanel.getContentUITopLeftY(), 
																contentPanel.getContentUITopLeftX() + contentPanel.getContentUIWidth(),
																contentPanel.getContentUITopLeftY() + contentPanel.getContentUIHeight());
				quickPaint(totalPaint);
				calcScrollBarMetrics();
			}

			// Pick up any changes and use them immediately.
			int iDraggedColumnIndex = calcColumnIndexFromXPos(iMouseSelCurrentX);
			int iEntriesAffectedTopIndex = calcTopEntryIndexForColumn(iDraggedColumnIndex);
			int iEntriesAffectedBottomIndex = calcBottomEntryIndexForColumn(iDraggedColumnIndex);
			int iDraggedRowIndex = calcRowIndexFromYPos(iMouseSelCurrentY);
			int iEntriesAffectedTopRowIndex=0, iEntriesAffectedBottomRowIndex=0;

			// Clip the entries to be modified to the columns between the
			// anchor column and the current column.
			//
			// If we're still in the anchor column then entries to be selected
			// extend from the anchor row to the current row going in the
			// direction that we started going.
			if (iEntriesAffectedTopIndex == iAnchorColTopIndex) {
				iEntriesAffectedTopIndex = iAnchorColTopIndex;
				iEntriesAffectedBottomIndex = iAnchorColBottomIndex;
			}
			else {
				// We're to the left or the right of the anchor column.
				if (iEntriesAffectedTopIndex < iAnchorColTopIndex) {
					iEntriesAffectedTopIndex = iEntriesAffectedTopIndex;
					iEntriesAffectedBottomIndex = iAnchorColBottomIndex;
				}
				else {
					iEntriesAffectedTopIndex = iAnchorColTopIndex;
					iEntriesAffectedBottomIndex = iEntriesAffectedBottomIndex;
				}
			}

			iEntriesAffectedTopRowIndex = Math.min(iAnchorRowIndex, iDraggedRowIndex);
			iEntriesAffectedBottomRowIndex = Math.max(iAnchorRowIndex, iDraggedRowIndex);

			// *** Optimization ***
			// If the last selection area is the same as the new selection area
			// then do nothing
			if ((iLastMouseSelStartIndex == iEntriesAffectedTopIndex) &&
				 (iLastMouseSelEndIndex == iEntriesAffectedBottomIndex) &&
 				 (iLastMouseSelStartRowIndex == iEntriesAffectedTopRowIndex) &&
				 (iLastMouseSelEndRowIndex == iEntriesAffectedBottomRowIndex))
			{
				return;
			}

			// The adjusting flag makes SelectionListener skip the intermediate events. The false
			// at the end fires one combined event, which repaints the changed range once.
			selections.setValueIsAdjusting(true);
			int iRow=0, iCorrectedTop = 0, iCorrectedBottom =0;

			// If this is the first time onto the screen then select the whole
			// world within the region delineated by the mouse down/drag...
			if (iLastMouseSelStartIndex == -1) {
				clearSelection();
				// iRow walks the top index of each affected column, and each step selects the same
				// row band in that column. Example: 10 per column, columns topped at 20 and 30,
				// rows 2..4 select 22-24 and 32-34. The last column is included because its bottom
				// index is its top plus 9.
				for(iRow = iEntriesAffectedTopIndex; iRow < iEntriesAffectedBottomIndex; iRow += iEntriesPerColumn) {
					selections.addSelectionInterval(iRow + iEntriesAffectedTopRowIndex,
																iRow + iEntriesAffectedBottomRowIndex);
				}
			}
			else {
				// Do not dump out all the selections if we don't have to.

				// First, unselect any entry index ranges that need to be
				// unselected as the mouse pulls it away from the selection, in
				// a constrictive sense.
				// First find the last selected items and decide which items
				// within the "whole area" need to be unselected...
				for(iRow = iLastMouseSelStartIndex; iRow < iLastMouseSelEndIndex; iRow += iEntriesPerColumn) {
					if (iRow >= iEntriesAffectedTopIndex && iRow <= iEntriesAffectedBottomIndex) {
						// The row entry is within the area where we might care
						// if any entries need to be unselected if the area
						// shrinks.
						// Figure out the "blocks" that need to be unselected.
						// Do not bother trying to "unwind" the exact motion.
						if (iLastMouseSelStartRowIndex < iEntriesAffectedTopRowIndex) {
							iCorrectedTop = iRow + iLastMouseSelStartRowIndex;
							iCorrectedBottom = iRow + (iEntriesAffectedTopRowIndex - 1);
							selections.removeSelectionInterval(iCorrectedTop, iCorrectedBottom);
						}
						if (iLastMouseSelEndRowIndex > iEntriesAffectedBottomRowIndex) {
							iCorrectedTop = iRow + iLastMouseSelEndRowIndex;
							iCorrectedBottom = iRow + (iEntriesAffectedBottomRowIndex + 1);
							selections.removeSelectionInterval(iCorrectedTop, iCorrectedBottom);
						}
					}
					else {
						// The entire row is somehow outside the area where we may
						// care if anything has been unselected.
						iCorrectedTop = iRow + iLastMouseSelStartRowIndex;
						iCorrectedBottom = iRow + iLastMouseSelEndRowIndex;
						selections.removeSelectionInterval(iCorrectedTop, iCorrectedBottom);
					}
				}
			}

			// Now add newly "selected" items that may be under the new
			// selection area.
			for(iRow = iEntriesAffectedTopIndex; iRow < iEntriesAffectedBottomIndex; iRow += iEntriesPerColumn) {
				if (iRow < iLastMouseSelStartIndex ||
					 iRow > iLastMouseSelEndIndex)
				{
					// Totally outside selected area.  Just add this range.
					iCorrectedTop = iEntriesAffectedTopRowIndex + iRow;
					iCorrectedBottom = iRow + iEntriesAffectedBottomRowIndex;
					selections.addSelectionInterval(iCorrectedTop, iCorrectedBottom);
				}
				else {
					// We're in the same inclusive set as the last area of
					// selected entries but we may need to do some adds
					// which are derived from a the "entry outside" calculation.
					if (iEntriesAffectedTopRowIndex < iLastMouseSelStartRowIndex) {
						// Need to add the top set of objects.
						iCorrectedTop = iRow + iEntriesAffectedTopRowIndex;
						iCorrectedBottom = iRow + (iLastMouseSelStartRowIndex - 1);
						selections.addSelectionInterval(iCorrectedTop, iCorrectedBottom);
					}
					if (iEntriesAffectedBottomRowIndex > iLastMouseSelEndRowIndex) {
						// Need to add the bottom set of objects.
						iCorrectedTop = iRow + (iLastMouseSelEndRowIndex + 1);
						iCorrectedBottom = iRow + iEntriesAffectedBottomRowIndex;
						selections.addSelectionInterval(iCorrectedTop, iCorrectedBottom);
					}
				}
			}

			iLastMouseSelStartIndex = iEntriesAffectedTopIndex;
			iLastMouseSelEndIndex = iEntriesAffectedBottomIndex;
			iLastMouseSelStartRowIndex = iEntriesAffectedTopRowIndex;
			iLastMouseSelEndRowIndex = iEntriesAffectedBottomRowIndex;

			// We must force the anchor index down as the focused item.
			selections.removeSelectionInterval(iAnchorIndex, iAnchorIndex);
			selections.addSelectionInterval(iAnchorIndex, iAnchorIndex);

			selections.setValueIsAdjusting(false);
		}

		return;
	}

	public void onMouseMoved(MouseEvent e)
	{
	}

	/**
	 * A scroll bar adjustment has been moved.
	 */
	public void adjustmentValueChanged(AdjustmentEvent e)
	{
		// If it's ourselves setting the values on the scroll bar then ignore it.
		if (bIgnoreAdjustments || bMouseMovingScrollBar) { return; }

		// Nothing to do if the value hasn't changed.
		if (thisAdjustmentValue == e.getValue()) {
			return;
		}

		if (thisAdjustmentValue + 1 == e.getValue()) {
			// One column forward
			iTopLeftIndex += iEntriesPerColumn;

			listModel.moveTo(iTopLeftIndex);

			// If the visible entries would go past the end of the list then
			// refresh the count and the metrics.
			if ((iTopLeftIndex + iColumnsVisible * iEntriesPerColumn) > iTotalCount) {
				iTotalCount = listModel.getCount();
				calcColumnMetrics();
				calcScrollBarMetrics();
			}
		}
		else if (thisAdjustmentValue - 1 == e.getValue()) {
			// One column back
			iTopLeftIndex -= iEntriesPerColumn;
			if (iTopLeftIndex < 0) { iTopLeftIndex = 0; }
		}
		else {
			iTopLeftIndex = (e.getValue() * iEntriesPerColumn);
		}

		thisAdjustmentValue = e.getValue();

		contentPanel.invalidate();
		contentPanel.repaint();

		return;
	}

	//////////////////////////////////////////////////////////////////////
	// Member data
	private VListContentPanel contentPanel;
	private DefaultListSelectionModel selections = new DefaultListSelectionModel();
	private IListDataModel listModel;

	private CachedObjectEntry[] arScreenCache;
	/**
	 * -1 forces the cache to be rebuilt on the next paint.
	 */
	private int iCacheTopLeftIndex = -1;

	private int iTopLeftIndex;
	private int iTotalCount;
	private int iEntriesPerColumn;
	private int iColumnsVisible;
	private int iTotalColumns;
	private int iWholeColumnsVisible;
	private JScrollBar theScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
	private int thisAdjustmentValue;
	private boolean bRecalcMetrics = false;
	// Set while the scroll bar model is being updated internally.
	private boolean bIgnoreAdjustments = false;
	// Mouse clicked the scroll bar.
	private boolean bMouseMovingScrollBar = false;

	private CellRendererPane rendererPane = new CellRendererPane();
	// External listeners, detached from the selection model during mouse
	// selection.
	private Array m_externalListSelectionListeners =
		new Array();
	// This is used temporarily if and when the external listeners are
	// disabled.
	private ListSelectionEvent m_lastInternalListSelectionEvent;

	// State used to handle the press, drag and release mouse events.
	private boolean bMouseSelActive;
	private int iMouseSelLastX;
	private int iMouseSelLastY;
	private int iMouseSelCurrentX;
	private int iMouseSelCurrentY;
	private int iMouseSelAnchorX;
	private int iMouseSelAnchorY;

	private int iAnchorColTopIndex;
	private int iAnchorColBottomIndex;
	private int iAnchorRowIndex;
	private int iAnchorIndex;

	private int iLastMouseSelStartIndex;
	private int iLastMouseSelEndIndex;
	private int iLastMouseSelStartRowIndex;
	private int iLastMouseSelEndRowIndex;

	//////////////////////////////////////////////////////////////////////
	// Data classes
	public class SelectionListener implements ListSelectionListener, Serializable
	{
		/**
		 * The event is recorded even while the model is adjusting, so a release can forward the
		 * final state.
		 */
		public void valueChanged(ListSelectionEvent e)
		{
			// Remembered so it can be passed to the external listeners when
			// the mouse is released.
			m_lastInternalListSelectionEvent = e;

			if (iEntriesPerColumn == 0) { return; }

			if (e.getValueIsAdjusting() == true) { return; }

			int firstIndex = e.getFirstIndex();
			int lastIndex = e.getLastIndex();

			ListEntryInfo firstEntry = calcObjectPosFromIndex(firstIndex);
			Rectangle firstEntryRect = firstEntry.getRectangle();
			if (firstIndex == lastIndex && firstEntry.getIndex() != -1) {
				// Only a single visible cell changed.
				quickPaint(firstEntry.getRectangle());
				return;
			}

			ListEntryInfo lastEntry = calcObjectPosFromIndex(lastIndex);
			Rectangle lastEntryRect = lastEntry.getRectangle();

			int firstColumn = calcColumnFromIndex(firstIndex);
			int lastColumn = calcColumnFromIndex(lastIndex);
			int entryWidth = contentPanel.getEntryWidth();
			int entryHeight = contentPanel.getEntryHeight();

			// One column repaints a single span. Otherwise it repaints the first entry down to the
			// bottom, the full middle columns, and the last column from the top.
			if (firstColumn == lastColumn) {
				// They belong to the same set.  Make a rectangle that
				// encompasses the two positions and paint the rectangle.
				Rectangle rect = new Rectangle(firstEntryRect.x,
															  firstEntryRect.y,
															  firstEntryRect.width,
															  (lastEntryRect.y + entryHeight) - firstEntryRect.y);
				quickPaint(rect);
			}
			else {
				// From the first entry down to the bottom of its column.
				Rectangle rect = new Rectangle(firstEntryRect.x,
															  firstEntryRect.y,
															  firstEntryRect.width,
															  contentPanel.getContentUIHeight() - firstEntryRect.y);
				quickPaint(rect);

				// Paint columns in between.
				for(int i = firstColumn + 1; i < lastColumn; i++) {
					Rectangle columnRect =
						new Rectangle(contentPanel.getContentUITopLeftX() + (entryWidth * i),
										  contentPanel.getContentUITopLeftY(),
										  entryWidth,
										  contentPanel.getContentUIHeight());
					quickPaint(columnRect);
				}

				// The last one.
				rect = new Rectangle(lastEntryRect.x,
										   contentPanel.getContentUITopLeftY(),
										   lastEntryRect.width,
										   lastEntryRect.y + entryHeight);
				quickPaint(rect);
			}

			return;
		}
	}

	/**
	 * An index of -1 means the position or index maps to no visible entry.
	 */
	public class ListEntryInfo
	{
		public ListEntryInfo(int theIndex, int xLoc, int yLoc, int width, int height)
		{
			rect = new Rectangle(xLoc, yLoc, width, height);
			index = theIndex;
		}

		Rectangle getRectangle() { return rect; }
		int getIndex() { return index; }

		private Rectangle rect;
		private int index;
	};

};
