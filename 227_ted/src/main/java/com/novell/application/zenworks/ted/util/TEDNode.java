/*
 * Reads and writes the settings of a distribution node, which are held as attributes of the
 * namespace object nsObj: working directory, I/O rate, parent subscriber, variables, messaging
 * levels, log file, limits, throttle rates, e-mail targets and XML information. Most settings have
 * a plain getter that reads only this node's attribute, and an inherit form. When a matching "use
 * policy" flag is true, the inherit form reads the same attribute from the effective TED policy
 * that NDSPolicyLocator finds, and that policy is kept in the policy field. Setters either replace
 * every component of an existing attribute or build a new attribute from the namespace's
 * definition while holding a lock on namespace. Integer settings use -1 to mean unset, and string
 * or byte settings use null.
 */
package com.novell.application.zenworks.ted.util;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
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
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.services.policies.NDSPolicy;
import com.novell.application.zenworks.services.policies.NDSPolicyLocator;
import com.novell.application.zenworks.ted.ui.VariableNode;
import com.novell.application.zenworks.util.NSModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

import javax.naming.NamingException;

public class TEDNode extends TEDObject
{
	/*==========================================================================
	| Variables
	|==========================================================================
	*/
	private TEDPolicy policy;

	/*==========================================================================
	| Constructors
	|==========================================================================
	*/
	public TEDNode(ObjectEntry oe)
	{
		super(oe);
	}

	protected TEDNode(NSObject obj)
	{
		super(obj);
	}

	/*==========================================================================
	| Public methods
	|==========================================================================
	*/
	public String getWorkingDirectory() throws SPIException
	{
		verifyNSObject();
		// Only the first value is read. The octet string is turned into text with the platform
		// default charset, the same charset that setWorkingDirectory uses through getBytes().
		Enumeration e = NSModel.getAttribute(oe, nsObj, "zentedWorkingDirectory");

		String value = null;

		if((e != null) && (e.hasMoreElements()))
		{
			HexValue hexValue = (HexValue)e.nextElement();
			value = new String(hexValue.getValue());
		}

		return value;
	}

	public String getWorkingDirectory(boolean inherit) throws SPIException
	{
		verifyNSObject();
		String retVal = null;

		// The policy is read through its plain getter, so the lookup goes only one level deep. If
		// the policy lacks the attribute, the result is null even when this node has its own
		// value. Example: node "/ted", policy unset, flag true: the result is null. Only a missing
		// policy falls back to this node.
		if(inherit)
		{
			if(usePolicySettings())
			{
				// Get the working directory from the policy
				TEDNode policy = (TEDNode)getPolicy();

				if(policy != null)
				{
					retVal = policy.getWorkingDirectory();
				}
				else
				{
					retVal = getWorkingDirectory();
				}
			}
			else
			{
				retVal = getWorkingDirectory();
			}
		}
		else
		{
			retVal = getWorkingDirectory();
		}

		return retVal;
	}

	public void setWorkingDirectory(String path) throws SPIException, NamespaceException, ComponentCreationException
	{
		verifyNSObject();

		String name = "zentedWorkingDirectory";
		ObjectAttribute oa = nsObj.getAttribute(name);

		// Clearing removes the components but leaves the empty attribute on the object. Afterwards
		// the getter finds no elements and returns null.
		if(path == null)
		{
			if(oa != null)
			{
				oa.removeAllComponents();
			}
		}
		else
		{
			ValueComponent vc = ((Syntax)NDSSyntax.SYN_OCTET_STRING).createValueComponent(path.getBytes());

			if(oa != null)
			{
				oa.removeAllComponents();
				oa.addComponent(vc);
			}
			else
			{
				NDSAttributeDefinition ad = null;

				// Serializes the schema lookup on the namespace that is shared with other callers.
				// The definition is resolved for this entry's object type.
				synchronized(namespace) {
					ad = (NDSAttributeDefinition)((AdminNamespace)namespace).getAttributeDefinition(oe, name);
				}

				// A new attribute is built only when the object has none, and it is then attached
				// to nsObj.
				ObjectAttribute obj = new NDSObjectAttribute(ad);
				obj.addComponent(vc);
				nsObj.addAttribute(obj);
			}
		}
	}

	public int getIORate() throws SPIException
	{
		verifyNSObject();
		Enumeration e = NSModel.getAttribute(oe, nsObj, "zentedIORate");

		// -1 stands for "not set". The stored long is narrowed to int by the cast.
		int value = -1;

		if((e != null) && (e.hasMoreElements()))
		{
			value = (int)((LongValue)e.nextElement()).getValue();
		}

		return value;
	}

	public int getIORate(boolean inherit) throws SPIException
	{
		verifyNSObject();
		int retVal = -1;

		if(inherit)
		{
			if(usePolicySettings())
			{
				// Get the ioRate from the policy
				TEDNode policy = (TEDNode)getPolicy();

				if(policy != null)
				{
					retVal = policy.getIORate();
				}
				else
				{
					retVal = getIORate();
				}
			}
			else
			{
				retVal = getIORate();
			}
		}
		else
		{
			retVal = getIORate();
		}

		return retVal;
	}

