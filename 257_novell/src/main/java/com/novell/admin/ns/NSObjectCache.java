package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;

import java.util.Hashtable;

/**
 * Keeps the details that snap-ins asked for under a key of theirs (usually their property book),
 * so the pages of one book share one NSObject.
 */
public class NSObjectCache {

    private Hashtable table = new Hashtable();

    /**
     * Report the details kept under the key for this object, or null.
     */
    public synchronized NSObject getDetails(Object key, ObjectEntry oe) {
        if (key == null)
            return null;
        NSObject nso = (NSObject) table.get(key);
        if (nso == null)
            return null;
        if (oe != null && nso.getObjectEntry() != null && !oe.equals(nso.getObjectEntry()))
            return null;
        return nso;
    }

    public synchronized void setDetails(Object key, NSObject nso) {
        if (key != null && nso != null)
            table.put(key, nso);
    }

    public synchronized void freeDetails(Object key) {
        if (key != null)
            table.remove(key);
    }

    /**
     * Free the details kept under the key, if they are those of the given object (any object
     * when it is null).
     */
    public synchronized void freeDetails(Object key, ObjectEntry oe) {
        if (getDetails(key, oe) != null)
            table.remove(key);
    }

    public synchronized void clear() {
        table.clear();
    }
}
