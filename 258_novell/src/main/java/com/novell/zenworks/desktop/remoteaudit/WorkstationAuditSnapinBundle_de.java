/*
 * Supplies the German texts of the remote audit view as key/value pairs, which
 * java.util.ResourceBundle chooses through the _de suffix when a German locale is asked for. The
 * inherited ListResourceBundle reads the table from getContents and then answers getString by key.
 * A key missing here is looked up in the parent bundle, and if it is not found there either,
 * getString throws MissingResourceException.
 */
package com.novell.zenworks.desktop.remoteaudit;

import java.util.ListResourceBundle;

/**
 * This class contains the locale-dependent texts
 */
public class WorkstationAuditSnapinBundle_de extends ListResourceBundle 
 {
	/**
	 * Returns the static table itself, not a copy. ListResourceBundle calls this to fill its
	 * lookup map, and a null key or value in any row would make that fill throw
	 * NullPointerException.
	 */
	public Object[][] getContents() 
	{
		return contents;
	}
		
    /**
     * Each row is {key, German text}, and the keys must match those in the other locale tables
     * exactly. The unit texts carry their own spaces, so joining 2, " Std. ", 15, " Min. ", 4, "
     * Sek." yields "2 Std. 15 Min. 4 Sek.". Key_String_Msg_8 is concatenated at compile time into
     * one string, and its \n marks split it into three lines.
     */
    static final Object[][] contents = 
    {
   		/*Remote Audit*/
	    {"REMOTE_AUDIT", "Fernrevision" },     
	    /*RemoteManagement Audit Information for*/
	    {"RMAuditLabel","Fernverwaltungsrevision für "},	    
	    /*Total Records*/
	    {"NoOfRecords","Datensätze gesamt: "},	    
	    /*Retrieving data from the Database*/
	    {"WAITING","Daten aus der Datenbank werden abgerufen..."}, 	    
	    /*Operation Time*/
	    {"StartTime","Zeitpunkt der Operation"}, 	   	    
	    /*Close*/
		{"Close","&Schließen"}, 	   	    
	    /*Duration*/
		{"Duration","Dauer"}, 	   	    
	    /*Console Machine*/
		{"ConsoleMachine","Konsolencomputer"}, 	   	    
	    /*Console User*/
		{"ConsoleUser","Konsolenbenutzer"}, 	   	    
	    /*Operation*/
		{"Operation","Aktion"}, 	   	    
	    /*Status*/
		{"OperationStatus","Status"}, 	   	    
        
		{"Key_String_ErrorTitle", "RM-Revision"},
		{"Key_String_Info", "Informationen"},
		{"Key_String_Msg_1", "1706: Datenbank nicht konfiguriert. Klicken Sie auf \"Werkzeuge\"->\"ZENworks-Inventar\"->\"Datenbank konfigurieren\"."},
		{"Key_String_Msg_2", "1707: Verbindung zur Datenbank kann nicht hergestellt werden. Vergewissern Sie sich, dass die Datenbank in Betrieb ist."},
		{"Key_String_Msg_3", "1703: Abrufen der Informationen aus der Datenbank nicht möglich"},
		{"Key_String_Msg_4", "1702: Datenbank ist leer."},
		{"Key_String_Msg_5", "1708: Inventar ist nicht installiert. Fernrevision ist nur mit installiertem Inventar möglich."},
		{"Key_String_Msg_6", "Revisionsinformationen für "},
		{"Key_String_Msg_7", " in der Datenbank nicht vorhanden."},
		{"Key_String_Msg_8", "1709: Die Inventardatenbank wurde nicht auf ZENworks for Desktops 4.0 aktualisiert.\n" +
						  "Migrieren Sie die vorhandenen Inventarinformationen von der\n" +
						  "ZENworks for Desktops 3.x-Datenbank in die ZENworks for Desktops 4.0-Datenbank."},
		{"Key_String_Msg_9", "1710: Die Datenbank wird zurzeit aktualisiert. Bitte zu einem späteren Zeitpunkt wiederholen."},
		{"Key_String_Msg_10", "1711: Die konfigurierte Datenbank ist nicht kompatibel.\nSie versuchen, auf eine ältere Version der ZENworks-Datenbank zuzugreifen."},
		{"Key_String_Msg_11", "1712: Die konfigurierte Datenbank ist nicht kompatibel.\nSie versuchen auf eine höhere Version der ZENworks-Datenbank zuzugreifen."},
        {"Key_String_Hours", " Std. "},
        {"Key_String_Minutes", " Min. "},
        {"Key_String_Seconds", " Sek."},
        {"Key_String_Unknown", "UNBEKANNT"},
        {"Key_String_RemoteControl", "Fernsteuerung"},
        {"Key_String_RemoteView", "Fernansicht"},
        {"Key_String_FileTransfer", "Dateiübertragung"},
        {"Key_String_RemoteExecute", "Fernausführung"},
        {"Key_String_Diagnostics", "Diagnose"},
		
	    /*Successful*/
		{"Key_Successful","Durchgeführt"}, 	   	    
	    /*Unsuccessful*/
		{"Key_Unsuccessful","Nicht abgeschlossen"} 	   	    
	};
}