	public void setIORate(int ioRate) throws SPIException, NamespaceException, ComponentCreationException
	{
		verifyNSObject();

		ValueComponent vc = ((Syntax)NDSSyntax.SYN_INTEGER).createValueComponent(new Integer(ioRate));

		String name = "zentedIORate";
		ObjectAttribute oa = nsObj.getAttribute(name);

		// Because -1 is the clearing signal, -1 can never be stored as a real rate.
		if(ioRate == -1)
		{
			if(oa != null)
			{
				oa.removeAllComponents();
			}
		}
		else
		{
			if(oa != null)
			{
				oa.removeAllComponents();
				oa.addComponent(vc);
			}
			else
			{
				NDSAttributeDefinition ad = null;

				synchronized(namespace) {
					ad=(NDSAttributeDefinition)((AdminNamespace)namespace).getAttributeDefinition(oe, name);
				}

				ObjectAttribute obj = new NDSObjectAttribute(ad);
				obj.addComponent(vc);
				nsObj.addAttribute(obj);
			}
		}
	}

	public TEDSubscriber getParentSubscriber() throws SPIException
	{
		verifyNSObject();

		// Only the first typed name is used; any further values are ignored.
		TypedNameFacade[] names = NSModel.getTypedName(oe, nsObj, "zentedParentSubscriber");
		TEDSubscriber subscriber = null;

		if(names != null)
		{

			TypedNameFacade typedName = names[0];
			String subName = typedName.getObject();

			// Check the cache to see if the subscriber exists
			if(objCache != null)
			{
				subscriber = (TEDSubscriber)objCache.getObject(subName, true);
			}
			else
			{
				// Construct the full name of the subscriber
				String tree = oe.getRoot().getName();
				// The stored name carries no tree, so the tree of this entry's root is prefixed,
				// giving "tree/name" for the namespace lookup.
				ObjectEntry ent = (ObjectEntry)((AdminNamespace)namespace).getObjectEntry(tree + "/" + subName);

				// Create the subscriber from its object entry
				subscriber = new TEDSubscriber(ent);
			}
		}

		return subscriber;
	}

	public TEDSubscriber getParentSubscriber(boolean inherit) throws SPIException
	{
		verifyNSObject();
		TEDSubscriber subscriber = null;

		if(inherit)
		{
			if(usePolicySettings())
			{
				// Get the parentSubscriber from the policy
				TEDNode policy = (TEDNode)getPolicy();

				if(policy != null)
				{
					subscriber = policy.getParentSubscriber();
				}
				else
				{
					subscriber = getParentSubscriber();
				}
			}
			else
			{
				subscriber = getParentSubscriber();
			}
		}
		else
		{
			subscriber = getParentSubscriber();
		}

		return subscriber;
	}

	public void setParentSubscriber(String subscriber) throws SPIException, NamespaceException
	{
		verifyNSObject();
		String name = "zentedParentSubscriber";
		ObjectAttribute oa = nsObj.getAttribute(name);

		// A null name clears the parent subscriber, and any other name replaces the current one.
		if(subscriber == null)
		{
			if(oa != null)
			{
				oa.removeAllComponents();
			}
		}
		else
		{
			if(oa != null)
			{
				oa.removeAllComponents();
				oa.addComponent(TypedNameFacade.createValueList(subscriber, 0L, 0L));
			}
			else
			{
				AttributeDefinition ad = null;

				synchronized(namespace) {
					ad = ((AdminNamespace)namespace).getAttributeDefinition(oe, name);
				}

				// Unlike the octet and integer setters, this one creates a plain ObjectAttribute
				// from the definition and not an NDSObjectAttribute.
				oa = new ObjectAttribute(ad);
				oa.addComponent(TypedNameFacade.createValueList(subscriber, 0L, 0L));
				nsObj.addAttribute(oa);
			}
		}
	}

	public byte[] getVariables() throws SPIException
	{
		verifyNSObject();
		Enumeration e = NSModel.getAttribute(oe, nsObj, "zentedVariables");

		byte[] value = null;

		if((e != null) && (e.hasMoreElements()))
		{
			HexValue hexValue = (HexValue)e.nextElement();
			// Returns the raw stored bytes. As getEffectiveVariables reads them, they are a run of
			// modified-UTF-8 triples, each one name, value and description.
			value = hexValue.getValue();
		}

		return value;
	}

	public byte[] getVariables(boolean inherit) throws SPIException
	{
		verifyNSObject();
		byte[] retVal = null;

		if(inherit)
		{
			// This is gated by the variables flag and not by the settings flag that the other
			// settings getters use.
			if(usePolicyVariables())
			{
				// Get the variables from the policy
				TEDNode policy = (TEDNode)getPolicy();

				if(policy != null)
				{
					retVal = policy.getVariables();
				}
				else
				{
					retVal = getVariables();
				}
			}
			else
			{
				retVal = getVariables();
			}
		}
		else
		{
			retVal = getVariables();
		}

		return retVal;
	}

