package com.novell.admin.ns.nds;

import com.novell.admin.ns.Rights;

/**
 * The effective rights of a trustee to one property (attribute) of a directory object.
 */
public interface NDSPropertyRights extends Rights {

    public String getAttributeName();

    public boolean hasCompareRights();

    public boolean hasReadRights();

    public boolean hasWriteRights();

    public boolean hasSelfRights();

    public boolean hasSupervisorRights();

    public boolean hasInheritCtlRights();

    public boolean hasDeleteRights();

    public boolean hasAddRights();

    /**
     * Report whether the trustee can change the property (read and write rights).
     */
    public boolean canModify();
}
