package com.novell.application.zenworks.ted.util;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.util.NSModel;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Representation of a Distribution object.
 * 
 */
public class TEDDistribution extends TEDObject
{
	/**
	 * Constructs a TEDDistribution object.
	 * 
	 * @param oe The ObjectEntry for the Distribution.
	 */
	public TEDDistribution(ObjectEntry oe)
	{
		super(oe);
	}
	
	/**
	 * Constructs a TEDDistribution object.
	 * 
	 * @param nsObj The NSObject for the Distribution.
	 */
	public TEDDistribution(NSObject nsObj)
	{
		super(nsObj);
	}

	/**
	 * Returns the Dn of the Distributor that the Distribution is under.
	 * 
	 * @return Dn of the Distributor that the Distribution is under.
	 * 
	 * @throws SPIException
	 */
	public String getDistributorDN()
	throws SPIException
	{
		verifyNSObject();
		
		String distDn = null;
		
		TypedNameFacade[] parentDistTyped =
			NSModel.getTypedName(oe, nsObj, "zentedParentDistributor");
		
		// Returns null when the Distribution has no zentedParentDistributor value; only the first
		// value is used.
		if (parentDistTyped != null)
		{
			distDn = parentDistTyped[0].getObject();
		}
		
		return distDn;
	}
	
	/**
	 * Returns the Distributor object that the Distribution is under.
	 * 
	 * @return Distributor object that the Distribution is under.
	 * 
	 * @throws SPIException
	 */
	public TEDDistributor getDistributor()
	throws SPIException
	{
		verifyNSObject();
		
		TEDDistributor dist = null;
		
		TypedNameFacade[] parentDistTyped =
			NSModel.getTypedName(oe, nsObj, "zentedParentDistributor");
		
		if (parentDistTyped != null)
		{
			String distDn = parentDistTyped[0].getObject();
			
			// The cache is used when present; otherwise a new TEDDistributor is built on each
			// call.
			if (objCache != null)
			{
				dist = (TEDDistributor)(objCache.getObject(distDn, true));
			}
			else
			{
				// The full name joins the tree and DN with a slash, e.g. tree "TREE" and DN
				// "dist.org" give "TREE/dist.org".
				String treeName = oe.getRoot().getName();
				
				ObjectEntry distOE = ((AdminNamespace)namespace).getObjectEntry(
					treeName + "/" + distDn);
				
				dist = new TEDDistributor(distOE);
			}
		}
		
		return dist;
	}
	
	/**
	 * Returns whether the Distribution is active.
	 * 
	 * @return Flag denoting whether the Distribution is active.
	 * 
	 * @throws SPIException
	 */
	public boolean isActive()
	throws SPIException
	{
		verifyNSObject();
		
		// With no zentedActive value present, the Distribution counts as active.
		boolean active = true;
		
		Enumeration e = NSModel.getAttribute(oe, nsObj, "zentedActive");
		if (e != null && e.hasMoreElements())
		{
			active = ((BooleanValue)e.nextElement()).getValue();
		}
		
		return active;
	}
	
	/**
	 * Sets the active flag for the Distribution.
	 * 
	 * @param active The value of the active flag.
	 * 
	 * @throws SPIException
	 * @throws NamespaceException
	 * @throws ComponentCreationException
	 */
	public void setActive(boolean active)
	throws SPIException, NamespaceException, ComponentCreationException
	{
		verifyNSObject();
		
		Syntax boolSyn = NDSSyntax.SYN_BOOLEAN;
		ValueComponent val = boolSyn.createValueComponent(new Boolean(active));
		
		ObjectAttribute attr = nsObj.getAttribute("zentedActive");
		if (attr != null)
		{
			// All old values are dropped first so the attribute holds exactly one boolean.
			attr.removeAllComponents();
			attr.addComponent(val);
		}
		else
		{
			NDSAttributeDefinition attrDef;
			// The attribute definition is looked up under the namespace lock, the same lock taken
			// by the channel methods, so schema lookups run one at a time.
			synchronized (namespace)
			{
				attrDef = (NDSAttributeDefinition)(((AdminNamespace)namespace).getAttributeDefinition(oe, "zentedActive"));
			}
			
			attr = new NDSObjectAttribute(attrDef);
			attr.addComponent(val);
			
			nsObj.addAttribute(attr);
		}
	}
	