	public byte[] getEffectiveVariables() throws SPIException, IOException
	{
		verifyNSObject();
		// Entries are keyed by variable name. The policy's variables go in first and this node's
		// afterwards, so a name in both keeps the node's value. Example: policy PATH=/a; node
		// PATH=/b, TMP=/t; result PATH=/b, TMP=/t.
		Hashtable vars = new Hashtable(10);

		// Get the variables from the "parent" policies (if present)
		if(usePolicyVariables())
		{
			TEDNode policy = (TEDNode)getPolicy();

			if(policy != null)
			{
				byte[] parentVars = policy.getVariables();

				if(parentVars != null)
				{
					// Read set variables from the byte[]
					ByteArrayInputStream in = new ByteArrayInputStream(parentVars);
					DataInputStream din = new DataInputStream(in);

					try
					{
						// There is no count in the data. The loop reads triples until readUTF
						// reaches the end of the bytes and throws EOFException, which is the
						// normal exit. A triple cut short, such as a name with no value, is
						// dropped. Malformed UTF data throws a different IOException, and that
						// propagates to the caller.
						do {
							String variable = din.readUTF();
							String value = din.readUTF();
							String desc = din.readUTF();

							VariableNode vn = new VariableNode(variable, value, desc, false);
							vars.put(variable, vn);
						} while(true);
					}
					catch(EOFException e) {
						in.close();
						din.close();
					}
				}
			}
		}

		// Get the variables from this node (if present)
		// These will overwrite the variables obtained from the policy (if any)
		byte[] xVars = getVariables();

		if(xVars != null)
		{
			ByteArrayInputStream in = new ByteArrayInputStream(xVars);
			DataInputStream din = new DataInputStream(in);

			try
			{
				// Same triple parsing as for the policy bytes. Because put replaces by key, these
				// entries override any of the policy's entries with the same name.
				do {
					String variable = din.readUTF();
					String value = din.readUTF();
					String desc = din.readUTF();

					VariableNode vn = new VariableNode(variable, value, desc, false);
					vars.put(variable, vn);
				} while(true);
			}
			catch(EOFException e) {
				in.close();
				din.close();
			}
		}

		// Turn the hashtable into a byte[]
		Enumeration varList = vars.elements();
		VariableNode vn;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dout = new DataOutputStream(out);

		while(varList.hasMoreElements())
		{
			vn = (VariableNode)varList.nextElement();

			// writeUTF limits each string to 65535 encoded bytes and throws UTFDataFormatException
			// for a longer one.
			dout.writeUTF((String)vn.getVariable());
			dout.writeUTF((String)vn.getValue());
			dout.writeUTF((String)vn.getDescription());
		}

		out.close();
		dout.close();

		// A ByteArrayOutputStream keeps its buffer after close, so toByteArray still returns the
		// whole encoding.
		return out.toByteArray();
	}

	public void setVariables(byte[] vars) throws SPIException, NamespaceException, ComponentCreationException
	{
		verifyNSObject();
    ValueComponent vc = ((Syntax)NDSSyntax.SYN_OCTET_STRING).createValueComponent(vars);
		String name = "zentedVariables";
		ObjectAttribute oa = nsObj.getAttribute(name);

		// A null array clears the variables; any other array replaces the stored bytes whole.
		if(vars == null)
		{
			if(oa != null)
			{
				oa.removeAllComponents();
			}
		}
		else
		{
			if(oa != null)
			{
				oa.removeAllComponents();
				oa.addComponent(vc);
			}
			else
			{
				NDSAttributeDefinition ad = null;

				synchronized(namespace) {
					ad=(NDSAttributeDefinition)((AdminNamespace)namespace).getAttributeDefinition(oe, name);
				}

				ObjectAttribute obj = new NDSObjectAttribute(ad);
				obj.addComponent(vc);
				nsObj.addAttribute(obj);
			}
		}
	}

	public int getConsoleLevel() throws SPIException
	{
		verifyNSObject();
		// The messaging settings (console, e-mail, log file, log days, SNMP) use the zencon
		// attributes. Their inherit forms are gated by usePolicyMessaging.
		Enumeration e = NSModel.getAttribute(oe, nsObj, "zenconConsoleLevel");

		int value = -1;

		if((e != null) && (e.hasMoreElements()))
		{
			value = (int)((LongValue)e.nextElement()).getValue();
		}

		return value;
	}

	public int getConsoleLevel(boolean inherit) throws SPIException
	{
		verifyNSObject();
		int retVal = -1;

		if(inherit)
		{
			// Same one-level rule as the settings getters: with the flag set and a policy found,
			// the policy's own level is returned, even if that level is -1.
			if(usePolicyMessaging())
			{
				// Get the consoleLevel from the policy
				TEDNode policy = (TEDNode)getPolicy();

				if(policy != null)
				{
					retVal = policy.getConsoleLevel();
				}
				else
				{
					retVal = getConsoleLevel();
				}
			}
			else
			{
				retVal = getConsoleLevel();
			}
		}
		else
		{
			retVal = getConsoleLevel();
		}

		return retVal;
	}

	public int getEmailLevel() throws SPIException
	{
		verifyNSObject();
		Enumeration e = NSModel.getAttribute(oe, nsObj, "zenconEMailLevel");

		int value = -1;

		if((e != null) && (e.hasMoreElements()))
		{
			value = (int)((LongValue)e.nextElement()).getValue();
		}

		return value;
	}

	public int getEmailLevel(boolean inherit) throws SPIException
	{
		verifyNSObject();
		int retVal = -1;

		if(inherit)
		{
			if(usePolicyMessaging())
			{
				// Get the emailLevel from the policy
				TEDNode policy = (TEDNode)getPolicy();

				if(policy != null)
				{
					retVal = policy.getEmailLevel();
				}
				else
				{
					retVal = getEmailLevel();
				}
			}
			else
			{
				retVal = getEmailLevel();
			}
		}
		else
		{
			retVal = getEmailLevel();
		}

		return retVal;
	}

