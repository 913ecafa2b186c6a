/*
 * Creates, updates and reads a site distribution object in the directory through an NDSNamespace,
 * using the public fields of this class as the values that move between the object and its
 * directory attributes. Each write builds NDSObjectAttribute values one at a time, with the syntax
 * that attribute expects: case-insensitive string, distinguished name, path list, boolean, typed
 * name or integer. Creation gathers every attribute into a vector and creates the entry in one
 * call. Modification loads the current details, adds or replaces each attribute on that copy, and
 * then writes it back with a single update. Reading fetches each attribute separately and fills a
 * new instance, falling back to defaults where an attribute is absent.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.common.admin.util.TypedName;

import java.util.Enumeration;
import java.util.Vector;

/** 
 * This class manages creation, reading and modification of Site Distribution
 * object class in DS.
 */
public class SiteDistributionObject {

    /** 
     * DS object name
     */
    public String objectName;
    
    /** 
     * Container where object should be created
     */
    public String container;

    /** 
     * Location container of the object
     */
    public String locationContainer;
    
    /** 
     * Target volume list. Its an
     * array of type String 
     */
    public Vector targetVolumeList;
    
    /** 
     * If true, then the default target path is used.
     * False, user defines the target path
     */
    public boolean isDefaultTargetPath;

    /** 
     * Target path where the application will be copied
     */
    public String targetDirectoryPath;

    /** 
     * Application associations.
     * It must be an array of type AssociationsNode
     */
    public Vector associations;

    /** 
     * Default Association flags
     */
    public int defaultAssociationFlags;

