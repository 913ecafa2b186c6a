package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.DefaultClassDefinition;
import com.novell.admin.ns.DefaultSchemaDefinition;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSClassFlags;
import com.novell.admin.ns.nds.NDSSchema;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.ObjectType;

import java.util.Hashtable;
import java.util.Vector;

import novell.jclient.JCAclValue;
import novell.jclient.JCAttributeDef;
import novell.jclient.JCClassDef;
import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCReadClassDefCB;
import novell.jclient.JClient;

/**
 * Class to query/update the schema within an NDS server.  This is a final
 * class so that the methods cannot be overridden.
 *
 */
final class NDSSchemaImpl implements NDSSchema {
	private static final int GET_ATTR_DEF1 = 1;
	private static final int ATTRIBUTE_SET_ADD = 2;
	private static final int ATTRIBUTE_SET_MODIFY = 3;
	private static final int BAD_ATTR_GET1 = 4;
	private static final int BAD_ATTR_GET2 = 5;
	private static final int GET_ATTR_DEF2 = 6;
	private static final int NO_SYNTAX = 7;
	private static final int BAD_ATTR_DEF_GET = 8;
	
    private String tree;
    private NDSSchemaDefinition schemaDef;
    /**
     * Maps class name to ObjectType. refreshSchema clears it so entries built from an older schema
     * are not returned.
     */
    private Hashtable objectTypeCache = new Hashtable();
    private NDSNamespaceImpl namespace = null;
    private UniqueSPIException uniqueSPIException;
    private SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");
    /**
     * Set only after both attribute and class definitions have been read without error.
     */
    protected boolean schemaRead = false;

    /**
     * Method to refresh the Schema.  If there is an error while reading the
     * schema, the schema will be empty.  To make sure the schema contains
     * items, call <code>getSchemaDefinition</code> and call 
     * <code>getSchemaDefinition</code> is called to access the schema.
     */
    public void refreshSchema() {
        // Read errors are only logged. schemaRead stays false, so the next getSchemaDefinition
        // call tries the read again.
        objectTypeCache.clear();
        schemaRead = false;
        try {
            readTheSchema();
        } catch (SPIException e) {
            Debug.out("Unable to read schema: " + e);
        }
    }

    /**
     * Get the <code>SchemaDefinition</code> associated with the Schema.  If there
     * is an error while reading the schema, and empty schema definition is returned.
     * @return returns a <code>SchemaDefinition</code> for the schema contained
     * in the Directory.
     */
    public SchemaDefinition getSchemaDefinition() {
        // The schema is read lazily. On failure, whatever schemaDef already holds is returned.
        if (schemaRead == true) {
            return schemaDef;
        } else {
            try {
                readTheSchema();
            } catch (SPIException e) {
                Debug.out("Unable to read schema: " + e);
            }
            return schemaDef;
        }
    }

    /**
     * Method to get an Object Type given a class name.  The class must exist
     * within the directory.
     * @param className the name of the class to return an <code>ObjectType</code>
     * @return returns an <code>ObjectType</code> for the class defined
     * @exception SPIException if there is trouble accessing the attribute
     */
    public ObjectType getObjectType(String className) throws SPIException {
        return buildObjectType(className);
    }

    /**
     * Method to get an AttributeDefinition given an attribute name
     * @params attributeName the name of the attribute to get
     * @return Returns an AttributeDefinition
     * @exception SPIException if there is trouble with the passed name or connection to Directory
     */
    public AttributeDefinition getAttributeDefinition(String attributeName) throws SPIException {
		// Tries the cached definition first. On a miss it asks the server, but the result is not
		// added to schemaDef, so repeated misses go to the server each time.
		try {
			return ((DefaultSchemaDefinition)schemaDef).getAttributeDefinition(attributeName);
		} catch (com.novell.admin.ns.NamespaceException nsException) {
			JCContext jcc = null;
			try {
				jcc = namespace.getContext(tree, 2);
				String names[] = new String[1];
				names[0] = attributeName;
				// Exactly one name is requested, so only element 0 is used.
				JCAttributeDef currentAttr = JClient.readAttributeDef(jcc, 1L, names)[0];
				return crackJCAttrDef(currentAttr);
			} catch (JCException jce) {
				int errorCode = jce.getErrorCode();
				// The server error code is kept, and the message is left empty.
				throw uniqueSPIException.newException(errorCode,"");
			} finally {
				// Every server call frees its context in finally, whether it succeeds or fails.
				if (jcc != null)
					jcc.free();
			}
		}
    }

