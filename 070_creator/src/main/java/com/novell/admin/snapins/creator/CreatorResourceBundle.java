package com.novell.admin.snapins.creator;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Base (default-locale) bundle for the object-creation snap-ins. ResourceBundle.getBundle falls
 * back to this class for any key missing from a locale-suffixed subclass. Values are not all
 * strings: sizes are Dimension, pixel and character limits are Integer, and fonts are Font. Read
 * those with getObject and cast, because getString throws ClassCastException on a non-String
 * value. Strings containing {0} or {1} are patterns whose arguments are filled in at display time.
 */
public class CreatorResourceBundle extends ListResourceBundle {
   /**
    * ListResourceBundle calls this once, on the first lookup, and copies every pair into its own
    * map. A null key or null value makes that load throw NullPointerException. If a key appears
    * twice, the later pair wins silently.
    */
   public Object[][] getContents() {
         // Returns the static table itself, not a copy. Editing the array after the first lookup
         // does not change what this bundle instance returns. It does change what any later caller
         // of getContents sees.
         return contents;
   }

   // !!! All string values should not extend the area allowed for the button
   // labels in CreationBaseDlg (for internationalizations).
   static final private Object[][] contents = {
         { "AUX", "Aux Class..." },
         { "ADDITIONAL_PROPERITES", "&Define additional properties" },
         { "ANOTHER_OBJECT_FORMAT", "&Create another {0}" },
         { "RUN_AFTER_PROCESS", "Run after-creation process" },
         { "LOADING", "Loading classes..." },
         { "CLASS", "&Class:" },
         { "OK", "OK" },
         { "CANCEL", "Cancel" },
         { "HELP", "&Help" },
         { "CANT_CREATE", "Cannot Create" },
         { "CANT_CREATE_MSG",
            "No objects can be created at this location." },
         { "NEW_OBJECT_CAPTION", "New Object" },
         { "CREATE_DLG_CAPTION_FORMAT", "New {0}" },
         { "NEW_OBJECT", "&Object..." },
         { "INVALID_NAME", "Invalid Name" },
         { "INVALID_NAME_MSG", "\"\\\" is not a valid name." },
         { "NO_EDITOR", "Unable to proceed with object creation," +
            " because an editor for the \"{0}\" mandatory attribute could" +
            " not be loaded." },
         { "MENU_SNAPIN_NAME", "Menu snapin for Object Creation" },
         { "MENU_SNAPIN_DESC", "Menu for creating objects" },
         { "POPUP_SNAPIN_NAME", "Popup menu snapin for Object Creation" },
         { "POPUP_SNAPIN_DESC", "Popup menu for creating objects." },
         { "DYNAMIC_SNAPIN_NAME", "Object Creator Dynamic Snapin" },
         { "NO_SNAPINS", "No creator snapins" },
         { "NO_SNAPINS_MSG",
            "There is not a snap-in to create this type of object. If you" +
               " proceed and use the generic object creator, the resulting" +
               " object may not be usable. Continue with the object creation?" },
         { "SNAPIN_ERROR", "Creation Snapin Error" },
         { "POST_CREATION_ERROR_MSG",
            "The object was successfully created, but may not be correctly" +
               " set up because the \"{0}\" snapin failed in its" +
               " post-creation process." },
         { "INIT_ERROR_MSG",
            "The \"{0}\" snapin will not be used because it failed to" +
               " initialize." },
         { "DYNAMIC_SNAPIN_DESC",
            "Creates any object in the AdminNamespace." },
         { "OBJECT_TB_SNAPIN_NAME",
            "Object Creation Toolbar Snapin" },
         { "OBJECT_CREATE_SNAPIN_DESC",
            "Create an Object in any AdminNamespace" },
         { "SNAPIN_DESC",
            "This snapin will allow you to create any type of object you" +
               " want, given you have rights." },
         { "CREATE_OBJECT", "Create object in:" },
         { "CREATION_FAILURE", "Creation Failed" },
         { "CREATION_FAILURE_VETO",
            "Creation failed because another snapin didn't allow it to be" +
               " created." },
         { "CREATION_FAILURE_UNKNOWN",
            "Creation failed for unknown reasons." },
         { "SELECT_SNAPIN", "Select one of the following methods:" },
         { "DEFAULT", "Novell standard create dialog" },
         { "SELECT_SNAPIN_TITLE", "Select Creation Method" },
         { "OBJECT_TYPE", "Type: " },
         { "DESC", "Description" },
         { "NEW_OBJECT_TIP", "New Object" },
         { "OBJECT_TITLE", "New object" },
         { "NAMING_ATTR_LABEL", "N&amed by:    " },
         { "NAME_CAPTION", "&Name:  " },
         { "NEW", "&New" },
         { "ATTRIBUTE_CREATION_FAILURE",
            "The {0} attribute with the value of \"{1}\" could not be" +
               " created.\n\nPlease check the value and try again." },
         { "NO_CREATE_RIGHTS",
            "Unable to create an object. You must have add rights to create" +
               " at this location." },
         { "WIDEST_CHAR", "W" },
         { "AUX_ADD_FAILED_MSG_LABEL", "Add Failed For Object" },
         { "AUX_ADD_FAILED_MSG",
            "Auxiliary class {0} already exits for object {1}" },

         // possible display sizes of object choice dialog
         { "OBJECT_CHOICE_DLG_SIZE", new Dimension( 400, 267 ) },    // pixels, default size
         { "OBJECT_CHOICE_DLG_BIG_SIZE", new Dimension( 400, 297 ) },
         { "OBJECT_CHOICE_DLG_SMALL_SIZE", new Dimension( 400, 167 ) },

         // object name size
         { "CREATION_DLG_SIZE", new Dimension( 200, 267 ) },    // pixels, default size

         // size of border between top niclabel and creation method picker
         { "DLG_BUF_HEIGHT", new Integer( 50 ) },  // Pixels

         // Dimensions of settings dialog
         { "DLG_MIN_WIDTH", new Integer( 350 ) },   // Dialog must be at least this wide
         { "DLG_MIN_HEIGHT", new Integer( 150 ) },  // and at least this high (not counting customizer)
         { "DLG_MAX_CONTENT_WIDTH", new Integer( 650 ) },   // but cannot get larger than this wide
         { "DLG_MAX_CONTENT_HEIGHT", new Integer( 500 ) },  // or this high

         // size of the creation method selection dialog
         { "SELECT_DLG_SIZE", new Dimension( 400, 200 ) },

         // maximum character is determined by displayed item's length
         // when string length of item is longer than this, the dialog gets cramped
         { "OBJECT_CHOICE_LINE_SIZE", new Integer( 40 ) },    // characters

         // font for the list picker in creation method selection dialog
         { "LIST_PICKER_FONT", new Font( "Dialog", Font.PLAIN, 12 ) },

         // font used on "loading classes..." panel after user selects
         //  NDS create method
         { "LOADING_FONT", new Font( "Sans Serif", Font.BOLD, 18 ) }
   };
}
