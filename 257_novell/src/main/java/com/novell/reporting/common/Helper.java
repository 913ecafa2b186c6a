package com.novell.reporting.common;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.utility.nmsgbox.NMsgBox;
import com.objectspace.jgl.adapters.ObjectArray;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessString;

import java.awt.Color;
import java.beans.Beans;
import java.io.File;
import java.io.FilenameFilter;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import jet.bean.JRCatalog;
import jet.bean.JRCatalogException;
import jet.bean.JRDesign;
import jet.bean.JREngine;
import jet.bean.JRResultViewer;

/**
 * Helper class to perform operations on the object store, such as creating a catalog, directory, or object.
 */
public final class Helper {
    /**
     * These strings must match the schema class and attribute names exactly. rptCatalogClassExists
     * repeats the class name as a literal, so both must stay equal.
     */
    private static final String REPORT_CAT_CLASS_NAME = "Report Catalog";
    private static final String REPORT_DIR_ATTRIB_NAME = "Report Catalog Directory";
    private static final String REPORT_CONTEXT_ATTRIB_NAME = "Report Context";
    private static final String REPORT_DATA_SRC_ATTRIB_NAME = "Report Data Source";
    private static final String NDS_DATA_SRC = "NDS Reporting";

    /** Exception code if an error occurs creating a component */
    private static final int COMPONENT_CREATION_EXCEPTION = 1;

    /** Exception code if an error occurs in a namespace */
    private static final int NAMESPACE_EXCEPTION = 2;

    /** Extension for form files in the object store **/
    private static String EXT_CLS = ".cls";

    /** Extension for report files in the object store **/
    private static String EXT_RST = ".rst";

    /** Extension for catalog files in the object store **/
    private static String EXT_CAT = ".cat";

    private static String EXT_FML = ".fml";

    private static String EXT_BAK = ".backup";

    /**
     * Name of the operating system, read lazily from the os.name property.
     **/
    private static String osName = null;

    /** Engine Bean **/
    private static JREngine engineBean = null;

    /** Viewer Bean **/
    private static JRResultViewer viewerBean = null;

    /** Designer Bean **/
    private static JRDesign designerBean = null;

