/*
 * Provides the French strings for the auxiliary-class extension snap-ins as a ListResourceBundle.
 * They cover button captions, dialog titles and list labels for extending one object or several,
 * and the names and descriptions of the single, multi-object and dynamic snap-ins. It also holds
 * the rights and failure messages. Lookup by key happens in the base class, which reads the table
 * from getContents on first use; keys not present here go to the parent bundle that getBundle
 * assigns.
 */
package com.novell.admin.ndssnapins.classes.auxclass;

import java.util.ListResourceBundle;

public class AuxClassResourceBundle_fr extends ListResourceBundle {

  /**
   *  Contructs a new resource bundle containing local strings.  Values are
   *  assigned to  keys in the contents[][] array.  A value should be a 
   *  localized string.
   */
  public AuxClassResourceBundle_fr() {
    // getBundle creates the bundle reflectively, which needs this public no-argument constructor.
    // It then sets the parent bundle itself, so nothing beyond the base-class constructor is
    // required here.
    super();
  }

  /**
   *  Returns the locale strings being used by the extend property.
   *
   */
  public Object[][] getContents() { 
    // Several entries are patterns with {0} and {1} placeholders, and they write each apostrophe
    // twice, the escape java.text.MessageFormat reduces to a single apostrophe. Formatting
    // MULTI_DLG_ADD_FAILED_MSG with arguments X and Y gives Impossible d'ajouter la classe
    // auxiliaire X à l'objet Y. Entries without placeholders use single apostrophes and appear as
    // written when read with getString. The method returns the static array itself, so every
    // instance shares one table.
    return contents; 
  }  

  /**
   *  References to localized strings needed by the auxclass snapin classes.
   */
  private static final Object[][] contents = {
	// Button names
    {"OK", "OK"},
    {"CANCEL", "Annuler"},
    {"HELP", "&Aide"},
	// Titles for the extend property dialog
    {"EXTEND_SNAPIN_TITLE", "Étendre l'objet"},
	// Snapin strings
    {"EXTEND_SNAPIN_LABEL", "Extensions de &cet objet..."},
    {"EXTEND_SNAPIN_NAME", "Étendre l'objet"},
    {"EXTEND_SNAPIN_DESC", "Étendre l'objet"},
    {"EXTEND_SNAPIN_MNEMONIC", "Ét&endre l'objet"},
    {"EXTEND_SNAPIN_TAB", "Extensions"},
    {"MULTI_EXTEND_SNAPIN_TITLE", "Étendre les objets"},
    {"MULTI_EXTEND_SNAPIN_LABEL", "&Extensions de plusieurs objets..."},
    {"MULTI_EXTEND_SNAPIN_NAME", "Étendre les objets"},
    {"MULTI_EXTEND_SNAPIN_DESC", "Étendre les objets"},
    {"MULTI_EXTEND_SNAPIN_MNEMONIC", "Ét&endre les objets"},
	{"MULTI_EXTENSIONS_LIST_LABEL", "Extensions de classe auxiliaire &communes :"},
    {"MULTI_DLG_LABEL", "Extensions de plusieurs objets"},
	// Dynamic snapin 
    {"DYNAMIC_SNAPIN_NAME", "Snapin dynamique de classe auxiliaire"},
    {"DYNAMIC_SNAPIN_DESC", "Permet de créer des pages Classe Auxiliaire dynamiques"},
	// Rights error messages
    {"EXTEND_SNAPIN_RIGHTS", "Échec de l'extension de l'objet. Vous devez posséder des droits Écrire sur cet objet pour effectuer cette opération."},
    {"MULTI_EXTEND_SNAPIN_RIGHTS", "Échec de l'extension des objets. Vous devez posséder des droits Écrire sur ces objets pour effectuer cette opération."},
	// Button names
    {"ADD_EXTENSION", "Ajo&uter l'extension..."},
    {"DELETE_EXTENSION", "Supp&rimer l'extension..."},
    {"MODIFY_EXTENSION", "&Modifier l'extension..."},
    {"VIEW_EXTENSION", "&Afficher l'extension..."},
	// Dialog strings
    {"CURRENT_EXTENSIONS_LIST_LABEL", "Extensions de classe auxiliaire a&ctuelles :"},
    {"NEW_EXTENSIONS_LIST_LABEL", "Extensions de classe auxiliaire &disponibles :"},
    {"SNAPIN_DLG_LABEL", "Extensions de cet objet"},
    {"CURRENT_DLG_LABEL", "Extensions de cet objet"},
    {"CURRENT_DLG_GENERIC_MSG_LABEL", "Édition générique"},
    {"CURRENT_DLG_GENERIC_MSG", "Aucune page de propriétés personnalisée ne correspond à cette classe auxiliaire. Par conséquent, les éditeurs génériques seront utilisés pour affecter des valeurs aux propriétés obligatoires."},
    {"CURRENT_DLG_NO_SNAPIN_MSG_LABEL", "Aucune page de propriétés personnalisée n'existe pour cette classe auxiliaire."},
    {"CURRENT_DLG_NO_SNAPIN_MSG", "Aucune page de propriétés personnalisée n'existe pour cette classe auxiliaire. Utilisez les objets de type Autre page de propriétés pour éditer ses propriétés."},
    {"CURRENT_DLG_REMOVE_AUX_CLASS_MSG_LABEL", "Supprimer la classe auxiliaire"},
    {"CURRENT_DLG_REMOVE_AUX_CLASS_MSG", "Souhaitez-vous réellement supprimer cette extension de classe auxiliaire?"},
    {"NEW_DLG_LABEL", "Ajouter l'extension"},
    {"CLOSE", "Fermer"},

	// Errors and messages
    {"MULTI_DLG_ADD_FAILED_MSG_LABEL", "Échec de l''ajout de l''objet {0}"},
    {"MULTI_DLG_ADD_FAILED_MSG", "Impossible d''ajouter la classe auxiliaire {0} à l''objet {1}"},
    {"MULTI_DLG_DELETE_FAILED_MSG_LABEL", "Échec de la suppression de l'objet"},
    {"MULTI_DLG_DELETE_FAILED_MSG", "Impossible de supprimer la classe auxiliaire {0} de l''objet {1}"},
    {"MULTI_DLG_NO_OBJECTS_MSG_LABEL", "Ajout impossible"},
    {"MULTI_DLG_NO_OBJECTS_MSG", "La classe auxiliaire {0} a déjà été définie pour tous les objets sélectionnés."},
    {"DELETE_AUX_CLASS_VETOED", "Un autre processus a opposé son veto à la suppression de la classe auxiliaire."},
    {"MULTI_EXTEND_NO_RIGHTS_LABEL", "Aucun droit"},
    {"MULTI_EXTEND_NO_RIGHTS_MSG", "Vous ne possédez aucun droit d''extension de l''objet {0}."}
  };
}
