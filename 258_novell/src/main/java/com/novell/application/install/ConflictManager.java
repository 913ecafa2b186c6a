package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.ui.Space;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

public class ConflictManager {

    // modes
    public final static int VERSION = 1;
    public final static int OVERWRITE = 2;
    final static int CUSTOM = 4;
    private String VERSIONSTRING;
    private String OVERWRITESTRING;
    
    // actions
    private final static int FURTHER = 1;
    private final static int NOTINSTALLED = 2;
    private final static int INSTALLED = 4;
    static final int NOWRITE = 1;
    static final int YESWRITE = 2;
    static final int NEVERWRITE = 4;
    static final int ALWAYSWRITE = 8;
    static final int AUTOINSTALLED = 16;
    static final int AUTONOTINSTALLED = 32;
    
    // types
    static final int PRODUCT = 1;
    static final int MODULE = 2;
    static final int FILE = 3;

    /**
     * Indexes of these four vectors match one to one: node, location, start offset of its
     * temp-file record, and decision flag (0 while unresolved).
     */
    Vector conflictVector; // vector that contains nodes
    Vector conflictLocVector; // vector that contains locations
    Vector offsetVector; // vector that containsthe offset in the temp file
    Vector conflictFlagVector; // vector that containsthe probable actions
    /**
     * Field initializers run before the constructor body, so the temp file is created and opened
     * here, and the constructor throws IOException if that fails.
     */
    private File conflictFileObj = createTempFile();
    private RandomAccessFile conflictFile = new RandomAccessFile(conflictFileObj, "rw");
    private String lineDelimiter = System.getProperty("line.separator");
    /**
     * Start position for the next record; after each registration it equals the file length.
     */
    private long offset; // number of bytes offset so far in the temp file
    private String fileSeparator = System.getProperty("file.separator");
    PropertiesMsgFile mf;
    
    /**
     * Record counts per section of a temp-file record, as used by createInfoVector and the index
     * arithmetic in the getters.
     */
    static final int DB_COMMON_HEAD_RECORDS = 3;
    static final int DB_PRODUCT_INFO_RECORDS = 3;
    static final int DB_PRODUCT_HEADING_RECORDS = 6;
    static final int DB_MODULE_INFO_RECORDS = 3;
    static final int DB_MODULE_HEADING_RECORDS = 6;
    static final int DB_FILE_INFO_RECORDS = 4;
    static final int DB_FILE_HEADING_RECORDS = 7;
    static final int DB_REFERENCE_PRODUCT_RECORDS = 2;
    
    private boolean abortFlag; // to keep track if it was the cancel button
    private int overwriteOption; // to keep track of overwrite option at global level
    private int neverAndAlways; // to keep track of the never and always option
    private boolean alreadyCallResolve;
	
    Driver driver;
    Thread mainThread;

    public ConflictManager() throws IOException {
		super();
        offset = 0;
		
        driver = Driver.getInstance();
        mf = new PropertiesMsgFile();
		VERSIONSTRING = mf.getMessage("Conflict.version");
        OVERWRITESTRING = mf.getMessage("Conflict.date");
		conflictVector = new Vector(0,1);
		conflictLocVector = new Vector(0,1);
		offsetVector = new Vector(0,1);
		conflictFlagVector = new Vector(0,1);
        
        abortFlag = false;
        overwriteOption = NOWRITE;
        neverAndAlways = 0;
        alreadyCallResolve = false;
    }

    /**
     * Breadth-first walk up from the nodes in vTmp. It returns true once it reaches an installed
     * node that has no parents, and only installed nodes are followed further. It empties the
     * caller's vector and returns false for an empty one.
     */
    private boolean anyParentInstalled(Vector vTmp, InstallLocationProxy location) {
    
        boolean pInstalled = false;
        InstallNodeProxy node;
        int count;
    
        while (vTmp.size() > 0 && pInstalled == false) {
        	node = (InstallNodeProxy) vTmp.elementAt(0);
            if (isInstalled(node, location)) {
            	count = (int) node.getParentCnt();
                if (count != 0) {
                    for (int i = 0; i < count; i++) {
                        InstallNodeProxy temp = node.getParent(i);
                        if (temp != null) {
                            vTmp.addElement(temp);
                        }
                    }
                } else {
                    pInstalled = true;
                }
            }
            vTmp.removeElementAt(0);
        }
    
        return (pInstalled);
    
    }

