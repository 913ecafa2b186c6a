package com.novell.beans.NWBind;

import com.novell.service.bindery.BinderyPropertyAttrVal;

/**
 * The bindery property NODE_CONTROL, as the bindery gives it (its value bytes).
 */
public class NWNodeControl extends NWBinderyProperty
{
    public NWNodeControl(NWBind anNWBind, String aFieldName, BinderyPropertyAttrVal anAttrVal)
    {
        super(anNWBind, aFieldName, anAttrVal);
    }
}