    /** 
     *  Creates a new Site Distribution object in the DS tree.
     */    
    public static boolean createSiteDistributionObjectInDS(NDSNamespace namespace,
            String startCtx, SiteDistributionObject siteDistObject ) throws
            NamespaceException, ComponentCreationException,
    SnapinVetoException, SPIException {

        // Collects one attribute per directory property; the whole vector is handed to
        // createNSObject at the end, so the new entry is created with all its initial values at
        // once.
        Vector attrs = new Vector();

        //Object in the tree

        ObjectEntry tree = namespace.getObjectEntry( null, startCtx );
        // The container name is resolved relative to the startCtx entry; that entry supplies the
        // attribute definitions below and becomes the parent of the new object.
        ObjectEntry container = namespace.getObjectEntry(
                tree, siteDistObject.container );

	//Attributes

        //CN
        NDSAttributeDefinition def = (NDSAttributeDefinition)namespace.
        getAttributeDefinition( container, "CN" );
        // Every attribute is built the same way: look up its definition on the container, wrap it,
        // add value components, then append it to attrs.
        NDSObjectAttribute attr = new NDSObjectAttribute( def );

        // CN carries objectName, the same name later given to createObjectEntry.
        attr.addComponent( ((Syntax)NDSSyntax.SYN_CI_STRING).
                createValueComponent(
                siteDistObject.objectName ) );
        attrs.addElement( attr );

        //zenapptedLocation
        def = (NDSAttributeDefinition)namespace.getAttributeDefinition(
                container, "zenapptedLocation" );
        attr = new NDSObjectAttribute( def );

        // Uses distinguished-name syntax, so locationContainer is stored as a reference to another
        // directory entry rather than as free text.
        attr.addComponent( ( ( Syntax )NDSSyntax.SYN_DIST_NAME ).
                createValueComponent(
                siteDistObject.locationContainer ) );
        attrs.addElement( attr );

        //zenapptedTargetDirectoryPath
        def = (NDSAttributeDefinition) namespace.getAttributeDefinition(
                container, "zenapptedTargetDirectoryPath");
        attr =  new NDSObjectAttribute( def );
        // The target directory path is written whether or not isDefaultTargetPath is set.
        attr.addComponent( ((Syntax) NDSSyntax.SYN_CI_STRING).
                createValueComponent(siteDistObject.targetDirectoryPath) );
        attrs.addElement( attr );
        
        // targetVolumeList and associations must be non-null here, because calling size() on null
        // throws NullPointerException.
        int size = siteDistObject.targetVolumeList.size();
        //zenapptedTargetVolumeList
        if( size > 0 ) {
            def = (NDSAttributeDefinition) namespace.getAttributeDefinition(
                container, "zenapptedTargetVolumeList");
            attr =  new NDSObjectAttribute( def );
            // Each volume becomes one value, built from the loop index, the container name and the
            // volume string; with two volumes, the values are made with indexes 0 and 1.
            for ( int i = 0; i < size; i++) {
                attr.addComponent( PathFacade.createValueList(i,
                    siteDistObject.container,
                    (String)siteDistObject.targetVolumeList.elementAt(i)) );
            }
            // The volume attribute is added only when the list is non-empty, so an empty list
            // leaves the attribute out of the new object entirely.
            attrs.addElement( attr );
        }

        //zenapptedDefaultTargetDirPath
        def = (NDSAttributeDefinition) namespace.getAttributeDefinition(
        container, "zenapptedDefaultTargetDirPath");
        attr =  new NDSObjectAttribute( def );

        // The primitive flag is boxed because createValueComponent takes an object value.
        Boolean value = new Boolean( siteDistObject.isDefaultTargetPath );
	ValueComponent val = ( (Syntax) NDSSyntax.SYN_BOOLEAN )
                .createValueComponent( value );
        attr.addComponent(val);
        attrs.addElement(attr);


        //zenapptedAssociations
        size = siteDistObject.associations.size();
        // As with volumes, the associations attribute is left out when there are no associations.
        if( size > 0 ) {
            def = (NDSAttributeDefinition)namespace.getAttributeDefinition(
                    container, "zenapptedAssociations" );
            attr =  new NDSObjectAttribute( def );

            Syntax syntax = null;

            for( int i = 0; i < size; i++ ) {
                // Each element must be an AssociationsNode, or the cast throws ClassCastException.
                Vector vect = convertAssociationsNodeToTypedName
                    ( (AssociationsNode)siteDistObject.associations.
                            elementAt( i ) );
                syntax = ((Syntax)NDSSyntax.SYN_TYPED_NAME);
                // Typed-name syntax takes the three-element vector from
                // convertAssociationsNodeToTypedName as one value.
                val = syntax.createValueComponent( vect );
		attr.addComponent(val);
            }
            attrs.addElement( attr );
        }

        //zenapptedDefaultAssociationFlags

        def = (NDSAttributeDefinition) namespace.getAttributeDefinition(
           container, "zenapptedDefaultAssociationFlags");
        attr =  new NDSObjectAttribute( def );

       // The default flags are stored with integer syntax, boxed as an Integer.
       Integer val1 = new Integer( siteDistObject.defaultAssociationFlags );

       val = ( (Syntax) NDSSyntax.SYN_INTEGER ).createValueComponent( val1 );

       attr.addComponent( val );
       attrs.addElement( attr );

       // Creates the entry under the container with the zenapptedSiteDistribution class;
       // createNSObject pairs it with the gathered attributes, and namespace.create writes it to
       // the directory.
       ObjectEntry objEntry = namespace.createObjectEntry( container,
               siteDistObject.objectName,
               "zenapptedSiteDistribution" );
       NSObject obj = namespace.createNSObject( objEntry, attrs );

       namespace.create( obj );

        // Returns true whenever no exception was thrown, because failures reach the caller as
        // exceptions rather than as false.
        return true;
    }

