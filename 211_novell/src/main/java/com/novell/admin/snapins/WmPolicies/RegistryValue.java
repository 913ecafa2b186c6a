package com.novell.admin.snapins.WmPolicies;

/**
 * A named registry value as the policy parts read and write it.
 */
public interface RegistryValue
{
    public String getValueName();

    public int getType();

    public String getValueAsString();
}
