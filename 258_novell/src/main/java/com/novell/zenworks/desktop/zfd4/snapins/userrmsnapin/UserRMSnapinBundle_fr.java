/*
 * Supplies the French text for a remote-management dialog and its menu item as a fixed table of
 * key/value string pairs. The standard ResourceBundle lookup loads this class for a French locale
 * because of the _fr suffix. It calls getContents to obtain the table and then answers getString
 * calls by key. The keys match those in the Japanese table entry for entry, so a caller can switch
 * language without changing any key.
 */
package com.novell.zenworks.desktop.zfd4.snapins.userrmsnapin;

import java.util.ListResourceBundle;

/**
 * Each value is returned exactly as written, including the '&' characters and any '\n' escapes, so
 * splitting a label at '&' or a message at its line break is left to the caller. For example,
 * "Opé&ration" comes back with the ampersand still inside it. Error values start with a number
 * such as "1751 : ", written with a space before the colon, and the Japanese table repeats the
 * same number for the same key.
 */
public class UserRMSnapinBundle_fr extends ListResourceBundle {

    /** Override getContents and provide an array, where each item in the array
	  is a pair of objects. The first element of each pair is the key, which
      * must be a String, and the second element is the value associated with
      * that key.
	  */
	public Object[][] getContents() {
		// Returns the shared static array itself rather than a copy. ListResourceBundle reads it
		// once, on the first lookup, into a map, so a key listed twice would keep its later value,
		// and a null key or value would make that first lookup throw NullPointerException. A key
		// absent here is looked for in the parent bundle, and getString throws
		// MissingResourceException if no bundle in the chain has it.
		return contents;
	}
	
	/** Create an array of pairs.
	  */
	static final Object[][] contents = {
		// Title/Description
		{"Key_String_Title",                                    "Gestion à distance"},
		{"Key_String_RemoteManagementMenuItem",                 "Gestion à &distance"},

		// Labels
		{"Key_String_WorkstationLabel",                         "&Poste de travail"},
		{"Key_String_OperationLabel",                           "Opé&ration"},
		{"Key_String_ModeLabel",                                "Mode d'authentification"},
		{"Key_String_RadioButton_DS",                           "Ann&uaire"},
		{"Key_String_RadioButton_Password",                     "&Mot de passe"},
		{"Key_String_RemoteControlLabel",                       "Contrôle à distance"},
		{"Key_String_RemoteViewLabel",                          "Affichage à distance"},
		{"Key_String_FileTransferLabel",                        "Transfert de fichiers"},
		{"Key_String_DiagnosticsLabel",                         "Diagnostics"},
		{"Key_String_RemoteExecuteLabel",                       "Exécution à distance"},
		
		// Accessibility
		{"Key_String_MenuAccessibleName",                       "Élément de menu de la gestion à distance"},
		{"Key_String_MenuAccessibleDescription",                "Élément de menu pour afficher la boîte de dialogue de gestion à distance"},
		{"Key_String_IPAddressAccessibleName",                  "Adresse IP du poste de travail"},
		{"Key_String_IPAddressAccessibleDescription",           "Champ réservé à la saisie de l'adresse IP du poste de travail"},
		{"Key_String_OperationAccessibleName",                  "Opération de gestion à distance"},
		{"Key_String_OperationAccessibleDescription",           "Champ réservé à la spécification de l'opération de gestion à distance que vous souhaitez effectuer"},
		{"Key_String_DSRBAccessibleName",                       "Bouton d'option Annuaire"},
		{"Key_String_DSRBAccessibleDescription",                "Bouton d'option permettant de sélectionner le mode d'authentification Annuaire"},
		{"Key_String_PasswordRBAccessibleName",                 "Bouton d'option Mot de passe"},
		{"Key_String_PasswordRBAccessibleDescription",          "Bouton d'option permettant de sélectionner le mode d'authentification par mot de passe"},
		{"Key_String_PasswordAccessibleName",                   "Mot de passe du poste de travail"},
		{"Key_String_PasswordAccessibleDescription",            "Champ réservé à la saisie du mot de passe du poste de travail"},
		
		// Error and Status messages
		{"Key_String_IPAddressMissingError",                    "1751 : Entrez l'adresse IP ou le nom DNS de la machine cible."},
		{"Key_String_VerifyIPAddressError",                     "1752 : L'adresse IP ou le nom DNS n'existe pas.\nEntrez une adresse IP ou un nom DNS valide et réessayez."},
		{"Key_String_LocalOperationError",                      "1753 : Impossible d'ouvrir une session distante sur la machine locale."},
		{"Key_String_PasswordMissingError",                     "1754 : Aucun mot de passe n'a été entré. Entrez le mot de passe défini sur la machine cible."},
		{"Key_String_UnableToLaunchRC",                         "1755 : Impossible de lancer le contrôle à distance. Le fichier Rcconsole.exe n'existe pas.\nRéinstallez les snap-ins de gestion à distance ZENworks."},
		{"Key_String_UnableToLaunchRV",                         "1756 : Impossible de lancer l'affichage à distance. Le fichier Rcconsole.exe n'existe pas.\nRéinstallez les snap-ins de gestion à distance ZENworks."},
		{"Key_String_UserNotLoggedInError",                     "1759 : L'utilisateur sélectionné n'est logué à aucun poste de travail."},
		{"Key_String_AdminUserIdentificationError",             "1760 : Impossible d'identifier l\"utilisateur logué à eDirectory."},
		{"Key_String_VerifyIPAddress",                          "État : Vérification de l'adresse IP..."},

		{"Key_String_RemoteExecutePrompt",                      "Exécuter le programme"},

		// Buttons
		{"Key_String_Button_OK",                                "&OK"},
		{"Key_String_Button_Cancel",                            "A&nnuler"},
		{"Key_String_Button_Help",                              "&Aide"},

		// Error Dialog
		{"Key_String_Error",                                    "Erreur"}
	};

}  // End class definition.
