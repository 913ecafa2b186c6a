/*
 * Supplies German texts for shared NDS dialogs: common buttons, the network address dialog, the Go
 * To and add-rooted-context dialogs, and the install wizard pages. It also holds labels for a
 * weekly time grid. Most values are Strings; weekKey, allHoursKey and hoursKey hold String arrays.
 */
package com.novell.admin.ndscommon.ui;

public class NDSCommonUIResourceBundle_de extends java.util.ListResourceBundle
{

	/**
	 * Returns the shared static array, which ListResourceBundle turns into its key map.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	

	/**
	 * weekKey lists seven days starting with Sunday, so index 0 is Sunday. allHoursKey has 24
	 * half-hour steps on a 12-hour clock, and index i is i×30 minutes past twelve; for example,
	 * index 3 is 90 minutes, giving "1:30". hoursKey steps two hours at a time, so index 3 gives
	 * "6". These three must be read with getStringArray or getObject, because getString on them
	 * throws ClassCastException. amKey and pmKey both map to "Uhr". The comma after the last row
	 * is legal Java.
	 */
	static private final Object[][] contents = {
		{"okKey","OK"},
		{"cancelKey","Abbrechen"},
		{"helpKey", "&Hilfe"},
		{"addKey", "Hinzuf\u00fcgen"},
		{"removeKey", "Entfernen"},
		{"createNetworkAddressTitleKey", "Netzwerkadresse erstellen"},
		{"invalidAddressTitleKey", "Ung\u00fcltige Netzwerkadresse"},
		{"invalidAddressMessageKey", "Netzwerkadresse ist entweder unvollst\u00e4ndig oder falsch."},
		{"treeKey","Baum:"},
		{"userKey","Benutzer:"},
		{"gotoDlgCaptionKey",	"Gehe zu"},
		{"contextKey","Vollst\u00e4ndiger Objekt&name:"},
		{"objectNotFoundCaptionKey",	"Objekt nicht gefunden"},
		{"objectNotFoundMsgKey",	"Eingegebenes Objekt nicht im aktuellen Baum gefunden."},
		{"setContextDlgCaptionKey",	"Kontextstamm hinzuf\u00fcgen"},
		{"p1IntroKey", 			"Dieser Assistent unterst\u00fctzt Sie bei der Installation und Konfiguration zus\u00e4tzlicher Services."},
		{"p2IntroKey",			"Zu installierende Produkte ausw\u00e4hlen"},
		{"productNameKey",	"Produkt&name:"},
		{"productDescriptionKey", "Produkt&beschreibung:"}, 
		{"p3IntroKey",			"NDS-B\u00e4ume als Zielort der Installation ausw\u00e4hlen"},
		{"authenticatedTreesKey",	"Be&glaubigte B\u00e4ume:"},
		{"p4IntroKey",			"\u00dcbersicht \u00fcber die zu installierenden Services."},	
		{"summaryKey",				"\u00dcber&sicht"},
		{"productsToInstallKey",	"Zu installierende Services:"},	
		{"treesToInstallToKey",		"B\u00e4ume f\u00fcr die Installation der Services:"},	
		{"unhandledExceptionKey",	"Nicht bearbeitete Ausnahme"},	
		{"unableToInstallKey",		"Nicht bearbeitete Ausnahme.\nInstallation nicht m\u00f6glich "},	
		{"nextToContinueKey",		"Mit 'Weiter' fortfahren."},	
		{"finishKey",				"Klicken Sie zum Installieren der ausgew\u00e4hlten Produkte auf 'Beenden'. "},
		{"resetKey",				"&Zur\u00fccksetzen"},
		{"amKey",				"Uhr"},
		{"pmKey",				"Uhr"},
		{"weekKey",	new String[] {
				"Sonntag",
				"Montag",
				"Dienstag",
				"Mittwoch",
				"Donnerstag",
				"Freitag",
				"Samstag"} },
		{"allHoursKey",	new String[] {
						"12:00",
						"12:30",
						"1:00",
						"1:30",
						"2:00",
						"2:30",
						"3:00",
						"3:30",
						"4:00",
						"4:30",
						"5:00",
						"5:30",
						"6:00",
						"6:30",
						"7:00",
						"7:30",
						"8:00",
						"8:30",
						"9:00",
						"9:30",
						"10:00",
						"10:30",
						"11:00",
						"11:30"} },
		{"hoursKey",	new String[] {"12", "2", "4", "6", "8", "10"} },
		};
}
