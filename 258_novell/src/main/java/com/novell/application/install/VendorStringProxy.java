/*
 * Contract for reading a vendor string and reading or setting its shared flag.
 */
package com.novell.application.install;

public interface VendorStringProxy {

    public String getString();

    public boolean isShared();

    public void setShared(boolean shared);
}
