/*
 * Serves one browser request for a remote console page. execute reads the request parameters and
 * picks a handler by the current merge template. Each handler calls remote XML-RPC methods through
 * the signed client, parses the XML replies with JDOM and writes the results into the shared
 * Properties object for the page template to merge. execute must run first on an instance, because
 * it fills the fields every handler reads: the request, the task context, the results properties,
 * the client and nextState. The nextState value chooses an action within a page; when it matches
 * none, most handlers list data as striped HTML table rows instead.
 */
package com.novell.application.zenworks.rwc;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.utils.Utils;

import org.apache.xmlrpc.XmlRpcException;
import daldetec.xmlrpc.security.SignedXmlRpcClient;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Keeps its per-request state in instance fields that execute overwrites on each call, so a
 * handler sees the values from the latest execute on the same instance.
 */
public class ZFSTaskHandler
{
	/**
	 * Servlet request taken from the plugin context in execute; every handler reads its form
	 * fields from it.
	 */
	private HttpServletRequest req;
	/**
	 * Task context passed to execute; used to switch merge templates and to look up localized
	 * strings in RWCBrowserResources.
	 */
	private TaskContext contextHandler;
	/**
	 * Results properties supplied by the caller; all handler output goes here as string keys and
	 * values. Properties refuses null values, so each put needs a non-null result.
	 */
	private Properties properties;
	/**
	 * Object entry that the authentication broker returns for the name NDSNamespace; set in
	 * execute.
	 */
	private ObjectEntry treeOE;
	/**
	 * Namespace of treeOE, cast to NDSNamespace in execute.
	 */
	private NDSNamespace ns;
	/**
	 * Signed XML-RPC client used for every remote call; each reply is cast to String, so every
	 * called method must return a string.
	 */
	private SignedXmlRpcClient sClient;
	/**
	 * Template name from the merge parameter, or the selected page when that is absent; it decides
	 * which handler execute calls.
	 */
	private String currentTemplate;
	/**
	 * Action name from the nextState parameter; handlers compare it with equals, so they need the
	 * parameter to be present in the request.
	 */
	private String nextState;

	/**
	 * Stores the context, results and client in fields, resolves the page, tab and template, then
	 * dispatches to the handler for the template and returns its result. Every handler returns
	 * true, so false comes only from an unknown template; remote, I/O and parse exceptions pass
	 * straight to the caller. Example: with no merge parameter and selectedPage rwc.ZFSPolicy,
	 * currentTemplate becomes rwc.ZFSPolicy, the merge template is set to it and handlePolicy
	 * runs.
	 */
	public boolean execute (TaskContext context,
                                 Properties resultsProperties,
			         SignedXmlRpcClient rpcSClient)
			throws XmlRpcException, IOException, JDOMException, SPIException
	{
		boolean returnVal = false;
		System.out.println("In ZFSTaskHandler EXECUTE");
		contextHandler = context;
		properties = resultsProperties;
		sClient = rpcSClient;

		// The context is cast to PluginContext to reach the servlet request and the authentication
		// broker; a context of another type fails here with ClassCastException.
		req = ((PluginContext) contextHandler).getHttpServletRequest();
		treeOE = (ObjectEntry)((PluginContext)contextHandler).getAuthenticationBroker().getAPIObject("NDSNamespace");
                ns =( NDSNamespace) treeOE.getNamespace();

		// The merge parameter names the template that the posted form came from; nextState names
		// the action requested on it.
		currentTemplate = req.getParameter("merge");
		nextState = req.getParameter("nextState");
		System.out.println("Current Template = " + currentTemplate);
		System.out.println("Next State = " + nextState);

		String page = req.getParameter("selectedPage");
		String tab = req.getParameter("selectedTab");

		// If we are not passed a page, then we go to the default page
		if (page == null || page.length() == 0)
			page = "rwc.ZFSConfiguration";

		// If we are not passed a tab, then we default to the first one
		if (tab == null || tab.length() == 0)
			tab = "PolicyMenu0";

		// Page and tab, defaulted above, are stored whichever handler runs afterwards.
		properties.put("SELECTED_PAGE", page);
		properties.put("SELECTED_TAB", tab);

		if (currentTemplate == null || currentTemplate.length() == 0)
		{
			// This must mean the they have clicked on a new page in the nav
			// bar, so we should set the current template to the selected page
			// so it will get retrieved
			currentTemplate = page;
			// Records the selected page as the merge template; a handler may later replace it, for
			// example with the message template or an add form.
			Utils.setMergeTemplate(contextHandler, currentTemplate);
		}

		// See if we were passed the selected indexes of the selection lists
		String availableAgentsSelectedIndex = req.getParameter("selectedAgentIndex");
		String availableOptionsSelectedIndex = req.getParameter("selectedOptionsIndex");
		// Both indexes must be present; if only one is sent, neither is stored.
		if (availableAgentsSelectedIndex != null && availableOptionsSelectedIndex != null)
		{
			// Keep the selected index of both selection lists
			properties.put("AGENT_INDEX", availableAgentsSelectedIndex);
			properties.put("AVAILABLE_OPTIONS_INDEX", availableOptionsSelectedIndex);
		}


		// The comparison is exact and case-sensitive. A name matching none of these branches runs
		// no handler, leaving properties with only the page, tab and any index entries.
		if (currentTemplate.equals("rwc.ZFSConfiguration"))
			returnVal = handleConfiguration();
		else if (currentTemplate.equals("rwc.ZFSPolicy"))
			returnVal = handlePolicy();
		else if (currentTemplate.equals("rwc.ZFSPackage"))
			returnVal = handlePackage();
		else if (currentTemplate.equals("rwc.ZFSSchedule"))
			returnVal = handleSchedule();
		else if (currentTemplate.equals("rwc.ZFSExit"))
			returnVal = handleExit();
		else if (currentTemplate.equals("rwc.ZFSDownServer"))
			returnVal = handleDownServer();
		else if (currentTemplate.equals("rwc.ZFSEvents"))
			returnVal = handleEvents();
		else if (currentTemplate.equals("rwc.ZFSRefresh"))
			returnVal = handleRefresh();
		else 
		{
			System.out.println("Got an unhandled Template in ZFSTaskHandler");
			returnVal = false;
		}

		return returnVal;
	} // end execute

