/*
 * Models one NDS schema class as an editable object that is either built in memory and then
 * written to the schema, or read lazily from the schema. Two flags drive its lifecycle. committed
 * blocks the setters and the add methods. nameInSchemaAndPropsNotSet makes the first getter call
 * readFromSchema, which loads the raw class attributes and flags from the class's own context.
 * Before commit, parent names, containing names and fields collect in vectors that addToSchema
 * turns into one BasicAttributes set for createSubcontext under Classes. The mandatory, optional
 * and naming name lists merge this class's schema data with that of its parents, recursively.
 */
package com.novell.beans.NWDir;

import com.novell.beans.util.NWBeanException;
import com.novell.beans.util.NWCIStringVector;
import com.novell.beans.util.NWNamingException;
import com.novell.service.jncp.NDSException;
import com.novell.service.jncp.NSIException;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsInteger;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
 * Describes a layout (object class) of the NDS schema: its name, flags,
 * parent layouts, containing layouts and fields.
 **/
public class NWLayoutDescription implements Cloneable {


    /**
     * Bit values of the schema class Flags integer. readFromSchema tests all three bits, while
     * addToSchema writes back only the container and effective bits.
     */
    static final int
    DS_CONTAINER_CLASS = 1,
    DS_EFFECTIVE_CLASS = 2,
    DS_NONREMOVABLE_CLASS = 4;

    /**
     * Attribute IDs under which a class definition stores its naming, optional, superclass,
     * containment and mandatory lists. Each value is read and written as an NdsDistinguishedName
     * that holds one name.
     */
    static final String NamingAttrID = "Object Naming Attributes";

    static final String OptionalAttrID = "Object Optional Attributes";

    /**
     * Read back by getParentLayouts, and written from superClassVector by addToSchema.
     */
    static final String SuperClassID = "Object Super Classes";

    static final String ContainmentClassID = "Object Containment Classes";

    static final String MandatoryAttrID = "Object Mandatory Attributes";

    /**
     * Schema used to reach the layouts context and the shared layout list. addToSchema and
     * addValueToSchemaAttribute cast it to NWDir to get the schema root context.
     */
    private NWDSSchema dsSchema;

    /**
     * True while the layout is known to exist in the schema but readFromSchema has not yet loaded
     * its attributes. The getters check it and load on demand, and every successful read, add or
     * remove clears it.
     */
    protected boolean nameInSchemaAndPropsNotSet = false;

    // Has been "committed" to NW Directory
    protected boolean committed = false;

    /**
     * Context of this class in the schema, filled lazily by getSchemaContext. removeFromSchema
     * clears it, so a removed layout must look its context up again.
     */
    private DirContext schemaCtx; // Access to sub contexts.
    /**
     * Set by readFromSchema to wrap the class context. getSchemaContext builds its own local
     * wrapper over the layouts context instead.
     */
    private ContextWrapper ctxWrapper; // Access to sub contexts.

    /**Reference to the layout list from which this NWLayoutDescription was created**/
    private NWLayoutDescriptions layouts;

    //Fields belonging to an NWLayoutDescription******************************************************************

    /**The name of the layout**/
    private String name = "";

    /**Whether or not entries may be contained.**/
    private boolean container = true;

    /**Whether or not layout can be created.**/
    private boolean createable = true; // Is effective class

    /**Whether or not layout can be removed.**/
    private boolean removable = true;

    /**
     * Raw attribute lists as last read by readFromSchema. Each is null until a read, and stays
     * null when the class definition lacks that attribute.
     */
    private Attribute attrMandatory;
    private Attribute attrNaming;
    private Attribute attrOptional;
    private Attribute attrSuperClasses;

    private Attribute attrContainerClasses;

    /**
     * Merged name lists, built once by getMandatoryAttrNames, getOptionalAttrNames and
     * getNamingAttrNames and then returned as cached. They include names inherited from parent
     * layouts.
     */
    protected NWCIStringVector mandatoryNamesVector;
    protected NWCIStringVector optionalNamesVector;
    protected NWCIStringVector namingNamesVector;

    /**
     * Superclass and containment names collected by addParentLayout and addContainingLayout before
     * commit. addToSchema sends them, inSuperList reads the superclass names, and readFromSchema
     * resets both to null.
     */
    private Vector superClassVector;
    private Vector containmentClassVector;

    /**
     * Field cache adopted from the NWFieldDescriptions built in getFields. addToSchema reads
     * fieldDescriptionVector to write the field lists, and readFromSchema resets all three so the
     * next getFields rebuilds them.
     */
    private Vector fieldDescriptionNameVector;
    private Vector fieldDescriptionVector;
    private Vector optFlagVector;

    //End Fields ***************************************************************************************************

    NWLayoutDescription(NWDSSchema aSchema, String className) {
         // A null name is only reported. The object keeps its empty name and a null dsSchema, so
         // later schema calls throw at their name check.
         if(className == null){
            NWDir.showErrorMsg("className is null in NWLayoutDescription.");
            return;
        }
        dsSchema = aSchema; // fields, parents, containers, etc.
        name = className;
}

