package com.novell.beans.NWBind;

import com.novell.service.bindery.BinderyPropertyAttrVal;

/**
 * A set property of the bindery: a list of objects (by their IDs; getObjectNames gives their
 * names).
 */
public class NWBindPropFullnames extends NWBinderyProperty
{
    public NWBindPropFullnames(NWBind anNWBind, String aFieldName, BinderyPropertyAttrVal anAttrVal)
    {
        super(anNWBind, aFieldName, anAttrVal);
    }

    public NWBindPropFullnames(NWBind anNWBind, String aFieldName, int[] someObjectIDs)
    {
        super(anNWBind, aFieldName);
        setFlag = true;
        setObjectIDs(someObjectIDs);
    }
}
