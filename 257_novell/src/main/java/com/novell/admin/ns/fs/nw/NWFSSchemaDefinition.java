/*
 * Builds the fixed schema: fifteen attribute definitions, plus four classes that each list the
 * attributes they carry and the classes that may contain them. All attributes are registered
 * before the classes are added. The classes hold the very same definition objects, so the schema
 * and its classes share one instance per attribute. Containment questions are answered from the
 * child class's definition, and a class can be taken out again by name.
 */
package com.novell.admin.ns.fs.nw;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.DefaultClassDefinition;
import com.novell.admin.ns.DefaultSchemaDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.fs.FSAttributeDefinition;
import com.novell.admin.ns.fs.FSSyntax;

/**
 * The fixed schema of the server file system: the classes Volume, Directory, File and Deleted
 * File, and the attributes the namespace reads and writes.
 */
public class NWFSSchemaDefinition extends DefaultSchemaDefinition {

    public NWFSSchemaDefinition() {
        // These two come from static fields, so they are shared with every other user of those
        // fields rather than made new for this schema.
        AttributeDefinition fsAttributes = FSAttributeDefinition.fileSystemAttributesDef;
        AttributeDefinition inheritedRights = NWFSAttributeDefinition.inheritedRightsDef;
        AttributeDefinition lastAccess = def("Last Access Date", FSSyntax.SYN_TIME, true, false);
        // Create, Modify and Archive all use the composite Date and Name syntax, and def accepts
        // it because NWFSSyntax extends FSSyntax.
        AttributeDefinition created = def("Create Date Name", NWFSSyntax.SYN_DATE_NAME, true, false);
        AttributeDefinition modified = def("Modify Date Name", NWFSSyntax.SYN_DATE_NAME, true, false);
        AttributeDefinition archived = def("Archive Date Name", NWFSSyntax.SYN_DATE_NAME, true, false);
        AttributeDefinition data = def("Data", FSSyntax.SYN_STREAM, true, false);
        AttributeDefinition dirSpaceLimit = def("Dir Space Limit", FSSyntax.SYN_INTEGER, true, false);
        // Trustee, Volume Restriction and Extended Attribute are the writable attributes that may
        // hold several values (singleValued false).
        AttributeDefinition trustee = def("Trustee", NWFSSyntax.SYN_TRUSTEE, false, false);
        AttributeDefinition volumeRestriction = def("Volume Restriction", NWFSSyntax.SYN_VOLUME_RESTRICTION, false, false);
        AttributeDefinition extendedAttribute = def("Extended Attribute", NWFSSyntax.SYN_EXTENDED_ATTRIBUTE, false, false);
        // These last four are read-only, and Deleted File Information is the only read-only one
        // that may hold several values.
        AttributeDefinition dirSpaceInfo = def("Directory Space Information", NWFSSyntax.SYN_DIRECTORY_SPACE_INFO, true, true);
        AttributeDefinition entryInfo = def("Entry Information", NWFSSyntax.SYN_DIRECTORY_ENTRY_INFO, true, true);
        AttributeDefinition deletedInfo = def("Deleted File Information", NWFSSyntax.SYN_DELETED_FILE_INFO, false, true);
        AttributeDefinition volumeInfo = def("Volume Information", NWFSSyntax.SYN_VOLUME_INFO, true, true);
        AttributeDefinition[] all = { fsAttributes, inheritedRights, lastAccess, created, modified, archived, data,
                dirSpaceLimit, trustee, volumeRestriction, extendedAttribute, dirSpaceInfo, entryInfo, deletedInfo,
                volumeInfo };
        // Each of the fifteen distinct definitions is added once.
        for (int i = 0; i < all.length; i++)
            addAttributeDefinition(all[i]);

        // Directory, File and Deleted File may sit in a Volume or a Directory, while Volume gets
        // an empty list, so no class here is named as its container.
        String[] inFolders = { "Volume", "Directory" };
        addClassDefinition(new DefaultClassDefinition("Volume", new String[0], null, null,
                new AttributeDefinition[] { trustee, inheritedRights, volumeRestriction, volumeInfo, dirSpaceInfo,
                        extendedAttribute }, true, true, true, false));
        addClassDefinition(new DefaultClassDefinition("Directory", inFolders, null, null,
                new AttributeDefinition[] { fsAttributes, inheritedRights, created, modified, archived, dirSpaceLimit,
                        trustee, extendedAttribute, dirSpaceInfo, entryInfo }, true, true, false, false));
        addClassDefinition(new DefaultClassDefinition("File", inFolders, null, null,
                new AttributeDefinition[] { fsAttributes, inheritedRights, lastAccess, created, modified, archived,
                        data, trustee, extendedAttribute, entryInfo }, false, true, false, false));
        // A Deleted File carries only its read-only deletion facts.
        addClassDefinition(new DefaultClassDefinition("Deleted File", inFolders, null, null,
                new AttributeDefinition[] { deletedInfo }, false, false, false, false));
    }

    /**
     * Every attribute made here is an NWFSAttributeDefinition, so its createAttribute returns an
     * NWFSObjectAttribute.
     */
    private static AttributeDefinition def(String name, FSSyntax syntax, boolean singleValued, boolean readOnly) {
        return new NWFSAttributeDefinition(name, syntax, singleValued, readOnly);
    }

    /**
     * Report whether an entry of the child class can be made in an entry of the container class.
     */
    public boolean canContain(String containerClass, String childClass) {
        // Looks up the child, not the container, and asks the child whether it may be placed in
        // the container. For example, canContain("Directory", "File") consults File's container
        // list, which was built from inFolders.
        try {
            return getClassDefinition(childClass).canBeContainedBy(containerClass);
        } catch (NamespaceException ne) {
            // Any NamespaceException from the lookup becomes false instead of propagating.
            return false;
        }
    }

    /**
     * Take a class out of this schema.
     *
     * @throws NamespaceException when the class is not defined
     */
    public void deleteClassDefinition(String className) throws NamespaceException {
        // The lookup runs first, so an undefined name throws NamespaceException before anything is
        // removed, and removal then uses the name stored in the definition.
        ClassDefinition cd = getClassDefinition(className);
        removeClassDefinition(cd.getName());
    }
}
