/*
 * Supplies Spanish display text for the template snap-ins as key/value pairs that the standard
 * ResourceBundle machinery loads when a Spanish locale is requested. The class suffix selects it
 * during ResourceBundle.getBundle lookup for locale "es". Keys missing here are searched for in
 * parent bundles along the normal fallback chain. ListResourceBundle calls getContents once,
 * copies the pairs into its own lookup table, and answers later handleGetObject and getKeys calls
 * from that table. Most values are label or message strings, but some are String arrays and some
 * are Integer sizes, so readers must fetch each key with a matching accessor.
 */
package com.novell.admin.ndssnapins.classes.template;

import java.util.ListResourceBundle;

/**
 * Spanish resource bundle for the template snap-ins.
 **/

public class TemplateResourceBundle_es extends ListResourceBundle
{

    /**
     * Called by ListResourceBundle, not usually by client code, when it first needs to resolve a
     * key. Each inner array must have exactly a String key at index zero and a non-null value at
     * index one. ListResourceBundle rejects a null key or value with a NullPointerException while
     * loading, and a non-String key fails with a ClassCastException, so one bad row breaks every
     * lookup in this bundle, not just its own key.
     */
    public Object[][] getContents()
    {
        // Hands back the shared static array itself rather than a copy. Any change a caller makes
        // to its rows could therefore alter what later loads of this class see. The superclass
        // reads the rows only once and copies them into its map, so changes made after that first
        // load do not reach an already built bundle.
        return contents;
    }

