/*
 * Holds the filter state for an object entry selector: a name filter, a current type choice, a
 * list of selectable types, and a cache of every object type for one namespace and context. The
 * order of calls matters. updateAllObjectTypes fills the cache first. calculateTypesFilterCriteria
 * then derives type-name criteria, either from the current type or from the selectable types cut
 * down to those in the cache. calculateNonSelectableTypes builds its list from those criteria, and
 * isSelectable tests one entry against the excluded root, the current type and the selectable
 * types.
 */
package com.novell.application.console.util.objectentryselector;

import com.novell.application.console.shell.D;
import com.novell.application.console.shell.Resources;
import com.novell.application.console.shell.Utilities;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.SnapinException;
import com.objectspace.jgl.Array;

class ObjectEntryFilter {
    // filtering variables
    String      m_nameFilterCriteria;
    String[]    m_typesFilterCriteria;
    ObjectType[]             m_selectableTypes;
    /**
     * Starts as an empty Array. calculateNonSelectableTypes replaces it with a new instance, so a
     * caller that kept the reference from getNonSelectableTypes sees clear() calls but not that
     * replacement.
     */
    Array   m_nonSelectableTypes = new Array();
    String m_currentType;
    ObjectEntry m_nonselectableRootEntry;

    // Do not key off the namespace only.
    ObjectType[] m_allObjectTypes;
    /**
     * This context and the namespace unique ID below together key the cached m_allObjectTypes
     * array.
     */
    ObjectEntry m_contextForAllObjectTypes;
    String          m_strNsUniqueIDForAllObjectTypes;


    void setNonSelectableRootEntry( ObjectEntry e )
    {
        m_nonselectableRootEntry = e;
    }

    Array getNonSelectableTypes()
    {
        return m_nonSelectableTypes;

    }

    ObjectType[] getAllObjectTypes()
    {
        return m_allObjectTypes;
    }

    void setCurrentSelectedType( String typeName)
    {
        // clear previous info about non-selectable types,
        // which is invalid when the selected type is changed
        m_nonSelectableTypes.clear();
        m_currentType = typeName;
    }

    void setSelectableFilterTypes( ObjectType [] objTypes ){
        m_selectableTypes = objTypes;
    }

    ObjectType [] getSelectableFilterTypes(){
        return m_selectableTypes;
    }

    /**
     * A null selectable-types array counts as length 0, the same as an empty one;
     * getTypesFilterCriteriaLength treats its array the same way.
     */
    int getSelectableFilterTypesLength(){
        int iLength = 0;
        if (m_selectableTypes != null){
            iLength = m_selectableTypes.length;
        }
        return iLength;
    }

    String[] getTypesFilterCriteria(){
        return m_typesFilterCriteria;
    }

    int getTypesFilterCriteriaLength(){
        int iLength = 0;
        if (m_typesFilterCriteria != null){
            iLength = m_typesFilterCriteria.length;
        }
        return iLength;
    }

    void setNameFilterCriteria( String criteria ) {
        // Null and "" both store null, so getNameFilterCriteria returns null whenever no name
        // filter is set.
        if (criteria == null || criteria.equals(""))
        {
            m_nameFilterCriteria = null;
        }
        else
        {
            m_nameFilterCriteria = criteria;
        }
    }

    String getNameFilterCriteria(){
        return m_nameFilterCriteria;
    }

    boolean isSelectable(ObjectEntry oe) {
    	// Check that the entry itself is valid
        if (oe == null)
            return false;

        // The entry given to setNonSelectableRootEntry is rejected by equals, before its type is
        // looked at.
        if (m_nonselectableRootEntry != null && oe.equals(m_nonselectableRootEntry))
            return false;

        boolean bSelectable = false;
        ObjectType oType = oe.getObjectType();
        if(oType == null)
        	return false;

        String szObjectType = oType.getName();

        // A current type other than the two pseudo labels takes priority over the selectable
        // types list. Without one, a null or empty list makes every typed entry selectable.
        if (m_currentType != null
            && !m_currentType.equals(Resources.getString("OESAvailableTypesKey"))
            && !m_currentType.equals(Resources.getString("OESSelectableTypesKey"))) {
        	// For example, with current type "User" only entries of type "User" pass, even if
        	// m_selectableTypes leaves "User" out.
        	bSelectable = szObjectType.equals(m_currentType);
        } else {
        	if(m_selectableTypes == null || m_selectableTypes.length == 0)
        		bSelectable = true;
        	else
        	{
	            // Names are compared exactly, and the first match ends the scan.
	            for(int i=0 ; i<m_selectableTypes.length ; i++)
	            {
	                if(szObjectType.equals(m_selectableTypes[i].getName()))
	                {
	                    bSelectable = true;
	                    break;
	                }
	            }
        	}
        }
        return bSelectable;
    }

