/*
 * Keeps an NDS schema view over a JNDI schema DirContext. A low-priority daemon thread, started by
 * the constructor, reads every attribute definition and then every class definition into one
 * shared NDSSchemaDefinition; getSchemaDefinition waits for that thread unless the read has
 * already finished. Single attribute or class lookups try that local definition first and, on a
 * miss, read the named entry from the directory. Class definitions and console ObjectTypes are
 * kept in two Hashtable caches, which refreshSchema empties before it restarts the reader. Write
 * methods turn definitions into BasicAttributes and create, modify or destroy entries named
 * "<name>.attributes" or "<name>.classes", mapping each NamingException through the namespace.
 */
package com.novell.admin.ns.nds.jndi;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.DefaultAttributeDefinition;
import com.novell.admin.ns.DefaultClassDefinition;
import com.novell.admin.ns.DefaultSchemaDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSAttributeFlags;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSClassFlags;
import com.novell.admin.ns.nds.NDSSchema;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectType;
import com.novell.service.nds.NdsAttributeDefinition;
import com.novell.service.nds.NdsAttributeDefinitionInfo;
import com.novell.service.nds.NdsClassDefinition;
import com.novell.service.nds.NdsClassDefinitionInfo;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsInteger;
import com.novell.service.nds.NdsOctetString;
import com.novell.service.nds.naming.NdsNameParser;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.naming.Binding;
import javax.naming.Name;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

final class NDSSchemaImpl implements NDSSchema {
   
    /**
     * Schema root from root.getSchema(""); every read and write goes through it, and its
     * environment (batch size, class attribute level) is shared state that each reading method
     * sets again before its lookups.
     */
    private DirContext schemaContext;
    /**
     * Static, so it is shared by all instances, and each constructor call replaces it with a new
     * NdsNameParser.
     */
    private static NdsNameParser parser;
    /**
     * The single local definition filled by the reader thread and by on-demand reads in
     * getAttributeDefinition and crackClassDefinition.
     */
    private NDSSchemaDefinition schemaDef;

    /**
     * Attributes are read before classes because crackClassDefinition resolves each class's
     * attribute names through getAttributeDefinition, which falls back to a directory read for
     * every name not yet held locally.
     */
    private final class SchemaReader implements Runnable {
        public SchemaReader() {}
        public void run() {
            try {
                long start;
                long stop;

                start= System.currentTimeMillis();
                readAttributeDefinitions(null);
                readClassDefinitions(null);
                stop= System.currentTimeMillis();

                long time= stop-start;

                // Set only after both reads succeed; on SPIException the thread returns with the
                // flag still false, so getSchemaDefinition joins the ended thread and returns
                // whatever had been added by then.
                schemaRead = true;
            } catch (SPIException nse) {
                return;
            }
        }
    }

    // cache ObjectType's for performance
    private Hashtable objectTypeCache= new Hashtable(70, 20);

    // cache expanded ClassDefinition's for performance
    private Hashtable expandedClasses= new Hashtable(10, 10);
    /**
     * Used to map each NamingException through resolveSPIException and passed to every ObjectType
     * built here.
     */
    private NDSNamespaceImpl namespace;
    /**
     * Class names whose ObjectTypes are marked hidden, along with those of classes that name one
     * of them as a superclass; null or empty turns hiding off.
     */
    private String[] objectsToHide;
    // Has the schema been read or not?
    protected boolean schemaRead = false;
    private UniqueSPIException uniqueSPIException;
    private SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");
    private Thread schemaThread;
    /**
     * Codes passed with this class to AdminError; each code names the place that raised it.
     */
    private static final int GET_ATTR_DEF1=1;
    private static final int ATTRIBUTE_SET_ADD=2;
    private static final int ATTRIBUTE_SET_MODIFY=3;
    private static final int BAD_ATTR_GET1=4;
    private static final int BAD_ATTR_GET2=5;
    private static final int GET_ATTR_DEF2=6;
    private static final int NO_SYNTAX=7;
    private static final int BAD_ATTR_DEF_GET=8;
    /**
     * Given as a String because it is set as an environment property value for BATCHSIZE.
     */
    private static final String BATCH_SIZE = "32768";
	
