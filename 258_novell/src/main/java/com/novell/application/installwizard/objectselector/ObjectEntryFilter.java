package com.novell.application.installwizard.objectselector;

import com.novell.application.console.shell.D;
import com.novell.application.console.shell.Utilities;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.SnapinException;

import java.util.Vector;

/**
 * Holds the object selector's filter state and decides which entries are selectable. The state
 * covers the name filter, the chosen type, the selectable types, and a cache of all object types
 * for one namespace and context.
 */
class ObjectEntryFilter
{
    /*
    The name used to limit the results of the OES tree display (right panel).
    */
    String m_nameFilterCriteria = null;

    /*
    An array of object types used to limit the results of the OES tree
    display (right panel).
    */
    String[] m_typesFilterCriteria = null;

    /*
    The object types in this array are selectable (get a checkbox) and
    are not filtered out.
     */
    ObjectType[] m_selectableTypes = null;

    /*
    Container types that are not part of the type filter criteria.
    */
    Vector m_nonSelectableTypes = new Vector();

    /*
    This currentType is basically the filter box.  If it's set, only
    objects of the currentType are selectable.
    */
    String m_currentType = null;

    //
    // One entry that is never selectable (typically the current container
    // node shown in the OES right panel).
    ObjectEntry m_nonselectableRootEntry = null;

    //
    // All object types of the namespace for m_contextForAllObjectTypes.
    ObjectType[] m_allObjectTypes = null;

    //
    // Current context used when getting m_allObjectTypes.
    ObjectEntry m_contextForAllObjectTypes = null;

    //
    // Namespace for m_allObjectTypes, along with its unique id.
    NamespaceSnapin m_namespaceForAllObjectTypes = null;
    String m_strNsUniqueIDForAllObjectTypes = null;

    void setNonSelectableRootEntry( ObjectEntry nonSelectableRootEntry )
    {
        m_nonselectableRootEntry = nonSelectableRootEntry;
    }

    Vector getNonSelectableTypes()
    {
        return m_nonSelectableTypes;
    }

    ObjectType[] getAllObjectTypes()
    {
        return m_allObjectTypes;
    }

    /*
    Currently selected type -- this function is called as a result
    of the type combo box being used, and filters out all items
    but that type.
    */
    void setCurrentSelectedType( String currentType )
    {
        // The non-selectable types stay empty until calculateNonSelectableTypes() runs with the
        // new criteria.
        m_nonSelectableTypes.clear();
        m_currentType = currentType;
    }

    /*
    Types whose entries may be selected.
    */
    void setSelectableFilterTypes( ObjectType[] selectableTypes )
    {
        m_selectableTypes = selectableTypes;
    }

    ObjectType[] getSelectableFilterTypes()
    {
        return m_selectableTypes;
    }

    int getSelectableFilterTypesLength()
    {
        // Null and empty arrays both count as zero; fillObjectTypes picks its header text from
        // this.
        if( null != m_selectableTypes )
        {
            return m_selectableTypes.length;
        }
        else
        {
            return 0;
        }
    }

    String[] getTypesFilterCriteria()
    {
        return m_typesFilterCriteria;
    }

    int getTypesFilterCriteriaLength()
    {
        if( null != m_typesFilterCriteria )
        {
            return m_typesFilterCriteria.length;
        }
        return 0;
    }

    /*
    Set the name String for filtering; null or empty clears it.
    */
    void setNameFilterCriteria(String inspectString)
    {
        if (( inspectString == null ) || inspectString.equals(""))
        {
            m_nameFilterCriteria = null;
        }
        else
        {
            m_nameFilterCriteria = inspectString;
        }
    }

    String getNameFilterCriteria()
    {
        return m_nameFilterCriteria;
    }

    ObjectEntry getAllObjectTypesContext()
    {
        return m_contextForAllObjectTypes;
    }

    NamespaceSnapin getAllObjectTypesNamespace()
    {
        return m_namespaceForAllObjectTypes;
    }

