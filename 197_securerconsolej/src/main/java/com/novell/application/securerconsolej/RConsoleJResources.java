/*
 * Supplies the English key/text pairs through ListResourceBundle, so a ResourceBundle lookup falls
 * back to these texts when a locale-specific bundle of the same base name lacks a key. Keys with
 * {0} and {1} placeholders follow MessageFormat syntax and need their arguments filled in before
 * display. Some texts are sentence fragments spread over consecutive keys, such as the three
 * old-agent lines, and the usage text is a single multi-line string built with embedded newlines.
 */
package com.novell.application.securerconsolej;

import java.util.ListResourceBundle;

/**
 * English user-interface texts, the base of the RConsoleJResources locale bundles.
 */
public class RConsoleJResources extends ListResourceBundle {
    /**
     * ListResourceBundle calls this once, on the first key lookup, and copies every pair into its
     * own lookup table, so changes to the array after that first lookup have no effect.
     */
    public Object[][] getContents() {
	// The shared static array is returned as it is rather than a copy.
	return contents;
    }

    /**
     * Each row is a key and its text. Neither may be null, or ListResourceBundle throws a
     * NullPointerException when it loads the table. If a key appeared twice, the later row would
     * win, because the loader puts the rows into a map in order. Row order is otherwise irrelevant
     * to lookup, and two keys may share the same text, as "agent" and "agentPassword" do.
     */
    static final Object[][] contents = {
	{"JSLPnoPxservers", "No servers with the proxy function were found"},
	{"JSLPnoRmservers", "No servers with remote capability were found"},
	{"PlaceHolder", "   "},
	{"Select_A_Server", "Select a server"},
	{"ServListCancelLabel",     "Cancel"},
	{"ServListHelpLabel",       "Help"},
	{"ServListOKLabel",         "OK"},
	{"ServListTitle",           "Select a server to remote console"},
	{"activate",     "Activate"},
	{"activateScreen", "Activate screen"},
	{"activeFlag",			    " (active)"},
	{"agent", "Agent password"},
	{"agentPassword", "Agent password"},
	{"any",          "Any"},
	{"aprot",        "Agent Protocol"},
	{"badAportMsg",  "Agent port not numeric: "},
	{"badParam", "Invalid parameter passed"},
	{"badParamMsg",  "Unexpected parameter : "},
	{"badPportMsg",  "Proxy port not numeric: "},
	{"badProtMsg",   "Unexpected proxy to agent protocol: "},
	{"badProxyMsg",  "not a proxy at: {0} port: {1}"},
	{"badSwitchMsg", "Unknown command line switch: "},
	{"bufferedInputDescription", "Buffered input text"},
	{"bufferinput",  "Buffer Input"},
	{"collapse",     "<<Standard"},
	{"connOpt", "Connection options"},
	{"connect",      "Connect"},
	{"connectDescription", "Connect to the server"},
	{"connectionMethods", "Connection methods"},
	{"connectionProtocols", "Connection protocols"},
	{"constatus",    "Waiting for reply..."},
	{"deniedMsg",    "Invalid password"},
	{"destrMsg",     "This screen is destroyed"},
	{"direct", "Connect directly"},
	{"discMsg",      "Disconnected"},
	{"disconnect",   "Disconnect"},
	{"downMsg",      "connection failed"},
	{"error", "Error: "},
	{"exit",         "Exit"},
	{"exitDescription", "Exit Remote Console Java"},
	{"expand",       "Advanced>>"},
	{"explore",			        "Explorer"},
	{"help",         "Help"},
	{"helpDescription", "Start the Remote Console Java help"},
	{"ipaddr",       "Server Address"},
	{"isProxyMsg",   "connected to a proxy at: {0} port: {1}"},
	{"listOfScreens", "List of screens"},
	{"lockMsg",      "This screen is locked"},
	{"nds", "NDS password"},
	{"next",         " >> "},
	{"noAgentMsg",   "Agent Address not specified"},
	{"noConMsg",     "cannot connect to: {0} port: {1}"},
	{"noHostMsg",    "unknown host: {0}"},
	{"noProxyMsg",   "Proxy Address not specified"},
	{"oldAgent", "Cannot connect to an older RConsole agent. "},
	{"oldAgentError", "No connection made."},
	{"oldAgentMsg1", "The target server runs an older"},
	{"oldAgentMsg2", "RConsole Agent v1.00. Upgrade to"},
	{"oldAgentMsg3", "RConsoleJ Agent v2.0."},
	{"passwd",       "Password"},
	{"port",         "Port No"},
	{"portNumber", "Port number"},
	{"prev",         " << "},
	{"proxy", "Connect through a proxy"},
	{"proxyRemoteServers", "Remote proxy servers"},
	{"prxyList", "List of proxy servers"},
	{"prxysvrHdr", "Proxy servers"},
	{"reload",       "Reload"},
	{"remoteList", "List of remote servers"},
	{"rserverHdr", "Remote servers"},
	{"rservers",     "Remote Servers"},
	{"rsport",       "Remote Server Port No"},
	{"screens",      "Server Screens"},
	{"secure", "Secure IP"},
	{"secureList", "List of remote servers"},
	{"sendBufferTip", "Send buffer"},
	{"sendbuffer",   "Send"},
	{"serverAddress", "Server address"},
	{"spx",          "SPX"},
	{"status", "Status:"},
	{"sync",         "Sync"},
	{"syncScreen", "Synchronize screens"},
	{"tcp",          "TCP"},
	{"unauthorizeLogin",    "Unauthorized user...."},
	{"unsecure", "Unsecure IP"},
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
	{"viaproxy",     "Connect through proxy"},
	{"warning", "RConsoleJ warning"}
    };
}
