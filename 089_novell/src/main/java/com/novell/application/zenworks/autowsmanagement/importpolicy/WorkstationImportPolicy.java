package com.novell.application.zenworks.autowsmanagement.importpolicy;

import com.novell.application.zenworks.admin.ndssnapins.classes.shared.policyConst;
import com.novell.application.zenworks.autowsmanagement.util.EventLog;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;
import com.novell.application.zenworks.services.policies.NDSPolicy;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 * The workstation import policy in effect for a server: the container new Workstation objects are
 * created in, and whether creating them is turned off. The settings are read from the policy
 * object when the policy is made.
 */
public class WorkstationImportPolicy
{
    private Attributes settings = null;

    public WorkstationImportPolicy(NDSPolicy policy)
    {
        try
        {
            DirContext ctx = NDSUtils.CreateContext(policy.getPolicyName(), policy.getTreeName());
            try
            {
                settings = ctx.getAttributes("");
            }
            finally
            {
                NDSUtils.CloseContext(ctx);
            }
        }
        catch (NamingException ne)
        {
            EventLog.log(ne.toString(), 1);
        }
    }

    private String get(String attribute)
    {
        try
        {
            Attribute attr = settings == null ? null : settings.get(attribute);
            return attr == null || attr.size() == 0 ? null : NDSUtils.ValueToString(attr.get());
        }
        catch (NamingException ne)
        {
            return null;
        }
    }

    /**
     * @return the container new workstations are created in, or null when the policy names none
     */
    public String getContainerDN()
    {
        return get(policyConst.A_ZENWM_ABSOLUTE_PATH);
    }

    public boolean isCreateDisabled()
    {
        return Boolean.valueOf(get(policyConst.A_ZENWM_DISABLE_CREATE)).booleanValue();
    }
}
