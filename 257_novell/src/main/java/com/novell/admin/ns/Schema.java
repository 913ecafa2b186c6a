package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectType;

/**
 * The schema of a namespace as it is read from its directory.
 */
public interface Schema {

    public SchemaDefinition getSchemaDefinition();

    public ObjectType getObjectType(String className) throws SPIException;

    public ClassDefinition getClassDefinition(String className) throws SPIException;

    public AttributeDefinition getAttributeDefinition(String attributeName) throws SPIException;
}
