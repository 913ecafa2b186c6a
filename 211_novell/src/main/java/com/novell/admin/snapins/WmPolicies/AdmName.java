package com.novell.admin.snapins.WmPolicies;

/**
 * One NAME item of a DROPDOWNLIST: its text, the value it stands for and its optional actions.
 */
class AdmName
{
    protected String name;
    protected AdmRegistryValue value;
    protected AdmActionVector actionVector;
}