    /** 
        * Helper method to convert AssociationsNode object into JNDS lib specific
        * typedname structure
        * @param associationsNode object instance for conversion
        * @return Vector instance. Its an array of type Object. The first element
        * of vector is object name, second is the association flags & third is 
        * always zero.
        * @see AssociationsNode
        */    
    private static Vector convertAssociationsNodeToTypedName(
            AssociationsNode associationsNode) {
        
        // The vector's order is name, flags, then zero, matching the positions 0, 1 and 2 that
        // getSiteDistributionObject reads back.
        Vector vect = new Vector(3);
        // Each true property sets its own bit. For example, a node that is an app launcher and on
        // the desktop, with container type ID_WS, gives 0x1 | 0x8 | 0x40 = 0x49, or 73.
        int objType = 0;
        
        if ( associationsNode.isAppLauncher() ) {
            objType |= 0x1;
        }
        if ( associationsNode.isForceRun() ) {
            objType |= 0x2;
        }
        if ( associationsNode.isStartMenu() ) {
            objType |= 0x4;
        }
        if ( associationsNode.isDesktop() ) {
            objType |= 0x8;
        }
        if ( associationsNode.isSystemTray() ) {
            objType |= 0x20;
        }
        if ( associationsNode.isStartBar() ) {
            objType |= 0x80;
        }
        if ( associationsNode.isForceCache() ) {
            objType |= 0x100;
        }
        // This bit depends on the node's container type, not on a display option, and it is set
        // independently of the bits above.
        if (( associationsNode.getContainerType() == 
            AssociationsNode.ID_WS  ) ) {
            objType |= 0x40;
        }
        
        vect.addElement(associationsNode.getName());
        // The flags are widened to Long, and the third element is always a Long zero.
        vect.addElement(new Long((long)objType));
        vect.addElement(new Long((long)0));

        return vect;
    }

