package com.novell.admin.snapins.prt;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.application.console.snapin.ObjectEntry;

import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The AttributeWrapper provides convenient access to a single
 * named attribute of an NSObject. The attribute is looked up
 * lazily and created on the object when a value is first set
 * and the attribute does not yet exist.
 */
public class AttributeWrapper 
{
	/**
	 * Cached after the first successful lookup or creation and never fetched again; it stays null
	 * only while the attribute is missing.
	 */
	NDSObjectAttribute attribute;
	NSObject nsObj;
	String attributeName;
	NDSSyntax syntax;
	PropertyChangeListener listener;
	/**
	 * Reassigned by every getValueComponents call; the typed getters read their first element from
	 * it.
	 */
	Enumeration valueSet;

	/**
	 * AttributeWrapper constructor with no listener.
	 *
	 * @param nsObj the NSObject of interest
	 * @param attributeName the short name of the attribute of interest
	 *
	 */
	public AttributeWrapper (NSObject nsObj, String attributeName) 
	{
		this (nsObj, attributeName, null);
	}

	/**
	 * AttributeWrapper constructor with listener.
	 *
	 * @param nsObj the NSObject of interest
	 * @param attributeName the short name of the attribute of interest
	 * @param listener the PropertyChangeListener to kick off when the attribute changes
	 */
	public AttributeWrapper (NSObject nsObj, String attributeName,
			   PropertyChangeListener listener) 
	{
		this.nsObj = nsObj;
		this.attributeName = attributeName;
		this.listener = listener;
	}

	/**
	* addComponent
	* Add a value component to the attribute.
	*
	* Many attributes take only a single value, in which case addValue
	* is equivalent to setValue
	*
	* @return true if the operation succeeded
	*/
	public boolean addComponent (ValueComponent component)
	{
		// A missing attribute is created with this component as its first value, so the result is
		// makeAttribute's.
		if (getAttribute() == null)
		{
			return makeAttribute (component);
		}
		try
		{
		   ((ObjectAttribute)attribute).addComponent (component);
		}
		catch (NamespaceException e)
		{
			return false;
		}
		return true;
	}

	/**
	* addValue
	* Add a value to the attribute.
	*
	* Many attributes take only a single value, in which case addValue
	* is equivalent to setValue
	*
	* @param value to be added
	*/
	public void addValue (long value)
	{
		// If the syntax cannot build a component, null is passed on; on a missing attribute that
		// creates the attribute with no value.
		addValue (createValueComponent (new Long (value)));
	}

	/**
	* addValue
	* Add a value component to the attribute.
	*
	* @param component to be added
	*
	* Many attributes take only a single value, in which case addValue
	* is equivalent to setValue
	*/
	public void addValue (ValueComponent component)
	{
		// The success flag of either branch is discarded, so failures here are silent.
		if (getAttribute() == null)
			makeAttribute (component);
		else
			addComponent (component);
	}

	/**
	* addValue
	* Add a value to the attribute.
	*
	* @param value to be added
	*/
	public void addValue (String value)
	{
		addValue (createValueComponent (value));
	}

    ValueComponent createValueComponent (Object value) 
    {
        try 
        {
            // A value the syntax cannot convert yields null rather than an exception.
            NDSSyntax attrSyntax = this.getSyntax();
            if (attrSyntax == null)
                return null;
            return ((Syntax)attrSyntax).createValueComponent (value);
        }
        catch (ComponentCreationException e) 
        {
            return null;
        }
    }

	/**
	* findACL
	* Find the value corresponding to a protected attribute
	*
	* @param subjectName the dn of the trustee granted rights
	* @param protectedAttrName the name of the object attribute protected by the ACL Value
	*
	* @return the value componet matching subjectName and protectedAttrName
	*/
	public ObjectACLFacade findACL (String subjectName, String protectedAttrName)
	{
		ObjectACLFacade target;
		// The subject name is compared ignoring case, but the protected attribute name must match
		// exactly. The first match wins.
		Enumeration values = getValueComponents();

		while (values.hasMoreElements())		
		{
			try 
			{
				// Values that do not form an ACL are skipped.
				target = new ObjectACLFacade ((ValueList)values.nextElement());
				if (target.getSubjectName().equalsIgnoreCase (subjectName) &&
					target.getProtectedAttrName().equals (protectedAttrName))
				{
					return target;
				}
			}
			catch (IncompatibleComponentException e)
			{
			}
		}
		return null;
	}

	/**
	* findComponent
	* Find the value corresponding to a string value
	*
	* @param compareMe used to identify the component
	*
	* @return the value componet matching compareMe, ignoring case
	*/
	public ValueComponent findComponent (String compareMe)
	{
		StringValue target;
		// Every value is cast to StringValue, so this only suits string-valued attributes.
		// compareMe must be non-null. The first case-insensitive match is returned.
		Enumeration values = getValueComponents();

		while (values.hasMoreElements())		
		{
			target = (StringValue)values.nextElement();
			if (compareMe.equalsIgnoreCase (target.getValue()))
			{
				return target;
			}
		}
		return null;
	}

