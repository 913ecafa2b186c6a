/*
 * Provides Spanish labels, messages and layout values for the profile screens as a fixed key/value
 * table that ListResourceBundle serves. A request for a Spanish locale through
 * ResourceBundle.getBundle resolves to this class from its _es suffix. The table is read through
 * getContents the first time any key is looked up and is cached in the bundle's map after that.
 * String values come back from getString. The Integer sizes and the Font must be read with
 * getObject and cast to their real types.
 */
package com.novell.admin.ndssnapins.classes.profile;

import java.util.ListResourceBundle;

/**
 * The resource bundle for the Profile view
 */
public class ProfileResourceBundle_es extends ListResourceBundle
{
  /**
   * Hands ListResourceBundle the shared static array. Every row needs a String key at index 0 and
   * a non-null value at index 1, or building the lookup map fails with NullPointerException on the
   * first key request.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Lookups do not depend on row order, and if a key appeared twice, the later row would win when
   * the map is built. ADD_SELF, SELF_EXISTS and INVALID_OCCUPANT_DN embed newline characters, and
   * the last also holds a {0} argument that must be filled in before display. RIGHT_PANEL_WIDTH,
   * RIGHT_PANEL_HEIGHT and DESCRIPTION_HEIGHT hold Integer objects of 350, 20 and 50, and
   * DIALOG_FONT holds a bold 12-point Font in the logical "Dialog" family, so getString on any of
   * these four throws ClassCastException.
   */
  private static final Object[][] contents = {
    { "CANCEL", "Cancelar"},
    { "CLOSE", "Cerrar"},
    { "CREATE", "Creación"},
    { "ERROR", "Error"},
    { "DEFINE_ADDITIONAL_P", "Definir propiedades adicionales"},
    { "HELP", "Ayuda"},
    { "OK", "Aceptar"},
    { "EDIT", "Editar"},
    { "DELETE", "Suprimir"},
    { "ADD", "Añadir"},
    { "INFORMATION", "Información"},
    { "OP_SUCCESS", "Operación satisfactoria."},
    { "DATA_NOT_SAVED", "Quizás no se guardaron algunos datos correctamente."},
    { "LOGIN_FAILED", "Falló la entrada"},
    { "CRT_SNAPIN_LABEL", "Perfil"},
    { "CRT_SNAPIN_TOOLTIP", "Crear objeto Perfil"},
    { "CRT_SNAPIN_NAME", "Crear objeto Perfil"},
    { "CRT_SNAPIN_DESC", "Crea el guión de entrada para un objeto de perfil."},
    { "CRT_SNAPIN_MNEMONIC", "P"},
    { "CRT_SNAPIN_RIGHTS", "No se puede crear el objeto. Debe contar con derechos para crear un objeto."},
    { "CREATE_GROUP_TITLE", "Grupo nuevo"},
    { "GROUP_NAME", "Nombre del grupo:"},
    { "CREATE_ANOTHER_GROUP", "Crear otro grupo"},
    { "INVALID_CON_FOR_GROUP", "Solamente se puede crear un objeto Grupo en un contenedor Organización o Unidad administrativa."},
    { "CRT_GROUP_FAIL", "Falló la creación del objeto grupo."},
    { "CRT_GROUP_DLG_FAIL", "La aplicación no puede lanzar el diálogo Grupo nuevo."},
    { "CREATE_GROUP_HELP", "Crear una ayuda de grupo"},
    { "CREATE_NSOBJ_VETOED", "Se vetó la creación del objeto."},
    { "CREATE_COMP_FAILED", "Falló la creación del valor del componente."},
    { "OBJ_ALREADY_EXISTS", "Ya existe un objeto con ese nombre. Pruebe otro nombre."},
    { "DESCRIPTION", "&Descripción:"},
    { "OTHER_NAME", "Otros &nombres:"},
    { "OCCUPANT", "Ocupante:"},
    { "LOCATION", "U&bicación:"},
    { "DEPARTMENT", "Depar&tamento:"},
    { "ORGANIZATION", "&Organización:"},
    { "TELEPHONE", "Teléfono:"},
    { "FAX", "Fax:"},
    { "ID_PAGE_TAB", "General"},
    { "ID_PAGE_MENU", "Identificación"},
    { "ID_PAGE_NAME", "Página de Identificación de perfil"},
    { "ID_PAGE_DESCRIPTION", "Muestra la descripción y otra identificación de un perfil"},
    { "ADD_SELF", "Solamente tiene derechos para añadirse a sí mismo.\n¿Desearía añadirse a la lista?"},
    { "SELF_EXISTS", "Solamente tiene derechos para añadir a su propio objeto usuario.\nSu objeto usuario ya existe en la lista."},
    { "INVALID_OCCUPANT_DN", "\"{0}\" no es un elemento válido de Titular de la función.\nEl objeto no existe o no es del tipo \"Titular de la función\"."},
    { "VOLUMES", "Volúmenes"},
    { "FIND", "Buscar"},
    { "SHOW", "Mostrar"},
    { "HIDE", "Ocultar"},
    { "FILES_AND_DIR", "Archivos y directorios"},
    { "TYPE", "Tipo"},
    { "VOLUME_NAME", "Volumen"},
    { "FILE_OR_DIR", "Nombre del archivo o directorio"},
    { "PATH", "Vía"},
    { "RIGHTS", "Derechos"},
    { "SUPERVISOR", "Supervisión"},
    { "FILE_SCAN", "Exploración de archivo"},
    { "READ", "Lectura"},
    { "ERASE", "Borrado"},
    { "ACCESS_CONTROL", "Control de acceso"},
    { "WRITE", "Escritura"},
    { "MODIFY", "Modificación"},
    { "EFFECTIVE_RIGHTS", "Derechos efectivos"},
    { "RIGHTS_PAGE_TAB", "Derechos de archivo"},
    { "RIGHTS_PAGE_MENU", "Derechos de archivo"},
    { "RIGHTS_PAGE_NAME", "Página de derechos de grupo"},
    { "RIGHTS_PAGE_DESCRIPTION", "Mostrar los derechos de un grupo"},
    { "RIGHT_PANEL_WIDTH", new Integer(350) },
    { "RIGHT_PANEL_HEIGHT", new Integer(20) },
    { "DESCRIPTION_HEIGHT", new Integer(50) },
    { "DIALOG_FONT", new java.awt.Font("Dialog", java.awt.Font.BOLD, 12) },
  };
}
