/*
 * Serves the web console pages for a remote TED agent. execute copies the request, the plugin
 * context and the XML-RPC client into instance fields and picks a handler by the merge template
 * name. Each handler calls one or more remote methods, parses the XML text reply with
 * createBuilder and writes display strings into the shared resultStrings map. Handlers that need a
 * choice first switch to the rwc.TEDSelectObject template, fill LIST_COUNT and LIST_ITEM.n
 * entries, and set NEXT_TEMPLATE and NEXT_STATE to this handler's template and the nextState value
 * its second branch tests for. Action branches end with a localized message through
 * showMessageTemplate, and the static collator orders most selection lists.
 */
package com.novell.application.zenworks.rwc;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.util.XMLRPCSecurityUtil;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.utils.Utils;

import org.apache.xmlrpc.XmlRpcException;
import daldetec.xmlrpc.security.SignedXmlRpcClient;

import java.io.IOException;
import java.io.StringReader;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Handlers take no parameters and read everything from the instance fields, so execute must fill
 * those fields before any handler runs; a later execute call overwrites them, leaving one
 * request's state in an instance at a time.
 */
public class TEDTaskHandler {

    /**
     * Servlet request from the plugin context; handlers read nextState companions such as List,
     * serverAddr and refreshRateTF from it.
     */
    private HttpServletRequest req;
    /**
     * Plugin context passed to execute; used to set the merge template and to look up localized
     * strings.
     */
    private TaskContext context;
	/**
	 * Output map of template keys to display strings that every handler writes into;
	 * RWC_OBJECT_NAME is only read here, so its value comes in with the map passed to execute.
	 */
	private Properties resultStrings;
    /**
     * Namespace object entry obtained from the authentication broker during execute.
     */
    private ObjectEntry treeOE;
    /**
     * Namespace taken from treeOE during execute.
     */
    private NDSNamespace ns;
    /**
     * Remote XML-RPC client used for every remote call except the incoming-workorder kill, which
     * builds its own client for another server.
     */
    private SignedXmlRpcClient client;
    /**
     * currentTemplate is the merge parameter (or the selected page when that is absent) and picks
     * the handler; nextState is the raw nextState parameter, null when absent, and picks the
     * branch inside a handler.
     */
    private String currentTemplate, nextState;
    /**
     * Static, so each constructor call replaces it for every instance; TERTIARY strength makes
     * case and accent differences count when the selection lists are sorted.
     */
    private static Collator collator;

    /**
     * Fetches a collator for the default locale and sets its strength, overwriting the shared
     * static field.
     */
    public TEDTaskHandler() {
        super();
        collator = Collator.getInstance();
        collator.setStrength(Collator.TERTIARY);
    }

    /**
     * Dispatches one request: stores context, output map and client, resolves the template key and
     * calls the matching handler, returning its result; an unknown key returns true with only the
     * page and tab keys written. Remote, parsing and namespace failures propagate as the declared
     * exceptions. Most handlers call nextState.equals without a null check, so requests reaching
     * them must carry a nextState parameter.
     */
    public boolean execute(TaskContext context, Properties resultStrings, SignedXmlRpcClient client)
                throws XmlRpcException, IOException, JDOMException, SPIException {
    	
    	System.out.println("In TEDTaskHandler EXECUTE");
    	
        this.context = context;
        this.resultStrings = resultStrings;
        this.client = client;
        // The context must be a PluginContext; any other TaskContext fails this cast with
        // ClassCastException before any output is written.
        this.req = ((PluginContext) this.context).getHttpServletRequest();
        // Asks the authentication broker for the namespace object by name and casts it to
        // ObjectEntry, then its namespace to NDSNamespace.
        this.treeOE = (ObjectEntry) ((PluginContext) this.context).getAuthenticationBroker().getAPIObject("NDSNamespace");
        this.ns = (NDSNamespace)this.treeOE.getNamespace();
        // The merge parameter names the page currently shown, which decides the handler below;
        // nextState then decides what that handler does.
        this.currentTemplate = req.getParameter("merge");
        this.nextState = req.getParameter("nextState");
        
        System.out.println("Current Template = "+currentTemplate);
        System.out.println("Next State = "+nextState);
        
        // Missing or empty page and tab parameters fall back to the configuration page and the
        // first menu tab, and both end up in the output map either way.
        String selectedPage = req.getParameter("selectedPage");
        if (selectedPage == null || selectedPage.length() == 0) {
            selectedPage = "rwc.TEDConfiguration";
        }
        String selectedTab = req.getParameter("selectedTab");
        if (selectedTab == null || selectedTab.length() == 0) {
            selectedTab = "TEDMenu0";
        }
        resultStrings.put("SELECTED_PAGE", selectedPage);
        resultStrings.put("SELECTED_TAB", selectedTab);
        // With no merge parameter the selected page becomes the handler key and the merge
        // template, so a request with no parameters at all lands on handleConfiguration.
        if (this.currentTemplate == null || this.currentTemplate.length() == 0) {
            this.currentTemplate = selectedPage;
            Utils.setMergeTemplate(context, this.currentTemplate);
        }
        String selectedAgentIndex = req.getParameter("selectedAgentIndex");
        String selectedOptionsIndex = req.getParameter("selectedOptionsIndex");
        // Both indices must be present; if only one was sent, neither is copied.
        if (selectedAgentIndex != null && selectedOptionsIndex != null) {
        	resultStrings.put("AGENT_INDEX", selectedAgentIndex);
            resultStrings.put("AVAILABLE_OPTIONS_INDEX", selectedOptionsIndex);
        }
        
        // Comparison is exact and case-sensitive against the full template name, so a name with
        // different case matches no handler.
        if (currentTemplate.equals("rwc.TEDConfiguration")) {
            return handleConfiguration();
        }
        else if (currentTemplate.equals("rwc.TEDSubordinateConfiguration")) {
            return handleSubordinateConfiguration();
        }
        else if (currentTemplate.equals("rwc.TEDThreads")) {
            return handleThreads();
        }
        else if (currentTemplate.equals("rwc.TEDScheduledEvents")) {
            return handleScheduledEvents();
        }
        else if (currentTemplate.equals("rwc.TEDExit")) {
            return handleExit();
        }
        else if (currentTemplate.equals("rwc.TEDDistributionStatus")) {
            return handleDistributionStatus();
        }
        else if (currentTemplate.equals("rwc.TEDShowWorkorders")) {
            return handleShowWorkorders();
        }
        else if (currentTemplate.equals("rwc.TEDShowCertificates")) {
            return handleShowCertificates();
        }
        else if (currentTemplate.equals("rwc.TEDSignCSR")) {
            return handleSignCSR();
        }
        else if (currentTemplate.equals("rwc.TEDRefreshDistributor")) {
            return handleRefreshDistributor();
        }
        else if (currentTemplate.equals("rwc.TEDEventLog")) {
            return handleEventLog();
        }
        else if (currentTemplate.equals("rwc.TEDSubscriberEventLog")) {
            return handleSubscriberEventLog();
        }
        else if (currentTemplate.equals("rwc.TEDDatabaseInformation")) {
            return handleDatabaseInformation();
        }
        else if (currentTemplate.equals("rwc.TEDRouteToSubscriber")) {
            return handleRouteToSubscriber();
        }
        else if (currentTemplate.equals("rwc.TEDChannelInformation")) {
            return handleChannelInformation();
        }
        else if (currentTemplate.equals("rwc.TEDDistributeChannel")) {
            return handleDistributeChannel();
        }
        else if (currentTemplate.equals("rwc.TEDDistributionInformation")) {
            return handleDistributionInformation();
        }
        else if (currentTemplate.equals("rwc.TEDBuildDistribution")) {
            return handleBuildDistribution();
        }
        return true;
    }

    /**
     * Turns a byte count in text form into whole kilobytes rounded up, for display: "2048" gives
     * "2", "1500" gives "2" (1500/1024 is 1, remainder 476 adds 1), "0" gives "1" and any negative
     * value gives "-1".
     */
    private String convertToKbytes(String value)
    {
        try
        {
            int kb = Integer.parseInt(value);
            if (kb < 0)
            {
                return("-1");
            }
            else if (kb == 0)
            {
                // Zero is shown as one kilobyte rather than zero.
                return(new Integer(1).toString());
            }
            // Ceiling division by 1024: the quotient, plus one when any remainder is left.
            return(new Integer((kb/1024) + (((kb % 1024) > 0)? 1 : 0)).toString());
        }
        catch (Exception e)
        {
            return(value);
        }
    }