	/**
	* getAttribute
	* Return the ObjectAttribute for this object/attribute pair.
	*
	* @return
	*/
	public NDSObjectAttribute getAttribute()
	{		
		// A failed lookup is retried on every call. The listener is registered once, when the
		// attribute is first found.
		if (attribute == null)
        {		
			attribute = (NDSObjectAttribute)nsObj.getAttribute (attributeName);
			listen();
		}
		return attribute;
	}

	/**
	* getBooleanValue
	* Return the first value component of this attribute if it's a boolean
	*
	* @return
	*/
	public boolean getBooleanValue ()
	{	
		// A missing or empty attribute gives false. A first value of another type throws
		// ClassCastException.
		getValueComponents();
		if (valueSet.hasMoreElements())
			return ((BooleanValue)valueSet.nextElement()).getValue();
		else
			return false;
	}

	/**
	* getByteValue
	* Return the first value component of this attribute if it's a Hex value.
	*
	* @return
	*/
	public byte[] getByteValue ()
	{
		getValueComponents();
		if (valueSet.hasMoreElements())
			return ((HexValue)valueSet.nextElement()).getValue();
		else
			return null;
	}

	/**
	* getComponentCount
	*
	* @return the number of value components
	*/
	public int getComponentCount()
	{		
		// A missing attribute counts as zero components.
		return (getAttribute() == null
			? 0
			: ((ObjectAttribute) attribute).getComponentCount());
	}

	/**
	* getCounterValue
	* Return the value component of this attribute whose superclass is a LongValue.
	*
	* @return
	*/
	public long getCounterValue()
	{		
		return getLongValue();
	}

	/**
	* getIntegerValue
	* Return the first value component of this attribute as an int.
	*
	* @return
	*/
	public int getIntegerValue()
	{		
		getValueComponents();
		if (valueSet.hasMoreElements())
			return ((LongValue)valueSet.nextElement()).getLongValue().intValue();
		else
			return 0;
	}

	/**
	* getLongValue
	* Return the first value component of this attribute whose superclass is a
	* LongValue.
	*
	* @return
	*/
	public long getLongValue()
	{		
		getValueComponents();
		if (valueSet.hasMoreElements())
			return ((LongValue)valueSet.nextElement()).getValue();
		else
			return 0;
	}

	/**
	* getStringValue
	* Return the first value component of this attribute if it's a String value.
	*
	* @return
	*/
	public String getStringValue ()
	{		
		getValueComponents();
		if (valueSet.hasMoreElements())
			return ((StringValue)valueSet.nextElement()).getValue();
		else
			return null;
	}

	/**
	* getSyntax
	*
	* @return the syntax associated with this attribute
	*/
	public NDSSyntax getSyntax()
	{

		// Only a found syntax is cached. A missing definition or a failed lookup returns null and
		// is tried again on the next call.
		if (syntax == null)
		{
			NDSAttributeDefinition attrDef;
			try
			{
				ObjectEntry objEntry = nsObj.getObjectEntry();
				try
				{
					attrDef = (NDSAttributeDefinition)((NDSNamespace) objEntry.
									getObjectType().getNamespace()).
											getAttributeDefinition(objEntry, 
															 attributeName);
					if (attrDef != null)
						syntax = (NDSSyntax) attrDef.getSyntax();
				}
				catch (NamespaceException e)
				{
					return null;
				}
			}
			catch (SPIException e)
			{
			}
		}
		return syntax;
	}

	/**
	* getValueComponents
	* Return the values of the wrapped attribute
	*
	*  @return
	*/
	public Enumeration getValueComponents()
	{		
		Vector emptyVector;

		// valueSet is never left null: a missing attribute yields an empty enumeration, so callers
		// can iterate without checks.
		if (getAttribute() != null)
			valueSet = ((ObjectAttribute) attribute).getValueComponents();
		else
		{
			emptyVector = new Vector();
			valueSet = emptyVector.elements();
		}
		return valueSet;
	}

	/**
	 * listen
	 * 
	 * Registers the listener on the wrapped attribute if both exist.
	*/
	private void listen()
	{
		// Called only right after attribute is assigned, so each attribute instance gets the
		// listener once.
		if ((attribute!=null) && (listener!=null))
			((ObjectAttribute)attribute).addPropertyChangeListener (listener);
	}

	/**
	 * makeAttribute
	 * 
	 * Creates the wrapped attribute on nsObj with the given initial component
	 * 
	 * @param component the initial component of the attribute, may be null
	 * @return true if the attribute was created
	*/
    public boolean makeAttribute (ValueComponent component) 
    {
        NDSAttributeDefinition attrDef;		
		
	    // An existing attribute is never replaced; this also performs the lazy lookup.
	    if (getAttribute() != null)
			return false;
		
        try 
		{
            ObjectEntry objEntry = nsObj.getObjectEntry();
                
			try 
			{
                attrDef = (NDSAttributeDefinition) 
	                ((NDSNamespace) objEntry.getObjectType().getNamespace())
				    .getAttributeDefinition (objEntry, attributeName);
					
            	// The listener and initial value are set before the attribute is attached to
            	// nsObj.
            	attribute = new NDSObjectAttribute (attrDef);	
				listen();
				if (component != null)
					((ObjectAttribute)attribute).addComponent (component);
                nsObj.addAttribute ((ObjectAttribute) attribute);
				return true;
            } 
			catch (NamespaceException e) 
			{
				attribute = null;
            }
        } 
		catch (SPIException e) 
		{
        }
		return false;
	}

