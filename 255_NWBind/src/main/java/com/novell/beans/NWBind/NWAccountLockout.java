package com.novell.beans.NWBind;

import com.novell.service.bindery.BinderyPropertyAttrVal;

/**
 * The bindery property ACCT_LOCKOUT, as the bindery gives it (its value bytes).
 */
public class NWAccountLockout extends NWBinderyProperty
{
    public NWAccountLockout(NWBind anNWBind, String aFieldName, BinderyPropertyAttrVal anAttrVal)
    {
        super(anNWBind, aFieldName, anAttrVal);
    }
}