    /**
     * The schema context is obtained first, so a failure there throws before any field or thread
     * is set up.
     */
    NDSSchemaImpl(DirContext root, NDSNamespaceImpl namespace, String[] objectsToHide) throws SPIException {
        this.objectsToHide = objectsToHide;
        try {
            schemaContext = root.getSchema("");
        } catch(javax.naming.NamingException ne) {
		// construction fails if the schema cannot be obtained
		throw namespace.resolveSPIException(ne, "");
        }

        // Every instance built replaces the shared static parser.
        parser = new NdsNameParser();
        this.namespace = namespace;
        // Created before the reader thread starts, so the thread always has a definition to fill.
        schemaDef = new NDSSchemaDefinition( this );
        uniqueSPIException = namespace.getUniqueSPIException();
        schemaThread = new Thread(new SchemaReader());
        // MIN_PRIORITY is 1, so the reader runs at priority 4; as a daemon it does not keep the
        // JVM running.
        schemaThread.setPriority(Thread.MIN_PRIORITY+3);
        schemaThread.setDaemon(true);
        schemaThread.start();
    }

    /**
     * Empties both caches, ends the running reader and starts a new one that fills the same
     * schemaDef.
     */
    public void refreshSchema(){		
        objectTypeCache.clear();
        expandedClasses.clear();
        // The old reader is ended before the new one starts, so only one thread adds to schemaDef
        // at a time.
        schemaThread.stop();
        // Cleared before the new thread starts so that getSchemaDefinition waits for the new read.
        // NDSSchemaDefinition.refreshSchema has emptied schemaDef, and the new read fills the same
        // object.
        schemaRead = false;
        schemaThread = new Thread(new SchemaReader());
        schemaThread.setPriority(Thread.MIN_PRIORITY+3);
        schemaThread.setDaemon(true);
        schemaThread.start();
    }

    /**
     * Returns at once once a read has completed; otherwise it blocks on join until the reader
     * thread ends, whether or not that read succeeded.
     */
    public SchemaDefinition getSchemaDefinition() {
        if(schemaRead==true) return schemaDef;
        else {
            // An interrupt only restarts the join, so the caller keeps waiting and the interrupt
            // status is not restored.
            while(true) {
                try {
                    schemaThread.join();
                    return schemaDef;
                } catch(InterruptedException ie) {}
            }
        }

    }

    /**
     * A NamingException can come only from the directory fallback in buildObjectType and is turned
     * into an SPIException here.
     */
    public ObjectType getObjectType(String s) throws SPIException {
        try {
            return buildObjectType(s);
        } catch(NamingException nse) {
            throw namespace.resolveSPIException(nse, "");
        }
    }

    /**
     * Tries schemaDef; on a miss it reads just this name, which adds it to schemaDef, then tries
     * once more. readAttributeDefinitions drops per-name lookup failures, so a name the directory
     * lacks ends in AdminError GET_ATTR_DEF1.
     */
    public AttributeDefinition getAttributeDefinition(String attrName) throws SPIException {
        AttributeDefinition attrDef;

        try {
            attrDef = ((DefaultSchemaDefinition)schemaDef).getAttributeDefinition( attrName );
            return attrDef;
        } catch( NamespaceException nse ) {
            // if the definition could not be found locally, read it from eDirectory
            Vector v = new Vector(1);
            v.addElement(attrName);
            readAttributeDefinitions(v);
            try {
                return ((DefaultSchemaDefinition)schemaDef).getAttributeDefinition( attrName );
            } catch( NamespaceException nse1 ) {
                throw new AdminError(GET_ATTR_DEF1, this.getClass());
            }
        }
    }

    /**
     * Checks expandedClasses, then the local schemaDef, and only then reads an expanded definition
     * from the directory; the result is cached under the name whichever source supplied it.
     */
    public ClassDefinition getClassDefinition(String s) throws SPIException {
        ClassDefinition classDef;

        classDef = (ClassDefinition)expandedClasses.get(s);
        if (classDef == null) {
            try {
                classDef = schemaDef.getClassDefinition(s);
            }
            catch (NamespaceException e) {
                //The classDef is not cached locally, in the schemaDef.
                //Therefore go to eDirectory to read it and get the extended definition.
                classDef = getExpandedClassDefinition(s);
            }

            expandedClasses.put(s, classDef);
        }

        return classDef;
    }

