/*
 * Shared constants for the NFS server admin code: byte codes for trusted, root and read-write host
 * lists, and digit-string codes for host-list operations, host versus group entries, statistics
 * kinds and append or overwrite choices.
 */
package com.novell.nfs.nfsadmin.enfsserver;

public interface NFSServerResourcesIfc {

    public static final byte CO_HOST_TRUSTED = 1;
    public static final byte CO_HOST_ROOT = 2;
    public static final byte CO_HOST_RW = 3;
    
    
    /**
     * These codes are Strings, not numbers, so compare them with equals rather than ==.
     */
    public static final String DO_NOTHING = "0";
    public static final String ADD_HOST_LIST = "1";
    public static final String ADD_HOST_SEPERATE = "2";
    public static final String REMOVE_HOST = "3";
    
    public static final String CO_HOST = "1";
    public static final String CO_GROUP = "2";
    
    public static final String REQUEST_STAT = "1";
    public static final String GEN_STAT = "2";
    
    public static final String APPEND = "1";
    public static final String OVERWRITE = "2";

    
    public static final int EVENT_COUNT = 19;
}
