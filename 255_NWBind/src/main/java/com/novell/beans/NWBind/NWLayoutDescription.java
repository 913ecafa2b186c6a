package com.novell.beans.NWBind;

import com.novell.service.bindery.BinderyObjectDirContext;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;

/**
 * A layout of the bindery: one object type (a class of the bindery's schema).
 */
public class NWLayoutDescription
{
    private NWBind nwBind;
    private String name;

    NWLayoutDescription(NWBind anNWBind, String aName)
    {
        nwBind = anNWBind;
        name = aName;
    }

    public String getName()
    {
        return name;
    }

    /**
     * @return the bindery object type number of this layout (its class's "Bindery Type"), or 0
     */
    public int getID()
    {
        DirContext classesCtx = nwBind.getLayoutsContext();
        if (classesCtx == null)
            return 0;
        try
        {
            Attribute type = classesCtx.getAttributes(name, new String[] { "Bindery Type" }).get("Bindery Type");
            return (type == null) ? 0 : ((Number) type.get()).intValue();
        }
        catch (NamingException e)
        {
            NWBind.showErrorMsg(e.toString());
            return 0;
        }
    }

    /**
     * @return the name of the object type of a bindery object (its schema class), or ""
     */
    static String resolveLayoutName(BinderyObjectDirContext aCtx)
    {
        try
        {
            DirContext classDef = aCtx.getSchemaClassDefinition("");
            NamingEnumeration names = classDef.list("");
            if (names.hasMore())
                return ((NameClassPair) names.next()).getName();
        }
        catch (NamingException e)
        {
            NWBind.showErrorMsg(e.toString());
        }
        return "";
    }

    public String toString()
    {
        return name;
    }
}