    /**
     * Creates a report catalog from the corresponding eDirectory class. The class contains all the attributes to
     * successfully create and populate the catalog in eDirectory. It also creates the corresponding directory for the
     * catalog.
     * 
     * @param shell The shell needed to display the error.
     * @param parentEntry The object entry of the parent.
     * @param name The name of the object to be created
     * @param connectionDesc The value to be assigned to the Report Data Source attribute.
     * @param contextEntry The entry whose unrooted name is stored in the Report Catalog Directory path.
     * @param directoryEntry The object entry of the directory that contains the catalog.
     * @return the object entry of the object that was created, or null if it could not be created.
     */
    public static ObjectEntry createCatalog(
            Shell shell,
            ObjectEntry parentEntry,
            String name,
            String connectionDesc,
            ObjectEntry contextEntry,
            ObjectEntry directoryEntry) {
        ObjectEntry newEntry = null;
        Vector attributes = new Vector();
        Vector pathFacade = new Vector();
        Shell shellRef = shell;

        try {
            NSObject newObject = null;
            NDSNamespace ns = (NDSNamespace) parentEntry.getObjectType().getNamespace();

            // Check to make sure the Catalog class definition exists.
            boolean rptCatClassExists = rptCatalogClassExists(shellRef, parentEntry);
            // The schema check runs first, so nothing is created in either namespace when the
            // Report Catalog class is missing.
            if (!rptCatClassExists) {
                encourageSchemaExtension(shellRef);
                return null;
            }

            // check whether an object with this name already exists
            if (ns.doesExist(parentEntry, name)) {
                Object[] args = new Object[]{name, ns.getFullName(parentEntry)};
                Format formatter = new MessageFormat(Common.getString("objectAlreadyExistsMsg"));
                new NMsgBox(shellRef.getShellFrame(), Common.getString("objectAlreadyExistsTitle"), formatter
                        .format(args), 3).show();
                return null;
            }

            FSNamespace fileNamespace = (FSNamespace) directoryEntry.getObjectType().getNamespace();

            if (fileNamespace.doesExist(directoryEntry, name)) {
                Object[] args = new Object[]{directoryEntry.getFullName() + FSNamespace.separator + name};
                Format formatter = new MessageFormat(Common.getString("dirAlreadyExistsMsg"));
                new NMsgBox(shellRef.getShellFrame(), Common.getString("dirAlreadyExistsTitle"), formatter
                        .format(args), 3).show();
                return null;
            }
            
            // The catalog directory and its temp subdirectory are created in the file namespace
            // before the directory object exists. Nothing below removes them if a later step
            // fails, and the check above then rejects the same name until the directory is
            // removed.
            ObjectEntry catDirEntry = fileNamespace.createObjectEntry(directoryEntry, name,
                                      "Directory");
            fileNamespace.create(
                        fileNamespace.createNSObject(catDirEntry,null)
            );

        // Create a temp directory inside the catalog directory.
        ObjectEntry tempDirEntry = fileNamespace.createObjectEntry(
                                       catDirEntry, "temp", "Directory");            
            fileNamespace.create(
                        fileNamespace.createNSObject(tempDirEntry,null)
            );
            
            // Set the object class of the new object.
            Syntax classSyntax = NDSSyntax.SYN_CLASS_NAME;
            ValueComponent vComp[] = new ValueComponent[1];
            vComp[0] = classSyntax.createValueComponent(REPORT_CAT_CLASS_NAME);
            NDSAttributeDefinition ndsDef = (NDSAttributeDefinition) ns
                    .getAttributeDefinition(parentEntry, "Object Class");

            NDSObjectAttribute attribute = new NDSObjectAttribute(ndsDef, vComp);
            attributes.addElement(attribute);

            // Get the name and assign it to the New object.
            Syntax ciSyntax = NDSSyntax.SYN_CI_STRING;
            vComp = new ValueComponent[1];
            vComp[0] = ciSyntax.createValueComponent(name);
            ndsDef = (NDSAttributeDefinition) ns.getAttributeDefinition(parentEntry, "CN");

            attribute = new NDSObjectAttribute(ndsDef, vComp);
            attributes.addElement(attribute);
            
            // Get the connectionDesc and assign it to the New object.
            vComp = new ValueComponent[1];
            vComp[0] = ciSyntax.createValueComponent(connectionDesc);
            ndsDef = (NDSAttributeDefinition) ns.getAttributeDefinition(parentEntry, REPORT_DATA_SRC_ATTRIB_NAME);
            attribute = new NDSObjectAttribute(ndsDef, vComp);
            attributes.addElement(attribute);

            // If this data source is NDS Reporting then assign Report Context
            // from the root of the parent entry
            if (connectionDesc.equals(NDS_DATA_SRC)) {
                // The Java literal yields NDS: followed by two backslashes and the tree root name;
                // for a root named TREE the stored context is NDS:\\TREE. The match on
                // NDS_DATA_SRC is exact and case-sensitive, and connectionDesc must not be null
                // here.
                String strContext = "NDS:\\\\" + parentEntry.getRoot().getName();
                vComp = new ValueComponent[1];
                vComp[0] = ciSyntax.createValueComponent(strContext);
                ndsDef = (NDSAttributeDefinition) ns.getAttributeDefinition(parentEntry, REPORT_CONTEXT_ATTRIB_NAME);
                attribute = new NDSObjectAttribute(ndsDef, vComp);
                attributes.addElement(attribute);
            }

            // Create path facade to assign to a path attribute. First element is
            // zero, second is context, third is path
            // to directory where the catalog resides.

            pathFacade.addElement(new Long(0));
            String contextTemp = ns.getUnrootedName(contextEntry);
           
            pathFacade.addElement(contextTemp);
           
            String actualPath = fileNamespace.getFullDirectoryPath(catDirEntry);

            actualPath = actualPath.replace('/', File.separatorChar);
            pathFacade.addElement(actualPath);

            vComp = new ValueComponent[1];
            vComp[0] = NDSSyntax.SYN_PATH.createValueComponent(pathFacade);
            ndsDef = (NDSAttributeDefinition) ns.getAttributeDefinition(parentEntry,
                    REPORT_DIR_ATTRIB_NAME);

             attribute = new NDSObjectAttribute(ndsDef, vComp);
            attributes.addElement(attribute);

        // create the new entry, and then the NDSObject
           newEntry = ns.createObjectEntry(parentEntry, name, REPORT_CAT_CLASS_NAME);
           newObject = ns.createNSObject(newEntry, attributes);
           ns.create(newObject);
            
        } catch (SPIException e) {
            // SPI errors and vetoes are shown to the user and answered with null. Component and
            // namespace errors are rethrown as AdminError with codes 1 and 2 and do not return
            // null.
            new NSPIExceptionMsgBox(shellRef, e).setVisible(true);
            return null;
        } catch (SnapinVetoException pve) {
            new NMsgBox(shellRef.getShellFrame(), Common.getString("KEY_CREATE_VETO_TITLE"), Common
                    .getString("KEY_CREATE_VETO_MSG"), 3).setVisible(true);
            return null;
        } catch (ComponentCreationException cce) {
            throw new AdminError(COMPONENT_CREATION_EXCEPTION, "com.novell.reporting.common.Helper");
        } catch (NamespaceException e) {
            throw new AdminError(NAMESPACE_EXCEPTION, "com.novell.reporting.common.Helper");
        }
        return newEntry;
    }

