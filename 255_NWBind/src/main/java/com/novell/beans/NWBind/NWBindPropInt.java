package com.novell.beans.NWBind;

import com.novell.service.bindery.BinderyPropertyAttrVal;

/**
 * A bindery property whose value is a number (the first four value bytes, high byte first).
 */
public class NWBindPropInt extends NWBinderyProperty
{
    public NWBindPropInt(NWBind anNWBind, String aFieldName, BinderyPropertyAttrVal anAttrVal)
    {
        super(anNWBind, aFieldName, anAttrVal);
    }

    public NWBindPropInt(NWBind anNWBind, String aFieldName, int aValue)
    {
        super(anNWBind, aFieldName, NWDataConvert.int2Bytes(aValue));
    }
}