	/**
	 * Returns whether the Distribution uses a digest.
	 * 
	 * @return Flag denoting whether a digest is used.
	 * 
	 * @throws SPIException
	 */
	public boolean usesDigest()
	throws SPIException
	{
		verifyNSObject();
		
		// With no zentedUseDigest value present, the digest is taken as used.
		boolean digest = true;
		
		Enumeration e = NSModel.getAttribute(oe, nsObj, "zentedUseDigest");
		if (e != null && e.hasMoreElements())
		{
			digest = ((BooleanValue)e.nextElement()).getValue();
		}
		
		return digest;
	}
	
	/**
	 * Sets whether the Distribution uses a digest.
	 * 
	 * @param useDigest The value of the use digest flag.
	 * 
	 * @throws SPIException
	 * @throws NamespaceException
	 * @throws ComponentCreationException
	 */
	public void setUseDigest(boolean useDigest)
	throws SPIException, NamespaceException, ComponentCreationException
	{
		verifyNSObject();
		
		Syntax boolSyn = NDSSyntax.SYN_BOOLEAN;
		ValueComponent val = boolSyn.createValueComponent(new Boolean(useDigest));
		
		ObjectAttribute attr = nsObj.getAttribute("zentedUseDigest");
		if (attr != null)
		{
			attr.removeAllComponents();
			attr.addComponent(val);
		}
		else
		{
			NDSAttributeDefinition attrDef;
			synchronized (namespace)
			{
				attrDef = (NDSAttributeDefinition)(((AdminNamespace)namespace).getAttributeDefinition(oe, "zentedUseDigest"));
			}
			
			attr = new NDSObjectAttribute(attrDef);
			attr.addComponent(val);
			
			nsObj.addAttribute(attr);
		}
	}
	
	/**
	 * Returns the maximum number of revisions of the Distribution.
	 * 
	 * @return Maximum number of revisions, or -1 if not set.
	 * 
	 * @throws SPIException
	 */
	public int getMaxRevisions()
	throws SPIException
	{
		verifyNSObject();
		
		int maxRevs = -1;
		
		Enumeration e = NSModel.getAttribute(oe, nsObj, "zentedMaxRevisions");
		if (e != null && e.hasMoreElements())
		{
			// The stored long is narrowed to int, so only its low 32 bits are kept.
			maxRevs = (int)((LongValue)e.nextElement()).getValue();
		}
		
		return maxRevs;
	}
	
	/**
	 * Sets the maximum number of revisions of the Distribution.
	 * A value of -1 clears the setting.
	 * 
	 * @param maxRevs The value of the maximum number of revisions.
	 * 
	 * @throws SPIException
	 * @throws NamespaceException
	 * @throws ComponentCreationException
	 */
	public void setMaxRevisions(int maxRevs)
	throws SPIException, NamespaceException, ComponentCreationException
	{
		verifyNSObject();
		
		Syntax intSyn = NDSSyntax.SYN_INTEGER;
		ValueComponent val = intSyn.createValueComponent(new Integer(maxRevs));
		
		ObjectAttribute attr = nsObj.getAttribute("zentedMaxRevisions");
		// -1 is the "not set" marker, so it cannot be stored as a real limit. Clearing removes the
		// values but keeps the attribute object on nsObj.
		if (maxRevs == -1)
		{
			if (attr != null) attr.removeAllComponents();
			return;
		}
		
		if (attr != null)
		{
			attr.removeAllComponents();
			attr.addComponent(val);
		}
		else
		{
			NDSAttributeDefinition attrDef;
			synchronized (namespace)
			{
				attrDef = (NDSAttributeDefinition)(((AdminNamespace)namespace).getAttributeDefinition(oe, "zentedMaxRevisions"));
			}
			
			attr = new NDSObjectAttribute(attrDef);
			attr.addComponent(val);
			
			nsObj.addAttribute(attr);
		}
	}
	
