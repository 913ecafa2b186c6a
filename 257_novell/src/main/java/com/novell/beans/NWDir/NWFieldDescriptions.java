/*
 * Collects a layout's field names into three parallel Vectors, holding one NWFieldDescription and
 * one Boolean optional flag per name, and hands the descriptions out in order as an Enumeration.
 * The building constructor adds the mandatory names before the optional ones, keeps each name at
 * most once ignoring case, and marks a field as naming when the layout's naming names hold it.
 */
package com.novell.beans.NWDir;

import com.novell.beans.util.NWBeanException;
import com.novell.beans.util.NWCIStringVector;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The fields of a layout, its own and its parents': the mandatory ones first, then the optional
 * ones. nameVector, vector and optFlagVector are parallel; the layout keeps them.
 */
public class NWFieldDescriptions implements Enumeration
{
    /**
     * Names in the order they were added; an index here is the index of the same field in vector
     * and optFlagVector.
     */
    Vector nameVector;
    Vector vector;
    Vector optFlagVector;
    /**
     * Cursor of the enumeration; it only grows, so one object enumerates its fields once.
     */
    private int current;

    NWFieldDescriptions(NWDSSchema aSchema, NWLayoutDescription aLayout, Vector aNameVector, Vector aVector,
                        Vector anOptFlagVector)
    {
        nameVector = aNameVector;
        vector = aVector;
        optFlagVector = anOptFlagVector;
    }

    NWFieldDescriptions(NWDSSchema aSchema, NWLayoutDescription aLayout) throws NWBeanException
    {
        this(aSchema, aLayout, new Vector(), new Vector(), new Vector());
        Vector naming = aLayout.getNamingAttrNames();
        add(aLayout.getMandatoryAttrNames(), false, naming);
        add(aLayout.getOptionalAttrNames(), true, naming);
    }

    /**
     * Skips any name already present, ignoring case, so a name listed as both mandatory and
     * optional stays mandatory, because mandatory names go first. A null list adds nothing.
     */
    private void add(Vector names, boolean optional, Vector naming)
    {
        if (names == null)
            return;
        NWCIStringVector namingNames = new NWCIStringVector();
        if (naming != null)
            namingNames.addAll(naming);
        for (int i = 0; i < names.size(); i++)
        {
            String name = (String) names.elementAt(i);
            if (indexOf(name) >= 0)
                continue;
            nameVector.addElement(name);
            vector.addElement(new NWFieldDescription(name, optional, namingNames.indexOfString(name) >= 0));
            optFlagVector.addElement(Boolean.valueOf(optional));
        }
    }

    /**
     * A linear search ignoring case; getElement and add both rely on it.
     */
    private int indexOf(String aName)
    {
        for (int i = 0; i < nameVector.size(); i++)
            if (((String) nameVector.elementAt(i)).equalsIgnoreCase(aName))
                return i;
        return -1;
    }

    /**
     * @return the field named aName (case ignored), or null
     */
    public NWFieldDescription getElement(String aName)
    {
        int index = indexOf(aName);
        return (index < 0) ? null : (NWFieldDescription) vector.elementAt(index);
    }

    public int getCount()
    {
        return vector.size();
    }

    public boolean hasMoreElements()
    {
        return current < vector.size();
    }

    public Object nextElement()
    {
        return (current < vector.size()) ? vector.elementAt(current++) : null;
    }

    public NWFieldDescription next()
    {
        return (NWFieldDescription) nextElement();
    }
}