    /**
     * Tells the user that the schema must be extended before a Report Catalog can be created.
     * 
     * @param shell Application Console shell
     */
    public static void encourageSchemaExtension(Shell shell) {

        new NMsgBox(shell.getShellFrame(), Common.getString("extensionsNeededTitleKey"), Common
                .getString("schemaExtensionsNeededKey"), 3).show();

    }

    /**
     * Verifies that the class definition for the correct Report Catalog object class exists.
     * 
     * @param shell Application Console shell
     * @param parentEntry the parent entry of right clicked object
     * @return true if the class definition exists otherwise false
     */
    public static boolean rptCatalogClassExists(Shell shell, ObjectEntry parentEntry) {

        NDSNamespace ns = (NDSNamespace) parentEntry.getObjectType().getNamespace();

        try {

            // The result is not used; only whether the lookup throws matters.
            ns.getClassDefinition(parentEntry, "Report Catalog");

        } catch (SPIException e) {
            new NSPIExceptionMsgBox(shell, e).setVisible(true);
            return false;
    } catch (NamespaceException ne){
            return false; // class doesn't exist
    }
        return true;
    }

    /**
     * Recursively delete all directories starting with the node that is passed in. Any file object will be deleted at
     * that node. After a node has been deleted all child nodes will have been recursively delete as well
     * 
     * @param node File Object to be deleted. If the Object is a directory the child objects will be removed as well
     */
    public static boolean delTree(File node) {

        // list() returns null for a plain file or an unreadable directory, so a file node skips
        // the loop and is deleted directly. Failures on children are not checked. The result comes
        // only from deleting the node itself, which fails while the directory still holds entries.
        String childNodes[] = node.list();
        if ((childNodes != null) && (childNodes.length != 0)) {
            for (int i = 0; i < childNodes.length; i++) {
                File child = new File(node.getPath() + File.separator + childNodes[i]);
                if (child.isFile())
                    child.delete();
                else
                    delTree(child);
            }
        }

        return node.delete();

    }

    /**
     * Creates a physical directory that corresponds to the directory object in the tree
     * 
     * @param shell The shell needed to display the error.
     * @param directoryEntry The object entry of the directory object that in the tree view
     * @param name The new name if the new directory
     */
    public static void createDirectory(Shell shell, ObjectEntry directoryEntry, String name) {
        String dir = getRCDirPath(shell, directoryEntry);

        File newCatDir = new File(dir + File.separator + name);

        // mkdir creates only the last level, so the catalog directory must already exist.
        newCatDir.mkdir();
    }

