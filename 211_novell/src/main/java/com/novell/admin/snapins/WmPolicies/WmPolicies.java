package com.novell.admin.snapins.WmPolicies;

import java.util.ResourceBundle;

/**
 * Reaches the texts of the policies snap-in.
 */
class WmPolicies
{
    static final ResourceBundle res =
        ResourceBundle.getBundle("com.novell.admin.snapins.WmPolicies.WmPoliciesResourceBundle");

    static String getString(String key)
    {
        return res.getString(key);
    }
}