    //if nameInSchemaAndPropsNotSet true, then name is in schema but props are not set
    NWLayoutDescription(NWDSSchema aSchema, String className, boolean inSchema) {
        // The chained constructor already reports a null name. Repeating the check here returns
        // before the flags are set, so a layout without a name is never marked as committed.
        this(aSchema, className);
        if(className == null){
            NWDir.showErrorMsg("className is null in NWLayoutDescription.");
            return;
        }
        // With inSchema true the layout counts as existing but unread. The first getter that
        // checks nameInSchemaAndPropsNotSet then calls readFromSchema.
        committed = inSchema;
        nameInSchemaAndPropsNotSet = inSchema;
    }

    /**
     * For layouts whose container and effective flags are known up front. Both can still be
     * changed through the setters until commit.
     */
    protected NWLayoutDescription(NWDSSchema aSchema, String className, boolean cont, boolean eff) {
        this(aSchema, className);
        if(className == null){
            NWDir.showErrorMsg("className is null in NWLayoutDescription.");
            return;
        }
        container = cont;
        createable = eff;
    }

    //Check superlist to see if fieldName is in super classes
    protected boolean inSuperList(String fldName) {

        // A null name is reported and treated as not inherited.
        if(fldName == null){
            NWDir.showErrorMsg("fldName is null in inSuperList.");
            return false;
        }

        // Only names added through addParentLayout are checked. After readFromSchema resets the
        // vector, this method returns false.
        if (superClassVector == null)
            return false;

        // Each direct parent is looked up in the schema's layout list. Names missing from that
        // list are skipped, and a parent whose getFields throws counts as not having the field.
        NWLayoutDescriptions allLayouts = dsSchema.getExistingLayouts();
        for (int i = 0; i < superClassVector.size(); i++) {
            String layoutName = (String) superClassVector.elementAt(i);
            NWLayoutDescription superLayout
                = (NWLayoutDescription) allLayouts.getElement(layoutName);
            if (superLayout != null)
                try {
                    NWFieldDescriptions fldDescs = superLayout.getFields();
                    // Example: with parents Top and X, a field found among X's fields returns true
                    // when X is reached. If neither parent has it, the loop ends and false is
                    // returned.
                    if (fldDescs.getElement(fldName) != null)
                        return true;
                } catch (NWBeanException e) {
                    // Ignored
                }
        }
        return false;
    }

    /**
     * Looks the class up once by its name inside the layouts context and caches the result. Later
     * calls return the cached context without a new lookup.
     */
    protected DirContext getSchemaContext()
    throws NWBeanException {
        if (schemaCtx == null) {

            // An empty name throws here. The name-list getters call this method first, so for an
            // unnamed layout they throw instead of returning their cached lists.
            if (name == null || name.length() == 0 )
                throw new NWBeanException("Name not set.  Cannot get context.");

            //lookup dir context in schema cache using name of layout
            ContextWrapper ctxWrapper =
                new ContextWrapper(dsSchema.getLayoutsContext());
            // A null result is passed back to callers. readFromSchema rejects it, while the
            // name-list getters return their cached lists for it.
            schemaCtx = (DirContext)ctxWrapper.lookupSubString(name);
        }

        return schemaCtx;
    }

    //Retrieve schemaCtx and read its Attributes (naming, mandatory, optional, etc.)
    //and flags into this layout
    protected void readFromSchema()
    throws NWBeanException, NWNamingException {
        // Both checks run before any directory access, so an unnamed or unattached layout cannot
        // be read.
        if (name == null || name.length() == 0){
            throw new NWBeanException("Name not set");
        }
        if (dsSchema == null){
            throw new NWBeanException("dsSchema not set");
        }
        schemaCtx = getSchemaContext();
        if (schemaCtx == null)
            throw new NWBeanException("Unable to retrieve the schema context");

        ctxWrapper = new ContextWrapper(schemaCtx);

        Attributes schemaDefSet = null;
        try {
            // An empty name reads the attributes of the class context itself. Attributes.get below
            // returns null for any missing ID, and the name-list methods treat a null list as
            // empty.
            schemaDefSet = schemaCtx.getAttributes("");
        } catch (NamingException e) {
            throw new NWNamingException("Unable to read attributeSet", e);
        }


        // Retrieve the list of mandatory attributes.
        attrMandatory = schemaDefSet.get(MandatoryAttrID);
        // Retrieve the list of naming attributes.
        attrNaming = schemaDefSet.get(NamingAttrID);
        // Retrieve the list of optional attributes.
        attrOptional = schemaDefSet.get(OptionalAttrID);
        // Retrieve the list of superclasses.
        attrSuperClasses = schemaDefSet.get(SuperClassID);
        // Retrieve the list of container classes.
        attrContainerClasses = schemaDefSet.get(ContainmentClassID);


        //Reset the cached vectors so that getFields reads the fields again.
        fieldDescriptionNameVector = null;
        fieldDescriptionVector = null;
        optFlagVector = null;
        // The parent and containment vectors are dropped as well. As a result, inSuperList and
        // addToSchema no longer see any names that were added before the read.
        superClassVector = null;
        containmentClassVector = null;


        boolean containerFlag;
        // Stays 0 unless the Flags value is read; a missing Flags attribute throws instead.
        int flagValue = 0;
        try {
            // A class definition without Flags is treated as an error rather than as all bits
            // clear.
            Attribute attrFlags = schemaDefSet.get("Flags");
            if (attrFlags == null) {
                throw new NWBeanException("Unexpected error reading flags");
            }
            // Only the first value of Flags is used, and it must be an NdsInteger or the cast
            // fails.
            NdsInteger flags = (NdsInteger)attrFlags.getAll().nextElement();
            flagValue = flags.intValue();
            // Example: a Flags value of 5 (binary 101) gives container true and createable false,
            // since 5 & 2 is 0. It also gives removable false, because bit 4 is set and removable
            // is the inverse of that bit.
            containerFlag = (flagValue & DS_CONTAINER_CLASS) == DS_CONTAINER_CLASS;
        } catch (NamingException e) {
            throw new NWNamingException("Error reading flags", e);
        }
        container = containerFlag;
        createable = (flagValue & DS_EFFECTIVE_CLASS)
                == DS_EFFECTIVE_CLASS;
        removable = (flagValue & DS_NONREMOVABLE_CLASS)
                != DS_NONREMOVABLE_CLASS;

        // The shared layout list is captured here so the name-list methods can resolve parent
        // names.
        layouts = dsSchema.getExistingLayouts();

        // Marks the layout as read and present in the schema. From now on the setters and add
        // methods throw.
        committed = true;
        nameInSchemaAndPropsNotSet = false;
    }


