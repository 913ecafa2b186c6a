/*
 * Sets up the property page for the policy packages associated with the selected object.
 * initSnapin sets the tab, menu, name and description texts from policypackage strings. It also
 * reads the type name of the first selected object, turns it into a filter with
 * PolicyUtil.getPackageFilter, and builds an AssociationDNPanel bound to the zenpolPolicy
 * attribute with that filter. killActive always lets the page be left. saveData makes the panel
 * save and then sync with others, in that order.
 */
package com.novell.application.zenworks.admin.ndssnapins.classes.policypackage;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.zenworks.admin.ndssnapins.classes.shared.PolicyUtil;

import java.util.Vector;

public final class AssociatedPackageSnapin extends AdminPageSnapin
{
    //Private instance Variables
    private ObjectEntry oe = null;
    /**
     * Cached, so it is read from the page context only on the first initSnapin.
     */
    private ObjectEntryCollection oes = null;

    public boolean initSnapin(InitSnapinInfo info)
    {
        boolean bReturn = false;

        if (super.initSnapin(info))
        {
            if (oes == null)
            {
                oes = ((PageSnapinContext)super.info.getSnapinContext())
                    .getObjectCollection();
            }

            // Only the first object in the selection decides the type name, and with it the
            // filter.
            oe = oes.getFirstElement();

            String otName = oe.getObjectType().getName();

            // The tab key ZENWORKS_PAGE_TAB is shared with other pages; the menu, name and
            // description keys belong to this page.
            super.tabName = policypackage.getString("ZENWORKS_PAGE_TAB");
            super.menuName =
                policypackage.getString("ASSOCIATED_PACKAGES_PAGE_MENU");
            super.snapin_name =
                policypackage.getString("ASSOCIATED_PACKAGES_PAGE_NAME");
            super.snapin_description =
                policypackage.getString("ASSOCIATED_PACKAGES_PAGE_DESCRIPTION");

            Vector filter = PolicyUtil.getPackageFilter(otName);

            super.thePanel = new AssociationDNPanel(super.info, this, super.nsObj,
                                                    "zenpolPolicy",
                                                    "ASSOCIATED_PACKAGES",
                                                    filter);


            bReturn = true;
        }

        // False only when the base initSnapin fails, in which case no panel or texts are set.
        return bReturn;
    }

    /**
     * Shows the help for this page.
     */
    public void showHelp()
    {
        super.shell.launchHelp("zenforservers",
                               "associatepolicypackage");
    }

    public boolean killActive()
    {
        return true;
    }
    /**
     * Returns true whatever the panel does; the save runs before the sync.
     */
    public boolean saveData()
    {
        ((AssociationDNPanel)super.thePanel).saveData();
        ((AssociationDNPanel)super.thePanel).syncWithOthers();

        return true;
    }
}
