/*
 * Turns one console URL into a finished HTML page, returned as bytes in the charset negotiated
 * from the browser's language, country and variant. process splits the path into root, frame, host
 * and agent type, then picks the intro page, the command list, an invoke page or a help page from
 * the query string. Pages that need data open a fresh connection to the agent through PortBroker.
 * They send a signed XML request (get-all-commands, invoke or help), parse the XML reply and close
 * the socket before the HTML is built. process sets the fields root, host, agentType and basePath,
 * and the page builders read them afterwards, so an instance serves one request and process must
 * run before any builder.
 */
package com.novell.application.zenworks.services.webmanagement.plugin;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.zenworks.portbroker.PortBroker;
import com.novell.application.zenworks.services.webmanagement.RWCServer;
import com.novell.application.zenworks.services.webmanagement.common.LocaleNegotiator;
import com.novell.application.zenworks.services.webmanagement.common.SocketUtil;
import com.novell.application.zenworks.services.webmanagement.common.XMLUtil;
import com.novell.application.zenworks.services.webmanagement.utils.RWCUtils;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.SocketException;
import java.security.SignatureException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Processes HTTP requests for the web management console.
 *
 */
public class HTTPRequestHandler {
	private String handle;
	/**
	 * Request path and query as given to the constructor; process tokenizes it on '/' and '?', and
	 * reads the query part again by character position.
	 */
	private String url;
	/**
	 * First path segment, captured in process and reused in every console link so that links stay
	 * under the same root.
	 */
	private String root;
	/**
	 * Set only when the path has a third segment and null otherwise; null sends process to the
	 * intro page.
	 */
	private String host;
	/**
	 * Fourth path segment, passed unchanged to PortBroker and into links, and shortened after its
	 * last dot only for display.
	 */
	private String agentType;
	/**
	 * Set in process for the console frame and used as the action of the parameter form, so a
	 * submitted form returns to the same host and agent.
	 */
	private String basePath;
	/**
	 * Socket read timeout in milliseconds. The 60-second default is replaced in the constructor by
	 * the server setting times ONE_SEC, so a setting of 30 gives 30000. ONE_SEC is a compile-time
	 * constant, which makes this use before its declaration legal.
	 */
	private int timeOut = 60 * ONE_SEC;

	private RWCServer rwc;

	/**
	 * Supplies both the Locale used for resource lookup and XML requests and the charset written
	 * in the header meta tag and used by the writer in process.
	 */
	private LocaleNegotiator locale;
	private ResourceBundle res;

	private static final int CONNECT_ATTEMPTS = 3;

	private static String INVOKE = "I";
	private static String WINDOW = "W";
	private static String FORM = "F";
	private static String HELP = "H";
	private static String PARAM_COUNT = "PC";
	private static String TITLE_FRAME = "Title";
	private static String SERVER_FRAME = "Server";
	private static String CONSOLE_FRAME = "Console";
	private static final int ONE_SEC = 1000;

	public HTTPRequestHandler(String url, RWCServer rwc, String language, String country,
			String variant) {

		this.url = url;
		this.rwc = rwc;

		locale = new LocaleNegotiator(language, country, variant);

		// The bundle is resolved with the negotiated locale, so every page string read through res
		// below follows the browser's language.
		res = ResourceBundle
				.getBundle("com.novell.application.zenworks.services.webmanagement.common.HTMLRes",
						locale.getLocale());

		timeOut = this.rwc.getTimeOut() * ONE_SEC;
	}

