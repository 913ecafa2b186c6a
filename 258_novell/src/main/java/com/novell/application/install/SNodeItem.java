package com.novell.application.install;

import com.novell.application.install.util.PropertiesMsgFile;

import java.util.BitSet;

/**
 *SNodeItem contains all of the information necessary to execute a script:
 * the name of the engine class, the command line, the script type
 * (spawn, NetBasic or custom), whether the engine is to be validated,
 * whether execution is synchronous or asynchronous, and the phases of the
 * installation during which the script runs.
 *@see SNode
 *@see InstallContainer
 */
public class SNodeItem extends com.novell.application.install.InstallObject implements Cloneable, java.io.Serializable {
    /**
     *@serial
     */
    static final long serialVersionUID = 290202409199886482L;
    /**
     * The bit that represents the spawn script type
     */
    private static int SPAWN = 0;
    /**
     * The bit that represents the NetBasic script type
     */
    private static int NETBASIC = 1;
    /**
     * The bit that represents the custom script type
     */
    private static int CUSTOM = 2;
    /**
     * Phase mask for node validate phase.
     */
    public final static int NODE_VALIDATE = 0;
    /**
     * Phase mask for node add phase.
     */
    public final static int NODE_ADD = 1;
    /**
     * Phase mask for apply settings phase.
     */
    public final static int APPLY_SETTINGS = 2;
    /**
     * Phase mask for node remove phase.
     */
    public final static int NODE_REMOVE = 3;
    /**
     * Phase mask for node complete phase.
     */
    public final static int NODE_COMPLETE = 4;
    /**
     *The name of the class that understands how to process this item.
     *@serial
     */
    private String sEngineClassName;
    /**
     *The command line that contains the parameters.
     *@serial
     */
    private String sCommandLine;
    /**
     * A bit set that holds the script type(s) of this item.
     */
    private transient BitSet bsType;
    /**
     * Write format for bsType.
     *@serial
     */
    private long lType;
    /**
     * A boolean value that states if the script engine should be validated.
     *@serial
     */
    private boolean bScriptEngineToBeValidated;
    /**
     * A boolean value that specifies if the execution should be synchronous or asynchronous.
     *@serial
     */
    private boolean bSynchronousExecution;
    /**
     * A bit set that indicates during which phase of execution this entry should run.
     */
    private transient BitSet bsExecutionPhase;
    /**
     * Write format for bsExecutionPhase.
     *@serial
     */
    private long lExecutionPhase;
    /**
     * Array of attributes for this object.
     */
    private static ClassInfo[] attributeList = null;

/**
 * An item starts with no type or phase bits set, engine validation off and synchronous execution
 * on. Until a phase bit is set it never runs and fails dbValidate.
 */
public SNodeItem() {
    super();
    bsType = new BitSet();
    bsExecutionPhase = new BitSet();
    this.unSetScriptEngineToBeValidated();
    this.setSynchronousExecution();
}
/**
 * Check and create the class info list for 'this'.
 *@exception ClassNotFoundException Reflection exception
 */
private static void checkAndInitAttributeList() throws ClassNotFoundException {
    if (attributeList == null) {
        // Built once and shared by every SNodeItem. For the BitSet attributes, the bit names are
        // listed in bit order: SPAWN 0, NETBASIC 1, CUSTOM 2, and NODE_VALIDATE 0 through
        // NODE_COMPLETE 4.
        attributeList = new ClassInfo[6];
        attributeList[0] = new ClassInfo("sEngineClassName", Class.forName("java.lang.String"), null, null);
        attributeList[1] = new ClassInfo("sCommandLine", Class.forName("java.lang.String"), null, null);
        attributeList[2] = new ClassInfo("bsType", Class.forName("java.util.BitSet"), "SPAWN," + "NETBASIC," + "CUSTOM", null);
        attributeList[3] = new ClassInfo("bScriptEngineToBeValidated", Class.forName("java.lang.Boolean"), null, null);
        attributeList[4] = new ClassInfo("bSynchronousExecution", Class.forName("java.lang.Boolean"), null, null);
        attributeList[5] = new ClassInfo("bsExecutionPhase", Class.forName("java.util.BitSet"), "NODE_VALIDATE," + "NODE_ADD," + "APPLY_SETTINGS," + "NODE_REMOVE," + "NODE_COMPLETE", null);
    }
}
/**
 * This method returns a copy of this object using the Java cloning mechanism
 *@see Object
 *@return the Object that represents the cloned instance of this SNodeItem
 */
public Object clone() throws CloneNotSupportedException {
    SNodeItem myClone = null;
    myClone = (SNodeItem)super.clone();
    myClone.setEngineClassName(getEngineClassName());
    myClone.setCommandLine(getCommandLine());
    myClone.setType((BitSet)getType().clone());
    if (getScriptEngineToBeValidated()) {
        myClone.setScriptEngineToBeValidated();
    }
    else {
        myClone.unSetScriptEngineToBeValidated();
    }
    if (getSynchronousExecution()) {
        myClone.setSynchronousExecution();
    }
    else {
        myClone.unSetSynchronousExecution();
    }
    myClone.setExecutionPhase((BitSet)getExecutionPhase().clone());
    return myClone;
}
/**
 * dbValidate proves that the SNodeItem and all of its related objects
 * have been completely specified and are correct. dbValidate should be
 * called after all data entry to the SNodeItem object and its
 * related objects has been completed.
 *@param l the InstallLog in which validation messages are to be
 * written.
 *@return a boolean that indicates whether or not dbValidate passed or failed.
 */
public boolean dbValidate(com.novell.application.install.util.InstallLog l) {
    // Every check runs even after one fails, so all problems are logged in one pass. The result is
    // true only if the superclass passes, the engine name and command line are non-empty, and at
    // least one type bit and one phase bit are set.
    boolean returnValue = true;
    
    //check super
    if (!super.dbValidate(l)) {
        returnValue = false;
    }
    
    // Null and empty both fail. A name made only of spaces passes.
    if (getEngineClassName() == null || getEngineClassName().equals("")) {
        doLog(l, "SNodeItem.NoEngineName");
        returnValue = false;
    }
    
    if (getCommandLine() == null || getCommandLine().equals("")) {
        doLog(l, "SNodeItem.NoCommandLine");
        returnValue = false;
    }
    
    boolean bsTypeCheck = false;
    if (getSpawnType() || getNetBasicType() || getCustomType()) {
        bsTypeCheck = true;
    }
    if (!bsTypeCheck) {
        doLog(l, "SNodeItem.NoScriptType");
        returnValue = false;
    }
    boolean bsPhaseCheck = false;
    if (getNodeValidatePhase() || getNodeAddPhase() || getApplySettingsPhase() || getNodeRemovePhase() || getNodeCompletePhase()) {
        bsPhaseCheck = true;
    }
    if (!bsPhaseCheck) {
        doLog(l, "SNodeItem.NoPhase");
        returnValue = false;
    }
    return returnValue;
}
/**
 * Writes the message for the given key, filled in with the ID name and
 * class name of this item, to the log
 * @param currentLog the InstallLog object in which the message is to be written
 * @param theKey the message key
 */
private void doLog(com.novell.application.install.util.InstallLog currentLog, String theKey) {
    // Message arguments are 0 the ID name and 1 the class name. The message goes to the log passed
    // in.
    PropertiesMsgFile bf = new PropertiesMsgFile();
    Object[] values;
    
    values = new Object[2];
    values[0] = getIDName();
    values[1] = this.getClass().getName();
    currentLog.writeLogFile(this, 
                            1, 
                            4, 
                            3, 
                            bf.getMessage(theKey, values));
}
/**
 *@return a boolean that indicates whether or not this SNodeItem is scheduled
 *to run in the APPLY_SETTINGS execution phase
 *@see Processable
 */
public boolean getApplySettingsPhase() {
    // The phase constants serve as bit indexes in bsExecutionPhase; for example, APPLY_SETTINGS is
    // bit 2.
    return bsExecutionPhase.get(APPLY_SETTINGS);
}
/**
 * Returns a count of all of the valid attributes in this object including those that
 * are valid in its superclasses.
 *@return a count of all of the valid attributes in this object
 *@exception java.lang.ClassNotFoundException Reflection exception
 *@see ClassInfo
 */
public int getAttrCount() throws java.lang.ClassNotFoundException {
    // The total is the superclass count plus the six own attributes.
    checkAndInitAttributeList();
    return attributeList.length + super.getAttrCount();
}
/**
 * Returns an item in the list of valid attributes for this object. This
 * number may depend on the state of this object.
 *
 */
public ClassInfoProxy getAttrItem(int indexParm) throws java.lang.ClassNotFoundException {
    checkAndInitAttributeList();
    // With a superclass count of 4, indexes 4 to 9 map to the own attributes in list order, and 10
    // or higher returns null.
    int superCount = super.getAttrCount();
    if (indexParm < superCount) {
        return super.getAttrItem(indexParm);
    }
    else if (indexParm < superCount + attributeList.length) {
        return attributeList[indexParm - superCount];
    }
    else {
        return null;
    }
}
/**
 * Returns information about the named object field.
 * This information describes the data field and the legal range of values
 * that may be assigned to it.
 * @param fieldNameParm name of the object field.
 *@return object describing the data field.
 * @throws java.lang.ClassNotFoundException Reflection exception
 */
public ClassInfoProxy getAttrItem(String fieldNameParm) throws java.lang.ClassNotFoundException {
    checkAndInitAttributeList();
    ClassInfo attrItem = null;
    int i = 0;

    // Own names are checked before the superclass, so a name here hides the same name further up.
    for (i = 0; i < attributeList.length; i++) {
        attrItem = attributeList[i];
        if (attrItem.getName().equals(fieldNameParm)) {
            return (ClassInfoProxy)attrItem;
        }
    }
    return super.getAttrItem(fieldNameParm);
}
/**
 * Get the contents of a field in this object. Primitives are wrapped as
 * object instances.
 * @param attrName name of the field to be read.
 * @return object that implements the field.
 */
public Object getAttribute(String attrName) {
    // The BitSets are returned as the live objects. The booleans are wrapped in a new Boolean on
    // each call.
    if (attrName.equals("sEngineClassName")) {
        return (Object)sEngineClassName;
    }
    else if (attrName.equals("sCommandLine")) {
        return (Object)sCommandLine;
    }
    else if (attrName.equals("bsType")) {
        return (Object)bsType;
    }
    else if (attrName.equals("bScriptEngineToBeValidated")) {
        return (Object) new Boolean(bScriptEngineToBeValidated);
    }
    else if (attrName.equals("bSynchronousExecution")) {
        return (Object) new Boolean(bSynchronousExecution);
    }
    else if (attrName.equals("bsExecutionPhase")) {
        return (Object)bsExecutionPhase;
    }
    else {
        return super.getAttribute(attrName);
    }
}
/**
 *This method returns the sCommandLine that was set via setCommandLine.
 *@return the sCommandLine from this SNodeItem
 *@see SNodeItem
 */
public String getCommandLine() {
    return sCommandLine;
}
/**
 *@return a boolean that indicates whether or not this SNodeItem is the 
 *CUSTOM type of execution
 */
public boolean getCustomType() {
    return bsType.get(CUSTOM);
}
/**
 * This method returns the class name that was set via setEngineClassName
 *@return the sEngineClassName
 */
public String getEngineClassName() {
    return sEngineClassName;
}
/**
 *@return a BitSet object with the bit set that represents the phase(s) during which these
 *scripts will be executed
 *@see Processable
 */
public BitSet getExecutionPhase() {
    return bsExecutionPhase;
}
/**
 * This method returns a boolean to indicate whether or not the type is set as NETBASIC
 *@return a boolean to indicate whether the type is set as NETBASIC
 *@see SNodeItem
 */
public boolean getNetBasicType() {
    return bsType.get(NETBASIC);
}
/**
 *This method checks to see if NODE_ADD is set
 *@return a boolean to indicate whether NODE_ADD is set
 */
public boolean getNodeAddPhase() {
    return bsExecutionPhase.get(NODE_ADD);
}
/**
 *This method checks to see if NODE_COMPLETE is set
 *@return a boolean to indicate whether NODE_COMPLETE is set
 */
public boolean getNodeCompletePhase() {
    return bsExecutionPhase.get(NODE_COMPLETE);
}
/**
 *This method checks to see if NODE_REMOVE is set
 *@return a boolean to indicate whether NODE_REMOVE is set
 */
public boolean getNodeRemovePhase() {
    return bsExecutionPhase.get(NODE_REMOVE);
}
/**
 *This method checks to see if NODE_VALIDATE is set
 *@return a boolean to indicate whether NODE_VALIDATE is set
 */
public boolean getNodeValidatePhase() {
    return bsExecutionPhase.get(NODE_VALIDATE);
}
/**
 *This method checks to see if the script engine should be validated
 *@return a boolean to indicate that the script engine should be validated
 */
public boolean getScriptEngineToBeValidated() {
    return bScriptEngineToBeValidated;
}
/**
 * This method returns a boolean to indicate whether or not the type is set as spawn
 *@return a boolean to indicate whether the type is set as spawn
 *@see SNodeItem
 */
public boolean getSpawnType() {
    return bsType.get(SPAWN);
}
/**
 * This method returns a boolean to indicate whether or not scripts will be executed synchronously
 *@return a boolean to indicate whether or not scripts will be executed synchronously
 */
public boolean getSynchronousExecution() {
    return bSynchronousExecution;
}
/**
 * This method returns the BitSet object that represents the script types supported
 *@return a BitSet object with the bit set that represents the type(s) supported
 *@see Processable
 */
public BitSet getType() {
    return bsType;
}
/**
 *This method should be invoked after this object is read from the
 * serialization
 */
public void postRead() {
    super.postRead();
    // Transient fields are null after default deserialization, so the BitSets are rebuilt here
    // from the long fields. Without this, every type and phase getter would throw
    // NullPointerException after a read.
    bsType = ClassInfo.convertLongToBitSet(lType);
    bsExecutionPhase = ClassInfo.convertLongToBitSet(lExecutionPhase);
    return;
}
/**
 *This method should be invoked prior to beginning a write operation
 *for this object
 */
public void preWrite() {
    super.preWrite();
    // Packs the BitSets into the serialized long fields. Only bits 0 to 4 are used here.
    lType = ClassInfo.convertBitSetToLong(bsType);
    lExecutionPhase = ClassInfo.convertBitSetToLong(bsExecutionPhase);
    return;
}
/**
 * Serialization calls this to read the default fields and restore the
 * values of transient attributes
 */
private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException, ProfileException {
    // defaultReadObject fills lType and lExecutionPhase, and postRead then converts them back to
    // BitSets.
    s.defaultReadObject();
    postRead();
}
/**
 * This method sets the bit that represents the APPLY_SETTINGS state of execution
 *@see Processable
 */
public void setApplySettingsPhase() {
    bsExecutionPhase.set(APPLY_SETTINGS);
    return;
}
/**
 * Set the contents of a field in this object.
 * @param attrName name of the field to be changed.
 * @param obj object that implements the field.
 */
public void setAttribute(String attrName, Object obj) {
    if (attrName.equals("sEngineClassName")) {
        // Values are cast without checks: the wrong type throws ClassCastException, and a null
        // value for a boolean field throws NullPointerException.
        sEngineClassName = (String)obj;
    }
    else if (attrName.equals("sCommandLine")) {
        sCommandLine = (String)obj;
    }
    else if (attrName.equals("bsType")) {
        // The BitSet is stored by reference, so later changes through this item's setters also
        // change the caller's object.
        bsType = (BitSet)obj;
    }
    else if (attrName.equals("bScriptEngineToBeValidated")) {
        bScriptEngineToBeValidated = ((Boolean)obj).booleanValue();
    }
    else if (attrName.equals("bSynchronousExecution")) {
        bSynchronousExecution = ((Boolean)obj).booleanValue();
    }
    else if (attrName.equals("bsExecutionPhase")) {
        bsExecutionPhase = (BitSet)obj;
    }
    else {
        super.setAttribute(attrName, obj);
    }
}
/**
 *This method sets the sCommandLine in this SNodeItem
 *@param commandLine the String value that represents the sCommandLine that will be set
 *@see SNodeItem
 */
public void setCommandLine(String commandLine) {
    sCommandLine = commandLine;
}
/**
 * This method sets the bit that represents the CUSTOM type of execution
 *@see Processable
 */
public void setCustomType() {
    bsType.set(CUSTOM);
}
/**
 *Sets the sEngineClassName field in SNodeItem
 *@param eClassName the String value of the class name that will be used
 *        when this SNodeItem is run
 */
public void setEngineClassName(String eClassName) {
    sEngineClassName = eClassName;
}
/**
 * This method sets the BitSet object that represents the phase(s) of
 * execution.  The constants for setting are found in SNodeItem.
 *@param executionPhase a BitSet value that represents the phase(s) during which these
 *scripts will be executed
 *@see Processable
 */
public void setExecutionPhase(BitSet executionPhase) {
    // Stored by reference, not copied. A null set makes every phase getter and setter throw
    // NullPointerException.
    bsExecutionPhase = executionPhase;
}
/**
 * This method sets the bit that represents the NETBASIC type of execution
 *@see Processable
 */
public void setNetBasicType() {
    bsType.set(NETBASIC);
}
/**
 * This method sets the bit that represents the NODE_ADD state of execution
 *@see Processable
 */
public void setNodeAddPhase() {
    bsExecutionPhase.set(NODE_ADD);
    return;
}
/**
 * This method sets the bit that represents the NODE_COMPLETE state of execution
 *@see Processable
 */
public void setNodeCompletePhase() {
    bsExecutionPhase.set(NODE_COMPLETE);
    return;
}
/**
 * This method sets the bit that represents the NODE_REMOVE state of execution
 *@see Processable
 */
public void setNodeRemovePhase() {
    bsExecutionPhase.set(NODE_REMOVE);
    return;
}
/**
 * This method sets the bit that represents the NODE_VALIDATE state of execution
 *@see Processable
 */
public void setNodeValidatePhase() {
    bsExecutionPhase.set(NODE_VALIDATE);
    return;
}
/**
 *This method sets a boolean field in SNodeItem to indicate that
 * the script engine indicated should be marked for validation
 */
public void setScriptEngineToBeValidated() {
    bScriptEngineToBeValidated = true;
}
/**
 * This method sets the bit that represents the SPAWN type of execution
 *@see Processable
 */
public void setSpawnType() {
    bsType.set(SPAWN);
}
/**
 *This method effectively sets the synchronous_execution boolean field
 * in SNodeItem
 */
public void setSynchronousExecution() {
    bSynchronousExecution = true;
}
/**
 * This method sets the BitSet object that represents the supported script
 * types.  The constants for setting are found in SNodeItem.
 *@param executionType a BitSet value that represents the type(s) supported
 *@see Processable
 */
public void setType(BitSet executionType) {
    // Stored by reference, not copied. A null set makes every type getter and setter throw
    // NullPointerException.
    bsType = executionType;
}
/**
 * This method clears the bit that represents the APPLY_SETTINGS state of execution
 *@see Processable
 */
public void unSetApplySettingsPhase() {
    bsExecutionPhase.clear(APPLY_SETTINGS);
    return;
}
/**
 * This method clears the bit that represents the CUSTOM type of execution
 *@see Processable
 */
public void unSetCustomType() {
    bsType.clear(CUSTOM);
}
/**
 * This method clears the bit that represents the NETBASIC type of execution
 *@see Processable
 */
public void unSetNetBasicType() {
    bsType.clear(NETBASIC);
}
/**
 * This method clears the bit that represents the NODE_ADD state of execution
 *@see Processable
 */
public void unSetNodeAddPhase() {
    bsExecutionPhase.clear(NODE_ADD);
    return;
}
/**
 * This method clears the bit that represents the NODE_COMPLETE state of execution
 *@see Processable
 */
public void unSetNodeCompletePhase() {
    bsExecutionPhase.clear(NODE_COMPLETE);
    return;
}
/**
 * This method clears the bit that represents the NODE_REMOVE state of execution
 *@see Processable
 */
public void unSetNodeRemovePhase() {
    bsExecutionPhase.clear(NODE_REMOVE);
    return;
}
/**
 * This method clears the bit that represents the NODE_VALIDATE state of execution
 *@see Processable
 */
public void unSetNodeValidatePhase() {
    bsExecutionPhase.clear(NODE_VALIDATE);
    return;
}
/**
 *This method effectively unsets the bScriptEngineToBeValidated boolean
 * in SNodeItem
 */
public void unSetScriptEngineToBeValidated() {
    bScriptEngineToBeValidated = false;
}
/**
 * This method clears the bit that represents the SPAWN type of execution
 *@see Processable
 */
public void unSetSpawnType() {
    bsType.clear(SPAWN);
}
/**
 *This method effectively unsets the synchronous_execution boolean field
 * in SNodeItem
 */
public void unSetSynchronousExecution() {
    bSynchronousExecution = false;
}
/**
 * Serialization calls this to prepare and write the non-transient
 * attributes
 */
private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
    // preWrite must run first so the long fields match the current BitSets. Otherwise the values
    // left from the last write or read would be written.
    preWrite();
    s.defaultWriteObject();
}
}