    //Creates the layout under "Classes" with its super classes, containment
    //classes, flags and optional, mandatory and naming fields.
    protected void addToSchema() throws NWBeanException, NWNamingException {
        if (name == null || name.length() == 0){
            throw new NWBeanException(
                new StringBuffer("Name not set for layout ").
                append(name).toString());
        }
        if (dsSchema == null){
            throw new NWBeanException("dsSchema not set for layout " +
                name);
        }
        // A committed layout cannot be created twice; removeFromSchema is what clears this flag.
        if (committed){
            throw new NWBeanException("Layout "+ name +" already in schema");
        }
        // At least one addParentLayout call is required before a layout can be created.
        if (superClassVector == null){
                throw new NWBeanException(
                    new StringBuffer("Super classes not set ").
                        append("for layout ").append(name).toString());
        }


        // Every part of the class definition is gathered into one attribute set, so the class is
        // created in a single createSubcontext call.
        Attributes attrs = new BasicAttributes();
        try {
            Attribute attr = new BasicAttribute(SuperClassID);
            for (int i = 0; i < superClassVector.size(); i++) {
                String cName = (String)superClassVector.elementAt(i);
                // Each name becomes an NdsDistinguishedName value. Any failure in this loop,
                // including a name that cannot be converted, is reported as one generic error
                // without its cause.
                attr.add(new NdsDistinguishedName(cName));
            }
            attrs.put(attr);
        } catch (Exception e) {
            throw new NWBeanException("Error adding super classes");
        }

        // Add list of containment classes.
        if (containmentClassVector != null)
        {
            try {
                Attribute attr = new BasicAttribute(ContainmentClassID);
                for (int i = 0; i < containmentClassVector.size(); i++) {
                    String cName = (String)containmentClassVector.elementAt(i);
                    attr.add(new NdsDistinguishedName(cName));
                }
                attrs.put(attr);
            } catch (Exception e) {
                throw new NWBeanException("Error adding containment classes");
            }
        }
        // Add flags
        int flagValue = (container?DS_CONTAINER_CLASS:0)
                | (createable?DS_EFFECTIVE_CLASS:0);
        try {
            attrs.put("Flags", new NdsInteger(flagValue));
        } catch (Exception e) {
            throw new NWBeanException("Error adding flags");
        }

        // Field lists are sent only when getFields has filled the field cache. Otherwise the class
        // is created with no fields of its own.
        if (fieldDescriptionVector != null) {
            Attribute optionalAttr = null;
            Attribute mandatoryAttr = null;
            Attribute namingAttr = null;
            // These per-call name lists keep any field from being added twice to the same
            // attribute.
            NWCIStringVector tempOptionalNames = new NWCIStringVector();
            NWCIStringVector tempMandatoryNames = new NWCIStringVector();
            NWCIStringVector tempNamingNames = new NWCIStringVector();

            try {
                for (int i = 0; i < fieldDescriptionVector.size(); i++) {
                    NWFieldDescription fd
                        = (NWFieldDescription)fieldDescriptionVector
                    .elementAt(i);
                    String fName = fd.getName();
                    // A field goes to exactly one of the optional or mandatory lists. A naming
                    // field is added to the naming list as well.
                    if (fd.isOptional()) {
                        // A name already present in a direct parent's fields is left out, since
                        // this class inherits it.
                        if ((tempOptionalNames.indexOfString(fName) < 0) && (!inSuperList(fName))) {
                            // An attribute is created only when its first name arrives, so no
                            // empty optional, mandatory or naming attribute is ever sent.
                            if (optionalAttr == null)
                                optionalAttr = new BasicAttribute(OptionalAttrID);
                            optionalAttr.add(new NdsDistinguishedName(fName));
                            tempOptionalNames.addElement(fName);
                        }
                    } else {
                        //ensure fName is not already in mandatoryNamesvector or superlist
                        if ((tempMandatoryNames.indexOfString(fName) < 0)
                                && (!inSuperList(fName))) {
                            if (mandatoryAttr == null)
                                mandatoryAttr
                                    = new BasicAttribute(MandatoryAttrID);
                            mandatoryAttr.add(new NdsDistinguishedName(fName));
                            tempMandatoryNames.addElement(fName);
                        }
                    }
                    // Example: a mandatory naming field CN is placed in both the mandatory
                    // attribute and the naming attribute.
                    if (fd.isNaming()) {
                        if ((tempNamingNames.indexOfString(fName) < 0) && (!inSuperList(fName))) {
                            if (namingAttr == null)
                                namingAttr = new BasicAttribute(NamingAttrID);
                            namingAttr.add(new NdsDistinguishedName(fName));
                            tempNamingNames.addElement(fName);
                        }
                    }
                }
                if (optionalAttr != null)
                    attrs.put(optionalAttr);
                if (mandatoryAttr != null)
                    attrs.put(mandatoryAttr);
                if (namingAttr != null)
                    attrs.put(namingAttr);
            } catch (Exception e) {
                throw new NWBeanException("Error adding fields");
            }



        }

        // Creation goes through the schema root context by looking up Classes, not through the
        // layouts context that removeFromSchema uses.
        DirContext schema = ((NWDir)dsSchema).getSchemaContext();
        DirContext layoutsCtx = null;
        DirContext layoutCtx = null;
        try {
            layoutsCtx = (DirContext)schema.lookup("Classes");
            // The returned context is not kept, and schemaCtx is not set here.
            layoutCtx = layoutsCtx.createSubcontext(name, attrs);
        } catch (NamingException e) {
            // An error with a root cause is reported and rethrown as NWBeanException, showing the
            // NDS completion code when the cause is an NDSException. An error without a root cause
            // becomes NWNamingException.
            if(e.getRootCause() != null) {
                if(e.getRootCause() instanceof NDSException) {
                     NDSException ndsEx = (NDSException)e.getRootCause();
                     // getCCode is reached through NSIException, so this cast requires the NDS
                     // exception to be one as well.
                     NWDir.showErrorMsg("NDSException ccode: "+String.valueOf(((NSIException)ndsEx).getCCode()));
                }
                else {
                    NWDir.showErrorMsg("Exception in addToSchema: " + e.toString());
                }
                throw new NWBeanException("Exception in addToSchema: "+ e.toString());
            }

            NWDir.showErrorMsg("Exception in addToSchema: "+ e.toString());
            throw new NWNamingException("Error adding layout", e);
        }

        // Only a successful create marks the layout committed. Any failure above leaves both flags
        // as they were.
        nameInSchemaAndPropsNotSet = false;
        committed = true;

    }

