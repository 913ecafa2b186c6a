/*
 * Backs a messaging settings page for a distributor, subscriber or policy directory object. show
 * picks the matching TEDNode wrapper for the primary target and stores it in a field. It then
 * copies the node's console, SNMP, log-file and email settings into template properties, plus the
 * parent policy's settings when the node is not itself a policy. save reads the posted form back
 * into that same node, and apply calls update() on it. show must therefore run on this instance
 * before save or apply. When asked, show also lists a user's email-capable attributes for the
 * add-target dialog.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ted.util.EmailTarget;
import com.novell.application.zenworks.ted.util.TEDDistributor;
import com.novell.application.zenworks.ted.util.TEDNode;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDPolicy;
import com.novell.application.zenworks.ted.util.TEDSubscriber;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.objectspace.jgl.OrderedSet;
import com.objectspace.jgl.OrderedSetIterator;
import com.objectspace.jgl.predicates.LessString;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletRequest;

public class MessagingPage extends DirPropertyBookPage {
	/**
	 * Set only by show and reused by save and apply; before show runs it is null.
	 */
	private TEDNode node;
	private TaskContext context;
	
	public MessagingPage(TaskContext context) {
		this.context = context;
	}
	
	public String getName(TaskContext context) {
		return (eMFrameUtils
			.getLocalizedString("TEDBrowserResources",
				"TED.STR.messagingKey", context));
	}
	public String getTemplate() {
		return ("zfs.Messaging");
	}
	public Chapter getChapter() {
		return (Chapter.createChapter("GENERAL",
			"TEDBrowserResources", "TED.STR.generalTabKey"));
	}
	public void show(TaskContext context, Properties properties)
	throws PageException {
        	PluginContext pc = (PluginContext) context;

        	ServletRequest request = pc.getHttpServletRequest();
        	// The object being edited; its class name decides both the icon and which TEDNode
        	// wrapper is built below.
        	NSObject obj = this.getDirPropertyBook().getPrimaryTarget();
        	// The NDS namespace comes from the authentication broker, not from the target object;
        	// it is used for schema lookups and name formatting.
        	ObjectEntry ace = (ObjectEntry) pc.getAuthenticationBroker().getAPIObject("NDSNamespace");
        	NDSNamespace ns = (NDSNamespace)ace.getNamespace();

		String className = obj.getObjectEntry().getObjectType().getName();
		// The icon file is named after the object class, e.g. class zentedSubscriber2 gives
		// zentedSubscriber2.gif.
		properties.put("TARGET_DN_IMAGE", className + ".gif");
		
		try
		{
			String addUser = request.getParameter("userAttr");
			// Only when the form posts userAttr=1 does show prepare the add-target fields;
			// otherwise they are not set at all.
			if(addUser != null && addUser.equals("1"))
			{
				String user = request.getParameter("UserToAddTF");
				if(user != null)
				{
					Vector vector = new Vector();
		    			// The schema is looked up through the entry of the named user, and that
		    			// user's User class definition filters the attributes.
		    			NDSSchemaDefinition schema = (NDSSchemaDefinition)ns.getSchemaDefinition(ns.getObjectEntry(user));
		   			AttributeDefinition definitions[] = schema.getAttributeDefinitions();
		    			ClassDefinition cDef = schema.getClassDefinition("User"); 
		    			// Yields visible attribute names in ascending string order, so the list
		    			// below is sorted except for the one moved to the front.
		    			Enumeration enumeration=new AllAttributesEnumeration(definitions);
		    			while (enumeration.hasMoreElements())
		    			{
						String attrName = (String)enumeration.nextElement();
						if (cDef.isClassUsingAttribute(attrName)) 
						{
							NDSAttributeDefinition def = (NDSAttributeDefinition)schema.getAttributeDefinition(attrName);
							Syntax syntax = def.getSyntax();
							// An attribute qualifies if the User class uses it and it either has
							// attribute flag bit 32 set or has email-address syntax.
							if (def.getAttributeFlag().isFlagSet(32)
							 || syntax == NDSSyntax.SYN_EMAIL_ADDRESS) 
							{
								vector.addElement(attrName);
							}
						}
					}
					String returnArray[] = new String[vector.size()];
					// Moves this attribute to index 0 so it appears first; the array size was
					// taken before the move, and the move does not change it.
					if(vector.contains("Internet EMail Address"))
					{
						vector.remove("Internet EMail Address");
						vector.add(0,"Internet EMail Address");
					}
					vector.copyInto(returnArray);

					// The array goes on the request rather than into properties, because
					// properties holds only string values here.
					request.setAttribute("USER_ATTRIBUTES", (Object)returnArray);
				}
				else
					user = "";
				// The typed user name is echoed back, or an empty string if none was posted.
				properties.put("USER_TO_ADD", user);
			
				String address = request.getParameter("AddressToAddTF");
				if(address == null)
					address = "";
				properties.put("ADDRESS_TO_ADD", address.trim());
			}
			// Only these three class names give a node; any other class leaves the field as it was
			// before this call.
			if (className.equals("zentedDistributor2"))
				node = new TEDDistributor(obj);  
			else if (className.equals("zentedSubscriber2"))
				node = new TEDSubscriber(obj);
			else if( className.equals("zentedPolicy2") )
				node = new TEDPolicy(obj);  

			properties.put("MESSAGING_NAME",node.getDN());
			
			int level = node.getConsoleLevel();
			// Stored levels are shown reversed through flip, e.g. a stored 1 appears as 5; an
			// out-of-range value falls back to the default below.
			level = flip(level);
			if( level != -1)
				properties.put("CONSOLE_LEVEL", (new Integer(level)).toString());
			else
				properties.put("CONSOLE_LEVEL", "2");

			level = node.getSNMPLevel();
			level = flip(level);
			if( level != -1)
				properties.put("SNMP_LEVEL", (new Integer(level)).toString());
			else
				properties.put("SNMP_LEVEL", "6");

			level = node.getLogFileLevel();
			level = flip(level);
			if( level != -1)
				properties.put("LOGFILE_LEVEL", (new Integer(level)).toString());
			else
				properties.put("LOGFILE_LEVEL", "1");

			level = node.getEmailLevel();
			level = flip(level);
			if( level != -1)
				properties.put("EMAIL_LEVEL", (new Integer(level)).toString());
			else
				properties.put("EMAIL_LEVEL", "6");
			
			// The log file name is stored as bytes and decoded with the platform default charset;
			// an empty name sets no LOGFILE property.
			byte[] buffer = node.getLogFile();
			if (buffer != null)
			{
				String s = new String(buffer); 
				if (s!=null && s.length()>0)
					properties.put("LOGFILE", s);
			}
				
			// Unlike the levels, max days is not flipped; a -1 becomes the default 6.
			level = node.getLogMaxDays();
			if( level != -1)
				properties.put("MAX_DAYS", (new Integer(level)).toString());
			else
				properties.put("MAX_DAYS", "6");
			
			EmailTarget[] targets;
			targets = node.getEmailTargets(false);
			
			// Each target is a separate indexed property, TARGET.0 up to TARGET.(count-1), with
			// TARGET_COUNT giving the count.
			if( targets != null)
			{
				properties.put("TARGET_COUNT", (new Integer(targets.length)).toString());
				for(int i = 0; i < targets.length; i++)
					properties.put("TARGET." + i, targets[i].toString());
			}
				
			// if we are a policy, we should not try to set the policy messaging.
			if (!(node instanceof TEDPolicy))
			{
				// Without a parent policy, none of the POLICY_ properties are set.
				TEDNode policy = node.getPolicy();

				if (policy != null)
				{
					// The checkbox state is the literal checked attribute text, or empty to leave
					// it unchecked.
					if (node.usePolicyMessaging())
						properties.put("POLICY_CB_STATE", "checked");
					else
						properties.put("POLICY_CB_STATE", "");
					
					// The package of the node's directory entry is shown in unrooted form.
					properties.put("POLICY_PACKAGE_NAME", ns.getUnrootedName(
						TEDNode.getPolicyPackage(((TEDObject)node).getObjectEntry()))); 

					level = policy.getConsoleLevel();
					level =  flip(level);
					if( level != -1)
						properties.put("POLICY_CONSOLE_LEVEL", (new Integer(level)).toString());
					else
						properties.put("POLICY_CONSOLE_LEVEL", "2");

					level = policy.getSNMPLevel();
					level =  flip(level);
					if( level != -1)
						properties.put("POLICY_SNMP_LEVEL", (new Integer(level)).toString());
					else
						properties.put("POLICY_SNMP_LEVEL", "6");

					level = policy.getLogFileLevel();
					level =  flip(level);
					if( level != -1)
						properties.put("POLICY_LOGFILE_LEVEL", (new Integer(level)).toString());
					else
						properties.put("POLICY_LOGFILE_LEVEL", "1");

					level = policy.getEmailLevel();
					level =  flip(level);
					if( level != -1)
						properties.put("POLICY_EMAIL_LEVEL", (new Integer(level)).toString());
					else
						properties.put("POLICY_EMAIL_LEVEL", "6");
			
					buffer = policy.getLogFile();
					if (buffer != null)
					{
						String s = new String(buffer); 
						if (s!=null && s.length()>0)
							properties.put("POLICY_LOGFILE", s);
					}
					
					level = policy.getLogMaxDays();
					if( level != -1)
						properties.put("POLICY_MAX_DAYS", (new Integer(level)).toString());
					else
						properties.put("POLICY_MAX_DAYS", "6");

					targets = policy.getEmailTargets(false);
			
					if( targets != null)
					{
						// The policy targets are joined into one string separated by =, e.g.
						// targets a and b give a=b, the same format save splits.
						String s = "";
						for(int i = 0; i < targets.length; i++)
						{
							s += targets[i].toString();
							if (i != targets.length -1)
								s += "=";
						}
						properties.put("POLICY_TARGET", s);
					}
				}
			}
		}
 		catch (SPIException e) 
		{
        		// Directory errors show the read-from-NDS message; the generic catch below reports
        		// other failures as an attribute read error.
        		e.printStackTrace();
			throw new PageException(
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorKey",
							context),
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorReadingNDSKey",
							context)
					+"<br><br>"
					+e.getLocalizedMessage());

		} 
		catch(Exception e) 
		{
        		e.printStackTrace();
			throw new PageException(
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorKey",
							context),
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorReadingAttributesKey",
							context)
					+"<br><br>"
					+e.getMessage());

		}

	}
	/**
	 * Copies the posted form onto the node kept by show; the directory write itself happens in
	 * apply.
	 */
	public void save(TaskContext context, Properties properties)
	throws PageException {
        	PluginContext pc = (PluginContext) context;
		ServletRequest request = pc.getHttpServletRequest();	
		// A browser sends no value for an unchecked checkbox, so null means the node keeps its own
		// settings and any value means it follows the policy.
		String s = request.getParameter("PolicyCB");
		try 
		{
			if (s == null) 
			{
				node.setUsePolicyMessaging(false);
				String ivalue = request.getParameter("ServerConsoleCB");
				String svalue = request.getParameter("SnmpTrapCB");
				String lvalue = request.getParameter("LogfileCB");
				String evalue = request.getParameter("EmailCB");
				String logfile = request.getParameter("LogfileNameTF");
				String days = request.getParameter("MaxDaysTF");
				String eTarget = request.getParameter("EMAIL_TARGETS");

				// Form values are passed to the setters as sent, without flip; anything other than
				// 0 through 6, or a missing field, becomes -1.
				node.setConsoleLevel(stringToInt(ivalue));
				node.setSNMPLevel(stringToInt(svalue));
				node.setLogFileLevel(stringToInt(lvalue));
				node.setEmailLevel(stringToInt(evalue));
				// An empty or missing file name clears the log file by passing null.
				if(logfile != null && logfile.length() > 0)
					node.setLogFile(logfile.getBytes());
				else
					node.setLogFile(null);
				// A non-numeric value throws NumberFormatException, which the generic catch turns
				// into a PageException.
				if(days != null && days.length() > 0)
					node.setLogMaxDays(new Integer(days));
				else
					node.setLogMaxDays(-1);
				
				if( eTarget.length() > 0)
				{
					int semaphore = 0;
					Vector rawValues = new Vector(eTarget.length());
					// The string is split on =, e.g. "a = b=c" gives the trimmed parts a, b and c;
					// a string without = gives one part.
					if((semaphore = eTarget.indexOf("=")) != -1)
					{
						while(semaphore != -1)
						{
							rawValues.addElement(eTarget.substring(0, semaphore).trim());
							// reduce the string
							eTarget = eTarget.substring(semaphore + 1, eTarget.length());
							semaphore = eTarget.indexOf("=");
							if( semaphore == -1)
							{
								rawValues.addElement(eTarget.trim());
							}
						}
					}
					else
						rawValues.addElement(eTarget.trim());

					// Each part becomes one EmailTarget, in the order it appears in the string.
					EmailTarget[] values = new EmailTarget[rawValues.size()];

					for(int i = 0; i < rawValues.size(); i++)
					{
						String tempS = (String)rawValues.elementAt(i);
						tempS = tempS.trim();
						int index = tempS.indexOf("(");
				
						// A part without a parenthesis is a target with no second value.
						if (index == -1)
							values[i] = new EmailTarget(tempS, null);
						else
						{
							tempS.substring(0,index-1);
							values[i] = new EmailTarget(tempS.substring(0,index-1).trim(),
										tempS.substring(index+2, tempS.length()-1).trim());
						}
					}
					
					node.setEmailTargets(values);
				}
				else
					node.setEmailTargets(null);
			} 
			else 
			{
				// Only the flag is written; the node's own levels and targets are left untouched.
				node.setUsePolicyMessaging(true);
			}
		}
 		catch (SPIException e) 
		{
        		e.printStackTrace();
			throw new PageException(
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorKey",
							context),
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorWritingToNDSKey",
							context)
					+"<br><br>"
					+e.getLocalizedMessage());

		} 
		catch(Exception e) 
		{
        		e.printStackTrace();
			// Here the exception message is HTML-encoded before it is added to the page text.
			throw new PageException(
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorKey",
							context),
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorWritingToNDSKey",
							context)
					+"<br><br>"
					+SubscriberSettingsPage.htmlEncode(e.getMessage()));
		}
	}
     	/**
     	 * Writes the node prepared by save to the directory through TEDObject.update.
     	 */
     	public void apply(TaskContext context, Properties properties)
		throws PageException {
		try 
		{	
			((TEDObject)node).update();
		}
 		catch (SPIException e) 
		{
        		e.printStackTrace();
			throw new PageException(
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorKey",
							context),
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorWritingToNDSKey",
							context)
					+"<br><br>"
					+e.getLocalizedMessage());

		} 
		catch(Exception e) 
		{
        		e.printStackTrace();
			throw new PageException(
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorKey",
							context),
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorWritingToNDSKey",
							context)
					+"<br><br>"
					+e.getMessage());
		}
	}

	/**
	 * Reverses the level scale, mapping n in 0 through 6 to 6 - n, e.g. 2 gives 4; any other value
	 * gives -1.
	 */
	private int flip(int value)
	{
		if( value == 0)
			return 6;
		if( value == 1)
			return 5;
		if( value == 2)
			return 4;
		if( value == 3)
			return 3;
		if( value == 4)
			return 2;
		if( value == 5)
			return 1;
		if( value == 6)
			return 0;
			
		return -1;
	}
	/**
	 * Accepts only the exact strings 0 through 6; null, blanks or padded values such as " 3"
	 * return -1.
	 */
	private int stringToInt(String value)
	{
		java.lang.System.out.println(value);
		if( value == null)
			return -1;
		if( value.equals("0"))
			return 0;
		if( value.equals("1"))
			return 1;
		if( value.equals("2"))
			return 2;
		if( value.equals("3"))
			return 3;
		if( value.equals("4"))
			return 4;
		if( value.equals("5"))
			return 5;
		if( value.equals("6"))
			return 6;

		return -1;
	}	



	public String getHelpFilename() {
		return ("zfs/Edit_GenMsg.htm");
	}
	
	/**
	 * A sorted enumeration of schema attribute names, built once in the constructor from a JGL
	 * OrderedSet.
	 */
	private class AllAttributesEnumeration implements Enumeration
	{
    		private OrderedSet os = null;
    		private OrderedSetIterator osi = null;

		public AllAttributesEnumeration(AttributeDefinition attrs[])
		{
			// LessString orders the names by ascending string comparison.
			os=new OrderedSet(new LessString());
			for (int i = 0; i < attrs.length; i++)
			{
				// Hidden attributes and the two supervisor-right names are left out.
				if (!attrs[i].isHidden())
					//hide supervisor right [Nothing] [Anything]
					if (!(attrs[i].getName().equals("[Nothing]") ||
						  attrs[i].getName().equals("[Anything]")))
							os.add(attrs[i].getName());
			} //for
			osi=os.begin();
		} //AllAttributesEnumeration ctor

		/**
		 * The end of the sorted set ends the enumeration.
		 */
		public boolean hasMoreElements()
    		{
       			if (osi!=null)
				return !osi.atEnd();
			else
				return false;
		}

		/**
		 * Returns the current name and then advances; past the end, what it returns comes from the
		 * JGL iterator.
		 */
		public Object nextElement()
		{
			Object obj = null;
			if (osi!=null)
			{
				obj = osi.get();
				osi.advance();
			}
			return obj;
		}
	}
					
}
