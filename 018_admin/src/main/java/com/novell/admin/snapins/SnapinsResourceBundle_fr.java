/*
 * Provides French messages for the generic object snap-ins: delete, rename and move, user cloning,
 * the page-event and service snap-ins, and error reports about ACLs, rights and updates to NDS.
 * ResourceBundle.getBundle picks this class for French locales and reads its rows through
 * getContents. Most values are plain text. The *_PATTERN entries and the progress counters take
 * {n} arguments in java.text.MessageFormat syntax, where two apostrophes stand for one. Several
 * values embed \n to split a message over two lines.
 */
package com.novell.admin.snapins;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden; ListResourceBundle turns the rows into its lookup map on first
 * use. Keys mix uppercase names and short codes such as phl1, phs2, n1 and ts2, and callers must
 * pass them exactly as written here.
 */
public class SnapinsResourceBundle_fr extends ListResourceBundle
{

    /**
     * Returns the shared static table itself. Every row must be a String key followed by a
     * non-null value, or building the lookup map fails with an exception.
     */
    public Object[][] getContents()
    {
        // The long values in the table are each one string joined with +. The pieces carry their
        // own trailing spaces, so removing one would run two words together in the message.
        return contents;
    }

    /**
     * Every value here is a String, so getString works for all keys. Rows with {n} placeholders
     * double each apostrophe, while rows without placeholders keep single ones. Under
     * MessageFormat a single apostrophe starts a quoted run that hides placeholders, and a doubled
     * one printed unformatted shows two marks. For example, formatting DEL_PROGRESS_UPDATE_COUNT
     * with 3 and 10 gives "3 sur 10 objets supprimés.", and MOVE_OBJ_EXISTS_PATTERN with X gives
     * "L'objet X n'a pas été déplacé ...". MOVE_OBJ_CONT_PATTERN takes four arguments in this
     * order: destination container, source object, destination class, source class.
     */
    private static final Object[][] contents =
    {
        {"YES", "Oui"},
        {"NO", "Non"},
        {"OK", "OK"},
        {"CANCEL", "Annuler"},
        {"HELP", "&Aide"},
        {"ERROR", "Erreur"},
        {"CONFIRM_MSG", "Voulez-vous vraiment supprimer l'objet?"},
        {"CONFIRM_MSG_PLURAL", "Voulez-vous vraiment supprimer les objets?"},
        {"DEL_OBJECT_TITLE", "Supprimer"},
        {"INCORRECT_RIGHTS", "Échec de suppression. Vous n'avez pas les droits nécessaires pour supprimer un objet."},
        {"SUBORDINATES", "Échec de suppression. Le conteneur a encore des objets subordonnés"},
        {"OP_SUCCESS", "L'objet a été supprimé"},
        {"LOGIN_FAILED", "Échec de login"},

        // delete snapin
        {"DEL_SNAPIN_LABEL", "&Supprimer l'objet NDS"},
        {"DEL_SNAPIN_TOOLTIP", "Supprimer l'objet"},
        {"DEL_SNAPIN_NAME", "Supprimer l'objet"},
        {"DEL_SNAPIN_DESC", "Supprime les objets"},
        {"DEL_SNAPIN_ALIAS", "La suppression d'objets alias n'est pas gérée."},
        {"DEL_SNAPIN_PARTITION",
            "Impossible de supprimer l'objet parce qu'il ne se trouve pas "
            + "à la racine de la partition. La racine de la partition doit être "
            + "fusionnée avec la partition parent avant de supprimer le conteneur."},
        {"DEL_SNAPIN_SERVER", "Supprimer ce serveur?"},
        {"DEL_SNAPIN_NOT_COMPLETED", "Un ou plusieurs des objets sélectionnés n'ont pas pu être supprimés."},
        {"DEL_SNAPIN_SUBORDINATES_PATTERN",
            "{0} a toujours des subordonnés. "
            + "L''objet n''a pas pu être supprimé."},
        {"DEL_SNAPIN_SERVER_UP", "Impossible de supprimer le serveur tant qu'il est en service"},
        {"DEL_SNAPIN_ERROR_PATTERN",
            "Impossible de supprimer l''objet {0}.\n"
            + "Réessayer et supprimer les autres objets sélectionnés?"},

        // delete dialog box
        {"DEL_DIALOG_TITLE", "Supprimer le serveur"},
        {"DEL_DIALOG_INVALID_NAME", "Vous avez entré un nom incorrect."},
        {"DEL_NSOBJ_VETOED", "La suppression de l'objet s'est heurtée à un veto."},
        {"DEL_PROGRESS_TITLE", "Progression de la suppression..."},
        {"DEL_PROGRESS_UPDATING", "Suppression de : "},
        {"DEL_PROGRESS_UPDATE_COUNT", "{0} sur {1} objets supprimés."},
        {"MOVE_PROGRESS_TITLE", "Progression du déplacement"},
        {"MOVE_PROGRESS_UPDATING", "Déplacement en cours :"},
        {"MOVE_PROGRESS_UPDATE_COUNT", "{0} objets sur {1} ont été déplacés."},

        // rename snapin
        {"REN_OBJECT_TITLE", "Renommer"},
        {"REN_SNAPIN_LABEL", "&Renommer..."},
        {"REN_SNAPIN_NAME", "Renommer l'objet"},
        {"REN_SNAPIN_DESC", "Renommer des objets"},
        {"REN_SNAPIN_RIGHTS", "Impossible de renommer l'objet. Vous devez disposer des droits Renommer pour renommer l'objet."},

        // rename dialog box
        {"REN_OBJ_NAME", "Nouveau &nom :"},
        {"REN_OBJ_SAVE", "&Enregistrer l'ancien nom"},
        {"REN_OBJ_ALIAS", "&Créer un alias à la place du conteneur renommé"},
        {"REN_OBJ_EXISTS", "L'objet n'a pas pu être renommé parce qu'un objet portant ce nom existe déjà."},
        {"REN_OBJ_INVALID_NAME", "Vous avez entré un nom incorrect."},
        {"REN_NSOBJ_VETOED", "L'attribution d'un nouveau nom à l'objet s'est heurtée à un veto."},
        {"CREATE_ALIAS_VETOED", "La création de l'objet Alias s'est heurtée à un veto."},
        {"UPDATE_NSOBJ_VETOED", "La mise à jour de l'objet s'est heurtée à un veto."},

        // move snapin
        {"MOVE_SNAPIN_TITLE", "Déplacer"},
        {"MOVE_SNAPIN_LABEL", "&Déplacer..."},
        {"MOVE_SNAPIN_NAME", "Déplacer l'objet"},
        {"MOVE_SNAPIN_DESC", "Déplacer des objets"},
        {"MOVE_SNAPIN_MNEMONIC", "&Déplacer"},
        {"MOVE_SNAPIN_RIGHTS", "Échec du déplacement. Vous devez disposer des droits Déplacer objets."},
        {"MOVE_SNAPIN_CONTAINER", "Vous ne pouvez déplacer que les objets Feuille."},

        // move dialog box
        {"MOVE_OBJ_FROM", "&Source :"},
        {"MOVE_OBJ_DESTINATION", "D&estination :"},
        {"MOVE_OBJ_ALIAS", "&Créer un alias pour tous les objets déplacés"},
        {"MOVE_OBJ_CONTAINER_ALIAS", "&Créer un alias pour cet objet Conteneur"},
        {"MOVE_OBJ_CANT_ALIAS",
            "Un alias n'a pas été créé pour un ou plusieurs objets car ils ne "
            + "peuvent pas être mis en alias."},
        {"MOVE_OBJ_EXISTS_PATTERN",
            "L''objet {0} n''a pas été déplacé car un objet portant le même nom "
            + "existe dans le conteneur de destination."},
        {"MOVE_OBJ_CONT_PATTERN",
            "Le conteneur de destination, {0}, ne peut pas contenir l''objet source "
            + "{1} parce que les objets de classe {2} ne peuvent pas contenir "
            + "des objets de classe {3}."},
        {"MOVE_OBJ_CONTAINER",
            "Remarque : vous ne pouvez déplacer que les objets Conteneur "
            + "constituant des partitions. Utilisez la vue Partition et réplique "
            + "pour créer une partition."},
        {"MOVE_OBJ_CONTAINER_CHOICE",
            "Remarque : vous ne pouvez déplacer que les objets Conteneur "
            + "constituant des partitions. Utilisez la vue Partition et réplique "
            + "pour créer une partition. Déplacer ces objets?"},
        {"MOVE_OBJ_CONTAINER_CHOICE_PATTERN",
            "Le conteneur {0} n''a pas pu être déplacé car il ne s''agit pas "
            + "d''une partition. Utilisez la vue Partition et réplique pour "
            + "créer une partition. Continuer?"},
        {"MOVE_NSOBJ_VETOED", "Le déplacement de l'objet s'est heurté à un veto."},

        // labels for user cloning
        {"CLONE_USER_NEW_NAME_LABEL", "&Nom du clone :"},
        {"CLONE_USER_CONTEXT_LABEL", "Emp&lacement du clone :"},
        {"CLONE_USER_ORG_NAME_LABEL", "Utilisateur cloné :"},
        {"CLONE_USER_AGAIN", "Re&cloner"},
        {"CLONE_USER_ADDITIONAL_PROPS", "&Définir des propriétés supplémentaires"},
        {"CLONE_USER_CREATE_HOME_DIR", "C&réer un répertoire privé"},
        {"CLONE_USER_HOME_DIR_PATH_LABEL", "C&hemin d'accès :"},
        {"CLONE_USER_HOME_DIR_NAME_LABEL", "Nom du répert&oire :"},

        // strings for PageEventListenerSnapin
        {"phl1", "Snap-in de la page du récepteur d'hôte"},
        {"phl2", "Snap-in du service qui vide le cache NSObject lorsque vous cliquez sur OK ou Annuler dans le MPEC."},

        {"PAGE_EVENT_SNAPIN_NAME", "PageEventListenerSnapin"},
        {"PAGE_EVENT_SNAPIN_DESCRIPTION", "Capte les événements générés par les pages et les idendifie correctement"},

        {"GET_ACLS_ERROR", "Impossible d'obtenir les ACL pour les objets sélectionnés."},
        {"GET_DETAILS_ERROR", "Impossible d'obtenir les détails sur l'objet sélectionné.\nCertaines pages ne sont peut-être pas disponibles."},
        {"GET_EFFECTIVE_RIGHTS_ERROR", "Impossible de lire les droits effectifs de l'objet sélectionné."},
        {"GET_RIGHTS_ERROR", "Impossible de lire vos droits sur l'objet sélectionné.\nCertaines pages ne sont peut-être pas disponibles."},
        {"UPDATE_ERROR", "Une erreur s'est produite à l'écriture des modifications dans NDS.\nDes données ne sont peut-être pas enregistrées."},
        {"UPDATE_VETOED", "Veto d'un autre snap-in à vos modifications.\nL'information, en totalité ou en partie, pourrait ne pas avoir été écrite dans NDS."},
        {"NO_ACL_READ_RIGHTS", "Vous n'avez pas de droit de lecture dans les ACL de cet objet. Par conséquent, la page des droits hérités et les ayants droit de la page de cet objet ne s'afficheront pas."},

        {"phs1", "Snap-in du service de marque de réservation"},
        {"phs2", "Le snap-in du service crée la marque de réservation par défaut des espaces de nom Novell."},

        {"n1", "Le réseau"},
        {"ts1", "Mon serveur"},
        {"tc1", "L'ordinateur"},
        {"vol", "Volumes"},
        {"ts2", "Raccourcis"}

    };

}