	public int getLogFileLevel() throws SPIException
	{
		verifyNSObject();
		Enumeration e = NSModel.getAttribute(oe, nsObj, "zenconLogFileLevel");

		int value = -1;

		if((e != null) && (e.hasMoreElements()))
		{
			value = (int)((LongValue)e.nextElement()).getValue();
		}

		return value;
	}

	public int getLogFileLevel(boolean inherit) throws SPIException
	{
		verifyNSObject();
		int retVal = -1;

		if(inherit)
		{
			if(usePolicyMessaging())
			{
				// Get the logFileLevel from the policy
				TEDNode policy = (TEDNode)getPolicy();

				if(policy != null)
				{
					retVal = policy.getLogFileLevel();
				}
				else
				{
					retVal = getLogFileLevel();
				}
			}
			else
			{
				retVal = getLogFileLevel();
			}
		}
		else
		{
			retVal = getLogFileLevel();
		}

		return retVal;
	}

	public int getLogMaxDays() throws SPIException
	{
		verifyNSObject();
		Enumeration e = NSModel.getAttribute(oe, nsObj, "zenconLogMaxDays");

		int value = -1;

		if((e != null) && (e.hasMoreElements()))
		{
			value = (int)((LongValue)e.nextElement()).getValue();
		}

		return value;
	}

	public int getLogMaxDays(boolean inherit) throws SPIException
	{
		verifyNSObject();
		NSModel.getAttribute(oe, nsObj, "zenconLogMaxDays");

		int retVal = -1;

		if(inherit)
		{
			if(usePolicyMessaging())
			{
				// Get the logMaxDays from the policy
				TEDNode policy = (TEDNode)getPolicy();

				if(policy != null)
				{
					retVal = policy.getLogMaxDays();
				}
				else
				{
					retVal = getLogMaxDays();
				}
			}
			else
			{
				retVal = getLogMaxDays();
			}
		}
		else
		{
			retVal = getLogMaxDays();
		}

		return retVal;
	}

	public int getSNMPLevel() throws SPIException
	{
		verifyNSObject();
		Enumeration e = NSModel.getAttribute(oe, nsObj, "zenconSNMPLevel");

		int value = -1;

		if((e != null) && (e.hasMoreElements()))
		{
			value = (int)((LongValue)e.nextElement()).getValue();
		}

		return value;
	}

	public int getSNMPLevel(boolean inherit) throws SPIException
	{
		verifyNSObject();
		int retVal = -1;

		if(inherit)
		{
			if(usePolicyMessaging())
			{
				// Get the snmpLevel from the policy
				TEDNode policy = (TEDNode)getPolicy();

				if(policy != null)
				{
					retVal = policy.getSNMPLevel();
				}
				else
				{
					retVal = getSNMPLevel();
				}
			}
			else
			{
				retVal = getSNMPLevel();
			}
		}
		else
		{
			retVal = getSNMPLevel();
		}

		return retVal;
	}

	public byte[] getLogFile() throws SPIException
	{
		verifyNSObject();
		// The log file name is returned as raw bytes, with no charset conversion, unlike the
		// working directory.
		Enumeration e = NSModel.getAttribute(oe, nsObj, "zenconLogFile");

		byte[] value = null;

		if((e != null) && (e.hasMoreElements()))
		{
			HexValue hexValue = (HexValue)e.nextElement();
			value = hexValue.getValue();
		}

		return value;
	}

	public byte[] getLogFile(boolean inherit) throws SPIException
	{
		verifyNSObject();
		byte[] retVal = null;

		if(inherit)
		{
			if(usePolicyMessaging())
			{
				// Get the logFile from the policy
				TEDNode policy = (TEDNode)getPolicy();

				if(policy != null)
				{
					retVal = policy.getLogFile();
				}
				else
				{
					retVal = getLogFile();
				}
			}
			else
			{
				retVal = getLogFile();
			}
		}
		else
		{
			retVal = getLogFile();
		}

		return retVal;
	}

	public int getConnectionTimeout() throws SPIException
	{
		verifyNSObject();
		Enumeration e = NSModel.getAttribute(oe, nsObj, "zentedConnectionTimeout");

		int value = -1;

		if((e != null) && (e.hasMoreElements()))
		{
			value = (int)((LongValue)e.nextElement()).getValue();
		}

		return value;
	}

	public int getConnectionTimeout(boolean inherit) throws SPIException
	{
		verifyNSObject();
		int retVal = -1;

		if(inherit)
		{
			// The connection timeout and distribution limits follow the settings flag, as the
			// working directory does.
			if(usePolicySettings())
			{
				// Get the connectionTimeout from the policy
				TEDNode policy = (TEDNode)getPolicy();

				if(policy != null)
				{
					retVal = policy.getConnectionTimeout();
				}
				else
				{
					retVal = getConnectionTimeout();
				}
			}
			else
			{
				retVal = getConnectionTimeout();
			}
		}
		else
		{
			retVal = getConnectionTimeout();
		}

		return retVal;
	}

	public void setConnectionTimeout(int timeout) throws SPIException, NamespaceException, ComponentCreationException
	{
		verifyNSObject();

		ValueComponent vc = ((Syntax)NDSSyntax.SYN_INTEGER).createValueComponent(new Integer(timeout));

		String name = "zentedConnectionTimeout";
		ObjectAttribute oa = nsObj.getAttribute(name);

		// As with the I/O rate, -1 clears the attribute and cannot be stored as a timeout.
		if(timeout == -1)
		{
			if(oa != null)
			{
				oa.removeAllComponents();
			}
		}
		else
		{
			if(oa != null)
			{
				oa.removeAllComponents();
				oa.addComponent(vc);
			}
			else
			{
				NDSAttributeDefinition ad = null;

				synchronized(namespace) {
					ad=(NDSAttributeDefinition)((AdminNamespace)namespace).getAttributeDefinition(oe, name);
				}

				ObjectAttribute obj = new NDSObjectAttribute(ad);
				obj.addComponent(vc);
				nsObj.addAttribute(obj);
			}
		}
	}

