/*
 * Supplies the French text for the NDS rights screens as one key-to-value table. These cover
 * trustee lists, effective and inherited rights, property assignments, and the search for rights
 * held on other objects, plus three dialog sizes. Java's ResourceBundle lookup selects this class
 * for French locales because of its _fr suffix, and it reads the table through getContents. Any
 * key missing from the table is looked up in the parent bundle chain. Most values are Strings, but
 * three are java.awt.Dimension objects, so callers must read those with getObject instead of
 * getString.
 */
package com.novell.admin.ndssnapins.rights;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 * Only getContents is supplied. ListResourceBundle builds its lookup map from the returned rows
 * the first time a key is requested, and answers getString, getObject and getKeys from that map.
 * Keys match exactly and are case-sensitive, so EffectiveRightsKey and effectiveRightsTabKey are
 * separate entries, and trusteesMenuSanpinNameKey must be requested in that exact spelling.
 */
public class RightsResourceBundle_fr extends ListResourceBundle
{

    /**
     * Returns the same static array on every call; ListResourceBundle reads it when it loads its
     * lookup map. Each row is {key, value} with the key first. A row with a null key or null value
     * makes that loading throw.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Static and final, so the table is created once when the class loads and is shared by every
     * instance. The three KEY_*_SIZE rows hold Dimension values with width and height 400x400,
     * 420x420 and 450x450; getString on them throws ClassCastException. snapinNameKey appears
     * twice with identical text, and the map keeps the later row, so lookups return the same
     * string either way. trusteesPanelLabelKey and rightsToObjectKey use MessageFormat
     * placeholders; formatting rightsToObjectKey with A and B gives "A : B est un ayant droit de
     * :". processCloseCancelKey is one string joined with +.
     */
    private static final Object[][] contents =
    {

        {"okKey", "OK"},
        {"cancelKey", "Annuler"},
        {"closeKey", "&Fermer"},
        {"contextKey", "Contexte :"},
        {"helpKey", "&Aide"},
        {"fileMenuKey", "Fichier"},
        {"trusteesMenuSanpinNameKey", "Menu Snap-in des ayants droit"},
        {"trusteesMenuSnapinDescKey", "Menu Snap-in des ayants droit"},
        {"trusteesPageSnapinNameKey", "Snap-in de la page des ayants droit"},
        {"trusteesPageSnapinDescKey", "Snap-in de la page des ayants droit"},
        {"effectiveRightsPageSnapinNameKey", "Snap-in de la page des droits effectifs"},
        {"effectiveRightsPageSnapinDescKey", "Snap-in de la page des droits effectifs"},
        {"inheritedRightsPageSnapinNameKey", "Snap-in de la page des droits hérités"},
        {"inheritedRightsPageSnapinDescKey", "Snap-in de la page des droits hérités"},
        {"rightsToPageSnapinNameKey", "Droits de snap-in de la page"},
        {"rightsToPageSnapinDescKey", "Droits de snap-in de la page"},
        {"rightsToMenuSnapinNameKey", "Droits de snap-in du menu"},
        {"rightsToMenuSnapinDescKey", "Droits de snap-in du menu"},
        {"addKey", "Ajouter"},
        {"clearKey", "Effacer"},
        {"supervisorKey", "Superviseur"},
        {"deleteKey", "Supprimer"},
        {"browseKey", "Parcourir"},
        {"renameKey", "Renommer"},
        {"createKey", "Créer"},
        {"rightsToKey", "Droits :"},
        {"compareKey", "Comparer"},
        {"readKey", "Lire"},
        {"writeKey", "Écrire"},
        {"addSelfKey", "S'ajouter"},
        {"inheritableKey", "&Héritable"},
        {"onObjectKey", "Sur l'objet : "},
        {"masterTabNameKey", "Droits NDS"},
        {"trusteesMenuKey", "Ayants droit de cet objet"},
        {"trusteesMenuSnapinMnemonicKey", "T"},
        {"rightsToMenuKey", "Assignations des ayants droit"},
        {"effectiveRightsTabKey", "Droits effectifs"},
        {"effectiveRightsMenuKey", "Droits effectifs"},
        {"inheritedRightsTabKey", "Filtres des droits hérités"},
        {"inheritedRightsMenuKey", "Filtres des droits hérités"},
        {"assignedRightsButtonKey", "Droit&s assignés..."},
        {"effectiveRightsButtonKey", "&Droits effectifs..."},
        {"addTrusteeButtonKey", "A&jouter..."},
        {"deleteTrusteeButtonKey", "S&upprimer l'ayant droit..."},
        {"effectiveRightsToKey", "Droits effectifs sur :"},
        {"forTrusteeLabelKey", "Pour l'ayan&t droit :"},
        {"inheritedObjectRightsLabelKey", "Droits hérités pour l'objet :"},
        {"objectTrusteesItemKey", "Ayants droit de cet objet..."},
        {"deleteTrusteeKey", "Supprimer l'ayant droit"},
        {"deleteTrusteeAssignmentKey", "Supprimer l'assignation d'ayant droit :"},
        {"deleteTrusteeAssignmentsKey", "Voulez-vous supprimer les assignations d'ayants droit?"},
        {"accessDeniedKey", "Accès refusé"},
        {"accessDeniedMsgKey", "Vous ne disposez pas des droits de lecture des ayants droit de l'objet."},
        {"updateRightsKey", "Mise à jour des droits"},
        {"updateRightsVetoedKey", "Votre tentative de mise à jour des droits s'est heurtée au veto d'un autre snap-in."},
        {"setACLKey", "Définir ACL"},
        {"setACLFailedKey", "Une erreur inattendue a fait échouer votre tentative de définition d'une ACL."},
        {"preventOrphaningKey", "Éviter la création d'orphelins"},
        {"preventOrphaningFromMsgKey", "Impossible d'effectuer cette opération car personne ne dispose du droit Superviseur sur cet objet."},
        {"trusteesPanelLabelKey", "Les ayants droi&t suivants sont assignés à : {0}"},
        {"multipleObjectsLabelKey", "Assigner les aya&nts droit suivants à des objets multiples :"},
        {"propertyRightsKey", "Des droits sont assignés aux &propriétés suivantes :"},
        {"aclRightsToPropertyKey", "Droits sur la propriété"},
        {"addPropertyKey", "Ajo&uter une propriété..."},
        {"deletePropertyKey", "Supprimer &la propriété"},
        {"addPropertyTitleKey", "Ajouter une propriété"},
        {"duplicatePropertyMsgKey", "La liste contient déjà des propriétés héritables et non héritables de ce type"},
        {"duplicateINHPropertyMsgKey", "La liste contient déjà une propriété de ce type"},
        {"duplicatePropertyKey", "Propriété en double"},
        {"aclINHPropertyRightsKey", "Les droits sont filtrés pour les &propriétés suivantes :"},
        {"addFilterKey", "&Ajouter le filtre"},
        {"deleteFilterKey", "Supprimer le &filtre"},
        {"duplicateTrusteeMsgKey", "Cet objet est déjà un ayant droit :"},
        {"duplicateTrusteeKey", "Ayant droit en double"},
        {"rightsAssignedToMultipleTrusteeKey", "Droits assignés aux objets sélectionnés"},
        {"rightsAssignedToTrusteeKey", "Droits assignés à :"},
        {"showOnlySpecificPropertiesKey", "&N'afficher que les propriétés de cette classe d'objet"},
        {"propertyKey", "Propr&iété :"},
        {"KEY_NEW_TRUSTEES", "Nouveaux ayants droit"},
        {"rightsKey", "Droits"},
        {"EffectiveRightsKey", "Droits :"},
        {"EffectiveRightsPropertyKey", "Propr&iété :"},
        {"KEY_ADD_PROP_DLG_SIZE", new java.awt.Dimension(400, 400)},
        {"KEY_EFF_RIGHTS_DLG_SIZE", new java.awt.Dimension(420, 420)},
        {"KEY_ASSIGN_RIGHTS_DLG_SIZE", new java.awt.Dimension(450, 450)},

        {"snapinLabelKey", "Droits sur d'autres o&bjets..."},
        {"snapinNameKey", "Droits sur d'autres objets"},
        {"snapinDescriptionKey", "Vérifie les objets sur lesquels les objets sélectionnés possèdent des droits."},
        {"searchTitleNameKey", "Recherche des droits sur d'autres objets..."},
        {"titleNameKey", "Droits sur d'autres objets"},
        {"noBrowseRightsKey", "L'utilisateur doit posséder des droits Parcourir."},

        {"snapinTabNameKey", "Droits NDS"},
        {"snapinNameKey", "Droits sur d'autres objets"},
        {"snapinDescKey", "Il s'agit du snap-in Droits sur d'autres objets."},
        {"snapinMenuNameKey", "Droits sur d'autres objets"},

        {"objectsScanKey", "Objets analysés :"},
        {"objectsFoundKey", "Objets trouvé :"},
        {"processCloseCancelKey",
            "Les NDS recherchent les objets sur lesquels cet objet possède des droits."
            + " Pour interrompre ou abandonner la recherche, cliquez respectivement sur "
            + "Fermer ou sur Annuler."},

        {"okButtonKey", "OK"},
        {"closeButtonKey", "Fermer"},
        {"cancelButtonKey", "Annuler"},
        {"helpButtonKey", "&Aide"},

        {"addObjectKey", "&Ajouter objet..."},
        {"deleteObjectKey", "&Supprimer objet..."},
        {"searchSubTreeKey", "&Rechercher dans toute la ss-arborescence"},
        {"selectedObjectKey", "&Objet sélectionné :"},
        {"searchDialogTitleKey", "Recherche des droits sur d'autres objets"},
        {"listNotCompleteKey", "La liste est peut-être incomplète car une erreur s'est produite lors de la recherche. Continuer?"},
        {"rightsToObjectKey", "{0} : {1} est un ayant droit de :"},
        {"beginSearchKey", "&Commencer la recherche dans le contexte :"}
    };

}
