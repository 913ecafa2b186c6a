/*
 * Implements a property-book page that lets the user choose which agent handles a distribution,
 * and hands the agent-specific show, save and apply work to that agent's web agent. On first use,
 * show loads the agent classes listed in a properties file. On every call it works out the
 * selected agent from the request, or from the name stored on the distribution, fills the
 * combo-box properties and picks the template. save and apply work on the distribution object and
 * the agent node that the latest show left in the fields, so show must run before them. apply
 * writes the distribution back and, once an agent is stored, keeps the agent combo box disabled.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.ted.agents.TEDAgent;
import com.novell.application.zenworks.ted.agents.TEDWebAgent;
import com.novell.application.zenworks.ted.agents.TEDWebAgentInfo;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.util.NProp;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.ServletRequest;

/**
 * 	class DistributionAgentPage is a page in the Property Book of the
 *	Distribution object.  It lets the user pick the Agent of the Distribution
 *	and hands the Agent specific work to the TEDWebAgent of that Agent.
 */
public class DistributionAgentPage extends DirPropertyBookPage
{
	/**
	 * Suffix of the template; getTemplate prefixes "zfs.", so the default gives
	 * "zfs.NoAgentSelected", and show replaces it with the selected web agent's template name.
	 */
	private String				currentTemplateName = "NoAgentSelected";
	private TEDDistribution		d;
	private NSObject			nsObj;
	/**
	 * Maps each agent class name read from the properties file to its AgentNode; it stays null
	 * until the first show, so the file is read only once per page instance.
	 */
	private Hashtable			agents = null;
	/**
	 * Display names of the loaded web agents; the position of each entry becomes its AGENT_ITEM
	 * suffix.
	 */
	private ArrayList			agentList = null;
	/**
	 * Agent chosen by the latest show; save and apply read it, and null there means the
	 * distribution gets no agent.
	 */
	private AgentNode			currentAgentNode = null;
	private TaskContext			context;
	/**
	 * Holds "" to leave the agent combo box enabled or "DISABLED" to lock it; null means it has
	 * not been decided yet.
	 */
	private String				agentCBStateStr = null;

	public DistributionAgentPage(TaskContext newContext) {
		context = newContext;
	}

