/*
 * Keeps a list of server entries. Each entry is tagged IP or NCP and has a NEW, CURRENT or REMOVE
 * state. The class turns the list into the arrays callers need: table rows, names per type (all,
 * pending add or pending remove), and name/address pairs for entries flagged to copy certificates.
 * Entries enter through addElement and change state through setAllItemsToRemoveState,
 * setItemToRemoveState and setNewToCurrent. REMOVE entries stay in the list until clearRemoveList
 * drops them, so the remove arrays only report them if read before that call.
 */
package com.novell.application.zenworks.services.webmanagement.admin.snapins.rwcserver;

import com.novell.admin.ns.NSObject;
import com.novell.application.zenworks.services.webmanagement.utils.RWCUtils;

import java.util.Vector;

public class RWCServerList {
	private Vector list;
	private final int COLUMNCOUNT = 2;

	RWCServerList() {
		list = new Vector();
	}

	public void addElement(RWCServerListItem item) {
		list.addElement(item);
	}

	public void clearList() {
		list.removeAllElements();
	}

	public void clearRemoveList() {
		// getCount() is re-read on each pass because removals shrink the list as the loop runs.
		for (int i = 0; i < getCount(); i++)
			if(((RWCServerListItem)list.elementAt(i)).getState() == RWCServerListItem.REMOVE){
				// Stepping i back makes the loop check the element that shifts into slot i. For
				// example, with REMOVE items at 0 and 1: index 0 is removed, i drops to -1 and
				// then returns to 0, so the old item 1 is checked rather than skipped.
				list.removeElementAt(i--);
			}
	}

	public boolean contains(String name) {
		for (int i = 0; i < list.size(); i++) {
			// compareTo returning 0 means exact, case-sensitive equality, and the search stops at
			// the first match.
			if (((RWCServerListItem)list.elementAt(i)).getName().compareTo(name) == 0)
				return (true);
		}
		return (false);
	}

	public RWCServerListItem elementAt(int i) {
		return ((RWCServerListItem)list.elementAt(i));
	}

	/**
	 * addElement does not block duplicate names, so this returns only the first item with the
	 * name, or null if there is none.
	 */
	public RWCServerListItem elementAt(String name) {
		for (int i = 0; i < list.size(); i++)
			if (((RWCServerListItem)list.elementAt(i)).getName().compareTo(name) == 0)
				return (((RWCServerListItem)list.elementAt(i)));
		return (null);
	}

	public String[][] getCertArray(NSObject object) {
		// The row count comes from getCertCount, and r advances only on flagged items, so every
		// row is filled. Item state is not checked, so flagged REMOVE items are included too.
		String[][] returnArray = new String[getCertCount()][COLUMNCOUNT];
		String addr = new String();
		int r = 0;
		for (int i = 0; i < list.size(); i++){
			if (((RWCServerListItem)list.elementAt(i)).isCopyCert()) {
				(returnArray[r])[0] = ((RWCServerListItem)list.elementAt(i)).getName();
				addr = ((RWCServerListItem)list.elementAt(i)).getAddress();
				// With an empty address, column 1 falls back to RWCUtils.getIPAddr, called with
				// the item's name and the given object.
				if (addr.length() == 0){
					(returnArray[r])[1] = RWCUtils.getIPAddr(((RWCServerListItem)list.elementAt(i)).getName(), object);
				}
				else {
					(returnArray[r])[1] = addr;
				}
				r++;
			}

		}
		return(returnArray);
	}

	public int getCertCount() {
		int c = 0;
		for (int i = 0; i < list.size(); i++){
			if (((RWCServerListItem)list.elementAt(i)).isCopyCert()){
				c++;
			}
		}
		return(c);
	}

	public int getCount() {
		return (list.size());
	}

	public Object[][] getDataArray() {
		Object[][] returnArray = new Object[0][0];  // Initialize returnArray
		Vector<String> names = new Vector<String> ();
		Vector<String> ips = new Vector<String> ();
		for (int i = 0; i < list.size(); i++){
			// Items marked REMOVE are left out of the table rows.
			if (((RWCServerListItem)list.elementAt(i)).getState() != RWCServerListItem.REMOVE){
				// The switch has no default, so an item whose type was set by setType to anything
				// other than IP or NCP gets no row.
				switch(((RWCServerListItem)list.elementAt(i)).getType()){
					case RWCServerListItem.IP:
						names.addElement(((RWCServerListItem)list.elementAt(i)).getName());
						ips.addElement(((RWCServerListItem)list.elementAt(i)).getAddress());
						break;
					case RWCServerListItem.NCP:
						names.addElement(((RWCServerListItem)list.elementAt(i)).getName());
						// NCP rows get an empty string in the address column.
						ips.addElement(new String());
						break;
				}
			}
		}
		// The result is sized after filtering, so it has one row per kept item.
		returnArray = new Object[names.size()][COLUMNCOUNT];
		for (int i = 0; i < names.size(); i++) {
			(returnArray[i])[0] = names.elementAt(i);
			(returnArray[i])[1] = ips.elementAt(i);
		}
		return (returnArray);
	}

	public String[] getIPArray() {
		 // Unlike getDataArray, this ignores state, so IP items marked REMOVE are listed as well.
		 String[] returnArray = new String[getIPCount()];
		 int r = 0;
		 for (int i = 0; i < list.size(); i++)
		 	if (((RWCServerListItem)list.elementAt(i)).getType() == RWCServerListItem.IP){
			 returnArray[r] = new StringBuffer(String.valueOf(((RWCServerListItem)list.elementAt(i)).getName())).append(" ").append(((RWCServerListItem)list.elementAt(i)).getAddress()).toString();
			 r++;
		 	}
		 return(returnArray);
	}

