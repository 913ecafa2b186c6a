package com.novell.admin.ndssnapins.classes.ncpserver;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Spanish version of the Text Bundle
 */
public class NCPServerResourceBundle_es extends ListResourceBundle
{
	/**
	 * Constructor
	 */
	public NCPServerResourceBundle_es()
	{
		// ResourceBundle.getBundle creates this class by reflection through a public no-argument
		// constructor, so it must stay public and take no arguments. The explicit super() call is
		// the same as the implicit one.
		super();
	}

	/**
	 * Retrieve the contents of this bundle.
	 * (Derivative of ListResourceBundle)
	 */
	public Object[][] getContents()
	{
		return contents;
	}
	
	/**
	 * Text contents and their identifiers
	 */
	private static final Object[][] contents =
        {                                                                                                          
        	{"CANCEL", "Cancelar" }, //$NON-NLS-1$ //$NON-NLS-2$
			{"CLOSE", "Cerrar"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"CREATE", "Creación"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"ERROR", "Error"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"DEFINE_ADDITIONAL_P", "Definir propiedades adicionales"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"HELP", "Ay&uda"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"OK", "Aceptar"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"EDIT","Editar"},
			{"DELETE","&Suprimir"},
			{"ADD","&Añadir..."},
			{"INFORMATION","Información"},
			{"OP_SUCCESS","Operación satisfactoria."},
			{"DATA_NOT_SAVED","Quizás no se guardaron algunos datos correctamente."},
			{"LOGIN_FAILED","Falló la entrada"},
                
			{"SNAPIN_NAME","Crear Servidor NCP"},//$NON-NLS-1$ //$NON-NLS-2$
			{"SNAPIN_DESC","Crea un Servidor NCP"},//$NON-NLS-1$ //$NON-NLS-2$
			{"INVALID_OBJECT", "No es posible encontrar el servidor.\n\nAsegúrese de que ha escrito el nombre correcto y que tiene las conexiones de red apropiadas."},//$NON-NLS-1$ //$NON-NLS-2$
			
			{"CRT_SNAPIN_LABEL", "Servidor NCP"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"CRT_SNAPIN_TOOLTIP","Crear Servidor NCP"},	
			{"CRT_SNAPIN_NAME", "Crear Servidor NCP"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"CRT_SNAPIN_DESC", "Crea el grupo"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"CRT_SNAPIN_MNEMONIC", "G"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"CRT_SNAPIN_RIGHTS", "No se puede crear el objeto. Debe contar con derechos para crear un objeto."}, //$NON-NLS-1$ //$NON-NLS-2$
			    
			{"CREATE_GROUP_TITLE", "Nuevo Servidor NCP"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"GROUP_NAME", "Nombre de Servidor NCP:"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"CREATE_ANOTHER_GROUP", "Crear otro Servidor NCP"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"INVALID_CON_FOR_GROUP", "Sólo se puede crear un objeto Servidor NCP en un contenedor de organización o de unidad administrativa."}, //$NON-NLS-1$ //$NON-NLS-2$
			{"CRT_GROUP_FAIL","Falló la creación del objeto grupo."}, //$NON-NLS-1$ //$NON-NLS-2$
			{"CRT_GROUP_DLG_FAIL", "La aplicación no puede lanzar el recuadro de diálogo Nuevo servidor NCP."}, //$NON-NLS-1$ //$NON-NLS-2$
			{"CREATE_GROUP_HELP", "Crear Ayuda de Servidor NCP"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"CREATE_NSOBJ_VETOED", "Se vetó la creación del objeto."}, //$NON-NLS-1$ //$NON-NLS-2$
			{"CREATE_COMP_FAILED", "Falló la creación del valor del componente."}, //$NON-NLS-1$ //$NON-NLS-2$
			{"OBJ_ALREADY_EXISTS", "Ya existe un objeto con ese nombre. Pruebe otro nombre."}, //$NON-NLS-1$ //$NON-NLS-2$

			{"DESCRIPTION","&Descripción:"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"OTHER_NAME","Otros &nombres:"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"LOCATION","U&bicación:"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"DEPARTMENT","Depar&tamento:"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"ORGANIZATION","&Organización:"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"NETWORK_ADDRESS","Di&rección de red:"}, //$NON-NLS-1$ //$NON-NLS-2$
                
			{"STATUS","Estado:"}, //$NON-NLS-1$ //$NON-NLS-2$        
			{"VERSION","Versión:"}, //$NON-NLS-1$ //$NON-NLS-2$    
			{"UP","Activo"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"DOWN","Inactivo"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"UNKNOWN","Desconocido"}, //$NON-NLS-1$ //$NON-NLS-2$			
			
			{"ID_PAGE_TAB","General"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"ID_PAGE_MENU","Identificación"}, //$NON-NLS-1$ //$NON-NLS-2$
                
			{"ID_PAGE_NAME","Página de Identificación de Servidor NCP"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"ID_PAGE_DESCRIPTION","Muestra la descripción y otras ID de un grupo"}, //$NON-NLS-1$ //$NON-NLS-2$ 				
			{"ADD_SELF", "Solamente tiene derechos para añadirse a sí mismo.\n¿Desearía añadirse a la lista?"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"SELF_EXISTS","Solamente tiene derechos para añadir a su propio objeto usuario mismo.\nSu objeto usuario ya existe en la lista."}, //$NON-NLS-1$ //$NON-NLS-2$
			{"INVALID_FULLNAME_DN", "\"{0}\" no es un elemento válido para Nombre completo.\nEl objeto no existe o no es del tipo \"Usuario\"."}, //$NON-NLS-1$ //$NON-NLS-2$
				
			{"USERS_PAGE_TAB","Usuarios"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"USERS_PAGE_MENU","Lista de usuarios"}, 	        
			{"USERS_PAGE_NAME","Página de Usuarios del Servidor NCP"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"USERS_PAGE_DESCRIPTION","Muestra la lista de usuarios de un Servidor NCP"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"USERS","Usuarios:"}, //$NON-NLS-1$ //$NON-NLS-2$
					
			{"OPERATOR_PAGE_TAB","Operadores"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"OPERATOR_PAGE_MENU","Lista de operadores"}, 	        
			{"OPERATOR_PAGE_NAME","Página de Operador de Servidor NCP"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"OPERATOR_PAGE_DESCRIPTION","Muestra la lista de operadores de un Servidor NCP"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"OPERATORS","Operadores:"}, //$NON-NLS-1$ //$NON-NLS-2$
					
			{"RESOURCE_PAGE_TAB","Recursos"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"RESOURCE_PAGE_MENU","Lista de recursos"}, 	        
			{"RESOURCE_PAGE_NAME","Página de Recursos de Servidor NCP"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"RESOURCE_PAGE_DESCRIPTION","Muestra la lista de recursos asociados a un Servidor NCP"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"RESOURCES","Recursos:"}, //$NON-NLS-1$ //$NON-NLS-2$ 
				
			{"SUPPORTED_SERVICES_PAGE_TAB","Servicios soportados"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"SUPPORTED_SERVICES_PAGE_MENU","Lista de Servicios soportados"}, 	        
			{"SUPPORTED_SERVICES_PAGE_NAME","Página de Servicios soportados de Servidor NCP"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"SUPPORTED_SERVICES_PAGE_DESCRIPTION","Muestra la lista de Servicios soportados asociados con un Servidor NCP"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"SUPPORTED_SERVICES","Servi&cios soportados:"}, //$NON-NLS-1$ //$NON-NLS-2$  
			{"ADD_FAILED","Error inesperado.\nQuizá no se añadieron satisfactoriamente algunos de los elementos."}, //$NON-NLS-1$ //$NON-NLS-2$ 		
			{"SUPPORTED_SERVICES_TITLE","Crear Servicio de soporte"}, //$NON-NLS-1$ //$NON-NLS-2$ 
			{"newServiceName", "Servicio:"}, //$NON-NLS-1$ //$NON-NLS-2$ 				 
				
			{"ERROR_LOG_PAGE_TAB","General"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"ERROR_LOG_PAGE_MENU","Registro de errores"},
			{"ERROR_LOG_PAGE_NAME","Página de Registro de errores de Servidor NCP"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"ERROR_LOG_PAGE_DESCRIPTION","Muestra el archivo de registro de errores de un Servidor NCP"}, //$NON-NLS-1$ //$NON-NLS-2$ 
			{"ERROR_LOG","&Registro de errores:"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"RESET","&Limpiar registro de errores"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"ERROR_CAPTION","Registro de errores"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"READ_EXCEPTION","Error inesperado.\nNo se ha encontrado el archivo o no es posible leerlo."}, //$NON-NLS-1$ //$NON-NLS-2$
			{"CANT_SHOW_ALL", "No es posible ver el contenido completo del registro de errores.\nLos últimos cambios se verán parcialmente."}, //$NON-NLS-1$ //$NON-NLS-2$
			{"READING_FILE", "Leyendo archivo..."},  //$NON-NLS-1$ //$NON-NLS-2$
			{"ERROR_SOME_MISSING", "Error inesperado al intentar leer el archivo.\nNo es posible mostrar parte del contenido del archivo."}, //$NON-NLS-1$ //$NON-NLS-2$
			{"CANT_CLEAR_LOG", "Error inesperado.\nNo es posible borrar el registro de errores."}, //$NON-NLS-1$ //$NON-NLS-2$
				
			{"VOLUMES","Volúmenes"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"FIND","Buscar"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"SHOW","Mostrar"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"HIDE","Ocultar"}, //$NON-NLS-1$ //$NON-NLS-2$ 
			{"FILES_AND_DIR","Archivos y directorios", }, //$NON-NLS-1$ //$NON-NLS-2$
			{"TYPE","Tipo"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"VOLUME_NAME","Volumen"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"FILE_OR_DIR",  "Nombre del archivo o directorio"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"PATH","Vía"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"RIGHTS","Derechos"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"SUPERVISOR","Supervisión"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"FILE_SCAN","Exploración de archivo"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"READ","Lectura"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"ERASE","Borrado"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"ACCESS_CONTROL","Control de acceso"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"WRITE","Escritura"}, //$NON-NLS-1$ //$NON-NLS-2$ 
			{"MODIFY","Modificación"}, //$NON-NLS-1$ //$NON-NLS-2$ 			
			{"EFFECTIVE_RIGHTS","Derechos efectivos"}, //$NON-NLS-1$ //$NON-NLS-2$ 
              
			{"RIGHTS_PAGE_TAB","Derechos de archivo"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"RIGHTS_PAGE_MENU","Derechos de archivo"}, 	        
			{"RIGHTS_PAGE_NAME","Página de Derechos de Servidor NCP"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"RIGHTS_PAGE_DESCRIPTION","Mostrar los derechos de un grupo"}, //$NON-NLS-1$ //$NON-NLS-2$
                
			{"RIGHT_PANEL_WIDTH",new Integer(350)},
			{"RIGHT_PANEL_HEIGHT",new Integer(20)},
			{"DESCRIPTION_HEIGHT",new Integer(50)},
			{"BUTTON_WIDTH",new Integer(84)},
			{"BUTTON_HEIGHT",new Integer(24)},
				
			{"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)}
        };	
}
