package com.novell.application.install;

import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

/**
 * This class contains a FE filter items attributes.
 */

public class FilterItem extends InstallObject implements PersistentObject
{

    //***********************************************************
    // Private variables and functions
    //***********************************************************
    
    private TranslatableString       itemLabel;
    /**
     * Each field below has a slot in _pt_readSlot and _pt_writeSlot, in the same order as
     * attributeList: label is 0, description 1 and isSelected 2.
     */
    private TranslatableString       itemDescription;
    private boolean              isSelected;
    
    /**
     * This public no-argument constructor is the one used for items built in code. It runs the
     * initializer below.
     */
    public FilterItem() {}
    
    
    {
        // The instance initializer runs for every constructor, so each new item starts unselected.
        isSelected = false;
    }
    
    //***********************************************************
    // Meta data for the internal slots of the object.
    //***********************************************************
	private static ClassInfo[] attributeList = null;

	/**
	 * This builds the shared attribute metadata on first use, with three entries that follow the
	 * base class attributes.
	 */
	private static void checkAndInitAttributeList()
		throws ClassNotFoundException
	{
		if (attributeList == null)
		{
		
			attributeList = new ClassInfo[3];
			attributeList[0] = 
				new ClassInfo
				(
				  "itemLabel",
				  Class.forName("com.novell.application.install.TranslatableString"),
				  null,
				  null
				);

			attributeList[1] = 
				new ClassInfo
				(
				  "itemDescription",
				  Class.forName("com.novell.application.install.TranslatableString"),
				  null,
				  null
				);

			attributeList[2] = 
				new ClassInfo
				(
				  "isSelected",
				  Class.forName("java.lang.Boolean"),
				  null,
				  null
				);
		}
	}

   public int getAttrCount()
	throws ClassNotFoundException
    {
		checkAndInitAttributeList();
		return attributeList.length + super.getAttrCount();
	}
       
    /**
     * Indexes below the base count go to the base class, and the next three map to attributeList.
     * For example, with 5 base attributes, item 7 is isSelected and item 8 gives null.
     */
    public ClassInfo getAttrItem(int itemNo)
	throws ClassNotFoundException
    {
		checkAndInitAttributeList();
		
		int baseClassAttrCount = super.getAttrCount();
		if (itemNo < baseClassAttrCount)
		{
			return super.getAttrItem(itemNo);
		}
        
		if (itemNo < baseClassAttrCount + attributeList.length)
		{
			return attributeList[itemNo - baseClassAttrCount];
		}
        
		return null;
	}
       
    /**
     * Fields are set on the object returned by _pt_preWrite, so the change counts as a write. A
     * null or non-Boolean value for isSelected throws an exception. Names not handled here go to
     * the base class.
     */
    public void setAttribute(String attribName, Object attribValue)
    {
		if (attribName.equals("itemLabel"))
		{
			FilterItem cObj = (FilterItem)_pt_preWrite(null)  ;
				cObj.itemLabel = (TranslatableString)attribValue;
			return;
		}
            
		if (attribName.equals("itemDescription"))
		{
			FilterItem cObj = (FilterItem)_pt_preWrite(null)  ;
				cObj.itemDescription = (TranslatableString)attribValue;
			return;
		}
            
		if (attribName.equals("isSelected"))
		{
			FilterItem cObj = (FilterItem)_pt_preWrite(null)  ;
				cObj.isSelected = ((java.lang.Boolean)attribValue).booleanValue();
			return;
		}
            
		super.setAttribute(attribName, attribValue);
	}
    
    /**
     * isSelected comes back wrapped as Boolean, and other names are passed to the base class.
     */
    public Object getAttribute(String attribName)
    {	
		if (attribName.equals("itemLabel"))
		{
			FilterItem cObj = (FilterItem)_pt_preRead(null)  ;
				return cObj.itemLabel;
		}
            
		if (attribName.equals("itemDescription"))
		{
			FilterItem cObj = (FilterItem)_pt_preRead(null)  ;
				return cObj.itemDescription;
		}
            
		if (attribName.equals("isSelected"))
		{
			FilterItem cObj = (FilterItem)_pt_preRead(null)  ;
				return new java.lang.Boolean(cObj.isSelected);
		}
            
		return super.getAttribute(attribName);
    }

	/**
	 * Used by POET to create this object.
	 */
  public FilterItem(ObjectController oc) 
  {
	super(oc);
  }

  // class specific public methods

    /**
     * Get the filter item's text label
     *
     * @param none
     * @return 	String	- containing the filter item's text label
     */
    public String getItemLabel()
    {
		// Returns null when no label was ever set.
		String itemLabelStr = null;
        FilterItem cObj = (FilterItem)_pt_preRead(null)  ;
		if (cObj.itemLabel != null)
		{
			// Resolve the Translatable message to the default locale.
			itemLabelStr = cObj.itemLabel.getMessage();
        }
        return(itemLabelStr);
    }

    /**
     * Set the filter item's text label
     *
     * @param 	itemLabelIn		String containing the filter item's label
     * @return nothing
     */
    public void setItemLabel(String itemLabelIn)
    {
        FilterItem cObj = (FilterItem)_pt_preWrite(null)  ;
        cObj.itemLabel = new TranslatableString(itemLabelIn);
    }

