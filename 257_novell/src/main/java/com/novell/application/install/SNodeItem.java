package com.novell.application.install;

import COM.POET.odmg.ConstraintViolation;
import COM.POET.odmg.Constraints;
import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import java.util.BitSet;

/**
 * One script entry: an engine class name, a command line, type bits, engine-validation and
 * synchronous flags, and the phases it runs in.
 */
public class SNodeItem extends InstallObject implements PersistentObject, Constraints, Cloneable
{

	/**
	 * Bit indexes in bsExecutionPhase, also used by SNode.processByPhase to select a phase. They
	 * are persisted through lExecutionPhase, so changing a value changes the meaning of stored
	 * records.
	 */
	public static final int	BE_VALIDATE			= 0;
	public static final int BE_ADD				= 1;
	public static final int BE_APPLY_SETTINGS	= 2;
	public static final int BE_REMOVE			= 3;
	public static final int BE_COMPLETE         = 4;
    
    //    Operation type supported.
    private static int                  SPAWN                   = 0;
    /**
     * Bit indexes in bsType. The names in attributeList[2] list them in this same order.
     */
    private static int                  NETBASIC                = 1;
    private static int                  CUSTOM                  = 2;

    //    Persistent values 
	private String sEngineClassName;
	private String sCommandLine;			
	/**
	 * lType and lExecutionPhase are the stored forms. The transient bit sets are rebuilt from them
	 * in postRead and folded back into them in preWrite.
	 */
	private long lType;		// long representation of bsType
	private transient BitSet bsType = new BitSet();
	private boolean bScriptEngineToBeValidated;
	private boolean bSynchronousExecution;
	private long lExecutionPhase;
	private transient BitSet bsExecutionPhase = new BitSet();

	private static ClassInfo[]  attributeList = null;
	
	/** This method allocates and initializes the runtime
        ClassInfo metadata for this object and its attributes.
        (For POET and/or RMI)
    */
    private static void checkAndInitAttributeList() throws ClassNotFoundException {
    
        if (attributeList == null) {
            // The same six fields as the persistent slots, in the same order. For bit sets, the
            // third argument names the bits by index.
            attributeList = new ClassInfo[6];
			attributeList [0] = 
				new ClassInfo("sEngineClassName", (Class.forName("java.lang.String")), null, null);
			attributeList [1] = 
				new ClassInfo("sCommandLine", (Class.forName("java.lang.String")), null, null);
			attributeList [2] = 
				new ClassInfo("bsType", (Class.forName("java.util.BitSet")), "SPAWN,NETBASIC,CUSTOM", null);
            attributeList [3] = 
                new ClassInfo("bScriptEngineToBeValidated",
                    (Class.forName("java.lang.Boolean")), null, null);
            attributeList [4] = 
                new ClassInfo("bSynchronousExecution",
                    (Class.forName("java.lang.Boolean")), null, null);
			attributeList [5] = 
				new ClassInfo("bsExecutionPhase", (Class.forName("java.util.BitSet")), "BE_VALIDATE,BE_ADD,BE_APPLY_SETTINGS,BE_REMOVE,BE_COMPLETE", null);
        } // end of if ()
    } //end of checkAndInitAttributeList()
    
    /** This method gets the attribute count in this class and
        its super classes (For POET and/or RMI)
     */
    public int getAttrCount() throws ClassNotFoundException {
        
        checkAndInitAttributeList();    
        return attributeList.length + super.getAttrCount();  
    } // end of getAttrCount()
    
    /** This method gets the attribute info for a given index
        (For POET and/or RMI)
     */
    public ClassInfo getAttrItem(int index) throws ClassNotFoundException {
        
         checkAndInitAttributeList(); 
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
        
		if(name.equals("sEngineClassName")) {
			((SNodeItem)_pt_preWrite(null)).sEngineClassName = (String)value;
			return;
		}
		else if(name.equals("sCommandLine")) {
			((SNodeItem)_pt_preWrite(null)).sCommandLine = (String)value;
			return;
		}
		else if(name.equals("bsType")) {
			// The bit sets are assigned on this instance directly. They reach storage only when
			// preWrite converts them.
			bsType = (BitSet)value;
			return;
		}
        else if(name.equals("bScriptEngineToBeValidated")) {
            ((SNodeItem)_pt_preWrite(null)).bScriptEngineToBeValidated = ((Boolean)value).booleanValue();
            return;
        }
        else if(name.equals("bSynchronousExecution")) {
            ((SNodeItem)_pt_preWrite(null)).bSynchronousExecution = ((Boolean)value).booleanValue();
            return;
        }
		else if(name.equals("bsExecutionPhase")) {
			bsExecutionPhase = (BitSet)value;
			return;
		} // end of if ()
        else super.setAttribute(name, value);   

    } // end of setAttribute

