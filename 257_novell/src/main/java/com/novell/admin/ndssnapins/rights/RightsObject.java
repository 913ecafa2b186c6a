package com.novell.admin.ndssnapins.rights;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;

import java.util.Enumeration;

/**
 * The trustee assignments (ACL attribute) of one directory object, changed in its NSObject and
 * written back with updateData.
 */
public class RightsObject {

    private static final String ACL = "ACL";

    private final NSObject nsObject;

    /** Set while trustee assignments were changed and not yet written. */
    private boolean dirty;

    public RightsObject(NSObject nsObject) {
        this.nsObject = nsObject;
    }

    /** The rights of oe, read from the namespace when nsObject is null; shell is the console's. */
    public RightsObject(ObjectEntry oe, NSObject nsObject, Shell shell) throws SPIException {
        this(nsObject != null ? nsObject : ((AdminNamespace) oe.getObjectType().getNamespace()).getDetails(oe));
    }

    public NDSNamespace getNameSpace() {
        return (NDSNamespace) nsObject.getObjectEntry().getObjectType().getNamespace();
    }

    /** The effective rights of trustee to property of this object. */
    public PropertyRightsData getEffectivePropertyRights(ObjectEntry trustee, String property) throws SPIException {
        return new PropertyRightsData(getNameSpace().getPropertyEffectiveRights(nsObject.getObjectEntry(), trustee, property).getPrivileges());
    }

    /** Gives trustee exactly these object ([Entry Rights]) privileges. */
    public void setAllObjectRights(String trustee, int privileges) {
        setPropertyRights("[Entry Rights]", trustee, -1, privileges);
    }

    /** Gives trustee exactly these privileges to all properties ([All Attributes Rights]). */
    public void setAllPropertyRights(String trustee, int privileges) {
        setPropertyRights("[All Attributes Rights]", trustee, -1, privileges);
    }

    public NSObject getNSObject() {
        return nsObject;
    }

    /** The object's name as the rights lists show it: unrooted, the tree root "[Root]". */
    public String getDN() {
        ObjectEntry oe = nsObject.getObjectEntry();
        if ("Top".equals(oe.getObjectType().getName()))
            return "[Root]";
        return ((NDSNamespace) oe.getObjectType().getNamespace()).getUnrootedName(oe);
    }

    /** The object's trustee assignments, or null if it has none. */
    public ObjectAttribute getACLAttribute() {
        return nsObject.getAttribute(ACL);
    }

    public boolean isDirty() {
        return dirty;
    }

    /** Removes the assignment of those privileges on protectedAttr to subject, if there is one. */
    public void deleteACL(String subject, String protectedAttr, int privileges) {
        ObjectAttribute acl = nsObject.getAttribute(ACL);
        try {
            for (Enumeration e = acl == null ? null : acl.getValueComponents(); e != null && e.hasMoreElements();) {
                ValueComponent vc = (ValueComponent) e.nextElement();
                if (!(vc instanceof ValueList))
                    continue;
                ObjectACLFacade f = new ObjectACLFacade((ValueList) vc);
                if (f.getSubjectName().equalsIgnoreCase(subject) && f.getProtectedAttrName().equalsIgnoreCase(protectedAttr)
                        && f.getPrivileges() == privileges) {
                    acl.removeComponent(vc);
                    dirty = true;
                    return;
                }
            }
        } catch (NamespaceException e) {
        }
    }

    /**
     * Sets the rights of trustee to property: the privilege bits in mask take their values from
     * privileges, the others stay as they are. An entry left with no privileges is removed.
     */
    public void setPropertyRights(String property, String trustee, int mask, int privileges) {
        try {
            ObjectAttribute acl = nsObject.getAttribute(ACL);
            if (acl == null) {
                AdminNamespace ns = (AdminNamespace) nsObject.getObjectEntry().getObjectType().getNamespace();
                AttributeDefinition ad = ns.getAttributeDefinition(nsObject.getObjectEntry(), ACL);
                acl = ad.createAttribute();
                nsObject.addAttribute(acl);
            }
            long old = 0;
            ValueComponent oldEntry = null;
            for (Enumeration e = acl.getValueComponents(); e.hasMoreElements();) {
                ValueComponent vc = (ValueComponent) e.nextElement();
                if (!(vc instanceof ValueList))
                    continue;
                ObjectACLFacade f = new ObjectACLFacade((ValueList) vc);
                if (f.getProtectedAttrName().equalsIgnoreCase(property) && f.getSubjectName().equalsIgnoreCase(trustee)) {
                    old = f.getPrivileges();
                    oldEntry = vc;
                    break;
                }
            }
            long now = (old & ~((long) mask)) | (privileges & mask);
            if (oldEntry != null && now == old)
                return;
            if (oldEntry != null)
                acl.removeComponent(oldEntry);
            if (now != 0)
                acl.addComponent(ObjectACLFacade.createValueList(property, trustee, now));
            dirty = true;
        } catch (SPIException e) {
        } catch (NamespaceException e) {
        }
    }

    /** Writes the changed trustee assignments; false when the namespace refused them. */
    public boolean updateData() {
        try {
            ((AdminNamespace) nsObject.getObjectEntry().getObjectType().getNamespace()).update(nsObject);
            dirty = false;
            return true;
        } catch (SPIException e) {
            return false;
        } catch (SnapinVetoException e) {
            return false;
        }
    }
}
