package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.Schema;

/**
 * The schema of a directory tree, which can also be extended and changed.
 */
public interface NDSSchema extends Schema {

    /**
     * Read the schema from the directory again.
     */
    public void refreshSchema();

    public void writeAttributeDefinition(AttributeDefinition ad) throws SPIException;

    public void deleteAttributeDefinition(AttributeDefinition ad) throws SPIException;

    public void writeClassDefinition(ClassDefinition cd) throws SPIException;

    public void modifyClassDefinition(ClassDefinition cd) throws SPIException;

    public void deleteClassDefinition(ClassDefinition cd) throws SPIException;
}
