/*
 * Identifies a section by its class name and section name. equals and hashCode both use the pair,
 * so equal pairs act as one key in hash-based collections; both names must be non-null.
 */
package com.novell.zenworks.desktop.inventory.storer;

public class SectionClass
{
	String className;
	String sectionName;
	public SectionOffset secoffset;

	SectionClass(String classname, String sectionName)
	{
		className = classname;
		this.sectionName = sectionName;
	}

	public boolean equals(Object obj) 
	{
        if (obj instanceof SectionClass) 
		{
			SectionClass sectionclass = (SectionClass) obj;
            return ((this.className.equals(sectionclass.className)) && (this.sectionName.equals(sectionclass.sectionName)));
        } 
		else 
            return false;
    }

    public int hashCode() 
	{
        return (this.className.hashCode() + this.sectionName.hashCode());
    }
}
