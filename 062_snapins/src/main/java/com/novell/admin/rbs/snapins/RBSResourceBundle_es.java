/*
 * Supplies the Spanish text for the role-based services snap-in pages, buttons, dialogs and error
 * messages as key/value pairs, plus three layout sizes stored as Integer values.
 * ResourceBundle.getBundle picks this class for a Spanish locale because of the _es suffix on the
 * class name. ListResourceBundle then calls getContents once, on the first lookup, and copies the
 * pairs into its own lookup table. Callers read entries through getString or getObject by key, so
 * a key renamed here must also be renamed wherever it is looked up, or the lookup falls through to
 * other bundles or fails.
 */
package com.novell.admin.rbs.snapins;

import java.util.ListResourceBundle;

/**
 * Because this extends ListResourceBundle, only getContents has to be written here; key lookup,
 * caching and the fallback to a parent bundle for keys missing here all come from the base class.
 */
public class RBSResourceBundle_es extends ListResourceBundle
{
  /**
   * Returns the pairs that ListResourceBundle loads into a map. Every row must be a two-element
   * array with a String key first and a non-null value second. The loader casts the key to String
   * and throws NullPointerException on a null key or value.
   */
  public Object[][] getContents()
  {
    // Hands back the static array itself rather than a copy, so every call shares one table; the
    // base class reads it only while it builds its lookup map.
    return contents;
  }

