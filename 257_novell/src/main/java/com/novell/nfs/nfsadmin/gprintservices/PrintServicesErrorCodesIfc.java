/*
 * Empty interface in this package; it declares no constants or methods.
 */
package com.novell.nfs.nfsadmin.gprintservices;

public interface PrintServicesErrorCodesIfc
{
}
