package com.novell.beans.NWBind;

import com.novell.service.bindery.BinderyPropertyAttrVal;

/**
 * The bindery property ACCOUNT_HOLD, as the bindery gives it (its value bytes).
 */
public class NWAccountHold extends NWBinderyProperty
{
    public NWAccountHold(NWBind anNWBind, String aFieldName, BinderyPropertyAttrVal anAttrVal)
    {
        super(anNWBind, aFieldName, anAttrVal);
    }
}
