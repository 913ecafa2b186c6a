package com.novell.beans.NWBind;

import com.novell.service.bindery.BinderyPropertyAttrVal;

/**
 * The bindery property NET_ADDRESS, as the bindery gives it (its value bytes).
 */
public class NWNetAddress extends NWBinderyProperty
{
    public NWNetAddress(NWBind anNWBind, String aFieldName, BinderyPropertyAttrVal anAttrVal)
    {
        super(anNWBind, aFieldName, anAttrVal);
    }
}
