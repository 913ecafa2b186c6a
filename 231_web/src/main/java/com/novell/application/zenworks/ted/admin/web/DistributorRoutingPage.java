package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ted.util.TEDDistributor;
import com.novell.application.zenworks.ted.util.TEDHostNode;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.StringReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Edits the routing tree stored in zentedSubscriberList. Each value's interval is its own id and
 * its level is the parent's id, with 0 standing for the distributor itself.
 */
public class DistributorRoutingPage extends DirPropertyBookPage
{
	/**
	 * Fields set by show (nsObj, ns, attrib, distributorObject) are read by save, so show must run
	 * first on the same instance.
	 */
	private NSObject nsObj;
	private ObjectAttribute attrib;
	private NDSNamespace ns;
	private TaskContext context;
	private TEDDistributor distributorObject;
	private String badSubscriberName = "";
	/**
	 * Kept between calls so that a name rejected by save is reported on the next show.
	 */
	private boolean badSubscriberFound = false;

	public DistributorRoutingPage(TaskContext context)
	{
		super();
		this.context = context;
	}

	public String getName(TaskContext c)
	{
		return eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.routingKey", c);
	}

	public String getTemplate()
	{
		return "zfs.RoutingSlip";
	}

	public Chapter getChapter()
	{
		return Chapter.createChapter(
			"ROUTING",
			"TEDBrowserResources",
			"TED.STR.routingTabKey");
	}

	public void show(TaskContext c, Properties submittedProps)
	{
		((PluginContext)c).getHttpServletRequest();
		nsObj = getDirPropertyBook().getPrimaryTarget();
		// Get namespace for later use
		ns = (NDSNamespace)nsObj.getObjectEntry().getObjectType().getNamespace();

		distributorObject = new TEDDistributor(nsObj);

		// save resets the flag, so only the previous save decides what is shown here.
		if ( badSubscriberFound )
			submittedProps.put(
				"BAD_SUBSCRIBER_NAME",
				badSubscriberName );
		else
			// Clean 'em up for next time!
			badSubscriberName = "";

		// build rooted XML document
		// Create a Hashtable to map Object Ids to JDOM element objects
		Hashtable objectIdHashtable = new Hashtable(10);
		// Create the root element
		Element routingRoot = new Element("RoutingSlip");
		// Create a new document by wrapping the element in it
		Document routingDoc = new Document(routingRoot);
		// Create a JDOM element for the NSObject
		Element distributorElement = new Element("Node");
		// Set value of element to distributor name
		String distributorName = ns.getUnrootedName(nsObj.getObjectEntry());
		distributorElement.setText(distributorName);
		// Add element to routingRoot element tree
		routingRoot.addContent(distributorElement);
		// Object id 0 is the distributor itself
		objectIdHashtable.put(new Long(0L), distributorElement);

		// Send the distributor's name to the page template
		submittedProps.put("DISTRIBUTOR_NAME", distributorName);

		attrib = nsObj.getAttribute("zentedSubscriberList");
		// If the attribute is absent, no ROUTING_SLIP_XML is sent and the tree holds only the
		// distributor.
		if(attrib != null)
		{
			// get values of attrib.
			Enumeration attribValues = attrib.getValueComponents();
			ValueList currValueList;
			TypedNameFacade currTypedNameFacade;

			// Create a temp Vector to hold the attribute values
			Vector componentsArray = new Vector(20);

			// All ids are mapped before any linking because a parent's value may come after its
			// child's.
			while(attribValues.hasMoreElements())
			{
				// get value list from attribute
				currValueList = (ValueList)(attribValues.nextElement());

				// create a facade from list and add to list
				currTypedNameFacade = (TypedNameFacade)(currValueList.createFacade());
				componentsArray.addElement(currTypedNameFacade);
				long attrObjectId = currTypedNameFacade.getInterval();
				Element currElement = new Element("Node");
				String subscriberName = currTypedNameFacade.getObject();
				currElement.setText(subscriberName);
				// Add key and value to table
				objectIdHashtable.put(new Long(attrObjectId), currElement);
			}

			// Vector is now complete.  Must again traverse array to build XML tree
			for(int i = 0; i < componentsArray.size(); i++)
			{
				currTypedNameFacade = (TypedNameFacade)componentsArray.elementAt(i);
				// See who this one belongs to
				long level = currTypedNameFacade.getLevel();
				long objectId = currTypedNameFacade.getInterval();
				// Get proper elements from table
				Element levelElement = (Element)objectIdHashtable.get(new Long(level));
				// A value whose parent id or own id is not in the table is left out of the tree.
				Element newElement = (Element)objectIdHashtable.get(new Long(objectId));
				// If the level has an entry, add to it
				if(levelElement != null && newElement != null)
					levelElement.addContent(newElement);
			}

			// XML Document has now been created.  Build string for the page
			XMLOutputter outputter = new XMLOutputter("", false);
			String documentString = outputter.outputString(routingDoc);
			System.out.println("Routing Slip XML = " + documentString);

			// send string to page template
			submittedProps.put("ROUTING_SLIP_XML", documentString);
		}
	}

