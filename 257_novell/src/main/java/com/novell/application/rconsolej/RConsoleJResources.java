/*
 * Holds English user-interface texts as key/value pairs: the command-line usage text, error and
 * status messages, and labels for the main window and for the server-selection dialog. That dialog
 * reads the ServList keys, JSLPnoservers and activeFlag.
 */
package com.novell.application.rconsolej;

import java.util.ListResourceBundle;

public class RConsoleJResources extends ListResourceBundle {
    /**
     * Returns the static table itself rather than a copy.
     */
    public Object[][] getContents() {
	return contents;
    }

    /**
     * Each row holds a key and then its text. noConMsg, noHostMsg, isProxyMsg and badProxyMsg
     * contain java.text.MessageFormat placeholders, and their wording puts the host in {0} and the
     * port in {1}. The usage text names 2034 as the TCP default, 16800 as the SPX default and 2035
     * for the proxy. Keys must stay unique and match the strings callers look up.
     */
    static final Object[][] contents = {
	{"usage",
"\n" +
"Usage:\n" +
"<agent> [<agent port>] [-sync] [-proxy <proxy> [<proxy port>] [-spx|-tcp]]\n" +
"\n" +
"<agent> ........... IP or IPX address or host name or NetWare server name\n" +
"<agent port> ...... TCP socket (default 2034) or SPX port (default 16800)\n" +
"-sync ............. synchronize with the server active screen\n" +
"-proxy ............ use RConsoleJ proxy\n" +
"<proxy address> ... IP address or host name of the RConsoleJ proxy\n" +
"<proxy port> ...... TCP socket of the proxy (2035)\n" +
"-spx .............. force SPX communication to the agent\n" +
"-tcp .............. force TCP communication to the agent\n"
	},
	{"error", "Error: "},
	{"badSwitchMsg", "Unknown command line switch: "},
	{"badParamMsg",  "Unexpected parameter : "},
	{"badAportMsg",  "Agent port not numeric: "},
	{"badPportMsg",  "Proxy port not numeric: "},
	{"badProtMsg",   "Unexpected proxy to agent protocol: "},
	{"destrMsg",     "This screen is destroyed"},
	{"lockMsg",      "This screen is locked"},
	{"discMsg",      "Disconnected"},
	{"deniedMsg",    "Invalid password"},
    {"unauthorizeLogin",    "Unauthorized user...."},
	{"downMsg",      "connection failed"},
	{"noProxyMsg",   "Proxy Address not specified"},
	{"noAgentMsg",   "Agent Address not specified"},
	{"noConMsg",     "cannot connect to: {0} port: {1}"},
	{"noHostMsg",    "unknown host: {0}"},
	{"isProxyMsg",   "connected to a proxy at: {0} port: {1}"},
	{"badProxyMsg",  "not a proxy at: {0} port: {1}"},

	{"exit",         "Exit"},
	{"help",         "Help"},
	{"ipaddr",       "Server Address"},
	{"passwd",       "Password"},
	{"rservers",     "Remote Servers"},
	{"connect",      "Connect"},
	{"expand",       "Advanced>>"},
	{"collapse",     "<<Standard"},
	{"rsport",       "Remote Server Port No"},
	{"viaproxy",     "Connect through proxy"},
	{"port",         "Port No"},
	{"aprot",        "Agent Protocol"},
	{"tcp",          "TCP"},
	{"spx",          "SPX"},
	{"any",          "Any"},
	{"constatus",    "Waiting for reply..."},
	{"screens",      "Server Screens"},
	{"prev",         " << "},
	{"next",         " >> "},
	{"sync",         "Sync"},
	{"activate",     "Activate"},
	{"disconnect",   "Disconnect"},
	{"reload",       "Reload"},
	{"bufferinput",  "Buffer Input"},
	{"sendbuffer",   "Send"},
	{"ServListOKLabel",         "OK"},
	{"ServListCancelLabel",     "Cancel"},
	{"ServListHelpLabel",       "Help"},
	{"ServListTitle",           "Select a server to remote console"},
	{"JSLPnoservers",			"No servers with remote capability discovered"},
	{"activeFlag",			    " (active)"},
	{"explore",			        "Explorer"}

    };
}