    /**
     * Method to get a ClassDefinition given an object type
     * @params className the name of the class to return a <code>ClassDefinition</code>
     * @return Returns the ClassDefinition
     * @exception SPIException if there is trouble with the passed class objectType
     */
    public ClassDefinition getClassDefinition(String className) throws SPIException {
    	ClassDefinition cd = null;
		try {
			// On a cache miss, the class is read from the server and returned directly, without
			// being cached.
			cd = schemaDef.getClassDefinition(className);
		} catch (com.novell.admin.ns.NamespaceException nsException) {
			JCContext jcc = null;
			try {
				jcc = namespace.getContext(tree, 2);
				String names[] = new String[1];
				names[0] = className;
				JCClassDef currentClass = JClient.readClassDef(jcc, 2L, names)[0];
				return crackJCClassDef(currentClass);
			} catch (JCException jce) {
				int errorCode = jce.getErrorCode();
				throw uniqueSPIException.newException(errorCode,"");
			} finally {
				if (jcc != null)
					jcc.free();
			}
		} 
		return cd;
    }

    /**
     * Method to add an attribute to the schema.
     * @params attrDef The definition of the attribute to add
     * @exception SPIException if there is trouble with the passed AttributeDefinition
     */
    public void writeAttributeDefinition(AttributeDefinition attrDef) throws SPIException {
        JCContext jcc = null;
		try {
			jcc = namespace.getContext(tree, 2);
        	JCAttributeDef jcAttrDef = convertToJCAttrDef(attrDef);
        	JClient.defineAttribute(jcc, attrDef.getName(), jcAttrDef);
        } catch (JCException jce) {
        	int errorCode = jce.getErrorCode();
        	throw uniqueSPIException.newException(errorCode,"");
        } finally {
        	if (jcc != null)
        		jcc.free();
        }            
    }

    /**
     * Method to remove an attribute from the schema.
     * @params attrDef The definition of the attribute to remove
     * @exception SPIException if there is trouble with the passed AttributeDefinition
     */
    public void deleteAttributeDefinition(AttributeDefinition attrDef) throws SPIException {
        JCContext jcc = null;
		try {
			jcc = namespace.getContext(tree, 2);
			JClient.undefineAttribute(jcc, attrDef.getName());
		} catch (JCException jce) {
			int errorCode = jce.getErrorCode();
			throw uniqueSPIException.newException(errorCode,"");
		} finally {
            if (jcc != null)
				jcc.free();
        }
    }

    /**
     * Sends only the optional attributes that the cached definition of the class does not already
     * use. The other change lists are passed as null.
     */
    public void modifyClassDefinition(ClassDefinition classDef) throws SPIException {
		JCContext jcc = null;
		try {
			AttributeDefinition ads[] = classDef.getOptionalAttributes();
			ClassDefinition cd = schemaDef.getClassDefinition(classDef.getName());
			Vector newOptionals = new Vector();
			for (int i=0; i<ads.length; i++) {
				if (!cd.isClassUsingAttribute(ads[i].getName()))
					newOptionals.addElement(ads[i].getName());
			}
			String newOptionalDefs[] = new String[newOptionals.size()];
			newOptionals.copyInto(newOptionalDefs);
			// The context is obtained only after the cached lookup succeeds. A class missing from
			// the cache becomes AdminError(0) before any context exists.
			jcc = namespace.getContext(tree, 2);
			JClient.modifyClass(jcc, classDef.getName(), newOptionalDefs, null, null, null);
		} catch (JCException jce) {
			int errorCode = jce.getErrorCode();
			throw uniqueSPIException.newException(errorCode,"");
		} catch (com.novell.admin.ns.NamespaceException nsException) {
			String internalErrorName = this.getClass().getName();
			throw new AdminError(0, internalErrorName);
		} finally {
			if (jcc != null)
				jcc.free();
		}
	}

