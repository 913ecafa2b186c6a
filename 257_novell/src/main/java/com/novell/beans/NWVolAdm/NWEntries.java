/*
 * Keeps a parent entry's children in three parallel Vectors that always share one index: vector
 * holds a name String until the element is resolved into an NWEntry, nameVector holds the names
 * used for lookup, and ctxVector holds the bound object or a name until it becomes a Context. The
 * public constructor fills them from the parent context's bindings, and resolveElementAt converts
 * an element on first access and caches the result in place. Adds and removes update all three
 * vectors together and notify registered listeners. A cursor in current drives nextElement and
 * skipElements until reset() rewinds it.
 */
package com.novell.beans.NWVolAdm;

import com.novell.beans.util.NWBeanException;
import com.novell.beans.util.NWCIStringVector;
import com.novell.beans.util.NWCollection;
import com.novell.beans.util.NWCollectionEvent;
import com.novell.beans.util.NWCollectionEventListener;
import com.novell.beans.util.NWCollectionEventNotifier;
import com.novell.beans.util.NWContextWrapper;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * NWEntries contains a collection of NWEntrys, such as the children of a
 * Context, along with their names.
 */

public class NWEntries implements NWCollection, NWCollectionEventNotifier {
	/**
	 * Supplies the context whose children are listed and must accept addChild/removeChild before
	 * those changes are applied here.
	 */
	protected NWEntry parentEntry;

	// Vector of NWEntry objects
	protected Vector vector;

	// Vector of names of vector's elements, for searching
	protected NWCIStringVector nameVector;
	/**
	 * Enumeration cursor; starts at 0 and moves only through nextElement, skipElements and reset.
	 */
	protected int current;

	/**
	 * May hold a bound object, a name String or a resolved Context at the same index as vector.
	 */
	private Vector ctxVector;
	/**
	 * Created on the first listener registration, so it stays null while nobody listens.
	 */
	private Vector listeners;

	/**
	 * NWEntries empty constructor.  Only used by deriving beans.  These derived
	 * beans must construct their vector and nameVector.
	 *
	 */
	NWEntries() {
	}

	/**
	 * Loads from bindings rather than loadVectors, so bound objects are kept and later resolution
	 * can skip the name lookup.
	 */
	NWEntries(NWEntry p) {
		parentEntry = p;
		loadVectorsFromBindings();
	}

	/**
	 * Fills all three vectors with the bare name, so each element needs a full lookup when it is
	 * first resolved. The constructor here does not call it.
	 */
	protected void loadVectors() {
		vector = new Vector();
		nameVector = new NWCIStringVector();
		ctxVector = new Vector();

		try {
			Context ctx = parentEntry.getContext();
			NamingEnumeration ncEnum = ctx.list( "" );
			while (ncEnum.hasMoreElements()) {
				NameClassPair ncPair =
					(NameClassPair)ncEnum.next();
                                String entryName = ncPair.getName();
				nameVector.addElement( entryName );
                     vector.addElement( entryName );
                     ctxVector.addElement( entryName );
			}
		}
		catch (NamingException e) {
		    // Whatever was read before the failure stays in the vectors.
		    NWVolAdm.showErrorMsg( "Error reading files in " +
			parentEntry.getShortName() );
		}
	}

	/**
	 * Loads up the vectors from the bindings of the parent's context.
	 */
	private void loadVectorsFromBindings() {
		vector = new Vector();
		nameVector = new NWCIStringVector();
		ctxVector = new Vector();

		Context ctx = parentEntry.getContext();

		// Children of the context itself come first, followed by any listed under "/".
		Vector bindingVector = getBindingList(ctx);


		Enumeration bndEnum =  bindingVector.elements();
		while (bndEnum.hasMoreElements()) {
			Binding binding= (Binding)bndEnum.nextElement();
			nameVector.addElement(binding.getName());
			vector.addElement(binding.getName());
			// Keeping the bound object lets resolveElementAt use it directly when it is not a
			// String.
			ctxVector.addElement(binding.getObject());
		}
	}

