/*
 * Supplies the French text for the NDS common snap-ins through the standard ListResourceBundle
 * mechanism: ResourceBundle.getBundle picks this class for French locales because of its _fr
 * suffix, and callers then fetch strings by short keys such as s1 or s58. The entries cover menu
 * labels, snap-in names and descriptions, one-letter key letters, and error and notice messages.
 * Lookup happens in the base class. On first use it asks getContents for the static table and
 * turns it into a key map. Any key not found here goes to the parent bundle, and if no bundle has
 * it the result is MissingResourceException.
 */
package com.novell.admin.ndscommon.snapins;

import java.util.ListResourceBundle;

/**
 * Carries no instance fields of its own; all text sits in the shared static table, so every
 * instance returns the same entries. getBundle builds it reflectively, which works because the
 * class is public and keeps the implicit public no-argument constructor.
 */
public class NDSCommonSnapinsResourceBundle_fr extends ListResourceBundle {
    /**
     * Hands back the static array itself on each call. The base class calls this once, under its
     * own lock, to build its lookup map, so the table is read at the first lookup and that map is
     * reused afterwards.
     */
    public Object[][] getContents() {
	return contents;
    }
    /**
     * Each row is a two-element pair of key and value, and both must be non-null or the first
     * lookup fails with NullPointerException. Row order has no effect on lookup. Keys s20 and s21
     * occur twice with identical text, and the map keeps whichever row comes last, so either copy
     * yields the same string. Multi-line messages such as s4 are built by joining literals with +,
     * which the compiler folds into one constant: s4 becomes a single string with one \n between
     * its two sentences, and s49 holds one \n and then a blank line before its question.
     */
    private static final Object[][] contents = {
    	
// LOCALIZE: ERROR_KEY_STRING
		{"s1", "Erreur"},

		{"s8", "Informations"},
		{"s15", "&Propriétés..."},
		{"s28", "Utilisateur..."},
		{"s29", "Groupe..."},
		{"s30", "Organisation"},
		{"s31", "Unité organisationnelle..."},
		{"s32", "Authentifier"},
		{"s44", "&Supprimer l'objet NDS"},
		{"s45", "&Renommer..."},
// LOCALIZE: MOVE_NDS_ITEM_LABEL_STRING
		{"s58", "Dép&lacer..."},
// LOCALIZE: ACLAssistantTitle
        {"s33", "A&yants droit de cet objet..."},
// LOCALIZE: CreatePropertyDialogCaption
        {"s70", "Extensions de &cet objet..."},
// LOCALIZE: CreateMultiPropertyDialogCaption
        {"s71", "&Extensions de plusieurs objets..."},
		{"s72", "Droits s&ur d'autres objets..."},
// LOCALIZE: USER_KEYLETTER_STRING
		{"s34", "U"},
// LOCALIZE: GROUP_KEYLETTER_STRING
		{"s35", "G"},
// LOCALIZE: ORGANIZATION_KEYLETTER_STRING
		{"s38", "O"},
// LOCALIZE: ORGANIZATIONAL_UNIT_KEYLETTER_STRING
		{"s39", "Z"},
// LOCALIZE: OTHER_KEYLETTER_STRING
		{"s36", "A"},
// LOCALIZE: CONTAINER_KEYLETTER_STRING
		{"s43", "N"},

		{"s40", "Nouveau"},
		{"s2", "Fichier"},
		{"s3", "Impossible d'obtenir les ACL pour les objets sélectionnés."},
		{"s4", "Impossible d'obtenir les détails sur l'objet sélectionné.\n" +
			"Certaines pages ne sont peut-être pas disponibles."},
		{"s5", "Impossible de lire les droits effectifs de l'objet sélectionné."},
		{"s6", "Impossible de lire vos droits sur l'objet sélectionné.\n" +
			"Certaines pages ne sont peut-être pas disponibles."},
		{"s17", "Une erreur s'est produite à l'écriture des modifications dans NDS.\n" +
			"Des données ne sont peut-être pas enregistrées."},
		{"s18", "Un autre snap-in a opposé son veto aux modifications que vous avez effectuées.\n" +
			"Certaines données n'ont pas été enregistrées dans les NDS."},
		{"s7", "Vous n'avez pas de droit de lecture dans les ACL de cet objet. Par conséquent, la page des droits hérités et les ayants droit de la page de cet objet ne s'afficheront pas."},
		{"s14", "Snap-in de menu popup NDSNamespace"},
		{"s13", "Affiche un menu popup si vous cliquez sur le bouton droit de la souris après avoir sélectionné des éléments dans la vue Espace de nom NDS."},
// LOCALIZE: CONTEXT_SNAPIN_DESC
		{"s20", "Snap-in de menu popup Authentification NDS"},
// LOCALIZE: CONTEXT_SNAPIN_DESC
		{"s21", "Menu popup d'authentification pour l'espace de nom NDS"},

// LOCALIZE: ONSELECT_SNAPIN_DESC
		{"s60", "Snap-in de menu popup Sélection multiple d'un espace de nom NDS"},
// LOCALIZE: ONSELECT_SNAPIN_DESC		
		{"s61", "Affiche un menu popup si vous cliquez sur le bouton droit de la souris après avoir sélectionné des éléments dans la vue Espace de nom NDS."},

// LOCALIZE: FOLDER_SNAPIN_DESC
		{"s9", "Snap-ins des espaces de nom NDS"},
// LOCALIZE: SERVICE_SNAPIN_DESC		
		{"s10", "Contient les snap-ins de menu, DisplayName et DisplayImage de l'espace de nom NDS"},
// LOCALIZE: PAGEEVENTLISTENER_SNAPIN_NAME
		{"s11", "PageEventListenerSnapin"},
// LOCALIZE: PAGEEVENTLISTENER_SNAPIN_DES		
		{"s12", "Capte les événements générés par les pages et les idendifie correctement"},
// LOCALIZE: LDAPFILE_FILE_LABEL_STRING
		{"s19", "Fichier"},

		{"s22", "Snap-in de l'option de menu Authentification NDS"},
		{"s23", "Authentifie l'utilisateur dans les arborescences NDS"},

// = s20
//LOCALIZE: CONTEXT_SNAPIN_DESC
	{"s20", "Snap-in de menu popup Authentification NDS"},

// = s21
//LOCALIZE: CONTEXT_SNAPIN_DESC
	{"s21", "Menu popup d'authentification pour l'espace de nom NDS"},
		
// LOCALIZE: STATUSBAR_SNAPIN_NAME
		{"s24", "Barre d'état NDS"},
// LOCALIZE: STATUSBAR_SNAPIN_DESC
		{"s25", "Barre d'état de l'espace de nom NDS"},

// LOCALIZE: MENU_ITEM_GOTOOBJECT
		{"s62", "A&ller à..."},
// LOCALIZE: GOTOOBJECT_SNAPIN_NAME
		{"s63", "Aller au snap-in Dialogue d'objet"},
// LOCALIZE: GOTOOBJECT_SNAPIN_DESC
		{"s64", "Permet de sélectionner un objet entré dans l'espace de nom NDS"},
// LOCALIZE: FOLDER_SNAPIN_ADDROOTEDCONTEXT_LABEL		
		{"s67", "&Ajouter le contexte root..."},
// LOCALIZE: ADDROOTEDCONTEXT_SNAPIN_NAME
		{"s68", "Snap-in de la boîte de dialogue Objet RootedAddRootedContext"},
// LOCALIZE: ADDROOTEDCONTEXT_SNAPIN_DESC
		{"s69", "Accepte le root d'un contexte saisi dans l'espace de nom NDS"},
		{"s47", "Propriétés d'&objets multiples..."},
		{"s49", "L'application des modifications que vous avez apportées à tous les\n" +
			"objets sélectionnés peut prendre du temps.\n\n" +
			"Voulez-vous continuer?"},
		{"s50", "Aucun membre n'a été trouvé"},
		{"s51", "Le modèle sélectionné doit comporter des membres pour obtenir les propriétés d'objets multiples."},
		{"s52", "Aucun membre du groupe n'a été trouvé"},
		{"s53", "Le groupe doit comporter des membres pour que des propriétés d'objets multiples puissent être obtenues."},
		{"s54", "Aucun objet n'a été trouvé"},
		{"s55", "Le conteneur sélectionné doit avoir des enfants pour obtenir les propriétés d'objets multiples."},
		{"s56", "Impossible d'afficher les détails de l'objet sélectionné."},
		{"s57", "Le type de classe sélectionné pour obtenir les propriétés d'objets multiples n'est associé à aucune page enregistrée."},

//Wizard messages
// LOCALIZE: menuKey
                {"installMenuKey", "I&nstaller..."},
// LOCALIZE: snapinNameKey
                {"installSnapinNameKey", "Assistant d'installation"},
// LOCALIZE: snapinDescriptionKey
                {"installSnapinDescriptionKey", "Assistant d'installation de services dans les arborescences NDS"},
// LOCALIZE: wizardCaptionKey
                {"installWizardCaptionKey", "Assistant d'installation"},
// LOCALIZE: title
                {"s26", "Échec de l'authentification"},
// LOCALIZE: message
                {"s27", "Échec de la tentative d'authentification."},
// LOCALIZE: notificationErrorMessageKey
                {"s66", "Impossible de créer l'objet. Vous devez détenir des droits de création à cet emplacement."},
// LOCALIZE: WIZARDCREATEOBJECT_SNAPIN_NAME
                {"s65", "Créer un objet"}
		
};
}
