package com.novell.application.install;

import COM.POET.odmg.ConstraintViolation;
import COM.POET.odmg.Constraints;
import COM.POET.odmg.ODMGRuntimeException;
import COM.POET.odmg.collection.VArrayOfObject;
import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

/**
 * Container node that holds an ordered list of SNodeItem entries and runs the ones flagged for
 * each back-end phase (validate, add, apply settings, remove, complete) after the superclass has
 * done its own work for that phase.
 */
public class SNode extends InstallContainer implements PersistentObject, Constraints, Cloneable
{
    /**
     * Built lazily on first use and then shared by all instances; it describes only the attribute
     * this class adds, never the inherited ones.
     */
    private static ClassInfo[]            attributeList = null;
    
    //    Constants for return values
    public static final int             VALIDATED_OK                                = 0;
    
	private VArrayOfObject				scriptItems;
	
	/*  This method allocates and initializes the runtime
        ClassInfo metadata for this object and its attributes.
        (For POET and/or RMI)
    */
    private static void checkAndInitAttributeList() throws ClassNotFoundException {
    
        if (attributeList == null) {
            // Element description for the list, so the metadata records that scriptItems holds
            // SNodeItem objects.
            ClassInfo cmdlineInfo = new ClassInfo(null, Class.forName("com.novell.application.install.SNodeItem"), null, null);
            attributeList = new ClassInfo[1];
            attributeList [0] = 
                new ClassInfo("scriptItems", 
                    (Class.forName("COM.POET.odmg.collection.VArrayOfObject")), 
                    null, null, cmdlineInfo);
        } // end of if ()
    } // end of checkAndInitAttributeList()
    
    /** This method gets the attribute count in this class and
        its super classes (For POET and/or RMI)
     */
    public int getAttrCount() throws ClassNotFoundException {
        
        checkAndInitAttributeList();    
        // Own attributes follow the superclass attributes, so the total is 1 plus the superclass
        // count.
        return attributeList.length + super.getAttrCount();  
    } // end of getAttrCount()
    
    /** This method gets the attribute info for a given index
        (For POET and/or RMI)
     */
    public ClassInfo getAttrItem(int index) throws ClassNotFoundException {
        
         checkAndInitAttributeList(); 
         // Inherited attributes come first. If the superclass reports 5, indexes 0-4 go to the
         // superclass, index 5 is scriptItems, and 6 or more returns null.
         int superAttrCount = super.getAttrCount();    
         if (index < superAttrCount) {
            return super.getAttrItem(index);
         } else if (index < superAttrCount + attributeList.length) {
            return attributeList[index - superAttrCount]; 
         } // end of else
        return null;   
    } // end of getAttrItem()

    /*  This method sets the specified single thread attribute
        of the object to the specified value.  If an attribute is 
        really a reference to an array, the value can be of that 
        ParameterizedClass.   (For POET and/or RMI)
     */
    public void setAttribute(String name, Object value) {
        
        if (name.equals ("scriptItems")) { 
        	// The write goes through the object returned by _pt_preWrite, so the persistence layer
        	// records the change. A value that is not a VArrayOfObject throws ClassCastException.
        	SNode dObj = (SNode) _pt_preWrite(null);
        	dObj.scriptItems = (VArrayOfObject) value;
        } // end of if ()
        else 
            super.setAttribute(name, value);   

    } // end of setAttribute()

    /*  This method gets the specified attribute of the object
        and returns a string of this value.  If an attribute is 
        really a reference to an array, the value can be of that 
        ParameterizedClass.
        (For POET and/or RMI)
     */
    public Object getAttribute(String name) {
        if (name.equals ("scriptItems")) { 
        	// Reads use the object returned by _pt_preRead, which need not be this instance.
        	SNode dObj = (SNode) _pt_preRead(null);
        	return dObj.scriptItems;
        } // end of if ()
        else return super.getAttribute (name);
    } // end of getAttribute()
   
