package com.novell.beans.NWBind;

import com.novell.service.bindery.BinderyPropertyAttrVal;

/**
 * The bindery property ACCOUNT_BALANCE, as the bindery gives it (its value bytes).
 */
public class NWAccountBalance extends NWBinderyProperty
{
    public NWAccountBalance(NWBind anNWBind, String aFieldName, BinderyPropertyAttrVal anAttrVal)
    {
        super(anNWBind, aFieldName, anAttrVal);
    }
}
