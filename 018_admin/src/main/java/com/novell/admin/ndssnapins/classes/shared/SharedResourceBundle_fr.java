/*
 * Supplies French text and a few layout sizes for the shared snap-in pages as a
 * ListResourceBundle, so a lookup by key returns the French value in place of a base-language one.
 * The static contents table is the only data, and getContents hands it to the ListResourceBundle
 * machinery, which turns it into a key lookup on first use. Messages are read with getString. The
 * screen-size entries hold Integer objects, so they must be read with getObject and cast, because
 * getString on a non-String value throws ClassCastException. A key absent here is looked up in the
 * parent bundle, and MissingResourceException results if no bundle has it.
 */
package com.novell.admin.ndssnapins.classes.shared;

import java.util.ListResourceBundle;

/**
 * The _fr suffix follows the ResourceBundle naming rule. ResourceBundle.getBundle with base name
 * com.novell.admin.ndssnapins.classes.shared.SharedResourceBundle and a French locale such as
 * Locale.FRENCH or Locale.FRANCE therefore selects this class, and a more specific fr_FR bundle,
 * if present, would use it as parent. The class keeps no instance state, so every instance serves
 * the same static table. getBundle creates it by reflection, which needs a public no-argument
 * constructor, and the implicit default constructor provides that.
 */
public class SharedResourceBundle_fr extends ListResourceBundle {

    /**
     * ListResourceBundle calls this method, not page code. On the first lookup the superclass
     * reads each row and puts it into an internal map, and later lookups go to that map. Each row
     * needs a String key first and a non-null value second, or building the map throws
     * NullPointerException. If a key appeared twice, the later row would replace the earlier one
     * in that map. For example, getString("OPERATOR") returns "&Opérateurs :" with the ampersand
     * still in it, since nothing here strips it; how that character is treated is left to the code
     * that shows the text.
     */
    public Object[][] getContents() {
        // Returning the static field means every instance and every call gets the one array built
        // when the class is initialised. The field is declared below this method, and Java allows
        // that because declaration order only constrains initialisers, not methods that read the
        // field at run time. Keys are case-sensitive strings, so a caller must use the exact
        // upper-case names in the table. "add" or "Add" would not match "ADD" and would fall
        // through to the parent bundle or fail with MissingResourceException.
        return contents;
    }