   	/**
	* Method clone
    * This method creates a copy of the target installation
    * object by invoking <code>Object.clone</code>.  It is
    * essential that clone() is carried out using the correct type so the
    * fields defined by the class of the target object are correctly copied.
    * @exception CloneNotSupportedException
    * @return Object
    * 
    */
	public Object clone() throws CloneNotSupportedException {
        
        // Each item is cloned and appended in the same order, so the copy gets its own SNodeItem
        // instances rather than this node's.
        SNode retVal = (SNode)super.clone();
        retVal.scriptItems = null;
        int cmdItemsCount = this.getScriptItemsCount();
        
        for (int i  = 0; i < cmdItemsCount; i++) {
        
            retVal.addScriptItem((SNodeItem)this.getScriptItem(i).clone());
            
        } // end of for ()
        return retVal;
	}
 
/**
 * Method postRead
 * Called before the reading of the object is completed; this method
 * allows any post-storage tidying to be carried out.
 * 
 */
    public void postRead() {
		super.postRead();
	}
/**
 * Method preWrite
 * Called before the writing of the object occurs; this method allows
 * any data held by the object to be saved before being written
 * 
 */
	public void preWrite() {
		super.preWrite();
	}
/**
 * Method preDelete
 * @exception ConstraintViolation
 *
 */
	public void preDelete() throws ConstraintViolation {
		super.preDelete();
	}

/**
 * Method dbValidate
 * @param iLog
 * @return boolean
 *
 */
	public boolean dbValidate(InstallLog iLog) {
		return super.dbValidate(iLog);
	}

/**
 * Method getScriptItemsCount
 * @return int
 *
 */
	public int getScriptItemsCount() {
		// A list that was never created counts as zero, so loops bounded by this count run no
		// iterations.
		return ((SNode)_pt_preRead(null)).scriptItems == null	?
				0									 :
				((SNode)_pt_preRead(null)).scriptItems.size();
	}
/**
 * Method getScriptItem
 * @param idx
 * @return SNodeItem
 * 
 */
	private SNodeItem getScriptItem(int idx) {
		SNodeItem retVal = null;
		
		// Only reached with a null list when callers index past a count of zero.
		if(((SNode)_pt_preRead(null)).scriptItems == null) {
			return null;
		}
		
		try	{
			retVal = (SNodeItem)((SNode)_pt_preRead(null)).scriptItems.get(idx);
		}
		catch (ArrayIndexOutOfBoundsException caught)	{
            // An out-of-range index is rethrown as the unchecked ODMGRuntimeException, keeping the
            // original message.
            throw new ODMGRuntimeException("SNode: ArrayIndexOutOfBoundsException: " 
	  				+ caught.getMessage());
		}
		
		return retVal;
	}
/**
 * Method addScriptItem
 * @param snode
 * 
 */
	private void addScriptItem(SNodeItem snode) {
		// The list is created on first add, and the new field is assigned through _pt_preWrite so
		// it is recorded as a write.
		if (((SNode)_pt_preRead(null)).scriptItems == null)	{
			((SNode)_pt_preWrite(null)).scriptItems = new VArrayOfObject();
		} // end of if ()		
		((SNode)_pt_preRead(null)).scriptItems.add(snode);	
	}
/**
 * Method removeScriptItem
 * @param idx
 *
 */
	private void removeScriptItem(int idx) {
		((SNode)_pt_preRead(null)).scriptItems.remove(idx);
	}

	public void beValidate(InstallLocation installLocation)
		throws ProfileException, InstallException {

		super.beValidate(installLocation);
		// Items run only if the superclass validation returned without throwing. An exception from
		// it skips all items.
		processByPhase(SNodeItem.BE_VALIDATE);
	}

	/**
	 * Method beAdd
	 * @param soFar
	 * @param installLocation
	 * @param parent about to be added to
	 * @param previous sibling from current position
	 * @param ancestors
	 * @return int
	 * @exception ProfileException
	 * @exception InstallException
	 */

	public int beAdd(byte soFar, InstallLocation installLocation, InstallNode parent, InstallNode previous, InstallNode[] ancestors)
		throws ProfileException, InstallException {

		int retVal = super.beAdd(soFar, installLocation, parent, previous, ancestors);

	// execute post installation processing during beAdd processing
		if(retVal == VALIDATED_OK) {
			// Items run only when the superclass returned VALIDATED_OK. Any other code is returned
			// unchanged and no item runs.
			processByPhase(SNodeItem.BE_ADD);
		}

		return retVal;
	}

