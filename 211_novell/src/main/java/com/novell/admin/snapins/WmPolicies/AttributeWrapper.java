package com.novell.admin.snapins.WmPolicies;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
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
 * Wraps one named attribute of an NSObject. The attribute and its syntax are looked up lazily and
 * cached, and the listener is attached when the attribute is first found or created.
 */
public class AttributeWrapper {

   public AttributeWrapper(NSObject nsObj, String attrName) {
      this(nsObj, attrName, null);
   }

   /**
     * Stores the object, the attribute name and the listener
     *
     * @param nsObj        Reference to NSObject
     * @param attrName     Name of attribute instance
     * @param listener     Reference to the listener
     */
    public AttributeWrapper(NSObject nsObj, String attrName, PropertyChangeListener listener) {
      this.nsObj = nsObj;
      attributeName = attrName;
      this.listener = listener;
   }

   /**
     * Registers a PropertyChangeListener to the the attribute. The
     * listener gets notified whenever the value of the attribute changes.
     */
   private void listen()
   {
    // Called only when attribute has just gone from null to set, so each cached attribute gets the
    // listener at most once.
    if(attribute != null )
        if(listener != null )
            ((ObjectAttribute)attribute).addPropertyChangeListener(listener);
   }

   /**
     * Returns the attribute as ObjectAttribute
     * @return The attribute as ObjectAttribute
     */
   public NDSObjectAttribute getAttribute()
   {
      if(attribute == null)
      {
         // A null result is not cached, so every later call repeats the lookup until the attribute
         // exists.
         attribute = (NDSObjectAttribute)nsObj.getAttribute(attributeName);
         listen();
      }

      return attribute;
   }

   /**
     * Returns the number of values the attribute contains
     * @return The number of values contained in the attribute
     */
   public int getComponentCount()
   {
      return getAttribute() == null ? 0 : ((ObjectAttribute)attribute).getComponentCount();
   }

   /**
     * Returns the enumeration of the attribute values as ValueComponents
     * @return The enumeration of the attribute values as ValueComponents
     */
   public Enumeration getValueComponents()
   {
    if(getAttribute() != null)
    {
        // This overwrites the shared valueSet field. The getters below read only its first
        // element, and each call replaces any enumeration handed out earlier.
        valueSet = ((ObjectAttribute)attribute).getValueComponents();
    }
    else
    {
        Vector v = new Vector();
        valueSet = v.elements();
    }

      return valueSet;
   }