	public int getMaxDistributions() throws SPIException
	{
		verifyNSObject();
		Enumeration e = NSModel.getAttribute(oe, nsObj, "zentedMaxDistributions");

		int value = -1;

		if((e != null) && (e.hasMoreElements()))
		{
			value = (int)((LongValue)e.nextElement()).getValue();
		}

		return value;
	}

	public int getMaxDistributions(boolean inherit) throws SPIException
	{
		verifyNSObject();
		int retVal = -1;

		if(inherit)
		{
			if(usePolicySettings())
			{
				// Get the maxDistributions from the policy
				TEDNode policy = (TEDNode)getPolicy();

				if(policy != null)
				{
					retVal = policy.getMaxDistributions();
				}
				else
				{
					retVal = getMaxDistributions();
				}
			}
			else
			{
				retVal = getMaxDistributions();
			}
		}
		else
		{
			retVal = getMaxDistributions();
		}

		return retVal;
	}

	public void setMaxDistributions(int limit) throws SPIException, NamespaceException, ComponentCreationException
	{
		verifyNSObject();

		ValueComponent vc = ((Syntax)NDSSyntax.SYN_INTEGER).createValueComponent(new Integer(limit));

		String name = "zentedMaxDistributions";
		ObjectAttribute oa = nsObj.getAttribute(name);

		// Same pattern as the I/O rate: -1 clears the attribute, and any other value replaces all
		// existing components.
		if(limit == -1)
		{
			if(oa != null)
			{
				oa.removeAllComponents();
			}
		}
		else
		{
			if(oa != null)
			{
				oa.removeAllComponents();
				oa.addComponent(vc);
			}
			else
			{
				NDSAttributeDefinition ad = null;

				synchronized(namespace) {
					ad=(NDSAttributeDefinition)((AdminNamespace)namespace).getAttributeDefinition(oe, name);
				}

				ObjectAttribute obj = new NDSObjectAttribute(ad);
				obj.addComponent(vc);
				nsObj.addAttribute(obj);
			}
		}
	}

	/**
	 * The instance cache for the static lookup. The inherit getters cast the result to TEDNode and
	 * then read it through the plain getters.
	 */
	public TEDPolicy getPolicy() throws SPIException
	{
		if(policy == null)
		{
			// Try to grab the policy
			policy = getPolicy(this);
		}

		return policy;
	}

	/**
	 * Asks NDSPolicyLocator for the effective "zentedPolicy2" policies of this entry, named
	 * unrooted within its tree, and takes the first one returned.
	 */
	public static TEDPolicy getPolicy(TEDNode node) throws SPIException
	{
		TEDPolicy retVal = null;
		ObjectEntry objEnt = node.getObjectEntry();

		try
		{
			NDSNamespace space = (NDSNamespace)objEnt.getObjectType().getNamespace();
			String tree = objEnt.getRoot().getName();
			Vector policies = NDSPolicyLocator.getSpecificEffectivePolicies(
							tree,
							space.getUnrootedName(objEnt),
							1073741824L,
							1073741824L,
							"zenpolServiceLocationType",
							"zentedPolicy2");

			if((policies != null) && (policies.size() > 0))
			{
				NDSPolicy ndsPolicy = (NDSPolicy)policies.elementAt(0);
				String policyName = ndsPolicy.getPolicyName();

				// Check the cache to see if the policy exists
				if(objCache != null)
				{
					retVal = (TEDPolicy)objCache.getObject(policyName, true);
				}
				else
				{
					objEnt = (ObjectEntry)((AdminNamespace)space).getObjectEntry(tree + "/" + policyName);
					retVal = new TEDPolicy(objEnt);
				}
			}
		}
		catch(NamingException e) {
			e.printStackTrace();
		}

		return retVal;
	}

	/**
	 * The same lookup for a bare entry with no node object. It always builds a new TEDPolicy and
	 * never consults the cache.
	 */
	public static TEDPolicy getPolicy(ObjectEntry objEnt) throws SPIException
	{
		TEDPolicy retVal = null;

		try
		{
			NDSNamespace space = (NDSNamespace)objEnt.getObjectType().getNamespace();
			String tree = objEnt.getRoot().getName();
			Vector policies = NDSPolicyLocator.getSpecificEffectivePolicies(
							tree,
							space.getUnrootedName(objEnt),
							1073741824L,
							1073741824L,
							"zenpolServiceLocationType",
							"zentedPolicy2");

			if((policies != null) && (policies.size() > 0))
			{
				NDSPolicy policy = (NDSPolicy)policies.elementAt(0);
				String policyName = policy.getPolicyName();
				objEnt = (ObjectEntry)((AdminNamespace)space).getObjectEntry(tree + "/" + policyName);
				retVal = new TEDPolicy(objEnt);
			}
		}
		catch(NamingException e) {
			e.printStackTrace();
		}

		return retVal;
	}