	/**
	 * Method beApplySettings
	 */
	public void beApplySettings(InstallNode parent) {
		super.beApplySettings(parent);
		
	// do some processing if specified		
		processByPhase(SNodeItem.BE_APPLY_SETTINGS);
	}

	public int beRemove(byte shutdownMode, InstallLocation location) throws InstallException {
		int retVal = super.beRemove(shutdownMode, location);
		
		if(retVal == VALIDATED_OK) {
			// As in beAdd, a non-OK result from the superclass skips all items and is passed back
			// as is.
			processByPhase(SNodeItem.BE_REMOVE);
		}
		
		return retVal;
	}

	public void beComplete(InstallLocation location) {
		super.beComplete(location);
		// Apply-settings and complete items run unconditionally once the superclass call returns.
		processByPhase(SNodeItem.BE_COMPLETE);
	}
	
	/**
	 * Runs every item flagged for the given phase, in list order. Failures are only logged: the
	 * next item still runs, and nothing is thrown or returned to the caller. A phase value outside
	 * the five constants runs nothing.
	 */
	private void processByPhase(int phase) {
		int count = getScriptItemsCount();
		
		for(int i = 0; i < count; i++) {

			SNodeItem snode = getScriptItem(i);
			boolean invoke = false;
			
				switch(phase) {
					case SNodeItem.BE_VALIDATE:
						invoke = snode.getBEValidatePhase();
							break;
						
					case SNodeItem.BE_ADD:
						invoke = snode.getBEAddPhase();
							break;
						
					case SNodeItem.BE_APPLY_SETTINGS:
						invoke = snode.getBEApplySettingsPhase();
							break;
						
					case SNodeItem.BE_REMOVE:
						invoke = snode.getBERemovePhase();
							break;
						
					case SNodeItem.BE_COMPLETE:
						invoke = snode.getBECompletePhase();
							break;
				}

			
			if(invoke) {
				// A new engine instance is made for each item. It is null when the class could not
				// be loaded or built; that has already been logged, and the item is skipped.
				Processable pp = createProcessableInstance(snode);
				
				if(pp != null) {
					int retVal = VALIDATED_OK;
					int result = VALIDATED_OK;
					
					// Engine validation runs only when the item asks for it. Otherwise retVal
					// stays VALIDATED_OK and execution proceeds.
					if(snode.getScriptEngineToBeValidated()) {
						retVal = pp.validateEngine(snode);
						if(retVal != VALIDATED_OK) {
						// log the result
							doLog(snode, "SNode.ValidateFailed", null);
						}
					}

				// if validate was ok (only check if script is to be validated)
					if(retVal == VALIDATED_OK) {
						// Each item chooses synchronous or asynchronous execution. In both cases
						// only a non-OK result is logged.
						if(snode.getSynchronousExecution()) {
							result = pp.executeSynchronously(snode);
						}
						else {
							result = pp.executeAsynchronously(snode);
						}
						
					// log the result if not okay
						if(result != VALIDATED_OK) {
							doLog(snode, "SNode.ExecutionFailed", null);
						}
					}
				}
			}
		} // end for loop()
	}
	
	/**
	 * Returns whether the item is flagged for the phase, the same mapping as the switch in
	 * processByPhase. An unknown phase gives false.
	 */
	private boolean runInThisPhase(int phase, SNodeItem item) {
		boolean retVal = false;
		
		switch(phase) {
			case SNodeItem.BE_VALIDATE:
				retVal = item.getBEValidatePhase();
					break;
				
			case SNodeItem.BE_ADD:
				retVal = item.getBEAddPhase();
					break;
				
			case SNodeItem.BE_APPLY_SETTINGS:
				retVal = item.getBEApplySettingsPhase();
					break;
				
			case SNodeItem.BE_REMOVE:
				retVal = item.getBERemovePhase();
					break;
				
			case SNodeItem.BE_COMPLETE:
				retVal = item.getBECompletePhase();
					break;
		}
		
		return retVal;
	}
	
