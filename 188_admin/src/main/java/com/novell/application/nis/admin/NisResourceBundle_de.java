/*
 * Supplies the German text, and a few size and font values, for the NIS administration snap-ins as
 * a java.util.ListResourceBundle. ResourceBundle.getBundle picks this class by its "_de" suffix
 * when the requested locale is German. When a key is not found here, the lookup moves on to a
 * parent bundle if one exists. Callers never touch the array directly; they ask the bundle by key.
 * A key must appear in contents to be found in this class, and renaming one means changing it in
 * every locale's bundle and in each caller. The table mixes value types, so each caller must ask
 * for the type it expects.
 */
package com.novell.application.nis.admin;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * An ListResourceBundle class which internationalizes the NIS
 * snapins for german.
 */
public class NisResourceBundle_de extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this method, not the caller, and builds its own key lookup from the
   * returned pairs the first time any key is requested. Each inner array must hold exactly a key
   * string at index 0 and its value at index 1. A null key or null value in any pair makes that
   * lookup fail with a NullPointerException, so no entry may be left empty. Lookups after the
   * first read the already built table, so this method normally runs once per loaded bundle.
   */
  public Object [][] getContents()
  {
    // Returns the shared static array itself rather than building a new one per call, so every
    // lookup sees the same pairs.
    return contents;
  }

  static private final Object[][] contents =
  {

    //---------------------------------------
    //domain page.
    //---------------------------------------
    {"DOMAIN_PAGE_TAB","Domäne"},
    {"DOMAIN_PAGE_MENU","Domänenliste"},
    {"DOMAIN_PAGE_NAME","NIS-Serverdomänenseite"},
    {"DOMAIN_PAGE_DESCRIPTION","Zeigt die Liste der Domänen an, die mit dem markierten NIS-Server verbunden sind."},
    {"DOMAIN","Domäne"},
    //password page
    {"PASSWORD_PAGE_TAB","Allgemein"},
    {"PASSWORD_PAGE_MENU","Passwort"},
    {"PASSWORD_PAGE_NAME","NIS-Serverpasswortseite"},
    {"PASSWORD_PAGE_DESCRIPTION","Ändert das Passwort für den NIS-Serverobjektverwalter"},
    {"PASSWORD","Benutzerpa&sswort"},
    //snapin name desc
    {"SNAPIN_NAME","NIS-Server erstellen"},
    {"SNAPIN_DESC","Erstellt einen NIS-Server"},
    {"USER_PASSWORD","Benutzerpa&sswort"},
    {"INVALID_OBJECT","Der Objektname ist ungültig."},
    {"ERROR","Fehler"},

    //poup menu
    {"POPUP_NAME","NDSNamespace-Popup-Menü-Snapin"},
    {"POPUP_DESCRIPTION","Zeigt ein Popup-Menü an, wenn Einträge der eDirectory-Namespace-Anzeige ausgewählt werden und mit der rechten Maustaste geklickt wird."},
    {"CHANGE_PASSWORD","Passwort ändern"},
    //pop up menu master server
    {"CHANGE_MASTER_POPUP_NAME", "NDSNamespace-Popup-Menü-Snapin"},
    {"CHANGE_MASTER_POPUP_DES", "Zeigt ein Popup-Menü an, wenn Einträge der eDirectory-Namespace-Anzeige ausgewählt werden und mit der rechten Maustaste geklickt wird."},
    {"CHANGE_MASTER", "Master ä&ndern"},
    //yp_assign menu
    {"ENTER_MASTER_SERVER_NAME","Geben Sie den Masterservernamen oder die Master-IP-Adresse ein."},
    {"YP_PUSH_POPUP_NAME","NDSNamespace-Popup-Menü-Snapin"},
    {"YP_PUSH_POPUP_DES","Zeigt ein Popup-Menü an, wenn Einträge der eDirectory-Namespace-Anzeige ausgewählt werden und mit der rechten Maustaste geklickt wird."},
    {"YP_PUSH","Slave-Server &aktualisieren (Yppush)"},
    {"YP_IP_ADDRESS","Host&name oder IP-Adresse des Masterservers"},
    {"YP_DOMAIN","&Domänenname"},
    {"YP_MAP","&Zuordnungsname"},
    {"ERROR_YP_PUSH","Fehler: Slave-Server aktualisieren"},
    {"IOEXCEPTION", "Fehler bei der Kontaktaufnahme zum Server.\nPrüfen Sie, ob nfsadmin.nlm auf dem Server ausgeführt wird\n und versuchen Sie den Vorgang erneut."},
    {"INVALID_PARAMS_YP_PUSH", "Einer oder mehrere Parameter fehlen.\nPrüfen Sie alle Felder und versuchen Sie es erneut."},

    {"BROWSE_BUTTON","Durchsuchen"},
    {"TABLE_NAME","Beschreibung"},
    {"FREQUENCY_HOURS", "Stunden"},
    //NIS name
    {"NIS_TITLE","Network Information Service"},
    //start and stop nis.
    {"START_NIS_POPUP_NAME","NIS-Service MenuName starten"},
    {"START_NIS_POPUP_DES","Startet die NIS-Services."},
    {"START_NIS","NIS-Services st&arten"},
    {"START_NIS_SUCCESS","NIS-Services wurden gestartet."},
    {"STOP_NIS_POPUP_NAME","NIS-Services MenuName stoppen"},
    {"STOP_NIS_POPUP_DES","Stoppt NIS-Services."},
    {"STOP_NIS","NIS-Services st&oppen"},
    {"START_OR_STOP_NIS_MENU_NAME","Startet oder stoppt NIS-Services."},
    {"START_OR_STOP_NIS_MENU_DES","Startet oder stoppt NIS-Services."},
    {"WANT_TO_STOP","Möchten Sie den \nNIS-Server wirklich stoppen?"},


    //---------------------------------------
    //identification page.
    //---------------------------------------
    {"GENERAL_PAGE_TAB","Allgemein"},
    {"GENERAL_PAGE_MENU","Identifikation"},
    {"GENERAL_PAGE_NAME","NIS-Serveridentifikationsseite"},
    {"GENERAL_PAGE_DESCRIPTION","Zeigt die allgemeinen Objektinformationen des NIS-Servers an."},
    {"DEFAULT_DOMAIN","Standard-&Domäne"},
    {"DB_PATH","Datenbank&pfad"},
    {"INVALID_DEFAULT_DOMAIN","Die Standarddomäne ist ungültig.\nWiederholen Sie die Eingabe oder wählen Sie ein gültiges Domänenobjekt."},
    {"INVALID_VOLUME","Das eingegebe Volume ist ungültig.\nWiederholen Sie die Eingabe oder wählen Sie ein gültiges Volume-Objekt."},
    {"INVALID_VOLUME_EMPTY","Das Volume-Feld muss ausgefüllt werden."},
    {"INTERDOMAIN_RESOLUTION","Auflösung zwischen Domänen aktivier&en"},
    {"MAP_REFRESH_DEFAULT","Standardzuordnungsaktualisie&rung"},
    {"HOST_NAME","Host-Name/&IP-Adresse"},
    {"LOG_FILE_PATH","Pfad zur &Protokolldatei"},
    {"MAX_LOG_MSG","Höchstzahl an Protokoll&meldungen"},
    {"NIS_LOG_LEVEL","Fehlerstufe für Protoko&lldatei"},


    //---------------------------------------
    //client page.
    //---------------------------------------
    {"CLIENT_PAGE_TAB","Client"},
    {"CLIENT_PAGE_MENU","Client-Zugriff"},
    {"CLIENT_PAGE_NAME","Clientseite des NIS-Servers"},
    {"CLIENT_PAGE_DESCRIPTION","Zeigt die Objektclientinformationen des NIS-Servers an."},
    {"CLIENT_ACCESS","Client-&Zugriff"},
    {"CLIENT_DOMAIN","Client&domäne"},
    {"CLIENT_SERVER","Client-&Server"},
    {"INVALID_SERVER","Der Server ist nicht gültig.\nWiederholen Sie die Eingabe oder wählen Sie ein gültiges Server-Objekt."},



    {"OLD_PWD","&Altes Passwort"},
    {"NEW_PWD","&Neues Passwort"},
    {"VERIFY_PWD","&Passwort überprüfen"},
    {"CREATE_TITLE","Neuer NIS-Server"},
    {"CANCEL_AUTHENTICATION","Bei Abbruch des Dialogfelds 'Geheime Beglaubigung erstellen' wird die für die "+
                             "Benutzeranmeldung mit NDS-Passwort erforderliche geheime Beglaubigung nicht erstellt. Weiter?"},
    {"DATA_NOT_SAVED","Einige Daten wurden evtl. nicht ordnungsgemäß gespeichert."},

    //---------------------------------------
    //map page.
    //---------------------------------------
    {"MAP_PAGE_TAB","Allgemein"},
    {"MAP_PAGE_MENU","Identifikation"},
    {"MAP_PAGE_NAME","NIS-Zuordnungsidentifikationsseite"},
    {"MAP_PAGE_DESCRIPTION","Zeigt die allgemeinen Objektinformationen der NIS-Zuordnung an."},
    {"MAP_NAME","Zuo&rdnungsname"},
    {"MAP_MASTER","&Master-Zuordnung"},
    {"MAP_MODIFY_TIME","Zu&letzt geänderte Zuordnung"},
    {"MAP_REFRESH_TIME","Aktualisie&rungshäufigkeit für Zuordnung"},
    {"MAP_SECURE","Zuordnung &ist sicher"},

    //---------------------------------------
    //object page.
    //---------------------------------------
    {"DESCRIPTION","&Beschreibung"},

    {"OBJECT_PAGE_TAB","Allgemein"},
    {"OBJECT_PAGE_MENU","Identifikation"},
    {"OBJECT_PAGE_NAME","NIS-Objektidentifikationsseite"},
    {"OBJECT_PAGE_DESCRIPTION","Zeigt die allgemeinen Objektinformationen des NIS-Objekts an."},
    {"OBJECT_MAP_ENTRY","Zuo&rdnungsdatensatz"},
    {"OBJECT_MAP_NAME","Zuordnun&gsname"},
    {"OBJECT_COMMENT","Ko&mmentarzeichen"},
    {"OBJECT_SEPARATOR","&Feldtrennzeichen"},
    {"OBJECT_SNAPIN_NAME","NIS-Objekt erstellen"},
    {"OBJECT_SNAPIN_DESC","Erstellt ein NIS-Objekt."},
    {"NO_ENTRY_NAME","Der Eintragsname ist ein obligatorisches Attribut und muss einen Wert haben."},
    {"HOURS","Std"},

    //---------------------------------------
    //IP service page.
    //---------------------------------------

    {"SERVICE_PAGE_TAB","Allgemein"},
    {"SERVICE_PAGE_MENU","Identifikation"},
    {"SERVICE_PAGE_NAME","NIS-IP-Serviceidentifikationsseite"},
    {"SERVICE_PAGE_DESCRIPTION","Zeigt die allgemeinen Objektinformationen des NIS-IP-Service an."},
    {"SERVICE_PORT","&IP-Serviceanschluss"},
    {"SERVICE_PROTOCOL","I&P-Serviceprotokoll"},
    {"INVALID_FIELDS","Es müssen Angaben für Anschluss und Protokoll gemacht werden."},

    //---------------------------------------
    //IP protocol page.
    //---------------------------------------
    {"PROTOCOL_PAGE_TAB","Allgemein"},
    {"PROTOCOL_PAGE_MENU","Identifikation"},
    {"PROTOCOL_PAGE_NAME","NIS-IP-Protokollidentifikationsseite"},
    {"PROTOCOL_PAGE_DESCRIPTION","Zeigt die allgemeinen Objektinformationen des NIS-IP-Protokolls an."},
    {"PROTOCOL_NUM","&IP-Protokollnummer"},

    //---------------------------------------
    //ONCRPC page.
    //---------------------------------------
    {"RPC_PAGE_TAB","Allgemein"},
    {"RPC_PAGE_MENU","Identifikation"},
    {"RPC_PAGE_NAME","NIS-OncRpc-Identifikationsseite"},
    {"RPC_PAGE_DESCRIPTION","Zeigt die allgemeinen Objektinformationen des NIS-OncRpc an."},
    {"RPC_NUM","&ONC RPC-Nummer"},

    //---------------------------------------
    //IP host page.
    //---------------------------------------
    {"HOST_PAGE_TAB","Allgemein"},
    {"HOST_PAGE_MENU","Identifikation"},
    {"HOST_PAGE_NAME","NIS-IP-Hostidentifikationsseite"},
    {"HOST_PAGE_DESCRIPTION","Zeigt die allgemeinen Objektinformationen des NIS-IP-Host an."},
    {"HOST_ADDR","IP-A&dresse"},
    {"ADD","&Hinzufügen"},
    {"DELETE","&Löschen"},
    {"DELETE_TITLE","Objekt löschen"},
    {"DELETE_TITLE_STRING","Soll dieses Objekt wirklich gelöscht werden?"},
    {"OK","&OK"},
    {"CANCEL","&Abbrechen"},
    {"HELP","&Hilfe"},
    {"ADD_FAILED","Unerwarteter Fehler.\nEinige Einträge wurden evtl. nicht hinzugefügt."},
    {"IP_ADDRESS_TITLE","Netzwerkadresse"},
    {"INVALID_ADDR_TITLE","Ungültige Netzwerkadresse"},
    {"INVALID_ADDR","Die Netzwerkadresse ist entweder unvollständig oder ungültig."},
    {"IP_ADDRESS","IP-Adresse"},
    {"MAC_ADDRESS","MAC-Adresse"},

    //---------------------------------------
    //IEEE 802 device page.
    //---------------------------------------
    {"DEVICE_PAGE_TAB","Allgemein"},
    {"DEVICE_PAGE_MENU","Identifikation"},
    {"DEVICE_PAGE_NAME","NIS-IEEE802-Geräteidentifikationsseite"},
    {"DEVICE_PAGE_DESCRIPTION","Zeigt die allgemeinen Objektinformationen des NIS-IEEE802-Geräts an."},
    {"MAC_ADDRESS_MSG","&MAC-Adresse"},

    //---------------------------------------
    //IP network page.
    //---------------------------------------
    {"IPNETWORK_PAGE_TAB","Allgemein"},
    {"IPNETWORK_PAGE_MENU","Identifikation"},
    {"IPNETWORK_PAGE_NAME","NIS-IP-Netzwerkidentifikationsseite"},
    {"IPNETWORK_PAGE_DESCRIPTION","Zeigt die allgemeinen Objektinformationen des NIS-IP-Netzwerks an."},
    {"IPNETWORK_NUM","&IP-Netzwerknummer"},
    {"IPNETWORK_MASK","I&P-Netzmaskennummer"},

    //---------------------------------------
    //Boot Device page
    //--------------------------------------
    {"BOOT_DEVICE_PAGE_TAB","Allgemein"},
    {"BOOT_DEVICE_PAGE_MENU","Identifikation"},
    {"BOOT_DEVICE_PAGE_NAME","NIS-Identifikationsseite für ein bootfähiges Gerät"},
    {"BOOT_DEVICE_PAGE_DESCRIPTION","Zeigt die allgemeinen Objektinformationen des bootfähigen NIS-Geräts an."},
    {"BOOT_FILE","Bootdatei"},
    {"BOOT_PARAM","Boot&parameter"},
    {"VOLUME","&Volume"},
    {"PATH","&Pfad"},
    {"BOOT_PARAM_TITLE","Bootparameter"},
    {"INVALID_DATA","Die Schlüsselnamen- und die Volume-Felder müssen ausgefüllt sein."},
    {"KEYNAME","S&chlüsselname"},

    //---------------------------------------
    //netgroup page
    //---------------------------------------
    {"NETGROUP_PAGE_TAB","Allgemein"},
    {"NETGROUP_MEMBER_PAGE_MENU","Mitglieder"},
    {"NETGROUP_MEMBER_PAGE_NAME","NIS-Netzgruppenmitgliederseite"},
    {"NETGROUP_MEMBER_PAGE_DESCRIPTION","Zeigt die Liste der NIS-Netzgruppenmitglieder an."},
    {"NETGROUP_MEMBERS","&Netzgruppenmitglieder"},
    {"NETGROUP_TRIPLE_PAGE_MENU","Triaden"},
    {"NETGROUP_TRIPLE_PAGE_NAME","Seite zu den NIS-Netzgruppentriaden"},
    {"NETGROUP_TRIPLE_PAGE_DESCRIPTION","Zeigt die NIS Netzgruppentriaden-Liste an."},
    {"NETGROUP_TRIPLES","Netzgruppentriaden"},
    {"HOST_LABEL","Hos&t"},
    {"USER_LABEL","Benut&zer"},
    {"DOMAIN_LABEL","&Domäne"},
    {"NETGROUP_TRIPLE_TITLE","Netzgruppentriade"},
    {"INVALID_TRIPLE_DATA","Die Host-, Benutzer- und Domänenfelder müssen ausgefüllt sein."},
    {"INVALID_USER_DATA","Es wurde ein ungültiges Benutzerobjekt eingegeben."},
    {"INVALID_DOMAIN_DATA","Es wurde ein ungültiges Domänenobjekt eingegeben."},

    //---------------------------------------
    //logging constants
    //---------------------------------------
    {"NONE","Keine"},
    {"LOGERROR","Fehler"},
    {"WARNING","Achtung"},
    {"INFORMATIONAL","Information"},
    {"ALL","Alles"},

    {"NIS_MENU_NAME","NIS-S&erver"},
    {"NIS_MENU_SNAPIN_NAME","Snapin für NIS-Servermenü"},
    {"NIS_MENU_SNAPIN_DESCRIPTION","Dieses Snapin ist für die Verwaltung des NIS-Servers zuständig"},

    //some constants regarding the sizing.
    {"RIGHT_PANEL_WIDTH",new Integer(350)},
    {"RIGHT_PANEL_HEIGHT",new Integer(20)},
    {"DESCRIPTION_HEIGHT",new Integer(50)},
    {"BUTTON_WIDTH",new Integer(84)},
    {"BUTTON_HEIGHT",new Integer(24)},

    //dialog fonts.
    {"DIALOG_FONT",new Font("Dialogfeld",Font.BOLD,12)},

  };

}
