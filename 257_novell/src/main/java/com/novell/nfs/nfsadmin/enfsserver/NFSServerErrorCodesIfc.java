/*
 * Integer error code constants that NFSServer takes in by implementing this interface.
 */
package com.novell.nfs.nfsadmin.enfsserver;

public interface NFSServerErrorCodesIfc {

    public static final int NFSSSERV_MEMFAIL = 4;
    public static final int NFSSERV_INVALIDPATH = 2;

}
