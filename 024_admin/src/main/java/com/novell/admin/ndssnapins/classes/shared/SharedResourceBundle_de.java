/*
 * Supplies German text and a few layout numbers to Java's resource-bundle lookup, keyed by the
 * same strings the snap-in pages ask for. ResourceBundle.getBundle creates this class through its
 * public no-argument constructor when German is requested, and ListResourceBundle then calls
 * getContents and builds its own key map from the returned rows. Most values are Strings read with
 * getString, but the layout entries near the end are Integer objects and must be read with
 * getObject and cast. A key not listed here is looked up in a parent bundle when one is set;
 * otherwise the lookup throws MissingResourceException.
 */
package com.novell.admin.ndssnapins.classes.shared;

import java.util.ListResourceBundle;

/**
 * German resources shared by the snap-in pages.
 */
public class SharedResourceBundle_de extends ListResourceBundle{


	/**
	 * Must stay public and take no arguments, because ResourceBundle.getBundle creates bundle
	 * classes reflectively through exactly that constructor; hiding it or adding parameters would
	 * make the German lookup fail to instantiate the class. The class keeps no instance fields, so
	 * every instance answers from the same static array. The locale is taken from the class name,
	 * not from anything in the code: the _de suffix is what matches a German request, so renaming
	 * the class changes which lookups reach this text.
	 */
	public SharedResourceBundle_de () {
		// Only runs the ListResourceBundle constructor, exactly as the implicit call would. No key
		// map exists yet at this point, because ListResourceBundle builds it lazily on the first
		// key request, not during construction. Failures in the table, such as a null value,
		// therefore surface at that first lookup rather than here when the bundle is created.
		super();
	}