    /**
     * Obtain the path to the report catalog directory in the file system
     * 
     * @param shell The shell needed to display the error.
     * @param parentEntry The entry associated with this object
     * @return The path to the report catalog directory
     */
    public static String getRCDirPath(Shell shell, ObjectEntry parentEntry) {

        // os.name is read once and cached in a static field shared with connectionMatchesPlatform.
        if (osName == null) {
            osName = System.getProperties().getProperty("os.name");
                }

        ValueComponent tmpValComp = null;
            try {
                 NDSNamespace ns = (NDSNamespace) parentEntry.getObjectType().getNamespace();
            NDSObjectAttribute objAttr = (NDSObjectAttribute) ns.getDetails(parentEntry)
                    .getAttribute(REPORT_DIR_ATTRIB_NAME);
            Enumeration values = objAttr.getValueComponents();
            // Only the first value of the multi-valued path attribute is used.
            ValueList pathValue = (ValueList) values.nextElement();

            PathFacade pathFacade = (PathFacade) pathValue.createFacade();

            String volume = pathFacade.getVolume();
            String path = pathFacade.getPath();

            String fullName=parentEntry.getRoot().getName();
            // The volume object is looked up under the tree root; root TREE and volume VOL1 give
            // TREE/VOL1.
            String volEntryFullName=fullName+"/"+volume;
            ObjectEntry volEntry=ns.getObjectEntry(volEntryFullName);
           NSObject volObject = ns.getDetails(volEntry);
            
            objAttr = (NDSObjectAttribute) volObject.getAttribute("Host Server");
            values = objAttr.getValueComponents();

            tmpValComp = (ValueComponent) values.nextElement();

            // Host Server holds a dotted name, and only its first part is kept; SRV1.ORG gives
            // SRV1.
            String host = getCN(tmpValComp.toString());

            objAttr = (NDSObjectAttribute) volObject.getAttribute("Host Resource Name");
            values = objAttr.getValueComponents();

            tmpValComp = (ValueComponent) values.nextElement();

            String volResName = tmpValComp.toString();

            String dirResName = null;
            // On Netware use the server volume path directly
        if ((osName != null) && (osName.startsWith("NetWare"))) {
                // NetWare form: server, separator, volume resource name, a colon, then the path,
                // for example SRV1/SYS:rpt/cat where the separator is a slash.
                dirResName = host + File.separator + volResName + ":" + path;
            // else build the UNC path
            } else {
                // UNC form: two separators, server, volume resource name and path; on Windows this
                // gives \\SRV1\SYS\rpt\cat.
                dirResName = File.separator + File.separator + host
                    + File.separator + volResName + File.separator + path;
            }
            // The stored path may use '/', so it is converted to the platform separator after the
            // prefix is built.
            dirResName = dirResName.replace('/', File.separatorChar);
            return dirResName;
        } catch (SPIException spi) {
            new NSPIExceptionMsgBox(shell, spi).setVisible(true);
            return null;
        }

    }

    /**
     * Return the Common name portion of the fully context name
     * 
     * @param fullName The fully context name of the object
     * 
     * @return The Common name that exists in the fully context name
     */
    public static String getCN(String fullName) {
        String cn = fullName;
        // Only the first dot counts: Admin.Org.Tree gives Admin. A name without a dot comes back
        // whole, and a null name throws.
        int i = fullName.indexOf(".");
        if (i != -1)
            cn = fullName.substring(0, i);

        return cn;
    }

    /**
     * Returns the JInfonet home directory below the console application directory.
     * 
     * @return the JInfonet home directory
     */
    public static String getJInfonetHomeDir() {
        String home = System.getProperties().getProperty("consoleone.app.dir");
        // Without the consoleone.app.dir property the result is relative to the working directory,
        // for example ./ followed by Reporting/JInfonet.
        if (home == null)
            home = "./";
        home = home + File.separator + "Reporting" + File.separator + "JInfonet";
        return home;
    }

    /**
     * Gets the Common name of the object representing the authenticated identity of this client.
     * 
     */
    public static String getWhoAmICN(Shell shell, ObjectEntry entry) {
        // On an SPIException the message is shown and the empty string is returned, never null.
        String whoAmI = "";

        try {
            NDSNamespace ns = (NDSNamespace) entry.getObjectType().getNamespace();
            // This assumes the NDS namespace also implements AuthenticationNamespace; otherwise
            // the cast throws.
            ObjectEntry whoAmIObj = ((AuthenticationNamespace) ns).getAuthenticatedIdentity(entry);
            whoAmI = getCN(ns.getUnrootedName(whoAmIObj));
        } catch (SPIException spi) {
            new NSPIExceptionMsgBox(shell, spi).setVisible(true);
        }
        return whoAmI;
    }

    /**
     * Retrieves all the form paths in the report catalog directory.
     * 
     * @param shell Application Console Shell
     * @param entry the parent entry of the right clicked object
     * @return a vector of full form paths. If no forms exist an empty vector is returned.
     */
    public static Vector getFormPaths(Shell shell, ObjectEntry entry) {
        return getFileVector(shell, entry, null, EXT_CLS, true, true);
    }

    /**
     * Retrieves form names without extensions or paths in the report catalog directory.
     * 
     * @param shell The shell
     * @param entry The associated entry
     * @return a vector of form names. If no forms exist an empty vector is returned.
     */
    public static Vector getFormNames(Shell shell, ObjectEntry entry) {
        return getFileVector(shell, entry, null, EXT_CLS, false, false);
    }

