/*
 * Runs a multi-step web wizard that creates TED directory objects in an NDS tree: distributors,
 * subscribers, external subscribers, channels, distributions and subscriber groups. Each request
 * carries a nextState parameter. The show states fill resultStrings with labels for a create form,
 * and the create states build the object through createObject, which makes the entry named by
 * nameTF inside the container named by contextTF. Fields hold values across execute calls on the
 * same instance: the namespace handle, the last container, the last distributor name and the
 * checkbox states that setupCreateOptions records and createObject echoes back. Exceptions are
 * turned into a localized error page rather than passed to the caller.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.ted.util.TEDChannel;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDDistributor;
import com.novell.application.zenworks.ted.util.TEDExternalSubscriber;
import com.novell.application.zenworks.ted.util.TEDHostNode;
import com.novell.application.zenworks.ted.util.TEDNode;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDSubscriber;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.utils.Utils;

import java.net.UnknownHostException;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Element;

public class CreateTedObjectTask extends Task
{
	private HttpServletRequest req;
	private TaskContext context;
	private Properties resultStrings;
	/**
	 * Root entry of the tree, taken from the authentication broker; ns is derived from it, and
	 * both are looked up only on the first execute call.
	 */
	private ObjectEntry treeOE = null;
	private NDSNamespace ns = null;
	
	private String newObjectName = null;
	/**
	 * Set by each createObject call from contextTF, even one that later fails, so the next form
	 * can default to the same container.
	 */
	private String newObjectContainer = null;
	/**
	 * Holds either "checked" or an empty string. setupCreateOptions sets it during a show request,
	 * and createObject copies it into the result of the following create request.
	 */
	private String createAnotherState = "";
	private String editPropertiesState = "";
	/**
	 * Set only after createDistribution has checked the distributor's type, then offered as
	 * DISTRIBUTOR_NAME on the next showCreateDistribution form.
	 */
	private String lastDistributor = "";

	
	/** 
	 * Needed for all classes extending from Task 
	 *
	 */
	public boolean execute(TaskContext context, Properties resultStrings) 
	{
		try
		{
			// The namespace lookup runs once per instance; later calls reuse ns and treeOE.
			if (ns == null)
			{
				treeOE
				= (ObjectEntry)((PluginContext)context).getAuthenticationBroker().getAPIObject("NDSNamespace");
				ns = (NDSNamespace) treeOE.getNamespace();
			}
			
			// These are refreshed on every call because the create methods read the request,
			// context and result map from fields rather than from parameters.
			this.context = context;
			this.resultStrings = resultStrings;
			req = ((PluginContext)context).getHttpServletRequest();
			
			//Reuse the container of a previously created object, if any
			if (newObjectContainer != null)
			{
				// This is set before branching, so show states also prefill the container used by
				// the previous creation; it stays unset until something has been created.
				resultStrings.put("CONTAINER", newObjectContainer);
			}
			
			// A value that matches no branch falls through and returns true, with at most
			// CONTAINER filled in.
			String nextState = req.getParameter("nextState");

			//Initial state shows the licensing nag
			if (nextState == null || nextState.equalsIgnoreCase("initialState"))
			{
				WebLicensingUtil.dislpayNagForTask(context, resultStrings, treeOE, 2);
			}
			else if (nextState.equalsIgnoreCase("showCreateDistributor"))
			{
				resultStrings.put("OBJECT_NAME", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.distributorKey", context));
				setupCreateOptions();
			}
			else if (nextState.equalsIgnoreCase("showCreateSubscriber"))
			{
				resultStrings.put("OBJECT_NAME", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.subscriberKey", context));
				setupCreateOptions();
			}
			else if (nextState.equalsIgnoreCase("showCreateDistribution"))
			{
				resultStrings.put("OBJECT_NAME", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.distributionKey", context));
				resultStrings.put("DISTRIBUTOR_NAME", lastDistributor);
				setupCreateOptions();
			}
			else if (nextState.equalsIgnoreCase("showCreateExternalSubscriber"))
			{
				resultStrings.put("OBJECT_NAME", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.externalSubscriberKey", context));
				setupCreateOptions();
			}			
			else if (nextState.equalsIgnoreCase("showCreateChannel"))
			{
				// Unlike the other show states, channel and subscriber-group forms supply their
				// own heading, image, prompt and CREATE_NEXT_STATE, because both create methods
				// use the shared zfs.CreateSimpleTEDObject template.
				resultStrings.put("CREATE_HEADING", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.createChannelKey", context));
				resultStrings.put("CREATE_IMAGE", "zentedChannel2.gif");
				resultStrings.put("OBJECT_NAME", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.channelKey", context));
				resultStrings.put("OBJECT_NAME_PROMPT", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.channelNameKey", context));
				resultStrings.put("CREATE_NEXT_STATE", "createChannel");
				setupCreateOptions();
			}			
			else if (nextState.equalsIgnoreCase("showCreateSubscriberGroup"))
			{
				resultStrings.put("CREATE_HEADING", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.createSubscriberGroupKey", context));
				resultStrings.put("CREATE_IMAGE", "zentedSubscriberGroup2.gif");
				resultStrings.put("OBJECT_NAME", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.subscriberGroupKey", context));
				resultStrings.put("OBJECT_NAME_PROMPT", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.subscriberGroupNameKey", context));
				resultStrings.put("CREATE_NEXT_STATE", "createSubscriberGroup");
				setupCreateOptions();
			}			
			else if (nextState.equalsIgnoreCase("createDistributor"))
			{
				// Each create method writes OBJECT_TYPE, MERGE_TEMPLATE and CREATE_NEXT_STATE, so
				// the result page can loop back to the same form.
				createDistributor();
			}
			else if (nextState.equalsIgnoreCase("createSubscriber"))
			{
				createSubscriber();
			}
			else if (nextState.equalsIgnoreCase("createExternalSubscriber"))
			{
				createExternalSubscriber();
			}
			else if (nextState.equalsIgnoreCase("createChannel"))
			{
				createChannel();
			}
			else if (nextState.equalsIgnoreCase("createDistribution"))
			{
				createDistribution();
			}
			else if (nextState.equalsIgnoreCase("createSubscriberGroup"))
			{
				createSubscriberGroup();
			}
			else if (nextState.equalsIgnoreCase("saveCode"))
			{
				WebLicensingUtil.saveCode(context, resultStrings, req, treeOE, 2);
			}
		}
		catch (SPIException se)
		{
			se.printStackTrace();
			resultStrings.put("GeneralMsg.MsgTitle",
							  eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.createErrorKey", context));
			resultStrings.put("GeneralMsg.MsgBody", se.getLocalizedMessage());
			Utils.setMergeTemplate(context, "dev.GenErr");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
			resultStrings.put("GeneralMsg.MsgTitle",
							  eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.createErrorKey", context));
			resultStrings.put("GeneralMsg.MsgBody", e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString());
			Utils.setMergeTemplate(context, "dev.GenErr");
		}
		// Returns true even after an error; failure shows up only through the GeneralMsg entries
		// and the dev.GenErr template.
		return true;
	}
	
	/**
	 * If serverNameTF is non-empty, the server is resolved from the tree root and must be of type
	 * "NCP Server"; otherwise the distributor gets the addressTF value as its network address. The
	 * type check runs before createObject, so a rejected server leaves no new object behind.
	 */
	public void createDistributor() throws Exception
	{
		NSObject obj = null;
		String serverName = req.getParameter("serverNameTF");
		String networkAddress = req.getParameter("addressTF");
		
		if (serverName != null && serverName.length() > 0)
		{
			ObjectEntry server = ((AdminNamespace)ns).getObjectEntry(treeOE.getRoot(), serverName);
			if (!(server.getObjectType().getName().equals("NCP Server")))
			{
				throw new Exception(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.serverNotValidKey", context));
			}

			obj = createObject("zentedDistributor2");

			// The new entry is wrapped so its host fields can be set, then update is called on the
			// wrapper.
			TEDDistributor dist2 = new TEDDistributor(obj);
			((TEDHostNode) dist2).setServer(server);

			((TEDObject)dist2).update();
		}
		else
		{
			obj = createObject("zentedDistributor2");
			TEDDistributor dist2 = new TEDDistributor(obj);
			((TEDHostNode) dist2).setNetworkAddress(networkAddress);
			((TEDObject)dist2).update();
		}
		
		resultStrings.put("OBJECT_TYPE", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.distributorKey", context));
		resultStrings.put("MERGE_TEMPLATE", "zfs.CreateDistributor");
		resultStrings.put("CREATE_NEXT_STATE", "showCreateDistributor");
	}

	/**
	 * Follows the same server-or-address choice as createDistributor, but resolves the server name
	 * relative to treeOE itself. Only the server branch also stores a ZFSVersion element in the
	 * node's XML info.
	 */
	public void createSubscriber() throws Exception
	{
		NSObject obj = null; 
		String serverName = req.getParameter("serverNameTF");
		String networkAddress = req.getParameter("addressTF");

		if (serverName != null && serverName.length() > 0)
		{
			ObjectEntry server = ((AdminNamespace)ns).getObjectEntry(treeOE, serverName);
			if (!(server.getObjectType().getName().equals("NCP Server")))
			{
				throw new Exception(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.serverNotValidKey", context));
			}

			obj = createObject("zentedSubscriber2");

			TEDSubscriber sub2 = new TEDSubscriber(obj); 
			((TEDHostNode) sub2).setServer(server);

			//Record the engine version in the subscriber's XML info
			Element version = new Element("ZFSVersion");
			version.setText("6.5");
			((TEDNode) sub2).setXMLInfo(version);
			((TEDObject)sub2).update();
		}
		else
		{
			obj = createObject("zentedSubscriber2");
			TEDSubscriber sub2 = new TEDSubscriber(obj); 
			((TEDHostNode) sub2).setNetworkAddress(networkAddress);
			((TEDObject)sub2).update();
		}
		
  	    resultStrings.put("OBJECT_TYPE", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.subscriberKey", context));
		resultStrings.put("MERGE_TEMPLATE", "zfs.CreateSubscriber");
		resultStrings.put("CREATE_NEXT_STATE", "showCreateSubscriber");
	}

	/**
	 * There is no server option here: the object is always created first and then given the
	 * addressTF value as its network address.
	 */
	public void createExternalSubscriber() 
												throws NamespaceException,
													   ComponentCreationException,
													   SnapinVetoException,
													   UnknownHostException,
													   SPIException
	{
		NSObject obj = null;
		obj = createObject("zentedExternalSubscriber2");
		String networkAddress = req.getParameter("addressTF");

		TEDExternalSubscriber subscriber = new TEDExternalSubscriber(obj);

		((TEDHostNode) subscriber).setNetworkAddress(networkAddress);

		((TEDObject) subscriber).update();

  	    resultStrings.put("OBJECT_TYPE", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.externalSubscriberKey", context));
		resultStrings.put("MERGE_TEMPLATE", "zfs.CreateExternalSubscriber");
		resultStrings.put("CREATE_NEXT_STATE", "showCreateExternalSubscriber");
	}

	/**
	 * Only createObject is called, and the default schedule for this type is applied inside
	 * createObject.
	 */
	public void createChannel() 
								 throws NamespaceException,
										ComponentCreationException,
										SnapinVetoException,
										SPIException
	{
		NSObject newChannel = null;
		newChannel = createObject("zentedChannel2");
  	    resultStrings.put("OBJECT_TYPE", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.channelKey", context));
		resultStrings.put("MERGE_TEMPLATE", "zfs.CreateSimpleTEDObject");
		resultStrings.put("CREATE_NEXT_STATE", "showCreateChannel");
	}

	/**
	 * distributorNameTF must resolve to an entry of type zentedDistributor2, and an exception is
	 * thrown before anything is created if it does not. The validated name is kept for the next
	 * form.
	 */
	public void createDistribution() throws Exception
	{
		String distributorName = req.getParameter("distributorNameTF");
		ObjectEntry distributor = ((AdminNamespace)ns).getObjectEntry(treeOE, distributorName);
		if ( !(distributor.getObjectType().getName().equals("zentedDistributor2")) )
		{
			throw new Exception(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.invalidDistributorKey", context));
		}
		//Make sure that we keep the same distributor for the next object and set it as part of the resultStrings
		lastDistributor = distributorName;
		
		NSObject dis = null;
		dis = createObject("zentedDistribution2");		
		
		//-------------------------------------------------------------- 
		//  Set distributor
		//-------------------------------------------------------------- 
		TEDDistribution distribution = new TEDDistribution(dis);
		// Links the new distribution to the validated distributor entry before update is called.
		distribution.setDistributor(distributor);
		//-------------------------------------------------------------- 

		((TEDObject) distribution).update();
		
  	    resultStrings.put("OBJECT_TYPE", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.distributionKey", context));
		resultStrings.put("MERGE_TEMPLATE", "zfs.CreateDistribution");
		resultStrings.put("CREATE_NEXT_STATE", "showCreateDistribution");
	}

	/**
	 * Creates the object with nothing beyond its CN; the result points at the shared simple-object
	 * template.
	 */
	public void createSubscriberGroup() 
								 throws NamespaceException,
										ComponentCreationException,
										SnapinVetoException,
										SPIException
	{
		NSObject newSubscriberGroup = null;

		newSubscriberGroup = createObject("zentedSubscriberGroup2");

  	    resultStrings.put("OBJECT_TYPE", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.subscriberGroupKey", context));
		resultStrings.put("MERGE_TEMPLATE", "zfs.CreateSimpleTEDObject");
		resultStrings.put("CREATE_NEXT_STATE", "showCreateSubscriberGroup");
	}

	/**
	 * Reads nameTF and contextTF, resolves the container and builds a CN attribute whose only
	 * value is the requested name. It then creates the entry, the NSObject and the directory
	 * object in that order. Both the container and the new entry are added to the console history.
	 * Finally it publishes the namespace's unrooted name for the new entry as OBJECT_NAME and
	 * eDir$Target, together with the checkbox states from the previous show request.
	 */
	private NSObject createObject(String objectType) throws NamespaceException, ComponentCreationException, SnapinVetoException, SPIException
	{
		newObjectName = req.getParameter("nameTF");
		newObjectContainer = req.getParameter("contextTF");

		//Look up the container the new object is created in
		ObjectEntry oe = null;
			// The container is added to history before creation, so it is recorded even if
			// creation then fails.
			oe = ((AdminNamespace)ns).getObjectEntry(treeOE, newObjectContainer);
			((PluginContext)context).addToHistory(oe);
		
		AttributeDefinition def = ((AdminNamespace)ns).getAttributeDefinition(oe, "CN");
		ObjectAttribute cnAttr = new ObjectAttribute(def);
		cnAttr.addComponent(((Syntax)NDSSyntax.SYN_CI_STRING).createValueComponent(newObjectName));
		// Capacity 1 because CN is the only attribute supplied at creation time.
		Vector attributes = new Vector(1);
		attributes.addElement(cnAttr);

		ObjectEntry newObjectEntry
		= ((AdminNamespace)ns).createObjectEntry(oe, newObjectName, objectType); 
		NSObject newObject
		= ((AdminNamespace)ns).createNSObject(newObjectEntry, attributes, 0L);

		((AdminNamespace)ns).create(newObject);
		((PluginContext)context).addToHistory(newObjectEntry);

		// The name reported back is computed by the namespace from the created entry, not copied
		// from nameTF.
		String finalName = ns.getUnrootedName(newObjectEntry);
		resultStrings.put("OBJECT_NAME", finalName);
		resultStrings.put("eDir$Target", finalName);
		resultStrings.put("CREATE_ANOTHER_STATE", createAnotherState);
		resultStrings.put("EDIT_PROPERTIES_STATE", editPropertiesState);
		
		// Channels get a default schedule after creation. Any failure in that step is swallowed,
		// so the channel still exists and the wizard reports success.
		if (objectType == "zentedChannel2")
		{
			try
			{
				//Set default schedule when the channel is created
				TEDChannel ted = new TEDChannel(newObject);
				Schedule sched = Schedule.createSchedule(11);
				
				ted.setSchedule(sched.toByteArray()); 
				((AdminNamespace) ns).update(newObject);
			}
			catch (Exception e){}
		}
		return newObject;
	}
	
	/**
	 * Any non-empty value counts as checked, while a missing or empty parameter clears the state.
	 * The state therefore always reflects only the latest show request.
	 */
	private void setupCreateOptions()
	{
		//Check for create another and edit properties checkbox
		String createAnother = req.getParameter("createAnotherCB");
		if (createAnother != null && createAnother.length() > 0)
		{
			createAnotherState = "checked";
		}
		else
		{
			createAnotherState = "";
		}

		String editProperties = req.getParameter("editPropertiesCB");
		if (editProperties != null && editProperties.length() > 0)
		{
			editPropertiesState = "checked";
		}
		else
		{
			editPropertiesState = "";
		}
	}	
	
 }
