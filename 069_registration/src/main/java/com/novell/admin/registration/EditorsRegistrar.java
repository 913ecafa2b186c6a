/*
 * Registers eight value editor snapins by building an array in which each item pairs one global
 * scope named "EDITOR_SNAPIN" with the fully qualified class name of an editor. Each call to
 * getRegistration creates a new scope and a new array.
 */
package com.novell.admin.registration;

import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.scope.GlobalScope;

public class EditorsRegistrar implements Registration{
  /* (non-Javadoc)
   * @see com.novell.application.console.snapin.Registration#getRegistration()
   */
  public RegistrationItem[] getRegistration(){
    // global scope for all editor snapins
    GlobalScope NAMING_CONTEXT = new GlobalScope( "EDITOR_SNAPIN" );

    // The length must equal the number of slots filled below: an unfilled slot stays null, and a
    // ninth item without a larger array throws ArrayIndexOutOfBoundsException.
    RegistrationItem[] registrationItem = new RegistrationItem[8];

    // Initialize registration items
    registrationItem[0] = new RegistrationItem(NAMING_CONTEXT,"com.novell.admin.snapins.editors.BooleanValueEditorSnapin");
    registrationItem[1] = new RegistrationItem(NAMING_CONTEXT,"com.novell.admin.snapins.editors.DateTimeValueEditorSnapin");
    registrationItem[2] = new RegistrationItem(NAMING_CONTEXT,"com.novell.admin.snapins.editors.HexValueEditorSnapin");
    registrationItem[3] = new RegistrationItem(NAMING_CONTEXT,"com.novell.admin.snapins.editors.IntegerValueEditorSnapin");
    registrationItem[4] = new RegistrationItem( NAMING_CONTEXT, "com.novell.admin.snapins.editors.StringValueEditorSnapin");
    registrationItem[5] = new RegistrationItem(NAMING_CONTEXT,"com.novell.admin.ndssnapins.editors.DistinguishedNameEditorSnapin");
    registrationItem[6] = new RegistrationItem(NAMING_CONTEXT,"com.novell.admin.ndssnapins.editors.NetAddressEditorSnapin");
    registrationItem[7] = new RegistrationItem(NAMING_CONTEXT,"com.novell.admin.ndssnapins.editors.ObjectACLEditorSnapin");

    // All eight slots are filled by this point, so the returned array holds no nulls.
    return registrationItem;
  }
}