	/**
	 * [key, resource]
	 */
	private static final Object[][] contents = {

		{"ADD", "Hin&zuf\u00fcgen..."},
		{"DELETE", "&L\u00f6schen"},

		{"ERROR", "Fehler"},
		{"WARNING", "Achtung"},
		{"INFORMATION", "Informationen"},

		/**
		 * Account Balance Page resources
		 */
			{"ACCOUNT_BALANCE_PAGE_TAB","Beschr\u00e4nkungen"},
			{"ACCOUNT_BALANCE_PAGE_MENU","Kontostand"},
			{"ACCOUNT_BALANCE_PAGE_NAME","Kontostand"},
			{"ACCOUNT_BALANCE_PAGE_DESCRIPTION","Seite 'Kontostand' f\u00fcr Benutzerobjekt"},

			{"ACCOUNT_BALANCE","&Kontostand:"},
			{"ALLOW_UNLIMITED_CREDIT","&Unbegrenzten Kredit gew\u00e4hren"},
			{"LOW_BALANCE_LIMIT","Konto&mindeststand:"},


		/**
		 * Group Membership Page resources
		 */
			{"MEMBERSHIP_PAGE_TAB","Mitgliedschaften"},
			{"GROUP_MEMBERSHIP_PAGE_MENU","Gruppenmitgliedschaft"},
			{"GROUP_MEMBERSHIP_PAGE_NAME","Gruppenmitgliedschaft"},
			{"GROUP_MEMBERSHIP_PAGE_DESCRIPTION","Zeigt Gruppen, zu denen Benutzer oder Schablone geh\u00f6ren"},

			{"MEMBERSHIPS","&Mitgliedschaften:"},


		/**
		 * Login Script Page resources
		 */
			{"LOGIN_SCRIPT_PAGE_TAB","Anmeldeskript"},
			{"LOGIN_SCRIPT_PAGE_MENU","Anmeldeskript"},
			{"LOGIN_SCRIPT_PAGE_NAME","Anmeldeskript"},
			{"LOGIN_SCRIPT_PAGE_DESCRIPTION","Seite 'Anmeldeskript' f\u00fcr Benutzerobjekt"},

			{"PROFILE","&Profil:"},
			{"LOGIN_SCRIPT","&Anmeldeskript:"},

			{"ERROR_READING_LOGIN_SCRIPT","Fehler beim Lesen des Anmeldeskripts.\n\nAnmeldeskript beinhaltet falsche oder unvollst\u00e4ndige Daten."},
			{"ERROR_WRITING_LOGIN_SCRIPT","Fehler beim Schreiben des Anmeldskripts.\nEvtl. wurden einige Daten nicht gespeichert."},

		/**
		 * Login Time Restrictions Page resources
		 */
			{"LOGIN_TIME_RESTRICTIONS_PAGE_TAB","Beschr\u00e4nkungen"},
			{"LOGIN_TIME_RESTRICTIONS_PAGE_MENU","Zeitbeschr\u00e4nkungen"},
			{"LOGIN_TIME_RESTRICTIONS_PAGE_NAME","Anmeldezeitbeschr\u00e4nkungen"},
			{"LOGIN_TIME_RESTRICTIONS_PAGE_DESCRIPTION","Seite 'Anmeldebeschr\u00e4nkungen' f\u00fcr Benutzerobjekt"},

			{"RESET","&Zur\u00fccksetzen"},

			{"NOTE","Hinweis"},
			{"NOTE_TEXT", "Zeitbeschr\u00e4nkungen werden beim \u00c4ndern der Zeitzone nicht automatisch angepasst. Weitere Informationen finden Sie in der Online-Hilfe."},


		/**
		 * Members Page resources
		 */
			{"MEMBER_PAGE_TAB","Mitglieder"},
			{"MEMBER_PAGE_MENU","Mitglieder"},
			{"MEMBER_PAGE_NAME","Seite 'Mitglieder'"},
			{"MEMBER_PAGE_DESCRIPTION","Zeigt Mitglieder einer Gruppe, Liste oder Schablone."},

			{"MEMBERS", "&Mitglieder:"},

		/**
		 * Operator Page resources
		 */
			{"OPERATOR_PAGE_TAB","Operator"},
			{"OPERATOR_PAGE_MENU","Operator"},
			{"OPERATOR_PAGE_NAME","Operatorseite"},
			{"OPERATOR_PAGE_DESCRIPTION","Zeigt Operatorobjekte f\u00fcr ein Objekt"},

			{"OPERATOR","&Operatoren:"},

		/**
		 * Postal Address Page resources
		 */
			{"POSTAL_ADDRESS_PAGE_TAB","Allgemein"},
			{"POSTAL_ADDRESS_PAGE_MENU","Postadresse"},
			{"POSTAL_ADDRESS_PAGE_NAME","Postadresse"},
			{"POSTAL_ADDRESS_PAGE_DESCRIPTION","Seite 'Postadresse' f\u00fcr Benutzerobjekt"},

			{"STREET", "St&ra\u00dfe:"},
			{"PO_BOX", "&Postfach:"},
			{"CITY", "&Ort:"},
			{"STATE", "&Bundesland:"},
			{"ZIP_CODE", "PL&Z:"},

			{"MAILING_LABEL_INFO", "Adressaufkleberangaben"},
			{"COPY", "Auf Aufkleber &kopieren"},

		/**
		 * Print Job Configuration Page resouces
		 */
			{"PRINT_JOB_CONFIGURATION_PAGE_TAB","Drucken"},
			{"PRINT_JOB_CONFIGURATION_PAGE_MENU","Drucken"},
			{"PRINT_JOB_CONFIGURATION_PAGE_NAME","Druckauftragskonfiguration"},
			{"PRINT_JOB_CONFIGURATION_PAGE_DESCRIPTION","Seite 'Druckauftragskonfiguration' f\u00fcr Benutzerobjekt"},

			{"NEW", "Neu"},
			{"MODIFY", "Bearbeiten"},
			{"DEFAULT", "Standard"},

			{"PRINT_JOB_CONFIGURATIONS","Druckauftragskonfigurationen:"},


		/**
		 * Security Equals Page resources
		 */
			{"SECURITY_EQUALS_PAGE_MENU","Sicherheits\u00e4quivalenzen zu"},
			{"SECURITY_EQUALS_PAGE_NAME","Seite 'Sicherheits\u00e4quivalenzen zu'"},
			{"SECURITY_EQUALS_PAGE_DESCRIPTION","Zeigt Sicherheits\u00e4quivalenz f\u00fcr Benutzer-, Server- und Schablonenobjekte"},

			{"SECURITY_EQUAL_TO","&Sicherheits\u00e4quivalenzen zu:"},


		/**
		 * Security Equal to Me Page resources
		 */
			{"SECURITY_EQUAL_TO_ME_PAGE_TAB","Sicherheit entspricht mir"},
			{"SECURITY_EQUAL_TO_ME_PAGE_MENU","Sicherheit entspricht mir"},
			{"SECURITY_EQUAL_TO_ME_PAGE_NAME","Seite 'Sicherheit entspricht mir'"},
			{"SECURITY_EQUAL_TO_ME_PAGE_DESCRIPTION","Zeigt alle DNs an, die dieselbe Sicherheit haben wie ich."},

			{"SECURITY_EQUAL_TO_ME","&Sicherheit entspricht mir:"},


		/**
		 * See Also Page resources
		 */
			{"SEE_ALSO_PAGE_TAB","Allgemein"},
			{"SEE_ALSO_PAGE_MENU","Siehe auch"},
			{"SEE_ALSO_PAGE_NAME","Seite 'Siehe auch'"},
			{"SEE_ALSO_PAGE_DESCRIPTION","Zeigt vern\u00fcpfte Objekte f\u00fcr ein Objekt"},

			{"SEE_ALSO","&Siehe auch:"},

	   /**
		 * OrganizationalUnit Identification Page resources
		 */
			{"OOU_IDENTIFICATION_PAGE_TAB","Allgemein"},
			{"OOU_IDENTIFICATION_PAGE_MENU","Identifikation"},
			{"OOU_IDENTIFICATION_PAGE_NAME","Identifikation"},
			{"OOU_IDENTIFICATION_PAGE_DESCRIPTION","Identifikationsseite f\u00fcr Organisations- und organisatorische Einheitsobjekte"},

			{"OTHER_NAME","Sonsti&ger Name:"},
			{"LOCATION","&Standort:"},
			{"TELEPHONE","&Telefon:"},
			{"FAX_NUMBER","&Faxnummer:"},
			{"DESCRIPTION","&Beschreibung:"},

	   /**
		 * OrganizationalUnit Intruder Detection Page resources
		 */
			{"INTRUDER_DETECTION_PAGE_TAB","Allgemein"},
			{"INTRUDER_DETECTION_PAGE_MENU","Erkennung von unbefugten Benutzern"},
			{"INTRUDER_DETECTION_PAGE_NAME","Erkennung von unbefugten Benutzern"},
			{"INTRUDER_DETECTION_PAGE_DESCRIPTION","Seite 'Erkennung unbefugter Benutzer' f\u00fcr Organisations- und organisatorische Einheitsobjekte"},

			{"DETECT_INTRUDERS","Unbefugte Benutzer er&kennen"},
			{"INTRUDER_DETECTION_LIMITS","Beschr\u00e4nkungen f\u00fcr die Erkennung unbefugter Benutzer"},
			{"INCORRECT_LOGIN_ATTEMPTS","&Anzahl falscher Anmeldeversuche:"},
			{"INTRUDER_ATTEMPT_RESET_INTERVAL","R\u00fccksetzintervall nach &versuchtem Eindringen:"},
			{"INTRUDER_LOCKOUT_RESET_INTERVAL","R\u00fccksetzintervall der Sperre von &unbefugten Benutzern"},
			{"LOCK_ACCOUNT_AFTER_DETECTION","Konto nach Erkennung eines unbefugten Benutzers &sperren"},
			{"INTRUDER_DAYS","Tage:"},
			{"INTRUDER_HOURS","Stunden:"},
			{"INTRUDER_MINUTES","Minuten:"},

	   /**
		 * OrganizationalUnit User Login Restrictions Page resources
		 */
			{"LOGIN_RESTRICTIONS_PAGE_TAB","Beschr\u00e4nkungen"},
			{"LOGIN_RESTRICTIONS_PAGE_MENU","Anmeldebeschr\u00e4nkungen"},
			{"LOGIN_RESTRICTIONS_PAGE_NAME","Anmeldebeschr\u00e4nkungen"},
			{"LOGIN_RESTRICTIONS_PAGE_DESCRIPTION","Seite 'Anmeldebeschr\u00e4nkungen' f\u00fcr Benutzerobjekt"},

			{"ACCOUNT_DISABLED", "Konto &deaktiviert"},
			{"ACCOUNT_HAS_EXPIRATION", "&Konto hat Ablaufdatum"},
			{"EXPIRATION_TIME", "&Ablaufdatum und -zeit:"},
			{"LIMIT_CONNECTIONS", "Parallele Verbindungen &beschr\u00e4nken:"},
			{"MAX_CONNECTIONS", "&Maximal zul\u00e4ssige Verbindungen:"},
			{"LAST_LOGIN", "Letzte Anmeldung:"},

      /**
		 * Network Address Restrictions Page resources
		 */
			{"NETWORK_ADDRESS_RESTRICTIONS_PAGE_TAB","Beschr\u00e4nkungen"},
			{"NETWORK_ADDRESS_RESTRICTIONS_PAGE_MENU","Adressbeschr\u00e4nkungen"},
			{"NETWORK_ADDRESS_RESTRICTIONS_PAGE_NAME","Beschr\u00e4nkungen der Netzwerkadresse"},
			{"NETWORK_ADDRESS_RESTRICTIONS_PAGE_DESCRIPTION","Seite 'Netzwerkadressbeschr\u00e4nkung' f\u00fcr Benutzerobjekt"},

			{"NETWORK_ADDRESS_RESTRICTIONS", "&Beschr\u00e4nkungen der Netzwerkadresse:"},
			{"NETWORK_ADDRESS", "&Netzwerkadresse:"},

      /**
		 * Network Address Page resources
		 */
			{"NETWORK_ADDRESS_PAGE_TAB","Adresse"},
			{"NETWORK_ADDRESS_PAGE_MENU","Netzwerkadresse"},
			{"NETWORK_ADDRESS_PAGE_NAME","Netzwerkadresse"},
			{"NETWORK_ADDRESS_PAGE_DESCRIPTION","Netzwerkadressseite des Computerobjekts"},


	   /**
	   * Shared messages
	   */
			{"INVALID_ENTRY_ERROR","Ung\u00fcltiger Eintrag. Die Daten sind eventuell unvollst\u00e4ndig."},
			{"CAN_ONLY_ADD_SELF","Sie verf\u00fcgen nur \u00fcber Rechte zum Hinzuf\u00fcgen Ihres eigenen Benutzerobjekts. Ihr Benutzerobjekt zur Liste hinzuf\u00fcgen?"},
			{"SELF_EXISTS","Sie verf\u00fcgen nur \u00fcber Rechte zum Hinzuf\u00fcgen Ihres eigenen Benutzerobjekts.\nIhr Benutzerobjekt ist bereits in der Liste."},
			{"ADD_FAILED","Unerwarteter Fehler.\nEinige Eintr\u00e4ge wurden evtl. nicht hinzugef\u00fcgt."},
			{"SOME_NOT_ADDED","Einige Eintr\u00e4ge wurden evtl. nicht zur Liste hizugef\u00fcgt."},
			{"DATA_NOT_SAVED","Einige Daten wurden evtl. nicht ordnungsgem\u00e4\u00df gespeichert."},
			{"CAN_ONLY_DELETE_SELF","Sie verf\u00fcgen nur \u00fcber Rechte zum L\u00f6schen Ihres eigenen Benutzerobjekts."},

			{"PROFILE_NOT_ADDED","Profil nicht hinzugef\u00fcgt."},
			{"INVALID_PROFILE","Ung\u00fcltiges Profilobjekt.\nG\u00fcltiges Profilobjekt eingeben."},
			{"INVALID_DATE_OR_TIME","Ung\u00fcltige(s) Zeit oder Datum."},
			{"OPERATION_VETOED","Ein anderes Snapin hat diese Operation verweigert.\nManche Beziehungen wurden nicht ordnungsgem\u00e4\u00df erstellt."},
			{"RELATIONS_NOT_CORRECT","Einzelne Beziehungen zwischen den hinzugef\u00fcgten oder gel\u00f6schten Objekten und diesem Objekt\nwurden evtl. nicht ordnungsgem\u00e4\u00dfig eingerichtet und m\u00fcssen manuell ausgef\u00fchrt werden."},
			{"READ_RIGHTS_PROFILE_SCRIPT", "Der Benutzer verf\u00fcgt nicht \u00fcber Leserechte f\u00fcr das Profil-Anmeldeskript. Zum Ausf\u00fchren des Profil-Anmeldeskripts sind Leserechte erforderlich. Profilzuweisungen speichern?"},


	   //Layout sizes
		 {"RIGHT_PANEL_WIDTH",new Integer(350)},
		 {"RIGHT_PANEL_HEIGHT",new Integer(20)},
		 {"DESCRIPTION_HEIGHT",new Integer(50)},
		 {"BUTTON_WIDTH", new Integer(84)},
			{"BUTTON_HEIGHT", new Integer(24)},
      {"NOTE_PANEL_WIDTH", new Integer(450)},
      {"NOTE_PANEL_HEIGHT", new Integer(70)}

	
	};
	
	public Object[][] getContents() { return contents; }

}