    /*------------------------------------------------------------------------------------------
      * Name:      removeFromSchema()
      *
      * Desc:      Removes the layout from the schema.
      *
      * Caveats:  Invokes destroySubContext.
      *------------------------------------------------------------------------------------------*/
    protected void removeFromSchema() throws NWBeanException {
        // Removal needs a name, a schema, a committed layout and the removable flag. All four are
        // checked before any directory call.
        if (name == null || name.length() == 0) {
            throw new NWBeanException("Name not set");
        }
        if (dsSchema == null){
            throw new NWBeanException("dsSchema not set");
        }
        if (committed == false){
            throw new NWBeanException("layout "+name+" is not in schema");
        }
        // removable reflects the non-removable bit read by readFromSchema. A layout that was never
        // read keeps its initial value of true.
        if (removable == false){
            throw new NWBeanException("layout "+name+" is not removable");
        }
        DirContext layoutsCtx = dsSchema.getLayoutsContext();
        try {
            // The class is removed by name from the layouts context. A class that is still in use
            // fails here.
            layoutsCtx.destroySubcontext(name);
        } catch (NamingException e) {

            if(e.getRootCause() != null) {
                if(e.getRootCause() instanceof NDSException) {
                    NDSException ndsEx = (NDSException)e.getRootCause();
                    // Completion code -644 is reported with its own message, saying that entries
                    // of this class still exist.
                    if (((NSIException) ndsEx).getCCode() == -644) {
                        NWDir.showErrorMsg("Layout: "+name+" cannot be removed because entries of type: "+name+ " exist.");
                        throw new NWBeanException ("Layout: "+name+" cannot be removed because entries of type: "+name+ " exist.");
                    }

                    NWDir.showErrorMsg("Exception in removeFromSchema. ccode: "+String.valueOf(((NSIException)ndsEx).getCCode()));
                    throw new NWBeanException("Error removing layout: " + e.toString());
                }
                else {
                    NWDir.showErrorMsg("Exception in removeFromSchema: " + e.toString());
                    throw new NWBeanException("Error removing layout: " + e.toString());
                }
            }
            else {
                NWDir.showErrorMsg("Error removing layout" + e.toString());
                throw new NWBeanException("Error removing layout: " + e.toString());
            }
        }
        // Clearing the cached context and the committed flag lets the object be edited and added
        // again with addToSchema. If readFromSchema had run, addToSchema then needs parent layouts
        // to be added again.
        schemaCtx = null;
        committed = false;
        nameInSchemaAndPropsNotSet = false;

    }

