/*
 * Supplies the French text for ConsoleOne's toolbar buttons, menus, views, result-modifier and
 * sort dialog as key/value pairs. ResourceBundle.getBundle picks this class for a French locale
 * through the _fr suffix on the base name. ListResourceBundle then turns the table returned by
 * getContents into a lookup map on first use. Any key not found here is sought in the parent
 * bundle that getBundle links for the same base name, and a MissingResourceException follows only
 * if no bundle in that chain has it.
 */
package com.novell.application.console.consolesnapins.resources;

import java.util.ListResourceBundle;

/**
 * Being final, it cannot be subclassed. getString returns each value exactly as stored, ampersands
 * and leading spaces included, so SortTabKey yields the two spaces before Trier and
 * MainMenuNameKey yields Menu console.
 */
public final class ConsoleResourceBundle_fr extends ListResourceBundle
{
	/**
	 *  The array of key pairs.  Items on left are invariant, generally in English;
	 *  items on right are the translated values.
	 */
	static private final Object[][] contents = {
		{"GlobalPropertiesNameKey", "Propriétés par défaut"},
		{"GlobalPropertiesDescriptionKey", "Enregistre les préférences dans un fichier de propriétés"},
		{"ExitButtonNameKey", "Quitter"},
		{"ExitButtonDescriptionKey", "Quitter ConsoleOne"},
		{"ExitButtonTooltipKey", "Quitter ConsoleOne"},
		{"SetAsRootButtonNameKey", "Définir comme racine"},
		{"SetAsRootButtonDescriptionKey", "Définir la sélection actuelle comme racine de l'arborescence"},
		{"SetAsRootButtonTooltipKey", "Définir comme racine"},
		{"ShowMyWorldButtonNameKey", "Afficher Mon monde"},
		{"ShowMyWorldButtonDescriptionKey", "Définir Mon monde comme racine de l'arborescence"},
		{"ShowMyWorldButtonTooltipKey", "Afficher Mon monde"},
		{"TableOfContentsButtonNameKey", "Contenu de l'aide"},
		{"TableOfContentsButtonDescriptionKey", "Afficher la table des matières de l'aide"},
		{"TableOfContentsButtonTooltipKey", "Contenu de l'aide"},
		{"RefreshButtonNameKey", "Rafraîchir"},
		{"RefreshButtonDescriptionKey", "Rafraîchir ConsoleOne"},
		{"RefreshButtonTooltipKey", "Rafraîchir"},
		{"StopButtonNameKey", "Arrêter"},
		{"StopButtonDescriptionKey", "Arrêter l'activité en cours"},
		{"StopButtonTooltipKey", "Arrêter"},
		{"FindButtonNameKey", "Rechercher"},
		{"FindButtonDescriptionKey", "Rechercher les objets Espace de nom"},
		{"FindButtonTooltipKey", "Rechercher"},
		{"DefaultViewNameKey", "Affichage &console"},
		{"DefaultViewDescriptionKey", "Icônes et noms par défaut pour les espaces de noms."},
		{"OptionsMenuItemKey", "&Options..."},
		{"ConfiguratorMenuName", "Menu configurateur"},
		{"ConfiguratorMenuDescription", "Snap-in du menu configurateur"},
		{"MainMenuNameKey", "Menu console"},
		{"MainMenuDescriptionKey", "Snap-in du menu console"},
		{"FileMenuKey", "&Fichier"},
		{"NewMenuKey", "&Nouveau"},
		{"ActionsMenuKey", "Opération&s"},
		{"PropertiesMenuItemKey", "&Propriétés..."},
		{"PreferencesMenuItemKey", "&Préférences"},
		{"ExitMenuItemKey", "&Quitter"},
		{"EditMenuKey", "Édit&er"},
		{"ViewMenuKey", "Affic&her"},
		{"SetAsRootMenuItemKey", "Définir co&mme racine"},
		{"GoUpOneLevelMenuItemKey", "&Niveau supérieur"},
		{"ShowMyWorldMenuItemKey", "Affic&her Mon monde"},
		{"FilterMenuItemKey", "F&iltre..."},
		{"EditFindMenuItemKey", "&Rechercher.."},
		{"RefreshMenuItemKey", "&Rafraîchir"},
		{"ShowDescriptionBarMenuItemKey", "Afficher le titre de la &vue"},
		{"ToolsMenuKey", "Ou&tils"},
		{"HelpMenuKey", "&Aide"},
		{"ContentsMenuItemKey", "&Contenu"},
		{"TroubleshootingMenuItemKey", "&Dépannage"},
		{"IndexMenuItemKey", "&Index"},
		{"SynchronizeMenuItemKey", "&Synchroniser l'aide..."},
		{"AboutShellMenuItemKey", "À propo&s de ConsoleOne..."},
		{"AboutSnapinsMenuItemKey", "À pr&opos des snap-ins..."},
		{"NovellOnTheWebMenuKey", "&Novell sur le Web"},
		{"ProductDocumentationMenuItemKey", "&Documentation sur le produit"},
		{"SupportMenuItemKey", "&Support"},
		{"NovellHomeMenuItemKey", "&Page d'accueil Novell"},
		{"DefaultResultModifierNameKey", "ResultModifier par défaut"},
		{"DefaultResultModifierDescriptionKey", "Snap-in ResultModifier par défaut"},
		{"NameTypeTabKey", "Nom et type"},
		{"NameStaticKey", "Nom :"},
		{"TypeStaticKey", "Type :"},
		{"SortTabKey", "  Trier"},
		{"SortByKey", "Trier par"},
		{"UnsortedKey", "Aucun(e)"},
		{"SortByNameKey", "Nom"},
		{"SortByTypeKey", "Type"},
		{"SortByTypeNameKey", "Type et nom"},
		{"SortInKey", "Trier par"},
		{"SortInAscendKey", "ordre croissant"},
		{"SortInDecendKey", "ordre décroissant"},
		{"DefaultResultModifierAllTypesKey", "[Tous les types (*)]"},
		{"TypeDownLabelKey", "Aller à :"},
		{"Last", "Dernier"}
    };
    
	/**
	 * ListResourceBundle calls this on the first lookup and copies every pair into a map. A null
	 * key or value there throws NullPointerException, and a repeated key keeps the later value
	 * because each pair is put into the map in array order.
	 */
	public Object[][] getContents()
	{
		// The same static array is returned on each call rather than a new one, so the table is
		// built once when the class loads.
		return contents;
	}
}