    /**
     * Retrieves all the report paths in a form directory.
     * 
     * @param shell Application Console Shell
     * @param entry the parent entry of the right clicked object
     * @param dirName the sub directory to search, or null for the catalog directory
     * @return a vector of full report paths. If no reports exist an empty vector is
     *         returned.
     */
    public static Vector getReportPaths(Shell shell, ObjectEntry entry, String dirName) {
        return getFileVector(shell, entry, dirName, EXT_RST, true, true);
    }

    /**
     * Retrieves report names without extensions or paths in a form directory.
     * 
     * @param shell Application Console Shell
     * @param entry The associated entry
     * @param dirName the sub directory to search, or null for the catalog directory
     * @return a vector of report names without extensions or paths. If no reports exist an
     *         empty vector is returned.
     */
    public static Vector getReportNames(Shell shell, ObjectEntry entry, String dirName) {
        return getFileVector(shell, entry, dirName, EXT_RST, false, false);
    }

    /**
     * Retrieves all the report/form names with/without paths and/or extensions in the report catalog directory. If
     * looking for report names set extension to EXT_RST else set it to EXT_CLS for forms. Use includePath and
     * includeExtension to determine if you want paths and/or extensions.
     * 
     * @param shell Application Console Shell
     * @param entry the parent entry of the right clicked object
     * @param dirName the sub directory to search, or null for the catalog directory
     * @param extension XXX_EXT values for desired files or folders
     * @param includePath a boolean value to determine it the path is included in the file name
     * @param includeExtension added to the report name
     * @return a sorted vector of the matching files. If none exist an empty vector is returned
     */
    protected synchronized static Vector getFileVector(
            Shell shell,
            ObjectEntry entry,
            String dirName,
            String extension,
            boolean includePath,
            boolean includeExtension) {

        // Synchronized on the Helper class, together with deleteReport and deleteForm, so listing
        // and deleting within this VM never interleave.
        Vector returnFiles = new Vector();
        FilenameFilter filter = null;
        String strDir = getRCDirPath(shell, entry);
        if (strDir != null) {
            File fileObj = null;
            String[] files = null;
            int ext = 0;

            // Use the sub directory if one is given
            if (dirName != null && dirName.length() > 0) {
                fileObj = new File(strDir + File.separator + dirName);
            } else {
                fileObj = new File(strDir);
            }

            if (fileObj != null && fileObj.exists()) {
                // The extension is matched without regard to case to pick a filter, but each
                // filter's endsWith is case-sensitive. If no constant matches, the filter stays
                // null and list returns every name.
                if (extension.equalsIgnoreCase(EXT_CLS)) {

                    filter = new FilenameFilter() {
                        public boolean accept(File dir, String name) {
                            return name.endsWith(EXT_CLS);
                        }
                    };
                }
                if (extension.equalsIgnoreCase(EXT_RST)) {

                    filter = new FilenameFilter() {
                        public boolean accept(File dir, String name) {
                            return name.endsWith(EXT_RST);
                        }
                    };
                }
                if (extension.equalsIgnoreCase(EXT_CAT)) {

                    filter = new FilenameFilter() {
                        public boolean accept(File dir, String name) {
                            return name.endsWith(EXT_CAT);
                        }
                    };
                }
                if (extension.equalsIgnoreCase(EXT_FML)) {

                    filter = new FilenameFilter() {
                        public boolean accept(File dir, String name) {
                            return name.endsWith(EXT_FML);
                        }
                    };
                }
                if (extension.equalsIgnoreCase(EXT_BAK)) {

                    filter = new FilenameFilter() {
                        public boolean accept(File dir, String name) {
                            return name.endsWith(EXT_BAK);
                        }
                    };
                }

                files = fileObj.list(filter);

                if ((files != null) && (files.length > 0)) {

                    // Sort the file names
                    ObjectArray objFiles = new ObjectArray(files);

                    // The names are sorted in ascending string order before any path or extension
                    // is applied.
                    Sorting.sort(objFiles, new LessString());

                    for (int i = 0; i < objFiles.size(); i++) {
                        String file = (String) objFiles.at(i);
                        if (includePath) {
                            file = fileObj.getPath() + File.separator + file;
                        }
                        if (!includeExtension) {
                            // lastIndexOf finds the trailing extension even after the path was
                            // prepended; Sales.rst gives Sales.
                            ext = file.lastIndexOf(extension);
                            file = file.substring(0, ext);
                        }
                        returnFiles.addElement(file);
                    }
                }
            }
        }
        return returnFiles;
    }