	/**
	* modifyValue
	* Change the value of the attribute if it's not already the specified value.
	*
	* @param value to set the attribute to
	*/
	public void modifyValue (long value)
	{
		// A missing attribute reads as 0, so setting 0 does not create it.
		if (value == getLongValue ())
			return;
		setValue (value);
	}	

	/**
	* modifyValue
	* Change the value of the attribute if it's not already the specified value.
	*
	* @param value to set the attribute to
	*/
	public void modifyValue (String value)
	{
		String old = getStringValue();
		// A missing value counts as "", so setting "" does not create the attribute. value must be
		// non-null.
		if (value.equals ((old != null) ? old : ""))
			return;
		setValue (value);
	}	

	/**
	* modifyValue
	* Change the value of the attribute if it's not already the specified value.
	*
	* @param value to set the attribute to
	*/
	public void modifyValue (boolean value)
	{
		// A missing attribute reads as false, so setting false does not create it.
		if (value == getBooleanValue ())
			return;
		setValue (value);
	}	

	/**
	* modifyValue
	* Change the value of the attribute if it's not already the specified value.
	*
	* @param value to set the attribute to
	*/
	public void modifyValue (byte [] value)
	{
		byte[] old = getByteValue();
		// Two nulls compare equal, but an empty array differs from null.
		if (Arrays.equals (value, old))
			return;
		setValue (value);
	}	

	/**
	* removeAllComponents
	*
	* Remove the value components for this attribute
	*/
	public void removeAllComponents()
	{		
		if (getAttribute() != null)
			((ObjectAttribute) attribute).removeAllComponents();
	}

	/**
	* removeComponent
	* Remove the given value component
	*
	* @param the value component to be removed
	*
	* @return true if the operation succeeded
	*/
	public boolean removeComponent (ValueComponent component)
	{		
		// Covers a failed findComponent, which passes null here.
		if ((component == null) || (getAttribute() == null))
			return false;
		return ((ObjectAttribute) attribute).removeComponent (component);
	}
		
	/**
	* removeComponent
	* Remove the value corresponding to the specified string value
	*
	* @param compareMe used to identify the component
	*
	* @return true if the operation succeeded
	*/
	public boolean removeComponent (String compareMe)
	{
		return removeComponent (findComponent (compareMe));
	}

	/**
	* replaceComponent
	* Replace one component with another.
	*
	* @param the component to replace
	* @param the component to add
	*
	* @return true if the operation succeeded
	*/
	public boolean replaceComponent (ValueComponent remove, ValueComponent add)
	{
		if (getAttribute() == null)
		{
			// With no attribute there is nothing to remove, so only add is applied and it creates
			// the attribute.
			return addComponent (add);
		}

		try
		{
		   ((ObjectAttribute)attribute).replaceComponent(remove, add);
		}
		catch (NamespaceException e)
		{
			return false;
		}
		return true;
	}

	/**
	* setIntervalValue
	* Set the value of the attribute to the given long value.
	*
	* @param value the interval value to set
	*/
	public void setIntervalValue (long value)
	{
		setValue (value);
	}

	/**
	* setValue
	* Set the value of the attribute to a given long value.
	*
	* @param value
	*
	*/
	public void setValue (long value)
	{
		setValue (createValueComponent (new Long (value)));
	}	

	/**
	* setValue
	* Set the value of the attribute to the given component.
	*
	* @param value to set the attribute to
	*
	* Any previous value(s) are removed
	*/
	public void setValue (ValueComponent component)
	{
		if (getAttribute() == null)
		{
			makeAttribute (component);
		}
		else
		{
			// If the following add fails, the attribute is left with no values.
			removeAllComponents();
			addComponent (component);
		}
	}

	/**
	* setValue
	* Set the value of the attribute to the given string.
	*
	* @param value to set the attribute to
	*
	* Any previous value(s) are removed
	*/
	public void setValue (String value)
	{
		setValue (createValueComponent (value));
	}	

	/**
	* setValue
	* Set the value of the attribute
	*
	* @param boolean value to set the attribute to
	*
	* Any previous value(s) are removed
	*/
	public void setValue (boolean value)
	{
		setValue (createValueComponent (new Boolean (value)));
	}	

	/**
	* setValue
	* Set the value of the attribute
	*
	* @param hex value to set the attribute to
	*
	* Any previous valua(s) are removed
	*/
	public void setValue (byte [] value)
	{
		setValue (createValueComponent (value));
	}	

}
