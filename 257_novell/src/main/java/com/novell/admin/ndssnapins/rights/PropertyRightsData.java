package com.novell.admin.ndssnapins.rights;

/**
 * The privileges a trustee holds on a property of an object. Bits: compare 1, read 2, write 4,
 * self 8, supervisor 0x20, inherit control 0x40.
 */
public class PropertyRightsData {

    private final int rights;

    public PropertyRightsData(int rights) {
        this.rights = rights;
    }

    public int getRights() {
        return rights;
    }

    public boolean hasReadRights() {
        return (rights & 2) != 0;
    }

    public boolean hasWriteRights() {
        return (rights & 4) != 0;
    }
}
