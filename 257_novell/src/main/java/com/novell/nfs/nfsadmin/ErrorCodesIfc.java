/*
 * Defines integer constants for failure results, three timeout levels and a few list and printer
 * states, which any implementing class can use unqualified. All values are distinct, in the ranges
 * 1–3, 21–27, 30–32 and 51–63.
 */
package com.novell.nfs.nfsadmin;

public interface ErrorCodesIfc
{
    public static final int RPC_FAILURE = 21;
    public static final int PACKET_SERIALIZATION_FAILURE = 22;
    public static final int INVALID_PARAMETERS_FAILURE = 23;
    public static final int DATABASE_OPEN_FAILURE = 24;
    public static final int DATABASE_WRITE_FAILURE = 25;
    public static final int GENERAL_FAILURE = 26;
    public static final int MEMORY_FAILURE = 27;
    public static final int INVALID_DOMAIN = 51;
    public static final int INVALID_IPADDR = 52;
    public static final int INSUFF_RIGHTS = 53;
    public static final int DISALLOWED_PATH = 54;
    public static final int NAMESPACE_ERR = 55;
    public static final int INCOMPLETE_FILE = 56;
    public static final int EMPTY_FILE = 57;
    public static final int SERVICE_ABSENT = 58;
    public static final int CONNECTION_FAILURE = 59;
    public static final int INVALID_MAPFILE = 60;
    public static final int NO_MATCH = 61;
    public static final int DOMAINNAME_TO_ADDR_FAILURE = 62;
    public static final int NOT_MASTER_NIS_SERVER = 63;
    /**
     * These three are levels rather than failures, and their range 1–3 lies below every failure
     * code.
     */
    public static final int NORMAL_TIMEOUT = 1;
    public static final int MEDIUM_TIMEOUT = 2;
    public static final int HIGH_TIMEOUT = 3;
    public static final int DEF_PRINTER_NOT_CONFIGURED = 30;
    public static final int NOT_ASSIGNED_STR = 31;
    public static final int EMPTY_LIST = 32;
}
