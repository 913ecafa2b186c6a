/*
 * Sets up a read-only property page showing the effective policies of the selected object.
 * initSnapin takes the first selected object and sets the tab, menu, name and description texts.
 * It then maps the object's type name to a policy type with PolicyUtil.getPolicyType and builds an
 * EffectivePolicyPanel with that type under the EFFECTIVE_POLICY key. killActive and saveData both
 * return true without touching the panel.
 */
package com.novell.application.zenworks.admin.ndssnapins.classes.policypackage;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.zenworks.admin.ndssnapins.classes.shared.PolicyUtil;

public final class EffectivePolicySnapin extends AdminPageSnapin
{
    // Private instance variables
    private ObjectEntry m_oe = null;
    /**
     * Read from the page context only on the first initSnapin and reused afterwards.
     */
    private ObjectEntryCollection m_oes = null;
    private NDSNamespace m_ns = null;

    public EffectivePolicySnapin()
    {
        super();
    }

    public boolean initSnapin(InitSnapinInfo info)
    {
        boolean returnCode = false;

        if (super.initSnapin(info))
        {

            if (m_oes == null)
            {
                m_oes = ((PageSnapinContext)super.info.getSnapinContext())
                    .getObjectCollection();
            }

            m_oe = m_oes.getFirstElement();

            // The cast assumes the object's type comes from the directory namespace; any other
            // namespace would throw a ClassCastException here.
            m_ns = (NDSNamespace)m_oe.getObjectType().getNamespace();

            super.tabName = policypackage.getString("ZENWORKS_PAGE_TAB");
            super.menuName = policypackage.getString("EFFECTIVE_POLICY_PAGE_MENU");
            super.snapin_name = policypackage.getString("EFFECTIVE_POLICY_PAGE_NAME");
            super.snapin_description =
                policypackage.getString("EFFECTIVE_POLICY_PAGE_DESCRIPTION");

            String otName = m_oe.getObjectType().getName();
            // The policy type comes from the first selected object's type name alone.
            String policyType = PolicyUtil.getPolicyType(otName);

            super.thePanel = new EffectivePolicyPanel(super.info, this, super.nsObj,
                                                      "EFFECTIVE_POLICY",
                                                      policyType);

            returnCode = true;
        }

        // False when the base initSnapin fails, in which case no panel is created.
        return returnCode;
    }

    /**  Shows the help for this page. */
    public void showHelp()
    {
        super.shell.launchHelp("zenforservers",
                               "effectivepolicies");
    }

    public boolean killActive()
    {
        return true;
    }

    /**
     * Nothing is written, because the page only displays data.
     */
    public boolean saveData()
    {
        return true;
    }
}
