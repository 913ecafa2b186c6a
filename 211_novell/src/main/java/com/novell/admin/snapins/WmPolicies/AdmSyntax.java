package com.novell.admin.snapins.WmPolicies;

/**
 * Marks the classes that read the syntax of an ADM file.
 */
interface AdmSyntax
{
}
