package com.novell.beans.NWBind;

import com.novell.service.bindery.BinderyPropertyAttrVal;

/**
 * The bindery property BLOCKS_READ, BLOCKS_WRITTEN, REQUESTS_MADE and CONNECT_TIME, as the bindery gives it (its value bytes).
 */
public class NWChargeTime extends NWBinderyProperty
{
    public NWChargeTime(NWBind anNWBind, String aFieldName, BinderyPropertyAttrVal anAttrVal)
    {
        super(anNWBind, aFieldName, anAttrVal);
    }
}