	/**
	* Returns the bindings of theCtx, including those listed under "/"
	*/
	private Vector getBindingList(Context theCtx){
		NamingEnumeration bindEnum;
		Vector bindingVector = new Vector();
		// A null context yields an empty list, so the caller ends up with empty vectors.
		if(theCtx == null) {
		    NWVolAdm.showErrorMsg( "theCtx == null in getBindingList" );
		    return bindingVector;
		}

		try {
			bindEnum  = theCtx.listBindings("");
			while(bindEnum.hasMoreElements()) {
				bindingVector.addElement(bindEnum.next());
			}
			try {
				// A missing "/" listing, including a null enumeration turned into
				// NameNotFoundException, is silently skipped and the first list is kept.
				bindEnum = theCtx.listBindings("/");
				if (bindEnum == null)
					throw new NameNotFoundException("/");
				while (bindEnum.hasMoreElements()) {
					bindingVector.addElement(bindEnum.next());
				}
			}
			catch(NameNotFoundException ignore) {
			}

		}
		catch(NamingException e) {
		    // Any other naming error shows a message and returns the bindings collected so far.
		    NWVolAdm.showErrorMsg( "NamingException: " +e+ ", listing " +
			theCtx.toString() );
		}


		return bindingVector;

	}


	/**
	 * Converts a placeholder on first access. For example, if index 2 holds "docs", the name is
	 * looked up, the Context is stored in ctxVector[2], and an NWEntry is built and stored in
	 * vector[2]; later calls return that cached entry. On lookup failure it returns null and
	 * leaves both vectors unchanged.
	 */
	private NWEntry resolveElementAt(int index) {
		NWEntry newEntry = null;
		Context pCtx = parentEntry.getContext();
		String entryName = (String)nameVector.elementAt(index);

		if (vector.elementAt(index) instanceof String) {
			Object entryObj = ctxVector.elementAt(index);
			if (entryObj instanceof String) {
				try {
                            entryObj = NWContextWrapper.
						lookupContext(pCtx, entryName);
				}
				catch (NWBeanException e) {
				    NWVolAdm.showErrorMsg("NWBeanException in resolveElementAt: "+
					e.toString());
				    return null;
				}
				if (entryObj == null) {
				    NWVolAdm.showErrorMsg( "Unable to find entry: " +
					entryName + " at " + pCtx.toString());
				    return null;
				}
				ctxVector.setElementAt(entryObj, index);
			}

			// Only non-volume parents pass their full name, so a child's path is built under the
			// parent folder; volume children need just their own name.
			if (!parentEntry.isVolume()) {
				newEntry = new NWEntry(parentEntry.getVolAdm(),
					pCtx,(Context)entryObj,
					parentEntry.getFullName(), entryName);
			}
			else {
				newEntry = new NWEntry(parentEntry.getVolAdm(),
					pCtx, (Context)entryObj, entryName);
			}

			vector.setElementAt(newEntry, index);
		}
		return (NWEntry)vector.elementAt(index);
	}

	/**
	 * The parent must accept the child first; only then are all three vectors extended and
	 * listeners told.
	 */
	private boolean _add(NWEntry entry) {
		if (parentEntry.addChild(entry)) {
			vector.addElement(entry);
			nameVector.addElement(entry.getShortName());
			ctxVector.addElement(entry.getContext());
			fireElementAdded(new NWCollectionEvent(this, entry));
			return true;
		}
		else
			return false;
	}

	/**
	 * The element is resolved first because removeChild needs an NWEntry. A failed resolution or a
	 * refused removeChild both fall through to the same error message and return false.
	 */
	private boolean _remove(int index) {
		NWEntry entry = resolveElementAt(index);
		if (entry != null) {
			if (parentEntry.removeChild(entry)) {
				vector.removeElementAt(index);
				nameVector.removeElementAt(index);
				ctxVector.removeElementAt(index);
				fireElementRemoved(new NWCollectionEvent(this,
					entry.getShortName()));
				return true;
			}
		}

		NWVolAdm.showErrorMsg( "Unable to resolve element at index: " +
			String.valueOf( index ) );
		return false;
	}


	/**
	 * Appends without calling addChild or firing an event.
	 */
	void addSalvagedEntry(NWEntry anEntry) {
	        vector.addElement(anEntry);
      	        nameVector.addElement(anEntry.getShortName());
      	        ctxVector.addElement(anEntry.getContext());

	}


	public boolean hasMoreElements() {
		 return (current < vector.size());
	}

	public int getCount() {
		return vector.size();
	}

	/**
	 * Returns null at the end instead of throwing, and moves the cursor by one on each returned
	 * element.
	 */
	public Object nextElement()
	{
		int count = vector.size();
		if (count == 0)
			return null;
		if (current >= count ) {
			return null;
		}
		else
			return resolveElementAt(current++);
	}


	public NWEntry next() {
		return (NWEntry) nextElement();
	}

