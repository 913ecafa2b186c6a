/*
 * Models one attribute definition ("field type") of a directory schema: its syntax, eleven
 * property flags, optional upper and lower limits and an ASN.1 name. An object is either built
 * locally and then created in the schema with addToSchema, or built with inSchema true, in which
 * case most getters load all properties on first use through readFromSchema and getSchemaContext.
 * The committed flag guards every setter, so a field type that exists in the schema cannot be
 * edited until removeFromSchema deletes it and clears the flag. The syntax table and the
 * field-types context both come from the NWDSSchema passed to the constructor.
 */
package com.novell.beans.NWDir;

import com.novell.beans.util.NWBeanException;
import com.novell.beans.util.NWNamingException;
import com.novell.service.jncp.NDSException;
import com.novell.service.jncp.NSIException;
import com.novell.service.nds.NdsInteger;
import com.novell.service.nds.NdsOctetString;
import com.novell.service.nds.SchemaAttribute;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

public class NWFieldType implements Cloneable, SchemaAttribute {
    // flags about whether properties of this class are set

    /**
    * True when properties are not set because
    * this fieldType is from a schema
    */
    private boolean nameInSchemaAndPropsNotSet = false;

    /**
    * True when this fieldType exists in the schema
    */
    private boolean committed = false;
    // Private data for schema management
    private DirContext schemaCtx;
    /**
     * Starts empty; readFromSchema, addToSchema and removeFromSchema each throw "Name not set"
     * while it is null or empty.
     */
    private String name = "";
    /**
     * Source of the field-types context and the syntax table; read, add and remove throw "dsSchema
     * not set" while it is null.
     */
    private NWDSSchema dsSchema;

    /**
     * Syntax lookup table, fetched from dsSchema only when still null and then kept, so repeated
     * reads and setSyntaxID calls reuse one table.
     */
    private NWSyntaxes syntaxes;

    /**
    * For package use
    */
    protected NWSyntax syntax;

    /**
     * Stored inverted in the schema: bit 0x04 set means not removable, so the default true
     * corresponds to the bit being clear.
     */
    private boolean removable = true;

    /**
    * Attribute flags of this fieldType
    */
    protected boolean singleValued = false;
    protected boolean sized = false;
    protected boolean readOnly = false;
    protected boolean hidden = false;
    protected boolean stringAttr = false;
    protected boolean syncImmediate = false;
    protected boolean publicRead = false;
    protected boolean serverRead = false;
    protected boolean writeManaged = false;
    protected boolean perReplica = false;

    /**
     * Optional values; null means unset, in which case addToSchema leaves the attribute out and
     * the int getters report 0.
     */
    protected NdsInteger upperLimitValue;
    protected NdsInteger lowerLimitValue;
    protected NdsOctetString asn1NameValue;

    /** Constructs an empty NWFieldType
    */
    public NWFieldType( NWDSSchema aSchema, String fieldTypeName ) {

    	// validate input
    	if( fieldTypeName == null ) {
        	// A null name returns before any field is set, leaving name empty, dsSchema null and
        	// asn1NameValue null, so a later readFromSchema fails with "Name not set".
        	NWDir.showErrorMsg( "fieldTypeName is null in NWFieldType." );
        	return;
    	}

        // set name, dsSchema
        name = fieldTypeName;
        dsSchema = aSchema;

        // set default members to something
        byte[] bArr = {0};
        // A single zero byte keeps asn1NameValue non-null; addToSchema later widens it to 32 zero
        // bytes.
        asn1NameValue = new NdsOctetString(bArr);
        }

	public NWFieldType(NWDSSchema aSchema, String fieldTypeName, int synID){
       	// validate input
    	if( fieldTypeName == null) {
        	NWDir.showErrorMsg("fieldTypeName is null in NWFieldType.");
        	return;
        }

        // set name, dsSchema
        name = fieldTypeName;
        dsSchema = aSchema;

        // set default members to something
        byte[] bArr = {0};
        asn1NameValue = new NdsOctetString(bArr);

		// Unlike the other two constructors, this one needs a non-null aSchema, because the syntax
		// table is fetched and the ID resolved straight away.
		syntaxes = dsSchema.getExistingSyntaxes();
		// unknown syntax IDs fall back to syntax 0
		if(synID >= 1 && synID <= 28)
        	syntax = syntaxes.getElement(new Integer(synID));
        else
            syntax = syntaxes.getElement(new Integer(0));

        }

