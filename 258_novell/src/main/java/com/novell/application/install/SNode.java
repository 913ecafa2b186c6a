package com.novell.application.install;

import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;

/**
 *<p>SNode is the installable tree node for introducing scripts into the
 * installation. SNode is an InstallContainer.
 * <p>An SNode contains a set of script entries, each of which names
 * the engine to which control should be handed and the phases of
 * the installation during which the handoff should occur. Each entry is
 * held in an SNodeItem instance.
 *@see InstallContainer
 *@see SNodeItem
 */
public class SNode extends com.novell.application.install.InstallContainer implements Cloneable, java.io.Serializable {
    /**
     *@serial
     */
    static final long serialVersionUID = 404991915237506094L;
    /**
     * The array of SNodeItems in this SNode
     *@serial
     */
    private LinkArray scriptItems;
    /**
     * Class info list.
     */
    private static ClassInfo[] attributeList = null;
    /**
     * Return value that signals success.
     */
    public final static int VALIDATED_OK = 0;

public SNode() {
    super();
}

public SNode(InstallLog log) {
}
/**
 * This method adds an SNodeItem to the internal LinkArray
 *@param newScriptItem the SNodeItem to be added
 */
private void addScriptItem(SNodeItem newScriptItem) {
    // The list is created on first add, so a node with no items keeps scriptItems null.
    // getScriptItemsCount and getScriptItem treat null as an empty list.
    if (scriptItems == null) {
        scriptItems = new LinkArray();
    }
    scriptItems.add(newScriptItem);
}
/**
 * Check and create the class info list for 'this'.
 *@exception ClassNotFoundException Reflection exception
 */
private static void checkAndInitAttributeList() throws ClassNotFoundException {
    // Built once on first use and shared by every SNode. It describes the single own attribute,
    // scriptItems, as a LinkArray whose entries are SNodeItem.
    if (attributeList == null) {
        ClassInfo objListEntry = new ClassInfo(null, Class.forName("com.novell.application.install.SNodeItem"), null, null);
        attributeList = new ClassInfo[1];
        attributeList[0] = new ClassInfo("scriptItems", Class.forName("com.novell.application.install.LinkArray"), null, null, objListEntry);
    }
}
/**
 * This method returns a copy of this object using the Java cloning mechanism
 *@see Object
 *@return the Object that represents the cloned instance of this SNode
 */
public Object clone() throws CloneNotSupportedException {
    SNode myClone = null;
    myClone = (SNode)super.clone();
    // the clone gets its own list instead of sharing this node's list
    myClone.scriptItems = null;
    // Each item is cloned into a new list, so the clone holds its own SNodeItem objects. With no
    // items, the clone keeps a null list.
    int count = getScriptItemsCount();
    for (int i = 0; i < count; i++) {
        myClone.addScriptItem((SNodeItem)getScriptItem(i).clone());
    }
    return myClone;
}
/**
 * Given an SNodeItem, this method creates and returns an object that implements
 * Processable based on the engine class name of the supplied SNodeItem
 *@see Processable
 *@see SNodeItem
 *@param currentItem the SNodeItem to be processed
 *@return the new Processable, or a null if that could not be created
 */
private Processable createProcessableInstance(SNodeItem currentItem) {
    // Returns null on any failure, and processByPhase then skips the item. Each kind of failure is
    // logged under its own message key.
    Processable processableObject = null;
    Class engineClass = null;
    try {
        try {
            // The engine needs an accessible no-argument constructor and must implement
            // Processable. A class that does not implement it fails the cast and is logged as
            // SNode.OtherClassError.
            engineClass = Class.forName(currentItem.getEngineClassName());
            processableObject = (Processable)engineClass.newInstance();
        }
        catch (java.lang.ClassNotFoundException e) {
            doLog(currentItem, "SNode.ClassNotFound", null);
        }
        catch (java.lang.InstantiationException e) {
            doLog(currentItem, "SNode.InstantiationFailed", null);
        }
        catch (java.lang.IllegalAccessException e) {
            doLog(currentItem, "SNode.IllegalAccessError", null);
        }
        catch (Exception e) {
            doLog(currentItem, "SNode.OtherClassError", e);
        }
        finally {
            engineClass = null;
        }
    }
    catch (Throwable t) {
        // any other failure leaves the item without an engine
        doLog(currentItem, "SNode.OtherClassError", new Exception(t.toString()));
    }
    // Errors outside Exception, such as a class that fails to link, reach the outer catch, are
    // logged there, and null is returned.
    return processableObject;
}
/**
 * dbValidate proves that the SNode has been completely specified and is
 * correct, as checked by its superclass.
 *@param log the InstallLog in which debug info should be written
 *@return a boolean indicating whether or not the SNode passed the validation
 */
public boolean dbValidate(com.novell.application.install.util.InstallLog log) {
    return super.dbValidate(log);
}
/**
 * Logs the message for the given key, filled in with the ID name, class name
 * and engine class name of the item and the exception, if any.
 * @param nextItem the current SNodeItem
 * @param theKey the message key
 * @param theEx the Exception, if any, associated with this log entry
 */
private void doLog(SNodeItem nextItem, String theKey, Exception theEx) {
    // Message arguments are 0 the ID name, 1 the item class name, 2 the engine class name and 3
    // the exception, left null when none is given.
    PropertiesMsgFile bf = new PropertiesMsgFile();
    Object[] values;
    
    values = new Object[4];
    values[0] = nextItem.getIDName();
    values[1] = nextItem.getClass().getName();
    values[2] = nextItem.getEngineClassName();
    if (theEx != null) {
        values[3] = theEx;
    }
	Driver.getInstance().getLogFile().writeLogFile(this, 
	                                               1, 
	                                               4, 
	                                               3, 
	                                               bf.getMessage(theKey, values));
}
/**
 * Returns a count of all of the valid attributes in this object including those that
 * are valid in its superclasses.
 *@return a count of all of the valid attributes in this object.
 *@see ClassInfo
 *@exception java.lang.ClassNotFoundException Reflection exception
 */
public int getAttrCount() throws java.lang.ClassNotFoundException {
    // The total is the superclass count plus the one own attribute.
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
    // Superclass attributes come first, then this class's. With a superclass count of 5, index 5
    // is scriptItems and index 6 or higher returns null.
    int superCount = super.getAttrCount();
    if (indexParm < superCount) {
        return super.getAttrItem(indexParm);
    }
    else if (indexParm < superCount + attributeList.length) {
        return (ClassInfoProxy)attributeList[indexParm - superCount];
    }
    else {
        return null;
    }
}
/**
 * Returns information about the named object field.
 * This information describes the data field and the legal range of values
 * that may be assigned to it.
 * @param fieldNameParm name of the object field
 *@return object describing the data field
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
            return attrItem;
        }
    }
    return super.getAttrItem(fieldNameParm);
}
/**
 * Get the contents of a field in this object. Primitives are wrapped as
 * object instances.
 * @param attributeNameParm name of the field to be read
 * @return object that implements the field
 */
public Object getAttribute(String attributeNameParm) {
    // Returns the live list rather than a copy, or null when no item has been added.
    if (attributeNameParm.equals("scriptItems")) {
        return (Object)scriptItems;
    }
    else {
        return super.getAttribute(attributeNameParm);
    }
}
/**
 * This method retrieves an SNodeItem from scriptItems that occurs at the given index     
 *@param index the integer value of the index for the entry to retrieve
 *      
 *@return the SNodeItem found at index
 */
private SNodeItem getScriptItem(int index) {
    SNodeItem oneItem = null;

    // While no item has been added, this returns null for any index.
    if (scriptItems == null) {
        return null;
    }
    try {
        oneItem = (SNodeItem)scriptItems.get(index);
    }
    catch (ArrayIndexOutOfBoundsException e) {
        throw e;
    }
    return oneItem;
}
/**
 * This method return the number scripts contained in this SNode
 *@see InstallNode
 *
 *@return an int representing the number of scripts
 */
public int getScriptItemsCount() {
    if (scriptItems != null) {
        return scriptItems.size();
    }
    else {
        return 0;
    }
}
/**
 *  installComplete is used to make any final adjustments or perform
 * the final actions needed to put the network configuration into a
 * consistent state.
 *@see InstallNode
 *@param l the InstallLocationProxy for which installCompleted is required
 */
public void installComplete(InstallLocationProxy l) {
    // Superclass completion runs first, then the NODE_COMPLETE scripts. A null location passes a
    // null server name to the engines.
    super.installComplete(l);
    String serverName = null;
    if (l != null) {
        serverName = l.getServerName();
    }
    processByPhase(SNodeItem.NODE_COMPLETE, serverName);
}
/**
 * This method causes SNode to process the list of script items during the
 * APPLY_SETTINGS phase
 *@see InstallNode
 *@param iProxy the InstallNodeProxy to be applied
 */
public void ipApplySettings(InstallNodeProxy iProxy) {
    super.ipApplySettings(iProxy);
    String serverName = null;
    InstallLocationProxy location = null;
    if (iProxy != null) {
     
        try {
            // Only the first destination location supplies the server name. If it cannot be read,
            // the scripts still run with a null server name.
            location = iProxy.getDestinationLocation(0);
        }
        catch (InstallException ie) {
            location = null;
        }
    }
    if (location != null) {
        serverName = location.getServerName();
    }
    processByPhase(SNodeItem.APPLY_SETTINGS, serverName);
}
/**
 *@see InstallNode
 *@param n the InstallNode to be added
 *@param l the location to which n will be added
 */
public int nodeAdd(byte depth, InstallLocationProxy l, InstallNodeProxy n, InstallNodeProxy search, InstallNodeProxy[] list) throws InstallException, ProfileException {
    int addReturn = SNode.VALIDATED_OK;
    addReturn = super.nodeAdd(depth, l, n, search, list);
    // NODE_ADD scripts run only when the superclass add returned 0. Any other result is passed
    // back without running them.
    if (addReturn == 0) {
        String serverName = null;
        if (l != null) {
            serverName = l.getServerName();
        }
        processByPhase(SNodeItem.NODE_ADD, serverName);
    }
    return addReturn;
}
/**
 *@see InstallNode
 *@param depth InstallNode.DEPTH_FULL or InstallNode.DEPTH_SINGLE
 *@param l the location from which the node is removed
 */
public int nodeRemove(byte depth, InstallLocationProxy l) throws InstallException {
    int removeReturn = SNode.VALIDATED_OK;
    removeReturn = super.nodeRemove(depth, l);
    // NODE_REMOVE scripts run only when the superclass remove returned 0.
    if (removeReturn == 0) {
        String serverName = null;
        if (l != null) {
            serverName = l.getServerName();
        }
        processByPhase(SNodeItem.NODE_REMOVE, serverName);
    }
    return removeReturn;
}
/**
 *@see InstallNode
 */
public void nodeValidate(InstallLocationProxy l) throws InstallException, ProfileException {
    // If superclass validation throws, the NODE_VALIDATE scripts do not run.
    super.nodeValidate(l);
    String serverName = null;
    if (l != null) {
        serverName = l.getServerName();
    }
    processByPhase(SNodeItem.NODE_VALIDATE, serverName);
}
/**
 *This method should be invoked after this object is read from the
 * serialization
 */
public void postRead() {
    super.postRead();
    return;
}
/**
 *This method should be invoked prior to beginning a write operation
 *for this object
 */
public void preWrite() {
    super.preWrite();
    return;
}
/**
 * This method causes the all of the script items contained in this SNode to be processed according
 * to their processing attributes.
 *@see SNodeItem
 *@param currentPhase the phase during which entry should be processed (see SNodeItem for
 *phase definitions)
 *@see Processable
 */
private void processByPhase(int currentPhase, String serverName) {
    SNodeItem item = null;
    Processable controlObject = null;
    // Items run in list order, with a new engine instance per item for each phase. A failed
    // validation or execution is logged and the loop moves on, so one failing script does not stop
    // the rest. No result reaches the caller.
    int count = getScriptItemsCount();
    int processReturn = 0;
    int validateReturn = VALIDATED_OK;
    for (int i = 0; i < count; i++) {
        item = getScriptItem(i);
        if (runInThisPhase(currentPhase, item)) {
            controlObject = createProcessableInstance(item);
            if (controlObject != null) {
                // Reset for each item, so an earlier item's failed validation cannot block this
                // one.
                validateReturn = VALIDATED_OK;
                // Engine validation runs only when the item asks for it; otherwise the item counts
                // as passed.
                if (item.getScriptEngineToBeValidated()) {
                    validateReturn = controlObject.validateEngine(item);
                    if (validateReturn != VALIDATED_OK) {
                        doLog(item, "SNode.ValidateFailed", null);
                    }
                }
                if (validateReturn == VALIDATED_OK) {
                    if (item.getSynchronousExecution()) {
                        processReturn = controlObject.executeSynchronously(item, serverName);
                    }
                    else {
                        processReturn = controlObject.executeAsynchronously(item, serverName);
                    }
                    if (processReturn != 0) {
                        doLog(item, "SNode.ExecutionFailed", null);
                    }
                }
            }
        }
    }
}
/**
 * Serialization calls this to read the default fields and restore the
 * values of transient attributes
 */
private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException, ProfileException {
    // Default fields are restored before postRead so it can work from them.
    s.defaultReadObject();
    postRead();
}
/**
 *Removes the SNodeItem at the indicated index position from scriptItems
 *@param index the indicated index position of the SNodeItem to remove
 */
private void removeScriptItem(int index) {
    scriptItems.remove(index);
}
/**
 * This method determines whether the indicated phase is the phase that indicates that
 * the supplied SNodeItem should be run
 *@param currentPhase is one of the phases defined in SNodeItem
 *@param item the current SNodeItem
 *@return a boolean indicating whether or not the item should be run in the indicated phase
 *@see SNodeItem
 */
private boolean runInThisPhase(int currentPhase, SNodeItem item) {
    // A phase value matching no case gives false, so no item runs.
    boolean result = false;
    switch (currentPhase) {
    case SNodeItem.NODE_VALIDATE:
        result = item.getNodeValidatePhase();
        break;
    case SNodeItem.NODE_ADD:
        result = item.getNodeAddPhase();
        break;
    case SNodeItem.APPLY_SETTINGS:
        result = item.getApplySettingsPhase();
        break;
    case SNodeItem.NODE_REMOVE:
        result = item.getNodeRemovePhase();
        break;
    case SNodeItem.NODE_COMPLETE:
        result = item.getNodeCompletePhase();
        break;
    }
    return result;
}
/**
 * Serialization calls this to prepare and write the non-transient
 * attributes
 */
private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
    // preWrite runs first so the written fields reflect the current state.
    preWrite();
    s.defaultWriteObject();
}
}
