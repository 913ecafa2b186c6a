package com.novell.beans.NWBind;

import com.novell.service.bindery.BinderyPropertyAttrVal;

/**
 * The bindery property LOGIN_CONTROL, as the bindery gives it (its value bytes).
 */
public class NWLoginControl extends NWBinderyProperty
{
    public NWLoginControl(NWBind anNWBind, String aFieldName, BinderyPropertyAttrVal anAttrVal)
    {
        super(anNWBind, aFieldName, anAttrVal);
    }
}