    /** Constructs an empty NWFieldType
    */
    public NWFieldType( NWDSSchema aSchema, String fieldTypeName, boolean inSchema ) {
    	// validate input
    	if( fieldTypeName == null ) {
        	NWDir.showErrorMsg( "fieldTypeName is null in NWFieldType." );
        	return;
    	    }

        // set name, dsSchema
        name = fieldTypeName;
        dsSchema = aSchema;
        // Passing inSchema true marks the object both as committed, so every setter refuses
        // changes, and as not yet loaded, so the first flag or value getter triggers
        // readFromSchema.
        committed = inSchema;
        nameInSchemaAndPropsNotSet = inSchema;

        // set default members to something
        byte[] bArr = {0};
        asn1NameValue = new NdsOctetString( bArr );
        }


    /** Reads the fieldtype info from the schema.   If the
        name Field is not set, this will throw a exception.
    */
    protected void readFromSchema() throws NWBeanException {

        // Name and schema must be present before the schema context can be looked up by name.
        if (name == null || name.length() == 0) {
            throw new NWBeanException("Name not set");
        }
        if (dsSchema == null) {
            throw new NWBeanException("dsSchema not set");
        }

        // Get the schema context
        schemaCtx = getSchemaContext();
        // getSchemaContext caches the looked-up context, so a successful lookup is reused until
        // removeFromSchema clears it.
        if (schemaCtx == null) {
            throw new NWBeanException("Unable to retrieve the schema context");
        }

        // The wrapper is used only to pull the first value of each schema attribute; an attribute
        // that is absent yields null, which the checks below rely on.
        ContextWrapper schemaCtxWrp = new ContextWrapper(schemaCtx);

        // Optimization - the syntaxes will be reused by all
        // the fieldtypes in this same schema, get it only if
        // it has not been retrieved already.
        if (syntaxes == null) {
            syntaxes = dsSchema.getExistingSyntaxes();
        }

        // Get the first attribute
        // (the DS register one single Object per attribute per fieldtype)
        upperLimitValue = ( NdsInteger )schemaCtxWrp.get1stAttrValue( "Upper Limit" );
        lowerLimitValue = ( NdsInteger )schemaCtxWrp.get1stAttrValue( "Lower Limit" );
        asn1NameValue = (NdsOctetString) schemaCtxWrp.get1stAttrValue( "ASN1Name" );
        // A missing Syntax ID falls back to syntax 0, the same default the int constructor applies
        // to IDs outside 1 to 28.
        NdsInteger syntaxID = (NdsInteger) schemaCtxWrp.get1stAttrValue( "Syntax ID" );
        if ( syntaxID != null ) {
            syntax = syntaxes.getElement(new Integer( syntaxID.intValue())); }
        else
            syntax = syntaxes.getElement(new Integer(0));


        // Each property is one bit of Flags, with removable taking the inverse of bit 0x04.
        // Example: Flags 0x85 (0x80 + 0x04 + 0x01) gives singleValued true, removable false,
        // publicRead true and every other flag false.
        NdsInteger flags = (NdsInteger) schemaCtxWrp.get1stAttrValue("Flags");
        if (flags != null) {
            int flagVal = flags.intValue();
            singleValued = (flagVal & 0x00000001) != 0;
            sized = (flagVal & 0x00000002) != 0;
            removable = (flagVal & 0x00000004) == 0;
            readOnly = (flagVal & 0x00000008) != 0;
            hidden = (flagVal & 0x00000010) != 0;
            stringAttr = (flagVal & 0x00000020) != 0;
            syncImmediate = (flagVal & 0x00000040) != 0;
            publicRead = (flagVal & 0x00000080) != 0;
            serverRead = (flagVal & 0x00000100) != 0;
            writeManaged = (flagVal & 0x00000200) != 0;
            perReplica = (flagVal & 0x00000400) != 0;
        }
        else {
            // With no Flags attribute the object becomes single-valued, removable and public-read;
            // singleValued and publicRead here differ from the field initialisers, which are both
            // false.
            singleValued = true;
            sized = false;
            removable = true;
            readOnly = false;
            hidden = false;
            stringAttr = false;
            syncImmediate = false;
            publicRead = true;
            serverRead = false;
            writeManaged = false;
            perReplica = false;
        }
        // Set flags indicating the properties are set
        committed = true;
        // Clearing this flag means later getters return the values just loaded instead of reading
        // the schema again.
        nameInSchemaAndPropsNotSet = false;
    }

