/*
 * Supplies the default English texts for the error keys named in DSObjectRes as a
 * ListResourceBundle, which ResourceBundle.getBundle finds by the class name that DSObjectRes
 * builds.
 */
package com.novell.application.installwizard.dsutil;

import java.util.ListResourceBundle;

/**
 * For a given locale, a class with the same base name and that locale's suffix would be chosen
 * over this one.
 */
public class DSObjectResourceBundle extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this to build its key lookup; the same static array is returned on
     * every call.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Each row pairs a key with its text; keys must be unique and match the DSObjectRes constants.
     * When a text goes through getFormattedString, the apostrophe in can't starts a MessageFormat
     * quote and is dropped, so these texts come back unchanged only through getString.
     */
    private static final Object[][] contents = {
        { "ATTRIBUTE_IN_USE", "Attribute is currently in use" },
        { "ATTRIBUTE_NOT_DEFINED", "Attribute is not defined." },
        { "ATTRIBUTE_NOT_FOUND", "Attribute not found." },
        { "ATTRIBUTE_NOT_VALUED", "Attribute has no value." },
        { "BAD_CONTAINMENT", "ObjectEntry can't be created due to containment." },
        { "CLASS_IN_USE", "Class is currently in use." },
        { "CLASS_NOT_DEFINED", "Class is not defined." },
        { "DUPLICATE_ATTRIBUTE", "Attribute is duplicated." },
        { "DUPLICATE_VALUE", "The value already exists in the attribute." },
        { "HIDDEN_ATTRIBUTE", "Hidden attribute exception." },
        { "INVALID_ATTRIBUTE", "Attribute is not valid." },
        { "INVALID_NAME", "Invalid name for an NDS object." },
        { "INVALID_OBJECT_TYPE", "Invalid base class for an NDS object." },
        { "MANDATORY_ATTRIBUTE", "Attribute is defined to be mandatory." },
        { "MISSING_MANDATORY_ATTRIBUTE", "Manditory attribute is missing." },
        { "MISSING_NAMING_ATTRIBUTE", "Naming attribute is missing." },
        { "MISSING_OBJECT_CLASS_ATTRIBUTE", "Object Class attribute is missing." },
        { "MODIFY_CLASS_FLAGS_NOT_ALLOWED", "Class flags cannot be changed." },
        { "MODIFYING_MANDATORY_ATTRIBUTES_NOT_ALLOWED", "Class mandatory attributes can not be changed." },
        { "NOT_AUXILIARY_CLASS", "Class is not an Auxiliary class." },
        { "OBJECTTYPE_NOT_VALID", "NSObject can't be cloned as a different type." },
        { "READONLY_ATTRIBUTE", "Readonly attribute exception." },
        { "SINGLE_VALUED_ATTRIBUTE", "Can't add another value to a single value attribute." },
        { "VALUE_NOT_FOUND", "The value is not in the attribute." },
        { "VALUE_NOT_WITHIN_BOUNDS", "The value is not within the attribute syntax bounds." },
        { "WRONG_SYNTAX", "Incorrect syntax." },
        { "ATTRIBUTE_NOT_SIZEABLE", "Attribute is not sizable." },
        { "CANT_MODIFY_EXISTING_ATTRIBUTE", "Can't modify an existing attribute." },
        { "NO_RIGHTS_TO_ADD_AUXILIARY_CLASS", "No rights to add auxiliary class." },
        { "NO_RIGHTS_TO_REMOVE_AUXILIARY_CLASS", "No rights to remove auxiliary class." },
        { "SPECIAL_ATTRIBUTE", "Special attribute." },
        { "SUPERCLASS_NOT_DEFINED", "Superclass is not defined." },
        { "UNKNOWN_ERROR", "Unknown error." }
    };
}