    /**
 * This method modifies the Site Distribution object attributes in DS
 *
     * @param namespace NDSNamespace context
     * @param startCtx from where the object exists
     * @param siteDistObject SiteDistributionObject which needs to be modified
     * @return boolean true when objects modified successfully
     */
    public static boolean modifySiteDistributionObjectInDS(
            NDSNamespace namespace,
            String startCtx, SiteDistributionObject siteDistObject ) throws
            NamespaceException, ComponentCreationException,
    SnapinVetoException, SPIException {

        //Object in the tree

        ObjectEntry tree = namespace.getObjectEntry( null, startCtx );
        // The object is looked up by objectName relative to startCtx, while creation looks up the
        // container instead; despite its name, this variable holds the site distribution object's
        // own entry.
        ObjectEntry container = namespace.getObjectEntry( tree,
                siteDistObject.objectName );

        //Attributes

        NSObject obj = namespace.getDetails( container );

        //zenapptedLocation
        NDSObjectAttribute attr = (NDSObjectAttribute) obj.getAttribute(
	"zenapptedLocation" );
        // A definition is fetched only when an attribute is missing and has to be added to obj.
        NDSAttributeDefinition def = null;

        //if attribute is not present, we need to add this attribute in NDS
        if ( attr == null ) {
            def = (NDSAttributeDefinition) namespace.getAttributeDefinition(
                    container, "zenapptedLocation" );
            attr =  new NDSObjectAttribute( def );

            attr.addComponent( ((Syntax)NDSSyntax.SYN_DIST_NAME).
                    createValueComponent( siteDistObject.locationContainer ) );
            obj.addAttribute( attr );
        }
        else { //modify the attribute in NDS
            // Only the first existing value is replaced with the new location; the change stays on
            // obj until update runs.
            ValueComponent val = ((Syntax)NDSSyntax.SYN_DIST_NAME).
                createValueComponent( siteDistObject.locationContainer );
            attr.replaceComponent(
                    (ValueComponent)attr.getValueComponents().nextElement(),
                    val);
        }

        //zenapptedTargetVolumeList
        attr =  (NDSObjectAttribute) obj.
        getAttribute("zenapptedTargetVolumeList");
	
        // The same list rules apply as in creation; when the list is non-empty, every value is
        // rebuilt from the list.
        int size = siteDistObject.targetVolumeList.size();

        if( size > 0 ) {
            if ( attr == null ) {
                def = (NDSAttributeDefinition) namespace.getAttributeDefinition(
                    container, "zenapptedTargetVolumeList");
                attr =  new NDSObjectAttribute( def );
                for ( int i = 0; i < size; i++) {
                    // Here objectName is passed as the second argument to createValueList, where
                    // creation passes container.
                    attr.addComponent( PathFacade.createValueList(i,
                        siteDistObject.objectName,
                        (String)siteDistObject.targetVolumeList.elementAt( i ) ) );
                }
                obj.addAttribute( attr );
            }
            else {
                // All old values are removed before the list is re-added, so volumes missing from
                // the list are dropped and the new order matches the list.
                attr.removeAllComponents();
                for ( int i = 0; i < size; i++) {
                    attr.addComponent( PathFacade.createValueList(i,
                        siteDistObject.objectName,
                        (String)siteDistObject.targetVolumeList.elementAt( i ) ) );
                }
            }
        }
        else if( attr != null ) {
            // An empty list clears every value but leaves the attribute itself on obj.
            attr.removeAllComponents();
        }


        //zenapptedDefaultTargetDirPath
        attr =  (NDSObjectAttribute) obj.getAttribute(
        	"zenapptedDefaultTargetDirPath");

        //if attribute is not present, we need to add this attribute in NDS
        if ( attr == null ) {
            def = (NDSAttributeDefinition) namespace.getAttributeDefinition(
                container, "zenapptedDefaultTargetDirPath");
            attr =  new NDSObjectAttribute( def );
            Boolean value = new Boolean( siteDistObject.isDefaultTargetPath );
            ValueComponent val = ( (Syntax) NDSSyntax.SYN_BOOLEAN )
                    .createValueComponent( value );
            attr.addComponent( val );
            obj.addAttribute( attr );
        }
        else { //modify the attribute in NDS
            // Replaces the single boolean value in place, the same way as the location attribute.
            ValueComponent val = ( (Syntax) NDSSyntax.SYN_BOOLEAN )
	    .createValueComponent( new Boolean(
                    siteDistObject.isDefaultTargetPath) );
            attr.replaceComponent(
            (ValueComponent)attr.getValueComponents().nextElement(), val);
        }


        //zenapptedTargetDirectoryPath
        attr =  (NDSObjectAttribute) obj.getAttribute(
            "zenapptedTargetDirectoryPath" );

        //if attribute is not present, we need to add this attribute in NDS
        if ( attr == null ) {
            def = (NDSAttributeDefinition) namespace.getAttributeDefinition(
                container, "zenapptedTargetDirectoryPath");
            attr =  new NDSObjectAttribute( def );
            attr.addComponent( ( (Syntax) NDSSyntax.SYN_CI_STRING ).
                    createValueComponent( siteDistObject.targetDirectoryPath ) );
            obj.addAttribute( attr );
        }
        else { //modify the attribute in NDS
            // The path is replaced regardless of isDefaultTargetPath, as in creation.
            ValueComponent val = ( (Syntax) NDSSyntax.SYN_CI_STRING ).
                createValueComponent( siteDistObject.targetDirectoryPath );
            attr.replaceComponent(
                    (ValueComponent)attr.getValueComponents().nextElement(),
                    val);
        }

        //zenapptedAssociations
        attr =  (NDSObjectAttribute)obj.
        getAttribute( "zenapptedAssociations");
        
        // Associations follow the volume pattern: they are added if missing, cleared and refilled
        // if present, and emptied when the list is empty.
        size = siteDistObject.associations.size();

        if( size > 0 ) {
            if ( attr == null ) {
                def = (NDSAttributeDefinition)namespace.getAttributeDefinition(
                    container, "zenapptedAssociations" );
                attr =  new NDSObjectAttribute( def );

                Syntax syntax = null;
                ValueComponent val = null;
                for( int i = 0; i < size; i++ ) {
                    Vector vect = convertAssociationsNodeToTypedName
                        ( (AssociationsNode)siteDistObject.associations.
                                elementAt(i) );
                    syntax = ( (Syntax) NDSSyntax.SYN_TYPED_NAME );
    	            val = syntax.createValueComponent( vect );
                    attr.addComponent( val );
                }
                obj.addAttribute(attr);
            }
            else {
                // Removing every value first means associations missing from the new list are
                // deleted rather than kept.
                attr.removeAllComponents();
                for( int i = 0; i < size; i++ ) {
                    Vector vect = convertAssociationsNodeToTypedName( (
                        AssociationsNode)siteDistObject.associations.elementAt( i ) );
                    ValueComponent val =
                          ( (Syntax)NDSSyntax.SYN_TYPED_NAME ).
                            createValueComponent( vect );
                    attr.addComponent( val );
                }
            }
        }
        else if( attr != null ) {
            attr.removeAllComponents();
        }


        //zenapptedDefaultAssociationFlags

        attr =  (NDSObjectAttribute)obj.getAttribute(
        "zenapptedDefaultAssociationFlags");

        //if attribute is not present, we need to add this attribute in NDS
        if ( attr == null ) {
            def = (NDSAttributeDefinition) namespace.getAttributeDefinition(
                container, "zenapptedDefaultAssociationFlags");
            attr =  new NDSObjectAttribute( def );
            Integer i = new Integer( siteDistObject.defaultAssociationFlags );
            ValueComponent val = ( (Syntax) NDSSyntax.SYN_INTEGER )
                    .createValueComponent( i );
            attr.addComponent( val );
            obj.addAttribute( attr );
        }
        else { //modify the attribute in NDS
            // The flag is boxed as an Integer and replaces the first existing value.
            Integer i = new Integer( siteDistObject.defaultAssociationFlags );
            ValueComponent val = ( (Syntax) NDSSyntax.SYN_INTEGER ).
	        createValueComponent( i );
            attr.replaceComponent(
                    (ValueComponent)attr.getValueComponents().nextElement(),
                    val);
        }

        namespace.update( obj );
        // Nothing reaches the directory before namespace.update(obj); if any earlier step throws,
        // that update is never called.
        return true;
    }


