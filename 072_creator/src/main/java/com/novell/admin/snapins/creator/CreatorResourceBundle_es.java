/*
 * Supplies the Spanish-locale resources for the creator snap-in as key/value pairs that the
 * ListResourceBundle machinery loads when a Spanish bundle is requested. The first block holds
 * translated captions, menu names, error messages and labels. The second block holds layout
 * values: dialog dimensions, pixel limits and fonts, stored as Dimension, Integer and Font objects
 * rather than strings. Callers reading those non-string entries must use getObject and cast to the
 * matching type, while the text entries can be read with getString.
 */
package com.novell.admin.snapins.creator;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class through the _es suffix on the base bundle name. A key
 * missing here is looked up in the parent bundle chain, if there is one. A key found nowhere
 * raises MissingResourceException.
 */
public class CreatorResourceBundle_es extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this on the first lookup and copies every pair into its own table.
     * A null key or value throws NullPointerException at that point. If a key appears twice, the
     * later value wins.
     */
    public Object[][] getContents()
    {
        // Returns the static array itself, so every instance of this bundle reads the same
        // Dimension and Font objects.
        return contents;
    }

    /**
     * Each row is a two-element pair: a String key first, then its value. Keys must match exactly
     * what callers request, so only the values in the first block are translated. Values
     * containing {0} or {1} are patterns whose placeholders the caller fills; for example,
     * CREATE_DLG_CAPTION_FORMAT yields "Nuevo {0}" before substitution. WIDEST_CHAR is a
     * one-character string, not a size.
     */
    private static final Object[][] contents =
    {
        // LOCALIZE THIS
        {"AUX", "Clase aux..."},
        {"ADDITIONAL_PROPERITES", "De&finir propiedades adicionales"},
        {"ANOTHER_OBJECT_FORMAT", "&Crear otro {0}"},

        {"RUN_AFTER_PROCESS", "Ejecutar proceso de después de creación"},
        {"LOADING", "Cargando clases..."},
        {"CLASS", "&Clase:"},
        {"OK", "Aceptar"},
        {"CANCEL", "Cancelar"},
        {"HELP", "Ay&uda"},
        {"CANT_CREATE", "No es posible crear"},
        {"CANT_CREATE_MSG","No es posible crear objetos en esta ubicación."},
        {"NEW_OBJECT_CAPTION","Objeto nuevo"},
        {"CREATE_DLG_CAPTION_FORMAT","Nuevo {0}"},
        {"NEW_OBJECT","Obje&to..."},
        {"INVALID_NAME","Nombre no válido"},
        {"INVALID_NAME_MSG","\"\\\" no es un nombre válido."},
        {"NO_EDITOR","Imposible continuar con la creación del objeto; el editor para el atributo obligatorio \"{0}\" no se pudo cargar."},
        {"MENU_SNAPIN_NAME","Integrable de menú Creación de objetos"},
        {"MENU_SNAPIN_DESC","Menú para crear objetos"},

        {"POPUP_SNAPIN_NAME","Integrable del menú emergente Creación de objetos"},
        {"POPUP_SNAPIN_DESC","Menú emergente para crear objetos."},

        {"DYNAMIC_SNAPIN_NAME","Integrable dinámico Creación de objetos"},
        {"NO_SNAPINS","No existen módulos integrables de creador"},
        {"NO_SNAPINS_MSG","No existe ningún integrable para crear este tipo de objeto. Si continúa y usa el creador de objetos genérico, el objeto obtenido puede no ser útil. ¿Continuar la creación del objeto?"},

        {"SNAPIN_ERROR","Error del integrable de creación"},
        {"POST_CREATION_ERROR_MSG","El objeto se creó correctamente, pero quizá no se ha configurado porque el integrable \"{0}\" falló en el proceso de creación posterior."},

        {"INIT_ERROR_MSG","El integrable \"{0}\" no se podrá utilizar porque falló la inicialización."},
        {"DYNAMIC_SNAPIN_DESC","Crea un objeto en el AdminNameSpace."},

        {"OBJECT_TB_SNAPIN_NAME","Integrable de barra de herramientas Creación de objetos"},
        {"OBJECT_CREATE_SNAPIN_DESC","Crear un objeto en un AdminNamespace"},
        {"SNAPIN_DESC","Este integrable le permitirá crear el tipo de objeto que desee, dado que tiene derechos."},

        {"CREATE_OBJECT","Crear objeto en:"},
        {"CREATION_FAILURE","Fallo de creación"},
        {"CREATION_FAILURE_VETO","Fallo de creación porque no se permitía crear otro integrable."},

        {"CREATION_FAILURE_UNKNOWN","Fallo de creación por razones desconocidas."},
        {"SELECT_SNAPIN","Seleccione uno de los métodos siguientes:"},
        {"DEFAULT","Recuadro de diálogo de creación estándar de Novell"},
        {"SELECT_SNAPIN_TITLE","Seleccione el método de creación"},
        {"OBJECT_TYPE","Tipo:"},
        {"DESC","Descripción"},
        {"NEW_OBJECT_TIP","Objeto nuevo"},
        {"OBJECT_TITLE","Objeto nuevo"},
        {"NAMING_ATTR_LABEL","&Nombrado por:"},
        {"NAME_CAPTION","&Nombre:"},
        {"NEW", "&Nuevo"},
        {"ATTRIBUTE_CREATION_FAILURE","No es posible crear el atributo {0} con el valor \"{1}\".\n\nCompruebe el valor y vuelva a intentarlo."},
        {"NO_CREATE_RIGHTS","No es posible crear un objeto. Debe tener derechos de adición para crear en esta ubicación."},
        {"WIDEST_CHAR", "M"},
        {"AUX_ADD_FAILED_MSG_LABEL", "Error al añadir el objeto"},
        {"AUX_ADD_FAILED_MSG", "Ya existe la clase auxiliar {0} para el objeto {1}"},
        // END LOCALIZE

        {"OBJECT_CHOICE_DLG_SIZE", new Dimension(400, 267)},
        {"OBJECT_CHOICE_DLG_BIG_SIZE", new Dimension(400, 297)},
        {"OBJECT_CHOICE_DLG_SMALL_SIZE", new Dimension(400, 167)},
        {"CREATION_DLG_SIZE", new Dimension(200, 267)},
        {"DLG_BUF_HEIGHT", new Integer(50)},
        {"DLG_MIN_WIDTH", new Integer(350)},
        {"DLG_MIN_HEIGHT", new Integer(150)},
        {"DLG_MAX_CONTENT_WIDTH", new Integer(650)},
        {"DLG_MAX_CONTENT_HEIGHT", new Integer(500)},
        {"SELECT_DLG_SIZE", new Dimension( 400, 200)},
        {"OBJECT_CHOICE_LINE_SIZE", new Integer(40)},
        {"LIST_PICKER_FONT", new Font("Dialog", Font.PLAIN, 12 )},
        {"LOADING_FONT", new Font("Sans Serif", Font.BOLD, 18 )}
    };

}
