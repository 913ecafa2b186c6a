package com.novell.application.installwizard.objectselector;

import com.novell.application.console.snapin.ObjectType;

import java.util.Vector;

/**
 * Static helpers on ObjectType arrays and vectors; types are always matched by getName().
 */
public class OESUtilities
{
    ///////////////////////////////////////////////////////////////////////////
    // ObjectType utilities
    ///////////////////////////////////////////////////////////////////////////

    /**
       Converts an array of objectTypes to an array of just their type names.
       @param objectTypes array of ObjectTypes
       @return string array of type names, or null if none were given
       */
    static String[] createStringArrayFromObjectTypes( ObjectType[] objectTypes )
    {
        String objectTypesStringArray[] = null;

        // A null or empty array gives null, not an empty array. calculateTypesFilterCriteria
        // treats null as "no names" and returns early.
        if ( null != objectTypes && 0 < objectTypes.length )
        {
            objectTypesStringArray = new String[objectTypes.length];

            for ( int i = 0; i < objectTypes.length; i++ )
            {
                objectTypesStringArray[i] = objectTypes[i].getName();
            }
            return objectTypesStringArray;
        }
        else
        {
            return objectTypesStringArray;
        }
    }
    
    /**
     * Returns a new Vector of the container types in input order. Null or empty input gives an
     * empty Vector, never null.
     */
    static Vector removeNonContainerTypes( ObjectType[] allTypes )
    {
        Vector containerOnlyTypes = new Vector();
        
        if( (null != allTypes) && (0 != allTypes.length ) )
        {
            for( int i = 0; i < allTypes.length; i++ )
            {
                if ( allTypes[i].isContainer() )
                {
                    containerOnlyTypes.add( allTypes[i] );
                }
                
            }
        }
        containerOnlyTypes.trimToSize();
        return containerOnlyTypes;
}
       
    /**
       Remove one singular objectType from a vector of objectTypes
       @param objectTypes the vector to manipulate
       @param typeToRemove type to remove out of vector
     */
     
    static void removeSpecifiedType( Vector objectTypes, ObjectType typeToRemove )
    {
        // typeToRemove must not be null, since its name is compared against each element.
        ObjectType[] removeTypes = new ObjectType[1];

        removeTypes[0] = typeToRemove;
        removeSpecifiedTypes( objectTypes, removeTypes );
}
    /**
       Remove several objectTypes from a vector of objectTypes
       @param objectTypes vector to manipulate
       @param typesToRemove array of objectTypes to snip
     */
     
    static void removeSpecifiedTypes( Vector objectTypes, ObjectType[] typesToRemove )
    {
        // Removes in place every element whose name matches any entry. objectTypes must be
        // non-null and hold only ObjectTypes; a null typesToRemove does nothing.
        if( typesToRemove != null )
        {
            for( int i = 0; i < objectTypes.size(); i++ )
            {
                for( int j = 0; j < typesToRemove.length; j++ )
                {
                    if( !typesToRemove[j].getName().equals( 
                            ((ObjectType)objectTypes.get( i )).getName() ) )
                    {
                        continue;
                    }
                    else
                    {
                        objectTypes.remove( i );
                        // Step back so the element shifted into slot i is checked too: removing B
                        // from [A, B, B, C] removes both Bs and leaves [A, C].
                        i--;
                        break;
                    }
                }
            }
        }
    }
   
    /**
       Overloaded method:
       Method fed in a stringArray as a parameter
       @param objectTypes vector to manipulate
       @param typesToRemove String array of objectTypes to snip
     */

    static void removeSpecifiedTypes( Vector objectTypes, String[] typesToRemove )
    {
        // Same rules as the ObjectType[] form, matching on plain names. Entries of typesToRemove
        // must not be null.
        if( typesToRemove != null )
        {
            for( int i = 0; i < objectTypes.size(); i++ )
            {
                for( int j = 0; j < typesToRemove.length; j++ )
                {
                    if( !typesToRemove[j].equals( 
                            ((ObjectType)objectTypes.get(i)).getName() ) )
                    {
                        continue;
                    }
                    else
                    {
                        objectTypes.remove(i);
                        i--;
                        break;
                    }
                }
            }
        }
    }
    ///////////////////////////////////////////////////////////////////////////
    // End ObjectType utilities
    ///////////////////////////////////////////////////////////////////////////
}
