package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ClassDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.objectspace.jgl.DList;
import com.objectspace.jgl.HashMap;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Range;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessCollator;
import com.objectspace.jgl.predicates.LessString;

import java.text.Collator;
import java.util.Vector;

// Order children via sort
final class JClientChildSortImpl
{
    
    //
    // Public Methods
    //
    
    /**
     * Returns an enumeration with its complete set of entries sorted.
     *
     * @return Enumeration set of ObjectEntry's.
     */
    public java.util.Enumeration getSortedChildren()
    {
        // Single-use: the enumeration is built once in the constructor, so a second caller sees
        // only what the first left unread.
        return sortedChildEnum;
    }
    
    //
    // Private instance variables
    //
    
    private java.util.Enumeration sortedChildEnum;
    /**
     * namespace, treeOE and subtree stay unset when the modifier is null; only the sort methods
     * read them.
     */
    private NDSNamespaceImpl namespace;
    private ObjectEntry treeOE;
    private boolean subtree;
    
    //
    // Private Methods
    //
    
    /**
     * Sorts entries by name.
     *
     * @param childEnum set of entries to be sorted.
     */
    private void sortByName( java.util.Enumeration childEnum )
    {
        Vector childV = new Vector();
        HashMap childHM = new HashMap();
        ObjectEntry oe;
        
        // Consumes childEnum fully, so the caller cannot walk it again afterwards.
        while( childEnum.hasMoreElements() )
        {
            oe = (ObjectEntry)childEnum.nextElement();
            // Keys are upper-cased so the order ignores case; in a sub-container search the
            // unrooted name is the key instead of the bare name.
            if( !subtree )
                childHM.add( oe.getName().toUpperCase(), oe );
            else
                childHM.add( namespace.getUnrootedName(oe).toUpperCase(), oe );
        }
        // iterSort yields the map's pairs ordered by key; only the values, the entries themselves,
        // are copied out.
        Range range = com.objectspace.jgl.algorithms.Sorting.iterSort(childHM, new LessString());
        while (range.begin.hasMoreElements())
        {
            childV.addElement(((Pair)range.begin.nextElement()).second);
        }
        sortedChildEnum = childV.elements();
    }
    
    /**
     * Sorts entries by type.
     *
     * @param childEnum set of entries to be sorted.
     *
     * @exception com.novell.admin.common.exceptions.SPIException
     */
    private void sortByType( java.util.Enumeration childEnum ) throws SPIException
    {
        Vector childV = new Vector();
        HashMap classHM = new HashMap();
        ObjectEntry oe;
        // Class names come back in collator order, and that order fixes the order of the type
        // groups in the output.
        DList classL = getEffectiveClassOrder();
        
        // for every class type build a hashmap
        for(int i=0; i<classL.size(); i++ )
        {
            // One bucket per effective class, so every child's type name must appear in this list
            // or the lookup below finds no bucket.
            classHM.add( classL.at(i), new HashMap() );
        }
        
        // sort in objects to each hashmap based on class type (so simple!)
        while( childEnum.hasMoreElements() )
        {
            oe = (ObjectEntry)childEnum.nextElement();
            HashMap objHM = (HashMap)classHM.get( oe.getObjectType().getName() );
            if( !subtree )
                objHM.add( oe.getName().toUpperCase(), oe );
            else
                objHM.add( namespace.getUnrootedName(oe).toUpperCase(), oe );
        }
        
        // now step thru the sorted list of classes and enumerate all objects
        for (int i = 0; i < classL.size(); i++ )
        {
            HashMap classEnumHM = ((HashMap)classHM.get(classL.at(i)));
            // Within one class the order is whatever the hash map yields; entries are not sorted
            // by name here.
            java.util.Enumeration classEnum = classEnumHM.elements();
            while (classEnum.hasMoreElements())
            {
                childV.addElement((ObjectEntry)classEnum.nextElement());
            }
       }
        sortedChildEnum = childV.elements();
    }
    
