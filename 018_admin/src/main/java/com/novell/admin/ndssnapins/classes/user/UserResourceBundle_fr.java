/*
 * Supplies French text and a few layout values for the user-object property pages and the
 * create-user dialog, packaged as a java.util.ListResourceBundle. The single static table of
 * key/value pairs is returned by getContents, and the ResourceBundle machinery reads it once to
 * build its lookup map. ResourceBundle.getBundle selects this class when the base name
 * UserResourceBundle is requested for a French locale. Most values are Strings, but the size
 * entries are Integers and DIALOG_FONT is an AWT Font, so those keys must be read with getObject
 * rather than getString.
 */
package com.novell.admin.ndssnapins.classes.user;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Holds no instance state: every instance serves the same static table. A key missing here is
 * looked up in the parent bundle that getBundle attaches, if there is one, such as a base
 * UserResourceBundle.
 */
public class UserResourceBundle_fr extends ListResourceBundle {

    /**
     * ListResourceBundle calls this the first time a lookup or getKeys runs on the bundle. Each
     * row becomes one map entry, with element 0 as the key and element 1 as the value, and later
     * calls use that map instead of this method.
     */
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy, so changing its rows would
        // change the text every instance hands out. getString on an Integer or Font entry throws
        // ClassCastException, so those keys need getObject followed by a cast.
        return contents;
    }

    /**
     * Each row is a two-element pair whose key must be a non-null String and whose value must be
     * non-null, or building the lookup map fails with an exception. When a key is listed twice,
     * the later row replaces the earlier one: LAST_NAME appears first as Nom : and again as &Nom
     * :, so a lookup returns &Nom :, while both CREATE rows map to Créer. Texts containing \n show
     * as two lines, and embedded quotes are escaped. RIGHT_PANEL_WIDTH 350, RIGHT_PANEL_HEIGHT 20
     * and DESCRIPTION_HEIGHT 50 are boxed Integers, and the Font is built once when the class
     * loads and then shared by every lookup.
     */
    private static final Object[][] contents = {
            {"CANCEL", "Annuler"}, {"CLOSE", "Fermer"}, {"CREATE", "Créer"}, {"DEFINE_ADDITIONAL_P", "Définir des propriétés supplémentaires"}, {"HELP", "Aide"}, {"OK", "OK"}, {"ERROR", "Erreur"}, {"DATA_NOT_SAVED", "Certaines données n'ont peut-être pas été enregistrées correctement."},
            {"DATA_ON_PAGE_MAY_NOT_BE_VALID", "Certaines données de cette page ne sont peut-être pas valides."},
            {"LOGIN_FAILED", "Échec de login"}, {"CRT_SNAPIN_LABEL", "&Utilisateur..."}, {"CRT_SNAPIN_TOOLTIP", "Nouvel utilisateur"},
            {"CRT_SNAPIN_NAME", "Créer un utilisateur"}, {"CRT_SNAPIN_DESC", "Crée l'utilisateur"}, {"CRT_SNAPIN_MNEMONIC", "U"},
            {"CRT_SNAPIN_RIGHTS", "Impossible de créer l'objet. Vous devez disposer des droits nécessaires pour le créer."},
            {"CREATE_USER_TITLE", "Nouvel utilisateur"}, {"LOGIN_NAME", "Nom de login :"}, {"LAST_NAME", "Nom :"},
            {"UNIQUE_ID", "&ID unique :"}, {"USE_TEMPLATE", "&Utiliser le modèle :"},
            {"TEMPLATE_NOT_FOUND", "Le modèle entré n'existe pas."}, {"NOT_A_TEMPLATE", "L'objet entré n'est pas un objet Modèle valide."},
            {"CREATE_HOME_DIR", "C&réer un répertoire privé :"}, {"DIRECTORY_NAME", "Nom &du répertoire :"},
            {"ILLEGAL_DIRECTORY_NAME", "Un nom de répertoire ne doit contenir aucun des caractères suivante :\n/ \\ : * ? \" < > |"},
            {"INVALID_CON_FOR_USER", "Impossible de créer l'objet. Un objet utilisateur ne peut être créé que dans un conteneur Organisation ou Unité organisationnelle."},
            {"CRT_USER_FAIL", "Échec de la création de l'objet Utilisateur."}, {"CRT_USER_DLG_FAIL", "L'application ne peut pas lancer la boîte de dialogue du nouvel utilisateur."},
            {"OBJ_ALREADY_EXISTS", "Un objet de ce nom existe déjà. Veuillez entrer un autre nom."},
            {"CANCEL_AUTHENTICATION", "Si vous annulez la boîte de dialogue Créer des secrets d'authentification, ceux requis pour le login de l'utilisateur ne seront pas créés. Continuer?"},
            {"UNABLE_TO_APPLY_TEMPLATE", "Impossible d'appliquer le modèle sélectionné au nouvel objet Utilisateur."},
            {"UNABLE_TO_ADD_AS_MEMBERS_OF_TEMPLATE", "Impossible d'ajouter le nouvel objet à l'attribut \"Membres d'un modèle\" du modèle sélectionné."},
            {"UNABLE_TO_CREATE_HOME_DIRECTORY", "Impossible de créer le répertoire privé dans le système de fichiers"}, {"ID_PAGE_TAB", "Généralités"},
            {"ID_PAGE_MENU", "Identification"}, {"ID_PAGE_NAME", "Identification"}, {"ID_PAGE_DESCRIPTION", "Pade d'identification de l'objet Utilisateur"},
            {"GIVEN_NAME", "&Prénom :"}, {"LAST_NAME", "&Nom :"}, {"FULL_NAME", "Nom c&omplet :"}, {"QUALIFIER", "&Qualificatif :"},
            {"MIDDLE_INITIAL", "&Initiale :"}, {"OTHER_NAME", "&Autre nom :"}, {"TITLE", "T&itre :"}, {"LOCATION", "&Emplacement :"},
            {"DEPARTMENT", "&Service :"}, {"TELEPHONE", "&Téléphone :"}, {"FAX_NUMBER", "N&uméro de télécopie :"}, {"DESCRIPTION", "&Description :"},
            {"NO_LAST_NAME", "Nom est un attribut obligatoire qui doit avoir une valeur."}, {"ENVIRONMENT_PAGE_TAB", "Généralités"},
            {"ENVIRONMENT_PAGE_MENU", "Environnement"}, {"ENVIRONMENT_PAGE_NAME", "Environnement"},
            {"ENVIRONMENT_PAGE_DESCRIPTION", "Page d'environnement de l'objet Utilisateur"}, {"LANGUAGE", "&Langue :"},
            {"NETWORK_ADDRESS", "&Adresse réseau :"}, {"DEFAULT_SERVER", "Serveur par &défaut :"}, {"HOME_DIRECTORY", "Répertoire privé :"},
            {"VOLUME", "&Volume :"}, {"PATH", "C&hemin :"}, {"EMAIL_ADDRESS", "A&dresse E-mail :"},
            {"INVALID_DEFAULT_SERVER", "Le serveur par défaut n'est pas valide.\nVeuillez entrer ou sélectionner un objet Serveur valide."},
            {"INVALID_VOLUME", "Le volume indiqué n'est pas valide.\nVeuillez entrer ou sélectionner un objet Volume valide."},
            {"INVALID_VOLUME_EMPTY", "Le champ Volume doit être complété."}, {"PASSWORD_RESTRICTIONS_PAGE_TAB", "Restrictions"},
            {"PASSWORD_RESTRICTIONS_PAGE_MENU", "Restrictions de mot de passe"}, {"PASSWORD_RESTRICTIONS_PAGE_NAME", "Restrictions de mot de passe"},
            {"PASSWORD_RESTRICTIONS_PAGE_DESCRIPTION", "Page Restrictions de mot de passe de l'objet Utilisateur"},
            {"ALLOW_CHANGE", "&Permettre à l'utilisateur de changer de mot de passe"}, {"REQUIRE_PASSWORD", "&Exiger un mot de passe"},
            {"MINIMUM_LENGTH", "Longueur &minimum du mot de passe"},
            {"FORCE_PASSWORD_CHANGES", "&Changement périodique du mot de passe obligatoire"},
            {"DAYS_BETWEEN_PASSWORD_CHANGES", "&Nbre de jours entre modifications obligatoires :"},
            {"DATE_PASSWORD_EXPIRES", "&Date et heure d'expiration du mot de passe :"},
            {"REQUIRE_UNIQUE_PASSWORD", "Mots de passe &uniques requis"}, {"LIMIT_GRACE_LOGINS", "&Limiter le nombre de logins bonus"},
            {"GRACE_LOGINS_ALLOWED", "Nombre de logins &bonus autorisés :"}, {"REMAINING_GRACE_LOGINS", "&Nombre de logins bonus restants :"},
            {"CHANGE_PASSWORD", "C&hanger le mot de passe..."}, {"CHANGE_PASSWORD_FAILED", "Une erreur s'est produite lors de la tentative de changement du mot de passe."},
            {"INVALID_DATE_OR_TIME", "L'heure et la date indiquées ne sont pas valides."},
            {"PASSWORD_MINIMUM_LENGTH_CHANGED", "Vous avez changé la Longueur minimum du mot de passe. Vous devez enregistrer ces modifications avant de pouvoir changer le mot de passe."},
            {"INTRUDER_LOCKOUT_PAGE_TAB", "Restrictions"}, {"INTRUDER_LOCKOUT_PAGE_MENU", "Verrouillage en cas d'intrus"},
            {"INTRUDER_LOCKOUT_PAGE_NAME", "Verrouillage en cas d'intrus"},
            {"INTRUDER_LOCKOUT_PAGE_DESCRIPTION", "Page Verrouillage en cas d'intrus de l'objet Utilisateur"}, {"ACCOUNT_LOCKED", "&Compte verrouillé"},
            {"LOGIN_COUNT", "Nombre de logins incorrects :"}, {"RESET_TIME", "Heure de réinitialisation du compte :"},
            {"INTRUDER_ADDRESS", "Adresse du dernier intrus :"}, {"RIGHTS_PAGE_TAB", "Droits"}, {"RIGHTS_PAGE_MENU", "Droits"}, {"RIGHTS_PAGE_NAME", "Droits"},
            {"RIGHTS_PAGE_DESCRIPTION", "Page des droits pour l'objet Utilisateur"}, {"VOLUMES", "Volumes"}, {"FIND", "Rechercher"}, {"SHOW", "Afficher"},
            {"HIDE", "Cacher"}, {"FILES_AND_DIR", "Fichiers et répertoires"}, {"TYPE", "Type"}, {"VOLUME_NAME", "Nom de volume"},
            {"FILE_OR_DIR_NAME", "Nom de répertoire ou de fichier"}, {"RIGHTS", "Droits"}, {"SUPERVISOR", "Superviseur"}, {"CREATE", "Créer"},
            {"FILE_SCAN", "Analyse de fichiers"}, {"READ", "Lire"}, {"ERASE", "Effacer"}, {"ACCESS_CONTROL", "Contrôle d'accès"}, {"WRITE", "Écrire"},
            {"MODIFY", "Modifier"}, {"EFFECTIVE_RIGHTS", "Droits effectifs"},
            {"RIGHT_PANEL_WIDTH", new Integer(350)}, {"RIGHT_PANEL_HEIGHT", new Integer(20)}, {"DESCRIPTION_HEIGHT", new Integer(50)},
            {"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)}, {"OP_SUCCESS", "L'opération a réussi."},
            {"REMAIN_LARGER_ALLOWED", "Le nombre de logins bonus restants ne peut pas être supérieur au nombre autorisé."},
    };
}
