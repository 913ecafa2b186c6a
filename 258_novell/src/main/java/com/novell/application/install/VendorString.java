/*
 * Serializable holder pairing a vendor string with a shared flag. The string is fixed at
 * construction. The flag starts false and changes only through setShared.
 */
package com.novell.application.install;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class VendorString implements VendorStringProxy, Serializable {

    static final long serialVersionUID = -164156859687376519L;

    String vendor;

    boolean sharedFlag;

    public VendorString(String vendor) {
        super();
        this.vendor = vendor;
    }

    public String getString() {
        return vendor;
    }

    public boolean isShared() {
        return sharedFlag;
    }

    /**
     * Deserialization only restores the default fields and runs no extra post-read step.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, ProfileException {

        in.defaultReadObject();
    }

    public void setShared(boolean sharedFlag) {
        this.sharedFlag = sharedFlag;
    }
}
