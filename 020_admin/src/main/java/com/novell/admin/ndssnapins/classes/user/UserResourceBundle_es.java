/*
 * Supplies the Spanish text for the user object's creation wizard and property pages as a
 * ListResourceBundle. The text covers buttons, labels, page titles and error messages, and the
 * bundle also holds a few layout sizes and a dialog font. ResourceBundle.getBundle chooses this
 * class by its _es suffix when a Spanish locale is asked for. It reads the key/value pairs from
 * getContents and answers each lookup by key. A key not found here is passed to any parent bundle
 * that getBundle has linked, and if none has it, MissingResourceException is thrown.
 */
package com.novell.admin.ndssnapins.classes.user;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Has no instance fields. Every instance serves the same static contents array, so lookups give
 * the same results whichever instance getBundle caches and hands out. Callers reach the entries
 * through the inherited ResourceBundle methods such as getString and getObject, not by reading the
 * array.
 */
public class UserResourceBundle_es extends ListResourceBundle
{

    /**
    * Override getContents and provide your resources.
    * Gets the key-value pairs of all presentation strings.
    *
    * @return  An object array of presentation strings.
    */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy, so a caller that writes into one of
        // its rows changes it for every later reader. ListResourceBundle builds its key lookup
        // from these pairs when a key is first looked up. Each pair is a two-element array whose
        // first element must be a String key, and a null key or null value makes that build throw
        // NullPointerException.
        return contents;
    }

    /**
     * Mixes String values with other objects. RIGHT_PANEL_WIDTH, RIGHT_PANEL_HEIGHT and
     * DESCRIPTION_HEIGHT hold Integer objects and DIALOG_FONT holds a Font, so these four must be
     * read with getObject and a cast. For example, (Integer) getObject("RIGHT_PANEL_WIDTH") gives
     * 350, while getString on that key throws ClassCastException. Accented letters are written as
     * Unicode escapes, which the compiler turns into characters before parsing, so the source
     * stays plain ASCII. In ILLEGAL_DIRECTORY_NAME, the newline escape splits the message, and the
     * doubled backslash and escaped quote each show as one character.
     */
    private static final Object[][] contents =
    {
        // General button strings
        {"CANCEL", "Cancelar"},
        {"CLOSE", "Cerrar"},
        {"CREATE", "Creaci\u00f3n"},
        {"DEFINE_ADDITIONAL_P", "Definir propiedades adicionales"},
        {"HELP", "Ayuda"},
        {"OK", "Aceptar"},

        // General error strings
        {"ERROR", "Error"},
        {"DATA_NOT_SAVED", "Quiz\u00e1s no se guardaron algunos datos correctamente."},
        {"DATA_ON_PAGE_MAY_NOT_BE_VALID", "Quiz\u00e1s algunos datos de la p\u00e1gina no son v\u00e1lidos."},
        {"LOGIN_FAILED", "Fall\u00f3 la entrada"},

        // User object/wizard/page strings
        {"CRT_SNAPIN_LABEL", "U&suario..."},
        {"CRT_SNAPIN_TOOLTIP", "Usuario nuevo"},
        {"CRT_SNAPIN_NAME", "Crear usuario"},
        {"CRT_SNAPIN_DESC", "Crea al usuario"},
        {"CRT_SNAPIN_MNEMONIC", "U"},
        {"CRT_SNAPIN_RIGHTS", "No se puede crear el objeto. Debe contar con derechos para crear un objeto."},

        {"CREATE_USER_TITLE", "Usuario nuevo"},

        {"LOGIN_NAME", "Nombre de entrada:"},
        {"LAST_NAME", "Apellido:"},
        {"UNIQUE_ID", "&ID \u00fanico:"},
        {"USE_TEMPLATE", "Us&ar plantilla:"},
        {"TEMPLATE_NOT_FOUND", "La plantilla introducida no existe."},
        {"NOT_A_TEMPLATE", "El objeto introducido no es un objeto Plantilla v\u00e1lido."},
        {"CREATE_HOME_DIR", "C&rear directorio personal:"},
        {"DIRECTORY_NAME", "No&mbre del directorio:"},
        {"ILLEGAL_DIRECTORY_NAME",
         "Un directorio no puede tener ninguno de los siguientes caracteres:\n/ \\ : * ? \" < > |"},
        {"INVALID_CON_FOR_USER",
         "No se pudo crear el objeto. Solamente se puede crear el objeto Usuario en un contenedor Organizaci\u00f3n o Unidad administrativo."},
        {"CRT_USER_FAIL", "Fall\u00f3 la creaci\u00f3n del objeto Usuario."},
        {"CRT_USER_DLG_FAIL", "La aplicaci\u00f3n no puede lanzar el di\u00e1logo Nuevo usuario."},
        {"OBJ_ALREADY_EXISTS", "Ya existe un objeto con ese nombre. Pruebe otro nombre."},
        {"CANCEL_AUTHENTICATION",
         "La cancelaci\u00f3n del di\u00e1logo Crear los secretos de autenticaci\u00f3n no crear\u00e1 dichos secretos necesarios para que el usuario entre al sistema. \u00bfEst\u00e1 seguro que desea continuar?"},

        {"UNABLE_TO_APPLY_TEMPLATE", "No es posible aplicar la Plantilla seleccionada al objeto Usuario nuevo."},
        {"UNABLE_TO_ADD_AS_MEMBERS_OF_TEMPLATE",
         "No es posible a\u00f1adir el objeto creado recientemente al atributo 'Miembros de plantilla' de la plantilla seleccionada."},
        {"UNABLE_TO_CREATE_HOME_DIRECTORY", "No es posible crear el Directorio personal en el sistema de archivos"},

        {"ID_PAGE_TAB", "General"},
        {"ID_PAGE_MENU", "Identificaci\u00f3n"},
        {"ID_PAGE_NAME", "Identificaci\u00f3n"},
        {"ID_PAGE_DESCRIPTION", "P\u00e1gina Identificaci\u00f3n del objeto Usuario"},

        {"GIVEN_NAME", "&Nombre:"},
        {"LAST_NAME", "&Apellido:"},
        {"FULL_NAME", "Nomb&re completo:"},
        {"QUALIFIER", "Cal&ificador:"},
        {"MIDDLE_INITIAL", "&Inicial:"},
        {"OTHER_NAME", "Otros &nombres:"},
        {"TITLE", "T\u00edtu&lo:"},
        {"LOCATION", "&Ubicaci\u00f3n:"},
        {"DEPARTMENT", "Depar&tamento:"},
        {"TELEPHONE", "Tel\u00e9&fono:"},
        {"FAX_NUMBER", "N\u00famero de fa&x:"},
        {"DESCRIPTION", "&Descripci\u00f3n:"},
        {"NO_LAST_NAME", "Apellido es un atributo obligatorio y debe tener un valor."},

        {"ENVIRONMENT_PAGE_TAB", "General"},
        {"ENVIRONMENT_PAGE_MENU", "Entorno"},
        {"ENVIRONMENT_PAGE_NAME", "Entorno"},
        {"ENVIRONMENT_PAGE_DESCRIPTION", "P\u00e1gina Entorno del objeto Usuario"},
        {"LANGUAGE", "&Idioma:"},
        {"NETWORK_ADDRESS", "Di&recci\u00f3n de red:"},
        {"DEFAULT_SERVER", "Servidor por &defecto:"},
        {"HOME_DIRECTORY", "Directorio personal:"},
        {"VOLUME", "V&olumen:"},
        {"PATH", "&V\u00eda:"},
        {"EMAIL_ADDRESS", "C&orreo electr\u00f3nico:"},
        {"INVALID_DEFAULT_SERVER",
         "El servidor por defecto no es v\u00e1lido.\nReintroduzca o seleccione un objeto Servidor v\u00e1lido."},
        {"INVALID_VOLUME",
         "El volumen introducido no es v\u00e1lido.\nReintroduzca o seleccione un objeto Volumen v\u00e1lido."},
        {"INVALID_VOLUME_EMPTY", "Se debe completar el campo Volumen."},

        {"PASSWORD_RESTRICTIONS_PAGE_TAB", "Restricciones"},
        {"PASSWORD_RESTRICTIONS_PAGE_MENU", "Restricciones de contrase\u00f1a"},
        {"PASSWORD_RESTRICTIONS_PAGE_NAME", "Restricciones de contrase\u00f1a"},
        {"PASSWORD_RESTRICTIONS_PAGE_DESCRIPTION", "P\u00e1gina Restricciones de la contrase\u00f1a del objeto Usuario"},
        {"ALLOW_CHANGE", "&Permitir cambio de la contrase\u00f1a"},
        {"REQUIRE_PASSWORD", "&Requerir una contrase\u00f1a"},
        {"MINIMUM_LENGTH", "L&ongitud m\u00ednima de la contrase\u00f1a"},
        {"FORCE_PASSWORD_CHANGES", "Ca&mbios peri\u00f3dicos de contrase\u00f1a"},
        {"DAYS_BETWEEN_PASSWORD_CHANGES", "&D\u00edas entre cambios forzados:"},
        {"DATE_PASSWORD_EXPIRES", "&Fecha y hora de caducidad:"},
        {"REQUIRE_UNIQUE_PASSWORD", "Requerir contrase\u00f1as &exclusivas"},
        {"LIMIT_GRACE_LOGINS", "&Limitar entradas de gracia"},
        {"GRACE_LOGINS_ALLOWED", "Entradas de &gracia permitidas:"},
        {"REMAINING_GRACE_LOGINS", "Entradas de gracia res&tantes:"},
        {"CHANGE_PASSWORD", "&Cambiar contrase\u00f1a..."},
        {"CHANGE_PASSWORD_FAILED", "Error al intentar modificar la contrase\u00f1a."},
        {"INVALID_DATE_OR_TIME", "La hora o la fecha introducidad no es v\u00e1lida."},
        {"PASSWORD_MINIMUM_LENGTH_CHANGED",
         "Ha cambiado la longitud m\u00ednima de la contrase\u00f1a. Se debe guardar antes de poder cambiar la contrase\u00f1a."},

        {"INTRUDER_LOCKOUT_PAGE_TAB", "Restricciones"},
        {"INTRUDER_LOCKOUT_PAGE_MENU", "Bloqueo de intrusos"},
        {"INTRUDER_LOCKOUT_PAGE_NAME", "Bloqueo de intrusos"},
        {"INTRUDER_LOCKOUT_PAGE_DESCRIPTION", "P\u00e1gina Bloqueo de intrusos del objeto Usuario"},
        {"ACCOUNT_LOCKED", "&Cuenta bloqueada:"},
        {"LOGIN_COUNT", "Entradas incorrectas:"},
        {"RESET_TIME", "Hora de restauraci\u00f3n de la cuenta:"},
        {"INTRUDER_ADDRESS", "Direcci\u00f3n \u00faltimo intruso:"},

        {"RIGHTS_PAGE_TAB", "Derechos"},
        {"RIGHTS_PAGE_MENU", "Derechos"},
        {"RIGHTS_PAGE_NAME", "Derechos"},
        {"RIGHTS_PAGE_DESCRIPTION", "P\u00e1gina Derechos del objeto Usuario"},

        {"VOLUMES", "Vol\u00famenes"},
        {"FIND", "Buscar"},
        {"SHOW", "Mostrar"},
        {"HIDE", "Ocultar"},
        {"FILES_AND_DIR", "Archivos y directorios"},
        {"TYPE", "Tipo"},
        {"VOLUME_NAME", "Volumen"},
        {"FILE_OR_DIR_NAME", "Nombre del archivo o directorio"},
        {"RIGHTS", "Derechos"},
        {"SUPERVISOR", "Supervisi\u00f3n"},
        {"CREATE", "Creaci\u00f3n"},
        {"FILE_SCAN", "Exploraci\u00f3n de archivo"},
        {"READ", "Lectura"},
        {"ERASE", "Borrado"},
        {"ACCESS_CONTROL", "Control de acceso"},
        {"WRITE", "Escritura"},
        {"MODIFY", "Modificaci\u00f3n"},

        {"EFFECTIVE_RIGHTS", "Derechos efectivos"},

        {"RIGHT_PANEL_WIDTH", new Integer(350)},
        {"RIGHT_PANEL_HEIGHT", new Integer(20)},
        {"DESCRIPTION_HEIGHT", new Integer(50)},
        {"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)},

        {"OP_SUCCESS", "La funci\u00f3n es satisfactoria."},
        {"REMAIN_LARGER_ALLOWED",
         "Las entradas de gracia restantes no pueden ser m\u00e1s que las entradas de gracia permitidas."},
    };
}
