/*
 * Builds the NAL-specific parts of a TED distribution agent: it returns new NAL UI, gather,
 * extract and post-process agents, and a nested web wizard agent that reads and writes the
 * distribution object's NAL attributes in the directory. The web agent's constructor stores the
 * distribution on the outer agent, and readAgentData, called only from the web agent, reads it
 * through that field. show fills template tags from the XML document that readAgentData builds and
 * remembers the values in its fields. save overlays posted form values on those fields, compares
 * them with a fresh document, changes only the differing attributes and then does one namespace
 * update; apply calls update on the distribution. Static helpers add values to attributes of any
 * ObjectEntry, and rebuild entries and tree names for the two NDS namespace implementations, which
 * are matched by class name.
 */
package com.novell.application.zenworks.nalted.tedagent;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.nalted.common.DistributionFlagInfo;
import com.novell.application.zenworks.nalted.services.TedNalDistributionInfo;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.ted.agents.TEDC1UIAgent;
import com.novell.application.zenworks.ted.agents.TEDC1UIAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDExtractAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDGatherAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDPostProcessAgent;
import com.novell.application.zenworks.ted.agents.TEDPostProcessAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDSequentialAgent;
import com.novell.application.zenworks.ted.agents.TEDSequentialExtractAgent;
import com.novell.application.zenworks.ted.agents.TEDSequentialGatherAgent;
import com.novell.application.zenworks.ted.agents.TEDWebAgent;
import com.novell.application.zenworks.ted.agents.TEDWebAgentInfo;
import com.novell.application.zenworks.ted.util.DistributorBrowser;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDHostNode;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.util.XMLRPCSecurityUtil;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Acts as a factory that returns a new NAL agent for each phase. It also owns the distribution,
 * which the nested WebAgent sets and which readAgentData reads.
 */
public class TEDNalAgent extends TEDSequentialAgent {

	/**
	 * Stays null until a WebAgent is constructed. The field is private and only the WebAgent
	 * constructor assigns it, so every readAgentData call runs after that constructor.
	 */
	private TEDDistribution distribution = null;

	public static final String APP_XML_FOLDER = "AppAttributes";

	/**
	 * Element names of the document that readAgentData builds. show and save read the same names
	 * back, so renaming one here changes both the writer and the readers.
	 */
	public static final String xmlAgentDataStr = "AgentData";
	public static final String xmlApplicationListStr = "ApplicationList";
	public static final String xmlVolumeListStr = "VolumeList";
	public static final String xmlTargetDirPathStr = "DirPath";
	public static final String xmlUserDefineDirPathStr = "UserDefineDirPath";
	public static final String xmlSourceRootContextStr = "SourceRootContext";
	public static final String xmlSelectionsMaskStr = "SelectionsMask";

	// Tree Export
	public static final String xmlNodeStr = "Node";
	public static final String xmlTypeStr = "Type";
	public static final String xmlNameStr = "Name";

	@Override
	public TEDC1UIAgent getC1UIAgent(TEDC1UIAgentInfo agentInfo) {
		return new TEDNalC1UIAgent(agentInfo);
	}

	@Override
	public TEDSequentialGatherAgent getSequentialGatherAgent(TEDGatherAgentInfo agentInfo) {
		return new TEDNalSequentialGatherAgent(agentInfo);
	}

	@Override
	public TEDSequentialExtractAgent getSequentialExtractAgent(TEDExtractAgentInfo agentInfo) {
		return new TEDNalSequentialExtractAgent(agentInfo);
	}

	@Override
	public TEDPostProcessAgent getPostProcessAgent(TEDPostProcessAgentInfo agentInfo) {
		return new TEDNalPostProcessAgent(agentInfo);
	}

	/**
	 * Passes this agent along so that the WebAgent can store the distribution on it. Each call
	 * makes a new WebAgent, which overwrites the distribution held here.
	 */
	public TEDWebAgent getWebAgent(TEDWebAgentInfo webAgentInfo) {
		return new WebAgent(this, webAgentInfo);
	}

	/**
	 * Builds a fresh document under an AgentData root, with children in this order: one
	 * ApplicationList per application, SelectionsMask, SourceRootContext, DirPath (only for a
	 * custom target directory), UserDefineDirPath, and one VolumeList per target volume. For
	 * example, two applications, mask 5, the default directory and one volume give
	 * ApplicationList, ApplicationList, SelectionsMask "5", SourceRootContext, UserDefineDirPath
	 * "false" and VolumeList. show and save treat an SPIException from here as nothing to do and
	 * return.
	 */
	private org.jdom.Document readAgentData() throws SPIException {
		// Get the Object entry
		org.jdom.Element applicationList;
		org.jdom.Document doc;
		String value;
		org.jdom.Element volumeList;

		doc = new org.jdom.Document(new org.jdom.Element(xmlAgentDataStr));
		org.jdom.Element tagElement = doc.getRootElement();

		// Read the distribution info of the object
		ObjectEntry curObject;
		// The cast requires the distribution to be a TEDObject, because the NAL settings are read
		// from its directory entry.
		curObject = ((TEDObject) distribution).getObjectEntry();
		TedNalDistributionInfo distInfo = new TedNalDistributionInfo(curObject);
		String[] apps;
		apps = distInfo.getApplications();

		int loopCnt1;
		// Keeps the order returned by getApplications; an empty array adds no ApplicationList
		// element.
		for (loopCnt1 = 0; loopCnt1 < apps.length; loopCnt1++) {
			applicationList = new org.jdom.Element(xmlApplicationListStr);
			applicationList.setText(apps[loopCnt1]);
			tagElement.addContent(applicationList);
		}

		org.jdom.Element selectionMaskNode;
		selectionMaskNode = new org.jdom.Element(xmlSelectionsMaskStr);
		// Stores the mask as decimal text. show parses it back into a DistributionFlagInfo, and
		// save compares it as text against the mask it recomputes.
		selectionMaskNode.setText(distInfo.getSelectionsMask() + "");
		tagElement.addContent(selectionMaskNode);

		org.jdom.Element sourceContextNode;
		sourceContextNode = new org.jdom.Element(xmlSourceRootContextStr);
		sourceContextNode.setText(distInfo.getSourceRootContext());
		tagElement.addContent(sourceContextNode);

		org.jdom.Element useCustomDirDestinationMode;
		org.jdom.Element destinationFilePath;

		// Only write an additional DirPath element if UseDefaultTargetDirectory is
		// false.
		if (!distInfo.useDefaultTargetDirectory()) {
			destinationFilePath = new org.jdom.Element(xmlTargetDirPathStr);
			destinationFilePath.setText(distInfo.getTargetDirectory());
			tagElement.addContent(destinationFilePath);
	
			useCustomDirDestinationMode = new org.jdom.Element(xmlUserDefineDirPathStr);
			useCustomDirDestinationMode.setText("true");
		}
		else
		{
			useCustomDirDestinationMode = new org.jdom.Element(xmlUserDefineDirPathStr);
			useCustomDirDestinationMode.setText("false");
		}
		tagElement.addContent(useCustomDirDestinationMode);

		// Get the volume paths and add as Elements.
		PathFacade[] pathArray;
		pathArray = distInfo.getTargetVolumes();
		String nextUNI;

		int counter;
		// Every volume gets its own VolumeList element, but show and save read only the first one
		// through getChild.
		for (counter = 0; counter < pathArray.length; counter++) {
			nextUNI = pathArray[counter].getPath();
			volumeList = new org.jdom.Element(xmlVolumeListStr);
			volumeList.setText(nextUNI);
			tagElement.addContent(volumeList);
		}

		return doc;
	}


