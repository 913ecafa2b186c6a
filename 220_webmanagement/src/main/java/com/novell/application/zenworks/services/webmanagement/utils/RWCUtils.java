/*
 * Static helpers for reading and writing attributes of NDS directory objects through the console's
 * namespace model. The create methods look up an attribute definition from the object's namespace,
 * build an NDSObjectAttribute, fill it with value components of a given syntax, attach it to the
 * NSObject and register an optional PropertyChangeListener. The modify methods add components to
 * an existing attribute; the single-value ones clear it first. The read methods return the first
 * or all values, with a default when nothing is there, and the remove methods drop components that
 * match given values. Namespace and component-creation failures are turned into AdminError, and
 * the remaining helpers resolve server entries under the tree root, check logins, swap spaces and
 * plus signs, and send messages to the Console at numbered levels.
 */
package com.novell.application.zenworks.services.webmanagement.utils;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.zenworks.services.console.Console;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class RWCUtils 
{
	// Error Codes
	private static final int COMPONENT_CREATION_EXCEPTION = 1;
	private static final int NAMESPACE_EXCEPTION = 2;
	
	public static final String NCP_SERVER = "NCP Server";
	/**
	 * Passed as the second argument of every AdminError thrown here, so a failure can be traced to
	 * this class.
	 */
	private static final String CLASS_NAME = "com.novell.application.zenworks.services.webmanagement.utils.RWCUtils";
	
	/**
	 * Loaded by reflection in verifyUser. Because it is a plain static field and not final, that
	 * method sees whatever value it holds at call time.
	 */
	private static String namespaceClassName = "com.novell.admin.ns.nds.jndi.NDSNamespaceImpl";

	/**
	 * Builds a one-value boolean attribute and attaches it to obj. The namespace comes from the
	 * object's own entry type, so attrName must exist in that object's schema, or
	 * getAttributeDefinition throws and the failure becomes AdminError code 2.
	 */
	public static NDSObjectAttribute createBoolean(NSObject obj, String attrName, boolean val, PropertyChangeListener l)
	throws SPIException 
	{
		NDSObjectAttribute attr = null;
		
		// Get the entry 
		ObjectEntry entry = obj.getObjectEntry();
		// The cast assumes an NDS namespace. Any other namespace type throws ClassCastException,
		// which is not caught here.
		NDSNamespace namespace = (NDSNamespace) entry.getObjectType().getNamespace();
		NDSAttributeDefinition attrDef = null;
		try
		{
			attrDef = (NDSAttributeDefinition) namespace.getAttributeDefinition(entry, attrName);
			
			attr = new NDSObjectAttribute(attrDef);
				
			// Add the attribute to the namespace attributes
			attr.addComponent(NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(val)));
			// The component is added before the attribute is attached to obj, so obj never holds
			// an empty attribute from this call.
			obj.addAttribute(attr);
			
			if (l != null)
				attr.addPropertyChangeListener(l);
			
			return attr;
		}
		catch (NamespaceException nse)
		{
		    // The NamespaceException is dropped and only the code and class name reach the caller.
		    // AdminError is thrown even though the method declares SPIException.
		    throw new AdminError(NAMESPACE_EXCEPTION, CLASS_NAME);
		}
		catch(com.novell.admin.ns.ComponentCreationException cce)
		{
		    throw new AdminError(COMPONENT_CREATION_EXCEPTION, CLASS_NAME);
		} 
	}

	/**
	 * Same steps as createBoolean, but the int is boxed and stored with SYN_INTEGER syntax.
	 */
	public static NDSObjectAttribute createInteger(NSObject obj, String attrName, int val, PropertyChangeListener l)
	throws SPIException 
	{
		NDSObjectAttribute attr = null;
		
		// Get the entry 
		ObjectEntry entry = obj.getObjectEntry();
		NDSNamespace namespace = (NDSNamespace) entry.getObjectType().getNamespace();
		NDSAttributeDefinition attrDef = null;
		try 
		{
			attrDef = (NDSAttributeDefinition) namespace.getAttributeDefinition(entry, attrName);
			
			attr = new NDSObjectAttribute(attrDef);
				
			// Add the attribute to the namespace attributes
			attr.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(val)));
			obj.addAttribute(attr);
			
			if (l != null)
				attr.addPropertyChangeListener(l);
			
			return attr;
		}
		catch (NamespaceException nse)
		{
		    throw new AdminError(NAMESPACE_EXCEPTION, CLASS_NAME);
		}
		catch(com.novell.admin.ns.ComponentCreationException cce)
		{
		    throw new AdminError(COMPONENT_CREATION_EXCEPTION, CLASS_NAME);
		} 
	}
	
	/**
	 * Builds a single distinguished-name attribute. Unlike createBoolean, the entry lookup is
	 * inside the try, and the result is returned after the try instead of inside it.
	 */
	public static NDSObjectAttribute createDN(NSObject obj, String attrName, String val, PropertyChangeListener l)
	throws SPIException 
	{	
		NDSObjectAttribute attr = null;
		try
		{
			ObjectEntry entry = obj.getObjectEntry();
		
			NDSNamespace namespace = (NDSNamespace) entry.getObjectType().getNamespace();
		
			NDSAttributeDefinition attrDef = (NDSAttributeDefinition) namespace.getAttributeDefinition(entry, attrName);
		
			attr = new NDSObjectAttribute(attrDef);
			
			// Add the attribute to the namespace attributes
			attr.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(val));
			obj.addAttribute(attr);
			
			if (l != null)
				attr.addPropertyChangeListener(l);
		}
		catch (NamespaceException nse)
		{
		    throw new AdminError(NAMESPACE_EXCEPTION, CLASS_NAME);
		}
		catch (com.novell.admin.ns.ComponentCreationException cce)
		{
		    throw new AdminError(COMPONENT_CREATION_EXCEPTION, CLASS_NAME);
		} 
		
		return attr;
	}
	
	/**
	 * One SYN_DIST_NAME component is added per array element, in array order.
	 */
	public static NDSObjectAttribute createMultiDN(NSObject obj, String attrName, String[] vals, PropertyChangeListener l)
	throws SPIException 
	{
		NDSObjectAttribute attr = null;
		
		// An empty array returns null without looking up the definition or changing obj. A null
		// array throws NullPointerException here.
		if (vals.length == 0)
			return attr;
		
		try
		{
			ObjectEntry entry = obj.getObjectEntry();
		
			NDSNamespace namespace = (NDSNamespace) entry.getObjectType().getNamespace();
		
			NDSAttributeDefinition attrDef = (NDSAttributeDefinition) namespace.getAttributeDefinition(entry, attrName);
		
			attr = new NDSObjectAttribute(attrDef);
		
			ValueComponent val = null;

			// Add the attribute to the namespace attributes
			for (int i = 0; i < vals.length; i++)
			{
			    val = NDSSyntax.SYN_DIST_NAME.createValueComponent(vals[i]);
				attr.addComponent(val);
			}
			
			obj.addAttribute(attr);
			
			if (l != null)
				attr.addPropertyChangeListener(l);
		}
		catch (NamespaceException nse)
		{
		    throw new AdminError(NAMESPACE_EXCEPTION, CLASS_NAME);
		}
		catch(com.novell.admin.ns.ComponentCreationException cce)
		{
			throw new AdminError(COMPONENT_CREATION_EXCEPTION, CLASS_NAME);
		} 
		
		return attr;
	}
	
	
	public static NDSObjectAttribute createCIString(NSObject obj, String attrName, String val, PropertyChangeListener l)
	throws SPIException 
	{
		// Case-ignoring string variant. It only picks the syntax and passes the work to
		// createString.
		return createString(obj, attrName, val, NDSSyntax.SYN_CI_STRING, l);
	}
	public static NDSObjectAttribute createCEString(NSObject obj, String attrName, String val, PropertyChangeListener l)
	throws SPIException 
	{
		// Case-exact string variant, passed to createString with SYN_CE_STRING.
		return createString(obj, attrName, val, NDSSyntax.SYN_CE_STRING, l);
	}
	
	/**
	 * Create a CI string or ce string.
	 * 
	 * @param syntax use NDSSyntax.SYN_CI_STRING or NDSSyntax.SYN_CE_STRING
	 * @throws SPIException
	 */
	public static NDSObjectAttribute createString(NSObject obj, String attrName, String val, NDSSyntax syntax, PropertyChangeListener l)
	throws SPIException 
	{
		NDSObjectAttribute attr = null;
		try
		{
			ObjectEntry entry = obj.getObjectEntry();
		
			NDSNamespace namespace = (NDSNamespace) entry.getObjectType().getNamespace();
		
			NDSAttributeDefinition attrDef = (NDSAttributeDefinition) namespace.getAttributeDefinition(entry, attrName);
		
			attr = new NDSObjectAttribute(attrDef);

			// Whatever syntax the caller passes is used to build the component. Nothing checks it
			// against the attribute definition's own syntax.
			ValueComponent valcomp = syntax.createValueComponent(val);
			
			// Add the attribute to the namespace attributes
			attr.addComponent(valcomp);
			obj.addAttribute(attr);
			
			if (l != null)
				attr.addPropertyChangeListener(l);
		}
		catch (NamespaceException nse)
		{
		    throw new AdminError(NAMESPACE_EXCEPTION, CLASS_NAME);
		}
		catch(com.novell.admin.ns.ComponentCreationException cce)
		{
			throw new AdminError(COMPONENT_CREATION_EXCEPTION, CLASS_NAME);
		}
		
		return attr;
	}
	
	/**
	 * Builds a one-value typed-name attribute. TypedNameFacade.createValueList packs the name and
	 * the two longs into one structured ValueList component.
	 */
	public static NDSObjectAttribute createTypedName(NSObject obj, String attrName, 
				String nameVal, long typeVal, long pwVal, PropertyChangeListener l)
	throws SPIException 
	{
		NDSObjectAttribute attr = null;
		
		try
		{
			// Get the entry 
			ObjectEntry entry = obj.getObjectEntry();
			NDSNamespace namespace = (NDSNamespace) entry.getObjectType().getNamespace();
			NDSAttributeDefinition attrDef = (NDSAttributeDefinition) namespace.getAttributeDefinition(entry, attrName);
			
			attr = new NDSObjectAttribute(attrDef);
				
			// Add the attribute to the namespace attributes
		    ValueList vl = TypedNameFacade.createValueList(nameVal,typeVal,pwVal);
		    attr.addComponent(vl);
			obj.addAttribute(attr);
			
			if (l != null)
				attr.addPropertyChangeListener(l);
		}
		catch (NamespaceException nse)
		{
		    // Only NamespaceException is caught here, because building a value list through the
		    // facade does not go through createValueComponent.
		    throw new AdminError(NAMESPACE_EXCEPTION, CLASS_NAME);
		}

		return attr;
	}

	/**
	 * The three arrays are parallel and are indexed by nameVals.length. If typeVals or pwVals is
	 * shorter, the call throws ArrayIndexOutOfBoundsException. An empty nameVals still attaches an
	 * attribute with no values and returns it, unlike createMultiDN.
	 */
	public static NDSObjectAttribute createMultiTypedName(NSObject obj, String attrName, 
			String[] nameVals, long[] typeVals, long[] pwVals, PropertyChangeListener l)
	throws SPIException 
	{
		NDSObjectAttribute attr = null;
		
		try
		{
			// Get the entry 
			ObjectEntry entry = obj.getObjectEntry();
			NDSNamespace namespace = (NDSNamespace) entry.getObjectType().getNamespace();
			NDSAttributeDefinition attrDef = (NDSAttributeDefinition) namespace.getAttributeDefinition(entry, attrName);
			
			attr = new NDSObjectAttribute(attrDef);
				
			// Add the attribute to the namespace attributes
			for (int i=0; i<nameVals.length; i++)
			{
			    ValueList vl = TypedNameFacade.createValueList(nameVals[i],typeVals[i],pwVals[i]);
			    attr.addComponent(vl);
			}
			obj.addAttribute(attr);
			
			if (l != null)
				attr.addPropertyChangeListener(l);
		}
		catch (NamespaceException nse)
		{
		    throw new AdminError(NAMESPACE_EXCEPTION, CLASS_NAME);
		}

		return attr;
	}
	
	public static NDSObjectAttribute createMultiCIString(NSObject obj, String attrName, String[] vals, PropertyChangeListener l)
	throws SPIException 
	{
		// Multi-value case-ignoring variant of createMultiString.
		return createMultiString(obj, attrName, vals, NDSSyntax.SYN_CI_STRING, l);
	}
	public static NDSObjectAttribute createMultiCEString(NSObject obj, String attrName, String[] vals, PropertyChangeListener l)
	throws SPIException 
	{
		// Multi-value case-exact variant of createMultiString.
		return createMultiString(obj, attrName, vals, NDSSyntax.SYN_CE_STRING, l);
	}

	/**
	 * Create a ciString or a ceString attribute with multiple values.
	 * 
	 * @param syntax used NDSSyntax.SYN_CI_STRING or NDSSyntax.SYN_CE_STRING
	 * @return the new attribute, or null if vals is empty
	 * @throws SPIException
	 */
	public static NDSObjectAttribute createMultiString(NSObject obj, String attrName, String[] vals, NDSSyntax syntax, PropertyChangeListener l)
	throws SPIException 
	{
		NDSObjectAttribute attr = null;
		
		// An empty array returns null, as the javadoc states, and obj is not touched.
		if (vals.length == 0)
			return attr;
		
		try
		{
			ObjectEntry entry = obj.getObjectEntry();
		
			NDSNamespace namespace = (NDSNamespace) entry.getObjectType().getNamespace();
		
			NDSAttributeDefinition attrDef = (NDSAttributeDefinition) namespace.getAttributeDefinition(entry, attrName);
		
			attr = new NDSObjectAttribute(attrDef);
		
			ValueComponent val = null;

			// Add the attribute to the namespace attributes
			for (int i = 0; i < vals.length; i++)
			{
			    // Each element gets its own component, so duplicate strings in vals become
			    // duplicate components.
			    val = syntax.createValueComponent(vals[i]);
				attr.addComponent(val);
			}
			
			obj.addAttribute(attr);
			
			if (l != null)
				attr.addPropertyChangeListener(l);
		}
		catch (NamespaceException nse)
		{
		    throw new AdminError(NAMESPACE_EXCEPTION, CLASS_NAME);
		}
		catch(com.novell.admin.ns.ComponentCreationException cce)
		{
			throw new AdminError(COMPONENT_CREATION_EXCEPTION, CLASS_NAME);
		} 
		
		return attr;
	}	
	
	/**
	 * Wraps the byte array as one octet-string component. The array is passed directly to
	 * createValueComponent.
	 */
	public static NDSObjectAttribute createOctetString(NSObject obj, String attrName, byte[] val, PropertyChangeListener l)
	throws SPIException 
	{
		NDSObjectAttribute attr = null;
		
		try
		{
			// Get the entry 
			ObjectEntry entry = obj.getObjectEntry();
			NDSNamespace namespace = (NDSNamespace) entry.getObjectType().getNamespace();
			NDSAttributeDefinition attrDef = (NDSAttributeDefinition) namespace.getAttributeDefinition(entry, attrName);
				
			attr = new NDSObjectAttribute(attrDef);
					
			// Add the attribute to the namespace attributes
			attr.addComponent(NDSSyntax.SYN_OCTET_STRING.createValueComponent(val));
			obj.addAttribute(attr);
			
			if (l != null)
				attr.addPropertyChangeListener(l);
		}
		catch (NamespaceException nse)
		{
		    throw new AdminError(NAMESPACE_EXCEPTION, CLASS_NAME);
		}
		catch(com.novell.admin.ns.ComponentCreationException cce)
		{
			throw new AdminError(COMPONENT_CREATION_EXCEPTION, CLASS_NAME);
		} 

		return attr;
	}

	/**
	 * Replaces the value with a single boolean. All components are removed before the try, so if
	 * creating the new component throws, the attribute is left with no values at all.
	 */
	public static void modifyBoolean(NDSObjectAttribute attr, boolean val)
	{
		ObjectEntry entry = null;
		
		attr.removeAllComponents();

		try
		{
		    ValueComponent val1 = NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(val));
		    attr.addComponent(val1);
		}
		catch(com.novell.admin.ns.ComponentCreationException cce)
		{
			throw new AdminError(COMPONENT_CREATION_EXCEPTION, CLASS_NAME);
		}
		catch (NamespaceException nse)
		{
		    throw new AdminError(NAMESPACE_EXCEPTION, CLASS_NAME);
		} 
		
	}
	
	/**
	 * Same replace-by-clearing steps as modifyBoolean, using SYN_INTEGER with a boxed int.
	 */
	public static void modifyInteger(NDSObjectAttribute attr, int val)
	{
		ObjectEntry entry = null;
		
		attr.removeAllComponents();

		try
		{
		    ValueComponent val1 = NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(val));
		    attr.addComponent(val1);
		}
		catch(com.novell.admin.ns.ComponentCreationException cce)
		{
			throw new AdminError(COMPONENT_CREATION_EXCEPTION, CLASS_NAME);
		}
		catch (NamespaceException nse)
		{
		    throw new AdminError(NAMESPACE_EXCEPTION, CLASS_NAME);
		} 
		
	}
	
	/**
	 * Replaces the value with exactly one distinguished name, clearing first as modifyBoolean
	 * does.
	 */
	public static void modifyDN(NDSObjectAttribute attr, String val)
	{
		ObjectEntry entry = null;
		
		attr.removeAllComponents();

		try
		{
			ValueComponent val1 = NDSSyntax.SYN_DIST_NAME.createValueComponent(val);
			attr.addComponent(val1);
		}
		catch(com.novell.admin.ns.ComponentCreationException cce)
		{
			throw new AdminError(COMPONENT_CREATION_EXCEPTION, CLASS_NAME);
		}
		catch (NamespaceException nse)
		{
		    throw new AdminError(NAMESPACE_EXCEPTION, CLASS_NAME);
		} 
		
	}
	
	/**
	 * Does not clear the attribute, so the given DNs are added after the existing ones. To replace
	 * the whole set, call removeAll first. An empty array leaves the attribute unchanged.
	 */
	public static void modifyMultiDN(NDSObjectAttribute attr, String[] vals)
	{
		ObjectEntry entry = null;

		try
		{
		    ValueComponent val = null;

		    for (int i = 0; i < vals.length; i++)
		    {
				val = NDSSyntax.SYN_DIST_NAME.createValueComponent(vals[i]);
		    	attr.addComponent(val);
		    }
		}
		catch(com.novell.admin.ns.ComponentCreationException cce)
		{
			throw new AdminError(COMPONENT_CREATION_EXCEPTION, CLASS_NAME);
		}
		catch (NamespaceException nse)
		{
		    throw new AdminError(NAMESPACE_EXCEPTION, CLASS_NAME);
		} 
		
	}
	
	/**
	 * Modify a ceString
	 */
	public static void modifyCEString(NDSObjectAttribute attr, String val)
	{
		// Delegates with SYN_CE_STRING. The attribute ends up holding just val.
		modifyString(attr, val, NDSSyntax.SYN_CE_STRING);
	}
	
	/**
	 * modify a ciString
	 */
	public static void modifyCIString(NDSObjectAttribute attr, String val)
	{
		// Delegates with SYN_CI_STRING. The attribute ends up holding just val.
		modifyString(attr, val, NDSSyntax.SYN_CI_STRING);
	}
	
	/**
	 * Replace the value of a string attribute.
	 * 
	 * @param syntax use NDSSyntax.SYN_CE_STRING or NDSSyntax.SYN_CI_STRING
	 */
	public static void modifyString(NDSObjectAttribute attr, String val, NDSSyntax syntax)
	{
		ObjectEntry entry = null;
		
		// Clearing before adding is what makes this a replace and not an append.
		attr.removeAllComponents();

		try
		{
			ValueComponent val1 = syntax.createValueComponent(val);
			attr.addComponent(val1);
		}
		catch(com.novell.admin.ns.ComponentCreationException cce)
		{
			throw new AdminError(COMPONENT_CREATION_EXCEPTION, CLASS_NAME);
		}
		catch (NamespaceException nse)
		{
		    throw new AdminError(NAMESPACE_EXCEPTION, CLASS_NAME);
		} 
		
	}
	
	/**
	 * Adds one typed-name value without removing the existing ones. It behaves as an append, not a
	 * replace.
	 */
	public static void modifyTypedName(NDSObjectAttribute attr, String username, 
	        		long type, long flags)
		throws SPIException 
	{
		ObjectEntry entry = null;
	
		try
		{
			ValueList vl = TypedNameFacade.createValueList(username, type, flags);
			attr.addComponent(vl);
		}
		catch (NamespaceException nse)
		{
		    throw new AdminError(NAMESPACE_EXCEPTION, CLASS_NAME);
		}
	}
	
	/**
	 * Appends one typed-name value per index of nameVals. typeVals and flagsVals must be at least
	 * as long, or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public static void modifyMultiTypedName(NDSObjectAttribute attr, String nameVals[], long typeVals[], long flagsVals[])
		throws SPIException 
	{
		ObjectEntry entry = null;
	
		try
		{
			for (int i=0; i<nameVals.length; i++)
			{
				ValueList vl = TypedNameFacade.createValueList(nameVals[i], typeVals[i], flagsVals[i]);
				attr.addComponent(vl);
			}
		}
		catch (NamespaceException nse)
		{
		    throw new AdminError(NAMESPACE_EXCEPTION, CLASS_NAME);
		}
	}
	
	/**
	 * Modify a ce_string attribute with multiple values.
	 */
	public static void modifyMultiCEString(NDSObjectAttribute attr, String[] vals)
	{
		// Appends case-exact strings through modifyMultiString. Existing values stay.
		modifyMultiString(attr, vals, NDSSyntax.SYN_CE_STRING);
	}
	
	/**
	 * Modify a ci_string attribute with multiple values.
	 */
	public static void modifyMultiCIString(NDSObjectAttribute attr, String[] vals)
	{
		// Appends case-ignoring strings through modifyMultiString. Existing values stay.
		modifyMultiString(attr, vals, NDSSyntax.SYN_CI_STRING);
	}
	
	/**
	 * Modify a string attribute with multiple values.
	 * @param syntax use NDSSyntax.SYN_CE_STRING or NDSSyntax.SYN_CI_STRING
	 */
	public static void modifyMultiString(NDSObjectAttribute attr, String[] vals, NDSSyntax syntax)
	{
		ObjectEntry entry = null;

		try
		{
		    ValueComponent val = null;

		    // No removeAllComponents call precedes this loop, so values already on the attribute
		    // remain alongside the new ones.
		    for (int i = 0; i < vals.length; i++)
		    {
				val = syntax.createValueComponent(vals[i]);
		    	attr.addComponent(val);
		    }
		}
		catch(com.novell.admin.ns.ComponentCreationException cce)
		{
			throw new AdminError(COMPONENT_CREATION_EXCEPTION, CLASS_NAME);
		}
		catch (NamespaceException nse)
		{
		    throw new AdminError(NAMESPACE_EXCEPTION, CLASS_NAME);
		} 
		
	}
	
	/**
	 * Replaces the value with one octet string, clearing first. On a creation failure the
	 * attribute is left empty.
	 */
	public static void modifyOctetString(NDSObjectAttribute attr, byte[] val)
	{
		ObjectEntry entry = null;
		
		attr.removeAllComponents();

		try
		{
			ValueComponent val1 = NDSSyntax.SYN_OCTET_STRING.createValueComponent(val);
			attr.addComponent(val1);
		}
		catch(com.novell.admin.ns.ComponentCreationException cce)
		{
			throw new AdminError(COMPONENT_CREATION_EXCEPTION, CLASS_NAME);
		}
		catch (NamespaceException nse)
		{
		    throw new AdminError(NAMESPACE_EXCEPTION, CLASS_NAME);
		} 
		
	}

	// READ ATTR METHODS
	
	public static boolean readBoolean(NDSObjectAttribute attr, PropertyChangeListener l)
	{
		// Returns false when attr is null, has no values, or its definition's syntax is not
		// SYN_BOOLEAN. The listener is still registered whenever attr is non-null, even if nothing
		// was read.
		boolean value = false;
		
		if (attr != null)
		{
			Enumeration vtemp = attr.getValueComponents();
			
			// The syntax identity check guards the cast to BooleanValue below. A mismatched
			// attribute yields the default instead of a ClassCastException.
			if ( vtemp.hasMoreElements() && 
			    attr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_BOOLEAN)
			{
				BooleanValue val = (BooleanValue) vtemp.nextElement();
				value = val.getValue();
			}
			
			if (l != null)
				attr.addPropertyChangeListener(l);
		}

		return value;
	}
	
	/**
	 * Reads the first counter value as a long, guarded by an SYN_COUNTER check. It returns 0 when
	 * attr is null, has no values or has another syntax.
	 */
	public static long readCounter(NDSObjectAttribute attr, PropertyChangeListener l)
	{
		long value = 0;
		
		if (attr != null)
		{
			Enumeration vtemp = attr.getValueComponents();
			
			if ( vtemp.hasMoreElements() && 
			    attr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_COUNTER)
			{
				LongValue val = (LongValue) vtemp.nextElement();
				value = val.getValue();
			}
			
			if (l != null)
				attr.addPropertyChangeListener(l);
		}
		return value;
	}

	public static int readInteger(NDSObjectAttribute attr, PropertyChangeListener l)
	{
		int value = 0;
		
		if (attr != null)
		{
			Enumeration vtemp = attr.getValueComponents();
			
			if ( vtemp.hasMoreElements() && 
			     attr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_INTEGER)
			{
				LongValue val = (LongValue) vtemp.nextElement();
				// The stored LongValue is narrowed to int, so values outside int range wrap. For
				// example, 4294967297 reads as 1.
				value = (int)val.getValue();
			}
			
			if (l != null)
				attr.addPropertyChangeListener(l);
		}
		
		return value;
	}
	
	public static String[] readMultiDN(NDSObjectAttribute attr, PropertyChangeListener l)
	{
		// Gives null rather than an empty array when attr is null or has no components. There is
		// no syntax check, so every component must be a StringValue or the cast throws.
		String values[] = null;
		
		if (attr != null)
		{
			Enumeration vtemp = attr.getValueComponents();
			Vector v = new Vector();

			while (vtemp.hasMoreElements())
				v.addElement(((StringValue) vtemp.nextElement()).getValue());
			if (v.size() > 0) 
			{
				values = new String[v.size()]; 			
				v.copyInto(values);
			}
			
			if (l != null)
				attr.addPropertyChangeListener(l);
		}
		return values;
	}
	
	public static String readDN(NDSObjectAttribute attr, PropertyChangeListener l)
	{
		// Defaults to an empty string, so callers can call string methods on the result without a
		// null check. Only the first component is read.
		String value = new String();
		
		if (attr != null)
		{
			Enumeration vtemp = attr.getValueComponents();
			Vector v = new Vector();

			if (vtemp.hasMoreElements())
				value = ((StringValue) vtemp.nextElement()).getValue();
			
			if (l != null)
				attr.addPropertyChangeListener(l);
		}
		return value;
	}

	public static TypedNameFacade[] readMultiTypeName(NDSObjectAttribute attr, PropertyChangeListener l)//uses TypedNameFacade
	{
		// Each component must be a ValueList whose facade is a TypedNameFacade. The result is null
		// when there are none.
		TypedNameFacade values[] = null;
		
		if (attr != null)
		{
			Enumeration vtemp = attr.getValueComponents();
			Vector v = new Vector();

			while (vtemp.hasMoreElements()) 
			{
				ValueList val = (ValueList) vtemp.nextElement();
				TypedNameFacade fac = (TypedNameFacade) val.createFacade();
				v.addElement(fac);
			}
			if (v.size() > 0) 
			{
				values = new TypedNameFacade[v.size()];
				v.copyInto(values);
			}

			if (l != null)
				attr.addPropertyChangeListener(l);
		}
		return values;
	}
	
	public static String readString(NDSObjectAttribute attr, PropertyChangeListener l)
	{
		// Returns the first StringValue or an empty string. getServerType relies on the empty
		// default when the Version attribute is missing.
		String value = new String();
		
		if (attr != null)
		{
			Enumeration vtemp = attr.getValueComponents();
			Vector v = new Vector();

			if (vtemp.hasMoreElements())
			    value = ((StringValue) vtemp.nextElement()).getValue();

			if (l != null)
				attr.addPropertyChangeListener(l);
		}
		return value;
	}
	
	public static String[] readMultiString(NDSObjectAttribute attr, PropertyChangeListener l)
	{
		// Collects every string value in enumeration order. It returns null, not an empty array,
		// when there are no values.
		String values[] = null;
		
		if (attr != null)
		{
			Enumeration vtemp = attr.getValueComponents();
			Vector v = new Vector();

			while (vtemp.hasMoreElements())
			    v.addElement(((StringValue) vtemp.nextElement()).getValue());

			if (v.size() > 0) 
			{
				values = new String[v.size()]; 			
				v.copyInto(values);
			}

			if (l != null)
				attr.addPropertyChangeListener(l);
		}
		return values;
	}
	
	public static byte[] readOctetString(NDSObjectAttribute attr, PropertyChangeListener l)
	{
		// Returns the bytes of the first HexValue, or null when attr is null or empty.
		byte value[] = null;
		
		if (attr != null)
		{
			Enumeration vtemp = attr.getValueComponents();
			if (vtemp.hasMoreElements())
			    value = ((HexValue)vtemp.nextElement()).getValue();

			if (l != null)
				attr.addPropertyChangeListener(l);
		}
		return value;
	}
	
	// REMOVE ATTR METHODS
	
	public static void removeTypedName(NDSObjectAttribute attr, String[] usernames, long[] typeNames, long[] pwNames)
	{			
	    // Each index rebuilds a value list from the three parallel arrays and passes it to
	    // removeComponent. Whether a component is removed depends on that call matching it against
	    // the stored values.
	    for (int i=0; i<usernames.length; i++)
	        attr.removeComponent(TypedNameFacade.createValueList(usernames[i],
	                typeNames[i], pwNames[i]));
	}

	public static void removeTypedName(NDSObjectAttribute attr, Vector servers, long nType[], long pType[])
	{			
		// The loop length comes from servers.size(). The Vector must hold Strings, and nType and
		// pType must be at least that long.
		for (int i = 0; i < servers.size(); i++)
			attr.removeComponent( TypedNameFacade.createValueList((String) servers.elementAt(i),
				nType[i], pType[i]));
	}

	// Remove Servers
	
	public static void removeIPServers(NDSObjectAttribute attr, Vector sName)
	{
	    try{
			// Each name is rebuilt as a case-ignoring string component and removed. Only a
			// creation failure is turned into AdminError.
			for (int i = 0; i < sName.size(); i++)
				attr.removeComponent(NDSSyntax.SYN_CI_STRING.createValueComponent((String) sName.elementAt(i)));
	    }
		catch(com.novell.admin.ns.ComponentCreationException cce)
		{
			throw new AdminError(COMPONENT_CREATION_EXCEPTION, CLASS_NAME);
		}
	}

	public static void removeIPServers(NDSObjectAttribute attr, String[] sName)
	{
	    try{
			for (int i = 0; i < sName.length; i++)
				attr.removeComponent(NDSSyntax.SYN_CI_STRING.createValueComponent(sName[i]));
	    }
		catch(com.novell.admin.ns.ComponentCreationException cce)
		{
			throw new AdminError(COMPONENT_CREATION_EXCEPTION, CLASS_NAME);
		}
	}
	
	public static void removeNCPServers(NDSObjectAttribute attr, String[] sName, long nType[], long pType[])
	{
		// Server entries are stored as typed names, so removal goes through removeTypedName with
		// the same parallel arrays.
		removeTypedName(attr, sName, nType, pType);
	}
	
	// REMOVE ALL 
	
	public static void removeAll(NDSObjectAttribute attr)
	{
		// Tolerates a null attribute, unlike the modify methods, which would throw
		// NullPointerException.
		if (attr != null)
		{
		    attr.removeAllComponents();
		}
	}

	// UTILITY METHODS
	
	public static String getIPAddr(String serverName, NSObject obj)
	{
		// Convenience overload that resolves the entry from the NSObject.
		return RWCUtils.getIPAddr(serverName, obj.getObjectEntry());
	}
	
	/**
	 * Finds the named server under the tree root and returns the address text of its first network
	 * address whose type is 9 or 1. It returns null on any lookup failure or when no such address
	 * exists.
	 */
	public static String getIPAddr(String serverName, ObjectEntry entry)
	{
		NetAddressFacade addr = null;
		String addrValue = new String();
		String root      = new String();
		ObjectEntry serverEntry = null;
		NDSNamespace namespace = null;
		NDSObjectAttribute netAddrAttr = null;
		Enumeration vtemp = null;
		int separatorIndex = 0;

		// The server is addressed by root name plus a slash plus serverName, so serverName must be
		// relative to the tree root.
		root = entry.getRoot().getName();
	
		try
		{
			serverEntry = (ObjectEntry)entry.getNamespace().getObjectEntry(root + "/" + serverName);
		}
		catch (SnapinException se)
		{
			RWCUtils.trace(se);
			return null;
		}

		namespace = (NDSNamespace) serverEntry.getObjectType().getNamespace();
	
		try 
		{
			// Reads of the shared namespace object are serialized with any other code that locks
			// on it.
			synchronized (namespace) 
			{
				netAddrAttr = (NDSObjectAttribute) namespace.getAttribute(serverEntry, "Network Address");
			}
			if (netAddrAttr != null) 
			{
			    vtemp = netAddrAttr.getValueComponents();

				// Return the first address of type 9 or type 1
				while (vtemp.hasMoreElements()) 
				{
				    ValueList val = (ValueList) vtemp.nextElement();

					addr = (NetAddressFacade) val.createFacade();

					if ((addr.getAddressType() == 9L) || (addr.getAddressType() == 1L)) 
					{
						addrValue = addr.getAddressString();
						separatorIndex = addrValue.indexOf(":")+2;
						return (addrValue.substring(separatorIndex, addrValue.length()));
					}
				}
				// Returns null when the attribute exists but has no address of either type. The
				// later return covers a missing attribute.
				return null;
			}
		}
		catch (SPIException exc) 
		{
			RWCUtils.trace(exc);
			return null;
		}
		return null;
	}
	
	/**
	 * Maps the server's Version text prefix to 1, 2 or 3, and to 0 for any other version, a failed
	 * lookup or an SPIException. A missing Version attribute reads as an empty string and so also
	 * gives 0.
	 */
	public static int getServerType(String serverName, ObjectEntry entry) 
	{
		String root = null;
		ObjectEntry serverEntry = null;
		NDSNamespace namespace = null;
		
		String version = new String();
		root = entry.getRoot().getName();
		try 
		{
			serverEntry = (ObjectEntry)entry.getNamespace().getObjectEntry(root+"/"+serverName);
		} 
		catch (SnapinException se)
		{
			RWCUtils.trace(se);
			return 0;
		}
		namespace = (NDSNamespace)serverEntry.getObjectType().getNamespace();
		
		try 
		{
			synchronized (namespace) 
			{
				NDSObjectAttribute vAttr = 
				    (NDSObjectAttribute)namespace.getAttribute(serverEntry, "Version");
				version = RWCUtils.readString(vAttr, null);
			
				if (version.startsWith("Novell NetWare 4.11")) 
				{
					return 1;			
				} 
				else 
					if (version.startsWith("Novell NetWare 5.00")) 
				{
					return 2;
					} 
				else 
					if (version.startsWith("Novell NDS 8 for NT")) 
				{
					return 3;
					} 
				else 
				{
					return 0;
				}
			}	
		} 
		catch (SPIException exc) 
		{
			RWCUtils.trace(exc);
		}
		return 0;
	}
	
	public static File getInstallDirectory(String jar) 
	{
		// Only entries on the JVM classpath are searched, split on the platform path separator.
		String tempDir = System.getProperty("java.class.path");
		StringTokenizer st = new StringTokenizer(tempDir, File.pathSeparator);
		File f1, f = null;
		
		while (st.hasMoreTokens()) 
		{
		    f = new File(st.nextToken());
		    
			// Compares just the final name component, ignoring case, so "lib/App.jar" matches jar
			// "app.jar". The first match wins, and the result is the parent of its absolute path,
			// or null if nothing matches.
			if (f.getName().equalsIgnoreCase(jar)) 
			{
			    f1 = f.getAbsoluteFile().getParentFile();
				return f1;
			}
		}
		return null;
	}
	
	/**
	 * Returns true only when every step, including authenticate, completes without throwing. Any
	 * exception is traced at level 5 and turned into false.
	 */
	public static boolean verifyUser(String treeName, String loginName, String password) {

	    NDSNamespace namesp = null;

	    try {		    		
			// A fresh namespace is created by reflection on each call, so no session is shared
			// with the console's own namespace.
			Class namespClass = Class.forName(namespaceClassName);
		    namesp = (NDSNamespace)namespClass.newInstance();
		    ObjectEntry usr = (ObjectEntry) namesp.getObjectEntry(treeName + "/" + loginName);
		    // The user's details are loaded before the namespace is taken from the user's object
		    // type. authenticate is then called on that namespace, not on the reflectively created
		    // one.
		    namesp.getDetails(usr);
		    NDSNamespace nameSpace = (NDSNamespace) usr.getObjectType().getNamespace();	    
		    nameSpace.authenticate(loginName, treeName, password);
	    } catch (SPIException spi) {
	    	RWCUtils.trace(spi);
	        return false;
		    } catch (ClassNotFoundException cnfe) {
	        RWCUtils.trace(cnfe);
	        return false;
		    } catch (InstantiationException ie) {
			RWCUtils.trace(ie);
			return false;
		    } catch (IllegalAccessException iae) {
			RWCUtils.trace(iae);
			return false;
		    }   catch (Exception e) {
			RWCUtils.trace(e);
			return false;
		    }
		return true;
	}
	
	public static String urlEncode(String toEncode) {
		// Only spaces are replaced, for example "a b" becomes "a+b". Other characters are left as
		// they are, and null or empty input is returned unchanged.
		if(toEncode!=null && toEncode.length()>0) {
			toEncode = toEncode.replace(' ', '+');
		}
		return toEncode;
	}
	
	public static String urlDecode(String toDecode) {
		if(toDecode!=null && toDecode.length()>0) {
			// The reverse of urlEncode: every plus sign becomes a space (char 32), including any
			// that were literal plus signs before encoding.
			toDecode = toDecode.replace('+', (char)32);
		}
		return toDecode;
	}
	
	// Console output levels: 1 error, 2 success, 3 warning, 4 info, 5 trace, 6 developer trace
	public static void error(String m)
	{
		Console.Output(m,1);
	}
	public static void error(Exception e)
	{
		// Prints the exception's stack trace at error level 1.
		Console.OutputStackTrace(e,1);
	}
	public static void success(String m)
	{
		Console.Output(m,2);
	}
	public static void warn(String m)
	{
		Console.Output(m,3);
	}
	public static void info(String m)
	{
		Console.Output(m,4);
	}
	public static void trace(String m)
	{
		Console.Output(m,5);
	}
	public static void trace(Exception e)
	{
		// The utility methods above call this one to report failures they swallow before returning
		// a default.
		Console.OutputStackTrace(e,5);
	}
	public static void devTrace(String m)
	{
		Console.Output(m,6);
	}
	public static void devTrace(Exception e)
	{
		// Stack trace at developer-trace level 6, the most detailed level.
		Console.OutputStackTrace(e,6);
	}
}