    /*-------------------------------------------------------------------
     * Name:      addValueToSchemaAttribute()
     *
     * Desc:      Addes the AttributeName with a value to the schema.
     *            Made this method general such that it may be used to add
     *            naming, mandatory, and optional fields.
     *
     *-----------------------------------------------------------------*/
    protected void addValueToSchemaAttribute(
            String attrName, Object aValue
        ) throws NWNamingException {
        // A null attribute ID is rejected before any directory call. A null value is passed to
        // BasicAttribute unchanged.
        if(attrName == null){
            throw new NWNamingException("attrName is null in addValueToSchemaAttribute.");
        }

        try {

            // A single ADD_ATTRIBUTE item adds aValue to the values of attrName on this class and
            // leaves its other values in place.
            ModificationItem[] modItems = new ModificationItem[1];
            Attribute modAttr = new BasicAttribute(attrName, aValue);
            modItems[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE, modAttr);

            //modify DS
            DirContext schema = ((NWDir)(dsSchema)).getSchemaContext();
            DirContext layoutsCtx = null;
            try {
                // A failed lookup of Classes gets its own message; a failure in modifyAttributes
                // is wrapped by the outer catch.
                layoutsCtx = (DirContext)(schema.lookup("Classes"));
            } catch (NamingException  e) {
                throw new NWNamingException("Error adding value to Field", e);
            }
            // The class is addressed by this layout's name relative to Classes, so the name must
            // match the committed class.
            layoutsCtx.modifyAttributes(name, modItems);
        } catch (NamingException  e) {
            throw new NWNamingException("Unable to add value to Field.", e);
        }
    }



    /*-----------------------------------------------------------------------------------
     * Name:      addFieldToSchema()
     *
     * Desc:      Adds an optional field to the schema.
     *            Mandatory and naming fields cannot be added this way.
     *
     *-----------------------------------------------------------------------------------*/
    protected void addFieldToSchema(NWFieldDescription fd) throws NWBeanException {
        // Only committed layouts can gain fields this way. Before commit, fields are sent together
        // by addToSchema.
        if (committed == false){
            throw new NWBeanException("Unable to add a Field until the Layout is added to the schema.");
        }

        NdsDistinguishedName ndsDistName = null;
        try {
            // The distinguished name is built before the type checks. A name that cannot be
            // converted therefore fails even for a field that would be rejected below.
            ndsDistName = new NdsDistinguishedName(fd.getName());
        }catch (Exception  e) {
            throw new NWBeanException("Unable create distinguished name.");
        }

        // A mandatory or naming field is rejected before anything is written.
        if (fd.isNaming())
            throw new NWBeanException("Unable to add a naming Field.");

        // Only optional fields reach the directory. Nothing cached in this object, such as
        // attrOptional or optionalNamesVector, is updated.
        if(fd.isOptional())
            addValueToSchemaAttribute(OptionalAttrID, ndsDistName);
         else
            throw new NWBeanException("Unable to add a mandatory Field.");


    }

    /**
     * Returns a view over the cached field vectors when they exist, which avoids the schema read
     * that getFields does for committed layouts. With no cache it falls back to getFields.
     */
    protected NWFieldDescriptions getExistingFields() throws NWBeanException {
        if (fieldDescriptionNameVector == null)
            return getFields();
        else {
            return new NWFieldDescriptions(dsSchema,
            this, fieldDescriptionNameVector, fieldDescriptionVector,
            optFlagVector);
        }
    }

    /*-----------------------------------------------------------------------------------
      * Name:      getFields()
      *
      * Desc:      Returns the field descriptions for this layout.
      *
      * Returns       NWFieldDescriptions array
      *-----------------------------------------------------------------------------------*/
    public NWFieldDescriptions getFields() throws NWBeanException {
        // For a committed layout every call rereads the schema. The read also nulls the field
        // cache, so the vectors below are replaced by fresh ones.
        if (committed) {
            try {
                readFromSchema();
            } catch (NWBeanException e) {
                // A failed read gives an empty set of field descriptions instead of an exception.
                return new NWFieldDescriptions(dsSchema, this,
                    new Vector(), new Vector(), new Vector());
            }
        }
        NWFieldDescriptions fldDescs = new NWFieldDescriptions(dsSchema, this);
        // For an uncommitted layout the first call's vectors are kept. Later calls return new
        // descriptions while the cache still points at the first ones.
        if (fieldDescriptionNameVector == null) {
            fieldDescriptionNameVector = fldDescs.nameVector;
            fieldDescriptionVector = fldDescs.vector;
            optFlagVector = fldDescs.optFlagVector;
        }
        return fldDescs;
    }



