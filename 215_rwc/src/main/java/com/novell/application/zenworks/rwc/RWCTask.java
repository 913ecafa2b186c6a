/*
 * Drives a browser task that connects to a remote agent over signed XML-RPC and renders pages for
 * it. Each request's nextState parameter picks a step in execute: the licensing nag, saving a
 * code, certificate resolution, or resolving a target. validateInput turns an NDS object name or a
 * DNS name into an XML-RPC address and builds the SignedXmlRpcClient. getAllAgents then asks that
 * server which services it offers. setAgentTemplateData chooses TED, Policy or the module list and
 * fills option keys, after which execute hands the shared client to a handler or lists the loaded
 * modules. The target, client, security helper and service flags live in fields, so later requests
 * reuse what an earlier validateInput set up.
 */
package com.novell.application.zenworks.rwc;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ted.admin.web.WebLicensingUtil;
import com.novell.application.zenworks.ted.util.TEDDistributor;
import com.novell.application.zenworks.ted.util.TEDHostNode;
import com.novell.application.zenworks.ted.util.TEDSubscriber;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.util.CertResolutionResult;
import com.novell.application.zenworks.util.XMLRPCSecurityUtil;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.utils.Utils;

import org.apache.xmlrpc.XmlRpcException;
import daldetec.xmlrpc.security.SignedXmlRpcClient;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class RWCTask extends Task {
	
	/**
	 * Per-request objects, replaced at the start of every execute call; the helper methods read
	 * them from here instead of taking parameters.
	 */
	private HttpServletRequest  req = null;
	private TaskContext context = null;
	private Properties resultStrings= null;

	/**
	 * Service discovery results written by getAllAgents: availableAgents holds one display label
	 * per service found, so its size is 0, 1 or 2, and it reaches 2 only when both TED and the
	 * policy agent answered.
	 */
	private Vector availableAgents = null;
	private java.util.HashMap zfsModules = null;
	/**
	 * Host name of the resolved target, set by validateInput and echoed as RWC_OBJECT_NAME on
	 * later pages.
	 */
	private String currentServerName = null;
	private boolean isDistributor = false;
	/**
	 * Created once per task object and reused for every request; each receives the shared client
	 * in execute.
	 */
	private TEDTaskHandler tHandler = null;
	private ZFSTaskHandler zHandler = null;

	/**
	 * Built by validateInput for the chosen host; the resolveCerts step and later calls use
	 * whichever instances the last validateInput left here.
	 */
	private XMLRPCSecurityUtil securityUtil = null;
	private SignedXmlRpcClient client = null;

	/**
	 * Set only by getAllAgents, which clears all three before querying; hasBoth is true exactly
	 * when hasTED and hasZFS both are.
	 */
	private boolean hasTED = false;
	private boolean hasZFS = false;
	private boolean hasBoth = false;
	
	/**
	 * Constructor for RWCTask.
	 */
	public RWCTask() {
		tHandler = new TEDTaskHandler();
		zHandler = new ZFSTaskHandler();
	}

	public boolean execute(TaskContext context, Properties resultStrings) {
		System.out.println("In EXECUTE");
		this.context = context;
		this.resultStrings = resultStrings;
		
		// Any nextState other than those tested below goes straight to agent dispatch, relying on
		// client and availableAgents from an earlier validateInput.
		req = ((PluginContext)context).getHttpServletRequest();
		String nextState = req.getParameter("nextState");

		//	 display nag, if needed
		ObjectEntry zenNag = (ObjectEntry) ((PluginContext)context).getAuthenticationBroker().getAPIObject("NDSNamespace");
		// A missing nextState is treated as the first visit, which shows the licensing nag page.
		if (nextState == null) {
			nextState = "initialState";
		}
		if (nextState.equalsIgnoreCase("initialState")) {
			WebLicensingUtil.dislpayNagForTask(context, resultStrings, zenNag, 2);
			return true;
		}
		
		// Entry from the input form: resolve the target, and if validateInput left the certificate
		// information template selected, return so that page is shown instead of the agent pages.
		if (nextState.equalsIgnoreCase("showAvailableRWCAgents")) {
			if (!validateInput()) {	
				return false;
			}
			
			// stop here if the certificate information page is to be shown
			String template = Utils.getMergeTemplate(context);
			if (template != null && template.equals("zfs.XmlRpcCAInfo")) {
				return true;
			}
		}
		
		// Handles the answer from the certificate page using the securityUtil an earlier
		// validateInput created. Status 0 means the certificate question is settled, so the target
		// is resolved again and control falls through to agent dispatch; status values outside 0
		// to 3 also fall through.
		if (nextState.equalsIgnoreCase("resolveCerts")) {
			CertResolutionResult result = securityUtil.handleWebCertResolution(req, resultStrings);

			if (result.status == 0) {
				if (!validateInput())
					return false;
				// FALL-THROUGH TO DISPLAY MODULES
				
			} else if (result.status == 1) {
				// Status 1 names the next page to show in result.template.
				Utils.setMergeTemplate(context, result.template);
				return true;
			} else if (result.status == 2) {
				// Status 2 is a resolution failure, shown with the helper's message as the body.
				Utils.setMergeTemplate(context, "dev.GenErr");		
				resultStrings.put( "GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorResolvingCerts",context) );
				resultStrings.put( "GeneralMsg.MsgBody", result.message);
				return false;
			} else if (result.status == 3) {
				Utils.setMergeTemplate(context, "rwc.RWCInputServer");
				return true;
			}
		}
			
		// saving the code
			if ( nextState.equalsIgnoreCase("saveCode") ) {
				WebLicensingUtil.saveCode( context, resultStrings, req, zenNag, 2);
				return true;
			}

		
		
		// tear off
		if (nextState.equalsIgnoreCase("tearOff")) {
			// A failed resolve in the tear-off window gets a close-window link on the error page.
			if (!validateInput()) {	
				resultStrings.put("GeneralMsg.Url", "Javascript: window.close();");
				return false;
			}
		}
	
		// availableAgents is rebuilt unless both services were found earlier, so a server exposing
		// only one service is asked again on every request; a TED-only server leaves size 1 and
		// triggers getAllAgents each time.
		try {
			if (availableAgents.size() < 2)
				getAllAgents();
			
		} catch (XmlRpcException e) {
			e.printStackTrace(); 
			Utils.setMergeTemplate(context, "dev.GenErr");		
			resultStrings.put( "GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("RWCBrowserResources","RWC.STR.errorMakingRPCCallKey",context) );
			resultStrings.put( "GeneralMsg.MsgBody", e.getMessage() );
			return false;
			
		} catch (IOException e) {
			e.printStackTrace(); 
			Utils.setMergeTemplate(context, "dev.GenErr");		
			resultStrings.put( "GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("RWCBrowserResources","RWC.STR.ioErrorMakingRPCCallKey",context) );
			resultStrings.put( "GeneralMsg.MsgBody", e.getMessage() );
			return false;
		
		} catch (JDOMException e){
			e.printStackTrace(); 
			Utils.setMergeTemplate(context, "dev.GenErr");		
			resultStrings.put( "GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("RWCBrowserResources","RWC.STR.errorParsingXMLKey",context) );
			resultStrings.put( "GeneralMsg.MsgBody", e.getMessage() );
			return false;
		}
		
		// Some basics...
		String selectedAgent = setAgentTemplateData(req.getParameter("selectedAgent"));
		resultStrings.put("RWC_OBJECT_NAME", currentServerName);

		 
		try {
			if (selectedAgent.equals("TED"))
				tHandler.execute(context, resultStrings, client);
			
			else if (selectedAgent.equals("Policy"))
				zHandler.execute(context, resultStrings, client);
					
			else {
				// The List choice, or any other value, shows the modules reported by the loader,
				// passed to the template as a request attribute.
				getLoadedModules();
				req.setAttribute("RWC_MODULES", zfsModules);
				Utils.setMergeTemplate(context, "rwc.RWCModules");
			}

					
		}catch (XmlRpcException e) {
			e.printStackTrace(); 
			Utils.setMergeTemplate(context, "dev.GenErr");		
			resultStrings.put( "GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("RWCBrowserResources","RWC.STR.errorMakingRPCCallKey",context) );
			resultStrings.put( "GeneralMsg.MsgBody", e.getMessage() );
			return false;
			
		} catch (IOException e) {
			e.printStackTrace(); 
			Utils.setMergeTemplate(context, "dev.GenErr");		
			resultStrings.put( "GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("RWCBrowserResources","RWC.STR.ioErrorMakingRPCCallKey",context) );
			resultStrings.put( "GeneralMsg.MsgBody", e.getMessage() );
			return false;
		
		} catch (JDOMException e){
			e.printStackTrace(); 
			Utils.setMergeTemplate(context, "dev.GenErr");		
			resultStrings.put( "GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("RWCBrowserResources","RWC.STR.errorParsingXMLKey",context) );
			resultStrings.put( "GeneralMsg.MsgBody", e.getMessage() );
			return false;
			
		} catch (SPIException e){
			e.printStackTrace(); 
			Utils.setMergeTemplate(context, "dev.GenErr");		
			resultStrings.put( "GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("RWCBrowserResources","RWC.STR.errorReadingNDSKey",context) );
			resultStrings.put( "GeneralMsg.MsgBody", e.getMessage() );
			return false;
		}


		return true;
	}
	
	
	
	/**
	 * These persist between calls: a request that omits a field keeps the earlier value, and a
	 * non-empty ndsName takes precedence over dnsName.
	 */
	private String ndsName = null;
	private String dnsName = null;
	/**
	 * Resolves the target named on the form to an XML-RPC address, builds the client and discovers
	 * services. It returns true both on success and after switching to a certificate-resolution
	 * template, and false after filling an error page; callers tell those apart by the merge
	 * template.
	 */
	private boolean validateInput() {
		
		// Get entered DNS Name or NDS object name
		if (req.getParameter("ndsNameTF")!=null)
			ndsName = req.getParameter("ndsNameTF");
		
		if (req.getParameter("dnsNameTF")!=null)
			dnsName = req.getParameter("dnsNameTF");
		
		// Check if ndsName has a value
		String xmlrpcAddress = null;
		try {
			if (ndsName != null && ndsName.length() > 0) {
				// The NDS object is looked up through the console's namespace and recorded in the
				// task history before its class is checked.
				ObjectEntry zenNag = (ObjectEntry) ((PluginContext)context).getAuthenticationBroker().getAPIObject("NDSNamespace");
				NDSNamespace ns = (NDSNamespace) zenNag.getNamespace();
				ObjectEntry ndsObject = ((AdminNamespace) ns).getObjectEntry(zenNag, ndsName);
			
				
				((PluginContext)context).addToHistory(ndsObject);	

				String objectClassName = ndsObject.getObjectType().getName();
				
				// SERVER object class
				if (objectClassName.equals("NCP Server")) {
					// An NCP Server without a Network Address attribute cannot be reached, so the
					// no-IP-address page is shown.
					ObjectAttribute networkAddressAttr = (NDSObjectAttribute)ns.getAttribute(ndsObject, "Network Address");
					if ( networkAddressAttr == null ) {
						Utils.setMergeTemplate(context, "dev.GenErr");
						resultStrings.put( "GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString( "RWCBrowserResources", "RWC.STR.noIPAddressCaptionKey", context ) );
						resultStrings.put( "GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString( "RWCBrowserResources", "RWC.STR.noIPAddressBodyKey", context ) );
						return false;
					}

					// Get the IP address
					Enumeration ndses = networkAddressAttr.getValueComponents();
					String iPAddress = null;
					while (ndses.hasMoreElements()) {
						ValueList vl = (ValueList) ndses.nextElement();
						NetAddressFacade naf = (NetAddressFacade) vl.createFacade();
						// Only components of address type 9 or 1 are used, and the first match
						// ends the loop.
						if ((naf.getAddressType() == 9) || (naf.getAddressType()==1) ) {
							iPAddress = naf.getAddressString();
							
							// Skip the prefix in front of the address
							iPAddress = iPAddress.substring(iPAddress.indexOf(":")+2);
							
							break;
						}
					}
				
					// Without a usable address the error below is shown
					if (iPAddress != null) {
						// The address is reverse-resolved to a host name, which becomes the
						// displayed name and the name the security helper and XML-RPC address are
						// built from; a failed lookup raises UnknownHostException, handled by the
						// IOException catch below.
						String serverName = InetAddress.getByName(iPAddress).getHostName();
						resultStrings.put("RWC_OBJECT_NAME", serverName);
						currentServerName = serverName;
						securityUtil = new XMLRPCSecurityUtil(null, serverName);
						// Check certs
						int serverPort = securityUtil.prepareForCall();
						// prepareForCall yields the port when positive; -2 means the server is
						// down, and any other value up to 0 selects the certificate-resolution
						// template and returns true.
						if (serverPort <= 0) {
							if ( serverPort == -2 ) { // down server
								Utils.setMergeTemplate(context, "dev.GenErr");
								resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString( "RWCBrowserResources", "RWC.ERROR.errorKey", context ));
								resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString( "RWCBrowserResources", "RWC.ERROR.remoteServerDown", context ));
								return false;
							} else {
								// getting cert
								Utils.setMergeTemplate(context, securityUtil.getCertResolutionTemplate(req, resultStrings, false));
								return true;
							}
						}
						
						xmlrpcAddress = TEDUtil.getXMLRPCAddress(serverName, serverPort);
					}
						
				// SUBSCRIBER2 object class
				} else if (objectClassName.equals("zentedSubscriber2")) {
					// Subscriber and distributor objects supply their own network address and
					// build the XML-RPC address themselves from the port; the certificate check
					// follows the same rules as the server case.
					TEDHostNode subscriber = new TEDSubscriber(ndsObject);

					String hostName = InetAddress.getByName(subscriber.getNetworkAddress().getHostAddress()).getHostName();
					resultStrings.put("RWC_OBJECT_NAME", hostName);
					currentServerName = hostName;
					securityUtil = new XMLRPCSecurityUtil(null, hostName);
					// Check certs
					int serverPort = securityUtil.prepareForCall();
					if (serverPort <= 0) {
						if ( serverPort == -2 ) { // down server
							Utils.setMergeTemplate(context, "dev.GenErr");
							resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString( "RWCBrowserResources", "RWC.ERROR.errorKey", context ));
							resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString( "RWCBrowserResources", "RWC.ERROR.remoteServerDown", context ));
							return false;
						} else {
							// getting cert
							Utils.setMergeTemplate(context, securityUtil.getCertResolutionTemplate(req, resultStrings, false));
							return true;
						}
					}
					
					xmlrpcAddress = subscriber.getXMLRPCAddress(serverPort);
				
				// DISTRIBUTOR2 object class
				} else if (objectClassName.equals("zentedDistributor2")) {
					TEDHostNode distributor = new TEDDistributor(ndsObject);

					String hostName = InetAddress.getByName(distributor.getNetworkAddress().getHostAddress()).getHostName();
					resultStrings.put("RWC_OBJECT_NAME", hostName);
					currentServerName = hostName;
					securityUtil = new XMLRPCSecurityUtil(null, hostName);
					// Check certs
					int serverPort = securityUtil.prepareForCall();
					if (serverPort <= 0) {
						if ( serverPort == -2 ) { // down server
							Utils.setMergeTemplate(context, "dev.GenErr");
							resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString( "RWCBrowserResources", "RWC.ERROR.errorKey", context ));
							resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString( "RWCBrowserResources", "RWC.ERROR.remoteServerDown", context ));
							return false;
						} else {
							// getting cert
							Utils.setMergeTemplate(context, securityUtil.getCertResolutionTemplate(req, resultStrings, false));
							return true;
						}
					}
					
					xmlrpcAddress = distributor.getXMLRPCAddress(serverPort);
					
				} else {

					// bail
					Utils.setMergeTemplate(context, "dev.GenErr");
					resultStrings.put( "GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.invalidNDSTypeKey", context) );
					resultStrings.put( "GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.enterCorrectNDSTypeKey", context) );
					return false;
				}

			} else {
				// use the dnsName now
				resultStrings.put("RWC_OBJECT_NAME", dnsName);
				// With no NDS name the DNS field is used as typed, without a reverse lookup.
				currentServerName = dnsName;
				securityUtil = new XMLRPCSecurityUtil(null, dnsName);
				// Check certs
				int serverPort = securityUtil.prepareForCall();
				// Unlike the NDS branches, only -1 leads to certificate resolution here; 0 or any
				// other non-positive value leaves xmlrpcAddress null and reaches the invalid-type
				// error below.
				if (serverPort == -1) {
					Utils.setMergeTemplate(context, securityUtil.getCertResolutionTemplate(req, resultStrings, false));
					return true;
				}
				else if (serverPort == -2) { // Server down exception
					Utils.setMergeTemplate(context, "dev.GenErr");
					resultStrings.put( "GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.ERROR.errorKey", context));
					resultStrings.put( "GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.ERROR.remoteServerDown", context));
					return false;
				} else if  (serverPort > 0)
					xmlrpcAddress = TEDUtil.getXMLRPCAddress(dnsName, serverPort);
			}

			// Check if we determined the address, if not, bail
			if (xmlrpcAddress == null) {
				Utils.setMergeTemplate(context, "dev.GenErr");
				resultStrings.put( "GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.invalidNDSTypeKey", context) );
				resultStrings.put( "GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.enterCorrectNDSTypeKey", context) );
				return false;
			}

			System.out.println("**** Constructing XmlRpcClient with address "+xmlrpcAddress);
			// The client is built from the address and the helper's isSecure flag, kept in a field
			// and reused by later requests and by both handlers.
			client = new SignedXmlRpcClient(xmlrpcAddress, securityUtil.isSecure());  
			System.out.println("**** Successfully constructed XmlRpcClient");
		
			// Discovery must run before the default agent is chosen, because setAgentTemplateData
			// reads the flags getAllAgents sets.
			getAllAgents(); // just to set available agents
			setAgentTemplateData(null);
			return true;

		} catch (SPIException e) {
			e.printStackTrace(); 
			Utils.setMergeTemplate(context, "dev.GenErr");
			resultStrings.put( "GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.invalidNDSTypeKey", context) );
			resultStrings.put( "GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.enterCorrectNDSTypeKey", context) );
			return false;
			
		} catch (MalformedURLException e) {
			e.printStackTrace(); 
			Utils.setMergeTemplate(context, "dev.GenErr");		
			resultStrings.put( "GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.errorStartingXMLRPCClientKey", context) );
			resultStrings.put( "GeneralMsg.MsgBody", e.getMessage() );
			return false;
			
		} catch (XmlRpcException e) {
			e.printStackTrace(); 
			Utils.setMergeTemplate(context, "dev.GenErr");		
			resultStrings.put( "GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.errorMakingRPCCallKey", context) );
			resultStrings.put( "GeneralMsg.MsgBody", e.getMessage() );
			return false;
			
		} catch (IOException e) {
			e.printStackTrace(); 
			Utils.setMergeTemplate(context, "dev.GenErr");		
			resultStrings.put( "GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.ioErrorMakingRPCCallKey", context) );
			resultStrings.put( "GeneralMsg.MsgBody", e.getMessage() );
			return false;
		
		} catch (JDOMException e){
			e.printStackTrace(); 
			Utils.setMergeTemplate(context, "dev.GenErr");		
			resultStrings.put( "GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.errorParsingXMLKey", context) );
			resultStrings.put( "GeneralMsg.MsgBody", e.getMessage() );
			return false;
		}

	}
	
	/**
	 * Maps a requested agent name onto one the server actually offers and publishes the service
	 * flags. Empty input picks TED, then Policy, then List; a request for an absent service
	 * switches to the other one if present, else to List, so "TED" with only the policy agent
	 * becomes "Policy". Values other than TED and Policy pass through unchanged.
	 */
	private String setAgentTemplateData(String selectedAgent) {
		
		if (selectedAgent == null || selectedAgent.length() == 0) {
			if (hasTED)
				selectedAgent = "TED";
			else if (hasZFS)
				selectedAgent = "Policy";
			else
				selectedAgent = "List";
				
		} else if (selectedAgent.equals("TED") && !hasTED && hasZFS)  
			selectedAgent = "Policy";
		else if (selectedAgent.equals("Policy") && !hasZFS && hasTED)
			selectedAgent = "TED";
		else if ((selectedAgent.equals("TED") || selectedAgent.equals("Policy")) &&  !hasTED && !hasZFS)
			selectedAgent = "List";
				
		// IS_DISTRIBUTOR is written on every call, even when TED is absent and the flag stays
		// false.
		if (isDistributor)
			resultStrings.put("IS_DISTRIBUTOR", "true");
		else
			resultStrings.put("IS_DISTRIBUTOR", "false");
	
		// With both services only the selected one's options are built, so List builds none; with
		// one service its options are built whatever was selected. When neither is present no
		// IS_BOTH, IS_TED or IS_ZFS keys are written.
		if (hasBoth) {
			resultStrings.put("IS_BOTH", "true");
			resultStrings.put("IS_TED", "true");
			resultStrings.put("IS_ZFS", "true");
			
			if (selectedAgent.equals("TED")) 
				getTEDOptions();
			
			else if (selectedAgent.equals("Policy")) 
				getZFSOptions();
		
		} else if (hasTED) {
			resultStrings.put("IS_BOTH", "false");
			resultStrings.put("IS_TED", "true");
			resultStrings.put("IS_ZFS", "false");
			getTEDOptions();
		
		} else if (hasZFS) {
			resultStrings.put("IS_BOTH", "false");
			resultStrings.put("IS_TED", "false");
			resultStrings.put("IS_ZFS", "true");
			getZFSOptions();
		}

		// SERVICE_NAME carries the normalized choice back to the page.
		resultStrings.put("SERVICE_NAME", selectedAgent);
		return selectedAgent;
	}


	/**
	 * Fills zfsModules with one ZENLoaderService per module element in the loader's reply, keyed
	 * by module name, so a repeated name keeps its last entry. The map is replaced first, and any
	 * failure is printed and swallowed, leaving whatever entries were added before it.
	 */
	private void getLoadedModules(){

		zfsModules = new java.util.HashMap();

		Object result = null;
		Vector args = new Vector();

		try {
		 	// Unlike the getXMDF reply, this result is cast directly to the XML string.
		 	result = client.execute("ZENLoaderXMLRPC.getModules", args);
			
			// Loop thru getting this info
			SAXBuilder builder = new SAXBuilder(false);
			// Do not resolve external entities in the server's reply
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			String resultString = (String) result;
			System.out.println("** FOUND MODULES: "+resultString);
			org.jdom.Element rootElement = (builder.build(new java.io.StringReader(resultString))).getRootElement();
	
			java.util.List moduleElements = rootElement.getChildren("module");
			
			for (int i = 0; i < moduleElements.size(); i++) { //MODULES!!!
				
				org.jdom.Element moduleElement = (org.jdom.Element) moduleElements.get(i);
				String name = moduleElement.getChildText("name"); //MODULETYPE
				String status = moduleElement.getChildText("status"); //STATUS
				int statusInt = 0;
				// A missing or non-numeric status becomes 0.
				try {statusInt = Integer.parseInt(status);} catch (Exception ex) {}
				String message = moduleElement.getChildText("message");	//STATUS MESSAGE
				// An empty message is stored as null.
				if (message != null)
					if (message.length() == 0)
						message = null;
				
				zfsModules.put(name, new ZENLoaderService(name, statusInt, message));
				
			}

		} catch (Exception ex) {
			ex.printStackTrace();	
		}

	}
	
	/**
	 * Reads the server's XMDF description to learn which services it hosts and records them in the
	 * flags and availableAgents. All state is cleared first, so an exception midway leaves only
	 * what was set before it. An absent or empty XMDF reply throws XmlRpcException, which execute
	 * and validateInput show as an RPC error.
	 */
	private void getAllAgents() throws XmlRpcException, IOException, JDOMException{
		
		availableAgents = new Vector(2);
		hasTED = false;
		hasZFS = false;
		hasBoth = false;
		isDistributor = false;
		Object result = null;
		Vector args = new Vector();
		result = client.execute("XMLRPCServlet.getXMDF", args);
		SAXBuilder builder = new SAXBuilder(false);
		// Do not resolve external entities in the server's reply
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// The XMDF document is the first element of the Vector the call returns; a null reply or
		// null first element counts as not found.
		String resultString = (result != null && ((Vector) result).elementAt(0) != null) ? (String) ((Vector) result).elementAt(0) : null;
		if (resultString != null && resultString.length() != 0) {
			System.out.println("** FOUND XMLRPC XMDF "+resultString);
			org.jdom.Element rootElement = (builder.build(new java.io.StringReader(resultString))).getRootElement();
			java.util.List serviceElements = rootElement.getChildren("service");
			
			for (int i = 0; i < serviceElements.size(); i++) { //SERVICES!!!
				org.jdom.Element serviceElement = (org.jdom.Element) serviceElements.get(i);
				String name = serviceElement.getChildText("name"); //SERVICE NAME
				System.out.println("Found XMLRPC Service name = "+name);
				// Service name TED marks the distribution agent and FacilitatorXMLRPC the policy
				// agent; other names are ignored.
				if (name.equals("TED"))
					hasTED = true;
				else if (name.equals("FacilitatorXMLRPC"))
					hasZFS = true;
			}
			
			if (hasTED) {
				availableAgents.addElement("Tiered Electronic Distribution");
				args = new Vector(1);
				// Install info is fetched only when TED is present; its Distributor element equal
				// to "true" sets isDistributor, which chooses the longer TED option list.
				result = client.execute("TED.getInstallInfo", args);
				resultString = (String) result;
				System.out.println("INSTALL INFO = "+resultString);
				rootElement = (builder.build(new java.io.StringReader(resultString))).getRootElement();
				String isDist = rootElement.getChildText("Distributor");	
				if (isDist.equals("true"))
					isDistributor = true;
				else
					isDistributor = false;
			}
			
			if (hasZFS)
				availableAgents.addElement("Policy Package Agent");
			
			if (hasTED && hasZFS)
				hasBoth = true;
				
		} else
			throw new XmlRpcException(0,"Didnt find XMDF, could be wrong port");
	}
	
	
	/**
	 * Builds the TED option list only when the request carries selectedOptionsIndex; otherwise
	 * only the index key is reset to 0. A distributor gets 17 entries and any other TED host 8,
	 * and each entry's array position becomes its item number, so reordering changes which page an
	 * index selects.
	 */
	private void getTEDOptions() {

		// STATIC STUFF
		resultStrings.put("AVAILABLE_OPTIONS_INDEX", "0");
		String selectedOptionsIndex = req.getParameter("selectedOptionsIndex");
		
		if (selectedOptionsIndex != null) {
			TemplateNode[] templateData = null;
			if (isDistributor) {
				templateData = new TemplateNode[] {
					new TemplateNode("rwc.TEDConfiguration",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.Configuration", context)),
					new TemplateNode("rwc.TEDSubordinateConfiguration",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.SubordinateConfiguration", context)),
					new TemplateNode("rwc.TEDThreads",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.Threads", context)),
					new TemplateNode("rwc.TEDRouteToSubscriber",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.RouteToSubscriber", context)),
					new TemplateNode("rwc.TEDDatabaseInformation",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.Database", context)),
					new TemplateNode("rwc.TEDRefreshDistributor",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.RefreshDistributor", context)),
					new TemplateNode("rwc.TEDDistributionStatus",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.DistributionStatus", context)),
					new TemplateNode("rwc.TEDShowWorkorders",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.ShowWorkorders", context)),
					new TemplateNode("rwc.TEDDistributionInformation",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.DistributionInformation", context)),
					new TemplateNode("rwc.TEDBuildDistribution",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.BuildDistribution", context)),
					new TemplateNode("rwc.TEDChannelInformation",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.ChannelInformation", context)),
					new TemplateNode("rwc.TEDDistributeChannel",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.DistributeChannel", context)),
					new TemplateNode("rwc.TEDScheduledEvents",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.ScheduledEvents", context)),
					new TemplateNode("rwc.TEDSubscriberEventLog",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.SubscriberEventLog", context)),
					new TemplateNode("rwc.TEDEventLog",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.EventLog", context)),
					new TemplateNode("rwc.TEDShowCertificates",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.ShowCertificates", context)),
					new TemplateNode("rwc.TEDSignCSR",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.SignCSR", context))
				};
			} else {
				templateData = new TemplateNode[] {
					new TemplateNode("rwc.TEDConfiguration",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.Configuration", context)),
					new TemplateNode("rwc.TEDSubordinateConfiguration",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.SubordinateConfiguration", context)),
					new TemplateNode("rwc.TEDThreads",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.Threads", context)),
					new TemplateNode("rwc.TEDDistributionStatus",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.DistributionStatus", context)),
					new TemplateNode("rwc.TEDShowWorkorders",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.ShowWorkorders", context)),
					new TemplateNode("rwc.TEDScheduledEvents",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.ScheduledEvents", context)),
					new TemplateNode("rwc.TEDSubscriberEventLog",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.SubscriberEventLog", context)),
					new TemplateNode("rwc.TEDShowCertificates",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.ShowCertificates", context))
				};
			}
			populateAvailableOptions(templateData, selectedOptionsIndex);
		}
	
	}
	
	/**
	 * Pairs a merge template name with its localized menu label.
	 */
	private class TemplateNode {
		private String displayName = null;
		private String templateName = null;
		
		public TemplateNode(String  templateName, String  displayName) {
			this.templateName = templateName;
			this.displayName = displayName;
		}
		
		public String getTemplateName() {
			return templateName;
		}
		
		public String getDisplayName() {
			return displayName;
		}
	}
	
	
	/**
	 * Follows the same pattern as getTEDOptions with a fixed list of 6 policy agent pages.
	 */
	private void getZFSOptions() {

		// STATIC STUFF
		resultStrings.put("AVAILABLE_OPTIONS_INDEX", "0");
		String selectedOptionsIndex = req.getParameter("selectedOptionsIndex");
		if (selectedOptionsIndex != null) {
			TemplateNode[] templateData = new TemplateNode[] { 
				new TemplateNode("rwc.ZFSConfiguration",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.Configuration", context)),
				new TemplateNode("rwc.ZFSPolicy",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.Policies", context)),
				new TemplateNode("rwc.ZFSPackage",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.SoftwarePackages", context)),
				new TemplateNode("rwc.ZFSSchedule",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.Schedule", context)),
				new TemplateNode("rwc.ZFSDownServer",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.DownServer", context)),
				new TemplateNode("rwc.ZFSRefresh",eMFrameUtils.getLocalizedString("RWCBrowserResources", "RWC.STR.Refresh", context))
			};
			populateAvailableOptions(templateData, selectedOptionsIndex);
		}
	}

	
	/**
	 * Writes the count and, for each index i, AVAILABLE_TEMPLATE_ITEM.i and
	 * AVAILABLE_OPTIONS_ITEM.i. For the 6-entry list with an empty selectedOptionsIndex it writes
	 * count "6", items 0 to 5 and index "0"; a non-empty index is passed through without checking
	 * it against the count.
	 */
	private void populateAvailableOptions(TemplateNode[] templateData, String selectedOptionsIndex) {
		
		resultStrings.put("AVAILABLE_OPTIONS_COUNT", new Integer(templateData.length).toString()); 
		for (int i = 0; i < templateData.length; i++) {
			TemplateNode templateNodeData = templateData[i];
			resultStrings.put("AVAILABLE_TEMPLATE_ITEM."+(new Integer(i)).toString(), templateNodeData.getTemplateName());
			resultStrings.put("AVAILABLE_OPTIONS_ITEM."+(new Integer(i)).toString(), templateNodeData.getDisplayName());
		}
		
		if (selectedOptionsIndex.length() == 0)
			selectedOptionsIndex = "0";
	
		resultStrings.put("AVAILABLE_OPTIONS_INDEX", selectedOptionsIndex);
	}
	
}