    /**
Determine if a ObjectEntry is valid and selectable.
@param oe A ObjectEntry
@return true if the ObjectEntry is selectable, otherwise false
*/
    boolean isSelectable( ObjectEntry oe )
    {
        // Checks run in order: a missing entry, the root entry, then an unknown type. Each of
        // these is never selectable, before any type filter is consulted.
        ObjectType oeType = null;
        String oeTypeName = null;
        // Can't be selectable if we don't exist
        if ( null == oe)
        {
            return false;
        }
        else if ( m_nonselectableRootEntry != null && oe.equals( m_nonselectableRootEntry ) )
        {
            return false;
        }
        else
        {
            oeType = oe.getObjectType();

            if ( null == oeType )
            {
                // If we can't figure out the type, don't let the user
                // select the object.
                return false;
            }
            else
            {
                oeTypeName = oeType.getName();
            }
        }

        // A chosen type overrides m_selectableTypes entirely: an entry of that type is selectable
        // even if it is not in the selectable list.
        if( m_currentType != null )
        {
            if( oeTypeName.equals( m_currentType ) )
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        //
        // If there are no selectable filter types, then allow anything to be
        // selectable,
        // otherwise only allow those that match a type (in the filter) to be
        // selectable.
        else if ( null != m_selectableTypes && 0 != m_selectableTypes.length )
        {
            for ( int i = 0; i < m_selectableTypes.length; i++ )
            {
                if ( oeTypeName.equals( m_selectableTypes[i].getName() ) )
                {
                    return true;
                }
            }
            // Didn't find it in the list of selectable types
            return false;
        }
        else
        {
            return true;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Filter Helper Methods
    ///////////////////////////////////////////////////////////////////////////
    /*
    Retrieves all object types for the given namespace and context, unless
    they are already cached for the same namespace and context.
    @param namespace Current namespace in use
    @param context Context used to get the object types
*/
    void updateAllObjectTypes( NamespaceSnapin namespace, ObjectEntry context )
    {
        // A null namespace leaves the cache untouched.
        if (namespace == null)
        {
            D.assert_(namespace != null,
            "updateAllObjectTypes: namespace must not null");
            return;
        }
        // If we have a new namespace and/or ObjectEntry, refresh the types
        boolean newNsAndContext = false;

        // Refetch when nothing is cached, when either unique ID is null or they differ, or when
        // the context changed. A null cache therefore forces a fetch on every call.
        if (null == m_allObjectTypes)
        {
            newNsAndContext = true;
        }
        else
        {
            String strCurrentNsUniqueId = namespace.getUniqueID();

            if (null == strCurrentNsUniqueId || null == m_strNsUniqueIDForAllObjectTypes
            || false == strCurrentNsUniqueId.equals(m_strNsUniqueIDForAllObjectTypes))
            {
                newNsAndContext = true;
            }
            else if (context != m_contextForAllObjectTypes)
            {
                if (null == context || null == m_contextForAllObjectTypes || false
                 == context.equals(m_contextForAllObjectTypes))
                {
                    newNsAndContext = true;
                }
            }
        }
        if (newNsAndContext == true)
        {
            // The cache keys are set before the fetch. If the fetch fails, the null result still
            // forces a refetch on the next call.
            m_strNsUniqueIDForAllObjectTypes = namespace.getUniqueID();
            m_contextForAllObjectTypes = context;
            m_namespaceForAllObjectTypes = namespace;

            try
            {
                m_allObjectTypes = namespace.getObjectTypes(m_contextForAllObjectTypes);
            }
            catch (SnapinException ee)
            {
                m_allObjectTypes = null;
                Utilities.handleException(ee);
            }
        }
    }

    /*
    Builds the type filter criteria: the current type if one is chosen,
    otherwise the selectable filter types that are present in the
    allObjectTypes array.

    Note:  This depends on m_allObjectTypes, so updateAllObjectTypes()
    should be called first.
    */
    void calculateTypesFilterCriteria()
    {
        // There are three outcomes. A chosen type gives a one-element array. Otherwise the
        // selectable types present in the namespace are used, possibly as an empty array. The
        // result is null, meaning no type filtering, when neither is set or the selectable array
        // is empty.
        m_typesFilterCriteria = null;

        // first check if the type filter or OESAvailableTypes is active
        if (m_currentType != null &&
        (false == m_currentType.equals(Resources.getString("OESAvailableTypesKey"))) &&
        (false == m_currentType.equals(Resources.getString("OESSelectableTypesKey"))) )
        {
            // This is what the type combo box displays
            m_typesFilterCriteria = new String[1];

            // Used as it is, without checking it against m_allObjectTypes.
            m_typesFilterCriteria[0] = m_currentType;
        }
        // otherwise, use the selectable types
        else if (null != m_selectableTypes)
        {
            String[] selectableTypesString = OESUtilities.createStringArrayFromObjectTypes(
                m_selectableTypes);

            // If converting to string array failed, then we can't match selectable types
            // with available types
            if (null == selectableTypesString)
                return;

            Vector selectableTypesV = new Vector();

            for (int j = 0; j < selectableTypesString.length; j++)
            {
                // Only keep types that are both selectable and listed in
                // the namespace's available types.
                if (isTypeInAllTypesArray(selectableTypesString[j]))
                {
                    selectableTypesV.add(selectableTypesString[j]);
                }
            }

            // If none of the selectable types exist in the namespace, this is an empty array, not
            // null. calculateNonSelectableTypes() then marks every container type non-selectable.
            m_typesFilterCriteria = new String[selectableTypesV.size()];
            selectableTypesV.toArray(m_typesFilterCriteria);

        }
    }

    /*
    NonSelectableTypes are the container types of allObjectTypes that are
    not listed in the type filter criteria.
    */
    void calculateNonSelectableTypes()
    {
        // Null criteria leave no non-selectable types. Otherwise, with container types X, Y, Z and
        // criteria {Y}, the result is {X, Z}; a null m_allObjectTypes gives an empty Vector.
        m_nonSelectableTypes = new Vector();

        if (m_typesFilterCriteria != null )
        {
            // keep only container types
            m_nonSelectableTypes = OESUtilities.removeNonContainerTypes( m_allObjectTypes );
            
            OESUtilities.removeSpecifiedTypes( m_nonSelectableTypes, m_typesFilterCriteria );
        }
    }

    /*
    Returns true if the given type name is one of the allObjectTypes.
    */
    boolean isTypeInAllTypesArray(String type)
    {
        // Exact, case-sensitive name match; false when nothing is cached or type is null.
        if (null != m_allObjectTypes)
        {
            for (int j = 0; j < m_allObjectTypes.length; j++)
            {
                if (false ==
                                m_allObjectTypes[j].getName().equals(type))
                {
                    continue;
                }
                else
                {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // End Filter Helper Methods
    ///////////////////////////////////////////////////////////////////////////    

}
