package com.novell.application.install;

import COM.POET.odmg.ODMGRuntimeException;
import COM.POET.odmg.collection.VArrayOfObject;
import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import java.util.BitSet;

/**
 * This class contains a FE filters attributes.
 * Filters can be single/multi choice and required/optional.
 * <br>
 * If multichoice is specified then multiple items 
 * are supported; if required then the user must select
 * one or more of the items (based on multi choice).
 */
public class Filter extends InstallObject implements PersistentObject
{
    //***********************************************************
    // Public variables.
    //***********************************************************
    
    /** evaluation bit telling that an NFL affects whether the item is changeable **/
    public static final int CHANGEABLE = 1;
    /** evaluation bit telling that an NFL affects whether the item is selected **/
    public static final int SELECTED = 2;
    /** evaluation bit telling that an NFL affects whether the item is displayable **/
    public static final int DISPLAYABLE = 4;

    
    /**
     * Each persisted field has a slot number in _pt_readSlot and _pt_writeSlot that runs from
     * helpFile (0) to longFlags (7). That order is separate from the order of attributeList, where
     * helpFile is entry 6.
     */
    private String helpFile;
    
    private String iconFileName;
    
    private TranslatableString filterMessage;

    private TranslatableString tabName;

    private VArrayOfObject filterItems;

    private boolean multiValued = false;

    private boolean choiceRequired = true;   




    //***********************************************************
    // Transient variables
    //***********************************************************

    private transient FilterUI filterUI;		
    
    // contains the evaluated bits: CHANGEABLE, SELECTED,
    // and DISPLAYABLE if they were affected
    private transient int evaluatedBits;
    
    /* have the evaluated bits been read */
    private transient boolean readEvaluation;



    //***********************************************************
    // Flags used.
    //***********************************************************

    private transient BitSet flags = new BitSet();

    /**
     * This is the stored form of the transient flags BitSet. postRead fills flags from it, and
     * preWrite packs flags back into it, so only this long reaches the slot writer.
     */
    private long longFlags;

    /**
     * These are bit indexes into flags, not masks. They appear in the same order in the name list
     * of attributeList[7].
     */
    private final static int DISPLAY_ALWAYS = 0;
    private final static int DISPLAY_IN_MAIN = 1;
    private final static int DISPLAY_IN_CUSTOM = 2;
    
    //***********************************************************
    // Meta data for the internal slots of the object.
    //***********************************************************
	private static ClassInfo[] attributeList = null;

