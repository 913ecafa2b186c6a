/*
 * Keeps the set of selected ObjectEntry items for a virtual list, together with an anchor and a
 * lead entry, and tells registered ListSelectionListeners about each change. Selection is tracked
 * by entry equality rather than by row index. Each mutator first updates m_selectedEntries, the
 * anchor and the lead, and then broadcasts one SListSelectionEvent naming the entries whose state
 * may have changed. Only single and multiple interval behaviour exist, and in single mode the add
 * path falls back to replacing the selection.
 */
package com.novell.application.console.util.vlist;

import com.novell.application.console.snapin.ObjectEntry;
import com.objectspace.jgl.Array;

import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DefaultSListSelectionModel {
	/**
	 * Selected entries in the order they were added; each mutator skips entries already present by
	 * equals, so it holds no duplicates.
	 */
	Array m_selectedEntries = new Array();
	ObjectEntry m_anchor;
	ObjectEntry m_lead;	
	EventListenerList m_listenerList = new EventListenerList();
	int m_selectionMode = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
        /**
         * The ListSelectionListener Class is loaded on first use and then reused as the key for
         * adding, removing and dispatching; dispatch compares it by identity, so all three paths
         * must use this one cached value.
         */
        static Class listSelectionListenerClass;

	public void setSelectionMode(int selectionMode) {
        	// Any other mode value is ignored and the current mode is kept.
        	if ((selectionMode == ListSelectionModel.MULTIPLE_INTERVAL_SELECTION) ||
            	(selectionMode == ListSelectionModel.SINGLE_INTERVAL_SELECTION) ||
            	(selectionMode == ListSelectionModel.SINGLE_SELECTION)) {
            	if (selectionMode == ListSelectionModel.SINGLE_INTERVAL_SELECTION) {
                	// single interval selection is handled as multiple interval selection
                	selectionMode = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
            	}
            	m_selectionMode = selectionMode;
        	}		
    	}

    	public int getSelectionMode() {
        	return m_selectionMode;
    	}

    	void setSelectionInterval(ObjectEntry objEntry) {

		ObjectEntry[] Entries = new ObjectEntry[1];
		Entries[0] = objEntry;

		setSelectionInterval(Entries);
    	}

    	/**
     	* Replaces the current selection with the given objects.
     	* The first object becomes the new "anchor" and the last object the new "lead".
     	* In single selection mode only the first object is used.
     	*/
    	void setSelectionInterval(ObjectEntry[] objEntries) {

		// An empty array clears the selection, which still fires an event listing the formerly
		// selected entries.
		if (objEntries.length == 0) {
            		clearSelection();
            		return;
        	}
		
		if (m_selectionMode == ListSelectionModel.SINGLE_SELECTION) {
			if (objEntries.length > 1) {
				ObjectEntry[] newEntries = new ObjectEntry[1];
				newEntries[0] = objEntries[0];
				objEntries = newEntries;
			}
		}

        	// The event array holds the new entries followed by the old selection, so the event
        	// covers both; old [A, B] and new [C] gives [C, A, B], and an entry in both lists
        	// appears twice.
        	ObjectEntry[] refEntries = new ObjectEntry[objEntries.length + m_selectedEntries.size()];
		
		for (int i = 0; i < objEntries.length; i++) {
			refEntries[i] = objEntries[i];
		}

		for (int i = 0; i < m_selectedEntries.size(); i++) {
			refEntries[i + objEntries.length] = (ObjectEntry)m_selectedEntries.at(i);
		}

		// The selection is replaced before the loop, so the isSelectedObject check below only
		// drops duplicates within objEntries itself.
		m_selectedEntries = new Array();
		m_anchor = objEntries[0];
        	m_lead = objEntries[objEntries.length - 1];

		for (int i = 0; i < objEntries.length; i++) {
			if (!isSelectedObject(objEntries[i])) {
				m_selectedEntries.add(objEntries[i]);
			}
		}
		
		SListSelectionEvent listSelectionEvent = new SListSelectionEvent(this, refEntries, true);
		broadcastListSelectionEvent(listSelectionEvent);

    	}

    	void addSelectionInterval(ObjectEntry objEntry) {

		ObjectEntry[] Entries = new ObjectEntry[1];
		Entries[0] = objEntry;

		addSelectionInterval(Entries);
    	}

    	/**
    	 * In multiple mode the given entries are appended to the current selection, and the first
    	 * and last of them become the new anchor and lead.
    	 */
    	void addSelectionInterval(ObjectEntry[] objEntries) {

		if (objEntries.length == 0) {
			return;
		}
		
		// Single mode holds at most one entry, so adding becomes replacing the selection with the
		// first given entry.
		if (m_selectionMode == ListSelectionModel.SINGLE_SELECTION) {
			setSelectionInterval(objEntries[0]);
			return;
		}

		ObjectEntry tmpAnchor = m_anchor;
        	ObjectEntry tmpLead = m_lead;

        	m_anchor = objEntries[0];
        	m_lead = objEntries[objEntries.length - 1];

		for (int i = 0; i < objEntries.length; i++) {
			if (!isSelectedObject(objEntries[i])) {
				m_selectedEntries.add(objEntries[i]);
			}
		}

		// The event names the added entries plus the previous anchor and lead when they exist;
		// three entries with both old values set give five slots.
		int count = objEntries.length;
		if (tmpAnchor != null) count++;
		if (tmpLead != null) count++;

		ObjectEntry[] refObjEntries = new ObjectEntry[count];
		
		for (int i = 0; i < objEntries.length; i++) {
			refObjEntries[i] = objEntries[i];
		}
	
		int index = objEntries.length;	

		if (tmpAnchor != null) {
			refObjEntries[index++] = tmpAnchor;
		}

		if (tmpLead != null) {
			refObjEntries[index] = tmpLead;
		}
		
		SListSelectionEvent listSelectionEvent = new SListSelectionEvent(this, refObjEntries, true);
		broadcastListSelectionEvent(listSelectionEvent);

    	}

    	void removeSelectionInterval(ObjectEntry objEntry) {

		ObjectEntry[] Entries = new ObjectEntry[1];
		Entries[0] = objEntry;

		removeSelectionInterval(Entries);
    	}

    	/**
    	 * Nothing happens, and no event fires, when either the input or the selection is empty.
    	 */
    	void removeSelectionInterval(ObjectEntry[] objEntries) {

		if (objEntries.length == 0) return;
		if (m_selectedEntries.size() == 0) return;
	
        	boolean couldOrphanAnchor = false;
        	boolean couldOrphanLead = false;

       		ObjectEntry tmpAnchor = m_anchor;
        	ObjectEntry tmpLead = m_lead;

		for (int i = 0; i < objEntries.length; i++) {
			// The replacement is resolved before this entry is removed below, so findObject still
			// finds it; with selection [A, B, C], removing anchor B makes A the anchor, and
			// removing anchor A makes B the anchor.
			if (m_anchor != null && m_anchor.equals(objEntries[i])) {
				m_anchor = resolveAnchorOrLeadObject(m_anchor);
				couldOrphanAnchor = true;
			}

			if (m_lead != null && m_lead.equals(objEntries[i])) {
				m_lead = resolveAnchorOrLeadObject(m_lead);
				couldOrphanLead = true;
			}
			
			m_selectedEntries.remove(objEntries[i]);
		}

		// Each flag adds one slot for the old anchor or lead, captured in tmpAnchor and tmpLead
		// before the loop changed them.
		int count = objEntries.length;
		if (couldOrphanAnchor) count++;
		if (couldOrphanLead) count++;

		ObjectEntry[] refEntries = new ObjectEntry[count];

		for (int i = 0; i < objEntries.length; i++) {
			refEntries[i] = objEntries[i];
		}

		int index = objEntries.length;

		if (couldOrphanAnchor) {
			refEntries[index++] = tmpAnchor;
		}

		if (couldOrphanLead) {
			refEntries[index] = tmpLead;
		}
		
		SListSelectionEvent listSelectionEvent = new SListSelectionEvent(this, refEntries, true);
		broadcastListSelectionEvent(listSelectionEvent);

    	}

    	/**
    	 * A linear search through findObject, so the cost grows with the selection size.
    	 */
    	boolean isSelectedObject(ObjectEntry objEntry) {

        	boolean retval = false;

		if (findObject(objEntry) != -1) {
			retval = true;
		}

        	return retval; 
    	}

    	/**
    	 * Returns a new array in selection order; changing it does not change the model.
    	 */
    	ObjectEntry[] getSelectedObjects() {

		ObjectEntry[] retval = new ObjectEntry[m_selectedEntries.size()];

		for (int i = 0; i < m_selectedEntries.size(); i++) {
			retval[i] = (ObjectEntry)m_selectedEntries.at(i);
		}

        	return retval;
    	}

    	ObjectEntry getAnchorSelectionObject() {
        	return m_anchor;
    	}

    	ObjectEntry getLeadSelectionObject() {
        	return m_lead;
    	}

    	/**
    	 * Fires an event even when nothing was selected, in which case the event carries an empty
    	 * array.
    	 */
    	void clearSelection() {

        	ObjectEntry[] refEntries = new ObjectEntry[m_selectedEntries.size()];

		for (int i = 0; i < m_selectedEntries.size(); i++) {
			refEntries[i] = (ObjectEntry)m_selectedEntries.at(i);
		}

		m_selectedEntries = new Array();
        	m_anchor = null;
        	m_lead = null;

        	SListSelectionEvent listSelectionEvent = new SListSelectionEvent(this, refEntries, true);
        	broadcastListSelectionEvent(listSelectionEvent);
    	}

    	boolean isSelectionEmpty() {

        	boolean retval = false;

		if (m_selectedEntries.size() == 0) {
			retval = true;
		}

        	return retval;

    	}

	/**
	 * Listeners are stored under the cached listener Class, the same key that
	 * broadcastListSelectionEvent compares against.
	 */
	public void addListSelectionListener(ListSelectionListener listener) {
        	m_listenerList.add(listSelectionListenerClass != null ?
                           listSelectionListenerClass :
                           (listSelectionListenerClass = loadClass(
                      "javax.swing.event.ListSelectionListener")),
                                    listener);
    	}

    	public void removeListSelectionListener(ListSelectionListener listener) {
        	m_listenerList.remove(listSelectionListenerClass != null ?
                              listSelectionListenerClass :
                              (listSelectionListenerClass = loadClass(
                        "javax.swing.event.ListSelectionListener")),
                                       listener);

    	}

	private void broadcastListSelectionEvent(ListSelectionEvent event) {	 	

		if (m_listenerList.getListenerCount() == 0) {
            		return;
        	}

        	Object[] listeners = m_listenerList.getListenerList(); 

		// the listener list holds class/listener pairs, walked from last to first

        	for (int i = listeners.length - 2; i >= 0; i-=2) {
            		if (listeners[i] == (listSelectionListenerClass != null ?
                              listSelectionListenerClass :
                              (listSelectionListenerClass = loadClass(
                               "javax.swing.event.ListSelectionListener"))) ) 
			{
                		((ListSelectionListener)listeners[i+1]).valueChanged(event);
            		}
        	}
	 }

    	/**
     	* Find the index of a specific Object in the selected array.
 	*
 	* @param  objEntry  Object to search for.  
 	* @return index if found, else -1
 	*/
    	private int findObject(ObjectEntry objEntry ) {
        	// The first match by equals wins; equals is called on objEntry, so it must not be
        	// null.
        	int retval = -1;
		int size = m_selectedEntries.size();

		for (int i = 0; i < size; i++) {
			if (objEntry.equals((ObjectEntry)m_selectedEntries.at(i))) {
				retval = i;
				break;
			}
		}

        	return retval;
    	}

    	/**
     	* Determines a replacement for an anchor or lead object that is being deselected.
 	*
 	* If the object is selected, its predecessor in the selection is returned,
     	* or its successor if it is the first one.
 	*
 	* If the object is not selected, the first selected object is returned.
 	*
 	* @param  objEntry anchor or lead object to be replaced
 	* @return replacement object, or null if there is none
 	*/
    	private ObjectEntry resolveAnchorOrLeadObject(ObjectEntry objEntry) {
		
		ObjectEntry retval = null;
        	int index = findObject(objEntry);

		// Returns null when the entry is the only one selected, or when it is not selected and the
		// selection is empty.
		if (index != -1) {
			if (index != 0) {
				retval = (ObjectEntry)m_selectedEntries.at(index - 1);
			} else if ((index + 1) < m_selectedEntries.size()) {
				retval = (ObjectEntry)m_selectedEntries.at(index + 1);
			}
		} else {
			if (m_selectedEntries.size() != 0) {
				retval = (ObjectEntry)m_selectedEntries.at(0);
			}
		}
		
        	return retval;
    	}

    	private void debugShowSelectionCount() {
        	System.out.println("Selection Count: " + m_selectedEntries.size());
	}

        /**
         * Turns a missing class into the unchecked NoClassDefFoundError, so callers need no throws
         * clause.
         */
        static Class loadClass(String name) {
                try {
                        return Class.forName(name);
                } catch (ClassNotFoundException cnfe) {
                        throw new NoClassDefFoundError(cnfe.getMessage());
                }
        }
}