	/**
	 * Merges one path into the Node tree under the document root. The text is split on '*': the
	 * first token is an integer type and the rest are names walked downward, reusing a child Node
	 * whose Name matches or else creating one. For example, "7*A*B*C" on an empty root gives A
	 * (TEST-NODE-GROUP), then B (TEST-NODE-FOLDER), then C (type "7"); a later "7*A*D" reuses A
	 * and adds D with type "7". An empty string throws NoSuchElementException, and a non-numeric
	 * first token throws NumberFormatException.
	 */
	private void writeXMLFromString(String treeData, org.jdom.Document doc) {
		org.jdom.Element rootElement = doc.getRootElement();

		StringTokenizer tok = new StringTokenizer(treeData, "*");
		int type = new Integer((String) tok.nextElement()).intValue();

		int depth = 0;
		org.jdom.Element currentNode = rootElement;

		while (tok.hasMoreElements()) {
			boolean matchingFound = false;

			String name = (String) tok.nextElement();

			List l = currentNode.getChildren(xmlNodeStr);
			// The loop does not stop at the first match, so when siblings share a name the last
			// matching one becomes the current node.
			for (int i = 0; i < l.size(); i++) {

				org.jdom.Element tmpNode = (org.jdom.Element) l.get(i);
				org.jdom.Element tmpNameNode = tmpNode.getChild(xmlNameStr);
				String tmpName = tmpNameNode.getText();
				if (tmpName.equals(name)) {
					matchingFound = true;
					currentNode = tmpNode;
				}
			}

			if (!matchingFound) {
				org.jdom.Element newNode = new org.jdom.Element(xmlNodeStr);
				// Set Type
				if (depth == 0) {
					newNode.addContent(new org.jdom.Element(xmlTypeStr).setText(String.valueOf("TEST-NODE-GROUP")));
				} else {
					if (tok.hasMoreElements()) {
						newNode.addContent(new org.jdom.Element(xmlTypeStr).setText(String
										.valueOf("TEST-NODE-FOLDER")));
					} else {
						newNode.addContent(new org.jdom.Element(xmlTypeStr).setText(String.valueOf(type)));
					}
				}
				// Set name
				newNode.addContent(new org.jdom.Element(xmlNameStr).setText(name));

				currentNode.addContent(newNode);
				currentNode = newNode;

			} // if no matching node found
			// Counts matched levels as well as created ones, so depth always equals the number of
			// names consumed so far.
			depth++;
		} // end while
	}

	public boolean doesPostProcessing() {
		return true;
	}

	/**
	 * Appends the value and keeps any existing values; the longer overload with removeAll set to
	 * true replaces them instead.
	 */
	public static void addAttribute(ObjectEntry oe, NDSSyntax syntax, String attrName, String value)
			throws SPIException, NamespaceException, ComponentCreationException, SnapinVetoException {
		addAttribute(oe, syntax, attrName, value, false);
	}

	/**
	 * Reads the entry's details. If the attribute is absent, it builds it from the schema
	 * definition with the single value; otherwise it appends the value, after clearing the old
	 * values when removeAll is true. The whole object is then written back. For example, existing
	 * values [x] and value y give [x, y], or [y] with removeAll. The value text is turned into a
	 * component by the given syntax, so it must suit that syntax.
	 */
	public static void addAttribute(ObjectEntry oe, NDSSyntax syntax, String attrName, String value, boolean removeAll)
			throws SPIException, NamespaceException, ComponentCreationException, SnapinVetoException {

		AdminNamespace ns = (AdminNamespace) oe.getNamespace();

		// Get attribute and entry from the namespace
		NSObject nsobj = ns.getDetails(oe);

		// Get the existing attribute, if any
		NDSObjectAttribute oattr = (NDSObjectAttribute) nsobj.getAttribute(attrName);

		if (oattr == null) {
			// Get the attribute definition from the schema
			NDSAttributeDefinition attrDef = (NDSAttributeDefinition) ns.getAttributeDefinition(oe,
					attrName);
			NDSAttributeDefinition attrDefReal = attrDef;

			// Create the attribute with a syntax component based on the type of struct.
			oattr = new NDSObjectAttribute(attrDefReal);
			oattr.addComponent(((Syntax) syntax).createValueComponent(value));

			nsobj.addAttribute(oattr);
		} else {
			ValueComponent oveattr = ((Syntax) syntax).createValueComponent(value);
			if (removeAll) {
				oattr.removeAllComponents();
			}
			oattr.addComponent(oveattr);
		}

		// Each call writes to the directory on its own. A UniqueSPIException with error code -614
		// is dropped; any other code is rethrown.
		try {
			ns.update(nsobj);
		} catch (UniqueSPIException e) {
			if (e.getErrorCode() != -614) {
				throw e;
			}
		}
	}

	/**
	 * Works like addAttribute, but the value is a typed name built from the name, flags and
	 * interval. It silently does nothing when oe is null or when getDetails returns null.
	 */
	public static void addTypedNameAttribute(ObjectEntry oe, String attrName, String value, Long flags, Long interval,
			boolean removeAll) throws SPIException, NamespaceException, ComponentCreationException, SnapinVetoException {
		if (oe != null) {
			AdminNamespace ns = (AdminNamespace) oe.getNamespace();

			// Get attribute and entry from the namespace
			NSObject nsobj = ns.getDetails(oe);
			if (nsobj != null) {
				NDSObjectAttribute oattr = (NDSObjectAttribute) nsobj.getAttribute(attrName);
				if (oattr == null) {
					// Get the attribute definition from the schema
					NDSAttributeDefinition attrDef = (NDSAttributeDefinition) ns.getAttributeDefinition(oe,
							attrName);
					NDSAttributeDefinition attrDefReal = attrDef;
	
					// Create the attribute with a syntax component based on the type of struct.
					oattr = new NDSObjectAttribute(attrDefReal);
	
					// Element order is name, flags, interval; saveSourceRootContext builds the
					// same layout with both numbers set to zero.
					Vector nameStruct = new Vector(3);
					nameStruct.addElement(value);
					nameStruct.addElement(flags);
					nameStruct.addElement(interval);
					oattr.addComponent(NDSSyntax.SYN_TYPED_NAME.createValueComponent(nameStruct));
	
					nsobj.addAttribute(oattr);
				} else {
					if (removeAll) {
						oattr.removeAllComponents();
					}
					Vector nameStruct = new Vector(3);
					nameStruct.addElement(value);
					nameStruct.addElement(flags);
					nameStruct.addElement(interval);
					oattr.addComponent(NDSSyntax.SYN_TYPED_NAME.createValueComponent(nameStruct));
				}
				try {
					ns.update(nsobj);
				} catch (UniqueSPIException e) {
					if (e.getErrorCode() != -614) {
						throw e;
					}
				}
			}
		}
	}