    /**
     * Shows the local agent's configuration from TED.getConfig0 in three parts: optional
     * distributor settings, subscriber settings and shared settings. The SubscriberConfig and
     * SharedConfig elements, each Console with its Logging child, and the schedule elements are
     * read without null checks, so a reply lacking them ends in NullPointerException.
     */
    private boolean handleConfiguration()
                throws XmlRpcException, IOException, JDOMException {
        Vector v = new Vector(1);
        // The argument vector is empty; only the method name selects the reply.
        String xmlResults = (String) client.execute("TED.getConfig0", v);

		System.out.println("XML Results = "+xmlResults);
        Document doc = createBuilder().build(new StringReader(xmlResults));
        Element rootElem = doc.getRootElement();
        Element distConfigElem = rootElem.getChild("DistributorConfig");
        Element subsConfigElem = rootElem.getChild("SubscriberConfig");
        Element sharedConfigElem = rootElem.getChild("SharedConfig");
        String curTemp = "rwc.TEDConfiguration";
        // Set here as well because execute only sets the template when no merge parameter was
        // sent.
        Utils.setMergeTemplate(this.context, curTemp);
        resultStrings.put("OBJECT_IMAGE", "zentedSubscriber2.gif");
        // The distributor block and its SHOW_DISTRIBUTOR_CONFIG flag are written only when the
        // reply has a DistributorConfig element; otherwise those keys stay unset.
        if (distConfigElem != null) {
	        resultStrings.put("SHOW_DISTRIBUTOR_CONFIG", "true");
	        resultStrings.put("DISTRIBUTOR_OBJECT_NAME", distConfigElem.getChildText("DN"));
	        String distributorNSName = distConfigElem.getChildText("DNS");
	        if (distributorNSName != null)
	        {
	            resultStrings.put("DISTRIBUTOR_DNS_NAME", distributorNSName);
	        }
	        resultStrings.put("DISTRIBUTOR_OBJECT_REVISION", distConfigElem.getChildText("Revision"));
	        resultStrings.put("DISTRIBUTOR_WORKING_DIRECTORY", distConfigElem.getChildText("WorkingDir"));
	        resultStrings.put("DISTRIBUTOR_CONCURRENT_DISTRIBUTIONS", distConfigElem.getChildText("Concurrent"));
	        resultStrings.put("DISTRIBUTOR_CONNECTION_TIMEOUT", distConfigElem.getChildText("Timeout"));
	        // Console and its nested Logging element hold the distributor's console level, logging
	        // level and optional logging path.
	        Element consoleElem = distConfigElem.getChild("Console");
	        resultStrings.put("DISTRIBUTOR_CONSOLE_LEVEL", consoleElem.getChildText("Level"));
	        Element loggingElem = consoleElem.getChild("Logging");
	        resultStrings.put("DISTRIBUTOR_LOGGING_LEVEL", loggingElem.getChildText("Level"));
	        String loggingPath = loggingElem.getChildText("Path");
	        if (loggingPath != null)
	        {
	            resultStrings.put("DISTRIBUTOR_LOGGING_PATH", loggingPath);
	        }
	        // Each rate goes through convertToKbytes, so a byte value of 3000 is shown as 3.
	        resultStrings.put("DISTRIBUTOR_INPUT_RATE", convertToKbytes(distConfigElem.getChildText("InputRate")));
	        resultStrings.put("DISTRIBUTOR_OUTPUT_RATE", convertToKbytes(distConfigElem.getChildText("OutputRate")));
	        resultStrings.put("DISTRIBUTOR_HIGH_OUTPUT_RATE", convertToKbytes(distConfigElem.getChildText("HighOutputRate")));
	        resultStrings.put("DISTRIBUTOR_MEDIUM_OUTPUT_RATE", convertToKbytes(distConfigElem.getChildText("MedOutputRate")));
	        resultStrings.put("DISTRIBUTOR_LOW_OUTPUT_RATE", convertToKbytes(distConfigElem.getChildText("LowOutputRate")));
	        // Only one trailing colon is removed, so "X:" becomes "X" while "X::" becomes "X:";
	        // trim runs first so a colon followed by spaces is also removed.
	        String schedule = distConfigElem.getChildText("RefreshSchedule").trim();
	        if (schedule.endsWith(":"))
	        {
	            schedule = schedule.substring(0, schedule.length()-1);
	        }
	        resultStrings.put("DISTRIBUTOR_SCHEDULE", schedule);
        }
        // An empty or missing subscriber DN is replaced by a localized text rather than left
        // blank.
        String extSub = subsConfigElem.getChildText("DN");
        if (extSub != null && extSub.length() > 0)
        {
            resultStrings.put("SUBSCRIBER_OBJECT_NAME", extSub);
        }
        else
        {
            resultStrings.put("SUBSCRIBER_OBJECT_NAME",
                            eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.notKnownIfSubscriberKey",
                            this.context));
        }
        String subscriberDNSName = subsConfigElem.getChildText("DNS");
        // DNS name, working directory and logging path are written only when non-empty, so an
        // older value already in the map stays visible otherwise.
        if (subscriberDNSName != null && subscriberDNSName.length() > 0)
        {
            resultStrings.put("DNS_NAME", subscriberDNSName);
        }
        String schedule = subsConfigElem.getChildText("ExtractSchedule").trim();
        if (schedule.endsWith(":"))
        {
            schedule = schedule.substring(0, schedule.length()-1);
        }
        resultStrings.put("SCHEDULE", schedule);
        resultStrings.put("OBJECT_REVISION", subsConfigElem.getChildText("Revision"));
        String workingDirectory = subsConfigElem.getChildText("WorkingDir");
        if (workingDirectory != null && workingDirectory.length() > 0)
        {
            resultStrings.put("WORKING_DIRECTORY", workingDirectory);
        }
        resultStrings.put("CONNECTION_TIMEOUT", subsConfigElem.getChildText("Timeout"));
        resultStrings.put("CONCURRENT_DISTRIBUTIONS", subsConfigElem.getChildText("Concurrent"));
        resultStrings.put("INPUT_RATE", convertToKbytes(subsConfigElem.getChildText("InputRate")));
        resultStrings.put("HIGH_OUTPUT_RATE", convertToKbytes(subsConfigElem.getChildText("HighOutputRate")));
        resultStrings.put("MEDIUM_OUTPUT_RATE", convertToKbytes(subsConfigElem.getChildText("MedOutputRate")));
        resultStrings.put("LOW_OUTPUT_RATE", convertToKbytes(subsConfigElem.getChildText("LowOutputRate")));
        resultStrings.put("DISK_SPACE_TO_LEAVE", subsConfigElem.getChildText("DiskSpaceToLeave"));
        // WorkingContext and ParentSubscriber are read from the root element, not from
        // SubscriberConfig; missing ones are stored as empty strings.
        String workingContext = rootElem.getChildText("WorkingContext");
        if (workingContext == null)
        {
            workingContext = "";
        }
        resultStrings.put("WORKING_CONTEXT", workingContext);
        String parentSubscriber = rootElem.getChildText("ParentSubscriber");
        if (parentSubscriber == null)
        {
            parentSubscriber = "";
        }
        resultStrings.put("PARENT_SUBSCRIBER", parentSubscriber);
        Element consoleLevelElement = subsConfigElem.getChild("Console");
        resultStrings.put("CONSOLE_LEVEL", consoleLevelElement.getChildText("Level"));
        Element logLevelElement = consoleLevelElement.getChild("Logging");
        resultStrings.put("LOGGING_LEVEL", logLevelElement.getChildText("Level"));
        String logPath = logLevelElement.getChildText("Path");
        if (logPath != null && logPath.length() > 0)
        {
            resultStrings.put("LOGGING_PATH", logPath);
        }
        // Each Variable element becomes one line "Name = Value (Description)"; with an empty or
        // missing description the parenthesised part is dropped, so Name A and Value 1 give "A =
        // 1".
        List children = subsConfigElem.getChildren("Variable");
        if (children != null)
        {
            Vector varStrings = new Vector(5);
            for (int i = 0; i < children.size(); i++) {
                Element currElement = (Element) children.get(i);
                String varDesc = currElement.getChildText("Description");
                if (varDesc == null)
                {
                    varDesc = "";
                }
                String str;
                if (varDesc != null && varDesc.length() > 0)
                {
                    str = currElement.getChildText("Name") +
                               " = " + currElement.getChildText("Value") + " (" + varDesc + ")";
                }
                else
                {
                    str = currElement.getChildText("Name") +
                               " = " + currElement.getChildText("Value");
                }
                varStrings.addElement(str);
            }
            // The count is stored next to keys VAR_ITEM.0 to VAR_ITEM.(count-1), one per variable
            // in document order.
            resultStrings.put("VAR_COUNT", new Integer(varStrings.size()).toString());
            for (int i = 0; i < varStrings.size(); i++)
            {
                resultStrings.put("VAR_ITEM." + i, (String) varStrings.elementAt(i));
            }
        }
        // The shared block is always flagged as shown, and SharedConfig must be present for the
        // reads below.
        resultStrings.put("SHOW_SHARED_CONFIG", "true");
        resultStrings.put("SHARED_TIMEOUT", sharedConfigElem.getChildText("ClientTimeout"));
        resultStrings.put("SHARED_CONCURRENT_DISTRIBUTIONS", sharedConfigElem.getChildText("Concurrent"));
        resultStrings.put("SHARED_INPUT_RATE", convertToKbytes(sharedConfigElem.getChildText("InputRate")));
        resultStrings.put("SHARED_OUTPUT_RATE", convertToKbytes(sharedConfigElem.getChildText("OutputRate")));
        resultStrings.put("SHARED_HIGH_PRIORITY", convertToKbytes(sharedConfigElem.getChildText("HighOutputRate")));
        resultStrings.put("SHARED_MEDIUM_PRIORITY", convertToKbytes(sharedConfigElem.getChildText("MedOutputRate")));
        resultStrings.put("SHARED_LOW_PRIORITY", convertToKbytes(sharedConfigElem.getChildText("LowOutputRate")));
        resultStrings.put("SHARED_SERVER_TIMEOUT", sharedConfigElem.getChildText("ServerTimeout"));
        resultStrings.put("SHARED_WORKORDER_TIMEOUT", sharedConfigElem.getChildText("WorkorderTimeout"));
        // Reuses the subscriber variables for the shared Console and Logging elements; only the
        // logging path, when present, is taken from the shared Logging element.
        consoleLevelElement = sharedConfigElem.getChild("Console");
        resultStrings.put("SHARED_CONSOLE_LEVEL", consoleLevelElement.getChildText("Level"));
        logLevelElement = consoleLevelElement.getChild("Logging");
        logPath = logLevelElement.getChildText("Path");
        if (logPath != null)
        {
            resultStrings.put("SHARED_LOGGING_PATH", logPath);
        }

