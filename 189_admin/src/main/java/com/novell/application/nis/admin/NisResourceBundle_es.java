/*
 * Supplies the Spanish text for the NIS administration screens: captions, menu names, tab labels,
 * error and confirmation messages, plus a few layout numbers and one dialog font. The class is a
 * ListResourceBundle, so its table is read through the standard ResourceBundle lookup and not by
 * calling it directly. The "_es" suffix on the class name is what lets ResourceBundle.getBundle
 * pick this class for a Spanish locale from the base name NisResourceBundle. Each entry pairs a
 * String key with a value, and the key is how callers ask for that value.
 */
package com.novell.application.nis.admin;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Each key in this bundle has to match the key the calling code asks for, spelled exactly. If a
 * key is missing here, ResourceBundle lookup falls back to the parent bundle along the locale
 * chain. If no bundle in that chain has the key, ResourceBundle throws MissingResourceException.
 * Because of this, adding or renaming a key elsewhere means the same key must also appear in this
 * table.
 */
public class NisResourceBundle_es extends ListResourceBundle
{
     /**
     * Returns the localized resources of this bundle
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy of it. ListResourceBundle reads this
        // array to build its key-to-value lookup. For that reason the rows must stay two-element
        // pairs, with a non-null String key first and a non-null value second. A row with a
        // different shape breaks loading the bundle. Any change made to the array through this
        // reference would be seen by the lookup.
        return contents;
    }

    /**
     * Rows are grouped by screen or feature, and the grouping is only for the reader; lookup
     * depends only on the key. Labels keep an '&' in front of one character, as in "Ac&eptar", and
     * the text is returned with it unchanged. Edits to a translation should keep the '&' in place.
     * Messages that use "\n" come back with real line breaks, and strings split with "+" are
     * joined into one constant when compiled. The last six rows hold objects rather than text:
     * five Integer layout numbers and one Font. Callers must fetch these with getObject and cast
     * the result, because getString on those keys fails with a ClassCastException. The Font row
     * asks for a family named "Diálogo" in bold at size 12. The Font is built once when the class
     * loads, and the same instance is shared by every caller.
     */
    private static final Object[][] contents = {
        //domain
	    { "DOMAIN_PAGE_TAB", "Dominio"},
	    { "DOMAIN_PAGE_MENU", "Lista de dominios"},
	    { "DOMAIN_PAGE_NAME", "Página de dominio del servidor NIS"},
	    { "DOMAIN_PAGE_DESCRIPTION", "Muestra la lista de dominios a los que da servico el servidor NIS seleccionado"},
	    { "DOMAIN", "Dominio"},

        //password
	    { "PASSWORD_PAGE_TAB", "General"},
	    { "PASSWORD_PAGE_MENU", "Contraseña"},
	    { "PASSWORD_PAGE_NAME", "Página de contraseña del servidor NIS"},
	    { "PASSWORD_PAGE_DESCRIPTION", "Cambia la contraseña del administrador del objeto Servidor NIS"},
	    { "PASSWORD", "Contra&seña del usuario"},

        //snapins
        { "SNAPIN_NAME", "Crear servidor NIS"},
        { "SNAPIN_DESC", "Crea un servidor NIS"},

        //General
        { "USER_PASSWORD", "Contrase&ña"},
        { "INVALID_OBJECT", "El nombre de objeto no es válido."},

        { "ERROR", "Error" },
        //popup menu snapins
        { "POPUP_NAME", "Integrable del menú emergente Contenedor de nombres NDS" },
        { "POPUP_DESCRIPTION", "Muestra un menú emergente cuando se seleccionan los elementos " +
          "del contenedor de nombres NDS y al hacer clic en el botón derecho del ratón." },
        { "CHANGE_PASSWORD", "Cambiar contraseña" },

        { "CHANGE_MASTER_POPUP_NAME", "Integrable del menú emergente Contenedor de nombres NDS" },
        { "CHANGE_MASTER_POPUP_DES", "Muestra un menú emergente cuando se seleccionan los elementos " +
          "del contenedor de nombres NDS y al hacer clic en el botón derecho del ratón." },
        { "CHANGE_MASTER", "&Cambiar principal" },
        { "ENTER_MASTER_SERVER_NAME", "Introducir el servidor principal/dirección IP" },


        { "YP_PUSH_POPUP_NAME", "Integrable del menú emergente Contenedor de nombres NDS" },
        { "YP_PUSH_POPUP_DES", "Muestra un menú emergente cuando se seleccionan los elementos del contenedor de nombres NDS y al hacer clic en el botón derecho del ratón." },
        { "YP_PUSH", "Act&ualizar servidores esclavos(Yppush)" },
        { "YP_IP_ADDRESS", "&Nombre de host o dirección IP del servidor principal" },
        { "YP_DOMAIN", "&Dominio:" },
        { "YP_MAP", "&Asignar nombre" },

        { "ERROR_YP_PUSH", "Error:actualizar servidores esclavos"},
        { "IOEXCEPTION", "Error al contactar con el servidor.\nCompruebe si nfsadmin.nlm se está ejecutando en el servidor\n e intente de nuevo la operación."},
        { "INVALID_PARAMS_YP_PUSH", "Faltan uno o más parámetros.\nCompruebe todos los campos e inténtelo de nuevo "},

        { "BROWSE_BUTTON", "Examinar" },

        { "TABLE_NAME", "Descripción" },
        { "FREQUENCY_HOURS", "Horas" },

        { "NIS_TITLE", "Servicio de información de la red" },


        { "START_NIS_POPUP_NAME", "Iniciar MenuName del servicio NIS" },
        { "START_NIS_POPUP_DES", "Inicia servicios NIS" },
        { "START_NIS", "Inici&ar servicios NIS" },
        { "START_NIS_SUCCESS", "Los servicios NIS se han iniciado satisfactoriamente" },
        { "STOP_NIS_POPUP_NAME", "Detener MenuName del servicio NIS" },
        { "STOP_NIS_POPUP_DES", "Detiene servicios NIS" },
        { "STOP_NIS", "Detener servici&os NIS" },

        { "START_OR_STOP_NIS_MENU_NAME", "Inicia o detiene servicios NIS" },
        { "START_OR_STOP_NIS_MENU_DES", "Inicia o detiene servicios NIS" },

        { "WANT_TO_STOP", "¿Está seguro \nde que desea detener el servidor NIS?" },

        //General
	    { "GENERAL_PAGE_TAB", "General"},
	    { "GENERAL_PAGE_MENU", "Identificación"},
	    { "GENERAL_PAGE_NAME", "Página de identificación del servidor NIS"},
	    { "GENERAL_PAGE_DESCRIPTION", "Muestra información general del objeto Servidor NIS"},
	    { "DEFAULT_DOMAIN", "Dominio p&or defecto"},
	    { "DB_PATH", "Vía de acceso a la &base de datos"},
	    { "INVALID_DEFAULT_DOMAIN", "El dominio por defecto no es válido.\nDebe volver a introducir o seleccionar " +
          "un objeto Dominio válido."},
	    { "INVALID_VOLUME", "El volumen introducido no es válido.\nDebe volver a introducir o seleccionar " +
          "un objeto Volumen válido."},
        { "INVALID_VOLUME_EMPTY", "Se debe completar el campo Volumen."},

	    { "INTERDOMAIN_RESOLUTION", "&Habilitar la resolución interdominio"},
	    { "MAP_REFRESH_DEFAULT", "Asignar &renovaciones por defecto"},
	    { "HOST_NAME", "nombre de host/direcci&ón IP"},
	    { "LOG_FILE_PATH", "&Vía al archivo de registro"},
	    { "MAX_LOG_MSG", "&Núm. máx de mensajes del registro"},
	    { "NIS_LOG_LEVEL", "&Nivel de error del archivo de registro"},

        //Client
	    { "CLIENT_PAGE_TAB", "Cliente"},
	    { "CLIENT_PAGE_MENU", "Acceso de cliente"},
	    { "CLIENT_PAGE_NAME", "Página de cliente del servidor NIS"},
	    { "CLIENT_PAGE_DESCRIPTION", "Muestra información de cliente del objeto Servidor NIS"},
	    { "CLIENT_ACCESS", "&Acceso de cliente"},
	    { "CLIENT_DOMAIN", "&Dominio de cliente"},
	    { "CLIENT_SERVER", "Cliente &servidor"},
        { "INVALID_SERVER", "El servidor no es válido.\nDebe volver a introducir o seleccionar " +
          "un objeto Servidor válido."},

        //Change password
        { "OLD_PWD", "&Contraseña antigua" },
        { "NEW_PWD", "Contraseña &nueva"},
        { "VERIFY_PWD", "Verificar contrase&ña" },

        //Dialog Titles
        { "CREATE_TITLE", "Nuevo servidor NIS" },

	    //Confirmation messages
	    { "CANCEL_AUTHENTICATION", "Si cancela el diálogo Crear secretos de autenticación, " +
          "no se crearán los secretos de autenticación necesarios para que el objeto entre. " +
          "¿Está seguro de que desea continuar?" },
	    { "DATA_NOT_SAVED", "Quizás no se guardaron algunos datos correctamente." },

        //Map
	    { "MAP_PAGE_TAB", "General"},
	    { "MAP_PAGE_MENU", "Identificación"},
	    { "MAP_PAGE_NAME", "Página de identificación de asignaciones NIS"},
	    { "MAP_PAGE_DESCRIPTION", "Muestra información general del objeto Asignación NIS"},
	    { "MAP_NAME", "nombre de asi&gnación"},
	    { "MAP_MASTER", "Asignar &principal"},
	    { "MAP_MODIFY_TIME", "Asignar modificado por &última vez"},
	    { "MAP_REFRESH_TIME", "Asignar &frecuencia de renovación"},
	    { "MAP_SECURE", "¿&La asignación es segura?" },
	    { "DESCRIPTION", "&Descripción" },

        //Object
	    { "OBJECT_PAGE_TAB", "General"},
	    { "OBJECT_PAGE_MENU", "Identificación"},
	    { "OBJECT_PAGE_NAME", "Página de identificación del objeto NIS"},
	    { "OBJECT_PAGE_DESCRIPTION", "Muestra información general del objeto Objeto NIS"},
	    { "OBJECT_MAP_ENTRY", "Asignar &registro"},
	    { "OBJECT_MAP_NAME", "nom&bre de asignación"},
	    { "OBJECT_COMMENT", "Caracteres de co&mentario"},
	    { "OBJECT_SEPARATOR", "Separador de &campos"},

        { "OBJECT_SNAPIN_NAME", "Crear objeto NIS"},
        { "OBJECT_SNAPIN_DESC", "Crea un objeto NIS"},

        //Messages
	    { "NO_ENTRY_NAME", "El nombre de entrada es un atributo obligatorio y debe tener un valor."},

        // Cron Scheduler
        { "HOURS", "h." },

	    //Service
	    { "SERVICE_PAGE_TAB", "General"},
	    { "SERVICE_PAGE_MENU", "Identificación"},
	    { "SERVICE_PAGE_NAME", "Página de identificación del Servicio IP NIS"},
	    { "SERVICE_PAGE_DESCRIPTION", "Muestra información general del objeto Servicio IP NIS"},
        { "SERVICE_PORT", "&Puerto de servicio IP" },
        { "SERVICE_PROTOCOL", "Protocolo de &servicio IP" },

	    { "INVALID_FIELDS", "Deben introducirse tanto el puerto como el protocolo" },

        //Protocol
	    { "PROTOCOL_PAGE_TAB", "General"},
	    { "PROTOCOL_PAGE_MENU", "Identificación"},
	    { "PROTOCOL_PAGE_NAME", "Página de identificación del protocolo IP NIS"},
	    { "PROTOCOL_PAGE_DESCRIPTION", "Muestra información general del objeto Protocolo IP NIS"},
	    { "PROTOCOL_NUM", "&Número de protocolo IP"},

	    //RPC
	    { "RPC_PAGE_TAB", "General"},
	    { "RPC_PAGE_MENU", "Identificación"},
	    { "RPC_PAGE_NAME", "Página de identificación de OncRpc NIS"},
	    { "RPC_PAGE_DESCRIPTION", "Muestra información general del objeto OncRpc NIS"},
	    { "RPC_NUM", "Número &RPC ONC" },

	    //Host
	    { "HOST_PAGE_TAB", "General"},
	    { "HOST_PAGE_MENU", "Identificación"},
	    { "HOST_PAGE_NAME", "Página de identificación de host IP NIS"},
	    { "HOST_PAGE_DESCRIPTION", "Muestra información general del objeto Host IP NIS"},
	    { "HOST_ADDR", "Dirección &IP"},
        { "ADD", "Aña&dir" },
        { "DELETE", "Su&primir" },

        //Delete object
        { "DELETE_TITLE", "Suprimir el objeto"},
        { "DELETE_TITLE_STRING", "¿Confirma que desea eliminar este objeto?"},

        //Buttons
        { "OK", "Ac&eptar"},
        { "CANCEL", "&Cancelar"},
        { "HELP", "&Ayuda" },

	    //Messages
	    { "ADD_FAILED", "Error inesperado.\nPuede que no se hayan añadido algunos elementos."},
	    { "IP_ADDRESS_TITLE", "Dirección de red" },
        { "INVALID_ADDR_TITLE", "Dirección de red no válida" },
        { "INVALID_ADDR", "La dirección de red es incompleta o incorrecta."},
        { "IP_ADDRESS", "Dirección IP" },
        { "MAC_ADDRESS", "Dirección MAC" },

	    //Device
	    { "DEVICE_PAGE_TAB", "General"},
	    { "DEVICE_PAGE_MENU", "Identificación"},
	    { "DEVICE_PAGE_NAME", "Página de identificación del dispositivo IEEE802 NIS"},
	    { "DEVICE_PAGE_DESCRIPTION", "Muestra información general del objeto Dispositivo IEEE802 NIS"},
	    { "MAC_ADDRESS_MSG", "Dirección &MAC" },

	   //IpNetwork
	    { "IPNETWORK_PAGE_TAB", "General"},
	    { "IPNETWORK_PAGE_MENU", "Identificación"},
	    { "IPNETWORK_PAGE_NAME", "Página de identificación de la red IP NIS"},
	    { "IPNETWORK_PAGE_DESCRIPTION", "Muestra información general del objeto Red IP NIS"},
	    { "IPNETWORK_NUM", "Número de red &IP"},
	    { "IPNETWORK_MASK", "&Número de máscara de red IP"},

	    //BootDevice
	    //General
	    { "BOOT_DEVICE_PAGE_TAB", "General"},
	    { "BOOT_DEVICE_PAGE_MENU", "Identificación"},
	    { "BOOT_DEVICE_PAGE_NAME", "Página de identificación del dispositivo de arranque NIS"},
	    { "BOOT_DEVICE_PAGE_DESCRIPTION", "Muestra información general del objeto Dispositivo de arranque NIS"},
	    { "BOOT_FILE", "Archivo de arranque"},
	    { "BOOT_PARAM", "&Parámetro de arranque" },
	    { "VOLUME", "&Volumen"},
	    { "PATH", "&Vía"},

	    //Boot Parameters
        { "BOOT_PARAM_TITLE", "Parámetros de arranque" },
	    { "INVALID_DATA", "Deben completarse los campos Clave y Volumen" },
	    { "KEYNAME", "&Clave" },

	    //Netgroup
	    //General
        { "NETGROUP_PAGE_TAB", "General" },
        //Members
        { "NETGROUP_MEMBER_PAGE_MENU", "Miembros" },
        { "NETGROUP_MEMBER_PAGE_NAME", "Página de miembros de Netgroup NIS" },
        { "NETGROUP_MEMBER_PAGE_DESCRIPTION", "Muestra la lista de miembros del Netgroup NIS" },
        { "NETGROUP_MEMBERS", "Miembros de &Netgroup" },
        //Triples
        { "NETGROUP_TRIPLE_PAGE_MENU", "Triples" },
        { "NETGROUP_TRIPLE_PAGE_NAME", "Página de triples de Netgroup NIS" },
        { "NETGROUP_TRIPLE_PAGE_DESCRIPTION", "Muestra la lista de triples de Netgroup NIS" },
        { "NETGROUP_TRIPLES", "Triples de Netgroup" },
        { "HOST_LABEL", "Hos&t" },
        { "USER_LABEL", "&Usuario" },
        { "DOMAIN_LABEL", "&Dominio" },
        { "NETGROUP_TRIPLE_TITLE", "Triple de Netgroup" },
        //Messages
	    { "INVALID_TRIPLE_DATA", "Deben completarse los campos Host, Usuario y Dominio." },
	    { "INVALID_USER_DATA", "Se ha introducido un objeto Usuario no válido." },
	    { "INVALID_DOMAIN_DATA", "Se ha introducido un objeto Dominio no válido." },

        //loglevel strings
        {"NONE", "Ninguno"},
        {"LOGERROR", "Error"},
        {"WARNING", "Advertencia"},
        {"INFORMATIONAL", "Informativo"},
        {"ALL", "Todos"},

        // Menu
        { "NIS_MENU_NAME", "Servidor &NIS:" },
        { "NIS_MENU_SNAPIN_NAME", "Integrable del menú Servidor NIS" },
        { "NIS_MENU_SNAPIN_DESCRIPTION", "Este integrable es responsable de la administración del Servidor NIS" },

        { "RIGHT_PANEL_WIDTH", new Integer(350) },
        { "RIGHT_PANEL_HEIGHT", new Integer(20) },
        { "DESCRIPTION_HEIGHT", new Integer(50) },
        { "BUTTON_WIDTH", new Integer(84) },
        { "BUTTON_HEIGHT", new Integer(24) },

        { "DIALOG_FONT", new Font("Diálogo", Font.BOLD, 12) }
    };
}
