package com.novell.beans.NWBind;

import com.novell.service.bindery.BinderyPropertyAttrVal;

/**
 * The bindery property DISK_STORAGE, as the bindery gives it (its value bytes).
 */
public class NWDiskStorage extends NWBinderyProperty
{
    public NWDiskStorage(NWBind anNWBind, String aFieldName, BinderyPropertyAttrVal anAttrVal)
    {
        super(anNWBind, aFieldName, anAttrVal);
    }
}
