package com.novell.admin.snapins.creator;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;

import javax.swing.JFrame;

/**
 * What one creation works on: the shell, the container the object goes into (with its namespace,
 * schema and class) and the class of the new object.
 */
public class CreatorInfo {

    private final Shell shell;
    private ObjectEntry parentOE;
    private ClassDefinition parentClassDef;
    private ClassDefinition newClassDef;

    /**
     * newClassName may be null while the class is still to be chosen. A class name the schema
     * does not hold leaves the new class unset.
     */
    public CreatorInfo(Shell shell, ObjectEntry parentOE, String newClassName) throws SPIException {
        this.shell = shell;
        setParentOE(parentOE);
        if (newClassName != null) {
            try {
                newClassDef = getSchemaDef().getClassDefinition(newClassName);
            } catch (NamespaceException e) {
                newClassDef = null;
            }
        }
    }

    public Shell getShell() {
        return shell;
    }

    public JFrame getFrame() {
        return shell.getShellFrame();
    }

    public ObjectEntry getParentOE() {
        return parentOE;
    }

    /** Sets the container and reads its class from the schema of its namespace. */
    public void setParentOE(ObjectEntry oe) throws SPIException {
        parentOE = oe;
        try {
            parentClassDef = getSchemaDef().getClassDefinition(oe.getObjectType().getName());
        } catch (NamespaceException e) {
            parentClassDef = null;
        }
    }

    public AdminNamespace getNamespace() {
        return (AdminNamespace) parentOE.getObjectType().getNamespace();
    }

    public SchemaDefinition getSchemaDef() throws SPIException {
        return getNamespace().getSchemaDefinition(parentOE);
    }

    public ClassDefinition getParentClassDef() {
        return parentClassDef;
    }

    public ClassDefinition getNewClassDef() {
        return newClassDef;
    }

    public void setNewClassDef(ClassDefinition classDef) {
        newClassDef = classDef;
    }
}
