package com.novell.admin.ns;

/**
 * The effective rights of a trustee to an object or to one of its properties, as a namespace
 * computes them.
 */
public interface Rights {

    /**
     * Report the rights as the bits the namespace uses.
     */
    public int getPrivileges();

    public boolean hasReadRights();

    public boolean hasWriteRights();
}