    /**
     * Creates the entry "<name>.attributes" with flags, syntax ID, lower and upper limit and ASN.1
     * data as NDS schema attributes.
     */
    public void writeAttributeDefinition(AttributeDefinition ad) throws SPIException {
        Name name;
        BasicAttributes basicattribs = new BasicAttributes();
        NDSAttributeDefinition ndsad = (NDSAttributeDefinition)ad;

        try {
            name = parser.parse( ( (DefaultAttributeDefinition)ndsad ).getName() + ".attributes" );

            basicattribs.put( "Flags", new NdsInteger(ndsad.getAttributeFlag().getFlags()) );
            basicattribs.put( "Syntax ID", new NdsInteger(((DefaultAttributeDefinition)ndsad).getSyntax().getId()) );
            basicattribs.put( "Lower Limit", new NdsInteger((int)((DefaultAttributeDefinition)ndsad).getLowerBound()) );
            basicattribs.put( "Upper Limit", new NdsInteger((int)((DefaultAttributeDefinition)ndsad).getUpperBound()) );
            basicattribs.put( "ASN1Name", new NdsOctetString(ndsad.getASN1Data() ) );

            schemaContext.createSubcontext( name, basicattribs );
        } catch (NamingException ne) {
            throw namespace.resolveSPIException(ne, "");
        }
    }

    /**
     * Removes "<name>.attributes"; schemaDef and the caches are not changed here.
     */
    public void deleteAttributeDefinition(AttributeDefinition ad) throws SPIException{
        Name name;
        DefaultAttributeDefinition ndsad = (NDSAttributeDefinition)ad;

        try {
            name = parser.parse( ndsad.getName() + ".attributes" );
            schemaContext.destroySubcontext(name);
        } catch (NamingException ne) {
            throw namespace.resolveSPIException(ne, "");
        }
    }

    /**
     * Sends an ADD_ATTRIBUTE for Object Optional Attributes that holds only the names missing from
     * the local definition of the class. For example, locally {A,B} and given {A,B,C} adds only C.
     * Names dropped from the given definition are not removed.
     */
    public void modifyClassDefinition(ClassDefinition cd) throws SPIException{
        NDSClassDefinition ndscd = (NDSClassDefinition)cd;
        BasicAttributes basicattribs = new BasicAttributes();
        BasicAttribute attr;
        Name name;

        try {
            name = parser.parse( ndscd.getName() + ".classes" );

            // The current optional set comes from schemaDef, so the class must be defined locally
            // for this to succeed.
            ClassDefinition cdTemp = schemaDef.getClassDefinition(ndscd.getName());
            AttributeDefinition[] optAttrsNDS = cdTemp.getOptionalAttributes();
            AttributeDefinition[] optAttrs = ndscd.getOptionalAttributes();
            Vector attrvector = new Vector(20,20);

            for (int i=0;i<optAttrsNDS.length;i++) {
                attrvector.addElement(optAttrsNDS[i].getName());
            }

            // only optional attributes not yet in the directory are added
            attr = new BasicAttribute( "Object Optional Attributes" );

            for (int i=0;i<optAttrs.length;i++) {
                if( !attrvector.contains( optAttrs[i].getName() ) ) {
                    attr.add( new NdsDistinguishedName(optAttrs[i].getName() ));
                }
            }

            basicattribs.put( attr );

            schemaContext.modifyAttributes( name, schemaContext.ADD_ATTRIBUTE, basicattribs );

        } catch (NamingException ne) {
            throw namespace.resolveSPIException(ne, "");
        } catch (Exception ex) {
            throw new AdminError(ATTRIBUTE_SET_MODIFY, this.getClass());
        }
    }