	/**
	 * Makes four calls in order, Version, Status, ListPlugins and ShowVars, and copies fields from
	 * each reply into properties. If a reply lacks an expected child element, getChildText gives
	 * null and Properties.put throws NullPointerException. Both return paths give true.
	 */
	private boolean handleConfiguration()
			throws XmlRpcException, IOException, JDOMException
	{
		// One argument vector holding the integer 1 is shared by all four calls.
		Vector args = new Vector(1);
		args.addElement(new Integer(1));

		String versionXmlResults = (String)sClient.execute("FacilitatorXMLRPC.Version", args);
		System.out.println("Version XML = " + versionXmlResults);
		// Non-validating parser; each reply is a complete XML document, and the wanted values are
		// children of its root.
		SAXBuilder builder = new SAXBuilder(false);
		Document document = builder.build(new StringReader(versionXmlResults));
		Element root = document.getRootElement();

		properties.put("VERSION", root.getChildText("Version"));
	
		String statusXmlResults = (String)sClient.execute("FacilitatorXMLRPC.Status", args);
		System.out.println("Status XML = " + statusXmlResults);
		builder = new SAXBuilder(false);
		document = builder.build(new StringReader(statusXmlResults));
		root = document.getRootElement();

		// Status values are copied as text, exactly as the reply gives them.
		properties.put("EVENTS_REGISTERED", root.getChildText("RegisteredEvents"));
		properties.put("SCHEDULED_ITEMS", root.getChildText("ScheduledItems"));
		properties.put("CONSOLE_LEVEL", root.getChildText("ConsoleLevel"));
		properties.put("PLUGINS_LOADED", root.getChildText("LoadedPlugins"));

		String commandPluginXmlResults = (String)sClient.execute("FacilitatorXMLRPC.ListPlugins", args);
		System.out.println("Plugin List = " + commandPluginXmlResults);
		builder = new SAXBuilder(false);
		document = builder.build(new StringReader(commandPluginXmlResults));

		root = document.getRootElement();
		// Example: a reply with three ListItem children stores PLUGIN_COUNT as 3, plus
		// PLUGIN_ITEM.0, PLUGIN_ITEM.1 and PLUGIN_ITEM.2, so a template can loop from 0 to the
		// count minus one.
		List list = root.getChildren("ListItem");
		if (list != null)
		{
			// We put the plugin count in here so we know how many there are
			properties.put("PLUGIN_COUNT", new Integer(list.size()).toString());
			for (int loop = 0; loop < list.size(); loop++)
			{
				Element listElement = (Element)list.get(loop);
				// We have to add the .loop so each instance is unique
				properties.put("PLUGIN_ITEM." + loop, listElement.getText());
			}
		}

		String commandVarXmlResults = (String)sClient.execute("FacilitatorXMLRPC.ShowVars", args);
		System.out.println("Variable List = " + commandVarXmlResults);
		// Uses separate builder and document variables but parses the same way as above; ShowVars
		// items go to VAR_COUNT and VAR_ITEM.n in the same indexed form.
		SAXBuilder builder2 = new SAXBuilder(false);
		Document document2 = builder2.build(new StringReader(commandVarXmlResults));

		Element root2 = document2.getRootElement();
		List list2 = root2.getChildren("ListItem");
		if (list2 != null)
		{
			// We put the variable count in here so we know how many there are
			properties.put("VAR_COUNT", new Integer(list2.size()).toString());
			for (int loop2 = 0; loop2 < list2.size(); loop2++)
			{
				Element listElement2 = (Element)list2.get(loop2);
				// We have to add the .loop because each instance has to be unique
				properties.put("VAR_ITEM." + loop2, listElement2.getText());
			}

			return true;
		}
		else
			return true;
	} // end handleConfiguration

