/*
 * Loads the file-copy package's localized resource bundle once, when the class is initialised, and
 * serves its strings and objects by key. Each lookup turns a missing key into an AdminError
 * carrying the MISSING_RESOURCE code and the package name, so callers never get null back for an
 * absent key. The formatted variants pass the looked-up pattern through MessageFormat together
 * with the given arguments. The public key constants name the entries the bundle is expected to
 * hold.
 */
package com.novell.application.servman.admin.ssp.classes.component.filecopy;

import com.novell.admin.common.exceptions.AdminError;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

final class Res
{
    /*
     * Objects to support package and resource bundle names.
     */
    public static final String PACKAGE_NAME = new String(
        "com.novell.application.servman.admin.ssp.classes.component.filecopy");


    /**
     * The bundle is looked up for the default locale; if no bundle of this name exists,
     * ResourceBundle.getBundle throws while the class initialises, and Res cannot be used at all.
     */
    public static final String RESOURCE_BUNDLE_NAME =
                            new String(PACKAGE_NAME + ".FileCopyResourceBundle");


    /*
     * Object used to get localized strings.
     */
    final static ResourceBundle res = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);

    /*
     * Resource ID values for static lookup method.
     */
   private final static int MISSING_RESOURCE = 1;

    /*
     * Resource string keys.
     */

    public static final String FILE_COPY                 = "FILE_COPY";
    public static final String FILE_COPY_NAME            = "FILE_COPY_NAME";
    public static final String FILE_COPY_DESC            = "FILE_COPY_DESC";
    public static final String READING_FILE_GROUPS       = "READING_FILE_GROUPS";
    public static final String ADD_GROUP                 = "ADD_GROUP";
    public static final String GROUP_NAME                = "GROUP_NAME";
    public static final String GROUP_PATH                = "GROUP_PATH";
    public static final String ADDING_FILES              = "ADDING_FILES";
    public static final String ADD_FILE                  = "ADD_FILE";
    public static final String ADD_FOLDER                = "ADD_FOLDER";
    public static final String FILE_GROUP                = "FILE_GROUP";
    public static final String FILE                      = "FILE";
    public static final String FOLDER                    = "FOLDER";
    public static final String RECURSE_DIRS              = "RECURSE_DIRS";
    public static final String EXCLUDE_FOLDER            = "EXCLUDE_FOLDER";
    public static final String IN_PACKAGE                = "IN_PACKAGE";
    public static final String MULTIPLE_SELECTIONS       = "MULTIPLE_SELECTIONS";
    public static final String TARGET_PATH               = "TARGET_PATH";

    public static final String IF_LOCKED                 = "IF_LOCKED";
    public static final String RETRY_COPY                = "RETRY_COPY";
    public static final String TIMES                     = "TIMES";
    public static final String CLOSE_CONNECTION          = "CLOSE_CONNECTION";
    public static final String FAIL_WITH_ERROR           = "FAIL_WITH_ERROR";
    public static final String ITEM_ONE_LABEL            = "ITEM_ONE_LABEL";
    public static final String ITEM_TWO_LABEL            = "ITEM_TWO_LABEL";
    public static final String ITEM_THREE_LABEL          = "ITEM_THREE_LABEL";
    
    public static final String SOURCE_PATH              = "SOURCE_PATH";
    public static final String COPY_MODE                 = "COPY_MODE";
    public static final String COPY_ALWAYS               = "COPY_ALWAYS";
    public static final String COPY_EXISTS               = "COPY_EXISTS";
    public static final String COPY_NOT_EXISTS           = "COPY_NOT_EXISTS";
    public static final String COPY_NEWER                = "COPY_NEWER";
    public static final String COPY_NEWER_EXISTS         = "COPY_NEWER_EXISTS";
    public static final String COPY_NEWER_VERSION        = "COPY_NEWER_VERSION";
    public static final String ATTRIBUTES                = "ATTRIBUTES";
    public static final String READ_ONLY                 = "READ_ONLY";
    public static final String ARCHIVE                   = "ARCHIVE";
    public static final String HIDDEN                    = "HIDDEN";
    public static final String SYSTEM                    = "SYSTEM";   
    public static final String NO_TARGET_PATH            = "NO_TARGET_PATH";

    /*
     * General resource strings.
     */
    static String getString(String key)
    {
        try 
        {
            return res.getString(key);
        } 
        catch(MissingResourceException e)
        {
            // Only this lookup prints the missing key to standard error before throwing; the other
            // lookups throw without naming the key.
            System.err.println(key);
            throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
        }
    }

    public static String getFormattedString(String key, String arg1)
    {
        try 
        {
            // The single argument fills placeholder {0}, so the pattern "Copying {0}" with a.txt
            // gives "Copying a.txt". MessageFormat treats single quotes in a pattern as quoting,
            // so a literal apostrophe must be doubled in the bundle.
            return MessageFormat.format(res.getString(key), new Object[] { arg1 });
        } 
        catch (MissingResourceException e) 
        {
            throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
        }
    }	

    public static String getFormattedString(String key, String[] args)
    {
       try 
       {
          // Each array element fills the placeholder with the same index, so args[1] replaces {1};
          // the cast hands the array over as the varargs list itself rather than as a single
          // argument.
          return MessageFormat.format(res.getString(key), (Object[]) args);
       } 
       catch (MissingResourceException e) 
       {
          throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);      
       }
    }

    static Object getObject(String key)
    {
        try
        {
            // Returns whatever object the bundle stores under the key, so callers must cast it to
            // the type they expect.
            return res.getObject(key);
        }
        catch (MissingResourceException e)
        {
            throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
        }
    }

}