	/**
	 * This method takes the URL and processes it for generating the HTML page The page is converted
	 * to a byte stream which is in encoded as per the locale of the browser
	 */
	public byte[] process() {
		// For 'rwc/Console/host1/a.b.Agent?I=Restart&PC=0' the tokens are rwc, Console, host1,
		// a.b.Agent and the query. The query token is never used, because the query is read from
		// url below. Fewer than two tokens throws NoSuchElementException, which the catch turns
		// into the error page.
		StringTokenizer st = new StringTokenizer(url, "/?");
		String content = null;
		RWCUtils.devTrace("url [" + url + "]");
		try {
			root = st.nextToken();
			String frame = st.nextToken();

			if (st.hasMoreTokens()) {
				host = st.nextToken();
			}
			if (st.hasMoreTokens()) {
				agentType = st.nextToken();
			}

			RWCUtils.devTrace("Found host name: " + host + " agent type = " + agentType);

			// Any frame other than Console leaves content null, which yields the error page.
			if (frame.equals(CONSOLE_FRAME)) {
				basePath = "/" + root + "/" + CONSOLE_FRAME + "/" + host + "/" + agentType;
				if ((host != null) && (agentType != null)) {
					// This is the main page
					int index = url.indexOf('?');
					if (index == -1) {
						content = createConsoleCommandsPage();
					} else {
						int cmdin = index + 1;
						char retInt = url.charAt(cmdin);
						if (retInt == 'H') {
							content = createConsoleHelpCommandPage(getFormValues(url.substring(cmdin)));
						} else {
							content = createConsoleInvokeCommandPage(getFormValues(url.substring(cmdin)));
						}
					}
				} else {
					// No host, or a host without an agent type, shows the welcome page, which
					// needs no agent connection.
					content = createConsoleIntroPage();
				}
			}
		} catch (Exception e) {
			// A failure while building is only logged; content stays null, so the error page is
			// sent instead of a partial page.
			RWCUtils.error("HTTPRequestHandler - exception creating page");
			RWCUtils.trace(e.getMessage());
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {
			if (content == null) {
				content = createErrorPage();
			}

			// Writing through the negotiated charset makes the bytes match the charset declared by
			// writeHeader. If writing fails, the bytes that reached baos so far are returned.
			final BufferedWriter out = new BufferedWriter(new OutputStreamWriter(baos, locale
					.getCharset()));

			out.write(content, 0, content.length());
			out.flush();
		} catch (Throwable e) {
			RWCUtils.error("HTTPRequestHandler - exception sending page");
			RWCUtils.trace(e.getMessage());
		}
		return baos.toByteArray();
	}

	/**
	 * Create a HTTP page with an error message.
	 */
	private final String createErrorPage() {
		// writeHeader(true, 0) closes the head and sets no refresh; the message goes through
		// addStatusContent, which turns its newlines into breaks.
		return writeHeader(true, 0) + "<body> " + addStatusContent(res.getString("STR_PAGE_NOT_FOUND_ERROR")) + "</body></html>";
	}

	/**
	 * Main page for a host and agent with no query: with no selection and history false,
	 * addCommandListContent fetches the command list from the agent and shows the prompt beside
	 * it.
	 */
	private final String createConsoleCommandsPage() {
		StringBuffer sb = new StringBuffer(writeHeader(true, 0) + "\n");
		sb.append("<body>\n");
		sb.append(addCommandListContent(null, null, 0, false));
		sb.append("</body></html>");
		return sb.toString();
	}

	private final String createConsoleInvokeCommandPage(Hashtable values) {

		String invokeCommand = (String) values.get(INVOKE);
		String windowString = (String) values.get(WINDOW);
		String paramCountString = (String) values.get(PARAM_COUNT);
		int windowInt = 0;

		if (windowString != null) {
			windowInt = 10;
		} // Reload status page every 10sec

		StringBuffer sb = new StringBuffer(writeHeader(false, windowInt) + "\n");

		// submitForm and replaceField reach the form through document.all where it exists and
		// through document.layers otherwise. replaceField copies the chosen option of select s
		// into text field t, the s<i>/t<i> pairs written by addCommandParameterContent.
		sb.append("<script language=\"JavaScript\">\n");
		sb.append("<!--\n");
		sb.append("var IE = document.all ? 1:0;\n");
		sb.append("function submitForm(){\n");
		sb.append(" if (IE) {\n");
		sb.append("  document.all.form1.submit();\n");
		sb.append(" }\n");
		sb.append(" else {\n");
		sb.append("  document.layers[1].document.form1.submit();\n");
		sb.append(" }\n");
		sb.append("}\n");
		sb.append("function replaceField(t, s){\n");
		sb.append(" if (IE){\n");
		sb.append("  var index = document.all.form1.elements[s].selectedIndex;\n");
		sb
				.append("  document.all.form1.elements[t].value = document.all.form1.elements[s].options[index].value;\n");
		sb.append(" }\n");
		sb.append(" else{\n");
		sb.append("  var index = document.layers[1].document.form1.elements[s].selectedIndex;\n");
		sb
				.append("  document.layers[1].document.form1.elements[t].value = document.layers[1].document.form1.elements[s].options[index].value;\n");
		sb.append(" }\n");
		sb.append("}\n");
		sb.append("function detachStatus(name){\n");

		// detachStatus reopens the current URL with &W=1 appended, such as ...?I=Restart&PC=0&W=1,
		// in a named window whose name comes from addCommandParameterContent.
		String actionURL = "&" + WINDOW + "=1";
		sb.append("var win1 = window.open(window.location+'" + actionURL
				+ "', name, 'width=550,height=300,scrollbars=1,resizable=1');\n");
		sb.append("}\n");
		sb.append("//-->\n");
		sb.append("</script>\n");

		sb.append("</head>\n<body>\n");

		int paramCount = 0;
		if (paramCountString != null) {
			// A non-numeric PC throws NumberFormatException, which reaches process and yields the
			// error page.
			paramCount = Integer.parseInt(paramCountString);
		}

		if (invokeCommand != null) {
			// Outside a detached window the list is fetched again and the form or result is shown
			// beside it; inside a detached window only the status is shown.
			sb.append(addCommandListContent(values, invokeCommand, paramCount, windowString != null));
		} else {
			return createErrorPage();
		}

		sb.append("</body></html>");
		return sb.toString();
	}

	private final String createConsoleHelpCommandPage(Hashtable values) {

		String helpCommand = (String) values.get(HELP);
		String windowString = (String) values.get(WINDOW);
		String paramCountString = (String) values.get(PARAM_COUNT);
		int windowInt = 0;

		if (windowString != null) {
			windowInt = 10;
		} // Reload status page every 10sec

		StringBuffer sb = new StringBuffer(writeHeader(false, windowInt) + "\n");

		sb.append("<script language=\"JavaScript\">\n");
		sb.append("<!--\n");
		sb.append("var IE = document.all ? 1:0;\n");
		sb.append("function submitForm(){\n");
		sb.append(" if (IE) {\n");
		sb.append("  document.all.form1.submit();\n");
		sb.append(" }\n");
		sb.append(" else {\n");
		sb.append("  document.layers[1].document.form1.submit();\n");
		sb.append(" }\n");
		sb.append("}\n");
		sb.append("function replaceField(t, s){\n");
		sb.append(" if (IE){\n");
		sb.append("  var index = document.all.form1.elements[s].selectedIndex;\n");
		sb
				.append("  document.all.form1.elements[t].value = document.all.form1.elements[s].options[index].value;\n");
		sb.append(" }\n");
		sb.append(" else{\n");
		sb.append("  var index = document.layers[1].document.form1.elements[s].selectedIndex;\n");
		sb
				.append("  document.layers[1].document.form1.elements[t].value = document.layers[1].document.form1.elements[s].options[index].value;\n");
		sb.append(" }\n");
		sb.append("}\n");
		sb.append("function detachStatus(name){\n");

		String actionURL = "&" + WINDOW + "=1";
		sb.append("var win1 = window.open(window.location+'" + actionURL
				+ "', name, 'width=550,height=300,scrollbars=1,resizable=1');\n");
		sb.append("}\n");
		sb.append("//-->\n");
		sb.append("</script>\n");

		sb.append("</head>\n<body>\n");

		int paramCount = 0;
		if (paramCountString != null) {
			paramCount = Integer.parseInt(paramCountString);
		}

		if (helpCommand != null) {
			sb.append(addCommandListContent(values, helpCommand, paramCount, true));
		} else {
			return createErrorPage();
		}

		sb.append("</body></html>");
		return sb.toString();
	}

	/**
	 * This method creates the introduction page with the welcome message.
	 */
	private final String createConsoleIntroPage() {
		// Shows only the localized welcome text inside fixed-position layers; it needs no agent
		// connection.
		StringBuffer sb = new StringBuffer(writeHeader(true, 0) + "\n");

		sb.append("<body>\n");

		sb
				.append("<div id=\"back\" style=\"position:absolute; left:294px; top:157px; width:501px; height:443px; z-index:16; border: 1px none #000000; visibility: visible\">&nbsp;</div>\n");
		sb
				.append("<div style=\"position:absolute; left:0px; top:18px; width:500px; height:443px; z-index:16; border: 1px none #000000; visibility: visible\">\n");

		sb.append(" <blockquote>\n");
		sb.append("  <blockquote>\n");
		sb.append("   <span class=\"prompttext\">");
		sb.append(res.getString("STR_WELCOME"));
		sb.append("   \n</span>\n");
		sb.append("  </blockquote>\n");
		sb.append(" </blockquote>\n");
		sb.append("</div>\n");
		sb.append("</html>\n</html>");
		return sb.toString();
	}

	/**
	 * Creates the command list content.
	 */
	private final String addCommandListContent(Hashtable values, String selectedCommand,
			int paramCount, boolean history) {

		// Returns the body fragment for a console page. With history false it connects to the
		// agent, fetches the full command list, marks the command whose name and parameter count
		// both match, and then adds either the prompt or that command's parameter panel. With
		// history true it skips the fetch and renders only the status view from values.
		StringBuffer sb = new StringBuffer();

		// The display form of the agent type is the part after the last dot, so a.b.Agent shows as
		// Agent; with a trailing dot or no dot the whole value is kept.
		String displayAgentType = agentType;
		int dotIndex = this.agentType.lastIndexOf('.');
		if (dotIndex != -1 && dotIndex + 1 < displayAgentType.length()) {
			displayAgentType = displayAgentType.substring(dotIndex + 1);
		}

		// The display name comes from the server list when the host is found there, otherwise the
		// raw host. Both display strings are HTML-escaped before they go into any page text.
		String displayName = getServerName(this.host);
		if (displayName == null) {
			displayName = this.host;
		}

		displayName = escapeHtml(displayName);
		displayAgentType = escapeHtml(displayAgentType);

		// if it's a history page, no need to get the command list again.
		if (history == false) {
			CommandList allCommands = new CommandList();

			// connect to ZfW Server and get Available Command List
			Socket socket = null;
			// Each fetch uses its own connection. A null socket means nothing answered, so the
			// not-running message replaces the whole fragment.
			socket = PortBroker.requestConnection(host, agentType,
					"com.novell.application.zenworks.services.webmanagement");

			// if connection is null, meaning the server is not running.
			if (socket == null) {
				return addStatusContent(res.getString("STR_NOT_RUNNING_ERROR"));
			}

			// The catch order is required by the compiler: InterruptedIOException and
			// SocketException are IOException subclasses and must come before it. Every branch
			// closes the socket and returns a status message in place of the list.
			try {
				allCommands = getAllCommands(socket, locale.getLocale());
			} catch (InterruptedIOException e) {
				close(socket);
				socket = null;
				RWCUtils.error("HTTPRequestHandler - IO Interupt has occured");
				RWCUtils.trace(e);
				return addStatusContent(res.getString("STR_PAGE_NOT_FOUND_ERROR"));
			} catch (SocketException se) {
				close(socket);
				socket = null;
				RWCUtils.error("HTTPRequestHandler - Socket error has occured");
				RWCUtils.trace(se);
				return addStatusContent(res.getString("STR_SOCKET_ERROR"));
			} catch (IOException ioe) {
				close(socket);
				socket = null;
				RWCUtils.error("HTTPRequestHandler - IO error has occured");
				RWCUtils.trace(ioe);
				return addStatusContent(res.getString("STR_IO_ERROR"));
			} catch (org.xml.sax.SAXException e) {
				close(socket);
				socket = null;
				RWCUtils.error("HTTPRequestHandler - XML parsing error has occured");
				RWCUtils.trace(e);
				return addStatusContent(res.getString("STR_PARSE_ERROR"));
			} catch (com.novell.admin.common.exceptions.SPIException spie) {
				close(socket);
				socket = null;
				RWCUtils.error("HTTPRequestHandler - DS error has occured");
				RWCUtils.trace(spie);
				return addStatusContent(res.getString("STR_DS_ERROR"));
			} catch (java.security.SignatureException sge) {
				close(socket);
				socket = null;
				RWCUtils.error("HTTPRequestHandler - Signature error has occured");
				RWCUtils.trace(sge);
				return addStatusContent(res.getString("STR_UNAUTHORIZED_ERROR"));
			} catch (Exception ioe) {
				close(socket);
				socket = null;
				RWCUtils.error("HTTPRequestHandler - Unknown error has occured");
				RWCUtils.trace(ioe);
				return addStatusContent(res.getString("STR_UNKNOWN_ERROR"));
			}

			close(socket);
			socket = null;

			CommandDescription commandDesc = null;
			int commandIndex = -1;

			Enumeration commandEnum = allCommands.getCommandSequence();
			// Commands are matched on both name and parameter count, so two commands with the same
			// name but different counts stay distinct. commandIndex is the position in the
			// sequence and is used to highlight the link. With no match commandDesc stays null and
			// only the list is shown.
			if (selectedCommand != null) {
				int commandCount = 0;
				while (commandEnum.hasMoreElements()) {
					CommandDescription tmpCmdDesc = (CommandDescription) commandEnum.nextElement();
					if (selectedCommand.equals(tmpCmdDesc.getCommandName())
							&& paramCount == tmpCmdDesc.getParamCount()) {
						commandDesc = tmpCmdDesc;
						commandIndex = commandCount;
						break;
					}

					commandCount++;
				}
			}

			sb.append(addCommandListContent(allCommands, commandIndex));

			// if no command selected, put up the default message
			if (selectedCommand == null) {
				sb.append(addCommandListPrompt(displayName, displayAgentType));
			} // if command selected, display parameter page
			else {

				if (commandDesc != null) {
					sb.append(addCommandParameterContent(commandDesc, values, displayName,
							displayAgentType, commandIndex));
				}
			}

		} else {
			// Detached and help views read what they need from values and never touch the command
			// list.
			sb.append(addCommandStatusContent(values, displayName, displayAgentType));
		}

		return sb.toString();

	}

	private String addCommandListContent(CommandList allCommands, int commandIndex) {
		StringBuffer sb = new StringBuffer();

		allCommands.getMaximumParameterCount();

		Enumeration commandEnum = allCommands.getCommandSequence();

		sb
				.append("<div id=\"CL\" style=\"position:absolute; left:15px; top:18px; width:130px; height:100px; z-index:3\">\n");

		int commandCount = 0;
		while (commandEnum.hasMoreElements()) {
			CommandDescription cd = (CommandDescription) commandEnum.nextElement();

			String selCmd = "sublink";

			if (commandIndex == commandCount) {
				selCmd = "selectedtext";
			}

			// Put each command on the list as a URL starting with the host
			// name, then the Agent type followed by command name.
			sb.append("<p>");
			// Path parts are HTML-escaped for the attribute, and the command name goes through
			// RWCUtils.urlEncode before it enters the query that process will split.
			sb.append("<A HREF=\"/" + escapeHtml(root) + "/" + CONSOLE_FRAME + "/" + escapeHtml(host) + "/"
					+ escapeHtml(agentType)
					+ "?" + INVOKE + "=" + RWCUtils.urlEncode(cd.getCommandName()) + "&"
					+ PARAM_COUNT + "=" + cd.getParamCount() + "\" class=\"" + selCmd + "\">");
			sb.append(cd.getCommandName());
			sb.append("</a></p>\n");

			commandCount++;
		}

		sb.append("</div>\n");

		return sb.toString();

	}

	/**
	 * Adds the command list prompt for a server and a agent type.
	 */
	private String addCommandListPrompt(String host, String agentType) {
		// The header row fills the STR_SERVER_AGENT pattern with host as argument 0 and agentType
		// as argument 1. These parameters are the display forms and shadow the fields of the same
		// names.
		StringBuffer sb = new StringBuffer();

		sb
				.append("<div id=\"CLP\" style=\"position:absolute; left:168px; top:18px; width:377px; height:436px; z-index:3\">\n");
		sb.append("<table height=\"30\" width=\"377\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n");
		sb.append("<tr>\n");
		sb.append("<td colspan=\"2\" class=\"controlhead\" height=\"16\">");
		sb.append(MessageFormat.format(res.getString("STR_SERVER_AGENT"), new Object[] { host,
				agentType }));
		sb.append("</td>");

		sb.append("</tr>");

		sb.append("<tr>\n");
		sb.append("<td colspan=\"2\">");
		sb.append("<blockquote><br>\n");

		sb.append("<p class=\"prompttext\">");
		sb.append(res.getString("STR_ACTION_PROMPT"));
		sb.append("</p>");

		sb.append("</blockquote>\n");
		sb.append("</td></tr></table>\n");
		sb.append("</div>\n");

		return sb.toString();
	}

	/**
	 * Builds the right-hand panel for one selected command. A command with no parameters, or a
	 * request already carrying F from a submitted form, is invoked at once and its result is shown
	 * with a Detach link. Otherwise the panel holds OK, Cancel and Help links and a form with one
	 * field per parameter. host and agentType are display values, while links use this.host and
	 * this.agentType.
	 */
	private final String addCommandParameterContent(CommandDescription desc, Hashtable values,
			String host, String agentType, int commandIndex) {

		StringBuffer sb = new StringBuffer();

		sb
				.append("<div id=\"CPC\" style=\"position:absolute; left:168px; top:18px; width:377px; height:436px; z-index:3;\">\n");
		sb.append("<table height=\"30\" width=\"377\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n");
		sb.append("<tr>\n");
		sb.append("<td colspan=\"2\" class=\"controlhead\" height=\"16\">");
		sb.append(MessageFormat.format(res.getString("STR_SERVER_AGENT"), new Object[] { host,
				agentType }));
		sb.append("</td></tr>");

		sb.append("<tr bgcolor=\"#DEDBC6\">\n");
		sb
				.append("<td class=\"controlhead\" height=\"15\" align=\"left\" valign=\"middle\">"
						+ desc.getCommandName() + "</td>\n");
		sb.append("<td align=\"right\" valign=\"middle\" height=\"15\">\n");

		if (desc.getParamCount() == 0 || values.get(FORM) != null) {
			// Window name for detachStatus, limited to letters, digits and underscores: host 'Srv
			// 1', agent 'Agent' and index 2 give 'Srv_1Agent2'.
			String bn = host + agentType + commandIndex;
			bn = bn.replaceAll("[^A-Za-z0-9_]", "_");

			sb
					.append("<div align=\"right\" class=\"controlhead\"><A HREF=\"#\" onClick=\"detachStatus('"
							+ bn + "'); return false;\" class=\"sublink\">");
			sb.append(res.getString("STR_DETACH"));
			sb.append("</a></div>\n");

		} else {

			sb.append("<div align=\"right\" class=\"controlhead\">");
			sb
					.append("<a href=\"#\" onClick=\"submitForm(); return false;\" class=\"sublink\">");
			sb.append(res.getString("STR_OK"));
			sb.append("</a>");
			sb.append("&nbsp;&nbsp;&nbsp;");
			// Cancel returns to the plain command page for this host and agent, which has no
			// query.
			sb.append("<a href=\"/" + escapeHtml(root) + "/" + CONSOLE_FRAME + "/" + escapeHtml(this.host) + "/" + escapeHtml(this.agentType)
					+ "\" class=\"sublink\">");

			sb.append(res.getString("STR_CANCEL"));
			sb.append("</a>");

			sb.append("&nbsp;&nbsp;&nbsp;");

			// The Help link carries H and PC, so the help request names the command with its exact
			// parameter count.
			sb.append("<a href=\"/" + escapeHtml(root) + "/" + CONSOLE_FRAME + "/" + escapeHtml(this.host) + "/" + escapeHtml(this.agentType)
					+ "?" + HELP + "=" + RWCUtils.urlEncode(desc.getCommandName()) + "&"
					+ PARAM_COUNT + "=" + desc.getParamCount() + "\" class=\"sublink\">");

			sb.append(res.getString("STR_HELP"));
			sb.append("</a>");

			sb.append("</div>\n");
		}

		sb.append("</td>\n");
		sb.append("</tr>\n");

		sb.append("<tr>\n");
		sb.append("<td colspan=\"2\"><br>");

		// This repeats the test above, so the Detach link and the immediate invoke always appear
		// together.
		if (desc.getParamCount() == 0 || values.get(FORM) != null) {
			// This call sends the invoke request to the agent while the page is being built.
			sb.append("<p><pre>" + addInvokeStatusContent(values) + "</pre>");
		} else {
			// A GET form aimed at basePath, so the submitted fields arrive as the query string
			// that process and getFormValues parse.
			sb.append("<form name=\"form1\" method=\"GET\" ACTION=\"" + escapeHtml(basePath) + "\">\n");

			int count = desc.getParamCount();
			for (int i = 0; i < count; i++) {
				String label = desc.getParamLabel(i);
				Vector paramValues = desc.getParamValues(i);

				if (label != null && label.length() > 0) {
					sb.append("<span class=\"controltext\">" + label + "</span><BR>\n");
				}

				// Parameters with predefined values get a dropdown s<i> whose onChange copies the
				// pick into text field t<i>. Only the t fields are read back by
				// addInvokeStatusContent.
				if (paramValues != null && paramValues.size() > 0) {
					sb.append("<SELECT NAME=\"s" + i
							+ "\" onChange=\"replaceField('t" + i + "', 's" + i + "');\" SIZE = 1>\n");

					for (int j = 0; j < paramValues.size(); j++) {
						sb.append("<OPTION VALUE=\"" + paramValues.elementAt(j) + "\">"
								+ paramValues.elementAt(j) + "\n");
					}

					sb.append("</SELECT><BR>\n");
				}

				// The text field starts with the first predefined value, which matches the
				// dropdown's initial selection, or is empty when there is none.
				String text = new String();
				if (paramValues != null) {
					if (paramValues.size() > 0) {
						text = (String) paramValues.elementAt(0);
					}
				}

				sb.append("<INPUT TYPE=\"text\" VALUE=\"" + text + "\" NAME=\"t" + i + "\"><BR><BR>\n");
			}

			// The hidden I, PC and F fields bring the submission back to the invoke page, where F
			// makes this method invoke the command instead of drawing the form again.
			sb.append("<INPUT TYPE=\"hidden\" NAME=\"" + INVOKE + "\" VALUE=\"" + desc.getCommandName()
					+ "\">\n");

			sb.append("<INPUT TYPE=\"hidden\" NAME=\"" + PARAM_COUNT + "\" VALUE=\""
					+ desc.getParamCount() + "\">\n");

			sb.append("<INPUT TYPE=\"hidden\" NAME=\"" + FORM + "\" VALUE=\"" + FORM + "\">\n");

			sb.append("</form>\n");
		}

		sb.append("</td></tr></table></div>\n");

		return sb.toString();
	}

	private final String addCommandStatusContent(Hashtable values, String host, String agentType) {

		StringBuffer sb = new StringBuffer();

		String label = (String) values.get(INVOKE);
		boolean helpOnly = false;

		if (label == null) {
			label = (String) values.get(HELP);
			helpOnly = true;
		}

		if (helpOnly == false) {
			sb
					.append("<table cellpadding=\"3\" align=\"center\" height=\"30\" width=\"100%\" border=\"0\" cellspacing=\"0\">\n");
		} else {
			sb
					.append("<table cellpadding=\"3\" align=\"left\" height=\"30\" width=\"500\" border=\"0\" cellspacing=\"0\">\n");
		}

		sb.append("<tr>\n");
		sb.append("<td colspan=\"2\" class=\"controlhead\" height=\"16\">");
		sb.append(MessageFormat.format(res.getString("STR_SERVER_AGENT"), new Object[] { host,
				agentType }));
		sb.append("</td>");

		sb.append("</tr>");

		sb.append("<tr bgcolor=\"#DEDBC6\">\n");
		sb
				.append("<td class=\"controlhead\" height=\"15\" align=\"left\" valign=\"middle\">"
						+ escapeHtml(label) + "</td>\n");
		sb.append("<td align=\"right\" valign=\"middle\" height=\"15\">\n");

		if (helpOnly == false) {
			sb
					.append("<div align=\"right\" class=\"controlhead\"><A HREF=\"#\" onClick=\"window.close(); return false;\" class=\"sublink\">"
							+ res.getString("STR_CLOSE") + "</a></div>\n");
		} else {
			sb
					.append("<div align=\"right\" class=\"controlhead\"><A HREF=\"#\" onClick=\"history.back(); return false;\" class=\"sublink\">"
							+ res.getString("STR_BACK") + "</a></div>\n");
		}
		sb.append("</td>\n");
		sb.append("</tr>\n");

		sb.append("<tr>\n");
		sb.append("<td colspan=\"2\"><br><blockquote>\n");
		if (helpOnly == false) {
			sb.append("<p>" + addInvokeStatusContent(values));
		} else {
			sb.append("<p>" + addHelpStatusContent(values));
		}

		sb.append("</p></blockquote></td></tr></table>\n");

		return sb.toString();
	}

	private final String addInvokeStatusContent(Hashtable values) {

		String statusMessage = "";

		// connect to ZfW Server to check on command status
		String status = "Error";
		Socket socket = PortBroker.requestConnection(host, agentType,
				"com.novell.application.zenworks.services.webmanagement");
		if (socket == null) {
			return convertNewLinesToBreaks(res.getString("STR_NOT_RUNNING_ERROR"));
		}

		try {
			Vector paramVector = new Vector();
			String[] paramStrings = null;

			String command = (String) values.get(INVOKE);
			String text = "";
			if (command != null) {
				// Arguments are read as t0, t1 and so on, and collection stops at the first
				// missing index. getFormValues drops a field with an empty value, so with t0=a, an
				// empty t1 and t2=c, only [a] is sent.
				int count = 0;
				text = (String) values.get("t" + Integer.toString(count));
				while (text != null) {
					paramVector.addElement(text);
					count++;
					text = (String) values.get("t" + Integer.toString(count));
				}

				// With no arguments paramStrings stays null, and the invoke element gets no param
				// children.
				if (paramVector.size() > 0) {
					paramStrings = new String[paramVector.size()];
					for (int i = 0; i < paramVector.size(); i++) {
						paramStrings[i] = (String) paramVector.elementAt(i);
					}
				}

				// The reply is escaped before it goes into the page. escapeHtml passes null
				// through, so a reply without a status element reaches the null check below.
				status = escapeHtml(invokeCommand(socket, locale.getLocale(), command, paramStrings));
				if (status == null) {
					status = res.getString("STR_NO_RESPONSE_ERROR");
				}
			} else {
				status = res.getString("STR_INVALID_COMMAND_ERROR");
			}
		} catch (SocketException se) {
			RWCUtils.error("HTTPRequestHandler - Socket error has occured");
			RWCUtils.trace(se);
			status = res.getString("STR_INVOKE_ERROR");
		} catch (IOException ioe) {
			RWCUtils.error("HTTPRequestHandler - IO error has occured");
			RWCUtils.trace(ioe);
			status = res.getString("STR_INVOKE_ERROR");
		} catch (SAXException sae) {
			RWCUtils.error("HTTPRequestHandler - XML parse error has occured");
			RWCUtils.trace(sae);
			status = res.getString("STR_INVOKE_ERROR");
		} catch (SPIException spie) {
			RWCUtils.error("HTTPRequestHandler - DS error has occured");
			RWCUtils.trace(spie);
			status = res.getString("STR_INVOKE_ERROR");
		} catch (java.security.SignatureException sge) {
			RWCUtils.error("HTTPRequestHandler - Signature error has occured");
			RWCUtils.trace(sge);
			status = res.getString("STR_UNAUTHORIZED_ERROR");
		} finally {
			close(socket);
			socket = null;
		}

		statusMessage = convertNewLinesToBreaks(status);

		return statusMessage;

	}

	/**
	 * Asks the agent for help on the command named by H with the count from PC; a reply without
	 * status becomes STR_NO_HELP_AVAILABLE.
	 */
	private final String addHelpStatusContent(Hashtable values) {

		String statusMessage = "";

		// connect to ZfW Server to check on command successs/fail with status.
		String status = "Error";
		Socket socket = PortBroker.requestConnection(host, agentType,
				"com.novell.application.zenworks.services.webmanagement");
		if (socket == null) {
			return convertNewLinesToBreaks(res.getString("STR_NOT_RUNNING_ERROR"));
		}

		try {
			String command = (String) values.get(HELP);
			if (command != null) {
				// PC must be present and numeric here. Otherwise NumberFormatException passes the
				// catches below, the finally block closes the socket, and process falls back to
				// the error page.
				int paramCount = Integer.parseInt((String) values.get(PARAM_COUNT));

				status = helpCommand(socket, locale.getLocale(), command, paramCount);
				if (status == null) {
					status = res.getString("STR_NO_HELP_AVAILABLE");
				}
			} else {
				status = res.getString("STR_INVALID_COMMAND_ERROR");
			}
		} catch (SocketException se) {
			RWCUtils.error("HTTPRequestHandler - Socket error has occured");
			RWCUtils.trace(se);
			status = res.getString("STR_INVOKE_ERROR");
		} catch (IOException ioe) {
			RWCUtils.error("HTTPRequestHandler - IO error has occured");
			RWCUtils.trace(ioe);
			status = res.getString("STR_INVOKE_ERROR");
		} catch (SAXException sae) {
			RWCUtils.error("HTTPRequestHandler - XML parse error has occured");
			RWCUtils.trace(sae);
			status = res.getString("STR_INVOKE_ERROR");
		} catch (SPIException spie) {
			RWCUtils.error("HTTPRequestHandler - DS error has occured");
			RWCUtils.trace(spie);
			status = res.getString("STR_INVOKE_ERROR");
		} catch (java.security.SignatureException sge) {
			RWCUtils.error("HTTPRequestHandler - Signature error has occured");
			RWCUtils.trace(sge);
			status = res.getString("STR_UNAUTHORIZED_ERROR");
		} finally {
			close(socket);
			socket = null;
		}

		statusMessage = convertNewLinesToBreaks(status);

		return statusMessage;

	}

	/**
	 * Provides a page with a status message.
	 */
	private final String addStatusContent(String message) {

		// Wraps a message in the same panel position as the prompt after converting its newlines;
		// every error shown in place of content goes through here.
		StringBuffer sb = new StringBuffer();

		String page = convertNewLinesToBreaks(message);

		sb
				.append("<div id=\"CLP\" style=\"position:absolute; left:168px; top:18px; width:377px; height:436px; z-index:3\">\n");
		sb.append("<table height=\"30\" width=\"377\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n");
		sb.append("<tr>\n");
		sb.append("<td colspan=\"2\" class=\"controlhead\" height=\"16\">&nbsp;&nbsp</td>");
		sb.append("</tr>");

		sb.append("<tr>\n");
		sb.append("<td colspan=\"2\">");
		sb.append("<blockquote><br>\n");

		sb.append("<p class=\"prompttext\">");
		sb.append(page);
		sb.append("</p>");

		sb.append("</blockquote>\n");
		sb.append("</td></tr></table>\n");
		sb.append("</div>\n");

		return sb.toString();

	}

	/**
	 * Writes the HTML page header.
	 */
	private String writeHeader(boolean head, int refresh) {

		// Opens the html and head elements with the charset meta tag, stylesheet and title. A
		// refresh above zero adds a meta refresh of that many seconds, 10 for detached status.
		// head=false leaves the head open so callers can add scripts and close it themselves.
		return "<html>\n<head>\n"
				+ (refresh > 0 ? "<META HTTP-EQUIV=\"REFRESH\" CONTENT=\"" + refresh + "\">\n" : "")
				+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset="
				+ locale.getCharset() + "\">\n"
				+ "<link rel=\"stylesheet\" type=\"text/css\" media=\"screen\" href=\""
				+ "file/mainstyle.css\">\n" + "<title>" + res.getString("STR_TITLE") + "</title>\n"
				+ (head ? "</head>" : "");
	}

	/**
	 * This method gets the server display name given the hostname from rwc server
	 */
	private final String getServerName(String host) {
		// Each row of the server list is read as [display name, host]. The first row whose host
		// equals the argument wins, and null is returned when none does.
		String[][] serverList = rwc.getServersList();
		for (int i = 0; i < serverList.length; i++) {
			if (serverList[i][1].equals(host)) {
				return serverList[i][0];
			}
		}
		return null;
	}

	/**
	 * Replaces the five characters that can end or alter HTML text or an attribute, so a<b "c"
	 * becomes a&lt;b &quot;c&quot;. null passes through as null, so callers can test the result
	 * afterwards.
	 */
	private static String escapeHtml(String in) {
		if (in == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(in.length());
		for (int i = 0; i < in.length(); i++) {
			char c = in.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private String convertNewLinesToBreaks(String in) {

		// Splits on newlines and appends <BR> after each piece. Because StringTokenizer drops
		// empty tokens, "a\n\nb" gives "a<BR>b<BR>". null or empty input is returned unchanged.
		if (in != null && in.length() > 0) {
			// Convert new lines to breaks.
			StringTokenizer st = new StringTokenizer(in, "\n");
			StringBuffer message = new StringBuffer();
			while (st.hasMoreTokens()) {
				message.append(st.nextToken() + "<BR>");
			}
			return message.toString();
		} else {
			return in;
		}
	}

	//
	// Common communication routines
	//

	private CommandList getAllCommands(Socket socket, Locale locale) throws SocketException,
			IOException, org.xml.sax.SAXException, SPIException,
			java.security.SignatureException {

		// Request cycle shared by all three exchanges: set the read timeout, send the XML signed
		// with the server's signature and network address, then read one reply and parse it. A
		// reply slower than timeOut raises an InterruptedIOException subclass, which
		// addCommandListContent reports as page-not-found.
		socket.setSoTimeout(timeOut);

		// generate request document
		Document doc = createGetAllCommandsDocument(locale);

		SocketUtil.sendSigned(socket, this.rwc.getSigningSignature(), this.rwc.getNetworkAddress(), XMLUtil
				.writeXML(doc));

		// read and parse response and form command list
		byte[] s = SocketUtil.receive(socket);
		doc = XMLUtil.parseXML(s);
		CommandList cl = getCommandList(doc);

		return cl;
	}

	private Document createGetAllCommandsDocument(java.util.Locale locale) {

		// The request root from XMLUtil carries the locale parts, and a single empty
		// get-all-commands element asks for the whole list.
		Document doc = XMLUtil.createRequestDocument(locale.getLanguage(), locale.getCountry(),
				locale.getVariant());
		Element request = doc.getDocumentElement();
		Element getAllCommands = doc.createElement("get-all-commands");
		request.appendChild(getAllCommands);
		return doc;
	}

	private CommandList getCommandList(Document doc) throws SignatureException {
		// Reads the command-desc children of a zfs-response root into a CommandList; any other
		// root gives an empty list. A status child is taken as a refusal and thrown as a
		// SignatureException carrying its text, which ends the parse there.
		CommandList commandList = new CommandList();
		Element response = doc.getDocumentElement();
		if (response.getTagName().equals("zfs-response")) {
			NodeList list = response.getChildNodes();
			for (int i = 0; i < list.getLength(); i++) {
				Node n = list.item(i);
				if (n.getNodeName().equals("command-desc")) {
					String name = XMLUtil.getAttributeValue(n, "name");
					int paramCount = 0;
					Vector paramLabels = new Vector(); // paramLabels vector
					Vector paramValues = new Vector(); // paramValues vector
					NodeList cList = n.getChildNodes();
					for (int j = 0; j < cList.getLength(); j++) {
						Node cNode = cList.item(j);
						// Each param element adds one to paramCount, one label ('' when missing)
						// and one value list. This keeps labels and values aligned by index with
						// the parameter number used for s<i> and t<i>.
						if (cNode.getNodeName().equalsIgnoreCase("param")) {
							paramCount++;
							// Get the paramLabels
							String sLabel = XMLUtil.getAttributeValue(cNode, "label");
							if (sLabel != null) {
								paramLabels.addElement(sLabel);
							} else {
								paramLabels.addElement("");
							}

							NodeList vList = cNode.getChildNodes();
							Vector valList = new Vector(); // list of the parameters
															// values
							for (int k = 0; k < vList.getLength(); k++) {
								Node vNode = vList.item(k);
								if (vNode.getNodeName().equalsIgnoreCase("value")) {
									String temp = XMLUtil.getText(vNode);
									// Empty value texts are skipped, so a parameter can end with
									// an empty list and render as a bare text field.
									if (temp != null && temp.length() > 0) {
										valList.addElement(XMLUtil.getText(vNode));
									}
								}
							}

							// Add the values for the parameter
							paramValues.addElement(valList);
						}
					}
					// A command-desc without a name attribute is dropped along with its
					// parameters.
					if (name != null) {
						commandList.addElement(new CommandDescription(name, paramCount, paramLabels,
								paramValues));
					}
				} else if (n.getNodeName().equals("status")) {
					throw new java.security.SignatureException(XMLUtil.getText(n));
				}
			}
		}
		return commandList;
	}

	/**
	 * Sends an invoke request over the shared cycle and returns the text of the reply's first
	 * status element, or null if there is none.
	 */
	private String invokeCommand(Socket socket, Locale locale, String command, java.lang.String[] args)
			throws SocketException, IOException, org.xml.sax.SAXException, SPIException,
			java.security.SignatureException {

		socket.setSoTimeout(timeOut);
		Document doc = createInvokeDocument(locale, command, args);
		SocketUtil.sendSigned(socket, this.rwc.getSigningSignature(), this.rwc.getNetworkAddress(), XMLUtil
				.writeXML(doc));

		// read and parse response
		doc = XMLUtil.parseXML(SocketUtil.receive(socket));
		return getStatusResponse(doc);
	}

	private Document createInvokeDocument(Locale locale, String command, java.lang.String[] args) {

		Document doc = XMLUtil.createRequestDocument(locale.getLanguage(), locale.getCountry(),
				locale.getVariant());
		Node request = doc.getDocumentElement();
		Element invoke = doc.createElement("invoke");
		invoke.setAttribute("name", command);
		if (args != null) {
			for (int i = 0; i < args.length; i++) {
				Node param = doc.createElement("param");
				Node value = doc.createElement("value");
				Node text = doc.createTextNode(args[i]);
				value.appendChild(text);
				param.appendChild(value);
				invoke.appendChild(param);
			}

		}
		request.appendChild(invoke);
		return doc;
	}

	private String helpCommand(Socket socket, Locale locale, String command, int paramCount)
			throws SocketException, IOException, org.xml.sax.SAXException, SPIException,
			java.security.SignatureException {
		// Same cycle as invokeCommand but with a help request; the result comes from
		// getStatusResponse as well.
		socket.setSoTimeout(timeOut);
		Document doc = createHelpDocument(locale, command, paramCount);
		SocketUtil.sendSigned(socket, this.rwc.getSigningSignature(), this.rwc.getNetworkAddress(), XMLUtil
				.writeXML(doc));
		// read and parse response
		doc = XMLUtil.parseXML(SocketUtil.receive(socket));
		return getStatusResponse(doc);
	}

	private Document createHelpDocument(Locale locale, String command, int paramCount) {
		// The help element carries the command name and paramCount as attributes, such as
		// name=Restart paramCount=2. Appending it a second time only moves the same node, so the
		// request holds one help element.
		Document doc = XMLUtil.createRequestDocument(locale.getLanguage(), locale.getCountry(),
				locale.getVariant());
		Node request = doc.getDocumentElement();
		Element help = doc.createElement("help");
		help.setAttribute("name", command);
		request.appendChild(help);
		help.setAttribute("paramCount", new Integer(paramCount).toString());
		request.appendChild(help);
		return doc;
	}

	private String getStatusResponse(Document doc) {
		// Returns the text of the first status child of a zfs-response root. It returns null for
		// any other root or when no status child exists.
		Element response = doc.getDocumentElement();
		if (response.getTagName().equals("zfs-response")) {
			NodeList list = response.getChildNodes();
			for (int i = 0; i < list.getLength(); i++) {
				Node n = list.item(i);
				if (n.getNodeName().equals("status")) {
					return XMLUtil.getText(n);
				}
			}
		}
		return null;
	}

	private Hashtable getFormValues(String url) {

		// Parses a query such as I=Restart&PC=0 into {I=Restart, PC=0}. A '+' becomes a space
		// first, and each pair is split on '=' or '#' keeping only the first two pieces, so x=a=b
		// stores a. Pairs without a value are dropped, a repeated name keeps its last value, names
		// and values are trimmed, and no percent-decoding is done.
		Hashtable values = new Hashtable();

		url = url.replace('+', ' ');
		StringTokenizer st = new StringTokenizer(url, "&");
		while (st.hasMoreTokens()) {
			StringTokenizer nameValueToken = new StringTokenizer(st.nextToken(), "=#");
			String name = nameValueToken.nextToken();

			if (nameValueToken.hasMoreTokens()) {
				String value = nameValueToken.nextToken();
				values.put(name.trim(), value.trim());
			}
		}

		return values;
	}

	private void close(Socket socket) {
		// Closing is best effort: null is ignored and any exception is only logged, so callers in
		// catch and finally blocks never see one.
		try {
			if (socket == null) {
				return;
			}

			socket.close();
			return;

		} catch (Exception e) {
			RWCUtils.error("Exception closing socket");
			RWCUtils.trace(e);
		}
	}

}
