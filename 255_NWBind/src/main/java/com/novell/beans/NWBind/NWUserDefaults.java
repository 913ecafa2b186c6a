package com.novell.beans.NWBind;

import com.novell.service.bindery.BinderyPropertyAttrVal;

/**
 * The bindery property USER_DEFAULTS, as the bindery gives it (its value bytes).
 */
public class NWUserDefaults extends NWBinderyProperty
{
    public NWUserDefaults(NWBind anNWBind, String aFieldName, BinderyPropertyAttrVal anAttrVal)
    {
        super(anNWBind, aFieldName, anAttrVal);
    }
}