    /**
     * Creates "<name>.classes" with superclass, containment, optional, naming and mandatory name
     * lists as NdsDistinguishedName values, plus flags and ASN.1 data.
     */
    public void writeClassDefinition(ClassDefinition cd) throws SPIException{
        Name name;
        BasicAttribute attr;

        BasicAttributes basicattribs = new BasicAttributes();
        NDSClassDefinition ndscd = (NDSClassDefinition)cd;

        try {
            name = parser.parse( ((DefaultClassDefinition)ndscd).getName() + ".classes" );
            String[] supclasses = ndscd.getSuperClasses();

            // Any exception while building the attributes, such as a null name array causing a
            // NullPointerException, becomes AdminError ATTRIBUTE_SET_ADD; only parse and
            // createSubcontext failures reach resolveSPIException.
            try {
                attr = new BasicAttribute( "Object Super Classes" );
                for (int i=0;i<supclasses.length;i++) {
                    attr.add( new NdsDistinguishedName(supclasses[i] ));
                }

                basicattribs.put( attr );
                String[] contclasses = ((DefaultClassDefinition)ndscd).getContainmentClasses();
                attr = new BasicAttribute( "Object Containment Classes" );
                for (int i=0;i<contclasses.length;i++) {
                    attr.add( new NdsDistinguishedName(contclasses[i] ));
                }

                basicattribs.put( attr );

                NDSClassFlags classFlags = ndscd.getClassFlags();
                basicattribs.put( "Flags", new NdsInteger(classFlags.getFlags()) );

                AttributeDefinition[] optAttrs = ((DefaultClassDefinition)ndscd).getOptionalAttributes();
                attr = new BasicAttribute( "Object Optional Attributes" );
                for (int i=0;i<optAttrs.length;i++) {
                    attr.add( new NdsDistinguishedName(optAttrs[i].getName()) );
                }

                basicattribs.put( attr );

                AttributeDefinition[] namingAttrs = ((DefaultClassDefinition)ndscd).getNamingAttributes();
                attr = new BasicAttribute( "Object Naming Attributes" );
                for (int i=0;i<namingAttrs.length;i++) {
                    attr.add( new NdsDistinguishedName(namingAttrs[i].getName()) );
                }

                basicattribs.put( attr );

                AttributeDefinition[] mandAttrs = ((DefaultClassDefinition)ndscd).getMandatoryAttributes();
                attr = new BasicAttribute( "Object Mandatory Attributes" );
                for (int i=0;i<mandAttrs.length;i++) {
                    attr.add( new NdsDistinguishedName(mandAttrs[i].getName()) );
                }

                basicattribs.put( attr );

                basicattribs.put( "ASN1Name", new NdsOctetString( ndscd.getASN1Data() ) );
            } catch (Exception ex) {
                throw new AdminError(ATTRIBUTE_SET_ADD, this.getClass());
            }

            schemaContext.createSubcontext( name, basicattribs );
        } catch (NamingException ne) {
            throw namespace.resolveSPIException(ne, "");
        }
    }

    /**
     * Reads all attribute definitions when v is null, otherwise only the
     * attributes named in v.
     */
    void readAttributeDefinitions( Vector v ) throws SPIException {
        try {
            DirContext attrDefContext = null;
            NdsAttributeDefinition attr;
            NdsAttributeDefinitionInfo attrInfo;
            NamingEnumeration ne = null;
            Binding binding = null;
            String name = null;

            // Set on each call because other methods change this shared environment.
            schemaContext.addToEnvironment(schemaContext.BATCHSIZE, BATCH_SIZE);

            // The full read lists every binding under SC=Attributes; one failing entry ends the
            // whole read, because only the outer catch handles NamingException here.
            if (v == null) {
                ne = schemaContext.listBindings("SC=Attributes");
                while (ne.hasMoreElements()) {
                    binding = ( Binding )ne.next();
                    attr = (NdsAttributeDefinition)binding.getObject();
                    attrInfo = attr.getAttributeInfo();
                    schemaDef.addAttributeDefinition( crackAttributeDefinition(binding.getName(), attrInfo) );
                }
            }
            else {
                // The container is looked up once and each name is resolved relative to it; a
                // failed name is printed and skipped, so the remaining names are still read.
                attrDefContext = (DirContext)schemaContext.lookup("SC=Attributes");
                for (Enumeration e = v.elements();e.hasMoreElements();) {
                    name = (String)e.nextElement();
                    Name attrName;
                    attrName = parser.parse(name);
                    try{
                        attr = (NdsAttributeDefinition)attrDefContext.lookup( attrName );
                        attrInfo = attr.getAttributeInfo();
                        schemaDef.addAttributeDefinition( crackAttributeDefinition( name , attrInfo) );
                    } catch (NamingException nname) {
                        nname.printStackTrace();
                    }
                }
            }
        } catch (NamingException ne) {
            throw namespace.resolveSPIException(ne, "");
        }
    }

