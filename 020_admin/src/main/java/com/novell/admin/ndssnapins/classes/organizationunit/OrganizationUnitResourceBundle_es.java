/*
 * Holds the Spanish strings and one font for the organizational unit creation screens, served by
 * key through ListResourceBundle; getBundle selects it for a Spanish locale by its _es suffix, and
 * keys missing here are looked up in any parent bundle that getBundle links in.
 */
package com.novell.admin.ndssnapins.classes.organizationunit;

import java.util.ListResourceBundle;

public class OrganizationUnitResourceBundle_es extends ListResourceBundle
{
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Entry order does not matter because lookups use a map keyed on the first column. DIALOG_FONT
   * is a Font, not a String, so it must be read with getObject; getString on it throws
   * ClassCastException.
   */
  private static final Object[][] contents =
  {
    { "CANCEL", "Cancelar"},
    { "CLOSE", "Cerrar"},
    { "CREATE", "Creación"},
    { "DEFINE_ADDITIONAL_P", "Definir propiedades adicionales"},
    { "HELP", "Ayuda"},
    { "OK", "Aceptar"},
    { "LOGIN_FAILED", "Falló la entrada"},
    { "CRT_SNAPIN_LABEL", "Unidad administrati&va..."},
    { "CRT_SNAPIN_TOOLTIP", "Nueva unidad administrativa"},
    { "CRT_SNAPIN_NAME", "Crear una OU"},
    { "CRT_SNAPIN_DESC", "Crea la unidad administrativa"},
    { "CRT_SNAPIN_MNEMONIC", "z"},
    { "CRT_SNAPIN_RIGHTS", "No se puede crear el objeto. Debe contar con derechos para crear un objeto."},
    { "NEW_OU", "Nueva unidad administrativa"},
    { "OU_NAME", "Unidad administrativa:"},
    { "CREATE_ANOTHER_OU", "Crear otra unidad administrativa"},
    { "CRT_OU_FAIL", "Falló la creación del objeto Unidad administrativa."},
    { "WRONG_OU_CONTAINER", "Solamente se puede crear una Unidad administrativa en un contenedor Organización o Unidad administrativa."},
    { "CREATE_OU_HELP", "Ayuda para la Nueva unidad organizativa"},
    { "CREATE_OU_TITLE", "Nueva unidad administrativa"},
    { "CREATE_NSOBJ_VETOED", "Se vetó la creación del objeto."},
    { "OBJ_ALREADY_EXISTS", "Ya existe un objeto con ese nombre. Pruebe otro nombre."},
    { "DIALOG_FONT", new java.awt.Font("Dialog", java.awt.Font.BOLD, 12) },
    { "OP_SUCCESS", "Operación satisfactoria."},
  };
}