	// Special logic to make NDS Objects work with C1
	public static ObjectEntry fixOE(ObjectEntry oe) throws SPIException {
		// Rebuilds the entry by walking down from the root one dot-separated component at a time,
		// starting with the rightmost. The namespace class is matched by exact name, so subclasses
		// and other implementations get oe back unchanged. The jndi form keeps everything after
		// the first "/", so a name such as "T/App.Dept.Org" becomes "App.Dept.Org". The jclient
		// form drops the last two dot-separated parts, so "App.Dept.Org.T." becomes
		// "App.Dept.Org", which is then resolved as Org, then Dept, then App; this form needs at
		// least two dots.
		ObjectEntry root = oe.getRoot();
		String objectName = oe.getFullName();
		String objName = null;

		NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();

		// Different name form based on different Namespace implementation
		if (ns.getClass().getName().equals("com.novell.admin.ns.nds.jndi.NDSNamespaceImpl")) {
			objName = objectName.substring(objectName.indexOf("/") + 1, objectName.length());
		} else if (ns.getClass().getName().equals("com.novell.admin.ns.nds.jclient.NDSNamespaceImpl")) {
			String tmpName = objectName.substring(0, objectName.lastIndexOf("."));
			objName = tmpName.substring(0, tmpName.lastIndexOf("."));
		} else {
			return oe;
		}

		ObjectEntry spe = root;
		int index = objName.lastIndexOf(".");
		while (index != -1) {
			String posObject = objName.substring(index + 1, objName.length());

			spe = ns.getObjectEntry(spe, posObject);
			objName = objName.substring(0, index);
			index = objName.lastIndexOf(".");
		}

		return ns.getObjectEntry(spe, objName);
	}

	// Special logic to make NDS Objects work with C1's tree
	public static String fixTreeName(ObjectEntry oe) {
		// For the jclient implementation, one leading and one trailing period are removed, but
		// only when both are present: ".TREE." becomes "TREE", while ".TREE" and "TREE." stay as
		// they are. Any other namespace class returns getName unchanged.
		String treeName = oe.getName();

		// Different name form based on different Namespace implementation
		NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();

		if (ns.getClass().getName().equals("com.novell.admin.ns.nds.jndi.NDSNamespaceImpl")) {
			// Do Nothing
		} else if (ns.getClass().getName().equals("com.novell.admin.ns.nds.jclient.NDSNamespaceImpl")) {
			int firstIndex = treeName.indexOf(".");
			int lastIndex = treeName.lastIndexOf(".");
			int len = treeName.length();
			if (firstIndex == 0 && lastIndex == (len -1)) {
				// Strip the leading and trailing Periods
				treeName = treeName.substring(1,(len - 1));
			}
		}

		return treeName;
	}

	// The WebAgent for NAL UI
	static class WebAgent extends TEDWebAgent {

		/**
		 * Selects the page template and also gates save, which writes only while this is
		 * "DesktopAgent"; it starts with that value, so a save before any show still writes.
		 */
		private String templateName = "";
		private DistributorBrowser distributorBrowser;
		private XMLRPCSecurityUtil xmlrpcSecurityUtil;
		/**
		 * Keeps the last frameType request parameter, because show reuses the old value when a
		 * request omits it.
		 */
		private int frame_Type;
		/**
		 * The fields ending in _htt hold wizard values between calls on this instance: the first
		 * page fills them from the directory, save overlays posted values, and later pages copy
		 * them back into the template tags.
		 */
		private String app_Count_htt;
		private Vector app_List_htt;
		private String source_Context_htt;
		private boolean maintain_Tree_htt;
		/**
		 * Stored inverted: true means the relative-associations option is off, which matches the
		 * value 16 that save adds to the mask.
		 */
		private boolean no_Associations_htt;
		private boolean load_Balance_htt;
		private boolean fault_Tolerance_htt;
		/**
		 * Set when neither load balancing nor fault tolerance is chosen; the three flags are set
		 * together so that exactly one of them is true.
		 */
		private boolean none_htt;
		private String mask_htt;
		private String vol_htt;
		private boolean user_Defined_htt;
		private String path_htt;
		private boolean default_Path_htt;
		/**
		 * Tree markup that setTreeXMLData edits; it must be set before that method runs.
		 */
		private String currentTreeData;
		private boolean synchronizeState;
		private boolean verifyState;
		private boolean retryState;
		private String retryTimes;
		private boolean killConnState;
		private boolean maintainTrusteesState;
		private boolean failState;
		private boolean continueState;

		private final TEDNalAgent nalAgent;

		/**
		 * Storing the distribution on the outer agent comes first, because readAgentData reaches
		 * it only through that field.
		 */
		public WebAgent(TEDNalAgent pAgentHandle, TEDWebAgentInfo agentInfo) {
			super(agentInfo);
			nalAgent = pAgentHandle;

			nalAgent.distribution = agentInfo.getDistribution();

			templateName = "DesktopAgent";

			return;
		}

		@Override
		public String getDisplayName() {
			return TEDAgentRes.getString("AGENT_DISPLAY_NAME");
		}

		@Override
		public String getTemplateName() {
			return templateName;
		}

		/**
		 * Works in three stages. It creates the security helper once, and if credentials were
		 * posted it mints a certificate and may switch to the flat browser. It then either loads
		 * the first page from the directory and returns early, or replays the remembered fields
		 * for the next template. Last, prepareForCall decides between the certificate page and a
		 * distributor listing. Only the second path reaches that last stage.
		 */
		@Override
		public void show(TaskContext context, Properties xmlTags) throws PageException {

			//** Keep an internal mapping of eMFrame types, flag is first. **
			// Also need to keep these types in order of expected traversal.
			Hashtable frameTypesMap = new Hashtable(6);

			PluginContext pc = (PluginContext) context;
			I18NServletRequest request = pc.getHttpServletRequest();
			String caption, msg;
			String nextTemplate = request.getParameter("WizardAction");

			// Request parm may return null in selected cases.
			String tempFrameType = request.getParameter("frameType");
			// A missing frameType keeps the previous frame_Type; non-numeric text throws
			// NumberFormatException out of show.
			if (tempFrameType != null) {
				frame_Type = new Integer(request.getParameter("frameType")).intValue();
			}

			frameTypesMap.put("DesktopAgent", new String("1")); //HTML Page #1
			frameTypesMap.put("DTAWizardIntro", new String("2")); // HTML Page #2
			frameTypesMap.put("DTAAssociation", new String("3")); //HTML Page #3
			frameTypesMap.put("DTAApplication", new String("4")); //HTML Page #4
			frameTypesMap.put("DTADestination", new String("5")); //HTML Page #5
			frameTypesMap.put("DTASummary", new String("6")); //HTML Page #6

			// Initialize the security utility needed to authenticate with the
			// distributor during browsing.
			if (xmlrpcSecurityUtil == null) {
				try {
					xmlrpcSecurityUtil = new XMLRPCSecurityUtil(null,
							((TEDHostNode) nalAgent.distribution.getDistributor()).getNetworkAddress().getHostAddress());
				} catch (SPIException e) {
					e.printStackTrace();
					caption = eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context);

					msg = eMFrameUtils.getLocalizedString("TEDBrowserResources",
							"TED.STR.errorReadingNDSKey", context) + e.getLocalizedMessage();

					throw new PageException(caption, msg);
				}
			}