    /**
 * This method builds a Site Distribution object by reading its attributes from DS
 *
     * @param namespace NDSNamespace context
     * @param startCtx from where the object exists
     * @param objectName name of the Site Distribution object to read
     * @return SiteDistributionObject created from attributes stored in DS
     */
    public static SiteDistributionObject getSiteDistributionObject(
            NDSNamespace namespace, String startCtx,
            String objectName) throws SPIException {

        // The array's index order matches attr through attr5 below, so reordering it would
        // mismatch the parsing blocks.
        String[] attributes = new String[] {
            "zenapptedTargetVolumeList",
            "zenapptedDefaultTargetDirPath",
            "zenapptedTargetDirectoryPath",
            "zenapptedLocation",
            "zenapptedAssociations",
            "zenapptedDefaultAssociationFlags" };

            //Object in the tree
        ObjectEntry root = namespace.getObjectEntry( null, startCtx );
        // The object is resolved by objectName relative to startCtx, the same lookup that
        // modification uses.
        ObjectEntry entry = namespace.getObjectEntry( root, objectName );

        Vector targetVolumeList = new Vector();
        // These are the defaults when an attribute is absent: the default target path is used,
        // flags are 1, the lists are empty and both strings stay null.
        boolean isDefaultTargetPath = true;
        String targetDirectoryPath = null;
        String locationContainer = null;
        Vector associations = new Vector();
        int defaultAssociationFlags = 1;
	Enumeration en = null;

        // Each attribute is fetched in its own call, and a null result is treated as the attribute
        // being absent.
        ObjectAttribute attr =
              namespace.getAttribute( entry, attributes[0] );
        ObjectAttribute attr1 =
              namespace.getAttribute( entry, attributes[1] );

        ObjectAttribute attr2 =
              namespace.getAttribute( entry, attributes[2] );

        ObjectAttribute attr3 =
              namespace.getAttribute( entry, attributes[3] );

        ObjectAttribute attr4 =
              namespace.getAttribute( entry, attributes[4] );

        ObjectAttribute attr5 =
              namespace.getAttribute( entry, attributes[5] );


        //zenapptedTargetVolumeList
        if ( attr != null ) {
            en = attr.getValueComponents();
            while ( en.hasMoreElements() ) {
                // Each value is a ValueList whose facade is cast to PathFacade to pull out the
                // volume path string.
                targetVolumeList.addElement(
                        ( (PathFacade)( (ValueList)en.nextElement() ).
                        createFacade() ).getPath() );
            }
        }

        //zenapptedDefaultTargetDirPath
        if ( attr1 != null ) {
            en = attr1.getValueComponents();
            // Only the first value is used, and an attribute with no values keeps the default of
            // true.
            if ( en.hasMoreElements() )
	        isDefaultTargetPath = ((BooleanValue)en.nextElement()).
                        getValue();
        }

        //zenapptedTargetDirectoryPath
        if ( attr2 != null ) {
            en = attr2.getValueComponents();
            if ( en.hasMoreElements() )
                targetDirectoryPath = ((StringValue)en.nextElement()).
                        getValue();
        }

        //zenapptedLocation
        if ( attr3 != null ) {
            en = attr3.getValueComponents();
            // The distinguished-name value is read as a StringValue, giving the location
            // container's name as text.
            if ( en.hasMoreElements() )
                locationContainer = ((StringValue)en.nextElement()).
                        getValue();
        }


        //zenapptedAssociations
        if ( attr4 != null ) {
            en = attr4.getValueComponents();
            TypedName typedName = null;
            ValueList valueList = null;
            while ( en.hasMoreElements() ) {
                // Each value is the three-part typed name written by
                // convertAssociationsNodeToTypedName: position 0 is the name, 1 the flag bits and
                // 2 the trailing number.
                valueList = (ValueList)en.nextElement();
                typedName = new TypedName();
                typedName.m_text = ((StringValue)(Object)valueList.
                                    getElementAt(0)).getValue();
                // The Long flag bits are narrowed to int; for example, a stored value of 73 gives
                // m_value1 = 73.
                typedName.m_value1= ((LongValue)(Object)valueList.
                                    getElementAt(1)).getLongValue().intValue();
                typedName.m_value2= ((LongValue)(Object)valueList.
                                    getElementAt(2)).getLongValue().intValue();
                // Associations read back are stored as TypedName objects, not as AssociationsNode.
                associations.addElement( typedName );
            }
        }

        //zenapptedDefaultAssociationFlags
        if ( attr5 != null ) {
            en = attr5.getValueComponents();
            // The long value is cast to int, keeping the default of 1 when the attribute has no
            // values.
            if ( en.hasMoreElements() )
                defaultAssociationFlags =
                        (int)((LongValue)en.nextElement()).getValue();
        }

        SiteDistributionObject siteDistObject =
                new SiteDistributionObject();

        // The name comes from the entry itself, and the container from the parent entry's full
        // name.
        siteDistObject.objectName = entry.getName();

        siteDistObject.container =
            entry.getParent().getFullName();

        // Null strings are not assigned, so these fields keep Java's default of null.
        if( locationContainer != null  ) {
            siteDistObject.locationContainer = locationContainer;
        }

        siteDistObject.targetVolumeList =
                targetVolumeList;

        siteDistObject.isDefaultTargetPath =
                isDefaultTargetPath;

        if ( targetDirectoryPath != null ) {
            siteDistObject.targetDirectoryPath =
                        targetDirectoryPath;
        }

        siteDistObject.associations =
                associations;

        siteDistObject.defaultAssociationFlags =
                defaultAssociationFlags;

        return siteDistObject;
    }

