package com.novell.application.install;

import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.InstallCancelException;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Date;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class InstallNode extends InstallObject implements Cloneable, Serializable, InstallNodeProxy {

    /**
     * Fixed so that stored nodes can still be read after compatible class changes; changing it
     * makes them unreadable.
     */
    static final long serialVersionUID = -3105569976089596995L;
    private static boolean debug = true;
    TreeModifyData tmd = null;
    public final static int ALWAYS = 0;
    public final static int IF_NOT_PRESENT = 1;
    public final static int IF_NOT_PRESENT_PROMPT = 2;
    public final static int IF_NOT_PRESENT_OR_NOT_LESS = 3;
    public final static int IF_NOT_PRESENT_OR_NOT_LESS_PROMPT = 4;
    public final static int IF_PRESENT = 5;
    public final static int IF_PRESENT_AND_NOT_LESS = 6;
    public final static int IF_PRESENT_AND_NOT_LESS_PROMPT = 7;
    public final static int IF_NOT_PRESENT_OR_GREATER = 8;
    public final static int IF_PRESENT_AND_GREATER = 9;
    private final static int PRODUCT = 0;
    private final static int PRODUCT_MASK = 1 << PRODUCT;
    private final static int CHANGEABLE = 1;
    private final static int CHANGEABLE_MASK = 1 << CHANGEABLE;
    private final static int SELECTED = 2;
    private final static int SELECTED_MASK = 1 << SELECTED;
    private final static int DISPLAYABLE = 3;
    private final static int DISPLAYABLE_MASK = 1 << DISPLAYABLE;
    private final static int CHILDREN_INCLUSIVE = 4;
    private final static int CHILDREN_INCLUSIVE_MASK = 1 << CHILDREN_INCLUSIVE;
    private final static int LEGACY = 5;
    private final static int LEGACY_MASK = 1 << LEGACY;
    private final static int WANTS_LICENSE_ENVELOPE = 6;
    private final static int WANTS_LICENSE_ENVELOPE_MASK = 1 << WANTS_LICENSE_ENVELOPE;
    private final static int DONT_REMOVE = 7;
    private final static int DONT_REMOVE_MASK = 1 << DONT_REMOVE;
    //we are privately using the sign bit to indicate that the node has
    //been displayed.  
    private final static int DISPLAYED = 31;
    /**
     * 1 << 31 is Integer.MIN_VALUE, so this mask is negative.
     */
    private final static int DISPLAYED_MASK = 1 << DISPLAYED;
    //type based bits
    private final static int BEEN_HERE = DISPLAYED - 1;
    /**
     * The type bits count down from 30: BEEN_HERE 30, BUNDLE 29, MODULE 28, FILEGROUP 27, FILE 26.
     * The low bits 0 to 7 hold the attribute flags.
     */
    private final static int BEEN_HERE_MASK = 1 << BEEN_HERE;
    private final static int BUNDLE = BEEN_HERE - 1;
    private final static int BUNDLE_MASK = 1 << BUNDLE;
    private final static int MODULE = BUNDLE - 1;
    private final static int MODULE_MASK = 1 << MODULE;
    private final static int FILEGROUP = MODULE - 1;
    private final static int FILEGROUP_MASK = 1 << FILEGROUP;
    private final static int FILE = FILEGROUP - 1;
    private final static int FILE_MASK = 1 << FILE;
    public final static byte INSTALL_W_ROLLBACK = 0x01;
    public final static byte ROLLBACK = 0x02;
    private static final int BYTE_BUFFER_SIZE = 4096;
    protected final static int ZIP_READ = 1;
    protected final static int ZIP_WRITE = 2;
    /**
     * Signs used by updateParentCumulative to add this node's totals to its parents or take them
     * away.
     */
    protected final static long ADD = 1;
    protected final static long SUB = -1;
    /**
     * Child kinds passed to getAChild and getAChildCnt.
     */
    protected final static byte TYPE_SELECTED = 0x00;    
	protected final static byte TYPE_CHANGEABLE = 0x01;    
	protected final static byte TYPE_DISPLAYABLE = 0x02;
	static boolean isFirstInterviewComplete = true;
	// *******************************Fields**********************************
    private InstallLocationProxy sourceLocation;
    private InstallLocationProxy destinationLocation;
    private int flags;
    private boolean installFlag;
    /**
     * With this default, every result other than 2 installs, and 2 becomes a controlled conflict.
     */
    private int overwriteOption = IF_NOT_PRESENT_OR_NOT_LESS_PROMPT;
    private InstallNodeProxy parent;
    private boolean nodeInitilized = false;
    private transient Vector installedClones = null;//of InstallNodeProxy
    private transient Vector installedProfiles = null;//of Profile object
    //cache setting used for IP interaction
    private static ClassInfo[] attributeList = null;
    private boolean summaryFlag = false;
    private boolean choiceFlag = false;
    private String choiceParent;
    private long thisNodeDiskSizeInBytes=0;
    protected transient Vector processedChild = new Vector();
    protected int thisNodeNumberOfFiles=0;
    private transient ChoicePanel choicePanel = null;
        
    public InstallNode () {
        // New nodes start selected, not displayable, and children inclusive.
        setSelected();
        unSetDisplayable();
        setChildrenInclusive();
    }

    public void addChild (InstallNodeProxy inode) throws ProfileException {
        addRelationship (this, inode, null);
    }

    public void addDiskSpace(InstallLocationProxy l) throws ProfileException, InstallException{

    }

    public void addFilterDisplayLink(Filter obj) {
        throwMethodNotImplemented();
    }

    public void addFilterEvaluateLink(Filter obj, FilterItem item, boolean passCondition, boolean activeCondition, boolean actionCondition) throws InstallException {
        throwMethodNotImplemented();
    }

    public void addFilterWithLink(Filter obj, NFL nfl) {
        throwMethodNotImplemented();
    }

    public void addParent (InstallNodeProxy inode) throws ProfileException {
        addRelationship (inode, this, null);
    }

    public void addParentWithLink (InstallNodeProxy inode, NNLProxy nnl) throws ProfileException {
        addRelationship (inode, this, nnl);
    }

    /**
     *Adds a new relationship to the specified parent-child
     */
    public void addRelationship (InstallNodeProxy parent, InstallNodeProxy child,
                         NNLProxy link) throws ProfileException {
        // Only a container parent can hold the link; with any other parent this throws
        // IllegalStateException.
        if (parent.isContainer()) {
            parent.addRelationship (parent, child, link);
        } else {
            throwMethodNotImplemented();
        }
    }

    /**
     * This method is really an internal method but needs to be accessed by
     * others.  The function is to keep a list of profiles touched by a node so that
     * custom actions are able to access this information if need be.
     */
    public void addToListOfInstalledProfiles (Vector list) {
        // The vector is created even for a null list, so any call leaves a non-null list.
        if (installedProfiles == null) {
            installedProfiles = new Vector(2,2);
        }
        if (list != null) {
            for (int i = 0; i< list.size();i++) {
                if (!installedProfiles.contains(list.elementAt(i))) {
                    installedProfiles.addElement(list.elementAt(i));
                }
            }
        }
    }

    public void applySettings() { 
        
        
    }
    
    /**
     * Looks up the installed copy of this node for the given location and adds it
     * as a child of the parent when the parent does not already hold it.
     */
    protected void beFixup(InstallNodeProxy parent, InstallLocationProxy destLocation) throws ProfileException, InstallException {
        int match = 0;
        InstallNodeProxy dest = getDestinationNode(destLocation, null);
        int len = (int) parent.getChildCnt();
        for (int i = 0; i < len; i++) {
            // Identity test. The installed copy is linked under the parent only when it is not
            // already one of its children. Nothing happens when no installed copy exists.
            if (parent.getChild(i) == dest) {
                match = 1;
                break;
            }
        }
        if ((dest != null) && (match == 0)) {
            addRelationship (parent, dest, null);
        }
    }

    private void beMakeInstallDecision(InstallLocationProxy destLocate) throws ProfileException, InstallException {
        boolean controlled = false;
        boolean prompt = false;
        boolean install = false;
        // One-slot arrays serve as out parameters. nodeCompareVersions fills them only when an
        // installed copy is found; otherwise null reaches the conflict manager.
        InstallNodeProxy[][] othernodes = new InstallNodeProxy[1][];
        othernodes[0] = null;     
        InstallLocationProxy[][] matchedLocations=new InstallLocationProxy[1][];
        matchedLocations[0]=null;
        ConflictManager conflictManager=null;
        if (isFile()) {
            install = true;//always install files
        }
        else {
            // a result of 4 means that no installed copy of this node was found
            int result = nodeCompareVersions(destLocate, othernodes, matchedLocations);
            // Only 4 has a fixed meaning here; 1, 2 and 3 come from compareVersions. An option
            // value not listed falls through to the IF_NOT_PRESENT_OR_NOT_LESS rule: install
            // unless the result is 2.
            switch (overwriteOption) {
                case ALWAYS:
                    install = true;
                    break;
                case IF_NOT_PRESENT:
                    if (result == 4) {
                        install = true;
                    }
                    break;
                case IF_NOT_PRESENT_PROMPT:
                    if (result == 4) {
                        install = true;
                    }
                    else {
                        prompt = true;
                    }
                    break;
                // A result of 2 is held back as a controlled conflict. Every other result,
                // including 4, installs.
                case IF_NOT_PRESENT_OR_NOT_LESS_PROMPT:
                    if (result == 2) {
                        controlled = true;
                    }
                    else {
                        install = true;
                    }
                    break;
                case IF_PRESENT:
                    if (result != 4) {
                        install = true;
                    }
                    break;
                case IF_PRESENT_AND_NOT_LESS:
                    if ((result == 3) || (result == 1)) {
                        install = true;
                    }
                    break;
                case IF_PRESENT_AND_NOT_LESS_PROMPT:
                    if ((result == 3) || (result == 1)) {
                        install = true;
                    }
                    else if (result == 2) {
                        controlled = true;
                    }
                    break;
                case IF_NOT_PRESENT_OR_GREATER:
                    if ((result == 4) || (result == 1)) {
                        install = true;
                    }
                    break;
                case IF_PRESENT_AND_GREATER:
                    if (result == 1) {
                        install = true;
                    }
                    break;
                case IF_NOT_PRESENT_OR_NOT_LESS:
                default:
                    if (result != 2) {
                        install = true;
                    }
                    break;
            }
        }
        // Both branches leave any earlier decision for this location in place.
        if (install) {
            checkAndSetInstallFlag(destLocate);
        }
        else {
            checkAndUnSetInstallFlag(destLocate);
            // Conflicts are registered with code 2 for prompting options and 1 for controlled
            // ones. Without a conflict manager the node simply stays unmarked for this location.
            if (prompt) {                
                conflictManager=ToolKit.getDefaultToolKit().getConflictManager();
                if(conflictManager!=null){
                    conflictManager.registerConflict(this,destLocate,othernodes[0],matchedLocations[0],2);
                }
            }
            else if (controlled) {  
                conflictManager=ToolKit.getDefaultToolKit().getConflictManager();
                if(conflictManager!=null){
                    conflictManager.registerConflict(this,destLocate,othernodes[0],matchedLocations[0],1);
                }
            }
        }
    }

    //tells whether this node has already been visited during a tree walk
    private boolean beenHere() {
        return (flags&BEEN_HERE_MASK)!=0;
    }
    
    public boolean changeable() {
        return (flags&CHANGEABLE_MASK)!=0;
    }

    private static void checkAndInitAttributeList(boolean isContainer) throws ClassNotFoundException {
        // The list is static and is rebuilt whenever its length does not match the isContainer
        // value of the caller: 6 entries, or 7 with parent.
        if(attributeList==null || attributeList.length!=(isContainer ? 6 : 7)){
            BitSet sizeSet=null;
            BitSet overwriteOptionSet = null;
            sizeSet=new BitSet();
            sizeSet.set(3);
            overwriteOptionSet=new BitSet();
            overwriteOptionSet.set(2);
            if(isContainer){
                attributeList = new ClassInfo[6];
            }
            else{
                attributeList = new ClassInfo[7]; 
            }
            attributeList[0] = new ClassInfo ("sourceLocation",Class.forName("com.novell.application.install.InstallLocation"), null, null);
            attributeList[1] = new ClassInfo ("destinationLocation",Class.forName("com.novell.application.install.InstallLocation"), null, null);
            // The names list bits 0 to 7 in order, matching the PRODUCT to DONT_REMOVE bit
            // numbers.
            attributeList[2] = new ClassInfo("flags",Class.forName("java.util.BitSet"),"PRODUCT,CHANGEABLE,SELECTED,DISPLAYABLE,CHILDREN_INCLUSIVE,LEGACY,WANTS_LICENSE_ENVELOPE,DONT_REMOVE",null);
            // The names are listed in value order, so position 0 is ALWAYS and position 9 is
            // IF_PRESENT_AND_GREATER.
            attributeList[3] = new ClassInfo("overwriteOption",Class.forName("java.lang.Integer"),"ALWAYS,IF_NOT_PRESENT,IF_NOT_PRESENT_PROMPT,IF_NOT_PRESENT_OR_NOT_LESS,IF_NOT_PRESENT_OR_NOT_LESS_PROMPT,IF_PRESENT,IF_PRESENT_AND_NOT_LESS,IF_PRESENT_AND_NOT_LESS_PROMPT,IF_NOT_PRESENT_OR_GREATER,IF_PRESENT_AND_GREATER",overwriteOptionSet);
            attributeList[4] = new ClassInfo("thisNodeDiskSizeInBytes",Class.forName("java.lang.Long"),"(in bytes)",sizeSet);
            attributeList[5] = new ClassInfo("thisNodeNumberOfFiles", Class.forName("java.lang.Integer"), null, null);
            if(!isContainer){
                attributeList[6]=new ClassInfo("parent",Class.forName("com.novell.application.install.InstallNodeProxy"),null,null);
            }
        }
    }

    public void checkAndSetInstallFlag(InstallLocationProxy locate) throws ProfileException, InstallException {
        if (!haveInstallDecision(locate)) {
            setInstallFlag(locate);
        }
    }

    public void checkAndUnSetInstallFlag(InstallLocationProxy locate) throws ProfileException, InstallException {
        if (!haveInstallDecision(locate)) {
            unSetInstallFlag(locate);
        }
    }

    /**
     * This function will run a check to validate location info.
     */
    protected boolean checkForLocations(InstallLog log) {
        boolean isValidate = true;
        if (getSourceLocation(true) == null) {        
            PropertiesMsgFile msg = new PropertiesMsgFile();
            Object[] param = new Object[2];
            param[0] = getIDName();
            param[1] = getClass().getName();
            log.writeLogFile(this, 1, 4, 3, msg.getMessage("InstallNode.NoSourceLocation", param));
            isValidate = false;
        }
        // Both checks always run, so both problems are logged.
        if (getDestinationLocationCnt(true) == 0) {   
            PropertiesMsgFile msg = new PropertiesMsgFile();
            Object[] param = new Object[2];
            param[0] = getIDName();
            param[1] = getClass().getName();
            log.writeLogFile(this, 1, 4, 3, msg.getMessage("InstallNode.NoDestinationLocation", param));
            isValidate = false;
        }
        return isValidate;
    }

    public InstallNodeProxy checkForLoop() {
        InstallNodeProxy rnode = null;
        // The been-here bit marks only the nodes on the current path. It is cleared on the way
        // back, so a node shared by two branches is not reported, while a node reached again below
        // itself is returned.
        if (beenHere()) {
            return this;
        }
        setBeenHere();
        for (int i = 0; i < getChildCnt(); i++) {
            rnode = getChild(i).checkForLoop();
            if (rnode != null) {
                break;
            }
        }
        unSetBeenHere();
        return rnode;
    }

    //if this returns true, then the node can contain these installables
    //this represents something that can be installed.
    public boolean childrenInclusive() {
        return (flags&CHILDREN_INCLUSIVE_MASK)!=0;
    }

    public boolean choiceFlag() {
        return choiceFlag;
    }

    /**
     * Clones the node without its locations, keeping the overwrite option,
     * flags, size and number of files.
     **/
    public Object clone() throws CloneNotSupportedException {
        // The copy drops both locations, so the caller gives it its own destination (see nodeAdd).
        // Flags are copied whole, including the displayed and been-here bits.
        InstallNodeProxy obj = (InstallNodeProxy) super.clone();
        obj.setDestinationLocation(null);
        obj.setSourceLocation(null);
        obj.setOverwriteOption(getOverwriteOption());
        obj.setFlags(flags);
        ((InstallNode) obj).thisNodeDiskSizeInBytes=thisNodeDiskSizeInBytes;
        ((InstallNode) obj).thisNodeNumberOfFiles=thisNodeNumberOfFiles;
        return obj;
    }

    /**
     * This function is commonly used after the processing for an install
     * completes.
     */
    public void complete(InstallLocationProxy destLocation) {
        //does nothing.
    }

    /**
     * This function is to be used to reduce the disk size of a string to be
     * stored out.  This function will take the string provided and
     * compress it.
     *
     * @param str		The String that is to be compressed
     *
     * @return 		The compressed bytes
     *
     * Each character is stored as two bytes and the result is zipped.
     */
    protected byte[] compressString(String str) {
        char[] strChar = str.toCharArray();
        int i = 0;
        int j = 0;
        //temp out storage for compressing
        byte[] fValue = new byte[strChar.length * 2];
        //generate the fileList for storage;
        for (i = 0; i < strChar.length; i++) {
            // Each char becomes two bytes, high byte first: "AB" gives 00 41 00 42 before zipping.
            char tValue = strChar[i];
            fValue[j++] = (byte) (tValue >> 8);
            fValue[j++] = (byte) (tValue & 0xFF);
        }
        // If zipping fails before the zipped bytes are taken, the unzipped two-byte form is
        // returned.
        try {
            //actual buffer for zipping storage
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            //zip entry for usage.
            ZipEntry entry = new ZipEntry("fileList");
            //actual zip output stream to write it to.
            ZipOutputStream zos = new ZipOutputStream(baos);
            zos.putNextEntry(entry);
            zos.write(fValue, 0, fValue.length);
            zos.finish();
            zos.closeEntry();
            fValue = baos.toByteArray();
            zos.close();
        } catch (IOException io) {
        }
        return fValue;
    }

    public boolean dbRemove (InstallLog log) {
        setSourceLocation(null);
        setDestinationLocation(null);
        return super.dbRemove (log);
    }

    //test to see if a child is valid for this type of InstallObject
    protected boolean dbValidChild(InstallNodeProxy obj){
        return dbValidRelationship (this, obj);
    }

    //test to see if a parent is valid for this type of InstallObject
    protected boolean dbValidParent(InstallNodeProxy obj){
        return dbValidRelationship (obj, this);
    }

    //test to see if this is a valid relationship
    protected boolean dbValidRelationship(InstallNodeProxy objParent, 
                                          InstallNodeProxy objChild) {
        return true;
    }

    public boolean dbValidate (InstallLog log) {
        boolean rValue = true;
        String fromLocation, toLocation;
        rValue = super.dbValidate (log);
        // A node whose class is exactly InstallNode fails validation.
        if(this.getClass().getName().equals("com.novell.application.install.InstallNode")) {
                PropertiesMsgFile msg = new PropertiesMsgFile();
                Object[] param = new Object[1];
                param[0] =  getIDName();
                log.writeLogFile(this,1,4,3, msg.getMessage("InstallNode.DontInstantiateNode",param));
                rValue = false;
            }
        if (sourceLocation == null) { // use inherited source location
            InstallLocationProxy srcLoc = null;
            InstallLocationProxy loc = null;
            long cnt = getParentCnt();
            // All parents that supply a source location must agree on its path, ignoring case; a
            // missing path counts as empty.
            for (long i = 0; i < cnt; i++) {
                loc = getParent(i).getSourceLocation(true);
                if (loc != null) {
                    if (srcLoc != null) {
                        fromLocation = loc.getPath();
                        if (fromLocation == null) fromLocation = "";
                        toLocation = srcLoc.getPath();
                        if (toLocation == null) toLocation = "";
                        if (!fromLocation.equalsIgnoreCase(toLocation)) {
                           log.writeLogFile(this,4,3, "The source location is not unique. There should be only one inherited source location for a node.");
                           rValue = false;
                        }
                    }
                    srcLoc = loc;
                }
            }
        }
        
        // A node with a non-zero size needs a destination location, own or inherited.
        if ((thisNodeDiskSizeInBytes > 0) && (destinationLocation == null ) && (getDestinationLocationCnt() == 0)) {   
            PropertiesMsgFile msg = new PropertiesMsgFile();
            Object[] param = new Object[2];
            param[0] = getIDName();
            param[1] = getClass().getName();
            log.writeLogFile(this, 1, 4, 3, msg.getMessage("InstallNode.NoDestinationLocation", param));
            rValue = false;
        }
        // A set legacy flag is logged but does not fail validation.
        if (legacy()) {
            PropertiesMsgFile msg = new PropertiesMsgFile();
            Object[] param = new Object[2];
            param[0] = getIDName();
            param[1] = getClass().getName();
            log.writeLogFile(this, 1, 4, 1, msg.getMessage("InstallNode.LegacyShouldNotBeSet", param));
        }
        return rValue;
    }


    /**
     * This function will take bytes produced by compressString and
     * decompress them back into a string.
     *
     * @param flValue	The byte[] that is to be decompressed
     *
     * @return 			The decompressed String.
     */
    protected String deCompressString(byte[] flValue) {
        if (flValue == null) {
            return null;
        }
        //init buffer size
        int bufferSize = BYTE_BUFFER_SIZE;
        byte[] readBuffer = new byte[bufferSize];
        byte[] output = null;
        int bytesRead = 0;
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(flValue);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ZipInputStream zipin = new ZipInputStream(in);
            // Only the first zip entry is read.
            zipin.getNextEntry();
            bytesRead = 0;
            while (bytesRead != -1) {
                bytesRead = zipin.read(readBuffer, 0, bufferSize);
                if (bytesRead != -1) {
                    baos.write(readBuffer, 0, bytesRead);
                }
            }
            output = baos.toByteArray();
            zipin.close();
            baos.close();
        }

        catch (Exception ex) {
            // Any failure reading the zip gives null.
            ex.printStackTrace();
            return null;
        }

        // Expects an even byte count, as compressString writes, and pairs the bytes high byte
        // first.
        char[] cValue = new char[output.length / 2];
        int j = 0;
        int tValue = 0;
        for (int i = 0; i < output.length; i += 2) {
            //read in twos....
            tValue = ((output[i] & 0xFF) << 8) | (output[i + 1] & 0xFF);
            cValue[j++] = (char)tValue;
        }
        String compileStr = new String(cValue);
        return compileStr;
    }

    public boolean displayable() {
        return (flags&DISPLAYABLE_MASK)!=0;
    }

    //this function will determine if the node has been displayed.
    public boolean displayed() {
        return (flags&DISPLAYED_MASK)!=0;
    }

    public boolean dontRemove() {
        return (flags&DONT_REMOVE_MASK)!=0;
    }

    /**
     * Dumps info of self to standard out.
     * This can be used for debugging.
     */
    public void dump() {
        super.dump();
        try {
            long i, cnt;
            if (getDestinationLocationCnt() > 0) {
                System.out.println("  destinationLoc = " + getDestinationLocation(0));
            }
            cnt = getParentCnt();
            for (i = 0; i < cnt; i++) {
                InstallObjectProxy tmpIp = getParent(i);
                int session = tmpIp.getSessionNumber();
                System.out.println("  parent:session = " + tmpIp + ":" + session);
                System.out.println("    parent:class = " + tmpIp.getClass().getName());
            }
        } catch (Exception e) {
            System.out.println("IpInstallNode.dump:Exception Thrown");
            e.printStackTrace();
        }
    }

    public void dumpAll(int layer) {
        long cnt;
        dump();
        System.out.println("                                layer=" + layer);
        cnt = getChildCnt();
        for (int i = 0; i < cnt; i++) {
            getChild(i).dumpAll(layer + 1);
        }
    }

    public boolean equals (InstallNodeProxy obj) {
        boolean isSame = false;
        // An overload, not Object.equals, so collections such as Vector.contains do not use it.
        // Nodes match on ID name, inherited location count and child count alone.
        if (getIDName().equals(obj.getIDName()) && getDestinationLocationCnt(true) == obj.getDestinationLocationCnt(true) && getChildCnt() == obj.getChildCnt()) {
            isSame = true;
        }
        return isSame;
    }

    /**
     * We have assumed here that we are to Always evaluate all filters.
     */
    public boolean evaluateFilters() {
        return true;
    }

    /**
     * This method serves to use in going from the Object to an IpObject.
     **/
    public void fillAttributes(InstallNodeProxy ipobj) {
        //first up setting super attr
        try {
            super.fillAttributes(ipobj);
            //local attr
            if (getDestinationLocationCnt() > 0) {
                // Only the first destination location is passed on, as a serial clone. Size and
                // file count are copied only when there is one and the target is an InstallNode.
                ipobj.setDestinationLocation((InstallLocationProxy) getDestinationLocation(0).serialClone());
                if (ipobj instanceof InstallNode) {
                    ((InstallNode) ipobj).setFinalSize(getFinalSize());
                    ((InstallNode) ipobj).setNumberOfFiles(getNumberOfFiles());
                }
            }
            ipobj.setSourceLocation(null);
            ipobj.setOverwriteOption(getOverwriteOption());
            ipobj.setFlags(flags);
        } catch (Exception ex) {
            // A failure is printed and swallowed, leaving the target partly filled.
            ex.printStackTrace();
        }
    }

    /**
     * Prints a diagnostic line when the node is garbage collected.
     */
    protected void finalize() {
        if (printMemoryDiagnostics()) {
            System.out.print("Node gc ");
            System.out.println(getObjName());
        }
    }

    /**
     *Find the destination location index of this node and the specified location
     */
    protected int findLocationIndex(InstallLocationProxy destLocate) {
        // Locations are matched by identity, not equals. An unknown location, or a failure reading
        // one, yields index 0, so per-location state then falls on the first slot.
        int matchl = 0;
        int cnt = getDestinationLocationCnt(true);
        for (int i = 0; i < cnt; i++) {
            try {
                if (destLocate == getDestinationLocation(i)) {
                    matchl = i;
                    break;
                }
            } catch (InstallException e) {
                break;
            }
        }
        return matchl;
    }

    /**
     * Gracefully garbage collects any installobject contained within.
     */
    public void gcChildren() { 
        // This node has no objects to gc
    }

    /**
     * This method is not implemented at this level.
     **/
    public InstallNodeProxy getAChild(int index, int type) {
        throwMethodNotImplemented();
        return null;
    }

    /**
     * This method will at this level do nothing.
     **/
    public int getAChildCnt(int type) {
        return 0;
    }

    public Ad getAd() {
        return null;
    }

    /**
     * This method is used to get the number of attributes within self.
     */
    public int getAttrCount()throws ClassNotFoundException {
        checkAndInitAttributeList(isContainer());
        return attributeList.length + super.getAttrCount();
    }

    public ClassInfoProxy getAttrItem(int index) throws ClassNotFoundException{
        checkAndInitAttributeList(isContainer());
        int cnt=super.getAttrCount();
        // Indices run over the inherited attributes first, then this list. Example: with 5
        // inherited attributes and 6 here, index 4 is inherited, index 5 is attributeList[0],
        // index 10 is attributeList[5], and index 11 gives null.
        if(index < cnt){
            return super.getAttrItem(index);
        }
        else if(index < (cnt+attributeList.length)){
            return attributeList[index-cnt];
        }
        else{
            return null;
        }
    }

    public ClassInfoProxy getAttrItem(String name) throws ClassNotFoundException{
        checkAndInitAttributeList(isContainer());
        ClassInfo item;
        // Own names are checked first, so they shadow inherited attributes of the same name.
        for(int i=0;i<attributeList.length;i++){
            item=attributeList[i];
            if(item.getName().equals(name)){
                return item;
            }
        }
        return super.getAttrItem(name);
    }

    public Object getAttribute(String name) {
        if (name.equals("sourceLocation")) {
            return sourceLocation;
        }
        else if (name.equals("destinationLocation")) {
            return destinationLocation;
        }
        else if (name.equals("flags")) {
            // The int is widened with sign extension, so when the displayed bit 31 is set the long
            // also has bits 32 to 63 set.
            return ClassInfo.convertLongToBitSet(flags & ~0L);
        }
        else if (name.equals("overwriteOption")) {
            return new Integer(overwriteOption);
        }
        else if (name.equals("parent")) {
            return parent;
        }
        else if (name.equals("thisNodeDiskSizeInBytes")) {
            // Size and file count go through the getters, so overrides apply.
            return new Long(getFinalSize());
        }
        else if (name.equals("thisNodeNumberOfFiles")) {
            return new Integer(getNumberOfFiles());
        }
        else {
            return super.getAttribute(name);
        }
    }

    /**
     * This would get the bitmap assigned to this node.
     */
    public String getBitmapFileName() {
        return "";
    }

    public InstallNodeProxy getChild(long index) {
        throwMethodNotImplemented();
        return null;
    }

    public long getChildCnt() {
        return 0;
    }

    public NNLProxy getChildNNL(long index) {
        return null;
    }

    public LinkArrayProxy getChildren() {
        throwMethodNotImplemented();
        return null;
    }
    
    public ChoicePanel getChoicePanel(){
        return this.choicePanel;
    }

    /**
     * This method combines the the
     * cumulative diskspace for locations starting here
     * and working down.
     */
    public long getCumulativeDiskSpace () { 
        long totalSize=0;
        // processedChild is cleared across the whole subtree first. Otherwise locations counted by
        // an earlier call would suppress leaves in this one.
        initializeVectors();
        Vector validPath = getTreeDestinationLocations();      
        int[] numberOfFiles = new int[1];
        for(int y=0;y<validPath.size();y++){
            totalSize+=getSubordinateDiskSpace((InstallLocation)validPath.elementAt(y), numberOfFiles);
            // The file count is reset for each location and is not returned.
            numberOfFiles[0]=0;
        }
        return totalSize;
    }

    public long getCumulativeDiskSpace(InstallLocation locate){
        if(!selected()){
            return 0;
        }
        if(!isDestinedNode(locate)){
            return 0;
        }
        int[] numberOfFiles = new int[1];

        long diskSize=getCumulativeDiskSpace(locate, numberOfFiles);
        System.out.println("Number of files returned for " + getDescriptiveName() + " = " + numberOfFiles[0]);
        return diskSize;
    }
    
    public long getCumulativeDiskSpace(InstallLocation locate, int[] numberOfFiles){
        if(!selected()){
            return 0;
        }
        if(!isDestinedNode(locate)){
            return 0;
        }
        initializeVectors();
        // numberOfFiles[0] accumulates, so callers pass a zeroed array.
        long totalSize = getSubordinateDiskSpace(locate, numberOfFiles);
        return totalSize;
    }

    public Date getDate() {
        return null;
    }

    public String getDescriptiveName() {
        return "";
    }

    public InstallLocationProxy getDestinationLocation(int index) throws InstallException {
        // An own location hides the inherited ones, and only index 0 is valid.
        if (destinationLocation != null) {
            if (index == 0) {
                return destinationLocation;
            }
            else {
                PropertiesMsgFile msg = new PropertiesMsgFile();
                throw new InstallException(msg.getMessage("InstallNode.InvalidDestinationLocation"));
            }
        }
        // Without an own location, the index runs across the parents' inherited lists in parent
        // order. Example: parents with 2 and 3 locations; index 3 gives the second parent's index
        // 1, and index 5 throws.
        long cnt = getParentCnt();
        InstallNodeProxy pnode;
        int lCnt = 0;
        int total = 0;
        for (long i = 0; i < cnt; i++) {
            pnode = getParent(i);
            lCnt = pnode.getDestinationLocationCnt(true);
            if (index < (total + lCnt)) {
                return pnode.getDestinationLocation(index - total);
            }
            total += lCnt;
        }
        PropertiesMsgFile msg = new PropertiesMsgFile();
        throw new InstallException(msg.getMessage("InstallNode.InvalidDestinationLocation"));
    }

    public int getDestinationLocationCnt() {
        return getDestinationLocationCnt(true);
    }

    public int getDestinationLocationCnt(boolean inherited) {
        // An own location counts as exactly one and hides the inherited ones.
        if (destinationLocation != null) {
            return 1;
        }
        if (!inherited) {
            return 0;
        }
        long cnt = getParentCnt();
        int total = 0;
        long i;
        InstallNodeProxy pnode;
        for (i = 0; i < cnt; i++) {
            pnode = getParent(i);
            total += pnode.getDestinationLocationCnt(true);
        }
        return total;
    }

    /**
     * This method will search the installed Profile of the given location for a
     * node with the same name and vendor.
     * A node matches when one of its (inherited) destination locations equals
     * the given location; when the given location is null the first node found
     * matches.  The matched location is returned in destLocationArray[0].
     *
     * @param destLocation	The destination location to search for
     * as a match
     * @return      <code>InstallNodeProxy</code>
     * @exception   InstallException
     */
    protected InstallNodeProxy getDestinationNode(InstallLocationProxy destLocation, InstallLocationProxy[] destLocationArray) throws ProfileException, InstallException {
        InstallNodeProxy finalNode = null;
        InstallLocationProxy location = null;
        if(destLocationArray != null){
            destLocationArray[0] = null;
        }        
        Profile myProfile = Driver.getInstance().getInstalledProfile(destLocation);        
        // Falls back to the first profile this node touched. An empty list makes Vector.elementAt
        // throw.
        if (myProfile == null) {
            myProfile = (Profile)getListOfInstalledProfiles().elementAt(0);
        }
        if (myProfile == null) {
            return finalNode;
        }
        Enum valuesE = myProfile.findObjects("com.novell.application.install.InstallNodeProxy","name",getName());
        if(valuesE!=null){
            while(valuesE.hasMoreElements()) {
                InstallNodeProxy candidate = (InstallNodeProxy) valuesE.nextElement();
                //now lets get to matching this based on vendor and destination
                //location name.
                if (getVendorName().equalsIgnoreCase(candidate.getVendorName())) {
                    //we have matched the vendor, name must have also been a part of this.
                    //Now we look at the locations of the candidate and return it
                    //on the first match.
                    int cnt2 = candidate.getDestinationLocationCnt(true); //make sure to look for inherited locations.
                    for (int i = 0; i < cnt2; i++) {
                        location = candidate.getDestinationLocation(i);
                        //if no destination location is given,
                        //we output the first destination location
                        if((destLocation == null) 
                           || (location.equals(destLocation))){
                            if(destLocationArray != null){
                                destLocationArray[0] = location;
                            }
                            return candidate;
                        }
                    }
                    // A vendor match with no location equal to the given one is passed over. When
                    // no location was given, it matches even if it has no locations at all.
                    if (destLocation == null) {
                        return candidate;
                    }
                }
            }    
        }
        return null;
    }

    protected InstallNodeProxy getDestinationNode(Profile profile, InstallLocationProxy destLocation, InstallLocationProxy[] destLocationArray) throws ProfileException, InstallException {
        // Unlike the other overload, this one does not clear destLocationArray[0], so that slot
        // keeps its old value when nothing matches.
        InstallNodeProxy finalNode = null;
        InstallLocationProxy location = null;
       
        if (profile== null) {
            return finalNode;
        }

        
        Enum valuesE = profile.findObjects("com.novell.application.install.InstallNodeProxy","name",getName());
        if(valuesE!=null){
            while(valuesE.hasMoreElements()) {
                InstallNodeProxy candidate = (InstallNodeProxy) valuesE.nextElement();
                //now lets get to matching this based on vendor and destination
                //location name.
                if (getVendorName().equalsIgnoreCase(candidate.getVendorName())) {
                    //we have matched the vendor, name must have also been a part of this.
                    //Now we look at the locations of the candidate and return it
                    //on the first match.
                    int cnt2 = candidate.getDestinationLocationCnt(true); //make sure to look for inherited locations.
                    for (int i = 0; i < cnt2; i++) {
                        location = candidate.getDestinationLocation(i);
                        //if no destination location is given,
                        //we output the first destination location
                        if((destLocation == null) 
                           || (location.equals(destLocation))){
                            if(destLocationArray != null){
                                destLocationArray[0] = location;
                            }
                            return candidate;
                        }
                    }
                    if (destLocation == null) {
                        return candidate;
                    }
                }
            }    
        }
        return null;
    }
    
    /**
     * This method will have different meaning based upon what is seen.  It will do children only if
     * you can see children.
     **/
    public InstallNodeProxy getDisplayableChild(int index) {
        return getAChild(index, TYPE_DISPLAYABLE);
    }

    public InstallNodeProxy getDisplayableChild(long index) {
        throwMethodNotImplemented();
        return null;
    }

    /**
     * This method will have different meaning based upon what is seen.  It will do children only if
     * you can see children.
     **/
    public int getDisplayableChildCnt() {
        return getAChildCnt(TYPE_DISPLAYABLE);
    }

    
    public Filter getFilter(long index) {
        throwMethodNotImplemented();
        return null;
    }

    public long getFilterCnt() {
        return 0;
    }

    public LinkArrayProxy getFilters() {
        throwMethodNotImplemented();
        return null;
    }

    public long getFinalSize () {
        return thisNodeDiskSizeInBytes;
    }

    public String getHelp() {
        return "";
    }

    public String getImage() {
        return "";
    }
    
    private InstallNodeProxy getImmediateparent(InstallNodeProxy currentnode, Vector validPath){
        InstallNodeProxy validparent=null;
        InstallNodeProxy parennode;
        InstallNodeProxy candidate;
        // The first node of the path is its own immediate parent. Otherwise the nearest earlier
        // path entry that is one of the node's parents is returned, or null when there is none.
        if(((InstallNodeProxy)validPath.firstElement())==currentnode){
             return currentnode;
        }
        else{
            int index = validPath.indexOf(currentnode);
            for(int i=index-1;i>=0;i--){
                parennode =(InstallNodeProxy)validPath.elementAt(i);
                for(int j=0;j<currentnode.getParentCnt();j++){
                    candidate=currentnode.getParent(j);
                    if(candidate == parennode){
                        return candidate;
                    }
                }
            }
        }
        return validparent; 
    }

    public ProductLicenseProxy getLicense() {
        return null;
    }
    
    public Vector getListOfInstalledClones () {
        return installedClones;
    }
    
    public Vector getListOfInstalledProfiles()throws InstallException {
        if(installedProfiles!=null){
            return installedProfiles;
        }
        // A node with its own location uses the installed profile of its first location. Otherwise
        // the profiles of the selected children are merged without duplicates. With no selected
        // children, null is returned and nothing is cached.
        if( getDestinationLocationCnt(false)>0){
            if(installedProfiles != null) return installedProfiles;
            installedProfiles=new Vector(1,1);
            InstallLocationProxy destLocation=getDestinationLocation(0);
            Profile infoProfile = Driver.getInstance().getInstalledProfile (destLocation);
            installedProfiles.addElement(infoProfile);
        }
        else{
            int cnt=getSelectedChildCnt();
            for(int i=0;i<cnt;i++){
                addToListOfInstalledProfiles(getSelectedChild(i).getListOfInstalledProfiles() );
                }
            }
        return installedProfiles;
    } 

    public String getLongDescription() {
        return "";
    }

    public NFL getNFL(long index) {
        throwMethodNotImplemented();
        return null;
    }

    public String getNodeID() {
        return getIDName();
    }

    public int getNumberOfFiles () {
        return thisNodeNumberOfFiles;
    }

    public int getOverwriteOption() {
        return overwriteOption;
    }

    /**
     * This gets the parent of the node.
     * This gets the 1st parent node.  The user should check the getParentCnt() to determine the
     * number of parents of the node.  You should be aware that Nodes can have 1 to many parents.
     */
    public InstallNodeProxy getParent() {
        // A container gets null and a console message.
        if (isContainer()) {
            System.out.println("This is an InstallContainer!!!  Use getParent()");
            return null;
        } else {
            return parent;
        }
    }

    public InstallNodeProxy getParent(long index) {
        // The index is ignored because this level holds at most one parent.
        if (parent != null) {
            return parent;
        }
        else {
            return null;
        }
    }

    public long getParentCnt() {
        return (parent != null) ? 1 : 0;
    }

    public NNLProxy getParentNNL(long index) {
        return null;
    }

    public NNLProxy getParentNNL(InstallNodeProxy parentNode) {
        return null;
    }

    public LinkArrayProxy getParents() {
        throwMethodNotImplemented();
        return null;
    }

    public long getProcessChildCnt() {
        return 0;
    }

    public InstallNodeProxy getProcessingChild(long index) {
        throwMethodNotImplemented();
        return null;
    }

    public String getProductID() {
        return "";
    }

    public InstallNodeProxy getSelectedChild(int index) {
        return getAChild(index, TYPE_SELECTED);
    }

    public int getSelectedChildCnt() {
        return getAChildCnt(TYPE_SELECTED);
    }
    
    private long getSizeForThisNode (InstallNode installnode, InstallLocation destLocate, int[] numberOfFiles){
        long totalsize=0;
        long size=0;
        InstallNodeProxy child;
        InstallNodeProxy newnode;
        Vector validPath = new Vector(); // collect visited nodes in this walk
        WalkTreeStack stack = new WalkTreeStack(1);
        stack.push(installnode);
        InstallNodeProxy immediateparent=null;
        // Depth-first walk. Children are pushed last to first so the first child is popped next,
        // and only children destined for the location are followed.
        while((newnode=stack.pop())!= null){
            int cnt1=newnode.getSelectedChildCnt();
            Object obj1=newnode;
            // A node seen again is moved to the end, so the list keeps visit order with the latest
            // visit last; getImmediateparent searches it backwards.
            if(validPath.contains(obj1)){
                validPath.removeElement(obj1);
            }
            validPath.addElement(obj1);
            immediateparent=getImmediateparent(newnode, validPath);
            if(cnt1>0){
                for(int k=cnt1;k>0;k--){
                    child=newnode.getSelectedChild(k-1);
                    if(((InstallNode)child).isDestinedNode(destLocate)){
                        stack.push(child);
                    }
                }
                if(isValidPath(newnode, immediateparent, destLocate)){
                    boolean repeated=false;
                    if(((InstallNode) newnode).processedChild.size()>0){
                        for(int l=0; l<((InstallNode) newnode).processedChild.size();l++){
                            if(((InstallLocationProxy)((InstallNode) newnode).processedChild.elementAt(l)).equals(destLocate)){
                                repeated=true;
                                break;
                            }
                        }
                    }
                    if(repeated){
                        continue;
                    }
                    size = ((InstallNode) newnode).thisNodeDiskSizeInBytes;
                    totalsize+=size;
                    // Files are counted only for nodes with a non-zero size.
                    if(size>0){
                        numberOfFiles[0] += ((InstallNode)newnode).thisNodeNumberOfFiles;
                    }
                }
            }
            else{
                // For a node without selected children, processedChild records each location
                // already counted. A leaf reached through several parents therefore adds its size
                // and files once per location. Example: a 1000-byte leaf with 4 files under two
                // selected parents adds 1000 and 4 once.
                if(isValidPath(newnode, immediateparent, destLocate)){
                    // current destination only counted once
                    if(((InstallNode) newnode).processedChild.contains(destLocate)){
                        continue;
                    }
                    boolean repeated1=false;
                    if(((InstallNode) newnode).processedChild.size()>0){
                        for(int l=0; l<((InstallNode) newnode).processedChild.size();l++){
                            if(((InstallLocationProxy)((InstallNode) newnode).processedChild.elementAt(l)).equals(destLocate)){
                                repeated1=true;
                                break;
                            }
                        }
                    }
                    if(repeated1){
                        continue;
                    }
                    size = ((InstallNode) newnode).getFinalSize();
                    if(size>0){
                        numberOfFiles[0] += ((InstallNode)newnode).getNumberOfFiles();
                    }
                    ((InstallNode) newnode).processedChild.addElement(destLocate);
                    totalsize+=size;
                }                
            }
        }
        return totalsize;
    }

    public InstallLocationProxy getSourceLocation(boolean recursiveInteract) {
        if (sourceLocation != null) {
            return sourceLocation;
        }
        else if (!recursiveInteract) {
            return null;
        }
        long i,cnt = getParentCnt();
        InstallNodeProxy pnode;
        InstallLocationProxy loc;
        // The first parent in order that yields a source location wins.
        for (i = 0; i < cnt; i++) {
            pnode = getParent(i);
            loc = pnode.getSourceLocation(true);
            if (loc != null) {
                return loc;
            }
        }
        return null;
    }

    private long getSubordinateDiskSpace(InstallLocation destLocate, int[] numberOfFiles){
        long subTotalSize=0;
        subTotalSize=getSizeForThisNode(this, destLocate, numberOfFiles);
        return subTotalSize;
    }

    /**
    * This method is used to retrieve the destination locations used in the tree
    * starting at the current installnode.
    * The node's own locations are only taken when it is selected.
    * If any of the parent nodes is not selected then the destination location corresponding to     
    * that parent node will be ignored.  
   */
    public Vector getTreeDestinationLocations(){
        int cnt=0;
        InstallLocationProxy destLocation=null;
        InstallLocationProxy locate;
        Vector validPath = new Vector();
        //Start creating the vector with the destination location for the current volume.
         try{
            cnt = mygetDestinationLocationCnt(true);//get inherited locations
            if(cnt>0){
                for(int i=0;i< cnt;i++){
                    if(selected()){
                        destLocation=mygetDestinationLocation(i);
                        validPath.addElement(destLocation);
                    }
                }
            } 
            InstallNodeProxy newnode;
            int cnt1=0;
            InstallNodeProxy child=null;
            Vector visitedNodes = new Vector(); // collect visited nodes in this walk
            WalkTreeStack stack = new WalkTreeStack(1);
            stack.push(this);
            InstallNodeProxy immediateparent=null;
            // Walk over the selected children. For a node with children, each child's locations
            // are tested against that node as parent; for a leaf, against the parent found in the
            // visit list. Locations are added once, in the order found, and compared with equals.
            while((newnode=stack.pop())!= null){
                cnt1=newnode.getSelectedChildCnt();
                Object obj1=newnode;
                if(visitedNodes.contains(obj1)){
                    visitedNodes.removeElement(obj1);
                }
                visitedNodes.addElement(obj1);
                if(cnt1>0){
                    for(int k=cnt1;k>0;k--){
                        child=newnode.getSelectedChild(k-1);
                        for(int n=0;n< ((InstallNode) child).mygetDestinationLocationCnt(true);n++){
                            locate=((InstallNode) child).mygetDestinationLocation(n);
                            if(isValidPath(child, newnode, (InstallLocation) locate, validPath)){
                                // add locate to validPath if it not contained
                                if(!validPath.contains(locate)){
                                    validPath.addElement(locate);
                                }
                            }
                        }
                        stack.push(child);
                    }
                }
                else{
                    immediateparent=getImmediateparent(newnode, visitedNodes);
                    for(int n=0;n< ((InstallNode) newnode).mygetDestinationLocationCnt(true);n++){
                        locate=((InstallNode) newnode).mygetDestinationLocation(n);
                        if(isValidPath(newnode, immediateparent, (InstallLocation) locate, validPath)){                                
                            if(!validPath.contains(locate)){
                                validPath.addElement(locate);
                            }
                        }
                    }
                }
            }
         }
         catch(InstallException e){
            e.printStackTrace();
         }
         return validPath;
    }

    public int getTreeDestinationLocationsCnt(){
        Vector validPath = getTreeDestinationLocations();
        return validPath.size();
    }

    /**
     * This method will have different meaning based upon what is seen.  It will do children only if
     * you can see children.
     **/
    public boolean hasChangeableChildren() {
        return false;
    }

    /**
     *Determines if this node has a choice screen
     */
    public boolean hasChoiceScreen(){
        Object node = null;
        boolean ret = false;
        int changeableProductCnt = 0;
        int unchangeableProductCnt = 0;

        if((this instanceof InstallProduct) || (this instanceof InstallBundle)){
            // The long loop index selects the long overload of getDisplayableChild.
            long cnt = getDisplayableChildCnt();
            for(long i=0; i < cnt; i++){
                node = getDisplayableChild(i);
                if(node == null){
                    break;
                }
                // Only displayable product children not already claimed by a choice are counted.
                if(node instanceof InstallProduct && !((InstallNode) node).choiceFlag()){
                    if(((InstallNodeProxy)node).changeable()) {
                        changeableProductCnt++;
                    }
                    else {
                        unchangeableProductCnt++;
                    }
                }
            }
        }

        /* Bring up a choice panel only if there are 2 or more changable products,
           or if there is only 1 changable product together with one or more unchangable products. */
        if( (changeableProductCnt > 1) || (changeableProductCnt == 1 && unchangeableProductCnt > 0)){
                // Examples: one changeable plus one unchangeable product gives a panel; one
                // changeable alone does not, and neither do two unchangeable ones.
                ret = true;
        }

        return ret;
    }    
 
    public boolean hasDisplayableChildren() {
        return false;
    }

    public boolean hasLicense() {
        return false;
    }

    public boolean haveInstallDecision(InstallLocationProxy destLocation) {
        boolean val = false;
        // A null location never has a decision.
        if (destLocation != null) {
            int index = findLocationIndex(destLocation);
            if (tmd == null) {
                // The per-location table is sized by the inherited location count at the moment it
                // is first needed. Every per-location flag is kept there and indexed through
                // findLocationIndex.
                tmd = new TreeModifyData(getDestinationLocationCnt(true));
            }
            val = tmd.haveInstallDecision(index);
        }
        return val;
    }
    
    /**
     * Hook for products to set themselves up once; they call it through
     * super.firstInitialize(). The base node has nothing to set up.
     */
    public void firstInitialize(){
    }

    public void initialize(){
        
    }
    
    private void initializeVectors(){
        for(int i=0; i<getChildCnt(); i++){
            ((InstallNode) getChild(i)).initializeVectors();
        }
        if(processedChild.size()>0){
            processedChild.removeAllElements();
        }
    }

    public int install(InstallLocationProxy destLocate) {
       int returnValue=0;
       return returnValue;
    }

    public void installComplete(InstallLocationProxy locate) {
        complete(locate);
    }

    public boolean installFlag(InstallLocationProxy locate) {
        boolean val = false;
        // With no location the single location-less flag is used; per-location flags live in tmd.
        if (locate != null) {
            if (tmd == null) {
                tmd = new TreeModifyData(getDestinationLocationCnt(true));
            }
            val = tmd.getInstall(findLocationIndex(locate));
        }
        else {
            val = installFlag;
        }
        return val;
    }

    public boolean installed(InstallLocationProxy locate) {
        boolean val = false;
        if (locate != null) {
            if (tmd == null) {
                tmd = new TreeModifyData(getDestinationLocationCnt(true));
            }
            val = tmd.getInstalled(findLocationIndex(locate));
        }
        return val;
    }

    /*-----------------------------------------------------------------
     * The interviewComplete method implementation for this class.
     * This method saves the status of the selected children, the settings
     * of the own destination location and lastly our own settings to the
     * response file.
     *-----------------------------------------------------------------
     */
    public void interviewComplete() throws InstallException{
        ResponseFile response = Driver.getInstance().getResponseFile();
        // The flag is static, so only the first node to complete in this run clears the section
        // and writes the prompt entry.
        if(isFirstInterviewComplete){
            response.deleteSection("Selected Nodes", false);
            response.putString("Selected Nodes", "prompt", "true");
            isFirstInterviewComplete = false;
        }
        // The root's children status is not saved.
        if(!(this instanceof RootNodeProxy)){
            saveSelectedChildrenStatus(response);
        }
        //now lets get to saving ourself out (If we are a location base)
        if(getDestinationLocationCnt(false)>0){
            // Only an own location is saved; inherited ones are saved by the node that owns them.
            getDestinationLocation(0).saveSettingsToResponseFile();
        }            
        saveSettingsToResponseFile();
    }

    public void ipApplySettings(InstallNodeProxy ipNode) {
    }

    //if this returns true, then the node is the product bundle
    public boolean isBundle() {
        return (flags&BUNDLE_MASK)!=0;
    }

    //if you can get children, then return true
    public boolean isContainer() {
        return false;
    }

    private boolean isDestinedNode(InstallLocation dest) {
        // No location means any location. Each call rebuilds the whole tree location list.
        if(dest==null) return true;
        Vector DestLocation= getTreeDestinationLocations();
        for(int i=0;i<DestLocation.size();i++){
             if(((InstallLocation)DestLocation.elementAt(i)).equals(dest)){
             return true;
            }
        }
        return false;
    }

    //if this returns true, then this node represents a file
    public boolean isFile() {
        return (flags&FILE_MASK)!=0;
    }

    //if this returns true, then this node represents a file group
    public boolean isFileGroup() {
        return (flags&FILEGROUP_MASK)!=0;
    }

    //if this returns true, then this node represents a module
    public boolean isModule() {
        return (flags&MODULE_MASK)!=0;
    }

    public boolean isProduct() {
        return (flags&PRODUCT_MASK)!=0;
    }
        
    private boolean isValidPath(InstallNodeProxy destinationnode, InstallNodeProxy immediateparent, InstallLocation probableDest){
        InstallLocationProxy object;
        InstallLocationProxy object1;
        try{
            for(int y=0;y<((InstallNode)destinationnode).getDestinationLocationCnt();y++){
                object=((InstallNode)destinationnode).getDestinationLocation(y);
                object1=((InstallNode) destinationnode).destinationLocation;
                // A node's own location always qualifies.
                if (((object1!=null) && (((InstallLocation) object1).equals(probableDest)))){
                    return true;
                }
                if((((InstallLocation) object).equals(probableDest))){
                    // An inherited location qualifies only through a selected immediate parent
                    // that also has it. The selected() test in the loop condition ends the loop at
                    // once for an unselected parent.
                    for(int y1=0;y1< ((InstallNode) immediateparent).getDestinationLocationCnt() && immediateparent.selected();y1++){
                        object1=((InstallNode) immediateparent).getDestinationLocation(y1);
                        if((((InstallLocation) object1).equals(probableDest))){
                            return true;
                        }
                    }
                }
            }
        }
        catch (InstallException e){
            // A failed lookup aborts through the driver; false is returned if control comes back.
            Driver.getInstance().abortError (e);
        }
        return false;

    }
    
    private boolean isValidPath(InstallNodeProxy destinationnode, InstallNodeProxy immediateparent, InstallLocation probableDest, Vector validPath){
        // A node without an own location qualifies only when the location has already been
        // collected from above.
        if((((InstallNode)destinationnode).destinationLocation)==null){
            if(validPath.contains(probableDest)){
                return true;
            }
        }
        else{
            return isValidPath(destinationnode, immediateparent, probableDest);
        }
        return false;
    }

    public boolean legacy() {
        return (flags&LEGACY_MASK)!=0;
    }

    /**
     * This method will search up the parent tree and get the locations.
     * Locations of parents that are not selected are skipped.
     **/
    private InstallLocationProxy mygetDestinationLocation(int index) throws InstallException {
        if (destinationLocation != null) {
            if (index == 0) {
                return destinationLocation;
            }
            else {
                PropertiesMsgFile msg = new PropertiesMsgFile();
                throw new InstallException(msg.getMessage("InstallNode.InvalidDestinationLocation"));
            }
        }
        long cnt = getParentCnt();
        InstallNodeProxy pnode;
        int lCnt = 0;
        int total = 0;
        for (long i = 0; i < cnt; i++) {
            pnode = getParent(i);
            // Unselected parents are left out of both the count and the indexing. Indexes here
            // therefore line up with mygetDestinationLocationCnt, not with
            // getDestinationLocationCnt.
            if (pnode.selected()) {
                lCnt = ((InstallNode) pnode).mygetDestinationLocationCnt(true);
                if (index < (total + lCnt)) {
                    return ((InstallNode) pnode).mygetDestinationLocation(index - total);
                }
                total += lCnt;
            }
        }
        PropertiesMsgFile msg = new PropertiesMsgFile();
        throw new InstallException(msg.getMessage("InstallNode.InvalidDestinationLocation"));
    }

    /**
     * This method will search up the parent tree and count the locations.
     * Locations of parents that are not selected are skipped.
     **/
    private int mygetDestinationLocationCnt(boolean recursiveInteract) {
        if (destinationLocation != null) {
            return 1;
        }
        if (!recursiveInteract) {
            return 0;
        }
        long cnt = getParentCnt();
        int total = 0;
        long i;
        InstallNodeProxy pnode;
        for (i = 0; i < cnt; i++) {
            pnode = getParent(i);
            if (pnode.selected()) {
                total += ((InstallNode) pnode).mygetDestinationLocationCnt(true);
            }
        }
        return total;
    }

    public boolean needLegacySet(InstallLocationProxy destLocate) {
        boolean val = false;
        if (destLocate != null) {
            if (tmd == null) {
                tmd = new TreeModifyData(getDestinationLocationCnt(true));
            }
            val = tmd.getNeedLegacy(findLocationIndex(destLocate));
        }
        return val;
    }

    /**
     This method adds a copy of this node to the profile of the given parent and
     installs it.
     */
    public int nodeAdd(byte flags, InstallLocationProxy destLocate, InstallNodeProxy installRoot, InstallNodeProxy iparent, InstallNodeProxy[] IPNode) throws ProfileException, InstallException {
        InstallNodeProxy node = null, localIPNode = null;
        InstallLocationProxy[] locationArray = new InstallLocationProxy[1];
        locationArray[0] = null;
        // 2 is returned on every path that adds nothing, including a parent without a profile.
        int result = 2;
        NNLProxy nnl = null;
        //Profile that we will be installing into.
        Profile ip = null;
        try{ 	
            ip = iparent.getMyProfile();
            if (ip == null) {
                System.out.println("Installnode.nodeAdd:myIp==null");
                return result;
            }
            // we need to make sure that we are eligible to install ourself
            boolean we = installFlag (destLocate);
            boolean beenHere = installed (destLocate);
            // Nothing is added when no install decision was set for this location, or a copy was
            // already added for it. Result 2 is returned, and only the link to an existing
            // installed copy is repaired.
            if (!we || beenHere) {
                if(Driver.debugNodeAdd()){
                    if (!we) {
                        System.out.println("Install flag not set for node "+this);
                    }
                    if (beenHere) {
                        System.out.println("Installed flag set for node "+this);
                    }
                }
                result = 2;
                beFixup(iparent, destLocate);
                return result;
            }

            localIPNode=(getDestinationNode(ip, destLocate, locationArray));
            int mode=ToolKit.getDefaultToolKit().getInstallMode();
            
            // in install mode 3 an already installed node is reused instead of cloning the current node
            if ((mode==3) && (localIPNode!=null)) {
                // The installed node keeps its place and links. Only the version fields of this
                // node are copied onto it, and no clone is made.
                localIPNode.setMajorVersion(getMajorVersion());
                localIPNode.setMinorVersion(getMinorVersion());
                localIPNode.setRevision(getRevision());
                IPNode[0] = localIPNode;
            }else{
                // The clone carries no locations (see clone); its destination is attached further
                // down.
                node = (InstallNodeProxy) clone();
                IPNode[0] = node;
                node.setProfile(ip);
                if (installedClones == null) {
                    installedClones = new Vector(2, 1);
                }
                
                installedClones.addElement(node);
                // The parent is bound to the target profile before linking. The link reuses a copy
                // of the NNL that joined this node to installRoot, or none if there is none.
                ip.bindObject(iparent);
                NNLProxy parentNNL = getParentNNL(installRoot);
                if (parentNNL != null) {
                    nnl=(NNLProxy) parentNNL.clone();
                }
                else{
                    nnl=null;
                }
                addRelationship(iparent, node, nnl);                
                //associate a copy of our license with the clone
                if(getLicense()!=null){
                    node.setLicense((ProductLicenseProxy)getLicense().clone());
                }
                // Marked installed for this location as soon as the clone is linked, so a later
                // visit takes the early return through beFixup instead of adding a second copy.
                setInstalled (destLocate);
                if(Driver.debugNodeAdd()){
                    System.out.println ("InstallNode.nodeAdd: adding node " + this + ", existing IP node found: " + localIPNode);
                }                
                if (getDestinationLocationCnt(false) > 0) {
                    InstallLocationProxy tmpLoc = null;
                    InstallLocationProxy newLoc = null;
                    tmpLoc = locationArray[0];
                    //this will only work based upon if a matching destination location has been seen.
                    if(tmpLoc != null){
                        // The matched location is dropped only when name and vendor both differ
                        // and compareVersions does not give 3. If any one of these does not hold,
                        // the location is kept.
                        if (destLocate != null 
                            && (!destLocate.getName().equalsIgnoreCase(tmpLoc.getName())) 
                            && (!destLocate.getVendorName().equalsIgnoreCase(tmpLoc.getVendorName())) 
                            && (destLocate.compareVersions(tmpLoc) != 3)) {
                            tmpLoc = null;
                        }
                    }
                    if (tmpLoc == null) {
                        // Otherwise the location from getIPLocation on this node's first location
                        // is used. When that is null, a clone of the first location is stored with
                        // setIPLocation and used, so a later add holding the same location object
                        // finds it.
                        tmpLoc = getDestinationLocation(0).getIPLocation();
                        if(tmpLoc==null) {
                            newLoc = (InstallLocationProxy) getDestinationLocation(0).clone();
                            getDestinationLocation(0).setIPLocation(newLoc);
                            tmpLoc = newLoc;
                        }
                    }               
                    node.setDestinationLocation(tmpLoc);
                }
            }
        //if an installed node was found, then we remove the old node and
        //move its parents and optional children to the new one
            if (localIPNode != null && (mode!=3)) { // substitute local node with cloned one
                // Every parent link of the installed copy is detached first. Besides moving the
                // parents, this leaves the old node with no parents, and that is the only case in
                // which its nodeRemove call further down deletes it and its remaining children
                // from the profile. The moves must therefore come before that call.
                long numberParent = localIPNode.getParentCnt();
                Vector pnodes = new Vector((int)numberParent, 1);
                int i;
                for( i=(int) numberParent -1; i>= 0;i--){
                    InstallNodeProxy tempinode = localIPNode.getParent(i);
                    pnodes.addElement(tempinode);
                    removeRelationship(tempinode, localIPNode); 
                }
                // Parents were collected last to first and are re-added by walking that collection
                // backwards, which restores their order. Example: parents P0, P1, P2 are stored as
                // P2, P1, P0 and linked to the clone as P0, P1, P2. The new parent is skipped
                // because it was already linked above.
                for(i=(int) numberParent -1; i>=0; i--){
                    InstallNodeProxy temp1=(InstallNodeProxy)pnodes.elementAt(i);
                    if (temp1 != iparent) {
                        addRelationship(temp1, node, null);
                    }
                }
               
                long numberChild = localIPNode.getChildCnt();
                Vector cnodes = new Vector((int)numberChild, 1);
                Vector cnnlflag=new Vector((int)numberChild, 1);
                InstallNodeProxy ciNode;
                // Only children reached through an optional link are moved, so they survive the
                // removal of the old copy; each keeps a copy of its old link flags. They are
                // collected last to first and re-added in that order, so they end up reversed on
                // the clone.
                for (long k=numberChild; k> 0; k--) {
                    NNLProxy nnlTemp = localIPNode.getChildNNL((k-1));
                    if(nnlTemp!=null){
                        if(nnlTemp.optional()){
                            cnnlflag.addElement((BitSet)nnlTemp.getAttribute("flags"));
                            ciNode=localIPNode.getChild((k-1));
                            removeRelationship(localIPNode, ciNode);
                            cnodes.addElement(ciNode);
                        }
                    }
                }
                int cnodessize=cnodes.size();
                for(int j=0; j<cnodessize; j++){
                    NNL optionalNnl=new NNL();
        	    optionalNnl.setOptional();
                    addRelationship(node, (InstallNodeProxy) cnodes.elementAt(j), optionalNnl);
                    // This replaces the whole flag set of the new link, including the optional bit
                    // set above, with the old link's flags, which had that bit set as well.
                    optionalNnl.setAttribute("flags",(BitSet)cnnlflag.elementAt(j));
                }

                //after adding has been done, we can
                //remove the other node from the ip.
                localIPNode.nodeRemove (flags, locationArray[0]);
            }
            // A custom result other than 0 replaces the install step and becomes the return value.
            int customResult=nodeAddCustom(destLocate);
            if(customResult==0){
                customResult=install(destLocate);                
            }
            result=customResult;
            if (needLegacySet(destLocate)) {
                IPNode[0].setLegacy();
            }
        }
        catch(CloneNotSupportedException e){
            System.out.println("InstallNodeProxy:Install:CloneNotSupportedException caught");
            e.printStackTrace();
            throw new ProfileException (e.getMessage());
        }            
        catch(InstallCancelException e){
            throw e;
        }
        catch(InstallException e){
            e.printStackTrace();
            throw e;
        }
        catch(ProfileException e){
            System.out.println("InstallNode.nodeAdd:ProfileException caught");
            e.printStackTrace();
            throw e;
        }            
        return result;
    }

    /**
     * Hook for custom processing in nodeAdd.  When it returns 0, install()
     * is called afterwards.
     **/
    public int nodeAddCustom(InstallLocationProxy destLocate) throws InstallException {
        return 0;
    }
	
	public boolean nodeAnalyze(){		
		return preSelectionAnalyze();		
	}

    /*--------------------------------------------------------------
     * Checks for node version information of an installed copy of this node.
     * Returns 4 when no installed copy is found, otherwise the result of
     * compareVersions with the installed copy.
     *--------------------------------------------------------------
     */
    public int nodeCompareVersions (InstallLocationProxy locate, InstallNodeProxy[][] IPNode, InstallLocationProxy[][] matchedLocations) throws ProfileException, InstallException {
        InstallNodeProxy node = null;
        int finalResult = 4;
        InstallLocationProxy[] locationArray = new InstallLocationProxy[1];
        node = getDestinationNode (locate, locationArray);
        if (node != null) {
            //old version in the destination location vs new version in the source location
            InstallNodeProxy[] nodeA = new InstallNodeProxy[1];
            nodeA[0] = node;
            InstallLocationProxy[] locA = new InstallLocationProxy[1];
            locA[0] = locationArray[0];
            // The out arrays are written only when a copy is found; callers must preset them.
            IPNode[0] = nodeA;
            matchedLocations[0] = locA;
            finalResult = compareVersions (node);
        }
        return finalResult;
    }

    /**
     * This method initializes the response file settings of the filters and
     * of the own locations once, and then calls firstInitialize() and initialize().
     */
    public void nodeInitialize() {
        // Runs once per node; later calls return at once.
        if (nodeInitilized) return;
        nodeInitilized = true;
        long i, cnt = getFilterCnt();
        Filter filter;
        InstallLocationProxy loc = null;
        
        for (i = 0; i < cnt; i++) {
            filter = getFilter(i);
            filter.initResponseFile();
        }        
        try {
            // Only the node's own locations are initialized, never inherited ones.
            if (getDestinationLocationCnt(false) > 0) {
                loc = getDestinationLocation(0);
                if (loc != null) {
                    loc.initResponseFile();
                }
            }
        } catch (InstallException e) {
            e.printStackTrace();
        }        
        loc = getSourceLocation(false);
        if (loc != null) {
            loc.initResponseFile();
        }
        firstInitialize();
        initialize();
    }

    /**
     * The nodeRemove method will remove a branch within the install profile.
     * Basically this method will remove the search branch and subsequent branches.
     *
     * @param flags		    Passed on to the children
     * @param destLocate	The install location to perform the search with
     *
     * @return 			The integer value representing the return code
     */
    public int nodeRemove (byte flags, InstallLocationProxy destLocate) throws InstallException {
        // Only a node with no parents deletes itself and its subtree from the profile. A node
        // still linked elsewhere just calls remove.
        if(getParentCnt()== 0){
            try{ 
                // An own location replaces the one passed in and is also handed to the children.
                if (destinationLocation != null) {
                    destLocate = destinationLocation;
                }
                if(Driver.debugNodeAdd()){
                    System.out.println("InstallNode.nodeRemove: removing IP node " 
                                       + this + ", location " + destLocate);
                }
                int customAction = nodeRemoveCustom(destLocate);
                // A custom result of 1 ends here, skipping both the deletion and remove.
                if (customAction == 1) {
                    return 1;
                }
                if (destinationLocation != null) {
                    //ok call remove on the location
                    destLocate.remove();
                    destinationLocation=null;
                }
                Profile ip = Driver.getInstance().getInstalledProfile(destLocate);
                long num = getChildCnt();
                InstallNodeProxy removeInode;
                // Each child is unlinked before its own nodeRemove, so it deletes itself only when
                // this node was its last parent. The walk runs last to first so indexes stay valid
                // while children are removed.
                for (long k=num; k>0; k--) {
                    removeInode=getChild((k-1));
                    removeChild(removeInode);
                    removeInode.nodeRemove(flags, destLocate);
                }
                ip.objDelete (this);	
            }
            catch(ProfileException e){
                e.printStackTrace();
            }
        }
        else{
            if(Driver.debugNodeAdd()){
                System.out.println("InstallNode.nodeRemove:getParentCnt>0");
            }
        }
        // Reached both after deletion and for a node that still has parents.
        return remove(destLocate);
    }

    public int nodeRemoveCustom(InstallLocationProxy destLocate) throws InstallException {
        return 0;
    }

    public boolean nodeSelected(){
        boolean val = false;
        long cnt, i;
        // True only when this node is selected and so is at least one chain of parents up to a
        // parentless node.
        if (!selected()) {
            return val;
        }
        cnt = getParentCnt();
        if(cnt == 0){
            val = true;
        }
        for (i = 0; i < cnt; i++) {
            parent=getParent(i);
            if (parent.nodeSelected()) {
                val = true;
                break;
            }
        }
        return val;
    }

    /**
     This method makes the install decision for the location if none was made
     yet, then validates the license and calls preInstallValidate.
     **/
    public void nodeValidate (InstallLocationProxy destLocate) throws ProfileException, InstallException {
        if (tmd == null) {
            tmd = new TreeModifyData(getDestinationLocationCnt(true));
        }
        // An earlier decision for this location is kept. The license is checked before the node's
        // own preInstallValidate.
        if (!haveInstallDecision(destLocate)) {
            beMakeInstallDecision(destLocate);
        }
        ProductLicenseProxy license = getLicense();
        if (license != null) {
            license.preInstallValidate();
        }
        preInstallValidate(destLocate);
    }
    
    public boolean nodeValidateSelection(){
        return validateSelection();
    }
    
    public boolean nodeValidateSelectionState(boolean isSelectedState, boolean isNotifyUserAndLog){
        return validateSelectionState(isSelectedState, isNotifyUserAndLog);
    }
    
    /*--------------------------------------------------------
     * Hook called when the panels are walked again.
     * It does nothing at this level.
     *--------------------------------------------------------
     */
    public void onRewalk(PanelManager panelManager) {
    }

    public void postShowPanels(){

    }

    public void preInstallValidate(InstallLocationProxy destLocate) {
    }

    /**
     * Pre-copy phase of the walk, called with 1, 2, ... after the node's panels; returns true
     * while another phase follows. Panels added here are shown before the next phase.
     */
    public boolean preCopyValidate(int phase, PanelManager pm) throws InstallException, ProfileException {
        return false;
    }

    public boolean preSelectionAnalyze(){
		
		return true;
	}

    /**
     *This processes the children nodes
     *   **/
    public void processNodeChildren() {
        InstallNodeProxy inode;
        for (long k = 0, n = getChildCnt(); k<n; k++) {
            inode=getChild(k);
            // A null child ends the loop. Each child is initialized, has its filters evaluated,
            // and is analyzed, in that order.
            if(inode == null){
                break;
            }
            inode.nodeInitialize();
            inode.evaluateFilters();
            inode.nodeAnalyze();
        }
    }


    public boolean product() {
        return (flags&PRODUCT_MASK)!=0;
    }

    /**
     * this method will perform destination location validations.
     */
    public boolean qualifyDestinationLocation(Browsable installLocation, String panelName){
        return true;
    }

    /**
     * Reads the node and recreates the transient vector of processed locations.
     */
    private void readObject(ObjectInputStream s)
    throws IOException, ClassNotFoundException, ProfileException {
        s.defaultReadObject();
        // processedChild is transient, and its field initializer does not run on deserialization,
        // so it is rebuilt here. The other transient fields stay null and are created when first
        // needed.
        processedChild = new Vector();
    }


    // type 1: licenses and filters, 2: locations, 3: settings, 4: choice
    public boolean registerAllPanels(int type, PanelManager panelManager) throws InstallException, ProfileException {
        boolean ret = true;
        switch (type) {
            case 1:
                Driver.getInstance().doLicenses();
                registerFilterPanels(panelManager);
                break;
            case 2:
                try{ 
                    registerDestLocationPanels(panelManager);
                } catch (Exception e) {}
                break;
            case 3:
                registerSettingsPanels(panelManager);
                break;
                
            case 4:
                registerChoicePanel(panelManager);
                break;

            default:
                ret = false;
                break;
        }
        return ret;
    }    
    
    public void registerChoicePanel(PanelManager panelManager){
        // No panel is shown when there is nothing to choose, in a silent install, or once the node
        // has been displayed. The children are then processed and checked directly.
        if(!hasChoiceScreen() ||
           ToolKit.getDefaultToolKit().isSilentInstall() || displayed()) {
            boolean status = true;
            processNodeChildren();
            int cnt=getDisplayableChildCnt();
            InstallNodeProxy child=null;
            for(int i=0;i<cnt;i++){
                child=getDisplayableChild(i);
                if(!child.nodeValidateSelection()){
                    status = false;
                }
                if(!((InstallNode) child).nodeValidateSelectionState(child.selected(), false)){
                    status = false;
                }
                // In silent mode a failed check aborts. status is not reset for each child, so it
                // stays false once any child fails.
                if(ToolKit.getDefaultToolKit().isSilentInstall() &&(!status)){
                    PropertiesMsgFile msg = new PropertiesMsgFile();
                    ToolKit.getDefaultToolKit().abortError(new InstallException(msg.getMessage("InstallNode.ProductNotInstalled")));
                }
            }        
            return;
        }
        choicePanel=new ChoicePanel(this);
        choicePanel.initialize();
        panelManager.addPanel(getIDName(),choicePanel);
    }
    
    /**
     *Registers the panels of the own destination locations
     */
    public void registerDestLocationPanels(PanelManager panelManager) throws InstallException {
        //get the number of destination locations
        int cnt = getDestinationLocationCnt(false);
        InstallLocationProxy dest;
        for (int j = 0; j < cnt; j++) {
            dest=getDestinationLocation(j);
            dest.registerPanels(panelManager,getIDName());
        }
    }
    
    /**
     * This method would be used to register for things like messageboxes, etc.
     */
    public void registerFilterPanels(PanelManager p) {
    }

    public void registerLicensePanels(PanelManager p) {
    }

    
    /**
     * This method is the control method that controls the sequence of steps that
     * are to occur.
     **/
    public void registerPanels(PanelManager panelManager) {
        // Database version 141 registers locations, settings and the choice panel; any other
        // version registers locations, filters and settings. Failures in location panels are
        // ignored in both cases.
        if(Driver.getInstance().getDBVersion()==141){
            try{
                registerDestLocationPanels(panelManager);
            }
            catch(Exception e){
                //do nothing
            }
            registerSettingsPanels(panelManager);
            registerChoicePanel(panelManager);
        }
        else{
            try{
                registerDestLocationPanels(panelManager);
            }
            catch(Exception e){
                //do nothing
            }        
            registerFilterPanels(panelManager);
            registerSettingsPanels(panelManager);
        }
    }

    public void registerSettingsPanels(PanelManager p) {
    }

    public int remove(InstallLocationProxy destLocation) {
        return 0;
    }

    public void removeChild (InstallNodeProxy inode) throws ProfileException {
        removeRelationship (this, inode);
    }

    public void removeParent (InstallNodeProxy inode) throws ProfileException {
        removeRelationship (inode, this);
    }

    /**
     * Removes a parent-child relationship from the specified parent-child
     */
    public void removeRelationship (InstallNodeProxy parent, InstallNodeProxy child) throws ProfileException {
        if (parent.isContainer()) {
            parent.removeRelationship (parent, child);        
        } else {
            throwMethodNotImplemented();
        }
    }    

    /**
     * This method will reset the filters back to a know configuration.
     **/
    public void resetFilters(int depth) {
    }

    /**
     * This method will reset the License back to a know configuration.
     **/
    public void resetLicense(int depth){
    }

    public void resetLocation(int depth) {
    }

    /**
     * This method will reset the settings back to a know configuration.
     **/
    public void resetSettings(int depth) {
    }

    public void resetValidateScreen(int i){
    }

    
    /**
        This method is used to save status information about what is currently selected.
        */
    private void saveSelectedChildrenStatus(ResponseFile response){
        //Have I been here already.  If I have then there is nothing left to do, so I'll return
        if(beenHere()){
            // The mark set at the end is never cleared here, so each node writes its entry once,
            // however many parents lead to it.
            return;
        }
        //Get the count
        long childCnt = getChildCnt();
        if(childCnt != 0){
            NNLProxy nnl;
            InstallNodeProxy child;
            StringBuffer saveNode = new StringBuffer("");
            long counted = 0;
            long hitChildren = 0;
            //Iterate through all of the children of the current node
            for(long i = 0; i < childCnt; i++){
                nnl = getChildNNL(i);
                if(nnl == null || nnl.skipProcessing()){
                    //If the NNL is null or is to be skipped, then we will skip it.
                    counted++;
                    continue;
                }
                child = getChild(i);
                if(child.selected()){
                    //if the child is selected, then we will count and save the thing name
                    hitChildren++;
                    if(hitChildren != 1){
                        saveNode.append(",");
                    }
                    saveNode.append(child.getIDName());
                }

            }//End of for loop for all children
            // NONE is written only when no child was skipped and none is selected. With skipped
            // children and no selection nothing is written. Example: selected children A and C
            // with B skipped give the value "A,C".
            if(counted == 0 && hitChildren == 0){
                response.putString("Selected Nodes", this.getIDName(), "NONE");
            }
            else if(hitChildren > 0){
                response.putString("Selected Nodes", this.getIDName(), saveNode.toString());
            }
        }//End of childCnt not being 0 check
        setBeenHere();
    }
    
    public void saveSettingsToResponseFile(){
    }

    public void select(){
        // Propagates only on an actual change, so repeated select or unSelect calls do not count
        // twice.
        if(!selected()){
            setSelected();
            updateParentCumulative(ADD);
        }
    }
    
    /**
     * select() for true, unSelect() for false.
     */
    public void select(boolean select){
        if(select)
            select();
        else
            unSelect();
    }

    public boolean selected() {
        return selected(null);
    }

    public boolean selected (InstallLocationProxy locate) {
        boolean val = true;
        if (locate == null) {
            val = (flags&SELECTED_MASK)!=0;
        }
        else {
            int index = findLocationIndex(locate);
            if (tmd == null) {
                tmd = new TreeModifyData(getDestinationLocationCnt(true));
            }
            // Without a saved per-location choice the result stays true, whatever the node's own
            // selected bit says.
            if(tmd.selectedSaved(index)){
                if (tmd == null) {
                    tmd = new TreeModifyData(getDestinationLocationCnt(true));
                }       
                val = tmd.getSelected(index);
            }
        }
        return val;
    }


    public InstallObjectProxy serialClone() {
        // Built once and cached; later changes to this node do not reach the cached copy.
        if (serialIpObject != null) {
            return serialIpObject;
        }
        IpInstallNode ipObj = new IpInstallNode();
        fillAttributes(ipObj);
        serializeCustom(ipObj);
        serialIpObject=ipObj;
        return ipObj;
    }  

    public void setAd (Ad ad) {
        throwMethodNotImplemented();
    }

    //this will set an attribute of this object based upon the name and the
    //attribute added in.
    public void setAttribute(String name,Object value) {
        // Values must have the types listed in attributeList: Long for the size, Integer for the
        // file count and overwrite option. Anything else throws ClassCastException.
        if (name.equals("sourceLocation")) {
            setSourceLocation((InstallLocationProxy) value);
        }
        else if (name.equals("destinationLocation")) {
            setDestinationLocation((InstallLocationProxy) value);
        }
        else if (name.equals("thisNodeDiskSizeInBytes")) {
            setFinalSize(((Long) value).longValue());
        }
        else if (name.equals("thisNodeNumberOfFiles")) {
            setNumberOfFiles(((Integer) value).intValue());
        }
        else if (name.equals("flags")) {
            // The cast keeps only the low 32 bits of the long. The field is written directly,
            // without going through setFlags.
            flags = (int) ClassInfo.convertBitSetToLong((BitSet) value);
        }
        else if (name.equals("overwriteOption")) {
            setOverwriteOption(((Integer) value).intValue());
        }
        else if (name.equals("parent")) {
            parent = (InstallNodeProxy) value;
        }
        else {
            super.setAttribute(name,value);
        }
    }

    private void setBeenHere() {
        flags |= BEEN_HERE_MASK;
    }

    public void setBitmapFileName(String name) {
        throwMethodNotImplemented();
    }

    public void setBundle() {
        flags |= BUNDLE_MASK;
    }

    public void setChangeable () {
        flags |= CHANGEABLE_MASK;
    }

    public void setChildren(LinkArrayProxy children){
        throwMethodNotImplemented() ;
    }

    public void setChildrenInclusive () {
        flags |= CHILDREN_INCLUSIVE_MASK;
    }    
    
    public void setChoiceFlag (boolean choiceFlag, String choiceParent){
        // Setting records which parent claimed the node. Clearing is honoured only from that same
        // parent, or when none was recorded. Example: set by A, a clear from B is ignored and a
        // clear from A works. The recorded name stays after clearing.
        if(choiceFlag){
            this.choiceParent = new String(choiceParent);
            this.choiceFlag= (choiceFlag);
        }
        else if(this.choiceParent == null || this.choiceParent.equals(choiceParent)){
            this.choiceFlag= (choiceFlag);
        }
    }    
    
    
    
    public void setCumulativeDiskSpace(long l){
        throwMethodNotImplemented() ;
    }

    public void setDate(Date date) {
        throwMethodNotImplemented() ;
    }

    public void setDescriptiveName(String name) {
        throwMethodNotImplemented();
    }
    
    public void setDestinationLocation(InstallLocationProxy destLoc) {
        this.destinationLocation = destLoc;
    }

    public void setDisplayable () {
        flags |= DISPLAYABLE_MASK;
    }

    public void setDisplayedFlag(){
        flags |= DISPLAYED_MASK;
    }

    public void setDontRemove(){
        flags |= DONT_REMOVE_MASK;
    }

    public void setFile() {
        flags |= FILE_MASK;
    }

    public void setFileGroup() {
        flags |= FILEGROUP_MASK;
    }

    public void setFileList(byte[] files) {
        throwMethodNotImplemented() ;
    }

    public void setFilters(LinkArrayProxy filters) {
        throwMethodNotImplemented();
    }

    public void setFinalSize (long size) {
        this.thisNodeDiskSizeInBytes = size;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setInstall (InstallLocationProxy locate) {
        if (locate != null) {
            if (tmd == null) {
                tmd = new TreeModifyData(getDestinationLocationCnt(true));
            }
            tmd.setInstall(findLocationIndex(locate));
        }
        else {
            installFlag = true;
        }
    }

    public void setInstallFlag(InstallLocationProxy locate) {
        try {
            // Disk-space failures are ignored, so the flag is always set.
            addDiskSpace(locate);
        }
        catch (Exception e) {
        }
        setInstall (locate);
    }

    public void setInstalled (InstallLocationProxy locate) {
        if (locate != null) {
            if (tmd == null) {
                tmd = new TreeModifyData(getDestinationLocationCnt(true));
            }
            tmd.setInstalled (findLocationIndex(locate));
        }
    }

    //set the legacy flag for this inode
    public void setLegacy () {
        setLegacy(null);
    }

    //set the legacy flag for a specific destination
    public void setLegacy (InstallLocationProxy locate) {
        if (locate == null) {
            flags |= LEGACY_MASK;
        }
        else {
            if (tmd == null) {
                tmd = new TreeModifyData(getDestinationLocationCnt(true));
            }
            tmd.setLegacy(findLocationIndex(locate));
        }
    }

    public void setLicense(ProductLicenseProxy license) {
        throwMethodNotImplemented();
    }

    public void setLongDescription(String longdescr) {
        throwMethodNotImplemented();
    }

    public void setModule() {
        flags |= MODULE_MASK;
    }

    public void setNumberOfFiles (int num) {
        this.thisNodeNumberOfFiles = num;
    }

     public void setOverwriteOption(int val) {
        overwriteOption = val;
    }  

    /**
     * This adds the given node as parent of this node.
     * Containers cannot use this method; they have to call addParent.
     **/
    public void setParent (InstallNodeProxy parent) {
        if (isContainer()) {
            System.out.println("This is an InstallContainer!!!  Use addParent()");
        } else {
            try {
                // Goes through addRelationship, which needs the parent to be a container.
                // setParentVariable sets the field without creating any link.
                addParent (parent);
            } catch (ProfileException ex) {
                ex.printStackTrace();
            }	
        }
    }

    public void setParentVariable (InstallNodeProxy parent) {
        this.parent = parent;
    }

    public void setParents(LinkArrayProxy parents) {
        throwMethodNotImplemented();
    }

    public void setProduct() {
        flags |= PRODUCT_MASK;
    }

    public void setProductID(String productID) {
        throwMethodNotImplemented() ;
    }

    public void setProfile(Profile IP) throws ProfileException {
        super.setProfile(IP);
    }

    public void setSelected () {
        setSelected(null);
    }

    /**
     * setSelected() for true, unSetSelected() for false; unlike select(boolean)
     * the parents' totals are left alone.
     */
    public void setSelected (boolean select) {
        if (select)
            setSelected();
        else
            unSetSelected();
    }

    public void setSelected (InstallLocationProxy locate) {
        if (locate == null) {
            flags |= SELECTED_MASK;
        }
        else {
            int index = findLocationIndex(locate);
            if (tmd == null) {
                tmd = new TreeModifyData(getDestinationLocationCnt(true));
            }
            tmd.setSelected(index);
        }
    }

    public void setSourceLocation(InstallLocationProxy srcLoc) {
        this.sourceLocation = srcLoc;
    }   

    public void setSummaryFlag(boolean SummaryFlag){
        summaryFlag = SummaryFlag;
    }
    /*---------------------------------------------------------
     * This method is used to handle the on silent install option.
     * It installs the license to the first destination location and
     * then calls applySettings.
     *---------------------------------------------------------
     */
    public void spApplySettings() {
        NLSLicense l=null;
        // getLicense must return null or an NLSLicense, because this cast sits outside the try.
        // License failures are ignored, and applySettings runs regardless.
        l=(NLSLicense) getLicense();
        InstallLocationProxy dest=null;
        try{
            dest=getDestinationLocation(0);
            if(l!=null){
                l.install((InstallLocation)dest);
            }
        }
        catch(Exception e){
        }
        
        applySettings();
    }

    
    public void subDiskSpace(InstallLocationProxy l) throws ProfileException, InstallException{
        
    }
    public boolean summaryFlag() {
        return summaryFlag;
    }    

    void throwMethodNotImplemented() {
        // The exception is unchecked, so callers need no throws clause, and the return statements
        // after its calls are never reached.
        throw new IllegalStateException(new PropertiesMsgFile().getMessage("InstallNode.MethodNotImplemented"));
    }

    public void unSelect(){
        if(selected()){
            unSetSelected();
            updateParentCumulative(SUB);
        }
     }
    
    private void unSetBeenHere() {
        flags &= ~BEEN_HERE_MASK;
    }
    public void unSetChangeable () {
        flags &= ~CHANGEABLE_MASK;
    }

    public void unSetChildrenInclusive () {
        flags &= ~CHILDREN_INCLUSIVE_MASK;
    }

    public void unSetDisplayable () {
        flags &= ~DISPLAYABLE_MASK;
    }

    public void unSetDisplayedFlag(){
        flags &= ~DISPLAYED_MASK;
    }

    public void unSetDontRemove(){
        flags &= ~DONT_REMOVE_MASK;
    }

    public void unSetInstall (InstallLocationProxy locate) {
        if (locate != null) {
            if (tmd == null) {
                tmd = new TreeModifyData(getDestinationLocationCnt(true));
            }
            tmd.unSetInstall(findLocationIndex(locate));
        }
        else {
            installFlag = false;
        }
    }   

    public void unSetInstallFlag(InstallLocationProxy locate) {
        unSetInstall(locate);
    }
   
    public void unSetLegacy() {
        flags &= ~LEGACY_MASK;
    }

    public void unSetLegacy(InstallLocationProxy locate) {
        if (locate == null) {
            flags &= ~LEGACY_MASK;
        }
        else {
            if (tmd == null) {
                tmd = new TreeModifyData(getDestinationLocationCnt(true));
            }
            tmd.unSetLegacy(findLocationIndex(locate));
        }
    }

    public void unSetProduct () {
        flags &= ~PRODUCT_MASK;
    }

    public void unSetSelected () {
        unSetSelected(null);
    }

    public void unSetSelected (InstallLocationProxy locate) {
        if (locate == null) {
            flags &= ~SELECTED_MASK;
        }
        else {
            int index = findLocationIndex(locate);
            if (tmd == null) {
                tmd = new TreeModifyData(getDestinationLocationCnt(true));
            }
            tmd.unSetSelected (index);
        }
    }

    /**
     * Applies the difference here, then passes it to every parent, so it reaches all ancestors.
     */
    public void updateCumulative(long sizeDiff, int numFiles){
        setCumulativeDiskSpace(getCumulativeDiskSpace()+sizeDiff);
        setNumberOfFiles(getNumberOfFiles()+numFiles);
        long cnt = getParentCnt();
        for (long i = 0; i < cnt; i++) {
            parent = getParent(i);
            getParent(i).updateCumulative(sizeDiff, numFiles);
        }
        
        
    }
    
    private void updateParentCumulative(long unSelectedMask){
        long cnt=getParentCnt();
        for(long j=0;j<cnt;j++){
            parent=getParent(j);
             // The mask is ADD (1) or SUB (-1) and scales this node's totals. Example: unselecting
             // a node with 500 bytes and 3 files passes -500 and -3 to each parent.
             getParent(j).updateCumulative(unSelectedMask*getCumulativeDiskSpace(),(int)unSelectedMask*getNumberOfFiles());                              
            }
        }

    public void useCloneAttributes(InstallObjectProxy ipo){
        try{
            InstallNodeProxy clone1 = (InstallNodeProxy) ipo;
            InstallNodeProxy cis = this;
            if( clone1.getDestinationLocationCnt( false )>0){
                cis.setDestinationLocation( clone1.getDestinationLocation(0) );
            }
            //now lets do the parents
            int cnt = (int) clone1.getParentCnt();
            Vector parents = new Vector(cnt);
            int i,j,k;
            InstallNodeProxy tParent;
            InstallNodeProxy child;
            for(i=0; i<cnt; i++){
                parents.addElement(clone1.getParent(i));
            }
            for(i=0; i<cnt; i++){ //walk and add before removing
                tParent = (InstallNodeProxy) parents.elementAt(i);
                int cCnt = (int) tParent.getChildCnt();
                Vector children = new Vector(cCnt);
                // Builds the new child list with this node in clone1's slot, so its position among
                // the siblings is kept.
                for(j=0;j<cCnt;j++){
                    child = tParent.getChild(j);
                    if (child == clone1) {
                        children.addElement(cis);
                    } else {
                        children.addElement(child);
                    }
                }
                //ok now lets remove them at this time
                for (k=cCnt; k>0; k--) {
                    removeRelationship(tParent,tParent.getChild(k-1));
                }
                //now lets add them in the new order
                for (j=0;j<cCnt; j++) {
                    addRelationship(tParent,(InstallNodeProxy) children.elementAt(j), null);
                }
            }
            //now lets do the children
            int ncnt = (int) clone1.getChildCnt();
            Vector children = new Vector(ncnt);
            for(i=0; i<ncnt; i++){
                children.addElement(clone1.getChild(i));
            }
            // clone1's children move to this node in their original order.
            for (i=ncnt; i> 0;i--) {
                removeRelationship(clone1,clone1.getChild(i-1));
            }
            for (i=0;i<ncnt; i++) {
                addRelationship(cis, (InstallNodeProxy) children.elementAt(i),null);
            }
        } catch (InstallException e) {
            e.printStackTrace();
            System.out.println("InstallException InstallNode.useCloneAttributes");
        } catch (ProfileException l) {
            l.printStackTrace();
            System.out.println("ProfileException InstallNode.useCloneAttributes");
        }

    }
    /**
     * this method will perform destination location validations. 
     */    
     public boolean validateDestinationLocation(String panelName){
         return true;
     }

    /**
     * This method will take into account if this is valid to install or not.
     * if you run into other situations to exclude such as other requirements
     * not met, then you should make an override of this method.
     **/
    public boolean validateSelection() {
        return true;
    }
    
    
    public boolean validateSelectionState(boolean isSelectedState, boolean isNotifyUserAndLog){
            return true;
    }
    
    public boolean wantsLicenseEnvelope() {
        return (flags&WANTS_LICENSE_ENVELOPE_MASK)!=0;
    }

    private void writeObject(ObjectOutputStream s)
    throws IOException {
        // preWrite runs before the default fields are written, so whatever it sets is stored.
        preWrite();
        s.defaultWriteObject();
    }   

    
    
} // end class