			// Were the credentials entered?
			String id_TF = request.getParameter("addrTF");
			// Credentials count as entered only when addrTF is non-empty. After that, a minted
			// certificate and a positive prepareForCall lead to the FlatBrowser with its root
			// listing. Zero or less gives a PageException, and a failed mint shows the certificate
			// page again.
			if (id_TF != null && id_TF.length() > 0) {
				int retVal;
				try {
					boolean mintStatus = xmlrpcSecurityUtil.mintCertificate(request);
					if (mintStatus) {
						if ((retVal = xmlrpcSecurityUtil.prepareForCall()) > 0) {
							templateName = "FlatBrowser";
							xmlTags.put("FRAME_NAME", templateName);

							distributorBrowser = new DistributorBrowser(nalAgent.distribution, retVal,
									xmlrpcSecurityUtil.isSecure());

							xmlTags.put("XML_LIST_DATA", distributorBrowser.listRoots());
							xmlTags.put("BROWSER_CONTEXT", distributorBrowser.getDisplayContext());
						} else {
							System.out.println("Unable to get certificate info resolved for XMLRPC, cant continue");
							caption = eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context);

							msg = eMFrameUtils.getLocalizedString("TEDBrowserResources",
									"TED.ERROR.noXMLRPCCertificate", context);

							throw new PageException(caption, msg);
						}
					} else {
						xmlTags.put("CERT_ERROR", "true");
						// The posted values are escaped before being echoed into the page. A
						// missing parameter gives null, which the Hashtable behind Properties
						// rejects with NullPointerException, so the catch below turns it into a
						// PageException.
						xmlTags.put("addr", escapeHtml(request.getParameter("addrTF")));
						xmlTags.put("port", escapeHtml(request.getParameter("portTF")));
						xmlTags.put("userName", escapeHtml(request.getParameter("userNameTF")));
						xmlTags.put("userPassword", escapeHtml(request.getParameter("userPasswordTF")));
						templateName = "XmlRpcCAInfoPage";
						xmlTags.put("FRAME_NAME", templateName);
					}
				} catch (SPIException e) {
					e.printStackTrace();
					caption = eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context);

					msg = eMFrameUtils.getLocalizedString("TEDBrowserResources",
							"TED.STR.errorReadingNDSKey", context) + e.getLocalizedMessage();

					throw new PageException(caption, msg);
				} catch (Exception e) {
					e.printStackTrace();
					caption = eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context);

					msg = eMFrameUtils.getLocalizedString("TEDBrowserResources",
							"TED.STR.unableToBrowseDistributorCaptionKey", context) + e.getMessage();