	/**
	 * The engine class is loaded by name and built with its no-argument constructor. A class that
	 * is not a Processable, or a null name, ends in the generic catch and is logged as
	 * OtherClassError. Every failure returns null.
	 */
	private Processable createProcessableInstance(SNodeItem item) {
		Processable retVal = null;
		Class c = null;
		Object nc = null;
		try {
            c = Class.forName(item.getEngineClassName());
			nc = c.newInstance();
			retVal = (Processable)nc;
		}
		catch(ClassNotFoundException caught) {
		// class not found exception
            doLog(item, "SNode.ClassNotFound", null);	
		}
		catch(InstantiationException caught1) {
		// instantiation exception
            doLog(item, "SNode.InstantiationFailed", null);
        }
		catch(IllegalAccessException caught2) {
		// illegal access error
            doLog(item, "SNode.IllegalAccessError", null);
        }
		catch(Exception caught3) {
		// something else
            doLog(item, "SNode.OtherClassError", caught3);
        }
        finally	{
        	c = null;
        	nc = null;
        }
		
		return retVal;
	}

	// this routine logs to the log file when executing SNODE items
	private void doLog(SNodeItem item, String key, Exception e) {
        // Message arguments are the item's ID name, its class name, its engine class name, and the
        // exception, or null when there is none.
        PropertiesMsgFile pmf = new PropertiesMsgFile();
        Object[] args = new Object[4];

        args[0] = item.getIDName();
        args[1] = item.getClass().getName();
        args[2] = item.getEngineClassName();
        if(e != null) {
        	args[3] = e;
        }

        // Written to the driver's shared log file with this node as the source.
        Driver.getInstance().getLogFile().writeLogFile(this, 1, 
			4, 3,
			pmf.getMessage(key, args));
	}

	public SNode(InstallLog log)
	{
	}
	public SNode()
	{
	}
	
/*
	  This method returns the classID for this class.  
	  (For POET and/or RMI)
*/
	public int _pt_getClassId() {
		return _pt_metaSNode.SNodeId;
	} 
	
/*
	  This method returns the number of attributes for this
	  class and its super classes.
	  (For POET and/or RMI)
*/
	public int _pt_getNumberOfSlots() {
		// One persistent slot (scriptItems) after the superclass slots. This must stay in step
		// with _pt_readSlot and _pt_writeSlot.
		return 1+super._pt_getNumberOfSlots();
	} // _pt_getNumberOfSlots

/*
	  This method reads the specified attribute into a slot.  
	  The attribute is at position/index, calls another method
	  to fill the slot because of inheritance.
	  (For POET and/or RMI)
*/
	public void _pt_readSlot(int index, SlotReader reader) {
		// The index is made relative to this class. With 4 superclass slots, index 4 gives n = 0
		// (scriptItems). Every other index goes to the superclass.
		int n = index - super._pt_getNumberOfSlots();
		
		switch(n) {
			case 0 :
				this.scriptItems = reader.readVArrayOfObject();
				return;
		}
		super._pt_readSlot(index,reader);
	} // _pt_readSlot

/*
	  This method writes the specified attribute to a slot.  
	  The attribute is at location, calls another method
	  to fill the slot because of inheritance.
	  (For POET and/or RMI)
*/	
	public void _pt_writeSlot(int index, SlotWriter writer){
		// Must use the same slot position as _pt_readSlot, or stored lists would be read into the
		// wrong field.
		int n = index - super._pt_getNumberOfSlots();

		switch(n) {
			case 0 :
				writer.writeVArrayOfObject(this.scriptItems);
				return;
		}
		super._pt_writeSlot(index,writer);
	} // _pt_writeSlot

/*
	  This method creates a instantiable version of the class
	  by using super.  
	  (For POET and/or RMI)
*/
	public SNode(ObjectController controller) {
		// Constructor used by the persistence layer when it materializes a stored object.
		super(controller);
	} // end of SNode ()

	
} // end of SNode