	public int getIPCount() {
		int c = 0;
		for (int i = 0; i < list.size(); i++)
			if (((RWCServerListItem)list.elementAt(i)).getType() == RWCServerListItem.IP)
				c++;
		return(c);
	}

	public String[] getNewIPArray() {
       Vector<String> tempList = new Vector<String>();
       String[] returnArray = new String[0];
       for (int i = 0; i < list.size(); i++)
           if (((RWCServerListItem)list.elementAt(i)).getType() == RWCServerListItem.IP && ((RWCServerListItem)list.elementAt(i)).getState() == RWCServerListItem.NEW)
               tempList.addElement(new StringBuffer(String.valueOf(((RWCServerListItem)list.elementAt(i)).getName())).append(" ").append(((RWCServerListItem)list.elementAt(i)).getAddress()).toString());
       // When nothing matches, the result is a zero-length array, never null.
       returnArray = new String[tempList.size()];
       tempList.copyInto(returnArray);
       return(returnArray);
	}

	public String[] getRemoveIPArray() {
       Vector<String> tempList = new Vector<String>();
       String[] returnArray = new String[0];
       for (int i = 0; i < list.size(); i++)
           if (((RWCServerListItem)list.elementAt(i)).getType() == RWCServerListItem.IP && ((RWCServerListItem)list.elementAt(i)).getState() == RWCServerListItem.REMOVE)
               tempList.addElement(new StringBuffer(String.valueOf(((RWCServerListItem)list.elementAt(i)).getName())).append(" ").append(((RWCServerListItem)list.elementAt(i)).getAddress()).toString());
       // When nothing matches, the preallocated zero-length array is returned.
       if (tempList.size() > 0){
           returnArray = new String[tempList.size()];
           tempList.copyInto(returnArray);
       }
       return(returnArray);
	}

	public String[] getNCPArray() {
		 // Lists every NCP item, whatever its state.
		 String[] returnArray = new String[getNCPCount()];
		 int r = 0;
		 for (int i = 0; i < list.size(); i++)
		 	if (((RWCServerListItem)list.elementAt(i)).getType() == RWCServerListItem.NCP){
				 returnArray[r] = ((RWCServerListItem)list.elementAt(i)).getName();
				 r++;
			 }
		 return(returnArray);
	}

	public String[] getNewNCPArray() {
       Vector<String> tempList = new Vector<String>();
       String[] returnArray = new String[0];
       for (int i = 0; i < list.size(); i++)
           if (((RWCServerListItem)list.elementAt(i)).getType() == RWCServerListItem.NCP && ((RWCServerListItem)list.elementAt(i)).getState() == RWCServerListItem.NEW)
               tempList.addElement(((RWCServerListItem)list.elementAt(i)).getName());
       returnArray = new String[tempList.size()];
       tempList.copyInto(returnArray);
       return(returnArray);
	}

	public int getNCPCount() {
		int c = 0;
		for (int i = 0; i < list.size(); i++)
			if (((RWCServerListItem)list.elementAt(i)).getType() == RWCServerListItem.NCP)
				c++;
		return(c);
	}

	public String[] getRemoveNCPArray() {
       Vector<String> tempList = new Vector<String>();
       String[] returnArray = new String[0];
       for (int i = 0; i < list.size(); i++)
           if (((RWCServerListItem)list.elementAt(i)).getType() == RWCServerListItem.NCP && ((RWCServerListItem)list.elementAt(i)).getState() == RWCServerListItem.REMOVE)
               tempList.addElement(((RWCServerListItem)list.elementAt(i)).getName());
       // As with the IP variant, no matches yields the zero-length array from above.
       if (tempList.size() > 0){
           returnArray = new String[tempList.size()];
           tempList.copyInto(returnArray);
       }
       return(returnArray);
	}

	public void setAllItemsToRemoveState() {
		for (int i = 0; i < list.size(); i++){
			// Only NEW and CURRENT items become REMOVE; items with any other state value keep it.
			if (((RWCServerListItem)list.elementAt(i)).getState() == RWCServerListItem.NEW || ((RWCServerListItem)list.elementAt(i)).getState() == RWCServerListItem.CURRENT){
				((RWCServerListItem)list.elementAt(i)).setState(RWCServerListItem.REMOVE);
			}
		}
	}

	/**
	 * Overwrites the certificate flag on every item, including REMOVE ones, which the cert methods
	 * still count.
	 */
	public void setCerts(boolean value)  {
		for (int i = 0; i < list.size(); i++){
			((RWCServerListItem)list.elementAt(i)).setCopyCert (value);
		}
	}

	public void setItemToRemoveState (String name){
		  for(int i = 0; i < list.size(); i++){
			  // Marks every item with this name, not only the first one.
			  if(((RWCServerListItem)list.elementAt(i)).getName().compareTo(name) == 0){
				  ((RWCServerListItem)list.elementAt(i)).setState(RWCServerListItem.REMOVE);
			  }
		  }
	}

	public void setNewToCurrent() {
	  for(int i = 0; i < list.size(); i++){
		  // Promoting NEW to CURRENT keeps those items out of later getNewIPArray and
		  // getNewNCPArray results.
		  if (((RWCServerListItem)list.elementAt(i)).getState() == RWCServerListItem.NEW){
			  ((RWCServerListItem)list.elementAt(i)).setState(RWCServerListItem.CURRENT);
		  }
	  }
	}
}