    /**
     * Appends a line for every descendant that is itself a registered conflict, depth-first. A
     * descendant whose record can't be read is skipped without a message.
     */
    private void appendChildInfo(InstallNodeProxy parentNode, InstallLocationProxy location, ConflictUI ui) {
        
        int count;
    	InstallNodeProxy node;
        int index;
        int type;
        String string;
        
        count = (int)parentNode.getChildCnt(); 
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            node = parentNode.getChild(i);
            if ((index = findConflictIndex(node)) > -1) {
                type = PRODUCT;
                if (node instanceof InstallModule || node instanceof FileGroup) {
                    type = MODULE;
                } else if (node instanceof InstallFile) {
                    type = FILE;
                }
                try {
                    string = getExistingProducts(type, createInfoVector(type, index));
                    if (type == PRODUCT) {
                        string = mf.getMessage("Conflict.ProductExistingChild",new Object[] { node.getDescriptiveName(),
                        		string } );
                    } else if (type == MODULE) {
                        string = mf.getMessage("Conflict.ModuleExistingChild",new Object[] { node.getDescriptiveName(),
                        		string } );
                    } else {
                        string = mf.getMessage("Conflict.FileExistingChild",new Object[] { node.getDescriptiveName(),
                        		string } );
                    }
                    ui.appendProduct(string);
                } catch (IOException ioe) {
            }
        }
    }
        for (int i = 0; i < count; i++) {
            appendChildInfo(parentNode.getChild(i), location, ui);
        }
    
    }

    /**
     * Accepts only equal-length, non-null arrays with no null entries, and incoming nodes of the
     * same kind as node. Empty arrays pass for any of the four known kinds, and a node of another
     * kind is rejected.
     */
    private boolean checkSourceAndDestination(InstallNodeProxy node, InstallLocationProxy location,
        InstallNodeProxy[] incomingNodes, InstallLocationProxy[] incomingLocations) {
    
        boolean result = false;
    
        if (node == null || incomingNodes == null || location == null
            || incomingLocations == null) {
            return (result);
        }
        if (incomingNodes.length != incomingLocations.length) {
            return (result);
        }
        for (int i = 0; i < incomingNodes.length; i++) {
            if (incomingNodes[i] == null || incomingLocations[i] == null) {
                return (result);
            }
        }
    
        if (node.isProduct()) {
            for (int i = 0; i < incomingNodes.length; i++) {
                if (!incomingNodes[i].isProduct()) {
                    return (result);
                }
            }
            return (true);
        } else if (node.isFile()) {
            for (int i = 0; i < incomingNodes.length; i++) {
                if (!incomingNodes[i].isFile()) {
                    return (result);
                }
            }
            return (true);
        } else if (node.isModule()) {
            for (int i = 0; i < incomingNodes.length; i++) {
                if (!incomingNodes[i].isModule()) {
                    return (result);
                }
            }
            return (true);
        } else if (node.isFileGroup()) {
            for (int i = 0; i < incomingNodes.length; i++) {
                if (!incomingNodes[i].isFileGroup()) {
                    return (result);
                }
            }
            return (true);
        }
    
        return (result);
    }

    /**
     * Reads back one record written by registerConflictReason into a flat vector of strings. For
     * PRODUCT or MODULE, entries 0..5 are count, mode, reason, name, version, path; then 3 entries
     * per node; then the product count and 2 entries per product. With 2 nodes and 1 product the
     * vector has 6 + 6 + 1 + 2 = 15 entries. FILE reads 7 heading entries and 4 per node.
     */
    Vector createInfoVector(int type, int index) throws IOException {
    
        long offset = 0;
        Vector info;
        String string;
        int productNodes = 0, productsNum = 0;
        int headingRecords;
        int infoRecords;
        
        info = new Vector(0,1);
        // index is the registration index; offsetVector holds the byte position where that record
        // starts.
        offset = ((Long)offsetVector.elementAt(index)).longValue();
        conflictFile.seek(offset);
    
        // number of nodes
        string = readLine();
        try {
            // A non-numeric count means the file position or layout is out of step; this is
            // reported as an IOException so callers treat it like a read failure.
            productNodes = Integer.parseInt(string);
        } catch (NumberFormatException nfe) {
        	throw new IOException("Wrong format in Number of Nodes");
        }
        info.addElement(string);
        
        // Heading and Information Records
        headingRecords = DB_PRODUCT_HEADING_RECORDS;        
        // The first record (node count) was already read above, which is why one is subtracted
        // from the heading size.
        if (type == PRODUCT) {
            headingRecords = DB_PRODUCT_HEADING_RECORDS - 1;
        }else if (type == MODULE) {
            headingRecords = DB_MODULE_HEADING_RECORDS - 1;
        }
        for (int i=0; i<headingRecords; i++) {
            string = readLine();
            info.addElement(string);
        }
        
        infoRecords = DB_FILE_INFO_RECORDS;        
        if (type == PRODUCT) {
            infoRecords = DB_PRODUCT_INFO_RECORDS;
        }else if (type == MODULE) {
            infoRecords = DB_MODULE_INFO_RECORDS;
        }
        
        for (int i = 0; i < productNodes*infoRecords; i++) {
            string = readLine();
            info.addElement(string);
        }
    
        // Number of Products
        string = readLine();
        try {
            productsNum = Integer.parseInt(string);
        } catch (NumberFormatException nfe) {
        	throw new IOException("Wrong format in Number of Products");
        }
        info.addElement(string);
        for (int i = 0; i < productsNum * DB_REFERENCE_PRODUCT_RECORDS; i++) {
            string = readLine();
            info.addElement(string);
        }
    
        return (info);
    
    }

    /**
     * The file name is the current time in milliseconds written in hexadecimal, e.g. 1000 ms gives
     * "3e8.cmt". For OS type 1 it goes under sys:/ni/bin, otherwise under the NI target
     * directory's data folder.
     */
    private File createTempFile() {
    
        String uniqueRes = null;
        StringBuffer sb = new StringBuffer();
        String directory = null;
    
        uniqueRes = Long.toString(System.currentTimeMillis(), 16);
    
        if (Util.getOSType() == 1) {
            String fileSeparator = System.getProperty("file.separator");
            sb.append("sys:").append(fileSeparator);
            sb.append("ni").append(fileSeparator).append("bin").append(fileSeparator).append(
                uniqueRes).append(".cmt");
            directory = sb.toString();
        } else {
            String instance = String.valueOf(Driver.getInstance().getNITargetDirectory());
            directory = new StringBuffer().append(instance).append("\\data\\").append(
                uniqueRes).append(".cmt").toString();
        }
    
        return (new File(directory));
    
    }

    /**
     * Setting conflictFile to null makes a second call a no-op; resolveConflicts calls this
     * directly as well.
     */
    protected void finalize() throws IOException {
        if (conflictFile != null) {
            conflictFile.close();
            conflictFile = null;
            conflictFileObj.delete();
        }
    }

    private int findConflictIndex(InstallNodeProxy node) {
        int currentIndex = 0;
        int fromIndex = 0;
        int count = conflictVector.size();
        for (int i = 0; i < count; i++) {
            currentIndex = conflictVector.indexOf(node);
            if (currentIndex >= 0) {
                return (currentIndex);
            }
            
        }
        return (-1);
    }

    /**
     * Decides a node's fate from its parents. Returns INSTALLED if any conflicting parent is
     * installed, and NOTINSTALLED if every parent is a conflict and none is installed. Otherwise
     * it recurses through the non-conflicting parents. A node with no parents gives FURTHER, which
     * means the user has to decide.
     */
    private int getActionFlag(InstallNodeProxy node, InstallLocationProxy location) {
    
        int action = 0;
        int count;
        InstallNodeProxy temp;
        int pNode[] = null;
    
        count = (int) node.getParentCnt();
        if (count == 0) {
            return (FURTHER);
        }
        pNode = new int[count];
        for (int i = 0; i < count; i++) {
            temp = node.getParent(i);
            if (isConflict(temp)) {
                if (isInstalled(temp, location)) {
                    pNode[i] = INSTALLED;
                } else {
                    pNode[i] = NOTINSTALLED;
                }
            } else {
                pNode[i] = FURTHER;
            }
            // FURTHER, NOTINSTALLED and INSTALLED are distinct bits (1, 2, 4), so OR-ing them
            // records which outcomes occurred.
            action |= pNode[i];
        }
    
        if ((action & INSTALLED) > 0) {
            return (INSTALLED);
        }
        // All parents conflicting and not installed gives action == 2 here. A mix like
        // {NOTINSTALLED, FURTHER} gives 3 and falls through to the recursive pass.
        if ((action & FURTHER) == 0 && (action & NOTINSTALLED) > 0) {
            return (NOTINSTALLED);
        }
        // In this second pass a recursively resolved parent can become INSTALLED. Then {INSTALLED,
        // NOTINSTALLED} gives 6, which is neither single value, so the result is FURTHER.
        action = 0;
        for (int i = 0; i < count; i++) {
            if (pNode[i] == FURTHER) {
                pNode[i] = getActionFlag(node.getParent(i), location);
            }
            action |= pNode[i];
        }
        if (action == INSTALLED || action == NOTINSTALLED) {
            return (action);
        }
        return (FURTHER);
    
    }

    /**
     * Returns indexes into nodeVector, in registration order, of nodes of the given type; a
     * FileGroup counts as MODULE.
     */
    private Vector getCandidates(Vector nodeVector, int type) {
    
        boolean flag;
        InstallNodeProxy node;
        Vector vTmp = new Vector(0, 1);
    
        for (int i = 0, size = nodeVector.size(); i < size; i++) {
            flag = false;
            node = (InstallNodeProxy) nodeVector.elementAt(i);
            if (type == PRODUCT && node instanceof InstallProduct) {
                flag = true;
            } else if (type == MODULE && node instanceof InstallModule) {
                flag = true;
            } else if (type == MODULE && node instanceof FileGroup) {
                flag = true;
            } else if (type == FILE && node instanceof InstallFile) {
                flag = true;
            }
            if (flag == true) {
                vTmp.addElement(new Integer(i));
            }
        }
    
        return (vTmp);
    
    }

    private String getConflictItemName(int type, Vector info) {
        String returnValue = "??????";
    
        if (info != null) {
            returnValue = (String)info.elementAt(3);
        }
    
        return (returnValue);
    
    }

    private String getConflictName(int type, Vector info) {
        String returnValue = "??????";
        if (info != null) {
            returnValue = getConflictItemName(type, info);
            if (type != FILE) {
                returnValue = returnValue + " " + getToInstallVersion(type, info);
            }
        }
        return (returnValue);
    }

    /**
     * Reads the mode from entry 1 and builds the explanation text; "??????" is returned for a null
     * or unreadable record.
     */
    private String getConflictReason(int type, Vector info) {
        int reason;
        String reasonStr;
        String returnValue = "??????";
        Object[] v;
        
        if (info == null) {
            return (returnValue);
        }
    
        reasonStr = (String)info.elementAt(1);
        try {
            reason = Integer.parseInt(reasonStr);
        } catch (NumberFormatException nfe) {
            return (returnValue);
        }
        
        /* check for the custom mode */
        if (reason == CUSTOM) {
        	returnValue = mf.getMessage("Conflict.CustomReason");
            returnValue += '\n';
        	returnValue += (String)info.elementAt(2);
            returnValue += "\n";
        	String tmp = mf.getMessage("Conflict.FollowingItems");
        	returnValue += tmp;
            returnValue += '\n';
            returnValue += getExistingVersion(type, info);
            return (returnValue);
        }
        
        if (type == FILE) {
            if (reason == VERSION) {
            	returnValue = mf.getMessage("Conflict.FileLaterVersion");
            } else {
            	returnValue = mf.getMessage("Conflict.FileLaterDate");
            }
        } else if (type == PRODUCT) {
        	v = new Object[1];
        	v[0] = getConflictItemName(type, info) + " " + getExistingVersion(type, info);
            if (reason == VERSION) {
            	returnValue = mf.getMessage("Conflict.ProductLaterVersion", v);
            } else {
            	returnValue = mf.getMessage("Conflict.ProductAlreadyExists", v);
            }
        } else {
        	v = new Object[1];
        	v[0] = getConflictItemName(type, info) + " " + getExistingVersion(type, info);
            if (reason == VERSION) {
            	returnValue = mf.getMessage("Conflict.ModuleLaterVersion", v); 
            } else {
            	returnValue = mf.getMessage("Conflict.ModuleAlreadyExists", v);
            }
        }
    
        return (returnValue);
    
    }

    private String getExistingDate(int type, Vector info) {
        String returnValue = "";
    
        if (type != FILE) {
            return (returnValue);
        }
    
        if (info != null) {
            returnValue = (String)info.elementAt(9);
        }
    
        return (returnValue);
    
    }

    /**
     * Lists the product name/version pairs stored at the end of a record, joined with ", ".
     * Returns "" for a null vector, a bad count or zero nodes.
     */
    private String getExistingProducts(int type, Vector info) {
        int productsNum;
        String productsNumStr;
        String returnValue = "";
        String productName;
        String productVersion;
        int parentIndex;
        int infoRecords;
    
        if (info == null) {
            return (returnValue);
        }
        productsNumStr = (String) info.elementAt(0);
        try {
            productsNum = Integer.parseInt(productsNumStr);
        } catch (NumberFormatException nfe) {
            return (returnValue);
        }
        if (productsNum == 0) {
            return (returnValue);
        }
    
        // parentIndex must land on the product-count entry. For PRODUCT with 2 nodes: 3 + 3 + 3 *
        // 2 = 12, so the count is at 12 and the pairs start at 13 (names at 13 and 15, versions at
        // 14 and 16).
        parentIndex = DB_COMMON_HEAD_RECORDS + 4;        
        infoRecords = DB_FILE_INFO_RECORDS;
        if (type == PRODUCT) {
            parentIndex = DB_COMMON_HEAD_RECORDS + 3;
            infoRecords = DB_PRODUCT_INFO_RECORDS;
        }else if (type == MODULE) {
            parentIndex = DB_COMMON_HEAD_RECORDS + 3;
            infoRecords = DB_MODULE_INFO_RECORDS;
        }
        parentIndex += infoRecords * productsNum;
        
        productsNumStr = (String) info.elementAt(parentIndex);
        try {
            productsNum = Integer.parseInt(productsNumStr);
        } catch (NumberFormatException nfe) {
            return (returnValue);
        }
        returnValue = "";
        parentIndex += 1;
        for (int i = 0; i < productsNum; i++) {
            productName = (String) info.elementAt(parentIndex + 2 * i);
            productVersion = (String) info.elementAt(parentIndex + 2 * i + 1);
            returnValue += productName + " " + productVersion;
            if ((i + 1) != productsNum) {
                returnValue += ", ";
            }
        }
        return (returnValue);
    }

    private String getExistingSize(int type, Vector info) {
        String returnValue = "";
    
        if (type != FILE) {
            return (returnValue);
        }
    
        if (info != null) {
            returnValue = (String)info.elementAt(10);
        }
    
        return (returnValue);
    
    }

    /**
     * For FILE, returns entry 8 directly. Otherwise it reads the per-node entries starting at
     * index 6 (name at 6 + 3i, version at 7 + 3i). When there are several nodes, it returns "name
     * version" lines joined with "\n".
     */
    private String getExistingVersion(int type, Vector info) {
    
        String returnValue = "";
        String productsNumStr;
        int productsNum;
        int parentIndex;
        String productName;
        String productVersion;
        String versionString;
        String nameString;
    
        if (info == null) {
            return (returnValue);
        }
    
        if (type == FILE) {
            return ((String)info.elementAt(8));
        }
    
        productsNumStr = (String)info.elementAt(0);
        try {
            productsNum = Integer.parseInt(productsNumStr);
        } catch (NumberFormatException nfe) {
            return (returnValue);
        }
        if (productsNum == 0) {
            return (returnValue);
        }
    
        parentIndex = DB_COMMON_HEAD_RECORDS + 3;        
        if (type == PRODUCT) {
            parentIndex = DB_COMMON_HEAD_RECORDS + 3;
        }else if (type == MODULE) {
            parentIndex = DB_COMMON_HEAD_RECORDS + 3;
        }
        
        // With exactly one node, only the bare version is returned when the node's name matches
        // the registered name at entry 3. Otherwise "name version" plus a trailing newline is
        // returned.
        if (productsNum != 1) { // multiple products found that contain this node
            versionString = "";
            for (int i = 0; i < productsNum; i++) {
                productName = (String)info.elementAt(parentIndex + DB_PRODUCT_INFO_RECORDS * i);
                productVersion = (String)info.elementAt(parentIndex + DB_PRODUCT_INFO_RECORDS * i + 1);
                versionString += productName + " " + productVersion;
                if ((i + 1) != productsNum) {
                     versionString += "\n";
                }
            }
        } else {
            versionString = "";
            nameString = (String)info.elementAt(3);
            productName = (String)info.elementAt(parentIndex);
            productVersion = (String)info.elementAt(parentIndex + 1);
            if (productName.equals(nameString)) {
                versionString = productVersion;
            } else {
                versionString += productName + " " + productVersion + "\n";
            }
        }
        return (versionString);
    
    }

    private String getFileDate(InstallNodeProxy node) {
    
        InstallFile file;
    
        file = (InstallFile) node;
    
        return (file.getDate().toString());
    
    }

    private String getFileName(InstallNodeProxy node) {
    
        InstallFile file;
        String fileName;
    
        file = (InstallFile) node;
        fileName = file.getDestinationFileName();
    
        return (fileName);
    
    }

    private String getFileSize(InstallNodeProxy node) {
    
        InstallFile file;
        String fileSize;
    
        file = (InstallFile) node;
        fileSize = String.valueOf(file.getFinalSize());
    
        return (fileSize);
    
    }

    private String getFullPathName(InstallNodeProxy node, InstallLocationProxy location) {
        return (location.getFullPath() + fileSeparator
            + ((InstallFile) node).getDestinationFileName());
    }

    Vector getNodeVector() {
        return (conflictVector);
    }

    int getNumOfConflictingNodes(Vector info) {
        int returnValue = 0;
        try {
            returnValue = Integer.parseInt((String)info.elementAt(0));
        } catch (NumberFormatException nfe) {
        }
        return (returnValue);
    }

    int getOverwriteOption() {
        return (overwriteOption);
    }

    /**
     * Same walk as getProductForProductNode, applied to product ancestors. Products are queued for
     * further walking, and other parents only decide whether the current product is recorded. vTmp
     * is emptied.
     */
    private void getParentProduct(Hashtable versions, Vector vTmp, InstallLocationProxy location, boolean always) {
    
        String version;
        boolean flag;
    
        while (vTmp.size() > 0) {
            InstallNodeProxy node = (InstallNodeProxy) vTmp.elementAt(0);
            flag = (always ? true : isInstalled(node, location));
            if (flag) {
                int count;
				int i;
                Vector tmp = new Vector(0, 1);
                count = (int) node.getParentCnt();
                for (i = 0; i < count; i++) {
                    InstallNodeProxy temp = node.getParent(i);
                    if (temp instanceof InstallProduct) {
                        vTmp.addElement(temp);
                    } else {
                        tmp.addElement(temp);
                    }
                }
                flag = (always ? true : anyParentInstalled(tmp, location));
                if (flag) {
                    String name = node.getDescriptiveName();
                    if (!versions.containsKey(name)) {
                        version = getVersion(node);
                        versions.put(name, version);
                    }
                }
            }
            vTmp.removeElementAt(0);
        }
    }

    /**
     * Collects name-to-version entries for every product reachable upward from the node's parents.
     * With always false, branches that are not installed are skipped. Non-product nodes are only
     * walked through; product nodes are handed to getProductForProductNode.
     */
    private void getProduct(Hashtable versions, InstallNodeProxy node, InstallLocationProxy location, boolean always) {
    
        // if it is product node all of the subproducts its parent needs have to be checked
        // including parents of other non-product nodes
        Vector vTmp = new Vector();
        InstallNodeProxy temp;
        long count;
    
        count = node.getParentCnt();
        for (long i = 0; i < count; i++) {
            temp = node.getParent(i);
            if (temp != null) {
                vTmp.addElement(temp);
            }
        }
    
        while (vTmp.size() != 0) {
            node = (InstallNodeProxy) vTmp.elementAt(0);
            if (always != true && !isInstalled(node, location)) {
                vTmp.removeElementAt(0);
                continue;
            }
            if (!(node instanceof InstallProduct)) {
                count = node.getParentCnt();
                for (long i = 0; i < count; i++) {
                    temp = node.getParent(i);
                    if (temp != null && vTmp.indexOf(temp) == -1) {
                        vTmp.addElement(temp);
                    }
                }
            } else {
                getProductForProductNode(versions, node, location, always);
            }
            vTmp.removeElementAt(0);
        }
    
    }

    /**
     * Records this product when a non-product parent chain reaches an installed root, then follows
     * its product parents. A product with no non-product parents is recorded only when always is
     * true, because anyParentInstalled returns false for an empty vector.
     */
    private void getProductForProductNode(Hashtable versions, 
    										InstallNodeProxy node, 
    										InstallLocationProxy location, 
    										boolean always) {
    
        if (!(node instanceof InstallProduct)) {
        	return;
        }
        if (always != true && !isInstalled(node, location)) {
        	return;
		}
    
        InstallNodeProxy temp;
        String name;
        String version;
        boolean flag;
    
        Vector vTmpProduct = new Vector(0, 1);
        Vector vTmp = new Vector(0, 1);
        int count;
        count = (int) node.getParentCnt();
    
        for (int i = 0; i < count; i++) {
            temp = node.getParent(i);
            if (temp != null) {
                if (temp instanceof InstallProduct) {
                    vTmpProduct.addElement(temp);
                } else {
                    vTmp.addElement(temp);
                }
            }
        }
    
        flag = (always ? true : anyParentInstalled(vTmp, location));
        if (flag) {
            name = node.getDescriptiveName();
            // The first version found for a name is kept; later products with the same descriptive
            // name do not overwrite it.
            if (!versions.containsKey(name)) {
                version = getVersion(node);
                versions.put(name, version);
            }
        }
        getParentProduct(versions, vTmpProduct, location, always);
    
    }

    /**
     * Returns the products that the node belongs to under the current install flags, sorted by
     * name as "name version" lines joined with "\n". It returns "" when none qualify.
     */
    private String getToBeInstalledProducts(int type, InstallNodeProxy node, InstallLocationProxy location) {
        String returnValue = "";
        Hashtable versions = new Hashtable();
    
        getProduct(versions, node, location, false);
    
        // A product node would otherwise list itself among its own parent products.
        if (type == PRODUCT) {
            String string = node.getDescriptiveName();
            if (versions.containsKey(string)) {
                versions.remove(string);
            }
        }
    
        Vector vTmp = sortProducts(versions);
        String product;
        String version;
        for (int i = 0, n = vTmp.size(); i < n; i++) {
            product = (String)vTmp.elementAt(i);
            version = (String)versions.get(product);
            returnValue += product + " " + version;
            if ((i + 1) != n) {
                returnValue += "\n";
            }
        }
    
        return (returnValue);
    
    }

    private String getToInstallDate(int type, Vector info) {
        String returnValue = "";
    
        if (type != FILE) {
            return (returnValue);
        }
    
        if (info != null) {
            returnValue = (String)info.elementAt(5);
        }
    
        return (returnValue);
    
    }

    private String getToInstallSize(int type, Vector info) {
        String returnValue = "";
    
        if (type != FILE) {
            return (returnValue);
        }
    
        if (info != null) {
            returnValue = (String)info.elementAt(6);
        }
    
        return (returnValue);
    
    }

    private String getToInstallVersion(int type, Vector info) {
        String returnValue = "????";
    
        if (info != null) {
            returnValue = (String)info.elementAt(4);
        }
    
        return (returnValue);
    
    }

    /**
     * Formats as major.minor.revision, e.g. 5, 0, 12 gives "5.0.12"; this is the version string
     * stored in records and product tables.
     */
    private String getVersion(InstallNodeProxy node) {
    
        String version = "";
    
        version += node.getMajorVersion();
        version += node.getMinorVersion();
        version += node.getRevision();
        version = String.valueOf(node.getMajorVersion()) + '.'
            + String.valueOf(node.getMinorVersion()) + '.' + String.valueOf(node.getRevision());
    
        return (version);
    
    }

    /**
     * Walks up through non-conflicting ancestors and stops at conflicting ones. It returns true as
     * soon as a reached conflict still has flag 0. vTmp is consumed.
     */
    private boolean isAnyParentConflicting(Vector vTmp) {
        InstallNodeProxy temp;
        long count;
        boolean flag = false;
    
        while (vTmp.size() != 0 & flag == false) {
            temp = (InstallNodeProxy) vTmp.elementAt(0);
            if (!isConflict(temp)) {
                count = temp.getParentCnt();
                for (long i = 0; i < count; i++) {
                    InstallNodeProxy next = temp.getParent(i);
                    if (next != null && vTmp.indexOf(next) == -1) {
                        vTmp.addElement(next);
                    }
                }
            } else {
                if (!isResolved(temp)) {
                    flag = true;
                }
            }
            vTmp.removeElementAt(0);
        }
        return (flag);
    }

    /**
     * True when no conflicting ancestor is still undecided, i.e. the node may be resolved now.
     */
    private boolean isCandidate(InstallNodeProxy node) {
    
        long count;
        Vector vTmp = new Vector();
        // build the parent vector
        InstallNodeProxy temp;
        count = node.getParentCnt();
        for (long i = 0; i < count; i++) {
            temp = node.getParent(i);
            if (temp != null && vTmp.indexOf(temp) == -1) {
                vTmp.addElement(temp);
            }
        }
        return (!isAnyParentConflicting(vTmp));
    
    }

    boolean isConflict(InstallNodeProxy node) {
        return (conflictVector.contains(node));
    }

    /**
     * Matches the location by reference (==), not by path, across every registration of the same
     * node.
     */
    boolean isConflict(InstallNodeProxy node, InstallLocationProxy location) {
    
        int startIndex = 0;
        int currentIndex = 0;
        boolean flag = false;
    
        startIndex = 0;
        currentIndex = 0;
        flag = false;
        for (int i = 0, count = conflictVector.size(); currentIndex >= 0 && flag == false; i++) {
            currentIndex = conflictVector.indexOf(node, startIndex);
            if (currentIndex >= 0) {
                if (location == conflictLocVector.elementAt(currentIndex)) {
                    flag = true;
                }
                startIndex = currentIndex + 1;
            }
           
        }
        return (flag);
    
    }

    /**
     * Nodes without destination locations and nodes never registered as conflicts count as
     * installed. Otherwise the install flag at the location with the same full path decides; if no
     * path matches, the node counts as installed if it is flagged at any location.
     */
    private boolean isInstalled(InstallNodeProxy node, InstallLocationProxy location) {
        boolean flag = false;
        int count;
    
        count = node.getDestinationLocationCnt(true);
        if (count == 0) {
            return (true);
        }
    
        if (!isConflict(node)) {
            return (true);
        }
    
        flag = false;
        InstallLocationProxy temp;
        for (int i = 0; i < count && flag == false; i++) {
            try {
                temp = node.getDestinationLocation(i);
                if (location.getFullPath().equals(temp.getFullPath())) {
                    flag = true;
                }
                if (flag == true) {
                    return (node.installFlag(temp));
                }
                
            } catch (InstallException ie) {
            }
        }
    
        flag = false;
        for (int i = 0; i < count && flag == false; i++) {
            try {
                if (node.installFlag(node.getDestinationLocation(i))) {
                    flag = true;
                }
            } catch (InstallException ie) {
            }
        }
    
        return (flag);
    
    }

    /**
     * True only if every registration of the node has a nonzero flag; a node that was never
     * registered counts as resolved.
     */
    boolean isResolved(InstallNodeProxy node) {
        boolean flag = true;
    
        int startIndex = 0;
        int currentIndex = 0;
    
        startIndex = 0;
        currentIndex = 0;
        flag = true;
        for (int i = 0, count = conflictVector.size(); currentIndex >= 0 && flag == true; i++) {
            currentIndex = conflictVector.indexOf(node, startIndex);
            if (currentIndex >= 0) {
                if (((Integer) conflictFlagVector.elementAt(currentIndex)).intValue() == 0) {
                    flag = false;
                }
                startIndex = currentIndex + 1;
            }
           
        }
    
        return (flag);
    
    }

    /**
     * Each record is a writeUTF string: a 2-byte length followed by modified UTF-8. It is not a
     * text line, so the file can only be read back with readUTF, and one record is limited to
     * 65535 encoded bytes.
     */
    private String readLine() throws IOException {

        return (conflictFile.readUTF());

    }

    /**
     * Only VERSION and OVERWRITE are accepted here; other modes return false without writing
     * anything. The mode's display string is stored as the record's reason text.
     */
    public boolean registerConflict(InstallNodeProxy node, InstallLocationProxy location,
        InstallNodeProxy[] incomingNodes, InstallLocationProxy[] incomingLocations, int mode) {
    
        boolean returnValue = false;
        String modeStr = "";
        Object[] messageArgs = new Object[2];
    
        if (mode != VERSION && mode != OVERWRITE) {
            return (returnValue);
        }
        returnValue = checkSourceAndDestination(node, location, incomingNodes, incomingLocations);
        if (returnValue != true) {
            return (returnValue);
        }
    
        if (mode == VERSION) {
            modeStr = VERSIONSTRING; // version
        } else {
            modeStr = OVERWRITESTRING; // overwrite
        }
        messageArgs[0] = node.getDescriptiveName();
        messageArgs[1] = modeStr;
        ToolKit.getDefaultToolKit().getLogFile().writeLogFile(this, 1, 4,
                0, mf.getMessage("Conflict.register", messageArgs));
    
        try {
            returnValue = registerConflictReason(node, location, incomingNodes, incomingLocations,
                mode, modeStr);
        } catch (IOException ioe) {
            returnValue = false;
        }
    
        return (returnValue);
    
    }

    /**
     * Registers with mode CUSTOM; reason is stored as free text and shown by getConflictReason
     * together with the existing versions.
     */
    public boolean registerConflict(InstallNodeProxy node, InstallLocationProxy location,
        InstallNodeProxy[] incomingNodes, InstallLocationProxy[] incomingLocations, String reason) {
    
        int mode = CUSTOM;
        boolean returnValue = false;
        String modeStr = reason;
    
        returnValue = checkSourceAndDestination(node, location, incomingNodes, incomingLocations);
        if (returnValue != true) {
            return (returnValue);
        }
        try {
            returnValue = registerConflictReason(node, location, incomingNodes, incomingLocations,
                mode, modeStr);
        } catch (IOException ioe) {
            returnValue = false;
        }
    
        return (returnValue);
    
    }

    /**
     * Appends one conflict record at the current end of the temp file, then registers the node at
     * the same index in all four parallel vectors. Record order is: node count, mode, reason,
     * name, version, path; then name, version and path for each incoming node (for a file: name,
     * version, date and size, each time); then the product count followed by name/version pairs.
     * createInfoVector and the info getters index into this exact order, so the write order must
     * not change without changing them too.
     */
    private boolean registerConflictReason(InstallNodeProxy node, InstallLocationProxy location,
        InstallNodeProxy[] incomingNodes, InstallLocationProxy[] incomingLocations, int mode, String reason)
        throws IOException {
    
        Hashtable table = new Hashtable();
        Hashtable tableNode = new Hashtable();
        Integer indexInt;
        int index;
        int unknownProducts = 0;
        int count;
        Vector vTmp;
        int tableSize;
        int type;
        String tableKey;
    
        count = incomingNodes.length;
        // offset always holds the file length after the last record, so each record starts where
        // the previous one ended.
        conflictFile.seek(offset);
    
        // number of conflicting nodes
        writeLine(String.valueOf(count));
    
        // type of conflict
        writeLine(String.valueOf(mode));
    
        // mode
        writeLine(reason);
    
        if (node instanceof InstallFile) {
            type = FILE;
            writeLine(getFullPathName(node, location)); // name
            writeLine(getVersion(node)); // version
            writeLine(getFileDate(node)); // date
            writeLine(getFileSize(node)); // size
            for (int i = 0; i < count; i++) {
                getProduct(table, incomingNodes[i], incomingLocations[i], true);
                writeLine(getFullPathName(incomingNodes[i], incomingLocations[i]));
                writeLine(getVersion(incomingNodes[i]));
                writeLine(getFileDate(incomingNodes[i]));
                writeLine(getFileSize(incomingNodes[i]));
            }
        // Any other node that is neither a module nor a file group takes this
        // branch and is written with three records per incoming node.
        } else if (!node.isModule() && !node.isFileGroup()) {
            type = PRODUCT;
            writeLine(node.getDescriptiveName()); // name
            writeLine(getVersion(node)); // version
            writeLine(location.getFullPath()); // path
            for (int i = 0; i < count; i++) {
                getProduct(table, incomingNodes[i], incomingLocations[i], true);
                tableNode.put(incomingNodes[i].getDescriptiveName() + '\u0000' + i, new Integer(i));
            }
            // Incoming product entries are written in name order, not argument order. tableNode
            // keys combine each descriptive name with its array index, so a repeated name keeps
            // every entry.
            vTmp = sortProducts(tableNode);
            for (int i = 0; i < vTmp.size(); i++) {
                tableKey = (String)vTmp.elementAt(i);
                indexInt = (Integer)tableNode.get(tableKey);
                index = indexInt.intValue();
                writeLine(incomingNodes[index].getDescriptiveName());
                writeLine(getVersion(incomingNodes[index]));
                writeLine(incomingLocations[index].getFullPath());
            }
        } else {
            type = MODULE;
            writeLine(node.getDescriptiveName()); // name
            writeLine(getVersion(node)); // version
            writeLine(location.getFullPath()); // path
            for (int i = 0; i < count; i++) {
                getProduct(table, incomingNodes[i], incomingLocations[i], true);
                writeLine(incomingNodes[i].getDescriptiveName());
                writeLine(getVersion(incomingNodes[i]));
                writeLine(incomingLocations[i].getFullPath());
            }
        }
    
        if (unknownProducts != 0 && type == FILE) {
            // products without a product ID are listed under an "unknown" name and version
        	table.put( mf.getMessage("Conflict.UnknowProductID"), mf.getMessage("Conflict.UnknowVersion") );
        }
    
        vTmp = sortProducts(table);
        String product;
        tableSize = vTmp.size();
        writeLine(String.valueOf(tableSize));
        for (int i = 0; i < tableSize; i++) {
            product = (String)vTmp.elementAt(i);
            writeLine(product);
            writeLine((String)table.get(product));
        }
    
        // These four appends keep conflictVector, conflictLocVector, conflictFlagVector and
        // offsetVector index-aligned; every lookup by index relies on that.
        conflictVector.addElement(node);
        conflictLocVector.addElement(location);
    
        // 0 marks the entry as unresolved; isResolved and isAnyParentConflicting depend on that
        // value.
        conflictFlagVector.addElement(new Integer(0));
    
        // The stored start offset is what createInfoVector seeks to; the new offset is the file
        // length after this record.
        offsetVector.addElement(new Long(offset));
        offset = conflictFile.length();
        return (true);
    
    }

    /**
     * Works through every registered conflict of one type. It picks only nodes whose ancestors
     * have no unresolved conflict, so parents are always decided before their children. Each pick
     * is settled automatically, by a remembered never/always choice, or by asking the user.
     */
    private void resolveConflictType(int type) {
    
        InstallNodeProxy node;
        InstallLocationProxy location;
        int index;
        boolean flag;
        int result;
        Vector candidates;
        int indexOfThisNode = 0;
    
        int threadCount = 0;
    
        candidates = getCandidates(conflictVector, type);
    
        // A "never"/"always" answer applies only within one type; products, modules and files each
        // start with no remembered choice.
        neverAndAlways = 0;
        if (candidates.size() > 0) {
            mainThread = Thread.currentThread();
            String title;
            if (type == PRODUCT) {
                title = new String(mf.getMessage("Conflict.ProductTitle"));
            } else if (type == MODULE) {
                title = new String(mf.getMessage("Conflict.ModuleTitle"));
            } else {
                title = new String(mf.getMessage("Conflict.FileTitle"));
            }
            ConflictUI ui = new ConflictUI(this, title, type, this);
            Thread thread = new Thread(ui);
    
            node = (InstallNodeProxy) conflictVector.elementAt(0);
            location = (InstallLocationProxy) conflictLocVector.elementAt(0);
            while (candidates.size() > 0 && !abortFlag) {
                flag = false;
                for (int i = 0, size = candidates.size(); i < size && flag == false; i++) {
                	Integer indexObj;
                    indexObj = (Integer) candidates.elementAt(i);
                    index = indexObj.intValue();
                    node = (InstallNodeProxy) conflictVector.elementAt(index);
                    // isCandidate is true once every conflicting ancestor has a nonzero flag, so
                    // the order in which the user settles parents unlocks the children.
                    if (isCandidate(node)) {
                        // save index and then remove candidate
                        indexOfThisNode = index;
                        flag = true;
                        candidates.removeElementAt(i);
                    }
                }
                // If no remaining candidate qualifies, the loop stops here so it cannot spin; the
                // remaining conflicts stay with flag 0.
                if (flag == false) {
                    System.out.println("Internal Error in resolveConflictType "+type);
                    break;
                }
                location = (InstallLocationProxy) conflictLocVector.elementAt(indexOfThisNode);
                result = getActionFlag(node, location);
                if (result == INSTALLED) {
                    // A legacy file is still shown to the user even when a parent product is being
                    // installed.
                    if (node.legacy() && type == FILE) {
                        result = FURTHER;
                    }
                }
                if (result == FURTHER) {
                    // in silent mode the overwrite-newer setting decides
					if (driver.getSilentMode() == true) {
			            if (driver.getOverwriteNewerVersion() == true) {
        			        neverAndAlways = ALWAYSWRITE;
			            } 
      			        else {
        			        neverAndAlways = NEVERWRITE;
			            }
					} // otherwise, we're in normal mode
                    // In silent mode neverAndAlways is set on every pass from the driver's
                    // overwrite-newer setting, so no dialog is shown.
                    if (neverAndAlways != 0) {
                        if (neverAndAlways == NEVERWRITE) {
                            result = NOTINSTALLED;
                            conflictFlagVector.setElementAt(new Integer(NEVERWRITE), indexOfThisNode);
                        } else {
                            conflictFlagVector.setElementAt(new Integer(ALWAYSWRITE), indexOfThisNode);
                            result = INSTALLED;
                        }
                    } else {
                        // Each dialog starts with "no" preselected; setConflictInformation passes
                        // this value to the UI.
                        overwriteOption = NOWRITE;
                        flag = setConflictInformation(type, indexOfThisNode, node, ui);
                        if (!flag) {
                            System.out.println("Error in reading temporary file");
                            break;
                        }
                        // A Thread can be started only once, so every dialog after the first gets
                        // a new Thread around the same ui.
                        if (threadCount != 0) {
                            thread.stop(); // if we need to setup the conflict then we need a new thread
                            thread = new Thread(ui);
                        } else {
                            threadCount = 1;
                        }
                        thread.start();
                        /* display conflict dialog */
                        ui.init();
                        try {
                            // init only shows the frame and returns. This join is what blocks the
                            // install thread until run() sees threadDone, which can take up to one
                            // second after a button is pressed.
                            thread.join();
                        } catch (Exception e) {
                        	e.printStackTrace();
                        }
                        // After a cancel the flag stays 0 and no install flag is changed; the
                        // outer loop and resolveConflicts both stop on abortFlag.
                        if (!abortFlag) {
                            overwriteOption = ui.getOverwriteOption();
                            if (overwriteOption == NOWRITE) {
                                result = NOTINSTALLED;
                                conflictFlagVector.setElementAt(new Integer(NOWRITE), indexOfThisNode);
                            } else if (overwriteOption == YESWRITE) {
                                result = INSTALLED;
                                conflictFlagVector.setElementAt(new Integer(YESWRITE), indexOfThisNode);
                            } else if (overwriteOption == NEVERWRITE) {
                                neverAndAlways = NEVERWRITE;
                                result = NOTINSTALLED;
                                conflictFlagVector.setElementAt(new Integer(NEVERWRITE), indexOfThisNode);
                            } else {
                                neverAndAlways = ALWAYSWRITE;
                                result = INSTALLED;
                                conflictFlagVector.setElementAt(new Integer(ALWAYSWRITE), indexOfThisNode);
                            }
                        }
                    }
                } else if (result == INSTALLED) {
                    conflictFlagVector.setElementAt(new Integer(AUTOINSTALLED), indexOfThisNode);
                    Object[] messageArgs = new Object[1];
                    messageArgs[0] = node.getDescriptiveName();
                    ToolKit.getDefaultToolKit().getLogFile().writeLogFile(this, 1,
                            4, 0, mf.getMessage("Conflict.install", messageArgs));
                } else {
                    conflictFlagVector.setElementAt(new Integer(AUTONOTINSTALLED), indexOfThisNode);
                    Object[] messageArgs = new Object[1];
                    messageArgs[0] = node.getDescriptiveName();
                    ToolKit.getDefaultToolKit().getLogFile().writeLogFile(this, 1,
                            1, 0, mf.getMessage("Conflict.Deinstall", messageArgs));
                }
                // The decision is applied by setting or clearing the node's install flag at the
                // registered location. Exceptions from the node are ignored, so the flag in
                // conflictFlagVector can differ from the node's own state.
                if (!abortFlag) {
                    if (result == NOTINSTALLED) {
                        try {
                            node.unSetInstallFlag(location);
                        } catch (Exception e) {
                        }
                    } else if (result == INSTALLED) {
                        try {
                            node.setInstallFlag(location);
                        } catch (Exception e) {
                        }
                    }
                }
            }
		    if (threadCount != 0) {
                ui.dispose();
                thread.stop();
			}
        }
        
    }

    /**
     * Runs once per manager (alreadyCallResolve), in the order products, modules, files, so that
     * file decisions can see the product and module outcomes through getActionFlag.
     */
    public void resolveConflicts() {
    
        if (conflictVector.size() != 0 && alreadyCallResolve == false) {
    
            alreadyCallResolve = true;
    
            resolveConflictType(PRODUCT);
    
            if (!abortFlag) {
                resolveConflictType(MODULE);
            }
    
            if (!abortFlag) {
                resolveConflictType(FILE);
            }
        }
        
        // The record file is closed and deleted here even when there were no conflicts, so no
        // conflict record can be read after this call.
        try {
            finalize();
        } catch (IOException ioe) {
        }

        // A cancel during resolution ends the whole process after the temp file has been removed.
        if (abortFlag) {
			System.exit(0);
        } 

    }

    void setAbortFlag() {
        abortFlag = true;
    }

    /**
     * Fills the dialog for one conflict from its stored record; returns false if the record can't
     * be read. When no product list is stored, the existing side falls back to name and version,
     * and the incoming side falls back to the conflict name.
     */
    private boolean setConflictInformation(int type, int index, InstallNodeProxy node, ConflictUI ui) {
    
        Vector info;
        String string;
    
        try {
            info = createInfoVector(type, index);
            ui.setNameAndReason(getConflictName(type, info), getConflictReason(type, info));
            string = getExistingProducts(type, info);
            if (string.length() == 0) {
                string = getConflictItemName(type, info)
                    + " " + getExistingVersion(type, info);
            }
            InstallLocationProxy location = (InstallLocationProxy) conflictLocVector.elementAt(index);
            String toBeProducts = getToBeInstalledProducts(type, node, location);
            if (toBeProducts.length() == 0) {
                toBeProducts = getConflictName(type, info);
            }
            if (type == PRODUCT) {
            	string = mf.getMessage("Conflict.ProductExistingProduct", new Object[] { string });
            } else if (type == MODULE) {
            	string = mf.getMessage("Conflict.ModuleExistingProduct", new Object[] { string });
            } else {
            	string = mf.getMessage("Conflict.FileExistingProduct", new Object[] { string });
            }
            ui.setProduct(string, toBeProducts);
            // Must follow setProduct, because appendProduct adds to the buffer that setProduct
            // creates.
            appendChildInfo(node, location, ui);
            ui.setVersion(getExistingVersion(type, info), getToInstallVersion(type, info));
            if (type == FILE) {
                ui.setDate(getExistingDate(type, info), getToInstallDate(type, info));
                ui.setSize(getExistingSize(type, info), getToInstallSize(type, info));
            }
            ui.setOverwriteOption(overwriteOption);
        } catch (IOException ioe) {
            return (false);
        }
        return (true);
    }

    void setOverwriteOption(int option) {
        overwriteOption = option;
    }

    /**
     * Insertion sort of the table's keys by String.compareTo. This is case-sensitive and orders by
     * UTF-16 code units, so "Zeta" sorts before "alpha". Only keys are returned.
     */
    private Vector sortProducts(Hashtable table) {
    
        String product;
        String insertionProduct;
        int size;
        Vector vTmp;
        boolean flag;
    
        vTmp = new Vector(0, 1);
        if (table.size() == 0) {
            return (vTmp);
        }
    
        Enumeration keys = table.keys();
        while (keys.hasMoreElements()) {
            try {
                insertionProduct = (String) keys.nextElement();
                flag = false;
                size = vTmp.size();
                for (int i = 0; i < size && flag == false; i++) {
                    product = (String) vTmp.elementAt(i);
                    if (insertionProduct.compareTo(product) < 0) {
                        flag = true;
                        vTmp.insertElementAt(insertionProduct, i);
                    }
                }
                if (flag == false) {
                    vTmp.addElement(insertionProduct);
                }
            } catch (NoSuchElementException nsee) {
            }
        }
    
        return (vTmp);
    
    }

    /**
     * Strings longer than 65535 encoded bytes make writeUTF throw UTFDataFormatException, which is
     * an IOException, and registerConflict then returns false.
     */
    private void writeLine(String string) throws IOException {
    	
        conflictFile.writeUTF(string);

    }

    static class ConflictUI extends JFrame implements ActionListener, Runnable, WindowListener {
        private final ConflictManager owner;

        int WIDTH, HEIGHT;
        int FILE_HEIGHT;
        int DETAIL_HEIGHT;
        int height;
        int type;
        String existingName;
        String toInstallName;
        String existingVersion;
        String toInstallVersion;
        String typeString;
        StringBuffer existingProduct;
        String toInstallProduct;
        String existingDate;
        String toInstallDate;
        String existingSize;
        String toInstallSize;
        String reasonString;
        MultiLineLabel conflictStatement;
        MultiLineLabel conflictQuestion;
        JPanel buttonPanel, labelPanel;
        JPanel reasonPanel;
        FeButton detailButton;
        FeButton okButton;
        FeButton cancelButton;
        FeButton noButton;
        String detailsString;
        String noDetailsString;
        TextArea reasonArea;
        JScrollPane reasonAreaSP;
        FeImagePanel imagePanel;
        Image image;
        boolean detailsUp;
        DescriptionPanel descriptionBox;
        ButtonGroup buttonGroup;
        JRadioButton yesOne, noOne, yesAll, noAll;
        int overWriteOption;
        private boolean threadDone;
		ConflictManager parentClass;
        PropertiesMsgFile mf;

        ConflictUI(ConflictManager owner, String title, int type, ConflictManager parent) {
            super(title);
            this.owner = owner;
            WIDTH = 500;
            HEIGHT = 160;
            FILE_HEIGHT = 300;
            DETAIL_HEIGHT = 200;
            detailsUp = false;
            this.type = type;
			parentClass = parent;
			mf = parent.mf;
			
			setFont(Driver.getInstance().getFont()); // so dialog text goes in the correct font
            addWindowListener(this);
            setResizable(false);
            Container contentPane = getContentPane();
            contentPane.setLayout(new java.awt.BorderLayout(10, 20));
            image = (new ZipImage()).getImage("exclamation.gif");
            imagePanel = new FeImagePanel(image);
            contentPane.add(imagePanel, "West");
            labelPanel = new JPanel();
            labelPanel.setLayout(new java.awt.BorderLayout(0, 0));
            conflictStatement = new MultiLineLabel("", 0, 0);
            conflictStatement.setSize(350, 30);
            labelPanel.add(conflictStatement, "North");
            conflictQuestion = new MultiLineLabel("", 0, 0);
            conflictQuestion.setSize(350, 30);
            labelPanel.add(conflictQuestion, "Center");
            contentPane.add(labelPanel, "Center");
            descriptionBox = new DescriptionPanel(mf.getMessage("Conflict.BoxTitle"));
            descriptionBox.setLayout(new java.awt.GridLayout(4, 1));
            descriptionBox.setSize(350, 100);
            
            detailsString = mf.getMessage("FeButton.Details","Details");
            noDetailsString = mf.getMessage("FeButton.Nodetails","No Details");
            noButton = new FeButton(mf.getMessage("FeButton.No","No"));
            noButton.addActionListener(this);
            cancelButton = new FeButton(mf.getMessage("FeButton.Cancel","Cancel"));
            cancelButton.addActionListener(this);
            detailButton = new FeButton(detailsString);
            detailButton.addActionListener(this);
            buttonPanel = new JPanel();
            buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 8));
            // type holds PRODUCT, MODULE or FILE; PRODUCT and VERSION both equal 1, so this branch
            // builds the product dialog with Yes/No buttons instead of radio buttons.
            if (this.type == VERSION) {
                height = this.HEIGHT;
                toInstallVersion = new String("");
                existingVersion = new String("");
                okButton = new FeButton(mf.getMessage("FeButton.Yes"));
                okButton.addActionListener(this);
                buttonPanel.add(okButton);
                buttonPanel.add(noButton);
            } else {
                buttonGroup = new ButtonGroup();
                if (this.type == MODULE) {
                    toInstallVersion = new String("");
                    existingVersion = new String("");
                    yesOne = new JRadioButton(mf.getMessage("Conflict.ModuleYesOne"), false);
                    noOne = new JRadioButton(mf.getMessage("Conflict.ModuleNoOne"), false);
                    yesAll = new JRadioButton(mf.getMessage("Conflict.ModuleYesAll"), false);
                    noAll = new JRadioButton(mf.getMessage("Conflict.ModuleNoAll"), false);
                } else {
                    yesOne = new JRadioButton(mf.getMessage("Conflict.FileYesOne"), false);
                    noOne = new JRadioButton(mf.getMessage("Conflict.FileNoOne"), false);
                    yesAll = new JRadioButton(mf.getMessage("Conflict.FileYesAll"), false);
                    noAll = new JRadioButton(mf.getMessage("Conflict.FileNoAll"), false);
                }
                buttonGroup.add(yesOne);
                buttonGroup.add(noOne);
                buttonGroup.add(yesAll);
                buttonGroup.add(noAll);
                descriptionBox.add(yesOne);
                descriptionBox.add(noOne);
                descriptionBox.add(yesAll);
                descriptionBox.add(noAll);
                labelPanel.add(descriptionBox, "South");
                height = this.FILE_HEIGHT;
                okButton = new FeButton(mf.getMessage("FeButton.Ok"));
                okButton.addActionListener(this);
                buttonPanel.add(okButton);
            }

            buttonPanel.add(cancelButton);
            buttonPanel.add(new Space());            
            buttonPanel.add(detailButton);
            contentPane.add(buttonPanel, "South");
            reasonPanel = new JPanel();
            reasonPanel.setLayout(new java.awt.BorderLayout(15, 15));
            reasonArea = new TextArea();
            reasonAreaSP = new JScrollPane(reasonArea);
            reasonPanel.add(reasonAreaSP, "Center");
            this.setSize(WIDTH, height);
        }

        public void actionPerformed(ActionEvent e) {
            Object object;
            object = e.getSource(); // Returns the originator the event
            if (object == cancelButton) {
                MessageBox mBox = new MessageBox(this, mf.getMessage("QuitBox.Title"), mf.getMessage("QuitBox.Text"), 
                    6, 1); 
                int yes = mBox.display();
                mBox.dispose();
                mBox = null;                
                if (yes == 3) {
                    parentClass.setAbortFlag();
                    threadDone = true;
                    this.setVisible(false);
                }
            } else if (object == okButton) {
                overWriteOption = YESWRITE;
                if (detailsUp) {
                    removeDetailArea();
                }
                threadDone = true;
                setVisible(false);
            } else if (object == noButton) {
                overWriteOption = NOWRITE;
                if (detailsUp) {
                    removeDetailArea();
                }
                threadDone = true;
                setVisible(false);
            } else if (object == detailButton) {
                if (detailsUp) {
                    removeDetailArea();
                } else {
                    addDetailArea();
                }
            }
        }

        /**
         * Adding buttonPanel to reasonPanel moves it out of the content pane, so the buttons
         * appear above the text area. The height grows by DETAIL_HEIGHT, e.g. 160 to 360 for
         * products and 300 to 500 otherwise.
         */
        private void addDetailArea() {
        
            reasonPanel.add(buttonPanel, "North");
            getContentPane().add(reasonPanel, "South");
            detailButton.setLabel(noDetailsString);
            detailsUp = true;
            setSize(WIDTH, height + DETAIL_HEIGHT);
            invalidate();
            validate();
            repaint();
        }

        /**
         * existingProduct is null until setProduct has been called.
         */
        void appendProduct(String string) {
            existingProduct.append("\n" + string);
        }

        public Insets getInsets() {
            Insets i = super.getInsets();
            return (new Insets(i.top + 10, i.left + 7, i.bottom + 10, i.right + 10));
        }

        /**
         * For files only the part after the last "/" is returned; other separators are not split.
         */
        String getItemName() {
            String fullPath;
            String fileName = null;
            int fileSeparator;
            fullPath = toInstallName;
            if (type == FILE) {
                fileSeparator = fullPath.lastIndexOf("/");
                if (fileSeparator >= 0) {
                    fileName = fullPath
                        .substring(fileSeparator + 1, fullPath.length());
                    fullPath = fileName;
                }
            }
            return (fullPath);
        }

        /**
         * For the product dialog the answer comes from the button that was pressed. For the other
         * dialogs it comes from the radio group, and if no radio button is selected the result is
         * ALWAYSWRITE.
         */
        public int getOverwriteOption() {
            if (type == VERSION) {
                return (overWriteOption);
            }
        
            if (noOne.isSelected()) {
                return (NOWRITE);
            } else if (yesOne.isSelected()) {
                return (YESWRITE);
            } else if (noAll.isSelected()) {
                return (NEVERWRITE);
            } else {
                return (ALWAYSWRITE);
            }
        
        }

        void init() {
            Object args[] = new Object[2];
        		
            if (type == FILE) {
                args[0] = toInstallName;
                conflictStatement.setLabel(mf.getMessage("Conflict.FileConflictStatement", args));
                conflictQuestion.setLabel(mf.getMessage("Conflict.conflictQuestion", args));
                reasonArea.setText(mf.getMessage("Conflict.conflictReason") + "\n");
                reasonArea.append(mf.getMessage("Conflict.lineSeparator") + "\n");
                reasonArea.append(reasonString + "\n\n");
                reasonArea.append(mf.getMessage("Conflict.FileDetails") + "\n");
                reasonArea.append(mf.getMessage("Conflict.lineSeparator") + "\n");
                args[0] = toInstallName;
                args[1] = existingVersion;
                reasonArea.append(mf.getMessage("Conflict.FileExistingVersion", args) + "\n");
                args[1] = toInstallVersion;
                reasonArea.append(mf.getMessage("Conflict.FileToInstallVersion", args) + "\n\n");
                reasonArea.append(mf.getMessage("Conflict.additionalDetails") + "\n");
                reasonArea.append(mf.getMessage("Conflict.lineSeparator") + "\n");
                args[0] = existingSize;
                reasonArea.append(mf.getMessage("Conflict.existingFileSize", args) + "\n");
                args[0] = toInstallSize;
                reasonArea.append(mf.getMessage("Conflict.toInstallFileSize", args) + "\n");
                args[0] = existingDate;
                reasonArea.append(mf.getMessage("Conflict.existingFileDate", args) + "\n");
                args[0] = toInstallDate;
                reasonArea.append(mf.getMessage("Conflict.toInstallFileDate", args) + "\n");
                reasonArea.append(existingProduct.toString() + "\n");
                args[0] = toInstallProduct;
                reasonArea.append(mf.getMessage("Conflict.FileToInstallProduct", args) + "\n");
            } else if (type == VERSION) {
                args[0] = toInstallName;
                conflictStatement.setLabel(mf.getMessage("Conflict.ProductConflictStatement", args));
                conflictQuestion.setLabel(mf.getMessage("Conflict.ProductConflictQuestion", args));
                reasonArea.setText(mf.getMessage("Conflict.conflictReason") + "\n");
                reasonArea.append(mf.getMessage("Conflict.lineSeparator") + "\n");
                reasonArea.append(reasonString + "\n\n");
                reasonArea.append(mf.getMessage("Conflict.ProductDetails") + "\n");
                reasonArea.append(mf.getMessage("Conflict.lineSeparator") + "\n");
                args[0] = toInstallName;
                args[1] = existingVersion;
                reasonArea.append(mf.getMessage("Conflict.ProductExistingVersion", args) + "\n");
                args[1] = toInstallVersion;
                reasonArea.append(mf.getMessage("Conflict.ProductToInstallVersion", args) + "\n\n");
                reasonArea.append(mf.getMessage("Conflict.additionalDetails") + "\n");
                reasonArea.append(mf.getMessage("Conflict.lineSeparator") + "\n");
                reasonArea.append(existingProduct.toString() + "\n");
                args[0] = toInstallProduct;
                reasonArea.append(mf.getMessage("Conflict.ProductToInstallProduct", args) + "\n");
            } else {
                args[0] = toInstallName;
                conflictStatement.setLabel(
                mf.getMessage("Conflict.ModuleConflictStatement",args));
                conflictQuestion.setLabel(
                   mf.getMessage("Conflict.ModuleConflictQuestion",args));
                reasonArea.setText(mf.getMessage("Conflict.conflictReason") + "\n");
                reasonArea.append(mf.getMessage("Conflict.lineSeparator") + "\n");
                reasonArea.append(reasonString + "\n\n");
                reasonArea.append(mf.getMessage("Conflict.ModuleDetails") + "\n");
                reasonArea.append(mf.getMessage("Conflict.lineSeparator") + "\n");
                args[0] = toInstallName;
                args[1] = existingVersion;
                reasonArea.append(
                   mf.getMessage("Conflict.ModuleExistingVersion",args) + "\n");
                args[1] = toInstallVersion;
                reasonArea.append(
                   mf.getMessage("Conflict.ModuleToInstallVersion",args) + "\n\n");
                reasonArea.append(mf.getMessage("Conflict.additionalDetails") + "\n");
                reasonArea.append(mf.getMessage("Conflict.lineSeparator") + "\n");
                reasonArea.append(existingProduct.toString() + "\n");
                args[0] = toInstallProduct;
                reasonArea.append(
                   mf.getMessage("Conflict.ModuleToInstallProduct",args) + "\n");
            }
            this.setSize(WIDTH, height);
            setVisible(true);
        }

        /**
         * The content pane is rebuilt from scratch so buttonPanel returns to the South region.
         */
        private void removeDetailArea() {
            getContentPane().removeAll();
            reasonPanel.remove(buttonPanel);
            getContentPane().add(imagePanel, "West");
            getContentPane().add(labelPanel, "Center");
            getContentPane().add(buttonPanel, "South");
            detailButton.setLabel(detailsString);
            detailsUp = false;
            setSize(WIDTH, height);
            invalidate();
            validate();
            repaint();
        }

        /**
         * Does no work itself; it only keeps a thread alive that resolveConflictType can join. The
         * 1000 ms sleep sets how long after a button press the join returns.
         */
        public void run() {
            threadDone = false;
            try {
                while (!threadDone) {
                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
            }
        }

        void setDate(String existingDate, String installDate) {
            if (type != FILE) {
                return;
            }
        
            this.existingDate = new String(existingDate);
            this.toInstallDate = new String(installDate);
        
        }

        void setNameAndReason(String name, String reason) {
            toInstallName = new String(name);
            reasonString = new String(reason);
        }

        void setOverwriteOption(int overwriteOption) {
            if (type == VERSION) {
                return;
            }
            if (overwriteOption == NOWRITE) {
                noOne.setSelected(true);
            } else if (overwriteOption == YESWRITE) {
                yesOne.setSelected(true);
            } else if (overwriteOption == NEVERWRITE) {
                noAll.setSelected(true);
            } else if (overwriteOption == ALWAYSWRITE) {
                yesAll.setSelected(true);
            }
        }

        void setProduct(String existingProduct, String installProduct) {
            this.existingProduct = new StringBuffer(existingProduct);
            this.toInstallProduct = new String(installProduct);
        }

        /**
         * Left-pads the shorter size with '0' so both strings have the same width, e.g. "987" and
         * "12345" become "00987" and "12345".
         */
        void setSize(String existingSize, String installSize) {
            if (type != FILE) {
                return;
            }
            String stringTemp[] = new String[2];
            int intTemp[] = new int[2];
            stringTemp[0] = existingSize;
            stringTemp[1] = installSize;
            int maxSize = 0;
            for (int i = 0; i < 2; i++) {
                intTemp[i] = stringTemp[i].length();
                if (maxSize < intTemp[i]) {
                    maxSize = intTemp[i];
                }
            }
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < maxSize - intTemp[i]; j++) {
                    stringTemp[i] = '0' + stringTemp[i];
                }
            }
            this.existingSize = new String(stringTemp[0]);
            toInstallSize = new String(stringTemp[1]);
        }

        void setVersion(String existingVersion, String installVersion) {
            this.existingVersion = new String("V" + existingVersion);
            this.toInstallVersion = new String("V" + installVersion);
        }

        /**
         * Centres the frame on the screen each time it is shown.
         */
        public void setVisible(boolean b) {
            if (b == true) {
                int x, y;
                Dimension fS;
                Rectangle bounds = getBounds();
                fS = Toolkit.getDefaultToolkit().getScreenSize();
                x = (fS.width - bounds.width) / 2;
                y = (fS.height - bounds.height) / 2;
                setLocation(x, y);
            }
            super.setVisible(b);
        }

        public void windowActivated(WindowEvent e) {
            this.setResizable(false);
        }

        public void windowClosed(WindowEvent e) {
        }

        /**
         * Closing the window asks for confirmation and is then handled like a cancel: abort is set
         * and the waiting thread is released.
         */
        public void windowClosing(WindowEvent e) {
            MessageBox mBox = new MessageBox(this, mf.getMessage("QuitBox.Title"), mf.getMessage("QuitBox.Text"), 
                4, 1); 
            int yes = mBox.display();
            mBox.dispose();
            mBox = null;                
            if (yes == 1) {
            	parentClass.setAbortFlag();
                threadDone = true;
                setVisible(false);
            }
        }

        public void windowDeactivated(WindowEvent e) {
        }

        public void windowDeiconified(WindowEvent e) {
        }

        public void windowIconified(WindowEvent e) {
        }

        public void windowOpened(WindowEvent e) {
        }
    }

}
