/*
 * Supplies the fixed English labels, messages and one bold 12-point dialog font for creating an
 * Organization object, as key/value pairs read through the standard ResourceBundle lookup. Callers
 * fetch each entry by its key. Most values are strings, but DIALOG_FONT holds a java.awt.Font
 * object.
 */
package com.novell.admin.ndssnapins.classes.organization;

import java.awt.Font;
import java.util.ListResourceBundle;

public class
OrganizationResourceBundle extends ListResourceBundle
{

	/**
	 * ListResourceBundle calls this on first lookup and copies the pairs into its own map, so each
	 * key must be a non-null String and each value non-null, or that load throws.
	 */
	public Object [] [] getContents()
	{
	            // Values are typed: getString("OK") yields "OK", but DIALOG_FONT must be read with
	            // getObject and cast to Font, since getString on it throws ClassCastException.
	            return contents;
	}

	/** Organization Resource Bundle. */              
        private static final Object[][] contents =
        {
               {"CANCEL", "Cancel"},
               {"CLOSE", "Close"},
               {"CREATE", "Create"},
               {"DEFINE_ADDITIONAL_P", "Define Additional Properties"},
               {"HELP", "Help"},
               {"OK", "OK"},
               {"LOGIN_FAILED", "Login Failed"},
               {"CRT_SNAPIN_LABEL", "Organization"},
               {"CRT_SNAPIN_TOOLTIP", "Create Organization"},
               {"CRT_SNAPIN_NAME", "Create Organization"},
               {"CRT_SNAPIN_DESC", "Creates the organization"},
               {"CRT_SNAPIN_MNEMONIC", "O"},
               {"CRT_SNAPIN_RIGHTS", "Unable to create the object. You must have add rights to create the object."},
               {"NEW", "New Organization"},
               {"O_NAME", "Organization name:"},
               {"CREATE_ANOTHER", "Create another Organization"},
               {"CRT_ORG_FAIL", "The organization object creation failed."},
               {"WRONG_CONTAINER", "Unable to create object. An Organization can only be created in Top/Root or Country containers."},
               {"CREATE_ORG_HELP", "Create Organization Help"},
               {"CREATE_ORG_TITLE", "New Organiztion"},
			   {"CREATE_NSOBJ_VETOED", "Creation of the object was vetoed."},
			   {"CREATE_COMP_FAILED", "Component value creation failed."},
			   {"OBJ_ALREADY_EXISTS", "An object with that name already exists. Please try a different name."},
			   {"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)},
			   {"OP_SUCCESS", "The operation was successful."}
          };
}