	/**
	 * Moves the cursor only if the target index lies between 0 and count-1. With 5 elements and
	 * current at 3, n=1 reaches 4 and returns true, while n=2 would reach 5 and returns false with
	 * current unchanged.
	 */
	public boolean skipElements(int n)
	{
		int count = vector.size();
		if (count == 0)
			return false;
		if (current + n >= count ) {
			return false;
		}
		else if (current + n < 0) {
			return false;
		}
		else {
			current += n;
			return true;
		}
	}

	public NWEntry getElement(String key) {
		int index = nameVector.indexOfString(key);
		if (index == -1) {
			NWVolAdm.showErrorMsg( "Unable to find: " +
				key + " at entry: " +
				parentEntry.getFullName() );
			return null;
		}
		return resolveElementAt(index);
	}

	public NWEntry getElement(int index) {
		if (index < 0 || vector.size() <= index)
			return null;

		return resolveElementAt(index);
	}

	public void reset() {
		current = 0;
	}

	/**
	 * Builds the child with the given type and appends it directly, so unlike the other add
	 * methods it does not go through parentEntry.addChild.
	 */
	public boolean addElement(String name, int type) {
		if (nameVector.indexOfString(name) >= 0)
			// Already exists
			return false;

		try {
			NWEntry entry = new NWEntry(parentEntry.getVolAdm(),
				parentEntry, name, type);

			vector.addElement(entry);
			nameVector.addElement(entry.getShortName());
			ctxVector.addElement(entry.getContext());
			fireElementAdded(new NWCollectionEvent(this, entry));

			return true;
		}
		catch (NWBeanException e) {
		    NWVolAdm.showErrorMsg( e.toString() );
		    return false;
		}
	}

	public boolean addElement(String name) {

		// A name already present makes the add fail without creating anything.
		if (nameVector.indexOfString(name) >= 0)
			// Already exists
			return false;
		NWEntry entry = new NWEntry(parentEntry.getVolAdm(),
			parentEntry, name);
		return _add(entry);
	}

	public boolean addElement(NWEntry entry) {
		if (nameVector.indexOfString(entry.getShortName()) >= 0)
			// Already exists
			return false;

		return _add(entry);
	}

	public boolean removeElement(NWEntry entry) {
		return removeElement(entry.getShortName());
	}

	public boolean removeElement(String name) {
	  	// Lookup is by name through nameVector, so removal by entry works only if its short name
	  	// is listed here.
	  	int index = nameVector.indexOfString(name);
		if (index < 0)
			return false;

		return _remove(index);
	}

	public boolean removeElement(int index) {
	    if ((index >= 0) && (index < vector.size()))
	        return _remove(index);

	   return false;
	}

	/**
	 * Returns null, not an empty string, when there are no elements. getElement resolves each
	 * element, so listing can trigger lookups; an unresolved element falls back to its raw name.
	 */
	public String toString() {
		if (getCount() == 0)
			return null;

		String s = "";
		for (int i = 0; i < getCount(); i++) {
			NWEntry entry = getElement(i);
			s += (entry != null) ? entry.getShortName() : (String)nameVector.elementAt(i);
			if (i < getCount() - 1)
				s += ", ";
		}
		return s;
	}

	public void addNWCollectionEventListener(NWCollectionEventListener l) {
		if (listeners == null)
			listeners = new Vector();
	// Adding a listener that is already registered has no effect.
	if (listeners.indexOf(l) >= 0)
		return;
	listeners.addElement(l);
	}


	public void removeNWCollectionEventListener(NWCollectionEventListener l) {
		if (listeners == null)
			return;
		listeners.removeElement(l);
	}

	protected void fireElementAdded(NWCollectionEvent evt) {
		NWCollectionEventListener l;
		Vector listenerObjects;
		if ((listeners != null) && (listeners.size() > 0)) {
			// Listeners are copied under the lock, so a listener that unregisters during the
			// callback does not disturb the loop.
			synchronized(this) {
				listenerObjects = (Vector)listeners.clone();
			}
			for (int i = 0; i < listenerObjects.size(); i++) {
				l = (NWCollectionEventListener) listenerObjects.elementAt(i);
				l.elementAdded(evt);
			}
		}
	}

	protected void fireElementRemoved(NWCollectionEvent evt) {
		NWCollectionEventListener l;
		Vector listenerObjects;
		if ((listeners != null) && (listeners.size() > 0)) {
			synchronized(this) {
				// Same copy-then-notify pattern as fireElementAdded.
				listenerObjects = (Vector)listeners.clone();
			}
				for (int i = 0; i < listenerObjects.size(); i++) {
					l = (NWCollectionEventListener) listenerObjects.elementAt(i);
					l.elementRemoved(evt);
			}
		}
	}

}