    /**
     * Reads all class definitions when v is null, otherwise only the
     * classes named in v.
     */
    void readClassDefinitions( Vector v ) throws SPIException {
        try {
            String name = null;
            NdsClassDefinition classDef;
            NdsClassDefinitionInfo classInfo;
            NamingEnumeration ne;
            DirContext classDefContext;

            schemaContext.addToEnvironment(schemaContext.BATCHSIZE, BATCH_SIZE);

            // CLASS_DEFS reads classes unexpanded, unlike getExpandedClassDefinition, which leaves
            // the shared level at EXPANDED_CLASS_DEFS; this is why it is set again here.
            schemaContext.addToEnvironment("com.novell.service.nds.naming.classAttributeLevel", "CLASS_DEFS");

            if( v == null ) {
                ne = schemaContext.listBindings( "SC=Classes" );
                while (ne.hasMoreElements() ) {
                    // Unlike the attribute listing, each entry has its own try, so one bad class
                    // is printed and the listing goes on.
                    try{
                        Binding binding = ( Binding )ne.next();
                        classDef = (NdsClassDefinition)binding.getObject();
                        classInfo = classDef.getClassInfo();
                        schemaDef.addClassDefinition(crackClassDefinition(binding.getName(),classInfo));
                    } catch (NoSuchElementException noElem) {
                        noElem.printStackTrace();
                    } catch (NamingException nname) {
                        nname.printStackTrace();
                    }
                }
            }
            else {
                classDefContext = (DirContext)schemaContext.lookup( "SC=Classes" );
                for( Enumeration e = v.elements(); e.hasMoreElements(); ) {
                    name = (String)e.nextElement();
                    Name className;
                    className = parser.parse( name );
                    try{
                        classDef = (NdsClassDefinition)classDefContext.lookup( className );
                        classInfo = classDef.getClassInfo();
                        schemaDef.addClassDefinition( crackClassDefinition( name, classInfo ) );
                    } catch (NamingException nname) {
                        nname.printStackTrace();
                    }
                }
            }
        } catch (NamingException ne) {
            throw namespace.resolveSPIException(ne, "");
        }
    }

