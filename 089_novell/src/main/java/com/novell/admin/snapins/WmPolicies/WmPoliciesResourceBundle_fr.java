/*
 * Supplies the French text for the snap-in's menus, pages, dialogs and messages as a fixed table
 * of key and value pairs. The Java ResourceBundle lookup picks this class by its _fr suffix when
 * the base bundle is requested for a French locale. It then calls getContents once, on the first
 * lookup, and builds its key map from the returned pairs. A key left out here resolves through the
 * parent in the fallback chain, provided that parent defines it.
 */
package com.novell.admin.snapins.WmPolicies;

import java.util.ListResourceBundle;

/**
 *
 * Resource bundle for strings presented by ZENworks workstation Management Policies snapin
 *
 */

public class WmPoliciesResourceBundle_fr extends ListResourceBundle {

    /**
    * "Do nothing" implementation.
    */
    public void vcInit () {
    }

    /**
     * Gives ListResourceBundle the raw pair table it turns into its lookup map. Each inner array
     * is one entry, with the key at index 0 and the value at index 1. Callers normally reach these
     * values through getString or getObject on the loaded bundle rather than by calling this
     * method.
     */
    public Object[][] getContents() {
        // Returns the static array itself, so every call yields the same instance. The map is
        // built from it only once, so later edits to the array do not reach lookups already
        // answered from that map.
        return contents;
    }