	public static ObjectEntry getPolicyPackage(ObjectEntry objEnt) throws SPIException
	{
		ObjectEntry retVal = null;

		try
		{
			NDSNamespace space = (NDSNamespace)objEnt.getObjectType().getNamespace();
			String tree = objEnt.getRoot().getName();
			// No policy type is given here, so every effective policy of the service-location type
			// is returned.
			Vector policies = NDSPolicyLocator.getEffectivePolicies(
							tree,
							space.getUnrootedName(objEnt),
							1073741824L,
							1073741824L,
							"zenpolServiceLocationType");

			// The package is taken from the last policy in the vector
			if((policies != null) && (policies.size() > 0))
			{
				NDSPolicy policy = (NDSPolicy)policies.elementAt(policies.size()-1);
				String policyPkg = policy.getPackageDN();
				retVal = (ObjectEntry)((AdminNamespace)space).getObjectEntry(tree + "/" + policyPkg);
			}
		}
		catch(NamingException e) {
			e.printStackTrace();
		}

		return retVal;
	}

	public boolean usePolicyMessaging() throws SPIException
	{
		verifyNSObject();
		Enumeration e = NSModel.getAttribute(oe, nsObj, "zentedUsePolicyMessaging");

		// The flag defaults to true, so a node with no stored flag inherits from its policy.
		boolean value = true;

		if((e != null) && (e.hasMoreElements()))
		{
			value = ((BooleanValue)e.nextElement()).getValue();
		}

		return value;
	}

	public void setUsePolicyMessaging(boolean inheritMessage) throws SPIException, NamespaceException, ComponentCreationException
	{
		verifyNSObject();

		ValueComponent vc = ((Syntax)NDSSyntax.SYN_BOOLEAN).createValueComponent(new Boolean(inheritMessage));

		String name = "zentedUsePolicyMessaging";
		ObjectAttribute oa = nsObj.getAttribute(name);

		// The flag setters have no clearing path. Once one runs, the attribute holds an explicit
		// true or false in place of the default.
		if(oa != null)
		{
			oa.removeAllComponents();
			oa.addComponent(vc);
		}
		else
		{
			NDSAttributeDefinition ad = null;

			synchronized(namespace) {
				ad=(NDSAttributeDefinition)((AdminNamespace)namespace).getAttributeDefinition(oe, name);
			}

			ObjectAttribute obj = new NDSObjectAttribute(ad);
			obj.addComponent(vc);
			nsObj.addAttribute(obj);
		}
	}

	public boolean usePolicyDistributorRefreshSchedule() throws SPIException
	{
		verifyNSObject();
		Enumeration e = NSModel.getAttribute(oe, nsObj, "zentedUsePolicyDistSchedule");

		// Same default of true as the messaging flag when the attribute has no value.
		boolean value = true;

		if((e != null) && (e.hasMoreElements()))
		{
			value = ((BooleanValue)e.nextElement()).getValue();
		}

		return value;
	}

	public void setUsePolicyDistributorRefreshSchedule(boolean inheritDistSched) throws SPIException, NamespaceException, ComponentCreationException
	{
		verifyNSObject();

		ValueComponent vc = ((Syntax)NDSSyntax.SYN_BOOLEAN).createValueComponent(new Boolean(inheritDistSched));

		String name = "zentedUsePolicyDistSchedule";
		ObjectAttribute oa = nsObj.getAttribute(name);

		if(oa != null)
		{
			oa.removeAllComponents();
			oa.addComponent(vc);
		}
		else
		{
			NDSAttributeDefinition ad = null;

			synchronized(namespace) {
				ad=(NDSAttributeDefinition)((AdminNamespace)namespace).getAttributeDefinition(oe, name);
			}

			ObjectAttribute obj = new NDSObjectAttribute(ad);
			obj.addComponent(vc);
			nsObj.addAttribute(obj);
		}
	}

	public boolean usePolicySchedule() throws SPIException
	{
		verifyNSObject();
		Enumeration e = NSModel.getAttribute(oe, nsObj, "zentedUsePolicySchedule");

		boolean value = true;

		if((e != null) && (e.hasMoreElements()))
		{
			value = ((BooleanValue)e.nextElement()).getValue();
		}

		return value;
	}

	public void setUsePolicySchedule(boolean inheritSched) throws SPIException, NamespaceException, ComponentCreationException
	{
		verifyNSObject();

		ValueComponent vc = ((Syntax)NDSSyntax.SYN_BOOLEAN).createValueComponent(new Boolean(inheritSched));

		String name = "zentedUsePolicySchedule";
		ObjectAttribute oa = nsObj.getAttribute(name);

		if(oa != null)
		{
			oa.removeAllComponents();
			oa.addComponent(vc);
		}
		else
		{
			NDSAttributeDefinition ad = null;

			synchronized(namespace) {
				ad=(NDSAttributeDefinition)((AdminNamespace)namespace).getAttributeDefinition(oe, name);
			}

			ObjectAttribute obj = new NDSObjectAttribute(ad);
			obj.addComponent(vc);
			nsObj.addAttribute(obj);
		}
	}

	public boolean usePolicySettings() throws SPIException
	{
		verifyNSObject();
		Enumeration e = NSModel.getAttribute(oe, nsObj, "zentedUsePolicySettings");

		// This flag gates the working directory, I/O rate, parent subscriber, timeout and
		// distribution limits.
		boolean value = true;

		if((e != null) && (e.hasMoreElements()))
		{
			value = ((BooleanValue)e.nextElement()).getValue();
		}

		return value;
	}