    /** Add a new fieldType to the schema
    */
    protected void addToSchema() throws NWBeanException, NWNamingException {

        // Name, schema and syntax are required, and a committed object, including one built with
        // inSchema true, cannot be added a second time.
        if (name == null || name.length() == 0) {
            throw new NWBeanException("Name not set");
        }
        if (dsSchema == null) {
            throw new NWBeanException("dsSchema not set");
        }
        if (syntax == null) {
            throw new NWBeanException("Syntax not set");
        }
        if (committed) {
            throw new NWBeanException("fieldType " + name + " already in schema");
        }

	// Each flag is a distinct bit, so the sum equals a bitwise OR. With only singleValued and
	// publicRead true and removable left true, the value is 0x01 + 0x80 = 0x81 (129).
	long flagVal = ((singleValued ? 0x00000001 : 0) +
			(sized          ? 0x00000002 : 0) +
			(removable      ? 0 : 0x00000004) +
			(readOnly       ? 0x00000008 : 0) +
			(hidden         ? 0x00000010 : 0) +
			(stringAttr     ? 0x00000020 : 0) +
			(syncImmediate  ? 0x00000040 : 0) +
			(publicRead     ? 0x00000080 : 0) +
			(serverRead     ? 0x00000100 : 0) +
			(writeManaged   ? 0x00000200 : 0) +
			(perReplica     ? 0x00000400 : 0));

	// Each flag is a distinct bit, so the sum equals a bitwise OR. With only singleValued and
	// publicRead true and removable left true, the value is 0x01 + 0x80 = 0x81 (129).
	NdsInteger flags = new NdsInteger(flagVal);

        // Create attributes with the info from this object
        Attributes attrs = new BasicAttributes();
        // Flags and Syntax ID are always sent; the limits and ASN1Name follow only when non-null.
        attrs.put("Flags", flags);
        attrs.put("Syntax ID", new NdsInteger(syntax.getType()));

        // Add optional attributes (when they are set)
        if (upperLimitValue != null)
	{   attrs.put("Upper Limit", upperLimitValue);
       	}
	if (lowerLimitValue != null)
	{   attrs.put("Lower Limit", lowerLimitValue);
	}
	if (asn1NameValue != null)
	{   //--- append 00 onto the back of the asn1NameValue
            // A value shorter than 32 bytes is copied into a zero-filled 32-byte array, so the
            // default one-byte value {0} becomes 32 zero bytes, while a value of 32 bytes or more
            // is sent unchanged.
            int len = asn1NameValue.getLength();
            if (len < 32)
   {                   byte[] bs = new byte[32];
                        byte[] tempB = asn1NameValue.getOctetString();
			System.arraycopy(tempB, 0, bs, 0, len);
            // The padded value replaces the field itself, so getAsn1Name returns 32 bytes after an
            // add.
            asn1NameValue = new NdsOctetString(bs);
	   }
	   attrs.put("ASN1Name", asn1NameValue);
	}

        // Get fieldtypes context
        DirContext ctx = dsSchema.getFieldTypesContext();

        // add the fieldtype
        try {
            // The new entry is named by this field type's name inside the field-types context;
            // committed is set only if this call succeeds, so a failed add leaves the object
            // editable.
            ctx.createSubcontext(name, attrs);
        }
        catch (NamingException e) {
            throw new NWNamingException("Error adding a fieldType", e);
        }

        // Set flags
        committed = true;
    }

