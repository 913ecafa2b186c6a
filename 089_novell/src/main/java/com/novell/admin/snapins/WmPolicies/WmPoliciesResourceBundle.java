package com.novell.admin.snapins.WmPolicies;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the French texts stand in.
 */
public final class WmPoliciesResourceBundle extends ListResourceBundle {
    public Object[][] getContents() {
        return new WmPoliciesResourceBundle_fr().getContents();
    }
}