   /**
     * Returns the syntax of the attribute
     * @return The syntax of the attribute
     */
   public NDSSyntax getSyntax()
   {
        // A failed lookup leaves syntax null and is retried on the next call.
        if(syntax == null)
        {
            try
            {
                ObjectEntry oe = nsObj.getObjectEntry();
                NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
                NDSAttributeDefinition def =
                    (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(oe, attributeName);
                if(def != null)
                    syntax = (NDSSyntax)def.getSyntax();
            }
            catch(NamespaceException nse)
            {}
            catch(SPIException nse2)
            {}
        }
        return syntax;
   }

   /**
     * Returns the integer value stored in attribute
     * @return The integer value of the attribute
     */
   public int getIntegerValue()
   {
    getValueComponents();
    if( valueSet.hasMoreElements() )
    {
        // Only the first value is read, and a value that is not a LongValue throws
        // ClassCastException. Narrowing keeps the low 32 bits, so 4294967297 becomes 1.
        Long n = ((LongValue)valueSet.nextElement()).getLongValue();
        return n.intValue();
    }
    else
        return 0;
   }

   /**
     * Returns the long value stored in attribute
     * @return The long value of the attribute
     */
   public long getLongValue()
   {
    getValueComponents();
    if( valueSet.hasMoreElements() )
    {
        // Returns 0 both for a missing attribute and for a stored zero.
        long l = ((LongValue)valueSet.nextElement()).getValue();
        return l;
    }
    else
        return 0;
   }

   public long getCounterValue()
   {
      return getLongValue();
   }

   /**
     * Returns the string value of the attribute
     * @return The String value of attribute
     */
   public String getStringValue()
   {
      getValueComponents();
      if( valueSet.hasMoreElements() )
      {
        // A missing or empty attribute gives null here, whereas the numeric getters give 0.
        return ((StringValue)valueSet.nextElement()).getValue();
      }
      else
         return null;
   }

   /**
     * Returns the boolean value of the attribute
     * @return The Boolean value of attribute
     */
   public boolean getBooleanValue()
   {
      getValueComponents();
      if( valueSet.hasMoreElements() )
         return ((BooleanValue)valueSet.nextElement()).getValue();
      else
         return false;
   }

   /**
     * Returns the byte value of the attribute
     * @return The Byte value of attribute
     */
    public byte[] getByteValue()
   {
      getValueComponents();
      if( valueSet.hasMoreElements() )
         return ( ( HexValue )valueSet.nextElement() ).getValue();
      else
         return null;
   }

   /**
     * Creates an attribute value component with given object
     * @param obj Object of type Object
     * @return ValueComponent
     */
   ValueComponent createValueComponent(Object obj)
   {
      try
      {
         // A missing syntax gives null, as a failed conversion does.
         if(getSyntax() != null)
            return ((Syntax)getSyntax()).createValueComponent(obj);
      }

      catch(ComponentCreationException comExcep)
      {}

      // When conversion fails, setValue receives this null and keeps the existing values.
      return null;
   }

   /**
     * Sets the attribute's value by giving ValueComponent
     * @param comp The Value component to be set for the attribute
     */
   public void setValue(ValueComponent comp)
   {
        // Replacement is done by clearing and then adding. A missing attribute is created with
        // comp as its only value. A null comp leaves an existing attribute as it is.
        if( getAttribute() == null)
            makeAttribute(comp);
        else if( comp != null)
        {
            removeAllComponents();
            addComponent(comp);
        }
   }

   /**
     * Sets the attribute's long value
     * @param value The long value to be set for the attribute
     */
   public void setValue(long value)
   {
      setValue( createValueComponent( new Long(value) ) );
   }

   /**
     * Sets the attribute's boolean value
     * @param value The boolean value to be set for the attribute
     */
   public void setValue(boolean value)
   {
      setValue( createValueComponent( new Boolean(value) ) );
   }

   /**
     * Sets the attribute's String value
     * @param value The String value to be set for the attribute
     */
   public void setValue(String value)
   {
      setValue( createValueComponent(value) );
   }

   /**
     * Sets the attribute's byte value
     * @param value The byte value to be set for the attribute
     */
   public void setValue(byte[] value)
   {
      setValue(createValueComponent(value));
   }

   /**
     * Sets the attribute's interval value
     * @param value The interval value to be set for the attribute
     */
   public void setIntervalValue(long value)
   {
      setValue(value);
   }

   /**
     * Modifies the attribute's String value
     * @param value The String value to be modified for the attribute
     */
   public void modifyValue(String value)
   {
      String oldValue = getStringValue();

      // A missing value counts as "", so modifyValue("") on a missing attribute creates nothing. A
      // null argument throws NullPointerException.
      if (!value.equals(oldValue==null?"":oldValue))
         setValue(value);
   }

   /**
     * Modifies the attribute's long value
     * @param value The long value to be modified for the attribute
     */
   public void modifyValue(long value)
   {
      // A missing attribute reads as 0, so modifyValue(0) does not create one. modifyValue(false)
      // behaves the same way.
      if( value != getLongValue() )
         setValue(value);
   }

   /**
     * Modifies the attribute's boolean value
     * @param value The boolean value to be modified for the attribute
     */
   public void modifyValue(boolean value)
   {
      if( value != getBooleanValue() )
         setValue(value);
   }

   /**
     * Modifies the attribute's byte value
     * @param value The byte value to be modified for the attribute
     */
   public void modifyValue(byte[] value)
   {
      // Arrays.equals treats two nulls as equal, so modifyValue(null) on a missing attribute does
      // nothing.
      if( !Arrays.equals(value, getByteValue()) )
         setValue(value);
   }

   /**
     * Add new ValueComponent 'comp' to the attribute
     * @param comp The ValueComponent to be added to the attribute
     */
   public void addValue(ValueComponent comp)
   {
        if(getAttribute() == null)
            makeAttribute(comp);
        else
            addComponent(comp);
    }

   /**
     * Add new String value to the attribute
     * @param value The String value to be added to the attribute
     */
    public void addValue(String value)
    {
        addValue( createValueComponent( value ) );
    }

   /**
     * Add new long value to the attribute
     * @param value The long value to be added to the attribute
     */
    public void addValue(long value)
    {
        addValue( createValueComponent( new Long(value) ) );
    }

   /**
     * Creates/associates the attribute with an instance of ObjectAttribute
     * @return  a boolean value specifying success, false otherwise
     */
    public boolean makeAttribute(ValueComponent comp)
    {
        // Returns false when the attribute already exists or when any step throws.
        if(getAttribute() == null)
        {
            try
            {
                ObjectEntry oe = nsObj.getObjectEntry();
                NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
                NDSAttributeDefinition def =
                    (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(oe, attributeName);
                // attribute is cached before addComponent and addAttribute run. If either throws,
                // it is dropped again, as it was never added to nsObj.
                attribute = new NDSObjectAttribute(def);
                listen();
                if( comp != null)
                    ((ObjectAttribute)attribute).addComponent(comp);
                nsObj.addAttribute(attribute);
                return true;
            }
            catch(NamespaceException ns)
            { attribute = null; }
            catch(SPIException ns)
            {}
        }
        return false;
    }

   /**
     * Adds a value component to the attribute
     * @param comp The ValueComponent to be added to this attribute
     * @return a boolean value specifying success or failure of this operation
     */
    public boolean addComponent(ValueComponent comp)
    {
        // Adding to a missing attribute creates it with comp as the first value.
        if( getAttribute() == null )
            return makeAttribute( comp );
        else
        {
            try
            {
                ((ObjectAttribute)attribute).addComponent(comp);
                return true;
            }
            catch(NamespaceException ns)
            {}
        }
        return false;
    }

   /**
     * Searches the value components of the attribute for a value that
     * matches the the string you specify.
     * @param value The String value to search for
     * @return the ValueComponent from the attribute that has a value
     * that matches the string you specify.
     */
    public ValueComponent findComponent(String value)
    {
      Enumeration valueSet = getValueComponents();
      StringValue v;

      // Matching ignores case. A value that is not a StringValue throws ClassCastException.
      while (valueSet.hasMoreElements()) {
         v = (StringValue) valueSet.nextElement();
         if (value.equalsIgnoreCase(v.getValue()))
            return v;
      }
      return null;
    }

   /**
     * Removes a value component that matches the one you specified.
     * @param comp A ValueComponent from the attribute that has a value
     * that matches the string you specify.
     * @return a boolean value specifying success or failure of this
     * operation
     */
    public boolean removeComponent(ValueComponent comp)
    {
        if(comp != null && getAttribute() != null)
            return ((ObjectAttribute)attribute).removeComponent(comp);
        else
            return false;
    }

   /**
     * Removes a value component that matches the string you specified.
     * @param value The String value to be removed from the attribute
     * @return a boolean value specifying success or failure of this
     * operation
     */
    public boolean removeComponent(String value)
    {
        // When nothing matches, findComponent returns null and this returns false.
        return removeComponent(findComponent(value));
    }

   /**
     * Replaces a value component with a given value component
     * @param oldComp A ValueComponent from the attribute to be replaced
     * @param newComp The ValueComponent that will take the place of the old component
     * @return a boolean value specifying success or failure of this
     * operation
     */
    public boolean replaceComponent(ValueComponent oldComp, ValueComponent newComp)
    {
        // When the attribute is missing, oldComp is ignored and newComp becomes its first value.
        if(getAttribute() == null)
            return addComponent(newComp);
        else
        {
            try
            {
                ((ObjectAttribute)attribute).replaceComponent(oldComp, newComp);
                return true;
            }
            catch(NamespaceException ns)
            {}
            return false;
        }
    }

   /**
     * Removes all components from the attribute
     */
    public void removeAllComponents()
    {
        if(getAttribute() != null)
            ((ObjectAttribute)attribute).removeAllComponents();
    }

   /**
     * Searches and returns an ObjectACLFacade based on the SubjectName
     * and Protected Attribute name
     * @param protectedAttrName A value to be used for searching an ObjectACLFacade
     * @param subjectName A value to be used for searching an ObjectACLFacade
     * @return an ObjectACLFacade whose subject and protected
     * attributes match the search criteria
     */
    public ObjectACLFacade findACL(String subjectName, String protectedAttrName)
    {
        Enumeration valueSet = getValueComponents();
        while(valueSet.hasMoreElements())
        {
           try
           {
               // Values that cannot be read as an ACL are skipped. The subject name is compared
               // ignoring case, but the protected attribute name must match exactly.
               ObjectACLFacade acl = new ObjectACLFacade((ValueList)valueSet.nextElement());
               if(acl.getSubjectName().equalsIgnoreCase(subjectName) &&
                      acl.getProtectedAttrName().equals(protectedAttrName))
                  return acl;
           }
           catch(IncompatibleComponentException comExcept)
           {}
        }
      return null;
    }

    /**
     * The last enumeration from getValueComponents. The local variables of the same name in
     * findComponent and findACL hide it, but those calls still overwrite it.
     */
    Enumeration valueSet;
    NSObject nsObj;
    NDSObjectAttribute attribute;
    NDSSyntax syntax;
    String attributeName;
    PropertyChangeListener listener;
}
