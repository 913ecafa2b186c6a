package com.novell.beans.NWBind;

import com.novell.service.bindery.BinderyPropertyAttrVal;

/**
 * The bindery property MISC_LOGIN_INFO, as the bindery gives it (its value bytes).
 */
public class NWMiscLoginInfo extends NWBinderyProperty
{
    public NWMiscLoginInfo(NWBind anNWBind, String aFieldName, BinderyPropertyAttrVal anAttrVal)
    {
        super(anNWBind, aFieldName, anAttrVal);
    }
}
