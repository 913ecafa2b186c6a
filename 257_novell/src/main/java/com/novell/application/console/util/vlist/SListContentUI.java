/*
 * Shows a list of object entries as columns that fill top to bottom, then left to right, with a
 * horizontal scroll bar that moves through the list a column at a time. The entries come from an
 * SListCachedDataModel, which has a cursor; between operations the cursor rests on the first entry
 * on screen, and oeScreenArray caches the entries from there in column-major order. Changes
 * usually set bRecalcMetrics and repaint, and paintContent then recomputes the column metrics,
 * model block size, screen cache and scroll bar in that order. Selection is held by object in a
 * DefaultSListSelectionModel, and changed cells are repainted at once. setComponent must come
 * before setModel, and setModel must come before any call that reads the data model.
 */
package com.novell.application.console.util.vlist;

import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;

import java.awt.Component;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;

import javax.swing.BoundedRangeModel;
import javax.swing.CellRendererPane;
import javax.swing.JScrollBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SListContentUI implements VListContentUI, AdjustmentListener {
  /**
   * Wires the scroll bar in two ways: adjustments drive the data model, and a mouse listener holds
   * those adjustments back while a mouse button is down on the bar. The selection listener
   * repaints on-screen cells whose selection changes.
   */
  public SListContentUI() {
    theScrollBar.addAdjustmentListener(this);
    theScrollBar.addMouseListener(new ScrollBarMouseListener(this));
    selections.addListSelectionListener(new SelectionListener());
  }

  /**
   * The parent is cast to VList, so the content panel must sit inside a VList; nothing happens
   * before setComponent.
   */
  public void cleanUp() {
    if (contentPanel != null) {
      boolean b = ((VList)contentPanel.getParent()).removeScrollBar(theScrollBar);
    }
  }

  public void setComponent(VListContentPanel panel) {
    contentPanel = panel;
  }

  /**
   * Reads the shell and global entries from contentPanel, so setComponent must come first. The
   * model is rewound to the start, and bRecalcMetrics defers layout and the screen cache to the
   * next paint.
   */
  public void setModel(ObjectEntryEnumeration list) {
    listModel = new SListCachedDataModel(list, contentPanel.getShell());
    ObjectEntry globls[] = contentPanel.getGlobalEntries();
    if (globls != null) {
      listModel.setGlobalEntries(globls);
    }
    m_iLastEntryPosition = listModel.getLastEntryPosition();
    // The returned value becomes the baseline that populateScreenCache compares with the model's
    // indicator when it decides whether to rebuild.
    lLastActivityIndicator = listModel.setActivityIndicatorDifferent();
    listModel.moveFirst();
    bRecalcMetrics = true;
    setInitialEntryHeight();
    contentPanel.invalidate();
    contentPanel.repaint();
  }

  /**
   * The list counts as empty only when there is no model, or when there is no entry at the cursor
   * and none just before it.
   */
  public boolean isModelEmpty() {
    if (listModel == null) {
      return true;
    }
    if (listModel.getCurrent() != null) {
      return false;
    } else {
      ObjectEntry[] peek;
      peek = listModel.getPrev(1);
      if (peek == null || peek.length == 0 || peek[0] == null) {
        return true;
      }
      // Steps forward again to undo the peek back, so the cursor ends where it began.
      listModel.getNext(1);
      return false;
    }
  }

  /**
   * Returns -1 when no model has been set, so callers can tell that case from an empty list.
   */
  public int getCount() {
    int iCount = -1;
    if (listModel != null) {
      iCount = listModel.getCount();
    }
    return iCount;
  }

  /**
   * Global entries change what the list holds, so the view goes back to the start and the old
   * selection is dropped.
   */
  public void setGlobalEntries(ObjectEntry globals[]) {
    listModel.setGlobalEntries(globals);
    listModel.moveFirst();
    clearSelection();
    bRecalcMetrics = true;
    contentPanel.invalidate();
    contentPanel.repaint();
  }

  /**
   * Yields null for points outside the grid of rows or beyond the last cached entry.
   */
  public ObjectEntry locationToObject(Point pos) {
    ListEntryInfo info = getObjectAtScreenPos(pos.x, pos.y);
    return info.getObjectEntry();
  }

  public void setSelectionMode(int mode) {
    selections.setSelectionMode(mode);
  }

  public int getSelectionMode() {
    return selections.getSelectionMode();
  }

  public void entryMetricsChanged() {
    lLastActivityIndicator = listModel.setActivityIndicatorDifferent();
    bRecalcMetrics = true;
    contentPanel.invalidate();
    contentPanel.repaint();
  }

  public synchronized void addListSelectionListener(ListSelectionListener listener) {
    selections.addListSelectionListener(listener);
  }

  public synchronized void removeListSelectionListener(ListSelectionListener listener) {
    selections.removeListSelectionListener(listener);
  }

  public ObjectEntry getSelectedObject() {
    return selections.getAnchorSelectionObject();
  }

  public ObjectEntryCollection getSelectedObjects() {
    return new DefaultObjectEntryCollection(selections.getSelectedObjects());
  }

  public void setSelectedObject(ObjectEntry obj) {
    selections.setSelectionInterval(obj);
  }

  /**
   * The first entry replaces the current selection and the rest are added to it. An empty
   * collection leaves the selection as it was.
   */
  public void setSelectedObjects(ObjectEntryCollection col) {
    ObjectEntryEnumeration enum1 = col.elements();
    boolean bFirst = true;
    while (enum1.hasMoreElements()) {
      ObjectEntry obj = enum1.next();
      if (bFirst) {
        selections.setSelectionInterval(obj);
        bFirst = false;
      } else {
        selections.addSelectionInterval(obj);
      }
    }
  }

  public void addSelectedObjects(ObjectEntryCollection col) {
    ObjectEntryEnumeration enum1 = col.elements();
    while (enum1.hasMoreElements()) {
      ObjectEntry obj = enum1.next();
      selections.addSelectionInterval(obj);
    }
  }

  /**
   * Captures only the selected objects. The after-refresh method reselects them and always returns
   * true.
   */
  public SelectionInfo getSelectionInfoBeforeRefresh() {
    return new SelectionInfo(getSelectedObjects(), null);
  }

  public boolean setSelectedObjectsAfterRefresh(SelectionInfo info) {
    setSelectedObjects(info.getSelectedObjects());
    return true;
  }

  public void ensureObjectIsVisible(ObjectEntry obj) {
    moveToObject(obj);
    contentPanel.invalidate();
    contentPanel.repaint();
  }

  public void clearSelection() {
    selections.clearSelection();
  }

  public void selectAll() {
  }

  /**
   * Moves the cursor and selects the entry there, but does not rebuild the screen cache or
   * repaint.
   */
  public void moveTo(int iPosition) {
    listModel.moveTo(iPosition);
    ObjectEntry obj = listModel.getCurrent(); // get to the proper position in the data model
    if (obj != null) {
      setSelectedObject(obj);
    }
  }

  /**
   * Selects the entry with the given title and, when the list does not fit on one screen, backs
   * the cursor up so the entry appears near the middle of the view. With 10 rows and 3 whole
   * columns the offset is 15: the entry sits at screen index 15, column 1, row 5. With 4 whole
   * columns it is 20 + 5 = 25, so column 2, row 5. With no whole column it is 5.
   */
  public void moveTo(String sEntryTitle) {
    int iEntryPos;

    contentPanel.setBusy(true);
    listModel.moveTo(sEntryTitle);
    ObjectEntry obj = listModel.getCurrent(); // get to the proper position in the data model
    if (obj != null) {
      setSelectedObject(obj);
      if (!bFirstEntryIsOnScreen || !bLastEntryIsOnScreen) {
        if (iWholeColumnsVisible == 0) { // less than 1 column wide so we want to center the entry on screen.
          iEntryPos = iEntriesPerColumn / 2;
        } else {
          iEntryPos = (iEntriesPerColumn * iWholeColumnsVisible) / 2;
          if (iWholeColumnsVisible % 2 == 0) {
            iEntryPos += iEntriesPerColumn / 2;
          }
        }
        if (iEntryPos != 0) {
          listModel.getPrev(iEntryPos);
        }
        populateScreenCache();       // get data saved starting at the current model position
        calcScrollBarMetrics(); // scroll bar operates directly on the data model so sync it to the current position
        contentPanel.invalidate();
        contentPanel.repaint();
        // Resyncs the last acted-on value with the bar, so the next user adjustment is read as a
        // step from the new position.
        thisAdjustmentValue = theScrollBar.getValue();
      }
    }
    contentPanel.setBusy(false);
  }

  /**
   * Paints at once, outside the normal repaint cycle, clipped to the given cell bounds. Does
   * nothing while the panel has no Graphics.
   */
  public void quickPaint(Rectangle bounds) {
    Graphics g;

    g = contentPanel.getGraphics();
    if (g != null) {
      g.clipRect(bounds.x, bounds.y, bounds.width, bounds.height);
      paintContent(g);
      g.dispose();
    }
  }

  /**
   * Cells are laid out column-major, so entry index = column * iEntriesPerColumn + row. Cached
   * cells outside the clip are skipped, and slots with no entry are filled with the background.
   */
  public void paintContent(Graphics g_) {
    Rectangle bounds = g_.getClipBounds();
    // The order matters: the block size and cache use the row and column counts, and the scroll
    // bar setup uses the first- and last-on-screen flags set by the cache.
    if (bRecalcMetrics) {
      calcColumnMetrics();                                                             // calculate the metrics
      setModelBlockSize();                                                             // tell the model about the size of the block it should receive
      populateScreenCache();                                                           // populate our cache
      calcScrollBarMetrics();                                                          // calculate scroll bar metrics
      bRecalcMetrics = false;                                                          // the metrics are up to date
    }
    int iEntry = 0;
    int iCurrentX = contentPanel.getContentUITopLeftX();
    int iCurrentY = contentPanel.getContentUITopLeftY();
    int iEntryWidth = contentPanel.getEntryWidth();
    int iEntryHeight = contentPanel.getEntryHeight();
    for (int iCurrentColumn = 0; iCurrentColumn < iColumnsVisible; iCurrentColumn++) {
      for (int iCurrentRow = 0; iCurrentRow < iEntriesPerColumn; iCurrentRow++) {
        Rectangle cellBounds = new Rectangle(iCurrentX, iCurrentY, iEntryWidth, iEntryHeight);
        if (oeScreenArray.length > iEntry && oeScreenArray[iEntry] != null) {
          if (cellBounds.intersects(bounds)) {
            paintCell(g_, cellBounds, oeScreenArray[iEntry]);
          }
        } else {
          g_.setColor(contentPanel.getBackground());
          g_.fillRect(cellBounds.x, cellBounds.y, cellBounds.width, cellBounds.height);
        }
        iCurrentY += iEntryHeight;
        iEntry++;
      }
      iCurrentX += iEntryWidth;
      iCurrentY = contentPanel.getContentUITopLeftY();
    }
    //paint the space below the last row of entries if necessary.
    int iAltEntryWidth = iEntryHeight * iEntriesPerColumn;
    if (iAltEntryWidth < contentPanel.getContentUIHeight()) {
      g_.setColor(contentPanel.getBackground());
      g_.fillRect(contentPanel.getContentUITopLeftX(), iAltEntryWidth+ contentPanel.getContentUITopLeftY(),
              contentPanel.getContentUIWidth(), contentPanel.getContentUIHeight() - iAltEntryWidth);
    }
  }

  /**
   * When the list has focus, only the lead selection is drawn with focus. Without focus, every
   * selected cell gets the focus flag. The selected state can be hidden while the list is
   * unfocused if the panel asks for that.
   */
  protected void paintCell(Graphics g_, Rectangle bounds, ObjectEntry oCurrentEntry) {
    boolean bIsSelected;
    boolean cellHasFocus;

    ObjectEntry focusObj = selections.getLeadSelectionObject();
    boolean bListHasFocus = contentPanel.doesListHaveFocus();
    if (bListHasFocus) {
      cellHasFocus=focusObj != null && focusObj.equals(oCurrentEntry);
    } else {
      cellHasFocus = selections.isSelectedObject(oCurrentEntry);
    }
    if (contentPanel.getDisplaySelectionOnlyIfFocus()) {
      bIsSelected = bListHasFocus && selections.isSelectedObject(oCurrentEntry);
    } else {
      bIsSelected = selections.isSelectedObject(oCurrentEntry);
    }
    Component     cell = contentPanel.getCellRenderer().getVListCellRendererComponent(oCurrentEntry, -1, bIsSelected, cellHasFocus, contentPanel.getDisplayNameForObject(oCurrentEntry), contentPanel.getDisplayIconForObject(oCurrentEntry));
    rendererPane.paintComponent(g_, cell, null, bounds.x, bounds.y, bounds.width, bounds.height, true);
  }

  /**
   * Sets bFirstEntryIsOnScreen and bLastEntryIsOnScreen, which decide whether the scroll bar is
   * needed and how moveTo(String) and the scroll bar place themselves. The cursor must be on the
   * first entry on screen when this runs, and it is left there.
   */
  private void populateScreenCache() {
    //this routine is called on a resize, a refill to update the information hackery necessary to make
    //the model look like it really contains the information which is displayed on the screen
    boolean bEntryIsPartial = false;

    if (listModel.sameActivityIndicator(lLastActivityIndicator)) {
      return;  // the model is unchanged since the last cache was created, we dont need to create a new one
    }
    bFirstEntryIsOnScreen = false;
    bLastEntryIsOnScreen = false;

    // With no whole row there is nothing to show, so both ends count as on screen and the cache is
    // empty.
    if (iEntriesPerColumn == 0) {
      bFirstEntryIsOnScreen = true;
      bLastEntryIsOnScreen = true;
      oeScreenArray = new ObjectEntry[0];
      return;
    }

    ObjectEntry[] peek;

    // A failed step back means the cursor is at the very start. On success the step is undone.
    peek = listModel.getPrev(1);
    if (peek == null || peek.length == 0 || peek[0] == null) {
      bFirstEntryIsOnScreen = true;
    } else {
      listModel.getNext(1);
    }
    // Fewer entries than the screen holds means the list ends on this screen. A full screen is
    // still treated as partial if nothing follows it.
    oeScreenArray = listModel.getNext(iColumnsVisible * iEntriesPerColumn);
    if (oeScreenArray.length != iColumnsVisible * iEntriesPerColumn) {
      bEntryIsPartial = true;
    }
    if (!bEntryIsPartial) {
      peek = listModel.getNext(1);
      if (peek == null || peek.length == 0 || peek[0] == null) {
        bEntryIsPartial = true;
      } else {
        listModel.getPrev(1);
      }
    }
    if (bEntryIsPartial) {
      int iOffset;

      // The end counts as visible only if the last cached entry falls within the whole columns, or
      // within the first column when no column is whole. With 10 rows and 3 whole columns, 25
      // entries end at index 24 < 30, which is visible. 35 entries end at index 34, in the partial
      // column, so the scroll bar is kept.
      iOffset = iWholeColumnsVisible * iEntriesPerColumn;
      if (iOffset == 0) {
        iOffset = iEntriesPerColumn;
      }
      if (oeScreenArray.length - 1 < iOffset) {
        bLastEntryIsOnScreen = true;
      }
    }
    listModel.moveLeft(oeScreenArray.length); // now that we've cached the full screen, put the model back at the top of the list/ first entry on screen
    lLastActivityIndicator = listModel.getActivityIndicator();
    return;
  }

  /**
   * Uses the anchor selection. An entry below the top of the screen selects the previous cached
   * entry. The entry at index 0 scrolls one column left. A selection that is off screen is found
   * again by display name, and the entry before it is brought into view.
   */
  public void onUpArrow() {

    ObjectEntry[] peek;
    ObjectEntry oCurrentEntry = getSelectedObject();
    if (oCurrentEntry != null) {
      ListEntryInfo info = calcScreenPositionForObject(oCurrentEntry);
      if (info.getScreenIndex() == -1 || info.getScreenIndex() < 1) {
        if (info.getScreenIndex() == 0) {
          // Peeks up to one column of entries before the first on-screen entry without moving the
          // cursor. The current entry is normally not among them, which gives -1 and selects the
          // last peeked entry, the one just before it.
          peek = listModel.peekAtLeftEntries(iEntriesPerColumn, 0);
          if (peek != null && peek.length != 0) {
            int iIndexForObject = getArrayIndexForObjectEntry(peek, oCurrentEntry);
            if (iIndexForObject != 0 || peek.length != 1) { // if it is the very last entry on the screen dont scroll
              listModel.moveLeft(iEntriesPerColumn);
              if (iIndexForObject == -1) {
                selections.setSelectionInterval(peek[peek.length - 1]);   // on wraparound go to the last entry on the screen
              } else {
                selections.setSelectionInterval(peek[iIndexForObject - 1]); // select the next lowest entry on display
              }
              bRecalcMetrics = true;
              contentPanel.invalidate();
              contentPanel.repaint();
              thisAdjustmentValue = listModel.getCurrentPosition();
            }
          }
        } else {
          moveToObject(selections.getLeadSelectionObject());
          peek = listModel.peekAtLeftEntries(1, 0);
          if (peek != null && peek.length != 0) {
            listModel.moveRight(1);
            selections.setSelectionInterval(peek[0]);
            ensureObjectIsVisible(peek[0]);
          }
        }
      } else {
        selections.setSelectionInterval(oeScreenArray[info.getScreenIndex() - 1]); // select the next lowest entry on display
      }
    }
  }

  /**
   * The next cached entry is selected. If it lies in the partial right column, and that column is
   * not also the first, the view first scrolls one column right so the entry is whole. With 10
   * rows and 3 whole columns, going from index 29 to 30 scrolls.
   */
  public void onDownArrow() {
    ObjectEntry oCurrentEntry;

    ObjectEntry[] peek;
    oCurrentEntry = getSelectedObject();
    if (oCurrentEntry != null) {
      ListEntryInfo info = calcScreenPositionForObject(oCurrentEntry);
      if (info.getScreenIndex() != -1) {
        if (oeScreenArray.length - 1 > info.getScreenIndex()) {
          ObjectEntry oCandidateEntry;
          oCandidateEntry = oeScreenArray[info.getScreenIndex() + 1];
          if (!isIndexWhollyVisible(info.getScreenIndex()+1) && !isIndexInLeftmostColumn(info.getScreenIndex() + 1)) { // in this case we will cause a vertical scroll
            listModel.moveRight(iEntriesPerColumn);
            bRecalcMetrics = true;
            contentPanel.invalidate();
            contentPanel.repaint();
            thisAdjustmentValue = listModel.getCurrentPosition();
          }
          selections.setSelectionInterval(oCandidateEntry);
        } else if (oeScreenArray.length - 1 == info.getScreenIndex()) { // wrapping case
          // From the last cached entry, peeks one column past the end of the screen cache. The
          // view scrolls a column and the first peeked entry, the one after the current entry, is
          // selected.
          peek = listModel.peekAtRightEntries(iEntriesPerColumn, oeScreenArray.length);

          if (peek != null && peek.length != 0) {
            int iIndexForObject;

            iIndexForObject = getArrayIndexForObjectEntry(peek, oCurrentEntry);
            if (iIndexForObject != 0 || peek.length != 1) { // if it is the very last entry on the screen dont scroll
              listModel.moveRight(iEntriesPerColumn);
              if (iIndexForObject == -1) {
                selections.setSelectionInterval(peek[0]);   // on wraparound go to the first entry on the screen
              } else {
                selections.setSelectionInterval(peek[iIndexForObject + 1]); // select the next greatest entry on display
              }
              bRecalcMetrics = true;
              contentPanel.invalidate();
              contentPanel.repaint();
              thisAdjustmentValue = listModel.getCurrentPosition();
            }
          }
        } else {
          moveToObject(selections.getLeadSelectionObject());
          peek = listModel.peekAtRightEntries(2, 0);
          if (peek != null && peek.length != 0) {
            if (peek.length == 2) {
              listModel.moveRight(1);
              selections.setSelectionInterval(peek[1]);
              ensureObjectIsVisible(peek[1]);
            } else if (peek.length == 1) { // down arrow from partial entry
              selections.setSelectionInterval(peek[0]);
              ensureObjectIsVisible(peek[0]);
            }
          }
        }
      }
    }
  }

  /**
   * Outside the first column, the entry in the same row one column left is selected. In the first
   * column the cursor steps back by as many entries as exist (up to a column), the cache is
   * rebuilt, and the same screen index is selected. Near the start, fewer than a column's worth
   * may be available, so the shift can be less than one column.
   */
  public void onLeftArrow() {
    ObjectEntry[] peek;

    ObjectEntry oCurrentEntry = getSelectedObject();
    if (oCurrentEntry != null) {
      ListEntryInfo info = calcScreenPositionForObject(oCurrentEntry);
      if (info.getScreenIndex() != -1) {
        if (!isIndexInLeftmostColumn(info.getScreenIndex())) {
          selections.setSelectionInterval(oeScreenArray[info.getScreenIndex() - iEntriesPerColumn]);
        } else {
          peek = listModel.peekAtLeftEntries(iEntriesPerColumn, 0);
          if (peek != null && peek.length != 0) { //there is actually data to the left of the current screen
            listModel.moveLeft(peek.length);      //model is not using screen array so we can change without destroying screen array
            populateScreenCache();
            selections.setSelectionInterval(oeScreenArray[info.getScreenIndex()]);
            bRecalcMetrics = true;
            contentPanel.invalidate();
            contentPanel.repaint();
            thisAdjustmentValue = listModel.getCurrentPosition();
          }
        }
      } else {
        // An off-screen selection is found again by display name and the cursor steps back up to a
        // column from it. The first peeked entry is selected and brought into view.
        moveToObject(selections.getLeadSelectionObject());
        peek = listModel.peekAtLeftEntries(iEntriesPerColumn, 0);
        if (peek != null && peek.length != 0) { //there is actually data to the left of the current screen
          listModel.moveLeft(peek.length);      //model is not using screen array so we can change without destroying screen array
          selections.setSelectionInterval(peek[0]);
          ensureObjectIsVisible(peek[0]);
        }
      }
    }
  }

  /**
   * Moves one column right in the same row. If the target lies in the partial column it is pulled
   * back a column at a time, and each step counts as one column the view must scroll. With 10 rows
   * and 3 whole columns, index 25 targets 35, which is partial, so it becomes 25 with one
   * movement. After scrolling 10 entries, screen index 25 holds the entry that was at 35.
   */
  public void onRightArrow() {
    ObjectEntry[] peek;

    ObjectEntry oCurrentEntry = getSelectedObject();
    if (oCurrentEntry != null) {
      ListEntryInfo info = calcScreenPositionForObject(oCurrentEntry);
      if (info.getScreenIndex() != -1) {
        int iScanIndex = info.getScreenIndex() + iEntriesPerColumn;
        int iColumnMovements = 0;

        while (!isIndexInLeftmostColumn(iScanIndex) && !isIndexWhollyVisible(iScanIndex)) {
          iScanIndex -= iEntriesPerColumn;
          iColumnMovements++;
        }
        if (iColumnMovements == 0) {
          // With no scroll needed, nothing happens past the last cached entry, so there is no wrap
          // at the end of the list.
          if (iScanIndex < oeScreenArray.length) { // simple case -- we still have to check the right edge
            selections.setSelectionInterval(oeScreenArray[iScanIndex]);
          }
        } else {
          // Peeks a full screen starting iColumnMovements columns ahead, so peek[iScanIndex] is
          // the entry that will sit at the target slot after the move.
          peek = listModel.peekAtRightEntries(iEntriesPerColumn * iColumnsVisible, iEntriesPerColumn * iColumnMovements);
          if (peek != null && iScanIndex < peek.length) { //there is actually data to the right and down of the current screen
            listModel.moveRight(iEntriesPerColumn * iColumnMovements);      //model is not using screen array so we can change without destroying screen array
            populateScreenCache();
            bRecalcMetrics = true;
            contentPanel.invalidate();
            contentPanel.repaint();
            thisAdjustmentValue = listModel.getCurrentPosition();
            selections.setSelectionInterval(peek[iScanIndex]);
          }
        }
      } else {
        // An off-screen selection is found again by display name. The cursor advances up to one
        // column plus one entry, and the last entry reached is selected and shown.
        moveToObject(selections.getLeadSelectionObject());
        peek = listModel.peekAtRightEntries(iEntriesPerColumn + 1, 0);
        if (peek != null && peek.length != 0) { //there is actually data to the right of the current screen
          listModel.moveRight(peek.length);      //model is not using screen array so we can change without destroying screen array
          selections.setSelectionInterval(peek[peek.length - 1]);
          ensureObjectIsVisible (peek[peek.length - 1]);
        }
      }
    }
  }

  public void onShiftUpArrow() {

  }

  public void onShiftDownArrow() {

  }

  /**
   * The row count is floor(height / entry height) and the whole-column count is floor(width /
   * entry width). A leftover width adds one partial column. For example, a width of 250 with
   * entries 80 wide gives 3 whole columns and 4 visible. Negative results are clamped to zero.
   */
  private void calcColumnMetrics() {
    int iWidth;

    iWidth = contentPanel.getEntryWidth();
    int iEntryHeight = contentPanel.getEntryHeight();
    iEntriesPerColumn = contentPanel.getContentUIHeight() / iEntryHeight;
    if (iEntriesPerColumn < 0) {
      iEntriesPerColumn = 0;
    }
    iColumnsVisible = contentPanel.getContentUIWidth() / iWidth;
    if (iColumnsVisible < 0) {
      iColumnsVisible = 0;
    }
    iWholeColumnsVisible = iColumnsVisible;
    if (iColumnsVisible * iWidth != contentPanel.getContentUIWidth()) {
      iColumnsVisible++; // partial column, so we get one extra
    }
  }

  /**
   * The scroll value is the cursor position. A position of 0 while not at the very start becomes
   * 1, so the thumb leaves the start. When the end is on screen and the last cached entry is whole
   * or in the first column, the value is pinned to the last position.
   */
  private void calcScrollBarMetrics() {
    int iCurrent = listModel.getCurrentPosition();
    if (iCurrent == 0) {
      if (!listModel.atFirst()) {
        iCurrent = 1;
      }
    } else if (bLastEntryIsOnScreen && oeScreenArray.length != 0) {
      ObjectEntry lastEntry = oeScreenArray[oeScreenArray.length - 1];
      if (isEntryWhollyVisible(lastEntry) || isEntryInLeftmostColumn(lastEntry)) {
        iCurrent = m_iLastEntryPosition;
      }
    }
    BoundedRangeModel model = theScrollBar.getModel();
    // The model is rewritten only on the first call or when the value differs. Adjustment events
    // fired during the rewrite are ignored, and the earlier ignore state is restored afterwards.
    if (m_bForceScrollBarSetup || model.getValue() != iCurrent) {
      m_bForceScrollBarSetup = false;
      boolean bWasIgnoringAdjustments = bIgnoreAdjustments;
      bIgnoreAdjustments = true;
      // Zeroing the value first keeps the range changes from clamping against an old value; the
      // real value is set last, within the new range. A page step is one screen of whole columns.
      model.setValue(0);
      model.setMinimum(0);
      model.setMaximum(m_iLastEntryPosition);
      model.setExtent(0);
      model.setValue(iCurrent);
      theScrollBar.setUnitIncrement(1);
      theScrollBar.setBlockIncrement((iWholeColumnsVisible > 0) ? iWholeColumnsVisible : 1);
      bIgnoreAdjustments = bWasIgnoringAdjustments;
      theScrollBar.setModel(model);
    }
    VList myList = (VList)contentPanel.getParent();
    // The bar is hidden only when both ends of the list are on screen. Adding or removing it
    // changes the content area, so the column metrics are recomputed.
    if (bFirstEntryIsOnScreen && bLastEntryIsOnScreen) {
      if (myList.removeScrollBar(theScrollBar)) {
        calcColumnMetrics(); // removing the scroll bar invalidates the current column metrics so we must recalc them.
        contentPanel.invalidate();
        contentPanel.repaint();
      }
    } else if (myList.addScrollBar(theScrollBar)) {
      calcColumnMetrics(); // adding the scroll bar invalidates the current column metrics so we must recalc them.
      contentPanel.invalidate();
      contentPanel.repaint();
    }
    return;
  }

  /**
   * Locates the entry by display name, not by identity.
   */
  private int moveToObject(ObjectEntry selection) {
    return listModel.moveTo (contentPanel.getDisplayNameForObject(selection));
  }

  /**
   * Rejects points left of, above or below the grid of rows. Columns and rows are found by
   * stepping whole cell sizes, and a coordinate exactly on a boundary belongs to the earlier cell.
   * With the left edge at 0 and entries 80 wide, x = 80 is column 0 and x = 81 is column 1.
   */
  private ListEntryInfo getObjectAtScreenPos(int x, int y) {
    int iColumn = 0;
    int iRow = 0;
    int iEntryWidth = contentPanel.getEntryWidth();
    int iEntryHeight = contentPanel.getEntryHeight();

    if (x < contentPanel.getContentUITopLeftX() ||
            y < contentPanel.getContentUITopLeftY() ||
            y > contentPanel.getContentUITopLeftY() + (iEntriesPerColumn * iEntryHeight)) {
      return new ListEntryInfo(null, 0, 0, 0, 0, -1);
    } else {
      int iColX = iEntryWidth + contentPanel.getContentUITopLeftX();
      while (x > iColX) {
        iColX += iEntryWidth;
        iColumn++;
      }
      int iRowY = iEntryHeight + contentPanel.getContentUITopLeftY();
      while (y > iRowY) {
        iRowY += iEntryHeight;
        iRow++;
      }
      // Column-major index. A point past the last cached entry, including one right of the filled
      // columns, gives the empty info with index -1.
      int iArrayIndex = (iColumn * iEntriesPerColumn) + iRow;
      if (iArrayIndex >= oeScreenArray.length) {
        return new ListEntryInfo(null, 0, 0, 0, 0, -1);
      }
      int iXPos = iColumn * iEntryWidth + contentPanel.getContentUITopLeftX();
      int iYPos = iRow * iEntryHeight + contentPanel.getContentUITopLeftY();
      return new ListEntryInfo(oeScreenArray[iArrayIndex], iXPos, iYPos, iEntryWidth, iEntryHeight, iArrayIndex);
    }
  }

  /**
   * Linear search with equals, so obj must not be null. Returns -1 when the entry is absent or the
   * array is null.
   */
  private int getArrayIndexForObjectEntry(ObjectEntry[] array, ObjectEntry obj) {
    if (array != null) {
      for (int i = 0; i < array.length; i++) {
        if (obj.equals(array[i])) {
          return i;
        }
      }
      return -1;
    } else {
      return -1;
    }
  }

  /**
   * Turns a cache index into a grid cell. With 10 rows, index 23 is column 2, row 3. An entry not
   * in the cache gives a null entry and index -1.
   */
  private ListEntryInfo calcScreenPositionForObject(ObjectEntry obj) {
    int iEntryWidth = contentPanel.getEntryWidth();
    int iEntryHeight = contentPanel.getEntryHeight();
    int iArrayIndex = getArrayIndexForObjectEntry(oeScreenArray, obj);
    if (iArrayIndex == -1) {
      return new ListEntryInfo(null, 0, 0, 0, 0, -1);
    }
    int iColumn = iArrayIndex / iEntriesPerColumn;
    int iRow = iArrayIndex - (iColumn * iEntriesPerColumn);
    int iXPos = iColumn * iEntryWidth + contentPanel.getContentUITopLeftX();
    int iYPos = iRow * iEntryHeight + contentPanel.getContentUITopLeftY();
    return new ListEntryInfo(obj, iXPos, iYPos, iEntryWidth, iEntryHeight, iArrayIndex);
  }

  private boolean isEntryInLeftmostColumn(ObjectEntry obj) {
    ListEntryInfo info = calcScreenPositionForObject(obj);
    if (info.getScreenIndex() != -1) {
      return isIndexInLeftmostColumn(info.getScreenIndex());
    }
    return false;
  }

  private boolean isEntryInRightmostColumn(ObjectEntry obj) {
    ListEntryInfo info = calcScreenPositionForObject(obj);
    if (info.getScreenIndex() != -1) {
      return isIndexInRightmostColumn(info.getScreenIndex());
    }
    return false;
  }

  private boolean isEntryInLeftmostColumn(ListEntryInfo info) {
    return isIndexInLeftmostColumn(info.getScreenIndex());
  }

  private boolean isEntryInRightmostColumn(ListEntryInfo info) {
    return isIndexInRightmostColumn(info.getScreenIndex());
  }

  /**
   * Indexes below the row count lie in the first column. This also holds for -1.
   */
  private boolean isIndexInLeftmostColumn(int index) {
    if (index >= iEntriesPerColumn) {
      return false;
    }
    return true;
  }

  private boolean isIndexInRightmostColumn(int index) {
    if (iColumnsVisible == 0) {
      return false;
    }
    if (index < (iColumnsVisible - 1) * iEntriesPerColumn) {
      return false;
    }
    return true;
  }

  private boolean isEntryWhollyVisible(ObjectEntry obj) {
    ListEntryInfo info = calcScreenPositionForObject(obj);
    if (info.getScreenIndex() != -1) {
      return isEntryWhollyVisible(info);
    }
    return false;
  }

  private boolean isEntryWhollyVisible(ListEntryInfo info) {
    return isIndexWhollyVisible(info.getScreenIndex());
  }

  /**
   * An index is wholly visible only inside the whole columns. With no whole column, nothing is.
   */
  private boolean isIndexWhollyVisible(int index) {
    if (index >= iEntriesPerColumn * iWholeColumnsVisible) {
      return false;
    }
    return true;
  }

  private void setModelBlockSize() {
    // For example, 10 rows and 4 visible columns ask for blocks of 42 entries.
    listModel.setBlockSize((iColumnsVisible * iEntriesPerColumn) + 2); // add a little padding to the end of the block so that we can see the last element
  } // on the screen even if it is not wholly visible

  private void setInitialEntryHeight() {
    // look at the first few entries to size the cells, then put the model back where it was
    ObjectEntry[] peek = listModel.getNext(5);
    // Steps back by the number actually returned, so a list with fewer than five entries still
    // ends where it began.
    listModel.getPrev(peek.length);
    contentPanel.setEntryHeightFromEntries(peek);
  }

  /**
   * Forces a cache rebuild for the new size. If the whole list now fits, the cursor goes back to
   * the first entry so the list starts at the top-left corner.
   */
  public void onComponentResized (ComponentEvent e) {
    contentPanel.setBusy(true);
    calcColumnMetrics();
    setModelBlockSize();
    lLastActivityIndicator = listModel.setActivityIndicatorDifferent();
    populateScreenCache();
    if (bFirstEntryIsOnScreen && bLastEntryIsOnScreen) {
      listModel.moveFirst();
    }
    calcScrollBarMetrics();
    thisAdjustmentValue = theScrollBar.getValue();
    contentPanel.invalidate();
    contentPanel.repaint();
    contentPanel.setBusy(false);
  }

  public void onFocusGained (FocusEvent e) {
    repaintCellFocus();
  }

  public void onFocusLost (FocusEvent e) {
    repaintCellFocus();
  }

  /**
   * Focus changes how selected cells are drawn in paintCell, so only selected cells in the cache
   * are repainted.
   */
  protected void repaintCellFocus() {
    //Repaint the selected cells on screen right away so the focus display is updated.
    if (oeScreenArray != null) {
      if (oeScreenArray.length != 0) {
        for (int i = 0; i < oeScreenArray.length; i++) {
          if (oeScreenArray[i] != null && selections.isSelectedObject(oeScreenArray[i])) {
            ListEntryInfo info = calcScreenPositionForObject(oeScreenArray[i]);
            if (info.getScreenIndex() != -1) {
              Rectangle bounds = info.getRectangle();
              if (bounds != null) {
                quickPaint(bounds);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Clicks are ignored during a cell width drag and off any entry. Ctrl toggles the clicked entry.
   * Shift adds the on-screen run between the anchor and the click to the existing selection. A
   * plain click replaces the selection.
   */
  public void onMousePressed (MouseEvent e) {
    if (contentPanel.isCellWidthAdjustmentActive()) {
      return;
    }
    ListEntryInfo info = getObjectAtScreenPos(e.getX(), e.getY());
    ObjectEntry objClicked = info.getObjectEntry();
    if (objClicked == null) {
      return;
    }
    ObjectEntry anchor = selections.getAnchorSelectionObject();
    // META_MASK is the right-button bit in AWT mouse events, so right-clicking an entry that is
    // already selected leaves the selection alone.
    if ((e.getModifiers() & Event.META_MASK) == 0 || !selections.isSelectedObject(objClicked)) {
      if (e.isControlDown()) {
        if (selections.isSelectedObject(objClicked)) {
          selections.removeSelectionInterval(objClicked);
        } else {
          selections.addSelectionInterval(objClicked);
        }
      } else if (e.isShiftDown() && anchor != null) {
        ListEntryInfo firstInfo = calcScreenPositionForObject(anchor);
        ListEntryInfo secondInfo = info;
        int iFirst = firstInfo.getScreenIndex();
        int iLast = secondInfo.getScreenIndex();
        // The range is built only when both ends are in the screen cache. With the anchor at index
        // 7 and a click at 3, indexes 3 through 7 are added, 5 entries. If the anchor is off
        // screen, a shift-click does nothing.
        if (iFirst != -1 && iLast != -1) {
          int iSwap;
          if (iFirst > iLast) {
            iSwap = iFirst;
            iFirst = iLast;
            iLast = iSwap;
          }
          ObjectEntry[] addme = new ObjectEntry[iLast - iFirst + 1];
          for (int i = 0; i < iLast - iFirst + 1; i++) {
            addme[i] = oeScreenArray[iFirst + i];
          }
          selections.addSelectionInterval(addme);
        }
      } else {
        selections.setSelectionInterval(objClicked);
      }
    }
  }

  public void onMouseReleased (MouseEvent e) {

  }

  public void onMouseDragged (MouseEvent e) {

  }

  public void onMouseMoved (MouseEvent e) {

  }

  /**
   * Forces the first calcScrollBarMetrics to set up the bar's range even if the value already
   * matches.
   */
  boolean        m_bForceScrollBarSetup = true;
  JScrollBar     theScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
  /**
   * Last scroll value acted on. A new value is read as a step relative to it.
   */
  int            thisAdjustmentValue;    //saves us from some redraws
  int            iEntriesPerColumn;
  /**
   * Includes the partial right column. iWholeColumnsVisible counts only full columns.
   */
  int            iColumnsVisible;
  int            iWholeColumnsVisible;
  boolean        bRecalcMetrics = false;
  boolean        bIgnoreAdjustments = false;
  /**
   * Set while a mouse button is down on the scroll bar, so a drag is applied once, on release.
   */
  boolean        bMouseMovingScrollBar = false;
  /**
   * Maximum of the scroll bar range, taken from the model in setModel.
   */
  int            m_iLastEntryPosition = 1;
  /**
   * Entries from the first on-screen entry onward, column-major, at most one screen's worth.
   */
  ObjectEntry[]  oeScreenArray;
  CellRendererPane rendererPane = new CellRendererPane();
  boolean        bFirstEntryIsOnScreen = false;
  boolean        bLastEntryIsOnScreen = false;
  long           lLastActivityIndicator = -1;
  private VListContentPanel contentPanel;
  private SListCachedDataModel listModel;
  private DefaultSListSelectionModel selections = new DefaultSListSelectionModel();

  /**
   * Unit steps move one column, page steps move a screen of whole columns, the maximum jumps to
   * the end, and any other value moves the cursor to that position. The end is checked first, so a
   * step that reaches the maximum also aligns to the end.
   */
  public void adjustmentValueChanged(AdjustmentEvent e) {
    if (!bIgnoreAdjustments && !bMouseMovingScrollBar) { // Here we receive adjustment by mouse, button press or move
      if (thisAdjustmentValue == e.getValue()) { // the index did not change
        return;
      }
      contentPanel.setBusy(true);
      if (e.getValue() == m_iLastEntryPosition) {
        // Backs up from the last entry so the last screen of whole columns ends on it. With 10
        // rows and 3 whole columns the cursor moves left 29.
        listModel.moveLast();
        int iOffset = 0;
        if (iEntriesPerColumn > 0 && iWholeColumnsVisible > 0) {
          iOffset = iEntriesPerColumn * iWholeColumnsVisible - 1;
        } else if (iEntriesPerColumn > 0) {
          iOffset = iEntriesPerColumn - 1;
        }
        listModel.moveLeft(iOffset);
      } else if (thisAdjustmentValue + 1 == e.getValue()) {
        listModel.moveRight(iEntriesPerColumn);
      } else if (thisAdjustmentValue - 1 == e.getValue()) {
        listModel.moveLeft(iEntriesPerColumn);
      } else if (thisAdjustmentValue + iWholeColumnsVisible == e.getValue()) {
        listModel.moveRight(iEntriesPerColumn * iWholeColumnsVisible);
      } else if (thisAdjustmentValue - iWholeColumnsVisible == e.getValue()) {
        listModel.moveLeft(iEntriesPerColumn * iWholeColumnsVisible);
      } else {
        listModel.moveTo(e.getValue());
      }
      populateScreenCache(); // recreate the cache of safe screen entries
      calcScrollBarMetrics();
      thisAdjustmentValue = theScrollBar.getValue();
      contentPanel.invalidate();
      contentPanel.repaint();
      contentPanel.setBusy(false);
    }
  }

  /**
   * Repaints, at once, only the changed entries that are in the screen cache. Other event types
   * are ignored.
   */
  public class SelectionListener implements ListSelectionListener, Serializable {

    public void valueChanged(ListSelectionEvent e) {
      if (e instanceof SListSelectionEvent) {
        //repaint the cells of the changed objects that are on screen.
        ObjectEntry[] changedObjects;

        changedObjects = ((SListSelectionEvent)e).getChangedObjects();
        for (int i = 0; i < changedObjects.length; i++) {
          ListEntryInfo info = calcScreenPositionForObject(changedObjects[i]);
          if (info.getObjectEntry() != null) {
            Rectangle bounds;

            bounds = info.getRectangle();
            quickPaint(bounds);
          }
        }
      }
    }
  }

  /**
   * Index -1, with a null entry and an empty rectangle, marks an entry or point that is not on
   * screen.
   */
  public class ListEntryInfo {
    public ListEntryInfo(ObjectEntry obj, int iX, int iY, int iWidth, int iHeight, int iScreenIndex) {
      rect = new Rectangle(iX, iY, iWidth, iHeight);
      this.obj = obj;
      this.iScreenIndex = iScreenIndex;
    }
    Rectangle getRectangle() {
      return rect;
    }
    ObjectEntry getObjectEntry() {
      return obj;
    }
    int getScreenIndex() {
      return iScreenIndex;
    }
    public Rectangle rect;
    public ObjectEntry obj;
    public int iScreenIndex;
  }

  /**
   * Holds adjustments back while the bar is pressed. On release it replays the bar's final value
   * as a TRACK event, so the cursor moves once to where the thumb ended.
   */
  public static class ScrollBarMouseListener extends MouseAdapter {

    public ScrollBarMouseListener(SListContentUI theUI) {
      this.theUI = theUI;
    }

    public void mousePressed(MouseEvent e) {
      theUI.bMouseMovingScrollBar = true;
    }

    public void mouseReleased(MouseEvent e) {
      theUI.bMouseMovingScrollBar = false;
      AdjustmentEvent adjEvent = new AdjustmentEvent (theUI.theScrollBar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, theUI.theScrollBar.getValue());
      theUI.adjustmentValueChanged(adjEvent);
    }

    private SListContentUI theUI;
  }
}