    /**
     * Method to add a class to the schema.  The class' attributes must already
     * exist in the schema.
     * @params classDef The definition of the class to add
     * @exception SPIException if there is trouble adding the class
     */
    public void writeClassDefinition(ClassDefinition classDef) throws SPIException {
        JCContext jcc = null;
        try {
            jcc = namespace.getContext(tree, 2);
            JCClassDef classDefinition = convertToJCClassDef(classDef);
            JClient.defineClass(jcc, classDef.getName(), classDefinition);
        } catch (JCException jce) {
			int errorCode = jce.getErrorCode();
			throw uniqueSPIException.newException(errorCode,"");
        } finally {
            if (jcc != null)
				jcc.free();
        }
    }

    /**
     * Method to remove a class from the schema.  If the class is a part
     * of another class, an exception will be generated.
     * @params classDef The definition of the class to remove
     * @exception SPIException if there is trouble removing the class
     */
    public void deleteClassDefinition(ClassDefinition classDef) throws SPIException {
        JCContext jcc = null;
        try {
            jcc = namespace.getContext(tree, 2);
            JClient.undefineClass(jcc, classDef.getName());
        } catch (JCException jce) {
			int errorCode = jce.getErrorCode();
			throw uniqueSPIException.newException(errorCode,"");
        } finally {
            if (jcc != null)
				jcc.free();
        }
    }

    /**
     * Method to read attribute definitions from the server and cache
     * them within the schema
     *
     * @params selectedAttributes an array of names which identify the attributes
     * to read
     * @exception SPIException if there is trouble with the passed name or connection to Directory
     */
    void readAttributeDefinitions(String selectedAttributes[]) throws SPIException {
        JCContext jcc = null;
		try {
			jcc = namespace.getContext(tree, 2);
			// A null name array is what readTheSchema passes to read every attribute.
			JCAttributeDef attrDefs[] = JClient.readAttributeDef(jcc, 1L, selectedAttributes);
			for (int i=0; i<attrDefs.length; i++)
				schemaDef.addAttributeDefinition(crackJCAttrDef(attrDefs[i]));
        } catch (JCException jce) {
			int errorCode = jce.getErrorCode();
			throw uniqueSPIException.newException(errorCode,"");
        } finally {
            if (jcc != null)
				jcc.free();
        }
    }

    /**
     * Method to read class definitions from the server and cache
     * them within the schema
     * @params selectedClasses an array of names which identify the classes to read
     * @exception SPIException if there is trouble with the passed name or connection to Directory
     */
    void readClassDefinitions(String selectedClasses[]) throws SPIException {
		JCContext jcc = null;
		try {
			jcc = namespace.getContext(tree, 2);
			// Each class arrives through the callback, which adds it to schemaDef.
			JClient.readClassDef(jcc, 1L, selectedClasses, new SchemaReadClassDefinitionCallback());
        } catch (JCException jce) {
			int errorCode = jce.getErrorCode();
			throw uniqueSPIException.newException(errorCode,"");
        } finally {
            if (jcc != null)
				jcc.free();
        }
    }