    /*  This method gets the specified attribute of the object
        and returns a string of this value.  If an attribute is 
        really a reference to an array, the value can be of that 
        ParameterizedClass.
        (For POET and/or RMI)
     */

    public Object getAttribute(String name) {

		if(name.equals("sEngineClassName")) {
			return ((SNodeItem)_pt_preRead(null)).sEngineClassName;
		}
		else if(name.equals("sCommandLine")) {
			return ((SNodeItem)_pt_preRead(null)).sCommandLine;
		}
		else if(name.equals("bsType")) {
			return bsType;
		}
        else if(name.equals("bScriptEngineToBeValidated")) {
            // Booleans are boxed for the generic interface. setAttribute expects a Boolean and
            // throws NullPointerException on null.
            return new Boolean(((SNodeItem)_pt_preRead(null)).bScriptEngineToBeValidated);
        }
        else if(name.equals("bSynchronousExecution")) {
            return new Boolean(((SNodeItem)_pt_preRead(null)).bSynchronousExecution);
        }
		else if(name.equals("bsExecutionPhase")) {
			return bsExecutionPhase;
        }
		else return super.getAttribute(name);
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
        
        // Fields are copied through the setters so the copy's writes are recorded. setType and
        // setExecutionPhase store the given BitSet itself, so the clone is given its own copies
        // of both bit sets.
        SNodeItem retVal = (SNodeItem)super.clone();
        retVal.setEngineClassName(this.getEngineClassName());
        retVal.setCommandLine(this.getCommandLine());
        retVal.setType((BitSet)this.getType().clone());
        // Both branches write explicitly, so a false value is copied too.
        if(this.getScriptEngineToBeValidated()) {
        	retVal.setScriptEngineToBeValidated();
        }
        else {
        	retVal.unSetScriptEngineToBeValidated();
        }
        if(this.getSynchronousExecution()) {
        	retVal.setSynchronousExecution();
        }
        else {
        	retVal.unSetSynchronousExecution();
        }
        retVal.setExecutionPhase((BitSet)this.getExecutionPhase().clone());
        return retVal;
	}
		
//    ============== access methods
 	public String getEngineClassName() {
		return ((SNodeItem)_pt_preRead(null)).sEngineClassName;
	}
	public void setEngineClassName(String p) {
		((SNodeItem)_pt_preWrite(null)).sEngineClassName = p;
	}
	public String getCommandLine() {
		return ((SNodeItem)_pt_preRead(null)).sCommandLine;
	}
	public void setCommandLine(String p) {
		((SNodeItem)_pt_preWrite(null)).sCommandLine = p;
	}
	
    /**
     * This method sets and resets the bitSet.
     * 
     */

	public BitSet getType() {
		// Bit readers call resolve() first. The set/unset methods below change bsType in place and
		// then call markModified().
		resolve();
		return bsType;
	}
	public void setType(BitSet bs) {
		// The reference is stored as given. With null, the later bit getters and setters throw
		// NullPointerException.
		bsType = bs;
		markModified();
	}
	
	public void setSpawnType() {
		bsType.set(SPAWN);
		markModified();
	}
	public void unSetSpawnType() {
		bsType.clear(SPAWN);
		markModified();
	}
	public boolean getSpawnType() {
		resolve();
		return bsType.get(SPAWN);
	}
	public void setNetBasicType() {
		bsType.set(NETBASIC);
		markModified();
	}
	public void unSetNetBasicType() {
		bsType.clear(NETBASIC);
		markModified();
	}
	public boolean getNetBasicType() {
		resolve();
		return bsType.get(NETBASIC);
	}
	public void setCustomType() {
		bsType.set(CUSTOM);
		markModified();
	}
	public void unSetCustomType() {
		bsType.clear(CUSTOM);
		markModified();
	}
	public boolean getCustomType() {
		resolve();
		return bsType.get(CUSTOM);
	}
    
