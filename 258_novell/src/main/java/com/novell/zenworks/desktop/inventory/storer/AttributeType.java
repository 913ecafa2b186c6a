/*
 * Holds a named column type, and parses an optional default value and string length out of the
 * type text given to setType. A type such as "String(20);default=abc" ends with getType "String",
 * getLength 20 and getDefaultValue "abc". Instances are serialized, and equality compares only
 * name and type.
 */
package com.novell.zenworks.desktop.inventory.storer;

import java.io.Serializable;
import java.util.StringTokenizer;

public class AttributeType implements Serializable 
{
    // the shipped /map.ser and /ass.ser hold instances of this class
    private static final long serialVersionUID = 1L;
    private String              name;
    private String              type;
    private Integer             totalLength;
    protected String            defaultValue    = null;
    
    public AttributeType()
    {
    }
    
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append(name).append("=").append(type);
        return buffer.toString();
    }
    /**
     * Copies name, length and type, but not defaultValue; AttributeTypeValue copies that field
     * itself.
     */
    public AttributeType(AttributeType attributeType)
    {
        this.name = attributeType.name;
        setLength(attributeType.getLength());
        setType(attributeType.getType());
    }
    public AttributeType(String name, String type)
    {
        this.name = name;
        setType(type);
    }
    public String getName()
    {
        return name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    public String getType()
    {
        return type;
    }
    
    /**
     * Values of zero or less are ignored, so the earlier length stays.
     */
    public void setLength(int totalLength)
    {
        if (totalLength > 0)
            this.totalLength = new Integer(totalLength);
    }
    /**
     * Returns 0 when no length has been set.
     */
    public int getLength()
    {
        return (totalLength != null) ? totalLength.intValue() : 0;
    }
        
    public void setDefaultValue(String defaultValue)
    {
        this.defaultValue = defaultValue;
    }
    public String getDefaultValue()
    {
        return this.defaultValue;
    }
    
    /**
     * type must not be null, since StringTokenizer needs a string. Only text split by ";" into
     * exactly two tokens has a second part, and the default is the token's text after its first
     * eight characters. That is correct only when the token starts with "default=":
     * "String(20);default=abc" gives "String(20)" and default "abc".
     */
    public void setType(String type)
    {
        StringTokenizer stk = new StringTokenizer(type, ";");
        if (stk.countTokens() == 2)
        {
            this.type = stk.nextToken();
            String token = stk.nextToken();
            if (token.indexOf("default=") != -1)
            {
                defaultValue = token.substring("default=".length());
                System.out.println("Setting default value for "+name+"="+defaultValue);
            }
        } 
        else
        {
            this.type = type;
        }
        
        if (this.type!=null && this.type.toLowerCase().startsWith("string")&&(this.type.indexOf("(")!=-1))
        {
            // "String(20)" splits on spaces and parentheses into "String" then "20"; each token
            // overwrites totalLength, so the last one wins. A non-numeric last token leaves it
            // null, and getLength then returns 0.
            StringTokenizer tstk = new StringTokenizer(this.type," ()");
            while(tstk.hasMoreTokens())
            {
                try
                {
                    totalLength = new Integer(tstk.nextToken());
                } catch (NumberFormatException e)
                {
                    totalLength = null;
                }
            }
            this.type = "String";
        }
    }
    
    /**
     * Compares name and type only; name must not be null on this side.
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof AttributeType)
        {
            
            AttributeType at = (AttributeType) obj;
            return (name.equals(at.getName()) 
                    && type.equals(at.getType()) ); 
        }
        return false;
    }
}