    /**
     * Sorts by type, then alphabetically
     *
     * @param childEnum set of entries to be sorted.
     *
     * @exception com.novell.admin.common.exceptions.SPIException
     */
    private void sortByTypeAndName( java.util.Enumeration childEnum ) throws SPIException
    {
        Vector childV = new Vector();
        HashMap classHM = new HashMap();
        ObjectEntry oe;
        DList classL = getEffectiveClassOrder();
        
        // for every class type build a hashmap
        for(int i=0; i<classL.size(); i++ )
        {
            classHM.add( classL.at(i), new HashMap() ); // HashMap of HashMaps
        }
        
        // sort in objects to each hashmap based on class type (so simple!)
        while( childEnum.hasMoreElements() )
        {
            oe = (ObjectEntry)childEnum.nextElement();
            HashMap objHM = (HashMap)classHM.get( oe.getObjectType().getName() );
            if( !subtree )
                objHM.add( oe.getName().toUpperCase(), oe );
            else
                objHM.add( namespace.getUnrootedName(oe).toUpperCase(), oe );
        }
        
        // now step thru the sorted list of classes and enumerate all sorted objects
        for (int i = 0; i < classL.size(); i++ )
        {
            HashMap classEnumHM = ((HashMap)classHM.get(classL.at(i)));
            // Same as sortByType, except that each class bucket is sorted by its upper-cased key
            // before it is appended.
            Range range = com.objectspace.jgl.algorithms.Sorting.iterSort(classEnumHM, new LessString());

            while (range.begin.hasMoreElements())
            {
                childV.addElement(((Pair)range.begin.nextElement()).second);
            }
        }
        sortedChildEnum = childV.elements();
    }
    
    /**
     * Determines an effective class order for an object type based on schema.
     *
     * @return DList effective list of class name.
     *
     * @exception com.novell.admin.common.exceptions.SPIException
     */
    private DList getEffectiveClassOrder() throws SPIException
    {
        DList classL = new DList();
        // Only effective classes are listed; any other class never gets a bucket.
        ClassDefinition cd[] = namespace.getSchemaDefinition(treeOE).getClassDefinitions();
        
        for (int i = 0; i < cd.length; i++)
        {
            if( cd[i].isEffective() )
                classL.add(cd[i].getName());
        }
        
        // The default-locale collator is used, so the class order can differ between locales.
        Collator collator = Collator.getInstance();
        LessCollator compare = new LessCollator(collator);
        Sorting.sort(classL, compare);
        
        return classL;
    }
    
    /**
     * Creates a sorted enumeration.
     *
     * @param modifier Sort setting
     * @param childEnum set of entries to be sorted
     * @param parent object which requires sorted children
     */
    public JClientChildSortImpl( com.novell.application.console.snapin.ResultModifier modifier, java.util.Enumeration childEnum, ObjectEntry parent )
    {
        // No modifier means no sort, and the input enumeration is handed back as it is.
        if( modifier == null )
        {
            sortedChildEnum = childEnum;
            return;
        }
        
        // 3 sorts by type then name, 1 by type, 2 by name; any other key keeps the input order.
        int sortBy = modifier.getSortByKey();
        
        treeOE = parent;
        namespace = (NDSNamespaceImpl)treeOE.getObjectType().getNamespace();
        subtree = modifier.isSubContainerSearch();
        
        try
        {
            if( sortBy == 3 )
            {
                sortByTypeAndName(childEnum);
            }
            else if( sortBy == 1 )
            {
                sortByType( childEnum );
            }
            else if( sortBy == 2 )
            {
                sortByName(childEnum);
            }
            else
            {
                sortedChildEnum = childEnum;
            }
        }
        catch (SPIException spiExceptionObj)
        {
            // Schema lookup failed before any entry was read, so keep the input order.
            sortedChildEnum = childEnum;
        }
        
    }
}
