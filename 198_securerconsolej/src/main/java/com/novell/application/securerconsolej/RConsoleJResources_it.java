/*
 * Supplies the Italian user-interface strings of the console client as a key-to-text table for
 * java.util.ResourceBundle. ResourceBundle.getBundle chooses this class by its _it suffix for
 * Italian locales, reads the pairs once through getContents, and then serves getString calls from
 * its cached map. Entries with {0} and {1} are MessageFormat patterns that take a host and a port;
 * the rest are labels, tooltips, status messages and the usage text printed for the command line.
 */
package com.novell.application.securerconsolej;

import java.util.ListResourceBundle;

/**
 * A key missing here falls back to the parent bundle, if one was set, and otherwise getString
 * throws MissingResourceException, so keys must match those of the other locale classes exactly,
 * including case.
 */
public class RConsoleJResources_it extends ListResourceBundle {

	/**
	 * Returns the same static array on every call; ListResourceBundle copies its pairs into a map
	 * on first use, so only the array's state at that moment counts.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row is a {key, value} pair and neither part may be null, or loading fails with
	 * NullPointerException. None of the {0}/{1} patterns here contains an apostrophe, so none
	 * needs doubling; an apostrophe added to such a pattern must be written as two single quotes,
	 * or MessageFormat drops it and treats the following text as quoted. For example, noConMsg
	 * with {0}=srv and {1}=2034 gives "Impossibile connettersi a: srv porta: 2034". The usage
	 * entry is concatenated at compile time into one string starting with a newline.
	 */
	static final Object[][] contents =
	{
		{
			"usage",
			"\nUso:\n" +
			"<agente> [<porta agente>] [-sync] [-proxy <proxy> [<porta proxy>] [-spx|-tcp]]\n\n" +
			"<agente> ........... indirizzo IP o IPX oppure nome host oppure nome server NetWare\n" +
			"<porta agente> ...... socket TCP (valore di default 2034) o porta SPX (valore di default 16800)\n" +
			"-sync ............. sincronizzazione con la schermata attiva del server\n" +
			"-proxy ............ utilizzo del proxy RConsoleJ\n" +
			"<indirizzo proxy> ... indirizzo IP o nome host del proxy RConsoleJ\n" +
			"<porta proxy> ...... socket TCP del proxy (2035)\n" +
			"-spx .............. forza le comunicazioni SPX per l'agente\n" +
			"-tcp .............. forza le comunicazioni TCP per l'agente\n"
		},
		{ "error", "Errore: " },
		{ "badSwitchMsg", "Switch della riga di comando sconosciuto:" },
		{ "badParamMsg", "Parametro non previsto:" },
		{ "badAportMsg", "Porta agente non numerica:" },
		{ "badPportMsg", "Porta proxy non numerica:" },
		{ "badProtMsg", "Proxy non previsto per il protocollo agente:" },
		{ "destrMsg", "Questa schermata \u00E8 stata eliminata" },
		{ "lockMsg", "Questa schermata \u00E8 bloccata" },
		{ "discMsg", "Scollegato" },
		{ "deniedMsg", "Parola d'ordine non valida" },
		{ "badParam", "\u00C8 stato passato un parametro non valido" },
		{ "unauthorizeLogin", "Utente non autorizzato..." },
		{ "downMsg", "connessione non riuscita" },
		{ "noProxyMsg", "Indirizzo proxy non specificato" },
		{ "noAgentMsg", "Indirizzo agente non specificato" },
		{ "noConMsg", "Impossibile connettersi a: {0} porta: {1}" },
		{ "noHostMsg", "host sconosciuto: {0}" },
		{ "isProxyMsg", "connesso a un proxy in: {0} porta: {1}" },
		{ "badProxyMsg", "non un proxy in: {0} porta: {1}" },

		{ "exit", "Esci" },
		{ "exitDescription", "Chiude Remote Console Java" },
		{ "help", "?" },
		{ "helpDescription", "Avvia la Guida in linea di Remote Console Java" },
		{ "ipaddr", "Server" },
		{ "passwd", "Parola d'ordine" },
		{ "rservers", "Server remoti" },
		{ "connect", "Connetti" },
		{ "connectDescription", "Connette al server" },
		{ "expand", "Avanzate >>" },
		{ "collapse", "<< Standard" },
		{ "rsport", "N. porta server remoto" },
		{ "viaproxy", "Esegue la connessione tramite un proxy" },
		{ "port", "Numero porta" },
		{ "aprot", "Protocollo agente" },
		{ "tcp", "TCP" },
		{ "spx", "SPX" },
		{ "any", "Qualsiasi" },
		{ "constatus", "In attesa di risposta..." },
		{ "screens", "Schermate server" },
		{ "prev", "Schermata precedente" },
		{ "next", "Schermata successiva" },
		{ "sync", "Sinc." },
		{ "activate", "Attiva" },
		{ "disconnect", "Disconnetti" },
		{ "reload", "Ricarica" },
		{ "direct", "Connetti direttamente" },
		{ "proxy", "Connetti tramite proxy" },
		{ "connOpt", "Opzioni di connessione" },
		{ "rserverHdr", "Server remoto" }, //for remote servers
		{ "prxysvrHdr", "Server proxy" }, //for proxy servers
		{ "proxyRemoteServers", "Server proxy remoti" },
		{ "status", "Stato:" },
		{ "secure", "IP sicuro" },
		{ "unsecure", "IP non sicuro" },
		{ "nds", "Parola d'ordine NDS" },
		{ "agent", "Parola d'ordine agente" },
		{ "oldAgent", "Impossibile connettersi a un agente Rconsole meno recente" },
		{ "oldAgentMsg1", "Sul server NetWare di destinazione \u00E8 in esecuzione" },
		{ "oldAgentMsg2", "una versione meno recente di RConsole Agent  v1.00." },
		{ "oldAgentMsg3", "Eseguire l'upgrade a ManageWise RConsoleJ Agent v2.0." },
		{ "oldAgentError", "Connessione non stabilita." },
		{ "warning", "Avviso RConsoleJ" },
		{ "bufferinput", "Input buffer" },
		{ "sendbuffer", "Invia" },
		{ "sendBufferTip", "Invia il buffer" },
		{ "ServListOKLabel", "OK" },
		{ "ServListCancelLabel", "Annulla" },
		{ "ServListHelpLabel", "?" },
		{ "ServListTitle", "Selezionare un server per la console remota" },
		{ "remoteList", "Elenco di server remoti" },
		{ "secureList", "Elenco di server remoti" },
		{ "prxyList", "Elenco di server proxy" },
		{ "JSLPnoRmservers", "Nessun server con funzionalit\u00E0 per connessione remota" },
		{ "JSLPnoPxservers", "Nessun server con funzionalit\u00E0 proxy" },
		{ "activeFlag", " (attivo)" },
		{ "explore", "Explorer" },
		{ "connectionProtocols", "Protocolli di connessione" },
		{ "connectionMethods", "Metodi di connessione" },
		{ "serverAddress", "Indirizzo del server" },
		{ "agentPassword", "Parola d'ordine agente" },
		{ "portNumber", "Numero porta"},
		{ "listOfScreens", "Elenco di schermate"},
		{ "syncScreen", "Sincronizza schermata"},
		{ "activateScreen", "Attiva schermata"},
		{ "bufferedInputDescription", "Testo di input buffer"},
		{ "Select_A_Server", "Selezionare un server "},
		{ "PlaceHolder", "   "}
	};
}
