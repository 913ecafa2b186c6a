/*
 * Holds file system rights as an int bit mask and exposes each right as a getter, a setter and a
 * raw-bit test. Effective checks treat the supervisor bit as granting every other right, while the
 * ...RightsSet checks and getPrivileges report only what is stored. Setters change one bit and
 * leave the rest, including supervisor, as they are.
 */
package com.novell.admin.ns.fs;

import com.novell.admin.ns.Rights;

/**
 * File system rights. Bits: read 0x01, write 0x02, create (add) 0x08, erase (delete) 0x10,
 * access control (ownership) 0x20, file scan (search) 0x40, modify 0x80, supervisor 0x100.
 * has...Rights reports an effective right, which supervisor grants too; has...RightsSet reports
 * the bit alone.
 */
public class FSRights implements Rights {

    public static final int READ = 0x0001;
    public static final int WRITE = 0x0002;
    public static final int ADD = 0x0008;
    public static final int DELETE = 0x0010;
    public static final int OWNERSHIP = 0x0020;
    public static final int SEARCH = 0x0040;
    public static final int MODIFY = 0x0080;
    public static final int SUPERVISOR = 0x0100;
    public static final int ALL = 0x01FF;

    protected int privileges;

    /**
     * With no argument, no right is held, either effective or set.
     */
    public FSRights() {
        this(0);
    }

    public FSRights(int privileges) {
        this.privileges = privileges;
    }

    public int getPrivileges() {
        return privileges;
    }

    private boolean has(int bit) {
        // Masks with the bit plus SUPERVISOR: with privileges 0x100, hasReadRights is true though
        // hasReadRightsSet is false; with 0x001 both are true.
        return (privileges & (bit | SUPERVISOR)) != 0;
    }

    private void set(int bit, boolean on) {
        // Clearing supervisor withdraws the rights it granted: from 0x100,
        // setSupervisorRights(false) gives 0, so every has...Rights check turns false.
        privileges = on ? (privileges | bit) : (privileges & ~bit);
    }

    public boolean hasReadRights() {
        return has(READ);
    }

    public boolean hasWriteRights() {
        return has(WRITE);
    }

    public boolean hasAddRights() {
        return has(ADD);
    }

    public boolean hasDeleteRights() {
        return has(DELETE);
    }

    public boolean hasOwnershipRights() {
        return has(OWNERSHIP);
    }

    public boolean hasSearchRights() {
        return has(SEARCH);
    }

    public boolean hasModifyRights() {
        return has(MODIFY);
    }

    public boolean hasSupervisorRights() {
        // Supervisor has no wider bit to fall back on, so its effective and raw checks are the
        // same.
        return (privileges & SUPERVISOR) != 0;
    }

    public boolean hasReadRightsSet() {
        // Ignores supervisor, so the result depends only on the stored read bit.
        return (privileges & READ) != 0;
    }

    public boolean hasWriteRightsSet() {
        return (privileges & WRITE) != 0;
    }

    public boolean hasAddRightsSet() {
        return (privileges & ADD) != 0;
    }

    public boolean hasDeleteRightsSet() {
        return (privileges & DELETE) != 0;
    }

    public boolean hasOwnershipRightsSet() {
        return (privileges & OWNERSHIP) != 0;
    }

    public boolean hasSearchRightsSet() {
        return (privileges & SEARCH) != 0;
    }

    public boolean hasModifyRightsSet() {
        return (privileges & MODIFY) != 0;
    }

    public void setReadRights(boolean on) {
        set(READ, on);
    }

    public void setWriteRights(boolean on) {
        set(WRITE, on);
    }

    public void setAddRights(boolean on) {
        set(ADD, on);
    }

    public void setDeleteRights(boolean on) {
        set(DELETE, on);
    }

    public void setOwnershipRights(boolean on) {
        set(OWNERSHIP, on);
    }

    public void setSearchRights(boolean on) {
        set(SEARCH, on);
    }

    public void setModifyRights(boolean on) {
        set(MODIFY, on);
    }

    public void setSupervisorRights(boolean on) {
        set(SUPERVISOR, on);
    }
}