    void updateAllObjectTypes(NamespaceSnapin ns, ObjectEntry c)
    {
        if(ns == null)
        {
            // we should NOT get here.
            D.assert__3(ns!=null,
                "updateAllObjectTypes: namespace must not null");
            return;
        }

        boolean bNeedUpdate = false;
        // A null array always forces a fetch, so after a failed fetch the next call tries again.
        if ( m_allObjectTypes == null ){
            // we neither have a namespace NOR the object types for it.
            bNeedUpdate = true;
        } else {
            String strNsUniqueID = ns.getUniqueID();
            // The cache counts only when both unique IDs are non-null and equal. A null ID from
            // the namespace always forces a fetch.
            if ( strNsUniqueID != null &&
                 m_strNsUniqueIDForAllObjectTypes != null &&
                 strNsUniqueID.equals(m_strNsUniqueIDForAllObjectTypes)){
                // The context must be the same reference or equal. Say the namespace is unchanged
                // and the context moves from one entry to a non-equal one: the types are fetched
                // again. Null to null is a cache hit.
                if ( c != m_contextForAllObjectTypes &&
                    (c == null || m_contextForAllObjectTypes == null ||
                    !c.equals( m_contextForAllObjectTypes))){
                    bNeedUpdate = true;
                }
            } else {
                bNeedUpdate = true;
            }
        }
        if ( bNeedUpdate  == false )
        {
            //We have the object types cached for this context of the namespace.
            //We do not want to initialise them
            return;
        }
        // The key is stored before the fetch. On SnapinException the array is set to null, so the
        // key alone never counts as a hit.
        m_strNsUniqueIDForAllObjectTypes = ns.getUniqueID();
        m_contextForAllObjectTypes = c;
        try
        {
            // try to do it through snapin API call.
            m_allObjectTypes =
                ns.getObjectTypes(c);
        }
        catch(SnapinException ex)
        {
            m_allObjectTypes = null;
            Utilities.handleException(ex);
        }
    }

    void calculateTypesFilterCriteria()
    {
        // Reset first. If the current type is one of the two labels and there are no selectable
        // types, the criteria stay null.
        m_typesFilterCriteria = null;

        // Compare against the strings loaded from the resource bundle,
        // so translated values still match.
        if ((m_currentType != null) &&
            (!( (m_currentType.equals( Resources.getString("OESAvailableTypesKey")) )
            || (m_currentType.equals( Resources.getString("OESSelectableTypesKey")) )))) {
            // The single criterion is the current type itself, without checking it against
            // m_allObjectTypes.
            m_typesFilterCriteria = new String[1];
            m_typesFilterCriteria[0] = m_currentType;
        } else if (m_selectableTypes != null) {
            m_typesFilterCriteria =
                    OESUtilities.createStringArrayFromObjectTypes(m_selectableTypes);

            if (m_typesFilterCriteria != null) {
                // Only names found in the cached type list are kept. If that cache is null,
                // tempToReduce stays empty.
                Array tempToReduce = new Array();
                for (int i = 0; i < m_typesFilterCriteria.length; i++) {
                    if (isTypeInAllTypesArray(m_typesFilterCriteria[i])) {
                        tempToReduce.add(m_typesFilterCriteria[i]);
                    }
                }

                m_typesFilterCriteria  = (String[]) Utilities.jglArrayToArray(
                    tempToReduce, String.class);
            }
        }
    }

    void calculateNonSelectableTypes()
    {
        // Rebuilt on every call. With null criteria the list stays empty.
        m_nonSelectableTypes = new  Array();
        if ( m_typesFilterCriteria != null )
        {
            m_nonSelectableTypes =
                    OESUtilities.removeNonContainerTypes(m_allObjectTypes);
            // Criteria names are taken out of the list from removeNonContainerTypes, so what
            // remains are the types outside the criteria.
            OESUtilities.removeSpecifiedTypes(m_nonSelectableTypes,
                m_typesFilterCriteria);
        }
    }

    boolean isTypeInAllTypesArray(String typeName)
    {
        if (m_allObjectTypes != null) {
            for (int i = 0; i < m_allObjectTypes.length; i++) {
                // The match is exact and case-sensitive, and getName() must be non-null for each
                // cached type.
                if (m_allObjectTypes[i].getName().equals(typeName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
