/*
 * Holds the German wording of the console's user interface: the command-line usage text, error and
 * status messages, menu and button labels with their descriptions, texts for the server-selection
 * dialog, and the names of connection options and protocols. ResourceBundle.getBundle returns it
 * for German locales, and each text is read by its key. In the values that carry {0} and {1}, the
 * wording puts a host at {0} and a port at {1}, so arguments must come in that order. The keys
 * oldAgentMsg1 to oldAgentMsg3 hold one sentence split across three texts that read in sequence.
 */
package com.novell.application.securerconsolej;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so its only job is to supply the key/value array. The base class
 * builds the lookup table from getContents and handles getString and getKeys. A key that is
 * missing here and in any parent bundle ends in MissingResourceException.
 */
public class RConsoleJResources_de extends ListResourceBundle
{
    /**
     * Hands back the static array itself rather than a copy. ListResourceBundle reads it on the
     * first lookup and caches the result, so any later change to the array is not seen.
     */
    public Object[][] getContents() { return contents; }
    
    /**
     * Each row is a key followed by its text, and neither may be null, or the first lookup throws
     * NullPointerException; a repeated key keeps only its last row. The usage value is joined from
     * constants with +, which the compiler folds into one string, and the ports 2034, 16800 and
     * 2035 in it are only wording. Values may repeat under different keys, as agent and
     * agentPassword do. noHostMsg has no placeholder, so a host passed with it is not shown.
     * PlaceHolder holds three spaces.
     */
    static final Object[][] contents =
    {     
	{ "usage", "\nSyntax:\n<Agent> [<Agentenanschluss>] [-sync] [-proxy <Proxy> [<Proxy-Anschluss>] [-spx|-tcp]]\n\n"
	+ "<Agent> ........... IP- oder IPX-Adresse oder Hostname oder NetWare-Servername\n"
	+ "<Agentenanschluss> ...... TCP-Socket (standardm\u00e4\u00dfig 2034) oder SPX-Anschluss (standardm\u00e4\u00dfig 16800)\n"
	+ "-sync ............. Mit dem aktiven Bildschirm des Servers synchronisieren\n"
	+ "-proxy ............ RConsoleJ-Proxy verwenden\n"
	+ "<Proxy-Adresse> ... IP-Adresse oder Hostname des RConsoleJ-Proxy\n"
	+ "<Proxy-Anschluss> ...... TCP-Socket des Proxy (2035)\n"
	+ "-spx .............. SPX-Kommunikation mit dem Agenten erzwingen\n"
	+ "-tcp .............. TCP-Kommunikation mit dem Agenten erzwingen\n" },
        { "error", "Fehler: " },
        { "badSwitchMsg", "Unbekannter Befehlszeilenschalter:" },
        { "badParamMsg",  "Unerwarteter Parameter:" },
        { "badAportMsg", "Agent-Anschluss nicht numerisch:" },
        { "badPportMsg", "Proxy-Anschluss nicht numerisch:" },
        { "badProtMsg",  "Unerwarteter Proxy f\u00fcr Agentenprotokoll:" },
        { "destrMsg",    "Dieser Bildschirm ist zerst\u00f6rt" },
        { "lockMsg",     "Dieser Bildschirm ist gesperrt" },
        { "discMsg",     "Verbindung getrennt" },
        { "deniedMsg",   "Ung\u00fcltiges Passwort" },
	{ "badParam", "Ung\u00fcltiger Parameter weitergegeben" },
        { "unauthorizeLogin", "Unberechtigter Benutzer..."},
        { "downMsg", "Verbindung nicht m\u00f6glich" },
        { "noProxyMsg", "Proxy-Adresse nicht angegeben" },
        { "noAgentMsg", "Agent-Adresse nicht angegeben" },
        { "noConMsg", "Verbindung mit: {0} Anschluss: {1} nicht m\u00f6glich" },
        { "noHostMsg", "Unbekannter Host"},
        { "isProxyMsg", "Mit einem Proxy verbunden bei: {0} Anschluss: {1}" },
        { "badProxyMsg", "Kein Proxy bei: {0} Anschluss: {1}" },
        { "exit", "Beenden" },
        { "exitDescription", "Remote Console Java beenden" },
        { "help", "Hilfe" },
        { "helpDescription", "Hilfe zu Remote Console Java starten" },
        { "ipaddr", "Server" },
        { "passwd", "Passwort" },
        { "rservers", "Fernserver" },
        { "connect", "Verbinden" },
        { "connectDescription", "Mit Server verbinden" },
        { "expand", "Advanced>>" },
        { "collapse", "<<Standard" },
        { "rsport", "Anschlussnr. v. Fernserver" },
        { "viaproxy", "Verbindung durch Proxy" },
        { "port", "Anschlussnr" },
        { "aprot", "Agentenprotokoll" },
        { "tcp", "TCP" },
        { "spx", "SPX" },
        { "any", "Beliebig" },
        { "constatus", "Wartet auf Antwort..." },
        { "screens", "Serverbildschirme" },
        { "prev", "Vorheriger Bildschirm" },
        { "next", "N\u00e4chster Bildschirm" },
        { "sync", "Synchronisieren" },
        { "activate", "Aktivieren" },
        { "disconnect", "Trennen" },
        { "reload", "Neu laden" },
        { "direct", "Direkt verbinden" },
        { "proxy", "\u00dcber Proxy verbinden" },
        { "connOpt", "Verbindungsoptionen" },
        { "rserverHdr", "Remote-Server" },
        { "prxysvrHdr", "Proxy-Server" },
        { "proxyRemoteServers", "Remote-Proxy-Server" },
        { "status", "Status:" },
        { "secure", "Sicheres IP" },
        { "unsecure", "Unsicheres IP" },
        { "nds", "NDS-Passwort" },
        { "agent", "Agentenpasswort" },
        { "oldAgent", "Verbindung zu \u00e4lterem Rconsole Agent kann nicht hergestellt werden. " },
        { "oldAgentMsg1", "Der Ziel-NetWare-Server f\u00fchrt einen \u00e4lteren" },
        { "oldAgentMsg2", "RConsole Agent v1.00 aus. R\u00fcsten Sie auf" },
        { "oldAgentMsg3", "ManageWise RConsoleJ Agent v2.0 auf." },
        { "oldAgentError", "Verbindung nicht hergestellt." },
        { "warning", "RConsoleJ-Warnung" },
        { "bufferinput",     "Puffereingabe" },
        { "sendbuffer",         "Senden" },
        { "sendBufferTip",     "Puffer senden" },
        { "ServListOKLabel",    "OK" },
        { "ServListCancelLabel","Abbrechen" },
        { "ServListHelpLabel",  "Hilfe" },
        { "ServListTitle",      "Einen Server f\u00fcr die Fernkonsole ausw\u00e4hlen" },
        { "remoteList",         "Liste der Remote-Server" },
        { "secureList",         "Liste der Remote-Server" },
        { "prxyList",           "Liste der Proxy-Server" },
        { "JSLPnoRmservers",    "Keine Server mit Fernkapazit\u00e4t entdeckt" },
        { "JSLPnoPxservers",    "Keine Server mit Proxy-Funktion ermittelt" },
        { "activeFlag",         "Aktiv" },
        { "explore",            "Explorer" },
        { "connectionProtocols","Verbindungsprotokolle" },
        { "connectionMethods",  "Verbindungsmethoden" },
        { "serverAddress",      "Serveradresse" },
        { "agentPassword",      "Agentenpasswort" },
        { "portNumber",         "Anschlussnr" },
        { "listOfScreens",      "Liste der Bildschirme" },
        { "syncScreen",         "Bildschirme synchronisieren" },
        { "activateScreen",     "Bildschirm aktivieren" },
        { "bufferedInputDescription","Puffereingabetext" },
        { "Select_A_Server",    "Server ausw\u00e4hlen" },
        {"PlaceHolder",         "   " }
    };
}