    /**
        * Overrides Object.toString()
        */    
    public String toString() {
        
        // Uses the platform line separator, so the text breaks lines natively on each system.
        String newLine = System.getProperty( "line.separator" );

        // Labels come from SiteDistributionRes by key, and each one is followed directly by its
        // field value.
        StringBuffer sb = new
                StringBuffer(SiteDistributionRes.getString("OBJECT_NAME_EQUALS"));
        sb.append(objectName).append(newLine);
        sb.append(SiteDistributionRes.getString("CONATINER_EQUALS"));
        sb.append(container).append(newLine);
        sb.append(SiteDistributionRes.getString("LOCATION_CONTAINER_EQUALS"));
        sb.append(locationContainer).append(newLine);
        sb.append(SiteDistributionRes.getString("TARGET_VOLUME_LIST_EQUALS"));
        // Volumes are joined with "; ", including after the last one, and a null list throws
        // NullPointerException here.
        for( int i = 0; i < targetVolumeList.size(); i++ ) {
            sb.append(((String)targetVolumeList.elementAt(i))).append("; ");
        }
        sb.append(newLine);

        // The directory path is shown only when a user-defined target is in use; otherwise just
        // the default label appears.
        if ( isDefaultTargetPath ) {
            sb.append(SiteDistributionRes.getString("USE_DEFAULT_TARGET_EQUALS")).
                append(newLine);
        }
        else {
            sb.append(SiteDistributionRes.getString("USER_DEFINED_TARGET_EQUALS")).
                    append(targetDirectoryPath).append(newLine);
        }
        
        return sb.toString();
    }

}
