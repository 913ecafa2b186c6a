package com.novell.zenworks.desktop.inventory.storer;

import java.util.ListResourceBundle;

/**
 * German ResourceBundle entries for Storer Service
 */

public class StorerResourceBundle_de extends ListResourceBundle
{
	/**
	 * getContents returns the contents of the different resource bundle entries 
	 * used in the externalized strings.
	 * @return Resource bundle common object []
	 */

	public Object[][] getContents() 
	{
		// Returns the static table as is; ListResourceBundle calls this when its lookup map is
		// first needed and puts each pair into that map, throwing NullPointerException if any key
		// or value is null and letting a later pair with the same key replace an earlier one. A
		// key missing here is looked up in the parent bundle, if the candidate chain holds one,
		// and otherwise ResourceBundle.getString throws MissingResourceException. A key added to
		// one locale's table but not to the others therefore gives different results per locale,
		// so each storer bundle needs the same key set.
		return contents;
	}

	/**
	 * This property holds the Resource bundle entries used in Storer
	 */
	// Resource Bundle contents.
	static final Object [][] contents = {
	{"Data instance is absent" , "Die erwartete Dateninstanz ist f\u00fcr den Offsetbereich {0} nicht vorhanden."},
	{"Incorrect magic number", "Fehler bei der Analyse: Falsche Magic Number bzw. besch\u00e4digter Dateiname."},
	{"incorrect file header", "Fehler bei der Analyse: Falscher Datei-Header."},
	{"End of file is missing.", "Fehler bei der Analyse: Dateiende fehlt."},
	{"STRIdentification section incorrect.", "Fehler bei der Analyse: Falscher ID-Abschnitt"},
	{"STROther Exception", "Fehler bei der Analyse: {0} konnte aufgrund anderer Ausnahmefehler nicht verarbeitet werden. "},
	{"STRIO Operation failure", "Fehler bei der Analyse: {0} konnte aufgrund eines IO-Operationsfehlers nicht verarbeitet werden..."},
	{"STRDB Operation failure", "Fehler bei der Analyse: {0} konnte aufgrund eines DB-Operationsfehlers nicht verarbeitet werden. Vorgang wird wiederholt"},
	{"Storer: Full scan being processed ", "Ablage: Komplettabsuche f\u00fcr {0} wird verarbeitet"},
	{"Storer: Full scan will be initiated ", "Ablage: Komplettabsuche f\u00fcr {0} wird initiiert"},
	{"Storer: Delete scan being processed ", "Ablage: L\u00f6schen Sie die f\u00fcr {0} ausgef\u00fchrte Absuche"},
	{"Since Workstation is absent in Database", "Fehler bei der Analyse: Arbeitsstation in der Datenbank nicht vorhanden. L\u00f6sch- und Delta-Absuchedateien werden ignoriert"},
	{"STROther Section incorrect", "Fehler bei der Analyse: Offsetbereich {0} m\u00f6glicherweise falsch"},
	{"Storing workstation with dn", "Ablage: Speicherung von {0} ({1} Byte) gestartet"},
	{"Error in version", "Versionsfehler. Version lautet {0}"},
	{"Success_Console", "Ablage: Informationen f\u00fcr {0} ordnungsgem\u00e4\u00df abgelegt - erforderliche Zeit: {1}"},
	{"DB Driver Load Failed", "Ablage: Datenbanktreiber konnte nicht geladen werden."},
	{"Not_initialized", "Ablage: Datenbank nicht initialisiert, da sie aktualisiert wird ...Vorgang wird nach Ablauf von {0} Sekunden wiederholt."},
	{"DB is initialized", "Ablage: Datenbank ist initialisiert."},
	{"Reconnect", "System versucht Verbindungs(wieder)aufbau zur Datenbank"},
	{"Connect", "Verbindungsaufbau zur Datenbank"},
	{"DB Connect failed", "Verbindung zur Datenbank konnte nicht hergestellt werden."},
	{"STR file is corrupted", "STR-Datei ist ung\u00fcltig und wird in {0} verschoben"},
	{"STRRetry", "Verbindung zur Datenbank wiederhergestellt. Erneuter Versuch bei der STR-Datei {0}"},
	{"STR file seq no is mismatching", "Die Sequenznummer der  STR-Datei ist falsch, die Arbeitsstation ist ver\u00e4ndert oder die zuletzt gespeicherte Absuche ist m\u00f6glicherweise gel\u00f6scht worden"},
	{"Success_DB", "Verbindung zur Datenbank wurde aufgebaut"},
	{"Start", "Ablageservice wird gestartet"},
	{"Stop", "Ablageservice wird gestoppt"},
	{"Obtaining DBDIR", "dbdir vom folgenden Serviceobjekt wird abgerufen: {0}"},
	{"Copyright", "(C)Copyright 2002 Example Corp."},
	{"Rights", "Alle Rechte vorbehalten"},
	{"Database_Loc", "Angegebener Datenbankstandort ="},
	{"Map_File", "Zuordnungsdatei ="},
	{"Associtaion_File", "Verkn\u00fcpfungsdatei ="},
	{"Processing for duplicate workstation entries :", "Bearbeitung hinsichtlich doppelter Arbeitsstationseintr\u00e4ge l\u00e4uft:"},
	{"List of dirty workstations to be triggered for FULL scan", "Liste der ver\u00e4nderten Arbeitsstationen f\u00fcr KOMPLETTES Absuchen"},
	{"Workstation entries: ", "Arbeitsstationseintr\u00e4ge: "},
	{"No entries found ", "Keine Eintr\u00e4ge gefunden "},
	{"List completed.", "Liste vollst\u00e4ndig."},
	{"Full scan to be manually initiated on ", "Manuelle Initialisierung der Komplettabsuche am "},
	{"About to Delete all duplicates of ", "Demn\u00e4chst werden alle Duplikate gel\u00f6scht von "},
	{"Connectivity parameters:", "Konnektivit\u00e4tsparameter:"},
	{"Hint:", "Tipp:"},
	{"Functions available:", "Verf\u00fcgbare Funktionen:"},
	{"Workstations based on  name(i,e dn.tree format) like pattern% or %pattern or %pattern%", " Arbeitsstationsname basierend auf Muster (Bsp.: CN=% oder %WIN98%)"},
	{"Lists","Listen"},
	{"Removes","Entfernt"},
	{"IP address of the database server", "IP-Adresse des Datenbankservers"},
	{"Database type(sybase=0,oracle=1,ms-sql=2)","Datenbanktyp (sybase=0,oracle=1,ms-sql=2)"},
	{"Oracle instance sid(Eg: orcl for oracle)","SID der Oracle-Instanz (Bsp.: orcl f\u00fcr oracle)"},
	{"Database port","Datenbankanschluss"},
	{"duplicate workstations"," doppelte Arbeitsstationen"},
	{"dirty workstations" ," ver\u00e4nderte Arbeitsstationen"},
	{"0 or 1401(for zfd3x workstations) and 1400 (for zfd4)", "0 oder 1401 (f\u00fcr zfd3x-Arbeitsstationen) und 1400 (f\u00fcr zfd4)"},
	{"Triggers FULL Scan on ", "Aktiviert KOMPLETTES Absuchen auf "},
	{"workstation names available in file", " in Datei verf\u00fcgbare Arbeitsstationsnamen"},
	{"redirection file path", "Pfad f\u00fcr Umadressierungsdatei (Bsp.: c:\\windows\\temp\\dupremove.log)"},
	{"Dupremove utility", "Ein ZFD 4-Dienstprogramm zum Entfernen doppelter Arbeitsstationen aus der Datenbank und zum Korrigieren ver\u00e4nderter Arbeitsstationen"}
	};
}