	public void setUsePolicySettings(boolean inheritSettings) throws SPIException, NamespaceException, ComponentCreationException
	{
		verifyNSObject();

		ValueComponent vc = ((Syntax)NDSSyntax.SYN_BOOLEAN).createValueComponent(new Boolean(inheritSettings));

		String name = "zentedUsePolicySettings";
		ObjectAttribute oa = nsObj.getAttribute(name);

		if(oa != null)
		{
			oa.removeAllComponents();
			oa.addComponent(vc);
		}
		else
		{
			NDSAttributeDefinition ad = null;

			synchronized(namespace) {
				ad=(NDSAttributeDefinition)((AdminNamespace)namespace).getAttributeDefinition(oe, name);
			}

			ObjectAttribute obj = new NDSObjectAttribute(ad);
			obj.addComponent(vc);
			nsObj.addAttribute(obj);
		}
	}

	public boolean usePolicyVariables() throws SPIException
	{
		verifyNSObject();
		Enumeration e = NSModel.getAttribute(oe, nsObj, "zentedUsePolicyVariables");

		boolean value = true;

		if((e != null) && (e.hasMoreElements()))
		{
			value = ((BooleanValue)e.nextElement()).getValue();
		}

		return value;
	}

	public void setUsePolicyVariables(boolean inheritVars) throws SPIException, NamespaceException, ComponentCreationException
	{
		verifyNSObject();

		ValueComponent vc = ((Syntax)NDSSyntax.SYN_BOOLEAN).createValueComponent(new Boolean(inheritVars));

		String name = "zentedUsePolicyVariables";
		ObjectAttribute oa = nsObj.getAttribute(name);

		if(oa != null)
		{
			oa.removeAllComponents();
			oa.addComponent(vc);
		}
		else
		{
			NDSAttributeDefinition ad = null;

			synchronized(namespace) {
				ad=(NDSAttributeDefinition)((AdminNamespace)namespace).getAttributeDefinition(oe, name);
			}

			ObjectAttribute obj = new NDSObjectAttribute(ad);
			obj.addComponent(vc);
			nsObj.addAttribute(obj);
		}
	}

	/** The integer value of the named attribute, or -1 when it has none. */
	private int getInt(String name) throws SPIException
	{
		// Relies on getFirstValue returning null for an absent or empty attribute, and expects a
		// LongValue otherwise.
		Object v = getFirstValue(name);
		return v == null ? -1 : (int)((LongValue)v).getValue();
	}

	/** Sets the named integer attribute; -1 clears it. */
	private void setInt(String name, int value) throws SPIException, NamespaceException, ComponentCreationException
	{
		// -1 is passed on as a null value, which the setter treats as a request to clear.
		setValue(name, NDSSyntax.SYN_INTEGER, value == -1 ? null : new Integer(value));
	}

	/** This node's value, or the policy's when inherit is set and the node uses the policy's. */
	private TEDNode settingsSource(boolean inherit, boolean usePolicy) throws SPIException
	{
		// The policy is chosen only when both arguments are true and a policy is found. Example:
		// inherit true, flag true, no policy: the result is this. The flag is read by the caller
		// even when inherit is false.
		TEDNode policy = inherit && usePolicy ? (TEDNode)getPolicy() : null;
		return policy != null ? policy : this;
	}

	public void setConsoleLevel(int level) throws SPIException, NamespaceException, ComponentCreationException
	{
		// The messaging setters all go through setInt, so each follows the -1 clearing rule.
		setInt("zenconConsoleLevel", level);
	}

	public void setEmailLevel(int level) throws SPIException, NamespaceException, ComponentCreationException
	{
		setInt("zenconEMailLevel", level);
	}

	public void setLogFileLevel(int level) throws SPIException, NamespaceException, ComponentCreationException
	{
		setInt("zenconLogFileLevel", level);
	}

	public void setSNMPLevel(int level) throws SPIException, NamespaceException, ComponentCreationException
	{
		setInt("zenconSNMPLevel", level);
	}

	public void setLogMaxDays(int days) throws SPIException, NamespaceException, ComponentCreationException
	{
		setInt("zenconLogMaxDays", days);
	}

	/** Sets the log file's name; null clears it. */
	public void setLogFile(byte[] logFile) throws SPIException, NamespaceException, ComponentCreationException
	{
		setValue("zenconLogFile", NDSSyntax.SYN_OCTET_STRING, logFile);
	}

	/** The e-mail targets (zenconEMailTarget), or null when there are none. */
	public EmailTarget[] getEmailTargets(boolean inherit) throws SPIException
	{
		// The targets come from a single node, the policy's or this node's, and the two lists are
		// never merged.
		TEDNode node = settingsSource(inherit, usePolicyMessaging());
		// The chosen node may be the policy, so its own namespace object is verified before its
		// fields are read.
		node.verifyNSObject();
		Vector targets = new Vector();
		Enumeration e = NSModel.getAttribute(node.oe, node.nsObj, "zenconEMailTarget");
		while (e != null && e.hasMoreElements())
			targets.addElement(EmailTarget.parse(e.nextElement().toString()));
		// An attribute with no values gives null, never an empty array.
		if (targets.size() == 0)
			return null;
		EmailTarget[] array = new EmailTarget[targets.size()];
		targets.copyInto(array);
		return array;
	}

