/*
 * Supplies French-locale values for a resource bundle family: user-interface text for an object
 * and attribute editor (captions, button labels, dialog titles, confirmation and error messages),
 * plus layout and look values such as colors, fonts, gaps and dialog sizes. The single table
 * reaches the Java ListResourceBundle machinery through getContents, which builds a key lookup
 * from it the first time any key is requested. Callers reach these entries through
 * ResourceBundle.getBundle with a French locale. Any key not found here is looked up in the parent
 * bundle chain instead, so this table may hold fewer keys than the base bundle without breaking
 * lookups.
 */
package com.novell.admin.snapins.soe;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Marked final, so the entries can only change by editing the table itself.
 * ResourceBundle.getBundle matches the _fr suffix against a locale whose language is French. The
 * class must keep that suffix and this package name, or a lookup by base name will silently fall
 * back to a less specific bundle.
 */
public final class SOEResourceBundle_fr extends ListResourceBundle
{
	/**
	 * Called by ListResourceBundle rather than by the editor code. On the first lookup it copies
	 * every key and value pair into a hash map. Later getObject or getString calls read that
	 * cached map and do not call this method again, so changes to the array after that point are
	 * not seen.
	 */
	public Object[][] getContents()
	{
		// Returns the field itself, not a copy. Each inner array must hold a String key at index 0
		// and a non-null value at index 1. The lookup builder casts the first element to String
		// and throws NullPointerException on a null key or value, which fails the whole bundle
		// load rather than a single entry.
		return contents;
	}

