/*
 * French user interface and command-line texts for the remote console client. getContents returns
 * one static table of key-text pairs. ResourceBundle.getBundle selects this class for French
 * locales by its _fr suffix, and callers then fetch each text by key. The table holds the usage
 * help, error prefixes and messages, some with {0} and {1} slots for a host and a port. It also
 * holds labels for the connect form, the screen browser and the server list dialog.
 */
package com.novell.application.rconsolej;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be written; key lookup, getKeys and
 * the fallback to a parent bundle for keys absent here come from the base class.
 */
public class RConsoleJResources_fr extends ListResourceBundle {

    /**
     * Returns the shared static array itself on every call rather than building a new one.
     */
    public Object[][] getContents() {
	return contents;
    }

    /**
     * A key that is missing or misspelled here is looked up in the parent chain, and getString
     * throws MissingResourceException if no bundle has it. The usage entry is joined from
     * newline-ended lines, and its ports are display text only. If badProxyMsg is run through
     * java.text.MessageFormat, the doubled apostrophe prints as one; a single apostrophe would
     * open quoted text and keep {0} and {1} from being filled.
     */
    static final Object[][] contents = {
	{"usage",        "\nSyntaxe :\n" +
	    "<agent> [<port agent>] [-sync] [-proxy <proxy> [<port proxy>] [-spx|-tcp]]\n" +
	    "\n" +
	    "<agent> ........... Adresses IPX ou IP ou le nom d'hôte ou le nom du serveur NetWare\n" +
	    "<port agent> ...... Socket TCP (par défaut 2034) ou port SPX (par défaut 16800)\n"  +
	    "-sync ............. Se synchronise avec l'écran actif du serveur\n" +
	    "-proxy ............ Utilise le proxy RConsoleJ\n" +
	    "<adresse proxy> ... Adresse IP ou nom d'hôte du proxy RConsoleJ\n" +
	    "<port proxy> ...... Socket TCP du proxy (2035)\n" +
	    "-spx .............. Impose la communication SPX à l'agent\n" +
	    "-tcp .............. Impose la communication TCP à l'agent\n"},
	{"error",        "Erreur : "},
        {"badSwitchMsg",  "Paramètre de ligne de commande inconnu :"},
	{"badParamMsg",  "Paramètre inattendu :"},
        {"badAportMsg",   "Le port agent n'est pas numérique :"},
	{"badPportMsg",   "Le port proxy n'est pas numérique :"},
	{"badProtMsg",   "Proxy inattendu pour le protocole de l'agent :"},
        {"destrMsg",     "Cet écran est détruit"},
        {"lockMsg",      "Cet écran est verrouillé"},
        {"discMsg",      "Déconnecté"},
	{"deniedMsg",    "Mot de passe incorrect"},
	{"downMsg",      "échec de la connexion"},
	{"noProxyMsg",   "L'adresse proxy n'est pas spécifiée"},
        {"noAgentMsg",   "L'adresse agent n'est pas spécifiée"},
	{"noConMsg",     "impossible de se connecter à : {0} port: {1}"},
	{"noHostMsg",    "hôte inconnu : {0}"},
	{"isProxyMsg",   "connecté à un proxy à : {0} port : {1}"},
	{"badProxyMsg",  "n''est pas un proxy à  : {0} port {1}"},

	{"exit",         "Quitter"},
	{"help",         "Aide"},
	{"ipaddr",       "Adresse du serveur"},
	{"passwd",       "Mot de passe"},
	{"rservers",     "Serveurs à distance"},
	{"connect",      "Connecter"},
	{"expand",       "Avancé>>"},
	{"collapse",     "<<Standard"},
	{"rsport",       "Nº port serveur à distance"},
	{"viaproxy",     "Se connecter via proxy"},
	{"port",         "Nº de port"},
	{"aprot",        "Protocole d'agent"},
	{"tcp",          "TCP"},
	{"spx",          "SPX"},
	{"any",          "N'importe lequel"},
	{"constatus",    "Attend une réponse..."},
        {"screens",      "Ecrans du serveur"},
	{"prev",         " << "},
        {"next",         " >> "},
        {"sync",         "Sync"},
	{"activate",     "Activer"},
        {"disconnect",   "Déconnecter"},
        {"reload",        "Recharger"},
        {"ServListOKLabel","OK"},
        {"ServListCancelLabel","Annuler"},
        {"ServListHelpLabel","Aide"},
        {"ServListTitle","Sélectionner serveur pour console à distance"},
        {"JSLPnoservers","Aucun serveur avec fonction à distance trouvé"},
        {"activeFlag"," (actif)"}
    };
}