    /**
     * This method sets and resets the synchronous variable.
     * 
     */
	public void setSynchronousExecution() {
		((SNodeItem)_pt_preWrite(null)).bSynchronousExecution = true;
	}
	public void unSetSynchronousExecution() {
		((SNodeItem)_pt_preWrite(null)).bSynchronousExecution = false;
	}
	public boolean getSynchronousExecution() {
		return ((SNodeItem)_pt_preRead(null)).bSynchronousExecution;
	}
    
    /**
     * This method sets and resets the script engine to be 
     * validated.
     * 
     */
	public void setScriptEngineToBeValidated() {
		((SNodeItem)_pt_preWrite(null)).bScriptEngineToBeValidated = true;
	}
	public void unSetScriptEngineToBeValidated() {
		((SNodeItem)_pt_preWrite(null)).bScriptEngineToBeValidated = false;
	}
	public boolean getScriptEngineToBeValidated() {
		return ((SNodeItem)_pt_preRead(null)).bScriptEngineToBeValidated;
	}
    
    /**
     * This method sets and resets the bitSet.
     * 
     */
	public BitSet getExecutionPhase() {
		resolve();
		return bsExecutionPhase;
	}
	public void setExecutionPhase(BitSet bs) {
		bsExecutionPhase = bs;
		markModified();
	}
	
