package com.novell.admin.ns.nds;

import com.novell.admin.ns.Rights;

/**
 * The effective rights of a trustee to a directory object (entry rights).
 */
public interface NDSObjectRights extends Rights {

    public boolean hasBrowseRights();

    public boolean hasAddRights();

    public boolean hasDeleteRights();

    public boolean hasRenameRights();

    public boolean hasSupervisorRights();

    public boolean hasInheritCtlRights();

    public boolean hasReadRights();

    public boolean hasWriteRights();
}