        return true;
    }

    /**
     * Builds table rows from TED.getThreadInfo: one row per Thread in each ThreadGroup, and one
     * row holding only the group name for a group with no threads. The finished HTML goes to
     * THREAD_DATA.
     */
    private boolean handleThreads()
                throws XmlRpcException, IOException, JDOMException {
        Vector v = new Vector(1);
        String xmlResults = (String) client.execute("TED.getThreadInfo", v);
		System.out.println("Thread XML = "+xmlResults);
        Document doc = createBuilder().build(new StringReader(xmlResults));
        Element rootElem = doc.getRootElement();
        List children = rootElem.getChildren("ThreadGroup");
        StringBuffer temp = new StringBuffer();
        String color;
        for (int i = 0; i < children.size(); i++) {
            Element currElement = (Element) children.get(i);
            String groupName = currElement.getChildText("Name");
            String threadName = "";
            String priority = "";
            String alive = "";
            String daemon = "";
            List thrChildren = currElement.getChildren("Thread");
            Element currThread;
            // Stripes by group index, so every row of a group shares one colour: groups 0, 2, 4
            // are shaded and groups 1, 3 are plain.
            if ((i % 2) == 1) {
                color = "<tr>";
            }
            else {
                color = "<tr bgcolor='#efeee9'>";
            }
            if (thrChildren.size() != 0) {
	            for (int j = 0; j < thrChildren.size(); j++) {
	                currThread = (Element) thrChildren.get(j);
	                threadName = currThread.getChildText("Name");
	                priority = currThread.getChildText("Priority");
	                alive = currThread.getChildText("Alive");
	                daemon = currThread.getChildText("Daemon");
	                temp.append(color);
	                // Only the first thread row of a group carries the group name; later rows
	                // leave that cell empty so the group reads as one block.
	                if (j == 0) {
	                    temp.append("<td>" + groupName + "</td>");
	                }
	                else {
	                    temp.append("<td></td>");
	                }
	                temp.append("<td>" + threadName + "</td>");
	                temp.append("<td>" + priority + "</td>");
	                temp.append("<td>" + alive + "</td>");
	                temp.append("<td>" + daemon + "</td>");
	                temp.append("</tr>");
	            }
            }
            else {
                temp.append(color);
                temp.append("<td>"+groupName+"</td>"+
                				 "<td></td>"+
                				 "<td></td>"+
                				 "<td></td>"+
                				 "<td></td>");
                temp.append("</tr>");
            }
        }
        resultStrings.put("THREAD_DATA", temp.toString());

        return true;
    }

    /**
     * Two-step view of another subscriber's configuration. Without nextState SHOW_CONFIGURATION it
     * lists known subscribers from TED.listConfig for selection; with it, it parses the chosen
     * List entry, fetches that configuration with TED.getConfig1 and renders it through the
     * rwc.TEDConfiguration template.
     */
    private boolean handleSubordinateConfiguration()
                throws XmlRpcException, IOException, JDOMException {
		Vector v;
		String subOrDNString = "rwc.TEDSubordinateConfiguration";
        if (!nextState.equals("SHOW_CONFIGURATION")) {
            Utils.setMergeTemplate(this.context, "rwc.TEDSelectObject");
            resultStrings.put("RWC_HELP_FILENAME", "WebCon_SelectObject.htm");

            resultStrings.put("SELECT_OBJECT_PROMPT",
                            eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.selectSubscriberPromptKey",
                            this.context));
            // The header is the localized prefix, then RWC_OBJECT_NAME from the map, then a colon.
            resultStrings.put("SELECT_OBJECT_HEADER",
                            eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.subscribersKnownByKey",
                            this.context) + (String) resultStrings.get("RWC_OBJECT_NAME") + ":");
            resultStrings.put("NEXT_TEMPLATE", subOrDNString);
            resultStrings.put("NEXT_STATE", "SHOW_CONFIGURATION");

            v = new Vector(1);
	        String xmlResults = (String) client.execute("TED.listConfig", v);
            				 
			System.out.println("XML Results = "+xmlResults);
	        Document doc = createBuilder().build(new StringReader(xmlResults));
	        Element rootElem = doc.getRootElement();
	        List children = rootElem.getChildren("ConfigItem");
            //use a hash table to prevent duplicate IP's for same subscriber from appearing on the list
            Map hashMap = new HashMap();

	        for (int i = 0; i < children.size(); i++) {
	            Element currElement = (Element) children.get(i);
	            String subscriberTreeName = currElement.getChildText("Treename");
	            String fullDN = currElement.getChildText("DN");
	            String ip = currElement.getChildText("IP");

	            // Skips entries whose DN text is the literal string "null", not only a missing
	            // element.
	            if (fullDN.equals("null"))
	            {
	                continue;  //no DN for this item; don't add
	            }

	            // Entries are keyed by "tree/DN", so several ConfigItems for the same subscriber
	            // collapse into one list line carrying one IP.
	            if (hashMap.get(subscriberTreeName + "/" + fullDN) == null)
	            {
                    hashMap.put(subscriberTreeName + "/" + fullDN, ip);
	            }
                else
	            {
                    //replace the old value unless the new ip is a dotted IPv4 address
                    StringTokenizer st = new StringTokenizer(ip, ".");
                    if ((st.countTokens() == 4))
                    {
                        try
                        {
                            while (st.hasMoreTokens())
                            {
                                Integer.parseInt(st.nextToken());
                            }
                        }
                        catch (Exception e)
                        {
                            hashMap.put(subscriberTreeName + "/" + fullDN, ip);
                        }
                    }
                    else
                    {
                        hashMap.put(subscriberTreeName + "/" + fullDN, ip);
                    }
	            }
	        }

            // Lines read "tree/DN (ip)" and follow HashMap iteration order, so unlike the route
            // list this one is not sorted.
            Vector listItems = new Vector(hashMap.size());
            Iterator iterator = hashMap.keySet().iterator();

            while (iterator.hasNext())
            {
                String subscriberTreeName = (String) iterator.next();
                listItems.addElement(subscriberTreeName + " (" + (String) hashMap.get(subscriberTreeName) + ")");
            }

            resultStrings.put("LIST_COUNT", new Integer(listItems.size()).toString());
            for (int i = 0; i < listItems.size(); i++)
            {
                resultStrings.put("LIST_ITEM." + i, (String) listItems.elementAt(i));
            }

            return true;
        }
        else {
            resultStrings.put("SUBORDINATE_CONFIG", "true");
            Utils.setMergeTemplate(this.context, "rwc.TEDConfiguration");
            String Subscriber = req.getParameter("List");
            int index = Subscriber.indexOf("/");
            int index2 = Subscriber.indexOf("(");
            String subscriberName = Subscriber.substring(index+1,index2-1);
            String subDN = Subscriber.substring(index2+1, Subscriber.length()-1);
          	v = new Vector(1);
          	v.addElement(subDN);
          	System.out.println("Getting subordinate info for " + subDN);
          	// The text found inside the parentheses is what TED.getConfig1 receives.
          	String xmlResults = (String) client.execute("TED.getConfig1", v);
          	System.out.println("Subordinate XML Results = "+xmlResults);
            Document doc = createBuilder().build(new StringReader(xmlResults));
            Element rootElem = doc.getRootElement();
            // The reply must contain ExternalSubscriber; an external subscriber shows only its
            // image, name and DNS, while others get the full field set below.
            if (rootElem.getChildText("ExternalSubscriber").equals("true")) {
                resultStrings.put("OBJECT_IMAGE", "zentedExternalSubscriber2.gif");
				resultStrings.put("SUBSCRIBER_OBJECT_NAME", subscriberName);
				resultStrings.put("DNS_NAME", rootElem.getChildText("DNS"));
            }
            else {
                Element consoleElem = rootElem.getChild("Console");
                Element logLevelElement = consoleElem.getChild("Logging");
                List children = rootElem.getChildren("Variable");

	            resultStrings.put("OBJECT_IMAGE", "zentedSubscriber2.gif");
	            resultStrings.put("SUBSCRIBER_OBJECT_NAME", subscriberName);
	            resultStrings.put("DNS_NAME", rootElem.getChildText("DNS"));
                resultStrings.put("OBJECT_REVISION", rootElem.getChildText("Revision"));
                resultStrings.put("WORKING_DIRECTORY", rootElem.getChildText("WorkingDir"));
                String workingContext = rootElem.getChildText("WorkingContext");
                if (workingContext == null)
                {
                    workingContext = "";
                }
                resultStrings.put("WORKING_CONTEXT", workingContext);
                String parentSubscriber = rootElem.getChildText("ParentSubscriber");
                if (parentSubscriber == null)
                {
                    parentSubscriber = "";
                }
                resultStrings.put("PARENT_SUBSCRIBER", parentSubscriber);
                resultStrings.put("CONNECTION_TIMEOUT", rootElem.getChildText("Timeout"));
                resultStrings.put("CONCURRENT_DISTRIBUTIONS", rootElem.getChildText("Concurrent"));
                resultStrings.put("CONSOLE_LEVEL",consoleElem.getChildText("Level"));
                resultStrings.put("LOGGING_LEVEL", logLevelElement.getChildText("Level"));
                resultStrings.put("LOGGING_PATH", logLevelElement.getChildText("Path"));
                resultStrings.put("INPUT_RATE", convertToKbytes(rootElem.getChildText("InputRate")));
                resultStrings.put("HIGH_OUTPUT_RATE", convertToKbytes(rootElem.getChildText("HighOutputRate")));
                resultStrings.put("MEDIUM_OUTPUT_RATE", convertToKbytes(rootElem.getChildText("MedOutputRate")));
                resultStrings.put("LOW_OUTPUT_RATE", convertToKbytes(rootElem.getChildText("LowOutputRate")));
                // Same single trailing-colon trimming as the local configuration view.
                String schedule = rootElem.getChildText("ExtractSchedule").trim();
                if (schedule.endsWith(":"))
                {
		            schedule = schedule.substring(0, schedule.length()-1);
                }
                resultStrings.put("SCHEDULE", schedule);
                Vector listItems = new Vector(5);
                for (int i = 0; i < children.size(); i++) {
                    Element currElement = (Element) children.get(i);
                    // Unlike the local configuration, the parenthesised description is added even
                    // when missing or empty.
                    String str = currElement.getChildText("Name") +
                                     " = " + currElement.getChildText("Value") + " (" +
                                     currElement.getChildText("Description") + ")";
                    listItems.addElement(str);
                }
                resultStrings.put("VAR_COUNT", new Integer(listItems.size()).toString());
                for (int i = 0; i < listItems.size(); i++)
                {
                    resultStrings.put("VAR_ITEM." + i, (String) listItems.elementAt(i));
                }

            }
           return true;
        }
    }

    /**
     * Lists each Event from TED.showSchedule as a table row with its description and schedule, the
     * schedule trimmed of one trailing colon, into SCHEDULE_DATA.
     */
    private boolean handleScheduledEvents()
                throws XmlRpcException, IOException, JDOMException {
    	Vector v = new Vector(1);
        String xmlResults = (String) client.execute("TED.showSchedule", v);
		System.out.println("Schedule = "+xmlResults);
        Document doc = createBuilder().build(new StringReader(xmlResults));
        Element rootElem = doc.getRootElement();
        List children = rootElem.getChildren("Event");
        StringBuffer temp = new StringBuffer();
        for (int i = 0; i < children.size(); i++) {
            Element currElement = (Element) children.get(i);
            String description = currElement.getChildText("Description");
            String schedule = currElement.getChildText("Schedule").trim();
            if (schedule.endsWith(":"))
            {
                schedule = schedule.substring(0, schedule.length()-1);
            }
            // Row 0 is shaded, row 1 plain, alternating by event index.
            if ((i % 2) == 1) {
                temp.append("<tr>");
            }
            else {
                temp.append("<tr bgcolor='#efeee9'>");
            }
            temp.append("<td>" + description + "</td>");
            temp.append("<td colspan='2'>" + schedule + "</td>");
            temp.append("</tr>");
        }
        resultStrings.put("SCHEDULE_DATA", temp.toString());

        return true;
    }

    /**
     * Sends TED.exit only when nextState is EXIT_DISTRIBUTOR, reading the parameter directly; any
     * other value changes nothing and the page resolved by execute is shown.
     */
    private boolean handleExit()
                throws XmlRpcException, IOException {
        if (req.getParameter("nextState").equals("EXIT_DISTRIBUTOR")) {
            // The message is looked up before the remote call, and the message template is set
            // only after the call returns, so a failing call leaves the page unchanged and throws.
            String message = eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.messageSentToExitDistributor",
                            this.context);
            client.execute("TED.exit", new Vector(1));
            showMessageTemplate(message);
        }

        return true;
    }

    /**
     * Four-way handler chosen by nextState: SHOW_DISTRIBUTION_STATUS fetches one distribution's
     * details, CHANGE_STATUS and EXTRACT_DISTRIBUTION send an action and show a message, and any
     * other value lists received distributions for selection.
     */
    private boolean handleDistributionStatus()
                throws XmlRpcException, IOException, JDOMException {
        if (nextState.equals("SHOW_DISTRIBUTION_STATUS")) {
            String treeDN = req.getParameter("List");
            // The List value is "tree/DN" split at the first slash: "T1/CN=d.O=x" gives tree "T1"
            // and DN "CN=d.O=x". A value without a slash throws StringIndexOutOfBoundsException.
            int index = treeDN.indexOf("/");
            String tree = treeDN.substring(0, index);
            String distDN = treeDN.substring(index+1, treeDN.length());
    		System.out.println("tree = "+tree+" dn = "+distDN);
    		Vector v = new Vector(1);
    		v.addElement(tree);
    		v.addElement(distDN);
          	String xmlResults = (String) client.execute("TED.getDistributionInfo", v);
          	System.out.println("Distribution Info XML Results = "+xmlResults);
            Document doc = createBuilder().build(new StringReader(xmlResults));
            Element rootElem = doc.getRootElement();
            Element distrib = rootElem.getChild("Distribution");
            resultStrings.put("TREE_NAME", tree);
            resultStrings.put("DISTRIBUTION_NAME", distrib.getChildText("DN"));
            resultStrings.put("VERSION",distrib.getChildText("Version"));
            resultStrings.put("TIME_STAMP", distrib.getChildText("TimeStamp"));
            resultStrings.put("DISTRIBUTOR", distrib.getChildText("ReplyTo"));
            resultStrings.put("STATUS", distrib.getChildText("Status"));

            // Both EXTRACTABLE and CHANGEABLE start true and CLEANED_UP false; a missing
            // StatusCode, codes 1 and 5, and any code outside 0 to 8 keep these defaults.
            boolean preTransferState = true;
            boolean postTransferState = true;
            boolean cleanedUpState = false;
            String statusCode = distrib.getChildText("StatusCode");
            if (statusCode != null)
            {
                // Non-numeric status text throws NumberFormatException out of execute. Traces: 0
                // sets both EXTRACTABLE and CHANGEABLE false; 2, 3 or 4 clear only EXTRACTABLE; 6,
                // 7 or 8 clear EXTRACTABLE and set CLEANED_UP.
                int status = Integer.parseInt(statusCode);
                switch (status)
                {
                    case 0:
                        preTransferState = false;
                        postTransferState = false;
                        break;
                    case 1:
                        break;
                    case 2:
                    case 3:
                    case 4:
                        preTransferState = false;
                        break;
                    case 5:
                        break;
                    case 6:
                    case 7:
                    case 8:
                        cleanedUpState = true;
                        preTransferState = false;
                        break;
                }
            }
            resultStrings.put("EXTRACTABLE", (preTransferState ? "true" : "false"));
            resultStrings.put("CHANGEABLE", (postTransferState ? "true" : "false"));
            resultStrings.put("CLEANED_UP", (cleanedUpState ? "true" : "false"));
        }
        else if (nextState.equals("CHANGE_STATUS")) {
            Vector v = new Vector(3);
            String distName = req.getParameter("distributionName");
            String tree = req.getParameter("treeName");
            String status = req.getParameter("status");
    		System.out.println("name = "+distName+" status = "+status);
    		v.addElement(tree);
    		v.addElement(distName);
    		v.addElement(status);
          	// The reply text is only printed; the success message is shown whenever the call
          	// returns without an exception.
          	String xmlResults = (String) client.execute("TED.setDistributionStatus", v);
          	System.out.println("Change status results = "+xmlResults);
            showMessageTemplate(eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.successfullyResetDistributionStatus",
                            this.context));
        }
        else if (nextState.equals("EXTRACT_DISTRIBUTION")) {
            Vector v = new Vector(3);
            String distName = req.getParameter("distributionName");
            String tree = req.getParameter("treeName");
    		System.out.println("name = "+distName);
    		v.addElement(tree);
    		v.addElement(distName);
          	// Tree and distribution name are passed as two string arguments; as with the status
          	// change, success is reported whenever no exception is thrown.
          	String xmlResults = (String) client.execute("TED.startAgent", v);
          	System.out.println("Start Agent results = "+xmlResults);
            showMessageTemplate(eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.successfullyNotifiedToExtract",
                            this.context));
        }
        else {
            // The selection branch also runs for a null-free but unrecognised nextState, so any
            // other value returns to the list.
            Utils.setMergeTemplate(this.context, "rwc.TEDSelectObject");
            String distStatusString = "rwc.TEDDistributionStatus";
            resultStrings.put("RWC_HELP_FILENAME", "WebCon_SelectObject.htm");

            resultStrings.put("SELECT_OBJECT_PROMPT",
                            eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.selectDistribution",
                            this.context));
            resultStrings.put("SELECT_OBJECT_HEADER",
                            eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.distributionsReceivedBy",
                            this.context) + (String) resultStrings.get("RWC_OBJECT_NAME") + ":");
            resultStrings.put("NEXT_TEMPLATE", distStatusString);
            resultStrings.put("NEXT_STATE", "SHOW_DISTRIBUTION_STATUS");

            Vector v = new Vector(1);
	          String xmlResults = (String) client.execute("TED.listDistributionsReceived", v);
	                				   
	        System.out.println("Distributions Received XML Results = "+xmlResults);
            Document doc = createBuilder().build(new StringReader(xmlResults));
            Element rootElem = doc.getRootElement();
            List children = rootElem.getChildren("Distribution");
            String fullDN;
            String tree;
            String dn;
            Vector listItems = new Vector(children.size());

            for (int i = 0; i < children.size(); i++) {
                Element currElement = (Element) children.get(i);
                tree = currElement.getChildText("Tree");
                dn = currElement.getChildText("DN");
                // List lines are "tree/DN", the same shape the show branch splits at the first
                // slash.
                fullDN = tree + "/" + dn;
                listItems.addElement(fullDN);
            }
            Object[] sortList = listItems.toArray();
            // Sorted with the shared collator, so order follows locale rules rather than raw
            // character codes.
            Arrays.sort(sortList, collator);
            resultStrings.put("LIST_COUNT", new Integer(sortList.length).toString());
            for (int i = 0; i < sortList.length; i++) {
                resultStrings.put("LIST_ITEM." + i, (String) sortList[i]);
            }
        }

        return true;
    }
    
    /**
     * Optionally removes one certificate, then lists all certificates from TED.showCerts as HTML
     * rows in CERTIFICATE_DATA. Removal runs first so the list fetched afterwards already reflects
     * it.
     */
    private boolean handleShowCertificates()
                throws XmlRpcException, IOException, JDOMException {
        if (nextState.equals("REMOVE_CERTIFICATE")) {
          String certToRemove = req.getParameter("certToRemove");
          Vector chunk = new Vector(1);
          chunk.addElement(certToRemove);
          String xmlResults = (String) client.execute("TED.removeCert", chunk);
          System.out.println("Remove Cert XML results = "+xmlResults);
        }
        String xmlResults = (String) client.execute("TED.showCerts", new Vector(1));
        System.out.println("Certificates XML Results = "+xmlResults);
        Document doc = createBuilder().build(new StringReader(xmlResults));
        Element rootElem = doc.getRootElement();
        List children = rootElem.getChildren("CertEncoding");
        String issuer, subject, createdDate, expiresDate, color;
        Element currElement;
        String trustedRoot = null;
        // Finds the entry aliased "mykey" (any case) and remembers its issuer; trustedRoot stays
        // null when no such entry exists.
        for (int i = 0; i < children.size(); i++) {
          currElement = (Element) children.get(i);
          String alias = currElement.getChildText("Alias");
          if (alias.equalsIgnoreCase("mykey")) {
            trustedRoot = currElement.getChildText("Issuer");
            break;
          }
        }
        StringBuffer temp = new StringBuffer(100);
        for (int i = 0; i < children.size(); i++) {
            currElement = (Element) children.get(i);
            String alias = currElement.getChildText("Alias");
            issuer = currElement.getChildText("Issuer");
            subject = currElement.getChildText("Subject");
            createdDate = currElement.getChildText("Created");
            expiresDate = currElement.getChildText("Expires");
            // Row 0 is shaded and row 1 plain; the chosen colour is reused for the inner detail
            // rows of the same certificate.
            if ((i % 2) == 1) {
                color = "<tr>";
                temp.append(color);
            }
            else {
                color = "<tr bgcolor='#efeee9'>";
                temp.append(color);
            }
            // Entries with a KeyEntry child get a key icon after the alias.
            if (currElement.getChild("KeyEntry")!=null) {
              temp.append("<td valign='top'>" + alias + " <img src='/nps/portal/modules/rwc/images/keyEntry.gif' border='0' align='absmiddle'></td>");
            } else {
          	  temp.append("<td valign='top'>"+alias+"</td>");
            }
        	// Issuer, subject, created and expires each get a labelled row in a nested table
        	// inside one wide cell.
        	temp.append("<td colspan='2' width='50%'>");
              temp.append("<table width='100%' border='0' cellpadding='3' cellspacing='0'>");
              temp.append(color);
                 temp.append("<td>"+eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.issuerKey",this.context)+"</td>");
                 temp.append("<td colspan='2'>"+issuer+"</td>");
              temp.append("</tr>");
              temp.append(color);
                 temp.append("<td>"+eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.subjectKey",this.context)+"</td>");
                 temp.append("<td colspan='2'>"+subject+"</td>");
              temp.append("</tr>");
              temp.append(color);
                 temp.append("<td>"+eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.createdKey",this.context)+"</td>");
                 temp.append("<td colspan='2'>"+createdDate+"</td>");
              temp.append("</tr>");
              temp.append(color);
                 temp.append("<td>"+eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.expiresKey",this.context)+"</td>");
                 temp.append("<td colspan='2'>"+expiresDate+"</td>");
              temp.append("</tr>");
              temp.append("</table>");
            // No remove link for "mykey" or for the alias equal to its issuer text, both compared
            // ignoring case; with no "mykey" entry the null comparison is false and every other
            // alias gets a link.
            if (!alias.equalsIgnoreCase("mykey")&&!alias.equalsIgnoreCase(trustedRoot)) {
            	temp.append("<td valign=\"top\"><a href=\"Javascript: removeCert('"+alias+"');\">"+eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.removeCertificateKey",this.context)+"</a></td>");
          	} else {
          		temp.append("<td></td>");
          	}
          temp.append("</tr>");
        }
        resultStrings.put("CERTIFICATE_DATA", temp.toString());
        return true;
    }
    
    /**
     * Two-step CSR signing. Without nextState SIGN_CSR it lists CSR names from TED.listCSRNames
     * for multiple selection, in reply order without sorting; with it, it signs each checked name
     * with one TED.signCSR call apiece and shows a success message.
     */
    private boolean handleSignCSR()
                throws XmlRpcException, IOException, JDOMException {
        if (!nextState.equals("SIGN_CSR")) {
      		Utils.setMergeTemplate(this.context, "rwc.TEDSelectObject");
      		String resultsTag = "rwc.TEDSignCSR";
      		resultStrings.put("RWC_HELP_FILENAME", "WebCon_TED_Security_SignCSR.htm");
      		resultStrings.put("IS_MULTIPLE", "MULTIPLE");
      		resultStrings.put("SELECT_OBJECT_PROMPT",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.selectCSR",this.context));
      		resultStrings.put("SELECT_OBJECT_HEADER",
                            eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.availableCSR",
                            this.context));
      		resultStrings.put("NEXT_TEMPLATE", resultsTag);
      		resultStrings.put("NEXT_STATE", "SIGN_CSR");
      		Vector chunk = new Vector(1);
      		String xmlResults = (String) client.execute("TED.listCSRNames", chunk);
			System.out.println("CSR List XML Results = "+xmlResults);
     		Document doc = createBuilder().build(new StringReader(xmlResults));
			Element rootElem = doc.getRootElement();
			List children = rootElem.getChildren("Name");
			Vector listItems = new Vector(children.size());
			for (int i = 0; i < children.size(); i++) {
		    	Element currElement = (Element) children.get(i);
		    	listItems.addElement(currElement.getText());
			}
			resultStrings.put("LIST_COUNT", new Integer(listItems.size()).toString());
			for (int i = 0; i < listItems.size(); i++)	{
		    	resultStrings.put("LIST_ITEM." + i, (String) listItems.elementAt(i));
			}
			return true;
        } else {
          //get list of checked items
          String[] list = req.getParameterValues("List");
          // With nothing checked the parameter is null, no call is made, and the success message
          // is still shown.
          if (list != null) {
              for (int i=0; i < list.length; i++) {
                String name = list[i];
                Vector chunk = new Vector(1);
                chunk.addElement(name);
                String xmlResults = (String) client.execute("TED.signCSR", chunk);
                System.out.println("Sign CSR XML Results = "+xmlResults);
              }
          }
          showMessageTemplate(eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.successfullySignedCSR",this.context));
        }

        return true;
    }

    /**
     * Prepares the template that asks for remote-server connection details: the two name fields
     * are always echoed back, and with retainTF the error flag and the address, port, user name
     * and password fields are echoed as well. nextState is set to saveCAInfo.
     */
    private void prepareCAInfoTemplate(boolean retainTF) {
      String ndsName = req.getParameter("ndsNameTF");
      resultStrings.put("ndsNameTF", ndsName);
      String dnsName = req.getParameter("dnsNameTF");
      resultStrings.put("dnsNameTF", dnsName);
      if(retainTF) {
        resultStrings.put("CERT_ERROR", "true");
        String addr = req.getParameter("addrTF");
        resultStrings.put("addr", addr);
        String port = req.getParameter("portTF");
        resultStrings.put("port", port);
        String userName = req.getParameter("userNameTF");
        resultStrings.put("userName", userName);
        String userPassword = req.getParameter("userPasswordTF");
        resultStrings.put("userPassword", userPassword);
      }
      resultStrings.put("nextState", "saveCAInfo");
      Utils.setMergeTemplate(this.context, "zfs.XmlRpcCAInfo");
    }

    /**
     * Shows outgoing and incoming workorders in two HTML tables after an optional action chosen by
     * nextState: kill an outgoing workorder, kill an incoming one on another server, or record a
     * refresh rate. The tables are built in every case except the early returns of the incoming
     * kill.
     */
    private boolean handleShowWorkorders()
                throws XmlRpcException, IOException, JDOMException {
      String xmlResults, objName;
      // The outgoing kill goes to the local client with the serverAddr value as its only argument.
      if (nextState.equals("KILL_OUT_WORKORDER")) {
          String workorderAddress = req.getParameter("serverAddr");
          Vector chunk = new Vector(1);
          chunk.addElement(workorderAddress);
          xmlResults = (String) client.execute("TED.killWorkorders", chunk);
          System.out.println("Kill Outgoing Workorder Results = "+xmlResults);
      }
      else if (nextState.equals("KILL_IN_WORKORDER")) {
    	  String workoderAddress = null;
    	  workoderAddress = req.getParameter("serverAddr");
    	  // Without serverAddr nothing is killed and the tables are shown as usual.
    	  if (workoderAddress != null) {
          XMLRPCSecurityUtil tedSec = new XMLRPCSecurityUtil( null, workoderAddress );
          // A result of zero or less means no call can be made yet; a positive result is passed to
          // TEDUtil.getXMLRPCAddress with the address to build the remote endpoint.
          int response = tedSec.prepareForCall();
          if( response <= 0 ){
            //remote server unreachable, show the error page
            if( response == -2 )
            {
              Utils.setMergeTemplate(this.context, "dev.GenErr");
              resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.ERROR.errorKey",
                              this.context));
              resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.ERROR.remoteServerDown",
                              this.context));
              return false;
            }
            else
            {
              //needs auth, put up CA info page and bail
              prepareCAInfoTemplate(false);
              return true;
            }
          }
        String xmlrpcAddr = TEDUtil.getXMLRPCAddress(workoderAddress, response);
    	  // A second client talks to the other server, secure or not as tedSec reports, while
    	  // this.client stays bound to the current agent.
    	  SignedXmlRpcClient client2 = new SignedXmlRpcClient(xmlrpcAddr, tedSec.isSecure());
          // The remote kill is told which workorders to drop by this console's object name from
          // the map, not by an address.
          objName = (String) resultStrings.get("RWC_OBJECT_NAME");
          Vector chunk = new Vector(1);
          chunk.addElement(objName);
          xmlResults = (String) client2.execute("TED.killWorkorders", chunk);
      	  System.out.println("Kill Incoming Workorder Results = "+xmlResults);
      	}
      }
      else if (nextState.equals("REFRESH")) {
    	//refresh rate
		String refreshRate = req.getParameter("refreshRateTF");
		resultStrings.put("REFRESH_RATE", refreshRate);
      }
      // Both tables are rebuilt after any action, so a kill is reflected in the rows fetched here.
      xmlResults = (String) client.execute("TED.getOutgoingWorkorderInfo0", new Vector(1));
      System.out.println("Outgoing Workorder XML Results = "+xmlResults);
      Document doc = createBuilder().build(new StringReader(xmlResults));
      Element rootElem = doc.getRootElement();
      List children = rootElem.getChildren("WOStatus");
      String ip, at, of, priority, active, distribName, channelName, version, hb;
      Element currElement;
      StringBuffer temp = new StringBuffer(100);
      for (int i = 0; i < children.size(); i++) {
          currElement = (Element) children.get(i);
          ip = currElement.getChildText("IP");
          active = currElement.getChildText("Active");
          hb = currElement.getChildText("HeartBeat");
          //an epoch heartbeat date is shown as N/A
          if(hb != null && hb.startsWith("Dec 31, 1969")) hb = "N/A";
          at = currElement.getChildText("At");
          of = currElement.getChildText("Of");
          priority = currElement.getChildText("Priority");
          distribName = currElement.getChildText("DistributionDN");
          if (distribName == null) {
        	  distribName = "N/A";
          }
          channelName = currElement.getChildText("ChannelDN");
            if (channelName == null) {
        	  channelName = "N/A";
          }
          version = currElement.getChildText("Version");
          if (version == null) {
        	  version = "N/A";
          }
          // Active rows are inserted at the front, their cells pushed in reverse so they read in
          // column order; items A active, B inactive, C active therefore display as C, A, B.
          // Stripe colour follows the index i, not the displayed position.
          if (active.equalsIgnoreCase("true")) {
            temp.insert(0, "</tr>");
            temp.insert(0, new StringBuffer().append("<td valign=\"top\"><a href=\"Javascript: killWorkorder('").append(ip).append("', true);\" >").append("Kill").append("</a></td>").toString());
            temp.insert(0, "<td valign=\"top\">"+hb+"</td>");
            temp.insert(0, "<td valign=\"top\">"+of+"</td>");
            temp.insert(0, "<td valign=\"top\">"+at+"</td>");
            temp.insert(0, "<td valign=\"top\">"+channelName+"</td>");
            temp.insert(0, "<td valign=\"top\">"+distribName+"</td>");
            temp.insert(0, "<td valign=\"top\">"+version+"</td>");
            temp.insert(0, "<td valign=\"top\">"+priority+"</td>");
            temp.insert(0, "<td valign=\"top\">"+active+"</td>");
            temp.insert(0, "<td valign=\"top\">"+ip+"</td>");
            if ((i % 2) == 1) {
			    temp.insert(0, "<tr>");
            }
            else {
			    temp.insert(0, "<tr bgcolor='#efeee9'>");
            }
          }
          else {
            if ((i % 2) == 1) {
			    temp.append("<tr>");
            }
            else {
			    temp.append("<tr bgcolor='#efeee9'>");
            }
            temp.append("<td valign=\"top\">"+ip+"</td>");
            temp.append("<td valign=\"top\">"+active+"</td>");
            temp.append("<td valign=\"top\">"+priority+"</td>");
            temp.append("<td valign=\"top\">"+version+"</td>");
            temp.append("<td valign=\"top\">"+distribName+"</td>");
            temp.append("<td valign=\"top\">"+channelName+"</td>");
            temp.append("<td valign=\"top\">"+at+"</td>");
            temp.append("<td valign=\"top\">"+of+"</td>");
            temp.append("<td valign=\"top\">"+hb+"</td>");
            // The kill link passes the row's IP with true, marking it as outgoing.
            temp.append("<td valign=\"top\"><a href=\"Javascript: killWorkorder('"+ip+"', true);\" >"+"Kill"+"</a></td>");
            temp.append("</tr>");
          }
      }
      resultStrings.put("OUTGOING_DATA", temp.toString());
      // The incoming table is built the same way but without the N/A replacement for missing
      // distribution, channel and version names.
      xmlResults = (String) client.execute("TED.getIncomingWorkorderInfo0", new Vector(1));
      System.out.println("Incoming Workorder XML Results = "+xmlResults);
      doc = createBuilder().build(new StringReader(xmlResults));
      rootElem = doc.getRootElement();
      children = rootElem.getChildren("WOStatus");
      temp = new StringBuffer(100);
      for (int i = 0; i < children.size(); i++) {
          currElement = (Element) children.get(i);
          ip = currElement.getChildText("IP");
          active = currElement.getChildText("Active");
          hb = currElement.getChildText("HeartBeat");
          if(hb != null && hb.startsWith("Dec 31, 1969")) hb = "N/A";
          at = currElement.getChildText("At");
          of = currElement.getChildText("Of");
          priority = currElement.getChildText("Priority");
          distribName = currElement.getChildText("DistributionDN");
          channelName = currElement.getChildText("ChannelDN");
          version = currElement.getChildText("Version");
          if (active.equalsIgnoreCase("true")) {
            temp.insert(0, "</tr>");
            // Incoming kill links pass false, which routes the request back to the
            // KILL_IN_WORKORDER branch above.
            temp.insert(0, new StringBuffer().append("<td valign=\"top\"><a href=\"Javascript: killWorkorder('").append(ip).append("', false);\" >").append("Kill").append("</a></td>").toString());
            temp.insert(0, "<td valign=\"top\">"+hb+"</td>");
            temp.insert(0, "<td valign=\"top\">"+of+"</td>");
            temp.insert(0, "<td valign=\"top\">"+at+"</td>");
            temp.insert(0, "<td valign=\"top\">"+channelName+"</td>");
            temp.insert(0, "<td valign=\"top\">"+distribName+"</td>");
            temp.insert(0, "<td valign=\"top\">"+version+"</td>");
            temp.insert(0, "<td valign=\"top\">"+priority+"</td>");
            temp.insert(0, "<td valign=\"top\">"+active+"</td>");
            temp.insert(0, "<td valign=\"top\">"+ip+"</td>");
            if ((i % 2) == 1) {
			    temp.insert(0, "<tr>");
            }
            else {
			    temp.insert(0, "<tr bgcolor='#efeee9'>");
            }
          }
          else {
            if ((i % 2) == 1) {
			    temp.append("<tr>");
            }
            else {
			    temp.append("<tr bgcolor='#efeee9'>");
            }
            temp.append("<td valign=\"top\">"+ip+"</td>");
            temp.append("<td valign=\"top\">"+active+"</td>");
            temp.append("<td valign=\"top\">"+priority+"</td>");
            temp.append("<td valign=\"top\">"+version+"</td>");
            temp.append("<td valign=\"top\">"+distribName+"</td>");
            temp.append("<td valign=\"top\">"+channelName+"</td>");
            temp.append("<td valign=\"top\">"+at+"</td>");
            temp.append("<td valign=\"top\">"+of+"</td>");
            temp.append("<td valign=\"top\">"+hb+"</td>");
            temp.append("<td valign=\"top\"><a href=\"Javascript: killWorkorder('"+ip+"', false);\" >"+"Kill"+"</a></td>");
            temp.append("</tr>");
          }
      }
      resultStrings.put("INCOMING_DATA", temp.toString());
      return true;
    }

    /**
     * Sends TED.refresh only when nextState is REFRESH_DISTRIBUTOR, then shows a localized
     * message; any other value changes nothing.
     */
    private boolean handleRefreshDistributor()
                throws XmlRpcException, IOException {
        if (nextState.equals("REFRESH_DISTRIBUTOR"))
        {
            String message = eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.messageSentToRefreshDistributor",
                            this.context);
            client.execute("TED.refresh", new Vector(1));
            showMessageTemplate(message);
        }

        return true;
    }

    /**
     * Unless nextState is CLEAR_EVENT_LOG, reads the distributor events and renders each as an
     * icon cell, a time cell and a message cell into EVENT_LOG_DATA. Clearing resets the log
     * remotely and returns without changing the template or rebuilding the table.
     */
    private boolean handleEventLog()
                throws XmlRpcException, IOException, JDOMException {
		String xmlResults;
		if (!nextState.equals("CLEAR_EVENT_LOG")) {
			// For a refresh the requested rate is echoed into REFRESH_RATE before the log is read
			// again.
			if (nextState.equals("REFRESH")) {
				//refresh rate
				String refreshRate = req.getParameter("refreshRateTF");
				resultStrings.put("REFRESH_RATE", refreshRate);
			}
			// The two string arguments "0" and "-1" are sent unchanged to
			// TED.readDistributorEvents.
			Vector v = new Vector(2);
			v.addElement("0");
			v.addElement("-1");
			xmlResults = (String) client.execute("TED.readDistributorEvents", v);
			System.out.println("Event Log XML Results = "+xmlResults);
			Document doc = createBuilder().build(new StringReader(xmlResults));
			Element rootElem = doc.getRootElement();
			List children = rootElem.getChildren("Event");
			String time, severity, message;
			Element currElement;
			StringBuffer temp = new StringBuffer(100);
			SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss aa");
			Date date;
			// Walks the events from last to first, so the table lists them in reverse of reply
			// order; the stripe still uses each event's reply index.
			for (int i=children.size()-1; i >= 0; i--) {
				currElement = (Element) children.get(i);
				time = currElement.getChildText("Time");
				// Time must be decimal milliseconds since the Unix epoch; other text throws
				// NumberFormatException. The pattern gives a 12-hour clock with an AM/PM marker in
				// the server's default time zone.
				date = new Date(((new Long(time)).longValue()));
				time = format.format(date);
				severity = currElement.getChildText("Severity");
				message = currElement.getChildText("Message");
				if ((i % 2) == 1) {
					temp.append("<tr>");
				}
				else {
					temp.append("<tr bgcolor='#efeee9'>");
				}
				//Set up images for errors/warnings/oks
				
				((PluginContext)this.context).geteMFrameConfigProperties().
                                  getProperty("Templates.Images.url");
                
				// Severity compared ignoring case: "Error" gets the critical icon, "Warn" the
				// warning icon, and every other value, missing included, the OK icon; the raw
				// severity becomes the image's alt text.
				if (severity.equalsIgnoreCase("Error")) {
					temp.append("<td align=\"center\">");
                    temp.append(new StringBuffer().append("<img src=\"/nps/portal/modules/")
                                    .append("rwc").append("/images/")
                                    .append("Status_critical").append(".gif").append("\" alt=\"")
                                    .append(severity).append("\" border=\"0\" align=\"absmiddle\">").toString());
					temp.append("</td>");
				}
				else if (severity.equalsIgnoreCase("Warn")) {
					temp.append("<td align=\"center\">");
                    temp.append(new StringBuffer().append("<img src=\"/nps/portal/modules/")
                                    .append("rwc").append("/images/")
                                    .append("Status_warn2").append(".gif").append("\" alt=\"")
                                    .append(severity).append("\" border=\"0\" align=\"absmiddle\">").toString());
					temp.append("</td>");
				}
				else
				{
					temp.append("<td align=\"center\">");
                    temp.append(new StringBuffer().append("<img src=\"/nps/portal/modules/")
                                    .append("rwc").append("/images/")
                                    .append("Status_ok2").append(".gif").append("\" alt=\"")
                                    .append(severity).append("\" border=\"0\" align=\"absmiddle\">").toString());
					temp.append("</td>");
				}
				temp.append("<td NOWRAP valign=\"top\">"+time+"</td>");
				temp.append("<td >"+message+"</td>");
			}
			resultStrings.put("EVENT_LOG_DATA", temp.toString());
			return true;
		}
        // Reached only for CLEAR_EVENT_LOG; the page resolved by execute is shown and no table
        // data is written.
        System.out.println("Clearing event log");
        client.execute("TED.resetDistributorEventLog", new Vector(1));
        return true;
    }

	/**
	 * Same flow as handleEventLog but for subscriber events: reads TED.readSubscriberEvents,
	 * writes SUBSCRIBER_EVENT_LOG_DATA, and clears with TED.resetSubscriberEventLog.
	 */
	private boolean handleSubscriberEventLog()
	            throws XmlRpcException, IOException, JDOMException {
		String xmlResults;
		if (!nextState.equals("CLEAR_EVENT_LOG")) {
			if (nextState.equals("REFRESH")) {
				//refresh rate
				String refreshRate = req.getParameter("refreshRateTF");
				resultStrings.put("REFRESH_RATE", refreshRate);
			}
			Vector v = new Vector(2);
			v.addElement("0");
			v.addElement("-1");
			xmlResults = (String) client.execute("TED.readSubscriberEvents", v);
			System.out.println("SUBSCRIBER Event Log XML Results = "+xmlResults);
			Document doc = createBuilder().build(new StringReader(xmlResults));
			Element rootElem = doc.getRootElement();
			List children = rootElem.getChildren("Event");
			String time, severity, message;
			Element currElement;
			StringBuffer temp = new StringBuffer(100);
			SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss aa");
			Date date;
			// Reverse walk as in the distributor log; the icon, time and message cells are built
			// the same way.
			for (int i=children.size()-1; i >= 0; i--) {
				currElement = (Element) children.get(i);
				time = currElement.getChildText("Time");
				date = new Date(((new Long(time)).longValue()));
				time = format.format(date);
				severity = currElement.getChildText("Severity");
				message = currElement.getChildText("Message");
				if ((i % 2) == 1) {
					temp.append("<tr>");
				}
				else {
					temp.append("<tr bgcolor='#efeee9'>");
				}
				//Set up images for errors/warnings/oks
				
				((PluginContext)this.context).geteMFrameConfigProperties().
		                  getProperty("Templates.Images.url");
                
				if (severity.equalsIgnoreCase("Error")) {
					temp.append("<td align=\"center\">");
                    temp.append(new StringBuffer().append("<img src=\"/nps/portal/modules/")
                                    .append("rwc").append("/images/")
                                    .append("Status_critical").append(".gif").append("\" alt=\"")
                                    .append(severity).append("\" border=\"0\" align=\"absmiddle\">").toString());
					temp.append("</td>");
				}
				else if (severity.equalsIgnoreCase("Warn")) {
					temp.append("<td align=\"center\">");
                    temp.append(new StringBuffer().append("<img src=\"/nps/portal/modules/")
                                    .append("rwc").append("/images/")
                                    .append("Status_warn2").append(".gif").append("\" alt=\"")
                                    .append(severity).append("\" border=\"0\" align=\"absmiddle\">").toString());
					temp.append("</td>");
				}
				else
				{
					temp.append("<td align=\"center\">");
                    temp.append(new StringBuffer().append("<img src=\"/nps/portal/modules/")
                                    .append("rwc").append("/images/")
                                    .append("Status_ok2").append(".gif").append("\" alt=\"")
                                    .append(severity).append("\" border=\"0\" align=\"absmiddle\">").toString());
					temp.append("</td>");
				}
				temp.append("<td NOWRAP valign=\"top\">"+time+"</td>");
				temp.append("<td >"+message+"</td>");
			}
			resultStrings.put("SUBSCRIBER_EVENT_LOG_DATA", temp.toString());
			return true;
		}
        System.out.println("Clearing event log");
        client.execute("TED.resetSubscriberEventLog", new Vector(1));
        return true;
    }

    /**
     * Two-step route display. With nextState SHOW_ROUTE it fetches the forwarding chain to the
     * chosen subscriber and renders it as icons joined by growing dashes; otherwise it lists known
     * subscribers, deduplicated as in handleSubordinateConfiguration and sorted with the collator.
     */
    private boolean handleRouteToSubscriber()
                throws XmlRpcException, IOException, JDOMException, SPIException {
        Vector v;
        String currTemp = "rwc.TEDRouteToSubscriber";
        if (nextState.equals("SHOW_ROUTE")) {
        	//current routing to the subscriber
            String Subscriber = req.getParameter("List");
            // Splits "tree/DN (ip)" at the first slash and first parenthesis, as
            // handleSubordinateConfiguration does; the DN goes to TED.getRoute and the
            // parenthesised text only appears in ROUTE_HEADER.
            int index = Subscriber.indexOf("/");
            int index2 = Subscriber.indexOf("(");
            String subscriberName = Subscriber.substring(index+1,index2-1);
            String subDN = Subscriber.substring(index2+1, Subscriber.length()-1);
          	v = new Vector(1);
          	v.addElement(subscriberName);
          	System.out.println("Getting Route info for " + subscriberName);
          	String xmlResults = (String) client.execute("TED.getRoute", v);
            System.out.println("Route XML Results = "+xmlResults);
            Document doc = createBuilder().build(new StringReader(xmlResults));
            Element rootElem = doc.getRootElement();
            Element currElement = rootElem.getChild("Node");
            if (currElement!=null) {
              Element nextElement = currElement.getChild("FwdTo");
              String step = "---";
              boolean first = true;
              StringBuffer temp = new StringBuffer();
              // Walks Node/FwdTo/Node links; each FwdTo must contain a Node. For N1 to N2 to N3
              // the output is distributor N1, "---", subscriber N2, "------", subscriber N3: the
              // first node gets the distributor icon and later ones the subscriber icon.
              while (nextElement!=null) {
                if( first ){
					temp.append("<img src='/nps/portal/modules/zfs/images/zentedDistributor2.gif' border='0' align='absmiddle'>"+currElement.getChildText("IP")+"<br>");
                  	first = false;
                } else {
					temp.append("<img src='/nps/portal/modules/zfs/images/zentedSubscriber2.gif' border='0' align='absmiddle'>"+currElement.getChildText("IP")+"<br>");
                }
                currElement = nextElement.getChild("Node");
                nextElement = currElement.getChild("FwdTo");
                if (nextElement !=null) {
                  	temp.append(step);
                  	// The separator doubles after each use, so successive hops show 3, 6, 12
                  	// dashes.
                  	step = new StringBuffer().append(step).append(step).toString();
                }
              }
              // The last node is appended after the current separator; when the first Node has no
              // FwdTo the loop is skipped and the result is "---" plus that node's IP with a
              // subscriber icon.
              temp.append(step);
              temp.append("<img src='/nps/portal/modules/zfs/images/zentedSubscriber2.gif' border='0' align='absmiddle'>"+currElement.getChildText("IP"));

              String objName = (String) resultStrings.get("RWC_OBJECT_NAME");
              resultStrings.put("ROUTE_HEADER", "Route from " + objName + " to " + subscriberName + " (" + subDN + ")");
              resultStrings.put("ROUTE", temp.toString());
            } else {
              resultStrings.put("ROUTE_HEADER", eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.nosubconfiginfo",
                              this.context));
              resultStrings.put("ROUTE", eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.routeunknown",
                              this.context));
              return false;
            }
            return true;
        }
        else {
            Utils.setMergeTemplate(this.context, "rwc.TEDSelectObject");
            resultStrings.put("RWC_HELP_FILENAME", "WebCon_SelectObject.htm");
            resultStrings.put("SELECT_OBJECT_PROMPT",
                eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.selectSubscriberForRouteInfo",
                            this.context));
            resultStrings.put("SELECT_OBJECT_HEADER",
                eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.subscribersKnownByKey",
                            this.context) + (String) resultStrings.get("RWC_OBJECT_NAME") + ":");
            resultStrings.put("NEXT_TEMPLATE", currTemp);
            resultStrings.put("NEXT_STATE", "SHOW_ROUTE");

            v = new Vector(1);
			String xmlResults = (String) client.execute("TED.listConfig", v);
			System.out.println("XML Results = "+xmlResults);
            Document doc = createBuilder().build(new StringReader(xmlResults));
            Element rootElem = doc.getRootElement();
            List children = rootElem.getChildren("ConfigItem");

            //use a hash table to prevent duplicate IP's for same subscriber from appearing on the list
            Map hashMap = new HashMap();

            for (int i = 0; i < children.size(); i++) {
                Element currElement = (Element) children.get(i);
                String subscriberTreeName = currElement.getChildText("Treename");
                String fullDN = currElement.getChildText("DN");
                String ip = currElement.getChildText("IP");

                if (fullDN.equals("null"))
                {
                    continue;  //no DN for this item; don't add
                }

                // Same "tree/DN" keying and IP replacement rules as the subordinate configuration
                // list.
                if (hashMap.get(subscriberTreeName + "/" + fullDN) == null)
                {
                    hashMap.put(subscriberTreeName + "/" + fullDN, ip);
                }
                else
                {
                    //replace the old value unless the new ip is a dotted IPv4 address
                    StringTokenizer st = new StringTokenizer(ip, ".");
                    if ((st.countTokens() == 4))
                    {
                        try
                        {
                            while (st.hasMoreTokens())
                            {
                                Integer.parseInt(st.nextToken());
                            }
                        }
                        catch (Exception e)
                        {
                            hashMap.put(subscriberTreeName + "/" + fullDN, ip);
                        }
                    }
                    else
                    {
                        hashMap.put(subscriberTreeName + "/" + fullDN, ip);
                    }
                }
            }

            Vector listItems = new Vector(hashMap.size());
            Iterator iterator = hashMap.keySet().iterator();

            while (iterator.hasNext())
            {
                String subscriberTreeName = (String) iterator.next();
                listItems.addElement(subscriberTreeName + " (" + (String) hashMap.get(subscriberTreeName) + ")");
            }

            // Unlike the subordinate configuration list, these lines are sorted with the collator
            // before being numbered.
            Object[] sortList = listItems.toArray();
            Arrays.sort(sortList, collator);
            resultStrings.put("LIST_COUNT", new Integer(sortList.length).toString());
            for (int i = 0; i < sortList.length; i++)
            {
                resultStrings.put("LIST_ITEM." + i, (String) sortList[i]);
            }
            return true;
        }
    }

    /**
     * Two-step channel view. With nextState SHOW_CHANNEL_INFORMATION it fetches the chosen
     * channel's details, subscribers and distributions through TED.getChannelInfo1; otherwise it
     * lists channel names from TED.listChannels, sorted, for single selection.
     */
    private boolean handleChannelInformation()
                throws XmlRpcException, IOException, JDOMException {
        Vector v;
        String currTemp = "rwc.TEDChannelInformation";
        if (nextState.equals("SHOW_CHANNEL_INFORMATION")) {
        	//current info for the channel
            String Channel = req.getParameter("List");
          	v = new Vector(1);
	        v.addElement(Channel);
          	String xmlResults = (String) client.execute("TED.getChannelInfo1", v);
          	System.out.println("Channel Info XML Results = "+xmlResults);
            Document doc = createBuilder().build(new StringReader(xmlResults));
            Element rootElem = doc.getRootElement();
            Element channelElem = rootElem.getChild("TEDChannelInfo");
            resultStrings.put("OBJECT_FDN", channelElem.getChildText("Name"));
            resultStrings.put("OBJECT_REVISION", channelElem.getChildText("ObjectRev"));
            resultStrings.put("POLICY_REVISION", channelElem.getChildText("PolicyRev"));
            resultStrings.put("ACTIVE", channelElem.getChildText("Active"));
            // TEDChannelInfo and its Schedule must be present; one trailing colon is trimmed from
            // the schedule.
            String schedule = channelElem.getChildText("Schedule").trim();
            if (schedule.endsWith(":"))
            {
                schedule = schedule.substring(0, schedule.length()-1);
            }
            resultStrings.put("SCHEDULE", schedule);

	        // SubscriberList and DistributionList must both exist; each Name child becomes an
	        // indexed item next to its count.
	        List children = channelElem.getChild("SubscriberList").getChildren("Name");
	        resultStrings.put("SUBSCRIBER_COUNT", new Integer(children.size()).toString());
            for (int i = 0; i < children.size(); i++) {
              Element currElement = (Element) children.get(i);
	          resultStrings.put("SUBSCRIBER_ITEM." + i, currElement.getText());
	        }

			children = channelElem.getChild("DistributionList").getChildren("Name");
	        resultStrings.put("DISTRIBUTION_COUNT", new Integer(children.size()).toString());
	        for (int i = 0; i < children.size(); i++) {
	          Element currElement = (Element) children.get(i);
	          resultStrings.put("DISTRIBUTION_ITEM." + i, currElement.getText());
	        }
            return true;
        }

        // Reached for any nextState other than SHOW_CHANNEL_INFORMATION.
        Utils.setMergeTemplate(this.context, "rwc.TEDSelectObject");
        resultStrings.put("RWC_HELP_FILENAME", "WebCon_SelectObject.htm");
        resultStrings.put("SELECT_OBJECT_PROMPT",
                        eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.selectChannelKey",
                        this.context));
        resultStrings.put("SELECT_OBJECT_HEADER",
                        eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.channelsKnownByKey",
                        this.context) + (String) resultStrings.get("RWC_OBJECT_NAME") + ":");
        resultStrings.put("NEXT_TEMPLATE", currTemp);
        resultStrings.put("NEXT_STATE", "SHOW_CHANNEL_INFORMATION");

        v = new Vector(1);
      	String xmlResults = (String) client.execute("TED.listChannels", v);
      	System.out.println("Channel List XML Results = "+xmlResults);
        Document doc = createBuilder().build(new StringReader(xmlResults));
        Element rootElem = doc.getRootElement();
        List children = rootElem.getChildren("Name");
        Vector listItems = new Vector(children.size());
        for (int i = 0; i < children.size(); i++) {
            Element currElement = (Element) children.get(i);
            listItems.addElement(currElement.getText());
        }
        Object[] sortList = listItems.toArray();
        Arrays.sort(sortList, collator);
        resultStrings.put("LIST_COUNT", new Integer(sortList.length).toString());
        for (int i = 0; i < sortList.length; i++) {
            resultStrings.put("LIST_ITEM." + i, (String) sortList[i]);
        }

        return true;
    }

    /**
     * Two-step channel distribution. Without nextState DISTRIBUTE_CHANNEL it lists channels,
     * sorted, for multiple selection; with it, it sends each checked channel name with its own
     * TED.sendChannel call.
     */
    private boolean handleDistributeChannel()
                throws XmlRpcException, IOException, JDOMException {
        Vector v;
        String currTemp = "rwc.TEDDistributeChannel";
        if (!nextState.equals("DISTRIBUTE_CHANNEL")) {
            Utils.setMergeTemplate(this.context, "rwc.TEDSelectObject");
            resultStrings.put("RWC_HELP_FILENAME", "WebCon_SelectObject.htm");
            resultStrings.put("IS_MULTIPLE", "MULTIPLE");
            resultStrings.put("SELECT_OBJECT_PROMPT",
                            eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.selectChannelToDistribute",
                            this.context));
            resultStrings.put("SELECT_OBJECT_HEADER",
                            eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.channelsKnownByKey",
                            this.context) + (String) resultStrings.get("RWC_OBJECT_NAME") + ":");
            resultStrings.put("NEXT_TEMPLATE", currTemp);
            resultStrings.put("NEXT_STATE", "DISTRIBUTE_CHANNEL");

            v = new Vector(1);
          	String xmlResults = (String) client.execute("TED.listChannels", v);
          	System.out.println("Channel List XML Results = "+xmlResults);
            Document doc = createBuilder().build(new StringReader(xmlResults));
            Element rootElem = doc.getRootElement();
            List children = rootElem.getChildren("Name");
            Vector listItems = new Vector(children.size());
            for (int i = 0; i < children.size(); i++) {
                Element currElement = (Element) children.get(i);
                listItems.addElement(currElement.getText());
            }
            Object[] sortList = listItems.toArray();
            Arrays.sort(sortList, collator);
            resultStrings.put("LIST_COUNT", new Integer(sortList.length).toString());
            for (int i = 0; i < sortList.length; i++) {
                resultStrings.put("LIST_ITEM." + i, (String) sortList[i]);
            }
            return true;
        }

        //get list of checked items
        String[] list = req.getParameterValues("List");
        // With nothing checked no call is made, but the confirmation message is still shown.
        if (list != null) {
            for (int i=0; i < list.length; i++) {
              String name = list[i];
              v = new Vector(1);
              v.addElement(name);
              String xmlResults = (String) client.execute("TED.sendChannel", v);
          	  System.out.println("Channel Send XML Results = "+xmlResults);
            }
        }
        showMessageTemplate(eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.messageToDistributeChannelPosted",
                        this.context));

        return true;
    }

    /**
     * Two-step distribution view. With nextState SHOW_DISTRIBUTION_INFORMATION it fetches the
     * chosen distribution through TED.getDistributionInfo1 and shows its details, platform
     * restrictions and channels; otherwise it lists distribution names, sorted, for single
     * selection.
     */
    private boolean handleDistributionInformation()
                throws XmlRpcException, IOException, JDOMException {
        Vector v;
        String currTemp = "rwc.TEDDistributionInformation";
        if (nextState.equals("SHOW_DISTRIBUTION_INFORMATION")) {
             //current config info for the distribution
            String Distribution = req.getParameter("List");
            v = new Vector(1);
	        v.addElement(Distribution);
          	String xmlResults = (String) client.execute("TED.getDistributionInfo1", v);
          	System.out.println("Distribution Info XML Results = "+xmlResults);
            Document doc = createBuilder().build(new StringReader(xmlResults));
            Element rootElem = doc.getRootElement();
            Element distribElem = rootElem.getChild("Distribution");
            // A reply without a Distribution element returns true having written nothing, so the
            // page resolved by execute shows with no distribution keys.
            if (distribElem == null)
            {
                return true;
            }

            resultStrings.put("OBJECT_FDN", distribElem.getChildText("Name"));
            resultStrings.put("OBJECT_REVISION", distribElem.getChildText("ObjectRev"));
            resultStrings.put("ACTIVE", distribElem.getChildText("Active"));
            resultStrings.put("POLICY_REVISION", distribElem.getChildText("PolicyRev"));

            String schedule = distribElem.getChildText("Schedule").trim();
            if (schedule.endsWith(":"))
            {
                schedule = schedule.substring(0, schedule.length()-1);
            }
            resultStrings.put("SCHEDULE", schedule);

            // SendImmediate and ExtractImmediate are optional and stored as empty strings when
            // missing.
            String sendImmediate = distribElem.getChildText("SendImmediate");
            if (sendImmediate == null)
            {
                sendImmediate = "";
            }
            resultStrings.put("SEND_IMMEDIATE", sendImmediate);

            String extractImmediate = distribElem.getChildText("ExtractImmediate");
            if (extractImmediate == null)
            {
                extractImmediate = "";
            }
            resultStrings.put("EXTRACT_IMMEDIATE", extractImmediate);
            resultStrings.put("MAX_REVISIONS", distribElem.getChildText("MaxRevs"));

            Element platformElement = distribElem.getChild("PlatformRestrictions");
            Vector listItems = new Vector(10);
	        // NoRestrictions "true" yields one localized item; otherwise each platform flag equal
	        // to "true" adds its label in fixed order, so NT and Linux set gives RESTRICTION_COUNT
	        // 2 with "Windows Server" then "Linux". Every flag element read here must exist.
	        if( platformElement.getChildText("NoRestrictions").equals("true") ){
                listItems.addElement(eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.noRestrictionsKey",
                                this.context));
            } else {
              if( platformElement.getChildText("AllNetware").equals("true") )
              {
                  listItems.addElement("Netware All");
              }
              if( platformElement.getChildText("Netware4x").equals("true") ) {
                  listItems.addElement("Netware 4x");
              }
              if( platformElement.getChildText("Netware50").equals("true") ) {
                  listItems.addElement("Netware 5.0");
              }
              if( platformElement.getChildText("Netware51").equals("true") ) {
                  listItems.addElement("Netware 5.1");
              }
              if( platformElement.getChildText("Netware5x").equals("true") ) {
                  listItems.addElement("Netware 5.x");
              }
              if( platformElement.getChildText("Netware6x").equals("true") ) {
                  listItems.addElement("Netware 6.x");
              }
              if( platformElement.getChildText("NT").equals("true") ) {
                  listItems.addElement("Windows Server");
              }
              if( platformElement.getChildText("Solaris").equals("true") ) {
                  listItems.addElement("Solaris");
              }
              if( platformElement.getChildText("Linux").equals("true") ) {
                  listItems.addElement("Linux");
              }
            }
            resultStrings.put("RESTRICTION_COUNT", new Integer(listItems.size()).toString());
            for (int i = 0; i < listItems.size(); i++)
            {
                resultStrings.put("RESTRICTION_ITEM." + i, (String) listItems.elementAt(i));
            }

	        // TEDChannelList must be present; each Name child becomes CHANNEL_ITEM.i.
	        List children = distribElem.getChild("TEDChannelList").getChildren("Name");
	        resultStrings.put("CHANNEL_COUNT", new Integer(children.size()).toString());
            for (int i = 0; i < children.size(); i++) {
                Element currElement = (Element) children.get(i);
                resultStrings.put("CHANNEL_ITEM." + i, currElement.getText());
            }
            return true;
        }

        Utils.setMergeTemplate(this.context, "rwc.TEDSelectObject");
        resultStrings.put("RWC_HELP_FILENAME", "WebCon_SelectObject.htm");
        resultStrings.put("SELECT_OBJECT_PROMPT",
                        eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.selectDistributionForConfig",
                        this.context));
        resultStrings.put("SELECT_OBJECT_HEADER",
                        eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.distributionsKnownByKey",
                        this.context) + (String) resultStrings.get("RWC_OBJECT_NAME") + ":");
        resultStrings.put("NEXT_TEMPLATE", currTemp);
        resultStrings.put("NEXT_STATE", "SHOW_DISTRIBUTION_INFORMATION");

        v = new Vector(1);
      	String xmlResults = (String) client.execute("TED.listDistributions", v);
       	System.out.println("Distribution List XML Results = "+xmlResults);
        Document doc = createBuilder().build(new StringReader(xmlResults));
      	Element rootElem = doc.getRootElement();
        List children = rootElem.getChildren("Name");
        Vector listItems = new Vector(children.size());
        for (int i = 0; i < children.size(); i++) {
            Element currElement = (Element) children.get(i);
            listItems.addElement(currElement.getText());
        }
        Object[] sortList = listItems.toArray();
        Arrays.sort(sortList, collator);
        resultStrings.put("LIST_COUNT", new Integer(sortList.length).toString());
        for (int i = 0; i < sortList.length; i++) {
            resultStrings.put("LIST_ITEM." + i, (String) sortList[i]);
        }
        return true;
    }

    /**
     * Two-step distribution build. Without nextState BUILD_DISTRIBUTION it lists distributions,
     * sorted, for multiple selection; with it, it calls TED.buildDistribution once per checked
     * name and shows a confirmation.
     */
    private boolean handleBuildDistribution()
                throws XmlRpcException, IOException, JDOMException {
        Vector v;
        String currTemp = "rwc.TEDBuildDistribution";
        if (!nextState.equals("BUILD_DISTRIBUTION")) {
            Utils.setMergeTemplate(this.context, "rwc.TEDSelectObject");
            resultStrings.put("RWC_HELP_FILENAME", "WebCon_SelectObject.htm");
            resultStrings.put("IS_MULTIPLE", "MULTIPLE");
            resultStrings.put("SELECT_OBJECT_PROMPT",
                            eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.selectDistributionToBuild",
                            this.context));
            resultStrings.put("SELECT_OBJECT_HEADER",
                            eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.distributionsKnownByKey",
                            this.context) + (String) resultStrings.get("RWC_OBJECT_NAME") + ":");
            resultStrings.put("NEXT_TEMPLATE", currTemp);
            resultStrings.put("NEXT_STATE", "BUILD_DISTRIBUTION");

            v = new Vector(1);
            String xmlResults = (String) client.execute("TED.listDistributions", v);
          	System.out.println("Distribution List XML Results = "+xmlResults);
            Document doc = createBuilder().build(new StringReader(xmlResults));
            Element rootElem = doc.getRootElement();
            List children = rootElem.getChildren("Name");
            Vector listItems = new Vector(children.size());
            for (int i = 0; i < children.size(); i++) {
                Element currElement = (Element) children.get(i);
                listItems.addElement(currElement.getText());
            }
            Object[] sortList = listItems.toArray();
            Arrays.sort(sortList, collator);
            resultStrings.put("LIST_COUNT", new Integer(sortList.length).toString());
            for (int i = 0; i < sortList.length; i++) {
                resultStrings.put("LIST_ITEM." + i, (String) sortList[i]);
            }
            return true;
        }

        //get list of checked items
        String[] list = req.getParameterValues("List");
        // With no names checked no build is requested, yet the confirmation message is shown.
        if (list != null) {
            for (int i=0; i < list.length; i++) {
              String name = list[i];
              v = new Vector(1);
              v.addElement(name);
              String xmlResults = (String) client.execute("TED.buildDistribution", v);
          	  System.out.println("Build Distribution XML Results = "+xmlResults);
            }
        }
        showMessageTemplate(eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.messageSentToBuildDistribution",
                        this.context));

        return true;
    }

    /**
     * Shows the database user name, JDBC driver and URL from TED.getDBInfo, writing each key only
     * when the reply has that element.
     */
    private boolean handleDatabaseInformation()
                throws XmlRpcException, IOException, JDOMException {
        Vector v = new Vector(1);
    	String xmlResults = (String) client.execute("TED.getDBInfo", v);
    	System.out.println("Database Info XML Results = "+xmlResults);
        Document doc = createBuilder().build(new StringReader(xmlResults));
        Element rootElem = doc.getRootElement();
        String username = rootElem.getChildText("UserName");
        String driver = rootElem.getChildText("JDBCDriver");
        String url = rootElem.getChildText("URL");
        if (username != null) {
            resultStrings.put("USER_NAME", username);
        }
        if (driver != null) {
            resultStrings.put("JDBC_DRIVER", driver);
        }
        if (url != null) {
            resultStrings.put("URL", url);
        }
        return true;
    }
    /**
     * Each call returns a new non-validating parser with external general and parameter entities
     * and external DTD loading turned off, so the reply text is parsed without fetching outside
     * files or URLs.
     */
    private static SAXBuilder createBuilder() {
        SAXBuilder builder = new SAXBuilder(false);
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return builder;
    }

    /**
     * Switches the page to the generic message template with the given text; callers invoke it
     * after their remote calls return, so a thrown exception skips it.
     */
    private void showMessageTemplate(String message)
    {
        Utils.setMergeTemplate(this.context, "rwc.RWCMessage");
        resultStrings.put("RWC_MESSAGE", message);
    }
}
