package com.novell.beans.NWBind;

import com.novell.service.bindery.BinderyPropertyAttrVal;

/**
 * The bindery property REGISTER, as the bindery gives it (its value bytes).
 */
public class NWRegister extends NWBinderyProperty
{
    public NWRegister(NWBind anNWBind, String aFieldName, BinderyPropertyAttrVal anAttrVal)
    {
        super(anNWBind, aFieldName, anAttrVal);
    }
}