	/**
	 * Returns the name of the agent of the Distribution.
	 * 
	 * @return Name of the agent.
	 * 
	 * @throws SPIException
	 */
	public String getAgentName()
	throws SPIException
	{
		verifyNSObject();
		
		String agentName = null;
		
		Enumeration e = NSModel.getAttribute(oe, nsObj, "zentedAgentName");
		if (e != null && e.hasMoreElements())
		{
			// The first value's string form is used; null means no agent name is stored.
			agentName = e.nextElement().toString();
		}
		
		return agentName;
	}
	
	/**
	 * Sets the name of the agent of the Distribution.
	 * A null name clears the setting.
	 * 
	 * @param name The name of the agent.
	 * 
	 * @throws SPIException
	 * @throws NamespaceException
	 * @throws ComponentCreationException
	 */
	public void setAgentName(String name)
	throws SPIException, NamespaceException, ComponentCreationException
	{
		verifyNSObject();
		
		ObjectAttribute attr = nsObj.getAttribute("zentedAgentName");
		
		// A null name removes the values and leaves the attribute in place; nothing new is
		// created.
		if (name == null)
		{
			if (attr != null) attr.removeAllComponents();
			return;
		}
		
		Syntax strSyn = NDSSyntax.SYN_CI_STRING;
		ValueComponent val = strSyn.createValueComponent(name);
		
		if (attr != null)
		{
			attr.removeAllComponents();
			attr.addComponent(val);
		}
		else
		{
			NDSAttributeDefinition attrDef;
			synchronized (namespace)
			{
				attrDef = (NDSAttributeDefinition)(((AdminNamespace)namespace).getAttributeDefinition(oe, "zentedAgentName"));
			}
			
			attr = new NDSObjectAttribute(attrDef);
			attr.addComponent(val);
			
			nsObj.addAttribute(attr);
		}
	}
	
	/**
	 * Returns the collection of agent-specific parameter values.
	 * 
	 * @return Values of agent-specific parameter values.
	 * 
	 * @throws SPIException
	 */
	public Vector<byte[]> getAgentData()
	throws SPIException
	{
		return getOctetValues("zentedAgentData");
	}

	private Vector<byte[]> getOctetValues(String attrName)
	throws SPIException
	{
		verifyNSObject();
		
		Vector<byte[]> v = new Vector(5);
		
		Enumeration e = NSModel.getAttribute(oe, nsObj, attrName);
		// A null result means the attribute is absent; an attribute with no values gives an empty
		// Vector instead.
		if (e != null)
		{
			while (e.hasMoreElements())
			{
				// Switch to HexValue to get byte[].
				v.addElement(((HexValue)e.nextElement()).getValue());
			}
		}
		else
		{
			v = null;
		}
		
		return v;
	}
	
