/*
 * Supplies the French texts and a few layout sizes for the role-services snap-ins as a
 * ListResourceBundle, looked up by string key. The single static table holds pairs of a key and
 * its value: labels, menu and snap-in names, dialog captions, error and confirmation messages, and
 * three Integer sizes. getContents hands that table to the ResourceBundle machinery, which
 * resolves a key like "okKey" to "OK" when a French locale selects this bundle. No state changes
 * after class loading, so lookups need no particular order of calls.
 */
package com.novell.admin.rbs.snapins;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by the _fr suffix on the base name for a French
 * locale; per the standard lookup chain, a key not found in this table is then searched in the
 * parent bundle that getBundle linked, so leaving a key out here does not by itself make getString
 * fail.
 */
public class RBSResourceBundle_fr extends ListResourceBundle {

   /**
    * Returns the same static table on every call rather than building a new one, so the key set
    * never differs between calls. ListResourceBundle reads each row as a pair whose first element
    * is the String key and whose second element is the value.
    */
   @Override
public Object[][] getContents() {
      // Keys must stay unique across the table; with a repeated key, only one of the two values
      // would be seen by lookups.
      return contents;
   }

   private static final Object[][] contents = {
      { "cancelKey", "Annuler" },
      { "closeKey", "Fermer" },
      { "errorCaptionKey", "Erreur" },
      { "helpKey", "Aide" },
      { "helpWithMnemonicKey", "&Aide" },
      { "okKey", "OK" },
      { "error", "Erreur" },
      {
         "invalidOwnerDN",
         "\"{0}\" n''est pas un élément Propriétaire valide.\nL''objet n''existe pas ou n''est pas de type \"Utilisateur\"."
      },
      { "schemaInstalled","Le schéma des services de rôle est déjà installé dans l''arborescence {0}." },
      { "schemaInstalledInfo","Informations sur les services de rôle"},
      { "information","Informations"},
      { "addSelf", "Vous ne disposez que du droit d\'ajouter votre propre objet utilisateur.\nVoulez-vous ajouter votre nom à la liste?"},
      { "selfExist", "Vous ne disposez que du droit d\'ajouter votre propre objet utilisateur.\nVotre objet utilisateur est déjà sur la liste?"},
      { "description", "&Description :" },
      { "entryPoint", "Point d\'&entrée :" },
      { "parameters", "&Paramètres :" },
      { "owner", "&Propriétaire :" },
      { "path", "Chemin :" },
      { "type", "&Type :" },
      { "url", "&URL :" },
      { "dataNotSaved", "Certaines données n\'ont peut-être pas été enregistrées correctement." },
      { "tabName", "Services de rôle" },
      // subjects, Menu Names, Pages and Snap In names and Descriptions
      { "menuNameRoleInfo", "Informations" },
      { "snapinNameRoleInfo", "Snap-in des rôles RBS" },
      { "snapinDescriptionRoleInfo", "Affiche les informations d\'un rôle." },
      { "menuNameJobInfo", "Informations" },
      { "snapinNameJobInfo", "Snap-in des travaux RBS" },
      { "snapinDescriptionJobInfo", "Affiche les informations d\'un travail." },
      { "menuNameModuleInfo", "Informations" },
      { "snapinNameModuleInfo", "Snap-in des modules RBS" },
      { "snapinDescriptionModuleInfo", "Snap-in de module pour RBS" },
      { "menuNameEScopeInfo", "Informations" },
      { "snapinNameEScopeInfo", "Snap-in d\'étendue externe RBS" },
      { "snapinDescriptionEScopeInfo", "Snap-in d\'étendue externe RBS" },
      { "menuNameTaskInfo", "Informations" },
      { "snapinNameTaskInfo", "Snap-in de tâche RBS" },
      { "snapinDescriptionTaskInfo", "Snap-in de tâche RBS" },
      { "menuNameModulePathInfo", "Chemin" },
      { "snapinNameModulePathInfo", "Snap-in de la page Chemin du module" },
      { "snapinDescModulePathInfo", "Indique le chemin d\'un module." },
      { "menuNameRoleContent", "Contenu du rôle" },
      { "snapinNameRoleContent", "Snap-in de la page Contenu du rôle" },
      { "snapinDescriptionRoleContent", "Affiche le contenu d\'un rôle." },
      { "menuNameRoleMember", "Membres du rôle" },
      { "snapinNameRoleMember", "Snap-in de la page Membres du rôle" },
      { "snapinDescriptionRoleMember", "Affiche les membres d\'un rôle RBS." },
      { "menuNameJobContent", "Liste des tâches" },
      { "snapinNameJobContent", "Snap-in de la page Liste des tâches" },
      { "snapinDescriptionJobContent", "Affiche la liste des tâches d\'un travail." },
      { "snapinNameInstall", "Services de rôle" },
      {
         "snapinDescriptionInstall",
         "Étend le schéma et installe les objets Tâche et Rôle de base pour les services de rôle."
      },
      { "addTasks", "Ajouter des &tâches..." },
      { "addJobs", "Ajouter des &travaux..." },
      { "removeBtn", "&Retirer" },
      { "deleteBtn", "&Supprimer" },
      { "jobTask", "Travaux &et tâches :" },
      { "associateObject", "Objet Associer" },
      { "roleMember", "Membre du rôle" },
      { "scope", "Étendue" },
      { "addBtn", "&Ajouter..." },
      { "upBtn", "&Hausser" },
      { "downBtn", "&Bas" },
      { "accessBtn", "A&cc\u00E8s..." },
      { "detailsBtn", "D\u00E9tai&ls..." },
      { "scopeBtn", "\u00C9&tendue..." },
      { "taskOrdering", "Classification des tâches" },
      { "enabled", "A&ctivé" },
      { "disabled", "&Désactivées" },
      { "ownedRolesMenuName", "Rôles avec propriétaire" },
      { "ownedRolesSnapinName", "Snap-in de la page Rôles avec propriétaire" },
      {
         "ownedRolesSnapinDescription",
         "Affiche les rôles appartenant à un utilisateur, à un groupe, à O ou à OU."
      },
      { "ownedRolesListHeader", "&Rôles avec propriétaire :" },
      { "roleCreatorNameKey", "Snap-in du créateur de rôles" },
      {
         "roleCreatorDescriptionKey",
         "Établit la relation de propriété lors de la création d\'un rôle."
      },
      { "moduleCreatorNameKey", "Snap-in du créateur de modules" },
      { "moduleCreatorDescriptionKey", "Crée un conteneur de modules." },
      { "taskCreatorNameKey", "Snap-in du créateur de tâches" },
      { "taskCreatorDescriptionKey", "Crée un objet Tâche." },
      { "assignedRolesMenuName", "Rôles assignés" },
      { "assignedRolesSnapinName", "Snap-in de la page Rôles assignés" },
      {
         "assignedRolesSnapinDescription",
         "Affiche les rôles assignés à un utilisateur, à un groupe, à O ou à OU."
      },
      /* --- Strings for membership page --- */
      { "associationRoleCaption", "Rôle Association" },
      { "roleColumnHeader", "Rôle" },
      { "objectColumnHeader", "Objet" },
      { "scopeColumnHeader", "Étendue" },
      { "inheritColumnHeader", "Héritable" },

      /* --- Strings for membership of a job or task --- */
      { "contentTreeHeader", "&Tâches :" },
      { "contentMembershipMenu", "Membre de" },
      { "contentMembershipName", "Page Adhésion au contenu" },
      { "contentMembershipDescription", "Répertorie les rôles dont font partie les travaux et les tâches." },

      { "contentMembershipListCaption", "Rôles dans lesquels cette tâche est utilisée :" },

      // exception strings - used for creating error message.
      {
         "errorReadingKey",
         "Une erreur s\'est produite lors de la lecture des données depuis les NDS. Certaines données sont peut-être incorrectes ou incomplètes."
      },
      {
         "errorWritingKey",
         "Une erreur s\'est produite lors de l\'écriture des données dans les NDS. Certaines données n\'ont peut-être pas été enregistrées."
      },
      {
         "changesVetoedKey",
         "Un autre snap-in a opposé son veto aux modifications apportées à cet objet."
      },
      {
         "errorWritingOwnedRoleRelationKey",
         "Une erreur s\'est produite lors de la création de la relation de propriété entre le rôle et l\'objet. Certaines données sont peut-être incorrectes ou incomplètes."
      },
      // exception strings - other messages.
      {
         "malformedURL",
         "Une erreur d\'URL s\'est produite. Le protocole légal est introuvable dans la chaîne de spécification ou elle n\'a pas pu être analysée."
      },
      { "errorGetIdentity", "Impossible d\'obtenir l\'identité de l\'utilisateur actuel." },
      {
         "getPropertyrights",
         "Impossible d\'obtenir les droits de propriété sur la racine de l\'arborescence."
      },
      {
         "noSupervisorRights",
         "Des droits de superviseur sont requis à la racine de l''arborescence ({0}) pour modifier le schéma."
      },
      { "noSupervisorCaption", "Services de rôle" },
      // exception strings - exception messages from RBS engine.
      { "INVALID_SCOPE_INDEX", "Un index d\'étendue non valide a été détecté." },
      {
         "INVALID_RELATION",
         "Une relation de services de rôle non valide a été détectée."
      },
      {
         "ROLE_NOT_FOUND_IN_OBJECT",
         "Un rôle attendu n\'a pas été trouvé en tant que rôle assigné d\'un objet."
      },
      {
         "OBJECT_NOT_FOUND_IN_ROLE",
         "Un objet attendu n\'a pas été trouvé en tant que membre d\'un rôle."
      },
      {
         "EFFECTIVE_TIME_NOT_FOUND",
         "La durée effective est introuvable dans la relation de services de rôle."
      },
      { "RBSExceptionFixKey", "Reportez-vous à l\'aide pour plus d\'informations sur la résolution du problème." },
      // Entry not complete properties.
      { "tableNotCompleteHeader", "Erreur de table" },
      {
         "tableNotComplete",
         "La table est incomplète. Vérifiez qu\'une étendue est associée à chaque objet."
      },
      { "duplicateEntryHeader", "Entrée en double" },
      { "duplicateEntry", "Cet objet et cette étendue existent déjà dans la table." },
     {"rightPanelWidth",new Integer(350)},
     {"rightPanelHeight",new Integer(20)},
     {"descriptionHeight",new Integer(50)},
   };
}