    /**
     * Recursively builds the ObjectTypes of all superclasses before its own, so each class on a
     * superclass chain is built once and then served from objectTypeCache.
     */
    private ObjectType buildObjectType(String classname) throws NamingException  {
        ObjectType ot=null;
        Name className;

        // check cache
        ot = (ObjectType)objectTypeCache.get(classname);
        if (ot != null) return ot;

        // search locally
        try {
            // The local branch uses the unexpanded definition, so only the superclasses it lists
            // directly are walked.
            NDSClassDefinition classDef = schemaDef.getUnexpandedClassDefinition(classname);
            String[] ss = classDef.getSuperClasses();
            NDSClassFlags classFlags = classDef.getClassFlags();
			
            int number = ss.length;
            // A class with no superclasses uses the constructor without a supertype array.
            if (number>0) {
                ObjectType[] ots = new ObjectType[number];
                for (int i=0;i<number;i++) {
                    ots[i] = buildObjectType(ss[i]);
                }

                // Bit 1 of the class flags is passed to ObjectType as given.
                ot = new ObjectType(classname, namespace, classFlags.isFlagSet(1),ots);
                objectTypeHide(ot);
                // Cached only after the superclasses are built and hiding is applied.
                objectTypeCache.put(classname,ot);
                return ot;
            }

            ot = new ObjectType(classname, namespace, classFlags.isFlagSet(1));
            objectTypeHide(ot);
            objectTypeCache.put(classname,ot);
            return ot;
         } catch( NamespaceException nse ) {
            // go to directory
            schemaContext.addToEnvironment(schemaContext.BATCHSIZE, BATCH_SIZE);
            schemaContext.addToEnvironment("com.novell.service.nds.naming.classAttributeLevel", "CLASS_DEFS");
            NdsClassDefinition classDef;
            NdsClassDefinitionInfo classInfo;
            NDSClassFlags classFlags;
            ObjectType[] ots;
            className = parser.parse( classname + ".classes" );
            classDef = (NdsClassDefinition)schemaContext.lookup( className );
            classInfo = classDef.getClassInfo();
            classFlags= new NDSClassFlags( classInfo.getClassFlags() );
            String[] s = classInfo.getSuperClasses();
            // A null superclass list gives an ObjectType without supertypes, while an empty
            // non-null list gives one with an empty array.
            if (s!=null) {
                ots = new ObjectType[s.length];
                for (int i=0;i<s.length;i++) {
                    ots[i] = buildObjectType(s[i]);
                }

                ot = new ObjectType(classname, namespace, classFlags.isFlagSet(1) , ots);
            } else {
                ot= new ObjectType(classname, namespace, classFlags.isFlagSet(1));
            }
			
            objectTypeHide(ot);
            objectTypeCache.put(classname,ot);
        }

        return ot;
    }

    /**
     * Hides the type if its own name, or any superclass name in its class definition, equals an
     * entry in objectsToHide. For example, with objectsToHide {"X"}, a class whose superclasses
     * include "X" is hidden.
     */
    private void objectTypeHide(ObjectType ot) {
        String className = ot.getName();
        boolean hit = false;
        String[] superClasses = null;

        if(objectsToHide == null || objectsToHide.length <= 0) return;

        try {
            // getClassDefinition also fills expandedClasses as a side effect; a failure leaves
            // superClasses null, so only the class name is compared.
            NDSClassDefinition classdef = (NDSClassDefinition)getClassDefinition(className);			
            superClasses = classdef.getSuperClasses();
        } catch( SPIException speExp ) {}

		
        for( int i = 0; i < objectsToHide.length; i++ ) {
            // Checked at the top of the next pass, so the loop stops after the first entry that
            // matched.
            if( hit ) return;
            if( className.compareTo( objectsToHide[i] ) == 0 ) {
                ot.setHidden( true );
                hit = true;
            } else if( superClasses != null ) {
                for( int j = 0; j < superClasses.length; j++ ) {
                    if( superClasses[j].compareTo( objectsToHide[i] ) == 0 ) {
                        ot.setHidden( true );
                        hit = true;
                    }
                }
            }
        }
    }

    /**
     * Maps a raw definition to NDSAttributeDefinition; an unknown syntax ID (null result) or a
     * syntax lookup failure raises AdminError.
     */
    private NDSAttributeDefinition crackAttributeDefinition(String name, NdsAttributeDefinitionInfo attrInfo) {
        NDSSyntax syntax = null;
        try {
            syntax = (NDSSyntax)NDSSyntax.getSyntax( attrInfo.getSyntaxID() );
            if(syntax==null) {
                throw new AdminError(NO_SYNTAX, this.getClass());
            }
        } catch(NamespaceException ne) {
            throw new AdminError(BAD_ATTR_DEF_GET, this.getClass());
        }

        // Flags, limits and ASN.1 ID are copied as read from the directory.
        return new NDSAttributeDefinition( name, syntax,
                                           new NDSAttributeFlags( attrInfo.getAttributeFlags() ),
                                           attrInfo.getLowerLimit(), attrInfo.getUpperLimit(),
                                           attrInfo.getASN1ID());
    }

