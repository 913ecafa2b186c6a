package com.novell.beans.NWBind;

import com.novell.service.bindery.BinderyPropertyAttrVal;

/**
 * The bindery property OLD_PASSWORDS, as the bindery gives it (its value bytes).
 */
public class NWOldPasswords extends NWBinderyProperty
{
    public NWOldPasswords(NWBind anNWBind, String aFieldName, BinderyPropertyAttrVal anAttrVal)
    {
        super(anNWBind, aFieldName, anAttrVal);
    }
}
