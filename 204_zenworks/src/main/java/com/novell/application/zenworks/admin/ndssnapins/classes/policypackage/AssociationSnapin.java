/*
 * Sets up the property page listing the policy associations of the selected object. It follows the
 * same pattern as the associated-packages page. initSnapin fetches the selected objects once,
 * takes the type name of the first, and turns it into a filter with PolicyUtil.getPolicyFilter. It
 * then builds an AssociationDNPanel bound to the zenpolAssociation attribute under the
 * ASSOCIATIONS key. saveData has the panel save and then sync with others, and killActive always
 * allows leaving the page.
 */
package com.novell.application.zenworks.admin.ndssnapins.classes.policypackage;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.zenworks.admin.ndssnapins.classes.shared.PolicyUtil;

import java.util.Vector;

public final class AssociationSnapin extends AdminPageSnapin
{

    private ObjectEntry oe = null;
    /**
     * Fetched from the page context only when still null, so a repeated initSnapin reuses the
     * first collection.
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

            // The first selected object alone determines the type name passed to the filter.
            oe = oes.getFirstElement();

            oe.getObjectType();
            String otName = oe.getObjectType().getName();

            super.tabName = policypackage.getString("ASSOCIATION_PAGE_TAB");
            super.menuName = policypackage.getString("ASSOCIATION_PAGE_MENU");
            super.snapin_name = policypackage.getString("ASSOCIATION_PAGE_NAME");
            super.snapin_description =
                policypackage.getString("ASSOCIATION_PAGE_DESCRIPTION");

            // The policy filter, not the package filter, is used here, so the list is narrowed by
            // policy type for this object type.
            Vector filter = PolicyUtil.getPolicyFilter(otName);

            super.thePanel = new AssociationDNPanel(super.info, this, super.nsObj,
                                                    "zenpolAssociation",
                                                    "ASSOCIATIONS",
                                                    filter);


            bReturn = true;
        }

        // False only when the base initialization fails, leaving the panel and texts unset.
        return bReturn;
    }

    public void showHelp()
    {
        super.shell.launchHelp("zenforservers",
                               "policypackageassociations");
    }

    public boolean killActive()
    {
        return true;
    }

    /**
     * The panel saves before it syncs with others, and the page reports success in every case.
     */
    public boolean saveData()
    {
        ((AssociationDNPanel)super.thePanel).saveData();
        ((AssociationDNPanel)super.thePanel).syncWithOthers();

        return true;
    }
}
