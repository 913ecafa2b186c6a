/*
 * Italian user interface and command-line texts for the remote console client. getContents returns
 * one static table of key-text pairs. ResourceBundle.getBundle selects this class for Italian
 * locales by its _it suffix, and callers then fetch each text by key. The table holds the usage
 * help, error prefixes and messages, some with {0} and {1} slots for a host and a port. It also
 * holds labels for the connect form, the screen browser and the server list dialog.
 */
package com.novell.application.rconsolej;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be written; key lookup, getKeys and
 * the fallback to a parent bundle for keys absent here come from the base class.
 */
public class RConsoleJResources_it extends ListResourceBundle {

    /**
     * Returns the shared static array itself on every call rather than building a new one.
     */
    public Object[][] getContents() {
	return contents;
    }

    /**
     * A key that is missing or misspelled here is looked up in the parent chain, and getString
     * throws MissingResourceException if no bundle has it. The usage entry is joined at compile
     * time from lines that each end in a newline, and the port numbers it shows are display text
     * only. Prefixes such as error end in a space so the offending argument can follow, and
     * activeFlag starts with one so it can be appended to a server name.
     */
    static final Object[][] contents = {
	{"usage",        "\nUso:\n" +
	    "<agente> [<porta agente>] [-sync] [-proxy <proxy> [<porta proxy>] [-spx|-tcp]]\n" +
	    "\n" +
	    "<agente> ........... indirizzo IP o IPX, nome host o nome del server NetWare\n" +
	    "<porta agente> ...... socket TCP (default 2034) o porta SPX (default 16800)\n"  +
	    "-sync ............. sincronizza con lo schermo attivo del server\n" +
	    "-proxy ............ usa il proxy RConsoleJ\n" +
	    "<indirizzo proxy> ... indirizzo IP o nome host del proxy RConsoleJ\n" +
	    "<porta proxy> ...... socket TCP del proxy (2035)\n" +
	    "-spx .............. impone la comunicazione SPX all'agente\n" +
	    "-tcp .............. impone la comunicazione TCP all'agente\n"},
	{"error",        "Errore: "},
        {"badSwitchMsg",  "Commutatore della riga di comando sconosciuto: "},
	{"badParamMsg",  "Parametro non previsto: "},
        {"badAportMsg",   "Porta agente non numerica: "},
	{"badPportMsg",   "Porta proxy non numerica: "},
	{"badProtMsg",   "Proxy non previsto al protocollo dell'agente: "},
        {"destrMsg",     "Questo schermo è distrutto"},
        {"lockMsg",      "Questo schermo è bloccato"},
        {"discMsg",      "Scollegato"},
	{"deniedMsg",    "Parola d'ordine non valida"},
	{"downMsg",      "Collegamento non riuscito"},
	{"noProxyMsg",   "Indirizzo proxy non specificato"},
        {"noAgentMsg",   "Indirizzo agente non specificato"},
	{"noConMsg",     "impossibile connettersi a: {0} porta: {1}"},
	{"noHostMsg",    "Host sconosciuto: {0}"},
	{"isProxyMsg",   "connesso a un proxy a: {0} porta: {1}"},
	{"badProxyMsg",  "non un proxy a: {0} porta: {1}"},

	{"exit",         "Esci"},
	{"help",         "Guida"},
	{"ipaddr",       "Indirizzo del server"},
	{"passwd",       "Parola d'ordine"},
	{"rservers",     "Server remoti"},
	{"connect",      "Connetti"},
	{"expand",       "Avanzate>>"},
	{"collapse",     "<<Normale"},
	{"rsport",       "N. porta server remoto"},
	{"viaproxy",     "Connette attraverso il proxy"},
	{"port",         "Numero della porta"},
	{"aprot",        "Protocollo dell'agente"},
	{"tcp",          "TCP"},
	{"spx",          "SPX"},
	{"any",          "Qualsiasi"},
	{"constatus",    "In attesa di risposta..."},
        {"screens",      "Schermi server"},
	{"prev",         " << "},
	{"next",         " >> "},
        {"sync",         "Sinc"},
	{"activate",     "Attiva"},
        {"disconnect",   "Scollega"},
        {"reload",        "Ricarica"},
        {"ServListOKLabel","OK"},
        {"ServListCancelLabel","Annulla"},
        {"ServListHelpLabel","Guida"},
        {"ServListTitle","Seleziona un server per la console remota"},
        {"JSLPnoservers","Impossibile trovare dei server con capacità remote"},
        {"activeFlag"," (attivo)"}
        
    };
}