    /*-----------------------------------------------------------------------------------
      * Name:      getOptionalAttrNames()
      *
      * Desc:      Returns a list of the optional field names for the layout.
      *
      * Returns       Vector
      *-----------------------------------------------------------------------------------*/
    protected Vector getOptionalAttrNames() throws NWBeanException {
        // getSchemaContext throws for an empty name and returns null when the class is not found.
        // A null context yields the cached list, which is null if it was never built.
        if(getSchemaContext() == null)//if has been deleted, return existing optional list
			return optionalNamesVector;
        // Once built, the list is returned as is and is not rebuilt after later schema changes.
        if (optionalNamesVector != null) {
            return optionalNamesVector;
        }

        // A read failure returns null, and callers that merge parent lists skip a null list.
        if (nameInSchemaAndPropsNotSet){
            try {
                readFromSchema();
            } catch (NWBeanException e) {
                return null;
            }
        }

        optionalNamesVector = new NWCIStringVector();
        if (attrOptional != null)
          try {
            // This class's own names come first, in the order the attribute returns them.
            for (Enumeration valuesEnum = attrOptional.getAll();
                    valuesEnum.hasMoreElements(); ) {
                NdsDistinguishedName dn =
                        (NdsDistinguishedName)valuesEnum.nextElement();
                optionalNamesVector.addElement(dn.getDistinguishedName());
            }
          } catch (NamingException e) {
            // Continue; attribute does not exist
          }

        // Get all the optionalAttrNames from all the parents layouts.
        Enumeration pLNames = getParentLayouts();
        // Parents come from the superclass attribute read from the schema, not from
        // superClassVector, so names added by addParentLayout are not merged. Whenever there is a
        // parent name, layouts is non-null, because the same readFromSchema call that sets
        // attrSuperClasses also sets layouts.
        while (pLNames.hasMoreElements()) {
            String plName = (String)pLNames.nextElement();


            NWLayoutDescription pLayout
                = (NWLayoutDescription)layouts.getElement(plName);
            if (pLayout != null) {
                // Each parent builds its own merged list, so grandparents' names arrive through
                // the recursion. Example: own names [A] and parent names [A, B] give [A, B], since
                // A is already present.
                Vector pAttrList = pLayout.getOptionalAttrNames();
                if (pAttrList != null)
                for (Enumeration pAttrNames = pAttrList.elements();
                        pAttrNames.hasMoreElements();) {
                    String pAttrName = (String)pAttrNames.nextElement();
                    int idx = optionalNamesVector.indexOfString(pAttrName);
                    if (idx < 0) {
                        optionalNamesVector.addElement(pAttrName);
                    }
                }
            }
        }
        return optionalNamesVector;
    }

    /*-----------------------------------------------------------------------------------
      * Name:      getMandatoryAttrNames()
      *
      * Desc:      Returns a list of the mandatory field names for the layout.
      *
      * Returns       Vector
      *-----------------------------------------------------------------------------------*/
    protected Vector getMandatoryAttrNames() throws NWBeanException {
        // Same steps as getOptionalAttrNames, applied to the mandatory attribute and to each
        // parent's mandatory list.
        if(getSchemaContext() == null) //if has been deleted, return existing mandatory list
			return mandatoryNamesVector;

        if (mandatoryNamesVector != null) {
            return mandatoryNamesVector;
        }
        if (nameInSchemaAndPropsNotSet){
            try {
                readFromSchema();
            } catch (NWBeanException e) {
                return null;
            }
        }

        mandatoryNamesVector = new NWCIStringVector();
        if (attrMandatory != null)
          try {
            for (Enumeration valuesEnum = attrMandatory.getAll();
                    valuesEnum.hasMoreElements(); ) {
                NdsDistinguishedName dn =
                        (NdsDistinguishedName)valuesEnum.nextElement();
                mandatoryNamesVector.addElement(dn.getDistinguishedName());
            }
          } catch (NamingException e) {
            // Continue; attribute does not exist
          }

        // Get all the mandatoryAttrNames from all the parents layouts.
        Enumeration pLNames = getParentLayouts();
        while (pLNames.hasMoreElements()) {
            String plName = (String)pLNames.nextElement();
            NWLayoutDescription pLayout
                = (NWLayoutDescription)layouts.getElement(plName);
            if (pLayout != null) {
                // Parent names are merged with duplicates skipped, so a field required by both
                // this class and a parent appears only once.
                Vector pAttrList = pLayout.getMandatoryAttrNames();
                if (pAttrList != null)
                for (Enumeration pAttrNames = pAttrList.elements();
                        pAttrNames.hasMoreElements();) {
                    String pAttrName = (String)pAttrNames.nextElement();
                    int idx = mandatoryNamesVector.indexOfString(pAttrName);
                    if (idx < 0) {
                        mandatoryNamesVector.addElement(pAttrName);
                    }
                }
            }
        }

        return mandatoryNamesVector;
    }




    /*-----------------------------------------------------------------------------------
      * Name:      getNamingAttrNames()
      *
      * Desc:      Returns a list of the naming field names for the layout.
      *
      * Returns       Vector
      *-----------------------------------------------------------------------------------*/
    protected Vector getNamingAttrNames() throws NWBeanException {
        // Same steps as getOptionalAttrNames for naming names, so a parent's naming fields are
        // inherited into this list.
        if(getSchemaContext() == null)//if has been deleted, return existing naming list
			return namingNamesVector;
        if (namingNamesVector != null) {
            return namingNamesVector;
        }
        if (nameInSchemaAndPropsNotSet){

            try {
                readFromSchema();
            } catch (NWBeanException e) {
                return null;
            }
        }
        namingNamesVector = new NWCIStringVector();
        if (attrNaming != null)
          try {
            for (Enumeration valuesEnum = attrNaming.getAll();
                    valuesEnum.hasMoreElements(); ) {
                NdsDistinguishedName dn =
                        (NdsDistinguishedName)valuesEnum.nextElement();
                namingNamesVector.addElement(dn.getDistinguishedName());
            }
          } catch (NamingException e) {
            // Continue; attribute does not exist
          }

        // Get all the namingAttrNames from all the parents layouts.
        Enumeration pLNames = getParentLayouts();

        while (pLNames.hasMoreElements()) {
            String plName = (String)pLNames.nextElement();
            NWLayoutDescription pLayout
                = (NWLayoutDescription)layouts.getElement(plName);

            if (pLayout != null) {
                Vector pAttrList = pLayout.getNamingAttrNames();
                if (pAttrList != null)
                for (Enumeration pAttrNames = pAttrList.elements();
                        pAttrNames.hasMoreElements();) {
                    String pAttrName = (String)pAttrNames.nextElement();
                    int idx = namingNamesVector.indexOfString(pAttrName);
                    if (idx < 0) {
                        namingNamesVector.addElement(pAttrName);
                    }
                }
            }
        }

        return namingNamesVector;
    }