    /**
     * Turns the attribute names of a class into definitions. Each array keeps the length of its
     * name list, and a name that cannot be resolved leaves a null slot; a null name list leaves
     * that array null.
     */
    private NDSClassDefinition crackClassDefinition(String name, NdsClassDefinitionInfo classInfo) throws SPIException {
        AttributeDefinition[] mandatoryAttrs = null;
        AttributeDefinition[] optionalAttrs = null;
        AttributeDefinition[] namingAttrs = null;

        String[] mand = classInfo.getMandatoryAttributes();
        String[] opt = classInfo.getOptionalAttributes();
        String[] naming = classInfo.getNamingAttributes();

        // Mandatory and naming names are resolved one at a time, so each one missing locally costs
        // its own directory read.
        if (mand !=null) {
            mandatoryAttrs = new AttributeDefinition[mand.length];
            for( int i = 0; i < mand.length; i++ ) {
                try {
                    mandatoryAttrs[i] = getAttributeDefinition(mand[i]);
                } catch( SPIException spe ) {
                    continue;
                }
            }
        }

        // Optional names are handled in batches. For example, with {A,B,C} where only A is local,
        // one readAttributeDefinitions([B,C]) call runs, and all three lookups below then succeed
        // locally.
        if (opt !=null) {
            Vector attrDefVector = new Vector( opt.length );
            optionalAttrs = new AttributeDefinition[opt.length];
            for( int i = 0; i < opt.length; i++ ) {
                if( !((DefaultSchemaDefinition)schemaDef).isAttributeDefined( opt[i] ) ) {
                    attrDefVector.addElement( opt[i] );
                }
            }

            // read all missing optional attributes in one pass
            if( attrDefVector.size() > 0 )  {
                readAttributeDefinitions( attrDefVector );
            }

            for( int i = 0; i < opt.length; i++ ) {
                try {
                    optionalAttrs[i] = getAttributeDefinition(opt[i]);
                } catch( SPIException spe ) {
                    continue;
                }
            }

        }

        if (naming !=null) {
            namingAttrs = new AttributeDefinition[naming.length];
            for( int i = 0; i < naming.length; i++ ) {
                try {
                    namingAttrs[i] = getAttributeDefinition(naming[i]);
                } catch( SPIException spe ) {
                    continue;
                }
            }
        }

        // Containment and superclass names are kept as strings, not resolved.
        return new NDSClassDefinition(name, new NDSClassFlags(classInfo.getClassFlags()),
                                      classInfo.getContainmentClasses(),
                                      classInfo.getSuperClasses(),
                                      mandatoryAttrs, namingAttrs, optionalAttrs,
                                      classInfo.getASN1ID());
    }

    /**
     * Removes "<name>.classes"; neither cache nor schemaDef is updated here.
     */
    public void deleteClassDefinition(ClassDefinition cd) throws SPIException{
        Name name;
        NDSClassDefinition ndscd = (NDSClassDefinition)cd;

        try {
            name = parser.parse( ndscd.getName() + ".classes" );

            schemaContext.destroySubcontext(name);
        } catch (NamingException ne) {
            throw namespace.resolveSPIException(ne, "");
        }
    }

    /**
     * Reads the class with EXPANDED_CLASS_DEFS and marks the result expanded; it is not added to
     * schemaDef, and it is null if the lookup yields null.
     */
    private ClassDefinition getExpandedClassDefinition(String s) throws SPIException {
        ClassDefinition classDef = null;
        Name name;

        try {
            name = parser.parse( s + ".classes" );
            schemaContext.addToEnvironment(schemaContext.BATCHSIZE, BATCH_SIZE);
            // This level stays set on the shared context after the call; the other readers set
            // CLASS_DEFS again before their own lookups.
            schemaContext.addToEnvironment("com.novell.service.nds.naming.classAttributeLevel", "EXPANDED_CLASS_DEFS");

            DirContext class_context = (DirContext)schemaContext.lookup(name);
            if (class_context != null){
                NdsClassDefinitionInfo classInfo = ((NdsClassDefinition)class_context).getClassInfo();
                classDef = (ClassDefinition) crackClassDefinition(s,classInfo);
                ((NDSClassDefinition)classDef).setExpanded(true);
            }
        }
        catch (NamingException e) {
            throw namespace.resolveSPIException(e, "");
        }

        return classDef;
    }
}
