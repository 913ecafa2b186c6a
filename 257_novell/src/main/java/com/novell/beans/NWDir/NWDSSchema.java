package com.novell.beans.NWDir;

import com.novell.beans.util.NWBeanException;

import javax.naming.directory.DirContext;

/**
 * The schema of a directory as the entries, layouts and field types of the bean use it.
 */
public interface NWDSSchema
{
    /**
     * @return a new entry of the layout layoutName, named aName, not yet in the directory
     */
    NWEntry createEntry(String layoutName, String aName) throws NWBeanException;

    NWLayoutDescriptions getExistingLayouts();

    NWFieldTypes getExistingFieldTypes();

    NWSyntaxes getExistingSyntaxes();

    /** @return the schema's context of the classes (layouts) */
    DirContext getLayoutsContext();

    /** @return the schema's context of the attribute definitions (field types) */
    DirContext getFieldTypesContext();
}