    /**
     * Method to lookup a class definition in the objectTypeCache cashe, if
     * not present build an object type for this class and add
     */
    private ObjectType buildObjectType(String objectType) {
        // Superclasses are built recursively before the class itself. This means each ancestor is
        // cached first.
        ObjectType ot = (ObjectType)objectTypeCache.get(objectType);
        if (ot != null)
            return ot;
        
        try {
            // Uses the unexpanded definition, so only the directly named superclasses are listed.
            NDSClassDefinition cd = (NDSClassDefinition)schemaDef.getUnexpandedClassDefinition(objectType);
            String[] superclasses = cd.getSuperClasses();
            NDSClassFlags ncf = cd.getClassFlags();
            ObjectType[] objSuper;
            if (superclasses.length > 0) {
                objSuper = new ObjectType[superclasses.length]; 
                for (int j=0; j<superclasses.length; j++)
                    objSuper[j] = buildObjectType(superclasses[j]);
                // "Top" is always created with the flag set, whatever its class flags say. This
                // happens only on this cached path.
                if (objectType.equals("Top"))	// Special case for Top
                	ot = new ObjectType(objectType, namespace, true, objSuper);
                else
                	ot = new ObjectType(objectType, namespace, ncf.isFlagSet(1), objSuper);
                objectTypeCache.put(objectType, ot);
                return ot;
            }
            ot = new ObjectType(objectType, namespace, objectType.equals("Top") || ncf.isFlagSet(1));
            objectTypeCache.put(objectType, ot);
            return ot;                
        } catch (com.novell.admin.ns.NamespaceException nsException) {
        	// For this error, need to read the class from the tree
            try {
            	NDSClassDefinition cd = (NDSClassDefinition)getClassDefinition(objectType);
                String[] superclasses = cd.getSuperClasses();
                NDSClassFlags ncf = cd.getClassFlags();
                ObjectType[] objSuper;
                if (superclasses.length > 0) {
                    objSuper = new ObjectType[superclasses.length]; 
                    for (int j=0; j<superclasses.length; j++)
                        objSuper[j] = buildObjectType(superclasses[j]);
                    ot = new ObjectType(objectType, namespace, ncf.isFlagSet(1), objSuper);
                    objectTypeCache.put(objectType, ot);
                    return ot;
                }
                ot = new ObjectType(objectType, namespace, ncf.isFlagSet(1));
                objectTypeCache.put(objectType, ot);
                return ot;                
            } catch (SPIException spie) {
            	// Returns null when the class cannot be read. A superclass that fails this way
            	// leaves a null entry in its subclass's superclass array.
            	return null;
            }
        }
    }

    private class SchemaReadClassDefinitionCallback implements JCReadClassDefCB {
    	private int cInvocations;
    	
        /**
         * Returns 0 after adding the class. If conversion fails, it returns the UniqueSPIException
         * error code, or -754 for any other SPIException.
         */
        public int readClassDefCallback(JCContext jcc, String className, JCClassDef theClass) {
        	NDSClassDefinition cls;
        	
        	try {
        		cls = crackJCClassDef(theClass);
        	} catch (com.novell.admin.common.exceptions.SPIException spie) {        		
        		return (spie instanceof com.novell.admin.common.exceptions.UniqueSPIException ?
        				((com.novell.admin.common.exceptions.UniqueSPIException)spie).getErrorCode() :
        				-754);
        	}
    	        	              
        	schemaDef.addClassDefinition(cls);
        	
        	return 0;
        }
        
        public String toString() {
        	return Integer.toString(cInvocations);
        }
    }
    
    /**
     * Method to convert a JCAttributeDefinition to an NDSAttributeDefinition
     */
    private NDSAttributeDefinition crackJCAttrDef(JCAttributeDef attributeDef) {
		// A NamespaceException while building the definition becomes AdminError(1).
		try {
			return new NDSAttributeDefinition(attributeDef.getName(),
                                              attributeDef.getSyntax(),
                                              (int)attributeDef.getConstraints(),
                                              attributeDef.getLowerLimit(),
                                              attributeDef.getUpperLimit(),
                                              attributeDef.getAsnOneID());
		} catch (com.novell.admin.ns.NamespaceException nsException) {
			String internalErrorName = this.getClass().getName();
			throw new AdminError(1, internalErrorName);
		}
    }

    /**
     * Method to convert a JCClassDef to an NDSClassDefinition
     */
    private NDSClassDefinition crackJCClassDef(JCClassDef classDefinition) throws SPIException {
    	// When the server gives no list of a kind, the matching array stays null and is passed on
    	// as null.
    	AttributeDefinition mand[] = null;
    	AttributeDefinition naming[] = null;
    	AttributeDefinition opt [] = null;

    	String[] cdMand = classDefinition.getMandatoryAttributes();

		if (cdMand != null) {
			mand = new AttributeDefinition[cdMand.length];
			for (int l=0; l<cdMand.length; l++) {
				// Each name goes through getAttributeDefinition. Attributes already in schemaDef
				// are resolved locally, and any others cost a server round trip.
				mand[l] = getAttributeDefinition(cdMand[l]);
			}
		}

		// need to get the defs of the naming and optional attrs
		String[] cdNaming = classDefinition.getNamingAttributes();
		if (cdNaming != null) {
			naming = new AttributeDefinition[cdNaming.length];
			for (int l=0; l<cdNaming.length; l++) {
				naming[l] = getAttributeDefinition(cdNaming[l]);
			}		    
		}

		String[] cdOpt = classDefinition.getOptionalAttributes();
		if (cdOpt != null) {
			opt = new AttributeDefinition[cdOpt.length];
			for (int l=0; l<cdOpt.length; l++) {
				opt[l] = getAttributeDefinition(cdOpt[l]);
			}		    
		}
		
		return new NDSClassDefinition(classDefinition.getName(),
		                              new NDSClassFlags((int)classDefinition.getCharacteristics()),
		                              classDefinition.getContainmentClasses(),
		                              classDefinition.getSuperClasses(),
		                              mand,
		                              naming,
		                              opt,  
		                              classDefinition.getAsnOneID());
    } 


