package com.novell.beans.NWBind;

import com.novell.service.bindery.BinderyPropertyAttrVal;

import java.nio.charset.StandardCharsets;

/**
 * A bindery property whose value is a text (zero-terminated in the value bytes).
 */
public class NWBindPropString extends NWBinderyProperty
{
    public NWBindPropString(NWBind anNWBind, String aFieldName, BinderyPropertyAttrVal anAttrVal)
    {
        super(anNWBind, aFieldName, anAttrVal);
    }

    public NWBindPropString(NWBind anNWBind, String aFieldName, String aValue)
    {
        super(anNWBind, aFieldName, ((aValue == null) ? "" : aValue).getBytes(StandardCharsets.ISO_8859_1));
    }
}