	/**
	 * This builds the shared attribute metadata on first use. Both getAttrCount and getAttrItem
	 * call it before they touch attributeList.
	 */
	private static void checkAndInitAttributeList()
		throws ClassNotFoundException
	{
		if (attributeList == null)
		{
			ClassInfo filterItemsCInfo = 
				new ClassInfo
				(
				  null,
				  Class.forName("com.novell.application.install.FilterItem"),
				  null,
				  null
				);
		
			// There are eight entries, one for each name that setAttribute and getAttribute handle
			// in this class. They are numbered after the attributes of the base class.
			attributeList = new ClassInfo[8];
			attributeList[0] = 
				new ClassInfo
				(
				  "iconFileName",
				  Class.forName("java.lang.String"),
				  null,
				  null
				);

			attributeList[1] = 
				new ClassInfo
				(
				  "filterMessage",
				  Class.forName("com.novell.application.install.TranslatableString"),
				  null,
				  null
				);

			attributeList[2] = 
				new ClassInfo
				(
				  "tabName",
				  Class.forName("com.novell.application.install.TranslatableString"),
				  null,
				  null
				);

			// The extra ClassInfo describes the element type, so the array is known to hold
			// FilterItem objects.
			attributeList[3] = 
				new ClassInfo
				(
				  "filterItems",
				  Class.forName("COM.POET.odmg.collection.VArrayOfObject"),
				  null,
				  null,
				  filterItemsCInfo
				);

			attributeList[4] = 
				new ClassInfo
				(
				  "multiValued",
				  Class.forName("java.lang.Boolean"),
				  null,
				  null
				);

			attributeList[5] = 
				new ClassInfo
				(
				  "choiceRequired",
				  Class.forName("java.lang.Boolean"),
				  null,
				  null
				);

			attributeList[6] = 
				new ClassInfo
				(
				  "helpFile",
				  Class.forName("java.lang.String"),
				  null,
				  null
				);

			// The flags entry carries the names of its bits, listed in index order: DISPLAY_ALWAYS
			// is bit 0, DISPLAY_IN_MAIN is bit 1 and DISPLAY_IN_CUSTOM is bit 2.
			attributeList[7] =
				new ClassInfo
				(
				  "flags",
				  Class.forName("java.util.BitSet"),
				  "DISPLAY_ALWAYS,DISPLAY_IN_MAIN,DISPLAY_IN_CUSTOM",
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
     * Indexes below the base count go to the base class, and the next eight map to attributeList.
     * For example, with 5 base attributes, item 5 is iconFileName, item 12 is flags and item 13
     * gives null.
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
     * value of the wrong type throws ClassCastException, and a null for a Boolean attribute throws
     * NullPointerException. Names not handled here go to the base class.
     */
    public void setAttribute(String attribName, Object attribValue)
    {
		if (attribName.equals("filterMessage"))
		{
			Filter cObj = (Filter)_pt_preWrite(null)  ;
				cObj.filterMessage = (TranslatableString)attribValue;
			return;
		}
            
		if (attribName.equals("iconFileName"))
		{
			Filter cObj = (Filter)_pt_preWrite(null)  ;
				cObj.iconFileName = (String)attribValue;
			return;
		}
            
		if (attribName.equals("tabName"))
		{
			Filter cObj = (Filter)_pt_preWrite(null)  ;
				cObj.tabName = (TranslatableString)attribValue;
			return;
		}
            
		if (attribName.equals("filterItems"))
		{
			Filter cObj = (Filter)_pt_preWrite(null)  ;
				cObj.filterItems = (VArrayOfObject)attribValue;
			return;
		}
            
		if (attribName.equals("multiValued"))
		{
			Filter cObj = (Filter)_pt_preWrite(null)  ;
				cObj.multiValued = ((java.lang.Boolean)attribValue).booleanValue();
			return;
		}
            
		if (attribName.equals("choiceRequired"))
		{
			Filter cObj = (Filter)_pt_preWrite(null)  ;
				cObj.choiceRequired = ((java.lang.Boolean)attribValue).booleanValue();
			return;
		}
            
		if (attribName.equals("helpFile"))
		{
			Filter cObj = (Filter)_pt_preWrite(null)  ;
				cObj.helpFile = (String)attribValue;
			return;
		}
            
        if (attribName.equals("flags"))
        {
            // flags is transient and is set on this object directly. It reaches storage only when
            // preWrite packs it into longFlags.
            flags = (BitSet)attribValue;
            markModified();
            return;
        }

		super.setAttribute(attribName, attribValue);
	}
    
    /**
     * The two boolean fields come back wrapped as Boolean. Names not handled here are passed to
     * the base class.
     */
    public Object getAttribute(String attribName)
    {	
		if (attribName.equals("filterMessage"))
		{
			Filter cObj = (Filter)_pt_preRead(null)  ;
				return cObj.filterMessage;
		}
            
		if (attribName.equals("iconFileName"))
		{
			Filter cObj = (Filter)_pt_preRead(null)  ;
				return cObj.iconFileName;
		}
            
		if (attribName.equals("tabName"))
		{
			Filter cObj = (Filter)_pt_preRead(null)  ;
				return cObj.tabName;
		}
            
		if (attribName.equals("filterItems"))
		{
			Filter cObj = (Filter)_pt_preRead(null)  ;
				return cObj.filterItems;
		}
            
		if (attribName.equals("multiValued"))
		{
			Filter cObj = (Filter)_pt_preRead(null)  ;
				return new java.lang.Boolean(cObj.multiValued);
		}
            
		if (attribName.equals("choiceRequired"))
		{
			Filter cObj = (Filter)_pt_preRead(null)  ;
				return new java.lang.Boolean(cObj.choiceRequired);
		}
            
		if (attribName.equals("helpFile"))
		{
			Filter cObj = (Filter)_pt_preRead(null)  ;
				return cObj.helpFile;
		}
            
        if (attribName.equals("flags"))
        {
            return flags;
        }

		return super.getAttribute(attribName);
    }

    /**
     * After a load, this rebuilds the transient flags from the stored longFlags, so the display
     * flag getters see the saved bits.
     */
    public void postRead()
    {
		super.postRead();
		// convert longFlags to flags
        Filter cObj = (Filter)_pt_preRead(null)  ;
		this.flags = ClassInfo.convertLongToBitSet (cObj.longFlags);

    }
    
    /**
     * This runs before the slots are written, so slot 7 stores the current bits of flags.
     */
    public void preWrite()
    {
		super.preWrite();

		// convert flags to longFlags
		Filter cObj = (Filter)_pt_preWrite(null)  ;
		cObj.longFlags = ClassInfo.convertBitSetToLong(flags);
    }


    /**
     * For POET - must be public
     */
	public Filter() 
	{
		super();
	}
  
    /**
     * Get the help file.
     *
     * @param none
     * @return String containing the help file name
     */
    public String getHelpFile()
    {
        Filter cObj = (Filter)_pt_preRead(null)  ;
        return(cObj.helpFile);
    }

    /**
     * Set the help file
     *
     * @param helpFile	String containing the help file name
     */
    public void setHelpFile(String helpFile)
    {
        Filter cObj = (Filter)_pt_preWrite(null)  ;
        cObj.helpFile = helpFile;
    }

    /**
     * Get the text for the filter message.  The filter message is a paragraph that 
     * explains the purpose of the filter.
     *
     * @param 	none
     * @return 	String containing the message
     */
    public String getFilterMessage()
    {
		// Returns null when no message was ever set.
		String filterMsg = null;
        Filter cObj = (Filter)_pt_preRead(null)  ;
		if (cObj.filterMessage != null)
		{
			// Resolve the Translatable message to the default locale.
			filterMsg = cObj.filterMessage.getMessage();
        }
        return(filterMsg);
    }

    /**
     * Set the filter message to the text supplied.
     *
     * @param 	messageText	String containing the text of the filter message.
     * @return 	none
     */
    public void setFilterMessage(String messageText)
    {
        Filter cObj = (Filter)_pt_preWrite(null)  ;
        cObj.filterMessage = new TranslatableString(messageText);
    }

    /**
     * Get the name of the icon file
	 * Provide default value if none has been set.
     *
     * @param 	none
     * @return 	String containing the icon file name
     */
    public String getIconFileName()
    {
        // A null or empty name is replaced by the default "fltr.gif", which is stored through
        // _pt_preWrite. So the first call on an unset filter writes to the object.
        if ((((Filter) _pt_preRead(null)).iconFileName) != null
                && (((Filter) _pt_preRead(null)).iconFileName).length() > 0)
		{
            return(((Filter) _pt_preRead(null)).iconFileName);
		}
		else
		{
		   ((Filter) _pt_preWrite(null)).iconFileName = new String("fltr.gif");
		   return(((Filter) _pt_preRead(null)).iconFileName);
		}
    }

    /**
     * Get the text for the filter tab name.
     *
     * @param 	none
     * @return 	String containing the tab name
     */
    public String getTabName()
    {
		String tabNameStr = null;
        Filter cObj = (Filter)_pt_preRead(null)  ;
		if (cObj.tabName != null)
		{
			// Resolve the Translatable message to the default locale.
			tabNameStr = cObj.tabName.getMessage();
        }
        return(tabNameStr);
    }

    /**
     * Set the tab name to the text supplied.
     *
     * @param 	tabNameText	String containing the text of the filter tab name.
     * @return 	none
     */
    public void setTabName(String tabNameText)
    {
        Filter cObj = (Filter)_pt_preWrite(null)  ;
        cObj.tabName = new TranslatableString(tabNameText);
    }


	/**
	 * Set the display-always flag of the filter.
	 */
	public void setDisplayAlways()
	{
		// flags is transient, so every set and clear calls markModified. This lets the change
		// reach longFlags when the object is next written.
		flags.set(DISPLAY_ALWAYS);
        markModified();
	}

	/**
	 * Clear the display-always flag of the filter.
	 */
	public void unSetDisplayAlways()
	{
		flags.clear(DISPLAY_ALWAYS);
        markModified();
	}

	/**
	 * Return T/F of whether display always was set
	 */
	public boolean displayAlways()
	{
        // resolve() is called before reading flags, which only postRead fills from longFlags.
        resolve();
		return(flags.get(DISPLAY_ALWAYS));
	}

	/**
	 * Mark the filter as displaying on the main window.
	 */
	public void setDisplayInMain()
	{
		flags.set(DISPLAY_IN_MAIN);
        markModified();
	}

	/**
	 * Mark the filter as not displaying on the main window.
	 */
	public void unSetDisplayInMain()
	{
		flags.clear(DISPLAY_IN_MAIN);
        markModified();
	}

	/**
	 * Return T/F of whether display in main was set
	 */
	public boolean displayInMain()
	{
        resolve();
		return(flags.get(DISPLAY_IN_MAIN));
	}
 
	/**
	 * Mark the filter as displaying on a custom install window.  
	 */
	public void setDisplayInCustom()
	{
		flags.set(DISPLAY_IN_CUSTOM);
        markModified();
	}

	/**
	 * Mark the filter as not displaying on a custom window.  
	 */
	public void unSetDisplayInCustom()
	{
		flags.clear(DISPLAY_IN_CUSTOM);
        markModified();
	}

	/**
	 * Return T/F of whether display in custom was set
	 */
	public boolean displayInCustom()
	{
        resolve();
		return(flags.get(DISPLAY_IN_CUSTOM));
	}
  
    /**
     * Mark the filter as single/multi value.
     * @param multiValued   Specifies whether this object can have multiple assignments (true/false)
     */
    public void setMultiValued(boolean multiValued)
    {
        Filter cObj = (Filter)_pt_preWrite(null)  ;
        cObj.multiValued = multiValued;
    }

	/**
	 * Return whether multivalue was set
	 */
	public boolean getMultiValued()
	{
		Filter cObj = (Filter)_pt_preRead(null)  ;
		return(cObj.multiValued);
	}   
  
    /**
     * Mark the filter as required/optional.
     * @param required   Specifies whether this object is required (true/false)
     */
    public void setChoiceRequired(boolean required)
    {
        Filter cObj = (Filter)_pt_preWrite(null)  ;
        cObj.choiceRequired = required;
    }

	/**
	 * Return the choice required
	 */
	public boolean getChoiceRequired()
	{
		Filter cObj = (Filter)_pt_preRead(null)  ;
		return(cObj.choiceRequired);
	}   
  
    /**
     * Get the number of filter items attached to this filter object.
     *
     * @return int		The number of filter items attached to this filter object
     */
    public int getFilterItemsCount()
    {
        // A filter whose item list was never created counts as having 0 items.
        if (((Filter) _pt_preRead(null)).filterItems != null)
            return (((Filter) _pt_preRead(null)).filterItems.size());    
        else
            return (0);
    }
 
    /**
     * Get the filter item based on the index supplied.
     *
     * @param index	int index into the list of filter items
     * @return FilterItem		the filter item identified by index
     */
    public FilterItem getFilterItems(int index)
    {
        // Returns null when the item list was never created. If get throws
        // ArrayIndexOutOfBoundsException for a bad index, it is rethrown as ODMGRuntimeException
        // with the same message.
        FilterItem filterItem = null;
		
		if (((Filter) _pt_preRead(null)).filterItems == null)
		   return (filterItem);
        
        try {
            filterItem = (FilterItem)((Filter)_pt_preRead(null)).filterItems.get(index);
        }
        catch (ArrayIndexOutOfBoundsException e) {
            throw(new ODMGRuntimeException("Filter: ArrayIndexOutOfBoundsException: " + e.getMessage()));
        }
        return (filterItem);
    }
 
    /**
     * Add a filter item to this filter.
     *
     * @param filterItem	The filter item to add
     */
    public void addFilterItem(FilterItem filterItem)
    {
        // The list is created on the first add. No duplicate check is made, so adding the same
        // item twice stores it twice.
        if (((Filter) _pt_preRead(null)).filterItems == null)  {
            ((Filter)_pt_preWrite(null)).filterItems = new VArrayOfObject();
        }
        ((Filter) _pt_preRead(null)).filterItems.add(filterItem);
    }
    
    /**
     * Check if this filter has been displayed.  Call through to 
	 * the UI object.
     *
     * @param none
     * @return boolean		return if the filter object has been displayed yet.
     */
    public boolean hasBeenDisplayed()
    {
        // Before any UI object exists, the filter counts as not yet displayed.
        if (filterUI != null)
            return(filterUI.hasBeenDisplayed());
        else
            return (false);
    }
     
    /**
     * Gets whether or not this filter item is selected
     *
     * @param filterItem
     * @return  boolean     true - then item is selected; false - then item is not selected
     */
    public boolean isValueSet(FilterItem filterItem)
    {   
        // The filter's own state is not used, only the item's selection. A null item throws
        // NullPointerException.
        return(filterItem.getIsSelected());
    }
   
    /**
     * Registers the filter page with the PSM when the filter is to be
     * displayed in the current phase.
     */
    public void registerPages(PSM psm, int menuIndex)
    {

            // The UI object is created once and kept, so its displayed state carries over between
            // calls.
            if (filterUI == null) {
                filterUI = new FilterUI(this);
            }


            // In phase 2 a custom filter registers on every call. In phase 1 a main filter
            // registers only until its UI has been displayed. tabName must be set, because its
            // message is read here.
            if ( 
                        (( (FeDriver.getFeDriver().getPhaseFlag() == 2) && displayInCustom()) 
                        || 
                            (( filterUI.hasBeenDisplayed() == false ) && (displayInMain()) && ( FeDriver.getFeDriver().getPhaseFlag() == 1)  )  
                    ))  
                { 
                    // register page and properties
                    filterUI.registerPages(psm,((Filter)_pt_preRead(null)).tabName.getMessage(), menuIndex, "filter.html");
                }
    }


    /**
     * Checks to see if this object indicates there is a properties page to display
     *
     * @param
     * @return boolean      true - this object is to be displayed, false - otherwise
     */
    public boolean  hasDisplayablePropertiesPage()
        {
        // This uses the same phase test as registerPages, but without the has-been-displayed
        // check. So in phase 1 a main filter stays true after it has been shown.
        System.out.println("in hasDisplayablePropertiesPage()");
            
            if ( 
                        (( (FeDriver.getFeDriver().getPhaseFlag() == 2) && displayInCustom()) 
                        || 
                            (((displayInMain()) && ( FeDriver.getFeDriver().getPhaseFlag() == 1)  )  )
                    ))  
                {
                    return(true);
                }
            else
                return (false);
        }


    /**
     * 
     ************Various Methods for FE Filter object Evaluation************
     */
    
    /**
     * Initialize the evaluatedBits ready for evaluation
     */
    
    public void startEvaluate()
    {
        // Must be called before a round of evaluateNFL calls, because those only OR bits in and
        // never clear them.
        evaluatedBits = 0;
        readEvaluation = false;
    }
    
    /**
     * Called with an NFL object during evaluation.
     * If the NFL's filter item is selected, sets the
     * evaluatedBits for each of CHANGEABLE, SELECTED and
     * DISPLAYABLE that the NFL object affects.
     */
    public void evaluateNFL(NFL nfl)
    {   
        // Only NFLs whose filter item is selected add bits, and the bits build up across calls.
        // For example, one NFL that affects changeable plus one that affects selected and
        // displayable give 1 | 2 | 4 = 7.
        if (isValueSet(nfl.getFilterItem()) )
        {
            if (nfl.affectsChangeable())
                evaluatedBits |= CHANGEABLE;
            
            if (nfl.affectsSelected())
                evaluatedBits |= SELECTED;
            
            if (nfl.affectsDisplayable())
                evaluatedBits |= DISPLAYABLE;
        }
    }
  
    /**
     * Returns the evaluator bits.
     * 
     * @return    Any combination of CHANGEABLE, SELECTED, DISPLAYABLE
     */
    public int getEvaluatedBits()
    {   
        // Reading the bits sets readEvaluation, and only startEvaluate clears it again.
        readEvaluation = true;
        return(evaluatedBits);
    }
    
    /**
     * Checks to see if this object has been evaluated and 
     * the evaluated bits read
      *
     * @return boolean  true - then read, false else not
     */
    public boolean haveReadEvaluation()
    {
        return(readEvaluation);
    }

    /**
     * Resets the display flag of the UI object, if there is one.
     */
    public void resetDisplayFlag()
    {
        if (filterUI != null)
            filterUI.resetDisplayFlag();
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
        // The message text can use %0, which is filled with this object's ID name.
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
        // Only a base-class failure stops early. After that, every check runs, so all missing
        // fields are logged in one pass.
        boolean valid = super.dbValidate(installLog);

        // Stop if the base class validation failed.
        if (!valid)
        {
            return valid;
        }
        
        // Don't verify the help file.
        
        // The filterMessage should be filled in.
        
        if ((getFilterMessage() == null) ||
            (getFilterMessage().equals("")))
        {
            doLog(installLog, "Filter.NoFilterMessage", "Object ID %0 of class Filter has no filter message.");
            valid = false;
        }

        // The tabName should be filled in.
        if ((getTabName() == null) ||
             (getTabName().equals("")))
        {
            doLog(installLog, "Filter.NoTabName", "Object ID %0 of class Filter has no tab name.");
            valid = false;
        }
        
        // Verify that the filter has at least one filter item.
        
        if (this.getFilterItemsCount() < 1)
        {
            doLog(installLog, "Filter.NoFilterItems", "Object ID %0 of class Filter has no filter items.");
            valid = false;
        }
        
        // Return the results of the validation.
        return valid;
    }


    /**
     * Initialize the response file - set the fields in the UI object based on responses already
     * present in the input response file.
     *
     * @param	none
     * @return none
	 */
    public void feInitResponseFile()
    {
       // Read the response file entries and set the filter accordingly.
       
       String filterName = getIDName();
       // The item count is read once, before the loop. Items added later in this method would not
       // be visited.
       int filterItemCnt = getFilterItemsCount();
       
       ResponseFile respFile = Driver.getInstance().getInputResponseFile();  
       
       // Read the response file for an entry for whether or not to prompt for this filter.
       try
       {
         // Any exception here, such as a missing entry, is ignored and the display-always flag
         // keeps its current value. Any value other than "true" clears the flag.
         String promptValue = respFile.getString(filterName , "prompt" );
         if (promptValue.equals("true"))
                setDisplayAlways();
         else
            unSetDisplayAlways();
       }
       catch (Exception e)
       {
       
       }
       
       // read the response file for each of the items for this filter to 
       // determine if they are enabled
       
       FilterItem filterItem;
       for (int i=0; i<filterItemCnt; i++)
       {
         filterItem = this.getFilterItems(i);
		 
         String stateVal = 
            Driver.getInstance().getInputResponseFile().
               getString(filterName, (String)filterItem.getAttribute("name") );
         
         // An item with no entry keeps its current selection. Only the exact string "true"
         // selects the item, and any other value clears it.
         if (stateVal == null)
            continue;
         if (stateVal.equals("true"))
            filterItem.setIsSelected(true);
         else
            filterItem.setIsSelected(false);
       }
       
       // If this filter displays always, reset the display flag;
       // otherwise, display the UI object.
       
       if (filterUI == null) 
           filterUI = new FilterUI(this);
       
       // A display-always filter only has its display flag reset here. Any other filter is shown
       // through its UI object now.
       if (displayAlways() == true)
       {
           resetDisplayFlag();
       }
       else 
       {
           filterUI.display();
       }
    }


    /**
     * Gather the information from the Filter prompt(s) and the properties page.  Place the data
     * into the response file.
     *
     * @param	none
     * @return none
	 */
    public void feComplete()
    {
        FilterItem item;
        String filterName = getIDName ();
        // The count is held as a long, but each index is cast back to int for getFilterItems.
        long itemCount = getFilterItemsCount ();
        
		// If the "prompt" entry is not found, then assume the default for this
		// filter.
		String promptVal = 
			Driver.getInstance().getOutputResponseFile().
					getString(filterName, "prompt");
		// A missing "prompt" entry calls evaluatePrompt with 2. "true" uses 0, and any other value
		// uses 1.
		if (promptVal == null)
		{
			evaluatePrompt(flags, 2);
		}
		else
		{
			if (promptVal.equals("true"))
				evaluatePrompt(flags, 0);
			else
				evaluatePrompt(flags, 1);
		}
        // "prompt" is written only as "true". A filter that does not display always gets no write
        // here.
        if (displayAlways())
             Driver.getInstance().getOutputResponseFile().
					putString(filterName, "prompt", "true");
        
        // This lists the filter by name under the "Filters" section with an empty value. Each item
        // is then written under the filter's own section as "true" or "false".
        Driver.getInstance().getOutputResponseFile().
                            putString("Filters" , filterName , "");
        for (long i=0; i<itemCount; i++)
        {
          item = getFilterItems( (int) i); 
          Driver.getInstance().getOutputResponseFile().
                            putString(filterName, 
                                      (String) item.getAttribute("name"), 
                                      item.getIsSelected ()?"true":"false" );
        }  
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
		return _pt_metaFilter.FilterId;
	}

	/**
	 * This method returns the number of slots needed to store the data
	 * for this object.
	 *
	 * @return int  number of slots for this class
	 */
	public int _pt_getNumberOfSlots() 
	{
		// This adds the 8 slots handled in cases 0 to 7 of _pt_readSlot and _pt_writeSlot, and
		// must change along with them.
		return super._pt_getNumberOfSlots() + 8;
	}

	/**
	 * This method reads the internal slot of this object.
	 *
	 * @param slot  internal slot number to read
	 * @param reader object used to read the slots
	 */
	public void _pt_readSlot(int slot, SlotReader reader)
	{
		// The slot number is made relative to the base class count. Lower numbers fall to the
		// default branch and are handled by the base class. The case numbers must match those in
		// _pt_writeSlot.
		switch (slot - super._pt_getNumberOfSlots())
		{
			case 0:
				this.helpFile = (String)reader.readString();
				break;
			case 1:
				this.iconFileName = (String)reader.readString();
				break;
			case 2:
				this.filterMessage = 
					(TranslatableString)reader.readObject();
				break;
			case 3:
				this.tabName = 
					(TranslatableString)reader.readObject();
				break;
			case 4:
				this.filterItems = 
					reader.readVArrayOfObject();
				break;
			case 5:
				this.multiValued = 
					(boolean)reader.readBoolean();
				break;
			case 6:
				this.choiceRequired = 
					(boolean)reader.readBoolean();
				break;
            case 7:
                // Only the raw long is read here, and postRead turns it back into flags.
                this.longFlags = reader.readLong();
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
		// The case numbers must match _pt_readSlot, so that each field is read back from the slot
		// it was written to.
		switch (slot - super._pt_getNumberOfSlots())
		{
			case 0:
				writer.writeString(helpFile);
				break;
			case 1:
				writer.writeString(iconFileName);
				break;
			case 2:
				writer.writeObject(filterMessage);
				break;
			case 3:
				writer.writeObject(tabName);
				break;
			case 4:
				writer.writeVArrayOfObject(filterItems);
				break;
			case 5:
				writer.writeBoolean(multiValued);
				break;
			case 6:
				writer.writeBoolean(choiceRequired);
				break;
            case 7:
                writer.writeLong(longFlags);
                break;
            default:
				super._pt_writeSlot(slot, writer);
		}
	}

  /**
   * Used by POET to create the object.
   * @param oc COM.POET.odmg.imp.ObjectController
   */
  public Filter( ObjectController oc) 
  {
	// The constructor POET uses, passing its controller to the base class.
	super(oc);
  }

}
