/*
 * Declares an empty interface that ManageGroups implements; it adds no members.
 */
package com.novell.nfs.nfsadmin.bobjects;

public interface ManageGroupsErrorCodesIfc
{
}
