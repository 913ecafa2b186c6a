/*
 * Checked exception that NFSServer throws with a bundle message when a request or reply fails.
 */
package com.novell.nfs.nfsadmin.enfsserver;

public class NFSServerException
    extends java.lang.Exception {

    public NFSServerException() {
        super();
    }

    public NFSServerException(String s) {
        super(s);
    }
}
