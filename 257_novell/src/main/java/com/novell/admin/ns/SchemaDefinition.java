package com.novell.admin.ns;

/**
 * The class and attribute definitions of a namespace.
 *
 * @see DefaultSchemaDefinition
 */
public interface SchemaDefinition {

    public ClassDefinition[] getClassDefinitions();

    /**
     * @throws NamespaceException when the class is not defined
     */
    public ClassDefinition getClassDefinition(String className) throws NamespaceException;

    public boolean isClassDefined(String className);

    public AttributeDefinition[] getAttributeDefinitions();

    /**
     * @throws NamespaceException when the attribute is not defined
     */
    public AttributeDefinition getAttributeDefinition(String attributeName) throws NamespaceException;

    public boolean isAttributeDefined(String attributeName);

    /**
     * Report the effective classes whose objects a container of the given class can hold.
     */
    public ClassDefinition[] getEffectiveClasses(String containerClassName);
}
