/*
 * Supplies the German texts for the common NDS snapins: menu entries, dialog and error titles,
 * error and status messages, and the names and descriptions of the snapins. ListResourceBundle
 * calls getContents to fill its key-to-value map, and callers then fetch a text by its short key
 * such as "s1". The keys are mostly plain "s" numbers plus a few install* names. A key not listed
 * here is looked up in the parent bundle that ResourceBundle.getBundle links. If no bundle in that
 * chain has the key, MissingResourceException is thrown.
 */
package com.novell.admin.ndscommon.snapins;

/**
 * The _de suffix is what makes ResourceBundle.getBundle pick this class for German locales under
 * the standard bundle naming rules.
 */
public class NDSCommonSnapinsResourceBundle_de extends java.util.ListResourceBundle
{

	/**
	 * Hands back the static array itself, not a copy; ListResourceBundle reads it once when it
	 * builds its lookup table.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	static private final Object[][] contents = {
		{"s1", "Fehler"},
		{"s8", "Informationen"},
		{"s15", "Eigens&chaften..."},
		{"s28", "Benutzer..."},
		{"s29", "Gruppe..."},
		{"s30", "Organisation"},
		{"s31", "Organisatorische Einheit..."},
		{"s32", "Beglaubigen"},
		{"s44", "NDS-Objekt &l\u00f6schen"},
		{"s45", "&Umbenennen..."},
		{"s58", "&Verschieben..."},
		{"s33", "&Trustees dieses Objekts..."},
		{"s70", "&Erweiterungen dieses Objekts..."},
		{"s71", "&Erweiterungen mehrerer Objekte..."},
		{"s72", "Rechte &f\u00fcr andere Objekte..."},
		{"s34", "B"},
		{"s35", "G"},
		{"s38", "O"},
		{"s39", "R"},
		{"s36", "A"},
		{"s43", "N"},
		{"s40", "Neu"},
		{"s2", "Datei"},
		{"s3", "Abrufen der ACLs f\u00fcr das ausgew\u00e4hlte Objekt nicht m\u00f6glich."},
		{"s4", "Abrufen der Details f\u00fcr das ausgew\u00e4hlte Objekt nicht m\u00f6glich.\nEinige Seiten evtl. nicht verf\u00fcgbar."},
		{"s5", "Lesen der effektiven Rechte des ausgew\u00e4hlten Objekts nicht m\u00f6glich."},
		{"s6", "Lesen Ihrer Rechte f\u00fcr das ausgew\u00e4hlte Objekt nicht m\u00f6glich.\nEinige Seiten evtl. nicht verf\u00fcgbar."},
		{"s17", "Fehler beim Schreiben der \u00c4nderungen in NDS.\nEinige Daten evtl. nicht geschrieben."},
		{"s18", "Andere Snapins haben die von Ihnen vorgenommenen \u00c4nderungen verhindert.\nEinige oder alle Informationen wurden evtl. nicht in NDS geschrieben."},
		{"s7", "Sie verf\u00fcgen nicht \u00fcber die Rechte zum Lesen der ACLs in diesem Objekt.\nDie Seiten 'Vererbte Rechte' und 'Trustees dieses Objekts' werden nicht angezeigt."},
		{"s14", "NDSNamespace-Popup-Men\u00fc-Snapin"},
		{"s13", "Zeigt ein Popup-Men\u00fc an, wenn Eintr\u00e4ge der NDS-Namespace-Anzeige ausgew\u00e4hlt werden und mit der rechten Maustaste geklickt wird."},
		{"s20", "Popup-Men\u00fc-Snapin f\u00fcr NDS-Beglaubigung"},
		{"s21", "Beglaubigungs-Popup-Men\u00fc f\u00fcr NDS-Namespace"},
		{"s60", "Mehrfach-Auswahl-Popup-Men\u00fc-Snapin f\u00fcr NDS-Namespace"},
		{"s61", "Zeigt ein Popup-Men\u00fc an, wenn Eintr\u00e4ge der NDS-Namespace-Anzeige ausgew\u00e4hlt werden und mit der rechten Maustaste geklickt wird."},
		{"s9", "NDS-Namespace-Snapins"},
		{"s10", "Enth\u00e4lt DisplayName-, DisplayIcon- und Men\u00fc-Snapins f\u00fcr den NDS-Namespace."},
		{"s11", "PageEventListenerSnapin"},
		{"s12", "Wartet auf von den Seiten erstellte Ereignisse und behandelt sie entsprechend"},
		{"s19", "Datei"},
		{"s22", "Snapin des NDS-Beglaubigungseintrags"},
		{"s23", "Beglaubigt Benutzer bei NDS-B\u00e4umen"},
		{"s20", "Popup-Men\u00fc-Snapin f\u00fcr NDS-Beglaubigung"},
		{"s21", "Beglaubigungs-Popup-Men\u00fc f\u00fcr NDS-Namespace"},
		{"s24", "NDS-Statusleiste"},
		{"s25", "Statusleiste f\u00fcr NDS-Namespace"},
		{"s62", "&Gehe zu..."},
		{"s63", "Snapin f\u00fcr 'Gehe zu Objekt'-Dialogfeld"},
		{"s64", "Erm\u00f6glicht Auswahl eines in den NDS-Namespace eingegebenen Objekts"},
		{"s67", "Kontextstamm hin&zuf\u00fcgen..."},
		{"s68", "Snapin f\u00fcr Dialogfeld 'AddRootedContext-Objekt'"},
		{"s69", "Erm\u00f6glicht, einen eingegebenen Kontext im NDS-Namespace als Stamm festzulegen"},
		{"s47", "Eigenschaften mehrerer &Objekte..."},
		{"s49", "Die Durchf\u00fchrung der an allen ausgew\u00e4hlten Objekten\nvorgenommenen \u00c4nderungen kann einige Zeit in Anspruch nehmen.\n\nWeiter?"},
		{"s50", "Keine Mitglieder gefunden"},
		{"s51", "Die ausgew\u00e4hlte Schablone muss \u00fcber Mitglieder verf\u00fcgen, um Eigenschaften f\u00fcr mehrere Objekte abrufen zu k\u00f6nnen."},
		{"s52", "Keine Gruppenmitglieder gefunden"},
		{"s53", "Die ausgew\u00e4hlte Gruppe muss \u00fcber Mitglieder verf\u00fcgen, um Eigenschaften f\u00fcr mehrere Objekte abrufen zu k\u00f6nnen."},
		{"s54", "Keine Objekte gefunden"},
		{"s55", "Der ausgew\u00e4hlte Container muss \u00fcber untergeordnete Einheiten verf\u00fcgen, um Eigenschaften f\u00fcr mehrere Objekte abrufen zu k\u00f6nnen."},
		{"s56", "Anzeigen von Details f\u00fcr das ausgew\u00e4hlte Objekt nicht m\u00f6glich."},
		{"s57", "Keine Seiten f\u00fcr den ausgew\u00e4hlten Klassentyp registriert, die Eigenschaften mehrerer Objekte festlegen."},
		{"installMenuKey", "&Installieren..."},
		{"installSnapinNameKey", "Installationsassistent"},
		{"installSnapinDescriptionKey", "Assistent f\u00fcr die Installation von Services in NDS-B\u00e4umen"},
		{"installWizardCaptionKey", "Installationsassistent"},
		{"s26", "Fehler bei der Beglaubigung"},
		{"s27", "Fehler beim Beglaubigen"},
		{"s66", "Erstellen des Objekts nicht m\u00f6glich. Zur Objekterstellung an dieser Stelle ben\u00f6tigen Sie Hinzuf\u00fcgerechte."},
		{"s65", "Objekt erstellen"}};
}
