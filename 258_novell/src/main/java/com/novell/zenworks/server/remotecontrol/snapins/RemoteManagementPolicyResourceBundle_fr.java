/*
 * Supplies the French texts and one font for the remote management policy pages, keyed by fixed
 * identifiers. ResourceBundle.getBundle picks this class by its _fr suffix for a French locale.
 * ListResourceBundle then calls getContents to build its key table, and the rest of the program
 * reads entries through the standard getString or getObject calls.
 */
package com.novell.zenworks.server.remotecontrol.snapins;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Keys not found here fall through to any parent bundle in the usual ResourceBundle chain.
 */
public class RemoteManagementPolicyResourceBundle_fr extends ListResourceBundle
{
  /**
   * Each row is a key followed by its value. ListResourceBundle reads this array on the first
   * lookup and caches the pairs, so later edits to the array are not seen by lookups.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself rather than a copy.
    return contents;
  }
  
  /**
   * Every key and value must be non-null or loading the bundle fails. DIALOG_FONT holds a Font,
   * not a String, so it must be read with getObject, since getString on it throws
   * ClassCastException. Its style 1 is Font.BOLD and its size is 12 points. The three error texts
   * keep their numeric prefixes inside the translated string, so the number shows to the user as
   * part of the message.
   */
  private static final Object[][] contents = {

        { "ADD", "Ajouter" },
        { "DELETE", "Supprimer" },

        { "ERROR", "Erreur" },
        { "WARNING", "Avertissement" },
        { "INFORMATION", "Informations" },

        { "CANCEL", "Annuler" },
        { "CLOSE", "Fermer" },

        { "HELP", "Aide" },
        { "OK", "OK" },

        { "REMOTE_MANAGEMENT", "Gestion à distance" },
        { "REMOTE_MANAGEMENT_PAGE_TAB", "Gestion à distance" },
        { "REMOTE_MANAGEMENT_PAGE_MENU", "Gestion à distance" },
        { "REMOTE_MANAGEMENT_PAGE_NAME", "Gestion à distance" },
        { "REMOTE_MANAGEMENT_PAGE_DESCRIPTION",
          "Page Gestion à distance pour la règle Contrôle à distance" },

        { "RC_SETTING_TITLE",
          "Utilisez les paramètres suivants pour les opérations de gestion à distance :" },
        { "RC_SETTING_GENERAL_TAB_TITLE", "Général" },
        { "ENABLE_SESSION_ENCRYPTION", "Activer le codage de &session" },
        { "ENABLE_AIC", "Permettre à l'utilisateur de de&mander une session distante" },
        { "ENABLE_DISPLAY_RC_ICON", "A&fficher l'icône de l'agent de gestion à distance" },
        { "MINUTES_STRING", "minutes" },

        { "RC_SETTING_CONTROL_TAB_TITLE", "Contrôle" },
        { "PROMPT_USER_FOR_RC_PERMISSION", "&Demander à l'utilisateur l'autorisation de contrôler à distance" },
        { "GIVE_USER_AUDIBLE_SIGNAL", "Ém&ettre un signal sonore si le contrôle à distance est actif" },
        { "EVERY_STRING", "&toutes les" },
        { "SECONDS_STRING", "secondes" },

        { "GIVE_USER_VISIBLE_SIGNAL", "A&fficher un signal visuel si le contrôle à distance est actif" },
        { "DISPLAY_NAME_OF_INITIATOR", "Afficher le &nom de l'initiateur toutes les" },
        { "LOCK_KB_MOUSE", "Permettre &le verrouillage du clavier et de la souris de l'utilisateur" },
        { "HOST_BLANK", "Autoriser l'occultation de l'écran de l'utili&sateur" },

        { "RC_SETTING_VIEW_TAB_TITLE", "Affichage" },
        { "PROMPT_USER_FOR_RV_PERMISSION",
          "&Demander à l'utilisateur l'autorisation d'afficher à distance" },
        { "GIVE_USER_AUDIBLE_SIGNAL_RV", "Émettre un &signal sonore si l'affichage à distance est actif" },
        { "GIVE_USER_VISIBLE_SIGNAL_RV", "Ém&ettre un signal visuel si l'affichage à distance est actif" },

        { "INVALID_ENTRY_ERROR",
          "1726 : Une entrée non valide a été découverte. Les données affichées sont peut-être incomplètes." },
        { "DATA_NOT_SAVED",
          "1727 : Certaines données n'ont peut-être pas été enregistrées correctement." },
        { "IO_EXCEPTION_ERROR", "1728 : Erreur d'exception d'E/S" },
        { "DIALOG_FONT", new Font("Dialogue", 1, 12) },

        { "AUDIBLE_SIGNAL_NAME", "Compteur d'intervalle du signal sonore" },
        { "AUDIBLE_SIGNAL_DESCRIPTION",
          "Le compteur permet d'augmenter ou de diminuer l'intervalle du signal sonore en secondes" },
        { "VISIBLE_SIGNAL_NAME", "Compteur d'intervalle du signal visuel" },
        { "VISIBLE_SIGNAL_DESCRIPTION",
          "Le compteur permet d'augmenter ou de diminuer l'intervalle du signal visuel en secondes" },
        { "TIMEOUT_NAME", "Compteur de timeout" },
        { "TIMEOUT_DESCRIPTION",
          "Le compteur permet d'augmenter ou de diminuer le timeout en minutes" },
        
        { "RemoteControl", "Contrôle à distance" },
        { "RemoteView", "Affichage à distance" },
        { "ErrorTitle", "Gestion à distance" },
        
    };
}