    /**
     * Deletes catalogDir/formName/reportName.rst, for example catalogDir/Orders/Monthly.rst. True
     * only if that file existed, was a plain file and was deleted. An empty or null name, or an
     * unreadable catalog path, gives false.
     */
    public synchronized static boolean deleteReport(
            Shell shell,
            ObjectEntry entry,
            String formName,
            String reportName) {
        String strRptDir;
        String strDir;
        String strFile;
        File fileObj;
        boolean returnVal = false;

        if (formName != null && formName.length() > 0 && reportName != null && reportName.length() > 0) {
            strDir = getRCDirPath(shell, entry);
            if (strDir != null) {
                strRptDir = strDir + File.separator + formName;
                strFile = strRptDir + File.separator + reportName + EXT_RST;
                fileObj = new File(strFile);

                if (fileObj != null && fileObj.exists() && fileObj.isFile()) {
                    returnVal = fileObj.delete();

                }
            }
        } else {
            returnVal = false;
        }
        return returnVal;
    }

    /**
     * Removes catalogDir/formName, the entries directly inside it, and the sibling file
     * formName.cls. The result starts as true and turns false only when a delete fails, so a form
     * that does not exist counts as deleted. An empty or null name gives false.
     */
    public synchronized static boolean deleteForm(Shell shell, ObjectEntry entry, String formName) {
        String strCatDir;
        String strFormDir;
        File fileObj;
        boolean returnVal = true;

        if (formName != null && formName.length() > 0) {
            strCatDir = getRCDirPath(shell, entry);
            if (strCatDir != null) {
                strFormDir = strCatDir + File.separator + formName;
                fileObj = new File(strFormDir);

                if (fileObj != null && fileObj.exists() && fileObj.isDirectory()) {

                    // Delete the files in the form directory first, then the
                    // directory itself
                    String[] strReportList = fileObj.list();

                    if (strReportList != null) {
                        for (int i = 0; i < strReportList.length; i++) {
                            File fileObjXX = new File(strFormDir + File.separator + strReportList[i]);
                            if (fileObjXX != null && !fileObjXX.delete()) {
                                returnVal = false;
                            }
                        }
                    }
                    if (!fileObj.delete()) {
                        returnVal = false;
                    }

                }

                File fileObjXX = new File(strFormDir + EXT_CLS);
                if (fileObjXX != null && fileObjXX.exists() && !fileObjXX.delete()) {
                    returnVal = false;
                }
            }
        } else {
            returnVal = false;
        }
        return returnVal;
    }

    /**
     * Each element is reduced to its toString form, so the result holds only Strings sorted in
     * ascending order. An empty enumeration gives an empty vector; a null element throws.
     */
    public static Vector sortEnum(java.util.Enumeration enumeration) {
        Vector sortedVector = new Vector();
        Vector unsortedVector = new Vector();

        // Collect the string form of each element
        while (enumeration.hasMoreElements()) {
            unsortedVector.addElement(enumeration.nextElement().toString());
        }

        // Copy it to an array and then sort it
        int size = unsortedVector.size();
        String[] array = new String[size];
        for (int i = 0; i < size; i++) {
            array[i] = (String) unsortedVector.elementAt(i);
        }

        ObjectArray sorted = new ObjectArray(array);
        Sorting.sort(sorted, new LessString());

        // Pop it back into the vector
        for (int j = 0; j < size; j++) {
            sortedVector.addElement((String) sorted.at(j));
        }

        return sortedVector;
    }

    /**
     * Returns JInfonet Engine Implementation set to the catalog of the given entry.
     * 
     * @param shell The Application Console Shell
     * @param entry The report catalog entry
     * @return JInfonet Engine Implementation
     */
    public static JREngine getEngineBean(Shell shell, ObjectEntry entry) {

    // One engine is shared by all callers. Each call points it at this entry's catalog, so a
    // reference obtained earlier now refers to the new catalog as well.
    if (engineBean == null) {
            engineBean = new JREngine();
        engineBean.setReportHome(getJInfonetHomeDir());
    }

        NDSNamespace ns = (NDSNamespace) entry.getObjectType().getNamespace();
        // The catalog file is named after the entry's common name; an entry Sales.Org uses
        // Sales.cat in the catalog directory.
        String catName = getRCDirPath(shell, entry) + File.separator + getCN(ns.getUnrootedName(entry)) + ".cat";
            engineBean.setCatName(catName);

    return engineBean;

    }

