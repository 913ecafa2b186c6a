package com.novell.application.console.util.vlist;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.event.ListSelectionListener;

/**
 * <p>
 * Interface for list content user interfaces.
 * </p>
 *   
 */

public interface VListContentUI {
        
    /**
    * Clean-up and free any reference to the list object.
    */
    public void cleanUp ();

    /**
    * Set the list that this belongs to.
    * @param com The list component that this belongs to.
    */
    public void  setComponent (VListContentPanel com);

    /**
     * Set the elements to be displayed in VList. The elements are
     * specified by way of an ObjectEntryEnumeration passed in as an argument. 
     * 
     * @param oeEnum The elements to be displayed
     */      
    public void setModel(ObjectEntryEnumeration oeEnum);


     /**
      * Check if there are entries in model
      * return true if there are no entries in the model
      */
     public boolean isModelEmpty();


     /**
      * Return the number of entries currently held in the model used
      * for the UI at hand.
      */ 
     public int getCount();


     /**
      * @param pt The point coordinates.
      * 
      * @return The ObjectEntry element the pt refers to.
      */
     public ObjectEntry locationToObject(Point pt);


     /**
      * Add a ListSelectionListener to the list.
      */
     public void addListSelectionListener(ListSelectionListener l);


     /**
      * Remove a ListSelectionListener from the list.
      */
     public void removeListSelectionListener(ListSelectionListener l);


     /**
      * Gets the currently selected object.
      * 
      * @return The selected ObjectEntry element, or null.
      */
     public ObjectEntry getSelectedObject();


     /**
      * Clients can use this method to query the current selection.
      */
     public ObjectEntryCollection getSelectedObjects();


     /**
      * Clients can use this method to set a new selection with an ObjectEntryCollection.
      * 
      * @param coll The elements to be selected.
      * @see #getSelectedObjects
      * @see #setSelectedObjectsAfterRefresh
      */
     public void setSelectedObjects(ObjectEntryCollection coll);


     /**
      * This API is the same as setSelectedObjects
      * except it regards the operation as an "add to current selection" operation, rather
      * than a replace current selection operation.
      */
     public void addSelectedObjects(ObjectEntryCollection coll);


     /**
      * Get the SelectionInfo maintained internally before a refresh operation.
      */
     public SelectionInfo getSelectionInfoBeforeRefresh();


     /**
      * Restore the selection after a refresh operation.
      * 
      * @param info The Selection Information to be used for this operation
      * @see #getSelectionInfoBeforeRefresh
      */
     public boolean setSelectedObjectsAfterRefresh(SelectionInfo info);     


     /**
      * VList's listGetItems relies on selectAll followed by getSelectedObjects to read every
      * entry, so selectAll must select all of them.
      */
     public void clearSelection();
     public void selectAll();


     /**
      * Implementations are expected to bring the entry into view without changing the selection.
      */
     public void ensureObjectIsVisible(ObjectEntry oe);


     /**
      * Sets the selection mode for the list. 
      * The mode must be one of SINGLE_SELECTION,
      * SINGLE_INTERVAL_SELECTION, or MULTIPLE_INTERVAL_SELECTION, as defined by
      * ListSelectionModel
      */
     public void setSelectionMode(int nMode);


     /**
      * Moving changes the current selection.
      */
     public void moveTo(int nIndex);
     /**
      * VList's automation calls this and then compares the display name of getSelectedObject with
      * the argument. A match must therefore be left as the selected object.
      */
     public void moveTo(String member);


     /**
      * Replaces the entries with this array.
      */
     public void setGlobalEntries(ObjectEntry[] entries);

     /**
      * @see VList#setSelectionMode
      */
     public int getSelectionMode();


     /**
      * paint the content (the objects) on the given Graphics context.
      */
     public void paintContent(Graphics g);


     /**
      * Called when the entry metrics have changed.
      */
     public void entryMetricsChanged();


     /**
      * Handler for Up-Arrow keyboard event.
      */
     public void onUpArrow();

     /**
      * Handler for Down-Arrow keyboard event.
      */
     public void onDownArrow();

     /**
      * Handler for Left-Arrow keyboard event.
      */
     public void onLeftArrow();

     /**
      * Handler for Right-Arrow keyboard event.
      */
     public void onRightArrow();

     /**
      * Handler for Shift Up-Arrow keyboard event.
      */
     public void onShiftUpArrow();


     /**
      * Handler for Shift Down-Arrow keyboard event.
      */
     public void onShiftDownArrow();
            
     /**
      * These handlers are called by the content panel rather than registered directly as AWT
      * listeners.
      */
     public void onComponentResized(ComponentEvent e);
 
     /**
      * VList.manualGiveFocus passes a null event to the panel's focus handler, so implementations
      * reached that way must accept null.
      */
     public void onFocusGained(FocusEvent e);
     
     public void onFocusLost(FocusEvent e);
        
     /**
      * Mouse coordinates are in content panel space.
      */
     public void onMousePressed(MouseEvent e);
     public void onMouseReleased(MouseEvent e);
     public void onMouseDragged(MouseEvent e);
     public void onMouseMoved(MouseEvent e);   
     
}