    /**
     * Get the filter item's text description
     *
     * @param none
     * @return String	Containing the filter item's text description
     */
    public String getItemDescription()
    {
		// Returns null when no description was ever set.
		String itemDescriptionStr = null;
        FilterItem cObj = (FilterItem)_pt_preRead(null)  ;
		if (cObj.itemDescription != null)
		{
			// Resolve the Translatable message to the default locale.
			itemDescriptionStr = cObj.itemDescription.getMessage();
        }
        return(itemDescriptionStr);
    }

    /**
     * Set the filter item's text description
     *
     * @param 	itemDescriptionIn		String containing the filter item's text description
     * @return nothing
     */
    public void setItemDescription(String itemDescriptionIn)
    {
        FilterItem cObj = (FilterItem)_pt_preWrite(null)  ;
        cObj.itemDescription = new TranslatableString(itemDescriptionIn);
    }
   
    /**
     * Gets whether or not this filter item is selected
     *
     * @return boolean  true - then item is selected; false - then item is not selected
     */
    public boolean getIsSelected()
    {
        return(((FilterItem) _pt_preRead(null)).isSelected);
    }
   
    /**
     * Sets whether or not this filter item is selected
     * @param selected   true  - item is selected; 
					    false - item is not selected
     */
    public void setIsSelected(boolean selected)
    {
        ((FilterItem) _pt_preWrite(null)).isSelected = selected;
    }
   
    
    /**
     * Utility method that logs validation failures.  Uses the 
     * IDString and class name of this object.  
     *
     * @param messageFileKey String containing the key of the message in the resource file
     * @param messageEntry String containing the default text of the message
     * @param installLog     Logging object used to output the message
     */
    private void doLog(InstallLog installLog, String messageFileKey, String messageEntry)
    {
        // The message text can use %0, which is filled with this item's ID name.
        PropertiesMsgFile msgFile = new PropertiesMsgFile();
        
        // Set up the variable arguments to be used in the messages.
        Object[] messageArgs = {getIDName()};

        // create the message
        String message = msgFile.getMessage(messageFileKey, messageEntry, messageArgs);
        // log the message
        installLog.writeLogFile(this, 1, 4, 3, message);
    }

    /**
     * This method is called to validate the database for the component.
     * This method calls the base class to validate the base class of this
     * component.  
     * This method will return a flag indicating if the run should continue, 
     * and write an error message to the log if an error is found.
     *
     * @param installLog     Logging object used to output the message
     * @return true if the run should continue, false if not.
     */
    public boolean dbValidate(InstallLog installLog)
    {
        // Only a base-class failure stops early. Both the label check and the description check
        // run, so both gaps can be logged in one pass.
        boolean valid = super.dbValidate(installLog);

        // Stop if the base class validation failed.
        if (!valid)
        {
            return valid;
        }

    
        // FilterItem should have a label.  Without a label
        // nobody can select it.
        if ((getItemLabel() == null) ||
            (getItemLabel().equals("")))
        {
            doLog(installLog, "FilterItem.NoItemLabel", "Object ID %0 of class FilterItem has no item label.");
            valid = false;
        }

        // FilterItem should also have a description.  No
        // description, no help for the user.
        if ((getItemDescription() == null) ||
             (getItemDescription().equals("")))
        {
            doLog(installLog, "FilterItem.NoItemDescription", "Object ID %0 of class FilterItem has no item description.");
            valid = false;
        }

        
        // Return the results of the validation.
        return valid;
    }


    //***********************************************************
    // Methods for POET support.
    //***********************************************************

	/**
	 * This method returns the class id of this object.
	 *
	 * @return int  internal class id
	 */
	public int _pt_getClassId()
	{
		return _pt_metaFilterItem.FilterItemId;
	}

	/**
	 * This method returns the number of slots needed to store the data
	 * for this object.
	 *
	 * @return int  number of slots for this class
	 */
	public int _pt_getNumberOfSlots() 
	{
		// This adds the 3 slots handled in cases 0 to 2, and must change along with the switch
		// statements below.
		return super._pt_getNumberOfSlots() + 3;
	}

	/**
	 * This method reads the internal slot of this object.
	 *
	 * @param slot  internal slot number to read
	 * @param reader object used to read the slots
	 */
	public void _pt_readSlot(int slot, SlotReader reader)
	{
		// The slot number is made relative to the base class count. The case numbers must match
		// those in _pt_writeSlot.
		switch (slot - super._pt_getNumberOfSlots())
		{
			case 0:
				this.itemLabel = 
					(TranslatableString)reader.readObject();
				break;
			case 1:
				this.itemDescription = 
					(TranslatableString)reader.readObject();
				break;
			case 2:
				this.isSelected = reader.readBoolean();
				break;
			default:
				super._pt_readSlot(slot, reader);
		}
	}

	/**
	 * This method writes the internal slot of this object.
	 *
	 * @param slot  internal slot number to write
	 * @param writer object used to write the slots
	 */
	public void _pt_writeSlot(int slot, SlotWriter writer)
	{
		switch (slot - super._pt_getNumberOfSlots())
		{
			case 0:
				writer.writeObject(itemLabel);
				break;
			case 1:
				writer.writeObject(itemDescription);
				break;
			case 2:
				writer.writeBoolean(isSelected);
				break;
			default:
				super._pt_writeSlot(slot, writer);
		}
	}
  
}
