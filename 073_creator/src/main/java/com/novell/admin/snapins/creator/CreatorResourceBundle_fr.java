/*
 * Supplies the French texts, dialog sizes and fonts for the object-creation snap-in as a
 * ListResourceBundle, which Java picks for French locales when the bundle family is loaded by its
 * base name. The base name is the class name without the _fr suffix. Callers look up each value by
 * its string key. String entries become labels and messages. Entries with {0} or {1} are
 * MessageFormat patterns. Dimension, Integer and Font entries are read with getObject and cast by
 * the caller.
 */
package com.novell.admin.snapins.creator;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Specifies resources to use for the snapin.  Contains
 * French-specific resources
 */
public class CreatorResourceBundle_fr extends ListResourceBundle
{
    /**
     * Returns the contents of the resource bundle
     */
    public Object[][] getContents()
    {
        // Returns the one shared static table rather than a copy; ListResourceBundle reads it once
        // on first lookup to build its key map, so later edits to the array are not seen by
        // lookups.
        return contents;
    }

    /**
     * Each row is a key and its value, and the keys are unique. Patterns that contain a {n}
     * placeholder write each apostrophe as '' because MessageFormat treats a lone quote as the
     * start of quoted text; for example, AUX_ADD_FAILED_MSG with arguments X and Y gives "La
     * classe auxiliaire X existe déjà pour l'objet Y." Strings without placeholders keep single
     * apostrophes. The escapes in INVALID_NAME_MSG produce a quote, a backslash and a quote in
     * front of the text. The non-string values must be read with getObject, because getString on
     * them throws ClassCastException.
     */
    private static final Object[][] contents =
    {
        { "AUX", "Classe aux..." },
        { "ADDITIONAL_PROPERITES", "&Définir propriétés supplémentaires" },
        { "ANOTHER_OBJECT_FORMAT", "&Créer un/une autre {0}" },
        { "RUN_AFTER_PROCESS", "Exécuter le processus post-création" },
        { "LOADING", "Chargement des classes..." },
        { "CLASS", "&Classe :" },
        { "OK", "OK" },
        { "CANCEL", "Annuler" },
        { "HELP", "&Aide" },
        { "CANT_CREATE", "Création impossible" },
        { "CANT_CREATE_MSG", "Aucun objet ne peut être créé à cet emplacement." },
        { "NEW_OBJECT_CAPTION", "Nouvel objet" },
        { "CREATE_DLG_CAPTION_FORMAT", "Nouveau {0}" },
        { "NEW_OBJECT", "O&bjet..." },
        { "INVALID_NAME", "Nom incorrect" },
        { "INVALID_NAME_MSG", "\"\\\" n'est pas un nom valide." },
        { "NO_EDITOR", "Impossible de poursuivre la création de l''objet parce que l''éditeur de l''attribut obligatoire \"{0}\" n''a pas pu être chargé." },
        { "MENU_SNAPIN_NAME", "Snap-in du menu Création d'objets" },
        { "MENU_SNAPIN_DESC", "Menu de création d'objets" },
        { "POPUP_SNAPIN_NAME", "Snap-in du menu popup Création d'objets" },
        { "POPUP_SNAPIN_DESC", "Menu popup de création d'objets." },
        { "DYNAMIC_SNAPIN_NAME", "Snap-in dynamique Créateur d'objets" },
        { "NO_SNAPINS", "Aucun snap-in de création" },
        { "NO_SNAPINS_MSG", "Aucun snapin n'est disponible pour créer ce type d'objet. Si vous exécutez l'outil de création d'objet générique, vous risquez de ne pas pouvoir utiliser l'objet. Poursuivre la création?" },
        { "SNAPIN_ERROR", "Erreur de snap-in de création" },
        { "POST_CREATION_ERROR_MSG", "L''objet a été créé. Cependant, il pourrait être incorrectement configuré car le processus post-création du snap-in \"{0}\" a échoué." },
        { "INIT_ERROR_MSG", "Le snap-in \"{0}\" ne sera pas utilisé car son initialisation a échoué." },
        { "DYNAMIC_SNAPIN_DESC", "Crée n'importe quel objet dans AdminNamespace. " },
        { "OBJECT_TB_SNAPIN_NAME", "Snap-in Barre d'outils de création d'objets " },
        { "OBJECT_CREATE_SNAPIN_DESC", "Créer un objet dans tout AdminNamespace" },
        { "SNAPIN_DESC", "Ce snap-in vous permet de créer tout type d'objet à condition que vous disposiez des droits requis." },
        { "CREATE_OBJECT", "Créer l'objet dans :" },
        { "CREATION_FAILURE", "Échec de la création" },
        { "CREATION_FAILURE_VETO", "La création a échoué parce qu'un autre snap-in l'a interdite." },
        { "CREATION_FAILURE_UNKNOWN", "La création a échoué pour des raisons inconnues." },
        { "SELECT_SNAPIN", "Sélectionnez une des méthodes suivantes :" },
        { "DEFAULT", "Dialogue standard de création Novell" },
        { "SELECT_SNAPIN_TITLE", "Sélectionner une méthode de création" },
        { "OBJECT_TYPE", "Type :" },
        { "DESC", "Description" },
        { "NEW_OBJECT_TIP", "Nouvel objet" },
        { "OBJECT_TITLE", "Nouvel objet" },
        { "NAMING_ATTR_LABEL", "N&ommé par :" },
        { "NAME_CAPTION", "&Nom :" },
        { "NEW", "&Nouveau" },
        { "ATTRIBUTE_CREATION_FAILURE", "L''attribut {0} n''a pas pu être créé avec la valeur  \"{1}\".\n\nVeuillez vérifier la valeur et réessayer."},
        { "NO_CREATE_RIGHTS", "Impossible de créer un objet. Vous devez détenir des droits de création à cet emplacement." },
        { "WIDEST_CHAR", "W" },
        { "AUX_ADD_FAILED_MSG_LABEL", "Échec de l'ajout de l'objet" },
        { "AUX_ADD_FAILED_MSG", "La classe auxiliaire {0} existe déjà pour l''objet {1}." },
        { "OBJECT_CHOICE_DLG_SIZE", new Dimension( 400, 267 )},
        { "OBJECT_CHOICE_DLG_BIG_SIZE", new Dimension( 400,297 )},
        { "OBJECT_CHOICE_DLG_SMALL_SIZE", new Dimension( 400,167 )},        
        { "CREATION_DLG_SIZE", new Dimension( 200, 267 )},
        { "DLG_BUF_HEIGHT", new Integer( 50 )},
        { "DLG_MIN_WIDTH", new Integer( 350 )},
        { "DLG_MIN_HEIGHT", new Integer( 150 )},
        { "DLG_MAX_CONTENT_WIDTH", new Integer( 650 )},
        { "DLG_MAX_CONTENT_HEIGHT", new Integer( 500 )},        
        { "SELECT_DLG_SIZE", new Dimension( 400, 200 )},
        { "OBJECT_CHOICE_LINE_SIZE", new Integer( 40 )},
        { "LIST_PICKER_FONT", new Font( "Dialog", Font.PLAIN, 12 ) },
        { "LOADING_FONT", new Font( "Sans Serif", Font.BOLD, 18 ) }
    };
}
