/*
 * Records where a section sits in a file: its offset, a flag that getSection renders as "1" or
 * "0", and the section's class and number, which neither constructor sets.
 */
package com.novell.zenworks.desktop.inventory.storer;

public class SectionOffset
{
    public long offset;
    public boolean section;
	public SectionClass secclass;
	public String sectionnumber;

    public SectionOffset() 
    {
        this.section = false;
        this.offset  = 0;
    }

	public SectionOffset(boolean section, long offset) 
	{
        this.section = section;
        this.offset  = offset;
    }
	
	public String getHexOffset() 
	{
		return Long.toHexString(this.offset);
	}

    public String getSection() 
	{
		if(this.section) 
			return "1";
		else 
			return "0";
	}

	public void setSectionNumber(String sectionnumber) 
	{
		this.sectionnumber = sectionnumber;
	}
	
}
