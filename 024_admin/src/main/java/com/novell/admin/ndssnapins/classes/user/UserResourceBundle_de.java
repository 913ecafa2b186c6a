/*
 * Supplies the German labels, messages, layout sizes and a dialog font for the user object's
 * creation dialog and its property pages (identification, environment, password restrictions,
 * intruder lockout, rights), all held in one static key/value table. Because of the _de suffix,
 * ResourceBundle.getBundle picks this class for a German locale. ListResourceBundle then reads the
 * table through getContents the first time a key is looked up and builds its lookup map from it.
 * Most values are strings, but the last few rows hold Integer and Font objects.
 */
package com.novell.admin.ndssnapins.classes.user;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Found by name, not by reference: getBundle builds the base name plus the locale suffix, so
 * renaming this class or moving its package stops it from being found for German.
 */
public class UserResourceBundle_de extends ListResourceBundle
{
	static private final Object[][] contents =
	{
		// Common
		{ "CANCEL", "Abbrechen" },
		{ "CLOSE", "Schlie\u00dfen" },
		{ "CREATE", "Erstellen" },
		{ "DEFINE_ADDITIONAL_P", "Zus\u00e4tzliche Eigenschaften definieren" },
		{ "HELP", "Hilfe" },
		{ "OK", "OK" },
		{ "ERROR", "Fehler" },
		{ "DATA_NOT_SAVED", "Einige Daten wurden evtl. nicht ordnungsgem\u00e4\u00df gespeichert." },
		{ "DATA_ON_PAGE_MAY_NOT_BE_VALID", "Einige Daten dieser Seite sind evtl. ung\u00fcltig." },
		{ "LOGIN_FAILED", "Fehler bei der Anmeldung" },

		// User - Create New User Dialog
		{ "CRT_SNAPIN_LABEL", "&Benutzer..." },
		{ "CRT_SNAPIN_TOOLTIP", "Neuer Benutzer" },
		{ "CRT_SNAPIN_NAME", "Benutzer erstellen" },
		{ "CRT_SNAPIN_DESC", "Erstellt Benutzer." },
		{ "CRT_SNAPIN_MNEMONIC", "B" },
		{ "CRT_SNAPIN_RIGHTS", "Erstellen des Objekts nicht m\u00f6glich. Zum Erstellen des Objekts m\u00fcssen Sie \u00fcber Hinzuf\u00fcgerechte verf\u00fcgen." },
		{ "CREATE_USER_TITLE", "Neuer Benutzer" },
		{ "LOGIN_NAME", "Anmeldename:" },
		{ "LAST_NAME", "Nachname:" },
		{ "UNIQUE_ID", "Eindeutige &ID:" },
		{ "USE_TEMPLATE", "Schablone &verwenden:" },
		{ "TEMPLATE_NOT_FOUND", "Die eingegebene Schablone ist nicht vorhanden." },
		{ "NOT_A_TEMPLATE", "Das eingegebene Objekt ist kein g\u00fcltiges Schablonenobjekt." },
		{ "CREATE_HOME_DIR", "Basisverzeichnis er&stellen:" },
		{ "DIRECTORY_NAME", "&Verzeichnisname:" },
		{ "ILLEGAL_DIRECTORY_NAME", "Ein Verzeichnisname darf folgende Zeichen nicht enthalten:\n/ \\ : * ? \" < > |" },
		{ "INVALID_CON_FOR_USER", "Erstellen des Objekts nicht m\u00f6glich. Benutzerobjekt kann nur in Organisations- oder organisatorischem Einheitscontainer erstellt werden." },
		{ "CRT_USER_FAIL", "Fehler beim Erstellen von Benutzerobjekt." },
		{ "CRT_USER_DLG_FAIL", "\u00d6ffnen des Dialogfelds 'Neuer Benutzer' nicht m\u00f6glich." },
		{ "OBJ_ALREADY_EXISTS", "Ein gleichnamiges Objekt ist bereits vorhanden. Einen anderen Namen angeben." },

		{ "CANCEL_AUTHENTICATION", "Beim Abbrechen des Dialogfelds 'Geheime Beglaubigung erstellen' werden die zur Anmeldung erforderlichen Geheimbeglaubigungen nicht erstellt. Weiter?" },
		{ "UNABLE_TO_APPLY_TEMPLATE", "Anwenden der markierten Schablone auf das neue Benutzerobjekt nicht m\u00f6glich." },
		{ "UNABLE_TO_ADD_AS_MEMBERS_OF_TEMPLATE", "Hinzuf\u00fcgen des neu erstellten Objekts zum Attribut 'Mitglieder der Schablone' der markierten Schablone nicht m\u00f6glich." },
		{ "UNABLE_TO_CREATE_HOME_DIRECTORY", "Erstellen des Basisverzeichnisses im Dateisystem nicht m\u00f6glich." },

		// User - Identification Tab
		{ "ID_PAGE_TAB", "Allgemein" },
		{ "ID_PAGE_MENU", "Identifikation" },
		{ "ID_PAGE_NAME", "Identifikation" },
		{ "ID_PAGE_DESCRIPTION", "Identifikationsseite f\u00fcr Benutzerobjekt" },
		{ "GIVEN_NAME", "&Vorname:" },
		{ "LAST_NAME", "&Nachname:" },
		{ "FULL_NAME", "Vollst\u00e4n&diger Name:" },
		{ "QUALIFIER", "Be&zeichnung:" },
		{ "MIDDLE_INITIAL", "&Initiale:" },
		{ "OTHER_NAME", "Sonsti&ger Name:" },
		{ "TITLE", "Tite&l:" },
		{ "LOCATION", "&Standort:" },
		{ "DEPARTMENT", "&Abteilung:" },
		{ "TELEPHONE", "&Telefon:" },
		{ "FAX_NUMBER", "&Faxnummer:" },
		{ "DESCRIPTION", "&Beschreibung:" },
		{ "NO_LAST_NAME", "Der Nachname ist ein obligatorisches Attribut und muss \u00fcber einen Wert verf\u00fcgen." },

		// User - Environment Page
		{ "ENVIRONMENT_PAGE_TAB", "Allgemein" },
		{ "ENVIRONMENT_PAGE_MENU", "Umgebung" },
		{ "ENVIRONMENT_PAGE_NAME", "Umgebung" },
		{ "ENVIRONMENT_PAGE_DESCRIPTION", "Seite 'Umgebung' f\u00fcr Benutzerobjekt" },
		{ "LANGUAGE", "&Sprache:" },
		{ "NETWORK_ADDRESS", "&Netzwerkadresse:" },
		{ "DEFAULT_SERVER", "S&tandardserver:" },
		{ "HOME_DIRECTORY", "Basisverzeichnis:" },
		{ "VOLUME", "&Volume:" },
		{ "PATH", "&Pfad:" },
		{ "EMAIL_ADDRESS", "&Email-Adresse:" },
		{ "INVALID_DEFAULT_SERVER", "Ung\u00fcltiger Standardserver.\nEingabe wiederholen oder ein g\u00fcltiges Serverobjekt ausw\u00e4hlen." },
		{ "INVALID_VOLUME", "Ung\u00fcltiges Volume.\nEingabe wiederholen oder ein g\u00fcltiges Volumeobjekt ausw\u00e4hlen." },
		{ "INVALID_VOLUME_EMPTY", "Das Volume-Feld muss ausgef\u00fcllt werden." },

		// User - Password Restrictions Page
		{ "PASSWORD_RESTRICTIONS_PAGE_TAB", "Beschr\u00e4nkungen" },
		{ "PASSWORD_RESTRICTIONS_PAGE_MENU", "Passwortbeschr\u00e4nkungen" },
		{ "PASSWORD_RESTRICTIONS_PAGE_NAME", "Passwortbeschr\u00e4nkungen" },
		{ "PASSWORD_RESTRICTIONS_PAGE_DESCRIPTION", "Seite 'Passwortbeschr\u00e4nkungen' f\u00fcr Benutzerobjekt" },
		{ "ALLOW_CHANGE", "Passwort\u00e4nderung durch &Benutzer zulassen" },
		{ "REQUIRE_PASSWORD", "Passwort &anfordern" },
		{ "MINIMUM_LENGTH", "&Mindestl\u00e4nge des Passworts" },
		{ "FORCE_PASSWORD_CHANGES", "&Periodische Passwort\u00e4nderungen erzwingen" },
		{ "DAYS_BETWEEN_PASSWORD_CHANGES", "&Tage zwischen erzwungenen \u00c4nderungen:" },
		{ "DATE_PASSWORD_EXPIRES", "&Ablaufdatum und -zeit des Passworts:" },
		{ "REQUIRE_UNIQUE_PASSWORD", "Ein&deutige Passw\u00f6rter anfordern" },
		{ "LIMIT_GRACE_LOGINS", "&Kulanzanmeldungen beschr\u00e4nken" },
		{ "GRACE_LOGINS_ALLOWED", "&Zul\u00e4ssige Kulanzanmeldungen:" },
		{ "REMAINING_GRACE_LOGINS", "&Verbleibende Kulanzanmeldungen:" },
		{ "CHANGE_PASSWORD", "Pass&wort \u00e4ndern..." },
		{ "CHANGE_PASSWORD_FAILED", "Fehler beim \u00c4ndern des Passworts." },
		{ "INVALID_DATE_OR_TIME", "Ung\u00fcltige(s) Zeit oder Datum." },
		{ "PASSWORD_MINIMUM_LENGTH_CHANGED", "Sie haben die Mindestl\u00e4nge des Passworts ge\u00e4ndert. Das Passwort kann erst ge\u00e4ndert werden, wenn Sie diese Einstellung speichern." },

		// User - Intruder Lockout Page
		{ "INTRUDER_LOCKOUT_PAGE_TAB", "Beschr\u00e4nkungen" },
		{ "INTRUDER_LOCKOUT_PAGE_MENU", "Sperre des unbefugten Benutzers" },
		{ "INTRUDER_LOCKOUT_PAGE_NAME", "Sperre des unbefugten Benutzers" },
		{ "INTRUDER_LOCKOUT_PAGE_DESCRIPTION", "Seite 'Sperre unbefugter Benutzer' f\u00fcr Benutzerobjekt" },
		{ "ACCOUNT_LOCKED", "&Konto gesperrt" },
		{ "LOGIN_COUNT", "Anzahl falscher Anmeldungen:" },
		{ "RESET_TIME", "Kontor\u00fccksetzzeit:" },
		{ "INTRUDER_ADDRESS", "Adresse des letzten unbefugten Benutzers:" },

		// User - Rights Page
		{ "RIGHTS_PAGE_TAB", "Rechte" },
		{ "RIGHTS_PAGE_MENU", "Rechte" },
		{ "RIGHTS_PAGE_NAME", "Rechte" },
		{ "RIGHTS_PAGE_DESCRIPTION", "Seite 'Rechte' f\u00fcr Benutzerobjekt" },
		{ "VOLUMES", "Volumes" },
		{ "FIND", "Suchen" },
		{ "SHOW", "Anzeigen" },
		{ "HIDE", "Verstecken" },
		{ "FILES_AND_DIR", "Dateien und Verzeichnisse" },
		{ "TYPE", "Typ" },
		{ "VOLUME_NAME", "Volume-Name" },
		{ "FILE_OR_DIR_NAME", "Datei- oder Verzeichnisname" },
		{ "RIGHTS", "Rechte" },
		{ "SUPERVISOR", "Supervisor" },
		{ "CREATE", "Erstellen" },
		{ "FILE_SCAN", "Dateiabfrage" },
		{ "READ", "Lesen" },
		{ "ERASE", "L\u00f6schen" },
		{ "ACCESS_CONTROL", "Zugriffssteuerung" },
		{ "WRITE", "Schreiben" },
		{ "MODIFY", "Modifizieren" },
		{ "EFFECTIVE_RIGHTS", "Effektive Rechte" },

		{ "RIGHT_PANEL_WIDTH", new Integer( 350 ) },
		{ "RIGHT_PANEL_HEIGHT", new Integer( 20 ) },
		{ "DESCRIPTION_HEIGHT", new Integer( 50 ) },
		{ "DIALOG_FONT", new Font( "Dialog", Font.BOLD, 12 ) },
		{ "OP_SUCCESS", "Vorgang ordnungsgem\u00e4\u00df abgeschlossen." },
		{ "REMAIN_LARGER_ALLOWED", "Die Anzahl der verbleibenden Kulanzanmeldungen darf nicht gr\u00f6\u00dfer sein als die Anzahl der zul\u00e4ssigen Kulanzanmeldungen." }
	};

	/**
	 * Called by ListResourceBundle to fill its key map. The RIGHT_PANEL_WIDTH, RIGHT_PANEL_HEIGHT
	 * and DESCRIPTION_HEIGHT rows hold Integer values and DIALOG_FONT holds a Font, so callers
	 * must read them with getObject and cast; ResourceBundle.getString casts to String and would
	 * throw ClassCastException for those keys. For example, RIGHT_PANEL_WIDTH comes back as
	 * Integer 350 through getObject.
	 */
	public Object[][] getContents()
	{
		// The array is built once, when the class initialises, and returned here without copying,
		// so the same Font and Integer instances are shared by every lookup.
		return contents;
	}
}
