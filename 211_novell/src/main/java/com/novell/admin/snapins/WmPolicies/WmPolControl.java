package com.novell.admin.snapins.WmPolicies;

import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;

/**
 * A control of a policy part on the policies page.
 */
public interface WmPolControl
{
    public boolean hasChanged();

    public void setLabel(String label);

    public void setRequired(boolean required);

    public void setParentRef(PageSnapin aPage, PropertyBook pBook);
}