    /** Remove an existing fieldType from schema
    */
    void removeFromSchema() throws NWBeanException, NWNamingException
    {
        // Only a committed, removable field type can be deleted.
        if (name == null || name.length() == 0)
	{    throw new NWBeanException("Name not set");
	}
        if (dsSchema == null) {
            throw new NWBeanException("dsSchema not set");
        }
        if (!committed) {
            throw new NWBeanException("fieldType " + name + " is not in schema");
        }
        // This reads the field directly without calling readFromSchema, so on an object built with
        // inSchema true whose properties were never loaded, the initial value true applies.
        if (!removable) {
            throw new NWBeanException("fieldType " + name + " is not removable");
        }

        // OK - remove the fieldType
        DirContext ctx = dsSchema.getFieldTypesContext();
        try {
            ctx.destroySubcontext(name);
        }
        catch (NamingException e) {
            // Without a root cause the error is shown to the user as well as wrapped and rethrown.
            if (e.getRootCause() == null)
	    {   NWDir.showErrorMsg("Error removing fieldType:"+e.toString());
            	throw new NWNamingException("Error removing fieldType '" + name + "'", e);
            }
            else if (e.getRootCause() instanceof NDSException) {
                    NDSException ndsEx = (NDSException) e.getRootCause();
                    // Only NDS completion code -644 is turned into the bean exception about an
                    // existing layout; any other root cause falls through to the generic naming
                    // exception below.
                    if (((NSIException)ndsEx).getCCode() == -644) {
                        throw new NWBeanException("Field: " + name + " is being used by an existing layout.");
                    }
            }
            throw new NWNamingException("Error removing fieldType '" + name + "'", e);
	}
        // Set flags that indicate it's no longer committed
        schemaCtx = null;
        committed = false;
        nameInSchemaAndPropsNotSet = false;
    }

    /** Returns a copy of the specified NWFieldType
        this NWFieldType isn't really cloned all that well....
    */
    public Object clone() {
        // Copies only the syntax, singleValued, the two limits and the ASN.1 name. The copy has an
        // empty name, the default values of the other flags and is uncommitted, so setName is
        // required before it can be added. The source's syntax and asn1NameValue must both be
        // non-null.
        NWFieldType newField = new NWFieldType(dsSchema, "");

        newField.syntax       = (NWSyntax) this.syntax.clone();
        newField.singleValued = this.singleValued;
        newField.upperLimitValue = (this.upperLimitValue == null) ? null : (NdsInteger) this.upperLimitValue.clone();
        newField.lowerLimitValue = (this.lowerLimitValue == null) ? null : (NdsInteger) this.lowerLimitValue.clone();
        newField.asn1NameValue   = (NdsOctetString) this.asn1NameValue.clone();

        return newField;
    }

    public void dispose() {
    }

    /** Retrieve the context for this fieldType
    */
    protected DirContext getSchemaContext() {

        // Check if we need to get the context
        if (schemaCtx == null) {
            // The context is looked up by name under the field-types context only on first use;
            // removeFromSchema resets the cache to null.
            ContextWrapper ctxWrapper = new ContextWrapper(dsSchema.getFieldTypesContext());

            schemaCtx = (DirContext)ctxWrapper.lookupSubString(name);
        }
        return schemaCtx;
    }

    // ------------------------------------------------------------
    // functions that provide access to this class
    // ------------------------------------------------------------

    public boolean isPropsNotSet() {
        // True only for an object built with inSchema true whose properties have not yet been read
        // successfully.
        return nameInSchemaAndPropsNotSet;
	}

    /** Returns true if this fieldType exists in the schema
    */
    public boolean isCommitted() {
        return committed;
	}

    /** Get the name of this fieldType
    */
    public String getName() {
            return name;
	}

    /** Set the name of this fieldType
    */
    public void setName(String fieldTypeName) throws NWBeanException {
        if( fieldTypeName == null ) {
            throw new NWBeanException( "fieldTypeName is null in setName." );
        }
        if( committed ) {
            throw new NWBeanException( "Cannot modify; Field exists in schema." );
        }
        // An empty string passes this check; the schema operations reject it later.
        name = fieldTypeName;
	}

	/**
	* Gets the Type name of fieldType
	*@return Type*/
	public String getTypeName() {
		// Goes through getSyntaxID, so this may trigger a schema read, and it passes 0 when that
		// read fails.
		return NWSyntax.TypeNameFromID(getSyntaxID());
	}

    // -- functions to access attributes of the FieldType

    public NWSyntax getSyntax() {
        // As in the other getters below, the first call on an unloaded object loads every property
        // at once. On failure a neutral value is returned (null here, false or 0 elsewhere) and
        // the not-loaded flag stays set, so the next call tries again.
        if ( nameInSchemaAndPropsNotSet ) {
            try {
                readFromSchema();
            }
            catch( NWBeanException e ) {
                return null;
            }
        }
        return syntax;
    }