	public void save(TaskContext c, Properties submittedProps)
		throws PageException
	{
		ServletRequest r = ((PluginContext)c).getHttpServletRequest();

		// Set when the attribute is new and has to be added after writing
		boolean addMyAttr = false;

		String xmlDataString = "";

		// Reset handler vars
		badSubscriberFound = false;
		badSubscriberName = "";

		// Get the parameter with the routing list xml structure
		xmlDataString = r.getParameter("TreeData");
		System.out.println(xmlDataString);

		try
		{
			ObjectEntry distributorOE = ((TEDObject)distributorObject).getObjectEntry();

			StringReader inputString = new StringReader(xmlDataString);
			SAXBuilder builder = new SAXBuilder(false);
			// the submitted tree data must not pull in external entities
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document doc = builder.build(inputString);
			Element element = doc.getRootElement();

			List nodes;
			nodes = element.getChildren("TreeNode");

			// An empty tree clears every component, and no attribute is created when none exists.
			if(nodes.size() > 0)
			{
				// A new attribute is added to the object only after its components are written.
				if(attrib == null)
				{
					addMyAttr = true;
					AttributeDefinition adef =
						((AdminNamespace)ns).getAttributeDefinition(
							nsObj.getObjectEntry(),
							"zentedSubscriberList");
					attrib = new ObjectAttribute(adef);
				}
				else
					attrib.removeAllComponents();
				// Runs before writeXMLStructure, so a subscriber on the distributor's host stops
				// the save before any component is written.
				checkForSameServer(element, distributorOE, c);
				writeXMLStructure(element, 0);
			}
			else
			{
				if(attrib != null)
					attrib.removeAllComponents();
			}
			if(addMyAttr)
				nsObj.addAttribute(attrib);

		}
		catch(SPIException e)
		{
			e.printStackTrace();
			throw new PageException(
				eMFrameUtils.getLocalizedString(
					"TEDBrowserResources",
					"TED.STR.errorKey",
					c),
				eMFrameUtils.getLocalizedString(
					"TEDBrowserResources",
					"TED.STR.errorWritingToNDSKey",
					c)
					+ "<br><br>"
					+ e.getLocalizedMessage());
		}
		catch(NamespaceException e)
		{
			e.printStackTrace();
			throw new PageException(
				eMFrameUtils.getLocalizedString(
					"TEDBrowserResources",
					"TED.STR.errorKey",
					c),
				eMFrameUtils.getLocalizedString(
					"TEDBrowserResources",
					"TED.STR.errorWritingToNDSKey",
					c)
					+ "<br><br>"
					+ e.getMessage());
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new PageException(
				eMFrameUtils.getLocalizedString(
					"TEDBrowserResources",
					"TED.STR.errorKey",
					c),
				eMFrameUtils.getLocalizedString(
					"TEDBrowserResources",
					"TED.STR.errorWritingToNDSKey",
					c)
					+ "<br><br>"
					+ e.getMessage());
		}
	}

