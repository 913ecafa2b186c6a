/*
 * German user interface and command-line texts for the remote console client. getContents returns
 * one static table of key-text pairs. ResourceBundle.getBundle selects this class for German
 * locales by its _de suffix, and callers then fetch each text by key. The table holds the usage
 * help, error prefixes and messages, some with {0} and {1} slots for a host and a port. It also
 * holds labels for the connect form, the screen browser and the server list dialog.
 */
package com.novell.application.rconsolej;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be written; key lookup, getKeys and
 * the fallback to a parent bundle for keys absent here come from the base class.
 */
public class RConsoleJResources_de extends ListResourceBundle {

    /**
     * Returns the shared static array itself on every call rather than building a new one.
     */
    public Object[][] getContents() {
	return contents;
    }

    /**
     * A key that is missing or misspelled here is looked up in the parent chain, and getString
     * throws MissingResourceException if no bundle has it. The usage entry is joined at compile
     * time from lines that each end in a newline, and the ports it names are display text only.
     * Prefixes such as error and badSwitchMsg end in a space so the offending argument can follow,
     * and activeFlag starts with one so it can be appended to a server name.
     */
    static final Object[][] contents = {
	{"usage",        "\nVerwendung:\n" +
	    "<Agent> [<Agent-Anschluß>] [-sync] [-proxy <Proxy> [<Proxy-Anschluß>] [-spx|-tcp]]\n" +
	    "\n" +
	    "<Agent> ........... IP- oder IPX-Adresse oder Hostname oder NetWare-Servername\n" +
	    "<Agent-Anschluß> ...... TCP-Socket (standardmäßig 2034) oder SPX-Anschluß (standardmäßig 16800)\n"  +
	    "-sync ............. mit dem aktiven Bildschirm des Servers synchronisieren\n" +
	    "-proxy ............ RConsoleJ-Proxy verwenden\n" +
	    "<Proxy-Adresse> ... IP-Adresse oder Hostname des RConsoleJ-Proxy\n" +
	    "<Proxy-Anschluß> ...... TCP-Socket des Proxy (2035)\n" +
	    "-spx .............. SPX-Kommunikation mit dem Agenten erzwingen\n" +
	    "-tcp .............. TCP-Kommunikation mit dem Agenten erzwingen\n"},

	{"error",        "Fehler: "},
        {"badSwitchMsg",  "Unbekannter Befehlszeilenschalter: "},
	{"badParamMsg",  "Unerwarteter Parameter : "},
        {"badAportMsg",   "Agent-Anschluß nicht numerisch: "},
	{"badPportMsg",   "Proxy-Anschluß nicht numerisch: "},
	{"badProtMsg",   "Unerwarteter Proxy für Agentenprotokoll: "},
        {"destrMsg",     "Dieser Bildschirm ist zerstört"},
        {"lockMsg",      "Dieser Bildschirm ist gesperrt"},
        {"discMsg",      "Verbindung unterbrochen"},
	{"deniedMsg",    "Ungültiges Paßwort"},
	{"downMsg",      "Verbindung nicht möglich"},
	{"noProxyMsg",   "Proxy-Adresse nicht angegeben"},
        {"noAgentMsg",   "Agent-Adresse nicht angegeben"},
	{"noConMsg",     "Verbindung mit: {0} Anschluß: {1} nicht möglich"},
	{"noHostMsg",    "Unbekannter Host: {0}"},
	{"isProxyMsg",   "mit einem Proxy verbunden bei: {0} Anschluß: {1}"},
	{"badProxyMsg",  "kein Proxy bei: {0} Anschluß: {1}"},

	{"exit",         "Beenden"},
	{"help",         "Hilfe"},
        {"ipaddr",       "Serveradresse"},
        {"passwd",       "Paßwort"},
	{"rservers",     "Fernserver"},
        {"connect",      "Verbinden"},
	{"expand",       "Speziell>>"},
	{"collapse",     "<<Standard"},
	{"rsport",       "Anschlußnr. v. Fernserver"},
	{"viaproxy",     "Verbindung durch Proxy"},
	{"port",         "Anschlußnummer"},
	{"aprot",        "Agentenprotokoll"},
	{"tcp",          "TCP"},
	{"spx",          "SPX"},
	{"any",          "Beliebig"},
	{"constatus",    "Wartet auf Antwort..."},
        {"screens",      "Serverbildschirme"},
        {"prev",         " << "},
	{"next",         " >> "},
        {"sync",         "Sync"},
	{"activate",     "Aktivieren"},
        {"disconnect",   "Trennen"},
        {"reload",        "Neu laden"},
        {"ServListOKLabel","OK"},
        {"ServListCancelLabel","Abbrechen"},
        {"ServListHelpLabel","Hilfe"},
        {"ServListTitle","Einen Server für die Fernkonsole auswählen"},
        {"JSLPnoservers","Keine Server mit Fernkapazität entdeckt"},
        {"activeFlag"," (aktiv)"}       
    };
}