    void dispose() {

    }


    //******************************************************************************************
    //******************************************************************************************


    /*-----------------------------------------------------------------------------------------
      * Name:      addParentLayout()
      *
      * Desc:      Adds the specified layout name to the list of parent layouts.
      *
      * Throws:    NWBeanException if className is null or the layout is committed
      *-----------------------------------------------------------------------------------------*/
    public void addParentLayout(String className) throws NWBeanException {
        // A null name is rejected before the commit check.
        if(className == null){
            throw new NWBeanException("className is null in addParentLayout.");
        }

        // Parents can be changed only before commit; nothing in the directory is edited here.
        if (committed) {
            throw new NWBeanException("Cannot modify; Layout exists in schema ");
        }
        // The shared layout list is fetched on first use if readFromSchema has not already set it.
        if (layouts == null){
            layouts = dsSchema.getExistingLayouts();
        }
        layouts.getElement(className);
        if (superClassVector == null)
            superClassVector = new Vector();
        // Names are appended without a duplicate check. This vector feeds addToSchema and
        // inSuperList, while getParentLayouts reads only the schema attribute.
        superClassVector.addElement(className);

    }

    /*--------------------------------------------------------------------------------------------
      * Name:      getParentLayouts()
      *
      * Desc:      Returns a list of parent layout names from schema.
      *--------------------------------------------------------------------------------------------*/
    public Enumeration getParentLayouts() {
        // A pending layout is read first. If that read fails, an empty enumeration is returned.
        if (nameInSchemaAndPropsNotSet){
            try {
                readFromSchema();
            } catch (NWBeanException e) {
                return new Vector().elements();
            }
        }

        // A fresh Vector is built on each call, so callers get a snapshot of the superclass names
        // as last read.
        Vector nameVector = new Vector();
        if (attrSuperClasses != null)
          try {
            for (Enumeration valuesEnum = attrSuperClasses.getAll();
                    valuesEnum.hasMoreElements(); ) {
                NdsDistinguishedName dn =
                        (NdsDistinguishedName)valuesEnum.nextElement();
                nameVector.addElement(dn.getDistinguishedName());
            }
          } catch (NamingException e) {
            // Continue; attribute does not exist
          }
        return nameVector.elements();
    }


    /*-----------------------------------------------------------------------------------
      * Name:      addContainingLayout()
      *
      * Desc:      Adds the specified layout to the list of containing layouts.
      *-----------------------------------------------------------------------------------*/
    public void addContainingLayout(String className) throws NWBeanException {
        if(className == null){
            throw new NWBeanException("className is null in addContainingLayout.");
        }
        if (committed) {
            throw new NWBeanException("Cannot modify; Layout exists in schema");
        }
        if (layouts == null){
            layouts = dsSchema.getExistingLayouts();
        }
        // As with parents, these names go only to addToSchema; getContainingLayouts shows the
        // schema attribute instead.
        layouts.getElement(className);
        if (containmentClassVector == null)
            containmentClassVector = new Vector();
        containmentClassVector.addElement(className);
    }

    /*-----------------------------------------------------------------------------------
      * Name:      getContainingLayouts()
      *
      * Desc:      Returns a list of the containing layouts from schema
      *-----------------------------------------------------------------------------------*/
    public Enumeration getContainingLayouts() {
        // A pending layout is read first, and a failed read yields an empty enumeration.
        if (nameInSchemaAndPropsNotSet){
            try {
                readFromSchema();
            } catch (NWBeanException e) {
                return new Vector().elements();
            }
        }

        Vector nameVector = new Vector();
        if (attrContainerClasses != null)
          try {
            for (Enumeration valuesEnum = attrContainerClasses.getAll();
                    valuesEnum.hasMoreElements(); ) {
                NdsDistinguishedName dn =
                        (NdsDistinguishedName)valuesEnum.nextElement();
                nameVector.addElement(dn.getDistinguishedName());
            }
          } catch (NamingException e) {
            // Continue; attribute does not exist
          }
        return nameVector.elements();
    }

    /*-----------------------------------------------------------------------------------
      * Name:      isNameInSchemaAndPropsNotSet()
      *
      * Desc:      Whether or nor the name of this layout is in schema, but layout
      *            properties have not been  repopulated.
      *-----------------------------------------------------------------------------------*/
    boolean isNameInSchemaAndPropsNotSet() {
        return nameInSchemaAndPropsNotSet;
    }

    // Has been "committed" to NW Directory
    /*-----------------------------------------------------------------------------------
      * Name:      isCommitted()
      *
      * Desc:      Whether or not the layout exists in the schema.
      *-----------------------------------------------------------------------------------*/
    boolean isCommitted() {
        return committed;
    }