    /**
     * Rows are read in order into a hash map, so when a key appears twice the later row replaces
     * the earlier one. Both ALLOW_CHANGE rows carry the same text, so the result does not change.
     * Values with a literal backslash-n escape hold a real line break, which splits the message
     * onto two lines wherever it is shown. Rows whose value is a two-element String array must be
     * read with getStringArray or getObject; getString on them throws ClassCastException. The
     * three Integer rows at the end are pixel-style sizes, not text, and likewise need getObject
     * and a cast. For example, RIGHT_PANEL_WIDTH yields the Integer 350.
     */
    private static final Object[][] contents = 
    {
	{"CANCEL",					"Cancelar"},

	{"CLOSE",					"Cerrar"},

	{"CREATE",					"Creación"},

	{"DEFINE_ADDITIONAL_P",		"Definir propiedades adicionales"},

	{"HELP",					"Ayuda"},

	{"OK",						"Aceptar"},



	{"ERROR",					"Error"},

	{"DATA_NOT_SAVED",			"Quizás no se guardaron algunos datos correctamente."},

	{"DATA_ON_PAGE_MAY_NOT_BE_VALID", "Quizás algunos datos de la página no son válidos."},

	{"LOGIN_FAILED",			"Falló la entrada"},

	{"USE_TEMPLATE",			"Usar &plantilla o usuario:"},

	{"MUST_BE_TEMPLATE_OR_USER", "El objeto introducido debe ser plantilla o usuario."},

	{"OBJECT_DOESNT_EXIST",		"El objeto introducido no existe."},


	{"TEMPLATE_CREATOR_SNAPIN_NAME",	"Panel del integrable de Creador de plantillas"},

	{"TEMPLATE_CREATOR_SNAPIN_DESCRIPTION",	"Añade 'Usar plantilla' al Creador de plantillas."},

	{"CREATE_TEMPLATE_TITLE",					"Crear plantilla"},

	{"USE_TEMPLATE_VETOED",				"No es posible aplicar la plantilla seleccionada al nuevo objeto.\nOtro módulo integrable ha prohibido el cambio."},

	{"UNABLE_TO_USE_TEMPLATE_OR_USER",	"No es posible utilizar la plantilla o el usuario seleccionado para el objeto creado recientemente."},


	{"ID_PAGE_TAB",			"General"},

	{"ID_PAGE_MENU",		"Identificación"},

	{"ID_PAGE_NAME",		"Identificación"},

    {"ID_PAGE_DESCRIPTION",	"Página Identificación del objeto Usuario"},


	{"GIVEN_NAME",			"Nombre:"},

	{"LAST_NAME",			"Apellido:"},

	{"FULL_NAME",			"Nombre completo:"},

	{"QUALIFIER",			"Calificador:"},


	{"MIDDLE_INITIAL",		"Inicial:"},


	{"OTHER_NAME",			"Otros &nombres:"},

	{"TITLE",				"Títu&lo:"},

	{"LOCATION",			"U&bicación:"},

	{"DEPARTMENT",			"Depar&tamento:"},

	{"TELEPHONE",			"Telé&fono:"},

	{"FAX_NUMBER",			"Número de fa&x:"},

	{"DESCRIPTION",			"&Descripción:"},



	{"MEMBERS_PAGE_MENU",	"Miembros de la plantilla"},

	{"MEMBERS_PAGE_NAME",	"Miembros de la Página de plantilla"},

	{"MEMBERS_PAGE_DESCRIPTION",	"Visualiza todos los objetos de usuario creados con una plantilla dada."},


	{"MEMBERS_LIST_HEADER",	"&Miembros de la plantilla:"},


	{"ENVIRONMENT_PAGE_TAB",		"General"},

	{"ENVIRONMENT_PAGE_MENU",		"Entorno"},

	{"ENVIRONMENT_PAGE_NAME",		"Entorno"},

	{"ENVIRONMENT_PAGE_DESCRIPTION","Página Entorno del objeto Usuario"},

	{"LANGUAGE",					"&Idioma:"},

	{"NETWORK_ADDRESS",				"Dirección de red:"},

	{"DEFAULT_SERVER",				"Servidor por &defecto:"},

	{"HOME_DIRECTORY",				"Directorio personal"},

	{"VOLUME",						"V&olumen:"},

	{"PATH",						"&Vía:"},

	{"EMAIL_ADDRESS",				"Correo electrónico:"},


	{"INVALID_DEFAULT_SERVER",		"El servidor por defecto no es válido.\nReintroduzca o seleccione un objeto Servidor válido."},

	{"INVALID_VOLUME",				"El volumen introducido no es válido.\nReintroduzca o seleccione un objeto Volumen válido."},

	{"INVALID_VOLUME_EMPTY",		"Se debe completar el campo Volumen."},


	{"PASSWORD_RESTRICTIONS_PAGE_TAB",		"Restricciones"},

	{"PASSWORD_RESTRICTIONS_PAGE_MENU",		"Restricciones de contraseña"},

	{"PASSWORD_RESTRICTIONS_PAGE_NAME",		"Restricciones de contraseña"},

	{"PASSWORD_RESTRICTIONS_PAGE_DESCRIPTION",		"Página Restricciones de la contraseña del objeto Usuario"},


	{"ALLOW_CHANGE",			"&Permitir cambio de la contraseña"},

	{"REQUIRE_PASSWORD",		"&Requerir una contraseña"},

	{"MINIMUM_LENGTH",			"L&ongitud mínima de la contraseña"},

	{"FORCE_PASSWORD_CHANGES",	"&Cambios periódicos de contraseña"},

	{"DAYS_BETWEEN_PASSWORD_CHANGES",	"&Días entre cambios forzados:"},

	{"DATE_PASSWORD_EXPIRES",	"Fecha y hora de &caducidad:"},

	{"REQUIRE_UNIQUE_PASSWORD",	"Requerir contraseñas &exclusivas"},

	{"LIMIT_GRACE_LOGINS",		"&Limitar entradas de gracia"},

	{"GRACE_LOGINS_ALLOWED",	"Entradas de &gracia permitidas:"},

	{"REMAINING_GRACE_LOGINS",	"Entradas de gracia restantes:"},

	{"CHANGE_PASSWORD",		"Cambiar contraseña..."},

	{"SET_PASSWORD_AFTER_CREATE",		"Con&figurar contraseña después de crearla"},



	{"CHANGE_PASSWORD_FAILED",		"Error al intentar modificar la contraseña."},

	{"INVALID_DATE_OR_TIME",		"La hora o la fecha introducidad no es válida."},


	{"TRUSTEES_OF_NEW_OBJECT",		"&Trustees del nuevo objeto"},

	{"TRUSTEES_PAGE_TAB",		"Derechos del nuevo objeto NDS"},

	{"TRUSTEES_PAGE_MENU",		"Trustees del nuevo objeto"},

	{"TRUSTEES_PAGE_NAME",		"Trustees del nuevo objeto"},

	{"TRUSTEES_PAGE_DESCRIPTION",		"Muestra los Trustees del nuevo objeto"},

    {"RIGHTS_ON_NEW_OBJECT_LABEL",		"En el objeto:"},

    {"SHOW_ONLY_USER_PROPERTIES_LABEL",		"&Mostrar sólo las propiedades de clase Usuario"},


	{"RIGHTS_TO_OTHER_OBJECTS_PAGE_TAB",		"Derechos del nuevo objeto NDS"},

	{"RIGHTS_TO_OTHER_OBJECTS_PAGE_MENU",		"Derechos a otros objetos"},

	{"RIGHTS_TO_OTHER_OBJECTS_PAGE_NAME",		"Derechos a otros objetos"},

	{"RIGHTS_TO_OTHER_OBJECTS_PAGE_DESCRIPTION",		"Muestra las asignaciones de derechos a nuevos objetos NDS"},

	{"NDS_OBJECTS_LABEL",		"Objetos &NDS"},

	{"ADD_OBJECT_BUTTON",		"&Añadir objeto"},

	{"DELETE_OBJECT_BUTTON",	"&Suprimir objeto"},

	{"NEW_OBJECT_NAME",			"<Nuevo objeto>"},

	{"RIGHTS_ASSIGNED_TO_OBJECTS",		"Derechos asignados a:"},


	{"SELECTED_OBJECTS",			"En los objetos seleccionados"},


	{"INHERITED_RIGHTS_PAGE_TAB",		"Derechos del nuevo objeto NDS"},

	{"INHERITED_RIGHTS_PAGE_MENU",		"Filtros de derechos heredados"},

	{"INHERITED_RIGHTS_PAGE_NAME",		"Filtros de derechos heredados"},

	{"INHERITED_RIGHTS_PAGE_DESCRIPTION",		"Muestra los filtros de derechos heredados de los nuevos objetos"},

	{"PREVENT_ORPHANING",		"Prevenir la orfandad"},

	{"PREVENT_ORPHANING_MSG",		"No puede realizar esta operación porque nadie tiene derechos al objeto Supervisión sobre el nuevo objeto"},

	{"ALLOW_CHANGE",			"&Permitir cambio de la contraseña"},




	{"VOL_SPACE_RES_ADD_ERROR",
new String[]{"No es posible añadir la restricción a la lista", ""}},

	{"VOL_SPACE_RES_MODIFY_ERROR",					
new String[]{"No es posible modificar la restricción en la lista", ""}},

	{"VOL_SPACE_RES_DELETE_ERROR",			
new String[]{"No es posible suprimir la restricción de la lista", ""}},



	{"VOL_SPACE_RES_PAGE_TAB",			  
"Restricciones de espacio en el volumen"},

	{"VOL_SPACE_RES_PAGE_MENU",			  
"Restricciones de espacio en el volumen"},

	{"VOL_SPACE_RES_PAGE_NAME",			  
"Restricciones de espacio en el volumen"},

	{"VOL_SPACE_RES_PAGE_DESCRIPTION",    
"Restricciones de espacio en el volumen"},

	{"VOL_SPACE_RES_TABLE_NDS_NAME",		  
"Volumen"},


	{"VOL_SPACE_RES_TABLE_FS_NAME",			   
"Nombre físico"},

	{"VOL_SPACE_RES_TABLE_LIMIT",				  
"Límite"},


	{"VOL_SPACE_RES_BUTTON_ADD",			  
"&Añadir..."},

	{"VOL_SPACE_RES_BUTTON_MODIFY",			    "&Modificar..."},

	{"VOL_SPACE_RES_BUTTON_DELETE",			    
"&Suprimir"},


	{"VOL_SPACE_RES_DELETE_MSG",			
"¿Está seguro que desea suprimir esta restricción?"},


	{"VOL_SPACE_RES_TITLE",						
"Restricciones de espacio en el volumen"},

	{"VOL_SPACE_RES_LIMIT_LABEL",		       	
 "&Límite (en KB):"},


	{"VOL_SPACE_RES_DUPLICATE_MSG",		      
"Ya existe un límite para el volumen físico seleccionado."},




	{"FS_RIGHTS_ADD_ERROR",			
new String[]{"No es posible añadir el archivo o la carpeta a la lista", ""}},

	{"FS_RIGHTS_MODIFY_ERROR",		    
new String[]{"No es posible modificar el archivo o la carpeta en la lista", ""}},

	{"FS_RIGHTS_DELETE_ERROR",			
new String[]{"No es posible suprimir el archivo o la carpeta de la lista", ""}},


	{"FS_RIGHTS_PAGE_TAB",				  
"Derechos del nuevo objeto FS"},

	{"FS_RIGHTS_PAGE_MENU",			     
"Derechos del nuevo objeto FS"},

	{"FS_RIGHTS_PAGE_NAME",				  
"Derechos del nuevo objeto FS"},

	{"FS_RIGHTS_PAGE_DESCRIPTION",			
"Derechos del nuevo objeto FS"},


	{"FS_RIGHTS_TABLE_TYPE",			   
"Tipo"},

	{"FS_RIGHTS_TABLE_VOLUME"    ,			 
 "Volumen"},

	{"FS_RIGHTS_TABLE_PATH",			   
"Nombre de archivo o carpeta"},


	{"FS_RIGHTS_BUTTON_ADD"   ,	   			
 "&Añadir..."},

	{"FS_RIGHTS_BUTTON_DELETE",		
 	"&Suprimir"},

	{"FS_RIGHTS_BUTTON_PATH"   ,			    
 "&Vía..."},


	{"FS_RIGHTS_FILE_TITLE" ,			   
 "&Carpetas y archivos:"},

	{"FS_RIGHTS_RIGHTS_TITLE"    ,	           
 "&Derechos"},

	{"FS_RIGHTS_PATH_TITLE"		   ,	      
 "Vía completa"},


	{"FS_RIGHTS_TITLE"						, 
"Derechos del nuevo objeto FS"},

	{"FS_RIGHTS_DELETE_MSG"					,
"¿Desea suprimir este derecho explícito?"},



	// width of the right panel
	{"RIGHT_PANEL_WIDTH" ,					 
 new Integer(350) },

	// height of the right panel
    {"RIGHT_PANEL_HEIGHT" ,					
 new Integer(20) },

	{"DESCRIPTION_HEIGHT",					      
 new Integer(50) }



    };

}