					throw new PageException(caption, msg);
				}
			}

			// No WizardAction, or "cancel", starts the wizard over on the first page. Setting
			// templateName back to DesktopAgent also enables the writes in save.
			if (nextTemplate == null || nextTemplate.equalsIgnoreCase("cancel")) {
				// Are we referencing the very 1st page to get things started?
				templateName = "DesktopAgent";
				xmlTags.put("FRAME_TYPE", frameTypesMap.get(templateName));

				// try to read extension objects associated with the incoming
				// distribution object (if any are present).
				org.jdom.Document xmlDoc = null;
				try {
					xmlDoc = nalAgent.readAgentData();
				} catch (SPIException ex) {
					// On a read failure the page keeps only FRAME_TYPE and show returns without
					// listing the distributor.
					return;
				}

				if (xmlDoc == null) {
					return;
				}

				// Populate initial values on fields if present.
				org.jdom.Element rootElement = xmlDoc.getRootElement();
				String currentElementName = "";

				// Populate init data fields on first page.
				int count;

				// Extract out all the XML tagged Desktop Attribute values.
				List appList = rootElement.getChildren(xmlApplicationListStr);
				count = 0;

				// Recreated on every first-page load, so app_List_htt is non-null from here on.
				// The later-page branch enumerates it and depends on that.
				app_List_htt = new Vector();

				for (; count < appList.size(); count++) {
					currentElementName = ((org.jdom.Element) appList.get(count)).getText();

					xmlTags.put("APP_LIST_ITEM." + count, currentElementName);

					// Remember for the next save.
					app_List_htt.addElement(currentElementName);
				}
				// With no applications, APP_LIST_COUNT is left out and app_Count_htt keeps any
				// older value. Two applications a and b give APP_LIST_ITEM.0=a, APP_LIST_ITEM.1=b
				// and APP_LIST_COUNT=2.
				if (count > 0){
					xmlTags.put("APP_LIST_COUNT", count + "");
					// Remember for the next save.
					app_Count_htt = count + "";
				}

				org.jdom.Element srcContext = rootElement.getChild(xmlSourceRootContextStr);
				currentElementName = null;
				if (srcContext != null) {
					currentElementName = srcContext.getText();
				}

				if (currentElementName != null) {
					xmlTags.put("SOURCE_ROOT_CONTEXT", currentElementName);

					// Remember for the next save.
					source_Context_htt = currentElementName;
				}

				org.jdom.Element selMasks = rootElement.getChild(xmlSelectionsMaskStr);
				currentElementName = null;
				if (selMasks != null) {
					currentElementName = selMasks.getText();
				}
				// Set the respective mask boolean values
				if (currentElementName != null) {
					// The mask text must parse as an integer; if it does not,
					// NumberFormatException leaves show.
					DistributionFlagInfo flagInfo = new DistributionFlagInfo(new Integer(currentElementName));

					if (flagInfo.maintainTreeSymmetry()) {
						xmlTags.put("MAINTAIN_TREE_SYMMETRY", "checked");

						maintain_Tree_htt = true;
					} else {
						maintain_Tree_htt = false;
					}

					if (!flagInfo.relativeAssociations()) {
						no_Associations_htt = true;
					} else {
						xmlTags.put("MAINTAIN_RELATIVE_ASSOCIATIONS", "checked");

						no_Associations_htt = false;
					}

					if (flagInfo.loadBalance()) {
						xmlTags.put("LOADBALANCE", "checked");

						load_Balance_htt = true;
					} else {
						load_Balance_htt = false;
					}

					if (flagInfo.faultTolerance()) {
						xmlTags.put("FAULTTOLERANCE", "checked");
						fault_Tolerance_htt = true;
					} else {
						fault_Tolerance_htt = false;
					}
					// NONE is checked only when neither load balancing nor fault tolerance is on,
					// which mirrors the radio choice made in setAssociationXMLPageInfo.
					if (!(load_Balance_htt) && !(fault_Tolerance_htt)) {
						xmlTags.put("NONE", "checked");
						none_htt = true;
					} else {
						none_htt = false;
					}

					mask_htt = currentElementName;
					xmlTags.put("SELECTIONSMASK", currentElementName);
				}

				// Reads only the first VolumeList, even when readAgentData wrote several.
				org.jdom.Element volumes = rootElement.getChild(xmlVolumeListStr);
				currentElementName = null;
				if (volumes != null) {
					currentElementName = volumes.getText();
				}

				if (currentElementName != null) {
					xmlTags.put("DEST_VOLUME", currentElementName);

					vol_htt = currentElementName;
				}

				org.jdom.Element volUserDefined = rootElement.getChild(xmlUserDefineDirPathStr);
				currentElementName = null;
				if (volUserDefined != null) {
					currentElementName = volUserDefined.getText();
				}

				if (currentElementName != null) {
					if (currentElementName.equals("true")) {
						xmlTags.put("USER_DEFINED_DIRECTORY_PATH", "checked");

						user_Defined_htt = true;
						default_Path_htt = false;

						// DirPath is looked up only when UserDefineDirPath is "true", because
						// readAgentData writes DirPath only in that case.
						org.jdom.Element directoryPath = rootElement.getChild(xmlTargetDirPathStr);
						currentElementName = null;
						if (directoryPath != null) {
							currentElementName = directoryPath.getText();
						}
						if (currentElementName != null) {
							xmlTags.put("DIRECTORY_PATH", currentElementName);

							path_htt = currentElementName;
						}
					} else {
						xmlTags.put("DEFAULT_DIRECTORY_PATH", "checked");

						default_Path_htt = true;
						user_Defined_htt = false;
					}
				}
				xmlDoc = null;

				return;
			} else {
				// getNextTemplate gives "DesktopAgent" only for noAction on frame 1 and ""
				// otherwise. With "", no tags are replayed and save writes nothing, because
				// templateName no longer equals DesktopAgent.
				templateName = getNextTemplate(nextTemplate, frame_Type, request);

				if (templateName != null && templateName != "") {
					// Properties is a Hashtable and rejects null values, so fields that hold no
					// value yet are skipped. app_List_htt must be non-null.
					if (source_Context_htt != null) {
						xmlTags.put("SOURCE_ROOT_CONTEXT", source_Context_htt);
					}
					if (app_Count_htt != null) {
						xmlTags.put("APP_LIST_COUNT", app_Count_htt);
					}
					if (mask_htt != null) {
						xmlTags.put("SELECTIONSMASK", mask_htt);
					}
					if (vol_htt != null) {
						xmlTags.put("DEST_VOLUME", vol_htt);
					}
					if (path_htt != null) {
						xmlTags.put("DIRECTORY_PATH", path_htt);
					}

					int counter;
					// Application page loop.
					Enumeration appListEnum = app_List_htt.elements();
					counter = 0;
					while (appListEnum.hasMoreElements()) {
						String nextApp = (String) appListEnum.nextElement();
						xmlTags.put("APP_LIST_ITEM." + counter, nextApp);
						++counter;
					}

					// Association page recall entries.
					if (maintain_Tree_htt) {
						xmlTags.put("MAINTAIN_TREE_SYMMETRY", "checked");
					}
					// Inverts the stored flag back so that the checkbox shows whether relative
					// associations are kept.
					boolean nga = !no_Associations_htt;
					if (nga) {
						xmlTags.put("MAINTAIN_RELATIVE_ASSOCIATIONS", "checked");
					}

					if (load_Balance_htt) {
						xmlTags.put("LOADBALANCE", "checked");
					}

					if (fault_Tolerance_htt) {
						xmlTags.put("FAULTTOLERANCE", "checked");
					}

					if (none_htt) {
						xmlTags.put("NONE", "checked");
					}

					if (user_Defined_htt) {
						xmlTags.put("USER_DEFINED_DIRECTORY_PATH", "checked");
					}

					if (default_Path_htt) {
						xmlTags.put("DEFAULT_DIRECTORY_PATH", "checked");
					}

					//Put current mapped eMF frame type into page.
					xmlTags.put("FRAME_TYPE", frameTypesMap.get(templateName));
				}
			}

			// Meaning of the return value here: -1 shows the certificate page, -2 raises a
			// PageException, and any other value, zero included, is passed to a new
			// DistributorBrowser whose root listing and context fill the page.
			try {
				int retVal;
				if ((retVal = xmlrpcSecurityUtil.prepareForCall()) == -1) {
					templateName = "XmlRpcCAInfoPage";
					xmlTags.put("FRAME_NAME", templateName);
				} else if (retVal == -2){
					caption = eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context);

					msg = eMFrameUtils.getLocalizedString("TEDBrowserResources",
							"TED.ERROR.noXMLRPCCertificate", context);
					throw new PageException(caption, msg);
				} else {
					distributorBrowser = new DistributorBrowser(nalAgent.distribution, retVal,
							xmlrpcSecurityUtil.isSecure());

					xmlTags.put("XML_LIST_DATA", distributorBrowser.listRoots());
					xmlTags.put("BROWSER_CONTEXT", distributorBrowser.getDisplayContext());
				}
			} catch (Exception e) {
				e.printStackTrace();
				caption = eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context);

				msg = eMFrameUtils.getLocalizedString("TEDBrowserResources",
						"TED.STR.unableToBrowseKey", context) + e.getMessage();

				throw new PageException(caption, msg);
			}

			return;
		} // end show

		/**
		 * Replaces &, <, >, double quote and single quote with entities; null stays null. Example:
		 * a<b"c becomes a&lt;b&quot;c.
		 */
		private static String escapeHtml(String value) {
			if (value == null) {
				return null;
			}
			StringBuffer buf = new StringBuffer(value.length());
			for (int i = 0; i < value.length(); i++) {
				char c = value.charAt(i);
				switch (c) {
				case '&': buf.append("&amp;"); break;
				case '<': buf.append("&lt;"); break;
				case '>': buf.append("&gt;"); break;
				case '"': buf.append("&quot;"); break;
				case '\'': buf.append("&#39;"); break;
				default: buf.append(c); break;
				}
			}
			return buf.toString();
		}

		/**
		 * Only wizAction "noAction" with frame type 1 gives "DesktopAgent"; everything else gives
		 * "". wizAction must be non-null, and show calls this only when it is.
		 */
		public String getNextTemplate(String wizAction, int frameType, HttpServletRequest request) {
			String nextAction = "";
			if (wizAction.equalsIgnoreCase("noAction")) {
				switch (frameType) {

				case 1:
					nextAction = "DesktopAgent";
					break;
				default:
					break;
				}
			}
			return nextAction;
		}

		/**
		 * Writes only while the first page's template is active. It first overlays the posted form
		 * values onto the fields, then compares each setting with a freshly read document and
		 * changes only the differing attributes on the in-memory object, followed by a single
		 * update. Directory and namespace exceptions are printed and the method returns normally,
		 * so the caller gets no PageException and earlier in-memory changes are not written.
		 */
		public void save(TaskContext context, Properties xmlTags) throws PageException {
			// Web browser request object.
			PluginContext ctxt = (PluginContext) context;
			I18NServletRequest request = ctxt.getHttpServletRequest();

			boolean saveChanges = false;

			if (templateName.equals("DesktopAgent")) {
				// try to read extension objects associated with the incoming
				// distribution object (if any are present).
				org.jdom.Document xmlDoc = null;
				try {
					xmlDoc = nalAgent.readAgentData();
				} catch (SPIException ex) {
					return;
				}
				if (xmlDoc == null) {
					return;
				}

				org.jdom.Element rootElement = xmlDoc.getRootElement();

				String currentElementName = ""; // initialize

				// Only save a value if it changes.
				getApplicationListFromXMLPage(request);
				// These are read directly, so a form without the field sets the remembered value
				// to null; setDestinationXMLPageInfo then reads DestVolume a second time.
				source_Context_htt = request.getParameter("SourceRootContextTextfield");
				vol_htt = request.getParameter("DestVolume");
				setAssociationXMLPageInfo(request);
				setDestinationXMLPageInfo(request);

				List appList = rootElement.getChildren(xmlApplicationListStr);
				boolean appListChanged = false;
				int count = 0;
				Vector currentAppList = new Vector(appList.size());

				for (; count < appList.size(); count++) {
					currentElementName = ((org.jdom.Element) appList.get(count)).getText();
					currentAppList.addElement(currentElementName);
				}

				try {
					Vector applicationListTmp;
					ObjectEntry curObject = ((TEDObject) nalAgent.distribution).getObjectEntry();

					NDSNamespace ns = (NDSNamespace) curObject.getNamespace();
					NSObject nsobj = ((AdminNamespace) ns).getDetails(curObject);

					String tmpNameStr = ns.getUnrootedName(curObject);

					// Flags a change when a posted application is missing from the stored list,
					// and the size test below catches removals. For example, stored [a, b] and
					// posted [a] differ in size, so the list is rewritten; posted [b, a] counts as
					// unchanged.
					if (app_List_htt != null) {
						if (app_List_htt.size() > 0) {
							Enumeration e = app_List_htt.elements();

							while (e.hasMoreElements()) {
								String tmpStr = (String) e.nextElement();
								if (!currentAppList.contains(tmpStr)) {
									appListChanged = true;
								}
							}
						} else {
							appListChanged = false;
						}
					}

					if (app_List_htt != null && (appListChanged || (app_List_htt.size() != currentAppList.size()))) {
						applicationListTmp = app_List_htt;

						saveAppListAttribute(applicationListTmp, nsobj, ns);

						currentElementName = new String("");
						currentElementName = currentElementName + app_List_htt.size();
						app_Count_htt = currentElementName;
						applicationListTmp = null;
						saveChanges = true;
					}
					org.jdom.Element sourceRootContext = rootElement.getChild(xmlSourceRootContextStr);
					currentElementName = null;
					if (sourceRootContext != null) {
						currentElementName = sourceRootContext.getText();
					}
					String tmpString;

					tmpString = source_Context_htt;
					// Writes when the stored text differs, which includes a posted null against a
					// stored value, or when nothing is stored and a value was posted.
					if (currentElementName != null && !currentElementName.equals(tmpString)) {
						saveSourceRootContext(tmpString, nsobj, ns);
						saveChanges = true;
					} else if (currentElementName == null && tmpString != null) {
						saveSourceRootContext(tmpString, nsobj, ns);
						saveChanges = true;
					}

					org.jdom.Element selMasks = rootElement.getChild(xmlSelectionsMaskStr);
					currentElementName = null;
					if (selMasks != null) {
						currentElementName = selMasks.getText();
					}
					// Rebuilds the mask from the flags: 4 for tree symmetry, 16 for no
					// associations, then 1 for load balancing or else 2 for fault tolerance. For
					// example, symmetry on, associations kept and fault tolerance give 4 + 2 = 6,
					// and a stored "6" means no write. Nothing is written when no SelectionsMask
					// element exists.
					int origsegSel = 0;
					if (currentElementName != null) {
						if (maintain_Tree_htt) {
							origsegSel += 4;
						}

						if (no_Associations_htt) {
							origsegSel += 16;
						}

						if (load_Balance_htt) {
							origsegSel += 1;
						} else if (fault_Tolerance_htt) {
							origsegSel += 2;
						} else if (none_htt) {
							// Noop
						}

						if (!(currentElementName.equals(origsegSel + ""))) {
							saveSelectionMask(origsegSel, nsobj, ns);
							mask_htt = origsegSel + "";
							saveChanges = true;
						}
					}

					org.jdom.Element volumes = rootElement.getChild(xmlVolumeListStr);
					currentElementName = null;
					if (volumes != null) {
						currentElementName = volumes.getText();
					}
					tmpString = vol_htt;

					// A posted null against a stored volume also counts as a change, and
					// saveVolumes then clears the attribute.
					if (currentElementName != null && !currentElementName.equals(tmpString)) {
						saveVolumes(vol_htt, nsobj, ns, tmpNameStr);
						saveChanges = true;
					} else if (currentElementName == null && tmpString != null) {
						saveVolumes(vol_htt, nsobj, ns, tmpNameStr);
						saveChanges = true;
					}

					org.jdom.Element volUserDefined = rootElement.getChild(xmlUserDefineDirPathStr);
					currentElementName = null;
					if (volUserDefined != null) {
						currentElementName = volUserDefined.getText();
					}
					tmpString = path_htt;

					boolean tmpBool = user_Defined_htt;

					// Turning the custom directory off writes "true" only if the stored flag was
					// "true". On the custom branch, a changed or first path is written, and
					// "false" is written every time, so every save on that branch updates the
					// object.
					if (!tmpBool) {
						if (currentElementName != null) {
							if (currentElementName.equals("true")) {
								saveUserDefaultTargetPath("true", nsobj, ns);

								saveChanges = true;
							}
						}
					} else {
						org.jdom.Element directoryPath = rootElement.getChild(xmlTargetDirPathStr);
						currentElementName = null;
						if (directoryPath != null) {
							currentElementName = directoryPath.getText();
						}
						tmpString = path_htt;
						if (currentElementName != null) {
							if (tmpString != null && !currentElementName.equals(tmpString)) {
								saveTargetPath(tmpString, nsobj, ns);
								saveChanges = true;
							}
						} else {
							if (tmpString != null) {
								saveTargetPath(tmpString, nsobj, ns);
								saveChanges = true;
							}
						}
						if (tmpBool) {
							saveUserDefaultTargetPath("false", nsobj, ns);
							saveChanges = true;
						}
					}
					if (saveChanges) {
						ns.update(nsobj);
						saveChanges = false;
					}
				} catch (SPIException ex) {
					ex.printStackTrace();
					return;
				} catch (NamespaceException e1) {
					e1.printStackTrace();
					return;
				} catch (ComponentCreationException e) {
					e.printStackTrace();
					return;
				} catch (SnapinVetoException e1) {
					e1.printStackTrace();
					return;
				}
			}
		}

		/**
		 * Replaces the remembered list with the Name text of each TableNode under the root of the
		 * posted TableData XML, keeping the order. Without TableNode children the old list stays.
		 * A missing parameter (NullPointerException) or unparsable XML is printed and also leaves
		 * the old list. For example, a root holding a TableNode with Name a gives [a]; a TableNode
		 * without Name adds null.
		 */
		private void getApplicationListFromXMLPage(HttpServletRequest request) {
			org.jdom.Element tableNode;
			String tmpApp;
			String appData;
			java.util.List elList;

			appData = request.getParameter("TableData");

			try {
				if (appData.length() > 0) {
					org.jdom.input.SAXBuilder builder = new org.jdom.input.SAXBuilder(false);
					// Do not resolve external entities in the posted data
					builder.setEntityResolver(new EntityResolver() {
						// Every external entity reference resolves to empty text instead of being
						// fetched.
						public InputSource resolveEntity(String publicId, String systemId) {
							return new InputSource(new java.io.StringReader(""));
						}
					});
					org.jdom.Element appNodes = builder.build(
							new java.io.StringReader(appData)).getRootElement();

					elList = appNodes.getChildren("TableNode");
					if (elList.size() > 0) {
						if (app_List_htt != null) {
							app_List_htt.removeAllElements();
						} else {
							app_List_htt = new Vector();
						}

						for (int loopCnt1 = 0; loopCnt1 < elList.size(); loopCnt1++) {
							tableNode = (org.jdom.Element) elList.get(loopCnt1);
							tmpApp = tableNode.getChildText("Name");
							app_List_htt.addElement(tmpApp);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}

		/**
		 * The checkboxes count as set when their parameter is present at all. The LBSupportRB
		 * value "loadBalance" or "faultTolerance" chooses that option, and any other value or none
		 * chooses none.
		 */
		private void setAssociationXMLPageInfo(HttpServletRequest request) {

			if (request.getParameter("maintainSourceTree") != null) {
				maintain_Tree_htt = true;
			} else {
				maintain_Tree_htt = false;
			}
			if (request.getParameter("maintainAssociations") != null) {
				no_Associations_htt = false;
			} else {
				no_Associations_htt = true;
			}
			String segOptions = request.getParameter("LBSupportRB");

			if (segOptions != null && segOptions.equals("loadBalance")) {
				load_Balance_htt = true;
				fault_Tolerance_htt = false;
				none_htt = false;
			} else if (segOptions != null && segOptions.equals("faultTolerance")) {
				load_Balance_htt = false;
				fault_Tolerance_htt = true;
				none_htt = false;
			} else {
				load_Balance_htt = false;
				fault_Tolerance_htt = false;
				none_htt = true;
			}
		}

		/**
		 * "defaultPath" selects the default directory and any other non-null value selects a
		 * custom one with the posted path. Without the parameter, both flags and path_htt keep
		 * their earlier values.
		 */
		private void setDestinationXMLPageInfo(HttpServletRequest request) {
			vol_htt = request.getParameter("DestVolume");

			String defPathOptions = request.getParameter("userDefinedPathRB");
			if (defPathOptions != null && defPathOptions.equals("defaultPath")) {
				default_Path_htt = true;
				user_Defined_htt = false;
			} else if (defPathOptions != null) {
				default_Path_htt = false;
				user_Defined_htt = true;
				path_htt = request.getParameter("directroyPath");
			}
		}

		/**
		 * Clears the existing values and adds one distinguished-name value per entry. The
		 * attribute is created only when it was absent and the list is non-empty. Nothing is
		 * written here; save's single update does that.
		 */
		private void saveAppListAttribute(Vector aList, NSObject nsobj, NDSNamespace ns) throws SPIException,
				NamespaceException, ComponentCreationException {
			NDSObjectAttribute objattr = (NDSObjectAttribute) nsobj.getAttribute("zenapptedApplicationList");

			if (objattr != null) {
				objattr.removeAllComponents();
			}

			int size = (aList == null) ? 0 : aList.size();
			for (int x = 0; x < size; x++) {
				if (objattr == null) {
					NDSAttributeDefinition attrDef = (NDSAttributeDefinition) ((AdminNamespace) ns).getAttributeDefinition(
							nsobj.getObjectEntry(), "zenapptedApplicationList");

					objattr = new NDSObjectAttribute(attrDef);
					objattr.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent((String) aList.elementAt(x)));
					nsobj.addAttribute(objattr);
				} else {
					objattr.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent((String) aList.elementAt(x)));
				}
			}

			return;
		}

		/**
		 * Stores the context as a typed name with zero for both numbers, the same three-element
		 * layout that addTypedNameAttribute uses.
		 */
		private void saveSourceRootContext(String value, NSObject nsobj, NDSNamespace ns) throws SPIException,
				NamespaceException, ComponentCreationException {
			ValueComponent[] rootContextValCompArray;

			Vector nameStruct = new Vector(3);
			nameStruct.addElement(value);
			nameStruct.addElement(new Long(0));
			nameStruct.addElement(new Long(0));

			rootContextValCompArray = new ValueComponent[1];
			rootContextValCompArray[0] = NDSSyntax.SYN_TYPED_NAME.createValueComponent(nameStruct);

			updateNDSAttribute("zenappstedSourceRootContext", rootContextValCompArray, nsobj, ns);

			return;
		}

		private void saveSelectionMask(int value, NSObject nsobj, NDSNamespace ns) throws SPIException,
				NamespaceException, ComponentCreationException {

			ValueComponent[] selMasksValCompArray;

			selMasksValCompArray = new ValueComponent[1];
			selMasksValCompArray[0] = NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(value + ""));

			updateNDSAttribute("zenappstedSelectionsMask", selMasksValCompArray, nsobj, ns);

			return;
		}

		/**
		 * A null value leaves the array null, so updateNDSAttribute only clears the volume list.
		 * Otherwise one path value is built from the object's unrooted name and the posted volume.
		 */
		private void saveVolumes(String value, NSObject nsobj, NDSNamespace ns, String nameStr)
				throws SPIException, NamespaceException, ComponentCreationException {

			ValueComponent[] volValCompArray = null;
			String entry;

			if (value != null) {
				entry = value;
				volValCompArray = new ValueComponent[1];
				volValCompArray[0] = PathFacade.createValueList(0, nameStr, entry);
			}

			updateNDSAttribute("zenappstedTargetVolumeList", volValCompArray, nsobj, ns);

			return;
		}

		private void saveTargetPath(String value, NSObject nsobj, NDSNamespace ns) throws SPIException,
				NamespaceException, ComponentCreationException {
			ValueComponent[] destPathValCompArray;

			destPathValCompArray = new ValueComponent[1];
			destPathValCompArray[0] = NDSSyntax.SYN_CI_STRING.createValueComponent(value);

			updateNDSAttribute("zenappstedTargetDirectoryPath", destPathValCompArray, nsobj, ns);
			return;
		}

		/**
		 * new Boolean(String) is true only for "true" ignoring case, so any other text stores
		 * false.
		 */
		private void saveUserDefaultTargetPath(String value, NSObject nsobj, NDSNamespace ns)
				throws SPIException, NamespaceException, ComponentCreationException {
			ValueComponent[] defaultPathValCompArray;

			defaultPathValCompArray = new ValueComponent[1];
			defaultPathValCompArray[0] = NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(value));
			updateNDSAttribute("zenappstedDefaultTargetDirPath", defaultPathValCompArray, nsobj, ns);

			return;
		}

		/**
		 * Replaces all values of the attribute on the in-memory object. A null or empty array only
		 * clears an existing attribute and never creates one; the caller must still call update.
		 */
		private void updateNDSAttribute(String attrDNNameStr, ValueComponent[] valCompArray, NSObject nsobj,
				NDSNamespace ns) throws NamespaceException, SPIException {

			NDSObjectAttribute objattr = (NDSObjectAttribute) nsobj.getAttribute(attrDNNameStr);

			if (objattr != null) {
				objattr.removeAllComponents();
			}

			if (valCompArray != null) {
				if (valCompArray.length > 0) {
					if (objattr == null) {
						NDSAttributeDefinition attrDef = (NDSAttributeDefinition) ((AdminNamespace) ns).getAttributeDefinition(
								nsobj.getObjectEntry(), attrDNNameStr);

						objattr = new NDSObjectAttribute(attrDef);
						objattr.addComponents(valCompArray);
						nsobj.addAttribute(objattr);
					} else {
						objattr.addComponents(valCompArray);
					}
				}
			}

			return;
		}

		/**
		 * Writes the distribution object through its update. Any failure becomes a PageException
		 * whose message puts two HTML line breaks before the error text.
		 */
		@Override
		public void apply(TaskContext context, Properties xmlTags) throws PageException {
			try {
				((TEDObject) nalAgent.distribution).update();
			} catch (SPIException ex) {
				ex.printStackTrace();
				String caption = eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context);
				String msg = eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey",
						context) + "<br><br>" + ex.getLocalizedMessage();

				throw new PageException(caption, msg);
			} catch (Exception e) {
				e.printStackTrace();
				String caption = eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey",
						context);

				String msg = eMFrameUtils.getLocalizedString("TEDBrowserResources",
						"TED.STR.errorWritingToNDSKey", context) + "<br><br>" + e.getMessage();

				throw new PageException(caption, msg);
			}
			return;
		}

		/**
		 * A null token puts the whole tree with its backslashes doubled. Otherwise, at the first
		 * "<Selected>True</Selected>" (25 characters), the nearest earlier Open value becomes True
		 * and the translated nodes are inserted right after the marker, before that node's closing
		 * tag, so they become its children. For example,
		 * "<Open>False</Open><Selected>True</Selected></Node>" becomes
		 * "<Open>True</Open><Selected>True</Selected>" plus the new nodes plus "</Node>".
		 */
		private void setTreeXMLData(String token, Properties xmlTags) {
			// token might be null

			if (token == null) {
				xmlTags.put("FILE_TREE_DATA", fixBackSlash(currentTreeData));
			} else {
				StringBuffer returnBuf = new StringBuffer();
				int firstMatchBegin = currentTreeData.indexOf("<Selected>True</Selected>");
				// take everything up to the end of the selected marker
				String tmpPortion = currentTreeData.substring(0, (firstMatchBegin + 25));

				String selectedNodeStr = tmpPortion.substring(0, (tmpPortion.lastIndexOf("<Open>") + 6));
				String closedNodeStr = tmpPortion.substring((tmpPortion.lastIndexOf("</Open>")), (tmpPortion.length()));

				returnBuf.append(selectedNodeStr + "True" + closedNodeStr);

				returnBuf.append(translateXML(token));

				returnBuf.append(currentTreeData.substring((firstMatchBegin + 25), currentTreeData.length()));

				xmlTags.put("FILE_TREE_DATA", fixBackSlash(returnBuf.toString()));
			}
		}

		/**
		 * Turns each Node under the token's root into tree markup with Open and Selected set to
		 * False and the name prefixed by the browser's current context. Type "Container" becomes 3
		 * and any other type becomes 2. The result is assigned only after the loop, so a parse
		 * error or a Node without Type gives "" and drops every node. distributorBrowser must be
		 * set.
		 */
		private String translateXML(String token) {
			String returnStr = "";
			StringBuffer tmpBuf = new StringBuffer();
			try {
				org.jdom.Document doc = (new org.jdom.input.SAXBuilder(false)).build(new java.io.StringReader(token));
				org.jdom.Element rootElement = doc.getRootElement();
				java.util.List flatChildList = rootElement.getChildren("Node");

				for (int listCount = 0; listCount < flatChildList.size(); listCount++) {
					org.jdom.Element tmpEle = (org.jdom.Element) flatChildList.get(listCount);

					String typeStr = tmpEle.getChildText("Type");
					String nameStr = tmpEle.getChildText("Name");

					if (typeStr.equals("Container")) {
						tmpBuf.append("<Node><Type>3</Type><Name>");
						tmpBuf.append(distributorBrowser.getCurrentContext() + nameStr);
						tmpBuf.append("</Name><Open>False</Open><Selected>False</Selected></Node>");

					} else // a leaf
					{
						tmpBuf.append("<Node><Type>2</Type><Name>");
						tmpBuf.append(distributorBrowser.getCurrentContext() + nameStr);
						tmpBuf.append("</Name><Open>False</Open><Selected>False</Selected></Node>");
					}
				}
				returnStr = tmpBuf.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return returnStr;
		}

		/**
		 * Walks the tree depth-first in pre-order and appends ";type*name" for each Node that has
		 * Node children; leaves add nothing. For example, A of type 3 holding B of type 2 gives
		 * ";3*A". Type must be integer text, or NumberFormatException is thrown.
		 */
		private void writeStringFromWebXMLTree(org.jdom.Element parentEl, java.lang.StringBuffer currentString) {
			int type = (new Integer(parentEl.getChildText("Type"))).intValue();

			java.util.List childList = parentEl.getChildren("Node");
			if (childList.size() > 0) {
				currentString.append(";" + (new Integer(type)).toString() + "*" + buildPathStr(parentEl));
			}

			java.util.List childElementList = parentEl.getChildren("Node");
			for (int loopCnt = 0; loopCnt < childElementList.size(); loopCnt++) {
				writeStringFromWebXMLTree((org.jdom.Element) childElementList.get(loopCnt), currentString);
			}

			return;
		}

		private String buildPathStr(org.jdom.Element parentEl) {
			String currentPath = parentEl.getChildText("Name");
			parentEl.getParent();

			return (currentPath);
		}

		/**
		 * Each pass removes the first Selected element and then the first Open element. The loop
		 * ends when either pair is missing. For example,
		 * "<Node><Name>x</Name><Open>False</Open><Selected>False</Selected></Node>" becomes
		 * "<Node><Name>x</Name></Node>".
		 */
		private String stripOffWebXMLTags(String xmlData) {
			String strippedStr = new String(xmlData);

			int mulNodeSelBeginIndex = -1;
			int mulNodeSelEndIndex = -1;
			int selectedLength = "</Selected>".length();
			int openLength = "</Open>".length();

			while ((((mulNodeSelBeginIndex = strippedStr.indexOf("<Selected>")) != -1) && (mulNodeSelEndIndex = strippedStr
					.indexOf("</Selected>")) != -1)) {
				if ((mulNodeSelBeginIndex != -1) && (mulNodeSelEndIndex != -1)) {
					strippedStr = strippedStr.substring(0, mulNodeSelBeginIndex)
							+ strippedStr.substring(mulNodeSelEndIndex + selectedLength, strippedStr.length());
				}

				int openBeginIndex = strippedStr.indexOf("<Open>");
				int openEndIndex = strippedStr.indexOf("</Open>");

				if ((openBeginIndex != -1) && (openEndIndex != -1)) {
					strippedStr = strippedStr.substring(0, openBeginIndex)
							+ strippedStr.substring(openEndIndex + openLength, strippedStr.length());
				} else {
					// No more NALTED nodes
					break;
				}
			}

			return strippedStr;
		}

		/**
		 * Doubles each backslash. At each one it appends the text before it plus one backslash,
		 * then resumes at that same backslash so that it is copied again; "a\b" becomes "a\\b".
		 * Null input throws NullPointerException.
		 */
		private String fixBackSlash(String xmlData) {
			StringBuffer returnBuf = new StringBuffer();

			int currentIndex = 0;

			int forwardSlashIndex = xmlData.indexOf("\\");
			while (forwardSlashIndex != -1) {
				returnBuf.append(xmlData.substring(currentIndex, forwardSlashIndex) + "\\");
				currentIndex = forwardSlashIndex;
				forwardSlashIndex = xmlData.indexOf("\\", forwardSlashIndex + 1);
			}

			returnBuf.append(xmlData.substring(currentIndex, xmlData.length()));
			return returnBuf.toString();
		}

	}


	/**
	 * Always true; nothing here throws the declared AgentException.
	 */
	@Override
	public boolean allowMultipleExtracts() throws AgentException {
		return true;
	}
}