    private static final Object[][] contents = {
    {"zenwmGroupPolicy", "Windows 2000 Group Policy"},
    {"User Extensible Policies" , "User Extensible Policies"},
    {"Computer Extensible Policies" , "Computer Extensible Policies"},
    {"Extensible Policies" , "Extensible Policies"},
    {"ERROR" , "Erreur"},
    {"WM_POLICIES_PAGE", "Règles de Workstation Manager"},
    {"WM_POLICIES_PAGE_DESCRIPTION", "Règles de gestion du bureau"},
    {"WM_POLICIES_MENU", "Règles"},
    {"WM_GROUP_POLICIES_MENU", "Règles de groupe Windows 2000"},
    {"WM_USER_EXT_POLICIES_MENU", "Règles utilisateur extensibles"},
    {"WM_WKSTN_EXT_POLICIES_MENU", "Règles d'ordinateur extensibles"},
    {"WM_EXTENSIBLE_POLICIES_MENU", "Règles extensibles"},
    
    {"IMPORT_FILES_BUTTON", "&Importer le dossier Active Directory..."},
    {"IMPORT_CAPTION",  "Importer le dossier Active Directory"},
    {"IMPORT_FOLDER", "&Importer le dossier"},
    {"BAD_PATH_MSG", "Erreur : indiquez un chemin d'accès Active Directory et un chemin d'accès Règle NDS"},
    {"SUCCESSFUL_IMPORT_MSG", "L'importation des fichiers de règles a réussi."},
    {"UNSUCCESSFUL_IMPORT_MSG", "Erreur :  l'importation des fichiers de règles a échoué. Vérifiez les répertoires source et cible."},
    {"LAUNCH_EDIT_BUTTON", "&Modifier les règles..."},
    {"FILE_COPY_MSG", "Les règles qui se trouvent actuellement dans le dossier indiqué vont être écrasées. Voulez-vous continuer ?"},
    {"POLICY_PATH_LABEL", "&Emplacement réseau des règles de groupe existantes/nouvelles"},
    {"POLICY_PATH_AD", "Emplacement cible des règles de groupe migrées :"},
    {"GROUP_POLICIES", "Gérer les règles de groupe"},
    {"POLICY_ADIMPORT_LABEL", "Pour migrer une règle Groupe Active Directory"},
    {"POLICY_ADPATH_LABEL", "Emplacement &source des règles Active Directory :"},
    {"POLICY_ADPATH_DESTINATION", "Indiquez l'emplacement du répertoire des règles dans les NDS"},
    {"WRONG_OS_TITLE", "Système d'exploitation non valide"},
    {"WRONG_OS_ERROR", "Vous devez lancer l'Éditeur de règles de groupe à partir d'un poste de travail ou d'un serveur Windows 2000."},
    {"COPY_WARNING_MESSAGE1", "Tous les fichiers du répertoire actuellement défini :"},
    {"COPY_WARNING_MESSAGE2", "vont être retirés afin de permettre de stocker la règle Groupe actuelle. Voulez-vous continuer ?"},
    {"COPY_WARNING_TITLE", "Avertissement de copie de règle"},
    {"BROWSE_BUTTON", "..."},
    {"AD_BROWSE_TITLE", "Sélectionner le dossier Active Directory"},
    {"NDS_BROWSE_TITLE", "Sélectionnez le dossier cible des règles"},
    {"LEAVE_POLICIES", "Les règles de gr&oupe restent effectives lors du logout de l'utilisateur"},
    
    {"APPLY_SECURITY_POLICIES", "&Appliquer les paramètres de sécurité"},
    {"APPLY_WKSTN_SETTINGS", "&Workstation"},
    {"APPLY_USER_POLICIES", "&User"},
    {"GP_LOOPBACK_SUPPORT", "Group Policy &loopback support"},
    {"GP_DONT_APPLY_USER_SETTINGS", "Don't apply user's policy settings (&Replace mode)"},
    {"GP_APPLY_WKSTN_LAST", "Apply workstation's policy settings last (&Merge mode)"},
    {"POLICY_SETTING_TYPES_LABEL", "Applied Settings Types"},
    {"POLICY_LOOPBACK_LABEL", "Group policy loopback support"},
    {"GP_ERROR", "Group policy error"},
    {"GP_ERROR_SETTING_REQUIRED", "A Group policy setting is required to be selected"},
    
    {"TEXT_WIDTH", new Integer( 350 )},
    {"TEXT_HEIGHT", new Integer( 20 )},

    {"ADD", "&Ajouter..."},
    {"ADM_LABEL", "Fichiers ADM :"},
    {"POLICY_LABEL", "Règles\u00a0:"},
    {"REMOVE", "&Retirer"},
    {"OK", "OK"},
    {"CANCEL", "&Annuler"},
    {"HELP", "&Help"},
    {"SHOW", "&Montrer"},
    {"SHOW_CONTENTS", "Afficher le contenu"},
    {"TYPE_ADD_ITEM", "Élément à ajouter :"},
    {"ADD_ITEM", "Ajouter un élément"},
    {"NAME_TO_BE_ADDED", "Entrez le nom de l'option à"},
    {"VALUE_TO_BE_ADDED", "Entrez la valeur de l'option à"},
    {"TO_BE_ADDED2", "ajouter :"},
    {"VALUE_NAME", "Nom de la valeur"},
    {"VALUE_DATA", "Données de la valeur"},
    {"NO_ADM_SELECTED", "Aucun fichier ADM sélectionné..."},
    {"INVALID_FILE", "Fichier non valide"},
    {"INVALID_ADM_FILE", "Le fichier ADM sélectionné est introuvable ou n'est pas valide.\nVoulez-vous supprimer ce fichier de la liste ?"},
    {"REMOVE_ITEMS", "Supprimer les éléments"},
    {"CONFIRM_DELETE", "Souhaitez-vous supprimer de la liste tous les éléments ?"},
    {"Snapin-Collection-Name", "Snap-in des règles de Examplesoft Workstation Manager"},
    {"Snapin-Collection-Description", "Snap-in de gestion des règles extensibles et des règles de groupe Windows 2000"},
    {"Snapin-Collection-Copyright", "Copyright (c) 2000 Examplesoft Corp. Tous droits réservés."},
    {"Snapin-Collection-Vendor-Name", "Examplesoft Corp."},
    {"Snapin-Collection-Vendor-Address", "100 Example Street, Exampletown, EX  00000"},
    {"Snapin-Collection-Vendor-Support-URL", "www.examplesoft.example/products/nds/zenworks"},
    {"Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100"}
    };
}
