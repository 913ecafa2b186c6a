package com.novell.application.console.util.objectentryselector;

import com.novell.application.console.snapin.ObjectType;
import com.objectspace.jgl.Array;

/**
 * Helpers of the object entry selector on ObjectType arrays and lists; types are matched by
 * getName().
 */
class OESUtilities
{
    /**
     * The names of the types, or null where none are given.
     */
    static String[] createStringArrayFromObjectTypes( ObjectType[] objectTypes )
    {
        if ( objectTypes == null || objectTypes.length == 0 )
        {
            return null;
        }
        String[] names = new String[objectTypes.length];
        for ( int i = 0; i < objectTypes.length; i++ )
        {
            names[i] = objectTypes[i].getName();
        }
        return names;
    }

    /**
     * A new list of the container types among allTypes, in their order; empty, never null.
     */
    static Array removeNonContainerTypes( ObjectType[] allTypes )
    {
        Array containerOnlyTypes = new Array();
        for ( int i = 0; allTypes != null && i < allTypes.length; i++ )
        {
            if ( allTypes[i].isContainer() )
            {
                containerOnlyTypes.add( allTypes[i] );
            }
        }
        return containerOnlyTypes;
    }

    /**
     * Removes from the list every type whose name is among typesToRemove; a null typesToRemove
     * removes nothing.
     */
    static void removeSpecifiedTypes( Array objectTypes, String[] typesToRemove )
    {
        if ( typesToRemove == null )
        {
            return;
        }
        for ( int i = 0; i < objectTypes.size(); i++ )
        {
            String name = ((ObjectType) objectTypes.at( i )).getName();
            for ( int j = 0; j < typesToRemove.length; j++ )
            {
                if ( typesToRemove[j].equals( name ) )
                {
                    objectTypes.remove( i );
                    // the element moved into slot i is checked too
                    i--;
                    break;
                }
            }
        }
    }
}
