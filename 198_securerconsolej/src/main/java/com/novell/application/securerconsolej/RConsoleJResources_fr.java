/*
 * Supplies the French user-interface strings of the console client as a key-to-text table that
 * java.util.ResourceBundle can look up. ResourceBundle.getBundle picks this class by its _fr
 * suffix for French locales, calls getContents once, and caches the pairs in a map, so later
 * getString or getObject calls read that map rather than the array. Texts holding {0} and {1} are
 * patterns for java.text.MessageFormat, which fills in a host and a port; the other entries are
 * plain labels, messages and the command-line usage text.
 */
package com.novell.application.securerconsolej;

import java.util.ListResourceBundle;

/**
 * Keys not found here are looked up in the parent bundle, if getBundle set one, and a miss along
 * the whole chain ends in MissingResourceException, so this class should keep the same key set as
 * the other locale classes.
 */
public class RConsoleJResources_fr extends ListResourceBundle {

	/**
	 * Hands back the shared static array itself rather than a copy; ListResourceBundle reads it
	 * only on the first lookup, so changes made to the array after that point are never seen by
	 * callers.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each inner array is one {key, value} pair; every key and value must be non-null, because
	 * ListResourceBundle throws NullPointerException while loading otherwise, and a repeated key
	 * lets the later pair win. Accented letters are written as Unicode escapes, so the text
	 * compiles the same under any source encoding. In badProxyMsg the apostrophe is doubled
	 * because MessageFormat treats a single quote as the start of quoted text; with {0}=host and
	 * {1}=2035 it yields "n'est pas un proxy sur : host port : 2035".
	 */
	static final Object[][] contents =
	{
		{
			"usage",
			"\nSyntaxe :\n" +
			"<agent> [<port de l'agent>] [-sync] [-proxy <proxy> [<port du proxy>] [-spx|-tcp]]\n\n" +
			"<agent> ........... Adresse IP ou IPX, nom d'h\u00F4te ou nom de serveur NetWare\n" +
			"<port de l'agent> ...... Socket TCP (par d\u00E9faut 2034) ou port SPX (par d\u00E9faut 16800)\n" +
			"-sync ............. synchroniser avec l'\u00E9cran actif du serveur\n" +
			"-proxy ............ utiliser le proxy RConsoleJ\n" +
			"<adresse du proxy> ... Adresse IP ou nom d'h\u00F4te du proxy RConsoleJ\n" +
			"<port du proxy> ...... Socket TCP du proxy (2035)\n" +
			"-spx .............. forcer la comunication SPX avec l'agent\n" +
			"-tcp .............. forcer la communication TCP avec l'agent\n"
		},
		{ "error", "Erreur : " },
		{ "badSwitchMsg", "Param\u00E8tre de ligne de commande inconnu :" },
		{ "badParamMsg", "Param\u00E8tre inattendu :" },
		{ "badAportMsg", "La valeur du port agent n'est pas num\u00E9rique :" },
		{ "badPportMsg", "La valeur du port proxy n'est pas num\u00E9rique :" },
		{ "badProtMsg", "Proxy inattendu pour le protocole de l'agent :" },
		{ "destrMsg", "Cet \u00E9cran est d\u00E9truit" },
		{ "lockMsg", "Cet \u00E9cran est verrouill\u00E9" },
		{ "discMsg", "D\u00E9connect\u00E9" },
		{ "deniedMsg", "Mot de passe incorrect" },
		{ "badParam", "Param\u00E8tre incorrect transmis" },
		{ "unauthorizeLogin", "Utilisateur non autoris\u00E9..." },
		{ "downMsg", "\u00C9chec de la connexion" },
		{ "noProxyMsg", "L'adresse proxy n'est pas sp\u00E9cifi\u00E9e" },
		{ "noAgentMsg", "L'adresse agent n'est pas sp\u00E9cifi\u00E9e" },
		{ "noConMsg", "impossible de se connecter \u00E0 : {0} port : {1}" },
		{ "noHostMsg", "h\u00F4te inconnu : {0}" },
		{ "isProxyMsg", "connect\u00E9 \u00E0 un proxy sur : {0} port : {1}" },
		{ "badProxyMsg", "n''est pas un proxy sur : {0} port : {1}" },

		{ "exit", "Quitter" },
		{ "exitDescription", "Quitter Remote Console Java" },
		{ "help", "Aide" },
		{ "helpDescription", "Lancer l'aide de Remote Console Java" },
		{ "ipaddr", "Serveur" },
		{ "passwd", "Mot de passe" },
		{ "rservers", "Serveurs \u00E0 distance" },
		{ "connect", "Connecter" },
		{ "connectDescription", "Connecter au serveur" },
		{ "expand", "Avanc\u00E9>>" },
		{ "collapse", "<<Standard" },
		{ "rsport", "N\u00B0 port serveur \u00E0 distance" },
		{ "viaproxy", "Connecter via proxy" },
		{ "port", "Num\u00E9ro de port" },
		{ "aprot", "Protocole d'agent" },
		{ "tcp", "TCP" },
		{ "spx", "SPX" },
		{ "any", "N'importe lequel" },
		{ "constatus", "Attend une r\u00E9ponse..." },
		{ "screens", "\u00C9crans du serveur" },
		{ "prev", "\u00C9cran pr\u00E9c\u00E9dent" },
		{ "next", "\u00C9cran suivant" },
		{ "sync", "Sync" },
		{ "activate", "Activer" },
		{ "disconnect", "D\u00E9connecter" },
		{ "reload", "Recharger" },
		{ "direct", "Connecter directement" },
		{ "proxy", "Connecter via le proxy" },
		{ "connOpt", "Options de connexion" },
		{ "rserverHdr", "Serveur \u00E0 distance" }, //for remote servers
		{ "prxysvrHdr", "Serveur proxy" }, //for proxy servers
		{ "proxyRemoteServers", "Serveurs proxy \u00E0 distance" },
		{ "status", "\u00C9tat :" },
		{ "secure", "IP s\u00E9curis\u00E9" },
		{ "unsecure", "IP non s\u00E9curis\u00E9" },
		{ "nds", "Mot de passe NDS : " },
		{ "agent", "Mot de passe de l'agent" },
		{ "oldAgent", "Impossible de se connecter \u00E0 l'ancien agent Rconsole" },
		{ "oldAgentMsg1", "Le serveur NetWare cible en cours d'ex\u00E9cution est ancien" },
		{ "oldAgentMsg2", "RConsole Agent v1.00. Mettez \u00E0 niveau vers" },
		{ "oldAgentMsg3", "ManageWise RConsoleJ Agent v2.0." },
		{ "oldAgentError", "Connexion non \u00E9tablie." },
		{ "warning", "Avertissement RConsoleJ" },
		{ "bufferinput", "Entr\u00E9e tampon" },
		{ "sendbuffer", "Envoyer" },
		{ "sendBufferTip", "Envoyer le tampon" },
		{ "ServListOKLabel", "OK" },
		{ "ServListCancelLabel", "Annuler" },
		{ "ServListHelpLabel", "Aide" },
		{ "ServListTitle", "S\u00E9lectionner serveur pour console \u00E0 distance" },
		{ "remoteList", "Liste des serveurs \u00E0 distance" },
		{ "secureList", "Liste des serveurs \u00E0 distance" },
		{ "prxyList", "Liste des serveurs proxy" },
		{ "JSLPnoRmservers", "Aucun serveur avec fonction \u00E0 distance trouv\u00E9" },
		{ "JSLPnoPxservers", "Aucun serveur avec fonction proxy d\u00E9couvert" },
		{ "activeFlag", "(actif)" },
		{ "explore", "Explorateur" },
		{ "connectionProtocols", "Protocoles de connexion" },
		{ "connectionMethods", "M\u00E9thodes de connexion" },
		{ "serverAddress", "Adresse du serveur" },
		{ "agentPassword", "Mot de passe de l'agent" },
		{ "portNumber", "Num\u00E9ro de port"},
		{ "listOfScreens", "Liste des \u00E9crans"},
		{ "syncScreen", "Synchroniser l'\u00E9cran"},
		{ "activateScreen", "Activer l'\u00E9cran"},
		{ "bufferedInputDescription", "Texte d'entr\u00E9e du tampon"},
		{ "Select_A_Server", "S\u00E9lectionner un serveur"},
		{ "PlaceHolder", "   "}
	};
}