  /**
   * Keys must stay unique: if the loader meets a repeated key, the later row replaces the earlier
   * one in the map. An & in a value marks the mnemonic letter, as helpKey "Ayuda" next to
   * helpWithMnemonicKey "Ay&uda" shows. Texts containing {0}, such as invalidOwnerDN or
   * noSupervisorRights, are java.text.MessageFormat-style patterns and need an argument filled in
   * before display. The last three rows hold Integer objects (350, 20 and 50), so getString on
   * those keys throws ClassCastException; read them with getObject and cast the result to Integer.
   */
  private static final Object[][] contents =
  {
   {"cancelKey",  "Cancelar"},
   {"closeKey",  "Cerrar" },
   {"errorCaptionKey", "Error" },
   {"helpKey", "Ayuda"},
   {"helpWithMnemonicKey","Ay&uda"},
   {"okKey",  "Aceptar" },
   {"error", "Error" },
   {"invalidOwnerDN", "\"{0}\" no es un elemento válido del propietario.\nEl objeto no existe o no es del tipo \"Usuario\"."},
   {"schemaInstalled", "El esquema Servicios basados en funciones ya está instalado en el árbol {0}."},
   {"schemaInstalledInfo", "Información de RBS"},
   {"information",  "Información" },
   {"addSelf",  "Solamente tiene derechos para añadirse a sí mismo.\n¿Desearía añadirse a la lista?" },
   {"selfExist",  "Solamente tiene derechos para añadir a su propio objeto usuario.\nSu objeto usuario ya existe en la lista." },

   // following labels are used in many panels
   {"description", "&Descripción:"},
   {"entryPoint", "Punto de &entrada:"},
   {"parameters", "&Parámetros:"},
   {"owner", "&Propietario:"},
   {"path", "Vía:"},
   {"type", "&Tipo:"},
   {"url", "&URL:"},
   {"dataNotSaved", "Quizás no se guardaron algunos datos correctamente."},
   {"tabName", "Servicios basados en funciones"},

   // RoleInfo Panel
   {"menuNameRoleInfo", "Información"},
   {"snapinNameRoleInfo", "Integrable Función RBS"},
   {"snapinDescriptionRoleInfo", "Muestra la información de una Función"},

   // Job Info Panel
   {"menuNameJobInfo", "Información"},
   {"snapinNameJobInfo", "Integrable Trabajo RBS"},
   {"snapinDescriptionJobInfo", "Muestra la información de un Trabajo"},

   // Module Info Panel
   {"menuNameModuleInfo", "Información"},
   {"snapinNameModuleInfo", "Integrable Módulo RBS"},
   {"snapinDescriptionModuleInfo", "Integrable Módulo para RBS"},

   // EScope Info Panel
   {"menuNameEScopeInfo", "Información"},
   {"snapinNameEScopeInfo", "Integrable Ámbito externo de RBS"},
   {"snapinDescriptionEScopeInfo", "Integrable Ámbito externo de RBS para RBS"},

   // Task Info Panel
   {"menuNameTaskInfo", "Información"},
   {"snapinNameTaskInfo", "Integrable Tarea de RBS"},
   {"snapinDescriptionTaskInfo", "Integrable Tarea para RBS"},

   // ModulePathInfo Panel
   {"menuNameModulePathInfo", "Vía"},
   {"snapinNameModulePathInfo", "Integrable Página de Vía de módulo"},
   {"snapinDescModulePathInfo", "Muestra la Vía de un módulo."},

   // RoleContent Panel
   {"menuNameRoleContent", "Contenido de función"},
   {"snapinNameRoleContent", "Integrable Página Contenido de función"},
   {"snapinDescriptionRoleContent", "Muestra el contenido de una función"},

   // RoleMember Panel
   {"menuNameRoleMember", "Miembros de función"},
   {"snapinNameRoleMember", "Integrable Página Miembros de función"},
   {"snapinDescriptionRoleMember", "Muestra los miembros de función RBS"},

   // JobContent Panel
   {"menuNameJobContent", "Lista de tareas"},
   {"snapinNameJobContent", "Integrable Página Lista de tareas"},
   {"snapinDescriptionJobContent", "Muestra la lista de tareas de un trabajo"},

   // Install Selection Panel
   {"snapinNameInstall", "Servicios basados en funciones"},
   {"snapinDescriptionInstall", "Extiende el esquema e instala los objetos Tarea y Función básicos para los Servicios basados en funciones."},

   // Job panel
   {"addTasks", "Añadir &tareas..."},
   {"addJobs", "Añadir t&rabajos..."},
   {"removeBtn", "&Eliminar"},
   {"deleteBtn", "&Suprimir"},
   {"jobTask", "Tra&bajos y tareas:"},

   // Role Content panel
   {"associateObject", "Objeto asociado"},
   {"roleMember", "Miembro de función"},
   {"scope", "Ámbito"},
   {"addBtn", "&Añadir..."},
   {"upBtn", "A&rriba"},
   {"downBtn", "A&bajo"},
   {"accessBtn", "A&cceso..."},
   {"detailsBtn", "De&talles..."},
   {"scopeBtn", "Á&mbito..."},
   {"taskOrdering", "Petición de tareas"},

   // Toggle Button
   {"enabled", "&Habilitada"},
   {"disabled", "&Inhabilitada"},

   // OwnedRoles Panel
   {"ownedRolesMenuName", "Funciones propias"},
   {"ownedRolesSnapinName", "Integrable Página Funciones propias"},
   {"ownedRolesSnapinDescription", "Muestra las Funciones propiedad de un Usuario, Grupo, O u OU"},
   {"ownedRolesListHeader", "&Funciones propias:"},

   // Owned Relation Snapin
   {"roleCreatorNameKey", "Integrable Creador de funciones"},
   {"roleCreatorDescriptionKey", "Crea la relación de propiedad cuando se crea una función."},

   {"moduleCreatorNameKey", "Integrable Creador de módulos"},
   {"moduleCreatorDescriptionKey", "Crea un contenedor de módulos."},
   
   {"taskCreatorNameKey", "Integrable Creador de tareas"},
   {"taskCreatorDescriptionKey", "Crea un objeto tarea."},

   // Assigned roles panel
   {"assignedRolesMenuName", "Funciones asignadas"},
   {"assignedRolesSnapinName", "Integrable Página Funciones asignadas"},
   {"assignedRolesSnapinDescription", "Muestra las Funciones asignadas a un Usuario, Grupo, O u OU"},

   // Association panel function
   {"associationRoleCaption", "Función de asociación"},
   {"roleColumnHeader", "Función"},
   {"objectColumnHeader", "Objeto"},
   {"scopeColumnHeader", "Ámbito"},
   {"inheritColumnHeader", "Heredable"},

   // Task Snapin
   {"contentTreeHeader", "&Tareas:"},

   // Content Membership Panel
   {"contentMembershipMenu", "Miembro de"},
   {"contentMembershipName", "Página Pertenencia a contenido"},
   {"contentMembershipDescription", "Muestra las funciones de las que son miembros los trabajos y las tareas."},
   {"contentMembershipListCaption", "Las funciones de esta tarea se usan en:"},

   //
   // Error Messages
   //                  
   {"errorReadingKey", "Se ha producido un error al leer datos de NDS.  Algunos datos pueden ser incorrectos o estar incompletos."},
   {"errorWritingKey", "Se ha producido un error al leer datos de NDS.  Algunos datos no se han guardado."},
   {"changesVetoedKey", "Otro integrable ha prohibido los cambios a este objeto."},
   {"errorWritingOwnedRoleRelationKey", "Se ha producido un error al crear la relación de propiedad entre la función y el objeto.  Algunos datos pueden ser incorrecto o estar incompletos."},
   {"malformedURL", "Se ha producido una creación incorrecta de URL. No fue posible encontrar un protocolo legal en la cadena de especificación o no fue posible analizar la cadena."},
   {"errorGetIdentity", "No es posible obtener la identidad del usuario actual."},
   {"getPropertyrights", "No es posible obtener los derechos de propiedad a la raíz del árbol."},
   {"noSupervisorRights", "Para modificar el esquema se requieren derechos de Supervisión en la raíz del árbol ({0})."},
   {"noSupervisorCaption", "Servicios basados en funciones"},
   {"INVALID_SCOPE_INDEX",	"Se ha encontrado un índice de ámbito no válido"},
   {"INVALID_RELATION", "Se ha encontrado una relación de Servicio basado en funciones no válida"},
   {"ROLE_NOT_FOUND_IN_OBJECT", "No se ha encontrado la función que se esperaba como la función asignada de un objeto"},
   {"OBJECT_NOT_FOUND_IN_ROLE", "No se ha encontrado el objeto que se esperaba como el miembro de una función"},
   {"EFFECTIVE_TIME_NOT_FOUND", "No se ha encontrado la hora efectiva en la relación de Servicios basados en funciones"},

   // General
   {"RBSExceptionFixKey", "Vea la ayuda para obtener más información para corregir el problema."},

   // Assign Role Frame
   {"tableNotCompleteHeader", "Error de tabla"},
   {"tableNotComplete", "La tabla no se ha rellenado por completo. Asegúrese de que cada Objeto tiene un Ámbito asociado."},
   {"duplicateEntryHeader", "Entrada duplicada"},
   {"duplicateEntry", "Este Objeto y Ámbito ya existe en la tabla."},

   // these are magic numbers!!!!!
   {"rightPanelWidth", new Integer(350)},
   {"rightPanelHeight", new Integer(20)},
   {"descriptionHeight", new Integer(50)}
  };
}
