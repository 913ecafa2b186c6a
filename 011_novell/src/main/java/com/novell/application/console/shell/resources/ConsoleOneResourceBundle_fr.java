/*
 * Holds the French wording of the ConsoleOne shell as key/text pairs that ListResourceBundle
 * serves by key, covering message boxes, the object selector, printing, snap-in types, menus,
 * search and buttons. Several texts are fragments joined with runtime values: PageHostDetailsKey
 * ends in a space so a name can follow, and OEEditedMessageKey starts mid-sentence with "est", so
 * the object's name goes before it. The three ResWarning parts surround the screen width and
 * height, giving for 640 by 480 "...Votre écran n'est que 640 x 480. ...". Embedded \n characters
 * split the warning and search-result messages into lines.
 */
package com.novell.application.console.shell.resources;

import java.util.ListResourceBundle;

/**
 * This is the French resource bundle for the ConsoleOne shell.
 */
public final class ConsoleOneResourceBundle_fr extends ListResourceBundle {


    /**
     * Name-value pairs of localized contents.
     */
    private static final Object [][] contents =
    {
	    {"GetChildrenFailedMessageBoxTitleKey", "Exception"},
	    {"GetChildrenFailedMessageBoxMessageKey", "Impossible de charger les enfants"},
	    {"SnapinExceptionMessageBoxTitleKey", "Erreur de snap-in"},   
		{"ConsoleTitleKey","Example Software ConsoleOne"},
		{"TopObjectEntryNameKey","Mon monde"},

		{"PageHostDetailsKey","Propriétés de "},
		{"PageHostMultiDetailsKey","Propriétés"},

		{"MaxPropertyBooksTitleKey","Trop de livres de propriétés" },
		{"MaxPropertyBooksMessageKey", "Le nombre maximum de livres de propriétés ouverts a été atteint !"},

		{"OEEditedTitleKey", "Impossible d'éditer l'objet"},
		{"OEEditedMessageKey","est déjà en cours d'édition dans un livre de propriétés."},
		{"UnknownKey","inconnu"},

		{"OESTitleKey", "Sélectionner un objet"},
		{"OESMultiSelectTitleKey", "Sélection d'objets"},
		{"OESLookinKey", "Rechercher dan&s :"},
		{"OESObjectNameKey", "&Nom de l'objet :"},
		{"OESObjectTypeKey", "T&ype d'objet :"},
		{"OESOKKey", "OK"},
		{"OESCancelKey", "Annuler"},
		{"OESHelpKey","&Aide"},
		{"OESSelectKey","&Sélectionner"},
		{"OESSelectedObjectsKey", "Objets sélectionnés :"},
		{"OESUnselectKey", "&Désélectionner"},
		{"OESAvailableTypesKey", "Tous les types disponibles"},
		{"OESSelectableTypesKey", "Tous les types sélectionnables"},
		{"OESFindLabel", "Rechercher les objets correspondant à ces critères :"},

		{"PrintTitleKey", "Imprimer"},
		{"PrintJobTitleKey", "Imprimer"},
		{"PrintTreeKey","Imprimer l'arborescence"},
		{"PrintViewKey","Imprimer la vue"},
		{"PrintOKKey", "OK"},
		{"PrintCancelKey","Annuler"},
		{"PrintHelpKey","Aide"},
		{"PrintSetupKey","Configuration..."},

		{"ShellNamespaceNameKey","Espace de nom du shell"},
		{"ShellNamespaceDescriptionKey","Espace de nom du shell"},
		{"GlobalNamespaceDisplayableNameKey","Shell"},
		{"PreferenceDisplayableNameKey","Préférence"},

		{"NoSnapinsMessageKey","Aucun snap-in"},
		{"LocatingSnapinsMessageKey","Recherche des snapins installés..."},
		{"LoadingSnapinsMessageKey","Chargement des snapins installés..."},
		{"RestoringSnapinsMessageKey","Restauration des snapins installés..."},
		{"InitializingMessageKey","Initialisation du shell de la console..."},
		{"LoadingHelpMessageKey","Chargement de l'aide..."},
		{"ExpandingNetworkKey","Développement du réseau..."},

	{"ResWarningTitleKey", "Avertissement concernant la résolution ConsoleOne" },
	{"ResWarningPartOneKey", "ConsoleOne requiert une résolution d'au moins 800 x 600 pour \nque les données apparaissent correctement. Votre écran n'est que " },
	{"ResWarningPartTwoKey", " x " },
	{ "ResWarningPartThreeKey",". \n\nCertaines fenêtres et boîtes de dialogue risquent d'être tronquées ou de ne pas apparaître du tout.\n\nVoulez-vous continuer?"},


		{"NoDescriptionString","Aucune description disponible"},
		{"ContainerString","Conteneur"},
		{"LeafString","Feuille"},
		{"MultiSelectString","Menu popup à sélections multiples"},
		{"TreeObjectsString","Arborescence"},
		
		{"SnapinPage", "Page"},
		{"SnapinView", "Afficher"},
		{"SnapinMenu", "Menu"},
		{"SnapinToolbarItem", "Élément de la barre de menus"},
		{"SnapinStatusbarItem", "Élément de la barre d'état"},
		{"SnapinService", "Service"},
		{"SnapinNamespace", "Espace de nom"},
		{"SnapinExtendChildren", "Étendre les enfants"},

		{"SnapinDisplayName", "Afficher le nom"},
		{"SnapinDisplayIcon", "Afficher l'icône"},

		{"SnapinPopupMenu", "Menu popup"},
		{"SnapinDynamic", "Dynamique"},
		{"SnapinMapObjectEntry", "Assigner une entrée d'objet"},
		{"SnapinResultModifier", "Modificateur des résultats"},
		{"SnapinUnknown", "Type de snap-in inconnu"},

		{"OpenPopupMenuItemName","&Ouvrir"},
		{"PromotePopupMenuItemName","&Ouvrir"},
		{"SetAsRootPopupMenuItemName","Déf&inir comme racine"},
		{"GoUpOneLevelPopupMenuItemName","&Niveau supérieur"},
		{"ShowMyWorldPopupMenuItemName","Aff&icher Mon monde"},
		{"PropertiesPopupMenuItemName","&Propriétés..."},
		{"ViewsPopupMenuItemName","&Vues"},
		{"ActionsMenuItemName","&Opérations"},

		{"HoistTreeNodeLabel", "..."},
		
		{"ConsoleSearchDlgTitleKey","Rechercher dans"},
		{"ConsoleSearchButtonKey", "R&echercher"},
		{"ConsoleSearchResultsTitleKey","Résultats de la recherche"},
		{"ConsoleSearchResultsNothingFoundKey","Recherche terminée. \nAucun objet trouvé."},

		{"ConsoleFilterDlgTitleKey","Filtre"},

		{"TypeDownLabelKey","Aller à :"},

		{"PreviewButtonKey","Pré&visualiser"},
		{"OKButtonKey","OK"},
		{"CancelButtonKey","Annuler"},
		{"CloseButtonKey","&Fermer"},
		{"ResetButtonKey","Ré&initialiser"},
		{"HelpButtonKey","&Aide"},
		{"Last", "Dernier"}

	};

	/**
	 * ListResourceBundle calls this to fill its lookup table; a key missing here is searched in
	 * the parent bundle if one is set, and getString throws MissingResourceException when none has
	 * it. Lookup uses the exact, case-sensitive key, so names such as OESFindLabel and
	 * NoDescriptionString must be requested exactly as spelled.
	 */
	public Object[][] getContents()
	{
		// The static table is returned as is, not copied, so every instance and caller shares one
		// array, and changing a row changes the French text everywhere the bundle is used.
		return contents;
	}
}