    /*-----------------------------------------------------------------------------------
      * Name:      getName()
      *
      * Desc:      Returns the name of the layout.
      *-----------------------------------------------------------------------------------*/
    public String getName() {
        return name;
    }

    /*-----------------------------------------------------------------------------------
      * Name:      setName()
      *
      * Desc:      Sets the name of the layout.
      *-----------------------------------------------------------------------------------*/
    public void setName(String layoutName) throws NWBeanException {
        // Only null is rejected. An empty name is accepted here and fails later in
        // getSchemaContext, readFromSchema and addToSchema.
        if(layoutName == null){
            throw new NWBeanException("layoutName is null in setName.");
        }

        // The name is fixed once the layout is committed, because every schema call addresses the
        // class by it.
        if (committed) {
            throw new NWBeanException(
                "May not modify; layout exists in schema.");
        }
        name = layoutName;
    }


    /**
     * The layout name doubles as the image index.
     */
    public String getImageIndex() {
      return getName();
    }

    /*-----------------------------------------------------------------------------------
      * Name:      isContainer()
      *
      * Desc:      Is this layout a container?
      *-----------------------------------------------------------------------------------*/
    public boolean isContainer() {
        // A pending layout is read first. A failed read reports false, even though the initial
        // value of container is true.
        if (nameInSchemaAndPropsNotSet){
            try {
                readFromSchema();
            } catch (NWBeanException e) {
                return false;
            }
        }
        return container;
    }

    /*-----------------------------------------------------------------------------------
      * Name:      setContainer()
      *
      * Desc:      Sets the container flag for this layout.
      *
      * Throws:    NWBeanException if the layout is committed
      *-----------------------------------------------------------------------------------*/
    public void setContainer(boolean containerFlag) throws NWBeanException {
        // Changes only the in-memory flag, which addToSchema writes as the container bit.
        if (committed) {
            throw new NWBeanException(
                "May not modify; layout exists in schema.");
        }
        container = containerFlag;
    }

    /*--------------------------------------------------------------------------------------------
      * Name:      isCreateable()
      *
      * Desc:      Checks if layout has the createable flag set.
      *--------------------------------------------------------------------------------------------*/
    public boolean isCreateable() {
        if (nameInSchemaAndPropsNotSet){
            try {
                readFromSchema();
            } catch (NWBeanException e) {
                return false;
            }
        }
        return createable;
    }

    /*-----------------------------------------------------------------------------------
      * Name:      setCreateable()
      *
      * Desc:      Specify whether or not this layout is createable.
      *-----------------------------------------------------------------------------------*/
    public void setCreateable(boolean createableFlag) throws NWBeanException {
        // addToSchema writes this value as the effective bit.
        if (committed) {
            throw new NWBeanException(
                "May not modify; layout exists in schema.");
        }
        createable = createableFlag;
    }

    /*-----------------------------------------------------------------------------------
      * Name:      isRemovable()
      *
      * Desc:      Checks if the removable flag is set.
      *-----------------------------------------------------------------------------------*/
    public boolean isRemovable() {
        // There is no setter, so removable changes only through readFromSchema.
        if (nameInSchemaAndPropsNotSet){
            try {
                readFromSchema();
            } catch (NWBeanException e) {
                return false;
            }
        }
        return removable;
    }


    //******************************************************************************************
    //******************************************************************************************

    /*-----------------------------------------------------------------------------------
      * Name:      parentLayoutAdded()
      *
      * Desc:      Hook for a parent layout being added. Does nothing.
      *-----------------------------------------------------------------------------------*/
    public void parentLayoutAdded(String layoutName) {


    }

    /*-----------------------------------------------------------------------------------
      * Name:      containingLayoutAdded()
      *
      * Desc:      Hook for a containing layout being added. Does nothing.
      *-----------------------------------------------------------------------------------*/
    public void containingLayoutAdded(String layoutName) {


    }

    /*-----------------------------------------------------------------------------------
      * Name:      fieldAdded()
      *
      * Desc:      Hook for a field being added. Does nothing.
      *-----------------------------------------------------------------------------------*/
    public void fieldAdded(String fieldName) {


    }


    //*************************************************************************************************

    public String toString() {
        // Returns null when a pending read fails.
        if (nameInSchemaAndPropsNotSet){
            try {
                readFromSchema();
            } catch (NWBeanException e) {
                return null;
            }
        }

        // Format: two flag digits, a space, the padded name, a space, then the container,
        // effective and non-removable digits.
        String s = "";
        // prefix: committed flag, and the nameInSchemaAndPropsNotSet flag.
        s += committed ? '1' : '0';
        // This digit is always 0. Reaching this point means either the flag was already false or
        // readFromSchema has just cleared it.
        s += nameInSchemaAndPropsNotSet ? '1' : '0';

        // name
        s += ' ' + db.stringToWideString(name, 20, true);

        // container
        s += container ? " 1" : " 0";

        // Is class effective?
        s += createable ? '1' : '0';

        // Is class not removable?
        s += removable ? '0' : '1';
        // Example: a committed, read class that is not a container but is effective and removable
        // gives 10, the name text, then a space and 010.
        return s;
    }




}