    public void setSyntax(NWSyntax s) throws NWBeanException {
        if( committed ) {
            throw new NWBeanException( "Cannot modify; Field exists in schema." );
        }
        // Null is accepted here; addToSchema then throws "Syntax not set".
        syntax = s;
	}

    public boolean isRemovable() {
        if (nameInSchemaAndPropsNotSet) {
            try {
                readFromSchema();
            }
            catch(NWBeanException e) {
                return false;
            }
        }
        return removable; }

    public boolean isSingleValued() {
        if (nameInSchemaAndPropsNotSet) {
            try {
                readFromSchema();
            }
            catch(NWBeanException e) {
                return false;
            }
        }
        return singleValued; }

    public void setSingleValued(boolean b) throws NWBeanException {
        if (committed) {
            throw new NWBeanException("Cannot modify; Field exists in schema.");
        }
        singleValued = b; }

    public boolean isSized() {
        if (nameInSchemaAndPropsNotSet) {
            try {
                readFromSchema();
            }
            catch(NWBeanException e) {
                return false;
            }
        }
        return sized; }

    public void setSized(boolean b) throws NWBeanException
    {
        if (committed)
	{   throw new NWBeanException("Cannot modify; Field exists in schema.");
	}
        sized = b;
    }

    public boolean isReadOnly() {
        if (nameInSchemaAndPropsNotSet) {
            try {
                readFromSchema();
            }
            catch(NWBeanException e) {
                return false;
            }
        }
        return readOnly;
    }

    public boolean isHidden() {
        if (nameInSchemaAndPropsNotSet) {
            try {
                readFromSchema();
            }
            catch(NWBeanException e) {
                return false;
            }
        }
        return hidden;
    }

    public boolean isString() {
        if (nameInSchemaAndPropsNotSet) {
            try {
                readFromSchema();
            }
            catch(NWBeanException e) {
                return false;
            }
        }
        return stringAttr; }

    public boolean isSyncImmediate() {
        if (nameInSchemaAndPropsNotSet) {
            try {
                readFromSchema();
            }
            catch(NWBeanException e) {
                return false;
            }
        }
        return syncImmediate;
    }

    public void setSyncImmediate(boolean b) throws NWBeanException {
        if (committed) {
            throw new NWBeanException("Cannot modify; Field exists in schema.");
        }
        syncImmediate = b;
    }

    public boolean isPublicRead() {
        if (nameInSchemaAndPropsNotSet) {
            try {
                readFromSchema();
            }
            catch(NWBeanException e) {
                return false;
            }
        }
        return publicRead; }

    public void setPublicRead(boolean b) throws NWBeanException
    {
        if (committed)
	{   throw new NWBeanException("Cannot modify; Field exists in schema.");
	}
        publicRead = b; }

    public boolean isServerRead() {
        if (nameInSchemaAndPropsNotSet) {
            try {
                readFromSchema();
            }
            catch(NWBeanException e) {
                return false;
            }
        }
        return serverRead; }

    public void setServerRead(boolean b) throws NWBeanException
    {
        if (committed)
	{   throw new NWBeanException("Cannot modify; Field exists in schema.");
	}
        serverRead = b;
    }

    public boolean isWriteManaged() {
        if (nameInSchemaAndPropsNotSet) {
            try {
                readFromSchema();
            }
            catch(NWBeanException e) {
                return false;
            }
        }
        return writeManaged;
    }

    public void setWriteManaged(boolean b) throws NWBeanException
    {
        if (committed)
	{   throw new NWBeanException("Cannot modify; Field exists in schema.");
	}
        writeManaged = b;
    }

    public boolean isPerReplica() {
        if (nameInSchemaAndPropsNotSet) {
            try {
                readFromSchema();
            }
            catch(NWBeanException e) {
                return false;
            }
        }
        return perReplica; }

    public void setPerReplica(boolean b) throws NWBeanException {
        if (committed) {
            throw new NWBeanException("Cannot modify; Field exists in schema.");
        }
        perReplica = b;
    }


    public int getSyntaxID() {
        if (nameInSchemaAndPropsNotSet) {
            try {
                readFromSchema();
            }
            catch(NWBeanException e) {
                return 0;
            }
        }
        // Requires a syntax to be set, either by the int constructor, a setter or a successful
        // read.
        return syntax.getType(); }

