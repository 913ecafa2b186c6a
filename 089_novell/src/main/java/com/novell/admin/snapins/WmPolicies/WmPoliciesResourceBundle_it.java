/*
 * Supplies the Italian counterparts of the snap-in's user-visible strings, chosen by
 * ResourceBundle for an Italian locale through the _it suffix on the shared base name. The pair
 * table is built once as a static constant, and getContents is the only bridge through which the
 * bundle machinery reads it. A request for a key this table lacks resolves through the parent in
 * the fallback chain. It succeeds there only if that parent defines the key; otherwise getString
 * and getObject throw MissingResourceException.
 */
package com.novell.admin.snapins.WmPolicies;

import java.util.ListResourceBundle;

/**
 *
 * Resource bundle for strings presented by ZENworks workstation Management Policies snapin
 *
 */

public class WmPoliciesResourceBundle_it extends ListResourceBundle {

    /**
    * "Do nothing" implementation.
    */
    public void vcInit () {
    }

    /**
     * Required by ListResourceBundle, which calls it lazily on the first key lookup and copies the
     * pairs into an internal map. Later lookups are answered from that map without calling this
     * method again.
     */
    public Object[][] getContents() {
        // The same static array comes back on each call, not a fresh copy.
        return contents;
    }

    /**
     * Each row is {key, value}, and the keys must line up with the ones the snap-in code requests
     * and with the other language tables. Only TEXT_WIDTH (350) and TEXT_HEIGHT (20) are Integer
     * values; every other value is a String. Several messages are split across keys and read as
     * one sentence. NAME_TO_BE_ADDED and VALUE_TO_BE_ADDED stop at "da" and are finished by
     * TO_BE_ADDED2 ("aggiungere:"), and COPY_WARNING_MESSAGE1 ends in a colon that
     * COPY_WARNING_MESSAGE2 continues. Translate those pieces together. The \n in INVALID_ADM_FILE
     * puts the question on its own line.
     */
    private static final Object[][] contents = {
    {"zenwmGroupPolicy", "Windows 2000 Group Policy"},
    {"User Extensible Policies" , "User Extensible Policies"},
    {"Computer Extensible Policies" , "Computer Extensible Policies"},
    {"Extensible Policies" , "Extensible Policies"},
    {"ERROR" , "Errore"},
    {"WM_POLICIES_PAGE", "Norme di Workstation Manager"},
    {"WM_POLICIES_PAGE_DESCRIPTION", "Norme per la gestione del desktop"},
    {"WM_POLICIES_MENU", "Norme"},
    {"WM_GROUP_POLICIES_MENU", "Norme di gruppo di Windows 2000"},
    {"WM_USER_EXT_POLICIES_MENU", "Norme utente estensibili"},
    {"WM_WKSTN_EXT_POLICIES_MENU", "Norme del computer estensibili"},
    {"WM_EXTENSIBLE_POLICIES_MENU", "Norme estensibili"},
    
    {"IMPORT_FILES_BUTTON", "&Importa cartella della directory attiva..."},
    {"IMPORT_CAPTION",  "Importa la cartella della directory attiva"},
    {"IMPORT_FOLDER", "&Importa cartella"},
    {"BAD_PATH_MSG", "Errore: specificare un percorso della directory attiva e un percorso delle norme NDS."},
    {"SUCCESSFUL_IMPORT_MSG", "Importazione dei file delle norme completata."},
    {"UNSUCCESSFUL_IMPORT_MSG", "Errore: i file delle norme non sono stati importati. Verificare le directory di origine e destinazione,"},
    {"LAUNCH_EDIT_BUTTON", "&Modifica norme..."},
    {"FILE_COPY_MSG", "Le eventuali norme esistenti nella cartella specificata verranno sovrascritte. Continuare?"},
    {"POLICY_PATH_LABEL", "&Ubicazione di rete di norme di gruppo esistenti/nuove"},
    {"POLICY_PATH_AD", "Ubicazione di destinazione delle norme di gruppo migrate:"},
    {"GROUP_POLICIES", "Gestione norme di gruppo"},
    {"POLICY_ADIMPORT_LABEL", "Per eseguire la migrazione delle norme per i gruppi della directory attiva, seguire la procedura descritta."},
    {"POLICY_ADPATH_LABEL", "Ubicazione di &origine delle norme della directory attiva:"},
    {"POLICY_ADPATH_DESTINATION", "Specificare la directory di ubicazione delle norme negli NDS."},
    {"WRONG_OS_TITLE", "Sistema operativo non valido"},
    {"WRONG_OS_ERROR", "Occorre avviare l'editor di norme di gruppo da una workstation o server Windows 2000."},
    {"COPY_WARNING_MESSAGE1", "Tutti i file nella directory attuale specificata:"},
    {"COPY_WARNING_MESSAGE2", "verranno rimossi per lasciare spazio alle norme del gruppo attuali. Continuare?"},
    {"COPY_WARNING_TITLE", "Avvertenza copia delle norme"},
    {"BROWSE_BUTTON", "..."},
    {"AD_BROWSE_TITLE", "Selezionare la cartella della directory attiva"},
    {"NDS_BROWSE_TITLE", "Selezionare la cartella di destinazione delle norme"},
    {"LEAVE_POLICIES", "Norme di &gruppo ancora attive dopo il logout dell'utente"},

    {"APPLY_SECURITY_POLICIES", "&Applica impostazioni di sicurezza"},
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

    {"ADD", "&Aggiungi..."},
    {"ADM_LABEL", "File ADM:"},
    {"POLICY_LABEL", "Norme:"},
    {"REMOVE", "&Rimuovi"},
    {"OK", "OK"},
    {"CANCEL", "&Annulla"},
    {"HELP", "&Help"},
    {"SHOW", "&Mostra"},
    {"SHOW_CONTENTS", "Mostra contenuto"},
    {"TYPE_ADD_ITEM", "Digitare l'elemento da aggiungere:"},
    {"ADD_ITEM", "Aggiungi elemento"},
    {"NAME_TO_BE_ADDED", "Digitare il nome della voce da"},
    {"VALUE_TO_BE_ADDED", "Digitare il valore della voce da"},
    {"TO_BE_ADDED2", "aggiungere:"},
    {"VALUE_NAME", "Nome del valore"},
    {"VALUE_DATA", "Dati del valore"},
    {"NO_ADM_SELECTED", "Nessun file ADM selezionato.."},
    {"INVALID_FILE", "File non valido"},
    {"INVALID_ADM_FILE", "Impossibile trovare il file ADM selezionato oppure il file non è valido.\nRimuovere il file dall'elenco?"},
    {"REMOVE_ITEMS", "Rimuovi elementi"},
    {"CONFIRM_DELETE", "Rimuovere tutti gli elementi dalla lista?"},
    {"Snapin-Collection-Name", "Snap-in delle norme di Examplesoft Workstation Manager"},
    {"Snapin-Collection-Description", "Snap-in per gestire le norme estensibili e le norme di gruppo di Windows 2000."},
    {"Snapin-Collection-Copyright", "Copyright (c) 2000 Examplesoft Corp. Tutti i diritti riservati."},
    {"Snapin-Collection-Vendor-Name", "Examplesoft Corp."},
    {"Snapin-Collection-Vendor-Address", "100 Example Street, Exampletown, EX  00000"},
    {"Snapin-Collection-Vendor-Support-URL", "www.examplesoft.example/products/nds/zenworks"},
    {"Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100"}
    };
}