	/** Sets the e-mail targets; null clears them. */
	public void setEmailTargets(EmailTarget[] targets) throws SPIException, NamespaceException, ComponentCreationException
	{
		// A null array becomes zero values, which setValues receives as an empty list.
		ValueComponent[] values = new ValueComponent[targets == null ? 0 : targets.length];
		for (int i = 0; i < values.length; i++)
			values[i] = NDSSyntax.SYN_CI_STRING.createValueComponent(targets[i].toString());
		setValues("zenconEMailTarget", values);
	}

	/** The high, medium and low throttle rates in bytes a second; -1 where one is not set. */
	public int[] getThrottleRates() throws SPIException
	{
		int[] rates = {-1, -1, -1};
		Object v = getFirstValue("zentedThrottleRates");
		if (v != null)
		{
			try
			{
				// The value is three big-endian 32-bit ints, 12 bytes in all, in the order high,
				// medium, low.
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(((HexValue)v).getValue()));
				for (int i = 0; i < rates.length; i++)
					rates[i] = in.readInt();
			}
			catch (IOException e)
			{
				// a short value leaves the rest unset
			}
		}
		return rates;
	}

	/** Sets the high, medium and low throttle rates (-1 leaves one unset); null clears them. */
	public void setThrottleRates(int[] rates) throws SPIException, NamespaceException, ComponentCreationException
	{
		byte[] value = null;
		if (rates != null)
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			try
			{
				// Exactly three ints are always written. A shorter array is padded with -1 and a
				// longer one is cut off, so {1000} is stored as 1000, -1, -1.
				for (int i = 0; i < 3; i++)
					out.writeInt(i < rates.length ? rates[i] : -1);
			}
			catch (IOException e)
			{
				// Writing to an in-memory stream does not fail in practice, so the checked
				// exception is turned into an unchecked one.
				throw new IllegalStateException(e.toString());
			}
			value = bytes.toByteArray();
		}
		setValue("zentedThrottleRates", NDSSyntax.SYN_OCTET_STRING, value);
	}

	/** How many distributions may be gathered at once; -1 when not set. */
	public int getMaxGatherDistributions() throws SPIException
	{
		return getInt("zentedMaxGatherDistributions");
	}

	public int getMaxGatherDistributions(boolean inherit) throws SPIException
	{
		// Gated by the settings flag, like the other limits, and it reads the policy's plain
		// value.
		return settingsSource(inherit, usePolicySettings()).getMaxGatherDistributions();
	}

	public void setMaxGatherDistributions(int max) throws SPIException, NamespaceException, ComponentCreationException
	{
		setInt("zentedMaxGatherDistributions", max);
	}

	/** The disk space in bytes that receiving distributions must leave free; -1 when not set. */
	public int getDiskSpaceToLeave() throws SPIException
	{
		// The stored attribute name differs from the method name. The int type limits the value to
		// about 2 GB.
		return getInt("zentedDiskSpaceRequired");
	}

	public int getDiskSpaceToLeave(boolean inherit) throws SPIException
	{
		return settingsSource(inherit, usePolicySettings()).getDiskSpaceToLeave();
	}

	public void setDiskSpaceToLeave(int space) throws SPIException, NamespaceException, ComponentCreationException
	{
		setInt("zentedDiskSpaceRequired", space);
	}

	/**
	 * The element of the given name from the node's XML information (zentedXMLInfo), such as
	 * "DistInfo" or "SetPassword"; null when there is none.
	 */
	public Element getXMLInfo(String name) throws SPIException, JDOMException
	{
		// The stored XML is parsed again on every call. getChild looks only at direct children of
		// the root and returns the first one that matches.
		Document info = readXMLInfo();
		return info == null ? null : info.getRootElement().getChild(name);
	}

	/** Stores the element in the node's XML information, in place of one of the same name. */
	public void setXMLInfo(Element element) throws SPIException, NamespaceException, ComponentCreationException
	{
		Document info;
		try
		{
			// Existing information that cannot be parsed is discarded. A fresh "XMLInfo" root then
			// replaces it, so every element that was stored before is lost.
			info = readXMLInfo();
		}
		catch (JDOMException e)
		{
			info = null;
		}
		if (info == null)
			info = new Document(new Element("XMLInfo"));
		// Removes every child with this name, so at most one such child remains after the add.
		info.getRootElement().removeChildren(element.getName());
		// JDOM will not add an element that already has a parent, so a detached copy is added and
		// the caller's element stays where it is.
		if (element.getParent() != null)
			element = (Element)element.clone();
		info.getRootElement().addContent(element);
		byte[] xml;
		try
		{
			// Encoded as UTF-8, which matches the outputter's default XML declaration, so
			// SAXBuilder reads the bytes back with the right charset.
			xml = new XMLOutputter().outputString(info).getBytes("UTF-8");
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e.toString());
		}
		setValue("zentedXMLInfo", NDSSyntax.SYN_OCTET_STRING, xml);
	}

	private Document readXMLInfo() throws SPIException, JDOMException
	{
		Object v = getFirstValue("zentedXMLInfo");
		try
		{
			// An absent attribute gives null. Read failures are rethrown as JDOMException, so
			// callers handle a single exception type.
			return v == null ? null : new SAXBuilder().build(new ByteArrayInputStream(((HexValue)v).getValue()));
		}
		catch (IOException e)
		{
			throw new JDOMException(e.toString());
		}
	}
}