    /**
     * Method to convert an AttributeDefinition to a JCAttributeDef;
     */
    private JCAttributeDef convertToJCAttrDef(AttributeDefinition attrDef) {
    	// attrDef must be an NDSAttributeDefinition, or the cast throws ClassCastException.
    	NDSAttributeDefinition ndsAttrDef = (NDSAttributeDefinition)attrDef;
        return new JCAttributeDef(ndsAttrDef.getName(),
                                  ndsAttrDef.getAttributeFlag().getFlags(),
                                  ndsAttrDef.getSyntax().getId(),
                                  ndsAttrDef.getLowerBound(),
                                  ndsAttrDef.getUpperBound(),
                                  ndsAttrDef.getASN1Data());
    }

    /**
     * Method to convert a ClassDefinition to a JCClassDef;
     */
    private JCClassDef convertToJCClassDef(ClassDefinition classDef) {

		// The class definition must supply non-null naming, mandatory and optional arrays. A null
		// array throws NullPointerException.
		AttributeDefinition naming[] = classDef.getNamingAttributes();
		String namingAttributeNames[] = new String[naming.length];
		for (int i=0; i<naming.length; i++)
			namingAttributeNames[i] = naming[i].getName();

		AttributeDefinition mandatory[] = classDef.getMandatoryAttributes();
		String mandatoryAttributeNames[] = new String[mandatory.length];
		for (int i=0; i<mandatory.length; i++)
			mandatoryAttributeNames[i] = mandatory[i].getName();
			
		AttributeDefinition optional[] = classDef.getOptionalAttributes();
		String optionalAttributeNames[] = new String[optional.length];
		for (int i=0; i<optional.length; i++)
			optionalAttributeNames[i] = optional[i].getName();

		// classDef must be both an NDSClassDefinition and a DefaultClassDefinition.
		NDSClassDefinition ndsClassDef = (NDSClassDefinition)classDef;
		// A single default-constructed ACL value is sent with the new class.
		JCAclValue newAcl[] = new JCAclValue[1];
		newAcl[0] = new JCAclValue();
        return new JCClassDef(classDef.getName(),
        					  ndsClassDef.getClassFlags().getFlags(),
        					  ndsClassDef.getSuperClasses(),
        					  ((DefaultClassDefinition)ndsClassDef).getContainmentClasses(),
        					  namingAttributeNames,
        					  mandatoryAttributeNames,
        					  optionalAttributeNames,
        					  newAcl,
        					  ndsClassDef.getASN1Data());
    } 

    /** 
     * Helper method to read in the entire schema
     */
    private void readTheSchema() throws SPIException {
        // Attributes are read before classes so that class conversion finds its attributes in
        // schemaDef instead of querying the server for each one. schemaRead is set only if both
        // reads complete.
        try {
        	// read in the schema here
        	readAttributeDefinitions(null);
        	readClassDefinitions(null);
        	schemaRead = true;
        } catch (com.novell.admin.common.exceptions.SPIException spie) {
            // Need to throw an exception indicating the problem.
            // The user may want to throw up a error notification.
            throw spie;
        }
    }
    
    /**
     * Package-protected constructor
     */
    NDSSchemaImpl(NDSNamespaceImpl namespace, String tree) throws SPIException {
		// The schema is read eagerly, and a failure propagates. uniqueSPIException and schemaDef
		// must be set first, because the error paths and the class callback use them.
		this.tree = tree;
    	this.namespace = namespace;
		uniqueSPIException = namespace.getUniqueSPIException();
		schemaDef = new NDSSchemaDefinition(this);
		readTheSchema();
    }
}