    public void setSyntaxID(int v) throws NWBeanException
    {
        if (committed)
	{   throw new NWBeanException("Cannot modify; Field exists in schema.");
	}

        // Optimization - the syntaxes will be reused by all
        // the fieldtypes in this same schema, get it only if
        // it has not been retrieved already.
        if (syntaxes == null)
	{   syntaxes = dsSchema.getExistingSyntaxes();
	}
        // The ID is looked up as given, without the 1 to 28 range check that the int constructor
        // applies.
        syntax = syntaxes.getElement(new Integer(v));
    }

    public int getUpperLimit() {
        if (nameInSchemaAndPropsNotSet) {
            try {
                readFromSchema();
            }
            catch(NWBeanException e) {
                return 0;
            }
        }
        // An unset limit and a failed read both report 0, so a 0 result does not tell these apart
        // from a stored zero.
        if ( upperLimitValue == null ) {
            return 0;
        }
        return upperLimitValue.intValue();
    }

    public void setUpperLimit(int v) throws NWBeanException
    {
        if (committed)
	{   throw new NWBeanException("Cannot modify; Field exists in schema.");
	}
        // The int is wrapped as an NdsInteger so addToSchema can put it straight into the
        // attribute set.
        upperLimitValue = new NdsInteger(v);
    }

    public int getLowerLimit()
    {
        if (nameInSchemaAndPropsNotSet)
	{   try
	    {   readFromSchema();
	    }
            catch(NWBeanException e)
	    {   return 0;
	    }
        }
        // Same convention as the upper limit: unset reads as 0.
        if ( lowerLimitValue == null )
	{   return 0;
        }
        return lowerLimitValue.intValue();
    }

    public void setLowerLimit(int v) throws NWBeanException
    {
        if (committed)
	{   throw new NWBeanException("Cannot modify; Field exists in schema.");
	}
        lowerLimitValue = new NdsInteger(v);
    }

    public byte[] getAsn1Name()
    {
        if (nameInSchemaAndPropsNotSet)
	{   try
	    {   readFromSchema();
	    }
            catch(NWBeanException e)
	    {   return null;
	    }
        }
        // Null results from either a failed read or an unset value.
        if ( asn1NameValue == null )
	{   return null;
        }
        return asn1NameValue.getOctetString();
    }

    public void setAsn1Name(byte[] n) throws NWBeanException
    {
        if (committed)
	{   throw new NWBeanException("Cannot modify; Field exists in schema.");
	}
        // Replaces the one-zero-byte default; addToSchema still widens anything shorter than 32
        // bytes.
        asn1NameValue = new NdsOctetString(n);
    }

    public String toString() {
        // Returns null, not a partial string, when the lazy read fails.
        if ( nameInSchemaAndPropsNotSet ) {
            try {
                readFromSchema();
            }
            catch(NWBeanException e) {
                return null;
            }
        }

        String s = "";
       	// Starts with two status digits, committed then not-loaded; on any path that returns a
       	// string the second digit is 0, since a successful read clears the flag.
       	s += (committed ? '1' : '0');
       	s += nameInSchemaAndPropsNotSet ? '1' : '0';

		s += ' ' + db.stringToWideString( name, 20, true );

        // A missing syntax prints " null" instead of the bracketed syntax name.
        if (syntax == null ) { s += " null"; }
        else { s += '[' + db.stringToWideString(syntax.getName(),12,true) + ']'; }

        s += " " + singleValued;
        s += " " + removable;

        if ( upperLimitValue == null ) { s += " null"; }
        else { s += " " + upperLimitValue.intValue(); }

        if ( lowerLimitValue == null ) { s += " null"; }
        else { s += " " + lowerLimitValue.intValue(); }

        // Bytes print as signed decimals separated by commas, so the padded default prints 32
        // zeros inside brackets and an empty array prints " []".
        if ( asn1NameValue != null ) {
            s += " [";
            byte[] bs = asn1NameValue.getOctetString();
            for( int i = 0; i < bs.length -1; i++ )
            {   s += bs[i] + ",";
            }
            if ( bs.length > 0 )
	    {   s += bs[bs.length-1];
	    }
            s += ']';
	    return s;
        }
        // Reached only when there is no ASN.1 name, e.g. after the null-name constructor path.
        s += " null";
        return s;
    }
}
