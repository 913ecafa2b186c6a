/*
 * Constants for the native interface-configuration calls: negative error codes with IL_SUCCESS as
 * 0, the API version, interface status values and name length limits. configuredInterfaces
 * implements this interface, so it can use the names unqualified, though its loops compare results
 * with 0 directly.
 */
package com.novell.application.install.bordermanager;

interface ilmacros {
	
    /* Error definitions */
    public static final int IL_SUCCESS = 0;
    /**
     * Every error code here is negative and distinct, so result < 0 signals failure and the exact
     * value tells which one occurred.
     */
    public static final int IL_ERR_INVALID_PATH = -1;
    public static final int IL_ERR_FILE_NOT_FOUND = -2;
    public static final int IL_ERR_NOMEM = -3;
    public static final int IL_ERR_FREAD = -4;
    public static final int IL_ERR_FOPEN = -5;
    public static final int IL_ERR_CFG_FILE_FMT = -6;
    public static final int IL_ERR_NOT_KEYWD = -7;
    public static final int IL_ERR_CFG_VER_MISMATCH = -8;
    public static final int IL_ERR_FWRITE = -9;
    public static final int IL_ERR_CFG_LINE_TOO_LONG = -10;
    public static final int IL_ERR_INVALID_BOARD = -11;
    public static final int IL_ERR_FORMAT = -12;
    public static final int IL_ERR_DUPLICATE_LOG_BRD = -13;
    public static final int IL_ERR_INVALID_LOG_BOARD = -14;
    public static final int IL_ERR_INVALID_PROTOCOL = -15;
    public static final int IL_ERR_COMMAND_NOT_FOUND = -16;
    public static final int IL_ERR_INVALID_PORT = -17;
    public static final int IL_ERR_BIND_NOT_FOUND = -18;
    public static final int IL_ERR_API_VERSION_MISMATCH = -19;
    public static final int IL_ERR_CONFIG_PATH_TOO_LONG = -20;
    public static final int IL_ERR_BUFFER_TOO_SMALL = -21;
    public static final int IL_ERR_UNKNOWN_PHYS_BRD = -22;
    public static final int IL_ERR_UNKNOWN_DRIVER = -23;
    public static final int IL_ERR_DUPLICATE_PHYS_BRD = -24;
    public static final int IL_ERR_NO_CSL_SUPPORT = -26;
    public static final int IL_ERR_CSL_DB_BAD = -27;
    public static final int IL_ERR_NO_MORE_BOARDS = -28;
    public static final int IL_ERR_NO_MORE_PORTS = -29;
	
    /* API version and interface statuses */
    public static final int 	IL_API_MAJOR_VERSION= 1;
    /**
     * Paired with IL_API_MAJOR_VERSION above as version 1.0.
     */
    public static final int		IL_API_MINOR_VERSION= 0;

    /**
     * Status values run consecutively from 0 to 3.
     */
    public static final int		IL_STATUS_UNCONFIGURED = 0;
    public static final int		IL_STATUS_DISABLED = 1;
    public static final int		IL_STATUS_ENABLED = 2;
    public static final int		IL_STATUS_NWC = 3;

    /**
     * Maximum lengths for group names and frame type strings.
     */
    public static final int		IL_MAX_GROUP_NAME_LEN = 17;
    public static final int		IL_MAX_FRAME_TYPE_LEN = 30;

}
