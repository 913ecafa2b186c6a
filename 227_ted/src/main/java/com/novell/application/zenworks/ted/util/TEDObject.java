/*
 * Base for the TED directory objects. It holds an object's entry, its namespace and its lazily
 * loaded NSObject, and gives subclasses helpers to read and replace attribute values on that
 * NSObject. Objects on the other side of two-way links are loaded once into syncTable. update()
 * writes nsObj and then each staged object under the namespace lock, and empties the table
 * afterwards. Calls into the namespace synchronize on the namespace object, so TED objects sharing
 * it take turns. A static TEDObjectCache, when set, is shared by every instance for DN lookups.
 */
package com.novell.application.zenworks.ted.util;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.util.NSModel;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class TEDObject implements Serializable {

    /**
     * Shared by all TED objects. While it is null, subclasses build new objects from entries
     * instead of using the cache.
     */
    protected static TEDObjectCache objCache = null;

    public ObjectEntry oe;

    public NDSNamespace namespace;

    public NSObject nsObj;
    
    /**
     * Linked objects edited alongside this one, keyed by unrooted DN, waiting to be written by
     * update().
     */
    protected Hashtable syncTable = new Hashtable(10);

    public static void setObjectCache(TEDObjectCache oc) {
        objCache = oc;
    }

    /**
     * prevent instantiation without an oe or ns
     */
    private TEDObject() {
    }

    /**
     * nsObj stays null here until verifyNSObject loads it on first use.
     */
    public TEDObject(ObjectEntry oe) {
        this.oe = oe;
        namespace = (NDSNamespace) this.oe.getObjectType().getNamespace();
    }

    /**
     * The object is already loaded, and the entry and namespace are taken from it.
     */
    public TEDObject(NSObject ns) {
        nsObj = ns;
        oe = nsObj.getObjectEntry();
        namespace = (NDSNamespace) oe.getObjectType().getNamespace();
    }

    public NSObject getNSObject() throws SPIException {
        verifyNSObject();
        return nsObj;
    }

    public void setNSObject(NSObject nso) {
        nsObj = nso;
    }

    /**
     * Loads the nsObject from the namespace if it has not been loaded yet.
     * Call this before any attribute methods are used.
     */
    protected void verifyNSObject() throws SPIException {
        // Only the first call loads; later calls reuse nsObj until setNSObject replaces it.
        if (nsObj == null) {
            synchronized (namespace) {
                nsObj = ((AdminNamespace) namespace).getDetails(oe);
            }
        }
    }

    public ObjectEntry getObjectEntry() {
        return oe;
    }

    public String getDN() {
        String dn = null;
        synchronized (namespace) {
            // The unrooted name has no tree prefix; getFDN gives the full name instead.
            dn = namespace.getUnrootedName(oe);
        }
        return dn;
    }

    public String getFDN() {
        return oe.getFullName();
    }

    /**
     * The name of the tree that holds the object.
     */
    public String getTreeName() {
        return oe.getRoot().getName();
    }

    public String getDescription() throws SPIException, NamespaceException {
        verifyNSObject();
        // Only the first of the Description values is returned.
        String[] attrVal = NSModel.getStrings(oe, nsObj, "Description");
        if (attrVal != null)
            return attrVal[0];
        else
            return null;
    }

    public void setDescription(String desc) throws NamespaceException, SPIException,
            SnapinVetoException, ComponentCreationException {
        verifyNSObject();
        String[] attrVal = null;
        // Null and "" both clear the description.
        if (desc != null && desc.length() != 0) {
            attrVal = new String[1];
            attrVal[0] = desc;
            NSModel.setStrings(oe, nsObj, "Description", attrVal);

        } else {
            NSModel.setStrings(oe, nsObj, "Description", null);
        }
    }
    
    public int[] getRevision(boolean withPolicy) throws SPIException {
        return (getRevision(this, withPolicy));
    }

    /**
     * Returns {own revision, policy revision}, where -1 marks a missing value. The policy part is
     * filled only for host nodes when withPolicy is true and a policy exists, and a policy without
     * a revision counts as 0. Example: revision 5 and a policy without one gives {5, 0}; with no
     * policy it gives {5, -1}.
     */
    public static int[] getRevision(TEDObject tedObj, boolean withPolicy) throws SPIException {
        int rev = -1;
        int plcyRev = -1;
        Enumeration attrEnum = NSModel.getAttribute(tedObj.getObjectEntry(), null, "Revision");
        if (attrEnum != null) {
            if (attrEnum.hasMoreElements()) {
                rev = (int) ((LongValue) attrEnum.nextElement()).getValue();
            }
        }
        
        if (tedObj instanceof TEDHostNode && withPolicy) {
            TEDPolicy policy = ((TEDHostNode)tedObj).getPolicy();
            if (policy != null) {
                int[] revision = policy.getRevision(false);
                if (revision[0] == -1) revision[0] = 0;
                plcyRev = revision[0];
            } 
        }

        int[] revArray = new int[2];
        revArray[0] = rev;
        revArray[1] = plcyRev;

        return revArray;
    }


    /**
     * Writes nsObj first and then every staged linked object, all while holding the namespace
     * lock.
     */
    public void update() throws SPIException, SnapinVetoException {
        synchronized (namespace) {
            System.out.println("\nUPDATE CALLED FOR: " +nsObj.getObjectEntry().getFullName());
            ((AdminNamespace) namespace).update(nsObj);

            // Write the linked objects collected in syncTable as well.
            Enumeration e = syncTable.elements();
            NSObject dist;
            while (e.hasMoreElements()) {
                dist = (NSObject)e.nextElement();
                System.out.println("\n---- Writing to NDS backlinks for: " +dist.getObjectEntry().getFullName());
                ((AdminNamespace) namespace).update(dist);
            }
        }
        // The table is cleared only after every write has returned. If a write throws, the staged
        // objects stay for the next call.
        syncTable.clear();
    }

    /** The first value of the named attribute, or null when it has none. */
    protected Object getFirstValue(String name) throws SPIException {
        verifyNSObject();
        Enumeration e = NSModel.getAttribute(oe, nsObj, name);
        return e != null && e.hasMoreElements() ? e.nextElement() : null;
    }

    /** Replaces the values of the named attribute by the given ones; none clears it. */
    protected void setValues(String name, ValueComponent[] values) throws SPIException, NamespaceException {
        verifyNSObject();
        ObjectAttribute attr = nsObj.getAttribute(name);
        // An existing attribute is emptied even when no values are given. A missing attribute is
        // created only when there is something to add, so empty values on a missing attribute
        // change nothing.
        if (attr != null) {
            attr.removeAllComponents();
        } else if (values.length > 0) {
            NDSAttributeDefinition def;
            synchronized (namespace) {
                def = (NDSAttributeDefinition) ((AdminNamespace) namespace).getAttributeDefinition(oe, name);
            }
            attr = new NDSObjectAttribute(def);
            nsObj.addAttribute(attr);
        }
        for (int i = 0; i < values.length; i++)
            attr.addComponent(values[i]);
    }

    /** Sets the named attribute to the one value in the given syntax; null clears it. */
    protected void setValue(String name, Syntax syntax, Object value)
            throws SPIException, NamespaceException, ComponentCreationException {
        // Null becomes an empty array, which clears the attribute through setValues.
        setValues(name, value == null ? new ValueComponent[0] : new ValueComponent[] {syntax.createValueComponent(value)});
    }

    /**
     * Makes the objects the values of this object's attribute attr (null clears it), and keeps
     * this object in the attribute back of each object added or dropped. Those objects are
     * staged in syncTable and written by update().
     */
    protected void setLinks(String attr, String back, TEDObject[] objects)
            throws SPIException, NamespaceException, SnapinVetoException, ComponentCreationException {
        verifyNSObject();
        synchronized (namespace) {
            // Old and new links are compared by unrooted DN. Objects in both sets keep their back
            // link untouched, and duplicates in the array collapse to one key.
            Hashtable now = new Hashtable();
            ObjectEntry[] entries = new ObjectEntry[objects == null ? 0 : objects.length];
            for (int i = 0; i < entries.length; i++) {
                entries[i] = objects[i].getObjectEntry();
                now.put(namespace.getUnrootedName(entries[i]), entries[i]);
            }
            ObjectEntry[] old = NSModel.getDN(oe, nsObj, attr);
            Hashtable before = new Hashtable();
            for (int i = 0; old != null && i < old.length; i++)
                before.put(namespace.getUnrootedName(old[i]), old[i]);
            ObjectEntry[] self = {oe};
            for (Enumeration e = before.keys(); e.hasMoreElements(); ) {
                String dn = (String) e.nextElement();
                if (!now.containsKey(dn))
                    NSModel.deleteDN((ObjectEntry) before.get(dn), staged((ObjectEntry) before.get(dn)), back, self);
            }
            for (Enumeration e = now.keys(); e.hasMoreElements(); ) {
                String dn = (String) e.nextElement();
                if (!before.containsKey(dn))
                    NSModel.addDN((ObjectEntry) now.get(dn), staged((ObjectEntry) now.get(dn)), back, self);
            }
            // An empty array is passed on as null, which clears the attribute.
            NSModel.setDN(oe, nsObj, attr, entries.length == 0 ? null : entries);
        }
    }

    /** The object of the entry, staged in syncTable for update(). */
    private NSObject staged(ObjectEntry entry) throws SPIException {
        String dn = namespace.getUnrootedName(entry);
        NSObject obj = (NSObject) syncTable.get(dn);
        // Each linked object is loaded at most once per update cycle, so repeated edits go to the
        // same staged copy.
        if (obj == null) {
            obj = ((AdminNamespace) namespace).getDetails(entry);
            syncTable.put(dn, obj);
        }
        return obj;
    }

    /** The TED object of a subscriber, subscriber group or external subscriber entry. */
    static TEDSubscriberNode subscriberNode(ObjectEntry entry) {
        String type = entry.getObjectType().getName();
        if (type.equals(TEDConstants.SUBSCRIBER))
            return new TEDSubscriber(entry);
        if (type.equals("zentedSubscriberGroup2"))
            return new TEDSubscriberGroup(entry);
        // Any type name other than the two checked above becomes an external subscriber.
        return new TEDExternalSubscriber(entry);
    }
}
