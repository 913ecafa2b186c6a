package com.novell.application.zenworks.nalted.application;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.common.util.io.NIOUtil;
import com.novell.application.zenworks.nalted.common.ApplicationFileException;
import com.novell.application.zenworks.nalted.common.NalTedAppReplicationUtil;
import com.novell.application.zenworks.nalted.services.AppFileMirrorTable;
import com.novell.application.zenworks.nalted.services.AppFilesInfoHashtable;
import com.novell.application.zenworks.nalted.services.FileInfo;
import com.novell.application.zenworks.nalted.services.FileList;
import com.novell.application.zenworks.nalted.tedagent.TEDNalSequentialGatherAgent;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.application.zenworks.ted.util.TEDUtil;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ApplicationObject extends DSObject {

    private static Vector<String> getMSIPatchFiles(NSObject dsObject, String uncSourcePath, boolean checkExistence) throws IOException, ApplicationFileException {
        ObjectAttribute attr = null;
        Vector<String> patchFiles = null;
        String patchFile = null;

        attr = (NDSObjectAttribute)dsObject.getAttribute("zenappPackagePatches");
        if (attr != null) {
            Enumeration otherValues = attr.getValueComponents();
            while (otherValues.hasMoreElements()) {
                HexValue attrValue = (HexValue)otherValues.nextElement();
                byte[] valueBytes = attrValue.getValue();
                ByteArrayInputStream byteStream = new ByteArrayInputStream(valueBytes);
                NIOUtil.readnuint32(byteStream);

                NIOUtil.readnuint32(byteStream);
                int stringLength = 0;

                patchFile = NIOUtil.readString(byteStream);
                stringLength = patchFile.lastIndexOf("\u0000");
                patchFile = patchFile.substring(0, stringLength);

                byteStream.close();

                //	try to get file path using uncSourcePath as root.
                if (checkExistence && !FileList.uncPathExists(uncSourcePath, patchFile) && !FileList.uncPathExistsOnLocal(patchFile)) {
                    //	try resolving the path using the list of drive to path mappings that we have received
                    //	from JMPC if needed.
                    try {
                        TEDUtil.info("Try to resolve Patch file: " + patchFile);
                        patchFile = resolveDriveLetterForJMPC(TEDNalSequentialGatherAgent.getVariableTable(), patchFile, uncSourcePath);
                        TEDUtil.info("Resolved Patch file Path: " + patchFile);
                    } catch (Exception ex) {
                        String msg = "Couldn't resolve MSI Patch file " + patchFile;
                        TEDUtil.error(msg);
                        throw new ApplicationFileException(msg);
                    }
                }

                if (patchFiles == null) {
                    patchFiles = new Vector();
                }
                TEDUtil.devTrace("Patch file/folder for this MSI application object is : " + patchFile);
                patchFiles.addElement(patchFile);
            }
            return patchFiles;
        }
        return null;
    }

    private static Vector<String> getMSITransformFilesForUIChecking(NSObject dsObject) {
        Vector transformFiles;
        try {
            transformFiles = getMSITransformFiles(dsObject, null, false);
        } catch (Exception ex) {
            return null;
        }
        return transformFiles;
    }

    private static Vector<String> getMSITransformFiles(NSObject dsObject, String uncSourcePath) throws IOException, ApplicationFileException {
        return getMSITransformFiles(dsObject, uncSourcePath, true);
    }

    private static Vector<String> getMSITransformFiles(NSObject dsObject, String uncSourcePath, boolean checkExistence) throws IOException, ApplicationFileException {
        ObjectAttribute attr = null;
        Vector<String> transformFiles = null;
        String transformFile = null;

        attr = (NDSObjectAttribute)dsObject.getAttribute("zenappPackageProperties");
        if (attr != null) {
            Enumeration otherValues = attr.getValueComponents();
            while (otherValues.hasMoreElements()) {
                HexValue attrValue = (HexValue)otherValues.nextElement();
                byte[] valueBytes = attrValue.getValue();
                ByteArrayInputStream byteStream = new ByteArrayInputStream(valueBytes);
                NIOUtil.readnuint32(byteStream);

                int stringLength = 0;
                String str = null;

                str = NIOUtil.readString(byteStream);
                stringLength = str.lastIndexOf("\u0000");
                str = str.substring(0, stringLength);
                String msiPropertyType = str;

                str = NIOUtil.readString(byteStream);
                stringLength = str.lastIndexOf("\u0000");
                String msiPropertyValue = str.substring(0, stringLength);
                byteStream.close();

                if (msiPropertyType.equalsIgnoreCase("TRANSFORMS")) {
                    StringTokenizer transforms = new StringTokenizer(msiPropertyValue, ";");
                    if (transforms.countTokens() > 0) {
                        while (transforms.hasMoreTokens()) {
                            transformFile = transforms.nextToken();
                            TEDUtil.devTrace("Transform file/folder for this MSI application object is : " + transformFile);

                            if (checkExistence && !FileList.uncPathExists(uncSourcePath, transformFile) && !FileList.uncPathExistsOnLocal(transformFile)) {
                                try {
                                    TEDUtil.info("Try to resolve Transform file: " + transformFile);
                                    transformFile = resolveDriveLetterForJMPC(TEDNalSequentialGatherAgent.getVariableTable(), transformFile, uncSourcePath);
                                    TEDUtil.info("Resolved Transform file Path: " + transformFile);
                                } catch (Exception ex) {
                                    String msg = "Couldn't resolve MSI Transform file " + transformFile;
                                    TEDUtil.error(msg);
                                    throw new ApplicationFileException(msg);
                                }
                            }

                            if (transformFiles == null) {
                                transformFiles = new Vector();
                            }
                            transformFiles.addElement(transformFile);
                        }
                    }
                }
            }
            return transformFiles;
        }
        return null;
    }

    private static void addMutipleFilesToSPK(String applicationSourceDir, Vector sourceFiles, String foldername, String windowsTargetDir, DataOutputStream outStream, AppFileMirrorTable mirrorTable, Hashtable introfilemap, AppFilesInfoHashtable fileInfoHashtable, boolean largeTable) throws ApplicationFileException, IOException {
        String filename = null;
        String fullfilename = null;
        int numFiles = 0;
        String highestdir = null;
        File folder = null;
        Vector folderContents = null;
        FileInfo fi = null;
        String destFileName = null;
        String basedir = null;

        Enumeration enu = sourceFiles.elements();
        while (enu.hasMoreElements()) {
            filename = (String)enu.nextElement();
            int filetype = FileInfo.getFileType(filename);
            switch (filetype) {
                case 2:
                case 3:
                    break;
                default:
                    //	fix any UNC path formatting issues
                    filename = FileList.fixUNCPath(filename);
                    folder = new File(filename);
                    if (folder.isDirectory()) { //	the source is a folder
                        //	populate folderContents Vector with FileInfo for everything underneath this folder
                        folderContents = FileList.getDirectoryInfo(filename, true);
                        if (folderContents != null) {
                            //	determine path to the parent folder of the folder being replicated,
                            //	this will be used like a root directory that the full files names can be mapped to
                            if (!FileList.isLocatedUnderDirectory(applicationSourceDir, filename)) {
                                //	the folder being replicated is not under the defined source dir
                                //	get the parent folder so that when the files are put onto the SPK
                                //	they will be put under the target folder and within the expected gzip file
                                highestdir = folder.getParent();
                            } else {
                                //	the folder being replicated is under the defined source dir
                                highestdir = applicationSourceDir;
                            }
                            if (highestdir.endsWith(File.separator)) {
                                highestdir = highestdir.substring(0, highestdir.length() - 1);
                            }
                            numFiles = folderContents.size();
                            for (int i = 0; i < numFiles; i++) {
                                fi = (FileInfo)folderContents.elementAt(i);
                                fullfilename = fi.getFileName();
                                TEDUtil.devTrace("Gathering the file/folder " + fullfilename);
                                //	determine the target filename in the gzip file
                                destFileName = windowsTargetDir + System.getProperty("file.separator") + fullfilename.substring(highestdir.length() + 1, fullfilename.length()).replace(File.separatorChar, '\\');
                                addFileEntryToSPK(fullfilename, destFileName, foldername, fi.isFile() ? 1 : 4, outStream, mirrorTable, introfilemap, false, fileInfoHashtable, largeTable);
                            }
                        }
                    } else { //	the source is a file
                        //	fix any UNC path formatting issues
                        String fixedFilename = FileList.fixUNCPath(filename);
                        File file = new File(fixedFilename);
                        //	determine path to the folder that contains the file being replicated,
                        //	this will be used like a root directory that the full files names can be mapped to
                        if (!FileList.isLocatedUnderDirectory(applicationSourceDir, filename)) {
                            //	the file being replicated is not under the defined source dir
                            //	get the parent folder of the parent folder
                            //	so that when the file is put onto the SPK
                            //	it will be put under the target folder and within the expected gzip file
                            basedir = new File(file.getParent()).getParent();
                        } else {
                            //	the file being replicated is under the defined source dir
                            basedir = applicationSourceDir;
                        }
                        if (basedir.endsWith(File.separator)) {
                            basedir = basedir.substring(0, basedir.length() - 1);
                        }
                        //	determine the target filename in the gzip file
                        destFileName = windowsTargetDir + System.getProperty("file.separator") + fixedFilename.substring(basedir.length() + 1, fixedFilename.length()).replace(File.separatorChar, '\\');
                        TEDUtil.devTrace("Gathering the file " + fixedFilename);
                        addFileEntryToSPK(fixedFilename, destFileName, foldername, 1, outStream, mirrorTable, introfilemap, false, fileInfoHashtable, largeTable);
                    }
            }
        }
    }

    public static String resolveDriveLetterForJMPC(Hashtable varTable, String filePath, String customerServer) throws Exception {
        String msg = null;
        if ((varTable == null) || (filePath == null) || (customerServer == null)) {
            throw new Exception("unable to resolve the source path");
        }

        if (filePath.indexOf(":") != 1) {
            msg = filePath + " is an invalid file path, it does not exist on the server file system.";
            TEDUtil.error(msg);
            throw new Exception(msg);
        }

        String newFilePath = filePath;
        String oldValue = null;
        String newValue = null;
        final int maxDrv = 4;

        for (int driveLetterTryCounter = 1; (driveLetterTryCounter < maxDrv) && (newFilePath.length() > driveLetterTryCounter); driveLetterTryCounter++) {
            String sourceDriveLetter = newFilePath.substring(0, driveLetterTryCounter);
            if (!varTable.containsKey(sourceDriveLetter)) {
                sourceDriveLetter = sourceDriveLetter.toUpperCase();
            }
            if (!varTable.containsKey(sourceDriveLetter)) {
                sourceDriveLetter = sourceDriveLetter.toLowerCase();
            }

            if (varTable.containsKey(sourceDriveLetter)) {
                oldValue = (String)varTable.get(sourceDriveLetter);
                TEDUtil.info("Find the variable for drive letter (" + sourceDriveLetter + "), and the value is: " + oldValue);

                // remove the trailing backslash
                if (oldValue.endsWith("\\")) {
                    oldValue = oldValue.substring(0, oldValue.length() - 1);
                }
                newValue = oldValue;

                // remove the colon
                int pos = newValue.indexOf(":");
                if (pos != -1) {
                    if (newValue.length() > pos + 1) {
                        newValue = newValue.substring(0, pos) + newValue.substring(pos + 1);
                    } else {
                        newValue = newValue.substring(0, pos);
                    }
                }
                // make it a UNC path
                if (!newValue.startsWith("\\\\")) {
                    newValue = "\\\\" + customerServer + "\\" + newValue;
                }

                // attach the rest of the path
                newFilePath = newValue + newFilePath.substring(2);

                if (FileList.uncPathExists(customerServer, newFilePath) || FileList.uncPathExistsOnLocal(newFilePath)) {
                    return newFilePath;
                }
            }
        }

        //if cannot find a valid drive letter
        msg = "Unable to resolve the source path: " + newFilePath;
        TEDUtil.error(msg);
        throw new Exception("unable to resolve the source path: " + newFilePath);
    }

    private static String[] get3HashKeys(String filepath) {
        if (filepath == null) {
            return null;
        }

        String[] result = new String[3];

        int idx = filepath.indexOf("%", 1);
        char backslash = '\\';
        char ch1 = filepath.charAt(idx + 1);
        char ch2 = filepath.charAt(idx + 2);

        if (ch1 != backslash) {
            result[0] = filepath;

            result[1] = filepath.substring(0, idx + 1) + backslash + filepath.substring(idx + 1);

            result[2] = filepath.substring(0, idx + 1) + backslash + backslash + filepath.substring(idx + 1);
        } else { // one backslash after the variable
            if (ch2 != backslash) {
                result[0] = filepath.substring(0, idx + 1) + filepath.substring(idx + 2);

                result[1] = filepath;

                result[2] = filepath.substring(0, idx + 1) + backslash + filepath.substring(idx + 1);
            } else { // two backslashes after the variable
                result[0] = filepath.substring(0, idx + 1) + filepath.substring(idx + 3);

                result[1] = filepath.substring(0, idx + 1) + filepath.substring(idx + 2);

                result[2] = filepath;
            }
        }

        return result;
    }

    public static boolean startsWith(String stringA, String stringB) {
        if (canWeChangeCase(TEDNalSequentialGatherAgent.OS_PLATFORM)) {
            return startsWithCaseIgnore(stringA, stringB);
        }
        return stringA.startsWith(stringB);
    }

    public static boolean startsWithCaseIgnore(String stringA, String stringB) {
        if ((stringA == null) || (stringB == null)) {
            return false;
        }

        if (stringA.length() < stringB.length()) {
            return false;
        }
        String subStr = stringA.substring(0, stringB.length());

        if (subStr.equalsIgnoreCase(stringB)) {
            return true;
        }
        return false;
    }

    private static boolean canWeChangeCase(int targetOsType) {
        switch (targetOsType) {
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return false;
            case 5:
                return false;
            case 4:
                return false;
            case 6:
                return true;
        }
        return false;
    }

    private static void clearOutAppFromFolderObj(NDSNamespace ns, ObjectEntry folderobjEntry, ObjectEntry folderentry, ObjectAttribute folderObjs) throws IncompatibleComponentException, SPIException, SnapinVetoException {
        if ((ns == null) || (folderobjEntry == null) || (folderentry == null) || (folderObjs == null)) {
            return;
        }

        ObjectEntry targetFolderEntry = null;
        NSObject targetFolder = null;
        ObjectAttribute backLinkFolderAttr = null;
        Enumeration allFolderObjs = null;
        Enumeration eattrs = null;
        ValueList folderObjName = null;
        TypedNameFacade fTyped = null;
        String sFolderObjName = null;
        TypedNameFacade fBLTyped = null;
        String sFBLObjName = null;
        ValueList folderObjValue = null;

        String unrootFolderName = ns.getUnrootedName(folderentry);
        allFolderObjs = folderObjs.getValueComponents();

        while (allFolderObjs.hasMoreElements()) {
            folderObjValue = (ValueList)allFolderObjs.nextElement();
            fTyped = new TypedNameFacade(folderObjValue);
            sFolderObjName = fTyped.getObject();
            targetFolderEntry = ((AdminNamespace)ns).getObjectEntry(folderobjEntry, sFolderObjName);
            targetFolder = ((AdminNamespace)ns).getDetails(targetFolderEntry);
            backLinkFolderAttr = targetFolder.getAttribute("App:Folder Back Link");
            if (backLinkFolderAttr != null) {
                eattrs = backLinkFolderAttr.getValueComponents();
                while (eattrs.hasMoreElements()) {
                    folderObjName = (ValueList)eattrs.nextElement();
                    fBLTyped = new TypedNameFacade(folderObjName);
                    sFBLObjName = fBLTyped.getObject();
                    if (unrootFolderName.equals(sFBLObjName)) {
                        backLinkFolderAttr.removeComponent(folderObjName);
                        TEDUtil.devTrace("Remove " + unrootFolderName + " from folder " + sFolderObjName);
                    }
                }
                ((AdminNamespace)ns).update(targetFolder);
            }
        }
    }

    private static Vector<String> attributesToRemove(NSObject nsObject) {
        String[] attrsToExclude = null;
        boolean omitEmptyMvAttrs = false;
        Vector<String> attrsToRemove = null;
        String[] dontRemoveSafeAttrs = null;
        String[] treeAttrs = null;

        String[] attrsToCheck = nsObject.getAttributes();
        int size = attrsToCheck == null ? 0 : attrsToCheck.length;
        if (size > 0) {
            attrsToRemove = new Vector();
            dontRemoveSafeAttrs = getCopyOnceAttributes();
            attrsToExclude = NalTedAppReplicationUtil.getExcludedAttributeNames(omitEmptyMvAttrs);
            treeAttrs = new String[]{"zenappstedOriginSameTree", "zenappstedOriginOtherTree"};

            String attrDn = null;
            String[] stringValues = new String[0];
            for (int i = 0; i < size; i++) {
                attrDn = attrsToCheck[i];
                if ((!exists(attrDn, dontRemoveSafeAttrs)) && (!exists(attrDn, attrsToExclude)) && (!exists(attrDn, treeAttrs)) && (NalTedAppReplicationUtil.canReplicate(nsObject.getAttribute(attrDn), stringValues))) {
                    attrsToRemove.addElement(attrsToCheck[i]);
                }
            }
        } else {
            return null;
        }
        return attrsToRemove;
    }

    public static boolean exists(String value, String[] list) {
        if ((value == null) || (list.length == 0)) {
            return false;
        }
        for (String listItem : list) {
            if (value.equals(listItem)) {
                return true;
            }
        }
        return false;
    }
}