	/**
	 * Mixes value types, so callers must use getObject and cast. getString on an Integer, Color,
	 * Font or Dimension entry (for example SOE_FRAME_SIZE) throws ClassCastException; only the
	 * String entries suit getString. A repeated key would let the later pair replace the earlier
	 * one when the map is built. Most accents use Unicode escapes, which work under any source
	 * encoding. The MOVING_FOCUS_MSG value uses a literal accented letter, so it needs the file
	 * compiled with a matching encoding. OBJECT holds a {0} placeholder in java.text.MessageFormat
	 * syntax.
	 */
	private final Object[][] contents = { { "SOE_VGAP", new Integer(5) },
			{ "READ_ONLY_COLOR", new Color(125, 125, 125) },
			{ "SELECTION_COLOR", new Color(63, 133, 191) },
			{ "NORMAL_TEXT_COLOR", Color.black },
			{ "MIN_EDITOR_WIDTH_STRING", new String("WWWWWW") },
			{ "TREE_FONT", new Font("Dialog", Font.PLAIN, 12) },
			{ "LIST_PICKER_FONT", new Font("Dialog", Font.PLAIN, 12) },
			{ "MIN_EDITOR_WIDTH", new Integer(120) },
			{ "PREF_PAGE_WIDTH", new Integer(500) },
			{ "PREF_PAGE_HEIGHT", new Integer(400) },
			{ "PROPERTY_DLG_SIZE", new Dimension(330, 200) },
			{ "ADD_ATTR_DLG_SIZE", new Dimension(400, 267) },
			{ "SOE_FRAME_SIZE", new Dimension(600, 550) },
			{ "BORDER_GAP", new Integer(5) },
			{ "DLG_TEXTFIELD_BUTTON_GAP", new Integer(10) },
			{ "FIND_TEXTFIELD_CHARLENGTH", new Integer(25) },
			{ "FIND_DLG_SIZE", new Dimension(420, 185) },
			{ "LIST_PICKER_SIZE", new Dimension(300, 300) },

			{ "NOT_FOUND_TITLE", "Introuvable" },

			{
					"SEARCH_FROM_TOP_QRY",
					"Texte introuvable.\n\nVoulez-vous reprendre la recherche \u00E0 partir du haut?" },
			{ "INCLUDE_STREAMS", "&Rechercher dans les flux d'octets" },
			{ "CHOOSE_ATTR_CAPTION",
					"Choisissez un attribut pour y ajouter des valeurs :" },
			{ "CHOOSE_SYNTAX_CAPTION",
					"Choisissez une syntaxe pour la nouvelle valeur :" },
			{ "DN_CAPTION", "DN :" },
			{ "UPDATE_FAILED", "\u00C9chec de la mise \u00E0 jour" },
			{ "TYPE_CAPTION", "Type :" },
			{ "Next", "Suiva&nt" }, { "Prev", "&Pr\u00E9c" },
			{ "BAD_VALUE", "Valeur non valide" },
			{
					"BAD_VALUE_MSG",
					"La valeur entr\u00E9e pour l'\u00E9l\u00E9ment actuel n'est conforme ni \u00E0 la syntaxe ni aux limites.\n\nVoulez-vous annuler l'ajout de cette valeur?" },
			{ "MATCH_CASE", "&Respecter la casse" },
			{ "SOE_PRO", "Object Editor Professional" },
			{ "MATCH_WHOLE", "&Mots entiers seulement" },
			{ "STATUS_CAPTION", "\u00C9tat :" },
			{ "LOWER_BOUND_CAPTION", "Limite inf\u00E9rieure :" },
			{ "OBJECT_CAPTION", "Objet :" },
			{ "FIND_LABEL", "&Texte \u00E0 rechercher :" },
			{ "SYNTAX_CAPTION", "Syntaxe :" },
			{ "DETAILS_LABEL", "D\u00E9tails" },
			{ "VALUE_CAPTION", "Valeur :" },
			{ "CONSTRAINTS_CAPTION", "Contraintes :" },
			{ "UPPER_BOUND_CAPTION", "Limite sup\u00E9rieure :" },
			{ "ADD_RIGHTS", "Ajouter" },
			{ "CONTAINMENT_CAPTION", "Limitation :" },
			{ "UNVALUED_ATTRIBUTES", "&Attributs :" },
			{ "ADD_ATTR_FAILED", "\u00C9chec de l'ajout d'attribut" },
			{
					"TITLE_LABEL",
					"Att&ributs restants non trait\u00E9s par les pages personnalis\u00E9es :" },
			{
					"NO_EDITOR",
					"L'attribut n'a pas \u00E9t\u00E9 ajout\u00E9 car aucun \u00E9diteur pouvant le prendre en charge n'a \u00E9t\u00E9 trouv\u00E9. " },
			{ "AUX_DLG_TITLE", "Ajouter des classes auxiliaires" },
			{
					"DELETE_AUX_DLG_TITLE",
					"Supprimer des classes auxiliaires" },
			{
					"AUX_DLG_CAPTION",
					"S\u00E9lectionnez les classes auxiliaires \u00E0 ajouter :" },
			{
					"DELETE_AUX_DLG_CAPTION",
					"S\u00E9lectionnez les classes auxiliaires \u00E0 supprimer :" },
			{ "CANT_READ_SCHEMA", "Impossible de lire le sch\u00E9ma." },
			{ "ADD_ATTR_TITLE", "Ajouter un attribut" },
			{ "ADD_VALUE", "Ajouter valeur..." },
			{ "CLASS_CAPTION", "Classe :" }, { "CANCEL", "Annuler" },
			{ "CHANGE_SELECTION", "Changement de la s\u00E9lection" },
			{ "CHOOSE_SYNTAX", "Choisir une syntaxe" },
			{ "DELETE_ATTR", "Supprimer un attribut" },
			{ "ADD_STR", "Aj&outer" },
			{ "ADD", "&Ajouter..." }, { "DELETE", "&Supprimer" },
			{ "MODIFY", "&Modifier" }, { "VIEW", "&Afficher..." },
			{ "ADD_AUX", "Ajouter a&ux..." },
			{ "DELETE_AUX", "Supprimer au&x..." },
			{ "FIND", "&Rechercher.." },
			{ "RESET", "&R\u00E9initialiser" },
			{ "RESET_ALL", "Tout r\u00E9initialis&er" },
			{ "FIND_TITLE", "Rechercher" }, { "DELETE_RIGHTS", "Supprimer" },
			{ "WRITE_RIGHTS", "\u00c9crire     " },
			{ "PROPERTIES", "Propri\u00E9t\u00E9s..." },
			{ "APPLY", "Appliquer" },
			{ "ADD_ATTR_DLG_TITLE",
					"S\u00E9lectionnez un attribut \u00E0 ajouter :" },
			{ "ATTR_LABEL", "Attribut" },
			{ "SINGLE_VALUED", "Seul" },
			{ "MULTI_VALUED", "Multi" },
			{ "OBJECT", "\u00C9dition de \"{0}\"" },
			{ "OBJECT_TAB", "Objet" },
			{ "DETAILS_TAB", "Propri\u00E9t\u00E9s" },
			{ "CONTRAINTS_TAB", "Contraintes d'\u00E9l\u00E9ment" },
			{ "DELETE_VALUE", "Supprimer la valeur" },
			{ "CONFIG_NAME", "\u00C9diteur d'objets simples" },
			{ "SNAPIN_DESCRIPTION", "\u00C9diteur d'objets simples" },
			{ "DELETE_VL", "Supprimer la liste de valeurs" },
			{
					"DETAILS",
					"D\u00E9tails..." },
			{ "MODIFIED",
					"Modifi\u00E9" },
			{
					"UN_MODIFIED",
					"Non modifi\u00E9" },
			{ "EDIT_TAB", "Autre" },
			{ "EDIT_MENU", "\u00C9diter" },
			{ "ERROR", "Erreur" },
			{
					"UPDATE_FAILED_MSG",
					"La valeur entr\u00E9e n'est pas valide. La mise \u00E0 jour a \u00E9chou\u00E9." },
			{
					"INVALID_VALUE_MSG",
					"La valeur entr\u00E9e existe d\u00E9j\u00E0 ou n'est pas valide.\n\nVoulez-vous annuler l'\u00E9dition?" },
			{ "INVALID_VALUE", "Valeur non valide" },
			{ "DUPLICATE_VALUE", "Valeur en double" },
			{
					"DUPLICATE_VALUE_MSG",
					"La valeur entr\u00E9e existe d\u00E9j\u00E0.\n\nVoulez-vous annuler l'\u00E9dition?" },
			{ "LIST", "Liste" },
			{ "ADDABLE_REMOVABLE", "Variable, amovible" },
			{ "ADDABLE", "Variable, non amovible" },
			{ "FIX_REMOVABLE", "Fixe, amovible" },
			{ "FIXED", "Fixe, non amovible" },
			{ "VALUE", "Valeur" },
			{ "NON_REMOVABLE", "Non-amovible" },
			{ "REMOVABLE", "Amovible" }, { "HELP", "&Aide" },
			{ "OK", "OK" }, { "CLOSE", "Fermer" },
			{ "COLLECTION", "Collection :" },
			{ "UPDATE", "Mettre \u00E0 jour" },
			{ "ROOT_TITLE", "Attributs :" },
			{ "PROPERTIES_TITLE", "Propri\u00E9t\u00E9s" },
			{ "NAMING_CAPTION", "Assignation de nom" },
			{ "RIGHTS_TITLE", "Droits" }, { "RIGHTS_CAPTION", "Droits :" },
			{ "ABER_CAPTION", "Aberrant" },
			{ "UPDATING", "Mise \u00E0 jour de la page Autre" },
			{
					"UPDATING_MSG",
					"Les donn\u00E9es de la page Autre sont r\u00E9initialis\u00E9es car un attribut trait\u00E9 par cette page a \u00E9t\u00E9 modifi\u00E9 ailleurs." },
			{ "MAND_CAPTION", "Obligatoire" },
			{ "MOVING_FOCUS_MSG", "Déplacement de focus" },
			{ "READ_ONLY_MSG", "Lecture seule" },
			{ "MANDATORY_MSG", "Obligatoire" },
			{ "READONLY_CAPTION", "Lecture seule" },
			{ "MULTIVALUED_CAPTION", "A valeurs multiples" },
			{ "ADDABLE_CAPTION", "Ajout possible" },
			{ "REMOVEABLE_CAPTION", "Amovible" },
			{ "SHOW_READONLY", "Affic&her en lecture seule" },
			{ "SHOW_DETAILS", "Affic&her les d\u00E9tails" },
			{ "SHOW_MANDATORY",
					"Afficher les attributs obligatoires" },
			{ "CONSTRAINTS_DELIMETER", ", " },
			{ "ALREADY_EDITING", "\u00C9dition d\u00E9j\u00E0 en cours" },
			{
					"ALREADY_EDITING_SOE",
					"Vous \u00E9ditez d\u00E9j\u00E0 cet objet avec \"Object Editor Professional\"." },
			{
					"ALREADY_EDITING_BOOK",
					"Vous \u00E9ditez d\u00E9j\u00E0 cet objet avec le livre de propri\u00E9t\u00E9s." },
			{ "SAVE_CHANGES_MSG",
					"Enregistrer les modifications d'\u00E9dition actuelles" },
			{
					"SNAPIN_DESC",
					"\u00C9diteur pour tous les attributs et valeurs dans n'importe quel espace AdminNamespace." },
			{ "SNAPIN_NAME", "Snap-in SOE" },
			{
					"QUERY_DELETE_ATTR",
					"Voulez-vous vraiment supprimer cet attribut?" },
			{
					"QUERY_DELETE_VALUE",
					"Voulez-vous vraiment supprimer cette valeur?" },
			{
					"QUERY_DELETE_VL",
					"Voulez-vous vraiment supprimer cette liste de valeurs?" },
			{ "WANT_TO_SAVE",
					"Voulez-vous conserver les modifications apport\u00E9es \u00E0 l'\u00E9l\u00E9ment actuel?" },
			{ "MESSAGE_BOX_EXCEPTION", "Exception" },
			{ "COMPONENT_CREATION_EXCEPTION",
					"Donn\u00E9es non valides dans l'\u00E9diteur" },
			{ "ATTR_ADD_ERR", "Impossible d'ajouter l'attribut." },
			{
					"CANT_SAVE",
					"La valeur actuelle n'est pas valide.\n\nEntrez une valeur valide ou annulez l'op\u00E9ration et quittez l'\u00E9diteur." },
			{ "ATTR_CREATE_ERR", "Impossible de cr\u00E9er l'attribut." },
			{ "ATTR_DELETE_ERR", "Impossible de supprimer l'attribut." },
			{ "ATTR_MODIFY_ERR", "Impossible de modifier l'attribut." },
			{ "ATTR_READ_ERR",
					"Impossible de lire les attributs de cet objet." },
			{ "EDITOR_CREATION_ERR",
					"Impossible de cr\u00E9er un \u00E9diteur pour cet \u00E9l\u00E9ment." },
			{ "OBJECT_EDIT_ERR",
					"Impossible d'\u00E9diter l'objet." },
			{
					"OBJECT_UPDATE_ERR",
					"Impossible de mettre \u00E0 jour l'objet sur le r\u00E9seau \u00E0 cause du veto par un autre processus." },
			{ "PAGE_CREATION_ERR",
					"Impossible de cr\u00E9er la page" } };
}
