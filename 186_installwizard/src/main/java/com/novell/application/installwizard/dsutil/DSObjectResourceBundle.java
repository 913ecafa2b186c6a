/*
 * Supplies the default English message text for directory object and schema errors, keyed by
 * constant names such as ATTRIBUTE_NOT_FOUND, through the standard ListResourceBundle lookup.
 * ResourceBundle.getBundle loads the class by its fully qualified name. On the first getString or
 * getObject call, the base class reads the table from getContents and indexes it by key. A key
 * missing from the table makes getString throw MissingResourceException, after any parent bundles
 * have also been searched.
 */
package com.novell.application.installwizard.dsutil;

import java.util.ListResourceBundle;

/**
 * The class must keep a public no-argument constructor, here the implicit one, because getBundle
 * instantiates it reflectively. Locale variants would be sibling classes with the same name plus a
 * suffix such as _fr.
 */
public class DSObjectResourceBundle extends ListResourceBundle
{
      /*
       * Returns the key/value pairs of this resource bundle.
       */
       public Object[][] getContents()
       {
              // The static table is initialized when the class loads, before any instance exists,
              // so this never returns null. Each row is a key followed by its value. A null key or
              // value would make the base class throw NullPointerException when it builds its map.
              return contents;
       }

      /*
       * The list of localization resources and their corresponding constants.
       */ 
       private static final Object[][] contents = 
       {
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