    /**
     * Each row is a {key, value} pair, and the blank lines and comments only group rows by page.
     * Text values may contain \n, which splits a message such as ERROR_READING_LOGIN_SCRIPT onto
     * two lines wherever the display honours line breaks. Several keys share one French text:
     * ACCOUNT_BALANCE_PAGE_TAB, LOGIN_TIME_RESTRICTIONS_PAGE_TAB and LOGIN_RESTRICTIONS_PAGE_TAB
     * all give "Restrictions", yet each stays a separate entry. The security-equals group has no
     * SECURITY_EQUALS_PAGE_TAB, so that key must come from a parent bundle or is missing. The last
     * seven rows hold Integer sizes, such as BUTTON_WIDTH 84 and BUTTON_HEIGHT 24, with no unit
     * stated here.
     */
    private static final Object[][] contents = {

            // Common strings

            {"ADD", "&Ajouter..."},
            {"DELETE", "&Supprimer"},
            {"ERROR", "Erreur"},
            {"WARNING", "Avertissement"},
            {"INFORMATION", "Informations"},

            // Panel strings

            {"ACCOUNT_BALANCE_PAGE_TAB", "Restrictions"},
            {"ACCOUNT_BALANCE_PAGE_MENU", "Solde de compte"},
            {"ACCOUNT_BALANCE_PAGE_NAME", "Solde de compte"},
            {"ACCOUNT_BALANCE_PAGE_DESCRIPTION", "Solde de compte pour l'objet Utilisateur"},
            {"ACCOUNT_BALANCE", "&Solde de compte :"},
            {"ALLOW_UNLIMITED_CREDIT", "Autoriser un crédit &illimité"},
            {"LOW_BALANCE_LIMIT", "&Limite inférieure de solde :"},

            {"MEMBERSHIP_PAGE_TAB", "Adhésions"},
            {"GROUP_MEMBERSHIP_PAGE_MENU", "Adhésion au groupe"},
            {"GROUP_MEMBERSHIP_PAGE_NAME", "Adhésion au groupe"},                   // Page title
            {"GROUP_MEMBERSHIP_PAGE_DESCRIPTION", "Indique aux groupes qu'un utilisateur ou modèle appartient à"},
            {"MEMBERSHIPS", "A&dhésions :"},

            {"LOGIN_SCRIPT_PAGE_TAB", "Script de login"},
            {"LOGIN_SCRIPT_PAGE_MENU", "Script de login"},
            {"LOGIN_SCRIPT_PAGE_NAME", "Script de login"},
            {"LOGIN_SCRIPT_PAGE_DESCRIPTION", "Page Script de login de l'objet Utilisateur"},
            {"PROFILE", "&Profil :"},
            {"LOGIN_SCRIPT", "&Script de login :"},
            {"ERROR_READING_LOGIN_SCRIPT", "Erreur de lecture du script de login.\nLe script de login contient des données incorrectes ou partielles."},
            {"ERROR_WRITING_LOGIN_SCRIPT", "Erreur d'écriture du script de login.\nCertaines données n'ont pas été enregistrées."},

            {"LOGIN_TIME_RESTRICTIONS_PAGE_TAB", "Restrictions"},
            {"LOGIN_TIME_RESTRICTIONS_PAGE_MENU", "Restrictions d'heure"},
            {"LOGIN_TIME_RESTRICTIONS_PAGE_NAME", "Restrictions des heures de login"},
            {"LOGIN_TIME_RESTRICTIONS_PAGE_DESCRIPTION", "Page Restrictions des heures de l'objet Utilisateur"},
            {"RESET", "&Réinitialiser"},
            {"NOTE", "Remarque"},
            {"NOTE_TEXT", "Les restrictions horaires ne se règlent pas en fonction des changements de fuseau horaire. Pour des informations complémentaires, consultez l'aide."},

            {"MEMBER_PAGE_TAB", "Membres"},                                // tab
            {"MEMBER_PAGE_MENU", "Membres"},                               // menu item
            {"MEMBER_PAGE_NAME", "Page des membres"},                        // Page title
            {"MEMBER_PAGE_DESCRIPTION", "Affiche les membres d'un groupe, d'une liste ou d'un modèle."},
            {"MEMBERS", "Mem&bres :"},

            {"OPERATOR_PAGE_TAB", "Opérateur"},                             // tab
            {"OPERATOR_PAGE_MENU", "Opérateur"},                            // menu item
            {"OPERATOR_PAGE_NAME", "Page d'opérateur"},                     // Page title
            {"OPERATOR_PAGE_DESCRIPTION", "Affiche les objets Opérateur d'un objet"},
            {"OPERATOR", "&Opérateurs :"},

            {"POSTAL_ADDRESS_PAGE_TAB", "Généralités"},
            {"POSTAL_ADDRESS_PAGE_MENU", "Adresse postale"},
            {"POSTAL_ADDRESS_PAGE_NAME", "Adresse postale"},
            {"POSTAL_ADDRESS_PAGE_DESCRIPTION", "Page Adresse postale de l'objet Utilisateur"},
            {"STREET", "&Rue :"},
            {"PO_BOX", "&Boîte postale :"},
            {"CITY", "&Ville :"},
            {"STATE", "&Dpt./Prov. :"},
            {"ZIP_CODE", "&Code postal :"},
            {"MAILING_LABEL_INFO", "Informations sur l'étiquette d'expédition"},
            {"COPY", "Copier sur l'é&tiquette"},

            {"PRINT_JOB_CONFIGURATION_PAGE_TAB", "Imprimer"},
            {"PRINT_JOB_CONFIGURATION_PAGE_MENU", "Imprimer"},
            {"PRINT_JOB_CONFIGURATION_PAGE_NAME", "Configuration des travaux d'impression"},
            {"PRINT_JOB_CONFIGURATION_PAGE_DESCRIPTION", "Page Configuration des travaux d'impression de l'objet Utilisateur"},
            {"NEW", "Nouveau"},
            {"MODIFY", "Modifier"},
            {"DEFAULT", "Valeur par défaut"},
            {"PRINT_JOB_CONFIGURATIONS", "Configuration des travaux d'impression :"},

            {"SECURITY_EQUALS_PAGE_MENU", "Sécurité égale à"},
            {"SECURITY_EQUALS_PAGE_NAME", "Page Sécurité égale à"},
            {"SECURITY_EQUALS_PAGE_DESCRIPTION", "Affiche les équivalents de sécurité des objets Utilisateur, Serveur et Modèle"},
            {"SECURITY_EQUAL_TO", "Séc&urité égale à :"},

            {"SECURITY_EQUAL_TO_ME_PAGE_TAB", "Sécurité égale à moi"},
            {"SECURITY_EQUAL_TO_ME_PAGE_MENU", "Sécurité égale à moi"},
            {"SECURITY_EQUAL_TO_ME_PAGE_NAME", "Page de sécurité égale à moi"},
            {"SECURITY_EQUAL_TO_ME_PAGE_DESCRIPTION", "Afficher tous les DN dont la sécurité est égale à moi."},
            {"SECURITY_EQUAL_TO_ME", "Sécurité égale à &moi :"},

            {"SEE_ALSO_PAGE_TAB", "Généralités"},
            {"SEE_ALSO_PAGE_MENU", "Voir aussi"},
            {"SEE_ALSO_PAGE_NAME", "Page Voir Aussi"},
            {"SEE_ALSO_PAGE_DESCRIPTION", "Affiche les objets associés à un objet"},
            {"SEE_ALSO", "&Voir aussi :"},

            {"OOU_IDENTIFICATION_PAGE_TAB", "Généralités"},
            {"OOU_IDENTIFICATION_PAGE_MENU", "Identification"},
            {"OOU_IDENTIFICATION_PAGE_NAME", "Identification"},
            {"OOU_IDENTIFICATION_PAGE_DESCRIPTION", "Page d'identification des objets Organisation et Unité organisationnelle"},
            {"OTHER_NAME", "Autre &nom :"},
            {"LOCATION", "&Emplacement :"},
            {"TELEPHONE", "&Téléphone :"},
            {"FAX_NUMBER", "&Numéro de télécopie :"},
            {"DESCRIPTION", "&Description :"},

            {"INTRUDER_DETECTION_PAGE_TAB", "Généralités"},
            {"INTRUDER_DETECTION_PAGE_MENU", "Détection d'intrus"},
            {"INTRUDER_DETECTION_PAGE_NAME", "Détection d'intrus"},
            {"INTRUDER_DETECTION_PAGE_DESCRIPTION", "Page Détection d'intrus des objets Organisation et Unité organisationnelle"},
            {"DETECT_INTRUDERS", "&Détecter les intrus"},
            {"INTRUDER_DETECTION_LIMITS", "Limites de détection d'intrus"},
            {"INCORRECT_LOGIN_ATTEMPTS", "&Tentatives de logins incorrects :"},
            {"INTRUDER_ATTEMPT_RESET_INTERVAL", "&Intervalle de réinitialisation des tentatives d'intrusion :"},
            {"INTRUDER_LOCKOUT_RESET_INTERVAL", "I&ntervalle de réinit. verr. en cas d'intrus :"},
            {"LOCK_ACCOUNT_AFTER_DETECTION", "&Verrouillage du compte après détection"},
            {"INTRUDER_DAYS", "Jours :"},
            {"INTRUDER_HOURS", "Heures :"},
            {"INTRUDER_MINUTES", "Minutes :"},

            {"LOGIN_RESTRICTIONS_PAGE_TAB", "Restrictions"},
            {"LOGIN_RESTRICTIONS_PAGE_MENU", "Restrictions de login"},
            {"LOGIN_RESTRICTIONS_PAGE_NAME", "Restrictions de login"},
            {"LOGIN_RESTRICTIONS_PAGE_DESCRIPTION", "Page Restrictions de login de l'objet Utilisateur"},
            {"ACCOUNT_DISABLED", "&Compte désactivé"},
            {"ACCOUNT_HAS_EXPIRATION", "Ce c&ompte a une date d'expiration"},
            {"EXPIRATION_TIME", "Date et heure d'&expiration :"},
            {"LIMIT_CONNECTIONS", "&Limiter les connexions simultanées"},
            {"MAX_CONNECTIONS", "Nbre &max. de connexions :"},
            {"LAST_LOGIN", "Dernier login :"},

            {"NETWORK_ADDRESS_RESTRICTIONS_PAGE_TAB", "Restrictions"},
            {"NETWORK_ADDRESS_RESTRICTIONS_PAGE_MENU", "Restrictions d'adresse"},
            {"NETWORK_ADDRESS_RESTRICTIONS_PAGE_NAME", "Restrictions d'adresse réseau"},
            {"NETWORK_ADDRESS_RESTRICTIONS_PAGE_DESCRIPTION", "Page Restrictions d'adresse réseau de l'objet Utilisateur"},
            {"NETWORK_ADDRESS_RESTRICTIONS", "&Restrictions d'adresse réseau"},
            {"NETWORK_ADDRESS", "&Adresse réseau :"},

            {"NETWORK_ADDRESS_PAGE_TAB", "Adresse"},
            {"NETWORK_ADDRESS_PAGE_MENU", "Adresse réseau"},
            {"NETWORK_ADDRESS_PAGE_NAME", "Adresse réseau"},
            {"NETWORK_ADDRESS_PAGE_DESCRIPTION", "Page d'adresse réseau pour l'objet Ordinateur"},

            // Error strings

            {"INVALID_ENTRY_ERROR", "Une entrée non valide a été découverte. Les données affichées sont peut-être incomplètes."},
            {"CAN_ONLY_ADD_SELF", "Vos droits se limitent à votre propre objet Utilisateur. Voulez-vous ajouter votre objet Utilisateur à la liste?"},
            {"SELF_EXISTS", "Vous ne disposez que du droit d'ajouter votre propre objet Utilisateur.\nCelui-ci est déjà dans la liste."},
            {"ADD_FAILED", "Une erreur inattendue s'est produite.\nCertains éléments n'ont peut-être pas été ajoutés correctement."},
            {"SOME_NOT_ADDED", "Certains éléments n'ont peut-être pas été inclus dans la liste."},
            {"DATA_NOT_SAVED", "Certaines données n'ont peut-être pas été enregistrées correctement."},
            {"CAN_ONLY_DELETE_SELF", "Vos droits ne vous permettent que de supprimer votre objet Utilisateur."},

            {"PROFILE_NOT_ADDED", "Le profil n'a pas été ajouté."},
            {"INVALID_PROFILE", "L'objet Profil n'est pas valide.\nVeuillez entrer un objet valide."},
            {"INVALID_DATE_OR_TIME", "L'heure et la date indiquées ne sont pas valides."},
            {"OPERATION_VETOED", "Un autre snap-in a opposé son veto à cette opération.\nCertaines relations n'ont peut-être pas été définies correctement."},
            {"RELATIONS_NOT_CORRECT", "Certaines relations entre les objets ajoutés ou supprimés et cet objet\nn'ont peut-être pas été définies correctement et devront être configurées manuellement."},
            {"READ_RIGHTS_PROFILE_SCRIPT", "L'utilisateur ne détient pas le droit Lire sur le script de login du profil. Vous devez le lui accorder, pour qu'il exécute le script de login du profil. Voulez-vous enregistrer l'assignation du profil?"},

            // Screen sizes

            {"RIGHT_PANEL_WIDTH", new Integer(350)},
            {"RIGHT_PANEL_HEIGHT", new Integer(20)},
            {"DESCRIPTION_HEIGHT", new Integer(50)},
            {"BUTTON_WIDTH", new Integer(84)},
            {"BUTTON_HEIGHT", new Integer(24)},
            {"NOTE_PANEL_WIDTH", new Integer(450)},
            {"NOTE_PANEL_HEIGHT", new Integer(70)}

    };

}
