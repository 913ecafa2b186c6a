/*
 * Three int constants, 51 to 53, named as failure codes for getting NIS servers.
 */
package com.novell.nfs.nfsadmin.edit;

public interface ServerProfileErrorCodesIfc
{
    int GETNISSERVERS_FAILED_INVALID_DOMAIN = 51;
    int GETNISSERVERS_FAILED_BADIPADDRESS = 52;
    int GETNISSERVERS_FAILED_NORIGHTS = 53;
}
