/*
 * Pairs an AttributeType with a string value, fits the value to the type's length, and falls back
 * to the default value. setValue uses defaultValue for null, and pads with spaces or truncates to
 * getLength when that is positive. It then turns the text "null" in any case into null. The static
 * helpers find an entry in an array by name, ignoring case.
 */
package com.novell.zenworks.desktop.inventory.storer;

public class AttributeTypeValue extends AttributeType 
{
    private String      val             = null;
    
    public AttributeTypeValue()
    {
    }
    public AttributeTypeValue(AttributeType type)
    {
        this(type,null);
        this.defaultValue = type.defaultValue;        
    }
    /**
     * super(type) does not copy defaultValue, so it is copied before setValue; a null value can
     * then fall back to it.
     */
    public AttributeTypeValue(AttributeType type, String value)
    {
        super(type);
        this.defaultValue = type.defaultValue;
        setValue(value);
    }
    public AttributeTypeValue(String name, String type)
    {
        this(name,type,null);
    }
    /**
     * super may already have set defaultValue from a ";default=" part of type, so a null value
     * picks that up.
     */
    public AttributeTypeValue(String name, String type, String value)
    {
        super(name,type);
        setValue(value);
    }    
    /**
     * Also replaces the current value with the default, unpadded and untrimmed.
     */
    public void setDefaultValue(String defaultValue)
    {
    	super.setDefaultValue( defaultValue );    	
    	this.val = defaultValue;    	
    }
    /**
     * With length 5, "ab" becomes "ab   " and "abcdefg" becomes "abcde". A null value takes
     * defaultValue without padding, and a length of 0 keeps the value as given.
     */
    public void setValue(String val)
    {
        int tl = getLength();
        if (val == null)
        {
            this.val = defaultValue;
        }
        else if (val != null && tl > 0)
        {
            StringBuffer padstring = new StringBuffer();
            padstring.append(val);
            if (tl > val.length())
            {
                int spacesNeeded = tl - val.length();
                for (int i = 0; i < spacesNeeded; i++)
                    padstring.append(' ');
            }
            else
            {
                padstring.setLength(tl);
            }
            this.val = padstring.toString();
        }
        else
        {
            this.val = val;
        }
        // Runs after padding, so with length 6 the text "null" is stored as "null  " and is not
        // cleared.
        if (this.val!=null && this.val.equalsIgnoreCase("null"))
            this.val = null;
    }
    
    public String getValue()
    {
        return val;
    }

    /**
     * Returns the first match's value; null means either no match or a match whose value is null.
     */
    public static String getValue(AttributeTypeValue[] attrs, String attrName)
    {
        for (int i = 0; i < attrs.length; i++)
        {
            if (attrs[i].getName().equalsIgnoreCase(attrName))
                return attrs[i].getValue();
        }
        return null;
    }
    
    public static AttributeTypeValue getAttributeTypeValue(AttributeTypeValue[] attrs, String attrName)
    {
        for (int i = 0; i < attrs.length; i++)
        {
            if (attrs[i].getName().equalsIgnoreCase(attrName))
                return attrs[i];
        }
        return null;
    }

    /**
     * Equal only when the other object is an AttributeTypeValue with the same name and type, and
     * both values are equal or both null.
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof AttributeTypeValue)
        {
            
            AttributeTypeValue at = (AttributeTypeValue) obj;
            if (super.equals( obj ) )
            {
                if (val != null)
                    return val.equals(at.getValue());
                else if (val == null)
                    return (at.getValue() == null);  
            }
        }
        return false;
    }
    
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append(this.getName()).append("=").append(this.getValue());
        return buffer.toString();
    }
}