	public void setBEValidatePhase() {
		bsExecutionPhase.set(BE_VALIDATE);
		markModified();
	}
	public void unSetBEValidatePhase() {
		bsExecutionPhase.clear(BE_VALIDATE);
		markModified();
	}
	public boolean getBEValidatePhase() {
		resolve();
		return bsExecutionPhase.get(BE_VALIDATE);
	}
	public void setBEAddPhase() {
		bsExecutionPhase.set(BE_ADD);
		markModified();
	}
	public void unSetBEAddPhase() {
		bsExecutionPhase.clear(BE_ADD);
		markModified();
	}
	public boolean getBEAddPhase() {
		resolve();
		return bsExecutionPhase.get(BE_ADD);
	}
	public void setBEApplySettingsPhase() {
		bsExecutionPhase.set(BE_APPLY_SETTINGS);
		markModified();
	}
	public void unSetBEApplySettingsPhase() {
		bsExecutionPhase.clear(BE_APPLY_SETTINGS);
		markModified();
	}
	public boolean getBEApplySettingsPhase() {
		resolve();
		return bsExecutionPhase.get(BE_APPLY_SETTINGS);
	}
	public void setBERemovePhase() {
		bsExecutionPhase.set(BE_REMOVE);
		markModified();
	}
	public void unSetBERemovePhase() {
		bsExecutionPhase.clear(BE_REMOVE);
		markModified();
	}
	public boolean getBERemovePhase() {
		resolve();
		return bsExecutionPhase.get(BE_REMOVE);
	}
	public void setBECompletePhase() {
		bsExecutionPhase.set(BE_COMPLETE);
		markModified();
	}
	public void unSetBECompletePhase() {
		bsExecutionPhase.clear(BE_COMPLETE);
		markModified();
	}
	public boolean getBECompletePhase() {
		resolve();
		return bsExecutionPhase.get(BE_COMPLETE);
	}

/**
 * Method postRead
 * Called before the reading of the object is completed; this method
 * allows any post-storage tidying to be carried out.
 * 
 */
    public void postRead() {
		super.postRead();
		// Rebuilds the transient bit sets from the longs just read. Until then they hold whatever
		// the constructor created.
		bsType = ClassInfo.convertLongToBitSet(((SNodeItem)_pt_preRead(null)).lType);
		bsExecutionPhase = ClassInfo.convertLongToBitSet(((SNodeItem)_pt_preRead(null)).lExecutionPhase);
	}
/**
 * Method preWrite
 * Called before the writing of the object occurs; this method allows
 * any data held by the object to be saved before being written
 * 
 */
	public void preWrite() {
		// Folds the bit sets into the longs that _pt_writeSlot stores. Bit changes reach storage
		// only through this step.
		super.preWrite();
		((SNodeItem)_pt_preWrite(null)).lType = ClassInfo.convertBitSetToLong(bsType);
		((SNodeItem)_pt_preWrite(null)).lExecutionPhase = ClassInfo.convertBitSetToLong(bsExecutionPhase);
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
	 * Defaults: no type, no phase, no engine validation, synchronous execution. A new item fails
	 * dbValidate until an engine name, command line, type and phase are set.
	 */
	public SNodeItem()
	{
		bsType = new BitSet();
		bsExecutionPhase = new BitSet();
		unSetScriptEngineToBeValidated();
		setSynchronousExecution();
	}

    private void doLog(InstallLog iLog, String key) {
        PropertiesMsgFile pmf = new PropertiesMsgFile();
        Object[] args = new Object[2];

        args[0] = getIDName();
        args[1] = getClass().getName();

        iLog.writeLogFile(this, 1, 
            4, 3,
            pmf.getMessage(key, args));
    }

/**
 * Method dbValidate
 * @param iLog
 * @return boolean
 *
 */
	public boolean dbValidate(InstallLog iLog) {
        // Every check runs and logs its own message instead of stopping at the first failure. An
        // empty string counts the same as null.
        boolean isValid = super.dbValidate(iLog);
		if(getEngineClassName() == null || getEngineClassName().equals("")) {
			doLog(iLog, "SNodeItem.NoEngineName");
			isValid = false;
		}
		if(getCommandLine() == null || getCommandLine().equals("")) {
			doLog(iLog, "SNodeItem.NoCommandLine");
			isValid = false;			
		}
		// At least one type bit is required, and several may be set.
		if(!getSpawnType() && !getNetBasicType() && !getCustomType()) {
			doLog(iLog, "SNodeItem.NoScriptType");			
			isValid = false;			
		}
		// An item with no phase would never be run by SNode, so at least one phase is required.
		if(!getBEValidatePhase() && !getBEAddPhase() 
			&& !getBEApplySettingsPhase()
			&& !getBERemovePhase()
			&& !getBECompletePhase()) {
			doLog(iLog, "SNodeItem.NoPhase");			
			isValid = false;			
		}
		return isValid;
	}
	
/*
	  This method returns the classID for this class.  
	  (For POET and/or RMI)
*/
	public int _pt_getClassId() {
		return _pt_metaSNodeItem.SNodeItemId;
	} 
	
/*
	  This method returns the number of attributes for this
	  class and its super classes.
	  (For POET and/or RMI)
*/
	public int _pt_getNumberOfSlots() {
		// Six own slots follow the superclass slots, matching cases 0-5 below.
		return 6 + super._pt_getNumberOfSlots();
    }

/*
	  This method reads the specified attribute into a slot.  
	  The attribute is at position/index, calls another method
	  to fill the slot because of inheritance.
	  (For POET and/or RMI)
*/
	public void _pt_readSlot(int index, SlotReader reader) {
		// With 3 superclass slots, index 5 gives n = 2 (lType). Indexes outside 0-5 go to the
		// superclass.
		int n = index - super._pt_getNumberOfSlots();
		
		switch(n) {
			case 0 :
				this.sEngineClassName = reader.readString();
				return;
			case 1 :
				this.sCommandLine = reader.readString();
				return;
			case 2 :
				// Only the long is read here. bsType is rebuilt from it in postRead.
				this.lType = reader.readLong();
				return;
            case 3 :
                this.bScriptEngineToBeValidated = reader.readBoolean();
                return;
            case 4 :
                this.bSynchronousExecution = reader.readBoolean();
                return;
			case 5 :
				this.lExecutionPhase = reader.readLong();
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
		// Case numbers must match _pt_readSlot, or stored values land in the wrong fields.
		int n = index - super._pt_getNumberOfSlots();

		switch(n) {
			case 0 :
				writer.writeString(this.sEngineClassName);
				return;
			case 1 :
				writer.writeString(this.sCommandLine);
				return;
			case 2 :
				writer.writeLong(this.lType);
				return;
            case 3 :
                writer.writeBoolean(this.bScriptEngineToBeValidated);
                return;
            case 4 :
                writer.writeBoolean(this.bSynchronousExecution);
                return;
			case 5 :
				writer.writeLong(this.lExecutionPhase);
				return;
		}
		super._pt_writeSlot(index,writer);
	} // _pt_writeSlot

/*
	  This method creates a instantiable version of the class
	  by using super.  
	  (For POET and/or RMI)
*/
	public SNodeItem(ObjectController controller) {
		// Field initializers still run after super(controller), so both bit sets start empty until
		// postRead replaces them.
		super(controller);
	} // end of SNodeItem ()
	
	
} // SNodeItem