	/**
		 * get page name from resource file
	 * 	@param TaskContext in, context for locale lookup
	 * 	@return page name
	 */
	public String getName(TaskContext context) {
		return(eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.agentKey",context));
	}

	public String getTemplate() {
		StringBuffer sb = new StringBuffer("zfs.");

		sb.append(currentTemplateName);
		return (sb.toString());
	}

	/**
	 * Get chapter from resource file
	 * 	@return Chapter name
	 */
	public Chapter getChapter() {
		return(Chapter.createChapter("AGENT","TEDBrowserResources","TED.STR.agentTabKey"));
	}

	/**
	 * Fills in the page properties for the selected agent
	 * 	@param TaskContext in, page context
	 * 	@param Properties in/out, html properties of page
	 */
	public void show(TaskContext ctx, Properties properties) throws PageException {
		PluginContext		context = (PluginContext) ctx;
		ServletRequest		request = context.getHttpServletRequest();

		/*
		 * fill in image of target root
		 */
		nsObj = ((DirPropertyBookPage) this).getDirPropertyBook().getPrimaryTarget();
		NDSNamespace namespace = (NDSNamespace)nsObj.getObjectEntry().getObjectType().getNamespace();
		// The image name is the object type name plus ".gif", so a type named X gives "X.gif".
		StringBuffer sb = new StringBuffer(nsObj.getObjectEntry().getObjectType().getName());
		sb.append(".gif");
		properties.put("TARGET_DN_IMAGE",sb.toString());

		// A fresh wrapper is built on each show, so save and apply act on the one from the latest
		// show.
		d = new TEDDistribution(nsObj);

		try {
			// read properties file
			if( agents == null )
				getAgents(new StringBuffer(context.getWebappHome()).append("/WEB-INF/classes/TEDAgents.properties").toString());

			// The request carries the web agent's display name, not the class name used as the key
			// in agents.
			String agentURL = request.getParameter("AgentNameCB");
			String agentName;

			// no agent in the request, so use the one stored in NDS
			if( agentURL == null ) {
				// The stored name is an agent class name, the same key used in agents.
				agentName = d.getAgentName();
					// only on first time through do we disable agent name
					if (agentCBStateStr == null) {
						if ( agentName == null || agentName.length() == 0 )
							agentCBStateStr = "";
						else
							agentCBStateStr  = "DISABLED";
					}
				if (agentName == null)
					agentURL = "";
				else {
					System.out.println("looking for agent = "+agentName);
					// Converts the stored class name to its display name so both branches leave a
					// display name in agentURL.
					AgentNode node = (AgentNode)agents.get(agentName);
					if( node != null )
						agentURL = node.getWebAgent().getDisplayName();
					else {
						System.out.println("*** AGENT PROBLEM ***");
						System.out.println("NDS Has agent stored that does not exist in the properties file");
						// A stored agent that was not loaded is treated as no agent.
						agentURL = "";
					}
				}
			// agent name in request object not null
			} else {
				if( agentURL.length() == 0 || agentURL.equals("") )
					agentURL = "";
			}
			properties.put("AGENT_SELECTION",agentURL);
			properties.put("AGENT_CB_STATE",agentCBStateStr);

			// create combo box for agent names
			properties.put("AGENT_COUNT",(new Integer(agentList.size())).toString());
			for( int i = 0; i < agentList.size(); i++ ) {
				sb = new StringBuffer("AGENT_ITEM");
				sb.append(".");
				sb.append((new Integer(i)).toString());
				properties.put(sb.toString(),agentList.get(i));
			}


			// set up the agent to work in the page context
			if( agentURL != null && agentURL.length() != 0 ) {
				// find the agent node
				Enumeration enum2 = agents.elements();
				// Linear search by display name, because agents is keyed by class name rather than
				// display name.
				while( enum2.hasMoreElements() ) {
					AgentNode node = (AgentNode)enum2.nextElement();
					if( node.getWebAgent().getDisplayName().equals(agentURL) ) {
						currentAgentNode = node;
						break;
					}
				}

				// When AgentChanged is "true", the web agent's own show is skipped and only the
				// template switches. Any other value, or no parameter, runs it.
				String changedStr = request.getParameter("AgentChanged");
				if( changedStr == null || !changedStr.equals("true") )
					currentAgentNode.getWebAgent().show(ctx,properties);

				currentTemplateName = currentAgentNode.getWebAgent().getTemplateName();
			}
			else {
				// Clearing the node makes a later save or apply store no agent.
				currentAgentNode = null;
				currentTemplateName = "NoAgentSelected";
			}
		} catch ( SPIException e ) {
			e.printStackTrace();
			throw new PageException (
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorReadingNDSKey",context)+
								"<br><br>"+e.getLocalizedMessage()
							);
		} catch ( IOException e ) {
			// IOException comes from reading the agents properties file.
			e.printStackTrace();
			throw new PageException (
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorReadingAttributesKey",context)+
								"<br><br>"+e.getMessage()
							);
		}

	}	// end of show()


	/**
	 * Stores the selected agent and lets its web agent save its data
	 * 	@param TaskContext context
	 * 	@param Properties properties
	 */
	public void save (TaskContext ctx, Properties properties) throws PageException {
		PluginContext		context = (PluginContext) ctx;
		ServletRequest		request = context.getHttpServletRequest();

		try {
			// With no agent chosen, both the agent name and the agent data are cleared.
			if( currentAgentNode == null ) {
				d.setAgentName(null);
				d.setAgentData(null);
			} else {
				// The name is set before canSave runs, so a refused save still leaves the new name
				// on the distribution object.
				d.setAgentName(currentAgentNode.getAgentName());

				// check for valid mapped drive source path
				int result = 0;
				// The web agent decides whether its data can be saved; if it cannot, the user gets
				// the localized mapped-drive-source-path error.
				if( currentAgentNode.getWebAgent().canSave(context,properties) ) {
					currentAgentNode.getWebAgent().save(ctx,properties);
				}
				else {
					throw new PageException (
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.ERROR.noMappedDriveSourcePath",context)
							);
				}
			}
		} catch ( SPIException e ) {
			e.printStackTrace();
			throw new PageException (
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorWritingToNDSKey",context)+
								"<br><br>"+e.getLocalizedMessage()
							);
		} catch ( NamespaceException e ) {
			e.printStackTrace();
			throw new PageException (
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorWritingToNDSKey",context)+
								"<br><br>"+e.getLocalizedMessage()
							);
		} catch ( ComponentCreationException e ) {
			e.printStackTrace();
			throw new PageException (
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorWritingToNDSKey",context)+
								"<br><br>"+e.getLocalizedMessage()
							);
		}
	}	// end of save()


	/**
	 * Stores the selected agent, lets its web agent apply its data and
	 * writes the Distribution back
	 * 	@param TaskContext context
	 * 	@param Properties properties
	 */
	public void apply (TaskContext ctx, Properties properties) throws PageException {
		PluginContext		context = (PluginContext) ctx;
		ServletRequest		request = context.getHttpServletRequest();

		try {
			// Mirrors save, except that the web agent's apply runs instead of save and the
			// combo-box state is set for later shows.
			if( currentAgentNode == null ) {
				d.setAgentName(null);
				d.setAgentData(null);
				// Clearing the agent re-enables the combo box for the next show.
				agentCBStateStr = "";
			} else {
				d.setAgentName(currentAgentNode.getAgentName());
				currentAgentNode.getWebAgent().apply(ctx,properties);
				// can't turn back agent combo box
				agentCBStateStr = "DISABLED";
			}

			// Writes the distribution back after the web agent has applied its part, so both reach
			// the directory in one update.
			d.update();
			// Publishes the new combo-box state to the page right away.
			properties.put("AGENT_CB_STATE",agentCBStateStr);

		} catch ( SPIException e ) {
			e.printStackTrace();
			throw new PageException (
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorWritingToNDSKey",context)+
								"<br><br>"+e.getLocalizedMessage()
							);
		} catch ( NamespaceException e ) {
			e.printStackTrace();
			throw new PageException (
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorWritingToNDSKey",context)+
								"<br><br>"+e.getLocalizedMessage()
							);
		} catch ( ComponentCreationException e ) {
			e.printStackTrace();
			throw new PageException (
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorWritingToNDSKey",context)+
								"<br><br>"+e.getLocalizedMessage()
							);
		} catch ( SnapinVetoException e ) {
			e.printStackTrace();
			throw new PageException (
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorKey",context),
								eMFrameUtils.getLocalizedString("TEDBrowserResources","TED.STR.errorWritingToNDSKey",context)+
								"<br><br>"+e.getLocalizedMessage()
							);
		}
	}	// end of apply()

	/**
	 *	Retrieve properties file and load up the Agents that it specifies
	 */
	private void getAgents(String propertiesFilename) throws IOException 
	{
		NProp				theProperties;
		// Both collections are rebuilt on every load; a failed load can leave them partly filled.
		agents = new Hashtable(10);
		agentList = new ArrayList();

		// One info object, built over the page's target, is shared by every web agent; nsObj must
		// already be set, which show does before calling here.
		TEDWebAgentInfo info =
			new TEDWebAgentInfo(new TEDDistribution(nsObj));

		theProperties = new NProp(propertiesFilename);
		Enumeration enum1 = theProperties.keys();
		if( enum1.hasMoreElements() ) {
			System.out.println("**************** FOUND PROPERTIES FILE!!! ");
		} else {
			System.out.println("**************** NO PROPERTIES FILE!!! ");
		}
		while (enum1.hasMoreElements()) {
			String listFileKey = (String) enum1.nextElement();

			// Keys are matched without regard to case by the prefix "TED.AGENT", and each value
			// must be a fully qualified class with a no-argument constructor.
			if (listFileKey.toUpperCase().startsWith("TED.AGENT")) {
				String agentName = (String) theProperties.get(listFileKey);
				if (agentName == null)
					System.out.println("DistributionAgentPage: Error reading properties file");
				else {
					System.out.println("Found Agent = "+agentName);
					// A failure for one agent is logged and skipped, so the other agents still
					// load.
					try { 
						TEDAgent temp = (TEDAgent)Class.forName(agentName).newInstance(); 
						TEDWebAgent webTemp = temp.getWebAgent(info);
						agents.put(agentName, new AgentNode(agentName,temp,webTemp));
						agentList.add(webTemp.getDisplayName());
			        } catch(Exception e) { 
						e.printStackTrace();
						System.out.println("DistributionAgentPage: Couldn't load class for agent "+agentName); 
			        } 
				}
			}
		}	
	}	// end of getAgents()

	/**
	 * Returns the template name of the web agent with the given display name, or null when no
	 * agent matches.
	 */
	private String getAgentTemplate(String agentName) {
		Enumeration enum1 = agents.elements();
		while( enum1.hasMoreElements() ) {
			TEDWebAgent agent = ((AgentNode)enum1.nextElement()).getWebAgent();
			if( agentName.equals(agent.getDisplayName()) )
				return(agent.getTemplateName());
		}

		return(null);
	}	// end of getAgentTemplate()

	/**
	 * Bundles an agent's class name, the agent instance, and the web agent it produced.
	 */
	private class AgentNode {
		private String		agentName;
		private TEDAgent	tedAgent;
		private TEDWebAgent	webAgent;

		public AgentNode(String n, TEDAgent ta, TEDWebAgent wa ) {
			agentName = n;
			tedAgent = ta;
			webAgent = wa;
		}

		public String getAgentName() {
			return(agentName);
		}

		public TEDAgent getTedAgent() {
			return(tedAgent);
		}

		public TEDWebAgent getWebAgent() {
			return(webAgent);
		}
	}	// end of class AgentNode


	public String getHelpFilename() {
		return("zfs/Edit_DistN_Type.htm");
	}
	
		
}	// end of class DistributionAgentPage