	/**
	 * Returns the agent's settings, kept as an XML document in zentedXMLAgentData, else in the
	 * agent data values (the values joined in order).
	 *
	 * @return the document, or null when the distribution has no agent data
	 *
	 * @throws SPIException
	 * @throws JDOMException when the agent data is no XML document
	 */
	public Document getXMLAgentData()
	throws SPIException, JDOMException
	{
		Vector<byte[]> data = getOctetValues("zentedXMLAgentData");
		if (data == null)
			data = getAgentData();
		if (data == null || data.size() == 0)
			return null;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int i = 0; i < data.size(); i++)
		{
			byte[] b = data.elementAt(i);
			bytes.write(b, 0, b.length);
		}
		try
		{
			return new SAXBuilder().build(new ByteArrayInputStream(bytes.toByteArray()));
		}
		catch (IOException e)
		{
			throw new JDOMException(e.getMessage(), e);
		}
	}

	/**
	 * Sets the agent's settings, an XML document kept in zentedXMLAgentData beside the agent
	 * data. A null document clears them.
	 *
	 * @return whether a document was stored
	 *
	 * @throws SPIException
	 * @throws NamespaceException
	 * @throws ComponentCreationException
	 * @throws IOException
	 */
	public boolean setXMLAgentData(Document doc)
	throws SPIException, NamespaceException, ComponentCreationException, IOException
	{
		if (doc == null)
		{
			setOctetValues("zentedXMLAgentData", null);
			return false;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new XMLOutputter().output(doc, bytes);
		Vector<byte[]> data = new Vector(1);
		data.addElement(bytes.toByteArray());
		setOctetValues("zentedXMLAgentData", data);
		return true;
	}

	/**
	 * Returns whether a subscriber deletes a partly received distribution file before it
	 * receives the version again (zentedDeleteBeforeReceive; not set means no).
	 *
	 * @throws SPIException
	 */
	public boolean deleteBeforeReceive()
	throws SPIException
	{
		verifyNSObject();

		boolean delete = false;

		Enumeration e = NSModel.getAttribute(oe, nsObj, "zentedDeleteBeforeReceive");
		if (e != null && e.hasMoreElements())
		{
			delete = ((BooleanValue)e.nextElement()).getValue();
		}

		return delete;
	}

	/**
	 * Sets the collection of agent-specific parameter values.
	 * A null collection clears the setting.
	 * 
	 * @param data Values for the collection of agent-specific
	 * 					 parameters.
	 * 
	 * @throws SPIException
	 * @throws NamespaceException
	 * @throws ComponentCreationException
	 */
	public void setAgentData(Vector<byte[]> data)
	throws SPIException, NamespaceException, ComponentCreationException
	{
		setOctetValues("zentedAgentData", data);
	}

	private void setOctetValues(String attrName, Vector<byte[]> data)
	throws SPIException, NamespaceException, ComponentCreationException
	{
		verifyNSObject();
		
		byte[] b;
		ValueComponent val;
		
		ObjectAttribute attr = nsObj.getAttribute(attrName);
		
		// A null collection clears the values of an existing attribute and creates nothing.
		if (data == null)
		{
			if (attr != null) attr.removeAllComponents();
			return;
		}
		
		// A new attribute is attached to nsObj only after its values are filled in. An existing
		// one is emptied in place, so an empty Vector leaves it with no values.
		boolean isNew = false;
		if (attr != null)
		{
			attr.removeAllComponents();
		}
		else
		{
			NDSAttributeDefinition attrDef;
			synchronized (namespace)
			{
				attrDef = (NDSAttributeDefinition)(((AdminNamespace)namespace).getAttributeDefinition(oe, attrName));
			}
			
			attr = new NDSObjectAttribute(attrDef);
			isNew = true;
		}
		
		for (int i = 0; i < data.size(); i++)
		{
			// Every element becomes one octet-string value, in Vector order.
			b = data.elementAt(i);
			// Binary values are stored with the octet string syntax.
			val = ((Syntax)NDSSyntax.SYN_OCTET_STRING).createValueComponent(b);
			attr.addComponent(val);
		}
		
		// Given an empty Vector and no existing attribute, an attribute with no values is still
		// added.
		if (isNew)
		{
			nsObj.addAttribute(attr);
		}
	}
	
	/**
	 * Returns the collection of Channel objects and their relevant
	 * prioritization information that are associated with the
	 * Distribution, ordered by level.
	 * 
	 * @return Collection of Channel and level/interval pairs.
	 * 
	 * @throws SPIException
	 */
	public TEDChannelListFacade[] getChannels()
	throws SPIException
	{
		verifyNSObject();
		
		TEDChannelListFacade[] channels = null;
		
		TypedNameFacade[] channelTyped =
			NSModel.getTypedName(oe, nsObj, "zentedChannelList");
		
		if (channelTyped != null)
		{
			Vector<TEDChannelListFacade> v = new Vector(10);
			String distDn;
			TEDChannel chan;
			
			for (int i = 0; i < channelTyped.length; i++)
			{
				// distDn holds the channel's DN here.
				distDn = channelTyped[i].getObject();
				
				if (objCache != null)
				{
					chan = (TEDChannel)(objCache.getObject(distDn, true));
				}
				else
				{
					String treeName = oe.getRoot().getName();
					
					ObjectEntry chanOE = ((AdminNamespace)namespace).getObjectEntry(
																				treeName + "/" + distDn);
					
					chan = new TEDChannel(chanOE);
				}
				v.addElement(new TEDChannelListFacade(
						chan,
						channelTyped[i].getLevel(),
						channelTyped[i].getInterval()));
			}
			
			channels = new TEDChannelListFacade[v.size()];
			v.copyInto(channels);
		}
		
		// Channels come back sorted by ascending level, not in stored order.
		if (channels != null)
		{
			channels = orderByLevel(channels);
		}
		
		return channels;
	}
	
	/**
	 * Sets the collection of Channel objects and their relevant
	 * prioritization information that are associated with the
	 * Distribution.
	 * 
	 * @param channels Collection of Channel and level/interval pairs
	 * 									to set.
	 * 
	 * @throws SPIException
	 * @throws NamespaceException
	 * @throws ComponentCreationException
	 */
	public void setChannels(TEDChannelListFacade[] channels)
	throws SPIException, NamespaceException, ComponentCreationException
	{
		verifyNSObject();
		
		// A null argument only removes the existing channels and adds nothing.
		if (channels == null)
		{
			deleteChannels(getChannels());
			return;
		}
		
		// The current channels are removed before the new ones are added, so a channel in both
		// lists ends up linked rather than deleted again afterwards.
		deleteChannels(getChannels());
		addChannels(channels);
	}
	
	/**
	 * Adds a collection of Channel objects and their relevant
	 * prioritization information to the Distribution.
	 * 
	 * @param channels Collection of Channel and level/interval pairs
	 * 									to add.
	 * 
	 * @throws SPIException
	 * @throws NamespaceException
	 * @throws ComponentCreationException
	 */
	public void addChannels(TEDChannelListFacade[] channels)
	throws SPIException, NamespaceException, ComponentCreationException
	{
		verifyNSObject();
		
		if (channels != null)
		{
			NSObject channelObj;
			String channelDn;
			
			synchronized (namespace)
			{
				for (int i = 0; i < channels.length; i++)
				{
					channelDn = namespace.getUnrootedName(channels[i].getChannel().getObjectEntry());
					// syncTable keeps one NSObject per unrooted channel name, so repeated edits to
					// the same channel go to a single copy. The lookup and put run under the
					// namespace lock, so two callers cannot each fetch and store their own copy.
					channelObj = (NSObject)syncTable.get(channelDn);
					
					if (channelObj == null)
					{
						channelObj =
							((AdminNamespace)namespace).getDetails(channels[i].getChannel().getObjectEntry());
						
						syncTable.put(channelDn, channelObj);
					}
					
					// Only the facade's level is written into the relation; the other numeric
					// fields are passed as 0. The channel side is updated through its
					// zentedDistributionList attribute, so both objects change together.
					NSModel.makeTypedNameRelation(nsObj, channelObj,
						"zentedChannelList", "zentedDistributionList",
						0, 0, channels[i].getLevel(), 0);
				}
			}
		}
	}
	
	/**
	 * Deletes a collection of Channel objects from the Distribution.
	 * 
	 * @param channels Collection of Channel objects to remove.
	 * 
	 * @throws SPIException
	 * @throws NamespaceException
	 */
	public void deleteChannels(TEDChannelListFacade[] channels)
	throws SPIException, NamespaceException
	{
		verifyNSObject();
		
		if (channels != null)
		{
			NSObject channelObj;
			String channelDn;
			
			synchronized (namespace)
			{
				for (int i = 0; i < channels.length; i++)
				{
					channelDn = namespace.getUnrootedName(channels[i].getChannel().getObjectEntry());
					channelObj = (NSObject)syncTable.get(channelDn);
					
					if (channelObj == null)
					{
						channelObj =
							((AdminNamespace)namespace).getDetails(channels[i].getChannel().getObjectEntry());
						
						syncTable.put(channelDn, channelObj);
					}
					
					NSModel.removeTypedNameRelation(nsObj, channelObj,
						"zentedChannelList", "zentedDistributionList", -1, -1, -1, -1);
				}
			}
		}
	}
	
	/**
	 * Returns the schedule for the Distribution.
	 * 
	 * @return Schedule for the Distribution.
	 * 
	 * @throws SPIException
	 */
	public byte[] getSchedule()
	throws SPIException
	{
		verifyNSObject();
		
		byte[] schedule = null;
		
		Enumeration e = NSModel.getAttribute(oe, nsObj, "zentedSchedule");
		// Only the first schedule value is returned; null means none is stored.
		if (e != null && e.hasMoreElements())
		{
			schedule = ((HexValue)e.nextElement()).getValue();
		}
		
		return schedule;
	}
	
	/**
	 * Returns the platform restrictions for this Distribution.
	 * 
	 * @return Bitmask for the platform restrictions, or -1 if not set.
	 * 
	 * @throws SPIException
	 */
	public int getPlatformRestrictions()
	throws SPIException
	{
		verifyNSObject();
		
		int plat = -1;
		
		Enumeration e =
			NSModel.getAttribute(oe, nsObj, "zentedPlatformRestriction");
		
		if (e != null && e.hasMoreElements())
		{
			// The stored long is narrowed to int, so only its low 32 bits are kept.
			plat = (int)((LongValue)e.nextElement()).getValue();
		}
		
		return plat;
	}
	
	/**
	 * Sets the platform restrictions for this Distribution.
	 * A value of -1 clears the setting.
	 * 
	 * @param platRestrict Bitmask for the platform restrictions.
	 * 
	 * @throws SPIException
	 * @throws NamespaceException
	 * @throws ComponentCreationException
	 */
	public void setPlatformRestrictions(int platRestrict)
	throws SPIException, NamespaceException, ComponentCreationException
	{
		verifyNSObject();
		
		Syntax intSyn = NDSSyntax.SYN_INTEGER;
		ValueComponent val = intSyn.createValueComponent(new Integer(platRestrict));
		
		ObjectAttribute attr = nsObj.getAttribute("zentedPlatformRestriction");
		// -1 as an int has every bit set, so a mask with all bits on cannot be stored; it reads
		// back as "not set". Clearing empties the attribute's values but keeps the attribute on
		// the object.
		if (platRestrict == -1)
		{
			if (attr != null) attr.removeAllComponents();
			return;
		}
		
		if (attr != null)
		{
			attr.removeAllComponents();
			attr.addComponent(val);
		}
		else
		{
			NDSAttributeDefinition attrDef;
			synchronized (namespace)
			{
				attrDef = (NDSAttributeDefinition)(((AdminNamespace)namespace).getAttributeDefinition(oe,
					"zentedPlatformRestriction"));
			}
			
			attr = new NDSObjectAttribute(attrDef);
			attr.addComponent(val);
			
			nsObj.addAttribute(attr);
		}
	}
	
	/**
	 * Helper method to order channels in ascending level order.
	 * 
	 * @param unordered Randomly ordered collection of channels.
	 * 
	 * @return Ordered collection of channels.
	 */
	private TEDChannelListFacade[] orderByLevel(TEDChannelListFacade[] unordered)
	{
		// Insertion sort that expects at least one element, since the first entry seeds the
		// result. A channel is put before the first entry whose level is equal or greater, so
		// equal levels come out in reverse input order: levels 2a, 1, 2b give 1, 2b, 2a.
		Vector<TEDChannelListFacade> v = new Vector(unordered.length);
		
		v.addElement(unordered[0]);
		
		long level;
		boolean wasAdded;
		for (int i = 1; i < unordered.length; i++)
		{
			wasAdded = false;
			level = unordered[i].getLevel();
			
			for (int j = 0; j < v.size(); j++)
			{
				if (level <= v.elementAt(j).getLevel())
				{
					v.insertElementAt(unordered[i], j);
					wasAdded = true;
					
					break;
				}
			}
			
			if (!wasAdded)
			{
				v.addElement(unordered[i]);
			}
		}
		
		TEDChannelListFacade[] ordered =
			new TEDChannelListFacade[v.size()];
		
		v.copyInto(ordered);
		
		return ordered;
	}

	/** Whether the distributor sends a new version as soon as it is built (zentedSendImmediate). */
	public boolean isSendImmediate() throws SPIException
	{
		Object v = getFirstValue("zentedSendImmediate");
		return v != null && ((BooleanValue)v).getValue();
	}

	public void setSendImmediate(boolean send) throws SPIException, NamespaceException, ComponentCreationException
	{
		setValue("zentedSendImmediate", NDSSyntax.SYN_BOOLEAN, Boolean.valueOf(send));
	}

	/** Whether subscribers extract a version as soon as they receive it (zentedExtractImmediate). */
	public boolean isExtractImmediate() throws SPIException
	{
		Object v = getFirstValue("zentedExtractImmediate");
		return v != null && ((BooleanValue)v).getValue();
	}

	public void setExtractImmediate(boolean extract) throws SPIException, NamespaceException, ComponentCreationException
	{
		setValue("zentedExtractImmediate", NDSSyntax.SYN_BOOLEAN, Boolean.valueOf(extract));
	}

	/** Sets the build schedule (a Schedule's stored form); null clears it. */
	public void setSchedule(byte[] schedule) throws SPIException, NamespaceException, ComponentCreationException
	{
		setValue("zentedSchedule", NDSSyntax.SYN_OCTET_STRING, schedule);
	}

	/** Sets whether a subscriber deletes a partly received version before receiving it again. */
	public void deleteBeforeReceive(boolean delete) throws SPIException, NamespaceException, ComponentCreationException
	{
		setValue("zentedDeleteBeforeReceive", NDSSyntax.SYN_BOOLEAN, Boolean.valueOf(delete));
	}

	/** The encryption of the distribution's files, "Strong" or "Weak"; "" when it is not encrypted. */
	public String getCrypto() throws SPIException
	{
		Object v = getFirstValue("zentedCrypto");
		return v == null ? "" : v.toString();
	}

	public void setCrypto(String crypto) throws SPIException, NamespaceException, ComponentCreationException
	{
		setValue("zentedCrypto", NDSSyntax.SYN_CI_STRING, crypto);
	}

	/** The sending priority, 1 (high) to 5 (low); -1 when not set. */
	public int getPriority() throws SPIException
	{
		Object v = getFirstValue("zentedPriority");
		return v == null ? -1 : (int)((LongValue)v).getValue();
	}

	public void setPriority(int priority) throws SPIException, NamespaceException, ComponentCreationException
	{
		setValue("zentedPriority", NDSSyntax.SYN_INTEGER, priority == -1 ? null : new Integer(priority));
	}

	/**
	 * Makes the given Distributor the parent of this Distribution and lists the Distribution on
	 * it; the Distributor object is written by update().
	 */
	public void setDistributor(ObjectEntry distributor) throws SPIException, NamespaceException, SnapinVetoException
	{
		verifyNSObject();
		synchronized (namespace)
		{
			String dn = namespace.getUnrootedName(distributor);
			setValues("zentedParentDistributor", new ValueComponent[] {TypedNameFacade.createValueList(dn, 0, 0)});
			NSObject dist = (NSObject)syncTable.get(dn);
			if (dist == null)
			{
				dist = ((AdminNamespace)namespace).getDetails(distributor);
				syncTable.put(dn, dist);
			}
			NSModel.addValueComponents(distributor, dist, "zentedDistributionList",
				new ValueComponent[] {TypedNameFacade.createValueList(namespace.getUnrootedName(oe), 0, 0)});
		}
	}
}