    /**
     * Returns the shared engine without changing its catalog, whichever catalog was set last.
     */
    public static JREngine getEngineBean() {

        if (engineBean == null) {
            engineBean = new JREngine();
            engineBean.setReportHome(getJInfonetHomeDir());
    }

        return engineBean;

    }

    /**
     * Shut down JInfonet Engine implementation.
     */
    public static void shutDownEngineBean() {
        // The field keeps its reference after exit, so a later get returns this same instance.
        if (engineBean != null)
            engineBean.exit();

    }

    /**
     * Returns JInfonet viewer Implementation.
     * 
     * @return JInfonet viewer Implementation
     */
    public static JRResultViewer getViewerBean() {

        if (viewerBean == null) {
            viewerBean = new JRResultViewer();
            viewerBean.setBounds(800, 600, 770, 400);
            viewerBean.setBackground(Color.white);
    }

        return viewerBean;
    }

    /**
     * Shut down JInfonet Viewer Implementation.
     */
    public static void shutDownViewerBean() {
        if (viewerBean != null)
            viewerBean.exit();
    }

    /**
     * Returns JInfonet designer Implementation.
     * 
     * @param viewerAdapter not used
     * @return JInfonet designer bean, or null if it could not be instantiated
     */
    public static JRDesign getDesignerBean(Object viewerAdapter) {
        if (designerBean == null) {
            try {
                // A null class loader makes Beans use the system class loader. Any failure leaves
                // the field null, so the next call tries again.
                designerBean = (JRDesign) Beans.instantiate(null, "jet.bean.JRDesign");
            } catch (Exception e) {
                designerBean = null;
            }
        }
        return designerBean;
    }

    /**
     * Shut down JInfonet designer Implementation.
     */
    public static void shutDownDesignerBean() {
        if (designerBean != null)
            designerBean.exit();
    }

    /**
     * Obtain the connection url from the catalog.
     * 
     * @param shell The Application Console Shell
     * @param entry The parent entry of the right clicked object
     * @return the connection url, or null if the catalog could not be read
     */
    public static String getConnectionURL(Shell shell, ObjectEntry entry) {

        String strURL = null;

        NDSNamespace ns = (NDSNamespace) entry.getObjectType().getNamespace();
        // Same catalog file name as getEngineBean: catalog directory plus the entry's common name
        // plus .cat.
        String catName = getRCDirPath(shell, entry) + File.separator + getCN(ns.getUnrootedName(entry)) + ".cat";

        JRCatalog reportCatalog = new JRCatalog();

        try {

            reportCatalog.setReportHome(getJInfonetHomeDir());
            reportCatalog.setCatName(catName);
            reportCatalog.loadCatalog();
            // If loadCatalog or getConnectionDesc throws JRCatalogException, null is returned.
            try {
                strURL = reportCatalog.getConnectionDesc().strURL;
            } finally {
                reportCatalog.closeCatalog();
            }
        } catch (JRCatalogException e) {
            // catalog could not be read; null is returned
        }

        return strURL;

    }

    /**
     * Helper method to check platform and connection description for compatibility.
     * 
     * @param shell The Application Console Shell
     * @param entry The parent entry of the right clicked object
     * @return a boolean indicating compatability
     */
    public static boolean connectionMatchesPlatform(Shell shell, ObjectEntry entry) {
        boolean retVal = true;

        String strURL = getConnectionURL(shell, entry);
        if (osName == null)
            osName = System.getProperties().getProperty("os.name");

        // An ODBC connection is refused only when running on NetWare. The odbc: test ignores case
        // and matches anywhere in the URL; a null URL passes.
        if ((strURL != null) && (strURL.toLowerCase().indexOf("odbc:") != -1)
                && (osName != null) && (osName.startsWith("NetWare"))) {
            retVal = false;

            new NMsgBox(shell.getShellFrame(), Common.getString("dataConnectionErrorTitleKey"), Common
                    .getString("odbcUnavailableOnNetWareKey"), 3).setVisible(true);
        }
        return retVal;
    }
}