	/**
	 * Runs the policy action chosen by nextState. For any other value it builds four HTML table
	 * fragments from the policy list, schedule, plugin and event-based replies. REMOVE is special:
	 * an error reply shows its message and returns, but a clean reply falls through the second
	 * if-chain into the listing branch, because REMOVE matches none of its names, so the page
	 * shows the refreshed list. Every other action sets NEXT_PAGE to rwc.ZFSPolicy and shows a
	 * localized message.
	 */
	private boolean handlePolicy()
			throws XmlRpcException, IOException, JDOMException
	{
		String xmlResults;
		if (nextState.equals("REMOVE"))
		{
			// policyNumber is sent as the string read from the form, not converted to a number.
			String policyNumber = req.getParameter("policyNumber");

			Vector args = new Vector(1);
			args.addElement(policyNumber);

			xmlResults = (String)sClient.execute("NDSPolicyManagerXMLRPC.PolicyRemove", args);
			System.out.println("Policy Remove XML Results = " + xmlResults);

			// If the results have an error message then show it
			if (xmlResults.indexOf("ErrorMsg") != -1)
			{
				SAXBuilder builder = new SAXBuilder(false);
				Document document = builder.build(new StringReader(xmlResults));
				Element root = document.getRootElement();
				
				String errorMsg = root.getChildText("ErrorMsg");

				// We need to go to the message template and have it display the
				// message
				properties.put("NEXT_PAGE", "rwc.ZFSPolicy");

				// Returning here skips the listing, so the message page replaces the policy page.
				showMessageTemplate(errorMsg);
				return true;
			}
		} // end if we are removing

		// This starts a new if-chain rather than an else of the REMOVE test; that is what lets a
		// successful REMOVE reach the final else below.
		if (nextState.equals("ENFORCE"))
		{
			String policyNumber = req.getParameter("policyNumber");

			Vector args = new Vector(1);
			args.addElement(policyNumber);

			// The reply is only logged; the message shown is fixed and does not depend on what the
			// server returned.
			xmlResults = (String)sClient.execute("NDSPolicyManagerXMLRPC.PolicyEnforce", args);
			System.out.println("Policy Enforce XML Results = " + xmlResults);
			// We need to go to the message template and have it display the
			// message
			properties.put("NEXT_PAGE", "rwc.ZFSPolicy");
			showMessageTemplate(eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.messageSentToEnforce", contextHandler));
		}
		else if (nextState.equals("ENFORCE_ALL"))
		{
			Vector args = new Vector(1);
			// The literal string all takes the place of a policy number, so the same remote method
			// covers every policy.
			args.addElement("all");

			xmlResults = (String)sClient.execute("NDSPolicyManagerXMLRPC.PolicyEnforce", args);
			System.out.println("Policy Enforce All XML Results = " + xmlResults);
			// We need to go to the message template and have it display the
			// message
			properties.put("NEXT_PAGE", "rwc.ZFSPolicy");
			showMessageTemplate(eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.messageSentToEnforceAll", contextHandler));
		}
		else if (nextState.equals("REFRESH"))
		{
			// REFRESH, REFRESH_ONLY and RESCHEDULE_ONLY differ only in the remote method and the
			// message key. Each sends the integer 1 and uses the reply for nothing except the log.
			Vector args = new Vector(1);
			args.addElement(new Integer(1));

			xmlResults = (String)sClient.execute("NDSPolicyManagerXMLRPC.PolicyRefresh", args);
			System.out.println("Policy Refresh XML Results = " + xmlResults);
			// We need to go to the message template and have it display the
			// message
			properties.put("NEXT_PAGE", "rwc.ZFSPolicy");
			showMessageTemplate(eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.messageSentToRefreshAndReschedule", contextHandler));
		}
		else if (nextState.equals("REFRESH_ONLY"))
		{
			Vector args = new Vector(1);
			args.addElement(new Integer(1));

			xmlResults = (String)sClient.execute("NDSPolicyManagerXMLRPC.PolicyRefreshOnly", args);
			System.out.println("Policy Refresh Only XML Results = " + xmlResults);
			// We need to go to the message template and have it display the
			// message
			properties.put("NEXT_PAGE", "rwc.ZFSPolicy");
			showMessageTemplate(eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.messageSentToRefreshAll", contextHandler));
		}
		else if (nextState.equals("RESCHEDULE_ONLY"))
		{
			Vector args = new Vector(1);
			args.addElement(new Integer(1));

			xmlResults = (String)sClient.execute("NDSPolicyManagerXMLRPC.PolicyRescheduleOnly", args);
			System.out.println("Policy Reschedule Only XML Results = " + xmlResults);
			// We need to go to the message template and have it display the
			// message
			properties.put("NEXT_PAGE", "rwc.ZFSPolicy");
			showMessageTemplate(eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.messageSentToRescheduleAll", contextHandler));
		}
		else
		{
			// The same vector holding 1 is reused for all four listing calls below.
			Vector args = new Vector(1);
			args.addElement(new Integer(1));

			xmlResults = (String)sClient.execute("NDSPolicyManagerXMLRPC.PolicyList", args);
			System.out.println("Policy List XML Results = " + xmlResults);
			SAXBuilder builder = new SAXBuilder(false);
			Document document = builder.build(new StringReader(xmlResults));
		
			Element root = document.getRootElement();
			List list = root.getChildren("Policy");
			StringBuffer finalData = new StringBuffer();
			// Even indexes get the shaded row colour and odd ones a plain row, so with three
			// policies rows 0 and 2 are shaded and row 1 is plain.
			for(int loop = 0; loop < list.size(); loop++)
			{
				if ((loop%2) == 1)
					finalData.append("<tr>");
				else
					finalData.append("<tr bgcolor='#efeee9'>");

				Element policyElement = (Element)list.get(loop);
				String name = policyElement.getChildText("Name");
				String number = policyElement.getChildText("Number");
				
				// Name and number are written into the HTML exactly as the reply gives them. The
				// number becomes the argument of the enforcePressed and removePressed script calls
				// in the page.
				finalData.append("<td>" + name + "</td>");
				finalData.append("<td align='center' colspan='2'>");
				finalData.append("<a href=\"Javascript: enforcePressed('" + number + "');\" >"
	+ eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.enforceKey", contextHandler) + "</a>&nbsp;&nbsp;");
				finalData.append("<a href=\"Javascript: removePressed('" + number + "');\" >"
	+ eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.removeKey", contextHandler) + "</a> ");
				finalData.append("</td></tr>");
			} // end for loop

			properties.put("POLICY_DATA", finalData.toString());

			xmlResults = (String)sClient.execute("NDSPolicyManagerXMLRPC.PolicySchedules", args);
			System.out.println("Policy Schedules XML Results = " + xmlResults);
			builder = new SAXBuilder(false);
			document = builder.build(new StringReader(xmlResults));
		
			root = document.getRootElement();
			list = root.getChildren("Policy");
			// finalData is replaced rather than cleared, so each property receives only its own
			// rows.
			finalData = new StringBuffer();
			for(int loop = 0; loop < list.size(); loop++)
			{
				if ((loop%2) == 1)
					finalData.append("<tr>");
				else
					finalData.append("<tr bgcolor='#efeee9'>");

				Element policyElement = (Element)list.get(loop);
				String name = policyElement.getChildText("Name");
				String event = policyElement.getChildText("Event");
				String time = policyElement.getChildText("Time");

				finalData.append("<td>" + name + "</td>");
				// An Event child wins over Time; if both are missing, the row holds only the name
				// cell.
				if (event != null)
					finalData.append("<td>" + event + "</td>");
				else
				{
					if (time != null)
						finalData.append("<td>" + time + "</td>");
				}
				finalData.append("</tr>");
			} // end for loop

			properties.put("POLICY_SCHEDULE_DATA", finalData.toString());


			xmlResults = (String)sClient.execute("NDSPolicyManagerXMLRPC.PolicyPlugins", args);
			System.out.println("Policy Plugins XML Results = " + xmlResults);
			builder = new SAXBuilder(false);
			document = builder.build(new StringReader(xmlResults));
		
			root = document.getRootElement();
			
			// Enforcer and EventHandler children come from the same reply but go into two separate
			// tables, each with its own striping that starts at the shaded colour.
			List enforcerList = root.getChildren("Enforcer");
			List eventHandlerList = root.getChildren("EventHandler");

			finalData = new StringBuffer();
			// Now go for the enforcer plugins
			for(int loop = 0; loop < enforcerList.size(); loop++)
			{
				if ((loop%2) == 1)
					finalData.append("<tr>");
				else
					finalData.append("<tr bgcolor='#efeee9'>");

				Element plugin = (Element)enforcerList.get(loop);
				
				finalData.append("<td>" + plugin.getText() + "</td>");
				finalData.append("</tr>");
			} // end for loop

			properties.put("ENFORCER_DATA", finalData.toString());

			finalData = new StringBuffer();
			// Now go for the Event Handler plugins
			for(int loop2 = 0; loop2 < eventHandlerList.size(); loop2++)
			{
				if ((loop2%2) == 1)
					finalData.append("<tr>");
				else
					finalData.append("<tr bgcolor='#efeee9'>");

				Element plugin2 = (Element)eventHandlerList.get(loop2);
				
				finalData.append("<td>" + plugin2.getText() + "</td>");
				finalData.append("</tr>");
			} // end for loop

			properties.put("EVENT_HANDLER_DATA", finalData.toString());


			// Each event-based policy gives two cells, name and event handler; a missing child
			// prints as the text null, since string concatenation turns null into that word.
			xmlResults = (String)sClient.execute("NDSPolicyManagerXMLRPC.PolicyEventBased", args);
			System.out.println("Policy Event Based XML Results = " + xmlResults);
			builder = new SAXBuilder(false);
			document = builder.build(new StringReader(xmlResults));
		
			root = document.getRootElement();
			list = root.getChildren("Policy");
			finalData = new StringBuffer();
			for(int loop = 0; loop < list.size(); loop++)
			{
				if ((loop%2) == 1)
					finalData.append("<tr>");
				else
					finalData.append("<tr bgcolor='#efeee9'>");

				Element policyElement = (Element)list.get(loop);
				String name = policyElement.getChildText("Name");
				String eventHandler = policyElement.getChildText("EventHandler");

				finalData.append("<td>" + name + "</td>");
				finalData.append("<td>" + eventHandler + "</td>");
				finalData.append("</tr>");
			} // end for loop

			properties.put("EVENT_POLICY_DATA", finalData.toString());
		} // end else

		// Every path through the method, action or listing, returns true.
		return true;
	} // end handlePolicy

	/**
	 * Processes or rolls back a package named in the request, or otherwise lists the packages as
	 * HTML rows. Both action branches set NEXT_PAGE to rwc.ZFSPackage and end on the message
	 * template. The listing stores PACKAGE_DATA and keeps the current template.
	 */
	private boolean handlePackage()
			throws XmlRpcException, IOException, JDOMException
	{
		String xmlResults;
		if (nextState.equals("PROCESS_PACKAGE"))
		{
			String packageName = req.getParameter("packageName");
			System.out.println("Got message to process " + packageName);

			Vector args = new Vector(1);
			args.addElement(packageName);

			xmlResults = (String)sClient.execute("SoftwarePackageXMLRPC.PackageProcess", args);
			System.out.println("Package Process XML Results = " + xmlResults);

			// We need to go to the message template and have it display the
			// message
			properties.put("NEXT_PAGE", "rwc.ZFSPackage");

			// An empty or null reply counts as success. Any other reply is parsed as XML and its
			// ErrorMsg text is shown, so a non-empty reply without ErrorMsg yields a null message,
			// which Properties.put rejects.
			if (xmlResults == null || xmlResults.length() == 0)
			{
				// We got an empty response, so show the success message
				String message = eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.successfullyProcessedPackage", contextHandler) + escapeHtml(packageName);
				showMessageTemplate(message);
			}
			else
			{
				// We got a response back that might be an error message, so we need to parse and put it
				// out to the user again
				SAXBuilder builder = new SAXBuilder(false);
				Document document = builder.build(new StringReader(xmlResults));
				Element root = document.getRootElement();

				String message = root.getChildText("ErrorMsg");
				showMessageTemplate(message);
			}
		}
		else if (nextState.equals("ROLLBACK_PACKAGE"))
		{
			String packageName = req.getParameter("packageName");
			System.out.println("Got message to rollBack " + packageName);

			Vector args = new Vector(1);
			// We aren't using this, adding just because it requires the Vector
			args.addElement(new Integer(1));

			// Only the placeholder 1 goes to the server, so this call does not carry packageName;
			// the name appears only in the message shown.
			xmlResults = (String)sClient.execute("SoftwarePackageXMLRPC.PackageRollback", args);
			System.out.println("Package Rollback XML Results = " + xmlResults);

			// We need to go to the message template and have it display the
			// message
			properties.put("NEXT_PAGE", "rwc.ZFSPackage");
			// The reply is not inspected; the success text is shown whatever came back, with the
			// name escaped by escapeHtml before it is appended.
			String message = eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.successfullyRolledBackPackage", contextHandler) + escapeHtml(packageName);
			showMessageTemplate(message);
		}
		else
		{
			Vector args = new Vector(1);
			args.addElement(new Integer(1));

			xmlResults = (String)sClient.execute("SoftwarePackageXMLRPC.PackageList", args);
			System.out.println("Package XML Results = " + xmlResults);
			SAXBuilder builder = new SAXBuilder(false);
			Document document = builder.build(new StringReader(xmlResults));
		
			Element root = document.getRootElement();

			// Each Package child becomes one striped row with name, install date and status,
			// followed by a cell of action links that pass the name to the page scripts.
			List list = root.getChildren("Package");
			StringBuffer finalData = new StringBuffer();
			for(int loop = 0; loop < list.size(); loop++)
			{
				if ((loop%2) == 1)
					finalData.append("<tr>");
				else
					finalData.append("<tr bgcolor='#efeee9'>");

				Element packageElement = (Element)list.get(loop);
				String name = packageElement.getChildText("Name");
				String status = packageElement.getChildText("Status");
				String installDate = packageElement.getChildText("InstallDate");
				String rollBack = packageElement.getChildText("RollBack");

				finalData.append("<td>" + name + "</td>");
				finalData.append("<td>" + installDate + "</td>");
				finalData.append("<td>" + status + "</td>");	
				finalData.append("<td align='center' colspan='2'>");
				finalData.append("<a href=\"Javascript: processPressed('" + name + "');\" >" + eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.processKey", contextHandler) + "</a> ");
				// The rollback link appears only when RollBack reads true in any case, for example
				// TRUE or True. The RollBack child must be present, because its text is
				// dereferenced directly.
				if (rollBack.equalsIgnoreCase("true"))
					finalData.append(" <a href=\"Javascript: rollbackPressed('" + name + "');\" >"
					+ eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.rollBackKey", contextHandler) + "</a>");
				finalData.append("</td>");
				finalData.append("</tr>");
			} // end for loop

			properties.put("PACKAGE_DATA", finalData.toString());
		} // end else

		return true;
	} // end handlePackage

	/**
	 * Switches to an add form, or adds, deletes or loads a scheduled item, and then rebuilds the
	 * schedule tables. The SHOW_ADD branches and SHOW_MODIFY return after choosing a form
	 * template. ADD_JAVA, ADD_SCRIPT, ADD_NLM and DELETE fall through after their remote call, so
	 * the page lists the updated schedule. Time fields are parsed with new Integer, so a
	 * non-numeric value throws NumberFormatException out of execute.
	 */
	private boolean handleSchedule()
			throws XmlRpcException, IOException, JDOMException
	{
		String xmlResults;
		if (nextState.equals("SHOW_ADD_JAVA"))
		{
			// We need to go to the Add Java template and display it
			Utils.setMergeTemplate(contextHandler, "rwc.ZFSAddJava");
			return true;
		}
		else if (nextState.equals("SHOW_ADD_SCRIPT"))
		{
			// We need to go to the Add Script template and display it
			Utils.setMergeTemplate(contextHandler, "rwc.ZFSAddScript");
			return true;
		}
		else if (nextState.equals("SHOW_ADD_NLM"))
		{
			// We need to go to the Add NLM template and display it
			Utils.setMergeTemplate(contextHandler, "rwc.ZFSAddNLM");
			return true;
		}
		else if (nextState.equals("ADD_JAVA"))
		{
			String className = req.getParameter("classNameTF");
			String cp = req.getParameter("classPathTF");
			String jvmp = req.getParameter("jvmParametersTF");
			String parameters = req.getParameter("parametersTF");
			String week = req.getParameter("weekTF");
			String day = req.getParameter("dayTF");
			String hour = req.getParameter("hourTF");
			String minute = req.getParameter("minuteTF");
			String second = req.getParameter("secondTF");
			String repeat = req.getParameter("repeatCB");

			// The remote method receives ten values in this order: class name, class path,
			// parameters, then JVM parameters (not the order the form fields are read), followed
			// by week, day, hour, minute, second and the repeat flag.
			Vector args = new Vector(10);
			args.addElement(className);		
			args.addElement(cp);
			args.addElement(parameters);
			args.addElement(jvmp);

			// Each time field becomes an Integer, and a missing or empty field is sent as 0.
			// Example: week empty, day 1, hour 2, minute absent and second 30 give 0, 1, 2, 0, 30.
			if (week != null && week.length() > 0)
				args.addElement(new Integer(week));
			else
				args.addElement(new Integer(0));

			if (day != null && day.length() > 0)
				args.addElement(new Integer(day));
			else
				args.addElement(new Integer(0));

			if (hour != null && hour.length() > 0)
				args.addElement(new Integer(hour));
			else
				args.addElement(new Integer(0));

			if (minute != null && minute.length() > 0)
				args.addElement(new Integer(minute));
			else
				args.addElement(new Integer(0));

			if (second != null && second.length() > 0)
				args.addElement(new Integer(second));
			else
				args.addElement(new Integer(0));

			// Only presence counts: a checked box sends some value and gives 1, while an unchecked
			// box sends nothing and gives 0.
			if (repeat == null)
				args.addElement(new Integer(0));
			else
				args.addElement(new Integer(1));
	
			// See if we are modifying an existing item
			String isModify = req.getParameter("isModify");
			// A modify is done as remove then add. The removal reply is only logged, so the add is
			// sent whatever the removal returned.
			if (isModify != null && isModify.equalsIgnoreCase("true"))
			{
				String id = req.getParameter("itemID");

				// We are coming from a modify so we will delete the old item
				// and add a new one with the new info
				Vector deleteVec = new Vector(1);
				// itemID must be numeric, because it is converted with new Integer.
				deleteVec.addElement(new Integer(id));

				xmlResults = (String)sClient.execute("HTTPHookXMLRPC.xmlRemoveScheduledItem", deleteVec);
				System.out.println ("Delete (Modify) results = " + xmlResults);
			}

			xmlResults = (String)sClient.execute("HTTPHookXMLRPC.xmlAddToSchedulerJavaUrl", args);
			System.out.println ("Results of add Java Item = " + xmlResults);
		} // end adding a Java Item
		else if (nextState.equals("ADD_SCRIPT"))
		{
			String type = req.getParameter("scriptTypeCB");
			String script = req.getParameter("scriptTA");
			String week = req.getParameter("weekTF");
			String day = req.getParameter("dayTF");
			String hour = req.getParameter("hourTF");
			String minute = req.getParameter("minuteTF");
			String second = req.getParameter("secondTF");
			String repeat = req.getParameter("repeatCB");

			Vector args = new Vector(10);

			// Script type codes: 0 maps to NCF, 1 to PERL and any other value to NETBASIC.
			// scriptTypeCB must be present, since equals is called on it.
			if (type.equals("0"))
				args.addElement("NCF");
			else if (type.equals("1"))
				args.addElement("PERL");
			else
				args.addElement("NETBASIC");

			// For scripts, the script text follows the type, then come the same six timing values,
			// giving eight elements in all.
			args.addElement(script);
			if (week != null && week.length() > 0)
				args.addElement(new Integer(week));
			else
				args.addElement(new Integer(0));

			if (day != null && day.length() > 0)
				args.addElement(new Integer(day));
			else
				args.addElement(new Integer(0));

			if (hour != null && hour.length() > 0)
				args.addElement(new Integer(hour));
			else
				args.addElement(new Integer(0));

			if (minute != null && minute.length() > 0)
				args.addElement(new Integer(minute));
			else
				args.addElement(new Integer(0));

			if (second != null && second.length() > 0)
				args.addElement(new Integer(second));
			else
				args.addElement(new Integer(0));

			if (repeat == null)
				args.addElement(new Integer(0));
			else
				args.addElement(new Integer(1));
	
			// See if we are modifying an existing item
			String isModify = req.getParameter("isModify");
			// Uses the same remove-then-add sequence as the Java item.
			if (isModify != null && isModify.equalsIgnoreCase("true"))
			{
				String id = req.getParameter("itemID");

				// We are coming from a modify so we will delete the old item
				// and add a new one with the new info
				Vector deleteVec = new Vector(1);
				deleteVec.addElement(new Integer(id));

				xmlResults = (String)sClient.execute("HTTPHookXMLRPC.xmlRemoveScheduledItem", deleteVec);
				System.out.println ("Delete (Modify) results = " + xmlResults);
			}

			xmlResults = (String)sClient.execute("HTTPHookXMLRPC.xmlAddToSchedulerScriptUrl", args);
			System.out.println ("Results of add Script = " + xmlResults);
		} // end adding a Script Item
		else if (nextState.equals("ADD_NLM"))
		{
			String nlmName = req.getParameter("nlmNameTF");
			String parameters = req.getParameter("commandLineParametersTF");
			String week = req.getParameter("weekTF");
			String day = req.getParameter("dayTF");
			String hour = req.getParameter("hourTF");
			String minute = req.getParameter("minuteTF");
			String second = req.getParameter("secondTF");
			String repeat = req.getParameter("repeatCB");

			Vector args = new Vector(10);
			// NLM items send only the name and command-line parameters before the six timing
			// values, so this vector also holds eight elements.
			args.addElement(nlmName);		
			args.addElement(parameters);

			if (week != null && week.length() > 0)
				args.addElement(new Integer(week));
			else
				args.addElement(new Integer(0));

			if (day != null && day.length() > 0)
				args.addElement(new Integer(day));
			else
				args.addElement(new Integer(0));

			if (hour != null && hour.length() > 0)
				args.addElement(new Integer(hour));
			else
				args.addElement(new Integer(0));

			if (minute != null && minute.length() > 0)
				args.addElement(new Integer(minute));
			else
				args.addElement(new Integer(0));

			if (second != null && second.length() > 0)
				args.addElement(new Integer(second));
			else
				args.addElement(new Integer(0));

			if (repeat == null)
				args.addElement(new Integer(0));
			else
				args.addElement(new Integer(1));

			// See if we are modifying an existing item
			String isModify = req.getParameter("isModify");
			if (isModify != null && isModify.equalsIgnoreCase("true"))
			{
				String id = req.getParameter("itemID");

				// We are coming from a modify so we will delete the old item
				// and add a new one with the new info
				Vector deleteVec = new Vector(1);
				deleteVec.addElement(new Integer(id));

				xmlResults = (String)sClient.execute("HTTPHookXMLRPC.xmlRemoveScheduledItem", deleteVec);
				System.out.println ("Delete (Modify) results = " + xmlResults);
			}

			xmlResults = (String)sClient.execute("HTTPHookXMLRPC.xmlAddToSchedulerNLMUrl", args);
			System.out.println ("Results of add NLM = " + xmlResults);
		} // end adding an NLM Item
		else if (nextState.equals("DELETE"))
		{
			// selectedID is converted to Integer before sending, so DELETE and SHOW_MODIFY need a
			// numeric id. After the delete, the method continues to the listing.
			String id = req.getParameter("selectedID");	
			Integer domainID = new Integer(id);

			Vector args = new Vector(1);
			args.addElement(domainID);

			xmlResults = (String)sClient.execute("HTTPHookXMLRPC.xmlRemoveScheduledItem", args);
			System.out.println ("Delete return results = " + xmlResults);
		} // delete a Schedule Run Item
		else if (nextState.equals("SHOW_MODIFY"))
		{
			String id = req.getParameter("selectedID");	
			Integer domainID = new Integer(id);

			Vector args = new Vector(1);
			args.addElement(domainID);

			// The SubType in the item reply chooses the form. JAVA and NLM, in any case, get their
			// own templates; anything else is treated as a script, and its subtype text is kept as
			// SCRIPT_TYPE.
			xmlResults = (String)sClient.execute("HTTPHookXMLRPC.xmlGetScheduledItem", args);
			System.out.println ("Scheduled item for id = " + id + " ---> " + xmlResults);
			SAXBuilder builder = new SAXBuilder(false);
			Document document = builder.build(new StringReader(xmlResults));
			Element root = document.getRootElement();
				
			String subType = root.getChildText("SubType");

			// Stored for the form that follows; the ADD_ branches above look for isModify and
			// itemID in a later request.
			properties.put("IS_MODIFY", "true");
			properties.put("ID", id);
			
			// See if we need to go to the Java page
			if (subType.equalsIgnoreCase("JAVA"))
			{
				properties.put("WEEK", root.getChildText("Week"));
				properties.put("DAY", root.getChildText("Day"));
				properties.put("HOUR", root.getChildText("Hour"));
				properties.put("MINUTE", root.getChildText("Minute"));
				properties.put("SECOND", root.getChildText("Second"));
				properties.put("CLASS_NAME", root.getChildText("Name"));
				// The class path is read from a lower-case classpath child, unlike the capitalised
				// names around it.
				properties.put("CP", root.getChildText("classpath"));
				properties.put("PARAMETERS", root.getChildText("Parameters"));
				properties.put("JVM_PARAMETERS", root.getChildText("JVMParameters"));

				String repeat = root.getChildText("Repeat");
				// REPEAT_STATE is set to checked only for Yes in any case; for any other value
				// this call leaves the key untouched.
				if (repeat.equalsIgnoreCase("Yes"))
					properties.put("REPEAT_STATE", "checked");
	
				Utils.setMergeTemplate(contextHandler, "rwc.ZFSAddJava");
				return true;
			}
			else if (subType.equalsIgnoreCase("NLM"))
			{
				properties.put("WEEK", root.getChildText("Week"));
				properties.put("DAY", root.getChildText("Day"));
				properties.put("HOUR", root.getChildText("Hour"));
				properties.put("MINUTE", root.getChildText("Minute"));
				properties.put("SECOND", root.getChildText("Second"));
				properties.put("NLM_NAME", root.getChildText("Name"));
				properties.put("PARAMETERS", root.getChildText("Parameters"));

				String repeat = root.getChildText("Repeat");
				if (repeat.equalsIgnoreCase("Yes"))
					properties.put("REPEAT_STATE", "checked");
	
				Utils.setMergeTemplate(contextHandler, "rwc.ZFSAddNLM");
				return true;
			}
			else
			{
				properties.put("WEEK", root.getChildText("Week"));
				properties.put("DAY", root.getChildText("Day"));
				properties.put("HOUR", root.getChildText("Hour"));
				properties.put("MINUTE", root.getChildText("Minute"));
				properties.put("SECOND", root.getChildText("Second"));
				properties.put("SCRIPT_TYPE", root.getChildText("SubType"));
				properties.put("SCRIPT", root.getChildText("Script"));

				String repeat = root.getChildText("Repeat");
				if (repeat.equalsIgnoreCase("Yes"))
					properties.put("REPEAT_STATE", "checked");
	
				Utils.setMergeTemplate(contextHandler, "rwc.ZFSAddScript");
				return true;
			}	
		} // end modify schedule run item

		// The list call sends an empty vector, unlike the other calls here, which pass the integer
		// 1.
		Vector args = new Vector(1);

		xmlResults = (String)sClient.execute("HTTPHookXMLRPC.xmlGetScheduleItemList", args);
		System.out.println("Schedule RUN Item List XML Results = " + xmlResults);
		SAXBuilder builder = new SAXBuilder(false);
		Document document = builder.build(new StringReader(xmlResults));
		
		Element root = document.getRootElement();
		List list = root.getChildren("ScheduleItem");
		StringBuffer finalData = new StringBuffer();
		// Each row shows name, subtype, parameters, a localized yes or no for Repeat and the
		// current schedule, then delete and modify links that pass the item ID to deletePressed
		// and modifyPressed.
		for(int loop = 0; loop < list.size(); loop++)
		{
			if ((loop%2) == 1)
				finalData.append("<tr>");
			else
				finalData.append("<tr bgcolor='#efeee9'>");

			Element scheduleElement = (Element)list.get(loop);
			String id = scheduleElement.getChildText("ID");
			String name = scheduleElement.getChildText("Name");
			String subType = scheduleElement.getChildText("SubType");
			String parameters = scheduleElement.getChildText("Parameters");
			String jvmParameters = scheduleElement.getChildText("JVMParameters");
			String week = scheduleElement.getChildText("Week");
			String day = scheduleElement.getChildText("Day");
			String hour = scheduleElement.getChildText("Hour");
			String minute = scheduleElement.getChildText("Minute");
			String second = scheduleElement.getChildText("Second");
			String repeat = scheduleElement.getChildText("Repeat");
			String currentSchedule = scheduleElement.getChildText("CurrentSchedule");

			finalData.append("<td>" + name + "</td>");
			finalData.append("<td>" + subType + "</td>");	
			finalData.append("<td>" + parameters + "</td>");

			// Repeat is compared with yes ignoring case; any other text shows the localized no.
			if (repeat.equalsIgnoreCase("yes"))
				finalData.append("<td>" + eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.yesKey", contextHandler) + "</td>");
			else
				finalData.append("<td>" + eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.noKey", contextHandler) + "</td>");

			finalData.append("<td>" + currentSchedule + "</td>");
			finalData.append("<td><a href=\"Javascript: deletePressed('" + id + "');\" >" + eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.deleteKey", contextHandler) + "</a> ");
			finalData.append("<a href=\"Javascript: modifyPressed('" + id + "');\" >" + eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.modifyKey", contextHandler) + "</a></td> ");
			finalData.append("</tr>");
		} // end for loop

		properties.put("SCHEDULE_RUN_DATA", finalData.toString());

		// Get the information about the "normal" scheduled items
		args = new Vector(1);
		args.addElement(new Integer(1));

		xmlResults = (String)sClient.execute("FacilitatorXMLRPC.ShowSchedule", args);
		System.out.println("Normal Schedule Item List XML Results = " + xmlResults);
		builder = new SAXBuilder(false);
		document = builder.build(new StringReader(xmlResults));
		
		root = document.getRootElement();
		list = root.getChildren("ScheduleItem");
		finalData = new StringBuffer();
		for(int loop = 0; loop < list.size(); loop++)
		{
			if ((loop%2) == 1)
				finalData.append("<tr>");
			else
				finalData.append("<tr bgcolor='#efeee9'>");

			Element scheduleElement = (Element)list.get(loop);
			String name = scheduleElement.getChildText("Name");
			String time = scheduleElement.getChildText("Time");

			finalData.append("<td>" + name + "</td>");
			finalData.append("<td>" + time + "</td>");

			finalData.append("</tr>");
		} // end for loop

		properties.put("SCHEDULE_DATA", finalData.toString());
		
		return true;
	} // end handleSchedule

	/**
	 * Only nextState EXIT sends the exit call and shows the confirmation; any other value changes
	 * nothing and leaves the current template in place.
	 */
	private boolean handleExit()
			throws XmlRpcException, IOException, JDOMException
	{
		String xmlResults;
		if (nextState.equals("EXIT"))
		{
			System.out.println("Got message to exit");

			Vector args = new Vector(1);
			args.addElement(new Integer(1));

			// The reply is logged, not parsed, and the confirmation is shown regardless; unlike
			// the policy actions, no NEXT_PAGE is stored.
			xmlResults = (String)sClient.execute("FacilitatorXMLRPC.Exit", args);
			System.out.println("Exit results = " + xmlResults);

			showMessageTemplate(eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.sentMessageToExit", contextHandler));
		}

		return true;
	} // end handleExit

	/**
	 * Maps five nextState values to remote calls: DOWN_CANCEL to DownCancel, DOWN_NO_POLICY to
	 * DownServerIgnorePolicy, DOWN to DownServer, DOWN_RESTART to DownRestart and DOWN_BOOT to
	 * DownReset. Any other value asks DownStatus for the server state. Each action treats an empty
	 * reply as success and shows a localized confirmation; it treats a non-empty reply as an XML
	 * document and shows its ErrorMsg. No branch sets NEXT_PAGE.
	 */
	private boolean handleDownServer()
			throws XmlRpcException, IOException, JDOMException
	{
		String xmlResults;
		if (nextState.equals("DOWN_CANCEL"))
		{
			Vector args = new Vector(1);
			args.addElement(new Integer(1));

			xmlResults = (String)sClient.execute("DownServerEventHandlerXMLRPC.DownCancel", args);
			System.out.println("Down Cancel results = " + xmlResults);

			// Could get an error message back, so see if it is there
			if (xmlResults.length() != 0)
			{
				SAXBuilder builder = new SAXBuilder(false);
				Document document = builder.build(new StringReader(xmlResults));
				Element root = document.getRootElement();

				String msg = root.getChildText("ErrorMsg");
				showMessageTemplate(msg);
			}
			else
				showMessageTemplate(eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.sentMessageToCancelDown", contextHandler));
		}
		else if (nextState.equals("DOWN_NO_POLICY"))
		{
			Vector args = new Vector(1);
			args.addElement(new Integer(1));

			xmlResults = (String)sClient.execute("DownServerEventHandlerXMLRPC.DownServerIgnorePolicy", args);
			System.out.println("Down results = " + xmlResults);

			// Could get an error message back, so see if it is there
			if (xmlResults.length() != 0)
			{
				SAXBuilder builder = new SAXBuilder(false);
				Document document = builder.build(new StringReader(xmlResults));
				Element root = document.getRootElement();

				String msg = root.getChildText("ErrorMsg");
				showMessageTemplate(msg);
			}
			else
				showMessageTemplate(eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.sentMessageToDownNoPolicy", contextHandler));
		}
		else if (nextState.equals("DOWN"))
		{
			Vector args = new Vector(1);
			args.addElement(new Integer(1));

			xmlResults = (String)sClient.execute("DownServerEventHandlerXMLRPC.DownServer", args);
			System.out.println("Down results = " + xmlResults);

			// Could get an error message back, so see if it is there
			if (xmlResults.length() != 0)
			{
				SAXBuilder builder = new SAXBuilder(false);
				Document document = builder.build(new StringReader(xmlResults));
				Element root = document.getRootElement();

				String msg = root.getChildText("ErrorMsg");
				showMessageTemplate(msg);
			}
			else
				showMessageTemplate(eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.sentMessageToDown", contextHandler));
		}
		else if (nextState.equals("DOWN_RESTART"))
		{
			Vector args = new Vector(1);
			args.addElement(new Integer(1));

			xmlResults = (String)sClient.execute("DownServerEventHandlerXMLRPC.DownRestart", args);
			System.out.println("Down Restart results = " + xmlResults);

			// Could get an error message back, so see if it is there
			if (xmlResults.length() != 0)
			{
				SAXBuilder builder = new SAXBuilder(false);
				Document document = builder.build(new StringReader(xmlResults));
				Element root = document.getRootElement();

				String msg = root.getChildText("ErrorMsg");
				showMessageTemplate(msg);
			}
			else
				showMessageTemplate(eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.sentMessageToDownAndRestart", contextHandler));
		}
		else if (nextState.equals("DOWN_BOOT"))
		{
			Vector args = new Vector(1);
			args.addElement(new Integer(1));

			xmlResults = (String)sClient.execute("DownServerEventHandlerXMLRPC.DownReset", args);
			System.out.println("Down Reset results = " + xmlResults);

			// Could get an error message back, so see if it is there
			if (xmlResults.length() != 0)
			{
				SAXBuilder builder = new SAXBuilder(false);
				Document document = builder.build(new StringReader(xmlResults));
				Element root = document.getRootElement();

				String msg = root.getChildText("ErrorMsg");
				showMessageTemplate(msg);
			}
			else
				showMessageTemplate(eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.sentMessageToDownAndBoot", contextHandler));
		}
		else
		{
			Vector args = new Vector(1);
			args.addElement(new Integer(1));

			xmlResults = (String)sClient.execute("DownServerEventHandlerXMLRPC.DownStatus", args);
			System.out.println("Down Status results = " + xmlResults);
			SAXBuilder builder = new SAXBuilder(false);
			Document document = builder.build(new StringReader(xmlResults));
			Element root = document.getRootElement();

			// The DisplayMsg text from the status reply goes to SERVER_STATE, and the template
			// stays on the current page.
			properties.put("SERVER_STATE", root.getChildText("DisplayMsg"));
		}
		
		return true;
	} // end handleDownServer

	/**
	 * Accepts the events page without any remote call or properties change, so the page renders
	 * with only what execute stored.
	 */
	private boolean handleEvents()
			throws XmlRpcException, IOException, JDOMException
	{
		return true;
	} // end handleEvents()

	/**
	 * Only REFRESH triggers the facilitator refresh; any other value returns true with nothing
	 * changed.
	 */
	private boolean handleRefresh()
			throws XmlRpcException, IOException, JDOMException
	{
		String xmlResults;
		if (nextState.equals("REFRESH"))
		{
			System.out.println("Got message to refresh");

			Vector args = new Vector(1);
			args.addElement(new Integer(1));

			// The reply is logged only; the confirmation text is fixed.
			xmlResults = (String)sClient.execute("FacilitatorXMLRPC.Refresh", args);
			System.out.println("Refresh results = " + xmlResults);
			showMessageTemplate(eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.sentMessageToRefresh", contextHandler));
		}

		return true;
	} // end handleRefresh()

	/**
	 * Switches the merge template to the message page and stores the text under RWC_MESSAGE. A
	 * null message fails at put, since Properties refuses null values. Callers that need a return
	 * page store NEXT_PAGE before calling.
	 */
	private void showMessageTemplate(String message)
	{
		Utils.setMergeTemplate(contextHandler, "rwc.RWCMessage");
		properties.put("RWC_MESSAGE", message);
	} // end showMessageTemplate

	/**
	 * Replaces the five characters that carry meaning in HTML text and attributes with entity
	 * references, and copies every other character unchanged. Example: x's <y> & z becomes x&#39;s
	 * &lt;y&gt; &amp; z. A null input returns null, which string concatenation in the callers
	 * turns into the text null.
	 */
	private static String escapeHtml(String text)
	{
		if (text == null)
			return null;
		// The buffer starts at the input length, a lower bound, and grows when entities lengthen
		// the text.
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	} // end escapeHtml

} // end ZFSTaskHandler