	/**
	 * Rejects a subscriber that resolves to any address the distributor also resolves to. Errors
	 * while looking up either address are printed and the subscriber is accepted.
	 */
	private void sameServer(ObjectEntry me, ObjectEntry other, String elemValue, TaskContext c)
		throws PageException
	{
		TEDHostNode meObject = new TEDHostNode(me);
		TEDHostNode otherObject = new TEDHostNode(other);

		try
		{
			// Get the IP strings
			String meIPString = meObject.getNetworkAddress().getHostAddress();
			String otherIPString = otherObject.getNetworkAddress().getHostAddress();

			// Convert the ip strings to network address objects
			InetAddress[] meInetAddrs;
			InetAddress[] otherInetAddrs;
			// A host may resolve to several addresses, so every pair is compared.
			meInetAddrs = InetAddress.getAllByName(meIPString);
			otherInetAddrs = InetAddress.getAllByName(otherIPString);

			// For each me address
			if(meInetAddrs != null && otherInetAddrs != null)
			{
				// For looping through another array
				int meLength = meInetAddrs.length;
				int otherLength = otherInetAddrs.length;
				for(int j = 0; j < meLength; j++)
				{
					for(int i = 0; i < otherLength; i++)
					{
						if(meInetAddrs[j].equals(otherInetAddrs[i]))
						{
							// It should only hit here if it has a match
							// Update the fields
							badSubscriberName = elemValue;
							badSubscriberFound = true;
							throw new PageException(
								eMFrameUtils.getLocalizedString(
									"TEDBrowserResources",
									"TED.STR.errorKey",
									c),
								eMFrameUtils.getLocalizedString(
									"TEDBrowserResources",
									"TED.STR.errorSavingSubscriberRoute",
									c));
						}
					}
				}
			}
		}
		catch(SPIException e)
		{
			e.printStackTrace();
		}
		catch(UnknownHostException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Depth-first over nested TreeNode elements. Each Name is resolved relative to the
	 * distributor's tree root, and the first match throws.
	 */
	private void checkForSameServer(Element element, ObjectEntry distributorOE, TaskContext c)
		throws SPIException, NamespaceException, PageException
	{
		List children = element.getChildren("TreeNode");
		Element currElement = null;

		for(int i = 0; i < children.size(); i++)
		{
			currElement = (Element)children.get(i);
			String elemValue = currElement.getChildText("Name");

			// Get the root ObjectEntry first
			ObjectEntry rootOE = distributorOE.getRoot();

			// Now get this element's objectEntry
			ObjectEntry elementOE = ((AdminNamespace)ns).getObjectEntry(rootOE, elemValue);

			// check it for a match
			sameServer(distributorOE, elementOE, elemValue, c);

			// Now check any children, if there are any
			checkForSameServer(currElement, distributorOE, c);
		}
	}

	/**
	 * Pre-order walk. Ids are 1-based positions in the attribute. For the tree A{B}, C this gives
	 * A(level 0, id 1), B(level 1, id 2), C(level 0, id 3), the layout show reads back.
	 */
	private void writeXMLStructure(Element element, int prevLevel)
		throws SPIException, NamespaceException
	{
		List children = element.getChildren("TreeNode");
		Element currElement = null;

		for(int i = 0; i < children.size(); i++)
		{
			currElement = (Element)children.get(i);

			// Read before addComponent so the id equals the new component's position. This needs
			// the attribute to be emptied first so numbering starts at 1.
			int nextLevel = attrib.getComponentCount() + 1;
			ValueList vl =
				TypedNameFacade.createValueList(
					currElement.getChildText("Name"),
					prevLevel,
					nextLevel);
			attrib.addComponent(vl);

			writeXMLStructure(currElement, nextLevel);
		}
	}

	public String getHelpFilename()
	{
		return "zfs/Edit_DistR_Routing.htm";
	}
}
